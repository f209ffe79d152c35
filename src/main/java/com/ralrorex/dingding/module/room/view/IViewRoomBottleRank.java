/*
 * Delivers each page of ranking results as a RoomWheelRankBeanPages, the paged bean whose entries
 * RoomBottleRankAdapter draws.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.module.room.presenter.RoomBottleRankPresenter;
import com.ralrorex.dingding.network.bean.RoomWheelRankBeanPages;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for an event ranking list, driven by RoomBottleRankPresenter.
 */
public interface IViewRoomBottleRank extends IViewProgress<RoomBottleRankPresenter> {

    void refreshRank(RoomWheelRankBeanPages bean);
}
