/*
 * MainPresenter's callbacks into the main screen. The presenter decides what to show and the
 * screen owns every dialog, so each prompt or badge has its own method. The two upgrade calls take
 * the same Version, one of them forced. showPwdError carries the text to show, showOverlayDialog
 * an int id, and setHotTip a string flag.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.model.bean.active.Active;
import com.ralrorex.dingding.model.bean.main.Version;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of the main screen: the tabs' badges, the prompts raised after sign-in (upgrade, teenager
 * mode, activity popups, the room left open last time, room password) and the socket start.
 */
public interface IViewMain extends IViewProgress<MainPresenter> {
    void initSocketManager();

    void showUpgradeDialog(Version version);

    void showForceUpgradeDialog(Version version);

    void showTeenagerDialog();

    void showActiveDialog(List<Active> result);

    void showLiveRoomTipDialog(RoomBase bean);

    /**
     * Hides the dynamic tab in teenager mode and shows it again otherwise.
     */
    void showOrHideMoudel(UserSetBean userSetBean);

    void setHotTip(String isHot);

    void showUnreadNum(int num);

    void showOverlayDialog(int id);

    void showPwdError(String error);

    void closeInputDialog();

    void clearNotification();

    /**
     * Opens what the "jumpData" extra of the starting intent points at.
     */
    void getJumpData();
}
