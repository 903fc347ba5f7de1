/*
 * Shows a seek bar for the voice-call stream volume at the top of a transparent dialog window.
 * show() reads the stream's maximum and current level from AudioManager; volume keys, key codes
 * 140 to 142 and drags on the bar write the new level through setVolume. A three-second
 * CountDownTimer dismisses the dialog; it starts whenever the bar moves from code, including key
 * presses, or when show() has nothing to change, and oncancel() stops it.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * 功能描述：视频会议内音量条
 */

public class AudioDialogWholeForMeeting extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private static final SRLog log = new SRLog(AudioDialogWholeForMeeting.class.getName(), BaseAppConfigure.LOG_LEVE);

    private SeekBar mAudioSeekBar;

    /**
     * Runs 3000 ms with 1000 ms ticks; each start() begins again from the full 3 s.
     */
    private CountDownTimer timer = new CountDownTimer(3000,
            1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String countDown = "(" + millisUntilFinished / 1000 + "s)";
        }

        @Override
        public void onFinish() {
            // The timer is cancelled before the dialog is dismissed.
            oncancel();
            dismiss();
        }
    };

    public AudioDialogWholeForMeeting(Context context) {
        super(context, R.style.sr_tv_SettingCustomVolumeSeekBarWhole);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tv_m_dialog_audio_setting_whole);
        mAudioSeekBar = (SeekBar) findViewById(R.id.seek_bar_whole);
        // The seek bar takes focus as soon as the dialog is built.
        mAudioSeekBar.requestFocus();
        //绑定滚动条事件
        mAudioSeekBar.setOnSeekBarChangeListener(this);
        // Anchored to the top of the screen with a transparent background and sized to its
        // content.
        getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("Tess", "当前键位值：" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                Log.e("Tess", "音量加");
                // Steps by one from the bar's position, not from the stream, e.g. progress 5 gives
                // setVolume(6).
                setVolume(mAudioSeekBar.getProgress() + 1);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Log.e("Tess", "音量减");
                setVolume(mAudioSeekBar.getProgress() - 1);
                break;
            // Key codes 140 and 141 act like volume up and down, and 142 sets the volume to 0.
            case 140:
                Log.e("Tess", "音量加");
                setVolume(mAudioSeekBar.getProgress() + 1);
                break;
            case 141:
                Log.e("Tess", "音量减");
                setVolume(mAudioSeekBar.getProgress() - 1);
                break;
            case 142:
                Log.e("Tess", "静音键");
                setVolume(0);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Volume keys are consumed here; other keys go to the default handling.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The flag is true only for user drags, which set the volume without restarting the
        // countdown; changes made from code, such as key presses or show(), restart it instead.
        if (b) {
            setVolume(i);
        } else {
            restart();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Stops the countdown without dismissing the dialog.
     */
    public void oncancel() {
        timer.cancel();
    }

    public void restart() {
        timer.start();
    }

    @Override
    public void show() {
        super.show();
        // The range is set before the position so the progress is clamped against the stream's own
        // maximum.
        mAudioSeekBar.setMax(getVoiceCallMaxVolume(getContext()));
        // This counts as a change from code, so it starts the countdown whenever the value differs
        // from the current progress; an equal value starts it directly.
        int volume = getVoiceCallAudioVolume(getContext());
        if (mAudioSeekBar.getProgress() == volume) {
            restart();
        }
        mAudioSeekBar.setProgress(volume);

    }

    private void setVolume(int volume) {
        // Moving the bar from code triggers onProgressChanged as a non-user change, which restarts
        // the countdown, before the stream is set.
        mAudioSeekBar.setProgress(volume);
        setVoiceCallAudioVolume(getContext(), volume);
    }

    /**
     * 获取当前通话音量
     */
    private int getVoiceCallAudioVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int voice = manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        log.E("获取当前通话音量" + voice);
        return voice;
    }

    /**
     * 获取最大通话音量
     */
    private int getVoiceCallMaxVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVoice = manager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        log.E("获取当前通话最大音量" + maxVoice);
        return maxVoice;
    }

    /**
     * 设置当前通话音量
     */
    private void setVoiceCallAudioVolume(Context context, int volume) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 set the level without showing the system volume panel or playing a sound.
        manager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }

}
