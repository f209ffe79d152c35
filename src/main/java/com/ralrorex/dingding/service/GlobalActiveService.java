/*
 * Shows a full-screen activity popup as an overlay window, driven by an ActiveBean parsed from
 * JSON in the start intent. onStartCommand attaches the inflated layout to the WindowManager once,
 * then either shows a centered image (popupType 1) that opens a WebView panel when tapped, or goes
 * straight to the panel or to BrowserActivity (popupType 2). Activity lifecycle callbacks and
 * isAppOnForeground hide the overlay while the app is in the background. Links in the WebView can
 * start a room join chain: socket check, base info request, optional password dialog, room-in
 * request, then RoomActivity, after which the service stops itself.
 */
package com.ralrorex.dingding.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditText;
import com.ralrorex.dingding.event.CrashEvent;
import com.ralrorex.dingding.event.FinishRoomEvent;
import com.ralrorex.dingding.event.ShowActiveService;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.main.ActiveBean;
import com.ralrorex.dingding.model.bean.room.RoomBase;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseRoomBase;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 活动全局悬浮
 */
public class GlobalActiveService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {


    /**
     * Intent extra key under which callers pass the ActiveBean JSON that onStartCommand parses.
     */
    public static final String COMMAND = "info";
    private static final String TAG = GlobalActiveService.class.getSimpleName();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private RelativeLayout rl_center;
    private RelativeLayout rl_content_bottom;
    private ImageView iv_active_center;
    private ImageView iv_blank_center;
    private ImageView iv_blank2;
    private ImageView iv_blank3;
    private RelativeLayout rl_center_bottom;
    private WebView mWebView;
    /**
     * Volatile because they are written on the main thread but read by
     * JavaScriptCallback.getUserData, which the WebView calls on its own background thread.
     */
    private volatile String webHomeUrl;
    private volatile String webPageUrl;
    private Context mContext;

    /**
     * Set true by every start command that carries an intent and set false by stopMySelf and
     * onDestroy; it is static so it can be read without a reference to the service.
     */
    public static boolean isShowActive = false;
    private ActiveBean bean;
    /**
     * The field is named Handler and hides the class name inside this class; it is created during
     * service construction on the main thread, so posting to it moves network callback work back
     * onto the UI thread.
     */
    private Handler Handler = new Handler();


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("GlobalActiveService悬浮窗服务启动");
        // Lets onActivityStarted and onActivityStopped drive overlay visibility; onDestroy
        // unregisters it.
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Must run before onStartCommand, which reads floatView and the cached child views; the
        // platform always calls onCreate first.
        prepareView();
        mContext = this;
        // Registers showActiveService so a ShowActiveService event can make the overlay visible
        // again.
        EventBus.getDefault().register(this);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        layoutParams = new WindowManager.LayoutParams();
        // The TYPE_TOAST value is always replaced by the branch below: API 26 and up gets
        // TYPE_APPLICATION_OVERLAY, older versions TYPE_SYSTEM_ALERT.
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Each of these lines assigns flags instead of combining them, so only FLAG_NOT_FOCUSABLE
        // is in effect when the view is added.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // The window is sized to the full screen, so the transparent parts of the layout cover
        // everything behind the popup.
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        // Inflated with no parent because it is attached straight to the WindowManager; the root
        // layout parameters from the XML are therefore not applied and layoutParams sets the size.
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_active, null);
        rl_center = (RelativeLayout) floatView.findViewById(R.id.rl_center);
        rl_content_bottom = floatView.findViewById(R.id.rl_content_bottom);
        iv_active_center = (ImageView) floatView.findViewById(R.id.iv_active_center);
        iv_blank_center = (ImageView) floatView.findViewById(R.id.iv_blank_center);
        iv_blank2 = (ImageView) floatView.findViewById(R.id.iv_blank2);
        iv_blank3 = (ImageView) floatView.findViewById(R.id.iv_blank3);
        rl_center_bottom = (RelativeLayout) floatView.findViewById(R.id.rl_center_bottom);
        mWebView = (WebView) floatView.findViewById(R.id.web);
        // The three blank images act as tap-to-close areas and the center image opens the web
        // panel; onClick tells them apart by id.
        iv_active_center.setOnClickListener(this);
        iv_blank_center.setOnClickListener(this);
        iv_blank2.setOnClickListener(this);
        iv_blank3.setOnClickListener(this);
    }


    /**
     * Clears isShowActive first so the flag is already false before onDestroy runs, then asks the
     * system to stop this service, which leads to onDestroy removing the overlay.
     */
    public void stopMySelf(int delay) {
        isShowActive = false;
        stopService(new Intent(getApplicationContext(), GlobalActiveService.class));

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent does nothing here, which matters because the inherited return value lets
        // the system restart the service with a null intent.
        if (intent != null) {
            String info = intent.getStringExtra(COMMAND);
            isShowActive = true;
            // The view is added only when it has no parent, so repeated start commands reuse the
            // attached window instead of adding it a second time, which WindowManager would
            // reject.
            if (floatView.getParent() == null) {
                if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
                    // Without overlay permission the view is never attached; the getParent check
                    // below then skips the layout update and the popup stays off screen.
                    if (Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {//6.0以下不会有权限问题，直接添加窗口
                    windowManager.addView(floatView, layoutParams);
                }
            }

            layoutParams.x = ScreenUtils.getScreenWidth(this);
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }

            floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The popup is shown only while this process is in the foreground, so a start command
            // issued from the background leaves it hidden until onActivityStarted shows it.
            if (isAppOnForeground()) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
            if (info != null) {
                // bean is kept in a field because onClick, setBottomUI and showCrashPopup read it
                // after this call returns.
                bean = (ActiveBean) JsonUtil.getBean(info, ActiveBean.class);

                // popupType 1 shows the center image first; popupType 2 skips it and goes to the
                // web content or the browser.
                if (bean.popupType == 1) {
                    rl_center_bottom.setVisibility(View.GONE);
                    rl_center.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params = iv_active_center.getLayoutParams();
                    // Height scales popupHigh by screen width over popupWidth and width treats
                    // popupWidth as a percentage; for a 1080 px wide screen with popupWidth 80 and
                    // popupHigh 100, height is 1080 / 80 * 100 = 1350 and width is 1080 * 80 *
                    // 0.01 = 864.
                    params.height = (int) ((ScreenUtils.getScreenWidth(this) * 1.0 / bean.popupWidth) * bean.popupHigh);
                    params.width = (int) (ScreenUtils.getScreenWidth(this) * bean.popupWidth * 0.01);
                    iv_active_center.setLayoutParams(params);
                    // Both listener methods return false, so Glide still delivers the result or
                    // failure to iv_active_center as usual.
                    Glide.with(getApplicationContext()).load(bean.popupImg).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The retry is made only while the network is available; each failure
                            // of the retry is handled by ImageLoad, not by this listener.
                            if (NetWorkUtil.isNetworkAvailable()) {
                                // Glide refuses a new load from inside its own callback: the retry follows it
                                Handler.post(() -> ImageLoad.loadImage(getApplicationContext(), bean.popupImg, iv_active_center));
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(iv_active_center);
                } else if (bean.popupType == 2) {

                    // Position 3 hands the jump URL to BrowserActivity; FLAG_ACTIVITY_NEW_TASK is
                    // required because the activity is started from a Service context.
                    if (bean.position == 3) {//打开新的窗口
                        Intent intentWeb = new Intent(mContext, BrowserActivity.class);
                        intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentWeb.putExtra("url", bean.jumpUrl);
                        startActivity(intentWeb);
                        floatView.setVisibility(View.GONE);
                        // The overlay is hidden at once and the service stopped, since the popup
                        // has nothing more to show.
                        stopMySelf(100);
                    } else {
                        // Any other position shows the web panel directly and setBottomUI sizes it
                        // and loads jumpUrl.
                        rl_center_bottom.setVisibility(View.VISIBLE);
                        rl_center.setVisibility(View.GONE);
                        setBottomUI();
                    }


                }

            }
        }
        // The Service default return value is used, under which the system may restart the service
        // with a null intent after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }


    @Override
    public void onDestroy() {
        // All cleanup shares one try block in this order, so an exception at any step skips the
        // steps after it; the static flag and the unregistering come first.
        try {
            isShowActive = false;
            getApplication().unregisterActivityLifecycleCallbacks(this);
            EventBus.getDefault().unregister(this);
            windowManager.removeView(floatView);
            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d("GlobalActiveService悬浮窗服务停止");
    }

    @Override
    public void onClick(View v) {

        // Any of the three blank areas closes the popup; the center image instead switches to the
        // web panel.
        if (v.getId() == R.id.iv_blank_center || v.getId() == R.id.iv_blank2 || v.getId() == R.id.iv_blank3) {

            // The action runs only when NoFastClickUtils.isFastClick() returns true; otherwise the
            // tap is ignored.
            if (NoFastClickUtils.isFastClick()) {

                floatView.setVisibility(View.GONE);
                // The view is detached here as well, so the later removeView in onDestroy fails on
                // a view that is no longer attached and its exception is caught there.
                windowManager.removeView(floatView);
                stopMySelf(100);
            }
        } else if (v.getId() == R.id.iv_active_center) {

            if (NoFastClickUtils.isFastClick()) {

                // Swaps the image view for the web panel and then sizes and loads it from the same
                // bean.
                rl_center.setVisibility(View.GONE);
                rl_center_bottom.setVisibility(View.VISIBLE);
                setBottomUI();

            }
        }
    }

    /**
     * Either hands jumpUrl to BrowserActivity (position 3) or sizes the web panel from jumpWidth
     * and jumpHigh, places it by position, and loads jumpUrl into the WebView.
     */
    private void setBottomUI() {
        if (bean.position == 3) {//打开新的窗口
            Intent intent = new Intent(mContext, BrowserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", bean.jumpUrl);
            startActivity(intent);
            floatView.setVisibility(View.GONE);
            stopMySelf(100);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_content_bottom.getLayoutParams();
            // Same scaling as the center image: on a 1080 px wide screen with jumpWidth 100 and
            // jumpHigh 120, height is 1080 / 100 * 120 = 1296 and width is 1080 * 100 * 0.01 =
            // 1080.
            params.height = (int) (ScreenUtils.getScreenWidth(this) * 1.0 / bean.jumpWidth * bean.jumpHigh);
            params.width = (int) (ScreenUtils.getScreenWidth(this) * bean.jumpWidth * 0.01);
            // Position 2 centers the panel vertically: on a 2340 px tall screen with a 1296 px
            // panel, bottomMargin is (2340 - 1296) / 2 = 522, and iv_blank3 gets the same height
            // so tapping below the panel closes it.
            if (bean.position == 2) {
                params.bottomMargin = (int) ((ScreenUtils.getScreenHeight(this) - params.height) / 2.0);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) iv_blank3.getLayoutParams();
                layoutParams3.height = params.bottomMargin;
                iv_blank3.setLayoutParams(layoutParams3);

            } else if (bean.position == 1) {
                // Position 1 anchors the panel at the bottom, so the blank area under it is
                // collapsed to zero height; any other position leaves both margins as they were.
                params.bottomMargin = 0;
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) iv_blank3.getLayoutParams();
                layoutParams3.height = 0;
                iv_blank3.setLayoutParams(layoutParams3);
            }
            rl_content_bottom.setLayoutParams(params);
            // Called only after the size is set, so the page loads into the final panel size.
            initWebSettings(bean.jumpUrl);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any activity of this app starting makes the overlay visible again, including after
        // onActivityStopped hid it.
        floatView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Visibility depends on the whole process importance, not on this activity, so the overlay
        // stays visible while another activity of the app is still in front.
        boolean appOnForeground = isAppOnForeground();
        if (!appOnForeground) {
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {


    }

    /**
     * Scans the running processes for one whose name equals the package name and whose importance
     * is IMPORTANCE_FOREGROUND; a null process list counts as background, and processes with other
     * names are never matched.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebSettings(String urlLoad) {
        webHomeUrl = urlLoad;
        // Cleared so getUserData returns an empty string until onPageStarted records the page
        // actually being loaded.
        webPageUrl = null;
        addCallback();
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);//设置允许访问文件数据
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);//设置自动加载图片
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        // Pages are always fetched from the network, never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);//设置图片不做阻塞
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources; the call exists
            // only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Cookies are set before loadUrl so the first request already carries the token and userId
        // cookies.
        initCookies(urlLoad);
        //加入referer
        Map<String, String> extraHeaders = new HashMap<>();
        // The Referer is the load URL itself; shouldOverrideUrlLoading reuses this same value for
        // every later in-page navigation.
        extraHeaders.put("Referer", urlLoad);
        // The dialog is dismissed once progress reaches 70 or in onDestroy.
        showLoadingDialog();
        mWebView.loadUrl(urlLoad, extraHeaders);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL falls back to the WebView's own handling.
                if (url == null) return false;
                Logger.d("shouldOverrideUrlLoading==>" + url);
                try {
                    Uri uri = Uri.parse(url);
                    // Links whose scheme contains Constant.SCHEME_APP are treated as in-app
                    // commands; every other link takes the else branch.
                    if (uri.getScheme().contains(Constant.SCHEME_APP)) {
                        if (uri.getScheme().contains("share/menu")) {
                            return true;
                        } else if (url.contains("hybrid/action/room/enter")) {
                            // Everything after the first "parameters=" must be a JSON object; for
                            // "...room/enter?parameters={"roomId":123}" this yields roomId 123. A
                            // link without it throws, the catch returns false, and the WebView
                            // handles the link itself.
                            String parameters = url.split("parameters=")[1];
                            JSONObject jsonObject = new JSONObject(parameters);
                            // Only links carrying a roomId and no gameCode start the join flow;
                            // the link is consumed in both cases.
                            if (url.contains("roomId") && (!url.contains("gameCode"))) {
                                long roomId = jsonObject.getLong("roomId");
                                Logger.e("派对跳转" + roomId);
                                attemptJoinRoom(roomId);
                            }
                            return true;
                        } else if (url.contains("hybrid/action/game/enter")) {
                            String parameters = url.split("parameters=")[1];
                            JSONObject jsonObject = new JSONObject(parameters);
                            // The parsed room and game ids are only logged; the link is consumed
                            // either way.
                            if (url.contains("roomId") && url.contains("gameCode")) {
                                long roomId = jsonObject.getLong("roomId");
                                long gameCode = jsonObject.getLong("gameCode");
                                Logger.e("游戏跳转" + roomId + "," + gameCode);
                            }
                            return true;
                        } else if (url.contains("hybrid/action/recharge")) {
                            // Recharge links are consumed with no further action.
                            return true;
                        } else {

                            // Any other app-scheme link goes to the system as a VIEW intent and
                            // the popup closes; if no app can handle it, the exception is caught,
                            // false is returned and the popup stays.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                            floatView.setVisibility(View.GONE);
                            stopMySelf(100);
                            return true;
                        }
                    } else {
                        // These two external app schemes are handed to the system; every other
                        // ordinary link is loaded in the same WebView with the original Referer. A
                        // link with no scheme throws on getScheme above and falls back to the
                        // WebView.
                        if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", urlLoad);
                        mWebView.loadUrl(url, extraHeaders);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the page now loading so getUserData compares its origin, not the home
                // URL's, against webHomeUrl.
                webPageUrl = url;
                super.onPageStarted(view, url, favicon);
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
                // The loading dialog ends at 70 percent progress instead of waiting for the full
                // load.
                if (newProgress >= 70) {
                    dismissLoadingDialog();
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    /**
     * Exposed to page scripts as "AndroidJs" by addCallback; the WebView calls these methods on a
     * background thread, not the main thread.
     */
    public class JavaScriptCallback {

        @JavascriptInterface
        public String getUserData() {
            // User data is given only when the current page shares scheme, host and port with the
            // URL that initWebSettings loaded; otherwise, or before any page has started, an empty
            // string is returned.
            if (!isSameOrigin(webHomeUrl, webPageUrl)) {
                return "";
            }
            // Returned as one string, for example "userId=42@token=abc", with "@" separating the
            // two pairs.
            String userData = "userId=" + SharedPreferenceUtil.getString("user_id") + "@token=" + SharedPreferenceUtil.getString("login_token");
            Logger.d("JS调用==>getUserData()");
            return userData;
        }

        @JavascriptInterface
        public void onBack() {
            Logger.d("JS调用==>onBack()");
            floatView.setVisibility(View.GONE);
            // Lets the page close the popup the same way a tap on a blank area does.
            stopMySelf(100);
        }

        @JavascriptInterface
        public void showCrashPopup() {
            Logger.d("JS调用==>showCrashPopup()");
            // Posts a CrashEvent carrying the current bean before the popup closes.
            EventBus.getDefault().post(new CrashEvent(bean));
            floatView.setVisibility(View.GONE);
            stopMySelf(100);
        }

    }

    /**
     * Holds the CookieManager singleton fetched by initCookies.
     */
    CookieManager cookieManager;

    // 携带cookie
    public void initCookies(String url) {

        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (UserCache.userInfo != null) {
            cookieManager.setCookie(url, "token=" + SharedPreferenceUtil.getString("login_token"));
            cookieManager.setCookie(url, "userId=" + SharedPreferenceUtil.getString("user_id"));
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(getApplicationContext()).sync();
        }

    }

    public void addCallback() {
        // Runs on every initWebSettings call; adding under the same name replaces the earlier
        // object, and the bridge becomes visible to the next page load, which initWebSettings
        // starts right after.
        mWebView.addJavascriptInterface(new JavaScriptCallback(), "AndroidJs");
    }

    private static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }


    /**
     * Password dialog kept in a field so jumpToRoom can dismiss it after entering;
     * showConfirmDialog uses a local variable of the same name instead.
     */
    private AlertDialog dialog;
    private ImageView iv_eye;
    private TextView cancel;
    private TextView ok;
    private PasswordUnderLineEditText input_pwd;
    private TextView tv_error;
    /**
     * Written by getBaseRoom and read by the next enterRoom, so it carries over between join
     * attempts until the next base info response.
     */
    long gameId = 0;

    /**
     * 显示确认弹窗，确认后获取房间信息
     *
     * @param message 提示内容
     * @param roomId  房间id
     */
    private void showConfirmDialog(String message, long roomId) {
        // A dialog built on the application context needs an overlay window type set before show,
        // which the branch below sets; confirming fetches base room info, cancelling only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.confirm_no_title_dialog_service, null, false);
        builder.setView(v);
        AlertDialog dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 26) {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        TextView tv_confirm_info = (TextView) v.findViewById(R.id.tv_confirm_info);
        TextView tv_confirm_ok = (TextView) v.findViewById(R.id.tv_confirm_ok);
        TextView tv_confirm_cancel = (TextView) v.findViewById(R.id.tv_confirm_cancel);
        tv_confirm_info.setText(message);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        dialogWindow.setAttributes(params);
        tv_confirm_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getBaseRoom(roomId);
                dialog.dismiss();
            }
        });

        tv_confirm_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 尝试进入房间
     *
     * @param roomId 房间id
     */
    public void attemptJoinRoom(long roomId) {

        // Posted to the main looper because the call arrives from shouldOverrideUrlLoading and
        // leads to dialogs and activity starts.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // When the room socket is missing or closed the join is dropped, after asking an
                // existing socket to reconnect; the user must tap the link again.
                if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                    if (WsManagerRoomAndChat.getInstance().ws != null) {
                        WsManagerRoomAndChat.getInstance().ws.reconnect();
                    }
                    return;
                }

                // getRoomId() must not return null here because equals is called on it; tapping
                // the current room does nothing while inside it and otherwise reopens it.
                if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId))) {//点击了当前所在房
                    if (NewRoomManager.getInstance().isInRoom()) {
                        return;
                    } else {
                        jumpToRoom(roomId, "");
                    }
                } else if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) && NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 1) {//当前在游戏房且点击了其他房间
                    //弹出弹窗提示是否退出当前游戏
                    showConfirmDialog("跳转房间需要退出游戏?", roomId);
                } else {
                    getBaseRoom(roomId);
                }

            }
        });
    }

    /**
     * Posts userId and roomId, then on the main thread decides how to enter: only a room with
     * gameId 0 and isLock 1, for a user whose info is loaded, whose role is not 3 and whose room
     * role is not 2, gets the password dialog; every other case enters with an empty password.
     */
    private void getBaseRoom(long roomId) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.example/voiceApi/room/baseInfo", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase bean1 = (HttpResponseRoomBase) JsonUtil.getBean(result, HttpResponseRoomBase.class);
                        RoomBase dataBean = bean1.getDataBean();
                        // Stored so enterRoom includes the game id when it is above zero.
                        gameId = dataBean.gameId;
                        if (dataBean.gameId == 0) {
                            if (dataBean.isLock == 1) {//加密房
                                if (UserCache.userInfo != null && UserCache.userInfo.getRole() != 3 && dataBean.role != 2) {
                                    showInputPwdDialog(roomId);
                                } else {
                                    enterRoom(roomId, "");
                                }
                            } else {//非加密房
                                enterRoom(roomId, "");
                            }
                        } else {
                            enterRoom(roomId, "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    private void showInputPwdDialog(long roomId) {
        // Builds the password dialog as an overlay like showConfirmDialog and keeps it in the
        // dialog field; the same room id is used for the enter request made from it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.input_pwd_view_service, null, false);
        builder.setView(v);
        dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 26) {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        input_pwd = (PasswordUnderLineEditText) v.findViewById(R.id.input_pwd);
        ok = (TextView) v.findViewById(R.id.ok);
        cancel = (TextView) v.findViewById(R.id.cancel);
        tv_error = (TextView) v.findViewById(R.id.tv_error);
        iv_eye = (ImageView) v.findViewById(R.id.iv_eye);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        dialogWindow.setAttributes(params);
        //设置输入监听.
        input_pwd.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String text) {

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String pwd = input_pwd.getText().toString();
                // Exactly six characters are required; anything else shows the error text and
                // keeps the dialog open.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    tv_error.setText("请输入完整密码");
                    return;
                }
                // The dialog stays open while the request runs: jumpToRoom closes it on success,
                // and a failure only shows a toast.
                enterRoom(roomId, pwd);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_eye.setOnClickListener(view -> {
            // Toggles the eye's selected state and redraws the current text in the shown or hidden
            // form.
            boolean selected = !iv_eye.isSelected();
            iv_eye.setSelected(selected);
            String pwd = input_pwd.getText().toString();
            input_pwd.showDate(pwd, selected);

        });
        // The keyboard is requested 200 ms after show so the dialog window exists when the input
        // view asks for focus.
        Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getApplicationContext(), input_pwd);
            }
        }, 200);
    }

    /**
     * Adds the password only when it is non-empty and gameId only when above zero; success moves
     * on to jumpToRoom with the same password.
     */
    private void enterRoom(long roomId, String pwd) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("roomId", roomId);
        if (!TextUtils.isEmpty(pwd)) {
            json.addProperty("password", pwd);
        }
        if (gameId > 0) {
            json.addProperty("gameId", gameId);
        }

        HttpUtil.doPost("https://api.example/voiceApi/room/in", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        jumpToRoom(roomId, pwd);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    private void jumpToRoom(long roomId, String pwd) {

        Handler.post(new Runnable() {
            @Override
            public void run() {
                // Saves the target room id before any leave step runs.
                SharedPreferenceUtils.getInstance(mContext).put("room_id", roomId);
                // Entering the room already held counts as going back: no leave step is taken and
                // the flag is passed to RoomActivity as "back".
                boolean backRoom = NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId));
                if (!backRoom) {
                    // A live session in a different room is ended first: a FinishRoomEvent is
                    // posted when the user is inside the room, otherwise quitRoom is called
                    // directly.
                    if (NewRoomManager.getInstance().isLive()) {
                        if (NewRoomManager.getInstance().isInRoom()) {
                            EventBus.getDefault().post(new FinishRoomEvent());
                        } else {
                            NewRoomManager.getInstance().quitRoom();
                        }
                    }
                }
                Intent intent = new Intent(mContext, RoomActivity.class);
                // RoomActivity receives the id as an int; the cast keeps only the low 32 bits, so
                // the id must fit in int range to arrive unchanged.
                intent.putExtra("roomId", (int) roomId);
                intent.putExtra("back", backRoom);
                // The activity starts 800 ms after the leave step was triggered, and only then
                // does the service stop.
                Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        // Only password rooms had a dialog opened, so it is dismissed only when a
                        // password was used.
                        if (!TextUtils.isEmpty(pwd)) {//密码房间
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        stopMySelf(100);

                    }
                }, 800);
            }
        });
    }

    /**
     * Delivered on the main thread, so the overlay can be made visible again from any thread that
     * posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showActiveService(ShowActiveService event) {
        floatView.setVisibility(View.VISIBLE);
    }


    /**
     * The loading dialog and its animation view live in fields so dismissLoadingDialog can reach
     * the latest ones.
     */
    AlertDialog loadingDialog;
    SVGAImageView svga;

    /**
     * Every call builds a new overlay dialog and overwrites loadingDialog and svga, then plays the
     * bundled loading animation in it.
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_loading, null, false);
        builder.setView(v);
        loadingDialog = builder.create();

        Window dialogWindow = loadingDialog.getWindow();
        loadingDialog.setCanceledOnTouchOutside(false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 26) {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        loadingDialog.show();
        svga = (SVGAImageView) v.findViewById(R.id.svga);
        svga.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        dialogWindow.setAttributes(params);
        MySVGAParser.getInstance().playSvgFromAssets("loading/loading.svga", svga);

    }

    /**
     * Safe to call when no dialog was ever shown; the animation is stopped before the dialog is
     * dismissed.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (svga != null)
                svga.stopAnimation();
            loadingDialog.dismiss();
        }
    }

}
