package com.fenratia.srpaas.video.ui.dialog;

import com.fenratia.srpaas.video.R;

/**
 * Theme of the meeting screen's dialogs.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    public static int getDialStyle() {
        return R.style.sr_custom_dialog;
    }
}
