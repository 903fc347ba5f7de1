/*
 * Keeps one shared state for the meeting screen's permission requests: the application context
 * used for checks, the screen's PermissionsListener, and one pending request code per kind. Each
 * init* call stores the context, runs its listener at once when already granted, and otherwise
 * records its request code and asks the system. onRequestPermissionsResult matches the answer's
 * code against the stored codes, resets the matched one to -1 and reports the result; clearDate
 * drops everything when the screen closes.
 */
package com.fenratia.srpaas.video.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * Runtime permissions of the meeting screen. Each init* call runs its listener at once when the
 * permission is already granted, else asks for it with the given request code; the activity
 * hands the answer to onRequestPermissionsResult, which runs the waiting listener (camera,
 * audio) or tells the screen's PermissionsListener (conference start, album).
 */
public class RequestPermissionsUtil {
    /**
     * Used only to log each permission answer's request code.
     */
    private SRLog log = new SRLog(RequestPermissionsUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static volatile RequestPermissionsUtil instance;

    /**
     * Application context kept by keepContext; until one is stored every isGranted check answers
     * false.
     */
    private Context context;
    private PermissionsListener permissionsListener;
    private AudioPermissionsListener audioListener;
    private CameraPermissionsListener cameraListener;
    /**
     * -1 means no request of that kind is pending; a matched answer sets its code back to -1 so a
     * repeated answer is ignored.
     */
    private int confRequestCode = -1;
    private int readRequestCode = -1;
    private int audioRequestCode = -1;
    private int cameraRequestCode = -1;

    /**
     * The meeting screen: told the outcome of the conference-start request and of the album
     * (read) request.
     */
    public interface PermissionsListener {
        /**
         * Called with true only when camera is granted in the conference-start answer; a denial
         * produces no call.
         */
        void onOpenCamera(boolean isOpen);

        /**
         * Called with false only when the microphone is granted in the conference-start answer.
         */
        void resetAudioDevice(boolean isUseDefaultAudioMgr);

        /**
         * Receives the read-storage answer, granted or not, because the read listener itself is
         * never stored.
         */
        void isOpenAlbum(boolean isAlbum);
    }

    public interface AudioPermissionsListener {
        void onAudio();
    }

    public interface CameraPermissionsListener {
        void onOpenOrCloseCamera(boolean isPermission);
    }

    public interface ReadPermissionsListener {
        void onRead();
    }

    private RequestPermissionsUtil() {
    }

    public static RequestPermissionsUtil getInstance() {
        if (instance == null) {
            synchronized (RequestPermissionsUtil.class) {
                if (instance == null) {
                    instance = new RequestPermissionsUtil();
                }
            }
        }
        return instance;
    }

    /**
     * When the listener is itself a Context, such as the meeting activity, its application context
     * is also kept for checks.
     */
    public void addPermissions(PermissionsListener listener) {
        this.permissionsListener = listener;
        if (listener instanceof Context) {
            keepContext((Context) listener);
        }
    }

    /**
     * Asks at once for whatever of camera, microphone and storage is not granted yet.
     */
    public void initConfPermissions(Activity activity, int requestCode) {
        // Only missing permissions are asked; for example with camera already granted the request
        // holds the other three, and with none missing nothing is asked and no callback follows.
        keepContext(activity);
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            confRequestCode = requestCode;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * A second audio request before the first answer replaces the waiting listener and code, so
     * only the newest is served.
     */
    public void initAudioPermission(Activity activity, int requestCode, AudioPermissionsListener listener) {
        keepContext(activity);
        if (isGranted(Manifest.permission.RECORD_AUDIO)) {
            if (listener != null) {
                listener.onAudio();
            }
            return;
        }
        audioListener = listener;
        audioRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
    }

    /**
     * Unlike audio, the camera listener also hears a denial, as onOpenOrCloseCamera(false).
     */
    public void initCameraPermission(Activity activity, int requestCode, CameraPermissionsListener listener) {
        keepContext(activity);
        if (isGranted(Manifest.permission.CAMERA)) {
            if (listener != null) {
                listener.onOpenOrCloseCamera(true);
            }
            return;
        }
        cameraListener = listener;
        cameraRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * The listener runs only when read is already granted; after a system prompt the outcome goes
     * to the PermissionsListener instead.
     */
    public void initReadPermission(Activity activity, int requestCode, ReadPermissionsListener listener) {
        keepContext(activity);
        if (isReadPermission()) {
            if (listener != null) {
                listener.onRead();
            }
            return;
        }
        readRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    public boolean isAudioPermission() {
        return isGranted(Manifest.permission.RECORD_AUDIO);
    }

    public boolean isCameraPermission() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public boolean isReadPermission() {
        return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean isWritePermission() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log.E("RequestPermissionsUtil....onRequestPermissionsResult....requestCode:" + requestCode);
        // Codes are compared in the order conference, audio, camera, read, so if two kinds share a
        // code the earlier kind takes the answer.
        if (requestCode == confRequestCode) {
            confRequestCode = -1;
            if (permissionsListener != null) {
                if (isGranted(permissions, grantResults, Manifest.permission.CAMERA)) {
                    permissionsListener.onOpenCamera(true);
                }
                if (isGranted(permissions, grantResults, Manifest.permission.RECORD_AUDIO)) {
                    permissionsListener.resetAudioDevice(false);
                }
            }
        } else if (requestCode == audioRequestCode) {
            audioRequestCode = -1;
            // The listener is cleared before it runs, so it runs at most once; on denial it is
            // simply dropped.
            AudioPermissionsListener listener = audioListener;
            audioListener = null;
            if (listener != null && isGranted(permissions, grantResults, Manifest.permission.RECORD_AUDIO)) {
                listener.onAudio();
            }
        } else if (requestCode == cameraRequestCode) {
            cameraRequestCode = -1;
            CameraPermissionsListener listener = cameraListener;
            cameraListener = null;
            if (listener != null) {
                listener.onOpenOrCloseCamera(isGranted(permissions, grantResults, Manifest.permission.CAMERA));
            }
        } else if (requestCode == readRequestCode) {
            readRequestCode = -1;
            if (permissionsListener != null) {
                permissionsListener.isOpenAlbum(isGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE));
            }
        }
    }

    /**
     * Forgets the screen and the waiting listeners when the meeting screen closes.
     */
    public void clearDate() {
        // After this any late answer matches no code, since all are -1, and is only logged.
        permissionsListener = null;
        audioListener = null;
        cameraListener = null;
        confRequestCode = readRequestCode = audioRequestCode = cameraRequestCode = -1;
    }

    private void keepContext(Context ctx) {
        if (ctx != null) {
            // Only the application context is kept, so no activity outlives its screen through
            // this singleton.
            context = ctx.getApplicationContext();
        }
    }

    private boolean isGranted(String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the result for one permission from the answer; e.g. permissions [CAMERA, RECORD_AUDIO]
     * with results [GRANTED, DENIED] give true for camera and false for audio, and a permission
     * absent from the answer, or null arrays, give false.
     */
    private static boolean isGranted(String[] permissions, int[] grantResults, String permission) {
        if (permissions == null || grantResults == null) {
            return false;
        }
        // Stops at the shorter array, so mismatched lengths cannot index past either array.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
