/*
 * Posts one page request for the current room's user list, built from UserCache.userId, the room
 * id from NewRoomManager and the type field. It hands the parsed page to the view on its
 * activity's UI thread. Set type before calling fetchUser, since it is read when the request is
 * built. A response without data calls finishFresh instead of refreshUsers, and a failed request
 * calls fetchUserFail and then shows the message as a toast.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.view.IViewRoomVip;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 房间在线用户 / VIP 用户列表
 */
public class RoomVipPresenter extends ProgressPresenter<IViewRoomVip> {

    /**
     * Every page asks for 20 users; the caller chooses pageNum.
     */
    private final int pageSize = 20;

    /**
     * 1 lists everyone in the room, 2 only the VIP users.
     */
    public int type = 1;

    public RoomVipPresenter(AppCompatActivity context, IViewRoomVip view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {
    }

    public void fetchUser(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        // Only type 2 asks for VIP users; 1, or any other value, asks for everyone.
        jsonObject.addProperty("type", type == 2 ? RoomUserListBean.TYPEVIP : RoomUserListBean.TYPEALL);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomUserList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the view or its activity is gone when the answer comes, the result is dropped
                // without touching the UI.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the UI-thread runnable. A null bean, which the
                            // missing-data check also covers, ends the refresh just as an empty
                            // result does.
                            RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                            if (bean != null && bean.getData() != null) {
                                getView().refreshUsers(bean.getData());
                            } else {
                                getView().finishFresh();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                // The same guard as on success applies: with no view or activity, the failure is
                // dropped without a toast.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().fetchUserFail();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
