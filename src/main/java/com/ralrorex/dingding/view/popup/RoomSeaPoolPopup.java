/*
 * Shows a popup with a three-column grid of prize entries for the current room. The entries come
 * from a POST keyed by user, room and the draw type passed to the constructor. The constructor
 * stores the type and then runs onCreate, which binds views, sizes the content to the screen,
 * attaches the adapter to the shared list and starts the request. The reply is handled on the UI
 * thread, where the list is refilled in place. Dismissing the popup calls back into the hosting
 * RoomActivity.
 */
package com.ralrorex.dingding.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.adapter.SeaPoolAdapter;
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

public class RoomSeaPoolPopup extends BasePopupWindow implements View.OnClickListener {
    private BackButton iv_back;
    private ImageView iv_blank;
    private LinearLayout ll_content;
    private RelativeLayout ll_title;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned, followed by notifyDataSetChanged.
     */
    List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    private SeaPoolAdapter mAdapter;
    private RecyclerView rv;
    private int type;

    public RoomSeaPoolPopup(@NonNull Context context,int type) {
        super(context);
        this.type=type;
        // Must follow the type assignment, because onCreate ends in getPoolData, which sends type
        // as drawType.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_sea_pool);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        rv = findViewById(R.id.rv);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        ll_title=findViewById(R.id.ll_title);
        iv_blank.setOnClickListener(this);
        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        iv_back.setOnClickListener(this);
        ll_content.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams=ll_content.getLayoutParams();
        layoutParams.width= ScreenUtils.getScreenWidth(getContext());
        // Keeps a 750:1040 width-to-height ratio; for a 1080px-wide screen, 1080*1040/750.0 =
        // 1497.6, truncated to 1497.
        layoutParams.height= (int) (ScreenUtils.getScreenWidth(getContext())*1040/750.0);
        ll_content.setLayoutParams(layoutParams);

        // The cast requires ll_title to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)ll_title.getLayoutParams();
        // The title offset scales with the content height; 1497*140/1040.0 = 201.5 gives a 201px
        // margin.
        layoutParams1.topMargin= (int) (layoutParams.height*(140/1040.0));
        ll_title.setLayoutParams(layoutParams1);


        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Grid spacing of 10dp, converted to pixels for the current density.
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 10), false));

        mAdapter = new SeaPoolAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);
        getPoolData();
    }


    private void getPoolData() {

        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        object.addProperty("drawType",type);
        HttpUtil.doPost("https://app.example/voiceApi/driftBottle/jackpot", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback thread is not guaranteed to be the main one, so the list and
                // adapter are only touched inside runOnUiThread, which also needs the context to
                // be an Activity.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            // The server's first item is placed between two empty entries so it
                            // sits alone in the middle of the first row. For data [A,B,C,D] the
                            // list becomes [b1,A,b2,B,C,D], giving rows (b1,A,b2) and (B,C,D).
                            mGiftListBean.clear();
                            RoomWheelListBean.DataBean b1 = new RoomWheelListBean.DataBean();
                            RoomWheelListBean.DataBean b2 = new RoomWheelListBean.DataBean();
                            mGiftListBean.add(b1);
                            mGiftListBean.addAll(bean.getData().subList(0, 1));
                            mGiftListBean.add(b2);
                            mGiftListBean.addAll(bean.getData().subList(1, bean.getData().size()));
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Null, unparsable or empty data clears the grid instead of leaving
                            // old entries visible.
                            ToastUtil.show(getContext().getString(R.string.no_date));
                            mGiftListBean.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }

            @Override
            public void onFailure(final int errorCode, final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure only shows the message and leaves the current list unchanged.
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View view) {
        // ll_content also uses this listener but falls through to default, so a tap on the content
        // does not close the popup.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // After closing, the host context is cast to RoomActivity, so the popup must be created
        // from a RoomActivity.
        super.dismiss();
        ((RoomActivity) getContext()).resumeSeaPopup();
    }
}
