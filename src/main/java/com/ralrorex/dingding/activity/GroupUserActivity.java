/*
 * Shows a group's members and lets viewers act on them according to their own role. The launch
 * extras type and selectPeo choose the mode, and ChatGroupUserPresenter delivers the members to
 * setData. setData works out myRole from the viewer's own row, filters the rows and decides
 * whether the right button shows. That button switches the adapter into tick mode and then sends
 * the ticked members to deleteUser. In the pick modes a tap opens a confirm dialog, and its OK
 * calls chageGroupHost or updateAmin.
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
import com.ralrorex.dingding.activity.adapter.ChatGroupUserListAdapter;
import com.ralrorex.dingding.activity.presenter.ChatGroupUserPresenter;
import com.ralrorex.dingding.activity.view.IViewChatGroupUser;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员: the members of a group (type 2) or a guild (type 3). The owner and the admins may tick
 * members and remove them. In the pick modes (a new owner, type 1 a new admin) a tap on a member
 * chooses them.
 */
public class GroupUserActivity extends BaseNewActivity<ChatGroupUserPresenter> implements IViewChatGroupUser,
        QuickListAdapter.OnItemClickListener, ChatGroupUserListAdapter.OnItemChildClickListener {
    /**
     * The request code of the new-owner pick; the group management page closes on its RESULT_OK.
     */
    private static final int REQUEST_SELECT_HOST_CODE = 0x01;
    TextView tvTitle;
    TextView tvRight;
    RecyclerView rv;

    /**
     * The viewer's own role in the group: 2 owner, 1 admin, 0 member.
     */
    public int myRole;
    private ChatGroupUserListAdapter mAdapter;
    private final List<GroupUser> mUsers = new ArrayList<>();
    private boolean mSelectPeo;
    private int mType;
    private boolean mRightHidden;
    private ConfirmNoTitleDialog mConfirmDialog;

    /**
     * Opens the list for browsing, with selectPeo false. Taps still lead to the admin pick when
     * type is 1.
     */
    public static void start(Activity activity, int groupId, int type) {
        Intent intent = new Intent(activity, GroupUserActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Started for a result with REQUEST_SELECT_HOST_CODE, so the calling activity gets the outcome
     * in its onActivityResult.
     */
    public static void start(Activity activity, int groupId, boolean selectPeo, int type) {
        Intent intent = new Intent(activity, GroupUserActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("selectPeo", selectPeo);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_SELECT_HOST_CODE);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_group_user);
        tvTitle = find_view(R.id.tv_title);
        tvRight = find_view(R.id.tv_right);
        rv = find_view(R.id.rv);
        mSelectPeo = getIntent().getBooleanExtra("selectPeo", false);
        // The type extra defaults to -1 when absent, which is none of 1, 2 or 3. Such a list
        // behaves like a plain group list: it has the group title, no admin filter, and the button
        // is allowed.
        mType = getIntent().getIntExtra("type", -1);
    }

    @Override
    public void doInitViews() {
        // Only type 3 gets the guild title; every other type, including -1, shows the group title.
        tvTitle.setText(getString(mType == 3 ? R.string.guild_member : R.string.group_member));
        tvRight.setText(getString(R.string.delete));
        // Kept hidden until setData knows the viewer's role.
        tvRight.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatGroupUserListAdapter(this, mUsers);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        tvRight.setOnClickListener(v -> {
            if (!StringUtils.isNotFastClick()) return;
            if (!mAdapter.isShowCheckBox) {
                // First tap: tick mode.
                mAdapter.isShowCheckBox = true;
                tvRight.setText(getString(R.string.confirm));
                mAdapter.notifyDataSetChanged();
                return;
            }
            // This is the second tap. It collects the ticked rows, leaves tick mode, then deletes.
            // For example, with two of five rows ticked, deleteUser gets a list of two. With none
            // ticked, the tap only leaves tick mode.
            List<GroupUser> selected = new ArrayList<>();
            for (GroupUser u : mAdapter.datas) {
                if (u.select) selected.add(u);
            }
            // Tick mode is left before the request is sent, so the button reads delete again
            // whatever the result of the deletion.
            mAdapter.isShowCheckBox = false;
            tvRight.setText(getString(R.string.delete));
            mAdapter.notifyDataSetChanged();
            if (!selected.isEmpty()) getPresenter().deleteUser(selected);
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatGroupUserPresenter(this, this));
    }

    @Override
    public void setData(List<GroupUser> userList) {
        // A null list is treated as empty: no rows show, myRole stays 0 and the button hides.
        if (userList == null) userList = new ArrayList<>();
        // Reset on each delivery, so a role lost since the last load is not kept. If the viewer's
        // id appears twice, the last row wins.
        myRole = 0;
        for (GroupUser u : userList) {
            if (u.userId == UserCache.userId) myRole = u.flagAuthority;
        }
        List<GroupUser> list = new ArrayList<>();
        for (GroupUser u : userList) {
            // The pick modes list only who can be chosen: not oneself, and for a new admin only
            // plain members.
            if (mSelectPeo && u.userId == UserCache.userId) continue;
            // Example for type 1 without selectPeo: an owner (2), an admin (1) and two members (0)
            // give a list of just the two members.
            if (!mSelectPeo && mType == 1 && u.flagAuthority != 0) continue;
            list.add(u);
        }
        mAdapter.setDatas(list);
        // For example, an admin or owner in a type 2 list sees the button, while a member never
        // does and no one does in a guild. Once hideRightBtn has run, later deliveries keep it
        // hidden.
        tvRight.setVisibility(!mRightHidden && myRole > 0 && mType != 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void hideRightBtn() {
        // The flag is remembered so that a later setData does not show the button again.
        mRightHidden = true;
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The row is read from the adapter's list by position; the data argument is not used.
        GroupUser user = mAdapter.datas.get(position);
        // Type 1 without selectPeo is the admin pick. Both pick modes confirm first, and every
        // other mode opens the member's profile.
        if (mSelectPeo || mType == 1) {
            showConfirm(user);
        } else {
            UserInfoActivity.start(this, String.valueOf(user.userId));
        }
    }

    @Override
    public void onItemChildClick(int position, int childId) {
        // childId 1 toggles the row's tick and redraws only that row; childId 2 opens the member's
        // profile. Any other id does nothing.
        if (childId == 1) {
            GroupUser user = mAdapter.datas.get(position);
            user.select = !user.select;
            mAdapter.notifyItemChanged(position);
        } else if (childId == 2) {
            UserInfoActivity.start(this, String.valueOf(mAdapter.datas.get(position).userId));
        }
    }

    private void showConfirm(GroupUser user) {
        // The dialog is built once and reused. Its callback reads mSelectPeo when OK is pressed,
        // and the chosen member comes back as the dialog's data object.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmNoTitleDialog(this);
            mConfirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int viewId, Object data) {
                    if (mSelectPeo) {
                        getPresenter().chageGroupHost((GroupUser) data);
                    } else {
                        getPresenter().updateAmin((GroupUser) data);
                    }
                }

                @Override
                public void cancel(int viewId, Object data) {
                }
            });
        }
        // The member's nickName is put into the confirm text.
        String info = getString(mSelectPeo ? R.string.group_change_host_confirm : R.string.group_set_manager_confirm, user.nickName);
        mConfirmDialog.show(R.id.rv, info, null, null, user);
    }
}
