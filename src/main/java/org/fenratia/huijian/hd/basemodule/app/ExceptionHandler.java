/*
 * Turns an uncaught exception into a listener notification, an error log entry and a crash file,
 * then ends the process. uncaughtException starts a helper thread that calls the listener, renders
 * the stack trace for the log, and has saveCrashLogToFile write a timestamped file. The handler to
 * delegate to after the try block is captured at construction. Installing this object as the
 * default handler is left to the caller.
 */
package org.fenratia.huijian.hd.basemodule.app;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.listener.ICatchExceptionListener;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = ExceptionHandler.class.getName();
    /**
     * The level is the value of BaseAppConfigure.LOG_LEVE when this instance is created, because
     * an int is passed by value.
     */
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    //系统默认的异常处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    //创建一个简单格式的时间对象
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
            "yyyyMMdd_HH-mm-ss");
    /**
     * Each entry is written as a line at the head of the crash file, in HashMap iteration order.
     */
    private Map<String, String> mLogInfo = new HashMap<String, String>();

    private ICatchExceptionListener iCatchExceptionListener = null;
    /**
     * Empty means no directory was given, and the file goes to the external storage root; the
     * one-argument constructor leaves it empty.
     */
    private String mCrashPath = "";

    /**
     * Whatever handler is the process default at this moment becomes the one delegated to, so
     * build this object before installing it as the default.
     */
    public ExceptionHandler(Context context, String crashPath, ICatchExceptionListener catchException) {
        mCrashPath = crashPath;
        iCatchExceptionListener = catchException;
        //获取系统默认的异常处理类
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public ExceptionHandler(ICatchExceptionListener catchException) {
        iCatchExceptionListener = catchException;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    //listener: 当捕获到异常后执行的操作
    private boolean handleException(Throwable ex, ICatchExceptionListener listener) {
        // A null throwable starts no thread and reports false.
        if (ex == null) return false;

        //在新线程中通知异常
        new Thread() {
            @Override
            public void run() {
                // 为回调准备该线程的消息队列
                Looper.prepare();
                if (listener != null)
                    listener.exceptionNotif();
                // loop() runs this thread's message queue until the looper is quit, so the thread
                // stays alive after the callback and work the listener posts to it can still run.
                Looper.loop();
            }
        }.start();

        return true;
    }

    private String saveCrashLogToFile(Throwable ex) {
        //用StringBuffer来装载异常信息
        StringBuffer mLogInfo_stringBuffer = new StringBuffer();
        //遍历mLogInfo，将信息用键值对的形式拼接起来
        for (Map.Entry<String, String> entry : mLogInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // For example, key a with value b gives the line a=b followed by CRLF.
            mLogInfo_stringBuffer.append(key + "=" + value + "\r\n");
        }
        String fileName = null;
        //将错误栈信息以字符串的形式保存在StringBuffer中
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        ex.printStackTrace();
        Throwable cause = ex.getCause();
        //循环着把所有的异常原因写入printWriter中
        while (cause != null) {
            // Walks the cause chain, printing each cause with a CRLF after it, until getCause
            // returns null.
            cause.printStackTrace(printWriter);
            printWriter.append("\r\n");
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        mLogInfo_stringBuffer.append(result);

        //保存crash日志到文件
        fileName = "CrashLog-" + mSimpleDateFormat.format(new Date()) + ".log";
        // The name has the form CrashLog-yyyyMMdd_HH-mm-ss.log; writing happens only when external
        // storage reports MEDIA_MOUNTED, otherwise null is returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File dir = mCrashPath.isEmpty() ? Environment.getExternalStorageDirectory() : new File(mCrashPath);
                log.E(dir.toString());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // On success only the bare file name is returned, not the directory; either caught
                // exception yields null.
                FileOutputStream fos = new FileOutputStream(dir + "/" + fileName);
                fos.write(mLogInfo_stringBuffer.toString().getBytes());
                fos.close();
                return fileName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 程序未捕获的异常，将会在下面方法中进行处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String result = "";
        try {
            // The listener thread starts before the trace is rendered and the file written, so it
            // runs alongside the rest of this method.
            handleException(ex, iCatchExceptionListener);
            //将一些信息保存到本地
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // If ex is null this call throws, the catch prints it, and control falls through to
            // the previous handler.
            ex.printStackTrace(printWriter);
            printWriter.close();
            result = stringWriter.toString();
            log.E("uncaughtException...崩溃信息: " + result);
            saveCrashLogToFile(ex);
            //结束进程
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception e) {
            e.printStackTrace();
        }
        //交给原先的处理类去处理
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
