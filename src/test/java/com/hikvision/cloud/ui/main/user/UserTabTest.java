package com.hikvision.cloud.ui.main.user;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.next;
import static com.hikvision.cloud.AppTestSupport.shows;
import static com.hikvision.cloud.AppTestSupport.tap;
import static com.hikvision.cloud.AppTestSupport.tapOpens;
import static com.hikvision.cloud.AppTestSupport.tapText;
import static com.hikvision.cloud.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The user tab from the app's start: profile, account changes, about, history, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    private AppTestSupport app;
    private MainActivity main;

    @Before
    public void signIn() {
        app = new AppTestSupport();
        main = app.signIn("zhangsan", "Zhang123");
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.user);
        AppTestSupport.settle();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void nicknameChangeReachesTheServerAndAnEmptyOneIsRefused() {
        tapText(main, "张三");
        Activity my = next(main);
        Activity nickname = tapOpens(my, R.id.nick_name);
        type(nickname, R.id.nickname_edit, "");
        tap(nickname, R.id.done);
        assertEquals(nickname.getString(R.string.input_nick_name_hint), ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.nickname_edit, "张三丰");
        tap(nickname, R.id.done);
        await(() -> nickname.isFinishing() ? true : null);
        assertTrue(shows(my, "张三丰"));
        assertEquals("张三丰", account("zhangsan").getAsJsonObject().get("nickname").getAsString());
    }

    private JsonElement account(String name) {
        for (JsonElement a : app.admin("/admin/state").getAsJsonObject().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("account").getAsString().equals(name)) return a;
        }
        return null;
    }
}
