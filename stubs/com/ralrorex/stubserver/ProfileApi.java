/*
 * Part of the backend stand-in (see StubServer): a user's page and profile. Another user's page (stranger
 * detail with photos, voice, charm, levels and where the user plays), visits and footprints, the profile edit
 * (an empty nickname is refused, the sex may be changed SEX_CHANGES times), badges (owned, worn), levels,
 * the gift wall and charm ranking, reports and game records. Keys and shapes as the module.mine presenters
 * and their beans read them. Registered after UserApi and MineApi: it widens their getStrangerDetail, updateBase
 * and getCauseList.
 *
 * Gifts and games happen elsewhere: RoomUiApi's gift giving calls giveGift (its catalogue is the wall's
 * gifts); addCombat records a game played (for the games and the tests).
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ProfileApi {

    private ProfileApi() {
    }

    /** How often a user may change the sex (UserEditActivity asks skillStatus first). */
    public static final int SEX_CHANGES = 2;
    /**
     * Badges: code, name, description, icon colour (FileApi.icon). "newcomer" is every user's; "generous" comes with
     * the first gift given.
     */
    static final String[][] BADGES = {{"newcomer", "新人报到", "注册成为用户", "#4CAF50"}, {"generous", "慷慨解囊", "送出第一份礼物", "#FF9800"},
            {"charming", "万人迷", "收到1000魅力值", "#E91E63"}};
    /** Wealth and charm tiers (as LevelWorthFragment / LevelCharmFragment list them): amount to reach each. */
    static final long[] TIERS = {1000, 10000, 100000, 1000000, 10000000, 100000000};
    static final String[] WORTH_NAMES = {"平民", "富户", "财主", "富商", "巨贾", "首富"};
    static final String[] CHARM_NAMES = {"初见", "心动", "倾心", "迷人", "倾城", "绝世"};
    static final String[] REPORT_CAUSES = {"色情低俗", "政治敏感", "广告骚扰", "辱骂攻击", "诈骗", "其他"};

    public static final class Visit {
        public final int id;
        public final long from, to;
        public final String time;
        /** The visitor removed it from the footprints (it still counts as a visit of the other user). */
        public boolean hiddenFromVisitor;

        Visit(int id, long from, long to, String time) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.time = time;
        }
    }

    /** One game played: the players, the winners. */
    public static final class Combat {
        public final int gameCode;
        public final String gameName, time;
        public final List<Long> players = new ArrayList<>();
        public final Set<Long> winners = new LinkedHashSet<>();

        Combat(int gameCode, String gameName, String time) {
            this.gameCode = gameCode;
            this.gameName = gameName;
            this.time = time;
        }
    }

    /** A user's page state beyond the profile. */
    public static final class Page {
        /** giftId -> pieces received. */
        public final Map<Integer, Integer> gifts = new LinkedHashMap<>();
        /** giver -> charm given. */
        public final Map<Long, Long> charmFrom = new HashMap<>();
        public final Set<String> badges = new LinkedHashSet<>(), worn = new LinkedHashSet<>();
        public int giftsGiven;
        public int sexChangesLeft = SEX_CHANGES;
    }

    private static final class Store {
        final Map<Long, Page> pages = new HashMap<>();
        final List<Visit> visits = new ArrayList<>();
        final List<Combat> combats = new ArrayList<>();
        final List<JsonObject> reports = new ArrayList<>();
        int nextVisit = 1;
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(StubServer s) {
        s.post("/userApi/user/getStrangerDetail", ProfileApi::strangerDetail);
        s.post("/userApi/user/updateBase", ProfileApi::updateBase);
        s.post("/userApi/user/skillStatus", ProfileApi::skillStatus);
        s.post("/userApi/visitor/save", ProfileApi::saveVisit);
        s.post("/userApi/visitor/list", c -> visits(c, false));
        s.post("/userApi/visitor/footprint", c -> visits(c, true));
        s.post("/userApi/visitor/footprint/del", ProfileApi::deleteFootprints);
        s.post("/userApi/badge/v2/list", ProfileApi::badgeList);
        s.post("/userApi/badge/num", c -> obj("num", badgesOf(c.state(), c.user.id).size()));
        s.post("/userApi/badge/wear", ProfileApi::wearBadge);
        s.post("/userApi/badge/wearBadgeList", ProfileApi::wornBadges);
        s.post("/userApi/level/v2/info", ProfileApi::levelInfo);
        s.post("/userApi/gift/wall", ProfileApi::giftWall);
        s.post("/userApi/gift/v2/collect/info", ProfileApi::giftCollect);
        s.post("/userApi/user/charmRanking", ProfileApi::charmRanking);
        s.post("/manageApi/tip-offs/getCauseList", ProfileApi::causeList);
        s.post("/manageApi/tip-offs/report", ProfileApi::report);
        s.post("/gameApi/personal/combatInfo", ProfileApi::combatInfo);
        s.post("/gameApi/personal/recentCombat", ProfileApi::recentCombat);
    }

    // ---- for the parts where gifts and games happen, and for tests

    /** from gives to pieces of the catalogue's gift giftId: to's wall and charm grow, from's worth. */
    public static void giveGift(StubServer s, long from, long to, int giftId, int pieces) {
        synchronized (s.state) {
            long charm = (long) gift(s, giftId).charm * pieces;
            Page p = page(s.state, to);
            p.gifts.merge(giftId, pieces, Integer::sum);
            p.charmFrom.merge(from, charm, Long::sum);
            page(s.state, from).giftsGiven += pieces;
            add(s.state.user(to), "charm", charm);
            add(s.state.user(from), "worth", charm);
        }
    }

    /** from visited to's page (what a visit of UserInfoActivity saves). */
    public static void addVisit(StubServer s, long from, long to) {
        synchronized (s.state) {
            Store st = store(s.state);
            st.visits.add(0, new Visit(st.nextVisit++, from, to, now()));
        }
    }

    /** A game played by players, won by winners. */
    public static void addCombat(StubServer s, int gameCode, String gameName, List<Long> players, List<Long> winners) {
        synchronized (s.state) {
            Combat cb = new Combat(gameCode, gameName, now());
            cb.players.addAll(players);
            cb.winners.addAll(winners);
            store(s.state).combats.add(0, cb);
        }
    }

    public static Page page(StubServer s, long userId) {
        synchronized (s.state) {
            return page(s.state, userId);
        }
    }

    /** Visits as recorded, latest first. */
    public static List<Visit> visits(StubServer s) {
        synchronized (s.state) {
            return new ArrayList<>(store(s.state).visits);
        }
    }

    /** Reports filed, in order. */
    public static List<JsonObject> reports(StubServer s) {
        synchronized (s.state) {
            return new ArrayList<>(store(s.state).reports);
        }
    }

    // ---- another user's page

    /** {userId, toUserId}: MineApi's stranger detail and the page's own fields; 1024 for a user that is no more. */
    static Object strangerDetail(Call c) throws StubServer.Fail {
        State.User to = c.state().user(c.num("toUserId", 0));
        if (to == null) throw new StubServer.Fail(1024, "该用户已注销");
        JsonObject b = (JsonObject) MineApi.strangerDetail(c);
        JsonObject p = to.profile;
        for (String k : new String[]{"backgroundList", "heartVoice", "charm", "level"}) {
            if (p.has(k)) b.add(k, p.get(k));
        }
        String birth = p.has("birth") ? p.get("birth").getAsString() : "";
        if (birth.matches("\\d{4}-\\d{2}-\\d{2}")) {
            int y = Integer.parseInt(birth.substring(0, 4)), m = Integer.parseInt(birth.substring(5, 7)), d = Integer.parseInt(birth.substring(8));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - y - ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < m * 100 + d ? 1 : 0);
            b.addProperty("age", age + "岁");
            b.addProperty("constellation", constellation(m, d));
        }
        b.addProperty("wealthLevel", tier(num(p, "worth")));
        b.addProperty("charmLevel", tier(num(p, "charm")));
        b.add("playStatus", ChatApi.playStatus(c.state(), to));
        return b;
    }

    /** {userId, toUserId}: the signed-in user visited toUserId (one's own page is no visit). */
    static Object saveVisit(Call c) {
        long to = c.num("toUserId", 0);
        if (to != c.user.id && c.state().user(to) != null) addVisit(c.server, c.user.id, to);
        return null;
    }

    /** VisitorRecordWriteBean {pageNum, pageSize, userId} -> {pages, list}: who visited me, or (footprint) whom I visited. */
    static Object visits(Call c, boolean footprint) {
        List<JsonObject> rows = new ArrayList<>();
        for (Visit v : store(c.state()).visits) {
            if (footprint ? v.from != c.user.id || v.hiddenFromVisitor : v.to != c.user.id) continue;
            State.User other = c.state().user(footprint ? v.to : v.from);
            if (other == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("userId", other.id);
            o.add("nickName", other.profile.get("nickName"));
            o.add("thumbIconUrl", other.profile.get("thumbIconUrl"));
            o.addProperty("createTime", v.time);
            rows.add(o);
        }
        return pageOf(rows, c.integer("pageNum", 1), c.integer("pageSize", 30));
    }

    /** FootPrinterDel {action, userId, selectList}: action 1 or 5 clears my footprints, else the ids listed. */
    static Object deleteFootprints(Call c) {
        int action = c.integer("action", 0);
        Set<Integer> ids = new LinkedHashSet<>();
        JsonElement sel = c.args.get("selectList");
        if (sel != null && sel.isJsonArray()) {
            for (JsonElement e : sel.getAsJsonArray()) ids.add(e.getAsInt());
        }
        for (Visit v : store(c.state()).visits) {
            if (v.from == c.user.id && (action == 1 || action == 5 || ids.contains(v.id))) v.hiddenFromVisitor = true;
        }
        return null;
    }

    // ---- profile edit

    /** The fields given go into my profile (UserApi); an empty nickname is refused, a new sex counts against the changes left. */
    static Object updateBase(Call c) throws StubServer.Fail {
        if (c.args.has("nickName") && c.str("nickName") == null) throw new StubServer.Fail(1001, "昵称不能为空");
        if (c.args.has("sex") && c.integer("sex", 0) != num(c.user.profile, "sex")) {
            Page p = page(c.state(), c.user.id);
            if (p.sexChangesLeft <= 0) throw new StubServer.Fail(1001, "性别修改次数已用完");
            p.sexChangesLeft--;
        }
        return UserApi.updateProfile(c);
    }

    /** {userId} -> UserSexLeft {sexIndex: changes of the sex left}. */
    static Object skillStatus(Call c) {
        return obj("sexIndex", page(c.state(), c.user.id).sexChangesLeft);
    }

    // ---- badges

    /** {userId} -> BadgeBean list: every badge, with isGet and isWear. */
    static Object badgeList(Call c) {
        Set<String> owned = badgesOf(c.state(), c.user.id);
        Set<String> worn = page(c.state(), c.user.id).worn;
        JsonArray a = new JsonArray();
        for (String[] b : BADGES) {
            JsonObject o = new JsonObject();
            o.addProperty("badgeCode", b[0]);
            o.addProperty("badgeName", b[1]);
            o.addProperty("description", b[2]);
            o.addProperty("badgeUrl", FileApi.icon(b[3]));
            o.addProperty("isGet", owned.contains(b[0]) ? 1 : 0);
            o.addProperty("isWear", worn.contains(b[0]) ? 1 : 0);
            a.add(o);
        }
        return a;
    }

    /** AchievementWearWriteBean {code, userId}: puts an owned badge on, or takes it off when worn. */
    static Object wearBadge(Call c) throws StubServer.Fail {
        String code = c.need("code", "请选择勋章");
        if (!badgesOf(c.state(), c.user.id).contains(code)) throw new StubServer.Fail(1001, "尚未获得该勋章");
        Set<String> worn = page(c.state(), c.user.id).worn;
        if (!worn.remove(code)) worn.add(code);
        return null;
    }

    /** {userId, toUserId} -> WearBg list: the badges toUserId wears. */
    static Object wornBadges(Call c) {
        JsonArray a = new JsonArray();
        for (String code : page(c.state(), c.num("toUserId", c.user.id)).worn) {
            for (String[] b : BADGES) {
                if (!b[0].equals(code)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("code", b[0]);
                o.addProperty("name", b[1]);
                o.addProperty("description", b[2]);
                o.addProperty("iconUrl", FileApi.icon(b[3]));
                o.addProperty("url", FileApi.icon(b[3]));
                o.addProperty("isWear", 1);
                a.add(o);
            }
        }
        return a;
    }

    // ---- levels

    /** {userId, levelType 1 experience, 2 wealth, 3 charm} -> LevelInfo. */
    static Object levelInfo(Call c) {
        JsonObject p = c.user.profile;
        int type = c.integer("levelType", 1);
        JsonObject o = new JsonObject();
        o.addProperty("userId", c.user.id);
        o.add("nickName", p.get("nickName"));
        o.add("iconURL", p.get("thumbIconUrl"));
        o.addProperty("levelType", type);
        o.addProperty("wealthLevel", tier(num(p, "worth")));
        o.addProperty("charmLevel", tier(num(p, "charm")));
        if (type == 1) {
            long exp = num(p, "experience");
            int level = (int) num(p, "level");
            o.addProperty("level", level);
            o.addProperty("nextLevel", level + 1);
            o.addProperty("experience", exp);
            o.addProperty("threshold", (level + 1) * 1000);
            o.addProperty("levelName", "Lv" + level);
            o.addProperty("nextName", "Lv" + (level + 1));
        } else {
            long amount = num(p, type == 2 ? "worth" : "charm");
            String[] names = type == 2 ? WORTH_NAMES : CHARM_NAMES;
            int level = tier(amount);
            o.addProperty("level", level);
            o.addProperty("nextLevel", Math.min(level + 1, TIERS.length));
            o.addProperty("experience", amount);
            o.addProperty("threshold", TIERS[Math.min(level, TIERS.length - 1)]);
            o.addProperty("levelName", names[Math.max(level - 1, 0)]);
            o.addProperty("nextName", names[Math.min(level, names.length - 1)]);
        }
        return o;
    }

    // ---- gift wall and charm

    /** {userId, toUserId} -> RoomGiftListBean.DataBean list: the gifts toUserId received, most first. */
    static Object giftWall(Call c) {
        Page p = page(c.state(), c.num("toUserId", c.user.id));
        List<JsonObject> rows = new ArrayList<>();
        for (RoomUiApi.Gift g : c.server.roomUiApi.catalogue()) {
            Integer n = p.gifts.get(g.giftId);
            if (n != null && n > 0) rows.add(giftRow(g, n));
        }
        rows.sort((a, b) -> b.get("giftNum").getAsInt() - a.get("giftNum").getAsInt());
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** {toUserId, userId, collectType 0 lit / 1 not lit} -> RoomGiftData {collectList, collectNum, userInfo}. */
    static Object giftCollect(Call c) {
        State.User to = c.state().user(c.num("toUserId", c.user.id));
        Page p = page(c.state(), to == null ? c.user.id : to.id);
        boolean lit = c.integer("collectType", 0) == 0;
        JsonArray list = new JsonArray();
        int collected = 0;
        for (RoomUiApi.Gift g : c.server.roomUiApi.catalogue()) {
            int n = p.gifts.getOrDefault(g.giftId, 0);
            if (n > 0) collected++;
            if ((n > 0) == lit) list.add(giftRow(g, n));
        }
        JsonObject o = new JsonObject();
        o.add("collectList", list);
        o.addProperty("collectNum", collected);
        if (to != null) {
            JsonObject u = new JsonObject();
            for (String k : new String[]{"userId", "nickName", "thumbIconUrl", "sex"}) u.add(k, to.profile.get(k));
            o.add("userInfo", u);
        }
        return o;
    }

    /** {targetUserId, type, pageNum, pageSize, userId} -> CharmBean {pages, list}: who gave targetUserId charm, most first. */
    static Object charmRanking(Call c) {
        Page p = page(c.state(), c.num("targetUserId", c.user.id));
        List<Map.Entry<Long, Long>> givers = new ArrayList<>(p.charmFrom.entrySet());
        givers.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : givers) {
            State.User u = c.state().user(e.getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.add("nickName", u.profile.get("nickName"));
            o.add("thumbIconUrl", u.profile.get("thumbIconUrl"));
            o.addProperty("charm", e.getValue());
            rows.add(o);
        }
        return pageOf(rows, c.integer("pageNum", 1), c.integer("pageSize", 30));
    }

    // ---- reports

    /** {type}: 0 the reasons to delete an account (MineApi), 1..5 (user, group, room, post, guild) the reasons to report. */
    static Object causeList(Call c) {
        if (c.integer("type", 0) == 0) return MineApi.causeList(c);
        JsonArray list = new JsonArray();
        for (int i = 0; i < REPORT_CAUSES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", 101 + i);
            o.addProperty("cause", REPORT_CAUSES[i]);
            list.add(o);
        }
        return list;
    }

    /** ReportInfoWriteBean {reportType, userId, targetId, reportCause, content, reportFile}: kept; a cause is needed. */
    static Object report(Call c) throws StubServer.Fail {
        c.need("reportCause", "请选择举报原因");
        if (c.num("targetId", 0) == 0) throw new StubServer.Fail(1001, "举报对象不存在");
        JsonObject r = c.args.deepCopy();
        r.addProperty("userId", c.user.id);
        store(c.state()).reports.add(r);
        return null;
    }

    // ---- game records

    /** {userId, toUserId} -> WarRecorderTotalInfo: games, win rate, and per game. */
    static Object combatInfo(Call c) throws StubServer.Fail {
        State.User u = c.state().user(c.num("toUserId", c.user.id));
        if (u == null) throw new StubServer.Fail(1016, "用户不存在");
        Map<Integer, int[]> perGame = new LinkedHashMap<>();
        Map<Integer, String> names = new HashMap<>();
        int total = 0, won = 0;
        for (Combat cb : store(c.state()).combats) {
            if (!cb.players.contains(u.id)) continue;
            boolean win = cb.winners.contains(u.id);
            total++;
            won += win ? 1 : 0;
            int[] g = perGame.computeIfAbsent(cb.gameCode, k -> new int[2]);
            g[0]++;
            g[1] += win ? 1 : 0;
            names.put(cb.gameCode, cb.gameName);
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "sex", "nickName", "thumbIconUrl", "level"}) o.add(k, u.profile.get(k));
        o.addProperty("totalNum", total);
        o.addProperty("totalWinRate", rate(won, total));
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, int[]> e : perGame.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("gameCode", e.getKey());
            g.addProperty("gameName", names.get(e.getKey()));
            g.addProperty("num", e.getValue()[0]);
            g.addProperty("winRate", rate(e.getValue()[1], e.getValue()[0]));
            g.addProperty("coverUrl", "");
            list.add(g);
        }
        o.add("list", list);
        return o;
    }

    /** {userId, toUserId, pageNum, pageSize} -> {pages, list}: toUserId's games, latest first, with the players. */
    static Object recentCombat(Call c) {
        long uid = c.num("toUserId", c.user.id);
        List<JsonObject> rows = new ArrayList<>();
        for (Combat cb : store(c.state()).combats) {
            if (!cb.players.contains(uid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gameCode", cb.gameCode);
            o.addProperty("gameName", cb.gameName);
            o.addProperty("userResult", cb.winners.contains(uid) ? 1 : 0);
            o.addProperty("createTime", cb.time);
            JsonArray players = new JsonArray();
            int sort = 1;
            for (long id : cb.players) {
                State.User p = c.state().user(id);
                if (p == null) continue;
                JsonObject w = new JsonObject();
                w.addProperty("userId", id);
                w.add("userName", p.profile.get("nickName"));
                w.add("thumbIconUrl", p.profile.get("thumbIconUrl"));
                w.addProperty("result", cb.winners.contains(id) ? 1 : 0);
                w.addProperty("sort", sort++);
                players.add(w);
            }
            o.add("list", players);
            rows.add(o);
        }
        return pageOf(rows, c.integer("pageNum", 1), c.integer("pageSize", 30));
    }

    // ---- helpers

    private static Store store(State state) {
        return STORES.computeIfAbsent(state, k -> new Store());
    }

    private static Page page(State state, long userId) {
        return store(state).pages.computeIfAbsent(userId, k -> new Page());
    }

    /** The badges a user owns: granted ones, and those the user's state earns. */
    private static Set<String> badgesOf(State state, long userId) {
        Page p = page(state, userId);
        Set<String> owned = new LinkedHashSet<>(p.badges);
        State.User u = state.user(userId);
        if (u != null) owned.add("newcomer");
        if (p.giftsGiven > 0) owned.add("generous");
        if (u != null && num(u.profile, "charm") >= 1000) owned.add("charming");
        return owned;
    }

    private static RoomUiApi.Gift gift(StubServer s, int giftId) {
        for (RoomUiApi.Gift g : s.roomUiApi.catalogue()) {
            if (g.giftId == giftId) return g;
        }
        throw new IllegalArgumentException("no gift " + giftId);
    }

    private static JsonObject giftRow(RoomUiApi.Gift g, int pieces) {
        JsonObject o = new JsonObject();
        o.addProperty("giftId", g.giftId);
        o.addProperty("giftName", g.name);
        o.addProperty("charmValue", g.charm);
        o.addProperty("giftUrl", g.url);
        o.addProperty("giftNum", pieces);
        return o;
    }

    /** The tier an amount reached: 0 below the first, up to TIERS.length. */
    private static int tier(long amount) {
        int t = 0;
        while (t < TIERS.length && amount >= TIERS[t]) t++;
        return t;
    }

    private static String rate(int won, int total) {
        return total == 0 ? "0%" : (won * 100 / total) + "%";
    }

    private static final int[] SIGN_START = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
    private static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    private static String constellation(int month, int day) {
        int md = month * 100 + day;
        for (int i = SIGN_START.length - 1; i >= 0; i--) {
            if (md >= SIGN_START[i]) return SIGNS[i];
        }
        return SIGNS[11];
    }

    private static JsonObject pageOf(List<JsonObject> rows, int pageNum, int pageSize) {
        int size = Math.max(pageSize, 1);
        JsonObject o = new JsonObject();
        o.addProperty("pages", (rows.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (Math.max(pageNum, 1) - 1) * size; i < rows.size() && i < Math.max(pageNum, 1) * size; i++) list.add(rows.get(i));
        o.add("list", list);
        return o;
    }

    private static void add(State.User u, String key, long amount) {
        if (u != null) u.profile.addProperty(key, num(u.profile, key) + amount);
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, StubServer.GSON.toJsonTree(value));
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
