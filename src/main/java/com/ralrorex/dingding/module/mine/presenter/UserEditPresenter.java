/*
 * Handles the profile screen's server work: fetching base user info, submitting profile updates,
 * uploading images, and querying skillStatus before showModyDialog is shown with the chosen sex.
 * Image uploads first compress the file at file_path with IOUtil.compressImage. They send the
 * compressed file together with a JSON description holding width, height and target folder. Each
 * callback moves to the UI thread with runOnUiThread before calling the view. The upload callbacks
 * also delete the "/sevenle" directory, and in two variants "/chico", before reporting, on success
 * and failure alike. One view, set at construction, serves all requests.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.os.Environment;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.main.MarxWH;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.module.mine.contract.UserEditContract;
import com.ralrorex.dingding.network.bean.user.UploadFileResponse;
import com.ralrorex.dingding.network.bean.user.UserInfoModifyResponse;
import com.ralrorex.dingding.network.bean.user.UserSexLeftResponse;
import com.ralrorex.dingding.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

public class UserEditPresenter implements UserEditContract.Presenter {

    /**
     * Set only by the constructor. Most callbacks test it for null, while the success paths of
     * userInfoModify and checkSexLeft rely on a surrounding try/catch instead.
     */
    private UserEditContract.View mView;

    public UserEditPresenter(UserEditContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getBaseUserInfo(String token, String userId) {
        // userId must parse as a decimal int, or NumberFormatException is thrown before the
        // request is made; it is sent as a JSON number.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));

        HttpUtil.doPost("https://app-server.example/userApi/user/getBase", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is parsed with HttpUtil.parseData and read through
                        // getDataBean(), while the upload replies use JsonUtil.getBean and read
                        // the public data field.
                        HttpResponseUserBase bean = HttpUtil.parseData(result, HttpResponseUserBase.class);
                        mView.getBaseUserInfoSuccess(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.getBaseUserInfoFail(result);
                    }
                });
            }
        });
    }

    public void userInfoModify(String json) {
        // This outer catch covers only exceptions thrown while starting the request; the callbacks
        // run later and have their own handling.
        try {
            HttpUtil.doPost("https://app-server.example/userApi/user/updateBase", json, new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    // There is no null check on this path. If mView or its activity is null, the
                    // NullPointerException is caught and printed, and the view gets no reply. The
                    // catch does not cover the parsing inside run(), which executes later on the
                    // UI thread.
                    try {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoModifyResponse response = HttpUtil.parseData(result, UserInfoModifyResponse.class);
                                mView.userInfoModifySuccess(response.getData());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final int errorCode, final String message) {
                    // Nothing to report once mView or the activity is gone.
                    if (mView == null || mView.getActivity() == null) {
                        return;
                    }
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure path hides the loading indicator before showing the
                            // message; the success path here does not call hideLoading.
                            mView.hideLoading();
                            mView.userInfoModifyFail(message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's w and h are sent as given but as strings, since w + "" turns w=300 into
     * "w":"300" in the description JSON rather than a number.
     */
    @Override
    public void uploadFile(String token, int w, int h, String file_path, String folder, int type) {
        // What gets uploaded is the compressed file returned here, not the original at file_path.
        String file = IOUtil.compressImage(file_path);

        JsonObject object = new JsonObject();
        object.addProperty("w", w + "");
        object.addProperty("h", h + "");
        object.addProperty("folder", folder);

        HttpUtil.doUploadFile("https://app-server.example/uploadApi/files/uploadFile", object.toString(), file,
                new UploadCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 实体类解析
                                UploadFileResponse bean = JsonUtil.getBean(result,
                                        UploadFileResponse.class);
                                // Cleanup runs before the view is notified, on both success and
                                // failure, so the directories are deleted however the upload ends.
                                // This variant removes "/chico" under the external storage root,
                                // whereas the fileTime variant removes it under the app's
                                // available file path.
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                        + "/sevenle");
                                FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                                // type is captured by the callback and echoed back unchanged with
                                // the uploaded file data.
                                mView.uploadFileSuccess(bean.data, type);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, final String message) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                        + "/sevenle");
                                FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                                mView.uploadFileFail(message);
                            }
                        });
                    }
                }
        );
    }

    /**
     * An overload that differs by its last argument: a String fileTime instead of an int type,
     * echoed back through uploadFileSuccess(data, fileTime).
     */
    public void uploadFile(String token, int w, int h, String file_path, String folder, String fileTime) {
        String file = IOUtil.compressImage(file_path);
        // The width and height sent come from IOUtil.getImageOutMarx_W_H applied to the original
        // file_path, so the w and h arguments do not reach the request.
        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(file_path);

        JsonObject object = new JsonObject();
        object.addProperty("w", marxWH.width + "");
        object.addProperty("h", marxWH.height + "");
        object.addProperty("folder", folder);

        HttpUtil.doUploadFile("https://app-server.example/uploadApi/files/uploadFile", object.toString(), file,
                new UploadCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 实体类解析
                                UploadFileResponse bean = JsonUtil.getBean(result,
                                        UploadFileResponse.class);
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                        + "/sevenle");
                                // Both directories are cleared under the app's available file path
                                // here, on success as well as failure.
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                        + "/chico");
                                mView.uploadFileSuccess(bean.data, fileTime);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, final String message) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                        + "/sevenle");
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity())
                                        + "/chico");
                                mView.uploadFileFail(message);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Sends the same request as the int-type upload, but only "/sevenle" is removed afterwards,
     * and success reports -1 in place of a type, as uploadFileSuccess(data, -1).
     */
    public void uploadFileHead(String token, int w, int h, String file_path, String folder) {
        String file = IOUtil.compressImage(file_path);

        JsonObject object = new JsonObject();
        object.addProperty("w", w + "");
        object.addProperty("h", h + "");
        object.addProperty("folder", folder);

        HttpUtil.doUploadFile("https://app-server.example/uploadApi/files/uploadFile", object.toString(), file,
                new UploadCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 实体类解析
                                UploadFileResponse bean = JsonUtil.getBean(result,
                                        UploadFileResponse.class);
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                                mView.uploadFileSuccess(bean.data, -1);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, final String message) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }

                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                                mView.uploadFileFail(message);
                            }
                        });
                    }
                }
        );
    }

    /**
     * choiceSex is not sent to the server; the callback keeps it and passes it with the
     * skillStatus data to showModyDialog.
     */
    public void checkSexLeft(final int choiceSex) {
        try {
            JsonObject jsonObject = new JsonObject();
            // The user id is read from UserCache rather than passed in, so it must already be
            // cached before this call.
            jsonObject.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://app-server.example/userApi/user/skillStatus", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    // This uses the same try/catch pattern as userInfoModify: with a null view or
                    // activity, the only effect is a printed stack trace.
                    try {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserSexLeftResponse response = HttpUtil.parseData(result, UserSexLeftResponse.class);
                                mView.showModyDialog(response.getData(), choiceSex);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failure goes through the profile-update route, hideLoading then
                // userInfoModifyFail(message), so the view receives the same call whichever of the
                // two requests failed.
                @Override
                public void onFailure(final int errorCode, final String message) {
                    if (mView == null || mView.getActivity() == null) {
                        return;
                    }
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            mView.userInfoModifyFail(message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
