/*
 * Shows a room game leaderboard with BaseQuickAdapter. The first three positions get a medal
 * drawable and a coloured background instead of a number. Later positions show their 1-based rank
 * on white with a divider line. Every row shows the avatar, user name and win count, and tapping
 * the avatar opens UserInfoActivity for that user.
 */
package com.ralrorex.dingding.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.game.GameRank;
import com.ralrorex.dingding.module.mine.UserInfoActivity;

import java.util.List;

/**
 * 房间游戏排行数据列表
 */
public class GameRankListAdapter extends BaseQuickAdapter<GameRank, BaseViewHolder> {
    /**
     * Used for image loading, drawables and starting the profile screen; only the three-argument
     * constructor sets it.
     */
    Context mContext;

    public GameRankListAdapter(int layoutResId, @Nullable List<GameRank> data) {
        super(layoutResId, data);
    }

    public GameRankListAdapter(Context context, int layoutResId, @Nullable List<GameRank> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRank data) {
        if (data == null) return;

        ImageLoad.loadImageCircle(mContext, data.thumbIconUrl, (ImageView) helper.getView(R.id.iv_icon));

        TextView tvRank = helper.getView(R.id.tv_rank);
        View lineView = helper.getView(R.id.ll_line);
        // Reset to transparent before the switch because the row may be reused; only the default
        // branch turns the divider back on.
        lineView.setBackgroundResource(R.color.transparent);
        // Branches on the holder's adapter position rather than on the data, so the ranking
        // follows list order and index 0 is first place.
        switch (helper.getAdapterPosition()) {
            case 0:
                helper.getView(R.id.rl_item).setBackgroundResource(R.drawable.shape_game_rank_one);
                // The text is cleared so the medal alone marks the place.
                helper.setText(R.id.tv_rank, "");
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_contribute_one), null, null, null);  //顺序是、左、上、右、下。
                tvRank.setCompoundDrawablePadding(4);

                break;
            case 1:
                helper.getView(R.id.rl_item).setBackgroundResource(R.drawable.shape_game_rank_two);
                helper.setText(R.id.tv_rank, "");
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_contribute_two), null, null, null);  //顺序是、左、上、右、下。
                tvRank.setCompoundDrawablePadding(4);

                break;
            case 2:
                helper.getView(R.id.rl_item).setBackgroundResource(R.drawable.shape_game_rank_three);
                helper.setText(R.id.tv_rank, "");
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_contribute_three), null, null, null);  //顺序是、左、上、右、下。
                tvRank.setCompoundDrawablePadding(4);

                break;
            default:
                // For example, adapter position 3 renders rank "4". The white drawable replaces
                // any medal left over from a top-three row.
                helper.setText(R.id.tv_rank, helper.getAdapterPosition() + 1 + "");
                helper.getView(R.id.rl_item).setBackgroundResource(R.color.white);
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.color.white), null, null, null);  //顺序是、左、上、右、下。
                tvRank.setCompoundDrawablePadding(4);
                lineView.setBackgroundResource(R.color.line);
                break;
        }

        helper.setText(R.id.tv_name, data.userName);
        helper.setText(R.id.tv_contribute_number, data.victories + "");   // 胜利场次

        helper.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is passed on as a string.
                UserInfoActivity.start(mContext, data.userId + "");
            }
        });


    }
}
