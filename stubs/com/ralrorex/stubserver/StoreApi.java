/*
 * Part of the backend stand-in (see StubServer): the store and the decorations (categories, goods, buying with
 * the balance, the backpack, wearing and taking off), the rank lists, the play-companion services and their
 * orders (applying, the user's services and switches, the order lists, refunds), and real-name authentication.
 * Keys and shapes as module.storedeco, module.rank, module.order, module.auth and their beans read them.
 *
 * Buying: each price names its currency (payType 2 diamonds, 3 gold, 7 the star-down's stars); the balance of the
 * signed-in user's profile (the stars: RoomPlayApi's) pays, and a purchase it can't pay is refused. The goods with a
 * star price are also the star-down's previewAdorn. getProductInfo and pricePayment also carry the recharge
 * products (MineApi): requests for anything but the store's goods go on to MineApi's handlers.
 * Real-name authentication: certification runs in the Alipay client, which isn't here (the SDK stand-in answers
 * not verified), so no certification is ever completed and the result is always "not certified".
 * Services are reviewed by the backend's staff: an application stays under review until a test's own call to
 * review() decides it; orders are made in the chat (not here): a test's own newOrder() makes one.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

import javax.imageio.ImageIO;

public final class StoreApi {

    private StoreApi() {
    }

    /** Store categories: id, name. (Category 1 is the diamonds of the recharge, MineApi's.) */
    private static final Object[][] CATEGORIES = {{3, "头像框"}, {4, "座驾"}, {5, "聊天气泡"}};
    /** Goods: productId, categoryId, name, colour of its picture, then prices {priceId, days (-1 forever), price, payType}. */
    private static final Object[][] GOODS = {
            {3001, 3, "星光头像框", "FFB300", new int[][]{{30011, 7, 70, 2}, {30012, 30, 240, 2}}},
            {3002, 3, "紫晶头像框", "8E24AA", new int[][]{{30021, 7, 120, 2}, {30022, -1, 1888, 2}}},
            {3003, 3, "流星头像框", "90CAF9", new int[][]{{30031, 7, 12, 7}}},
            {4001, 4, "飞天摩托", "1E88E5", new int[][]{{40011, 7, 300, 2}, {40012, 30, 1000, 2}}},
            {4002, 4, "梦幻马车", "E91E63", new int[][]{{40021, 30, 3000, 2}}},
            {5001, 5, "粉色气泡", "F48FB1", new int[][]{{50011, 7, 500, 3}}},
            {5002, 5, "星空气泡", "3949AB", new int[][]{{50021, 30, 200, 2}}}};
    /** Services one can apply for: id, skillType, name, type (1 host: chat and voice; 2 game companion), price. */
    private static final Object[][] SKILLS = {{1, "1", "王者荣耀", "2", "20"}, {2, "2", "和平精英", "2", "20"}, {3, "3", "语音连麦", "1", "10"}};
    /** Answers of validation/status, as AuthServerActivity reads them. */
    static final int NOT_APPLIED = 1120, UNDER_REVIEW = 1117, PASSED = 1118, FAILED = 1121;
    static final String PIC = "/store/pic/";

    /** A decoration in a backpack. */
    public static final class Item {
        public final int id, productId;
        /** When it runs out (ms), 0 for never. */
        public long expires;
        /** 2 worn, 0 not. */
        public int status;

        Item(int id, int productId) {
            this.id = id;
            this.productId = productId;
        }
    }

    /** An application for a service, and the service once passed. */
    public static final class Service {
        public final int skillId;
        public String iconURL, voiceURL, skillDescribe;
        /** 0 under review, 1 passed, -1 failed. */
        public int audit;
        /** "1" taking orders, "2" not. */
        public String skillStatus = "1";
        public int receiverOrderNum;

        Service(int skillId) {
            this.skillId = skillId;
        }
    }

    /** A companion order: a buyer pays a player for a service. */
    public static final class PlayOrder {
        public final String orderNo;
        public final long buyerId, playerId;
        public final int skillId;
        /** 0 waiting, 1 in service, 2 finished, 3 refund asked. */
        public int serviceStatus;
        public String startTime, endTime, refundText;
        public String[] refundImages;

        PlayOrder(String orderNo, long buyerId, long playerId, int skillId) {
            this.orderNo = orderNo;
            this.buyerId = buyerId;
            this.playerId = playerId;
            this.skillId = skillId;
        }
    }

    private static final class Shop {
        final Map<Long, List<Item>> backpacks = new HashMap<>();
        final Map<Long, Map<Integer, Service>> services = new HashMap<>();
        /** The users' own switch of all their services: "1" taking orders. */
        final Map<Long, String> orderSwitch = new HashMap<>();
        final Map<String, PlayOrder> orders = new LinkedHashMap<>();
        /** certifyId -> user id. */
        final Map<String, Long> certifies = new HashMap<>();
        int nextItem = 1, nextOrder = 1;
    }

    private static final Map<State, Shop> SHOPS = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(StubServer s) {
        s.post("/orderApi/product/getCategoryList", StoreApi::categoryList);
        // over MineApi's: the store's categories here, the recharge's there
        s.post("/orderApi/product/getProductInfo", StoreApi::productInfo);
        s.post("/orderApi/payment/pricePayment", StoreApi::pricePayment);
        s.post("/orderApi/productBackpack/queryBackpack", StoreApi::queryBackpack);
        s.post("/orderApi/productBackpack/consumption", StoreApi::consumption);
        s.get(PIC, StoreApi::picture);

        s.post("/userApi/user/ranking", c -> ranking(c));
        // the stand-in keeps no earlier period, and no gifts by the week
        s.post("/userApi/user/ranking/past", c -> new JsonArray());
        s.post("/userApi/user/ranking/weekStarRanking", c -> new JsonArray());

        s.post("/userApi/player/service/project", c -> skills(c, null));
        s.post("/userApi/player/validation/status", StoreApi::validationStatus);
        s.post("/userApi/player/auth", StoreApi::applyService);
        s.post("/userApi/player/pass/info", StoreApi::passInfo);
        s.post("/userApi/player/lose/info", c -> skills(c, player(c)));
        s.post("/userApi/player/order/num", StoreApi::orderNum);
        s.post("/userApi/player/switch", StoreApi::playerSwitch);
        s.post("/userApi/player/skill/Info/edit", StoreApi::editService);
        s.post("/userApi/player/order/record", StoreApi::orderRecord);
        s.post("/orderApi/player/notice/applyOrder", StoreApi::applyRefund);

        s.post("/userApi/aliCertify/init", StoreApi::certifyInit);
        s.post("/userApi/aliCertify/result", StoreApi::certifyResult);
    }

    // ---- for tests (and only them): the backend staff's review, and an order made in the chat

    /** Decides the user's application for a service (skill id): passed or failed. */
    public static void review(StubServer s, long userId, int skillId, boolean pass) {
        synchronized (s.state) {
            Service sv = shop(s.state).services.getOrDefault(userId, Collections.emptyMap()).get(skillId);
            if (sv == null) throw new IllegalStateException("no application for " + skillId);
            sv.audit = pass ? 1 : -1;
        }
    }

    /** A paid order of buyerId for playerId's service (skill id), in service from now; its order number. */
    public static String newOrder(StubServer s, long buyerId, long playerId, int skillId) {
        synchronized (s.state) {
            Shop shop = shop(s.state);
            String no = String.format(Locale.US, "S%d%05d", playerId, shop.nextOrder++);
            PlayOrder o = new PlayOrder(no, buyerId, playerId, skillId);
            o.serviceStatus = 1;
            o.startTime = now();
            shop.orders.put(no, o);
            return no;
        }
    }

    public static PlayOrder order(StubServer s, String orderNo) {
        synchronized (s.state) {
            return shop(s.state).orders.get(orderNo);
        }
    }

    public static List<Item> backpack(StubServer s, long userId) {
        synchronized (s.state) {
            return new ArrayList<>(backpack(s.state, userId));
        }
    }

    private static Shop shop(State state) {
        synchronized (SHOPS) {
            return SHOPS.computeIfAbsent(state, k -> new Shop());
        }
    }

    private static List<Item> backpack(State state, long userId) {
        return shop(state).backpacks.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    // ---- store

    private static Object[] category(int id) {
        for (Object[] cat : CATEGORIES) if ((Integer) cat[0] == id) return cat;
        return null;
    }

    private static Object[] goods(int productId) {
        for (Object[] g : GOODS) if ((Integer) g[0] == productId) return g;
        return null;
    }

    private static String picUrl(Call c, Object[] g) {
        return "https://" + c.request.host() + PIC + g[0] + "-" + g[3] + ".png";
    }

    /** {userId} -> CategoryGoodListBean list. */
    static Object categoryList(Call c) {
        JsonArray a = new JsonArray();
        for (Object[] cat : CATEGORIES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) cat[0]);
            o.addProperty("categoryName", (String) cat[1]);
            o.addProperty("categoryCode", "C" + cat[0]);
            o.addProperty("categoryStatus", "1");
            a.add(o);
        }
        return a;
    }

    /** {oneCategoryId, pageNum, pageSize} -> CategoryDetailBean {list}; a category not the store's: MineApi's. */
    static Object productInfo(Call c) {
        int categoryId = c.integer("oneCategoryId", 0);
        if (category(categoryId) == null) return MineApi.productInfo(c);
        JsonArray list = new JsonArray();
        for (Object[] g : GOODS) if ((Integer) g[1] == categoryId) list.add(goodsJson(c, g));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The goods that have a price in stars (payType 7), as productInfo lists them. */
    static JsonArray starGoods(Call c) {
        JsonArray list = new JsonArray();
        for (Object[] g : GOODS) {
            for (int[] p : (int[][]) g[4]) {
                if (p[3] == 7) {
                    list.add(goodsJson(c, g));
                    break;
                }
            }
        }
        return list;
    }

    /** CategoryDetailBean.DataBean.ListBean of the goods. */
    private static JsonObject goodsJson(Call c, Object[] g) {
        JsonObject item = new JsonObject();
        item.addProperty("productId", (Integer) g[0]);
        item.addProperty("productName", (String) g[2]);
        item.addProperty("oneCategoryId", (Integer) g[1]);
        item.addProperty("picUrl", picUrl(c, g));
        item.addProperty("previewPicUrl", picUrl(c, g));
        JsonArray prices = new JsonArray();
        for (int[] p : (int[][]) g[4]) {
            JsonObject price = new JsonObject();
            price.addProperty("priceId", p[0]);
            price.addProperty("timeLimit", p[1]);
            JsonObject amount = new JsonObject();
            amount.addProperty("price", String.valueOf(p[2]));
            amount.addProperty("payType", p[3]);
            JsonArray priceList = new JsonArray();
            priceList.add(amount);
            price.add("priceList", priceList);
            prices.add(price);
        }
        item.add("prices", prices);
        return item;
    }

    /**
     * PayWriteBean {userId, productId, priceId, payType, amount}: the store's goods are paid from the balance
     * the price names (refused when short) and go to the backpack (the same goods again: the time adds up);
     * anything else is a recharge order (MineApi).
     */
    static Object pricePayment(Call c) throws StubServer.Fail {
        Object[] g = goods(c.integer("productId", 0));
        if (g == null) return MineApi.pricePayment(c);
        int[] price = null;
        for (int[] p : (int[][]) g[4]) if (p[0] == c.integer("priceId", 0)) price = p;
        if (price == null) throw new StubServer.Fail(1001, "商品价格不存在");
        String key = price[3] == 2 ? "diamond" : price[3] == 3 ? "gold" : price[3] == 7 ? "starCoin" : null;
        if (key == null) throw new StubServer.Fail(1001, "不支持的支付方式");
        long balance = price[3] == 7 ? c.server.roomPlayApi.stars(c.user.id, 0) : num(c.user.profile, key);
        if (balance < price[2]) throw new StubServer.Fail(1040, price[3] == 2 ? "钻石余额不足" : price[3] == 3 ? "金币余额不足" : "星星不足");
        if (price[3] == 7) c.server.roomPlayApi.stars(c.user.id, -price[2]);
        else c.user.profile.addProperty(key, balance - price[2]);

        List<Item> bag = backpack(c.state(), c.user.id);
        Item item = null;
        for (Item i : bag) if (i.productId == (Integer) g[0] && alive(i)) item = i;
        long days = price[1] * 24L * 3600 * 1000;
        if (item == null) {
            item = new Item(shop(c.state()).nextItem++, (Integer) g[0]);
            item.expires = price[1] < 0 ? 0 : System.currentTimeMillis() + days;
            bag.add(item);
        } else if (item.expires != 0) {
            item.expires = price[1] < 0 ? 0 : item.expires + days;
        }
        JsonObject data = new JsonObject();
        data.addProperty("productName", (String) g[2]);
        data.addProperty(key, balance - price[2]);
        return data;
    }

    private static boolean alive(Item i) {
        return i.expires == 0 || i.expires > System.currentTimeMillis();
    }

    /** {userId} -> DecorateBean list: each store category with the goods of the backpack in it. */
    static Object queryBackpack(Call c) {
        List<Item> bag = backpack(c.state(), c.user.id);
        bag.removeIf(i -> !alive(i));
        JsonArray a = new JsonArray();
        for (Object[] cat : CATEGORIES) {
            JsonArray list = new JsonArray();
            for (Item i : bag) {
                Object[] g = goods(i.productId);
                if (!g[1].equals(cat[0])) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", i.id);
                o.addProperty("productName", (String) g[2]);
                o.addProperty("picUrl", picUrl(c, g));
                o.addProperty("previewPicUrl", picUrl(c, g));
                o.addProperty("productStatus", i.status);
                o.addProperty("termDescribe", i.expires == 0 ? "永久"
                        : "剩余" + Math.max(1, (i.expires - System.currentTimeMillis() + 86399999L) / 86400000L) + "天");
                o.addProperty("title", "");
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("categoryName", (String) cat[1]);
            o.add("list", list);
            a.add(o);
        }
        return a;
    }

    /**
     * ConsumptionWriteBean {id, userId, amount}: an item not worn is put on (what else of its category was worn
     * comes off), a worn one comes off. A frame worn is the profile's iconFrame.
     */
    static Object consumption(Call c) throws StubServer.Fail {
        List<Item> bag = backpack(c.state(), c.user.id);
        Item item = null;
        for (Item i : bag) if (i.id == c.integer("id", 0) && alive(i)) item = i;
        if (item == null) throw new StubServer.Fail(1001, "道具不存在或已过期");
        Object[] g = goods(item.productId);
        if (item.status == 2) {
            item.status = 0;
        } else {
            for (Item i : bag) if (goods(i.productId)[1].equals(g[1])) i.status = 0;
            item.status = 2;
        }
        if ((Integer) g[1] == 3) c.user.profile.addProperty("iconFrame", item.status == 2 ? picUrl(c, g) : "");
        return null;
    }

    /** The goods' pictures: a square of their colour. */
    static Response picture(Request r) {
        String name = r.path.substring(PIC.length());
        int dash = name.indexOf('-'), dot = name.indexOf('.');
        try {
            Color color = new Color(Integer.parseInt(name.substring(dash + 1, dot), 16));
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Response(200, "image/png", out.toByteArray());
        } catch (RuntimeException | IOException e) {
            return Response.text(404, "no picture " + name);
        }
    }

    // ---- ranks

    /** {type 1 wealth (the users' worth) or 2 charm, child} -> RankInfo list, highest first (users with some). */
    static Object ranking(Call c) {
        String key = c.integer("type", 1) == 2 ? "charm" : "worth";
        List<State.User> users = new ArrayList<>();
        for (State.User u : c.state().users()) if (num(u.profile, key) > 0) users.add(u);
        users.sort((a, b) -> Long.compare(num(b.profile, key), num(a.profile, key)));
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(50, users.size()); i++) {
            State.User u = users.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("sort", i + 1);
            o.addProperty("nickName", u.nickName());
            o.addProperty("thumbIconUrl", str(u.profile, "thumbIconUrl"));
            o.addProperty("showValue", num(u.profile, key));
            o.addProperty("vip", num(u.profile, "vip"));
            a.add(o);
        }
        return a;
    }

    // ---- companion services and orders

    private static Map<Integer, Service> services(State state, long userId) {
        return shop(state).services.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private static Object[] skill(int id) {
        for (Object[] sk : SKILLS) if ((Integer) sk[0] == id) return sk;
        return null;
    }

    private static Object[] skillByType(String skillType) {
        for (Object[] sk : SKILLS) if (sk[1].equals(skillType)) return sk;
        return null;
    }

    private static State.User player(Call c) {
        State.User u = c.state().user(c.num("toUserId", c.user.id));
        return u == null ? c.user : u;
    }

    private static JsonObject skillInfo(Call c, Object[] sk) {
        JsonObject o = new JsonObject();
        o.addProperty("id", (Integer) sk[0]);
        o.addProperty("skillType", (String) sk[1]);
        o.addProperty("skillName", (String) sk[2]);
        o.addProperty("type", (String) sk[3]);
        o.addProperty("price", (String) sk[4]);
        o.addProperty("skillURL", picUrl(c, new Object[]{"skill" + sk[0], null, null, sk[3].equals("1") ? "26A69A" : "7E57C2"}));
        return o;
    }

    /** The services one can apply for; with a user: those the user hasn't passed. */
    static Object skills(Call c, State.User u) {
        JsonArray a = new JsonArray();
        for (Object[] sk : SKILLS) {
            Service sv = u == null ? null : services(c.state(), u.id).get((Integer) sk[0]);
            if (sv == null || sv.audit != 1) a.add(skillInfo(c, sk));
        }
        return a;
    }

    /** {userId, skillType}: answered by its code (NOT_APPLIED, UNDER_REVIEW, PASSED, FAILED). */
    static Object validationStatus(Call c) throws StubServer.Fail {
        Object[] sk = skillByType(c.str("skillType"));
        if (sk == null) throw new StubServer.Fail(1001, "服务不存在");
        Service sv = services(c.state(), c.user.id).get((Integer) sk[0]);
        if (sv == null) throw new StubServer.Fail(NOT_APPLIED, "未认证");
        if (sv.audit == 0) throw new StubServer.Fail(UNDER_REVIEW, "审核中");
        if (sv.audit == 1) throw new StubServer.Fail(PASSED, "已通过");
        throw new StubServer.Fail(FAILED, "审核未通过");
    }

    /** {userId, skillType, iconURL, voiceURL, skillDescribe}: the application goes under review. */
    static Object applyService(Call c) throws StubServer.Fail {
        Object[] sk = skillByType(c.str("skillType"));
        if (sk == null) throw new StubServer.Fail(1001, "服务不存在");
        String icon = c.need("iconURL", "请上传技能截图");
        String voice = c.need("voiceURL", "请录制语音介绍");
        String describe = c.need("skillDescribe", "请输入服务介绍");
        Map<Integer, Service> mine = services(c.state(), c.user.id);
        Service sv = mine.get((Integer) sk[0]);
        if (sv != null && sv.audit == 0) throw new StubServer.Fail(UNDER_REVIEW, "资料审核中，请勿重复提交");
        if (sv != null && sv.audit == 1) throw new StubServer.Fail(PASSED, "已通过认证");
        sv = new Service((Integer) sk[0]);
        sv.iconURL = icon;
        sv.voiceURL = voice;
        sv.skillDescribe = describe;
        mine.put(sv.skillId, sv);
        return null;
    }

    /** {userId, toUserId} -> AuthPlayInfo list: the services toUserId passed. */
    static Object passInfo(Call c) {
        State.User u = player(c);
        JsonArray a = new JsonArray();
        for (Service sv : services(c.state(), u.id).values()) {
            if (sv.audit != 1) continue;
            JsonObject o = skillInfo(c, skill(sv.skillId));
            o.addProperty("skillDescribe", sv.skillDescribe);
            o.addProperty("voiceUrl", sv.voiceURL);
            o.addProperty("homeImgUrl", sv.iconURL);
            o.addProperty("skillStatus", sv.skillStatus);
            o.addProperty("receiverOrderNum", sv.receiverOrderNum);
            o.addProperty("userId", u.id);
            o.addProperty("nickName", u.nickName());
            o.addProperty("thumbIconUrl", str(u.profile, "thumbIconUrl"));
            a.add(o);
        }
        return a;
    }

    private static boolean going(PlayOrder o) {
        return o.serviceStatus < 2;
    }

    /** {userId} -> OrderNumInfo: the switch of all services, the orders going on and those done. */
    static Object orderNum(Call c) {
        int going = 0, done = 0;
        for (PlayOrder o : shop(c.state()).orders.values()) {
            if (o.playerId != c.user.id) continue;
            if (going(o)) going++;
            else done++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderStatus", shop(c.state()).orderSwitch.getOrDefault(c.user.id, "1"));
        data.addProperty("inService", going);
        data.addProperty("serviceRecord", done);
        return data;
    }

    /** {userId, type "1" + skillType: one service; type "2": all} -> turned on when off, off when on. */
    static Object playerSwitch(Call c) throws StubServer.Fail {
        if ("2".equals(c.str("type"))) {
            Map<Long, String> sw = shop(c.state()).orderSwitch;
            sw.put(c.user.id, "1".equals(sw.getOrDefault(c.user.id, "1")) ? "2" : "1");
            return null;
        }
        Object[] sk = skillByType(c.str("skillType"));
        Service sv = sk == null ? null : services(c.state(), c.user.id).get((Integer) sk[0]);
        if (sv == null || sv.audit != 1) throw new StubServer.Fail(1001, "服务未通过认证");
        sv.skillStatus = "1".equals(sv.skillStatus) ? "2" : "1";
        return null;
    }

    /** {userId, id (the service), skillDescribe}. */
    static Object editService(Call c) throws StubServer.Fail {
        Service sv = services(c.state(), c.user.id).get(c.integer("id", 0));
        if (sv == null || sv.audit != 1) throw new StubServer.Fail(1001, "服务未通过认证");
        sv.skillDescribe = c.need("skillDescribe", "请输入服务介绍");
        return null;
    }

    /** {userId, recordType 0 going on / 1 done, pageNum, pageSize} -> {pages, list of PlayOrderInfo}: the user's orders as player. */
    static Object orderRecord(Call c) {
        boolean done = c.integer("recordType", 0) == 1;
        List<PlayOrder> orders = new ArrayList<>();
        for (PlayOrder o : shop(c.state()).orders.values()) {
            if (o.playerId == c.user.id && going(o) != done) orders.add(0, o);
        }
        int size = Math.max(1, c.integer("pageSize", 30));
        int page = Math.max(1, c.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(orders.size(), page * size); i++) {
            PlayOrder o = orders.get(i);
            State.User buyer = c.state().user(o.buyerId);
            Object[] sk = skill(o.skillId);
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("userId", o.buyerId);
            j.addProperty("playUserId", String.valueOf(o.playerId));
            j.addProperty("nickName", buyer == null ? "" : buyer.nickName());
            j.addProperty("thumbUrl", buyer == null ? "" : str(buyer.profile, "thumbIconUrl"));
            j.addProperty("sex", buyer == null ? 0 : num(buyer.profile, "sex"));
            j.addProperty("skillName", (String) sk[2]);
            j.addProperty("skillType", (String) sk[1]);
            j.addProperty("orderAmount", Integer.parseInt((String) sk[4]));
            j.addProperty("payAmount", Integer.parseInt((String) sk[4]));
            j.addProperty("payStatus", 1);
            j.addProperty("serviceStatus", o.serviceStatus);
            j.addProperty("startTime", o.startTime);
            j.addProperty("ctime", o.startTime);
            if (o.endTime != null) j.addProperty("endTime", o.endTime);
            list.add(j);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", (orders.size() + size - 1) / size);
        data.add("list", list);
        return data;
    }

    /** HttpRequestQuitOrder {userId, orderNo, imgDec, imgList}: the buyer asks the order's money back. */
    static Object applyRefund(Call c) throws StubServer.Fail {
        PlayOrder o = shop(c.state()).orders.get(c.str("orderNo"));
        if (o == null || o.buyerId != c.user.id) throw new StubServer.Fail(1001, "订单不存在");
        if (o.serviceStatus == 3) throw new StubServer.Fail(1001, "已申请退单，请耐心等待");
        String text = c.need("imgDec", "请输入描述");
        JsonElement imgs = c.args.get("imgList");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) throw new StubServer.Fail(1001, "请上传照片");
        o.refundText = text;
        o.refundImages = new String[imgs.getAsJsonArray().size()];
        for (int i = 0; i < o.refundImages.length; i++) o.refundImages[i] = imgs.getAsJsonArray().get(i).getAsString();
        o.serviceStatus = 3;
        o.endTime = now();
        return null;
    }

    // ---- real-name authentication

    /** {userId, realName, idNo, bizCode, returnUrl} -> CertifyInfo {certifyId, certifyUrl} for the Alipay client. */
    static Object certifyInit(Call c) throws StubServer.Fail {
        c.need("realName", "请输入真实姓名");
        String idNo = c.need("idNo", "请输入身份证号码");
        if (!idNo.matches("\\d{17}[\\dXx]")) throw new StubServer.Fail(1001, "身份证号码格式错误");
        String certifyId = Long.toHexString(System.nanoTime()) + c.user.id;
        shop(c.state()).certifies.put(certifyId, c.user.id);
        JsonObject data = new JsonObject();
        data.addProperty("certifyId", certifyId);
        data.addProperty("certifyUrl", "https://" + c.request.host() + "/aliCertify/page?certifyId=" + certifyId);
        return data;
    }

    /**
     * {userId, certifyId} -> CertifyInfo {certifyResult}: whether the user is certified. Certification is done in
     * the Alipay client, which isn't here, so it stays false.
     */
    static Object certifyResult(Call c) throws StubServer.Fail {
        Long owner = shop(c.state()).certifies.get(c.str("certifyId"));
        if (owner == null || owner != c.user.id) throw new StubServer.Fail(1001, "认证记录不存在");
        JsonObject data = new JsonObject();
        data.addProperty("certifyId", c.str("certifyId"));
        data.addProperty("certifyResult", num(c.user.profile, "isAuthentication") == 1);
        return data;
    }

    // ----

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException notNumber) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
