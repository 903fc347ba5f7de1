/*
 * Builds a message dialog from a layout chosen for TV boxes or other devices, and fills in the
 * message and an optional button label. The sure button calls doSubmit; the cancel button and a
 * back-press cancel both call doCancel. The handlers read the listener field only when they fire,
 * so setClicklistener may come after show, and a click with no listener does nothing. The buttons
 * do not dismiss the dialog themselves, so the listener has to. On phones and pads the window is
 * resized to a centred width; boxes keep the layout's size.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 提示对话框：一条消息，一个确认按钮，可选取消按钮。
 */
public class ConfirmDialog extends Dialog {
    private Context mContext;
    private String msg;
    private String sureText;
    private boolean isShowCancel;
    private ClickListenerInterface clickListener;

    public ConfirmDialog(Context context, int theme, String msg, String sureText, boolean isShowCancel) {
        super(context, theme);
        this.mContext = context;
        this.msg = msg;
        this.sureText = sureText;
        this.isShowCancel = isShowCancel;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void doSubmit();

        void doCancel();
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
        // A null or empty sureText keeps the label the layout already has.
        if (sureText != null && sureText.length() > 0) {
            btnSure.setText(sureText);
        }
        // GONE rather than INVISIBLE, so a hidden cancel button takes no room and the sure button
        // stands alone.
        btnCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        if (PlatFormTypeUtil.isBox()) {
            TextView title = (TextView) view.findViewById(R.id.content);
            title.setText(mContext.getString(R.string.tv_sr_confirm));
            // On boxes, key navigation starts on the sure button.
            btnSure.requestFocus();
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
        // Back closes the dialog the way the cancel button does.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.doCancel();
                }
            }
        });
        // Outside touches do nothing, so the dialog ends only through a button the listener
        // handles, or through back.
        setCanceledOnTouchOutside(false);
        if (!PlatFormTypeUtil.isBox()) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is four fifths of the screen's short side on phones and half of it on pads; a
            // 1080x1920 screen gives 864 or 540. Height wraps the content.
            lp = CommonUtils.isPad(mContext) ? ToolsVideoUtil.getPadAlertDialogWH(mContext, lp)
                    : ToolsVideoUtil.getMobileAlertDialogWH(mContext, lp);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }
}
