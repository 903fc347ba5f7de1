/*
 * Shows the same live-stream settings view as OnliveMeetSetActivity, but as a dialog over an
 * activity on pads. The constructor passes subject, user name, master name and record state into
 * the shared BaseOnliveViewImpl. onCreate then inflates the layout, applies fullscreen where it
 * fits, binds the views with the dialog as click listener, and sizes the window. Off box platforms
 * the dialog cannot be cancelled by the back key or an outside touch, so it closes through the
 * back layout or a successful live start. LiveSetUtil's dismiss listener then clears the shared
 * view.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.srpaas.entry.MeetingInfo;

/**
 * description: 平板直播设置界面
 */

public class PadOnliveMeetSetDialog extends Dialog implements View.OnClickListener {
    SRLog log = new SRLog(PadOnliveMeetSetDialog.class.getName(), BaseAppConfigure.LOG_LEVE);

    private Activity mActivity;
    private IBaseOnliveView baseOnliveViewImpl;

    /**
     * Stay empty strings when no MeetingInfo is given.
     */
    private String subject = "";
    private String userName = "";

    public PadOnliveMeetSetDialog(Activity activity, int theme, MeetingInfo meetingInfo, String masterName, int isRecordState) {
        super(activity, theme);
        this.mActivity = activity;
        if (meetingInfo != null) {
            this.subject = meetingInfo.getConfName();
            this.userName = meetingInfo.getUserName();
        }
        // Shared with OnliveMeetSetActivity; init runs at construction, so the data is already set
        // when onCreate binds the views.
        baseOnliveViewImpl = BaseOnliveViewImpl.getInstance();
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.init(mActivity, masterName, subject, userName, isRecordState);
        }
    }


    /**
     * 平板上设置全屏，android版本小于4.4的不设置
     */
    private void applyCompat() {
        // Fullscreen is set only on a pad that is not a box and runs API 19 or higher; in all
        // other cases the theme's window flags are kept.
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mActivity)) {
                int sysVer = Build.VERSION.SDK_INT;
                if (sysVer < 19) {
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.sr_onlive_layout, null);
        // Window flags are applied before setContentView, and sizing follows once the views are
        // bound.
        applyCompat();
        setContentView(view);
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.findview(view, this);
        }
        onConfigurationChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * On a box the window keeps its theme size and stays cancelable. Elsewhere, width and height
     * come from ToolsVideoUtil, the window is centred with a background dim of 0.6, and back or
     * outside taps no longer close it.
     */
    private void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ToolsVideoUtil.getPadDialogWidth(mActivity);// 设置自定义宽度
            lp.height = ToolsVideoUtil.getPadDialogHeight(mActivity);// 设置自定义高度
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 此行代码在对话框弹出时背后能有遮罩
            this.setCancelable(false);// 不可取消
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.backLayout) {
                SystemUtils.hideKeyboard(mActivity, PadOnliveMeetSetDialog.this);
                if (baseOnliveViewImpl != null) {
                    baseOnliveViewImpl.disableEditViewFocusable();
                }
                dismiss();
            } else if (view.getId() == R.id.onBtnLive || view.getId() == R.id.tvBtn) {
                // Dismisses only when onLive reports success, leaving the dialog open otherwise;
                // the dismissal then reaches LiveSetUtil's listener.
                boolean isSuccess = baseOnliveViewImpl.onLive(mActivity);
                if (isSuccess) {
                    SystemUtils.hideKeyboard(mActivity, PadOnliveMeetSetDialog.this);
                    if (baseOnliveViewImpl != null) {
                        baseOnliveViewImpl.disableEditViewFocusable();
                    }
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
