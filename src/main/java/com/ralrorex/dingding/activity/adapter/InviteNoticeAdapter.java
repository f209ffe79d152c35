/*
 * Lists invite reward notices, each showing nickName and the getMoney amount followed by 元.
 */
package com.ralrorex.dingding.activity.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.active.InviteNotice;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class InviteNoticeAdapter extends QuickListAdapter<InviteNotice> {

    public List<InviteNotice> datas;
    public InviteNoticeAdapter(AppCompatActivity activity, List<InviteNotice> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.invite_jiangli_item;
    }

    @Override
    public void bind(VH vh, List<InviteNotice> datas, int position) {
        InviteNotice inviteNotice = datas.get(position);
        if (inviteNotice ==null)return;
        vh.setText(R.id.name,inviteNotice.nickName);

        String contributeNumber = inviteNotice.getMoney;
        // Cuts the amount at the last ".00", so "12.00" becomes "12" and is shown as 12元. Amounts
        // without ".00", such as "12.50", are shown unchanged.
        if(contributeNumber.contains(".00"))contributeNumber= contributeNumber.substring(0,contributeNumber.lastIndexOf(".00"));

        vh.setText(R.id.money,contributeNumber+"元");



    }
}
