/*
 * Fetches data for the add-friend screen: the signed-in user's own profile and pages of
 * recommended users, each posted as JSON keyed on UserCache.userId. Replies arrive on a network
 * callback. They are dropped when the view or its activity is gone; otherwise they are parsed and
 * passed on the UI thread to the view's matching success or fail method. The userId and token
 * arguments are not used by either request.
 */
package com.ralrorex.dingding.module.message.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.contract.CommendFriendContract;
import com.ralrorex.dingding.network.bean.CommendFriendBean;
import com.ralrorex.dingding.network.bean.user.PersonCenterResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * @desc: 添加新朋友
 */
public class CommendFriendPresenter implements CommendFriendContract.Presenter {

    /**
     * View supplied at construction; each callback checks it and its activity before posting work.
     */
    private CommendFriendContract.View mView;

    public CommendFriendPresenter(CommendFriendContract.View view) {
        mView = view;
    }

    /**
     * The userId and token parameters are ignored, so this always requests the cached user's own
     * profile.
     */
    @Override
    public void personCenter(String userId, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // Returning here avoids posting a runnable when no activity is available to run
                // it.
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The profile reply is parsed with HttpUtil.parseData, while the
                        // recommendation reply below uses JsonUtil.getBean.
                        PersonCenterResponse mBean = HttpUtil.parseData(result, PersonCenterResponse.class);
                        mView.personCenterSuccess(mBean.getData());
                    }
                });
            }

            @Override
            public void onFailure(final int errno, final String strMsg) {
                if (mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.personCenterFail(strMsg);
                    }
                });
            }
        });
    }

    @Override
    public void commendFriend(String userId, String token, int pageSize, int pageNum) {
        // The try covers only building and sending the request; the callbacks run later, outside
        // it.
        try {
            JsonObject jsonObject = new JsonObject();
            // Page number and size are passed through unchanged and are not checked for range.
            jsonObject.addProperty("pageNum", pageNum);
            jsonObject.addProperty("pageSize", pageSize);
            jsonObject.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.chatapp.example/userApi/recommend/getUser", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommendFriendBean mPersonCenterBean = JsonUtil.getBean(result, CommendFriendBean.class);
                            mView.commendFriendSuccess(mPersonCenterBean);
                        }
                    });
                }

                @Override
                public void onFailure(final int errno, final String strMsg) {
                    if (mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.commendFriendFail(strMsg);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
