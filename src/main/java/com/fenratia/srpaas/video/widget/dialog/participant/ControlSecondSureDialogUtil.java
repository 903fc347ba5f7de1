/*
 * Confirms a control action on a participant. It keeps one SecondSureDialog together with the tag
 * and member it is about. showSureDialog closes any earlier confirmation, picks the message from
 * the tag, stores the tag and member, and shows the dialog. Confirm runs the control through the
 * presenter and then closes; cancel only closes. isCloseDialog and setRollCall close the dialog
 * from outside when its member leaves, or when a roll call starts during a host handover. Each
 * close through sureCloseDialog drops the singleton, so the next getInstance creates a new one.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;
import com.fenratia.srpaas.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.pub.PubLogUtil;

/**
 * 参会人控制的二次确认（移出会议、移交主持人）。Keeps at most one confirmation open; closing it also
 * drops the singleton.
 */
public class ControlSecondSureDialogUtil {
    private static ControlSecondSureDialogUtil instance = null;
    private SecondSureDialog sureDialog;
    /**
     * The tag and member are kept for isCloseDialog and setRollCall, and are cleared together with
     * a held dialog.
     */
    private String tag;
    private MemberInfo memberInfo;

    private ControlSecondSureDialogUtil() {
    }

    public static ControlSecondSureDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ControlSecondSureDialogUtil.class) {
                if (instance == null) {
                    instance = new ControlSecondSureDialogUtil();
                }
            }
        }
        return instance;
    }

    private void closeDialog() {
        try {
            if (sureDialog == null) {
                return;
            }
            sureDialog.dismiss();
            sureDialog = null;
            memberInfo = null;
            tag = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sureCloseDialog() {
        closeDialog();
        // Later getInstance calls build a fresh object.
        instance = null;
    }

    /**
     * Asks before the control given by tag ("kick_out", "set_prestener") is applied to the member.
     */
    public void showSureDialog(final Activity activity, final IMeetControlPrestener meetControlPrestener, final String tag,
                               final MemberInfo memberInfo, final boolean isPrestener) {
        try {
            // Any missing argument is logged and no dialog is shown.
            if (activity == null || meetControlPrestener == null || memberInfo == null) {
                PubLogUtil.writeToFile("", "showSureDialog==activity/meetControlPrestener/memberInfo==null");
                return;
            }
            closeDialog();
            // Any tag other than "kick_out", including null, gets the handover text.
            int msgId = "kick_out".equals(tag) ? R.string.sr_sure_kick_out : R.string.sr_sure_set_prestener;
            // The member's name is filled into the message format.
            String msg = activity.getResources().getString(msgId, memberInfo.getTername());
            this.tag = tag;
            this.memberInfo = memberInfo;
            sureDialog = new SecondSureDialog(activity, DialogUtil.getDialStyle(), msg, "");
            sureDialog.show();
            // The callbacks use the captured parameters, not the fields, so the action confirmed
            // is always the one this dialog showed.
            sureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    // The control is applied first; only then are the dialog and the singleton
                    // released.
                    meetControlPrestener.meetControl(activity, tag, memberInfo, isPrestener, "");
                    sureCloseDialog();
                }

                @Override
                public void onCancel() {
                    sureCloseDialog();
                }

                @Override
                public void onDismiss() {
                    // When the dialog closes by itself, only the reference is dropped; the tag and
                    // member stay until the next show or close.
                    sureDialog = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The member with this term id left: its confirmation is closed.
     */
    public void isCloseDialog(int termId) {
        // For example, an open confirmation for term id 12 closes on isCloseDialog(12) and stays
        // open on isCloseDialog(7).
        if (memberInfo != null && memberInfo.getTermid() == termId) {
            sureCloseDialog();
        }
    }

    /**
     * The host cannot be handed over during a roll call, so that confirmation closes when one
     * starts.
     */
    public void setRollCall(boolean isRollCall) {
        // Only a handover confirmation closes; a kick-out confirmation stays open.
        if (isRollCall && "set_prestener".equals(tag)) {
            sureCloseDialog();
        }
    }

    /**
     * Passes the change on to the open dialog, for example after a rotation.
     */
    public void onConfigurationChanged() {
        if (sureDialog != null) {
            sureDialog.onConfigurationChanged();
        }
    }
}
