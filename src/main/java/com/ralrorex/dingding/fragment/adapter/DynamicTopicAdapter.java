/*
 * Binds topic entries into rows of a base list adapter. Each row loads its icon, shows the topic
 * name in bold with a "# " prefix, and gives its card rounded corners with no shadow. Clicking the
 * row at position 0 opens the topic list screen. Clicking any other row opens the detail screen
 * for that row's topic. Both clicks are guarded against rapid repeated taps.
 */
package com.ralrorex.dingding.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.voice.TopicDetailActivity;
import com.ralrorex.dingding.module.voice.TopicListActivity;
import com.ralrorex.dingding.network.bean.TopicListBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

/**
 * 动态，话题列表
 */
public class DynamicTopicAdapter extends QuickListAdapter<TopicListBean.DataBean> {
    /**
     * Holds the list passed to the constructor, the same reference that is handed to the base
     * adapter.
     */
    public List<TopicListBean.DataBean> datas;

    public DynamicTopicAdapter(AppCompatActivity activity, List<TopicListBean.DataBean> topicList) {
        super(activity, topicList);
        this.datas = topicList;
    }

    @Override
    public void bind(VH holder, List<TopicListBean.DataBean> list, int pos) {
        TopicListBean.DataBean bean = list.get(pos);
        if (bean == null) {
            return;
        }
        // The remote url wins when present. An empty or null url falls back to the bean's location
        // icon.
        if(TextUtils.isEmpty(bean.getUrl())) {
            ImageLoad.loadImage(activity, bean.getLocationIcon(), ((ImageView) holder.getView(R.id.iv_icon)));
        }else {
            ImageLoad.loadImage(activity, bean.getUrl(), ((ImageView) holder.getView(R.id.iv_icon)));
        }

        TextView tvTopicName=holder.getView(R.id.tv_topic_name);
        tvTopicName.setText("# "+bean.getTopicName());
        tvTopicName.getPaint().setFakeBoldText(true); //字体加粗

        CardView cardView=holder.getView(R.id.card_view);
        // CardView takes the radius in pixels, and elevation 0 removes the drop shadow.
        cardView.setRadius(15);//设置图片圆角的半径大小
        cardView.setCardElevation(0);//设置阴影部分大小


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotFastClick()) return; //防止快速点击
                // The first position serves as the entry to the full topic list rather than as a
                // topic of its own. pos is the value captured when this row was bound.
                if(pos==0){
                    TopicListActivity.start(activity);
                }else{
                    TopicDetailActivity.start(activity, String.valueOf(bean.getTopicId()), bean.getTopicName());
                }
            }
        });
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_square_topic_list;
    }
}
