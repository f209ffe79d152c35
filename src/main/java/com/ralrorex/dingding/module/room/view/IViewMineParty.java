/*
 * Gives MinePartyPresenter one callback per section of the "mine" page. Each callback passes that
 * section's RoomListBeanResponse unchanged for the view to unpack.
 */
package com.ralrorex.dingding.module.room.view;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.room.presenter.MinePartyPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for the "my party" room lists, driven by MinePartyPresenter.
 */
public interface IViewMineParty extends IViewProgress<MinePartyPresenter> {

    /**
     * The implementing view has to cope with a null response or null data; MinePartyFragment
     * treats either as an empty section.
     */
    void refreshRoomFollowList(RoomListBeanResponse response);

    void refreshRoomRecommendList(RoomListBeanResponse response);

    void refreshRoomManageList(RoomListBeanResponse response);

    void refreshRoomFootList(RoomListBeanResponse response);
}
