/*
 * Shows the items of one store category in a three-column grid and fetches them itself through
 * StoreCategoryPresenter. newInstance stores the category id and tab index in the arguments.
 * doInitViews builds the adapter over mDetailListBean, and onActivityCreated gives the presenter
 * the category id and requests page pageNum. refreshData, the IViewStoreCategory callback, fills
 * the list or shows the empty view. onResume and onPause start and stop .svga animations.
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
import com.ralrorex.dingding.module.storedeco.adapter.CategoryDetailAdapter;
import com.ralrorex.dingding.module.storedeco.presenter.StoreCategoryPresenter;
import com.ralrorex.dingding.module.storedeco.view.IViewStoreCategory;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryFragment extends BaseNewFragment<StoreCategoryPresenter> implements IViewStoreCategory {

    @BindView(R.id.rv_store_category)
    RecyclerView rvGift;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    @BindView(R.id.empty)
    RelativeLayout empty;


    /**
     * Set in doInitViews. onResume and onPause skip their work while it is null, but refreshData
     * uses it directly.
     */
    public CategoryDetailAdapter mCategoryDetailAdapter;
    public List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    /**
     * Page number passed to getCategoryList; the first request asks for page 1.
     */
    public int pageNum = 1;

    private Context mContext;

    int tabPos;

    public static StoreCategoryFragment newInstance(int categoryId,int tabPos) {
        StoreCategoryFragment fragment = new StoreCategoryFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("categoryId",categoryId);
        bdl.putInt("tabPos",tabPos);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_category_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        tabPos = getArguments().getInt("tabPos");
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter takes the tab index as a String, so tab 1 is passed as "1".
        mCategoryDetailAdapter = new CategoryDetailAdapter(getActivity(), mDetailListBean,tabPos + "");
        rvGift.setAdapter(mCategoryDetailAdapter);

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new StoreCategoryPresenter(getActivity_(),this));
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The category id is set before the request so it is in place when getCategoryList runs.
        // Both calls need getPresenter to return the presenter set in doSetPresenter.
        getPresenter().categoryId = getArguments().getInt("categoryId");
        getPresenter().getCategoryList(pageNum);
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
        if (mCategoryDetailAdapter!=null){
            // The flag is cleared first, then each item whose picUrl ends in .svga gets a
            // startAnimation payload, so the adapter can restart only those items with a partial
            // rebind.
            mCategoryDetailAdapter.stopAnimation = false;
            if (mDetailListBean != null && mDetailListBean.size() > 0) {
                for (int i = 0; i < mDetailListBean.size(); i++) {
                    if (!TextUtils.isEmpty(mDetailListBean.get(i).getPicUrl()) && mDetailListBean.get(i).getPicUrl().endsWith(".svga")) {
                        mCategoryDetailAdapter.notifyItemChanged(i, "startAnimation");
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCategoryDetailAdapter!=null) {
            // The flag is set before the stopAnimation payloads go out, so rebinds caused by them
            // already see animation as stopped.
            mCategoryDetailAdapter.stopAnimation = true;
            if (mDetailListBean != null && mDetailListBean.size() > 0) {
                for (int i = 0; i < mDetailListBean.size(); i++) {
                    if (!TextUtils.isEmpty(mDetailListBean.get(i).getPicUrl()) && mDetailListBean.get(i).getPicUrl().endsWith(".svga")) {
                        mCategoryDetailAdapter.notifyItemChanged(i, "stopAnimation");
                    }
                }
            }
        }
    }


    @Override
    public void refreshData(CategoryDetailBean.DataBean data) {

        // A null result, a null list or an empty list all show the empty view. The empty text
        // stays as the layout sets it, and old items remain in mDetailListBean while hidden.
        if (data != null && data.getList()!= null && data.getList().size() > 0) {
            mDetailListBean.clear();
            mDetailListBean.addAll(data.getList());
            mCategoryDetailAdapter.notifyDataSetChanged();
            rvGift.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            rvGift.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }

    }


}
