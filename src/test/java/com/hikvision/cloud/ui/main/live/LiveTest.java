/*
 * Covers live streams reached from the meetings tab: the list, the password dialog before
 * playback, the entry and exit records on the server, joining a stream's meeting, and paging past
 * ten items. @Before signs in and opens the list. The tests then tap rows and read the started
 * activities and services through Robolectric shadows. The record helper scans the backend state
 * from app.admin("/admin/state").
 */
package com.hikvision.cloud.ui.main.live;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.next;
import static com.hikvision.cloud.AppTestSupport.tap;
import static com.hikvision.cloud.AppTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.fenratia.srpaas.video.server.ConfServer;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hikvision.cloud.App;
import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.core.player.HIKPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Live streams from the app's start: Main → meetings tab → 直播. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the list shows both streams
@Config(application = App.class, qualifiers = "h1000dp")
public class LiveTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private MainActivity main;

    @Before
    public void openLiveList() {
        main = app.signIn("zhangsan", "Zhang123");
        tapText(main, "直播");
        assertTrue(AppTestSupport.shows(main, "研发周例会直播"));
    }

    @Test
    public void theListShowsTheStreamsAndOnlyTheRightPasswordOpensThePlayer() {
        assertTrue(AppTestSupport.shows(main, "新员工培训直播"));
        // A wrong password must leave a toast and start nothing. peekNextStartedActivity does not
        // consume, so the later next(main) still sees the correct-password start.
        enterPassword("12345678");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());

        enterPassword("66668888");
        LiveActivity live = next(main);
        Jzvd player = live.findViewById(R.id.playView);
        // The URL is read from the player's own data source, the one it will open.
        String stream = player.jzDataSource.getCurrentUrl().toString();
        assertTrue(stream.endsWith("/live/live-002.m3u8"));
        // the device can play the stream
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        player.startVideo();
        // the device shows the player's surface
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // Both prepared state and isPlaying are polled, since preparation and start complete on
        // the looper after startVideo.
        await(() -> player.state == Jzvd.STATE_PREPARED && player.mediaInterface.isPlaying() ? true : null);
        assertTrue(player.mediaInterface instanceof HIKPlayer);
    }

    @Test
    public void enteringAndLeavingAStreamReachTheServer() {
        tapText(main, "研发周例会直播");
        LiveActivity live = next(main);
        // Type "0" is the entry record and "1" the leave record. Each is awaited because the
        // requests run asynchronously.
        JsonObject entry = await(() -> record("0"));
        assertEquals("live-001", entry.get("liveId").getAsString());
        live.onBackPressed();
        JsonObject leave = await(() -> record("1"));
        // A matching recordId ties the leave record to this entry.
        assertEquals(entry.get("recordId"), leave.get("recordId"));
        assertEquals("研发周例会直播", leave.get("title").getAsString());
    }

    @Test
    public void joinFromTheStreamOpensItsMeeting() {
        tapText(main, "研发周例会直播");
        LiveActivity live = next(main);
        tap(live, R.id.join);
        // the meeting library starts its service, which opens the meeting screen
        Intent service = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Robolectric records the service start but does not run the service, so it is built from
        // that Intent and onStartCommand is called (flags 0, startId 1) so it can open the meeting
        // screen.
        Robolectric.buildService(ConfServer.class, service).create().startCommand(0, 1);
        Intent meeting = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SRVideoActivity.class.getName(), meeting.getComponent().getClassName());
        // The meeting screen receives the stream's meeting ID as the "confid" extra.
        assertEquals("12345678", meeting.getStringExtra("confid"));
    }

    @Test
    public void streamsBeyondTheFirstPageFollowItOnce() {
        // the stand-in holds twelve streams, more than a page of ten
        Object store = ReflectionHelpers.getField(app.backend, "store");
        List<Object> lives = ReflectionHelpers.getField(store, "lives");
        synchronized (store) {
            // Adds ten entries, i from 3 to 12. Each text field is its name plus i, for example
            // liveId3 and title3.
            for (int i = 3; i <= 12; i++) {
                Object live = ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(getClass().getClassLoader(), "backend.Store$Live"));
                for (String field : new String[]{"liveId", "title", "content", "chairman", "code", "streamAddr"}) {
                    ReflectionHelpers.setField(live, field, field + i);
                }
                ReflectionHelpers.setField(live, "password", "");
                lives.add(live);
            }
        }
        RecyclerView list = main.findViewById(R.id.live_list);
        ((PagingDataAdapter<?, ?>) list.getAdapter()).refresh();
        // Waiting for at least 12 and then settling lets any further page load finish. An exact 12
        // afterwards shows that no page was appended twice.
        await(() -> list.getAdapter().getItemCount() >= 12 ? true : null);
        AppTestSupport.settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    private void enterPassword(String password) {
        tapText(main, "新员工培训直播");
        // The tap on the password-protected stream raises the password prompt as the latest
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText(password);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the password check complete before callers read the toast or the started activity.
        AppTestSupport.settle();
    }

    private JsonObject record(String type) {
        // Returns the first record of the given type, or null while none exists so that await
        // tries again.
        for (JsonElement r : app.admin("/admin/state").getAsJsonObject().getAsJsonArray("liveRecords")) {
            if (r.getAsJsonObject().get("type").getAsString().equals(type)) return r.getAsJsonObject();
        }
        return null;
    }
}
