/*
 * Keeps at most one filter dialog, placed against a given side layout, and reports the chosen
 * filter index to the caller's listener. Showing dismisses any earlier dialog first. A selection
 * closes the dialog and clears the shared instance before the listener runs, so the listener can
 * open a new one through getInstance.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fenratia.srpaas.video.R;

import org.fenratia.pub.PubLogUtil;

public class ParticipantFiltrateDialogUtil {
    private static ParticipantFiltrateDialogUtil instance = null;
    /**
     * The open filter dialog, or null when none is shown.
     */
    private ParticipantFiltrateDialog filtrateDialog;

    private void closeDialog() {
        try {
            if (filtrateDialog == null) {
                return;
            }
            filtrateDialog.dismiss();
            filtrateDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ParticipantFiltrateDialogUtil() {
        super();
    }

    /**
     * 单例
     *
     * @return
     */
    public static ParticipantFiltrateDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ParticipantFiltrateDialogUtil.class) {
                if (instance == null) {
                    instance = new ParticipantFiltrateDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭筛选条件窗口
     */
    public void closeFiltrateDialog() {
        closeDialog();
        // Dropping the static reference makes the next getInstance create a fresh utility.
        instance = null;
    }

    /**
     * Passes a configuration change on only when a dialog is open.
     */
    public void onConfigurationChanged() {
        if (filtrateDialog != null) {
            filtrateDialog.onConfigurationChanged();
        }
    }

    public void showParticipantFiltrateDialog(final Activity mContext, int left, int top, LinearLayout
            rightLayout, int screenType, final onFiltrateClickListener listener) {
        try {
            if (mContext == null) {
                PubLogUtil.writeToFile("", "showParticipantFiltrateDialog==mContext==null");
                return;
            }
            // The layout is required because its bounds are logged and it is handed to the dialog
            // constructor.
            if (rightLayout == null) {
                PubLogUtil.writeToFile("", "showParticipantFiltrateDialog==rightLayout==null");
                return;
            }
            closeDialog();
            PubLogUtil.writeToFile("", "showParticipantFiltrateDialog==mContext:" + mContext + "  getTop:" +
                    rightLayout.getTop() + "  getBottom:" + rightLayout.getBottom() + "   getRight:" + rightLayout.getRight() +
                    "   getLeft:" + rightLayout.getLeft() + "   getWidth:" + rightLayout.getWidth() + "   getHeight:"
                    + rightLayout.getHeight());
            filtrateDialog = new ParticipantFiltrateDialog(mContext, R.style.sr_custom_dialog, rightLayout, screenType);
            // The left and top offsets are applied before show.
            filtrateDialog.setPadParma(left, top);
            filtrateDialog.show();
            filtrateDialog.setClicklistener(new ParticipantFiltrateDialog.ClickListenerInterface() {
                @Override
                public void onBtnSelect(int index) {
                    // The dialog is closed and the instance cleared before the listener sees the
                    // index.
                    closeFiltrateDialog();
                    listener.onFiltrate(index);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback receiving the index of the filter option the user selected, as reported by the
     * dialog.
     */
    public interface onFiltrateClickListener {
        /**
         * 筛选条件
         */
        void onFiltrate(int index);
    }
}
