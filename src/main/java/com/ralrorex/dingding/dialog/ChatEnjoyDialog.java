/*
 * A bottom sheet for picking and sending emoticons: a horizontal row of category tabs above a
 * four-column grid of the selected category's emoticons. show loads the category list (categoryId
 * 0), and a successful reply marks the first tab and chains a second request for that category's
 * emoticons. Taps from both lists go to one onItemClick, which tells a category from an emoticon
 * by whether animUrl is empty. Selecting a category moves the tab highlight tracked in selectIndex
 * and reloads the grid. Choosing an emoticon hands it to the callback and closes the sheet.
 */
package com.ralrorex.dingding.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.adapter.ChatEnjoyAdapter;
import com.ralrorex.dingding.dialog.adapter.ChatEnjoyTypeAdapter;
import com.ralrorex.dingding.model.bean.message.response.HttpReponseChatEnjoy;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.ChatEnjoyBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatEnjoyDialog extends FullScreenDialog implements QuickListAdapter.OnItemClickListener {

    RecyclerView tab;

    RecyclerView rv;

    TextView tv_type;

    LinearLayout ll_item;


    ChatEnjoyTypeAdapter adapter;

    ChatEnjoyAdapter adapter2;

    private ChatEnjoyDialogCallback callback;

    /**
     * Backing list for the tab adapter; onItemClick and the first-load branch index into it to
     * move the selected flag.
     */
    List<ChatEnjoyBean> mEnjoyTypeBeans = new ArrayList<>();

    /**
     * Backing list the grid adapter was constructed with.
     */
    List<ChatEnjoyBean> mEnjoyBeans = new ArrayList<>();


    /**
     * Position of the tab currently marked selected; it starts at 0 to match the first category
     * that the initial load marks.
     */
    int selectIndex = 0;

    /**
     * Room id stored by show(String).
     */
    String roomId;

    public ChatEnjoyDialog(@NonNull Context context) {
        super(context);
    }

    public ChatEnjoyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChatEnjoyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        this.tab = findViewById(R.id.tab);
        this.rv = findViewById(R.id.content);
        this.tv_type = findViewById(R.id.tv_type);
        this.ll_item = findViewById(R.id.ll_item);

        // The sheet's background and label colour follow the host: a RoomActivity gets the dark
        // background with white text, and any other host gets the white background with dark text.
        if (getActivity() instanceof RoomActivity) {
            ll_item.setBackgroundResource(R.drawable.bg_58_top_r_20);
            tv_type.setTextColor(Color.parseColor("#ffffff"));
        } else {
            ll_item.setBackgroundResource(R.drawable.bg_white_top_r_20);
            tv_type.setTextColor(Color.parseColor("#333333"));
        }

        setCanceledOnTouchOutside(true);
        // The window spans the full width and the content behind it is not dimmed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.f;
        getWindow().setAttributes(params);

        tab.setLayoutManager(new LinearLayoutManager(
                getActivity(), RecyclerView.HORIZONTAL, false));
        adapter = new ChatEnjoyTypeAdapter(activity, mEnjoyTypeBeans);
        tab.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Emoticons are laid out four per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter2 = new ChatEnjoyAdapter(activity, mEnjoyBeans);
        adapter2.layoutType = getActivity() instanceof RoomActivity ? 0 : 1; // the names in the colour of the sheet's text
        rv.setAdapter(adapter2);
        adapter2.setOnItemClickListener(this);
    }

    /**
     * Each call stores the room id and requests the categories again, which resets the tab
     * selection to the first category.
     */
    public void show(String roomId) {
        this.roomId = roomId;
        super.show();
        getEnjoys(0);
    }

    /**
     * categoryId 为 0 时获取表情分类，否则获取该分类下的表情
     */
    private void getEnjoys(int categoryId) {
        JsonObject object = new JsonObject();
        // The request body carries the current user id as a number and the category to fetch.
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("categoryId", categoryId);

        HttpUtil.doPost("https://app.example/chatApi/emoticon/get", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is handled on the UI thread because it updates views and adapters.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseChatEnjoy bean = JsonUtil.getBean(result, HttpReponseChatEnjoy.class);
                        // A reply that does not parse into the response type is ignored without a
                        // message.
                        if (bean == null) {
                            return;
                        }
                        // Category id 0 means the reply holds the category list. The first
                        // category's emoticons are then requested in a second call. An empty
                        // category list is ignored.
                        if (categoryId == 0) {
                            if (bean.getDataBean() == null || bean.getDataBean().isEmpty()) {
                                return;
                            }
                            adapter.setDatas(bean.getDataBean());
                            // Example: categories [A(id 5), B(id 9)] fill the tabs, request
                            // category 5, label the sheet "A" and mark tab 0. This matches
                            // selectIndex's starting value.
                            getEnjoys(bean.getDataBean().get(0).categoryId);
                            tv_type.setText(bean.getDataBean().get(0).emName);
                            mEnjoyTypeBeans.get(0).select = true;
                            adapter.notifyItemChanged(0);
                        } else {
                            adapter2.setDatas(bean.getDataBean());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    @SuppressLint("ResourceType")
    @Override
    public void onItemClick(View view, int position, Object o) {
        // Both adapters report here. An item with an empty animUrl is treated as a category tab,
        // and its position is then an index into mEnjoyTypeBeans. Example: with selectIndex 0,
        // tapping tab 2 clears tab 0's flag, sets tab 2's flag, stores 2, relabels the sheet and
        // fetches that category's emoticons.
        ChatEnjoyBean bean = (ChatEnjoyBean) o;
        if (TextUtils.isEmpty(bean.animUrl)) {
            mEnjoyTypeBeans.get(selectIndex).select = false;
            adapter.notifyItemChanged(selectIndex);
            mEnjoyTypeBeans.get(position).select = true;
            adapter.notifyItemChanged(position);
            selectIndex = position;
            tv_type.setText(mEnjoyTypeBeans.get(selectIndex).emName);

            getEnjoys(mEnjoyTypeBeans.get(position).categoryId);

        } else {
            // Without a callback, tapping an emoticon sends nothing and the sheet stays open.
            if (callback != null) {
                callback.sendEnjoyMessage(bean);
                dismiss();
            }
        }
    }


    public void setCallback(ChatEnjoyDialogCallback callback) {
        this.callback = callback;
    }

    public interface ChatEnjoyDialogCallback {
        void sendEnjoyMessage(ChatEnjoyBean bean);
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_chat_enjoy;
    }
}
