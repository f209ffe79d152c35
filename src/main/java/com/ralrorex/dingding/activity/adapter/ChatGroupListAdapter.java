/*
 * Lists chat groups in which some entries act as section headings. A GroupList with a non-empty
 * remarkType shows only that heading text; any other entry shows the group's circular icon and
 * name inside ll_item.
 */
package com.ralrorex.dingding.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.message.GroupList;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatGroupListAdapter extends QuickListAdapter<GroupList> {

    public List<GroupList> datas;
    public ChatGroupListAdapter(AppCompatActivity activity, List<GroupList> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_group_list;
    }

    @Override
    public void bind(VH vh, List<GroupList> datas, int position) {
        GroupList groupList = datas.get(position);
        if (groupList ==null)return;
        // A null or empty remarkType marks a normal group row.
        String remarkType = groupList.remarkType;
        TextView tvType = (TextView) vh.getView(R.id.tv_type);
        LinearLayout llItem = (LinearLayout) vh.getView(R.id.ll_item);

        // Both branches set the visibility of both views because rows are reused. A header bound
        // after a group row must hide ll_item, and the reverse must hide tv_type.
        if(!TextUtils.isEmpty(remarkType)){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(remarkType);
            llItem.setVisibility(View.GONE);
        }else{
            tvType.setVisibility(View.GONE);
            llItem.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(activity, groupList.groupIcon, (ImageView) vh.getView(R.id.iv_icon));
            vh.setText(R.id.tv_name,groupList.groupName);

        }


    }
}
