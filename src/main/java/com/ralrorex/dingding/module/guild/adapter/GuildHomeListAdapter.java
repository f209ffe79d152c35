/*
 * Shows guild or family rows in one layout. Type 0 selects the guild name, id and icon, and any
 * other value selects the family fields. The member count always comes from guildNum, whichever
 * type is set.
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

public class GuildHomeListAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    /**
     * Public and read at bind time, so changing it affects only rows bound afterwards unless the
     * list is refreshed.
     */
    public int type;

    public GuildHomeListAdapter(int layoutResId, @Nullable List<Guild> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, type == 0 ? item.guildName : item.familyName);
        helper.setText(R.id.id, "ID:" + (type == 0 ? item.guildId : item.familyId));
        helper.setText(R.id.tv_num, item.guildNum + "");
        ImageLoad.loadImage(mContext, type == 0 ? item.guildIcon : item.familyIcon
                , (ImageView) helper.getView(R.id.iv));
    }
}
