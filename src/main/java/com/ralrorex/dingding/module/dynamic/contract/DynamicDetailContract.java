/*
 * Declares the view and presenter contract for the dynamic detail screen. Each presenter request
 * is paired with a success callback and a fail callback on the view, and the fail callback carries
 * a message text. The requests are detail, like, reply or comment, block or shield, delete,
 * forward list, comment list, and hide or block. Presenter methods return nothing, so an
 * implementation reports outcomes through the matching View callbacks.
 */
package com.ralrorex.dingding.module.dynamic.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.CommentListBean;
import com.ralrorex.dingding.network.bean.DynamicDetailBean;
import com.ralrorex.dingding.network.bean.ForwardListBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;

public interface DynamicDetailContract {

    /**
     * Only detail, forward list and comment list successes carry a result bean; the other
     * successes carry nothing.
     */
    interface View extends IBaseView{
        //动态详情
        void dynamicDetailSuccess(DynamicDetailBean dynamicDetailBean);

        void dynamicDetailFail(String text);

        //点赞
        void likeOperatorSuccess();

        void likeOperatorFail(String text);

        //回复/评论
        void replyCommendSuccess();

        void replyCommendFail(String text);

        //屏蔽/拉黑
        void blockOrShieldSuccess();

        void blockOrShieldFail(String text);

        //删除动态
        void deleteDynamicSuccess();

        void deleteDynamicFail(String text);

        //动态转发列表
        void forwardListSuccess(ForwardListBean forwardListBean);

        void forwardListFail(String text);

        //动态评论列表
        void commentListSuccess(CommentListBean commentListBean);

        void commentListFail(String text);

        //隐藏/拉黑
        void hideOrBlockSuccess();

        void hideOrBlockFail(String text);
    }

    /**
     * Every call takes token first. Calls without a write bean also take token_id. forwardList
     * pages by pageNum and pageSize, while commentList takes sq_msg_type and pageSize but no page
     * number.
     */
    interface Presenter extends IBasePresenter {

        //动态详情
        void dynamicDetail(String token,String token_id,String sq_dynamic_id);

        //点赞
        void likeOperator(String token, LikeWriteBean likeWriteBean);

        //回复/评论
        void replyCommend(String token, ReplyCommendWriteBean replyCommendWriteBean);

        //屏蔽/拉黑
        void blockOrShield(String token, BlockShieldWriteBean blockShieldWriteBean);

        //删除动态
        void deleteDynamic(String token,String token_id,String sq_dynamic_id);

        //动态转发列表
        void forwardList(String token,String sq_dynamic_id,int pageNum,int pageSize,String token_id);

        //动态评论列表
        void commentList(String token,String sq_dynamic_id,int sq_msg_type,int pageSize,String token_id);

        //隐藏/拉黑
        void hideOrBlock(String token,String to_uid,String token_id);

    }

}
