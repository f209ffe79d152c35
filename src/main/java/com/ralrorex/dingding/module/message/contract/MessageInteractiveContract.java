/*
 * Ties the interactive-messages screen to a presenter that pages through messages by lastId, sort
 * and pageNum. The view receives the page or a failure message, and can drop a single entry by id
 * through removeData.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.InteractiveMsgBean;

public interface MessageInteractiveContract {
    interface View extends IBaseView {
        void interactiveMsgSuccess(InteractiveMsgBean response);

        void interactiveMsgFail(String tips);

        void removeData(int id);
    }

    interface Presenter extends IBasePresenter {
        void interactiveMsg(String userId, String lastId, int sort, int pageNum);
    }
}
