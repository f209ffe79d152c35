/*
 * Hosts a two-tab screen with a store tab (StoreFragment) and a personal tab (DecorateFragment),
 * plus one preview view, mIvDecorateIcon, shown above both. The CommonTabLayout places the
 * selected fragment into R.id.content. The fragments call back into this activity through its
 * public methods, which forward the work to the matching fragment or its presenter and update the
 * preview icon. Views must be bound in doSetContentView before doInitViews runs, because
 * doInitViews and the tab listener use them. Selecting a tab calls that fragment's attemptShow;
 * for the personal tab, attemptShow calls showDecoratePreview back here.
 */
package com.ralrorex.dingding.module.storedeco;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.custom_view.SvgaAndImageView;
import com.ralrorex.dingding.module.room.TabEntity;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.ConsumptionWriteBean;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.ralrorex.dingding.network.bean.PayWriteBean;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

public class DecorateActivity extends BaseNewActivity {

    @BindView(R.id.iv_decorate_icon)
    SvgaAndImageView mIvDecorateIcon;
    @BindView(R.id.tab_layout)
    CommonTabLayout tab;

    /**
     * Order matters: index 0 is the store fragment and index 1 the personal fragment, matching the
     * tab positions and the position == 1 check in the tab listener.
     */
    ArrayList<Fragment> mFragmentList;
    StoreFragment mStoreFragment;
    /**
     * Public so fragments can reach the personal fragment. getUserInfo and consumption both go
     * through its presenter, so they rely on doInitViews having created it.
     */
    public DecorateFragment mDecorateFragment;


    public DecorateActivity() {
    }

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, DecorateActivity.class));
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent without offsetting any view (null is passed), then sets
        // dark-mode status bar icons.
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setDarkMode(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_decorate);
        // Binding right after setContentView fills mIvDecorateIcon and tab, which doInitViews then
        // uses directly.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        mFragmentList = new ArrayList<>();
        mStoreFragment = StoreFragment.newInstance();
        mDecorateFragment = DecorateFragment.newInstance();
        mFragmentList.add(mStoreFragment);
        mFragmentList.add(mDecorateFragment);


        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        // Two titles, one per fragment in mFragmentList. The loop creates one TabEntity per title
        // and passes R.color.transparent for both of its other arguments.
        String[] titles = new String[]{"\u5546\u57ce", "\u6211\u7684"};
        for (int i = 0; i < titles.length; i++) {
            arrayList.add(new TabEntity(titles[i], R.color.transparent, R.color.transparent));
        }
        // The tab layout shows entries of mFragmentList inside R.id.content as tabs are selected,
        // so the entity list and the fragment list must have the same length.
        tab.setTabData(arrayList, getActivity_(), R.id.content, mFragmentList);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 1 is the personal tab. Any other position counts as the store tab and
                // makes the preview icon visible again, since showDecoratePreview may have hidden
                // it.
                if(position == 1){
                    mDecorateFragment.attemptShow();
                }else {
                    mStoreFragment.attemptShow();
                    mIvDecorateIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doRegisterSubViews() {
        // Registers the back button with the base activity; the cast assumes the view under
        // R.id.iv_back implements IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }


    /**
     * Asks the personal fragment's presenter to reload the user info first and then the backpack.
     */
    public void getUserInfo() {
        mDecorateFragment.getPresenter().getUserInfo();
        mDecorateFragment.getPresenter().queryBackpack();
    }

    /**
     * Forwards a use request to the personal fragment's presenter. The two positions travel with
     * it so the result can refresh the right items.
     */
    public void consumption(int lastPos, int position, ConsumptionWriteBean bean) {
        mDecorateFragment.getPresenter().consumption(lastPos,position,bean);
    }

    public void payStore(PayWriteBean bean) {
        // Purchases are handled entirely by the store fragment.
        mStoreFragment.payStore(bean);
    }

    public void attemptRecreate() {

    }

    /**
     * 展示商城预览
     */
    public void showStorePreview(CategoryDetailBean.DataBean.ListBean list, int currentPos) {
        // The preview changes only when the caller's position equals the store fragment's current
        // position, so a callback from another page is ignored. The icon is made visible in either
        // case. The picture falls back from the preview URL to the regular one: an empty
        // previewPicUrl with picUrl "a.png" shows "a.png".
        if(list!=null && mStoreFragment.currrentPos==currentPos){
            mStoreFragment.showStorePreview(list);
            String path = TextUtils.isEmpty(list.getPreviewPicUrl()) ? list.getPicUrl() : list.getPreviewPicUrl();
            mIvDecorateIcon.setViewData(path,2);
        }
        mIvDecorateIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 展示装扮预览
     */
    public void showDecoratePreview(DecorateBean.DataBean.ListBean list, int currentPos,int lastPos,int tabPos) {
        // The preview is applied only when the item comes from the page currently selected in the
        // personal fragment's slide tab. A null item with currentPos -1, which attemptShow sends
        // when no categories exist, hides the icon. Any other mismatch leaves the icon unchanged.
        if(list!=null && tabPos==mDecorateFragment.tab.currrentPos){
            mDecorateFragment.showStorePreview(list,currentPos,lastPos);
            String path = TextUtils.isEmpty(list.getPreviewPicUrl()) ? list.getPicUrl() : list.getPreviewPicUrl();
            mIvDecorateIcon.setViewData(path,2);
            mIvDecorateIcon.setVisibility(View.VISIBLE);
        }else if(list==null && currentPos==-1){
            mIvDecorateIcon.setVisibility(View.INVISIBLE);
        }
    }


}
