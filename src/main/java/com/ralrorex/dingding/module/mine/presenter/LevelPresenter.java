/*
 * Serves the level screen through LevelContract: it fetches the level list, fetches reward details
 * for a level, claims a single level's reward, and claims all rewards at once. Each method posts a
 * JSON body built from a user id plus, for the per-level calls, the level number. Every callback
 * posts back to the view's activity with runOnUiThread and turns the outcome into a matching
 * success or fail call on the view. The view is the only state, set once in the constructor.
 */
package com.ralrorex.dingding.module.mine.presenter;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.mine.contract.LevelContract;
import com.ralrorex.dingding.network.bean.LevelAwardBean;
import com.ralrorex.dingding.network.bean.LevelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

/**
 * @Description 我的-等级
 */

public class LevelPresenter implements LevelContract.Presenter {

    /**
     * Every callback dereferences this view and its activity with no guard, so both must still be
     * non-null when a response arrives.
     */
    private LevelContract.View mView;

    public LevelPresenter(LevelContract.View mView) {
        this.mView = mView;
    }

    /**
     * The whole parsed LevelListBean goes to the view, not just its data field as in
     * LevelInfoPresenter; a failure message goes to levelListFail.
     */
    @Override
    public void levelList(String token, String userId) {
        JsonObject object = new JsonObject();
        // A userId that is not a decimal integer throws NumberFormatException here, before
        // anything is posted.
        object.addProperty("userId", Integer.parseInt(userId));
        HttpUtil.doPost("https://api.app-service.example/userApi/level/bar", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LevelListBean bean = JsonUtil.getBean(result, LevelListBean.class);
                        mView.levelListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.levelListFail(message);
                    }
                });
            }
        });
    }

    /**
     * Asks for the reward details of one level and passes the parsed LevelAwardBean to
     * levelAwardSuccess, or the failure text to levelAwardFail.
     */
    @Override
    public void levelAward(String token, String userId, int level) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("level", level);
        HttpUtil.doPost("https://api.app-service.example/userApi/level/reward", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LevelAwardBean bean = JsonUtil.getBean(result, LevelAwardBean.class);
                        mView.levelAwardSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.levelAwardFail(message);
                    }
                });
            }
        });
    }

    /**
     * Claims the reward for one level, using the same body shape as levelAward: user id and level.
     */
    @Override
    public void levelGetAward(String token, String userId, int level) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("level", level);
        HttpUtil.doPost("https://api.app-service.example/userApi/level/toGet", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is never read, so any successful callback counts as a
                        // completed claim.
                        mView.levelGetAwardSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.levelGetAwardFail(message);
                    }
                });
            }
        });
    }

    /**
     * Claims every pending level reward in one request, taking the user id from UserCache instead
     * of an argument.
     */
    @Override
    public void levelGetAwardAll() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-service.example/userApi/level/toGetAll", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success toast is shown before the view is told to hide its claim-all
                        // control.
                        ToastUtil.show("领取成功");
                        mView.hideGetAll();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the view is not notified, so hideGetAll is not called.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
