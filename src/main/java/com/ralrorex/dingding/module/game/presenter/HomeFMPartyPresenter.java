/*
 * Drives a home party screen. On creation it loads the first page of type-1 rooms and the first
 * twenty type-1 campaigns. On request it asks the server for a room in a category and enters it.
 * Each method posts a JSON body, and its callback checks that the view and its activity still
 * exist. The callback then switches to that activity's UI thread, parses the reply and calls the
 * IViewHomeFMParty view. Failures are shown as toasts. Replies are handled in the order they
 * arrive, so the room list and the campaigns may reach the view in either order.
 */
package com.ralrorex.dingding.module.game.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.game.view.IViewHomeFMParty;
import com.ralrorex.dingding.network.bean.home.GetActivityResponse;
import com.ralrorex.dingding.tools.RoomInManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class HomeFMPartyPresenter extends ProgressPresenter<IViewHomeFMParty> {
    /**
     * Passed to RoomInManager as the caller tag when a room is entered.
     */
    private static final String TAG = "HomeFMPartyPresenter";

    public HomeFMPartyPresenter(AppCompatActivity activity, IViewHomeFMParty iViewFindGirlFind) {
        super(activity, iViewFindGirlFind);
    }


    @Override
    public void onCreate(Bundle savedState, Intent intent) {
        super.onCreate(savedState, intent);
        getFMRoomList(1);
        getActivity(1, 20);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * Only pageNum varies between calls. The room type is fixed at 1 and the page size at 13, so
     * pageNum 2 sends pageNum 2 with pageSize 13.
     */
    public void getFMRoomList(int pageNum) {
        // This try covers building and sending the request. An exception thrown there is printed,
        // and the view is not called.
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            jsonObject.addProperty("roomType", 1);
            jsonObject.addProperty("pageSize", 13);
            jsonObject.addProperty("pageNum", pageNum);
            HttpUtil.doPost("https://app.example/voiceApi/room/getList", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    // If the view or its activity is gone, the reply is dropped without any call
                    // to the view.
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomListBeanResponse response = (RoomListBeanResponse) HttpUtil.parseData(result, RoomListBeanResponse.class);
                                getView().roomListSuccess(response);

                            }
                        });
                }

                @Override
                public void onFailure(int code, final String message) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed room list only shows a toast, and the view's list is
                                // left as it was.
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
     * Fetches type-1 campaigns from the same endpoint that VoiceRmdRoomPresenter.getBanner queries
     * with type 2. onCreate calls it with page 1 and size 20.
     */
    public void getActivity(int pageNum, int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNum", pageNum);
            jsonObject.addProperty("pageSize", pageSize);
            jsonObject.addProperty("userId", UserCache.userId);
            jsonObject.addProperty("type", 1);
            HttpUtil.doPost("https://app.example/manageApi/homeMessage/getCampaign", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsed with JsonUtil.getBean rather than HttpUtil.parseData, and
                                // only its data part reaches the view.
                                GetActivityResponse response = JsonUtil.getBean(result, GetActivityResponse.class);
                                getView().getActivitySuccess(response.getData());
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

    /**
     * Asks the server for the room that belongs to the category, then tries to enter it. Both
     * outcomes hide the view's progress once the reply arrives, provided the view still exists.
     */
    public void getRoomId(int categoryId) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            jsonObject.addProperty("categoryId", categoryId);
            HttpUtil.doPost("https://app.example/voiceApi/room/category/Id", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomListBean response = JsonUtil.getBean(result, RoomListBean.class);
                                // Progress is hidden before the null check, so it also clears when
                                // the reply holds no room.
                                getView().hideProgress();
                                // A response without a room object has no room to enter.
                                if (response == null || response.getDataRoomId() == null) return;
                                // Entering the room is left to RoomInManager, obtained with this
                                // presenter's context.
                                RoomInManager.getInstance(getContext()).attemptEnterRoom(TAG, response.getDataRoomId().getRoomId(), null);
                            }
                        });
                }

                @Override
                public void onFailure(int code, final String message) {
                    if (getView() != null && getView().getActivity_() != null)
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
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
