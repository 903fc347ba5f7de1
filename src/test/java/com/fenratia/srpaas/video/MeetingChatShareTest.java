package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenratia.srpaas.video.util.AlbumHelper;
import com.fenratia.srpaas.video.widget.dialog.AlbumPhotoListActivity;
import com.fenratia.srpaas.video.widget.dialog.ShareSetActivity;
import com.fenratia.srpaas.video.widget.loopview.LoopView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.srpaas.sdk.SRPaasSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import runner.DeviceRunner;

/** Chat and share on the meeting screen, with a second terminal at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatShareTest {
    @Rule
    public final MeetingTestSupport m = new MeetingTestSupport();

    @Test
    public void chatGoesToTheOtherTerminalAndItsAnswerShows() throws Exception {
        int other = m.addTerminal("李四");
        sendChat("所有参会人", "大家好");
        JsonObject sent = last(events(other));
        assertEquals("chat", sent.get("type").getAsString());
        assertTrue(sent.get("value").getAsString().contains("大家好"));

        m.command(other, "chat", "{value:'{\"message\":\"收到\",\"type\":1,\"from_suid\":" + other + "}'}");
        m.run(() -> MeetingTestSupport.text(m.find("message_list")).contains("收到"));
    }

    /** A message to one of two others reaches only that one; one of theirs to this terminal shows under the sender. */
    @Test
    public void aOneToOneMessageReachesOnlyThatTerminalAndOneBackShows() throws Exception {
        int lisi = m.addTerminal("李四");
        int wangwu = m.addTerminal("王五");
        sendChat("李四", "你好李四");
        assertTrue(last(events(lisi)).toString().contains("你好李四"));
        assertFalse(events(wangwu).toString().contains("你好李四"));

        m.command(wangwu, "chat", "{to:[" + me() + "],value:'{\"message\":\"王五私聊\",\"type\":0,\"to_suid\":" + me() + ",\"from_suid\":" + wangwu + "}'}");
        m.tap("backLayout");
        m.tap("王五");
        m.run(() -> MeetingTestSupport.text(m.find("message_list")).contains("王五私聊"));
    }

    @Test
    public void sharingTheScreenCapturesItAndTheEngineHoldsTheShareUntilStopped() throws Exception {
        shareScreen();
        m.tap("停止共享");
        m.run(() -> sharer() == 0 && capture() == null);
    }

    @Test
    public void sharingAPictureFromTheAlbumShowsItAndTheEngineHoldsTheShare() throws Exception {
        // the device: storage with one picture in the media store
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(DeviceRunner.Gallery.class));
        addPicture("Camera/p1.png");
        m.tap("btnShare");
        m.tap("share_pic_layout");
        m.run(() -> m.activity(AlbumPhotoListActivity.class) != null);
        m.tap("Camera");
        m.tap("photo_item_layout");
        m.tap("btnShare");
        m.run(() -> sharer() == me());
        assertEquals(1, ((ViewPager) m.find("viewPager")).getAdapter().getCount());
    }

    /** An album of more pictures than one page of the media store (500) counts them all. */
    @Test
    public void anAlbumOfMoreThanAPageOfPicturesCountsThemAll() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(DeviceRunner.Gallery.class));
        for (int i = 0; i < 501; i++) {
            addPicture("Camera/p" + i + ".png");
        }
        m.tap("btnShare");
        m.tap("share_pic_layout");
        m.run(() -> m.activity(AlbumPhotoListActivity.class) != null);
        assertTrue(MeetingTestSupport.screen().contains(m.app.getString(R.string.sr_album_photo_count, 501)));
    }

    /** Writes a small PNG under the app's external files and adds it to the device's media store. */
    private void addPicture(String path) throws Exception {
        File picture = new File(m.app.getExternalFilesDir(null), path);
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, picture.getPath());
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        m.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** The album read as on Android 9 and earlier: an empty gallery answers on the main thread, as a full one does. */
    @Test
    public void anEmptyGalleryReadTheOlderWayAnswersOnTheMainThread() throws Exception {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(DeviceRunner.Gallery.class));
        AtomicReference<Thread> answered = new AtomicReference<>();
        AlbumHelper.getInstance().getAllAlbumToSdcard(m.app, images -> answered.set(Thread.currentThread()));
        m.run(() -> answered.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), answered.get());
    }

    @Test
    public void anotherTerminalsShareShowsTheWatchSceneUntilItStops() throws Exception {
        int other = m.addTerminal("李四");
        m.command(other, "share", "{value:start}");
        m.run(() -> MeetingTestSupport.screen().contains("正在接收共享"));
        assertTrue(m.find("share_watch_frame_layout").isShown());
        m.command(other, "share", "{value:stop}");
        m.run(() -> !MeetingTestSupport.screen().contains("正在接收共享"));
    }

    /** A participant's annotation reaches the shared screen: its annotation layer opens with the palette. */
    @Test
    public void anAnnotationOnMySharedScreenOpensTheAnnotationLayer() throws Exception {
        int other = m.addTerminal("李四");
        shareScreen();
        assertFalse(MeetingTestSupport.screen().contains("清除"));
        m.command(other, "label", "{params:{labelterid:" + other + ",operatetype:1,labletype:2,lablesize:2,"
                + "leftuppoints_x:10,leftuppoints_y:10,rightdownpoints_x:100,rightdownpoints_y:100,resolution_x:320,resolution_y:470}}");
        m.run(() -> MeetingTestSupport.screen().contains("清除"));
    }

    /** Another terminal pauses its share: it shows paused, annotation still offered, until resumed. */
    @Test
    public void anotherTerminalsPausedShareShowsPausedUntilResumed() throws Exception {
        int other = m.addTerminal("李四");
        m.command(other, "share", "{value:start,params:{isAllowMark:true}}");
        m.run(() -> MeetingTestSupport.screen().contains("正在接收共享"));
        m.command(other, "share", "{value:pause}");
        m.run(() -> MeetingTestSupport.screen().contains("共享已暂停"));
        assertTrue(MeetingTestSupport.screen().contains("标注"));
        m.command(other, "share", "{value:resume}");
        m.run(() -> MeetingTestSupport.screen().contains("正在接收共享"));
    }

    /** Watching a share that allows annotation, the annotation button opens the palette over the shared picture. */
    @Test
    public void theAnnotationButtonOpensThePaletteOnAShareThatAllowsIt() throws Exception {
        int other = m.addTerminal("李四");
        m.command(other, "share", "{value:start,params:{isAllowMark:true}}");
        m.run(() -> MeetingTestSupport.screen().contains("标注"));
        m.tap("标注");
        m.run(() -> MeetingTestSupport.screen().contains("橡皮擦"));
    }

    /** Share settings, where the integration offers them (off in this app's configuration): the watermark, and who may share, chosen on the wheel. */
    @Test
    public void theChairsShareSettingsReachTheEngine() throws Exception {
        VideoPlugManage.getManager().isShareSet = true;
        try {
            m.tap("btnShare");
            m.tap("share_set_layout");
            m.run(() -> m.activity(ShareSetActivity.class) != null);
            m.tap("share_water_mark_layout");
            m.run(() -> shareSet().has("isWaterMark") && shareSet().get("isWaterMark").getAsBoolean());
            assertTrue(m.find("onBtnWaterMark").isSelected());

            String[] shareTypes = m.app.getResources().getStringArray(R.array.shareType);
            m.tap("share_per_layout");
            LoopView wheel = (LoopView) m.find("loopView");
            assertEquals(0, wheel.getCurrentItem()); // opens on the current choice
            wheel.setCurrentItem(1);
            m.tap("btnComplete");
            m.run(() -> shareSet().has("allow_share_actor") && shareSet().get("allow_share_actor").getAsInt() == 1);
            assertEquals(shareTypes[1], ((TextView) m.find("m_share_per")).getText().toString());
        } finally {
            VideoPlugManage.getManager().isShareSet = false;
        }
    }

    /** The meeting's share settings at the backend. */
    private JsonObject shareSet() {
        JsonObject state = m.state().getAsJsonObject("state");
        return state.has("shareSet") ? state.getAsJsonObject("shareSet").getAsJsonObject("params") : new JsonObject();
    }

    /** Shares the screen from the share menu, the device allowing the capture and overlays. */
    private void shareScreen() throws Exception {
        shadowOf(m.app.getPackageManager()).addActivityIfNotPresent(new ComponentName(
                "com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity"));
        ShadowSettings.setCanDrawOverlays(true);
        m.tap("btnShare");
        m.tap("share_screen_layout");
        // the user allows the capture
        shadowOf(m.meeting()).receiveResult(m.other.get(m.other.size() - 1), Activity.RESULT_OK, DeviceRunner.captureGranted());
        m.run(() -> sharer() == me() && capture() != null);
    }

    private int me() {
        return SRPaasSDK.getInstance().getMeetingService().getSuid();
    }

    /** The terminal sharing at the backend, 0 for none. */
    private int sharer() {
        JsonObject state = m.state().getAsJsonObject("state");
        return state.has("share") ? state.getAsJsonObject("share").get("termId").getAsInt() : 0;
    }

    /** The screen-capture display, null when none runs. */
    private Display capture() {
        for (Display d : m.app.getSystemService(DisplayManager.class).getDisplays()) {
            if ("ScreenSharing".equals(d.getName())) return d;
        }
        return null;
    }

    /** Opens the chat from the more sheet, picks the recipient (a name, or 所有参会人) and sends the text. */
    private void sendChat(String to, String text) throws InterruptedException {
        m.tap("btnMore");
        m.tap("聊天");
        m.tap(to);
        m.type("btn_edit_message", text);
        m.tap("btn_message_send");
    }

    /** Every event the backend holds for that terminal. */
    private JsonObject events(int term) {
        return m.post("/engine/events", MeetingTestSupport.json("{term:" + term + ",since:0}"));
    }

    private static JsonObject last(JsonObject events) {
        JsonArray list = events.getAsJsonArray("events");
        return list.get(list.size() - 1).getAsJsonObject();
    }
}
