/*
 * A Dialog that acts as a toast, with at most one current instance kept in the static viewdialog.
 * Each static show method first calls handleHide. It then builds a new ToastDialog with its own
 * layout and style, sets mDuration, and calls showDialog. showDialog posts mShow and, when the
 * duration is positive, posts mHide after that many milliseconds. Both runnables work on the
 * static viewdialog through handleShow and handleHide, not on their own instance. The no-argument
 * Handler binds to the creating thread's Looper, so dialogs must be built on a Looper thread.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * @说明：全局消息提示工具
 */
public class ToastDialog extends Dialog {
    /**
     * Shared by all instances; the level comes from BaseAppConfigure.LOG_LEVE.
     */
    private static final SRLog log = new SRLog(ToastDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Show the view or text notification for a long period of time.
     */
    public static final int LENGTH_LONG = 3500;

    /**
     * Show the view or text notification for a short period of time.
     */
    public static final int LENGTH_SHORT = 2000;

    /**
     * 当前的dialog
     */
    private static ToastDialog viewdialog = null;

    /**
     * 显示的时间
     */
    private int mDuration = LENGTH_SHORT;

    /**
     * 界面上的位置
     */
    private int mGravity = Gravity.CENTER;

    /**
     * Bound to the Looper of the thread that creates the dialog; show and hide callbacks run
     * there.
     */
    private final Handler mHandler = new Handler();

    /**
     * @说明：
     * @param context
     * @param theme
     * @param strText  信息内容
     */
    public ToastDialog(Context context, int theme, String strText) {
        super(context, theme);
        setContentView(R.layout.sr_toast_dialog);
        Window w = getWindow();
        LayoutParams lp = w.getAttributes();
        // 图标
        ImageView img = (ImageView) findViewById(R.id.img);
        // This constructor never shows the icon.
        img.setVisibility(View.GONE);

        // The window wraps its content, so the dialog takes the size of the message.
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.width = LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        //显示提示信息
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setText(strText);
    }

    /**
     * @说明： 能选中的
     * @param context
     * @param theme
     * @param strText            文本内容
     * @param shwoSelFlag       是否显示可选择图标
     */
    public ToastDialog(Context context, int theme, String strText, boolean shwoSelFlag) {
        super(context, theme);
        setContentView(R.layout.sr_toast_dialog);
        Window w = getWindow();
        LayoutParams lp = w.getAttributes();
        // 图标
        ImageView img = (ImageView) findViewById(R.id.img);
        // The icon is shown or hidden by the flag, but it gets the select drawable either way.
        if (shwoSelFlag)
            img.setVisibility(View.VISIBLE);
        else
            img.setVisibility(View.GONE);
        img.setBackgroundResource(R.drawable.alert_select_icon);
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.width = LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        //显示提示信息
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setText(strText);
    }

    /**
     * Dismisses and clears the current dialog only if it is showing, and first removes its pending
     * delayed hide. A dialog whose posted show has not run yet is neither dismissed nor cleared.
     */
    public static void handleHide() {
        try {
            if (viewdialog != null) {
                if (viewdialog.isShowing()) {
                    viewdialog.mHandler.removeCallbacks(viewdialog.mHide);
                    viewdialog.dismiss();
                    viewdialog = null;
                } else {
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the static current dialog, not necessarily this instance, and does nothing if it is
     * already showing.
     */
    private void handleShow() {
        try {
            if (viewdialog != null) {
                if (!viewdialog.isShowing()) {
                    viewdialog.show();
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全局消息提示工具，mDuration时间后消失 <br/>
     ****/
        public static void show(Context context, String info, int mDuration, boolean isWindow, boolean shwoSelFlag) {
            // Replaces any visible dialog first. isWindow sets whether an outside touch cancels
            // it. Unlike the other show methods, this one does not apply setWindowType.
            handleHide();
            viewdialog = new ToastDialog(context,R.style.sr_custom_dialog, info, shwoSelFlag);
            viewdialog.mDuration = mDuration;
            viewdialog.setCanceledOnTouchOutside(isWindow);
            log.E("====show=====");
            viewdialog.showDialog();
        }

    public void hideText(Context context) {
        handleHide();
    }

    @SuppressLint("InlinedApi")
    public void showDialog() {

        // Both show and hide go through the handler; handleHide removes the shown dialog's
        // pending delayed hide when it dismisses it.
        mHandler.post(mShow);
        // A duration of 0 or less schedules no hide, so the dialog stays until handleHide runs.
        // For example, 1000 hides it after 1 s.
        if (mDuration > 0) {
            mHandler.postDelayed(mHide, mDuration);
        }
    }

    /**
     * 获取显示时间
     *
     * @return
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * 获取显示位置
     *
     * @return
     */
    public int getGravity() {
        return mGravity;
    }

    /**
     * 隐藏提示框
     */
    @Override
    public void hide() {
        // Posts mHide, so calling hide on any instance dismisses the static current dialog, and
        // only if it is showing.
        mHandler.post(mHide);
    }

    /**
     * 设置显示时间
     *
     * @param duration
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * 设置显示位置
     *
     * @param gravity
     */
    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    /**
     * 定时隐藏
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            // Acts on the current viewdialog, not on this instance; a pending hide from an
            // earlier show is removed when a newer dialog replaces it.
            handleHide();
        }
    };

    /**
     * 显示
     */
    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            log.E("mShow====handleShow====");
            handleShow();
        }
    };

    /**
     * 说明：显示框的类型，默认是普通的，华为ROM且系统版本不高于API 19时设置为系统错误窗口类型
     */
    public void setWindowType() {
        // Only on a Huawei ROM at API 19 or lower does the window get the system error type;
        // elsewhere it keeps the style's default type.
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= 19) {
            getWindow().setType(LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    /**
     * 全局消息提示工具，1秒后消失 <br/>
     ****/
    public static void showToGravity(Context context, String info) {
        handleHide();
        viewdialog = new ToastDialog(context,R.style.sr_custom_dialog, info);
        // Fixed at 1000 ms, so this tip disappears after one second.
        viewdialog.mDuration = 1000;
        viewdialog.setCanceledOnTouchOutside(false);
        viewdialog.setWindowType();
        log.E("====showToGravity");
        viewdialog.showDialog();
    }

    /**
     * @说明： tips信息框
     * @param context
     * @param theme
     * @param strText    消息内容
     * @param x          水平方向的偏移
     * @param y          距离底部的距离
     */
    public ToastDialog(Context context, int theme, String strText, int x, int y) {
        super(context, theme);
        setContentView(R.layout.sr_tips_layout);
        Window w = getWindow();
        LayoutParams lp = w.getAttributes();
        // With BOTTOM gravity the window y is measured up from the bottom edge, and x shifts it
        // sideways from the centre.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.x = x;
        lp.y = y;
        w.setAttributes(lp);
        //显示提示信息
        LinearLayout tipLayout = (LinearLayout) findViewById(R.id.tipLayout);
        // Resource 0 clears the layout's background.
        tipLayout.setBackgroundResource(0);
        TextView termName = (TextView) findViewById(R.id.termName);
        termName.setText(strText);
        // The size is set in pixels so the value from getDimensionPixelSize is not scaled again as
        // sp.
        termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.meet_control_txt));
    }

    /**
     * @说明：显示在具体的位置
     * @param context    上下文
     * @param info       提示信息
     * @param offsetX    x坐标
     * @param offsetY    y坐标
     */
    public static void showToPosition(Context context, String info, int offsetX, int offsetY) {
        handleHide();
        // Box platforms get their own tips style; both variants use the positioned constructor.
        if (PlatFormTypeUtil.isBox()) {
            viewdialog = new ToastDialog(context, R.style.sr_tips_box_dialog, info, offsetX, offsetY);
        } else {
            viewdialog = new ToastDialog(context, R.style.sr_tips_dialog, info, offsetX, offsetY);
        }
        // Hides after LENGTH_SHORT, 2000 ms, and an outside touch can cancel it sooner.
        viewdialog.mDuration = LENGTH_SHORT;
        viewdialog.setCanceledOnTouchOutside(true);
        viewdialog.setWindowType();
        log.E("showToPosition====" + context);
        viewdialog.showDialog();
    }

    /**
     * 全局消息提示工具，mDuration时间后消失 <br/>
     ****/
    public static void showToTop(Context context, String info, int mduration, boolean shwoSelFlag) {
        // Works like show, except outside-touch cancel is always on and setWindowType is applied.
        handleHide();
        viewdialog = new ToastDialog(context,R.style.sr_custom_dialog, info, shwoSelFlag);
        viewdialog.mDuration = mduration;
        viewdialog.setCanceledOnTouchOutside(true);
        viewdialog.setWindowType();
        log.E("showToTop====");
        viewdialog.showDialog();
    }

}
