/*
 * Renders PhoneArea entries as rows of one layout, each either a letter header or a selectable
 * area row. An entry with a null code shows only its letter. Any other entry shows its area name
 * and code, plus an upper-cased letter label when its letter starts a new group. Tapping an area
 * row passes that entry's code to the hosting activity when it is a PhoneAreaActivity.
 */
package com.ralrorex.dingding.module.login.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.active.PhoneArea;
import com.ralrorex.dingding.module.login.PhoneAreaActivity;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class PhoneAreaAdapter extends QuickListAdapter<PhoneArea> {

    /**
     * Same list reference that the constructor hands to the base adapter.
     */
    public List<PhoneArea> datas;

    public PhoneAreaAdapter(AppCompatActivity activity, List<PhoneArea> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Header and area rows share this layout for every viewType and differ only in which views
        // bind makes visible.
        return R.layout.item_phone_area;
    }

    @Override
    public void bind(final VH holder, List<PhoneArea> data, int position) {
        final PhoneArea phoneArea = data.get(position);
        if (phoneArea == null) {
            return;
        }

        // A null code marks a header row: its letter is shown as stored, not upper-cased, and the
        // area block is hidden.
        if (phoneArea.code == null) {
            holder.setText(R.id.tv_label, phoneArea.letter);
            holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_area).setVisibility(View.GONE);
        } else {
            // Example with letters b, b, c at positions 3, 4 and 5: position 4 matches the 'b'
            // before it, so its label is hidden, and position 5 differs, so it shows "C". A
            // previous entry with a null or empty letter also shows the label. Position 0 and a
            // null letter never do.
            if (position > 0 && phoneArea.letter != null) {
                if ((!TextUtils.isEmpty(data.get(position - 1).letter) && !phoneArea.letter.equals(data.get(position - 1).letter))
                        || (TextUtils.isEmpty(data.get(position - 1).letter))) {
                    holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_label, phoneArea.letter.toUpperCase());
                } else {
                    holder.setText(R.id.tv_label, "");
                    holder.getView(R.id.tv_label).setVisibility(View.GONE);
                }
            } else {
                holder.setText(R.id.tv_label, "");
                holder.getView(R.id.tv_label).setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_area, phoneArea.area);
            holder.setText(R.id.tv_code, phoneArea.code);
            holder.getView(R.id.rl_area).setVisibility(View.VISIBLE);
            // The handler keeps this row's entry, so the code passed is the one shown. Hosts other
            // than PhoneAreaActivity ignore the tap.
            holder.getView(R.id.rl_area).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof PhoneAreaActivity) {
                        ((PhoneAreaActivity) activity).phoneSelect(phoneArea.code);
                    }
                }
            });
        }
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }
}
