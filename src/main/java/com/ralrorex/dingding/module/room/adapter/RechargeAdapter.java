/*
 * Presents recharge products as selectable rows that show the product name and the first listed
 * price, with at most one row marked at a time. selectMoneyIndex holds the marked position, or -1
 * for none. A click on another row stores that position and rebinds every row so the old mark
 * clears. When the host is a WalletActivity, the click also passes the price string to setMoney.
 * Row height depends on the list size and on whether the device is an emulator.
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
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.CategoryDetailViewHolder>{

    Context mContext;
    List<CategoryDetailBean.DataBean.ListBean> mDetailListBean;
    /**
     * Public so the host can read the chosen position; -1 means nothing is selected yet.
     */
    public int selectMoneyIndex = -1;

    public RechargeAdapter(Context context, List<CategoryDetailBean.DataBean.ListBean> detailListBean) {
        mDetailListBean = detailListBean;
        mContext = context;
    }

    @NonNull
    @Override
    public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_crash, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String productName = mDetailListBean.get(position).getProductName();
        // A fixed word is stripped from the product name so only the rest shows; getProductName
        // must not return null here.
        holder.mTvDiamondNumber.setText(productName.replace("紫钻",""));
        // Reads the first price of the first price list in the first price entry, so both lists
        // must be non-empty.
        holder.mTvMoney.setText("￥"+mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice());
        ViewGroup.LayoutParams params = holder.ll_item.getLayoutParams();
        // Fewer than 7 products on a real device gives 65dp rows, so 6 products give 65dp. Seven
        // or more products, or any emulator, give 55dp.
        if(mDetailListBean.size() < 7 && !DeviceUtil.isEmulator()){
            params.height = PXUtil.dip2px(65f);
        }else{
            params.height = PXUtil.dip2px(55f);
        }
        holder.ll_item.setLayoutParams(params);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the row that is already selected does nothing, so a second tap never
                // clears the selection.
                if (selectMoneyIndex != position) {
                    selectMoneyIndex = position;
                    // Every row is rebound because the position that was selected before is not
                    // kept anywhere.
                    notifyDataSetChanged();
                    if (mContext instanceof WalletActivity) {
                        ((WalletActivity) mContext).setMoney(""+mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice());
                    }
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

        @BindView(R.id.tv_diamond_number)
        TextView mTvDiamondNumber;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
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
