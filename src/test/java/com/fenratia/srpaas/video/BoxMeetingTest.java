/*
 * Robolectric tests that drive a joined meeting through a MeetingTestSupport helper. setUp
 * switches VideoPlugManage to platform type 7 with more layouts on before joining, and tearDown
 * closes the meeting and puts both settings back to 2 and false, so later tests start from that
 * state. Each test sends commands or taps, waits with m.run until a condition holds, and then
 * checks the screen, the layout store or ScreenManage's auxiliary display. The HDMI tests fake the
 * box's screen count through a system property and a broadcast.
 */
package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenratia.srpaas.video.ui.activity.SRvideoDifferentDisplay;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.widget.view.UsbCameraGLSurFaceView;
import com.fenratia.srpaas.video.widget.view.UsbCameraSurFaceView;

import org.fenratia.huijian.business.srmeeting.dao.impl.SRMeetingVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The meeting screen on a meeting box (the SDK configured as the box integrations do: 3C platform,
 * the layout engine on): subtitles, layout selection and the second display on HDMI.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxMeetingTest {
    private final MeetingTestSupport m = new MeetingTestSupport();

    @Before
    public void setUp() throws Exception {
        // Set before m.join(), so the meeting screen is built under the box settings.
        VideoPlugManage.getManager().setPlatformType(7);
        VideoPlugManage.getManager().setMoreLayout(true);
        m.join();
    }

    @After
    public void tearDown() {
        m.close();
        VideoPlugManage.getManager().setPlatformType(2);
        VideoPlugManage.getManager().setMoreLayout(false);
    }

    @Test
    public void subtitlesFromTheChairRunOnTheScreenUntilStopped() throws Exception {
        int me = SRPaasSDK.getInstance().getMeetingService().getSuid();
        int chair = m.addTerminal("李四");
        // The chair command names the second terminal as target; the subtitle commands that follow
        // come from that terminal.
        m.command(me, "chair", "{target:" + chair + "}");
        // The params use the names SubtitleInfo reads (msgcolor, msgbgcolor, displaytime), plus
        // the message text.
        m.command(chair, "subtitle", "{value:true,params:{message:'欢迎参加周会',msgcolor:'#FFFFFF',msgbgcolor:'#000000',displaytime:60}}");
        // m.run waits for the condition, so the text check below runs only once the subtitle view
        // is visible.
        m.run(() -> m.meeting().findViewById(R.id.tv_subtitle).isShown());
        assertTrue(MeetingTestSupport.screen().contains("欢迎参加周会"));
        // value false withdraws the subtitle, and the wait passes once the view is hidden.
        m.command(chair, "subtitle", "{value:false}");
        m.run(() -> !m.meeting().findViewById(R.id.tv_subtitle).isShown());
    }

    @Test
    public void choosingALayoutBindsItsPanes() throws Exception {
        m.tap("布局");
        m.tap("二分屏");
        // Waits until the layout stored under 10001 has two panes after tapping 布局 then 二分屏.
        m.run(() -> SRMeetingVideoDaoimpl.getInstance().getRLayout(10001).getCount() == 2);
        assertEquals("fixedScreen", SRMeetingVideoDaoimpl.getInstance().getRLayout(10001).getLayoutMode());
    }

    @Test
    public void theMeetingShowsOnAnHdmiScreenWhileItIsPluggedIn() throws Exception {
        // Adds a second display of 1920x1080 dp and keeps its id for the check below.
        int hdmi = ShadowDisplayManager.addDisplay("w1920dp-h1080dp");
        hdmi(2);
        m.run(() -> ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null
                && ScreenManage.getInstance().getAuxiliaryScreenDisplay().isShowing());
        // The meeting screen must sit on the display just added, not the main one.
        assertEquals(hdmi, ScreenManage.getInstance().getAuxiliaryScreenDisplay().getDisplay().getDisplayId());
        // Dropping back to one screen must remove the auxiliary display entirely, leaving null.
        hdmi(1);
        m.run(() -> ScreenManage.getInstance().getAuxiliaryScreenDisplay() == null);
    }

    @Test
    public void aSecondHdmiAnnouncementLeavesOneMeetingScreenOnTheDisplay() throws Exception {
        ShadowDisplayManager.addDisplay("w1920dp-h1080dp");
        hdmi(2);
        m.run(() -> ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null
                && ScreenManage.getInstance().getAuxiliaryScreenDisplay().isShowing());
        SRvideoDifferentDisplay first = ScreenManage.getInstance().getAuxiliaryScreenDisplay();
        hdmi(2);
        // A repeated announcement of two screens replaces the auxiliary display object rather than
        // adding a second one.
        m.run(() -> ScreenManage.getInstance().getAuxiliaryScreenDisplay() != first);
        assertTrue(ScreenManage.getInstance().getAuxiliaryScreenDisplay().isShowing());
        // The first instance must be dismissed, so only one meeting screen stays on the display.
        assertFalse(first.isShowing());
    }

    /** A USB camera's OpenGL preview pane takes the box's layout, as its native preview pane does. */
    @Test
    public void theUsbCamerasOpenGlPreviewPaneTakesTheBoxLayout() {
        TextView gl = new UsbCameraGLSurFaceView(m.meeting()).getView().findViewById(R.id.tv_termid);
        TextView nativePane = new UsbCameraSurFaceView(m.meeting()).getView().findViewById(R.id.tv_termid);
        // The two text sizes must match exactly, hence the delta of 0.
        assertEquals(nativePane.getTextSize(), gl.getTextSize(), 0f);
    }

    /** The box reports its screen count in a system property and announces a change. */
    private void hdmi(int screens) {
        // The value takes the form active=N, N being the number of screens.
        ShadowSystemProperties.override("persist.mrservice.hdmi.status", "active=" + screens);
        shadowOf(m.app).grantPermissions("org.fenratia.huijian.custom.permission");
        // The broadcast makes the app read the property again.
        m.app.sendBroadcast(new Intent("android.intent.action.HDMI_OUT_STATUS"));
    }
}
