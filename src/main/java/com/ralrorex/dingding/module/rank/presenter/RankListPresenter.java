/*
 * Builds and posts a ranking request for the current user and hands the parsed list back to an
 * IViewRankList. Callers set the public type, subType and isLast fields and then call getRankList.
 * That method picks the endpoint and the JSON body from those fields, posts the request through
 * HttpUtil, and runs both the success and the failure handling on the view activity's UI thread.
 */
package com.ralrorex.dingding.module.rank.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseRank;
import com.ralrorex.dingding.module.rank.view.IViewRankList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RankListPresenter extends ProgressPresenter<IViewRankList> {
    /**
     * Ranking category: 3 selects the week star ranking, and any other value is sent as the
     * request's type.
     */
    public int type;
    /**
     * When type is 3 this is sent as giftId; for any other type it chooses the endpoint and the
     * child value.
     */
    public int subType;
    /**
     * Asks for the previous period; for type 3 it changes the body's type, and otherwise it
     * changes the endpoint only when subType is neither 1 nor 2.
     */
    public boolean isLast;
    public RankListPresenter(AppCompatActivity activity, IViewRankList iView) {
        super(activity, iView);
    }



    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent params) {
        super.onCreate(savedInstanceState, params);

    }

    /**
     * Example: type 1 with subType 2 posts userId, type 1 and child 1 to /userApi/user/ranking;
     * type 1 with subType 0 and isLast true posts child 0 to /userApi/user/ranking/past.
     */
    public void getRankList() {
        String methodName = "";
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userId",UserCache.userId);
        switch (type) {
            case 3:
                //周星榜
                if (isLast) {
                    methodName = "/userApi/user/ranking/weekStarRanking";
                    // For the week star ranking, the body's type is 2 for the previous period and
                    // 1 for the current one.
                    jsonObject.addProperty("type",2);
                } else {
                    methodName = "/userApi/user/ranking/weekStarRanking";
                    jsonObject.addProperty("type",1);
                }
                jsonObject.addProperty("giftId",subType);
                break;
            default:
                jsonObject.addProperty("type",type);
                // subType 1 and subType 2 both send child 1 and fix the endpoint no matter what
                // isLast is.
                if (subType==2){
                    methodName = "/userApi/user/ranking";
                    jsonObject.addProperty("child",1);
                }else if (subType==1){
                    methodName = "/userApi/user/ranking/past";
                    jsonObject.addProperty("child",1);
                }else {
                    jsonObject.addProperty("child",subType);
                    if (isLast){
                        methodName = "/userApi/user/ranking/past";
                    }else {
                        methodName = "/userApi/user/ranking";
                    }
                }
                break;
        }

        final String url = "https://api.example" + methodName;
        HttpUtil.doPost(url,jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The callback is not assumed to run on the UI thread, so parsing and view updates
                // are posted to the activity's UI thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRank response = (HttpResponseRank)HttpUtil.parseData(result, HttpResponseRank.class);
                        // On success the list goes straight to refreshRank; in this method only
                        // the failure path calls finishRefresh.
                        getView().refreshRank(response.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the view's refresh state first, then shows the failure message as a
                        // toast.
                        getView().finishRefresh();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
