/*
 * Lists decorations in a RecyclerView where rows with a title act as section headers and untitled
 * rows act as product cells, and tracks one selected cell. A full bind first hides all optional
 * views, then fills either the header text or the cell's name, term and in-use badge. In
 * DecorateActivity, binding the selected cell calls showDecoratePreview with that item and the
 * index of the item currently in use. Clicks move the selection by rebinding the old and new rows.
 * Payload binds and attach/detach callbacks start and stop the animated icon, and the
 * stopAnimation flag keeps icons still on attach.
 */
package com.ralrorex.dingding.module.storedeco.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.Logger;

import java.util.List;

/**
 * 商城 装扮
 */
public class DecorateAdapter extends RecyclerView.Adapter<DecorateAdapter.DecorateIconViewHolder> {
    private static final String TAG = "DecorateAdapter";
    List<DecorateBean.DataBean.ListBean> list;
    Context mActivity;
    /**
     * Tab index, passed unchanged to showDecoratePreview.
     */
    int tabPos;
    /**
     * Selected row. It defaults to 0, so the first row is selected until a click.
     */
    public int currentPos;
    public boolean stopAnimation;

    public DecorateAdapter(Context context, List<DecorateBean.DataBean.ListBean> list, int tabPos) {
        this.mActivity = context;
        this.list = list;
        this.tabPos = tabPos;
    }

    @NonNull
    @Override
    public DecorateIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_decorate_icon_detail, parent, false);
        return new DecorateIconViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs equal positions, so an ID follows the row index and not the item.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull DecorateIconViewHolder holder, int position, @NonNull List<Object> payloads) {
        try {
            // Empty payloads mean a full bind. Otherwise only the animation payload strings act on
            // the icon, and any exception is printed.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                for (Object object : payloads) {
                    if (object.toString().equals("stopAnimation")) {
                        holder.mSvIcon.stopAnimation();
                    } else if (object.toString().equals("startAnimation")) {
                        if (-1 < position && position < list.size()) {
                            String new_url = list.get(holder.getAdapterPosition()).getPicUrl();
                            holder.mSvIcon.setViewData(new_url, 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DecorateIconViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Recycled holders keep the previous row's visibility, so every optional view is hidden
        // before this row decides what to show.
        holder.tv_title.setVisibility(View.GONE);
        holder.ll_content.setVisibility(View.GONE);
        holder.mTvUsing.setVisibility(View.GONE);
        // This test passes only when the title is empty, so every untitled row becomes a product
        // cell and every titled row becomes a header.
        if (TextUtils.isEmpty(list.get(position).getTitle())
                && (TextUtils.isEmpty(list.get(position).getTitle()) || !list.get(position).getTitle().equals("temp"))) {
            holder.ll_content.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(list.get(position).getTitle()) && list.get(position).getTitle().equals("tempIcon")) {
                return;
            }
            holder.mTvName.setText(list.get(position).getProductName());
            holder.mTvTime.setText(list.get(position).getTermDescribe());
            // Status 2 marks the item in use, which gets the badge.
            if (list.get(position).getProductStatus() == 2) {
                holder.mTvUsing.setVisibility(View.VISIBLE);
            } else {
                holder.mTvUsing.setVisibility(View.GONE);
            }
            if (currentPos == position) {
                holder.ll_content.setSelected(true);
                if (mActivity instanceof DecorateActivity) {
                    // The first item with status 2 is taken as in use, or -1 if there is none. It
                    // is reset to -1 when that item is the selected one: with item 3 in use,
                    // selecting 5 passes (5, 3), and selecting 3 passes (3, -1).
                    int currentUsePos = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getProductStatus() == 2) {
                            currentUsePos = i;
                            break;
                        }
                    }
                    if (currentUsePos == position) {
                        currentUsePos = -1;
                    }
                    ((DecorateActivity) mActivity).showDecoratePreview(list.get(position), position, currentUsePos, tabPos);
                }
            } else {
                holder.ll_content.setSelected(false);
            }
        } else {
            holder.tv_title.setVisibility(View.VISIBLE);
            // A "temp" title gives a blank header row.
            if (list.get(position).getTitle().equals("temp")) {
                holder.tv_title.setText("");
            } else {
                holder.tv_title.setText(list.get(position).getTitle());
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored if it comes too quickly or the row has no picture URL. Unlike
                // the category adapter, clicking the selected row again rebinds it and so re-runs
                // the preview.
                if (StringUtils.isNotFastClick() && !TextUtils.isEmpty(list.get(position).getPicUrl())) {
                    int tempCurrent = currentPos;
                    currentPos = position;
                    notifyItemChanged(tempCurrent);
                    notifyItemChanged(currentPos);
                }
            }
        });
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull DecorateIconViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The URL is read only when the holder's adapter position is within the list.
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < list.size()) {
            String new_url = list.get(holder.getAdapterPosition()).getPicUrl();
            if (!TextUtils.isEmpty(new_url)) {
                holder.mSvIcon.stopAnimation();
                Logger.d(TAG + ",onViewDetachedFromWindow==>stopAnimation" + holder.getAdapterPosition());
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull DecorateIconViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < list.size()) {
            String new_url = list.get(holder.getAdapterPosition()).getPicUrl();
            if (!TextUtils.isEmpty(new_url)) {
                // With stopAnimation set, re-attached cells stay still. Otherwise the animation
                // restarts from the current item's URL.
                if (stopAnimation) {
                    holder.mSvIcon.stopAnimation();
                    Logger.d(TAG + "onViewAttachedToWindow==>stopAnimation" + holder.getAdapterPosition());
                } else {
                    holder.mSvIcon.setViewData(new_url, 2);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * ButterKnife.bind in the constructor fills these fields.
     */
    class DecorateIconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.sv_icon)
        SvgaAndImageView mSvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_using)
        TextView mTvUsing;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public DecorateIconViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
