/*
 * Shows the user's owned decorations in the personal tab: a diamond balance, a slide tab with one
 * child page per category, and a confirm button that uses or takes down the previewed item.
 * DecorateNewPresenter fills it through the IViewDecorate callbacks setDiamond, setTabView and
 * refreshItemState. setTabView builds the child pages from the presenter's list on its first
 * non-empty call and refreshes them on later calls. A selection travels up through
 * DecorateActivity.showDecoratePreview into showStorePreview here. That method stores the item and
 * positions, and the confirm click later sends them back through the activity to the presenter.
 */
package com.ralrorex.dingding.module.storedeco;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.SlidTabView;
import com.ralrorex.dingding.module.mine.WalletActivity;
import com.ralrorex.dingding.module.storedeco.presenter.DecorateNewPresenter;
import com.ralrorex.dingding.module.storedeco.view.IViewDecorate;
import com.ralrorex.dingding.network.bean.ConsumptionWriteBean;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.network.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 装扮
 */
public class DecorateFragment extends BaseNewFragment<DecorateNewPresenter> implements IViewDecorate {

    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_tab_content)
    LinearLayout ll_tab_content;

    /**
     * Holds one child page per category title, in the same order as the presenter's list. It stays
     * null until the first non-empty setTabView.
     */
    public ArrayList<Fragment> mFragmentList;
    /**
     * Created in setTabView and null before that, so refreshItemState and attemptShow depend on
     * categories having loaded.
     */
    SlidTabView tab;
    /**
     * Positions of the previously and currently previewed items. showStorePreview saves them and
     * the use request carries them.
     */
    int lastPos, position;

    /**
     * The previewed item; it stays null until showStorePreview runs.
     */
    DecorateBean.DataBean.ListBean list = null;
    String[] mTitles;

    public static DecorateFragment newInstance() {
        return new DecorateFragment();
    }

    @OnClick({R.id.ll_recharge, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge:
                // Rapid repeats are dropped twice: once by the click listener and again by
                // isNotFastClick.
                if (StringUtils.isNotFastClick()) {
                    WalletActivity.start(getActivity_());
                }

                break;
            case R.id.tv_confirm:
                if (StringUtils.isNotFastClick()) {
                    //使用商品
                    ConsumptionWriteBean bean = new ConsumptionWriteBean();
                    // Requests one unit of the previewed item for the cached user id. This relies
                    // on list having been set by showStorePreview, which is also the method that
                    // makes this button visible.
                    bean.setId(list.getId());
                    bean.setUserId(UserCache.userId + "");
                    bean.setAmount(1);
                    ((DecorateActivity) getActivity_()).consumption(lastPos,position,bean);
                }
                break;
        }
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decorate_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads only the backpack and ends the refresh animation at once,
        // without waiting for the reply.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().queryBackpack();
            mRefreshLayout.finishRefresh();
        });


        // The recharge entry is hidden when the user settings report teens mode 1. If no settings
        // are loaded, it stays visible.
        if (MainPresenter.mUserSet != null && MainPresenter.mUserSet.getTeensModel() == 1) {
            llRecharge.setVisibility(View.GONE);
        } else {
            llRecharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new DecorateNewPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setDiamond(UserBaseInfoBean userBaseInfoBean) {
        tvDiamond.setText(String.valueOf(userBaseInfoBean.getDiamond()));
    }

    //设置分类标签
    @Override
    public void setTabView(String[] titles) {
        this.mTitles = titles;
        // Null or empty titles replace the content with the empty view and the no-info text.
        if (titles==null || titles.length == 0) {
            llContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.decorate_no_info));
            return;
        }

        //刷新数据
        if(tab!=null){
            // If the category count differs from the existing tabs, the whole screen is rebuilt:
            // after a one-second delay the activity finishes and a new one starts.
            int tabCount = tab.tab_layout.getTabCount();
            if (tabCount != titles.length) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity_().finish();
                        DecorateActivity.start(getContext());
                    }
                },1000);
                return;
            }
            // When the count matches, page i receives the JSON of the presenter's item list at
            // index i. This requires titles and the presenter's list to have the same order and
            // length.
            for (int i = 0; i < titles.length; i++) {
                com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment fragment = (com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment) mFragmentList.get(i);
                fragment.refreshData(JsonUtil.getJson(getPresenter().list.get(i).getList()));
            }
        }else {
            // First load creates one page per title, each with its items as JSON and its index. A
            // SlidTabView is then added to ll_tab_content at full width and wired to those pages.
            mFragmentList = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                mFragmentList.add(com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment.newInstance(JsonUtil.getJson(getPresenter().list.get(i).getList()), i));
            }
            tab = new SlidTabView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_tab_content.addView(tab, lp);
            tab.setViewData(titles, getActivity_(), mFragmentList);
        }

        llContent.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    @Override
    public void refreshItemState(int lastPos, int position, ConsumptionWriteBean bean) {
        // Only the page currently selected in the slide tab is refreshed; lastPos and position are
        // item indexes within that page.
        com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment currentFragment = ((com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment) mFragmentList.get(tab.currrentPos));
        currentFragment.refreshItem(lastPos,position);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void consumption(int lastPos, int position, ConsumptionWriteBean bean) {
        // Calls the presenter directly instead of going through the activity.
        getPresenter().consumption(lastPos,position,bean);
    }

    /**
     * 展示预览
     */
    public void showStorePreview(DecorateBean.DataBean.ListBean list, int currentPos, int lastPos) {
        mTvConfirm.setVisibility(View.VISIBLE);
        // Records the item and its positions for the confirm click.
        this.list = list;
        this.lastPos = lastPos;
        this.position = currentPos;
        //商品状态为2时显示卸下
        if (list.getProductStatus() != 2) {
            // Any status other than 2 marks the button selected and applies the red use style.
            // Status 2 marks it unselected and applies the gray style.
            mTvConfirm.setSelected(true);
            mTvConfirm.setText(getContext().getString(R.string.decorate_use));
            mTvConfirm.setTextColor(getContext().getResources().getColor(R.color.white));
            mTvConfirm.setBackground(getContext().getResources().getDrawable(R.drawable.share_btn_red));
        } else {
            mTvConfirm.setSelected(false);
            mTvConfirm.setText(getContext().getString(R.string.decorate_take_down));
            mTvConfirm.setTextColor(getContext().getResources().getColor(R.color.text_theme_purple));
            mTvConfirm.setBackground(getContext().getResources().getDrawable(R.drawable.share_btn_gray));
        }
    }

    public void attemptShow() {
        try {
            // Any failure here is caught and printed instead of reaching the tab listener, for
            // example a page not created yet or an index out of range. Without categories, this
            // method sends null and -1 so the activity hides the preview icon.
            if (mTitles!=null && mTitles.length != 0) {
                // With categories loaded, this previews the item at the current page's adapter
                // position. It passes -1 as lastPos and the slide tab position, so the activity's
                // tab check passes.
                com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment currentFragment = ((com.ralrorex.dingding.module.storedeco.fragment.DecorateFragment) mFragmentList.get(tab.currrentPos));
                DecorateBean.DataBean.ListBean list = currentFragment.mDetailListBean.get(currentFragment.mAdapter.currentPos);
                ((DecorateActivity) getContext()).showDecoratePreview(list, currentFragment.mAdapter.currentPos, -1,tab.currrentPos);
            } else {
                ((DecorateActivity) getActivity_()).showDecoratePreview(null, -1, -1,0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
