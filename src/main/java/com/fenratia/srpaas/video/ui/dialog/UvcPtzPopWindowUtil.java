/*
 * Holds one TVPtzControlDialog for UVC Ptz control, creating it on the first show and reusing it
 * until dismissPtzControl clears it. Showing anchors the popup to the bottom-right of the given
 * view and, when a presenter is given, sets the presenter's PTZ control status to true.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.widget.dialog.ptz.TVPtzControlDialog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * UVC Ptz控制弹框
 */
public class UvcPtzPopWindowUtil {
    private TVPtzControlDialog ptzControlDialog = null;
    /**
     * Logger named after this class, at the level set in BaseAppConfigure.
     */
    private SRLog log = new SRLog(UvcPtzPopWindowUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static final int HIDE_FOOT_VIEW = 0x008d;
    private static UvcPtzPopWindowUtil instance;

    public static UvcPtzPopWindowUtil getInstance() {
        if (instance == null) {
            synchronized (UvcPtzPopWindowUtil.class) {
                if (instance == null) {
                    instance = new UvcPtzPopWindowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Dismisses the dialog and drops the reference, so the next show builds a new one with the
     * presenter given at that time.
     */
    public void dismissPtzControl(IMeetVideoPrestener meetVideoPrestener) {
        if (ptzControlDialog != null) {
            ptzControlDialog.dismiss();
            ptzControlDialog = null;
        }
    }

    public void openPtzControl( Activity context, View mOpenPtzSelectlLayout,IMeetVideoPrestener meetVideoPrestener) {
        try {
            // Calls through getInstance rather than this, and prints and swallows any exception
            // raised while showing.
            getInstance().showPtzControl(context, mOpenPtzSelectlLayout, meetVideoPrestener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPtzControl( Activity context, View mOpenPtzSelectlLayout, IMeetVideoPrestener meetVideoPrestener) {
        // An existing dialog is reused as is, so a different presenter passed later is not given
        // to it.
        if (ptzControlDialog == null) {
            ptzControlDialog = new TVPtzControlDialog(context, meetVideoPrestener);
        }

        ptzControlDialog.showPopupWindow(mOpenPtzSelectlLayout, Gravity.BOTTOM | Gravity.RIGHT);
        // The status is set only when a presenter is given; with null the popup still shows and no
        // status changes.
        if (meetVideoPrestener != null) {
        log.E("meetVideoPrestener.setPtzControlStatus()===:"+true);
            meetVideoPrestener.setPtzControlStatus(true);
        }
    }
}
