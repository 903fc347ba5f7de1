package com.fenratia.srpaas.video.passsdk.manages;

import org.fenratia.srpaas.entry.SRError;

/**
 * The app's meeting callbacks, fed by HuiJianSDKEvent: meeting states and messages (10000-10027,
 * 10020 = joined), terminals joining and leaving, camera rotation.
 */
public interface MeetingListener {
    void onMeetingState(String meetingId, int meetingState, String message);

    void onNewTermJoinCallBack(String meetingId, TermInfo termInfo);

    void onTermLeaveCallBack(String meetingId, TermInfo termInfo, SRError srError);

    void onCameraRotation(int cameraRotation, int rotation);
}
