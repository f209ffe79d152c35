/*
 * Drives the voice room screen through Robolectric against the StubServer reached through RoomKit.
 * It covers private chat from a seat card, sharing to a friend, reporting, emoji and seat faces,
 * sound effects, the music play list, recharge, guard gifts and invitations, and a seat's charm
 * givers. Most tests first seed server state such as seats, follows, play lists, room types and
 * balances. They then enter the room, act through clicks, and poll until both the views and the
 * server records show the result. NewRoomManager and RoomMusicPopup.mMusicPlayUrl are statics that
 * outlive a test, so seated() and the assertions take care to read them only after the current
 * test has set them.
 */
package com.ralrorex.dingding.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.mine.ReportActivity;
import com.ralrorex.dingding.tool.room.MusicManager;
import com.ralrorex.dingding.view.popup.RoomMusicPopup;
import com.ralrorex.stubserver.ChatApi;
import com.ralrorex.stubserver.MineApi;
import com.ralrorex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.agora.rtc.IAudioEffectManager;

/** The room's private chat and sharing, emoji, faces and sound effects, music play list, recharge, guards and contribution, from the room screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatAndMusicTest {

    /** Enters r with the user on seat `seat` (who is in the room). */
    private static RoomActivity seated(State.User me, State.User on, int seat, State.Room r) throws Exception {
        // NewRoomManager is a static: the room a test before left open is left now, not on entering this
        // one (its leave would take `on` off the seat when on is me)
        if (NewRoomManager.getInstance().isLive()) NewRoomManager.getInstance().quitRoom();
        // On must be a member of the room on the server before it holds a seat, so the seat list
        // the client loads names someone who is in the room.
        RoomKit.server().state.enter(on, r);
        RoomKit.server().voiceRoomApi.extra(r.roomId).seats[seat].userId = on.id;
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), r);
        // micStatusList holds user ids as strings, so on.id is converted before comparing. The
        // size check guards the get: seat 1 needs at least two entries. Waiting for the more
        // button as well means the bottom bar is ready for the tests that open it next.
        RoomKit.until(() -> NewRoomManager.getInstance().micStatusList.size() > seat
                && String.valueOf(on.id).equals(NewRoomManager.getInstance().micStatusList.get(seat).userId) && room.ivBottomMore.isShown());
        return room;
    }

    /** The private chat (the latest dialog) with the guest on seat 1, opened from the guest's card, its history in. */
    private static RoomActivity chatWith(State.User me, State.User guest) throws Exception {
        // The room belongs to a third, fresh user, so neither me nor the guest owns it. The guest
        // is put on seat 1 so that mic1's card is the one that opens.
        RoomActivity room = seated(me, guest, 1, RoomKit.room(RoomKit.user(), "私聊"));
        RoomKit.click(room.mic1.avatar);
        RoomKit.until(() -> room.userPopup != null && room.userPopup.isShowing());
        // The card's message button opens the private chat as a dialog, which is then found by its
        // title.
        RoomKit.click(room.userPopup.findViewById(R.id.iv_msg));
        // the title names the user; the history is in once the add-friend button goes
        Dialog chat = RoomKit.dialog(guest.nickName());
        RoomKit.until(() -> !chat.findViewById(R.id.tv_add_friend).isShown());
        return room;
    }

    @Test
    public void privateMessageFromTheUserCardReachesThatUser() throws Exception {
        State.User guest = RoomKit.user();
        RoomActivity room = chatWith(RoomKit.user(), guest);
        Dialog chat = RoomKit.dialog(guest.nickName());

        ((EditText) chat.findViewById(R.id.et_privacy_content)).setText("一起上麦吗");
        RoomKit.click(chat.findViewById(R.id.iv_privacy_plane));

        // The guest's unread count on the server reaching 1 shows the message was stored for that
        // user, not only drawn in the sender's list.
        RoomKit.until(() -> ChatApi.totalUnread(RoomKit.server().state, guest.id) == 1);
        RoomKit.until(() -> RoomKit.find(chat.findViewById(R.id.rv_message), "一起上麦吗") != null);
        // the room's chat list opens that chat again in the room
        RoomKit.click(chat.findViewById(R.id.iv_back));
        RoomKit.click(room.findViewById(R.id.iv_bottom_message));
        RoomKit.until(() -> RoomKit.find(RoomKit.topWindow(), guest.nickName()) != null); // its loading dialog gone
        RoomKit.click(RoomKit.row(RoomKit.topWindow(), guest.nickName()));
        // Reopening creates a new dialog: it is told apart from the old one by identity and
        // recognised by its message input.
        RoomKit.until(() -> ShadowDialog.getLatestDialog() != chat && ShadowDialog.getLatestDialog().findViewById(R.id.et_privacy_content) != null);
    }

    @Test
    public void roomSharedToAFriendIsInTheFriendsChat() throws Exception {
        State.User me = RoomKit.user(), friend = RoomKit.user();
        // Each user follows the other, so the friend is listed as a row in the share window.
        me.follows.add(friend.id);
        friend.follows.add(me.id);
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), RoomKit.room(RoomKit.user(), "分享"));
        RoomKit.click(room.findViewById(R.id.iv_share));
        View share = RoomKit.topWindow(R.id.btn_send);
        RoomKit.click(RoomKit.row(share, friend.nickName()).findViewById(R.id.cb_choice));
        RoomKit.click(share.findViewById(R.id.btn_send));
        RoomKit.until(() -> "成功".equals(RoomKit.toast()));
        // The room is quit before signing in as the friend, because NewRoomManager would otherwise
        // still hold the sharer's room.
        NewRoomManager.getInstance().quitRoom();

        // the friend's phone: the chat with the sharer shows the room
        MainActivity main = RoomKit.signIn(friend);
        RoomKit.click(main.findViewById(R.id.item_message));
        RoomKit.click(RoomKit.row(main.mMessageFragment.getView().findViewById(R.id.rv_message), me.nickName()));
        ChatActivity chat = RoomKit.next(main, ChatActivity.class);
        RoomKit.until(() -> RoomKit.find(chat.findViewById(R.id.rv_message), "分享") != null);
        // The matching text must be the room-name view of a shared-room message, not a plain text
        // line that happens to contain the same word.
        assertEquals(R.id.tv_room_name, RoomKit.find(chat.findViewById(R.id.rv_message), "分享").getId());
    }

    @Test
    public void reportTipInThePrivateChatReportsThatUser() throws Exception {
        State.User guest = RoomKit.user();
        RoomActivity room = chatWith(RoomKit.user(), guest);

        RoomKit.click(RoomKit.dialog(guest.nickName()).findViewById(R.id.rl_tips));

        ReportActivity report = RoomKit.next(room, ReportActivity.class);
        assertEquals(String.valueOf(guest.id), report.getIntent().getStringExtra("report_id"));
        // its reasons are in before the test ends: a late answer would lay the screen out in the next test
        RoomKit.until(() -> ((RecyclerView) report.findViewById(R.id.rv_report_reason)).getAdapter().getItemCount() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's height: the seats leave the chat list room to show
    public void emojiPickedGoesToTheRoomChat() throws Exception {
        RoomActivity room = RoomKit.enter(RoomKit.signIn(RoomKit.user()), RoomKit.room(RoomKit.user(), "表情"));

        RoomKit.click(room.ivBottomEnjoy);
        Dialog enjoy = RoomKit.dialog("表情");
        RoomKit.click(RoomKit.row(enjoy.getWindow().getDecorView(), "笑脸2"));

        // The emoji message is found by the view tag that holds the emoji's name, not by text, in
        // the room's message pager.
        RoomKit.until(() -> room.findViewById(R.id.vp_room_message).findViewWithTag("笑脸2") != null);
    }

    @Test
    public void faceFromTheSeatGoesToTheRoom() throws Exception {
        State.User me = RoomKit.user();
        // me is both the signed-in user and the one on seat 0, so the face is played on mic0.
        RoomActivity room = seated(me, me, 0, RoomKit.room(RoomKit.user(), "表演"));

        RoomKit.click(room.ivBottomEnjoy);
        Dialog enjoy = RoomKit.dialog("表情");
        RoomKit.click(enjoy.findViewById(R.id.tv_enjoy));
        RecyclerView faces = enjoy.findViewById(R.id.rv_enjoy);
        // A holder exists only after the list has been laid out and bound, so the test waits for
        // position 3 before clicking it.
        RoomKit.until(() -> faces.findViewHolderForAdapterPosition(3) != null);
        RoomKit.click(faces.findViewHolderForAdapterPosition(3).itemView);

        RoomKit.until(() -> room.mic0.faceSvga.getVisibility() == View.VISIBLE);
    }

    @Test
    public void soundEffectIsPlayedForTheRoom() throws Exception {
        State.User me = RoomKit.user();
        RoomActivity room = seated(me, me, 0, RoomKit.room(RoomKit.user(), "音效"));
        String[] played = new String[1];
        // The room's private manager field is replaced by reflection. playEffect records the
        // publish flag and the file path in played[0], and the volume methods return fixed values
        // so the effect menu can run without the engine.
        ReflectionHelpers.setField(room, "manager", new IAudioEffectManager() {
            @Override
            public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
                played[0] = publish + " " + filePath;
                return 0;
            }

            @Override
            public double getEffectsVolume() {
                return 100;
            }

            @Override
            public int setEffectsVolume(double volume) {
                return 0;
            }
        });

        RoomKit.more(room, "音效");
        RoomKit.choose(room.getString(R.string.room_effect_smile));

        // In the Agora audio effect manager, publish true means the effect is sent to remote users
        // as well as played locally.
        assertEquals("true /assets/es_effect_1.mp3", played[0]);
    }

    @Test
    public void playListPlaysOnToTheNextSongAndLosesARemovedOne() throws Exception {
        State.User me = RoomKit.user();
        // The two songs are queued for me on the server in this order. The later assertions show
        // they are served as music-1.mp3 and then music-2.mp3.
        RoomKit.server().voiceRoomApi.putOnPlayList(me.id, "小星星");
        RoomKit.server().voiceRoomApi.putOnPlayList(me.id, "生日快乐");
        RoomActivity room = seated(me, me, 0, RoomKit.room(me, "点歌"));

        RoomKit.more(room, "音乐");
        View popup = RoomKit.topWindow(R.id.rv_song);
        // The returned row is ignored: the call only waits until the list holds its second song.
        RoomKit.row(popup.findViewById(R.id.rv_song), "生日快乐");
        RoomKit.click(popup.findViewById(R.id.iv_right));
        // Next with nothing playing is refused with a toast instead of starting a song.
        assertEquals("请先选择一首歌来播放", RoomKit.toast());
        RoomKit.click(popup.findViewById(R.id.iv_playing));
        // Play starts the first song. The static URL and the MusicManager singleton together show
        // what is playing.
        assertTrue(RoomMusicPopup.mMusicPlayUrl.endsWith("music-1.mp3") && MusicManager.getInstance().isPlaying());
        RoomKit.click(popup.findViewById(R.id.iv_right));
        assertTrue(RoomMusicPopup.mMusicPlayUrl.endsWith("music-2.mp3"));

        // the popup loads its list on creation and again on showing: the row is looked up as it stands now
        RoomKit.click(RoomKit.row(popup.findViewById(R.id.rv_song), "生日快乐").findViewById(R.id.iv_delete));
        // Removing the song that is playing stops playback.
        assertFalse(MusicManager.getInstance().isPlaying());
        RoomKit.click(popup.findViewById(R.id.iv_music_labrary));
        View song = RoomKit.row(RoomKit.next(room, RoomMusicLibraryActivity.class).findViewById(R.id.rv), "生日快乐");
        // The library row for the removed song offers the add button again once its state has
        // loaded.
        RoomKit.until(() -> song.findViewById(R.id.iv_add).getVisibility() == View.VISIBLE);
    }

    @Test
    public void songRemovedAboveThePlayingOneLeavesItFirst() throws Exception {
        State.User me = RoomKit.user();
        RoomKit.server().voiceRoomApi.putOnPlayList(me.id, "小星星");
        RoomKit.server().voiceRoomApi.putOnPlayList(me.id, "生日快乐");
        RoomActivity room = seated(me, me, 0, RoomKit.room(me, "删歌"));

        RoomKit.more(room, "音乐");
        View popup = RoomKit.topWindow(R.id.rv_song);
        RoomKit.row(popup.findViewById(R.id.rv_song), "生日快乐");
        RoomKit.click(popup.findViewById(R.id.iv_playing));
        RoomKit.click(popup.findViewById(R.id.iv_right));
        assertTrue(RoomMusicPopup.mMusicPlayUrl.endsWith("music-2.mp3"));

        // Removes the song above the one playing, so the playing song becomes the first in the
        // list.
        RoomKit.click(RoomKit.row(popup.findViewById(R.id.rv_song), "小星星").findViewById(R.id.iv_delete));
        RoomKit.click(popup.findViewById(R.id.iv_left));
        // Previous from the first song finds none and is refused with a toast, and the current
        // song keeps playing.
        assertEquals("没有上一首了", RoomKit.toast());
        assertTrue(RoomMusicPopup.mMusicPlayUrl.endsWith("music-2.mp3") && MusicManager.getInstance().isPlaying());
    }

    @Test
    public void rechargeFromTheGiftPopupLeavesAnUnpaidOrder() throws Exception {
        State.User me = RoomKit.user();
        RoomActivity room = RoomKit.enter(RoomKit.signIn(me), RoomKit.room(RoomKit.user(), "充值"));

        RoomKit.click(room.ivBottomPresent);
        RoomKit.row(room.mRoomGiftPopup.findViewById(R.id.gift_popup_content), "玫瑰"); // the gifts are in, as a user sees them
        RoomKit.click(room.mRoomGiftPopup.findViewById(R.id.ll_diamond_add));
        View pay = room.roomCrashPopup.findViewById(R.id.tv_pay);
        // Pay is clicked only after both the amounts list and the payment-type adapter are loaded;
        // an earlier click would find nothing to pay for.
        RoomKit.until(() -> ((RecyclerView) room.roomCrashPopup.findViewById(R.id.rv_crash)).getAdapter().getItemCount() > 0
                && ((RecyclerView) room.roomCrashPopup.findViewById(R.id.rv_recharge_type)).getAdapter() != null);
        RoomKit.click(pay);
        // The first pay, made without the terms box ticked, is refused with the terms toast.
        assertEquals(room.getString(R.string.wallet_user_top_up_terms_ok), RoomKit.toast());

        ((CheckBox) room.roomCrashPopup.findViewById(R.id.cb_agree)).setChecked(true);
        RoomKit.click(pay);
        // Paying creates an order for me that stays unpaid, so the diamond balance remains 0.
        RoomKit.until(() -> MineApi.orders(RoomKit.server()).stream().anyMatch(o -> o.userId == me.id && !o.paid));
        assertEquals(0, me.profile.get("diamond").getAsLong());
    }

    @Test
    public void guardGiftAsksForAGuardshipPaidInDiamonds() throws Exception {
        State.User me = RoomKit.user(), host = RoomKit.user();
        State.Room r = RoomKit.room(host, "守护");
        r.roomType = 41;
        RoomActivity room = seated(me, host, 0, r);
        // In this room type seat 2 is the guard seat, so a non-guard's tap opens the guard list,
        // which is then dismissed.
        RoomKit.click(room.mic2.avatar); // the guard seat is for guards: the list instead
        RoomKit.until(() -> room.roomGuardListPopup != null && room.roomGuardListPopup.isShowing());
        room.roomGuardListPopup.dismiss();

        RoomKit.click(room.ivBottomPresent);
        RoomKit.row(room.mRoomGiftPopup.findViewById(R.id.gift_popup_content), "玫瑰"); // tabs switch once the first is in
        RoomKit.click(RoomKit.row(room.mRoomGiftPopup.findViewById(R.id.rv_gift_type), "守护"));
        RoomKit.click(RoomKit.row(room.mRoomGiftPopup.findViewById(R.id.gift_popup_content), "盾牌"));
        RoomKit.click(room.mRoomGiftPopup.findViewById(R.id.ll_gift));
        // the refusal's dialog (not the main screen's prompts, which hold an ok too) opens the guardship's purchase
        RoomKit.click(RoomKit.dialog("开通守护").findViewById(R.id.ok));

        View buy = RoomKit.topWindow(R.id.tv_pay);
        RoomKit.click(buy.findViewById(R.id.tv_pay));
        // With the balance at 0 the purchase is refused, and the server's guard level for me stays
        // 0.
        RoomKit.until(() -> RoomKit.toast().equals("钻石余额不足，请先充值"));
        assertEquals(0, RoomKit.server().roomUiApi.guardLevel(r.roomId, me.id));

        RoomKit.server().roomUiApi.setDiamonds(me, 2000);
        RoomKit.click(buy.findViewById(R.id.tv_pay));
        RoomKit.until(() -> RoomKit.server().roomUiApi.guardLevel(r.roomId, me.id) == 1);
        // Of the 2000 diamonds set just before, 112 remain, so the guardship took 1888.
        assertEquals(112, me.profile.get("diamond").getAsLong());
        RoomKit.click(room.mic2.avatar);
        // Now that me is a guard, tapping seat 2 seats me there instead of opening the list.
        RoomKit.until(() -> String.valueOf(me.id).equals(NewRoomManager.getInstance().micStatusList.get(2).userId));
    }

    @Test
    public void hostInvitesAGuardAndTakesTheSeatedGuardOff() throws Exception {
        State.User me = RoomKit.user(), guard = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "守护位");
        r.roomType = 41;
        RoomKit.server().state.enter(guard, r);
        RoomKit.server().roomUiApi.addGuard(r.roomId, guard.id, 1);
        RoomActivity room = seated(me, me, 0, r); // the host
        RoomKit.click(room.mic2.avatar);
        RoomKit.until(() -> room.roomGuardListPopup != null && room.roomGuardListPopup.isShowing());
        View list = room.roomGuardListPopup.findViewById(R.id.ry_guard);
        View invite = RoomKit.row(list, guard.nickName()).findViewById(R.id.iv_invite_seat);
        // The invite button shows only because the signed-in user holds seat 0 and the guard is in
        // the room and unseated.
        assertTrue(invite.isShown());

        // The current seat entry is kept so the wait below can see the seat list replaced by a new
        // object after the invitation.
        Object seat = NewRoomManager.getInstance().micStatusList.get(2);
        RoomKit.click(invite);
        RoomKit.until(() -> NewRoomManager.getInstance().micStatusList.get(2) != seat); // the room is told once invited
        // The invitation alone leaves seat 2 empty ("0") until the guard accepts.
        assertEquals("0", NewRoomManager.getInstance().micStatusList.get(2).userId);

        RoomKit.server().voiceRoomApi.answer(guard, 2, me.id, true); // what the guard's agreement (20002/11) does
        // Once the guard is seated, the same row shows a take-off button instead of the invite.
        RoomKit.until(() -> RoomKit.row(list, guard.nickName()).findViewById(R.id.iv_down_seat).isShown());
        RoomKit.click(RoomKit.row(list, guard.nickName()).findViewById(R.id.iv_down_seat));
        // Taking the guard off clears seat 2's user id on the server to 0.
        RoomKit.until(() -> RoomKit.server().voiceRoomApi.extra(r.roomId).seats[2].userId == 0);
    }

    @Test
    public void charmOfASeatOpensWhoGaveIt() throws Exception {
        State.User guest = RoomKit.user(), giver = RoomKit.user();
        State.Room r = RoomKit.room(RoomKit.user(), "贡献");
        // The charm display is switched on for the room, so the seat shows the charm area that is
        // clicked below.
        RoomKit.server().voiceRoomApi.extra(r.roomId).isCharm = 1;
        // A gift from giver to the guest, made before anyone enters, is what puts giver in the
        // guest's contribution list.
        RoomKit.server().roomUiApi.give(r, giver, guest.id, 3, 1);
        RoomActivity room = seated(RoomKit.user(), guest, 1, r);

        RoomKit.click(room.mic1.ll_meiLi);

        // The list of who gave opens in the top window and names the giver.
        RoomKit.until(() -> RoomKit.find(RoomKit.topWindow(), giver.nickName()) != null);
    }
}
