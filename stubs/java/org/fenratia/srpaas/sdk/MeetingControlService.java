// Stands in for the native meeting engine: meeting controls, sent as commands to the backend stand-in's conference API (no media).
package org.fenratia.srpaas.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.fenratia.srpaas.entry.DelParticipant;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.PermissionHandUp;
import org.fenratia.srpaas.entry.SRConferenceCmdStopShareDualVideo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;
import org.fenratia.srpaas.entry.SendMessageTerm;

/**
 * Each control returns 0 once sent (-1 outside a meeting); its effect reaches every terminal,
 * this one included (but for its own mic and camera), through the matching MeetingServiceListener
 * callback. Terminal ids are the
 * user ids (suid). Controls on other terminals and meeting-wide ones need the chair; the server
 * refuses them otherwise.
 */
public class MeetingControlService {
    private static final Gson GSON = new Gson();
    private final MeetingService meeting;

    MeetingControlService(MeetingService meeting) {
        this.meeting = meeting;
    }

    public int muteAudio(int termId) {
        return meeting.send("mic", termId, false, null);
    }

    public int unMuteAudio(int termId) {
        return meeting.send("mic", termId, true, null);
    }

    public int muteAllAudio(boolean mute) {
        return meeting.send("muteAll", meeting.currentTermId(), mute, null);
    }

    public int setForceMuteAudio(boolean mute) {
        JsonObject params = new JsonObject();
        params.addProperty("forceMute", true);
        return meeting.send("muteAll", meeting.currentTermId(), mute, params);
    }

    public int handUp(boolean isHandUp) {
        return meeting.send("hand", meeting.currentTermId(), isHandUp, null);
    }

    public int putAllHandDown() {
        return meeting.send("handsDown", meeting.currentTermId(), null, null);
    }

    /** The chair answers a raised hand: the hand goes down and the terminal learns whether it may speak. */
    public int rspWhoHandUp(PermissionHandUp permissionHandUp) {
        JsonObject params = new JsonObject();
        params.addProperty("permission", permissionHandUp.isIspermission());
        return meeting.send("hand", permissionHandUp.getTermid(), false, params);
    }

    public int removeTerminal(int suid) {
        return meeting.send("kick", suid, null, null);
    }

    /** Removes the participants from the meeting. */
    public int delParticipants(List<DelParticipant> participants) {
        int status = meeting.isJoined() ? 0 : -1;
        for (DelParticipant p : participants) {
            status = meeting.send("kick", p.getSuid(), null, null);
        }
        return status;
    }

    public int setMasterId(int suid) {
        return meeting.send("chair", suid, null, null);
    }

    public int changeName(String name) {
        return meeting.send("rename", meeting.currentTermId(), name, null);
    }

    public int lockOrUnLock(int lockId, ArrayList<Integer> srcIds, boolean lock) {
        JsonObject params = new JsonObject();
        params.addProperty("srcid", srcIds == null || srcIds.isEmpty() ? 0 : srcIds.get(0));
        return meeting.send("lockVideo", lockId, lock, params);
    }

    public int setLockOrUnLockConf(boolean lock) {
        return meeting.send("lock", meeting.currentTermId(), lock, null);
    }

    /** An empty receiver list sends to everyone. */
    public int sendConfMessage(List<SendMessageTerm> receivers, String message) {
        JsonObject command = meeting.command("chat", meeting.currentTermId(), message, null);
        if (receivers != null && !receivers.isEmpty()) {
            JsonArray to = new JsonArray();
            for (SendMessageTerm t : receivers) to.add(t.getTermId());
            command.add("to", to);
        }
        return meeting.send(command);
    }

    public int startMeetingRecord(int lockId, List<SRMediaPScreenInfo> screens) {
        return meeting.send("record", meeting.currentTermId(), true, null);
    }

    public int stopMeetingRecord(int lockId, List<SRMediaPScreenInfo> screens) {
        return meeting.send("record", meeting.currentTermId(), false, null);
    }

    public int startMeetingLive(LiveSetting setting, int lockId, List<SRMediaPScreenInfo> screens) {
        JsonObject params = setting == null ? new JsonObject() : GSON.toJsonTree(setting).getAsJsonObject();
        return meeting.send("live", meeting.currentTermId(), true, params);
    }

    public int stopMeetingLive(int lockId, List<SRMediaPScreenInfo> screens) {
        return meeting.send("live", meeting.currentTermId(), false, null);
    }

    /** No media: the statistics are all zero. */
    public int getSendStreamInfo(int termId) {
        meeting.fire(l -> l.onSendStreamInfoStatsCallBack(Collections.singletonList(new SRSendStreamInfo())));
        return 0;
    }

    public int getRecvStreamInfo(int termId) {
        meeting.fire(l -> l.onRecvStreamInfoStatsCallBack(Collections.singletonList(new SRRecvStreamInfo())));
        return 0;
    }

    /** Pauses or resumes this terminal's share. */
    public int ChangeSendDualVideoStatus(SRConfigureDualVideo config) {
        String action = config != null && config.isPauseSendDualVideo() ? "pause" : "resume";
        return meeting.send("share", meeting.currentTermId(), action,
                GSON.toJsonTree(config == null ? new SRConfigureDualVideo() : config).getAsJsonObject());
    }

    /** The chair changes the meeting's share properties (flag: which one); every terminal is told. */
    public int ChangeConfShareProperties(int flag, SRConfigureDualVideo config) {
        return meeting.send("shareSet", meeting.currentTermId(), flag,
                GSON.toJsonTree(config == null ? new SRConfigureDualVideo() : config).getAsJsonObject());
    }

    /** The chair stops the current share. */
    public int CmdStopSendShareDualVideo(SRConferenceCmdStopShareDualVideo cmd) {
        return meeting.send("share", cmd == null ? meeting.currentTermId() : cmd.getDuovideoterid(), "stop", null);
    }

    public int SetOutputDeviceVolume(int volume) {
        return 0;
    }

    public int SetUserCmdToEngine(String[] cmd) {
        return 0;
    }

    public int resetAudioDevice() {
        return 0;
    }
}
