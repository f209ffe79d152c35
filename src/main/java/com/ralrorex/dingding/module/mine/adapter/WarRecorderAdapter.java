/*
 * Lists match records with the game name, the time, a win or lose icon, and a horizontal strip of
 * the match's players. Each bound row gets a new WarRecorderIconAdapter over item.list for its
 * nested RecyclerView. Tapping a player's avatar opens UserInfoActivity with that player's userId
 * as a string. The Context constructor argument is not stored; images and clicks use the base
 * adapter's mContext.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.WarRecorderInfo;
import com.ralrorex.dingding.module.mine.UserInfoActivity;

import java.util.List;

public class WarRecorderAdapter extends BaseQuickAdapter<WarRecorderInfo, BaseViewHolder> {

    public WarRecorderAdapter(int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    public WarRecorderAdapter(Context context, int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WarRecorderInfo item) {
        if(item == null)
            return;
        helper.setText(R.id.tv_name,(item.gameName));
        helper.setText(R.id.tv_time,(item.createTime));

        int resId = R.mipmap.win_ic;
        // Only userResult 1 counts as a win; any other value, such as 0 or 2, shows lose_ic.
        if(item.userResult == 1) {
            resId = R.mipmap.win_ic;
        }else {
            resId = R.mipmap.lose_ic;
        }

        ImageLoad.loadImage(mContext,resId,(ImageView) helper.getView(R.id.iv_result));

        RecyclerView recyclerView = helper.getView(R.id.rv_user);
        // A new layout manager and adapter are set on every bind, because the recycled row view
        // must show this item's players and not the previous item's.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        WarRecorderIconAdapter adapter = new WarRecorderIconAdapter(R.layout.war_recorder_user_item,item.list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener captures the final item, so position indexes this row's own player
                // list.
                UserInfoActivity.start(mContext,item.list.get(position).userId+"");
            }
        });

    }

}
