/*
 * Robolectric tests of the party tab in MainActivity against StubServer. Each test prepares rooms,
 * users, confessions or follows on the server through PartyKit, signs in, and opens the tab with
 * party(). The tab's pages are found among MainActivity's fragments, either by class or, for label
 * pages, by the "ID" argument. Checks read both the shown texts and the server-side user and room
 * state, such as followRooms, footprint and members.
 */
package com.ralrorex.dingding.module.voice;

import static com.ralrorex.dingding.module.voice.PartyKit.click;
import static com.ralrorex.dingding.module.voice.PartyKit.room;
import static com.ralrorex.dingding.module.voice.PartyKit.server;
import static com.ralrorex.dingding.module.voice.PartyKit.text;
import static com.ralrorex.dingding.module.voice.PartyKit.until;
import static com.ralrorex.dingding.module.voice.PartyKit.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The party tab of the main screen: its tabs are the server's room labels around mine / hot / followed;
 * hot shows the fullest rooms under the confession wall, a label tab its rooms, "mine" the user's own,
 * followed and visited rooms; search finds rooms and users; a room card opens the room.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyTabTest {

    private static View party(MainActivity main) throws Exception {
        // The tab counts as loaded once the 交友 label title is shown, which needs the labels from
        // the server.
        click(main.findViewById(R.id.item_voice));
        View root = PartyKit.shown(main).getView();
        until(() -> text(root, "交友") != null);
        return root;
    }

    /** Selects the party tab with this title. */
    private static void tab(View root, String title) {
        // The tab title's parent is the clickable tab view.
        click((View) text(root, title).getParent());
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        // Only the main fragment manager is searched, and the first fragment of the class wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The page of the label with this id. */
    private static VoiceRoomFragment label(MainActivity main, String id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Label pages are told apart by their "ID" argument, the room type as a string, for
            // example "7" for rooms of roomType 7.
            if (f instanceof VoiceRoomFragment && id.equals(f.getArguments().getString("ID"))) return (VoiceRoomFragment) f;
        }
        return null;
    }

    @Test
    public void hotShowsTheFullestRoomsUnderTheConfessionWallAndALabelItsRooms() throws Exception {
        // The hot room has 60 members and type 6, the quiet one 0 members and type 7, and the
        // confession points at the hot room.
        State.Room hot = room("满座派对", 6, 60);
        room("深夜电台", 7, 0);
        server().partyApi.addConfession(user("小明").id, user("小红").id, "玫瑰", 1, hot.roomId);
        MainActivity main = PartyKit.signIn(user("派对迷"));
        View root = party(main);

        VoiceRmdRoomFragment hotPage = page(main, VoiceRmdRoomFragment.class);
        // The hot page must show both the full room and the confession's two names.
        until(() -> text(hotPage.getView(), "满座派对") != null && text(hotPage.getView(), "小明") != null);
        assertTrue(text(hotPage.getView(), "小红") != null);

        tab(root, "电台");
        until(() -> label(main, "7") != null && text(label(main, "7").getView(), "深夜电台") != null);
        // The type 7 page lists its own room but not the type 6 one.
        assertNull(text(label(main, "7").getView(), "满座派对"));
    }

    @Test
    public void mineShowsOwnAndVisitedRoomsFollowsTheRecommendedAndFollowedCanBeLeft() throws Exception {
        State.User me = user("小王");
        // The own room is made directly with me as owner. Entering and then leaving the other room
        // leaves it in me's footprint.
        State.Room own = server().state.newRoom(me);
        own.name = "小王的派对";
        State.Room visited = room("去过的派对", 6, 0);
        server().state.enter(me, visited);
        server().state.leave(me);
        MainActivity main = PartyKit.signIn(me);
        View root = party(main);

        tab(root, "我的");
        View mine = page(main, MinePartyFragment.class).getView();
        until(() -> text(mine, "小王的派对") != null && text(mine, "去过的派对") != null);
        RecyclerView recommended = mine.findViewById(R.id.rv_mine_recommend);
        // Exactly three recommended rooms are expected, and following all of them below must yield
        // three followRooms and three followed rows.
        until(() -> recommended.getAdapter().getItemCount() == 3);

        click(mine.findViewById(R.id.tv_mine_follow_all));
        until(() -> me.followRooms.size() == 3 && ((RecyclerView) mine.findViewById(R.id.rv_mine_follow)).getAdapter().getItemCount() == 3);

        // Deleting the footprint hides ll_mine_foot and empties me.footprint on the server.
        click(mine.findViewById(R.id.tv_mine_foot_delete));
        until(() -> mine.findViewById(R.id.ll_mine_foot).getVisibility() == View.GONE);
        assertTrue(me.footprint.isEmpty());

        tab(root, "关注");
        until(() -> page(main, VoiceRoomAttentionFragment.class) != null
                && ((RecyclerView) page(main, VoiceRoomAttentionFragment.class).getView().findViewById(R.id.rv_data)).getChildCount() == 3);
        View followed = page(main, VoiceRoomAttentionFragment.class).getView();
        // Unfollowing the first followed row goes through the confirm dialog's ok button, after
        // which both the server and the list drop to 2.
        click(((RecyclerView) followed.findViewById(R.id.rv_data)).getChildAt(0).findViewById(R.id.tv_attention));
        click(PartyKit.dialog("确定取消关注此派对?").findViewById(R.id.ok));
        until(() -> me.followRooms.size() == 2 && ((RecyclerView) followed.findViewById(R.id.rv_data)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void searchFindsRoomsAndUsersAndAnEmptyWordClearsTheResults() throws Exception {
        room("星空派对", 6, 2);
        user("星空歌手");
        MainActivity main = PartyKit.signIn(user("找派对的人"));
        View root = party(main);
        click(root.findViewById(R.id.iv_search));
        Intent open = PartyKit.started(main, VoiceSearchActivity.class);
        VoiceSearchActivity search = Robolectric.buildActivity(VoiceSearchActivity.class, open).setup().get();
        View screen = search.getWindow().getDecorView();

        ((EditText) search.findViewById(R.id.et_search)).setText("星空");
        click(search.findViewById(R.id.iv_search));
        until(() -> text(screen, "星空派对") != null && text(screen, "星空歌手") != null);
        assertNull(text(screen, "未开播")); // people are in it: it is live
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_room).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_user).getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        click(search.findViewById(R.id.iv_search));
        assertEquals(View.GONE, search.findViewById(R.id.ll_room).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_user).getVisibility());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_room_search)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_user_search)).getAdapter().getItemCount());
    }

    @Test
    public void aRoomCardOpensTheRoom() throws Exception {
        State.Room r = room("开门派对", 6, 500);
        State.User me = user("进门的人");
        // The old socket is closed and userInfo cleared, so the wait below only passes for the
        // socket and user info of this sign-in.
        WsManagerRoomAndChat ws = WsManagerRoomAndChat.getInstance();
        if (ws.ws != null) ws.ws.close();
        ws.ws = null;
        UserCache.userInfo = null;
        MainActivity main = PartyKit.signIn(me);
        until(() -> ws.ws != null && ws.ws.isOpen() && UserCache.userInfo != null);
        // Phone state, audio and bluetooth permissions are granted before any room is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH);
        party(main);

        View hotPage = page(main, VoiceRmdRoomFragment.class).getView();
        until(() -> text(hotPage, "开门派对") != null);
        // The room card is the parent of its title view.
        click((View) text(hotPage, "开门派对").getParent());
        Intent open = PartyKit.started(main, RoomActivity.class);
        // Opening the room adds me to r.members on the server, and the intent carries roomId as an
        // int extra.
        assertTrue(r.members.contains(me.id));
        assertEquals(r.roomId, open.getIntExtra("roomId", 0));
    }
}
