/*
 * Binds each Guild room entry to a row with the room name, the owner's nickname, "ID: " plus the
 * room id, a cover image, a circular avatar and an optional theme image. It registers the add view
 * so taps on it reach the owning screen's item-child click listener.
 */
package com.ralrorex.dingding.module.guild.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;

import java.util.List;

public class GuildAddRoomAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildAddRoomAdapter(int layoutResId, @Nullable List<Guild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        // A null entry skips binding, so the row keeps whatever it showed when last bound.
        if (item == null) return;
        helper.setText(R.id.tv_room_name, item.voiceName);
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.id, "ID: " + item.roomId);
        ImageLoad.loadImage(mContext, item.coverUrl, (ImageView) helper.getView(R.id.iv_cover));
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_head_portrait));
        // The theme image loads only for a non-empty URL that contains "@"; otherwise the view is
        // cleared, so a recycled row does not show an earlier theme.
        if (!TextUtils.isEmpty(item.roomTypeUrl) && item.roomTypeUrl.contains("@"))
            ImageLoad.loadImage(mContext, item.roomTypeUrl, (ImageView) helper.getView(R.id.iv_theme));
        else
            ((ImageView) helper.getView(R.id.iv_theme)).setImageDrawable(null);
        // Registered on every bind, so every row's add view routes its taps through the adapter's
        // child-click dispatch.
        helper.addOnClickListener(R.id.add);
    }
}
