/*
 * Declares three presenter requests for a reply screen, a paged reply list, posting a reply and a
 * like, each reported through one success and one fail View callback. Only the list result carries
 * data; the other two successes are bare signals.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.bean.ReplyListBean;

/**
 * 评论详情
 */
public interface ReplyDetailContract {
    interface Presenter extends IBasePresenter {
        /**
         * Paging is passed as both a page number and a page size.
         */
        void replyList(String token, String dynamicId, int page, int pageSize, String userId);
        void replyCommend(String token, ReplyCommendWriteBean mBean);
        void likeOperator(String token, LikeWriteBean mUltimatelyBean);

    }

    interface View extends IBaseView {
        void replyListSuccess(ReplyListBean bean);
        void replyListFail(String msg);
        /**
         * Carries no result, so the view has to reload or update on its own after a post or like
         * succeeds.
         */
        void replyCommendSuccess();
        void replyCommendFail(String msg);
        void likeOperatorSuccess();
        void likeOperatorFail(String msg);

    }
}
