/*
 * Shows voice rooms in a RecyclerView as wide cards, two per row, one per RoomListBean, and opens
 * a room when a card is tapped. onCreateViewHolder inflates the item layout, and the holder binds
 * its views when it is constructed. onBindViewHolder then fills images, text and card size from
 * the bean at that position. The click listener passes the bean's room id to RoomInManager, with
 * TAG as the caller label. The list is held by reference, so the caller's later changes show after
 * the adapter is notified.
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
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

public class HomeVoiceRoomListAdapter extends RecyclerView.Adapter<HomeVoiceRoomListAdapter.VoiceRoomListViewHolder> {

    /**
     * Passed to attemptEnterRoom as the caller label.
     */
    private static final String TAG = "HomeVoiceRoomListAdapter";

    /**
     * Used for inflating, for every image load and for room entry.
     */
    private Activity mContext;
    private List<RoomListBean> mBeanList;

    public HomeVoiceRoomListAdapter(Activity context, List<RoomListBean> beanList) {
        this.mContext = context;
        this.mBeanList = beanList;
    }

    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_voice_room_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        RoomListBean bean = mBeanList.get(position);

        // On an emulator the cover URL is first rewritten by ChangeUrlWithRule with "200". On a
        // device the raw URL is loaded.
        ImageLoad.loadImage(mContext, DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(bean.getCoverUrl(), "200"):bean.getCoverUrl(), holder.mIvCover);
        // The second cover shows only when the room URL is non-empty. Otherwise it is set to GONE,
        // so a recycled holder does not keep an earlier room's image.
        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomUrl())) {
            holder.mIvCover2.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(bean.getRoomUrl(), "200"):bean.getRoomUrl(), holder.mIvCover2);
        } else {
            holder.mIvCover2.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getRoomTypeUrl())) {
            Glide.with(mContext).load(bean.getRoomTypeUrl()).into(holder.ivTheme);
        } else {
            // Clearing cancels any pending load into the view and empties it, so a recycled holder
            // drops the previous room's theme.
            Glide.with(mContext).clear(holder.ivTheme);
        }

        // The cast only works when the card's parent in the item layout is a LinearLayout;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mCardView.getLayoutParams();
        // The width is half of (screen width minus 35dp), and the height keeps a 110:79 ratio.
        // Example: on a 1080px screen where 35dp is 105px, (1080-105)/2 = 487.5 gives 487, and
        // 487/110*79 = 349.7 gives 349.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) * 1.0 - PXUtil.dip2px(35f)) / 2);
        layoutParams.height = (int) ((layoutParams.width / 110.0) * 79);
        holder.mCardView.setLayoutParams(layoutParams);
        holder.mTvRoomName.setText(bean.getName());
        holder.tv_nick_name.setText(bean.getNickName());
        // Concatenating with "" passes a string. Passing the int straight to setText would make it
        // be read as a string resource id.
        holder.mTvNumber.setText("" + bean.getHeat());
        // Shows the room number, or the room id when the room number is 0.
        holder.ID.setText("ID："+(bean.getRoomNum()==0?bean.getRoomId():bean.getRoomNum()));

        ImageLoad.loadImageCircle(mContext, bean.getThumbIconUrl(), holder.iv_thumb);
        // A sex value of 1 picks the man icon; any other value picks the woman icon.
        ImageLoad.loadImage(mContext, bean.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, holder.iv_sex);

        // The lock icon is hidden for every room in this list.
        holder.mIvLock.setVisibility(View.GONE);
        holder.iv_new.setVisibility(bean.getIsNewHall() == 1 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind and captures that bind's bean, so a tap enters the
        // room currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBeanList == null || mBeanList.size() == 0) {
                    return;
                }

                int roomId = bean.getRoomId();
                RoomInManager.getInstance(mContext).attemptEnterRoom(TAG, roomId, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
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
        @BindView(R.id.iv_thumb)
        ImageView iv_thumb;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
