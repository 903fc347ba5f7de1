// Backend stand-in: the in-memory data (accounts, address book, meetings, live streams, records), seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** All state of the stand-in; callers synchronize on the store. */
final class Store {
    static final int STATUS_STARTED = 1;
    static final int STATUS_NOT_STARTED = 3;
    static final int STATUS_ENDED = 4;
    static final long CODE_VALID_MS = 5 * 60 * 1000L;

    static final class Account {
        String id, account, nickname, mobilePhone, email, regionIndexCode, contactId;
        String sha256, md5;        // hashes of the password as each client family sends it
        String identityCheck;      // a login error code to answer until the password is changed
        int errorNum;
        long lockUntil;
    }

    static final class Region {
        String indexCode, name;
        List<Region> subRegions = new ArrayList<>();
    }

    static final class Contact {
        String id, indexCode, name, mobilePhone, email, regionIndexCode, regionName, account;
        int contactType, status;
        long createOn, updateOn;
    }

    static final class Member {
        String id, name, account;
    }

    static final class Meeting {
        String id, code, title, content = "", creator, password = "";
        long createTime, startTime, endedAt;
        int duration;
        JsonObject config = new JsonObject();
        JsonObject record = new JsonObject();
        List<Member> members = new ArrayList<>();

        /** A new meeting: its own id, automatic recording off. */
        Meeting() {
            id = newId();
            record.addProperty("autoRecordEnable", false);
            record.addProperty("recordResolutionRatio", "0");
        }

        boolean forever() {
            return Req.bool(config, "forever", false);
        }
    }

    static final class Live {
        String liveId, title, content, chairman, code, password, streamAddr;
        boolean hasPassword;
        long startTime;
    }

    static final class DeviceLog {
        final JsonObject meta = new JsonObject();
        transient byte[] file;
    }

    static final class Verification {
        String target, code, token;
        long created;
        boolean validated;
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Region> regions = new LinkedHashMap<>();
    final Map<String, String> regionParent = new LinkedHashMap<>();
    final Map<String, Contact> contacts = new LinkedHashMap<>();
    final Map<String, Meeting> meetings = new LinkedHashMap<>();
    final Set<String> deletedCodes = new LinkedHashSet<>();
    final List<Live> lives = new ArrayList<>();
    final List<JsonObject> liveRecords = new ArrayList<>();
    final List<DeviceLog> deviceLogs = new ArrayList<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, String> cloudTokens = new LinkedHashMap<>();
    final Map<String, Verification> verifications = new LinkedHashMap<>();
    Region root;
    JsonObject systemConfig = new JsonObject();
    JsonObject clientConf = new JsonObject();
    final List<String> corporationCodes = new ArrayList<>();
    private int nextAccountId = 10001;
    private int nextContactId = 1;

    void load(Path seed, String base) throws Exception {
        JsonObject s = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        root = region(s.getAsJsonObject("regions"), null);
        int maxId = nextAccountId;
        for (JsonElement e : s.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            nextAccountId = Integer.parseInt(Req.str(a, "id"));
            Account acc = newAccount(Req.str(a, "account"), Req.str(a, "nickname"), Req.str(a, "mobilePhone"),
                    Req.str(a, "email"), Req.str(a, "regionIndexCode"));
            setPassword(acc, Crypto.sha256Hex(Req.str(a, "password")), Crypto.md5Hex(Req.str(a, "password")));
            acc.identityCheck = Req.str(a, "identityCheck");
            maxId = Math.max(maxId, nextAccountId);
        }
        nextAccountId = maxId;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.getAsJsonArray("meetings")) {
            JsonObject m = e.getAsJsonObject();
            Meeting meeting = new Meeting();
            meeting.code = Req.str(m, "code");
            meeting.title = Req.str(m, "title");
            meeting.creator = Req.str(m, "creator");
            meeting.password = Req.str(m, "password");
            meeting.createTime = now;
            meeting.startTime = now + 60L * Req.integer(m, "startOffsetMinutes", 0);
            meeting.duration = Req.integer(m, "duration", 120);
            meeting.config.addProperty("forever", Req.bool(m, "forever", false));
            for (JsonElement name : m.getAsJsonArray("members")) {
                Account acc = accountByLogin(name.getAsString());
                meeting.members.add(member(contacts.get(acc.contactId)));
            }
            meetings.put(meeting.id, meeting);
        }
        for (JsonElement e : s.getAsJsonArray("lives")) {
            JsonObject l = e.getAsJsonObject();
            Live live = new Live();
            live.liveId = Req.str(l, "liveId");
            live.title = Req.str(l, "title");
            live.content = Req.str(l, "content");
            live.chairman = Req.str(l, "chairman");
            live.code = Req.str(l, "code");
            live.password = Req.str(l, "passwordMd5");
            live.hasPassword = !live.password.isEmpty();
            live.streamAddr = Req.str(l, "streamAddr").replace("{base}", base);
            live.startTime = now + 60L * Req.integer(l, "startOffsetMinutes", 0);
            lives.add(live);
        }
        for (JsonElement e : s.getAsJsonArray("corporationCodes")) corporationCodes.add(e.getAsString());
        systemConfig = s.getAsJsonObject("systemConfig");
        clientConf = s.getAsJsonObject("clientConf");
    }

    private Region region(JsonObject o, String parent) {
        Region r = new Region();
        r.indexCode = Req.str(o, "indexCode");
        r.name = Req.str(o, "name");
        regions.put(r.indexCode, r);
        if (parent != null) regionParent.put(r.indexCode, parent);
        JsonArray people = o.getAsJsonArray("contacts");
        if (people != null) {
            for (JsonElement p : people) {
                JsonObject c = p.getAsJsonObject();
                newContact(Req.str(c, "name"), Req.str(c, "mobilePhone"), Req.str(c, "email"), r.indexCode, "");
            }
        }
        JsonArray subs = o.getAsJsonArray("subRegions");
        if (subs != null) for (JsonElement sub : subs) r.subRegions.add(region(sub.getAsJsonObject(), r.indexCode));
        return r;
    }

    Contact newContact(String name, String phone, String email, String regionCode, String account) {
        Contact c = new Contact();
        c.id = "c" + (nextContactId++);
        c.indexCode = c.id;
        c.name = name;
        c.mobilePhone = phone;
        c.email = email;
        c.regionIndexCode = regionCode;
        Region r = regions.get(regionCode);
        c.regionName = r == null ? "" : r.name;
        c.account = account;
        c.createOn = c.updateOn = System.currentTimeMillis();
        contacts.put(c.id, c);
        return c;
    }

    /** A new account with its own address-book entry (in the given region, else the root). */
    Account newAccount(String account, String nickname, String phone, String email, String regionCode) {
        Account a = new Account();
        a.id = String.valueOf(nextAccountId++);
        a.account = account;
        a.nickname = nickname.isEmpty() ? account : nickname;
        a.mobilePhone = phone;
        a.email = email;
        a.regionIndexCode = regions.containsKey(regionCode) ? regionCode : root.indexCode;
        a.contactId = newContact(a.nickname, phone, email, a.regionIndexCode, account).id;
        accounts.put(a.id, a);
        return a;
    }

    void setPassword(Account a, String sha256, String md5) {
        a.sha256 = sha256;
        a.md5 = md5;
        a.errorNum = 0;
        a.lockUntil = 0;
        a.identityCheck = "";
    }

    /** Keeps the account's address-book entry in step with its profile. */
    void syncContact(Account a) {
        Contact c = contacts.get(a.contactId);
        if (c == null) return;
        c.name = a.nickname;
        c.mobilePhone = a.mobilePhone;
        c.email = a.email;
        c.updateOn = System.currentTimeMillis();
    }

    void deleteAccount(Account a) {
        accounts.remove(a.id);
        contacts.remove(a.contactId);
        sessions.values().removeIf(a.id::equals);
        cloudTokens.values().removeIf(a.id::equals);
    }

    /** An account by its account name, phone or e-mail. */
    Account accountByLogin(String login) {
        if (login == null || login.trim().isEmpty()) return null;
        String l = login.trim();
        for (Account a : accounts.values()) {
            if (l.equals(a.account) || l.equals(a.mobilePhone) || l.equals(a.email)) return a;
        }
        return null;
    }

    Account accountByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    String newToken(Account a) {
        String token = newId();
        sessions.put(token, a.id);
        return token;
    }

    /** A random id of 32 hex digits (meetings, tokens, records). */
    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Member member(Contact c) {
        Member m = new Member();
        m.id = c.id;
        m.name = c.name;
        m.account = c.account;
        return m;
    }

    /** The region's code with the codes of all regions below it. */
    Set<String> subtree(String code) {
        Set<String> out = new LinkedHashSet<>();
        Region r = regions.get(code);
        if (r != null) collect(r, out);
        return out;
    }

    private void collect(Region r, Set<String> out) {
        out.add(r.indexCode);
        for (Region s : r.subRegions) collect(s, out);
    }

    Meeting meetingByCode(String code) {
        for (Meeting m : meetings.values()) if (m.code.equals(code)) return m;
        return null;
    }

    /** 1 in progress, 3 not started, 4 ended: from the start time and duration (minutes), or an explicit end. */
    int status(Meeting m) {
        long now = System.currentTimeMillis() / 1000;
        if (m.endedAt > 0 && !m.forever()) return STATUS_ENDED;
        if (now < m.startTime) return STATUS_NOT_STARTED;
        if (m.forever() || now < m.startTime + 60L * m.duration) return STATUS_STARTED;
        return STATUS_ENDED;
    }

    /** The accounts a meeting concerns: its creator and every member with an account. */
    Set<Account> meetingAccounts(Meeting m) {
        Set<Account> out = new LinkedHashSet<>();
        Account creator = accountByLogin(m.creator);
        if (creator != null) out.add(creator);
        for (Member member : m.members) {
            Contact c = member.id == null ? null : contacts.get(member.id);
            Account a = accountByLogin(c != null && c.account != null && !c.account.isEmpty() ? c.account : member.account);
            if (a != null) out.add(a);
        }
        return out;
    }

    String newMeetingCode() {
        while (true) {
            String code = String.valueOf(10000000 + random.nextInt(90000000));
            if (meetingByCode(code) == null && !deletedCodes.contains(code)) return code;
        }
    }

    /** A new 6-digit code for the phone or e-mail; the stand-in logs it instead of sending it. */
    Verification newVerification(String target) {
        Verification v = new Verification();
        v.target = target;
        v.code = String.format("%06d", random.nextInt(1000000));
        v.token = newId();
        v.created = System.currentTimeMillis();
        verifications.put(target, v);
        BackendServer.log("verification code for " + target + ": " + v.code + " (stands in for the SMS / e-mail)");
        return v;
    }

    /** Checks a code against the latest one sent to any of the targets; marks it validated. */
    Verification checkVerification(String code, String... targets) {
        for (String t : targets) {
            Verification v = t == null || t.isEmpty() ? null : verifications.get(t);
            if (v != null && v.code.equals(code) && System.currentTimeMillis() - v.created < CODE_VALID_MS) {
                v.validated = true;
                return v;
            }
        }
        return null;
    }

    Verification verificationByToken(String token) {
        for (Verification v : verifications.values()) if (v.token.equals(token) && v.validated) return v;
        return null;
    }
}
