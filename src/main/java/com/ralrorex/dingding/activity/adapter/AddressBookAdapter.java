/*
 * Shows an address-book list in a RecyclerView. Each row gets a circular avatar, the remark or
 * else the nickname, a sex icon, a level view and an optional selection checkbox. Selection is
 * stored in each AddressBookBean.DataBean through setSelect. A recycled row therefore restores its
 * check state from the data on every bind, and callers read the choices back from the list they
 * passed in.
 */
package com.ralrorex.dingding.activity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.AddressBookBean;

import java.util.List;

/**
 * 功能描述:通讯录适配器
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {
    private List<AddressBookBean.DataBean> mAllData;
    private Activity mActivity;
    /**
     * When false, the checkbox is hidden on every row and the list is display only.
     */
    private boolean showSelect;

    public AddressBookAdapter(List<AddressBookBean.DataBean> allData, Activity activity,boolean show) {
        mAllData = allData;
        mActivity = activity;
        showSelect = show;
    }

    @NonNull
    @Override
    public AddressBookAdapter.AddressBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressBookViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_address_book_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressBookAdapter.AddressBookViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ImageLoad.loadImageCircle(mActivity, mAllData.get(position).getThumbIconUrl(), holder.mIvIcon);

        String remark = mAllData.get(position).getRemark();
        // A non-empty remark takes priority over the nickname; a null or empty remark falls back
        // to getNickName.
        if (TextUtils.isEmpty(remark)) {
            holder.mTvName.setText(mAllData.get(position).getNickName());
        }else {
            holder.mTvName.setText(remark);
        }

        // Only sex 1 gets the male icon; every other value, including 0 or unknown codes, gets the
        // female icon.
        if (mAllData.get(position).getSex() == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        }else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }

        holder.cb_choice.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        // Restores the check mark from the bean on each bind, since the holder may have shown
        // another row before.
        holder.cb_choice.setChecked(mAllData.get(position).isSelect());
        holder.cb_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the stored flag, then mirrors it onto the checkbox so the view and the
                // data stay in step.
                mAllData.get(position).setSelect(!mAllData.get(position).isSelect());
                holder.cb_choice.setChecked(mAllData.get(position).isSelect());
            }
        });

        holder.mLevelView.setLevelView(mAllData.get(position).getLevel());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mAllData == null ? 0 : mAllData.size();
    }

    class AddressBookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;  //用户头像
        @BindView(R.id.tv_name)
        TextView mTvName; //用户昵称
        @BindView(R.id.iv_sex)
        ImageView mIvSex; //用户性别

        @BindView(R.id.level_view)
        LevelView mLevelView; //等级

        @BindView(R.id.cb_choice)
        CheckBox cb_choice; //选择框

        AddressBookViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
