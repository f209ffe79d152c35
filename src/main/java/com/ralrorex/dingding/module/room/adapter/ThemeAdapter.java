/*
 * Lists room themes as a single-choice grid: each row shows a theme icon with its name text
 * blanked, and a check mark only on the row whose id equals mThemeId. Tapping an unselected row
 * stores its id in mThemeId and rebinds both the old and new rows, so exactly that pair redraws.
 * The public mThemeId and pos are the shared selection state between binding and click handling.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.RoomThemeBean;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    private Context mContext;
    private List<RoomThemeBean.DataBean> mRoomTheme;
    /**
     * Id of the selected theme, compared against each row's id on every bind; it starts at 0.
     */
    public int mThemeId;
    /**
     * Adapter position of the last row chosen by a tap, used to know which row to redraw when the
     * choice moves; starts at 0.
     */
    public int pos;

    public ThemeAdapter(Context context, List<RoomThemeBean.DataBean> data) {
        this.mContext = context;
        this.mRoomTheme = data;
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(mContext).inflate(R.layout.item_theme, parent, false);
        return new ThemeViewHolder(views);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The name text is cleared on every bind, so the row never shows a name.
        holder.mTvName.setText("");
        // Rows whose url is null or empty skip the image load.
        if (!TextUtils.isEmpty(mRoomTheme.get(position).getUrl()))
            ImageLoad.loadImage(mContext, mRoomTheme.get(position).getUrl(), holder.iv_icon, -1);
        // INVISIBLE rather than GONE keeps the mark's space, so rows stay the same size whether
        // selected or not.
        if (mThemeId == mRoomTheme.get(position).getId()) {
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        holder.mLll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing.
                if (mThemeId != mRoomTheme.get(position).getId()) {
                    mThemeId = mRoomTheme.get(position).getId();
                    // Rebinding the old position first hides its mark, then rebinding the new one
                    // shows it; e.g. moving from row 2 to row 5 redraws rows 2 and 5, then pos
                    // becomes 5.
                    notifyItemChanged(pos);
                    notifyItemChanged(position);
                    pos = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mRoomTheme == null ? 0 : mRoomTheme.size();
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll)
        RelativeLayout mLll;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_select)
        ImageView iv_select;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding class above fills the four annotated fields from this row view.
            ButterKnife.bind(this, itemView);
        }
    }

}
