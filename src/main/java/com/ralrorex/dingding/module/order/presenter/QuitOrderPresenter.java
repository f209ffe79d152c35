/*
 * Submits a request to quit an order, with a description and an image list, and uploads the images
 * that go with it. The order number is read from the launching intent in doGetArgsFromIntent, so
 * that must run before applyOrder. uploadFile handles one image per call, and each successful
 * upload is reported back to the IViewQuitOrder view with the index the caller gave. Every network
 * result is handled on the UI thread, where the progress indicator is hidden.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.message.request.HttpRequestQuitOrder;
import com.ralrorex.dingding.module.order.view.IViewQuitOrder;
import com.ralrorex.dingding.network.bean.PicVideoVoiceInfoBean;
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

public class QuitOrderPresenter extends ProgressPresenter<IViewQuitOrder> {

    /**
     * Order being quit, taken from the intent extra "orderNo"; it is null if the extra is missing,
     * and it is sent as is.
     */
    public String orderNo;

    public QuitOrderPresenter(AppCompatActivity activity_, IViewQuitOrder view) {
        super(activity_, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Builds the request from the given description and image list plus the stored order number
     * and cached user id, and posts it as JSON.
     */
    public void applyOrder(String imgDec, String[] imgList) {
        HttpRequestQuitOrder httpRequestQuitOrder = new HttpRequestQuitOrder();
        httpRequestQuitOrder.imgDec = imgDec;
        httpRequestQuitOrder.imgList = imgList;
        httpRequestQuitOrder.orderNo = orderNo;
        httpRequestQuitOrder.userId = UserCache.userId;
        HttpUtil.doPost("https://api.example/orderApi/player/notice/applyOrder", JsonUtil.getJson(httpRequestQuitOrder), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("提交成功");
                        getView().hideProgress();
                        // On success the activity is finished, ending this screen; on failure
                        // below, it stays open and shows the message.
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                        getView().hideProgress();
                    }
                });
            }
        });
    }

    /**
     * Compresses one image, then uploads it with its width and height as strings; for example, a
     * 1080 by 1920 picture sends w "1080" and h "1920". number is not sent; it is handed back with
     * the result so the view can tell which image finished.
     */
    public void uploadFile(final PicVideoVoiceInfoBean item, final int number) {
        // 压缩，放到指定目录
        String mlmgPath = item.getPath();
        String newPath = IOUtil.compressImage(mlmgPath);

        JsonObject information = new JsonObject();
        information.addProperty("folder", "header");         //上传文件夹路径： header
        information.addProperty("w", item.getWidth() + "");
        information.addProperty("h", item.getHeight() + "");
        HttpUtil.doUploadFile("https://api.example/uploadApi/files/uploadFile", information.toString(), newPath, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                // The view or its activity may be gone by the time the upload ends, and in that
                // case the result is dropped.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse resultBean = (UploadFileResponse) JsonUtil.getBean(result, UploadFileResponse.class);

                            // The sevenle directory under the app's file path is removed after
                            // each upload, on success and on failure alike.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                            getView().uploadFileSuccess(resultBean.data, number);
                            getView().hideProgress();
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {

                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onStart() {

    }
}
