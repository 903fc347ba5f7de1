/*
 * Shows and refreshes a camera chooser for the video screen, holding the open chooser in one
 * shared instance. On box platforms the chooser is a CameraSelectTVDialog; elsewhere it is a
 * CameraPopupWindow anchored to a header button, and devices with two or fewer cameras skip the
 * chooser and just flip between front and back. openCameraPopupWindow reads the camera list and
 * current camera state from the presenter, closes any earlier chooser, then builds the new one,
 * and a pick in either chooser is forwarded to CameraEvent.changeCamera. updateCameraUI and
 * changeCameraPopupWindow refresh or rebuild a chooser that is already open.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.serenegiant.utils.UIThreadHelper;
import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.util.CameraUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.CameraPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.CameraSelectTVDialog;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;

/**
 * Description：选择相机 <br>
 */
public class CameraPopupWindowUtil {
    private SRLog log = new SRLog(CameraPopupWindowUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Lazily created shared instance; volatile so the double-checked lock in getInstance publishes
     * a fully built object to other threads.
     */
    private static volatile CameraPopupWindowUtil instance;

    /**
     * Only one of these two is used, chosen by PlatFormTypeUtil.isBox(); closeCameraPopupWindow
     * sets the active one back to null after dismissing it.
     */
    private CameraPopupWindow cameraPopupWindow = null;
    private CameraSelectTVDialog cameraSelectTVDialog = null;
    /**
     * Holds the last list fetched by getCameraEntrys, replaced by CameraUtil's result on every
     * call.
     */
    private List<CamerasEntry> camerasEntryList = null;

    public static CameraPopupWindowUtil getInstance() {
        if (instance == null) {
            synchronized (CameraPopupWindowUtil.class) {
                if (instance == null) {
                    instance = new CameraPopupWindowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Reopening goes through openCameraPopupWindow, so on a non-box device with two or fewer
     * cameras this switches camera instead of showing a popup again; with no popup created it does
     * nothing.
     */
    public void changeCameraPopupWindow(Activity mContext, FrameLayout controlRelative, FrameLayout top_camera, VideoControlScene controlScene) {
        if (cameraPopupWindow != null) {
            closeCameraPopupWindow();
            openCameraPopupWindow(mContext, controlRelative, top_camera, controlScene);
        }
    }

    /**
     * Dismisses the chooser for the current platform and drops the reference so the next open
     * builds a new one; exceptions are printed and swallowed.
     */
    public void closeCameraPopupWindow() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                // Returning early when nothing is open lets this be called at any time, including
                // from a chooser's own cancel callback.
                if (cameraSelectTVDialog == null) return;
                if (cameraSelectTVDialog != null || cameraSelectTVDialog.isShowing()) {
                    cameraSelectTVDialog.dismiss();
                    cameraSelectTVDialog = null;
                }
            } else {
                if (cameraPopupWindow == null) return;
                if (cameraPopupWindow != null || cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                    cameraPopupWindow = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the current cameras from CameraUtil using the presenter; callers check the returned
     * list for null before use.
     */
    public List<CamerasEntry> getCameraEntrys(final Context context) {
        if (camerasEntryList == null) {
            camerasEntryList = new ArrayList<CamerasEntry>();
        } else {
            camerasEntryList.clear();
        }
        camerasEntryList = CameraUtil.getInstance().getAllCameras(context, CameraVideoUtil.getInstance().getCameraPrestener());
        return camerasEntryList;
    }

    /**
     * True only when the chooser for this platform type exists and is currently showing.
     */
    public boolean isMoreCameraDialog() {
        if (PlatFormTypeUtil.isBox()) {
            if (cameraSelectTVDialog != null && cameraSelectTVDialog.isShowing()) {
                return true;
            }
        } else {
            if (cameraPopupWindow != null && cameraPopupWindow.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the chooser, or on non-box devices with two or fewer cameras flips camera directly;
     * all exceptions are printed and swallowed.
     */
    public void openCameraPopupWindow(Activity mContext, FrameLayout controlRelative, FrameLayout top_camera, VideoControlScene controlScene) {
        try {
            List<CamerasEntry> list = getCameraEntrys(mContext);
            if (list != null) {
                int cameraCount = list.size();
                // Current camera state from the presenter, used below to pick the flip target and
                // passed into the chooser's constructor.
                int currentCameraType = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType();
                int currentDeviceId = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId();
                int inlaycameraCount = CameraVideoUtil.getInstance().getCameraPrestener().getCameraCountList();
                String currentUniqueId = CameraVideoUtil.getInstance().getCameraPrestener().getCameraUniqueId();
                log.E("openCameraPopupWindow==cameraCount: " + cameraCount + " inlaycameraCount: " + inlaycameraCount + "  currentCameraType:" + currentCameraType +
                        " currentUniqueId:" + currentUniqueId + " currentDeviceId:" + currentDeviceId);
                // Example: a phone with two cameras currently on BACK_CAMERA gets a FRONT_CAMERA
                // entry and no UI; any other current type, FRONT_CAMERA included, targets
                // BACK_CAMERA.
                if (cameraCount <= 2 && !PlatFormTypeUtil.isBox()) {
                    int targetCameraType;
                    if (currentCameraType == CameraEntry.Type.BACK_CAMERA.a()) {
                        log.E("currentCameraType...................11");
                        targetCameraType = CameraEntry.Type.FRONT_CAMERA.a();
                    } else {
                        log.E("currentCameraType...................222");
                        targetCameraType = CameraEntry.Type.BACK_CAMERA.a();
                    }
                    // The built entry carries fixed mode 1 and device id 0; only the camera type
                    // varies.
                    CamerasEntry entry = new CamerasEntry();
                    entry.setCameraMode(1);
                    entry.setDevceId(0);
                    entry.setCameraType(targetCameraType);
                    log.E("currentCameraType...................getCameraType:" + entry.getCameraType());
                    CameraEvent.getInstance().changeCamera(entry);
                    return;
                }
                if (PlatFormTypeUtil.isBox()) {
                    // Any earlier chooser is closed first so a single reference is kept, and a
                    // finishing activity gets no new dialog since showing a dialog on it can fail.
                    closeCameraPopupWindow();
                    log.E("cameraSelectTVDialog...." + mContext.isFinishing());
                    if (mContext.isFinishing()) {
                        return;
                    }
                    log.E("CameraPopupWindow==isBox==currentCameraType:" + currentCameraType + " currentDeviceId: " + currentDeviceId
                            + " currentUniqueId:" + currentUniqueId);
                    cameraSelectTVDialog = new CameraSelectTVDialog(mContext, DialogUtil.getDialStyle(), list, currentCameraType, currentDeviceId, currentUniqueId);
                    cameraSelectTVDialog.setWindowType();
                    cameraSelectTVDialog.show();
                    // The listener is set after show; a pick posts camer_hide_view false and
                    // forwards the entry, while cancel only closes the dialog. This path never
                    // posts camer_hide_view true when opening.
                    cameraSelectTVDialog.setClicklistener(new CameraSelectTVDialog.ClickListenerInterface() {
                        @Override
                        public void changeCameraType(CamerasEntry entry) {
                            EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                            if (entry != null) {
                                log.E("changeCameraType..sdkUsbCamera.." + entry.getCameraName() + " : " + entry.getCameraType()
                                        + " : " + entry.getCameraMode());
                                CameraEvent.getInstance().changeCamera(entry);
                            } else {
                                log.E("changeCameraType。。。切换失败");
                            }
                        }
                        @Override
                        public void onCancel() {
                            log.E("changeCameraType......onCancel");
                            closeCameraPopupWindow();
                        }
                    });
                } else {
                    closeCameraPopupWindow();
                    log.E("CameraPopupWindow====currentCameraType:" + currentCameraType + " currentDeviceId: " + currentDeviceId + " currentUniqueId:" + currentUniqueId);
                    cameraPopupWindow = new CameraPopupWindow(mContext, list, currentCameraType, currentDeviceId, currentUniqueId);
                    // Tablets anchor the popup to the header camera button of controlScene, phones
                    // to top_camera, so controlScene must be non-null on tablets.
                    if (CommonUtils.isPad(mContext)) {
                        cameraPopupWindow.showPopupWindow(controlScene.getHeadCameraBtn());
                    } else {
                        cameraPopupWindow.showPopupWindow(top_camera);
                    }
                    // Posts camer_hide_view true while the popup is up; both callbacks post false.
                    // A pick leaves the popup open, only cancel closes it.
                    EventBusHander.getInstance().handMessageEvent("camer_hide_view", true);
                    cameraPopupWindow.setClicklistener(new CameraPopupWindow.ClickListenerInterface() {
                        @Override
                        public void changeCameraType(CamerasEntry entry) {
                            EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                            if (entry != null) {
                                log.E("changeCameraType...." + entry.getCameraName() + " : " + entry.getCameraType() + " : "
                                        + entry.getCameraMode());
                                CameraEvent.getInstance().changeCamera(entry);
                            } else {
                                log.E("changeCameraType。。。切换失败");
                            }
                        }

                        @Override
                        public void onCancel() {
                            EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                            closeCameraPopupWindow();
                        }
                    });
                }
            } else {
                log.E("没有获取到任何相机");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes an open chooser after a camera change; the work is posted to the UI thread because
     * it updates the chooser's views.
     */
    public void updateCameraUI(final Context mContext, final int currentCameraType, final int currentDeviceId, final SRCameraDevice cameraDevice) {
        UIThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<CamerasEntry> list = getCameraEntrys(mContext);
                if (list != null) {
                    log.E("updateCameraUI====camerasEntryList:" + list.toString());
                }
                // The caller's type is only a fallback, replaced by the presenter's live type when
                // a presenter exists; the device id always comes from the caller.
                int currentCameraDeviceType = currentCameraType;

                if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                    currentCameraDeviceType = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType();
                }
                // Stays empty when no camera device is given.
                String uniqueId = "";
                if (cameraDevice != null) {
                    uniqueId = cameraDevice.getUniqueId();
                }
                // Nothing is updated unless this platform's chooser is showing, so a call with no
                // open chooser only refetches the list.
                if (PlatFormTypeUtil.isBox()) {
                    if (cameraSelectTVDialog != null && cameraSelectTVDialog.isShowing()) {
                        log.E("cameraPopupWindow=sdkUsbCamera=show相机弹框显示 currentCameraType:" + currentCameraType + " currentCameraDeviceType: " + currentCameraDeviceType
                                + " currentDeviceId:" + currentDeviceId
                                + " uniqueId: " + uniqueId);
                        cameraSelectTVDialog.updateData(list, currentCameraDeviceType, currentDeviceId, uniqueId);
                    }
                } else {
                    if (cameraPopupWindow != null && cameraPopupWindow.isShowing()) {
                        cameraPopupWindow.updateData(list, currentCameraDeviceType, currentDeviceId, uniqueId);
                    }
                }
            }
        });
    }
}
