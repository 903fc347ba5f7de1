package com.hikvision.cloud.workers;

import static com.hikvision.cloud.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.hikvision.cloud.App;
import com.hikvision.cloud.AppTestSupport;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The update check Main starts, against the version the backend stand-in offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UpdateTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    /**
     * The Robolectric application, whose system-service shadows the tests configure and read.
     */
    private final Application device = RuntimeEnvironment.getApplication();

    @Before
    public void online() {
        // the device is online: its network is validated (the check waits for a connection)
        ConnectivityManager network = device.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The validated capabilities are set on the active network, the one the update check looks
        // at.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
    }

    @Test
    public void aNewerVersionShowsTheDialogAndItsDownloadIsInstalled() {
        app.admin("/admin/update?versionCode=20230105&versionName=1.1.0");
        app.signIn("zhangsan", "Zhang123");
        // Polls until the newest dialog is an AlertDialog that is showing, since the check runs
        // after sign-in and not at once.
        AlertDialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // The title is "发现新版本 " followed by the versionName, here 1.1.0.
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's handling queue the download before the download manager is queried.
        AppTestSupport.settle();

        DownloadManager downloads = (DownloadManager) device.getSystemService(DownloadManager.class);
        long id;
        // The try-with-resources closes the cursor, and moveToFirst asserts that at least one
        // download was queued.
        try (Cursor c = downloads.query(new DownloadManager.Query())) {
            assertTrue(c.moveToFirst());
            assertEquals("http://127.0.0.1:" + app.backend.port() + "/update/cloudmeeting.apk",
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // the device's download manager has fetched the package
        device.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Polls until the completion broadcast has made the app start an activity.
        Intent install = await(() -> shadowOf(device).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI of the app's file provider authority.
        assertEquals("com.hikvision.cloudmeeting.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void anUpdateNoteWithAnAmpersandIsShownWhole() {
        // the note "修复登录 & 提升稳定性", as the update XML carries it
        app.admin("/admin/update?versionCode=20230105&info=" + URLEncoder.encode("修复登录 &amp; 提升稳定性", StandardCharsets.UTF_8));
        app.signIn("zhangsan", "Zhang123");
        AlertDialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // The whole note must show with the entity decoded to "&", so the text after the ampersand
        // must not be lost.
        assertEquals("修复登录 & 提升稳定性", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theSameVersionShowsNoDialog() {
        app.admin("/admin/update?versionCode=20221219");
        app.signIn("zhangsan", "Zhang123");
        // Waits for the worker to finish, then settles, so a dialog it raised would already be
        // showing.
        await(() -> checked() ? true : null);
        AppTestSupport.settle();
        // No dialog shown during the test may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /**
     * Blocks on the WorkManager future for works tagged with UpdateWorker's class name, and is
     * true once any of them has SUCCEEDED; any failure of the lookup fails the test.
     */
    private boolean checked() {
        try {
            return WorkManager.getInstance(device).getWorkInfosByTag(UpdateWorker.class.getName()).get()
                    .stream().anyMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
