package com.fenratia.srpaas.video.prestener.impl;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
  
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;
    private IVideoSceneMgr mControlView;
    private String TAG;
    private ILocalControlModel localControlModel;
    private ICameraModel cameraModel;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private int sw;
    private int sh;
    private SRLog log;

    /**进入驾驶模式前的麦克风状态*/
    boolean beforeChangeSenceMicState;

    private void closeRemoteVideo(int term_Id, int srcId) {
        if (selectVideoMgrPrestener != null) {
            // The close type is passed for both selection types.
            selectVideoMgrPrestener.closeSelectVideo(term_Id, srcId, BaseConfiguration.selectVideoType.closeType, BaseConfiguration.selectVideoType.closeType);
        }
    }

    /**
     * 进入驾驶模式
     */
    private void dirveteSence() {
        // The state is read before the mic is forced on, and the mic is switched only when it was
        // off.
        beforeChangeSenceMicState = localControlModel.getMicState();
        log.E("dirveteSence........CHANGE_VIDEO_SENCE..驾驶模式..MicState:" + beforeChangeSenceMicState);
        if (!beforeChangeSenceMicState) {
            localControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        }
        ControlEvent.getInstance().resetDriveSence();
        // A true camera flag means closed. If it is already closed, only the view is updated.
        // Otherwise the flag is set to closed before the no-image view is shown and the camera is
        // paused.
        if (cameraModel.getOpenOrCloseCamera()) {//关闭状态
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...相机已经关闭了");
            mControlView.updateDriveModelSence(true);
        } else {
            mControlView.updateDriveModelSence(false);
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...关闭相机(sdk)");
            cameraModel.setOpenOrCloseCamera(true);//关闭状态
            if (mControlView != null) {
                mControlView.localNoImage();
            }
            CameraEvent.getInstance().pauseCamera();
        }
    }


    private void gelleryRender(int term_Id, int srcId, int previewColorFormat, int displayWidth, int displayHeight, byte[] datas, byte[] u, byte[] v, int width, int height) {
        try {
            // The list is fetched again on every access and its size is read once, so a list that
            // shrinks mid-loop ends in the caught IndexOutOfBoundsException.
            if (mControlView.getRenderEntryList() != null) {
                int size = mControlView.getRenderEntryList().size();
                for (int i = 0; i < size; i++) {
                    RenderEntry renderEntryView = mControlView.getRenderEntryList().get(i);//获取创建的画布
                    // A null entry ends the scan, so entries after it are never matched. Only the
                    // first entry matching both ids is rendered.
                    if (renderEntryView == null) {
                        return;
                    }
                    if (renderEntryView.getTermId() == term_Id && renderEntryView.getSrcid() == srcId) {
                        onRender(term_Id, srcId, previewColorFormat, renderEntryView.getGlRenderer(), renderEntryView.getGlSurface(), renderEntryView.getGlh264Surface(), renderEntryView.getGlFrameH264Render(),
                                renderEntryView.getRemoteNoImg(), displayWidth, displayHeight, datas, u, v, width, height);
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***gelleryRender***NullPointerException", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***gelleryRender***IndexOutOfBoundsException", e);
        }
    }


    /**
     * 获取当前会议视频数量（多摄像头终端按视频源计数）
     */
    private int getAllMemberListNum(List<MemberInfo> memberInfoList) {
        // Camera-device members count once per source across all their devices; others count once;
        // null members add nothing. Example: 2 plain members plus one camera device with devices
        // holding 2 and 1 sources gives 2 + 3 = 5. Counts gathered before an exception are still
        // summed, and a null or empty list gives 0.
        int count = 0;
        if (memberInfoList != null && memberInfoList.size() > 0) {
            int size = memberInfoList.size();
            log.E("getAllMemberListNum...加入多摄像头(前)....size:" + size);
            int newmber =0;
            int count1 =0;
            try {
                for(int i =0; i<size; i++){
                    MemberInfo memberInof = memberInfoList.get(i);
                    if(memberInof != null){
                        if(memberInof.isCameraDevice()){
                            List<SRDeviceInfo> srDeviceInfoList = memberInof.getDevinfos();
                            if(srDeviceInfoList != null)
                                for(int j =0; j<srDeviceInfoList.size(); j++){
                                    SRDeviceInfo deviceInfo = srDeviceInfoList.get(j);
                                    if(deviceInfo != null && deviceInfo.getSrSourceInfos() != null){
                                        count1 += deviceInfo.getSrSourceInfos().size();
                                    }
                                }
                        }else {
                            newmber++;
                        }
                    }
                }
            }catch (Exception e){
                log.E("getAllMemberListNum...getMessage:"+e.getMessage());
                e.printStackTrace();
            }
            count = newmber + count1;
            log.E("getAllMemberListNum...加入多摄像头(后)....size:"+size+"    num:"+count);
        }
        return count;
    }


    /**
     * 获取预览模式下指定位置的成员（需在线且开启摄像头）
     *
     * @param Index
     * @return
     */
    private MemberInfo getBrowseId(int Index) {
        // Returns null when the list is null or empty, the index is past the end, or the member is
        // null, offline or has its camera off. A negative index throws inside the try and also
        // yields null.
        MemberInfo memberInfo = null;
        try {
            List<MemberInfo> memberInfoList = meetVideoModel.getBrowseMemberList();
            if (memberInfoList == null || memberInfoList.size() <= 0) {
                return null;
            } else if(Index >= memberInfoList.size() ){
                log.E("getPreviewId.....查找预览模式大流id.....出错啦......");
                return null;
            }else {
                MemberInfo memberInfo1 = memberInfoList.get(Index);
                if(memberInfo1 != null && memberInfo1.isOnline() && memberInfo1.isIscamera_on()){
                    return memberInfo1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberInfo;
    }


    /**
     * 渲染一帧视频数据到画廊或大屏/小屏的画布
     */
    private synchronized void onRender(int term_Id, int srcId, int previewColorFormat,
                                       GLFrameRenderer glRenderer, GLFrameSurface glSurface, GLH264FrameSurface glh264Surface,
                                       GLFrameH264Render glFrameH264Render, FrameLayout remoteNoImg, int displayWidth, int displayHeight, byte[] datas, byte[] uBytes, byte[] vBytes, int length, int temp) {
        try {
            //判断是否是选流中打开
            SelectVideo selectVideo = selectVideoMgrPrestener.isCheckSelectVideoOpen(term_Id, srcId);
            if (selectVideo != null && selectVideo.getTermId() == term_Id && selectVideo.getCameraVideoId() == srcId) {
                if (!BaseConfiguration.isH264) {
                    if (meetVideoModel.isAudioMeet()) {
                        renderNoImageGallery(glSurface, glRenderer, glh264Surface, remoteNoImg, false);
                        return;
                    }
                    if (glRenderer != null && glSurface != null) {
                        boolean isCamera_on = meetVideoModel.getIsCamera_on(term_Id, srcId);
                        if (!isAudionCamera(isCamera_on)) {
                            renderNoImageGallery(glSurface, glRenderer, glh264Surface, remoteNoImg, false);
                            return;
                        }
                        if (videoSenceModel.getVideoSenceMode() == 1 || videoSenceModel.getVideoSenceMode() == 4) {
                            if (videoSenceModel.getVideoSenceMode() == 1 && glSurface != null && glSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageLarge(true);
                            }
                            if (videoSenceModel.getVideoSenceMode() == 4 && glSurface != null && glSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageShare(true);
                            }
                            SrcidMemeber largeTerm = videoSenceModel.getWatchSmallTermId();
                            SrcidMemeber smallTerm = videoSenceModel.getSmallTermId();
                            // Large and small terms match on term id only, so every source of that
                            // terminal is fitted to the parent view's measured size; all other
                            // terms use sw x sh.
                            if ((largeTerm != null && term_Id == largeTerm.getTermId()) || (smallTerm != null && term_Id == smallTerm.getTermId())) {
                                View parentView = (View) glSurface.getParent();
                                if (parentView != null) {
                                    //按父视图尺寸调整
                                    glRenderer.updateScreenData(parentView.getMeasuredWidth(), parentView.getMeasuredHeight());
                                }
                            } else {
                                glRenderer.updateScreenData(sw, sh);
                            }
                        } else {
                            if (videoSenceModel.getVideoSenceMode() == 2) {
                                renderNoImageGallery(glSurface, glRenderer, glh264Surface, remoteNoImg, true);
                                if ((View) glSurface.getParent() != null) {
                                    // Mode 2 passes 16 and 9 as the screen data, and only once the
                                    // surface has a parent.
                                    glRenderer.updateScreenData(16, 9);
                                }
                            }
                        }

                        // Frame size is set before the pixel data so the planes are read at
                        // displayWidth x displayHeight.
                        glRenderer.update(displayWidth, displayHeight, false);

                        // With shared memory on and a buffer present, the buffer's Y/U/V planes
                        // replace the planes passed with this frame.
                        if (Configure.isShareMemory && meetVideoModel != null && meetVideoModel.getBufData() != null) {
                            glRenderer.updateBuf(meetVideoModel.getBufData().getyData(), meetVideoModel.getBufData().getuData(), meetVideoModel.getBufData().getvData());
                        } else {
                            glRenderer.update(datas, uBytes, vBytes);
                        }
                    } else {
                        // In modes 1 and 4, a missing renderer or surface leads to
                        // setLarageSmallMember so the large and small members are assigned again.
                        if (videoSenceModel.getVideoSenceMode() == 1 || videoSenceModel.getVideoSenceMode() == 4) {
                            //大屏创建失败
                            log.E("LargeVideoSceneonRender....setLarageSmallMember...创建主讲人/共享模式失败了");
                            setLarageSmallMember();
                        }
                    }
                } else {
                    if (glFrameH264Render != null && glh264Surface != null) {
                        // The H264 path gets length and temp as the frame size, not displayWidth
                        // and displayHeight.
                        H264(term_Id, srcId, glh264Surface, glFrameH264Render, remoteNoImg, displayWidth, displayHeight, datas, length, temp);
                    } else {
                        log.E("onRenderCallBackCall...null...还没有创建");
                    }
                }
            } else {
                log.E("onRenderCallBackCall...GLFrameH264Render....没有选流....id: " + term_Id);
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***onRender***Exception***", e);
        }

    }


    private boolean isAudionCamera(boolean isCamera_on) {
        // An audio meeting always reports no camera, whatever the member's flag says.
        if (meetVideoModel.isAudioMeet()) {
            return false;
        } else {
            return isCamera_on;
        }
    }

    /**
     * 是否切换了大小屏（小屏成员不是自己）
     */

    private boolean isChangeLarageSmall() {
        // 音频会议：忽略大小屏功能
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        SrcidMemeber couSmallTerm = videoSenceModel.getSmallTermId();
        // True only when the small term exists, is non-zero and is not this end. Audio meetings
        // always return false.
        if (couSmallTerm != null && couSmallTerm.getTermId() != 0 &&
                couSmallTerm.getTermId() != meetVideoModel.getCurrentTermId()) {
            log.E("isChangeLarageSmall...大小屏切换了..");
            return true;
        } else {
            return false;
        }
    }

    private SrcidMemeber lockVideoId(List<MemberInfo> memberInfoList) {
        // A null list falls back to the member list without this end. Share-small handling applies
        // only in mode 4.
        return getFocusId(memberInfoList == null ? meetVideoModel.getRemoveSelfMemberList() : memberInfoList, videoSenceModel.getVideoSenceMode() == 4);
    }

    /**
     * 获取聚焦视频：点名中按点名关系选择，否则取锁定视频；
     * 没有时依次取语音激励的发言人、主持人、列表中第一个非本端成员。
     *
     * @return 聚焦视频
     */
    private SrcidMemeber getFocusId(List<MemberInfo> memberInfoList, boolean isShareSmall) {
        // Precedence: roll-call relation (or lock term when no roll call), then the
        // voice-activated speaker, then the host, then the first member that is not self. A term
        // id of 0 counts as no focus. On an exception, whatever was chosen so far is returned.
        SrcidMemeber srcidMemeber = null;
        try {
            if (!meetVideoModel.getRollCall()) {
                srcidMemeber = meetVideoModel.getLockTerm();
                log.E("getFocusId..............有焦点视频.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
            } else {
                //点名中
                log.E("getFocusId..............点名中.......被点名=" + GsonUtil.gsonString(meetVideoModel.getSRRollCallTerInfo().getTerm()) + "......点名人:" + meetVideoModel.getRollCallMainTermId() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                MemberInfo beRollCallInfo = meetVideoModel.getMemberInfo(meetVideoModel.getSRRollCallTerInfo().getTerm().getTermid());
                MemberInfo pointInfo = meetVideoModel.getMemberInfo(meetVideoModel.getRollCallMainTermId());
                if (beRollCallInfo != null) {
                    log.E("beRollCallInfo===被点名人： " + beRollCallInfo.toString());
                    // Being called on shows the caller; being the caller shows the callee; anyone
                    // else sees the callee while broadcasting and the caller otherwise.
                    if (beRollCallInfo.getTermid() == meetVideoModel.getCurrentTermId()) {//自己被点名，显示点名人
                        if (pointInfo != null) {
                            srcidMemeber = new SrcidMemeber(pointInfo.getTermid(), pointInfo.getCameraVideoId());
                            log.E("getFocusId.........自己被点名中,显示点名人.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                        }
                    } else {
                        if (pointInfo == null) {
                            log.E("点名的人为null.....");
                        } else {
                            log.E("点名的人===" + meetVideoModel.getCurrentTermId() + " : " + pointInfo.getTermid());
                            if (meetVideoModel.getCurrentTermId() == pointInfo.getTermid()) {//自己是点名人，显示被点名人
                                srcidMemeber = new SrcidMemeber(beRollCallInfo.getTermid(), beRollCallInfo.getCameraVideoId());
                            } else {
                                log.E("点名的人..广播..." + meetVideoModel.getRollCallBroadCast());
                                if (meetVideoModel.getRollCallBroadCast()) {//  广播中
                                    srcidMemeber = new SrcidMemeber(beRollCallInfo.getTermid(), beRollCallInfo.getCameraVideoId());
                                    log.E("getFocusId.........广播，待点名中,显示被点名人.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                } else if (pointInfo != null) {
                                    srcidMemeber = new SrcidMemeber(pointInfo.getTermid(), pointInfo.getCameraVideoId());
                                    log.E("getFocusId.........非广播，待点名中,显示点名人.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                }
                            }
                        }
                    }
                } else {
                    //被点名人不在会议中
                    log.E("被点名人离开会议了..广播...");
                    // The callee has left and this end is the caller, so pointInfo is this end
                    // itself.
                    if (meetVideoModel.getRollCallMainTermId() == meetVideoModel.getCurrentTermId()) {
                        if (pointInfo != null) {
                            srcidMemeber = new SrcidMemeber(pointInfo.getTermid(), pointInfo.getCameraVideoId());
                            log.E("getFocusId.........点名中.......被点名人离开会议了,点名方看自己.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                        }
                    }
                }
            }
            if (srcidMemeber == null || srcidMemeber.getTermId() == 0) {
                log.E("getFocusId......没有焦点视频.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                MemberInfo SpeakInfo = meetVideoModel.getCurrentSpeakInfo();
                if (SpeakInfo != null && SpeakInfo.getTermid() != 0) {
                    log.E("getFocusId......没有焦点视频...有语音激励....getTermid:" + SpeakInfo.getTermid() + "  getCameraVideoId:" + SpeakInfo.getCameraVideoId() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                    srcidMemeber = new SrcidMemeber(SpeakInfo.getTermid(), SpeakInfo.getCameraVideoId());
                } else if (meetVideoModel.getMasterId() != 0) {
                    MemberInfo masterInfo = meetVideoModel.getMemberInfo(meetVideoModel.getMasterId());
                    if (masterInfo != null) {
                        log.E("getFocusId......没有焦点视频...有主持人....getTermid:" + masterInfo.getTermid() + "  getCameraVideoId:" + masterInfo.getCameraVideoId() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                        srcidMemeber = new SrcidMemeber(masterInfo.getTermid(), masterInfo.getCameraVideoId());
                    }
                }

                // This fallback never returns this end, but only when the focus came from speaker,
                // host or nothing. A lock term equal to self is kept, except in share-small mode.
                if (srcidMemeber == null) {
                    srcidMemeber = getTermIdNoSelf(memberInfoList);
                } else if (srcidMemeber.getTermId() == meetVideoModel.getCurrentTermId()) {
                    //不显示自己
                    srcidMemeber = getTermIdNoSelf(memberInfoList);
                }
            } else {
                log.E("srcidMemeber..广播..." + srcidMemeber.getTermId() + " isShareSmall: " + isShareSmall);
                if (isShareSmall && srcidMemeber.getTermId() == meetVideoModel.getCurrentTermId()) {//共享小屏时不显示自己
                    srcidMemeber = getTermIdNoSelf(memberInfoList);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***getFocusId***Exception***", e);
        }
        log.E("getFocusId...【end】....srcidMemeber=" + GsonUtil.gsonString(srcidMemeber));
        return srcidMemeber;
    }


    /**
     * 获取画廊中锁定的视频
     */
    private SrcidMemeber getGrallyLockId() {
        SrcidMemeber lockTerm;
        if (mControlView.isWatchShareSenceMode()) {
            lockTerm = meetVideoModel.getLockTerm();
            int currentTermId = meetVideoModel.getCurrentTermId();
            //锁定的不是自己时，取观看共享时的小屏成员
            if (lockTerm == null || currentTermId == 0 || lockTerm.getTermId() != currentTermId) {
                lockTerm = videoSenceModel.getWatchSmallTermId();
            }
        } else if (isChangeLarageSmall()) {
            lockTerm = videoSenceModel.getSmallTermId();
        } else {
            lockTerm = videoSenceModel.getLargeTermId();
        }
        if (lockTerm != null) {
            log.E("SRVideoActivity...getGrallyLockId...getTermId:" + lockTerm.getTermId() + "    getSrcid:" + lockTerm.getSrcid()
                    + " isWatchShareSenceMode: " + mControlView.isWatchShareSenceMode() + " isChangeLarageSmall():" + isChangeLarageSmall());
        }
        return lockTerm;
    }


    /**
     * 取列表中第一个非本端的成员
     */
    private SrcidMemeber getTermIdNoSelf(List<MemberInfo> memberInfoList) {
        SrcidMemeber srcidMemeber = null;
        if (memberInfoList != null && memberInfoList.size() > 0) {
            // When the first entry is this end, the list must have a second entry, since get(1) is
            // read without a size check. Null or empty lists give null.
            int term_Id = memberInfoList.get(0).getTermid();//获取第一终端信息 信息
            int sorceid = memberInfoList.get(0).getCameraVideoId();
            if (term_Id == meetVideoModel.getCurrentTermId()) {//第一位为自己时，取第二位成员
                term_Id = memberInfoList.get(1).getTermid();
                sorceid = memberInfoList.get(1).getCameraVideoId();
            }
            srcidMemeber = new SrcidMemeber(term_Id, sorceid);

        }
        if (srcidMemeber != null) {
            log.E("getTermIdNoSelf.....term_Id:" + srcidMemeber.getTermId() + "   getSrcid;" + srcidMemeber.getSrcid());
        }
        return srcidMemeber;
    }


    //按终端ID查找成员信息，找不到时取特殊类型成员
    private MemberInfo getWatchShareMemberInfo(int term_id) {
        // A term id of 0 returns null without a lookup. An unknown id falls back to the
        // special-type member.
        if (term_id == 0) return null;
        MemberInfo config = meetVideoModel.getMemberInfo(term_id);
        if (config == null) {
            config = meetVideoModel.getSpecialTypeMemberInfo();
            if (config != null && config.getTermid() == term_id) {
            }
        }
        return config;
    }

    /**
     * 查找推送指定大流数据
     *
     * @return
     */
    private SelectVideo getselectBigVideo() {
        // Returns the first big-stream selection, skipping null entries. It returns null when the
        // list is null or has none.
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList == null) {
            return null;
        }
        SelectVideo checkselectVideo = null;
        for (SelectVideo selectVideo : selectVideoList) {
            if (selectVideo != null && selectVideo.getVideoType() == BaseConfiguration.selectVideoType.videoBigType) {
                checkselectVideo = selectVideo;
                break;
            }
        }
        return checkselectVideo;
    }

}
