/*
 * A confirm dialog without a title. show records the caller's id and data and sets the body and
 * button texts when they are given. When the id is one of the three login view ids, the body
 * becomes a spanned version whose user-agreement and privacy-policy titles are coloured and
 * tappable, opening AgreementActivity with page 1 or 2. Either button sends id and data to the
 * callback and then dismisses.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.utils.StringUtils;

public class ConfirmNoTitleDialog extends FullScreenDialog
        implements View.OnClickListener {

    /**
     * Caller-chosen tag. It is returned in the callbacks and also decides whether the agreement
     * links are added in show.
     */
    public int id;
    public Object data;
    public ConfirmDialogCallback callback;
    public TextView info;
    public TextView cancel;
    public TextView ok;

    public ConfirmNoTitleDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmNoTitleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmNoTitleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        this.info = find_view(R.id.info);
        this.cancel = find_view(R.id.cancel);
        this.ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * Empty or null texts keep the layout's text. Passing R.id.tv_login_wx, R.id.tv_login_qq or
     * R.id.ll_login as id turns the agreement titles in info into links.
     */
    public void show(int id, String info, String cancel, String ok, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        if (!TextUtils.isEmpty(info)) {
            // The plain text is set first; for the login ids it is then replaced by the spanned
            // copy.
            this.info.setText(info);
            if (id == R.id.tv_login_wx || id == R.id.tv_login_qq || id== R.id.ll_login) {
                SpannableString mSp = new SpannableString(info);
                // For the login ids, info must contain both titles: a missing one gives
                // lastIndexOf -1, and setSpan rejects a negative start. Example: a 4-character
                // title last found at 20 is spanned over 20 to 24.
                int indexUser = info.lastIndexOf(getContext().getResources().getString(R.string.login_user_agreement));
                int indexUserEnd = indexUser + getContext().getResources().getString(R.string.login_user_agreement).length();
                int indexPrivacy = info.lastIndexOf(getContext().getResources().getString(R.string.login_privacy));
                int indexPrivacyEnd = indexPrivacy + getContext().getResources().getString(R.string.login_privacy).length();
                mSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), indexUser, indexUserEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mSp.setSpan(new TextClick(getContext().getResources().getString(R.string.login_user_agreement)), indexUser, indexUserEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), indexPrivacy, indexPrivacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mSp.setSpan(new TextClick(getContext().getResources().getString(R.string.login_privacy)), indexPrivacy, indexPrivacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // LinkMovementMethod is what delivers taps on the text to the ClickableSpans.
                this.info.setMovementMethod(LinkMovementMethod.getInstance());
                this.info.setText(mSp);
            }
        }
        if (!TextUtils.isEmpty(cancel)) {
            this.cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            this.ok.setText(ok);
        }
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_no_title_dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback is called without a null check, so it must be set before either button is
        // tapped.
        switch (v.getId()) {
            case R.id.cancel:
                callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data);
                dismiss();
                break;
        }
    }

    /**
     * 确认/取消 回调
     */
    public interface ConfirmDialogCallback {
        void ok(int id, Object data);

        void cancel(int id, Object data);
    }

    /**
     * Chooses page 1 or 2 by checking which title the key contains, user agreement first.
     * StringUtils.isNotFastClick blocks rapid repeat taps.
     */
    private class TextClick extends ClickableSpan {

        public String key;

        public TextClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (key.contains(getContext().getResources().getString(R.string.login_user_agreement))) {
                if (StringUtils.isNotFastClick()){
                    AgreementActivity.start(getActivity(), 1);
                }
            } else if (key.contains(getContext().getResources().getString(R.string.login_privacy))) {
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(), 2);
                }
            }
        }

        /**
         * The colour stays the one from the ForegroundColorSpan set alongside this span.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 不使用默认的链接颜色和下划线
        }
    }
}
