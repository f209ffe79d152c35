/*
 * Sends the sign-in requests (detail fetch, day sign, back sign, continuous-award claim, gold
 * claim) to the server and relays each outcome to the view. Every method posts a JSON body through
 * HttpUtil.doPost with a callback. That callback first drops the reply if there is no view or no
 * activity, then uses runOnUiThread before touching the view. Replies that carry data are parsed
 * into a response bean, and its getData() goes to the matching success method. Every failure
 * passes only the server message to the paired fail method. One view, fixed at construction, is
 * shared by all callbacks.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.module.mine.contract.SignInContract;
import com.ralrorex.dingding.network.bean.BackSignWriteBean;
import com.ralrorex.dingding.network.bean.ContinuousAwardWriteBean;
import com.ralrorex.dingding.network.bean.SignGetGoldWriteBean;
import com.ralrorex.dingding.network.bean.SignWriteBean;
import com.ralrorex.dingding.network.bean.user.BackSignResponse;
import com.ralrorex.dingding.network.bean.user.SignInfoDetailResponse;
import com.ralrorex.dingding.network.bean.user.SignResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class SignInPresenter implements SignInContract.Presenter {

    /**
     * Set only by the constructor; the null checks in every callback cover a presenter that was
     * built with a null view.
     */
    private SignInContract.View mView = null;

    public SignInPresenter(SignInContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void signInDetail(String token, String userId) {
        // The body is built by hand rather than from a bean, and userId goes out as a JSON number,
        // so "42" becomes {"userId":42}. If userId is null or not a decimal integer such as "abc",
        // Integer.parseInt throws NumberFormatException before any request is sent.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));

        HttpUtil.doPost("https://app-server.example/userApi/task/sign/detail", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String body) {
                // This check runs on the callback's thread before anything is posted; without it
                // getActivity() or runOnUiThread would be called on a null reference.
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                // runOnUiThread queues the Runnable on the main thread, or runs it at once if
                // already there, so the view is only updated from the UI thread whatever thread
                // delivers the callback.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 实体类解析
                        SignInfoDetailResponse signInfoDetailResponse = HttpUtil.parseData(body,
                                SignInfoDetailResponse.class);
                        // Only the data part of the parsed response reaches the view, not the
                        // surrounding envelope.
                        mView.signInDetailSuccess(signInfoDetailResponse.getData());
                    }
                });
            }

            // errorCode is discarded here and in the other failure callbacks; the view receives
            // only the message text.
            @Override
            public void onFailure(int errorCode, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }

                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.signInDetailFail(message);
                    }
                });
            }
        });
    }

    /**
     * type is not sent to the server. The callback captures it and hands it back unchanged with
     * the result, so calling with type 2 ends in daySignSuccess(data, 2).
     */
    @Override
    public void daySign(String token, SignWriteBean signWriteBean, final int type) {
        // The body is the bean serialised by JsonUtil.getJson, so the request fields are whatever
        // SignWriteBean holds.
        HttpUtil.doPost("https://app-server.example/userApi/task/sign/daySign", JsonUtil.getJson(signWriteBean),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(final String body) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 实体类解析
                                SignResponse bean = HttpUtil.parseData(body, SignResponse.class);
                                mView.daySignSuccess(bean.getData(), type);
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
                                mView.daySignFail(message);
                            }
                        });
                    }
                }
        );
    }

    /**
     * time works like daySign's type: the argument is not added to the request and only travels to
     * backSignSuccess alongside the parsed data.
     */
    @Override
    public void backSign(String token, BackSignWriteBean backSignWriteBean, final String time) {
        HttpUtil.doPost("https://app-server.example/userApi/task/sign/toBackSign", JsonUtil.getJson(backSignWriteBean),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(final String body) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // 实体类解析
                                BackSignResponse bean = HttpUtil.parseData(body, BackSignResponse.class);
                                mView.backSignSuccess(bean.getData(), time);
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
                                mView.backSignFail(message);
                            }
                        });
                    }
                });
    }

    /**
     * The reply body is never parsed here: any reply that reaches onSuccess is reported as
     * continuousAwardSuccess() with no data.
     */
    @Override
    public void continuousAward(String token, ContinuousAwardWriteBean continuousAwardWriteBean) {
        HttpUtil.doPost("https://app-server.example/userApi/task/sign/toGet", JsonUtil.getJson(continuousAwardWriteBean),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.continuousAwardSuccess();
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
                                mView.continuousAwardFail(message);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Same shape as continuousAward: the request body comes from the serialised bean, and success
     * gives the view no data.
     */
    @Override
    public void signGetGold(String token, SignGetGoldWriteBean signGetGoldWriteBean) {
        HttpUtil.doPost("https://app-server.example/userApi/task/sign/toGetGold", JsonUtil.getJson(signGetGoldWriteBean),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (mView == null || mView.getActivity() == null) {
                            return;
                        }
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.signGetGoldSuccess();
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
                                mView.signGetGoldFail(message);
                            }
                        });
                    }
                }
        );
    }
}
