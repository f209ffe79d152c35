/* Part of the backend stand-in (see StubServer): one HTTP/1.1 request as read from a connection. */
package com.ralrorex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Request {

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name, fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final String method, path, query;
    public final Map<String, String> headers;
    public final byte[] body;

    private Request(String method, String target, Map<String, String> headers, byte[] body) {
        this.method = method;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.query = q < 0 ? "" : target.substring(q + 1);
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String host() {
        String h = header("host");
        return h == null ? "api.voice.example" : h;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Reads the next request, or null when the connection ended before one. */
    static Request read(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) line = readLine(in);
        if (line == null) return null;
        String[] start = line.split(" ");
        if (start.length < 2) throw new IOException("bad request line: " + line);
        Map<String, String> headers = new HashMap<>();
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int c = h.indexOf(':');
            // Repeated header names keep only the last value, where HTTP/1.1 would combine them,
            // and names are lowercased so header() can find them.
            if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
        }
        byte[] body;
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                all.write(readFully(in, n));
            }
            // Trailer fields are read and dropped instead of being merged into the headers, as
            // HTTP/1.1 allows.
            for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                // trailers
            }
            body = all.toByteArray();
        } else {
            String len = headers.get("content-length");
            body = readFully(in, len == null ? 0 : Integer.parseInt(len));
        }
        return new Request(start[0], start[1], headers, body);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        // A bare LF also ends a line, and a CR anywhere in the line is dropped, which is looser
        // than HTTP/1.1's CRLF.
        while ((b = in.read()) != '\n') {
            if (b < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(buf, off, n - off);
            if (r < 0) throw new IOException("connection ended in a body");
            off += r;
        }
        return buf;
    }

    /** The parts of a multipart/form-data body (as HttpUtil.doUploadFile sends it). */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        String type = header("content-type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.UTF_8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2; // past "\r\n" (or "--" at the end)
            if (headStart > body.length || body[pos + delim.length] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headStart);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            parts.add(new Part(param(head, "name"), param(head, "filename"), content));
            pos = next;
        }
        return parts;
    }

    private static String param(String head, String key) {
        // Only quoted parameters preceded by exactly "; " are found, so other spellings that
        // Content-Disposition allows give null.
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
