/*
 * Loads and shows one system notice. It reads the notice id string from the intent, then on each
 * onStart posts that id with the cached user id and passes the parsed data bean to the view.
 * Failures show the error text as a toast, and both callbacks switch to the UI thread first.
 */
package com.ralrorex.dingding.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.activity.view.IViewNoticeDetail;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseNoticeData;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class NoticeDetailPresenter extends ProgressPresenter<IViewNoticeDetail> {
    public NoticeDetailPresenter(AppCompatActivity context, IViewNoticeDetail view) {
        super(context, view);
    }

    /**
     * Stays null when the intent is null, because it is only set inside the null check below.
     */
    String noticeId;

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        if(intent!=null){
            noticeId  = intent.getStringExtra("id");
        }
    }

    @Override
    public void onStart() {
      // The notice is fetched again each time the screen starts.
      getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    private void getData() {
        JsonObject object = new JsonObject();
        // The id extra must be a decimal integer string, since Integer.parseInt throws a
        // NumberFormatException for null or non-numeric text.
        object.addProperty("noticeId",Integer.parseInt(noticeId));
        object.addProperty("userId",UserCache.userId);
        HttpUtil.doPost("https://chat-service.example/chatApi/notice/getSystemNoticeInfo", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This response is parsed with JsonUtil.getBean, while the other
                        // presenters here use HttpUtil.parseData.
                        HttpReponseNoticeData data = (HttpReponseNoticeData)JsonUtil.getBean(result, HttpReponseNoticeData.class);
                        getView().showData(data.getDataBean());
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
