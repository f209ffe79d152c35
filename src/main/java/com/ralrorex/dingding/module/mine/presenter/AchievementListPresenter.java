/*
 * Drives a list screen that shows either achievements or badges, chosen by the public type field.
 * getData loads the achievement page plus the finished count when type is 0, and the badge list
 * plus the badge count otherwise. The presenter also claims achievements and wears or removes
 * badges. Every response is posted to the view's activity UI thread. The view is used without a
 * null check. onCreate requests the badge list once, whatever type holds.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseBadge;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseBageNum;
import com.ralrorex.dingding.module.mine.view.IViewAchievementList;
import com.ralrorex.dingding.network.bean.AchievementFinishNumBean;
import com.ralrorex.dingding.network.bean.AchievementListBean;
import com.ralrorex.dingding.network.bean.AchievementWearWriteBean;
import com.ralrorex.dingding.network.bean.GetAchievementWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * 成就列表
 */
public class AchievementListPresenter extends ProgressPresenter<IViewAchievementList> {
    /**
     * Selects what getData loads: 0 means achievements and any other value means badges. It
     * defaults to 0 and is set by the owner before getData is called.
     */
    public int type;

    public AchievementListPresenter(AppCompatActivity activity, IViewAchievementList view) {
        super(activity, view);
    }


    /**
     * 查询成就列表(全部)
     */
    public void getAchievement(int pageNum) {
        // The page size is fixed at 30. pageNum comes from the caller, so the caller tracks which
        // page to ask for.
        JsonObject data = new JsonObject();
        data.addProperty("userId", UserCache.userId);
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", 30);
        HttpUtil.doPost("https://api.app.example/userApi/achievement/list", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The page is parsed and handed to refreshData on the UI thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AchievementListBean response = HttpUtil.parseData(result, AchievementListBean.class);
                        getView().refreshData(response.getData());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 查询成就勋章数量
     */
    public void getAchievementNum() {
        JsonObject data = new JsonObject();
        data.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/achievement/num", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AchievementFinishNumBean response = HttpUtil.parseData(result, AchievementFinishNumBean.class);
                        // Only the num field reaches refreshNum. The badge count in getHuizhangNum
                        // uses the same view method, so the view shows whichever count arrived
                        // last.
                        getView().refreshNum(response.getData().getNum());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 领取成就
     */
    public void getAchievementData(GetAchievementWriteBean getAchievementWriteBean, final int achievementId, final int pos) {
        // Posts the claim bean. On success the response body is ignored, and only the finished
        // count is fetched again through getAchievementNum; the list itself is not reloaded here.
        HttpUtil.doPost("https://api.app.example/userApi/achievement/toGet", JsonUtil.getJson(getAchievementWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String body) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getAchievementNum();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the view's progress indicator is hidden before the server message is
                // shown as a toast.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 成就佩戴和一卸下
     *
     * @param getAchievementWriteBean
     * @param pos
     */
    public void getAchievementWear(AchievementWearWriteBean getAchievementWriteBean, final int pos) {
        // One endpoint serves both wearing and removing a badge, with the bean as its only input.
        // On success, pos is passed back to AchievementSuccess.
        HttpUtil.doPost("https://api.app.example/userApi/badge/wear", JsonUtil.getJson(getAchievementWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String body) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().AchievementSuccess(pos);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * 查询用户勋章列表
     */
    public void getHuizhang() {
        // Requests the badge list for the cached user id. The result is parsed into
        // HttpResponseBadge, and its data bean goes to refreshBadgeData.
        JsonObject data = new JsonObject();
        data.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/badge/v2/list", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseBadge httpResponseBadge = HttpUtil.parseData(result, HttpResponseBadge.class);
                        getView().refreshBadgeData(httpResponseBadge.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 查询勋章数量
     */
    public void getHuizhangNum() {
        JsonObject data = new JsonObject();
        data.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/badge/num", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed with JsonUtil.getBean rather than HttpUtil.parseData; then the
                        // public num field of the data bean is read.
                        HttpResponseBageNum bean = JsonUtil.getBean(result, HttpResponseBageNum.class);
                        getView().refreshNum(bean.getDataBean().num);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // The parent onCreate runs first. Then the badge list is requested, even when type is 0,
        // so every create triggers one badge request.
        super.onCreate(savedInstanceState, intent);
        getHuizhang();
    }

    /**
     * Entry point for loading. With type 0 and pageNum 2, it requests achievement page 2 with 30
     * per page, plus the achievement count. With type 1, it ignores pageNum and reloads the badge
     * list and the badge count.
     */
    public void getData(int pageNum) {
        if (type == 0) {
            getAchievement(pageNum);
            getAchievementNum();
        } else {
            getHuizhang();
            getHuizhangNum();
        }
    }
}
