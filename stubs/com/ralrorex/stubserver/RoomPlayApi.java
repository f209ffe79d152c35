/*
 * Part of the backend stand-in (see StubServer): the room's games and red packets.
 * Games: the wheel (luckWheelOfFortune, RoomWheelPopup), the sea / drift bottle (driftBottle, RoomSeaPopup and
 * RoomBottlePopup, levels 1..3) and the star draw (gashapon, RoomStarPopup, levels 1..2). A draw costs the game's
 * price per draw in diamonds (chances bought before are used first) and is refused with 2012 when the balance
 * is short; each prize is drawn at random from the pool the game lists (weighted, dearer ones rarer), and the
 * wins are kept for the records, the rankings and the star "blessing" (a full bar gives the top prize once); a
 * prize that is a gift of the catalogue (RoomUiApi, by name) goes to the winner's backpack.
 * PK: team PK (pk/*: seats 1-4 against 5-8, scored by the charm the seats' users gather while it runs) and mic PK
 * (battle/*), announced on the WebSocket (20002/15, 20002/18; a team PK's scores also after each gift). Red packets: sent in gold (diamonds can be
 * exchanged, 1 diamond = 10 gold), split at random, announced to the room or to everyone (20002/20) and grabbed
 * once per user; the falling red-packet rain (springFestival) draws a small reward per packet caught (gold,
 * diamonds or a rose for the backpack).
 * Star-down (meteorWorld, RoomStarDownPopup): star coins from a daily sign and from the day's stages as they open,
 * spent on the store's goods priced in stars (StoreApi, which the popup lists to exchange).
 * Registered after VoiceRoomApi: it widens VoiceRoomApi's room banners (treasure/activity/display: the games'
 * entries), pk/teamInfo and battle/mic_info, which answer "nothing going on" there.
 * Keys as RoomWheelListBean, RoomWheelNumBean, RoomWheelRankBean(Pages), SocketPkInfo, PkSeatBean,
 * RoomSendRedPackageBean, RoomRobRedPackageBean and RedPacketBean read them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrorex.live.proto.c20002msg.C20002;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class RoomPlayApi {

    /** A draw or a purchase the diamonds don't cover (the popups then offer recharging). */
    public static final int SHORT = 2012;
    /** Ending a PK that is not running (the room then asks for the PK state again). */
    static final int NO_PK = 2013;
    public static final int GOLD_PER_DIAMOND = 10;
    /** Game keys of the pools. */
    public static final String WHEEL = "wheel", BOTTLE = "bottle", STAR = "star";

    /** One prize of a pool: name, worth in diamonds, draw weight and its picture. */
    public static final class Prize {
        public final String code, name, url;
        public final int price, weight;

        Prize(String code, String name, int price, int weight, String url) {
            this.code = code;
            this.name = name;
            this.price = price;
            this.weight = weight;
            this.url = url;
        }
    }

    /** One game level: its price per draw and its pool, dearest first. */
    public static final class Pool {
        public final int price;
        public final List<Prize> prizes = new ArrayList<>();

        Pool(int price) {
            this.price = price;
        }
    }

    /** What one draw call won of one prize. */
    public static final class Win {
        public final long userId;
        public final String game;
        public final int type, drawNum, number;
        public final Prize prize;
        public final String time;

        Win(long userId, String game, int type, int drawNum, Prize prize, int number, String time) {
            this.userId = userId;
            this.game = game;
            this.type = type;
            this.drawNum = drawNum;
            this.prize = prize;
            this.number = number;
            this.time = time;
        }
    }

    /** A red packet: the shares not grabbed yet and who grabbed. */
    public static final class Packet {
        public final long no, senderId;
        public final int roomId, method;
        public final LinkedList<Integer> shares = new LinkedList<>();
        public final Map<Long, Integer> grabbed = new LinkedHashMap<>();

        Packet(long no, long senderId, int roomId, int method) {
            this.no = no;
            this.senderId = senderId;
            this.roomId = roomId;
            this.method = method;
        }
    }

    /** A running team PK: its end and the charm of each user when it began. */
    static final class TeamPk {
        long endMillis;
        final Map<Long, Long> charmAtStart = new HashMap<>();
    }

    /** A running mic PK: the seats in it and its longest time. */
    static final class MicPk {
        long startMillis, maximumSeconds;
        final List<Integer> seatIds = new ArrayList<>();
    }

    private final StubServer server;
    private final Random random = new Random();
    /** Pools by game key + level ("wheel1", "bottle1".."bottle3", "star1", "star2"). */
    public final Map<String, Pool> pools = new LinkedHashMap<>();
    /** Every win, newest first. */
    public final LinkedList<Win> wins = new LinkedList<>();
    /** Chances bought ahead, by user and game key + level. */
    private final Map<Long, Map<String, Integer>> chances = new HashMap<>();
    /** driftBottle: auto-buy (1 on, 2 off) and draw effects (1 on) by user. */
    private final Map<Long, Integer> buyStatus = new HashMap<>(), effects = new HashMap<>();
    /** gashapon blessing (0..100) by user and level. */
    private final Map<String, Integer> blessing = new HashMap<>();
    public final Map<Long, Packet> packets = new LinkedHashMap<>();
    private long nextPacketNo = 1;
    private final Map<Integer, TeamPk> teamPks = new HashMap<>();
    private final Map<Integer, MicPk> micPks = new HashMap<>();
    /** Star-down: stars by user, and the days signed and stages gathered ("user/day", "user/day/stage"). */
    private final Map<Long, Integer> stars = new HashMap<>();
    private final java.util.Set<String> starDays = new java.util.HashSet<>();
    /** The star-down stages of a day: title, the hour it opens, the stars it gives. */
    private static final Object[][] STAGES = {{"00:00", 0, 5}, {"04:00", 4, 5}, {"08:00", 8, 10}, {"12:00", 12, 10}, {"16:00", 16, 20}, {"20:00", 20, 20}};
    private final String ruleUrl;
    private final JsonArray banners = new JsonArray(), roomTypes = new JsonArray();
    /** The pictures of the red-packet rain's rewards: gold, diamonds, the rose (the catalogue's). */
    private final String[] rainPictures;

    private RoomPlayApi(StubServer s) {
        server = s;
        pool(WHEEL + 1, 20, new Object[][]{{"火箭", 3344, 2, "#E53935"}, {"游艇", 1314, 8, "#1E88E5"}, {"城堡", 520, 20, "#8E24AA"},
                {"跑车", 188, 40, "#F4511E"}, {"香吻", 52, 80, "#EC407A"}, {"爱心", 10, 150, "#D81B60"}, {"棒棒糖", 5, 300, "#FFB300"}, {"玫瑰", 1, 400, "#C62828"}});
        pool(BOTTLE + 1, 20, new Object[][]{{"宝箱", 520, 10, "#6D4C41"}, {"美人鱼", 188, 30, "#26A69A"}, {"海螺", 52, 80, "#FF8A65"},
                {"珍珠", 20, 160, "#ECEFF1"}, {"海星", 10, 300, "#FFA726"}, {"贝壳", 2, 420, "#BCAAA4"}});
        pool(BOTTLE + 2, 100, new Object[][]{{"深海巨轮", 5200, 4, "#263238"}, {"海神之杖", 1314, 16, "#FFD54F"}, {"宝箱", 520, 40, "#6D4C41"},
                {"美人鱼", 188, 120, "#26A69A"}, {"海螺", 52, 300, "#FF8A65"}, {"珍珠", 20, 520, "#ECEFF1"}});
        pool(BOTTLE + 3, 500, new Object[][]{{"亚特兰蒂斯", 13140, 3, "#00695C"}, {"海洋之心", 8888, 8, "#0277BD"}, {"深海巨轮", 5200, 30, "#263238"},
                {"海神之杖", 1314, 120, "#FFD54F"}, {"宝箱", 520, 300, "#6D4C41"}, {"美人鱼", 188, 540, "#26A69A"}});
        pool(STAR + 1, 20, new Object[][]{{"银河", 520, 10, "#5E35B1"}, {"星球", 188, 30, "#3949AB"}, {"月亮", 52, 100, "#FDD835"},
                {"流星", 10, 300, "#90CAF9"}, {"星星", 2, 560, "#FFF59D"}});
        pool(STAR + 2, 100, new Object[][]{{"宇宙之心", 5200, 5, "#311B92"}, {"星云", 1314, 25, "#7B1FA2"}, {"银河", 520, 90, "#5E35B1"},
                {"星球", 188, 280, "#3949AB"}, {"月亮", 52, 600, "#FDD835"}});
        ruleUrl = VoiceRoomApi.picture(s.state, "play-rule.png", "#455A64");
        banners.add(banner("幸运转盘", "#8E24AA", "", "1"));
        banners.add(banner("寻宝", "#4A148C", "https://api.voice.example/treasure/index.html?popup=2&width=90&height=120", "2"));
        banners.add(banner("深海寻宝", "#0277BD", "", "4"));
        String[] colours = {"#EC407A", "#42A5F5", "#66BB6A", "#FFA726"};
        for (int i = 0; i < PartyApi.LABELS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) PartyApi.LABELS[i][0]);
            o.addProperty("name", (String) PartyApi.LABELS[i][1]);
            o.addProperty("url", VoiceRoomApi.picture(s.state, "room-type-" + i + ".png", colours[i % colours.length]));
            roomTypes.add(o);
        }
        // the host room (a host seat and guards): the create-room screen offers it with the others
        JsonObject host = new JsonObject();
        host.addProperty("id", RoomUiApi.HOST_ROOM);
        host.addProperty("name", "主持");
        host.addProperty("url", VoiceRoomApi.picture(s.state, "room-type-host.png", "#7E57C2"));
        roomTypes.add(host);
        rainPictures = new String[]{VoiceRoomApi.picture(s.state, "rain-gold.png", "#FFC107"),
                VoiceRoomApi.picture(s.state, "rain-diamond.png", "#29B6F6"), gift("玫瑰").url};
    }

    /** The gift of the catalogue named so, or null. */
    private RoomUiApi.Gift gift(String name) {
        for (RoomUiApi.Gift g : server.roomUiApi.catalogue()) if (g.name.equals(name)) return g;
        return null;
    }

    private void pool(String key, int price, Object[][] prizes) {
        Pool p = new Pool(price);
        for (Object[] o : prizes) {
            String name = (String) o[0];
            p.prizes.add(new Prize(key + "-" + p.prizes.size(), name, (Integer) o[1], (Integer) o[2],
                    VoiceRoomApi.picture(server.state, name + ".png", (String) o[3])));
        }
        pools.put(key, p);
    }

    static void register(StubServer s) {
        RoomPlayApi api = new RoomPlayApi(s);
        // the wheel
        s.post("/voiceApi/luckWheelOfFortune/base/info", c -> api.wheelInfo(c));
        s.post("/voiceApi/luckWheelOfFortune/start", c -> api.draw(c, WHEEL, 1, c.integer("drawNum", 1)));
        s.post("/voiceApi/luckWheelOfFortune/gift/info", c -> api.lucky(WHEEL + 1));
        s.post("/voiceApi/luckWheelOfFortune/history", c -> api.records(c, WHEEL, 0, true));
        s.post("/orderApi/payment/diamond/chancePayment", c -> api.buyChances(c, WHEEL, 1, c.integer("chanceNum", 0)));
        s.post("/voiceApi/ferrisWheel/rankingList", c -> api.ranking(c, WHEEL, 0));
        // the sea / drift bottle
        s.post("/voiceApi/driftBottle/chanceNum", c -> api.bottleInfo(c));
        s.post("/voiceApi/driftBottle/luckDraw", c -> api.draw(c, BOTTLE, c.integer("type", 1), c.integer("num", 1)));
        s.post("/voiceApi/driftBottle/jackpot", c -> api.prizes(api.pool(BOTTLE, c.integer("drawType", 1))));
        s.post("/voiceApi/driftBottle/Record", c -> api.records(c, BOTTLE, c.integer("drawType", 1), true));
        s.post("/voiceApi/driftBottle/exchange/chance", c -> api.buyChances(c, BOTTLE, c.integer("type", 1), c.integer("num", 0)));
        s.post("/voiceApi/driftBottle/set/buyStatus", c -> {
            api.buyStatus.put(c.user.id, c.integer("type", 2));
            return null;
        });
        s.post("/voiceApi/driftBottle/set/effects", c -> {
            api.effects.put(c.user.id, c.integer("type", 0));
            return null;
        });
        s.post("/voiceApi/driftBottle/rankingList", c -> api.ranking(c, BOTTLE, c.integer("drawType", 1)));
        // the star draw
        s.post("/voiceApi/gashapon/uer/info", c -> api.starInfo(c));
        s.post("/voiceApi/gashapon/luckDraw", c -> api.draw(c, STAR, c.integer("type", 1), c.integer("drawNum", 1)));
        s.post("/voiceApi/gashapon/gift/info", c -> api.lucky(STAR + c.integer("type", 1)));
        s.post("/voiceApi/gashapon/rewardList", c -> api.latestWins(STAR));
        s.post("/voiceApi/gashapon/pray/record", c -> api.records(c, STAR, c.integer("poolType", 1), c.integer("type", 1) == 1));
        // the games' entries on the room screen, and the treasure page the third one opens
        s.post("/voiceApi/treasure/activity/display", c -> api.banners());
        s.get("/treasure/", r -> new Response(200, "text/html;charset=utf-8",
                "<html><body style=\"background:#4A148C;color:#fff\"><h3>寻宝</h3></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        s.post("/voiceApi/room/getTypes", c -> api.roomTypes());
        // star-down (RoomStarDownPopup): a daily sign and the day's stages give star coins
        s.post("/voiceApi/meteorWorld/v1/info", api::starDown);
        s.post("/voiceApi/meteorWorld/v1/dailySign", c -> api.gather(c, "", 10));
        s.post("/voiceApi/meteorWorld/v1/gatherStars", c -> {
            int stage = c.integer("stageVal", 0);
            if (stage < 1 || stage > STAGES.length || (Integer) STAGES[stage - 1][1] > java.time.LocalTime.now().getHour()) {
                throw new StubServer.Fail(1001, "还不能领取");
            }
            return api.gather(c, "/" + stage, (Integer) STAGES[stage - 1][2]);
        });
        // PK
        s.post("/voiceApi/pk/createTeamPk", api::createTeamPk);
        s.post("/voiceApi/pk/endTeamPk", api::endTeamPk);
        s.post("/voiceApi/pk/teamInfo", api::teamInfo);
        s.post("/voiceApi/battle/create_mic", api::createMicPk);
        s.post("/voiceApi/battle/finish_mic", api::finishMicPk);
        s.post("/voiceApi/battle/mic_info", api::micInfo);
        // red packets
        s.post("/voiceApi/redPacket/v3/doSend", api::sendPacket);
        s.post("/voiceApi/redPacket/v3/doRob", api::robPacket);
        s.post("/orderApi/payment/diamondExGold", api::exchangeGold);
        s.post("/voiceApi/springFestival/redPacket/Rob", api::rainPacket);
        s.roomPlayApi = api;
    }

    // ---- balances

    static long balance(State.User u, String key) {
        JsonElement e = u.profile.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static void add(State.User u, String key, long amount) {
        u.profile.addProperty(key, balance(u, key) + amount);
    }

    private void pay(State.User u, long diamonds) throws StubServer.Fail {
        if (balance(u, "diamond") < diamonds) throw new StubServer.Fail(SHORT, "钻石余额不足，是否去充值？");
        add(u, "diamond", -diamonds);
    }

    private Map<String, Integer> chancesOf(long userId) {
        return chances.computeIfAbsent(userId, k -> new HashMap<>());
    }

    // ---- draws

    Pool pool(String game, int type) throws StubServer.Fail {
        Pool p = pools.get(game + type);
        if (p == null) throw new StubServer.Fail(1001, "没有这个奖池");
        return p;
    }

    /** num draws of game level type: paid with chances first, then diamonds -> the prizes won, one row per prize. */
    Object draw(Call c, String game, int type, int num) throws StubServer.Fail {
        Pool p = pool(game, type);
        if (num < 1 || num > 100) throw new StubServer.Fail(1001, "抽奖次数不正确");
        String key = game + type;
        int have = chancesOf(c.user.id).getOrDefault(key, 0);
        int used = Math.min(have, num);
        pay(c.user, (long) (num - used) * p.price);
        chancesOf(c.user.id).put(key, have - used);
        Map<Prize, Integer> won = new LinkedHashMap<>();
        String bless = c.user.id + "/" + type;
        for (int i = 0; i < num; i++) {
            Prize prize;
            if (STAR.equals(game) && blessing.getOrDefault(bless, 0) >= 100) {
                prize = p.prizes.get(0);
                blessing.put(bless, 0);
            } else {
                prize = pick(p);
                if (STAR.equals(game)) blessing.put(bless, Math.min(100, blessing.getOrDefault(bless, 0) + 1));
            }
            won.merge(prize, 1, Integer::sum);
        }
        String now = now();
        JsonArray out = new JsonArray();
        for (Map.Entry<Prize, Integer> e : won.entrySet()) {
            Win w = new Win(c.user.id, game, type, num, e.getKey(), e.getValue(), now);
            wins.addFirst(w);
            RoomUiApi.Gift g = gift(w.prize.name);
            if (g != null) server.roomUiApi.addToKnapsack(c.user.id, g.giftId, w.number);
            out.add(row(w.prize, w.number, p));
        }
        return out;
    }

    private Prize pick(Pool p) {
        int total = 0;
        for (Prize x : p.prizes) total += x.weight;
        int r = random.nextInt(total);
        for (Prize x : p.prizes) {
            r -= x.weight;
            if (r < 0) return x;
        }
        return p.prizes.get(p.prizes.size() - 1);
    }

    /** A prize as RoomWheelListBean.DataBean; the pool's top prize is the "appointed" one. */
    private static JsonObject row(Prize prize, int number, Pool p) {
        JsonObject o = new JsonObject();
        o.addProperty("giftCode", prize.code);
        o.addProperty("giftName", prize.name);
        o.addProperty("giftUrl", prize.url);
        o.addProperty("giftPrice", String.valueOf(prize.price));
        o.addProperty("giftType", 0);
        o.addProperty("number", number);
        o.addProperty("giftNum", String.valueOf(number));
        o.addProperty("isAppoint", p != null && p.prizes.get(0) == prize ? 1 : 0);
        return o;
    }

    JsonArray prizes(Pool p) {
        JsonArray a = new JsonArray();
        for (Prize x : p.prizes) a.add(row(x, 1, p));
        return a;
    }

    /** The pool as RoomWheelListBean.DataLucky. */
    Object lucky(String key) throws StubServer.Fail {
        Pool p = pools.get(key);
        if (p == null) throw new StubServer.Fail(1001, "没有这个奖池");
        JsonObject o = new JsonObject();
        o.add("turntables", prizes(p));
        o.add("giftInfo", new JsonArray());
        return o;
    }

    Object buyChances(Call c, String game, int type, int num) throws StubServer.Fail {
        Pool p = pool(game, type);
        if (num < 1) throw new StubServer.Fail(1001, "最少购买1个");
        pay(c.user, (long) num * p.price);
        chancesOf(c.user.id).merge(game + type, num, Integer::sum);
        return null;
    }

    Object wheelInfo(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", c.user.id);
        o.addProperty("diamond", balance(c.user, "diamond"));
        o.addProperty("userDiamond", balance(c.user, "diamond"));
        o.addProperty("drawPrice", pools.get(WHEEL + 1).price);
        o.addProperty("activityUrl", ruleUrl);
        o.addProperty("ruleImg", ruleUrl);
        return o;
    }

    Object bottleInfo(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", c.user.id);
        o.addProperty("diamond", balance(c.user, "diamond"));
        o.addProperty("junior", String.valueOf(pools.get(BOTTLE + 1).price));
        o.addProperty("senior", String.valueOf(pools.get(BOTTLE + 2).price));
        o.addProperty("ultimate", String.valueOf(pools.get(BOTTLE + 3).price));
        o.addProperty("buyStatus", buyStatus.getOrDefault(c.user.id, 2));
        o.addProperty("drawEffect", effects.getOrDefault(c.user.id, 0));
        o.addProperty("activityUrl", ruleUrl);
        return o;
    }

    Object starInfo(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", c.user.id);
        o.addProperty("userDiamond", balance(c.user, "diamond"));
        o.addProperty("juniorProcess", blessing.getOrDefault(c.user.id + "/1", 0));
        o.addProperty("seniorProcess", blessing.getOrDefault(c.user.id + "/2", 0));
        o.addProperty("ruleImg", ruleUrl);
        return o;
    }

    // ---- records and rankings

    /** A page (pageNum, pageSize) of the user's wins of the game (level 0: any), or everyone's when mine is false. */
    Object records(Call c, String game, int type, boolean mine) {
        List<JsonObject> rows = new ArrayList<>();
        for (Win w : wins) {
            if (!w.game.equals(game) || (type != 0 && w.type != type) || (mine && w.userId != c.user.id)) continue;
            JsonObject o = row(w.prize, w.number, null);
            o.addProperty("createTime", w.time);
            o.addProperty("ctime", w.time);
            o.addProperty("drawNum", String.valueOf(w.drawNum));
            o.addProperty("type", w.type);
            State.User u = c.state().user(w.userId);
            o.addProperty("userId", String.valueOf(w.userId));
            o.addProperty("nickName", u == null ? "" : u.nickName());
            o.addProperty("thumbIconUrl", u == null ? "" : u.profile.get("thumbIconUrl").getAsString());
            rows.add(o);
        }
        return page(c, rows);
    }

    private static JsonObject page(Call c, List<JsonObject> rows) {
        int size = Math.max(1, c.integer("pageSize", 20));
        int num = Math.max(1, c.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", num);
        o.addProperty("pageSize", size);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.addProperty("total", rows.size());
        o.add("list", list);
        return o;
    }

    /** The latest wins of everybody (the popups' ticker). */
    Object latestWins(String game) {
        JsonArray a = new JsonArray();
        for (Win w : wins) {
            if (!w.game.equals(game)) continue;
            State.User u = server.state.user(w.userId);
            JsonObject o = row(w.prize, w.number, null);
            o.addProperty("nickName", u == null ? "" : u.nickName());
            a.add(o);
            if (a.size() == 20) break;
        }
        return a;
    }

    /**
     * Users by what they won (type 0) or spent (type 1) on the game (level 0: any), with their three best prizes
     * and the gap to the one above: a plain list, or a page when pageNum is given (RoomBottleRankPresenter).
     */
    Object ranking(Call c, String game, int level) {
        boolean spent = c.integer("type", 0) == 1;
        Map<Long, long[]> score = new LinkedHashMap<>();
        Map<Long, Map<Prize, Integer>> best = new HashMap<>();
        for (Win w : wins) {
            if (!w.game.equals(game) || (level != 0 && w.type != level)) continue;
            Pool p = pools.get(w.game + w.type);
            score.computeIfAbsent(w.userId, k -> new long[1])[0] += spent ? (long) p.price * w.number : (long) w.prize.price * w.number;
            best.computeIfAbsent(w.userId, k -> new LinkedHashMap<>()).merge(w.prize, w.number, Integer::sum);
        }
        List<Map.Entry<Long, long[]>> order = new ArrayList<>(score.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        List<JsonObject> rows = new ArrayList<>();
        long above = -1;
        for (Map.Entry<Long, long[]> e : order) {
            State.User u = c.state().user(e.getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            JsonObject info = new JsonObject();
            for (String k : new String[]{"userId", "nickName", "sex", "iconUrl", "thumbIconUrl", "level"}) info.add(k, u.profile.get(k));
            o.add("userInfo", info);
            List<Map.Entry<Prize, Integer>> prizes = new ArrayList<>(best.get(e.getKey()).entrySet());
            prizes.sort((a, b) -> Integer.compare(b.getKey().price, a.getKey().price));
            JsonArray gift = new JsonArray();
            for (int i = 0; i < Math.min(3, prizes.size()); i++) gift.add(row(prizes.get(i).getKey(), prizes.get(i).getValue(), null));
            o.add("gift", gift);
            o.addProperty("difference", above < 0 ? 0 : above - e.getValue()[0]);
            above = e.getValue()[0];
            rows.add(o);
        }
        if (c.str("pageNum") != null) return page(c, rows);
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    // ---- the room screen's entries

    /** RoomActivityDisplay list: the wheel (1), the treasure page (2) and the sea (4) on the room's side banner. */
    Object banners() {
        return banners;
    }

    private JsonObject banner(String name, String colour, String jumpUrl, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("activityName", name);
        o.addProperty("activityUrl", VoiceRoomApi.picture(server.state, "banner-" + type + ".png", colour));
        o.addProperty("jumpUrl", jumpUrl);
        o.addProperty("activityType", type);
        o.addProperty("place", 1);
        return o;
    }

    /** The room types a new room can have (RoomThemeBean.DataBean: id, url): the party tab's labels. */
    Object roomTypes() {
        return roomTypes;
    }

    // ---- star-down

    /** Once a day for each key (the sign "", a stage "/n"): the stars are added. */
    private Object gather(Call c, String what, int n) throws StubServer.Fail {
        if (!starDays.add(c.user.id + "/" + java.time.LocalDate.now() + what)) throw new StubServer.Fail(1001, what.isEmpty() ? "今日已签到" : "已领取");
        stars.merge(c.user.id, n, Integer::sum);
        return null;
    }

    /** The user's stars after adding n (spent when negative). */
    int stars(long userId, int n) {
        return stars.merge(userId, n, Integer::sum);
    }

    /** StarDownData: stars, the sign, the day's stages (0 not open yet, 1 to gather, 2 gathered), the seconds to the next one (-1 none) and the goods to exchange. */
    Object starDown(Call c) {
        String day = c.user.id + "/" + java.time.LocalDate.now();
        int hour = java.time.LocalTime.now().getHour();
        JsonObject o = new JsonObject();
        o.addProperty("starCoin", stars.getOrDefault(c.user.id, 0));
        o.addProperty("dailySign", starDays.contains(day) ? 1 : 0);
        o.addProperty("countTime", -1);
        JsonArray list = new JsonArray();
        for (int i = 0; i < STAGES.length; i++) {
            int opens = (Integer) STAGES[i][1];
            JsonObject st = new JsonObject();
            st.addProperty("title", (String) STAGES[i][0]);
            st.addProperty("timeRange", STAGES[i][0] + "-" + (i + 1 < STAGES.length ? STAGES[i + 1][0] : "24:00"));
            st.addProperty("stageVal", String.valueOf(i + 1));
            st.addProperty("starVal", (Integer) STAGES[i][2]);
            st.addProperty("drawStatus", opens > hour ? 0 : starDays.contains(day + "/" + (i + 1)) ? 2 : 1);
            list.add(st);
            if (opens > hour && o.get("countTime").getAsInt() < 0) {
                o.addProperty("countTime", java.time.Duration.between(java.time.LocalTime.now(), java.time.LocalTime.of(opens, 0)).getSeconds());
            }
        }
        o.add("collectList", list);
        o.add("previewAdorn", StoreApi.starGoods(c));
        return o;
    }

    // ---- PK

    private State.Room room(Call c) throws StubServer.Fail {
        State.Room r = c.state().room(c.num("roomId", 0));
        if (r == null || r.status != 1) throw new StubServer.Fail(102, "派对已结束");
        return r;
    }

    /** {roomId, type 1..3}: a team PK of 5, 15 or 30 minutes. */
    Object createTeamPk(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        if (teamPks.containsKey(r.roomId)) throw new StubServer.Fail(1001, "PK正在进行中");
        int[] minutes = {5, 15, 30};
        int type = c.integer("type", 1);
        if (type < 1 || type > 3) throw new StubServer.Fail(1001, "请选择PK时长");
        TeamPk pk = new TeamPk();
        pk.endMillis = System.currentTimeMillis() + minutes[type - 1] * 60_000L;
        pk.charmAtStart.putAll(server.voiceRoomApi.extra(r.roomId).charm);
        teamPks.put(r.roomId, pk);
        announce(r.roomId, pk, 1);
        return null;
    }

    /** Ends the room's team PK and announces the result (teamWinner 0 draw, 1 A, 2 B). */
    Object endTeamPk(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        TeamPk pk = teamPks.remove(r.roomId);
        if (pk == null) throw new StubServer.Fail(NO_PK, "PK已结束");
        announce(r.roomId, pk, 2);
        return null;
    }

    /** The running team PK as SocketPkInfo, or nothing. */
    Object teamInfo(Call c) {
        State.Room r = c.state().room(c.num("roomId", 0));
        TeamPk pk = r == null ? null : teamPks.get(r.roomId);
        if (pk == null) return null;
        long[] ab = scores(r.roomId, pk);
        JsonObject o = new JsonObject();
        o.addProperty("pkStatus", 1);
        o.addProperty("roomId", r.roomId);
        o.addProperty("teamA", ab[0]);
        o.addProperty("teamB", ab[1]);
        o.addProperty("remainingTime", Math.max(0, (pk.endMillis - System.currentTimeMillis()) / 1000));
        o.addProperty("teamWinner", 0);
        return o;
    }

    /** Charm gathered since the start by the users on seats 1-4 (team A) and 5-8 (team B). */
    private long[] scores(int roomId, TeamPk pk) {
        VoiceRoomApi.Extra e = server.voiceRoomApi.extra(roomId);
        long[] ab = new long[2];
        for (int seat = 1; seat <= 8; seat++) {
            long id = e.seats[seat].userId;
            if (id == 0) continue;
            ab[seat <= 4 ? 0 : 1] += e.charm.getOrDefault(id, 0L) - pk.charmAtStart.getOrDefault(id, 0L);
        }
        return ab;
    }

    private void announce(int roomId, TeamPk pk, int status) {
        long[] ab = scores(roomId, pk);
        int winner = status == 1 || ab[0] == ab[1] ? 0 : ab[0] > ab[1] ? 1 : 2;
        server.ws.sendToRoom(roomId, WsHub.ROOM_PLAY, 15, C20002.C2000215s2c.newBuilder().setPkStatus(status).setRoomId(roomId)
                .setTeamA(ab[0]).setTeamB(ab[1]).setRemainingTime(Math.max(0, (pk.endMillis - System.currentTimeMillis()) / 1000))
                .setTeamWinner(winner).build().toByteArray());
    }

    /** After a gift in the room (RoomUiApi): a running team PK's scores go to the room. */
    void scored(int roomId) {
        TeamPk pk = teamPks.get(roomId);
        if (pk != null) announce(roomId, pk, 1);
    }

    /** HttpRequestCreatePk {roomId, minimumTime, maximumTime (seconds), seatIds}: the seats' users PK on their mics. */
    Object createMicPk(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        if (micPks.containsKey(r.roomId)) throw new StubServer.Fail(1001, "PK正在进行中");
        VoiceRoomApi.Extra e = server.voiceRoomApi.extra(r.roomId);
        MicPk pk = new MicPk();
        JsonElement ids = c.args.get("seatIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                int seat = id.getAsInt();
                if (seat >= 0 && seat < VoiceRoomApi.SEATS && e.seats[seat].userId != 0) pk.seatIds.add(seat);
            }
        }
        if (pk.seatIds.size() < 2) throw new StubServer.Fail(1001, "至少2人在麦上方可开启PK");
        pk.startMillis = System.currentTimeMillis();
        pk.maximumSeconds = c.num("maximumTime", 300);
        micPks.put(r.roomId, pk);
        server.ws.sendToRoom(r.roomId, WsHub.ROOM_PLAY, 18, C20002.C2000218s2c.newBuilder().setRoomId(r.roomId).setStatus(1).build().toByteArray());
        return null;
    }

    Object finishMicPk(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        if (micPks.remove(r.roomId) == null) throw new StubServer.Fail(NO_PK, "PK已结束");
        server.ws.sendToRoom(r.roomId, WsHub.ROOM_PLAY, 18, C20002.C2000218s2c.newBuilder().setRoomId(r.roomId).setStatus(0).build().toByteArray());
        return null;
    }

    /**
     * PkSeatBean: every seat of the room in seat order (the room lays them on its mics by index), those in its mic PK
     * with battleStatus 1 and the seconds left, the others 0; none when there is no PK.
     */
    Object micInfo(Call c) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        State.Room r = c.state().room(c.num("roomId", 0));
        MicPk pk = r == null ? null : micPks.get(r.roomId);
        if (pk != null) {
            o.addProperty("roomId", r.roomId);
            VoiceRoomApi.Extra e = server.voiceRoomApi.extra(r.roomId);
            long left = Math.max(0, pk.maximumSeconds - (System.currentTimeMillis() - pk.startMillis) / 1000);
            for (int seat = 0; seat < VoiceRoomApi.SEATS; seat++) {
                boolean in = pk.seatIds.contains(seat);
                JsonObject s = new JsonObject();
                s.addProperty("seatId", seat);
                s.addProperty("userId", e.seats[seat].userId);
                s.addProperty("seconds", in ? left : 0);
                s.addProperty("battleStatus", in ? 1 : 0);
                list.add(s);
            }
        }
        o.add("seatList", list);
        return o;
    }

    // ---- red packets

    /**
     * {roomId, redPacketAmount (gold), redPacketNum, redPacketMethod 0 room / 1 everyone, redPacketText}: the gold is
     * split at random and the packet announced. Short of gold: {code 8002, diamond, gold} when diamonds could be
     * exchanged for the rest, else {code 8001, tips}.
     */
    Object sendPacket(Call c) throws StubServer.Fail {
        State.Room r = room(c);
        long amount = c.num("redPacketAmount", 0);
        int num = c.integer("redPacketNum", 0);
        int method = c.integer("redPacketMethod", 0);
        if (amount < 100) throw new StubServer.Fail(1001, "金币不能低于100");
        if (num < 1 || num > 100) throw new StubServer.Fail(1001, "红包个数为1-100个");
        if (amount < num) throw new StubServer.Fail(1001, "每个红包至少1金币");
        long gold = balance(c.user, "gold");
        if (gold < amount) {
            long shortGold = amount - gold;
            long diamonds = (shortGold + GOLD_PER_DIAMOND - 1) / GOLD_PER_DIAMOND;
            JsonObject o = new JsonObject();
            JsonObject d = new JsonObject();
            if (balance(c.user, "diamond") >= diamonds) {
                o.addProperty("code", 8002);
                o.addProperty("msg", "金币不足，可用钻石兑换");
                d.addProperty("diamond", diamonds);
                d.addProperty("gold", diamonds * GOLD_PER_DIAMOND);
            } else {
                o.addProperty("code", 8001);
                o.addProperty("msg", "金币不足");
                d.addProperty("tips", "金币和钻石都不够了，去充值吧");
            }
            o.add("data", d);
            return o;
        }
        add(c.user, "gold", -amount);
        Packet p = new Packet(nextPacketNo++, c.user.id, r.roomId, method);
        long left = amount;
        for (int i = num; i > 1; i--) {
            // a random share of up to twice the average left, keeping 1 gold for each packet still to come
            long share = 1 + (long) (random.nextDouble() * Math.max(1, 2 * left / i));
            share = Math.min(share, left - (i - 1));
            p.shares.add((int) share);
            left -= share;
        }
        p.shares.add((int) left);
        packets.put(p.no, p);
        C20002.C2000220s2c.Builder m = C20002.C2000220s2c.newBuilder().setRoomId(r.roomId).setRedPacketNo(p.no)
                .setUserInfo(C20002.UserInfo.newBuilder().setUserId(c.user.id).setNickName(c.user.nickName())
                        .setThumbIconURL(c.user.profile.get("thumbIconUrl").getAsString()))
                .setRedPacketMethod(method);
        String text = c.str("redPacketText");
        if (text != null) m.setRedPacketText(text);
        byte[] body = m.build().toByteArray();
        if (method == 1) {
            for (State.User u : c.state().users()) server.ws.sendToUser(u.id, WsHub.ROOM_PLAY, 20, body);
        } else {
            server.ws.sendToRoom(r.roomId, WsHub.ROOM_PLAY, 20, body);
        }
        return new JsonObject();
    }

    /** {redPacketNo}: the caller's share (0 when none is left or already grabbed), credited in gold; userInfo = the sender. */
    Object robPacket(Call c) throws StubServer.Fail {
        Packet p = packets.get(c.num("redPacketNo", 0));
        if (p == null) throw new StubServer.Fail(1001, "红包不存在");
        int got = 0;
        if (!p.grabbed.containsKey(c.user.id) && !p.shares.isEmpty()) {
            got = p.shares.removeFirst();
            p.grabbed.put(c.user.id, got);
            add(c.user, "gold", got);
        }
        State.User sender = c.state().user(p.senderId);
        JsonObject o = new JsonObject();
        o.addProperty("rp", p.no);
        o.addProperty("sendUserId", p.senderId);
        o.addProperty("nickName", sender.nickName());
        o.addProperty("thumbIconUrl", sender.profile.get("thumbIconUrl").getAsString());
        o.add("sex", sender.profile.get("sex"));
        o.addProperty("rpType", 0);
        o.addProperty("redPacketAmount", got);
        o.addProperty("redPacketMethod", p.method);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"userId", "nickName", "sex", "iconUrl", "thumbIconUrl"}) info.add(k, sender.profile.get(k));
        o.add("userInfo", info);
        return o;
    }

    /** {gold}: that much gold for diamonds (GOLD_PER_DIAMOND gold each, rounded up); 2012 when they don't cover it. */
    Object exchangeGold(Call c) throws StubServer.Fail {
        long gold = c.num("gold", 0);
        if (gold <= 0) throw new StubServer.Fail(1001, "请输入兑换数量");
        pay(c.user, (gold + GOLD_PER_DIAMOND - 1) / GOLD_PER_DIAMOND);
        add(c.user, "gold", gold);
        return null;
    }

    /** One packet caught in the red-packet rain: a reward (RedPacketBean) half of the time, else an empty one. */
    Object rainPacket(Call c) {
        JsonObject o = new JsonObject();
        int r = random.nextInt(6);
        if (r >= 3) return o;
        String[] names = {"金币", "钻石", "玫瑰"};
        int[] numbers = {100, 10, 1};
        o.addProperty("productName", names[r]);
        o.addProperty("rewardCode", "rain-" + r);
        o.addProperty("number", numbers[r]);
        o.addProperty("life", 0);
        o.addProperty("picUrl", rainPictures[r]);
        if (r == 0) add(c.user, "gold", numbers[r]);
        if (r == 1) add(c.user, "diamond", numbers[r]);
        if (r == 2) server.roomUiApi.addToKnapsack(c.user.id, gift(names[r]).giftId, numbers[r]);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
