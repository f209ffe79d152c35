/*
 * Bottom sheet in a chat room with two tabs: emoticons grouped by category, and, only when a
 * MicStatus is given, room interaction effects. Opening it asks the server for the category list
 * with categoryId 0. That reply fills the horizontal category strip, marks the first category and
 * requests its emoticons, which fill a four-column grid. A single onItemClick handles taps from
 * all three lists: interaction effects are sent with a three-second throttle, category taps switch
 * the grid, and emoticon taps send the animation to the room. Every send closes the sheet, and
 * closing tells the grid adapter to stop its animations.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.RoomEnjoyAdapter;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.adapter.ChatEnjoyAdapter;
import com.ralrorex.dingding.dialog.adapter.ChatEnjoyTypeAdapter;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseChatEnjoy;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.ralrorex.dingding.network.bean.RoomEnjoyBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.RoomFaceManager;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoomEnjoyPopup extends BottomPopupView implements  QuickListAdapter.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private RecyclerView mRvEnjoy, rv_emoji, rv_emoji_type;
    private List<RoomEnjoyBean> mEnjoyBeans;
    private TextView tv_emoji,tv_enjoy;
    private String roomId;
    /**
     * Mic status passed by the caller. When it is null, the interaction tab is hidden and its grid
     * never gets an adapter.
     */
    private MicStatus bean;
    public RoomEnjoyPopup(@NonNull Context context, String roomId, MicStatus bean) {
        super(context);
        mContext = context;
        this.roomId = roomId;
        this.bean = bean;
    }
    ChatEnjoyTypeAdapter adapterType;
    ChatEnjoyAdapter adapter2;
    /**
     * Category strip rows. This list is passed to adapterType at construction and indexed by
     * selectIndex.
     */
    List<ChatEnjoyBean> mEnjoyTypeBeans = new ArrayList<>();
    /**
     * Emoticon grid rows for the currently selected category.
     */
    List<ChatEnjoyBean> mEnjoyBeansList = new ArrayList<>();
    @Override
    protected void onCreate() {
        super.onCreate();
        mRvEnjoy = findViewById(R.id.rv_enjoy);
        rv_emoji = findViewById(R.id.rv_emoji);
        rv_emoji_type = findViewById(R.id.rv_emoji_type);
        tv_emoji = findViewById(R.id.tv_emoji);
        tv_enjoy = findViewById(R.id.tv_enjoy);

        tv_emoji.setOnClickListener(this);
        tv_enjoy.setOnClickListener(this);

        rv_emoji_type.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
        adapterType = new ChatEnjoyTypeAdapter((AppCompatActivity) getContext(),mEnjoyTypeBeans,1);
        rv_emoji_type.setAdapter(adapterType);
        adapterType.setOnItemClickListener(this);


        rv_emoji.setLayoutManager(new GridLayoutManager(getContext(),4));
        adapter2 = new ChatEnjoyAdapter((AppCompatActivity) getContext(),mEnjoyBeansList);
        rv_emoji.setAdapter(adapter2);
        adapter2.setOnItemClickListener(this);

        // When the interaction tab is hidden, the emoji label is marked selected because it is
        // then the only tab.
        tv_enjoy.setVisibility(bean!=null?View.VISIBLE:View.GONE);
        if(tv_enjoy.getVisibility()!=View.VISIBLE){
            tv_emoji.setSelected(true);
        }

        // Zero requests the category list rather than one category's emoticons; the categoryId
        // check in getEnjoys tells the two replies apart.
        getEnjoys(0);

        if(bean!=null){
            tv_emoji.setSelected(true);
            // Interaction effects come from RoomFaceManager rather than the server and are shown
            // six per row.
            mRvEnjoy.setLayoutManager(new GridLayoutManager(getContext(), 6));
            mEnjoyBeans = RoomFaceManager.getEnjoyData(getContext());
            RoomEnjoyAdapter adapter = new RoomEnjoyAdapter((AppCompatActivity) getContext(), mEnjoyBeans);
            mRvEnjoy.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // Both branches reach this point. The interaction grid is hidden, and the emoji tab click
        // below shows the strip and emoticon grid, so the sheet always opens on the emoji tab.
        mRvEnjoy.setVisibility(View.GONE);

        tv_emoji.performClick();
    }

    @Override
    public void onClick(View v) {
        // Each tab flips the selected state of the two labels. The emoji tab shows the category
        // strip plus the emoticon grid; the other tab shows the interaction grid alone.
        switch (v.getId()) {
            case R.id.tv_emoji:
                tv_emoji.setSelected(true);
                tv_enjoy.setSelected(false);
                rv_emoji_type.setVisibility(View.VISIBLE);
                rv_emoji.setVisibility(View.VISIBLE);
                mRvEnjoy.setVisibility(View.GONE);
                break;
            case R.id.tv_enjoy:
                tv_emoji.setSelected(false);
                tv_enjoy.setSelected(true);
                rv_emoji_type.setVisibility(View.GONE);
                rv_emoji.setVisibility(View.GONE);
                mRvEnjoy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Time the last interaction effect was sent, in epoch milliseconds. Taps within 3000 ms of it
     * return early.
     */
    private long lastClickTime = 0;
    @Override
    public void onItemClick(View v, int selectIndex, Object data) {
        // Interaction effects: the tapped position picks the message type and index sent to the
        // room.
        if(data instanceof RoomEnjoyBean){

            if(System.currentTimeMillis()-lastClickTime<3000){
                return;
            }
            // The time is recorded before the send, so a second tap within three seconds is
            // ignored.
            lastClickTime=System.currentTimeMillis();
            int type = 0;
            int index = 0;
            if(selectIndex==0){
                type=20;
                index = 0;
            }else if(selectIndex==1){
                type = 21;
                Random r = new Random();
                // nextInt(7) yields 0 to 6, and a 0 is turned into 1. The index therefore lands in
                // 1 to 6, with 1 produced by two of the seven outcomes.
                index = r.nextInt(7);//生成0到6的随机数
                if(index<1||index>6){
                    index = 1;
                }
            }else if(selectIndex==2){
                type = 22;
                Random r = new Random();
                // nextInt(8) yields 0 to 7, which passes the range check unchanged.
                index = r.nextInt(8);//生成0到7的随机数
                if(index<0||index>8){
                    index = 0;
                }
            }else{
                // Positions past 2 map to type selectIndex - 2 with index 0. For example, position
                // 5 sends type 3.
                type = selectIndex-2;
                index = 0;
            }
            ChatRoomManager.sendEnjoy(roomId, UserCache.userId,  type,index);
            dismiss();
        }else{
            ChatEnjoyBean bean = (ChatEnjoyBean) data;
            // An item without an animation URL is handled as a category tab. Tapping the category
            // already highlighted does nothing; otherwise the highlight moves and that category's
            // emoticons are fetched.
            if(TextUtils.isEmpty(bean.animUrl)){
                // this.selectIndex is the highlighted category, while the parameter is the tapped
                // position.
                if(this.selectIndex==selectIndex)return;
                mEnjoyTypeBeans.get(this.selectIndex).select=false;
                mEnjoyTypeBeans.get(selectIndex).select=true;
                adapterType.notifyDataSetChanged();
                this.selectIndex = selectIndex;
                getEnjoys(mEnjoyTypeBeans.get(selectIndex).categoryId);
            }else{
                // A message id built from the user id is stored under ROOM_MESSAGE_ID, and the
                // emoji is then sent with the same id.
                String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID",messageId);
                ChatRoomManager.roomSendEmoji(roomId, bean.animUrl,bean.emName,messageId);
                dismiss();
            }
        }
    }
    /**
     * Position of the highlighted category in mEnjoyTypeBeans. It is reset to 0 whenever the
     * category list is reloaded.
     */
    int selectIndex = 0;
    /**
     * Posts the user id and category id. Both callbacks cast getContext() to AppCompatActivity to
     * reach the UI thread, so the sheet must be built on one.
     */
    private void getEnjoys(int categoryId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("categoryId", categoryId);

        HttpUtil.doPost("https://app-server.example/chatApi/emoticon/get", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                ((AppCompatActivity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseChatEnjoy bean = JsonUtil.getBean(result, HttpReponseChatEnjoy.class);
                        // The category-list reply resets the selection to the first category and
                        // then fetches its emojis. An empty list leaves nothing to select.
                        if(categoryId==0){
                            adapterType.setDatas(bean.getDataBean());
                            if(mEnjoyTypeBeans.isEmpty())return;
                            mEnjoyTypeBeans.get(selectIndex).select=false;
                            adapterType.notifyItemChanged(selectIndex);
                            mEnjoyTypeBeans.get(0).select=true;
                            adapterType.notifyItemChanged(0);
                            selectIndex = 0;
                            getEnjoys(mEnjoyTypeBeans.get(0).categoryId);
                            return;
                        }
                        // A reply for any nonzero category replaces the emoticon grid rows.
                        adapter2.setDatas(bean.getDataBean());
                    }
                });
            }
            @Override
            public void onFailure(String message) {
                ((AppCompatActivity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // adapter2 is still null if the sheet is dismissed before onCreate ran. Otherwise its
        // stopAnimation flag is set and every row is rebound.
        if(adapter2!=null){
            adapter2.stopAnimation = true;
            adapter2.notifyDataSetChanged();
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_room_action;
    }
}
