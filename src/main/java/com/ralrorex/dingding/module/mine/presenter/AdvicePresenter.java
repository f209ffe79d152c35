/*
 * Sends a user feedback form to the management API and reports the result back to the view. The
 * bean is serialized whole as the request body. Success and failure are both posted to the view's
 * activity UI thread. Either result is dropped if the view or its activity is null.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.AdviceContract;
import com.ralrorex.dingding.network.bean.AdviceWriteBean;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AdvicePresenter implements AdviceContract.Presenter {

    /**
     * Set once by the constructor; callbacks check it for null before use.
     */
    private AdviceContract.View mView;

    public AdvicePresenter(AdviceContract.View view) {
        mView = view;
    }

    /**
     * 提交意见反馈
     */
    @Override
    public void advice(String uid, AdviceWriteBean adviceWriteBean) {
        HttpUtil.doPost("https://api.app.example/manageApi/centerService/feedback", JsonUtil.getJson(adviceWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String body) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success carries no parsed data; the response body is ignored.
                                mView.adviceSuccess();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.adviceFail(message);
                            }
                        });
                    }
                }
            }
        });
    }
}
