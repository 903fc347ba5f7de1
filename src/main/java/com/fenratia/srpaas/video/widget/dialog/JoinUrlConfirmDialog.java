/*
 * Asks, in a dialog laid out for boxes or other devices, whether to leave the current meeting for
 * a linked one. The leave button calls doSubmit, the cancel button calls doCancel, and every
 * dismissal, whatever its cause, calls onDismiss. Back is not tied to doCancel, so a back press
 * reaches the listener only through onDismiss. Sizing lives in onConfigurationChanged, which
 * onCreate calls once and the owner can call again after a rotation. setWindowType is a separate
 * call for old Huawei systems and needs the window to exist.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 入会链接确认：在会中打开另一场会议的链接时，问是否离开当前会议。
 */
public class JoinUrlConfirmDialog extends Dialog {
    private Context mContext;
    private String msg;
    private String leaveText;
    private ClickListenerInterface clickListener;

    public JoinUrlConfirmDialog(Context context, int theme, String msg, String leaveText) {
        super(context, theme);
        this.mContext = context;
        this.msg = msg;
        this.leaveText = leaveText;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        /**
         * Stay in the current meeting.
         */
        void doCancel();

        /**
         * Leave the current meeting for the linked one.
         */
        void doSubmit();

        void onDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(PlatFormTypeUtil.isBox()
                ? R.layout.tv_sr_simple_double_dialog : R.layout.sr_simple_double_dialog, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.show_txt)).setText(msg);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        // leaveText is used as given, with no fallback to the layout's label, so a null value
        // leaves the button blank.
        btnSure.setText(leaveText);
        if (PlatFormTypeUtil.isBox()) {
            ((TextView) view.findViewById(R.id.content)).setText(mContext.getString(R.string.tv_sr_confirm));
            // On boxes focus starts on cancel, so pressing the confirm key straight away keeps the
            // user in the meeting.
            btnCancel.requestFocus();
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doSubmit();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doCancel();
                }
            }
        });
        // Fires after a button only if the listener dismisses the dialog, and also on back or on
        // any outside dismiss() call, so cleanup placed here runs on every path.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.onDismiss();
                }
            }
        });
        onConfigurationChanged();
    }

    /**
     * Sizes the dialog for the current orientation (pad and phone); boxes keep the layout size.
     */
    public void onConfigurationChanged() {
        if (PlatFormTypeUtil.isBox() || getWindow() == null) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Recomputed from the current display metrics, so after a rotation the short side still
        // sets the width: four fifths on phones, half on pads, giving 864 or 540 on a 1080-pixel
        // short side.
        lp = CommonUtils.isPad(mContext) ? ToolsVideoUtil.getPadAlertDialogWH(mContext, lp)
                : ToolsVideoUtil.getMobileAlertDialogWH(mContext, lp);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Repeated on every resize, so outside touches never close the dialog on phones or pads.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Old Huawei systems hide plain dialogs behind the meeting video; a system window type keeps
     * this one on top there.
     */
    public void setWindowType() {
        // SDK 19 is Android 4.4. Newer Huawei systems and other vendors keep the default dialog
        // window type.
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= 19) {
            // TYPE_SYSTEM_ERROR works only when the app holds the draw-over-other-apps permission.
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }
}
