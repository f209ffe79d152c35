/*
 * Binds each AuthPlayInfo into a cell that shows only its home image. A null item leaves the cell
 * as bound before.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;

import java.util.List;

public class HomeServerAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {


    public HomeServerAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo data) {
        if (data == null) {
            return;
        }
        ImageLoad.loadImage(mContext, data.homeImgUrl, (ImageView) helper.getView(R.id.iv));
    }
}
