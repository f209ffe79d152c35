/*
 * Shows recommended rooms in a RecyclerView, with one card per RoomListBean and a layout mode
 * chosen by type. When type is 0, cards are two per row and show the ID text and the new badge.
 * Any other type gives three per row and hides both. The lock is hidden in every mode, and a click
 * enters the room through RoomInManager, using the activity that ReflectionUtils.getActivity()
 * returns at that moment.
 */
package com.ralrorex.dingding.module.voice.adapter;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.PXUtil;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 推荐房间列表
 */
public class VoiceRmdRoomListAdapter extends RecyclerView.Adapter<VoiceRmdRoomListAdapter.VoiceRoomListViewHolder> {
    private static final String TAG = "VoiceRmdRoomListAdapter";
    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, so the field can still end up
     * null.
     */
    private List<RoomListBean> mBeanList = new ArrayList<>();
    /**
     * Layout mode: 0 is the two-column layout with ID, and any other value is the three-column
     * layout.
     */
    private int type;
    public VoiceRmdRoomListAdapter(Context context, int type, List<RoomListBean> list) {
        mContext = context;
        mBeanList = list;
        this.type = type;
    }

    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VoiceRoomListViewHolder viewHolder = new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rmd_voice_room_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // On an emulator both cover URLs are rewritten with "200" before loading.
        ImageLoad.loadImage(mContext, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getCoverUrl(), "200") : mBeanList.get(position).getCoverUrl(), holder.mIvCover);
        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomUrl())){
            holder.mIvCover2.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext,DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getRoomUrl(), "200") : mBeanList.get(position).getRoomUrl(), holder.mIvCover2);
        }else {
            holder.mIvCover2.setVisibility(View.GONE);
        }
        // The theme image is hidden when this row has no type
        // URL, so a recycled holder does not keep the old one.
        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())){
            // Visibility is set both ways so a recycled row does not keep a theme image from an
            // earlier room.
            holder.ivTheme.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, mBeanList.get(position).getRoomTypeUrl(), holder.ivTheme);
        }else {
            holder.ivTheme.setVisibility(View.GONE);
        }

        holder.mCardView.setRadius(PXUtil.dip2px(10));
        holder.mCardView.setCardElevation(0);
        // The cast assumes the card sits in a LinearLayout, and it throws otherwise.
        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) holder.mCardView.getLayoutParams();
        // For type 0 on a 1080px screen at density 3, the width is (1080 - 105) / 2 = 487px.
        if (type == 0){
            coverLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 1.0 - com.module.tools.util.PXUtil.dip2px(35)) / 2;
        }else {
            // For other types the same screen gives (1080 - 135) / 3 = 315px.
            coverLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 1.0 - com.module.tools.util.PXUtil.dip2px(45)) / 3;
        }

        // Keeps a 110:79 ratio, so 487 becomes 349 and 315 becomes 226 after truncation.
        coverLayoutParams.height = (int) ((coverLayoutParams.width / 110d) * 79);
        holder.mCardView.setLayoutParams(coverLayoutParams);

        holder.mTvRoomName.setText(mBeanList.get(position).getName());
        holder.tv_nick_name.setText(mBeanList.get(position).getNickName());
        // Styles the nickname from the VIP value after its text is set.
        StringUtil.setNickNameStyle(holder.tv_nick_name,mBeanList.get(position).getVip());
        holder.mTvNumber.setText("" + mBeanList.get(position).getHeat());
        if (type == 0){
            holder.ID.setVisibility(View.VISIBLE);
            // Uses the room number, falling back to the room id when the number is 0.
            holder.ID.setText("ID："+ (mBeanList.get(position).getRoomNum() == 0 ? mBeanList.get(position).getRoomId() : mBeanList.get(position).getRoomNum()));
        }else {
            holder.ID.setVisibility(View.GONE);
        }
        // A sex value of 1 gives the man icon, and anything else gives the woman icon.
        ImageLoad.loadImage(mContext, mBeanList.get(position).getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, holder.iv_sex);
        holder.mIvLock.setVisibility(View.GONE); // 推荐列表不显示锁
        // The new badge needs both the flag set to 1 and type 0.
        if (mBeanList.get(position).getIsNewHall() == 1 && type == 0) {
            holder.iv_new.setVisibility(View.VISIBLE);
        } else {
            holder.iv_new.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing if the list is null or empty when clicked.
                if (null == mBeanList || mBeanList.size() == 0) {
                    return;
                }
                int roomId = mBeanList.get(position).getRoomId();
                // mContext is only a Context here, so the activity for RoomInManager comes from
                // ReflectionUtils.getActivity() at click time.
                RoomInManager.getInstance(ReflectionUtils.getActivity()).attemptEnterRoom(TAG, roomId, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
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
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.ID)
        TextView ID;
        @BindView(R.id.tv_nick_name)
        TextView tv_nick_name;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.iv_new)
        ImageView iv_new;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields. They stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
