/*
 * Opens the stream statistics screen from an activity. When CommonUtils.isPad reports the device
 * is not a pad, it starts StreamInfosActivity; otherwise it shows a PadStreamInfosPopupWindow over
 * the window's decor view. The singleton holds that one popup, so a repeat call while it shows
 * does nothing, and the popup's cancel callback goes through closePadStreamInfoDialog, which
 * dismisses it and drops the reference.
 */
package com.fenratia.srpaas.video.widget.dialog.stream;

import android.app.Activity;
import android.content.Intent;

import com.fenratia.srpaas.base.util.CommonUtils;

import org.fenratia.pub.PubLogUtil;

public class StreamInfoViewUtil {
    private static StreamInfoViewUtil instance;
    private PadStreamInfosPopupWindow streamInfosPopupWindow;

    private StreamInfoViewUtil() {
    }

    public static StreamInfoViewUtil getInstance() {
        if (instance == null) {
            synchronized (StreamInfoViewUtil.class) {
                if (instance == null) {
                    instance = new StreamInfoViewUtil();
                }
            }
        }
        return instance;
    }

    public void showStreamInfoView(Activity mActivity) {
        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "showStreamInfoView==mActivity==null");
                return;
            }
            if (!CommonUtils.isPad(mActivity)) {
                Intent intent = new Intent(mActivity, StreamInfosActivity.class);
                mActivity.startActivity(intent);
            } else {
                // Only one popup exists at a time; a held popup that has stopped showing is
                // replaced by a new one.
                if (streamInfosPopupWindow != null && streamInfosPopupWindow.isShowing()) {
                    return;
                }
                streamInfosPopupWindow = new PadStreamInfosPopupWindow(mActivity);
                streamInfosPopupWindow.showPopupWindow(mActivity.getWindow().getDecorView());
                streamInfosPopupWindow.setClicklistener(new PadStreamInfosPopupWindow.ClickListenerInterface() {
                    @Override
                    public void onCancel() {
                        closePadStreamInfoDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closePadStreamInfoDialog() {
        try {
            if (streamInfosPopupWindow == null) {
                return;
            }
            if (streamInfosPopupWindow != null || streamInfosPopupWindow.isShowing()) {
                streamInfosPopupWindow.dismiss();
                streamInfosPopupWindow =null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether a popup reference is held, not whether it is showing. When none is held it
     * also drops the singleton, so the next getInstance builds a new one.
     */
    public boolean isShowPadStreamDialog() {
        if (streamInfosPopupWindow == null) {
            instance = null;
            return false;
        } else {
            return true;
        }
    }
}
