/*
 * View contract bound to PersionPresenter. The implementing screen receives a RoomGiftListBean for
 * its gift wall, a list of WearBg items and a list of WarRecorderInfo records.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.user.WarRecorderInfo;
import com.ralrorex.dingding.model.bean.user.WearBg;
import com.ralrorex.dingding.module.mine.presenter.PersionPresenter;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewPersion extends IViewProgress<PersionPresenter> {

    void refreshGiftWall(RoomGiftListBean recentlyGift);

    void refreshHuiZhang(List<WearBg> wearEffectList);

    void commonPlaySuccess(List<WarRecorderInfo> body);
}
