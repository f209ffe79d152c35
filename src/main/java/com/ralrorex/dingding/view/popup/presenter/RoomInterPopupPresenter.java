/*
 * Backs the room interaction popup: it loads the interaction list and the current user's profile
 * and sends an interaction, each through HttpUtil.doPost. Callbacks check that the view and its
 * activity are still present, then run on the UI thread via runOnUiThread. Successes go to view
 * callbacks. Failures of the list load and of the send are toasted, while a profile failure is
 * routed to the view.
 */
package com.ralrorex.dingding.view.popup.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomAction;
import com.ralrorex.dingding.network.bean.user.PersonCenterResponse;
import com.ralrorex.dingding.network.socket.SocketInteractionBean;
import com.ralrorex.dingding.view.popup.contract.RoomInterPopupContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

public class RoomInterPopupPresenter implements RoomInterPopupContract.Presenter {
    /**
     * Read by every callback after a null check; set once in the constructor.
     */
    private RoomInterPopupContract.View mView;

    public RoomInterPopupPresenter(RoomInterPopupContract.View view) {
        mView = view;
    }

    @Override
    public void roomInterList() {
        // Posts with no body, using the doPost overload that takes only the endpoint and a
        // BaseCallback.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/gift/getEmoticonList", new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseRoomAction httpResponseRoomAction = HttpUtil.parseData(result, HttpResponseRoomAction.class);
                            // Passes just the data list from the parsed HttpResponseRoomAction.
                            mView.roomInterListSuccess(httpResponseRoomAction.getData());
                        }
                    });

                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void roomInterListFail(String errMsg) {
        ToastUtil.show(errMsg);
    }


    @Override
    public void personCenter(String reqFrom) {
        JsonObject params = new JsonObject();
        // The reqFrom argument is not sent; the body holds only UserCache.userId.
        params.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/user/getDetail", params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {

                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PersonCenterResponse personCenterResponse = HttpUtil.parseData(result, PersonCenterResponse.class);
                            mView.personCenterSuccess(personCenterResponse.getData());
                        }
                    });

                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.personCenterFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void roomGiveInter(String roomId, JsonObject jsonObject, final SocketInteractionBean bean) {
        // The body is the caller's JsonObject as given; the roomId argument is not added to it.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/gift/giveEmoticon", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {

                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Echoes the caller's SocketInteractionBean; the server's reply is not
                            // parsed.
                            mView.roomGiveInterSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The error code is ignored, and the message is toasted instead of
                            // going to the view.
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
