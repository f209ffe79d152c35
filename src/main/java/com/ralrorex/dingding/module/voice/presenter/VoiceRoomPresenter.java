/*
 * Fetches one page of voice rooms for a user and room type and delivers the parsed result, or the
 * failure code and message, to the view on the UI thread. The request body uses numeric ids plus
 * page size and number. Each callback checks that the view and its activity still exist before
 * switching threads.
 */
package com.ralrorex.dingding.module.voice.presenter;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.voice.contract.VoiceRoomContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class VoiceRoomPresenter implements VoiceRoomContract.Presenter {

    private VoiceRoomContract.View mView;

    public VoiceRoomPresenter(VoiceRoomContract.View view) {
        this.mView = view;
    }

    @Override
    public void roomList(String cacheKey, String userId, String roomType, int mPageSize, int mPageNum) {
        try {
            JsonObject json = new JsonObject();
            // A null or non-numeric userId or roomType makes parseInt throw; the catch at the end
            // swallows it and no request or callback follows.
            json.addProperty("userId", Integer.parseInt(userId));
            json.addProperty("roomType", Integer.parseInt(roomType));
            json.addProperty("pageSize", mPageSize);
            json.addProperty("pageNum", mPageNum);


            HttpUtil.doPost("https://api.voicechat.example/voiceApi/room/getList", json.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    // If the view or its activity is null, the result is discarded instead of
                    // being posted to the UI thread.
                    if (mView == null || mView.getActivity() == null) {
                        return;
                    }

                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the runnable, so it happens on the main thread
                            // just before the view is updated.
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
                            // Unlike the attempt presenter, this passes both the numeric failure
                            // code and the message to the view.
                            mView.roomListFail(code, message);
                        }
                    });
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
