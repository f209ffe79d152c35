/*
 * Drives the screen that edits an existing family. The family is identified by id, taken from the
 * launching intent's "id" extra. onCreate fires two requests: one loads the family details into
 * the view, the other fetches the current user's member role to control a view element.
 * updateGuild and dissmissGuild both send the same id. All callbacks update the view on the UI
 * thread. A successful update closes the screen and broadcasts RefreshGuideInforEvent so that
 * subscribers can reload. uploadFile works the same way as in the create screen.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.RefreshGuideInforEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.module.family.view.IViewFamilyEdit;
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

import org.greenrobot.eventbus.EventBus;

public class FamilyEditPresenter extends ProgressPresenter<IViewFamilyEdit> {

    /**
     * The family id shared by every request in this presenter. If it is never set, familyId is
     * sent as a JSON null.
     */
    public String id;

    public FamilyEditPresenter(AppCompatActivity context, IViewFamilyEdit view) {
        super(context, view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // getStringExtra returns null when the extra is missing, which leaves id null for all
        // later requests.
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The two requests run independently, so their replies can arrive in either order. Each
        // reply calls hideProgress, which means the first one to return already hides the
        // indicator.
        getGuildInfo();
        getMemberRole();

    }


    /**
     * Sends the full set of editable fields together with the user and family ids, so the caller
     * has to pass current values even for fields that did not change.
     */
    public void updateGuild(String name, String icon, String introduce) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        jsonObject.addProperty("familyIcon", icon);
        jsonObject.addProperty("familyName", name);
        jsonObject.addProperty("introduce", introduce);
        HttpUtil.doPost("https://api.app.example/userApi/family/details/update", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("提交成功");
                    getView().getActivity_().finish();
                    // finish() only asks for the activity to close and does not stop the lambda.
                    // The refresh event is therefore still posted after it.
                    EventBus.getDefault().post(new RefreshGuideInforEvent());
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }


    public void getGuildInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        HttpUtil.doPost("https://api.app.example/userApi/family/details/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                // Checked once before scheduling the Runnable, and again inside it, because the
                // view can go away between posting to the UI thread and the Runnable running.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideProgress();
                    // parseData turns the raw body into HttpReponseGuildInfo, and only its data
                    // bean is handed to the view.
                    HttpReponseGuildInfo reponseGuild = (HttpReponseGuildInfo) HttpUtil.parseData(object, HttpReponseGuildInfo.class);

                    getView().setGuildInfo(reponseGuild.getDataBean());
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });
    }


    /**
     * Compresses the image, uploads it to the "header" folder, clears the "sevenle" working
     * directory and forwards the response data to the view. On success it does not hide the
     * progress indicator.
     */
    public void uploadFile(String path) {
        path = IOUtil.compressImage(path);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");

        HttpUtil.doUploadFile("https://api.app.example/uploadApi/files/uploadFile", jsonObject.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String object) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(() -> {
                    UploadFileResponse uploadFileResponse = (UploadFileResponse) JsonUtil.getBean(object, UploadFileResponse.class);
                    String workshopPath = FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle";
                    FileUtils.deleteDir(workshopPath);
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

    /**
     * Reuses the HttpReponseGuildInfo response type and reads only memberRole from its data bean.
     * That value is passed unchanged to setJieSanVisibility.
     */
    private void getMemberRole() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        HttpUtil.doPost("https://api.app.example/userApi/family/member/role", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    HttpReponseGuildInfo reponseGuild = (HttpReponseGuildInfo) HttpUtil.parseData(object, HttpReponseGuildInfo.class);
                    getView().setJieSanVisibility(reponseGuild.getDataBean().memberRole);

                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });


    }

    /**
     * On success the view's finishAndResult is called instead of a plain finish, so the outcome
     * goes back to the caller.
     */
    public void dissmissGuild() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("familyId", id);
        HttpUtil.doPost("https://api.app.example/userApi/family/dismiss", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String object) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("解散成功");
                    getView().finishAndResult();
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show(errorMsg);
                });
            }
        });

    }
}
