/*
 * Shows the VIP member centre: a tab strip with one MemberTypeFragment page per VIP category, a
 * three-column grid of the selected category's interests, and an overlay pager with one
 * MemberFragment per interest. initData registers for events, sizes the overlay pager and asks the
 * presenter for member data. memberCenterSuccess builds the tabs on the first usable response and
 * refreshes the existing pages on later ones. The grid, the overlay pager and the page buttons
 * share mInterestList, fragments and currentPos, so a grid position, an overlay page index and an
 * interest index all refer to the same interest. A pay-result URI, updateVip or an
 * UpdateWheelEvent each start a new memberCenter request.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.custom_view.CenterLayoutManager;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.event.UpdateWheelEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.member.Combo;
import com.ralrorex.dingding.model.bean.member.InterestListBean;
import com.ralrorex.dingding.model.bean.member.VipCategory;
import com.ralrorex.dingding.module.mine.contract.MemberContract;
import com.ralrorex.dingding.module.mine.fragment.MemberTypeFragment;
import com.ralrorex.dingding.module.mine.presenter.MemberPresenter;
import com.ralrorex.dingding.network.bean.MemberCenterBean;
import com.ralrorex.dingding.network.bean.UserBaseInfoBean;
import com.ralrorex.dingding.tools.PayManager;
import com.module.tools.util.PXUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.MemberBuyPopup;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends BaseActivity implements MemberContract.View {
    @BindView(R.id.iv_back)
    BackButton mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_open_desc)
    TextView tv_open_desc;
    @BindView(R.id.tv_send_number)
    TextView tv_gift;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.vp_type)
    ViewPager vp_type;
    @BindView(R.id.view_statue)
    View view_statue;
    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;
    @BindView(R.id.rl_vp_blank)
    RelativeLayout rl_vp_blank;
    @BindView(R.id.tv_pay)
    Button tv_pay;

    private MemberAdapter mAdapter;

    private String mToken;
    private String mUserId;

    /**
     * Interests of the selected category. The grid adapter and the overlay fragments both index
     * into it, so it is cleared and refilled in place rather than replaced.
     */
    private List<InterestListBean> mInterestList = new ArrayList<>();
    private String mChargeName = "";
    /**
     * Copy of the latest category list, indexed by tab position in the page listener and in the
     * refresh loop.
     */
    private List<VipCategory> vipCategoryList = new ArrayList<>();
    boolean hasAttch = false;
    public MemberPresenter mPresenter;
    /**
     * Category pages in tab order, created only on the first usable response; later responses
     * update these same instances through setUserData.
     */
    ArrayList<Fragment> mFragmentList;
    /**
     * Latest usable response; it stays null until the first success, so the pay button does
     * nothing before then.
     */
    MemberCenterBean mMemberCenterBean;
    CenterLayoutManager centerLayoutManager;
    Handler mHandler = new Handler();
    String shipUrl;
    /**
     * One MemberFragment per entry of mInterestList, in the same order, served by the adapter
     * built in setViewpageData.
     */
    public List<Fragment> fragments = new ArrayList<>();
    FragmentStatePagerAdapter fragmentPagerAdapter;
    /**
     * Index of the overlay pager's current page. The pager's listener and pageToLeft/pageToRight
     * keep it in step, and it is reset to 0 whenever a new adapter is set.
     */
    int currentPos = 0;

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // The outer catch absorbs any parsing failure. For example, if the URI has neither a
        // payCode query parameter nor a 'parameters=' part, split[1] is out of range and no toast
        // is shown.
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String payCode = "";
                if (!TextUtils.isEmpty(uri.getQueryParameter("payCode"))) {
                    payCode = uri.getQueryParameter("payCode");
                } else {
                    // In this form the text after 'parameters=' is read as JSON, and its integer
                    // payCode becomes a string: parameters={"payCode":2} gives "2". Text that is
                    // not valid JSON leaves payCode empty.
                    String all = uri.toString();
                    String[] split = all.split("parameters=");
                    String code = split[1];
                    try {
                        payCode = new JSONObject(code).getInt("payCode")+"";

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // "2" counts as paid and reloads member data with a null token and the stored user
                // id. "1" counts as cancelled. Any other value, including the empty code left by a
                // JSON error, shows the fixed failure toast.
                if (payCode != null && payCode.equals("2")) {
                    ToastUtil.show(getString(R.string.vip_pay_success));
                    mPresenter.memberCenter(null,SharedPreferenceUtil.getString("user_id"));
                } else if (payCode != null && payCode.equals("1")) {
                    ToastUtil.show(getString(R.string.vip_pay_cancel));
                } else {
                    ToastUtil.show("支付失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new MemberPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(MemberActivity.this);
        // The overlay pager is the screen width minus 70dp wide. Its height keeps a 620:782 ratio
        // to the full screen width, so a 1080px screen gives (int)(1080 / 620.0 * 782.0) = 1362px.
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity()) - PXUtil.dip2px(70);
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(mActivity) / 620.0 * 782.0);
        mViewPager.setLayoutParams(layoutParams);
        // Token and user id are cached for later refreshes; the event handler skips its refresh if
        // either one is empty.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        showLoading();
        // The loading indicator shown just before this call is hidden again in memberCenterSuccess
        // or memberCenterFail.
        mPresenter.memberCenter(mToken, mUserId);
        mAdapter = new MemberAdapter();
        // The grid shows mInterestList, which stays empty until the first usable response arrives.
        mRvItem.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvItem.setAdapter(mAdapter);
        mTvTitle.setText(getString(R.string.mine_vip_center));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_back, R.id.iv_blank, R.id.tv_pay})
    public void onClick(View view) {
        // Each case first checks isNotFastClick, so rapid repeat taps are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            // Tapping the blank area closes the overlay pager.
            case R.id.iv_blank:
                if (StringUtils.isNotFastClick()) {
                    rl_vp_blank.setVisibility(View.GONE);

                }
                break;
            case R.id.tv_pay:
                if (StringUtils.isNotFastClick() && mMemberCenterBean != null) {
                    Combo combo = null;
                    // The combo comes from the selected tab's category. If the user already holds
                    // that level, or has a refill pending at that level with refillPeriod 1, the
                    // first combo with productType 2 is taken; otherwise the first with
                    // productType 1. If none matches, combo stays null and is still passed to the
                    // popup.
                    if((mMemberCenterBean.refillLevel== mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).code
                            && mMemberCenterBean.refillPeriod==1)||
                            mMemberCenterBean.vip == mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).code
                    ){
                        for (int i = 0; i < mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).comboList.size(); i++) {
                            if (mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).comboList.get(i).productType == 2) {
                                combo = mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).comboList.get(i);
                                break;
                            }
                        }
                    }else{
                        for (int i = 0; i < mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).comboList.size(); i++) {
                            if (mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).comboList.get(i).productType == 1) {
                                combo = mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).comboList.get(i);
                                break;
                            }
                        }
                    }

                    MemberBuyPopup memberBuyPopup = new MemberBuyPopup(getActivity(), combo, mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).name, mMemberCenterBean.vipCategoryList.get(tab_layout.getCurrentTab()).url);
                    memberBuyPopup.showPopupWindow();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void memberCenterSuccess(final MemberCenterBean memberCenterBean) {
        // Any exception while building or refreshing the views is printed and swallowed, leaving
        // the rest of the screen as it was.
        try {
            hideLoading();
            // A null response, or one with no categories, is ignored, so the previous data and
            // tabs stay in place.
            if (memberCenterBean != null && memberCenterBean.vipCategoryList != null && memberCenterBean.vipCategoryList.size() != 0) {
                mMemberCenterBean = memberCenterBean;
                vipCategoryList.clear();
                vipCategoryList.addAll(memberCenterBean.vipCategoryList);
                // Tabs are built only while the strip is still empty, which means on the first
                // usable response; later responses take the else branch and update the existing
                // pages.
                if (tab_layout.getTabCount() == 0) {
                    String str[] = new String[memberCenterBean.vipCategoryList.size()];
                    mFragmentList = new ArrayList<>();
                    for (int i = 0; i < memberCenterBean.vipCategoryList.size(); i++) {
                        str[i] = memberCenterBean.vipCategoryList.get(i).name;
                        mFragmentList.add(MemberTypeFragment.newInstance(memberCenterBean.vipCategoryList.get(i),
                                mMemberCenterBean.vip, mMemberCenterBean.expiration));
                    }
                    tab_layout.setViewPager(vp_type, str, this, mFragmentList);
                    // The initial tab is the held VIP level if there is one, else a pending refill
                    // level with refillPeriod 1, else the first tab. Levels are 1-based, so vip 2
                    // selects tab 1, and vip 0 with refillLevel 3 and refillPeriod 1 selects tab
                    // 2.
                    tab_layout.setCurrentTab(mMemberCenterBean.vip > 0 ? mMemberCenterBean.vip - 1 : (mMemberCenterBean.refillLevel > 0 && mMemberCenterBean.refillPeriod == 1) ? mMemberCenterBean.refillLevel - 1 : 0);
                    vp_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int i) {
                            // The tab strip is moved only when its selection differs from the
                            // page, for example after a swipe.
                            if (tab_layout.getCurrentTab() != i) {
                                tab_layout.setCurrentTab(i);
                            }
                            // The grid is refilled from the newly selected category. The loop
                            // below then gives each MemberFragment its index and the total count,
                            // and setViewpageData resets currentPos to 0.
                            mInterestList.clear();
                            mInterestList.addAll(vipCategoryList.get(tab_layout.getCurrentTab()).interestList);
                            mAdapter.notifyDataSetChanged();
                            // The interest pager is rebuilt for the newly selected category.
                            fragments.clear();
                            for (int i1 = 0; i1 < mInterestList.size(); i1++) {
                                fragments.add(MemberFragment.newInstance(mInterestList.get(i1), i1, mInterestList.size()));
                            }
                            setViewpageData();
                        }

                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }

                    });

                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Tracks the shown overlay page, including after a swipe, so
                            // pageToLeft and pageToRight step from the right index.
                            currentPos = i;
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    // Keeps every category page alive, so switching tabs does not recreate the
                    // MemberTypeFragment instances that later setUserData calls update.
                    vp_type.setOffscreenPageLimit(vipCategoryList.size());
                } else {
                    // Pages are matched to categories by index. The loop runs over the new list
                    // but indexes mFragmentList, so the response must not hold more categories
                    // than there are pages.
                    for (int i = 0; i < vipCategoryList.size(); i++) {
                        ((MemberTypeFragment) mFragmentList.get(i)).setUserData(memberCenterBean.vipCategoryList.get(i),
                                mMemberCenterBean.vip, mMemberCenterBean.expiration);
                    }
                }
                // After each response the grid follows whichever tab is currently selected.
                mInterestList.clear();
                mInterestList.addAll(vipCategoryList.get(tab_layout.getCurrentTab()).interestList);
                mAdapter.notifyDataSetChanged();
                shipUrl = memberCenterBean.shipUrl;
                // The overlay pager is rebuilt only when its fragment count differs from the
                // interest count. A refresh with the same number of interests keeps the existing
                // pages and currentPos.
                if (fragments.size() == 0 || fragments.size() != mInterestList.size()) {
                    fragments.clear();
                    for (int i = 0; i < mInterestList.size(); i++) {
                        fragments.add(MemberFragment.newInstance(mInterestList.get(i), i, mInterestList.size()));
                    }
                    setViewpageData();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void memberCenterFail(String msg) {
        // The presenter's message is shown, and the data already on screen stays as it is.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void updateVip(UserBaseInfoBean memberCenterBean) {

        mPresenter.memberCenter(mToken, mUserId);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    /**
     * Grid adapter over mInterestList. Tapping an item opens the overlay at the page with the same
     * index, which matches because fragments is built from mInterestList in the same order.
     */
    class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

        @NonNull
        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MemberViewHolder holder = new MemberViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_member, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MemberViewHolder holder, final int position) {
            ImageLoad.loadImage(mActivity, mInterestList.get(position).iconUrl, holder.mIvIcon, -1);
            holder.mTvName.setText(mInterestList.get(position).interest);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()) {
                        rl_vp_blank.setVisibility(View.VISIBLE);
                        // Passing false jumps straight to the page without animating. When the
                        // page changes, the overlay pager's listener then sets currentPos to this
                        // position.
                        mViewPager.setCurrentItem(position, false);
                    }

                }
            });


        }


        class MemberViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;

            public MemberViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return mInterestList == null ? 0 : mInterestList.size();
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_member_new;
    }

    /**
     * Moves the overlay pager one page back with animation. On the first page (currentPos 0) the
     * next index is -1, so nothing happens.
     */
    public void pageToLeft() {
        int nextPage = currentPos + -1;
        if (nextPage > -1) {
            currentPos = currentPos - 1;
            mViewPager.setCurrentItem(currentPos, true);

        }

    }

    /**
     * Moves one page forward. With 5 interests and currentPos 4, the next index 5 is out of range,
     * so nothing happens. The bound is mInterestList, whose size equals the fragment count after
     * each rebuild.
     */
    public void pageToRight() {
        int nectPage = currentPos + 1;
        if (nectPage < mInterestList.size()) {
            currentPos = currentPos + 1;
            mViewPager.setCurrentItem(currentPos, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Hides the overlay pager, as tapping the blank area or pressing back does.
     */
    public void closePager() {
        rl_vp_blank.setVisibility(View.GONE);
    }

    /**
     * A new adapter is made on each call so the pager reloads from the current fragments list, and
     * currentPos is reset to 0 along with it.
     */
    private void setViewpageData() {
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

        };
        // Up to 20 pages on each side of the current one stay alive, so stepping through the
        // interests does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(20);
        mViewPager.setAdapter(fragmentPagerAdapter);
        currentPos = 0;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the overlay pager if it is open, and finishes the activity only when
        // the overlay is already hidden.
        if (rl_vp_blank.getVisibility() == View.VISIBLE) {
            rl_vp_blank.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only a successful result for request code 100 that carries an OrderInfo with a non-empty
        // token id goes on to PayManager's startWxpay; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getTokenId())) {
                        PayManager.getInstance(this).startWxpay(this, orderInfo);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread and refreshes member data only when both cached login values are
     * non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateWheelEvent(UpdateWheelEvent event) {
        if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mUserId)) {
            mPresenter.memberCenter(mToken, mUserId);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initData, so the bus stops delivering events to this
        // activity.
        EventBus.getDefault().unregister(MemberActivity.this);
        super.onDestroy();
    }

}
