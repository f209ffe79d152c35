/*
 * Handles the requests behind the "mine" tab for a MineContract view. These cover the profile
 * summary, red-dot tips, bound accounts, opening one's own voice room, guild and family
 * membership, and the audit flag that controls family visibility. Each method posts a JSON body
 * keyed by the current user id, read from UserCache or from shared preferences depending on the
 * method. Most results are posted to the UI thread through the view's activity, while tips use a
 * main-looper Handler. Several outcomes start other activities directly. Only some callbacks
 * null-check the view, so the others expect it and its activity to outlive the request.
 */
package com.ralrorex.dingding.module.mine.presenter;

import android.os.Handler;
import android.os.Looper;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.guild.response.HttpReponseGuildInfo;
import com.ralrorex.dingding.model.bean.main.reponse.HttpResponseVersion;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseHotTip;
import com.ralrorex.dingding.model.bean.user.request.TipRequest;
import com.ralrorex.dingding.module.family.FamilyActivity;
import com.ralrorex.dingding.module.family.FamilyInfoActivity;
import com.ralrorex.dingding.module.guild.GuildActivity;
import com.ralrorex.dingding.module.guild.GuildInfoActivity;
import com.ralrorex.dingding.module.mine.contract.MineContract;
import com.ralrorex.dingding.module.room.OpenAboutActivity;
import com.ralrorex.dingding.module.room.RoomStartActivity;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.ralrorex.dingding.network.bean.user.PersonCenterResponse;
import com.ralrorex.dingding.network.bean.user.RoomCheckResponse;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.tools.util.VersionUtil;

/**
 * @Description 我的
 */

public class MinePresenter implements MineContract.Presenter {

    /**
     * Set once in the constructor; some callbacks check it for null and others use it directly.
     */
    private MineContract.View mView;

    public MinePresenter(MineContract.View mView) {
        this.mView = mView;
    }

    /**
     * The token and userId arguments are not put in the body; the user id comes from UserCache.
     * The parsed PersonCenterResponse data goes to personCenterSuccess, and the failure text goes
     * to personCenterFail.
     */
    @Override
    public void personCenter(String token, String userId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-service.example/userApi/user/getDetail", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the view or its activity is gone, the profile result is silently dropped.
                if(null != mView && null != mView.getActivity()){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PersonCenterResponse personCenterResponse = HttpUtil.parseData(result, PersonCenterResponse.class);
                            mView.personCenterSuccess(personCenterResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if(null != mView && null != mView.getActivity()){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.personCenterFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks which of the given categories should show a tip and passes the parsed tip data to
     * setHotTip.
     */
    @Override
    public void getTips(int[] categoryList) {
        TipRequest httpBase = new TipRequest();
        httpBase.categoryList = categoryList;
        // This user id comes from the "user_id" preference and is parsed to int, so a missing or
        // non-numeric value throws before the request is sent.
        httpBase.userId = Integer.parseInt(SharedPreferenceUtils.getInstance(mView.getActivity()).getString("user_id"));
        HttpUtil.doPost("https://api.app-service.example/userApi/tip/isTip", JsonUtil.getJson(httpBase), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                try{
                    // The result is posted through a Handler on the main looper rather than
                    // through the activity, so it does not depend on getActivity() here.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseHotTip bean = JsonUtil.getBean(result, HttpResponseHotTip.class);
                            mView.setHotTip(bean.getDataBean());
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Failures are ignored, leaving any previously shown tips unchanged.
            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Loads the user's bound accounts and passes them to checkBind. hideLoad runs only on failure,
     * so on success the view has to clear its own loading state.
     */
    public void accountBind() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-service.example/userApi/account/bindList", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BindListResponse bindListResponse = HttpUtil.parseData(result, BindListResponse.class);
                        mView.checkBind(bindListResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Checks whether the user can enter their own voice room; on success it passes the returned
     * roomId to attemptJumpRoom.
     */
    public void accountBrocast() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-service.example/voiceApi/room/check", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomCheckResponse bean = HttpUtil.parseData(result, RoomCheckResponse.class);
                        mView.attemptJumpRoom(bean.getData().roomId);
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure code picks the next step: 1032 shows the auth dialog, 201
                        // opens OpenAboutActivity, and 202 opens RoomStartActivity. Any other code
                        // shows the message with the code appended, for example message "busy"
                        // with code 500 gives "busy(500)".
                        if (code == 1032) {
                            mView.showAuthDialog();
                        } else if (code == 201) {
                            OpenAboutActivity.start(mView.getActivity());
                        } else if (code == 202) {
                            RoomStartActivity.start(mView.getActivity());
                        } else {
                            ToastUtil.show(message + "(" + code + ")");
                        }
                        // The loading indicator is cleared after every failure branch, including
                        // the ones that open another screen.
                        mView.hideLoad();
                    }
                });
            }
        });
    }

    /**
     * Decides which guild screen to open from the user's membership.
     */
    public void checkGuild() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-service.example/userApi/guild/isJoinGuild", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        HttpReponseGuildInfo bean = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        int guildId = bean.getDataBean().guildId;
                        // A guildId of 0 means no guild, so the guild list screen opens; otherwise
                        // the id is passed as text, so 15 becomes "15" for GuildInfoActivity.
                        if (guildId == 0) {
                            GuildActivity.start(mView.getActivity());
                        } else {
                            GuildInfoActivity.start(mView.getActivity(), guildId + "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Mirrors checkGuild for families: a familyId of 0 opens FamilyActivity, and any other id
     * opens FamilyInfoActivity with the id as a string.
     */
    public void checkFamily() {
        JsonObject object = new JsonObject();
        // Here the user id is read from SharedPreferenceUtil as a string and sent as a JSON
        // string, whereas the other calls send UserCache.userId.
        object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.app-service.example/userApi/family/isJoinFamily", object.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(final String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        // The family response is parsed with the guild response type and read
                        // through its familyId field.
                        HttpReponseGuildInfo bean = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        int familyId = bean.getDataBean().familyId;
                        if (familyId == 0) {
                            FamilyActivity.start(mView.getActivity());
                        } else {
                            FamilyInfoActivity.start(mView.getActivity(), familyId + "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoad();
                        // Code 1129 closes the loading indicator without any toast; every other
                        // failure shows its message.
                        if (code != 1129) {
                            ToastUtil.show(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the platform and the installed version name so that isAudit can be fetched and passed
     * to familyVisibility.
     */
    public void getCheck() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("platform", "android");
        // The version name is read from the view's activity before posting, so the activity must
        // be available when this method is called.
        object.addProperty("version", VersionUtil.getVersionName(mView.getActivity()));
        HttpUtil.doPost("https://api.app-service.example/manageApi/centerService/isAudit", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if(null != mView && null != mView.getActivity()){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseVersion bean = HttpUtil.parseData(result, HttpResponseVersion.class);
                            mView.familyVisibility(bean.getDataBean().isAudit);
                        }
                    });
                }
            }

            // Failures are ignored, so family visibility keeps its current state.
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
}
