/*
 * Edits or dissolves one guild, identified by the intent's "id" extra. onCreate starts two
 * requests, one for the guild details and one for the current user's role in the guild; the role
 * decides whether the view shows the dissolve control. uploadFile compresses a picked image,
 * uploads it and hands the returned data to the view. updateGuild posts the name, icon and
 * introduction, closes the screen and broadcasts RefreshGuideInforEvent so subscribers can reload.
 * dissmissGuild leaves closing to the view's finishAndResult. Every network callback moves to the
 * UI thread before touching the view.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.RefreshGuideInforEvent;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.module.guild.view.IViewGuildEdit;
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

public class GuildEditPresenter extends ProgressPresenter<IViewGuildEdit> {
    public String id;

    public GuildEditPresenter(AppCompatActivity context, IViewGuildEdit view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Kept as a String and sent unchanged as guildId in every request. If the extra is
        // missing, id stays null.
        id = intent.getStringExtra("id");

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Both requests send id, so it must already hold the intent value when onCreate runs. They
        // start back to back without waiting, their responses may arrive in either order, and each
        // one hides progress on its own.
        getGuildInfo();
        getMemberRole();
    }

    @Override
    public void onStart() {

    }

    /**
     * iconPath, name and Introduce are sent exactly as given; nothing here checks them for empty
     * values.
     */
    public void updateGuild(String name, String iconPath, String Introduce) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);

        jsonObject.addProperty("guildIcon", iconPath);
        jsonObject.addProperty("guildName", name);
        jsonObject.addProperty("introduce", Introduce);

        HttpUtil.doPost("https://api.example/userApi/guild/details/update", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提交成功");
                        // finish() only schedules the close, so the event post on the next line
                        // still runs in this same callback.
                        getView().getActivity_().finish();
                        EventBus.getDefault().post(new RefreshGuideInforEvent());

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Fetches the guild details and passes the parsed data bean to the view to fill the form.
     */
    public void getGuildInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.example/userApi/guild/details/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo data = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        getView().setGuildInfo(data.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * The file at url is compressed first, and the compressed path is the one uploaded, into the
     * folder "header".
     */
    public void uploadFile(String url) {
        final String path = IOUtil.compressImage(url);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");
        HttpUtil.doUploadFile("https://api.example/uploadApi/files/uploadFile", jsonObject.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                // Unlike the other requests, both upload callbacks first check the view and its
                // activity, so a response that arrives after the screen is gone is dropped.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse bean = (UploadFileResponse) JsonUtil.getBean(result, UploadFileResponse.class);

                            // remove the temporary compressed image
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");

                            // The success path calls no hideProgress here; only the failure path
                            // hides it.
                            getView().uploadFileSuccess(bean.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, final String errMsg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same folder is deleted on failure, so the compressed copy is
                            // removed whichever way the upload ends.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");

                            getView().hideProgress();
                            ToastUtil.show(errMsg);
                        }
                    });
                }
            }
        });

    }


    /**
     * Parses the same HttpReponseGuildInfo type as getGuildInfo but reads only memberRole, which
     * sets the visibility of the dissolve control.
     */
    private void getMemberRole() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.example/userApi/guild/member/role", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo data = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        getView().setJieSanVisibility(data.getDataBean().memberRole);
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Dissolves the guild named by id for the cached user.
     */
    public void dissmissGuild() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        HttpUtil.doPost("https://api.example/userApi/guild/voiceRoom/dismiss", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("解散成功");
                        // Closing is left to the view here, whereas updateGuild calls finish()
                        // directly.
                        getView().finishAndResult();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }
}
