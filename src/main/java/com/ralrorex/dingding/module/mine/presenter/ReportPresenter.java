/*
 * Backs a report screen: it loads the report reasons for a type, uploads an image, and submits the
 * finished report. The text requests post JSON. The upload sends a compressed copy of the image
 * together with its dimensions and a target folder. Results reach the view on its activity's UI
 * thread, and only while the view and its activity exist. The upload clears its working directory
 * on either outcome.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.mine.contract.ReportContract;
import com.ralrorex.dingding.network.bean.ReportInfoWriteBean;
import com.ralrorex.dingding.network.bean.ReportReasonBean;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

public class ReportPresenter implements ReportContract.Presenter {

    private ReportContract.View mView;

    public ReportPresenter(ReportContract.View view) {
        this.mView = view;
    }

    @Override
    public void reportReason(int type) {
        JsonObject jsonObject = new JsonObject();
        // type selects which list of causes the server returns; the parsed ReportReasonBean goes
        // to the view whole.
        jsonObject.addProperty("type", type);
        HttpUtil.doPost("https://api.app-backend.example/manageApi/tip-offs/getCauseList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ReportReasonBean reportReasonBean = HttpUtil.parseData(s, ReportReasonBean.class);
                        mView.reportReasonSuccess(reportReasonBean);
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                // Like success, this failure callback reaches the view through runOnUiThread.
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportReasonFail(s);
                    }
                });
            }
        });
    }

    @Override
    public void uploadFile(String tag, int type, int index2, String filePath, String folder, int index) {
        // The compressed copy is what gets uploaded, while the width and height are read from the
        // original file at filePath.
        String resultFile = IOUtil.compressImage(filePath);
        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(filePath);

        JsonObject jsonObject = new JsonObject();
        // Both dimensions are added as strings rather than numbers, e.g. a width of 1080 is sent
        // as "1080".
        jsonObject.addProperty("w", "" + marxWH.width);
        jsonObject.addProperty("h", "" + marxWH.height);
        jsonObject.addProperty("folder", folder);
        HttpUtil.doUploadFile("https://api.app-backend.example/uploadApi/files/uploadFile", jsonObject.toString(), resultFile, new UploadCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileResponse uploadFileResponse = JsonUtil.getBean(s, UploadFileResponse.class);

                        // Deletes the sevenle directory under the activity's available file path
                        // after the reply is parsed. The failure path does the same, so the
                        // directory is cleared however the upload ends.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                + "/sevenle");

                        // index is handed back with the uploaded data, so the view can tell which
                        // of its pending uploads has finished.
                        mView.uploadFileSuccess(uploadFileResponse.data, index);
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                + "/sevenle");

                        mView.uploadFileFail(s);
                    }
                });
            }
        });
    }

    @Override
    public void reportCommit(String tag, ReportInfoWriteBean reportReasonBean) {
        // The whole ReportInfoWriteBean is serialized as the body. Success carries no data, and
        // failure passes the server's message to reportCommitFail.
        String json = JsonUtil.getJson(reportReasonBean);
        HttpUtil.doPost("https://api.app-backend.example/manageApi/tip-offs/report", json, new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportCommitSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                // As in reportReason, this failure reaches the view on the UI thread.
                if (mView != null && mView.getActivity() != null)
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.reportCommitFail(s);
                    }
                });
            }
        });
    }
}
