/*
 * Drives the SDK's public entry points in one sequence against a local backend: login, meeting
 * list, start meeting, meeting and participant queries, terminal name and watermark, screen share
 * on and off, return to the meeting, and end. Every answer (login listener, list callback,
 * meeting-state listener, info callbacks, the read-back of name and watermark) goes into the one
 * list `said`. Each `m.run` waits until that list reaches the next size. The token from the login
 * answer feeds every later call that takes one. The final assertion checks both the content and
 * the order of all seven answers.
 */
package com.fenratia.srpaas.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.fenratia.srpaas.video.passsdk.manages.*;
import com.fenratia.srpaas.video.third.*;
import java.util.*;
import org.fenratia.srpaas.entry.ConferenceInfo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.http.callback.OnMeetingListCallBack;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import runner.DeviceRunner;

@RunWith(RobolectricTestRunner.class)
public class HuiJianSdkExampleTest {
    private final MeetingTestSupport m = new MeetingTestSupport(); // the backend stand-in and the device

    @After public void end() { m.close(); }

    @Test public void entryApi() throws Exception {
        IHuiJianSdk sdk = HuiJianSdk.getInstance();
        // The domain targets the backend's own port on this machine, so each SDK call that takes
        // it reaches that backend.
        String appId = "YOUR_APP_ID", key = "YOUR_SECRET_KEY", domain = "http://127.0.0.1:" + m.backend.port();
        List<String> said = new ArrayList<>(); // the answers, in order
        HuiJianSDKEvent.getInstance().init(m.app);
        // The login answer is recorded as four space-separated fields, and the token is the
        // fourth.
        HuiJianLoginEvent.getInstance().addLoginListener((ok, uid, nick, token) -> said.add(ok + " " + uid + " " + nick + " " + token));
        HuiJianSDKEvent.getInstance().addMeetingListener(new MeetingListener() {
            // Only state changes are recorded; the join gives "10020 入会成功" and the end gives
            // "10022 离开会议".
            public void onMeetingState(String id, int state, String message) { said.add(state + " " + message); }
            public void onNewTermJoinCallBack(String id, TermInfo term) { }
            public void onTermLeaveCallBack(String id, TermInfo term, SRError error) { }
            public void onCameraRotation(int cameraRotation, int rotation) { }
        });

        sdk.onLogin(m.app, "zhangsan", "Zhang123", appId, key, domain, "");
        m.run(() -> said.size() == 1);
        // Index 3 picks the token out of "true 10001 张三 <token>", which only works while the
        // nickname holds no space.
        String token = said.get(0).split(" ")[3];
        sdk.getMeetingList(m.app, appId, key, domain, token, "", 1, 10, new OnMeetingListCallBack() {
            public void onSuccess(List<ConferenceInfo> list) { said.add(list.size() + " " + list.get(0).getConfId() + " " + list.get(0).getConfSubject()); }
            public void onError(int code, String message) { said.add(code + " " + message); }
        });
        m.run(() -> said.size() == 2);
        assertFalse(sdk.onBackMeeting(m.app)); // no meeting running
        sdk.startMeeting(m.app, appId, key, domain, "zhangsan", token, "张三", "12345678", "", true);
        // The test also waits for the meeting screen, because the share's permission result is
        // later delivered to it.
        m.run(() -> said.size() == 3 && m.meeting() != null);
        // These two answers are not waited for, yet the final list expects them before the name
        // and watermark entry, so they must be appended before that entry is.
        sdk.getMeetingInfo(m.app, info -> said.add(info.getConfId() + " " + info.getConfSubject() + " " + info.getNikeName()));
        sdk.getParticipantInfoList(m.app, list -> said.add(list.size() + " " + list.get(0).getNikeName()));
        sdk.setTerminalName(m.app, "会议室A");
        sdk.waterMark(m.app, "内部会议");
        // The name and watermark just set are read back through ThirdApi as a single entry.
        said.add(ThirdApi.getIntance(m.app).getTerminalName() + " " + ThirdApi.getIntance(m.app).getWaterMarkContent());
        ShadowSettings.setCanDrawOverlays(true); // the device lets the share draw its overlays
        sdk.startOrStopSharing(m.app, false);
        m.run(() -> m.other.size() == 2); // the meeting screen's camera/mic request, then the screen-capture request
        // Index 1 is the screen-capture request; it is answered as the user allowing it.
        shadowOf(m.meeting()).receiveResult(m.other.get(1), Activity.RESULT_OK, DeviceRunner.captureGranted());
        m.run(() -> m.state().getAsJsonObject("state").has("share")); // the engine holds our share
        sdk.startOrStopSharing(m.app, true);
        m.run(() -> !m.state().getAsJsonObject("state").has("share"));
        assertTrue(sdk.onBackMeeting(m.app)); // a meeting runs: its screen is started again
        sdk.endMeeting(m.app);
        // The leave state supplies the seventh entry.
        m.run(() -> said.size() == 7 && m.meeting() == null);
        assertEquals(List.of("true 10001 张三 " + token, "1 12345678 研发周例会", "10020 入会成功",
                "12345678 研发周例会 张三", "1 张三", "会议室A 内部会议", "10022 离开会议"), said);
    }
}
