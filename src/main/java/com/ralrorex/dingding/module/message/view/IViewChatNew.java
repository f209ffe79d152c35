/*
 * Declares what ChatNewPresenter calls on a one-to-one chat screen once the chat is known: its
 * history, title, input bar type and socket listener setup, on top of IViewProgress's progress
 * handling.
 */
package com.ralrorex.dingding.module.message.view;

import com.ralrorex.dingding.module.message.presenter.ChatNewPresenter;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View of a one-to-one chat: the chat history, the title, which input bar shows (chat type) and
 * the socket listener, set once the chat is resolved.
 */
public interface IViewChatNew extends IViewProgress<ChatNewPresenter> {
    void GetChatRecordBean(GetChatRecordBean bean);

    void setTitle(String toUserNickName);

    void refreshButtom(int chatType);

    void setSocketListener();
}
