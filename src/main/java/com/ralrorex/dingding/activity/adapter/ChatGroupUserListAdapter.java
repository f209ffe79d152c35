/*
 * Drives the group member list. An entry whose flag is -1 becomes an add row, and every other
 * entry becomes a member row with avatar, name, sex icon, role badge, optional checkbox and
 * optional manage button. The public flags isShowCheckBox and isShowManage switch between view,
 * select and manage modes and take effect on the next bind. Taps are not handled here; each one is
 * reported to the OnItemChildClickListener as a position plus a code: 1 for the checkbox, 2 for
 * the avatar, 3 for the manage button and 4 for the add row.
 */
package com.ralrorex.dingding.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.GroupUserActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatGroupUserListAdapter extends QuickListAdapter<GroupUser> {

    /**
     * View-type constants returned by getItemViewType and mapped to layouts by getLayoutId.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_CONTENT = 99;

    public List<GroupUser> datas;
    public boolean isShowManage,isShowCheckBox;


    public ChatGroupUserListAdapter(AppCompatActivity activity, List<GroupUser> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        // Any value other than the two type constants yields -1.
        switch (position){
            case TYPE_ADD:
                return R.layout.group_add_item;
            case TYPE_CONTENT:
                return R.layout.group_user_item;
            default:
                return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // flag == -1 marks the "add member" entry
        if (datas.get(position).flag ==-1) {
            return TYPE_ADD;
        }



        return TYPE_CONTENT;
    }

    @Override
    public void bind(VH vh, List<GroupUser> datas, int position) {
        GroupUser data = datas.get(position);
        if (data ==null)return;

        // Dispatches on the same flag test as getItemViewType, so the add entry never reaches
        // showContent.
        switch (getItemViewType(position)){
            case TYPE_ADD:
                showAdd(vh,data,position);
                break;
            case TYPE_CONTENT:
                showContent(vh,data,position);
                break;
            default:
        }


    }

    //显示添加布局
    private void showAdd(VH vh, GroupUser data, int position) {
        // On the add entry only the whole row is clickable, and it reports code 4.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener ==null)return;
                listener.onItemChildClick(position,4);
            }
        });

    }

    //显示成员布局
    private void showContent(VH vh, GroupUser data, int position) {
        ImageLoad.loadImageCircle(activity, data.thumbIconUrl, (ImageView) vh.getView(R.id.iv_icon));
        vh.setText(R.id.tv_name,data.nickName);
        // Sex 2 shows the female icon; any other value shows the male icon.
        ImageLoad.loadImage(activity, data.sex ==2?R.mipmap.ic_sex_woman:R.mipmap.ic_sex_man, (ImageView) vh.getView(R.id.iv_sex));

        // flagAuthority 2 labels the member as group master and 1 as manager; any other value
        // hides the badge. A shown badge is also marked selected.
        if(data.flagAuthority ==2){
            vh.setText(R.id.tv_sheng,activity.getString(R.string.group_master));
            vh.getView(R.id.tv_sheng).setSelected(true);
            vh.getView(R.id.tv_sheng).setVisibility(View.VISIBLE);
        }else if(data.flagAuthority ==1){
            vh.setText(R.id.tv_sheng,activity.getString(R.string.group_manager));
            vh.getView(R.id.tv_sheng).setSelected(true);
            vh.getView(R.id.tv_sheng).setVisibility(View.VISIBLE);
        }else vh.getView(R.id.tv_sheng).setVisibility(View.GONE);


        if(isShowCheckBox){
            // Checkbox enabling depends on the viewer's role held by GroupUserActivity. With
            // myRole 2, every member except the current user (UserCache.userId) can be ticked.
            // With myRole 1, only members whose flagAuthority is 0 or below can be ticked.
            // Disabled boxes are dimmed to 0.2 alpha. Other roles or host activities leave enabled
            // state and alpha unchanged.
            if(activity instanceof GroupUserActivity){
                int myRole = ((GroupUserActivity) activity).myRole;
                if(myRole ==2){
                    if(data.userId== UserCache.userId){
                        vh.getView(R.id.checkBox).setEnabled(false);
                        vh.getView(R.id.checkBox).setAlpha(0.2f);
                    }else {
                        vh.getView(R.id.checkBox).setEnabled(true);
                        vh.getView(R.id.checkBox).setAlpha(1f);
                    }
                }else if(myRole ==1){
                    if(data.flagAuthority >0){
                        vh.getView(R.id.checkBox).setEnabled(false);
                        vh.getView(R.id.checkBox).setAlpha(0.2f);
                    }else {
                        vh.getView(R.id.checkBox).setEnabled(true);
                        vh.getView(R.id.checkBox).setAlpha(1f);
                    }
                }


            }

            vh.getView(R.id.checkBox).setVisibility(View.VISIBLE);
            ((CheckBox)vh.getView(R.id.checkBox)).setChecked(data.select);
        }else {
            vh.getView(R.id.checkBox).setVisibility(View.GONE);
        }

        if(isShowManage){
            // In manage mode the manage control replaces the role badge, so the badge is hidden
            // even for the master.
            vh.getView(R.id.tv_sheng).setVisibility(View.GONE);
            vh.getView(R.id.rl_manage).setVisibility(View.VISIBLE);
        }else vh.getView(R.id.rl_manage).setVisibility(View.GONE);

        // Listeners are reattached on every bind so that the captured position matches the item
        // now shown in this row.
        vh.getView(R.id.checkBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener ==null)return;
                listener.onItemChildClick(position,1);
            }
        });
        vh.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener ==null)return;
                listener.onItemChildClick(position,2);
            }
        });
        vh.getView(R.id.rl_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener ==null)return;
                listener.onItemChildClick(position,3);
            }
        });
    }


    /**
     * 创建一个接口对象
     */
    private OnItemChildClickListener listener;

    /**
     * 接口回调
     */
    public interface OnItemChildClickListener {
        /**
         * position is the adapter index, and www is the code from 1 to 4 of the control that was
         * tapped.
         */
        void onItemChildClick(int position, int www);
    }

    /**
     * 设置接口对象
     *
     * @param listener
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        // Until a listener is set, every click in the list does nothing.
        this.listener = listener;
    }
}
