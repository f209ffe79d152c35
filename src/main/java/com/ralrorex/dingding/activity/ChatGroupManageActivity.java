/*
 * Room settings screen with three entries: an upgrade toggle, a change entry that opens
 * GroupUserActivity, and a manager entry that opens AddGroupUserManageActivity.
 * ChatGroupManagePresenter supplies a ChatGroupSet through setData, and that call decides whether
 * the toggle is locked. Users whose VIP level is not above 0 get a dialog leading to
 * MemberActivity instead of the upgrade. The screen closes on HideGroupEvent, or on a RESULT_OK
 * result for REQUEST_SELECT_HOST_CODE.
 */
package com.ralrorex.dingding.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.ChatGroupManagePresenter;
import com.ralrorex.dingding.activity.view.IViewChatGroupManage;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.event.HideGroupEvent;
import com.ralrorex.dingding.model.bean.message.ChatGroupSet;
import com.ralrorex.dingding.module.mine.MemberActivity;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间的设置页面
 */
public class ChatGroupManageActivity extends BaseNewActivity<ChatGroupManagePresenter> implements IViewChatGroupManage {
    public static final String KEY_GROUP_ID = "groupId";
    /**
     * The only request code onActivityResult reacts to; its value is 1.
     */
    public static final int REQUEST_SELECT_HOST_CODE = 0x01;
    public static final String KEY_GROUP_USER = "groupUser";
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_up_people)
    ImageView iv_up_people;
    @BindView(R.id.rl_up_people)
    RelativeLayout rlUpPeople;

    public static void start(Activity context, int groupId, int sort) {
        Intent intent = new Intent(context, ChatGroupManageActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra("sort", sort);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);//5.0以后才支持透明状态栏
        com.jaeger.library.StatusBarUtil.setLightMode(this);//6.0以后可以对状态栏文字颜色和图标进行修改
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_chat_group_manage);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.group_set));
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
        setPresenter(new ChatGroupManagePresenter(this, this));
    }


    @OnClick({R.id.rl_change, R.id.rl_manage, R.id.iv_up_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_up_people:
                // An extra guard against rapid taps, on top of the debouncing listener set up by
                // the view binding.
                if (StringUtils.isNotFastClick()) {
                    // For VIP users the toggle state is flipped locally right after upPeople is
                    // called, without waiting for any reply.
                    if(UserCache.userInfo.getVip()> 0){
                        getPresenter().upPeople();
                        iv_up_people.setSelected(!iv_up_people.isSelected());
                    }else {
                        // The view id is passed to the dialog, and the dialog's ok callback
                        // switches on it.
                        showConfirmDialog(R.id.iv_up_people);
                    }
                }
                break;
            case R.id.rl_change:
                GroupUserActivity.start(this, getPresenter().groupId, true,1);
                break;
            case R.id.rl_manage://管理员设置
                // Passes the room's grade, which AddGroupUserManageActivity turns into its manager
                // cap: 6 for grade 1, otherwise 3.
                AddGroupUserManageActivity.start(this, getPresenter().groupId, getPresenter().chatGroupSet.groupGrade);
                break;

        }
    }

    /**
     * Created on first use and reused, so its callback is registered only once.
     */
    ConfirmWithIconDialog confirmDialog;

    public void showConfirmDialog(int viewId) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmWithIconDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {

                @Override
                public void ok(int viewId, Object data) {
                    // Only iv_up_people has an action; confirming for any other id does nothing.
                    switch (viewId) {
                        case R.id.iv_up_people:
                            MemberActivity.start(ChatGroupManageActivity.this);

                            break;
                    }
                }

                @Override
                public void cancel(int viewId, Object data) {

                }

            });

        }

        confirmDialog.show(viewId, R.drawable.ic_gonggao_dialog, getString(R.string.group_up_intro), null, null, null);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_HOST_CODE) {
            finish();
        }

    }

    @Override
    public void setData(ChatGroupSet chatGroupSet) {
        // Grade 1 shows the toggle as selected and disables it, so it cannot be flipped again. Any
        // other grade shows it unselected and enabled.
        if(chatGroupSet.groupGrade == 1){
            iv_up_people.setSelected(true);
            iv_up_people.setEnabled(false);
        }else {
            iv_up_people.setSelected(false);
            iv_up_people.setEnabled(true);
        }

    }
}
