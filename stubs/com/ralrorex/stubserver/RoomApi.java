/*
 * Part of the backend stand-in (see StubServer): the room list, the room's hot recommendations, opening a
 * room, and entering it (RoomInManager: baseInfo then in). Leaving goes over the WebSocket (WsHub). Keys as
 * RoomListBean, RoomBase, RoomCheckBean and the list presenters use them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RoomApi {

    /** The account role (UserBaseInfoBean.role) that, as the room's owner and managers, enters a locked room without its password (RoomInManager). */
    static final int ROLE_SYSTEM = 3;
    /** Room type icons (roomTypeUrl): a colour for each type, by type modulo their count. */
    private static final String[] TYPE_COLOURS = {"#FF7043", "#5C6BC0", "#26C6DA", "#9CCC65", "#EC407A"};

    private RoomApi() {
    }

    static void register(StubServer s) {
        s.post("/voiceApi/room/getList", RoomApi::list);
        s.post("/voiceApi/room/hotRecommended", RoomApi::hotRecommended);
        s.post("/voiceApi/room/check", RoomApi::check);
        s.post("/voiceApi/room/save", RoomApi::save);
        s.post("/voiceApi/room/baseInfo", RoomApi::baseInfo);
        s.post("/voiceApi/room/in", RoomApi::enter);
    }

    /**
     * {roomType, pageSize, pageNum} -> {pages, list}. roomType as the tabs use it: 1 hot and 5 recommended
     * (open rooms, fullest first), 2 rooms followed (or of users followed), 3 rooms the user owns, 4 rooms entered
     * (latest first); any other value: the open rooms of that type.
     */
    static Object list(Call c) {
        int type = c.integer("roomType", 1);
        State.User me = c.user;
        List<State.Room> rooms = new ArrayList<>();
        if (type == 4) {
            for (int id : me.footprint) rooms.add(c.state().room(id));
        } else {
            for (State.Room r : c.state().rooms()) {
                boolean in = type == 3 ? r.ownerId == me.id
                        : r.status == 1 && (type == 1 || type == 5 || (type == 2 ? me.followRooms.contains(r.roomId) || me.follows.contains(r.ownerId) : r.roomType == type));
                if (in) rooms.add(r);
            }
            if (type == 1 || type == 5) rooms.sort(Comparator.comparingInt((State.Room r) -> r.members.size()).reversed());
        }
        int size = Math.max(1, c.integer("pageSize", 20));
        int page = Math.max(1, c.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rooms.size(), page * size); i++) {
            list.add(listItem(c.state(), rooms.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", (rooms.size() + size - 1) / size);
        data.add("list", list);
        return data;
    }

    /** {userId, roomId} -> [RoomListBean] of the open rooms, fullest first as the hot list, but for the room named. */
    static Object hotRecommended(Call c) {
        long roomId = c.num("roomId", 0);
        List<State.Room> rooms = new ArrayList<>();
        for (State.Room r : c.state().rooms()) if (r.status == 1 && r.roomId != roomId) rooms.add(r);
        rooms.sort(Comparator.comparingInt((State.Room r) -> r.members.size()).reversed());
        JsonArray list = new JsonArray();
        for (State.Room r : rooms) list.add(listItem(c.state(), r));
        return list;
    }

    static JsonObject listItem(State state, State.Room r) {
        JsonObject owner = state.user(r.ownerId).profile;
        JsonObject o = new JsonObject();
        o.addProperty("roomId", r.roomId);
        o.addProperty("roomNum", r.roomId);
        o.addProperty("name", r.name);
        o.addProperty("heat", r.members.size());
        o.addProperty("isLock", r.isLocked() ? 1 : 0);
        o.addProperty("isBroadcast", r.members.isEmpty() ? 0 : 1);
        o.addProperty("isNewHall", 0);
        o.add("nickName", owner.get("nickName"));
        o.add("sex", owner.get("sex"));
        o.add("vip", owner.get("vip"));
        o.add("thumbIconUrl", owner.get("thumbIconUrl"));
        o.add("coverUrl", owner.get("iconUrl"));
        o.addProperty("roomUrl", "");
        o.addProperty("roomTypeUrl", typeIcon(r.roomType));
        return o;
    }

    static String typeIcon(int roomType) {
        return FileApi.icon(TYPE_COLOURS[Math.floorMod(roomType, TYPE_COLOURS.length)]);
    }

    /** {userId} -> {roomId} of the user's own room; 202 (open one) when the user has none. */
    static Object check(Call c) throws StubServer.Fail {
        State.Room r = c.state().roomOf(c.user);
        if (r == null) throw new StubServer.Fail(202, "你还没有房间，去开一个吧");
        JsonObject data = new JsonObject();
        data.addProperty("roomId", r.roomId);
        return data;
    }

    /** {name, roomType} or {gameId}: opens the user's room (made once, then reopened), the user in it -> {roomId, gameId}. */
    static Object save(Call c) {
        State.Room r = c.state().roomOf(c.user);
        if (r == null) r = c.state().newRoom(c.user);
        String name = c.str("name");
        r.name = name != null ? name : r.name != null ? r.name : c.user.nickName() + "的房间";
        r.roomType = c.integer("roomType", r.roomType);
        r.gameId = c.num("gameId", r.gameId);
        r.status = 1;
        c.state().enter(c.user, r);
        JsonObject data = new JsonObject();
        data.addProperty("roomId", String.valueOf(r.roomId));
        data.addProperty("gameId", String.valueOf(r.gameId));
        return data;
    }

    /** {userId, roomId} -> RoomBase. */
    static Object baseInfo(Call c) throws StubServer.Fail {
        return roomBase(c, room(c));
    }

    /** {userId, roomId, password}: the user enters the room -> RoomBase. */
    static Object enter(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        if (r.status != 1) throw new StubServer.Fail(1007, "派对已结束");
        int role = c.server.voiceRoomApi.roleOf(r, c.user.id);
        if (r.isLocked() && role != VoiceRoomApi.ROLE_OWNER && role != VoiceRoomApi.ROLE_MANAGER
                && c.user.profile.get("role").getAsInt() != ROLE_SYSTEM) {
            String password = c.need("password", "请输入房间密码");
            if (!password.equals(r.password)) throw new StubServer.Fail(1006, "房间密码错误");
        }
        c.state().enter(c.user, r);
        return roomBase(c, r);
    }

    private static State.Room room(Call c) throws StubServer.Fail {
        State.Room r = c.state().room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(1004, "房间不存在");
        return r;
    }

    private static JsonObject roomBase(Call c, State.Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", r.roomId);
        o.addProperty("name", r.name);
        o.addProperty("status", r.status);
        o.addProperty("isLock", r.isLocked() ? 1 : 0);
        o.addProperty("role", c.server.voiceRoomApi.roleOf(r, c.user.id));
        o.addProperty("seatId", 0);
        o.addProperty("gameId", r.gameId);
        o.addProperty("userId", r.ownerId);
        o.addProperty("isOnSeat", 0);
        return o;
    }
}
