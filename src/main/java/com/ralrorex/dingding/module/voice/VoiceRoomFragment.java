/*
 * Shows a paged two-column grid of voice rooms for one id and enters a room when a card is tapped.
 * initData reads the id and the stored login values, asks VoiceRoomPresenter for page 1, and wires
 * pull-to-refresh and load-more. The presenter answers through roomListSuccess or roomListFail.
 * Those callbacks and the inner adapter share mBeanList and mPageNum: success replaces or appends
 * rows and shows the empty view when no rows remain, while failure rolls the page back.
 * onDestroyFragment drops the presenter, after which refresh, load-more and card clicks return
 * early.
 */
package com.ralrorex.dingding.module.voice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.voice.contract.VoiceRoomContract;
import com.ralrorex.dingding.module.voice.presenter.VoiceRoomPresenter;
import com.ralrorex.dingding.tools.RoomInManager;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomFragment extends BaseFragment implements VoiceRoomContract.View {
    private static final String TAG = "VoiceRoomFragment";

    /**
     * Created in initPresenter and nulled in onDestroyFragment; the listeners and the click
     * handler check it for null before use.
     */
    private VoiceRoomPresenter mPresenter;
    private VoiceRoomListAdapter mAdapter;
    private String mId;
    private static final String KEY_ID = "ID";
    /**
     * mPageNum is the page last requested and starts at 1; mPageSize rows are asked for per page;
     * mAllPages is the page count from the last successful response and stays 0 until one arrives.
     */
    private int mPageNum = 1;
    private int mPageSize = 16;
    private int mAllPages;
    @BindView(R.id.rv_data_voice_room)
    RecyclerView mRvData;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    /**
     * Backing list for the adapter: a page-1 result replaces its contents, and later pages append
     * to it.
     */
    private List<RoomListBean> mBeanList = new ArrayList<>();
    private String mToken;
    private String mUserId;

    /**
     * Stores the id under KEY_ID so initData can read it back from the arguments.
     */
    public static VoiceRoomFragment newInstance(String id) {
        VoiceRoomFragment fragment = new VoiceRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new VoiceRoomPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null){
            mId = getArguments().getString(KEY_ID);
        }
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // An id of "0" is sent to the presenter as an empty string. "-1" is kept as is and later
        // selects the attention-room empty text.
        if(mId.equals("0")){
            mId = "";
        }
        mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
        //刷新加载
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Refresh clears the no-more-data state left by the last page and reloads page 1;
        // roomListSuccess then clears mBeanList before adding the result.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) return;
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) return;
            // Asks for the next page only while pages remain. For example, with mAllPages 3 and
            // mPageNum 3 the load-more footer just closes after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum+=1;
                mPresenter.roomList(mToken,mUserId,mId,mPageSize,mPageNum);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        // Two columns; the card width computed in onBindViewHolder halves the screen to match this
        // count.
        mRvData.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new VoiceRoomListAdapter();
        mRvData.setAdapter(mAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void roomListSuccess(RoomListBeanResponse bean) {
        try {
            hideLoading();
            // Both indicators are closed whichever action started the request.
            if (null != mRefreshLayout) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            // A null body stops here, leaving the rows and mAllPages unchanged.
            if (bean == null || bean.getData() == null) return;
            mAllPages = bean.getData().getPages();
            // On the last page the footer finishes after 10 ms and is marked as having no more
            // data, so load-more stays off until a refresh calls setNoMoreData(false).
            if (mPageNum >= mAllPages) {
                mRefreshLayout.finishLoadMore(10, true, true);
            }
            if (mPageNum == 1) {
                mBeanList.clear();
            }
            // The size before appending is the insert position: with 16 rows and 16 new ones,
            // positions 16 to 31 are announced as inserted.
            int sizePosition = mBeanList.size();
            mBeanList.addAll(bean.getData().getList());

            if (null != mAdapter) {
                if (mPageNum == 1) {
                    mAdapter.notifyDataSetChanged();
                }else{
                    mAdapter.notifyItemRangeInserted(sizePosition, mBeanList.size() - sizePosition);
                }
            }

            if (mBeanList.size() > 0) {
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
                // "-1" selects the attention-room empty text, and every other id gets the generic
                // no-room text.
                if (mId.equals("-1")) {
                    tv_empty_text.setText(getString(R.string.no_data_attention_room));
                } else {
                    tv_empty_text.setText(getString(R.string.no_data_room));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roomListFail(int status, String msg) {
        try {
            // Rolls back the page that load-more advanced, so the next load-more asks for the same
            // page again; page 1 stays 1.
            if (mPageNum > 1) {
                mPageNum -= 1;
            }
            showToast(msg);
            hideLoading();
            if (mRefreshLayout == null) return;
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
            // Only with no network is the list swapped for the empty view with the network icon
            // and message. Other failures keep the current rows and just show the toast.
            if (!NetWorkUtil.isNetworkAvailable()) {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
                ImageLoad.loadImage(getContext(), R.drawable.default_empty_network, ivEmptyIcon);
                tv_empty_text.setText("网络出了小差,稍后再试!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class VoiceRoomListAdapter extends RecyclerView.Adapter<VoiceRoomListAdapter.VoiceRoomListViewHolder> {

        @NonNull
        @Override
        public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceRoomListViewHolder(LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_voice_room_list_commend, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // On an emulator the cover URL is first passed through ChangeUrlWithRule with "200";
            // otherwise the URL is used unchanged.
            ImageLoad.loadImage(getContext(), DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getCoverUrl(),"200"):mBeanList.get(position).getCoverUrl(), holder.mIvCover);
            // The second cover is hidden when the room has no room URL, and otherwise loaded the
            // same way as the first.
            if (TextUtils.isEmpty(mBeanList.get(position).getRoomUrl())){
                holder.mIvCover2.setVisibility(View.GONE);
            }else{
                holder.mIvCover2.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getContext(), DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getRoomUrl(),"200"):mBeanList.get(position).getRoomUrl(), holder.mIvCover2);
            }

            // With an empty theme URL, ivTheme is cleared, so a recycled holder does not keep the
            // previous room's theme image.
            if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())){
                Glide.with(VoiceRoomFragment.this.getActivity()).load(mBeanList.get(position).getRoomTypeUrl()).into(holder.ivTheme);
            } else {
                Glide.with(VoiceRoomFragment.this.getActivity()).clear(holder.ivTheme);
            }
            holder.mCardView.setRadius(PXUtil.dip2px(10));
            holder.mCardView.setCardElevation(0);
            // The cast needs the card's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mCardView.getLayoutParams();
            // Width is half of the screen width minus 35 dp, and height keeps a 110:79 ratio. For
            // example, a 1080 px screen at 3x density gives (1080 - 105) / 2 = 487 px wide and 487
            // / 110 * 79 = 349 px tall.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(getActivity()) * 1.0 - com.module.tools.util.PXUtil.dip2px(35)) / 2);
            layoutParams.height =  (int) (((layoutParams.width) / (110 * 1.0)) * 79);
            holder.mCardView.setLayoutParams(layoutParams);
            holder.mTvRoomName.setText(mBeanList.get(position).getName());
            holder.tv_nick_name.setText(mBeanList.get(position).getNickName());
            StringUtil.setNickNameStyle(holder.tv_nick_name,mBeanList.get(position).getVip());
            holder.mTvNumber.setText(mBeanList.get(position).getHeat() + "");
            // Shows the room number, or the room id when the number is 0.
            holder.ID.setText("ID：" + (mBeanList.get(position).getRoomNum() == 0? mBeanList.get(position).getRoomId():mBeanList.get(position).getRoomNum()));
            ImageLoad.loadImageCircle(getContext(), mBeanList.get(position).getThumbIconUrl(), holder.iv_thumb);
            // Sex 1 gets the male icon, and any other value gets the female icon.
            ImageLoad.loadImage(getContext(), mBeanList.get(position).getSex() == 1 ? R.mipmap.ic_sex_man:R.mipmap.ic_sex_woman, holder.iv_sex);

            // The lock icon is hidden on every bind, whatever the room data holds.
            holder.mIvLock.setVisibility(View.GONE);
            // The new-hall marker shows only when isNewHall is exactly 1.
            holder.iv_new.setVisibility(mBeanList.get(position).getIsNewHall() == 1 ? View.VISIBLE:View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == mPresenter) return;
                    if (null == mBeanList || mBeanList.size() == 0) return;
                    // Entering uses the room id even when a room number is shown on the card.
                    int roomId = mBeanList.get(position).getRoomId();
                    RoomInManager.getInstance(getActivity()).attemptEnterRoom(TAG, roomId, null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size() ;
        }

        class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_cover)
            ImageView mIvCover;
            @BindView(R.id.iv_cover2)
            ImageView mIvCover2;
            @BindView(R.id.iv_lock)
            ImageView mIvLock;
            @BindView(R.id.tv_room_name)
            TextView mTvRoomName;
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.tv_number)
            TextView mTvNumber;
            @BindView(R.id.ID)
            TextView ID;
            @BindView(R.id.tv_nick_name)
            TextView tv_nick_name;
            @BindView(R.id.iv_theme)
            ImageView ivTheme;
            @BindView(R.id.iv_new)
            ImageView iv_new;
            @BindView(R.id.iv_thumb)
            ImageView iv_thumb;
            @BindView(R.id.iv_sex)
            ImageView iv_sex;
            public VoiceRoomListViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @Override
    public void onDestroyFragment() {
        // Only the presenter reference is dropped; with it null, refresh, load-more and card
        // clicks return early.
        mPresenter = null;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_voice_room;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
