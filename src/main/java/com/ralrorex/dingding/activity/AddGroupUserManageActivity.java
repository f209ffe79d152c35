/*
 * Lists a room's managers, meaning the users whose flagAuthority is 1, with an add slot until a
 * cap set by the "groupGrade" extra. AddChatGroupManagePresenter supplies the users through
 * setData. Adapter child clicks can toggle selection, open a profile, confirm a removal that goes
 * to the presenter's updateManage, or open GroupUserActivity to pick a new manager. The screen
 * registers with EventBus in doInitViews, unregisters in onDestroy, and closes on HideGroupEvent.
 */
package com.ralrorex.dingding.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.ChatGroupUserListAdapter;
import com.ralrorex.dingding.activity.presenter.AddChatGroupManagePresenter;
import com.ralrorex.dingding.activity.view.IViewAddChatGroupManage;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.HideGroupEvent;
import com.ralrorex.dingding.model.bean.message.GroupUser;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间管理员设置界面
 */
public class AddGroupUserManageActivity extends BaseNewActivity<AddChatGroupManagePresenter> implements IViewAddChatGroupManage, QuickListAdapter.OnItemClickListener, ChatGroupUserListAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv)
    RecyclerView rv;
    ChatGroupUserListAdapter mChatGroupUserListAdapter;
    List<GroupUser> mGroupUserList = new ArrayList<>();
    @BindView(R.id.iv_back)
    BackButton ivBack;
    private static final String KEY_DATA = "chatGroupSet";
    /**
     * Set in doSetContentView, which runs before any setData call can read it.
     */
    int maxNum ;
    public static void start(Activity context, int groupId, int groupGrade) {
        Intent intent = new Intent(context, AddGroupUserManageActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupGrade", groupGrade);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);//5.0以后才支持透明状态栏
        com.jaeger.library.StatusBarUtil.setLightMode(this);//6.0以后可以对状态栏文字颜色和图标进行修改
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_group_user_manage);
        ButterKnife.bind(this);
        // A missing extra reads as -1 and falls to the else branch. Grade 1 gives a cap of 6, and
        // grade -1, 0 or 2 gives 3.
        int groupGrade = getIntent().getIntExtra("groupGrade",-1);
        if(groupGrade == 1){
           maxNum = 6;
        }else {
            maxNum = 3;
        }

    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.room_set_manager));

        mChatGroupUserListAdapter = new ChatGroupUserListAdapter(this, mGroupUserList);
        rv.setAdapter(mChatGroupUserListAdapter);
        mChatGroupUserListAdapter.setOnItemChildClickListener(this);
        mChatGroupUserListAdapter.setOnItemClickListener(this);

        // Paired with the unregister in onDestroy, so HideGroupEvent is received only while the
        // screen is alive.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideGroupEvent(HideGroupEvent event) {
        if(getActivity_() != null){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AddChatGroupManagePresenter(this, this));
    }

    @Override
    public void setData(List<GroupUser> userList) {
        // A null list is treated as empty. The counter then shows "0/3" (or "0/6"), and the
        // adapter gets only the add placeholder.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        List<GroupUser> list = new ArrayList<>();
        for (GroupUser user : userList) {
            // Filters out users whose flagAuthority is anything other than 1.
            if (user.flagAuthority == 1 ) {
                list.add(user);
            }
        }

        // The counter is set before the placeholder is appended, so it counts real managers only.
        // Two managers with a cap of 6 show "2/6".
        tv_num.setText(list.size()+"/"+maxNum);

        // The add slot, GroupUser(-1), appears only below the cap. With 3 of 3 managers, no add
        // entry is shown.
        if(list.size() < maxNum) {
            list.add(new GroupUser(-1));
        }
        mChatGroupUserListAdapter.isShowManage = true;//添加加号，已设为管理员的去加号
        mChatGroupUserListAdapter.setDatas(list);
    }

    @Override
    public void onItemChildClick(int position, int childId) {
        // The child ids come from ChatGroupUserListAdapter. Id 1 flips the row's select flag in
        // place and redraws only that position.
        if (childId == 1) {//切换选中状态
            boolean b = mChatGroupUserListAdapter.datas.get(position).select;
            mChatGroupUserListAdapter.datas.get(position).select = !b;
            mChatGroupUserListAdapter.notifyItemChanged(position);
        } else if (childId == 2) {//点击头像进入个人信息
            // The int userId is turned into a String by concatenation, to suit
            // UserInfoActivity.start.
            UserInfoActivity.start(this,mChatGroupUserListAdapter.datas.get(position).userId+"");
        } else if (childId == 3) {//点击取消管理员确认弹窗
            showConfirmDialog(mChatGroupUserListAdapter.datas.get(position).userId);//取消某个管理员
        } else if (childId == 4) {//添加管理员
            // Opens the member picker for the presenter's groupId, with 1 as the third argument.
            GroupUserActivity.start(this, getPresenter().groupId, 1);
        }
    }
    /**
     * Created lazily and reused. Because its callback is built only once, the user id travels
     * through the dialog's data argument rather than a captured variable.
     */
    ConfirmNoTitleDialog confirmDialog;
    public void showConfirmDialog(int id) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int viewId, Object data) {
                    // data is the id passed as the last argument of show below; the cast unboxes
                    // it back to int.
                    getPresenter().updateManage((int) data);

                }

                @Override
                public void cancel(int viewId, Object data) {

                }

            });

        }
        confirmDialog.show(R.id.dialog_exit, getString(R.string.group_cancel_manager_confirm), null, null, id);
    }

    /**
     * Row taps do nothing; every action on this screen comes through onItemChildClick.
     */
    @Override
    public void onItemClick(View view, int position, Object o) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
