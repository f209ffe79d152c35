/*
 * Lists the guild invitations received and answers them in place. The presenter loads the list and
 * hands it to refreshInvite. A yes or no tap sends joinAction with the row's guild id, the answer
 * code and the row position, and removeData later drops the row by that same position. Pull to
 * refresh reloads the whole list; there is no paging.
 */
package com.ralrorex.dingding.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.adapter.GuildInviteAdapter;
import com.ralrorex.dingding.module.guild.presenter.GuildInvitePresenter;
import com.ralrorex.dingding.module.guild.view.IViewGuildInvite;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会邀请: the guild invitations the user has received; yes joins that guild (invitationAction 1), no
 * refuses it (2).
 */
public class GuildInviteActivity extends BaseNewActivity<GuildInvitePresenter> implements IViewGuildInvite {

    TextView tvTitle;
    RecyclerView rv;
    SmartRefreshLayout page_refreshLayout;
    /**
     * Starts as the adapter's data; setNewData later swaps in the presenter's list, so this field
     * no longer tracks what is shown.
     */
    private List<Guild> mGuildList = new ArrayList<>();
    private GuildInviteAdapter mAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuildInviteActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_invite);
        tvTitle = find_view(R.id.tv_title);
        rv = find_view(R.id.rv);
        page_refreshLayout = find_view(R.id.page_refreshLayout);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.guild_invite_title));
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuildInviteAdapter(R.layout.guild_invite_item, mGuildList);
        // The adapter shows this whenever its data is empty, e.g. before the first load or after
        // the last invite is answered.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty_data, null));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.yes) {
                    showProgress();
                    // The guild id is read from the adapter's current data rather than mGuildList,
                    // because setNewData replaces the list.
                    getPresenter().joinAction(mAdapter.getData().get(position).guildId, 1, position);
                } else if (view.getId() == R.id.no) {
                    showProgress();
                    getPresenter().joinAction(mAdapter.getData().get(position).guildId, 2, position);
                }
            }
        });
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getInvite();
                // The spinner closes after 300 ms whatever the request does; it does not wait for
                // the answer.
                page_refreshLayout.finishRefresh(300);
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildInvitePresenter(this, this));
    }

    @Override
    public void refreshInvite(List<Guild> list) {
        // A null list keeps the rows on screen, while an empty one clears them and brings up the
        // empty view.
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void removeData(int position) {
        // Rows after the removed one shift up, so their positions are rebound as well. With 5
        // rows, removing position 1 leaves 4 and rebinds positions 1 to 3.
        mAdapter.getData().remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);
    }
}
