/*
 * Feeds topic entries into a RecyclerView. onCreateViewHolder inflates one card layout per row,
 * and ButterKnife binds the holder's fields. onBindViewHolder then fills the icon, name,
 * description and participant count from the entry at that position. Tapping a row opens the topic
 * detail screen with that entry's id and name. The adapter reads the caller's list directly, so
 * changes to that list take effect only through the usual RecyclerView notify calls.
 */
package com.ralrorex.dingding.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.voice.TopicDetailActivity;
import com.ralrorex.dingding.network.bean.TopicListWithPageBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.PXUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicListViewHolder> {

    private Activity mContext;
    private List<TopicListWithPageBean.ListBean> mBeanList = new ArrayList<>();

    public TopicListAdapter(Activity context, List<TopicListWithPageBean.ListBean> beanList) {
        mContext = context;
        // Replaces the empty default with the caller's own list object. A null argument is
        // tolerated because getItemCount then reports 0 and no row is bound.
        this.mBeanList = beanList;
    }

    @NonNull
    @Override
    public TopicListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so that the layout params from the XML apply.
        return new TopicListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicListViewHolder holder, int position) {
        String url = mBeanList.get(position).getUrl();
        ImageLoad.loadImage(mContext, url, holder.mIvIcon);
        holder.mTvTopicName.setText("#" + mBeanList.get(position).getTopicName());
        // Converts 10 dp to pixels for the corner radius, and an elevation of 0 leaves the card
        // flat.
        holder.mCardView.setRadius(PXUtil.dip2px(10));
        holder.mCardView.setCardElevation(0);
        holder.mTvTopicContent.setText(mBeanList.get(position).getDescription());
        holder.mTvTopicNumber.setText(mBeanList.get(position).getJoinNum() + "人参与");

        // 跳转话题详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when StringUtils.isNotFastClick() returns true.
                if (StringUtils.isNotFastClick()) {
                    // The numeric topic id is passed as a String, so 42 becomes "42".
                    TopicDetailActivity.start(mContext, String.valueOf(mBeanList.get(position).getTopicId()), mBeanList.get(position).getTopicName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class TopicListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_topic_name)
        TextView mTvTopicName;
        @BindView(R.id.tv_topic_content)
        TextView mTvTopicContent;
        @BindView(R.id.tv_topic_number)
        TextView mTvTopicNumber;


        public TopicListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
