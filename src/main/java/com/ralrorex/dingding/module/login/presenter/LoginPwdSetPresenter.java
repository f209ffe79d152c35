/*
 * Sets, recovers and changes either the login password or the operation code (opCode), chosen by
 * the "type" extra read from the launching Intent. pwdSet picks one of four endpoints from that
 * field and its own type argument, updatePwd picks between two, and getBaseUserInfo loads basic
 * user data for the view. Every request is a JSON POST whose callbacks hop onto the activity's UI
 * thread and hide progress. They then report to the view, toast, or finish the activity, sometimes
 * after posting FinishLoginViewEvent on EventBus. Responses are discarded once the view or its
 * activity is gone.
 */
package com.ralrorex.dingding.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.FinishLoginViewEvent;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.module.login.view.IViewLoginPwdSet;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置登录密码
 */
public class LoginPwdSetPresenter extends ProgressPresenter<IViewLoginPwdSet> {

    /**
     * Mode from the Intent extra "type", default 0. A value of 0 selects the login-password
     * endpoints and body fields; any other value selects the opCode ones. pwdSet and updatePwd
     * read it, so doGetArgsFromIntent must have run before they are called. pwdSet's parameter of
     * the same name hides it inside that method.
     */
    public int type;

    public LoginPwdSetPresenter(AppCompatActivity context, IViewLoginPwdSet view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // A missing extra leaves the field at 0, which is password mode.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * The type parameter hides the field, so the field is reached as this.type here and as
     * LoginPwdSetPresenter.this.type in the callback. Trace for field 0: type 1 or 3 posts to
     * pwd/set, and 2, 4 or any other value posts to pwd/find. For a non-zero field the url is
     * replaced: type 4 goes to opCode/find and every other value to opCode/set.
     */
    public void pwdSet(final int type, String userId, String phone, String pwd) {
        JsonObject param = new JsonObject();
        String url = "/userApi/account/pwd/find";
        switch (type) {
            case 1:
            case 3:
                url = "/userApi/account/pwd/set";
                break;
        }
        // In password mode, type 4 identifies the user by the cached id and other types by phone.
        // A non-empty userId argument then replaces any userId member already added, because
        // JsonObject.addProperty overwrites by key. For example, type 4 with userId "12" ends with
        // "userId":"12" as a string rather than the cached number.
        if (this.type == 0) {
            if (4 == type) {
                param.addProperty("userId", UserCache.userId);
            } else {
                param.addProperty("phone", phone);
            }
            if (!TextUtils.isEmpty(userId)) {
                param.addProperty("userId", userId);
            }
            param.addProperty("enterPassword", pwd);
        } else {
            if (4 == type) {
                url = "/userApi/account/opCode/find";
            } else {
                url = "/userApi/account/opCode/set";
            }
            // OpCode mode ignores the phone and userId arguments and always sends the cached user
            // id with the new code.
            param.addProperty("enterOpCode", pwd);
            param.addProperty("userId", UserCache.userId);
        }
        HttpUtil.doPost("https://api.app.example" + url, param.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Reads the field when the response is handled, while type here is the
                            // argument captured from the call.
                            if (LoginPwdSetPresenter.this.type == 0) {
                                // In password mode the outcome depends on type. Type 1 toasts and
                                // goes to the main screen without finishing. Types 2 to 4 post
                                // FinishLoginViewEvent and finish this activity, with 3 and 4
                                // using a different toast. Any other value only hides progress.
                                switch (type) {
                                    case 1:
                                        ToastUtil.show("设置成功");
                                        getView().jumpToMain();
                                        break;
                                    case 2:
                                        ToastUtil.show("设置成功");
                                        // 关闭登录界面
                                        EventBus.getDefault().post(new FinishLoginViewEvent());
                                        getView().getActivity_().finish();
                                        break;
                                    case 3:
                                    case 4:
                                        ToastUtil.show("操作成功");
                                        EventBus.getDefault().post(new FinishLoginViewEvent());
                                        getView().getActivity_().finish();
                                        break;
                                }
                            } else {
                                // Any opCode success toasts, posts the event and finishes,
                                // whatever the type argument was.
                                ToastUtil.show("设置成功");
                                EventBus.getDefault().post(new FinishLoginViewEvent());
                                getView().getActivity_().finish();
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Failures only toast the server message; the activity stays open so
                            // the user can retry.
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * userId must be a decimal int string. Otherwise Integer.parseInt throws NumberFormatException
     * on the caller's thread, null included, before any request is made.
     */
    public void getBaseUserInfo(String userName, String userId) {
        JsonObject requestJsonObj = new JsonObject();
        requestJsonObj.addProperty("userId", Integer.parseInt(userId));
        // Uses BaseCallback rather than BaseStringCallback, so a failure arrives as a message with
        // no code.
        HttpUtil.doPost("https://api.app.example" + "/userApi/user/getBase", requestJsonObj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            HttpResponseUserBase responseUserBase = HttpUtil.parseData(result, HttpResponseUserBase.class);
                            // Only the data bean of the parsed response is passed to the view.
                            getView().getBaseUserInfoSuccess(responseUserBase.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    // 修改密码
    public void updatePwd(String nowPwd, String newPwd) {
        // The field selects the endpoint: 0 sends enterPassword and nowPassword to pwd/upd, and a
        // non-zero value sends enterOpCode and nowOpCode to OpCode/upd. Both bodies carry the
        // cached user id.
        String url = "/userApi/account/pwd/upd";
        JsonObject param = new JsonObject();
        param.addProperty("userId", UserCache.userId);
        if (type != 0) {
            url = "/userApi/account/OpCode/upd";
            param.addProperty("enterOpCode", newPwd);
            param.addProperty("nowOpCode", nowPwd);
        } else {
            param.addProperty("enterPassword", newPwd);
            param.addProperty("nowPassword", nowPwd);
        }

        HttpUtil.doPost("https://api.app.example" + url, param.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show("修改成功");
                            // On success only this activity is finished, and unlike pwdSet no
                            // FinishLoginViewEvent is posted.
                            getView().getActivity_().finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
