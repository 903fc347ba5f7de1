// Stands in for the native meeting engine: the meeting service, kept by the backend stand-in's /engine conference API (no media).
package org.fenratia.srpaas.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenratia.srpaas.base.error.AppError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.InviteInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.SubtitleInfo;
import org.fenratia.srpaas.entry.TermExitGroupInfo;
import org.fenratia.srpaas.entry.TermInfo;

/**
 * One meeting at a time. Joining posts to &lt;doMain&gt;/engine/join; while joined, a background
 * thread long-polls /engine/events and turns each event into the listener's callback, so what any
 * terminal of the meeting does reaches every other one. Terminal ids double as user ids (suid).
 * Requests run on a worker thread; callbacks are delivered on the main thread.
 */
public class MeetingService {
    private static final String TAG = "MeetingService";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /** Terminal type of a terminal that gave none (a mobile client). */
    private static final int DEFAULT_TERM_TYPE = 36897;
    /** Polls in a row (a second apart) the server may miss before the terminal counts as gone. */
    private static final int HEARTBEAT_MISSES = 3;
    /** The reason a terminal whose heartbeat stopped leaves with; the meeting screen reconnects on it. */
    private static final String HEARTBEAT_STOPPED = "Ter HeartBeat Stopped";
    /** The reason a terminal the chair moved into the waiting room leaves the meeting with. */
    private static final String TO_WAITING_ROOM = "exit main room then to waiting room";
    static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).build();
    private static final Gson GSON = new Gson();

    private final SRPaasSDK sdk;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile MeetingServiceListener listener;

    private volatile boolean joined;
    private volatile int termId;
    private String number = "";
    private String title = "";
    private int chairTermId;
    private JsonObject state = new JsonObject();
    private final Map<Integer, TermInfo> terms = new LinkedHashMap<>();
    private List<SRDeviceInfo> ownDevices = new ArrayList<>();

    MeetingService(SRPaasSDK sdk) {
        this.sdk = sdk;
    }

    public void addMeetingServiceListener(MeetingServiceListener listener) {
        this.listener = listener;
    }

    public void removeMeetingServiceListener() {
        this.listener = null;
    }

    public void joinMeeting(MeetInfo info, ArrayList<SRDeviceInfo> devices) {
        worker.execute(() -> join(info, devices, true));
    }

    /** Starts a meeting: the meeting number must exist on the server, as when joining. */
    public void StartMeeting(MeetInfo info, ArrayList<SRDeviceInfo> devices) {
        worker.execute(() -> join(info, devices, false));
    }

    public void leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd cmd, String reason) {
        worker.execute(() -> {
            int term = termId;
            if (joined) {
                joined = false;
                JsonObject r = cmd == SRPaas.eLeaveMeetingCmd.eLeaveEndMeeting ? call("end", body("term", term)) : null;
                if (r == null || code(r) != 0) call("leave", body("term", term));
            }
            fire(l -> l.OnExitConfCallBack(reason));
        });
    }

    /** Leaving the waiting room leaves the meeting. */
    public void leaveGroupMeetingWithCmd(TermExitGroupInfo info) {
        leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, info == null ? "" : info.getExitreason());
    }

    public void getRequestTerminalmList() {
        worker.execute(() -> {
            JsonObject r = joined ? call("state", body("number", number)) : null;
            if (r == null || code(r) != 0) {
                SRError e = r == null ? error(20404, "not in a meeting") : error(code(r), r.get("msg").getAsString());
                fire(l -> l.onRspConfTermList(false, 0, 0, null, e));
                return;
            }
            List<TermInfo> list = takeMeeting(r);
            int chair = chairTermId;
            int sharer = sharer();
            fire(l -> l.onRspConfTermList(true, chair, sharer, list, null));
        });
    }

    public void getConfInfoState() {
        worker.execute(() -> {
            ConfInfoStatus status = new ConfInfoStatus();
            synchronized (this) {
                status.setConflocked(setting("lock"));
                status.setForcemute(state.has("muteAll") && state.get("muteAll").getAsBoolean());
                status.setDuovideoterid(sharer());
                status.setRecstate(setting("record") ? 1 : 0);
                status.setLivestate(setting("live") ? 1 : 0);
                status.setSubtitlestart(setting("subtitle"));
                JsonObject shareSet = state.has("shareSet") ? state.getAsJsonObject("shareSet").getAsJsonObject("params") : null;
                status.setDual_video_config(shareSet == null ? new SRConfigureDualVideo() : GSON.fromJson(shareSet, SRConfigureDualVideo.class));
            }
            boolean ok = joined;
            fire(l -> l.onRspConfInfoStatusCallBack(ok, ok ? status : null, ok ? null : error(20404, "not in a meeting")));
        });
    }

    /** No media: both directions report as good (3; 0 is no network). */
    public NetWorkStatus getNetWorkState() {
        return GSON.fromJson("{network_upload_status:3,network_download_status:3}", NetWorkStatus.class);
    }

    public int getSuid() {
        return termId;
    }

    public String getCompanyID() {
        return sdk.companyId;
    }

    public String getDoMain() {
        return sdk.doMain;
    }

    public String getInviteUrl() {
        return sdk.inviteUrl;
    }

    /** The conference server does not carry invitations. */
    public void meetingInvite(InviteInfo info) {
        fire(l -> l.onInviteError(new AppError(107, 0, -1, "invitations are not supported")));
    }

    public void requestSelectRemoteVideo(List<TermInfo> list) {
    }

    public int SREngineRequestKeyFrame(int termId, int srcId) {
        return 0;
    }

    public void requestStartSendDualVideo() {
        worker.execute(() -> {
            JsonObject r = joined ? call("command", command("share", termId, "start", null)) : null;
            boolean ok = r != null && code(r) == 0;
            SRError e = ok ? null : r == null ? error(20404, "not in a meeting") : error(code(r), r.get("msg").getAsString());
            fire(l -> l.onRspSendDualVideoCallBack(ok, e));
        });
    }

    public void requestStopSendDualVideo() {
        send("share", termId, "stop", null);
    }

    /** Answers a request to share for another terminal; the conference server has none. */
    public int resposeSendDualVideoProxy(int termId, boolean agree, String reason) {
        return joined ? 0 : -1;
    }

    /** Camera of terminal termId on; the terminal's sources are those it joined with. */
    public void openCamera(int termId, List<Integer> srcIds) {
        send("camera", termId, true, null);
    }

    public void closeCamera(int termId, List<Integer> srcIds) {
        send("camera", termId, false, null);
    }

    public int sendDataStreamVideo(int iframe, byte[] data, int len, int width, int height, boolean dual, int dataType) {
        return 0;
    }

    public int sendDataStreamVideoBuf(int iframe, ByteBuffer data, int len, int width, int height, boolean dual, int dataType) {
        return 0;
    }

    public int sendDataStreamYUV(int width, int height, int fps, byte[] yuv) {
        return 0;
    }

    public int sendDataStreamRGB(int width, int height, int fps, int[] rgb) {
        return 0;
    }

    public int sendScreenLabel(ScreenLableAttr label) {
        return send("label", termId, true, GSON.toJsonTree(label).getAsJsonObject());
    }

    public void setReceiveByteBufferData(BufData data) {
    }

    public void setRunningStatusNotify(int type, int state, String value) {
    }

    public void setSpeakerMode(int mode) {
    }

    boolean isJoined() {
        return joined;
    }

    int currentTermId() {
        return termId;
    }

    /**
     * Sends a command of this terminal to the conference server; the result comes back to every
     * terminal as an event. Returns 0 when it was sent, -1 outside a meeting.
     */
    int send(String cmd, int target, Object value, JsonObject params) {
        return send(command(cmd, target, value, params));
    }

    int send(JsonObject command) {
        if (!joined) return -1;
        worker.execute(() -> {
            JsonObject r = call("command", command);
            if (r != null && code(r) != 0) Log.w(TAG, "command " + command + " refused: " + r);
        });
        return 0;
    }

    JsonObject command(String cmd, int target, Object value, JsonObject params) {
        JsonObject o = body("term", termId);
        o.addProperty("cmd", cmd);
        o.addProperty("target", target);
        if (value != null) o.add("value", GSON.toJsonTree(value));
        if (params != null) o.add("params", params);
        return o;
    }

    void fire(Callback callback) {
        main.post(() -> {
            MeetingServiceListener l = listener;
            if (l != null) callback.on(l);
        });
    }

    interface Callback {
        void on(MeetingServiceListener listener);
    }

    private void join(MeetInfo info, List<SRDeviceInfo> devices, boolean isJoin) {
        if (joined) {
            joined = false;
            call("leave", body("term", termId));
        }
        // The meeting screen puts the microphone choice into MeetInfo's mute flag (on = true).
        boolean micOn = info.isMute();
        JsonObject in = body("number", info.getM_subject());
        in.addProperty("password", info.getM_confPwd() == null ? "" : info.getM_confPwd());
        in.addProperty("nickname", info.getNickName() == null ? sdk.nickName : info.getNickName());
        in.addProperty("micOn", micOn);
        in.addProperty("cameraOn", info.isCameraOn());
        in.addProperty("terminalType", String.valueOf(info.getTermtype()));
        in.addProperty("uid", sdk.uid);
        in.addProperty("token", info.getToken() == null ? "" : info.getToken());
        JsonObject r = call("join", in);
        if (r == null) {
            fire(l -> l.onMeetingError(new AppError(107, 0, 16089097, "conference server unreachable")));
            return;
        }
        if (code(r) != 0) {
            int code = code(r);
            String msg = r.get("msg").getAsString();
            fire(l -> l.onMeetingError(new AppError(100, code, 0, msg)));
            return;
        }
        int me = r.get("termId").getAsInt();
        synchronized (this) {
            termId = me;
            number = r.get("number").getAsString();
            title = r.get("title").getAsString();
            ownDevices = devices == null ? new ArrayList<>() : devices;
            takeMeeting(r);
        }
        joined = true;
        MeetingInfo meeting = new MeetingInfo();
        meeting.setM_confId(number);
        meeting.setM_subject(number);
        meeting.setConfName(title);
        meeting.setConfPwd(info.getM_confPwd());
        meeting.setPaasUid(String.valueOf(me));
        meeting.setPaasNickname(in.get("nickname").getAsString());
        meeting.setUserName(in.get("nickname").getAsString());
        meeting.setAudioenable(info.getAudioenable());
        meeting.setVideoenable(info.getVideoenable());
        meeting.setCamaraautoenable(info.isCameraOn() ? "1" : "0");
        // The meeting screen reads this flag as "joins muted".
        meeting.setMicautoenable(micOn ? "0" : "1");
        meeting.setAutoRec(setting("record") ? "1" : "0");
        meeting.setJoinMeet(isJoin);
        if (!isJoin) meeting.setExclusiveConfId(number);
        GroupMeetingRoomInfo room = room(0);
        String confId = number;
        fire(l -> l.OnMeetPort(meeting, info.isCameraOn(), !micOn, info.isM_setting()));
        fire(l -> l.OnRspJoinConfSuccess(me, confId, room));
        long since = r.get("seq").getAsLong();
        Thread poller = new Thread(() -> poll(me, since), "engine-events-" + me);
        poller.setDaemon(true);
        poller.start();
    }

    private void poll(int me, long since) {
        int misses = 0;
        while (joined && termId == me) {
            JsonObject q = body("term", me);
            q.addProperty("since", since);
            JsonObject r = call("events", q);
            if (r == null && ++misses < HEARTBEAT_MISSES) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            if (r == null || code(r) != 0) {
                // The server is gone, or it dropped this terminal (it stopped answering for too
                // long): the terminal's heartbeat stopped.
                if (joined && termId == me) {
                    joined = false;
                    int code = r == null ? 16089097 : code(r);
                    fire(l -> l.onTermLeaveCallBack(me, error(code, HEARTBEAT_STOPPED)));
                }
                return;
            }
            misses = 0;
            for (JsonElement e : r.getAsJsonArray("events")) {
                if (!joined || termId != me) return;
                JsonObject ev = e.getAsJsonObject();
                since = ev.get("seq").getAsLong();
                handle(me, ev);
            }
            if (r.get("ended").getAsBoolean()) {
                joined = false;
                return;
            }
        }
    }

    private void handle(int me, JsonObject ev) {
        String type = ev.get("type").getAsString();
        int from = ev.get("from").getAsInt();
        int target = ev.has("target") ? ev.get("target").getAsInt() : 0;
        JsonElement value = ev.get("value");
        JsonObject params = ev.has("params") && ev.get("params").isJsonObject() ? ev.getAsJsonObject("params") : new JsonObject();
        boolean on = value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
        TermInfo term = null;
        synchronized (this) {
            state = ev.getAsJsonObject("state");
            chairTermId = ev.get("chairTermId").getAsInt();
            if (ev.has("terminal") && !type.equals("leave") && !type.equals("kick")) {
                term = toTermInfo(ev.getAsJsonObject("terminal"));
                terms.put(term.getTermid(), term);
            }
        }
        switch (type) {
            case "join":
                if (target != me) {
                    TermInfo joinedTerm = term;
                    fire(l -> l.onNewTermJoinCallBack(joinedTerm));
                }
                break;
            case "leave":
            case "kick":
                synchronized (this) {
                    terms.remove(target);
                }
                if (target == me) joined = false;
                if (target != me || type.equals("kick")) {
                    SRError reason = error(0, type);
                    fire(l -> l.onTermLeaveCallBack(target, reason));
                }
                break;
            case "end":
                joined = false;
                if (from != me) {
                    String name = name(from);
                    fire(l -> l.onChairEndConfCallBack(from, name, error(0, "end")));
                }
                break;
            case "chair":
                fire(l -> l.onMasterTransferCallBack(target));
                break;
            case "mic":
                // A terminal that switched its own mic or camera knows it already; the others are told.
                if (from != me || target != me) fire(l -> l.onTermAudioRecUnOrMuteCallBack(target, !on));
                break;
            case "camera": {
                if (from == me && target == me) break;
                List<Integer> srcIds = sources(term);
                if (on) fire(l -> l.onOpenCameraCallBack(target, srcIds));
                else fire(l -> l.onCloseCameraCallBack(target, srcIds));
                break;
            }
            case "hand":
                fire(l -> l.onTermHandUpCallBack(target, on));
                if (target == me && params.has("permission")) {
                    boolean permission = params.get("permission").getAsBoolean();
                    fire(l -> l.OnIndPermissionHandUpCallBack(permission));
                }
                break;
            case "waiting": {
                // The chair moved a terminal into the waiting room (on) or let it into the meeting.
                TermInfo moved = term;
                if (target == me && on) fire(l -> l.OnExitConfCallBack(TO_WAITING_ROOM));
                else if (target == me) fire(l -> l.OndIndTerJoinedGroupMeetingRoomCallBack(me, room(0)));
                else if (on) fire(l -> l.onTermLeaveCallBack(target, error(0, type)));
                else fire(l -> l.onNewTermJoinCallBack(moved));
                break;
            }
            case "rename": {
                String name = value.getAsString();
                fire(l -> l.onTermChangeNameCallBack(target, name));
                break;
            }
            case "muteAll":
                synchronized (this) {
                    for (TermInfo t : terms.values()) if (t.getTermid() != from) t.setIsmuted(on);
                }
                if (params.has("forceMute")) fire(l -> l.onConfForceMuteAllTermCallBack(on));
                else fire(l -> l.onMuteAudioAllTermNotifyCallBack(on));
                break;
            case "handsDown":
                synchronized (this) {
                    for (TermInfo t : terms.values()) t.setIshandup(false);
                }
                fire(MeetingServiceListener::OnIndTerPutAllHandDownCallBack);
                break;
            case "lock":
                fire(l -> l.OnLockConfCallBack(on));
                break;
            case "lockVideo": {
                List<Integer> srcIds = Collections.singletonList(params.has("srcid") ? params.get("srcid").getAsInt() : 0);
                fire(l -> l.onLockOrUnLockVideoCallBack(target, srcIds, on));
                break;
            }
            case "record":
                fire(l -> l.onIndTerCRSRecStateCallBack(on ? 1 : 0, error(0, "default")));
                break;
            case "live": {
                LiveSetting setting = GSON.fromJson(params, LiveSetting.class);
                String playUrl = params.has("playUrl") ? params.get("playUrl").getAsString() : "";
                fire(l -> l.OnIndTerCRSLiveStateCallBack(on ? 1 : 0, playUrl, setting, error(0, "default")));
                break;
            }
            case "rollCall": {
                // The chair (from) calls the terminal named by target.
                boolean broadcast = params.has("broadcast") && params.get("broadcast").getAsBoolean();
                SRRollCallTerInfo called = new SRRollCallTerInfo();
                called.setTerm(term);
                fire(l -> l.OnIndTerConfRollCallStateCallBack(on, broadcast, from, error(0, "default")));
                if (on) fire(l -> l.OnIndRollCallTerCallBack(called));
                break;
            }
            case "subtitle":
                if (on) {
                    String message = params.has("message") ? params.get("message").getAsString() : "";
                    SubtitleInfo subtitle = GSON.fromJson(params, SubtitleInfo.class);
                    fire(l -> l.OnIndTerAddSubtitleCallBack(message, subtitle));
                } else {
                    fire(MeetingServiceListener::OnIndTerStopSubtitleCallBack);
                }
                break;
            case "label":
                if (from != me) {
                    ScreenLableAttr label = GSON.fromJson(params, ScreenLableAttr.class);
                    fire(l -> l.OnScreenDrawLabelCallBack(label));
                }
                break;
            case "chat":
                if (from != me) {
                    String message = value.getAsString();
                    fire(l -> l.OnRecvConfMessageCallBack(from, message));
                }
                break;
            case "share":
                share(me, from, target, value.getAsString(), params);
                break;
            case "shareSet": {
                int flag = value.getAsInt();
                SRConfigureDualVideo config = GSON.fromJson(params, SRConfigureDualVideo.class);
                fire(l -> l.OnRecvConfSharePropertiesChangeCallBack(flag, config));
                break;
            }
            default:
                break;
        }
    }

    /** target is the sharing terminal. */
    private void share(int me, int from, int target, String action, JsonObject params) {
        SRConfigureDualVideo config = GSON.fromJson(params, SRConfigureDualVideo.class);
        switch (action) {
            case "start":
                if (target != me) fire(l -> l.OnRecvDualVideoOpenCallBack(target, config));
                break;
            case "stop":
                if (target != me) fire(l -> l.OnRecvDualVideoCloseCallBack(target));
                else if (from != me) fire(MeetingServiceListener::OnIndStopSendShareDualVideoCallBack);
                break;
            case "pause":
            case "resume":
                if (target != me) {
                    if (action.equals("pause")) fire(l -> l.OnRecvDualVideoPauseCallBack(target));
                    else fire(l -> l.OnRecvDualVideoResumeCallBack(target));
                    // The share's kept settings, paused or not.
                    SRConfigureDualVideo kept = GSON.fromJson(state.getAsJsonObject("share").get("params"), SRConfigureDualVideo.class);
                    SRConfigureDualVideo status = kept == null ? new SRConfigureDualVideo() : kept;
                    status.setPauseSendDualVideo(action.equals("pause"));
                    fire(l -> l.OnRecvDualVideoStatusChangeCallBack(status));
                }
                break;
            default:
                break;
        }
    }

    /** Takes the terminals, the chair and the settings of a join or state reply; returns the terminals. */
    private synchronized List<TermInfo> takeMeeting(JsonObject r) {
        chairTermId = r.get("chairTermId").getAsInt();
        state = r.getAsJsonObject("state");
        terms.clear();
        for (JsonElement t : r.getAsJsonArray("terminals")) {
            TermInfo info = toTermInfo(t.getAsJsonObject());
            terms.put(info.getTermid(), info);
        }
        return new ArrayList<>(terms.values());
    }

    private TermInfo toTermInfo(JsonObject t) {
        TermInfo info = new TermInfo();
        int id = t.get("termId").getAsInt();
        boolean cameraOn = t.get("cameraOn").getAsBoolean();
        info.setTermid(id);
        info.setSuid(id);
        info.setTername(t.get("nickname").getAsString());
        String type = t.get("terminalType").getAsString();
        info.setTermtype(type.matches("\\d{1,9}") ? Integer.parseInt(type) : DEFAULT_TERM_TYPE);
        info.setProducttype(0x10000);
        info.setUsertype(1); // every terminal is a person's (no rooms or standard terminals)
        info.setIsmuted(!t.get("micOn").getAsBoolean());
        info.setIshandup(t.get("handUp").getAsBoolean());
        info.setIsonline(true);
        List<SRDeviceInfo> devices = new ArrayList<>();
        if (id == termId && !ownDevices.isEmpty()) {
            for (SRDeviceInfo d : ownDevices) devices.add(device(d.getSrSourceInfos(), cameraOn));
        } else {
            SRSourceInfo camera = new SRSourceInfo();
            camera.setName("Camera");
            devices.add(device(Collections.singletonList(camera), cameraOn));
        }
        info.setDevinfos(devices);
        return info;
    }

    private static SRDeviceInfo device(List<SRSourceInfo> sources, boolean cameraOn) {
        List<SRSourceInfo> copy = new ArrayList<>();
        if (sources != null) {
            for (SRSourceInfo s : sources) {
                SRSourceInfo c = new SRSourceInfo();
                c.setSrcid(s.getSrcid());
                c.setName(s.getName());
                c.setPriority(s.getPriority());
                c.setOnLive(cameraOn);
                copy.add(c);
            }
        }
        SRDeviceInfo d = new SRDeviceInfo();
        d.setType(SRPaas.SRDeviceType.SR_DEVICE_VIDEO.getValue());
        d.setSrSourceInfos(copy);
        return d;
    }

    private static List<Integer> sources(TermInfo term) {
        List<Integer> ids = new ArrayList<>();
        if (term != null) {
            for (SRDeviceInfo d : term.getDevinfos()) {
                for (SRSourceInfo s : d.getSrSourceInfos()) ids.add(s.getSrcid());
            }
        }
        return ids;
    }

    /** The meeting's main room (gmrid 0) or its waiting room (gmrid 1). */
    private synchronized GroupMeetingRoomInfo room(int gmrid) {
        GroupMeetingRoomInfo room = new GroupMeetingRoomInfo();
        room.setM_conf_domain(sdk.companyId);
        room.setM_confid(number.matches("\\d{1,18}") ? Long.parseLong(number) : 0);
        room.setM_gmrid(gmrid);
        room.setM_gmrname(title);
        return room;
    }

    private synchronized String name(int id) {
        TermInfo t = terms.get(id);
        return t == null ? "" : t.getTername();
    }

    /** The terminal sharing now, 0 for none. */
    private synchronized int sharer() {
        return state.has("share") ? state.getAsJsonObject("share").get("termId").getAsInt() : 0;
    }

    /** Whether the chair switched a meeting-wide setting on (state.&lt;name&gt;.value). */
    private synchronized boolean setting(String name) {
        JsonElement s = state.get(name);
        if (s == null || !s.isJsonObject() || !s.getAsJsonObject().has("value")) return false;
        JsonElement v = s.getAsJsonObject().get("value");
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() && v.getAsBoolean();
    }

    private static SRError error(int code, String reason) {
        SRError e = new SRError();
        e.setCur_error(code);
        e.setBrief_reason(reason);
        e.setDetail_reason(reason);
        return e;
    }

    private static JsonObject body(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    /** POSTs to the conference server; null when it cannot be reached. */
    private JsonObject call(String op, JsonObject in) {
        String base = sdk.serverBase();
        if (base.isEmpty()) return null;
        Request request = new Request.Builder().url(base + "/engine/" + op)
                .post(RequestBody.create(in.toString(), JSON)).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "engine " + op + " failed: " + e);
            return null;
        }
    }
}
