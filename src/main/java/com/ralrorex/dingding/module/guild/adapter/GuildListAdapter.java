/*
 * Lists guilds or families in one layout. Type 0 binds the guild name, guild id and guild icon,
 * and any other value binds the family fields. The icon is always drawn with rounded corners of
 * radius 8.
 */
package com.ralrorex.dingding.module.guild.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;

import java.util.List;

public class GuildListAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {
    /**
     * Public and read on every bind; after it changes, the list must be refreshed for rows already
     * shown to switch fields.
     */
    public int type;

    public GuildListAdapter(int layoutResId, @Nullable List<Guild> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, type == 0 ? item.guildName : item.familyName);
        helper.setText(R.id.id, "ID:" + (type == 0 ? item.guildId : item.familyId));
        ImageLoad.loadImageRound(mContext,
                type == 0 ? item.guildIcon : item.familyIcon,
                (ImageView) helper.getView(R.id.iv),
                8);
    }
}
