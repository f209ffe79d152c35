/*
 * Part of the backend stand-in (see StubServer): what the home and party tabs call besides the room list
 * (RoomApi): the room labels that become the party tab's tabs, following rooms, footprints, the search of
 * rooms and users, the home banner campaigns and the confession wall, entering a room by home category, and
 * the mini-game room's game list, game sign-in code, status reports (a player's status is followed by the
 * room's game state on the WebSocket, 20001/11) and its game in the room info. Keys as LabelBean, RoomListBean,
 * UserRoom/FollowFansBean, GetActivityBean, LoveBannerBean, GameListBean, GameLogin, RoomGameInfo and the home and party
 * presenters use them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrorex.live.proto.c20001msg.C20001;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PartyApi {

    /**
     * The room labels (id, name): the party tab shows one tab each. Ids 1 to 5 are the list types of
     * RoomApi.list (hot, followed, own, footprints, recommended), so labels start at 6.
     */
    static final Object[][] LABELS = {{6, "交友"}, {7, "电台"}, {8, "开黑"}, {9, "点唱"}};
    /** The home tab's shortcuts (categoryId 1 交友, 2 开黑, 3 电台, 4 点唱) as room labels. */
    static final int[] CATEGORY_LABEL = {0, 6, 8, 7, 9};
    /** The mini games a game room can be made for (gameId, gameName, fewest and most players). */
    static final Object[][] GAMES = {{"1001", "你画我猜", 2, 8}, {"1002", "谁是卧底", 4, 9}, {"1003", "飞行棋", 2, 4}};

    /** Home banners (GetActivityBean.ListBean: fileUrl, linkUrl) by campaign type; none until added. */
    private final List<JsonObject> campaigns = new ArrayList<>();
    /** Confessions on the wall (LoveBannerBean), latest last; none until added. */
    private final List<JsonObject> confessions = new ArrayList<>();
    /** What game rooms last reported (data_refresh): "roomId/userId" -> status (0 a captain report). */
    public final Map<String, Integer> gameReports = new ConcurrentHashMap<>();

    private final StubServer server;

    private PartyApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        PartyApi api = new PartyApi(s);
        s.post("/userApi/common/label", c -> labels());
        s.post("/voiceApi/room/oneClickFollow", PartyApi::followAll);
        s.post("/voiceApi/room/delFootprint", PartyApi::deleteFootprint);
        s.post("/voiceApi/room/category/Id", PartyApi::categoryRoom);
        s.post("/voiceApi/roomAndUser/search/list", PartyApi::search);
        s.post("/voiceApi/game/list", c -> games());
        s.post("/voiceApi/game/login", PartyApi::gameLogin);
        s.post("/voiceApi/game/data_refresh", api::gameReport);
        s.post("/manageApi/homeMessage/getCampaign", api::campaigns);
        s.post("/voiceApi/displayWall/confession", api::confession);
        s.partyApi = api;
    }

    /** A banner campaign of the given type (1 home, 2 party) is added (for a test or the launcher). */
    public synchronized void addCampaign(int type, String fileUrl, String linkUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("fileUrl", fileUrl);
        o.addProperty("linkUrl", linkUrl);
        campaigns.add(o);
    }

    /** A confession goes on the wall: from user to target, with a gift, in a room. */
    public synchronized void addConfession(long userId, long targetId, String giftName, int giftNum, int roomId) {
        State state = server.state;
        JsonObject o = new JsonObject();
        o.add("userInfo", userInfo(state.user(userId)));
        o.add("targetInfo", userInfo(state.user(targetId)));
        o.addProperty("giftName", giftName);
        o.addProperty("giftNum", giftNum);
        o.addProperty("giftUrl", "");
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("roomId", String.valueOf(roomId));
        confessions.add(o);
    }

    private static JsonObject userInfo(State.User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "nickName", "thumbIconUrl", "sex"}) o.add(k, u.profile.get(k));
        return o;
    }

    /** -> LabelBean {roomType: [{id, name}], roomBannedType: []}. */
    static Object labels() {
        JsonObject data = new JsonObject();
        JsonArray types = new JsonArray();
        for (Object[] l : LABELS) {
            JsonObject t = new JsonObject();
            t.addProperty("id", (Integer) l[0]);
            t.addProperty("name", (String) l[1]);
            types.add(t);
        }
        data.add("roomType", types);
        data.add("roomBannedType", new JsonArray());
        return data;
    }

    /** HttpRequestFollow {userId, follows: [roomId..]}: the user follows each room. */
    static Object followAll(Call c) {
        JsonElement ids = c.args.get("follows");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (c.state().room(id.getAsLong()) != null) c.user.followRooms.add(id.getAsInt());
            }
        }
        return null;
    }

    /** {userId}: the rooms entered are forgotten. */
    static Object deleteFootprint(Call c) {
        c.user.footprint.clear();
        return null;
    }

    /** {categoryId} -> {roomId} of the fullest open room with the category's label; 1004 when there is none. */
    static Object categoryRoom(Call c) throws StubServer.Fail {
        int category = c.integer("categoryId", 0);
        int label = category > 0 && category < CATEGORY_LABEL.length ? CATEGORY_LABEL[category] : -1;
        State.Room best = null;
        for (State.Room r : c.state().rooms()) {
            if (r.status == 1 && r.roomType == label && (best == null || r.members.size() > best.members.size())) best = r;
        }
        if (best == null) throw new StubServer.Fail(1004, "暂无该类型的房间");
        JsonObject data = new JsonObject();
        data.addProperty("roomId", best.roomId);
        return data;
    }

    /**
     * {userId, searchRoom} -> UserRoom {roomList, userList}: open rooms whose name holds the word or whose id
     * is it, and the other users whose nickname holds it or whose id is it (isFollow 1 when followed).
     */
    static Object search(Call c) {
        String word = c.str("searchRoom");
        JsonArray rooms = new JsonArray();
        JsonArray users = new JsonArray();
        if (word != null) {
            for (State.Room r : c.state().rooms()) {
                if (r.status == 1 && ((r.name != null && r.name.contains(word)) || String.valueOf(r.roomId).equals(word))) {
                    rooms.add(RoomApi.listItem(c.state(), r));
                }
            }
            for (State.User u : c.state().users()) {
                if (u.id != c.user.id && (u.nickName().contains(word) || String.valueOf(u.id).equals(word))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", String.valueOf(u.id));
                    for (String k : new String[]{"nickName", "sex", "level", "vip", "thumbIconUrl"}) o.add(k, u.profile.get(k));
                    o.addProperty("isFollow", c.user.follows.contains(u.id) ? 1 : 0);
                    users.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("roomList", rooms);
        data.add("userList", users);
        return data;
    }

    /** -> [GameListBean.ListBean {gameId, gameName, coverUrl}] (GameListResponse.getDataList: a bare list). */
    static Object games() {
        JsonArray list = new JsonArray();
        for (Object[] g : GAMES) {
            JsonObject o = new JsonObject();
            o.addProperty("gameId", (String) g[0]);
            o.addProperty("gameName", (String) g[1]);
            o.addProperty("coverUrl", "");
            list.add(o);
        }
        return list;
    }

    /** The name of the game (GAMES), "" for none. */
    static String gameName(long gameId) {
        for (Object[] g : GAMES) if (Long.parseLong((String) g[0]) == gameId) return (String) g[1];
        return "";
    }

    /**
     * A game room's part of RoomInfoBean (VoiceRoomApi.info): gameInfo {gameId, minCount, maxCount} of its game
     * and player, the number of seats taken (seatList's MicStatus with a user).
     */
    static void gameRoomInfo(JsonObject info, State.Room r) {
        if (r.gameId == 0) return;
        for (Object[] g : GAMES) {
            if (Long.parseLong((String) g[0]) != r.gameId) continue;
            JsonObject game = new JsonObject();
            game.addProperty("gameId", r.gameId);
            game.addProperty("minCount", (Integer) g[2]);
            game.addProperty("maxCount", (Integer) g[3]);
            info.add("gameInfo", game);
        }
        int player = 0;
        JsonElement seats = info.get("seatList");
        if (seats != null && seats.isJsonArray()) {
            for (JsonElement seat : seats.getAsJsonArray()) {
                JsonElement user = seat.getAsJsonObject().get("userId");
                if (user != null && !user.isJsonNull() && !user.getAsString().isEmpty() && !"0".equals(user.getAsString())) player++;
            }
        }
        info.addProperty("player", player);
    }

    /** {userId} -> GameLogin {code, expire_date}: a new one-time code for the game SDK's sign-in, good for 2 hours. */
    static Object gameLogin(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("code", c.user.id + "-" + Long.toHexString(new SecureRandom().nextLong()));
        data.addProperty("expire_date", String.valueOf(System.currentTimeMillis() + 2 * 3600 * 1000L));
        return data;
    }

    /**
     * HttpRequestGameReport {roomId, userId, reportType 1 status / 0 captain, reportMsg {userId, status}}. After a
     * status report the room hears its game state (20001/11): its seats, each seated user whose last status says
     * they take part (1 in, 2 ready, 4 picking, 5 drawing) with gameStatus 1, as many players, no captain (no game
     * runs here).
     */
    synchronized Object gameReport(Call c) {
        JsonObject msg = c.obj("reportMsg");
        long userId = msg != null && msg.has("userId") ? msg.get("userId").getAsLong() : c.user.id;
        int status = c.integer("reportType", 0) == 1 && msg != null && msg.has("status") ? msg.get("status").getAsInt() : 0;
        gameReports.put(c.str("roomId") + "/" + userId, status);
        State.Room r = c.state().room(c.num("roomId", 0));
        if (c.integer("reportType", 0) != 1 || r == null) return null;
        gameState(r);
        return null;
    }

    /** The room hears its game state (20001/11): after a status report, and after a kick-out (VoiceRoomApi.relation). */
    void gameState(State.Room r) {
        C20001.C2000111s2c.Builder out = C20001.C2000111s2c.newBuilder().setRoomId(r.roomId).setMasterId(r.ownerId).setCaptainId(0);
        int players = 0;
        for (int i = 0; i < VoiceRoomApi.SEATS; i++) {
            VoiceRoomApi.Seat s = server.voiceRoomApi.extra(r.roomId).seats[i];
            State.User u = s.userId == 0 ? null : server.state.user(s.userId);
            int in = u == null ? 0 : inGame(r.roomId, u.id);
            players += in;
            out.addSeats(C20001.ESRSeatInfo.newBuilder().setSeatId(i).setUserId(s.userId).setIsLock(s.isLock).setIsBanMic(s.isBanMic)
                    .setNickName(u == null ? "" : u.nickName()).setThumbIconUrl(u == null ? "" : u.profile.get("thumbIconUrl").getAsString())
                    .setRole(u == null ? 0 : server.voiceRoomApi.roleOf(r, u.id)).setGameStatus(in));
        }
        server.ws.sendToRoom(r.roomId, WsHub.ROOM, 11, out.setPlayers(players).build().toByteArray());
    }

    /** 1 when the user's last status report in the room says they take part, else 0 (the seats' gameStatus). */
    int inGame(int roomId, long userId) {
        int last = gameReports.getOrDefault(roomId + "/" + userId, 0);
        return last == 1 || last == 2 || last == 4 || last == 5 ? 1 : 0;
    }

    /** {type, pageNum, pageSize} -> GetActivityBean {list}: the campaigns of that type. */
    synchronized Object campaigns(Call c) {
        int type = c.integer("type", 1);
        JsonArray list = new JsonArray();
        for (JsonObject o : campaigns) {
            if (o.get("type").getAsInt() == type) list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** -> LoveBannerBean: the latest confession, or no data while the wall is empty. */
    synchronized Object confession(Call c) {
        return confessions.isEmpty() ? null : confessions.get(confessions.size() - 1);
    }
}
