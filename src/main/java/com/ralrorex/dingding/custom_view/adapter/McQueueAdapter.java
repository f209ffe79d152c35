/*
 * Shows queued users as round avatars in one fixed layout, and on a tap asks the hosting
 * RoomActivity's presenter for that user's info.
 */
package com.ralrorex.dingding.custom_view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.McQueue;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class McQueueAdapter extends QuickListAdapter<McQueue> {
    public McQueueAdapter(AppCompatActivity activity,List<McQueue> datas) {
        super(activity,datas);
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_wait_mc_model;
    }

    @Override
    public void bind(VH vh, List<McQueue> mQueueMcListBean, int position) {
        // An empty thumbnail URL skips loading, so the recycled view keeps whatever image it last
        // showed.
        if (!TextUtils.isEmpty(mQueueMcListBean.get(position).getThumbIconUrl())) {
            ImageLoad.loadImageCircle(activity,mQueueMcListBean.get(position).getThumbIconUrl(),(ImageView) vh.getView(R.id.iv_icon));
        }

        // A new listener is set on each bind; it captures this position and reads the user id from
        // the list at tap time.
        vh.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless the adapter was built with a RoomActivity, and rapid
                // repeat taps are filtered out by isNotFastClick.
                if (activity != null && activity instanceof RoomActivity) {
                    if (StringUtils.isNotFastClick()) {
                        String userId = mQueueMcListBean.get(position).getUserId();
                        ((RoomActivity) activity).getPresenter().roomUserInfo(userId);
                    }
                }
            }
        });

    }
}
