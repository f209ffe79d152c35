/*
 * Lists the group chats the user is in, with an empty-state view in place of the list when there
 * are none. ChatGroupListPresenter sends the groups through setData, which hands them to the
 * adapter and switches between the list and the empty view. A tapped row goes back to the
 * presenter's jumpToChatGroup. doInitViews looks up views, so it depends on the layout set in
 * doSetContentView.
 */
package com.ralrorex.dingding.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.adapter.QuickListAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.ChatGroupListAdapter;
import com.ralrorex.dingding.activity.presenter.ChatGroupListPresenter;
import com.ralrorex.dingding.activity.view.IViewChatGroupList;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.model.bean.message.GroupList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊: the groups the user is in (reloaded each time the screen starts); a tap opens the group
 * chat. Header rows of the list (remarkType set) are not groups and open nothing.
 */
public class GroupListActivity extends BaseNewActivity<ChatGroupListPresenter> implements IViewChatGroupList, QuickListAdapter.OnItemClickListener {
    TextView tvTitle;
    RecyclerView rv;
    View empty;
    ChatGroupListAdapter mAdapter;
    /**
     * This list starts empty and is given to the adapter in doInitViews; later groups reach the
     * adapter through setDatas in setData.
     */
    List<GroupList> mGroupList = new ArrayList<>();

    public static void start(Activity context) {
        context.startActivity(new Intent(context, GroupListActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_group_list);
    }

    @Override
    public void doInitViews() {
        tvTitle = find_view(R.id.tv_title);
        rv = find_view(R.id.rv);
        empty = find_view(R.id.empty);
        tvTitle.setText(getString(R.string.group_list_title));
        mAdapter = new ChatGroupListAdapter(this, mGroupList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doRegisterSubViews() {
        // The iv_back view is cast to IViewBase, so the layout's back view must implement it or a
        // ClassCastException is thrown.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatGroupListPresenter(this, this));
    }

    @Override
    public void setData(List<GroupList> data) {
        mAdapter.setDatas(data);
        // A null list counts the same as an empty one. For example, 0 groups makes the empty view
        // VISIBLE and the list GONE, while 3 groups does the reverse.
        boolean none = data == null || data.isEmpty();
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        rv.setVisibility(none ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        GroupList group = (GroupList) o;
        // Only entries with a positive groupId are opened; a null item or a groupId of 0 or below
        // is ignored.
        if (group != null && group.groupId > 0) {
            getPresenter().jumpToChatGroup(group);
        }
    }
}
