/*
 * Binds each Guild member entry to a row with nickname, circular avatar, sex icon and level view,
 * and registers the yes view for child clicks. Any sex value other than 1, including 0, shows the
 * woman icon. With type 1 the no view is also shown and registered.
 */
package com.ralrorex.dingding.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;

import java.util.List;

public class GuildInAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    int type;

    public GuildInAdapter(int layoutResId, @Nullable List<Guild> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) return;
        helper.setText(R.id.tv_name_huizhang, item.nickName);
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl,
                (ImageView) helper.getView(R.id.iv));
        helper.addOnClickListener(R.id.yes);
        // Type is fixed at construction, so every row of one adapter either offers the no view or
        // hides it.
        if (type == 1) {
            helper.getView(R.id.no).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.no);
        } else {
            // GONE removes the no view from the layout, so it takes no space and cannot be tapped.
            helper.getView(R.id.no).setVisibility(View.GONE);
        }

        //性别
        ImageLoad.loadImage(mContext, item.sex == 1 ?
                        R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman,
                (ImageView) helper.getView(R.id.iv_sex));
        //等级
        LevelView levelView = helper.getView(R.id.level_view);
        // The level is passed unchanged; how it becomes a badge is left to LevelView.
        levelView.setLevelView(item.level);
    }
}
