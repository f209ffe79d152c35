/*
 * Lists a family's voice rooms and lets the user filter them by text or enter one.
 * FamilyRoomPresenter fetches rooms for the id from newInstance and hands them to
 * refreshGuildRoom. That method updates the adapter and keeps a full copy in allDataBean. Typing
 * filters that copy locally, while clearing the search asks the presenter to fetch again.
 * Pull-to-refresh and a RefreshGuideDataEvent also trigger fetches.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.ralrorex.dingding.module.family.FamilyInfoActivity;
import com.ralrorex.dingding.module.family.adapter.FamilyRoomAdapter;
import com.ralrorex.dingding.module.family.presenter.FamilyRoomPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamilyRoom;
import com.ralrorex.dingding.tools.RoomInManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyRoomFragment extends BaseNewFragment<FamilyRoomPresenter> implements IViewFamilyRoom {
    private static final String TAG = "GuildRoomFragment";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search_label)
    RelativeLayout rlSearchLabel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    FamilyRoomAdapter mAdapter;

    /**
     * mGuildList is the adapter's starting list. allDataBean holds the last full result and is the
     * only source the text filter reads.
     */
    List<Guild> mGuildList=new ArrayList();
    List<Guild> allDataBean= new ArrayList<>();

    String voiceRoomSearch;

    public static FamilyRoomFragment newInstance(String id){
        FamilyRoomFragment fragment = new FamilyRoomFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_room, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        EventBus.getDefault().register(this);
        // The adapter is built here, after binding. refreshGuildRoom checks it for null because a
        // result could arrive first.
        mAdapter = new FamilyRoomAdapter(R.layout.family_room_item, mGuildList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is inflated with no parent, so the adapter supplies its container when no
        // rooms are present.
        View inflate1 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(inflate1);
        rv.setAdapter(mAdapter);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        //  是否启动加载更多
        page_refreshLayout.setEnableLoadMore(false);

        //下拉刷新
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh passes null as the search, so it ignores any text in the search box.
                getPresenter().getRoom(null);

                if (getActivity_() instanceof FamilyInfoActivity) {
                    ((FamilyInfoActivity) getActivity_()).getPresenter().getIsTip();
                }
                // The header closes 200 ms after the request is sent, not when its result arrives.
                page_refreshLayout.finishRefresh(200);

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rooms with showGuild == 0 can be entered. Tapping any other row does
                // nothing.
                if (mAdapter.getData().get(position).showGuild==0) {
                    RoomInManager.getInstance(getActivity_()).attemptEnterRoom(TAG, mAdapter.getData().get(position).roomId, null);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                voiceRoomSearch = etSearch.getText().toString();
                // An empty box makes the presenter fetch again with an empty string, not null.
                // Non-empty text filters the cached list without a request.
                if (TextUtils.isEmpty(voiceRoomSearch)) {
                    getPresenter().getRoom(voiceRoomSearch);
                } else {
                    List<Guild> allDataBean2 = new ArrayList<>();

                    for (int i = 0; i < allDataBean.size(); i++) {
                        // A room matches when showGuild is 0 and its name contains the text, or
                        // when its roomId contains the text whatever showGuild is. For example,
                        // "12" matches roomId 5123 because "5123" contains "12".
                        if (allDataBean.get(i).showGuild==0 && allDataBean.get(i).name.contains(voiceRoomSearch) || (allDataBean.get(i).roomId + "").contains(voiceRoomSearch)) {
                            allDataBean2.add(allDataBean.get(i));
                        }

                    }
                    // Only the adapter gets the filtered list. allDataBean keeps every room, so
                    // deleting characters can widen the results again.
                    mAdapter.setNewData(allDataBean2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new FamilyRoomPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id has to be set before this first getRoom, which sends null as the search.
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
        // allDataBean is refilled even if the adapter does not exist yet, so the filter works
        // against the newest result.
        if (mAdapter != null){
            mAdapter.setNewData(list);
        }
        allDataBean.clear();
        allDataBean.addAll(list);

    }

    @OnClick(value = {R.id.et_search, R.id.rl_search_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                break;
            case R.id.rl_search_label:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGuideDataEvent(RefreshGuideDataEvent guideDataEvent) {
        // This reload reuses the current search text, unlike pull-to-refresh.
        getPresenter().getRoom(voiceRoomSearch);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
