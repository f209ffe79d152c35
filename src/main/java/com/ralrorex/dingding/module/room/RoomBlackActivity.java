/*
 * Shows the users of a voice room who are muted or kicked out, under two tabs chosen by the type
 * field (1 mute, 2 kick). The list reloads from the ban-list endpoint when the tab changes or the
 * user pulls to refresh. fetchBanner posts the room, the relation code for the tab and the current
 * user, then refills mDataBeans on the UI thread and switches between the list and the empty view.
 * Tapping a row's action opens showForbiddenPopup, which asks RoomBlackPresenter to lift the
 * restriction and records the row index in position so roomRelationSuccess can drop that row.
 * onResume closes the screen once the room is neither live nor has a room id.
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
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.adapter.RoomManagerAdapter;
import com.ralrorex.dingding.module.room.contract.RoomBlackContract;
import com.ralrorex.dingding.module.room.presenter.RoomBlackPresenter;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.ralrorex.dingding.module.room
 * @Description: 房间封禁踢人
 */
public class RoomBlackActivity extends BaseActivity implements RoomBlackContract.View {

    /**
     * Intent extra key shared by start and initData; its value becomes mRoomId, which is sent as
     * fromId when a restriction is lifted.
     */
    private static final String KEY_ROOM_ID = "room_id";
    @BindView(R.id.rv)
    RecyclerView mRvItem;
    @BindView(R.id.tv_forbidden)
    TextView tv_forbidden;
    @BindView(R.id.tv_kick_out)
    TextView tv_kick_out;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;

    private RoomBlackPresenter mPresenter;
    /**
     * This same list instance is handed to the adapter in initData, and fetchBanner refills it in
     * place with clear and addAll.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<RoomUserListBean.DataBean>();
    private RoomManagerAdapter mAdapter;
    private String mRoomId;
    private String mToken;

    /**
     * Row index whose restriction is being lifted; the popup's click handler writes it and
     * roomRelationSuccess reads it to remove that row.
     */
    int position;

    public static void start(Activity activity, String roomId) {
        Intent intent = new Intent(activity, RoomBlackActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_black;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, (View) null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomBlackPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RoomManagerAdapter(getActivity(), mDataBeans, 3);
        // The ban-list request carries no page parameter, so load-more is off and only
        // pull-to-refresh is offered.
        pageRefreshLayout.setEnableLoadMore(false);
        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        pageRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            fetchBanner();
        });
        mRvItem.setAdapter(mAdapter);
        // The adapter calls back here when it wants the empty view shown in place of the list.
        mAdapter.setManageCallBack(new RoomManagerAdapter.ManageCallBack() {
            @Override
            public void showEmptyUI() {
                showEmpty();
            }

        });

        // The screen opens on the mute tab: type is set first, so refreshType highlights that tab
        // and fetchBanner asks for relation 2.
        type = 1;
        refreshType();
        fetchBanner();
    }

    @Override
    public void onDestroyActivity() {
        // showForbiddenPopup checks mPresenter for null, so after this no lift request is sent.
        mPresenter = null;
    }

    //列表返回

    @Override
    public void roomBlackListSuccess(RoomUserListBean bean) {
        // Stops the loading and refresh indicators, takes the returned list and shows either the
        // rows or the empty view; a null list counts as empty.
        hideLoading();
        if (null != pageRefreshLayout) {
            pageRefreshLayout.finishRefresh();
        }

        mDataBeans = bean.getDataList();
        if (null != mAdapter) mAdapter.notifyDataSetChanged();

        if (null == mDataBeans || mDataBeans.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            mRvItem.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void roomBlackListFail(String tips) {
        hideLoading();
        showToast(tips);
    }

    @Override
    public void roomRelationSuccess() {
        hideLoading();
        // The adapter is told of the removal before the row leaves mDataBeans, then rows from that
        // index on are rebound so those below take their new indices; removing index 1 of 5 rows
        // leaves 4 and rebinds from index 1.
        mAdapter.notifyItemRemoved(position);
        mDataBeans.remove(position);
        mAdapter.notifyItemRangeChanged(position, mDataBeans.size());
    }

    @Override
    public void roomRelationFail(String tips) {
        hideLoading();
        showToast(tips);
    }

    //禁言
    int type = 1;//1是禁言，2踢人

    /**
     * The active tab label is set selected at text_size_17sp and the other at 15sp;
     * getDimensionPixelSize already returns pixels, so the size is applied with COMPLEX_UNIT_PX.
     */
    private void refreshType() {
        tv_forbidden.setSelected(type == 1);
        tv_kick_out.setSelected(type == 2);
        tv_forbidden.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        tv_kick_out.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
    }

    private void showEmpty() {
        mRvItem.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Bottom sheet with a lift entry, worded for mute or kick by type, and a cancel entry. The
     * lambda's position parameter is the tapped entry while postion is the list row; inside the
     * lambda this is still the activity, so this.position stores the row.
     */
    public void showForbiddenPopup(final int postion) {
        new XPopup.Builder(mActivity).asBottomList("",
                new String[]{getString(type == 1 ? R.string.room_send_no : R.string.room_kick_no), getString(R.string.cancel)}, null, -1, true,
                (position, text) -> {
                    // only the first entry lifts the restriction, the second one is cancel
                    if (position == 0 && mPresenter != null) {
                        showLoading();
                        RoomRelationWriteBean bean = new RoomRelationWriteBean();
                        // Type 0 with the tab's relation (2 for mute, 3 for kick) targets the
                        // tapped user; the room id from the intent goes in fromId.
                        bean.setType(0);
                        bean.setRelation(type == 1 ? 2 : 3);
                        bean.setToId(String.valueOf(mDataBeans.get(postion).getUserId()));
                        bean.setFromId(mRoomId);
                        bean.setUserId(UserCache.userId);
                        mPresenter.roomRelation(mToken, bean);
                        this.position = postion;
                    }
                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup).show();

    }

    /**
     * Each tab acts only when it is not already selected, so tapping the active tab sends no new
     * request.
     */
    @OnClick({R.id.ll_forbidden, R.id.ll_kick_out, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_forbidden:
                // 禁言界面
                if (type != 1) {
                    type = 1;
                    refreshType();
                    fetchBanner();
                }
                break;
            case R.id.ll_kick_out:
                // 踢出界面
                if (type != 2) {
                    type = 2;
                    refreshType();
                    fetchBanner();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Body: roomId from NewRoomManager's current room, relation 2 on the mute tab or 3 on the kick
     * tab, and the current user id. On the kick tab, for example, relation 3 is posted.
     */
    public void fetchBanner() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        jsonObject.addProperty("relation", type == 1 ? 2 : 3);
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://backend.example/voiceApi/room/banList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != pageRefreshLayout) {
                            pageRefreshLayout.finishRefresh();
                        }
                        RoomUserListBean bean = HttpUtil.parseData(result,RoomUserListBean.class);
                        // The list is cleared whatever the parse gave, so a null bean or null data
                        // list ends in the empty view with no old rows kept.
                        mDataBeans.clear();
                        if (null != bean && null != bean.getDataList()) {
                            mDataBeans.addAll(bean.getDataList());
                        }
                        if (null == mDataBeans || mDataBeans.size() <= 0) {
                            showEmpty();
                            return;
                        }
                        if (null != mAdapter) {
                            mRvItem.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // On failure only a toast is shown, hopping to the UI thread first; the list keeps
                // its rows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes only when both hold: the room is not live and NewRoomManager has no room id. A
        // live room or a kept id leaves the screen open.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }
}
