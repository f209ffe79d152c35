/*
 * All three calls share one shape: post, drop the reply if viewGone(), otherwise report on the
 * activity's UI thread. The sequence the class comment describes, every upload before publishing
 * and the comment after, is not enforced here; the view has to start each step from the previous
 * success callback.
 */
package com.ralrorex.dingding.module.dynamic.presenter;

import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.ralrorex.dingding.module.dynamic.contract.DynamicPublishContract;
import com.ralrorex.dingding.network.bean.DynamicPublishWriteBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;

/**
 * Drives the publish screen: uploads the pictures or the recording one at a time, then publishes
 * the post (or the forward), and sends the comment that may go with a forward.
 */
public class DynamicPublishPresenter implements DynamicPublishContract.Presenter {

    private DynamicPublishContract.View mView;

    public DynamicPublishPresenter(DynamicPublishContract.View view) {
        this.mView = view;
    }

    private boolean viewGone() {
        // Checked again at reply time, after the request has finished; when true, neither success
        // nor fail is reported.
        return mView == null || mView.getActivity() == null;
    }

    /**
     * The draft flag is passed back to dynamicPublishSuccess as it came (the forward screen uses it
     * for "also comment").
     */
    @Override
    public void dynamicPublish(String token, DynamicPublishWriteBean writeBean, boolean draft) {
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/publish", JsonUtil.getJson(writeBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                // draft reaches the view unchanged through the lambda; the server reply itself is
                // not read.
                mView.getActivity().runOnUiThread(() -> mView.dynamicPublishSuccess(draft));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.dynamicPublishFail(msg));
            }
        });
    }

    /**
     * Uploads one file with its size and the server folder; index comes back with the result so the
     * screen knows which file is done.
     */
    @Override
    public void uploadFile(String token, int width, int height, String path, String folder, int index) {
        JsonObject jsonObject = new JsonObject();
        // Width and height go as strings, e.g. 1080 and 1920 become "1080" and "1920", not JSON
        // numbers.
        jsonObject.addProperty("w", "" + width);
        jsonObject.addProperty("h", "" + height);
        jsonObject.addProperty("folder", folder);
        // The JSON travels with the file read from path; index is captured by the success lambda
        // only, so uploadFileFail gets msg alone and cannot say which file failed.
        HttpUtil.doUploadFile(HttpUtil.HOST_VOICE + "/uploadApi/files/uploadFile", jsonObject.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> {
                    // Parsed with JsonUtil.getBean rather than HttpUtil.parseData as elsewhere,
                    // and only response.data goes to the view along with index.
                    UploadFileResponse response = JsonUtil.getBean(result, UploadFileResponse.class);
                    mView.uploadFileSuccess(response.data, index);
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.uploadFileFail(msg));
            }
        });
    }

    @Override
    public void replyCommend(String token, ReplyCommendWriteBean replyCommend) {
        // Same comment endpoint as the detail screen's replyCommend; success carries no data.
        HttpUtil.doPost(HttpUtil.HOST_VOICE + "/postApi/post/comment", JsonUtil.getJson(replyCommend), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.replyCommendSuccess());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (viewGone()) return;
                mView.getActivity().runOnUiThread(() -> mView.replyCommendFail(msg));
            }
        });
    }
}
