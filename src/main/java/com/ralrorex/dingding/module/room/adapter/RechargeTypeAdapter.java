/*
 * Lists payment methods as selectable rows, each with an icon and a label chosen by its pay type,
 * and marks one row at a time. selectMoneyIndex starts at 0, so the first method is preselected. A
 * click on another row moves the selection and rebinds only the old and the new row. The choice is
 * exposed only through that public field, and the row layout depends on whether the context is a
 * WalletActivity.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.user.RechargeType;
import com.ralrorex.dingding.module.mine.WalletActivity;

import java.util.List;

public class RechargeTypeAdapter extends RecyclerView.Adapter<RechargeTypeAdapter.CategoryDetailViewHolder> {

    Context mContext;
    List<RechargeType> mDetailListBean;
    /**
     * The starting value 0 preselects the first row; with an empty list it points at no row.
     */
    public int selectMoneyIndex = 0;

    public RechargeTypeAdapter(Context context, List<RechargeType> detailListBean) {
        mDetailListBean = detailListBean;
        mContext = context;
    }

    @NonNull
    @Override
    public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A WalletActivity host gets item_category_crash_type; every other host gets
        // item_category_crash_type2.
        return new CategoryDetailViewHolder(LayoutInflater.from(mContext).inflate(mContext instanceof WalletActivity
                ? R.layout.item_category_crash_type : R.layout.item_category_crash_type2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        int type = mDetailListBean.get(position).getPayType();
        // Pay types 1, 2 and 3 each set their own icon and label; any other value sets neither, so
        // a recycled row keeps what it showed before.
        if (type == 1){
            holder.iv_type.setImageResource(R.mipmap.ali_pay);
            holder.tv_type.setText("支付宝");
        }else if (type == 2){
            holder.iv_type.setImageResource(R.mipmap.wechat_pay);
            holder.tv_type.setText("微信");
        }else if (type == 3){
            holder.iv_type.setImageResource(R.mipmap.union_pay_ic);
            holder.tv_type.setText("银联");
        }
        // A marked row shows the check image and the selected background state; every other row
        // hides the check.
        if (position == selectMoneyIndex){
            holder.iv_gou.setVisibility(View.VISIBLE);
            holder.ll_item.setSelected(true);
        }else{
            holder.iv_gou.setVisibility(View.GONE);
            holder.ll_item.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectMoneyIndex != position) {
                    // The old index has to be saved before the field changes, or the previously
                    // marked row could not be refreshed.
                    int oldIndex = selectMoneyIndex;
                    selectMoneyIndex = position;
                    // Only two rows are rebound: selecting row 2 while row 0 is marked refreshes
                    // rows 0 and 2.
                    notifyItemChanged(oldIndex);
                    notifyItemChanged(selectMoneyIndex);
                }
            }
        });

        if (selectMoneyIndex == position) {
            holder.ll_item.setSelected(true);
            holder.iv_gou.setVisibility(View.VISIBLE);
        } else {
            holder.ll_item.setSelected(false);
            holder.iv_gou.setVisibility(View.GONE);
        }
    }

    /**
     * This override and onViewRecycled below only delegate to the superclass.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull CategoryDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull CategoryDetailViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mDetailListBean==null ? 0 : mDetailListBean.size();
    }

    class CategoryDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_item)
        RelativeLayout ll_item;
        @BindView(R.id.iv_gou)
        ImageView iv_gou;

        public CategoryDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
