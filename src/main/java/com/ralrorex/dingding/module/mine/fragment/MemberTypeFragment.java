/*
 * Shows one VIP tier card for the current user: avatar, nickname styled by the user's VIP level,
 * the tier badge and an unlock note. newInstance packs the tier, the user's current level and a
 * text into arguments. doInitViews reads them back and passes them to setUserData, which compares
 * the user's level with the tier's code to choose the note.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.member.VipCategory;
import com.ralrorex.dingding.module.mine.adapter.GiftWallAdapter;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.module.tools.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberTypeFragment extends BaseNewFragment {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_level_icon)
    ImageView iv_level_icon;
    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;

    private GiftWallAdapter mAdapter;
    int currentVip;
    String desc;
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();

    /**
     * Arguments are kept in a Bundle so the system can recreate the fragment with the same data;
     * vipCategory travels as a Serializable.
     */
    public static MemberTypeFragment newInstance(VipCategory vipCategory , int currentVip, String desc) {
        MemberTypeFragment fragment = new MemberTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vipCategory", vipCategory);
        bundle.putInt("currentVip", currentVip);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_type, container, false);
        // 绑定黄油刀
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Stores currentVip and desc first; the views change only when vipCategory and the cached user
     * info are both present, otherwise they keep their inflated state.
     */
    public void setUserData(VipCategory vipCategory, int currentVip, String desc) {
        this.currentVip  = currentVip;
        this.desc  = desc;
        if(vipCategory != null){
            if(UserCache.userInfo != null){
                ImageLoad.loadImageCircle(getActivity_() , UserCache.userInfo.getThumbIconUrl() , iv_icon);
                ImageLoad.loadImage(getActivity_() , vipCategory.url , iv_level_icon);
                tv_name.setText(UserCache.userInfo.getNickName());
                StringUtil.setNickNameStyle(tv_name , currentVip);
                // The note compares the user's level with the tier code: equal clears it, higher
                // says the tier is passed, lower names the unlock threshold, e.g. code 3 with
                // threshold 5 and user level 2 gives "等级达到5级解锁". ll_desc is made visible in all
                // three cases.
                if(currentVip == vipCategory.code){
                    tv_desc.setText("");
                    ll_desc.setVisibility(View.VISIBLE);
                }else if(currentVip > vipCategory.code){
                    tv_desc.setText("已超过当前贵族等级");
                    ll_desc.setVisibility(View.VISIBLE);
                }else{
                    ll_desc.setVisibility(View.VISIBLE);
                    tv_desc.setText("等级达到"+vipCategory.threshold+"级解锁");
                }
            }
        }
    }


    @Override
    public void doInitViews() {
        // Nothing is filled when the fragment has no arguments or they lack the vipCategory key.
        if(getArguments() != null){
            if(getArguments().containsKey("vipCategory")){
                VipCategory vipCategory = (VipCategory) getArguments().getSerializable("vipCategory");
                currentVip = getArguments().getInt("currentVip");
                desc = getArguments().getString("desc");
                setUserData(vipCategory , currentVip , desc);
            }
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * No presenter is set; the card uses only its arguments and UserCache.
     */
    @Override
    public void doSetPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
