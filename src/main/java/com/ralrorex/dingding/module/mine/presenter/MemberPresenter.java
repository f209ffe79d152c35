/*
 * Drives the member centre screen. It requests the member-centre data and the user's base profile,
 * each keyed by the cached user id. Successful responses are parsed with HttpUtil.parseData and
 * pushed to the view on the UI thread. Any failure only shows a toast. The view reference is the
 * only state.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.member.response.HttpResponseMember;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.module.mine.contract.MemberContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

/**
 * @Description 我的-会员中心
 */

public class MemberPresenter implements MemberContract.Presenter {

    /**
     * Callbacks use this view and its activity without a null check, so they must still exist when
     * responses return.
     */
    private MemberContract.View mView;

    public MemberPresenter(MemberContract.View mView) {
        this.mView = mView;
    }

    /**
     * The request body holds only UserCache.userId, whatever token and keyword are passed.
     */
    @Override
    public void memberCenter(String token, String keyword) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-service.example/userApi/member/center", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseMember httpResponseBase = HttpUtil.parseData(result, HttpResponseMember.class);
                        // Only the inner data bean reaches memberCenterSuccess, not the response
                        // wrapper.
                        mView.memberCenterSuccess(httpResponseBase.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure only shows a toast; the view gets no call, so it keeps
                        // whatever it showed before.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Reloads the user's base profile and passes its data bean to updateVip, so the screen can
     * refresh membership after a change.
     */
    public void getUserBase() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-service.example/userApi/user/getBase", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserBase httpResponseBase = HttpUtil.parseData(result, HttpResponseUserBase.class);
                        mView.updateVip(httpResponseBase.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
