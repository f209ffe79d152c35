/*
 * Binds each RoomListBean into a rounded card showing a cover, an optional second image, an
 * optional theme badge, a circular avatar, a lock icon and the room's id, name, heat and owner
 * nickname. Tapping the row asks RoomInManager to enter that room. On an emulator the cover and
 * room image URLs are first passed through ChangeImgUrlRule with the rule argument "200". All
 * binding runs inside one try block, so an exception is printed and the row keeps whatever was
 * bound before the failing step.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.module.tools.util.StringUtil;

import java.util.List;

public class FootRoomAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {


    public FootRoomAdapter(int layoutResId, @Nullable List<RoomListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListBean data) {
        if (data == null) {
            return;
        }
        try {
            // DeviceUtil.isEmulator() is checked on every bind, so each URL is chosen again for
            // each row and never cached.
            String coverUrl = DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(data.getCoverUrl(),"200"):data.getCoverUrl();
            String footImageUrl = DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(data.getRoomUrl(),"200"):data.getRoomUrl();
            ImageLoad.loadImage(mContext, coverUrl, (ImageView) helper.getView(R.id.iv_cover));
            // The second image is hidden when its URL is empty, so a recycled row never keeps a
            // previous room's picture.
            if (!TextUtils.isEmpty(footImageUrl)) {
                helper.getView(R.id.iv_cover2).setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mContext, footImageUrl, (ImageView) helper.getView(R.id.iv_cover2));
            } else {
                helper.getView(R.id.iv_cover2).setVisibility(View.GONE);
            }

            // The theme image is hidden when there is no type URL, so a recycled row never keeps
            // another room's theme.
            if (!TextUtils.isEmpty(data.getRoomTypeUrl())) {
                helper.getView(R.id.iv_theme).setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mContext, data.getRoomTypeUrl(), (ImageView) helper.getView(R.id.iv_theme));
            } else {
                helper.getView(R.id.iv_theme).setVisibility(View.GONE);
            }
            ImageLoad.loadImageCircle(mContext, data.getThumbIconUrl(), (ImageView) helper.getView(R.id.iv_head_portrait));
            CardView cardView = (CardView) helper.getView(R.id.card_view);
            // Radius and elevation are set again on every bind, so they hold whatever the layout
            // declares.
            cardView.setRadius(PXUtil.dip2px(10));
            cardView.setCardElevation(0);
            // Only an isLock value of exactly 1 shows the lock; 0 or any other value hides it.
            helper.getView(R.id.iv_lock).setVisibility(data.getIsLock() == 1 ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_mine_party_id, "ID：" + data.getRoomId());
            helper.setText(R.id.tv_room_name, data.getName());
            // Heat is turned into a string so setText takes a CharSequence and not an int, which
            // BaseViewHolder would treat as a string resource id.
            helper.setText(R.id.tv_number, data.getHeat() + "");
            helper.setText(R.id.tv_name, data.getNickName());
            StringUtil.setNickNameStyle((TextView) helper.getView(R.id.tv_name), data.getVip());
            ImageView iv_number = (ImageView) helper.getView(R.id.iv_number);
            // The hot icon is decoded from resources and passed with the colour through
            // ImageLoad.getAlphaBitmap on every bind, and the result is set as a new drawable.
            Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.hot_ic);
            Bitmap bitmap2 = ImageLoad.getAlphaBitmap(bitmap1, Color.parseColor("#FF7487CD"));
            iv_number.setImageDrawable(new BitmapDrawable(mContext.getResources(), bitmap2));
            // The listener captures this row's bean, so a tap always uses the data bound at the
            // last convert call for this holder.
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A room id of 0 means there is no room to enter, so the tap is ignored.
                    if (data == null || data.getRoomId() == 0){
                        return;
                    }
                    int roomId = data.getRoomId();
                    // The cast needs the adapter's context to be an Activity; this code runs on
                    // tap, outside the surrounding try block.
                    RoomInManager.getInstance((Activity) mContext).attemptEnterRoom(TAG,roomId,null);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
