/*
 * Requests a page of a room's user list for the on-mic list screen. It hands the parsed result, or
 * the failure message, to the RoomUpMcContract view on its activity's UI thread.
 */
package com.ralrorex.dingding.module.room.presenter;

import com.ralrorex.dingding.module.room.contract.RoomUpMcContract;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;

/**
 * 上麦名单业务逻辑
 */
public class RoomUpMcPresenter implements RoomUpMcContract.Presenter {

    private RoomUpMcContract.View mView;


    public RoomUpMcPresenter(RoomUpMcContract.View view) {
        mView = view;
    }


    @Override
    public void roomUserList(String url, String roomId, int type, int pageNum, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        // Same four-field paging body as the other member-list requests; roomId, type, pageNum and
        // pageSize are passed through unchanged.
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomUserList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // These callbacks call mView.getActivity() directly, so the view and its activity
                // must still exist when the response arrives.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                        mView.roomUserListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failures go to roomUserListFail rather than a toast, so the view decides
                        // how to show them.
                        mView.roomUserListFail(message);
                    }
                });
            }
        });
    }
}
