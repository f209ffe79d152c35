/*
 * Stand-in for XPopup 2.x, com.lxj.xpopup.XPopup (not served). The Builder collects the options the app
 * sets and hands them to the popup: asCustom(popup) shows the app's own popups, asBottomList(...) a
 * plain bottom list of texts, asImageViewer(...) a full-screen image pager (core.ImageViewerPopupView;
 * the source-view animation, placeholder, infinite paging and save-button options are not drawn).
 * The popups show in a Dialog (see core.BasePopupView).
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The value is only stored: no popup here reads it, so there is no drag-to-close as in
         * XPopup's bottom and drawer popups.
         */
        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            popupInfo.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * The value is only stored and no status-bar shadow is drawn, unlike XPopup's drawer
         * popup.
         */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            popupInfo.hasStatusBarShadow = hasStatusBarShadow;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return asBottomList(title, data, null, -1, true, selectListener, 0, 0);
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                          boolean enableDrag, OnSelectListener selectListener) {
            return asBottomList(title, data, iconIds, checkedPosition, enableDrag, selectListener, 0, 0);
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                          boolean enableDrag, OnSelectListener selectListener, int bindLayoutId, int bindItemLayoutId) {
            // iconIds and checkedPosition are dropped, so the list shows no icons or check mark,
            // unlike XPopup, which draws both.
            popupInfo.enableDrag = enableDrag;
            return asCustom(new BottomListPopupView(context, title, data, selectListener, bindLayoutId, bindItemLayoutId));
        }

        public BasePopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls, boolean isInfinite,
                                           boolean isShowPlaceHolder, int placeholderColor, int placeholderStroke,
                                           int placeholderRadius, boolean isShowSaveBtn,
                                           OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
            return asCustom(new ImageViewerPopupView(context).setImages(urls, currentPosition, imageLoader, srcViewUpdateListener));
        }
    }
}
