/*
 * Hosts one guild's room list and a more menu whose content depends on what the presenter holds.
 * The id extra from start feeds both the room fragment and the presenter. setMoreVisibility,
 * setHotTip and the menu read memberRole and remainingTime straight from the presenter instead of
 * taking them as arguments, so they show whatever it holds at the moment they run. Leaving takes
 * two steps, the bottom list and then a confirm dialog, before guideQuit is sent.
 */
package com.ralrorex.dingding.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.TimeUtils;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.module.guild.fragment.GuildRoomFragment;
import com.ralrorex.dingding.module.guild.presenter.GuildInfoPresenter;
import com.ralrorex.dingding.module.guild.view.IViewGuildInfo;
import com.ralrorex.dingding.utils.ActivityUtil;

/**
 * 公会详情: one guild, opened by id, showing its rooms (GuildRoomFragment). The presenter's memberRole
 * decides the more icon: a member other than the master (2) may quit, or sees the time left of a quit
 * under review; the master sees the unread dot of new requests.
 */
public class GuildInfoActivity extends BaseNewActivity<GuildInfoPresenter> implements IViewGuildInfo {

    /**
     * Bound in doSetContentView; doInitViews and the view callbacks assume that has already run.
     */
    TextView tvTitle;
    ImageView ivMoreRight;
    ImageView ivUnread;

    /**
     * The id travels as the "id" string extra, which GuildInfoPresenter and the room list read back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, GuildInfoActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar fully transparent over the top of the layout, with dark icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_guild_info);
        tvTitle = find_view(R.id.tv_title);
        ivMoreRight = find_view(R.id.iv_more_right);
        ivUnread = find_view(R.id.iv_unread);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.guild_name));
        ivMoreRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreOperator();
            }
        });
        // The room fragment goes into fr_guild_info under the tag guild_room with the same id
        // extra, so a missing extra reaches it as null too.
        ActivityUtil.addFragmentToActivity(getSupportFragmentManager(),
                GuildRoomFragment.newInstance(getIntent().getStringExtra("id")), R.id.fr_guild_info, "guild_room");
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GuildInfoPresenter(this, this));
    }

    private void moreOperator() {
        // A remainingTime of -1 gives the plain quit label. Any other value is shown as the
        // countdown label followed by the formatted time in full-width brackets.
        String quit = getPresenter().remainingTime == -1 ? getString(R.string.guild_info_out)
                : getString(R.string.guild_quit_left) + "（" + TimeUtils.second2Date3(getPresenter().remainingTime) + "）";
        // Two rows: the quit or countdown label, and cancel. Cancel matches nothing in the
        // listener, so picking it runs nothing.
        new XPopup.Builder(mActivity)
                .asBottomList(null, new String[]{quit, getString(R.string.cancel)}, null, -1, true, (position, text) -> {
                    // The countdown label matches nothing, so choosing it does nothing.
                    if (text.equals(getString(R.string.guild_info_out))) {
                        ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getActivity_());
                        confirmDialog.show(R.id.dialog_exit, getString(R.string.guild_info_out_confirm), null, null, null);
                        confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int id, Object object) {
                                // Progress is shown first so the screen reads as busy while the
                                // quit request runs.
                                showProgress();
                                getPresenter().guideQuit();
                            }

                            @Override
                            public void cancel(int id, Object object) {

                            }
                        });
                    }
                }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                .show();
    }

    @Override
    public void setMoreVisibility() {
        int role = getPresenter().memberRole;
        // Visible only for roles above -1 other than 2, e.g. -1 or 2 hide the icon while 0 or 1
        // show it.
        ivMoreRight.setVisibility(role > -1 && role != 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHotTip(String hot) {
        // The dot needs role 2 and a hot string containing "true" anywhere. Null, or any string
        // without it, hides the dot: "true" shows it, "false" hides it.
        ivUnread.setVisibility(getPresenter().memberRole == 2 && hot != null && hot.contains("true") ? View.VISIBLE : View.GONE);
    }
}
