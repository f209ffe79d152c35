/*
 * Stand-in for the app's own backend server, which can't be had. A small server of this project's (not the
 * maker's), for the tests and the launcher: the app's code runs against it with its URLs unchanged.
 *
 * One TLS listener on 127.0.0.1:443 serves every host name the code uses (build/hosts maps them to 127.0.0.1;
 * the key in -Dstub.keystore, made by build/android.sh, names them all). Each connection is read as HTTP/1.1:
 * a WebSocket upgrade goes to WsHub, anything else to the routes below (any host, routed by path).
 * The protocol is the app's (HttpUtil, AESEncoder, BaseCallback): a POST body is {"signature": s, "data":
 * AES(s, args JSON)}; the answer is {"code", "msg", "data": AES(signature, JSON), "signature"}, code 0 on
 * success, 1010 when the token is unknown. State is in memory (State).
 *
 * Each part adds its endpoints with post()/postPublic()/get() and WebSocket handlers with ws.on();
 * see UserApi, RoomApi, FileApi.
 * Use: StubServer.start() (or start(port)) returns the running server; stop() ends it; main() runs it alone.
 */
package com.ralrorex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Provider;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Route flags: PUBLIC needs no token; PLAIN answers data as plain JSON (the upload answer). */
    public static final int PUBLIC = 1, PLAIN = 2;
    /** Answer codes of the protocol. */
    public static final int OK = 0, LOGIN_INVALID = 1010;

    /** A POST endpoint: gets the decrypted arguments, returns the answer's data (any object, or null). */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** A GET endpoint for a path prefix (files and pages the app loads by URL). */
    public interface Getter {
        Response get(Request request);
    }

    /** A refusal: its code and message go to the client as they are. */
    public static final class Fail extends Exception {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Route {
        final int flags;
        final Handler handler;

        Route(int flags, Handler handler) {
            this.flags = flags;
            this.handler = handler;
        }
    }

    private static StubServer running;

    static final Gson GSON = new Gson();
    public final State state = new State();
    public final WsHub ws = new WsHub(this);
    /** The home and party tabs' endpoints: tests and the launcher add banners and confessions through it. */
    public PartyApi partyApi;
    /** Inside a voice room (seats, settings, managers, backgrounds, music): tests and the launcher set rooms up through it. */
    public VoiceRoomApi voiceRoomApi;
    /** Posts and topics: tests and the launcher add posts through it. */
    public DynamicApi dynamicApi;
    /** The room's games, PK and red packets: tests read the pools, wins and packets through it. */
    public RoomPlayApi roomPlayApi;
    /** Gifts, backpacks and diamonds given in rooms: tests and the launcher set them up through it. */
    public RoomUiApi roomUiApi;
    private final Map<String, Route> posts = new ConcurrentHashMap<>();
    private final Map<String, Getter> gets = new ConcurrentHashMap<>();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket server;

    private StubServer() {
        UserApi.register(this);
        RoomApi.register(this);
        FileApi.register(this);
        PartyApi.register(this);
        VoiceRoomApi.register(this);
        MineApi.register(this);
        DynamicApi.register(this);
        // after UserApi and MineApi: it widens their regist and bind to the WeChat / QQ sign-in
        AccountApi.register(this);
        // after MineApi and VoiceRoomApi: it widens their chat settings, blacklist and unread count
        ChatApi.register(this);
        // after MineApi: it answers isJoinGuild and widens isTip and convert/info with the families, guilds and bank card
        GroupApi.register(this);
        // after MineApi: it takes the store's goods out of getProductInfo and pricePayment
        StoreApi.register(this);
        // the room's popups: gifts, ranks, guards, the mic queue, emoticons and the room chat (WebSocket)
        RoomUiApi.register(this);
        // after UserApi and MineApi: it widens their getStrangerDetail, updateBase and getCauseList
        ProfileApi.register(this);
        // after VoiceRoomApi: it widens its room banners, pk/teamInfo and battle/mic_info with the games and PKs
        RoomPlayApi.register(this);
    }

    public static StubServer start() throws IOException {
        return start(443);
    }

    /** Starts the server once per JVM (class loader); later calls return the running one. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            StubServer s = new StubServer();
            s.listen(port);
            running = s;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("stub server on " + running.server.getLocalSocketAddress());
        Thread.currentThread().join();
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        pool.shutdownNow();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** An endpoint for a signed-in user (token header known, else 1010). */
    public void post(String path, Handler handler) {
        route(path, 0, handler);
    }

    /** An endpoint used before sign-in. */
    public void postPublic(String path, Handler handler) {
        route(path, PUBLIC, handler);
    }

    public void route(String path, int flags, Handler handler) {
        posts.put(path, new Route(flags, handler));
    }

    public void get(String pathPrefix, Getter getter) {
        gets.put(pathPrefix, getter);
    }

    private void listen(int port) throws IOException {
        try {
            server = sslContext().getServerSocketFactory().createServerSocket();
        } catch (Exception e) {
            throw new IOException("stub server TLS: " + e, e);
        }
        server.setReuseAddress(true);
        // the address build/hosts gives the code's host names (127.0.0.1)
        server.bind(new InetSocketAddress(java.net.InetAddress.getByName("api.voice.example"), port), 50);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    sockets.add(s);
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    if (server.isClosed()) break;
                }
            }
        }, "stub-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * The key from -Dstub.keystore (PKCS12, password changeit). The TLS is Conscrypt's when it is on the
     * class path (under Robolectric, whose Conscrypt breaks the JDK's TLS once installed), else the JDK's.
     */
    private static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-key.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ctx;
        try {
            Provider conscrypt = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            ctx = SSLContext.getInstance("TLS", conscrypt);
        } catch (ClassNotFoundException e) {
            ctx = SSLContext.getInstance("TLS");
        }
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            Request req;
            while ((req = Request.read(in)) != null) {
                if ("websocket".equalsIgnoreCase(req.header("upgrade"))) {
                    new WsConnection(ws, s, in, out).run(req);
                    return;
                }
                Response resp = answer(req);
                boolean close = "close".equalsIgnoreCase(req.header("connection"));
                resp.write(out, close);
                if (close) return;
            }
        } catch (IOException ignored) {
            // the peer went away
        } finally {
            sockets.remove(socket);
        }
    }

    Response answer(Request req) {
        if ("POST".equals(req.method)) {
            Route route = posts.get(req.path);
            if (route != null) return call(route, req);
        } else if ("GET".equals(req.method)) {
            for (Map.Entry<String, Getter> e : gets.entrySet()) {
                if (req.path.startsWith(e.getKey())) return e.getValue().get(req);
            }
        }
        System.err.println("stub server: no endpoint for " + req.method + " " + req.path);
        return Response.text(404, "no endpoint " + req.path);
    }

    private Response call(Route route, Request req) {
        long signature = System.currentTimeMillis() / 1000;
        JsonObject answer = new JsonObject();
        try {
            Call call;
            synchronized (state) {
                call = new Call(this, req, state.userByToken(req.header("token")));
                if ((route.flags & PUBLIC) == 0 && call.user == null) {
                    throw new Fail(LOGIN_INVALID, "登录已失效，请重新登录");
                }
                Object result = route.handler.handle(call);
                JsonElement data = result == null ? null : GSON.toJsonTree(result);
                answer.addProperty("code", OK);
                answer.addProperty("msg", "success");
                if ((route.flags & PLAIN) != 0) {
                    answer.add("data", data);
                } else {
                    answer.addProperty("data", com.module.tools.network.AESEncoder.encrypt(signature, data == null ? "" : data.toString()));
                }
            }
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Response.text(500, String.valueOf(e));
        }
        answer.addProperty("signature", signature);
        return Response.json(answer.toString());
    }
}
