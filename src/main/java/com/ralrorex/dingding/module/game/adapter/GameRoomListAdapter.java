/*
 * Binds each GameListBean.ListBean into a grid cell holding the game name and its cover image. A
 * null bean leaves the cell as bound before.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.GameListBean;

import java.util.List;

public class GameRoomListAdapter extends BaseQuickAdapter<GameListBean.ListBean, BaseViewHolder> {


    public GameRoomListAdapter(int layoutResId, @Nullable List<GameListBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GameListBean.ListBean data) {
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_name, data.getGameName());
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);

        // The cover URL goes to ImageLoad unchanged; there is no emulator rewrite here.
        ImageLoad.loadImage(mContext, data.getCoverUrl(), iv_icon);
    }


}
