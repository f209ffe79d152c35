/*
 * Lists a room's managers or its host under two tabs chosen by type (1 managers, 2 host) and lets
 * the user open a screen to add members. fetchManager asks RoomManagerPresenter for the list,
 * passing 2 for the managers tab and 4 for the host tab. The presenter answers through the
 * roomManager callbacks, which fill mDataBeans or show the empty view. refreshType and
 * fetchManager run in onStart, so the list reloads whenever the screen comes back into view, such
 * as after the add screen closes.
 */
package com.ralrorex.dingding.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.room.adapter.RoomManagerAdapter;
import com.ralrorex.dingding.module.room.contract.RoomManagerContract;
import com.ralrorex.dingding.module.room.presenter.RoomManagerPresenter;
import com.ralrorex.dingding.network.bean.RoomManagerAddDeleteWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.ralrorex.dingding.module.room
 * @Description: 房间管理
 */
public class RoomManagerActivity extends BaseActivity implements RoomManagerContract.View {

    private static final String KEY_ROOM_ID = "room_id";
    @BindView(R.id.rv)
    RecyclerView mRvItem;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;

    private RoomManagerPresenter mPresenter;
    /**
     * This list instance is passed to the adapter; roomManagerListSuccess refills it in place.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<RoomUserListBean.DataBean>();
    private RoomManagerAdapter mAdapter;
    private String mRoomId;
    private String mToken;

    /**
     * Read by roomManagerAddDeleteSuccess; while it is null the chat-room call is skipped and only
     * the list reloads.
     */
    private RoomManagerAddDeleteWriteBean bean;

    public static void start(Activity activity, String roomId) {
        Intent intent = new Intent(activity, RoomManagerActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_manager;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, (View) null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomManagerPresenter(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter = new RoomManagerAdapter(getActivity(), mDataBeans, 4);
        pageRefreshLayout.setEnableLoadMore(false);
        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh reloads the current tab; paging is switched off.
        pageRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            fetchManager();

        });
        mRvItem.setAdapter(mAdapter);

        mAdapter.setManageCallBack(new RoomManagerAdapter.ManageCallBack() {
            @Override
            public void showEmptyUI() {
                showEmpty();
            }

        });

        // Only picks the managers tab; highlighting and the first request are left to onStart.
        type = 1;

    }

    /**
     * Sends nothing once onDestroyActivity has cleared the presenter. On the host tab type is 2,
     * so list type 4 is requested.
     */
    private void fetchManager(){
        if (null != mPresenter) {
            mPresenter.roomManagerList(mToken, mRoomId, type == 1 ? 2 : 4);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so returning to this screen redraws the tabs
        // and reloads the list.
        refreshType();
        fetchManager();
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    //列表返回

    @Override
    public void roomManagerListSuccess(RoomUserListBean bean) {
        // Any exception here, such as a null bean failing at getDataList, is caught and printed,
        // and the list keeps what it showed.
        try {
            hideLoading();
            if (null != pageRefreshLayout) {
                pageRefreshLayout.finishRefresh();
            }

            List<RoomUserListBean.DataBean> dataList = bean.getDataList();
            // A null or empty list only swaps in the empty view and returns before mDataBeans is
            // touched.
            if (null == dataList || dataList.size() <= 0) {
                showEmpty();
                return;
            }

            mDataBeans.clear();
            mDataBeans.addAll(dataList);
            mAdapter.notifyDataSetChanged();
            mRvItem.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roomManagerListFail(String tips) {
        hideLoading();
        showToast(tips);
    }

    @Override
    public void roomManagerAddDeleteSuccess() {
        hideLoading();

        // Tells the chat room about the change from the saved request, then reloads the list
        // whether or not a request was saved.
        if (null != bean) {
            ChatRoomManager.managerAddDelete(bean.getRoomId(),
                    bean.getTargetUserId(),
                    bean.getTargetNickName(),
                    bean.getRole(),
                    0);
        }
        fetchManager();
    }

    @Override
    public void roomManagerAddDeleteFail(String tips) {
        hideLoading();
        showToast(tips);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding follows super.onCreate; onStart, which the lifecycle runs after onCreate, reads
        // tvManager and tvHost, so they are set by then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Starts at 0, matching neither tab, until initData sets 1.
     */
    private int type = 0;//1管理 2房主

    /**
     * Highlights the selected tab at 17sp and the other at 15sp, applied with COMPLEX_UNIT_PX
     * because getDimensionPixelSize returns pixels; also copies type into the adapter's
     * deleteType, so mAdapter must exist first.
     */
    private void refreshType() {
        tvManager.setSelected(type == 1);
        tvHost.setSelected(type == 2);
        tvManager.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        tvHost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        mAdapter.deleteType = type;

    }

    @OnClick({R.id.tv_manager, R.id.tv_host, R.id.iv_back, R.id.ll_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manager:
                // Acting only on a real tab change avoids a repeat request for the tab already
                // shown.
                if (type != 1) {
                    type = 1;
                    refreshType();
                    fetchManager();
                }
                break;
            case R.id.tv_host:
                if (type != 2) {
                    type = 2;
                    refreshType();
                    fetchManager();
                }
                break;
            // Opens the add screen for the same room id; onStart reloads the list on return.
            case R.id.ll_upload:
                //上传成员
                RoomManagerAddActivity.start(mActivity, mRoomId);
                break;
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void showEmpty() {
        mRvItem.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaves the screen only when the room is not live and has no room id.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }
}
