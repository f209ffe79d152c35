/*
 * Handles a player's skill certification: it queries the validation status, submits voice, icon
 * and description, and uploads compressed images, routing every result to IViewAuthServer on the
 * UI thread. The public authPlayInfo must be set before getAuthInfo or sendAuthInfo is called,
 * because both read its skillType. Each upload compresses the chosen image, posts it with a small
 * JSON descriptor and reports the returned data to the view. The image-upload path also clears a
 * working folder under the app's available file path, whatever the outcome.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseAuthInfo;
import com.ralrorex.dingding.module.auth.view.IViewAuthServer;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AuthServerPresenter extends ProgressPresenter<IViewAuthServer> {

    /**
     * Shared request state that this class never assigns. It stays null until a caller sets it,
     * and getAuthInfo and sendAuthInfo dereference it.
     */
    public AuthPlayInfo authPlayInfo;

    public AuthServerPresenter(AppCompatActivity activity, IViewAuthServer view) {
        super(activity, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * Uses BaseStringCallback, whose failure carries a code. Both outcomes reach resultAuthState
     * as an HttpResponseAuthInfo, so the view handles success and failure through one entry point.
     */
    public void getAuthInfo() {

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("skillType", authPlayInfo.skillType);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/validation/status", userJson, new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    HttpResponseAuthInfo response = HttpUtil.parseData(result, HttpResponseAuthInfo.class);
                    getView().resultAuthState(response);
                });
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    // On failure a response object is built locally, so resultAuthState still
                    // receives the same type, carrying the failure code and message instead of
                    // server data.
                    HttpResponseAuthInfo response = new HttpResponseAuthInfo();
                    response.code = code;
                    response.msg = errorMsg;
                    getView().resultAuthState(response);
                });
            }
        });
    }

    /**
     * On success this re-queries the validation status so the view shows the new state. The
     * failure path hides progress too, as the success path does.
     */
    public void sendAuthInfo(String voiceURL, String iconURL, String skillDescribe) {

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("skillType", authPlayInfo.skillType);
        object.addProperty("iconURL", iconURL);
        object.addProperty("voiceURL", voiceURL);
        object.addProperty("skillDescribe", skillDescribe);
        String userJson = object.toString();

        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/auth", userJson, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show("提交成功");
                    // The status query starts only after progress is hidden and the toast is
                    // shown. getAuthInfo itself never hides progress.
                    getAuthInfo();
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }

    /**
     * Compresses the image at path with IOUtil.compressImage, uploads the result to the header
     * folder and hands response.data to uploadFileSuccess. Unlike uploadPic, it sends no width or
     * height and deletes no working folder.
     */
    public void uploadFile(String path) {
        String filePath = IOUtil.compressImage(path);
        JsonObject object = new JsonObject();
        object.addProperty("folder", "header");
        String json = object.toString();

        HttpUtil.doUploadFile("https://api.voiceapp.example/uploadApi/files/uploadFile", json, filePath, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                // Upload callbacks first check for a missing view or activity and drop the result
                // in that case, because the screen may be gone by the time the upload ends.
                if (getView() == null || getView().getActivity_() == null)
                {
                    return;
                }
                getView().getActivity_().runOnUiThread(()->{
                    UploadFileResponse response = JsonUtil.getBean(result, UploadFileResponse.class);
                    getView().uploadFileSuccess(response.data);
                });
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (getView() == null || getView().getActivity_() == null)
                {
                    return;
                }
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    ToastUtil.show(error);
                });
            }
        });
    }

    /**
     * Measures the original image at path, not the compressed copy, and sends the width and height
     * as strings: 1080 and 1920 become "1080" and "1920", sent with the header folder.
     */
    public void uploadPic(String path) {

        String filePath = IOUtil.compressImage(path);
        MarxWH picWH = IOUtil.getImageOutMarx_W_H(path);

        JsonObject object = new JsonObject();
        object.addProperty("w", picWH.width+"");
        object.addProperty("h", picWH.height+"");
        object.addProperty("folder", "header");
        String json = object.toString();

        HttpUtil.doUploadFile("https://api.voiceapp.example/uploadApi/files/uploadFile", json, filePath, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                {
                    return;
                }
                getView().getActivity_().runOnUiThread(()->{
                    UploadFileResponse response = JsonUtil.getBean(result, UploadFileResponse.class);
                    // The sevenle folder is deleted before the view is told of the upload, on
                    // failure as well as success.
                    String file = FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle";
                    FileUtils.deleteDir(file);
                    getView().uploadPicSuccess(response.data);
                });
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (getView() == null || getView().getActivity_() == null)
                {
                    return;
                }
                getView().getActivity_().runOnUiThread(()->{
                    String file = FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle";
                    FileUtils.deleteDir(file);
                    ToastUtil.show(error);
                });
            }
        });
    }
}
