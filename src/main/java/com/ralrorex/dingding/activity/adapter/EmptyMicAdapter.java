/*
 * Renders a list of plain strings into item_empty_mic rows, writing each string to tv_other and
 * skipping null entries.
 */
package com.ralrorex.dingding.activity.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class EmptyMicAdapter extends QuickListAdapter<String> {

    /**
     * The same list reference that is handed to the base adapter.
     */
    public List<String> datas;
    public EmptyMicAdapter(AppCompatActivity activity, List<String> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_empty_mic;
    }

    @Override
    public void bind(VH vh, List<String> datas, int position) {
        String cen = datas.get(position);
        if (cen ==null)return;
        vh.setText(R.id.tv_other,cen);
    }
}
