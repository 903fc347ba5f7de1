/*
 * Carries the options for the video-conference module. Instances are made only through
 * VideoConfigBuilder, and VideoPlugManage.init later copies them into the manager and into
 * globals. Builder setters either record a value on the builder, change global state at once
 * (BaseConfiguration, SRLog, CameraManager or VideoPlugManage), or do both. Those global effects
 * therefore happen when the setter is called, even if build is never reached. build copies every
 * builder field into a new instance and rejects a null context. The fields are read through
 * getters, except isMoreLayout and isControlPtz, which are public and writable.
 */
package org.fenratia.huijian.hd.basemodule.plug;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import app.camera.focus.CameraManager;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.srpaas.sdk.SRPaas;

public class VideoConfiguration {

    /**
     * Comes only from the builder; build throws if it is null.
     */
    private Context context;
    /**
     * The empty initial value never survives: the constructor always overwrites it, and the result
     * is null if notifAppName is never called on the builder.
     */
    private String notifAppName = "";
    private int notifIcon;
    /**
     * Initial values on these fields never take effect, because the only constructor copies every
     * one of them from the builder. The builder's defaults are the real ones.
     */
    private boolean isInvite = true;//是否开启邀请与会人和更多的按钮，默认开启
    /**
     * Public and writable, so code holding the instance can change the layout mode after build;
     * setMoreLayout does the same thing.
     */
    public boolean isMoreLayout = false;//默认是四宫格的模式
    private boolean isOpenLog = false;//是否开启网络视频库的日志
    private boolean isOpenMessage = true;//是否开启入会退会/加入/离开会议的 吐丝显示
    private boolean isOpenDialog = true;//是否开启结束会议的弹框
    private boolean isOnlive = true;//是否开启直播的功能
    private boolean isRecord = true;//是否开启录制的功能
    private boolean isChat = true;//是否开启聊天的功能
    private boolean isGalleryPort = false;//是否是画廊模式  true 代表是用超级分屏进行显示
    private boolean isFileLog = true;//是否开启视频网络库的本地日志功能
    private boolean isStatistic = true;//是否开启统计编解码器的相关信息
    private boolean isShareSet = false;//是否开启共享设置按钮
    private boolean isOpenVoiceScene = true;//是否开启播报抢话的功能

    private boolean isParticipantsInvite = true;//是否开启与会人添加的按钮

    private int sdkProjectCustomTypes = 0;//定制化项目类型

    /**
     * Stays 0 unless the two-argument notifyIcon builder call is used.
     */
    private int notifyLargeIcon;

    public boolean isControlPtz = true;

    public Context getContext() {
        return context;
    }


    public String getNotifAppName() {
        return notifAppName;
    }

    public int getNotifyIcon() {
        return notifIcon;
    }

    public int getNotifyLargeIcon() {
        return notifyLargeIcon;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public boolean isMoreLayout() {
        return isMoreLayout;
    }

    public boolean isOpenLog() {
        // Each call also pushes the flag into SRLog's debug switch. Reading it, as
        // VideoPlugManage.init does, therefore turns library logging on or off as a side effect.
        SRLog.DebugType.setSRLog(isOpenLog);
        return isOpenLog;
    }

    public boolean isOpenMessage() {
        return isOpenMessage;
    }

    public boolean isOpenDialog() {
        return isOpenDialog;
    }

    public boolean isOnlive() {
        return isOnlive;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isGalleryPort() {
        return isGalleryPort;
    }

    public boolean isFileLog() {
        return isFileLog;
    }

    public boolean isStatistic() {
        return isStatistic;
    }

    public boolean isShareSet() {
        return isShareSet;
    }

    public boolean isOpenVoiceScene() {
        return isOpenVoiceScene;
    }

    public boolean isParticipantsInvite() {
        return isParticipantsInvite;
    }

    public int getSdkProjectCustomTypes() {
        return sdkProjectCustomTypes;
    }

    /**
     * Changes only this instance. VideoPlugManage copies isMoreLayout into
     * BaseAppConfigure.isNewLayout only during init, so after init use
     * VideoPlugManage.setMoreLayout to change the global.
     */
    public void setMoreLayout(boolean moreLayout) {
        isMoreLayout = moreLayout;
    }

    public boolean isControlPtz() {
        return isControlPtz;
    }

    /**
     * Private, so instances come only from VideoConfigBuilder.build. It copies the builder fields
     * one to one.
     */
    private VideoConfiguration(VideoConfigBuilder builder) {
        context = builder.ctx;
        notifAppName = builder.notifAppName;
        notifIcon = builder.notifyIcon;
        notifyLargeIcon = builder.notifyLargeIcon;
        isInvite = builder.isInvite;
        isOpenLog = builder.isOpenLog;
        isOpenMessage = builder.isOpenMessage;
        isOpenDialog = builder.isOpenDialog;
        isOnlive = builder.isOnlive;
        isRecord = builder.isRecord;
        isChat = builder.isChat;
        isGalleryPort = builder.isGalleryPort;
        isFileLog = builder.isFileLog;
        isStatistic = builder.isStatistic;
        isShareSet = builder.isShareSet;
        isOpenVoiceScene = builder.isOpenVoiceScene;
        isParticipantsInvite = builder.isParticipantsInvite;
        isMoreLayout = builder.isMoreLayout;
        sdkProjectCustomTypes = builder.sdkProjectCustomTypes;
        isControlPtz = builder.isControlPtz;
    }

    public static class VideoConfigBuilder {
        private Context ctx;
        private String notifAppName;
        private int notifyIcon;
        private boolean isInvite = true;
        /**
         * Has no initialiser, so it is false and library logging stays off unless setSRLog(true)
         * is called.
         */
        private boolean isOpenLog;
        private boolean isOpenMessage = true;
        private boolean isOpenDialog = true;
        private boolean isOnlive = true;
        private boolean isRecord = true;
        private boolean isChat = true;
        private boolean isGalleryPort = false;//是否是画廊模式  true 代表是用超级分屏进行显示
        private boolean isFileLog = true;//是否开启视频网络库的本地日志功能
        private boolean isStatistic = true;//是否开启统计编解码器的相关信息
        private boolean isShareSet = false;//是否开启共享设置按钮
        private boolean isOpenVoiceScene = true;//是否开启播报抢话的功能

        private boolean isParticipantsInvite = true;//是否开启与会人添加的按钮

        /**
         * Only stored on the builder; it reaches BaseAppConfigure.isNewLayout when
         * VideoPlugManage.init runs.
         */
        private boolean isMoreLayout = false;//到控制库里面来告诉调试大小流的分屏模式是哪种

        private int sdkProjectCustomTypes = 0;//定制化项目类型

        private int notifyLargeIcon;

        public boolean isControlPtz = true;

        /**
         * The context is the only required input. A null here is not rejected now; it is rejected
         * later in build.
         */
        public VideoConfigBuilder(Context ctx) {
            this.ctx = ctx;
        }

        public VideoConfiguration build() {
            VideoConfiguration config = new VideoConfiguration(this);
            // The check runs on the built instance after the copy, so a null context fails with
            // IllegalArgumentException and no configuration is returned.
            if (config.context == null) {
                throw new IllegalArgumentException("Please Set Context.");
            }
            return config;
        }


        public VideoConfigBuilder notifAppName(String notifAppName) {
            this.notifAppName = notifAppName;
            return this;
        }

        /**
         * Leaves notifyLargeIcon as it was; use the two-argument form to set both icons.
         */
        public VideoConfigBuilder notifyIcon(int notifyIcon) {
            this.notifyIcon = notifyIcon;
            return this;
        }

        public VideoConfigBuilder notifyIcon(int notifyIcon, int notifyLargeIcon) {
            this.notifyIcon = notifyIcon;
            this.notifyLargeIcon = notifyLargeIcon;
            return this;
        }

        /**
         * @param isGalleryPort = true;//是否是画廊模式  true 代表是用超级分屏进行显示
         * @return
         */

        public VideoConfigBuilder setGalleryPort(boolean isGalleryPort) {
            this.isGalleryPort = isGalleryPort;
            // Written to BaseConfiguration immediately, so the global flag changes even if build
            // is never called or the builder is discarded.
            BaseConfiguration.isGalleryPort = isGalleryPort;
            return this;
        }

        /**
         * 设置是否开启 视频网络库的相关日志
         * @param isOpenLog
         * @return
         */
        public VideoConfigBuilder setSRLog(boolean isOpenLog) {
            this.isOpenLog = isOpenLog;
            // Also switches SRLog's debug output at once, before any configuration is built.
            SRLog.DebugType.setSRLog(isOpenLog);
            return this;
        }

        /**
         * 设置是否开启 视频网络库的相关日志写入的文件功能
         * @param isFileLog = true;//是否开启视频网络库的本地日志功能
         * @return
         */
        public VideoConfigBuilder setSRFileLog(boolean isFileLog) {
            this.isFileLog = isFileLog;
            // One flag drives both the regular log file and the crash log file in
            // BaseConfiguration.
            BaseConfiguration.isLogFile = isFileLog;
            BaseConfiguration.isCrashLogFile = isFileLog;
            return this;
        }

        /**
         * 设置是否开启统计编解码器的相关统计
         * @param isStatistic = true;//是否开启统计编解码器的相关统计
         * @return
         */
        public VideoConfigBuilder setSRStatisticInfo(boolean isStatistic) {
            this.isStatistic = isStatistic;
            // The global counterpart is named isStreamInfo.
            BaseConfiguration.isStreamInfo = isStatistic;
            return this;
        }


        /**
         * 设置是否开启 入会退会/加入/离开会议的 吐丝显示
         * @param isOpenMessage
         */
        public VideoConfigBuilder setSRMessageAlert(boolean isOpenMessage) {
            this.isOpenMessage = isOpenMessage;
            // The global counterpart is isJoinOrLeaveMeetingMsg.
            BaseConfiguration.isJoinOrLeaveMeetingMsg = isOpenMessage;
            return this;
        }

        /**
         * 设置是否开启 结束会议的弹框
         * @param isOpenDialog
         */
        public VideoConfigBuilder setSREndMeetingDialog(boolean isOpenDialog) {
            // Only stored on the builder; no global is written here. The value reaches other code
            // only through the built configuration and VideoPlugManage.init.
            this.isOpenDialog = isOpenDialog;
            return this;
        }

        /**
         * 设置能否进行直播
         * @param isOnlive
         */
        public VideoConfigBuilder setSROnlive(boolean isOnlive) {
            this.isOnlive = isOnlive;
            // Like the record, chat, share, voice-scene and participant setters below, this writes
            // the same-named BaseConfiguration flag as well as the builder field.
            BaseConfiguration.isOnlive = isOnlive;
            return this;
        }


        /**
         * 设置是否开启录制的功能
         * @param isRecord
         */
        public VideoConfigBuilder setSRRecord(boolean isRecord) {
            this.isRecord = isRecord;
            BaseConfiguration.isRecord = isRecord;
            return this;
        }

        /**
         * 设置能否进行聊天
         * @param isChat
         */
        public VideoConfigBuilder setSRChat(boolean isChat) {
            this.isChat = isChat;
            BaseConfiguration.isChat = isChat;
            return this;
        }


        /**
         * 设置是否开启 共享设置按钮
         * @param isShareSet
         */
        public VideoConfigBuilder setSRShareSet(boolean isShareSet) {
            this.isShareSet = isShareSet;
            BaseConfiguration.isShareSet = isShareSet;
            return this;
        }


        /**
         * 设置是否开启 播报抢话 默认开启
         * @param isOpenVoiceScene
         */
        public VideoConfigBuilder setSRVoiceScene(boolean isOpenVoiceScene) {
            this.isOpenVoiceScene = isOpenVoiceScene;
            BaseConfiguration.isOpenVoiceScene = isOpenVoiceScene;
            return this;
        }

        /**
         * 设置是否开启 与会人添加按钮
         * @param isParticipantsInvite = true;//是否开启与会人添加的按钮
         * @return
         */
        public VideoConfigBuilder setSRParticipantsInvite(boolean isParticipantsInvite) {
            this.isParticipantsInvite = isParticipantsInvite;
            BaseConfiguration.isParticipantsInvite = isParticipantsInvite;
            return this;
        }

        /**
         * 设置新布局
         * @param isNewLayout
         * @return
         */
        public VideoConfigBuilder setMoreLayout(boolean isNewLayout) {
            isMoreLayout = isNewLayout;
            return this;
        }

        public VideoConfigBuilder setSdkProjectCustomTypes(int sdkProjectCustomTypes){
            // Only stored on the builder; VideoPlugManage.init copies it into
            // BaseConfiguration.projectType.
            this.sdkProjectCustomTypes = sdkProjectCustomTypes;
            return this;
        }

        /**
         * 设置是否开启邀请与会人和更多的按钮，默认开启
         * @param isInvite
         * @return
         */
        public VideoConfigBuilder setInvite(boolean isInvite){
            this.isInvite = isInvite;
            // The global it writes is BaseConfiguration.isMoreInvite, not a field named isInvite.
            BaseConfiguration.isMoreInvite = isInvite;
            return this;
        }

        public VideoConfigBuilder setIsControlPtz(boolean isControlPtz){
            // Only stored on the builder; it reaches BaseAppConfigure.isControlPtz through
            // VideoPlugManage.init.
            this.isControlPtz = isControlPtz;
            return this;
        }

        /**
         * 修改相机的旋转
         * @param cameraId
         * @param rotation
         * @return
         */
        public VideoConfigBuilder setCameraRotation(int cameraId,int rotation) {
            // Acts on the CameraManager singleton at once and keeps nothing on the builder, so the
            // rotation is not part of the built configuration.
            CameraManager.getInstance().setRotation(cameraId, rotation);
            return this;
        }

        /**
         * 设置平台
         * @param platformType
         * @return
         */
        public VideoConfigBuilder setPlatformType(int platformType) {
            // Writes BaseConfiguration.platformType through the manager at once; nothing is kept
            // on the builder. An int argument selects this overload, a boolean the other one.
            VideoPlugManage.getManager().setPlatformType(platformType);
            return this;
        }

        /**
         * 设置是否硬件编码和H264解码
         * @param isHardEncode
         * @param isH264Decode
         * @return
         */
        public VideoConfigBuilder setHardCodeDecode(boolean isHardEncode, boolean isH264Decode) {
            // Hardware encode goes to SRVideoBaseConfigure.isHardEncode and H264 decode to
            // BaseConfiguration.isH264, both through the manager and immediately.
            VideoPlugManage.getManager().setHardCode( isHardEncode);
            VideoPlugManage.getManager().setH264Decode(isH264Decode);
            return this;
        }

        /**
         * 设置视频的清晰度
         * @param bigChange
         * @param smallChange
         * @return
         */

        public VideoConfigBuilder setSelectType(int bigChange, int smallChange) {
            // Writes the big and small values of BaseConfiguration.selectVideoType through the
            // manager. A later call replaces what the boolean setPlatformType set, and an earlier
            // one is replaced by it.
            VideoPlugManage.getManager().setSelectType(bigChange, smallChange);
            return this;
        }

        /**
         * 是否开启usb
         * @param isUsb  true 代表调用usb相机
         * @return
         */
        public VideoConfigBuilder setUsbCamera(boolean isUsb) {
            // The one-argument manager call also sets native preview to true. The next call then
            // fixes the USB preview callback type and camera format, whether isUsb is true or
            // false.
            VideoPlugManage.getManager().setUsbCamera(isUsb);
            //设置预览回调类型和相机格式
            VideoPlugManage.getManager().setUsbCameraPreviewType(4, 1);
            return this;
        }

        /**
         * 使用高分辨率的采集和编码配置
         * @param isHighResolution true 代表使用1280x720采集
         * @return
         */
        public VideoConfigBuilder setPlatformType(boolean isHighResolution) {
            // When false, nothing changes. When true, it sets 1280x720 capture, a 720P big stream
            // and 360P small stream, the device type and the platform type together. Setter order
            // on the builder decides which values win when setSelectType or the int
            // setPlatformType is also used.
            if(isHighResolution){
                VideoPlugManage.getManager().setCameraCaptureSize(1280, 720);
                VideoPlugManage.getManager().setSelectType(SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P
                        .getValue(), SRPaas.VideoType.SR_CFG_VIDEO_SIZE_360P.getValue());
                VideoPlugManage.getManager().setDeviveType(1);
                VideoPlugManage.getManager().setPlatformType(6);
            }
            return this;
        }

    }
}
