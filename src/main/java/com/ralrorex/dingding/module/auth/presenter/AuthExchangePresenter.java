/*
 * Uploads an image for certification and submits two image URLs for a certification supplement.
 * uploadFile compresses the picked image and uploads it with its width and height. It hands the
 * returned data to the view through uploadFileSuccess. auth posts the two URLs with the numeric
 * user id, then finishes the activity on success. Every callback first returns when the view or
 * its activity is gone, and otherwise makes its view calls on the UI thread.
 */
package com.ralrorex.dingding.module.auth.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.auth.view.IViewAuthExchange;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AuthExchangePresenter extends ProgressPresenter<IViewAuthExchange> {
    public AuthExchangePresenter(AppCompatActivity activity, IViewAuthExchange view) {
        super(activity, view);
    }

    /**
     * Nothing is read from the intent, and the presenter keeps no fields of its own. Each call
     * works only from its arguments and UserCache.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }



    @Override
    public void onStart() {

    }

    /**
     * The width and height are measured on the compressed file, not the original. For example, a
     * compressed 1080×1920 image sends w "1080" and h "1920", both as strings.
     */
    public void uploadFile(String path) {
        String compressPath = IOUtil.compressImage(path);
        MarxWH imageOutMarx_W_H = IOUtil.getImageOutMarx_W_H(compressPath);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("w",imageOutMarx_W_H.width+"");
        jsonObject.addProperty("h",imageOutMarx_W_H.height+"");
        jsonObject.addProperty("folder","post");

        HttpUtil.doUploadFile("https://api.app.example/uploadApi/files/uploadFile", jsonObject.toString(), compressPath, new UploadCallback() {
            @Override
            public void onSuccess(String data) {
                // Returns without effect once the view or its activity is gone, so a late response
                // after the screen closes changes nothing. runOnUiThread then moves the view calls
                // onto the main thread.
                if(getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        UploadFileResponse bean = JsonUtil.getBean(data, UploadFileResponse.class);
                        // The sevenle directory under the app file path is deleted on both success
                        // and failure, so it is removed whichever way the upload ends.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())+"/sevenle");
                        getView().uploadFileSuccess(bean.data);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())+"/sevenle");
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * UserCache.userId is parsed with Integer.valueOf, so it must hold a decimal integer string.
     * Otherwise a NumberFormatException is thrown before any request is sent. positive goes out as
     * faceUrl and negative as backUrl.
     */
    public void auth(String positive, String negative) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("faceUrl", positive);
        jsonObject.addProperty("backUrl", negative);

        HttpUtil.doPost("https://api.app.example/userApi/aliCertify/Information/supplement", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String data) {

                if(getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(getContext().getString(R.string.success));
                        // Success hides progress, shows the success string and then ends this
                        // screen.
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(msg);
                        // On failure the activity stays open, and the view's setAuthIndex is
                        // called after the message is shown.
                        getView().setAuthIndex();
                    }
                });
            }
        });
    }
}
