/*
 * Declares the callbacks and queries that a video-meeting screen supplies on top of IBaseView.
 * They cover meeting events (members joining or leaving, dual-video open and close results,
 * recording, live and roll-call notices), camera and USB device changes, sizes of the header and
 * footer, and several entry points that deliver preview frames. The interface holds no state and
 * sets no call order, so what each call does is up to the implementing view.
 */
package com.fenratia.srpaas.video.view;

import android.hardware.usb.UsbDevice;
import android.view.View;

import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.video.model.bean.TermBean;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.SRError;

public interface IVideoView extends IBaseView {

    void onServerOk(int tag);

    void onServerError(int tag);

    void newTermJoin(MemberInfo termInfo);

    void termLeave(int termId);

    void hideLoadingToWaiting();

    void setLockMember(SrcidMemeber srcidMemeber);

    void OnRecvDualVideoOpenCallBack(int result);

    void OnRecvDualVideoCloseCallBack(int result);

    void recordError(String result, SRError srError);

    void hideLoading();

    void openImagesBucket();

    void hideOrShowPageNum(int showPage);

    void showJoinMeetError(String error);

    void setPageControl(int musicEndTime, int testTime);

    void newJoinOrLeaveCameraSrcid(boolean isCamera, MemberInfo termInfo);

    void liveError(SRError errCode);

    void chairEndConfCallBack(SRError errCode);

    void getTermListError(SRError errCode);

    void isRollCallTips(boolean isRollCall, SRError errCode);

    void onStopRecordTips();

    void onLiveTips(int remindType);

    void onRollCallTerView();

    void onTermListRefresh();

    void closeCameraFailer();

    void closeCameraSuccess();

    void onMeetRecordIcon(int type);

    void changedPage(int page, boolean isRight);

    void onMeetingError(AppError appError);

    void termList(List<MemberInfo> myTermlist);

    void exitConfCallBack(String errCode);

    void showLoading();

    void showMsg(int resID);

    void changeDeviceInfo(MemberInfo authInfoBean);

    void openCameraFailer();

    void updateHandUpCount();

    void onRspSendDualVideoFailerCallBack(SRError errCode);

    void showLeaveTips(MemberInfo termInfo);

    void openCameraSuccess();

    void updateExclusiveConfId(String callbackExclusiveConfID);

    void onLockConfIcon(boolean state);

    void onMeetOnliveIcon(int type);

    void changeToScence(int confignFlag);

    void inviteTips(AppError errCode);

    /**
     * The header and footer getters return raw ints, so callers can work out layout offsets
     * without touching the views directly.
     */
    int getHeadHeight();

    /**
     * This overload delivers one frame as three separate ByteBuffers plus its pixel width and
     * height. The onPreviewCallback variants differ only in parameter types, so the compiler picks
     * the form that matches the buffers the caller holds.
     */
    void onPreviewCallback(ByteBuffer byteBuffer, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, int width, int height);

    int getFootViewH();

    void hideFoodHeadView(boolean isHide);

    /**
     * The footer's visibility is returned as an int rather than a boolean, so callers must compare
     * it against whatever values the implementation returns.
     */
    int getFootLayoutVisibile();

    View getFootView();

    int getFootHeight();

    void changeSenceMode(int position, boolean isRefresh);

    void updateConfMode(int renderType, boolean isReupdate);

    /**
     * 显示会议讨论补充，参与补充提示
     *
     * @param termInfo
     */
    public void showJoinTips(MemberInfo termInfo);

    public void onThirdCameraRotation();

    public void openOrCloseCamera(TermBean termBean);

    public void onForceMuteTips(int termID);

    public void onUsbAttach(UsbDevice usbDevice);

    public void onUsbCameraCaptureListener(boolean open, int cameraID);

    void onUsbDettach(UsbDevice device);

    public void updateRollControl(boolean isroll);

    void openOrCloseMute(int termId, boolean isMute);

    /**
     * Delivers a frame as an int array named pRGBA, together with width, height and a separate
     * nSize value.
     */
    void sendDataStreamRGB(int width, int height, int nSize, int[] pRGBA);

    void updateCameraSrcid(MemberInfo myTermlist);

    void onRspSendDualVideoCallBack();

    void onReqDualVideoProxyCallBack(MemberInfo reqTerminalInfo);

    void onSubtitleInfo(ConfInfoStatus status);

    void onUpdateTermAudioDevicesStatus(MemberInfo object);

    void onUpdateBindLayoutForTermChangeName(MemberInfo object);

    void onUpdateBindLayoutForAllTermMute(boolean isAllTermMute, int termId);

    /**
     * The (byte[], int, int, int) form carries an extra int named color ahead of the size.
     */
    void onPreviewCallback(byte[] data, int color, int width, int height);

    /**
     * This form and the next differ only in taking the frame as a byte[] or a ByteBuffer. Both
     * also carry a second width value and flags named is1To1 and mirrorModule.
     */
    void onPreviewCallback(byte[] data, int width, int height, boolean is1To1, int width1, boolean mirrorModule);

    public void onPreviewCallback(ByteBuffer pBgraData1, int width, int height, boolean is1To1, int width1, boolean mirrorModule);

    /**
     * The gallery updates take an untyped Object as their first argument, so an implementation has
     * to cast it to the type it expects before using it.
     */
    void updateGalleryMasterBg(Object object, MemberInfo myTerm, SrcidMemeber srcidentity);

    void updateGalleryMicImg(Object object, MemberInfo term);
}
