/*
 * Shows one pairing banner of a LoveBannerBean: an avatar and a nickname for userInfo, and another
 * pair for targetInfo. newInstance stores the bean in the fragment arguments. initData reads it
 * back and fills the views. A tap on either avatar opens that user's profile.
 */
package com.ralrorex.dingding.module.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.network.bean.LoveBannerBean;

public class LoveBannerFragment extends BaseFragment {
    @BindView(R.id.iv_love_user)
    ImageView iv_user;
    @BindView(R.id.tv_love_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_love_target)
    ImageView iv_target;
    @BindView(R.id.tv_love_target_name)
    TextView tv_target_name;
    private static final String TAG = "LoveBannerFragment";
    private static final String KEY_DATA = "data";
    private LoveBannerBean loveBannerBean;

    /**
     * The bean goes in as a Serializable, so it survives the fragment being recreated from its
     * arguments.
     */
    public static LoveBannerFragment newInstance(LoveBannerBean loveBannerBean) {
        LoveBannerFragment fragment = new LoveBannerFragment();
        Bundle bundle = new Bundle();
        // The literal "data" must equal KEY_DATA, which initData uses to read the bean.
        bundle.putSerializable("data", loveBannerBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setContentLayout() {
        return R.layout.fragment_love_banner;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, nothing is loaded and loveBannerBean stays null. With arguments,
        // userInfo and targetInfo must both be non-null.
        if (getArguments() != null) {
            loveBannerBean = (LoveBannerBean) getArguments().getSerializable(KEY_DATA);
            ImageLoad.loadImageCircle(getContext(),loveBannerBean.userInfo.thumbIconUrl,iv_user);
            ImageLoad.loadImageCircle(getContext(),loveBannerBean.targetInfo.thumbIconUrl,iv_target);
            tv_user_name.setText(loveBannerBean.userInfo.nickName);
            tv_target_name.setText(loveBannerBean.targetInfo.nickName);
        }
    }

    @Override
    public void onDestroyFragment() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initToolBar() {

    }

    /**
     * Reads loveBannerBean set in initData, and each avatar opens the profile of its own side's
     * userId.
     */
    @OnClick({R.id.iv_love_user, R.id.iv_love_target})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_love_user:
                UserInfoActivity.start(getActivity(), loveBannerBean.userInfo.userId);
                break;
            case R.id.iv_love_target:
                UserInfoActivity.start(getActivity(), loveBannerBean.targetInfo.userId);
                break;
        }
    }
}
