/*
 * Shows a two-column grid of service entries delivered through refreshPlayList, with a placeholder
 * view while the list is empty. Tapping an entry serialises that AuthPlayInfo to JSON and opens
 * AuthServerActivity with it. Of the IViewAuthPlay callbacks, only refreshPlayList does anything
 * here; the pass list, order count and description callbacks have empty bodies.
 */
package com.ralrorex.dingding.module.order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.model.bean.user.OrderNumInfo;
import com.ralrorex.dingding.module.auth.view.IViewAuthPlay;
import com.ralrorex.dingding.module.order.adapter.AuthPlayAdapter;
import com.ralrorex.dingding.module.order.presenter.AuthPlayPresenter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthPlayListActivity extends BaseNewActivity<AuthPlayPresenter> implements IViewAuthPlay {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * This is only the adapter's starting list: refreshPlayList swaps in a new one through
     * setNewData, so later lookups must go through the adapter.
     */
    List<AuthPlayInfo> data = new ArrayList<>();
    AuthPlayAdapter authPlayAdapter;

    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, AuthPlayListActivity.class));
    }

    @Override
    protected void setStatusBar() {
        // Sets a white status bar in light mode, so the system icons are drawn dark against it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_play);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        tvTitle.setText("约玩服务");
        authPlayAdapter = new AuthPlayAdapter(R.layout.auth_play_item, data);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // Inflated with no parent; the adapter shows it only while its data list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        authPlayAdapter.setEmptyView(emptyView);
        rv.setAdapter(authPlayAdapter);

        authPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter rather than the data field, because refreshPlayList
                // replaces the adapter's list.
                AuthServerActivity.start(mActivity, JsonUtil.getJson(authPlayAdapter.getData().get(position)));
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        // Hands the back button to the base activity as a registered sub view.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthPlayPresenter(this, this));
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> authPlayInfoList) {

        authPlayAdapter.setNewData(authPlayInfoList);
    }

    @Override
    public void refreshPassList(List<AuthPlayInfo> authPlayInfoList) {

    }

    @Override
    public void refreshOderNum(OrderNumInfo orderNumInfo) {

    }

    @Override
    public void updateDesc(int id, String skillDescribe) {

    }
}
