/*
 * Shows another user's (or the viewer's own) profile page. doInitViews resolves the target user id
 * from a deep-link URI or an Intent extra and builds a two-page pager: a profile fragment and a
 * dynamic-feed fragment. The presenter then fetches a StrangerBean and hands it back through
 * successPersionStranger, which fills the header, banner, badges, play status and bottom
 * follow/chat bar. The fetched bean is kept in mStrangerBean, which later click handlers and
 * presenter callbacks read, so those actions assume data has arrived. currentPos is the selected
 * page index, shared by the pager listener, the icon tab bar and the refresh/load-more handlers.
 */
package com.ralrorex.dingding.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.custom_view.MyBanner;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.fragment.DynamicMineFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.mine.fragment.PersionFragment;
import com.ralrorex.dingding.module.mine.fragment.ServerFragment;
import com.ralrorex.dingding.module.mine.presenter.UserInfoNewPresenter;
import com.ralrorex.dingding.module.mine.view.IViewUserInfoNew;
import com.ralrorex.dingding.module.room.TabEntity;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.network.bean.PicBrowseResource;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.tools.GameInManager;
import com.ralrorex.dingding.tools.RoomInManager;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.GlideImageLoader;
import com.ralrorex.dingding.view.popup.AppointmentPopup;
import com.ralrorex.dingding.view.popup.PicBrowsePopup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.listener.OnBannerListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter callbacks arrive through IViewUserInfoNew, and banner taps arrive through
 * OnBannerListener, with this activity registered as the banner's listener once data is loaded.
 */
public class UserInfoActivity extends BaseNewActivity<UserInfoNewPresenter>
        implements IViewUserInfoNew, OnBannerListener {

    /**
     * Passed as the source tag when entering a voice room from the play-status row.
     */
    private static final String TAG = "UserInfoActivity";
    /**
     * Extra key read by doInitViews only when the Intent carries no data URI.
     */
    public static final String KEY_USER_ID = "USER_ID";

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.svg_img)
    SvgaAndImageView svgImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_edit_paint)
    ImageView ivEditPaint;
    @BindView(R.id.ll_vp)
    LinearLayout ll_vp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.level_view)
    LevelView level_view;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.iv_worth)
    ImageView iv_worth;
    @BindView(R.id.iv_charm)
    ImageView iv_charm;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.tab_layout_comm)
    CommonTabLayout tab_layout_comm;
    @BindView(R.id.ll_bottom_server)
    LinearLayout llBottomServer;

    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.tv_hide)
    TextView tvHide;

    @BindView(R.id.CollapsingToolbarLayout)
    CollapsingToolbarLayout CollapsingToolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.vv_title_margin)
    View vv_title_margin;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;

    @BindView(R.id.iv_system)
    ImageView ivSystem;

    @BindView(R.id.rl_meili)
    RelativeLayout rlMeili;
    @BindView(R.id.iv_meili)
    ImageView ivMeili;

    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;


    private RelativeLayout.LayoutParams params;
    /**
     * Cleared and refilled on every successful fetch, so repeated pull-to-refresh does not stack
     * duplicate banner images.
     */
    private List<String> mBannerUrl = new ArrayList<>();
    /**
     * Must be a numeric string by the time initTabData runs, because both fragments are created
     * with Integer.parseInt of it.
     */
    private String mUserId;
    /**
     * Logged-in user's id from shared preferences; compared with the shown user to decide the edit
     * button and whether the bottom bar appears.
     */
    private String mSelfUserId;
    private PersionFragment mPersionFragment;
    private DynamicMineFragment mDynamicFragment;
    private ServerFragment mServerFragment;
    /**
     * Set from each fetched bean; OnBannerClick indexes into it, so a banner tap before the first
     * fetch has no list to read.
     */
    private List<StrangerBean.BackgroundListBean> mBackgroundList;
    private int mDynamicType = 0;
    /**
     * Stays null until successPersionStranger runs; chat, follow and more actions dereference it.
     */
    private StrangerBean mStrangerBean;
    /**
     * Starts at 0, matching the selected styling initTabData applies to tab 0.
     */
    private int currentPos;
    ConfirmNoTitleDialog confirmDialog;
    Handler mHandler = new Handler();
    ImageViewerPopupView mBasePopupWindow;

    /**
     * Convenience launcher that passes the user id as a string extra under KEY_USER_ID.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, UserInfoActivity.class);
        starter.putExtra(KEY_USER_ID, id);
        context.startActivity(starter);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar fully transparent so the square header image draws beneath it;
        // vv_title_margin is later sized to the status bar height to push the title row clear of
        // it.
        StatusBarUtil.setTranslucentForImageView(UserInfoActivity.this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_user_info_new);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    // 初始化数据
    @Override
    public void doInitViews() {
        // Deep-link path: the data string is URL-decoded, everything after the first "parameters="
        // is parsed as JSON, and its integer userId becomes mUserId. For example, a decoded string
        // ending in parameters={"userId":123} gives "123". A missing marker, bad JSON or a
        // non-integer userId lands in the catch, which shows a toast and finishes before any view
        // setup.
        String initUri = getIntent().getDataString();
        if (!TextUtils.isEmpty(initUri)) {
            try {
                initUri = URLDecoder.decode(initUri, "UTF-8");
                String parameters = initUri.split("parameters=")[1];
                mUserId = String.valueOf(new JSONObject(parameters).getInt("userId"));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("参数有误");
                finish();
                return;
            }
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            mUserId = getIntent().getExtras().getString(KEY_USER_ID);
        }

        mActivity = this;
        mSelfUserId = SharedPreferenceUtil.getString("user_id");

        // Runs only after mUserId is known, because the fragments are constructed with its numeric
        // value.
        initTabData();

        // Forces the top header to a square whose side is the screen width, e.g. 1080 px by 1080
        // px.
        params = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mActivity);
        params.height = params.width;
        rlTop.setLayoutParams(params);



        // Spacer view sized to exactly the status bar height across the full width.
        ViewGroup.LayoutParams p = vv_title_margin.getLayoutParams();
        p.height = ScreenUtils.getStatusHeight(mActivity);
        p.width = ScreenUtils.getScreenWidth(mActivity);
        vv_title_margin.setLayoutParams(p);


        // verticalOffset is 0 when the header is fully expanded and grows negative as it
        // collapses, so height is the header still visible. Below 100dp visible, tvHide is shown
        // and its height grows as the header disappears: x = (55dp + status bar) × (1 − height /
        // 100dp). For example, if 100dp is 300 px and 55dp plus the status bar is 240 px, 150 px
        // visible gives 240 − 120 = 120 px, and 0 px visible gives the full 240 px.
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    int height = CollapsingToolbarLayout.getHeight() - verticalOffset * -1;
                    if (verticalOffset < 0 && height < PXUtil.dip2px(100)) {
                        tvHide.setVisibility(View.VISIBLE);
                        int x = PXUtil.dip2px(55) + ScreenUtils.getStatusHeight(mActivity);
                        x = x - (int) ((x * height * 1.0) / (PXUtil.dip2px(100)));
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvHide.getLayoutParams();
                        params1.width = ScreenUtils.getScreenWidth(mActivity);
                        params1.height = x;
                        tvHide.setLayoutParams(params1);
                    } else {
                        tvHide.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Auto-play stays off until successPersionStranger supplies images and restarts it.
        if (banner != null) {
            banner.stopAutoPlay();
        }

        // Load-more starts disabled and is switched on only while the feed tab is selected, by the
        // page listener below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // finishRefresh(300) closes the header after 300 ms whether or not the request has
        // returned. The stranger data is always re-fetched; when the current tab's title contains
        // the feed literal, the feed fragment is also reset to page 1. Any voice playback in the
        // profile fragment and the play-status animation are stopped.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            try {
                mRefreshLayout.finishRefresh(300);
                getPresenter().getStranger();
                String tabTitle = tab.getTitleView(currentPos).getText().toString();
                if (tabTitle.contains("动态")) {
                    mRefreshLayout.setNoMoreData(false);
                    if (mDynamicFragment != null) {
                        mDynamicFragment.pageNum = 1;
                        mDynamicFragment.getPresenter().getData(1);
                    }
                }

                if (banner != null) {
                    banner.stopAutoPlay();
                }

                // mPersionFragment is created in initTabData, so only its playback state needs
                // checking here.
                if (mPersionFragment.mediaPlayer != null && mPersionFragment.isPlaying) {
                    mPersionFragment.stopPlayRecorder();
                }
                if (ivPlay.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) ivPlay.getBackground()).stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Load-more is delegated to the feed fragment only on the feed tab. On any other tab it is
        // finished and disabled again. finishLoadMore(300) then runs in both cases.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            try {
                String tabTitle = tab.getTitleView(currentPos).getText().toString();
                if (tabTitle.contains("动态") && mDynamicFragment != null) {
                    mDynamicFragment.loadMore();
                } else {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishLoadMore(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the text tab strip and the icon tab bar in step with the pager whenever
                // the page changes by swipe or programmatically.
                int position = i;
                // Nothing happens when the page is already current or the text tab strip has no
                // tabs yet.
                if (currentPos != position && tab != null && tab.getTabCount() != 0) {
                    try {
                        // The old tab drops back to 15sp normal weight and the new one becomes
                        // 17sp bold, the same bold styling initTabData gives tab 0.
                        tab.getTitleView(currentPos)
                                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                        tab.getTitleView(currentPos).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        tab.getTitleView(position)
                                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                        tab.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        // In the icon bar the titles stay hidden. The selected icon is VISIBLE and
                        // the previous one INVISIBLE, which keeps its space so the bar does not
                        // shift.
                        TextView title2 = tab_layout_comm.getTitleView(position);
                        ImageView imageView2 = tab_layout_comm.getIconView(position);
                        title2.setVisibility(View.GONE);
                        imageView2.setVisibility(View.VISIBLE);


                        TextView title3 = tab_layout_comm.getTitleView(currentPos);
                        ImageView imageView3 = tab_layout_comm.getIconView(currentPos);
                        title3.setVisibility(View.GONE);
                        imageView3.setVisibility(View.INVISIBLE);
                        tab_layout_comm.setCurrentTab(position);

                        // currentPos is updated only after the old tab was restyled, because that
                        // step reads the previous index from it.
                        currentPos = position;

                        {
                            // Re-evaluates load-more for the newly selected tab by the same title
                            // test used in the refresh handlers.
                            String tabTitle = tab.getTitleView(currentPos).getText().toString();
                            if (tabTitle.contains("动态")) {
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        tab_layout_comm.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping the icon bar drives the text tab strip, which switches the ViewPager.
                // currentPos is assigned after that call, so if the pager reports the page change
                // synchronously the page listener still sees the old index and performs the
                // restyling.
                try {
                    if (currentPos != position) {
                        tab.setCurrentTab(position, true);
                        currentPos = position;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * One handler for the bound views. Most branches pass through StringUtils.isNotFastClick to
     * drop rapid repeat taps; the avatar branch has no such guard.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_edit_paint, R.id.ll_bottom_left,
            R.id.tv_bottom_right, R.id.rl_meili, R.id.ll_play,
            R.id.iv_head_portrait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_meili:
                if (StringUtils.isNotFastClick()) {
                    CharmActivity.start(mActivity, mUserId);
                }
                break;
            case R.id.iv_back:                  // 返回
                if (StringUtils.isNotFastClick()) {
                    onBackPressed();
                }
                break;
            case R.id.iv_head_portrait: // 头像
                // Opens a single-image viewer on the full avatar URL, only once data with a
                // non-empty icon URL has loaded.
                if (mStrangerBean != null && !TextUtils.isEmpty(mStrangerBean.getIconUrl())) {
                    List<PicBrowseResource> pics = new ArrayList<>();
                    PicBrowseResource picBrowseResource = new PicBrowseResource(200, 200, mStrangerBean.getIconUrl());
                    pics.add(picBrowseResource);
                    PicBrowsePopup picBrowsePopup = new PicBrowsePopup(mActivity, pics, 0);
                    picBrowsePopup.showPopupWindow();
                }
                break;
            case R.id.iv_edit_paint:
                if (StringUtils.isNotFastClick()) {
                    UserEditActivity.start(mActivity);
                }
                break;
            case R.id.ll_often_game:
                if (StringUtils.isNotFastClick()) {
                    WarRecordActivity.start(mActivity, mUserId);
                }
                break;
            case R.id.ll_bottom_left:     // 聊天

                if (StringUtils.isNotFastClick()) {
                    // Builds a chat entry from the loaded bean; sort is 1 when isFriend is 1 and 3
                    // otherwise.
                    MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                    chatListBean.setSort(mStrangerBean.getIsFriend() == 1 ? 1 : 3);
                    chatListBean.setAlias(mStrangerBean.getNickName());
                    chatListBean.setTargetId(mStrangerBean.getUserId());
                    chatListBean.setThumbIconURL(mStrangerBean.getThumbIconUrl());
                    chatListBean.setSex(mStrangerBean.getSex());
                    ChatActivity.start(getActivity_(), chatListBean);
                }
                break;
            case R.id.tv_bottom_right:    // 关注/取关
                if (StringUtils.isNotFastClick()) {
                    // With isFollow 0 the presenter's makeFriend is called directly, and
                    // makeFriendSuccess later flips the flag and the label. Otherwise a
                    // confirmation dialog is shown, and only its ok callback calls deleteFriend.
                    if (mStrangerBean.getIsFollow() == 0) {
                        // 关注
                        showProgress();
                        getPresenter().makeFriend();
                    } else {
                        // 弹窗，取关
                        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);

                        dialog.show(R.id.dialog_auth, "确认取消关注吗?",
                                null, null, null);

                        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int id, Object data) {
                                showProgress();
                                getPresenter().deleteFriend();
                            }

                            @Override
                            public void cancel(int id, Object data) {

                            }
                        });
                    }
                }
                break;
            case R.id.ll_play:
                if (StringUtils.isNotFastClick()) {
                    if (mStrangerBean != null && mStrangerBean.getPlayStatus() != null) {
                        // A non-zero roomId together with gameCode "0" means a voice room. Every
                        // other case, including roomId 0 with gameCode "0", goes to the game
                        // manager with the gameCode and the roomId as a string. If no play status
                        // is loaded, the row is simply hidden.
                        if (mStrangerBean.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(mStrangerBean.getPlayStatus().gameCode) && mStrangerBean.getPlayStatus().gameCode.equals("0")) {
                            // 语音房
                            RoomInManager.getInstance(getActivity_()).attemptEnterRoom(TAG, mStrangerBean.getPlayStatus().roomId,null);

                        } else {
                            // 游戏
                            GameInManager.getInstance(this).attemptInGameRoom(mStrangerBean.getPlayStatus().gameCode, "" + mStrangerBean.getPlayStatus().roomId);
                        }
                    } else {
                        llPlay.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.rl_gift:
                if (StringUtils.isNotFastClick()) {
                    GiftWallActivity.start(mActivity, Integer.parseInt(mUserId));
                }
                break;
            case R.id.iv_more:      //拉黑/举报
                if (StringUtils.isNotFastClick()) {
                    // Copies the fields the settings screen needs; the shown name is the remark
                    // when one is set, otherwise the nickname.
                    PersonCenterBean bean = new PersonCenterBean();
                    bean.setUserId(mStrangerBean.getUserId());
                    bean.setThumbIconUrl(mStrangerBean.getThumbIconUrl());
                    bean.setNickName(TextUtils.isEmpty(mStrangerBean.getRemark()) ? mStrangerBean.getNickName() : mStrangerBean.getRemark());
                    bean.setSex(mStrangerBean.getSex());
                    bean.setLevel(mStrangerBean.getLevel());
                    bean.setVip(mStrangerBean.getVip());
                    UserInfoSetActivity.start(mActivity, bean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds nothing beyond the superclass; the animation handling is split between onStop and
     * onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Paired with onResume: the banner, the avatar-frame animation and the play-status frame
     * animation are halted while the screen is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (banner != null) {
                banner.stopAutoPlay();
            }

            if (svgImg != null) {
                svgImg.stopAnimation();
            }

            // The background is an AnimationDrawable only after play_animationVoice has run for a
            // bean with play status.
            if (ivPlay != null && ivPlay.getBackground() != null && ivPlay.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) ivPlay.getBackground()).stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts what onStop halted. On first launch the banner has no images yet, and
     * successPersionStranger starts it again after loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            if (svgImg != null) {
                svgImg.startAnimation();
            }

            if (banner != null) {
                banner.startAutoPlay();
            }

            if (ivPlay != null && ivPlay.getBackground() != null && ivPlay.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) ivPlay.getBackground()).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the bean as a friend and refreshes the bottom bar. The chat screen opens only when the
     * reported id equals the chat button's id, and that entry always uses sort 1.
     */
    @Override
    public void addFriendSuccess(int i) {
        hideProgress();
        try {

            mStrangerBean.setIsFriend(1);
            updateBottom();
            if (i == R.id.ll_bottom_left) {
                //关注成功跳转聊天
                MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                chatListBean.setSort(1);
                chatListBean.setAlias(mStrangerBean.getNickName());
                chatListBean.setTargetId(mStrangerBean.getUserId());
                chatListBean.setThumbIconURL(mStrangerBean.getThumbIconUrl());
                chatListBean.setSex(mStrangerBean.getSex());
                ChatActivity.start(getActivity_(), chatListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Changes only the flag and the button text; the bar's visibility is decided in updateBottom.
     */
    @Override
    public void makeFriendSuccess() {
        if (mStrangerBean != null) {
            mStrangerBean.setIsFollow(1);
            tvBottomRight.setText("已关注");
        }
    }

    /**
     * Mirror of makeFriendSuccess, restoring isFollow 0 and the follow label.
     */
    @Override
    public void deleteFriendSuccess() {
        if (mStrangerBean != null) {
            mStrangerBean.setIsFollow(0);
            tvBottomRight.setText("关注");
        }
    }

    // 初始化TAB
    private void initTabData() {

        // Index 0 is the profile page and index 1 the feed page, in the same order as the
        // fragments list below. Both icon entries share the same two drawables.
        String[] mainTitles2 = new String[]{getString(R.string.user_info_data2), getString(R.string.post)};

        ArrayList<CustomTabEntity> mTabEntities2 = new ArrayList<>();
        for (int i = 0; i < mainTitles2.length; i++) {
            mTabEntities2.add(new TabEntity(mainTitles2[i], R.drawable.shape_purple_gradient_bg_r_25,
                    R.drawable.icon_party_n));
        }
        mPersionFragment = PersionFragment.newInstance(Integer.parseInt(mUserId));

        mDynamicFragment = DynamicMineFragment.newInstance(0, Integer.parseInt(mUserId));
        ArrayList<Fragment> mFragments2 = new ArrayList<>();
        mFragments2.add(mPersionFragment);
        mFragments2.add(mDynamicFragment);
        tab.setViewPager(vp, mainTitles2, this, mFragments2);
        // The offscreen limit equals the page count, so neither fragment is destroyed while
        // switching tabs.
        vp.setOffscreenPageLimit(mainTitles2.length);

        tab_layout_comm.setTabData(mTabEntities2);
        // Initial selection styling for tab 0, the same treatment onPageSelected gives a newly
        // selected tab.
        TextView title2 = tab_layout_comm.getTitleView(0);
        TextView title = tab.getTitleView(0);
        ImageView imageView2 = tab_layout_comm.getIconView(0);
        title2.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.text_size_17sp));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//选中加粗

    }

    /**
     * Called only after mStrangerBean is set, and it needs mSelfUserId, since it calls equals on
     * that value.
     */
    private void updateBottom() {
        // 是自己或系统身份
        if (mSelfUserId.equals(mUserId) || mStrangerBean.getRole() == 3) {
            // The bar is hidden when viewing yourself or a role-3 (system) account. Otherwise it
            // shows, with the right button reading the follow or followed label from isFollow.
            llBottomServer.setVisibility(View.GONE);
        } else {
            llBottomServer.setVisibility(View.VISIBLE);
            tvBottomRight.setText(mStrangerBean.getIsFollow() == 0 ? "关注" : "已关注");
        }
    }

    /**
     * Builds the viewer list the same way the banner was built, from the backgrounds or else the
     * single icon, so the tapped banner position points at the same image. The viewer uses the
     * URLs unchanged even where the banner used emulator-rewritten ones.
     */
    @Override
    public void OnBannerClick(int position) {
        List<PicBrowseResource> pics2 = new ArrayList<>();

        if (mBackgroundList.size() > 0) {
            for (int i = 0; i < mBackgroundList.size(); i++) {
                pics2.add(new PicBrowseResource(300, 300,mBackgroundList.get(i ).getBackgroundUrl()));
            }
        } else {
            pics2.add(new PicBrowseResource(300, 300,mStrangerBean.getIconUrl()));
        }
        PicBrowsePopup picBrowsePopup = new PicBrowsePopup(mActivity, pics2, position);
        picBrowsePopup.showPopupWindow();
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new UserInfoNewPresenter(this, this));
    }

    /**
     * Main data callback; it shows the content area and fills every header element. Any exception
     * stops the remaining steps and is only printed, which can leave the header partly filled.
     */
    @Override
    public void successPersionStranger(StrangerBean strangerBean) {
        try {
            rlContent.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            mStrangerBean = strangerBean;
            // The profile fragment receives the bean before any header work, so it is updated even
            // if a later step throws.
            mPersionFragment.setPersionInfo(mStrangerBean);
            //  nickname
            String nickname = strangerBean.getNickName();
            // With a remark the name reads remark(nickname), e.g. remark "Ann" and nickname "A1"
            // give "Ann(A1)"; with an empty remark it is just the nickname.
            String name_mark = strangerBean.getRemark();
            name_mark = !TextUtils.isEmpty(name_mark) ? name_mark + "(" + nickname + ")" : nickname;
            tvName.setText(name_mark);
            if (strangerBean.getVip() > 0) {
                StringUtil.setNickNameStyle(tvName, strangerBean.getVip());
            }
            // IconFrame
            String frameImgUrl = strangerBean.getIconFrame();
            // The animated avatar frame is shown only on real devices with a frame URL; otherwise
            // the view is INVISIBLE, keeping its layout space.
            if (!TextUtils.isEmpty(frameImgUrl) && !DeviceUtil.isEmulator()) {
                svgImg.setViewData(frameImgUrl);
                svgImg.setVisibility(View.VISIBLE);
            } else {
                svgImg.setVisibility(View.INVISIBLE);
            }
            // iconUrl
            ImageLoad.loadImageCircle(getActivity_(), strangerBean.getThumbIconUrl(), ivHeadPortrait);
            // 等级
            level_view.setLevelView(strangerBean.getLevel());

            // 财富等级
            if (strangerBean.getWealthLevel() == 0) {
                // Wealth level 0 shows the level-1 badge desaturated to grey. Higher levels load
                // the drawable named "level_dj_" plus the level, e.g. "level_dj_4", and clear any
                // earlier grey filter left from a previous fetch.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                iv_worth.setColorFilter(grayColorFilter);
                ImageLoad.loadImage(this, GetResourcesUtils.getDrawableId(this, "level_dj_1"), iv_worth);
            } else {
                iv_worth.setColorFilter(null);//取消设置的颜色过滤
                ImageLoad.loadImage(this, GetResourcesUtils.getDrawableId(this, "level_dj_" + strangerBean.getWealthLevel()), iv_worth);
            }

            // Same scheme for the charm badge, using the "level_ml_" drawable names.
            if (strangerBean.getCharmLevel() == 0) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                iv_charm.setColorFilter(grayColorFilter);
                ImageLoad.loadImage(this, GetResourcesUtils.getDrawableId(this, "level_ml_1"), iv_charm);
            } else {
                iv_charm.setColorFilter(null);
                ImageLoad.loadImage(this, GetResourcesUtils.getDrawableId(this, "level_ml_" + strangerBean.getCharmLevel()), iv_charm);
            }
            //魅力
            tvCharm.setText(strangerBean.getCharm() + "");
            // vip
            if (strangerBean.getVip() > 0) {
                // The VIP badge drawable is looked up by name, e.g. VIP 2 resolves "vip_leavel_2".
                vip.setVisibility(View.VISIBLE);
                int vipId = GetResourcesUtils.getDrawableId(this, "vip_leavel_" + strangerBean.getVip());
                vip.setImageResource(vipId);
            } else {
                vip.setVisibility(View.GONE);
            }

            mBackgroundList = strangerBean.getBackgroundList();

            // Uses all background images, or falls back to the avatar URL when there are none. On
            // an emulator each URL first passes through ChangeUrlWithRule with "200".
            if (banner != null) {
                if (mBackgroundList.size() > 0) {
                    mBannerUrl.clear();
                    for (int i = 0; i < mBackgroundList.size(); i++) {
                        String backgroundUrl = mBackgroundList.get(i).getBackgroundUrl();
                        if (DeviceUtil.isEmulator()) {
                            backgroundUrl = ChangeImgUrlRule.ChangeUrlWithRule(backgroundUrl, "200");
                        }
                        mBannerUrl.add(backgroundUrl);
                    }
                } else {
                    mBannerUrl.clear();
                    String backgroundUrl = strangerBean.getIconUrl();
                    if (DeviceUtil.isEmulator()) {
                        backgroundUrl = ChangeImgUrlRule.ChangeUrlWithRule(backgroundUrl, "200");
                    }
                    mBannerUrl.add(backgroundUrl);
                }


                // Four-second slide interval, with this activity as the click listener that
                // receives the slide index.
                banner.setImages(mBannerUrl).setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(UserInfoActivity.this).setDelayTime(4000).start();
                banner.startAutoPlay();
            }

            // 系统身份：隐藏更多操作，显示系统标识
            if (strangerBean.getRole() == 3) {
                // The role-3 branch hides the more button and shows the system badge.
                ivMore.setVisibility(View.GONE);
                ivSystem.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }

            // Viewing yourself shows the edit button and hides the more button, overriding the
            // role branch above.
            if (TextUtils.equals(mSelfUserId, String.valueOf(strangerBean.getUserId()))) {
                // 是自己
                ivEditPaint.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.GONE);
            } else {
                // 不是自己
                ivEditPaint.setVisibility(View.GONE);
            }

            if (strangerBean.getPlayStatus() != null) {
                if (strangerBean.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(strangerBean.getPlayStatus().gameCode) && strangerBean.getPlayStatus().gameCode.equals("0")) {
                    // 语音房
                    llPlay.setVisibility(View.VISIBLE);
                    // Voice room: the label is the game name plus the R.string.ing suffix, and the
                    // tag holds the room id.
                    tvPlay.setText(strangerBean.getPlayStatus().gameName + getString(R.string.ing));
                    tvPlay.setTag(strangerBean.getPlayStatus().roomId);
                } else if (!TextUtils.isEmpty(strangerBean.getPlayStatus().gameCode)) {
                    // 游戏
                    llPlay.setVisibility(View.VISIBLE);
                    // Game: plain game name, with the game code as the tag. If neither branch
                    // matches, the row keeps its earlier visibility, but the animation below still
                    // starts whenever a play status exists.
                    tvPlay.setText(strangerBean.getPlayStatus().gameName);
                    tvPlay.setTag(strangerBean.getPlayStatus().gameCode);
                }
                play_animationVoice(ivPlay);
            } else {
                llPlay.setVisibility(View.GONE);
            }

            // Runs last, after mStrangerBean has been assigned, because updateBottom reads it.
            updateBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Error or empty path: swaps the content area for the empty view and reloads the back arrow
     * from a dark drawable.
     */
    @Override
    public void showDefaultEmpty() {
        rlContent.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(mActivity, R.drawable.default_empty_data, ivEmptyIcon);
        ImageLoad.loadImage(mActivity, R.drawable.back_black_ic, ivBack);
        tvEmptyText.setText(getString(R.string.user_info_withdraw));
    }


    /**
     * 标记为好友并刷新底部栏
     */
    public void updataFriendUI() {
        // Same effect as the first part of addFriendSuccess, without the chat jump; it requires
        // mStrangerBean to be loaded.
        mStrangerBean.setIsFriend(1);
        updateBottom();
    }

    /**
     * 跳转到与该用户的聊天
     */
    public void jumpToChat() {
        // Always opens chat with sort 1, the value used for friends in the chat button branch.
        MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
        chatListBean.setSort(1);
        chatListBean.setAlias(mStrangerBean.getNickName());
        chatListBean.setTargetId(mStrangerBean.getUserId());
        chatListBean.setThumbIconURL(mStrangerBean.getThumbIconUrl());
        chatListBean.setSex(mStrangerBean.getSex());
        ChatActivity.start(getActivity_(), chatListBean);
    }

    /**
     * 更新动态tab标题中的数量
     */
    public void setDynamicNums(int num) {
        // The count goes on tab index 1, or index 2 when the strip has three tabs. With the two
        // tabs initTabData creates, 5 posts makes tab 1 read the post title followed by " (5)".
        int index = 1;
        String title = getString(R.string.post);
        if (tab.getTabCount() == 3) {
            index = 2;
        }
        tab.getTitleView(index).setText(title + " (" + num + ")");
    }

    /**
     * 显示没通过验证提示
     */
    private void showAuthDialog(String tip) {
        // Only the ok button acts, opening the verification screen; cancel just closes the dialog.
        ConfirmWithIconDialog confirmDialog = new ConfirmWithIconDialog(getActivity_());
        confirmDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int id, Object data) {
                AuthActivity.start(mActivity);
            }

            @Override
            public void cancel(int id, Object data) {

            }
        });
        confirmDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, getString(R.string.auth_before_info),
                null, getString(R.string.dialog_verify), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Finishes directly instead of calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void doRegisterSubViews() {

    }

    /**
     * Shows the appointment popup for this user with drag-to-dismiss turned off.
     */
    private void showAppointmentPop(int type) {
        AppointmentPopup appointmentPopup = new AppointmentPopup(this, type, mUserId);
        XPopup.Builder builder = new XPopup.Builder(this)
                .enableDrag(false);
        builder.asCustom(appointmentPopup).show();
    }


    /**
     * Builds a looping four-frame animation as the view's background.
     */
    private void play_animationVoice(View imageView) {
        ((ImageView) imageView).setImageBitmap(null);
        // The image bitmap is cleared first so only the animated background is visible.
        AnimationDrawable drawable = new AnimationDrawable();

        List<Integer> levelList = new ArrayList<>();
        levelList.add(R.drawable.msg_voice_play_1_white);
        levelList.add(R.drawable.msg_voice_play_2_white);
        levelList.add(R.drawable.msg_voice_play_3_white);
        levelList.add(R.drawable.msg_voice_play_4_white);

        for (int i = 0; i < levelList.size(); i++) {
            // Each frame is decoded and passed through getAlphaBitmap with white, then shown for
            // 250 ms, so one loop of four frames takes one second.
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), levelList.get(i));
            Bitmap bitmap1 = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor("#ffffff"));
            Drawable back = new BitmapDrawable(mActivity.getResources(), bitmap1);
            drawable.addFrame(back, 250);
            drawable.setOneShot(false);
        }
        imageView.setBackground(drawable);
        // 先停止再从头播放
        drawable.stop();
        // Stopping before starting makes the animation restart from its first frame each time data
        // is loaded.
        drawable.start();
    }
}
