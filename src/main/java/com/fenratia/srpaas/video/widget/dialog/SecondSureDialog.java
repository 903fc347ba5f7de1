/*
 * Shows a two-button confirmation dialog with a message and reports sure, cancel and dismiss to a
 * caller-supplied ClickListenerInterface. The constructor registers the dialog with ViewEvent, and
 * onCreate calls init, which picks the box layout or the regular one and sizes the window for box,
 * pad or phone. Every way of closing the dialog reaches the dismiss listener set in init, which
 * unregisters the observer and then calls onDismiss. The buttons only report clicks and never
 * close the dialog themselves. A FINISH_RECORD_DIALOG event dismisses it only when the message
 * contains the record-meeting string.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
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
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * 确认对话框
 */
public class SecondSureDialog extends Dialog implements Observer {
    SRLog log=new SRLog(SecondSureDialog.class.getName(),BaseAppConfigure.LOG_LEVE);
    /**
     * Set from context.getApplicationContext() in the constructor, so layouts, strings and display
     * sizes all come from the application context rather than from the context passed in.
     */
    private Context mContext;
    /**
     * Shown in show_txt, and also checked in update to decide whether a record-finish event
     * applies to this dialog.
     */
    private String msg;
    /**
     * On non-box platforms a non-empty value replaces the sure button's text; on box it becomes
     * the title, with tv_sr_confirm used when it is empty or null.
     */
    private String titleMsg;
    private ClickListenerInterface clickListener;
    private View view;

    /**
     * May be set at any time before a click; every callback checks it for null, so with no
     * listener the buttons do nothing and closing only unregisters the observer.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        public void onSure();
        public void onCancel();
        public void onDismiss();
    }

    public SecondSureDialog(Context context, int theme, String msg, String titleMsg) {
        super(context, theme);
        // Registration happens at construction and is undone only in closeDialog, which runs from
        // the dismiss listener.
        ViewEvent.getInstance().addObserver(this);
        this.mContext = context.getApplicationContext();
        this.msg = msg;
        this.titleMsg = titleMsg;
    }

    /**
     * One handler class serves both buttons and tells them apart by view id; clicks on any other
     * id are ignored.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_sure) {
                if(clickListener!=null)
                    clickListener.onSure();

            } else if (i == R.id.btn_cancel) {
                if(clickListener!=null)
                    clickListener.onCancel();
            }
        }
    }

    private void init() {
        // The box layout also carries a title TextView with id content, which only the box branch
        // below looks up.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_simple_double_dialog, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.sr_simple_double_dialog, null);
        }
        setContentView(view);
        TextView show_txt = view.findViewById(R.id.show_txt);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_sure = view.findViewById(R.id.btn_sure);
        // Both buttons are made focusable so they can take key focus.
        btn_sure.setFocusable(true);
        btn_cancel.setFocusable(true);
        btn_cancel.setOnClickListener(new clickListener());
        btn_sure.setOnClickListener(new clickListener());

        if (!PlatFormTypeUtil.isBox() && !StringUtil.isEmptyOrNull(titleMsg)) {
            btn_sure.setText(titleMsg);
        }
        show_txt.setText(msg);
        if (PlatFormTypeUtil.isBox()) {
            TextView tvTitle = view.findViewById(R.id.content);
            if (StringUtil.isEmptyOrNull(titleMsg)) {
                tvTitle.setText(mContext.getString(R.string.tv_sr_confirm));
            } else {
                tvTitle.setText(titleMsg);
            }
            // On box the window takes a third of the screen in each direction, e.g. 1920x1080
            // gives 640x360, and ColorDrawable(0) makes its background fully transparent.
            int dialogWidth = DisplayUtil.getScreenWidthPixels(mContext);
            dialogWidth = dialogWidth / 3;
            int dialogHeight = DisplayUtil.getScreenHeightPixels(mContext);
            dialogHeight = dialogHeight / 3;
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            onConfigurationChanged();
        }
        // Fires on every close path, including the back key, outside touches on pads and phones,
        // and the event-driven dismiss in update.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                closeDialog();
            }
        });
    }

    private void closeDialog() {
        ViewEvent.getInstance().deleteObserver(this);
        if (clickListener != null) {
            clickListener.onDismiss();
        }
    }

    /**
     * Does nothing on box; on pads and phones the size comes from the matching ToolsVideoUtil
     * helper, the dim is 0.6 on pads and 0.3 on phones, and both back key and outside touch may
     * cancel the dialog.
     */
    public void onConfigurationChanged() {
        if (PlatFormTypeUtil.isBox()) {
        } else {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The helper returns the LayoutParams to apply, and its result replaces lp before
                // gravity and dim are set.
                lp = ToolsVideoUtil.getPadAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp = ToolsVideoUtil.getMobileAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Changes the window type to TYPE_SYSTEM_ERROR and logs it only when the RomUtils ROM check
     * passes and the API level is 19 or lower; otherwise the window is left unchanged.
     */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= 19) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            log.E("SecondSureDialog..........TYPE_SYSTEM_ERROR");
        }
    }

    @Override
    public void update(Observable o, Object data) {
        // Only ViewEvent notifications are handled, and their data is cast to NotifyCmd.
        if(o instanceof ViewEvent){
            ViewEvent.NotifyCmd cmd=(ViewEvent.NotifyCmd)data;
            switch (cmd.type) {
                case FINISH_RECORD_DIALOG:
                    // Matches by substring, so only a dialog whose msg contains the
                    // sr_record_meeting string closes on this event; a null or empty msg never
                    // matches.
                    if (!StringUtil.isEmptyOrNull(msg) && msg.contains(mContext.getResources().getString(R.string.sr_record_meeting))) {
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
