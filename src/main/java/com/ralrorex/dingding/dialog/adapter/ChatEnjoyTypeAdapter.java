/*
 * Binds emoji category entries to one row layout. Each bind loads the entry's image from emUrl and
 * highlights the row whose select flag is true. bgType, fixed at construction, chooses the
 * highlight drawable; unselected rows are always transparent.
 */
package com.ralrorex.dingding.dialog.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatEnjoyTypeAdapter extends QuickListAdapter<ChatEnjoyBean> {

    public List<ChatEnjoyBean> datas;
    /**
     * 1 selects shape_popup_85d_bg. Any other value, including the 0 left by the two-argument
     * constructor, selects shape_f6f6f6_r5.
     */
    private int bgType;

    public ChatEnjoyTypeAdapter(AppCompatActivity activity, List<ChatEnjoyBean> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    public ChatEnjoyTypeAdapter(AppCompatActivity activity, List<ChatEnjoyBean> datas, int bgType) {
        super(activity, datas);
        this.datas = datas;
        this.bgType = bgType;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.chat_enjoy_type_item2;
    }

    @Override
    public void doInitCustomerViews(VH holder) {
    }


    @Override
    public void bind(VH holder, List<ChatEnjoyBean> datas, int posotion) {
        ChatEnjoyBean chatEnjoyBean = datas.get(posotion);
        if (chatEnjoyBean == null) return;
        // No tag comparison is made, so the image is requested again every time the row is bound.
        ImageLoad.loadImage(activity, chatEnjoyBean.emUrl, (ImageView) holder.getView(R.id.iv_enjoy),
                -1);
        if (bgType == 1)
            holder.getView(R.id.ll_item).setBackgroundResource(chatEnjoyBean.select ?
                    R.drawable.shape_popup_85d_bg : R.color.transparent);
        else
            holder.getView(R.id.ll_item).setBackgroundResource(chatEnjoyBean.select ? R.drawable.shape_f6f6f6_r5 : R.color.transparent);
    }
}
