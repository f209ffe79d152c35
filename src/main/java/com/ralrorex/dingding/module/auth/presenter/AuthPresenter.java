/*
 * Drives identity verification for an AuthContract.View. sendAuth posts an id-card request, and
 * authInit starts a certification and passes the returned certify id and URL to the view.
 * getAuthResult queries a certification by id and, if it passed, calls getAuthState to reload the
 * account bind list. View updates are posted to the activity's UI thread. The callbacks of
 * sendAuth, getAuthState and getAuthResult first return when the view or its activity is gone. The
 * user id is read from SharedPreferenceUtil under "user_id" and sent as a string.
 */
package com.ralrorex.dingding.module.auth.presenter;

import android.os.Handler;

import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseCertifyInfo;
import com.ralrorex.dingding.module.auth.contract.AuthContract;
import com.ralrorex.dingding.network.bean.AuthRequest;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

/**
 * 身份验证
 */
public class AuthPresenter implements AuthContract.Presenter {
    private AuthContract.View mView;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the presenter. getAuthResult's delayed query starts on that thread.
     */
    Handler mHandler = new Handler();

    public AuthPresenter(AuthContract.View view) {
        mView = view;
    }

    @Override
    public void sendAuth(AuthRequest body) {
        // The whole AuthRequest is serialized as the body, so the fields sent are exactly those of
        // the request object.
        String json = JsonUtil.getJson(body);
        HttpUtil.doPost("https://api.app.example/userApi/card/idCard", json, new BaseStringCallback() {
            @Override
            public void onSuccess(String data) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // sendAuth hides its indicator through hideLoad, whereas authInit and
                        // getAuthResult use hideLoading. Success then finishes the activity.
                        mView.hideLoad();
                        ToastUtil.show("认证成功");
                        mView.getActivity().finish();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        ToastUtil.show(msg);
                    }
                });

            }
        });
    }

    /**
     * 获取认证状态
     */
    public void getAuthState() {
        JsonObject jsonObject = new JsonObject();
        String userId = SharedPreferenceUtil.getString("user_id");
        jsonObject.addProperty("userId", userId);
        String json = jsonObject.toString();
        // This posts to the bindList endpoint and passes the parsed data to bindListSuccess, so
        // the "state" loaded is the bind list.
        HttpUtil.doPost("https://api.app.example/userApi/account/bindList", json, new BaseStringCallback() {
            @Override
            public void onSuccess(String data) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BindListResponse bindListResponse = HttpUtil.parseData(data, BindListResponse.class);
                        mView.bindListSuccess(bindListResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });

            }
        });
    }

    /**
     * 初始化认证信息
     *
     * @param bizCode   业务代码
     * @param returnUrl 认证完跳转返回地址
     */
    public void authInit(String bizCode, String returnUrl, String idNo, String realName) {

        JsonObject bean = new JsonObject();
        String userId = SharedPreferenceUtil.getString("user_id");
        bean.addProperty("userId", userId);
        bean.addProperty("idNo", idNo);//身份证号码
        bean.addProperty("realName", realName);//名字
        // bizCode and returnUrl are sent exactly as the caller gives them, next to the stored user
        // id, idNo and realName.
        bean.addProperty("bizCode", bizCode);
        bean.addProperty("returnUrl", returnUrl);//返回地址

        HttpUtil.doPost("https://api.app.example/userApi/aliCertify/init", bean.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCertifyInfo httpResponseCertifyInfo
                                = HttpUtil.parseData(data, HttpResponseCertifyInfo.class);
                        // The certifyId and certifyUrl from the response's data bean go to
                        // doVertify, which starts verification. Loading is not hidden on this
                        // path, only on failure.
                        mView.doVertify(httpResponseCertifyInfo.getDataBean().certifyId,
                                httpResponseCertifyInfo.getDataBean().certifyUrl);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil.show(msg);
                    }
                });

            }
        });
    }

    /**
     * 查询认证结果
     *
     * @param certifyId 初始化认证时返回的id
     */
    public void getAuthResult(final String certifyId) {
        // The query waits 500 ms on mHandler, so the body is built and the stored certifyId
        // cleared only when the delay ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                String userId = SharedPreferenceUtil.getString("user_id");
                jsonObject.addProperty("userId", userId);
                jsonObject.addProperty("certifyId", certifyId);
                // Writes null under "certifyId" in shared preferences before the request, so the
                // stored id is cleared even if the query then fails.
                SharedPreferenceUtil.saveString("certifyId", null);
                HttpUtil.doPost("https://api.app.example/userApi/aliCertify/result", jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoading();
                                HttpResponseCertifyInfo httpResponseCertifyInfo
                                        = HttpUtil.parseData(data, HttpResponseCertifyInfo.class);
                                // certifyResult decides the outcome. True shows success and
                                // reloads the bind list through getAuthState, while false only
                                // shows a failure toast. Loading was already hidden in both cases.
                                if (httpResponseCertifyInfo.getDataBean().certifyResult) {
                                    ToastUtil.show("认证成功");
                                    getAuthState();
                                } else {
                                    ToastUtil.show("认证失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoading();
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });
            }
        }, 500);
    }
}
