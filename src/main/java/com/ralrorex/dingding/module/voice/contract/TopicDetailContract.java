/*
 * Declares six presenter requests for a topic detail screen and the View callbacks that report
 * them; each request has a success and a fail callback, and every fail callback receives only a
 * message. square is the one request with two success callbacks, squareSuccess with a whole
 * SquareBean and squareSuccessOne with a single DynamicBean.
 */
package com.ralrorex.dingding.module.voice.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.SquareBean;
import com.ralrorex.dingding.network.bean.TopicDetailBean;

public interface TopicDetailContract {
    interface Presenter extends IBasePresenter {
        void topicDetail(String token,String topicId);
        /**
         * The position is returned through likeOperatorSuccess so the view can update that item;
         * likeOperatorFail gets no position.
         */
        void likeOperator(int position,String token, LikeWriteBean mUltimatelyBean);
        void blockOrShield(String token, BlockShieldWriteBean mUltimatelyBean);
        void hideOrBlock(String token,String dynamicId,String type);
        void deleteDynamic(String token,String dynamicId,String userId);
        /**
         * Takes two user id strings, userId and userIdX, plus a numeric topicId and paging by page
         * number.
         */
        void square(String token, String userId, int topicId,
                    int userType, int pageNo, String userIdX, String sourceId);
    }
    interface View extends IBaseView {
        void topicDetailSuccess(TopicDetailBean bean);
        void topicDetailFail(String msg);
        void likeOperatorSuccess(int position);
        void likeOperatorFail(String msg);
        void blockOrShieldSuccess();
        void blockOrShieldFail(String msg);
        void hideOrBlockSuccess();
        void hideOrBlockFail(String msg);
        void deleteDynamicSuccess();
        void deleteDynamicFail(String msg);
        void squareSuccess(SquareBean bean);
        void squareFail(String msg);
        /**
         * A second square result carrying one DynamicBean rather than a SquareBean.
         */
        void squareSuccessOne(DynamicBean dynamicBean);
    }
}
