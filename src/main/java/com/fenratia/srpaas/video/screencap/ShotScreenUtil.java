package com.fenratia.srpaas.video.screencap;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.WindowManager;

import com.fenratia.srpaas.video.view.IVideoView;

/**
 * Hands a screen share from the meeting screen to ScreenCaptureService: the screen-capture
 * grant (result code and data), the view that sends the frames, and the terminal ids of the
 * share; also the window type of the share's floating views.
 */
public class ShotScreenUtil {
    private static volatile ShotScreenUtil instance;

    private MediaProjectionManager mediaProjectionManager;
    private int result;
    private Intent intent;
    private IVideoView videoView;
    private int currentTermId;
    private int shareId;

    private ShotScreenUtil() {
    }

    public static ShotScreenUtil getInstance() {
        if (instance == null) {
            synchronized (ShotScreenUtil.class) {
                if (instance == null) {
                    instance = new ShotScreenUtil();
                }
            }
        }
        return instance;
    }

    public void setMediaProjectionManager(MediaProjectionManager mediaProjectionManager) {
        this.mediaProjectionManager = mediaProjectionManager;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public IVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(IVideoView videoView) {
        this.videoView = videoView;
    }

    public int getCurrentTermId() {
        return currentTermId;
    }

    public void setCurrentTermId(int currentTermId) {
        this.currentTermId = currentTermId;
    }

    /**
     * The terminal whose share (dual video) this is.
     */
    public int getDuoTermId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    /**
     * Floating views over other apps: TYPE_APPLICATION_OVERLAY from Android 8, else
     * TYPE_PHONE.
     */
    public void getWindowLayoutParamsType(Context context, WindowManager.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Forgets the grant and the views when the share ends.
     */
    public void clear() {
        mediaProjectionManager = null;
        result = 0;
        intent = null;
        videoView = null;
        currentTermId = 0;
        shareId = 0;
    }
}
