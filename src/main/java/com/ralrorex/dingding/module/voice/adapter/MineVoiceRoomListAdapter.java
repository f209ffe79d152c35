/*
 * Shows the user's room list in a RecyclerView, with one card per RoomListBean. onCreateViewHolder
 * inflates the item layout, and ButterKnife fills the holder's view fields. onBindViewHolder then
 * sets images, text, badges and the card size from the bean at that position, and attaches a click
 * that asks RoomInManager to enter the room. The list is kept by reference from the constructor,
 * so the caller's changes show up only after it notifies the adapter.
 */
package com.ralrorex.dingding.module.voice.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

/**
 * desc   : 房间列表
 */
public class MineVoiceRoomListAdapter extends RecyclerView.Adapter<MineVoiceRoomListAdapter.VoiceRoomListViewHolder> {
    /**
     * Passed to attemptEnterRoom as the caller tag on every row click.
     */
    private static final String TAG = "HomeVoiceRoomListAdapter";
    /**
     * Activity used for inflation, image loading, screen width and RoomInManager.
     */
    private Activity mContext;
    /**
     * Same list object the caller passed in. It may be null.
     */
    private List<RoomListBean> mBeanList;

    public MineVoiceRoomListAdapter(Activity context, List<RoomListBean> list) {
        mContext = context;
        mBeanList = list;
    }

    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        VoiceRoomListViewHolder viewHolder = new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_room_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // On an emulator the URL is first passed through ChangeUrlWithRule with "200". The second
        // cover below uses "100" instead.
        ImageLoad.loadImage(mContext, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getCoverUrl(), "200") : mBeanList.get(position).getCoverUrl(), holder.mIvCover);
        // The second cover is set both ways, so a recycled holder never keeps an earlier row's
        // visibility.
        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomUrl())){
            holder.mIvCover2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getRoomUrl(), "100") : mBeanList.get(position).getRoomUrl()).into(holder.mIvCover2);
        }else {
            holder.mIvCover2.setVisibility(View.GONE);
        }
        // The theme image is cleared when this row has no type URL, so a recycled holder does not
        // keep the previous row's one.
        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())){
            Glide.with(mContext).load(mBeanList.get(position).getRoomTypeUrl()).into(holder.ivTheme);
        } else {
            Glide.with(mContext).clear(holder.ivTheme);
        }

        holder.mCardView.setRadius(PXUtil.dip2px(10));
        holder.mCardView.setCardElevation(0);
        // The cast assumes the card's parent is a LinearLayout. Any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) holder.mCardView.getLayoutParams();
        // Three cards share the screen width minus 35dp. For example, a 1080px screen at density 3
        // gives (1080 - 105) / 3 = 325px.
        coverLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 1.0 - com.module.tools.util.PXUtil.dip2px(35)) / 3;
        // Keeps a 110:79 width-to-height ratio, so a 325px width gives 325 / 110 * 79 = 233.4,
        // truncated to 233px.
        coverLayoutParams.height = (int) ((coverLayoutParams.width / 110d) * 79);
        holder.mCardView.setLayoutParams(coverLayoutParams);

        holder.mTvRoomName.setText(mBeanList.get(position).getName());
        holder.tv_nick_name.setText(mBeanList.get(position).getNickName());
        // Concatenating turns the int into text, so setText does not treat it as a resource id.
        holder.mTvNumber.setText("" + mBeanList.get(position).getHeat());
        // Shows the room number, or the room id when the number is 0.
        holder.ID.setText("ID："+ (mBeanList.get(position).getRoomNum() == 0 ? mBeanList.get(position).getRoomId() : mBeanList.get(position).getRoomNum()));
        ImageLoad.loadImageCircle(mContext, mBeanList.get(position).getThumbIconUrl(), holder.iv_thumb);
        // A sex value of 1 selects the man icon, and any other value selects the woman icon.
        ImageLoad.loadImage(mContext, mBeanList.get(position).getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, holder.iv_sex);
        // Lock and new badges are set in both branches so recycled rows reset.
        if (mBeanList.get(position).getIsLock() == 1) {
            holder.mIvLock.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLock.setVisibility(View.GONE);
        }
        if (mBeanList.get(position).getIsNewHall() == 1) {
            holder.iv_new.setVisibility(View.VISIBLE);
        } else {
            holder.iv_new.setVisibility(View.GONE);
        }
        // The click uses the position from this bind, which is why the lint warning on the
        // parameter is suppressed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list at click time makes the click do nothing.
                if (null == mBeanList || mBeanList.size() == 0) {
                    return;
                }
                int roomId = mBeanList.get(position).getRoomId();
                RoomInManager.getInstance(mContext).attemptEnterRoom(TAG, roomId, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * Fields are package-visible so the binding class can assign them.
     */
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
        @BindView(R.id.iv_thumb)
        ImageView iv_thumb;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads any field, or the fields are still null.
            ButterKnife.bind(this, itemView);
        }
    }
}
