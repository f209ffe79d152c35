/*
 * Loads the store's category list from /orderApi/product/getCategoryList using the bundle's "data"
 * JSON, and gives the reply's data to a StoreNewPresenter through setStoreCategory.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.module.storedeco.presenter.StoreNewPresenter;
import com.ralrorex.dingding.network.bean.CategoryGoodListBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class StoreCategoryLoader extends ProgressLoader<CategoryGoodListBean, IPresenterProgress> {
    /**
     * <H2> @Brief构造方法</H2><br>
     * @param context 上下文
     * @param presenter 管擦器
     */
    public StoreCategoryLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public CategoryGoodListBean loadInBackground(Bundle bundle) {
        return HttpUtil.getResponse("/orderApi/product/getCategoryList", bundle.getString("data"), CategoryGoodListBean.class);
    }

    @Override
    public void onLoadFinished(CategoryGoodListBean data) {
        // StoreNewPresenter is the only presenter served here; UserBaseInfoLoader also feeds that
        // presenter through setUserInfo, so it receives both the category list from here and user
        // info from there.
        if (data != null && data.data != null && getPresenter() instanceof StoreNewPresenter) {
            ((StoreNewPresenter) getPresenter()).setStoreCategory(data.getData());
            }
        }
    }
