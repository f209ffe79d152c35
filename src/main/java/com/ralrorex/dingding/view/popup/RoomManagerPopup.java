/*
 * Shows a room management sheet with three tabs: managers, forbidden users and kicked-out users.
 * The shared field type records the active tab; refreshType syncs the tab highlights and the
 * adapter's deleteType to it. The managers tab loads from the role list endpoint; the other two
 * load from the ban list endpoint, which gets type as the relation. Both loaders post to the UI
 * thread, replace the shared mDataBeans list that the adapter was built with, and switch between
 * the list and the empty view. Pull-to-refresh and the adapter's empty callback reuse the same
 * paths.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.adapter.RoomManagerAdapter;
import com.ralrorex.dingding.network.bean.RoomUserListBean;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The context passed in must be an AppCompatActivity; the adapter constructor and the network
 * callbacks cast it and would throw ClassCastException otherwise.
 */
public class RoomManagerPopup extends BasePopupWindow implements View.OnClickListener, RoomManagerAdapter.ManageCallBack {

    private Context mContext;
    private RecyclerView rv;
    private LinearLayout ll_manager;
    private LinearLayout ll_forbidden;
    private LinearLayout ll_kick_out;
    private TextView tv_manager;
    private TextView tv_forbidden;
    private TextView tv_kick_out;
    private View vv_manager;
    private View vv_forbidden;
    private View vv_kick_out_line;
    private RoomManagerAdapter mAdapter;
    private SmartRefreshLayout page_refreshLayout;
    private LinearLayout ll_content;
    private RelativeLayout empty;
    private String roomId;

    public RoomManagerPopup(@NonNull Context context, String roomId) {
        super(context);
        mContext = context;
        this.roomId = roomId;
        // The content view exists once super returns, so view lookups in onCreate can run from the
        // constructor.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_manager_popup);
    }

    /**
     * Handed to RoomManagerAdapter by reference, so the loaders clear and refill this same
     * instance rather than assigning a new list.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();

    protected void onCreate() {
        rv = (RecyclerView) this.findViewById(R.id.rv);
        ll_manager = (LinearLayout) this.findViewById(R.id.ll_manager);
        ll_forbidden = (LinearLayout) this.findViewById(R.id.ll_forbidden);
        ll_kick_out = (LinearLayout) this.findViewById(R.id.ll_kick_out);
        tv_manager = (TextView) this.findViewById(R.id.tv_manager);
        tv_forbidden = (TextView) this.findViewById(R.id.tv_forbidden);
        tv_kick_out = (TextView) this.findViewById(R.id.tv_kick_out);
        vv_manager = (View) this.findViewById(R.id.vv_manager_line);
        vv_forbidden = (View) this.findViewById(R.id.vv_forbidden_line);
        vv_kick_out_line = (View) this.findViewById(R.id.vv_kick_out_line);
        page_refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.page_refreshLayout);
        ll_content = (LinearLayout) this.findViewById(R.id.ll_content);
        empty = (RelativeLayout) this.findViewById(R.id.empty);
        ll_manager.setOnClickListener(this);
        ll_forbidden.setOnClickListener(this);
        ll_kick_out.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        // The sheet is full screen width and 70% of screen height; on a 2000px-tall screen that is
        // 1400px.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7);
        ll_content.setLayoutParams(layoutParams);
        // Each refresh reloads the active tab; type 0 (no tab chosen) or 1 goes to fetchManager,
        // while 2 and 3 go to fetchBanner.
        rv.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mAdapter = new RoomManagerAdapter((AppCompatActivity) this.getContext(), mDataBeans);
        rv.setAdapter(mAdapter);
        mAdapter.setManageCallBack(this);
        rv.setHasFixedSize(true);
        rv.setFocusableInTouchMode(false);
        rv.setFocusable(false);
        // Load-more is off because both endpoints return the whole list in one response.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (type < 2) {
                fetchManager();
            } else {
                fetchBanner();
            }
        });

        // A master starts on the managers tab. Admin and system users start on the forbidden tab
        // with the managers tab hidden. The forbidden tab loads through fetchBanner, as it does
        // when selected. Other users keep type 0 with no tab selected and
        // nothing fetched.
        if (UserRoleUtil.isMaster()) {
            type = 1;
            fetchManager();
        } else if (UserRoleUtil.isAdmin() || UserRoleUtil.isSystem()) {
            type = 2;
            fetchBanner();
            ll_manager.setVisibility(View.GONE);
        }
        refreshType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_manager:
                if (type != 1) {
                    type = 1;
                    refreshType();
                    fetchManager();
                }
                break;
            case R.id.ll_forbidden:
                if (type != 2) {
                    type = 2;
                    refreshType();
                    fetchBanner();
                }
                break;
            case R.id.ll_kick_out:
                if (type != 3) {
                    type = 3;
                    refreshType();
                    fetchBanner();
                }
                break;
        }
    }

    /**
     * 0 means no tab is chosen, 1 managers, 2 forbidden, 3 kicked out; it also selects the request
     * parameters and the adapter's deleteType.
     */
    int type = 0;

    private void refreshType() {
        tv_manager.setSelected(type == 1);
        vv_manager.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_forbidden.setSelected(type == 2);
        vv_forbidden.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        tv_kick_out.setSelected(type == 3);
        vv_kick_out_line.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        // The adapter reads deleteType to learn which tab its rows belong to, so every change of
        // type must pass through here.
        mAdapter.deleteType = type;
    }

    public void fetchManager() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        // Role is 2 when the managers tab is active (type 1) and 4 otherwise, which happens when a
        // refresh runs while type is still 0.
        jsonObject.addProperty("role", type == 1 ? 2 : 4);
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://voice.example/voiceApi/room/getRoomRoleUserList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {

                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (page_refreshLayout != null) {
                            page_refreshLayout.finishRefresh();
                        }
                        RoomUserListBean bean = HttpUtil.parseData(s, RoomUserListBean.class);
                        mDataBeans.clear();
                        // A response that cannot be parsed, or has no data list, leaves the list
                        // empty and shows the empty view instead of stale rows.
                        if (null != bean && null != bean.getDataList()) {
                            mDataBeans.addAll(bean.getDataList());
                        }
                        if (mDataBeans != null && mDataBeans.size() > 0) {
                            if (mAdapter != null) {
                                rv.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEmpty();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String s) {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

    public void fetchBanner() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        // The tab number is sent as the relation: 2 for the forbidden tab, 3 for the kicked-out
        // tab.
        jsonObject.addProperty("relation", type);
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://voice.example/voiceApi/room/banList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {

                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (page_refreshLayout != null) {
                            page_refreshLayout.finishRefresh();
                        }
                        RoomUserListBean bean = HttpUtil.parseData(s, RoomUserListBean.class);
                        mDataBeans.clear();
                        if (null != bean && null != bean.getDataList()) {
                            mDataBeans.addAll(bean.getDataList());
                        }
                        if (mDataBeans != null && mDataBeans.size() > 0) {
                            if (mAdapter != null) {
                                rv.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEmpty();

                        }
                    }
                });
            }

            @Override
            public void onFailure(String s) {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

    private void showEmpty() {
        rv.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the adapter through ManageCallBack when it needs the empty view shown, so it uses
     * the same toggle as an empty response.
     */
    @Override
    public void showEmptyUI() {
        showEmpty();
    }
}
