/*
 * Popup that shows a room's gift pool in a three-column grid sized from the screen width. The
 * constructor stores type and then calls onCreate, which finds the views, wires the close buttons,
 * sets up the grid over an initially empty list and at once requests the pool data. getPoolData
 * posts the user id, room id and type; on success the list is rebuilt on the UI thread and the
 * adapter notified, and on failure the server message is shown as a toast.
 */
package com.ralrorex.dingding.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.adapter.WheelPoolAdapter;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomStarPoolPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private RecyclerView rv;
    private BackButton iv_back;
    private LinearLayout ll_content;
    private WheelPoolAdapter mAdapter;
    /**
     * Backing list for the grid; getPoolData clears and refills it in place rather than replacing
     * it.
     */
    List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    private int type;
    private int billie;

    public RoomStarPoolPopup(@NonNull Context context,int type,int billie) {
        super(context);
        this.type = type;
        this.billie = billie;
        // onCreate runs from the constructor after type is set, because getPoolData inside it
        // sends type.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_pool);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        rv = findViewById(R.id.rv);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);

        //设置点击方式
        iv_blank.setOnClickListener(this);
        if (mGiftListBean==null){
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }
        iv_back.setOnClickListener(this);


        /**
         * 设置背景尺寸*/
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Height keeps a 750:1120 ratio to the screen width: a 1080 px screen gives
        // 1080*1120/750.0 = 1612.8, truncated to 1612 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext())*1120/750.0);
        ll_content.setLayoutParams(layoutParams);

        //礼物RecyclerView
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns with a 10 dp gap between cells.
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 10f), false));
        mAdapter = new WheelPoolAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);

        getPoolData();

        ll_content.setBackgroundResource(R.mipmap.bg_popup_star);

    }
    private void getPoolData() {
        JsonObject object = new JsonObject();
        // UserCache.userId is parsed as an integer, so a non-numeric id throws
        // NumberFormatException before the request is sent.
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        object.addProperty("type", type);
        HttpUtil.doPost("https://voice.example/voiceApi/gashapon/gift/info", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                // Network callbacks move to the UI thread before touching the list, the adapter or
                // a toast.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean data = HttpUtil.parseData(response, RoomWheelListBean.class);
                        // A missing or empty lucky list leaves the current items untouched.
                        if (data == null || data.getDataLucky() == null || data.getDataLucky().size() <= 0) return;

                        mGiftListBean.clear();
                        RoomWheelListBean.DataBean dataBeanStart = new RoomWheelListBean.DataBean();
                        RoomWheelListBean.DataBean dataBeanEnd = new RoomWheelListBean.DataBean();

                        // Order is empty bean, first lucky item, empty bean, then the rest: lucky
                        // items A, B, C, D become [empty, A, empty, B, C, D], so in three columns
                        // A takes the middle cell of the first row and B starts the second row.
                        mGiftListBean.add(dataBeanStart);
                        mGiftListBean.addAll(data.getDataLucky().subList(0,1));
                        mGiftListBean.add(dataBeanEnd);
                        mGiftListBean.addAll(data.getDataLucky().subList(1,data.getDataLucky().size()));
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(int id, String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Either the back button or the blank area closes the popup; the single | evaluates both
        // comparisons but gives the same result as a logical OR.
        if (id == R.id.iv_back | id == R.id.iv_blank) {
            dismiss();
        }
    }

}
