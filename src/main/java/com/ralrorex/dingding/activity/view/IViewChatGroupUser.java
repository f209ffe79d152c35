/*
 * Implemented by GroupUserActivity, which derives the viewer's role from the list passed to
 * setData. Once hideRightBtn is called, the button stays hidden through later setData calls.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.ChatGroupUserPresenter;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of a group's (or guild's) member list; in the pick modes the title changes and the right
 * button is hidden.
 */
public interface IViewChatGroupUser extends IViewProgress<ChatGroupUserPresenter> {
    void setData(List<GroupUser> userList);

    void setTitle(String title);

    void hideRightBtn();
}
