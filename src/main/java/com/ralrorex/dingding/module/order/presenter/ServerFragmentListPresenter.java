/*
 * Loads one page of service providers for a skill type, optionally filtered by sex, and gives the
 * parsed page to an IViewServerFragmentList view. The caller sets skillType before requesting.
 * Results are applied on the UI thread, and failures only show a toast.
 */
package com.ralrorex.dingding.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseServerList;
import com.ralrorex.dingding.module.order.view.IViewServerFragmentList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ServerFragmentListPresenter extends ProgressPresenter<IViewServerFragmentList>{

    /**
     * Skill category sent with every request; it must be set before getData, because it is read at
     * request time.
     */
    public String skillType;
    public int type;

    public ServerFragmentListPresenter(AppCompatActivity activity_, IViewServerFragmentList view) {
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
     * Unfiltered request: -1 is the marker that keeps the sex field out of the body.
     */
    public void getData(int pageNum) {
        getData(pageNum, -1);
    }

    public void getData(int pageNum, int sex) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        // Page size is fixed at 30, whether or not a filter is set.
        jsonObject.addProperty("pageSize", 30);
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("skillType", skillType);
        // Only a value other than -1 adds the filter, so getData(2, 1) sends sex 1 for page 2,
        // while getData(2) sends no sex field.
        if (sex != -1) {
            jsonObject.addProperty("sex", sex);
        }

        HttpUtil.doPost("https://api.example/userApi/player/column/skills", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseServerList response = (HttpResponseServerList) HttpUtil.parseData(result, HttpResponseServerList.class);
                        getView().refreshServer(response.getDataBean());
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
