/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.core.PopupInfo: the options XPopup.Builder collects for a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow;
    public int maxHeight;
    public PopupPosition popupPosition;
    public View atView;
}
