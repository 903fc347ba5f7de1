/*
 * Shows a rename dialog for one meeting member and sends the entered name to the meeting
 * presenter. A shared instance holds at most one ChangeNameDialog: showChangeDialog closes any old
 * dialog, builds a new one and wires its callbacks. Either callback tears down both the dialog and
 * the shared instance, so the next getInstance starts from a new object.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.widget.dialog.ChangeNameDialog;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.pub.PubLogUtil;

public class ChangeNameDialogUtil {

    private static ChangeNameDialogUtil instance;
    private ChangeNameDialog changeNameDialog = null;

    private ChangeNameDialogUtil() {
    }

    public static ChangeNameDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ChangeNameDialogUtil.class) {
                if (instance == null) {
                    instance = new ChangeNameDialogUtil();
                }
            }
        }
        return instance;
    }

    private void closeDialog() {
        try {
            if (changeNameDialog == null) return;
            if (changeNameDialog != null || changeNameDialog.isShowing()) {
                changeNameDialog.dismiss();
                changeNameDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers still holding the old instance keep working on it, but getInstance will return a new
     * one.
     */
    public void closeChangeNameDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * 屏幕旋转
     */
    public void onConfigurationChanged() {
        if (changeNameDialog != null) {
            changeNameDialog.onConfigurationChanged();
        }
    }
    public void showChangeDialog(final Activity mContext, final IMeetControlPrestener meetControlPrestener, final MemberInfo memberInfo) {
        // A null member shows nothing and leaves any open dialog in place; a null activity closes
        // the old dialog and only writes a log line.
        if (memberInfo == null) return;
        try {
            closeDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "showChangeDialog==mContext==null");
                return;
            }
            if (changeNameDialog == null) {
                changeNameDialog = new ChangeNameDialog(mContext, R.style.sr_custom_dialog, memberInfo);
            }
            changeNameDialog.show();
            changeNameDialog.setClicklistener(new ChangeNameDialog.ClickListenerInterface() {
                @Override
                public void onComplete(String name) {
                    // The new name is sent with the member's term id before the dialog and the
                    // shared instance are cleared.
                    meetControlPrestener.changeName(name, memberInfo.getTermid());
                    closeChangeNameDialog();
                }

                @Override
                public void onCancel() {
                    closeChangeNameDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
