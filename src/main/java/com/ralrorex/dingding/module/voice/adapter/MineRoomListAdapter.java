/*
 * Shows the user's own rooms as cards through BaseQuickAdapter, which supplies the holder and
 * calls convert for each item with its bean. convert sizes the card, plus the name and description
 * rows, to a third of (screen width minus 45dp). It fills text and images, shows the lock icon for
 * locked rooms, and sets a click listener that enters the room through RoomInManager. Everything
 * runs inside one try block, so an exception at any step is printed and the rest of that item's
 * binding is skipped.
 */
package com.ralrorex.dingding.module.voice.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;

import java.util.List;

public class MineRoomListAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {

    /**
     * The layout behind layoutId has to contain every view id that convert reads.
     */
    public MineRoomListAdapter(int layoutId, @Nullable List<RoomListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomListBean data) {
        // A null item is skipped without touching the holder's views.
        if(data == null)
            return;
        try {
            if(!TextUtils.isEmpty(data.getRoomTypeUrl())) {
                holder.getView(R.id.iv_theme).setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mContext, data.getRoomTypeUrl(), (ImageView) holder.getView(R.id.iv_theme));
            } else {
                holder.getView(R.id.iv_theme).setVisibility(View.GONE);
            }

            CardView cardView = holder.getView(R.id.card_view);
            LinearLayout ll_desc = holder.getView(R.id.ll_desc);
            LinearLayout ll_name = holder.getView(R.id.ll_name);
            cardView.setRadius(PXUtil.dip2px(10f));
            //设置阴影大小
            cardView.setCardElevation(0f);

            // Example: on a 1080px screen where 45dp is 135px, (1080-135)/3 = 315 wide, and
            // 315/110*80 = 229.09 gives 229 high.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams1.width = (int) ((ScreenUtils.getScreenWidth(mContext) - com.module.tools.util.PXUtil.dip2px(45f)) / 3.0);
            layoutParams1.height = (int) ((layoutParams1.width / 110.0) * 80);
            cardView.setLayoutParams(layoutParams1);

            // The description and name rows get the card's width, so their text lines up under it.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_desc.getLayoutParams();
            layoutParams2.width = layoutParams1.width;
            ll_desc.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ll_name.getLayoutParams();
            layoutParams3.width = layoutParams1.width;
            ll_name.setLayoutParams(layoutParams3);

            holder.setText(R.id.tv_room_name, data.getName());
            holder.setText(R.id.tv_number, ""+data.getHeat());
            holder.setText(R.id.tv_nick_name, data.getNickName());

            // The nickname's style depends on the bean's VIP value.
            StringUtil.setNickNameStyle((TextView) holder.getView(R.id.tv_nick_name),data.getVip());

            ImageLoad.loadImageCircle(mContext, data.getThumbIconUrl(), (ImageView) holder.getView(R.id.iv_thumb));
            ImageLoad.loadImage(mContext, data.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, (ImageView) holder.getView(R.id.iv_sex));

            // On an emulator both cover URLs are rewritten by ChangeUrlWithRule with "200" before
            // loading.
            String url = DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(data.getCoverUrl(), "200"):data.getCoverUrl();
            String url2 = DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(data.getRoomUrl(), "200"):data.getRoomUrl();
            ImageLoad.loadImage(mContext, url, (ImageView) holder.getView(R.id.iv_cover));
            // An empty second cover URL sets the view to GONE, so a recycled holder drops the old
            // image.
            if (!TextUtils.isEmpty(url2)) {
                holder.getView(R.id.iv_cover2).setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mContext, url2, (ImageView) holder.getView(R.id.iv_cover2));
            } else {
                holder.getView(R.id.iv_cover2).setVisibility(View.GONE);
            }

            // Only an isLock value of 1 shows the lock; any other value hides it.
            if(data.getIsLock() == 1) {
                holder.getView(R.id.iv_lock).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.iv_lock).setVisibility(View.GONE);
            }
            // The new-hall badge is hidden for every room in this list.
            holder.getView(R.id.iv_new).setVisibility(View.GONE);

            // The listener captures this bind's bean. A room id of 0 is ignored, and mContext must
            // be an Activity for the cast in the handler.
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data == null || data.getRoomId() == 0) {
                        return;
                    }

                    int roomId = data.getRoomId();
                    RoomInManager.getInstance((Activity) (mContext)).attemptEnterRoom(TAG, roomId, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
