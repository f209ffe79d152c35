/*
 * Robolectric tests that drive the app's overlay and notification services from start to finish
 * against a StubServer, over the signed-in room/chat socket. Before each test, signIn creates a
 * fresh user, saves its token and id, resets the socket singleton and opens MainActivity, then
 * waits until the socket is open and UserCache holds the user. Server messages go out through
 * pushToMe. The helpers started and opened then poll the shadow application's queues of started
 * services and activities. A service is built and run by hand, because Robolectric only records a
 * start, and its windows are then found by a view id inside them.
 */
package com.ralrorex.dingding.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.protobuf.MessageLite;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.main.ActiveJumpBean;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.receive.White2Receiver;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.live.proto.c10001msg.C10001;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app-wide services, driven as the app drives them: a server message on the room/chat socket reaches the
 * main screen, which starts the service (an activity popup window, a message notification whose tap opens the
 * chat or the room), and the room screen's Back floats the room in a window. Then the overlays nothing in the
 * app starts (kick notice, jump popup, the room kept in the foreground), each started as a declared service.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    /**
     * Static, so the count runs on across tests in the JVM and each test gets unused phone
     * numbers: the first test signs in "13600001", and its friend or room owner gets "13600011",
     * "13600021" and so on from the same counter.
     */
    private static int phones;
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private State.User me;
    private MainActivity main;

    /** Signed in as the login screens leave it, with the main screen open and its socket signed in. */
    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        // The counter goes up before the concatenation, so no test reuses an earlier test's
        // number.
        me = server.state.newUser("1360000" + ++phones);
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(me));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(me.id));
        // what entering a room and floating it ask for
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WsManagerRoomAndChat ws = WsManagerRoomAndChat.getInstance();
        // An earlier test may leave the singleton's socket open for another user. Closing it and
        // clearing the field makes MainActivity's setup open a new one with this test's token.
        if (ws.ws != null) ws.ws.closeBlocking();
        ws.ws = null;
        // Cleared so the wait below can only pass once this user's info has arrived, not on the
        // last test's.
        UserCache.userInfo = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ForegroundCallbacks stays with the JVM's first application: tell this one it is shown
        ((BaseApplication) app).onBecameForeground = true;
        // Waits for three things at once: a socket object, an open connection and the loaded user.
        until(() -> ws.ws != null && ws.ws.isOpen() && UserCache.userInfo != null);
    }

    /**
     * Polls up to 100 times. Each pass sleeps 50 ms of real time, so socket threads can work, and
     * moves the main looper's clock on by 50 ms, so posted and delayed UI work runs. It gives up
     * after about 5 s, and the failure message carries the latest toast to show what the app
     * reported.
     */
    static void until(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met; last toast " + ShadowToast.getTextOfLatestToast(), ok.getAsBoolean());
    }

    /** The service of this type the app starts (waiting for it), created and started as the system would. */
    private <T extends Service> T started(Class<T> type) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        until(() -> {
            // getNextStartedService takes each intent off the queue as it reads it, so starts of
            // other service types met on the way are dropped, and a later started call cannot see
            // them.
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        // create then startCommand runs onCreate and then onStartCommand with the app's own
        // intent, flags 0 and start id 1, so the service reads exactly the extras the app put in.
        return Robolectric.buildService(type, found[0]).create().startCommand(0, 1).get();
    }

    /** The next activity of this type the app starts (waiting for it). */
    private Intent opened(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        until(() -> {
            // Also consumes the queue: activity starts of other types are skipped for good.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        // Only the intent is returned; a caller that needs the screen builds it from this intent,
        // as enterRoom does.
        return found[0];
    }

    /** A tap past the services' one-second guard (NoFastClickUtils keeps the last tap across tests). */
    private static void tap(View v) throws Exception {
        // The name must match the private static field in NoFastClickUtils; if it is renamed,
        // getDeclaredField throws NoSuchFieldException and every test that taps fails.
        java.lang.reflect.Field last = NoFastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        v.performClick();
    }

    /** The window (added through the WindowManager) holding a view of this id, or null. */
    private static View window(int id) {
        // Walks every root that WindowManagerGlobal knows, including views that services add as
        // overlay windows, and returns the first one that contains the id.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.findViewById(id) != null) return root;
        }
        // Null means no added window holds the view, which the test without overlay permission
        // relies on.
        return null;
    }

    /** The notification the main screen shows for a socket message, tapped: it starts NotificationService. */
    private void tapNotification(String title) throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        until(() -> shadowOf(nm).size() > 0);
        // Takes the first notification, so the message under test must be the only one posted in
        // this test.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        // Fires the notification's PendingIntent; started then waits for NotificationService and
        // runs its onStartCommand, which is what makes the chat or room start this test then looks
        // for.
        n.contentIntent.send();
        started(NotificationService.class);
    }

    private void pushToMe(int child, MessageLite body) {
        // The body goes out as raw proto bytes under 10001 and the given child number. The tests
        // here use child 5 for the activity popup, 2 for a chat message and 6 for a room
        // invitation.
        server.ws.sendToUser(me.id, 10001, child, body.toByteArray());
    }

    private RoomActivity enterRoom(State.Room room) throws Exception {
        // Builds the room screen from the intent the app itself started, then waits until
        // NewRoomManager has loaded room info from the server.
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, opened(RoomActivity.class)).setup().get();
        until(() -> NewRoomManager.getInstance().getCurrentRoomInfo() != null);
        // getRoomId is compared as a String, so the int room id is turned into text first.
        assertEquals(String.valueOf(room.roomId), NewRoomManager.getInstance().getRoomId());
        return screen;
    }

    @Test
    public void activityPopupShowsItsWindowAndItsPictureOpensThePage() throws Exception {
        pushToMe(5, C10001.C100015s2c.newBuilder().setPopupType(1).setPopupImg("https://assets.example/active.png")
                .setPopupWidth(80).setPopupHigh(100).setJumpUrl("https://app.example/active").setJumpWidth(100)
                .setJumpHigh(100).setPosition(3).build());

        started(GlobalActiveService.class);
        View popup = window(R.id.rl_center);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.rl_center).getVisibility());
        // The static flag is true while the popup shows, and tapping its picture clears it
        // (checked below), so a test that fails between the two can leave it set for the next
        // test.
        assertTrue(GlobalActiveService.isShowActive);

        tap(popup.findViewById(R.id.iv_active_center));
        // The jump URL from the socket message reaches the browser as its "url" extra.
        assertEquals("https://app.example/active", opened(BrowserActivity.class).getStringExtra("url"));
        assertFalse(GlobalActiveService.isShowActive);
    }

    @Test
    public void chatMessageNotificationOpensTheChat() throws Exception {
        // A second user whose id travels as the message's attachId; the opened chat must target
        // that id.
        State.User friend = server.state.newUser("1360001" + phones);
        pushToMe(2, C10001.C100012s2c.newBuilder().setAlias("小周").setMessage("在吗").setSort(1)
                .setAttachId(friend.id).addThumbIconURL("").build());

        tapNotification("小周");
        MessageListBean.DataBean.ChatListBean chat = (MessageListBean.DataBean.ChatListBean)
                opened(ChatActivity.class).getSerializableExtra(ChatActivity.KEY_DATA_BEAN);
        assertEquals(friend.id, chat.getTargetId());
    }

    @Test
    public void roomInvitationNotificationEntersTheRoom() throws Exception {
        State.Room room = server.state.newRoom(server.state.newUser("1360002" + phones));
        pushToMe(6, C10001.C100016s2c.newBuilder().setTitle("派对邀请").setContent("快来一起玩")
                .setJumpUrl("app://hybrid/action/room/enter?parameters={\"roomId\":" + room.roomId + "}").build());

        tapNotification("派对邀请");
        enterRoom(room);
    }

    @Test
    public void backInTheRoomFloatsItAndTheWindowLeadsBack() throws Exception {
        State.Room room = server.state.newRoom(server.state.newUser("1360003" + phones));
        room.name = "夜聊房";
        // Enters through RoomInManager from the main screen, not through a notification, then
        // picks up the RoomActivity it starts.
        RoomInManager.getInstance(main).attemptEnterRoom("test", room.roomId, null);
        RoomActivity screen = enterRoom(room);

        // Back finishes the screen and starts RoomFloatService, whose window shows the room's
        // name.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        started(RoomFloatService.class);
        View floating = window(R.id.ll_room);
        assertEquals("夜聊房", ((TextView) floating.findViewById(R.id.tv_name)).getText().toString());

        floating.findViewById(R.id.ll_room).performClick();
        Intent back = opened(RoomActivity.class);
        // The float window reopens the room with its id and back=true.
        assertEquals(room.roomId, back.getIntExtra("roomId", 0));
        assertTrue(back.getBooleanExtra("back", false));
    }

    // Nothing in the app starts the services below (declared in the manifest only): each is started as the
    // system starts a declared service, with the extras its onStartCommand reads.

    private <T extends Service> T start(Class<T> type, Intent intent) {
        // setClass points the intent at the service, so callers pass only an action and extras;
        // the shadow's start queue is not involved.
        return Robolectric.buildService(type, intent.setClass(app, type)).create().startCommand(0, 1).get();
    }

    @Test
    public void kickedOutNoticeShowsItsTextAndOkHidesIt() throws Exception {
        start(KickedOutService.class, new Intent().putExtra(KickedOutService.COMMAND, "你已被移出房间"));
        View notice = window(R.id.info);
        assertEquals("你已被移出房间", ((TextView) notice.findViewById(R.id.info)).getText().toString());

        tap(notice.findViewById(R.id.ok));
        // Ok leaves the window's root view GONE.
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void jumpPopupShowsItsTitleAndOkEntersTheRoom() throws Exception {
        State.Room room = server.state.newRoom(server.state.newUser("1360004" + phones));
        // COMMAND carries the ActiveJumpBean as JSON text: jump URL, title and content.
        start(GlobalActiveJumpService.class, new Intent().putExtra(GlobalActiveJumpService.COMMAND, JsonUtil.getJson(new ActiveJumpBean(
                "app://hybrid/action/room/enter?parameters={\"roomId\":" + room.roomId + "}", "派对邀请", "快来一起玩"))));
        View popup = window(R.id.tv_confirm_title);
        assertEquals("派对邀请", ((TextView) popup.findViewById(R.id.tv_confirm_title)).getText().toString());

        tap(popup.findViewById(R.id.tv_confirm_ok));
        enterRoom(room);
    }

    @Test
    public void jumpPopupWithoutOverlayPermissionStartsWithoutAWindow() throws Exception {
        // signIn turned overlay permission on; turning it off here shows that the service still
        // starts without error but adds no window.
        ShadowSettings.setCanDrawOverlays(false);
        start(GlobalActiveJumpService.class, new Intent().putExtra(GlobalActiveJumpService.COMMAND, JsonUtil.getJson(new ActiveJumpBean(
                "app://hybrid/action/room/enter?parameters={\"roomId\":1}", "派对邀请", "快来一起玩"))));
        assertNull(window(R.id.tv_confirm_title));
    }

    @Test
    public void roomKeptInForegroundNotificationLeadsBack() throws Exception {
        // The start action with roomName and roomId puts the service in the foreground; its
        // notification is titled with the room name.
        WhiteService white = start(WhiteService.class, new Intent(WhiteService.ACTION_START_FOREGROUND_SERVICE)
                .putExtra("roomName", "夜聊房").putExtra("roomId", 42));
        Notification n = shadowOf(white).getLastForegroundNotification();
        assertEquals("夜聊房", n.extras.getString(Notification.EXTRA_TITLE));

        n.contentIntent.send();
        Intent back = opened(RoomActivity.class);
        assertEquals(42, back.getIntExtra("roomId", 0));
        // fromNoty marks the room as reopened from the foreground notification.
        assertTrue(back.getBooleanExtra("fromNoty", false));

        // the app's answer to the service's check (White2Receiver) keeps the service running
        WhiteService.stopRun = true;
        white.sendBroadcast(new Intent(White2Receiver.action));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WhiteService.stopRun);
    }
}
