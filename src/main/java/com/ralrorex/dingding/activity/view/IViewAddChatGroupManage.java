/*
 * Progress-view contract paired with AddChatGroupManagePresenter, which passes the loaded
 * GroupUser rows to setData for display.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.AddChatGroupManagePresenter;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of the group's admins: receives the members who manage the group.
 */
public interface IViewAddChatGroupManage extends IViewProgress<AddChatGroupManagePresenter> {
    void setData(List<GroupUser> userList);
}
