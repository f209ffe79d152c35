/*
 * Implemented by GroupListActivity and driven by ChatGroupListPresenter. The activity treats a
 * null list passed to setData the same as an empty one.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.ChatGroupListPresenter;
import com.ralrorex.dingding.model.bean.message.GroupList;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of the user's group chats: receives the groups to list.
 */
public interface IViewChatGroupList extends IViewProgress<ChatGroupListPresenter> {
    void setData(List<GroupList> data);
}
