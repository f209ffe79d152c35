/*
 * Screen opened through start that shows a fixed title and a back button. The base activity's
 * hooks set a transparent, light-mode status bar, inflate the layout and bind mTvTitle. They then
 * fill the title from a string resource and register the back view as a sub-view. No presenter is
 * set.
 */
package com.ralrorex.dingding.module.room;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

public class OpenAboutActivity extends BaseNewActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static void start(Activity context) {
        Intent starter = new Intent(context, OpenAboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setStatusBar() {
        // Alpha 0 with no offset view makes the status bar fully transparent over the content.
        StatusBarUtil.setTranslucentForImageView(this,0,null);//透明化
        StatusBarUtil.setLightMode(this);//白色模式
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_open_about);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        mTvTitle.setText(getString(R.string.mine_open_room));
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
