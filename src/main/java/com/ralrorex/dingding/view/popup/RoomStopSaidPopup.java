/*
 * Shows a list of banned-duration options for a room and reports the chosen one to a listener. The
 * constructor takes a mode (1 or 2) that picks the title, plus the list of options, and wires the
 * cancel and confirm buttons. The popup and its inner adapter share mChoicePosition. Tapping a row
 * moves the check mark to that row, and confirm reads the same index to pass the mode and the
 * selected entry's id to onListener before the popup dismisses.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.network.bean.LabelBean;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomStopSaidPopup extends BasePopupWindow implements View.OnClickListener{
    private final RecyclerView mRvItem;
    private final TextView mTvCancel;
    private final TextView mTvConfirm;
    private final TextView tv_title;

    /**
     * Index of the selected row in mRoomBannedTypeBeanList. It starts at 0, so the first entry
     * shows as checked before any tap.
     */
    private int mChoicePosition = 0;
    private Context mContext;
    private List<LabelBean.RoomBannedTypeBean> mRoomBannedTypeBeanList;
    private onListener mListener;
    private int type;

    /**
     * The listener is optional; confirm still dismisses the popup when none is set.
     */
    public void setListener(onListener listener) {
        mListener = listener;
    }

    public RoomStopSaidPopup(Context context, int type, List<LabelBean.RoomBannedTypeBean> list) {
        super(context);
        mContext = context;
        mRoomBannedTypeBeanList = list;
        this.type = type;

        // These views come from the popup_room_stop_said layout that onCreateContentView returns.
        mRvItem = findViewById(R.id.rv_item);
        mTvCancel = findViewById(R.id.cancel);
        mTvConfirm = findViewById(R.id.ok);
        tv_title = findViewById(R.id.tv_title);

        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        mRvItem.setLayoutManager(new LinearLayoutManager(context));
        mRvItem.setAdapter(new StopSaidAdapter());

        // 1: mute duration, 2: kick duration
        if (type == 1){
            tv_title.setText(getContext().getString(R.string.room_popup_stop_said_time));
        }else if (type == 2){
            // Any mode other than 1 or 2 leaves the title as the layout defines it.
            tv_title.setText(getContext().getString(R.string.room_kick_time));
        }

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_stop_said);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // A rapid repeat tap returns here without notifying the listener or dismissing, so
                // the choice is not reported twice.
                if (!StringUtils.isNotFastClick()) return;
                if (mListener != null) {
                    // The listener gets the entry's id as the time, not the row index. For
                    // example, if the checked row at index 2 has id 60, it receives (type, 60).
                    mListener.onClick(type ,mRoomBannedTypeBeanList.get(mChoicePosition).getId());
                }
                dismiss();
                break;
            default:
        }
    }

    /**
     * Callback for confirm: type is the mode given to the constructor and time is getId() of the
     * checked entry.
     */
    public interface onListener {
        void onClick(int type, int time);
    }

    class StopSaidAdapter extends RecyclerView.Adapter<StopSaidAdapter.StopSaidViewHolder> {

        @NonNull
        @Override
        public StopSaidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StopSaidViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stop_said, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StopSaidViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.mTvName.setText(mRoomBannedTypeBeanList.get(position).getName());
            // Every bind sets visibility explicitly, so a recycled holder never keeps a check mark
            // from another row.
            if (mChoicePosition == position) {
                holder.mIvTime.setVisibility(View.VISIBLE);
            } else {
                holder.mIvTime.setVisibility(View.GONE);
            }
            holder.mRlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected row does nothing. Otherwise both rows are
                    // rebound: with the selection at 0 and a tap on row 3, notifyItemChanged(0)
                    // hides the old check, mChoicePosition becomes 3, and notifyItemChanged(3)
                    // shows the new one. The position is the one captured at bind time, which is
                    // why the lint check on it is suppressed.
                    if (mChoicePosition != position) {
                        notifyItemChanged(mChoicePosition);
                        mChoicePosition = position;
                        notifyItemChanged(mChoicePosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return mRoomBannedTypeBeanList == null ? 0 : mRoomBannedTypeBeanList.size();
        }

        class StopSaidViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout mRlTime;
            private TextView mTvName;
            private ImageView mIvTime;

            public StopSaidViewHolder(@NonNull View itemView) {
                super(itemView);
                mRlTime = itemView.findViewById(R.id.rl_time_1);
                mTvName = itemView.findViewById(R.id.tv_name);
                mIvTime = itemView.findViewById(R.id.iv_time_1);
            }
        }

    }
}
