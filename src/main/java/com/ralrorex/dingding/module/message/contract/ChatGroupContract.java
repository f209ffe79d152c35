/*
 * Connects a group chat screen to a presenter that loads message history. Besides the history
 * success and failure callbacks, the view accepts a HeadLine object through refreshHeadLine so it
 * can redraw that headline.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.message.HeadLine;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;

public interface ChatGroupContract {
    interface View extends IBaseView {
        void getChatRecordSuccess(GetChatRecordBean reponse);

        void getChatRecordFail(String tips);

        void refreshHeadLine(HeadLine headline);
    }

    interface Presenter extends IBasePresenter {
        void getChatRecord(String userId, String guildId, String chatId, int sort, int pageNum);
    }
}
