/*
 * Loads four room lists for the current user and supports deleting footprints and following
 * several rooms at once. The list methods post the same request shape to the room getList endpoint
 * and differ only in roomType, pageSize and which view refresh method receives the result.
 * onCreate starts all four first-page requests without waiting on one another. Every callback
 * moves to the activity's UI thread with runOnUiThread before parsing or touching the view, and
 * failures toast the server message. deleteFoot and followAll hide a progress indicator they never
 * show themselves, so callers show it first; on success they reload the affected lists from page
 * 1.
 */
package com.ralrorex.dingding.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.model.bean.room.request.HttpRequestFollow;
import com.ralrorex.dingding.module.room.view.IViewMineParty;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class MinePartyPresenter extends ProgressPresenter<IViewMineParty> {

    public int recomendAllPages;

    public MinePartyPresenter(AppCompatActivity context, IViewMineParty iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * The four requests run independently, so the view's refresh methods can be called in any
     * order and some may never be called if a request fails.
     */
    @Override
    public void onCreate(Bundle arg0, Intent intent) {
        super.onCreate(arg0, intent);
        // 获取列表数据
        getFollowRoomList(1);
        getRecommendRoomList(1);
        getManageRoomList(1);
        getFootRoomList(1);
    }

    /**
     * 获取关注房间列表
     */
    public void getFollowRoomList(int pageNum) {
        // Request building and dispatch sit in the try; an exception thrown there, for example by
        // the preference read or doPost, is only printed, and the view gets no callback for this
        // list.
        try {
            JsonObject object = new JsonObject();
            object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            // roomType is 2 here, 5 for recommended, 3 for managed and 4 for footprints; the rest
            // of the body is identical across the four list methods.
            object.addProperty("roomType", 2);
            // With pageNum 1 from onCreate, this asks for the first 100 entries in a single page.
            object.addProperty("pageSize", 100);
            object.addProperty("pageNum", pageNum);

            HttpUtil.doPost("https://voice.example/voiceApi/room/getList", object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String s) {
                    // By the time the response arrives the view or its activity may be gone; the
                    // result is then dropped instead of being posted.
                    if (getView() != null && getView().getActivity_()!= null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing runs on the UI thread, and the parsed object goes to the
                                // view exactly as returned, with no null check here.
                                RoomListBeanResponse response = (RoomListBeanResponse) HttpUtil.parseData(s, RoomListBeanResponse.class);
                                getView().refreshRoomFollowList(response);
                            }
                        });

                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    if (getView() != null && getView().getActivity_()!= null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure code i is ignored; only the message is shown.
                                ToastUtil.show(s);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last page number passed to getRecommendRoomList; starts at 1 and is updated on every call,
     * whether or not the request succeeds.
     */
    public int recomendPageNum = 1;

    /**
     * 获取推荐房间列表
     */
    public void getRecommendRoomList(int pageNum) {
        try {
            // Assigned before the request is built, so it reflects the requested page even if the
            // request later fails or throws.
            recomendPageNum = pageNum;
            JsonObject object = new JsonObject();
            object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            object.addProperty("roomType", 5);
            // Only 3 recommended rooms come back per page, far fewer than the other lists.
            object.addProperty("pageSize", 3);
            object.addProperty("pageNum", pageNum);

            HttpUtil.doPost("https://voice.example/voiceApi/room/getList", object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String s) {
                    if (getView() != null && getView().getActivity_()!= null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomListBeanResponse response = (RoomListBeanResponse) HttpUtil.parseData(s, RoomListBeanResponse.class);
                                getView().refreshRoomRecommendList(response);
                            }
                        });

                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    if (getView() != null && getView().getActivity_()!= null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(s);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取管理房间列表
     */
    public void getManageRoomList(int pageNum) {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            object.addProperty("roomType", 3);
            // The managed and footprint lists both page by 30 entries.
            object.addProperty("pageSize", 30);
            object.addProperty("pageNum", pageNum);

            HttpUtil.doPost("https://voice.example/voiceApi/room/getList", object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomListBeanResponse response = (RoomListBeanResponse) HttpUtil.parseData(s, RoomListBeanResponse.class);
                                getView().refreshRoomManageList(response);
                            }
                        });

                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(s);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取足迹房间列表
     */
    public void getFootRoomList(int pageNum) {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            object.addProperty("roomType", 4);
            object.addProperty("pageSize", 30);
            object.addProperty("pageNum", pageNum);

            HttpUtil.doPost("https://voice.example/voiceApi/room/getList", object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomListBeanResponse response = (RoomListBeanResponse) HttpUtil.parseData(s, RoomListBeanResponse.class);
                                getView().refreshRoomFootList(response);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(s);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so lists load once in onCreate and are not refreshed each time the screen starts
     * again.
     */
    @Override
    public void onStart() {

    }

    /**
     * 删除足迹
     */
    public void deleteFoot() {
        // The body holds only the user id, so the request names no particular rooms.
        try {
            JsonObject object = new JsonObject();
            object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://voice.example/voiceApi/room/delFootprint", object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // hideProgress runs on both outcomes to close the indicator the
                                // caller showed before calling deleteFoot.
                                getView().hideProgress();
                                ToastUtil.show("删除成功");
                                // Reloading page 1 makes the view replace its footprint list with
                                // what the server now holds.
                                getFootRoomList(1);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(s);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键关注
     */
    public void followAll(int[] roomIds) {
        try {
            // user_id is parsed to an int here, while the list requests send it as a string; a
            // non-numeric value makes parseInt throw NumberFormatException, the catch prints it,
            // and no request or callback happens.
            HttpUtil.doPost("https://voice.example/voiceApi/room/oneClickFollow", JsonUtil.getJson(new HttpRequestFollow(Integer.parseInt(SharedPreferenceUtil.getString("user_id")), roomIds)), new BaseStringCallback() {
                @Override
                public void onSuccess(String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("关注成功");
                                // Both followed and recommended lists reload from page 1, which
                                // also resets recomendPageNum to 1 through getRecommendRoomList.
                                getFollowRoomList(1);
                                getRecommendRoomList(1);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    if (getView() != null && getView().getActivity_() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(s);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
