/*
 * View contract for GiftWallPresenter, with a single callback that receives the list of gift data
 * beans.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.module.mine.presenter.GiftWallPresenter;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGiftWall extends IViewProgress<GiftWallPresenter> {

    void refreshGift(List<RoomGiftListBean.DataBean> list);
}
