/*
 * Runs in-app payment in several steps. attemptPay picks a return scheme and starts an IP lookup.
 * It then asks the server which channel extra applies to each payment type. pay creates an order
 * and hands it to the Alipay, WeChat or union route that payMethod selects, and each route posts
 * to its own endpoint and launches an SDK, a mini program or a browser page with the response. One
 * shared instance holds the current activity, channel extras, IP and redirect scheme between these
 * asynchronous steps, so getPayType must finish before pay reads them. Success reaches the
 * registered PayCallBack from the Alipay result handler or from payResult.
 */
package com.ralrorex.dingding.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.dialog.LoadingDialog;
import com.ralrorex.dingding.model.bean.user.DynamicPayType;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseDynamicPayType;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.mine.MemberActivity;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.AgreementBean;
import com.ralrorex.dingding.network.bean.MemberPayOrderBean;
import com.ralrorex.dingding.network.bean.WeChatPayBean;
import com.ralrorex.dingding.network.bean.WeChatPayWriteBean;
import com.ralrorex.dingding.network.bean.ZhiFuBaoPayBean;
import com.ralrorex.dingding.network.bean.ZhiFuBaoPayWriteBean;
import com.ralrorex.dingding.network.bean.order.PayOrderResponse;
import com.ralrorex.dingding.network.bean.order.WeChatPayResponse;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.wxapi.WXManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Map;

/**
 * One shared instance; every entry point uses the static activity set by the most recent
 * getInstance call.
 */
public class PayManager {
    private static final String TAG = "PayManager";
    private static PayManager payManager;
    /**
     * Static and overwritten on every getInstance call, so later callbacks, dialogs and launches
     * all use the most recently supplied activity.
     */
    private static Activity mActivity;
    /**
     * Filled by a background thread started in attemptPay; the Alipay and WeChat routes in pay
     * copy whatever value it holds when the order response arrives.
     */
    private String mIpAddress;
    /**
     * Created on first show and reused for later orders, bound to the activity that was current at
     * that moment.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set from each order response, so the number of the last created order stays readable from
     * outside.
     */
    public String orderNo;
    /**
     * Channel extras from dynamicPayType for payType 2, 1 and 3 in this order. They select
     * endpoints and launch styles and keep their value until a later response overwrites them.
     */
    String cariPay;
    String cariPayAli;
    String cariPayUnion;
    /**
     * Return scheme passed to H5 and cashier channels; attemptPay replaces it for four activity
     * types and leaves it unchanged for any other caller.
     */
    String redirectUrl = Constant.SCHEME_APP+"://hybrid/page/mine/wallet";


    /**
     * Bound to the looper of the thread that constructs the manager; it receives the Alipay result
     * sent from the payment thread and also runs the order callbacks posted in pay.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is the only message handled, sent by ZhiFuBaoPaySuccess with the payV2 result
            // map.
            if (msg.what == 1) {
                // 支付宝返回此次支付结果
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                // Only 9000 calls paySuccess; 8000 shows a pending notice, and any other value,
                // including a missing key, shows failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功");
                    if (mPayCallBack != null) {
                        mPayCallBack.paySuccess();
                    }

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.show("支付结果确认中");

                } else {
                    ToastUtil.show("支付失败");
                }
            }
        }
    };
    private PayCallBack mPayCallBack;
    /**
     * A value above zero sends the order to the treasure endpoint in pay; it is reset to 0 after
     * every order response so a later plain purchase is not sent there.
     */
    int treasureType = 0;
    /**
     * Draw counts sent with a treasure order; read only when treasureType is above zero.
     */
    int[] drawNum;

    /**
     * Each call also replaces the shared activity, even when the instance already exists; the
     * double check keeps creation to one instance across threads.
     */
    public static PayManager getInstance(Activity activity) {
        mActivity = activity;
        if (payManager == null) {
            synchronized (PayManager.class) {
                if (payManager == null) {
                    payManager = new PayManager();
                }
            }
        }
        return payManager;
    }

    /**
     * 发起内购支付
     *
     * @param productId 产品id
     * @param priceId   档位id
     * @param payType   支付类型
     * @param amount    支付金额
     * @param payMethod 支付方式
     */
    public void attemptPay(int productId, int priceId, int payType, int amount, int payMethod, int treasureType, int[] drawNum) {
        // Stored on the instance rather than passed on, because pay reads them only after two
        // asynchronous requests.
        this.treasureType = treasureType;
        this.drawNum = drawNum;

        attemptPay(productId, priceId, payType, amount, payMethod);
    }

    public void attemptPay(int productId, int priceId, int payType, int amount, int payMethod) {
        // Chooses the return scheme by the caller's activity class, e.g. a RoomActivity caller
        // makes later H5 and cashier orders return to the room path.
        if (mActivity instanceof MemberActivity) {
            redirectUrl = Constant.SCHEME_APP+"://hybrid/page/mine/vip";
        } else if (mActivity instanceof RoomActivity) {
            redirectUrl = Constant.SCHEME_APP+"://hybrid/room/crash";
        } else if (mActivity instanceof BrowserActivity) {
            redirectUrl = Constant.SCHEME_APP+"://hybrid/page/browser";
        } else if (mActivity instanceof WalletActivity) {
            redirectUrl = Constant.SCHEME_APP+"://hybrid/page/mine/wallet";
        }

        // The IP lookup runs in parallel with the pay-type request below, with no waiting between
        // the two.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIpAddress = StringUtils.GetNetIp();
            }
        }).start();
        // Payment does not start here: getPayType loads the channel extras and then calls pay from
        // its success path.
        getPayType(productId, priceId, payType, amount, payMethod);
    }

    /**
     * Builds the order request; MemberActivity callers send priceId as nobilityWay to the nobility
     * endpoint, otherwise treasureType chooses between the treasure and price endpoints.
     */
    public void pay(int productId, int priceId, int payType, int amount, int payMethod) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        jsonObject.addProperty("productId", productId);
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("payType", payType);
        String url = "";
        if (mActivity instanceof MemberActivity) {
            jsonObject.addProperty("nobilityWay", priceId);
            url = "/orderApi/payment/nobility";
        } else if (treasureType > 0) {
            JsonArray jsonElements = new JsonArray();
            for (int i = 0; i < drawNum.length; i++) {
                jsonElements.add(drawNum[i]);
            }

            jsonObject.add("drawNum", jsonElements);
            jsonObject.addProperty("treasureType", treasureType);

            jsonObject.addProperty("priceId", priceId);
            url = "/orderApi/payment/dig/treasure";
        } else {
            jsonObject.addProperty("priceId", priceId);
            url = "/orderApi/payment/pricePayment";
        }
        HttpUtil.doPost("https://api.shop.example" + url, jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Posted to mHandler so dialog, toast and launch work runs on the handler's thread
                // instead of the HTTP callback thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadialog();
                        // Reset on both outcomes so the treasure choice applies to this order
                        // only.
                        treasureType = 0;
                        // The order data supplies the order number, product name and amount, plus
                        // the ids used by the mini-program routes.
                        PayOrderResponse payOrderResponse = JsonUtil.getBean(result, PayOrderResponse.class);
                        MemberPayOrderBean bean = payOrderResponse.getData();

                        // Recorded before the app checks, so orderNo is set even when the needed
                        // app is missing.
                        orderNo = bean.getOrderNo();
                        // payMethod 1 leads to Alipay routes, 2 to WeChat routes and 3 to the
                        // union route; any other value creates the order and launches nothing.
                        if (payMethod == 1) {
                            if (!hasApplication()) {
                                ToastUtil.show("您还未安装支付宝客户端");
                                return;
                            }
                            ZhiFuBaoPayWriteBean payWriteBean = new ZhiFuBaoPayWriteBean();
                            payWriteBean.setOrderNo(bean.getOrderNo());
                            payWriteBean.setIpAddress(mIpAddress);
                            payWriteBean.setProductName(bean.getProductName());
                            payWriteBean.setTotalAmount(bean.getTotalAmount());
                            // ADA_ALI_PUB opens the life-page URI, ADA_ALI_SUB opens a mini
                            // program with the app id from the order, and every other extra goes
                            // through aliPay's server request.
                            if (cariPayAli.equals("ADA_ALI_PUB")) {
                                adaAliPubProgram(payWriteBean);
                            } else if (cariPayAli.equals("ADA_ALI_SUB")) {
                                aliMiniProgram(payWriteBean, bean.getAlipayMiniSubAppId());
                            } else {
                                aliPay(payWriteBean);
                            }
                        } else if (payMethod == 2) {
                            if (!WXManager.isWXAppInstalled()) {
                                ToastUtil.show(mActivity.getString(R.string.wechat_not_yet));
                                return;
                            }
                            WeChatPayWriteBean payWriteBean = new WeChatPayWriteBean();
                            payWriteBean.setIpAddress(mIpAddress);
                            payWriteBean.setOrderNo(bean.getOrderNo());
                            payWriteBean.setProductName(bean.getProductName());
                            payWriteBean.setTotalAmount(bean.getTotalAmount());
                            // ADA opens the WeChat mini program with the original id from the
                            // order; any other extra is handled by weChatPay.
                            if (cariPay.equals("ADA")) {
                                if (mActivity instanceof WalletActivity) {
                                    ((WalletActivity) mActivity).showProgress();
                                }
                                wxMiniProgram(payWriteBean, bean.getGhOriId());
                            } else {
                                weChatPay(payWriteBean);
                            }

                        } else if (payMethod == 3) {
                            // The union route does not pass the IP address, unlike the other two.
                            WeChatPayWriteBean payWriteBean = new WeChatPayWriteBean();
                            payWriteBean.setOrderNo(bean.getOrderNo());
                            payWriteBean.setProductName(bean.getProductName());
                            payWriteBean.setTotalAmount(bean.getTotalAmount());
                            unionPay(payWriteBean);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadialog();
                        treasureType = 0;
                        // A failure text containing 1032 offers real-name authentication through
                        // AuthActivity instead of a toast; cancelling the dialog does nothing.
                        if (msg.contains("1032")) {
                            ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(mActivity);
                            dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                                @Override
                                public void ok(int requestCode, Object extra) {
                                    AuthActivity.start(mActivity);
                                }

                                @Override
                                public void cancel(int requestCode, Object extra) {

                                }
                            });
                            dialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null, "去认证", null);
                        } else {
                            ToastUtil.show(msg);
                        }

                    }
                });
            }
        });
    }

    /**
     * One dialog per manager; only weChatPay shows it, while several result paths hide it.
     */
    private void showLoadialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }

        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    private void hideLoadialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Counts the Alipay app as installed when any activity resolves a view intent for the alipays
     * scheme; an empty or null list means not installed.
     */
    private boolean hasApplication() {
        PackageManager manager = mActivity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Records channel extras and calls pay only when the response has a data list; a null bean or
     * list ends the flow with no message, and a request failure only shows a toast.
     */
    public void getPayType(int productId, int priceId, int payType, int amount, int payMethod) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.shop.example/orderApi/product/dynamicPayType", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // With no activity set, this whole step is skipped, and pay with it.
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseDynamicPayType bean = JsonUtil.getBean(result, HttpResponseDynamicPayType.class);

                            if (bean != null) {
                                if (bean.getDataBean() != null) {
                                    for (int i = 0; i < bean.getDataBean().size(); i++) {
                                        // Type 2 fills cariPay and type 3 fills cariPayUnion
                                        // whatever was requested, but type 1 fills cariPayAli only
                                        // when the caller's payType argument is also 1; with
                                        // repeated types the last entry wins.
                                        if (bean.getDataBean().get(i).payType == 2) {
                                            cariPay = bean.getDataBean().get(i).payExtra;

                                        } else if (bean.getDataBean().get(i).payType == 1 && bean.getDataBean().get(i).payType == payType) {
                                            cariPayAli = bean.getDataBean().get(i).payExtra;
                                        } else if (bean.getDataBean().get(i).payType == 3) {
                                            cariPayUnion = bean.getDataBean().get(i).payExtra;
                                        }
                                    }

                                    pay(productId, priceId, payType, amount, payMethod);
                                }


                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the WeChat mini program whose original id is gh, carrying the order fields in the page
     * path.
     */
    public void wxMiniProgram(WeChatPayWriteBean payWriteBean, String gh) {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = gh; // 微信小程序原始id
        req.path = "pages/zf/index?productName=" + payWriteBean.getProductName() + "&orderNo=" + payWriteBean.getOrderNo()
                + "&totalAmount=" + payWriteBean.getTotalAmount() + "&ipAddress=" + payWriteBean.getIpAddress();//拉起小程序页面的可带参路径
        req.miniprogramType = 0;// 推送的小程序环境,默认0
        // 调起微信小程序
        api.sendReq(req);
    }

    /**
     * The qrcode value joins a fixed prefix, order number, amount and redirectUrl with @; launch
     * errors such as a missing handler are caught and printed.
     */
    public void adaAliPubProgram(ZhiFuBaoPayWriteBean payWriteBean) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("alipays://platformapi/startapp?saId=10000007&" + "qrcode=https://shop.example/ali_life?params=123456@" + payWriteBean.getOrderNo() + "@" + payWriteBean.getTotalAmount()
                            + "@" + redirectUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes product name, order number and amount joined by @ to page pages/index/zf of mini
     * program appId; unlike adaAliPubProgram, a launch error here is not caught.
     */
    public void aliMiniProgram(ZhiFuBaoPayWriteBean payWriteBean, String appId) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("alipays://platformapi/startapp?appId=" + appId + "&page=pages/index/zf" + "?params=" + payWriteBean.getProductName() + "@" + payWriteBean.getOrderNo() + "@" + payWriteBean.getTotalAmount())));
    }

    public void startUnionpay(Context context, String tn) {
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    /**
     * ALI_H5, SAND, ADA_H5 and SAND_H5 each pick their own endpoint and every other extra uses the
     * app endpoint; the three H5 variants also send redirectUrl.
     */
    private void aliPay(ZhiFuBaoPayWriteBean payWriteBean) {
        String url = "/orderApi/payment/aliPay/app";

        if (cariPayAli.equals("ALI_H5")) {
            url = "/orderApi/payment/aliPay/phoneWeb";
            payWriteBean.setRedirectURL(redirectUrl);
        } else if (cariPayAli.equals("SAND")) {
            url = "/orderApi/payment/sandPay/ali/app";
        } else if (cariPayAli.equals("ADA_H5")) {
            url = "/orderApi/payment/adaPay/alipayWap";
            payWriteBean.setRedirectURL(redirectUrl);
        } else if (cariPayAli.equals("SAND_H5")) {
            url = "/orderApi/payment/sandPay/ali/web";
            payWriteBean.setRedirectURL(redirectUrl);
        }
        // BaseStringCallback is used here, whose failure callback also receives a code, unlike the
        // BaseCallback used by the other requests.
        HttpUtil.doPost("https://api.shop.example" + url, JsonUtil.getJson(payWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadialog();
                            // Success is handled only for ALI, SAND, ALI_H5, SAND_H5 and ADA_H5;
                            // any other extra that reached the app endpoint launches nothing after
                            // success.
                            if (cariPayAli.equals("ALI")) {
                                ZhiFuBaoPayBean zhiFuBaoPayBean = HttpUtil.parseData(result, ZhiFuBaoPayBean.class);
                                ZhiFuBaoPaySuccess(zhiFuBaoPayBean);
                            } else if (cariPayAli.equals("SAND")) {
                                WeChatPayResponse weChatPayResponse = HttpUtil.parseData(result, WeChatPayResponse.class);
                                WeChatPayBean bean1 = weChatPayResponse.getData();
                                // The cashier gets redirectUrl as its jump scheme so it returns to
                                // the page chosen in attemptPay.
                                bean1.setJump_scheme(redirectUrl);
                                PayUtil.CashierPay(mActivity, JsonUtil.getJson(bean1));
                            } else if (cariPayAli.equals("ALI_H5")) {
                                WeChatPayResponse weChatPayResponse = HttpUtil.parseData(result, WeChatPayResponse.class);

                                WeChatPayBean bean1 = weChatPayResponse.getData();
                                AgreementBean bean = new AgreementBean();
                                // The returned form is shown as page content inside
                                // AgreementActivity instead of an external browser.
                                bean.setContent(bean1.getForm());
                                AgreementActivity.start(mActivity, bean);
                            } else if (cariPayAli.equals("SAND_H5") || cariPayAli.equals("ADA_H5")) {
                                WeChatPayResponse weChatPayResponse = HttpUtil.parseData(result, WeChatPayResponse.class);
                                WeChatPayBean bean = weChatPayResponse.getData();
                                jumpToWeb(bean.getUrl());
                            }


                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadialog();
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });

    }

    /**
     * When an activity resolves the URL, a browser chooser is shown; otherwise the plain view
     * intent is started directly.
     */
    private void jumpToWeb(String url) {

// 构建 Intent 对象
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
// 检查是否有匹配的浏览器应用程序
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            // resolveActivity is evaluated a second time here only to log the matched class name.
            Logger.d("suyan = " + intent.resolveActivity(mActivity.getPackageManager()).getClassName());
            // 启动浏览器应用程序
            mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            mActivity.startActivity(myIntent);
        }

    }

    /**
     * Order string for PayTask, kept in a field so the payment thread can read it.
     */
    String aliPayData;

    public void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean bean) {
        hideLoadialog();
        aliPayData = bean.data;
        // Drops the first and last character, e.g. a value wrapped in quotes as "abc" becomes abc;
        // a value shorter than two characters makes substring throw.
        aliPayData = aliPayData.substring(1, (aliPayData.length() - 1));
        // payV2 runs on a new thread, and its result map is sent to mHandler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(aliPayData, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * WX_H5, SAND and H5 each pick their own endpoint and every other extra uses the app signature
     * endpoint; both H5 variants also send redirectUrl.
     */
    private void weChatPay(WeChatPayWriteBean payWriteBean) {
        String url = "/orderApi/payment/weChatPay/appSignSignatureAction";
        if (cariPay.equals("WX_H5")) {
            url = "/orderApi/payment/weChatPay/webSignSignatureAction";
            payWriteBean.setRedirectURL(redirectUrl);
        } else if (cariPay.equals("SAND")) {
            url = "/orderApi/payment/sandPay/wechat/app";
        } else if (cariPay.equals("H5")) {
            url = "/orderApi/payment/sandPay/wechat/miniPay";
            payWriteBean.setRedirectURL(redirectUrl);
        }
        // The only place the loading dialog is shown; each outcome below hides it.
        showLoadialog();
        HttpUtil.doPost("https://api.shop.example" + url, JsonUtil.getJson(payWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and launch errors are caught and printed without a toast.
                            try {
                                WeChatPayResponse weChatPayResponse = JsonUtil.getBean(result, WeChatPayResponse.class);
                                hideLoadialog();
                                WeChatPayBean bean = weChatPayResponse.getData();
                                // WX builds a PayReq from the signed server fields and sends it
                                // through WXManager, which needs an AppCompatActivity; SAND opens
                                // the cashier; H5 and WX_H5 open the returned URL.
                                if (cariPay.equals("WX")) {
                                    PayReq request = new PayReq();
                                    request.appId = "YOUR_WECHAT_APP_ID";
                                    request.partnerId = bean.getPartnerId();//微信支付商户号
                                    request.prepayId = bean.getPrepayId();//预支付交易会话
                                    request.packageValue = bean.getPackageX();//扩展字段
                                    request.nonceStr = bean.getNonceStr();//随机字符串
                                    request.timeStamp = bean.getTimeStamp();//时间戳
                                    request.sign = bean.getPaySign();//签名
                                    WXManager.pay((AppCompatActivity) mActivity, request);
                                    // WalletActivity callers also get their progress indicator
                                    // shown.
                                    if (mActivity instanceof WalletActivity) {
                                        ((WalletActivity) mActivity).showProgress();
                                    }
                                } else if (cariPay.equals("SAND")) {
                                    if (mActivity instanceof WalletActivity) {
                                        ((WalletActivity) mActivity).showProgress();
                                    }
                                    PayUtil.CashierPay(mActivity, JsonUtil.getJson(bean));
                                } else if (cariPay.equals("H5") || cariPay.equals("WX_H5")) {
                                    jumpToWeb(bean.getUrl());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                            hideLoadialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Only the SAND union extra is handled: it posts the order and opens the cashier with the
     * response; any other value shows a configuration error toast.
     */
    private void unionPay(WeChatPayWriteBean payWriteBean) {
        String url = "/orderApi/payment/sand-pay/unionpay/app";
        if (cariPayUnion.equals("SAND")) {
            HttpUtil.doPost("https://api.shop.example" + url, JsonUtil.getJson(payWriteBean), new BaseCallback() {
                @Override
                public void onSuccess(String result) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    WeChatPayResponse weChatPayResponse = JsonUtil.getBean(result, WeChatPayResponse.class);
                                    hideLoadialog();
                                    WeChatPayBean bean = weChatPayResponse.getData();
                                    if (cariPayUnion.equals("SAND")) {
                                        PayUtil.CashierPay(mActivity, JsonUtil.getJson(bean));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(msg);
                                hideLoadialog();
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtil.show("支付通道配置出错");
        }

    }

    /**
     * Maps a result string, compared without case, to a toast. Only success calls paySuccess,
     * unknown strings show an error message, and null returns without a toast.
     */
    public void payResult(String result) {
        Log.i(TAG, "result:" + result);
        String msg = "";
        // 银联支付成功
        if (result == null) {
            return;
        }
        if (result.equalsIgnoreCase("success")) {
            msg = "支付成功";
            if (mPayCallBack != null) {
                mPayCallBack.paySuccess();
            }
        }
        // 银联支付失败
        else if (result.equalsIgnoreCase("fail")) {
            msg = "支付失败";
        }
        // 银联支付取消
        else if (result.equalsIgnoreCase("cancel")) {
            msg = "用户取消支付";
        } else {
            msg = "支付异常";
        }
        ToastUtil.show(msg);

    }

    /**
     * Held on the shared instance, so it replaces any earlier callback and stays set until
     * replaced.
     */
    public void setPayCallBack(PayCallBack payCallBack) {
        mPayCallBack = payCallBack;
    }

    public interface PayCallBack {
        void paySuccess();
    }

    /**
     * Opens a WeChat mini program described by an OrderInfo; a null order returns without action.
     */
    public void startWxpay(Context context, OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        Logger.d("orderInfo==>" + orderInfo.toString());


        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); // 微信小程序原始id
        // tokenId is appended right after pathUrl, so pathUrl must already end with ? or & for
        // token_id to form a parameter, e.g. pages/pay? and T1 give pages/pay?token_id=T1.
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();//拉起小程序页面的可带参路径

        //推送的小程序环境,默认0
        if (!TextUtils.isEmpty(orderInfo.getMiniProgramType())) {
            req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        } else {
            req.miniprogramType = 0;
        }

        // 调起微信小程序
        api.sendReq(req);
    }

}
