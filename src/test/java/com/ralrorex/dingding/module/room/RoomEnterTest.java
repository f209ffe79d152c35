/*
 * Checks how RoomKit's room entry behaves against the StubServer: an open room shows its name and
 * nine seats, a wrong password and a kick both keep the user out, and a manager role skips the
 * password. A user kicked while inside is put out, shown a toast, and refused on the next attempt.
 * The room's recommend list orders other rooms by member count and enters the tapped one. Each
 * test seeds the room on the server and then checks the server's member set as well as the screen.
 */
package com.ralrorex.dingding.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.tools.network.HttpUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.message.MessageKit;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.VoiceRoomApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Entering a voice room through RoomInManager: the room screen opens with its seats; a wrong password and a kick-out keep the user out (a user kicked while inside is put out and told), a manager needs no password; the room's 推荐 enters another room. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterTest {

    @Test
    public void enteringOpensTheRoomWithItsNameAndNineSeats() throws Exception {
        State.Room r = RoomKit.room(RoomKit.user(), "周五派对");
        State.User me = RoomKit.user();

        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);

        RoomKit.until(() -> "周五派对".equals(((TextView) room.findViewById(R.id.tv_room_name)).getText().toString()));
        // The seat list has nine entries, and the last seat (mic8) shows as empty.
        assertEquals(9, NewRoomManager.getInstance().micStatusList.size());
        assertTrue(room.mic8.isEmpty());
        // Membership is checked in the server's room record, which shows the client's enter
        // request reached it.
        assertTrue(r.members.contains(me.id));
    }

    @Test
    public void wrongPasswordIsShownInTheDialogAndTheUserStaysOut() throws Exception {
        State.Room r = RoomKit.room(RoomKit.user(), "密室");
        r.password = "123456";
        State.User me = RoomKit.user();
        MainActivity main = RoomKit.signIn(me);

        // attempt starts entry without waiting for the room screen, since entry is expected to
        // stop at the password dialog.
        RoomKit.attempt(main, r);
        RoomKit.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_pwd) != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.input_pwd)).setText("654321");
        RoomKit.click(pwd.findViewById(R.id.ok));

        // The error shows in the dialog's own error line, and the dialog stays open so the user
        // can try again.
        RoomKit.until(() -> "房间密码错误".equals(((TextView) pwd.findViewById(R.id.tv_error)).getText().toString()));
        assertTrue(pwd.isShowing());
        assertFalse(r.members.contains(me.id));
    }

    @Test
    public void managerEntersALockedRoomWithoutThePassword() throws Exception {
        State.Room r = RoomKit.room(RoomKit.user(), "密室");
        r.password = "123456";
        State.User me = RoomKit.user();
        // The server role alone lets the user in; no password is typed anywhere in this test.
        RoomKit.server().voiceRoomApi.extra(r.roomId).roles.put(me.id, VoiceRoomApi.ROLE_MANAGER);

        RoomKit.enter(RoomKit.signIn(me), r);

        assertTrue(r.members.contains(me.id));
    }

    @Test
    public void kickedOutUserIsRefused() throws Exception {
        State.Room r = RoomKit.room(RoomKit.user(), "派对");
        State.User me = RoomKit.user();
        // The user is on the server's kicked list before the first attempt, so the refusal comes
        // from the enter request itself.
        RoomKit.server().voiceRoomApi.extra(r.roomId).kicked.add(me.id);
        MainActivity main = RoomKit.signIn(me);

        RoomKit.attempt(main, r);

        RoomKit.until(() -> RoomKit.toast().contains("你已被踢出该房间"));
        assertFalse(r.members.contains(me.id));
    }

    @Test
    public void userKickedOutByTheOwnerLeavesTheRoomIsToldAndIsRefusedAgain() throws Exception {
        State.User owner = RoomKit.user(), me = RoomKit.user();
        State.Room r = RoomKit.room(owner, "派对");
        MainActivity main = RoomKit.signIn(me);
        RoomActivity room = RoomKit.enter(main, r);

        // the owner's phone kicks the user out (room/relation, 1小时)
        new MessageKit.Peer(owner).post(HttpUtil.ROOMRELATE, "{\"userId\":" + owner.id + ",\"fromId\":" + r.roomId + ",\"toId\":" + me.id
                + ",\"relation\":3,\"type\":2}");

        // The room screen must be finishing and the kicked toast shown, both from the server's
        // notice, not from anything done on this phone.
        RoomKit.until(() -> room.isFinishing() && "你已经被踢出房间".equals(RoomKit.toast()));
        RoomKit.attempt(main, r);
        // The new attempt meets the same refusal as a user kicked before entering.
        RoomKit.until(() -> RoomKit.toast().contains("你已被踢出该房间"));
        assertFalse(r.members.contains(me.id));
    }

    @Test
    public void recommendListsTheOtherLiveRoomsHottestFirstAndEntersTheTappedOne() throws Exception {
        State.Room mine = RoomKit.room(RoomKit.user(), "我的派对");
        State.Room cool = RoomKit.room(RoomKit.user(), "小聚");
        State.Room hot = RoomKit.room(RoomKit.user(), "大厅");
        // The cool room gets 2 members and the hot room 3, which gives the order and the counts
        // checked below.
        for (int i = 0; i < 2; i++) RoomKit.server().state.enter(RoomKit.user(), cool);
        for (int i = 0; i < 3; i++) RoomKit.server().state.enter(RoomKit.user(), hot);
        RoomActivity room = RoomKit.enter(RoomKit.signIn(RoomKit.user()), mine);

        RoomKit.click(room.findViewById(R.id.iv_recommend));
        RecyclerView list = RoomKit.topWindow(R.id.rv_recommend_room).findViewById(R.id.rv_recommend_room);
        View hotRow = RoomKit.row(list, "大厅"), coolRow = RoomKit.row(list, "小聚");
        // The hot room's 3 members put it at position 0, ahead of the cool room's 2.
        assertEquals(0, list.getChildAdapterPosition(hotRow));
        assertEquals(1, list.getChildAdapterPosition(coolRow));
        assertEquals("3", ((TextView) hotRow.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2", ((TextView) coolRow.findViewById(R.id.tv_number)).getText().toString());
        // The room the user is in is left out of its own recommend list.
        assertNull(RoomKit.find(list, "我的派对"));

        RoomKit.click(coolRow);
        // Tapping a row starts a new RoomActivity, whose title shows the tapped room's name.
        RoomActivity next = RoomKit.next(room, RoomActivity.class);
        RoomKit.until(() -> "小聚".equals(((TextView) next.findViewById(R.id.tv_room_name)).getText().toString()));
    }
}
