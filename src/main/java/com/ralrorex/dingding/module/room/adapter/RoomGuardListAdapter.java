/*
 * Shows a ranked list of room guards. Each row has a rank marker, a styled name, a sex icon, a
 * level badge, a guard-tier icon and an avatar. When the current user is host, it also has at most
 * one mic action button chosen by validAction. Every optional view is hidden first and shown only
 * as needed, because holders are reused between entries. Taps on the avatar and buttons are
 * registered as child clicks and go to whatever child-click listener the caller sets on this
 * adapter.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.GuardUserBean;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.module.tools.util.StringUtil;

import java.util.List;

public class RoomGuardListAdapter extends BaseQuickAdapter<GuardUserBean, BaseViewHolder> {

    public RoomGuardListAdapter(int layoutResId, @Nullable List<GuardUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardUserBean item) {

        if(item == null)return;

        ImageView iv_rank_num = helper.getView(R.id.iv_rank_num);
        TextView tv_rank_num = helper.getView(R.id.tv_rank_num);

        ImageView iv_type = helper.getView(R.id.iv_type);

        ImageView iv_up_seat = helper.getView(R.id.iv_up_seat);
        ImageView iv_down_seat = helper.getView(R.id.iv_down_seat);
        ImageView iv_invite_seat = helper.getView(R.id.iv_invite_seat);

        // Reset first so a recycled row never shows a button or rank marker left over from another
        // guard.
        iv_up_seat.setVisibility(View.GONE);
        iv_down_seat.setVisibility(View.GONE);
        iv_invite_seat.setVisibility(View.GONE);

        iv_rank_num.setVisibility(View.GONE);
        tv_rank_num.setVisibility(View.GONE);

        // The top three positions show a medal image; the rest show a 1-based number, e.g.
        // position 5 reads "6".
        if(helper.getAdapterPosition() < 3){
            iv_rank_num.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, helper.getAdapterPosition() == 0 ? R.mipmap.guard_top_1_ic : (helper.getAdapterPosition() == 1 ? R.mipmap.guard_top_2_ic : R.mipmap.guard_top_3_ic),iv_rank_num);
        }else{
            tv_rank_num.setVisibility(View.VISIBLE);
            tv_rank_num.setText(""+(helper.getAdapterPosition() + 1));
        }

        helper.setText(R.id.tv_name,item.nickName);
        StringUtil.setNickNameStyle((TextView)helper.getView(R.id.tv_name),item.vip);

        // A sex of 1 shows the man icon; any other value, including 0, shows the woman icon.
        ImageLoad.loadImage(mContext,item.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman,(ImageView)helper.getView(R.id.iv_sex));

        LevelView level_view = helper.getView(R.id.level_view);
        // A level of 0 or less keeps the badge INVISIBLE, so its space is still held and the name
        // does not shift.
        level_view.setVisibility(View.INVISIBLE);
        if(item.level > 0){
            level_view.setLevelView(item.level);
            level_view.setVisibility(View.VISIBLE);
        }

        if(item.guardLevel > 0){
            // guardLevel 1, 2 and 3 each have their own icon, any value above 3 uses fm_xy_ic, and
            // 0 or below hides the icon. The image goes into the same view as iv_type.
            ImageLoad.loadImage(mContext,item.guardLevel == 1 ? R.drawable.fm_qt_ic : (item.guardLevel == 2? R.drawable.fm_by_ic : (item.guardLevel == 3? R.drawable.fm_hj_ic : R.drawable.fm_xy_ic)),(ImageView)helper.getView(R.id.iv_type));
            iv_type.setVisibility(View.VISIBLE);
        }else{
            iv_type.setVisibility(View.GONE);
        }

        ImageLoad.loadImageCircle(mContext,item.thumbIconUrl,(ImageView)helper.getView(R.id.iv_thumb));

        // The avatar can always be tapped; the seat buttons only report taps when one of them is
        // made visible below.
        helper.addOnClickListener(R.id.iv_thumb);
        helper.addOnClickListener(R.id.iv_invite_seat);
        helper.addOnClickListener(R.id.iv_up_seat);
        helper.addOnClickListener(R.id.iv_down_seat);

        // Only the host sees mic buttons, and a validAction outside 1 to 3 shows none.
        if(NewRoomManager.getInstance().isHost(String.valueOf(UserCache.userId))){
            if(item.validAction == 1){//1:邀请上麦;2:上麦;3:下麦
                iv_invite_seat.setVisibility(View.VISIBLE);
            }else if(item.validAction == 2){
                iv_up_seat.setVisibility(View.VISIBLE);
            }else if(item.validAction == 3){
                iv_down_seat.setVisibility(View.VISIBLE);
            }
        }
    }
}
