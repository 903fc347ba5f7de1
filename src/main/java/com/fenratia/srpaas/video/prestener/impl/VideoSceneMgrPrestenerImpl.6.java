package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;

/**
 * Presenter that keeps the gallery, speaker, watch-share and browse tiles in step with member
 * changes from the video models.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private ICameraModel cameraModel;
    private Context context;
    private Handler mHandler;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private String TAG;
    private SRLog log;
    private IVideoView videoView;
    private IVideoSceneMgr mControlView;

    /**
     * Binds a member to the tile that is currently being browsed. A null member, or no browse
     * tile, leaves the tile as it was.
     */
    private void updateBrowseVideoMember(MemberInfo info) {
        if (info == null) {
            return;
        }
        // Every exception while binding is swallowed, so a partly bound entry can remain after a
        // failure.
        try {
            RenderEntry currentBrowseEntry = mControlView.getCurrentBrowseEntry();
            if (currentBrowseEntry != null) {
                videoView.updateGalleryMicImg(currentBrowseEntry, info);
                if (currentBrowseEntry.getNameLayout() != null
                        && currentBrowseEntry.getNameLayout().getVisibility() != 0) {
                    currentBrowseEntry.getNameLayout().setVisibility(0);
                }
                // On a box with nickname display turned off, this overrides the show just above
                // and hides the name with 8, View.GONE. The order of the two checks matters.
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    currentBrowseEntry.getNameLayout().setVisibility(8);
                }
                // The shown name is the terminal name with the camera-name suffix from SRUtil
                // appended. The term id, name and srcid are stored on the entry as well, so the
                // entry records whom it displays.
                currentBrowseEntry.getTvTermName().setText(info.getTername() + SRUtil.getCameraName(info));
                currentBrowseEntry.getTvTermId().setText(String.valueOf(info.getTermid()));
                currentBrowseEntry.setTermId(info.getTermid());
                currentBrowseEntry.setTermName(info.getTername());
                currentBrowseEntry.setSrcid(info.getCameraVideoId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the page order of the terminal with term id i to updateOrderLeaveId.
     */
    private void updateCurrentGalleryLeavId(int i) {
        try {
            List<MemberInfo> galleryTermIdSortList = videoSenceModel.getGalleryTermIdSortList();
            if (galleryTermIdSortList != null && galleryTermIdSortList.size() > 0) {
                List<MemberInfo> garrayCurPageMembers = mControlView.getGarrayCurPageMembers(galleryTermIdSortList);
                if (garrayCurPageMembers != null) {
                    int size = garrayCurPageMembers.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        MemberInfo info = garrayCurPageMembers.get(i1);
                        if (info != null) {
                            log.E("updateCurrentGalleryLeavId.....当前显示的参会人...getTername:"
                                    + info.getTername() + "    getTermid:" + info.getTermid());
                            // Only the first member on the current page whose term id equals i is
                            // used. Its order and the whole page list go to updateOrderLeaveId. If
                            // nothing matches, or the list is empty or null, nothing changes.
                            if (i == info.getTermid()) {
                                Integer order = info.getOrder();
                                meetVideoModel.updateOrderLeaveId(order, garrayCurPageMembers);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***updateCurrentGalleryLeavId***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***updateCurrentGalleryLeavId***IndexOutOfBoundsException***", e);
        }
    }

    /**
     * Refreshes the local member's own gallery tile. The USB-camera build uses the USB entry and
     * the other builds use the local camera entry.
     */
    private void updateGalleryMRenderListToHandler() {
        // The new layout draws tiles elsewhere, so this legacy gallery path does nothing when it
        // is active.
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        try {
            if (PlatFormTypeUtil.isUsbCamera()) {
                UsbCameraEntry myUsbRenderEntryList = mControlView.getMyUsbRenderEntryList();
                MemberInfo currentMemberInfo = meetVideoModel.getCurrentMemberInfo();
                // With no local member or no local tile, nothing can be bound, so the method logs
                // and leaves the tile as it was.
                if (currentMemberInfo == null || myUsbRenderEntryList == null) {
                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler......is null.....");
                    return;
                }
                log.E("updateGalleryMRenderListToHandler...画廊usb本地.......getTermid:"
                        + currentMemberInfo.getTermid() + "     getTername:" + currentMemberInfo.getTername()
                        + "    getCameraVideoId:" + currentMemberInfo.getCameraVideoId());
                if (myUsbRenderEntryList.getNameLayout() != null
                        && myUsbRenderEntryList.getNameLayout().getVisibility() != 0) {
                    myUsbRenderEntryList.getNameLayout().setVisibility(0);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    myUsbRenderEntryList.getNameLayout().setVisibility(8);
                }
                videoView.updateGalleryMicImg(myUsbRenderEntryList, currentMemberInfo);
                SrcidMemeber grallyLockId = getGrallyLockId();
                if (grallyLockId != null) {
                    PubLogUtil.writeToFile(TAG,
                            "updateGalleryMRenderListToHandler...画廊自己....getTermId:"
                            + grallyLockId.getTermId() + "   getSrcid:" + grallyLockId.getSrcid());
                }
                videoView.updateGalleryMasterBg(myUsbRenderEntryList, currentMemberInfo, grallyLockId);
                myUsbRenderEntryList.getTvTermName()
                        .setText(currentMemberInfo.getTername() + SRUtil.getCameraName(currentMemberInfo));
                myUsbRenderEntryList.getTvTermId().setText(String.valueOf(currentMemberInfo.getTermid()));
                myUsbRenderEntryList.setTermId(currentMemberInfo.getTermid());
                myUsbRenderEntryList.setTermName(currentMemberInfo.getTername());
                myUsbRenderEntryList.setSrcid(currentMemberInfo.getCameraVideoId());
                // True from getOpenOrCloseCamera takes the camera-off path: the default picture is
                // shown (0 is View.VISIBLE) and the video surface is set to 4, View.INVISIBLE.
                // Unlike GONE, INVISIBLE keeps its layout space. The other branch reverses both.
                if (cameraModel.getOpenOrCloseCamera()) {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机关闭...");
                    if (myUsbRenderEntryList.getDefaultPic().getVisibility() != 0) {
                        myUsbRenderEntryList.getDefaultPic().setVisibility(0);
                    }
                    if (!PlatFormTypeUtil.isUsbCamera() && myUsbRenderEntryList.getCameraGLSurfaceView() != null
                            && myUsbRenderEntryList.getCameraGLSurfaceView().getVisibility() != 4) {
                        myUsbRenderEntryList.getCameraGLSurfaceView().setVisibility(4);
                    }
                } else {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机打开...");
                    if (myUsbRenderEntryList.getDefaultPic().getVisibility() != 8) {
                        myUsbRenderEntryList.getDefaultPic().setVisibility(8);
                    }
                    if (!PlatFormTypeUtil.isUsbCamera() && myUsbRenderEntryList.getCameraGLSurfaceView() != null
                            && myUsbRenderEntryList.getCameraGLSurfaceView().getVisibility() != 0) {
                        myUsbRenderEntryList.getCameraGLSurfaceView().setVisibility(0);
                    }
                }
            } else {
                LCameraEntry myRenderEntryList = mControlView.getMyRenderEntryList();
                MemberInfo currentMemberInfo = meetVideoModel.getCurrentMemberInfo();
                if (currentMemberInfo == null || myRenderEntryList == null) {
                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler......is null.....");
                    return;
                }
                log.E("updateGalleryMRenderListToHandler...画廊本地.......getTermid:"
                        + currentMemberInfo.getTermid() + "     getTername:" + currentMemberInfo.getTername()
                        + "    getCameraVideoId:" + currentMemberInfo.getCameraVideoId());
                if (myRenderEntryList.getNameLayout() != null && myRenderEntryList.getNameLayout().getVisibility() != 0) {
                    myRenderEntryList.getNameLayout().setVisibility(0);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    myRenderEntryList.getNameLayout().setVisibility(8);
                }
                videoView.updateGalleryMicImg(myRenderEntryList, currentMemberInfo);
                SrcidMemeber grallyLockId = getGrallyLockId();
                if (grallyLockId != null) {
                    PubLogUtil.writeToFile(TAG,
                            "updateGalleryMRenderListToHandler...画廊自己....getTermId:"
                            + grallyLockId.getTermId() + "   getSrcid:" + grallyLockId.getSrcid());
                }
                videoView.updateGalleryMasterBg(myRenderEntryList, currentMemberInfo, grallyLockId);
                myRenderEntryList.getTvTermName()
                        .setText(currentMemberInfo.getTername() + SRUtil.getCameraName(currentMemberInfo));
                myRenderEntryList.getTvTermId().setText(String.valueOf(currentMemberInfo.getTermid()));
                myRenderEntryList.setTermId(currentMemberInfo.getTermid());
                myRenderEntryList.setTermName(currentMemberInfo.getTername());
                myRenderEntryList.setSrcid(currentMemberInfo.getCameraVideoId());
                if (cameraModel.getOpenOrCloseCamera()) {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机关闭...");
                    if (myRenderEntryList.getDefaultPic().getVisibility() != 0) {
                        myRenderEntryList.getDefaultPic().setVisibility(0);
                    }
                    if (PlatFormTypeUtil.isUsbCamera()) {
                        if (myRenderEntryList.getGlSurfaceView() != null
                                && myRenderEntryList.getGlSurfaceView().getVisibility() != 4) {
                            myRenderEntryList.getGlSurfaceView().setVisibility(4);
                        }
                    } else if (myRenderEntryList.getCameraGLSurfaceView() != null
                            && myRenderEntryList.getCameraGLSurfaceView().getVisibility() != 4) {
                        myRenderEntryList.getCameraGLSurfaceView().setVisibility(4);
                    }
                } else {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机打开...");
                    if (myRenderEntryList.getDefaultPic().getVisibility() != 8) {
                        myRenderEntryList.getDefaultPic().setVisibility(8);
                    }
                    if (PlatFormTypeUtil.isUsbCamera()) {
                        if (myRenderEntryList.getGlSurfaceView() != null
                                && myRenderEntryList.getGlSurfaceView().getVisibility() != 0) {
                            myRenderEntryList.getGlSurfaceView().setVisibility(0);
                        }
                    } else if (myRenderEntryList.getCameraGLSurfaceView() != null
                            && myRenderEntryList.getCameraGLSurfaceView().getVisibility() != 0) {
                        myRenderEntryList.getCameraGLSurfaceView().setVisibility(0);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every remote tile on the current gallery page from the sorted member list.
     */
    private void updateGalleryRenderListToHandler() {
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        try {
            List<MemberInfo> galleryTermIdSortList = videoSenceModel.getGalleryTermIdSortList();
            // Each stage stops early on a null or empty result: the sorted list, then the current
            // page, then the render entries.
            if (galleryTermIdSortList == null || galleryTermIdSortList.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...totalsortLists is null.....");
                return;
            }
            List<MemberInfo> garrayCurPageMembers = mControlView.getGarrayCurPageMembers(galleryTermIdSortList);
            if (garrayCurPageMembers == null || garrayCurPageMembers.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...currntPageMembers is null.....");
                return;
            }
            List<RenderEntry> renderEntryList = mControlView.getRenderEntryList();
            if (renderEntryList == null || renderEntryList.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...RenderEntryList is null.....");
                return;
            }
            int size = garrayCurPageMembers.size();
            int size1 = renderEntryList.size();
            log.E("....updateGalleryRenderListToHandler。。当前页item：" + size1
                    + "  当前参会人size: " + size);
            // Tiles are paired with members by index, so page member i is drawn on render entry i.
            // Any size mismatch skips the whole update: four members with four entries updates all
            // four, but four members with three entries updates none.
            if (size != size1) {
                PubLogUtil.writeToFile(TAG,
                        "updateGalleryRenderListToHandler...当前页的item与人不相等.....");
                return;
            }
            for (int i = 0; i < size; i++) {
                MemberInfo info = garrayCurPageMembers.get(i);
                RenderEntry entry = renderEntryList.get(i);
                // A null member or entry ends the loop with return, not continue, so every later
                // tile on the page keeps its old member data.
                if (info == null || entry == null) {
                    return;
                }
                log.E("updateGalleryRenderListToHandler....updateMemberInfo。。getTermid:" + info.getTermid()
                        + " ..getTername: " + info.getTername() + "   getNameLayout:"
                        + entry.getNameLayout().getVisibility());
                // When isAudionCamera is false for the member, the tile is switched to its
                // no-image rendering before the labels are refreshed.
                if (!isAudionCamera(info)) {
                    renderGalleryNoImage(entry.getGlSurface(), entry.getGlRenderer(), entry.getGlh264Surface(),
                            entry.getRemoteNoImg());
                }
                if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != 0) {
                    entry.getNameLayout().setVisibility(0);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    entry.getNameLayout().setVisibility(8);
                }
                videoView.updateGalleryMicImg(entry, info);
                // The lock id is read again for each tile, and the master background is marked
                // against it per member.
                SrcidMemeber grallyLockId = getGrallyLockId();
                if (grallyLockId != null) {
                    PubLogUtil.writeToFile(TAG,
                            "updateGalleryRenderListToHandler...画廊非自己.....getTermId:"
                            + grallyLockId.getTermId() + "    getSrcid:" + grallyLockId.getSrcid());
                }
                videoView.updateGalleryMasterBg(entry, info, grallyLockId);
                entry.getTvTermName().setText(info.getTername() + SRUtil.getCameraName(info));
                entry.getTvTermId().setText(String.valueOf(info.getTermid()));
                entry.setTermId(info.getTermid());
                entry.setTermName(info.getTername());
                entry.setSrcid(info.getCameraVideoId());
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***updateGalleryRenderList***Exception***", e);
        }
    }

    /**
     * Pushes an updated member to whichever view shows it in the current scene mode. A null member
     * is ignored.
     */
    private void updateLargeVideoViewMsg(MemberInfo info) {
        if (info == null) {
            return;
        }
        // The view mode and the model mode must agree. Mode 1 goes with the large scene, 4 with
        // watch-share and 2 with the gallery; any other combination leaves the views unchanged.
        if (mControlView.isLargeSenceMode() && videoSenceModel.getVideoSenceMode() == 1) {
            // Page 0 holds the large and small windows. Later pages show one browsed member, and
            // the local terminal is never pushed there.
            if (mControlView.getBrowseCurrentPage() == 0) {
                SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                if (largeTermId != null && largeTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新主讲人模式大屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setLarageMemberInfo(info);
                }
                SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();
                if (smallTermId != null && smallTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新主讲人模式小屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setSmallMemberInfo(info);
                }
            } else if (info.getTermid() != meetVideoModel.getCurrentTermId()) {
                SrcidMemeber browseTermId = videoSenceModel.getBrowseTermId();
                if (browseTermId != null && browseTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新浏览模式........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    setBrowseVideoMember(info);
                }
            }
        } else if (mControlView.isWatchShareSenceMode() && videoSenceModel.getVideoSenceMode() == 4) {
            if (mControlView.getBrowseCurrentPage() == 0) {
                int watchShareTermId = videoSenceModel.getWatchShareTermId();
                // A share term id of 0 is treated as unset, so no member with term id 0 can match
                // here.
                if (watchShareTermId != 0 && watchShareTermId == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新共享模式大屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setWatchShareMemberInfo(info, videoView.getFootLayoutVisibile());
                    mControlView.pauseOrResumeWatchShareView(meetVideoModel.getCurShareState(), 0);
                }
                SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();
                if (watchSmallTermId != null && watchSmallTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新共享模式小屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setWatchSmallMemberInfo(info);
                }
            } else if (info.getTermid() != meetVideoModel.getCurrentTermId()) {
                SrcidMemeber browseTermId = videoSenceModel.getBrowseTermId();
                if (browseTermId != null && browseTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新浏览模式........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    setBrowseVideoMember(info);
                }
            }
        } else if (mControlView.isGarraySenceMode() && videoSenceModel.getVideoSenceMode() == 2) {
            log.E("updateLargeVideoViewMsg....更新画廊模式........getTermid:" + info.getTermid()
                    + "    getTername:" + info.getTername() + "    getCurrentTermId:"
                    + meetVideoModel.getCurrentTermId());
            // The local terminal is drawn on its own local tile; every other member is handled
            // through the sorted gallery page.
            if (info.getTermid() == meetVideoModel.getCurrentTermId()) {
                updateGalleryMRenderListToHandler();
            } else {
                // The sort list is updated before the redraw because
                // updateGalleryRenderListToHandler reads the page members from that list.
                videoSenceModel.updateGalleryTermIdSortList(info);
                updateGalleryRenderListToHandler();
            }
        }
    }

    /**
     * Closes the streams of a member that changed and, if z2 is set, runs stream selection again.
     */
    private void updateSelectModeRemoteVideo(boolean z, boolean z1, int i, boolean z2) {
        int duoTermId = meetVideoModel.getDuoTermId();
        log.E("更新选流...updateSelectModeRemoteVideo..duoTermId:" + duoTermId + "  isShare: " + z1
                + "  termId:" + i + "  isNewJoin:" + z + "  isWatchShareSenceMode: "
                + mControlView.isWatchShareSenceMode());
        // z, logged as isNewJoin, skips all closing. For other members, a share closes that
        // terminal's other share. A plain stream also closes the share when the terminal is the
        // duo terminal, and then always closes its remote video.
        if (!z) {
            if (z1) {
                closeOtherShare(i);
            } else {
                if (duoTermId == i) {
                    closeOtherShare(i);
                }
                closeRemoteVideo(i, 0);
            }
        }
        log.E("更新选流.....updateSelectModeRemoteVideo......isSelectVideo:" + z2);
        // Streams are chosen again only when z2, logged as isSelectVideo, is set. Closing happens
        // either way.
        if (z2) {
            selectModeRemoteVideo();
        } else {
            log.E("更新选流....updateSelectModeRemoteVideo.....不需要再次选流了....");
        }
    }

    @Override
    public void acceptAddWatchLabel(ScreenLableAttr screenLableAttr) {
        log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel...");
        if (this.mHandler != null && screenLableAttr != null) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..11.");
            Handler handler = this.mHandler;
            // Message code 10010 carries the label as obj, and the handler's receiver must use the
            // same code. A null handler or a null label drops the call.
            handler.sendMessage(handler.obtainMessage(10010, screenLableAttr));
        }
    }
}
