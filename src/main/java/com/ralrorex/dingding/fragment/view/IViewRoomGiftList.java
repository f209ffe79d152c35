/*
 * Marker view contract for RoomGiftListPresenter that adds nothing beyond IViewProgress.
 */
package com.ralrorex.dingding.fragment.view;

import com.ralrorex.dingding.fragment.present.RoomGiftListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRoomGiftList extends IViewProgress<RoomGiftListPresenter> {

}
