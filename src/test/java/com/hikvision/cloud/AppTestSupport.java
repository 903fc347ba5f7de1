package com.hikvision.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;

import com.hikvision.cloud.data.local.datastore.SettingsPreferenceDataStore;
import com.hikvision.cloud.ui.launch.LaunchActivity;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.cloud.util.custom.TextInputLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.cloud.repository.UserSession;
import com.hikvision.core.security.Security;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import backend.BackendServer;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start for tests: the backend stand-in, the first-run agreement, the server settings
 * (127.0.0.1 and the stand-in's port), sign-in to Main; then following the screens taps open.
 * A test's {@code @Rule} field: made for each test, it stops the stand-in after it.
 */
public final class AppTestSupport extends ExternalResource {
    public final BackendServer backend;
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();
    private final String deviceId = String.format("%016x", new Random().nextLong());

    public AppTestSupport() {
        // The device's id (deviceUniqueCode), read through Settings.System as a device forwards it;
        // one per run, as the app's RabbitMQ queues are named after it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
        backend = BackendServer.start(0);
        // As a device does at the app's start: the startup provider runs AppInitializer (its
        // registry of run initializers is per process; each test is a new process).
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        // so is WorkManager: its next use starts it with this run's App configuration
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".androidx-startup").close();
    }

    @Override
    protected void after() {
        backend.stop();
        // The broker keeps the device's queues (not auto-delete): they go with the run, and with
        // them the consumers of this run's app.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            channel.queueDelete("vcas.vcasrmq." + deviceId);
            channel.queueDelete("vcms.vcmsrmq." + deviceId);
        } catch (IOException | TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    /** GET of the stand-in's /admin/* (state, verification codes): its "data". */
    public JsonElement admin(String pathAndQuery) {
        return get(pathAndQuery).get("data");
    }

    /** GET of the stand-in (e.g. /engine/state?number=N). */
    public JsonObject get(String pathAndQuery) {
        return request("GET", pathAndQuery, null);
    }

    /** A call of the app's API as the signed-in session makes it (token from UserSession). */
    public JsonObject api(String path, String json) {
        return request("POST", path, json);
    }

    /** A call of the app's API as the given session makes it. */
    public JsonObject api(String token, String path, String json) {
        return request("POST", path, json, token);
    }

    /** Signs the account in through the API, as another device would: that session's token. */
    public String session(String account, String password) {
        String key = api("/vcas/token_api/account/v1/public_key/get", "{}").getAsJsonObject("data").get("publicKey").getAsString();
        String[] sealed = Security.INSTANCE.encryptSensitive(UUID.randomUUID().toString(), key, password);
        JsonObject body = new JsonObject();
        body.addProperty("loginAccount", account);
        body.addProperty("accountUseType", "android-phone");
        body.addProperty("deviceUniqueCode", "elsewhere");
        body.addProperty("password", sealed[1]);
        body.addProperty("randomString", sealed[0]);
        return api("/vcas/token_api/account/v1/login", body.toString()).getAsJsonObject("data").get("token").getAsString();
    }

    private JsonObject request(String method, String path, String json) {
        return request(method, path, json, UserSession.INSTANCE.getUserToken());
    }

    private JsonObject request(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** As a device does: creates each service the app started (once) and hands it the start. */
    @SuppressWarnings("unchecked")
    public void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(s.getComponent().getClassName());
                services.computeIfAbsent(type, t -> Robolectric.buildService(t, null).create()).withIntent(s).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launch → agree → Login (server settings, account, password) → Main. */
    public MainActivity signIn(String account, String password) {
        Activity login = login();
        type(login, R.id.username, account);
        type(login, R.id.password, password);
        return (MainActivity) tapOpens(login, R.id.login);
    }

    /** Launch → agree → Login with the agreement ticked and this machine's stand-in as the server. */
    public Activity login() {
        firstRun();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? true : null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = next(launch);
        settle();
        tap(login, R.id.user_privacy_service);
        Activity server = tapOpens(login, R.id.settings_img);
        type(server, R.id.serverIPAddress, "127.0.0.1");
        type(server, R.id.serverIPPort, String.valueOf(backend.port()));
        tap(server, R.id.radio_http);
        tap(server, R.id.done_button);
        await(() -> server.isFinishing() ? true : null);
        return login;
    }

    /** The settings store lives as long as the process (here: the test JVM): starts from a first run. */
    public static void firstRun() {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> SettingsPreferenceDataStore.INSTANCE.save(RuntimeEnvironment.getApplication(), true, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the code button of the app's code field; returns the code the stand-in sent to the phone number or e-mail (awaited). */
    public String requestCode(Activity screen, int field, String target) {
        ((TextInputLayout) screen.findViewById(field)).getCodeButton().performClick();
        return await(() -> {
            JsonElement code = admin("/admin/verification?target=" + target); // no "data" until one is sent
            return code == null || code.isJsonNull() ? null : code.getAsString();
        });
    }

    /** Taps the view; returns the toast that follows. */
    public static String toastOf(Activity activity, int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return await(ShadowToast::getTextOfLatestToast);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen it starts, created and resumed. */
    public static <T extends Activity> T tapOpens(Activity activity, int id) {
        return tapOpens(activity, activity.findViewById(id));
    }

    public static <T extends Activity> T tapOpens(Activity activity, View view) {
        view.performClick();
        return next(activity);
    }

    /** The next screen the activity starts, created and resumed, after its start-up reads settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into an EditText or the field of the app's TextInputLayout / code input. */
    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        EditText field = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        field.setText(text);
    }

    /** Taps the clickable view (or its clickable ancestor) that shows the text, once it shows. */
    public static void tapText(Activity activity, String text) {
        shows(activity, text);
        tap(withText(activity.getWindow().getDecorView(), text), text);
    }

    /** Taps the view or its clickable ancestor. */
    public static void tap(View view, String what) {
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) throw new AssertionError("nothing to tap: " + what);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen shows the text (awaiting it at most 30 s, as stores and requests answer later). */
    public static boolean shows(Activity activity, String text) {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; settle()) {
            if (showing(activity, text)) return true;
        }
        return false;
    }

    /** Whether the screen shows the text now. */
    public static boolean showing(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = withText(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the value shows (requests and stores answer on other threads), 60 s at most. */
    public static <T> T await(Supplier<T> value) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            sleep();
        }
        throw new AssertionError("timed out");
    }

    /** Lets a screen's start-up reads (stored user, requests) finish. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
