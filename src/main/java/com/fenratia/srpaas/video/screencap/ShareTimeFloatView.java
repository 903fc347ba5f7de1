/*
 * A small overlay window at the top centre of the screen that shows a sharing message and an
 * elapsed-time line. The constructor adds the window to the WindowManager at once, with the time
 * row hidden. updateShareTime sets both texts and shows the time row only when its text is not
 * empty. show and hide switch the whole window, and destroy hides it and then detaches it.
 */
package com.fenratia.srpaas.video.screencap;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * 自由共享计时悬浮框
 */
public class ShareTimeFloatView extends FrameLayout {
    SRLog log = new SRLog(ShareTimeFloatView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private WindowManager mWindowManager;
    private Context mContext;
    private WindowManager.LayoutParams mWmParams;//位置和宽高
    /**
     * The row that holds the time text; it starts GONE and is toggled by updateShareTime.
     */
    private LinearLayout share_time_layout;
    private TextView m_toast_share;
    private TextView toast_share_time;

    public ShareTimeFloatView(Context context) {
        super(context);
        init(context);
    }

    private View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.sr_share_time_layout, null);
        share_time_layout = (LinearLayout) view.findViewById(R.id.share_time_layout);
        // share_time_layout must be assigned before this call, because findView hides it.
        findView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        log.E("ShareTimeFloatView.....createView.....");
        return view;
    }

    private void findView(View view) {
        m_toast_share = (TextView) view.findViewById(R.id.m_toast_share);
        toast_share_time = (TextView) view.findViewById(R.id.toast_share_time);
        share_time_layout.setVisibility(GONE);
    }


    /**
     * With a null context the window is never created or added, and mWindowManager stays null. A
     * later destroy then only prints the stack trace caught in removeFloatView.
     */
    private void init(Context context) {
        if (context == null) {
            return;
        }
        mContext = context.getApplicationContext();
        //赋值WindowManager&LayoutParam.
        mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        ShotScreenUtil.getInstance().getWindowLayoutParamsType(context, mWmParams);
        mWmParams.format = 1;
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The window is anchored at the top edge and centred horizontally, and it never takes key
        // focus.
        mWmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // 设置悬浮窗口长宽数据 注意，这里的width和height均使用px而非dp.

        mWmParams.width = -2;
        mWmParams.height = -2;

        //添加mFloatLayout
        addView(createView(context));
        mWindowManager.addView(this, mWmParams);
    }

    /**
     * Throws if the view was never attached, so the exception is caught and printed.
     */
    private void removeFloatView() {
        try {
            mWindowManager.removeView(this);
            this.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        hide();
        this.removeFloatView();
    }


    public void hide() {
        log.E("ShareTimeFloatView.....hide.....隐藏悬浮窗");
        this.setVisibility(GONE);
    }

    /**
     * The visibility check keeps repeated calls from logging again.
     */
    public void show() {
        if (getVisibility() != VISIBLE) {
            log.E("ShareTimeFloatView.....show.....显示悬浮窗");
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * A null or empty time string hides the time row; any other value shows it. The text and
     * colour are applied in both cases. m_toast_time_rid goes to setTextColor(int), which reads it
     * as an ARGB colour value.
     */
    public void updateShareTime(String toast_share_str, String toast_time_str, int m_toast_time_rid) {
        if (toast_share_time != null) {
            if (StringUtil.isEmptyOrNull(toast_time_str)) {
                if (share_time_layout != null) {
                    share_time_layout.setVisibility(GONE);
                }
            } else {
                if (share_time_layout != null) {
                    share_time_layout.setVisibility(VISIBLE);
                }
            }
            toast_share_time.setText(toast_time_str);
            toast_share_time.setTextColor(m_toast_time_rid);
        }
        // Set separately from the time row, so the message stays visible when the time row is
        // hidden.
        if (m_toast_share != null) {
            m_toast_share.setText(toast_share_str);
        }
    }
}
