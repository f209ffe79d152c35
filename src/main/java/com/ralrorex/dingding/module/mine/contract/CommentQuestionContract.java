/*
 * Declares one request that takes no token or other argument. It is answered with a
 * CommentQuestionBean on success or with a message on failure.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.CommentQuestionBean;

public interface CommentQuestionContract {
    interface View extends IBaseView {
        void commentQuestionSuccess(CommentQuestionBean bean);
        void commentQuestionFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void commentQuestion();
    }
}
