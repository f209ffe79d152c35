/*
 * Serves a screen that loads a user's details from getStrangerDetail and submits a
 * ModifyNicknameWriteBean to the friend update endpoint. Each result goes to the matching success
 * or fail method on the view.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.UserNicknameModifyContract;
import com.ralrorex.dingding.network.bean.ModifyNicknameWriteBean;
import com.ralrorex.dingding.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class UserNicknameModifyPresenter implements UserNicknameModifyContract.Presenter {

    /**
     * Set once in the constructor; callbacks check it and its activity before reporting.
     */
    private UserNicknameModifyContract.View mView;

    public UserNicknameModifyPresenter(UserNicknameModifyContract.View view) {
        this.mView = view;
    }

    @Override
    public void getStranger(String tag,String userId, String toUserId) {

        JsonObject jsonObject = new JsonObject();
        // userId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException for null, empty or non-numeric input before any request is sent.
        // For example, "42" is sent as the number 42, while toUserId stays a string.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.example/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the result is parsed with HttpUtil.parseData and its
                                // data part goes to the view. No failure code gets special
                                // handling: every error goes to getStrangerListFail.
                                StrangerResponse bean = HttpUtil.parseData(result,StrangerResponse.class);
                                mView.getStrangerListSuccess(bean.getData());

                            }
                        });


            }

            @Override
            public void onFailure(int code,final String error) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getStrangerListFail(error);
            }
        });
    }

    @Override
    public void modifyNickname(String tag,ModifyNicknameWriteBean body) {

        // The caller-built body is serialised as it is, and both success and failure reach the
        // view on the UI thread without a toast.
        HttpUtil.doPost("https://api.example/userApi/friend/updateFriend", JsonUtil.getJson(body), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {

                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.modifyNicknameSuccess();

                            }
                        });
            }

            @Override
            public void onFailure(int code,final String error) {
                if (mView != null)
                    if (mView.getActivity() != null)
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.modifyNicknameFail(error);
                            }
                        });
            }
        });
    }

}
