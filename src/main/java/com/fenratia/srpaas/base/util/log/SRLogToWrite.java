package com.fenratia.srpaas.base.util.log;

import android.util.Log;

import com.fenratia.srpaas.base.util.BaseUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to a dated file under the storage root plus the folder given to
 * initWriteToFile (for example "/logs/ui"). Until initWriteToFile turns file logging on,
 * writeToFile only logs. Crash logs are PubLogUtil's (CrashHandlerExceptionHandler).
 */
public class SRLogToWrite {
    private static final String TAG = "SRLogToWrite";
    private static boolean isLogFile = false;
    private static String logDir;

    public static synchronized void initWriteToFile(boolean logFile, boolean crashLogFile, String folder) {
        isLogFile = logFile;
        logDir = BaseUtil.getSDPath() + (folder == null ? "" : folder);
    }

    public static synchronized void writeToFile(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
        if (!isLogFile || logDir == null) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(dir, "ui_" + day + ".log"), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "writeToFile failed: " + e.getMessage());
        }
    }
}
