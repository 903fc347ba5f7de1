package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.model.impl.LocalControlModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.model.impl.VideoSenceModelImpl;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameSurface;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener,
        Observer {

    private Context context;
    private IVideoSenceModel videoSenceModel;
    private IMeetVideoModel meetVideoModel;
    private ILocalControlModel localControlModel;
    private ISharePicModel sharePicModel;
    private ICameraModel cameraModel;
    private IVideoSceneMgr mControlView; // 主要操作view层接口的功能
    private boolean isScroll;
    private ScrollLayout mScrollLayout;
    private int sw;
    private int sh;
    private Handler mHandler;
    private String TAG;
    private SRLog log;

    /**
     * Must run before any other method, because mHandler, the models and the log are assigned only
     * here. The no-argument Handler binds to the calling thread's Looper, so every view update in
     * handleMessage runs on that thread.
     */
    void init(Context context) {
        this.context = context;
        videoSenceModel = VideoSenceModelImpl.getInstance();
        meetVideoModel = MeetVideoModelImpl.getInstance();
        localControlModel = LocalControlModelImpl.getInstance();
        sharePicModel = SharePicModelImpl.getInstance();
        cameraModel = CameraModelImpl.getInstance();
        // Registers this presenter as an observer of scene mode events for as long as the
        // singleton keeps it.
        SceneModeEvent.getInstance().addObserver(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message m) {
                super.handleMessage(m);
                // Only NullPointerException is caught. That covers a null mControlView and
                // unboxing a null m.obj in the Boolean and int cases, which are printed and
                // dropped. A ClassCastException from a wrong obj type is not caught.
                try {
                    switch (m.what) {
                        case 100:
                            setLarageSmallMemberToHandler();
                            break;
                        case 101:
                            // m.obj must be a Boolean, as posted by isShowOrHideSmallVideo; a null
                            // obj ends in the NullPointerException handler.
                            boolean isShowSmallVideo = (Boolean) m.obj;
                            mControlView.isShowOrHideSmallVideo(isShowSmallVideo,
                                    cameraModel.getOpenOrCloseCamera());
                            break;
                        case 102:
                            boolean isRemoteShare = (Boolean) m.obj;
                            if (isRemoteShare) {// 打开分享视频黑色背景
                                mControlView.setLargeRemoteRender(sharePicModel.isScreenShare());
                            } else {// 关闭分享视频黑色背景
                                mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                            }
                            break;
                        case 103:
                            // Ignored entirely under the new layout.
                            if (!BaseAppConfigure.isNewLayout) {
                                boolean isRemoteInMyConfShowShare = (Boolean) m.obj;
                                if (isRemoteInMyConfShowShare) {// 我看例会分享视频显示
                                    mControlView.WatchShareSmallRender();
                                } else {// 我看例会分享视频不显示
                                    mControlView.WatchShareSmallNoImage();
                                }
                            }
                            break;
                        case 104:
                            updateGalleryRenderListToHandler();
                            break;
                        case 105:
                            updateGalleryMRenderListToHandler();
                            break;
                        case 106:
                            dirveteSence();
                            break;
                        case 107:
                            otherModeSenceMode();
                            break;
                        case 108:
                            // The Boolean comes from isOpenOrCloseLocalCamera. In gallery mode the
                            // gallery is refreshed first, and then the flag drives either the
                            // small video, during screen share, or the local render/no-image view.
                            boolean close = (boolean) m.obj;
                            if (videoSenceModel.getVideoSenceMode() == 2) {
                                log.E("UPDATE_LOCAL_CAMERA_STATE...当前画廊模式，更新画廊...");
                                mControlView.updateGalleryView();
                            }
                            if (sharePicModel.isScreenShare()) {
                                log.E("UPDATE_LOCAL_CAMERA_STATE........当前屏幕共享.....close:" + close);
                                // During screen share the small video is always asked to show, and
                                // the camera flag is passed through as its second argument.
                                mControlView.isShowOrHideSmallVideo(true, close);
                            } else {
                                log.E("UPDATE_LOCAL_CAMERA_STATE........相机.....close:" + close);
                                if (close) {
                                    mControlView.localNoImage();
                                } else {
                                    mControlView.localRender();
                                }
                            }
                            break;
                        case 110:// 隐藏
                            // Only GLH264FrameSurface and GLFrameSurface objects are handled; any
                            // other obj is ignored. Visibility is set only when it differs, so
                            // repeated messages do not re-set it.
                            if (m.obj != null) {
                                if (m.obj instanceof GLH264FrameSurface) {
                                    GLH264FrameSurface surface = (GLH264FrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.INVISIBLE){
                                            surface.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else if (m.obj instanceof GLFrameSurface) {
                                    GLFrameSurface surface = (GLFrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.INVISIBLE){
                                            surface.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                            break;
                        case 111:// 黑色颜色显示
                            // The black background layout is shown with VISIBLE here and removed
                            // with GONE in case 113, so while hidden it takes no layout space.
                            if (m.obj != null && m.obj instanceof FrameLayout) {
                                FrameLayout imgLayout = (FrameLayout) m.obj;
                                if(imgLayout != null){
                                    if(imgLayout.getVisibility() != View.VISIBLE){
                                        imgLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case 112:// 显示
                            if (m.obj != null) {
                                if (m.obj instanceof GLH264FrameSurface) {
                                    GLH264FrameSurface surface = (GLH264FrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.VISIBLE){
                                            surface.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (m.obj instanceof GLFrameSurface) {
                                    GLFrameSurface surface = (GLFrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.VISIBLE){
                                            surface.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            break;
                        case 113:// 黑色颜色隐藏
                            if (m.obj != null && m.obj instanceof FrameLayout) {
                                FrameLayout imgLayout = (FrameLayout) m.obj;
                                if(imgLayout != null){
                                    if(imgLayout.getVisibility() != View.GONE){
                                        imgLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                            break;
                        case 10003:
                            if (m.obj != null) {
                                boolean notif = (Boolean) m.obj;
                                setUpdateGalleryModeSenceMsg(notif);
                            }
                            break;
                        case 10004:
                            if (m.obj != null) {
                                MemberInfo info = (MemberInfo) m.obj;
                                updateLargeVideoViewMsg(info);
                            }

                            break;
                        case 10005:
                            if (m.obj != null) {
                                MemberInfo activvoice = (MemberInfo) m.obj;
                                setActiveVoiceMsg(activvoice);
                            }

                            break;

                        case 10006:
                            LockVideoSenceMsg();
                            break;
                        case 10007:
                            // Neither this case nor 10008 checks for null; whatever obj was posted
                            // is passed on unchanged.
                            MemberInfo memberInfo = (MemberInfo) m.obj;
                            updateBrowseVideoMember(memberInfo);
                            break;
                        case 10008:
                            TermBean termBean = (TermBean) m.obj;
                            updateBrowseSceneView(termBean);
                            break;
                        case 10009:
                            if (mControlView != null) {
                                boolean isShow = (Boolean) m.obj;
                                mControlView.updateGifImageView(isShow);
                            }
                            break;
                        case 10010:
                            if (mControlView != null) {
                                log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..22.");
                                mControlView.setAddWatchLabel((ScreenLableAttr) m.obj, sharePicModel.getShareSendBitmapW(), sharePicModel.getShareSendBitmapH());
                            }
                            break;
                        case 10011:
                            if (mControlView != null) {
                                mControlView.updateWatchCanvasSize(sharePicModel.getShareVideoWidth(), sharePicModel.getShareVideoHeight());
                            }
                            break;
                        case 10012:
                            if (mControlView != null) {
                                log.E("LabelView......clearWatchLabel.....");
                                mControlView.clearWatchLabel();
                            }
                            break;
                        case 10013:
                            if(mControlView != null && meetVideoModel != null) {
                                // m.obj must be an Integer; a null obj fails when unboxed.
                                mControlView.pauseOrResumeWatchShareView(meetVideoModel.getCurShareState(), (int) m.obj);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

            }
        };
    }

    @Override
    public void initVideoSence(Context context, String signSwitch, String confSubject) {
        try {
            // Under the new layout this method does nothing at all.
            if (BaseAppConfigure.isNewLayout) return;
            boolean isSceneMode = false;
            int count = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence..."
                    + "isDriveModeSence:" + mControlView.isDriveModeSence()
                    + " isBrowseSceneMode:" + mControlView.isBrowseSceneMode()
                    + "   isGarraySenceMode:" + mControlView.isGarraySenceMode() +
                    "...getDuoTermId:" + meetVideoModel.getDuoTermId() + "  getChildCount:" + count + "   getCurScreen:" + mScrollLayout.getCurScreen() + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
            // Every scene page is cleared first. Any child still left is then force-removed, so
            // the pages below are always added to an empty ScrollLayout.
            removeAllModeSence(isSceneMode);
            int count2 = mScrollLayout.getChildCount();
            if (count2 != 0) {
                PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence..还没有全部移除..childCount:" + count2);
                mScrollLayout.removeAllViews();
            }
            int childCount2 = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence....childCount:" + childCount2);
            // The drive scene is added before the browse or speaker scene, so it always precedes
            // them in the ScrollLayout.
            if (!mControlView.isDriveModeSence()) {// 未加入驾驶模式
                PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence......加入驾驶模式...");
                addDriveSecnce(context);
            }

            // The browse scene and the speaker-only scene are alternatives; exactly one of them is
            // added, depending on SRUtil.isShowBrowseScene.
            if (SRUtil.isShowBrowseScene()) {// 开启浏览模式
                if (!mControlView.isBrowseSceneMode()) {// 未开启浏览模式
                    PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence......加入浏览模式...");
                    addBrowseScene(context, signSwitch, confSubject, 0, true);
                }
            } else {
                if (!mControlView.isLargeSenceMode()) {// 只开启主讲人模式
                    addLargeSence(context, signSwitch, confSubject, 0);
                }
            }
            if (mScrollLayout.getCurScreen() != Configure.SencePage.LARGE_MODE_page) {
                log.E("setPageControl...initVideoSence......设置滑动到哪页(会议成功)..............滑动到主讲人模式....getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:" + mScrollLayout.getCurScreen());
                setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
            } else {
                log.E("initVideoSence..已经在主讲人模式页.....");
            }
            // sw and sh are the values stored by the last onConfigurationChanged and are 0 if it
            // has not run yet. In landscape the larger one is passed first: sw=1080 and sh=1920
            // give setlandscape(1920, 1080).
            boolean isScreenDirection = ParamUtil.getScreenOrientation(context);
            PubLogUtil.writeToFile(TAG, "initVideoSence...会议成功....当前屏幕...isScreenDirection:" + isScreenDirection + "  sw:" + sw + "  sh:" + sh);
            videoSenceModel.setScreenStatus(isScreenDirection);
            if (isScreenDirection) {// 横屏
                if (sw > sh) {
                    setlandscape(sw, sh);
                } else {
                    setlandscape(sh, sw);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(boolean isScreenDirection, int sw,
                                       int sh) {
        try {
            // These are stored for later use by initVideoSence.
            this.sw = sw;
            this.sh = sh;
            PubLogUtil.writeToFile(TAG, "VideoCapture....onConfigurationChanged.....setRequestedOrientation...isScroll: " + isScroll + "    sw:" + this.sw + "   sh:" + this.sh + "  isScreen:" + isScreenDirection);
            videoSenceModel.setScreenStatus(isScreenDirection);
            // The scroll layout is resized only when isScroll is set; changeScreen runs in both
            // cases.
            if (isScroll) {
                mScrollLayout.onChangeScreen(sw);
            }
            changeScreen(isScreenDirection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void isShowOrHideSmallVideo(boolean isLocal) {
        // Posted rather than called directly, so the view change runs on the handler's thread; the
        // flag is boxed to the Boolean that case 101 expects.
        Message m = mHandler.obtainMessage(101, isLocal);
        mHandler.sendMessage(m);
    }

    @Override
    public void onRenderCallBack(int trmid, int srcId, int subMediaType,
                                 int videoType, byte[] YBytes, byte[] UBytes, byte[] VBytes,
                                 int videoWidth, int videoHeight, int TimeStamp) {
        // When H264 is configured, only frames with videoType 6 get through; any other type is
        // dropped before closeDelayVideo or any rendering.
        if (BaseConfiguration.isH264 && videoType != 6) {
            return;
        }
        // Runs for every frame that passes the H264 filter, whichever scene mode is active and
        // even when the member list is null.
        closeDelayVideo(trmid, srcId);
        // A speaker switch is held pending until the first frame of the requested speaker's source
        // arrives, so the large view never goes blank while waiting for the new stream.
        SrcidMemeber memeber = videoSenceModel.getLargeSpeakId();
        if (memeber != null) {
            if (memeber.getTermId() == trmid
                    && memeber.getSrcid() == srcId) {
                SrcidMemeber term = videoSenceModel.getLargeTermId();
                if (term != null) {
                    // This reduces to "the pending speaker differs from the current large source
                    // in term id or source id"; if they already match, nothing is switched.
                    if (memeber.getTermId() != term.getTermId()
                            || (memeber.getTermId() == term.getTermId() && memeber
                            .getSrcid() != term.getSrcid())) {
                        // The outgoing large source is closed only when it belongs to another
                        // terminal; the local terminal's own video is never closed here. Mode 1
                        // closes it with closeRemoteVideo, all other modes with
                        // closeRemoteBigVideo.
                        if (term.getTermId() != meetVideoModel.getCurrentTermId()) {
                            if (videoSenceModel.getVideoSenceMode() == 1) {
                                closeRemoteVideo(term.getTermId(), term.getSrcid());
                            } else {
                                closeRemoteBigVideo(term.getTermId(), term.getSrcid());
                            }
                        }
                        // Once the large view is set, the small view goes back to the local
                        // terminal with source 0. setLargeSpeakId(0, 0) then clears the pending
                        // request so later frames do not repeat the switch.
                        setLargeSenceTermId(memeber.getTermId(), memeber.getSrcid());
                        videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        setLarageSmallMember();
                        videoSenceModel.setLargeSpeakId(0, 0);
                    }
                }
            }
        }

        // Frames are rendered only while a member list exists. Modes 4, 1 and 2 each route them
        // differently; a frame in any other mode is dropped.
        if (meetVideoModel.getMemberInfoList() != null) {
            if (videoSenceModel.getVideoSenceMode() == 4) {
                if (mControlView.getBrowseCurrentPage() == 0) {// 第一页
                    SrcidMemeber watchSmallTermId = videoSenceModel
                            .getWatchSmallTermId();
                    // subMediaType 4 is the shared-content stream. In the browse and speaker modes
                    // it is drawn only on page 0 through renderShare, and it is never passed to
                    // browseRender or gelleryRender.
                    if (subMediaType == 4
                            && videoSenceModel.getWatchShareTermId() == trmid)// 我看分享
                    {
                        renderShare(
                                trmid,
                                srcId,
                                mControlView.getWatchShareRenderer(),
                                mControlView.getWatchShareSurface(),
                                mControlView.getWatchShareH264Surface(),
                                mControlView.getWatchShareH264Renderer(),
                                videoWidth, videoHeight, YBytes, UBytes, VBytes,
                                TimeStamp, videoType);

                    } else if (subMediaType != 4
                            && watchSmallTermId != null
                            && watchSmallTermId.getTermId() == trmid&&
                            watchSmallTermId.getSrcid() == srcId&&
                            mControlView.isShowShareSmallLayout()) {// 分享小视频
                        onRender(trmid, srcId, subMediaType,
                                mControlView.getWatchSmallRenderer(),
                                mControlView.getWatchSmallSurface(),
                                mControlView.getWatchSmallH264Surface(),
                                mControlView.getWatchSmallH264Renderer(),
                                mControlView.getWatchSmallNoImg(),
                                videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                                videoType);

                    }
                } else {
                    if (subMediaType != 4) {
                        browseRender(trmid, srcId, subMediaType, videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                                videoType);
                    }

                }

            } else if (videoSenceModel.getVideoSenceMode() == 1) {// 主讲人模式
                if (mControlView.getBrowseCurrentPage() == 0) {// 第一页
                    SrcidMemeber largeTermId = videoSenceModel
                            .getLargeTermId();
                    SrcidMemeber smallTermId = videoSenceModel
                            .getSmallTermId();
                    if (largeTermId != null && trmid == largeTermId.getTermId()
                            && srcId == largeTermId.getSrcid()) {
                        onRender(trmid, srcId, subMediaType,
                                mControlView.getLargeGlFrameRenderer(),
                                mControlView.getLargeGlFrameSurface(),
                                mControlView.getLargeGlH264FrameSurface(),
                                mControlView.getLargeGlH264FrameRenderer(),
                                mControlView.getLargeFrameNoImg(), videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                                videoType);
                    } else if (smallTermId != null
                            && trmid == smallTermId.getTermId() && srcId == smallTermId
                            .getSrcid()) {
                        onRender(trmid, srcId, subMediaType,
                                mControlView.getLargeGlFrameRenderer(),
                                mControlView.getLargeGlFrameSurface(),
                                mControlView.getLargeGlH264FrameSurface(),
                                mControlView.getLargeGlH264FrameRenderer(),
                                mControlView.getLargeFrameNoImg(), videoWidth,
                                videoHeight, YBytes, UBytes, VBytes,
                                TimeStamp, videoType);
                    }
                } else {// 非第一页
                    if (subMediaType != 4) {
                        browseRender(trmid, srcId, subMediaType, videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp, videoType);
                    }
                }

            } else if (videoSenceModel.getVideoSenceMode() == 2) {// 画廊模式
                if (subMediaType != 4) {
                    gelleryRender(trmid, srcId, subMediaType, videoWidth,
                            videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                            videoType);
                }
            }
        }
    }

    public void isOpenOrCloseLocalCamera(boolean localCamera) {
        log.E("openOrCloseLocalCamera....更新视频的相机...localCamera: " + localCamera + " .....getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
        // The camera state is stored before the message is posted, because case 101 reads it back
        // from cameraModel when it runs.
        cameraModel.setOpenOrCloseCamera(localCamera);
        Message msg = mHandler.obtainMessage(108, localCamera);
        mHandler.sendMessage(msg);
    }

    @Override
    public void moveSmallVideo(int onY) {
        // Audio-only meetings show no video, so the small video is not moved.
        if (!meetVideoModel.isAudioMeet()) {
            mControlView.moveSmallVideo(onY);
        }
    }

    @Override
    public void moveWacthSmallVideo(int onY) {
        if (!meetVideoModel.isAudioMeet()) {
            mControlView.moveWacthSmallVideo(onY);
        }
    }

    @Override
    public SrcidMemeber getWatchSmallTermId() {
        // Returns null instead of failing when the model has not been set up.
        if (videoSenceModel == null) return null;
        return videoSenceModel.getWatchSmallTermId();
    }

    @Override
    public int getSmallVideoTop() {
        // Returns 0 when no view is attached.
        if (mControlView == null) return 0;
        return mControlView.getSmallVideoTop();
    }

    @Override
    public int getWidthSmallVideo() {
        return mControlView.getWidthSmallVideo();
    }

}
