/*
 * Shows VIP levels as cards, one per VipCategory, and has AdapterMeasureHelper take part in each
 * card's creation and binding. Callers set the public bean field with the member's data. The card
 * at position bean.vip - 1 shows the member's avatar, name, level names and expiration. Every
 * other card switches to its large image, which is loaded only once bean is set. Detach callbacks
 * record the leaving position in formPos and log when it pairs with certain toPos values.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.recyclerview_gallery.AdapterMeasureHelper;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.member.VipCategory;
import com.ralrorex.dingding.network.bean.MemberCenterBean;
import com.module.tools.util.Logger;

import java.util.List;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.ViewHolder> {
    private Context mContext;
    private List<VipCategory> mList;
    private AdapterMeasureHelper mCardAdapterHelper = new AdapterMeasureHelper();
    public MemberCenterBean bean;

    public MemberCardAdapter(Context context, List<VipCategory> mVipCategoryList) {
        mList = mVipCategoryList;
        mContext = context;

        // Padding 10 and left card width 20 are set in the constructor, ahead of every helper
        // create and bind call.
        mCardAdapterHelper.setPagePadding(10);
        mCardAdapterHelper.setShowLeftCardWidth(20);

    }

    /**
     * formPos starts at -1 and is overwritten by each detaching holder's layout position. toPos is
     * only compared in onViewDetachedFromWindow.
     */
    int formPos = -1;
    int toPos;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_card, parent, false);
        // The helper sees each new card view together with its parent before the holder wraps it.
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // Positions count from 0 while bean.vip counts levels from 1, so vip 3 is the card at
        // position 2. A vip of 0 or below matches no card.
        if (bean != null && bean.vip > 0 && bean.vip == position + 1) {
            holder.rl_vip_desc.setVisibility(View.VISIBLE);
            holder.rl_vip_big.setVisibility(View.GONE);

            ImageLoad.loadImageCircle(mContext, bean.thumbIconUrl, holder.mIvIcon, -1);
            // Disabled so that touches do not move the bar on the member's card.
            holder.mSeekBar.setEnabled(false);
            holder.mTvName.setText(bean.nickName);
            holder.mIvLevelIcon.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, bean.vipIconUrl, holder.mIvLevelIcon, -1);
            // When bean.vip equals the size of bean's own category list, there is no next level
            // and the target label is blanked. Otherwise index bean.vip names the next level; for
            // example, vip 2 shows index 2 as the target and index 1 as the start.
            if (bean.vip == bean.vipCategoryList.size()) {
                holder.mTvLevelArrive.setText("");
            } else {
                holder.mTvLevelArrive.setText(bean.vipCategoryList.get(bean.vip).name);
            }
            if (bean.vip > 0 && bean.vip == position + 1) {
                // The start label names the member's current level at index bean.vip - 1, and the
                // description shows bean.expiration as given.
                holder.mTvLevelStart.setText(bean.vipCategoryList.get(bean.vip - 1).name);
                holder.mTvDesc.setText(bean.expiration);
            } else {
                ImageLoad.loadImage(mContext, mList.get(position).url, holder.mIvLevelIcon, -1);
            }
        } else {
            holder.rl_vip_desc.setVisibility(View.GONE);
            holder.rl_vip_big.setVisibility(View.VISIBLE);
            // Without member data, non-current cards stop after switching to the large layout, so
            // their image is not loaded.
            if (bean == null) return;
            // The large image comes from the adapter's own list, by position, not from bean's
            // category list.
            ImageLoad.loadImage(mContext, mList.get(position).url, holder.iv_big, -1);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger.d("onViewAttachedToWindow==>" + holder.getLayoutPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.d("onViewAttachedFromWindow==>" + holder.getLayoutPosition());
        // Each card leaving the window records its layout position here. The checks below only log
        // and change no state.
        formPos = holder.getLayoutPosition();
        if (toPos == 9) {
            if (formPos == 7) {


                Logger.d("onViewAttachedCurrent==>9");
            }
        }
        if (toPos == 5) {
            if (formPos == 3) {
                Logger.d("onViewAttachedCurrent==>5");
            }
        } else if (toPos == 2) {
            if (formPos == 2) {
                Logger.d("onViewAttachedCurrent==>0");
            }
        } else if (toPos == 0) {
            if (formPos == 2) {
                Logger.d("onViewAttachedCurrent==>0");
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.iv_level_icon)
        ImageView mIvLevelIcon;
        @BindView(R.id.tv_level_start)
        TextView mTvLevelStart;
        @BindView(R.id.tv_level_arrive)
        TextView mTvLevelArrive;
        @BindView(R.id.seek_bar)
        SeekBar mSeekBar;
        @BindView(R.id.tv_grow_up)
        TextView mTvGrowUp;
        @BindView(R.id.rl_vip_big)
        LinearLayout rl_vip_big;
        @BindView(R.id.rl_vip_desc)
        RelativeLayout rl_vip_desc;

        private ImageView iv_big;
        private TextView tv_vip_name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            iv_big = view.findViewById(R.id.iv_level_icon_big);
            tv_vip_name = view.findViewById(R.id.tv_vip_name);
        }

    }
}
