/*
 * Lists family join or leave requests through GuildInAdapter, with FamilyInPresenter doing the
 * loading. The id and type from the arguments are given to the presenter before the first getIn
 * call. Pull-to-refresh loads the list again. Each row's yes and no buttons send joinAction with
 * the row's userId. The presenter reports back through refreshInvite, which replaces the rows, and
 * removeData, which triggers a full reload.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.presenter.FamilyInPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamilyIn;
import com.ralrorex.dingding.module.guild.adapter.GuildInAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyInAndOutFragment extends BaseNewFragment<FamilyInPresenter> implements IViewFamilyIn {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    private GuildInAdapter mAdapter;
    private List<Guild> mGuildList = new ArrayList<>();

    /**
     * id and type are stored in the fragment arguments, which the framework keeps when it
     * recreates the fragment.
     */
    public static FamilyInAndOutFragment newInstance(String id, int type) {
        FamilyInAndOutFragment fragment = new FamilyInAndOutFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_in_and_out, container, false);

        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same type value goes to the adapter and, in onActivityCreated, to the presenter.
        mAdapter = new GuildInAdapter(R.layout.guild_in_item, mGuildList, getArguments().getInt("type"));
        View emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_empty_data, null);
        // The empty view is shown whenever the adapter's list is empty.
        mAdapter.setEmptyView(emptyView);
        rv.setAdapter(mAdapter);


        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more is turned off and marked as having no more data, so only pull-to-refresh is
        // possible.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getIn();
                // Closes the header after 300 ms, whether or not getIn has returned.
                page_refreshLayout.finishRefresh(300);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Action code 1 is sent for yes and 2 for no. The userId is read from the
                // adapter's current data at the clicked position, and the position is passed on.
                if (view.getId() == R.id.yes) {
                    showProgress();
                    getPresenter().joinAction(1, mAdapter.getData().get(position).userId, position);
                } else if (view.getId() == R.id.no) {
                    showProgress();
                    getPresenter().joinAction(2, mAdapter.getData().get(position).userId, position);
                }
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new FamilyInPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These fields are filled before getIn is first called.
        getPresenter().id = getArguments().getString("id");
        getPresenter().type = getArguments().getInt("type");
        getPresenter().getIn();
    }

    @Override
    public void refreshInvite(List<Guild> guildList) {
        // A null list is ignored and the old rows stay; an empty list clears the rows and shows
        // the empty view.
        if (guildList != null) {
            mAdapter.setNewData(guildList);
        }
    }

    /**
     * pos is not used; the whole list is fetched again instead of removing one row.
     */
    @Override
    public void removeData(int pos) {
        getPresenter().getIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
