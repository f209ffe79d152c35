/*
 * Shows store decoration products in a RecyclerView, either in a list layout or in a square
 * three-per-row grid, and tracks one selected item. A full bind fills the name, first price,
 * pay-type icon and label. When the host is DecorateActivity, binding the selected row also pushes
 * that item to the activity's preview. Clicks either move the selection by rebinding the old and
 * new rows or, in RoomActivity, open a StorePopup whose choice becomes a purchase request. Payload
 * binds and attach/detach callbacks start or stop the animated icon without a full rebind, and the
 * stopAnimation flag keeps icons still on attach.
 */
package com.ralrorex.dingding.module.storedeco.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.ralrorex.dingding.view.popup.StorePopup;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城详情 装扮 适配器
 */
public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {
    /**
     * Backing list, replaced by the list passed to either constructor. getItemCount treats null as
     * empty.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    private Context mActivity;

    private static final String TAG = "CategoryDetailAdapter";
    /**
     * Index of the selected row. It starts at 0, so the first row is selected initially, and the
     * click handler skips notifying an old value of -1.
     */
    public int currentPos = 0;
    /**
     * 0 picks the item_category_detail_new layout and any other value picks the star layout. Only
     * 1 also resizes cells to squares. Only the first constructor sets it, so the second
     * constructor leaves it at 0.
     */
    public int type;
    /**
     * When true, onViewAttachedToWindow stops a cell's animation instead of restarting it.
     */
    public boolean stopAnimation;

    public CategoryDetailAdapter(Context activity, List<CategoryDetailBean.DataBean.ListBean> detailListBean, int type) {
        this.mDetailListBean = detailListBean;
        this.mActivity = activity;
        this.type = type;
    }

    /**
     * Tab index as text. It is parsed to an int when the selected item is passed to
     * DecorateActivity's preview, and only the second constructor sets it.
     */
    String tabPos;

    public CategoryDetailAdapter(Context activity, List<CategoryDetailBean.DataBean.ListBean> detailListBean, String pos) {
        this.mDetailListBean = detailListBean;
        this.mActivity = activity;
        this.tabPos = pos;

    }


    @NonNull
    @Override
    public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(type == 0 ? R.layout.item_category_detail_new : R.layout.item_category_detail_star, parent, false);
        return new CategoryDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, int position, @NonNull List<Object> payloads) {
        try {
            // Empty payloads mean a full rebind, which the superclass forwards to the two-argument
            // onBindViewHolder.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                for (Object object : payloads) {
                    // Only the "stopAnimation" and "startAnimation" payload strings have an
                    // effect, and only on the icon. Other payloads are ignored, and any exception
                    // is printed instead of thrown.
                    if (object.toString().equals("stopAnimation")) {
                        holder.mIvIcon.stopAnimation();
                    } else if (object.toString().equals("startAnimation")) {
                        if (-1 < position && position < mDetailListBean.size()) {
                            String new_url = mDetailListBean.get(holder.getAdapterPosition()).getPicUrl();
                            holder.mIvIcon.setViewData(new_url, 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CategoryDetailBean.DataBean.ListBean bean = mDetailListBean.get(position);
        String new_url = bean.getPicUrl();
        holder.mIvIcon.setViewData(new_url, 2);
        holder.tv_name.setText(bean.getProductName());
        // Only the first price of the first price group is shown, so both lists must be non-empty
        // or the bind throws.
        holder.mTvDiamond.setText(bean.getPrices().get(0).getPriceList().get(0).getPrice() + "");
        if (TextUtils.isEmpty(bean.getLabelUrl())) {
            holder.iv_label.setVisibility(View.GONE);
        } else {
            holder.iv_label.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mActivity, bean.getLabelUrl(), holder.iv_label);
        }
        // Pay type 2 shows the diamond icon, 7 shows the star icon, and any other value shows the
        // gold icon.
        if (bean.getPrices().get(0).getPriceList().get(0).getPayType() == 2) {
            ImageLoad.loadImage(mActivity, R.mipmap.ic_store_diamond, holder.tv_type);
        } else if (bean.getPrices().get(0).getPriceList().get(0).getPayType() == 7) {
            ImageLoad.loadImage(mActivity, R.mipmap.star_down_ic, holder.tv_type);
        } else {
            ImageLoad.loadImage(mActivity, R.mipmap.ic_store_gold, holder.tv_type);
        }
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (type == 1) {
            // The grid leaves 50dp of margins and splits the rest in three. For example, with a
            // 1080 px screen where 50dp is 150 px, each cell is (1080 - 150) / 3 = 310 px square.
            int width = (int) ((ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(50)) / 3.0);
            lp.width = width;
            lp.height = width;
            holder.itemView.setLayoutParams(lp);
        }

        // Because the selected row calls the preview on every full bind, the rebind after a click
        // is what updates DecorateActivity's preview.
        if (currentPos == position) {
            holder.ll_item.setSelected(true);
            if (mActivity instanceof DecorateActivity) {
                ((DecorateActivity) mActivity).showStorePreview(mDetailListBean.get(position), Integer.parseInt(tabPos));
            }
        } else {
            holder.ll_item.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside RoomActivity a click opens the purchase popup instead of changing the
                // selection.
                if (mActivity instanceof RoomActivity) {
                    StorePopup myPopup = new StorePopup(mActivity, mDetailListBean.get(position));
                    myPopup.showPopupWindow();
                    myPopup.setListener(new StorePopup.onListener() {
                        @Override
                        public void onClick(int product_id, int price_id, int pay_type) {
                            // Builds a request to buy one unit for the cached user, using the
                            // product, price and pay type chosen in the popup.
                            PayWriteBean bean = new PayWriteBean();
                            bean.setUserId(String.valueOf(UserCache.userId));
                            bean.setPayType(pay_type);
                            bean.setAmount("1");
                            bean.setPriceId(price_id);
                            bean.setProductId(product_id);
                            if (mActivity instanceof RoomActivity) {
                                ((RoomActivity) mActivity).payStore(bean);
                            }
                        }
                    });

                } else {
                    // Clicking the selected row does nothing. Otherwise both rows are rebound, so
                    // the highlight moves and the preview refreshes; for example, moving from 2 to
                    // 5 notifies row 2, then row 5.
                    if (currentPos != position) {
                        int tempCurrent = currentPos;
                        currentPos = position;
                        if (tempCurrent != -1) {
                            notifyItemChanged(tempCurrent);
                        }
                        notifyItemChanged(currentPos);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDetailListBean == null ? 0 : mDetailListBean.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CategoryDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder may have no valid adapter position (-1) or one past the list, so the URL is
        // read only when the position is in range.
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mDetailListBean.size()) {
            String new_url = mDetailListBean.get(holder.getAdapterPosition()).getPicUrl();
            if (!TextUtils.isEmpty(new_url)) {
                holder.mIvIcon.stopAnimation();
                Logger.d(TAG + ",onViewDetachedFromWindow==>stopAnimation" + holder.getAdapterPosition());
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull CategoryDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-attached cells restart their animation from the current item's URL unless the
        // stopAnimation flag is set. Items with an empty URL are left as they are.
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mDetailListBean.size()) {
            String new_url = mDetailListBean.get(holder.getAdapterPosition()).getPicUrl();
            if (!TextUtils.isEmpty(new_url)) {
                if (stopAnimation) {
                    holder.mIvIcon.stopAnimation();
                    Logger.d(TAG + "onViewAttachedToWindow==>stopAnimation" + holder.getAdapterPosition());
                } else {
                    holder.mIvIcon.setViewData(new_url, 2);
                }
            }
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are null until then.
     */
    class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        SvgaAndImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_diamond)
        TextView mTvDiamond;
        @BindView(R.id.tv_type)
        ImageView tv_type;
        @BindView(R.id.iv_label)
        ImageView iv_label;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public CategoryDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
