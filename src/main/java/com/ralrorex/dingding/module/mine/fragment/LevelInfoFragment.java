/*
 * Shows the user's level header: avatar, experience against the next threshold as text and as a
 * progress bar, and the level drawn by LevelView. doSetPresenter creates a LevelInfoPresenter and
 * at once requests level info with argument 1; the result arrives in levelInfoSuccess. The
 * remaining setup hooks and levelListSuccess do nothing here.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.LevelInfo;
import com.ralrorex.dingding.module.mine.presenter.LevelInfoPresenter;
import com.ralrorex.dingding.module.mine.view.IViewLevelInfo;
import com.ralrorex.dingding.network.bean.LevelListBean;

import java.util.List;

public class LevelInfoFragment extends BaseNewFragment<LevelInfoPresenter> implements IViewLevelInfo {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_experience_value)
    TextView tv_experience_value;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.level_view)
    LevelView level_view;

    public static LevelInfoFragment newInstance() {
        return new LevelInfoFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_level_info, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LevelInfoPresenter(getActivity_(), this));
        // The request is sent as soon as the presenter exists; the reply lands in
        // levelInfoSuccess.
        getPresenter().levelInfo(1);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    public void levelInfoSuccess(LevelInfo data) {
        // Null data leaves every view untouched. Any exception while filling them is printed and
        // swallowed.
        if (data != null) {
            try {
                ImageLoad.loadImageCircle(getActivity(), data.iconURL, mIvIcon);
                tv_experience_value.setText(data.experience + "/" + data.threshold);
                seek_bar.setMax(100);
                // Experience 40 of threshold 200 gives 40 * 1.0 / 200 * 100 = 20. The double math
                // keeps small ratios from truncating to 0.
                seek_bar.setProgress((int) (data.experience * 1.0 / data.threshold * 100));
                // LevelView receives the raw level number, 0 included.
                level_view.setLevelView(data.level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void levelListSuccess(List<LevelListBean.DataBean> dataBeans) {

    }
}
