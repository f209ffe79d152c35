/*
 * Shows a list of room backgrounds and lets the user add one by uploading an image. onStart calls
 * getData, which uses the public type field to choose between the general backgrounds list and the
 * cached user's own backgrounds. uploadFile shows progress, compresses and uploads the image,
 * clears the sevenle folder, then passes the upload result to addBg, which registers the
 * background with the server. addBg's callbacks hide the progress, toast, and on success reload
 * through getData, so a new background appears in whichever list type currently selects.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseBg;
import com.ralrorex.dingding.module.room.view.IViewRoomBg;
import com.ralrorex.dingding.network.bean.UploadFileBean;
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

public class RoomBgPresenter extends ProgressPresenter<IViewRoomBg> {

    /**
     * 1 selects the getBackgrounds list; any other value selects getUserBackgrounds. The view sets
     * it before getData or onStart runs.
     */
    public int type = 1;

    private final int pageSize = 15;

    public int mAllSquarePages;

    Handler mHandler = new Handler();

    public RoomBgPresenter(AppCompatActivity context, IViewRoomBg iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle arg0, Intent intent) {
        super.onCreate(arg0, intent);

    }

    /**
     * Because loading happens on every start, coming back to the screen refreshes the list, and
     * any change made to type takes effect then.
     */
    @Override
    public void onStart() {
        // 获取列表数据
        getData();
    }

    /**
     * The little picture URL goes into picUrl and the full picture URL into picUrl2, together with
     * the picture name.
     */
    private void addBg(UploadFileBean uploadFileBean) {
        JsonObject object = new JsonObject();
        object.addProperty("picUrl", uploadFileBean.getLittlePicUrl());
        object.addProperty("name", uploadFileBean.getPicName());
        object.addProperty("picUrl2", uploadFileBean.getPicUrl());
        HttpUtil.doPost("https://voice.example/voiceApi/room/upUserBackground", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                // This callback skips its work when the view is already gone.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideProgress();
                        ToastUtil.show("添加成功");
                        // Reloads with the current type, so a newly added background shows only if
                        // that list includes it.
                        getData();
                    }
                });
            }

            @Override
            public void onFailure(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

    public void getData() {
        if (type == 1) {
            JsonObject object = new JsonObject();
            // A fixed first page of 100 with no further paging, so entries beyond the first 100
            // are never fetched.
            object.addProperty("pageNum", 1);
            object.addProperty("pageSize", 100);

            HttpUtil.doPost("https://voice.example/voiceApi/room/getBackgrounds", object.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseBg bean = (HttpResponseBg) HttpUtil.parseData(result, HttpResponseBg.class);
                            // If parsing fails, bean is null and nothing is shown.
                            if (bean == null) {
                                return;
                            }
                            // The general list is nested under getDataBean().list, while the user
                            // list is read with getList(); the two endpoints are parsed into the
                            // same class but read from different places.
                            getView().setData(bean.getDataBean().list);
                        }
                    });

                }

                @Override
                public void onFailure(String msg) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            });
        } else {
            JsonObject object = new JsonObject();
            // The user id comes from UserCache here, not from shared preferences.
            object.addProperty("userId", UserCache.userId);

            HttpUtil.doPost("https://voice.example/voiceApi/room/getUserBackgrounds", object.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseBg bean = (HttpResponseBg) HttpUtil.parseData(result, HttpResponseBg.class);
                            if (bean == null) {
                                return;
                            }
                            getView().setData(bean.getList());
                        }
                    });

                }

                @Override
                public void onFailure(String msg) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            });
        }
    }


    /**
     * Progress shown here is hidden either in the upload failure branch or later in addBg's
     * callbacks.
     */
    public void uploadFile(Object data, int width, int height, String filePath, String selectFolder) {
        getView().showProgress();
        // The compressed copy's path is what gets uploaded, not filePath itself.
        String path = IOUtil.compressImage(filePath);

        JsonObject object = new JsonObject();
        object.addProperty("folder", selectFolder);
        // Width and height are sent as strings by concatenating with "", so 1080 becomes "1080".
        object.addProperty("w", "" + width);
        object.addProperty("h", "" + height);

        HttpUtil.doUploadFile("https://voice.example/uploadApi/files/uploadFile", object.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String s) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse response = (UploadFileResponse) JsonUtil.getBean(s, UploadFileResponse.class);
                            // The sevenle folder under the available file path is removed on
                            // success and on failure alike, whenever the view is still present.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                            // The background is registered with the server only after the file
                            // upload succeeds, using the URLs and name from the upload response.
                            addBg(response.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                            getView().hideProgress();
                            getView().uploadFileFail(s);
                        }
                    });
                }
            }
        });
    }
}
