/* Part of the backend stand-in (see StubServer): an HTTP/1.1 answer. */
package com.ralrorex.stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Response {
    public final int status;
    public final String type;
    public final byte[] body;

    public Response(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Response json(String json) {
        return new Response(200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(int status, String text) {
        return new Response(status, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void write(OutputStream out, boolean close) throws IOException {
        // Every status other than 200 gets the reason phrase "Error", which HTTP/1.1 clients may
        // ignore.
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + (close ? "Connection: close\r\n" : "") + "\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
