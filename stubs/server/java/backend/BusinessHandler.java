// Backend stand-in: the business layer's form POSTs (org.fenratia.huijian), the client config, the update check and the licence server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Business paths are matched by suffix, so they may come under /api/v3 or /api/&lt;version&gt; (or a
 * company prefix). Replies: {code:"200", data, isSuccess:true}, or {code:N, errorCode:N} with N:
 * 20001 no such account, 20002 wrong password, 20003 account exists, 20004 wrong or expired
 * verification code, 20005 token invalid, 20006 no such meeting, 20007 parameter missing, 20008 AD
 * login not supported, 20009 unknown corporation code, 20010 not the meeting's creator, 20011 no
 * such live stream, 20012 terminal not registered.
 * <ul>
 * <li>/api/version/get (secretKey, token|companyID) → data {version}</li>
 * <li>/huijian4/v1/clientconf/path (clientversion, clienttype, clientmodel video|all) → {url} of
 * /huijian4/conf/&lt;clientmodel&gt;.properties (served here, from seed.json "clientConf")</li>
 * <li>/user/login (appId, secretKey, companyID, type, account, pwd = MD5 hex; type 6: option.uuid
 * of a registered terminal) → data {suid, account, nickname, email, phone, token, timestamp,
 * companyID, exclusiveConf, stServer[]}; /user/update (token, nickname) and /conference/update
 * (token, thirdConfId, confName, confCategory) answer the same shape</li>
 * <li>/user/register (nickname, pwd, phone, email, vc, verifyType 1 phone | 2 email, verifyCode,
 * corporationCode) and /terminal/register (uuid, cpuNo, diskNo, macAddr, nickname, corporationCode)
 * → data {suid, nickName}</li>
 * <li>/user/checkCertcode (corporationCode) → data {corporationCode, companyID}; /system/config →
 * data as seed.json "systemConfig" (PwdCheckBean.data)</li>
 * <li>/verifyCode/get (account = phone or e-mail, messageType) logs a code; /verifyCode/check
 * (account, verifyCode); /user/resetpwd (account, verifyCode, pwd)</li>
 * <li>/conference/list (token, currentPage, pageSize) → data {list [{confId, confPwd, confSubject,
 * startTime, endTime, nikeName, status}], total, currentPage, pageSize}: the not-ended meetings of
 * the account; /conference/get (confId or thirdConfId) → data {confId, confName, subject, confPwd,
 * startTime, endTime, creator, status, members}; /conference/haspwd → {hasPwd: 1|0}</li>
 * <li>/live/terWatchIt (token, confId, liveId, clientType) records a watch</li>
 * <li>/terlicense/api/active (the licence activation) always refuses: code and errorCode 619.</li>
 * <li>GET /api/1.0/exportApp → the update XML (VersionCode, VersionName, Address, UpdateInfo);
 * GET /update/cloudmeeting.apk → the package it names.</li>
 * </ul>
 */
final class BusinessHandler {
    private static final String[] PATHS = {"/user/login", "/user/register", "/terminal/register", "/user/update",
            "/user/checkCertcode", "/verifyCode/get", "/verifyCode/check", "/system/config", "/user/resetpwd",
            "/conference/list", "/conference/get", "/conference/haspwd", "/conference/update", "/live/terWatchIt",
            "/api/version/get", "/huijian4/v1/clientconf/path"};

    private final BackendServer server;
    private final Store store;

    BusinessHandler(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void handle(Req r) throws IOException {
        String p = r.path;
        if (p.endsWith("/terlicense/api/active")) {
            BackendServer.log("licence activation refused");
            r.json(err(619));
            return;
        }
        if (p.equals("/api/1.0/exportApp")) {
            r.reply(200, "text/xml; charset=utf-8", updateXml().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (p.equals("/update/cloudmeeting.apk")) {
            r.reply(200, "application/vnd.android.package-archive", updatePackage());
            return;
        }
        if (p.startsWith("/huijian4/conf/") && p.endsWith(".properties")) {
            JsonObject conf = store.clientConf.getAsJsonObject(p.substring(15, p.length() - 11));
            if (conf != null) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : conf.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('\n');
                r.reply(200, "text/plain; charset=ISO-8859-1", sb.toString().getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
        }
        for (String suffix : PATHS) {
            if (p.endsWith(suffix)) {
                Map<String, Object> reply;
                synchronized (store) {
                    reply = dispatch(suffix, r.form());
                }
                BackendServer.log(p + " -> " + reply.get("code"));
                r.json(reply);
                return;
            }
        }
        r.notFound();
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("isSuccess", true);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> err(int code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", String.valueOf(code));
        m.put("errorCode", String.valueOf(code));
        m.put("isSuccess", false);
        return m;
    }

    private static String get(Map<String, String> f, String... keys) {
        for (String k : keys) {
            String v = f.get(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    private Map<String, Object> dispatch(String path, Map<String, String> f) {
        switch (path) {
            case "/api/version/get":
                return get(f, "secretKey").isEmpty() ? err(20007) : ok(ApiHandler.map("version", server.restVersion));
            case "/huijian4/v1/clientconf/path": {
                String model = "video".equals(f.get("clientmodel")) ? "video" : "all";
                Map<String, Object> m = ok(null);
                m.put("url", server.base + "/huijian4/conf/" + model + ".properties");
                return m;
            }
            case "/user/login":
                return login(f);
            case "/user/register":
                return register(f);
            case "/terminal/register":
                return registerTerminal(f);
            case "/user/update": {
                Store.Account a = store.accountByToken(f.get("token"));
                if (a == null) return err(20005);
                String nickname = get(f, "nickname");
                if (!nickname.isEmpty() && !nickname.equals(a.nickname)) {
                    a.nickname = nickname;
                    store.syncContact(a);
                    server.publishAccount(a, "modify");
                }
                return ok(userInfo(a, f.get("token"), f));
            }
            case "/user/checkCertcode": {
                String code = get(f, "corporationCode");
                return store.corporationCodes.contains(code) ? ok(ApiHandler.map("corporationCode", code, "companyID", code)) : err(20009);
            }
            case "/verifyCode/get": {
                String target = get(f, "account");
                if (target.isEmpty()) return err(20007);
                store.newVerification(target);
                return ok(null);
            }
            case "/verifyCode/check":
                return store.checkVerification(get(f, "verifyCode"), get(f, "account")) == null ? err(20004) : ok(null);
            case "/system/config":
                return ok(store.systemConfig);
            case "/user/resetpwd": {
                Store.Account a = store.accountByLogin(get(f, "account"));
                if (a == null) return err(20001);
                if (store.checkVerification(get(f, "verifyCode"), get(f, "account")) == null) return err(20004);
                store.setPassword(a, null, get(f, "pwd").toLowerCase());
                server.publishAccount(a, "modify");
                store.verifications.remove(get(f, "account"));
                return ok(null);
            }
            case "/conference/list":
                return meetingList(f);
            case "/conference/get": {
                Store.Meeting m = store.meetingByCode(get(f, "confId", "thirdConfId"));
                return m == null ? err(20006) : ok(meetingInfo(m));
            }
            case "/conference/haspwd": {
                Store.Meeting m = store.meetingByCode(get(f, "confId", "thirdConfId"));
                if (m == null) return err(20006);
                Map<String, Object> reply = ok(ApiHandler.map("hasPwd", m.password.isEmpty() ? 0 : 1));
                reply.put("hasPwd", m.password.isEmpty() ? 0 : 1);
                return reply;
            }
            case "/conference/update":
                return updateConference(f);
            case "/live/terWatchIt":
                return watchLive(f);
            default:
                return err(20007);
        }
    }

    private Map<String, Object> login(Map<String, String> f) {
        Store.Account a;
        if ("6".equals(f.get("type"))) {
            a = store.accountByLogin(get(f, "option.uuid"));
            if (a == null) return err(20012);
        } else {
            if ("0".equals(f.get("loginType"))) return err(20008);
            a = store.accountByLogin(get(f, "account"));
            if (a == null) return err(20001);
            if (a.md5 == null || !a.md5.equalsIgnoreCase(get(f, "pwd"))) return err(20002);
        }
        return ok(userInfo(a, store.newToken(a), f));
    }

    private Map<String, Object> userInfo(Store.Account a, String token, Map<String, String> f) {
        return ApiHandler.map("suid", a.id, "account", a.account, "nickname", a.nickname, "email", a.email,
                "phone", a.mobilePhone, "token", token, "timestamp", System.currentTimeMillis(),
                "companyID", get(f, "companyID"), "exclusiveConf", "", "stServer", List.of(server.base));
    }

    private Map<String, Object> register(Map<String, String> f) {
        String phone = get(f, "phone");
        String email = get(f, "email");
        if ("1".equals(f.get("vc"))) {
            String target = "2".equals(f.get("verifyType")) ? email : phone;
            if (store.checkVerification(get(f, "verifyCode"), target) == null) return err(20004);
        }
        String account = phone.isEmpty() ? email : phone;
        if (account.isEmpty() || get(f, "pwd").isEmpty()) return err(20007);
        if (store.accountByLogin(phone) != null || store.accountByLogin(email) != null) return err(20003);
        Store.Account a = store.newAccount(account, get(f, "nickname"), phone, email, "");
        store.setPassword(a, null, get(f, "pwd").toLowerCase());
        store.verifications.remove(phone);
        store.verifications.remove(email);
        return ok(ApiHandler.map("suid", a.id, "nickName", a.nickname));
    }

    private Map<String, Object> registerTerminal(Map<String, String> f) {
        String uuid = get(f, "uuid");
        String corporation = get(f, "corporationCode");
        if (uuid.isEmpty()) return err(20007);
        if (!corporation.isEmpty() && !store.corporationCodes.contains(corporation)) return err(20009);
        Store.Account a = store.accountByLogin(uuid);
        if (a == null) a = store.newAccount(uuid, get(f, "nickname", "nickName"), "", "", "");
        return ok(ApiHandler.map("suid", a.id, "nickName", a.nickname));
    }

    private Map<String, Object> meetingList(Map<String, String> f) {
        Store.Account a = store.accountByToken(get(f, "token"));
        if (a == null) return err(20005);
        List<Store.Meeting> hits = new ArrayList<>();
        for (Store.Meeting m : store.meetings.values()) {
            if (store.status(m) != Store.STATUS_ENDED && store.meetingAccounts(m).contains(a)) hits.add(m);
        }
        hits.sort(Comparator.comparingLong(m -> m.startTime));
        int page = Math.max(1, parse(get(f, "currentPage", "pageNum"), 1));
        int size = Math.max(1, parse(get(f, "pageSize"), 10));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            Store.Meeting m = hits.get(i);
            Store.Account creator = store.accountByLogin(m.creator);
            list.add(ApiHandler.map("confId", m.code, "confPwd", m.password, "confSubject", m.title,
                    "startTime", time(m.startTime), "endTime", time(m.startTime + 60L * m.duration),
                    "nikeName", creator == null ? m.creator : creator.nickname, "status", store.status(m)));
        }
        return ok(ApiHandler.map("list", list, "total", hits.size(), "currentPage", page, "pageSize", size));
    }

    private Map<String, Object> meetingInfo(Store.Meeting m) {
        return ApiHandler.map("confId", m.code, "confName", m.title, "subject", m.title, "confPwd", m.password,
                "startTime", time(m.startTime), "endTime", time(m.startTime + 60L * m.duration),
                "creator", m.creator, "status", store.status(m), "members", m.members);
    }

    private Map<String, Object> updateConference(Map<String, String> f) {
        Store.Account a = store.accountByToken(get(f, "token"));
        if (a == null) return err(20005);
        Store.Meeting m = store.meetingByCode(get(f, "thirdConfId"));
        if (m == null) return err(20006);
        if (!a.account.equals(m.creator)) return err(20010);
        if (!get(f, "confName").isEmpty()) m.title = get(f, "confName");
        server.publishMeeting(m, "update", store.meetingAccounts(m));
        return ok(userInfo(a, get(f, "token"), f));
    }

    private Map<String, Object> watchLive(Map<String, String> f) {
        Store.Live live = null;
        for (Store.Live l : store.lives) {
            if (l.liveId.equals(get(f, "liveId")) || l.code.equals(get(f, "confId"))) live = l;
        }
        if (live == null) return err(20011);
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!e.getKey().equals("secretKey")) rec.addProperty(e.getKey(), e.getValue());
        }
        Store.Account a = store.accountByToken(get(f, "token"));
        rec.addProperty("account", a == null ? "" : a.account);
        rec.addProperty("source", "terWatchIt");
        rec.addProperty("time", System.currentTimeMillis());
        store.liveRecords.add(rec);
        return ok(null);
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private String updateXml() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<App><VersionCode>" + server.updateVersionCode
                + "</VersionCode><VersionName>" + server.updateVersionName + "</VersionName><Address>" + server.base
                + "/update/cloudmeeting.apk</Address><UpdateInfo>" + server.updateInfo + "</UpdateInfo></App>\n";
    }

    /** A small zip standing in for the package of the offered version. */
    private byte[] updatePackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + server.updateVersionCode + "\nversionName=" + server.updateVersionName + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
