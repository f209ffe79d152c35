/*
 * Drives the room settings screen. On creation it reads the stored user ID and starts a loader for
 * room themes; a settings change goes through a second loader. Image uploads and room-info fetches
 * go straight through HttpUtil. roomSetSuccess runs in order: hide progress, toast, notify
 * ChatRoomManager, then refetch room info, whose data refreshes the view. Uploads compress the
 * picked image and send its size and folder with the file. A cache directory is cleared after
 * either upload outcome, and room-info failures with two specific codes also leave the room and
 * close the screen.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomInfo;
import com.ralrorex.dingding.model.loader.RoomSetLoader;
import com.ralrorex.dingding.model.loader.RoomThemeLoader;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.view.IViewRoomSet;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.utils.IOUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class RoomSetPresenter extends ProgressPresenter<IViewRoomSet> {

    /**
     * Read from SharedPreferences in onCreate. getRoomTheme and fetchRoomInfo both send it, so
     * they rely on onCreate having run first.
     */
    private String mUserId;

    public RoomSetPresenter(AppCompatActivity context, IViewRoomSet viewInterface) {
        super(context, viewInterface);
    }

    @Override
    public void onCreate(Bundle saveInstanceState, Intent arg1) {
        super.onCreate(saveInstanceState, arg1);
        // The ID must be loaded before getRoomTheme on the next line, because the theme request
        // body is built from it.
        mUserId = SharedPreferenceUtils.getInstance(getContext()).getString("user_id");

        getRoomTheme();
    }

    @Override
    public void doGetArgsFromIntent(Intent arg0) {

    }

    @Override
    public void onStart() {

    }

    private void getRoomTheme() {
        Bundle arg = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId", mUserId);
        arg.putString("data", JsonUtil.getJson(object));

        // The JSON body goes in the Bundle under "data", and each call draws a new random loader
        // id below 10000.
        restartLoader(new Random().nextInt(10000), arg, new RoomThemeLoader(getContext(), this));
    }

    public void roomSet(String json) {
        Bundle arg = new Bundle();
        arg.putString("data", json);
        // Takes a ready JSON string from the caller and hands it to RoomSetLoader in the same
        // "data" bundle layout as the theme request.
        restartLoader(new Random().nextInt(10000), arg, new RoomSetLoader(getContext(), this));
    }

    public void roomSetSuccess() {
        getView().hideProgress();
        ToastUtil.show("修改成功");
        // The current room ID from NewRoomManager is parsed to int here. A non-numeric ID throws
        // before fetchRoomInfo is reached.
        ChatRoomManager.updateRoomInfo(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
        fetchRoomInfo();
    }

    public void uploadFile(String path, String folder, int pos) {
        // The compressed file is what gets uploaded, while width and height are read from the
        // original path rather than the compressed file.
        String absolutePath = IOUtil.compressImage(path, true);

        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(path);
        JsonObject object = new JsonObject();
        // Dimensions are sent as strings: a 1080 by 1920 source gives "w":"1080" and "h":"1920",
        // alongside the caller's folder name.
        object.addProperty("w", marxWH.width + "");
        object.addProperty("h", marxWH.height + "");
        object.addProperty("folder", folder);

        HttpUtil.doUploadFile("https://api.voiceroom.example/uploadApi/files/uploadFile", object.toString(), absolutePath, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse bean = JsonUtil.getBean(result, UploadFileResponse.class);
                            // The sevenle directory under FileUtils' available file path is
                            // deleted on both success and failure, after the response arrives. pos
                            // is returned unchanged, so the view can match bean.data to the image
                            // slot that started the upload.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getContext()) + "/sevenle");
                            getView().uploadFileSuccess(bean.data, pos);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getContext()) + "/sevenle");
                            // On failure this method hides the progress indicator itself before
                            // toasting the message.
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    public void fetchRoomInfo() {

        JsonObject obj = new JsonObject();
        obj.addProperty("userId", mUserId);
        // Room ID comes from the NewRoomManager singleton as a string, with the user ID read in
        // onCreate.
        obj.addProperty("roomId", NewRoomManager.getInstance().getRoomId());

        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/info", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseRoomInfo httpResponseRoomInfo = JsonUtil.getBean(result, HttpResponseRoomInfo.class);
                            getView().refreshUI(httpResponseRoomInfo.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                            // Only codes 102 and 30603 make the screen leave the room. For any
                            // other code the toast is the only reaction.
                            if (code == 102 || code == 30603) {
                                //退出房间并关闭页面
                                NewRoomManager.getInstance().quitRoom();
                                // The Handler is created inside the UI runnable, so it posts to
                                // the main thread's looper. The activity finishes 500 ms after
                                // quitRoom has been called.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getContext().finish();
                                    }
                                }, 500);
                            }
                        }
                    });
                }
            }
        });
    }
}
