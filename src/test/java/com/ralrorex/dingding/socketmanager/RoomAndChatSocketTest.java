/*
 * Tests the room/chat WebSocket client at three depths. A binary frame is fed straight into
 * onMessage; the app's shared socket is opened through WsManagerRoomAndChat against a StubServer;
 * and a chat text is sent through ChatRoomManager and the server's result is awaited. The socket
 * is one per JVM, so me, loggedIn and results are static: the first connect opens and signs in,
 * and later tests reuse that socket and the listeners set on it.
 */
package com.ralrorex.dingding.socketmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.model.bean.message.MessageResult;
import com.ralrorex.dingding.network.socket.SocketChatEnterBean;
import com.ralrorex.dingding.network.socket.SocketChatReceiverBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.ralrorex.stubserver.State;
import com.ralrorex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room and chat WebSocket: a server frame decoded through its proto, the socket's sign-in on channel 10000
 * answered by the backend stand-in, and a chat message framed by ChatRoomManager read and answered by it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAndChatSocketTest {
    /**
     * Created once and reused, since the shared socket signs in only once; each test's fresh
     * preferences get a new token for this same user.
     */
    private static State.User me;
    /**
     * volatile because the login callback sets it on the socket's thread while the test thread
     * polls it.
     */
    private static volatile boolean loggedIn;
    /**
     * Copy-on-write because chatSendResult adds from the socket's thread while the test reads. It
     * is static because the Chat listener set in the first connect outlives that test's instance.
     */
    private static final List<MessageResult> results = new CopyOnWriteArrayList<>();

    static class Chat implements WebSocketRoomAndChatClient.onChatListener {
        final List<SocketChatReceiverBean> received = new ArrayList<>();

        @Override
        public void chatSendResult(MessageResult messageResult) {
            results.add(messageResult);
        }

        @Override
        public void chatEnter(SocketChatEnterBean socketChatEnterBean) {
        }

        @Override
        public void chatMessageReceiver(SocketChatReceiverBean bean) {
            received.add(bean);
        }
    }

    @Test
    public void chatFrameIsDecodedThroughItsProto() {
        WebSocketRoomAndChatClient client = new WebSocketRoomAndChatClient(RuntimeEnvironment.getApplication(),
                URI.create("wss://chat.example/visit"), new HashMap<>());
        Chat chat = new Chat();
        client.setOnChatListener(chat);
        byte[] body = C10002.C100022s2c.newBuilder().setSort(1).setRecordId(42).setUserId(10007).setMessageId("m-1")
                .setMessageType(0).setMessage("你好").setCreateTime("2024-01-02 03:04:05").build().toByteArray();

        // Frame layout: a 4-byte int (10002), a 2-byte short (2), then the proto body, hence 6
        // extra bytes; a 30-byte body makes a 36-byte frame. ByteBuffer writes big-endian by
        // default.
        client.onMessage(ByteBuffer.wrap(ByteBuffer.allocate(6 + body.length).putInt(10002).putShort((short) 2).put(body).array()));

        assertEquals(1, chat.received.size());
        SocketChatReceiverBean bean = chat.received.get(0);
        assertEquals(1, bean.getSort());
        assertEquals(42, bean.getRecordId());
        // The proto's numeric user id 10007 comes out of the bean as the string "10007".
        assertEquals("10007", bean.getUserId());
        assertEquals("你好", bean.getMessage());
        assertEquals("m-1", bean.getMessageId());
        assertEquals("2024-01-02 03:04:05", bean.getCreateTime());
    }

    /** Opens the app's socket for a signed-in user as MainActivity does (once per JVM). */
    private static WebSocketRoomAndChatClient connect() throws Exception {
        StubServer server = StubServer.start();
        WsManagerRoomAndChat manager = WsManagerRoomAndChat.getInstance();
        if (me == null) me = server.state.newUser("13700000001");
        // each test has new preferences: signed in as the login screens save it
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, server.state.signIn(me));
        SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_USER_ID, String.valueOf(me.id));
        // Only the first call opens the socket. Later calls reuse it along with its first Chat
        // listener and login callback, which is why results and loggedIn live in static fields.
        if (manager.ws == null) {
            // the sign-in goes out in onOpen, before init() returns: the stand-in (it answers under its state's
            // lock) answers it once the listener is in place, as a slower server would
            synchronized (server.state) {
                manager.init();
                manager.ws.setOnRoomAndChatLoginSuccess(() -> loggedIn = true);
                manager.ws.setOnChatListener(new Chat());
            }
        }
        // Waits up to 100 × 50 ms = 5 s of real time and asserts nothing; callers check loggedIn
        // themselves.
        for (int i = 0; i < 100 && !loggedIn; i++) Thread.sleep(50);
        return manager.ws;
    }

    @Test
    public void socketSignInIsAnswered() throws Exception {
        WebSocketRoomAndChatClient ws = connect();

        assertTrue(ws.isOpen());
        assertTrue("10000/1 signed in", loggedIn);
        // a heartbeat (10000/0) answered starts the client's heartbeat loop a second later
        ws.initConnectSocket();
        // Each pass moves the main looper on by 200 ms, up to 50 passes (10 s of looper time),
        // well past the one-second delay before the heartbeat loop sets isRun.
        for (int i = 0; i < 50 && !WsManagerRoomAndChat.getInstance().isRun; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(WsManagerRoomAndChat.getInstance().isRun);
    }

    @Test
    public void chatMessageFramedByChatRoomManagerIsReadAndAnswered() throws Exception {
        connect();
        State.User friend = StubServer.start().state.newUser("13700000002");

        // "local-1" is the client's own message id, which must come back in the server's result as
        // messageId.
        assertTrue(ChatRoomManager.chatSendText("local-1", String.valueOf(friend.id), "晚上好"));

        for (int i = 0; i < 100 && results.isEmpty(); i++) Thread.sleep(50);
        // Exactly one result: a result left over from another test or a duplicate answer fails
        // here.
        assertEquals(1, results.size());
        MessageResult result = results.get(0);
        assertEquals(0, result.result);
        assertEquals("local-1", result.messageId);
        // A positive recordId shows the server stored the message and answered with its record.
        assertTrue(result.recordId > 0);
    }
}
