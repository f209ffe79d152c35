/*
 * A confirm dialog that cannot be cancelled. Its layout's intro text gets the user-agreement and
 * privacy-policy titles coloured and made tappable, each opening AgreementActivity with page 1 or
 * 2. The id and data fields are public and set by the caller; either button hands them to the
 * callback and then dismisses. Only the two buttons close it.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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

public class ConfirmAgreeDialog extends FullScreenDialog
        implements View.OnClickListener {

    /**
     * Caller-chosen tag returned unchanged in both callbacks so one handler can serve several
     * dialogs.
     */
    public int id;
    public Object data;
    public ConfirmDialogCallback callback;
    public TextView tv_intro;
    public TextView cancel;
    public TextView ok;

    public ConfirmAgreeDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmAgreeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmAgreeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        this.tv_intro = find_view(R.id.tv_intro);
        this.cancel = find_view(R.id.cancel);
        this.ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        // The intro must contain both titles: lastIndexOf returns -1 for a missing one, and a span
        // with a negative start is rejected. The last occurrence is used. Example: a 6-character
        // title found at index 10 is spanned over 10 to 16.
        String text = tv_intro.getText().toString();
        SpannableString mSp = new SpannableString(text);
        int indexUser = text.lastIndexOf(getContext().getResources().getString(R.string.login_user_agreement));
        int indexUserEnd = indexUser + getContext().getResources().getString(R.string.login_user_agreement).length();
        int indexPrivacy = text.lastIndexOf(getContext().getResources().getString(R.string.login_privacy));
        int indexPrivacyEnd = indexPrivacy + getContext().getResources().getString(R.string.login_privacy).length();
        mSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), indexUser, indexUserEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSp.setSpan(new TextClick(getContext().getResources().getString(R.string.login_user_agreement)), indexUser, indexUserEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), indexPrivacy, indexPrivacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSp.setSpan(new TextClick(getContext().getResources().getString(R.string.login_privacy)), indexPrivacy, indexPrivacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        tv_intro.setMovementMethod(LinkMovementMethod.getInstance());
        tv_intro.setText(mSp);

        // Back and outside taps are both disabled, so a choice must be made with the buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_agree_dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback must be set before a button is tapped, because it is called without a null
        // check.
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
     * Opens the agreement page that matches the title it was built with.
     * StringUtils.isNotFastClick guards against repeated taps opening several pages.
     */
    private class TextClick extends ClickableSpan {

        public String key;

        public TextClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Matching uses contains on the key, so the user-agreement check runs first; a key
            // holding both titles would open page 1.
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

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 不使用默认的链接颜色和下划线
        }
    }
}
