/*
 * Shows group members as avatar tiles. A GroupUser whose flag is -1 is drawn as an add tile using
 * a fixed drawable instead of a user picture.
 */
package com.ralrorex.dingding.activity.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatGroupUserAdapter extends QuickListAdapter<GroupUser> {

    public List<GroupUser> datas;
    public ChatGroupUserAdapter(AppCompatActivity activity, List<GroupUser> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_group_user;
    }

    @Override
    public void bind(VH vh, List<GroupUser> datas, int position) {
        GroupUser data = datas.get(position);
        if (data ==null)return;
        // The add tile gets an empty name so that text from a member previously bound to this
        // reused row does not linger. Members get their circular thumbnail and nickname.
        if(data.flag ==-1){
            ImageLoad.loadImage(activity, R.mipmap.ic_room_manager_add, (ImageView) vh.getView(R.id.iv));
            vh.setText(R.id.tv_name,"");
        }else{
            ImageLoad.loadImageCircle(activity, data.thumbIconUrl, (ImageView) vh.getView(R.id.iv));
            vh.setText(R.id.tv_name,data.nickName);
        }


    }


}
