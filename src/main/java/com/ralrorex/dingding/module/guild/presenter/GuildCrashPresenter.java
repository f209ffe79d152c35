/*
 * Drives a screen for converting and withdrawing a balance. Each method builds a JSON body with
 * the cached user id, posts it through HttpUtil, and then switches to the UI thread to update the
 * view or toast the error message. onStart loads the figures through convertInfo, and withdraw and
 * convertCurrency call convertInfo again after success, so the shown balance follows what the
 * server reports. bindWxPay links a WeChat account and asks the view to redraw its payout section.
 * Every method hides the view's progress indicator on both outcomes except convertInfo, which does
 * not touch it.
 */
package com.ralrorex.dingding.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseConvertInfo;
import com.ralrorex.dingding.module.guild.view.IViewGuildCrash;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildCrashPresenter extends ProgressPresenter<IViewGuildCrash> {
    public String id;

    public GuildCrashPresenter(AppCompatActivity context, IViewGuildCrash view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Loads the convert info that the view shows. happyDiamondType is fixed at 2, the same value
     * that withdraw and convertCurrency send.
     */
    public void convertInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("happyDiamondType", 2);

        HttpUtil.doPost("https://api.example/orderApi/convert/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The callback thread is not relied on; runOnUiThread makes the parsing and the
                // view refresh run on the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseConvertInfo data = (HttpResponseConvertInfo) HttpUtil.parseData(result, HttpResponseConvertInfo.class);
                        getView().refreshConverInfo(data.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String errMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errMsg);
                    }
                });
            }
        });
    }

    /**
     * The balance is requested here, not in onCreate, so it is fetched again each time the
     * presenter's onStart is invoked.
     */
    @Override
    public void onStart() {
        convertInfo();
    }

    /**
     * Sends the given user's openid, unionid and nickname. wxUserInfo is read field by field, so
     * it must not be null.
     */
    public void bindWxPay(WXUserInfo wxUserInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("openId", wxUserInfo.openid);
        jsonObject.addProperty("unionId", wxUserInfo.unionid);
        jsonObject.addProperty("weChatNickName", wxUserInfo.nickname);
        HttpUtil.doPost("https://api.example/userApi/weChat/bindPay", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("绑定成功");
                        // The payout section is redrawn only on success and only after the toast;
                        // on failure the view keeps its old state.
                        getView().refreshWxPayUI();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * The second argument is sent as withdrawalObject and the third as withdrawType, so callers
     * must pass them in that order. For example, withdraw(100, 1, 2) sends withdrawNum 100,
     * withdrawalObject 1 and withdrawType 2.
     */
    public void withdraw(int totalMoney, int type, int withdrawalObject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("withdrawNum", totalMoney);
        jsonObject.addProperty("withdrawalObject", type);
        jsonObject.addProperty("withdrawType", withdrawalObject);
        jsonObject.addProperty("happyDiamondType", 2);
        HttpUtil.doPost("https://api.example/orderApi/convert/withdraw", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提现成功,请等待后台审核");
                        // Reloading after success lets the view show the balance that the server
                        // now holds.
                        convertInfo();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }


    /**
     * convertNum comes from num, while convertType, withdrawalObject and happyDiamondType go out
     * as the fixed values 1, 2 and 2.
     */
    public void convertCurrency(int num, int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("convertNum", num);
        jsonObject.addProperty("convertType", 1);
        jsonObject.addProperty("withdrawalObject", 2);
        jsonObject.addProperty("happyDiamondType", 2);
        HttpUtil.doPost("https://api.example/orderApi/convert/currency", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("兑换成功");
                        // As in withdraw, the info is fetched again so the view reflects the
                        // conversion.
                        convertInfo();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }
}
