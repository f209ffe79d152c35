/*
 * Asks for the room labels with the current user's id, and hands the parsed list to the view on
 * the UI thread, or the failure message instead. The view and its activity are checked before the
 * hop, so a screen that has gone away gets nothing.
 */
package com.ralrorex.dingding.module.voice.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.voice.contract.VoiceContractNew;
import com.ralrorex.dingding.network.bean.home.CommLabelResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

/**
 * Presenter for the party tab: loads the room labels that become its tabs.
 */
public class NewVoicePresenter implements VoiceContractNew.Presenter {

    private VoiceContractNew.View mView;

    public NewVoicePresenter(VoiceContractNew.View view) {
        this.mView = view;
    }

    @Override
    public void commonLabel() {
        JsonObject json = new JsonObject();
        // UserCache.userId is read when the request is made, not when the presenter is built.
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voicechat.example/userApi/common/label", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the UI thread. Only getData() is passed on; the rest of
                        // the response is discarded.
                        CommLabelResponse response = HttpUtil.parseData(result, CommLabelResponse.class);
                        mView.commonLabelSuccess(response.getData());
                    }
                });
            }

            // The error code is ignored; only the message reaches the view.
            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.commonLabelFail(message);
                    }
                });
            }
        });
    }
}
