/*
 * Implements the add-friend presenter by sending three independent JSON POST requests through
 * HttpUtil and relaying each outcome to the view. Every callback hands its work to runOnUiThread,
 * so response parsing and every view call happen on the Android main thread. The requests share
 * only the view reference, and nothing orders them relative to each other.
 */
package com.ralrorex.dingding.module.message.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.message.contract.AddFriendContract;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.user.PersonCenterResponse;
import com.ralrorex.dingding.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AddFriendPresenter implements AddFriendContract.Presenter {
    /**
     * Set only by the constructor and never cleared here. The null checks in the callbacks
     * therefore guard against a null passed in at construction.
     */
    private AddFriendContract.View mView;

    public AddFriendPresenter(AddFriendContract.View view) {
        this.mView = view;
    }

    @Override
    public void personCenter(String userId, String followId) {
        // The body carries only the cached current user's id, converted to an integer, under the
        // key userId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // If the view or its activity is gone when the response arrives, the result is
                // dropped and no view method is called.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the UI runnable, and the view receives only the
                            // object returned by getData(), not the whole response.
                            PersonCenterResponse response = HttpUtil.parseData(result, PersonCenterResponse.class);
                            mView.personCenterSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message from HttpUtil is forwarded unchanged as the tips string.
                            mView.personCenterFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getStranger(String reserved, String userId, String followId) {
        JsonObject object = new JsonObject();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric userId on the
        // calling thread, before any request is sent. followId goes out as a string under the key
        // toUserId.
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("toUserId", followId);
        HttpUtil.doPost("https://api.chatapp.example/userApi/user/getStrangerDetail", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StrangerResponse response = HttpUtil.parseData(result, StrangerResponse.class);
                            mView.getStrangerListSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getStrangerListFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void addFriend(String reserved, AddFriendWriteBean request) {
        // The whole AddFriendWriteBean is serialized by JsonUtil.getJson as the body, so its
        // fields alone define what the server receives.
        HttpUtil.doPost("https://api.chatapp.example/userApi/friend/makeFriend", JsonUtil.getJson(request), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response body is not read: any reply routed to onSuccess is
                            // reported to the view as a successful friend request.
                            mView.addFriendSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.addFriendFail(message);
                        }
                    });
                }
            }
        });
    }
}
