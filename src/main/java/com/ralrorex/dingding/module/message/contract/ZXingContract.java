/*
 * Mirrors the add-friend contract: the presenter asks for a profile, stranger details and a friend
 * request. Unlike that contract, the view's profile callback and both social-status callbacks also
 * carry a user id. This lets the view tell which user each answer belongs to when several lookups
 * are in flight.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.FriendSocialStatusQueryBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.StrangerBean;

public interface ZXingContract {
    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean result, String userId);
        void personCenterFail(String tips);
        void getStrangerListSuccess(StrangerBean strangerListBean);
        void getStrangerListFail(String tips);
        void addFriendSuccess();
        void addFriendFail(String tips);
        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean response, String friendUserId);
        void friendSocialStatusQueryFail(String tips, String friendUserId);
    }

    interface Presenter extends IBasePresenter {
        void personCenter(String userId, String followId);
        void getStranger(String reserved, String userId, String followId);
        void addFriend(String reserved, AddFriendWriteBean parameters);
    }
}
