/*
 * Fetches the two totals shown on the my-achievements screen: the badge count and the
 * finished-achievement count. Each is one asynchronous POST that carries only the cached user id.
 * Both results go to the same view method, refreshNum, and the second argument tells them apart.
 * Results and errors are posted to the view's activity UI thread. The view is used without a null
 * check.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseBageNum;
import com.ralrorex.dingding.module.mine.contract.AchievementContract;
import com.ralrorex.dingding.network.bean.AchievementFinishNumBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

/**
 * 我的成就
 */
public class AchievementPresenter implements AchievementContract.Presenter {

    /**
     * Set once by the constructor and read by both callbacks.
     */
    private AchievementContract.View mView;

    public AchievementPresenter(AchievementContract.View view) {
        mView = view;
    }

    /**
     * 查询勋章数量
     */
    public void getHuiZhangNum() {
        JsonObject data = new JsonObject();
        data.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/badge/num", data.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseBageNum response = JsonUtil.getBean(result, HttpResponseBageNum.class);
                        // Tag 1 marks this value as the badge count.
                        mView.refreshNum(response.getDataBean().num, 1);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Either request failing only produces a toast; refreshNum is not called,
                        // so the previous number stays on screen.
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
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This response goes through HttpUtil.parseData, while the badge count
                        // uses JsonUtil.getBean. Tag 0 marks this value as the achievement count.
                        AchievementFinishNumBean response = HttpUtil.parseData(result, AchievementFinishNumBean.class);
                        mView.refreshNum(response.getData().getNum(), 0);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
