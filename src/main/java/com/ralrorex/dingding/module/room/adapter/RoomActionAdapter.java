/*
 * Each bind reads resId and name from the ButtomBean at that position and attaches a fresh click
 * listener. That listener reads mOnItemClick only at tap time, so setOnItemClick works whether it
 * is called before or after the grid shows.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.room.ButtomBean;

import java.util.List;

/**
 * The grid of the room's "more" panel: each item shows its icon over its name; a tap reports the
 * item's position to the OnItemClick set on the adapter.
 */
public class RoomActionAdapter extends RecyclerView.Adapter<RoomActionAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ButtomBean> mList;
    /**
     * This stays null until setOnItemClick is called, and until then taps are ignored.
     */
    private OnItemClick mOnItemClick;

    public RoomActionAdapter(Context context, List<ButtomBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ButtomBean bean = mList.get(position);
        holder.iv_icon.setImageResource(bean.resId);
        holder.tv_name.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // getAdapterPosition is used instead of the bound position so the index is
                    // still right after items move. It can be RecyclerView.NO_POSITION (-1) while
                    // the item is being removed.
                    mOnItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClick {
        void onItemClick(int pos);
    }
}
