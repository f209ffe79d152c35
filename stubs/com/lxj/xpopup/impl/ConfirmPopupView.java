/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.impl.ConfirmPopupView. The app only names the type, so this is
 * a plain centred BasePopupView.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Has no title, message or confirm and cancel buttons, unlike XPopup's ConfirmPopupView.
 */
public class ConfirmPopupView extends BasePopupView {
    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }
}
