/*
 * Drives the family screens under Robolectric against a stub server started afresh for each test.
 * Tests seed groups and users straight into the server's state, open screens as the app does
 * (mostly from the Me tab), tap through them with GroupKit's helpers, then check the server's
 * group objects or what the screens show. GroupKit.user both registers and signs in, so the user
 * made last is the one the screens act for until as() switches the app to another. Two helpers
 * open the signed-in user's own family page and, for its master, the join and leave requests
 * screen.
 */
package com.ralrorex.dingding.module.family;

import static com.ralrorex.dingding.module.family.GroupKit.as;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.module.family.fragment.FamilyInAndOutFragment;
import com.ralrorex.stubserver.GroupApi;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Families, from the Me tab's entry: the list and its search for one in none, creating one, a family's page
 * (joining, leaving, both answered by the master), editing it and its turnover.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    private StubServer s;

    @Before
    public void up() throws Exception {
        s = StubServer.start();
    }

    /** The signed-in user's own family page, as the Me tab opens it. */
    private static FamilyInfoActivity myFamily(GroupApi.Group g) throws Exception {
        Intent open = fromMeTab(R.id.ll_family);
        // The page receives the family's id as a string extra; g.id + "" builds the same string
        // for the comparison.
        assertEquals(g.id + "", open.getStringExtra("id"));
        return Robolectric.buildActivity(FamilyInfoActivity.class, open).setup().get();
    }

    /** The master's requests screen, opened from the join icon on the room tab of the family page (marked while some wait). */
    private static FamilyInAndOutActivity requests(GroupApi.Group g) throws Exception {
        FamilyInfoActivity page = myFamily(g);
        // Three tabs and the unread mark appear only once the page has loaded the master's view
        // with a request waiting; a visitor's page has two tabs.
        until(() -> page.tab.getTabCount() == 3 && page.ivUnread.isShown());
        tapText(page, page.getString(R.string.family_room));
        assertTrue(page.ivInRight.isShown());
        tap(page.ivInRight);
        // Built from the intent the join icon's tap started, which started() takes off the page's
        // queue.
        return Robolectric.buildActivity(FamilyInAndOutActivity.class, started(page)).setup().get();
    }

    @Test
    public void listedAndSearchedByOneInNone() throws Exception {
        // The first user(s) founds the family; true makes a family, where the water test passes
        // false for a guild.
        GroupApi.Group g = GroupApi.create(s, true, user(s).id, "星光家族");
        // A second user, in no family, now signs in, so the Me tab opens the list asserted below
        // rather than a family page.
        user(s);
        Intent open = fromMeTab(R.id.ll_family);
        assertEquals(FamilyActivity.class.getName(), open.getComponent().getClassName());
        FamilyActivity list = Robolectric.buildActivity(FamilyActivity.class, open).setup().get();
        until(() -> data(list.rv).stream().anyMatch(x -> x.familyId == g.id));

        tap(list.rlSearchLabel);
        list.et_search.setText("星光");
        // Part of the name is enough: "星光" matches exactly the one family named "星光家族".
        until(() -> list.mSearchAdapter.getData().size() == 1);
        assertEquals(g.id, list.mSearchAdapter.getData().get(0).familyId);
        list.et_search.setText("没有这个家族");
        until(() -> list.searchEmpty.isShown());
    }

    @Test
    public void createdWithANameAndAnIcon() throws Exception {
        State.User me = user(s);
        FamilyActivity list = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        tap(list.findViewById(R.id.create));
        CreateFamilyActivity create = Robolectric.buildActivity(CreateFamilyActivity.class, started(list)).setup().get();
        // Hands the screen the picker's answer directly, under request code 105, with one picture
        // in it.
        create.onActivityResult(105, Activity.RESULT_OK, picked(create));
        tap(create.btnSend);
        // With an icon but no name, send raises the toast asking for a name.
        assertEquals(create.getString(R.string.family_name_enter), ShadowToast.getTextOfLatestToast());

        create.etContent.setText("创建家族");
        tap(create.btnSend);
        until(create::isFinishing);
        assertEquals("提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        // The new family is found in the server's store by its founder being among the members.
        GroupApi.Group g = GroupApi.store(s).families.values().stream().filter(x -> x.members.containsKey(me.id)).findFirst().get();
        assertEquals("创建家族", g.name);
        assertTrue(g.icon.startsWith("https://"));
    }

    @Test
    public void aVisitorAsksToJoinAndTheMasterLetsHimIn() throws Exception {
        State.User master = user(s);
        GroupApi.Group g = GroupApi.create(s, true, master.id, "月光家族");
        State.User visitor = user(s);
        FamilyActivity list = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        until(() -> data(list.rv).stream().anyMatch(x -> x.familyId == g.id));
        Guild shown = data(list.rv).stream().filter(x -> x.familyId == g.id).findFirst().get();
        tap(row(list.rv, data(list.rv).indexOf(shown)));
        FamilyInfoActivity page = Robolectric.buildActivity(FamilyInfoActivity.class, started(list)).setup().get();
        until(() -> page.findViewById(R.id.btn_join).isShown());
        assertEquals(2, page.tab.getTabCount());
        tap(page.findViewById(R.id.btn_join));
        until(() -> "申请加入成功,等待审核".equals(ShadowToast.getTextOfLatestToast()));

        // Switches the app's stored login to the master, who was already signed in on the server
        // by user(s).
        as(master);
        FamilyInAndOutActivity requests = requests(g);
        RecyclerView rv = requests.findViewById(R.id.rv);
        until(() -> rv.getAdapter().getItemCount() == 1 && find(rv, visitor.nickName()) != null);
        tap(row(rv, 0).findViewById(R.id.yes));
        // Checks the group object g, which the server's handling changes in place, so the
        // agreement appears in its member map.
        until(() -> g.members.containsKey(visitor.id));
    }

    @Test
    public void aMemberAsksToLeaveAndTheMasterAgrees() throws Exception {
        State.User master = user(s);
        GroupApi.Group g = GroupApi.create(s, true, master.id, "晨光家族");
        State.User member = user(s);
        // Makes the second user a member by writing the server's member map directly, skipping the
        // join flow.
        g.members.put(member.id, GroupApi.MEMBER);
        FamilyInfoActivity page = myFamily(g);
        until(() -> page.ivMoreRight.isShown());
        tap(page.ivMoreRight);
        tapText(page, page.getString(R.string.family_info_out));
        // Confirms in the dialog the leave option opens; the request then shows in the group's
        // quits map.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        until(() -> g.quits.containsKey(member.id));

        as(master);
        FamilyInAndOutActivity requests = requests(g);
        // The screen opens on the join requests, as the join test reads them there, so the leave
        // tab is tapped first.
        tapText(requests, requests.getString(R.string.family_out_title));
        // Among the screen's fragments, picks the one made with "type" 2 and reads the list from
        // that fragment's own view.
        FamilyInAndOutFragment quits = (FamilyInAndOutFragment) requests.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 2).findFirst().get();
        RecyclerView rv = quits.getView().findViewById(R.id.rv);
        until(() -> rv.getAdapter().getItemCount() == 1 && find(rv, member.nickName()) != null);
        tap(row(rv, 0).findViewById(R.id.yes));
        until(() -> !g.members.containsKey(member.id));
    }

    @Test
    public void theMasterRenamesItAndThePageShowsIt() throws Exception {
        GroupApi.Group g = GroupApi.create(s, true, user(s).id, "旧名家族");
        FamilyInfoActivity page = myFamily(g);
        // Waits for the presenter's role to load, 2 for the founder here, along with the more
        // icon.
        until(() -> page.getPresenter().memberRole == 2 && page.ivMoreRight.isShown());
        tap(page.ivMoreRight);
        tapText(page, page.getString(R.string.family_edit));
        // The edit screen is started for a result, so its intent comes from the for-result queue.
        ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        FamilyEditActivity edit = Robolectric.buildActivity(FamilyEditActivity.class, open.intent).setup().get();
        until(() -> "旧名家族".equals(edit.tvNickname.getText().toString()));

        tap(edit.findViewById(R.id.rl_nickname));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info)).setText("新月家族");
        // The new name goes in through the dialog the nickname row opens; the introduction goes
        // straight into its field.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        edit.edIntro.setText("欢迎加入");
        tap(edit.tvCommentRight);
        until(edit::isFinishing);
        assertEquals("新月家族", g.name);
        assertEquals("欢迎加入", g.introduce);
        // The family page, still open behind the edit, shows the new name without being rebuilt.
        until(() -> "新月家族".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void theWaterTabTotalsTheTakingsOfItsGuildsRooms() throws Exception {
        State.User master = user(s);
        GroupApi.Group g = GroupApi.create(s, true, master.id, "流水家族");
        GroupApi.Group guild = GroupApi.create(s, false, master.id, "一号公会");
        State.Room room = s.state.newRoom(master);
        guild.rooms.add(room.roomId);
        // One gift worth 1 × 123456 = 123456 diamonds into the guild's room; the tab shows 123456
        // / 10000 = 12.3456 as 12.35w.
        s.roomUiApi.give(room, s.state.newUser("13700001234"), master.id, 1, 123456); // roses of 1 diamond

        FamilyInfoActivity page = myFamily(g);
        until(() -> page.tab.getTabCount() == 3);
        tapText(page, page.getString(R.string.family_water));
        until(() -> {
            // The total's view comes with the tab's content, so it may be absent at first and is
            // looked up again on each poll.
            View total = page.findViewById(R.id.tv_total_water);
            return total != null && "总计：12.35w".equals(((TextView) total).getText().toString());
        });
        assertEquals("一号公会", ((TextView) page.findViewById(R.id.tv_check_name)).getText().toString());
    }
}
