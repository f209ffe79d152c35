/*
 * Runs the guild screens under Robolectric against a StubServer started before each test. Each
 * test seeds data straight into GroupApi's store, through create, invite or the members map, and
 * then builds each screen from the intent the screen before it started. Because every server
 * round-trip is asynchronous, each check polls with until until a view or the store shows the
 * result. The GroupKit helpers supply the signed-in user, taps, started intents and album picks,
 * so every test ends by checking what the screen shows as well as what the store now holds.
 */
package com.ralrorex.dingding.module.guild;

import static com.ralrorex.dingding.module.family.GroupKit.data;
import static com.ralrorex.dingding.module.family.GroupKit.find;
import static com.ralrorex.dingding.module.family.GroupKit.fromMeTab;
import static com.ralrorex.dingding.module.family.GroupKit.picked;
import static com.ralrorex.dingding.module.family.GroupKit.row;
import static com.ralrorex.dingding.module.family.GroupKit.started;
import static com.ralrorex.dingding.module.family.GroupKit.tap;
import static com.ralrorex.dingding.module.family.GroupKit.tapText;
import static com.ralrorex.dingding.module.family.GroupKit.until;
import static com.ralrorex.dingding.module.family.GroupKit.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.stubserver.GroupApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Guilds, from the Me tab's entry: the home list and its search, creating one, an invitation taken, a
 * member's page (leaving), the rooms the master adds, and the bank card bound for withdrawals.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {
    /**
     * A fresh server for every test, set in up; all GroupApi and user calls go through it, so no
     * store state carries from one test to the next.
     */
    private StubServer s;

    @Before
    public void up() throws Exception {
        s = StubServer.start();
    }

    /** The signed-in user's own guild page, as the Me tab opens it. */
    private static GuildInfoActivity myGuild(GroupApi.Group g) throws Exception {
        // fromMeTab taps the Me tab's entry and returns the intent it started; the page is only
        // opened if that intent names this guild, by its id as a decimal string.
        Intent open = fromMeTab(R.id.ll_egg);
        assertEquals(g.id + "", open.getStringExtra("id"));
        // setup runs create, start and resume, so the page starts loading its guild at once.
        return Robolectric.buildActivity(GuildInfoActivity.class, open).setup().get();
    }

    @Test
    public void homeListsAndSearchesForOneInNone() throws Exception {
        // The creator is one account, and the second user call gives the account the screens run
        // as; the Me tab must then open the home list, not a guild page, since that user is in no
        // guild yet.
        GroupApi.Group g = GroupApi.create(s, false, user(s).id, "星辰公会");
        user(s);
        Intent open = fromMeTab(R.id.ll_egg);
        assertEquals(GuildActivity.class.getName(), open.getComponent().getClassName());
        GuildActivity home = Robolectric.buildActivity(GuildActivity.class, open).setup().get();
        // The home list fills asynchronously, so this polls until a row carries the created
        // guild's id.
        until(() -> data(home.rv).stream().anyMatch(x -> x.guildId == g.id));

        // The label opens the search field, and each text change searches: a part of the name
        // finds exactly the one guild.
        tap(home.rlSearchLabel);
        home.et_search.setText("星辰");
        until(() -> home.mSearchAdapter.getData().size() == 1);
        assertEquals(g.id, home.mSearchAdapter.getData().get(0).guildId);
        // A name that no guild has leaves the results empty, and only then is the empty view
        // shown.
        home.et_search.setText("没有这个公会");
        until(() -> home.searchEmpty.isShown());
    }

    @Test
    public void createdOnlyWithAnIcon() throws Exception {
        State.User me = user(s);
        // Built without an intent: the screen runs as whichever user the last user call signed in.
        GuildActivity home = Robolectric.buildActivity(GuildActivity.class).setup().get();
        tap(home.iv_comment_right);
        CreateGuildActivity create = Robolectric.buildActivity(CreateGuildActivity.class, started(home)).setup().get();
        create.etContent.setText("新建公会");
        // A name with no icon is refused on the spot with the icon toast, before any request is
        // made.
        tap(create.btnSend);
        assertEquals(create.getString(R.string.guild_icon_select), ShadowToast.getTextOfLatestToast());

        // Hands an album pick straight to onActivityResult with the request code the screen
        // checks, as if the picker had returned.
        create.onActivityResult(105, Activity.RESULT_OK, picked(create));
        tap(create.btnSend);
        // The screen finishes only once the server has accepted the new guild, so the toast and
        // store checks below come after it.
        until(create::isFinishing);
        assertEquals("提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        // The test never learns the new guild's id, so the guild is found by its member; get
        // throws if no guild holds this user.
        GroupApi.Group g = GroupApi.store(s).guilds.values().stream().filter(x -> x.members.containsKey(me.id)).findFirst().get();
        assertEquals("新建公会", g.name);
        // The icon is stored as an uploaded https address, not as the local path of the picked
        // file.
        assertTrue(g.icon.startsWith("https://"));
    }

    @Test
    public void anInvitationTakenMakesAMember() throws Exception {
        GroupApi.Group g = GroupApi.create(s, false, user(s).id, "邀请公会");
        State.User me = user(s);
        GroupApi.invite(s, g.id, me.id);
        GuildActivity home = Robolectric.buildActivity(GuildActivity.class).setup().get();
        // The unread mark shows only after the home screen has loaded the pending invitation.
        until(() -> home.ivUnread.isShown());
        tap(home.iv_comment_right2);
        GuildInviteActivity invites = Robolectric.buildActivity(GuildInviteActivity.class, started(home)).setup().get();
        until(() -> data(invites.rv).size() == 1);
        // Accepts the single invitation from its row's yes button.
        tap(row(invites.rv, 0).findViewById(R.id.yes));
        // Waits on both the store change and the screen closing, so the started intent read next
        // is already there.
        until(() -> g.members.containsKey(me.id) && invites.isFinishing());
        Intent page = started(invites);
        assertEquals(GuildInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(g.id + "", page.getStringExtra("id"));
    }

    @Test
    public void aMemberAsksToLeaveAndWaits() throws Exception {
        GroupApi.Group g = GroupApi.create(s, false, user(s).id, "成员公会");
        State.User me = user(s);
        // Made a plain member by writing the role into the member map, with no invitation.
        g.members.put(me.id, GroupApi.MEMBER);
        GuildInfoActivity page = myGuild(g);
        // The more button is shown only once the page knows the user's role; the master sees none,
        // as the room test checks.
        until(() -> page.ivMoreRight.isShown());
        tap(page.ivMoreRight);
        tapText(page, page.getString(R.string.guild_info_out));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // A quit only records a request in g.quits for review; it does not remove the user from
        // members.
        until(() -> g.quits.containsKey(me.id) && "申请退出成功,等待审核".equals(ShadowToast.getTextOfLatestToast()));

        tap(page.ivMoreRight); // now the time left under review in place of the quit
        // The menu now shows the time left in review in place of the quit entry, and the exact
        // value holds only because the request was stored moments earlier.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出审核中（6天23小时59分）"));
    }

    @Test
    public void aRoomTheMasterAddsIsListedOnTheGuildPage() throws Exception {
        State.User master = user(s);
        GroupApi.Group g = GroupApi.create(s, false, master.id, "房间公会");
        // The master's room exists but is not yet in the guild, so the guild page must start with
        // no rooms.
        State.Room room = s.state.newRoom(master);
        room.name = "会长的房间";
        GuildInfoActivity page = myGuild(g);
        RecyclerView rooms = page.findViewById(R.id.rv);
        // Waiting on the presenter's role makes sure the page has loaded before absence checks,
        // which would pass on an empty screen too.
        until(() -> page.getPresenter().memberRole == GroupApi.MASTER);
        assertFalse(page.ivMoreRight.isShown());
        assertEquals(0, data(rooms).size());

        // start issues the intent from the page, and the next line builds the add screen from that
        // intent.
        GuildAddRoomActivity.start(page, g.id + "");
        GuildAddRoomActivity add = Robolectric.buildActivity(GuildAddRoomActivity.class, started(page)).setup().get();
        until(() -> data(add.rv).size() == 1);
        tap(row(add.rv, 0).findViewById(R.id.add));
        until(() -> g.rooms.contains(room.roomId));
        // The guild page refreshes on its own after the add and lists the room by its name.
        until(() -> data(rooms).size() == 1 && "会长的房间".equals(data(rooms).get(0).voiceName));
    }

    @Test
    public void aBankCardIsBoundOnceABankIsPicked() throws Exception {
        State.User me = user(s);
        BindCardActivity card = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        // The bank list arrives from the server; picking a bank before it comes would offer no
        // choices.
        until(() -> card.mBankList != null);
        card.etName.setText("张三");
        card.etCard.setText("6222020200112233445");
        // A name and card number alone are refused until a bank is picked.
        tap(card.tvBind);
        assertEquals(card.getString(R.string.bind_card_enter_bank), ShadowToast.getTextOfLatestToast());

        // The card row opens the bank choice, and tapText picks the bank by its shown name.
        tap(card.ll_card);
        tapText(card, "中国银行");
        assertEquals("中国银行", card.tv_card.getText().toString());
        tap(card.tvBind);
        until(card::isFinishing);
        // The card is stored per user id as a JSON object holding the picked bank's name and the
        // typed number.
        assertEquals("中国银行", GroupApi.store(s).cards.get(me.id).get("bankName").getAsString());
        assertEquals("6222020200112233445", GroupApi.store(s).cards.get(me.id).get("bankNo").getAsString());
    }
}
