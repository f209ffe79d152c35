/*
 * Draws each MicStatus either as a user, with avatar and nickname, or as an empty seat, with a
 * plain circle and a 1-based seat number. Selection lives in selectIds, not in the views. A tap
 * edits the list and redraws only that seat, and each rebind reads the ring's visibility back from
 * the list. Because selectIds is public, code outside the adapter can read or reset the selection.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats below the host in the charm reset panel. A tap on a seat with a user toggles that
 * user's id in selectIds (the ring over the avatar shows it); empty seats can't be picked.
 */
public class RoomCharmCleanAdapter extends RecyclerView.Adapter<RoomCharmCleanAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MicStatus> mList;
    /**
     * Holds userId strings, each at most once, since a tap either removes a present id or adds a
     * missing one. It is independent of mList, so it keeps its ids when the seats change.
     */
    public List<String> selectIds = new ArrayList<>();

    public RoomCharmCleanAdapter(Context context, List<MicStatus> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_charm_clean, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MicStatus micStatus = mList.get(position);
        // A seat counts as empty when userId is null or "" or parses to 0 or less, as "0" does. A
        // non-numeric userId makes parseInt throw NumberFormatException.
        final boolean empty = TextUtils.isEmpty(micStatus.userId) || Integer.parseInt(micStatus.userId) <= 0;
        if (empty) {
            holder.iv_icon.setImageResource(R.drawable.shape_oval_bg);
            // Empty seats are labelled by position: the seat at position 0 reads "1".
            holder.tv_name.setText(String.valueOf(position + 1));
        } else {
            ImageLoad.loadImageCircle(mContext, micStatus.thumbIconUrl, holder.iv_icon);
            holder.tv_name.setText(micStatus.nickName);
        }
        // INVISIBLE rather than GONE keeps the ring's space, so selecting a seat does not shift
        // its layout. An empty seat never shows the ring.
        holder.iv_bg.setVisibility(!empty && selectIds.contains(micStatus.userId) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (empty) {
                    return;
                }
                if (selectIds.contains(micStatus.userId)) {
                    // userId is a String, so this is remove(Object), which removes by equality
                    // rather than by index.
                    selectIds.remove(micStatus.userId);
                } else {
                    selectIds.add(micStatus.userId);
                }
                // Only the tapped seat is redrawn, at its current adapter position, and
                // onBindViewHolder recomputes its ring from selectIds.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon, iv_bg;
        TextView tv_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
