/*
 * Binds each RoomListBean into a hot-room card. It shows the host's circular avatar, an optional
 * label badge, an age and sex chip, the room name, the nickname and the heart word. Tapping the
 * card asks RoomInManager to enter the room. Binding is wrapped in one try block, so an exception
 * is printed and the rest of the row stays unbound.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomeHotRoomAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {


    public HomeHotRoomAdapter(int layoutResId, @Nullable List<RoomListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListBean data) {
        if (data == null) {
            return;
        }
        try {
            // On an emulator the avatar URL is passed through ChangeImgUrlRule with the rule
            // argument "200"; on a device it is used as-is.
            String userUrl = DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(data.getThumbIconUrl(),"200"):data.getThumbIconUrl();
            ImageLoad.loadImageCircle(mContext, userUrl, (ImageView) helper.getView(R.id.iv_cover));
            String labelUrl = "";
            // The room type URL takes priority over the label URL. Example: type URL empty and
            // label URL set gives the label; both empty hides the badge.
            if (TextUtils.isEmpty(data.getRoomTypeUrl())) {
                labelUrl = data.getLabelUrl();
            } else {
                labelUrl = data.getRoomTypeUrl();
            }
            // Hiding the badge when no URL remains stops a recycled card from keeping another
            // room's badge.
            if (!TextUtils.isEmpty(labelUrl)) {
                helper.getView(R.id.iv_theme).setVisibility(View.VISIBLE);
                ImageLoad.loadImage(mContext, labelUrl, (ImageView) helper.getView(R.id.iv_theme), -1);
            } else {
                helper.getView(R.id.iv_theme).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_home_age, data.getAge() + "");
            // Sex 2 picks the woman icon and any other value the man icon. The chip below is
            // selected only for sex 1, so sex 0 shows the man icon with the chip unselected.
            ImageLoad.loadImage(mContext, data.getSex() == 2 ? R.mipmap.sex_woman_white_ic : R.mipmap.sex_man_white_ic, (ImageView) helper.getView(R.id.iv_sex));
            ((LinearLayout) helper.getView(R.id.ll_home_sex)).setSelected(data.getSex() == 1 ? true : false);
            helper.setText(R.id.tv_room_name, data.getName());
            helper.setText(R.id.tv_nick_name, data.getNickName());
            helper.setText(R.id.tv_host_name, data.getHeartWord());
            // The listener captures this row's bean. A room id of 0 is ignored. The cast requires
            // the adapter's context to be an Activity, and because this code runs on tap it is
            // outside the try block.
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null || data.getRoomId() == 0) {
                        return;
                    }
                    int roomId = data.getRoomId();
                    RoomInManager.getInstance((Activity) mContext).attemptEnterRoom(TAG,roomId,null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
