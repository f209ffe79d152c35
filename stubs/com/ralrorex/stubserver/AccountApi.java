/*
 * Part of the backend stand-in (see StubServer): what sign-in, registration and the main screen call beside
 * UserApi. WeChat and QQ sign-in (the SDKs' stand-ins hand out the unionId / openId), registration through them,
 * binding a phone to such an account before it is signed in, the passwords (find, change) and the red-packet
 * operation code, the area codes, and the main screen's launch calls: version check, activity popups and list,
 * system notices, login refresh, promotion codes; and WeChat's sns API, where WXEntryActivity reads the profile
 * of a WeChat sign-in (a sign-in service: plain stand-in answers). Keys and shapes as module.login's and activity's presenters
 * and their beans read them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class AccountApi {

    private AccountApi() {
    }

    /** What this part keeps per server. Tests add popups, activities and notices, or set a newer version. */
    public static final class Store {
        /** unionId (WeChat) and openId (QQ) of the accounts made through them. */
        final Map<String, Long> weChat = new HashMap<>(), qq = new HashMap<>();
        /** Red-packet (and diamond-giving) operation codes by user. */
        public final Map<Long, String> opCodes = new HashMap<>();
        /** Promotion codes handed in, by user. */
        public final Map<Long, String> signCodes = new HashMap<>();
        /** Invitation codes given at registration (by phone), by user. */
        public final Map<Long, String> invitations = new HashMap<>();
        /** Active beans {id, title, code, iconUrl, activityTime, startTime, endTime, toFinishPath}. */
        public final List<JsonObject> activities = new ArrayList<>();
        /** The activities popped up at launch (same shape). */
        public final List<JsonObject> popups = new ArrayList<>();
        /** NoticeData beans {title, content, createTime} of the official notices, newest last. */
        public final List<JsonObject> notices = new ArrayList<>();
        /** Notices each user has read (count). */
        final Map<Long, Integer> read = new HashMap<>();
        /** Version bean of the latest release; null: the installed one is the latest. */
        public JsonObject latest;
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Area codes: hot first, then the rest (PhoneAreaList). */
    private static final String[][] HOT = {{"中国大陆", "86"}, {"中国香港", "852"}, {"中国澳门", "853"}, {"中国台湾", "886"}};
    private static final String[][] AREAS = {{"澳大利亚", "61"}, {"巴西", "55"}, {"德国", "49"}, {"俄罗斯", "7"}, {"法国", "33"},
            {"韩国", "82"}, {"加拿大", "1"}, {"马来西亚", "60"}, {"美国", "1"}, {"日本", "81"}, {"泰国", "66"}, {"新加坡", "65"},
            {"英国", "44"}, {"越南", "84"}};

    static void register(StubServer s) {
        s.postPublic("/userApi/common/attribution", c -> areas());
        s.postPublic("/userApi/login/loginWithWeChat", c -> loginWith(c, store(c).weChat, c.need("unionId", "微信授权失败")));
        s.postPublic("/userApi/login/loginWithQQ", c -> loginWith(c, store(c).qq, c.need("openId", "QQ授权失败")));
        s.postPublic("/userApi/login/one_click_login", c -> {
            throw new StubServer.Fail(1001, "本机号码一键登录不可用，请使用其他方式登录");
        });
        s.postPublic("/userApi/account/regist", AccountApi::regist);
        s.postPublic("/userApi/account/bind", AccountApi::bind);
        s.postPublic("/userApi/account/pwd/code", AccountApi::pwdCode);
        s.postPublic("/userApi/account/pwd/find", AccountApi::pwdFind);
        s.post("/userApi/account/pwd/upd", AccountApi::pwdUpd);
        s.post("/userApi/account/opCode/set", c -> opCodeSet(c));
        s.post("/userApi/account/opCode/find", c -> opCodeSet(c));
        s.post("/userApi/account/OpCode/upd", AccountApi::opCodeUpd);
        s.post("/userApi/common/refreshLogin", c -> obj("token", c.user.token));
        s.post("/userApi/traffic/ins", AccountApi::trafficIns);
        s.postPublic("/manageApi/centerService/versionCheck", AccountApi::versionCheck);
        s.post("/activityApi/activity/popups", c -> list(c, store(c).popups));
        s.post("/activityApi/activity/list", c -> list(c, store(c).activities));
        s.post("/chatApi/notice/systemNotice", AccountApi::systemNotice);
        s.post("/chatApi/notice/getSystemNoticeInfo", AccountApi::systemNoticeInfo);
        // WeChat's sns API (api.weixin.qq.com), plain JSON: sign-in code C -> token "at-C" -> the profile of C
        s.get("/sns/oauth2/access_token", r -> weChat(query(r, "code"), "access_token", null));
        // WeChat's userinfo also requires openid, which is not read here.
        s.get("/sns/userinfo", r -> weChat(query(r, "access_token"), "nickname", "at-"));
    }

    private static String query(Request r, String key) {
        for (String p : r.query.split("&")) {
            if (p.startsWith(key + "=") && p.length() > key.length() + 1) return p.substring(key.length() + 1);
        }
        return null;
    }

    /** The token for a code, or the profile for a token (prefix "at-"): openid "wx-open-C", unionid "wx-union-C". */
    private static Response weChat(String given, String answer, String prefix) {
        JsonObject o = new JsonObject();
        if (given == null || (prefix != null && !given.startsWith(prefix))) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid " + answer);
            return Response.json(o.toString());
        }
        String id = prefix == null ? given : given.substring(prefix.length());
        if (prefix == null) {
            // WeChat's real answer also carries refresh_token and scope.
            o.addProperty("access_token", "at-" + id);
            o.addProperty("expires_in", 7200);
        } else {
            // WeChat's real profile also has province, city, country and privilege.
            o.addProperty("nickname", "微信用户");
            o.addProperty("sex", 0);
            o.addProperty("headimgurl", "");
        }
        o.addProperty("openid", "wx-open-" + id);
        o.addProperty("unionid", "wx-union-" + id);
        return Response.json(o.toString());
    }

    public static Store store(StubServer s) {
        return store(s.state);
    }

    static Store store(State state) {
        synchronized (state) {
            Store st = STORES.get(state);
            if (st == null) {
                st = new Store();
                JsonObject n = new JsonObject();
                n.addProperty("title", "欢迎来到叮叮");
                n.addProperty("content", "欢迎加入！在派对房间里认识新朋友吧。请文明发言，共同维护良好的社区环境。");
                n.addProperty("createTime", now());
                st.notices.add(n);
                STORES.put(state, st);
            }
            return st;
        }
    }

    private static Store store(Call c) {
        return store(c.state());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, StubServer.GSON.toJsonTree(value));
        return o;
    }

    private static JsonArray list(Call c, List<JsonObject> items) {
        synchronized (c.state()) {
            JsonArray a = new JsonArray();
            for (JsonObject o : items) a.add(o);
            return a;
        }
    }

    static JsonObject areas() {
        JsonObject o = new JsonObject();
        for (String[][] group : new String[][][]{HOT, AREAS}) {
            JsonArray a = new JsonArray();
            for (String[] area : group) {
                JsonObject e = new JsonObject();
                e.addProperty("area", area[0]);
                e.addProperty("code", area[1]);
                a.add(e);
            }
            o.add(group == HOT ? "hot" : "attribution", a);
        }
        return o;
    }

    /**
     * WeChat or QQ sign-in of the account made with that id: 50003 when there is none (the app registers it),
     * 50002 "message:userId" while it has no phone (the app binds one), else WeChatLoginBean / QQLoginBean.
     */
    static Object loginWith(Call c, Map<String, Long> ids, String id) throws StubServer.Fail {
        State.User u;
        synchronized (c.state()) {
            Long userId = ids.get(id);
            u = userId == null ? null : c.state().user(userId);
        }
        if (u == null) throw new StubServer.Fail(50003, "该账号未注册，请完善资料");
        if (u.phone == null) throw new StubServer.Fail(50002, "请先绑定手机号:" + u.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", c.state().signIn(u));
        data.addProperty("userId", u.id);
        return data;
    }

    /**
     * RegisterInfoWriteBean: registType 1 (WeChat: openId, unionId) and 2 (QQ: openId) make an account without
     * a phone from user {nickName, sex, birth, iconUrl, thumbIconUrl}; 0 (phone) is UserApi's.
     */
    static Object regist(Call c) throws StubServer.Fail {
        int type = c.integer("registType", 0);
        if (type != 1 && type != 2) return UserApi.regist(c);
        String id = type == 1 ? c.need("unionId", "微信授权失败") : c.need("openId", "QQ授权失败");
        Map<String, Long> ids = type == 1 ? store(c).weChat : store(c).qq;
        State.User u;
        synchronized (c.state()) {
            if (ids.containsKey(id)) throw new StubServer.Fail(1005, "该账号已注册");
            u = c.state().newUser(null);
            ids.put(id, u.id);
        }
        MineApi.Mine m = MineApi.mine(c.state(), u.id);
        if (type == 1) {
            m.weChatOpenId = c.str("openId");
            m.weChatUnionId = id;
        } else {
            m.qqOpenId = id;
        }
        JsonObject given = c.obj("user");
        if (given != null) {
            for (String k : new String[]{"nickName", "sex", "birth", "iconUrl", "thumbIconUrl"}) {
                JsonElement v = given.get(k);
                if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) u.profile.add(k, v);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", c.state().signIn(u));
        data.addProperty("userId", u.id);
        return data;
    }

    /**
     * Signed in: the Me tab's bindings (MineApi). Not signed in: {userId, phone, code, type 0, confirmBind}
     * binds the phone to the WeChat / QQ account; a phone of another account asks first (1034), and with
     * confirmBind 1 it moves over.
     */
    static Object bind(Call c) throws StubServer.Fail {
        if (c.user != null) return MineApi.bind(c);
        State.User u = c.state().user(c.num("userId", 0));
        if (u == null) throw new StubServer.Fail(1004, "用户不存在");
        String phone = c.need("phone", "请输入手机号");
        String code = c.need("code", "请输入验证码");
        State.User other = c.state().userByPhone(phone);
        if (other != null && other != u && c.integer("confirmBind", 0) != 1) {
            throw new StubServer.Fail(1034, "该手机号已注册其他账号，确定绑定到当前账号吗？");
        }
        if (!c.state().useSmsCode(phone, code)) throw new StubServer.Fail(1002, "验证码错误");
        synchronized (c.state()) {
            if (other != null && other != u) other.phone = null;
            u.phone = phone;
        }
        return null;
    }

    /** {phone or userId, smsCode}: the code sent to the account's phone -> {userId, phone}; 101 for no account. */
    static Object pwdCode(Call c) throws StubServer.Fail {
        State.User u = c.state().user(c.num("userId", 0));
        if (u == null) u = c.state().userByPhone(c.need("phone", "请输入手机号"));
        String code = c.need("smsCode", "请输入验证码");
        if (u == null) throw new StubServer.Fail(101, "该手机号未注册，请使用验证码登录");
        if (!c.state().useSmsCode(u.phone, code)) throw new StubServer.Fail(1002, "验证码错误");
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.id);
        data.addProperty("phone", u.phone);
        return data;
    }

    /** {userId or phone, enterPassword}: a new password after the phone was verified (pwd/code). */
    static Object pwdFind(Call c) throws StubServer.Fail {
        return UserApi.setPassword(c);
    }

    /** {userId, nowPassword, enterPassword}: the password changed when the present one is right. */
    static Object pwdUpd(Call c) throws StubServer.Fail {
        String now = c.need("nowPassword", "请输入原密码");
        String next = c.need("enterPassword", "请输入新密码");
        if (!now.equals(c.user.password)) throw new StubServer.Fail(1003, "原密码错误");
        c.user.password = next;
        return null;
    }

    /** {userId, enterOpCode}: the red-packet operation code, set or found again. */
    static Object opCodeSet(Call c) throws StubServer.Fail {
        String code = c.need("enterOpCode", "请输入密码");
        synchronized (c.state()) {
            store(c).opCodes.put(c.user.id, code);
        }
        return null;
    }

    /** {userId, nowOpCode, enterOpCode}. */
    static Object opCodeUpd(Call c) throws StubServer.Fail {
        String now = c.need("nowOpCode", "请输入原密码");
        String next = c.need("enterOpCode", "请输入新密码");
        synchronized (c.state()) {
            if (!now.equals(store(c).opCodes.get(c.user.id))) throw new StubServer.Fail(1003, "原密码错误");
            store(c).opCodes.put(c.user.id, next);
        }
        return null;
    }

    static Object trafficIns(Call c) throws StubServer.Fail {
        String code = c.need("signCode", "推广码为空");
        synchronized (c.state()) {
            store(c).signCodes.put(c.user.id, code);
        }
        return null;
    }

    /** {platform, version} -> Version: the latest release, or the installed version itself when none is newer. */
    static Object versionCheck(Call c) {
        synchronized (c.state()) {
            if (store(c).latest != null) return store(c).latest;
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", 1);
        v.addProperty("version", c.str("version"));
        v.addProperty("platform", c.str("platform"));
        v.addProperty("introduction", "");
        v.addProperty("downloadUrl", "");
        v.addProperty("isMust", 0);
        v.addProperty("isAudit", 0);
        v.addProperty("status", 1);
        return v;
    }

    /** {userId} -> [NoticeList]: the official notices (type 1), the latest one's text and the unread count. */
    static Object systemNotice(Call c) {
        JsonArray a = new JsonArray();
        synchronized (c.state()) {
            List<JsonObject> notices = store(c).notices;
            if (!notices.isEmpty()) {
                JsonObject last = notices.get(notices.size() - 1);
                JsonObject o = new JsonObject();
                o.addProperty("noticeType", 1);
                o.addProperty("contentIntro", last.get("title").getAsString());
                o.addProperty("noticeTime", last.get("createTime").getAsString());
                o.addProperty("unreadNum", notices.size() - store(c).read.getOrDefault(c.user.id, 0));
                a.add(o);
            }
        }
        return a;
    }

    /** {noticeId (1-based), userId} -> NoticeData; the notices up to it count as read. */
    static Object systemNoticeInfo(Call c) throws StubServer.Fail {
        int id = c.integer("noticeId", 0);
        synchronized (c.state()) {
            List<JsonObject> notices = store(c).notices;
            if (id < 1 || id > notices.size()) throw new StubServer.Fail(1001, "通知不存在");
            store(c).read.put(c.user.id, Math.max(id, store(c).read.getOrDefault(c.user.id, 0)));
            return notices.get(id - 1);
        }
    }
}
