/*
 * Backs the wallet exchange screen: it converts one kind of diamond into another, starts
 * withdrawals, and binds a WeChat account for payouts. onCreate reads the stored user id and asks
 * whether the user belongs to a guild, keeping the guild id in joinGuildId. onResume refreshes the
 * conversion info each time the screen returns to the foreground. Each request is a JSON post
 * through HttpUtil that sets happyDiamondType where relevant, and results and toasts are moved to
 * the UI thread before they reach the IViewWalletExchange view.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseConvertInfo;
import com.ralrorex.dingding.module.mine.view.IViewWalletExchange;
import com.ralrorex.dingding.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class WalletExchangePresenter extends ProgressPresenter<IViewWalletExchange> {

    public WalletExchangePresenter(AppCompatActivity activity, IViewWalletExchange view) {
        super(activity, view);
    }

    /**
     * User id read from SharedPreferences under "user_id". Only isJoinGuild uses it; the other
     * requests read UserCache.userId.
     */
    String mUserId;

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // mUserId must be set before isJoinGuild runs, because that request reads it as its userId
        // argument.
        mUserId = SharedPreferenceUtil.getString("user_id");
        isJoinGuild();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so balances shown after returning
        // from another screen come from a fresh request.
        convertInfo();
    }

    /**
     * 查看自己是否加入帮会
     */
    private void isJoinGuild() {
        // Progress is hidden on both outcomes; a failure leaves joinGuildId unchanged and only
        // shows the message.
        JsonObject args = new JsonObject();
        args.addProperty("userId", mUserId);
        HttpUtil.doPost("https://app.example/userApi/guild/isJoinGuild", args.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                HttpReponseGuildInfo response = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                                // The guild id from the response is stored for the screen to read;
                                // the view is not notified here.
                                joinGuildId = response.getDataBean().guildId;
                            }
                        });
                    }

                    @Override
                    public void onFailure(String mesaage) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(mesaage);
                            }
                        });
                    }
                });
    }

    /**
     * Guild id of the user's guild, as last reported by isJoinGuild; it stays 0 until a successful
     * response arrives.
     */
    public int joinGuildId;

    public void convertInfo() {
        JsonObject args = new JsonObject();
        args.addProperty("userId", UserCache.userId);
        // happyDiamondType is fixed at 1 in convertInfo, convertCurrency and withdraw, so all
        // three address the same diamond category.
        args.addProperty("happyDiamondType", 1);

        HttpUtil.doPost("https://app.example/orderApi/convert/info", args.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // These callbacks post through getContext() instead of getView().getActivity_(),
                // but both paths still run the work on the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseConvertInfo response = HttpUtil.parseData(result, HttpResponseConvertInfo.class);
                        getView().refreshConvertInfo(response.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String mesaage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(mesaage);
                    }
                });
            }
        });
    }


    /**
     * 兑换钻石
     *
     * @param convertNum 幸运钻兑换数量
     */
    public void convertCurrency(int convertNum, int withdrawalObject) {
        JsonObject args = new JsonObject();
        args.addProperty("userId", UserCache.userId);
        args.addProperty("convertNum", convertNum);
        args.addProperty("convertType", 1);// 1：兑换钻石 2：兑换金币
        args.addProperty("withdrawalObject", withdrawalObject);// 钻石对象 1：幸运钻
        args.addProperty("happyDiamondType", 1);
        HttpUtil.doPost("https://app.example/orderApi/convert/currency", args.toString()
                , new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("兑换成功");
                                // The exchange reply is parsed as convert info and pushed to the
                                // view, so the new balances appear without calling convertInfo
                                // again.
                                HttpResponseConvertInfo response = HttpUtil.parseData(result, HttpResponseConvertInfo.class);
                                getView().refreshConvertInfo(response.getDataBean());
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(message);

                            }
                        });
                    }
                });
    }

    /**
     * 提现
     *
     * @param withdrawType   提现方式：0：微信 1：支付宝 2：银行卡
     * @param withdrawNum    提现数量
     * @param withdrawalObject 提现钻类型： 1 =  幸运钻,  2 =  交易钻
     */
    public void withdraw(int withdrawNum, int withdrawalObject, int withdrawType) {
        // The argument order is withdrawNum, withdrawalObject, withdrawType, which is not the
        // order listed in the doc comment, so callers must pass the amount first and the method
        // last.
        JsonObject args = new JsonObject();
        args.addProperty("userId", UserCache.userId);
        args.addProperty("withdrawNum", withdrawNum);
        args.addProperty("withdrawalObject", withdrawalObject);
        args.addProperty("withdrawType", withdrawType);
        args.addProperty("happyDiamondType", 1);

        HttpUtil.doPost("https://app.example/orderApi/convert/withdraw", args.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("提现成功,请等待后台审核");
                                // The popup is closed only on success; after a failure it stays
                                // open with the message shown.
                                getView().hidePopup();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }

    public void bindWxPay(WXUserInfo weChat) {
        JsonObject args = new JsonObject();
        args.addProperty("userId", UserCache.userId);
        // The openid, unionid and nickname of the WXUserInfo are sent with the user id, so weChat
        // must not be null.
        args.addProperty("openId", weChat.openid);
        args.addProperty("unionId", weChat.unionid);
        args.addProperty("weChatNickName", weChat.nickname);
        HttpUtil.doPost("https://app.example/userApi/weChat/bindPay", args.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("绑定成功");
                                // On success the popup is refreshed instead of closed, so it can
                                // show the newly bound account.
                                getView().refreshPopup();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }
}
