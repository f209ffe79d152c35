/*
 * Loads chat history through ProgressLoader. loadInBackground sends the bundle's "data" string to
 * the chat-message endpoint and returns the parsed GetChatRecordBean. onLoadFinished hands a
 * result with data to whichever of two presenter types owns the loader.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.module.message.presenter.ChatNewPresenter;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.network.bean.GetChatRecordBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @className ChatRecordLoader
 * @description 聊天记录
 */
public class ChatRecordLoader extends ProgressLoader<GetChatRecordBean, IPresenterProgress> {
    public ChatRecordLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public GetChatRecordBean loadInBackground(Bundle args) {
        return HttpUtil.getResponse(
                "/chatApi/chat/getChatMessage",
                args.getString("data"),
                GetChatRecordBean.class);
    }

    @Override
    public void onLoadFinished(GetChatRecordBean bean) {
        // A null response or null data is dropped silently, so no presenter method runs when the
        // request fails.
        if (bean != null && bean.data != null) {
            // ChatNewPresenter and RoomPresenter each receive the same bean through setRecordList;
            // any other presenter type ignores the result.
            if (getPresenter() instanceof ChatNewPresenter) {
                ((ChatNewPresenter) getPresenter()).setRecordList(bean);
            } else if (getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).setRecordList(bean);
            }
        }
    }
}
