/*
 * Links a friend-recommendation screen to its presenter. The presenter requests pages of
 * recommended users, with a sex argument and page size, and also requests one user's profile. Each
 * request is answered by a success callback with the response bean or a failure callback with a
 * message.
 */
package com.ralrorex.dingding.module.message.contract;

import com.ralrorex.dingding.base.IBasePresenter;
import com.ralrorex.dingding.base.IBaseView;
import com.ralrorex.dingding.network.bean.CommendFriendBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;

public interface CommendFriendContract {

    interface View extends IBaseView {
        void commendFriendSuccess(CommendFriendBean response);

        void commendFriendFail(String tips);

        void personCenterSuccess(PersonCenterBean reponse);

        void personCenterFail(String tips);

    }

    interface Presenter extends IBasePresenter  {
        void commendFriend(String userId, String sex, int pageNum, int pageSize);

        void personCenter(String userId, String targetId);

    }
}
