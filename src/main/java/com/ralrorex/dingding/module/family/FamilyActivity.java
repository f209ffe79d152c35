/*
 * Shows a pull-to-refresh list of families and a search popup, both filled through
 * FamilyPresenter.getRecommendGuild: null loads the main list and the typed keyword runs a search.
 * The presenter answers through refreshRecommend or refreshSearch, which swap the data in mAdapter
 * or mSearchAdapter. Tapping an item in either list opens FamilyInfoActivity with that family's
 * id. The popup and its views are built on first use and reused afterwards, and refreshSearch
 * writes to those views, so it relies on showSearchPop having run. The activity closes itself when
 * a FinishGuideViewEvent is posted on the EventBus it registers with in doInitViews.
 */
package com.ralrorex.dingding.module.family;

import android.app.Activity;
import android.content.Intent;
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
import com.ralrorex.dingding.module.family.adapter.FamilyListAdapter;
import com.ralrorex.dingding.module.family.presenter.FamilyPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamily;
import com.ralrorex.dingding.module.guild.adapter.GuildListAdapter;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.mvpframe.view.IViewBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyActivity extends BaseNewActivity<FamilyPresenter> implements IViewFamily {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * This is not the field the user types into; the popup has its own EditText, held in
     * et_search.
     */
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rl_search_label)
    RelativeLayout rlSearchLabel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;

    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, FamilyActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_family);
        ButterKnife.bind(this);
    }

    /**
     * Backing list given to FamilyListAdapter when it is created; refreshRecommend replaces the
     * adapter's data through setNewData rather than filling this list.
     */
    private List<Guild> mGuildList = new ArrayList<>();
    private FamilyListAdapter mAdapter;

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.family_title));
        // Registered here and unregistered in onDestroy, so finishGuideViewEvent is delivered only
        // between those two points.
        EventBus.getDefault().register(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FamilyListAdapter(R.layout.guild_item, mGuildList);
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        // The adapter shows view_empty_data whenever its data is empty, including before the first
        // load.
        mAdapter.setEmptyView(view);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The id is turned into a string by appending it to an empty string, so a familyId
                // of 42 is passed as "42".
                FamilyInfoActivity.start(getActivity_(), mAdapter.getData().get(i).familyId + "");
            }
        });
        // Load-more is off and marked as done, so only pull-down works. It reloads the recommended
        // list with a null keyword and closes the header after 300 ms, whether or not the request
        // has finished.
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getRecommendGuild(null);
                page_refreshLayout.finishRefresh(300);
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new FamilyPresenter(this, this));
    }

    @OnClick({R.id.rl_search_label, R.id.create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search_label:
                showSearchPop(rlSearchLabel);
                break;
            case R.id.create:
                // Progress is shown before the presenter's accountBind call, and its outcome comes
                // back through the IViewFamily callbacks.
                showProgress();
                getPresenter().accountBind();
                break;
        }
    }

    @Override
    public void refreshRecommend(List<Guild> rewards) {
        // A null list keeps the current data, while an empty list clears it and brings up the
        // empty view.
        if (rewards != null) {
            mAdapter.setNewData(rewards);
        }
    }

    @Override
    public void showAuthenticationDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        // OK opens AuthActivity through the presenter; the empty cancel only lets the dialog
        // close.
        dialog.show(R.id.dialog_auth, getString(R.string.auth_before_info), null, getString(R.string.dialog_verify), null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int viewId, Object object) {
                getPresenter().jump_to(AuthActivity.class);
            }

            @Override
            public void cancel(int viewId, Object object) {

            }
        });
    }

    GuildListAdapter mSearchAdapter;

    @Override
    public void refreshSearch(List<Guild> rewards) {
        // Null or empty results hide the result list and show searchEmpty; otherwise the results
        // replace the adapter's data and the empty view is hidden.
        if (rewards == null || rewards.size() == 0) {
            rv_message.setVisibility(View.GONE);
            searchEmpty.setVisibility(View.VISIBLE);
        } else {
            mSearchAdapter.setNewData(rewards);
            rv_message.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * The popup and the views inside it are created once by showSearchPop and reused each time it
     * opens.
     */
    PopupWindow popWindow;
    RelativeLayout searchEmpty;
    EditText et_search;
    TextView tv_cancel;
    RecyclerView rv_message;
    /**
     * Handler on the thread that created the activity, used to delay showing and hiding the
     * keyboard by 200 ms.
     */
    Handler mHandler = new Handler();
    private List<Guild> mGuildListSearch = new ArrayList<>();

    public void showSearchPop(View view) {
        // The first call builds the popup and its listeners; later calls go straight to showing
        // it.
        if (popWindow == null) {
            popWindow = new PopupWindow(this);
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            View pop = getLayoutInflater().inflate(R.layout.popup_guild_search, null);
            popWindow.setContentView(pop);
            // Transparent background, and focusable so that the EditText inside the popup can
            // receive keyboard input.
            popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popWindow.setFocusable(true);
            searchEmpty = pop.findViewById(R.id.search_empty);
            et_search = pop.findViewById(R.id.et_search);
            et_search.requestFocus();
            rv_message = pop.findViewById(R.id.rv_message_search);
            ImageView iv_search = pop.findViewById(R.id.iv_search);
            tv_cancel = pop.findViewById(R.id.tv_cancel);
            rv_message.setLayoutManager(new LinearLayoutManager(this));
            // Search results use GuildListAdapter with an extra argument of 1, unlike the main
            // list, which uses FamilyListAdapter.
            mSearchAdapter = new GuildListAdapter(R.layout.guild_item, mGuildListSearch, 1);
            rv_message.setAdapter(mSearchAdapter);
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search action trims the text before querying, while the text
                    // watcher below sends the untrimmed text on every change. So "ab " is queried
                    // as "ab " while typing and as "ab" on search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtils.hideSoftInput(et_search);
                        String key_word = et_search.getText().toString().trim();
                        getPresenter().getRecommendGuild(key_word);
                        return true;
                    }
                    return false;
                }
            });
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String key_word = et_search.getText().toString();
                    // Clearing the field empties the results locally without sending a request.
                    if (TextUtils.isEmpty(key_word)) {
                        mSearchAdapter.setNewData(new ArrayList<>());
                    } else {
                        getPresenter().getRecommendGuild(key_word);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(et_search);
                    String key_word = et_search.getText().toString().trim();
                    getPresenter().getRecommendGuild(key_word);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                    KeyboardUtil.hideSoftInput(getActivity_());
                }
            });
        }
        // Shown below the view passed in, which is the search label.
        popWindow.showAsDropDown(view);
        // The keyboard is requested 200 ms after the popup is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(et_search);
            }
        }, 200);
        // This listener and the dismiss listener are set again on every opening, replacing the
        // previous ones.
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                FamilyInfoActivity.start(getActivity_(), mSearchAdapter.getData().get(i).familyId + "");
            }
        });

        // Dismissing resets the popup for its next opening: empty text, no results, list visible
        // and empty view hidden. setText("") also fires onTextChanged, which clears the adapter
        // once more without a request.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideSoftInput(getActivity_());
                    }
                }, 200);
                et_search.setText("");
                mSearchAdapter.setNewData(new ArrayList<>());
                searchEmpty.setVisibility(View.GONE);
                rv_message.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Delivered on the main thread; any FinishGuideViewEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishGuideViewEvent(FinishGuideViewEvent finishGuideViewEvent) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
