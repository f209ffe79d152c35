/*
 * Four-digit variant that suppresses repeat callbacks. Typing 1234 calls back once and setting
 * 1234 again does not, but deleting to 123 and retyping the 4 does.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 4 位的下划线密码/验证码输入框。changedText 记着上次处理过的内容，内容没变时不再回调；
 * 置为 null 后下一次输满一定回调
 */
public class PasswordUnderLineEditTextFour extends PasswordUnderLineEditText {
    public String changedText;

    public PasswordUnderLineEditTextFour(Context context) {
        super(context, null, 4);
    }

    public PasswordUnderLineEditTextFour(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }

    @Override
    protected void notifyTextChanged(String text) {
        if (text.equals(changedText)) {
            return;
        }
        changedText = text;
        super.notifyTextChanged(text);
    }
}
