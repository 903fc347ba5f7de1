package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private Context context;
    private String TAG;
    private IVideoSceneMgr mControlView;// 主讲人模式、画廊模式、共享模式的控制层view
    private Handler mHandler;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private ScrollLayout mScrollLayout;
    private ISharePicModel sharePicModel;
    private boolean isScroll = false;
    private IVideoView videoView;
    private boolean isStartOrStopRender;// 是否正在旋转:true正在旋转中,false旋转结束
    private SRLog log;

    @Override
    public void update(Observable observable, Object data) {
        // Only SceneModeEvent notifications are handled, and their data is cast to NotifyCmd
        // without a check, so any other payload throws here.
        if (observable instanceof SceneModeEvent) {
            SceneModeEvent.NotifyCmd cmd = (SceneModeEvent.NotifyCmd) data;
            switch (cmd.type) {
                case CHANGE_VIDEO_SENCE:
                    try {
                        // With no pages, getCurScreen has nothing to map to a mode, so the whole
                        // update ends here.
                        if (mScrollLayout.getChildCount() == 0) {
                            return;
                        }
                        int currentPage = mScrollLayout.getCurScreen();
                        log.E("newlayout。。。CHANGE_VIDEO_SENCE...."
                                + "currentPage:" + currentPage + "  SenceMode:" + videoSenceModel.getVideoSenceMode()
                                + "  getMeetType:" + meetVideoModel.isAudioMeet());
                        // The new layout hands the page to the view and skips the page-to-mode
                        // mapping and the refresh below.
                        if (BaseAppConfigure.isNewLayout) {
                            this.videoView.changedPage(currentPage, false);
                        } else {
                            // Video meeting pages are 0 = mode 3, 1 = mode 4 or 1, 2 and up = mode
                            // 2. For example, scrolling to page 2 gives mode 2.
                            if (!meetVideoModel.isAudioMeet()) {// 非音频会议
                                if (currentPage == 0) {
                                    // Message 106 is sent only on entering mode 3, so scrolling
                                    // back onto page 0 while already in it sends nothing.
                                    if (videoSenceModel.getVideoSenceMode() != 3) {
                                        mHandler.sendEmptyMessage(106);
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE...." +
                                                "切换到驾驶模式");
                                        videoSenceModel.setVideoSenceMode(3);// 驾驶模式
                                    }
                                } else {
                                    // This reads the old mode before any new one is set below;
                                    // checking after setting would never see mode 3.
                                    if (videoSenceModel.getVideoSenceMode() == 3) {// 如果是驾驶模式
                                        mHandler.sendEmptyMessage(107);
                                    }

                                    if (currentPage == 1) {
                                        log.E("CHANGE_VIDEO_SENCE...currentPage == 1。。。。。主讲人模式或者共享模式() " + this.mControlView.isWatchShareSenceMode());
                                        if (this.mControlView.isWatchShareSenceMode()) {
                                            PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE...." +
                                                    "切换到共享模式");
                                            videoSenceModel.setVideoSenceMode(4);// 共享模式
                                            if (PlatFormTypeUtil.isBox()) {
                                                this.videoView.changeToScence(3);
                                            }
                                        } else {
                                            PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到主讲人模式");
                                            videoSenceModel.setVideoSenceMode(1);// 主讲人模式

                                        }
                                    } else if (currentPage > 1) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到画廊模式");
                                        videoSenceModel.setVideoSenceMode(2);// 画廊模式
                                    }
                                }
                            } else {
                                // An audio meeting has no mode 3 page, so every page shifts down
                                // by one. For example, audio page 1 gives mode 2, not 4 or 1.
                                if (currentPage == 0) {
                                    if (this.mControlView.isWatchShareSenceMode()) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到共享模式");
                                        videoSenceModel.setVideoSenceMode(4);// 共享模式
                                        if (PlatFormTypeUtil.isBox()) {
                                            this.videoView.changeToScence(3);
                                        }
                                    } else {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到主讲人模式");
                                        videoSenceModel.setVideoSenceMode(1);// 主讲人模式
                                    }
                                } else {
                                    if (currentPage >= 1) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到画廊模式");
                                        videoSenceModel.setVideoSenceMode(2);// 画廊模式
                                    }
                                }
                            }
                            // The model is set first so the view, the control view and the remote
                            // video selection all read the same new mode.
                            log.E("setVideoSenceMode..0..设置当前的模式为..." + "getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:" + mScrollLayout.getCurScreen());
                            this.videoView.changeSenceMode(videoSenceModel.getVideoSenceMode(), false);
                            this.mControlView.changeSenceMode(videoSenceModel.getVideoSenceMode());
                            selectModeRemoteVideo();
                        }
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***CHANGE_VIDEO_SENCE***Exception***", e);
                    }
                    break;
                case CHANGE_SHARE_SENCE:
                    log.E("SRVideoActivity....共享图片....当前位置:" + (int) (Integer) cmd.data);
                    // Data must be a non-null Integer here; unboxing null throws, and this case is
                    // outside any try.
                    sharePicModel.setCurrentSharePic((Integer) cmd.data);
                    // Each page selection resets shot-screen state to 0, while a finished page
                    // scroll sets it to 2.
                    sharePicModel.setShotScreen(0);
                    break;
                case CHANGE_SHARE_ONPAGESSROOLED:
                    sharePicModel.setShotScreen(2);
                    break;
                case UPDATE_PAGE_NUM:// 更新页码
                    // This local shadows the field, and each target is null-checked on its own so
                    // one can update without the other.
                    IVideoView videoView = this.videoView;
                    if (videoView != null) {
                        videoView.hideOrShowPageNum((Integer) cmd.data);
                    }
                    if (mControlView != null) {
                        mControlView.browseCurrentPage((Integer) cmd.data);
                    }
                    break;
                case LOCK_VIDEO_SENCE:
                    mHandler.sendEmptyMessage(10006);
                    break;
                case IS_MOVE_SENCE:
                    if ((boolean) cmd.data) {
                        isScroll = true;
                    } else {
                        isScroll = false;
                    }
                    break;
                case CHANGE_LOCAL_PERVIEW:// 本地预览的变化
                    int tag = (int) (Integer) cmd.data;
                    log.E("切换本地布局----CHANGE_LOCAL_PERVIEW:  " + tag);
                    // Modes other than 1 and 2, including 4, leave the local preview unchanged.
                    if (videoSenceModel.getVideoSenceMode() == 3) {
                        // 驾驶模式下不需要变化本地预览
                    } else if (videoSenceModel.getVideoSenceMode() == 1) {
                        this.mControlView.changeLargeLocalPreview(tag);
                    } else if (videoSenceModel.getVideoSenceMode() == 2) {
                        this.mControlView.changeGalleryLocalPreview(tag);
                    }
                    break;
                case ROTATION_CHANGE_SCREEN:// 旋转屏幕
                    try {
                        // The rotation state lives in isStartOrStopRender; stopOrStartRender is
                        // always called with true whichever way rotation goes.
                        if ((boolean) cmd.data) {
                            PubLogUtil.writeToFile(TAG, "ROTATION_CHANGE_SCREEN.saveBitmap..正在旋转中");
                            isStartOrStopRender = true;
                        } else {
                            PubLogUtil.writeToFile(TAG, "ROTATION_CHANGE_SCREEN..saveBitmap.旋转结束");
                            isStartOrStopRender = false;
                        }
                        stopOrStartRender(true);
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***ROTATION_CHANGE_SCREEN***Exception***", e);
                    }
                    break;
                case CHANGE_BROWSE_PAGE:
                    log.E("selectModeRemoteVideo..........00............CHANGE_BROWSE_PAGE..");
                    selectModeRemoteVideo();
                    break;
                case UPDATE_WATCH_SMALL_VIDEO:
                    setLarageSmallMember();
                    break;
                case WATCH_ADD_LABEL:
                    ScreenLableAttr screenLableAttr = (ScreenLableAttr) cmd.data;
                    // A null label returns from update without sending anything.
                    if (screenLableAttr == null) {
                        return;
                    }
                    meetVideoModel.sendWatchScreenLabel(screenLableAttr);
                    break;
                case BACK_TO_FRONT:
                    boolean isCall = (boolean) cmd.data;
                    mControlView.backFront(isCall);
                    break;

            }
        }
    }

    /**
     * Applies a conference mode: 0 keeps a gallery page; other modes drop it only when
     * isOnlyMasterAndDriveScene holds.
     */
    public void updateConfMode(final int confmode, boolean needRefresh) {
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        // The no-move flag is refreshed before the share and needRefresh checks, so it stays
        // current even when no redraw follows.
        if (mControlView != null) {
            mControlView.setNoMoveBrowseView(SRUtil.isOnlyMasterAndDriveScene(meetVideoModel));
        }
        // While this device shares its own scene outside roll call, the page layout is left as is.
        if(mControlView != null && mControlView.isShareOwnSenceMode() && !meetVideoModel.getRollCall()){
            return;
        }
        if (!needRefresh) {
            return;
        }
        // The page rebuild is posted, so it runs after this call returns and sees the layout state
        // at that later time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (confmode == 0) {// 自由模式
                        if (!mControlView.isGarraySenceMode()) {
                            addGarraySence(context);
                        }
                        // These values are read only for logging.
                        int curPage = mScrollLayout.getCurScreen();
                        int totalPage = mScrollLayout.getChildCount();
                        int senceMode = videoSenceModel.getVideoSenceMode();
                        int curBrosePage = mControlView.getBrowseCurrentPage();

                        log.E("VideoSceneMgrPrestenerImpl.......自由模式.....curPage:" + curPage +
                                "  totalPage:" + totalPage + "  senceMode:" + senceMode + "  curBrosePage:" + curBrosePage);
                        // Page control is refreshed after the gallery page may have been added, so
                        // the count includes it.
                        videoView.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
                    } else {
                        // Non-zero modes where this check fails change nothing.
                        if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                            if (mControlView.isGarraySenceMode()) {
                                removeGarrayModeSence();
                            }
                            int curPage = mScrollLayout.getCurScreen();
                            int totalPage = mScrollLayout.getChildCount();
                            int senceMode = videoSenceModel.getVideoSenceMode();
                            int curBrosePage = mControlView.getBrowseCurrentPage();
                            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..testtesttest.....主席模式或者点名模式.....curPage:" + curPage +
                                    "  totalPage:" + totalPage + "  senceMode:" + senceMode + "  curBrosePage:" + curBrosePage);
                            // The gallery page is being removed, so a mode 2 view is moved back to
                            // screen 1.
                            if (senceMode == 2) {
                                PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....testtesttest...主席模式或者点名模式.....返回到主讲人、共享模式");
                                mScrollLayout.setToScreen(1);
                            } else if ((senceMode == 1 && curBrosePage != 0) || (senceMode == 4 && curBrosePage != 0)) {
                                PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....testtesttest...主席模式或者点名模式.....浏览模式返回第0页");
                                mControlView.changeBrowseView(0);
                            }
                            videoView.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and the rebuild stops where it failed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新会议信息状态
     */
    public void updateMeetingStatus(int status, boolean isLoading) {
        // Status updates apply only while the control view shows the drive scene; mControlView
        // must be non-null here.
        if (this.mControlView.isDriveModeSence()) {
            this.mControlView.updateDriveMeetingStatus(status, isLoading);
        }
    }

    /**
     * 更新主画面人的名字
     */
    public void updateLargeNameLayout(boolean isShow) {
        if (mControlView == null) {
            return;
        }
        mControlView.updateLargeNameLayout(isShow);
        mControlView.updateBrowseNameLayout(isShow);
    }

    public void updateLargeVideoView(MemberInfo memberInfo) {
        // While this device is sending a share, the large video is not replaced.
        if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(10004, memberInfo));
    }

    public void updateCurrentView(boolean isDialogShow) {
        if (this.mControlView != null && this.videoSenceModel != null) {
            // A local no-image state is shown only in mode 1 on browse page 0 with a dialog open.
            if (this.videoSenceModel.getVideoSenceMode() == 1 &&
                    this.mControlView.getBrowseCurrentPage() == 0 && isDialogShow) {
                this.mControlView.localNoImage();
            }
        }
    }

    public void updateCurShareState() {
        // Nothing is sent when no share is active or no handler is set.
        if (sharePicModel.isBeingShared()) {//共享状态
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(10013, 0));
            }
        }
    }

    /**
     * 更新主讲浏览人画面中的麦克风状态
     */
    public void updateMemberMicState() {
        if (mControlView == null) {
            return;
        }
        // Modes 1 and 4 share the same handling: browse page 0 refreshes the large and small
        // members, other pages refresh only the browsed member.
        if (videoSenceModel.getVideoSenceMode() == 1) {//主讲人模式
            if (mControlView.getBrowseCurrentPage() == 0) {//第一画面
                setLarageSmallMember();
            } else {
                SrcidMemeber srcidMemeber = videoSenceModel.getBrowseTermId();
                // With no browsed member, nothing is refreshed.
                if (srcidMemeber == null) {
                    return;
                }
                setBrowseVideoMember(meetVideoModel.getMemberInfo(srcidMemeber.getTermId()));
            }
        } else if (videoSenceModel.getVideoSenceMode() == 4) {//共享模式
            if (mControlView.getBrowseCurrentPage() == 0) {//第一画面
                setLarageSmallMember();
            } else {
                SrcidMemeber srcidMemeber = videoSenceModel.getBrowseTermId();
                if (srcidMemeber == null) {
                    return;
                }
                setBrowseVideoMember(meetVideoModel.getMemberInfo(srcidMemeber.getTermId()));
            }
        } else if (videoSenceModel.getVideoSenceMode() == 2) { //画廊模式
            setUpdateGalleryModeSence(false);
        }
    }
}
