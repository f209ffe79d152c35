/*
 * Binds each service the user can apply for to a row, showing its name and the cover image loaded
 * from skillURL.
 */
package com.ralrorex.dingding.module.order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;

import java.util.List;

/**
 * 约玩服务: the services one can apply for, a cover and a name each.
 */
public class AuthPlayAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    public AuthPlayAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null)
            return;
        helper.setText(R.id.tv_name, item.skillName);
        ImageLoad.loadImage(mContext, item.skillURL, (ImageView) helper.getView(R.id.iv));
    }
}
