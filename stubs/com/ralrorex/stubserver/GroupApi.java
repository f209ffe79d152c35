/*
 * Part of the backend stand-in (see StubServer): families and guilds (module.family, module.guild). Both are
 * groups a user makes and others join: one family and one guild per user; the maker is the master (memberRole 2),
 * 1 is a manager, 0 a member. Joining is asked and answered by the master or a manager; so is quitting, which
 * also comes into force by itself once its time is up (family 15 days, guild 7: what the app counts down).
 * A guild invites users, who join or refuse. A guild holds voice rooms of its members' (added by its master);
 * a family's guilds are those whose master is in the family, and its turnover is what their rooms took in
 * (turnover(), for tests and the room's gifts). Also the bank card bound for withdrawals.
 * Keys and shapes as the presenters and the beans (Guild, FamilyBean, Water, Bank) read them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class GroupApi {

    private GroupApi() {
    }

    public static final int MEMBER = 0, MANAGER = 1, MASTER = 2;

    /** A family or a guild. */
    public static final class Group {
        public final boolean family;
        public final int id;
        public String name, icon, introduce = "";
        /** Members by user id -> role, the master first. */
        public final Map<Long, Integer> members = new LinkedHashMap<>();
        /** Asked to join, not yet answered. */
        public final Set<Long> joins = new LinkedHashSet<>();
        /** Asked to quit: user id -> when (ms). */
        public final Map<Long, Long> quits = new LinkedHashMap<>();
        /** Invited, not yet answered. */
        public final Set<Long> invited = new LinkedHashSet<>();
        /** A guild's rooms. */
        public final Set<Integer> rooms = new LinkedHashSet<>();

        Group(boolean family, int id) {
            this.family = family;
            this.id = id;
        }

        public long masterId() {
            for (Map.Entry<Long, Integer> e : members.entrySet()) {
                if (e.getValue() == MASTER) return e.getKey();
            }
            return 0;
        }

        /** Seconds a quit stays under review. */
        long quitSeconds() {
            return (family ? 15 : 7) * 24 * 3600L;
        }
    }

    public static final class Store {
        public final Map<Integer, Group> families = new LinkedHashMap<>(), guilds = new LinkedHashMap<>();
        /** Turnover by room, by day (yyyy-MM-dd). */
        public final Map<Integer, Map<String, Double>> turnover = new HashMap<>();
        /** Bank cards bound, by user: BlankInfo {trueName, bankNo, bankName}. */
        public final Map<Long, JsonObject> cards = new HashMap<>();
        int nextFamily = 1001, nextGuild = 2001;
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The banks a card can be bound to: bankCode, bankName. */
    private static final Object[][] BANKS = {{1, "中国工商银行"}, {2, "中国农业银行"}, {3, "中国银行"}, {4, "中国建设银行"},
            {5, "交通银行"}, {6, "招商银行"}};

    static void register(StubServer s) {
        for (String kind : new String[]{"family", "guild"}) {
            boolean f = kind.equals("family");
            String p = "/userApi/" + kind;
            s.post(p + (f ? "/isJoinFamily" : "/isJoinGuild"), c -> obj(f ? "familyId" : "guildId", idOf(groupOf(c, f, c.user.id))));
            s.post(p + "/search", c -> search(c, f));
            s.post(p + "/create", c -> create(c, f));
            s.post(p + "/details/info", c -> details(c, f));
            s.post(p + "/details/update", c -> update(c, f));
            s.post(p + "/member/role", c -> role(c, f));
            s.post(p + "/join", c -> join(c, f));
            s.post(p + "/join/info", c -> requests(c, f, true));
            s.post(p + "/quit/info", c -> requests(c, f, false));
            s.post(p + "/join/action", c -> joinAction(c, f));
            s.post(p + "/quit", c -> quit(c, f));
            s.post(p + "/quit/action", c -> quitAction(c, f));
            s.post(p + "/invitation/action", c -> invitationAction(c, f));
        }
        s.post("/userApi/family/dismiss", c -> dismiss(c, true));
        s.post("/userApi/family/guild/room", GroupApi::familyRooms);
        s.post("/userApi/family/guild/list", c -> familyGuildsOrRooms(c, true));
        s.post("/userApi/family/guild/room/list", c -> familyGuildsOrRooms(c, false));
        s.post("/userApi/family/guild/bill", c -> bill(c, true));
        s.post("/userApi/family/guild/room/bill", c -> bill(c, false));
        s.post("/userApi/guild/voiceRoom/info", c -> guildRooms(c, false));
        s.post("/userApi/guild/voiceRoom/add/info", c -> guildRooms(c, true));
        s.post("/userApi/guild/voiceRoom/add", GroupApi::addRoom);
        s.post("/userApi/guild/invitation", GroupApi::invite);
        s.post("/userApi/guild/invitation/info", GroupApi::invitations);
        s.post("/userApi/tip/isTip", GroupApi::isTip);
        s.post("/orderApi/convert/wx/bankList", c -> banks());
        s.post("/userApi/bind/wx/bankCard", GroupApi::bindCard);
        s.post("/orderApi/convert/info", GroupApi::convertInfo);
    }

    // ---- for tests and other parts of the stand-in

    public static Store store(StubServer s) {
        return store(s.state);
    }

    /** Adds takings to a room's turnover for today. */
    public static void turnover(StubServer s, int roomId, double amount) {
        synchronized (s.state) {
            store(s.state).turnover.computeIfAbsent(roomId, k -> new HashMap<>()).merge(day(Calendar.getInstance()), amount, Double::sum);
        }
    }

    /** A family or guild made by the user, its master (what create does). */
    public static Group create(StubServer s, boolean family, long ownerId, String name) {
        synchronized (s.state) {
            Store st = store(s.state);
            Group g = new Group(family, family ? st.nextFamily++ : st.nextGuild++);
            g.name = name;
            g.members.put(ownerId, MASTER);
            (family ? st.families : st.guilds).put(g.id, g);
            return g;
        }
    }

    /** The guild's master or a manager invites the user (what /userApi/guild/invitation does). */
    public static void invite(StubServer s, int guildId, long userId) throws StubServer.Fail {
        synchronized (s.state) {
            invite(store(s.state), s.state, store(s.state).guilds.get(guildId), userId);
        }
    }

    // ---- lookups

    static Store store(State state) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(state, k -> new Store());
        }
    }

    private static Store store(Call c) {
        return store(c.state());
    }

    private static Map<Integer, Group> groups(Call c, boolean family) {
        Store st = store(c);
        return family ? st.families : st.guilds;
    }

    private static String word(boolean family) {
        return family ? "家族" : "公会";
    }

    /** Quits whose time is up take effect. */
    private static void expire(Group g) {
        long now = System.currentTimeMillis();
        g.quits.entrySet().removeIf(e -> {
            if (now - e.getValue() < g.quitSeconds() * 1000) return false;
            g.members.remove(e.getKey());
            return true;
        });
    }

    private static Group groupOf(Call c, boolean family, long userId) {
        for (Group g : groups(c, family).values()) {
            expire(g);
            if (g.members.containsKey(userId)) return g;
        }
        return null;
    }

    private static int idOf(Group g) {
        return g == null ? 0 : g.id;
    }

    /** The group named by the request (familyId / guildId). */
    private static Group group(Call c, boolean family) throws StubServer.Fail {
        Group g = groups(c, family).get((int) c.num(family ? "familyId" : "guildId", 0));
        if (g == null) throw new StubServer.Fail(1001, word(family) + "不存在");
        expire(g);
        return g;
    }

    private static int roleIn(Group g, long userId) {
        Integer r = g.members.get(userId);
        return r == null ? -1 : r;
    }

    /** The master or a manager of the group. */
    private static Group managed(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        if (roleIn(g, c.user.id) < MANAGER) throw new StubServer.Fail(1001, "没有权限");
        return g;
    }

    private static State.User user(Call c, String key) throws StubServer.Fail {
        State.User u = c.state().user(c.num(key, 0));
        if (u == null) throw new StubServer.Fail(1001, "用户不存在");
        return u;
    }

    // ---- answers

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, StubServer.GSON.toJsonTree(value));
        return o;
    }

    /** A group as the lists and the info page read it (Guild bean). */
    private static JsonObject item(Call c, Group g) {
        JsonObject o = new JsonObject();
        String k = g.family ? "family" : "guild";
        o.addProperty(k + "Id", g.id);
        o.addProperty(k + "Name", g.name);
        o.addProperty(k + "Icon", g.icon);
        o.addProperty("introduce", g.introduce);
        o.addProperty("memberNum", g.members.size());
        o.addProperty("guildNum", g.members.size());
        State.User master = c.state().user(g.masterId());
        if (master != null) {
            JsonObject p = master.profile;
            o.addProperty("userId", master.id);
            for (String f : new String[]{"nickName", "thumbIconUrl", "sex", "level"}) o.add(f, p.get(f));
        }
        return o;
    }

    /** A user as the request lists read it. */
    private static JsonObject userItem(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        for (String f : new String[]{"nickName", "thumbIconUrl", "sex", "level"}) o.add(f, u.profile.get(f));
        return o;
    }

    /** A room as the guild's and the family's lists read it. */
    private static JsonObject roomItem(Call c, State.Room r) {
        JsonObject o = RoomApi.listItem(c.state(), r);
        o.addProperty("voiceName", r.name);
        o.addProperty("isBroadcast", r.status == 1 ? 1 : 0);
        o.addProperty("showGuild", 0);
        return o;
    }

    // ---- both kinds

    /** {search}: the groups whose name holds it or whose id it is; without it all (recommended: most members first). */
    static Object search(Call c, boolean family) {
        String q = c.str("search");
        List<Group> found = new ArrayList<>();
        for (Group g : groups(c, family).values()) {
            expire(g);
            if (q == null || (g.name != null && g.name.contains(q)) || String.valueOf(g.id).equals(q)) found.add(g);
        }
        if (q == null) found.sort((a, b) -> b.members.size() - a.members.size());
        JsonArray list = new JsonArray();
        for (Group g : found) list.add(item(c, g));
        return list;
    }

    /** {familyName, familyIcon} / {guildName, guildIcon}: a new group with its maker as master. */
    static Object create(Call c, boolean family) throws StubServer.Fail {
        String k = family ? "family" : "guild";
        String name = c.need(k + "Name", "请输入" + word(family) + "名称");
        if (name.length() > 10) throw new StubServer.Fail(1001, word(family) + "名称不能超过10个字");
        if (groupOf(c, family, c.user.id) != null) throw new StubServer.Fail(-1, "你已加入" + word(family) + "，不能再创建");
        Store st = store(c);
        Group g = new Group(family, family ? st.nextFamily++ : st.nextGuild++);
        g.name = name;
        g.icon = c.str(k + "Icon");
        g.members.put(c.user.id, MASTER);
        for (Group other : groups(c, family).values()) other.joins.remove(c.user.id);
        groups(c, family).put(g.id, g);
        return null;
    }

    /** The group's page; status 3 while the viewer's request to join is waiting. */
    static Object details(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        JsonObject o = item(c, g);
        o.addProperty("status", g.joins.contains(c.user.id) ? 3 : 1);
        o.addProperty("memberRole", roleIn(g, c.user.id));
        return o;
    }

    /** {name, icon, introduce} of the master's group; an icon left out stays. */
    static Object update(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        if (roleIn(g, c.user.id) != MASTER) throw new StubServer.Fail(1001, "没有权限");
        String k = family ? "family" : "guild";
        String name = c.need(k + "Name", "请输入" + word(family) + "名称");
        if (name.length() > 10) throw new StubServer.Fail(1001, word(family) + "名称不能超过10个字");
        g.name = name;
        String icon = c.str(k + "Icon");
        if (icon != null) g.icon = icon;
        String intro = c.str("introduce");
        g.introduce = intro == null ? "" : intro;
        return null;
    }

    /** The user's role in the group and the seconds left of a quit under review (-1: none). */
    static Object role(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        int role = roleIn(g, c.user.id);
        if (role < 0) throw new StubServer.Fail(1001, "你不是该" + word(family) + "成员");
        Long asked = g.quits.get(c.user.id);
        JsonObject o = new JsonObject();
        o.addProperty("memberRole", role);
        o.addProperty("remainingTime", asked == null ? -1 : g.quitSeconds() - (System.currentTimeMillis() - asked) / 1000);
        return o;
    }

    static Object join(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        if (groupOf(c, family, c.user.id) != null) throw new StubServer.Fail(1001, "你已加入" + word(family));
        if (!g.joins.add(c.user.id)) throw new StubServer.Fail(1001, "已申请，等待审核");
        return null;
    }

    /** The requests to join (or quit) waiting for the master or a manager. */
    static Object requests(Call c, boolean family, boolean joins) throws StubServer.Fail {
        Group g = managed(c, family);
        JsonArray list = new JsonArray();
        for (long id : joins ? g.joins : g.quits.keySet()) {
            State.User u = c.state().user(id);
            if (u != null) list.add(userItem(u));
        }
        return list;
    }

    /** {joinUserId, joinAction 1 agree | 2 refuse}. */
    static Object joinAction(Call c, boolean family) throws StubServer.Fail {
        Group g = managed(c, family);
        State.User u = user(c, "joinUserId");
        if (!g.joins.remove(u.id)) throw new StubServer.Fail(1001, "申请已处理");
        if (c.integer("joinAction", 0) == 1) {
            if (groupOf(c, family, u.id) != null) throw new StubServer.Fail(1001, "对方已加入其他" + word(family));
            g.members.put(u.id, MEMBER);
        }
        return null;
    }

    static Object quit(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        int role = roleIn(g, c.user.id);
        if (role < 0) throw new StubServer.Fail(1001, "你不是该" + word(family) + "成员");
        if (role == MASTER) throw new StubServer.Fail(1001, "会长不能退出，可解散" + word(family));
        if (g.quits.containsKey(c.user.id)) throw new StubServer.Fail(1001, "已申请退出，等待审核");
        g.quits.put(c.user.id, System.currentTimeMillis());
        return null;
    }

    /** {quitUserId, quitStatus 1 agree | 2 refuse}. */
    static Object quitAction(Call c, boolean family) throws StubServer.Fail {
        Group g = managed(c, family);
        State.User u = user(c, "quitUserId");
        if (g.quits.remove(u.id) == null) throw new StubServer.Fail(1001, "申请已处理");
        if (c.integer("quitStatus", 0) == 1) g.members.remove(u.id);
        return null;
    }

    /** {invitationAction 1 join | 2 refuse} of an invitation the user has. */
    static Object invitationAction(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        if (!g.invited.remove(c.user.id)) throw new StubServer.Fail(1001, "邀请已失效");
        if (c.integer("invitationAction", 0) == 1) {
            if (groupOf(c, family, c.user.id) != null) throw new StubServer.Fail(1001, "你已加入" + word(family));
            g.joins.remove(c.user.id);
            g.members.put(c.user.id, MEMBER);
        }
        return null;
    }

    static Object dismiss(Call c, boolean family) throws StubServer.Fail {
        Group g = group(c, family);
        if (roleIn(g, c.user.id) != MASTER) throw new StubServer.Fail(1001, "没有权限");
        groups(c, family).remove(g.id);
        return null;
    }

    // ---- a family's guilds, rooms and turnover

    private static List<Group> familyGuilds(Call c) throws StubServer.Fail {
        Group f = group(c, true);
        List<Group> list = new ArrayList<>();
        for (Group g : store(c).guilds.values()) {
            if (f.members.containsKey(g.masterId())) list.add(g);
        }
        return list;
    }

    /** FamilyBean list: each guild's name and its rooms. */
    static Object familyRooms(Call c) throws StubServer.Fail {
        JsonArray list = new JsonArray();
        for (Group g : familyGuilds(c)) {
            JsonObject o = new JsonObject();
            o.addProperty("guildName", g.name);
            JsonArray rooms = new JsonArray();
            for (int id : g.rooms) {
                State.Room r = c.state().room(id);
                if (r != null) rooms.add(roomItem(c, r));
            }
            o.add("guildRoomList", rooms);
            list.add(o);
        }
        return list;
    }

    static Object familyGuildsOrRooms(Call c, boolean guilds) throws StubServer.Fail {
        JsonArray list = new JsonArray();
        for (Group g : familyGuilds(c)) {
            if (guilds) {
                list.add(item(c, g));
                continue;
            }
            for (int id : g.rooms) {
                State.Room r = c.state().room(id);
                if (r != null) list.add(roomItem(c, r));
            }
        }
        return list;
    }

    private static String day(Calendar cal) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime());
    }

    /** {guildId} (all its rooms) or {roomId}: Water per day from the first of last month to today, oldest first. */
    static Object bill(Call c, boolean guild) throws StubServer.Fail {
        List<Integer> rooms = new ArrayList<>();
        if (guild) {
            Group g = store(c).guilds.get((int) c.num("guildId", 0));
            if (g == null) throw new StubServer.Fail(1001, "公会不存在");
            rooms.addAll(g.rooms);
        } else {
            rooms.add((int) c.num("roomId", 0));
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, -1);
        String today = day(Calendar.getInstance());
        JsonArray list = new JsonArray();
        while (true) {
            String d = day(day);
            double total = 0;
            for (int id : rooms) {
                Map<String, Double> t = store(c).turnover.get(id);
                if (t != null && t.containsKey(d)) total += t.get(d);
            }
            JsonObject w = new JsonObject();
            w.addProperty("date", d);
            w.addProperty("totalPrice", total);
            list.add(w);
            if (d.equals(today)) break;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    // ---- a guild's rooms and invitations

    /**
     * {guildId, voiceRoomSearch}: the guild's rooms, or (adding) its members' rooms that are in no guild yet;
     * the search matches a room's name or id.
     */
    static Object guildRooms(Call c, boolean adding) throws StubServer.Fail {
        Group g = group(c, false);
        String q = c.str("voiceRoomSearch");
        JsonArray list = new JsonArray();
        for (State.Room r : c.state().rooms()) {
            boolean in = adding ? g.members.containsKey(r.ownerId) && guildOfRoom(c, r.roomId) == null : g.rooms.contains(r.roomId);
            if (in && (q == null || (r.name != null && r.name.contains(q)) || String.valueOf(r.roomId).equals(q))) {
                list.add(roomItem(c, r));
            }
        }
        return list;
    }

    private static Group guildOfRoom(Call c, int roomId) {
        for (Group g : store(c).guilds.values()) {
            if (g.rooms.contains(roomId)) return g;
        }
        return null;
    }

    static Object addRoom(Call c) throws StubServer.Fail {
        Group g = managed(c, false);
        State.Room r = c.state().room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(1004, "房间不存在");
        if (!g.members.containsKey(r.ownerId)) throw new StubServer.Fail(1001, "房主不是公会成员");
        if (guildOfRoom(c, r.roomId) != null) throw new StubServer.Fail(1001, "房间已加入公会");
        g.rooms.add(r.roomId);
        return null;
    }

    private static void invite(Store st, State state, Group g, long userId) throws StubServer.Fail {
        if (g == null) throw new StubServer.Fail(1001, "公会不存在");
        if (state.user(userId) == null) throw new StubServer.Fail(1001, "用户不存在");
        if (g.members.containsKey(userId)) throw new StubServer.Fail(1001, "对方已是公会成员");
        g.invited.add(userId);
    }

    /** {guildId, invitationUserId}. */
    static Object invite(Call c) throws StubServer.Fail {
        invite(store(c), c.state(), managed(c, false), c.num("invitationUserId", 0));
        return null;
    }

    /** The guilds that invited the user. */
    static Object invitations(Call c) {
        JsonArray list = new JsonArray();
        for (Group g : store(c).guilds.values()) {
            if (g.invited.contains(c.user.id)) list.add(item(c, g));
        }
        return list;
    }

    /**
     * MineApi's tips, with the groups' news: 9 requests waiting in the user's guild, 10 guild invitations for
     * the user, 12 requests waiting in the user's family (for its master or managers).
     */
    static Object isTip(Call c) {
        JsonObject tips = (JsonObject) MineApi.isTip(c);
        Group guild = groupOf(c, false, c.user.id), family = groupOf(c, true, c.user.id);
        for (String k : tips.keySet()) {
            boolean news = false;
            if (k.equals("9")) news = waiting(guild, c.user.id);
            else if (k.equals("12")) news = waiting(family, c.user.id);
            else if (k.equals("10")) news = ((JsonArray) invitations(c)).size() > 0;
            if (news) tips.addProperty(k, true);
        }
        return tips;
    }

    private static boolean waiting(Group g, long userId) {
        return g != null && roleIn(g, userId) >= MANAGER && !(g.joins.isEmpty() && g.quits.isEmpty());
    }

    // ---- bank card

    static Object banks() {
        JsonArray list = new JsonArray();
        for (Object[] b : BANKS) {
            JsonObject o = new JsonObject();
            o.addProperty("bankCode", (Integer) b[0]);
            o.addProperty("bankName", (String) b[1]);
            list.add(o);
        }
        return list;
    }

    /** {trueName, bankNo, bankCode, bindType}: binds (or, bindType 1, changes) the user's card. */
    static Object bindCard(Call c) throws StubServer.Fail {
        String name = c.need("trueName", "请输入持卡人姓名");
        String no = c.need("bankNo", "请输入银行卡号");
        if (!no.matches("\\d{12,19}")) throw new StubServer.Fail(1001, "银行卡号有误");
        int code = c.integer("bankCode", 0);
        String bank = null;
        for (Object[] b : BANKS) {
            if ((Integer) b[0] == code) bank = (String) b[1];
        }
        if (bank == null) throw new StubServer.Fail(1001, "请选择开户银行");
        JsonObject card = new JsonObject();
        card.addProperty("trueName", name);
        card.addProperty("bankNo", no);
        card.addProperty("bankName", bank);
        store(c).cards.put(c.user.id, card);
        return null;
    }

    /** MineApi's ConvertInfo with the card bound. */
    static Object convertInfo(Call c) {
        JsonObject info = (JsonObject) MineApi.convertInfo(c);
        JsonElement card = store(c).cards.get(c.user.id);
        info.addProperty("isBindBankCard", card == null ? 0 : 1);
        if (card != null) info.add("bankInfo", card.deepCopy());
        return info;
    }
}
