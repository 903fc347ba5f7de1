/*
 * Singleton that carries the video module's settings into process-wide static configuration. init
 * copies a built VideoConfiguration into the manager's public fields and into three globals:
 * layout mode, project type and PTZ control. Each setter writes one or a few static fields in
 * BaseConfiguration, BaseAppConfigure, SRVideoBaseConfigure or UsbCameraConfiger, and
 * VideoConfiguration's builder calls several of them directly. Because the values land in statics,
 * the last write wins, whether it comes from init, a builder setter or a direct call here.
 */
package org.fenratia.huijian.hd.basemodule.plug;

import android.content.Context;
import android.util.Log;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraConfiger;
import org.fenratia.huijian.hd.basemodule.modules.srvideo.configure.SRVideoBaseConfigure;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class VideoPlugManage {

    private SRLog log = new SRLog(VideoPlugManage.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static VideoPlugManage videoManager;

    public String notifAppName;
    public int notifyIcon;
    public int notifyLargeIcon;
    private Context mContext;

    /**
     * These defaults apply only until init, which overwrites every flag. For example, isOpenLog
     * starts true here, but a configuration built without setSRLog carries false, so init turns it
     * off.
     */
    public boolean isInvite = true;//是否开启邀请与会人和更多的按钮，默认开启
    public boolean isOpenLog = true;//是否开启网络视频库的日志
    public boolean isOpenMessage = true;//是否开启入会退会/加入/离开会议的 吐丝显示
    public boolean isOpenDialog = true;//是否开启结束会议的弹框
    public boolean isOnlive = true;//是否开启直播的功能
    public boolean isRecord = true;//是否开启录制的功能
    public boolean isChat = true;//是否开启聊天的功能
    public boolean isGalleryPort = false;//是否是画廊模式  true 代表是用超级分屏进行显示
    public boolean isFileLog = true;//是否开启视频网络库的本地日志功能
    public boolean isStatistic = true;//是否开启统计编解码器的相关信息
    public boolean isShareSet = false;//是否开启共享设置按钮
    public boolean isOpenVoiceScene = true;//是否开启播报抢话的功能

    public boolean isParticipantsInvite = true;//是否开启与会人添加的按钮

    private VideoPlugManage() {

    }


    /**
     * Reads the global rather than a field, so it reflects the latest platform type written by any
     * caller.
     */
    public int getPlatformType() {
        return BaseConfiguration.platformType;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. The
     * constructor is private, so this is the only way to obtain one.
     */
    public static VideoPlugManage getManager() {
        if (videoManager == null) {
            synchronized (VideoPlugManage.class) {
                videoManager = new VideoPlugManage();
            }
        }
        return videoManager;
    }

    /**
     * Expects a built configuration. Reading isOpenLog also sets SRLog's debug switch. The context
     * and notification values stay on this manager, while layout, project type and the PTZ flag go
     * to globals.
     */
    public void init(VideoConfiguration sourceConfig) {
        mContext = sourceConfig.getContext();
        notifyIcon = sourceConfig.getNotifyIcon();
        notifyLargeIcon = sourceConfig.getNotifyLargeIcon();
        notifAppName = sourceConfig.getNotifAppName();
        isInvite = sourceConfig.isInvite();
        isOpenLog = sourceConfig.isOpenLog();
        isOpenMessage = sourceConfig.isOpenMessage();
        isOpenDialog = sourceConfig.isOpenDialog();
        isOnlive = sourceConfig.isOnlive();
        isRecord = sourceConfig.isRecord();
        isChat = sourceConfig.isChat();
        isGalleryPort = sourceConfig.isGalleryPort();
        isFileLog = sourceConfig.isFileLog();
        isStatistic = sourceConfig.isStatistic();
        isShareSet = sourceConfig.isShareSet();
        isOpenVoiceScene = sourceConfig.isOpenVoiceScene();
        isParticipantsInvite = sourceConfig.isParticipantsInvite();

        BaseAppConfigure.isNewLayout = sourceConfig.isMoreLayout();
        BaseConfiguration.projectType = sourceConfig.getSdkProjectCustomTypes();
        BaseAppConfigure.isControlPtz = sourceConfig.isControlPtz();

    }



    public void setHardCode(boolean isHardEncode) {
        SRVideoBaseConfigure.isHardEncode = isHardEncode;
    }

    public void setH264Decode(boolean isH264Decode) {
        BaseConfiguration.isH264 = isH264Decode;
    }

    public void setPlatformType(int platformType) {
        BaseConfiguration.platformType = platformType;
    }

    /**
     *  true 代表调用usb相机
     * @param isUsb
     */
    public void setUsbCamera(boolean isUsb) {
        // Delegates with native preview turned on.
        setUsbCamera(isUsb, true);
    }

    /**
     * @param isUsb  true 代表调用usb相机
     * @param isNativePreview  是否使用原生预览
     */
    public void setUsbCamera(boolean isUsb, boolean isNativePreview) {
       Log.e("","setUsbCamera====BaseConfiguration.isUsb....");
        BaseConfiguration.isUsb = isUsb;
        BaseConfiguration.isNativePreview = isNativePreview;
        // Native preview is written to both BaseConfiguration and UsbCameraConfiger, so the two
        // settings stay equal.
        UsbCameraConfiger.CaptureParam.isNativePreview = isNativePreview;
    }

    public void setUsbCameraPreviewType(int previewCallbackType, int cameraFormat) {
        UsbCameraConfiger.CaptureParam.previewCallbackType = previewCallbackType;
        UsbCameraConfiger.CaptureParam.cameraFormat = cameraFormat;
    }

    public void setDeviveType(int deviveType) {
        BaseConfiguration.deviceType = deviveType;
    }

    public void setTestCapture(boolean isRender, boolean isCode) {
        BaseConfiguration.CaptrueRenderCode.isRender = isRender;
        BaseConfiguration.CaptrueRenderCode.isCode = isCode;
    }

    public void setMoreLayout(boolean moreLayout) {
        BaseAppConfigure.isNewLayout = moreLayout;
    }

    public void setProjectType(int type){
        BaseConfiguration.projectType = type;
    }

    public void setMaxLayout(int layout){
        log.E("20210401===最大的分屏数据是==="+layout);
        BaseAppConfigure.LayoutMode.MaxLayout = layout;
    }

    /**
     * 是否控制ptz
     * @param isControl
     */
    public void setPtzControl(boolean isControl) {
        BaseAppConfigure.isControlPtz = isControl;
    }

    public void setCaptureFps(int mFps) {
        // Zero or negative values are ignored and the previous rate is kept; for example,
        // setCaptureFps(0) leaves mFps unchanged.
        if (mFps > 0)
            BaseConfiguration.CaptureParam.mFps = mFps;
    }

    public void setCameraCaptureSdk() {
        // Decided by the root-path check at call time. The flag is set in both branches, so a
        // later call can turn it off again.
        if(SystemUtils.CheckRootPathSU()){
            log.E("setPtzControl=有su权限，可以使用ptz ");
            BaseAppConfigure.cameraCaptureSdk = true;
        }else {
            log.E("setPtzControl=无su权限，不可以使用ptz ");
            BaseAppConfigure.cameraCaptureSdk = false;
        }
    }

    /**
     * Writes the same size to BaseConfiguration and UsbCameraConfiger, so built-in and USB capture
     * sizes stay equal.
     */
    public void setCameraCaptureSize(int width, int height) {
        BaseConfiguration.CaptureSize.width = width;
        BaseConfiguration.CaptureSize.height = height;

        UsbCameraConfiger.CaptureSize.width = width;
        UsbCameraConfiger.CaptureSize.height = height;
    }

    /**
     * @param bigChange      大流的编码分辨率
     * @param shareOrSmallChange 小流的编码分辨率
     */
    public void setSelectType(int bigChange, int shareOrSmallChange) {
        // The first argument sets the big stream and the second the small one. They are raw ints,
        // such as the SDK VideoType values obtained with getValue in VideoConfiguration.
        BaseConfiguration.selectVideoType.videoBigType = bigChange;
        BaseConfiguration.selectVideoType.videoSmallType = shareOrSmallChange;
    }
}
