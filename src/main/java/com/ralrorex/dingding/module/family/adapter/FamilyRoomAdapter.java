/*
 * Renders one list that mixes two row kinds from the same Guild type: items with showGuild equal
 * to 1 appear as a section title with the guild name, and all other items appear as a room card
 * with room name, owner nickname, room ID, cover image and circular avatar.
 */
package com.ralrorex.dingding.module.family.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;

import java.util.List;

public class FamilyRoomAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public FamilyRoomAdapter(int layoutResId, @Nullable List<Guild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) {
            return;
        }

        // Both branches set the visibility of all three views because view holders are recycled; a
        // card row reused for a title row would otherwise keep its content and line visible.
        if (item.showGuild == 1) {

            helper.getView(R.id.rl_room_content).setVisibility(View.GONE);
            helper.getView(R.id.vv_line).setVisibility(View.GONE);
            helper.getView(R.id.tv_room_title).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_room_title, item.guildName);
        } else {
            helper.getView(R.id.rl_room_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_room_title).setVisibility(View.GONE);
            helper.getView(R.id.vv_line).setVisibility(View.VISIBLE);

            // Only the card branch sets these texts and images, so title items need no room fields
            // filled.
            helper.setText(R.id.tv_room_name, item.name);
            helper.setText(R.id.tv_name, item.nickName);
            helper.setText(R.id.id, "ID: " + item.roomId);


            ImageLoad.loadImage(mContext, item.coverUrl, (ImageView) helper.getView(R.id.iv_cover));
            ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_head_portrait));

        }
    }
}
