/*
 * Shows the last period's ranking for one rank type. start puts the type in the intent, and
 * doSetPresenter copies it and the fixed sub type into the presenter. It then places a
 * RankListFragment built from those same values into the content container.
 */
package com.ralrorex.dingding.module.rank;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.module.rank.fragment.RankListFragment;
import com.ralrorex.dingding.module.rank.presenter.RankLastPresenter;
import com.ralrorex.dingding.module.rank.view.IViewRankLast;

/**
 * 上期榜单: the ranking of the last period (the third day range, isLast) of a rank type.
 */
public class RankLastActivity extends BaseNewActivity<RankLastPresenter> implements IViewRankLast {

    /**
     * Sub type 3, the last period; both the presenter and the fragment receive it.
     */
    private static final int SUB_TYPE = 3;

    /**
     * type is the rank type, 1 for wealth or 2 for charm, as in RankActivity.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RankLastActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_rank_last);
    }

    @Override
    public void doInitViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.rank_last));
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RankLastPresenter(this, this));
        // A missing type falls back to 1.
        getPresenter().type = getIntent().getIntExtra("type", 1);
        getPresenter().subType = SUB_TYPE;
        // The fragment reads the presenter's type and subType, so this must follow the two lines
        // above. The true argument marks it as the last-period list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, RankListFragment.newInstance(getPresenter().type, getPresenter().subType, true))
                .commit();
    }
}
