/*
 * Pairs a presenter and a view for a room's contribution ranking. The list for a monthWeek value
 * arrives as a RoomContributeBean, or a failure message arrives instead.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.RoomContributeBean;

public interface RoomContributeContract {
    //贡献榜
    interface Presenter extends IBasePresenter {
        void roomContribute(String roomId, String monthWeek);
    }

    interface View extends IBaseView {
        void roomContributeSuccess(RoomContributeBean bean);
        void roomContributeFail(String message);
    }
}
