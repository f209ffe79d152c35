/*
 * Sends an agreement request for a given type and hands the outcome to the bound view on its
 * activity's UI thread. agreement builds a JSON body that holds only the type and posts it through
 * HttpUtil. On success the callback parses the response into an AgreementResponse and passes its
 * data to agreementSuccess; on failure it shows the message as a toast. Both callbacks drop the
 * result when the view or its activity is null.
 */
package com.ralrorex.dingding.module.web.presenter;

import com.ralrorex.dingding.module.web.contract.AgreementContract;
import com.ralrorex.dingding.network.bean.login.AgreementResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class AgreementPresenter implements AgreementContract.Presenter {


    /**
     * Held for the presenter's lifetime; each callback checks it and its activity for null before
     * touching the UI.
     */
    private AgreementContract.View mView;

    public AgreementPresenter(AgreementContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void agreement(int type) {
        JsonObject object = new JsonObject();
        // For example, type 1 produces the body {"type":1}.
        object.addProperty("type", type);
        HttpUtil.doPost("https://app-server.example/manageApi/centerService/agreement",
                object.toString(), new BaseStringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (null != mView && null != mView.getActivity()) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AgreementResponse bean = JsonUtil.getBean(response, AgreementResponse.class);
                                    // Parsing happens inside the UI runnable, and a null parse
                                    // result is not delivered.
                                    if (null != bean) {
                                        mView.agreementSuccess(bean.getData());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (null != mView && null != mView.getActivity()) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The failure code is not used; only the message is shown.
                                    ToastUtil.show(message);
                                }
                            });
                        }
                    }
                });
    }
}
