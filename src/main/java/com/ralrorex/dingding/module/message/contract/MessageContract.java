/*
 * Couples the message list screen with its presenter. messageList fetches a page of entries of a
 * given type, and updateChatSet changes one chat's integer flags. The view is told through
 * messageListSuccess, updateChatSetSuccess and their failure counterparts, plus removeChat and
 * clearUnReadSuccess.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.MessageListBean;

public interface MessageContract {

    interface View extends IBaseView {
        void clearUnReadSuccess();

        void updateChatSetSuccess(int state);

        void updateChatSetFail(String tip);

        void messageListSuccess(MessageListBean response);

        void messageListFail(String tip);

        void removeChat(int chatId);
    }

    interface Presenter extends IBasePresenter  {

        void updateChatSet(String userId, int isDel, int chatId, int isMute, int isStick
                , int isClearChatRecord, int isConceal, int pageNum, int pageSize);

        void messageList(String userId, String type, int pageNum, int pageSize);
    }
}
