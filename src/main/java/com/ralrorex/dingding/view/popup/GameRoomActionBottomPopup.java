/*
 * A bottom popup with a four-column grid of room actions: clear public chat, report, and a
 * gift-effects toggle. The constructor calls onCreate directly, which builds the list, binds the
 * adapter and wires the clicks. A tap is matched to a callback by the item's label text, after
 * which the popup dismisses. The blank area also dismisses the popup.
 */
package com.ralrorex.dingding.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.room.ButtomBean;
import com.ralrorex.dingding.module.room.adapter.RoomActionAdapter;
import com.module.tools.util.PXUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GameRoomActionBottomPopup extends BasePopupWindow {
    private List<ButtomBean> list = new ArrayList<>();
    private RecyclerView rv;
    private ImageView iv_blank;

    public GameRoomActionBottomPopup(@NonNull Context context) {
        super(context);
        // onCreate is not called by the superclass here, so the constructor runs it once; this
        // keeps the list at three items.
        onCreate();
    }

    /**
     * Must be set before the user taps an item, because the item handler calls it without a null
     * check.
     */
    RoomActionBottomCallBack mOnListener;

    public void setOnListener(RoomActionBottomCallBack mOnListener) {
        this.mOnListener = mOnListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_action_more);
    }

    protected void onCreate() {
        rv = findViewById(R.id.rv);
        iv_blank = findViewById(R.id.blank);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.addItemDecoration(new GridDecoration(4, PXUtil.dip2px(getContext(), 10), false));
        list.add(new ButtomBean(R.mipmap.ic_room_clear_screen, getContext().getString(R.string.room_clear_public)));
        list.add(new ButtomBean(R.mipmap.ic_room_report, getContext().getString(R.string.report)));
        // When the "gift_game_effect" preference is false, the item reads as hide effects; when it
        // is true, it reads as open effects. Both use the same icon.
        if (!SharedPreferenceUtil.getBoolean("gift_game_effect")) {
            list.add(new ButtomBean(R.mipmap.ic_room_gift_show, getContext().getString(R.string.room_hide_effects)));
        } else {
            list.add(new ButtomBean(R.mipmap.ic_room_gift_show, getContext().getString(R.string.room_open_effects)));

        }
        RoomActionAdapter roomActionAdapter = new RoomActionAdapter(getContext(), list);
        rv.setAdapter(roomActionAdapter);
        roomActionAdapter.setOnItemClick(new RoomActionAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Actions are chosen by comparing label text, not position, so the strings here
                // must match the ones used to build the list.
                String content = list.get(position).name;
                if (content.contains(getContext().getString(R.string.room_clear_public))) {
                    mOnListener.clearHistory();
                } else if (content.equals(getContext().getString(R.string.report))) {
                    mOnListener.reportRoom();
                } else if (content.contains(getContext().getString(R.string.room_effects))) {
                    mOnListener.showOrHideGift();
                }
                // Dismisses after every tap, including a tap on a label that matched no branch.
                dismiss();
            }
        });
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface RoomActionBottomCallBack {
        void showOrHideGift();

        void reportRoom();

        void clearHistory();
    }

}
