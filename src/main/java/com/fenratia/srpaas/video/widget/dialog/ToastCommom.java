/*
 * Shows custom toasts built from sr_toast_dialog, or from sr_tv_toast_dialog on set-top box
 * platforms, with the icon usually hidden and the text enlarged on box platforms. It is held as a
 * lazily created singleton. ToastShowCenter builds a long toast and passes it to showtoast, which
 * re-shows it every second on one Timer while a second Timer cancels the toast and both timers
 * after the given milliseconds. showMyToast reaches a similar result with a plain thread that
 * counts seconds. Both showCenterText overloads show a single short toast and catch any exception.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import java.util.Timer;
import java.util.TimerTask;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * @类说明：弹出消息提示提供一个单例的实现消息的提示
 */
public class ToastCommom {
    SRLog log = new SRLog(ToastCommom.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static ToastCommom toastCommom = null;
    private int mBoxTextSize = 24;//机顶盒文字大小

    private ToastCommom() {
    }

    /**
     * Created on the first call and kept in the static field for the rest of the process.
     */
    public static ToastCommom getInstance() {
        if (toastCommom == null) {
            toastCommom = new ToastCommom();
        }
        return toastCommom;
    }

    /**
     * Only applies on box platforms; setTextSize(float) reads 24 as sp.
     */
    private void setBoxTextSize(TextView tv) {
        if (PlatFormTypeUtil.isBox()) {
            tv.setTextSize(mBoxTextSize);
        }
    }

    /**
     * @说明：显示一个提示信息框
     * @param context
     * @param conentView
     * @param msg信息       内容
     * @param time         显示时间
     */
    public void ToastShowCenter(Context context, ViewGroup conentView, String msg, int time) {
        // The application context is used so the toast does not hold on to the caller's activity.
        context = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // conentView only supplies layout parameters; the layout is not attached to it, so v is
        // the inflated toast layout itself.
        View v = inflater.inflate(R.layout.sr_toast_dialog, conentView, false);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        // The icon is hidden so the toast shows text only.
        img.setVisibility(View.GONE);
        TextView tv = (TextView) v.findViewById(R.id.tv);
        setBoxTextSize(tv);
        tv.setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Each show lasts LENGTH_LONG, and showtoast repeats the show to stretch the total time.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        // time is in seconds, e.g. 3 gives 3000 ms, used as the total time. The toast is re-shown
        // once per second until then.
        int tempTime = time * 1000;
        showtoast(toast, tempTime);
    }

    /**
     * @说明：在界面中间显示一个提示信息
     * @param context
     * @param msg
     */
    public void showCenterText(Context context, String msg) {
        try {
            log.E("showCenterText...........msg:" + msg);
            // A null context returns silently; other failures are caught and printed below.
            if (context == null) {
                return;
            }
            Toast newToast = new Toast(context);
            LayoutInflater inflater = null;
            View v = null;
            // Both layouts must contain the img and tv ids, because the lookups below assume them.
            if (PlatFormTypeUtil.isBox()) {
                inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.sr_tv_toast_dialog, null);
            } else {
                inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.sr_toast_dialog, null);
            }
            ImageView img = (ImageView) v.findViewById(R.id.img);
            img.setVisibility(View.GONE);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            setBoxTextSize(tv);
            tv.setText(msg);
            newToast.setView(v);
            newToast.setGravity(Gravity.CENTER, 0, 0);
            newToast.setDuration(Toast.LENGTH_SHORT);
            newToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示一个toast的提示框
     *
     * @param toast
     * @param second
     */
    public void showMyToast(final Toast toast, final int second) {
        // Runs on a new thread and shows the toast once per second, second times. For example,
        // second = 3 shows at about 0, 1 and 2 s and cancels at about 3 s. A value of 0 or less
        // cancels at once. Interrupts are ignored and the loop continues.
        new Thread(new Runnable() {
            int tempSecond = 0;

            @Override
            public void run() {
                while (tempSecond < second) {
                    toast.show();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    tempSecond++;
                }
                toast.cancel();
            }

        }).start();
    }

    public void showtoast(final Toast toast, int msec) {
        // Fires at once and then every 1000 ms, whatever msec is; only timer2 stops it.
        final Timer timer1 = new Timer();
        timer1.schedule(new TimerTask() {  //每隔msec毫秒显示一下
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 1000);                    //0表示不延时

        final Timer timer2 = new Timer();
        // Fires once after msec; for example, 3000 gives shows at about 0, 1000 and 2000 ms, then
        // cancels the toast and both timers.
        timer2.schedule(new TimerTask() {  //msec毫秒后取消掉toast和第一个timer
            @Override
            public void run() {
                toast.cancel();
                timer1.cancel();
                // timer2 cancels itself so its background thread ends too.
                timer2.cancel();
            }
        }, msec);
    }

    /**
     * @说明：在界面中间显示一个提示信息
     * @param context
     * @param msg 信息对象
     * @param imgState 图标显示方式
     */
    public void showCenterText(Context context, String msg, int imgState) {
        // Unlike the other overload, this always uses sr_toast_dialog, even on box platforms.
        try {
            log.E("showCenterText...........msg:" + msg);
            if (context == null) {
                return;
            }
            Toast newToast = new Toast(context);
            LayoutInflater inflater = null;
            View v = null;
            inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.sr_toast_dialog, null);
            ImageView img = (ImageView) v.findViewById(R.id.img);
            // imgState goes straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or
            // GONE.
            img.setVisibility(imgState);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            setBoxTextSize(tv);
            tv.setText(msg);
            newToast.setView(v);
            newToast.setGravity(Gravity.CENTER, 0, 0);
            newToast.setDuration(Toast.LENGTH_SHORT);
            newToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
