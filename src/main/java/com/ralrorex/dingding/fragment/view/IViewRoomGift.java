/*
 * View contract through which RoomGiftPresenter hands room gift lists either to the main gift view
 * or to a gift popup.
 */
package com.ralrorex.dingding.fragment.view;

import com.ralrorex.dingding.fragment.present.RoomGiftPresenter;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRoomGift extends IViewProgress<RoomGiftPresenter> {

    void refreshGift(List<RoomGiftListBean.DataBean> list);

    void refreshGiftPopup(List<RoomGiftListBean.DataBean> list);
}
