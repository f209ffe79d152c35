/*
 * Declares a user profile screen's requests: person center, social status, block or shield, add
 * friend, visitor record, hide or block, likes, a paged square feed, a stranger lookup and
 * deleting a dynamic. Most have a success and failure pair on the view matched by name. A few view
 * callbacks have no request here.
 */
package com.ralrorex.dingding.module.mine.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.model.bean.user.WarRecorderInfo;
import com.ralrorex.dingding.network.bean.AchievementListBean;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.AddVisitorRecordWriteBean;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.FriendSocialStatusQueryBean;
import com.ralrorex.dingding.network.bean.FriendSocialStatusQueryWriteBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.SquareBean;
import com.ralrorex.dingding.network.bean.StrangerBean;

import java.util.List;

public interface UserInfoContract {
    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean bean);
        void personCenterFail(String message);

        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean bean);
        void friendSocialStatusQueryFail(String message);

        void blockOrShieldSuccess();
        void blockOrShieldFail(String message);

        void addFriendSuccess();
        void addFriendFail(String message);

        /**
         * No presenter method in this contract is named for achievements, so this pair has no
         * matching request here.
         */
        void achievementListSuccess(AchievementListBean bean);
        void achievementListFail(String message);

        void addVisitorRecordSuccess();
        void addVisitorRecordFail(String message);

        void hideOrBlockSuccess();
        void hideOrBlockFail(String message);

        /**
         * Receives an int type that matches the first parameter of likeOperator, so success can
         * report which like action ran.
         */
        void likeOperatorSuccess(int type);
        void likeOperatorFail(String message);

        /**
         * Has no failure partner and no presenter request named for it; it receives a list of
         * WarRecorderInfo directly rather than a bean.
         */
        void commonPlaySuccess(List<WarRecorderInfo> data);
        void squareSuccess(SquareBean bean);
        void squareFail(String message);


        void getStrangerListSuccess(StrangerBean bean);
        void getStrangerListFail(String message);

        void deleteDynamicSuccess();
        void deleteDynamicFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void personCenter(String token, String userId);


        void friendSocialStatusQuery(String token, FriendSocialStatusQueryWriteBean writeBean);

        void blockOrShield(String token, BlockShieldWriteBean writeBean);

        void addFriend(String token, AddFriendWriteBean writeBean);

        void addVisitorRecord(String token, AddVisitorRecordWriteBean writeBean);

        void hideOrBlock(String token, String targetId, String innerId);

        void likeOperator(int type, String token, LikeWriteBean writeBean);

        /**
         * The square argument is an int, passed along with a page number, a page size, a friend id
         * and a dynamic id. The result comes back to squareSuccess as a SquareBean.
         */
        void square(String token, String userId, int square, int pageNum, int pageSize, String friendId, String dynamicId);

        /**
         * userIds is a single string, not a list, passed beside the caller's own userId.
         */
        void getStranger(String token, String userId, String userIds);

        void deleteDynamic(String token, String dynamicId, String userId);
    }
}
