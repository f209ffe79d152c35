/*
 * Fetches the chat drawer's game data over HTTP and forwards results to a ChatDrawerContract.View.
 * Each request is a POST whose JSON body comes from the arguments or from shared preferences. Each
 * callback checks that the view and its activity still exist, then switches to the UI thread with
 * runOnUiThread before parsing and notifying the view. Failures hand the view only the server
 * message, not the numeric code.
 */
package com.ralrorex.dingding.view.popup.presenter;

import com.ralrorex.dingding.network.bean.CommonPlayGameBean;
import com.ralrorex.dingding.network.bean.game.GameListResponse;
import com.ralrorex.dingding.view.popup.contract.ChatDrawerContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;

public class ChatDrawerPresenter implements ChatDrawerContract.Presenter {
    /**
     * Held for the presenter's lifetime and read by every callback, each of which guards against
     * it being null.
     */
    private ChatDrawerContract.View mView;

    public ChatDrawerPresenter(ChatDrawerContract.View view) {
        mView = view;
    }


    @Override
    public void commonPlay(String source, String targetUserId, int isChat) {
        // The body carries targetUserId and the chat-type int under the key isChat; the source
        // argument does not go into the body.
        JsonObject params = new JsonObject();
        params.addProperty("targetUserId", targetUserId);
        params.addProperty("isChat", isChat);
        HttpUtil.doPost("https://api.voiceapp.example/gameApi/personal/oftenGameList", params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {

                // Nothing is posted to the UI thread once the activity is gone; parsing happens
                // later, inside the Runnable on the UI thread.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonPlayGameBean commonPlayGameBean = HttpUtil.parseData(result, CommonPlayGameBean.class);
                            mView.commonPlaySuccess(commonPlayGameBean);
                        }
                    });

                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    // Like the success path, this callback runs through runOnUiThread.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.commonPlayFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void gameList() {
        //获取游戏列表
        JsonObject params = new JsonObject();
        // The user id is read from shared preferences under the key user_id rather than passed in
        // by the caller.
        params.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/game/list", params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameListResponse gameListResponse = HttpUtil.parseData(result, GameListResponse.class);
                        }
                    });

                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.gameListFail(message);
                        }
                    });
                }
            }
        });
    }
}
