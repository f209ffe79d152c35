/*
 * Pairs the add-friend screen with its presenter. The presenter fetches a profile, fetches a
 * stranger's details and sends a friend request. Each request has a matching success and failure
 * method on the view, and each failure method carries a text message.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.StrangerBean;

public interface AddFriendContract {
    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean result);
        void personCenterFail(String tips);
        void getStrangerListSuccess(StrangerBean strangerListBean);
        void getStrangerListFail(String tips);
        void addFriendSuccess();
        void addFriendFail(String tips);
    }

    interface Presenter extends IBasePresenter {
        void personCenter(String userId, String followId);
        void getStranger(String reserved, String userId, String followId);
        void addFriend(String reserved, AddFriendWriteBean parameters);
    }
}
