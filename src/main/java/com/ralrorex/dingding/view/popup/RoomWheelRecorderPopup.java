/*
 * Shows the user's draw history in a full-width list that is loaded once, when the popup is
 * created. onCreate sizes the panel, wires the two close buttons and binds mBeanList to the
 * adapter. It then requests the history with a page size of 20 and page 1. Each successful reply
 * replaces the rows and picks the list or the empty view from the server's page count.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.adapter.WheelRecorderAdapter;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelRecorderPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private RecyclerView rv;
    private ImageView iv_back;
    /**
     * Page sent by onCreate; the shown code never changes it from 1. allPages records the server's
     * page total for that request.
     */
    int pageNum = 1;
    int allPages;
    private RelativeLayout empty;
    private LinearLayout ll_content;
    private WheelRecorderAdapter mAdapter;
    private List<RoomWheelListBean.DataBean> mBeanList = new ArrayList<>();

    public RoomWheelRecorderPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_recorder);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        rv = (RecyclerView) findViewById(R.id.rv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv = (RecyclerView) findViewById(R.id.rv);
        empty = (RelativeLayout) findViewById(R.id.empty);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);


        ViewGroup.LayoutParams lp = ll_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // Height is width * 550 / 375; at 1080 px wide that is (int)(1080 * 550 / 375.0) = 1584.
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 550 / 375.0);
        ll_content.setLayoutParams(lp);


        mAdapter = new WheelRecorderAdapter(getContext(), mBeanList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        roomContribute(pageNum);

    }


    @Override
    public void onClick(View v) {
        // The outside area and the back button both close the popup; no other view uses this
        // listener.
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;


        }
    }

    /**
     * The pageNum parameter shadows the field. The body carries the user id, pageSize 20 and that
     * page number, and the reply is handled on the UI thread.
     */
    private void roomContribute(int pageNum) {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", Integer.valueOf(UserCache.userId));
        obj.addProperty("pageSize", 20);
        obj.addProperty("pageNum", pageNum);
        HttpUtil.doPost("https://api.voice.example/voiceApi/luckWheelOfFortune/history", obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                RoomWheelRecorderPopup.this.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean enumBean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A null bean or null page leaves the rows and views untouched. Otherwise
                        // the rows are replaced, even when the new list is empty.
                        if (enumBean != null && enumBean.getDataPage() != null) {
                            allPages = enumBean.getDataPage().pages;
                            mBeanList.clear();
                            mBeanList.addAll(enumBean.getDataPage().list);
                            mAdapter.notifyDataSetChanged();
                            // The empty state follows the page count rather than the row count: 0
                            // pages shows the empty view and hides the list, and any other count
                            // shows the list.
                            if (allPages == 0) {
                                empty.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            } else {
                                empty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                // This callback's failure carries only a message, which is toasted while the rows
                // stay unchanged.
                RoomWheelRecorderPopup.this.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }


}
