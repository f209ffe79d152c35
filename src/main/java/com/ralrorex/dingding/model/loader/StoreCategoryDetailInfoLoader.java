/*
 * Fetches one product's details from /orderApi/product/getProductInfo with the bundle's "data"
 * JSON, and hands the reply's data to a StoreCategoryPresenter through setList.
 */
package com.ralrorex.dingding.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.ralrorex.dingding.module.storedeco.presenter.StoreCategoryPresenter;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class StoreCategoryDetailInfoLoader extends ProgressLoader<CategoryDetailBean, IPresenterProgress> {
    /**
     * <H2> @Brief构造方法</H2><br>
     * @param context 上下文
     * @param presenter 管擦器
     */
    public StoreCategoryDetailInfoLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }
    /**
     * The request body comes only from the bundle's "data" key, sent unchanged to the product-info
     * endpoint.
     */
    @Override
    public CategoryDetailBean loadInBackground(Bundle bundle) {
        return HttpUtil.getResponse("/orderApi/product/getProductInfo", bundle.getString("data"), CategoryDetailBean.class);
    }

    @Override
    public void onLoadFinished(CategoryDetailBean data) {
        // A reply with null data, or any presenter that is not a StoreCategoryPresenter, is
        // dropped without a callback.
        if (data != null && data.data != null && getPresenter() instanceof StoreCategoryPresenter) {
            ((StoreCategoryPresenter) getPresenter()).setList(data.getData());
            }
        }
    }
