/*
 * Plays one looping sound at a time through a single process-wide MediaPlayer. getInstance creates
 * the singleton on its first call and keeps that first Context for every later resource lookup.
 * setAudio releases any current player and builds a new one. The raw-resource form only prepares
 * it, so start() must follow, while the path form starts playback itself. pause, start and release
 * act on that one player and do nothing when none is loaded.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.IOException;

public class AudioPlayUtil {
    private static final SRLog log = new SRLog(AudioPlayUtil.class.getName(), 0);
    /**
     * Null means no sound is loaded; the initPlaySound methods only build a player while this is
     * null.
     */
    private MediaPlayer mediaPlayer;
    private Context mContext;
    private static AudioPlayUtil instance = null;

    /**
     * 单例
     *
     * @param context mContext
     * @return AudioPlayUtil
     */
    public synchronized static AudioPlayUtil getInstance(Context context) {
        // The context argument of later calls is ignored once the instance exists.
        if (null == instance) {
            instance = new AudioPlayUtil(context);
        }
        return instance;
    }

    private AudioPlayUtil(Context context) {
        mContext = context;
    }

    private void initPlaySound(int audioId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            AssetFileDescriptor fileDescriptor = mContext.getResources().openRawResourceFd(audioId);
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a failed load the field is reset, so start(), pause() and release() treat the
                // sound as absent.
                mediaPlayer = null;
            } finally {
                try {
                    // Closed in finally whether or not setup worked; MediaPlayer allows the
                    // descriptor to be closed once setDataSource has returned.
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initPlaySound(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                // Unlike the resource form, a path load begins playing at once.
                mediaPlayer.start();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                e.printStackTrace();
            }


        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 释放
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Clearing the field lets the next setAudio build a fresh player.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置资源文件
     */
    public void setAudio(int audioId) {
        if (mediaPlayer != null) {
            // Releasing first is required because initPlaySound does nothing while a player still
            // exists.
            release();
        }
        initPlaySound(audioId);
    }

    /**
     * 播放
     */
    public void start() {
        if(mediaPlayer != null){
            log.E("AudioPlayUtil...start()::::"+mediaPlayer.isPlaying());
        }else{
            log.E("AudioPlayUtil...start()::::"+"mediaPlayer is null！！！");

        }
        // Skipped when the sound is already playing, so repeated calls do not restart it.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 设置资源文件
     */
    public void setAudio(String ringPath) {
        if (mediaPlayer != null) {
            release();
        }
        initPlaySound(ringPath);
    }
}
