/*
 * Shows a single prize. newInstance stores a RoomWheelListBean.DataBean as a Serializable
 * argument, and initData reads it back and fills the icon, title and description views.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;

public class StarAwardFragment extends BaseFragment {
    private static final String KEY_DATA = "data";

    private RoomWheelListBean.DataBean mBean;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    public static StarAwardFragment newInstance(RoomWheelListBean.DataBean data) {
        StarAwardFragment fragment = new StarAwardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setContentLayout() {
        return R.layout.fragment_star_award;
    }

    @Override
    public void initData(Bundle bundle) {
        if (getArguments() != null) {
            mBean = (RoomWheelListBean.DataBean) getArguments().getSerializable(KEY_DATA);
        }

        // The fragment must be created through newInstance because the bean's fields are read here
        // without a null check. Glide loads giftUrl into the icon, tied to the activity's
        // lifecycle.
        Glide.with(getActivity()).load(mBean.giftUrl).into(mIvIcon);
        // The title joins the name and the count, so giftName Rose with number 3 shows as Rose x3.
        mTvTitle.setText(mBean.giftName + " x" + mBean.number);
        tvDesc.setText(mBean.giftPrice);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onDestroyFragment() {

    }
}
