/*
 * Progress-view contract for ChatGroupManagePresenter; a single ChatGroupSet object carries every
 * setting the page shows.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.ChatGroupManagePresenter;
import com.ralrorex.dingding.model.bean.message.ChatGroupSet;
import com.module.uiframe.view.IViewProgress;

/**
 * View of the group management page: receives the group's settings.
 */
public interface IViewChatGroupManage extends IViewProgress<ChatGroupManagePresenter> {
    void setData(ChatGroupSet chatGroupSet);
}
