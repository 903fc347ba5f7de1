package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.core.conference.HIKCloud;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import kotlin.Unit;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * In a meeting joined from the app (HIKCloud.joinMeeting, ConfServer, the meeting screen, the
 * engine at the backend stand-in): the local camera, and handing the chair on.
 */
@RunWith(RobolectricTestRunner.class)
public class InMeetingTest {
    private BackendServer backend;
    private Application app;
    private String cloudUrl;
    private boolean joined;
    private ActivityController<SRVideoActivity> meeting;

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        cloudUrl = "http://127.0.0.1:" + backend.port();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HIKCloud.INSTANCE.init(app, 0);
        HIKCloud.INSTANCE.addMeetingListener(() -> {
            joined = true;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    /** Leaves through the end/leave sheet (as the end button does), so the next join starts a meeting again. */
    @After
    public void tearDown() throws Exception {
        if (meeting != null && !meeting.get().isDestroyed()) {
            ControlEvent.getInstance().endOrLeaveMeeting();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnLMeet).performClick();
            run(() -> meeting.get().isDestroyed());
        }
        backend.stop();
    }

    @Test
    public void joiningWithTheCameraOnOpensTheDevicesCamera() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        HIKCloud.INSTANCE.joinMeeting(app, null, null, cloudUrl, "12345678", "张三", null, "", null, false, true);
        run(() -> joined);
        run(() -> me().get("cameraOn").getAsBoolean());

        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    /**
     * The chair hands the chair on from the meeting screen: the engine takes it and the meeting's
     * member list follows at once, without waiting for a new terminal list.
     */
    @Test
    public void handingTheChairToAParticipantMakesThemTheChair() throws Exception {
        HIKCloud.INSTANCE.joinMeeting(app, null, null, cloudUrl, "12345678", "张三", null, "", null, true, false);
        run(() -> joined);
        int me = me().get("termId").getAsInt();
        int other = get("/engine/addTerminal?number=12345678&nickname=%E6%9D%8E%E5%9B%9B").get("termId").getAsInt();
        MeetVideoModelImpl model = MeetVideoModelImpl.getInstance();
        run(() -> member(model, other) != null && model.getMasterId() == me);

        new MeetControlPrestenerImpl().meetControl(meeting.get(), "set_prestener", member(model, other), false, "");
        run(() -> model.getMasterId() == other);

        assertTrue(member(model, other).isPreside());
        assertFalse(member(model, me) != null && member(model, me).isPreside());
        // the engine's chair command goes out in the background
        run(() -> state().get("chairTermId").getAsInt() == other);
    }

    private JsonObject me() {
        return state().getAsJsonArray("terminals").get(0).getAsJsonObject();
    }

    private JsonObject state() {
        try {
            return get("/engine/state?number=12345678");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static MemberInfo member(MeetVideoModelImpl model, int termId) {
        if (model.getMemberInfoList() == null) return null;
        for (MemberInfo info : model.getMemberInfoList()) {
            if (info != null && info.getTermid() == termId) return info;
        }
        return null;
    }

    private void run(BooleanSupplier done) throws InterruptedException {
        run(done, 60_000);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper, starting the service and screen the app asks for, until done or ms passed. */
    private void run(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null
                    && ConfServer.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(ConfServer.class, service).create().startCommand(0, 1);
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && SRVideoActivity.class.getName().equals(started.getComponent().getClassName())) {
                meeting = Robolectric.buildActivity(SRVideoActivity.class, started).setup();
            }
            if (meeting != null && meeting.get().isFinishing() && !meeting.get().isDestroyed()) {
                meeting.pause().stop().destroy();
            }
            Thread.sleep(20);
        }
    }

    private JsonObject get(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(cloudUrl + path).openStream(), "UTF-8")) {
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
