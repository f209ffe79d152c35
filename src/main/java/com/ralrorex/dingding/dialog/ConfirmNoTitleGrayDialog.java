/*
 * Shows a titleless two-button confirmation dialog. For login-related request ids, its message
 * gets two tappable spans that open agreement pages. A caller sets a ConfirmDialogCallback, then
 * calls show(id, info, cancel, ok, data). The id and data are kept in fields and handed back
 * unchanged to cancel or ok when the matching button is tapped, and the dialog then dismisses
 * itself. The base class inflates the layout and calls initViews during the first show(), so the
 * three text views exist only after that call.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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

public class ConfirmNoTitleGrayDialog extends FullScreenDialog implements View.OnClickListener {
    public TextView info,cancel,ok;
    /**
     * Request id given to show(). It decides whether the message gets agreement spans and is
     * echoed to the callback, so one callback can tell several dialogs apart.
     */
    public int id;
    /**
     * Opaque payload from show(), passed back to the callback untouched.
     */
    public Object data;
    /**
     * onClick calls this directly, so setCallback must run before the user can tap a button.
     */
    public ConfirmDialogCallback callback;
    public ConfirmNoTitleGrayDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmNoTitleGrayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmNoTitleGrayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_no_title_dialog;
    }

    @Override
    public void initViews(View rootView) {
        // Runs from the base onCreate after setContentView, so find_view can search the inflated
        // layout here.
        info = (TextView) find_view(R.id.info);
        cancel = (TextView) find_view(R.id.cancel);
        ok = (TextView) find_view(R.id.ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    public void show(int id, String info, String cancel, String ok, Object data){
        this.id = id;
        this.data = data;
        // show() comes first because it triggers onCreate, which inflates the layout and assigns
        // the text views; the setText calls below rely on that.
        show();
        // A null or empty string leaves the layout's default text in place; the same rule applies
        // to the button labels below.
        if (!TextUtils.isEmpty(info)){
            this.info.setText(info);
            // Only these three login ids get clickable spans; every other id shows the message as
            // plain text.
            if (id==R.id.tv_login_wx||id==R.id.tv_login_qq||id==R.id.ll_login){
                SpannableString spannableString = new SpannableString(info);
                // lastIndexOf finds the last occurrence of each title in the message. Each span
                // then runs from that index to index plus title length, so a title of length 6
                // found at index 10 covers characters 10 to 16.
                int userIndex = info.lastIndexOf(getContext().getString(R.string.login_user_agreement));
                int userLength = getContext().getString(R.string.login_user_agreement).length();

                int privacyIndex = info.lastIndexOf(getContext().getString(R.string.login_privacy));
                int privacyLength = getContext().getString(R.string.login_privacy).length();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), userIndex, userLength + userIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Each TextClick gets the exact title string; its onClick matches that string to
                // pick the page to open.
                spannableString.setSpan(new TextClick(getContext().getString(R.string.login_user_agreement)), userIndex, userLength + userIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), privacyIndex, privacyLength + privacyIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new TextClick(getContext().getString(R.string.login_privacy)), privacyIndex, privacyLength + privacyIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                this.info.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
                // The spanned copy replaces the plain text set just above.
                this.info.setText(spannableString);
            }
        }
        if (!TextUtils.isEmpty(cancel)){
            this.cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)){
            this.ok.setText(ok);
        }


    }

    public void setCallback(ConfirmDialogCallback callback){
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                // The callback runs before dismiss, so it still sees the dialog showing.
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
     * Receives the id and data given to show(), so the listener knows which request was answered.
     */
    public interface ConfirmDialogCallback{
        void cancel(int id, Object data);
        void ok(int id, Object data);
    }
    /**
     * Span that opens an agreement page chosen by the title it was built with.
     */
    private class TextClick extends ClickableSpan {
        public String key;

        public TextClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View widget) {
            // The user-agreement title is tested first and opens page 1; the privacy title opens
            // page 2. A key containing neither title does nothing.
            if (key.contains(getContext().getString(R.string.login_user_agreement))) {
                // The page opens only when StringUtils.isNotFastClick() returns true, which
                // throttles repeated taps.
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(), 1);
                }
            } else if (key.contains(getContext().getString(R.string.login_privacy))) {
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(), 2);
                }
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // no default link styling; the color comes from the ForegroundColorSpan
        }
    }

}
