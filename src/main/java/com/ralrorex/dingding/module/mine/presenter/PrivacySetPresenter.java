/*
 * Reads and updates a user's privacy settings through the contract view. getUserSet posts the user
 * id and returns the parsed settings. The two modifyUserSet overloads post either a serialized
 * UserSetWriteBean or a ready JSON string to the same update endpoint, and they handle its reply
 * the same way. Every callback reaches the view through runOnUiThread, and only while the view and
 * its activity exist.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.PrivacySetContract;
import com.ralrorex.dingding.network.bean.UserSetWriteBean;
import com.ralrorex.dingding.network.bean.user.UserSetResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class PrivacySetPresenter implements PrivacySetContract.Presenter {
    /**
     * Final and set once in the constructor, yet still null-checked before each callback.
     */
    private final PrivacySetContract.View mView;

    public PrivacySetPresenter(PrivacySetContract.View view) {
        this.mView = view;
    }

    @Override
    public void getUserSet(String tag, String uid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", uid);
        HttpUtil.doPost("https://api.app-backend.example/manageApi/centerService/getUserSettings", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The data from the parsed UserSetResponse goes to the view as is; the
                        // update endpoint replies with the same response type.
                        UserSetResponse userSetResponse = HttpUtil.parseData(s, UserSetResponse.class);
                        mView.getUserSetSuccess(userSetResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed read is shown only as a toast. The view gets no failure
                        // callback, so it keeps whatever it already displays.
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

    @Override
    public void modifyUserSet(String tag, UserSetWriteBean userSetWriteBean) {
        // Serializes the bean with JsonUtil. The string overload below skips this step and expects
        // the caller to supply an already built body.
        String json = JsonUtil.getJson(userSetWriteBean);
        HttpUtil.doPost("https://api.app-backend.example/manageApi/centerService/upUserSettings", json, new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserSetResponse userSetResponse = HttpUtil.parseData(s, UserSetResponse.class);
                        // The view receives the settings the server returns, not the values that
                        // were just sent.
                        mView.modifyUserSetSuccess(userSetResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.modifyUserSetFail(s);
                    }
                });
            }
        });
    }

    /**
     * Same endpoint and callbacks as the bean overload. The string is sent unchanged, so building
     * a valid body is up to the caller.
     */
    public void modifyUserSet(String json) {
        HttpUtil.doPost("https://api.app-backend.example/manageApi/centerService/upUserSettings", json, new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserSetResponse userSetResponse = HttpUtil.parseData(s, UserSetResponse.class);
                        mView.modifyUserSetSuccess(userSetResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.modifyUserSetFail(s);
                    }
                });
            }
        });
    }
}
