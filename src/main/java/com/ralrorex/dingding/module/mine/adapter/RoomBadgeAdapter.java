/*
 * Shows a list of badge image URLs in a RecyclerView, with one ImageView per URL.
 * onCreateViewHolder inflates item_badge_wear and the holder binds its icon through ButterKnife.
 * onBindViewHolder then passes the URL at that position to ImageLoad. The constructor stores the
 * list reference without copying it.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;

import java.util.List;

public class RoomBadgeAdapter extends RecyclerView.Adapter<RoomBadgeAdapter.AchievementViewHolder> {

    private Context mActivity;
    private List<String> mAchievementUrlBean;

    public RoomBadgeAdapter(Context context,  List<String> achievementUrlBeans) {
        mActivity = context;
        mAchievementUrlBean = achievementUrlBeans;
    }

    @NonNull
    @Override
    public AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // With attachToRoot false, the row gets layout params from the RecyclerView but is not
        // attached to it, which the RecyclerView does itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_badge_wear, parent,false);
        return new AchievementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementViewHolder holder, int position) {
        ImageLoad.loadImage(mActivity, mAchievementUrlBean.get(position), holder.mIvIcon);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound; onBindViewHolder does not repeat this
        // null check.
        return mAchievementUrlBean == null ? 0 : mAchievementUrlBean.size();
    }


    class AchievementViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        public AchievementViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mIvIcon through the generated ViewBinding; without this call onBindViewHolder
            // would pass a null ImageView to ImageLoad.
            ButterKnife.bind(this, itemView);
        }
    }
}
