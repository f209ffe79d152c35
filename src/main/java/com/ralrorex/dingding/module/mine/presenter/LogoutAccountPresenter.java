/*
 * Backs the account-cancellation screen: it loads the list of reasons a user can pick and then
 * submits the cancellation request. Each call posts through HttpUtil with a BaseStringCallback,
 * whose failure callback also carries a numeric code. Both successes are posted to the activity's
 * UI thread. Both failures are handed to the view directly on the callback's thread.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.LogoutAccountContract;
import com.ralrorex.dingding.network.bean.LogoutAccountWriteBean;
import com.ralrorex.dingding.network.bean.ReportReasonBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * @Description 注销账户
 */

public class LogoutAccountPresenter implements LogoutAccountContract.Presenter {

    /**
     * The view is checked for null in every callback before use, along with its activity.
     */
    private LogoutAccountContract.View mView;

    public LogoutAccountPresenter(LogoutAccountContract.View mView) {
        this.mView = mView;
    }

    /**
     * Fetches reason entries for the given type and passes the parsed ReportReasonBean to
     * reportReasonSuccess.
     */
    @Override
    public void reportReason(int type) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        HttpUtil.doPost("https://api.app-service.example/manageApi/tip-offs/getCauseList", object.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(final String result) {
                if(null != mView && null != mView.getActivity()){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ReportReasonBean bean = HttpUtil.parseData(result, ReportReasonBean.class);
                            mView.reportReasonSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if(null != mView && null != mView.getActivity()){
                    // Unlike success, this call is not wrapped in runOnUiThread, so the view
                    // receives it on whatever thread runs the callback; the code is ignored.
                    mView.reportReasonFail(message);
                }
            }
        });
    }

    /**
     * The bean is serialized whole by JsonUtil.getJson as the request body. Success carries no
     * data and only triggers logoutAccountSuccess.
     */
    @Override
    public void logoutAccount(String token, LogoutAccountWriteBean bean) {
        HttpUtil.doPost("https://api.app-service.example/userApi/account/logout", JsonUtil.getJson(bean), new BaseStringCallback() {

            @Override
            public void onSuccess(final String result) {
                if(null != mView && null != mView.getActivity()){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.logoutAccountSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if(null != mView && null != mView.getActivity()){
                    // As in reportReason, the failure reaches the view without switching to the UI
                    // thread.
                    mView.logoutAccountFail(message);
                }
            }
        });
    }

}
