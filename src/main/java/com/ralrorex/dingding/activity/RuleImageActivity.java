/*
 * Shows one image, loaded from a URL passed in through start, under a title bar whose text comes
 * from a string resource. start stores the URL under the "imageUrl" extra and doInitViews reads
 * the same key back, so both places must use the same name.
 */
package com.ralrorex.dingding.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.RuleImagePresenter;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.game.view.IViewRuleImage;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

public class RuleImageActivity extends BaseNewActivity<RuleImagePresenter> implements IViewRuleImage {
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    public static void start(Context context, String imageUrl){
        Intent intent = new Intent(context, RuleImageActivity.class);
        intent.putExtra("imageUrl",imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 0 and no offset view, so the image can draw
        // underneath it.
        StatusBarUtil.setTranslucentForImageView(getActivity_(), 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_rule_image);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.vip_intro));
        // getStringExtra returns null when the screen was started without the extra, and that null
        // is passed straight to the loader.
        ImageLoad.loadImage(this,getIntent().getStringExtra("imageUrl"),iv_bg, -1);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RuleImagePresenter(this,this));
    }
}
