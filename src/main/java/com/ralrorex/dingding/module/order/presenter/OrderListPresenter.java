/*
 * Fetches one page of the current user's order records and hands the parsed result to an
 * IViewOrderList view. The owner sets type before calling getOrderList. The request carries the
 * user id from UserCache, and both success and failure are handled on the UI thread, either
 * refreshing the list or showing a toast.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseServerOrderList;
import com.ralrorex.dingding.module.auth.view.IViewOrderList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class OrderListPresenter extends ProgressPresenter<IViewOrderList>{

    /**
     * Order category chosen by the caller; it is sent as recordType after subtracting one, so type
     * 1 becomes recordType 0.
     */
    public int type;

    public OrderListPresenter(AppCompatActivity activity_, IViewOrderList view) {
        super(activity_, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Each call asks for exactly one page of 30 records; pagenum goes to the server unchanged, so
     * paging is driven entirely by the caller.
     */
    public void getOrderList(int pagenum) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pagenum);
        jsonObject.addProperty("pageSize", 30);
        jsonObject.addProperty("recordType", type - 1);

        HttpUtil.doPost("https://api.example/userApi/player/order/record", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and the view update are posted to the UI thread, so the view is touched
                // only there, whatever thread delivers the callback.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseServerOrderList response = (HttpResponseServerOrderList) HttpUtil.parseData(result, HttpResponseServerOrderList.class);
                        getView().refreshOrder(response.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {

    }
}
