/*
 * Connects a video view to three camera back ends and relays their results back to it. The back
 * ends are a capture SDK used when BaseAppConfigure.cameraCaptureSdk is set, a USB video service
 * used when the stored camera mode is 2, and a platform CameraService for built-in cameras. The
 * constructors build the back ends through init or initList. The settings that decide the routing
 * (mode, type, device id, unique id) live in the shared CameraModelImpl singleton, so
 * startCapture, stopCapture and changeCamera go wherever the last stored settings point. The
 * services call back into this object for preview frames and open/close results, which are
 * forwarded to the view when one was given. The switchCameraing flag ties changeCamera to
 * onStopCaptureListener, so a close made during a switch is not reported as a camera close.
 */
package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.listener.UsbCameraListener;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.usbcamera.service.IUsbVideoServeice;
import com.usbcamera.service.UsbVideoServiceImpl;
import com.usbcamera.service.UsbVideoServiceListener;

import app.camera.focus.CameraManager;
import device.engine.camera.service.CameraService;
import device.engine.camera.service.PlatformCameraService;
import device.engine.camera.service.CameraCallback;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraConfiger;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import org.fenratia.srpaas.entry.uvc.SRDeviceStatusOpen;
import org.fenratia.srpaas.jni.JniNative;

public class CameraPrestenerImpl implements ICameraPrestener, CameraCallback,
        UsbVideoServiceListener {
    /**
     * Only the first constructor sets this; the other two leave it null, so every view call below
     * checks for null and results are dropped without a view.
     */
    IVideoView videoView;
    /**
     * Shared singleton from CameraModelImpl.getInstance(); the mode, type and device ids written
     * through it persist across instances and decide the capture path.
     */
    ICameraModel cameraModel;
    CameraService videoService;
    /**
     * Stays null in SDK capture mode, on mobile platforms, and on the four platforms excluded in
     * init and initList, so USB calls check it first.
     */
    IUsbVideoServeice usbVideoServeice = null;// usb摄像机接口
    /**
     * Set true by changeCamera while it closes one camera and opens another. It is cleared at the
     * end of changeCamera, in its catch block, and in clearCameraData.
     */
    public boolean switchCameraing = false;//是否正在切换中
    private String TAG = CameraPrestenerImpl.class.getName();
    SRLog log = new SRLog(TAG,BaseAppConfigure.LOG_LEVE);

    private Context mContext;
    boolean isInitLoad=false;
    CameraViewInterface textsurface=null;
    /**
     * Starts at 1 and becomes 2 after the first failed open on the isAm10 platform, so that
     * platform retries once per instance; no shown code resets it.
     */
    int camOpenCount=1;

    /**
     * The only constructor that keeps a view, so only instances built here forward preview frames
     * and open/close results.
     */
    public CameraPrestenerImpl(IVideoView videoView, Context context) {
        this.videoView = videoView;
        mContext = context;
        log.E("CameraPrestenerImpl..init...11");
        init();
    }

    /**
     * Builds the model and the USB service (initLoad true) but never creates videoService, so
     * built-in camera paths that check videoService for null do nothing on such an instance; the
     * boolean argument is not read.
     */
    public CameraPrestenerImpl(Context context,boolean isInitLoad) {
        mContext = context;
        log.E("CameraPrestenerImpl..init...3333");
        initList();
    }

    /**
     * Same setup as the view constructor but without a view, so callbacks have nowhere to go.
     */
    public CameraPrestenerImpl(Context context) {
        mContext = context;
        init();
        log.E("CameraPrestenerImpl..init");

    }

    /**
     * 获取当前usbDeviceId id
     */
    private int getCurUsbDeviceId() {
        // Picks the USB device whose id equals the stored device id. If none matches, it falls
        // back to the first device and stores it. It returns -1 for a null or empty list. Example:
        // devices [1003, 1005] with stored id 1007 give 1003, and 1003 becomes the stored id.
        List<UsbDevice> usbDeviceList = getCameraUsbDeviceList();
        int curUsbDeviceId =-1;
        if(usbDeviceList!=null && usbDeviceList.size()>0){
            int count =usbDeviceList.size();
            for(int i=0;i<count;i++){
                UsbDevice usbDevice = usbDeviceList.get(i);
                int deviceId = usbDevice.getDeviceId();
                // Reads the same stored value on every pass, since nothing in the loop changes it.
                int curDeviceId = getCameraDeviceId();//当前上一次设置的USBDeviceId
                log.E("getCurUsbDeviceId。。。。deviceId:" + deviceId + "   curDeviceId:" + curDeviceId);

                if (deviceId == curDeviceId) {
                    curUsbDeviceId = deviceId;
                    break;
                }
            }
            //如果没有找到上次设置的USB 相机，需要选择一个index 为0 的设备
            if(curUsbDeviceId<0){
                log.E("getCurUsbDeviceId。。。。未找到上一次设置的USB 相机 ，默认设置index 为0 的 USB:");
                curUsbDeviceId = usbDeviceList.get(0).getDeviceId();
                setCameraType(0);
                setDeviceId(curUsbDeviceId);
                setCameraMode(2);
            }
        }

        log.E("getCurUsbDeviceId（）=====" + "curUsbDeviceId:" + curUsbDeviceId);
        return curUsbDeviceId;
    }

    /**
     * Sets BaseConfiguration.isUsbCamera from a device count: the SDK device list size in SDK
     * mode, or the USB service count otherwise. Mobile and the excluded platforms count as 0. It
     * then creates the platform camera service once.
     */
    private void init() {
        int usbDeviceCount = 0;
        log.E("CameraPrestenerImpl..init..ConfigureModelImpl.isUsb: " + BaseConfiguration.isUsb+" :");
        // The model must exist before getCameraMode and getCameraDeviceId are read below, since
        // both delegate to it.
        if (cameraModel == null) {
            cameraModel = CameraModelImpl.getInstance();
        }
        if (!BaseAppConfigure.cameraCaptureSdk) {
            if (usbVideoServeice == null) {
                cameraModel = CameraModelImpl.getInstance();// 相机
                log.E("usbCamera==CameraPrestenerImpl..init.....获取相机cameraMode:" + getCameraMode());
                if (!PlatFormTypeUtil.isMobile(PlatFormTypeUtil.getPlatformType())) {//排除手机机型
                    log.E("PlatFormTypeUtil.isAm10()===" + PlatFormTypeUtil.isAm10());
                    // On these platforms no USB service is created, and the count stays 0, so
                    // isUsbCamera ends up false.
                    if (PlatFormTypeUtil.isTCL() || PlatFormTypeUtil.isHuaWeiTV()|| PlatFormTypeUtil.isHikTV() || PlatFormTypeUtil.isAm10()) {
                        usbDeviceCount = 0;
                    } else {
                        boolean isInitLoad = false;
                        // The service gets the stored device id and mode at creation; initList
                        // passes true for the last flag where this passes false.
                        usbVideoServeice = new UsbVideoServiceImpl(mContext, textsurface,getCameraDeviceId(),getCameraMode(),isInitLoad);
                        usbVideoServeice.addVideoServiceListener(this);
                        log.E("mUSBMonitor....getUsbUsbDeviceCount.....开始" );
                        usbDeviceCount = usbVideoServeice.getUsbUsbDeviceCount();
                        log.E("mUSBMonitor....getUsbUsbDeviceCount.....开始" + "....size:" + usbDeviceCount);
                    }
                }
            }
        } else {
            List<SRCameraDevice> datas = cameraModel.getSRCameraDeviceList();
            if (datas != null) {
                usbDeviceCount = datas.size();
            }
        }
        if (usbDeviceCount > 0) {
            BaseConfiguration.isUsbCamera = true;
        } else {
            BaseConfiguration.isUsbCamera = false;
        }

        if (videoService == null) {
            // Registering this object as callback routes open/close results and preview frames
            // from the built-in camera into the listener methods below.
            videoService = new PlatformCameraService(mContext,PlatFormTypeUtil.getPlatformType());
            videoService.setCameraCallback(this);//关联相机存在错误 回调方法 接口
        }
    }

    /**
     * Creates only the USB service, with the same platform exclusions as init. It neither counts
     * devices nor touches isUsbCamera and videoService.
     */
    private void initList(){
        log.E("usbCamera==CameraPrestenerImpl..initList..ConfigureModelImpl.isUsb: " + BaseConfiguration.isUsb);
        cameraModel = CameraModelImpl.getInstance();//相机

        if (BaseAppConfigure.cameraCaptureSdk) {
            log.E("initList=====版本");
        } else {
            if (usbVideoServeice == null) {
                if (!PlatFormTypeUtil.isMobile(PlatFormTypeUtil.getPlatformType())) {//排除手机机型
                    if (PlatFormTypeUtil.isTCL() ||PlatFormTypeUtil.isHuaWeiTV() || PlatFormTypeUtil.isHikTV() || PlatFormTypeUtil.isAm10()) {
                    } else {
                        boolean isInitLoad = true;
                        usbVideoServeice = new UsbVideoServiceImpl(mContext,textsurface,getCameraDeviceId(),getCameraMode(),isInitLoad);
                        usbVideoServeice.addVideoServiceListener(this);
                    }
                }
            }
        }
    }


    /**
     * Preview frame relays pass buffers straight to the view; each variant is a no-op when there
     * is no view.
     */
    @Override
    public void onPreviewCallback(ByteBuffer yByteBuffer,
            ByteBuffer uByteBuffer, ByteBuffer vByteBuffer, final int stride,
            final int height) {
        if (videoView != null)
            videoView.onPreviewCallback(yByteBuffer, uByteBuffer, vByteBuffer,
                    stride, height);
    }

    @Override
    public void onPreviewCallback(ByteBuffer byteBuffer, final int stride,
            final int height) {
        // The single-buffer variant fills in no mirroring, rotation 0 and no flip before
        // forwarding.
        if (videoView != null)
            videoView.onPreviewCallback(byteBuffer, stride, height,false,0,false);
    }

    @Override
    public void onPreviewCallback(byte[] data,final int stride, final int height, final boolean mirror, final int rotationDegree, final boolean flipped) {
        if (videoView != null)
            videoView.onPreviewCallback(data, stride, height, mirror, rotationDegree, flipped);
    }

    @Override
    public void onPreviewCallback(byte[] data, final int stride, final int height, final int format) {
        if (videoView != null)
            videoView.onPreviewCallback(data, stride, height, format);
    }

    /**
     * Frames arriving through this three-argument variant are not forwarded anywhere.
     */
    @Override
    public void onPreviewCallback(byte[] data, final int stride, final int height) {
    }

    /**
     * Called by the platform service and by stopCapture on the SDK path. While a switch is in
     * progress the result is ignored, so the view does not treat the planned close as the camera
     * going away; otherwise true maps to closeCameraSuccess and false to closeCameraFailer.
     */
    @Override
    public void onStopCaptureListener(boolean cameraStatus) {
        PubLogUtil.writeToFile(TAG, "关闭...onStopCaptureListener...cameraStatus:"
                + cameraStatus + "    switchCameraing:" + switchCameraing);
        if (switchCameraing == true) {
            log.E("正在切换中..onStopCaptureListener...");
            return;
        }

        if (!cameraStatus) {
            if (videoView != null)
                videoView.closeCameraFailer();
        } else {
            if (videoView != null)
                videoView.closeCameraSuccess();
        }
    }

    @Override
    public void onStartCaptureListener(boolean cameraStatus) {
        PubLogUtil.writeToFile(TAG, "updateLoacalVideoTest==打开本地视频....onStartCaptureListener...cameraStatus:"
                + cameraStatus + " camOpenCount:" + camOpenCount);
        // The failure flag is stored before any retry, so isCameraFail reflects the latest attempt
        // even while a retry is pending.
        cameraModel.setCameraFail(!cameraStatus);
        if(!cameraStatus){
            // am10 打开失败时再尝试打开一次
            if(PlatFormTypeUtil.isAm10()){
                int index = cameraModel.getCurrentCamera(mContext);
                PubLogUtil.writeToFile(TAG, "updateLoacalVideoTest==打开本地视频....onStartCaptureListener...am10 相机打开失败，再次打开:" + cameraStatus +  " index:" + index);
                // On the first failure camOpenCount is 1: it becomes 2, the same camera index is
                // reopened, and the view hears nothing yet. A second failure finds 2 and falls
                // through to openCameraFailer.
                if(camOpenCount!=2) {
                    camOpenCount=2;
                    videoService.openCamera(index,PlatFormTypeUtil.isBox());
                    return;
                }
            }
        }

        if (!cameraStatus) {
            if (videoView != null) {
                videoView.openCameraFailer();
            }
        } else {
            if (videoView != null) {
                log.E("updateLoacalVideoTest==usbcamera打开相机成功==openCameraSuccess==333");
                videoView.openCameraSuccess();
            }
        }
    }

    /**
     * The USB service reports a stop without a status, so the view is told it succeeded.
     */
    @Override
    public void onStopCaptureUsbCamera() {
        log.E("usbCamera==usb关闭采集..");
        if (videoView != null) {
            videoView.closeCameraSuccess();
        }
    }

    @Override
    public void onSwitchCamera() {
        if (videoView != null)
            videoView.onThirdCameraRotation();
    }

    /**
     * A failure marks the model failed and reports a failed open. A non-failure code is passed to
     * the view as closeCameraFailer.
     */
    @Override
    public void onUsbCameraCaptureListener(boolean isCameraFail, int code) {
        log.E("onCaptureFailListener  usb..." + isCameraFail+"  code: "+code);

        if (isCameraFail) {
            if (cameraModel != null)
                cameraModel.setCameraFail(true);
            if (videoView != null) {
                videoView.openCameraFailer();
            }
        } else {
            if (videoView != null) {
                videoView.closeCameraFailer();
            }
        }
    }

    /**
     * Returns 0 in SDK mode. Otherwise it returns the built-in camera count, cut to 1 on three
     * platforms. Example: 2 cameras on such a platform give 1, while 0 or 1 are returned as is.
     */
    @Override
    public int getCameraCountList() {
        int size = 0;
        log.E("CameraPrestenerImpl..init===getCameraCountList=======start===" +BaseAppConfigure.cameraCaptureSdk);
        if (BaseAppConfigure.cameraCaptureSdk) {

        } else {
            int count = Camera.getNumberOfCameras();
            size=count;
            log.E("CameraPrestenerImpl..init==内置相机个数...getCameraCountList: "+count+" 设备型号： "+Build.MODEL+"  count:"+count);

            log.E(".CameraPrestenerImpl.......是否是am10："+PlatFormTypeUtil.isAm10());
            if(PlatFormTypeUtil.isHikTV() || PlatFormTypeUtil.isCU360() || PlatFormTypeUtil.isAm10()){
                if(count>=2) {
                    size = count = 1;
                    log.E("CameraPrestenerImpl...........===默认===1" );
                }
            }
        }
        return size;
    }

    @Override
    public int getCameraDeviceType() {
        // The same stored index that startCapture passes to videoService.openCamera.
        return cameraModel.getCurrentCamera(mContext);
    }

    @Override
    public void setCameraMode(int cameraMode) {
        cameraModel.setCameraMode(mContext, cameraMode);
    }
    @Override
    public int getCameraMode() {
        return cameraModel.getCameraMode(mContext);
    }
    @Override
    public String getCameraUniqueId(){
        // Returns an empty string when the context or the model is missing.
        if(mContext != null && cameraModel != null){
            return cameraModel.getCameraUniqueId(mContext);
        }
        return "";
    }
    @Override
    public void setCameraType(int cameraType) {
        cameraModel.setCameraType(mContext, cameraType);
    }

    @Override
    public void setDeviceId(int deviceId) {
        cameraModel.setDeviceId(mContext, deviceId);
    }

    @Override
    public int getCameraDeviceId() {
        // Falls back to 0 when there is no model.
        int cameraDeviceId = 0;
        if (cameraModel != null)
            cameraDeviceId = cameraModel.getDeviceId(mContext);
        return cameraDeviceId;
    }

    @Override
    public void setOpenOrCloseCamera(boolean bClose) {
        cameraModel.setOpenOrCloseCamera(bClose);
    }

    @Override
    public boolean getOpenOrCloseCamera() {
        boolean bClose= false;
        if (cameraModel != null)
            bClose  =cameraModel.getOpenOrCloseCamera();
        return bClose;
    }

    @Override
    public void setCacheCameraState(boolean bCamera) {
        cameraModel.setCacheCameraState(bCamera);
    }

    @Override
    public boolean getCacheCameraState() {
        return cameraModel.getCacheCameraState();
    }

    @Override
    public void noCamera() {
        log.E("没有相机..noCamera");
        stopCapture();
    }

    /**
     * Routes the open to the SDK, the USB service (mode 2) or the built-in service. Results reach
     * the view through onStartCaptureListener.
     */
    @Override
    public void startCapture(final Context context, int deviceType, int width, int height) {
        if (deviceType == -1) {
            if (!PlatFormTypeUtil.isBox()) {
                log.E("startCapture...手机");
            } else {
                log.E("startCapture...盒子");
            }
        }

        // The incoming deviceType is replaced by 1 here, so the caller's value only affects the
        // log lines above; type 1 is then stored in the model.
        deviceType = 1;
        log.E("CameraPrestenerImpl  startCapture:==cameraType==="+deviceType+"  getCurrentCamera"+cameraModel.getCurrentCamera(mContext)+ " width: "+width+" height: "+height);
        cameraModel.setCameraType(mContext, deviceType);
        // The width and height are stored in the model. The USB and built-in paths below read
        // their sizes from UsbCameraConfiger and BaseConfiguration instead.
        cameraModel.setCaptureWH(width, height);
        log.E("usbCamera==CameraPrestenerImpl  startCapture:  getCameraMode:"+cameraModel.getCameraMode(mContext)+"   getDeviceId:"+cameraModel.getDeviceId(mContext)+" getCurrentCamera: "+cameraModel.getCurrentCamera(mContext)+" cameraType:"+deviceType+" getOpenOrCloseCamera: "+cameraModel.getOpenOrCloseCamera() + " BaseAppConfigure.cameraCaptureSdk:"+BaseAppConfigure.cameraCaptureSdk +" width: "+width+" height:"+height);
        log.E("usbCamera==CameraPrestenerImpl.startCapture .打开相机: deviceType: "+BaseConfiguration.deviceType+" isH264: "+BaseConfiguration.isH264 + " PlatFormTypeUtil.isUsbCamera(): "+PlatFormTypeUtil.isUsbCamera()+" BaseConfiguration.isUsbCamera:"+BaseConfiguration.isUsbCamera + " BaseConfiguration.isUsb："+BaseConfiguration.isUsb);

        if (BaseAppConfigure.cameraCaptureSdk) {
            if (cameraModel != null) {
                SRCameraDevice srCameraDevice = cameraModel.getCurrentSRCameraDevice();
                // The SDK open result is only logged here; the view is not notified on this path.
                int result = cameraModel.openUsdSdkCamera(srCameraDevice, isMirror());
                log.E("usbCamera==CameraPrestenerImpl===result:" + result+ " getName: "+srCameraDevice.getName()+ " getSrcid: "+srCameraDevice.getSrcid());
            } else {
                log.E("uvcCameraCapture====异常了");
            }
        } else {
            if (cameraModel.getCameraMode(mContext) == 2) {
                if (usbVideoServeice != null) {
                    // These USB capture settings are only logged; startCapture receives just the
                    // device id.
                    int mWidth = UsbCameraConfiger.CaptureSize.width;
                    int mheight = UsbCameraConfiger.CaptureSize.height;
                    int mFps = UsbCameraConfiger.CaptureParam.mFps;
                    log.E("usbCamera==CameraPrestenerImpl..mUSBMonitor.usbCamera 预览.打开USB相机 :" + mWidth + "*" + mheight + " mfps:" + mFps);
                    // getCurUsbDeviceId may store a fallback device, or yield -1 when no USB
                    // device is listed.
                    usbVideoServeice.startCapture(getCurUsbDeviceId());
                    // Success is reported right after asking the service to start, without waiting
                    // for a result from it.
                    onStartCaptureListener(true);
                }
            } else {
                log.E("usbCamera===内置===相机是否打开===getCameraMode: "+cameraModel.getCameraMode(mContext));
                if (videoService != null) {
                    videoService.setDeviceType(BaseConfiguration.deviceType);
                    int width2 = BaseConfiguration.CaptureSize.width;
                    int height2 = BaseConfiguration.CaptureSize.height;
                    int fps = BaseConfiguration.CaptureParam.mFps;
                    videoService.setCaptureSize(width2, height2);
                    videoService.setCaptureFps(fps);

                    // An open USB camera is closed first, with a 200 ms pause, so both cameras are
                    // not held at the same time when the built-in one opens.
                    if (usbVideoServeice != null && cameraModel.getOpenOrCloseCamera()) {// 打开其他摄像机之前需要关闭其他摄像机
                        log.E("usbCamera==打开内置相机之前，关闭外接相机 ..初始化打开相机..停止采集");
                        usbVideoServeice.closeCamera();
                        try {
                            Thread.sleep(200);// wait for wakeup
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    log.E("usbCamera==cameraModel.getOpenOrCloseCamera()相机是否打开: "+cameraModel.getOpenOrCloseCamera());
                    // Stopping first makes a repeated startCapture reopen the built-in camera
                    // rather than open it twice.
                    videoService.stopCapture();
                    PubLogUtil.writeToFile(TAG, "usbCamera==CameraPrestenerImpl..打开相机...."+ "getCurrentCamera:" + cameraModel.getCurrentCamera(mContext) + " getRotation:" + CameraManager.getInstance().getRotation()
                            + "  width:" + BaseConfiguration.CaptureSize.width + "*" + BaseConfiguration.CaptureSize.height +" : "+cameraModel.getCurrentCamera(mContext));
                    // The open result comes back asynchronously through onStartCaptureListener,
                    // where the isAm10 retry also happens.
                    videoService.openCamera(cameraModel.getCurrentCamera(mContext),PlatFormTypeUtil.isBox());
                }
            }
        }
    }

    @Override
    public boolean isCameraFail(){
        return cameraModel.isCameraFail();
    }

    @Override
    public void stopCapture() {
        // Without a model the path cannot be chosen, so nothing is stopped.
        if (cameraModel == null) {
            return;
        }
        log.E("usbCamera==停止相机..stopCapture: "+cameraModel.getCameraMode(mContext));
        if (BaseAppConfigure.cameraCaptureSdk) {
            // Only a currently open SDK camera is closed. With none open, onStopCaptureListener is
            // not called, so the view hears nothing.
            SRDeviceStatusOpen srDeviceStatusOpen = cameraModel.getCurrentOPenUsbCamera();// 需要关闭的摄像机
            if (srDeviceStatusOpen != null) {
                log.E("usbCamera==srDeviceStatusOpen:" + srDeviceStatusOpen.toString());
                int result = cameraModel.closeUsbSdkCamera(cameraModel.getCurrentOPenUsbCamera());// 关闭该摄像机
                log.E("uvcCameraCapture==onStopCaptureListener==closeVideoDevice==result: " + result);
                // A close result of 0 counts as success.
                onStopCaptureListener(result==0?true:false);
            }
        } else {

            // On the USB and built-in paths the services report the stop themselves through their
            // callbacks.
            if (cameraModel.getCameraMode(mContext) == 2) {
                if (usbVideoServeice != null) {
                    log.E("usbCamera=停止相机.=stopCapture");
                    usbVideoServeice.stopCapture();
                }
            } else {
                if (videoService != null) {
                    log.E("stopCapture========");
                    videoService.stopCapture();
                }
            }
        }
    }

    @Override
    public void destoryUsbCameraPretener() {
        if (usbVideoServeice != null) {
            log.E("usbCamera====删除USB释放==destoryUsbCameraPretener");
            usbVideoServeice.destoryUsbCamera();
        }
    }

    @Override
    public void onOpenUsbCameraCallback(int type, int deviceId) {
        log.E("onOpenUsbCameraCallback（）：：：type:"+type+"  deviceId: "+deviceId);

        setCameraMode(2);
        setDeviceId(deviceId);
        setCameraType(type);
    }

    @Override
    public void resetCameraRender(boolean isFullScreen) {
        if (videoService != null)
            videoService.resetCameraRender(isFullScreen);

    }

    @Override
    public void onUsbAttach(UsbDevice device) {

        // isUsbCamera is recomputed before the view and the UsbCameraListener singleton are
        // notified, so they read the updated flag.
        setHaveUsbCamera();
        if (videoView != null)
            videoView.onUsbAttach(device);
        UsbCameraListener.getInstance().onUsbAttach(device);
    }

    @Override
    public void onUsbDettach(UsbDevice device) {
        // The device is dereferenced for logging, so a null device throws here.
        log.E("usbCamera==UUUU onUsbDettach（）：：：:" + device.getDeviceId());
        setHaveUsbCamera();
        if (videoView != null)
            videoView.onUsbDettach(device);
        UsbCameraListener.getInstance().onUsbDettach(device);
    }

    /**
     * Switches to the camera described by the entry. The new mode and type are stored first. Then
     * the old camera is closed and the new one opened on the matching back end. The local preview
     * layout is changed only when the switch crossed back ends or changed the SDK device.
     */
    @Override
    public void changeCamera(Context context, CamerasEntry camerasEntry) {

        if (camerasEntry == null) {
            return;
        }

        try {
            final String currentCameraName = camerasEntry.getCameraName();
            final int currentCameraType = camerasEntry.getCameraType();
            final int currentCameraMode = camerasEntry.getCameraMode();
            final int currentDeviceId = camerasEntry.getDevceId();

            // Read before setCameraMode below, so it holds the mode being left.
            int cameraMode = cameraModel.getCameraMode(mContext);
            SRCameraDevice addSRCameraDevice = camerasEntry.getSrCameraDevice();
            log.E("usbCamera==switchCamera 切换前      CameraMode: " + cameraMode+ "  DeviceId()："+ cameraModel.getDeviceId(mContext) + "  cameraType："+ cameraModel.getCurrentCamera(mContext) + " ;; 切换模式后 currentCameraMode:  " + currentCameraMode+ "  currentCameraType："
                    + currentCameraType + "  currentDeviceId ： " + currentDeviceId+"  currentCameraName:"+currentCameraName);

            boolean isNeedChangePreview = true;
            // Stored unconditionally, so even an entry that needs no switch updates the stored
            // mode and type.
            setCameraMode(currentCameraMode);
            setCameraType(currentCameraType);

            if (BaseAppConfigure.cameraCaptureSdk) {
                String curUniqueId = cameraModel.getCameraUniqueId(mContext);
                // Only a different unique id triggers a switch; a null device or the already
                // selected one leaves the preview untouched.
                if (addSRCameraDevice != null && !StringUtil.isEqual(addSRCameraDevice.getUniqueId(), curUniqueId)) {
                    switchCameraing = true;//切换相机中
                    SRDeviceStatusOpen srDeviceStatusOpen = cameraModel.getCurrentOPenUsbCamera();
                    int result = cameraModel.closeUsbSdkCamera(srDeviceStatusOpen);
                    setSRCameraDevice(addSRCameraDevice);

                    // The old video source is removed only if a camera was open. The new source
                    // list is then passed as both arguments to addNewVideoSource before the camera
                    // opens.
                    if(srDeviceStatusOpen != null){
                        List<SRSourceInfo> removeSRSourceInfoList = SRUtil.setSRDeviceInfo(srDeviceStatusOpen.getCamera());
                        int removeResult = JniNative.removeNewVideoSource(removeSRSourceInfoList,null);
                        log.E("uvcCameraCapture==removeNewVideoSource===removeResult===" + removeResult);
                    }

                    List<SRSourceInfo> addSRSourceInfoList = SRUtil.setSRDeviceInfo(addSRCameraDevice);
                    int addResult = JniNative.addNewVideoSource(addSRSourceInfoList,addSRSourceInfoList);
                    log.E("uvcCameraCapture==addNewVideoSource=== addResult："+addResult);
                    int openResult = cameraModel.openUsdSdkCamera(addSRCameraDevice, isMirror());
                    log.E("uvcCameraCapture==openUsdSdkCamera===result===" + openResult);
                    // Open result 0 is reported as success through the same listener used for
                    // ordinary opens.
                    onStartCaptureListener(openResult==0?true:false);
                } else {
                    isNeedChangePreview = false;
                }
            } else {
                // Only a change of mode closes the current back end. Moving between two cameras of
                // the same mode skips the close and, as a result, the layout change at the end.
                if (cameraMode != currentCameraMode) {
                    log.E("usbCamera==switchCamera  ......需要切换预览");
                    log.E("switchCamera 开始切换111");
                    switchCameraing = true;//切换相机中
                    // Mode 1 is the built-in camera; any other mode is treated as USB here and is
                    // both stopped and closed.
                    if (cameraMode == 1) {
                        log.E("switchCamera 关闭内置相机");

                        videoService.stopCapture();// 关闭采集

                    } else {
                        log.E("usbCamera==switchCamera 关闭外接相机....停止采集"+BaseAppConfigure.cameraCaptureSdk);
                        usbVideoServeice.stopCapture();
                        log.E("usbCamera==switchCamera 关闭外接相机");
                        usbVideoServeice.closeCamera();// 关闭采集
                    }
                    try {
                        // The pause gives the closed camera time to release before the new one is
                        // switched in below.
                        Thread.sleep(200);// wait for wakeup
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    isNeedChangePreview = false;
                }

                if (currentCameraMode == 2) {
                    // The USB device id is stored before switchCamera, so a later startCapture
                    // picks the same device through getCurUsbDeviceId.
                    cameraModel.setDeviceId(mContext, currentDeviceId);// 第三方usb摄像机的deviceId
                    log.E("switchCamera 切换相机: " + currentCameraType + "  camerasEntry.getDevceId(): " + camerasEntry.getDevceId());

                    if (usbVideoServeice != null) {
                        usbVideoServeice.switchCamera(currentCameraType, camerasEntry.getDevceId());
                    }
                } else {
                        // Switching to a built-in camera clears the stored USB device id and SDK
                        // device, so neither is reused later.
                        cameraModel.setDeviceId(mContext, 0);
                        setSRCameraDevice(null);

                        if (videoService != null) {
                            videoService.setDeviceType(BaseConfiguration.deviceType);
                            videoService.setCaptureSize(BaseConfiguration.CaptureSize.width, BaseConfiguration.CaptureSize.height);
                            videoService.setCaptureFps(BaseConfiguration.CaptureParam.mFps);
                            log.E("switchCamera 切换 " + BaseConfiguration.deviceType + " " + BaseConfiguration.CaptureSize.width + " " + BaseConfiguration.CaptureSize.height+" cameraModel.getCurrentCamera(): "+cameraModel.getCurrentCamera(mContext));
                            videoService.switchCamera(cameraModel.getCurrentCamera(mContext),PlatFormTypeUtil.isBox());
                            //3C切换预览失败
                            if (PlatFormTypeUtil.is3c() && !isNeedChangePreview) {
                                log.E("switchCamera  3c 切换布局 changeLocalPreview");
                                SceneModeEvent.getInstance().changeLocalPreview(currentCameraMode);
                            }
                        }
                }

            }

            // The flag is cleared before the layout change, so later stop results reach the view
            // again.
            switchCameraing = false;
            if (isNeedChangePreview) {
                log.E("switchCamera 切换布局changeLocalPreview");
                SceneModeEvent.getInstance().changeLocalPreview(currentCameraMode);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception aborts the switch but still clears the flag, so stop results are not
            // muted afterwards.
            switchCameraing = false;
        }
    }

    @Override
    public void clearCameraData() {
        if (cameraModel != null) {
            cameraModel.clear();
        }
        if (videoService != null) {
            videoService.removeVideoServiceListener();
        }
        if (usbVideoServeice != null) {
            usbVideoServeice.removeVideoServiceListener();
            usbVideoServeice.clearUsbVideoCameraData();
            usbVideoServeice = null;
        }
        switchCameraing = false;
    }

    @Override
    public TermBean getLocalCamera(int index, boolean isLocal) {
        return cameraModel.getLocalCamera(index, isLocal);
    }

    @Override
    public List<Integer> getLocalCameraList() {
        return cameraModel.getLocalCameraList();
    }

    /**
     * Leaves isUsbCamera unchanged when there is no USB service to count devices.
     */
    private void setHaveUsbCamera() {
        if (usbVideoServeice == null) {
            log.E("setHaveUsbCamera（）：usbVideoServeice is null !!!");
            return;
        }
        int usbDeviceCount = usbVideoServeice.getUsbUsbDeviceCount();// usb相机数量
        log.E("usbCamera==setHaveUsbCamera..." + usbDeviceCount);

        if (usbDeviceCount > 0) {
            BaseConfiguration.isUsbCamera = true;
        } else {
            BaseConfiguration.isUsbCamera = false;
        }
    }

    @Override
    public List<UsbDevice> getCameraUsbDeviceList() {
        List<UsbDevice> usbDeviceList = null;
        if (usbVideoServeice != null && !PlatFormTypeUtil.isHuaWeiTV() && !PlatFormTypeUtil.isHikTV()) {
            if (usbVideoServeice != null) {

                List<UsbDevice> usbDeviceList2 = usbVideoServeice.getUsbDeviceList();
                if (PlatFormTypeUtil.is3288()){ //增加需求过滤的USB相机
                    if (usbDeviceList2 != null) {
                        for (UsbDevice usbDevice : usbDeviceList2) {
                            if(usbDeviceList == null){
                                usbDeviceList = new ArrayList<>();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                log.E("getCameraUsbDeviceList===usbVideoServeice===" + usbDevice.getProductName()+"   WellDo 4.0");
                                if (usbDevice != null && !StringUtil.isEqual(usbDevice.getProductName(), "WellDo 4.0")) {
                                    usbDeviceList.add(usbDevice);
                                }
                            }
                        }
                    }
                }else{
                    // Other platforms get the service's list unfiltered, including null.
                    usbDeviceList = usbDeviceList2;
                }
            }
        }

        return usbDeviceList;
    }



    @Override
    public SRCameraDevice getCurrentSRCameraDevice() {
        // Null when the context or the model is missing.
        SRCameraDevice sourceInfo = null;
        if(mContext!=null && cameraModel!=null){
            sourceInfo = cameraModel.getCurrentSRCameraDevice();
        }
        return sourceInfo;
    }

    @Override
    public List<SRCameraDevice> getSRSdkCameraDevices() {
        // Null without a model, so callers must check.
        if(cameraModel!=null){
            return cameraModel.getSRCameraDeviceList();
        }
        log.E("cameraModel====null");
        return null;
    }

    @Override
    public void setSRCameraDevice(SRCameraDevice srCameraDevice){
        // Without a context nothing is stored. changeCamera passes null when moving to a built-in
        // camera to clear the stored SDK device.
        if (mContext == null) {
            return;
        }
        cameraModel.setCameraUniqueId(mContext,srCameraDevice);
    }

    @Override
    public int ctrlUsbCameraPTZ(PtzEntry ptzCtl) {
        // Returns 0 when there is no model, the same value the model may return for a command.
        int result =0;
        if(cameraModel!=null) {
            result = cameraModel.ctrlUsbCameraPTZ(ptzCtl);
        }
        return result;
    }


    private boolean isMirror() {
        // False when the platform service or the context is missing; otherwise the built-in
        // service decides. The value is passed to openUsdSdkCamera on the SDK path.
        return videoService == null || mContext==null ? false : videoService.isMirror(mContext);//是否镜像
    }
}
