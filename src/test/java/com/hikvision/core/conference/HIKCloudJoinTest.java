package com.hikvision.core.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import backend.BackendServer;
import kotlin.Unit;

import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Joining by number the way ConferenceRepository does it (HIKCloud.joinMeeting with the stored
 * cloud URL): ConfServer opens the meeting screen, which joins through the engine at the backend
 * stand-in. Robolectric only records started services and activities, so the test starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class HIKCloudJoinTest {
    private BackendServer backend;
    private Application app;
    private String cloudUrl;
    private final boolean[] result = new boolean[2];
    private ActivityController<SRVideoActivity> meeting;

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        cloudUrl = "http://127.0.0.1:" + backend.port();
        app = RuntimeEnvironment.getApplication();
        // the user allowed the meeting's permissions when the app asked for them
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HIKCloud.INSTANCE.init(app, 0);
        HIKCloud.INSTANCE.addMeetingListener(() -> {
            result[0] = true;
            return Unit.INSTANCE;
        }, () -> {
            result[1] = true;
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        if (meeting != null && !meeting.get().isDestroyed()) {
            meeting.pause().stop().destroy();
        }
        if (SRPaasSDK.getInstance().getMeetingService() != null) {
            SRPaasSDK.getInstance().getMeetingService().leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, "");
        }
        backend.stop();
    }

    @Test
    public void joiningByNumberOpensTheMeetingWithTheJoinScreensMicAndCameraAndLeavingClosesIt() throws Exception {
        // mic on, camera off: the device has no camera, so a camera asked for would go off again
        HIKCloud.INSTANCE.joinMeeting(app, null, null, cloudUrl, "12345678", "张三", null, "", null, true, false);
        run(() -> result[0]);

        assertTrue(text(meeting.get().getWindow().getDecorView()).contains("12345678"));
        JsonObject me = state("12345678").getAsJsonArray("terminals").get(0).getAsJsonObject();
        assertEquals("张三", me.get("nickname").getAsString());
        assertEquals(true, me.get("micOn").getAsBoolean());
        assertEquals(false, me.get("cameraOn").getAsBoolean());

        meeting.get().findViewById(R.id.btnHeadEnd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLMeet).performClick();
        run(() -> meeting.get().isDestroyed());
        assertEquals(0, state("12345678").getAsJsonArray("terminals").size());
    }

    @Test
    public void aRefusedJoinShowsTheCodesMessage() throws Exception {
        HIKCloud.INSTANCE.joinMeeting(app, null, null, cloudUrl, "87654321", "张三", null, "", "00000000", true, false);
        run(() -> result[1] && ShadowToast.getLatestToast() != null);
        assertTrue(text(ShadowToast.getLatestToast().getView()).contains("参会密码不正确"));

        run(() -> meeting.get().isDestroyed());
    }

    /** Runs the main looper, starting what the app asked to start, until done or 20 s passed. */
    private void run(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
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
        assertTrue("timed out", done.getAsBoolean());
    }

    private JsonObject state(String number) throws Exception {
        try (Scanner in = new Scanner(new URL(cloudUrl + "/engine/state?number=" + number).openStream(), "UTF-8")) {
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
