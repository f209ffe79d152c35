/*
 * Uploads a guild image and submits a guild creation request. uploadFile compresses the image,
 * uploads it, and hands the server's result to the view through uploadFileSuccess. createGuild
 * posts the name and icon with the cached user id, and on success closes the activity with a
 * pending review notice. Every callback hops to the UI thread. Upload callbacks first check that a
 * view and activity still exist, because the screen may have closed during the upload.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.guild.view.IViewCreateGuild;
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

public class CreateGuildPresenter extends ProgressPresenter<IViewCreateGuild> {


    public CreateGuildPresenter(AppCompatActivity context, IViewCreateGuild view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedState, @Nullable Intent intentArgs) {
        super.onCreate(savedState, intentArgs);
    }

    /**
     * guildIcon is sent exactly as given. This presenter does not link it to the upload result
     * itself.
     */
    public void createGuild(String guildName, String guildIcon) {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        mJsonObject.addProperty("guildName", guildName);
        mJsonObject.addProperty("guildIcon", guildIcon);
        HttpUtil.doPost("https://app.example/userApi/guild/create", mJsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String data) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提交成功,等待审核");
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // Code -1 shows the server message in a dialog. Any other code is toasted
                        // with the code appended, for example msg "fail" with code 500 shows
                        // "fail500".
                        if (code == -1) {
                            getView().showErrorDialog(msg);
                        } else {
                            ToastUtil.show(msg + code);
                        }
                    }
                });
            }
        });

    }

    public void uploadFile(String filePath) {
        // The image is compressed first, and the path returned by the compression is the one
        // uploaded.
        String path = IOUtil.compressImage(filePath);
        JsonObject sevenleMap = new JsonObject();
        // Uploads are stored server-side in the "header" folder, passed as JSON alongside the
        // file.
        sevenleMap.addProperty("folder", "header");
        HttpUtil.doUploadFile("https://app.example/uploadApi/files/uploadFile", sevenleMap.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(final String data) {
                // The upload can finish after the screen has closed, so the callback is dropped
                // when there is no view or activity.
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse response = JsonUtil.getBean(data, UploadFileResponse.class);
                            // The sevenle directory under the app's available file path is deleted
                            // after every upload, whether it succeeds or fails.
                            String storagePath = FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle";
                            FileUtils.deleteDir(storagePath);
                            // The parsed response's data field is what the view receives.
                            getView().uploadFileSuccess(response.data);
                        }
                    });
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (getView() != null && getView().getActivity_() != null)
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String storagePath = FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle";
                            FileUtils.deleteDir(storagePath);
                            // Only the failure path hides the progress indicator in this
                            // presenter.
                            getView().hideProgress();
                            ToastUtil.show(msg);
                        }
                    });
            }
        });
    }
}
