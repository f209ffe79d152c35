/*
 * Popup for buying a guard tier in the current voice room. On construction it binds its views,
 * fills a two-column grid with four fixed guard tiers and shows the first tier's price. Tapping a
 * tier moves the adapter's select index and updates the price text. The pay button posts the user
 * id, room id and the selected tier's id to the become-guard endpoint. On success it posts a
 * RefreshGuardlist event on the default EventBus and closes, while the back and blank-area views
 * only close the popup.
 */
package com.ralrorex.dingding.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.BackButton;
import com.ralrorex.dingding.model.bean.room.GuardType;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.adapter.RoomGuardBuyAdapter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class RoomGuardBuyPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private BackButton iv_back;
    private TextView tv_title;
    private RecyclerView ry_guard;
    private Button tv_pay;
    private TextView tv_money;
    /**
     * Fixed tier list. Its indexes match the adapter position stored in
     * roomGuardBuyAdapter.select.
     */
    private List<GuardType> mGuardTypeList = new ArrayList<>();
    RoomGuardBuyAdapter roomGuardBuyAdapter;

    public RoomGuardBuyPopup(@NonNull Context context  ) {
        super(context);
        // onCreate is called here by the constructor, so the views are bound and the list is
        // filled once per instance, before any show.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_guard_buy);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        ry_guard = findViewById(R.id.ry_guard);
        tv_pay = findViewById(R.id.tv_pay);
        tv_money = findViewById(R.id.tv_money);
        iv_blank.setOnClickListener(this);
        tv_title.setText(getContext().getString(R.string.room_guard_to_be));
        iv_back.setOnClickListener(this);
        tv_pay.setOnClickListener(this);


        // The adapter is built over the same list that is filled below and then passed to
        // setNewData.
        roomGuardBuyAdapter = new RoomGuardBuyAdapter(R.layout.guard_type_item,mGuardTypeList);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2); //设置列数
        ry_guard.setLayoutManager(manager);
        // Adds a 15 dp gap, converted to pixels, between cells of the two-column grid.
        ry_guard.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(getContext(),15.0F), false));
        ry_guard.setAdapter(roomGuardBuyAdapter);

        // Tier ids 1 to 4 are what chancePayment sends as guardLevel. The price strings are shown
        // as they are in tv_money.
        mGuardTypeList.add(new GuardType("青铜守护",1, R.drawable.fm_qt_ic,"1888","7"));
        mGuardTypeList.add(new GuardType("白银守护",2, R.drawable.fm_by_ic,"3888","7"));
        mGuardTypeList.add(new GuardType("黄金守护",3, R.drawable.fm_hj_ic,"5888","7"));
        mGuardTypeList.add(new GuardType("星耀守护",4, R.drawable.fm_xy_ic,"9999","7"));
        roomGuardBuyAdapter.setNewData(mGuardTypeList);

        // The price label starts on the first tier's price.
        tv_money.setText(mGuardTypeList.get(0).price);

        roomGuardBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int select) {
                // Re-tapping the selected tier does nothing. Otherwise both the old and new cells
                // are rebound so only one shows as selected. For example, moving from 0 to 2
                // refreshes cells 0 and 2 and shows 5888.
                if (roomGuardBuyAdapter.select != select) {
                    int select2 = roomGuardBuyAdapter.select;
                    roomGuardBuyAdapter.select = select;
                    roomGuardBuyAdapter.notifyItemChanged(select2);
                    roomGuardBuyAdapter.notifyItemChanged(select);
                    tv_money.setText(mGuardTypeList.get(roomGuardBuyAdapter.select).price);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.tv_pay:
                chancePayment();
                break;
        }
    }
    private void chancePayment() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        // guardLevel comes from the tier under the adapter's selection, so the third cell sends 3.
        object.addProperty("guardLevel", mGuardTypeList.get(roomGuardBuyAdapter.select).id);

        HttpUtil.doPost("https://app-server.example/voiceApi/room/become_guard", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("开通成功");
                        // Announces the purchase on the default EventBus before the popup closes.
                        EventBus.getDefault().post(new RefreshGuardlist());
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(final int errCode, final String message) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
