/* Part of the backend stand-in (see StubServer): one POST as a handler sees it (arguments decrypted). */
package com.ralrorex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Call {
    public final StubServer server;
    public final Request request;
    /** The signed-in user (by the token header), or null. */
    public final State.User user;
    /** The arguments: the decrypted JSON object of the body, or the text fields of a multipart body. */
    public final JsonObject args = new JsonObject();
    /** The decrypted argument text as the client sent it. */
    public final String raw;

    Call(StubServer server, Request request, State.User user) {
        this.server = server;
        this.request = request;
        this.user = user;
        String type = request.header("content-type");
        if (type != null && type.startsWith("multipart/")) {
            for (Request.Part p : request.parts()) {
                if (p.fileName == null) args.addProperty(p.name, p.text());
            }
            raw = "";
        } else {
            raw = decode(request.bodyText());
            try {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonObject()) {
                    for (String k : e.getAsJsonObject().keySet()) args.add(k, e.getAsJsonObject().get(k));
                }
            } catch (RuntimeException notJson) {
                // arguments that are no JSON object stay in raw
            }
        }
    }

    /** The body as AESEncoder.encryptArgs wrote it: {"signature": seconds, "data": AES(args)}. */
    private static String decode(String body) {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            JsonElement data = o.get("data");
            if (data == null || data.isJsonNull()) return "";
            String plain = com.module.tools.network.AESEncoder.decrypt(o.get("signature").getAsLong(), data.getAsString());
            return plain == null ? "" : plain;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public State state() {
        return server.state;
    }

    /** The argument as text, trimmed; null when absent, null or empty. */
    public String str(String key) {
        JsonElement e = args.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    /** A required argument: refused with msg when missing. */
    public String need(String key, String msg) throws StubServer.Fail {
        String s = str(key);
        if (s == null) throw new StubServer.Fail(1001, msg);
        return s;
    }

    public long num(String key, long def) {
        try {
            String s = str(key);
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int integer(String key, int def) {
        return (int) num(key, def);
    }

    public JsonObject obj(String key) {
        JsonElement e = args.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}
