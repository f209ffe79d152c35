/*
 * RecyclerView adapter listing draw records. Each row, inflated from item_wheel_recorder_pray,
 * shows the gift image, the user's round avatar, the nickname, a relative time built from ctime
 * and a one-line summary of the draw. Tapping the avatar asks the hosting RoomActivity's presenter
 * for that user's info, so the adapter must be created with a RoomActivity as its context. The
 * list is held by reference as passed in, and a null list yields zero items.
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

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelRecorderPrayAdapter extends RecyclerView.Adapter<WheelRecorderPrayAdapter.GiftViewHolder>{

    private Context mContext;
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public WheelRecorderPrayAdapter(Context context, List<RoomWheelListBean.DataBean> list){
        this.mContext = context;
        this.mGiftListBean = list;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_recorder_pray, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        ImageLoad.loadImageCircle(mContext, mGiftListBean.get(position).thumbIconUrl, holder.iv_user_icon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).nickName);
        holder.tv_time.setText(TimeUtils.formatRelative(mContext ,mGiftListBean.get(position).ctime));
        // Type 1 is labeled 初级 and every other value 高级; for example, type 1, drawNum 10, giftName
        // "Rose" and giftNum 2 give "初级 x 10 获得 Rose x 2".
        String desc = (mGiftListBean.get(position).type == 1 ? "初级" : "高级")+" x "
                + mGiftListBean.get(position).drawNum+" 获得 "+mGiftListBean.get(position).giftName+" x "+
                mGiftListBean.get(position).giftNum;
        holder.tv_desc.setText(desc);
        // A new listener is set on every bind, replacing the one left on a recycled view; it reads
        // the entry at the position captured when this bind ran.
        holder.iv_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RoomActivity)mContext).getPresenter().roomUserInfo(mGiftListBean.get(position).userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder{
        private ImageView mIvIcon;
        private ImageView iv_user_icon;
        private TextView mTvGiftName, tv_time,tv_desc;
        private RelativeLayout rl_item;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            iv_user_icon = itemView.findViewById(R.id.iv_user_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
