/*
 * A popup that shows the details of one decoration item and offers a single action button. The
 * constructor binds the views and fills them from the bean straight away; no separate lifecycle
 * step is needed. The button's text, colour and background depend on the item's product status. A
 * tap closes the popup and notifies the listener only when one has been set. dismiss also stops
 * the icon's animation.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.network.bean.DecorateBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 装饰详情显示
 */
public class DecoratePopup extends BasePopupWindow {
    private final TextView mTvDecorateName;
    private final TextView mTvTime;
    private final TextView mTvConfirm;
    private DecorateBean.DataBean.ListBean mBeanList;
    private onListener mListener;
    private final SvgaAndImageView mIvDecorateIcon;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public DecoratePopup(Context context, DecorateBean.DataBean.ListBean mBeanList) {
        super(context);
        this.mBeanList = mBeanList;
        // The content view is created by the superclass constructor through onCreateContentView,
        // so findViewById already works here.
        mIvDecorateIcon = findViewById(R.id.iv_decorate_icon);
        mTvDecorateName = findViewById(R.id.tv_decorate_name);
        mTvTime = findViewById(R.id.tv_time);
        mTvConfirm = findViewById(R.id.tv_confirm);

        // Uses the preview URL when it is non-empty and falls back to the main picture URL
        // otherwise.
        mIvDecorateIcon.setViewData(TextUtils.isEmpty(this.mBeanList.getPreviewPicUrl()) ? this.mBeanList.getPicUrl() : this.mBeanList.getPreviewPicUrl(), 2);
        mTvDecorateName.setText(this.mBeanList.getProductName());
        mTvTime.setText(getContext().getString(R.string.decorate_use_time) + "：" + this.mBeanList.getTermDescribe());
        // Status 2 gets the unselected gray button with the take-down text; every other status
        // gets the selected red button with the use text.
        if (this.mBeanList.getProductStatus() != 2) {
            mTvConfirm.setSelected(true);
            mTvConfirm.setText(getContext().getString(R.string.decorate_use));
            mTvConfirm.setTextColor(context.getResources().getColor(R.color.white));
            mTvConfirm.setBackground(context.getResources().getDrawable(R.drawable.share_btn_red));
        } else {
            mTvConfirm.setSelected(false);
            mTvConfirm.setText(getContext().getString(R.string.decorate_take_down));
            mTvConfirm.setTextColor(context.getResources().getColor(R.color.text_theme_purple));
            mTvConfirm.setBackground(context.getResources().getDrawable(R.drawable.share_btn_gray));
        }

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the button does nothing, not even dismiss. The
                // popup closes before the callback runs, so the listener sees it already
                // dismissed.
                if (mListener != null) {
                    dismiss();
                    mListener.onClick();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the icon's animation so it does not keep running after the popup closes.
        if (mIvDecorateIcon != null) {
            mIvDecorateIcon.stopAnimation();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_decorate);
    }

    public interface onListener {
        void onClick();
    }
}
