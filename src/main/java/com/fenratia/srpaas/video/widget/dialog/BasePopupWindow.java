/*
 * A popup base class for one screen's more-options, camera and share popups, which adds a dimming
 * mask behind the popup. Each constructor stores its own arguments and then calls init. init gets
 * the WindowManager, sets the sub-panel window type and asks the subclass for its content view,
 * height and width. Those abstract methods run inside the super constructor, before the subclass's
 * own field initializers, so they can only rely on the fields assigned here before init. Unless
 * the device is a box, showAsDropDown and showAtLocation add a full-screen mask to the anchor's
 * window, and dismiss removes it.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;

/**
 * 更多弹窗基类
 */
public abstract class BasePopupWindow extends PopupWindow {
    public SRLog log = new SRLog(BasePopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private WindowManager windowManager;
    private View maskView;
    protected Activity activity;
    protected boolean isLock = false;// 是否锁定会
    protected boolean isViewCamera = false;// 是否关闭自己的摄像头
    /**
     * These are ints rather than booleans, so their exact values are passed through unchanged to
     * the subclass.
     */
    protected int isRecord = 0;// 是否本地录制
    protected int isOnlive = 0;// 是否直播
    protected String[] moreSetList = null; //主持人操作权限列表
    protected boolean isPreside = false;// 是否主持人
    protected int padHeight = 0; //手机，PAD会中高度
    protected boolean isAllowLabel = false; //是否准许打标签

    /**
     * 更多弹窗基类
     *
     * @param activity
     * @param moreSetList 主持人操作权限列表
     * @param isLock      是否锁定会
     * @param isRecord    是否本地录制
     * @param isOnlive    是否直播
     * @param isPreside   是否主持人
     * @param isViewCamera    是否关闭自己摄像头
     * @param isAllowLabel    是否准许打标签
     */
    public BasePopupWindow(Activity activity, String[] moreSetList, boolean isLock, int isRecord, int isOnlive, boolean isPreside, boolean isViewCamera, boolean isAllowLabel) {
        // The fields are assigned before init, because the subclass's initContentView, called from
        // init, may read them.
        super(activity);
        this.activity = activity;
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
        this.moreSetList = moreSetList;
        this.isPreside = isPreside;
        this.isViewCamera = isViewCamera;
        this.isAllowLabel = isAllowLabel;
        init(activity);
    }

    /**
     * 切换 镜头基类
     *
     * @param activity
     * @param cameraList       摄像头列表
     * @param currentCameraType       当前摄像头类型
     */
    protected List<CamerasEntry> cameraList = null;
    protected int currentCameraType = 0, currentDeviceId = 0;
    protected String currentUniqueId;

    /**
     * This is the camera-switch variant; the subclass builds its list from cameraList and
     * highlights the entry matching the current type, device id and unique id.
     */
    public BasePopupWindow(Activity activity, List<CamerasEntry> cameraList, int currentCameraType,
                           int currentDeviceId, String currentUniqueId) {
        super(activity);
        this.activity = activity;
        this.cameraList = cameraList;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
        this.currentUniqueId = currentUniqueId;
        init(activity);

    }

    /**
     * 共享弹窗显示
     * @param activity
     */
    boolean isMaster = false, isOtherShare = false;
    SRConfigureDualVideo dualVideo;

    public BasePopupWindow(Activity activity, boolean isMaster, boolean isOtherShare, SRConfigureDualVideo dualVideo) {
        super(activity);
        this.activity = activity;
        this.isMaster = isMaster;
        this.isOtherShare = isOtherShare;
        this.dualVideo = dualVideo;
       // GsonUtil serializes the whole dualVideo object into the log line on every construction.
       log.E("ShareSetView...BasePopupWindow.......isMaster:" + isMaster + "  isOtherShare:" + isOtherShare + "  dualVideo:" + GsonUtil.gsonString(dualVideo));

        init(activity);

    }

    /**
     * 仅传入 Activity 的构造
     * @param activity
     */
    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        init(activity);
    }

    /**
     * 带选中状态的构造
     * @param activity
     */
    public int selectState = 0;
    public BasePopupWindow(Activity activity, int selectState) {
        super(activity);
        this.activity = activity;
        this.selectState = selectState;
        init(activity);
    }

    /**
     * Creates a new full-screen translucent view as a panel window attached to the given token, so
     * the mask belongs to the host window and not to the popup. Pads get a darker dim, alpha 0.6,
     * than phones, alpha 0.3.
     */
    private void addMask(IBinder token) {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        windowParams.height = WindowManager.LayoutParams.FILL_PARENT;
        // TRANSLUCENT lets the mask's alpha blend with the screen behind it instead of drawing
        // onto an opaque surface.
        windowParams.format = PixelFormat.TRANSLUCENT;//去除黑色背景
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // A panel window must carry the token of an attached window; the caller passes the
        // anchor's token.
        windowParams.token = token;
        maskView = new View(activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.sr_text_dark_color));
        if (CommonUtils.isPad(activity)) {
            maskView.setAlpha(0.6f);
        } else {
            maskView.setAlpha(0.3f);
        }
        maskView.setFitsSystemWindows(false);
        windowManager.addView(maskView, windowParams);
    }

    /**
     * 初始化界面
     */
    private void init(Activity context) {
        // Fetched first, because addMask and removeMask both rely on this manager.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initType();
        setContentView(initContentView());
        setHeight(initHeight());
        setWidth(initWidth());
        // A non-null, transparent background; PopupWindow needs a background for outside-touch
        // dismissal on older API levels.
        setBackgroundDrawable(new ColorDrawable());
    }

    abstract protected View initContentView();

    abstract protected int initHeight();

    abstract protected int initWidth();

    @TargetApi(23)
    private void initType() {
        // A sub-panel sits above panel windows of the same parent, so the popup draws over the
        // TYPE_APPLICATION_PANEL mask.
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    /**
     * The null check lets dismiss run more than once. Nulling the field after removeViewImmediate,
     * which removes the view at once, leaves the next show to create a fresh mask.
     */
    private void removeMask() {
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        // No mask is added on a box, so there is none to remove.
        if (!PlatFormTypeUtil.isBox()) {
            removeMask();
        }
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (!PlatFormTypeUtil.isBox()) {
            // The mask is added before the popup is shown, so it exists under the popup the moment
            // the popup appears.
            addMask(anchor.getWindowToken());
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!PlatFormTypeUtil.isBox()) {
            addMask(parent.getWindowToken());
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
