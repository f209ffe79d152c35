/*
 * Backs the registration-profile screen: it posts the registration form, uploads a compressed
 * picture together with its width, height and target folder, and fetches the user's base profile,
 * reporting each result to the view. Each request runs asynchronously through HttpUtil, and each
 * callback first checks that the view and its activity still exist. The upload and profile
 * callbacks post their work to the UI thread, while the registration callbacks parse and call the
 * view directly inside the callback.
 */
package com.ralrorex.dingding.module.login.presenter;

import android.os.Environment;

import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.module.login.contract.RegisterInfoContract;
import com.ralrorex.dingding.network.bean.RegisterInfoWriteBean;
import com.ralrorex.dingding.network.bean.login.BaseUserInfoResponse;
import com.ralrorex.dingding.network.bean.login.RegisterUserInfoResponse;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

public class RegisterInfoPresenter implements RegisterInfoContract.Presenter {

    /**
     * Assigned only in the constructor; the callbacks read it at the moment the response arrives.
     */
    private RegisterInfoContract.View mView;

    public RegisterInfoPresenter(RegisterInfoContract.View view) {
        mView = view;
    }

    @Override
    public void registerInfo(RegisterInfoWriteBean bean) {

        HttpUtil.doPost("https://api.service.example/userApi/account/regist", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {


                        // The response is parsed in the callback itself and only its data payload
                        // is handed to the view.
                        RegisterUserInfoResponse response = HttpUtil.parseData(result, RegisterUserInfoResponse.class);
                        mView.registerInfoSuccess(response.getData());

                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.registerInfoFail(message);
                    }
                }
            }
        });
    }


    @Override
    public void uploadFile(String tag, int type, int index, String filePath, String folder) {
        // 压缩照片
        String outFilePath = IOUtil.compressImage(filePath);
        // Width and height come from IOUtil for the original filePath, while the file actually
        // uploaded is outFilePath; both are sent as strings, so a 1080 by 1920 result gives
        // {"w":"1080","h":"1920","folder":...}.
        MarxWH mdl = IOUtil.getImageOutMarx_W_H(filePath);
        JsonObject obj = new JsonObject();
        obj.addProperty("w", mdl.width + "");
        obj.addProperty("h", mdl.height + "");
        obj.addProperty("folder", folder);
        // The JSON metadata string and the compressed file go out together in a single upload
        // call.
        HttpUtil.doUploadFile("https://api.service.example/uploadApi/files/uploadFile", obj.toString(), outFilePath, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply is parsed with JsonUtil.getBean, and only its data
                                // field is passed to the view.
                                UploadFileResponse bean = JsonUtil.getBean(result, UploadFileResponse.class);
                                // The same two directories are deleted on success and on failure,
                                // so this cleanup runs whichever way the upload ends and always
                                // before the view is notified.
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                                FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                                mView.uploadFileSuccess(bean.data);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                                FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                                mView.uploadFileFail(message);
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public void getBaseUserInfo(String token, String userId) {

        JsonObject object = new JsonObject();
        // Here userId is added as a JSON string without parsing, for example {"userId":"42"}, so
        // any text is sent as given.
        object.addProperty("userId", userId);
        // BaseCallback's failure hook carries only a message, which is forwarded to the view
        // unchanged.
        HttpUtil.doPost("https://api.service.example/userApi/user/getBase", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The reply is parsed as BaseUserInfoResponse and only its data
                                // payload reaches the view.
                                BaseUserInfoResponse response = HttpUtil.parseData(result, BaseUserInfoResponse.class);

                                mView.getBaseUserInfoSuccess(response.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(final String message) {

                if (mView != null) {
                    if (mView.getActivity() != null) {

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mView.getBaseUserInfoFail(message);
                            }
                        });
                    }
                }
            }
        });
    }

}
