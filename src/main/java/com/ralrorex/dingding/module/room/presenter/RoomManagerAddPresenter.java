/*
 * Fetches a room's member list and changes a member's manager role for the manager-add screen.
 * Both requests post JSON bodies through HttpUtil and report to the RoomManagerAddContract view.
 * Every callback re-checks the view and its activity before posting work with runOnUiThread, so
 * results that arrive after the screen is gone are dropped. The two roomUserList overloads build
 * the same body and differ only in an optional search filter. Both deliver through
 * roomUserListSuccess, and their failures only show a toast.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.text.TextUtils;

import com.ralrorex.dingding.module.room.contract.RoomManagerAddContract;
import com.ralrorex.dingding.network.bean.RoomManagerAddDeleteWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

/**
 * 管理员增加页面业务逻辑
 */

public class RoomManagerAddPresenter implements RoomManagerAddContract.Presenter {
    /**
     * Set once in the constructor and only read afterwards. Each callback checks it, and its
     * activity, for null before using it.
     */
    private RoomManagerAddContract.View mView;

    public RoomManagerAddPresenter(RoomManagerAddContract.View view) {
        mView = view;
    }

    /**
     * 获取房间成员列表
     *
     * @param url      接口
     * @param roomId   房间ID
     * @param type     类型
     * @param pageNum  当前第几页
     * @param pageSize 每页最多显示条数
     */
    @Override
    public void roomUserList(String url, String roomId, int type, int pageNum, int pageSize) {
        // Builds the paging body. roomId, type, pageNum and pageSize go in as given, with no
        // validation or defaults, so the paging bounds are whatever the caller passes.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomUserList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The network callback may arrive off the main thread, so parsing and the view
                // update are posted to the UI thread. The update is skipped when mView or its
                // activity is gone, as in the role request below.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens inside the UI runnable, so the view receives an already
                        // typed RoomUserListBean. The cast relies on parseData returning an
                        // instance of the requested class.
                        RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                        mView.roomUserListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                // A list failure never reaches the view: only the message is toasted, so the view
                // gets no failure callback for the list.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    /**
     * 管理员增加或删除
     *
     * @param url  接口
     * @param bean 请求体
     */
    @Override
    public void roomManagerAddDelete(String url, RoomManagerAddDeleteWriteBean bean) {
        // The request bean, serialized by JsonUtil, is the whole body. On success the same bean
        // object is passed back to the view, so roomManagerAddDeleteSuccess receives the exact
        // request that went through.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/role", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.roomManagerAddDeleteSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Unlike the list calls, a role-change failure is forwarded to the view with its
                // message rather than toasted here.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.roomManagerAddDeleteFail(message);
                        }
                    });
                }
            }
        });
    }

    public void roomUserList(String url, String roomId, int type, String searchId, int pageNum, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        // TextUtils.isEmpty is true for both null and "", so a blank search leaves searchId out
        // and the body matches the five-argument overload. A searchId of "123" adds one extra
        // field to the same four.
        if (!TextUtils.isEmpty(searchId)) {
            jsonObject.addProperty("searchId", searchId);
        }
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomUserList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                        mView.roomUserListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (mView == null || mView.getActivity() == null) return;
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
