/*
 * Loads the recommended voice-room screen. On creation it requests the first page of rooms and the
 * confession-wall banner, and getBanner can fetch a type-2 campaign list on demand. Each method
 * posts a JSON body, and its callback checks that the IViewVoiceRmdRoom view and its activity
 * still exist. The callback then switches to that activity's UI thread to parse the reply and
 * update the view. Room-list failures pass both the code and the message to the view. The banner
 * and campaign requests only show a toast on failure.
 */
package com.ralrorex.dingding.module.game.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.view.IViewVoiceRmdRoom;
import com.ralrorex.dingding.network.bean.home.GetActivityResponse;
import com.ralrorex.dingding.network.bean.home.LoveBannerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class VoiceRmdRoomPresenter extends ProgressPresenter<IViewVoiceRmdRoom> {

    /**
     * Matches the 30 that onCreate passes as the page size.
     */
    public static final int PAGESIZE = 30;

    public VoiceRmdRoomPresenter(AppCompatActivity activity, IViewVoiceRmdRoom iViewFindGirlFind) {
        super(activity, iViewFindGirlFind);
    }


    @Override
    public void onCreate(Bundle savedState, Intent intent) {
        super.onCreate(savedState, intent);
        // Requests room type 1, page 1 of 30 rooms, as the fragment's refresh does.
        roomList(SharedPreferenceUtil.getString("login_token"),
                SharedPreferenceUtil.getString("user_id"),
                "1", 30, 1);
        // Runs right after the room-list request is sent, without waiting for it, so the list and
        // the banner can arrive in either order.
        getActivtys();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * Sends the room type and paging as given, so roomType "1", pageSize 30 and pageNum 2 send
     * exactly those values. userId and roomType must parse as decimal integers. Otherwise the
     * NumberFormatException is caught and printed, and the view hears nothing.
     */
    public void roomList(String token, String userId, String roomType, int pageSize, int pageNum) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", Integer.parseInt(userId));
            jsonObject.addProperty("roomType", Integer.parseInt(roomType));
            jsonObject.addProperty("pageSize", pageSize);
            jsonObject.addProperty("pageNum", pageNum);
            HttpUtil.doPost("https://app.example/voiceApi/room/getList", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The whole reply goes to roomListSuccess, not just its list.
                                RoomListBeanResponse response = (RoomListBeanResponse) HttpUtil.parseData(result, RoomListBeanResponse.class);
                                getView().roomListSuccess(response);

                            }
                        });
                }

                @Override
                public void onFailure(final int code, final String message) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the other failures here, the HTTP code goes to the view
                                // along with the message.
                                getView().roomListFail(code,message);
                            }
                        });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the confession-wall entries that are shown as the banner. It takes no paging and
     * sends only the user id.
     */
    public void getActivtys() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            // BaseCallback's onFailure gives only a message, so a failure of this request carries
            // no code.
            HttpUtil.doPost("https://app.example/voiceApi/displayWall/confession", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(final String result) {
                    // This try wraps the view checks and runOnUiThread. When the callback runs off
                    // the UI thread, the runnable runs later and outside this try.
                    try {
                        if (getView() != null && getView().getActivity_() != null)
                            getView().getActivity_().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoveBannerResponse response = (LoveBannerResponse) HttpUtil.parseData(result, LoveBannerResponse.class);
                                    getView().setBanner(response.getData());
                                }
                            });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final String message) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onCreate does not call this. It fetches page 1 of 20 type-2 campaigns and hands their data
     * to getBannerSuccess, a separate path from the setBanner call that getActivtys feeds.
     */
    public void getBanner() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNum", 1);
            jsonObject.addProperty("pageSize", 20);
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            jsonObject.addProperty("type", 2);
            HttpUtil.doPost("https://app.example/manageApi/homeMessage/getCampaign", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsed with JsonUtil.getBean, while the room list and the banner
                                // use HttpUtil.parseData.
                                GetActivityResponse getActivityResponse = JsonUtil.getBean(result, GetActivityResponse.class);
                                getView().getBannerSuccess(getActivityResponse.getData());
                            }
                        });
                }

                @Override
                public void onFailure(int code, final String message) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
