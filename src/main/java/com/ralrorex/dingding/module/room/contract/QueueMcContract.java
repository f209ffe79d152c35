/*
 * Pairs a presenter and a view for the microphone queue of a room. Each of the three presenter
 * requests takes the room id and has a matching success and failure callback on the view. Every
 * failure callback carries a message.
 */
package com.ralrorex.dingding.module.room.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.GetQueueMcListBean;
import com.ralrorex.dingding.network.bean.ModifyQueueMcWriteBean;
import com.ralrorex.dingding.network.bean.StartOrCancelQueueMcWriteBean;

public interface QueueMcContract {
    //获取排麦列表
    interface Presenter extends IBasePresenter {
        /**
         * microphoneType is passed through as a String, unchanged by this interface.
         */
        void getQueueMcList(String roomId, String microphoneType);
        void startOrCancelQueueMc(String roomId, StartOrCancelQueueMcWriteBean writeBean);
        void modifyQueueMc(String roomId, ModifyQueueMcWriteBean writeBean);
    }

    interface View extends IBaseView {

        void getQueueMcListSuccess(GetQueueMcListBean bean);
        void getQueueMcListFail(String message);

        void startOrCancelQueueMcSuccess();
        /**
         * The name is startOrCancelQueueFail, without Mc, so implementations must use exactly this
         * spelling.
         */
        void startOrCancelQueueFail(String message);

        void modifyQueueMcSuccess();
        void modifyQueueMcFail(String message);
    }
}
