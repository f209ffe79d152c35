/*
 * Shows the rooms for one category id, fetched page by page through VoiceRmdRoomPresenter. On page
 * 1, the first three rooms fill a horizontal card row (mBeanList2) and the rest fill a two-column
 * grid (mBeanList). Later pages only append to the grid. Pull-to-refresh resets to page 1, and
 * load-more requests the next page while pages remain. The presenter reports back through
 * roomListSuccess, roomListFail and setBanner. Category "1" also shows a couple banner and
 * refreshes activities on pull-down.
 */
package com.ralrorex.dingding.module.voice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.presenter.VoiceRmdRoomPresenter;
import com.ralrorex.dingding.module.game.view.IViewVoiceRmdRoom;
import com.ralrorex.dingding.module.voice.adapter.HotRmdCardAdapter;
import com.ralrorex.dingding.module.voice.adapter.VoiceRmdRoomListAdapter;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.GetActivityBean;
import com.ralrorex.dingding.network.bean.LoveBannerBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VoiceRmdRoomFragment extends BaseNewFragment<VoiceRmdRoomPresenter> implements IViewVoiceRmdRoom {
    /**
     * Login token and user id read from shared preferences and passed to every roomList call.
     */
    private String mToken, mUserId;
    /**
     * mAllPages comes from the latest response. mPageNum is the page most recently requested. Each
     * request asks for 30 rooms.
     */
    private int mAllPages, mPageNum = 1, mPageSize = 30;
    /**
     * mBeanList backs the grid adapter. mBeanList2 backs the card row and is only refilled on page
     * 1.
     */
    private List<RoomListBean> mBeanList = new ArrayList<>(), mBeanList2 = new ArrayList<>();
    private VoiceRmdRoomListAdapter mAdapter;
    private HotRmdCardAdapter mAdapter2;

    private static final String TAG = "VoiceRmdRoomFragment";
    private static final String KEY_ID = "ID";
    private String mId;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_data_voice_room)
    RecyclerView mRvData;
    @BindView(R.id.rv_data_voice_room2)
    RecyclerView rv_data_voice_room2;

    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.iv_love_user)
    ImageView iv_user;
    @BindView(R.id.iv_love_target)
    ImageView iv_target;
    @BindView(R.id.tv_love_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_love_target_name)
    TextView tv_target_name;
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.rl_room_love)
    RelativeLayout rl_room_love;
    @BindView(R.id.ll_love_content)
    LinearLayout ll_love_content;
    @BindView(R.id.banner_card)
    CardView banner_card;

    private List<String> mBannerUrl = new ArrayList<>();

    public static VoiceRmdRoomFragment newInstance(String id) {
        VoiceRmdRoomFragment fragment = new VoiceRmdRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rmd_voice_room, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void doInitViews() {
        if (this.getArguments() != null)
            mId = getArguments().getString(KEY_ID);
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // Id "0" is sent to the server as an empty string.
        if (mId.equals("0")) {
            mId = "";
        }

        // The couple banner section exists only for category "1".
        rl_room_love.setVisibility(mId.equals("1") ? View.VISIBLE : View.GONE);

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Refresh clears the no-more-data state set by roomListSuccess and requests page 1. Page 1
        // then replaces both lists.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mId.equals("1"))
                ((VoiceRmdRoomPresenter) getPresenter()).getActivtys();

            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            ((VoiceRmdRoomPresenter) getPresenter()).roomList(mToken, mUserId, mId, mPageSize, mPageNum);
        });
        // The page number is incremented before the call, so mPageNum names the page in flight.
        // roomListFail rolls it back. For example, with mAllPages 3 and mPageNum 3, no request is
        // made and the spinner stops after 300 ms.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPageNum < mAllPages)
                ((VoiceRmdRoomPresenter) getPresenter()).roomList(mToken, mUserId, mId, mPageSize, ++mPageNum);
            else mRefreshLayout.finishLoadMore(300);
        });

        mRvData.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new VoiceRmdRoomListAdapter(getContext(), 0, mBeanList);

        mRvData.setAdapter(mAdapter);

        mAdapter2 = new HotRmdCardAdapter(getActivity_(), mBeanList2);
        rv_data_voice_room2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_data_voice_room2.setAdapter(mAdapter2);

        // Vertically centre the card row within the banner area
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_data_voice_room2.getLayoutParams();
        // a is the banner height: screen width minus 24dp, scaled by 240/698. b is one sixth of a.
        // c is the card height: a third of (width minus 30dp), minus 6dp, scaled by 79/110. The
        // margin is b plus half of what remains. For example, with a 1080 px width and 3 px per
        // dp: a = 346, b = 57, c = 224, and topMargin = 32 + 57 = 89.
        int a = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(24)) * 240 / 698.0);
        int b = (int) (a * 0.16666666666666666);
        int c = (int) ((int) ((ScreenUtils.getScreenWidth(getContext()) * 1.0 - PXUtil.dip2px(30)) / 3 - PXUtil.dip2px(6)) / 110.0 * 79);
        params.topMargin = (int) ((a - b - c) / 2.0) + b;
        rv_data_voice_room2.setLayoutParams(params);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new VoiceRmdRoomPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {


    }

    /**
     * Handles a room page. mPageNum still holds the page that was requested, which decides whether
     * the lists are replaced or appended to.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void roomListSuccess(RoomListBeanResponse response) {
        try {
            if (mRefreshLayout != null) {
                // Both spinners are stopped on every success, whichever action started the
                // request.
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            if (response == null || response.getData() == null) return;
            mAllPages = response.getData().getPages();
            // Once the last page is reached, the load-more footer is set to no-more-data.
            if (mPageNum >= mAllPages) {
                mRefreshLayout.finishLoadMore(10, true, true);
            }
            if (mPageNum == 1) mBeanList.clear();
            // The grid size before appending, used as the start position for
            // notifyItemRangeInserted.
            int index = mBeanList.size();
            if (mAdapter != null) {
                if (mPageNum == 1) {
                    mBeanList2.clear();
                    // With fewer than four rooms, all of them go to the card row and the grid
                    // stays empty. For example, 2 rooms give 2 cards and 0 grid items, while 10
                    // rooms give 3 cards and 7 grid items.
                    if (response.getData().getList().size() < 4) {
                        mBeanList2.addAll(response.getData().getList().subList(0, response.getData().getList().size()));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mBeanList2.addAll(response.getData().getList().subList(0, 3));
                        mBeanList.addAll(response.getData().getList().subList(3, response.getData().getList().size()));
                        mAdapter.notifyDataSetChanged();
                    }
                    mAdapter2.notifyDataSetChanged();

                } else {
                    mBeanList.addAll(response.getData().getList());
                    mAdapter.notifyItemRangeInserted(index, mBeanList.size() - index);
                }
            }

            // The empty state is decided by the card row, which only page 1 fills. A later page
            // cannot switch it.
            if (mBeanList2.size()>0) {
                empty.setVisibility(View.GONE);
                nest.setVisibility(View.VISIBLE);
            }else {
                empty.setVisibility(View.VISIBLE);
                nest.setVisibility(View.GONE);
                // Id "-1" uses its own empty-state message.
                if (mId.equals("-1")){
                    tv_empty_text.setText(getString(R.string.no_data_attention_room));
                }else {
                    tv_empty_text.setText(getString(R.string.no_data_room));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roomListFail(int code, String msg) {
        try {
            // Undoes load-more's increment, so the next load-more asks for the same page again.
            if (mPageNum > 1) {
                mPageNum -= 1;
            }
            if (mRefreshLayout == null) return;
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
            // Only a missing network replaces the content with the network empty state. Other
            // failures leave what is already on screen.
            if (!NetWorkUtil.isNetworkAvailable()){
                empty.setVisibility(View.VISIBLE);
                nest.setVisibility(View.GONE);
                ImageLoad.loadImage(getContext(),R.drawable.default_empty_network,ivEmptyIcon);
                tv_empty_text.setText("网络出了小差,稍后再试!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void getBannerSuccess(GetActivityBean getActivityBean) {

    }
    /**
     * The last banner shown. Avatar taps use its roomId.
     */
    LoveBannerBean loveBannerBean;
    @Override
    public void setBanner(LoveBannerBean b) {
        try {
            // When there is no banner or no userInfo, the banner content is hidden. Any exception
            // while filling it is only logged.
            if (b!=null&&b.userInfo!=null){
                ll_love_content.setVisibility(View.VISIBLE);
                loveBannerBean = b;
                ImageLoad.loadImageCircle(getContext(),b.userInfo.thumbIconUrl, iv_user);
                ImageLoad.loadImageCircle(getContext(),b.targetInfo.thumbIconUrl, iv_target);
                tv_user_name.setText(b.userInfo.nickName);
                tv_target_name.setText(b.targetInfo.nickName);
            }else {
                ll_love_content.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Avatar taps enter the banner's room, parsing roomId as an int. Tapping the content opens the
     * love wall page in BrowserActivity.
     */
    @OnClick({R.id.iv_love_user, R.id.iv_love_target, R.id.ll_love_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_love_user:
            case R.id.iv_love_target:
                // Until setBanner stores a bean, avatar taps do nothing.
                if (loveBannerBean!=null){
                    RoomInManager.getInstance(getActivity_()).attemptEnterRoom("VoiceRmdRoomFragment",Integer.parseInt(loveBannerBean.roomId),null);
                }
                break;

            case R.id.ll_love_content:
                BrowserActivity.start(getActivity(), Constant.LOVE_WALL_URL);
                break;
        }
    }
}
