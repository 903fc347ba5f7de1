/*
 * Shows the host's extra meeting controls as a ListSheetDialog, with rows built from an array of
 * control keys. One shared helper holds at most one menu. A new menu replaces the old one. A row
 * tap, cancel or an empty control list closes it and drops the shared instance. Only the
 * putAllHandDown key has an action, which is sent to the meeting-control presenter.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;

import org.fenratia.pub.PubLogUtil;

/**
 * 主持人的“更多”控制（Configure.MoreMeetControl），如取消全部申请发言。
 */
public class MasterMoreControlDialogUtil {
    private static MasterMoreControlDialogUtil instance = null;
    private ListSheetDialog controlDialog;

    private MasterMoreControlDialogUtil() {
    }

    public static MasterMoreControlDialogUtil getInstance() {
        if (instance == null) {
            synchronized (MasterMoreControlDialogUtil.class) {
                if (instance == null) {
                    instance = new MasterMoreControlDialogUtil();
                }
            }
        }
        return instance;
    }

    private void closeDialog() {
        try {
            if (controlDialog == null) {
                return;
            }
            controlDialog.dismiss();
            controlDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeMasterMoreControlDialog() {
        closeDialog();
        instance = null;
    }

    /**
     * With nothing left to offer, an open menu closes.
     */
    public void isShowDialog(String[] controls) {
        // A non-empty array leaves an open menu as it is; its rows are not refreshed here.
        if (controls == null || controls.length == 0) {
            closeMasterMoreControlDialog();
        }
    }

    public void showControlDialog(Activity activity, final String[] controls, final IMeetControlPrestener meetControlPrestener) {
        try {
            if (activity == null || controls == null || controls.length == 0) {
                PubLogUtil.writeToFile("", "showControlDialog==activity/controls==null");
                return;
            }
            closeDialog();
            // Labels match controls index for index. The known key gets its localized text and any
            // other key is shown as its raw string, so {"putAllHandDown", "x"} gives the string
            // resource and then "x".
            String[] labels = new String[controls.length];
            for (int i = 0; i < controls.length; i++) {
                labels[i] = "putAllHandDown".equals(controls[i])
                        ? activity.getResources().getString(R.string.sr_put_all_hand_down) : controls[i];
            }
            controlDialog = new ListSheetDialog(activity, null, labels, null, new ListSheetDialog.OnItemListener() {
                @Override
                public void onItem(int index) {
                    // The index comes from the tapped row, so it maps back to the same key in
                    // controls. A null presenter only skips the action; the menu still closes.
                    if ("putAllHandDown".equals(controls[index]) && meetControlPrestener != null) {
                        meetControlPrestener.putAllHandDown();
                    }
                    closeMasterMoreControlDialog();
                }

                @Override
                public void onCancel() {
                    closeMasterMoreControlDialog();
                }
            });
            controlDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged() {
        if (controlDialog != null) {
            controlDialog.onConfigurationChanged();
        }
    }
}
