/*
 * Exercises the user tab screens under Robolectric. Each test signs in with userTab or my, opens
 * screens by tapping rows, and checks the result against the fake server's state through account.
 * open and tapOpens return the next screen that the tap started, so calls can be chained along a
 * navigation path. Verification codes come from the server's admin endpoint or from the rule's
 * requestCode.
 */
package com.hikvision.cloud.ui.main.user;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.next;
import static com.hikvision.cloud.AppTestSupport.settle;
import static com.hikvision.cloud.AppTestSupport.showing;
import static com.hikvision.cloud.AppTestSupport.shows;
import static com.hikvision.cloud.AppTestSupport.tap;
import static com.hikvision.cloud.AppTestSupport.tapOpens;
import static com.hikvision.cloud.AppTestSupport.tapText;
import static com.hikvision.cloud.AppTestSupport.text;
import static com.hikvision.cloud.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratia.srpaas.video.model.bean.SRConfBean;
import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.login.LoginActivity;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.cloud.ui.setting.MyActivity;
import com.hikvision.cloud.util.custom.TextInputLayout;
import com.hikvision.tool.securitycompliance.ui.SystemPermManagerActivity;
import com.hikvision.tool.securitycompliance.ui.WebActivity;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user tab from the app's start: profile, account changes, about, history, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * Sign-in, the fake server and the polling helpers all come from this rule.
     */
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    /**
     * Set by userTab. It stays null in tests that build a screen directly without signing in.
     */
    private MainActivity main;

    @Test
    public void nicknameChangeReachesTheServerAndAnEmptyOneIsRefused() {
        Activity my = my("zhangsan", "Zhang123", "张三");
        Activity nickname = tapOpens(my, R.id.nick_name);
        // An empty nickname must be refused with the hint toast, and the screen stays open.
        type(nickname, R.id.nickname_edit, "");
        tap(nickname, R.id.done);
        assertEquals(nickname.getString(R.string.input_nick_name_hint), ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.nickname_edit, "张三丰");
        tap(nickname, R.id.done);
        // The nickname screen finishes only once the server has accepted the change.
        await(() -> nickname.isFinishing() ? true : null);
        assertTrue(shows(my, "张三丰"));
        assertEquals("张三丰", account("zhangsan").get("nickname").getAsString());
    }

    @Test
    public void bindingAnEmailWithTheCodeSentThereReachesTheServer() {
        Activity my = my("chenjiu", "Chen@123", "陈九");
        Activity bind = tapOpens(my, R.id.email);
        type(bind, R.id.email_input, "chenjiu@example.com");
        TextInputLayout code = bind.findViewById(R.id.verify_code);
        // Requests a code for the typed address.
        code.getCodeButton().performClick();
        // The button's countdown label shows that the code request was sent.
        await(() -> code.getCodeButton().getText().toString().endsWith("s后重新获取") ? true : null);
        // The admin endpoint returns the code that the server sent to that address.
        code.getEditText().setText(app.admin("/admin/verification?target=chenjiu@example.com").getAsString());
        tap(bind, R.id.change_done);
        await(() -> bind.isFinishing() ? true : null);
        assertTrue(shows(my, "chenjiu@example.com"));
        assertEquals("chenjiu@example.com", account("chenjiu").get("email").getAsString());
        // Binding an email leaves the account's phone number as it was.
        assertEquals("13800000005", account("chenjiu").get("mobilePhone").getAsString());
    }

    @Test
    public void phoneChangeGoesThroughThePasswordCheckAndAWrongPasswordIsRefused() {
        Activity my = my("chenjiu", "Chen@123", "陈九");
        // The phone page's change button opens the password check before any new number can be
        // entered.
        Activity auth = tapOpens(tapOpens(my, R.id.phone), R.id.change_btn);
        type(auth, R.id.password_next, "Chen@124");
        tap(auth, R.id.next_step);
        assertEquals(auth.getString(R.string.input_correct_password), ShadowToast.getTextOfLatestToast());
        // A wrong password only toasts; no next screen is started.
        assertNull(shadowOf(auth).getNextStartedActivity());
        type(auth, R.id.password_next, "Chen@123");
        Activity change = tapOpens(auth, R.id.next_step);
        type(change, R.id.phoneInput, "13900000001");
        // requestCode asks for a code for the new number and returns the code the server issued
        // for it.
        type(change, R.id.codeInput, app.requestCode(change, R.id.codeInput, "13900000001"));
        // Finishing the change returns to My.
        assertEquals(MyActivity.class.getName(), tapOpens(change, R.id.change_done).getClass().getName());
        assertEquals("13900000001", account("chenjiu").get("mobilePhone").getAsString());
        // The email is checked to be an empty string after the phone change.
        assertEquals("", account("chenjiu").get("email").getAsString());
    }

    @Test
    public void passwordChangeFromMyGoesThroughTheIdentityCheckAndTheNewOneSignsIn() {
        Activity my = my("chenjiu", "Chen@123", "陈九");
        Activity check = tapOpens(my, R.id.change_password);
        // The identity check sends its code to the number the account already has.
        type(check, R.id.register_code, app.requestCode(check, R.id.register_code, "13800000005"));
        Activity modify = tapOpens(check, R.id.check_next_step);
        type(modify, R.id.password, "Chen@456");
        type(modify, R.id.password_commit, "Chen@456");
        // A successful change returns to My.
        assertEquals(MyActivity.class, tapOpens(modify, R.id.modCommit).getClass());
        // The new password is then checked on a fresh login screen.
        Activity login = app.login();
        type(login, R.id.username, "chenjiu");
        type(login, R.id.password, "Chen@456");
        assertEquals(MainActivity.class, tapOpens(login, R.id.login).getClass());
    }

    @Test
    public void logoutOpensLoginWithTheOtherScreensFinished() {
        Activity my = my("zhangsan", "Zhang123", "张三");
        tap(my, R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = await(() -> shadowOf(my).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both My and main must be finishing, so back cannot return to them after logout.
        assertTrue(my.isFinishing() && main.isFinishing());
        // A call with the session from before logout now returns this code in place of a result.
        assertEquals("0xb5400004", app.api("/vcas/token_api/account/v1/nickname/update", "{\"nickname\":\"x\"}")
                .get("code").getAsString());
    }

    @Test
    public void aboutOpensItsPages() throws Exception {
        userTab("zhangsan", "Zhang123");
        Activity about = open(main, "关于");
        assertEquals("1.0.0(20221219)", text(about, R.id.appVersion));
        // The license screen's text only has to be non-empty.
        assertTrue(text(tapOpens(about, R.id.openSourceLicense), R.id.licenseTv).length() > 0);
        WebView service = tapOpens(about, R.id.serviceItem).findViewById(R.id.serviceItemWebView);
        // The service page's WebView must load the URL from the string resource.
        assertEquals(about.getString(R.string.service_protocol_url), shadowOf(service).getLastLoadedUrl());
        tapOpens(about, R.id.userManual);
        // opened also builds the WebActivity, so starting it with this intent is checked too.
        assertEquals(about.getString(R.string.personal_info), opened(about, R.id.user_info, WebActivity.class).getStringExtra("url"));
        // the permissions page lists the entries of the asset About names
        Activity permissions = tapOpens(about, R.id.system_permission_item);
        // The expected rows are read from the app's own asset, so the count follows the asset.
        JsonArray entries = JsonParser.parseReader(new InputStreamReader(
                about.getAssets().open("apppermission.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        assertEquals(entries.size(), ((RecyclerView) permissions.findViewById(R.id.rc_spm_recycler)).getAdapter().getItemCount());
        assertTrue(shows(permissions, entries.get(0).getAsJsonObject().get("permName").getAsString()));
        assertTrue(shows(permissions, entries.get(0).getAsJsonObject().get("permContent").getAsString()));
        // The update list is built directly, not reached through About.
        Activity updates = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        settle();
        assertTrue(((RecyclerView) updates.findViewById(R.id.updateRecycle)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void thePermissionsPageStartedWithoutItsAssetListsTheFixedPermissions() {
        Activity permissions = Robolectric.buildActivity(SystemPermManagerActivity.class).setup().get();
        // Without its asset the page falls back to a fixed list of five entries, one of them the
        // camera.
        assertEquals(5, ((RecyclerView) permissions.findViewById(R.id.rc_spm_recycler)).getAdapter().getItemCount());
        assertTrue(shows(permissions, "相机"));
    }

    @Test
    public void historyListsTheEndedMeetingsOnly() {
        userTab("zhangsan", "Zhang123");
        long now = System.currentTimeMillis() / 1000;
        // Started two hours ago and lasting 30 minutes, it ended at now − 7200 + 1800 = now − 5400
        // seconds, so it counts as ended.
        app.api("/vcms/token_api/conference/v1/create", "{\"title\":\"上周复盘\",\"startTime\":" + (now - 7200) + ",\"duration\":30}");
        Activity history = open(main, "历史会议");
        assertTrue(shows(history, "上周复盘"));
        // showing checks the current screen, so a meeting that has not ended must be absent.
        assertFalse(showing(history, "研发周例会"));
    }

    @Test
    public void advanceSettingsReachTheMeetingAStartCreatesAndJoins() {
        userTab("zhangsan", "Zhang123");
        Activity advance = open(open(main, "设置"), "入会设置");
        // Each tapText toggles one settings row: mic, camera and the password switch.
        tapText(advance, "入会时开启麦克风");
        tapText(advance, "入会时开启摄像头");
        tapText(advance, "启用会议密码");
        // Tapping the password row opens an edit dialog for the password.
        tapText(advance, "会议密码");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("12345678");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(main, R.id.start_meeting);
        // The new meeting is found by the password set in the dialog.
        JsonObject meeting = await(() -> {
            for (var m : app.admin("/admin/state").getAsJsonObject().getAsJsonArray("meetings")) {
                if (m.getAsJsonObject().get("password").getAsString().equals("12345678")) return m.getAsJsonObject();
            }
            return null;
        });
        // The meeting's config on the server reflects the mic and camera switches as tapped above.
        assertTrue(meeting.getAsJsonObject("config").get("micAutoEnable").getAsBoolean());
        assertFalse(meeting.getAsJsonObject("config").get("cameraAutoEnable").getAsBoolean());
        // The join hands the meeting library the meeting, its password, and the mic and camera.
        SRConfBean join = (SRConfBean) await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(main.getApplication()).getNextStartedService();
        }).getSerializableExtra("SRConfInfo");
        assertEquals(meeting.get("code").getAsString(), join.getConfid());
        assertEquals("12345678", join.getPwd());
        assertTrue(join.getProperty().isMicOn());
        assertFalse(join.getProperty().isCameraOn());
    }

    @Test
    public void feedbackUploadsTheTextWithThePictureAndTheLogsZipped() throws Exception {
        userTab("zhangsan", "Zhang123");
        Activity feedback = open(open(main, "设置"), "意见反馈");
        // Sending with no text must toast the prompt.
        tap(feedback, R.id.sendBtn);
        assertEquals(feedback.getString(R.string.input_feed_content), ShadowToast.getTextOfLatestToast());
        // Incompressible picture and log, so the zip's size tells that both are in it.
        File picture = File.createTempFile("shot", ".jpg");
        // Random bytes do not compress, so two 4096-byte files give a zip over 8192 bytes only
        // when both are in it.
        Files.write(picture.toPath(), random(4096));
        // The log folder under external storage is where the zip's logs are read from.
        File logDir = new File(Environment.getExternalStorageDirectory(), "logs/sr");
        logDir.mkdirs();
        Files.write(new File(logDir, "sr.log").toPath(), random(4096));
        // The add tile starts a picker for a result; the picture's URI is then handed back as the
        // picker's answer.
        tap(feedback.findViewById(R.id.add), "add");
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        type(feedback, R.id.context, "入会后没有声音");
        tap(feedback, R.id.sendBtn);
        JsonObject log = await(() -> {
            var logs = app.admin("/admin/state").getAsJsonObject().getAsJsonArray("deviceLogs");
            return logs.size() == 0 ? null : logs.get(0).getAsJsonObject().getAsJsonObject("meta");
        });
        assertEquals("入会后没有声音", log.get("content").getAsString());
        assertEquals("zhangsan", log.get("account").getAsString());
        assertEquals("feedback.zip", log.get("fileName").getAsString());
        // Only more than 8192 bytes shows that both the picture and the log were zipped.
        assertTrue(log.get("fileSize").getAsInt() > 8192);
        // After the send, deleting the picture leaves the add tile, and it still opens the picker.
        settle();
        // Deletes the picked picture from the list.
        tap(feedback.findViewById(R.id.delete), "delete");
        settle();
        RecyclerView list = feedback.findViewById(R.id.feed_list);
        // Only the add tile is left after the delete.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(feedback.findViewById(R.id.add), "add");
        assertTrue(shadowOf(feedback).getNextStartedActivityForResult() != null);
    }

    /** Main → tab 2 (the user tab). */
    private void userTab(String account, String password) {
        main = app.signIn(account, password);
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.user);
        settle();
    }

    /** The profile card → My. */
    private Activity my(String account, String password, String nickname) {
        userTab(account, password);
        // The profile card shows the nickname, so tapping that label opens My.
        return open(main, nickname);
    }

    private static Activity open(Activity from, String row) {
        // tapText taps the row with this label, and next returns the screen it started.
        tapText(from, row);
        return next(from);
    }

    /** Taps the row and returns the intent it starts, checking the screen it names. */
    private static Intent opened(Activity from, int id, Class<?> screen) {
        from.findViewById(id).performClick();
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from the intent checks that it can start with it.
        Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
        return intent;
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        // Seeded by the size, so each call with the same size gives the same bytes; the picture
        // and the log are identical.
        new java.util.Random(size).nextBytes(bytes);
        return bytes;
    }

    private JsonObject account(String name) {
        // Returns the first account with that login name, or null if there is none.
        for (var a : app.admin("/admin/state").getAsJsonObject().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("account").getAsString().equals(name)) return a.getAsJsonObject();
        }
        return null;
    }
}
