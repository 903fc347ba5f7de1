package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.google.gson.JsonParser;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The meeting screen's own controls, clicked on the screen, against the engine at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingControlsTest {
    @Rule
    public final MeetingTestSupport m = new MeetingTestSupport();
    private int me;

    @Before
    public void setUp() throws Exception {
        me = org.fenratia.srpaas.sdk.SRPaasSDK.getInstance().getMeetingService().getSuid();
    }

    @Test
    public void micOffMutesTheTerminalAndShowsTheClosedMic() throws Exception {
        m.tap("btnMute");
        m.run(() -> !m.term(me).get("micOn").getAsBoolean());
        m.run(() -> icon("btnMute") == R.drawable.tab_mike_close_icon);
    }

    @Test
    public void cameraOnOpensTheFrontCameraSwitchTakesTheBackOneAndOffClosesIt() throws Exception {
        m.tap("btnVideo");
        m.run(() -> m.term(me).get("cameraOn").getAsBoolean());
        m.run(() -> ShadowCamera.getLastOpenedCameraId() == 1 && icon("btnVideo") == R.drawable.tab_video_open_icon);

        m.tap("btnHeadCamera");
        m.run(() -> ShadowCamera.getLastOpenedCameraId() == 0);
        m.idle(1000);

        m.tap("btnVideo");
        m.run(() -> !m.term(me).get("cameraOn").getAsBoolean());
        m.run(() -> icon("btnVideo") == R.drawable.tab_video_close_icon);
    }

    @Test
    public void speakerOffAndOn() throws Exception {
        AudioManager audio = (AudioManager) m.meeting().getSystemService(Context.AUDIO_SERVICE);
        boolean on = audio.isSpeakerphoneOn();
        m.tap("btnHeadSpeaker");
        assertEquals(!on, audio.isSpeakerphoneOn());
        assertEquals(on ? R.drawable.close_speaker_selector : R.drawable.open_speaker_selector,
                shadowOf(((ImageButton) m.find("btnHeadSpeaker")).getDrawable()).getCreatedFromResId());
        m.idle(1000);
        m.tap("btnHeadSpeaker");
        assertEquals(on, audio.isSpeakerphoneOn());
    }

    /** Switching the speaker off and on keeps the call volume and leaves the media volume alone. */
    @Test
    public void speakerSwitchLeavesTheMediaVolume() throws Exception {
        AudioManager audio = (AudioManager) m.meeting().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        int call = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        m.tap("btnHeadSpeaker");
        m.idle(1000);
        m.tap("btnHeadSpeaker");
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(call, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /** A Bluetooth headset connects during the meeting (the system's Bluetooth app announces it): the call moves to the headset. */
    @Test
    public void aHeadsetConnectedDuringTheMeetingTakesTheCall() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AudioManager audio = (AudioManager) m.meeting().getSystemService(Context.AUDIO_SERVICE);
        audio.setBluetoothScoOn(false);
        fromBluetooth(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        m.run(() -> audio.isBluetoothScoOn() && !audio.isSpeakerphoneOn());
    }

    /** Under the chair's forced mute the mic button raises and lowers the hand. */
    @Test
    public void handUpAndDownUnderForcedMute() throws Exception {
        int chair = m.addTerminal("李四");
        m.command(me, "chair", "{target:" + chair + "}");
        m.command(chair, "muteAll", "{value:true,params:{forceMute:true}}");
        m.run(() -> m.meeting().getString(R.string.sr_hand_up).equals(text("btnMute")));

        m.tap("btnMute");
        m.run(() -> m.term(me).get("handUp").getAsBoolean());
        m.run(() -> m.meeting().getString(R.string.sr_hand_down).equals(text("btnMute")));
        m.idle(1000); // the button takes one click a second
        m.tap("btnMute");
        m.run(() -> !m.term(me).get("handUp").getAsBoolean());
    }

    @Test
    public void aRaisedHandOfAnotherTerminalShowsToTheChair() throws Exception {
        int other = m.addTerminal("李四");
        m.command(me, "muteAll", "{value:true,params:{forceMute:true}}");
        m.command(other, "hand", "{value:true}");
        m.run(() -> m.meeting().findViewById(R.id.btnApplySpeak).isShown());
    }

    @Test
    public void theChairLocksTheMeeting() throws Exception {
        m.tap("btnMore");
        m.tap("锁定会议");
        m.run(() -> m.state().get("locked").getAsBoolean());
        m.run(() -> m.meeting().findViewById(R.id.btnUnLockConf).isShown());
    }

    @Test
    public void theChairEndsTheMeetingForEveryone() throws Exception {
        int other = m.addTerminal("李四");
        m.tap("btnHeadEnd");
        m.tap("btnEMeet");
        m.run(() -> m.meeting() == null);
        m.run(() -> m.post("/engine/events", MeetingTestSupport.json("{term:" + other + "}")).get("ended").getAsBoolean());
    }

    /** During a roll call the chair's end button still ends the meeting for everyone. */
    @Test
    public void theChairEndsTheMeetingDuringARollCall() throws Exception {
        int other = m.addTerminal("李四");
        m.command(me, "rollCall", "{value:true,target:" + other + "}");
        m.run(() -> MeetVideoModelImpl.getInstance().getRollCall());
        m.showControls();
        m.tap("btnHeadEnd");
        m.tap("btnEMeet");
        m.run(() -> m.meeting() == null);
        m.run(() -> m.post("/engine/events", MeetingTestSupport.json("{term:" + other + "}")).get("ended").getAsBoolean());
    }

    /** The server goes away: the reconnect screen shows; once the server is back the meeting is joined again, mic on as before. */
    @Test
    public void aLostServerShowsTheReconnectScreenUntilTheMeetingIsJoinedAgain() throws Exception {
        View reconnect = m.meeting().findViewById(R.id.reconnect_meet);
        m.backend.stop();
        m.run(reconnect::isShown);
        BackendServer again = BackendServer.start(m.backend.port());
        try {
            m.run(() -> !reconnect.isShown() && m.state().getAsJsonArray("terminals").size() == 1);
            assertTrue(m.state().getAsJsonArray("terminals").get(0).getAsJsonObject().get("micOn").getAsBoolean()); // as it was
        } finally {
            again.stop();
        }
    }

    /** The backend cuts this terminal's connection for some seconds: the reconnect screen shows until it is back and joined again. */
    @Test
    public void aCutConnectionShowsTheReconnectScreenUntilItIsBack() throws Exception {
        View reconnect = m.meeting().findViewById(R.id.reconnect_meet);
        m.post("/engine/cut", MeetingTestSupport.json("{term:" + me + ",seconds:5}"));
        m.run(reconnect::isShown);
        m.run(() -> !reconnect.isShown() && m.state().getAsJsonArray("terminals").size() == 1);
    }

    /** Cut for longer than the three reconnects: the screen leaves the meeting and its toast names the cause. */
    @Test
    public void aLongCutLeavesTheMeetingAndSaysWhy() throws Exception {
        m.post("/engine/cut", MeetingTestSupport.json("{term:" + me + ",seconds:40}"));
        m.run(() -> m.meeting() == null);
        assertEquals("无法连接会议服务器，已退出会议", MeetingTestSupport.toast());
    }

    /** Left, joined and left again: the meeting history keeps both meetings. */
    @Test
    public void twoMeetingsOneAfterTheOtherAreBothInTheHistory() throws Exception {
        leave();
        m.join();
        leave();
        String history = m.app.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).getString("meet_history", "");
        assertEquals(2, JsonParser.parseString(history).getAsJsonArray().size());
    }

    /** The chair sends this terminal to the waiting room and lets it in; sent again, it leaves from the wait screen. */
    @Test
    public void theWaitScreenShowsInTheWaitingRoomAndLeaves() throws Exception {
        int chair = m.addTerminal("李四");
        m.command(me, "chair", "{target:" + chair + "}");
        View wait = m.meeting().findViewById(R.id.meet_waiting);
        m.command(chair, "waiting", "{target:" + me + ",value:true}");
        m.run(wait::isShown);
        m.command(chair, "waiting", "{target:" + me + ",value:false}");
        m.run(() -> !wait.isShown());

        m.command(chair, "waiting", "{target:" + me + ",value:true}");
        m.run(wait::isShown);
        m.tap("mCancelWait");
        m.run(() -> m.meeting() == null && m.term(me) == null);
    }

    private void leave() throws InterruptedException {
        m.showControls();
        m.tap("btnHeadEnd");
        m.tap("btnLMeet");
        m.run(() -> m.meeting() == null);
    }

    /** Sends the broadcast as the system's Bluetooth app does: a sender holding none of this app's permissions. */
    private void fromBluetooth(Intent intent) {
        Context bluetooth = new ContextWrapper(m.app) {
            @Override
            public String getPackageName() {
                return "com.android.bluetooth";
            }
        };
        ReflectionHelpers.callInstanceMethod(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "sendBroadcastWithPermission",
                ClassParameter.from(Intent.class, intent), ClassParameter.from(String.class, null),
                ClassParameter.from(Context.class, bluetooth), ClassParameter.from(int.class, 0));
    }

    private String text(String id) {
        return ((TextView) m.find(id)).getText().toString();
    }

    private int icon(String id) {
        return shadowOf(((TextView) m.find(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }
}
