/*
 * Loads one page of products for a single store category and hands the page data to an
 * IViewStoreCategory. getCategoryList posts the user id, the categoryId field, the page number and
 * a fixed page size to the product endpoint, then passes the parsed data to refreshData on the UI
 * thread. setList feeds already-held data to the same view method.
 */
package com.ralrorex.dingding.module.storedeco.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.storedeco.view.IViewStoreCategory;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class StoreCategoryPresenter extends ProgressPresenter<IViewStoreCategory> {


    public int mAllPages;
    /**
     * Sent as oneCategoryId; assign it before getCategoryList, otherwise the int default 0 is
     * sent.
     */
    public int categoryId;

    public StoreCategoryPresenter(AppCompatActivity activity, IViewStoreCategory view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    public void getCategoryList(int currentPage) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
            jsonObject.addProperty("oneCategoryId", Integer.valueOf(categoryId));
            jsonObject.addProperty("pageNum", Integer.valueOf(currentPage));
            // Page size is fixed at 50, so getCategoryList(2) sends pageNum 2 with pageSize 50.
            jsonObject.addProperty("pageSize", Integer.valueOf(50));
            HttpUtil.doPost("https://api.store.example/orderApi/product/getProductInfo", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String s) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            CategoryDetailBean bean = HttpUtil.parseData(s, CategoryDetailBean.class);
                            // Only the data part of the parsed reply reaches the view.
                            getView().refreshData(bean.getData());

                        }
                    });
                }

                @Override
                public void onFailure(String s) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures only show the server's message; the view keeps its current
                            // data.
                            ToastUtil.show(s);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes data the caller already holds through the same refreshData path used after a network
     * load, with no request.
     */
    public void setList(CategoryDetailBean.DataBean data){
        getView().refreshData(data);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
