/*
 * Shows one family's details as tabs, for a family id passed in the intent. doInitViews builds the
 * three tab fragments once from that id. The presenter's memberRole and remainingTime decide which
 * tabs, menu entries and top-right icons appear. setMoreVisibility, reached through the view
 * interface, rebuilds the tabs in setTabDataView, which then reapplies any stored hot tip, and tab
 * selection drives setTopIconVisibility. The more menu leads either to quitting (a confirm dialog,
 * then the presenter's guideQuit) or to editing, and an edit that returns RESULT_OK for request
 * code 1 closes this screen.
 */
package com.ralrorex.dingding.module.family;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.module.family.fragment.FamilyInfoFragment;
import com.ralrorex.dingding.module.family.fragment.FamilyRoomFragment;
import com.ralrorex.dingding.module.family.fragment.FamilyWaterFragment;
import com.ralrorex.dingding.module.family.presenter.FamilyInfoPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamilyInfo;
import com.ralrorex.dingding.module.room.TabEntity;
import com.jaeger.library.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;

public class FamilyInfoActivity extends BaseNewActivity<FamilyInfoPresenter> implements IViewFamilyInfo {

    @BindView(R.id.view_statue)
    View viewStatue;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_family)
    CommonTabLayout tab;
    @BindView(R.id.iv_in_right)
    ImageView ivInRight;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.iv_more_right)
    ImageView ivMoreRight;

    private FamilyInfoFragment mFamilyInfoFragment;
    private FamilyRoomFragment mFamilyRoomFragment;
    private FamilyWaterFragment mFamilyManageFragment;

    /**
     * The id extra put here is read back in doInitViews and handed to every tab fragment.
     */
    public static void start(final Activity activity, String id) {
        Intent intent = new Intent(activity, FamilyInfoActivity.class);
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
        setContentView(R.layout.activity_family_info);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.family_title));
        // getStringExtra returns null when the extra is absent, and that null is passed on to each
        // fragment unchanged.
        String id = getIntent().getStringExtra("id");
        // The fragments are created once here, and each later call to setTabDataView reuses these
        // same instances.
        mFamilyInfoFragment = FamilyInfoFragment.newInstance(id);
        mFamilyRoomFragment = FamilyRoomFragment.newInstance(id);
        mFamilyManageFragment = FamilyWaterFragment.newInstance(id);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new FamilyInfoPresenter(this, this));
    }

    @OnClick({R.id.iv_in_right, R.id.iv_more_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_in_right: // 加入
                FamilyInAndOutActivity.start(getActivity_(), getPresenter().id, getPresenter().memberRole);
                break;

            case R.id.iv_more_right://  更多
                // Role 2 gets an edit entry and every other role gets a quit entry. The quit label
                // carries the remaining time unless remainingTime is -1, so -1 shows the plain
                // family_info_out text.
                if (getPresenter().memberRole == 2) {
                    moreOperator(new String[]{getString(R.string.family_edit), getString(R.string.cancel)});
                } else {
                    moreOperator(new String[]{getPresenter().remainingTime == -1 ? getString(R.string.family_info_out) : getString(R.string.guild_quit_left) + "（" + TimeUtils.second2Date3(getPresenter().remainingTime) + "）", getString(R.string.cancel)});
                }
                break;
        }
    }

    /**
     * The chosen entry is matched by its displayed text, not its position. Only the plain
     * family_info_out label opens the quit confirmation, and only family_edit opens editing; the
     * timed guild_quit_left label and cancel do nothing here.
     */
    private void moreOperator(String[] result) {
        new XPopup.Builder(mActivity)
                .asBottomList(null, result, null, -1, true, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (text.equals(getString(R.string.family_info_out))) {
                            ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getActivity_());
                            confirmDialog.show(R.id.dialog_exit, getString(R.string.family_info_out_confirm), null, null, null);
                            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int id, Object object) {
                                    // Progress is shown before the presenter performs the quit.
                                    showProgress();
                                    getPresenter().guideQuit();
                                }

                                @Override
                                public void cancel(int id, Object object) {

                                }
                            });
                        } else if (text.equals(getString(R.string.family_edit))) {
                            // Request code 1 matches the check in onActivityResult, which closes
                            // this screen when the edit reports RESULT_OK.
                            FamilyEditActivity.startForResult(getActivity_(), getPresenter().id, 1);
                        }
                    }
                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                .show();
    }

    @Override
    public void setMoreVisibility(){
        // The more icon shows only for members (memberRole above -1) on the first tab. A role of
        // -1 or lower hides it, and the tabs are then rebuilt in either case.
        if (getPresenter().memberRole > -1 && tab.getCurrentTab() == 0) {
            ivMoreRight.setVisibility(View.VISIBLE);
        } else {
            ivMoreRight.setVisibility(View.GONE);
        }
        setTabDataView();
    }

    /**
     * Holds the last value passed to setHotTip so that setTabDataView can reapply the badge after
     * it replaces the tab data.
     */
    String hotTip;
    @Override
    public void setHotTip(String isHotTip) {
        hotTip = isHotTip;
        if(getPresenter().memberRole == 2){
            // This is a substring test, so any text containing "true" shows the badge. For roles
            // other than 2 the value is stored but nothing is drawn.
            if (isHotTip.contains("true")) {
                ivUnread.setVisibility(View.VISIBLE);
                for (int i=0;i<tab.getTabCount();i++) {
                    // The room tab is found by the literal title "房间", so the badge appears only
                    // when the family_room string renders exactly that text.
                    if (tab.getTitleView(i).getText().toString().equals("房间")) {
                        tab.showMsg(i,0);
                        tab.getMsgView(i).setBackgroundResource(R.drawable.selector_red_oval);
                        tab.setMsgMargin(i, 0, 0);
                    }
                }
            } else {
                ivUnread.setVisibility(View.GONE);
                for (int i=0;i<tab.getTabCount();i++) {
                    if (tab.getTitleView(i).getText().toString().equals("房间")) {
                        tab.hideMsg(i);
                    }
                }
            }
        }
    }

    private void setTabDataView() {
        // Members get three tabs (info, water, room) and non-members get two (info, room). The
        // room fragment is appended last in both cases so titles and fragments line up by index;
        // for example, memberRole 0 gives titles [title, water, room] and fragments [info, water,
        // room].
        String[] mTitles;
        ArrayList<Fragment> fragments = new ArrayList<>();
        tab.setVisibility(View.VISIBLE);
        if (getPresenter().memberRole > -1) {
            mTitles = new String[]{getString(R.string.family_title), getString(R.string.family_water), getString(R.string.family_room)};
            fragments.add(mFamilyInfoFragment);
            fragments.add(mFamilyManageFragment);
        } else {
            mTitles = new String[]{getString(R.string.family_title), getString(R.string.family_room)};
            fragments.add(mFamilyInfoFragment);
        }
        fragments.add(mFamilyRoomFragment);

        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Both color arguments are transparent for every tab entry.
            entities.add(new TabEntity(mTitles[i], R.color.transparent, R.color.transparent));
        }
        // The fragments are shown in the fr_family_info_vp container, one per title in the same
        // order.
        tab.setTabData(entities, getActivity_(), R.id.fr_family_info_vp, fragments);
        // The select listener is set again on every rebuild and only updates the top icons;
        // reselecting a tab does nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTopIconVisibility(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A stored tip is reapplied to the freshly set tab data. A null or empty tip is skipped.
        if(!TextUtils.isEmpty(hotTip))setHotTip(hotTip);
    }

    private void setTopIconVisibility(int position) {
        // Positions assume the member layout: 0 info, 1 water, 2 room. The join icon shows only on
        // the room tab for role 2; for example, position 2 with role 1 hides both icons.
        if (getPresenter().memberRole > -1) {
            if (position == 0) {
                ivMoreRight.setVisibility(View.VISIBLE);
            } else {
                ivMoreRight.setVisibility(View.GONE);
            }

            if (position == 1) {
                ivMoreRight.setVisibility(View.GONE);
                ivInRight.setVisibility(View.GONE);
            }
            if (position == 2 && getPresenter().memberRole == 2) {
                ivInRight.setVisibility(View.VISIBLE);
            } else {
                ivInRight.setVisibility(View.GONE);
            }
        } else {
            ivMoreRight.setVisibility(View.GONE);
            ivInRight.setVisibility(View.GONE);
        }

        // Switching tabs also hides the soft keyboard.
        KeyboardUtil.hideSoftInput(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from FamilyEditActivity.startForResult in moreOperator.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard is also hidden whenever the screen is paused.
        KeyboardUtil.hideSoftInput(this);
    }
}
