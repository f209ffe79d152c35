/*
 * Backs a user profile screen: it works out which user to show from the launching intent. In
 * onCreate it records a visit, unless the profile is the signed-in user's own, and then fetches
 * that user's details. One target id, mUserId, is shared by every request here: the profile
 * lookup, the visitor record, the makeFriend requests from addFriend and makeFriend, and the
 * unFriend request from deleteFriend. Each of these requests sends UserCache.userId as the acting
 * user. Each callback that touches the screen first checks that the view and its activity exist,
 * then switches to the UI thread before updating the view or showing a toast.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.mine.view.IViewUserInfoNew;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.AddVisitorRecordWriteBean;
import com.ralrorex.dingding.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLDecoder;

import org.json.JSONObject;

public class UserInfoNewPresenter extends ProgressPresenter<IViewUserInfoNew> {

    /**
     * Target user's id as a string. It stays null when the intent has neither a data string nor a
     * USER_ID extra, or when parsing fails, and onCreate then sends no requests.
     */
    private String mUserId;

    public UserInfoNewPresenter(AppCompatActivity act, IViewUserInfoNew view) {
        super(act, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // A data string takes priority over extras: when one is present, the id is parsed only
        // from it and any USER_ID extra is ignored.
        String data = intent.getDataString();
        if (!TextUtils.isEmpty(data)) {
            try {
                // The data string is URL-decoded first so the JSON after parameters= reads as
                // plain braces and quotes; for example, a decoded string ending in
                // parameters={"userId":42} yields mUserId "42".
                String content = URLDecoder.decode(data, "UTF-8");
                // Element 1 of the split is the text after parameters=. If the marker is absent,
                // index 1 is out of bounds, and that lands in the catch block, as do malformed
                // JSON and a missing or non-numeric userId.
                String parameters = content.split("parameters=")[1];
                JSONObject jsonObject = new JSONObject(parameters);
                mUserId = String.valueOf(jsonObject.getInt("userId"));
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure shows a bad-parameters toast and closes the screen, and
                // mUserId stays null.
                ToastUtil.show("参数有误");
                getView().getActivity_().finish();
            }
        } else {
            if (intent != null)
                if (intent.getExtras() != null)
                    mUserId = intent.getExtras().getString("USER_ID");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // Without a target id there is nothing to request. A visit to one's own profile is not
        // recorded as a visitor record.
        if (mUserId == null) {
            return;
        }
        // Both ids are compared as strings, so a target of "42" matches a cached id of 42 and no
        // visitor record is sent.
        if (!mUserId.equals(String.valueOf(UserCache.userId))){

            AddVisitorRecordWriteBean wiittenBean = new AddVisitorRecordWriteBean();
            wiittenBean.setToUserId(mUserId);
            wiittenBean.setUserId(UserCache.userId+"");

            addVisitorRecord(wiittenBean);
        }
        // The profile is fetched for every non-null id, one's own included.
        getStranger();
    }

    public void getStranger() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", mUserId);
        HttpUtil.doPost("https://api.example/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The raw result is parsed on the UI thread, and only its data
                                // part is handed to the view.
                                StrangerResponse bean = JsonUtil.getBean(result,StrangerResponse.class);
                                getView().successPersionStranger(bean.getData());

                            }
                        });


            }

            @Override
            public void onFailure(int code,final String message) {
                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failure code 1024 switches the view to its default empty state
                                // instead of showing the server message; every other code only
                                // shows the message as a toast.
                                if (code == 1024){
                                    getView().showDefaultEmpty();
                                }else {
                                    ToastUtil.show(message);
                                }
                            }
                        });


            }
        });
    }

    //添加访客记录
    private void addVisitorRecord(AddVisitorRecordWriteBean body){
        // The visit is recorded fire-and-forget: both callbacks are empty, so neither outcome ever
        // reaches the view.
        HttpUtil.doPost("https://api.example/userApi/visitor/save", JsonUtil.getJson(body), new BaseCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    /**
     * id is a view id from the caller and is passed back unchanged to addFriendSuccess on both the
     * success and the failure path.
     */
    public void addFriend(final int id) {
        AddFriendWriteBean body = new AddFriendWriteBean();
        body.setFriendId(mUserId);
        body.setUserId(UserCache.userId+"");
        body.setType(1);
        HttpUtil.doPost("https://api.example/userApi/friend/makeFriend", JsonUtil.getJson(body), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {

                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A request started from tv_bottom_left gets no success toast; any
                                // other id gets one.
                                if (id != R.id.tv_bottom_left) {
                                    ToastUtil.show("添加成功");
                                }
                                getView().addFriendSuccess(id);

                            }
                        });
            }

            @Override
            public void onFailure(int code, String error) {
                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                getView().addFriendSuccess(id);
                            }
                        });
            }
        });
    }


    /**
     * Sends the same makeFriend body as addFriend (friend id, user id, type 1) but reports through
     * makeFriendSuccess and hides the progress on both outcomes.
     */
    public void makeFriend() {

        AddFriendWriteBean body = new AddFriendWriteBean();
        body.setFriendId(mUserId);
        body.setUserId(UserCache.userId+"");
        body.setType(1);
        HttpUtil.doPost("https://api.example/userApi/friend/makeFriend", JsonUtil.getJson(body), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {

                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("关注成功");

                                getView().makeFriendSuccess();
                            }
                        });
            }

            @Override
            public void onFailure(int code, final String error) {
                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(error);
                                // Failure code 1060 still shows the server message, then is
                                // handled like a success, so the view updates as if the request
                                // went through.
                                if (code == 1060){
                                    getView().makeFriendSuccess();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Unlike the two makeFriend requests, this body carries no type; only the friend and user ids
     * go to unFriend.
     */
    public void deleteFriend() {
        AddFriendWriteBean body = new AddFriendWriteBean();
        body.setFriendId(mUserId);
        body.setUserId(UserCache.userId+"");

        HttpUtil.doPost("https://api.example/userApi/friend/unFriend", JsonUtil.getJson(body), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {

                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("取消关注成功");

                                getView().deleteFriendSuccess();
                            }
                        });
            }

            @Override
            public void onFailure(int code,final String error) {
                if (getView() != null)
                    if (getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                // On failure the view is left as it was, apart from hiding the
                                // progress and showing the error as a toast.
                                ToastUtil.show(error);
                            }
                        });
            }
        });

    }

    /**
     * No work on resume or start; the profile loads once, from onCreate.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }
}
