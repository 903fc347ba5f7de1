/*
 * Keeps one shared helper that shows at most one confirmation for forced mute and sends the chosen
 * change to the meeting-control presenter. showForceMuteDialog first dismisses any open
 * confirmation, then picks the message, the confirm label and the action from isForce. Confirm and
 * cancel both end in closeForceDialog, which dismisses the dialog and drops the shared instance,
 * so the next getInstance builds a new helper. setRollCall and onConfigurationChanged let the
 * screen close or re-lay the open dialog from outside.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;
import com.fenratia.srpaas.video.widget.dialog.SecondSureDialog;

import org.fenratia.pub.PubLogUtil;

/**
 * 强制静音的确认：开启，或取消正在生效的强制静音。
 */
public class ForceMuteDialogUtil {
    private static ForceMuteDialogUtil instance = null;
    private SecondSureDialog forceDialog;

    private ForceMuteDialogUtil() {
    }

    public static ForceMuteDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ForceMuteDialogUtil.class) {
                if (instance == null) {
                    instance = new ForceMuteDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Dismisses the open confirmation, if any, and clears the field so a second call does nothing.
     * The shared instance stays.
     */
    private void closeDialog() {
        try {
            if (forceDialog == null) {
                return;
            }
            forceDialog.dismiss();
            forceDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeForceDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * @param isForce whether forced mute is on now; the dialog offers the opposite
     */
    public void showForceMuteDialog(Activity activity, final IMeetControlPrestener meetControlPrestener, final boolean isForce) {
        try {
            if (activity == null || meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showForceMuteDialog==activity/meetControlPrestener==null");
                return;
            }
            closeDialog();
            // With isForce true, the text asks to cancel the forced mute and the button reads as
            // cancel. With false, both offer to set it.
            String msg = activity.getResources().getString(isForce ? R.string.sr_sure_cancel_force_mute : R.string.sr_sure_force_mute);
            String sure = activity.getResources().getString(isForce ? R.string.sr_cancel_force_txt : R.string.sr_set_force_txt);
            forceDialog = new SecondSureDialog(activity, DialogUtil.getDialStyle(), msg, sure);
            forceDialog.show();
            forceDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    // Turning forced mute off takes two presenter calls: the flag first, then the
                    // release with false. Turning it on takes one call with true.
                    if (isForce) {
                        meetControlPrestener.setForceMute(false);
                        meetControlPrestener.allMuteOrUnForceMute(false);
                    } else {
                        meetControlPrestener.allMuteOrUnForceMute(true);
                    }
                    closeForceDialog();
                }

                @Override
                public void onCancel() {
                    closeForceDialog();
                }

                @Override
                public void onDismiss() {
                    // Clears the reference when the dialog goes away some other way, so
                    // closeDialog will not dismiss it again.
                    forceDialog = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forced mute cannot change during a roll call, so an open confirmation closes when one starts.
     */
    public void setRollCall(boolean isRollCall) {
        if (isRollCall) {
            closeForceDialog();
        }
    }

    public void onConfigurationChanged() {
        if (forceDialog != null) {
            forceDialog.onConfigurationChanged();
        }
    }
}
