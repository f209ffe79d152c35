/*
 * Drives the real screens under Robolectric against the stub server's shared state: the Me tab's
 * follow, fan and friend counts and the address book they open, and a group's member, admin, owner
 * and invite pages reached from its settings. Each test sets up users and follows directly in
 * State, walks the UI with MessageKit's click, next and until, and then checks both what is on
 * screen and what the server state now holds. Screens started for a result get that result handed
 * back through receiveResult, because Robolectric does not deliver it on its own.
 */
package com.ralrorex.dingding.module.message;

import static com.ralrorex.dingding.module.message.MessageKit.click;
import static com.ralrorex.dingding.module.message.MessageKit.find;
import static com.ralrorex.dingding.module.message.MessageKit.inDialog;
import static com.ralrorex.dingding.module.message.MessageKit.next;
import static com.ralrorex.dingding.module.message.MessageKit.row;
import static com.ralrorex.dingding.module.message.MessageKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.module.tools.network.HttpUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.AddGroupUserManageActivity;
import com.ralrorex.dingding.activity.ChatGroupManageActivity;
import com.ralrorex.dingding.activity.GroupUserActivity;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.stubserver.ChatApi;
import com.ralrorex.stubserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** The address book (follows, fans, friends) from the Me tab; a group's members and admins from its settings. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndGroupTest {
    /**
     * Made fresh for each test by signIn, so follows and group changes in one test never reach
     * another.
     */
    private State.User me, star, fan, friend;
    private MainActivity main;

    /** I follow the star, the fan follows me, the friend and I follow each other. */
    @Before
    public void signIn() throws Exception {
        // Every user gets its own phone number from MessageKit, so the four never clash inside one
        // shared server state.
        me = MessageKit.user();
        star = MessageKit.user();
        fan = MessageKit.user();
        friend = MessageKit.user();
        // The counts this gives are follows 2 (star, friend), fans 2 (fan, friend) and friends 1
        // (friend, the only follow that goes both ways).
        me.follows.addAll(Arrays.asList(star.id, friend.id));
        fan.follows.add(me.id);
        friend.follows.add(me.id);
        main = MessageKit.signInToMain(me);
    }

    /**
     * Opens the Me tab, then the row with the given id, and returns the address book that row
     * starts; next fails unless an AddressBookActivity was started.
     */
    private AddressBookActivity openRow(int id) throws Exception {
        click(main.findViewById(R.id.item_mine));
        click(main.mMineFragment.getView().findViewById(id));
        return next(main, AddressBookActivity.class);
    }

    /**
     * Assumes fragment order matches tab order: 0 follows, 1 fans, 2 friends, which is how the
     * tests below use it.
     */
    private static RecyclerView list(AddressBookActivity book, int tab) {
        return book.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_data);
    }

    /**
     * A tab title is its label string with the count appended directly, so 2 follows reads as the
     * follow label followed by "2".
     */
    private static String title(AddressBookActivity book, int tab) {
        return ((CommonTabLayout) book.findViewById(R.id.tab)).getTitleView(tab).getText().toString();
    }

    @Test
    public void followsAndFansRowsListThemAndAFanIsFollowedBack() throws Exception {
        click(main.findViewById(R.id.item_mine));
        View mine = main.mMineFragment.getView();
        // The counts arrive from the server after the tab opens, so the test waits on one count
        // and then reads the others at once.
        until(() -> ((TextView) mine.findViewById(R.id.tv_follow)).getText().toString().equals("2"));
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_fan)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_friend)).getText().toString());

        AddressBookActivity follows = openRow(R.id.ll_mine_follow);
        until(() -> find(list(follows, 0), star.nickName()) != null);
        // The whole window is searched, but find only matches shown views, so this checks the
        // visible tab alone.
        assertNull(find(follows.getWindow().getDecorView(), fan.nickName()));
        // The friends title is filled in once its own count loads, which is why it is waited on
        // before the other titles are read.
        until(() -> title(follows, 2).equals(follows.getString(R.string.mine_friend) + 1));
        assertEquals(follows.getString(R.string.mine_follow) + 2, title(follows, 0));
        assertEquals(follows.getString(R.string.mine_fans) + 2, title(follows, 1));

        AddressBookActivity fans = openRow(R.id.ll_mine_fans);
        RecyclerView list = list(fans, 1);
        until(() -> row(list, fan.nickName()) != null && row(list, friend.nickName()) != null);
        assertNull(find(fans.getWindow().getDecorView(), star.nickName()));
        // The friend is already followed, so that row has no follow button; only the fan's row
        // offers one.
        assertEquals(View.GONE, row(list, friend.nickName()).findViewById(R.id.tv_follow).getVisibility());

        click(row(list, fan.nickName()).findViewById(R.id.tv_follow));
        // Waiting on the server's follow set first makes the later screen checks depend on a
        // follow that has really been stored.
        until(() -> me.follows.contains(fan.id));
        // the stand-in takes the follow before its answer reaches the screen, whose callback shows the toast
        until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> row(list, fan.nickName()).findViewById(R.id.tv_follow).getVisibility() == View.GONE);
        // the lists reload and the counts with them: the fan is followed and now a friend
        until(() -> title(fans, 0).equals(fans.getString(R.string.mine_follow) + 3));
        until(() -> title(fans, 2).equals(fans.getString(R.string.mine_friend) + 2));
    }

    @Test
    public void aSearchInFollowsStaysAppliedWhenTheListIsPulledToRefresh() throws Exception {
        // Set before the page opens, so the first load already uses this nickname.
        star.profile.addProperty("nickName", "星星");
        AddressBookActivity follows = openRow(R.id.ll_mine_follow);
        RecyclerView list = list(follows, 0);
        until(() -> row(list, "星星") != null && row(list, friend.nickName()) != null);
        View tab = follows.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) tab.findViewById(R.id.et_search)).setText("星星");
        until(() -> row(list, friend.nickName()) == null);

        State.User late = MessageKit.user(); // followed meanwhile, found by the same search
        late.profile.addProperty("nickName", "星星的朋友");
        // The server gets the new follow only after the search is applied, so only a reload can
        // bring this user in.
        me.follows.add(late.id);
        ((SmartRefreshLayout) tab.findViewById(R.id.page_refreshLayout)).autoRefresh();
        until(() -> row(list, "星星的朋友") != null);
        // The refreshed list still leaves out the friend, so the search text is applied to
        // reloaded data as well.
        assertNull(row(list, friend.nickName()));
    }

    @Test
    public void friendsRowListsFriendsAndOneOpensTheChat() throws Exception {
        AddressBookActivity book = openRow(R.id.ll_mine_friend);
        RecyclerView friends = list(book, 2);
        until(() -> row(friends, friend.nickName()) != null);
        // The star is followed but does not follow back, so the friends tab must not show them.
        assertNull(find(book.getWindow().getDecorView(), star.nickName()));

        click(row(friends, friend.nickName()));
        ChatActivity chat = next(book, ChatActivity.class);
        until(() -> find(chat.getWindow().getDecorView(), friend.nickName()) != null);
    }

    /** A friend in a voice room: the friends tab's row shows the room, and its playing line enters it. */
    @Test
    public void friendsVoiceRoomShowsInTheirRowAndItsLineEntersIt() throws Exception {
        // The friend's own socket and HTTP calls create the room, the way a second phone would.
        MessageKit.Peer owner = new MessageKit.Peer(friend);
        owner.post(HttpUtil.HOST_VOICE + "/voiceApi/room/save", "{\"name\":\"夜聊\",\"userId\":" + friend.id + "}");
        State.Room r = MessageKit.server().state.roomOf(friend);
        // These permissions are granted before the tap so that entering the room does not stop at
        // a permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        AddressBookActivity book = openRow(R.id.ll_mine_friend);
        RecyclerView friends = list(book, 2);
        until(() -> row(friends, friend.nickName()) != null);
        View play = row(friends, friend.nickName()).findViewById(R.id.ll_play);
        until(() -> play.isShown());
        // The playing line reads as the room name followed by the ing string.
        assertEquals("夜聊" + book.getString(R.string.ing), ((TextView) play.findViewById(R.id.tv_play)).getText().toString());

        click(play);
        next(book, RoomActivity.class);
        // Entering is confirmed through the room manager's id, which must match the room the
        // server made for the friend.
        until(() -> String.valueOf(r.roomId).equals(NewRoomManager.getInstance().getRoomId()));
        // The owner's socket receives the first entry notice on channel 20001, child 1; it names
        // me and counts two people online, the owner and me.
        C20001.C200011s2c entered = C20001.C200011s2c.parseFrom(owner.frame(20001, 1, 0));
        assertEquals(me.id, entered.getUserId());
        assertEquals(2, entered.getOnlineNum());
        owner.closeBlocking();
    }

    /** The group's settings page, opened as the group chat's switch opens it, once its data is in. */
    private ChatGroupSetActivity openSet(ChatApi.Group g) throws Exception {
        // The arguments are the ones the group chat's switch passes: the group id, the group sort
        // and 1.
        ChatGroupSetActivity.start(main, g.groupId, ChatApi.SORT_GROUP, 1);
        ChatGroupSetActivity set = next(main, ChatGroupSetActivity.class);
        // The page's actions need the member data, so it is returned only once the presenter holds
        // groupUser.
        until(() -> set.getPresenter().groupUser != null);
        return set;
    }

    @Test
    public void ownerRemovesAMemberFromTheMemberList() throws Exception {
        ChatApi.Group g = ChatApi.addGroup(MessageKit.server(), me.id, star.id, fan.id);
        ChatGroupSetActivity set = openSet(g);
        click(set.findViewById(R.id.rl_member));
        GroupUserActivity users = next(set, GroupUserActivity.class);
        RecyclerView rv = users.findViewById(R.id.rv);
        until(() -> row(rv, fan.nickName()) != null);
        assertEquals(3, rv.getAdapter().getItemCount());

        // The first tap on tv_right enters selection mode; after the star is checked, the second
        // tap confirms the removal.
        click(users.findViewById(R.id.tv_right));
        click(row(rv, star.nickName()).findViewById(R.id.checkBox));
        click(users.findViewById(R.id.tv_right));
        until(() -> rv.getAdapter().getItemCount() == 2);
        assertNull(row(rv, star.nickName()));
        // The server's member set is checked as well, so a row gone only from the screen would
        // fail.
        assertEquals(new HashSet<>(Arrays.asList(me.id, fan.id)), g.members);
    }

    @Test
    public void ownerMakesAMemberAdminAndTakesItBack() throws Exception {
        ChatApi.Group g = ChatApi.addGroup(MessageKit.server(), me.id, star.id);
        ChatGroupSetActivity set = openSet(g);
        click(set.findViewById(R.id.rl_manage));
        ChatGroupManageActivity manage = next(set, ChatGroupManageActivity.class);
        until(() -> manage.getPresenter().chatGroupSet != null);
        click(manage.findViewById(R.id.rl_manage));
        // Built by hand, not through next, so the controller stays at hand for the pause and
        // resume below.
        ActivityController<AddGroupUserManageActivity> page = Robolectric.buildActivity(AddGroupUserManageActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup();
        AddGroupUserManageActivity admins = page.get();
        TextView num = admins.findViewById(R.id.tv_num);
        RecyclerView rv = admins.findViewById(R.id.rv);
        // The count reads admins over a limit: none yet, three allowed.
        until(() -> "0/3".equals(num.getText().toString()));

        click(row(rv, 0)); // the add slot
        GroupUserActivity pick = next(admins, GroupUserActivity.class);
        RecyclerView members = pick.findViewById(R.id.rv);
        until(() -> row(members, star.nickName()) != null);
        // The owner cannot be picked as an admin, so the pick list leaves them out.
        assertNull(row(members, me.nickName()));
        click(row(members, star.nickName()));
        click(inDialog(R.id.ok));
        until(pick::isFinishing);
        assertTrue(g.admins.contains(star.id));

        // The page reloads its admins when it resumes, which brings in the admin just added.
        page.pause().resume();
        until(() -> "1/3".equals(num.getText().toString()) && row(rv, star.nickName()) != null);
        // The row's own manage control removes the admin, once the dialog is confirmed.
        click(row(rv, star.nickName()).findViewById(R.id.rl_manage));
        click(inDialog(R.id.ok));
        until(() -> "0/3".equals(num.getText().toString()));
        assertFalse(g.admins.contains(star.id));
    }

    @Test
    public void ownerHandsTheGroupOverAndTheManagePageCloses() throws Exception {
        ChatApi.Group g = ChatApi.addGroup(MessageKit.server(), me.id, star.id);
        ChatGroupSetActivity set = openSet(g);
        click(set.findViewById(R.id.rl_manage));
        ChatGroupManageActivity manage = next(set, ChatGroupManageActivity.class);
        click(manage.findViewById(R.id.rl_change));
        // Peeked before next takes the intent off the queue, so the result can later be handed
        // back against it.
        Intent opened = shadowOf(manage).peekNextStartedActivityForResult().intent;
        GroupUserActivity pick = next(manage, GroupUserActivity.class);
        RecyclerView members = pick.findViewById(R.id.rv);
        until(() -> row(members, star.nickName()) != null);
        // Only other members can take over the group, so my own row is missing.
        assertNull(row(members, me.nickName()));

        click(row(members, star.nickName()));
        click(inDialog(R.id.ok));
        until(pick::isFinishing);
        assertEquals(star.id, g.ownerId);
        // Passing the pick page's result back makes the manage page finish, as it does after a
        // handover.
        shadowOf(manage).receiveResult(opened, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void ownerLeavesTheGroupWhichGoesToTheNextMemberAndTheChatCloses() throws Exception {
        ChatApi.Group g = ChatApi.addGroup(MessageKit.server(), me.id, star.id, fan.id);
        // A chat list entry with the group's sort, id and name is what ChatGroupActivity.start
        // needs to open the group chat.
        MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
        bean.setSort(ChatApi.SORT_GROUP);
        bean.setGroupId(g.groupId);
        bean.setAlias(g.groupName);
        ChatGroupActivity.start(main, bean);
        ChatGroupActivity chat = next(main, ChatGroupActivity.class);
        click(chat.findViewById(R.id.ib_switch));
        // Kept so the settings page's result can later be handed back to the chat that opened it.
        Intent opened = shadowOf(chat).peekNextStartedActivityForResult().intent;
        ChatGroupSetActivity set = next(chat, ChatGroupSetActivity.class);
        until(() -> set.getPresenter().groupUser != null);

        click(set.findViewById(R.id.tv_delete));
        click(inDialog(R.id.ok));
        until(set::isFinishing);
        assertFalse(g.members.contains(me.id));
        // The star comes right after me in addGroup's order, so ownership passes to the star.
        assertEquals(star.id, g.ownerId);
        shadowOf(chat).receiveResult(opened, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        // The result of leaving closes the group chat too.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void friendsNotInTheGroupAreAddedToIt() throws Exception {
        // A second mutual friend who, unlike the friend, is not yet in the group.
        State.User other = MessageKit.user();
        me.follows.add(other.id);
        other.follows.add(me.id);
        ChatApi.Group g = ChatApi.addGroup(MessageKit.server(), me.id, friend.id);
        ChatGroupSetActivity set = openSet(g);
        click(set.findViewById(R.id.rl_user));
        // The invite picker is the voice module's address book, a different class from the message
        // one with the same name.
        com.ralrorex.dingding.module.voice.AddressBookActivity pick = next(set, com.ralrorex.dingding.module.voice.AddressBookActivity.class);
        RecyclerView friends = pick.findViewById(R.id.rv_data);
        until(() -> row(friends, other.nickName()) != null);
        // Friends already in the group are not offered.
        assertNull(row(friends, friend.nickName()));

        click(row(friends, other.nickName()).findViewById(R.id.cb_choice));
        click(pick.findViewById(R.id.tv_confirm));
        until(pick::isFinishing);
        assertTrue(g.members.contains(other.id));
    }
}
