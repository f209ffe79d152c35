/*
 * Handles the two requests of RoomBlackContract for a room: loading its banned-user list and
 * writing a room relation. Both post to fixed endpoints and report back through the view's
 * matching success or fail method. Results are delivered on the view activity's UI thread, and
 * only while the view and its activity are present.
 */
package com.ralrorex.dingding.module.room.presenter;

import com.ralrorex.dingding.module.room.contract.RoomBlackContract;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class RoomBlackPresenter implements RoomBlackContract.Presenter {

    /**
     * Set once in the constructor; each callback checks it and its activity first, so results
     * arriving after the view or its activity is gone are dropped.
     */
    private RoomBlackContract.View mView;

    public RoomBlackPresenter(RoomBlackContract.View view) {
        mView = view;
    }

    @Override
    public void roomBlackList(String url, String roomId) {
        JsonObject object = new JsonObject();
        // The body carries only roomId; the url parameter takes no part in building the request.
        object.addProperty("roomId", roomId);

        HttpUtil.doPost("https://voice.example/voiceApi/room/bannedList", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The parsed bean goes to the view without a null check, so
                            // roomBlackListSuccess may receive whatever parseData returns for a
                            // malformed body.
                            RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                            mView.roomBlackListSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.roomBlackListFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void roomRelation(String url, RoomRelationWriteBean bean) {
        // The bean is serialized whole by JsonUtil.getJson; the response body is ignored, so
        // success only signals that the call completed.
        HttpUtil.doPost("https://voice.example/voiceApi/room/relation", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.roomRelationSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure message goes to the view unchanged, leaving display to
                            // the view.
                            mView.roomRelationFail(msg);
                        }
                    });
                }
            }
        });
    }
}
