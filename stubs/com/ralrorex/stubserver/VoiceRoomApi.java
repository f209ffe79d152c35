/*
 * Part of the backend stand-in (see StubServer): inside a voice room. The room's info and seats
 * (RoomInfoBean, MicStatus), taking and leaving a seat (joinSeat; seatPerson for a manager putting someone on
 * or off; seat for locking a seat or banning its mic), the voice-channel token, the room settings, follows,
 * mutes and kick-outs (room/relation) with their lists, managers and hosts (role), the people in the room,
 * the user card, room backgrounds, the music library and the mute / kick-out durations (common/label). Entering
 * refuses a user who was kicked out. On the WebSocket the room hears who entered (20001/1), that the seats
 * changed (20001/5, from 20001/5, 6 or 7), who left (20001/8, which also frees the user's seat) and that a
 * manager was added or removed (20002/9, which the app sends once room/role succeeded), as the protos the app
 * reads. An invitation to a seat (seatPerson type 5) goes to the invited user (20002/10); the answer (20002/11)
 * seats the user when agreed and goes to the inviter. room/reset/screen tells the room to clear its screen
 * (20001/12). Keys as the room beans and presenters use them.
 * Rooms, users and membership are RoomApi's and State's; what only the room screen needs is kept here.
 * Gifts, the charm they bring (Extra.charm, shown on the seats), ranks, guards and the room chat are RoomUiApi's.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.live.proto.c20002msg.C20002;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class VoiceRoomApi {

    /** Seats in a room, as the room screen shows them (mic_0 .. mic_8). */
    public static final int SEATS = 9;
    /** Roles in a room (RoomInfoBean.role, UserRoleUtil): 1 owner, 2 manager, 4 host (a user to the app). */
    public static final int ROLE_OWNER = 1, ROLE_MANAGER = 2, ROLE_HOST = 4;
    /** room/relation: 0 follow the room, 2 mute in the room, 3 kick out of the room. */
    public static final int RELATION_FOLLOW = 0, RELATION_MUTE = 2, RELATION_KICK = 3;

    /** One seat: who sits there (0 none), whether it is locked and whether its mic is banned. */
    public static final class Seat {
        public long userId;
        public int isLock, isBanMic;
    }

    /** What the room screen needs of a room besides State.Room. */
    public static final class Extra {
        public final Seat[] seats = new Seat[SEATS];
        public String notice = "", noticeContent = "", coverUrl = "", backgroundUrl = "", liveTopic = "";
        public String liveTimeStart = "", liveTimeEnd = "";
        public int micMode, isBanScreen, isCharm, drawScreenStatus;
        public boolean isHide;
        /** Managers and hosts by user id. */
        public final Map<Long, Integer> roles = new LinkedHashMap<>();
        public final Set<Long> muted = new LinkedHashSet<>();
        public final Set<Long> kicked = new LinkedHashSet<>();
        /** Charm gathered in the room by user id (RoomUiApi adds gifts, clears it on room/delCharm). */
        public final Map<Long, Long> charm = new HashMap<>();

        Extra() {
            for (int i = 0; i < SEATS; i++) seats[i] = new Seat();
        }

        /** The seat the user sits on, -1 for none. */
        public int seatOf(long userId) {
            for (int i = 0; i < SEATS; i++) if (seats[i].userId == userId) return i;
            return -1;
        }

        public int freeSeat() {
            for (int i = 0; i < SEATS; i++) if (seats[i].userId == 0 && seats[i].isLock == 0) return i;
            return -1;
        }
    }

    /** A song of the library (RoomMusicLibraryBean.DataBean.ListBean). */
    private static final class Song {
        final int musicId;
        final String name, singer, url, userName;
        final long duration;
        final long uploaderId;

        Song(int musicId, String name, String singer, String url, String userName, long duration, long uploaderId) {
            this.musicId = musicId;
            this.name = name;
            this.singer = singer;
            this.url = url;
            this.userName = userName;
            this.duration = duration;
            this.uploaderId = uploaderId;
        }
    }

    private final StubServer server;
    private final Map<Integer, Extra> extras = new HashMap<>();
    /** The stock backgrounds (RoomBg), served by FileApi. */
    private final JsonArray backgrounds = new JsonArray();
    private final Map<Long, JsonArray> userBackgrounds = new HashMap<>();
    private final List<Song> library = new ArrayList<>();
    /** Each user's own play list: song ids. */
    private final Map<Long, Set<Integer>> playLists = new HashMap<>();
    private int nextSongId = 1;
    private int nextBackgroundId = 1;

    private VoiceRoomApi(StubServer server) {
        this.server = server;
        String[][] stock = {{"星空", "#1A237E"}, {"晚霞", "#BF360C"}, {"森林", "#1B5E20"}};
        for (String[] b : stock) {
            backgrounds.add(background(picture(server.state, b[0] + ".png", b[1]), b[0]));
        }
        addSong("小星星", "儿歌", "https://api.voice.example/upload/music-1.mp3", "", 32, 0);
        addSong("生日快乐", "佚名", "https://api.voice.example/upload/music-2.mp3", "", 28, 0);
    }

    static void register(StubServer s) {
        VoiceRoomApi api = new VoiceRoomApi(s);
        s.post("/voiceApi/room/in", api::enter);
        s.post("/voiceApi/room/info", api::info);
        s.post("/voiceApi/room/getRoomSeatList", api::seatList);
        s.post("/voiceApi/room/joinSeat", api::joinSeat);
        s.post("/voiceApi/room/seatPerson", api::seatPerson);
        s.post("/voiceApi/room/seat", api::lockSeat);
        s.post("/voiceApi/room/token/createToken", VoiceRoomApi::token);
        s.post("/voiceApi/room/setting", api::setting);
        s.post("/voiceApi/room/relation", api::relation);
        s.post("/voiceApi/room/banList", api::banList);
        s.post("/voiceApi/room/bannedList", api::banList);
        s.post("/voiceApi/room/getRoomRoleUserList", api::roleList);
        s.post("/voiceApi/room/role", api::role);
        s.post("/voiceApi/room/getRoomUserList", api::userList);
        s.post("/voiceApi/room/userInfo", api::userCard);
        s.post("/voiceApi/room/getBackgrounds", api::stockBackgrounds);
        s.post("/voiceApi/room/getUserBackgrounds", api::userBackgrounds);
        s.post("/voiceApi/room/upUserBackground", api::addUserBackground);
        s.post("/voiceApi/music/getMusics", api::musics);
        s.post("/voiceApi/music/getNativeMusics", api::ownMusics);
        s.post("/voiceApi/music/upMusic", api::upMusic);
        s.post("/voiceApi/music/addUserMusics", api::addToPlayList);
        s.post("/voiceApi/music/delUserMusics", api::removeFromPlayList);
        s.post("/voiceApi/music/getUserMusics", api::playList);
        s.post("/userApi/friend/is_follow", VoiceRoomApi::isFollow);
        s.post("/userApi/friend/makeFriend", VoiceRoomApi::follow);
        // after PartyApi: the labels also carry the durations a mute or kick-out can have (RoomStopSaidPopup)
        s.post("/userApi/common/label", c -> {
            JsonObject o = (JsonObject) PartyApi.labels();
            JsonArray banned = new JsonArray();
            String[] names = {"10分钟", "1小时", "永久"};
            for (int i = 0; i < names.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", i + 1);
                t.addProperty("name", names[i]);
                banned.add(t);
            }
            o.add("roomBannedType", banned);
            return o;
        });
        // what the room screen asks for on the way in, with nothing going on in the room
        s.post("/voiceApi/treasure/activity/display", c -> new JsonArray());
        s.post("/voiceApi/pk/teamInfo", c -> null);
        s.post("/voiceApi/battle/mic_info", c -> {
            JsonObject o = new JsonObject();
            o.add("seatList", new JsonArray());
            return o;
        });
        // a manager's clearing of the public screen: the room is told (20001/12) and its chat lists empty
        s.post("/voiceApi/room/reset/screen", c -> {
            s.ws.sendToRoom(room(c).roomId, WsHub.ROOM, 12, new byte[0]);
            return null;
        });
        // the room's WebSocket messages go on to the room as the protos the app reads (c20001msg): someone entered
        // (20001/1), the seats changed (20001/5, 6 and 7 become 20001/5), someone left (20001/8, off the seat too)
        s.ws.on(WsHub.ROOM, 1, (from, f) -> {
            State.User u = s.state.user(f.userId);
            JsonObject m = body(f);
            State.Room to = u == null || m == null ? null : s.state.room(num(m, "roomId"));
            // the game screen's way in (GameInManager sends no room/in): the named room is entered as room/in does
            if (to != null && to.roomId != u.roomId && to.status == 1 && !api.extra(to.roomId).kicked.contains(u.id)) s.state.enter(u, to);
            State.Room r = u == null ? null : s.state.room(u.roomId);
            if (r == null) return;
            JsonObject p = u.profile;
            s.ws.sendToRoom(r.roomId, WsHub.ROOM, 1, C20001.C200011s2c.newBuilder().setRoomId(r.roomId).setUserId(u.id)
                    .setAlias(u.nickName()).setThumbIconURL(p.get("thumbIconUrl").getAsString()).setSex(p.get("sex").getAsInt())
                    .setRole(api.roleOf(r, u.id)).setVip(p.get("vip").getAsInt()).setLevel(p.get("level").getAsInt())
                    .setOnlineNum(r.members.size()).build().toByteArray());
        });
        WsHub.Handler seats = (from, f) -> {
            State.User u = s.state.user(f.userId);
            if (u == null || u.roomId == 0) return;
            long target = 0;
            try {
                JsonObject m = JsonParser.parseString(new String(f.body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (m.has("targetUserId")) target = m.get("targetUserId").getAsLong();
            } catch (RuntimeException ignored) {
                // no target named
            }
            s.ws.sendToRoom(u.roomId, WsHub.ROOM, 5, C20001.C200015s2c.newBuilder().setRoomId(u.roomId).setTargetUserId(target)
                    .build().toByteArray());
        };
        for (int child : new int[]{5, 6, 7}) s.ws.on(WsHub.ROOM, child, seats);
        s.ws.on(WsHub.ROOM, WsHub.ROOM_LEAVE, (from, f) -> {
            State.User u = s.state.user(f.userId);
            if (u == null || u.roomId == 0) return;
            int roomId = u.roomId;
            api.leaveSeat(u);
            s.state.leave(u);
            s.ws.sendToRoom(roomId, WsHub.ROOM, WsHub.ROOM_LEAVE, C20001.C200018s2c.newBuilder().setRoomId(roomId).setUserId(u.id)
                    .setOnlineNum(s.state.room(roomId).members.size()).build().toByteArray());
        });
        s.ws.on(WsHub.ROOM_PLAY, 9, (from, f) -> {
            State.User u = s.state.user(f.userId);
            JsonObject m = body(f);
            if (u == null || u.roomId == 0 || m == null) return;
            s.ws.sendToRoom(u.roomId, WsHub.ROOM_PLAY, 9, C20002.C200029s2c.newBuilder().setRoomId(u.roomId)
                    .setType((int) num(m, "type")).setTargetNickName(text(m, "targetNickName", "")).setTargetUserId(num(m, "targetUserId"))
                    .setRole((int) num(m, "role")).build().toByteArray());
        });
        s.ws.on(WsHub.ROOM_PLAY, 11, (from, f) -> {
            State.User u = s.state.user(f.userId);
            JsonObject m = body(f);
            if (u == null || m == null) return;
            api.answer(u, (int) num(m, "seatId"), num(m, "sendUserId"), num(m, "agree") == 1);
        });
        s.voiceRoomApi = api;
    }

    /** The room's seats and settings (for a test or the launcher). */
    public synchronized Extra extra(int roomId) {
        return extras.computeIfAbsent(roomId, k -> new Extra());
    }

    // ---- entering, info and seats

    /** RoomApi's entering, refused to a user who was kicked out of the room. */
    Object enter(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        if (extra(r.roomId).kicked.contains(c.user.id)) throw new StubServer.Fail(1008, "你已被踢出该房间");
        return RoomApi.enter(c);
    }

    /** {userId, roomId} -> RoomInfoBean; 102 when the room is gone or the user was kicked out. */
    Object info(Call c) throws StubServer.Fail {
        State.Room r = c.state().room(c.num("roomId", 0));
        if (r == null || r.status != 1) throw new StubServer.Fail(102, "派对已结束");
        Extra e = extra(r.roomId);
        if (e.kicked.contains(c.user.id)) throw new StubServer.Fail(102, "你已被踢出该房间");
        JsonObject o = new JsonObject();
        o.addProperty("roomId", r.roomId);
        o.addProperty("roomNum", r.roomId);
        o.addProperty("name", r.name);
        o.addProperty("coverUrl", e.coverUrl);
        o.addProperty("backgroundUrl", e.backgroundUrl);
        o.addProperty("notice", e.notice);
        o.addProperty("noticeContent", e.noticeContent);
        o.addProperty("isFollow", c.user.followRooms.contains(r.roomId) ? 1 : 0);
        o.addProperty("onNum", r.members.size());
        o.addProperty("heat", r.members.size());
        o.addProperty("isOnSeat", e.seatOf(c.user.id) >= 0 ? 1 : 0);
        o.addProperty("role", roleOf(r, c.user.id));
        o.addProperty("micMode", e.micMode);
        o.addProperty("isBanScreen", e.isBanScreen);
        o.addProperty("isCharm", e.isCharm);
        o.addProperty("isHide", e.isHide);
        o.addProperty("roomType", r.roomType);
        o.addProperty("password", r.password == null ? "" : r.password);
        o.addProperty("isLock", r.isLocked() ? 1 : 0);
        o.addProperty("liveTopic", e.liveTopic);
        o.addProperty("liveTimeStart", e.liveTimeStart);
        o.addProperty("liveTimeEnd", e.liveTimeEnd);
        o.addProperty("drawScreenStatus", e.drawScreenStatus);
        o.addProperty("roomTypeUrl", RoomApi.typeIcon(r.roomType));
        JsonObject master = new JsonObject();
        master.addProperty("userId", r.ownerId);
        State.User owner = c.state().user(r.ownerId);
        if (owner != null) {
            master.add("nickName", owner.profile.get("nickName"));
            master.add("sex", owner.profile.get("sex"));
            master.add("thumbIconUrl", owner.profile.get("thumbIconUrl"));
        }
        o.add("roomMaster", master);
        o.add("seatList", seats(c.state(), r));
        o.add("charmRanking", new JsonArray());
        PartyApi.gameRoomInfo(o, r);
        return o;
    }

    /** {roomId, userId} -> [MicStatus] of the nine seats. */
    Object seatList(Call c) throws StubServer.Fail {
        return seats(c.state(), room(c));
    }

    /**
     * SerMicIndexInfo {userId, roomId, seatId, isJoin}: isJoin 1 takes the seat (the first free one when no
     * seatId is given; a user on another seat moves), 0 leaves it. Refusals name the seat ("座位"), which makes
     * the app reload the seats.
     */
    Object joinSeat(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        Extra e = extra(r.roomId);
        long userId = c.user.id;
        if (c.integer("isJoin", 1) == 0) {
            int at = e.seatOf(userId);
            if (at >= 0) e.seats[at].userId = 0;
            return null;
        }
        if (!r.members.contains(userId)) throw new StubServer.Fail(1009, "你不在房间里");
        int seat = c.str("seatId") == null ? e.freeSeat() : c.integer("seatId", -1);
        if (seat < 0 || seat >= SEATS) throw new StubServer.Fail(1011, "没有空闲的座位了");
        Seat s = e.seats[seat];
        if (s.isLock == 1) throw new StubServer.Fail(1012, "该座位已被封锁");
        if (s.userId != 0 && s.userId != userId) throw new StubServer.Fail(1013, "该座位已经有人了");
        int at = e.seatOf(userId);
        if (at >= 0) e.seats[at].userId = 0;
        s.userId = userId;
        return null;
    }

    /**
     * {userId, roomId, seatId, type 2 on / 3 off / 5 invite, targetUserId}: a manager, or in a host room the host on
     * seat 0 (RoomGuardListAdapter), puts someone on or off a seat or invites them to it.
     */
    Object seatPerson(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        Extra e = extra(r.roomId);
        if (r.roomType != RoomUiApi.HOST_ROOM || e.seatOf(c.user.id) != 0) manager(r, c.user.id);
        long target = c.num("targetUserId", 0);
        int at = e.seatOf(target);
        if (c.integer("type", 2) == 3) {
            if (at >= 0) e.seats[at].userId = 0;
            return null;
        }
        if (!r.members.contains(target)) throw new StubServer.Fail(1009, "对方不在房间里");
        int seat = c.str("seatId") == null ? e.freeSeat() : c.integer("seatId", -1);
        if (seat < 0 || seat >= SEATS) throw new StubServer.Fail(1011, "没有空闲的座位了");
        if (e.seats[seat].userId != 0 && e.seats[seat].userId != target) throw new StubServer.Fail(1013, "该座位已经有人了");
        if (c.integer("type", 2) == 5) {
            invite(c.user, target, seat);
            return null;
        }
        if (at >= 0) e.seats[at].userId = 0;
        e.seats[seat].userId = target;
        return null;
    }

    /** Invites the user to the seat (20002/10; type 0, the app's invitation popup): seatPerson type 5, or a test. */
    public void invite(State.User from, long to, int seat) {
        JsonObject p = from.profile;
        server.ws.sendToUser(to, WsHub.ROOM_PLAY, 10, C20002.C2000210s2c.newBuilder().setSendUserId(from.id)
                .setSendUserSex(p.get("sex").getAsInt()).setSendNickName(from.nickName())
                .setThumbIconURL(p.get("thumbIconUrl").getAsString()).setSeatId(seat).build().toByteArray());
    }

    /**
     * The invited user's answer (20002/11, or a test): agreed, the user takes the seat when it is free and the room
     * hears 20001/5; the inviter hears the answer (C2000211s2c, its tips shown when result is 1).
     */
    public void answer(State.User u, int seat, long inviter, boolean agree) {
        String tips = agree ? "该座位已经有人了" : u.nickName() + "拒绝了上麦邀请";
        synchronized (server.state) {
            Seat s = !agree || u.roomId == 0 || seat < 0 || seat >= SEATS ? null : extra(u.roomId).seats[seat];
            if (s != null && s.isLock == 0 && (s.userId == 0 || s.userId == u.id)) {
                leaveSeat(u);
                s.userId = u.id;
                tips = "";
                server.ws.sendToRoom(u.roomId, WsHub.ROOM, 5, C20001.C200015s2c.newBuilder().setRoomId(u.roomId)
                        .setTargetUserId(u.id).build().toByteArray());
            }
        }
        server.ws.sendToUser(inviter, WsHub.ROOM_PLAY, 11, C20002.C2000211s2c.newBuilder().setResult(tips.isEmpty() ? 0 : 1)
                .setTips(tips).build().toByteArray());
    }

    /** {userId, roomId, seatId, type 0 lock (isLock) / 1 mic (mic 1 banned, 0 free)}: a manager's seat switches. */
    Object lockSeat(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        manager(r, c.user.id);
        int seat = c.integer("seatId", -1);
        if (seat < 0 || seat >= SEATS) throw new StubServer.Fail(1011, "座位不存在");
        Seat s = extra(r.roomId).seats[seat];
        if (c.integer("type", 0) == 1) {
            s.isBanMic = c.integer("mic", 0) == 1 ? 1 : 0;
        } else {
            s.isLock = c.integer("isLock", 0) == 1 ? 1 : 0;
            if (s.isLock == 1) s.userId = 0;
        }
        return null;
    }

    /** {channelId, userId} -> RoomAgoraToken: a token of the stand-in's own (the voice engine is a stand-in too). */
    static Object token(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("appID", "");
        o.addProperty("channelId", c.str("channelId"));
        o.addProperty("token", "stub-" + c.str("channelId") + "-" + c.user.id);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return o;
    }

    // ---- settings

    /**
     * {userId, roomId, and any of name, notice, noticeContent, password ("" unlocks), coverUrl, backgroundUrl,
     * micMode, isBanScreen, isCharm, isHide, drawScreenStatus, liveTopic, liveTimeStart, liveTimeEnd}: the owner
     * or a manager changes the room -> RoomInfoBean.
     */
    Object setting(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        manager(r, c.user.id);
        Extra e = extra(r.roomId);
        JsonObject a = c.args;
        if (c.str("name") != null) r.name = c.str("name");
        if (a.has("password")) r.password = c.str("password");
        e.notice = text(a, "notice", e.notice);
        e.noticeContent = text(a, "noticeContent", e.noticeContent);
        e.coverUrl = text(a, "coverUrl", e.coverUrl);
        e.backgroundUrl = text(a, "backgroundUrl", e.backgroundUrl);
        e.liveTopic = text(a, "liveTopic", e.liveTopic);
        e.liveTimeStart = text(a, "liveTimeStart", e.liveTimeStart);
        e.liveTimeEnd = text(a, "liveTimeEnd", e.liveTimeEnd);
        e.micMode = c.integer("micMode", e.micMode);
        e.isBanScreen = c.integer("isBanScreen", e.isBanScreen);
        e.isCharm = c.integer("isCharm", e.isCharm);
        e.drawScreenStatus = c.integer("drawScreenStatus", e.drawScreenStatus);
        if (a.has("isHide")) e.isHide = a.get("isHide").getAsString().matches("true|1");
        return info(c);
    }

    private static String text(JsonObject a, String key, String old) {
        JsonElement v = a.get(key);
        return v == null || v.isJsonNull() ? old : v.getAsString();
    }

    // ---- follows, mutes, kick-outs, managers

    /**
     * RoomRelationWriteBean {userId, fromId, toId, relation, type}. relation 0: follow the room toId (type 1)
     * or stop (type 0); 1 (the party tab's): follow it. relation 2 mute, 3 kick out the user toId in the room
     * fromId: type 0 lifts it, any other type (a duration the app offers) sets it; only the owner or a
     * manager may, and never on the owner. A kick-out takes the user off the seat and out of the room; the user
     * hears 20001/10, the room 20001/8 with the online count, 20001/5 when the user was seated and, in a game
     * room, its game state (20001/11).
     */
    Object relation(Call c) throws StubServer.Fail {
        int relation = c.integer("relation", 0);
        int type = c.integer("type", 0);
        if (relation == RELATION_FOLLOW || relation == 1) {
            State.Room r = c.state().room(c.num("toId", 0));
            if (r == null) throw new StubServer.Fail(1004, "房间不存在");
            if (relation == 1 || type == 1) c.user.followRooms.add(r.roomId);
            else c.user.followRooms.remove(r.roomId);
            return null;
        }
        State.Room r = c.state().room(c.num("fromId", 0));
        if (r == null) throw new StubServer.Fail(1004, "房间不存在");
        manager(r, c.user.id);
        long target = c.num("toId", 0);
        if (target == r.ownerId) throw new StubServer.Fail(1014, "不能对房主操作");
        Extra e = extra(r.roomId);
        Set<Long> list = relation == RELATION_KICK ? e.kicked : e.muted;
        if (type == 0) {
            list.remove(target);
        } else {
            list.add(target);
            if (relation == RELATION_KICK) {
                int at = e.seatOf(target);
                if (at >= 0) e.seats[at].userId = 0;
                State.User u = c.state().user(target);
                if (u != null && u.roomId == r.roomId) {
                    c.state().leave(u);
                    server.ws.sendToUser(target, WsHub.ROOM, 10, new byte[0]);
                    server.ws.sendToRoom(r.roomId, WsHub.ROOM, WsHub.ROOM_LEAVE, C20001.C200018s2c.newBuilder().setRoomId(r.roomId)
                            .setUserId(target).setOnlineNum(r.members.size()).build().toByteArray());
                }
                if (at >= 0) server.ws.sendToRoom(r.roomId, WsHub.ROOM, 5, C20001.C200015s2c.newBuilder().setRoomId(r.roomId)
                        .setTargetUserId(target).build().toByteArray());
                if (r.gameId != 0) server.partyApi.gameState(r);
            }
        }
        return null;
    }

    /** {roomId, relation 2 muted / 3 kicked out} -> [RoomUserListBean.DataBean]; bannedList: both. */
    Object banList(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        Extra e = extra(r.roomId);
        int relation = c.integer("relation", 0);
        Set<Long> ids = new LinkedHashSet<>();
        if (relation != RELATION_KICK) ids.addAll(e.muted);
        if (relation != RELATION_MUTE) ids.addAll(e.kicked);
        JsonArray list = new JsonArray();
        for (long id : ids) list.add(member(c.state(), r, id));
        return list;
    }

    /** {roomId, role 2 managers / 4 hosts} -> [RoomUserListBean.DataBean]. */
    Object roleList(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        int role = c.integer("role", ROLE_MANAGER);
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> m : extra(r.roomId).roles.entrySet()) {
            if (m.getValue() == role) list.add(member(c.state(), r, m.getKey()));
        }
        return list;
    }

    /** RoomManagerAddDeleteWriteBean {userId, roomId, targetUserId, role 2 manager / 4 host, type 1 add / 0 remove}: the owner's. */
    Object role(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        if (r.ownerId != c.user.id) throw new StubServer.Fail(1015, "只有房主可以设置管理");
        long target = c.num("targetUserId", 0);
        if (c.state().user(target) == null) throw new StubServer.Fail(1016, "用户不存在");
        if (target == r.ownerId) throw new StubServer.Fail(1014, "不能对房主操作");
        Map<Long, Integer> roles = extra(r.roomId).roles;
        if (c.integer("type", 1) == 1) roles.put(target, c.integer("role", ROLE_MANAGER));
        else roles.remove(target);
        return null;
    }

    /** {roomId, type 0 everyone / 1 VIPs, searchId, pageNum, pageSize} -> RoomUserListBean.PageBean of the people in the room. */
    Object userList(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        String search = c.str("searchId");
        boolean vipOnly = c.integer("type", 0) == 1;
        List<JsonObject> people = new ArrayList<>();
        for (long id : r.members.toArray(new Long[0])) {
            JsonObject m = member(c.state(), r, id);
            if (search != null && !String.valueOf(id).contains(search) && !m.get("nickName").getAsString().contains(search)) continue;
            if (vipOnly && m.get("vip").getAsInt() == 0) continue;
            people.add(m);
        }
        int size = Math.max(1, c.integer("pageSize", 20));
        int page = Math.max(1, c.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(people.size(), page * size); i++) list.add(people.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", page);
        o.addProperty("pageSize", size);
        o.addProperty("pages", Math.max(1, (people.size() + size - 1) / size));
        o.addProperty("total", people.size());
        o.add("list", list);
        return o;
    }

    /** {roomId, userId, targetId} -> RoomUserInfo, the card of someone in the room. */
    Object userCard(Call c) throws StubServer.Fail {
        State.Room r = c.state().room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(1004, "房间不存在");
        long id = c.num("targetId", 0);
        State.User u = c.state().user(id);
        if (u == null) throw new StubServer.Fail(1016, "用户不存在");
        Extra e = extra(r.roomId);
        int seat = e.seatOf(id);
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(id));
        for (String k : new String[]{"nickName", "thumbIconUrl", "sex", "vip", "level", "signature", "prettyId"}) {
            if (u.profile.has(k)) o.add(k, u.profile.get(k));
        }
        o.addProperty("role", roleOf(r, id));
        o.addProperty("isInRoom", r.members.contains(id) ? 1 : 0);
        o.addProperty("isOnSeat", seat >= 0 ? 1 : 0);
        if (seat >= 0) o.addProperty("seatId", seat);
        o.addProperty("isBanMic", seat >= 0 ? e.seats[seat].isBanMic : 0);
        JsonObject banned = new JsonObject();
        banned.addProperty("isBanned", e.muted.contains(id) ? 1 : 0);
        o.add("isBanned", banned);
        o.addProperty("isFollow", c.user.follows.contains(id) ? 1 : 0);
        o.add("fansNum", ChatApi.columns(c.state(), u).get(1));
        o.addProperty("openSend", 1); // every user takes diamonds given from the card
        o.addProperty("diamond", num(c.user.profile, "diamond")); // what the viewer may give
        o.add("badgeList", new JsonArray());
        return o;
    }

    // ---- backgrounds

    /** {pageNum, pageSize} -> {list: [RoomBg]} of the stock backgrounds. */
    Object stockBackgrounds(Call c) {
        JsonObject o = new JsonObject();
        o.add("list", backgrounds.deepCopy());
        return o;
    }

    /** {} -> [RoomBg] the user has uploaded. */
    synchronized Object userBackgrounds(Call c) {
        return userBackgrounds.computeIfAbsent(c.user.id, k -> new JsonArray()).deepCopy();
    }

    /** {picUrl, name, picUrl2}: an uploaded picture becomes one of the user's backgrounds. */
    synchronized Object addUserBackground(Call c) throws StubServer.Fail {
        String url = c.str("picUrl2") != null ? c.str("picUrl2") : c.need("picUrl", "请先上传图片");
        userBackgrounds.computeIfAbsent(c.user.id, k -> new JsonArray()).add(background(url, c.str("name")));
        return null;
    }

    private JsonObject background(String url, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextBackgroundId++);
        o.addProperty("isStatus", 1);
        o.addProperty("name", name == null ? "" : name);
        o.addProperty("picUrl", url);
        return o;
    }

    /** A small one-colour PNG kept with the uploads, so a stock background is a real picture. */
    static String picture(State state, String name, String colour) {
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "https://api.voice.example" + FileApi.PATH + state.addUpload(name, out.toByteArray());
    }

    // ---- music

    private synchronized Song addSong(String name, String singer, String url, String userName, long duration, long uploaderId) {
        Song s = new Song(nextSongId++, name, singer, url, userName, duration, uploaderId);
        library.add(s);
        return s;
    }

    private JsonObject song(Song s, long userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.musicId);
        o.addProperty("musicId", s.musicId);
        o.addProperty("musicName", s.name);
        o.addProperty("musicSinger", s.singer);
        o.addProperty("musicUrl", s.url);
        o.addProperty("userName", s.userName);
        o.addProperty("duration", s.duration);
        o.addProperty("durationTime", String.format("%02d:%02d", s.duration / 60, s.duration % 60));
        o.addProperty("isAdd", playListOf(userId).contains(s.musicId) ? 1 : 0);
        return o;
    }

    private Set<Integer> playListOf(long userId) {
        return playLists.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private JsonObject page(List<Song> songs, Call c) {
        int size = Math.max(1, c.integer("pageSize", 20));
        int page = Math.max(1, c.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(songs.size(), page * size); i++) list.add(song(songs.get(i), c.user.id));
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", page);
        o.addProperty("pages", Math.max(1, (songs.size() + size - 1) / size));
        o.addProperty("total", songs.size());
        o.add("list", list);
        return o;
    }

    /** RoomMusicLibraryWriteBean {musicName (a search word), pageNum, pageSize} -> {pages, list} of the library. */
    synchronized Object musics(Call c) {
        String word = c.str("musicName");
        List<Song> songs = new ArrayList<>();
        for (Song s : library) if (word == null || s.name.contains(word) || s.singer.contains(word)) songs.add(s);
        return page(songs, c);
    }

    /** {userId, pageNum, pageSize} -> {pages, list} of the songs the user uploaded. */
    synchronized Object ownMusics(Call c) {
        List<Song> songs = new ArrayList<>();
        for (Song s : library) if (s.uploaderId == c.user.id) songs.add(s);
        return page(songs, c);
    }

    /** {musicName, musicSinger, musicUrl, duration, userName}: an uploaded song joins the library and the user's list. */
    Object upMusic(Call c) throws StubServer.Fail {
        String url = c.need("musicUrl", "请先上传音乐");
        String name = c.str("musicName") != null ? c.str("musicName") : url.substring(url.lastIndexOf('/') + 1);
        Song s = addSong(name, c.str("musicSinger") == null ? "" : c.str("musicSinger"), url,
                c.str("userName") == null ? c.user.nickName() : c.str("userName"), c.num("duration", 0), c.user.id);
        synchronized (this) {
            playListOf(c.user.id).add(s.musicId);
        }
        return null;
    }

    /** Puts the library's song of that name on the user's play list (for a test or the launcher). */
    public synchronized void putOnPlayList(long userId, String name) {
        for (Song s : library) if (s.name.equals(name)) playListOf(userId).add(s.musicId);
    }

    /** RoomAddOrDeleteMusicWriteBean {userId, musicId}: the song goes on the user's play list. */
    synchronized Object addToPlayList(Call c) throws StubServer.Fail {
        int id = c.integer("musicId", 0);
        if (song(id) == null) throw new StubServer.Fail(1017, "歌曲不存在");
        playListOf(c.user.id).add(id);
        return null;
    }

    /** {userId, musicId or id}: the song leaves the user's play list. */
    synchronized Object removeFromPlayList(Call c) {
        // the popup's bean sends musicId 0 beside the id
        int id = c.integer("musicId", 0);
        playListOf(c.user.id).remove(id != 0 ? id : c.integer("id", 0));
        return null;
    }

    /** {userId} -> RoomMusicListBean {pages, list} of the user's play list. */
    synchronized Object playList(Call c) {
        List<Song> songs = new ArrayList<>();
        for (int id : playListOf(c.user.id)) {
            Song s = song(id);
            if (s != null) songs.add(s);
        }
        return page(songs, c);
    }

    private Song song(int id) {
        for (Song s : library) if (s.musicId == id) return s;
        return null;
    }

    // ---- follows between users (the card on a seat)

    /** {userId, friendId} -> StrangerResponse data {isFollow}. */
    static Object isFollow(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("isFollow", c.user.follows.contains(c.num("friendId", 0)) ? 1 : 0);
        return o;
    }

    /** AddFriendWriteBean {userId, friendId, type 1 follow / other: stop}; 1060 when already followed. */
    static Object follow(Call c) throws StubServer.Fail {
        long friend = c.num("friendId", 0);
        if (c.state().user(friend) == null) throw new StubServer.Fail(1016, "用户不存在");
        if (c.integer("type", 1) == 1) {
            if (!c.user.follows.add(friend)) throw new StubServer.Fail(1060, "已经关注过了");
        } else {
            c.user.follows.remove(friend);
        }
        return null;
    }

    // ---- helpers

    /** A room message's JSON body, null when it is none. */
    private static JsonObject body(WsHub.Frame f) {
        try {
            return JsonParser.parseString(new String(f.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long num(JsonObject m, String key) {
        JsonElement v = m.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    private static State.Room room(Call c) throws StubServer.Fail {
        State.Room r = c.state().room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(1004, "房间不存在");
        return r;
    }

    int roleOf(State.Room r, long userId) {
        if (userId == r.ownerId) return ROLE_OWNER;
        Integer role = extra(r.roomId).roles.get(userId);
        return role == null ? 0 : role;
    }

    private void manager(State.Room r, long userId) throws StubServer.Fail {
        int role = roleOf(r, userId);
        if (role != ROLE_OWNER && role != ROLE_MANAGER) throw new StubServer.Fail(1015, "没有权限");
    }

    synchronized void leaveSeat(State.User u) {
        if (u.roomId == 0) return;
        Extra e = extra(u.roomId);
        int at = e.seatOf(u.id);
        if (at >= 0) e.seats[at].userId = 0;
    }

    private JsonArray seats(State state, State.Room r) {
        Extra e = extra(r.roomId);
        JsonArray list = new JsonArray();
        for (int i = 0; i < SEATS; i++) {
            Seat s = e.seats[i];
            JsonObject o = new JsonObject();
            o.addProperty("seatId", String.valueOf(i));
            o.addProperty("userId", String.valueOf(s.userId));
            o.addProperty("isLock", s.isLock);
            o.addProperty("isBanMic", s.isBanMic);
            State.User u = s.userId == 0 ? null : state.user(s.userId);
            o.addProperty("nickName", u == null ? "" : u.nickName());
            o.addProperty("thumbIconUrl", u == null ? "" : u.profile.get("thumbIconUrl").getAsString());
            o.addProperty("sex", u == null ? 0 : u.profile.get("sex").getAsInt());
            o.addProperty("vip", u == null ? 0 : u.profile.get("vip").getAsInt());
            o.addProperty("role", u == null ? 0 : roleOf(r, u.id));
            o.addProperty("charm", s.userId == 0 ? 0 : e.charm.getOrDefault(s.userId, 0L));
            o.addProperty("gameStatus", u == null ? 0 : server.partyApi.inGame(r.roomId, u.id));
            list.add(o);
        }
        return list;
    }

    /** RoomUserListBean.DataBean of a user as seen in the room. */
    private JsonObject member(State state, State.Room r, long id) {
        State.User u = state.user(id);
        Extra e = extra(r.roomId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("roomId", r.roomId);
        o.addProperty("nickName", u == null ? "" : u.nickName());
        o.addProperty("thumbIconUrl", u == null ? "" : u.profile.get("thumbIconUrl").getAsString());
        o.addProperty("sex", u == null ? 0 : u.profile.get("sex").getAsInt());
        o.addProperty("vip", u == null ? 0 : u.profile.get("vip").getAsInt());
        o.addProperty("level", u == null ? 0 : u.profile.get("level").getAsInt());
        o.addProperty("role", roleOf(r, id));
        o.addProperty("isOnSeat", e.seatOf(id) >= 0 ? 1 : 0);
        o.addProperty("isInRoom", r.members.contains(id) ? 1 : 0);
        return o;
    }
}
