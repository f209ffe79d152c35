/*
 * Shows a side drawer inside the voice room that lists recommended rooms and offers share, quit
 * and minimize actions. When the drawer is created, it sizes its content panel and wires a
 * RecyclerView to a RoomInRecommendAdapter over an initially empty list. It then posts the user id
 * and current room id to the hot-recommendation endpoint and swaps the reply into the adapter on
 * the UI thread. Each action row hands off to the hosting RoomActivity and then closes the drawer,
 * so the popup has to be opened from a RoomActivity.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.module.tools.util.ScreenUtils;
import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.ralrorex.dingding.model.bean.room.reponse.RoomListBeanResponse;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.RoomInRecommendAdapter;
import com.ralrorex.dingding.network.bean.CommonPlayGameBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.DrawerPopupView;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomDrawerPopup extends DrawerPopupView implements View.OnClickListener{
    /**
     * Host activity. It is used for the UI-thread hop in the network callbacks, for reading
     * preferences, and is cast to RoomActivity in onClick.
     */
    private Activity mContext;
    private LinearLayout ll_share_fm,ll_close_fm,ll_zoom_fm,ll_content ;
    private List<CommonPlayGameBean.DataBean> mDataBeans = new ArrayList<>();

    private RecyclerView rv_recommend_room;
    private RoomInRecommendAdapter mCommonGameAdapter;
    private String mUserId;
    /**
     * Backing list given to the adapter at construction. It stays empty until a successful reply
     * replaces the adapter's data.
     */
    private List<RoomListBean> data = new ArrayList<>();
    public RoomDrawerPopup(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv_recommend_room = findViewById(R.id.rv_recommend_room);
        ll_share_fm = findViewById(R.id.ll_share_fm);
        ll_close_fm = findViewById(R.id.ll_close_fm);
        ll_zoom_fm = findViewById(R.id.ll_zoom_fm);
        ll_content = findViewById(R.id.ll_content);
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        // The panel takes two thirds of the screen width, truncated to an int. A 1080 px screen
        // gives 1080 / 3.0 * 2.0 = 720 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) / 3.0 * 2.0);
        ll_content.setLayoutParams(layoutParams);
        // The user id has to be read before getRecommendList runs, because that method puts it in
        // the request body.
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        mCommonGameAdapter = new RoomInRecommendAdapter(R.layout.item_voice_room_in_recommend_list,data);

        rv_recommend_room.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recommend_room.setAdapter(mCommonGameAdapter);
        // Called after the adapter is attached, because the success callback writes into
        // mCommonGameAdapter.
        getRecommendList();
        ll_share_fm.setOnClickListener(this);
        ll_zoom_fm.setOnClickListener(this);
        ll_close_fm.setOnClickListener(this);
    }
    private void getRecommendList() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", mUserId);
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());

        HttpUtil.doPost("https://app-server.example/voiceApi/room/hotRecommended", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the UI thread. A reply whose data list is null
                            // leaves the current rows untouched.
                            RoomListBeanResponse response = HttpUtil.parseData(result,RoomListBeanResponse.class);
                            if(response.getDataList() != null) {
                                mCommonGameAdapter.setNewData(response.getDataList());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int errCode, final String message) {
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_room_drawer;
    }

    @Override
    public void onClick(View v) {
        // Each action hands off to the activity and then dismisses the drawer. The cast throws a
        // ClassCastException if the host is not a RoomActivity.
        switch (v.getId()) {
            case R.id.ll_share_fm:
                ((RoomActivity) mContext).showShareDialog();
                dismiss();
                break;
            case R.id.ll_close_fm:
                ((RoomActivity) mContext).showQuitRoomDialog();
                dismiss();
                break;
            case R.id.ll_zoom_fm:
                ((RoomActivity) mContext).onBackPressed();
                dismiss();
                break;
        }
    }

}
