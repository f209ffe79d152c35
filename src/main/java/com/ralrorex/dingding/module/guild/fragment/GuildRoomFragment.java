/*
 * Shows a guild's voice rooms in a list that the user can filter, pull to refresh and tap to
 * enter. The guild id travels from newInstance's arguments to the presenter in onActivityCreated,
 * which then makes the first load. Each search edit, pull-to-refresh and RefreshGuideDataEvent
 * triggers a new getRoom call on the presenter, and results come back through refreshGuildRoom,
 * which replaces the adapter's data. EventBus registration is tied to the view's life: it starts
 * in doInitViews and ends in onDestroyView.
 */
package com.ralrorex.dingding.module.guild.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.event.RefreshGuideDataEvent;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.guild.GuildInfoActivity;
import com.ralrorex.dingding.module.guild.adapter.GuildRoomAdapter;
import com.ralrorex.dingding.module.guild.presenter.GuildRoomPresenter;
import com.ralrorex.dingding.module.guild.view.IViewGuildRoom;
import com.ralrorex.dingding.tools.RoomInManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuildRoomFragment extends BaseNewFragment<GuildRoomPresenter> implements IViewGuildRoom {

    private static final String TAG = "GuildRoomFragment";

    /**
     * Last text typed into the search box. It stays null until the first edit, and a
     * RefreshGuideDataEvent reloads with it so the list keeps the same filter.
     */
    String voiceRoomSearch;

    /**
     * The guild id is stored in the arguments under "id", where onActivityCreated reads it. A
     * fragment built any other way has null arguments, and onActivityCreated would fail.
     */
    public static GuildRoomFragment newInstance(String id) {
        GuildRoomFragment fragment = new GuildRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    GuildRoomAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is built. Later loads replace the adapter's data
     * through setNewData instead of editing this list.
     */
    List<Guild> mGuildList = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search_label)
    RelativeLayout rlSearchLabel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guild_room, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists. Registering twice without that unregister makes EventBus throw.
        EventBus.getDefault().register(this);
        mAdapter = new GuildRoomAdapter(R.layout.guild_room_item, mGuildList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this view when it has no rows, for example when a search matches
        // nothing.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(emptyView);
        rv.setAdapter(mAdapter);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // There is no paging. Each load replaces the whole list, so only pull-to-refresh is
        // enabled.
        page_refreshLayout.setEnableLoadMore(false);

        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with no filter, even if the search box still shows text.
                getPresenter().getRoom(null);
                // Ends the refresh animation after 300 ms whether or not the request has returned.
                page_refreshLayout.finishRefresh(300);

                // When the host is GuildInfoActivity, also calls getIsTip on that activity's
                // presenter.
                if (getActivity_() instanceof GuildInfoActivity) {
                    ((GuildInfoActivity) getActivity_()).getPresenter().getIsTip();
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The room id is read from the adapter's current data, so the tapped row maps to
                // the room on screen even after filtering.
                RoomInManager.getInstance(getActivity_()).attemptEnterRoom("GuildRoomFragment", mAdapter.getData().get(position).roomId, null);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character change, so each keystroke sends one request with the
                // full current text.
                voiceRoomSearch = etSearch.getText().toString();
                getPresenter().getRoom(voiceRoomSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildRoomPresenter(getActivity_(), this));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guild id must be on the presenter before this first load.
        getPresenter().id = getArguments().getString("id");
        getPresenter().getRoom(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshGuildRoom(List<Guild> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    @OnClick({R.id.et_search, R.id.rl_search_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                break;
            case R.id.rl_search_label:
                break;
        }
    }

    /**
     * Runs on the main thread, for example after GuildAddRoomPresenter adds a room, and reloads
     * using the current search text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGuideDataEvent(RefreshGuideDataEvent refreshEvent) {
        getPresenter().getRoom(voiceRoomSearch);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in doInitViews.
        EventBus.getDefault().unregister(this);
    }


}
