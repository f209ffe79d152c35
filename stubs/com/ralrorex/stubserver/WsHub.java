/*
 * Part of the backend stand-in (see StubServer): the WebSocket side (WsManagerRoomAndChat,
 * WebSocketRoomAndChatClient). A client message is int channel, short child, long user id, the long the
 * client writes after it (1; setSocketHeader and initConnectSocket both write it), then the body; a server
 * message is int channel, short child, then the body. Connections are kept by user; rooms come from State
 * (room/in). Handlers per channel/child: 10000 sign-in and heartbeat; 20001/4 (the room's info changed: the
 * client reads no body, it reloads the room) is relayed unchanged to the sender's room, and 20001/8 also takes
 * the sender out of the room. Parts add or replace handlers with on(); a message without one is only logged.
 * sendToUser/sendToRoom reach the connections.
 */
package com.ralrorex.stubserver;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class WsHub {
    public static final int LOGIN = 10000;
    /** 10000 children: 0 heartbeat/answer, 1 signed in, 2 kicked out (sign in again), 3 keep-alive. */
    public static final int HEARTBEAT = 0, LOGGED_IN = 1, KICKED = 2, KEEP_ALIVE = 3;
    public static final int ROOM = 20001, ROOM_PLAY = 20002, ROOM_INFO = 4, ROOM_LEAVE = 8;
    private static final byte[] NONE = new byte[0];

    public interface Handler {
        void handle(WsConnection from, Frame frame);
    }

    /** One client message. */
    public static final class Frame {
        public final int channel, child;
        public final long userId;
        public final byte[] body;

        Frame(int channel, int child, long userId, byte[] body) {
            this.channel = channel;
            this.child = child;
            this.userId = userId;
            this.body = body;
        }
    }

    private final StubServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<Long, Set<WsConnection>> byUser = new ConcurrentHashMap<>();

    WsHub(StubServer server) {
        this.server = server;
        on(LOGIN, HEARTBEAT, this::login);
        on(LOGIN, LOGGED_IN, this::login);
        on(LOGIN, KEEP_ALIVE, (from, f) -> {
        });
        on(ROOM, ROOM_INFO, this::relayToRoom);
        on(ROOM, ROOM_LEAVE, (from, f) -> {
            relayToRoom(from, f);
            State.User u = server.state.user(f.userId);
            if (u != null) server.state.leave(u);
        });
    }

    /** Handles channel/child. */
    public void on(int channel, int child, Handler handler) {
        handlers.put(channel + "/" + child, handler);
    }

    public void sendToUser(long userId, int channel, int child, byte[] body) {
        Set<WsConnection> conns = byUser.get(userId);
        if (conns != null) {
            for (WsConnection c : conns) c.send(channel, child, body);
        }
    }

    public void sendToRoom(int roomId, int channel, int child, byte[] body) {
        State.Room r = server.state.room(roomId);
        if (r == null) return;
        for (long id : r.members.toArray(new Long[0])) sendToUser(id, channel, child, body);
    }

    /** The message as it came, to everyone in the sender's room (the sender too). */
    public void relayToRoom(WsConnection from, Frame f) {
        State.User u = server.state.user(f.userId);
        if (u != null && u.roomId != 0) sendToRoom(u.roomId, f.channel, f.child, f.body);
    }

    /** Sign-in and heartbeat: answered with 10000/0, and 10000/1 once per connection; an unknown user is kicked (10000/2). */
    private void login(WsConnection from, Frame f) {
        if (server.state.user(f.userId) == null) {
            from.send(LOGIN, KICKED, NONE);
            return;
        }
        attach(from, f.userId);
        from.send(LOGIN, HEARTBEAT, NONE);
        if (!from.loggedIn) {
            from.loggedIn = true;
            from.send(LOGIN, LOGGED_IN, NONE);
        }
    }

    private void attach(WsConnection c, long userId) {
        if (c.userId != userId) {
            detach(c);
            c.userId = userId;
        }
        byUser.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(c);
    }

    private void detach(WsConnection c) {
        Set<WsConnection> conns = byUser.get(c.userId);
        if (conns != null) conns.remove(c);
    }

    void opened(WsConnection c, String userIdHeader) {
        try {
            if (userIdHeader != null) attach(c, Long.parseLong(userIdHeader.trim()));
        } catch (NumberFormatException ignored) {
            // the header is empty before sign-in
        }
    }

    void closed(WsConnection c) {
        detach(c);
    }

    void received(WsConnection from, byte[] bytes) {
        if (bytes.length < 14) return;
        ByteBuffer b = ByteBuffer.wrap(bytes);
        int channel = b.getInt();
        int child = b.getShort();
        long userId = b.getLong();
        Frame f = new Frame(channel, child, userId, Arrays.copyOfRange(bytes, Math.min(22, bytes.length), bytes.length));
        Handler h = handlers.get(channel + "/" + child);
        if (h == null) {
            System.err.println("stub server: no WebSocket handler for " + channel + "/" + child);
            return;
        }
        synchronized (server.state) {
            h.handle(from, f);
        }
    }
}
