/*
 * Shows rooms in a RecyclerView, one row per RoomListBean, and enters the room whose row is
 * tapped. onCreateViewHolder inflates the row layout and the holder binds its views by id;
 * onBindViewHolder then fills those views from the bean at the position, showing or hiding the
 * second cover, lock and live indicator per room. The constructor keeps the caller's list itself,
 * not a copy, so rows follow whatever that list holds when RecyclerView asks for them.
 */
package com.ralrorex.dingding.module.voice.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房间关注列表适配器
 */
public class VoiceRoomAttenListAdapter extends RecyclerView.Adapter<VoiceRoomAttenListAdapter.VoiceRoomListViewHolder> {

    private static final String TAG = "VoiceRoomAttenListAdapter";

    private Context mContext;
    /**
     * Replaced by the constructor's list, which may be null; getItemCount then reports zero rows.
     */
    private List<RoomListBean> mBeanList = new ArrayList<>();

    public VoiceRoomAttenListAdapter(Context context, List<RoomListBean> mList) {
        this.mContext = context;
        this.mBeanList = mList;
    }

    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it, which RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_room_attention_list_search, viewGroup, false);
        return new VoiceRoomListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The right-hand area is hidden on every bind, so it never shows in this list.
        holder.ll_right.setVisibility(View.GONE);
        Glide.with(mContext).load(mBeanList.get(position).getCoverUrl()).into(holder.mIvCover);
        // The second cover shows only when the room has a URL; on an emulator that URL is first
        // passed through ChangeUrlWithRule with the rule value "100" before loading.
        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomUrl())) {
            holder.mIvCover2.setVisibility(View.VISIBLE);
            if (DeviceUtil.isEmulator()) {
                Glide.with(mContext).load(ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getRoomUrl(),"100")).into(holder.mIvCover2);
            } else {
                Glide.with(mContext).load(mBeanList.get(position).getRoomUrl()).into(holder.mIvCover2);
            }
        } else {
            holder.mIvCover2.setVisibility(View.GONE);
        }
        // The radius is given in dp and converted to pixels, 10 dp here, and elevation is zero, so
        // the card is rounded with no shadow.
        holder.mCardView.setRadius(PXUtil.dip2px(10.0F));
        holder.mCardView.setCardElevation(0);
        //加载头像
        ImageLoad.loadImageCircle(mContext, mBeanList.get(position).getThumbIconUrl(), holder.mIvHeadPortrait);
        holder.mTvName.setText(mBeanList.get(position).getNickName());
        holder.mTvRoomName.setText(mBeanList.get(position).getName());
        // The theme icon is loaded when a URL exists and cleared otherwise, so a recycled row
        // does not keep the previous room's icon.
        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())) {
            Glide.with(mContext).load(mBeanList.get(position).getRoomTypeUrl()).into(holder.iv_theme);
        } else {
            Glide.with(mContext).clear(holder.iv_theme);
        }
        // A lock flag of exactly 1 shows the lock icon; any other value hides it, which also
        // resets a recycled row.
        if (mBeanList.get(position).getIsLock() == 1) {
            //加锁
            holder.mIvLock.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLock.setVisibility(View.GONE);
        }
        // A broadcast flag of 1 shows the icon and the heat number in a highlight colour; any
        // other value hides the icon and shows the grey not-live label, so both branches set text,
        // colour and visibility for recycled rows.
        if (mBeanList.get(position).getIsBroadcast() == 1) {
            //已开播
            holder.iv_number.setVisibility(View.VISIBLE);
            holder.mTvNumber.setTextColor(Color.parseColor("#FF01B4FF"));
            // Concatenating with an empty string turns the heat value into text whatever its type,
            // so setText treats it as characters and never as a string resource id.
            holder.mTvNumber.setText("" + mBeanList.get(position).getHeat());
        } else {
            holder.iv_number.setVisibility(View.GONE);
            holder.mTvNumber.setText("未开播");
            holder.mTvNumber.setTextColor(Color.parseColor("#888888"));
        }
        // The listener keeps the position from this bind, and the click reads the list at that
        // index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBeanList == null || mBeanList.size() == 0) {
                    return;
                }
                // mContext is cast to Activity here, so the adapter must be built with an Activity
                // context for a tap to enter a room.
                RoomInManager.getInstance((Activity) mContext).attemptEnterRoom(TAG, mBeanList.get(position).getRoomId(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.iv_cover2)
        ImageView mIvCover2;
        @BindView(R.id.iv_lock)
        ImageView mIvLock;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.iv_theme)
        ImageView iv_theme;
        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.iv_number)
        ImageView iv_number;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;
        @BindView(R.id.ll_item)
        RelativeLayout ll_item;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
