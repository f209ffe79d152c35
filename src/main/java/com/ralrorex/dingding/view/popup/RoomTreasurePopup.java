/*
 * Hosts a web page in a popup over a room screen and bridges that page to the app. The constructor
 * reads popup, width and height hints from the URL to size the content area, then builds a WebView
 * on the application context and adds it to ll_content_web. initWebSettings then registers the
 * AndroidJs bridge, writes login cookies, loads the URL with a Referer header, and installs
 * clients that route every navigation and hide the room's progress indicator once loading reaches
 * 100. JavaScriptCallback lets the page ask for user data, sharing, the gift panel, recharge and
 * payment, and payment results go back to the page as javascript: URLs. dismiss destroys the
 * WebView and clears cookies, so an instance cannot load again after it is closed.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.BrowserShareDialog;
import com.ralrorex.dingding.glide.GlideUtils;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.tools.PayManager;
import com.ralrorex.dingding.tools.RoomInManager;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class RoomTreasurePopup extends BasePopupWindow implements View.OnClickListener {

    private static final String TAG = "BrowserActivity";
    private RelativeLayout rl_content;
    private ImageView iv_blank;

    /**
     * Becomes true once the page starts a payment through attemptPay. payCallBack uses it to
     * choose which page function to call.
     */
    public boolean paying = false;

    private ImageView iv_bottom_blank;

    public LinearLayout ll_content_web;
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_treasure);
    }

    public WebView mWebView;
    private String urlLoad;
    String lastLoadUrl;

    public RoomTreasurePopup(Context context, String url) {
        super(context);
        urlLoad = url;
        rl_content = findViewById(R.id.rl_content);
        iv_blank = findViewById(R.id.iv_blank);
        iv_bottom_blank = findViewById(R.id.iv_bottom_blank);
        ll_content_web = findViewById(R.id.ll_content_web);

        iv_blank.setOnClickListener(this);
        iv_bottom_blank.setOnClickListener(this);
        rl_content.setOnClickListener(this);

        // When hosted by RoomActivity, its progress indicator is shown here. The chrome client
        // hides it when loading reaches 100.
        if (getContext() instanceof RoomActivity){
            ((RoomActivity)getContext()).showProgress();
        }

        //创建显示网页的webview
        mWebView = new WebView(BaseApplication.getInstance());
        // The WebView fills ll_content_web, so its size follows whatever setParams gives
        // rl_content.
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_content_web.addView(mWebView);
        // This must run after rl_content and iv_bottom_blank are looked up, because it rewrites
        // their layout params. Page loading starts later, in initWebSettings.
        setParams(url);

        initWebSettings();

        // A transparent background lets the popup layout show through wherever the page draws no
        // background.
        mWebView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

    }

    /**
     * Layout mode parsed from the URL. Modes 1 and 2 size the content from width and height; any
     * other value leaves rl_content at its layout size.
     */
    int popup;

    /**
     * width is read as a percent of screen width and is also used with height as an aspect ratio.
     */
    int width;

    int height;

    /**
     * The guard checks urlLoad while the parsing uses url; both hold the same constructor
     * argument.
     */
    private void setParams(String url) {
        if (!TextUtils.isEmpty(urlLoad) && url.contains("popup")){
            String[] params = url.split("&");
            for (int i = 0; i < params.length; i++) {
                if (params[i].contains("popup=")){
                    popup = Integer.parseInt(params[i].split("=")[1]);
                }else if (params[i].contains("width=")){
                    width = Integer.parseInt(params[i].split("=")[1]);
                }else if (params[i].contains("height=")){
                    height = Integer.parseInt(params[i].split("=")[1]);
                }
            }

            if (popup == 1){
                ViewGroup.LayoutParams attributes = rl_content.getLayoutParams();

                // Worked example with screen width 1080, width=80 and height=60: height =
                // 1080/80*60 = 810 and width = 1080*80*0.01 = 864.
                attributes.height = (int) ( ScreenUtils.getScreenWidth(getContext()) * 1.0/width * height);
                attributes.width = (int) (ScreenUtils.getScreenWidth(getContext()) * width * 0.01);

                rl_content.setLayoutParams(attributes);

                // In mode 1 the bottom blank area collapses to zero height while keeping full
                // screen width.
                ViewGroup.LayoutParams layoutParams = iv_bottom_blank.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                iv_bottom_blank.setLayoutParams(layoutParams);

            }else if (popup == 2){
                ViewGroup.LayoutParams attributes = rl_content.getLayoutParams();

                attributes.height = (int) ( ScreenUtils.getScreenWidth(getContext()) * 1.0/width * height);
                attributes.width = (int) (ScreenUtils.getScreenWidth(getContext()) * width * 0.01);

                rl_content.setLayoutParams(attributes);

                ViewGroup.LayoutParams layoutParams = iv_bottom_blank.getLayoutParams();
                // In mode 2 the bottom blank takes half the height left over: with screen height
                // 2340 and content height 810, it gets (2340-810)/2 = 765.
                layoutParams.height = (int)((ScreenUtils.getScreenHeight(getContext())-attributes.height)/2.0);
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                iv_bottom_blank.setLayoutParams(layoutParams);
            }

        }else {
            // With no popup hint only the height changes, to 70% of screen height; for example,
            // 2340 becomes 1638.
            ViewGroup.LayoutParams attributes = rl_content.getLayoutParams();
            attributes.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7f);
            rl_content.setLayoutParams(attributes);
        }

    }

    /**
     * addCallback runs before loadUrl because a JavaScript interface only becomes visible to pages
     * loaded after it is added. The first page can therefore call AndroidJs.
     */
    private void initWebSettings() {
        addCallback();
        WebSettings settings = mWebView.getSettings();
        //设置页面放大缩小支持
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();//多窗口
        settings.setAllowFileAccess(true);//设置可以访问文件
        //设置webview 是否可以获取焦点，这里多半内嵌html中可以滚动的控件
        settings.setNeedInitialFocus(true);
        //设置是否支持缩放
        settings.setBuiltInZoomControls(false);
        //  开启javascript窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // 支持JS
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);//关闭缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setDomStorageEnabled(true);//设置可以使用localStorage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Cookies are written before the first loadUrl so that the initial request already carries
        // token and userId.
        initCookies(urlLoad);
        Map<String,String> extraHeaders = new HashMap<>();
        // The Referer is the popup's own start URL. The same header is added again to same-host
        // navigations below.
        extraHeaders.put("Referer", urlLoad);
        mWebView.loadUrl(urlLoad, extraHeaders);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every handled branch returns true, so the WebView never navigates on its own.
                // Checks run in order: the app scheme, then payment-app schemes, then other hosts,
                // which go to the system, then the same host, which reloads here. Any exception,
                // for example a URL with no scheme, where getScheme() is null, lands in the catch
                // and returns false, which leaves the load to the WebView.
                lastLoadUrl = null;
                if (url == null) return false;
                Logger.d("shouldOverrideUrlLoading==>" + url);
                try {
                    Uri uri = Uri.parse(url);
                    // 应用内scheme
                    if (uri.getScheme().contains(Constant.SCHEME_APP)) {
                        if (uri.getScheme().contains("share/menu")) {
                            return true;
                        } else if (url.contains("hybrid/action/room/enter")) {
                            // Enters the room whose id is in the JSON after "parameters=", then
                            // keeps the popup open.
                            attemptJumpRoom(url);
                            return true;
                        }else if (url.contains("hybrid/action/recharge")){
                            // A recharge link opens RoomActivity's showCrashPopup; outside
                            // RoomActivity it is swallowed.
                            if (getContext() instanceof RoomActivity){
                                ((RoomActivity)getContext()).showCrashPopup();
                            }
                            return true;
                        }
                        // Other app-scheme links go to the system as VIEW intents and close this
                        // popup. If no activity handles them, the outer catch returns false.
                        getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        RoomTreasurePopup.this.dismiss();
                        return true;
                    } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        getContext().startActivity(intent);
                        return true;
                    } else if (!TextUtils.equals(uri.getHost(), Uri.parse(urlLoad).getHost())) {
                        // 外部页面交给系统浏览器打开
                        try {
                            getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
                        } catch (Exception e) {
                            Logger.d("no activity for " + url);
                        }
                        return true;
                    } else {
                        // Same-host links are reloaded by hand so that the Referer header is
                        // attached again.
                        Map<String,String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", urlLoad);
                        mWebView.loadUrl(url, extraHeaders);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full load hides the progress indicator; partial progress leaves it
                // showing.
                if (newProgress == 100) {
                    if (getContext() != null) {
                        if (getContext() instanceof RoomActivity){
                            ((RoomActivity)getContext()).hideProgress();
                        }
                    }
                }
            }
        });
    }

    /**
     * Worked example: "...room/enter?parameters={"roomId":123}" parses to roomId 123, which is
     * cast to int and passed to attemptEnterRoom with TAG as the source. JSON errors are printed
     * and then ignored.
     */
    private void attemptJumpRoom(String url) {
        String s = url.split("parameters=")[1];
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (url.contains("roomId")){
                long roomId = jsonObject.getLong("roomId");
                RoomInManager.getInstance(getContext()).attemptEnterRoom(TAG, (int) roomId, null);
                Logger.e("派对跳转" + roomId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Set by initCookies and checked in dismiss. CookieManager is process-wide, so the clearing
     * there removes all WebView cookies in the app, not just this page's.
     */
    CookieManager cookieManager;

    /**
     * Cookies are only written while UserCache.userInfo is non-null, with values from the
     * login_token and user_id preferences. Below API 21 a CookieSyncManager sync is needed for the
     * cookies to persist.
     */
    public void initCookies(String url) {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true); //当前这个应用程序是否可以向页面写入Cookie
        if (UserCache.userInfo != null){
            cookieManager.setCookie(url, "token=" + SharedPreferenceUtil.getString("login_token"));
            cookieManager.setCookie(url, "userId=" + SharedPreferenceUtil.getString("user_id"));
        }
        if (Build.VERSION.SDK_INT < 21) { //小于5.0就要做兼容
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
            cookieSyncManager.sync();
        }
    }

    public void addCallback() {
        // The page reaches JavaScriptCallback's annotated methods as window.AndroidJs.
        mWebView.addJavascriptInterface(new JavaScriptCallback(), "AndroidJs");
    }

    /**
     * Bridge methods run on a WebView background thread, not the main thread, so every UI action
     * is posted through runOnUiThread.
     */
    public class JavaScriptCallback {

        @JavascriptInterface
        public String getUserData() {
            // The result has the form "userId=<id>@token=<token>", with '@' separating the two
            // pairs.
            String resultData = "userId=" + SharedPreferenceUtil.getString("user_id")
                    + "@token=" + SharedPreferenceUtil.getString("login_token");
            Logger.d("JS调用==>getUserData()");
            return resultData;
        }

        @JavascriptInterface//回调调用App的showCrashPopup
        public void showCrashPopup() {
            if (getContext() instanceof RoomActivity) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity)getContext()).showCrashPopup();
                    }
                });
            }
        }

        //分享回调
        @JavascriptInterface
        public void attemptShare(String content, String desc, String thumb, String url) {
            // The page's arguments are reordered for the dialog: url becomes the jump link,
            // content the title, desc the body and thumb the image.
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(url, content, desc, thumb);
                }
            });
        }

        //显示礼物回调
        @JavascriptInterface
        public void jsShowGiftView(int position, int type) {
            // This does nothing unless the host is RoomActivity.
            if (getContext() instanceof RoomActivity) {
                // JS回调不在主线程，切到UI线程执行
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity)getContext()).showGiftPopup(null);
                    }

                });
                // After a 200 ms delay, which comes after the request to show the gift popup was
                // posted, this selects the lucky tab at position. Type 1 also closes this popup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((RoomActivity)getContext()).mRoomGiftPopup.showLuckyTab(position);
                                if (type == 1){
                                    dismiss();
                                }
                            }
                        });

                    }
                }, 200);


            }
        }

        @JavascriptInterface
        public void attemptPay(int i, int i1, int i2, int i3, int[] i4) {
            PayManager.getInstance(getContext()).attemptPay(i2, i1, 1, 0, 2, i3, i4);
            // Marks a payment in progress so that a later payCallBack calls payCallback with the
            // order number rather than payMentCallBack.
            paying = true;
            PayManager.getInstance(getContext()).setPayCallBack(new PayManager.PayCallBack() {
                @Override
                public void paySuccess() {
                    // Success is only reported while the popup is showing. The page receives
                    // payCallback('1','success','<orderNo>') using PayManager's current orderNo.
                    if (isShowing()){
                        String orderNo = PayManager.getInstance(getContext()).orderNo;
                        mWebView.loadUrl("javascript:payCallback('1','success','"+orderNo+"')");
                    }
                }

            });
        }
    }

    /**
     * Called from outside the popup. It does nothing while hidden. When paying it calls the
     * one-argument payCallback(orderNo), which differs from the three-argument form in paySuccess;
     * otherwise it calls payMentCallBack().
     */
    public void payCallBack(){
        if (isShowing()) {
            if (paying) {
                String orderNo = PayManager.getInstance(getContext()).orderNo;
                mWebView.loadUrl("javascript:payCallback('" + orderNo + "')");
            } else {
                mWebView.loadUrl("javascript:payMentCallBack()");
            }

        }
    }

    private void showShareDialog(String jumpUrl, String title, String content, String imageUrl) {
        BrowserShareDialog browserShareDialog = new BrowserShareDialog(getContext(), jumpUrl, title, content, imageUrl);
        // 不随键盘上移，禁止拖动
        new XPopup.Builder(getContext()).moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(browserShareDialog).show();
    }

    /**
     * Taps on either blank area close the popup. rl_content has a listener that does nothing,
     * which makes it clickable, so taps inside the content are consumed and do not close it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_blank){
            dismiss();
        }
        if (v.getId() == R.id.iv_bottom_blank){
            dismiss();
        }

        if (v.getId() == R.id.rl_content){

        }
    }

    /**
     * The WebView is detached from its parent before destroy() and then set to null, so a second
     * dismiss skips the teardown. Cookies are cleared whenever initCookies has run, which the
     * constructor always causes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mWebView != null) {
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        GlideUtils.clearMemoryCache(getContext());
        if (cookieManager != null) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            Logger.d("清除cookie");
        }
    }
}
