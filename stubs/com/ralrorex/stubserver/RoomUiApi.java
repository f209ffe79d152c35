/*
 * Part of the backend stand-in (see StubServer): what the room's popups use. The gift catalogue
 * (gift/getTypes, getListByType, getGiveNumList) and each user's backpack (ferrisWheel/userKnapsack); giving
 * gifts (gift/giveMulti, emptyUserKnapsack): paid gifts are taken from the giver's diamonds and refused when
 * they are short, backpack gifts from the backpack; each gift adds to the receivers' charm in the room
 * (VoiceRoomApi.Extra.charm), its worth in diamonds to the room's turnover (GroupApi.turnover, the families' and
 * guilds' water) and to each receiver's 乐币 (MineApi.Mine.convert2, the wallet's gift income: 交易钻), and is shown
 * to the room (WebSocket 20002/2; the seats' charm on 20001/5), with a running team PK's new scores (RoomPlayApi). Host rooms (room type 41)
 * list the guard gifts too (type GUARD_GIFTS); giveMulti refuses them with NOT_A_GUARD unless the giver is a guard of
 * the room. The room ranks computed from the
 * gifts (room/ranking/charm and dedicate by day, week, yesterday; devote/v1/reward/rank for one receiver),
 * charm reset (room/delCharm; the room reloads its seats on 20001/5), guards (room/guard_list, become_guard), the
 * mic queue (room/getMicList, queueMic; 20001/9 to the room), the emoticons (chatApi/emoticon/get) and the room chat on the WebSocket:
 * 20001/2 from a user is answered 20001/2 and, unless the public screen is closed or the user is muted,
 * sent to the room as 20001/3; 20002/3 (a face on a seat) goes to the room as 20002/3. Keys as the beans use them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.ralrorex.live.proto.c20002msg.C20002;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RoomUiApi {

    /** giveMulti's refusal when the giver's diamonds don't cover the gifts. */
    public static final int SHORT_OF_DIAMONDS = 1030;
    /** The guard gifts' type (RoomGiftPopup's tab 53 of host rooms) and giveMulti's refusal of them to a non-guard. */
    public static final int GUARD_GIFTS = 53, NOT_A_GUARD = 3667, HOST_ROOM = 41;
    /** The guard seat of a host room (RoomGuardListPopup's seatId). */
    private static final int GUARD_SEAT = 2;
    /** Guard levels' prices in diamonds (RoomGuardBuyPopup's tiers 1..4). */
    private static final int[] GUARD_PRICES = {0, 1888, 3888, 5888, 9999};

    /** A gift of the catalogue (RoomGiftListBean.DataBean). */
    public static final class Gift {
        public final int giftId, typeId, price, charm;
        public final String name, url, introduce;

        Gift(int giftId, int typeId, String name, int price, int charm, String url, String introduce) {
            this.giftId = giftId;
            this.typeId = typeId;
            this.name = name;
            this.price = price;
            this.charm = charm;
            this.url = url;
            this.introduce = introduce;
        }
    }

    /** One gift given: who to whom in which room, its worth in diamonds and the charm it brought. */
    private static final class Give {
        final int roomId;
        final long from, to;
        final long value, charm, time;

        Give(int roomId, long from, long to, long value, long charm, long time) {
            this.roomId = roomId;
            this.from = from;
            this.to = to;
            this.value = value;
            this.charm = charm;
            this.time = time;
        }
    }

    private final StubServer server;
    private final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    /** Backpacks: user -> gift id -> count. */
    private final Map<Long, Map<Integer, Integer>> knapsacks = new HashMap<>();
    private final List<Give> gives = new ArrayList<>();
    /** Guards: room -> user -> guard level. */
    private final Map<Integer, Map<Long, Integer>> guards = new HashMap<>();
    /** The mic queue of each room, in order. */
    private final Map<Integer, List<Long>> queues = new HashMap<>();
    /** The emoticon categories: id, name, the picture of its emoticons. */
    private final String[][] emoticonCategories = {{"1", "笑脸", ""}, {"2", "动物", ""}};

    private RoomUiApi(StubServer server) {
        this.server = server;
        State st = server.state;
        addGift(1, 1, "玫瑰", 1, 1, VoiceRoomApi.picture(st, "gift-rose.png", "#E91E63"), "");
        addGift(2, 1, "棒棒糖", 10, 10, VoiceRoomApi.picture(st, "gift-candy.png", "#FF9800"), "");
        addGift(3, 1, "爱心", 52, 52, VoiceRoomApi.picture(st, "gift-heart.png", "#F44336"), "");
        addGift(4, 2, "跑车", 1314, 1314, VoiceRoomApi.picture(st, "gift-car.png", "#3F51B5"), "豪华跑车，全房可见");
        addGift(5, 2, "城堡", 5200, 5200, VoiceRoomApi.picture(st, "gift-castle.png", "#9C27B0"), "梦幻城堡");
        addGift(6, GUARD_GIFTS, "盾牌", 10, 10, VoiceRoomApi.picture(st, "gift-shield.png", "#607D8B"), "守护专属");
        emoticonCategories[0][2] = VoiceRoomApi.picture(st, "emoticon-smile.png", "#FFC107");
        emoticonCategories[1][2] = VoiceRoomApi.picture(st, "emoticon-animal.png", "#8BC34A");
    }

    static void register(StubServer s) {
        RoomUiApi api = new RoomUiApi(s);
        s.post("/voiceApi/gift/getTypes", api::types);
        s.post("/voiceApi/gift/getListByType", api::listByType);
        s.post("/voiceApi/ferrisWheel/userKnapsack", api::knapsack);
        s.post("/voiceApi/gift/getGiveNumList", c -> giveNums());
        s.post("/voiceApi/gift/giveMulti", api::give);
        s.post("/voiceApi/gift/emptyUserKnapsack", api::giveKnapsack);
        s.post("/voiceApi/room/ranking/charm", c -> api.ranking(c, true));
        s.post("/voiceApi/room/ranking/dedicate", c -> api.ranking(c, false));
        s.post("/voiceApi/devote/v1/reward/rank", api::contribution);
        s.post("/voiceApi/room/delCharm", api::delCharm);
        s.post("/voiceApi/room/guard_list", api::guardList);
        s.post("/voiceApi/room/become_guard", api::becomeGuard);
        s.post("/voiceApi/room/getMicList", api::queue);
        s.post("/voiceApi/room/queueMic", api::queueMic);
        s.post("/chatApi/emoticon/get", api::emoticons);
        s.ws.on(WsHub.ROOM, 2, api::roomMessage);
        s.ws.on(WsHub.ROOM_PLAY, 3, api::face);
        s.roomUiApi = api;
    }

    /** Adds a gift to the catalogue (for a test or the launcher). */
    public synchronized Gift addGift(int giftId, int typeId, String name, int price, int charm, String url, String introduce) {
        Gift g = new Gift(giftId, typeId, name, price, charm, url, introduce);
        gifts.put(giftId, g);
        return g;
    }

    /** The catalogue, in order (the gift wall lists it: ProfileApi). */
    public synchronized List<Gift> catalogue() {
        return new ArrayList<>(gifts.values());
    }

    /** Puts count of a gift in the user's backpack (for a test or the launcher). */
    public synchronized void addToKnapsack(long userId, int giftId, int count) {
        knapsacks.computeIfAbsent(userId, k -> new LinkedHashMap<>()).merge(giftId, count, Integer::sum);
    }

    /** Books a gift given in the room, as giveMulti does once paid (for a test or the launcher). */
    public void give(State.Room r, State.User from, long to, int giftId, int num) {
        List<Long> one = new ArrayList<>();
        one.add(to);
        given(r, from, one, gifts.get(giftId), num, null);
    }

    /** Sets the user's diamonds (for a test or the launcher). */
    public void setDiamonds(State.User u, long diamonds) {
        synchronized (server.state) {
            u.profile.addProperty("diamond", diamonds);
        }
    }

    // ---- the catalogue

    /** {userId, roomId} -> the gift tabs; a host room's have the guard gifts too. */
    private JsonArray types(Call c) {
        JsonArray a = new JsonArray();
        a.add(type(1, "热门"));
        a.add(type(2, "豪华"));
        State.Room r = server.state.room(c.num("roomId", 0));
        if (r != null && r.roomType == HOST_ROOM) a.add(type(GUARD_GIFTS, "守护"));
        return a;
    }

    private static JsonObject type(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** {userId, typeId, roomId} -> [RoomGiftListBean.DataBean] of that type. */
    private synchronized Object listByType(Call c) {
        int typeId = c.integer("typeId", 1);
        JsonArray a = new JsonArray();
        for (Gift g : gifts.values()) {
            if (g.typeId == typeId) a.add(gift(g, 2, 0));
        }
        return a;
    }

    /** {userId, roomId} -> the backpack as [RoomGiftListBean.DataBean] (knapsackType 1, giftNum = count). */
    private synchronized Object knapsack(Call c) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, Integer> e : knapsacks.getOrDefault(c.user.id, new HashMap<>()).entrySet()) {
            Gift g = gifts.get(e.getKey());
            if (g != null && e.getValue() > 0) a.add(gift(g, 1, e.getValue()));
        }
        return a;
    }

    private static JsonObject gift(Gift g, int knapsackType, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("giftId", g.giftId);
        o.addProperty("giftName", g.name);
        o.addProperty("giftPrice", g.price);
        o.addProperty("giftType", 0);
        o.addProperty("giftUrl", g.url);
        o.addProperty("dynamicPicture", "");
        o.addProperty("charmValue", g.charm);
        o.addProperty("priceType", 2);
        o.addProperty("knapsackType", knapsackType);
        o.addProperty("giftNum", count);
        o.addProperty("num", count);
        o.addProperty("introduce", g.introduce);
        o.addProperty("giftCode", "G" + g.giftId);
        o.addProperty("isStatus", 1);
        return o;
    }

    /** {giftId} -> [GiftNum] the counts offered. */
    private static Object giveNums() {
        JsonArray a = new JsonArray();
        Object[][] nums = {{1, "一心一意"}, {10, "十全十美"}, {66, "六六大顺"}, {99, "长长久久"}, {520, "我爱你"}, {1314, "一生一世"}};
        for (int i = 0; i < nums.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("num", (Integer) nums[i][0]);
            o.addProperty("describe", (String) nums[i][1]);
            a.add(o);
        }
        return a;
    }

    // ---- giving

    /**
     * RoomGiveGiftWriteBean {userId, roomId, giftId, giftNum, knapsackType 1 backpack / 2 bought, receiveUserIds}
     * -> {giveId "0"}. Refused: a count that is no number above 0, no receiver, an unknown gift, too few in the
     * backpack, or too few diamonds (SHORT_OF_DIAMONDS).
     */
    private Object give(Call c) throws StubServer.Fail {
        State.Room r = server.state.room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(102, "派对已结束");
        int num;
        try {
            num = Integer.parseInt(c.need("giftNum", "请输入赠送数量"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1001, "请输入正确的赠送数量");
        }
        if (num <= 0) throw new StubServer.Fail(1001, "赠送数量至少为1");
        List<Long> to = new ArrayList<>();
        JsonElement ids = c.args.get("receiveUserIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) to.add(e.getAsLong());
        }
        if (to.isEmpty()) throw new StubServer.Fail(1001, "请选择要赠送的人");
        Gift g;
        synchronized (this) {
            g = gifts.get(c.integer("giftId", 0));
        }
        if (g == null) throw new StubServer.Fail(1001, "礼物不存在");
        if (g.typeId == GUARD_GIFTS && guardLevel(r.roomId, c.user.id) == 0) throw new StubServer.Fail(NOT_A_GUARD, "开通守护后才能赠送守护礼物");
        long total = (long) num * to.size();
        if (c.integer("knapsackType", 2) == 1) {
            synchronized (this) {
                Map<Integer, Integer> bag = knapsacks.computeIfAbsent(c.user.id, k -> new LinkedHashMap<>());
                int have = bag.getOrDefault(g.giftId, 0);
                if (have < total) throw new StubServer.Fail(1001, "背包里的" + g.name + "不够了");
                bag.put(g.giftId, (int) (have - total));
            }
        } else {
            long cost = total * g.price;
            long diamonds = c.user.profile.get("diamond").getAsLong();
            if (diamonds < cost) throw new StubServer.Fail(SHORT_OF_DIAMONDS, "钻石余额不足，请先充值");
            c.user.profile.addProperty("diamond", diamonds - cost);
        }
        given(r, c.user, to, g, num, c.str("continuousFlag"));
        JsonObject o = new JsonObject();
        o.addProperty("id", g.giftId);
        o.addProperty("name", g.name);
        o.addProperty("giveId", "0");
        return o;
    }

    /** {userId, receiveUserId, roomId}: the whole backpack goes to one user. */
    private Object giveKnapsack(Call c) throws StubServer.Fail {
        State.Room r = server.state.room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(102, "派对已结束");
        long to = c.num("receiveUserId", 0);
        if (server.state.user(to) == null) throw new StubServer.Fail(1001, "请选择要赠送的人");
        Map<Integer, Integer> bag;
        synchronized (this) {
            bag = new LinkedHashMap<>(knapsacks.getOrDefault(c.user.id, new HashMap<>()));
            knapsacks.remove(c.user.id);
        }
        boolean any = false;
        for (Map.Entry<Integer, Integer> e : bag.entrySet()) {
            Gift g = gifts.get(e.getKey());
            if (g == null || e.getValue() <= 0) continue;
            any = true;
            List<Long> one = new ArrayList<>();
            one.add(to);
            given(r, c.user, one, g, e.getValue(), null);
        }
        if (!any) throw new StubServer.Fail(1001, "背包里没有礼物");
        return null;
    }

    /** Books the gifts (charm of the receivers in the room, the ranks) and shows them to the room. */
    private void given(State.Room r, State.User from, List<Long> to, Gift g, int num, String continuousFlag) {
        VoiceRoomApi.Extra extra = server.voiceRoomApi.extra(r.roomId);
        long now = System.currentTimeMillis();
        C20002.C200022s2c.Builder m = C20002.C200022s2c.newBuilder()
                .setRoomId(r.roomId).setSenders(userInfo(from, 0))
                .setGiftNum(num).setGiftURL(g.url).setGiftName(g.name).setGiftPrice(g.price).setDynamicPicture("");
        if (continuousFlag != null) m.setContinuousFlag(continuousFlag);
        for (long id : to) {
            long charm = (long) g.charm * num, value = (long) g.price * num;
            synchronized (this) {
                gives.add(new Give(r.roomId, from.id, id, value, charm, now));
            }
            long total = extra.charm.merge(id, charm, Long::sum);
            ProfileApi.giveGift(server, from.id, id, g.giftId, num);
            GroupApi.turnover(server, r.roomId, value);
            MineApi.mine(server, id).convert2 += value;
            State.User u = server.state.user(id);
            if (u != null) m.addReceivers(userInfo(u, total));
        }
        server.ws.sendToRoom(r.roomId, WsHub.ROOM_PLAY, 2, m.build().toByteArray());
        server.ws.sendToRoom(r.roomId, WsHub.ROOM, 5, C20001.C200015s2c.newBuilder().setRoomId(r.roomId).build().toByteArray());
        server.roomPlayApi.scored(r.roomId);
    }

    private static C20002.ESRoomUserInfo userInfo(State.User u, long charm) {
        return C20002.ESRoomUserInfo.newBuilder().setUserId(u.id).setNickName(u.nickName())
                .setThumbIconURL(u.profile.get("thumbIconUrl").getAsString())
                .setSex(u.profile.get("sex").getAsInt()).setCharm(charm).build();
    }

    // ---- ranks

    /**
     * {roomId, type 1 today / 2 this week / 4 yesterday / else all, pageNum, pageSize} -> [RoomContributeBean.DataBean]:
     * the receivers by the charm they got (charm) or the givers by what they gave (dedicate), most first.
     */
    private synchronized Object ranking(Call c, boolean charm) {
        int roomId = c.integer("roomId", 0);
        long[] span = span(c.integer("type", 1));
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Give g : gives) {
            if (g.roomId != roomId || g.time < span[0] || g.time >= span[1]) continue;
            sums.merge(charm ? g.to : g.from, charm ? g.charm : g.value, Long::sum);
        }
        return rows(sums, c.integer("pageNum", 1), c.integer("pageSize", 50));
    }

    /** {userId, toUserId, roomId, pageNum, pageSize} -> {list, pages}: who gave the user what in the room. */
    private synchronized Object contribution(Call c) {
        int roomId = c.integer("roomId", 0);
        long to = c.num("toUserId", 0);
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Give g : gives) {
            if (g.roomId == roomId && g.to == to) sums.merge(g.from, g.value, Long::sum);
        }
        int size = Math.max(1, c.integer("pageSize", 30));
        JsonObject o = new JsonObject();
        o.add("list", rows(sums, c.integer("pageNum", 1), size));
        o.addProperty("pages", Math.max(1, (sums.size() + size - 1) / size));
        o.addProperty("total", sums.size());
        return o;
    }

    private JsonArray rows(Map<Long, Long> sums, int pageNum, int pageSize) {
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray a = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < sorted.size() && i < from + pageSize; i++) {
            State.User u = server.state.user(sorted.get(i).getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("giveUserId", u.id);
            o.addProperty("charmValue", String.valueOf(sorted.get(i).getValue()));
            o.addProperty("nickName", u.nickName());
            o.addProperty("thumbIconUrl", u.profile.get("thumbIconUrl").getAsString());
            o.addProperty("sex", u.profile.get("sex").getAsInt());
            o.addProperty("level", u.profile.get("level").getAsInt());
            o.addProperty("vip", u.profile.get("vip").getAsInt());
            o.addProperty("mysteryMan", false);
            a.add(o);
        }
        return a;
    }

    /** The time span of a rank type: [start, end) in milliseconds. */
    private static long[] span(int type) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        switch (type) {
            case 1:
                return new long[]{today, Long.MAX_VALUE};
            case 2:
                day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
                return new long[]{day.getTimeInMillis(), Long.MAX_VALUE};
            case 4:
                return new long[]{today - 24L * 3600 * 1000, today};
            default:
                return new long[]{0, Long.MAX_VALUE};
        }
    }

    /** HttpRequestCharmChean {roomId, userIds}: the owner or a manager sets the users' charm in the room to 0. */
    private Object delCharm(Call c) throws StubServer.Fail {
        State.Room r = server.state.room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(102, "派对已结束");
        int role = server.voiceRoomApi.roleOf(r, c.user.id);
        if (role != VoiceRoomApi.ROLE_OWNER && role != VoiceRoomApi.ROLE_MANAGER) throw new StubServer.Fail(1015, "没有权限");
        JsonElement ids = c.args.get("userIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new StubServer.Fail(1001, "请选择要清空魅力值的麦位");
        }
        VoiceRoomApi.Extra extra = server.voiceRoomApi.extra(r.roomId);
        for (JsonElement e : ids.getAsJsonArray()) extra.charm.remove(e.getAsLong());
        server.ws.sendToRoom(r.roomId, WsHub.ROOM, 5, C20001.C200015s2c.newBuilder().setRoomId(r.roomId).build().toByteArray());
        return null;
    }

    // ---- guards

    /**
     * {userId, roomId, pageNum, pageSize} -> GuardBean: the room's guards, the one on the guard seat as nowGuard, what
     * the host may do with each (validAction 1 invite, 2 take on the seat from the mic queue, 3 take off the seat),
     * and the caller's state (0 none, 1 guard, 2 queued).
     */
    private synchronized Object guardList(Call c) {
        int roomId = c.integer("roomId", 0);
        Map<Long, Integer> room = guards.getOrDefault(roomId, new LinkedHashMap<>());
        List<Long> queue = queues.getOrDefault(roomId, new ArrayList<>());
        long onSeat = server.voiceRoomApi.extra(roomId).seats[GUARD_SEAT].userId;
        JsonObject now = null;
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Integer> e : room.entrySet()) {
            State.User u = server.state.user(e.getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("nickName", u.nickName());
            o.addProperty("thumbIconUrl", u.profile.get("thumbIconUrl").getAsString());
            o.addProperty("sex", u.profile.get("sex").getAsInt());
            o.addProperty("level", u.profile.get("level").getAsInt());
            o.addProperty("vip", u.profile.get("vip").getAsInt());
            o.addProperty("guardLevel", e.getValue());
            o.addProperty("validAction", u.id == onSeat ? 3 : queue.contains(u.id) ? 2 : 1);
            if (u.id == onSeat) now = o;
            else list.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pages", 1);
        page.addProperty("total", list.size());
        JsonObject o = new JsonObject();
        o.addProperty("roomId", roomId);
        o.addProperty("guardNum", room.size());
        o.addProperty("validStatus", !room.containsKey(c.user.id) ? 0 : queue.contains(c.user.id) ? 2 : 1);
        o.add("nowGuard", now);
        o.add("pageInfo", page);
        return o;
    }

    /** Makes the user a guard of the room (become_guard once paid, or a test). */
    public synchronized void addGuard(int roomId, long userId, int level) {
        guards.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).put(userId, level);
    }

    /** The user's guard level in the room, 0 for none. */
    public synchronized int guardLevel(int roomId, long userId) {
        return guards.getOrDefault(roomId, new HashMap<>()).getOrDefault(userId, 0);
    }

    /** {userId, roomId, guardLevel 1..4}: the caller becomes a guard of the room, paid in diamonds. */
    private Object becomeGuard(Call c) throws StubServer.Fail {
        State.Room r = server.state.room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(102, "派对已结束");
        int level = c.integer("guardLevel", 0);
        if (level < 1 || level >= GUARD_PRICES.length) throw new StubServer.Fail(1001, "请选择守护类型");
        long diamonds = c.user.profile.get("diamond").getAsLong();
        if (diamonds < GUARD_PRICES[level]) throw new StubServer.Fail(SHORT_OF_DIAMONDS, "钻石余额不足，请先充值");
        c.user.profile.addProperty("diamond", diamonds - GUARD_PRICES[level]);
        addGuard(r.roomId, c.user.id, level);
        return null;
    }

    // ---- the mic queue

    /** {roomId} -> [McQueue] in order. */
    private synchronized Object queue(Call c) {
        JsonArray a = new JsonArray();
        for (long id : queues.getOrDefault(c.integer("roomId", 0), new ArrayList<>())) {
            State.User u = server.state.user(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.id));
            o.addProperty("thumbIconUrl", u.profile.get("thumbIconUrl").getAsString());
            a.add(o);
        }
        return a;
    }

    /** StartOrCancelQueueMcWriteBean {roomId, userId, type 1 join / 0 leave} -> {autoOnSeat 0}; the room hears 20001/9. */
    private Object queueMic(Call c) throws StubServer.Fail {
        State.Room r = server.state.room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(102, "派对已结束");
        if (!r.members.contains(c.user.id)) throw new StubServer.Fail(1009, "你不在房间里");
        synchronized (this) {
            List<Long> q = queues.computeIfAbsent(r.roomId, k -> new ArrayList<>());
            q.remove(c.user.id);
            if (c.integer("type", 1) == 1) q.add(c.user.id);
        }
        server.ws.sendToRoom(r.roomId, WsHub.ROOM, 9, C20001.C200019s2c.newBuilder().setRoomId(r.roomId).build().toByteArray());
        JsonObject o = new JsonObject();
        o.addProperty("autoOnSeat", 0);
        return o;
    }

    // ---- emoticons

    /** {userId, categoryId} -> [ChatEnjoyBean]: the categories for 0 (an emoticon standing for each), else its emoticons. */
    private Object emoticons(Call c) {
        int category = c.integer("categoryId", 0);
        JsonArray a = new JsonArray();
        for (String[] cat : emoticonCategories) {
            int id = Integer.parseInt(cat[0]);
            if (category == 0) {
                a.add(emoticon(id * 100, id, cat[1], cat[2], false));
            } else if (category == id) {
                for (int i = 1; i <= 4; i++) a.add(emoticon(id * 100 + i, id, cat[1] + i, cat[2], true));
            }
        }
        return a;
    }

    private static JsonObject emoticon(int id, int category, String name, String url, boolean animated) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("categoryId", category);
        o.addProperty("sort", id);
        o.addProperty("emName", name);
        o.addProperty("emUrl", url);
        o.addProperty("animUrl", animated ? url : "");
        return o;
    }

    // ---- the room chat (WebSocket)

    /** 20001/2 {roomId, messageId, messageType 0 text / 1 emoji / 2 picture, message | emojiInfo | imageInfo}. */
    private void roomMessage(WsConnection from, WsHub.Frame f) {
        State.User u = server.state.user(f.userId);
        JsonObject m;
        try {
            m = JsonParser.parseString(new String(f.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String messageId = m.has("messageId") ? m.get("messageId").getAsString() : "";
        State.Room r = u == null ? null : server.state.room(u.roomId);
        String error = null;
        int type = m.has("messageType") ? m.get("messageType").getAsInt() : 0;
        String text = m.has("message") && !m.get("message").isJsonNull() ? m.get("message").getAsString() : "";
        if (r == null) {
            error = "你不在房间里";
        } else {
            VoiceRoomApi.Extra extra = server.voiceRoomApi.extra(r.roomId);
            int role = server.voiceRoomApi.roleOf(r, u.id);
            boolean manager = role == VoiceRoomApi.ROLE_OWNER || role == VoiceRoomApi.ROLE_MANAGER;
            if (extra.muted.contains(u.id)) error = "你已被禁言";
            else if (extra.isBanScreen == 1 && !manager) error = "公屏已关闭";
            else if (type == 0 && text.trim().isEmpty()) error = "消息不能为空";
        }
        from.send(WsHub.ROOM, 2, C20001.C200012s2c.newBuilder().setResult(error == null ? 0 : 1)
                .setMessageId(messageId).setErrorMsg(error == null ? "" : error).build().toByteArray());
        if (error != null) return;
        JsonObject p = u.profile;
        C20001.C200013s2c.Builder out = C20001.C200013s2c.newBuilder().setRoomId(r.roomId).setUserId(u.id)
                .setAlias(u.nickName()).setThumbIconURL(p.get("thumbIconUrl").getAsString()).setSex(p.get("sex").getAsInt())
                .setMessage(text).setMessageType(type).setMessageId(messageId).setRole(server.voiceRoomApi.roleOf(r, u.id))
                .setVip(p.get("vip").getAsInt()).setLevel(p.get("level").getAsInt()).setPrettyId(p.get("prettyId").getAsLong());
        JsonObject emoji = m.has("emojiInfo") && m.get("emojiInfo").isJsonObject() ? m.getAsJsonObject("emojiInfo") : null;
        if (emoji != null) {
            out.setEmojiInfo(C20001.ESREmojiInfo.newBuilder().setEmName(text(emoji, "emName")).setAnimURL(text(emoji, "animURL")));
        }
        JsonObject image = m.has("imageInfo") && m.get("imageInfo").isJsonObject() ? m.getAsJsonObject("imageInfo") : null;
        if (image != null) {
            String ext = text(image, "imageExt").isEmpty() ? "jpg" : text(image, "imageExt");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(text(image, "imageFile"));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            String url = "https://api.voice.example" + FileApi.PATH + server.state.addUpload("room." + ext, bytes);
            out.addImageInfo(C20001.ESRImageInfo.newBuilder().setImageURL(url).setLitimg(url).setImageExt(ext)
                    .setWidth(image.has("width") ? image.get("width").getAsInt() : 0)
                    .setHeight(image.has("height") ? image.get("height").getAsInt() : 0));
        }
        server.ws.sendToRoom(r.roomId, WsHub.ROOM, 3, out.build().toByteArray());
    }

    /** 20002/3 {roomId, userId, faceType, resultIndex}: the face is shown to the room. */
    private void face(WsConnection from, WsHub.Frame f) {
        State.User u = server.state.user(f.userId);
        if (u == null || u.roomId == 0) return;
        JsonObject m;
        try {
            m = JsonParser.parseString(new String(f.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        server.ws.sendToRoom(u.roomId, WsHub.ROOM_PLAY, 3, C20002.C200023s2c.newBuilder().setRoomId(u.roomId)
                .setUserId(u.id).setFaceType(m.has("faceType") ? m.get("faceType").getAsLong() : 0)
                .setResultIndex(m.has("resultIndex") ? m.get("resultIndex").getAsLong() : 0).build().toByteArray());
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
