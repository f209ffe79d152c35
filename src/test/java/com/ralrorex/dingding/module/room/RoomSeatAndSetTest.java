/*
 * Drives the room screen and its settings screens against the stub server, with a fresh owner,
 * guest and room built in each test through RoomKit. Tests act on the UI (seat avatars, the user
 * card, the more menu, settings, managers, the blacklist, backgrounds, the music library). They
 * then check the server's VoiceRoomApi extras (seats, roles, muted and kicked sets, background
 * url) or the room's own views. ownRoom enters a room and waits for the bottom more button, which
 * the tests that open the more menu rely on.
 */
package com.ralrorex.dingding.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralrorex.dingding.R;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.VoiceRoomApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inside a voice room: seats, the room settings, managers, the blacklist, the background and the music library. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatAndSetTest {

    /** The owner's room screen, entered through RoomInManager. */
    private static RoomActivity ownRoom(State.User me, State.Room r) throws Exception {
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        // The more button being shown marks the room as loaded, before any test opens its menu.
        RoomKit.until(() -> room.ivBottomMore.isShown());
        return room;
    }

    @Test
    public void seatIsTakenAndLeft() throws Exception {
        State.Room r = RoomKit.room(RoomKit.user(), "麦位");
        State.User me = RoomKit.user();
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        VoiceRoomApi.Extra e = RoomKit.server().voiceRoomApi.extra(r.roomId);

        // Clicking an empty seat's avatar takes seat 3. The server's seat record and the seat's
        // name label must both show this user.
        RoomKit.click(room.mic3.avatar);
        RoomKit.until(() -> e.seats[3].userId == me.id && me.nickName().equals(room.mic3.name.getText().toString()));
        RoomKit.until(() -> room.ivBottomVoice.isShown());
        assertEquals(255, room.ivBottomVoice.getImageAlpha()); // the seated user's mic button is drawn, not faded out

        // A second click on one's own seat opens the user card, whose down button frees the seat:
        // userId goes back to 0 and the view goes empty.
        RoomKit.click(room.mic3.avatar);
        RoomKit.until(() -> room.userPopup != null && room.userPopup.isShowing());
        RoomKit.click(room.userPopup.findViewById(R.id.tv_down_mc));
        RoomKit.until(() -> e.seats[3].userId == 0 && room.mic3.isEmpty());
    }

    @Test
    public void lockedSeatIsRefused() throws Exception {
        State.Room r = RoomKit.room(RoomKit.user(), "封麦");
        // Seat 4 is locked on the server before entering, so the room shows it locked from the
        // start.
        RoomKit.server().voiceRoomApi.extra(r.roomId).seats[4].isLock = 1;
        RoomActivity room = RoomKit.enter(RoomKit.signIn(RoomKit.user()), r);
        RoomKit.until(() -> room.mic4.isLock());

        RoomKit.click(room.mic4.avatar);

        // The refusal is a toast, and the server's seat stays empty (userId 0).
        assertEquals("该麦位已被封锁", RoomKit.toast());
        assertEquals(0, RoomKit.server().voiceRoomApi.extra(r.roomId).seats[4].userId);
    }

    @Test
    public void settingsRenameTheRoomButNotToNothing() throws Exception {
        State.User me = RoomKit.user();
        State.Room r = RoomKit.room(me, "旧名字");
        RoomActivity room = ownRoom(me, r);

        RoomKit.more(room, "设置");
        RoomSetActivity set = RoomKit.next(room, RoomSetActivity.class);
        EditText name = set.findViewById(R.id.et_room_name);
        // A single space counts as no name, and the finish button must refuse it with a toast.
        name.setText(" ");
        RoomKit.click(set.findViewById(R.id.tv_finish));
        assertEquals("请输入房间名称", RoomKit.toast());

        name.setText("新名字");
        RoomKit.click(set.findViewById(R.id.tv_finish));
        // r is the server's room object, so the new name is checked on it directly.
        RoomKit.until(() -> "新名字".equals(r.name));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's height: the seats leave the chat list room to show
    public void ownerAddsAManagerWhoIsThenListed() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(me, "管理");
        RoomKit.server().state.enter(guest, r);
        RoomActivity room = ownRoom(me, r);
        RoomKit.more(room, "设置");
        RoomSetActivity set = RoomKit.next(room, RoomSetActivity.class);
        RoomKit.click(set.findViewById(R.id.rl_set_manager));
        RoomManagerActivity managers = RoomKit.next(set, RoomManagerActivity.class);

        // ll_upload opens the screen of members who can be promoted.
        RoomKit.click(managers.findViewById(R.id.ll_upload));
        RoomManagerAddActivity add = RoomKit.next(managers, RoomManagerAddActivity.class);
        RoomKit.click(RoomKit.row(add.findViewById(R.id.rv_item), guest.nickName()));
        RoomKit.choose("设为管理员");
        // Success is checked twice: the guest gets a role in the server's extras, and the room's
        // chat shows the announcement.
        RoomKit.until(() -> RoomKit.server().voiceRoomApi.extra(r.roomId).roles.containsKey(guest.id));
        RoomKit.until(() -> RoomKit.find(room.findViewById(R.id.vp_room_message), guest.nickName() + "被设置成管理员") != null);

        // Opening the manager list again from settings must show a row for the guest.
        RoomKit.click(set.findViewById(R.id.rl_set_manager));
        RoomKit.row(RoomKit.next(set, RoomManagerActivity.class).findViewById(R.id.rv), guest.nickName());
    }

    @Test
    public void promotedMemberLeavesTheMembersToPromote() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user(), other = RoomKit.user();
        State.Room r = RoomKit.room(me, "管理");
        RoomKit.server().state.enter(guest, r);
        RoomKit.server().state.enter(other, r);
        RoomActivity room = ownRoom(me, r);
        // The add screen is started directly with the room id as a string, skipping the settings
        // path.
        RoomManagerAddActivity.start(room, String.valueOf(r.roomId));
        RoomManagerAddActivity add = RoomKit.next(room, RoomManagerAddActivity.class);

        RoomKit.click(RoomKit.row(add.findViewById(R.id.rv_item), guest.nickName()));
        RoomKit.choose("设为管理员");
        RoomKit.until(() -> RoomKit.server().voiceRoomApi.extra(r.roomId).roles.containsKey(guest.id));
        // Once promoted, the guest must drop out of the list while the other member stays listed.
        RoomKit.until(() -> RoomKit.find(add.findViewById(R.id.rv_item), guest.nickName()) == null);
        RoomKit.row(add.findViewById(R.id.rv_item), other.nickName());
    }

    @Test
    public void invitedUserAgreesAndTakesTheSeat() throws Exception {
        State.User owner = RoomKit.user(), me = RoomKit.user();
        State.Room r = RoomKit.room(owner, "邀请");
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);

        RoomKit.server().voiceRoomApi.invite(owner, me.id, 3); // what the owner's seatPerson type 5 sends
        RoomKit.until(() -> RoomKit.find(RoomKit.topWindow(), "邀请你上麦") != null);
        // Accepting the invitation dialog must seat this user on seat 3.
        RoomKit.click(RoomKit.topWindow().findViewById(R.id.ok));

        RoomKit.until(() -> me.nickName().equals(room.mic3.name.getText().toString()));
    }

    @Test
    public void managerMayNotAddManagers() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "管理");
        // This user is a manager but not the owner of the room.
        RoomKit.server().voiceRoomApi.extra(r.roomId).roles.put(me.id, VoiceRoomApi.ROLE_MANAGER);
        RoomKit.server().state.enter(guest, r);
        RoomActivity room = ownRoom(me, r);
        RoomManagerAddActivity.start(room, String.valueOf(r.roomId));
        RoomManagerAddActivity add = RoomKit.next(room, RoomManagerAddActivity.class);

        RoomKit.click(RoomKit.row(add.findViewById(R.id.rv_item), guest.nickName()));
        RoomKit.choose("设为管理员");

        // The refusal is a toast, and the guest must still have no role on the server.
        RoomKit.until(() -> "只有房主可以设置管理".equals(RoomKit.toast()));
        assertEquals(null, RoomKit.server().voiceRoomApi.extra(r.roomId).roles.get(guest.id));
    }

    @Test
    public void managersPanelOpensOnTheMutedUsers() throws Exception {
        State.User me = RoomKit.user(), muted = RoomKit.user(), host = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "禁言");
        VoiceRoomApi.Extra e = RoomKit.server().voiceRoomApi.extra(r.roomId);
        // This user is a manager, host holds the host role, and muted is in the muted set with no
        // role. The manager panel must list the muted user and not the host.
        e.roles.put(me.id, VoiceRoomApi.ROLE_MANAGER);
        e.roles.put(host.id, VoiceRoomApi.ROLE_HOST);
        e.muted.add(muted.id);
        RoomActivity room = ownRoom(me, r);

        RoomKit.more(room, "管理");
        RoomKit.until(() -> room.mRoomManagerPopup != null && room.mRoomManagerPopup.isShowing());
        RoomKit.row(room.mRoomManagerPopup.findViewById(R.id.rv), muted.nickName());
        assertEquals(null, RoomKit.find(room.mRoomManagerPopup.findViewById(R.id.rv), host.nickName()));
    }

    @Test
    public void kickedUserIsOnTheBlacklist() throws Exception {
        State.User me = RoomKit.user(), guest = RoomKit.user();
        State.Room r = RoomKit.room(me, "踢人");
        RoomKit.server().state.enter(guest, r);
        // The guest is seated on seat 2 on the server before the owner enters.
        RoomKit.server().voiceRoomApi.extra(r.roomId).seats[2].userId = guest.id;
        RoomActivity room = ownRoom(me, r);

        RoomKit.until(() -> !room.mic2.isEmpty());
        RoomKit.click(room.mic2.avatar);
        RoomKit.until(() -> room.userPopup != null && room.userPopup.isShowing());
        RoomKit.click(room.userPopup.findViewById(R.id.tv_kick_out));
        // The kick goes through only after the confirmation dialog's ok.
        RoomKit.click(RoomKit.topWindow(R.id.ok).findViewById(R.id.ok));
        RoomKit.until(() -> RoomKit.server().voiceRoomApi.extra(r.roomId).kicked.contains(guest.id));
        RoomKit.until(() -> room.mic2.isEmpty() && "1".equals(room.tv_online.getText().toString())); // the room hears it
        // A kicked guest must also be removed from the room's members.
        assertTrue(!r.members.contains(guest.id));

        RoomKit.more(room, "设置");
        RoomSetActivity set = RoomKit.next(room, RoomSetActivity.class);
        RoomKit.click(set.findViewById(R.id.rl_set_black_list));
        RoomBlackActivity black = RoomKit.next(set, RoomBlackActivity.class);
        RoomKit.until(() -> black.findViewById(R.id.empty).isShown()); // the mute list (nobody) is in: a late one would replace the kick list
        // Switches the blacklist to its kick list, where the guest's row is chosen and the kick is
        // lifted.
        RoomKit.click(black.findViewById(R.id.ll_kick_out));
        RoomKit.click(RoomKit.row(black.findViewById(R.id.rv), guest.nickName()));
        RoomKit.choose("确定解除踢出");
        RoomKit.until(() -> !RoomKit.server().voiceRoomApi.extra(r.roomId).kicked.contains(guest.id));
    }

    @Test
    public void chosenBackgroundBecomesTheRoomsBackground() throws Exception {
        State.User me = RoomKit.user();
        State.Room r = RoomKit.room(me, "背景");
        RoomActivity room = ownRoom(me, r);

        RoomKit.more(room, "背景");
        // Peeking leaves the started intent queued, so the list screen can still be built from it.
        Intent asked = shadowOf(room).peekNextStartedActivityForResult().intent;
        RoomBgListActivity list = RoomKit.next(room, RoomBgListActivity.class);
        RoomKit.click(RoomKit.row(list.findViewById(R.id.rv), "晚霞"));
        assertTrue(list.isFinishing());
        // The list's result intent is handed to the room, and the room must then store a
        // background url on the server.
        shadowOf(room).receiveResult(asked, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        RoomKit.until(() -> !RoomKit.server().voiceRoomApi.extra(r.roomId).backgroundUrl.isEmpty());
    }

    @Test
    public void songFromTheLibraryGoesOnThePlayList() throws Exception {
        State.User me = RoomKit.user();
        RoomActivity room = ownRoom(me, RoomKit.room(me, "音乐"));

        // The library is started twice; the second time, the song added the first time must show
        // no add button.
        RoomMusicLibraryActivity.start(room);
        RoomMusicLibraryActivity library = RoomKit.next(room, RoomMusicLibraryActivity.class);
        View song = RoomKit.row(library.findViewById(R.id.rv), "生日快乐");
        RoomKit.click(song.findViewById(R.id.iv_add));

        RoomMusicLibraryActivity.start(room);
        View again = RoomKit.row(RoomKit.next(room, RoomMusicLibraryActivity.class).findViewById(R.id.rv), "生日快乐");
        RoomKit.until(() -> again.findViewById(R.id.iv_add).getVisibility() == View.GONE);
    }
}
