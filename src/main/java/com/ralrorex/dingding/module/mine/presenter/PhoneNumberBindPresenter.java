/*
 * Requests an SMS verification code for a phone number and reports the outcome to the contract
 * view on its activity's UI thread.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.PhoneNumberBindContract;
import com.ralrorex.dingding.network.bean.VerifyCodeBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class PhoneNumberBindPresenter implements PhoneNumberBindContract.Presenter {

    private PhoneNumberBindContract.View mView;

    public PhoneNumberBindPresenter(PhoneNumberBindContract.View view) {
        this.mView = view;
    }

    @Override
    public void sendVerifyCode(String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        HttpUtil.doPost("https://api.app-backend.example/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                // The if has no braces, so the null checks cover only the runOnUiThread call that
                // follows. When the view or its activity is gone, the reply is dropped without
                // notice.
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed VerifyCodeBean is passed on, so this view gets the response
                        // body rather than only a success signal.
                        VerifyCodeBean verifyCodeBean = HttpUtil.parseData(s, VerifyCodeBean.class);
                        mView.sendVerifyCodeSuccess(verifyCodeBean);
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
}
