/*
 * Fills a purchase sheet from one store item and keeps mCurrentPos as the index into its price
 * options. showPrice renders the option at that index, and the duration row advances it
 * cyclically. The buy button reads the same index, so the option bought is always the one shown.
 * Dismissing also stops the preview animation.
 */
package com.ralrorex.dingding.view.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.content.Context;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 商品详情购买: preview, name, price and duration of a store item (a tap on the duration steps
 * through its prices), and a buy button handing productId, priceId and payType to the listener.
 */
public class StorePopup extends BasePopupWindow {
    private final SvgaAndImageView mIvDecorateIcon;
    private final TextView mTvTime;
    private final TextView mTvPrice;
    private final ImageView mIvPrice;
    /**
     * The item must carry at least one price, because the constructor calls showPrice, which reads
     * index 0.
     */
    private final CategoryDetailBean.DataBean.ListBean mBean;
    /**
     * Index into mBean.getPrices(). It starts at 0 and stays within 0..size-1 because each step
     * wraps around.
     */
    private int mCurrentPos;
    private onListener mListener;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public StorePopup(Context context, CategoryDetailBean.DataBean.ListBean bean) {
        super(context);
        this.mBean = bean;
        mIvDecorateIcon = findViewById(R.id.iv_decorate_icon);
        mTvTime = findViewById(R.id.tv_time);
        mTvPrice = findViewById(R.id.tv_price);
        mIvPrice = findViewById(R.id.iv_price);
        TextView tvName = findViewById(R.id.tv_decorate_name);

        // The preview picture is used first. The plain picture is used only when the preview URL
        // is null or empty.
        mIvDecorateIcon.setViewData(TextUtils.isEmpty(bean.getPreviewPicUrl()) ? bean.getPicUrl() : bean.getPreviewPicUrl(), 2);
        tvName.setText(bean.getProductName());
        showPrice();
        findViewById(R.id.ll_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CategoryDetailBean.DataBean.ListBean.PricesBean> prices = mBean.getPrices();
                // With one price or none there is nothing to step to, so the tap does nothing.
                if (prices == null || prices.size() < 2) {
                    return;
                }
                // Wraps around: with three prices the index goes 0, 1, 2, 0.
                mCurrentPos = mCurrentPos + 1 < prices.size() ? mCurrentPos + 1 : 0;
                showPrice();
            }
        });
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    CategoryDetailBean.DataBean.ListBean.PricesBean price = mBean.getPrices().get(mCurrentPos);
                    // An option with no pay entries cannot be bought. The tap is ignored and the
                    // sheet stays open.
                    if (price.getPriceList().size() == 0) {
                        return;
                    }
                    // The sheet is dismissed before the callback, so the listener runs with the
                    // sheet closed and the preview animation stopped.
                    dismiss();
                    // Only the first pay entry's type is sent, which matches the icon and price
                    // that showPrice displayed.
                    mListener.onClick(mBean.getProductId(), price.getPriceId(), price.getPriceList().get(0).getPayType());
                }
            }
        });
    }

    private void showPrice() {
        CategoryDetailBean.DataBean.ListBean.PricesBean price = mBean.getPrices().get(mCurrentPos);
        // -1 is no time limit
        mTvTime.setText(price.getTimeLimit() == -1 ? getContext().getString(R.string.room_forever) : price.getTimeLimit() + getContext().getString(R.string.sign_day));
        // With no pay entries, the price text and icon keep whatever the previous option showed.
        if (price.getPriceList().size() > 0) {
            int payType = price.getPriceList().get(0).getPayType();
            // payType 2 shows the diamond icon, 7 shows star_down_ic, and every other value shows
            // the gold icon.
            mIvPrice.setImageResource(payType == 2 ? R.mipmap.ic_store_diamond : payType == 7 ? R.mipmap.star_down_ic : R.mipmap.ic_store_gold);
            mTvPrice.setText(price.getPriceList().get(0).getPrice());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mIvDecorateIcon != null) {
            mIvDecorateIcon.stopAnimation();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_store);
    }

    public interface onListener {
        void onClick(int product_id, int price_id, int pay_type);
    }
}
