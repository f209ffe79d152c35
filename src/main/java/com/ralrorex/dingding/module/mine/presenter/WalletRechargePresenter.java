/*
 * Backs the wallet recharge screen. onCreate starts three independent requests: the product list,
 * the user's base info through UserBaseInfoLoader, and the allowed payment types. Their responses
 * can arrive in any order, and each one fills only its own part of the IViewWalletRecharge view.
 * Parsed replies are checked for null before they reach the view, so an empty or unparseable reply
 * is ignored, while failures show the server message as a toast.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseRechargePlay;
import com.ralrorex.dingding.model.loader.UserBaseInfoLoader;
import com.ralrorex.dingding.module.mine.view.IViewWalletRecharge;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.CategoryDetailWriteBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class WalletRechargePresenter extends ProgressPresenter<IViewWalletRecharge> {

    public WalletRechargePresenter(AppCompatActivity activity, IViewWalletRecharge view) {
        super(activity, view);
    }

    /**
     * Stored user id read in onCreate; the request methods below read SharedPreferences again
     * instead of using this field.
     */
    String mUserId;

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        mUserId = SharedPreferenceUtil.getString("user_id");

        // None of the three calls waits for another, so a failure in one does not stop the other
        // two from filling their parts of the screen.
        rechargeList();
        getUserInfo();
        rechargeType();
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The request JSON is put in the Bundle under "data" for UserBaseInfoLoader.
        // R.id.dialog_user is the loader id, and restartLoader makes a repeated call start a fresh
        // load instead of reusing an earlier one.
        Bundle bundle = new Bundle();
        JsonObject args = new JsonObject();
        args.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        bundle.putString("data", args.toString());
        restartLoader(R.id.dialog_user, bundle, new UserBaseInfoLoader(getContext(), this));
    }

    public void rechargeType() {
        JsonObject args = new JsonObject();
        args.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://app.example/orderApi/product/trade-pay-type", args.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is parsed with JsonUtil.getBean, and the view is updated only
                        // when both the reply and its data are non-null, so a missing payload
                        // leaves the payment types unchanged.
                        HttpResponseRechargePlay play = JsonUtil.getBean(result, HttpResponseRechargePlay.class);
                        if (play != null && play.getDataBean() != null) {
                            getView().refreshRechargeType(play.getDataBean());

                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Hands loaded user info straight to the view without changing it.
     */
    public void setUserInfo(UserBaseInfoBean data) {
        getView().setUserData(data);
    }


    public void rechargeList() {
        CategoryDetailWriteBean bean = new CategoryDetailWriteBean();
        // The request always asks for page 1 with 20 items in category "1", so at most the first
        // 20 products of that category are shown.
        bean.setPageNum(1);
        bean.setPageSize(20);
        bean.setOneCategoryId("1");
        HttpUtil.doPost("https://app.example/orderApi/product/getProductInfo", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CategoryDetailBean categoryDetailBean = JsonUtil.getBean(result, CategoryDetailBean.class);

                        if (categoryDetailBean != null && categoryDetailBean.getData() != null) {
                            getView().refreshRecharge(categoryDetailBean.getData());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
