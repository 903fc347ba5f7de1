/*
 * Ticks once a second on a Handler. It counts down from the constructor's value, then switches to
 * counting up after reaching zero, and passes each value, formatted by
 * SRCommonUtil.getShareLimitTime, to an onTimeListener. The runnable reposts itself every 1000 ms
 * from startTimer until stopTimer removes it. stopTimer also drops the handler, so the same
 * instance cannot be restarted.
 */
package com.fenratia.srpaas.video.util;

import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.listener.onTimeListener;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class DownTimeUtils {
    SRLog log = new SRLog(DownTimeUtils.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Per-instance counter; each timer keeps its own count.
     */
    private long count = 1;
    private static final int UPDATE_TEXTVIEW = 0;
    private onTimeListener timeListener;
    private Handler mHandler;

    private boolean isDowntime = true;

    public DownTimeUtils(long millisecend){
        // The Handler binds to the constructing thread's Looper, and ticks run on that thread.
        mHandler = new Handler();
        this.isDowntime = true;
        this.count = millisecend;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTextView();
            if(isDowntime) {
                count--;
            }else {
                count++;
            }
            if (null != mHandler){
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    private void updateTextView() {
        /** 在这里可以使用handler更新UI */
        String time = SRCommonUtil.getShareLimitTime(count).trim();
        if(null != timeListener) {

            // The switch happens only while a listener is set. Starting at 3 reports 3, 2, 1
            // counting down, then 0 with false, then 1, 2, … counting up.
            if (count == 0){
                isDowntime = false;
            }
            timeListener.onTick(time,isDowntime);
        }
    }

    public void addTimeListener(onTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void startTimer() {
        if (null != mHandler) {
            mHandler.post(runnable);
        }
    }

    public void stopTimer() {
        if (null != mHandler){
            mHandler.removeCallbacks(runnable);
        }
        // With the handler gone, startTimer does nothing and a tick already running stops
        // reposting itself.
        mHandler = null;
        count = 0;
    }

}
