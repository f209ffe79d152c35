/*
 * Lists a user's badges in a RecyclerView, each row showing a name and an icon that is greyscale
 * when the badge is not owned. The adapter keeps the list reference it was given and binds rows by
 * position. Tapping a row builds a WearBg from that badge and opens a WearBgPopup. The popup's
 * callback turns the choice into an AchievementWearWriteBean and passes it, with the row position,
 * to the listener set through setOnclickListener. If no listener is set, the popup's choice leads
 * nowhere.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.BadgeBean;
import com.ralrorex.dingding.model.bean.user.WearBg;
import com.ralrorex.dingding.network.bean.AchievementWearWriteBean;
import com.ralrorex.dingding.view.popup.WearBgPopup;
import com.ralrorex.dingding.utils.IOUtil;

import java.util.ArrayList;
import java.util.List;

public class BadgeListAdapter extends RecyclerView.Adapter<BadgeListAdapter.AchievementChildViewHolder> {

    private Context mActivity;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * then reports zero rows.
     */
    private List<BadgeBean> mDataBeanList = new ArrayList<>();
    public OnclickListener mOnclickListener;

    public BadgeListAdapter(Context mActivity, List<BadgeBean> mDataBeanList) {
        this.mActivity = mActivity;
        this.mDataBeanList = mDataBeanList;
    }

    public void setOnclickListener(OnclickListener mOnclickListener) {
        this.mOnclickListener = mOnclickListener;
    }

    @NonNull
    @Override
    public AchievementChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AchievementChildViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_achievement_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementChildViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Any exception raised while binding is printed and swallowed, so one bad item leaves its
        // row partly filled instead of failing the whole list.
        try {
            holder.mTvName.setText(mDataBeanList.get(position).badgeName);

            // The progress area is hidden on every bind, so no row of this adapter ever shows it,
            // whatever the layout's default is.
            holder.ll_seek_bar.setVisibility(View.GONE);

            // isGet 0 means the badge is not owned. The URL is fetched as a Bitmap, greyed by
            // IOUtil.toGrayscale and then handed to ImageLoad. Any other value loads the URL in
            // full colour directly.
            if (mDataBeanList.get(position).isGet == 0) {//未拥有显示灰色
                Glide.with(mActivity)
                        .asBitmap()
                        .load(mDataBeanList.get(position).badgeUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Runs later, when Glide delivers the bitmap, so the grey icon appears
                        // after onBindViewHolder has returned.
                        Bitmap bitmap = IOUtil.toGrayscale(resource);
                        ImageLoad.loadImageBitmap(mActivity, bitmap, holder.mIvIcon);
                    }
                });
            } else {
                ImageLoad.loadImage(mActivity, mDataBeanList.get(position).badgeUrl, holder.mIvIcon);
            }


            // These three views are hidden unconditionally, so recycled rows never show them.
            holder.mTvGet.setVisibility(View.GONE);
            holder.mLlUnAdorn.setVisibility(View.GONE);
            holder.mTvAdorn.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup gets a WearBg filled from this badge, with isGet carried into
                    // isWear. The callback's switch later reads isWear from the WearBg the popup
                    // reports.
                    WearBg bg = new WearBg();
                    bg.name = mDataBeanList.get(position).badgeName;
                    bg.description = mDataBeanList.get(position).description;
                    bg.isWear = mDataBeanList.get(position).isGet;
                    bg.url = mDataBeanList.get(position).badgeUrl;
                    bg.code = mDataBeanList.get(position).badgeCode;
                    WearBgPopup mWearBgPopup = new WearBgPopup(mActivity, bg);
                    mWearBgPopup.showPopupWindow();
                    // A tap outside the popup dismisses it without reaching the callback below.
                    mWearBgPopup.setOutSideDismiss(true);
                    mWearBgPopup.setListener(new WearBgPopup.onListener2() {
                        @Override
                        public void onClick(WearBg data) {
                            // Only isWear values 0 and 1 produce a request, and both build the
                            // same bean from the badge code and the cached user id as text. Any
                            // other value falls through and does nothing.
                            switch (data.isWear) {
                                case 0:
                                case 1:
                                    AchievementWearWriteBean bean = new AchievementWearWriteBean();
                                    bean.setCode(data.code);
                                    bean.setUserId(UserCache.userId + "");
                                    if (mOnclickListener != null) {
                                        // The position passed on is the one captured when this row
                                        // was last bound.
                                        mOnclickListener.achievementWear(bean, position);
                                    }
                                    break;
                            }
                        }
                    });
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through
     * BadgeListAdapter$AchievementChildViewHolder_ViewBinding. They must therefore stay
     * non-private and keep matching that class and the layout ids.
     */
    class AchievementChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_get)
        TextView mTvGet;
        @BindView(R.id.tv_adorn)
        TextView mTvAdorn;
        @BindView(R.id.seek_bar)
        SeekBar mSeekBar;
        @BindView(R.id.ll_un_adorn)
        LinearLayout mLlUnAdorn;
        @BindView(R.id.ll_seek_bar)
        LinearLayout ll_seek_bar;


        public AchievementChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnclickListener {
        void achievementWear(AchievementWearWriteBean bean, int position);
    }
}
