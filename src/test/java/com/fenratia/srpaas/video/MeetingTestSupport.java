package com.fenratia.srpaas.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.core.conference.HIKCloud;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import kotlin.Unit;

import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Joins meeting 12345678 the way the app does (HIKCloud.joinMeeting against the backend stand-in)
 * and plays the device: the services and activities the app starts are started, finishing ones
 * destroyed. Shared by the in-meeting tests; a second terminal is the backend's admin terminal.
 * A test's {@code @Rule} field: joins before each test and leaves after it.
 */
public class MeetingTestSupport extends ExternalResource {
    public static final String NUMBER = "12345678";
    public final BackendServer backend = BackendServer.start(0);
    private final String cloudUrl = "http://127.0.0.1:" + backend.port();
    public final Application app = RuntimeEnvironment.getApplication();
    /** Activities the app started, newest last; intents that name no app class stay in {@link #other}. */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final List<Intent> other = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private boolean joined;

    @Override
    protected void before() throws Exception {
        join();
    }

    @Override
    protected void after() {
        close();
    }

    /** Joins with the mic on and the camera off, on a phone with a back camera (0) and a front one (1). */
    public void join() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HIKCloud.INSTANCE.init(app, 0);
        HIKCloud.INSTANCE.addMeetingListener(() -> {
            joined = true;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        HIKCloud.INSTANCE.joinMeeting(app, null, null, cloudUrl, NUMBER, "张三", null, "", null, true, false);
        run(() -> joined && meeting() != null && MeetVideoModelImpl.getInstance().getMeetingState() == 1);
    }

    public SRVideoActivity meeting() {
        return activity(SRVideoActivity.class);
    }

    /** The newest live activity of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T activity(Class<T> type) {
        ActivityController<? extends Activity> c = controller(type);
        return c == null ? null : (T) c.get();
    }

    private ActivityController<? extends Activity> controller(Class<?> type) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(activities.get(i).get()) && !activities.get(i).get().isDestroyed()) return activities.get(i);
        }
        return null;
    }

    public void close() {
        // leaves as the end/leave sheet does, so the meeting screen lets go of the app's events
        if (meeting() != null) EventBusHander.getInstance().handMessageEvent("end_or_leave_meeting", "LeaveMeeting");
        try {
            for (long end = System.currentTimeMillis() + 20_000; meeting() != null && System.currentTimeMillis() < end; ) step();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) activities.get(i).pause().stop().destroy();
        }
        if (SRPaasSDK.getInstance().getMeetingService() != null) {
            SRPaasSDK.getInstance().getMeetingService().leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, "");
        }
        backend.stop();
    }

    /** Taps the view named by id name or visible text, topmost window first (awaited): the clickable view it lies in. */
    public void tap(String target) throws InterruptedException {
        run(() -> shown(target) != null);
        View v = find(target);
        while (!v.isClickable() && clickable(v) == null && v.getParent() instanceof View) v = (View) v.getParent();
        (v.isClickable() ? v : clickable(v)).performClick();
        idle(200);
    }

    private static View clickable(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            View r = c.isShown() && c.isClickable() ? c : clickable(c);
            if (r != null) return r;
        }
        return null;
    }

    /** Brings back the meeting screen's hidden head and foot bars with a tap on the screen (a tap shows them, the next hides them). */
    public void showControls() throws InterruptedException {
        if (meeting().findViewById(R.id.btnMore).isShown()) return;
        View screen = meeting().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        run(() -> meeting().findViewById(R.id.btnMore).isShown());
    }

    /** Types text into the field with that id name. */
    public void type(String target, String text) throws InterruptedException {
        ((TextView) find(target)).setText(text);
        idle(100);
    }

    public View find(String target) {
        View v = shown(target);
        if (v == null) throw new AssertionError("no view '" + target + "' on the screen:\n" + screen());
        return v;
    }

    private View shown(String target) {
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            View v = id != 0 ? roots.get(w).findViewById(id) : null;
            if (v == null || !v.isShown()) v = findText(roots.get(w), target);
            if (v != null) return v;
        }
        return null;
    }

    private static View findText(View v, String target) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && target.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = findText(((ViewGroup) v).getChildAt(i), target);
            if (r != null) return r;
        }
        return null;
    }

    /** The root views of the shown windows (activities, dialogs, popups), bottom to top. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        List<View> out = new ArrayList<>();
        for (View v : new ArrayList<>((List<View>) ReflectionHelpers.getField(
                ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance"), "mViews"))) {
            if (v.isShown()) out.add(v);
        }
        return out;
    }

    /** The visible text of all shown windows. */
    public static String screen() {
        StringBuilder b = new StringBuilder();
        for (View v : windows()) b.append(text(v));
        return b.toString();
    }

    /** Runs the device until done, at most 60 s. */
    public void run(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) step();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the device for ms. */
    public void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) step();
    }

    @SuppressWarnings("unchecked")
    private void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) appClass(s);
            if (type == null) continue;
            ServiceController<? extends Service> c = services.get(type.getName());
            if (c == null) services.put(type.getName(), c = Robolectric.buildService(type, s).create());
            c.withIntent(s).startCommand(0, 1);
        }
        for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(s.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (Intent a; (a = shadowOf(app).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> type = (Class<? extends Activity>) appClass(a);
            ActivityController<? extends Activity> running = type == null ? null : controller(type);
            if (type == null) other.add(a);
            else if (running != null && reuses(a)) running.newIntent(a);
            else activities.add(Robolectric.buildActivity(type, a).setup());
        }
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        Thread.sleep(20);
    }

    /** Whether the intent brings a running instance forward (launch mode or flag) instead of making another. */
    private boolean reuses(Intent intent) {
        try {
            int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            return mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Class<?> appClass(Intent intent) {
        try {
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Adds a simulated terminal to the meeting; returns its terminal id. */
    public int addTerminal(String nickname) {
        JsonObject in = new JsonObject();
        in.addProperty("number", NUMBER);
        in.addProperty("nickname", nickname);
        return post("/engine/addTerminal", in).get("termId").getAsInt();
    }

    /** A command of terminal term at the conference server; extra is the rest of the body as JSON. */
    public JsonObject command(int term, String cmd, String extra) {
        JsonObject in = json(extra == null ? "{}" : extra);
        in.addProperty("term", term);
        in.addProperty("cmd", cmd);
        return post("/engine/command", in);
    }

    public JsonObject state() {
        return post("/engine/state", json("{number:" + NUMBER + "}"));
    }

    /** The terminal with that id at the backend, null when it is not in the meeting. */
    public JsonObject term(int id) {
        for (JsonElement t : state().getAsJsonArray("terminals")) {
            if (t.getAsJsonObject().get("termId").getAsInt() == id) return t.getAsJsonObject();
        }
        return null;
    }

    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(cloudUrl + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast ("" for none); the meeting screen's toasts show it in R.id.tv. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView tv = t.getView().findViewById(R.id.tv);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The visible text under view. */
    public static String text(View view) {
        if (view == null || !view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
