/*
 * Each test drives the meeting screen through the rule field m, which joins the meeting before the
 * test and leaves after it: taps find views by id name or visible text, run waits on a condition,
 * and results are read from the backend's engine state JSON or from the screen's text. Live and
 * record state, a full introduction edited in place, the statistics screen, and sharing blocked
 * during a roll call are covered.
 */
package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.widget.dialog.onlive.OnliveMeetSetActivity;
import com.fenratia.srpaas.video.widget.dialog.stream.StreamInfosActivity;
import com.google.gson.JsonObject;

import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meeting screen's record and live settings, statistics and roll call against the engine at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSettingsTest {
    @Rule
    public final MeetingTestSupport m = new MeetingTestSupport();

    @Test
    public void liveStartsWithTheSettingsAndRecordingAndStops() throws Exception {
        m.tap("btnMore");
        // The live menu entry is found by its visible text, since it has no id name to tap.
        m.tap("开始直播");
        m.run(() -> m.activity(OnliveMeetSetActivity.class) != null);
        m.type("onlive_subject_txt", "周会直播");
        m.tap("onBtnLive");
        m.run(() -> m.find("btnMeetOnlive").isShown() && m.find("btnMeetRecord").isShown());
        // The live subject and the record flag are read from the backend, so the app must have
        // sent them, not just shown them.
        JsonObject state = m.state().getAsJsonObject("state");
        assertEquals("周会直播", state.getAsJsonObject("live").getAsJsonObject("params").get("subject").getAsString());
        assertTrue(state.getAsJsonObject("record").get("value").getAsBoolean());

        // The head and foot bars may have hidden again after the live started; btnMore is only
        // tappable once they show.
        m.showControls();
        m.tap("btnMore");
        m.tap("停止直播");
        // tap searches the topmost window first, so this second tap hits a newer window showing
        // the same text, not the menu entry again.
        m.tap("停止直播");
        m.run(() -> !m.meeting().findViewById(R.id.btnMeetOnlive).isShown());
        assertFalse(m.state().getAsJsonObject("state").getAsJsonObject("live").get("value").getAsBoolean());
    }

    /** The introduction filled to its 160 places: a word of it selected and typed over takes the new word, and the live starts with it. */
    @Test
    public void aWordTypedOverInAFullLiveIntroductionIsKept() throws Exception {
        m.tap("btnMore");
        m.tap("开始直播");
        m.run(() -> m.activity(OnliveMeetSetActivity.class) != null);
        String full = "";
        // 10 × 16 characters fill the 160 places exactly.
        for (int i = 0; i < 10; i++) full += "Weekly meeting. ";
        m.type("onlive_introduce_txt", full);
        EditText intro = (EditText) m.find("onlive_introduce_txt");
        intro.setSelection(0, 6);
        // Replacing 6 characters with 6 keeps the length at 160, so a limit at 160 must not drop
        // the new word.
        intro.getText().replace(0, 6, "Sunday");
        String typed = "Sunday" + full.substring(6);
        assertEquals(typed, intro.getText().toString());
        m.tap("onBtnLive");
        m.run(() -> m.find("btnMeetOnlive").isShown());
        assertTrue(m.state().getAsJsonObject("state").getAsJsonObject("live").getAsJsonObject("params").toString().contains(typed));
    }

    @Test
    public void streamStatisticsShowTheEnginesZeroStatistics() throws Exception {
        m.tap("btnMore");
        m.tap("统计信息");
        // Waiting for the text as well as the activity lets its rows fill in before they are read.
        m.run(() -> m.activity(StreamInfosActivity.class) != null && MeetingTestSupport.screen().contains("发送共享"));
        String screen = MeetingTestSupport.text(m.activity(StreamInfosActivity.class).getWindow().getDecorView());
        // The screen text is the failure message, so a mismatch shows what was there.
        assertTrue(screen, screen.contains("上行带宽\n0\n下行带宽\n0\n分辨率\n0*0"));
    }

    @Test
    public void aRollCallFromTheChairHoldsSharingUntilItEnds() throws Exception {
        int me = SRPaasSDK.getInstance().getMeetingService().getSuid();
        int chair = m.addTerminal("李四");
        // Only the chair may call the roll, so the added terminal is made chair first.
        m.command(me, "chair", "{target:" + chair + "}");
        m.command(chair, "rollCall", "{value:true,target:" + me + "}");
        m.run(() -> MeetVideoModelImpl.getInstance().getRollCall());
        m.showControls();
        m.tap("btnShare");
        assertEquals("正在点名，请稍候", MeetingTestSupport.toast().trim());

        m.command(chair, "rollCall", "{value:false}");
        m.run(() -> !MeetVideoModelImpl.getInstance().getRollCall());
        // A short wait lets the end of the roll call settle before sharing is tried again.
        m.idle(500);
        m.showControls();
        m.tap("btnShare");
        assertTrue(m.find("share_pic_layout").isShown());
    }
}
