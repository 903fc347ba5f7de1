/*
 * Declares the contract for the meeting video screen. It is set up with a context and the
 * conference id and password, and takes member lists and conference modes. It handles page
 * scrolling, a movable small window and switches between large and small views. It adds and
 * removes the own share scene and receives rendered frames from the local camera and remote
 * streams. It also updates views when meeting, share, speaker or mic state changes, and can clear
 * its data and close every selection.
 */
package com.fenratia.srpaas.video.prestener;

import android.content.Context;

import com.fenratia.srpaas.video.model.bean.TermBean;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;

/**
 * 界面
 */
public interface IVideoSceneMgrPrestener {

    void initVideoSence(Context context, String confId, String password);

    /**
     * Takes the member list that the scene lays out.
     */
    void setVideoSence(Context context, List<MemberInfo> memberInfoList);

    void removeAllModeData();

    void updateConfMode(int mode, boolean isUpdate);

    void setmScrollLayoutToScreen(int page);

    void backLargeVideoScene();

    void isShowOrHideSmallVideo(boolean isShow);

    void moveSmallVideo(int position);

    SrcidMemeber getWatchSmallTermId();

    void moveWacthSmallVideo(int position);

    /**
     * Reports the small window's width, height and top offset, for example so callers can place
     * it.
     */
    int getWidthSmallVideo();

    int getHeightSmallVideo();

    int getSmallVideoTop();

    void changeCamera(int changType, SRSourceInfo srDeviceInfo);

    void changeLarageSmall();

    void changeScence();

    void addShareOwnSence(Context applicationContext);

    int getBrowseCurrentPage();

    void removeShareOwnSence(Context context, boolean isSmallScreen);

    void requestStopSendDualVideo();

    void acceptAddWatchLabel(ScreenLableAttr lableAttr);

    void openOrCloseCamera(TermBean termBean);

    void onConfigurationChanged(boolean isLandscape, int width, int height);

    /**
     * Delivers a local capture frame as three NV21 ByteBuffers, named for full, top and bottom,
     * with the capture width and height.
     */
    void onRenderLocalCallBack(ByteBuffer nv21ByteBuffer,ByteBuffer nv21ByteBuffer_top, ByteBuffer nv21ByteBuffer_bottom, int mCaptureWidth, int mCaptureHeight);

    /**
     * 如果是讲话人模式，默认不选看任何人，直接由用户点击或者下选
     */
    void selectModeRemoteVideo();
    void removeLargeSenceSamllView();
    void updateLargeVideoView(MemberInfo memberInfo);
    void updateVideoModeSence(Context context, boolean isMaster, int mVideoMode, int mFirstWidth, int mFirstHeight, boolean isForcemuteAudio);
    void updateCurrentView(boolean isGalleryView);
    void updateLargeNameLayout(boolean boo);
    void updateWathShareNameLayout(boolean boo);
    void updateMemberMicState();
    void updateMeetingStatus(int mMeetingState, boolean isChangeCameraShare);

    /**
     * Delivers a remote frame as byte arrays. It is tagged by stream type and selection id, with
     * format and rotation, and the length is passed apart from the arrays.
     */
    void onRenderCallBack(int streamType, int selectId, int format, int rotation, byte[] data, byte[] data_top, byte[] data_bottom, int width, int height, int length);
    void updateCurShareState();
    void setMaster();
    void setActiveVoice(MemberInfo activeMember);
    /**
     * 滚动轮询界面场景
     *
     * @param termId 终端id
     * @param index  前端滚动索引
     */
    void onRollSelectVideoTerm(int termId, int index);

    /**
     * Data reset, kept separate from closing all selected videos below.
     */
    void clearData();
    void closeSelectAll();
}
