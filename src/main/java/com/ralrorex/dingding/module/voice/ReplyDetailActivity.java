/*
 * Shows one comment with the paged replies posted under it, and lets the user reply to the
 * comment, like the comment or a reply, and delete their own replies. The comment arrives as an
 * extra through start(). initData reads the stored token and user id, fills the header from the
 * comment and asks the presenter for page 1; results come back through replyListSuccess or
 * replyListFail. Pull-to-refresh, load-more, a posted reply and deleting the last loaded reply all
 * go through the same replyList call, and mPageNum and mAllPage decide which page is fetched and
 * whether the list is cleared first. Likes change the local item and its view when tapped, without
 * waiting for the server answer.
 */
package com.ralrorex.dingding.module.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.voice.contract.ReplyDetailContract;
import com.ralrorex.dingding.module.voice.presenter.ReplyDetailPresenter;
import com.ralrorex.dingding.network.bean.CommentListBean;
import com.ralrorex.dingding.network.bean.LikeWriteBean;
import com.ralrorex.dingding.network.bean.ReplyCommendWriteBean;
import com.ralrorex.dingding.network.bean.ReplyListBean;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReplyDetailActivity extends BaseActivity implements ReplyDetailContract.View {

    /**
     * Extra key under which start() puts the comment and initData reads it back.
     */
    private static final String KEY_COMMENT_DATA = "COMMENT_DATA";
    private static final String KEY_DYNAMIC_ID = "DYNAMIC_ID";
    private static final String KEY_POST_ID = "POST_ID";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Header views for the opened comment itself. setViewData fills them once, and the header like
     * click updates them in place.
     */
    @BindView(R.id.iv_comment_user_portrait)
    ImageView ivCommentUserPortrait;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.iv_comment_sex)
    ImageView ivCommentSex;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_like)
    TextView tvCommentLike;
    @BindView(R.id.tv_comment_content_text)
    TextView tvCommentContentText;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.rl_title_label)
    RelativeLayout rlTitleLabel;
    @BindView(R.id.rv_reply)
    RecyclerView mRvReply;


    /**
     * 1-based page to request. Load-more raises it; refresh, a posted reply and the
     * empty-after-delete reload reset it to 1; replyListFail steps it back when a later page
     * fails.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;

    /**
     * Page total from the last successful response. It starts at 0, so load-more before any reply
     * list arrives only closes the footer.
     */
    private int mAllPage;

    private String mToken;
    private String mUserId;
    /**
     * Ids of the opened comment, kept as strings. mDynamicUserId is its author and becomes the
     * reply target, mDynamicId is the comment id, and mPostId is the post it belongs to.
     */
    private String mDynamicUserId;
    private String mDynamicId;
    private String mPostId;


    private MaterialHeader mMaterialHeader;
    private ReplyDetailPresenter mPresenter;
    /**
     * Backing list read directly by ReplyAdapter. Page 1 replaces its contents and later pages
     * append to it.
     */
    private List<ReplyListBean.DataBean.ListBean> mReplayListBean = new ArrayList<>();
    private ReplyAdapter mReplyAdapter;
    /**
     * The comment passed to start(). Its like flag and count are changed locally when the header
     * like is tapped.
     */
    private CommentListBean.DataBean.ListBean listBean;

    /**
     * initData reads the item back with getSerializable, so it travels in the intent as a
     * serializable extra.
     */
    public static void start(Activity activity, CommentListBean.DataBean.ListBean item) {
        Intent intent = new Intent(activity, ReplyDetailActivity.class);
        intent.putExtra(KEY_COMMENT_DATA, item);
        activity.startActivity(intent);
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_reply_detail;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReplyDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Token and user id come from shared preferences and go with every presenter request
        // below.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");


        if (getIntent() != null && getIntent().getExtras() != null) {
            listBean = (CommentListBean.DataBean.ListBean) getIntent().getExtras().getSerializable(KEY_COMMENT_DATA);
            // Concatenating with an empty string turns the numeric ids into their decimal text for
            // the string fields.
            mDynamicUserId = listBean.getUserId() + "";
            mDynamicId = listBean.getId() + "";
            mPostId = listBean.getPostId() + "";
        }

        // Without a comment the screen shows a toast and returns before loading, listeners and the
        // adapter are set up.
        if (listBean == null) {
            ToastUtil.show(getString(R.string.no_date));
            return;
        }

        setViewData(listBean);


        // replyListSuccess fills the shared list whether or not the adapter exists yet and only
        // notifies a non-null adapter. The adapter created below therefore still shows any rows
        // already added.
        showLoading();
        mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Restarting at page 1 makes replyListSuccess clear the list before adding, so the
            // refresh replaces the rows instead of duplicating them.
            mPageNum = 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Example: with mAllPage 3 and mPageNum 3, nothing is fetched and the footer closes
            // after 200 ms; with mPageNum 2, page 3 is requested.
            if (mAllPage <= mPageNum) {
                mRefreshLayout.finishLoadMore(200);
                return;
            }
            mPageNum += 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        });

        mReplyAdapter = new ReplyAdapter();
        mRvReply.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvReply.setAdapter(mReplyAdapter);
    }

    /**
     * The remark is shown instead of the nickname when it is non-empty. Sex value 1 picks the male
     * icon and any other value the female one. The like view's selected state mirrors isPraise ==
     * 1.
     */
    private void setViewData(CommentListBean.DataBean.ListBean data) {
        ImageLoad.loadImageCircle(mActivity, data.getThumbIconUrl(), ivCommentUserPortrait);
        tvCommentName.setText(TextUtils.isEmpty(data.getRemark()) ? data.getNickName() : data.getRemark());
        if (data.getSex() == 1) {
            ivCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            ivCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        tvCommentContentText.setText(data.getContent());
        tvCommentTime.setText(data.getCreateTime());

        if (data.getIsPraise() == 1) {
            tvCommentLike.setSelected(true);//已点赞
        } else {
            tvCommentLike.setSelected(false);//未点赞
        }
        tvCommentLike.setText(data.getPraiseNum() + "");
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_comment_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_send: {
                // The keyboard is hidden before validation, so it closes even when the text is
                // empty and only the toast follows.
                KeyboardUtil.hideSoftInput(mActivity);
                String content = mEtSendContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请先输入评论内容");
                    return;
                }
                if (mPresenter != null) {
                    // The reply is addressed to the comment: its id goes in as commentId and its
                    // author as toUserId. The loading indicator shown here is hidden by
                    // replyCommendFail when the post fails.
                    ReplyCommendWriteBean mReplyCommendBean = new ReplyCommendWriteBean();
                    mReplyCommendBean.setCommentId(mDynamicId);
                    mReplyCommendBean.setContent(content);
                    mReplyCommendBean.setPostId(mPostId);
                    mReplyCommendBean.setToUserId(mDynamicUserId);
                    mReplyCommendBean.setUserId(mUserId);
                    showLoading();
                    mPresenter.replyCommend(mToken, mReplyCommendBean);
                }
            }
            break;

            case R.id.tv_comment_like: {
                if (mPresenter != null && listBean != null) {
                    LikeWriteBean mLikeWriteBean = new LikeWriteBean();
                    mLikeWriteBean.setPostId(String.valueOf(listBean.getPostId()));
                    // giveOrCancel is the inverse of the current flag: 1 likes an unliked comment
                    // and 0 withdraws a like. Type 1 marks a like on the comment, while reply
                    // likes in the adapter use type 2.
                    mLikeWriteBean.setGiveOrCancel(listBean.getIsPraise() == 1 ? 0 : 1);
                    mLikeWriteBean.setToUserId(listBean.getUserId());
                    mLikeWriteBean.setCommentId(listBean.getId());
                    mLikeWriteBean.setUserId(UserCache.userId + "");
                    mLikeWriteBean.setType(1);
                    mPresenter.likeOperator(mToken, mLikeWriteBean);

                    /** 修改点赞的值 */
                    {
                        // The flag flips right after the request is sent, and likeOperatorFail
                        // only shows a toast. Example: isPraise 0 with 5 likes becomes isPraise 1,
                        // text "6" and stored count 6; a second tap gives 0, "5" and 5.
                        listBean.setIsPraise(listBean.getIsPraise() == 1 ? 0 : 1);

                        if (listBean.getIsPraise() == 1) {
                            tvCommentLike.setText((listBean.getPraiseNum() + 1) + "");
                        } else {
                            tvCommentLike.setText((listBean.getPraiseNum() - 1) + "");
                        }

                        // The stored count is written after the text, using the already flipped
                        // flag, so the field ends up matching what the view shows.
                        listBean.setPraiseNum(
                                listBean.getIsPraise() == 1 ? listBean.getPraiseNum() + 1 : listBean.getPraiseNum() - 1);
                        if (listBean.getIsPraise() == 1) {
                            tvCommentLike.setSelected(true);//已点赞
                        } else {
                            tvCommentLike.setSelected(false);//未点赞
                        }
                    }
                }
            }
            break;

            default:
        }
    }

    /**
     * Both indicators are finished whichever one started the request. Page 1 clears the list
     * before appending, so refresh, reply and delete reloads replace the rows and later pages
     * extend them. With a null body or null data, the adapter is still notified with the unchanged
     * list.
     */
    @Override
    public void replyListSuccess(ReplyListBean replyListBean) {
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        if (replyListBean != null && replyListBean.getData() != null) {
            mTvTitle.setText(replyListBean.getData().getTotal() + "条回复");
            mAllPage = replyListBean.getData().getPages();
            if (mPageNum == 1) {
                mReplayListBean.clear();
            }
            mReplayListBean.addAll(replyListBean.getData().getList());
        }
        if (mReplyAdapter != null && mReplayListBean != null) {

            mReplyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void replyListFail(String erroString) {
        // Undoes the load-more increment so the next attempt asks for the same page again; page 1
        // stays at 1. Example: a failed request for page 3 sets mPageNum back to 2.
        if (mPageNum > 1) {
            mPageNum--;
        }
        showToast(erroString);
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void likeOperatorSuccess() {
    }

    @Override
    public void likeOperatorFail(String erroString) {
        showToast(erroString);
    }

    /**
     * Reloads from page 1, so the list is rebuilt; hideLoading is left to replyListSuccess.
     */
    @Override
    public void replyCommendSuccess() {

        mEtSendContent.setText("");
        if (mPresenter != null) {
            mPageNum = 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        }
    }

    @Override
    public void replyCommendFail(String erroString) {
        hideLoading();
        showToast(erroString);
    }

    @Override
    public void onDestroyActivity() {
        // Every listener and callback checks mPresenter for null, so requests stop after destroy.
        mPresenter = null;
    }


    /**
     * Rows reuse the comment item layout. Each bind hides the reply-count text and the nested
     * reply block, so a row shows only the reply itself.
     */
    class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

        @NonNull
        @Override
        public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ReplyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_comment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReplyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The listeners set below capture this bind's position, so a tap acts on whatever item
            // sits at that index in mReplayListBean when it fires.
            if (mReplayListBean.get(position).getSex() == 1) {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvCommentName.setText(
                    TextUtils.isEmpty(mReplayListBean.get(position).getRemark())
                            ? mReplayListBean.get(position).getNickName()
                            : mReplayListBean.get(position).getRemark()
            );
            StringUtil.setNickNameStyle(holder.mTvCommentName,mReplayListBean.get(position).getVip());
            holder.mTvCommentContentText.setText(mReplayListBean.get(position).getContent());
            holder.mTvCommentTime.setText(mReplayListBean.get(position).getCreateTime());
            ImageLoad.loadImageCircle(mActivity, mReplayListBean.get(position).getThumbIconUrl(), holder.mIvCommentUserPortrait);

            if (mReplayListBean.get(position).getIsPraise() == 1) {
                holder.mTvCommentLike.setSelected(true);//已点赞
            } else {
                holder.mTvCommentLike.setSelected(false);//未点赞
            }
            // INVISIBLE keeps the count's space in the row, while GONE removes the reply block's
            // space entirely.
            holder.tv_comment_number.setVisibility(View.INVISIBLE);
            holder.mTvCommentLike.setText(mReplayListBean.get(position).getPraiseNum() + "");
            holder.mRlReply.setVisibility(View.GONE);

            // A reply like sends the reply id together with the parent comment id parsed from
            // mDynamicId, with type 2. The stored flag comes from giveOrCancel, but the count
            // direction follows the view's selected state, which this bind set from the same flag.
            // Example: selected with count 4 becomes text and count 3, deselected.
            holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()) {
                        if (mPresenter == null) {
                            return;
                        }
                        LikeWriteBean mLikeWriteBean = new LikeWriteBean();
                        mLikeWriteBean.setReplyId(mReplayListBean.get(position).getId());
                        mLikeWriteBean.setGiveOrCancel(mReplayListBean.get(position).getIsPraise() == 1 ? 0 : 1);
                        mLikeWriteBean.setToUserId(mReplayListBean.get(position).getUserId());
                        mLikeWriteBean.setCommentId(Integer.parseInt(mDynamicId));
                        mLikeWriteBean.setUserId(mUserId);
                        mLikeWriteBean.setPostId(mPostId);
                        mLikeWriteBean.setType(2);
                        mPresenter.likeOperator(mToken, mLikeWriteBean);
                        mReplayListBean.get(position).setIsPraise(mLikeWriteBean.getGiveOrCancel());
                        if (holder.mTvCommentLike.isSelected()) {
                            holder.mTvCommentLike.setText((mReplayListBean.get(position).getPraiseNum() - 1) + "");
                            mReplayListBean.get(position).setPraiseNum(mReplayListBean.get(position).getPraiseNum() - 1);
                            holder.mTvCommentLike.setSelected(false);//未点赞
                        } else {
                            holder.mTvCommentLike.setText((mReplayListBean.get(position).getPraiseNum() + 1) + "");
                            mReplayListBean.get(position).setPraiseNum(mReplayListBean.get(position).getPraiseNum() + 1);
                            holder.mTvCommentLike.setSelected(true);//已点赞
                        }
                    }
                }
            });
            // Only the reply's own author gets the delete menu. Returning false leaves the long
            // click unconsumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mReplayListBean.get(position).getUserId() == UserCache.userId) {
                        showDeletePop(position);
                    }
                    return false;
                }
            });
            holder.mIvCommentUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(mActivity,String.valueOf(mReplayListBean.get(position).getUserId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mReplayListBean == null ? 0 : mReplayListBean.size();
        }


        /**
         * Its fields are filled by ButterKnife.bind in the constructor, so every id below must
         * exist in the item_comment layout.
         */
        class ReplyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_comment_user_portrait)
            ImageView mIvCommentUserPortrait;
            @BindView(R.id.tv_comment_name)
            TextView mTvCommentName;
            @BindView(R.id.iv_comment_sex)
            ImageView mIvCommentSex;
            @BindView(R.id.tv_comment_time)
            TextView mTvCommentTime;
            @BindView(R.id.tv_comment_like)
            TextView mTvCommentLike;
            @BindView(R.id.tv_comment_content_text)
            TextView mTvCommentContentText;
            @BindView(R.id.tv_comment_reply_name)
            TextView mTvCommentReplyName;
            @BindView(R.id.tv_comment_reply_content)
            TextView mTvCommentReplyContent;
            @BindView(R.id.tv_comment_reply_number)
            TextView mTvCommentReplyNumber;
            @BindView(R.id.tv_comment_number)
            TextView tv_comment_number;
            @BindView(R.id.rl_reply)
            RelativeLayout mRlReply;

            public ReplyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Bottom sheet with two options. The choice is matched by its text, so only the first option
     * calls delComment and the second just closes the sheet.
     */
    private void showDeletePop(int position) {
        List<String> list = new ArrayList<>();
        list.add("删除");
        list.add("取消");
        new XPopup.Builder(mActivity)
                .asBottomList(null, list.toArray(new String[list.size()]),
                        null, -1, true,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int index, String text) {
                                switch (text) {
                                    case "删除":
                                        delComment(position);
                                        break;
                                    case "取消":
                                        break;
                                    default:
                                }
                            }
                        }, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup)
                .show();
    }
    /**
     * Asks the server to delete the reply by its id, with type 2 for a reply. Both callbacks post
     * to the UI thread before touching the list, the adapter or a toast.
     */
    private void delComment(int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        jsonObject.addProperty("id", mReplayListBean.get(position).getId());
        jsonObject.addProperty("type", 2);
        HttpUtil.doPost("https://api.example/postApi/post/deleteCommentAndReply", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String r) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Removes the row locally, then re-notifies the rows after it so their
                        // bound positions shift down. Example: removing index 2 of 5 leaves size
                        // 4, and rows 2 and 3 are rebound through the range (2, 2).
                        mReplayListBean.remove(position);
                        mReplyAdapter.notifyItemRemoved(position);
                        mReplyAdapter.notifyItemRangeChanged(position, mReplayListBean.size() - position);
                        // When the last loaded reply is gone, page 1 is fetched again, which
                        // refreshes the title count and shows any replies still on the server.
                        if (mReplayListBean.size() == 0 && mPresenter != null) {
                            mPageNum = 1;
                            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                        }

                    }
                });

            }

            @Override
            public void onFailure(String failed) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(failed);
                    }
                });
            }
        });
    }
}
