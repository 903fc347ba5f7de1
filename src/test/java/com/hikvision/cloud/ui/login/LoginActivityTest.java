/*
 * Checks LoginActivity's own rules rather than the ordinary sign-in. After a simulated restart the
 * form is refilled and signs in to the saved server, opening the form shows no toast, and the
 * toasts for empty fields and a wrong password are checked. The AppTestSupport rule provides
 * signIn and login to reach the screen, plus the helpers that type, tap and read the toast a tap
 * produces.
 */
package com.hikvision.cloud.ui.login;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.tap;
import static com.hikvision.cloud.AppTestSupport.tapOpens;
import static com.hikvision.cloud.AppTestSupport.text;
import static com.hikvision.cloud.AppTestSupport.toastOf;
import static com.hikvision.cloud.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.core.conference.HIKCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in's own rules (the sign-in itself is every app test's first step, through AppTestSupport). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void afterARestartTheFormIsPrefilledAndSignsInToTheSavedServer() {
        // The first sign-in saves the account, password and server that the restart below must
        // bring back.
        app.signIn("zhangsan", "Zhang123");
        // A restart: the new process knows no server until the app's start-up applies the saved one.
        HIKCloud.INSTANCE.setBaseUrl("http://server.invalid");
        // androidx.startup runs an initializer once per JVM, so the app's start-up step runs directly.
        new com.hikvision.cloud.startup.AppInitializer().create(RuntimeEnvironment.getApplication());
        // Built only after the initializer has run, so the form reads the restored state.
        LoginActivity restarted = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The prefill can land after setup, so the username is awaited before the password is read
        // directly.
        await(() -> text(restarted, R.id.username).equals("zhangsan") ? true : null);
        assertEquals("Zhang123", text(restarted, R.id.password));
        tap(restarted, R.id.user_privacy_service);
        // Reaching MainActivity proves the request went to the restored server rather than the
        // unreachable base URL set above.
        assertEquals(MainActivity.class, tapOpens(restarted, R.id.login).getClass());
    }

    @Test
    public void openingTheFormShowsNoMessageBeforeItIsSent() {
        app.login();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSignInsShowTheFormsAndTheServersMessages() {
        Activity login = app.login();
        type(login, R.id.username, "");
        type(login, R.id.password, "");
        // Each toastOf taps login and returns the resulting toast. The form checks the account
        // first, then the password, and only a filled form reaches the server, whose refusal text
        // is checked last.
        assertEquals("请输入账号", toastOf(login, R.id.login));
        type(login, R.id.username, "lisi");
        assertEquals("请输入密码", toastOf(login, R.id.login));
        type(login, R.id.password, "wrong-password");
        assertEquals("密码错误, 剩余4次", toastOf(login, R.id.login));
    }
}
