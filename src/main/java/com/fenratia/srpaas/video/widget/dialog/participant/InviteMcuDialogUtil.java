/*
 * Asks for confirmation before inviting a member, and on confirm passes the invite to the
 * presenter's meetControl with the caller's tag, member and host flag. One shared helper holds at
 * most one dialog. Showing a new one dismisses the old one, and confirm or cancel dismisses it and
 * drops the shared instance. onConfigurationChanged passes layout changes on to the open dialog.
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
 * 邀请 MCU 终端入会前的确认。
 */
public class InviteMcuDialogUtil {
    private static InviteMcuDialogUtil instance = null;
    private SecondSureDialog inviteDialog;

    private InviteMcuDialogUtil() {
    }

    public static InviteMcuDialogUtil getInstance() {
        if (instance == null) {
            synchronized (InviteMcuDialogUtil.class) {
                if (instance == null) {
                    instance = new InviteMcuDialogUtil();
                }
            }
        }
        return instance;
    }

    private void closeDialog() {
        try {
            if (inviteDialog == null) {
                return;
            }
            inviteDialog.dismiss();
            inviteDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeInviteMcuDialog() {
        closeDialog();
        instance = null;
    }

    public void showInviteMcuDialog(final Activity activity, final IMeetControlPrestener meetControlPrestener, final String tag,
                                    final MemberInfo memberInfo, final boolean isPrestener) {
        try {
            // All three are needed: the activity for resources, the presenter for the action and
            // the member for its name in the message. If one is missing, the call is logged and
            // nothing shows.
            if (activity == null || meetControlPrestener == null || memberInfo == null) {
                PubLogUtil.writeToFile("", "showInviteMcuDialog==activity/meetControlPrestener/memberInfo==null");
                return;
            }
            closeDialog();
            // The member's terminal name is formatted into the confirmation text.
            String msg = activity.getResources().getString(R.string.sr_sure_invite, memberInfo.getTername());
            inviteDialog = new SecondSureDialog(activity, DialogUtil.getDialStyle(), msg,
                    activity.getResources().getString(R.string.sr_invite));
            inviteDialog.show();
            inviteDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onSure() {
                    // The activity, tag, member and host flag captured when the dialog was shown
                    // are what get sent, even if they changed since.
                    meetControlPrestener.meetControl(activity, tag, memberInfo, isPrestener, "");
                    closeInviteMcuDialog();
                }

                @Override
                public void onCancel() {
                    closeInviteMcuDialog();
                }

                @Override
                public void onDismiss() {
                    // Only forgets the dialog; the shared instance stays until confirm or cancel
                    // runs.
                    inviteDialog = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged() {
        if (inviteDialog != null) {
            inviteDialog.onConfigurationChanged();
        }
    }
}
