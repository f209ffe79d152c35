/*
 * Shows the detail screen for one post: the author header, text with clickable mentions, an
 * optional voice clip, pictures, an optional forwarded original post, and a two-tab area listing
 * comments or forwards. Data comes either straight from the Intent extra or from
 * DynamicDetailPresenter, which calls back into the DynamicDetailContract.View methods below; each
 * callback ends spinners through smartRefreshFinish, and most post an UpdateDyMicEvent on EventBus
 * so other screens can update the same post. The two tabs share one paging state (mPageNum,
 * mAllPage), and the selected state of mTvComment or mTvForward decides which list a refresh,
 * load-more or resume reloads. One MediaPlayer and the isPlaying flag are shared by the post's
 * voice row and the root post's voice row, while stopGif, set by onPause and cleared by onResume,
 * controls GIF playback in the picture grids. Comment likes and comment deletion go straight to
 * HttpUtil, and every other action goes through the presenter.
 */
package com.ralrorex.dingding.module.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.event.UpdateDyMicEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.dynamic.contract.DynamicDetailContract;
import com.ralrorex.dingding.module.dynamic.presenter.DynamicDetailPresenter;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.voice.ReplyDetailActivity;
import com.ralrorex.dingding.module.voice.TopicDetailActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.BlockShieldWriteBean;
import com.ralrorex.dingding.network.bean.CommentListBean;
import com.ralrorex.dingding.network.bean.DynamicBean;
import com.ralrorex.dingding.network.bean.DynamicDetailBean;
import com.ralrorex.dingding.network.bean.DynamicRootPostBean;
import com.ralrorex.dingding.network.bean.ForwardListBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.PicBrowseResource;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.location.DynamicPublishBundle;
import com.ralrorex.dingding.utils.JsonMapUtils;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.PicBrowsePopup;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.StringUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 动态详情
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDetailContract.View {
    /**
     * The one Intent extra key written by both start overloads and read back by initData and the
     * ll_root click; its value is either a DynamicBean or a DynamicRootPostBean, and instanceof
     * checks choose the path.
     */
    private static final String KEY_DYNAMIC = "DYNAMIC";
    private static final String TAG = "DynamicDetailActivity";
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.iv_user_portrait)
    ImageView mIvUserPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.level_view)
    LevelView level_view;
    @BindView(R.id.iv_worth)
    ImageView iv_worth;
    @BindView(R.id.iv_charm)
    ImageView iv_charm;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;
    @BindView(R.id.tv_content_text)
    TextView mTvContentText;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    /**
     * Voice row for the post's own clip; shown only when its resource list holds at least one .amr
     * url.
     */
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.rv_pic_video)
    RecyclerView mRvPicVideo;
    /**
     * Used instead of the grid when the post has exactly one picture or video; sized by the
     * half-screen rule in dynamicDetailSuccess.
     */
    @BindView(R.id.iv_one)
    ImageView iv_one;
    /**
     * Box that shows the forwarded original post, or a notice when that original is gone; tapping
     * it opens the original in another instance of this screen.
     */
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Activity card for the root post, filled by setActiveDataRoot when the root's first resource
     * has type 3.
     */
    @BindView(R.id.ll_active_root)
    LinearLayout llActiveRoot;
    /**
     * Activity card for this post, filled by setActiveData when its first resource has type 3.
     */
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.ll_item_1)
    LinearLayout llItem1;
    /**
     * Always hidden in dynamicDetailSuccess; nothing here ever shows it.
     */
    @BindView(R.id.iv_icon_frame)
    SvgaAndImageView iv_icon_frame;

    @BindView(R.id.iv_forward)
    ImageView mIvForward;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.tv_root_content)
    TextView mTvRootContent;
    @BindView(R.id.ll_root_voice)
    LinearLayout mLlRootVoice;
    @BindView(R.id.rv_root_pic_video)
    RecyclerView mRvRootPicVideo;
    @BindView(R.id.iv_root_voice_ripple)
    ImageView mIvRootVoiceRipple;
    @BindView(R.id.tv_root_voice_time)
    TextView mTvRootVoiceTime;
    /**
     * Single-picture view for the root post, laid out by the same rule as iv_one.
     */
    @BindView(R.id.iv_one_root)
    ImageView iv_one_root;

    @BindView(R.id.tv_forward_number)
    TextView mTvForwardNumber;
    @BindView(R.id.tv_forward)
    TextView mTvForward;
    @BindView(R.id.tv_comment_number)
    TextView mTvCommentNumber;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.rv_forward)
    RecyclerView mRvForward;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.iv_voice_ripple)
    ImageView mIvVoiceRipple;
    /**
     * Input bar at the bottom; dynamicDetailFail hides it together with the list area.
     */
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    /**
     * Its tag carries the reply target as "commentId,userId" when replying to a comment, and null
     * for a top-level comment on the post.
     */
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_like)
    TextView mTvLike;

    @BindView(R.id.tv_active_title)
    TextView tvActiveTitle;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.iv_active_icon)
    ImageView ivActiveIcon;
    @BindView(R.id.tv_active_title_root)
    TextView tvActiveTitleRoot;
    @BindView(R.id.tv_active_content_root)
    TextView tvActiveContentRoot;
    @BindView(R.id.iv_active_icon_root)
    ImageView ivActiveIconRoot;

    /**
     * Empty-state panel; dynamicDetailFail shows it in place of the refresh layout and picks its
     * icon and text.
     */
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.ib_play)
    ImageButton mIbPlay;

    public static final int DYNAMICDETAL_REQUEST_CODE=100;

    /**
     * Created in initPresenter and set to null in onDestroyActivity; handlers check for null
     * before sending requests, so a tap after teardown sends nothing.
     */
    private DynamicDetailPresenter mPresenter;
    /**
     * Grid adapter for the post's own pictures, rebuilt on every detail load; onPause and onResume
     * only notify it while its RecyclerView is visible, which only happens after it was created.
     */
    private PicVideoAdapter mPicVideoAdapter;
    /**
     * Grid adapter for the root post's pictures, created with type 2 so its cells are narrower;
     * notified under the same visibility rule as mPicVideoAdapter.
     */
    private PicVideoAdapter mPicVideoAdapter2;
    /**
     * One player shared by both voice rows; a new instance is made for each playback and released
     * on toggle, onPause and onStop.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set to the last .amr entry found in the post's resource list when playback starts.
     */
    private DynamicDetailBean.ResourceBean mResourceVoice;
    /**
     * Set to the last .amr entry found in the root post's resource list when playback starts.
     */
    private DynamicDetailBean.RootPostBean.ResourceBean mResourceVoiceRoot;
    /**
     * Frame animation built by play_animationVoice for the clip that is playing; replaced on each
     * playback.
     */
    private AnimationDrawable animVoice;
    /**
     * Becomes true right after prepareAsync, before audio actually starts, so the prepared
     * listener only starts playback if nothing cleared it meanwhile; cleared on completion, on a
     * second tap, in onPause and in onStop.
     */
    boolean isPlaying;
    /**
     * Non-.amr resources of the post, rebuilt on each detail load; one entry selects the
     * single-image view and two or more select the grid.
     */
    private List<DynamicDetailBean.ResourceBean> resourcePicVideo;
    /**
     * Non-.amr resources of the root post, rebuilt on each detail load before being copied into
     * resourcePicVideoBeans.
     */
    private List<DynamicDetailBean.RootPostBean.ResourceBean> resourcePicVideoRoot;
    /**
     * Root-post resources copied into DynamicDetailBean.ResourceBean form; the same list instance
     * is handed to mPicVideoAdapter2, so it is cleared and refilled rather than replaced.
     */
    private List<DynamicDetailBean.ResourceBean> resourcePicVideoBeans = new ArrayList<>();
    /**
     * Backing list read directly by CommentAdapter; replaced on page 1, appended on later pages,
     * and changed in place by comment likes and deletion.
     */
    private List<CommentListBean.DataBean.ListBean> mCommentListBean;
    private CommentAdapter mCommentAdapter;
    /**
     * Backing list read directly by ForwardAdapter, with the same replace-on-page-1,
     * append-otherwise rule.
     */
    private List<ForwardListBean.DataBean.ListBean> mForwardListBean;
    private ForwardAdapter mForwardAdapter;
    /**
     * Last detail shown; null until the first successful load, which is why click handlers check
     * it before use.
     */
    private DynamicDetailBean mDynamicDetailBean;
    private String mToken;
    private String mUserId;
    /**
     * Post id taken from the Intent extra; every list, detail, delete and comment request uses it.
     */
    private String mDynamicId;
    /**
     * Author id, first from the Intent and then overwritten by each detail load; compared with
     * mUserId to choose the owner menu, and used as the default comment target.
     */
    private String mDynamicUserId;
    /**
     * One-based page shared by both tabs; reset to 1 on tab switch, refresh, resume and successful
     * comment, incremented by load-more and decremented again when a list request fails.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Total pages from the last list response of either tab; load-more stops when it is not above
     * mPageNum, e.g. pages 3 at page 3 sends nothing, and before any response it is 0, which also
     * blocks load-more.
     */
    private int mAllPage;
    // 页面不可见时停止多图中的gif
    boolean stopGif = false;

    /**
     * 启动动态详情
     *
     * @param activity
     * @param bean     动态
     */
    public static void start(Activity activity, DynamicBean bean) {
        // The bean travels as the KEY_DYNAMIC extra; initData then decides from its nickname
        // whether to render it at once or fetch it.
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(KEY_DYNAMIC, bean);
        activity.startActivity(intent);
    }

    /**
     * Opens an original (root) post; this path always fetches full details from the server, and
     * the ll_root click uses it to open the root of the post shown here.
     */
    public static void start(Activity activity, DynamicRootPostBean bean) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(KEY_DYNAMIC, bean);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // Paints the status bar with the page's background color, then light mode so its icons are
        // drawn dark on that background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this view and reports results through the Contract.View callbacks
        // implemented below.
        mPresenter = new DynamicDetailPresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        if (null != getIntent() && getIntent().getExtras() != null) {
            if (getIntent().getExtras().get(KEY_DYNAMIC) instanceof DynamicBean) {
                DynamicBean dynamic = (DynamicBean) getIntent().getExtras().get(KEY_DYNAMIC);
                mDynamicId = dynamic.getId() + "";
                mDynamicUserId = dynamic.getUserId() + "";
                // A DynamicBean without a nickname is treated as incomplete and fetched; with one,
                // it is turned into JSON and parsed back as DynamicDetailBean so the list item's
                // fields render at once without a request.
                if (TextUtils.isEmpty(dynamic.getNickName())) {
                    mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
                }else{
                    dynamicDetailSuccess((DynamicDetailBean) JsonUtil.getBean(JsonUtil.getJson(dynamic), DynamicDetailBean.class));
                }
            } else if (getIntent().getExtras().get(KEY_DYNAMIC) instanceof DynamicRootPostBean) {
                // A root-post bean is only used for its ids; the detail request supplies
                // everything shown.
                DynamicRootPostBean getRootPost=(DynamicRootPostBean)getIntent().getExtras().get(KEY_DYNAMIC);
                mDynamicId = getRootPost.getId() + "";
                mDynamicUserId = getRootPost.getUserId() + "";
                mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
            }else{
                // Any other extra type closes the screen with a no-data toast, and the return
                // skips all view setup.
                ToastUtil.show(getString(R.string.no_date));
                finish();
                return;
            }
        }

        tvTitle.setText("动态详情");
        iv_comment_right.setVisibility(View.VISIBLE);
        ImageLoad.loadImage(this, R.mipmap.ic_room_more, iv_comment_right);
        //评论
        mTvComment.setSelected(true);
        // The comment tab starts selected with 15sp text on label and count, while the forward tab
        // gets 13sp and its list is hidden; the tab handlers in onClick repeat this same toggle,
        // and isSelected() on these labels is what later decides which list loads.
        mTvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        mTvCommentNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        mTvCommentNumber.setSelected(true);
        mRvComment.setVisibility(View.VISIBLE);
        //转发
        mTvForward.setSelected(false);
        mTvForward.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
        mTvForwardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
        mTvForwardNumber.setSelected(false);
        mRvForward.setVisibility(View.GONE);

        // Page 1 of comments; onResume, which runs right after creation, requests page 1 of the
        // selected tab again.
        mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        // Lets the content move down with the header while the user pulls to refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the detail and page 1 of whichever tab is selected; mPageNum
                // is reset before the list call so the success callback replaces the list instead
                // of appending.
                if (mPresenter == null) return;
                mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
                mPageNum = 1;
                if (mTvComment.isSelected()) {
                    mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                } else if (mTvForward.isSelected()) {
                    mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                }
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter == null) return;
                // Example: pages 2 and mPageNum 2 means no next page, so the footer closes after
                // 200 ms without a request.
                if (mAllPage <= mPageNum) {
                    mRefreshLayout.finishLoadMore(200);
                    return;
                }
                // Incremented before the request; commentListFail and forwardListFail decrement it
                // again so a retry asks for the same page.
                mPageNum++;
                if (mTvComment.isSelected()) {
                    mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                } else if (mTvForward.isSelected()) {
                    mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                }
            }
        });

        //评论
        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both adapters read the activity's list fields directly and hold no data of their own.
        mCommentAdapter = new CommentAdapter();
        mRvComment.setAdapter(mCommentAdapter);
        //转发
        mRvForward.setLayoutManager(new LinearLayoutManager(mActivity));
        mForwardAdapter = new ForwardAdapter();
        mRvForward.setAdapter(mForwardAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_comment_right,
        R.id.tv_forward, R.id.tv_forward_number, R.id.tv_comment, R.id.tv_comment_number,
        R.id.iv_comment, R.id.tv_like, R.id.iv_forward,
        R.id.ll_root, R.id.tv_send, R.id.iv_user_portrait})

    public void onClick(View view) {
        // One handler for the header, tab and bottom-bar controls bound through ButterKnife; most
        // branches use isNotFastClick to drop rapid repeat taps.
        switch (view.getId()) {
            case R.id.iv_user_portrait:
                // The profile can only open once details are loaded and the author id is known.
                if (mDynamicDetailBean == null) break;
                UserInfoActivity.start(mActivity, String.valueOf(mDynamicDetailBean.getUserId()));
                break;
            case R.id.iv_back:
                //返回
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_comment_right:
                //侧边栏
                if (!StringUtils.isNotFastClick()) return;
                // The author sees delete and cancel; anyone else sees report, hide this post, hide
                // all the author's posts, and cancel.
                if (mDynamicUserId.equals(mUserId)) {
                    new XPopup.Builder(getActivity())
                        .asBottomList("",
                            new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
                            null, -1, true,
                            (position, text) -> {
                                // The result is marked OK before the request is sent;
                                // deleteDynamicSuccess then posts the removal event and finishes
                                // the screen.
                                if (position == 0&& mPresenter != null) {
                                    setResult(RESULT_OK);
                                    mPresenter.deleteDynamic(mToken, mUserId, mDynamicId);
                                }
                            }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                        .show();

                } else {
                    new XPopup.Builder(getActivity())
                        .asBottomList("",
                            new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.hide_post_all), getString(R.string.cancel)},
                            null, -1, true,
                            (position, text) -> {
                                if (mPresenter == null) {
                                    return;
                                }
                                // Positions follow the array: 0 opens ReportActivity for this post
                                // with the "REPORT_POST" type, 1 hides this post, 2 sends
                                // blockOrShield against the author, and 3 (cancel) falls to
                                // default and does nothing.
                                switch (position) {
                                    case 0:
                                        ReportActivity.start(getActivity(),mDynamicId,"REPORT_POST");
                                        break;
                                    case 1:
                                        mPresenter.hideOrBlock(mToken, mUserId, mDynamicId);
                                        break;
                                    case 2:
                                        BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                                        blockShieldWriteBean.setUserId(mUserId);
                                        blockShieldWriteBean.setToUserId(mDynamicUserId);
                                        // Rating 0 is passed as is to the block request.
                                        blockShieldWriteBean.setRating(0);
                                        mPresenter.blockOrShield(mToken,blockShieldWriteBean);
                                        break;
                                    default:
                                }

                            }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                        .show();
                }
                break;
            case R.id.iv_forward:
                // Forwarding builds a DynamicPublishBundle for the publish screen that carries the
                // forward chain, mentions, topic and content of this post.
                if(StringUtils.isNotFastClick() && mDynamicDetailBean != null){
                    //解析成JavaBean
                    DynamicPublishBundle.ForwardMapBean dynamicPublishBean = new DynamicPublishBundle.ForwardMapBean();
                    // The forward map is JSON of nickname to user id for the chain so far; when
                    // this post is itself a forward, the root author's nickname and id are added
                    // to it.
                    if(mDynamicDetailBean.getForwardMap()!=null){
                        Map<String,Object> getForwardMap = JsonMapUtils.getMap(mDynamicDetailBean.getForwardMap());
                        if(mDynamicDetailBean.getRootPost()!=null){
                            String getNickName=mDynamicDetailBean.getRootPost().getNickName();
                            int getRootUserId=mDynamicDetailBean.getRootPost().getUserId();
                            int getRootId=mDynamicDetailBean.getRootPost().getId();
                            getForwardMap.put(getNickName,getRootUserId);
                        }
                        dynamicPublishBean.setForwardMap(getForwardMap);
                    }
                    // Falls back to an empty map when the post has no forward map, so the author
                    // can still be added below.
                    Map<String,Object> newForwardMap = new HashMap<>();
                    if(dynamicPublishBean.getForwardMap()==null){
                        newForwardMap = new HashMap<>();
                    }else{
                        newForwardMap = dynamicPublishBean.getForwardMap();
                    }
                    // containsValue checks user ids, so an author already in the chain is not
                    // added a second time under another nickname.
                    if(!newForwardMap.containsValue(mDynamicDetailBean.getUserId())){
                        newForwardMap.put(mDynamicDetailBean.getNickName(),mDynamicDetailBean.getUserId());
                    }
                    dynamicPublishBean.setForwardMap(newForwardMap);
                    Map<String,Object> newAtMap = new HashMap<>();
                    // The mention map is copied as is; with no mention map the bean's at map stays
                    // unset.
                    if(mDynamicDetailBean.getAtMap()!=null){
                        newAtMap = JsonMapUtils.getMap(mDynamicDetailBean.getAtMap());
                        dynamicPublishBean.setAtMap(newAtMap);
                    }
                    DynamicDetailBean.RootPostBean rootPost = mDynamicDetailBean.getRootPost();
                    DynamicPublishBundle dynamicPublish=new DynamicPublishBundle();
                    dynamicPublish.setTopicId(mDynamicDetailBean.getTopicId());
                    dynamicPublish.setTopicName(mDynamicDetailBean.getTopicName());
                    // The same ForwardMapBean is passed as both forward map and at map, since it
                    // carries both maps.
                    dynamicPublish.setForwardMap(dynamicPublishBean);
                    dynamicPublish.setAtMap(dynamicPublishBean);
                    dynamicPublish.setContent(mDynamicDetailBean.getContent());
                    // The chain keeps earlier ids, then the root id when this post forwards one,
                    // then this post's id last; e.g. list ["5"], root 7 and post 9 give
                    // ["5","7","9"].
                    List<String> forwardIdList = new ArrayList<>();
                    if (mDynamicDetailBean.getForwardIdList() != null) {
                        forwardIdList.addAll(mDynamicDetailBean.getForwardIdList());
                    }
                    if (mDynamicDetailBean.getForwardMap() != null && rootPost != null) {
                        forwardIdList.add(String.valueOf(rootPost.getId()));
                    }
                    forwardIdList.add(String.valueOf(mDynamicDetailBean.getId()));
                    dynamicPublish.setForwardIdList(forwardIdList);

                    dynamicPublish.setDynamicId(String.valueOf(mDynamicDetailBean.getId()));
                    dynamicPublish.setDynamicUserId(String.valueOf(mDynamicDetailBean.getUserId()));
                    dynamicPublish.setDynamicPublisherName(mDynamicDetailBean.getNickName());
                    // True when the post has no root, meaning it is an original post rather than a
                    // forward.
                    dynamicPublish.setRootDynamic(rootPost != null ? false : true);
                    DynamicPublishActivity.start(getActivity(), dynamicPublish);
                }
                break;
            case R.id.ll_root:
                // The root post opened comes from the Intent's DynamicBean rather than from
                // mDynamicDetailBean, so this only works when the screen was started with a
                // DynamicBean; a root id of 0 means there is no original.
                if (StringUtils.isNotFastClick() && mDynamicDetailBean != null && mDynamicDetailBean.getRootPost() != null && mDynamicDetailBean.getRootPost().getId() != 0
                    && getIntent().getExtras().get(KEY_DYNAMIC) instanceof DynamicBean) {
                    DynamicRootPostBean rootPost = ((DynamicBean) getIntent().getExtras().get(KEY_DYNAMIC)).getRootPost();
                    start(getActivity(), rootPost);
                }
                break;
            case R.id.iv_comment:
                if (null != mEtSendContent) {
                    mEtSendContent.requestFocus();
                    // A null tag makes the next send a top-level comment on the post rather than a
                    // reply.
                    mEtSendContent.setTag(null);
                    KeyboardUtil.showSoftInput(mEtSendContent);
                }
                break;
            case R.id.tv_like:
                if (StringUtils.isNotFastClick()) {
                    if (mPresenter == null || mDynamicDetailBean == null) return;
                    LikeWriteBean likeWriteBean = new LikeWriteBean();
                    likeWriteBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
                    // A post already liked (isPraise 1) sends 0 to cancel, otherwise 1 to give;
                    // type 0 marks a post like, as opposed to type 1 for comment likes in
                    // CommentAdapter.
                    likeWriteBean.setGiveOrCancel(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
                    likeWriteBean.setToUserId(mDynamicDetailBean.getUserId());
                    likeWriteBean.setUserId(mUserId);
                    likeWriteBean.setType(0);
                    // The count and button change only in likeOperatorSuccess, once the server has
                    // answered.
                    setResult(RESULT_OK);
                    mPresenter.likeOperator(mToken,likeWriteBean);
                }
                break;
            case R.id.tv_send:
            	// The keyboard is hidden first, then blank input is rejected with a toast before
            	// any request is built.
            	if (!StringUtils.isNotFastClick())return;
                KeyboardUtil.hideSoftInput(mActivity);
                String s = mEtSendContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    showToast(getString(R.string.input_comment));
                    return;
                }
                if (mPresenter == null) return;
                ReplyCommendWriteBean replyCommendWriteBean = new ReplyCommendWriteBean();
                // The tag "45,1002" splits into comment id 45 at index 0 and target user 1002 at
                // index 1; with no tag the comment targets the post's author and the result is
                // marked OK.
                if (mEtSendContent.getTag() != null) {
                    replyCommendWriteBean.setCommentId(mEtSendContent.getTag().toString().split(",")[0]);
                    replyCommendWriteBean.setToUserId(mEtSendContent.getTag().toString().split(",")[1]);
                } else {
                    replyCommendWriteBean.setToUserId(mDynamicUserId);
                    setResult(RESULT_OK);
                }
                replyCommendWriteBean.setPostId(mDynamicId);
                replyCommendWriteBean.setContent(s);
                // The sender id comes from UserCache.userId here, not from mUserId read from
                // preferences.
                replyCommendWriteBean.setUserId(String.valueOf(UserCache.userId));
                // The loading shown here is hidden either by replyCommendFail or by the detail
                // reload that replyCommendSuccess starts, since both end in smartRefreshFinish.
                showLoading();
                mPresenter.replyCommend(mToken,replyCommendWriteBean);
                break;
            case R.id.tv_forward:
            case R.id.tv_forward_number:
                if (!StringUtils.isNotFastClick()) return;
                // Switching only happens when the forward tab is not already selected; mPageNum is
                // reset so forwardListSuccess replaces the list rather than appending, while
                // mAllPage keeps the comment tab's value until the response arrives.
                if (!mTvForward.isSelected()) {
                    mTvComment.setSelected(false);
                    mTvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvCommentNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvCommentNumber.setSelected(false);
                    mRvComment.setVisibility(View.GONE);
                    mTvForward.setSelected(true);
                    mTvForward.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvForwardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvForwardNumber.setSelected(true);
                    mRvForward.setVisibility(View.VISIBLE);
                    if (mPresenter == null) return;
                    mPageNum = 1;
                    mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                }
                break;
            case R.id.tv_comment:
            case R.id.tv_comment_number:
                if (!StringUtils.isNotFastClick()) return;
                // The mirror of the forward branch: it restores the comment tab's style and
                // visibility and reloads page 1 of comments.
                if (!mTvComment.isSelected()) {
                    mTvComment.setSelected(true);
                    mTvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvCommentNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvCommentNumber.setSelected(true);
                    mRvComment.setVisibility(View.VISIBLE);
                    mTvForward.setSelected(false);
                    mTvForward.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvForwardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvForwardNumber.setSelected(false);
                    mRvForward.setVisibility(View.GONE);
                    if (mPresenter == null) return;
                    mPageNum = 1;
                    mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                }
                break;
            default:
        }
    }

    /**
     * 动态详情成功
     *
     * @param dynamicDetailBean
     */
    @Override
    public void dynamicDetailSuccess(DynamicDetailBean dynamicDetailBean) {
        try {
            this.mDynamicDetailBean = dynamicDetailBean;
            // The author id is refreshed from the server; the menu choice and the default comment
            // target use it.
            mDynamicUserId = dynamicDetailBean.getUserId() + "";
            EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
            smartRefreshFinish();

            ImageLoad.loadImageCircle(mActivity, dynamicDetailBean.getThumbIconUrl(), mIvUserPortrait);
            // A VIP level above 0 picks a drawable by name, e.g. VIP 3 loads "vip_leavel_3"; 0 or
            // below hides the badge.
            if (dynamicDetailBean.getVip() > 0) {
                ImageLoad.loadImage(mActivity, GetResourcesUtils.getDrawableId(mActivity, "vip_leavel_" + dynamicDetailBean.getVip()), iv_vip);
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            iv_icon_frame.setVisibility(View.GONE);
            // The remark, when not empty, is shown instead of the nickname, then styled by VIP
            // level.
            mTvName.setText(TextUtils.isEmpty(dynamicDetailBean.getRemark()) ? dynamicDetailBean.getNickName() : dynamicDetailBean.getRemark());
            StringUtil.setNickNameStyle(mTvName, dynamicDetailBean.getVip());
            // Sex 1 shows the male icon, and every other value shows the female icon.
            if (dynamicDetailBean.getSex() == 1) {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            level_view.setLevelView(dynamicDetailBean.getLevel());
            // Wealth level 0 shows the level-1 badge grayed out by a saturation-0 filter; a
            // non-zero level clears the filter first, because the view keeps the filter from an
            // earlier render, then loads e.g. "level_dj_5" for level 5.
            if (dynamicDetailBean.getWealthLevel() == 0) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                iv_worth.setColorFilter(filter);
                ImageLoad.loadImage(getActivity(), GetResourcesUtils.getDrawableId(getActivity(), "level_dj_1"), iv_worth);
            } else {
                iv_worth.setColorFilter(null);
                ImageLoad.loadImage(getActivity(), GetResourcesUtils.getDrawableId(getActivity(), "level_dj_" + dynamicDetailBean.getWealthLevel()), iv_worth);
            }

            // Same rule for the charm badge: level 0 shows "level_ml_1" grayed out, otherwise the
            // filter is cleared and the level's own badge loads.
            if (dynamicDetailBean.getCharmLevel() == 0) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                iv_charm.setColorFilter(filter);
                ImageLoad.loadImage(getActivity(), GetResourcesUtils.getDrawableId(getActivity(), "level_ml_1"), iv_charm);
            } else {
                iv_charm.setColorFilter(null);
                ImageLoad.loadImage(getActivity(), GetResourcesUtils.getDrawableId(getActivity(), "level_ml_" + dynamicDetailBean.getCharmLevel()), iv_charm);
            }

            mTvTime.setText(TimeUtils.formatRelative(this,dynamicDetailBean.getCreateTime()));
            mTvCommentNumber.setText(dynamicDetailBean.getCommentNum() + "");
            mTvForwardNumber.setText(dynamicDetailBean.getForwardNum() + "");
            mTvLike.setText(dynamicDetailBean.getPraiseNum() + "");
            // The like button's selected state mirrors isPraise; likeOperatorSuccess later uses
            // that state to decide whether to add or subtract.
            if (dynamicDetailBean.getIsPraise() == 1) {
                mTvLike.setSelected(true);
            } else {
                mTvLike.setSelected(false);
            }
            // 话题
            String name = mDynamicDetailBean.getTopicName();
            // An empty topic hides the label; otherwise it shows "#name" and a tap opens
            // TopicDetailActivity with the topic id and name.
            if (TextUtils.isEmpty(name)) {
                mTvTopic.setVisibility(View.GONE);
                mTvTopic.setText("");
            } else {
                mTvTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText("#" + name);
                mTvTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                            TopicDetailActivity.start(mActivity, mDynamicDetailBean.getTopicId(), name);
                    }
                });
            }
            List<DynamicDetailBean.ResourceBean> resourceList = dynamicDetailBean.getResourceList();
            resourcePicVideo = new ArrayList<>();
            // When the first resource has type 3 the list is treated as an activity card and
            // resourcePicVideo stays empty, so no pictures show; otherwise .amr urls count as
            // voice and everything else as pictures or videos.
            if (resourceList != null && resourceList.size() > 0) {
                int resourceType = resourceList.get(0).getResourceType();
                if (resourceType == 3) {
                    llActive.setVisibility(View.VISIBLE);
                    setActiveData(dynamicDetailBean);
                    mLlVoice.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < resourceList.size(); i++) {
                        if (!resourceList.get(i).getUrl().endsWith(".amr")) {
                            resourcePicVideo.add(resourceList.get(i));
                        }
                    }
                    // A full list longer than the picture list means at least one .amr entry; the
                    // row shows the duration of the last one found, e.g. 12 gives "12''".
                    if (resourceList.size() > resourcePicVideo.size()) {
                        for (int i = 0; i < resourceList.size(); i++) {
                            if (resourceList.get(i).getUrl().endsWith(".amr")) {
                                mLlVoice.setVisibility(View.VISIBLE);
                                mTvVoiceTime.setText(resourceList.get(i).getDuration() + "''");
                            }
                        }
                    } else {
                        mLlVoice.setVisibility(View.GONE);
                    }

                }
            } else {
                mLlVoice.setVisibility(View.GONE);
            }

            // Each detail load sets a fresh listener that captures this load's resourceList.
            mIvVoiceRipple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlaying is shared with the root voice row, so a tap here while any clip
                    // plays releases the player and resets this row's icon to the last frame.
                    if (isPlaying) {
                        mediaPlayer.release();
                        isPlaying = false;
                        if (null != animVoice) {
                        animVoice.stop();
                        }
                        mIvVoiceRipple.setBackground(null);
                        ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4, mIvVoiceRipple);

                    } else {
                        // The last .amr entry wins; if none is found, mResourceVoice keeps any
                        // earlier value and playback may still start from it.
                        for (int i = 0; i < resourceList.size(); i++) {
                            if (resourceList.get(i).getUrl().endsWith(".amr")) {
                                mResourceVoice = resourceList.get(i);
                            }
                        }
                        if (null != mResourceVoice) {
                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(mActivity, Uri.parse(mResourceVoice.getUrl()));
                                // Playback starts only if this is still the current player and
                                // nobody stopped it while it was preparing, so a late prepare
                                // never plays a stale clip.
                                mediaPlayer.setOnPreparedListener(mp -> {
                                    if (mp == mediaPlayer && isPlaying) {
                                        mp.start();
                                    }
                                });
                                mediaPlayer.prepareAsync();
                                // Set before audio is ready, so a second tap during preparation
                                // releases the player and the prepared listener then does nothing.
                                isPlaying = true;
                                play_animationVoice(mIvVoiceRipple);
                                // On completion the flag, animation and icon are reset so the next
                                // tap starts a new playback.
                                mediaPlayer.setOnCompletionListener(mp -> {
                                        isPlaying = false;
                                        if (null != animVoice) {
                                            animVoice.stop();
                                        }
                                        mIvVoiceRipple.setBackground(null);
                                        ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4, mIvVoiceRipple);
                                    });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            if (!TextUtils.isEmpty(mDynamicDetailBean.getContent())) {
                mTvContentText.setVisibility(View.VISIBLE);
                // Mentions in the text become tappable through the post's forward and at maps,
                // each key matched with a leading "@".
                setContentSpan(mDynamicDetailBean.getContent(), mDynamicDetailBean.getForwardMap(), mDynamicDetailBean.getAtMap(), "@", mTvContentText);
            } else {
                mTvContentText.setVisibility(View.GONE);
            }
            if(resourcePicVideo!=null&&resourcePicVideo.size()>0) {
                // One item shows in iv_one with its longer side capped at half the screen width,
                // keeping the aspect ratio; smaller images keep their own size rather than being
                // enlarged.
                if (resourcePicVideo.size() == 1) {
                    iv_one.setVisibility(View.VISIBLE);
                    mRvPicVideo.setVisibility(View.GONE);
                    iv_one.setVisibility(View.VISIBLE);
                    mRvPicVideo.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = iv_one.getLayoutParams();
                    int width = resourcePicVideo.get(0).getWidth();
                    int height = resourcePicVideo.get(0).getHeight();
                    // 单图最大边长为屏幕宽度的一半(dp)
                    int maxW = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                    int maxh = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                    // Wider image: its width is capped and its height scaled by the same rate;
                    // ignoring rounding in the dp conversions, a 1080 px screen caps at 540 px, so
                    // a 1200×800 image gets rate 0.45, width 540 and height 360.
                    if(width>height) {
                    float p = 1f;
                    if(PXUtil.px2dip(width) <=maxW){
                        p = PXUtil.px2dip(width);
                    }else{
                        p = maxW;
                    }
                    float rate = PXUtil.dip2px(p) * 1.f / resourcePicVideo.get(0).getWidth();
                    lp.height = ((int) (resourcePicVideo.get(0).getHeight() * rate));
                    lp.width = ((int) PXUtil.dip2px(p));
                }else{
                    float  pp = 1f;
                    if(PXUtil.px2dip(height) <=maxh){
                        pp = PXUtil.px2dip(height);
                    }else{
                        pp = maxh;
                    }
                    float rate1 = PXUtil.dip2px(pp) * 1.f / resourcePicVideo.get(0).getHeight();
                    lp.width = ((int) (resourcePicVideo.get(0).getWidth() * rate1));
                    lp.height = ((int) PXUtil.dip2px(pp));
                }
                    iv_one.setLayoutParams(lp);
                    // The GIF check looks at the full url but loads the thumbnail url; on an
                    // emulator GIFs load through the plain image loader instead.
                    if (resourcePicVideo.get(0).getUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                        ImageLoad.loadImagGif(mActivity, resourcePicVideo.get(0).getThumbUrl(), iv_one);
                    } else {
                        ImageLoad.loadImage(mActivity, resourcePicVideo.get(0).getThumbUrl(), iv_one);
                    }
                    // Tapping opens the picture browser at index 0 with full urls and original
                    // sizes.
                    iv_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<PicBrowseResource> picBrowseBeans = new ArrayList<>();
                            for (int i = 0; i < resourcePicVideo.size(); i++) {
                                PicBrowseResource picBrowseBean = new PicBrowseResource(resourcePicVideo.get(i).getWidth(), resourcePicVideo.get(i).getHeight(), resourcePicVideo.get(i).getUrl());
                                picBrowseBeans.add(picBrowseBean);
                            }
                            new PicBrowsePopup(mActivity, picBrowseBeans, 0).showPopupWindow();
                        }
                    });
                } else {
                    // Two or more items use a three-column grid, and a new adapter is made on each
                    // detail load.
                    mRvPicVideo.setVisibility(View.VISIBLE);
                    iv_one.setVisibility(View.GONE);
                    mPicVideoAdapter = new PicVideoAdapter(resourcePicVideo);
                    mRvPicVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    mRvPicVideo.setAdapter(mPicVideoAdapter);
                }
            }else{
                mRvPicVideo.setVisibility(View.GONE);
            }
            // Forwarding is allowed by default and is turned off below only when the original was
            // deleted.
            mIvForward.setVisibility(View.VISIBLE);
            DynamicDetailBean.RootPostBean rootPost = dynamicDetailBean.getRootPost();
            // A non-zero root id with no root post means the original was deleted: the box shows
            // only a fixed notice, and the forward button is hidden.
            if (dynamicDetailBean.getRootId() != 0 && rootPost == null) {
                mLlRoot.setVisibility(View.VISIBLE);
                mLlRootVoice.setVisibility(View.GONE);
                mRvRootPicVideo.setVisibility(View.GONE);
                mTvRootContent.setVisibility(View.VISIBLE);
                mIvForward.setVisibility(View.GONE);
                mTvRootContent.setText("抱歉,此动态已被作者删除");
            } else {
                // The root shows as "@nickname:content", e.g. "@user1:hello", so the root author's
                // name becomes a tappable mention when that nickname is a key in this post's
                // forward or at map.
                if (rootPost != null && rootPost.getContent() != null) {
                    mLlRoot.setVisibility(View.VISIBLE);
                    String nickName = rootPost.getNickName();
                    String content = rootPost.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        content = "@" + nickName + ":" + content;
                    } else {
                        content = "@" + nickName + ":";
                    }
                    setContentSpan(content, mDynamicDetailBean.getForwardMap(), mDynamicDetailBean.getAtMap(), "@", mTvRootContent);
                    List<DynamicDetailBean.RootPostBean.ResourceBean> resourceListRoot = rootPost.getResourceList();
                    List<DynamicDetailBean.ResourceBean> resourceRoot = new ArrayList<>();
                    resourcePicVideoRoot = new ArrayList<>();
                    // The root's resources follow the same split as the post's: type 3 first means
                    // an activity card, .amr means voice, and anything else means pictures.
                    if (resourceListRoot != null && resourceListRoot.size() > 0) {
                        int resourceType = resourceListRoot.get(0).getResourceType();
                        if (resourceType == 3) {
                            llActiveRoot.setVisibility(View.VISIBLE);
                            setActiveDataRoot(dynamicDetailBean);
                            mLlRootVoice.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < resourceListRoot.size(); i++) {
                                if (!resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                                    resourcePicVideoRoot.add(resourceListRoot.get(i));
                                }
                            }

                            if (resourceListRoot.size() > resourcePicVideoRoot.size()) {
                                for (int i = 0; i < resourceListRoot.size(); i++) {
                                    if (resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                                        mLlRootVoice.setVisibility(View.VISIBLE);
                                        mTvRootVoiceTime.setText(resourceListRoot.get(i).getDuration() + "''");
                                    }
                                }
                            } else {
                                mLlRootVoice.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        mLlRootVoice.setVisibility(View.GONE);
                    }
                    // The root row's toggle mirrors the post row's, sharing mediaPlayer and
                    // isPlaying, but uses mResourceVoiceRoot and mIvRootVoiceRipple.
                    mIvRootVoiceRipple.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isPlaying) {
                                mediaPlayer.release();
                                if (null != animVoice) {
                                    animVoice.stop();
                                }
                                ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4, mIvRootVoiceRipple);
                                isPlaying = false;
                            } else {
                                for (int i = 0; i < resourceListRoot.size(); i++) {
                                    if (resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                                        mResourceVoiceRoot = resourceListRoot.get(i);
                                    }
                                }
                                if (null != mResourceVoiceRoot) {
                                    mediaPlayer = new MediaPlayer();
                                    try {
                                        mediaPlayer.setDataSource(mActivity, Uri.parse(mResourceVoiceRoot.getUrl()));
                                        // The same guard as the post's player: start only if still
                                        // current and still wanted.
                                        mediaPlayer.setOnPreparedListener(mp -> {
                                            if (mp == mediaPlayer && isPlaying) {
                                                mp.start();
                                            }
                                        });
                                        mediaPlayer.prepareAsync();
                                        isPlaying = true;
                                        play_animationVoice(mIvRootVoiceRipple);
                                        // On completion the flag is cleared and the last-frame
                                        // image is set on the root icon.
                                        mediaPlayer.setOnCompletionListener(mp -> {
                                                isPlaying = false;
                                                ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4, mIvRootVoiceRipple);
                                            });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    // Root resources are copied field by field into DynamicDetailBean.ResourceBean
                    // because PicVideoAdapter only accepts that type; the same copies go into
                    // resourcePicVideoBeans, used by the grid, and into the local resourceRoot
                    // captured by the single-image click.
                    if (resourcePicVideoRoot != null&&resourcePicVideoRoot.size()>0) {
                        resourcePicVideoBeans.clear();
                        for (int i = 0; i < resourcePicVideoRoot.size(); i++) {
                            DynamicDetailBean.ResourceBean resourceBean = new DynamicDetailBean.ResourceBean();
                            resourceBean.setCoverUrl(resourcePicVideoRoot.get(i).getCoverUrl());
                            resourceBean.setDuration(resourcePicVideoRoot.get(i).getDuration());
                            resourceBean.setHeight(resourcePicVideoRoot.get(i).getHeight());
                            resourceBean.setId(resourcePicVideoRoot.get(i).getId());
                            resourceBean.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                            resourceBean.setThumbUrl(resourcePicVideoRoot.get(i).getThumbUrl());
                            resourceBean.setUrl(resourcePicVideoRoot.get(i).getUrl());
                            resourceBean.setWidth(resourcePicVideoRoot.get(i).getWidth());
                            resourcePicVideoBeans.add(resourceBean);
                            resourceRoot.add(resourceBean);
                        }


                        // The same half-screen sizing as the post's single image, applied to
                        // iv_one_root.
                        if (resourcePicVideoBeans.size() == 1) {
                            iv_one_root.setVisibility(View.VISIBLE);
                            mRvRootPicVideo.setVisibility(View.GONE);

                            ViewGroup.LayoutParams lp = iv_one_root.getLayoutParams();
                            int width = resourcePicVideoBeans.get(0).getWidth();
                            int height = resourcePicVideoBeans.get(0).getHeight();
                            // 单图最大边长为屏幕宽度的一半(dp)
                            int maxW = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                            int maxh = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                            if(width>height) {
                                float p = 1f;
                                if (PXUtil.px2dip(width) <= maxW) {
                                    p = PXUtil.px2dip(width);
                                } else {
                                    p = maxW;
                                }
                                float rate = PXUtil.dip2px(p) * 1.f / resourcePicVideoBeans.get(0).getWidth();
                                lp.height = ((int) (resourcePicVideoBeans.get(0).getHeight() * rate));
                                lp.width = ((int) PXUtil.dip2px(p));
                            }else{
                                float  pp = 1f;
                                if(PXUtil.px2dip(height) <=maxh){
                                    pp = PXUtil.px2dip(height);
                                }else{
                                    pp = maxh;
                                }
                                float rate1 = PXUtil.dip2px(pp) * 1.f / resourcePicVideoBeans.get(0).getHeight();
                                lp.width = ((int) (resourcePicVideoBeans.get(0).getWidth() * rate1));
                                lp.height = ((int) PXUtil.dip2px(pp));
                            }
                            iv_one_root.setLayoutParams(lp);
                            if (resourcePicVideoBeans.get(0).getUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                                ImageLoad.loadImagGif(mActivity, resourcePicVideoBeans.get(0).getThumbUrl(), iv_one_root);
                            } else {
                                ImageLoad.loadImage(mActivity, resourcePicVideoBeans.get(0).getThumbUrl(), iv_one_root);
                            }
                            iv_one_root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<PicBrowseResource> picBrowseBeans = new ArrayList<>();
                                    for (int i = 0; i < resourceRoot.size(); i++) {
                                        PicBrowseResource picBrowseBean = new PicBrowseResource(resourceRoot.get(i).getWidth(), resourceRoot.get(i).getHeight(), resourceRoot.get(i).getUrl());
                                        picBrowseBeans.add(picBrowseBean);
                                    }
                                    new PicBrowsePopup(mActivity, picBrowseBeans, 0).showPopupWindow();
                                }
                            });
                        } else {
                            // Type 2 makes the cells narrower, so three fit inside the root box.
                            mPicVideoAdapter2 = new PicVideoAdapter(resourcePicVideoBeans,2);
                            mRvRootPicVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
                            mRvRootPicVideo.setAdapter(mPicVideoAdapter2);
                            mRvRootPicVideo.setVisibility(View.VISIBLE);
                            iv_one_root.setVisibility(View.GONE);
                        }
                    }else{
                        mRvRootPicVideo.setVisibility(View.GONE);
                    }
                } else {
                    // The box is hidden when there is no root post or the root's content is null.
                    mLlRoot.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the activity card from the post's first resource and opens its link on tap. The query
     * appends signature as epoch seconds and data as the URL-encoded output of AESEncoder.encrypt
     * over a JSON of userId and the login token, and the same seconds value is given to the
     * encryptor and sent as signature.
     */
    private void setActiveData(DynamicDetailBean dynamicDetailBean) {
        DynamicDetailBean.ResourceBean resource = dynamicDetailBean.getResourceList().get(0);
        tvActiveTitle.setText(resource.getTitle());
        tvActiveContent.setText(resource.getDescription());
        ImageLoad.loadImage(mActivity, resource.getThumbUrl(), ivActiveIcon);
        llActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                // Seconds, not milliseconds: getTime() is divided by 1000 before use.
                long sign = new Date().getTime() / 1000;
                String encrypt = AESEncoder.encrypt(sign, jsonObject.toString());
                String currUrl = resource.getLink();
                String url = currUrl + "?signature=" + sign + "&data=" + URLEncoder.encode(encrypt);
                BrowserActivity.start(mActivity, url);
            }
        });
    }

    /**
     * Same card for the root post; it is only called after the root's first resource was seen to
     * have type 3, so the get(0) below has an entry.
     */
    private void setActiveDataRoot(DynamicDetailBean dynamicDetailBean) {
        DynamicDetailBean.RootPostBean.ResourceBean resource = dynamicDetailBean.getRootPost().getResourceList().get(0);
        tvActiveTitleRoot.setText(resource.getTitle());
        tvActiveContentRoot.setText(resource.getDescription());
        ImageLoad.loadImage(mActivity, resource.getThumbUrl(), ivActiveIconRoot);
        llActiveRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long sign = new Date().getTime() / 1000;
                String encrypt = AESEncoder.encrypt(sign, jsonObject.toString());
                String currUrl = resource.getLink();
                String url = currUrl + "?signature=" + sign + "&data=" + URLEncoder.encode(encrypt);
                BrowserActivity.start(mActivity, url);
            }
        });
    }

    /**
     * 动态详情失败
     *
     * @param message
     */
    @Override
    public void dynamicDetailFail(String message) {
        try {
            smartRefreshFinish();
            showToast(message);
            if (message.contains(getString(R.string.net_error_link))) {
                tvEmptyText.setText(getString(R.string.net_error_show));
                ImageLoad.loadImage(this, R.drawable.default_empty_network, ivEmptyIcon);
            } else {
                tvEmptyText.setText(getString(R.string.no_date));
                ImageLoad.loadImage(this, R.drawable.default_empty_data, ivEmptyIcon);
            }
            mRefreshLayout.setVisibility(View.GONE);
            mLlComment.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();
            dynamicDetailBean.setId(Integer.parseInt(mDynamicId));
            EventBus.getDefault().post(new UpdateDyMicEvent(dynamicDetailBean, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞成功
     */
    @Override
    public void likeOperatorSuccess() {
        smartRefreshFinish();
        mDynamicDetailBean.setIsPraise(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
        if (mTvLike.isSelected()) {
            mTvLike.setText((mDynamicDetailBean.getPraiseNum() - 1) + "");
            mDynamicDetailBean.setPraiseNum(mDynamicDetailBean.getPraiseNum() - 1);
            mTvLike.setSelected(false);
        } else {
            mTvLike.setText((mDynamicDetailBean.getPraiseNum() + 1) + "");
            mDynamicDetailBean.setPraiseNum(mDynamicDetailBean.getPraiseNum() + 1);
            mTvLike.setSelected(true);
        }
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
    }

    /**
     * 点赞失败
     *
     * @param message
     */
    @Override
    public void likeOperatorFail(String message) {
        smartRefreshFinish();
        showToast(message);
    }

    /**
     * 评论列表成功
     *
     * @param commentListBean
     */
    @Override
    public void commentListSuccess(CommentListBean commentListBean) {
        smartRefreshFinish();
        if (commentListBean != null && commentListBean.getData() != null) {
            mAllPage = commentListBean.getData().getPages();
            if (mPageNum == 1) {
                mCommentListBean = commentListBean.getData().getList();
            } else {
                mCommentListBean.addAll(commentListBean.getData().getList());
            }
        }
        if (mCommentAdapter != null && mCommentListBean != null && mCommentListBean.size() > 0) {
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 评论列表失败
     *
     * @param message
     */
    @Override
    public void commentListFail(String message) {
        smartRefreshFinish();
        if (mPageNum > 1) mPageNum--;
        showToast(message);
    }

    /**
     * 转发列表成功
     */
    @Override
    public void forwardListSuccess(ForwardListBean forwardListBean) {
        smartRefreshFinish();
        if (forwardListBean != null && forwardListBean.getData() != null) {
            mAllPage = forwardListBean.getData().getPages();
            if (mPageNum == 1 || mForwardListBean == null) {
                mForwardListBean = forwardListBean.getData().getList();
            } else if (forwardListBean.getData().getList() != null) {
                mForwardListBean.addAll(forwardListBean.getData().getList());
            }
        }
        if (mForwardAdapter != null && mForwardListBean != null && mForwardListBean.size() > 0) {
            mForwardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 转发列表失败
     *
     * @param message
     */
    @Override
    public void forwardListFail(String message) {
        smartRefreshFinish();
        if (mPageNum > 1) mPageNum--;
        showToast(message);
    }

    /**
     * 评论成功
     */
    @Override
    public void replyCommendSuccess() {
        mEtSendContent.setTag(null);
        mEtSendContent.setText("");
        if (mPresenter == null) return;
        if (mTvComment.isSelected()) {
            mPageNum = 1;
            mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        }
        mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
    }

    /**
     * 评论失败
     *
     * @param message
     */
    @Override
    public void replyCommendFail(String message) {
        // The tag is cleared on failure too, so the next send is a top-level comment even after a
        // failed reply.
        mEtSendContent.setTag(null);
        smartRefreshFinish();
        showToast(message);
    }

    /**
     * 删除动态成功
     */
    @Override
    public void deleteDynamicSuccess() {
        smartRefreshFinish();
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();
    }

    /**
     * 删除动态失败
     *
     * @param message
     */
    @Override
    public void deleteDynamicFail(String message) {
        smartRefreshFinish();
        showToast(message);
    }

    /**
     * 隐藏或屏蔽成功
     */
    @Override
    public void hideOrBlockSuccess() {
        smartRefreshFinish();
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();
    }

    /**
     * 隐藏或屏蔽失败
     *
     * @param message
     */
    @Override
    public void hideOrBlockFail(String message) {
        smartRefreshFinish();
        showToast(message);
    }

    /**
     * 拉黑或是不看TA
     */
    @Override
    public void blockOrShieldSuccess() {
        smartRefreshFinish();
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 2));
        finish();
    }

    /**
     * 拉黑或是不看TA
     *
     * @param message
     */
    @Override
    public void blockOrShieldFail(String message) {
        smartRefreshFinish();
        showToast(message);
    }

    /**
     * Called by every presenter callback: it hides loading and ends both the header refresh and
     * the footer load-more, so whichever gesture started the request stops spinning.
     */
    private void smartRefreshFinish() {
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Activity销毁
     */
    @Override
    public void onDestroyActivity() {
        // Dropping the presenter makes every null-checked handler a no-op from now on.
        mPresenter = null;
    }

    /**
     * 转发适配器
     */
    class ForwardAdapter extends RecyclerView.Adapter<ForwardAdapter.ForwardViewHolder> {

        @NonNull
        @Override
        public ForwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ForwardViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_forward, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ForwardViewHolder holder, int position) {
            if (mForwardListBean.get(position).getSex() == 1) {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvForwardName.setText(TextUtils.isEmpty(mForwardListBean.get(position).getRemark()) ? mForwardListBean.get(position).getNickName() : mForwardListBean.get(position).getRemark());
            holder.mTvForwardTime.setText(TimeUtils.formatRelative(mActivity,mForwardListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mForwardListBean.get(position).getThumbIconUrl(), holder.mIvForwardUserPortrait);

        }

        @Override
        public int getItemCount() {
            // Zero until the first forward list arrives, since the field starts null.
            return mForwardListBean == null ? 0 : mForwardListBean.size();
        }

        class ForwardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_forward_user_portrait)
            ImageView mIvForwardUserPortrait;
            @BindView(R.id.tv_forward_name)
            TextView mTvForwardName;
            @BindView(R.id.iv_forward_sex)
            ImageView mIvForwardSex;
            @BindView(R.id.tv_forward_time)
            TextView mTvForwardTime;

            public ForwardViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * 评论适配器
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

        @NonNull
        @Override
        public CommentAdapter.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentAdapter.CommentViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentAdapter.CommentViewHolder holder, int position) {
            if (mCommentListBean.get(position).getSex() == 1) {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvCommentName.setText(TextUtils.isEmpty(mCommentListBean.get(position).getRemark()) ? mCommentListBean.get(position).getNickName() : mCommentListBean.get(position).getRemark());
            StringUtil.setNickNameStyle(holder.mTvCommentName, mCommentListBean.get(position).getVip());
            holder.mTvCommentContentText.setText(mCommentListBean.get(position).getContent());
            holder.mTvCommentTime.setText(TimeUtils.formatRelative(mActivity,mCommentListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mCommentListBean.get(position).getThumbIconUrl(), holder.mIvCommentUserPortrait);
            if (mCommentListBean.get(position).getIsPraise() == 1) {
                holder.mTvCommentLike.setSelected(true);
            } else {
                holder.mTvCommentLike.setSelected(false);
            }
            holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum() + "");
            // A non-empty reply content shows a preview of a reply with its author's remark or
            // nickname; otherwise the preview is hidden and its texts cleared so a recycled row
            // shows nothing stale.
            String replyContent = mCommentListBean.get(position).getReplyContent();
            if (!TextUtils.isEmpty(replyContent)){
                holder.mRlReply.setVisibility(View.VISIBLE);
                holder.mTvCommentReplyContent.setText(replyContent);
                String replyName = TextUtils.isEmpty(mCommentListBean.get(position).getReplyRemark()) ? mCommentListBean.get(position).getReplyNickName() : mCommentListBean.get(position).getReplyRemark();
                holder.mTvCommentReplyName.setText(replyName + " ");

            } else {
                holder.mRlReply.setVisibility(View.GONE);
                holder.mTvCommentReplyContent.setText("");
                holder.mTvCommentReplyName.setText("");
            }

            // The count label only appears with more than one reply, e.g. replyNum 3 shows
            // "共3条回复".
            if (!TextUtils.isEmpty(replyContent) && mCommentListBean.get(position).getReplyNum() > 1) {
                holder.mTvCommentReplyNumber.setText("共" + mCommentListBean.get(position).getReplyNum() + "条回复");
                holder.mTvCommentReplyNumber.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCommentReplyNumber.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap opens the reply thread only when the comment has a reply.
                    if (!TextUtils.isEmpty(replyContent)) {
                        CommentListBean.DataBean.ListBean dataBean = mCommentListBean.get(position);
                        ReplyDetailActivity.start(mActivity, dataBean);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Only the comment's own author, compared against UserCache.userId, gets the
                    // delete menu; returning false leaves the long press unconsumed.
                    if (mCommentListBean.get(position).getUserId() == UserCache.userId){
                        showDeletePop(position);
                    }
                    return false;
                }
            });

            holder.mIvCommentUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(mActivity, String.valueOf(mCommentListBean.get(position).getUserId()));
                }
            });
            holder.mRlReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentListBean.DataBean.ListBean dataBean = mCommentListBean.get(position);
                    ReplyDetailActivity.start(mActivity, dataBean);
                }
            });

            holder.tv_comment_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtSendContent.requestFocus();
                    // Stores "commentId,userId" as the reply target that tv_send splits on the
                    // comma.
                    mEtSendContent.setTag(mCommentListBean.get(position).getId() + "," + mCommentListBean.get(position).getUserId());
                    KeyboardUtil.showSoftInput(mEtSendContent);
                }
            });
            holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comment likes are sent through postDate and the row updates at once, without
                    // waiting for the server; type 1 together with the comment id marks it as a
                    // comment like.
                    if (StringUtils.isNotFastClick()) {
                        if (mPresenter == null || mDynamicDetailBean == null) return;
                        LikeWriteBean likeWriteBean = new LikeWriteBean();
                        likeWriteBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
                        likeWriteBean.setGiveOrCancel(mCommentListBean.get(position).getIsPraise() == 1 ? 0 : 1);
                        likeWriteBean.setToUserId(mCommentListBean.get(position).getUserId());
                        likeWriteBean.setCommentId(mCommentListBean.get(position).getId());
                        likeWriteBean.setUserId(String.valueOf(UserCache.userId));
                        likeWriteBean.setType(1);
                        postDate(likeWriteBean);
                        //更新数据源
                        mCommentListBean.get(position).setIsPraise(likeWriteBean.getGiveOrCancel());
                        // The count moves by one from the button's current state, e.g. unselected
                        // with 4 shows 5 and becomes selected.
                        if (holder.mTvCommentLike.isSelected()) {
                            holder.mTvCommentLike.setText((mCommentListBean.get(position).getPraiseNum() - 1) + "");
                            mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum() - 1);
                            holder.mTvCommentLike.setSelected(false);
                        } else {
                            holder.mTvCommentLike.setText((mCommentListBean.get(position).getPraiseNum() + 1) + "");
                            mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum() + 1);
                            holder.mTvCommentLike.setSelected(true);
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCommentListBean == null ? 0 : mCommentListBean.size();
        }

        class CommentViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_comment_user_portrait)
            ImageView mIvCommentUserPortrait;
            @BindView(R.id.tv_comment_name)
            TextView mTvCommentName;
            @BindView(R.id.iv_comment_sex)
            ImageView mIvCommentSex;
            @BindView(R.id.tv_comment_content_text)
            TextView mTvCommentContentText;
            @BindView(R.id.tv_comment_reply_number)
            TextView mTvCommentReplyNumber;
            @BindView(R.id.tv_comment_time)
            TextView mTvCommentTime;
            @BindView(R.id.tv_comment_like)
            TextView mTvCommentLike;
            @BindView(R.id.tv_comment_number)
            TextView tv_comment_number;
            @BindView(R.id.tv_comment_reply_name)
            TextView mTvCommentReplyName;
            @BindView(R.id.tv_comment_reply_content)
            TextView mTvCommentReplyContent;
            @BindView(R.id.rl_reply)
            RelativeLayout mRlReply;

            public CommentViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * 图片视频适配器
     */
    class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.PicVideoViewHolder> {

        private List<DynamicDetailBean.ResourceBean> mPicAndVideoResourceBeans;
        private int type;

        public PicVideoAdapter(List<DynamicDetailBean.ResourceBean> picAndVideoResourceBeans) {
            this.mPicAndVideoResourceBeans = picAndVideoResourceBeans;
        }
        public PicVideoAdapter(List<DynamicDetailBean.ResourceBean> picAndVideoResourceBeans,int type) {
            this.mPicAndVideoResourceBeans = picAndVideoResourceBeans;
            this.type =type;
        }

        @NonNull
        @Override
        public PicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_picture_video, parent, false);
            PicVideoViewHolder holder = new PicVideoViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PicVideoViewHolder holder, final int position) {
            // Despite the name, this holds the full url, not the thumbnail url.
            String thumbUrl = mPicAndVideoResourceBeans.get(position).getUrl();
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvButtonIcon.setVisibility(View.GONE); //不显示
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = holder.mIvPicVideoIcon.getLayoutParams();
            // Cell side is (screen width − 40 dp) / 3, or minus 61 dp for type 2; e.g. on a 1080
            // px screen where 40 dp is 120 px, each cell is 320 px.
            lp.height=(int) ((ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(40)) / 3.0);
            if (type==2){
                lp.height=(int) ((ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(61)) / 3.0);
            }
            lp.width = lp.height;
            holder.mIvPicVideoIcon.setLayoutParams(lp);
            //设置播放gif
            if (stopGif && thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                if (holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                    ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                    Logger.d(TAG+"stopGif多图" + position);
                } else {
                    ImageLoad.loadImage(mActivity, thumbUrl, holder.mIvPicVideoIcon,-1);
                }
            } else {
                ImageLoad.loadImage(mActivity, thumbUrl, holder.mIvPicVideoIcon);
            }
            holder.itemView.setOnClickListener(v -> {

                    // All items are passed so the browser can page through them, starting at the
                    // tapped position.
                    if (!StringUtils.isNotFastClick()) return;
                    List<PicBrowseResource> picBrowseBeans = new ArrayList<>();
                    for (int i = 0; i < mPicAndVideoResourceBeans.size(); i++) {
                        PicBrowseResource picBrowseBean = new PicBrowseResource(mPicAndVideoResourceBeans.get(i).getWidth(), mPicAndVideoResourceBeans.get(i).getHeight(), mPicAndVideoResourceBeans.get(i).getUrl());
                        picBrowseBeans.add(picBrowseBean);
                    }
                    new PicBrowsePopup(mActivity, picBrowseBeans, position).showPopupWindow();

            });
            // CardView radius is in pixels; elevation 0 removes the shadow.
            holder.mCardView.setRadius(15);
            holder.mCardView.setCardElevation(0);//取消阴影
        }

        @Override
        public void onViewAttachedToWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.getAdapterPosition()>-1&&holder.getAdapterPosition()<mPicAndVideoResourceBeans.size()){
                String thumbUrl = mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getUrl();
                if (holder.getAdapterPosition()>-1&&holder.getAdapterPosition() < mPicAndVideoResourceBeans.size() && thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                        ImageLoad.loadImagGif(mActivity, thumbUrl, holder.mIvPicVideoIcon);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Logger.d(TAG+"onViewDetachedFromWindow==>" + holder.getAdapterPosition());
            if (holder.getAdapterPosition()>-1&&holder.getAdapterPosition() < mPicAndVideoResourceBeans.size() && holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                Logger.d(TAG+"onViewDetachedFromWindow==>stopGif多图");
            }
        }

        @Override
        public int getItemCount() {
            return mPicAndVideoResourceBeans.size();
        }

        class PicVideoViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;

            public PicVideoViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Builds a looping four-frame animation at 250 ms per frame from the voice icons, each tinted
     * through ImageLoad.getAlphaBitmap; the image bitmap is cleared so it does not cover the
     * background, and stop before start restarts it from the first frame.
     */
    private void play_animationVoice(View mIvVoiceRipple) {
        ((ImageView) mIvVoiceRipple).setImageBitmap(null);
        animVoice = new AnimationDrawable();
        //加载资源文件
        List<Integer> lists= new ArrayList<Integer>();
        lists.add(R.drawable.msg_voice_play_1);
        lists.add(R.drawable.msg_voice_play_2);
        lists.add(R.drawable.msg_voice_play_3);
        lists.add(R.drawable.msg_voice_play_4);
        Bitmap bmp;
        for (int i = 0; i < lists.size(); i++) {
            bmp = BitmapFactory.decodeResource(mActivity.getResources(), lists.get(i));
            bmp = ImageLoad.getAlphaBitmap(bmp, Color.parseColor("#FF01B4FF"));
            BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), bmp);
            animVoice.addFrame(drawable, 250);
            animVoice.setOneShot(false);
        }


        mIvVoiceRipple.setBackground(animVoice);

        animVoice.stop();
        animVoice.start();
    }

    /**
     * Span for a mention that opens the user's profile by id; the empty updateDrawState leaves the
     * paint untouched, so no underline or link color is added, and the color comes from the
     * separate ForegroundColorSpan.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }

        @Override
        public void onClick(@NonNull View widget) {
            UserInfoActivity.start(mActivity, String.valueOf(id));
        }
    }

    private void setContentSpan(String content, String forwardMap, String atMap, String replace, TextView textView) {
        HashMap<String, Object> mapForward = (HashMap<String, Object>) JsonUtil.jsonToMap(forwardMap);
        HashMap<String, Object> mapAt = (HashMap<String, Object>) JsonUtil.jsonToMap(atMap);
        // On a nickname present in both maps, the at map's id wins because it is put last.
        mapForward.putAll(mapAt);//合并为一个map
        SpannableString spannableString = new SpannableString(content);
        // LinkMovementMethod is needed for ClickableSpan taps to reach TextClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Set<String> strings = mapForward.keySet();
            for (String string : strings) {
                String key=string;
                if (TextUtils.isEmpty(replace)){
                    key=string;
                }else {
                    key=replace + string;
                }
                StringBuilder stringBuilder = new StringBuilder(content);//传入指定字符串
                int length = stringBuilder.length();//获取字符串的原始长度
                String replace1 = stringBuilder.toString().replace(key, "");//使用replace方法将key替换为空字符串
                int length1 = replace1.length();//新的字符串长度
                int i = (length - length1) / key.length();//元长度减去替换后的长度的差，再除以指定字符的长度就是指定字符在字符串中出现的次数
                int start = 0;
                for (int j = 0; j < i; j++) {
                    // Each search starts where the last match ended, so repeated names are spanned
                    // in order without overlapping.
                    int index = content.indexOf(key, start);
                    int keyEnd = index + key.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF01B4FF")), index, keyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The map value is printed and parsed as an int, so the id must print as a
                    // plain integer.
                    spannableString.setSpan(new TextClick(string, Integer.parseInt(mapForward.get(string).toString())), index, keyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    start = keyEnd;
                }
            }
        textView.setText(spannableString);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.release();
            isPlaying = false;           
                    ImageLoad.loadImage(mActivity, R.drawable.ic_voice_1, mIvVoiceRipple);
            
        }
        if (iv_one.getVisibility()==View.VISIBLE&&iv_one.getDrawable() != null && iv_one.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) iv_one.getDrawable()).stop();
            Logger.d("关闭gif单图");
        }

        if (iv_one_root.getVisibility()==View.VISIBLE&&iv_one_root.getDrawable() != null && iv_one_root.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) iv_one_root.getDrawable()).stop();
            Logger.d("关闭gif单图");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        stopGif=true;
        if (!DeviceUtil.isEmulator()) {
                if (mRvPicVideo.getVisibility() == View.VISIBLE) {
                    mPicVideoAdapter.notifyDataSetChanged();
                }
                if (mRvRootPicVideo.getVisibility() == View.VISIBLE) {
                    mPicVideoAdapter2.notifyDataSetChanged();
            }
        }
        if (isPlaying) {
            mediaPlayer.release();
            isPlaying = false;
            if (null != animVoice) {
                animVoice.stop();
            }
            mIvVoiceRipple.setBackground(null);
            mIvRootVoiceRipple.setBackground(null);
            ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4, mIvVoiceRipple);
            ImageLoad.loadImage(mActivity, R.drawable.msg_voice_play_4, mIvRootVoiceRipple);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        stopGif=false;
        if (mPresenter!=null){
        // Reset before the request so the callback replaces the list rather than appending.
        mPageNum=1;
            if (mTvForward.isSelected()){
                mPresenter.forwardList(mToken,mUserId,mPageNum,mPageSize,mDynamicId);
            }else{
                mPresenter.commentList(mToken,mUserId,mPageNum,mPageSize,mDynamicId);
            }
        }

        if (iv_one.getVisibility() == View.VISIBLE && null != iv_one.getDrawable() && iv_one.getDrawable() instanceof GifDrawable && !DeviceUtil.isEmulator()) {
            ((GifDrawable) iv_one.getDrawable()).start();
            Logger.d("重新启动gif单图");
        }
        if (iv_one_root.getVisibility() == View.VISIBLE && null != iv_one_root.getDrawable() && iv_one_root.getDrawable() instanceof GifDrawable && !DeviceUtil.isEmulator()) {
            ((GifDrawable) iv_one_root.getDrawable()).start();
            Logger.d("重新启动gif单图");
        }
        if (mRvRootPicVideo.getVisibility()==View.VISIBLE&&!DeviceUtil.isEmulator()){
            mPicVideoAdapter2.notifyDataSetChanged();
        }
        if (mRvPicVideo.getVisibility()==View.VISIBLE&&!DeviceUtil.isEmulator()){
            mPicVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.iv_empty_icon, R.id.tv_empty_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_empty_icon:

                break;
            case R.id.tv_empty_text:

                break;
            default:
                break;
        }
    }

    /**
     * Bottom menu for a comment; choosing position 0 deletes the comment at pos.
     */
    private void showDeletePop(int pos) {
        new XPopup.Builder(mActivity)
                .asBottomList(null,
                    new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
                    null, -1, true, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            if(position==0){

                                delComment(pos);

                            }
                        }
                    }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                .show();
    }

    /**
     * Sends the comment id with type 1 straight through HttpUtil; on success the row is removed on
     * the UI thread, and the range change makes later rows rebind so their listeners capture the
     * shifted positions.
     */
    private void delComment(int position) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", mUserId);
        jo.addProperty("id", mCommentListBean.get(position).getId());
        jo.addProperty("type",1);

        HttpUtil.doPost("https://api.example/postApi/post/deleteCommentAndReply", jo.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCommentListBean.remove(position);
                        mCommentAdapter.notifyItemRemoved(position);
                        mCommentAdapter.notifyItemRangeChanged(position,mCommentListBean.size()-position);
                        // When the last loaded comment is gone, page 1 and the detail are
                        // reloaded, which refreshes the list and the comment count.
                        if (mCommentListBean.size()==0){
                            mPageNum=1;
                            mPresenter.commentList(mToken,mUserId,mPageNum,mPageSize,mDynamicId);
                            mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);

                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    /**
     * Sends a comment like or cancel; the row was already updated, so success does nothing and
     * failure only shows the message on the UI thread.
     */
    private void postDate(LikeWriteBean likeWriteBean) {
        HttpUtil.doPost("https://api.example/postApi/post/giveOrCancelPraise", JsonUtil.getJson(likeWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void onFailure(String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }
}
