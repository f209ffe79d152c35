/*
 * Binds each Guild member entry to a member row: nickname, circular avatar, sex icon, level over a
 * banded background, and a role tag. When hosted by GuildInfoActivity, it reads the viewer's own
 * role from that activity's presenter. Only a viewer with role 2 sees management actions on other
 * rows. Click handlers for the action views and the avatar are registered on every bind, leaving
 * dispatch to the host's item-child click listener.
 */
package com.ralrorex.dingding.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.GuildInfoActivity;
import com.ralrorex.dingding.module.guild.presenter.GuildInfoPresenter;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

public class GuildMemberAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildMemberAdapter(int layoutResId, @Nullable List<Guild> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Guild item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, item.nickName);
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv));
        ImageLoad.loadImage(mContext, item.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman,
                (ImageView) helper.getView(R.id.iv_sex));
        helper.setText(R.id.tv_level, item.level + "");
        // Same banding as the invite list: lv_bg_1 below 21, then one step per 20 levels, and
        // lv_bg_6 from 101 up. For example, level 80 fails <61 and passes <81, so it gets lv_bg_4.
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
        TextView tvType = helper.getView(R.id.tv_type);
        //成员类型，1副会长、2会长
        if (item.memberRole == 1) {
            tvType.setText("管理");
            tvType.setVisibility(View.VISIBLE);
            tvType.setBackgroundResource(R.drawable.shape_blue_bg_r_12_2);
        } else if (item.memberRole == 2) {
            tvType.setText(mContext.getString(R.string.guild_master));
            tvType.setVisibility(View.VISIBLE);
            tvType.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
        } else {
            // Any other role, including 0, uses INVISIBLE, so the tag keeps its space and names
            // line up across rows.
            tvType.setVisibility(View.INVISIBLE);
        }
        // The presenter cast below relies on the host being GuildInfoActivity. In any other host
        // these action views are not touched here, so they keep their previous visibility.
        if (mContext instanceof GuildInfoActivity) {
            TextView tvCacel = helper.getView(R.id.tv_cancel);
            TextView tvKickOut = helper.getView(R.id.tv_kick_out);
            TextView tvRenMin = helper.getView(R.id.tv_ren_min);
            // All three actions are hidden first, because a recycled row may still show actions
            // from an earlier item; the checks below then re-enable only what applies.
            tvCacel.setVisibility(View.GONE);
            tvKickOut.setVisibility(View.GONE);
            tvRenMin.setVisibility(View.GONE);
            //当前用户为会长
            if (((GuildInfoPresenter) ((GuildInfoActivity) mContext).getPresenter()).memberRole == 2) {
                //成员类型，1副会长、2会长
                if (item.memberRole == 1) {
                    tvCacel.setVisibility(View.VISIBLE);
                } else if (item.memberRole == 0) {
                    // Only role-0 rows get kick-out and ren_min; role-2 rows, including the
                    // viewer's own, get no action at all.
                    tvKickOut.setVisibility(View.VISIBLE);
                    tvRenMin.setVisibility(View.VISIBLE);
                }
            }
        }
        // Handlers are added even for hidden views, but GONE views receive no taps, so only the
        // actions made visible above can fire.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_kick_out);
        helper.addOnClickListener(R.id.tv_ren_min);
        helper.addOnClickListener(R.id.iv);
    }
}
