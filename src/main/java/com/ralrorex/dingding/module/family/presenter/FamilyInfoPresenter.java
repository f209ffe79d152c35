/*
 * Drives a family detail screen: on creation it asks the server whether the current user belongs
 * to a family, and only when that family matches the one shown does it go on to fetch the user's
 * role and remaining time there. Both paths end by asking the view to update its more-menu
 * visibility, and by then the public fields hold the latest values. guideQuit sends a quit request
 * and sets the remaining time locally, and every resume re-fetches a hot-tip state. Each network
 * callback posts its view updates and toasts to the main thread.
 */
package com.ralrorex.dingding.module.family.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseHotTip;
import com.ralrorex.dingding.model.bean.user.request.TipRequest;
import com.ralrorex.dingding.module.family.view.IViewFamilyInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class FamilyInfoPresenter extends ProgressPresenter<IViewFamilyInfo> {

    /**
     * Family id as a string, read from the intent extra "id"; it is sent as familyId and parsed as
     * an integer when compared with the joined family.
     */
    public String id;
    /**
     * Stays -1 until the role request succeeds, and that request is made only when the user
     * belongs to the shown family.
     */
    public int memberRole = -1;
    /**
     * familyId from the membership check; the code treats zero or less as not being in any family.
     */
    public int joinGuildId;
    /**
     * Remains -1 until it is set from the role response or by a successful quit request.
     */
    public int remainingTime = -1;

    public FamilyInfoPresenter(AppCompatActivity context, IViewFamilyInfo iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle saveInstanceState, Intent intent) {
        super.onCreate(saveInstanceState, intent);
        // Starts the membership check, which may chain into getMemberRole; it runs once per
        // onCreate, not on every resume.
        isJoinGuild();
    }

    @Override
    public void onStart() {

    }

    private void isJoinGuild() {
        JsonObject request = new JsonObject();
        request.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://app-server.example/userApi/family/isJoinFamily", request.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // View calls and toasts are posted to the activity's UI thread instead of running
                // directly in the callback.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo response = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        joinGuildId = response.getDataBean().familyId;
                        // Short-circuiting means id is parsed only when joinGuildId is positive:
                        // joinGuildId 0 goes straight to setMoreVisibility, joinGuildId 7 with id
                        // "7" goes on to fetch the role, and joinGuildId 7 with id "9" does not.
                        if (joinGuildId <= 0 || joinGuildId != Integer.parseInt(id)) {
                            getView().setMoreVisibility();
                        } else {
                            getMemberRole();
                        }
                    }
                });
            }


            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    private void getMemberRole() {
        JsonObject request = new JsonObject();
        request.addProperty("userId", UserCache.userId);
        request.addProperty("familyId", id);
        HttpUtil.doPost("https://app-server.example/userApi/family/member/role", request.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo response = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        // Both values are stored before setMoreVisibility, so the view sees them
                        // already updated within the same UI-thread run.
                        memberRole = response.getDataBean().memberRole;
                        remainingTime = response.getDataBean().remainingTime;
                        getView().setMoreVisibility();
                    }
                });
            }


            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Sends the quit request for family id; on success only the local remainingTime changes, and
     * the view is not refreshed here.
     */
    public void guideQuit() {
        JsonObject request = new JsonObject();
        request.addProperty("userId", UserCache.userId);
        request.addProperty("familyId", id);
        HttpUtil.doPost("https://app-server.example/userApi/family/quit", request.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("申请退出成功,等待审核");
                        // 15 * 24 * 60 * 60 - 1 evaluates to 1,295,999, one less than the number
                        // of seconds in 15 days; it replaces the value from the role response
                        // without a new request.
                        remainingTime = 15 * 24 * 60 * 60 - 1;
                    }
                });
            }


            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the tip state is fetched again each time the screen returns to
        // the foreground.
        getIsTip();
    }

    public void getIsTip() {

        // A single category is queried, and the request body is serialized from TipRequest through
        // JsonUtil rather than built as a JsonObject.
        int[] categoryList = {12};
        TipRequest tipRequest = new TipRequest();
        tipRequest.categoryList = categoryList;
        tipRequest.userId = UserCache.userId;

        HttpUtil.doPost("https://app-server.example/userApi/tip/isTip", JsonUtil.getJson(tipRequest), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                try {

                    // Posts through a new main-looper Handler instead of the activity; the try
                    // covers only the post call, so an exception thrown while parsing inside run
                    // happens later on the main thread, outside it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            HttpResponseHotTip response = JsonUtil.getBean(result, HttpResponseHotTip.class);
                            getView().setHotTip(response.getDataBean());
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                try {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.show(error);
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
