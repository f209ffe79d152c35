/*
 * Handles service-role certification for an IViewAuthRole view. It fetches the validation status
 * for the current type and uploads a compressed image to the "header" folder. It submits the role
 * request with a voice file and picks which order-module activity to open from the player pass
 * info. The public type field is shared state read by getAuthInfo and partyUser, so it must be set
 * before those calls. A successful partyUser submission chains into getAuthInfo so the view
 * receives the refreshed status. Every callback returns when the view or its activity is gone, and
 * otherwise runs its view updates on the UI thread.
 */
package com.ralrorex.dingding.module.auth.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthPlay;
import com.ralrorex.dingding.module.auth.view.IViewAuthRole;
import com.ralrorex.dingding.module.order.AuthPlayListActivity;
import com.ralrorex.dingding.module.order.AuthPlayServerActivity;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 服务认证
 */
public class AuthRolePresenter extends ProgressPresenter<IViewAuthRole> {
    /**
     * Defaults to 0 until a caller sets it. It is sent as "type" in getAuthInfo and as "autType"
     * in partyUser, so both requests carry the same value.
     */
    public int type;

    public AuthRolePresenter(AppCompatActivity activity, IViewAuthRole view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Fetches the validation status for the current type and hands the data to resultAuthState.
     * Both callbacks return early when the view is no longer attached.
     */
    public void getAuthInfo() {
        JsonObject jsonObject = new JsonObject();
        // UserCache.userId must parse as an int, or Integer.valueOf throws NumberFormatException
        // before the request is made. The same holds for every request in this class.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("type", this.type);
        String json = jsonObject.toString();
        HttpUtil.doPost("https://api.app.example/userApi/player/validation/status", json, new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthInfo httpResponseCertifyInfo
                                = HttpUtil.parseData(data, HttpResponseAuthInfo.class);
                        // The parsed data bean is passed as is to resultAuthState. No progress is
                        // hidden on this path, and failure only shows a toast.
                        getView().resultAuthState(httpResponseCertifyInfo.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {

    }

    /**
     * Sends the current user as both userId and toUserId, so the pass info requested is the user's
     * own.
     */
    public void getPlayerPassInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("toUserId", Integer.valueOf(UserCache.userId));
        String json = jsonObject.toString();
        HttpUtil.doPost("https://api.app.example/userApi/player/pass/info", json, new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthPlay play = HttpUtil.parseData(data, HttpResponseAuthPlay.class);
                        getView().hideProgress();
                        // A non-null, non-empty list opens AuthPlayServerActivity, and a null or
                        // empty one opens AuthPlayListActivity. For example, two entries lead to
                        // the server screen and zero to the list screen. Progress is hidden before
                        // either start.
                        if (play.getDataBean() != null && play.getDataBean().size() > 0) {
                            AuthPlayServerActivity.start(getContext());
                        } else {
                            AuthPlayListActivity.start(getContext());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Unlike AuthExchangePresenter.uploadFile, only the folder "header" is sent, with no width or
     * height. The uploaded file is the compressed copy returned by IOUtil.
     */
    public void uploadFile(String path) {
        String compressPath = IOUtil.compressImage(path);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");

        HttpUtil.doUploadFile("https://api.app.example/uploadApi/files/uploadFile", jsonObject.toString(), compressPath, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        UploadFileResponse bean = JsonUtil.getBean(data, UploadFileResponse.class);
                        // The sevenle directory is deleted on both success and failure before the
                        // view is told, so it is removed whichever way the upload ends.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                        getView().uploadFileSuccess(bean.data);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * voiceFile is passed through unchanged. The success callback reloads status through
     * getAuthInfo, which reads type again, so changing type between the submit and the response
     * changes which status is fetched.
     */
    public void partyUser(String voiceFile) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("autType", this.type);
        jsonObject.addProperty("voiceFile", voiceFile);
        String json = jsonObject.toString();
        HttpUtil.doPost("https://api.app.example/userApi/authenticate/partyUser", json, new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提交成功");
                        // Reloading here delivers the new status to resultAuthState after the
                        // submission, with no separate call from the view.
                        getAuthInfo();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

}
