/*
 * Draws AddressBookBean.DataBean entries into the address-book item layout, which holds both a
 * letter header and a friend row. bind shows exactly one of the two for each entry. That layout's
 * checkbox and play area are always hidden here.
 */
package com.ralrorex.dingding.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

/**
 * Friends found by the message page's search. An entry without a user id is the section header
 * and shows only its letter.
 */
public class SearchFriendAdapter extends QuickListAdapter<AddressBookBean.DataBean> {

    public List<AddressBookBean.DataBean> datas;

    public SearchFriendAdapter(AppCompatActivity activity, List<AddressBookBean.DataBean> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        // Every position uses the one layout; the split between header and friend row is done by
        // visibility in bind.
        return R.layout.item_address_book;
    }

    @Override
    public void bind(VH vh, List<AddressBookBean.DataBean> datas, int position) {
        AddressBookBean.DataBean bean = datas.get(position);
        // A null entry leaves the recycled row as it was last bound.
        if (bean == null) return;
        TextView tvType = vh.getView(R.id.tv_type);
        RelativeLayout rlItem = vh.getView(R.id.rl_item);
        vh.getView(R.id.cb_choice).setVisibility(View.GONE);
        vh.getView(R.id.ll_play).setVisibility(View.GONE);
        // A null or empty user id marks a header: only the letter shows, and the friend row is
        // GONE.
        if (TextUtils.isEmpty(bean.getUserId())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(bean.getLetter());
            rlItem.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(activity, bean.getThumbIconUrl(), (ImageView) vh.getView(R.id.iv_icon));
            // A non-empty remark is shown in place of the nickname.
            vh.setText(R.id.tv_name, TextUtils.isEmpty(bean.getRemark()) ? bean.getNickName() : bean.getRemark());
            // Sex 1 shows the male icon; any other value, including unset, shows the female one.
            vh.getView(R.id.iv_sex).setBackgroundResource(bean.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman);
        }
    }
}
