// Device stand-in: starts the manifest's launcher activity under Robolectric and follows a script of steps.
package runner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.projection.IMediaProjection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run with {@code bash stubs/runner/start.sh SCRIPT} (or {@code mvn test -Dtest=DeviceRunner -Dscript=SCRIPT}).
 * Script lines ({@code #} starts a comment): {@code tap <id-name or visible text>},
 * {@code type <id-name or hint> <text>}, {@code back}, {@code wait <ms>}, {@code shot}, {@code launch}
 * (closes the app's screens and starts its launcher activity again, as from its icon; data stay),
 * {@code allow} / {@code deny} (answers the permission requests and screen-capture requests the app made
 * since the last answer), {@code pick <n>} (answers the app's request for a picture with the gallery's n-th),
 * {@code menu <title or id-name>} (picks an item of the screen's options menu, e.g. the ⋮ menu),
 * {@code action <id-name or hint>} (the keyboard's action key on a field: search, done …).
 * {@code tap} on the text of a link inside a text (a span) clicks that link; {@code type} with no text
 * clears the field.
 * The device is a phone with a back camera (0) and a front one (1), on a connected and validated
 * network; its gallery (the media store) holds two plain pictures made at start (DCIM/Camera,
 * Pictures/Screenshots); apps may display over others. Its download service fetches each
 * DownloadManager request into its destination and broadcasts ACTION_DOWNLOAD_COMPLETE; an intent
 * for the package installer is printed. ActivityManager.getRunningTasks lists the app's top activity.
 * {@code ${code:TARGET}} in a line is the last verification code the backend stand-in sent to that phone
 * or e-mail, read when the step runs. Under a screen's text come the items of its options menu and the
 * toasts shown since the last step.
 * {@code ${port}} in a line is the backend stand-in's port. After each step the runner follows the
 * newest started activity (one the manifest makes singleTask or singleTop takes the intent in its
 * existing instance, and the screens above it finish; so do those above an instance a FLAG_ACTIVITY_CLEAR_TOP start
 * finds), prints the visible text of the screen and saves a PNG under
 * {@code <build.dir>/screens/}. Surefire's default includes do not match this class name.
 * {@code tap} is a finger's tap at the view's centre (a check box's box) through the window showing it;
 * {@code swipe left|right <id-name or visible text>} moves a finger across the view;
 * {@code wheel [<wheel id-name>] <value>} turns a picker wheel (the first showing the value) to it.
 * A screen that finishes hands its result to the screen that started it for one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceRunner {
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Permission requests and system screens not answered yet: the asking activity and its request or intent. */
    private final List<Object[]> asked = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Screens started for a result: the screen that asked and the intent it asked with. */
    private final Map<Activity, Object[]> requests = new HashMap<>();
    private int serviceStarts;
    private Canvas frame;
    private Application app;
    private File screens;
    private int step;
    private String port;
    /** Toasts already printed. */
    private int toasts;
    /** The device's id: one per run, as the app's RabbitMQ queues are named after it. */
    private final String deviceId = String.format("%016x", new java.util.Random().nextLong());
    /** The gallery's pictures (media store uris), in the order made. */
    private final List<Uri> pictures = new ArrayList<>();
    /** A request for a picture not answered yet: the asking activity and its intent. */
    private Object[] picking;
    /** The next DownloadManager id to fetch. */
    private long downloads;
    /** The top activity ActivityManager lists. */
    private ComponentName listedTop;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The device's id, read through Settings.System (a device forwards that key to Settings.Secure)
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        connect();
        // the system UI's screen-capture permission screen; display over other apps is allowed
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(
                "com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity"));
        ShadowSettings.setCanDrawOverlays(true);
        screens = new File(System.getProperty("build.dir", "target"), "screens");
        screens.mkdirs();
        Object backend = startBackend();
        try {
            String script = System.getProperty("script", "stubs/runner/example.txt");
            List<String> lines = Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
            startProviders();
            gallery();
            launch();
            show("start");
            for (String raw : lines) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (port != null) {
                    line = line.replace("${port}", port);
                }
                line = codes(line);
                perform(line);
                settle(100);
                show(line);
            }
        } finally {
            if (backend != null) {
                backend.getClass().getMethod("stop").invoke(backend);
            }
            deleteQueues();
        }
    }

    /** The broker keeps the device's queues (not auto-delete): they go with the run. */
    private void deleteQueues() {
        com.rabbitmq.client.ConnectionFactory factory = new com.rabbitmq.client.ConnectionFactory();
        factory.setHost("127.0.0.1");
        try (com.rabbitmq.client.Connection c = factory.newConnection(); com.rabbitmq.client.Channel channel = c.createChannel()) {
            channel.queueDelete("vcas.vcasrmq." + deviceId);
            channel.queueDelete("vcms.vcmsrmq." + deviceId);
        } catch (Exception e) {
            System.out.println("[runner] the device's queues stay on the broker: " + e);
        }
    }

    /** The backend stand-in, loaded outside Robolectric's sandbox when it is on the class path. */
    private Object startBackend() throws Exception {
        Class<?> c;
        try {
            c = ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer");
        } catch (ClassNotFoundException e) {
            System.out.println("[runner] no backend stand-in (backend.BackendServer) on the class path");
            return null;
        }
        Object server = c.getMethod("start", int.class).invoke(null, 0);
        port = String.valueOf(c.getMethod("port").invoke(server));
        System.out.println("[runner] backend stand-in on 127.0.0.1:" + port + " (${port} in the script)");
        return server;
    }

    /** As a device does at the app's start: creates the content providers the manifest declares. */
    private void startProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            try {
                app.getContentResolver().acquireContentProviderClient(p.authority).close();
            } catch (RuntimeException e) {
                System.out.println("[runner] provider " + p.name + " did not start: " + e);
            }
        }
    }

    /** A phone's network: the default one is connected and validated (WorkManager's CONNECTED constraint asks both). */
    private void connect() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(network, caps);
    }

    /** The gallery: two plain pictures, a photo (DCIM/Camera) and a screenshot (Pictures/Screenshots), in the media store. */
    private void gallery() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY));
        File[] files = {new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_1.png"),
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots/Screenshot_1.png")};
        int[] colours = {Color.rgb(0x1e, 0x88, 0xe5), Color.rgb(0xfb, 0x8c, 0x00)};
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            f.getParentFile().mkdirs();
            Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            b.eraseColor(colours[i]);
            try (OutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, f.getPath());
            v.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, f.getParentFile().getName());
            v.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000 - i);
            pictures.add(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v));
        }
    }

    private void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest names no MAIN/LAUNCHER activity");
        }
        main.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        start(main);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("activity " + name + " is not in the build", e);
        }
        int at = existing(cls, intent);
        if (at >= 0) {
            // singleTask / singleTop / CLEAR_TOP: the screens above the instance finish, and it takes the intent
            System.out.println("[runner] " + (recreated(intent) ? "cleared to a new " : "new intent to ") + name);
            boolean wasTop = at == stack.size() - 1;
            for (int i = stack.size() - 1; i > at; i--) {
                ActivityController<? extends Activity> c = stack.remove(i);
                c.get().finish();
                if (i == stack.size()) {
                    c.pause().stop();
                }
                c.destroy();
                result(c.get());
            }
            ActivityController<? extends Activity> c = stack.get(at);
            if (recreated(intent)) {
                // CLEAR_TOP on a standard activity: the instance finishes too and a new one starts
                stack.remove(at);
                c.get().finish();
                if (wasTop) {
                    c.pause().stop();
                }
                c.destroy();
                result(c.get());
                stack.add(Robolectric.buildActivity(cls, intent).setup().visible());
                return;
            }
            if (wasTop) {
                c.pause().newIntent(intent).resume();
            } else {
                c.newIntent(intent).restart().resume();
            }
            return;
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (!top.get().isFinishing()) {
                top.pause().stop();
            }
        }
        System.out.println("[runner] start " + name);
        stack.add(Robolectric.buildActivity(cls, intent).setup().visible());
    }

    /** The stack position of the instance the manifest's launch mode reuses for this start, or -1. */
    private int existing(Class<? extends Activity> cls, Intent intent) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        boolean task = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean top = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.getClass() == cls && !a.isFinishing() && !a.isDestroyed() && (task || clear || top && i == stack.size() - 1)) {
                return i;
            }
        }
        return -1;
    }

    /** Replaces each {@code ${code:TARGET}} by the last code the backend stand-in sent there (/admin/verification). */
    private String codes(String line) throws Exception {
        Matcher m = Pattern.compile("\\$\\{code:([^}]*)}").matcher(line);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String reply;
            try (InputStream in = new URL("http://127.0.0.1:" + port + "/admin/verification?target="
                    + URLEncoder.encode(m.group(1), "UTF-8")).openStream()) {
                reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher code = Pattern.compile("\"data\":\"([^\"]*)\"").matcher(reply);
            if (!code.find()) {
                throw new AssertionError("no verification code sent to " + m.group(1));
            }
            m.appendReplacement(out, code.group(1));
        }
        return m.appendTail(out).toString();
    }

    /** A CLEAR_TOP start of a standard activity without SINGLE_TOP makes a new instance. */
    private boolean recreated(Intent intent) {
        try {
            return (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) == Intent.FLAG_ACTIVITY_CLEAR_TOP
                    && app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A screen started for a result hands its result to the screen that asked for it. */
    private void result(Activity done) {
        Object[] r = requests.remove(done);
        if (r != null && !((Activity) r[0]).isDestroyed()) {
            System.out.println("[runner] result " + shadowOf(done).getResultCode() + " to " + r[0].getClass().getName());
            shadowOf((Activity) r[0]).receiveResult((Intent) r[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    private void perform(String line) {
        String[] p = line.split("\\s+", 3);
        String cmd = p[0];
        switch (cmd) {
            case "tap": {
                String target = line.substring(cmd.length()).trim();
                if (link(target)) {
                    break;
                }
                touch(find(target, false), 0);
                break;
            }
            case "swipe":
                if (p.length < 3 || !p[1].matches("left|right")) {
                    throw new AssertionError("usage: swipe left|right <id-name or visible text>");
                }
                touch(find(p[2], false), p[1].equals("left") ? -1 : 1);
                break;
            case "wheel":
                // wheel [<wheel id-name>] <value>: turns the wheel (the first one showing the value) to it
                wheel(p.length > 2 ? find(p[1], false) : null, p[p.length - 1]);
                break;
            case "type": {
                if (p.length < 2) {
                    throw new AssertionError("usage: type <id-name or hint> [<text>]");
                }
                View v = find(p[1], true);
                if (v instanceof ViewGroup) {
                    // a compound input named by its id: its text field
                    v = field(v);
                }
                if (!(v instanceof TextView)) {
                    throw new AssertionError("'" + p[1] + "' is no text field");
                }
                v.requestFocus();
                ((TextView) v).setText(p.length > 2 ? p[2] : "");
                break;
            }
            case "action": {
                // the keyboard's action key on a field: the action its imeOptions name (done if none)
                View v = field(find(p[1], true));
                if (!(v instanceof TextView)) {
                    throw new AssertionError("'" + p[1] + "' is no text field");
                }
                int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                v.requestFocus();
                ((TextView) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "menu": {
                // as a person opening the screen's options menu (⋮) and picking an item
                String target = line.substring(cmd.length()).trim();
                int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
                Menu menu = menu();
                MenuItem item = null;
                for (int i = 0; menu != null && i < menu.size() && item == null; i++) {
                    MenuItem m = menu.getItem(i);
                    if (m.isVisible() && (id != 0 && m.getItemId() == id || String.valueOf(m.getTitle()).trim().equals(target))) {
                        item = m;
                    }
                }
                if (item == null) {
                    throw new AssertionError("no menu item '" + target + "' on the screen");
                }
                menu.performIdentifierAction(item.getItemId(), 0);
                break;
            }
            case "back": {
                // the key goes to the topmost window: a dialog above the activity, or the activity
                List<View> roots = windows();
                if (roots.isEmpty()) {
                    throw new AssertionError("no screen to go back from");
                }
                View w = roots.get(roots.size() - 1);
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "wait":
                settle(Long.parseLong(p[1]));
                break;
            case "launch":
                // as a person closing the app's screens and tapping its icon again; its data stay
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> c = stack.remove(i);
                    if (!c.get().isDestroyed()) {
                        c.get().finish();
                        c.pause().stop().destroy();
                    }
                }
                launch();
                break;
            case "allow":
            case "deny":
                // as a person answering the system's permission dialogs
                for (Object[] a : asked) {
                    Activity activity = (Activity) a[0];
                    if (a[1] instanceof Intent) {
                        answer(activity, (Intent) a[1], cmd.equals("allow"));
                        continue;
                    }
                    ShadowActivity.PermissionsRequest r = (ShadowActivity.PermissionsRequest) a[1];
                    int[] results = new int[r.requestedPermissions.length];
                    if (cmd.equals("allow")) {
                        shadowOf(app).grantPermissions(r.requestedPermissions);
                    } else {
                        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    }
                    if (!activity.isDestroyed()) {
                        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
                    }
                }
                asked.clear();
                break;
            case "pick": {
                // as a person picking the gallery's n-th picture in the system's picker
                if (picking == null) {
                    throw new AssertionError("the app asks for no picture");
                }
                Uri picture = pictures.get(Integer.parseInt(p[1]) - 1);
                shadowOf((Activity) picking[0]).receiveResult((Intent) picking[1], Activity.RESULT_OK,
                        new Intent().setData(picture).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                picking = null;
                break;
            }
            case "shot":
                break;
            default:
                throw new AssertionError("unknown step: " + line);
        }
    }

    /** The top screen's options menu: its toolbar's (an action bar set from a toolbar), else the window's. */
    private Menu menu() {
        if (top() == null) {
            return null;
        }
        View bar = toolbar(top().getWindow().getDecorView());
        return bar != null ? ((androidx.appcompat.widget.Toolbar) bar).getMenu() : shadowOf(top()).getOptionsMenu();
    }

    private static View toolbar(View v) {
        if (v instanceof androidx.appcompat.widget.Toolbar && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = toolbar(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * A finger on the view's centre (a check box's box), through the window that shows it: a tap (direction 0), or a
     * swipe to the left (-1) or right (1) over two thirds of the view's width.
     */
    private void touch(View v, int direction) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (at[1] + v.getHeight() / 2 >= root.getHeight() || at[1] + v.getHeight() / 2 < 0) {
            // out of sight in a scrolling view: a person scrolls to it first
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            v.getLocationInWindow(at);
        }
        // a check box is ticked on its box (its text may hold links)
        int box = v instanceof CompoundButton ? ((CompoundButton) v).getCompoundPaddingLeft() - v.getPaddingLeft() : 0;
        float x = at[0] + (box > 0 ? v.getPaddingLeft() + box / 2f : v.getWidth() / 2f);
        float y = at[1] + v.getHeight() / 2f;
        float dx = direction * v.getWidth() / 3f;
        long down = SystemClock.uptimeMillis();
        if (!root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - dx, y, 0))) {
            System.out.println("[runner] no view takes the touch at " + (int) (x - dx) + "," + (int) y);
        }
        for (int i = 1; i <= (direction == 0 ? 0 : 10); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x - dx + 2 * dx * i / 10, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(direction == 0 ? 50 : 10));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Turns a wheel (a NumberPicker) to the value, with its listener told, as a finger does. */
    private void wheel(View named, String value) {
        List<View> wheels = new ArrayList<>();
        if (named != null) {
            wheels.add(named);
        } else {
            List<View> roots = windows();
            for (int w = roots.size() - 1; w >= 0; w--) {
                wheels(roots.get(w), wheels);
            }
        }
        for (View v : wheels) {
            NumberPicker wheel = (NumberPicker) v;
            String[] shown = wheel.getDisplayedValues();
            for (int i = wheel.getMinValue(); i <= wheel.getMaxValue(); i++) {
                String s = shown != null && i - wheel.getMinValue() < shown.length ? shown[i - wheel.getMinValue()] : String.valueOf(i);
                if (s.trim().equals(value)) {
                    try {
                        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                        set.setAccessible(true);
                        set.invoke(wheel, i, true);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                    return;
                }
            }
        }
        throw new AssertionError("no wheel shows '" + value + "'");
    }

    private static void wheels(View v, List<View> out) {
        if (v instanceof NumberPicker && v.isShown()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and real time together (background threads talk to the backend). */
    private void settle(long ms) {
        long done = 0;
        do {
            long slice = Math.min(50, ms - done);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(slice, 0)));
            frame();
            try {
                Thread.sleep(Math.max(slice, 1));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
            done += slice;
        } while (done < ms);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** As a device draws its frames: what moves in drawing (a Scroller's page change) moves on. */
    private void frame() {
        if (frame == null) {
            frame = new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
        }
        for (View r : windows()) {
            if (r.getWidth() > 0 && r.getHeight() > 0) {
                r.draw(frame);
            }
        }
    }

    /** Starts the activities the app asked for and drops the finished ones. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            stopService(next);
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // the start's record with its request code (both lists grow and shrink together)
            Activity asker = top();
            ShadowActivity.IntentForResult forResult = asker == null ? null : shadowOf(asker).getNextStartedActivityForResult();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) && top() != null) {
                ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
                asked.add(new Object[] {top(), r});
                System.out.println("[runner] the app asks for " + String.join(", ", r.requestedPermissions) + " ('allow' or 'deny')");
                continue;
            }
            if (system(next)) {
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("[runner] not followed (no component): " + next);
                continue;
            }
            start(next);
            if (forResult != null && forResult.requestCode >= 0 && top() != asker) {
                requests.put(top(), new Object[] {asker, next});
            }
        }
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                topGone |= i == stack.size() - 1;
                stack.remove(i);
                result(c.get());
            }
        }
        if (topGone && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
        download();
        tasks();
    }

    /** The device's own screens the app opens: they wait for a step ('allow', 'deny', 'pick'); the installer is printed. */
    private boolean system(Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.android.systemui")) {
            asked.add(new Object[] {top(), intent});
            System.out.println("[runner] the device asks: let the app capture the screen? ('allow' or 'deny')");
        } else if (action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_PICK)) {
            picking = new Object[] {top(), intent};
            System.out.println("[runner] the app asks for a picture ('pick <n>', n of 1.." + pictures.size() + ")");
        } else if (action.equals(Intent.ACTION_VIEW) && "application/vnd.android.package-archive".equals(intent.getType())) {
            System.out.println("[runner] the package installer opens: " + intent + " data " + intent.getData());
        } else {
            return false;
        }
        return true;
    }

    /** A person's answer on the screen-capture screen: its result to the asking activity. */
    private void answer(Activity activity, Intent intent, boolean allow) {
        if (!activity.isDestroyed()) {
            shadowOf(activity).receiveResult(intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, allow ? captureGranted() : null);
        }
    }

    /** The system's answer to an allowed screen capture: a projection token as the system hands one out. */
    public static Intent captureGranted() {
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) {
                        return token;
                    }
                    if (method.getName().equals("applyVirtualDisplayFlags")) {
                        return args[0];
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
                });
        token.attachInterface(projection, IMediaProjection.class.getName());
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
    }

    /** As the download service: fetches each request the app queued into its destination and broadcasts its completion. */
    private void download() {
        DownloadManager.Request r;
        while ((r = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(downloads)) != null) {
            long id = downloads++;
            ShadowDownloadManager.ShadowRequest s = shadowOf(r);
            File to = new File(s.getDestination().getPath());
            to.getParentFile().mkdirs();
            try (InputStream in = new URL(s.getUri().toString()).openStream()) {
                Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                s.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                s.setTotalSize(to.length());
                s.setBytesSoFar(to.length());
                System.out.println("[runner] download " + id + ": " + s.getUri() + " -> " + to + " (" + to.length() + " bytes)");
            } catch (IOException e) {
                s.setStatus(DownloadManager.STATUS_FAILED);
                System.out.println("[runner] download " + id + " failed: " + e);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.getPackageName()));
        }
    }

    /** What ActivityManager.getRunningTasks lists: the app's task with its top activity (none without screens). */
    private void tasks() {
        ComponentName now = top() == null ? null : top().getComponentName();
        if (java.util.Objects.equals(now, listedTop)) {
            return;
        }
        listedTop = now;
        List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
        if (now != null) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.get(0).get().getComponentName();
            task.topActivity = now;
            task.numActivities = stack.size();
            list.add(task);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(list);
    }

    /** As a device does: creates a started service the manifest declares once and hands it each start. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null || app.getPackageManager().resolveService(intent, 0) == null) {
            System.out.println("[runner] service not started: " + intent);
            return;
        }
        ServiceController<? extends Service> c = services.get(name);
        try {
            if (c == null) {
                System.out.println("[runner] start service " + name);
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, c);
            }
        } catch (ClassNotFoundException e) {
            System.out.println("[runner] service " + name + " is not in the build");
            return;
        }
        c.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    /** As a device does: a stopped service is destroyed (its windows go with it). */
    private void stopService(Intent intent) {
        ServiceController<? extends Service> c = intent.getComponent() == null ? null : services.remove(intent.getComponent().getClassName());
        if (c != null) {
            System.out.println("[runner] stop service " + intent.getComponent().getClassName());
            c.destroy();
        }
    }

    // ---- windows: the activity and the dialogs / popups above it, bottom to top

    private List<View> windows() {
        List<View> out = new ArrayList<>();
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            for (Object v : new ArrayList<>((List<?>) f.get(global))) {
                View view = (View) v;
                if (view.getVisibility() == View.VISIBLE && view.isAttachedToWindow()) {
                    out.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            // fall back to the activity alone
        }
        if (top() == null) {
            return out;
        }
        View decor = top().getWindow().getDecorView();
        int i = out.indexOf(decor);
        if (i < 0) {
            out.add(0, decor);
        } else {
            // windows under the top activity (earlier activities) are hidden by it
            out.subList(0, i).clear();
        }
        return out;
    }

    private View find(String target, boolean field) {
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            View v = id != 0 ? roots.get(w).findViewById(id) : null;
            if (v != null && v.isShown()) {
                return v;
            }
            v = findText(roots.get(w), target, field);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view '" + target + "' on the screen");
    }

    /** A link (a ClickableSpan) with the target's text inside a shown text, topmost window first: clicks it. */
    private boolean link(String target) {
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            if (link(roots.get(w), target)) {
                return true;
            }
        }
        return false;
    }

    private static boolean link(View v, String target) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString().trim().equals(target)) {
                    c.onClick(v);
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (link(((ViewGroup) v).getChildAt(i), target)) {
                return true;
            }
        }
        return false;
    }

    private static View field(View v) {
        if (v instanceof EditText || !(v instanceof ViewGroup)) {
            return v;
        }
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View f = field(g.getChildAt(i));
            if (f instanceof EditText) {
                return f;
            }
        }
        return v;
    }

    private static View findText(View v, String target, boolean field) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = field ? t.getHint() : t.getText();
            if (s != null && s.toString().trim().equals(target) && (!field || v instanceof EditText)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), target, field);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    // ---- output: the visible text and a screenshot per step

    private void show(String what) throws Exception {
        step++;
        List<View> roots = windows();
        StringBuilder sb = new StringBuilder();
        sb.append("\n==== step ").append(step).append(": ").append(what).append(" ====\n");
        if (top() == null) {
            sb.append("screen: none (the app closed its last screen; 'launch' starts it again)");
        } else {
            sb.append("screen: ").append(top().getClass().getName());
            if (roots.size() > 1) {
                sb.append(" + ").append(roots.size() - 1).append(" window(s) above");
            }
        }
        sb.append('\n');
        for (View r : roots) {
            text(r, sb);
        }
        Menu menu = menu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.append(items.length() == 0 ? "menu: " : " | ").append(menu.getItem(i).getTitle());
            }
        }
        sb.append(items.length() == 0 ? "" : items + "\n");
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast t = shown.get(toasts);
            Field f = ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            Object text = f.get(shadowOf(t));
            StringBuilder s = new StringBuilder(text == null ? "" : text.toString());
            if (s.length() == 0 && t.getView() != null) {
                toastText(t.getView(), s);
            }
            sb.append("toast: ").append(s.toString().trim().replace('\n', ' ')).append('\n');
        }
        System.out.print(sb);
        File png = new File(screens, String.format("%02d-%s.png", step, what.replaceAll("[^\\p{L}\\p{N}]+", "_")
                .replaceAll("^_|_$", "")));
        try (OutputStream out = new FileOutputStream(png)) {
            shot(roots).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private void text(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText() == null ? "" : t.getText().toString().trim();
            String label = s;
            if (v instanceof EditText) {
                String hint = t.getHint() == null ? "" : t.getHint().toString();
                label = "[" + s + "]" + (s.isEmpty() && !hint.isEmpty() ? " (" + hint + ")" : "");
            }
            if (v instanceof CompoundButton) {
                label = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + label;
            }
            if (!label.isEmpty()) {
                sb.append("  ").append(label.replace('\n', ' '));
                String id = idName(v);
                if (id != null) {
                    sb.append("   #").append(id);
                }
                sb.append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                text(g.getChildAt(i), sb);
            }
        }
    }

    /** The texts of a toast's own view (not attached to a window). */
    private static void toastText(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(' ').append(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            toastText(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            // no id, or one made in code (no package byte): no resource name
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Bitmap shot(List<View> roots) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View r : roots) {
            if (r.getWidth() == 0 || r.getHeight() == 0) {
                r.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST));
                r.layout(0, 0, r.getMeasuredWidth(), r.getMeasuredHeight());
            }
            int x = 0;
            int y = 0;
            if (r.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
                }
                int v = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                int h = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                x = h == Gravity.LEFT || h == Gravity.START ? lp.x : (WIDTH - r.getWidth()) / 2 + lp.x;
                y = v == Gravity.TOP ? lp.y : v == Gravity.BOTTOM ? HEIGHT - r.getHeight() - lp.y
                        : (HEIGHT - r.getHeight()) / 2 + lp.y;
                if (r.getWidth() >= WIDTH && r.getHeight() >= HEIGHT) {
                    x = 0;
                    y = 0;
                }
            }
            canvas.save();
            canvas.translate(x, y);
            r.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** The device's media store ("media"): the gallery's pictures, in the columns apps read and sort by. */
    public static class Gallery extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " bucket_display_name TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.getPath().contains("/images/media")) {
                // thumbnails, videos, audio: kept by none here
                return new MatrixCursor(projection == null ? new String[] {"_id"} : projection);
            }
            if (isItem(uri)) {
                return db.query("images", projection, "_id=?", new String[] {uri.getLastPathSegment()}, null, null, null);
            }
            if (sortOrder != null && Pattern.compile("\\blimit\\b", Pattern.CASE_INSENSITIVE).matcher(sortOrder).find()) {
                // as the platform's media store since Android 11: a page is asked in the query arguments
                throw new IllegalArgumentException("Invalid token LIMIT");
            }
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        /** The limit and offset arguments page the pictures, as the platform's media store does (ContentProvider's own query drops them). */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            if (queryArgs == null || !queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)
                    || !uri.getPath().contains("/images/media") || isItem(uri)) {
                return super.query(uri, projection, queryArgs, signal);
            }
            return db.query("images", projection, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null,
                    queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
                    queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET) + "," + queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT));
        }

        @Override
        public String getType(Uri uri) {
            if (!isItem(uri)) {
                return null;
            }
            try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
                if (!isItem(uri) || !c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        private static boolean isItem(Uri uri) {
            return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        }
    }
}
