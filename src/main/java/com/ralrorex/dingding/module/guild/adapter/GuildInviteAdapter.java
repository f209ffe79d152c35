/*
 * Binds each Guild invitation to a row with the guild name and the guild icon, drawn with rounded
 * corners of radius 8. It registers both the yes and no views, so the owning screen's item-child
 * click listener can tell the two taps apart by view id.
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

public class GuildInviteAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildInviteAdapter(int layoutResId, @Nullable List<Guild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, item.guildName);
        ImageLoad.loadImageRound(mContext, item.guildIcon,
                (ImageView) helper.getView(R.id.iv), 8);
        helper.addOnClickListener(R.id.yes);
        helper.addOnClickListener(R.id.no);
    }
}
