/*
 * A popup that reveals draw winners in a horizontal list. Each winner cell first cycles through
 * every participant in a ViewFlipper, then switches to the winner's icon, name and a gift button.
 * The constructor receives the winner and participant lists, fills in the two counts and attaches
 * the adapter. When a cell is bound unrevealed, a delayed Handler message keyed by its position
 * sets isInScroll and rebinds it, which takes the revealed branch. A gift tap goes to the listener
 * given through setListener.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.network.bean.LuckDrawBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LuckDrawPopup extends BasePopupWindow {
    private final RecyclerView mRvItem;
    private final TextView mTvAttendNumber;
    private final TextView mTvWinNumber;
    private final ImageView mIvHide;
    private Context mContext;
    private onListener mListener;

    List<LuckDrawBean.DataBean.WinningBean> mWinningBeanList = new ArrayList<>();
    List<LuckDrawBean.DataBean.TargetBean> mTargetBeans = new ArrayList<>();

    public LuckDrawPopup(Context context, List<LuckDrawBean.DataBean.WinningBean> winningBeanList, List<LuckDrawBean.DataBean.TargetBean> targetBeans) {
        super(context);
        this.mContext = context;
        this.mWinningBeanList = winningBeanList;
        this.mTargetBeans = targetBeans;

        // These views come from the layout returned by onCreateContentView.
        mRvItem = (RecyclerView) findViewById(R.id.rv_item);
        mTvAttendNumber = (TextView) findViewById(R.id.tv_attend_number);
        mTvWinNumber = (TextView) findViewById(R.id.tv_win_number);
        mIvHide = (ImageView) findViewById(R.id.iv_hide);

        LuckDrawAdapter recommendAdapter = new LuckDrawAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRvItem.setAdapter(recommendAdapter);

        // The participant count and the winner count are the sizes of the two lists passed in.
        mTvAttendNumber.setText("" + mTargetBeans.size());
        mTvWinNumber.setText("" + winningBeanList.size());

        mIvHide.setOnClickListener(view -> {
            dismiss();
        });


    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_luck_draw);
    }

    private class LuckDrawAdapter extends RecyclerView.Adapter<LuckDrawAdapter.LuckDrawViewHolder> {

        @NonNull
        @Override
        public LuckDrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LuckDrawViewHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_luck_draw, parent, false));
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindViewHolder(@NonNull LuckDrawViewHolder holder, int position) {
            LuckDrawBean.DataBean.WinningBean bean = mWinningBeanList.get(position);

            // isInScroll false means the cell is still cycling. The Handler sets it true after the
            // delay, and the rebind that follows takes the else branch.
            if (!bean.isInScroll) {
                for (int i = 0; i < mTargetBeans.size(); i++) {
                    // One flip view per participant, each showing that participant's circular icon
                    // and nickname.
                    View flipView = LayoutInflater.from(mContext).inflate(R.layout.popup_item_luck_draw_flit, null);
                    ImageView ivIcon = flipView.findViewById(R.id.iv_icon);
                    ImageLoad.loadImageCircle(mContext, mTargetBeans.get(i).getThumbIconUrl(), ivIcon);

                    TextView tvName = flipView.findViewById(R.id.tv_name);
                    tvName.setText(mTargetBeans.get(i).getNickName());

                    holder.mViewFlipper.addView(flipView);
                }
                // The delay is half a second per participant, with at least 10 counted: 6
                // participants give 10 × 500 = 5000 ms, and 24 give 24 × 500 = 12000 ms.
                int timeDelayed = (mTargetBeans.size() > 10 ? mTargetBeans.size() : 10) * 500;
                //设定滚动查看的时间间隔
                holder.mViewFlipper.setFlipInterval(1000);
                //开始滚动
                holder.mViewFlipper.startFlipping();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The message's what carries the adapter position, so handleMessage knows
                        // which winner to reveal. It is queued on the Handler's own looper, so it
                        // runs there rather than on this thread.
                        mHandler.sendEmptyMessageDelayed(position,timeDelayed);
                    }
                }).start();

                holder.mViewFlipper.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.GONE);
                holder.mIvIcon.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the gift icon's space while the names cycle.
                holder.mIvGift.setVisibility(View.INVISIBLE);
            } else {
                holder.mViewFlipper.stopFlipping();
                holder.mTvName.setVisibility(View.VISIBLE);
                holder.mIvIcon.setVisibility(View.VISIBLE);
                holder.mViewFlipper.setVisibility(View.GONE);
                holder.mIvGift.setVisibility(View.VISIBLE);
            }


            // The winner's icon and name are set in both branches, so they are ready when the cell
            // is revealed.
            ImageLoad.loadImageCircle(mContext, bean.getThumbIconUrl(), holder.mIvIcon);
            holder.mTvName.setText(bean.getNickName());

            holder.mIvGift.setOnClickListener(view -> {
                if (mListener != null) {
                    // The listener receives the winner at the position captured when the cell was
                    // bound.
                    mListener.onSendGift(mWinningBeanList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null winner list shows as an empty list.
            return mWinningBeanList == null ? 0 : mWinningBeanList.size();
        }

        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Marking the winner revealed before notifyItemChanged makes the rebind show the
                // icon, name and gift instead of the flipper.
                mWinningBeanList.get(msg.what).isInScroll = true;
                notifyItemChanged(msg.what);
            }
        };


        class LuckDrawViewHolder extends RecyclerView.ViewHolder {

            private ImageView mIvIcon;
            private ViewFlipper mViewFlipper;
            private TextView mTvName;
            private ImageView mIvGift;

            public LuckDrawViewHolder(@NonNull View itemView) {
                super(itemView);
                mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                mViewFlipper = (ViewFlipper) itemView.findViewById(R.id.view_flipper);
                mTvName = (TextView) itemView.findViewById(R.id.tv_name);
                mIvGift = (ImageView) itemView.findViewById(R.id.iv_gift);
            }
        }
    }

    /**
     * Callback for a gift tap on a revealed winner.
     */
    public interface onListener {
        void onSendGift(LuckDrawBean.DataBean.WinningBean bean);
    }
}
