/*
 * Binds each Guild member entry to an invite row: nickname, circular avatar, and the numeric level
 * over a background picked by level band. It then shows either an already-in label or an invite
 * view, depending on isInvitation.
 */
package com.ralrorex.dingding.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

public class GuildInvateMemberAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildInvateMemberAdapter(int layoutResId, @Nullable List<Guild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, item.nickName);
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_level, item.level + "");
        // Starts from lv_bg_6, which stays only for levels of 101 and above. The chain then picks
        // the first band whose bound exceeds the level, in steps of 20; for example, level 45
        // fails <21 and <41 and gets lv_bg_3. Levels of 0 or below fall into lv_bg_1.
        int lvBg = GetResourcesUtils.getDrawableId(mContext, "lv_bg_6");
        if (item.level < 21) {
            lvBg = GetResourcesUtils.getDrawableId(mContext, "lv_bg_1");
        } else if (item.level < 41) {
            lvBg = GetResourcesUtils.getDrawableId(mContext, "lv_bg_2");
        } else if (item.level < 61) {
            lvBg = GetResourcesUtils.getDrawableId(mContext, "lv_bg_3");
        } else if (item.level < 81) {
            lvBg = GetResourcesUtils.getDrawableId(mContext, "lv_bg_4");
        } else if (item.level < 101) {
            lvBg = GetResourcesUtils.getDrawableId(mContext, "lv_bg_5");
        }
        ImageLoad.loadImage(mContext, lvBg, (ImageView) helper.getView(R.id.iv_level_bg));
        // Only the value 1 counts as already invited; any other value shows the invite view
        // instead of the label.
        if (item.isInvitation == 1) {
            helper.getView(R.id.tv_had_in).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_invate).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_had_in).setVisibility(View.GONE);
            helper.getView(R.id.tv_invate).setVisibility(View.VISIBLE);
        }
        // Registered even when the invite view is GONE, but a GONE view receives no taps, so only
        // uninvited rows can fire it.
        helper.addOnClickListener(R.id.tv_invate);
    }
}
