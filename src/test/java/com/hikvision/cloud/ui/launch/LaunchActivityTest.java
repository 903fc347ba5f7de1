/*
 * Drives LaunchActivity under Robolectric through the first-run agreement dialog, its two links,
 * and the decline-then-exit path. Each test builds the activity, waits with await until showing()
 * finds the dialog it needs, then acts on the dialog's buttons or clickable spans. It reads the
 * started Intents through next(), which takes them off the shadow activity one at a time. The
 * @Before step puts the app back into its first-run state, and every test here relies on that
 * because each one waits for the agreement dialog.
 */
package com.hikvision.cloud.ui.launch;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.login.LoginActivity;
import com.hikvision.tool.securitycompliance.ui.WebActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: the agreement on the first run, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private Application app;

    @Before
    public void firstRun() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.firstRun();
    }

    @Test
    public void firstRunAgreementOpensLoginAndLaterRunsSkipIt() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AlertDialog agreement = await(LaunchActivityTest::showing);
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting must start LoginActivity. The Intent is awaited rather than read at once
        // because the start can follow queued work on the main looper.
        assertEquals(LoginActivity.class.getName(), await(() -> next(launch)).getComponent().getClassName());

        // Uptime is taken before the second launch so that the final assertion can measure how
        // long the launch screen waited before starting login.
        long start = SystemClock.uptimeMillis();
        LaunchActivity later = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent login = await(() -> {
            // The paused main looper does not move the clock by itself. Each poll advances it 50
            // ms so that delayed posts can run, and without this the wait for the login Intent
            // would not end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return next(later);
        });
        // On a later run no agreement dialog is showing.
        assertNull(showing());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The clock moves only through idleFor here, so this checks that login started at least
        // 2000 ms after the launch. For example, 40 polls of 50 ms reach 2000.
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
    }

    @Test
    public void agreementLinksOpenTheServiceAndPrivacyPages() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView text = await(LaunchActivityTest::showing).findViewById(com.hikvision.tool.securitycompliance.R.id.privacy_tv);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans gives no order guarantee. Sorting by start offset makes links[0] the first link
        // in the text and links[1] the second.
        Arrays.sort(links, Comparator.comparingInt(spanned::getSpanStart));
        assertEquals(2, links.length);

        links[0].onClick(text);
        // The service link's Intent is fed into a real WebActivity, so the test checks the URL the
        // WebView actually loads, not just an extra.
        Intent service = next(launch);
        WebView page = Robolectric.buildActivity(WebActivity.class, service).setup().get()
                .findViewById(com.hikvision.tool.securitycompliance.R.id.web_view);
        assertEquals(app.getString(R.string.service_protocol_url), shadowOf(page).getLastLoadedUrl());
        // The page title passed as the "title" extra must appear inside the clicked link's own
        // text.
        assertTrue(spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0]))
                .toString().contains(service.getStringExtra("title")));

        links[1].onClick(text);
        // The second link is checked only through its "url" extra.
        assertEquals(app.getString(R.string.privacy_policy_url), next(launch).getStringExtra("url"));
    }

    @Test
    public void decliningTwiceEndsTheApp() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        AlertDialog agreement = await(LaunchActivityTest::showing);
        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits until the latest showing dialog is a different one from the agreement, which is
        // the exit confirmation raised by the first decline.
        AlertDialog exit = await(() -> showing() != agreement ? showing() : null);

        // A one-element array lets the anonymous SecurityManager write the status. -1 means exit
        // was never attempted.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // With this manager installed, System.exit calls checkExit, which records the code and
        // throws, so the test JVM keeps running. The empty checkPermission lets every other check
        // pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            settle();
        } finally {
            // Restored in finally so the remaining tests run without this manager even when the
            // click or settle throws.
            System.setSecurityManager(previous);
        }
        // 0 proves exit was requested with status 0. -1 would mean the second decline never called
        // it.
        assertEquals(0, status[0]);
    }

    private static AlertDialog showing() {
        // Returns null when the latest dialog is dismissed or is not an AlertDialog, which is the
        // not-yet value these tests hand back to await.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static Intent next(android.app.Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so repeated calls walk through the
        // started activities in order and return null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
