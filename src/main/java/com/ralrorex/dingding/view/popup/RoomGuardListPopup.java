/*
 * Shows a paged list of a room's guards in a popup and lets the user act on the guard seat. On
 * creation it registers for events, wires the views and asks the guard_list endpoint for page 1.
 * Each response is parsed on the UI thread and handed to setGuradData, which rebuilds the list on
 * page 1 and appends on later pages. The shared pageNum and allPages fields drive pull-to-refresh
 * and load-more, and a failed load rolls pageNum back. The bottom button's text and action follow
 * the response's validStatus and the room's guard seat state, and dismiss unregisters the event
 * subscription that onCreate made.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.model.bean.room.GuardBean;
import com.ralrorex.dingding.model.bean.room.GuardUserBean;
import com.ralrorex.dingding.model.bean.room.reponse.HttpResponseGuardBean;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.RoomGuardListAdapter;
import com.ralrorex.dingding.network.bean.StartOrCancelQueueMcWriteBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class RoomGuardListPopup extends BasePopupWindow implements View.OnClickListener {
    private RecyclerView ry_guard;
    private BackButton iv_back;
    private TextView tv_title;
    private RoomGuardListAdapter roomGuardBuyAdapter;
    private Button tv_pay;
    /**
     * Empty list the adapter starts with; each page-1 load later gives the adapter a newly built
     * list, so this field is not the live data after that.
     */
    private List<GuardUserBean> mGuardTypeList = new ArrayList<>();
    private TextView tv_empty_text;
    private SmartRefreshLayout page_refreshLayout;
    private ImageView iv_blank;
    private LinearLayout ll_content;
    private TextView tv_guard_num;
    private RelativeLayout rl_empty;

    public RoomGuardListPopup(@NonNull Context context) {
        super(context);
        // Runs only after the superclass constructor has returned, so the view lookups in onCreate
        // come after the popup is set up.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_guard_list);
    }

    protected void onCreate() {
        // Paired with the unregister in dismiss, so refreshGuardlist events reach this popup only
        // while it is open.
        EventBus.getDefault().register(this);
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = (BackButton) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ry_guard = (RecyclerView) findViewById(R.id.ry_guard);
        tv_pay = (Button) findViewById(R.id.tv_pay);
        tv_empty_text = findViewById(R.id.tv_empty_text);
        page_refreshLayout = findViewById(R.id.page_refreshLayout);
        ll_content = findViewById(R.id.ll_content);
        tv_guard_num = findViewById(R.id.tv_guard_num);
        rl_empty = findViewById(R.id.rl_empty);

        iv_blank.setOnClickListener(this);
        tv_title.setText("守护位");
        // The back button is hidden, so tapping the blank area is the visible way to close;
        // onClick sends both ids to dismiss.
        iv_back.setVisibility(View.INVISIBLE);
        iv_back.setOnClickListener(this);
        roomGuardBuyAdapter = new RoomGuardListAdapter(R.layout.guard_list_item, mGuardTypeList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        ry_guard.setLayoutManager(manager);
        ry_guard.setAdapter(roomGuardBuyAdapter);
        roomGuardBuyAdapter.setNewData(mGuardTypeList);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        // Content takes 70% of the screen height, truncated to int; a 2000 px screen gives a 1400
        // px content area.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7);
        ll_content.setLayoutParams(layoutParams);
        // Stays hidden until setGuradData picks a label and action from validStatus on a page-1
        // response.
        tv_pay.setVisibility(View.GONE);
        // seat operation types sent to the server: 2 up, 5 invite, 3 down
        roomGuardBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch reads the tapped row's userId as a string from the adapter's current
                // data, which after a page-1 load may begin with the current guard.
                if (view.getId() == R.id.iv_thumb) {
                    UserInfoActivity.start(getContext(),
                            roomGuardBuyAdapter.getData().get(position).userId + "");
                } else if (view.getId() == R.id.iv_up_seat) {
                    seatPerson(roomGuardBuyAdapter.getData().get(position).userId + "", 2);
                } else if (view.getId() == R.id.iv_invite_seat) {
                    seatPerson(roomGuardBuyAdapter.getData().get(position).userId + "", 5);
                } else if (view.getId() == R.id.iv_down_seat) {
                    seatPerson(roomGuardBuyAdapter.getData().get(position).userId + "", 3);
                }
            }
        });
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setNoMoreData(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header after 200 ms without waiting for the request, then restarts
                // from page 1 so setGuradData replaces the list.
                page_refreshLayout.finishRefresh(200);
                pageNum = 1;
                page_refreshLayout.setNoMoreData(false);
                getGuardList(pageNum);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // allPages is 0 until a response arrives, so load-more before then ends with no
                // more data; with pageNum 1 and allPages 3 it asks for page 2.
                if (pageNum < allPages) {
                    pageNum++;
                    getGuardList(pageNum);
                    // The indicator closes after 200 ms whatever the response; rows are appended
                    // later when setGuradData runs.
                    page_refreshLayout.finishLoadMore(200);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        getGuardList(pageNum);
    }

    /**
     * Posts a seat action on seat 2 for targetUserId on behalf of the current user. On success it
     * calls sendUpOrDownMC on the UI thread, and on failure it shows the server message. The list
     * is not reloaded here.
     */
    private void seatPerson(String targetUserId, int type) {
        JsonObject object = new JsonObject();
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        // Seat 2 is the same seat number that takeMic is given in setGuradData.
        object.addProperty("seatId", 2);
        object.addProperty("targetUserId", targetUserId);
        object.addProperty("userId", UserCache.userId);
        object.addProperty("type", type);
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/seatPerson", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatRoomManager.sendUpOrDownMC(targetUserId, NewRoomManager.getInstance().getRoomId());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.iv_blank) {
            dismiss();
        }
    }

    private void showGuardBuyPopup() {
        new RoomGuardBuyPopup(getContext()).showPopupWindow();
    }

    /**
     * Total page count from the last accepted response's pageInfo.pages; 0 before any response.
     */
    int allPages;

    public void getGuardList(int pageNum) {
        // Stored before the request so that setGuradData and onFailure, which run later, know
        // which page this was.
        this.pageNum = pageNum;
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", 30);
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/guard_list", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Skips all UI work when the popup no longer has a context by the time the
                // response arrives.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens on the UI thread, and the parsed data goes straight
                            // into setGuradData.
                            HttpResponseGuardBean bean = (HttpResponseGuardBean) HttpUtil.parseData(result, HttpResponseGuardBean.class);
                            setGuradData(bean.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Undoes load-more's increment: if page 3 fails, pageNum drops back to
                            // 2 and the next load-more asks for 3 again; page 1 is never lowered.
                            if (RoomGuardListPopup.this.pageNum > 1) RoomGuardListPopup.this.pageNum--;
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters after the window is dismissed, ending the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGuardlist(RefreshGuardlist guardlist) {
        // Reloads page 1 only when the empty view is showing or the user is still on page 1, so
        // pages appended by load-more are not thrown away.
        if (rl_empty.getVisibility() == View.VISIBLE || pageNum == 1)
            getGuardList(1);
    }

    /**
     * One-based page currently shown, shared by the refresh listeners, getGuardList, onFailure and
     * setGuradData.
     */
    int pageNum = 1;

    private void setGuradData(GuardBean bean) {
        // An incomplete response is ignored entirely: rows, button and allPages all stay as they
        // were.
        if (bean == null || bean.pageInfo == null || bean.pageInfo.list == null)
            return;
        allPages = bean.pageInfo.pages;
        if (pageNum == 1) {
            List<GuardUserBean> list = new ArrayList<>();
            // A current guard with a non-zero userId goes first; with five page rows the list then
            // has six entries.
            if (bean.nowGuard != null && bean.nowGuard.userId != 0)
                list.add(bean.nowGuard);
            list.addAll(bean.pageInfo.list);
            // Reset on every page-1 load so that only the branch below decides whether the button
            // shows.
            tv_pay.setVisibility(View.GONE);
            // Status 0 offers a button that opens RoomGuardBuyPopup; statuses 1 and 2 offer queue
            // actions or taking the seat; any other value hides the button.
            if (bean.validStatus == 0) {
                tv_guard_num.setText("主播已有" + bean.guardNum + "名守护，赶快加入吧！");
                tv_pay.setText("成为守护");
                tv_pay.setVisibility(View.VISIBLE);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showGuardBuyPopup();
                    }
                });
            } else if (bean.validStatus == 1) {
                tv_guard_num.setText("主播已有" + bean.guardNum + "名守护");
                tv_pay.setVisibility(View.VISIBLE);
                // If the guard seat is occupied, the button sends a queue request with type 1; if
                // it is free, it calls takeMic(2) directly.
                if (!NewRoomManager.getInstance().isGuardEmpty()) {
                    tv_pay.setText("排队");
                    tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StartOrCancelQueueMcWriteBean bean = new StartOrCancelQueueMcWriteBean();
                            bean.setUserId(UserCache.userId + "");
                            bean.setRoomId(NewRoomManager.getInstance().getRoomId());
                            bean.setType(1);
                            startOrCancelQueueMc(bean);
                        }
                    });

                } else {
                    tv_pay.setText("上座");
                    tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewRoomManager.getInstance().takeMic(2);
                        }
                    });
                }

            } else if (bean.validStatus == 2) {
                tv_guard_num.setText("主播已有" + bean.guardNum + "名守护");
                tv_pay.setVisibility(View.VISIBLE);
                // Same seat check as status 1, but the queue request sends type 0 instead of 1.
                if (!NewRoomManager.getInstance().isGuardEmpty()) {
                    tv_pay.setText("取消排队");
                    tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StartOrCancelQueueMcWriteBean bean = new StartOrCancelQueueMcWriteBean();
                            bean.setUserId(UserCache.userId + "");
                            bean.setRoomId(NewRoomManager.getInstance().getRoomId());
                            bean.setType(0);
                            startOrCancelQueueMc(bean);
                        }
                    });
                } else {
                    tv_pay.setText("上座");
                    tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewRoomManager.getInstance().takeMic(2);
                        }
                    });
                }

            } else {
                tv_guard_num.setText("主播已有" + bean.guardNum + "名守护");
                tv_pay.setVisibility(View.GONE);
            }
            // Page 1 replaces all adapter data, then the empty view or the list is shown depending
            // on whether any rows came back.
            roomGuardBuyAdapter.setNewData(list);
            if (list.size() == 0) {
                rl_empty.setVisibility(View.VISIBLE);
                ry_guard.setVisibility(View.GONE);
                tv_empty_text.setText("暂无守护");
            } else {
                rl_empty.setVisibility(View.GONE);
                ry_guard.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages only append rows; the header text, the button and the current guard
            // entry stay as page 1 set them.
            roomGuardBuyAdapter.addData(bean.pageInfo.list);
        }
        // With allPages 3, loading page 3 ends load-more with no more data, while page 2 leaves it
        // enabled.
        if (pageNum >= allPages) {
            page_refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page_refreshLayout.setNoMoreData(false);
        }

    }

    /**
     * Sends the queue request serialized by JsonUtil, and on either outcome calls hideProgress on
     * the context cast to RoomActivity, so the popup must be hosted by that activity; a failure
     * also shows the server message.
     */
    private void startOrCancelQueueMc(StartOrCancelQueueMcWriteBean bean) {
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/queueMic", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
