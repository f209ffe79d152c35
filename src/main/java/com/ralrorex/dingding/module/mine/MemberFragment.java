/*
 * Shows one InterestListBean as a card in pages hosted by MemberActivity. newInstance packs the
 * bean, position and page count into the fragment arguments, and initData reads them back.
 * initData then sizes the card to the screen and fills in the title, description and example
 * image. Tapping the blank area asks the host activity to close the pager, while taps on the card
 * itself are absorbed.
 */
package com.ralrorex.dingding.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.module.tools.util.ScreenUtils;
import com.ralrorex.dingding.model.bean.member.InterestListBean;
import com.module.tools.util.PXUtil;

public class MemberFragment
        extends BaseFragment {

    /**
     * Key for the serialized bean; position and page count use the literal keys "pos" and "pages",
     * which newInstance and initData must keep identical.
     */
    private static final String KEY_DATA = "data";
    @BindView(R.id.iv_blank)
    ImageView iv_blank;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    private int pos;//视图位置
    private int pages;//视图总数量
    private InterestListBean mBean;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_member;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
    }

    /**
     * Stores every input in the arguments Bundle rather than in fields, so the values come back
     * when the system re-creates the fragment; the bean must be Serializable.
     */
    public static MemberFragment newInstance(InterestListBean bean,int pos,int pages) {
        MemberFragment fragment = new MemberFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, bean);
        args.putInt("pos",pos);
        args.putInt("pages",pages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        if (getArguments() != null) {
            mBean = (InterestListBean) getArguments().getSerializable(KEY_DATA);
            pos = getArguments().getInt("pos");
            pages = getArguments().getInt("pages");
        }

        // Card width is the screen width minus 70dp, and height keeps a 620:816 width-to-height
        // ratio. For example, a 1080px screen where 70dp is 210px gives width 870 and height
        // 870/620*816 ≈ 1145 after the int cast.
        ViewGroup.LayoutParams params1 = rl_content.getLayoutParams();
        params1.width = ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(70);
        params1.height = (int) (params1.width / 620.0 * 816);
        rl_content.setLayoutParams(params1);

        // title offset relative to the content height
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        // With that 1145px height the top margin becomes 259px, so the title sits at the same
        // relative spot on any screen size.
        params.topMargin = (int) (params1.height * 0.2267156862745098);
        mTvTitle.setLayoutParams(params);

        mTvTitle.setText(mBean.interest);
        // A null or empty description uses INVISIBLE rather than GONE, so its space stays reserved
        // and the rest of the card does not shift.
        if (TextUtils.isEmpty(mBean.description)) {
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(mBean.description);
        }
        Glide.with(getActivity()).load(mBean.exampleUrl).into(mIvIcon);

        // The cast requires the host to be MemberActivity and fails with any other activity.
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MemberActivity)getActivity()).closePager();
            }
        });

        // Even an empty listener makes the card clickable, so taps on it are consumed here and do
        // not fall through to views behind it.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onDestroyFragment() {

    }
}
