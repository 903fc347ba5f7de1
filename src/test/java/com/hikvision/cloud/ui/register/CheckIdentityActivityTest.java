/*
 * Drives the identity check screen under Robolectric in two ways. The first test reaches it from
 * the login screen's reset control, picks e-mail in the type menu, types the code issued for that
 * address and sets a new password, then signs in with it and must land on MainActivity. The second
 * reaches the check by signing in, and asserts the toasts for a missing code, a wrong code and two
 * passwords that differ. Taps, typing and toasts go through AppTestSupport helpers, and the rule
 * field supplies the login screen and the issued codes.
 */
package com.hikvision.cloud.ui.register;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.settle;
import static com.hikvision.cloud.AppTestSupport.tap;
import static com.hikvision.cloud.AppTestSupport.tapOpens;
import static com.hikvision.cloud.AppTestSupport.toastOf;
import static com.hikvision.cloud.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenratia.srpaas.video.MeetingTestSupport;
import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.login.ModifyPasswordActivity;
import com.hikvision.cloud.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The identity check (forgotten password, or asked for at sign-in) → a new password → sign-in with it. */
@RunWith(RobolectricTestRunner.class)
public class CheckIdentityActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void forgottenPasswordIsResetByEmailAndTheNewOneSignsIn() {
        CheckIdentityActivity check = tapOpens(app.login(), R.id.reset);
        tap(check, R.id.select_type);
        // Tapping select_type opens a popup menu, so choose looks for its list among the windows
        // rather than in the activity's own views.
        choose(check.getString(R.string.email));
        type(check, R.id.check_email, "lisi@example.com");
        // The code is requested through the rule for the same address typed above, and its answer
        // goes straight into the code field.
        type(check, R.id.register_code, app.requestCode(check, R.id.register_code, "lisi@example.com"));
        ModifyPasswordActivity modify = tapOpens(check, R.id.check_next_step);
        type(modify, R.id.password, "Lisi@5678");
        type(modify, R.id.password_commit, "Lisi@5678");
        Activity login = tapOpens(modify, R.id.modCommit);
        tap(login, R.id.user_privacy_service);
        type(login, R.id.username, "lisi");
        type(login, R.id.password, "Lisi@5678");
        // The flow only passes if signing in with the new password opens MainActivity.
        assertTrue(tapOpens(login, R.id.login) instanceof MainActivity);
    }

    @Test
    public void signInAsksForTheCheckWhichRefusesAMissingOrWrongCodeAndUnequalPasswords() {
        Activity login = app.login();
        type(login, R.id.username, "zhaoliu");
        type(login, R.id.password, "Zhao1234");
        // Signing in with these credentials opens the identity check instead of Main, as the
        // target type of tapOpens shows.
        CheckIdentityActivity check = tapOpens(login, R.id.login);
        // With no code typed, the next step must only show the input_verification toast.
        assertEquals(check.getString(R.string.input_verification), toastOf(check, R.id.check_next_step));
        String code = app.requestCode(check, R.id.register_code, "13800000004");
        // This picks a code sure to differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        type(check, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        assertEquals(check.getString(R.string.verification_not_match), toastOf(check, R.id.check_next_step));
        type(check, R.id.register_code, code);
        ModifyPasswordActivity modify = tapOpens(check, R.id.check_next_step);
        // The phone the code was issued for is handed on to the password screen as the "phone"
        // extra.
        assertEquals("13800000004", modify.getIntent().getStringExtra("phone"));
        type(modify, R.id.password, "Zhao@5678");
        type(modify, R.id.password_commit, "Zhao@5679");
        // The passwords differ only in their last digit, 5678 against 5679, which is enough to get
        // the password_not_same toast.
        assertEquals(modify.getString(R.string.password_not_same), toastOf(modify, R.id.modCommit));
    }

    /** Picks an entry of the popup menu on top of the screen. */
    private static void choose(String title) {
        // await polls until a list shows up; every window is searched, and reduce keeps the last
        // list found in the order windows() returns them.
        ListView list = await(() -> MeetingTestSupport.windows().stream().map(CheckIdentityActivityTest::list)
                .filter(l -> l != null).reduce((a, b) -> b).orElse(null));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so an adapter of any item type works, and
            // a null item reads as "null".
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                // settle lets the click's effects run before the test goes on.
                settle();
                return;
            }
        }
        // A title that no entry matches fails the test.
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when none is
     * found.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        // The instanceof test sits in the loop condition, so a leaf view runs the loop zero times
        // and falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
