/*
 * Shows one family's profile: name, icon, id, member count, the leader's portrait, name and sex
 * icon, the introduction, and a join button plus an agree/decline panel. The family id is passed
 * in through newInstance and handed to FamilyInfoFrPresenter, which loads the guild and calls back
 * into setGuildInfo, hideAgreeLayout or showAuthenticationDialog. A load is triggered at start, by
 * pull-to-refresh, and by a RefreshGuideInforEvent on the bus. When the host is
 * FamilyInfoActivity, the fragment also reads and refreshes state held by that activity's
 * presenter.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.RefreshGuideInforEvent;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.family.FamilyInfoActivity;
import com.ralrorex.dingding.module.family.presenter.FamilyInfoFrPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamilyInfoFr;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyInfoFragment extends BaseNewFragment<FamilyInfoFrPresenter> implements IViewFamilyInfoFr{
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_user_portrait)
    ImageView iv_user_portrait;
    @BindView(R.id.tv_name_huizhang)
    TextView tvNameHuizhang;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_level_bg)
    ImageView ivLevelBg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.ll_guilder)
    LinearLayout ll_guilder;
    /**
     * Holds the last Guild passed to setGuildInfo. It stays null until the first response arrives,
     * so the portrait click checks it before opening a profile.
     */
    public Guild mGuild;

    /**
     * Stores the id under the key "id", which onActivityCreated reads back. A fragment built any
     * other way has no arguments bundle, and that read would fail.
     */
    public static FamilyInfoFragment newInstance(String id){
        FamilyInfoFragment fragment = new FamilyInfoFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // This registration is undone in onDestroyView, so each registration of this instance has
        // a matching unregister.
        EventBus.getDefault().register(this);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        //  是否启动加载更多
        page_refreshLayout.setEnableLoadMore(false);
        // With load-more off and no-more-data set, the layout only reacts to pull-down.
        page_refreshLayout.setNoMoreData(true);
        //下拉刷新
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Re-requests the guild and then closes the header after 300 ms without waiting
                // for the response, which arrives later through setGuildInfo.
                getPresenter().getGuildInfo();
                page_refreshLayout.finishRefresh(300);
                // The tip refresh runs only when the host activity is FamilyInfoActivity. Under
                // any other host, only the guild is reloaded.
                if (getActivity_() instanceof FamilyInfoActivity) {
                    ((FamilyInfoActivity) getActivity_()).getPresenter().getIsTip();
                }
            }
        });

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new FamilyInfoFrPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's id must be set before the first getGuildInfo call, because that call and
        // every later reload use it.
        getPresenter().id = getArguments().getString("id");
        getPresenter().getGuildInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setGuildInfo(Guild guild)  {
        // Any exception while filling the views is printed and swallowed. The views after the
        // failing step keep their previous content, and ll_guilder stays hidden.
        try {
            mGuild=guild;
            tvName.setText(guild.familyName);
            ImageLoad.loadImageRound(getContext(), guild.familyIcon, ivIcon, 10);
            tvId.setText(guild.familyId+"");
            tvNum.setText(guild.memberNum+"");
            ImageLoad.loadImageCircle(getContext(), guild.thumbIconUrl , iv_user_portrait);

            tvNameHuizhang.setText(guild.nickName);
            // Only sex == 1 selects the male icon. Any other value, 0 included, shows the female
            // icon.
            ImageLoad.loadImage(getContext(), guild.sex==1? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, ivSex);

            // A null or empty introduction shows the no-data string instead of a blank line.
            if (!TextUtils.isEmpty(guild.introduce)) {
                tvIntro.setText(guild.introduce);
            } else {
                tvIntro.setText(getString(R.string.no_data));
            }

            // Status 3 always hides the join button. Otherwise the button is shown only when the
            // host FamilyInfoActivity's presenter has joinGuildId == 0. For example, with status 1
            // and joinGuildId 5, the visibility is left as it was.
            if (guild.status==3) {
                btnJoin.setVisibility(View.GONE);
            }else if(getActivity_() instanceof  FamilyInfoActivity){
                if (((FamilyInfoActivity)getActivity_()).getPresenter().joinGuildId==0) {
                    btnJoin.setVisibility(View.VISIBLE);
                }
            }

            // The leader block becomes visible only after every earlier step succeeded.
            ll_guilder.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideAgreeLayout() {
        ll_agree.setVisibility(View.GONE);
    }

    @Override
    public void showAuthenticationDialog() {
        ConfirmNoTitleDialog noTitleDialog = new ConfirmNoTitleDialog(getActivity_());
         // Shows the verify prompt with no title. Confirming opens AuthActivity through the
         // presenter, and cancelling does nothing.
         noTitleDialog.show(R.id.dialog_auth,getString(R.string.auth_before_info),null,getString(R.string.dialog_verify),null);
        noTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object object) {
                getPresenter().jump_to(AuthActivity.class);
            }

            @Override
            public void cancel(int id, Object object) {

            }
        });
    }

    @OnClick({R.id.btn_join, R.id.iv_user_portrait,R.id.btn_agree,R.id.btn_agree_no})
    public void onViewClicked(View view) {
        // Join and agree both call accountBind, with 1 and 2. Decline calls joinGuildAction(2).
        // Each of the three shows the progress indicator first.
        switch (view.getId()) {
            case R.id.btn_join:
                showProgress();
                getPresenter().accountBind(1);
                break;
                case R.id.btn_agree:
                showProgress();
                getPresenter().accountBind(2);
                break;
                case R.id.btn_agree_no:
                showProgress();
                getPresenter().joinGuildAction(2);
                break;
            case R.id.iv_user_portrait:
                // The user page opens only once a guild is loaded and its userId is positive. A
                // userId of 0 leaves the click with no effect.
                if (mGuild != null && mGuild.userId>0) {
                    UserInfoActivity.start(getActivity(),mGuild.userId+"");
                }

                break;
        }
    }


    /**
     * Delivered on the main thread, so the reload and the view updates that follow run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGuideInfoEvent(RefreshGuideInforEvent guideDataEvent) {
        getPresenter().getGuildInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
