/*
 * Shows the web page whose address arrives in the "url" extra inside one WebView, and lets that
 * page call into the app. doInitViews builds the WebView and adds it to ll_content_web, then
 * initData configures it, sets cookies, loads the page and installs the chrome client, page client
 * and share button. App-scheme links from the page are handled natively, and JavaScriptCallback is
 * exposed to page scripts as "AndroidJs". pageOrigin is written when a page starts loading and
 * read by the bridge's getUserData on another thread. Payment results come back through
 * onNewIntent and onActivityResult.
 */
package com.ralrorex.dingding.module.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.BrowserShareDialog;
import com.ralrorex.dingding.glide.GlideUtils;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.active.ShareActive;
import com.ralrorex.dingding.module.mine.MemberActivity;
import com.ralrorex.dingding.module.web.presenter.BrowserPresenter;
import com.ralrorex.dingding.module.web.view.IViewBrowser;
import com.ralrorex.dingding.tools.PayManager;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.view.popup.RoomCrashPopup;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView
 */
public class BrowserActivity extends BaseNewActivity<BrowserPresenter> implements IViewBrowser {

    private static final String TAG = "BrowserActivity";

    /**
     * Request code whose result carries an OrderInfo extra; onActivityResult also handles code 10
     * separately.
     */
    public static final int REQUESTCODE = 100;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.ll_content_web)
    LinearLayout ll_content_web;

    /**
     * Read once from the launching intent in initData; it must be non-null, since initCookies and
     * the contains checks call methods on it.
     */
    private String url;
    /**
     * JSON decrypted from the showShare parameter and parsed as ShareActive when the share icon is
     * tapped; it stays null when the URL lacks showShare or signature, and the tap then does
     * nothing.
     */
    String shareData;
    /**
     * Null after onDestroy.
     */
    WebView mWebView;

    /**
     * Set in initCookies and used again in onDestroy to clear cookies.
     */
    CookieManager cookieManager;
    /**
     * A new popup is created on each recharge link; onNewIntent reloads its user data after a
     * successful payment while it is showing.
     */
    RoomCrashPopup roomCrashPopup;

    String schemeUrl;
    /** Scheme and host of the page being shown, set as it starts loading: only the app's own H5 pages get the user data. */
    private volatile String pageOrigin;

    /**
     * Puts the address under the "url" key, which initData reads back.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // The WebView is added in code so onDestroy can detach it from its parent before
        // destroying it.
        mWebView = new WebView(this.getApplicationContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_content_web.addView(mWebView);
        initData();
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BrowserPresenter(this, this));
    }

    /**
     * Handles a payment return link. payCode comes from the "payCode" query parameter. Otherwise
     * the decoded link text after "parameters=" is parsed as JSON, so a link ending in
     * parameters={"payCode":2} yields "2". "2" shows success and refreshes the popup, and "1"
     * shows cancel. Anything else, null included, shows the waiting message with the code
     * appended, e.g. "(null)".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String payCode = null;
                if (!TextUtils.isEmpty(uri.getQueryParameter("payCode"))) {
                    payCode = uri.getQueryParameter("payCode");//获取参数
                } else {
                    try {
                        // A link without "parameters=" throws an index error here; it is caught,
                        // payCode stays null, and the waiting toast follows.
                        String parameters = URLDecoder.decode(uri.toString(), "UTF-8").split("parameters=")[1];
                        JSONObject jsonObject = new JSONObject(parameters);
                        payCode = jsonObject.getInt("payCode") + "";
                    } catch (Exception o) {
                        o.printStackTrace();
                    }
                }
                if (payCode != null && payCode.equals("2")) {
                    ToastUtil.show(getString(R.string.vip_pay_success));
                    if (roomCrashPopup != null) {
                        if (roomCrashPopup.isShowing()) {
                            roomCrashPopup.getUserData();
                        }
                    }
                } else if (payCode != null && payCode.equals("1")) {
                    ToastUtil.show(getString(R.string.vip_pay_cancel));
                } else {
                    ToastUtil.show(getString(R.string.vip_pay_wait) + " (" + payCode + ")");
                }
            }
        } catch (Exception o) {
            o.printStackTrace();
        }
    }

    /**
     * Replaces any earlier popup reference, so onNewIntent only refreshes the latest one.
     */
    public void showCrashPopup() {
        roomCrashPopup = new RoomCrashPopup(BrowserActivity.this);
        roomCrashPopup.setBackgroundColor(Color.TRANSPARENT);
        roomCrashPopup.showPopupWindow();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        url = getIntent().getStringExtra("url");

        // Hidden again by onProgressChanged once loading reaches 70.
        showProgress();

        // The bridge is registered before loadUrl so the first page can already call AndroidJs.
        addCallback();
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebSettings.supportMultipleWindows();
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // These calls run after the block above, so the last settings win: the app cache ends up
        // enabled, limited to 1024*1024*8 = 8,388,608 bytes, under the app's cache directory.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        //缓存路径应是文件夹路径，不应是文件路径。
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        // Cookies are set before loadUrl so the first request already carries them.
        initCookies(url);

        mWebView.loadUrl(url);

        // Any occurrence of hideNavigation=1 in the address hides the native title bar.
        if (url.contains("hideNavigation=1")) {
            rl_title.setVisibility(View.GONE);
        } else {
            rl_title.setVisibility(View.VISIBLE);
        }

        // Both values are cut from the address up to the next "&". For
        // "...showShare=abc&signature=123&x=1", data is "abc" and signature is "123". The
        // signature is parsed as a long and passed as the key to AESEncoder.decrypt, and a
        // non-numeric signature throws NumberFormatException here.
        if (url.contains("showShare") && url.contains("signature")) {
            iv_comment_right.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(getActivity_(), R.mipmap.share_gray_ic, iv_comment_right);
            String data = url.split("showShare=")[1].split("&")[0];
            String signature = url.split("signature=")[1].split("&")[0];
            shareData = AESEncoder.decrypt(Long.parseLong(signature), data);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 70 percent the page is treated as loaded enough to drop the progress
                // indicator.
                if (newProgress >= 70) {
                    hideProgress();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The native title bar mirrors the page's document title.
                tvTitle.setText(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not shown at all.
                handler.cancel(); // 证书无效时不继续加载
                if (Build.VERSION.SDK_INT >= 21) {
                    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
            }

            //加载的url有转码是否需要转码
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is URL-decoded before parsing. If its scheme contains
                // Constant.SCHEME_APP, it is handled here and true is returned so the WebView does
                // not load it. Room-enter links go to attemptJumpRoom, recharge links open the
                // popup, and other app links are sent out as ACTION_VIEW intents. Links with other
                // schemes fall through to the default WebView handling.
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                    Uri uri = Uri.parse(url);
                    if (uri.getScheme().contains(Constant.SCHEME_APP)) {
                        if (uri.getScheme().contains("share/menu")) {
                        } else if (url.contains("hybrid/action/room/enter")) { // 进房间
                            attemptJumpRoom(url);
                        } else if (url.contains("hybrid/action/recharge")) { // 钻石充值
                            showCrashPopup();
                        } else {
                            // If no activity handles the link, the exception is swallowed and the
                            // tap has no effect.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(mWebView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Keeps only scheme and authority (host plus any port), dropping path and query.
                // It is volatile because getUserData reads it from the WebView's bridge thread,
                // not the main thread.
                pageOrigin = Uri.parse(url).getScheme() + "://" + Uri.parse(url).getAuthority();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // The click is ignored until shareData holds decrypted text.
        iv_comment_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(shareData)) {
                    ShareActive shareActive = (ShareActive) JsonUtil.getBean(shareData, ShareActive.class);
                    showShareDialog(shareActive.jumpUrl, shareActive.shareTitle, shareActive.shareContent, shareActive.shareUrl);
                }
            }
        });
    }

    /**
     * The link must contain "parameters=", followed by a JSON object. For
     * parameters={"roomId":12}, room 12 is entered. roomId is only read when the link mentions it,
     * and the long is narrowed to int.
     */
    private void attemptJumpRoom(String url) {
        String parameters = url.split("parameters=")[1];
        try {
            JSONObject jsonObject = new JSONObject(parameters);
            if (url.contains("roomId")) {
                long roomId = jsonObject.getLong("roomId");
                RoomInManager.getInstance(BrowserActivity.this).attemptEnterRoom("BrowserActivity", (int) roomId, null);
                Logger.e("派对跳转" + roomId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog must be built on the UI thread, so bridge calls reach it through runOnUiThread.
     * moveUpToKeyboard(false) keeps it in place and enableDrag(false) stops it being dragged away.
     */
    private void showShareDialog(String jumpUrl, String shareTitle, String shareContent, String shareUrl) {
        BrowserShareDialog browserShareDialog = new BrowserShareDialog(mActivity,
                jumpUrl, shareTitle, shareContent, shareUrl);
        new XPopup.Builder(getActivity_())
                .moveUpToKeyboard(false) //弹窗不随软键盘上移
                .enableDrag(false)
                .asCustom(browserShareDialog)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent first, then history is cleared and it is destroyed.
        // The field is nulled so later callbacks see no WebView.
        if (mWebView != null) {
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        GlideUtils.clearMemoryCache(this);
        // CookieManager is a process-wide singleton, so this clears cookies for every WebView in
        // the app, not just this page.
        if (cookieManager != null) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            Logger.d("清除cookie");
        }
    }

    /**
     * Starts from an empty cookie store on every call.
     */
    public void initCookies(String url) {
        //创建或者获取系统的cookieManager实例
        cookieManager = CookieManager.getInstance();
        // 设置为true,自动开启webview的cookie功能
        cookieManager.setAcceptCookie(true);
        // 每次在设置新的cookie之前先移除所有的cookie
        cookieManager.removeAllCookie();
        // 移除与session相关的cookie；
        // 因为如果是用sessionid 来识别每一个用户，那么当应用被重启后，之前的cookie就不可用了，就需要重新登录，所以要在每次设置新的cookie之前移除与session相关的cookie；
        // 但需要注意的一点是，不同的web服务器采用不同的session机制，需要根据不同的cookie管理策略来设置cookie;
        cookieManager.removeSessionCookie();
        // Login cookies are only set when a user is cached and the address starts with
        // Constant.WALLET_ACCOUNT_CHECK followed by "/". The trailing slash means a longer host
        // that merely begins with the same text does not match.
        if (UserCache.userInfo != null && url.startsWith(Constant.WALLET_ACCOUNT_CHECK + "/")) {
            cookieManager.setCookie(url, "token=" + SharedPreferenceUtil.getString("login_token"));
            cookieManager.setCookie(url, "userId=" + SharedPreferenceUtil.getString("user_id"));
        }
        // Before API 21 cookies need an explicit sync through CookieSyncManager to reach the
        // WebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this).sync();
        }
    }

    /**
     * Page scripts see the bridge as the global object AndroidJs.
     */
    public void addCallback() {
        mWebView.addJavascriptInterface(new JavaScriptCallback(), "AndroidJs");// AndroidJs 为要设置的对象名，value随意设置，JS调用的时候也会用到
    }

    /**
     * Page scripts call these methods on a WebView background thread, not the main thread.
     */
    public class JavaScriptCallback {

        @JavascriptInterface
        public void jumpToActivity(int jumpType) {
            if (jumpType == 3) {
                MemberActivity.start(mActivity);
            }
            if (jumpType == 6) {
                finish();
            }
        }

        @JavascriptInterface
        public void attemptShare(String shareTitle, String shareContent, String shareUrl, String jumpUrl) {
            // Hops to the UI thread because the dialog cannot be created on the bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(jumpUrl, shareTitle, shareContent, shareUrl);
                }
            });
        }

        @JavascriptInterface
        public String getUserData() {
            // The page origin must equal Constant.WALLET_ACCOUNT_CHECK exactly. Before any page
            // has started pageOrigin is null, and the empty string is returned.
            if (!Constant.WALLET_ACCOUNT_CHECK.equals(pageOrigin)) {
                return "";
            }
            // The format is "userId=<id>@token=<token>", with '@' between the two pairs.
            String data = "userId=" + SharedPreferenceUtil.getString("user_id") + "@token=" + SharedPreferenceUtil.getString("login_token");
            Logger.d("JS调用==>getUserData()");
            return data;
        }
    }

    /**
     * Only RESULT_OK with a non-null intent is handled. Code 10 passes the "pay_result" extra to
     * PayManager.payResult. REQUESTCODE reads an OrderInfo: a non-empty tokenId goes to
     * startWxpay, otherwise a non-empty tradeNo goes to startUnionpay, and with neither set
     * nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    //结果在intent,通过resultCode判断
                    Bundle bundle = data.getExtras();
                    if (null == bundle) {
                        return;
                    }
                    PayManager.getInstance(this).payResult(bundle.getString("pay_result"));
                    break;
                case REQUESTCODE:
                    OrderInfo payData = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (payData != null) {
                        if (!TextUtils.isEmpty(payData.getTokenId())) { // 微信支付
                            PayManager.getInstance(BrowserActivity.this).startWxpay(BrowserActivity.this, payData); // 微信支付
                        } else if (!TextUtils.isEmpty(payData.getTradeNo())) {
                            PayManager.getInstance(BrowserActivity.this).startUnionpay(BrowserActivity.this, payData.getTradeNo()); // 银联
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; only on the first page does the key reach the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
