/*
 * Shows the wheel's prize pool in a three-column grid, filled from a server request made while the
 * popup is built. The adapter is created over the initially empty mGiftListBean. When the response
 * arrives, getPoolData rebuilds that list on the UI thread and notifies the adapter. Both iv_blank
 * and iv_back dismiss the popup.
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

public class RoomWheelPoolPopup extends BasePopupWindow implements View.OnClickListener {

    //弹窗
    private LinearLayout ll_content;    //布局主页面
    private RecyclerView rv;    //列表

    private ImageView iv_blank;
    private ImageView iv_back;
    private WheelPoolAdapter mAdapter;

    /**
     * Starts empty; getPoolData replaces its contents with the pool items plus two blank
     * placeholder beans.
     */
    List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    /**
     * 构造函数
     *
     * @param context 上下文
     * @param type    类型
     */
    int type;
    public RoomWheelPoolPopup(@NonNull Context context,int type) {
        super(context);
        this.type = type;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_egg_pool);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        rv = (RecyclerView) findViewById(R.id.rv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        iv_blank.setOnClickListener(this);

        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }
        iv_back.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // 按宽375高550的比例
        layoutParams.height = (int)(ScreenUtils.getScreenWidth(getContext()) * 550.0 / 375.0);
        ll_content.setLayoutParams(layoutParams);

        //蛋池
        rv.setLayoutManager(new GridLayoutManager(getContext(),3));
        //设置item间距
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(),10),false));
        mAdapter = new WheelPoolAdapter(getContext(),mGiftListBean);
        rv.setAdapter(mAdapter);

        // Called after mAdapter is set, because the response handler notifies it.
        getPoolData();
    }

    private void getPoolData() {

        // Request body carries the user id, a literal type of 1 and the current room id from
        // NewRoomManager.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("type",1);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.example"+"/voiceApi/luckWheelOfFortune/gift/info", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean data = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A null parse result or an empty lucky list leaves whatever the grid
                        // already shows.
                        if (data != null){
                            if (data.getDataLucky() != null && !data.getDataLucky().isEmpty()){
                                // The list becomes placeholder, first pool item, placeholder, then
                                // the rest; items A, B, C give [blank, A, blank, B, C], so in
                                // three columns A sits alone in the middle of the first row and B,
                                // C start the second.
                                mGiftListBean.clear();
                                //列表最上面放一个item
                                RoomWheelListBean.DataBean itembean = new RoomWheelListBean.DataBean();
                                RoomWheelListBean.DataBean itembean2 = new RoomWheelListBean.DataBean();
                                //列表1置放一个item占位，另一个放置最后。
                                mGiftListBean.add(itembean);
                                // An empty list is skipped above, since subList(0,1) would throw
                                // IndexOutOfBoundsException on it.
                                mGiftListBean.addAll(data.getDataLucky().subList(0,1));
                                mGiftListBean.add(itembean2);
                                mGiftListBean.addAll(data.getDataLucky().subList(1,data.getDataLucky().size()));
                                // Tells the adapter to rebind the whole grid after the rebuild.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int i, final String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the failure message passed to the callback.
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_blank:
                dismiss();
                break;
        }
    }

}
