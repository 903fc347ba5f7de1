/*
 * Exercises the meetings tab under Robolectric, starting from a signed-in main screen. Each test
 * taps through the real screens and then checks the fake server's state through the rule's api,
 * get and admin calls. Most helpers poll the UI with await until a condition yields a non-null
 * value. runDevice is the loop that advances the main looper, runs the app's services and builds
 * the meeting screen once the app starts one, storing it in the screen field. stop reads that same
 * field after each test and leaves any meeting still open, so no test ends with a joined meeting.
 */
package com.hikvision.cloud.ui.main.meeting;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.next;
import static com.hikvision.cloud.AppTestSupport.settle;
import static com.hikvision.cloud.AppTestSupport.shows;
import static com.hikvision.cloud.AppTestSupport.tap;
import static com.hikvision.cloud.AppTestSupport.tapOpens;
import static com.hikvision.cloud.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.contrarywind.view.WheelView;
import com.fenratia.srpaas.video.MeetingTestSupport;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.cloud.util.custom.TextInputLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The meetings tab from the app's start: reserve, list, edit, delete, join by number and leave. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {
    /**
     * Sign-in, the fake server and the polling helpers all come from this rule.
     */
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    /**
     * Set afresh before each test by signIn; the helpers read this screen's views.
     */
    private MainActivity main;
    /**
     * Null until runDevice sees the meeting screen started and builds it. stop uses it to decide
     * whether a meeting is still open.
     */
    private ActivityController<SRVideoActivity> screen;

    @Before
    public void signIn() {
        // signIn returns the main screen of the signed-in account; every test starts from it.
        main = app.signIn("zhangsan", "Zhang123");
        // the user allowed the meeting's permissions when the app asked for them
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stop() {
        if (screen != null && !screen.get().isDestroyed()) {
            // leaves as the end/leave sheet does: only then does the meeting screen let go of the app's events
            EventBusHander.getInstance().handMessageEvent("end_or_leave_meeting", "LeaveMeeting");
            // runDevice keeps advancing until the leave finishes the screen and its own loop
            // destroys it.
            runDevice(() -> screen.get().isDestroyed());
            // The SDK's meeting service is also told to leave, with the default command and an
            // empty string.
            SRPaasSDK.getInstance().getMeetingService().leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, "");
        }
    }

    @Test
    public void meetingsReservedWithMembersAndAChosenStartAreListed() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        reserve("产品评审", start, "孙七", "钱一");
        // A null start skips the time picker, and a null search name skips the search screen.
        reserve("季度总结", null, "周八", null);
        refreshList();
        listed("产品评审", true);
        listed("季度总结", true);

        JsonObject review = meeting("产品评审");
        // Both sides are compared in whole minutes: the local millis divided by 60000 against the
        // server's seconds divided by 60. For example, 1 700 000 000 000 ms and 1 700 000 000 s
        // both give 28 333 333, so the seconds that reserve leaves on the Calendar drop out.
        assertEquals(start.getTimeInMillis() / 60000, review.get("startTime").getAsLong() / 60);
        // The creator is listed first, then the region pick, then the search pick.
        assertEquals("[张三, 孙七, 钱一]", names(review));
        assertEquals("[张三, 周八]", names(meeting("季度总结")));
    }

    @Test
    public void theCreatorEditsOneMeetingAndDeletesAnother() {
        // The start is one hour from now, in epoch seconds, as the create call expects.
        String future = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        for (String title : new String[] {"周会", "复盘会"}) {
            app.api("/vcms/token_api/conference/v1/create", "{\"title\":\"" + title + "\",\"startTime\":" + future
                    + ",\"duration\":60,\"config\":{\"micAutoEnable\":true},\"members\":[{\"id\":\"c5\"}]}");
        }
        refreshList();
        listed("周会", true);
        MeetingDetailsActivity details = (MeetingDetailsActivity) opens(main, "周会");
        assertTrue(shows(details, "钱一"));
        // performIdentifierAction returns true only when the menu item was handled, so this also
        // checks that the edit entry exists for the creator.
        assertTrue(details.getToolbar().getMenu().performIdentifierAction(R.id.edit_meeting, 0));
        Activity edit = next(details);
        settle();
        // the form opens with the meeting's own title and one chip per member (钱一 alone)
        assertEquals("周会", ((TextInputLayout) edit.findViewById(R.id.meeting_name)).getEditText().getText().toString());
        ViewGroup members = edit.findViewById(R.id.members);
        assertEquals(1, members.getChildCount());
        assertEquals("钱一", ((TextView) members.getChildAt(0)).getText().toString());
        type(edit, R.id.meeting_name, "周会改期");
        tap(edit, R.id.reserve);
        // The form finishes only after the save has gone through.
        await(() -> edit.isFinishing() ? true : null);
        // Hands the form's result back to details, so details can show the new title.
        returnResult(edit, details);
        assertTrue(shows(details, "周会改期"));
        // Finishing details brings main back to the front for the refresh below.
        details.finish();

        refreshList();
        listed("复盘会", true);
        MeetingDetailsActivity other = (MeetingDetailsActivity) opens(main, "复盘会");
        assertTrue(other.getToolbar().getMenu().performIdentifierAction(R.id.delete_meeting, 0));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> other.isFinishing() ? true : null);
        // Main receives the result of the details screen before the list is checked.
        returnResult(other, main);
        listed("复盘会", false);
        listed("周会改期", true);
        // meeting returns null when no server meeting has that title.
        assertEquals(null, meeting("复盘会"));
        assertEquals("周会改期", meeting("周会改期").get("title").getAsString());
    }

    @Test
    public void joiningByNumberTakesTheJoinScreensMicAndCameraIntoTheMeetingAndLeavingEndsIt() {
        // the phone's back (0) and front (1) cameras
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A default CameraInfo has back facing, so id 0 is the back camera and id 1 the front one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        Activity join = tapOpens(main, R.id.join_meeting);
        type(join, R.id.meeting_id, "12345678");
        ((SwitchMaterial) join.findViewById(R.id.join_mic)).setChecked(false);
        ((SwitchMaterial) join.findViewById(R.id.join_camera)).setChecked(true);
        // Commit starts the app's services; the meeting screen only appears through runDevice,
        // which builds it from the started intent.
        tap(join, R.id.join_meeting_commit);
        // the meeting screen shows the number once the engine has let it in
        runDevice(() -> screen != null && terminals("12345678").size() > 0
                && MeetingTestSupport.text(screen.get().getWindow().getDecorView()).contains("12345678"));
        // The first terminal the engine lists for this number is the signed-in user.
        JsonObject me = terminals("12345678").get(0).getAsJsonObject();
        assertEquals("张三", me.get("nickname").getAsString());
        // Matches the mic switch turned off on the join screen.
        assertEquals(false, me.get("micOn").getAsBoolean());
        // the camera asked for opens (the front one) and stays on
        runDevice(() -> terminals("12345678").get(0).getAsJsonObject().get("cameraOn").getAsBoolean()
                && ShadowCamera.getLastOpenedCameraId() == 1);

        // The end button in the meeting header opens the end/leave sheet.
        screen.get().findViewById(com.fenratia.srpaas.video.R.id.btnHeadEnd).performClick();
        // Idling the main looper lets the sheet show before its leave button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(com.fenratia.srpaas.video.R.id.btnLMeet).performClick();
        runDevice(() -> screen.get().isDestroyed());
        // Once left, the engine lists no terminals, and stop finds the screen destroyed and does
        // nothing.
        assertEquals(0, terminals("12345678").size());
    }

    @Test
    public void anEmptyNumberAPhoneCallAndAWrongPasswordAreRefused() {
        Activity join = tapOpens(main, R.id.join_meeting);
        // toastOf taps commit and returns the toast text; an empty number must not start any
        // screen.
        assertEquals(join.getString(R.string.input_meeting_id), AppTestSupport.toastOf(join, R.id.join_meeting_commit));
        assertEquals(null, shadowOf(join).peekNextStartedActivity());

        type(join, R.id.meeting_id, "87654321");
        type(join, R.id.meeting_password, "00000000");
        TelephonyManager phone = join.getSystemService(TelephonyManager.class);
        // An off-hook call state makes commit refuse with the in-call toast before any join.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals("通话中", AppTestSupport.toastOf(join, R.id.join_meeting_commit));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // With the phone idle the join goes ahead, and the server then rejects the password.
        tap(join, R.id.join_meeting_commit);
        // the meeting screen shows the refusal's message and closes
        runDevice(() -> screen != null && screen.get().isDestroyed() && toasted("参会密码不正确"));
        assertEquals(0, terminals("87654321").size());
    }

    /** The join screen and a meeting's details, each opened and closed with the back key: the meeting events keep no listener of a closed screen. */
    @Test
    public void closedJoinAndDetailsScreensLeaveNoMeetingListener() {
        // The meeting is created up front so the list has a row to open details from.
        String future = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        app.api("/vcms/token_api/conference/v1/create", "{\"title\":\"周会\",\"startTime\":" + future
                + ",\"duration\":60,\"config\":{\"micAutoEnable\":true},\"members\":[{\"id\":\"c5\"}]}");
        main.findViewById(R.id.join_meeting).performClick();
        // The screen is built from the intent main started, because Robolectric only records the
        // start.
        openAndClose(JoinMeetingActivity.class);
        // Reads the private field of the SDK event singleton; null means the destroyed screen left
        // no listener registered.
        assertNull(ReflectionHelpers.getField(HuiJianSDKEvent.getInstance(), "meetingListener"));

        refreshList();
        listed("周会", true);
        // This tap overload takes the row's label view plus a name for failure messages.
        AppTestSupport.tap(find(main, "周会"), "周会");
        openAndClose(MeetingDetailsActivity.class);
        assertNull(ReflectionHelpers.getField(HuiJianSDKEvent.getInstance(), "meetingListener"));
    }

    /** Builds the screen the main screen started, lets it settle, closes it with the back key and destroys it. */
    private <T extends Activity> void openAndClose(Class<T> type) {
        // await returns the intent main started once it is queued; setup then runs create, start
        // and resume.
        ActivityController<T> screen = Robolectric.buildActivity(type, await(() -> shadowOf(main).getNextStartedActivity())).setup();
        settle();
        // In Robolectric, back only finishes the screen, so the controller drives the rest of the
        // lifecycle down to destroy.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
    }

    /** Runs the device (the services the app starts, the meeting screen they open, destroyed when it finishes) until done. */
    private void runDevice(BooleanSupplier done) {
        // Started intents are read from the application shadow, since the services start the
        // meeting screen and no activity does.
        Application application = RuntimeEnvironment.getApplication();
        await(() -> {
            // Twenty milliseconds of fake time on each pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the screen's timers run
            // Runs the services the app has started, which is where the join and leave reach the
            // engine.
            app.runServices();
            // getNextStartedActivity removes the intent from the queue, so any other intent
            // started meanwhile is dropped by this loop.
            Intent started = shadowOf(application).getNextStartedActivity();
            if (started != null && started.getComponent() != null && SRVideoActivity.class.getName().equals(started.getComponent().getClassName())) {
                screen = Robolectric.buildActivity(SRVideoActivity.class, started).setup();
            }
            // Destroys a finishing screen only once, because a destroyed screen no longer passes
            // the isDestroyed check.
            if (screen != null && screen.get().isFinishing() && !screen.get().isDestroyed()) screen.pause().stop().destroy();
            // await keeps looping while this returns null, and stops once the condition holds.
            return done.getAsBoolean() ? true : null;
        });
    }

    /** Whether a toast of the meeting screen (its text in R.id.tv) showed the text. */
    private static boolean toasted(String text) {
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a custom view have no R.id.tv and are skipped.
            TextView tv = t.getView() == null ? null : t.getView().findViewById(com.fenratia.srpaas.video.R.id.tv);
            if (tv != null && tv.getText().toString().contains(text)) return true;
        }
        return false;
    }

    private JsonArray terminals(String number) {
        // The engine's state for one meeting number; an empty array means no terminal is in that
        // meeting.
        return app.get("/engine/state?number=" + number).getAsJsonArray("terminals");
    }

    /** Reserves a meeting: start by the time picker when given, members from a region and a search. */
    private void reserve(String title, Calendar start, String fromRegion, String fromSearch) {
        // tapOpens taps the button and returns the screen that tap starts.
        Activity reserve = tapOpens(main, R.id.reserve_meeting);
        type(reserve, R.id.meeting_name, title);
        if (start != null) {
            tap(reserve, R.id.meeting_start_time);
            // The latest dialog is the time picker that the start-time tap just opened.
            Dialog picker = ShadowDialog.getLatestDialog();
            List<WheelView> wheels = new ArrayList<>();
            // The wheels are collected in view-tree order, and that order fixes the indexes used
            // below: year, month, day, hour, minute.
            collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
            // This changes the caller's Calendar, so the caller's later time check sees 10:30 too.
            start.set(Calendar.HOUR_OF_DAY, 10);
            start.set(Calendar.MINUTE, 30);
            // The year wheel counts from the current year, so a start in the current year is index
            // 0 and one in the next year is index 1.
            wheels.get(0).setCurrentItem(start.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
            // Calendar.MONTH already starts at 0, so it is used as the index unchanged.
            wheels.get(1).setCurrentItem(start.get(Calendar.MONTH));
            // The day wheel's index is one less than the day, so the 15th is index 14.
            wheels.get(2).setCurrentItem(start.get(Calendar.DAY_OF_MONTH) - 1);
            // Hour and minute get the same 10 and 30 that were set on the Calendar above.
            wheels.get(3).setCurrentItem(10);
            wheels.get(4).setCurrentItem(30);
            AppTestSupport.tap(find(picker.getWindow().getDecorView(), reserve.getString(R.string.confirm)), "confirm");
            // The form's label must show the chosen date with 10时30分, which confirms that the
            // wheels took the values.
            assertTrue(shows(reserve, start.get(Calendar.YEAR) + "年" + (start.get(Calendar.MONTH) + 1) + "月"
                    + start.get(Calendar.DAY_OF_MONTH) + "日 10时30分"));
        }
        Activity add = tapOpens(reserve, R.id.meeting_member);
        // The region and department are drilled into by their labels, and each tap opens a new
        // screen.
        Activity region = opens(add, "研发中心");
        Activity department = opens(region, "软件部");
        tick(department, fromRegion);
        // Finishing both drill screens returns to the member picker with the tick kept.
        department.finish();
        region.finish();
        if (fromSearch != null) {
            Activity search = tapOpens(add, R.id.search);
            // The search field is the SearchView behind the toolbar's search action.
            SearchView field = (SearchView) ((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.toolbarApp))
                    .getMenu().findItem(R.id.action_search).getActionView();
            // Passing true submits the query, so the results list is filled.
            field.setQuery(fromSearch, true);
            tick(search, fromSearch);
            search.finish();
            // Carries the search screen's picks back into the member picker.
            returnResult(search, add);
        }
        tap(add, R.id.submit);
        // Gives the reserve form the chosen members before it is submitted.
        returnResult(add, reserve);
        tap(reserve, R.id.reserve);
        // Reserve has only finished once the form is closed.
        await(() -> reserve.isFinishing() ? true : null);
    }

    private void refreshList() {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        settle();
    }

    /** Awaits the meeting in the list (or its absence), scrolling through it. */
    private void listed(String title, boolean listed) {
        RecyclerView list = main.findViewById(R.id.meeting_list);
        // Rows are only bound once scrolled to, so each position is scrolled to and idled before
        // the labels are searched. The loop stops at the first sighting.
        await(() -> {
            boolean seen = false;
            for (int i = 0; i < list.getAdapter().getItemCount() && !seen; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                seen = shown(main.getWindow().getDecorView(), title) != null;
            }
            // With listed false, every row is scanned before absence counts. An empty adapter
            // counts as absent at once.
            return seen == listed ? true : null;
        });
    }

    private JsonObject meeting(String title) {
        // Returns the first meeting in the admin state whose title matches.
        for (JsonElement m : app.admin("/admin/state").getAsJsonObject().getAsJsonArray("meetings")) {
            if (m.getAsJsonObject().get("title").getAsString().equals(title)) return m.getAsJsonObject();
        }
        return null;
    }

    private static String names(JsonObject meeting) {
        List<String> names = new ArrayList<>();
        // Keeps the server's member order, and List.toString gives the form [a, b] that the tests
        // compare.
        for (JsonElement m : meeting.getAsJsonArray("members")) names.add(m.getAsJsonObject().get("name").getAsString());
        return names.toString();
    }

    /** Ticks the check box in the row that shows the name. */
    private static void tick(Activity activity, String name) {
        // The check box is looked up within the label's parent row.
        View row = (View) find(activity, name).getParent();
        row.findViewById(R.id.select).performClick();
        settle();
    }

    private static Activity opens(Activity from, String text) {
        // Taps the label showing the text and returns the screen that tap started.
        AppTestSupport.tap(find(from, text), text);
        return next(from);
    }

    private static void returnResult(Activity from, Activity to) {
        // Gives the caller the closed screen's request intent, its result code and its result
        // intent.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown label (not a field) with the text, awaited. */
    private static View find(View view, String text) {
        // Waits until a matching label is shown, then returns it.
        return await(() -> shown(view, text));
    }

    private static View shown(View view, String text) {
        List<TextView> all = new ArrayList<>();
        collect(view, TextView.class, all);
        // Needs an exact, visible match; EditText is excluded so text typed into a field never
        // counts as a label.
        for (TextView t : all) if (t.isShown() && !(t instanceof EditText) && t.getText().toString().equals(text)) return t;
        return null;
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        // Depth-first with the root first, so views come out in the order they appear in the tree.
        if (type.isInstance(view)) out.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
