/*
 * Selects, starts and tracks the local camera for a meeting, and turns camera plug events (USB,
 * HDMI and capture-SDK device changes) into camera switches and UI event-bus messages. A lazily
 * created singleton holds an ICameraPrestener, which caches the current camera mode, type, device
 * id and unique id. Most methods read and write the camera choice through that presenter and
 * return early, or return -1 or 0, while it is null. initCamerastartMeeting stores the screen
 * size, the meeting presenter and the video flag, then calls startOrInitCamera. That method picks
 * a camera type from either the SDK device list or the built-in and USB counts, starts capture and
 * posts the initMeetView and camera-state messages. On the paths shown, mode 1 is stored when a
 * built-in camera is chosen and mode 2 when an external one is chosen.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.entry.CameraVideoEntry;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.CameraPrestenerImpl;
import com.fenratia.srpaas.video.view.IVideoView;
import com.usbcamera.util.HdmiUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.SrDeviceChangeType;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import org.fenratia.srpaas.sdk.SdkCallBack;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class CameraVideoUtil{
    private SRLog log = new SRLog(CameraVideoUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static CameraVideoUtil instance = null;
    /**
     * Holds the cached camera mode, type, device id, unique id and open/closed flag that every
     * selection method reads and updates. It is null until initCameraPrestener or
     * setCameraPrestener runs.
     */
    private ICameraPrestener cameraPrestener=null;
    /**
     * True when more than one camera was counted by the last setInitCamera or
     * setInitCameraUsbCapture call. For example, one built-in camera plus one USB camera gives a
     * total of 2, so this is true.
     */
    private boolean isViewCamera=false;
    /**
     * Video-or-audio choice for the meeting, set by initCamerastartMeeting; startOrInitCamera
     * takes the capture path when it is true and the audio path when it is false.
     */
    boolean isOpenCamera=false;
    /**
     * Screen size stored by initCamerastartMeeting and passed to startCapture.
     */
    private int mScreenW, mScreenH;
    /**
     * startOrInitCamera returns without doing anything while this is null, so
     * initCamerastartMeeting must run first.
     */
    private IMeetVideoPrestener meetVideoPrestener=null;
    private Context context;
    private CameraVideoUtil() {

    }
    public ICameraPrestener getCameraPrestener(){
        return cameraPrestener;
    }
    public void setCameraPrestener(ICameraPrestener cameraPrestener){
        this.cameraPrestener=cameraPrestener;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops a thread that waited on the lock from creating a second instance.
     */
    public static CameraVideoUtil getInstance() {
        if (instance == null) {
            synchronized (CameraVideoUtil.class) {
                if (instance == null) {
                    instance = new CameraVideoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Device-change listener handed to SdkCallBack in initCameraPrestener; it is kept here but
     * this class never removes it.
     */
    private OnDeviceChangeListener changeCameraListener;
    /**
     * Each call replaces any earlier presenter with a new CameraPrestenerImpl bound to the given
     * view and context. The listener is added to the SDK callback only when it is non-null.
     */
    public void initCameraPrestener( IVideoView videoView,Context context, OnDeviceChangeListener changeCameraListener){
        log.E("CameraPrestenerImpl..init==initCameraPrestener=CameraPrestenerImpl");
        cameraPrestener=new CameraPrestenerImpl(videoView,context);
        this.changeCameraListener = changeCameraListener;
        log.E("initCameraPrestener===添加相机的监听");
        if (changeCameraListener != null) {
            SdkCallBack.getInstance().addOnDeviceChangeListener(changeCameraListener);
        }
    }
    public void destoryCamera(){
        cameraPrestener.destoryUsbCameraPretener();
    }
    public boolean isViewCamera(){
        return isViewCamera;
    }
    /**
     * Used when BaseAppConfigure.cameraCaptureSdk is set. It counts the SDK camera devices and
     * refreshes isViewCamera. It returns -1 when there is no presenter or no device; otherwise it
     * returns what getUvcSdkCamera chose. For example, two SDK devices set isViewCamera to true
     * and yield the selected device's srcid.
     */
    private int setInitCameraUsbCapture() {
        if (cameraPrestener == null) {
            log.E("usbCamera==uvcCameraCapture==初始化相机异常。。。。");
            return -1;
        }
        List<SRCameraDevice> srCameraDeviceList = cameraPrestener.getSRSdkCameraDevices();
        int usbCameraCount = 0;
        if(srCameraDeviceList!=null){
            log.E("srCameraDevices===USB相机:" + srCameraDeviceList.toString());
            usbCameraCount=srCameraDeviceList.size();
            log.E("usbCamera==uvcCameraCapture==外接相机的个数.." + usbCameraCount);
        }
        if(usbCameraCount>1) {
            isViewCamera=true;
        }else {
            isViewCamera=false;
        }
        return (usbCameraCount > 0) ? getUvcSdkCamera(srCameraDeviceList) : -1;
    }

    /**
     * Chooses a built-in camera type, then stores that type, mode 1 and device id 0 in the
     * presenter. It returns 0 with no presenter and -1 when cameraCount is 0; setInitCamera never
     * passes 0.
     */
    private int getInLayCamera(int cameraCount) {
        if (cameraPrestener == null) {
            log.E("初始化打开内置异常");
            return 0;
        }
        if (cameraCount == 0) {
            log.E("initCamerastartMeeting 没有获取到内置相机");
            return -1;
        }
        int camMode = cameraPrestener.getCameraMode();
        int camDeviceId = cameraPrestener.getCameraDeviceId();
        int cameraType = cameraPrestener.getCameraDeviceType();
        log.E("初始化打开内置相机 camMode： " + camMode + " camDeviceId： " + camDeviceId + " cameraType : " + cameraType + " 内置相机的个数: " + cameraCount);
        if (camMode <= 0) {
            cameraPrestener.setCameraMode(1);
        }

        int camType=0;
        log.E("初始化打开内置相机....camType=" +cameraType+" is3c:  "+ PlatFormTypeUtil.is3c());

        // On 3c platforms, type 0 is kept only when the cached type is 0 and HdmiUtil reports HDMI
        // status true. A cached 0 without HDMI, a cached 2, or a negative cached type all give 1.
        if (PlatFormTypeUtil.is3c()){
            if(cameraType>=0){
                if(cameraType==0){
                    if(HdmiUtil.getInstance().getHdmiStatus()){
                        camType=0;
                    }else {
                        camType = 1;
                    }
                }else {
                    camType = 1;
                }
            }else {
                camType = 1;
            }
        }else {
            // On other platforms the type depends only on the count. For example, 3 built-in
            // cameras give Camera_02, 2 give FRONT_CAMERA and 1 gives BACK_CAMERA.
            if(cameraCount>2){
                camType=CameraEntry.Type.Camera_02.a();
            }else if(cameraCount>1){
                camType=CameraEntry.Type.FRONT_CAMERA.a();
            }else {
                camType=CameraEntry.Type.BACK_CAMERA.a();
            }
        }
        log.E("初始化打开内置相机....cameraType=" + camType+".....camMode:"+camMode);
        cameraPrestener.setCameraType(camType);
        cameraPrestener.setCameraMode(1);
        cameraPrestener.setDeviceId(0);
        return camType;
    }

    /**
     * 获取上次缓存相机或者默认选择相机
     */
    private int getUsbCamera(List<UsbDevice> cameraUsbDeviceList) {
        // Restores the cached external camera or falls back to defaults. A negative cached mode
        // becomes 2 and a negative cached type becomes 0. The returned value is the camera type,
        // not the device id.
        if (cameraPrestener == null) {
            log.E("初始化打开外接相机出现异常了");
            return 0;
        }
        int camMode = cameraPrestener.getCameraMode();
        int camDeviceId = cameraPrestener.getCameraDeviceId();
        int camType = cameraPrestener.getCameraDeviceType();
        log.E("初始化打开外接相机 camMode:" + camMode+" camDeviceId:"+camDeviceId+" camType:"+camType);
        if(camMode<0) {
            cameraPrestener.setCameraMode(2);
        }else {
            cameraPrestener.setCameraMode(camMode);
        }
        if(camType<0){
            cameraPrestener.setCameraType(0);
            camType=0;
        }else {
            cameraPrestener.setCameraType(camType);
        }
        // With no cached device id, the first entry of the list becomes the device.
        if(camDeviceId<0){
            // 没有缓存的设备，默认使用第一个外接相机
            UsbDevice usbCamera=cameraUsbDeviceList.get(0);
            if (usbCamera != null) {
                cameraPrestener.setDeviceId(usbCamera.getDeviceId());
            }
        }else {
            // For example, with a cached id of 1003 and attached ids 1001 and 1002, no match is
            // found, so 1001 (the first entry) is stored. With a cached id of 1002, the cached id
            // is kept.
            if(cameraUsbDeviceList!=null){
                boolean isSameDeviceId=false;
                for (UsbDevice usbCamera : cameraUsbDeviceList) {
                    if (usbCamera == null) {
                        continue;
                    }
                    int deviceId = usbCamera.getDeviceId();
                    if(deviceId == camDeviceId){
                        isSameDeviceId=true;
                    }
                }
                if(!isSameDeviceId){
                    UsbDevice usbCamera=cameraUsbDeviceList.get(0);
                    if (usbCamera != null) {
                        camDeviceId = usbCamera.getDeviceId();
                    }
                }
            }
            // When the list is null, the cached id is written back unchanged.
            cameraPrestener.setDeviceId(camDeviceId);
        }
        return camType;
    }
    /**
     * Returns 0 for a null or empty list without touching the presenter. Otherwise it forces mode
     * 2, picks a device with getCurrentSelectCamera, aligns the cached type with that device's
     * srcid and stores the device. For example, a cached type of 3 and a selected srcid of 5 store
     * and return 5.
     */
    private int getUvcSdkCamera(List<SRCameraDevice> srCameraDeviceList) {
        int camType=0;
        if (srCameraDeviceList == null || srCameraDeviceList.size() <= 0) {
            log.E("usbCamera==uvcCameraCapture====getUvcCamera===");
        }else {
            if (cameraPrestener == null) {
                log.E("usbCamera==uvcCameraCapture====初始化打开外接相机出现异常了");
                return 0;
            }
            int camMode = cameraPrestener.getCameraMode();
            camType = cameraPrestener.getCameraDeviceType();
            log.E("usbCamera==uvcCameraCapture====初始化打开外接相机 缓存camMode:" + camMode + " cameraType:" + camType);
            if (camMode != 2) {
                cameraPrestener.setCameraMode(2);
            }
            SRCameraDevice usbCamera = getCurrentSelectCamera(srCameraDeviceList);
            // The type is written only when it differs from the srcid, so a matching cached type
            // is returned as read.
            if (usbCamera != null && camType != usbCamera.getSrcid()) {
                cameraPrestener.setCameraType(usbCamera.getSrcid());
                camType = usbCamera.getSrcid();
            }
            log.E("usbCamera==uvcCameraCapture====setCameraType===" + cameraPrestener.getCameraDeviceType() + " getSrcid:" + usbCamera.getSrcid() + " getUniqueId:" + usbCamera.getUniqueId());
            cameraPrestener.setSRCameraDevice(usbCamera);
        }
        return camType;
    }

    /**
     * 获取当前选择使用的相机
     */
    public SRCameraDevice getCurrentSelectCamera(List<SRCameraDevice> srCameraDeviceList) {
        // Returns null when there is no presenter or the list is null or empty. Otherwise it
        // returns the first device whose unique id equals the cached unique id, skipping null
        // entries. If there is no match or no cached id, it returns the first list entry as is.
        SRCameraDevice containSRCameraDevice =null;
        try {
            log.E("getCurrentSelectCamera: 获取当前选择的相机");
            if (cameraPrestener == null || srCameraDeviceList == null || srCameraDeviceList.size() <= 0) {
                return containSRCameraDevice;
            }
            String cameraUniqueId = cameraPrestener.getCameraUniqueId();
            // The cached type is read here only for logging; the match uses the unique id alone.
            int scrid =cameraPrestener.getCameraDeviceType();
            log.E("getCurrentSelectCamera====scrid:" + scrid+" cameraUniqueId: "+cameraUniqueId);

            //使用uniqueID唯一标识来获取相机，没有缓存的uniqueID时默认拿第一个相机
            if (!StringUtil.isEmptyOrNull(cameraUniqueId) && srCameraDeviceList != null) {
                for (SRCameraDevice srCameraDevice : srCameraDeviceList) {
                    if (srCameraDevice == null) {
                        continue;
                    }
                    log.E("usbCamera====srCameraDevice==" + srCameraDevice.getSrcid() + " : " + srCameraDevice.getName() + " getUniqueId: " + srCameraDevice.getUniqueId() + " 缓存的:" + cameraUniqueId);
                    if (srCameraDevice.getUniqueId() != null && srCameraDevice.getUniqueId().equals(cameraUniqueId)) {
                        containSRCameraDevice = srCameraDevice;
                        break;
                    }
                }
            }
            if (containSRCameraDevice == null ) {
                containSRCameraDevice =srCameraDeviceList.get(0);
            }
            return containSRCameraDevice;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return containSRCameraDevice;
    }

    public boolean isOpenCamera(){
        return isOpenCamera;
    }
    /**
     * 初始化相机策略
     */
    public int setInitCamera(boolean usbCamera) {
        // Counts built-in cameras and attached USB cameras, refreshes isViewCamera from their sum,
        // and delegates to getUsbCamera or getInLayCamera. The result is the camera type that
        // startOrInitCamera stores.
        if (cameraPrestener == null) {
            log.E("uvcCameraCapture==初始化相机异常。。。。");
            return -1;
        }
        int usbCameraCount = 0;
        //内置相机
        int cameraCount = cameraPrestener.getCameraCountList();
        log.E("==内置相机数cameraList: " + cameraCount);
        //外接USB
        List<UsbDevice> cameraUsbDeviceList = cameraPrestener.getCameraUsbDeviceList();
        if (cameraUsbDeviceList != null) {
            usbCameraCount = cameraUsbDeviceList.size();
        }
        log.E("外接相机数usbCameraCount: " + usbCameraCount);
        if(cameraCount+usbCameraCount>1) {
            isViewCamera=true;
        }else {
            isViewCamera=false;
        }
        log.E("内置相机数cameraList: " + cameraCount + "\n外接相机数usbCameraCount: " + usbCameraCount+"\nisUsb:"+usbCamera);
        //当前选择选择usb外接相机则返回外接相机，否则返回内置相机
        if (cameraCount > 0 &&usbCameraCount > 0) {
            return usbCamera ? getUsbCamera(cameraPrestener.getCameraUsbDeviceList()) : getInLayCamera(cameraCount);
        } else if (cameraCount > 0) {
            return getInLayCamera(cameraCount);
        } else if (usbCameraCount > 0) {
            return getUsbCamera(cameraUsbDeviceList);
        }
        log.E("没有获取到相机列表---" + cameraCount);
        // With no cameras counted at all, selection proceeds as if one built-in camera existed. On
        // non-3c platforms this stores BACK_CAMERA in mode 1.
        return getInLayCamera(1);

    }
    /**
     * Reports false when no presenter exists; otherwise it returns the presenter's open/closed
     * flag as is.
     */
    public boolean getLocalCameraState(){
        if(cameraPrestener==null){
            return false;
        }
        return cameraPrestener.getOpenOrCloseCamera();
    }
    /**
     * The fields must be stored before startOrInitCamera runs, because that method reads
     * meetVideoPrestener, isOpenCamera and the screen size from them rather than from parameters.
     */
    public void initCamerastartMeeting(Context context, boolean initCamera,int mScreenW,int mScreenH, IMeetVideoPrestener meetVideoPrestener){
        this.mScreenW=mScreenW;
        this.mScreenH=mScreenH;
        this.meetVideoPrestener=meetVideoPrestener;
        PubLogUtil.writeToFile("", "SRVideoActivity.....initCamerastartMeeting....initCamera:" + initCamera+"   mScreenW:"+mScreenW+" mScreenH: "+mScreenH);
        isOpenCamera = initCamera;
        this.context=context;
        startOrInitCamera(context);
    }

    /**
     *
     * 先开启摄像头的视图 再通知更新 然后更新设置
     */
    public void startOrInitCamera(Context context) {
        // Flow for a video meeting: choose a camera type, store it, try to start capture and post
        // initMeetView. For an audio meeting, the camera is marked closed instead. Both paths then
        // sync the cached camera state and post platform-specific camera messages.
        log.E("startOrInitCamera....." + isOpenCamera);
        if(meetVideoPrestener==null){
            PubLogUtil.writeToFile("","初始化camera : startOrInitCamera...this.meetVideoPrestener==null");
            return;
        }
        if (isOpenCamera()) {
            int camMode=cameraPrestener.getCameraMode();
            log.E("usbCamera==SRVideoActivity...startOrInitCamera.........camMode:"+camMode);
            int cameraType = 0;
            // The SDK path forces mode 2 first. setInitCameraUsbCapture returns -1 when no SDK
            // device is found, and that -1 is then stored as the type below.
            if(BaseAppConfigure.cameraCaptureSdk){
                cameraPrestener.setCameraMode(2);
                cameraType = setInitCameraUsbCapture();
                log.E("usbCamera===setInitCameraUsbCapture==cameraType: " + cameraType);
            }else {
                List<UsbDevice> cameraUsbDeviceList = cameraPrestener.getCameraUsbDeviceList();
                boolean isHaveCurDevice=false;
                // Only a cached external mode (2) checks whether the cached USB device id is still
                // attached. For example, cached mode 2 with id 1002 still in the list selects
                // through setInitCamera(true); if 1002 was unplugged, setInitCamera(false) picks a
                // built-in camera.
                if(camMode==2) {
                    int curDeviceId = cameraPrestener.getCameraDeviceId();
                    log.E("curDeviceId===" + curDeviceId);
                    if (cameraUsbDeviceList != null && cameraUsbDeviceList.size() > 0) {
                        log.E("SRVideoActivity..。。。。size:" + cameraUsbDeviceList.size());
                        OK:
                        for (UsbDevice device : cameraUsbDeviceList) {
                            int deviceId = device.getDeviceId();
                            log.E("SRVideoActivity..。。。getDeviceName:" + device.getDeviceName() + "  deviceId:" + deviceId + "  curDeviceId:" + curDeviceId);
                            if (device.getDeviceId() == curDeviceId) {
                                isHaveCurDevice = true;
                                break OK;
                            }
                        }
                    }
                }
                log.E("SRVideoActivity...获取当前相机" + "  camMode："+camMode+"  isHaveCurDevice:" + isHaveCurDevice);
                if (isHaveCurDevice) {
                    if(cameraUsbDeviceList!=null&&cameraUsbDeviceList.size()!=0) {
                        // camMode is 2 on this branch, so the external camera is requested.
                        cameraType = setInitCamera(camMode == 2);
                    }
                    else {
                        log.E("相机设置.....入会检测usb外接相机个数，如果为0或null，直接设置系统内置相机");
                        /**
                         * 相机设置.....入会设置usb外接相机，外接相机个数等于0或者null，直接设置系统内置相机
                         */
                        cameraType = setInitCamera(false);
                    }
                } else {
                    cameraType = setInitCamera(false);
                }
            }
            // The selected type is written again here whichever path produced it, so the presenter
            // holds the value passed to startCapture.
            cameraPrestener.setCameraType(cameraType);
            PubLogUtil.writeToFile("","SRVideoActivity...cameraType...." + cameraType+"  isCameraPermission:"+RequestPermissionsUtil.getInstance().isCameraPermission()+" isMeetCameraOn:"+meetVideoPrestener.isMeetCameraOn()+" cameraPrestener.setCameraType: "+cameraPrestener.getCameraDeviceType());
            //内置打开相机
            if (ConfigureModelImpl.isCameraOn&&(RequestPermissionsUtil.getInstance().isCameraPermission()||PlatFormTypeUtil.is3c()||PlatFormTypeUtil.is3288())) {
                //相机正常打开
                log.E("SRVideoActivity.....相机打开内置...by test20190919............" + "cameraType:"+cameraType+" mScreenW: "+mScreenW+" =="+mScreenH);
                // Capture starts only when the camera setting is on and either camera permission
                // is granted or the platform is 3c or 3288. In this class, true is stored in the
                // open/close flag on every path where capture is not started (camera off, no
                // permission, audio meeting), and also after a failed start.
                try {

                    // Uses the screen size stored by initCamerastartMeeting. A thrown exception is
                    // caught below, so meeting setup goes on with the camera marked closed.
                    cameraPrestener.startCapture(context,cameraType, mScreenW, mScreenH);
                }catch (Exception e){
                    log.E("SRVideoActivity.....相机打开...by error............" +e.getMessage());
                    //打开失败后打开缓存的状态设置true，也就是不打开相机
                    cameraPrestener.setOpenOrCloseCamera(true);
                    e.printStackTrace();
                }

            }else {
                log.E("SRVideoActivity.....相机关闭...by test20190919............"+ "isCameraOn:"+ConfigureModelImpl.isCameraOn+"    isCameraPermission:"+RequestPermissionsUtil.getInstance().isCameraPermission());
                //相机关闭的内置相机
                cameraPrestener.setOpenOrCloseCamera(true);

            }
            PubLogUtil.writeToFile("","SRVideoActivity...视频会议初始化业务.");

            // The same message is sent with false on the video path and with true on the audio
            // path.
            EventBusHander.getInstance().handMessageEvent("initMeetView", false);

        } else {
            PubLogUtil.writeToFile("","SRVideoActivity...音频会议初始化业务.");
            // An audio meeting never starts capture; it only records the camera as closed.
            cameraPrestener.setOpenOrCloseCamera(true);

            EventBusHander.getInstance().handMessageEvent("initMeetView", true);

        }
        PubLogUtil.writeToFile("",
                "SRVideoActivity.......入会后，当前相机的状态....getOpenOrCloseCamera:"+cameraPrestener.getOpenOrCloseCamera()+" isMeetCameraOn:"+meetVideoPrestener.isMeetCameraOn());
        // Box platforms always post a CameraEvent. If the camera is closed, the cached state is
        // set to true and colseLocalCamera runs. If it is open and the meeting camera is on, the
        // cached state is false and openLocalCamera runs. If it is open but the meeting camera is
        // off, the cached state is true and openLocalCamera still runs.
        if(PlatFormTypeUtil.isBox()){
            if (cameraPrestener.getOpenOrCloseCamera()) {
                cameraPrestener.setCacheCameraState(true);
                CameraEvent.getInstance().colseLocalCamera(false);
            }else {
                if (meetVideoPrestener.isMeetCameraOn()) {
                    cameraPrestener.setCacheCameraState(false);
                    CameraEvent.getInstance().openLocalCamera(false);
                }else {
                    cameraPrestener.setCacheCameraState(true);
                    CameraEvent.getInstance().openLocalCamera(false);
                }
            }
        }else {
            //判断当前相机状态，打开相机则按照设定缓存，如果相机已经关闭，忽略缓存状态
            if (cameraPrestener.getOpenOrCloseCamera()) {
                // Other platforms act only when the camera is closed; the setMicState message
                // below is posted in every case.
                cameraPrestener.setCacheCameraState(true);
                EventBusHander.getInstance().handMessageEvent("openOrCloseCamera", cameraPrestener.getLocalCamera(0,false));
            }
            //更新麦克风相关界面
            EventBusHander.getInstance().handMessageEvent("setMicState", "");
        }
    }

    /**
     * Does nothing when cameraCaptureSdk is set or no presenter exists. Otherwise it leaves the
     * selection unchanged and posts updateCameraUI with the current type, device id and device.
     */
    public void onUsbAttach(UsbDevice usbDevice) {
        if(BaseAppConfigure.cameraCaptureSdk){
            log.E("onUsbAttach 相机插入。。。。。uvc监听，未处理");
            return;
        }
        if (cameraPrestener == null) {
            log.E( "onUsbAttach相机插拔异常了");
            return;
        }
        int curDeviceId=cameraPrestener.getCameraDeviceId();
        int curCameraType=cameraPrestener.getCameraDeviceType();
        SRCameraDevice usbCamera=cameraPrestener.getCurrentSRCameraDevice();
        // A null device only skips this log line; the UI update below still runs.
        if (usbDevice != null) {
            log.E( "usbCamera==onUsbAttach相机插上了" + " getDeviceName:" + usbDevice.getDeviceName() + " getDeviceId： " + usbDevice.getDeviceId() +" curDeviceId: "+curDeviceId+" curCameraType:"+curCameraType);
        }
        EventBusHander.getInstance().handMessageEvent("updateCameraUI",new CameraVideoEntry(curCameraType,curDeviceId,usbCamera));
    }


    /**
     * Does nothing when cameraCaptureSdk is set or no presenter exists. It switches cameras only
     * when the current mode is 2 and the removed device id equals the cached id. For example, with
     * cached id 1002 in mode 2, unplugging 1002 switches to a built-in camera, while unplugging
     * 1005 only refreshes the UI.
     */
    public void onUsbDettach(UsbDevice usbDevice) {
        if(BaseAppConfigure.cameraCaptureSdk){
            log.E("onUsbDettach 相机拔出。。。。。uvc监听，未处理");
            return;
        }
        if (cameraPrestener == null) {
            log.E( "插拔相机异常了");
            return;
        }
        int usbDeviceId = usbDevice.getDeviceId();
        int curDeviceId = cameraPrestener.getCameraDeviceId();
        int curCameraType=cameraPrestener.getCameraDeviceType();
        int curMode = cameraPrestener.getCameraMode();
        SRCameraDevice usbCamera=cameraPrestener.getCurrentSRCameraDevice();
        log.E("usbCamera==UUUU onUsbDettach（（（11111  ：：：:dettachId：" + usbDeviceId+"  curDeviceId:"+curDeviceId+"  curMode: "+curMode);
        if (curMode == 2 && usbDeviceId == curDeviceId) {
            CamerasEntry camerasEntry=new CamerasEntry();
            log.E( "usbCamera==onUsbDettach.当前相机被拔出." + PlatFormTypeUtil.is3c());
            // The fallback is built-in type 1 on 3c platforms and type 0 elsewhere, both with
            // device id 0 and mode 1, applied through CameraEvent.changeCamera.
            if (PlatFormTypeUtil.is3c()) {
                camerasEntry.setCameraType(1);
                camerasEntry.setCameraName("");
                camerasEntry.setDevceId(0);
            } else {
                camerasEntry.setCameraType(0);
                camerasEntry.setCameraName("");
                camerasEntry.setDevceId(0);
            }
            camerasEntry.setCameraMode(1);
            CameraEvent.getInstance().changeCamera(camerasEntry);
            EventBusHander.getInstance().handMessageEvent("updateCameraUI",new CameraVideoEntry(camerasEntry.getCameraType(),camerasEntry.getDevceId(),camerasEntry.getSrCameraDevice()));

        }else {
            EventBusHander.getInstance().handMessageEvent("updateCameraUI",new CameraVideoEntry(curCameraType,curDeviceId,usbCamera));
        }
    }

    /**
     * Registers an HDMI listener only on 3c platforms. Its callbacks read the presenter when the
     * event fires, not when the listener is registered.
     */
    public void registerHdmi(Context context){
        log.E("registerHdmi::: is3C:"+PlatFormTypeUtil.is3c()+" uvcCameraCapture:"+BaseAppConfigure.cameraCaptureSdk);
        if(PlatFormTypeUtil.is3c()) {
            HdmiUtil.getInstance().registerHdmi(context, new HdmiUtil.onHdmiCameraListener() {
                @Override
                public void onHdmiCameraAttach() {
                    try{
                        int curDeviceId = cameraPrestener.getCameraDeviceId();
                        int curCameraType = cameraPrestener.getCameraDeviceType();
                        int curMode = cameraPrestener.getCameraMode();
                        SRCameraDevice usbCamera = cameraPrestener.getCurrentSRCameraDevice();
                        log.E("newlayout。。isHaveHdmiCamera（（（11111  ：：：:curCameraType：" + curCameraType + "  curMode:" + curMode);
                        // When the current camera is built-in type 0 in mode 1, an HDMI attach
                        // dismisses the camera-failure dialog and re-applies type 0 in mode 1
                        // through CameraEvent. The UI update that follows uses the values read
                        // before this change.
                        if (curMode == 1 && curCameraType == 0) {
                            EventBusHander.getInstance().handMessageEvent("dis_camera_failer_dialog", "");
                            CamerasEntry camerasEntry = new CamerasEntry();
                            camerasEntry.setCameraType(0);
                            camerasEntry.setCameraName("");
                            camerasEntry.setDevceId(0);
                            camerasEntry.setCameraMode(1);
                            CameraEvent.getInstance().changeCamera(camerasEntry);
                        }
                        EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(curCameraType, curDeviceId, usbCamera));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHdmiCameraDettach() {
                    try{
                        int curDeviceId = cameraPrestener.getCameraDeviceId();
                        int curCameraType = cameraPrestener.getCameraDeviceType();
                        int curMode = cameraPrestener.getCameraMode();
                        SRCameraDevice usbCamera = cameraPrestener.getCurrentSRCameraDevice();
                        log.E("newlayout。。。isHaveHdmiCamera（（（11111  ：：：:curCameraType：" + curCameraType + "  curMode:" + curMode);

                        // When the current camera is built-in type 0 in mode 1, an HDMI detach
                        // moves to type 1 with device id 0 and posts (1, 0, null). Any other
                        // current camera only triggers a refresh with its own values.
                        if (curMode == 1 && curCameraType == 0) {
                            CamerasEntry camerasEntry=new CamerasEntry();
                            camerasEntry.setCameraType(1);
                            camerasEntry.setCameraName("");
                            camerasEntry.setDevceId(0);
                            camerasEntry.setCameraMode(1);
                            CameraEvent.getInstance().changeCamera(camerasEntry);
                            EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(1, 0, null));
                        } else {
                            EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(curCameraType, curDeviceId, usbCamera));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Unregisters the HDMI listener on 3c platforms only; exceptions are printed and not rethrown.
     */
    public void unRegisterHdmi(Context context){
        try{
            if(PlatFormTypeUtil.is3c()){
                try {
                    HdmiUtil.getInstance().unRegisterHdmi(context);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles SDK device changes. It ignores calls with no presenter or no device. cameraOpen is
     * compared with SrDeviceChangeType codes, and the current camera is matched by unique id, not
     * by device id.
     */
    public void OnCameraChangeCallBack(int cameraOpen, SRCameraDevice cameraDevice) {
        if(cameraPrestener==null||cameraDevice==null) {
            log.E("插拔相机异常了");
            return;
        }

        String uid=cameraDevice.getUniqueId();
        int curDeviceId = cameraPrestener.getCameraDeviceId();
        int curCameraType = cameraPrestener.getCameraDeviceType();
        cameraPrestener.getCameraMode();
        String curCameraUniqueId=cameraPrestener.getCameraUniqueId();
        SRCameraDevice usbCamera = cameraPrestener.getCurrentSRCameraDevice();
        // Removal and network-camera disconnect are handled the same way. An ADD change only posts
        // refresh_camera_list with the current camera, and any other change code posts nothing.
        if (cameraOpen == SrDeviceChangeType.SR_CAMERA_DEVICE_CHANGE_REMOVE.getType()||cameraOpen == SrDeviceChangeType.SR_NETCAMERA_DEVICE_CHANGE_DISCONNECT.getType()) {
            //相机拔出
            if(StringUtil.isEqual(uid,curCameraUniqueId)) {
                // Stays null when the SDK reports no devices, which selects the no_camera_list
                // message below.
                CamerasEntry camerasEntry = null;
                log.E("usbCamera==onUsbDettach.当前相机被拔出.");
                List<SRCameraDevice> cameraDevices = cameraPrestener.getSRSdkCameraDevices();
                if (cameraDevices != null && !cameraDevices.isEmpty()) {
                    // The replacement is the first SDK device, in mode 2, with both type and
                    // device id set to its srcid. A null or empty list posts no_camera_list with
                    // the removed device instead.
                    camerasEntry = new CamerasEntry();
                    SRCameraDevice camerasObj = cameraDevices.get(0);
                    if (camerasObj != null) {
                        camerasEntry.setCameraType(camerasObj.getSrcid());
                        camerasEntry.setDevceId(camerasObj.getSrcid());
                        camerasEntry.setCameraName(camerasObj.getName());
                        camerasEntry.setSrCameraDevice(camerasObj);
                        camerasEntry.setCameraMode(2);
                    }
                }
                // A replacement is applied through CameraEvent first, then announced with its
                // type, device id and device.
                if (camerasEntry != null) {
                    CameraEvent.getInstance().changeCamera(camerasEntry);
                    EventBusHander.getInstance().handMessageEvent("refresh_camera_list", new CameraVideoEntry(camerasEntry.getCameraType(),camerasEntry.getDevceId(),camerasEntry.getSrCameraDevice()));
                }else {
                    EventBusHander.getInstance().handMessageEvent("no_camera_list", cameraDevice);
                }
            } else {
                // A device other than the current one was removed, so the selection is kept and
                // only the list is refreshed.
                EventBusHander.getInstance().handMessageEvent("refresh_camera_list", new CameraVideoEntry(curCameraType, curDeviceId, usbCamera));
            }
        } else if (cameraOpen == SrDeviceChangeType.SR_CAMERA_DEVICE_CHANGE_ADD.getType()) {
            //相机插上
            EventBusHander.getInstance().handMessageEvent("refresh_camera_list", new CameraVideoEntry(curCameraType, curDeviceId, usbCamera));
        }
    }
}
