/*
 * Has the same shape as the interactive-message contract, but for notice messages. noticeMsg pages
 * with lastId, sort and pageNum, and the view gets noticeMsgSuccess, noticeMsgFail, or removeData
 * with an entry id.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.NoticeMsgBean;

public interface MessageNoticeContract {
    interface View extends IBaseView {
        void noticeMsgSuccess(NoticeMsgBean response);

        void noticeMsgFail(String tips);

        void removeData(int id);
    }

    interface Presenter extends IBasePresenter  {
        void noticeMsg(String userId, String lastId, int sort, int pageNum);
    }
}
