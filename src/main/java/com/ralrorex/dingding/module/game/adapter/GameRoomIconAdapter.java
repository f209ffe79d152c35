/*
 * Binds one slot of a game room's seat strip. A seat with a user shows that user's circular
 * avatar. An empty seat shows its 1-based position number instead.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.game.GameRoomUser;

import java.util.List;

public class GameRoomIconAdapter extends BaseQuickAdapter<GameRoomUser, BaseViewHolder> {


    public GameRoomIconAdapter(int layoutResId, @Nullable List<GameRoomUser> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GameRoomUser item) {
        if (item == null) {
            return;
        }
        // A seat counts as empty when its icon URL is null or its user id is 0. Example: the slot
        // at adapter position 2 shows "3". Both branches set both views' visibility, so recycled
        // holders never show an avatar and a number together.
        if (item.thumbIconUrl == null || item.userId == 0) {
            helper.getView(R.id.iv_icon).setVisibility(View.GONE);
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_num,""+ (helper.getAdapterPosition()+1));
        } else {
            ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));
            helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
        }

    }
}
