/*
 * Lists gift categories as text tabs. The tab at selectIndex is marked through the view's selected
 * state, so a caller changes selectIndex and then refreshes the adapter to move the mark.
 */
package com.ralrorex.dingding.module.room.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.room.GiftType;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class RoomGiftTypeAdapter extends QuickListAdapter<GiftType> {

    /**
     * Starts at 0, so the first tab is selected until a caller changes it.
     */
    public int selectIndex = 0;
    public List<GiftType> datas = null;
    public RoomGiftTypeAdapter(AppCompatActivity activity, List<GiftType> datas){
        super(activity,datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_room_gift_type;
    }

    @Override
    public void doInitCustomerViews(VH itemViewHolder) {

    }

    @Override
    public void bind(VH holder, List<GiftType> data, int pos) {

        GiftType type = data.get(pos);

        // A null entry leaves the row's previous text and selected state untouched.
        if(type == null)return;

        holder.setText(R.id.tv_gift_type,type.name);

        holder.getView(R.id.tv_gift_type).setSelected(selectIndex == pos);
    }


}
