/*
 * Contract a party-list screen implements so that HomeFMPartyPresenter can deliver a loaded room
 * list and activity data back to it.
 */
package com.ralrorex.dingding.module.game.view;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.presenter.HomeFMPartyPresenter;
import com.ralrorex.dingding.network.bean.GetActivityBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewHomeFMParty extends IViewProgress<HomeFMPartyPresenter> {
	void roomListSuccess(RoomListBeanResponse bean);
	void getActivitySuccess(GetActivityBean bean);
}
