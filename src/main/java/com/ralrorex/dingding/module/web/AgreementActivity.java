/*
 * Shows a titled HTML agreement or notice in a WebView that is created in code. When started with
 * a type, it asks the presenter to load the content and shows a recommendation toggle for type 9.
 * When started with a ready AgreementBean, it renders that bean at once. The toggle's state is
 * kept in shared preferences under "recommend_type". Taps on the app scheme, alipays schemes and
 * .apk URLs are handed to other apps. On destroy, the WebView is detached and destroyed.
 */
package com.ralrorex.dingding.module.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.glide.GlideUtils;
import com.ralrorex.dingding.module.web.contract.AgreementContract;
import com.ralrorex.dingding.module.web.presenter.AgreementPresenter;
import com.ralrorex.dingding.network.bean.AgreementBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class AgreementActivity extends BaseActivity implements AgreementContract.View {

    private final static String KEY_TYPE = "TYPE";
    /**
     * The value "bean" is also read literally in initData, so the two must stay identical.
     */
    private final static String KEY_BEAN = "bean";
    /**
     * This field is not bound by Butter Knife: it is built in initData and released in
     * onDestroyActivity.
     */
    WebView mWebView;
    @BindView(R.id.iv_back)         BackButton mIvBack;
    @BindView(R.id.tv_title)        TextView   mTvTitle;
    @BindView(R.id.ll_content_web)   LinearLayout ll_content_web;
    @BindView(R.id.ll_comment)   LinearLayout ll_comment;
    @BindView(R.id.iv_comment)   ImageView iv_comment;
    private AgreementPresenter mPresenter;
    /**
     * -1 means no type was passed; a type passed in the intent overwrites it.
     */
    private int mType = -1;

    AgreementBean bean;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }
    /**
     * The bean is read back with getSerializable, so it must travel as a Serializable extra.
     */
    public static void start(Activity activity, AgreementBean bean) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        //设置沉浸式布局
       StatusBarUtil.setTransparentForImageView(this, null);
       com.jaeger.library.StatusBarUtil.setLightMode(AgreementActivity.this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new AgreementPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The WebView is built from the application context, so it holds no reference to this
        // activity.
        mWebView  = new WebView(getApplicationContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_content_web.addView(mWebView);
        mWebView.setBackgroundColor(getResources().getColor(com.ralrorex.dingding.R.color.transparent));

        // If both extras are present, the type path wins. showLoading here is balanced by
        // hideLoading in agreementSuccess or agreementFail.
        if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().hasExtra(KEY_TYPE)) {
            this.mType = getIntent().getExtras().getInt(KEY_TYPE);
            showLoading();
            mPresenter.agreement(mType);

            if (mType == 9){
                ll_comment.setVisibility(View.VISIBLE);
            }
        }else  if(getIntent()!=null&&getIntent().getExtras()!=null&&getIntent().hasExtra(KEY_BEAN)){
            // On the bean path nothing is fetched; agreementSuccess renders the bean directly.
            this.bean = (AgreementBean) getIntent().getExtras().getSerializable("bean");
            agreementSuccess(bean);
        }


        iv_comment.setSelected(SharedPreferenceUtil.getBoolean("recommend_type"));




        iv_comment.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Each tap flips the selection and saves it at once, so the choice survives
                // restarts.
                iv_comment.setSelected(!iv_comment.isSelected());
                SharedPreferenceUtil.saveBoolean("recommend_type",iv_comment.isSelected());
            }
        });




        //先初化WEBVIEW相关配置
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);//是否使用缓存
        // With LOAD_NO_CACHE, every load goes to the network rather than the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        settings.setDomStorageEnabled(true);    // 开启 DOM storage API 功能
        settings.setBlockNetworkImage(false);   //设置网页上的图片是否不从网络加载
        //允许以混合内容的方式加载图片 5.0以下 不会判断mixedContent
        if(Build.VERSION.SDK_INT >= 21){
            // setMixedContentMode exists only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mIvBack .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick debounces repeated back taps, so finish is not triggered twice.
                if(StringUtils.isNotFastClick()){
                    AgreementActivity.this.finish();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // These schemes are opened by another app through ACTION_VIEW. Returning true
                // stops the WebView from loading them, and a missing handler is only logged.
                if (uri.getScheme().contains(Constant.SCHEME_APP)){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // contains matches any scheme with "alipays" in it, not just an exact match.
                if (uri.getScheme().contains("alipays")){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // .apk links open in a chooser titled "please choose a browser". If nothing
                // resolves the intent, a toast says the link is wrong or there is no browser.
                if (url.endsWith(".apk")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    if (intent.resolveActivity(getActivity().getPackageManager())!=null) {
                        Logger.d("suyan = "+intent.resolveActivity(getActivity().getPackageManager()).getClassName());
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    }else {
                        ToastUtil.show("链接错误或无浏览器");
                    }
                    return true;
                }
                // All other URLs get the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(mWebView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);



            }
        });


    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_agreement;
    }



    @Override
    public void agreementSuccess(AgreementBean agreementBean) {
        hideLoading();
        try {
            String title = agreementBean.getTitle();
            String content = agreementBean.getContent();
            // An empty title keeps the layout's existing title text; empty content leaves the
            // WebView blank.
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }

            if (!TextUtils.isEmpty(content)) {
                // With a null base URL, relative links and resources in the HTML resolve against
                // about:blank.
                mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            // This also catches the NullPointerException thrown if agreementBean is null.
            e.printStackTrace();
        }

    }

    @Override
    public void agreementFail(String message) {
        hideLoading();
        showToast(message);
    }
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
        if (mWebView != null) {
            mWebView.removeAllViews();
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        // This clears Glide's in-memory image cache as the screen closes.
        GlideUtils.clearMemoryCache(this);
    }
}
