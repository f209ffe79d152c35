/*
 * Backs the create-family screen with two independent network calls whose callbacks switch to the
 * activity's UI thread before touching the view. uploadFile compresses a local image, uploads it
 * and hands the response data to the view. createGuild posts the current user's id with the family
 * name and icon. A successful creation toasts and closes the activity. Failures hide the progress
 * indicator and report the message.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.family.view.IViewCreateFamily;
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

public class CreateFamilyPresenter extends ProgressPresenter<IViewCreateFamily> {
    public CreateFamilyPresenter(AppCompatActivity context, IViewCreateFamily view) {
        super(context, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Builds the JSON body from the cached user id and the two arguments. The icon string is sent
     * exactly as given, and a null name or icon becomes a JSON null in the body.
     */
    public void createGuild(String name, String icon) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyName", name);
        jsonObject.addProperty("familyIcon", icon);
        HttpUtil.doPost("https://api.app.example/userApi/family/create", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String object) {
                // The view is only updated inside runOnUiThread, because view and activity calls
                // have to run on the main thread.
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("提交成功,等待审核");
                    // finish() closes the screen only after the toast has been queued, so the
                    // confirmation stays visible once the activity is gone.
                    getView().getActivity_().finish();
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    // An error code of -1 opens a blocking dialog. Any other code shows a toast
                    // with the code glued to the end of the message, so "failed" with code 500
                    // appears as "failed500".
                    if (errorCode == -1){
                        getView().showErrorDialog(errorMsg);
                    }else{
                        ToastUtil.show(errorMsg + errorCode);
                    }
                });
            }
        });
    }

    /**
     * The path is reassigned to the result of IOUtil.compressImage, so the upload sends that
     * returned file rather than the original. The JSON part only carries the target folder name.
     */
    public void uploadFile(String path) {

        path = IOUtil.compressImage(path);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");

        HttpUtil.doUploadFile("https://api.app.example/uploadApi/files/uploadFile", jsonObject.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String object) {
                // Drops the response when the view or its activity is already gone, so a late
                // reply after the screen closes does nothing.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(() -> {
                    UploadFileResponse uploadFileResponse = (UploadFileResponse) JsonUtil.getBean(object, UploadFileResponse.class);
                    // The "sevenle" directory under the app's available file path is deleted on
                    // both success and failure, once the upload has finished either way.
                    String workshopPath = FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle";
                    FileUtils.deleteDir(workshopPath);
                    // Unlike the failure branch, this branch does not call hideProgress. It only
                    // passes the parsed data field on to the view.
                    getView().uploadFileSuccess(uploadFileResponse.data);
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(() -> {
                    String workshopPath = FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle";
                    FileUtils.deleteDir(workshopPath);
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });

    }
}
