/*
 * Shows a message with cancel and sure buttons as a dialog and reports the tapped button to a
 * ClickListenerInterface. The view is built in onCreate. onConfigurationChanged sizes and dims the
 * window for pads and phones, both at creation and whenever the host calls it again; on the box it
 * applies no window settings. Neither button dismisses the dialog itself, so closing it is left to
 * the listener's code.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class OtherSharingDialog extends Dialog {

    private ClickListenerInterface clickListener;// 按钮点击事件
    private Context mContext;
    private String msg;

    public OtherSharingDialog(Context context, int theme, String msg) {
        super(context, theme);
        // Only the application context is stored; it is used for inflating the layout and for the
        // pad check and size helpers.
        this.mContext = context.getApplicationContext();
        this.msg = msg;
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_simple_double_dialog, null);
        setContentView(view);
        TextView show_txt = (TextView) view.findViewById(R.id.show_txt);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);// 取消
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);// 确认
        // Each button gets its own instance of the inner clickListener, which dispatches by view
        // id.
        btn_cancel.setOnClickListener(new clickListener());
        btn_sure.setOnClickListener(new clickListener());
        show_txt.setText(msg);
        // Applying the window settings here gives the first show the same size and dimming as a
        // later call after a rotation.
        onConfigurationChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 屏幕方向变化，必须重新更新Dialog的宽高
     */
    public void onConfigurationChanged() {
        // Pads dim the background more (0.6) than phones (0.3). Both branches stop the back key
        // and outside touches from closing the dialog.
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = getWindow(); // 得到Dialog的Window对象
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp = ToolsVideoUtil.getPadAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;// 设置显示位置居中
                lp.dimAmount = 0.6f;// 设置背景半透明的亮度（越低越透明）
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 设置对话框窗口背后的亮度
                setCancelable(false);// 设置true可以响应返回键，false按返回键不response
                setCanceledOnTouchOutside(false);//设置true点击对话框空白区域，对话框自动消失
            } else {
                Window dialogWindow = getWindow(); // 得到Dialog的Window对象
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp = ToolsVideoUtil.getMobileAlertDialogWH(mContext, lp);
                lp.gravity = Gravity.CENTER;// 设置显示位置居中
                lp.dimAmount = 0.3f;// 设置背景半透明的亮度（越低越透明）
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 设置对话框窗口背后的亮度
                setCancelable(false);// 设置true可以响应返回键，false按返回键不response
                setCanceledOnTouchOutside(false);//设置true点击对话框空白区域，对话框自动消失
            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void onSure();

        void onCancel();
    }

    /**
     * Shares its name with the clickListener field; inside onClick the name refers to the field,
     * which is read at tap time, so a listener set after the dialog is shown still receives taps.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Ids other than the two buttons are ignored, and nothing happens without a listener.
            if (i == R.id.btn_sure) {
                if (clickListener != null) {
                    clickListener.onSure();
                }
            } else if (i == R.id.btn_cancel) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        }
    }

}
