/*
 * Shows a two-tab ranking list that opens on tab 1 and is fetched again whenever the selected tab
 * changes. setRankType restyles both tabs and records rankType, and roomContribute sends rankType
 * minus one as the list type, so they must run in that order. A non-empty reply replaces the
 * adapter's backing list in place. An empty or unparsable reply hides the scroll area and shows
 * the empty view instead.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.WheelRankHeadView;
import com.ralrorex.dingding.module.room.adapter.RoomWheelRankAdapter;
import com.ralrorex.dingding.network.bean.RoomWheelRankBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelRankPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private RecyclerView rv;
    private ImageView iv_back;
    private TextView tv_meiLi;
    private TextView tv_contribute;
    private View vv_contribute_line;
    private View vv_meiLi_line;
    private RelativeLayout empty;
    private NestedScrollView netScroll;
    private RoomWheelRankAdapter mAdapter;
    /**
     * Backing list handed to mAdapter. It is cleared and refilled in place and the adapter is then
     * notified, so the list instance is never replaced.
     */
    private List<RoomWheelRankBean.DataBean> mBeanList = new ArrayList<>();
    private WheelRankHeadView wheel_head;
    private LinearLayout ll_content;
    /**
     * Selected tab, 1 or 2; setRankType is the only method that writes it.
     */
    private int rankType = 1;//默认进1

    public RoomWheelRankPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_rank);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        rv = (RecyclerView) findViewById(R.id.rv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_meiLi = (TextView) findViewById(R.id.tv_meiLi);
        tv_contribute = (TextView) findViewById(R.id.tv_contribute);
        vv_contribute_line = (View) findViewById(R.id.vv_contribute_line);
        vv_meiLi_line = (View) findViewById(R.id.vv_meiLi_line);
        rv = (RecyclerView) findViewById(R.id.rv);
        empty = (RelativeLayout) findViewById(R.id.empty);
        netScroll = (NestedScrollView) findViewById(R.id.netScroll);
        wheel_head = (WheelRankHeadView) findViewById(R.id.wheel_head);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_meiLi.setOnClickListener(this);
        tv_contribute.setOnClickListener(this);

        ViewGroup.LayoutParams lp = ll_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // Height keeps a 1125:1410 ratio to the screen width; at 1080 px wide it is (int)(1080 *
        // 1410 / 1125.0) = 1353.
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        ll_content.setLayoutParams(lp);


        mAdapter = new RoomWheelRankAdapter(getContext(), mBeanList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // Tab state is applied before the first fetch, so that request carries type 0 for the
        // default tab.
        setRankType(rankType);
        roomContribute();

    }

    private void setRankType(int type) {
        // A tab is selected, drawn at 17sp and underlined only when it matches type. The other tab
        // drops to 15sp and its underline goes INVISIBLE, which keeps its layout space so the tabs
        // do not shift.
        tv_meiLi.setSelected(type == 1);
        tv_meiLi.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize((type == 1) ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vv_meiLi_line.setVisibility((type == 1) ? View.VISIBLE : View.INVISIBLE);
        tv_contribute.setSelected(type == 2);
        tv_contribute.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize((type == 2) ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vv_contribute_line.setVisibility((type == 2) ? View.VISIBLE : View.INVISIBLE);
        rankType = type;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_meiLi:
                // Tapping the tab that is already selected does nothing, so no duplicate request
                // is sent.
                if (rankType != 1) {
                    setRankType(1);
                    roomContribute();
                }
                break;
            case R.id.tv_contribute:
                if (rankType != 2) {
                    setRankType(2);
                    roomContribute();
                }

                break;

        }
    }


    /**
     * Posts the user id and the current tab's type; the reply is parsed and applied on the UI
     * thread.
     */
    private void roomContribute() {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", Integer.valueOf(UserCache.userId));
        obj.addProperty("type", rankType - 1);//0:魅力排行 1:贡献排行
        HttpUtil.doPost("https://api.voice.example/voiceApi/ferrisWheel/rankingList", obj.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                RoomWheelRankPopup.this.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelRankBean enumBean = HttpUtil.parseData(result, RoomWheelRankBean.class);
                        // Only a non-empty list replaces the rows. On the empty path mBeanList
                        // keeps the previous tab's rows, but they stay hidden behind the empty
                        // view.
                        if (enumBean != null && enumBean.getData() != null && enumBean.getData().size() > 0) {
                            mBeanList.clear();
                            mBeanList.addAll(enumBean.getData());
                            mAdapter.notifyDataSetChanged();
                            netScroll.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        } else {
                            netScroll.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the message; the rows and the visibility of the scroll area
                // and empty view stay as they were.
                RoomWheelRankPopup.this.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
