/*
 * Builds the popup shown for one room member. The constructor binds the RoomUserInfo fields into
 * the avatar, name, IDs, badges and level icons. It then picks which management buttons to show by
 * comparing the viewer (the stored user_id and UserCache) with the shown member, and by checking
 * the room type from NewRoomManager and the roles from UserRoleUtil. onClick handles every
 * registered view: it turns the click into a call on the onListener given through setListener, or
 * starts another screen, and then usually dismisses the popup. The labels written by setActionText
 * are read back in onClick to choose between ban and unban values, so the two must stay in step.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.module.mine.CharmActivity;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.mine.adapter.RoomBadgeAdapter;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomUserPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Receiver for the room actions. While it is null, clicks on most action views do nothing; the
     * rl_meili and iv_give clicks and the avatar click do not check it.
     */
    private onListener mListener;
    private Context mContext;
    private Activity mActivity;
    private RoomUserInfo mDataBean;
    /**
     * Copy of the member's badgeList that is handed to RoomBadgeAdapter. It is cleared before
     * filling so a refill cannot duplicate badges.
     */
    private List<String> mAchievementUrlBean = new ArrayList<>();
    /**
     * The viewer's own id, read from shared preferences under "user_id". It is compared with the
     * shown member's id to choose between the self branch and the other-member branch.
     */
    private String mUserId;
    private ImageView iv_level_bg;
    private RelativeLayout rl_level;

    /**
     * Set this before the popup can be clicked, because the listener is read only when a click
     * arrives.
     */
    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView tv_guild_name;
    private TextView tv_id;
    private ImageView vip;
    private ImageView mIvSex;
    private TextView mTvDownMc;
    private TextView mTvStopMc;
    private ImageView mIvTa;
    private TextView mTvStopSaid;
    private ImageView iv_give;
    private TextView mTvCloseLocation;
    private LevelView mLevelView;
    private TextView iv_friend;
    private ImageView iv_user_home;
    private TextView tv_kick_out;
    private ImageView iv_msg;
    private TextView tv_meili, tv_fum;
    private RelativeLayout rl_meili;
    RoomBadgeAdapter mAchievementAdapter;
    private ImageView iv_bg_user;
    private RelativeLayout rl_content;

    private TextView tv_sign;
    private RecyclerView ry_emblem;
    private ImageView mIvSendGift;
    private LinearLayout ll_more_action;
    private ImageView iv_worth, iv_charm;
    private ImageView iv_office, iv_pretty;

    /**
     * dataBean may be null. In that case views are still looked up and click listeners wired, but
     * nothing is bound and no button visibility is decided, so the layout defaults stay.
     */
    public RoomUserPopup(Activity activity, RoomUserInfo dataBean) {
        super(activity);

        this.mActivity = activity;
        this.mContext = activity;
        this.mDataBean = dataBean;
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        mIvIcon = findViewById(R.id.icon);
        tv_meili = findViewById(R.id.tv_charm);
        mTvName = findViewById(R.id.tv_user_name);
        vip = findViewById(R.id.vip);
        mIvSex = findViewById(R.id.iv_sex);
        iv_friend = findViewById(R.id.iv_friend);
        mLevelView = findViewById(R.id.level_view);
        mTvDownMc = findViewById(R.id.tv_down_mc);
        mTvStopMc = findViewById(R.id.tv_stop_mc);
        mTvStopSaid = findViewById(R.id.tv_stop_said);
        mTvCloseLocation = findViewById(R.id.tv_close_location);
        iv_give = findViewById(R.id.iv_give);
        mIvTa = findViewById(R.id.iv_aTa);
        mIvSendGift = findViewById(R.id.iv_send_gift);
        iv_user_home = findViewById(R.id.iv_user_home);
        ll_more_action = findViewById(R.id.ll_more_action);
        tv_kick_out = findViewById(R.id.tv_kick_out);
        iv_msg = findViewById(R.id.iv_msg);
        tv_fum = findViewById(R.id.tv_fum);
        rl_meili = findViewById(R.id.rl_meili);
        rl_content = findViewById(R.id.rl_content);
        iv_bg_user = findViewById(R.id.iv_bg_user);
        ry_emblem = findViewById(R.id.ry_emblem);
        iv_worth = findViewById(R.id.iv_worth);
        iv_charm = findViewById(R.id.iv_charm);
        tv_id = findViewById(R.id.tv_id);
        tv_sign = findViewById(R.id.tv_sign);
        iv_office = findViewById(R.id.iv_office);
        iv_pretty = findViewById(R.id.iv_pretty);
        tv_guild_name = findViewById(R.id.tv_guild_name);
        // These listeners are attached before the null check, so they exist even when no data is
        // bound. iv_give gets its listener further down, and the avatar gets its own anonymous
        // listener.
        iv_friend.setOnClickListener(this);
        mTvDownMc.setOnClickListener(this);
        mTvStopMc.setOnClickListener(this);
        mTvStopSaid.setOnClickListener(this);
        mTvCloseLocation.setOnClickListener(this);
        mIvTa.setOnClickListener(this);
        mIvSendGift.setOnClickListener(this);
        iv_user_home.setOnClickListener(this);
        tv_kick_out.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        rl_meili.setOnClickListener(this);
        if (mDataBean == null) {
            return;
        }
        ImageLoad.loadImageCircle(getContext(), mDataBean.getThumbIconUrl(), mIvIcon);
        // The avatar opens the member's profile and closes the popup whether or not a listener is
        // set.
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(mContext, mDataBean.getUserId());
                dismiss();
            }
        });
        mTvName.setText(dataBean.getNickName());
        // The guild line appears only when guildName is non-empty; a null or empty value removes
        // it from the layout.
        if (TextUtils.isEmpty(dataBean.guildName)) {
            tv_guild_name.setVisibility(View.GONE);
        } else {
            tv_guild_name.setVisibility(View.VISIBLE);
            tv_guild_name.setText("所属公会: " + dataBean.guildName);
        }
        StringUtil.setNickNameStyle(mTvName, mDataBean.vip);

        // A sex value of 1 picks the male icon; any other value, 0 included, picks the female
        // icon.
        int sex = dataBean.getSex();

        ImageLoad.loadImage(getContext(), sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, mIvSex);
        // VIP members get a taller header: avatar top margin 70dp instead of 20, follow button
        // 90dp instead of 30, and background 310dp high instead of 248. The pixel values come from
        // PXUtil.dip2px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
        layoutParams.topMargin = (int) PXUtil.dip2px(mDataBean.vip == 0 ? 20 : 70);
        mIvIcon.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_friend.getLayoutParams();
        layoutParams1.topMargin = (int) PXUtil.dip2px(mDataBean.vip == 0 ? 30 : 90);
        iv_friend.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_bg_user.getLayoutParams();
        layoutParams2.height = (int) PXUtil.dip2px(mDataBean.vip == 0 ? 248 : 310);
        iv_bg_user.setLayoutParams(layoutParams2);

        // A non-VIP member gets the rounded bg_2127_r_20 background behind a transparent image. A
        // VIP member gets a drawable looked up by name, e.g. vip 3 loads "bg_head_user_vip_3".
        if (mDataBean.vip == 0) {
            iv_bg_user.setBackgroundResource(R.drawable.bg_2127_r_20);
            ImageLoad.loadImage(getContext(), R.color.transparent, iv_bg_user);
        } else {
            iv_bg_user.setBackgroundResource(R.color.transparent);

            ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "bg_head_user_vip_" + mDataBean.vip), iv_bg_user);
        }
        // The bottom action bar follows the same VIP rule, e.g. vip 3 uses "bg_head_user_vip_b_3",
        // and non-VIP uses bg_58_bottom_r_20.
        ll_more_action.setBackgroundResource(mDataBean.vip == 0 ? R.drawable.bg_58_bottom_r_20 : GetResourcesUtils.getDrawableId(getContext(), "bg_head_user_vip_b_" + mDataBean.vip));
        mIvSendGift.setVisibility(View.VISIBLE);
        // The follow button is hidden when viewing yourself. For others it shows only while
        // isFollow is 0.
        if (mUserId.equals(mDataBean.getUserId())) {
            iv_friend.setVisibility(View.GONE);
        } else {
            iv_friend.setVisibility(mDataBean.isFollow == 0 ? View.VISIBLE : View.GONE);
        }
        mLevelView.setLevelView(dataBean.level);
        // When getTeensModel() is 1 the gift button is hidden. If MainPresenter.mUserSet is null
        // the gift button stays visible.
        if (MainPresenter.mUserSet != null && MainPresenter.mUserSet.getTeensModel() == 1) {
            mIvSendGift.setVisibility(View.GONE);
        } else {
            mIvSendGift.setVisibility(View.VISIBLE);
        }
        // The VIP badge drawable is found by name, e.g. vip 2 loads "vip_leavel_2"; vip 0 hides
        // the badge.
        if (mDataBean.vip > 0) {
            vip.setImageResource(GetResourcesUtils.getDrawableId(getContext(), "vip_leavel_" + mDataBean.vip));
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        // A positive prettyId replaces the real id in the label, e.g. prettyId 8888 shows
        // "ID:8888" with the pretty style and icon. Otherwise the plain userId is shown.
        if (mDataBean.prettyId > 0) {
            iv_pretty.setVisibility(View.VISIBLE);
            tv_id.setText("ID:" + mDataBean.prettyId);
            StringUtil.setNickNameStylePretty(tv_id);
        } else {
            tv_id.setText("ID:" + mDataBean.getUserId());
            iv_pretty.setVisibility(View.GONE);
        }
        tv_meili.setText(mDataBean.charm + "");
        // With no badges the list is hidden. Otherwise the badges are copied into
        // mAchievementUrlBean and shown in a horizontal RecyclerView.
        if (mDataBean == null || mDataBean.badgeList.length <= 0) {
            ry_emblem.setVisibility(View.GONE);

        } else {
            mAchievementUrlBean.clear();
            for (int i = 0; i < mDataBean.badgeList.length; i++) {
                mAchievementUrlBean.add(mDataBean.badgeList[i]);
            }
            ry_emblem.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            mAchievementAdapter = new RoomBadgeAdapter(getContext(), mAchievementUrlBean);
            ry_emblem.setAdapter(mAchievementAdapter);
            ry_emblem.setVisibility(View.VISIBLE);
        }
        tv_fum.setText("粉丝数:" + mDataBean.fansNum);
        // An empty signature uses INVISIBLE rather than GONE, so the line keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(mDataBean.signature)) {
            tv_sign.setText(mDataBean.signature);
            tv_sign.setVisibility(View.VISIBLE);
        } else {
            tv_sign.setVisibility(View.INVISIBLE);
        }
        // The iv_office icon shows only for members whose role is 3.
        int position = mDataBean.getRole();
        iv_office.setVisibility(View.GONE);
        iv_office.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        // Level 0 still shows the level 1 icon, but grayed by a saturation-0 color matrix. Other
        // levels load by name, e.g. wealthLevel 5 loads "level_dj_5".
        if (mDataBean.wealthLevel == 0) {

            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            iv_worth.setColorFilter(new ColorMatrixColorFilter(cm));
            ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_dj_1"), iv_worth);
        } else {
            ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_dj_" + mDataBean.wealthLevel), iv_worth);
        }
        // Same rule for charm: level 0 shows a grayed "level_ml_1", and level 4 loads
        // "level_ml_4".
        if (mDataBean.charmLevel == 0) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            iv_charm.setColorFilter(new ColorMatrixColorFilter(cm));
            ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_ml_1"), iv_charm);
        } else {
            ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_ml_" + mDataBean.charmLevel), iv_charm);
        }
        // The give button shows only when openSend is 1 and the member is not the viewer. The
        // check compares userId with UserCache.userId as text.
        if (mDataBean.openSend == 1 && !mDataBean.userId.equals(UserCache.userId + "")) {
            iv_give.setVisibility(View.VISIBLE);
        } else {
            iv_give.setVisibility(View.GONE);
        }

        iv_give.setOnClickListener(this);
        // All management buttons and the action bar are hidden first. The branches below then
        // switch on only the subset that applies.
        ll_more_action.setVisibility(View.GONE);
        mTvDownMc.setVisibility(View.GONE);
        mTvStopMc.setVisibility(View.GONE);
        mTvStopSaid.setVisibility(View.GONE);
        tv_kick_out.setVisibility(View.GONE);
        mTvCloseLocation.setVisibility(View.GONE);
        // Labels are set before any button is shown, because onClick later decides ban versus
        // unban from these label texts.
        gameState = 0;
        setActionText();
        // For another member, management is offered only when they are in the room or on a seat.
        // Otherwise everything stays hidden.
        if (!mUserId.equals(mDataBean.getUserId())) {//管理
            if (mDataBean.isInRoom == 1 || mDataBean.getIsOnSeat() == 1) {

                // Room type 41 has its own rules, decided by whether the viewer, or the member, is
                // the host in NewRoomManager.
                if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {

                    // Viewer is host. A seated member gets only the down-mic button. An unseated
                    // member gets the mute and kick buttons when their role is 0, or higher in
                    // number than the viewer's. For example, viewer role 1 and member role 2 shows
                    // them, while member role 1 shows none.
                    if (NewRoomManager.getInstance().isHost(String.valueOf(UserCache.userId))) {
                        if (mDataBean.getIsOnSeat() == 1) {
                            mTvDownMc.setVisibility(View.VISIBLE);
                            ll_more_action.setVisibility(View.VISIBLE);
                            if (mDataBean.vip == 0) {
                                // Whenever the action bar shows for a non-VIP member, the header
                                // switches to bg_58_top_r_20, pairing with the bar's
                                // bg_58_bottom_r_20.
                                iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                            }
                        } else if ((UserCache.role < mDataBean.getRole() && mDataBean.getRole() != 0) || mDataBean.getRole() == 0) {
                            mTvStopSaid.setVisibility(View.VISIBLE);
                            tv_kick_out.setVisibility(View.VISIBLE);
                            ll_more_action.setVisibility(View.VISIBLE);
                            if (mDataBean.vip == 0) {
                                iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                            }
                        } else {
                            ll_more_action.setVisibility(View.GONE);
                        }
                    } else if (UserRoleUtil.isMaster()) {
                        // Master viewer. A member who is the host gets the down-mic and stop-mic
                        // buttons. An unseated non-host gets mute and kick. A seated non-host gets
                        // nothing.
                        if (NewRoomManager.getInstance().isHost(String.valueOf(mDataBean.userId))) {
                            mTvDownMc.setVisibility(View.VISIBLE);
                            mTvStopMc.setVisibility(View.VISIBLE);
                            ll_more_action.setVisibility(View.VISIBLE);
                            if (mDataBean.vip == 0) {
                                iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                            }
                        } else if (mDataBean.getIsOnSeat() == 0) {
                            mTvStopSaid.setVisibility(View.VISIBLE);
                            tv_kick_out.setVisibility(View.VISIBLE);
                            ll_more_action.setVisibility(View.VISIBLE);
                            if (mDataBean.vip == 0) {
                                iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                            }
                        } else {
                            ll_more_action.setVisibility(View.GONE);
                        }
                    } else if (UserRoleUtil.isSystemOrManager()) {
                        // System or manager viewer. Members with any role above 0 get no actions;
                        // unseated role-0 members get mute and kick.
                        if (mDataBean.getRole() > 0) {
                            ll_more_action.setVisibility(View.GONE);
                        } else if (mDataBean.getIsOnSeat() == 0) {
                            mTvStopSaid.setVisibility(View.VISIBLE);
                            tv_kick_out.setVisibility(View.VISIBLE);
                            ll_more_action.setVisibility(View.VISIBLE);
                            if (mDataBean.vip == 0) {
                                iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                            }
                        } else {
                            ll_more_action.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Other room types. The master, or the room owner matched by id, gets all five
                    // buttons for a seated member, and down-mic, mute and kick for an unseated
                    // one.
                    if (UserRoleUtil.isMaster() || UserCache.userId == NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId()) {
                        ll_more_action.setVisibility(View.VISIBLE);
                        if (mDataBean.vip == 0) {
                            iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                        }
                        if (mDataBean.getIsOnSeat() == 1) {/*点击头像弹窗 房主操作*/
                            showAllManageBtns();
                        } else {
                            showManageNotSeatBtns();
                        }
                    } else if (UserRoleUtil.isAdmin() || UserRoleUtil.isSystem()) {
                        // Admins and system users get the same button sets as the master. Calling
                        // setActionText again rewrites the same labels.
                        setActionText();
                        ll_more_action.setVisibility(View.VISIBLE);
                        if (mDataBean.vip == 0) {
                            iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                        }
                        if (mDataBean.getIsOnSeat() == 1) {/*点击头像弹窗 管理员操作*/
                            showAllManageBtns();
                        } else {
                            showManageNotSeatBtns();
                        }
                    } else if (UserRoleUtil.isNormal()) {
                        //普通用户
                        ll_more_action.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            // Viewing yourself. The message button is hidden because there is nobody to message.
            iv_msg.setVisibility(View.GONE);
            //自己
            if (UserRoleUtil.isSystem() || UserRoleUtil.isMasterOrManager() || UserCache.userId == NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId()) {
                // Privileged viewer: system, master or manager role, or owner of the current room.
                setActionText();
                // In room type 41 a privileged viewer can only leave the mic, and only while
                // seated. In other types: seated shows down-mic, stop-mic and close-location;
                // unseated shows down-mic, mute and kick.
                if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                    if (mDataBean.getIsOnSeat() == 1) {
                        mTvDownMc.setVisibility(View.VISIBLE);
                        ll_more_action.setVisibility(View.VISIBLE);
                        if (mDataBean.vip == 0) {
                            iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                        }
                    } else {
                        ll_more_action.setVisibility(View.GONE);
                    }
                } else {
                    ll_more_action.setVisibility(View.VISIBLE);
                    if (mDataBean.vip == 0) {
                        iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                    }
                    if (mDataBean.getIsOnSeat() == 1) {
                        showManageOnSeatBtns();
                    } else {
                        showManageNotSeatBtns();
                    }
                }
            } else {
                // An ordinary viewer looking at themselves gets only the down-mic button. That
                // happens only while seated and only when the popup's context is a RoomActivity.
                if (mDataBean.getIsOnSeat() == 1) {
                    if (getContext() instanceof RoomActivity) {
                        ll_more_action.setVisibility(View.VISIBLE);
                        if (mDataBean.vip == 0) {
                            iv_bg_user.setBackgroundResource(R.drawable.bg_58_top_r_20);
                        }
                        mTvDownMc.setVisibility(View.VISIBLE);
                    } else {
                        ll_more_action.setVisibility(View.GONE);
                    }
                } else {
                    ll_more_action.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View onCreateContentView() {
        // Supplies popup_room_user as the popup content. The findViewById calls in the constructor
        // look up views from this layout.
        return createPopupById(R.layout.popup_room_user);
    }

    /**
     * 房主管理员操作
     */
    private void showAllManageBtns() {
        // Shows all five management buttons. It never hides anything, and callers make
        // ll_more_action visible themselves.
        mTvDownMc.setVisibility(View.VISIBLE);
        mTvStopMc.setVisibility(View.VISIBLE);
        mTvStopSaid.setVisibility(View.VISIBLE);
        tv_kick_out.setVisibility(View.VISIBLE);
        mTvCloseLocation.setVisibility(View.VISIBLE);
    }

    /**
     * 点击头像弹窗（不在座位时的管理操作）
     */
    private void showManageNotSeatBtns() {
        // Shows down-mic, mute and kick, leaving the seat-bound stop-mic and close-location
        // hidden.
        mTvDownMc.setVisibility(View.VISIBLE);
        mTvStopSaid.setVisibility(View.VISIBLE);
        tv_kick_out.setVisibility(View.VISIBLE);
    }

    /*点击头像弹窗 在座位时的操作*/
    private void showManageOnSeatBtns() {
        // Used only when a privileged viewer opens their own popup while seated in a non-41 room.
        mTvDownMc.setVisibility(View.VISIBLE);
        mTvStopMc.setVisibility(View.VISIBLE);
        mTvCloseLocation.setVisibility(View.VISIBLE);
    }

    int gameState;

    /**
     * 禁言 禁麦 上下麦按钮文字
     */
    private void setActionText() {
        // A banned flag of 0 gives the ban label and any other value gives the lift label. onClick
        // compares against the exact "禁言" and "禁麦" texts, so changing the wording here changes
        // what is sent.
        if (mDataBean.getIsBanned().getIsBanned() == 0) {
            mTvStopSaid.setText("禁言");
        } else {
            mTvStopSaid.setText("取消禁言");
        }
        if (mDataBean.getIsBanMic() == 0) {
            mTvStopMc.setText("禁麦");
        } else {
            mTvStopMc.setText("取消禁麦");
        }
        // This label reflects isOnSeat, but the down-mic click decides up versus down from
        // getIsOnSeat() and ignores the label text.
        if (mDataBean.isOnSeat == 1) {
            mTvDownMc.setText("下麦");
        } else {
            mTvDownMc.setText("上麦");
        }
    }

    @Override
    public void onClick(View view) {
        // Before any click is handled, an open gift popup on a RoomActivity host is closed so the
        // two popups never act together.
        if (mActivity != null && mActivity instanceof RoomActivity) {
            if (((RoomActivity) mActivity).mRoomGiftPopup != null && ((RoomActivity) mActivity).mRoomGiftPopup.isShowing()) {
                ((RoomActivity) mActivity).mRoomGiftPopup.dismiss();
            }
        }
        switch (view.getId()) {
            case R.id.rl_meili:
                CharmActivity.start(getContext(), mDataBean.userId);
                dismiss();
                break;
            case R.id.iv_friend:
                if (mListener != null) {
                    // The fast-click guard returns without dismissing, so a rejected rapid second
                    // tap leaves the popup open and sends nothing.
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    mListener.addFriend(mDataBean.getUserId() + "");
                    dismiss();
                }
                break;
            case R.id.tv_down_mc:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    // For a seated member, the mic status list is scanned for an entry whose
                    // seatId matches the member's seat as text and whose userId matches the
                    // member. For example, seat 3 looks for "3". downMc is called only when such
                    // an entry is found; otherwise a toast reports that the user has left the
                    // seat.
                    if (mDataBean.getIsOnSeat() == 1) {
                        boolean ret = false;
                        for (int i = 0; i < NewRoomManager.getInstance().getMicIndexInfo().statusList.size(); i++) {
                            String seatId = NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).seatId;
                            if (seatId.equals(mDataBean.getSeatId() + "") && !TextUtils.isEmpty(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).userId) && NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).userId.equals(mDataBean.getUserId())) {
                                ret = true;
                                break;
                            }
                        }
                        if (ret) {
                            mListener.downMc(mDataBean.getSeatId(), mDataBean.getUserId());
                        } else {
                            ToastUtil.show("该用户已离开座位");
                        }

                    } else {
                        // An unseated member is sent to upMc with seat -1, leaving the choice of
                        // seat to the listener.
                        mListener.upMc(-1, mDataBean.getUserId());
                    }
                    dismiss();
                }
                break;
            case R.id.tv_kick_out:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    mListener.kickOut(mDataBean.getUserId());
                    dismiss();
                }
                break;
            case R.id.tv_stop_mc:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    // The label decides the value: the "禁麦" text sends 1 to ban the seat's mic,
                    // and any other text sends 0 to lift it. The call carries the seat id, not the
                    // user id.
                    if (mTvStopMc.getText().toString().equals("禁麦")) {
                        mListener.stopMc(mDataBean.getSeatId(), 1);
                    } else {
                        mListener.stopMc(mDataBean.getSeatId(), 0);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_stop_said:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    // Same label rule for chat bans: "禁言" sends 1 and any other text sends 0,
                    // keyed by user id.
                    if (mTvStopSaid.getText().toString().equals("禁言")) {
                        mListener.stopSaid(mDataBean.getUserId(), 1);
                    } else {
                        mListener.stopSaid(mDataBean.getUserId(), 0);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_close_location:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    // isLock stays 0 when no status entry matches the seat. Otherwise the first
                    // matching entry's current lock value is passed on, and the listener decides
                    // from it.
                    int isLock = 0;
                    for (int i = 0; i < NewRoomManager.getInstance().getMicIndexInfo().statusList.size(); i++) {
                        if (NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).seatId.equals(mDataBean.getSeatId() + "")) {
                            isLock = NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).isLock;
                            break;
                        }
                    }
                    mListener.locationOperator(mDataBean.getSeatId(), mDataBean.getUserId(), isLock);
                    dismiss();
                }
                break;

            case R.id.iv_aTa:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    mListener.aTa(mDataBean.getUserId(), mDataBean.getNickName());
                    dismiss();
                }
                break;
            case R.id.iv_give:
                // When hosted by a RoomActivity, the chat popup opens first. Integer.parseInt
                // throws NumberFormatException if userId is not a plain number.
                if (getContext() instanceof RoomActivity) {
                    ((RoomActivity) getContext()).showChatPopup(Integer.parseInt(mDataBean.userId));
                }
                // Giving runs in two steps. InputDiamondPopup collects the first input, given the
                // member's diamond value and nickname. Its ok opens InputDiamondPopup2 for a
                // second input. Only that second ok closes the first dialog and calls
                // ChatRoomManager.sendDiamond with both inputs. Either cancel does nothing.
                InputDiamondPopup inputDiamondDialog = new InputDiamondPopup(getContext(), mDataBean.diamond, mDataBean.nickName);
                inputDiamondDialog.setCallback(new InputDiamondPopup.InputDialogCallback() {
                    @Override
                    public void ok(int mType, String input) {

                        InputDiamondPopup2 inputDiamondDialog2 = new InputDiamondPopup2(getContext());
                        inputDiamondDialog2.setCallback(new InputDiamondPopup2.InputDialogCallback() {
                            @Override
                            public void ok(int mType, String input2) {
                                inputDiamondDialog.dismiss();
                                ChatRoomManager.sendDiamond(input, mDataBean.userId, input2);
                            }

                            @Override
                            public void cancel(int mType, String input) {

                            }
                        });
                        // Both dialogs use XPopup with dragging off and without shifting up for
                        // the keyboard.
                        new XPopup.Builder(mContext)
                                .enableDrag(false)
                                .moveUpToKeyboard(false)
                                .asCustom(inputDiamondDialog2)
                                .show();
                    }

                    @Override
                    public void cancel(int mType, String input) {

                    }
                });
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .asCustom(inputDiamondDialog)
                        .show();

                // This popup closes right after the first dialog is shown; the dialog chain keeps
                // running without it.
                dismiss();
                break;
            case R.id.iv_send_gift:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    // The whole RoomUserInfo is handed over so the listener has the seat, id and
                    // name it needs for gifting.
                    mListener.sendGift(mDataBean);
                    dismiss();
                }
                break;

            case R.id.iv_user_home:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    // Unlike the avatar, this profile shortcut works only while a listener is set,
                    // even though it does not call the listener.
                    UserInfoActivity.start(mContext, mDataBean.getUserId());
                    dismiss();
                }
                break;

            case R.id.iv_msg:
                if (mListener != null) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    // The chat target id is parsed to int, so a non-numeric userId throws before
                    // showChatMsg is reached.
                    mListener.showChatMsg(Integer.parseInt(mDataBean.getUserId()));
                    dismiss();
                }
                break;
        }
    }

    /**
     * Implemented by the room host to carry out the actions. The popup only passes ids and flags
     * and dismisses itself.
     */
    public interface onListener {

        void addFriend(String userId);

        /**
         * seatId comes from the member's own seat, after a check that the mic status list still
         * has them on it.
         */
        void downMc(int seatId, String userId);

        void kickOut(String userId);

        /**
         * isBanMic is 1 to ban and 0 to lift, as chosen from the stop-mic label.
         */
        void stopMc(int seatId, int isBanMic);

        /**
         * isBanned is 1 to ban and 0 to lift, as chosen from the mute label.
         */
        void stopSaid(String userId, int isBanned);

        /**
         * isLock carries the seat's current lock value from the mic status list, or 0 when the
         * seat was not found.
         */
        void locationOperator(int seatId, String userId, int isLock);

        void roomleavelSeat(int seatId, String userId);

        void sendGift(RoomUserInfo dataBean);

        /**
         * Called with seats -1 from the down-mic button when the member is not seated.
         */
        void upMc(int seats, String userId);

        void aTa(String userId, String nickName);

        void lookUser(String uid);

        //去聊天页面
        void showChatMsg(int aid);

        //聊天互动
        void interact(String uid);
    }
}
