/*
 * Shows a paged list of voice rooms for the id passed in its arguments, and lets the user unfollow
 * a room or enter it. initData reads the id, token and user id, registers for events, requests
 * page 1 and wires the refresh and load-more gestures. The presenter answers through
 * roomListSuccess or roomListFail, which update mPageNum, mAllPages and mBeanList; mBeanList is
 * the one list the adapter reads from. Tapping a row's follow label opens a confirmation dialog,
 * and a confirmed unfollow posts a relation write and then removes the row. An AttentionRoomEvent
 * reloads the list from page 1.
 */
package com.ralrorex.dingding.module.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.event.AttentionRoomEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.voice.contract.VoiceRoomAttemptContract;
import com.ralrorex.dingding.module.voice.presenter.VoiceRoomAttemptPresenter;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceRoomAttentionFragment extends BaseFragment implements VoiceRoomAttemptContract.View {
    /**
     * Bundle key under which newInstance stores the id and initData reads it back.
     */
    private static final String KEY_ID = "ID";
    /**
     * Passed as the first argument to attemptEnterRoom when a row is tapped.
     */
    private static final String TAG = "VoiceRoomAttentionFragm";
    /**
     * Sent with every list request. initData turns "0" into an empty string, and "-1" selects the
     * empty-list text for followed rooms.
     */
    private String mId;
    /**
     * 1-based page last requested. It is incremented before a load-more request and stepped back
     * in roomListFail, so a failed page is asked for again next time.
     */
    private int mPageNum = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * the first success only closes the gesture.
     */
    private int mAllPages ;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private VoiceRoomAttemptPresenter mPresenter;
    private int mPageSize = 16;
    private VoiceRoomListAdapter mAdapter;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    /**
     * Rows from every page loaded so far, in order. The adapter indexes it directly by position,
     * so each change here is followed by a notify call.
     */
    private List<RoomListBean> mBeanList = new ArrayList<>();
    private String mToken;
    private String mUserId;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;

    /**
     * Keeping the id in the arguments lets it survive the system recreating the fragment; initData
     * reads it from there.
     */
    public static VoiceRoomAttentionFragment newInstance(String id) {
        VoiceRoomAttentionFragment fragment = new VoiceRoomAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new VoiceRoomAttemptPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null){
            mId = getArguments().getString(KEY_ID);
        }
        // Paired with the unregister in onDestroyFragment; if they drift apart, EventBus keeps a
        // reference to the fragment.
        EventBus.getDefault().register(this);
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // mId is dereferenced here, so the fragment needs a non-null id in its arguments; a "0" id
        // is sent to the server as an empty string.
        if (mId.equals("0")){
            mId = "";
        }
        mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null){
                return;
            }
            // Clears the no-more-data state that roomListSuccess sets on the last page, so
            // load-more works again after a refresh.
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null){
                return;
            }
            // Example: with mAllPages 3, load-more requests pages 2 and 3. At page 3 the gesture
            // is just closed after 100 ms and nothing is requested.
            if (mPageNum < mAllPages) {
                mPageNum++;
                mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
            }else {
                mRefreshLayout.finishLoadMore(100);
            }
        });
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VoiceRoomListAdapter();
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_voice_attion_room;
    }

    /**
     * Closes both loading indicators, then either replaces the list (page 1) or appends to it
     * (later pages), and switches between the list and the empty view. Any exception inside is
     * caught and printed rather than thrown.
     */
    @Override
    public void roomListSuccess(RoomListBeanResponse roomListBeanResponse) {
        try {
            hideLoading();
            if (mRefreshLayout != null){
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            if (roomListBeanResponse == null || roomListBeanResponse.getData() == null){
                return;
            }
            mAllPages = roomListBeanResponse.getData().getPages();
            // On the last page the layout is marked as having no more data, which blocks further
            // load-more until a refresh resets it.
            if (mPageNum >= mAllPages){
                mRefreshLayout.finishLoadMore(10,true,true);
            }
            // Page 1 replaces everything; this covers the first load, pull-to-refresh and the
            // event reload.
            if (mPageNum == 1){
                mBeanList.clear();
            }
            mBeanList.addAll(roomListBeanResponse.getData().getList());
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            if (mBeanList.size() > 0) {
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
                // Only the "-1" id gets the followed-rooms empty text; every other id gets the
                // general no-room text.
                if (mId.equals("-1")) {
                    tv_empty_text.setText(getString(R.string.no_data_attention_room));
                }else {
                    tv_empty_text.setText(getString(R.string.no_data_room));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rolls back the page after a failed load-more. For example, a failed request for page 3
     * leaves mPageNum at 2, so the next load-more asks for page 3 again; page 1 is never taken
     * below 1.
     */
    @Override
    public void roomListFail(String msg) {
        showToast(msg);
        hideLoading();
        if (mPageNum > 1) {
            mPageNum--;
        }
        if (mRefreshLayout != null){
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        // The network-error empty view appears only when the device is offline; other failures
        // leave the current list on screen.
        if (!NetWorkUtil.isNetworkAvailable()) {
            empty.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(), R.drawable.default_empty_network,ivEmptyIcon);
            tv_empty_text.setText("网络出了小差,稍后再试!");
        }
    }

    @Override
    public void onDestroyFragment() {
        // With the presenter null, the refresh and load-more listeners, the row click and the
        // reload after an unfollow all do nothing after destruction.
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    //更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(AttentionRoomEvent event) {
        // Resets to page 1 so that roomListSuccess replaces the list instead of appending to it.
        mPageNum = 1;
        mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
    }

    //确认取消关注
    private void showConfirmDialog(int deleteId){
        ConfirmWithIconDialog deleteConfirmWithIconFragmentDialog = new ConfirmWithIconDialog(getContext());
        deleteConfirmWithIconFragmentDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                    @Override
                    public void ok(int viewId, Object object) {
                        RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                        roomRelationWriteBean.setFromId(String.valueOf(UserCache.userId));
                        // The relation write goes from the cached user to this row's room id, with
                        // relation and type both 0.
                        roomRelationWriteBean.setRelation(0);
                        roomRelationWriteBean.setUserId(UserCache.userId);
                        roomRelationWriteBean.setToId(mBeanList.get(deleteId).getRoomId() + "");
                        roomRelationWriteBean.setType(0);
                        deleteAttentionRoom(roomRelationWriteBean,Integer.parseInt(object.toString()));
                    }

                    @Override
                    public void cancel(int viewId, Object object) {
                    }
                });
        deleteConfirmWithIconFragmentDialog.show(R.id.dialog_overly, R.drawable.default_icon_dialog, "确定取消关注此派对?", null, null, deleteId);
    }

    //发送接口
    private void deleteAttentionRoom(RoomRelationWriteBean bean, int deleteId) {
        String url = "https://voice.example/voiceApi/room/relation";
        HttpUtil.doPost(url, JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row is removed first, then the adapter is notified.
                        // notifyItemRangeChanged rebinds the rows after it so that their click
                        // handlers capture their new positions. Example: removing index 2 from 5
                        // rows leaves 4 and rebinds indices 2 and 3.
                        mBeanList.remove(deleteId);
                        mAdapter.notifyItemRemoved(deleteId);
                        mAdapter.notifyItemRangeChanged(deleteId, mBeanList.size()-deleteId);
                        // When the last row is gone, page 1 is fetched again, which either refills
                        // the list or shows the empty view.
                        if (mBeanList.size() == 0 && mPresenter != null){
                            mPageNum = 1;
                            mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Holds no data of its own; every bind reads the fragment's mBeanList at the given position.
     */
    class VoiceRoomListAdapter extends RecyclerView.Adapter<VoiceRoomListAdapter.VoiceRoomListViewHolder> {
        @NonNull
        @Override
        public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceRoomListViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_voice_room_attention_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // On an emulator the cover URL is rewritten by ChangeImgUrlRule with the argument
            // "100" before loading; on a device it is loaded unchanged.
            Glide.with(getActivity()).load(DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getCoverUrl(), "100"):mBeanList.get(position).getCoverUrl()).into(holder.mIvCover);
            // Holders are recycled, so each branch sets the visibility explicitly; otherwise a row
            // could keep the second cover of an earlier row.
            if (!TextUtils.isEmpty(mBeanList.get(position).getRoomUrl())) {
                holder.mIvCover2.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getRoomUrl(), "100"):mBeanList.get(position).getRoomUrl()).into(holder.mIvCover2);
            }else {
                holder.mIvCover2.setVisibility(View.GONE);
            }
            holder.mCardView.setRadius(PXUtil.dip2px(10.0F));
            holder.mCardView.setCardElevation(0);
            ImageLoad.loadImageCircle(getActivity(), mBeanList.get(position).getThumbIconUrl(), holder.mIvHeadPortrait);
            holder.mTvName.setText(mBeanList.get(position).getNickName());
            StringUtil.setNickNameStyle(holder.mTvName, mBeanList.get(position).getVip());
            holder.mTvRoomName.setText(mBeanList.get(position).getName());
            if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())) {
                Glide.with(getActivity()).load(mBeanList.get(position).getRoomTypeUrl()).into(holder.iv_theme);
            } else {
                // Clearing removes an image that a recycled holder may still show from another
                // row.
                Glide.with(getActivity()).clear(holder.iv_theme);
            }

            if (mBeanList.get(position).getIsLock() == 1) {
                holder.mIvLock.setVisibility(View.VISIBLE);
            } else {
                holder.mIvLock.setVisibility(View.GONE);
            }
            // When getIsBroadcast is 1, the number shows the heat value; otherwise the number icon
            // is hidden and a fixed text replaces the value.
            if (mBeanList.get(position).getIsBroadcast() == 1) {
                holder.iv_number.setVisibility(View.VISIBLE);
                holder.mTvNumber.setText(mBeanList.get(position).getHeat() + "");
            } else {
                holder.iv_number.setVisibility(View.GONE);
                holder.mTvNumber.setText("未开播");
            }
            // position is fixed at bind time. It stays correct after a removal only because
            // deleteAttentionRoom rebinds the rows that follow.
            holder.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPresenter != null) {
                        // The list is read again at click time, so an empty list means the tap
                        // does nothing.
                        if (mBeanList != null && mBeanList.size() != 0) {
                            RoomInManager.getInstance(getActivity()).attemptEnterRoom(TAG, mBeanList.get(position).getRoomId(), null);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_cover)
            ImageView mIvCover;
            @BindView(R.id.iv_cover2)
            ImageView mIvCover2;
            @BindView(R.id.iv_lock)
            ImageView mIvLock;
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.iv_head_portrait)
            ImageView mIvHeadPortrait;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_room_name)
            TextView mTvRoomName;
            @BindView(R.id.tv_number)
            TextView mTvNumber;
            @BindView(R.id.iv_theme)
            ImageView iv_theme;
            @BindView(R.id.tv_attention)
            TextView tv_attention;
            @BindView(R.id.iv_number)
            ImageView iv_number;

            public VoiceRoomListViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
