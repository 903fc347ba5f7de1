// Backend stand-in: a loopback HTTP server for the app's API, the business layer, the meeting engine and the update check.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Paths: the app's API under /vcas /vcbook /vcms /vcosp (ApiHandler); the meeting engine's
 * conference server under /engine/ (EngineHandler); the business layer, the update check and the
 * licence server by suffix (BusinessHandler); and for runs and tests:
 * <ul>
 * <li>/admin/account/delete?account=A — deletes the account and publishes "delete" for it;</li>
 * <li>/admin/update?versionCode=N[&amp;versionName=V&amp;info=T] — the version the update check offers;</li>
 * <li>/admin/verification?target=PHONE_OR_EMAIL — the last code sent there (also in the log);</li>
 * <li>/admin/state — accounts, meetings, live records and device logs as kept.</li>
 * </ul>
 * Settings (system properties): backend.seed (default stubs/server/seed.json), backend.mq.*
 * (MqPublisher), backend.mq.infoKey (key of the MQ password encoding, default the one the app
 * decrypts with), backend.update.versionCode / versionName, backend.login.maxTries (5),
 * backend.login.lockMinutes (10), backend.restVersion (v3), backend.engine.idleSeconds (120).
 */
public final class BackendServer {
    final Store store = new Store();
    final Crypto crypto = new Crypto();
    final MqPublisher mq = new MqPublisher();
    final String base;
    final int maxTries = Integer.getInteger("backend.login.maxTries", 5);
    final int lockMinutes = Integer.getInteger("backend.login.lockMinutes", 10);
    final String restVersion = System.getProperty("backend.restVersion", "v3");
    final String mqInfoKey = System.getProperty("backend.mq.infoKey", "YOUR_SENSITIVE_INFO_KEY");
    volatile int updateVersionCode = Integer.getInteger("backend.update.versionCode", 20221219);
    volatile String updateVersionName = System.getProperty("backend.update.versionName", "1.0.0");
    volatile String updateInfo = "修复已知问题，提升稳定性";

    private final HttpServer http;
    private final ExecutorService pool;
    private final ApiHandler api;
    private final BusinessHandler business;
    private final EngineHandler engine;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    private BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store.load(seedPath(), base);
        api = new ApiHandler(this);
        business = new BusinessHandler(this);
        engine = new EngineHandler(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        mq.ensureConnected();
        log("listening on " + base);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        mq.close();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
    }

    static void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    private static Path seedPath() {
        String configured = System.getProperty("backend.seed");
        if (configured != null) return Paths.get(configured);
        Path dir = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/seed.json not found; set -Dbackend.seed=PATH");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req r = new Req(exchange);
            String p = r.path;
            if (p.startsWith("/engine/")) {
                engine.handle(r);
            } else if (p.startsWith("/admin/")) {
                admin(r);
            } else if (p.startsWith("/vcas/") || p.startsWith("/vcbook/") || p.startsWith("/vcms/") || p.startsWith("/vcosp/")) {
                api.handle(r);
            } else {
                business.handle(r);
            }
        } catch (Exception e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the reply was already under way
            }
        } finally {
            exchange.close();
        }
    }

    private void admin(Req r) throws IOException {
        Map<String, String> f = r.form();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", "0");
        synchronized (store) {
            switch (r.path) {
                case "/admin/account/delete": {
                    Store.Account a = store.accountByLogin(f.get("account"));
                    if (a == null) {
                        out.put("code", "404");
                        break;
                    }
                    store.deleteAccount(a);
                    publishAccount(a, "delete");
                    out.put("data", a.id);
                    break;
                }
                case "/admin/update":
                    if (f.containsKey("versionCode")) updateVersionCode = Integer.parseInt(f.get("versionCode"));
                    if (f.containsKey("versionName")) updateVersionName = f.get("versionName");
                    if (f.containsKey("info")) updateInfo = f.get("info");
                    out.put("data", updateVersionCode);
                    break;
                case "/admin/verification": {
                    Store.Verification v = store.verifications.get(f.getOrDefault("target", ""));
                    out.put("data", v == null ? null : v.code);
                    break;
                }
                case "/admin/state": {
                    JsonObject data = new JsonObject();
                    JsonArray accounts = new JsonArray();
                    for (Store.Account a : store.accounts.values()) accounts.add(accountJson(a));
                    data.add("accounts", accounts);
                    JsonArray meetings = new JsonArray();
                    for (Store.Meeting m : store.meetings.values()) meetings.add(api.details(m));
                    data.add("meetings", meetings);
                    data.add("liveRecords", Req.GSON.toJsonTree(store.liveRecords));
                    data.add("deviceLogs", Req.GSON.toJsonTree(store.deviceLogs));
                    out.put("data", data);
                    break;
                }
                default:
                    out.put("code", "404");
            }
        }
        r.json(out);
    }

    /** The account as MqData carries it (and as /admin/state lists it). */
    static JsonObject accountJson(Store.Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("account", a.account);
        d.addProperty("accountId", Long.parseLong(a.id));
        d.addProperty("accountType", "normal");
        d.addProperty("email", a.email);
        d.addProperty("mobilePhone", a.mobilePhone);
        d.addProperty("nickname", a.nickname);
        d.addProperty("regionIndexCode", a.regionIndexCode);
        d.addProperty("thirdAccountId", "");
        d.addProperty("version", "");
        d.addProperty("isForce", false);
        d.addProperty("updateInfo", "");
        return d;
    }

    /** AccountMqBean on vcas.vcasrmq.account, key vcas.vcasrmq.account.change.&lt;accountId&gt;.&lt;operate&gt;. */
    void publishAccount(Store.Account a, String operate) {
        JsonObject msg = new JsonObject();
        msg.addProperty("dataType", "account");
        msg.addProperty("operate", operate);
        msg.add("data", accountJson(a));
        mq.publish(MqPublisher.ACCOUNT_EXCHANGE, "vcas.vcasrmq.account.change." + a.id + "." + operate, msg.toString());
    }

    /** Notify{dataType, operate, data} on vcms.vcmsrmq.conference, once per concerned account. */
    void publishMeeting(Store.Meeting m, String operate, Set<Store.Account> to) {
        JsonObject data = new JsonObject();
        data.addProperty("id", m.id);
        data.addProperty("code", m.code);
        data.addProperty("content", m.content);
        data.addProperty("creator", m.creator);
        data.addProperty("duration", m.duration);
        data.addProperty("startTime", String.valueOf(m.startTime));
        data.addProperty("status", store.status(m));
        data.addProperty("title", m.title);
        JsonObject msg = new JsonObject();
        msg.addProperty("dataType", "conference");
        msg.addProperty("operate", operate);
        msg.add("data", data);
        for (Store.Account a : to) {
            mq.publish(MqPublisher.MEETING_EXCHANGE, "vcms.vcmsrmq.conference." + a.id + "." + operate, msg.toString());
        }
    }
}
