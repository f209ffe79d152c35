/*
 * Loads three kinds of profile data for a target user and hands each to the IViewPersion view: the
 * gift wall, the worn badge list, and recent combat records. Every request posts a JSON body that
 * pairs the cached signed-in UserCache.userId with the target id. Each reply is then parsed and
 * passed to the view through either runOnUiThread or the presenter's Handler. Only the gift wall
 * loads by itself, on each onResume, from the public userId field, so that field must be set
 * before the presenter resumes.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseWarRecorderInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseWearBg;
import com.ralrorex.dingding.module.mine.view.IViewPersion;
import com.ralrorex.dingding.network.bean.RoomGiftListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class PersionPresenter extends ProgressPresenter<IViewPersion> {

    public PersionPresenter(AppCompatActivity activity, IViewPersion iViewPersion ) {
        super(activity, iViewPersion);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Runs on every resume, so the gift wall is fetched again each time the screen returns to
        // the foreground. The int becomes its decimal string, e.g. 42 gives "42"; if nothing has
        // assigned userId, its default 0 is sent.
        super.onResume();
        getGiftWall(userId+"");
    }

    /**
     * Written from outside the class and read only by onResume; the parameter of commonPlay with
     * the same name is a different value.
     */
    public int  userId;
    public int type;
    private   final  int pageSize =15;
    public int mAllSquarePages;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the presenter, and commonPlay's callbacks run there.
     */
    Handler  mHandler  = new Handler();


    /**
     * On success the result of HttpUtil.parseData is cast to RoomGiftListBean and passed to
     * refreshGiftWall. A failure shows the server's message as a toast and leaves the view
     * untouched.
     */
    public void getGiftWall(String toUserId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId",toUserId);
        HttpUtil.doPost("https://api.app-backend.example/userApi/gift/wall", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomGiftListBean roomGiftListBean = (RoomGiftListBean) HttpUtil.parseData(s, RoomGiftListBean.class);
                        getView().refreshGiftWall(roomGiftListBean);
                    }
                });
            }

            @Override
            public void onFailure(final String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

    /**
     * Parsing and the view update share one try block. A malformed reply or an exception thrown
     * inside refreshHuiZhang is printed to the log, and the view receives nothing.
     */
    public void getHuizhang(String toUserId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId",toUserId);
        HttpUtil.doPost("https://api.app-backend.example/userApi/badge/wearBadgeList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                                HttpResponseWearBg httpResponseWearBg = JsonUtil.getBean(s, HttpResponseWearBg.class);
                                getView().refreshHuiZhang(httpResponseWearBg.getDataBean());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }



    /**
     * The parameter is the target user and shadows the field; the userId key still carries the
     * cached signed-in id. It requests page 1 with a page size of 3, separate from the pageSize
     * field, and hands only the list inside the parsed data bean to commonPlaySuccess.
     */
    public void commonPlay(String userId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId",userId);
        jsonObject.addProperty("pageNum",1);
        jsonObject.addProperty("pageSize",3);
        HttpUtil.doPost("https://api.app-backend.example/gameApi/personal/recentCombat", jsonObject.toString(), new BaseStringCallback() {


            @Override
            public void onSuccess(String s) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseWarRecorderInfo httpResponseWarRecorderInfo =
                                HttpUtil.parseData(s, HttpResponseWarRecorderInfo.class);

                        getView().commonPlaySuccess(httpResponseWarRecorderInfo.getDataBean().list);
                    }
                });
            }

            @Override
            public void onFailure(int code, String s) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }
}
