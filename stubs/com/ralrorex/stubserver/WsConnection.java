/*
 * Part of the backend stand-in (see StubServer): the server side of one WebSocket (RFC 6455) on a routed
 * connection; binary messages go to WsHub.
 */
package com.ralrorex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class WsConnection {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int CONTINUATION = 0, BINARY = 2, CLOSE = 8, PING = 9, PONG = 10;

    private final WsHub hub;
    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    /** The user this connection is for (0 until it says). */
    public volatile long userId;
    boolean loggedIn;

    WsConnection(WsHub hub, Socket socket, InputStream in, OutputStream out) {
        this.hub = hub;
        this.socket = socket;
        this.in = in;
        this.out = out;
    }

    void run(Request handshake) throws IOException {
        String accept;
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((handshake.header("sec-websocket-key") + GUID).getBytes(StandardCharsets.US_ASCII));
            accept = Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        synchronized (this) {
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        hub.opened(this, handshake.header("xs_user_id"));
        try {
            readMessages();
        } finally {
            hub.closed(this);
        }
    }

    private void readMessages() throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOp = 0;
        while (true) {
            int b0 = in.read(), b1 = in.read();
            if (b0 < 0 || b1 < 0) return;
            int op = b0 & 0x0f;
            long len = b1 & 0x7f;
            if (len == 126) {
                len = ByteBuffer.wrap(Request.readFully(in, 2)).getShort() & 0xffff;
            } else if (len == 127) {
                len = ByteBuffer.wrap(Request.readFully(in, 8)).getLong();
            }
            byte[] mask = (b1 & 0x80) != 0 ? Request.readFully(in, 4) : null;
            byte[] payload = Request.readFully(in, (int) len);
            for (int i = 0; mask != null && i < payload.length; i++) payload[i] ^= mask[i % 4];
            if (op == CLOSE) {
                sendFrame(CLOSE, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                return;
            } else if (op == PING) {
                sendFrame(PONG, payload);
            } else if (op != PONG) {
                if (op != CONTINUATION) {
                    messageOp = op;
                    message.reset();
                }
                message.write(payload);
                if ((b0 & 0x80) != 0 && messageOp == BINARY) hub.received(this, message.toByteArray());
            }
        }
    }

    /** A message as the client reads it: int channel, short child, then the body. */
    public void send(int channel, int child, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(6 + body.length);
        b.putInt(channel).putShort((short) child).put(body);
        sendFrame(BINARY, b.array());
    }

    private synchronized void sendFrame(int op, byte[] payload) {
        try {
            out.write(0x80 | op);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(ByteBuffer.allocate(2).putShort((short) payload.length).array());
            } else {
                out.write(127);
                out.write(ByteBuffer.allocate(8).putLong(payload.length).array());
            }
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
