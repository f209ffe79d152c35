/*
 * Binds each Guild room entry to a row with room name, owner nickname, "ID: " plus the room id,
 * cover, circular avatar and optional theme image. It then shows either a heat counter or a status
 * view, depending on isBroadcast. No child clicks are registered here, unlike the add-room list
 * that shares this row content.
 */
package com.ralrorex.dingding.module.guild.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;

import java.util.List;

public class GuildRoomAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildRoomAdapter(int layoutResId, @Nullable List<Guild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) return;
        helper.setText(R.id.tv_room_name, item.voiceName);
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.id, "ID: " + item.roomId);
        ImageLoad.loadImage(mContext, item.coverUrl, (ImageView) helper.getView(R.id.iv_cover));
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_head_portrait));
        // The theme loads only when the URL is non-empty and contains "@"; otherwise the theme
        // image is cleared.
        if (!TextUtils.isEmpty(item.roomTypeUrl) && item.roomTypeUrl.contains("@"))
            ImageLoad.loadImage(mContext, item.roomTypeUrl, (ImageView) helper.getView(R.id.iv_theme));
        else
            ((ImageView) helper.getView(R.id.iv_theme)).setImageDrawable(null);

        TextView hot = helper.getView(R.id.hot);
        LinearLayout llHot = helper.getView(R.id.ll_hot);
        TextView status = helper.getView(R.id.status);
        // Only isBroadcast 1 shows the heat value as text inside ll_hot and hides status. Any
        // other value, including 0, hides the whole ll_hot container and shows status. The hot
        // text is not rewritten in that branch, but it sits inside the hidden container, so a
        // recycled row's old heat never shows.
        if (item.isBroadcast == 1) {
            hot.setText(item.heat + "");
            llHot.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        } else {
            llHot.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        }
    }
}
