/*
 * Shows a horizontal pick list of Guild items, each with a title and cover, and draws a border
 * only on the item at selectPos.
 */
package com.ralrorex.dingding.module.family.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;

import java.util.List;

/**
 *  直播间  适配器
 */
public class FamilyRoomWaterAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    /**
     * Starts at 0, so the first item is highlighted until a caller changes it and refreshes the
     * list.
     */
    public int selectPos = 0;
    /**
     * 1 shows guildName and guildIcon; any other value shows the room name and coverUrl.
     */
    public int type;

    public FamilyRoomWaterAdapter(int layoutResId, @Nullable List<Guild> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_room_title, type == 1 ? item.guildName : item.name);
        ImageLoad.loadImage(mContext, type == 1 ? item.guildIcon : item.coverUrl, (ImageView) helper.getView(R.id.iv_cover));
        // The background is set in both cases because recycled rows would otherwise keep an old
        // border.
        helper.getView(R.id.ll_item).setBackgroundResource(
                selectPos == helper.getAdapterPosition() ? R.drawable.bg_58_r_10_border : R.color.transparent);
    }
}
