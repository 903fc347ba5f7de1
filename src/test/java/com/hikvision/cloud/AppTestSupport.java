package com.hikvision.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.cloud.data.local.datastore.SettingsPreferenceDataStore;
import com.hikvision.cloud.ui.launch.LaunchActivity;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.cloud.util.custom.TextInputLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.cloud.repository.UserSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start for tests: the backend stand-in, the first-run agreement, the server settings
 * (127.0.0.1 and the stand-in's port), sign-in to Main; then following the screens taps open.
 */
public final class AppTestSupport {
    public final BackendServer backend;

    public AppTestSupport() {
        // The device's id (deviceUniqueCode), read through Settings.System as a device forwards it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        backend = BackendServer.start(0);
    }

    public void stop() {
        backend.stop();
    }

    /** GET of the stand-in's /admin/* (state, verification codes): its "data". */
    public JsonElement admin(String pathAndQuery) {
        return request("GET", pathAndQuery, null).get("data");
    }

    /** A call of the app's API as the signed-in session makes it (token from UserSession). */
    public JsonObject api(String path, String json) {
        return request("POST", path, json);
    }

    private JsonObject request(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", UserSession.INSTANCE.getUserToken());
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

    /** Launch → agree → Login (server settings, account, password) → Main. */
    public MainActivity signIn(String account, String password) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The settings store lives as long as the test JVM: start from a first run.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> SettingsPreferenceDataStore.INSTANCE.save(app, true, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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
        type(login, R.id.username, account);
        type(login, R.id.password, password);
        return (MainActivity) tapOpens(login, R.id.login);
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

    /** Taps the clickable view (or its clickable ancestor) that shows the text. */
    public static void tapText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) throw new AssertionError("nothing to tap shows " + text);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen shows the text (awaiting it, as stores and requests answer later). */
    public static boolean shows(Activity activity, String text) {
        for (int i = 0; i < 100; i++) {
            if (withText(activity.getWindow().getDecorView(), text) != null) return true;
            settle();
        }
        return false;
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

    /** Runs the main looper until the value shows (requests and stores answer on other threads). */
    public static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 1000; i++) {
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
