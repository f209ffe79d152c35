/*
 * Shows the user's charm level: avatar, experience progress toward the next threshold, and level
 * name and badge, above a fixed three-column table of charm tiers. doInitViews builds that table
 * from local arrays and the charm_name string array. doSetPresenter creates a LevelInfoPresenter
 * and at once requests level info with argument 3. The answer arrives in levelInfoSuccess, which
 * fills the header views; levelListSuccess is accepted but does nothing.
 */
package com.ralrorex.dingding.module.mine.fragment;

import android.chico.android.image.util.GridDecoration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.LevelInfo;
import com.ralrorex.dingding.model.bean.user.WorthInfo;
import com.ralrorex.dingding.module.mine.adapter.WorthListAdapter;
import com.ralrorex.dingding.module.mine.presenter.LevelInfoPresenter;
import com.ralrorex.dingding.module.mine.view.IViewLevelInfo;
import com.ralrorex.dingding.network.bean.LevelListBean;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelCharmFragment extends BaseNewFragment<LevelInfoPresenter> implements IViewLevelInfo {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_experience_value)
    TextView tv_experience_value;
    @BindView(R.id.tv_worth_name)
    TextView tv_worth_name;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.ry_worth)
    RecyclerView ry_worth;
    /**
     * The adapter and the list it is given. doInitViews fills the list after the adapter already
     * holds it, then notifies once.
     */
    WorthListAdapter mWorthListAdapter;
    List<WorthInfo> mWorthInfoList = new ArrayList<>();

    public static LevelCharmFragment newInstance() {
        return new LevelCharmFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_level_charm, viewGroup, false);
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
        mWorthListAdapter = new WorthListAdapter(R.layout.item_worth, mWorthInfoList);
        // With three columns, each group of three cells added below forms one table row.
        ry_worth.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ry_worth.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getActivity(), 3), false));
        ry_worth.setAdapter(mWorthListAdapter);
        // The length of charm_name sets how many tiers are shown. It must not exceed the six
        // entries of mImg and charmExp, since the loop reads all three arrays at the same index.
        String[] charmName = getContext().getResources().getStringArray(R.array.charm_name);
        Integer[] mImg = {R.drawable.level_ml_1, R.drawable.level_ml_2, R.drawable.level_ml_3, R.drawable.level_ml_4, R.drawable.level_ml_5, R.drawable.level_ml_6};
        Integer[] charmExp = {1000, 10000, 100000, 1000000, 10000000, 100000000};
        // The header row is three text-only cells.
        mWorthInfoList.add(new WorthInfo("等级图标"));
        mWorthInfoList.add(new WorthInfo("财富称号"));
        mWorthInfoList.add(new WorthInfo("升级所需"));
        // Each tier adds three cells in column order: badge drawable, tier name, and required
        // experience as text, where -1 marks a cell with no image. With six names that is 3 + 18 =
        // 21 cells, or seven rows; the first tier shows 1000.
        for (int i = 0; i < charmName.length; i++) {
            mWorthInfoList.add(new WorthInfo(mImg[i], null, null));
            mWorthInfoList.add(new WorthInfo(-1, charmName[i], null));
            mWorthInfoList.add(new WorthInfo(-1, null, charmExp[i] + ""));
        }

        // One notification after all rows are added, since the list was filled after being handed
        // to the adapter.
        mWorthListAdapter.notifyDataSetChanged();
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LevelInfoPresenter(getActivity_(), this));
        // The request starts as soon as the presenter exists; its result is delivered to
        // levelInfoSuccess.
        getPresenter().levelInfo(3);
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
        if (data != null) {
            // Null data leaves the header untouched. Any exception while filling views is printed
            // and swallowed, so a partial update can stay on screen.
            try {
                ImageLoad.loadImageCircle(getActivity(), data.iconURL, mIvIcon);
                tv_experience_value.setText(data.experience + "/" + data.threshold);
                seek_bar.setMax(100);
                // Progress is a percentage: experience 250 of threshold 1000 gives 250 * 1.0 /
                // 1000 * 100 = 25. The double math keeps ratios below one from becoming 0. A
                // threshold of 0 gives Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                seek_bar.setProgress((int) (data.experience * 1.0 / data.threshold * 100));
                int level = data.level;
                // Level 0 turns the badge greyscale with a zero-saturation matrix and greys the
                // name. Other levels only set the darker name colour.
                if (level == 0) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                    iv_level.setColorFilter(colorMatrixColorFilter);
                    tv_worth_name.setTextColor(Color.parseColor("#ffaaaaaa"));
                } else {
                    tv_worth_name.setTextColor(Color.parseColor("#ff333333"));
                }
                tv_worth_name.setText(data.levelName);
                // The badge drawable is found by name, level_ml_ plus the level, with level 0
                // falling back to 1. So level 3 loads level_ml_3, and level 0 shows level_ml_1
                // greyed out.
                ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(),"level_ml_"+(data.level==0?1:data.level)),iv_level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void levelListSuccess(List<LevelListBean.DataBean> dataBeans) {

    }
}
