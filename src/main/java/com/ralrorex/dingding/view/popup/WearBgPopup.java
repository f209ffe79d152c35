/*
 * Shows one badge in a popup. The constructor fills the icon, name and description from the
 * WearBg, and sets the button's text and selected state from isWear. A tap on the button closes
 * the popup, then hands that same WearBg to the listener if one is set.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.WearBg;

import razerdp.basepopup.BasePopupWindow;

/**
 * 勋章详情: icon, name and description of one badge; the button hands the badge back to wear it
 * (isWear 1 = owned).
 */
public class WearBgPopup extends BasePopupWindow {
    private final TextView mTvConfirm;
    private final WearBg mWearBg;
    /**
     * Optional and may be set after construction, since it is only read when the button is tapped.
     */
    private onListener2 mListener;

    public void setListener(onListener2 listener) {
        mListener = listener;
    }

    public WearBgPopup(Context context, WearBg wearBg) {
        super(context);
        mWearBg = wearBg;
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvDesc = findViewById(R.id.tv_desc);
        mTvConfirm = findViewById(R.id.tv_confirm);

        ImageLoad.loadImage(context, wearBg.url, ivIcon);
        tvName.setText(wearBg.name);
        tvDesc.setText(wearBg.description);
        // Only isWear == 1 counts as owned. Any other value, 0 or anything else, gets the
        // not-owned text and an unselected button.
        mTvConfirm.setText(wearBg.isWear == 1 ? context.getString(R.string.achievement_get2) : context.getString(R.string.achievement_not_get));
        mTvConfirm.setSelected(wearBg.isWear == 1);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the listener acts with the popup already
                // closing. With no listener, the tap only closes it.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(mWearBg);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // The constructor's findViewById calls expect the views of this layout: iv_icon, tv_name,
        // tv_desc and tv_confirm.
        return createPopupById(R.layout.popup_wear_bg);
    }

    public interface onListener2 {
        void onClick(WearBg data);
    }
}
