/*
 * Handles two requests for a phone verification screen: sending an SMS code to a phone number, and
 * binding the account with the data in an AccountBindWriteBean. The view starts each one
 * separately; the code here does not enforce an order between them. Each reply reaches the view on
 * its activity's UI thread, and only while both the view and its activity are present.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.PhoneNumberVerifyContract;
import com.ralrorex.dingding.network.bean.AccountBindWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class PhoneNumberVerifyPresenter implements PhoneNumberVerifyContract.Presenter {

    private PhoneNumberVerifyContract.View mView;

    public PhoneNumberVerifyPresenter(PhoneNumberVerifyContract.View view) {
        this.mView = view;
    }

    @Override
    public void sendVerifyCode(String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        HttpUtil.doPost("https://api.app-backend.example/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not read here. Success only tells the view that the
                        // request went through, while failure passes on the server's message.
                        mView.sendVerifyCodeSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.sendVerifyCodeFail(s);
                    }
                });
            }
        });
    }

    @Override
    public void accountBind(String tag, AccountBindWriteBean accountBindWriteBean) {
        // The bean is serialized whole by JsonUtil and sent as the request body, so its fields
        // decide the JSON keys that the bind endpoint receives.
        String json = JsonUtil.getJson(accountBindWriteBean);
        HttpUtil.doPost("https://api.app-backend.example/userApi/account/bind", json, new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As with the code request, the reply is not parsed, and
                        // accountBindSuccess carries no data.
                        mView.accountBindSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.accountBindFail(s);
                    }
                });
            }
        });
    }
}
