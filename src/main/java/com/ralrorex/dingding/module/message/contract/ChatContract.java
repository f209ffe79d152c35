/*
 * Declares the calls between a chat screen and its presenter. The presenter loads chat history
 * through either getChatRecord or getChatGroupRecord, and also loads a profile and stranger
 * details. Results come back through the view's paired success and failure methods. Both history
 * loaders report to the same getChatRecordSuccess and getChatRecordFail callbacks.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.StrangerBean;

public interface ChatContract {

    interface View extends IBaseView {
        void getChatRecordSuccess(GetChatRecordBean reponse);

        void getChatRecordFail(String tips);

        void personCenterSuccess(PersonCenterBean reponse);

        void personCenterFail(String tips);

        void getStrangerListSuccess(StrangerBean strangerListBean);

        void getStrangerListFail(String tips);
    }

    interface Presenter extends IBasePresenter  {
        void getChatRecord(String userId, String guildId, String chatId, int sort, int pageNum);

        void getChatGroupRecord(String userId, String guildId, String chatId, int sort, int pageNum);

        void personCenter(String userId, String targetId);

        void getStranger(String reserved, String userId, String followId);
    }
}
