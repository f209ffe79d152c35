/*
 * Shows a list of prize entries passed in as a JSON string, laid out in one, two or three columns
 * depending on a count passed with it. newInstance stores the string and the count in the
 * arguments. initData parses the string with JsonUtil into RoomWheelListBean.DataBean items, picks
 * the layout manager and attaches a SeaAwardAdapter.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.custom_view.MyLinearLayoutManager;
import com.ralrorex.dingding.module.room.adapter.SeaAwardAdapter;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SeaWardFragment extends BaseFragment {
    private static final String KEY_DATA = "data";

    SeaAwardAdapter mSeaAwardAdapter;
    @BindView(R.id.ry_data)
    RecyclerView ry_data;

    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    /**
     * This count is used only to choose the column layout and is not checked against the number of
     * parsed items.
     */
    int totalSize;

    public static SeaWardFragment newInstance(String data, int totalSize) {
        SeaWardFragment fragment = new SeaWardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATA, data);
        bundle.putInt("totalSize", totalSize);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setContentLayout() {
        return R.layout.fragment_sea_award;
    }

    @Override
    public void initData(Bundle bundle) {
        if (getArguments() != null) {
            String data = getArguments().getString(KEY_DATA);
            totalSize = getArguments().getInt("totalSize");
            // With a null or empty string nothing is parsed and no adapter is attached, so the
            // list stays empty.
            if (!TextUtils.isEmpty(data)) {
                mGiftListBean = JsonUtil.getBean(data, new TypeToken<List<RoomWheelListBean.DataBean>>() {
                }.getType());
                // A count of 1 gives a single linear list, 2 gives a two-column grid and anything
                // above 2 gives a three-column grid, so 5 gives three columns. A count of 0 or
                // less sets no layout manager here.
                if (totalSize == 1) {
                    ry_data.setLayoutManager(new MyLinearLayoutManager(getContext()));
                } else if (totalSize == 2) {
                    ry_data.setLayoutManager(new GridLayoutManager(getContext(), 2));
                } else if (totalSize > 2) {
                    ry_data.setLayoutManager(new GridLayoutManager(getContext(), 3));
                }
                mSeaAwardAdapter = new SeaAwardAdapter(getContext(), mGiftListBean);
                ry_data.setAdapter(mSeaAwardAdapter);
            }
        }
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
