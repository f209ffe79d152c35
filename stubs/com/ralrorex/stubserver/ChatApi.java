/*
 * Part of the backend stand-in (see StubServer): messages, chat, groups and contacts. Paths and keys as
 * the message presenters, ChatRecordLoader, the group screens, AddressBookActivity and FollowFansPresenter
 * use them; answers in the shapes of MessageListBean, GetChatRecordBean, AddressBookBean, GroupUser,
 * ChatGroupSet, NoticeMsgBean, InteractiveMsgBean and HttpResponseFollowFansPages.
 *
 * The chat itself goes over the WebSocket (ChatRoomManager writes a JSON body after the head):
 * 10002/0 enter a chat {sort, targetId} -> 10002/0 C100020s2c (the two users, or the group's members);
 * 10002/1 a message {sort, targetId, messageId, messageType, message | emojiInfo | imageInfo | voiceInfo}
 * -> 10002/1 C100021s2c to the sender (result 0, or 1 with the reason), and 10002/2 C100022s2c to the
 * other user (1/3) or the group's other members (2), plus 10001/2 C100012s2c (a new message) to each of
 * them who is not in that chat; pictures and recordings are kept as uploads (see FileApi) and sent on
 * as their URL. 10002/3 leaves the chat, 10002/5 marks a voice message listened to, 10002/15 gives diamonds.
 * 30000/1 {toUserId, state, phoneRoomId} goes on to toUserId as C300001s2c {result: state, toUserId:
 * the sender, phoneRoomId}; /orderApi/player/notice/sendPhoneRoomId opens a call room and rings the
 * callee the same way (state 0). /voiceApi/v2/share/party sends a room share (messageType 6) the same way as 10002/1,
 * from the sharer to each user chosen.
 *
 * Friends are users who follow each other (State.User.follows); the blacklist is MineApi's (rating 0),
 * the shield list (rating 1) is kept here. Chat settings (top, do-not-disturb) are MineApi's, by the keys
 * "u" + user id and "g" + group id. Registered after MineApi and VoiceRoomApi: it widens their chat
 * settings, blacklist and unread count to groups, deleted chats and the shield list.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrorex.live.proto.c10001msg.C10001;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.ralrorex.live.proto.c30000msg.C30000;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ChatApi {
    public static final int CHAT = 10002, WARN = 10001, CALL = 30000;
    /** Chat sorts: 1 friends, 3 strangers (one-to-one), 2 a group. */
    public static final int SORT_FRIEND = 1, SORT_GROUP = 2, SORT_STRANGER = 3;
    private static final String FILE_HOST = "https://chat.example";

    /** A group chat. Roles: 2 owner, 1 admin, 0 member. */
    public static final class Group {
        public final int groupId;
        public String groupName, groupNotice = "", groupIcon = "";
        public int groupGrade;
        public long ownerId;
        public final Set<Long> admins = new LinkedHashSet<>();
        public final Set<Long> members = new LinkedHashSet<>();

        Group(int groupId) {
            this.groupId = groupId;
        }

        int roleOf(long userId) {
            return userId == ownerId ? 2 : admins.contains(userId) ? 1 : 0;
        }
    }

    public static final class Store {
        /** Records by chat: "p" + lower id + ":" + higher id, or "g" + group id; oldest first. */
        final Map<String, List<JsonObject>> records = new HashMap<>();
        /** Unread counts: user -> chat -> count. */
        final Map<Long, Map<String, Integer>> unread = new HashMap<>();
        /** Chats a user deleted from the list (back with the next message) or cleared (records up to an id). */
        final Map<Long, Set<String>> deleted = new HashMap<>();
        final Map<Long, Map<String, Long>> clearedUpTo = new HashMap<>();
        final Map<Long, Set<Long>> shield = new HashMap<>();
        public final Map<Integer, Group> groups = new LinkedHashMap<>();
        /** Interactions with a user's posts (comments, likes ...), newest last; noticeId 1-based per user. */
        public final Map<Long, List<JsonObject>> interactions = new HashMap<>();
        /** System notices (AccountApi's, by 1-based id) a user deleted. */
        final Map<Long, Set<Integer>> deletedNotices = new HashMap<>();
        /** The chat each user has open. */
        final Map<Long, String> inChat = new HashMap<>();
        long nextRecordId = 1, nextPhoneId = 9001;
        int nextGroupId = 501;
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    private ChatApi() {
    }

    public static Store store(StubServer s) {
        return store(s.state);
    }

    static Store store(State state) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(state, k -> new Store());
        }
    }

    static void register(StubServer s) {
        s.post("/chatApi/chat/whisperList", ChatApi::whisperList);
        s.post("/chatApi/chat/whisperUnread", c -> obj("unreadNum", totalUnread(c.state(), c.user.id)));
        s.post("/chatApi/chat/empty/unreadMessage", ChatApi::clearUnread);
        s.post("/chatApi/chat/getChatMessage", ChatApi::chatMessages);
        s.post("/chatApi/chat/emptyChatMessage", ChatApi::clearChat);
        s.post("/chatApi/chat/getUserChatSetting", ChatApi::chatSetting);
        s.post("/chatApi/notice/updateNoticeSetting", ChatApi::updateChatSetting);
        s.post("/chatApi/notice/systemNoticeList", ChatApi::systemNoticeList);
        s.post("/chatApi/notice/getInteractNoticeList", ChatApi::interactNoticeList);
        s.post("/chatApi/notice/deleteNotice", ChatApi::deleteNotice);
        s.post("/chatApi/group/newGroupChat", ChatApi::newGroup);
        s.post("/chatApi/group/getUserGroupList", ChatApi::groupList);
        s.post("/chatApi/group/updGroupInfo", ChatApi::updGroupInfo);
        s.post("/chatApi/group/inviteJoinGroup", ChatApi::inviteJoinGroup);
        s.post("/chatApi/group/leaveGroupChat", ChatApi::leaveGroup);
        s.post("/chatApi/group/deleteGroupUser", ChatApi::deleteGroupUser);
        s.post("/chatApi/group/handOverGroupAdmin", ChatApi::handOverGroup);
        s.post("/chatApi/group/updateGroupAdmin", ChatApi::updateGroupAdmin);
        s.post("/chatApi/group/upgradeGroupGrade", ChatApi::upgradeGroup);
        s.post("/userApi/friend/roster", ChatApi::roster);
        s.post("/userApi/friend/column/number", ChatApi::columnNumber);
        s.post("/userApi/friend/follow/list", c -> followFans(c, false));
        s.post("/userApi/friend/fans/list", c -> followFans(c, true));
        s.post("/userApi/blacklist/blackList", ChatApi::blackList);
        s.post("/userApi/blacklist/pullBlack", c -> black(c, true));
        s.post("/userApi/blacklist/unBlack", c -> black(c, false));
        s.post("/orderApi/player/notice/sendPhoneRoomId", ChatApi::call);
        s.post("/voiceApi/v2/share/party", ChatApi::shareParty);
        s.ws.on(CHAT, 0, (from, f) -> enterChat(s, from, f));
        s.ws.on(CHAT, 1, (from, f) -> send(s, from, f));
        s.ws.on(CHAT, 3, (from, f) -> store(s).inChat.remove(f.userId));
        s.ws.on(CHAT, 5, (from, f) -> readAudio(s, f));
        s.ws.on(CHAT, 15, (from, f) -> giveDiamond(s, from, f));
        s.ws.on(CALL, 1, (from, f) -> callState(s, f));
    }

    // ---- chats and their records

    static String pairKey(long a, long b) {
        return "p" + Math.min(a, b) + ":" + Math.max(a, b);
    }

    static boolean friends(State state, long a, long b) {
        State.User ua = state.user(a), ub = state.user(b);
        return ua != null && ub != null && ua.follows.contains(b) && ub.follows.contains(a);
    }

    /** The chat key of a sort and target as the client names them. */
    static String chatKey(long userId, int sort, long targetId) {
        return sort == SORT_GROUP ? "g" + targetId : pairKey(userId, targetId);
    }

    /** MineApi's settings key of a chat as seen by a user. */
    static String settingKey(String chat, long userId) {
        if (chat.startsWith("g")) return chat;
        String[] ids = chat.substring(1).split(":");
        long other = Long.parseLong(ids[0]) == userId ? Long.parseLong(ids[1]) : Long.parseLong(ids[0]);
        return "u" + other;
    }

    static JsonObject settings(State state, long userId, String chat) {
        JsonObject set = MineApi.mine(state, userId).chatSettings.get(settingKey(chat, userId));
        return set == null ? new JsonObject() : set;
    }

    public static int totalUnread(State state, long userId) {
        int n = 0;
        for (int v : store(state).unread.getOrDefault(userId, Collections.emptyMap()).values()) n += v;
        return n;
    }

    /** MessageListWriteBean {userId, pageNum, pageSize} -> MessageListBean data. */
    static Object whisperList(Call c) {
        Store st = store(c.state());
        long me = c.user.id;
        List<JsonObject> rows = new ArrayList<>();
        Set<String> gone = st.deleted.getOrDefault(me, Collections.emptySet());
        for (Map.Entry<String, List<JsonObject>> e : st.records.entrySet()) {
            String chat = e.getKey();
            if (gone.contains(chat) || !takesPart(st, chat, me)) continue;
            rows.add(chatRow(c.state(), st, me, chat, e.getValue()));
        }
        rows.sort((a, b) -> {
            int top = b.get("flagTop").getAsInt() - a.get("flagTop").getAsInt();
            return top != 0 ? top : Long.compare(b.get("lastRecordId").getAsLong(), a.get("lastRecordId").getAsLong());
        });
        JsonObject data = page(rows, c.integer("pageNum", 1), c.integer("pageSize", 16));
        data.add("chatList", data.get("list"));
        data.addProperty("unRead", totalUnread(c.state(), me));
        List<JsonObject> notices = AccountApi.store(c.state()).notices;
        Set<Integer> hidden = st.deletedNotices.getOrDefault(me, Collections.emptySet());
        for (int i = notices.size(); i >= 1; i--) {
            if (hidden.contains(i)) continue;
            JsonObject n = new JsonObject();
            n.add("title", notices.get(i - 1).get("title"));
            n.addProperty("unreadNum", Math.max(0, notices.size() - AccountApi.store(c.state()).read.getOrDefault(me, 0)));
            data.add("systemNotice", n);
            break;
        }
        List<JsonObject> inter = st.interactions.getOrDefault(me, Collections.emptyList());
        if (!inter.isEmpty()) {
            JsonObject last = inter.get(inter.size() - 1);
            JsonObject n = new JsonObject();
            n.add("nickName", last.get("nickName"));
            n.add("noticeSource", last.get("noticeSource"));
            int unread = 0;
            for (JsonObject o : inter) if (!o.has("read")) unread++;
            n.addProperty("unreadNum", unread);
            data.add("interactNotice", n);
        }
        return data;
    }

    static boolean takesPart(Store st, String chat, long userId) {
        if (chat.startsWith("g")) {
            Group g = st.groups.get(Integer.parseInt(chat.substring(1)));
            return g != null && g.members.contains(userId);
        }
        String[] ids = chat.substring(1).split(":");
        return Long.parseLong(ids[0]) == userId || Long.parseLong(ids[1]) == userId;
    }

    static JsonObject chatRow(State state, Store st, long me, String chat, List<JsonObject> recs) {
        JsonObject row = new JsonObject();
        JsonObject set = settings(state, me, chat);
        row.addProperty("chatId", Math.abs(chat.hashCode()));
        row.addProperty("flagTop", set.has("flagTop") ? set.get("flagTop").getAsInt() : 0);
        row.addProperty("notDisturb", set.has("notDisturb") ? set.get("notDisturb").getAsInt() : 0);
        row.addProperty("unreadNum", st.unread.getOrDefault(me, Collections.emptyMap()).getOrDefault(chat, 0));
        row.addProperty("lastRecordId", recs.isEmpty() ? 0 : recs.get(recs.size() - 1).get("recordId").getAsLong());
        if (chat.startsWith("g")) {
            Group g = st.groups.get(Integer.parseInt(chat.substring(1)));
            row.addProperty("sort", SORT_GROUP);
            row.addProperty("groupId", g.groupId);
            row.addProperty("targetId", g.groupId);
            row.addProperty("alias", g.groupName);
            row.addProperty("thumbIconURL", g.groupIcon);
        } else {
            long other = Long.parseLong(settingKey(chat, me).substring(1));
            State.User u = state.user(other);
            String remark = MineApi.mine(state, me).remarks.get(other);
            row.addProperty("sort", friends(state, me, other) ? SORT_FRIEND : SORT_STRANGER);
            row.addProperty("targetId", other);
            row.addProperty("alias", remark != null ? remark : u == null ? "" : u.nickName());
            row.add("thumbIconURL", u == null ? null : u.profile.get("thumbIconUrl"));
            row.add("sex", u == null ? null : u.profile.get("sex"));
            if (u != null) row.add("playStatus", playStatus(state, u));
        }
        return row;
    }

    /** {userId}: every chat read. */
    static Object clearUnread(Call c) {
        store(c.state()).unread.remove(c.user.id);
        return null;
    }

    /** GetChatRecordWriteBean {userId, targetId, sort, pageNum, pageSize} -> newest first, a page. */
    static Object chatMessages(Call c) throws StubServer.Fail {
        Store st = store(c.state());
        int sort = c.integer("sort", SORT_FRIEND);
        long target = c.num("targetId", 0);
        String chat = chatKey(c.user.id, sort, target);
        if (sort == SORT_GROUP && !takesPart(st, chat, c.user.id)) throw new StubServer.Fail(1001, "你不在该群聊中");
        long cut = st.clearedUpTo.getOrDefault(c.user.id, Collections.emptyMap()).getOrDefault(chat, 0L);
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : st.records.getOrDefault(chat, Collections.emptyList())) {
            if (r.get("recordId").getAsLong() > cut) recs.add(r);
        }
        Collections.reverse(recs);
        st.unread.getOrDefault(c.user.id, new HashMap<>()).remove(chat);
        return page(recs, c.integer("pageNum", 1), c.integer("pageSize", 30));
    }

    /** ChatClearWriteBean {userId, targetId, sort}: the user no longer sees the records so far. */
    static Object clearChat(Call c) {
        Store st = store(c.state());
        String chat = chatKey(c.user.id, c.integer("sort", SORT_FRIEND), c.num("targetId", 0));
        List<JsonObject> recs = st.records.getOrDefault(chat, Collections.emptyList());
        long last = recs.isEmpty() ? 0 : recs.get(recs.size() - 1).get("recordId").getAsLong();
        st.clearedUpTo.computeIfAbsent(c.user.id, k -> new HashMap<>()).put(chat, last);
        return null;
    }

    /** {userId, targetId, sort}: a group's settings (ChatGroupSet), else MineApi's for a user. */
    static Object chatSetting(Call c) throws StubServer.Fail {
        if (c.integer("sort", SORT_FRIEND) != SORT_GROUP) return MineApi.chatSetting(c);
        Group g = group(c, "targetId");
        JsonObject set = settings(c.state(), c.user.id, "g" + g.groupId);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.groupId);
        o.addProperty("groupGrade", g.groupGrade);
        o.addProperty("groupName", g.groupName);
        o.addProperty("groupIntro", "");
        o.addProperty("groupNotice", g.groupNotice);
        o.addProperty("notDisturb", set.has("notDisturb") ? set.get("notDisturb").getAsInt() : 0);
        o.addProperty("flagTop", set.has("flagTop") ? set.get("flagTop").getAsInt() : 0);
        o.addProperty("groupNum", g.members.size());
        o.addProperty("flagAuthority", g.roleOf(c.user.id));
        o.add("groupUser", groupUsers(c.state(), g));
        return o;
    }

    /** UpdateChatSetWriteBean: MineApi keeps top / do-not-disturb; flagDelete 1 takes the chat off the list. */
    static Object updateChatSetting(Call c) throws StubServer.Fail {
        MineApi.updateChatSetting(c);
        if (c.integer("flagDelete", 0) == 1) {
            int action = c.integer("chatAction", SORT_FRIEND);
            String chat = action == SORT_GROUP ? "g" + c.num("groupId", 0) : pairKey(c.user.id, c.num("targetId", 0));
            Store st = store(c.state());
            st.deleted.computeIfAbsent(c.user.id, k -> new LinkedHashSet<>()).add(chat);
            st.unread.getOrDefault(c.user.id, new HashMap<>()).remove(chat);
        }
        return null;
    }

    // ---- notices

    /** MessageNoticeWriteBean {userId, noticeType, pageNum, pageSize}: AccountApi's notices, newest first, now read. */
    static Object systemNoticeList(Call c) {
        AccountApi.Store acc = AccountApi.store(c.state());
        Set<Integer> hidden = store(c.state()).deletedNotices.getOrDefault(c.user.id, Collections.emptySet());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = acc.notices.size(); i >= 1; i--) {
            if (hidden.contains(i)) continue;
            JsonObject n = acc.notices.get(i - 1).deepCopy();
            n.addProperty("noticeId", i);
            rows.add(n);
        }
        acc.read.put(c.user.id, acc.notices.size());
        return page(rows, c.integer("pageNum", 1), c.integer("pageSize", 20));
    }

    /** {userId, pageNum, pageSize}: the user's interactions, newest first, now read. */
    static Object interactNoticeList(Call c) {
        List<JsonObject> inter = store(c.state()).interactions.getOrDefault(c.user.id, new ArrayList<>());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = inter.size() - 1; i >= 0; i--) {
            JsonObject o = inter.get(i);
            o.addProperty("read", 1);
            if (!o.has("deleted")) rows.add(o);
        }
        return page(rows, c.integer("pageNum", 1), c.integer("pageSize", 20));
    }

    /** {userId, noticeId, noticeAction 0 system / 1 interaction}. */
    static Object deleteNotice(Call c) {
        Store st = store(c.state());
        int id = c.integer("noticeId", 0);
        if (c.integer("noticeAction", 0) == 1) {
            for (JsonObject o : st.interactions.getOrDefault(c.user.id, Collections.emptyList())) {
                if (o.get("noticeId").getAsInt() == id) o.addProperty("deleted", 1);
            }
        } else {
            st.deletedNotices.computeIfAbsent(c.user.id, k -> new LinkedHashSet<>()).add(id);
        }
        return null;
    }

    /** An interaction with a user's post (noticeSource 1 comment, 2 reply, 3 forward, 4/5 like, 6 mention). */
    public static synchronized void addInteraction(StubServer s, long toUserId, State.User from, int noticeSource, String content) {
        List<JsonObject> list = store(s).interactions.computeIfAbsent(toUserId, k -> new ArrayList<>());
        JsonObject o = new JsonObject();
        o.addProperty("noticeId", list.size() + 1);
        o.addProperty("userId", from.id);
        o.addProperty("nickName", from.nickName());
        o.add("thumbIconUrl", from.profile.get("thumbIconUrl"));
        o.addProperty("noticeSource", noticeSource);
        o.addProperty("content", content);
        o.addProperty("createTime", now());
        list.add(o);
    }

    // ---- groups

    static Group group(Call c, String key) throws StubServer.Fail {
        Group g = store(c.state()).groups.get((int) c.num(key, 0));
        if (g == null) throw new StubServer.Fail(1001, "群聊不存在");
        return g;
    }

    static JsonArray groupUsers(State state, Group g) {
        JsonArray a = new JsonArray();
        for (long id : g.members) {
            State.User u = state.user(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("nickName", u.nickName());
            o.add("thumbIconUrl", u.profile.get("thumbIconUrl"));
            o.add("sex", u.profile.get("sex"));
            o.add("level", u.profile.get("level"));
            o.addProperty("flagAuthority", g.roleOf(id));
            a.add(o);
        }
        return a;
    }

    static long[] ids(Call c) {
        JsonElement e = c.args.get("userIds");
        if (e == null || !e.isJsonArray()) return new long[0];
        long[] ids = new long[e.getAsJsonArray().size()];
        for (int i = 0; i < ids.length; i++) ids[i] = e.getAsJsonArray().get(i).getAsLong();
        return ids;
    }

    /** HttpRequestCreateGroup {sponsorId, userIds} -> the new group's id. */
    static Object newGroup(Call c) throws StubServer.Fail {
        long[] ids = ids(c);
        if (ids.length == 0) throw new StubServer.Fail(1001, "请选择好友");
        Store st = store(c.state());
        Group g = new Group(st.nextGroupId++);
        g.ownerId = c.user.id;
        g.members.add(c.user.id);
        StringBuilder name = new StringBuilder(c.user.nickName());
        for (long id : ids) {
            State.User u = c.state().user(id);
            if (u == null) continue;
            g.members.add(id);
            if (name.length() < 16) name.append("、").append(u.nickName());
        }
        g.groupName = name.toString();
        st.groups.put(g.groupId, g);
        st.records.put("g" + g.groupId, new ArrayList<>());
        return g.groupId;
    }

    /** A group the owner made of these users (as newGroupChat makes it), for tests. */
    public static Group addGroup(StubServer s, long ownerId, long... userIds) {
        Store st = store(s);
        Group g = new Group(st.nextGroupId++);
        g.ownerId = ownerId;
        g.groupName = "群" + g.groupId;
        g.members.add(ownerId);
        for (long id : userIds) g.members.add(id);
        st.groups.put(g.groupId, g);
        st.records.put("g" + g.groupId, new ArrayList<>());
        return g;
    }

    /** {userId} -> [GroupList] of the user's groups. */
    static Object groupList(Call c) {
        JsonArray a = new JsonArray();
        for (Group g : store(c.state()).groups.values()) {
            if (g.members.contains(c.user.id)) a.add(groupItem(g));
        }
        return a;
    }

    static JsonObject groupItem(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.groupId);
        o.addProperty("groupName", g.groupName);
        o.addProperty("groupIcon", g.groupIcon);
        return o;
    }

    /** {groupId, userId[, groupName | groupNotice]}: a new name or notice (owner and admins), -> [GroupUser]. */
    static Object updGroupInfo(Call c) throws StubServer.Fail {
        Group g = group(c, "groupId");
        if (!g.members.contains(c.user.id)) throw new StubServer.Fail(1001, "你不在该群聊中");
        String name = c.str("groupName"), notice = c.str("groupNotice");
        if ((name != null || c.args.has("groupNotice")) && g.roleOf(c.user.id) == 0) {
            throw new StubServer.Fail(1001, "只有群主和管理员可以修改");
        }
        if (name != null) g.groupName = name;
        if (c.args.has("groupNotice")) g.groupNotice = notice == null ? "" : notice;
        return groupUsers(c.state(), g);
    }

    /** HttpRequestAddGroup {userId, groupId, userIds}. */
    static Object inviteJoinGroup(Call c) throws StubServer.Fail {
        Group g = group(c, "groupId");
        if (!g.members.contains(c.user.id)) throw new StubServer.Fail(1001, "你不在该群聊中");
        for (long id : ids(c)) if (c.state().user(id) != null) g.members.add(id);
        return null;
    }

    /** {groupId, userId}: the owner leaving hands the group to the next member; the last one ends it. */
    static Object leaveGroup(Call c) throws StubServer.Fail {
        Group g = group(c, "groupId");
        g.members.remove(c.user.id);
        g.admins.remove(c.user.id);
        if (g.members.isEmpty()) {
            store(c.state()).groups.remove(g.groupId);
        } else if (g.ownerId == c.user.id) {
            g.ownerId = g.members.iterator().next();
            g.admins.remove(g.ownerId);
        }
        return null;
    }

    /** HttpRequestDeteleUser {groupId, userId, userIds}: the owner removes anyone, an admin plain members. */
    static Object deleteGroupUser(Call c) throws StubServer.Fail {
        Group g = group(c, "groupId");
        int role = g.roleOf(c.user.id);
        for (long id : ids(c)) {
            if (id == c.user.id || role <= g.roleOf(id)) throw new StubServer.Fail(1001, "没有权限移出该成员");
        }
        for (long id : ids(c)) {
            g.members.remove(id);
            g.admins.remove(id);
        }
        return null;
    }

    /** {groupId, userId, targetId}: the owner hands the group over. */
    static Object handOverGroup(Call c) throws StubServer.Fail {
        Group g = group(c, "groupId");
        long to = c.num("targetId", 0);
        if (g.ownerId != c.user.id) throw new StubServer.Fail(1001, "只有群主可以转让");
        if (!g.members.contains(to)) throw new StubServer.Fail(1001, "对方不在该群聊中");
        g.ownerId = to;
        g.admins.remove(to);
        return null;
    }

    /** {groupId, userId, targetId, type 1 make admin / 0 not}: the owner's, up to 3 admins (6 for a grade-1 group). */
    static Object updateGroupAdmin(Call c) throws StubServer.Fail {
        Group g = group(c, "groupId");
        long to = c.num("targetId", 0);
        if (g.ownerId != c.user.id) throw new StubServer.Fail(1001, "只有群主可以设置管理员");
        if (c.integer("type", 1) == 1) {
            if (!g.members.contains(to)) throw new StubServer.Fail(1001, "对方不在该群聊中");
            if (g.admins.size() >= (g.groupGrade == 1 ? 6 : 3)) throw new StubServer.Fail(1001, "管理员已满");
            g.admins.add(to);
        } else {
            g.admins.remove(to);
        }
        return null;
    }

    /** {groupId, userId}: a member's group becomes grade 1. */
    static Object upgradeGroup(Call c) throws StubServer.Fail {
        Group g = group(c, "groupId");
        if (g.ownerId != c.user.id) throw new StubServer.Fail(1001, "只有群主可以升级");
        g.groupGrade = 1;
        return null;
    }

    // ---- friends, follows, fans, blacklist

    static JsonObject person(Call c, State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(u.id));
        o.addProperty("nickName", u.nickName());
        o.add("thumbIconUrl", u.profile.get("thumbIconUrl"));
        o.add("sex", u.profile.get("sex"));
        o.add("level", u.profile.get("level"));
        o.add("vip", u.profile.get("vip"));
        String remark = MineApi.mine(c.state(), c.user.id).remarks.get(u.id);
        if (remark != null) o.addProperty("remark", remark);
        return o;
    }

    /** {roomId, gameCode, gameName} of the room the user is in, or null when in none. */
    static JsonObject playStatus(State state, State.User u) {
        State.Room r = u.roomId == 0 ? null : state.room(u.roomId);
        if (r == null) return null;
        JsonObject play = new JsonObject();
        play.addProperty("roomId", r.roomId);
        play.addProperty("gameCode", String.valueOf(r.gameId)); // a game room's game, "0" for a voice room
        play.addProperty("gameName", r.gameId != 0 ? PartyApi.gameName(r.gameId) : r.name == null ? "" : r.name);
        return play;
    }

    static boolean matches(State.User u, String search) {
        return search == null || u.nickName().contains(search) || String.valueOf(u.id).equals(search);
    }

    /** {userId, nickName} -> {friendList, groupList}: friends (and groups) whose name has nickName. */
    static Object roster(Call c) {
        String search = c.str("nickName");
        JsonArray friends = new JsonArray();
        for (long id : c.user.follows) {
            State.User u = c.state().user(id);
            if (u != null && u.follows.contains(c.user.id) && matches(u, search)) {
                JsonObject o = person(c, u);
                o.add("playStatus", playStatus(c.state(), u));
                friends.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("friendList", friends);
        if (search != null) {
            JsonArray groups = new JsonArray();
            for (Group g : store(c.state()).groups.values()) {
                if (g.members.contains(c.user.id) && g.groupName.contains(search)) groups.add(groupItem(g));
            }
            o.add("groupList", groups);
        }
        return o;
    }

    static List<State.User> fans(State state, State.User user) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : state.users()) {
            if (u.follows.contains(user.id)) list.add(u);
        }
        return list;
    }

    /** {userId} -> "[follows, fans, friends]": the address book's tabs in order. */
    static Object columnNumber(Call c) {
        return columns(c.state(), c.user);
    }

    /** [follows, fans, friends] of the user: the address book's tabs, the profile's counts (UserApi). */
    static JsonArray columns(State state, State.User user) {
        int friends = 0;
        for (long id : user.follows) if (friends(state, user.id, id)) friends++;
        JsonArray a = new JsonArray();
        a.add(user.follows.size());
        a.add(fans(state, user).size());
        a.add(friends);
        return a;
    }

    /** {userId, pageNum, pageSize, search} -> {pages, list: [FollowFansBean]}. */
    static Object followFans(Call c, boolean fans) {
        String search = c.str("search");
        List<JsonObject> rows = new ArrayList<>();
        List<State.User> users = new ArrayList<>();
        if (fans) {
            users = fans(c.state(), c.user);
        } else {
            for (long id : c.user.follows) if (c.state().user(id) != null) users.add(c.state().user(id));
        }
        for (State.User u : users) {
            if (!matches(u, search)) continue;
            JsonObject o = person(c, u);
            o.addProperty("isFollow", c.user.follows.contains(u.id) ? 1 : 0);
            rows.add(o);
        }
        return page(rows, c.integer("pageNum", 1), c.integer("pageSize", 20));
    }

    /** {userId, rating 0 blacklist / 1 shield} -> [AddressBookBean.DataBean]. */
    static Object blackList(Call c) {
        Set<Long> ids = c.integer("rating", 0) == 1
                ? store(c.state()).shield.getOrDefault(c.user.id, Collections.emptySet())
                : MineApi.mine(c.state(), c.user.id).blacklist;
        JsonArray a = new JsonArray();
        for (long id : ids) {
            State.User u = c.state().user(id);
            if (u != null) a.add(person(c, u));
        }
        return a;
    }

    /** BlockShieldWriteBean / UnBlockWriteBean {userId, toUserId, rating}: rating 1 is the shield list. */
    static Object black(Call c, boolean in) throws StubServer.Fail {
        if (c.integer("rating", 0) != 1) return MineApi.black(c, in);
        State.User to = c.state().user(c.num("toUserId", 0));
        if (to == null) throw new StubServer.Fail(1016, "用户不存在");
        Set<Long> shield = store(c.state()).shield.computeIfAbsent(c.user.id, k -> new LinkedHashSet<>());
        if (in) shield.add(to.id);
        else shield.remove(to.id);
        return null;
    }

    // ---- the WebSocket: chats and calls

    static JsonObject body(WsHub.Frame f) {
        try {
            return JsonParser.parseString(new String(f.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static C10002.ESUserInfo esUser(State.User u, int role) {
        return C10002.ESUserInfo.newBuilder().setUserId(u.id).setAlias(u.nickName())
                .setIconURL(text(u.profile, "thumbIconUrl")).setRole(role).build();
    }

    /** 10002/0 {sort, targetId}: the chat's users; the chat is then read and open for the user. */
    static void enterChat(StubServer s, WsConnection from, WsHub.Frame f) {
        JsonObject b = body(f);
        int sort = (int) num(b, "sort");
        long target = num(b, "targetId");
        State.User me = s.state.user(f.userId);
        Store st = store(s);
        C10002.C100020s2c.Builder a = C10002.C100020s2c.newBuilder().setSort(sort).setTargetId(target);
        String chat = chatKey(f.userId, sort, target);
        if (sort == SORT_GROUP) {
            Group g = st.groups.get((int) target);
            if (me == null || g == null || !g.members.contains(f.userId)) {
                from.send(CHAT, 0, a.setResult(1).setError("你不在该群聊中").build().toByteArray());
                return;
            }
            a.setGroupId(g.groupId).setBulletin(g.groupNotice);
            for (long id : g.members) {
                State.User u = s.state.user(id);
                if (u != null) a.addUserInfo(esUser(u, g.roleOf(id)));
            }
        } else {
            State.User other = s.state.user(target);
            if (me == null || other == null) {
                from.send(CHAT, 0, a.setResult(1).setError("用户不存在").build().toByteArray());
                return;
            }
            a.setIsFriend(friends(s.state, f.userId, target) ? 1 : 0)
                    .setIsBlacklist(MineApi.mine(s.state, f.userId).blacklist.contains(target) ? 1 : 0)
                    .addUserInfo(esUser(me, 0)).addUserInfo(esUser(other, 0));
        }
        st.inChat.put(f.userId, chat);
        st.unread.getOrDefault(f.userId, new HashMap<>()).remove(chat);
        from.send(CHAT, 0, a.setResult(0).build().toByteArray());
    }

    static void sendResult(WsConnection to, int result, long recordId, String messageId, String error) {
        to.send(CHAT, 1, C10002.C100021s2c.newBuilder().setResult(result).setRecordId(recordId)
                .setMessageId(messageId).setError(error).build().toByteArray());
    }

    /** The file of a picture or recording kept as an upload; its URL, or null when the data is no Base64. */
    static String keep(State state, String base64, String ext) {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64);
            if (bytes.length == 0) return null;
            return FILE_HOST + FileApi.PATH + state.addUpload("chat." + (ext.isEmpty() ? "bin" : ext), bytes);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 10002/1: a message to a user (sort 1/3) or a group (sort 2). */
    static void send(StubServer s, WsConnection from, WsHub.Frame f) {
        JsonObject b = body(f);
        int sort = (int) num(b, "sort");
        long target = num(b, "targetId");
        int type = (int) num(b, "messageType");
        String messageId = text(b, "messageId");
        State.User me = s.state.user(f.userId);
        Store st = store(s);
        if (me == null) return;
        List<Long> to = new ArrayList<>();
        Group g = null;
        if (sort == SORT_GROUP) {
            g = st.groups.get((int) target);
            if (g == null || !g.members.contains(f.userId)) {
                sendResult(from, 1, 0, messageId, "你不在该群聊中");
                return;
            }
            for (long id : g.members) if (id != f.userId) to.add(id);
        } else {
            State.User other = s.state.user(target);
            if (other == null) {
                sendResult(from, 1, 0, messageId, "用户不存在");
                return;
            }
            if (MineApi.mine(s.state, target).blacklist.contains(f.userId)) {
                sendResult(from, 1, 0, messageId, "对方已将你拉黑，消息发送失败");
                return;
            }
            to.add(target);
        }
        JsonObject rec = new JsonObject();
        C10002.C100022s2c.Builder m = C10002.C100022s2c.newBuilder();
        if (type == 0) {
            String message = text(b, "message");
            if (message.trim().isEmpty()) {
                sendResult(from, 1, 0, messageId, "不能发送空白消息");
                return;
            }
            rec.addProperty("message", message);
            m.setMessage(message);
        } else if (type == 1) {
            JsonObject e = b.has("emojiInfo") ? b.getAsJsonObject("emojiInfo") : new JsonObject();
            rec.add("emojiInfo", e);
            m.setEmojiInfo(C10002.ESEmojiInfo.newBuilder().setEmName(text(e, "emName")).setAnimURL(text(e, "animURL")));
        } else if (type == 2 || type == 3) {
            String info = type == 2 ? "imageInfo" : "voiceInfo";
            JsonObject in = b.has(info) ? b.getAsJsonObject(info) : new JsonObject();
            String url = keep(s.state, text(in, type == 2 ? "imageFile" : "voiceFile"), text(in, type == 2 ? "imageExt" : "voiceExt"));
            if (url == null) {
                sendResult(from, 1, 0, messageId, type == 2 ? "图片发送失败" : "语音发送失败");
                return;
            }
            JsonObject out = new JsonObject();
            if (type == 2) {
                out.addProperty("imageURL", url);
                out.addProperty("litimg", url);
                out.addProperty("width", num(in, "width"));
                out.addProperty("height", num(in, "height"));
                m.setImageInfo(C10002.ESImageInfo.newBuilder().setImageURL(url).setLitimg(url)
                        .setWidth((int) num(in, "width")).setHeight((int) num(in, "height")));
            } else {
                out.addProperty("voiceURL", url);
                out.addProperty("duration", num(in, "duration"));
                m.setVoiceInfo(C10002.ESVoiceInfo.newBuilder().setVoiceURL(url).setDuration((int) num(in, "duration")));
            }
            rec.add(info, out);
        } else {
            sendResult(from, 1, 0, messageId, "不支持的消息");
            return;
        }
        sendResult(from, 0, deliver(s, me, sort, target, g, to, messageId, type, rec, m, type == 0 ? text(b, "message") : "[新消息]"), messageId, "");
    }

    /**
     * A message of me's kept in the chat (sort 1/3 to target, or group g) and sent on to `to` as 10002/2, with 10001/2
     * (a new message, the text preview) to each who is not in that chat; rec and m hold what its type carries -> its record id.
     */
    static long deliver(StubServer s, State.User me, int sort, long target, Group g, List<Long> to, String messageId, int type,
                        JsonObject rec, C10002.C100022s2c.Builder m, String preview) {
        Store st = store(s);
        String chat = chatKey(me.id, sort, target);
        long recordId = st.nextRecordId++;
        String time = now();
        rec.addProperty("recordId", recordId);
        rec.addProperty("messageType", type);
        rec.addProperty("createTime", time);
        rec.addProperty("messageId", messageId);
        rec.addProperty("userId", me.id);
        rec.addProperty("isAction", 0);
        rec.addProperty("groupId", g == null ? 0 : g.groupId);
        JsonObject owner = new JsonObject();
        owner.addProperty("userId", me.id);
        owner.addProperty("alias", me.nickName());
        owner.addProperty("iconURL", text(me.profile, "thumbIconUrl"));
        rec.add("messageOwner", owner);
        st.records.computeIfAbsent(chat, k -> new ArrayList<>()).add(rec);

        m.setSort(sort).setGroupId(g == null ? 0 : g.groupId).setRecordId(recordId).setUserId(me.id)
                .setMessageId(messageId).setMessageType(type).setCreateTime(time)
                .setMessageOwner(esUser(me, g == null ? 0 : g.roleOf(me.id)));
        byte[] out = m.build().toByteArray();
        st.deleted.getOrDefault(me.id, new LinkedHashSet<>()).remove(chat);
        for (long id : to) {
            if (sort != SORT_GROUP && store(s).shield.getOrDefault(id, Collections.emptySet()).contains(me.id)) continue;
            st.deleted.getOrDefault(id, new LinkedHashSet<>()).remove(chat);
            s.ws.sendToUser(id, CHAT, 2, out);
            if (!chat.equals(st.inChat.get(id))) {
                st.unread.computeIfAbsent(id, k -> new HashMap<>()).merge(chat, 1, Integer::sum);
                s.ws.sendToUser(id, WARN, 2, C10001.C100012s2c.newBuilder().setAlias(g == null ? me.nickName() : g.groupName)
                        .setMessage(preview).setSort(sort)
                        .setAttachId(g == null ? me.id : g.groupId).addThumbIconURL(text(me.profile, "thumbIconUrl"))
                        .build().toByteArray());
            }
        }
        return recordId;
    }

    /**
     * SendInvateWrite {roomId, title, cover, inviteList}: the room shared to each user of inviteList, a room share
     * (messageType 6) in the chat with the sharer; its voiceInvite's inviteUrl carries {"roomId"} after its "=".
     */
    static Object shareParty(Call c) throws StubServer.Fail {
        State.Room r = c.state().room(c.num("roomId", 0));
        if (r == null) throw new StubServer.Fail(1004, "房间不存在");
        JsonObject invite = new JsonObject();
        invite.addProperty("inviteImageURL", c.str("cover") == null ? "" : c.str("cover"));
        invite.addProperty("inviteTitle", c.str("title") == null ? r.name : c.str("title"));
        invite.addProperty("inviteUrl", "https://app.example/wx/download?data=" + obj("roomId", r.roomId));
        JsonArray list = c.args.has("inviteList") && c.args.get("inviteList").isJsonArray() ? c.args.getAsJsonArray("inviteList") : new JsonArray();
        for (JsonElement e : list) {
            State.User to = c.state().user(e.getAsLong());
            if (to == null || to.id == c.user.id) continue;
            JsonObject rec = new JsonObject();
            rec.add("voiceInvite", invite.deepCopy());
            C10002.C100022s2c.Builder m = C10002.C100022s2c.newBuilder().setVoiceInvite(C10002.ESVoiceInviteInfo.newBuilder()
                    .setInviteImageURL(text(invite, "inviteImageURL")).setInviteTitle(text(invite, "inviteTitle")).setInviteUrl(text(invite, "inviteUrl")));
            deliver(c.server, c.user, friends(c.state(), c.user.id, to.id) ? SORT_FRIEND : SORT_STRANGER, to.id, null,
                    Collections.singletonList(to.id), UUID.randomUUID().toString(), 6, rec, m, "[新消息]");
        }
        return null;
    }

    /** 10002/5 {sort, targetId, recordId}: a voice message listened to. */
    static void readAudio(StubServer s, WsHub.Frame f) {
        JsonObject b = body(f);
        String chat = chatKey(f.userId, (int) num(b, "sort") == 4 ? SORT_GROUP : (int) num(b, "sort"), num(b, "targetId"));
        for (JsonObject r : store(s).records.getOrDefault(chat, Collections.emptyList())) {
            if (r.get("recordId").getAsLong() == num(b, "recordId")) r.addProperty("isAction", 1);
        }
    }

    /**
     * 10002/15 {diamond, targetUserId, password}: diamonds from the sender's balance to the target's, paid with
     * the operation code (AccountApi's) -> C1000215s2c to both, or result 1 with the reason to the sender.
     */
    static void giveDiamond(StubServer s, WsConnection from, WsHub.Frame f) {
        JsonObject b = body(f);
        long n = num(b, "diamond");
        State.User me = s.state.user(f.userId), to = s.state.user(num(b, "targetUserId"));
        String error = null;
        synchronized (s.state) {
            String code = AccountApi.store(s.state).opCodes.get(f.userId);
            if (me == null || to == null) error = "用户不存在";
            else if (code == null) error = "请先设置密码";
            else if (!code.equals(text(b, "password"))) error = "密码错误";
            else if (n <= 0 || n > num(me.profile, "diamond")) error = "钻石余额不足，请先充值";
            else {
                me.profile.addProperty("diamond", num(me.profile, "diamond") - n);
                to.profile.addProperty("diamond", num(to.profile, "diamond") + n);
            }
        }
        if (error != null) {
            from.send(CHAT, 15, C10002.C1000215s2c.newBuilder().setResult(1).setMessage(error).build().toByteArray());
            return;
        }
        byte[] out = C10002.C1000215s2c.newBuilder().setResult(0).setUserId(f.userId).setRecordId(store(s).nextRecordId++)
                .setUserInfo(esUser(me, 0)).setDiamond(n).build().toByteArray();
        from.send(CHAT, 15, out);
        s.ws.sendToUser(to.id, CHAT, 15, out);
    }

    /** 30000/1 {toUserId, state, phoneRoomId}: on to the other side of the call. */
    static void callState(StubServer s, WsHub.Frame f) {
        JsonObject b = body(f);
        s.ws.sendToUser(num(b, "toUserId"), CALL, 1, C30000.C300001s2c.newBuilder().setResult((int) num(b, "state"))
                .setToUserId(f.userId).setPhoneRoomId(num(b, "phoneRoomId")).build().toByteArray());
    }

    /** {userId, toUserId} -> {phoneId}: a new call room; the callee is rung (state 0). */
    static Object call(Call c) throws StubServer.Fail {
        State.User to = c.state().user(c.num("toUserId", 0));
        if (to == null) throw new StubServer.Fail(1016, "用户不存在");
        if (MineApi.mine(c.state(), to.id).blacklist.contains(c.user.id)) throw new StubServer.Fail(1001, "对方已将你拉黑");
        long phoneId = store(c.state()).nextPhoneId++;
        c.server.ws.sendToUser(to.id, CALL, 1, C30000.C300001s2c.newBuilder().setResult(0).setToUserId(c.user.id)
                .setPhoneRoomId(phoneId).build().toByteArray());
        return obj("phoneId", phoneId);
    }

    // ---- helpers

    /** {total, pages, pageNum, pageSize, list} of one page (1-based). */
    static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        if (pageSize <= 0) pageSize = 20;
        int pages = (rows.size() + pageSize - 1) / pageSize;
        JsonArray list = new JsonArray();
        for (int i = (Math.max(pageNum, 1) - 1) * pageSize; i < rows.size() && i < Math.max(pageNum, 1) * pageSize; i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.addProperty("pages", pages);
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.add("list", list);
        return o;
    }

    static JsonObject obj(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
