/*
 * Lists rooms that can be added to a guild and lets the user add them one at a time. The latest
 * search text is kept in guildInvitationSearch and sent to getRoom on every keystroke and on each
 * pull-to-refresh; results arrive through refreshInvite. Tapping an item's add button sends that
 * room's id and its list position to addGuildRoom, and removeData takes the position back to drop
 * the row. start passes the caller's id in the intent under "id".
 */
package com.ralrorex.dingding.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.adapter.GuildAddRoomAdapter;
import com.ralrorex.dingding.module.guild.presenter.GuildAddRoomPresenter;
import com.ralrorex.dingding.module.guild.view.IViewGuildAddRoom;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会添加房间
 */
public class GuildAddRoomActivity extends BaseNewActivity<GuildAddRoomPresenter> implements IViewGuildAddRoom {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<Guild> mGuildList = new ArrayList<>();
    private GuildAddRoomAdapter mAdapter;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    /**
     * Holds the latest search text; it stays null until the first keystroke, so an earlier refresh
     * sends null to getRoom.
     */
    private String guildInvitationSearch;
    @BindView(R.id.et_search)
    EditText etSearch;


    public static void start(Activity activity,String id) {

        Intent intent = new Intent(activity, GuildAddRoomActivity.class);
        // Stored under the key "id"; this screen does not read it itself.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {

        setContentView(R.layout.activity_guild_add_room);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        tvTitle.setText(getString(R.string.guild_add_room));
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuildAddRoomAdapter(R.layout.guild_add_room_item, mGuildList);
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        // The empty view appears whenever the adapter has no rows, including before the first
        // result arrives.
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Only pull-down refresh is used, so loading more is off and marked as finished.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getRoom(guildInvitationSearch);
                // Ends the refresh header after 300 ms, independent of when getRoom answers.
                page_refreshLayout.finishRefresh(300);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the item's add child act; other child clicks are ignored.
                if (view.getId() == R.id.add) {
                    // 添加到公会房间
                    showProgress();
                    // The position is passed along so that removeData can later remove this exact
                    // row.
                    getPresenter().addGuildRoom(mAdapter.getData().get(position).roomId, position);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full, untrimmed text is sent on every change, including the empty string
                // after the field is cleared.
                guildInvitationSearch = etSearch.getText().toString();
                getPresenter().getRoom(guildInvitationSearch);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void doRegisterSubViews() {

        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {

        setPresenter(new GuildAddRoomPresenter(this, this));
    }

    @Override
    public void refreshInvite(List<Guild> list) {
        // A null list leaves the current rows; an empty list shows the empty view.
        if (list != null){
            mAdapter.setNewData(list);
        }
    }

    /**
     * Position must index the current data, or remove throws. Example: with 5 rows, removing
     * position 1 leaves 4, so rows 1 to 3 (a count of 4 - 1 = 3) are rebound to their new
     * positions.
     */
    @Override
    public void removeData(int position) {
        // 从列表中移除
        mAdapter.getData().remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);
    }
}
