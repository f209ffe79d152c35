/*
 * Shows a bottom popup grid of room actions whose entries depend on the viewer's role, mic state
 * and the current room's settings. The constructor calls onCreate, which builds a full list of
 * labelled icons and removes entries whose labels contain any collected name. It then appends the
 * entries that every viewer gets. A tap is dispatched by matching its label against the same
 * string resources, forwarded to the callback set through setOnListener, and then the popup
 * closes. Room state is read from NewRoomManager only while the list is built, so a change made
 * later needs a new popup.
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
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.adapter.RoomActionAdapter;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomActionBottomPopup extends BasePopupWindow {
    private ImageView iv_blank;
    private RecyclerView rv;
    /**
     * Receives every action. It must be set before any entry is tapped, because the click handler
     * calls it without a null check.
     */
    RoomActionBottomCallBack mOnListener;

    public void setOnListener(RoomActionBottomCallBack onListener) {
        mOnListener = onListener;
    }

    public RoomActionBottomPopup(@NonNull Context context) {
        super(context);
        // Builds the list once per instance. Field initializers run right after super(context), so
        // list already exists here.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_action_more);
    }

    private List<ButtomBean> list = new ArrayList<>();

    protected void onCreate() {
        rv = (RecyclerView) findViewById(R.id.rv);
        iv_blank = (ImageView) findViewById(R.id.blank);
        // Uses a four-column grid with 10dp spacing.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.addItemDecoration(new GridDecoration(4, PXUtil.dip2px(getContext(), 10), false));

        // Labels double as keys: both the filtering below and the click dispatch find entries by
        // these strings.
        list.add(new ButtomBean(R.mipmap.ic_room_red_package_white, getContext().getString(R.string.room_bottom_red_package)));
        list.add(new ButtomBean(R.mipmap.ic_room_sound_effect, getContext().getString(R.string.room_bottom_sound_effect)));
        list.add(new ButtomBean(R.mipmap.ic_room_music, getContext().getString(R.string.room_bottom_music)));
        list.add(new ButtomBean(R.mipmap.ic_room_album, getContext().getString(R.string.room_bottom_album)));
        list.add(new ButtomBean(R.mipmap.ic_room_pk, getContext().getString(R.string.room_bottom_PK)));
        // The mute and mic-mode entries take one of two labels from the current room's flags, with
        // 0 choosing the first.
        list.add(new ButtomBean(R.mipmap.ic_room_forbidden, NewRoomManager.getInstance().getCurrentRoomInfo().getIsBanScreen() == 0 ? getContext().getString(R.string.room_bottom_forbidden) : getContext().getString(R.string.room_bottom_forbidden2)));
        list.add(new ButtomBean(R.mipmap.ic_room_mc_model, NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode() == 0 ? getContext().getString(R.string.room_bottom_mc_model) : getContext().getString(R.string.room_free_mic_mode)));
        list.add(new ButtomBean(R.drawable.selector_room_meili, getContext().getString(R.string.charm_title)));
        list.add(new ButtomBean(R.mipmap.ic_room_setting, getContext().getString(R.string.set_title)));
        list.add(new ButtomBean(R.mipmap.ic_room_manage_white, getContext().getString(R.string.room_manage)));
        list.add(new ButtomBean(R.mipmap.ic_room_backgr, getContext().getString(R.string.room_background)));


        // param collects the names to remove and yichu the matching entries, so the list is not
        // changed while it is being scanned.
        List<String> param = new ArrayList<>();
        List<ButtomBean> yichu = new ArrayList<>();
        //按身份和麦位状态需要移除的条目名称
        if (!UserRoleUtil.isMasterOrManager() && !UserRoleUtil.isSystem()) {
            // Viewers who are neither master, manager nor system lose the admin entries.
            param.add(getContext().getString(R.string.room_bottom_PK));
            param.add(getContext().getString(R.string.room_public_chat));
            param.add(getContext().getString(R.string.room_mode));
            param.add(getContext().getString(R.string.charm_title));
            param.add(getContext().getString(R.string.set_title));
            param.add(getContext().getString(R.string.room_manage));
            param.add(getContext().getString(R.string.room_background));
        }
        // Viewers who are off the mic lose the audio and album entries.
        if (!NewRoomManager.getInstance().isOnMic()) {
            param.add(getContext().getString(R.string.room_bottom_sound_effect));
            param.add(getContext().getString(R.string.room_bottom_album));
            param.add(getContext().getString(R.string.room_bottom_music));
        }
        // Viewers on the mic without admin rights still lose music. A name that appears twice in
        // param does no harm, since removal works on the collected entries.
        if (!UserRoleUtil.isMasterOrManager() && !UserRoleUtil.isSystem() && NewRoomManager.getInstance().isOnMic()) {
            param.add(getContext().getString(R.string.room_bottom_music));
        }
        // The room_mode name is removed for every viewer.
        param.add(getContext().getString(R.string.room_mode));
        // Rooms of type 41 hide PK.
        if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
            param.add(getContext().getString(R.string.room_bottom_PK));
        }

        // Matching is by substring, so one name removes every entry whose label contains it.
        for (int i = 0; i < param.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).name.contains(param.get(i))) {
                    yichu.add(list.get(j));
                }
            }
        }
        list.removeAll(yichu);
        //游戏房不显示以上条目
        if (NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 1) {
            // Game rooms drop everything built so far; the entries appended below still appear.
            list.clear();
        }
        // Entries added from here on come after filtering, so no name in param removes them.
        if (UserRoleUtil.isMasterOrManager()) {
            list.add(new ButtomBean(R.mipmap.ic_room_clear_screen, getContext().getString(R.string.room_clear_public)));
        }

        list.add(new ButtomBean(R.mipmap.ic_room_report, getContext().getString(R.string.report)));
        // The effects label follows the stored gift_effect flag: false shows the hide option and
        // true the open option.
        if (!SharedPreferenceUtil.getBoolean("gift_effect")) {
            list.add(new ButtomBean(R.mipmap.ic_room_gift_show, getContext().getString(R.string.room_hide_effects)));
        } else {
            list.add(new ButtomBean(R.mipmap.ic_room_gift_show, getContext().getString(R.string.room_open_effects)));

        }
        // A positive golden room id adds that entry with a literal label, which the click handler
        // matches with the same literal.
        if (NewRoomManager.getInstance().getCurrentRoomInfo().getGoldenRoomId() > 0) {
            //有黄金屋
            list.add(new ButtomBean(R.mipmap.ic_room_huangjin, "黄金屋"));
        }

        RoomActionAdapter adapter = new RoomActionAdapter(getContext(), list);
        rv.setAdapter(adapter);
        // Dispatch checks top to bottom and stops at the first match, so a label containing
        // several keys goes to the earliest branch. Set, manage and report need an exact match;
        // the others match by substring.
        adapter.setOnItemClick(new RoomActionAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                String name = list.get(pos).name;
                if (name.contains(getContext().getString(R.string.room_bottom_red_package))) {
                    mOnListener.jumpToRedPackage();
                } else if (name.contains(getContext().getString(R.string.room_bottom_album))) {
                    mOnListener.jumpToAlbum();
                } else if (name.contains(getContext().getString(R.string.room_bottom_sound_effect))) {
                    mOnListener.showSound();
                } else if (name.contains(getContext().getString(R.string.room_bottom_music))) {
                    mOnListener.showMoreMusic();
                } else if (name.contains(getContext().getString(R.string.room_bottom_PK))) {
                    mOnListener.jumpToPK();
                } else if (name.contains(getContext().getString(R.string.room_background))) {
                    mOnListener.showMoreBg();
                } else if (name.contains(getContext().getString(R.string.room_mode))) {
                    mOnListener.showConfirmMC();
                } else if (name.equals(getContext().getString(R.string.set_title))) {
                    mOnListener.jumpToSet();
                } else if (name.contains(getContext().getString(R.string.room_clear_public))) {
                    mOnListener.clearHistory();
                } else if (name.contains(getContext().getString(R.string.room_public_chat))) {
                    mOnListener.showForbidden();
                } else if (name.contains(getContext().getString(R.string.charm_title))) {
                    mOnListener.showConfirmMeiLi();
                } else if (name.equals(getContext().getString(R.string.room_manage))) {
                    mOnListener.showRoomManage();
                } else if (name.equals(getContext().getString(R.string.report))) {
                    mOnListener.reportRoom();
                } else if (name.contains(getContext().getString(R.string.room_effects))) {
                    mOnListener.showOrHideGift();
                } else if (name.contains("黄金屋")) {
                    mOnListener.showGloadHours();
                }
                // Every tap closes the popup, including one that matches no branch.
                dismiss();
            }
        });

        // Tapping the blank area closes the popup without calling any callback.
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Has one method per action entry. Each is called from the item click handler just before the
     * popup dismisses itself.
     */
    public interface RoomActionBottomCallBack {
        void jumpToRedPackage();

        void jumpToAlbum();

        void showSound();//音效

        void showMoreMusic();//我的音乐

        void jumpToPK();

        void showMoreBg();//背景

        void showConfirmMC();//模式

        void jumpToSet();

        void clearHistory();//清屏

        void showForbidden();//禁止公屏 /恢复公屏

        void showConfirmMeiLi();//魅力

        void showRoomManage();//管理

        void showOrHideGift();//隐藏特效

        void reportRoom();//举报房间

        void showGloadHours();//黄金屋
    }
}
