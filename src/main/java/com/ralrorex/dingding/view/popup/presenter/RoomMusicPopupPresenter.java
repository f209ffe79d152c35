/*
 * Loads and edits the room user's music list for the music popup. It posts request beans
 * serialized by JsonUtil through HttpUtil with BaseCallback handlers. Each callback checks the
 * view and its activity, then moves to the UI thread. List results are parsed into
 * RoomMusicListBean, while add-or-delete only signals success. Failures carry only a message,
 * which goes straight to the view's matching fail method.
 */
package com.ralrorex.dingding.view.popup.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.ralrorex.dingding.network.bean.RoomMusicListBean;
import com.ralrorex.dingding.network.bean.RoomMusicListWriteBean;
import com.ralrorex.dingding.view.popup.contract.RoomMusicPopupContract;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class RoomMusicPopupPresenter implements RoomMusicPopupContract.Presenter {

    /**
     * Set once in the constructor and null-checked by every callback before use.
     */
    private RoomMusicPopupContract.View mView;

    public RoomMusicPopupPresenter(RoomMusicPopupContract.View initiatesingingView) {
        mView = initiatesingingView;
    }

    @Override
    public void roomMusicList(String reqFrom, RoomMusicListWriteBean bean) {
        // The bean is serialized whole as the body; reqFrom is not sent.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/music/getUserMusics", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens on the UI thread, inside the Runnable, after the
                            // activity check.
                            RoomMusicListBean roomMusicListBean = HttpUtil.parseData(result, RoomMusicListBean.class);
                            mView.roomMusicListSuccess(roomMusicListBean);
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
                            mView.roomMusicListFail(message);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void roomAddOrDeleteMusic(String reqFrom, RoomAddOrDeleteMusicWriteBean bean) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        // The request body is the serialized bean alone; on success the view gets no data back.
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/music/delUserMusics", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.roomAddOrDeleteMusicSuccess();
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
                            mView.roomAddOrDeleteMusicFail(message);
                        }
                    });
                }
            }
        });
    }
}
