/*
 * Holds the link, title, text and picture URL fixed at construction, and sends each button to one
 * share call. Both WeChat buttons go through WXManager with a flag for moments; QQ and QQ zone go
 * through QQManager. Every path ends in dismiss except a missing WeChat app, and cancel has no
 * case of its own, so it only dismisses.
 */
package com.ralrorex.dingding.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.qqapi.QQManager;
import com.ralrorex.dingding.wxapi.WXManager;

/**
 * Bottom sheet of the web pages (activity pages, the treasure game) that shares the page's link to
 * a WeChat chat, the WeChat moments, QQ or the QQ zone, with the title, text and picture the page
 * gave.
 */
public class BrowserShareDialog extends BottomPopupView implements View.OnClickListener {
    /**
     * imageUrl reaches only the QQ calls; the WeChat share takes just the link, title and text.
     */
    private final String jumpUrl, title, content, imageUrl;

    public BrowserShareDialog(@NonNull Context context, String jumpUrl, String title, String content, String imageUrl) {
        super(context);
        this.jumpUrl = jumpUrl;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_dialog_browser;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_weixin).setOnClickListener(this);
        findViewById(R.id.ll_wechat_circle).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_qq_zone).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weixin:
            case R.id.ll_wechat_circle:
                if (!WXManager.isWXAppInstalled()) {
                    // The sheet stays open so another target can be chosen.
                    ToastUtil.show(getContext().getString(R.string.wechat_not_yet));
                    return;
                }
                // true when the moments button was tapped, false for a single chat.
                WXManager.shareToWechat(v.getId() == R.id.ll_wechat_circle, jumpUrl, title, content);
                break;
            case R.id.ll_qq:
                // The cast needs the dialog to be built with an Activity context; any other
                // context throws ClassCastException here.
                QQManager.shareToQQ((Activity) getContext(), jumpUrl, title, content, imageUrl);
                break;
            case R.id.ll_qq_zone:
                QQManager.shareToQQZone((Activity) getContext(), jumpUrl, title, content, imageUrl);
                break;
        }
        dismiss();
    }
}
