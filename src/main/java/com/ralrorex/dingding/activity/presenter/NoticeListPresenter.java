/*
 * Fetches the list of system notices for the cached user each time the screen starts and hands the
 * parsed data bean to the view. onResume is overridden with an empty body, so the base class
 * onResume does not run and nothing reloads on resume. A failed request shows its error text as a
 * toast on the UI thread.
 */
package com.ralrorex.dingding.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewNoticeList;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseNoticeList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class NoticeListPresenter extends ProgressPresenter<IViewNoticeList> {
    public NoticeListPresenter(AppCompatActivity context, IViewNoticeList view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {

    }

    @Override
    public void onStart() {
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * The body is empty and super is not called, so loading happens only through onStart or a
     * direct call to getData.
     */
    @Override
    public void onResume() {

    }

    /**
     * The method is public, so it can also run outside onStart. Each call posts a new request and
     * replaces the view's data once the request succeeds.
     */
    public void getData(){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://chat-service.example/chatApi/notice/systemNotice", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list's data bean goes to the view unchanged, and any filtering or
                        // empty state is left to the view.
                        HttpReponseNoticeList list = (HttpReponseNoticeList)HttpUtil.parseData(result, HttpReponseNoticeList.class);
                        getView().setData(list.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String errorinfo) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorinfo);
                    }
                });
            }
        });
    }
}
