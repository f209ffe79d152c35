/*
 * Part of the backend stand-in (see StubServer): the Me tab's jobs. User settings (notifications, privacy,
 * teenager mode), account bindings and deletion, agreements and feedback, VIP switches and the member centre,
 * the wallet (recharge products, orders, exchange and withdrawal of the converted balances), hot tips, and
 * another user as the signed-in one sees them (remark, chat settings, blacklist: UserInfoSetActivity).
 * Keys and shapes as the module.mine / teenager / web presenters, PayManager and their beans read them.
 *
 * Payment: an order is made and answered unpaid; the channels hand out their pay parameters and nothing is
 * credited. Only a test's own call to pay(server, orderNo) marks an order paid (diamonds or VIP then added).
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class MineApi {

    private MineApi() {
    }

    /** What this part keeps for a user beside State.User.profile. */
    public static final class Mine {
        /** UserSetBean keys (getUserSettings / upUserSettings); teensModel 1 while teenager mode is on. */
        public final JsonObject settings = new JsonObject();
        /** VipInfo switches. */
        public final JsonObject vipSwitches = new JsonObject();
        public String teensPwd;
        public String weChatOpenId, weChatUnionId, qqOpenId, weChatPayNick;
        /** The two converted balances of the exchange tab (ConvertInfo.userConvert1 / userConvert2). */
        public double convert1, convert2;
        public final List<JsonObject> withdrawals = new ArrayList<>();
        public final List<JsonObject> feedback = new ArrayList<>();
        /** Remarks given to other users, by their id. */
        public final Map<Long, String> remarks = new HashMap<>();
        /** Users put on the blacklist. */
        public final java.util.Set<Long> blacklist = new java.util.LinkedHashSet<>();
        /** Chat settings {flagTop, notDisturb} by chat key: "u" + user id, "g" + group id, "G" + guild id. */
        public final Map<String, JsonObject> chatSettings = new HashMap<>();
        public boolean deleted;
    }

    /** An order made by pricePayment or nobility: unpaid until a test calls pay(). */
    public static final class Order {
        public final String orderNo;
        public final long userId;
        public final int productId, priceId, vip;
        public final String productName, totalAmount;
        public final long diamonds;
        public boolean paid;

        Order(String orderNo, long userId, int productId, int priceId, int vip, String productName, String totalAmount, long diamonds) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.productId = productId;
            this.priceId = priceId;
            this.vip = vip;
            this.productName = productName;
            this.totalAmount = totalAmount;
            this.diamonds = diamonds;
        }
    }

    private static final class Store {
        final Map<Long, Mine> mines = new HashMap<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        int nextSetId = 1, nextOrder = 1;
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Recharge products: productId, diamonds, price (yuan). */
    private static final int[][] PRODUCTS = {{101, 60, 6}, {102, 300, 30}, {103, 980, 98}, {104, 2980, 298}, {105, 5180, 518}, {106, 10980, 1098}};
    /** VIP categories: code, name, price (yuan), coins given, icon colour. */
    private static final Object[][] VIPS = {{1, "骑士", 30, 300, "#8D6E63"}, {2, "男爵", 98, 980, "#78909C"}, {3, "子爵", 298, 2980, "#26A69A"},
            {4, "伯爵", 518, 5180, "#42A5F5"}, {5, "侯爵", 1098, 10980, "#AB47BC"}, {6, "公爵", 2998, 29980, "#FFB300"}};
    /** Member privileges and their icon colours. */
    private static final String[] INTERESTS = {"专属标识", "进场特效", "专属头像框", "防踢防禁言", "排行榜隐身", "专属客服"};
    private static final String[] INTEREST_COLOURS = {"#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0"};
    /** Logout reasons (getCauseList type 0). */
    private static final String[] CAUSES = {"不想用了", "账号不安全", "有多个账号", "其他原因"};

    static void register(StubServer s) {
        s.post("/manageApi/centerService/getUserSettings", MineApi::getUserSettings);
        s.post("/manageApi/centerService/upUserSettings", MineApi::upUserSettings);
        s.post("/manageApi/teens/open", MineApi::teensOpen);
        s.post("/manageApi/teens/close", MineApi::teensClose);
        s.post("/manageApi/teens/modifyPWD", MineApi::teensModifyPwd);
        s.postPublic("/manageApi/centerService/agreement", MineApi::agreement);
        s.post("/manageApi/centerService/feedback", MineApi::feedback);
        s.post("/manageApi/centerService/isAudit", c -> obj("isAudit", 0));
        s.post("/userApi/tip/isTip", MineApi::isTip);
        s.post("/userApi/account/bindList", MineApi::bindList);
        s.post("/userApi/account/bind", MineApi::bind);
        s.post("/manageApi/tip-offs/getCauseList", MineApi::causeList);
        s.post("/userApi/account/logout/validate", c -> null);
        s.post("/userApi/account/logout", MineApi::logout);
        s.post("/userApi/member/info", MineApi::vipInfo);
        s.post("/userApi/member/update/switch", MineApi::vipSwitch);
        s.post("/userApi/member/center", MineApi::memberCenter);
        s.post("/userApi/guild/isJoinGuild", c -> obj("guildId", 0));
        s.post("/orderApi/product/trade-pay-type", MineApi::tradePayType);
        s.post("/orderApi/product/getProductInfo", MineApi::productInfo);
        s.post("/orderApi/product/dynamicPayType", MineApi::dynamicPayType);
        s.post("/orderApi/payment/pricePayment", MineApi::pricePayment);
        s.post("/orderApi/payment/nobility", MineApi::nobility);
        s.post("/orderApi/payment/aliPay/app", MineApi::aliPayApp);
        s.post("/orderApi/payment/weChatPay/appSignSignatureAction", MineApi::weChatPayApp);
        s.post("/orderApi/convert/info", MineApi::convertInfo);
        s.post("/orderApi/convert/currency", MineApi::convertCurrency);
        s.post("/orderApi/convert/withdrawAmountList", MineApi::withdrawAmountList);
        s.post("/orderApi/convert/withdraw", MineApi::withdraw);
        s.post("/userApi/weChat/bindPay", MineApi::bindWeChatPay);
        s.post("/userApi/user/getStrangerDetail", MineApi::strangerDetail);
        s.post("/userApi/friend/updateFriend", MineApi::updateFriend);
        s.post("/userApi/friend/unFriend", MineApi::unFriend);
        s.post("/userApi/blacklist/pullBlack", c -> black(c, true));
        s.post("/userApi/blacklist/unBlack", c -> black(c, false));
        s.post("/chatApi/chat/getUserChatSetting", MineApi::chatSetting);
        s.post("/chatApi/notice/updateNoticeSetting", MineApi::updateChatSetting);
    }

    // ---- for tests (and only them): the user's Me-tab state, orders, paying one

    public static Mine mine(StubServer s, long userId) {
        return mine(s.state, userId);
    }

    public static Order order(StubServer s, String orderNo) {
        synchronized (s.state) {
            return store(s.state).orders.get(orderNo);
        }
    }

    public static List<Order> orders(StubServer s) {
        synchronized (s.state) {
            return new ArrayList<>(store(s.state).orders.values());
        }
    }

    /** Marks the order paid and credits it: the product's diamonds, or the VIP level bought. */
    public static void pay(StubServer s, String orderNo) {
        synchronized (s.state) {
            Order o = store(s.state).orders.get(orderNo);
            State.User u = o == null ? null : s.state.user(o.userId);
            if (u == null || o.paid) return;
            o.paid = true;
            if (o.vip > 0) {
                u.profile.addProperty("vip", Math.max(o.vip, num(u.profile, "vip")));
            } else {
                u.profile.addProperty("diamond", num(u.profile, "diamond") + o.diamonds);
            }
        }
    }

    // ---- state

    private static Store store(State state) {
        synchronized (STORES) {
            Store st = STORES.get(state);
            if (st == null) {
                st = new Store();
                STORES.put(state, st);
            }
            return st;
        }
    }

    static Mine mine(State state, long userId) {
        synchronized (state) {
            Store st = store(state);
            Mine m = st.mines.get(userId);
            if (m == null) {
                m = new Mine();
                m.settings.addProperty("id", st.nextSetId++);
                m.settings.addProperty("userId", userId);
                for (String k : new String[]{"notReceiveNotice", "position", "sound", "shock", "teensModel"}) {
                    m.settings.addProperty(k, 0);
                }
                for (String k : new String[]{"chatNotice", "systemNotice", "roomNotice", "friendRecommend"}) {
                    m.settings.addProperty(k, 1);
                }
                for (String k : new String[]{"hideShow", "rankingShow", "forbidFollow", "shieldWhisper", "giftTips"}) {
                    m.vipSwitches.addProperty(k, 0);
                }
                st.mines.put(userId, m);
            }
            return m;
        }
    }

    private static Mine mine(Call c) {
        return mine(c.state(), c.user.id);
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
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- settings and teenager mode

    static Object getUserSettings(Call c) {
        JsonObject set = mine(c).settings;
        set.addProperty("modifiedTime", set.has("modifiedTime") ? set.get("modifiedTime").getAsString() : now());
        return set;
    }

    /** {userId, id, flag: value...}: only the UserSetBean flags given change. */
    static Object upUserSettings(Call c) {
        JsonObject set = mine(c).settings;
        for (Map.Entry<String, JsonElement> e : c.args.entrySet()) {
            String k = e.getKey();
            if (!k.equals("userId") && !k.equals("id") && !k.equals("teensModel") && set.has(k) && e.getValue().isJsonPrimitive()) {
                set.addProperty(k, e.getValue().getAsInt() == 0 ? 0 : 1);
            }
        }
        set.addProperty("modifiedTime", now());
        return set;
    }

    private static String teensPwd(Call c, String key) throws StubServer.Fail {
        String pwd = c.need(key, "请输入密码");
        if (!pwd.matches("\\d{4}")) throw new StubServer.Fail(1001, "请输入4位数字密码");
        return pwd;
    }

    /** {userId, teensPwd} -> TeenagerSet; teenager mode on with this password. */
    static Object teensOpen(Call c) throws StubServer.Fail {
        String pwd = teensPwd(c, "teensPwd");
        Mine m = mine(c);
        if (m.settings.get("teensModel").getAsInt() == 1) throw new StubServer.Fail(1001, "青少年模式已开启");
        m.teensPwd = pwd;
        m.settings.addProperty("teensModel", 1);
        return teenagerSet(c, m);
    }

    /** {userId, teensPwd}: off when the password is the one set. */
    static Object teensClose(Call c) throws StubServer.Fail {
        String pwd = c.need("teensPwd", "请输入密码");
        Mine m = mine(c);
        if (m.settings.get("teensModel").getAsInt() != 1) throw new StubServer.Fail(1001, "青少年模式未开启");
        if (!pwd.equals(m.teensPwd)) throw new StubServer.Fail(1001, "密码错误");
        m.settings.addProperty("teensModel", 0);
        m.teensPwd = null;
        return teenagerSet(c, m);
    }

    /** {userId, oldPwd, newPwd}. */
    static Object teensModifyPwd(Call c) throws StubServer.Fail {
        Mine m = mine(c);
        if (m.teensPwd == null) throw new StubServer.Fail(1001, "青少年模式未开启");
        if (!m.teensPwd.equals(c.str("oldPwd"))) throw new StubServer.Fail(1001, "原密码错误");
        m.teensPwd = teensPwd(c, "newPwd");
        return null;
    }

    private static JsonObject teenagerSet(Call c, Mine m) {
        JsonObject t = new JsonObject();
        t.addProperty("id", m.settings.get("id").getAsInt());
        t.addProperty("userId", c.user.id);
        t.addProperty("teensPwd", m.teensPwd);
        t.addProperty("status", m.settings.get("teensModel").getAsInt());
        return t;
    }

    // ---- agreements, feedback, tips

    /** {type} -> AgreementBean {title, content}: 1 user agreement, 2 privacy policy, 3 recharge agreement, 9 recommendation. */
    static Object agreement(Call c) throws StubServer.Fail {
        String title;
        switch (c.integer("type", 0)) {
            case 1: title = "用户协议"; break;
            case 2: title = "隐私政策"; break;
            case 3: title = "充值协议"; break;
            case 9: title = "个性化推荐说明"; break;
            default: throw new StubServer.Fail(1001, "协议不存在");
        }
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("content", "<html><body><h3>" + title + "</h3><p>" + title + "的内容。</p></body></html>");
        return a;
    }

    /** AdviceWriteBean {userId, content, contact}: kept with the user. */
    static Object feedback(Call c) throws StubServer.Fail {
        c.need("content", "请输入反馈内容");
        JsonObject f = c.args.deepCopy();
        f.addProperty("time", now());
        mine(c).feedback.add(f);
        return null;
    }

    /** {categoryList, userId} -> {"9": false, ...}: guild and family news; the stand-in has none. */
    static Object isTip(Call c) {
        JsonObject tips = new JsonObject();
        JsonElement list = c.args.get("categoryList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) tips.addProperty(e.getAsString(), false);
        }
        return tips;
    }

    // ---- account safety

    /** {userId} -> BindListBean. */
    static Object bindList(Call c) {
        State.User u = c.user;
        Mine m = mine(c);
        JsonObject b = new JsonObject();
        b.addProperty("userId", u.id);
        b.addProperty("phone", u.phone);
        b.addProperty("isBindPhone", u.phone == null ? 0 : 1);
        b.addProperty("isSetPassword", u.password == null ? 0 : 1);
        b.addProperty("isBindWeChat", m.weChatOpenId == null ? 0 : 1);
        b.addProperty("isBindQQ", m.qqOpenId == null ? 0 : 1);
        b.addProperty("isAuthentication", num(u.profile, "isAuthentication") == 1 ? 1 : 0);
        b.addProperty("isBindOpCode", AccountApi.store(c.state()).opCodes.containsKey(u.id) ? 1 : 0);
        return b;
    }

    /** AccountBindWriteBean {userId, type 0 phone + code, 1 WeChat openId + unionId, 2 QQ openId}. */
    static Object bind(Call c) throws StubServer.Fail {
        Mine m = mine(c);
        switch (c.integer("type", -1)) {
            case 0: {
                String phone = c.need("phone", "请输入手机号");
                if (!c.state().useSmsCode(phone, c.str("code"))) throw new StubServer.Fail(1002, "验证码错误");
                State.User other = c.state().userByPhone(phone);
                if (other != null && other != c.user) throw new StubServer.Fail(1005, "该手机号已绑定其他账号");
                c.user.phone = phone;
                return null;
            }
            case 1:
                m.weChatOpenId = c.need("openId", "微信授权失败");
                m.weChatUnionId = c.str("unionId");
                return null;
            case 2:
                m.qqOpenId = c.need("openId", "QQ授权失败");
                return null;
            default:
                throw new StubServer.Fail(1001, "不支持的绑定类型");
        }
    }

    /** {type} -> ReportReasonBean data [{id, cause}]. */
    static Object causeList(Call c) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < CAUSES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("cause", CAUSES[i]);
            list.add(o);
        }
        return list;
    }

    /** LogoutAccountWriteBean {userId, causeIds, description}: the account is deleted and signed out. */
    static Object logout(Call c) {
        State.User u = c.user;
        mine(c).deleted = true;
        u.phone = null;
        u.password = null;
        c.state().signIn(u); // a token nobody holds: the one in use stops working
        return null;
    }

    // ---- VIP

    private static JsonObject vipInfo(Call c, Mine m) {
        JsonObject p = c.user.profile;
        JsonObject v = m.vipSwitches.deepCopy();
        v.addProperty("userId", c.user.id);
        v.addProperty("vip", num(p, "vip"));
        v.addProperty("level", num(p, "level"));
        v.addProperty("growth", num(p, "worth"));
        v.add("nickName", p.get("nickName"));
        v.add("thumbIconUrl", p.get("thumbIconUrl"));
        v.add("sex", p.get("sex"));
        return v;
    }

    /** {userId} -> VipInfo. */
    static Object vipInfo(Call c) {
        return vipInfo(c, mine(c));
    }

    /** {userId, one switch: 0/1} -> VipInfo; the switches are a VIP's (vip above 4) only. */
    static Object vipSwitch(Call c) throws StubServer.Fail {
        Mine m = mine(c);
        if (num(c.user.profile, "vip") <= 4) throw new StubServer.Fail(1001, "贵族等级不足");
        String changed = null;
        for (String k : m.vipSwitches.keySet()) {
            if (c.args.has(k)) {
                m.vipSwitches.addProperty(k, c.integer(k, 0) == 0 ? 0 : 1);
                changed = k;
            }
        }
        JsonObject v = vipInfo(c, m);
        if (changed != null) v.addProperty("msgTips", m.vipSwitches.get(changed).getAsInt() == 1 ? "已开启" : "已关闭");
        return v;
    }

    /** {userId} -> MemberCenterBean: the VIP categories with their combos (1 open, 2 renew) and privileges. */
    static Object memberCenter(Call c) {
        JsonObject p = c.user.profile;
        JsonObject center = new JsonObject();
        long vip = num(p, "vip");
        center.addProperty("userId", c.user.id);
        center.add("nickName", p.get("nickName"));
        center.add("thumbIconUrl", p.get("thumbIconUrl"));
        center.addProperty("vip", vip);
        center.addProperty("isMember", vip > 0 ? 1 : 0);
        center.addProperty("growth", num(p, "worth"));
        center.addProperty("expiration", vip > 0 ? "30天" : "");
        JsonArray categories = new JsonArray();
        for (Object[] v : VIPS) {
            int code = (Integer) v[0];
            JsonObject cat = new JsonObject();
            cat.addProperty("code", code);
            cat.addProperty("name", (String) v[1]);
            cat.addProperty("url", FileApi.icon((String) v[4]));
            cat.addProperty("threshold", code * 10);
            JsonArray combos = new JsonArray();
            for (int type = 1; type <= 2; type++) {
                JsonObject combo = new JsonObject();
                combo.addProperty("productId", 200 + code);
                combo.addProperty("productName", v[1] + (type == 1 ? "开通" : "续费"));
                combo.addProperty("productPrice", String.valueOf(v[2]));
                combo.addProperty("productType", type);
                combo.addProperty("giveNum", (Integer) v[3]);
                combo.addProperty("vip", code);
                combos.add(combo);
            }
            cat.add("comboList", combos);
            JsonArray interests = new JsonArray();
            for (int i = 0; i < Math.min(INTERESTS.length, code + 1); i++) {
                JsonObject in = new JsonObject();
                in.addProperty("interest", INTERESTS[i]);
                in.addProperty("description", v[1] + "可享" + INTERESTS[i]);
                in.addProperty("iconUrl", FileApi.icon(INTEREST_COLOURS[i]));
                in.addProperty("exampleUrl", "");
                interests.add(in);
            }
            cat.add("interestList", interests);
            categories.add(cat);
        }
        center.add("vipCategoryList", categories);
        return center;
    }

    // ---- recharge and orders

    /** {userId} -> the pay methods of the recharge page (RechargeType.prefix: ALIPAY 1, WECHAT 2). */
    static Object tradePayType(Call c) {
        JsonArray a = new JsonArray();
        a.add("ralrorex.pay.index.ALIPAY");
        a.add("ralrorex.pay.index.WECHAT");
        return a;
    }

    /** {userId} -> DynamicPayType list: the channel each pay type goes through. */
    static Object dynamicPayType(Call c) {
        JsonArray a = new JsonArray();
        String[][] types = {{"1", "ALI"}, {"2", "WX"}};
        for (String[] t : types) {
            JsonObject o = new JsonObject();
            o.addProperty("payType", Integer.parseInt(t[0]));
            o.addProperty("payExtra", t[1]);
            o.addProperty("sort", Integer.parseInt(t[0]));
            a.add(o);
        }
        return a;
    }

    /** CategoryDetailWriteBean -> CategoryDetailBean: {list: [{productId, productName, prices: [{priceId, priceList: [{price}]}]}]}. */
    static Object productInfo(Call c) {
        JsonArray list = new JsonArray();
        for (int[] pr : PRODUCTS) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", pr[0]);
            item.addProperty("productName", pr[1] + "紫钻");
            item.addProperty("oneCategoryId", c.integer("oneCategoryId", 0));
            JsonObject price = new JsonObject();
            price.addProperty("priceId", pr[0] * 10);
            JsonObject amount = new JsonObject();
            amount.addProperty("price", pr[2]);
            amount.addProperty("payType", 1);
            JsonArray priceList = new JsonArray();
            priceList.add(amount);
            price.add("priceList", priceList);
            JsonArray prices = new JsonArray();
            prices.add(price);
            item.add("prices", prices);
            list.add(item);
        }
        return obj("list", list);
    }

    private static JsonObject orderAnswer(Order o) {
        JsonObject b = new JsonObject();
        b.addProperty("orderNo", o.orderNo);
        b.addProperty("productName", o.productName);
        b.addProperty("totalAmount", o.totalAmount);
        return b;
    }

    private static Order newOrder(Call c, int productId, int priceId, int vip, String name, String amount, long diamonds) {
        Store st = store(c.state());
        String no = String.format(Locale.US, "P%d%05d", c.user.id, st.nextOrder++);
        Order o = new Order(no, c.user.id, productId, priceId, vip, name, amount, diamonds);
        st.orders.put(no, o);
        return o;
    }

    /** {userId, productId, priceId, amount, payType} -> MemberPayOrderBean of an unpaid diamond order. */
    static Object pricePayment(Call c) throws StubServer.Fail {
        int productId = c.integer("productId", 0), priceId = c.integer("priceId", 0);
        for (int[] pr : PRODUCTS) {
            if (pr[0] == productId && pr[0] * 10 == priceId) {
                return orderAnswer(newOrder(c, productId, priceId, 0, pr[1] + "紫钻", String.valueOf(pr[2]), pr[1]));
            }
        }
        throw new StubServer.Fail(1001, "商品不存在");
    }

    /** {userId, productId, nobilityWay, amount, payType} -> MemberPayOrderBean of an unpaid VIP order. */
    static Object nobility(Call c) throws StubServer.Fail {
        int productId = c.integer("productId", 0);
        for (Object[] v : VIPS) {
            if (200 + (Integer) v[0] == productId) {
                return orderAnswer(newOrder(c, productId, c.integer("nobilityWay", 0), (Integer) v[0], (String) v[1], String.valueOf(v[2]), 0));
            }
        }
        throw new StubServer.Fail(1001, "套餐不存在");
    }

    private static Order unpaid(Call c) throws StubServer.Fail {
        Order o = store(c.state()).orders.get(c.str("orderNo"));
        if (o == null || o.userId != c.user.id) throw new StubServer.Fail(1001, "订单不存在");
        if (o.paid) throw new StubServer.Fail(1001, "订单已支付");
        return o;
    }

    /** ZhiFuBaoPayWriteBean -> the order string for the Alipay client (a JSON string: ZhiFuBaoPayBean.data keeps its quotes). */
    static Object aliPayApp(Call c) throws StubServer.Fail {
        Order o = unpaid(c);
        // A real Alipay app order string also carries fields such as app_id, method and a sign
        // that Alipay checks. This one holds only the order number and the amount, so the Alipay
        // SDK cannot complete a payment with it, and the order stays unpaid until pay() is called.
        return "out_trade_no=" + o.orderNo + "&total_amount=" + o.totalAmount;
    }

    /** WeChatPayWriteBean -> WeChatPayBean, the prepay parameters for the WeChat client. */
    static Object weChatPayApp(Call c) throws StubServer.Fail {
        Order o = unpaid(c);
        JsonObject w = new JsonObject();
        // WeChat Pay checks the partner id and the paySign against the merchant's key before the
        // client may pay. Here both are fixed words, and the prepayId is only built from the order
        // number, so the WeChat client cannot pay with these parameters.
        w.addProperty("partnerId", "stub");
        w.addProperty("prepayId", "prepay_" + o.orderNo);
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("nonceStr", Long.toHexString(o.orderNo.hashCode()));
        w.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.addProperty("paySign", "unsigned");
        return w;
    }

    // ---- exchange and withdrawal of the converted balances

    private static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** {userId, happyDiamondType} -> ConvertInfo. */
    static Object convertInfo(Call c) {
        Mine m = mine(c);
        JsonObject p = c.user.profile;
        JsonObject info = new JsonObject();
        info.addProperty("userId", c.user.id);
        info.add("nickName", p.get("nickName"));
        info.add("thumbIconUrl", p.get("thumbIconUrl"));
        info.addProperty("isBindBankCard", 0);
        info.addProperty("isBindWeChatPay", m.weChatPayNick == null ? 0 : 1);
        info.addProperty("weChatNickName", m.weChatPayNick);
        double[] balances = {m.convert1, m.convert2};
        for (int i = 0; i < 2; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("userConvert", amount(balances[i]));
            d.addProperty("consumeConvert", 1);
            d.addProperty("withdrawRmb", 10);
            info.add("userConvert" + (i + 1), d);
        }
        return info;
    }

    /** {userId, convertNum, convertType 1 (diamonds), withdrawalObject 1|2}: the balance turns into diamonds one to one. */
    static Object convertCurrency(Call c) throws StubServer.Fail {
        Mine m = mine(c);
        long n = c.num("convertNum", 0);
        int which = c.integer("withdrawalObject", 1);
        if (n <= 0) throw new StubServer.Fail(1001, "请输入兑换数量");
        double balance = which == 1 ? m.convert1 : m.convert2;
        if (n > balance) throw new StubServer.Fail(1001, "余额不足");
        if (which == 1) m.convert1 -= n;
        else m.convert2 -= n;
        c.user.profile.addProperty("diamond", num(c.user.profile, "diamond") + n);
        return GroupApi.convertInfo(c); // what convert/info answers (with the bank card GroupApi keeps)
    }

    /** {userId, type 1 WeChat | 3 card} -> {amountList}: the amounts (yuan) one may withdraw. */
    static Object withdrawAmountList(Call c) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (int v : new int[]{10, 50, 100, 200, 500, 1000}) a.add(v);
        o.add("amountList", a);
        return o;
    }

    /** {userId, withdrawNum, withdrawalObject, withdrawType}: ten of the balance a yuan, held for review. */
    static Object withdraw(Call c) throws StubServer.Fail {
        Mine m = mine(c);
        long yuan = c.num("withdrawNum", 0);
        int which = c.integer("withdrawalObject", 1);
        int type = c.integer("withdrawType", 1);
        if (yuan <= 0) throw new StubServer.Fail(1001, "请选择提现金额");
        if (type == 1 && m.weChatPayNick == null) throw new StubServer.Fail(1001, "请先绑定微信");
        if (type != 1 && !GroupApi.store(c.state()).cards.containsKey(c.user.id)) throw new StubServer.Fail(1001, "请先绑定银行卡");
        double cost = yuan * 10;
        if (cost > (which == 1 ? m.convert1 : m.convert2)) throw new StubServer.Fail(1001, "余额不足");
        if (which == 1) m.convert1 -= cost;
        else m.convert2 -= cost;
        JsonObject w = c.args.deepCopy();
        w.addProperty("status", "review");
        m.withdrawals.add(w);
        return null;
    }

    /** {userId, openId, unionId, weChatNickName}: the WeChat account payouts go to. */
    static Object bindWeChatPay(Call c) throws StubServer.Fail {
        c.need("openId", "微信授权失败");
        String nick = c.str("weChatNickName");
        mine(c).weChatPayNick = nick == null ? "" : nick;
        return null;
    }

    // ---- another user as the signed-in one sees them: remark, chat settings, blacklist

    private static State.User other(Call c, String key) throws StubServer.Fail {
        State.User u = c.state().user(c.num(key, 0));
        if (u == null) throw new StubServer.Fail(1016, "用户不存在");
        return u;
    }

    /** {userId, toUserId} -> StrangerBean: the profile with this user's remark, follow, friend and blacklist state. */
    static Object strangerDetail(Call c) throws StubServer.Fail {
        State.User to = other(c, "toUserId");
        Mine m = mine(c);
        JsonObject b = new JsonObject();
        for (String k : new String[]{"userId", "nickName", "sex", "iconUrl", "thumbIconUrl", "signature", "area", "level", "vip", "role", "iconFrame"}) {
            if (to.profile.has(k)) b.add(k, to.profile.get(k));
        }
        b.addProperty("prettyId", String.valueOf(num(to.profile, "prettyId")));
        b.addProperty("remark", m.remarks.get(to.id));
        boolean follow = c.user.follows.contains(to.id);
        b.addProperty("isFollow", follow ? 1 : 0);
        b.addProperty("isFriend", follow && to.follows.contains(c.user.id) ? 1 : 0);
        b.addProperty("isPullBlack", m.blacklist.contains(to.id) ? 1 : 0);
        return b;
    }

    /** ModifyNicknameWriteBean {userId, friendId, remark}: an empty remark clears it. */
    static Object updateFriend(Call c) throws StubServer.Fail {
        State.User to = other(c, "friendId");
        String remark = c.str("remark");
        if (remark == null) mine(c).remarks.remove(to.id);
        else mine(c).remarks.put(to.id, remark);
        return null;
    }

    /** DeleteFriendWriteBean {userId, friendId}: no longer following each other. */
    static Object unFriend(Call c) throws StubServer.Fail {
        State.User to = other(c, "friendId");
        c.user.follows.remove(to.id);
        to.follows.remove(c.user.id);
        return null;
    }

    /** BlockShieldWriteBean / UnBlockWriteBean {userId, toUserId, rating}. */
    static Object black(Call c, boolean in) throws StubServer.Fail {
        State.User to = other(c, "toUserId");
        if (in) {
            mine(c).blacklist.add(to.id);
            c.user.follows.remove(to.id);
        } else {
            mine(c).blacklist.remove(to.id);
        }
        return null;
    }

    private static JsonObject chatSettingOf(Mine m, String key) {
        JsonObject set = m.chatSettings.get(key);
        if (set == null) {
            set = new JsonObject();
            set.addProperty("flagTop", 0);
            set.addProperty("notDisturb", 0);
            m.chatSettings.put(key, set);
        }
        return set;
    }

    /** {userId, targetId, sort} -> GetChatSetBean {flagTop, notDisturb, flagBlack, remark}. */
    static Object chatSetting(Call c) throws StubServer.Fail {
        State.User to = other(c, "targetId");
        Mine m = mine(c);
        JsonObject b = chatSettingOf(m, "u" + to.id).deepCopy();
        b.addProperty("flagBlack", m.blacklist.contains(to.id) ? 1 : 0);
        b.addProperty("remark", m.remarks.get(to.id));
        return b;
    }

    /** UpdateChatSetWriteBean {userId, chatAction 1|3 targetId, 2 groupId, 4 guildId, flagTop, notDisturb}. */
    static Object updateChatSetting(Call c) throws StubServer.Fail {
        int action = c.integer("chatAction", 1);
        String key = action == 2 ? "g" + c.num("groupId", 0) : action == 4 ? "G" + c.num("guildId", 0) : "u" + other(c, "targetId").id;
        JsonObject set = chatSettingOf(mine(c), key);
        set.addProperty("flagTop", c.integer("flagTop", 0) == 0 ? 0 : 1);
        set.addProperty("notDisturb", c.integer("notDisturb", 0) == 0 ? 0 : 1);
        return null;
    }
}
