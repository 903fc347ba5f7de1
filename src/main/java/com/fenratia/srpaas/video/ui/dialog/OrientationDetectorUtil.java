/*
 * Keeps one shared MyOrientationDetector for the meeting page, registering an orientation callback
 * and enabling the detector when it can detect orientation. Teardown disables it, removes
 * callbacks and clears the reference so the next init builds a new detector. Both methods return
 * early on a pad that is not a box, so on such devices nothing is created or removed.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.content.Context;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 会议页面传感器检测
 */
public class OrientationDetectorUtil {
    private static OrientationDetectorUtil instance;
    /**
     * Created on the first init call and set back to null by destroyOrientationListener.
     */
    private MyOrientationDetector myOrientationDetector = null; //传感器

    public static OrientationDetectorUtil getInstance() {
        if (instance == null) {
            synchronized (OrientationDetectorUtil.class) {
                if (instance == null) {
                    instance = new OrientationDetectorUtil();
                }
            }
        }
        return instance;
    }

    public void initOrientationListener(Context mContext, MyOrientationDetector.onOrientationChanged onOrientationChangedNew) {
        try {
            // Boxes and devices that are not pads get a detector; a non-box pad returns here with
            // nothing registered.
            if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(mContext)) return;
            if (myOrientationDetector == null) {
                myOrientationDetector = new MyOrientationDetector(mContext);
            }
            // The callback goes through a static method, so it is added even when the detector
            // already existed from an earlier init.
            MyOrientationDetector.addOnOrientationChanged(onOrientationChangedNew);
            if (myOrientationDetector.canDetectOrientation()) {
                myOrientationDetector.enable();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void destroyOrientationListener(Context mContext) {
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(mContext)) return;
        if (myOrientationDetector == null) return;
        if (myOrientationDetector.canDetectOrientation()) {
            myOrientationDetector.disable();
        }
        // Callbacks are removed through a static call with no argument, whether or not the
        // detector could detect orientation.
        MyOrientationDetector.removeOnOrientationChanged();
        myOrientationDetector = null;
    }
}
