/*
 * Shows recommended rooms as cards with a cover, an optional theme badge, the room name, heat,
 * owner nickname and avatar. Tapping a card asks RoomInManager to enter that room. The whole bind
 * sits in a try block, so a failure is printed and the row is left partly filled rather than
 * crashing the list.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import java.util.List;

public class RoomInRecommendAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {

    public RoomInRecommendAdapter(int layoutResId, @Nullable List<RoomListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomListBean data) {
        if(data == null)return;
        try {
            String cover_url = data.getCoverUrl();
            //模拟器
            if(DeviceUtil.isEmulator()){
                // On an emulator the cover URL is rewritten by ChangeUrlWithRule with "200" before
                // loading.
                cover_url = ChangeImgUrlRule.ChangeUrlWithRule(data.getCoverUrl(), "200");
            }

            ImageLoad.loadImage(mContext, cover_url, (ImageView) helper.getView(R.id.iv_cover));

            // The theme image is loaded only when a URL is present. Otherwise the theme view is
            // hidden, so a recycled row does not show the previous room's image.
            if(!TextUtils.isEmpty(data.getRoomTypeUrl())){
                helper.getView(R.id.iv_theme).setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mContext, data.getRoomTypeUrl(), (ImageView) helper.getView(R.id.iv_theme));
            } else {
                helper.getView(R.id.iv_theme).setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_room_name,data.getName());

            // The concatenation turns the heat into text, so it is never passed to setText as a
            // resource id.
            helper.setText(R.id.tv_number,""+data.getHeat());
            helper.setText(R.id.tv_nick_name,data.getNickName());
            ImageLoad.loadImageCircle(mContext, data.getThumbIconUrl(), (ImageView) helper.getView(R.id.iv_head_portrait));

            // The lock icon is always hidden in this list.
            helper.getView(R.id.iv_lock).setVisibility(View.GONE);

            // Set on each bind, replacing the listener from the row's previous use.
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A roomId of 0 is treated as no room, so the tap does nothing.
                    if (data != null && data.getRoomId() != 0) {
                        int roomId = data.getRoomId();

                        // The adapter's context must be an Activity, or this cast throws when the
                        // card is tapped.
                        RoomInManager.getInstance((Activity)mContext).attemptEnterRoom(TAG, roomId, null);
                    }
                }
            });

        } catch (Exception e) {
            // Only the stack trace is printed, and binding stops at the failing step.
            e.printStackTrace();
        }
    }
}
