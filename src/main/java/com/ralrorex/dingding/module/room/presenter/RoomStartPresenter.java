/*
 * Backs the create-room screen. onCreate loads the available room types for the current user, and
 * startRoom saves a new room with a name and type, then opens it and closes this screen. Both
 * requests post JSON through HttpUtil and switch to the view activity's UI thread. They skip the
 * update when the view or its activity is gone. Type loading reports both outcomes to the view,
 * while room creation reports failure only by toast.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.view.IViewRoomStart;
import com.ralrorex.dingding.network.bean.RoomCreateBean;
import com.ralrorex.dingding.network.bean.RoomThemeBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 创建房间接口实现
 */
public class RoomStartPresenter extends ProgressPresenter<IViewRoomStart> {

    /*** 背景图Url */
    public String roomBg;

    @Override
    public void doGetArgsFromIntent(Intent arg0) {

    }

    @Override
    public void onStart() {

    }

    public RoomStartPresenter(AppCompatActivity context, IViewRoomStart viewInterface) {
        super(context, viewInterface);
    }

    @Override
    public void onCreate(Bundle saveInstanceState, Intent arg1) {
        super.onCreate(saveInstanceState, arg1);
        // Room types are requested as soon as the presenter is created, so the view can receive
        // roomThemeSuccess or roomThemeFail before any user action.
        getRoomType();
    }

    /**
     * 获取房间类型
     */
    private void getRoomType() {
        JsonObject jsonObject = new JsonObject();
        // The request is keyed only by UserCache.userId, which must already be set.
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getTypes", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomThemeBean bean = (RoomThemeBean) HttpUtil.parseData(result, RoomThemeBean.class);
                            // A transport success can still carry a non-zero code in the parsed
                            // body. That case goes to roomThemeFail with the body's msg, and only
                            // code 0 reaches roomThemeSuccess; a body with code 1, for example,
                            // shows bean.getMsg().
                            if (bean.getCode() != 0) {
                                getView().roomThemeFail(bean.getMsg());
                                return;
                            }
                            getView().roomThemeSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The numeric code from BaseStringCallback's failure is dropped. The
                            // view gets only the message, through the same method used for a
                            // non-zero body code.
                            getView().roomThemeFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 开启房间
     *
     * @param name     房间名字
     * @param roomType 房间类型
     */
    public void startRoom(String name, int roomType) {
        JsonObject jsonObject = new JsonObject();
        // The body holds only name and roomType; no user field is added here.
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("roomType", roomType);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/save", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is hidden first, so it is gone even if parsing or opening
                            // the room fails later in this runnable.
                            getView().hideProgress();
                            RoomCreateBean bean = (RoomCreateBean) HttpUtil.parseData(result, RoomCreateBean.class);
                            //打开房间
                            NewRoomManager.getInstance().jumpToRoom(getContext(), Integer.parseInt(bean.getData().getRoomId()), true);
                            getView().getActivity_().finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure progress is hidden and the message toasted, leaving the
                            // user on this screen.
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
