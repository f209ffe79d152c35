/*
 * Fetches one page of voice rooms for a user and room type and hands the parsed result, or the
 * failure message, to the view on the UI thread. roomList builds a JSON body and posts it, and
 * each callback first checks that the view and its activity still exist. Only then does it switch
 * threads.
 */
package com.ralrorex.dingding.module.voice.presenter;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.voice.contract.VoiceRoomAttemptContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class VoiceRoomAttemptPresenter implements VoiceRoomAttemptContract.Presenter {

    private VoiceRoomAttemptContract.View mView;

    public VoiceRoomAttemptPresenter(VoiceRoomAttemptContract.View view) {
        this.mView = view;
    }

    @Override
    public void roomList(String cacheKey, String userId, String roomType, int mPageSize, int mPageNum) {
        try {
            JsonObject json = new JsonObject();
            // Integer.parseInt throws on a null or non-numeric userId or roomType; the catch below
            // absorbs it, so no request is sent and the view gets neither callback.
            json.addProperty("userId", Integer.parseInt(userId));
            json.addProperty("roomType", Integer.parseInt(roomType));
            json.addProperty("pageSize", mPageSize);
            json.addProperty("pageNum", mPageNum);


            HttpUtil.doPost("https://api.voicechat.example/voiceApi/room/getList", json.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    // If the view or its activity is gone, the response is dropped, because
                    // runOnUiThread needs a live activity.
                    if (mView == null || mView.getActivity() == null) {
                        return;
                    }

                    // runOnUiThread puts both the parse and the view update on the main thread,
                    // where view code must run.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomListBeanResponse response =
                                    HttpUtil.parseData(result, RoomListBeanResponse.class);

                            mView.roomListSuccess(response);
                        }
                    });
                }

                @Override
                public void onFailure(final int code, final String message) {
                    if (mView == null || mView.getActivity() == null) {
                        return;
                    }
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This contract's failure method takes only the message; the numeric
                            // code is dropped here.
                            mView.roomListFail(message);
                        }
                    });
                }
            });


        } catch (Exception e) {
            // This catches parse errors from building the body and any exception thrown
            // synchronously by doPost.
            e.printStackTrace();
        }
    }
}
