/*
 * View contract for UserInfoNewPresenter: callbacks for a StrangerBean result, an empty state, and
 * completed delete, make and add friend actions, the last carrying a status int.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.module.mine.presenter.UserInfoNewPresenter;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewUserInfoNew extends IViewProgress<UserInfoNewPresenter> {

    void successPersionStranger(StrangerBean body);
    void showDefaultEmpty();

    void deleteFriendSuccess();

    void makeFriendSuccess();

    void addFriendSuccess(int selfStatus);
}
