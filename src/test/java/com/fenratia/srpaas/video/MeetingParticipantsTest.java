/*
 * Tests the participant list as the chair, with one other terminal, 李四. setUp reads this
 * terminal's id, adds 李四, opens the list and waits for it. Each test then acts through `control`,
 * which taps a name, taps an action and confirms if asked. It checks the result twice: in the
 * backend's terminal and state JSON, and in the list's text. Short idles between taps let each
 * dialog open before the next tap.
 */
package com.fenratia.srpaas.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenratia.srpaas.base.ui.BaseAppManager;
import com.fenratia.srpaas.base.util.receiver.HeadStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.video.widget.dialog.participant.ParticipantListViewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The participants list of the meeting screen, run by the chair, with a second terminal at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingParticipantsTest {
    @Rule
    public final MeetingTestSupport m = new MeetingTestSupport();
    /**
     * This terminal's id at the engine, which is what `m.term` and the backend state use.
     */
    private int me;
    private int other;

    @Before
    public void setUp() throws Exception {
        me = org.fenratia.srpaas.sdk.SRPaasSDK.getInstance().getMeetingService().getSuid();
        // The backend's id for 李四, used both to command it and to look it up with `m.term`.
        other = m.addTerminal("李四");
        // Runs the looper for a second after the join so that the list, opened next, already has
        // 李四 in it.
        m.idle(1000);
        m.tap("btnParticipant");
        m.run(() -> m.activity(ParticipantListViewActivity.class) != null);
        m.idle(500);
    }

    @Test
    public void muteOneMutesThatTerminal() throws Exception {
        // 李四's mic is switched on first, so the muted state checked afterwards is a real change.
        m.command(other, "mic", "{value:true}");
        m.idle(500);
        control("李四", "静音");
        m.run(() -> !m.term(other).get("micOn").getAsBoolean());
    }

    @Test
    public void muteAllMutesTheOthers() throws Exception {
        m.tap("all_mute");
        m.run(() -> !m.term(other).get("micOn").getAsBoolean());
        // Mute-all leaves the chair's own mic on.
        assertTrue(m.term(me).get("micOn").getAsBoolean());
    }

    @Test
    public void presenterHandsTheChairOn() throws Exception {
        control("李四", "设为主持人");
        m.run(() -> m.state().get("chairTermId").getAsInt() == other);
        // A row shows the name, a newline, then the role in brackets.
        m.run(() -> MeetingTestSupport.text(m.find("participant_list")).contains("李四\n[（主持人）]"));
    }

    @Test
    public void lockVideoLocksThatTerminal() throws Exception {
        control("李四", "锁定视频");
        // The test waits for the key before reading it; reading `lockVideo` while it is absent
        // would give null and throw.
        m.run(() -> m.state().getAsJsonObject("state").has("lockVideo"));
        assertEquals(other, m.state().getAsJsonObject("state").getAsJsonObject("lockVideo").get("target").getAsInt());
        m.run(() -> row("李四").findViewById(R.id.participant_item_lock).isShown());
    }

    @Test
    public void removeTakesTheTerminalOut() throws Exception {
        control("李四", "移出会议");
        m.run(() -> m.term(other) == null);
        // A removed participant keeps its row, which then reads 未入会.
        m.run(() -> MeetingTestSupport.screen().contains("李四\n未入会"));
    }

    @Test
    public void renameSelf() throws Exception {
        // 张三 is this terminal's own name in the list.
        control("张三", "改名");
        m.type("change_name_edit", "王五");
        m.tap("complete_change_name_btn");
        m.run(() -> "王五".equals(m.term(me).get("nickname").getAsString()));
        m.run(() -> MeetingTestSupport.text(m.find("participant_list")).contains("王五"));
    }

    @Test
    public void renameSelfWithPastedTrailingSpaces() throws Exception {
        control("张三", "改名");
        EditText field = (EditText) m.find("change_name_edit");
        field.setText("");
        // Replacing the empty selection with text that has two trailing spaces mimics a paste; the
        // field drops the spaces.
        field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), "王五  ");
        assertEquals("王五", field.getText().toString());
        m.tap("complete_change_name_btn");
        m.run(() -> "王五".equals(m.term(me).get("nickname").getAsString()));
    }

    @Test
    public void videoOfSelfFromTheList() throws Exception {
        control("张三", "打开视频");
        m.run(() -> m.term(me).get("cameraOn").getAsBoolean());
    }

    /** The phone is turned: the list is built anew, and the one it replaces lets go of the headset and network events and of the screens' register. */
    @Test
    public void aTurnedPhoneRebuildsTheListAndTheOldOneLetsGo() throws Exception {
        ParticipantListViewActivity old = m.activity(ParticipantListViewActivity.class);
        // The observers are read by reflection before `recreate`, so the old instance's own
        // objects can be looked for afterwards.
        Object headSet = ReflectionHelpers.getField(old, "mHeadSetObserver");
        Object net = ReflectionHelpers.getField(old, "mNetChangeObserver");
        old.recreate();
        // Waits until the old instance is destroyed and a new one is found.
        m.run(() -> old.isDestroyed() && m.activity(ParticipantListViewActivity.class) != null);
        // After recreation, neither the static receiver lists nor the app manager's activity list
        // may still hold the old instance or its observers.
        assertFalse(((List<?>) ReflectionHelpers.getStaticField(HeadStatusReceiver.class, "observers")).contains(headSet));
        assertFalse(((List<?>) ReflectionHelpers.getStaticField(NetStateReceiver.class, "observers")).contains(net));
        assertFalse(((List<?>) ReflectionHelpers.getField(BaseAppManager.getInstance(), "activities")).contains(old));
    }

    /** The list's row of that participant. */
    private View row(String name) {
        ViewGroup list = (ViewGroup) m.find("participant_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the name followed by a newline checks the row's first line, as in
            // "李四\n[（主持人）]".
            if (MeetingTestSupport.text(list.getChildAt(i)).contains(name + "\n")) return list.getChildAt(i);
        }
        // No matching row fails the test.
        throw new AssertionError("no " + name);
    }

    /** Taps a participant, then an action of its control dialog (confirming where asked). */
    private void control(String name, String action) throws Exception {
        m.tap(name);
        m.idle(500);
        m.tap(action);
        m.idle(500);
        // Only actions that show 确定 get confirmed; the rest finish without it.
        if (MeetingTestSupport.screen().contains("确定")) m.tap("确定");
    }
}
