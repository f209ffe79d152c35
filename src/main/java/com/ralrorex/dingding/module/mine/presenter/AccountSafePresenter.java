/*
 * Presenter for the account-security screen: it queries and creates account bindings through the
 * app's user API and runs the two WeChat OAuth steps. The first WeChat step exchanges an
 * authorization code for a token. The second uses that token and the openid to fetch the user
 * profile. Every call is asynchronous through HttpUtil. Each callback posts its work to the view's
 * activity with runOnUiThread before touching the view. When the view or its activity is null, the
 * result is dropped without any notice.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.mine.contract.AccountSafeContract;
import com.ralrorex.dingding.network.bean.AccountBindWriteBean;
import com.ralrorex.dingding.network.bean.WeChatInfoBean;
import com.ralrorex.dingding.network.bean.WeChatUserBean;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class AccountSafePresenter implements AccountSafeContract.Presenter {

    /**
     * View that receives every result. It is set once in the constructor and never cleared here,
     * so each callback checks it and its activity for null before use.
     */
    private AccountSafeContract.View mView;

    public AccountSafePresenter(AccountSafeContract.View view) {
        mView = view;
    }

    /**
     * 查询账号绑定列表
     */
    @Override
    public void bindList(String uid, String token) {
        // The body holds a single field, the logged-in user id read from UserCache.
        JsonObject data = new JsonObject();
        data.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/account/bindList", data.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String body) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // parseData maps the raw body into BindListResponse, and only its
                                // data part is handed to bindListSuccess.
                                BindListResponse response = HttpUtil.parseData(body, BindListResponse.class);
                                mView.bindListSuccess(response.getData());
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
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 绑定账号
     */
    @Override
    public void accountBind(String uid, AccountBindWriteBean accountBindWriteBean) {
        // The caller's bean is serialized whole as the request body. Success carries no parsed
        // data; the view is only told that the bind succeeded.
        HttpUtil.doPost("https://api.app.example/userApi/account/bind", JsonUtil.getJson(accountBindWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.accountBindSuccess();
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
                                mView.accountBindFail(message);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 通过授权码获取微信access_token
     *
     * @param appId
     * @param secret
     * @param code
     */
    @Override
    public void getWeChatInfo(String appId, String secret, String code) {
        // Standard WeChat OAuth code exchange. appId, secret and code are concatenated into the
        // query string exactly as given, with grant_type fixed to authorization_code.
        HttpUtil.doGet("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&code=" + code + "&grant_type=authorization_code", new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The body is mapped with JsonUtil.getBean and a cast, rather than
                                // HttpUtil.parseData as used for the app's own endpoints. The bean
                                // goes to the view without further checks.
                                WeChatInfoBean bean = (WeChatInfoBean) JsonUtil.getBean(result, WeChatInfoBean.class);
                                mView.getWeChatInfoSuccess(bean);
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
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 获取微信用户信息
     *
     * @param access_token
     * @param openid
     */
    @Override
    public void getWeChatUserInfo(String access_token, String openid) {
        // Second OAuth step: the access_token and openid from the code exchange are put into the
        // query string to fetch the WeChat user's profile.
        HttpUtil.doGet("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid, new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Mapped the same way as the token response, through
                                // JsonUtil.getBean and a cast to WeChatUserBean.
                                WeChatUserBean bean = (WeChatUserBean) JsonUtil.getBean(result, WeChatUserBean.class);
                                mView.getWeChatUserInfoSuccess(bean);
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
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            }
        });
    }

}
