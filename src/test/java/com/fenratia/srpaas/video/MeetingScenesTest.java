package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.model.impl.VideoSenceModelImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The meeting screen's scenes as terminals join, with other terminals at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScenesTest {
    @Rule
    public final MeetingTestSupport m = new MeetingTestSupport();

    /** Three more terminals, then a fourth: the gallery takes this terminal and three others a page, the page control a dot a page. */
    @Test
    public void joiningTerminalsFillTheGalleryPages() throws Exception {
        for (int i = 0; i < 3; i++) addTerminal("终端" + i);
        ViewGroup dots = m.meeting().findViewById(R.id.pageControl);
        m.run(() -> dots.getChildCount() == 3); // voice, speaker, one gallery page
        swipe(-1, 0);
        assertEquals(Configure.VideoSenceMode.GALLARY_MODE, VideoSenceModelImpl.getInstance().getVideoSenceMode());
        assertTrue(dots.isShown());
        assertTrue(page(2).contains("张三\n1\n终端0\n2\n终端1\n3\n终端2"));
        addTerminal("终端3");
        m.run(() -> dots.getChildCount() == 4); // two gallery pages
        swipe(-1, 0);
        assertTrue(page(3).contains("终端3"));
    }

    /** Swiping up on the speaker page browses the others; the back button returns to the speaker. */
    @Test
    public void browseTheOthersAndBackToTheSpeaker() throws Exception {
        for (int i = 0; i < 3; i++) addTerminal("终端" + i);
        m.idle(1500);
        swipe(0, -1);
        View back = m.meeting().findViewById(R.id.btnBackSpeaker);
        assertTrue(back.isShown());
        assertTrue(page(1).contains("终端0"));
        m.tap("btnBackSpeaker");
        m.run(() -> !back.isShown());
    }

    /** Swiping right from the speaker page leaves the video for the voice (drive) scene, which mutes the mic until its button is pressed; swiping back shows the speaker. */
    @Test
    public void theVoiceSceneAndBackToTheSpeaker() throws Exception {
        int me = org.fenratia.srpaas.sdk.SRPaasSDK.getInstance().getMeetingService().getSuid();
        addTerminal("李四");
        m.idle(1000);
        swipe(1, 0);
        assertEquals(Configure.VideoSenceMode.DRIVE_MODE, VideoSenceModelImpl.getInstance().getVideoSenceMode());
        m.run(() -> !m.term(me).get("micOn").getAsBoolean());
        m.tap("mic_btn_speaking");
        m.run(() -> m.term(me).get("micOn").getAsBoolean());
        swipe(-1, 0);
        assertEquals(Configure.VideoSenceMode.LARGE_MODE, VideoSenceModelImpl.getInstance().getVideoSenceMode());
        assertTrue(page(1).contains("李四")); // the other terminal fills the speaker view
    }

    /** The chair's terminal calls on this one: the speaker view shows the chair large, this terminal small. */
    @Test
    public void aRollCallShowsTheChairAndTheOneCalled() throws Exception {
        int me = org.fenratia.srpaas.sdk.SRPaasSDK.getInstance().getMeetingService().getSuid();
        addTerminal("李四");
        int chair = m.addTerminal("王五");
        m.command(me, "chair", "{target:" + chair + "}");
        m.command(chair, "rollCall", "{target:" + me + ",value:true}");
        // the avatars' initials: the chair (camera off) large, this terminal small
        m.run(() -> pane(R.id.big_layout).startsWith("王") && pane(R.id.small_layout).startsWith("张"));
    }

    /** Alone on a wide screen whose height is a multiple of 9: the own preview, large, keeps 16:9 inside the screen. */
    @Test
    @Config(qualifiers = "w1024dp-h720dp-land-mdpi")
    public void aloneOnAWideScreenTheOwnPreviewFitsTheScreen() throws Exception {
        View big = ((ViewGroup) m.meeting().findViewById(R.id.ScrollLayoutTest)).getChildAt(1).findViewById(R.id.big_layout);
        m.run(() -> big.getLayoutParams().width > 0);
        assertEquals(1024, big.getLayoutParams().width);
        assertEquals(576, big.getLayoutParams().height);
    }

    private void addTerminal(String name) {
        m.post("/engine/addTerminal", MeetingTestSupport.json("{number:12345678,nickname:" + name + ",cameraOn:true,micOn:true}"));
    }

    private String pane(int id) {
        return MeetingTestSupport.text(((ViewGroup) m.meeting().findViewById(R.id.ScrollLayoutTest)).getChildAt(1).findViewById(id));
    }

    private String page(int i) {
        return MeetingTestSupport.text(((ViewGroup) m.meeting().findViewById(R.id.ScrollLayoutTest)).getChildAt(i));
    }

    /** A finger swipe: dx -1 to the next page, 1 to the previous one; dy likewise up and down. */
    private void swipe(int dx, int dy) throws Exception {
        View v = m.meeting().findViewById(R.id.ScrollLayoutTest);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f - dx * v.getWidth() / 3f;
        float y = v.getHeight() / 2f - dy * v.getHeight() / 3f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i < 6 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    x + dx * i * v.getWidth() / 10f, y + dy * i * v.getHeight() / 10f, 0));
        }
        // the display draws frames while the pages glide
        Canvas frame = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            m.idle(20);
            ((View) v.getParent()).draw(frame);
        }
        m.idle(500);
    }
}
