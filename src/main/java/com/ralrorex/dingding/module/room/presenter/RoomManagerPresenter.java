/*
 * Loads the users who hold a given role in a room and adds or removes manager roles for the
 * manager screen. Both requests post JSON through HttpUtil and report back to the
 * RoomManagerContract view. Success and failure of both requests reach the view on its activity's
 * UI thread. Each callback first checks that the view and its activity still exist.
 */
package com.ralrorex.dingding.module.room.presenter;

import com.ralrorex.dingding.module.room.contract.RoomManagerContract;
import com.ralrorex.dingding.network.bean.RoomManagerAddDeleteWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * 管理员页面业务逻辑
 */

public class RoomManagerPresenter implements RoomManagerContract.Presenter {
    /**
     * Set once from the constructor and read by every callback; nothing here clears it.
     */
    private RoomManagerContract.View mView;

    public RoomManagerPresenter(RoomManagerContract.View view) {
        mView = view;
    }

    /**
     * 管理员列表
     *
     * @param url 接口
     * @param roomId   房间ID
     * @param role 角色
     */
    @Override
    public void roomManagerList(String url, String roomId, int role) {
        // The body carries only roomId and role. The role integer is sent unchanged, so the caller
        // chooses which role's holders come back.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("role", role);
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/getRoomRoleUserList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the UI thread and reuses RoomUserListBean, the same
                            // shape as the member list, for the role holders.
                            RoomUserListBean bean = (RoomUserListBean) HttpUtil.parseData(result, RoomUserListBean.class);
                            mView.roomManagerListSuccess(bean);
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
                            mView.roomManagerListFail(message);
                        }
                    });
                }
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
        // Sends the serialized bean as the whole body, but success carries no data back. The view
        // only learns that a change went through, not which one.
        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/role", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.roomManagerAddDeleteSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // BaseStringCallback's failure supplies a numeric code. It is ignored here, and
                // only the message reaches roomManagerAddDeleteFail.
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
}
