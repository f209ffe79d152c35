/*
 * Shows the guild home screen: a two-column grid of guilds that the presenter supplies through
 * refreshRecommend, plus header buttons to join or create a guild and a full-screen search popup.
 * Pull-to-refresh calls getRecommendGuild(null), and the popup calls the same presenter method
 * with the typed text; search results come back through refreshSearch. The popup and its views
 * (rv_message, et_search, searchEmpty, mSearchAdapter) are built lazily by the first showSearchPop
 * call and reused afterwards, so refreshSearch and the dismiss listener need that first call to
 * have happened. doInitViews relies on fields bound in doSetContentView, so it must run after it.
 * EventBus registration in doInitViews is paired with unregistration in onDestroy, letting a
 * FinishGuideViewEvent close the screen.
 */
package com.ralrorex.dingding.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.FinishGuideViewEvent;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.guild.adapter.GuildHomeListAdapter;
import com.ralrorex.dingding.module.guild.adapter.GuildListAdapter;
import com.ralrorex.dingding.module.guild.presenter.GuildPresenter;
import com.ralrorex.dingding.module.guild.view.IViewGuild;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公会首页
 */
public class GuildActivity extends BaseNewActivity<GuildPresenter> implements IViewGuild {

    /**
     * Header search label text; the editable field the user types into is the separate et_search
     * inside the popup.
     */
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rl_search_label)
    RelativeLayout rlSearchLabel;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;
    @BindView(R.id.iv_comment_right2)
    ImageView iv_comment_right2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_comment_right2)
    RelativeLayout rl_comment_right2;
    /**
     * Initial backing list handed to mAdapter; refreshRecommend later swaps in the presenter's
     * list through setNewData.
     */
    private List<Guild> mGuildList = new ArrayList<>();
    private GuildHomeListAdapter mAdapter;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    // 搜索公会相关
    RecyclerView rv_message;
    /**
     * These popup views stay null until showSearchPop first inflates popup_guild_search.
     */
    TextView tv_cancel;
    EditText et_search;
    RelativeLayout searchEmpty;
    PopupWindow popWindow;
    /**
     * Created while the activity is being constructed, so it posts to that thread's looper; used
     * only to delay showing and hiding the keyboard by 200 ms.
     */
    Handler mHandler = new Handler();
    GuildListAdapter mSearchAdapter;
    private List<Guild> mGuildListSearch = new ArrayList<>();



    public static void start(Activity activity) {

        Intent intent = new Intent(activity, GuildActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {

        // Status bar fully transparent (alpha 0) with dark icons for the light background.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {

        setContentView(R.layout.activity_guild);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        tvTitle.setText(getString(R.string.guild_name));

        rl_comment_right2.setVisibility(View.VISIBLE);
        iv_comment_right.setVisibility(View.VISIBLE);
        // dip2px turns 7 dp into pixels for the padding on every side of both header icons.
        iv_comment_right.setPadding(PXUtil.dip2px(7), PXUtil.dip2px(7),PXUtil.dip2px(7),PXUtil.dip2px(7));
        iv_comment_right2.setPadding(PXUtil.dip2px(7), PXUtil.dip2px(7),PXUtil.dip2px(7),PXUtil.dip2px(7));
        iv_comment_right.setImageResource(R.drawable.guild_create_ic);
        iv_comment_right2.setImageResource(R.drawable.guild_invate_ic);

        // Must stay paired with the unregister in onDestroy, or the activity keeps receiving
        // events after it is destroyed.
        EventBus.getDefault().register(this);

        rv.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new GuildHomeListAdapter(R.layout.guild_home_item, mGuildList,0);
        // Inflated with no parent; the adapter shows it whenever its data is empty, including
        // before the first result arrives.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guild id is turned into a String by concatenating it with "" before it is
                // passed on.
                GuildInfoActivity.start(getActivity_(), "" + mAdapter.getData().get(position).guildId);
            }
        });

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Only pull-down refresh is used; the whole list comes from a single call, so loading more
        // is turned off.
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getRecommendGuild(null);
                // Ends the refresh header after a fixed 300 ms delay, whether or not the request
                // above has returned.
                page_refreshLayout.finishRefresh(300);
            }
        });

    }

    @Override
    public void doRegisterSubViews() {

        // Hands the back button to the base class as a sub view; the cast requires the iv_back
        // view to implement IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {

        setPresenter(new GuildPresenter(this, this));
    }

    @OnClick({R.id.rl_search_label,R.id.iv_comment_right,R.id.iv_comment_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_right2://加入公会
                GuildInviteActivity.start(this);
                break;
            case R.id.iv_comment_right://创建公会
                // 是否实名认证
                showProgress();
                getPresenter().accountBind();
                break;
            case R.id.rl_search_label://搜索公会
                showSearchPop(rlSearchLabel);
                break;
        }
    }

    @Override
    public void refreshRecommend(List<Guild> list) {
        // A null list is ignored and the current grid stays; an empty list clears the grid and
        // shows the empty view.
        if (list != null){
            mAdapter.setNewData(list);
        }
    }

    // 提示需要进行认证
    @Override
    public void showAuthenticationDialog() {
        // The dialog is tagged with R.id.dialog_auth; OK moves to AuthActivity through the
        // presenter, and cancel only closes the dialog.
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        dialog.show(R.id.dialog_auth, getString(R.string.auth_before_info),
                null, getString(R.string.dialog_verify), null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object entity) {
                getPresenter().jump_to(AuthActivity.class);
            }

            @Override
            public void cancel(int id, Object entity) {

            }
        });
    }

    @Override
    public void refreshSearch(List<Guild> list) {
        // Null and empty are treated the same: the list is hidden and the placeholder shown. Any
        // other result replaces the adapter data and swaps the two views back.
        if (list ==null || list.size() == 0){
            rv_message.setVisibility(View.GONE);
            searchEmpty.setVisibility(View.VISIBLE);
        }else {
            mSearchAdapter.setNewData(list);
            rv_message.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
        }
    }

    // 未读提示
    @Override
    public void setHotTip(String hot) {
        // This is a substring test, so "true" shows the dot and "false" hides it.
        if (hot.contains("true")){
            ivUnread.setVisibility(View.VISIBLE);
        }else {
            ivUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Every call shows the popup under v, schedules the keyboard, and sets the item-click and
     * dismiss listeners again. Only the first call builds the window and its inner listeners.
     */
    public void showSearchPop(View v){
        if (popWindow == null){
            popWindow = new PopupWindow(this);
            // Both dimensions are MATCH_PARENT, so the popup covers the screen below the anchor.
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 加载布局
            View popView = getLayoutInflater().inflate(R.layout.popup_guild_search, null);
            // 设置内容视图
            popWindow.setContentView(popView);
            // 设置背景
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup has to be focusable for et_search to accept keyboard input.
            popWindow.setFocusable(true); // 设置PopupWindow可获得焦点

            searchEmpty = popView.findViewById(R.id.search_empty);
            et_search = popView.findViewById(R.id.et_search);
            //设置进入自动弹出输入框
            et_search.requestFocus();
            rv_message = popView.findViewById(R.id.rv_message_search);
            ImageView iv_search = popView.findViewById(R.id.iv_search);
            tv_cancel = popView.findViewById(R.id.tv_cancel);

            rv_message.setLayoutManager(new LinearLayoutManager(this));
            mSearchAdapter = new GuildListAdapter(R.layout.guild_item, mGuildListSearch,0);
            rv_message.setAdapter(mSearchAdapter);

            // 键盘上的搜索监听
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled and consumed; any other action
                    // returns false so the default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH){
                            KeyboardUtils.hideSoftInput(et_search);
                        // 获取editText的文本内容
                        String searchText = et_search.getText().toString().trim();
                        // 执行你的搜索操作
                        getPresenter().getRecommendGuild(searchText);
                        return true;
                    }
                    return false;
                }
            });
            //搜索框的文本变化实时监听
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every keystroke: non-empty text sends a request with the raw,
                    // untrimmed text, while empty text clears the results locally with no request.
                    String input = et_search.getText().toString();
                    if (TextUtils.isEmpty(input)){
                        mSearchAdapter.setNewData(new ArrayList<>());
                    }else {
                        getPresenter().getRecommendGuild(input);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike typing, the search button and the keyboard action send trimmed text,
                    // so " abc " is searched as "abc".
                    KeyboardUtils.hideSoftInput(et_search);
                    // 获取editText的文本内容
                    String searchText = et_search.getText().toString().trim();
                    // 执行你的搜索操作
                    getPresenter().getRecommendGuild(searchText);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing fires the onDismiss listener set below, which resets the popup
                    // state.
                    popWindow.dismiss();
                    KeyboardUtil.hideSoftInput(getActivity_());
                }
            });
        }
        // Anchored under v, which the click handler passes as rlSearchLabel.
        popWindow.showAsDropDown(v);
        // The 200 ms delay gives the newly shown popup time to attach before the keyboard is
        // requested for et_search.
        mHandler.postDelayed( new Runnable() {
            public void run() {
                KeyboardUtil.showSoftInput(et_search);
            }
        } , 200);

        // Results come from mSearchAdapter's own data, so position indexes the search list, not
        // the home grid.
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // 跳转
                GuildInfoActivity.start(getActivity_(), "" + mSearchAdapter.getData().get(position).guildId);

            }
        });

        // 监听popupWindow是否被取消，隐藏软键盘
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The keyboard is hidden after a delay, and the popup is reset so that the next
                // opening starts empty. Clearing the text also triggers the text watcher's empty
                // branch.
                mHandler.postDelayed( new Runnable() {
                    public void run() {
                        KeyboardUtil.hideSoftInput(getActivity_());
                    }
                } , 200);
                et_search.setText("");
                mSearchAdapter.setNewData(new ArrayList<>());
                // Restores the default visibility in case the last search showed the empty
                // placeholder.
                searchEmpty.setVisibility(View.GONE);
                rv_message.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Delivered on the main thread, where it is safe to call finish().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishGuideViewEvent(FinishGuideViewEvent event){
        finish();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregistration comes after super.onDestroy, matching the registration made in
        // doInitViews.
        EventBus.getDefault().unregister(this);

    }
}
