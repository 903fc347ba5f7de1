// Backend stand-in: the meeting engine's conference server, keeping each meeting's terminals so several clients share one meeting.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON API (POST with a JSON body; query parameters are read too, so GET works for events/state).
 * Every reply has "code": 0 ok, else an error with "msg".
 * <pre>
 * /engine/join        {number, password, nickname, micOn, cameraOn, terminalType, uid, token}
 *     uid = account name, token = the login's cloudToken (either names the account; the meeting's
 *     creator takes the chair, else the first joiner has it)
 *  -> {termId, number, title, chairTermId, masterTermId, locked, state, terminals:[Terminal], seq}
 *     errors: 10001 no such meeting, 10002 meeting ended, 10003 meeting deleted,
 *             10004 wrong password, 10018 meeting locked (only its creator may still join)
 * /engine/leave       {term}          a chair leaving hands the chair to the next terminal
 * /engine/end         {term}          chair only; everyone gets "end"; a meeting that is not
 *                                     forever becomes ended (status 4)
 * /engine/command     {term, cmd, target?, value?, params?, to?}  -> {seq}
 *     own terminal (target defaults to term; another's needs the chair):
 *       mic {value:bool}, camera {value:bool}, hand {value:bool = hand up}, rename {value:name}
 *     chair only: muteAll {value:bool} (everyone but the chair), handsDown, chair {target},
 *       master {target}, kick {target}, waiting {target, value:bool} (into the waiting room
 *       and back to the meeting), and the meeting-wide settings
 *       lock {value:bool}, lockVideo, record, live, rollCall, subtitle, layout, shareSet
 *       {value?, params?} (kept under state.&lt;cmd&gt;)
 *     anyone: chat {value:text, to?:[termId]} (to: only those and the sender get it; the
 *       event's terminal is the sender), label {params: an annotation stroke} (not kept),
 *       share {value: start|stop|pause|resume, params?} (one sharer at a time; kept in state.share)
 *     errors: 20400 unknown command, 20403 needs the chair, 20404 no such terminal,
 *             20409 someone else is sharing
 * /engine/events?term=T&amp;since=SEQ  waits up to 1 s for events after SEQ
 *  -> {events:[{seq, type, from, target?, value?, params?, to?, terminal?, state, chairTermId,
 *      masterTermId}], seq, ended}
 *     types: join, leave, kick, end, chair and the command names; "terminal" is the changed one
 * /engine/state?number=N  -> the meeting as join returns it, without termId
 * /engine/addTerminal {number, nickname, micOn, cameraOn}  admin: a simulated terminal (no
 *     password, never dropped for not polling); drive it with /engine/command as its term
 * /engine/cut {term, seconds}  admin: cuts the terminal's connection: it leaves the meeting, and
 *     for that many seconds (10) its calls, and joins of its account (its nickname without one),
 *     get no answer
 * </pre>
 * Terminals that do not poll for backend.engine.idleSeconds (120; 0 = never) are dropped as left.
 */
final class EngineHandler {
    static final class Terminal {
        int termId;
        String nickname, terminalType, account;
        boolean micOn, cameraOn, handUp, simulated, waiting;
        transient long lastSeen, cutUntil;
    }

    static final class Conf {
        String number, title, creator;
        int chairTermId, masterTermId;
        boolean locked, ended;
        long seq;
        final JsonObject state = new JsonObject();
        final Map<Integer, Terminal> terms = new LinkedHashMap<>();
        final List<JsonObject> events = new ArrayList<>();
    }

    private final BackendServer server;
    private final Store store;
    private final Map<String, Conf> confs = new HashMap<>();
    private final Map<Integer, Conf> byTerm = new HashMap<>();
    private final Map<Integer, Terminal> allTerms = new HashMap<>();
    private final long idleMs = Long.getLong("backend.engine.idleSeconds", 120) * 1000;
    private int nextTerm = 1;

    EngineHandler(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void handle(Req r) throws IOException {
        JsonObject in = r.json();
        for (Map.Entry<String, String> q : r.query.entrySet()) if (!in.has(q.getKey())) in.addProperty(q.getKey(), q.getValue());
        String op = r.path.substring("/engine/".length());
        JsonObject out;
        synchronized (this) {
            reap();
            Terminal caller = allTerms.get(Req.integer(in, "term", 0));
            if (caller != null && caller.cutUntil > System.currentTimeMillis() && !op.equals("cut")) return; // its connection is cut: no answer
            switch (op) {
                case "join":
                    out = join(in, false);
                    break;
                case "addTerminal":
                    out = join(in, true);
                    break;
                case "leave":
                    out = leave(Req.integer(in, "term", 0));
                    break;
                case "end":
                    out = end(Req.integer(in, "term", 0));
                    break;
                case "command":
                    out = command(in);
                    break;
                case "events":
                    out = events(Req.integer(in, "term", 0), Req.integer(in, "since", 0));
                    break;
                case "cut":
                    out = cut(Req.integer(in, "term", 0), Req.integer(in, "seconds", 10));
                    break;
                case "state": {
                    Conf c = confs.get(Req.str(in, "number"));
                    out = c != null ? snapshot(c) : empty(Req.str(in, "number"));
                    break;
                }
                default:
                    out = error(20400, "unknown engine call");
            }
        }
        if (out == null) {
            BackendServer.log("engine " + op + " " + in + " -> no answer: connection cut");
            return;
        }
        if (!"events".equals(op)) BackendServer.log("engine " + op + " " + in + " -> " + out.get("code"));
        r.json(out);
    }

    private static JsonObject error(int code, String msg) {
        return result(code, msg);
    }

    private static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** A meeting nobody has joined yet: no terminals; 10001 for no such meeting. */
    private JsonObject empty(String number) {
        Conf c = new Conf();
        c.number = number;
        synchronized (store) {
            Store.Meeting m = store.meetingByCode(number);
            if (m == null) return error(10001, "会议不存在");
            c.title = m.title;
        }
        return snapshot(c);
    }

    private JsonObject snapshot(Conf c) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("number", c.number);
        o.addProperty("title", c.title);
        o.addProperty("chairTermId", c.chairTermId);
        o.addProperty("masterTermId", c.masterTermId);
        o.addProperty("locked", c.locked);
        o.add("state", c.state.deepCopy());
        o.add("terminals", Req.GSON.toJsonTree(new ArrayList<>(c.terms.values())));
        o.addProperty("seq", c.seq);
        return o;
    }

    private JsonObject join(JsonObject in, boolean simulated) {
        String number = Req.str(in, "number");
        String title;
        String creator;
        Store.Account account;
        synchronized (store) {
            if (store.deletedCodes.contains(number)) return error(10003, "会议已删除");
            Store.Meeting m = store.meetingByCode(number);
            if (m == null) return error(10001, "会议不存在");
            if (store.status(m) == Store.STATUS_ENDED) return error(10002, "会议已结束");
            if (!simulated && !m.password.isEmpty() && !m.password.equals(Req.str(in, "password"))) return error(10004, "参会密码不正确");
            String id = store.cloudTokens.get(Req.str(in, "token"));
            account = id != null ? store.accounts.get(id) : store.accountByLogin(Req.str(in, "uid"));
            title = m.title;
            creator = m.creator;
        }
        String who = account == null ? Req.str(in, "nickname") : account.account;
        for (Terminal x : allTerms.values()) if (!simulated && x.cutUntil > System.currentTimeMillis() && who.equals(x.account.isEmpty() ? x.nickname : x.account)) return null;
        Conf c = confs.get(number);
        if (c == null) {
            c = new Conf();
            c.number = number;
            c.title = title;
            c.creator = creator;
            confs.put(number, c);
        }
        boolean isCreator = account != null && account.account.equals(c.creator);
        if (c.locked && !simulated && !isCreator) return error(10018, "会议已锁定");
        Terminal t = new Terminal();
        t.termId = nextTerm++;
        t.nickname = Req.str(in, "nickname").isEmpty() ? "终端" + t.termId : Req.str(in, "nickname");
        t.terminalType = Req.str(in, "terminalType");
        t.account = account == null ? "" : account.account;
        t.micOn = Req.bool(in, "micOn", false);
        t.cameraOn = Req.bool(in, "cameraOn", false);
        t.simulated = simulated;
        t.lastSeen = System.currentTimeMillis();
        c.terms.put(t.termId, t);
        byTerm.put(t.termId, c);
        allTerms.put(t.termId, t);
        event(c, "join", t.termId, t.termId, null, null, null);
        if (c.chairTermId == 0 || isCreator) {
            c.chairTermId = t.termId;
            event(c, "chair", t.termId, t.termId, null, null, null);
        }
        JsonObject out = snapshot(c);
        out.addProperty("termId", t.termId);
        return out;
    }

    private void removeTerminal(Conf c, int termId, String type, int by) {
        c.terms.remove(termId);
        event(c, type, by, termId, null, null, null);
        if (c.state.has("share") && c.state.getAsJsonObject("share").get("termId").getAsInt() == termId) {
            c.state.remove("share");
            event(c, "share", termId, termId, new JsonPrimitive("stop"), null, null);
        }
        if (c.masterTermId == termId) c.masterTermId = 0;
        if (c.chairTermId == termId) {
            c.chairTermId = c.terms.isEmpty() ? 0 : c.terms.keySet().iterator().next();
            if (c.chairTermId != 0) event(c, "chair", termId, c.chairTermId, null, null, null);
        }
        if (c.terms.isEmpty()) confs.remove(c.number, c);
    }

    private JsonObject leave(int term) {
        Conf c = byTerm.get(term);
        if (c == null || !c.terms.containsKey(term)) return error(20404, "no such terminal");
        removeTerminal(c, term, "leave", term);
        return result(0, "ok");
    }

    private JsonObject end(int term) {
        Conf c = byTerm.get(term);
        if (c == null || !c.terms.containsKey(term)) return error(20404, "no such terminal");
        if (c.chairTermId != term) return error(20403, "需要主持人权限");
        c.ended = true;
        event(c, "end", term, 0, null, null, null);
        confs.remove(c.number, c);
        synchronized (store) {
            Store.Meeting m = store.meetingByCode(c.number);
            if (m != null && !m.forever()) {
                m.endedAt = System.currentTimeMillis() / 1000;
                server.publishMeeting(m, "update", store.meetingAccounts(m));
            }
        }
        return result(0, "ok");
    }

    private JsonObject command(JsonObject in) {
        int term = Req.integer(in, "term", 0);
        Conf c = byTerm.get(term);
        if (c == null || !c.terms.containsKey(term)) return error(20404, "no such terminal");
        String cmd = Req.str(in, "cmd");
        int target = Req.integer(in, "target", term);
        Terminal t = c.terms.get(target);
        JsonElement value = in.get("value");
        JsonObject params = in.has("params") && in.get("params").isJsonObject() ? in.getAsJsonObject("params") : null;
        boolean chair = term == c.chairTermId;
        switch (cmd) {
            case "mic":
            case "camera":
            case "hand":
            case "rename":
                if (t == null) return error(20404, "no such terminal");
                if (target != term && !chair) return error(20403, "需要主持人权限");
                if (value == null || value.isJsonNull()) return error(20400, "value missing");
                if (cmd.equals("mic")) t.micOn = value.getAsBoolean();
                if (cmd.equals("camera")) t.cameraOn = value.getAsBoolean();
                if (cmd.equals("hand")) t.handUp = value.getAsBoolean();
                if (cmd.equals("rename")) t.nickname = value.getAsString();
                break;
            case "chat":
            case "label": {
                JsonArray to = in.has("to") && in.get("to").isJsonArray() ? in.getAsJsonArray("to") : null;
                event(c, cmd, term, term, value, params, to);
                return seq(c);
            }
            case "share": {
                String action = value == null ? "" : value.getAsString();
                JsonObject share = c.state.getAsJsonObject("share");
                int sharer = share == null ? 0 : share.get("termId").getAsInt();
                if (action.equals("start")) {
                    if (sharer != 0 && sharer != term) return error(20409, "他人正在共享");
                    share = new JsonObject();
                    share.addProperty("termId", term);
                    if (params != null) share.add("params", params);
                } else if (sharer == 0 || (sharer != term && !chair)) {
                    return error(sharer == 0 ? 20404 : 20403, "没有可操作的共享");
                } else if (action.equals("stop")) {
                    share = null;
                } else if (!action.equals("pause") && !action.equals("resume")) {
                    return error(20400, "share: start|stop|pause|resume");
                }
                if (share != null) share.addProperty("state", action.equals("pause") ? "paused" : "sharing");
                if (share == null) c.state.remove("share");
                else c.state.add("share", share);
                event(c, cmd, term, sharer != 0 ? sharer : term, value, params, null);
                return seq(c);
            }
            default: {
                if (!chair) return cmd.matches("muteAll|handsDown|chair|master|kick|waiting|lock|lockVideo|record|live|rollCall|subtitle|layout|shareSet")
                        ? error(20403, "需要主持人权限") : error(20400, "unknown command " + cmd);
                switch (cmd) {
                    case "muteAll": {
                        boolean mute = value == null || value.getAsBoolean();
                        for (Terminal x : c.terms.values()) if (x.termId != term) x.micOn = !mute;
                        c.state.addProperty("muteAll", mute);
                        break;
                    }
                    case "handsDown":
                        for (Terminal x : c.terms.values()) x.handUp = false;
                        break;
                    case "chair":
                    case "master":
                    case "kick":
                    case "waiting":
                        if (t == null) return error(20404, "no such terminal");
                        if (cmd.equals("waiting")) t.waiting = value != null && value.getAsBoolean();
                        if (cmd.equals("chair")) c.chairTermId = target;
                        if (cmd.equals("master")) c.masterTermId = target;
                        if (cmd.equals("kick")) {
                            removeTerminal(c, target, "kick", term);
                            return seq(c);
                        }
                        break;
                    case "lock":
                    case "lockVideo":
                    case "record":
                    case "live":
                    case "rollCall":
                    case "subtitle":
                    case "layout":
                    case "shareSet": {
                        JsonObject setting = new JsonObject();
                        if (value != null) setting.add("value", value);
                        if (params != null) setting.add("params", params);
                        if (in.has("target")) setting.addProperty("target", target);
                        c.state.add(cmd, setting);
                        if (cmd.equals("lock")) c.locked = value != null && value.getAsBoolean();
                        break;
                    }
                    default:
                        return error(20400, "unknown command " + cmd);
                }
            }
        }
        event(c, cmd, term, target, value, params, null);
        return seq(c);
    }

    private static JsonObject seq(Conf c) {
        JsonObject o = result(0, "ok");
        o.addProperty("seq", c.seq);
        return o;
    }

    private void event(Conf c, String type, int from, int target, JsonElement value, JsonObject params, JsonArray to) {
        JsonObject e = new JsonObject();
        e.addProperty("seq", ++c.seq);
        e.addProperty("type", type);
        e.addProperty("from", from);
        if (target != 0) e.addProperty("target", target);
        if (value != null) e.add("value", value);
        if (params != null) e.add("params", params);
        if (to != null) e.add("to", to);
        Terminal t = allTerms.get(target);
        if (t != null) e.add("terminal", Req.GSON.toJsonTree(t));
        e.add("state", c.state.deepCopy());
        e.addProperty("chairTermId", c.chairTermId);
        e.addProperty("masterTermId", c.masterTermId);
        c.events.add(e);
        if (c.events.size() > 1000) c.events.subList(0, 500).clear();
        notifyAll();
    }

    /** Long poll: events after `since` meant for this terminal, waiting up to a second for one. */
    private JsonObject events(int term, long since) {
        Conf c = byTerm.get(term);
        if (c == null) return error(20404, "no such terminal");
        JsonArray out = new JsonArray();
        long deadline = System.currentTimeMillis() + 1000;
        while (true) {
            Terminal self = allTerms.get(term);
            if (self.cutUntil > System.currentTimeMillis()) return null; // cut while waiting
            self.lastSeen = System.currentTimeMillis();
            for (JsonObject e : c.events) {
                if (e.get("seq").getAsLong() <= since) continue;
                JsonArray to = e.getAsJsonArray("to");
                if (to != null && e.get("from").getAsInt() != term && !to.contains(new JsonPrimitive(term))) continue;
                out.add(e);
            }
            long left = deadline - System.currentTimeMillis();
            if (out.size() > 0 || left <= 0 || c.ended) break;
            try {
                wait(left);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        JsonObject o = result(0, "ok");
        o.add("events", out);
        o.addProperty("seq", c.seq);
        o.addProperty("ended", c.ended);
        return o;
    }

    /** Cuts a terminal's connection: it leaves the meeting (as the server drops a terminal whose heartbeat stopped) and gets no answers for that many seconds. */
    private JsonObject cut(int term, int seconds) {
        Conf c = byTerm.get(term);
        if (c == null || !c.terms.containsKey(term)) return error(20404, "no such terminal");
        byTerm.remove(term);
        allTerms.get(term).cutUntil = System.currentTimeMillis() + seconds * 1000L;
        removeTerminal(c, term, "leave", term);
        return result(0, "ok");
    }

    /** Drops terminals that stopped polling, as if they had left. */
    private void reap() {
        if (idleMs <= 0) return;
        long limit = System.currentTimeMillis() - idleMs;
        for (Conf c : new ArrayList<>(confs.values())) {
            for (Terminal t : new ArrayList<>(c.terms.values())) {
                if (!t.simulated && t.lastSeen < limit) removeTerminal(c, t.termId, "leave", t.termId);
            }
        }
    }
}
