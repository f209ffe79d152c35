/*
 * Part of the backend stand-in (see StubServer): its in-memory state. Users are made at registration and get
 * a new token at each sign-in; rooms are opened by their owners and entered by users.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    public static final class User {
        public final long id;
        public String phone, password, token;
        /** What getBase/getDetail answer (keys = the app's bean fields); updateBase writes into it. */
        public final JsonObject profile = new JsonObject();
        public final Set<Long> follows = new LinkedHashSet<>();
        /** Rooms followed (room/relation, oneClickFollow). */
        public final Set<Integer> followRooms = new LinkedHashSet<>();
        /** Rooms entered, latest first. */
        public final LinkedList<Integer> footprint = new LinkedList<>();
        /** The room the user is in, 0 for none. */
        public int roomId;

        User(long id) {
            this.id = id;
        }

        public String nickName() {
            return profile.get("nickName").getAsString();
        }
    }

    public static final class Room {
        public final int roomId;
        public final long ownerId;
        public String name, password;
        public int roomType;
        public long gameId;
        /** 1 open, 0 closed. */
        public int status = 1;
        public final Set<Long> members = new LinkedHashSet<>();

        Room(int roomId, long ownerId) {
            this.roomId = roomId;
            this.ownerId = ownerId;
        }

        public boolean isLocked() {
            return password != null && !password.isEmpty();
        }
    }

    public static final class Upload {
        public final String name;
        public final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long nextUserId = 10001;
    private int nextRoomId = 1001;

    // ---- users

    public synchronized User newUser(String phone) {
        User u = new User(nextUserId++);
        u.phone = phone;
        JsonObject p = u.profile;
        p.addProperty("userId", u.id);
        p.addProperty("nickName", "用户" + u.id);
        p.addProperty("sex", 1);
        for (String k : new String[]{"birth", "iconUrl", "thumbIconUrl", "signature", "area"}) {
            p.addProperty(k, "");
        }
        for (String k : new String[]{"gold", "diamond", "beansCoin", "fragment", "worth", "level", "vip", "prettyId", "role"}) {
            p.addProperty(k, 0);
        }
        p.add("backgroundList", new JsonArray());
        users.put(u.id, u);
        return u;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A new token for the user; the one before stops working (1010), as when signed in elsewhere. */
    public synchronized String signIn(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(u.token, u);
        return u.token;
    }

    // ---- sign-in by phone: codes handed out and phones verified but not yet registered

    public synchronized String newSmsCode(String phone) {
        // four digits: PhoneNumberVerifyActivity's code field takes four; the login fields take up to six
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code handed out for the phone (what the app shows), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once when code is the phone's code; the code is then used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized void setVerified(String phone, boolean verified) {
        if (verified) verifiedPhones.add(phone);
        else verifiedPhones.remove(phone);
    }

    public synchronized boolean isVerified(String phone) {
        return verifiedPhones.contains(phone);
    }

    // ---- rooms

    public synchronized Room newRoom(User owner) {
        Room r = new Room(nextRoomId++, owner.id);
        rooms.put(r.roomId, r);
        return r;
    }

    public synchronized Room room(long roomId) {
        return rooms.get((int) roomId);
    }

    public synchronized Room roomOf(User owner) {
        for (Room r : rooms.values()) {
            if (r.ownerId == owner.id) return r;
        }
        return null;
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    /** The user is in this room (and no longer in the one before). */
    public synchronized void enter(User u, Room r) {
        leave(u);
        r.members.add(u.id);
        u.roomId = r.roomId;
        u.footprint.remove((Integer) r.roomId);
        u.footprint.addFirst(r.roomId);
    }

    public synchronized void leave(User u) {
        Room r = rooms.get(u.roomId);
        if (r != null) r.members.remove(u.id);
        u.roomId = 0;
    }

    // ---- uploads

    public synchronized String addUpload(String name, byte[] bytes) {
        int dot = name.lastIndexOf('.');
        String id = (uploads.size() + 1) + "-" + Long.toHexString(random.nextLong() & 0xffffffL)
                + (dot < 0 ? "" : name.substring(dot));
        uploads.put(id, new Upload(name, bytes));
        return id;
    }

    public synchronized Upload upload(String id) {
        return uploads.get(id);
    }
}
