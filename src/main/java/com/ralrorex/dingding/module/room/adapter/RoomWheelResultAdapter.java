/*
 * BaseQuickAdapter that, for each bound wheel result, plays that item on the row's
 * HorizontalWheelAnimationView. It then sets the item's hasShowAnimation flag in the backing list.
 */
package com.ralrorex.dingding.module.room.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.view.impl.animation.HorizontalWheelAnimationView;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;

import java.util.List;

public class RoomWheelResultAdapter extends BaseQuickAdapter<RoomWheelListBean.DataBean, BaseViewHolder> {

    public RoomWheelResultAdapter(int layoutResId, @Nullable List<RoomWheelListBean.DataBean> data) {
        super(layoutResId, data);
    }

    private AnimationEndListener animationEndListener;

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomWheelListBean.DataBean item) {
        // Null entries are left unbound, so the row keeps whatever its recycled view last showed
        // and no flag is set.
        if (item == null) {
            return;
        }
        HorizontalWheelAnimationView animationView = helper.getView(R.id.animation);
        animationView.showAnimation(item, new HorizontalWheelAnimationView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });
        // The flag is written through mData at the holder's adapter position rather than through
        // the item parameter.
        mData.get(helper.getAdapterPosition()).hasShowAnimation = true;
    }

    /**
     * Callback type accepted by setAnimationEndListener, with a single no-argument method.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
