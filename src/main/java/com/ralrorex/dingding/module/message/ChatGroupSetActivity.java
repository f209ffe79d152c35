/*
 * Shows and edits the settings of one group chat, with the data pushed in by ChatGroupSetPresenter
 * through setData, setAllUser and updateName. The layout is bound first, then the views are set
 * up, then the presenter fills them. Clicks either open other screens with the presenter's groupId
 * and sort, or go through one of two reused dialogs (text input, confirm) that call the presenter
 * back. mChatGroupSet holds the last data shown, and the toggles build their requests from it. The
 * member grid shows a capped list of users plus one trailing cell.
 */
package com.ralrorex.dingding.module.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.ChatGroupManageActivity;
import com.ralrorex.dingding.activity.GroupUserActivity;
import com.ralrorex.dingding.activity.adapter.ChatGroupUserAdapter;
import com.ralrorex.dingding.activity.presenter.ChatGroupSetPresenter;
import com.ralrorex.dingding.activity.view.IViewChatGroupSet;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.InputDialog;
import com.ralrorex.dingding.model.bean.message.ChatGroupSet;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.voice.AddressBookActivity;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊设置: name, notice, members, top / do-not-disturb, clear the history, report, and leave the
 * group. A new name (or the leave) goes back to the chat as the "name" extra of the result.
 */
public class ChatGroupSetActivity extends BaseNewActivity<ChatGroupSetPresenter> implements IViewChatGroupSet {
    /**
     * Serves as both the column count of the member grid and the cap on its cells: up to four
     * members plus the trailing cell that setData appends, so the preview fits in one row.
     */
    private static final int MAX_SHOWN_USERS = 5;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.ry_users)
    RecyclerView ryUsers;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.iv_message_top)
    ImageView ivMessageTop;
    @BindView(R.id.iv_message_no_disturbing)
    ImageView ivMessageNoDisturbing;
    @BindView(R.id.rl_manage)
    RelativeLayout rlManage;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Stays null until the first setData. That is why the name and notice handlers fall back to an
     * empty string and the toggle handlers return early.
     */
    private ChatGroupSet mChatGroupSet;
    private ChatGroupUserAdapter mUserAdapter;
    /**
     * This is the same list object handed to mUserAdapter. setData clears and refills it in place,
     * so the adapter sees the change after notifyDataSetChanged without being replaced.
     */
    private final List<GroupUser> mUsers = new ArrayList<>();
    /**
     * Created on first use and reused for both the name and the notice. The type passed to show
     * comes back as the callback's id.
     */
    private InputDialog mInputDialog;
    /**
     * Created on first use and shared by the leave and clear-history confirms. The callback tells
     * them apart by the view id passed to show.
     */
    private ConfirmNoTitleDialog mConfirmDialog;

    /**
     * Opens the page for a result under requestCode, so the caller receives the intent that
     * updateName sets.
     */
    public static void start(Activity activity, int groupId, int sort, int requestCode) {
        Intent intent = new Intent(activity, ChatGroupSetActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("sort", sort);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_chat_group_set);
        // Must run after setContentView, because the @BindView fields are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.group_set));
        ryUsers.setLayoutManager(new GridLayoutManager(this, MAX_SHOWN_USERS));
        mUserAdapter = new ChatGroupUserAdapter(this, mUsers);
        ryUsers.setAdapter(mUserAdapter);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatGroupSetPresenter(this, this));
    }

    @Override
    public void setData(ChatGroupSet chatGroupSet) {
        mChatGroupSet = chatGroupSet;
        tvName.setText(chatGroupSet.groupName);
        // A null or empty notice shows the placeholder string instead of a blank row.
        tvNotice.setText(TextUtils.isEmpty(chatGroupSet.groupNotice) ? getString(R.string.group_notice_none) : chatGroupSet.groupNotice);
        ivMessageTop.setSelected(chatGroupSet.flagTop == 1);
        ivMessageNoDisturbing.setSelected(chatGroupSet.notDisturb == 1);
        // Only the owner (2) and the admins (1) may rename the group, edit its notice and manage it.
        boolean manager = chatGroupSet.flagAuthority > 0;
        rlName.setEnabled(manager);
        rlNotice.setEnabled(manager);
        // The manage row needs the owner level (2). An admin (1) can still edit the name and
        // notice but never sees this row.
        rlManage.setVisibility(chatGroupSet.flagAuthority == 2 ? View.VISIBLE : View.GONE);
        // Cleared first so that a repeated setData does not stack members from an earlier call.
        mUsers.clear();
        if (chatGroupSet.groupUser != null) {
            // The loop stops at four members. With ten members it copies entries 0 to 3, and the
            // trailing cell makes five cells. With two members it copies both, giving three cells.
            for (int i = 0; i < chatGroupSet.groupUser.size() && i < MAX_SHOWN_USERS - 1; i++) {
                mUsers.add(chatGroupSet.groupUser.get(i));
            }
        }
        // The GroupUser built with -1 is appended even when groupUser is null or empty, so the
        // grid always ends with this cell.
        mUsers.add(new GroupUser(-1));
        mUserAdapter.notifyDataSetChanged();
        // When groupNum is 0 or below, the member-count text is left as it was.
        if (chatGroupSet.groupNum > 0) setAllUser(chatGroupSet.groupNum);
    }

    @Override
    public void setAllUser(int count) {
        tvMemberNum.setText(getString(R.string.group_member_num, count));
    }

    @Override
    public void updateName(String name) {
        tvName.setText(name);
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
    }

    @OnClick({R.id.rl_name, R.id.rl_notice, R.id.iv_message_top, R.id.iv_message_no_disturbing, R.id.rl_manage,
            R.id.tv_delete, R.id.rl_member, R.id.rl_user, R.id.rl_clear_chat, R.id.rl_report})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, before any dialog opens or request is sent.
        if (!StringUtils.isNotFastClick()) return;
        ChatGroupSetPresenter p = getPresenter();
        switch (view.getId()) {
            case R.id.rl_name:
                // Type 0 here and 1 for the notice travel through the input dialog as its id and
                // reach updateChatINFO, which is how one callback serves both rows.
                showInput(0, getString(R.string.group_name_edit), mChatGroupSet == null ? "" : mChatGroupSet.groupName);
                break;
            case R.id.rl_notice:
                showInput(1, getString(R.string.group_notice_edit), mChatGroupSet == null ? "" : mChatGroupSet.groupNotice);
                break;
            case R.id.iv_message_top:
                if (mChatGroupSet == null) return;
                // Flips only the top flag: 1 becomes 0, and any other value becomes 1. The current
                // notDisturb is sent unchanged. Neither mChatGroupSet nor the icon changes here;
                // they follow the next setData.
                p.updateChatSet(mChatGroupSet.flagTop == 1 ? 0 : 1, 0, mChatGroupSet.notDisturb, p.groupId, p.sort);
                break;
            case R.id.iv_message_no_disturbing:
                if (mChatGroupSet == null) return;
                // The mirror of the top toggle: notDisturb flips and the current flagTop is sent
                // unchanged.
                p.updateChatSet(mChatGroupSet.flagTop, 0, mChatGroupSet.notDisturb == 1 ? 0 : 1, p.groupId, p.sort);
                break;
            case R.id.rl_manage:
                ChatGroupManageActivity.start(this, p.groupId, p.sort);
                break;
            case R.id.tv_delete:
                showConfirm(R.id.tv_delete, getString(R.string.group_delete_confirm));
                break;
            case R.id.rl_member:
                // A sort of 4 opens the member list with 3, and every other sort opens it with 2.
                GroupUserActivity.start(this, p.groupId, p.sort == 4 ? 3 : 2);
                break;
            case R.id.rl_user:
                // An empty list stands in when the presenter has no groupUser, so the address book
                // always gets a non-null list.
                AddressBookActivity.start(this, 2, true, p.groupId, p.groupUser == null ? new ArrayList<>() : p.groupUser);
                break;
            case R.id.rl_clear_chat:
                showConfirm(R.id.rl_clear_chat, getString(R.string.chat_clear_confirm));
                break;
            case R.id.rl_report:
                ReportActivity.start(this, String.valueOf(p.groupId), "REPORT_GROUP");
                break;
            default:
                break;
        }
    }

    private void showInput(int type, String title, String text) {
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(this);
            mInputDialog.callback = new InputDialog.InputDialogCallback() {
                @Override
                public void ok(int id, Object data, String content) {
                    // Empty input is ignored, so no request is sent and the dialog's text is not
                    // applied.
                    if (TextUtils.isEmpty(content)) return;
                    getPresenter().updateChatINFO(id, content);
                }

                @Override
                public void cancel(int id, Object data, String content) {
                }
            };
        }
        // The callback reads the id at the moment ok is pressed, so reusing one dialog for name
        // and notice stays correct as long as show passes the right type.
        mInputDialog.show(type, title, text, getString(R.string.cancel), getString(R.string.confirm), null);
    }

    private void showConfirm(int id, String info) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmNoTitleDialog(this);
            mConfirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int viewId, Object data) {
                    // Any id other than tv_delete clears the history. So only the two ids passed
                    // by onViewClicked should reach showConfirm.
                    if (viewId == R.id.tv_delete) {
                        getPresenter().deleteGroup();
                    } else {
                        getPresenter().clearChatHistory(getPresenter().sort);
                    }
                }

                @Override
                public void cancel(int viewId, Object data) {
                }
            });
        }
        mConfirmDialog.show(id, info, null, null, null);
    }
}
