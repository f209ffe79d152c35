/*
 * Lists the play skills offered by the user whose id comes in the "userId" argument. doInitViews
 * reads the id and gives the adapter its numeric form. onActivityCreated asks the presenter for
 * the list, and refreshPlayList replaces the adapter's rows with the result.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.ralrorex.dingding.module.mine.adapter.ServerListAdapter;
import com.ralrorex.dingding.module.mine.presenter.ServerPresenter;
import com.ralrorex.dingding.module.mine.view.IViewServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务: the play skills one user ("userId" argument) offers.
 */
public class ServerFragment extends BaseNewFragment<ServerPresenter> implements IViewServer {
    private RecyclerView mRv;
    private ServerListAdapter mAdapter;
    private String mUserId;

    public static ServerFragment newInstance(String userId) {
        ServerFragment fragment = new ServerFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server, container, false);
        mRv = view.findViewById(R.id.rv);
        return view;
    }

    @Override
    public void doInitViews() {
        // The id is kept as a string for the presenter call and parsed once for the adapter.
        mUserId = getArguments().getString("userId");
        mAdapter = new ServerListAdapter(R.layout.item_server, new ArrayList<>());
        // parseInt throws if the argument is missing or not numeric; newInstance is the only place
        // that sets it.
        mAdapter.userId = Integer.parseInt(mUserId);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ServerPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses mUserId from doInitViews, so that method must already have run when this request is
        // made.
        getPresenter().getServer(mUserId);
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> tagList) {
        // A null result becomes an empty list, so the rows are cleared instead of being handed
        // null.
        mAdapter.setNewData(tagList == null ? new ArrayList<>() : tagList);
    }
}
