/*
 * Hosts three tab pages, two FollowFansFragment lists and one AddressBookFragment, inside a
 * CommonTabLayout whose titles show each list's count. The start intent picks the first tab.
 * RefreshAddressMainEvent makes the presenter fetch counts again, and refreshTab writes those
 * counts into the tab titles. EventBus registration follows the activity's lifetime: it starts
 * once the tabs exist and ends in onDestroy.
 */
package com.ralrorex.dingding.module.message;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.event.RefreshAddressMainEvent;
import com.ralrorex.dingding.fragment.AddressBookFragment;
import com.ralrorex.dingding.fragment.FollowFansFragment;
import com.ralrorex.dingding.module.message.presenter.AddressMainPresenter;
import com.ralrorex.dingding.module.message.view.IViewAddressMain;
import com.ralrorex.dingding.module.room.TabEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 通讯录: the user's follows, fans and friends in three tabs, each with its count (MineFragment's rows open it
 * at theirs: 0 follows, 1 fans, 2 friends). The lists post RefreshAddressMainEvent after each load.
 */
public class AddressBookActivity extends BaseNewActivity<AddressMainPresenter> implements IViewAddressMain {
    private CommonTabLayout tab;
    /**
     * The order must match the fragments list in doInitViews. refreshTab indexes this array with
     * each count's position, so a counts array longer than three would throw
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] mTitles = {R.string.mine_follow, R.string.mine_fans, R.string.mine_friend};

    /**
     * The tab index travels as the "tab" extra, and doInitViews falls back to 0 when it is absent.
     */
    public static void start(Activity activity, int tab) {
        activity.startActivity(new Intent(activity, AddressBookActivity.class).putExtra("tab", tab));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        // The layout must provide tab, container, tv_title and iv_back, since the later init steps
        // look them up.
        setContentView(R.layout.activity_romm_bg);
        tab = find_view(R.id.tab);
    }

    @Override
    public void doInitViews() {
        ((TextView) find_view(R.id.tv_title)).setText(getString(R.string.address_book));
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // List order fixes the tab index, so position 0 must stay the follow list and position 2
        // the AddressBookFragment.
        fragments.add(FollowFansFragment.newInstance(1));
        fragments.add(FollowFansFragment.newInstance(2));
        fragments.add(AddressBookFragment.newInstance(0));
        for (int title : mTitles) tabs.add(new TabEntity(getString(title)));
        tab.setTabData(tabs, this, R.id.container, fragments);
        // Called after setTabData because the tabs must exist before one can be selected.
        tab.setCurrentTab(getIntent().getIntExtra("tab", 0));
        // Registered only after the tabs exist, so an event arriving right away finds tab titles
        // to update. Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doRegisterSubViews() {
        // The back view must implement IViewBase, or this cast throws ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AddressMainPresenter(this, this));
    }

    @Override
    public void refreshTab(String[] counts) {
        // Each count is trimmed and appended straight after its title with no separator. For
        // example, a title X and a count " 12 " give "X12". A null entry throws
        // NullPointerException.
        for (int i = 0; i < counts.length; i++) tab.getTitleView(i).setText(getString(mTitles[i]) + counts[i].trim());
    }

    @Subscribe
    public void refreshAddressMainEvent(RefreshAddressMainEvent event) {
        // Every posted event triggers a fresh getFansFollow call; refreshTab is where this class
        // receives the counts.
        getPresenter().getFansFollow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
