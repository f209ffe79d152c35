/*
 * Pairs a presenter and a view for a lucky draw in a room. The draw request sends a
 * LuckDrawWriteBean and is answered with a LuckDrawBean or a failure message.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.LuckDrawBean;
import com.ralrorex.dingding.network.bean.LuckDrawWriteBean;

public interface RoomLuckDrawContract {
    //幸运抽奖
    interface Presenter extends IBasePresenter {
        void roomLuckDraw(String roomId, LuckDrawWriteBean writeBean);
    }

    interface View extends IBaseView {
        void roomLuckDrawSuccess(LuckDrawBean bean);
        void roomLuckDrawFail(String message);
    }
}
