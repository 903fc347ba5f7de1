// Backend stand-in: the app's API (ApiService: /vcas, /vcbook, /vcms, /vcosp), answering HIKResponse {data, code, msg}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every call is a POST with a JSON body (uploadDeviceLog: multipart) and the session token in the
 * "token" header. Codes: "0" ok; the app's own 0xb5401002 (wrong password, data.remainNum),
 * 0xb5401008 (locked, data.lockRemainTime), 0xb5401005 / 0xb5401029 (identity check, data has
 * mobilePhone and email), 0xb5899001 (platform join failed); and the stand-in's others below.
 */
final class ApiHandler {
    static final String OK = "0";
    static final String ERR_PARAM = "0xb5400002";
    static final String ERR_TOKEN = "0xb5400004";
    static final String ERR_ACCOUNT = "0xb5401001";
    static final String ERR_PASSWORD = "0xb5401002";
    static final String ERR_EXISTS = "0xb5401003";
    static final String ERR_LOCKED = "0xb5401008";
    static final String ERR_VERIFY = "0xb5401010";
    static final String ERR_DECRYPT = "0xb5401020";
    static final String ERR_MEETING = "0xb5801001";
    static final String ERR_NOT_CREATOR = "0xb5801002";
    static final String ERR_PLATFORM_JOIN = "0xb5899001";

    private final BackendServer server;
    private final Store store;

    ApiHandler(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void handle(Req r) throws IOException {
        String p = r.path;
        if (p.endsWith("/account/v1/login")) server.mq.ensureConnected();
        Map<String, Object> reply;
        synchronized (store) {
            reply = dispatch(r, p);
        }
        if (reply == null) {
            r.notFound();
            return;
        }
        BackendServer.log(p + " -> " + reply.get("code"));
        r.json(reply);
    }

    private Map<String, Object> dispatch(Req r, String p) {
        String account = "/vcas/token_api/account/v1/";
        String conference = "/vcms/token_api/conference/v1/";
        if (p.equals(account + "public_key/get")) return ok(map("publicKey", server.crypto.publicKey()));
        if (p.equals("/vcosp/token_api/operation/v1/log/add")) return uploadLog(r);
        JsonObject b = r.json();
        if (p.equals(account + "verification/get")) return verificationGet(b);
        if (p.equals(account + "verification/validate")) return verificationValidate(b);
        if (p.equals(account + "register")) return register(b);
        if (p.equals(account + "login")) return login(b);
        if (p.equals(account + "password/update")) return updatePassword(r.header("token"), b);
        Store.Account me = store.accountByToken(r.header("token"));
        boolean known = p.startsWith(account) || p.startsWith(conference) || p.startsWith("/vcbook/");
        if (me == null) return known ? err(ERR_TOKEN, "登录已失效，请重新登录", null) : null;
        switch (p.startsWith(account) ? p.substring(account.length()) : p) {
            case "logout":
                store.sessions.remove(r.header("token"));
                return ok("");
            case "nickname/update":
                return updateNickname(me, b);
            case "email_phone/update":
                return updatePhoneEmail(me, b);
            case "/vcbook/token_api/address/v1/account":
                return accountInfo(b);
            case "/vcbook/token_api/address_book/v1/page":
                return addressPage(b);
            case "/vcbook/token_api/region/v1/tree":
                return ok(store.root);
            default:
                break;
        }
        switch (p.startsWith(conference) ? p.substring(conference.length()) : "") {
            case "exclusive/page":
                return meetingPage(me, b);
            case "detail/get": {
                Store.Meeting m = store.meetings.get(Req.str(b, "id"));
                return m == null ? err(ERR_MEETING, "会议不存在", null) : ok(details(m));
            }
            case "live/list":
                return liveList(b);
            case "create":
                return createMeeting(me, b);
            case "update":
                return updateMeeting(me, b);
            case "delete":
                return deleteMeeting(me, b);
            case "live/record/add":
                return addLiveRecord(me, b);
            case "member/join":
                return platformJoin(b);
            default:
                return null;
        }
    }

    static Map<String, Object> ok(Object data) {
        return err(OK, "success", data);
    }

    static Map<String, Object> err(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }

    // ---- account ----

    private Map<String, Object> verificationGet(JsonObject b) {
        String target = first(Req.str(b, "mobilePhone"), Req.str(b, "email"));
        if (target.isEmpty()) return err(ERR_PARAM, "请输入手机号或邮箱", null);
        return ok(map("token", store.newVerification(target).token));
    }

    private Map<String, Object> verificationValidate(JsonObject b) {
        Store.Verification v = store.checkVerification(Req.str(b, "verification"), Req.str(b, "mobilePhone"), Req.str(b, "email"));
        return v == null ? err(ERR_VERIFY, "验证码错误或已过期", null) : ok(v.token);
    }

    private Map<String, Object> register(JsonObject b) {
        String account = Req.str(b, "account");
        String phone = Req.str(b, "mobilePhone");
        String email = Req.str(b, "email");
        if (account.isEmpty()) return err(ERR_PARAM, "请输入账号", null);
        for (String login : new String[]{account, phone, email}) {
            if (store.accountByLogin(login) != null) return err(ERR_EXISTS, "账号、手机号或邮箱已被注册", null);
        }
        String hash = server.crypto.decryptSecretHash(Req.str(b, "randomString"), Req.str(b, "password"));
        if (hash == null) return err(ERR_DECRYPT, "密码解密失败，请重新获取公钥", null);
        Store.Account a = store.newAccount(account, Req.str(b, "nickname"), phone, email, "");
        store.setPassword(a, hash, null);
        BackendServer.log("registered account " + account + " (id " + a.id + ")");
        return ok(a.id);
    }

    private Map<String, Object> login(JsonObject b) {
        Store.Account a = store.accountByLogin(Req.str(b, "loginAccount"));
        if (a == null) return err(ERR_ACCOUNT, "账号不存在", null);
        long now = System.currentTimeMillis();
        if (a.lockUntil > now) return err(ERR_LOCKED, "账号已锁定", lockData(a, now));
        if (a.lockUntil != 0) {
            a.lockUntil = 0;
            a.errorNum = 0;
        }
        String hash = server.crypto.decryptSecretHash(Req.str(b, "randomString"), Req.str(b, "password"));
        if (hash == null) return err(ERR_DECRYPT, "密码解密失败，请重新获取公钥", null);
        if (!hash.equals(a.sha256)) {
            a.errorNum++;
            if (a.errorNum >= server.maxTries) {
                a.lockUntil = now + server.lockMinutes * 60_000L;
                return err(ERR_LOCKED, "密码错误次数过多，账号已锁定", lockData(a, now));
            }
            return err(ERR_PASSWORD, "密码错误", map("remainNum", server.maxTries - a.errorNum, "errorNum", a.errorNum));
        }
        a.errorNum = 0;
        if (a.identityCheck != null && !a.identityCheck.isEmpty()) {
            return err(a.identityCheck, "请先验证身份并修改密码",
                    map("account", a.account, "mobilePhone", a.mobilePhone, "email", a.email));
        }
        String cloudToken = Store.newId();
        store.cloudTokens.put(cloudToken, a.id);
        Map<String, Object> mqInfo = map(
                "address", List.of(map("ip", server.mq.host, "port", server.mq.port, "way", "amqp")),
                "username", server.mq.user,
                "password", Crypto.encryptSensitiveInfo(server.mqInfoKey, server.mq.password));
        return ok(map("account", a.account, "accountId", a.id, "cloudToken", cloudToken, "cloudUrl", server.base,
                "email", a.email, "mobilePhone", a.mobilePhone, "mqInfo", mqInfo, "nickname", a.nickname,
                "token", store.newToken(a), "remainNum", server.maxTries, "errorNum", 0, "lockRemainTime", ""));
    }

    private Map<String, Object> lockData(Store.Account a, long now) {
        long s = Math.max(1, (a.lockUntil - now + 999) / 1000);
        return map("remainNum", 0, "errorNum", a.errorNum, "lockRemainTime", (s / 60) + "分" + (s % 60) + "秒");
    }

    /** Token: a session, or the verification token of a validated code (forgotten password). */
    private Map<String, Object> updatePassword(String token, JsonObject b) {
        Store.Account a = store.accountByToken(token);
        Store.Verification v = a == null ? store.verificationByToken(token) : null;
        if (v != null) a = store.accountByLogin(v.target);
        if (a == null) return err(v == null ? ERR_TOKEN : ERR_ACCOUNT, v == null ? "验证已失效" : "该手机号或邮箱未绑定账号", null);
        String hash = server.crypto.decryptSecretHash(Req.str(b, "randomString"), Req.str(b, "newPassword"));
        if (hash == null) return err(ERR_DECRYPT, "密码解密失败，请重新获取公钥", null);
        store.setPassword(a, hash, null);
        if (v != null) store.verifications.remove(v.target);
        server.publishAccount(a, "modify");
        return ok("");
    }

    private Map<String, Object> updateNickname(Store.Account me, JsonObject b) {
        String nickname = Req.str(b, "nickname");
        if (nickname.isEmpty()) return err(ERR_PARAM, "昵称不能为空", null);
        me.nickname = nickname;
        store.syncContact(me);
        server.publishAccount(me, "modify");
        return ok("");
    }

    private Map<String, Object> updatePhoneEmail(Store.Account me, JsonObject b) {
        // Binding a first phone or e-mail (UserRepository.updateUser) sends no password; a change does.
        if (!Req.str(b, "password").isEmpty() || !Req.str(b, "randomString").isEmpty()) {
            String hash = server.crypto.decryptSecretHash(Req.str(b, "randomString"), Req.str(b, "password"));
            if (hash == null || !hash.equals(me.sha256)) return err(ERR_PASSWORD, "密码错误", null);
        }
        String phone = Req.str(b, "mobilePhone");
        String email = Req.str(b, "email");
        Store.Verification v = store.checkVerification(Req.str(b, "verification"), phone, email);
        if (v == null) return err(ERR_VERIFY, "验证码错误或已过期", null);
        for (String login : new String[]{phone, email}) {
            Store.Account other = store.accountByLogin(login);
            if (other != null && other != me) return err(ERR_EXISTS, "手机号或邮箱已被绑定", null);
        }
        if (!phone.isEmpty()) me.mobilePhone = phone;
        if (!email.isEmpty()) me.email = email;
        store.verifications.remove(v.target);
        store.syncContact(me);
        server.publishAccount(me, "modify");
        return ok("");
    }

    // ---- address book ----

    private Map<String, Object> accountInfo(JsonObject b) {
        List<Store.Contact> out = new ArrayList<>();
        JsonArray names = b.getAsJsonArray("accounts");
        if (names != null) {
            for (JsonElement n : names) {
                Store.Account a = store.accountByLogin(n.getAsString());
                if (a != null && store.contacts.containsKey(a.contactId)) out.add(store.contacts.get(a.contactId));
            }
        }
        return ok(out);
    }

    private Map<String, Object> addressPage(JsonObject b) {
        String region = Req.str(b, "regionIndexCode");
        String name = Req.str(b, "name");
        Set<String> regions = region.isEmpty() ? null
                : Req.bool(b, "includeSubRegion", false) ? store.subtree(region) : Set.of(region);
        List<Store.Contact> hits = new ArrayList<>();
        for (Store.Contact c : store.contacts.values()) {
            if (regions != null && !regions.contains(c.regionIndexCode)) continue;
            if (!name.isEmpty() && (c.name == null || !c.name.contains(name))) continue;
            hits.add(c);
        }
        return ok(page(hits, b));
    }

    private static Map<String, Object> page(List<?> all, JsonObject b) {
        int pageNo = Math.max(1, Req.integer(b, "pageNo", 1));
        int pageSize = Math.max(1, Req.integer(b, "pageSize", 10));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return map("list", new ArrayList<>(all.subList(from, to)), "pageNo", pageNo, "pageSize", pageSize, "total", all.size());
    }

    // ---- meetings ----

    private boolean concerns(Store.Meeting m, Store.Account a) {
        return store.meetingAccounts(m).contains(a);
    }

    private Map<String, Object> meetingPage(Store.Account me, JsonObject b) {
        Set<Integer> wanted = new HashSet<>();
        JsonArray status = b.getAsJsonArray("status");
        if (status != null) for (JsonElement s : status) wanted.add(s.getAsInt());
        String title = Req.str(b, "title");
        List<Store.Meeting> hits = new ArrayList<>();
        for (Store.Meeting m : store.meetings.values()) {
            if (!concerns(m, me)) continue;
            if (!wanted.isEmpty() && !wanted.contains(store.status(m))) continue;
            if (!title.isEmpty() && !m.title.contains(title)) continue;
            hits.add(m);
        }
        hits.sort(Comparator.comparingLong((Store.Meeting m) -> m.startTime).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (Store.Meeting m : hits) list.add(conference(m));
        return ok(page(list, b));
    }

    private JsonObject conference(Store.Meeting m) {
        JsonObject c = new JsonObject();
        c.addProperty("id", m.id);
        c.addProperty("code", m.code);
        c.addProperty("content", m.content);
        c.addProperty("creator", m.creator);
        c.addProperty("forever", m.forever());
        c.addProperty("duration", m.duration);
        c.addProperty("startTime", m.startTime);
        c.addProperty("memberCount", m.members.size());
        c.addProperty("status", store.status(m));
        c.addProperty("title", m.title);
        return c;
    }

    /** ConferenceDetails. */
    JsonObject details(Store.Meeting m) {
        JsonObject d = conference(m);
        d.remove("memberCount");
        d.remove("forever");
        d.remove("content");
        d.addProperty("password", m.password);
        d.add("config", m.config);
        d.addProperty("createTime", m.createTime);
        d.add("members", Req.GSON.toJsonTree(m.members));
        d.add("record", m.record);
        return d;
    }

    /** Fills the meeting's editable fields from a CreateMeetingRequestBean / ConferenceDetails body. */
    private void apply(Store.Meeting m, JsonObject b, Store.Account me) {
        String title = Req.str(b, "title");
        m.title = title.isEmpty() ? (m.title != null ? m.title : me.nickname + "的会议") : title;
        if (b.has("content")) m.content = Req.str(b, "content");
        m.password = Req.str(b, "password");
        JsonElement start = b.get("startTime");
        if (start != null && !start.isJsonNull() && start.getAsLong() > 0) m.startTime = start.getAsLong();
        m.duration = Req.integer(b, "duration", m.duration > 0 ? m.duration : 120);
        if (b.has("config") && b.get("config").isJsonObject()) m.config = b.getAsJsonObject("config");
        if (b.has("record") && b.get("record").isJsonObject()) m.record = b.getAsJsonObject("record");
        if (b.has("members") && b.get("members").isJsonArray()) {
            m.members = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement e : b.getAsJsonArray("members")) {
                JsonObject in = e.getAsJsonObject();
                Store.Contact c = store.contacts.get(Req.str(in, "id"));
                Store.Member member = c != null ? store.member(c) : Req.GSON.fromJson(in, Store.Member.class);
                if (seen.add(member.id + "/" + member.name)) m.members.add(member);
            }
        }
    }

    private Map<String, Object> createMeeting(Store.Account me, JsonObject b) {
        Store.Meeting m = new Store.Meeting();
        m.code = store.newMeetingCode();
        m.creator = me.account;
        m.createTime = m.startTime = System.currentTimeMillis() / 1000;
        apply(m, b, me);
        store.meetings.put(m.id, m);
        BackendServer.log("meeting " + m.code + " \"" + m.title + "\" created by " + me.account);
        server.publishMeeting(m, "create", store.meetingAccounts(m));
        return ok(map("id", m.id, "code", m.code));
    }

    private Map<String, Object> updateMeeting(Store.Account me, JsonObject b) {
        Store.Meeting m = store.meetings.get(Req.str(b, "id"));
        if (m == null) return err(ERR_MEETING, "会议不存在", null);
        if (!me.account.equals(m.creator)) return err(ERR_NOT_CREATOR, "只有创建者可以修改会议", null);
        Set<Store.Account> to = store.meetingAccounts(m);
        apply(m, b, me);
        to.addAll(store.meetingAccounts(m));
        server.publishMeeting(m, "update", to);
        return ok(map("id", m.id, "code", m.code));
    }

    private Map<String, Object> deleteMeeting(Store.Account me, JsonObject b) {
        Store.Meeting m = store.meetings.get(Req.str(b, "id"));
        if (m == null) return err(ERR_MEETING, "会议不存在", null);
        if (!me.account.equals(m.creator)) return err(ERR_NOT_CREATOR, "只有创建者可以删除会议", null);
        Set<Store.Account> to = store.meetingAccounts(m);
        store.meetings.remove(m.id);
        store.deletedCodes.add(m.code);
        server.publishMeeting(m, "delete", to);
        return ok(map("code", m.code, "msg", "删除成功"));
    }

    /** Records a member's join on the platform; unknown or ended meetings give 0xb5899001. */
    private Map<String, Object> platformJoin(JsonObject b) {
        Store.Meeting m = store.meetingByCode(Req.str(b, "code"));
        if (m == null || store.status(m) == Store.STATUS_ENDED) return err(ERR_PLATFORM_JOIN, "会议不存在或已结束", null);
        Store.Contact c = store.contacts.get(Req.str(b, "memberId"));
        if (c != null && m.members.stream().noneMatch(x -> c.id.equals(x.id))) m.members.add(store.member(c));
        return ok(new JsonObject());
    }

    // ---- live ----

    private Map<String, Object> liveList(JsonObject b) {
        List<Store.Live> list = new ArrayList<>(store.lives);
        // the requested page of ten; pageNo answers the number of pages, the last one the app asks for
        return ok(map("list", page(list, b).get("list"), "pageNo", Math.max(1, (list.size() + 9) / 10)));
    }

    private Map<String, Object> addLiveRecord(Store.Account me, JsonObject b) {
        JsonObject rec = b.deepCopy();
        String recordId = Req.str(b, "recordId");
        if (recordId.isEmpty()) {
            recordId = Store.newId();
            rec.addProperty("recordId", recordId);
        }
        rec.addProperty("account", me.account);
        rec.addProperty("time", System.currentTimeMillis());
        store.liveRecords.add(rec);
        return ok(map("recordId", recordId));
    }

    // ---- operation ----

    /** Keeps every part of the multipart form: text fields by name, the file's name, size and bytes. */
    private Map<String, Object> uploadLog(Req r) {
        Store.Account me = store.accountByToken(r.header("token"));
        if (me == null) return err(ERR_TOKEN, "登录已失效，请重新登录", null);
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return err(ERR_PARAM, "需要 multipart 表单", null);
        String boundary = type.substring(at + 9).replace("\"", "");
        Store.DeviceLog log = new Store.DeviceLog();
        log.meta.addProperty("uploader", me.account);
        byte[] body = r.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                log.meta.addProperty("fileName", fileName);
                log.meta.addProperty("fileSize", content.length);
                log.file = content;
            } else if (name != null) {
                log.meta.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        store.deviceLogs.add(log);
        BackendServer.log("device log from " + me.account + ": " + log.meta);
        return ok("");
    }

    private static String attribute(String headers, String key) {
        for (String part : headers.split("[;\r\n]")) {
            String t = part.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
