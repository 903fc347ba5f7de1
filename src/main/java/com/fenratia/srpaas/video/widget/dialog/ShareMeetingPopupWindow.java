/*
 * Builds the bottom share menu: share a picture, share the screen, open share settings, stop
 * another party's share, or cancel. When a listener is set, each option ends by calling the
 * listener's onCancel, and dismissing the window calls onCancel too. The screen option appears
 * only if the system's media projection permission screen can be resolved. The settings and stop
 * rows depend on the share-set flags and on isMaster and isOtherShare. updateShareDialog changes
 * those two values and recomputes the rows. While a roll call is flagged, the picture, screen and
 * settings options show a toast instead of acting.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.FloatWindowManager;
import com.fenratia.srpaas.video.util.rom.MiuiUtils;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;

public class ShareMeetingPopupWindow extends BasePopupWindow {
    private static final SRLog log = new SRLog(ShareMeetingPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener; // 接口回调
    private TextView screenLayout, shareLayout, share_set_layout, stop_share_layout;
    private PadShareSetDialog padShareSetDialog;
    private Intent intent;
    /**
     * Set through setRollCall. When true, the picture, screen and settings options only show a
     * toast; stop and cancel are not affected.
     */
    private boolean isRollCall = false;

    /**
     * Set-top boxes wrap their content; pads and phones use widths from ToolsVideoUtil.
     */
    @Override
    protected int initWidth() {
        if (PlatFormTypeUtil.isBox()) {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (CommonUtils.isPad(activity)) {
            return ToolsVideoUtil.getPadSecondDialogWidth(activity);
        } else {
            return ToolsVideoUtil.getMobileDialogWidth(activity);
        }
    }

    /**
     * Every branch returns WRAP_CONTENT, so the height always follows the content.
     */
    @Override
    protected int initHeight() {
        if (PlatFormTypeUtil.isBox()) {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (CommonUtils.isPad(activity)) {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected View initContentView() {
        // 设置弹窗的View
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_share_meeting_dialog, null, false);
        view.setFocusableInTouchMode(true);
        findview(view);
        return view;
    }

    /**
     * Both branches make the window focusable and outside-touchable, so a tap outside dismisses it
     * and the dismiss listener below reports onCancel.
     */
    public ShareMeetingPopupWindow(Activity activity, boolean isMaster, boolean isOtherShare, SRConfigureDualVideo confshare) {
        super(activity, isMaster, isOtherShare, confshare);
        if (CommonUtils.isPad(activity)) {
            setFocusable(true);
            setOutsideTouchable(true);
        } else {
            setFocusable(true);
            setOutsideTouchable(true);
        }
        setAnimationStyle(R.style.ActionBottomDialogAnimation);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * Each row gets its own click listener instance. The screen row is hidden when screen capture
     * is not available, and resetShareView then sets the other rows.
     */
    private void findview(View view) {
        screenLayout = view.findViewById(R.id.share_screen_layout);
        shareLayout = view.findViewById(R.id.share_pic_layout);
        share_set_layout = view.findViewById(R.id.share_set_layout);
        stop_share_layout = view.findViewById(R.id.stop_share_layout);
        TextView cancelLayout = view.findViewById(R.id.cancel_layout);
        shareLayout.setOnClickListener(new clickListener());
        cancelLayout.setOnClickListener(new clickListener());
        screenLayout.setOnClickListener(new clickListener());
        share_set_layout.setOnClickListener(new clickListener());
        stop_share_layout.setOnClickListener(new clickListener());
        if (isSupportScreenShare()) {
            screenLayout.setVisibility(View.VISIBLE);
        } else {
            screenLayout.setVisibility(View.GONE);
        }
        resetShareView();
    }

    /**
     * Reuses one Intent held in a field and checks whether the system UI's media projection
     * permission activity resolves. It returns false only when activity is set and nothing
     * resolves; if activity is null it returns true.
     */
    private boolean isSupportScreenShare() {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName("com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity");
        if (activity != null && activity.getPackageManager().resolveActivity(intent, 0) == null) {
            log.E("SRVideoActivity....不支持屏幕共享...");
            return false;
        }
        return true;
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.share_pic_layout) {
                if (isRollCall) {
                    ToastCommom.getInstance().showCenterText(activity, activity.getResources().getString(R.string.sr_roll_calling_please_waiting));
                    if (clickListener != null) {
                        clickListener.onCancel();
                    }
                    return;
                }
                if (clickListener != null) {
                    // 1 tells the listener to share a picture; the screen branch below passes 2.
                    clickListener.onDesktopSharing(1);
                    clickListener.onCancel();
                }
            } else if (view.getId() == R.id.cancel_layout) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (view.getId() == R.id.share_screen_layout) {
                if (isRollCall) {
                    ToastCommom.getInstance().showCenterText(activity, activity.getResources().getString(R.string.sr_roll_calling_please_waiting));
                    if (clickListener != null) {
                        clickListener.onCancel();
                    }
                    return;
                }
                if (clickListener != null) {
                    // On MIUI without permission to start activities in the background, the user
                    // is sent to grant it and the menu closes without starting a share.
                    boolean hasMIUIPermission = MiuiUtils.hasBackgroundStartPermissionInMIUI(activity);
                    if (RomUtils.checkIsMiuiRom() && !hasMIUIPermission) {
                        FloatWindowManager.getInstance().applyOrShowBackgroundStartPermission(activity);
                        clickListener.onCancel();
                        return;
                    }
                    // Screen sharing starts only if the floating-window permission check returns
                    // true; the menu closes either way.
                    if (FloatWindowManager.getInstance().applyOrShowFloatWindow(activity)) {
                        clickListener.onDesktopSharing(2);
                    }
                    clickListener.onCancel();
                }
            } else if (view.getId() == R.id.share_set_layout) {//共享设置
                if (isRollCall) {
                    ToastCommom.getInstance().showCenterText(activity, activity.getResources().getString(R.string.sr_roll_calling_please_waiting));
                } else {
                    if (activity != null) {
                        // Pads open a settings dialog over the current screen; phones start
                        // ShareSetActivity, passing isOtherShare as an extra.
                        if (CommonUtils.isPad(activity)) {
                            openPadShareSetDialog();
                        } else {
                            Intent intent = new Intent(activity, ShareSetActivity.class);
                            intent.putExtra("isOtherShare", isOtherShare);
                            activity.startActivity(intent);
                        }
                    }
                }
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (view.getId() == R.id.stop_share_layout) {//停止共享
                // Asks the listener to end another party's share, then closes the menu.
                if (clickListener != null) {
                    clickListener.onStopOtherShare();
                    clickListener.onCancel();
                }
            }
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View v) {
        // Toggles the window: it opens it at the bottom of v's window, or closes it if it is
        // already showing.
        if (!this.isShowing()) {
            // 在底部显示popupwindow
            this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 设置点击事件监听
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onCancel closes the menu, onDesktopSharing receives 1 for a picture or 2 for the screen, and
     * onStopOtherShare ends another party's share.
     */
    public interface ClickListenerInterface {

        void onCancel();

        void onDesktopSharing(int shareType);

        void onStopOtherShare();
    }

    /**
     * Closes any earlier dialog first, so at most one settings dialog is held. Any failure is
     * printed and swallowed.
     */
    private void openPadShareSetDialog() {
        try {
            closePadShareSetDialog();
            padShareSetDialog = new PadShareSetDialog(activity, R.style.sr_custom_dialog, isOtherShare);
            padShareSetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closePadShareSetDialog() {
        try {
            if (padShareSetDialog == null) return;
            padShareSetDialog.dismiss();
            padShareSetDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the settings row only to a master when either share-set flag is on, and the stop row
     * only when another share also exists. The last visible row gets the bottom selector. For
     * example, master with another share: settings and stop are shown, and picture and settings
     * get middle backgrounds; master without one: settings gets the bottom background; everyone
     * else: only picture, with the bottom background.
     */
    private void resetShareView() {
        try {
            log.E("ShareSetView......ShareMeetingPopupWindow.....isMaster:" + isMaster + "   isOtherShare:" + isOtherShare + "  isShareSet:" + BaseConfiguration.isShareSet + "   第三方isShareSet:" + VideoPlugManage.getManager().isShareSet);
            if ((BaseConfiguration.isShareSet)) {
                if (isMaster) {
                    share_set_layout.setVisibility(View.VISIBLE);
                    shareLayout.setBackgroundResource(R.drawable.dialog_middle_selector);
                    if (isOtherShare) {//主持人有共享项，显示停止共享按钮
                        stop_share_layout.setVisibility(View.VISIBLE);
                        share_set_layout.setBackgroundResource(R.drawable.dialog_middle_selector);
                    } else {
                        stop_share_layout.setVisibility(View.GONE);
                        share_set_layout.setBackgroundResource(R.drawable.dialog_bottom_selector);
                    }
                } else {
                    share_set_layout.setVisibility(View.GONE);
                    stop_share_layout.setVisibility(View.GONE);
                    shareLayout.setBackgroundResource(R.drawable.dialog_bottom_selector);
                }
            } else {
                // The global flag is checked first; the plug manager's flag applies the same rules
                // when the global one is off.
                if ((VideoPlugManage.getManager().isShareSet)) {
                    if (isMaster) {
                        share_set_layout.setVisibility(View.VISIBLE);
                        shareLayout.setBackgroundResource(R.drawable.dialog_middle_selector);
                        if (isOtherShare) {//主持人有共享项，显示停止共享按钮
                            stop_share_layout.setVisibility(View.VISIBLE);
                            share_set_layout.setBackgroundResource(R.drawable.dialog_middle_selector);
                        } else {
                            stop_share_layout.setVisibility(View.GONE);
                            share_set_layout.setBackgroundResource(R.drawable.dialog_bottom_selector);
                        }
                    } else {
                        share_set_layout.setVisibility(View.GONE);
                        stop_share_layout.setVisibility(View.GONE);
                        shareLayout.setBackgroundResource(R.drawable.dialog_bottom_selector);
                    }
                } else {
                    share_set_layout.setVisibility(View.GONE);
                    stop_share_layout.setVisibility(View.GONE);
                    shareLayout.setBackgroundResource(R.drawable.dialog_bottom_selector);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new role and share state and then recomputes which rows are shown and their
     * backgrounds, so a menu that is already open stays correct.
     */
    public void updateShareDialog(boolean isMaster, boolean isOtherShare) {
        this.isMaster = isMaster;
        this.isOtherShare = isOtherShare;
        resetShareView();
    }

    public void setRollCall(boolean rollCall) {
        isRollCall = rollCall;
    }
}
