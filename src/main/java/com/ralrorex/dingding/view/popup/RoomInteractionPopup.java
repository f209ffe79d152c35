/*
 * Shows a bottom sheet for sending an interaction effect to the user on one mic seat, with a grid
 * of effects and the sender's gold balance. Each time it shows, it asks the presenter for the
 * effect list and the balance, and fills in the seat user's avatar, name and a name colour. The
 * presenter answers through the view callbacks: the list goes into mGiftListBean, which the inner
 * adapter reads directly. Tapping the send row builds a JSON request and a SocketInteractionBean
 * from the selected effect. On success the balance is fetched again and the result is passed to
 * the registered listener.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomAction;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.socket.SocketInteractionBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.contract.RoomInterPopupContract;
import com.ralrorex.dingding.view.popup.presenter.RoomInterPopupPresenter;
import com.google.gson.JsonObject;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomInteractionPopup extends BasePopupWindow implements RoomInterPopupContract.View, View.OnClickListener {

    /**
     * Optional; when it is null, a successful send still refreshes the balance but notifies
     * nobody.
     */
    private onListener mListener;
    private Activity mContext;

    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvGold;
    private LinearLayout mLlDiamondAdd;
    private RecyclerView mRvGift;
    private ImageView iv_blank;
    private LinearLayout ll_action;
    private LinearLayout mLlGift;

    /**
     * The single list shared by the callbacks and GiftAdapter; it is cleared and refilled in
     * place, so the adapter never needs a new reference.
     */
    private List<RoomAction> mGiftListBean = new ArrayList<>();
    private String mToken;
    private RoomInterPopupPresenter mPresenter;
    private String mUserId;
    private GiftAdapter mAdapter;
    /**
     * Index of the selected effect, starting at 0 so the first item is preselected. It is not
     * reset when the list reloads, so the send handler checks it against the current size.
     */
    private int mCurrentPosition = 0;
    private PersonCenterBean mPersonCenterBean;
    private MicStatus mSeatListBean;
    private String mRoomId;

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public RoomInteractionPopup(@NonNull Activity context, String roomId, MicStatus seatListBean) {
        super(context);
        mContext = context;
        mSeatListBean = seatListBean;
        mRoomId = roomId;
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_interaction);
    }

    /**
     * Called from the constructor after the superclass has created the content view, so
     * findViewById can resolve the layout's children here.
     */
    private void initViews() {
        mIvIcon = (ImageView) findViewById(R.id.ic_icon);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvGold = (TextView) findViewById(R.id.tv_gold);
        mLlDiamondAdd = (LinearLayout) findViewById(R.id.ll_diamond_add);
        mRvGift = (RecyclerView) findViewById(R.id.rv_gift);
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        ll_action = (LinearLayout) findViewById(R.id.ll_action);
        mLlGift = (LinearLayout) findViewById(R.id.ll_gift);

        mPresenter = new RoomInterPopupPresenter(this);
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");

        mLlDiamondAdd.setOnClickListener(this);
        mLlGift.setOnClickListener(this);
        iv_blank.setOnClickListener(this);

        // Four columns, so 12 effects fill three rows; roomInterListSuccess sizes the grid around
        // that number.
        mRvGift.setLayoutManager(new GridLayoutManager(mContext, 4));

        mAdapter = new GiftAdapter();
        mRvGift.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.ll_diamond_add:
                // A tap is ignored when StringUtils.isNotFastClick returns false, so repeated
                // quick taps do not open the store screen more than once.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                DecorateActivity.start(mContext);
                dismiss();
                break;
            case R.id.ll_gift:
                // Returns without sending when the list is empty or the saved index is past the
                // end of a shorter reloaded list.
                if (mCurrentPosition < 0 || mCurrentPosition >= mGiftListBean.size()) return;
                // A result of -1 means the target account holds no seat in NewRoomManager at this
                // moment, so the toast says the user is not on a seat and the sheet closes.
                int index = NewRoomManager.getInstance().getIndexByAccount(mSeatListBean.userId);
                if (index == -1) {
                    ToastUtil.show("该用户不在座位上");
                    dismiss();
                    return;
                }

                JsonObject jsonObject = new JsonObject();
                // UserCache.userId, the effect emId and the seat userId must be numeric strings;
                // Integer.valueOf and parseInt throw NumberFormatException otherwise.
                jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
                jsonObject.addProperty("receiveUserId", mSeatListBean.userId);
                jsonObject.addProperty("emId", Integer.valueOf(mGiftListBean.get(mCurrentPosition).emId));
                jsonObject.addProperty("emNum", 1);

                SocketInteractionBean bean = new SocketInteractionBean();
                bean.faceName = mGiftListBean.get(mCurrentPosition).emName;
                bean.toUserId = Integer.parseInt(mSeatListBean.userId);
                bean.roomId = Integer.parseInt(mRoomId);
                bean.fromUserId = Integer.parseInt(mUserId);

                // The six animation fields are copied from the selected RoomAction so whoever
                // receives the bean can play the matching animation.
                bean.moveAnimToLeft = mGiftListBean.get(mCurrentPosition).moveAnimToLeft;
                bean.moveAnimToRight = mGiftListBean.get(mCurrentPosition).moveAnimToRight;
                bean.endAnimToLeft = mGiftListBean.get(mCurrentPosition).endAnimToLeft;
                bean.endAnimToRight = mGiftListBean.get(mCurrentPosition).endAnimToRight;
                bean.staticToRight = mGiftListBean.get(mCurrentPosition).staticToRight;
                bean.staticToLeft = mGiftListBean.get(mCurrentPosition).staticToLeft;

                mPresenter.roomGiveInter(mToken, jsonObject, bean);

                break;
            default:
                break;
        }
    }

    @Override
    public void personCenterSuccess(PersonCenterBean bean) {
        mPersonCenterBean = bean;
        mTvGold.setText(mPersonCenterBean.getGold() + "");
    }

    @Override
    public void personCenterFail(String msg) {
        showToast(msg);
    }

    /**
     * Fetches the balance again so the gold shown reflects the cost of the effect just sent, then
     * notifies the listener.
     */
    @Override
    public void roomGiveInterSuccess(SocketInteractionBean bean) {
        mPresenter.personCenter(mUserId);
        if (mListener != null) {
            mListener.giveInterActionNotify(bean);
        }
    }

    @Override
    public void roomInterListSuccess(List<RoomAction> giftListBean) {
        mGiftListBean.clear();
        mGiftListBean.addAll(giftListBean);

        if (mGiftListBean != null && mGiftListBean.size() > 0) {
            // Above 12 items (more than three rows of four) the grid is fixed to three 88dp rows
            // plus 8dp and scrolls; for example, 13 items need four rows but only three show at
            // once. With 12 or fewer, the layout's own size is kept.
            if (mGiftListBean.size() > 12) {
                ViewGroup.LayoutParams layoutParams = mRvGift.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                layoutParams.height = PXUtil.dip2px(88) * 3 + PXUtil.dip2px(8);
                mRvGift.setLayoutParams(layoutParams);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    /**
     * Runs on every show, so the effect list and balance are always requested again instead of
     * being cached.
     */
    @Override
    public void onShowing() {
        super.onShowing();
        mPresenter.roomInterList();
        mPresenter.personCenter(mUserId);
        ImageLoad.loadImageCircle(mContext, mSeatListBean.thumbIconUrl, mIvIcon);
        mTvName.setText(mSeatListBean.nickName);
        // A sex value of 1 gets the blue name colour; any other value gets the pink one.
        if (mSeatListBean.sex == 1) {
            mTvName.setTextColor(Color.parseColor("#FF01B4FF"));
        } else {
            mTvName.setTextColor(Color.parseColor("#FF4D7F"));
        }

    }

    /**
     * Inner class, so it reads the popup's mGiftListBean and mCurrentPosition directly; selection
     * is shown through the item row's selected state.
     */
    class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

        @NonNull
        @Override
        public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftAdapter.GiftViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ImageLoad.loadImage(mContext, mGiftListBean.get(position).emUrl, holder.mIvIcon, -1);
            holder.mTvGiftName.setText(mGiftListBean.get(position).emName);
            holder.mTvMonkey.setText(mGiftListBean.get(position).emPrice + "");
            // A priceType of 2 shows the diamond icon; every other value shows the gold icon.
            if (mGiftListBean.get(position).priceType == 2) {
                holder.mIvType.setImageResource(R.mipmap.ic_store_diamond);
            } else {
                holder.mIvType.setImageResource(R.mipmap.ic_store_gold);
            }
            if (mCurrentPosition == position) {
                holder.mLl.setSelected(true);
            } else {
                holder.mLl.setSelected(false);
            }
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected item does nothing. Otherwise the old and new positions
                    // are both rebound, so only those two rows change highlight, not the whole
                    // grid.
                    if (mCurrentPosition != position) {
                        notifyItemChanged(mCurrentPosition);
                        mCurrentPosition = position;
                        notifyItemChanged(mCurrentPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGiftListBean == null ? 0 : mGiftListBean.size();
        }

        class GiftViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLl;
            private ImageView mIvIcon;
            private TextView mTvGiftName;
            private ImageView mIvType;
            private TextView mTvMonkey;

            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);
                mLl = (LinearLayout) itemView.findViewById(R.id.ll);
                mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                mTvGiftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
                mIvType = (ImageView) itemView.findViewById(R.id.iv_type);
                mTvMonkey = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }

    /**
     * Implemented by the host to react after the server has accepted a send.
     */
    public interface onListener {
        void giveInterActionNotify(SocketInteractionBean bean);

    }
}
