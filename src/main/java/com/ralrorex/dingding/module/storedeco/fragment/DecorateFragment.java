/*
 * Shows one tab of decoration items in a three-column grid, taking them as a JSON string in the
 * arguments instead of loading them itself. The string is parsed into listBeans when the activity
 * is created, or later in refreshData(String). refreshData(List) then copies the items into
 * mDetailListBean, which the adapter shows, and switches between the grid and the empty view.
 * After a non-empty refresh both lists hold the same item objects, so status changes that
 * refreshItem makes through listBeans appear in the grid.
 */
package com.ralrorex.dingding.module.storedeco.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.module.storedeco.adapter.DecorateAdapter;
import com.ralrorex.dingding.module.storedeco.presenter.DecorateListPresenter;
import com.ralrorex.dingding.module.storedeco.view.IViewDecorateList;
import com.ralrorex.dingding.network.bean.DecorateBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class DecorateFragment extends BaseNewFragment<DecorateListPresenter> implements IViewDecorateList {

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    @BindView(R.id.empty)
    RelativeLayout empty;


    /**
     * Set in doInitViews. onResume, onPause and refreshData(String) skip their work while it is
     * null, but refreshData(List), refreshItem and cancelAllUse use it directly.
     */
    public DecorateAdapter mAdapter;
    /**
     * The adapter was given this list object in doInitViews, so it is refilled in place with clear
     * and addAll rather than replaced.
     */
    public List<DecorateBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();


    private Context mContext;


    int tabPos;
    /**
     * Positions passed to refreshItem index this list, so its order must match mDetailListBean.
     */
    List<DecorateBean.DataBean.ListBean> listBeans;

    /**
     * Keeps the item list as a JSON string in the arguments, so it survives the fragment being
     * recreated; parsing happens later, not here.
     */
    public static DecorateFragment newInstance(String list, int tabPos) {
        DecorateFragment fragment = new DecorateFragment();
        Bundle bdl = new Bundle();
        bdl.putString("list", list);
        bdl.putInt("tabPos", tabPos);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decorate_category_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        // Read here because the adapter takes the tab index in its constructor.
        tabPos = getArguments().getInt("tabPos");
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new DecorateAdapter(getActivity(), mDetailListBean,tabPos);
        rvGift.setAdapter(mAdapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshData(List) touches mAdapter and the bound views, so doInitViews must already have
        // run when this is reached.
        listBeans = JsonUtil.getBean(getArguments().getString("list"), new TypeToken<List<DecorateBean.DataBean.ListBean>>() {
        }.getType());
        refreshData(listBeans);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new DecorateListPresenter(getActivity_(),this));
    }

    @Override
    public void doRegisterSubViews() {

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
    public void onResume() {
        super.onResume();
        // The flag is cleared before notifying, so rebinds caused by these calls read the new
        // value. Only items whose picUrl ends in .svga are notified, and each gets a payload so
        // the adapter can do a partial rebind.
        if (mAdapter != null) {
            mAdapter.stopAnimation = false;
            if (mDetailListBean != null && mDetailListBean.size() > 0) {
                for (int i = 0; i < mDetailListBean.size(); i++) {
                    if (!TextUtils.isEmpty(mDetailListBean.get(i).getPicUrl()) && mDetailListBean.get(i).getPicUrl().endsWith(".svga")) {
                        mAdapter.notifyItemChanged(i, "startAnimation");
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Mirrors onResume: the flag is set first, then each .svga item gets a stopAnimation
            // payload while the page is paused.
            mAdapter.stopAnimation = true;
            if (mDetailListBean != null && mDetailListBean.size() > 0) {
                for (int i = 0; i < mDetailListBean.size(); i++) {
                    if (!TextUtils.isEmpty(mDetailListBean.get(i).getPicUrl()) && mDetailListBean.get(i).getPicUrl().endsWith(".svga")) {
                        mAdapter.notifyItemChanged(i, "stopAnimation");
                    }
                }
            }
        }
    }


    public void refreshData(String list){
        // A page whose view is not made yet (not shown so far) takes the list when it is made.
        getArguments().putString("list", list);
        if (mAdapter == null) return;
        listBeans = JsonUtil.getBean(list, new TypeToken<List<DecorateBean.DataBean.ListBean>>() {
        }.getType());
        refreshData(listBeans);
    }


    @Override
    public void refreshData(List<DecorateBean.DataBean.ListBean> data) {
        // A list of 5 items replaces the adapter contents and shows the grid. A null or empty list
        // only shows the empty view with the no-info text and leaves the old items in
        // mDetailListBean.
        if (data != null && data.size() > 0) {
            mDetailListBean.clear();
            mDetailListBean.addAll(data);
            mAdapter.notifyDataSetChanged();
            rvGift.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            rvGift.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(getString(R.string.decorate_no_info));
        }
    }

    /**
     * If the item at pos has status 2, it becomes 0. Otherwise it becomes 2 and every other item
     * with 2 is reset to 0, so at most one item keeps 2. For example, [2,0,0] with pos 2 becomes
     * [0,0,2], and positions 2 and 0 are notified. categoryId is only passed on to the preview.
     */
    public void refreshItem(int categoryId,int pos){
        if(listBeans.get(pos).getProductStatus() == 2){
            listBeans.get(pos).setProductStatus(0);
            mAdapter.notifyItemChanged(pos);
        }else {
            listBeans.get(pos).setProductStatus(2);
            mAdapter.notifyItemChanged(pos);
            for (int i = 0; i <listBeans.size() ; i++) {
                if (listBeans.get(i).getProductStatus() == 2 && i != pos){
                    listBeans.get(i).setProductStatus(0);
                    mAdapter.notifyItemChanged(i);
                }
            }

        }
        ((DecorateActivity)getActivity_()).showDecoratePreview(listBeans.get(pos),pos,categoryId,tabPos);
    }

    /**
     * This replaces listBeans and copies it into mDetailListBean, the list the adapter shows.
     */
    public void cancelAllUse(List<DecorateBean.DataBean.ListBean> list){
        // Unlike refreshData(List), an empty list is applied as it is, giving an empty grid
        // instead of the empty view.
        listBeans.clear();
        listBeans.addAll(list);
        mDetailListBean.clear();
        mDetailListBean.addAll(listBeans);
        mAdapter.notifyDataSetChanged();
    }


}
