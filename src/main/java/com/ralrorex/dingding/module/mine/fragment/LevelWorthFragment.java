/*
 * Shows the user's wealth level: a header with avatar, experience count, progress bar, level name
 * and badge, above a three-column table of every wealth tier. doInitViews builds the table locally
 * from a string array and two parallel arrays. doSetPresenter creates the presenter and requests
 * the level info that levelInfoSuccess later writes into the header. Both steps rely on the view
 * fields bound in doInflateContentView.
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

/**
 * <pre>
 *     desc  : 等级财富
 * </pre>
 */

public class LevelWorthFragment extends BaseNewFragment<LevelInfoPresenter> implements IViewLevelInfo {

    WorthListAdapter mWorthListAdapter;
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
     * Flat list of table cells read left to right, three per row; the adapter holds this same
     * instance, so changes need notifyDataSetChanged to appear.
     */
    List<WorthInfo> mWorthInfoList = new ArrayList<>();


    public static LevelWorthFragment newInstance() {
        return new LevelWorthFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_worth, container, false);
        // 绑定黄油刀
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doInitViews() {
        mWorthListAdapter = new WorthListAdapter(R.layout.item_worth, mWorthInfoList);

        // Three columns match the three cells each tier adds below, so each row holds one tier's
        // badge, title and required amount; the decoration uses the same span count with a 3dp
        // gap.
        ry_worth.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ry_worth.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getActivity(), 3.0F), false));
        ry_worth.setAdapter(mWorthListAdapter);


        // worthName sets the number of tiers; worthRes and worthUpgrade are read at the same
        // index, so each name needs a badge and a threshold at its position.
        String[] worthName = getContext().getResources().getStringArray(R.array.worth_name);
       Integer[] worthRes = {
              R.drawable.level_dj_1,
              R.drawable.level_dj_2,
              R.drawable.level_dj_3,
              R.drawable.level_dj_4,
              R.drawable.level_dj_5,
              R.drawable.level_dj_6,
      };
       Integer[] worthUpgrade = {
              1000,
              10000,
              100000,
              1000000,
              10000000,
              100000000,
      };

        mWorthInfoList.add(new WorthInfo("等级图标"));
        mWorthInfoList.add(new WorthInfo("财富称号"));
        mWorthInfoList.add(new WorthInfo("升级所需"));
        // Each cell fills one of the three fields and leaves the others as -1 or null; with six
        // names the list ends at 3 + 18 = 21 cells, seven rows.
        for (int i = 0; i < worthName.length; i++) {
           mWorthInfoList.add(new WorthInfo(worthRes[i], null, null));
           mWorthInfoList.add(new WorthInfo(-1, worthName[i], null));
           mWorthInfoList.add(new WorthInfo(-1, null, worthUpgrade[i] + ""));
        }
        // Needed because the adapter was attached before the cells were added.
        mWorthListAdapter.notifyDataSetChanged();
    }

    @Override
    public void doSetPresenter() {
        // The presenter gets this fragment as its view and is asked for level info at once, with
        // argument 2.
        setPresenter(new LevelInfoPresenter(getActivity_(), this));
        getPresenter().levelInfo(2);
    }

    @Override
    public void doRegisterSubViews() {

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
        // A null result leaves the header as inflated; any exception while filling it is printed
        // and dropped, which can leave the header half updated.
        if (data != null) {
            try {
                ImageLoad.loadImageCircle(getActivity(), data.iconURL, mIvIcon);
                tv_experience_value.setText(data.experience + "/" + data.threshold);
                seek_bar.setMax(100);
                // A max of 100 makes progress a percentage: experience 250 of threshold 1000 gives
                // 250 * 1.0 / 1000 * 100 = 25. Multiplying by 1.0 first keeps integer division
                // from truncating to 0.
                seek_bar.setProgress((int) (data.experience * 1.0 / data.threshold * 100.0));
                // Level 0 shows the first badge in grayscale with grey title text; other levels
                // get dark text and their own badge.
                if (data.level == 0) {
                    //创建色彩矩阵
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0); //饱和值[0-1]
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                    iv_level.setColorFilter(colorMatrixColorFilter);
                    tv_worth_name.setTextColor( Color.parseColor("#ffaaaaaa"));
                }else{
                    tv_worth_name.setTextColor( Color.parseColor("#ff333333"));
                }
                tv_worth_name.setText(data.levelName);
                // The badge is looked up by name, level 3 giving level_dj_3 and level 0 mapped to
                // level_dj_1, so a drawable must exist for each level that can arrive.
                ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_dj_" + ( data.level == 0 ? 1 : data.level)), iv_level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This screen does not use the level list, so the callback does nothing.
     */
    @Override
    public void levelListSuccess(List<LevelListBean.DataBean> data) {

    }


}
