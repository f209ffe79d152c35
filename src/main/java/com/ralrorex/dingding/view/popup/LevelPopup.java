/*
 * Popup showing the rewards for one level, with a confirm button. The constructor fills
 * everything: the title, a button label chosen by isGot, and a layout picked by the number of
 * rewards. With one reward only the single card rl_one is shown, filled by setOneData. With two,
 * both go to a two-column grid. With three or more, the first goes to the card and the rest to a
 * one-row grid with one column per remaining reward. The inner adapter formats grid cells with the
 * same name, badge and validity rules that setOneData uses for the card.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.network.bean.LevelAwardBean;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 等级奖励弹框
 */
public class LevelPopup extends BasePopupWindow {

    private onListener mListener;
    private Context mContext;
    private List<LevelAwardBean.DataBean> mDataBeans;
    /**
     * Copy of all rewards, used only when there are exactly two.
     */
    private List<LevelAwardBean.DataBean> mDataBeans1;
    /**
     * The rewards after the first, used when there are three or more.
     */
    private List<LevelAwardBean.DataBean> mDataBeans2;
    private int mLevel;
    private final TextView mTvLevelTitle;
    private final RecyclerView mRvItem;
    private final LinearLayout mLlConfirm;
    private final TextView tv_confirm;
    private final RelativeLayout rl_one;
    /**
     * The single card's views, found on the popup root and filled only by setOneData.
     */
    ImageView mIvIcon;
    ImageView iv_num;
    TextView mTvMoney;
    TextView tv_life;

    public void setListener(onListener listener) {
        mListener = listener;
    }

    /**
     * beans must hold at least one reward; with an empty list the last branch calls setOneData,
     * whose get(0) throws.
     */
    public LevelPopup(Context context, int level, int isGot, List<LevelAwardBean.DataBean> beans){
        super(context);
        mContext = context;
        mLevel = level;
        mDataBeans = beans;
        mTvLevelTitle = findViewById(R.id.tv_level_title);
        mRvItem = findViewById(R.id.rv_item);
        mLlConfirm = findViewById(R.id.ll_confirm);
        tv_confirm = findViewById(R.id.tv_confirm);
        rl_one = findViewById(R.id.rl_one);
        rl_one.setVisibility(View.GONE);
        mTvLevelTitle.setText("Lv" + level + getContext().getString(R.string.level_center_award));

        mIvIcon = findViewById(R.id.iv_icon);
        iv_num = findViewById(R.id.iv_num);
        mTvMoney = findViewById(R.id.tv_money);
        tv_life = findViewById(R.id.tv_life);

        // isGot 0 and 1 each pick their own label; every other value shows the plain ok text.
        if (isGot == 0) {
            tv_confirm.setText(getContext().getString(R.string.sign_award_get));
        } else if (isGot == 1) {
            tv_confirm.setText(getContext().getString(R.string.achievement_get2));
        } else {
            tv_confirm.setText(getContext().getString(R.string.ok));
        }
        mLlConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even dismiss. With one, the popup
                // closes, and the level is reported unless isGot is 1.
                if (mListener != null) {
                    dismiss();
                    if (isGot != 1) {
                        mListener.onClick(level);
                    }
                }
            }
        });
       if(mDataBeans.size()==1){
           mRvItem.setVisibility(View.GONE);
           rl_one.setVisibility(View.VISIBLE);
           setOneData();
       }
       else if(mDataBeans.size()==2){
           mDataBeans1 = new ArrayList<>();
           mDataBeans1.addAll(beans);
           mRvItem.setLayoutManager(new GridLayoutManager(mContext, 2));
           mRvItem.setAdapter(new LevelPopupAdapter(mDataBeans1));
           rl_one.setVisibility(View.GONE);
       }
       else {
           rl_one.setVisibility(View.VISIBLE);
           mRvItem.setVisibility(View.VISIBLE);
           mDataBeans2 = new ArrayList<>();
           setOneData();
           for (int i = 1; i < mDataBeans.size(); i++) {
               mDataBeans2.add(mDataBeans.get(i));
           }
           // One column per remaining reward: with 4 rewards the card shows the first and the grid
           // gets 3 columns.
           mRvItem.setLayoutManager(new GridLayoutManager(mContext, mDataBeans2.size()));
           mRvItem.setAdapter(new LevelPopupAdapter(mDataBeans2));
       }

    }

    /**
     * Fills the single card from the first reward only.
     */
    private void setOneData() {
        //图标
        if (!TextUtils.isEmpty(mDataBeans.get(0).getUrl())) {
            Glide.with(mContext).load(mDataBeans.get(0).getUrl()).into(mIvIcon);
        }
        //名称
        if (mDataBeans.get(0).getCategoryId() == 2 || mDataBeans.get(0).getCategoryId() == 5) {
            mTvMoney.setText(mDataBeans.get(0).getNumber() + mDataBeans.get(0).getRewardName());
            iv_num.setVisibility(View.GONE);
        } else {
            mTvMoney.setText(mDataBeans.get(0).getRewardName());
            if (mDataBeans.get(0).getCategoryId() == 100) {
                iv_num.setVisibility(View.VISIBLE);
                // Category 100 shows a badge drawable looked up by name; number 3 gives
                // "mine_level_x3".
                int drawableId = GetResourcesUtils.getDrawableId(mContext, "mine_level_x" + mDataBeans.get(0).getNumber());
                iv_num.setImageResource(drawableId);
            }
        }
        //有效期
        if (mDataBeans.get(0).getLife() > 0) {
            // life is taken as seconds and converted to days. The day label appears only for a
            // non-zero day count outside category 100. Otherwise tv_life keeps its current
            // visibility; only a life of 0 or less hides it here.
            long day = TimeUtils.second2Days(mDataBeans.get(0).getLife());
            if (day > 0 && mDataBeans.get(0).getCategoryId() != 100) {
                tv_life.setText(day + getContext().getString(R.string.sign_day));
                tv_life.setVisibility(View.VISIBLE);
            }
        } else {
            tv_life.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_level);
    }

    public interface onListener {
        void onClick(int level);
    }

    class LevelPopupAdapter extends RecyclerView.Adapter<LevelPopupAdapter.LevelPopupViewHolder> {

        private List<LevelAwardBean.DataBean> mDataBeans;

        public LevelPopupAdapter(List<LevelAwardBean.DataBean> dataBeans) {
            mDataBeans = dataBeans;
        }

        @NonNull
        @Override
        public LevelPopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout depends on this adapter's own list. In the three-or-more case that list
            // is one shorter: 4 rewards give 3 cells and item_level_popup3, while 3 rewards give 2
            // cells and item_level_popup.
            if (mDataBeans.size() > 2) {
                return new LevelPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_level_popup3, parent, false));
            } else {
                return new LevelPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_level_popup, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull LevelPopupViewHolder holder, int position) {
            //图标
            if (!TextUtils.isEmpty(mDataBeans.get(position).getUrl())) {
                Glide.with(mContext).load(mDataBeans.get(position).getUrl()).into(holder.mIvIcon);
            }
            //名称
            if (mDataBeans.get(position).getCategoryId() == 2 || mDataBeans.get(position).getCategoryId() == 5) {
                holder.mTvMoney.setText(mDataBeans.get(position).getNumber() + mDataBeans.get(position).getRewardName());
                holder.iv_num.setVisibility(View.GONE);
            } else {
                holder.mTvMoney.setText(mDataBeans.get(position).getRewardName());
                if (mDataBeans.get(position).getCategoryId() == 100) {
                    holder.iv_num.setVisibility(View.VISIBLE);
                    int drawableId = GetResourcesUtils.getDrawableId(mContext, "mine_level_x" + mDataBeans.get(position).getNumber());
                    holder.iv_num.setImageResource(drawableId);
                }
            }
            //有效期
            if (mDataBeans.get(position).getLife() > 0 && mDataBeans.get(position).getCategoryId() != 100) {
                long day = TimeUtils.second2Days(mDataBeans.get(position).getLife());
                if (day > 0) {
                    holder.tv_life.setText(day + getContext().getString(R.string.sign_day));
                    holder.tv_life.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tv_life.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no cells.
            return mDataBeans == null ? 0 : mDataBeans.size();
        }

        class LevelPopupViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_num)
            ImageView iv_num;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.tv_life)
            TextView tv_life;

            public LevelPopupViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the @BindView fields from itemView through the matching view binding
                // class, which throws if any id is missing.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
