/*
 * setmPsw_count sets the digit count in three steps: it writes the parent's count field, caps
 * typing at that many characters with a LengthFilter, and redraws. setFilters replaces the whole
 * filter array, so any filters set earlier, for example from XML, are dropped.
 */
package com.ralrorex.dingding.view.password;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.ralrorex.dingding.custom_view.PasswordUnderLineEditText;

/**
 * The digit boxes of PasswordPopup: an underlined password field whose number of digits is set
 * with setmPsw_count (6 until then).
 */
public class PasswordView extends PasswordUnderLineEditText {

    public PasswordView(Context context) {
        super(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPsw_count(int psw_count) {
        count = psw_count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(psw_count)});
        invalidate();
    }
}
