/*
 * Lists gift quantity choices. An entry with id -1 is shown as free text from describe in
 * tv_other; any other entry shows its number and description inside ll_number.
 */
package com.ralrorex.dingding.activity.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.room.GiftNum;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class GiftNumAdapter extends QuickListAdapter<GiftNum> {

    public List<GiftNum> datas;
    public GiftNumAdapter(AppCompatActivity activity, List<GiftNum> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_gift_num;
    }

    @Override
    public void bind(VH vh, List<GiftNum> datas, int position) {
        GiftNum giftNum = datas.get(position);
        if (giftNum ==null)return;

        // Both branches set the visibility of both containers, since a reused row may have shown
        // the other kind. For example, an entry with num 10 shows "10" next to its describe text.
        if(giftNum.id ==-1){
            vh.getView(R.id.ll_number).setVisibility(View.GONE);
            vh.getView(R.id.tv_other).setVisibility(View.VISIBLE);
            vh.setText(R.id.tv_other,giftNum.describe);
        }else{
            vh.getView(R.id.ll_number).setVisibility(View.VISIBLE);
            vh.getView(R.id.tv_other).setVisibility(View.GONE);
            vh.setText(R.id.tv_num,giftNum.num+"");
            vh.setText(R.id.tv_content,giftNum.describe);
        }


    }
}
