package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * The live stream settings panel shared by the settings activity (phone) and dialog (pad).
 */
public interface IBaseOnliveView {
    void init(Context context, String masterName, String subject, String userName, int isRecordState);

    void findview(View onliveParent, View.OnClickListener listener);

    /**
     * Starts the live stream with the entered settings; false if they are not valid.
     */
    boolean onLive(Context context);

    void disableEditViewFocusable();

    void onConfigurationChanged(Configuration newConfig);

    void clear();
}
