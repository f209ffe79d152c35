/*
 * Implements the room-list contract. It posts a chat-room query and forwards the parsed reply or
 * the failure message to the GameContract.View on its activity's UI thread, provided the view and
 * the activity still exist.
 */
package com.ralrorex.dingding.module.game.presenter;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.contract.GameContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class HomePartyPresenter implements GameContract.Presenter {
    private GameContract.View mView;

    public HomePartyPresenter(GameContract.View view) {
        mView = view;
    }


    /**
     * Arguments bind by position. The fourth argument, which the contract names pageSize, is sent
     * here as pageNum. The page size sent is always 20, whatever the fifth argument holds.
     */
    @Override
    public void roomList(String token, String userId, String roomType, int pageNum, final int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            // userId and roomType must be decimal integers. A null or non-numeric value throws
            // NumberFormatException, which the catch below prints, and the view gets neither
            // success nor failure.
            jsonObject.addProperty("userId", Integer.parseInt(userId));
            jsonObject.addProperty("roomType", Integer.parseInt(roomType));
            jsonObject.addProperty("pageSize", 20);
            jsonObject.addProperty("pageNum", pageNum);
            HttpUtil.doPost("https://app.example/voiceApi/room/chatList", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomListBeanResponse response = JsonUtil.getBean(result, RoomListBeanResponse.class);
                                mView.roomListSuccess(response);

                            }
                        });
                }

                @Override
                public void onFailure(int code, final String msg) {
                    if (mView != null && mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the message reaches the view; the HTTP code is dropped.
                                mView.roomListFail(msg);
                            }
                        });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
