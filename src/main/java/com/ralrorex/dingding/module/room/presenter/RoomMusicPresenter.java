/*
 * Loads background-music lists for a room and adds tracks, as a ProgressPresenter bound to an
 * IViewRoomMusic view. There are two list requests: one sends a caller-built request bean, the
 * other builds its body here from room, user and page. Both parse into RoomMusicLibraryBean and
 * feed the same setData entry point, so the view receives either result the same way. Adding a
 * track reports only through toasts. Every response is switched onto the UI thread through the
 * activity returned by getContext().
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.view.IViewRoomMusic;
import com.ralrorex.dingding.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryBean;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 房间背景音乐列表
 */

public class RoomMusicPresenter extends ProgressPresenter<IViewRoomMusic> {

    /*** 分页 **/
    private final int pageSize = 15;  // 每页15条数据
    public int mAllSquarePages;

    public RoomMusicPresenter(AppCompatActivity context, IViewRoomMusic viewInterface) {
        super(context, viewInterface);
    }

    @Override
    public void doGetArgsFromIntent(Intent arg0) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle saveInstanceState, Intent arg1) {
        super.onCreate(saveInstanceState, arg1);
    }

    public int type;

    /**
     * 获取音乐列表
     *
     * @param bean 请求体
     */
    public void roomMusicLibrary(RoomMusicLibraryWriteBean bean) {
        // The caller's bean, serialized by JsonUtil, is the entire body, so filtering and paging
        // depend wholly on what the bean holds.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/music/getMusics", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed bean goes straight to setData on the UI thread, with no check
                        // of its content in this method.
                        RoomMusicLibraryBean bean = (RoomMusicLibraryBean) HttpUtil.parseData(result, RoomMusicLibraryBean.class);
                        getView().setData(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 获取本地音乐列表
     *
     * @param pageNum 当前第几页
     * @param roomId  房间ID
     */
    public void roomMusicLibraryNative(int pageNum, String roomId) {
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt turns the room ID into a JSON number. roomId must therefore be a
        // decimal integer string, or NumberFormatException is thrown before any request is sent.
        jsonObject.addProperty("roomId", Integer.parseInt(roomId));
        // The user comes from UserCache.userId, which must be set before this runs.
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        // pageSize is the fixed 15, so page 3 is sent as pageNum 3 with pageSize 15, and the
        // server decides which rows that covers. auditStatus is always sent as 1.
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("auditStatus", 1);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/music/getNativeMusics", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomMusicLibraryBean bean = (RoomMusicLibraryBean) HttpUtil.parseData(result, RoomMusicLibraryBean.class);
                        getView().setData(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 添加音乐
     */
    public void addMusic(RoomAddOrDeleteMusicWriteBean bean) {
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/music/addUserMusics", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success shows a fixed confirmation toast and does not call the view, so
                        // any list on screen stays as it was.
                        ToastUtil.show("添加成功");
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
