/*
 * Contract for ChatGroupSetPresenter's page. The settings arrive through setData, while the member
 * count and a changed name have their own calls, so each can refresh on its own.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.ChatGroupSetPresenter;
import com.ralrorex.dingding.model.bean.message.ChatGroupSet;
import com.module.uiframe.view.IViewProgress;

/**
 * View of a group chat's settings: the settings, the member count and a new group name.
 */
public interface IViewChatGroupSet extends IViewProgress<ChatGroupSetPresenter> {
    void setData(ChatGroupSet chatGroupSet);

    void setAllUser(int count);

    void updateName(String name);
}
