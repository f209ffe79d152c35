/*
 * Shows the voice-room section as a sliding tab bar over a pager, with one page per room category.
 * initPresenter creates the presenter, and initData asks it for the label list. Its
 * commonLabelSuccess callback then builds the tab list, the pages and the titles, selects the
 * second tab, and keeps the selected title large and bold as pages change. An EventBus
 * subscription, registered in initData and removed in onDestroyFragment, lets other screens switch
 * the tab. Contract callbacks open the verification dialog or the room settings screen, and the
 * dialog's ok callback opens AuthActivity.
 */
package com.ralrorex.dingding.module.voice;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.event.SwitchPartyEvent;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.room.RoomSetActivity;
import com.ralrorex.dingding.module.room.TabEntity;
import com.ralrorex.dingding.module.voice.contract.VoiceContractNew;
import com.ralrorex.dingding.module.voice.presenter.NewVoicePresenter;
import com.ralrorex.dingding.network.bean.LabelBean;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewVoiceFragment extends BaseFragment implements VoiceContractNew.View, ConfirmWithIconDialog.ConfirmWithIconDialogCallBack {

    public static NewVoiceFragment newInstance() {
        return new NewVoiceFragment();
    }

    /**
     * Created in initPresenter and cleared in onDestroyFragment, so initData checks it for null
     * before requesting labels.
     */
    private NewVoicePresenter mPresenter;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_voice_new;
    }

    @Override
    public void initPresenter() {
        mPresenter = new NewVoicePresenter(this);
    }

    @Override
    public void initToolBar() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Without an activity, the label request, the search click listener and the EventBus
        // registration are all skipped.
        if (getActivity() == null) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.commonLabel();
        }

        //搜索
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceSearchActivity.start(getActivity(), "1");
            }
        });
        // SwitchPartyEvent below is delivered only after this registration has run.
        EventBus.getDefault().register(this);

    }

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayoutVoice;
    @BindView(R.id.viewpager_voice)
    ViewPager mViewPagerVoice;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Index of the tab whose title is now large and bold. onPageSelected compares against it so
     * that only the two titles that changed are restyled.
     */
    int currentIndex;

    /**
     * Tabs in display order, rebuilt on each label response. The page listener reads it by
     * position to decide whether the search icon is visible.
     */
    private List<LabelBean.RoomType> mRoomSort = new ArrayList<>();

    @Override
    public void commonLabelSuccess(LabelBean data) {
        hideLoading();
        // A missing label list leaves the pager without tabs. The fixed tabs are not added either.
        if (mViewPagerVoice == null || data == null || data.getRoomType() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // Cleared first so that a repeated response rebuilds the list instead of appending to it.
        mRoomSort.clear();

        // Fixed tabs wrap the server labels: mine (id 3) first, hot (id 1) second, then the server
        // labels in the order received, then attention (id 2) last. With two server labels the
        // list is mine, hot, label, label, attention: five tabs.
        LabelBean.RoomType roomType0 = new LabelBean.RoomType();
        roomType0.setName(getString(R.string.voice_type_mine));
        roomType0.setId(3);
        mRoomSort.add(roomType0);

        LabelBean.RoomType roomType1 = new LabelBean.RoomType();
        roomType1.setName("热门");
        roomType1.setId(1);
        mRoomSort.add(roomType1);


        if (data.getRoomType().size() > 0) {
            mRoomSort.addAll(data.getRoomType());
        }

        LabelBean.RoomType roomType = new LabelBean.RoomType();
        roomType.setName(getString(R.string.room_attention));
        roomType.setId(2);
        mRoomSort.add(roomType);


        String[] mTitles = new String[mRoomSort.size()];

        ArrayList<Fragment> mFragments = new ArrayList<>();
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();

        // The page type is chosen by id, not by position. Id 1 gives the recommended-room page, 2
        // the attention page, 3 the mine page, and any other id a VoiceRoomFragment for that id. A
        // server label whose id is 1, 2 or 3 therefore gets the same page type as the fixed tab
        // with that id.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            if (mRoomSort.get(i).getId() == 1) {
                mFragments.add(VoiceRmdRoomFragment.newInstance(String.valueOf(mRoomSort.get(i).getId())));

            } else if (mRoomSort.get(i).getId() == 2) {
                mFragments.add(VoiceRoomAttentionFragment.newInstance(String.valueOf(mRoomSort.get(i).getId())));

            } else if (mRoomSort.get(i).getId() == 3) {
                mFragments.add(MinePartyFragment.newInstance());

            } else {
                mFragments.add(VoiceRoomFragment.newInstance(String.valueOf(mRoomSort.get(i).getId())));

            }
            mTitles[i] = mRoomSort.get(i).getName();
        }


        // The styling loop below reads title views from the tab layout, so it runs after the
        // pager, titles and fragments are handed over here.
        mTabLayoutVoice.setViewPager(mViewPagerVoice, mTitles, getActivity(), mFragments);
        //默认跳转到 热门
        currentIndex = 1;
        // Index 1 is always the hot tab because the mine tab is added before it. It gets 19sp
        // bold, and every other title gets 16sp normal.
        for (int i = 0; i < mTitles.length; i++) {
            TextView tv = mTabLayoutVoice.getTitleView(i);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == currentIndex ? getResources().getDimensionPixelSize(R.dimen.text_size_19sp) : getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
            tv.setTypeface(i == currentIndex ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        mTabLayoutVoice.setCurrentTab(currentIndex);
        mViewPagerVoice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restyles only on a real change. The new title becomes 19sp bold and the old one
                // at currentIndex goes back to 16sp normal. currentIndex is updated last so the
                // old index is still at hand for the reset.
                if (currentIndex != position) {
                    TextView newNameTv = mTabLayoutVoice.getTitleView(position);
                    newNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_19sp));
                    newNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    TextView oriNameTv = mTabLayoutVoice.getTitleView(currentIndex);
                    oriNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                    oriNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    // The search icon shows only while a tab with id 1 is selected. Otherwise it
                    // is made invisible but still takes up its space.
                    iv_search.setVisibility(mRoomSort.get(position).getId() == 1 ? View.VISIBLE : View.INVISIBLE);

                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

    }

    @Override
    public void commonLabelFail(String msg) {
        // No tabs are built on failure; the message is only shown as a toast.
        hideLoading();
        showToast(msg);
    }

    /**
     * Created on first use and reused for later calls, with this fragment as its callback.
     */
    ConfirmWithIconDialog mConfirmWithIconDialog;

    @Override
    public void showAuthDialog() {
        if (mConfirmWithIconDialog == null) {
            mConfirmWithIconDialog = new ConfirmWithIconDialog(getActivity());
            mConfirmWithIconDialog.setCallback(this);
        }
        // dialog_auth is passed as the tag that ok receives, so ok opens AuthActivity only when
        // this dialog is confirmed.
        mConfirmWithIconDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, getString(R.string.auth_before_info), null, getString(R.string.dialog_verify), null);
    }

    @Override
    public void jumpToRoomSet() {
        RoomSetActivity.start(getActivity());
    }

    @Override
    public void onDestroyFragment() {
        // Unregistering here pairs with the registration in initData.
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void ok(int tag, Object obj) {
        if (tag == R.id.dialog_auth) {
            AuthActivity.start(getActivity());
        }
    }
    /**
     * Moves the tab bar to event.tag, read as a position in mRoomSort's order: 0 for the mine tab,
     * 1 for hot. The annotation runs it on the main thread, since it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchPartyEvent(SwitchPartyEvent event) {
        mTabLayoutVoice.setCurrentTab(event.tag);
    }

    @Override
    public void cancel(int tag, Object obj) {

    }
}
