package com.hikvision.cloud.ui.login;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.cloud.ui.register.CheckIdentityActivity;
import com.hikvision.cloud.ui.setting.GlobalSettingActivity;
import com.hikvision.cloud.util.custom.TextInputLayout;
import com.hikvision.core.conference.HIKCloud;

import java.util.Random;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Server settings and sign-in against the backend stand-in (seed accounts in stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer backend;

    @Before
    public void startBackend() {
        // The device's id (deviceUniqueCode). DeviceUtil reads it through Settings.System, which a
        // device forwards to Settings.Secure; Robolectric's settings do not, and hold no id. One per
        // run: the app's RabbitMQ queues are named after it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, String.format("%016x", new Random().nextLong()));
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void seedAccountSignsInToMainAndAgainAfterARestartWithTheFormPrefilled() {
        LoginActivity login = openLoginWithServer();
        type(login, R.id.username, "zhangsan");
        type(login, R.id.password, "Zhang123");
        login.findViewById(R.id.login).performClick();
        Intent main = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // A restart: the new process knows no server until the app's start-up applies the saved one.
        HIKCloud.INSTANCE.setBaseUrl("http://server.invalid");
        // androidx.startup runs an initializer once per JVM, so the app's start-up step runs directly.
        new com.hikvision.cloud.startup.AppInitializer().create(RuntimeEnvironment.getApplication());
        LoginActivity restarted = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> text(restarted, R.id.username).equals("zhangsan") ? true : null);
        assertEquals("Zhang123", text(restarted, R.id.password));
        restarted.findViewById(R.id.user_privacy_service).performClick();
        restarted.findViewById(R.id.login).performClick();
        assertEquals(MainActivity.class.getName(),
                await(() -> shadowOf(restarted).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void refusedSignInsShowTheFormsAndTheServersMessages() {
        LoginActivity login = openLoginWithServer();
        type(login, R.id.username, "");
        type(login, R.id.password, "");
        assertEquals("请输入账号", toastAfterLogin(login));
        type(login, R.id.username, "lisi");
        assertEquals("请输入密码", toastAfterLogin(login));

        type(login, R.id.password, "wrong-password");
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        assertEquals("密码错误, 剩余4次", await(ShadowToast::getTextOfLatestToast));

        type(login, R.id.username, "zhaoliu");
        type(login, R.id.password, "Zhao1234");
        login.findViewById(R.id.login).performClick();
        Intent check = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(CheckIdentityActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("13800000004", check.getStringExtra("phone"));
    }

    /** Login with the agreement ticked, after entering this machine's stand-in in the server settings. */
    private LoginActivity openLoginWithServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        login.findViewById(R.id.user_privacy_service).performClick();
        login.findViewById(R.id.settings_img).performClick();
        Intent settings = shadowOf(login).getNextStartedActivity();
        GlobalSettingActivity server = Robolectric.buildActivity(GlobalSettingActivity.class, settings).setup().get();
        settle();
        ((TextInputLayout) server.findViewById(R.id.serverIPAddress)).getEditText().setText("127.0.0.1");
        ((TextInputLayout) server.findViewById(R.id.serverIPPort)).getEditText().setText(String.valueOf(backend.port()));
        server.findViewById(R.id.radio_http).performClick();
        server.findViewById(R.id.done_button).performClick();
        await(() -> server.isFinishing() ? true : null);
        return login;
    }

    private static String toastAfterLogin(LoginActivity login) {
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }
}
