package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.fenratia.srpaas.sdk.SRPaasSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** Chat and share on the meeting screen, with a second terminal at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatShareTest {
    private MeetingTestSupport m;

    @Before
    public void setUp() throws Exception {
        m = new MeetingTestSupport();
    }

    @After
    public void tearDown() {
        m.close();
    }

    @Test
    public void chatGoesToTheOtherTerminalAndItsAnswerShows() throws Exception {
        int other = m.addTerminal("李四");
        m.tap("btnMore");
        m.tap("聊天");
        m.tap("所有参会人");
        m.type("btn_edit_message", "大家好");
        m.tap("btn_message_send");
        JsonObject sent = last(m.post("/engine/events", MeetingTestSupport.json("{term:" + other + ",since:0}")));
        assertEquals("chat", sent.get("type").getAsString());
        assertTrue(sent.get("value").getAsString().contains("大家好"));

        m.command(other, "chat", "{value:'{\"message\":\"收到\",\"type\":1,\"from_suid\":" + other + "}'}");
        m.run(() -> MeetingTestSupport.text(m.find("message_list")).contains("收到"));
    }

    @Test
    public void sharingTheScreenCapturesItAndTheEngineHoldsTheShareUntilStopped() throws Exception {
        // the device: the system's capture consent screen, overlays allowed
        shadowOf(m.app.getPackageManager()).addActivityIfNotPresent(new ComponentName(
                "com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity"));
        ShadowSettings.setCanDrawOverlays(true);
        m.tap("btnShare");
        m.tap("share_screen_layout");
        // the user allows the capture
        shadowOf(m.meeting()).receiveResult(m.other.get(m.other.size() - 1), Activity.RESULT_OK, MeetingTestSupport.captureGranted());
        m.run(() -> sharer() == me() && capture() != null);

        m.tap("停止共享");
        m.run(() -> sharer() == 0 && capture() == null);
    }

    private int me() {
        return SRPaasSDK.getInstance().getMeetingService().getSuid();
    }

    /** The terminal sharing at the backend, 0 for none. */
    private int sharer() {
        try {
            JsonObject state = m.state().getAsJsonObject("state");
            return state.has("share") ? state.getAsJsonObject("share").get("termId").getAsInt() : 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screen-capture display, null when none runs. */
    private Display capture() {
        for (Display d : m.app.getSystemService(DisplayManager.class).getDisplays()) {
            if ("ScreenSharing".equals(d.getName())) return d;
        }
        return null;
    }

    private static JsonObject last(JsonObject events) {
        JsonArray list = events.getAsJsonArray("events");
        return list.get(list.size() - 1).getAsJsonObject();
    }
}
