/*
 * Renders a list of SubjectType entries, with each row showing its labelTitle and a marker that is
 * visible only for selected entries.
 */
package com.ralrorex.dingding.activity.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.help.SubjectType;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class SubjectTypeAdapter extends QuickListAdapter<SubjectType> {
    /**
     * Refers to the same list object given to the constructor, not a copy of it.
     */
    public List<SubjectType> datas;

    public SubjectTypeAdapter(AppCompatActivity mContext, List<SubjectType> list) {
        super(mContext, list);
        this.datas = list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_subject_item;
    }

    @Override
    public void doInitCustomerViews(VH vh) {
    }

    @Override
    public void bind(VH vh, List<SubjectType> mDatas, int position) {
        SubjectType item = mDatas.get(position);
        if (item == null) return;
        vh.setText(R.id.tv, item.labelTitle);
        // INVISIBLE rather than GONE keeps the marker's space, so the row text stays aligned
        // whether or not the entry is selected.
        vh.getView(R.id.iv).setVisibility(item.isSelect ? View.VISIBLE : View.INVISIBLE);
    }
}
