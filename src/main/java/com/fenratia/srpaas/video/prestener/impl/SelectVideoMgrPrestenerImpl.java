/*
 * Turns requests to open or close remote video and share streams into lists of TermInfo entries
 * and passes them to the meeting video model, which sends them on and keeps the selected-video and
 * selected-share caches. Most open paths first look in the video cache through isCheckVideoOpen
 * and isSelectVideo, so that a stream already selected is not asked for again. The close-other
 * paths walk the same cache and build a close entry for each stream that should go.
 * requestSelectVideo sends a list and then stores it, but does nothing in an audio meeting;
 * requestSelectShareVideo does the same for share streams with no audio check. Both models are
 * fetched once in the constructor, and the termInfos and termInfo fields are shared between
 * requestSendSelectSdk and extendSendSelectToSdk.
 */
package com.fenratia.srpaas.video.prestener.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.model.impl.VideoSenceModelImpl;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermInfo;

public class SelectVideoMgrPrestenerImpl implements ISelectVideoMgrPrestener {
    /**
     * Used as the tag for both the SRLog instance and the PubLogUtil file logging.
     */
    private String TAG = SelectVideoMgrPrestenerImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * The last batch built by requestSendSelectSdk or extendSendSelectToSdk. It starts null,
     * either method creates it on first use, and requestSendSelectSdk(null) sends it again.
     */
    private List<TermInfo> termInfos = null;
    /**
     * Scratch entry used only inside extendSendSelectToSdk. It is set back to null after each add,
     * so every element of termInfos is a separate object.
     */
    private TermInfo termInfo = null;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;

    /**
     * Both collaborators come from their getInstance accessors, not from arguments. Every later
     * call goes through these two references.
     */
    public SelectVideoMgrPrestenerImpl() {
        meetVideoModel = MeetVideoModelImpl.getInstance();
        videoSenceModel = VideoSenceModelImpl.getInstance();
    }

    @Override
    public void clear() {
        // Any exception from either call is printed and swallowed. If the first call throws,
        // videoSenceModel.clear is skipped.
        try {
            meetVideoModel.clearMeetVideoModeClear();
            videoSenceModel.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The termInfos field lives across calls. Each call with an entry replaces the held entries
     * with that one and sends it. A null argument just re-sends what is already held.
     */
    @Override
    public void requestSendSelectSdk(TermInfo termInfo) {
        if (this.termInfos == null) {
            this.termInfos = new ArrayList<>();
        }
        if (termInfo != null) {
            log.E("20201121====关闭选流===getTermid:" + termInfo.getTermid() + " getCameraVideoId: " + termInfo.getCameraVideoId() + " getVideoType:" + termInfo.getVideoType() + " getDelayflag: " + termInfo.getDelayflag());
            // Clearing before the add leaves the held list with exactly this one entry, whatever
            // earlier calls put there.
            this.termInfos.clear();
            this.termInfos.add(termInfo);
        }
        // If no entry has ever been held and the argument is null, the list is empty and nothing
        // is sent.
        if (this.termInfos != null && this.termInfos.size() > 0) {
            meetVideoModel.requestSelectRemoteVideo(this.termInfos);
        }
    }

    @Override
    public void closeExtendClearSelectStream() {
        if (meetVideoModel != null) {
            log.E("20201125====closeExtendAllSelectRemoteVideo===");
            // Closing all extender selections is left entirely to the model. No local state,
            // including termInfos, is touched.
            meetVideoModel.closeExtendAllSelectRemoteVideo();
        }
    }

    /**
     * Rebuilds termInfos from the extender options and sends them in one request. For example,
     * options {termid 5, videoid 2, delay true} and {termid 0} give a single entry with termid 5,
     * camera 2 and delayflag 1, because the second is dropped. A null list returns before the held
     * entries are touched. Any exception inside is printed and swallowed.
     */
    @Override
    public void extendSendSelectToSdk(List<RSelectOptionsExtender> rSelectOptionsExtenderList) {
        if (rSelectOptionsExtenderList == null) {
            return;
        }
        try {
            if (termInfos == null) {
                termInfos = new ArrayList<>();
            } else {
                // The held list is emptied even if no option turns out to be valid. In that case a
                // later requestSendSelectSdk(null) has nothing to send.
                termInfos.clear();
            }

            for (RSelectOptionsExtender rSelectOptionsExtender : rSelectOptionsExtenderList) {
                if (rSelectOptionsExtender != null) {
                    // Options with no termsrcid, or with a term id of zero or less, are skipped
                    // without error.
                    if (rSelectOptionsExtender != null && rSelectOptionsExtender.getTermsrcid() != null && rSelectOptionsExtender.getTermsrcid().getTermid() > 0) {
                        if (termInfo == null) {
                            termInfo = new TermInfo();
                        }
                        termInfo.setTermid(rSelectOptionsExtender.getTermsrcid().getTermid());
                        termInfo.setCameraVideoId(rSelectOptionsExtender.getTermsrcid().getVideoid());
                        termInfo.setVideoType(rSelectOptionsExtender.getVideotype());
                        if (rSelectOptionsExtender.isDelay()) {
                            termInfo.setDelayflag(1);//0:普通选流,1:Delay Replace流
                        } else {
                            termInfo.setDelayflag(0);//0:普通选流,1:Delay Replace流
                        }
                        termInfos.add(termInfo);
                        // Without this reset, every list element would be the same object,
                        // overwritten by the last valid option.
                        termInfo = null;
                    }
                }
            }
            if (termInfos != null && termInfos.size() > 0) {
                // Nothing is sent when every option was filtered out.
                meetVideoModel.requestSelectRemoteVideo(termInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the big stream for the open pair and, in the same request, may close the previous
     * large speaker and the stream being replaced. The whole step is skipped when the open id is
     * the local terminal or 0, in shared-own-scene mode, or when the cache shows the big stream
     * already selected. A skipped call returns false. Otherwise the flip at the end makes the
     * result true when no replace entry was added and false when one was.
     */
    @Override
    public boolean openAndDelayHighRemoteVideo(int openTermId, int openSrcId, int closeTermId, int closeSrcId, boolean shareOwnSenceMode) {
        int currentTermId = meetVideoModel.getCurrentTermId();
        boolean isDelay = false;
        if (openTermId != currentTermId && openTermId != 0 && !shareOwnSenceMode
                && !isSelectVideo(isCheckVideoOpen(openTermId, openSrcId, BaseConfiguration.selectVideoType.videoBigType))) {
            List<TermInfo> sendTermInfos = new ArrayList<>();
            TermInfo termInfo = new TermInfo();
            PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo..SRSdkJni....打开流....openId:" + openTermId + "    openSrcid:" + openSrcId);
            termInfo.setTermid(openTermId);
            termInfo.setVideoType(BaseConfiguration.selectVideoType.videoBigType);
            termInfo.setCameraVideoId(openSrcId);

            // The scene model's large speaker is closed only if its (term, src) pair differs from
            // both the close pair and the open pair. For example, with large speaker (4,1), close
            // (4,2) and open (7,0), (4,1) matches neither, so a close entry for (4,1) is added. A
            // speaker with term id 0 is ignored.
            SrcidMemeber srcidMemeber = videoSenceModel.getLargeSpeakId();
            if (srcidMemeber != null && srcidMemeber.getTermId() != 0
                    && (srcidMemeber.getTermId() != closeTermId || (srcidMemeber.getTermId() == closeTermId && srcidMemeber.getSrcid() != closeSrcId))
                    && (srcidMemeber.getTermId() != openTermId || (srcidMemeber.getTermId() == openTermId && srcidMemeber.getSrcid() != openSrcId))) { //获取上一次选大流再关闭
                PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo..SRSdkJni....关闭流0....getTermId:" + srcidMemeber.getTermId() + "    getSrcid:" + srcidMemeber.getSrcid());
                TermInfo termInfo1 = new TermInfo();
                termInfo1.setTermid(srcidMemeber.getTermId());
                termInfo1.setVideoType(BaseConfiguration.selectVideoType.closeType);
                termInfo1.setCameraVideoId(srcidMemeber.getSrcid());
                sendTermInfos.add(termInfo1);
            }
            // The replace path runs when the close pair differs from the open pair and the close
            // id is neither 0 nor the local terminal. It tags the open entry with replaceterid,
            // adds a delayed close for the old stream, and records the open pair as the new large
            // speaker. The large speaker is updated only on this path.
            if ((closeTermId != openTermId || (closeTermId == openTermId && openSrcId != closeSrcId))
                    && closeTermId != meetVideoModel.getCurrentTermId() && closeTermId != 0) {  //打开delay流，关闭原选流
                termInfo.setReplaceterid(closeTermId);

                TermInfo termInfo1 = new TermInfo();
                PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo..SRSdkJni....关闭流1....closeId:" + closeTermId + "    closeSrcid:" + closeSrcId);
                termInfo1.setTermid(closeTermId);
                termInfo1.setVideoType(BaseConfiguration.selectVideoType.closeType);
                termInfo1.setDelayflag(1);
                termInfo1.setCameraVideoId(closeSrcId);
                sendTermInfos.add(termInfo1);
                videoSenceModel.setLargeSpeakId(openTermId, openSrcId);
                isDelay = true;
            }
            // 打开了大流但没有替换原选流时返回true
            isDelay = !isDelay;

            // The open entry is appended last, so the request lists the close entries first and
            // the open entry after them.
            sendTermInfos.add(termInfo);
            requestSelectVideo(sendTermInfos);
        }
        return isDelay;
    }

    /**
     * Finds the first cached entry with this term and src and delay type 1, sends a single close
     * entry for it, and clears its replace term. Only that first match is handled. Exceptions are
     * logged through StringUtil.Exceptionex rather than rethrown.
     */
    @Override
    public void closeDelayVideo(int termId, int srcid) {
        try {
            List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
            if (selectVideoList != null && selectVideoList.size() > 0) {
                int length = selectVideoList.size();
                for (int i = 0; i < length; i++) {
                    SelectVideo selectVideo = selectVideoList.get(i);
                    if (selectVideo != null && selectVideo.getTermId() == termId && selectVideo.getCameraVideoId() == srcid && (selectVideo.getDelayType() == 1)) {
                        log.E("closeDelayVideo...关闭delay Replace流....getReplaceterid:" + selectVideo.getReplaceterid() + "     getTermId:" + selectVideo.getTermId() + "      getDelayType:" + selectVideo.getDelayType());
                        List<TermInfo> sendTermInfos = new ArrayList<>();
                        TermInfo termInfo1 = new TermInfo();
                        termInfo1.setTermid(selectVideo.getTermId());
                        termInfo1.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo1.setCameraVideoId(selectVideo.getCameraVideoId());
                        sendTermInfos.add(termInfo1);
                        requestSelectVideo(sendTermInfos);
                        // This runs after requestSelectVideo has sent and stored the close list.
                        // It resets the replace term on the entry object found in the loop.
                        selectVideo.setReplaceterid(0);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***closeDelayVideo***Exception***", e);
        }

    }

    /**
     * Opens the big stream when the camera is on and the stream is not already selected. It then
     * closes every cached stream except those of closeTermId (all src ids) and the open pair. For
     * example, with cache (3,0),(5,1),(5,2),(8,0), open term 5 src 1 and closeTermId 8, it closes
     * (3,0) and (5,2) and keeps (5,1) and (8,0).
     */
    @Override
    public void openHighRemoteCloseOtherVideo(int openTermId, int closeTermId, int openSrcId, boolean shareOwnSenceMode) {
        log.E("openHighRemoteCloseOtherVideo.....大流......termId:" + openTermId + "  noCLoseTermId:" + closeTermId + "   srcid:" + openSrcId+"    shareOwnSenceMode:" + shareOwnSenceMode);
        List<TermInfo> sendTermId = new ArrayList<TermInfo>();
        // 执行打开大流
        if (openTermId != meetVideoModel.getCurrentTermId() && openTermId != 0&&!shareOwnSenceMode) {
            // The camera state is checked first, so a terminal with its camera off gets no open
            // entry, but its other streams can still be closed below.
            boolean isIscamera_on = meetVideoModel.getIsCamera_on(openTermId, openSrcId);
            log.E("openHighRemoteCloseOtherVideo.....大流......termId:" + openTermId + "   srcid:" + openSrcId + "  isIscamera_on=" + isIscamera_on);
            if (isIscamera_on) {
                if (!isSelectVideo(isCheckVideoOpen(openTermId, openSrcId,
                        BaseConfiguration.selectVideoType.videoBigType))) {
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(openTermId);
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.videoBigType);
                    termInfo.setCameraVideoId(openSrcId);
                    sendTermId.add(termInfo);
                } else {
                    log.E("openHighRemoteCloseOtherVideo.....大流已经选过了......termId:" + openTermId + "   srcid:" + openSrcId);
                }
            }
        }

        //执行关闭其他选流
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList != null) {
            int length = selectVideoList.size();
            log.E("关闭其他选流:size:" + length);
            for (int i = 0; i < length; i++) {
                SelectVideo selectVideo = selectVideoList.get(i);
                // A stream of another terminal is closed unless that terminal is the protected
                // closeTermId.
                if (openTermId != selectVideo.getTermId() && closeTermId != selectVideo.getTermId()) {
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(selectVideo.getTermId());
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                    termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                    log.E("关闭其他选流:不同TermId......getTermId:" + selectVideo.getTermId() + "    getCameraVideoId:" + selectVideo.getCameraVideoId());
                    sendTermId.add(termInfo);
                } else if ((openTermId == selectVideo.getTermId() && selectVideo.getCameraVideoId() != openSrcId)) {
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(selectVideo.getTermId());
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                    termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                    log.E("关闭其他选流:不同srcid......getTermId:" + selectVideo.getTermId() + "   getCameraVideoId: " + selectVideo.getCameraVideoId());
                    sendTermId.add(termInfo);
                }
            }
        }

        // One request carries both the open and the close entries. requestSelectVideo drops it
        // when it is empty or the meeting is audio only.
        requestSelectVideo(sendTermId);
    }

    /**
     * Small-stream version of openHighRemoteCloseOtherVideo. It does nothing at all when the
     * new-layout flag is set. Box platforms request shareOrVideoSmallType and other platforms
     * request videoSmallType. Its close step also differs: every cached stream of a non-zero
     * openTermId is kept whatever its src id, so with cache (3,0),(5,1),(5,2), open term 5 and
     * closeTermId 9, only (3,0) is closed.
     */
    @Override
    public void openLowRemoteCloseOtherVideo(int openTermId, int closeTermId, int openSrcId, boolean shareOwnSenceMode) {
        if(BaseAppConfigure.isNewLayout){
            log.E("openLowRemoteCloseOtherVideo()...:isNewLayout ");
            return;
        }
        log.E("openLowRemoteCloseOtherVideo...打开小流:" + openTermId + "  noCLoseTermId: " + closeTermId + "    srcid:" + openSrcId+"    shareOwnSenceMode:" + shareOwnSenceMode);
        List<TermInfo> sendTermId = new ArrayList<TermInfo>();
        //执行打开小流
        if (openTermId != meetVideoModel.getCurrentTermId() && openTermId != 0&&!shareOwnSenceMode) {
            boolean isIscamera_on = meetVideoModel.getIsCamera_on(openTermId, openSrcId);
            log.E("openLowRemoteCloseOtherVideo...打开小流:" + openTermId + "    srcid:" + openSrcId + "  相机的状态.." + isIscamera_on);
            if (isIscamera_on) {
                // 盒子使用共享小流，其他使用小流
                if (PlatFormTypeUtil.isBox()) {
                    if (!isSelectVideo(isCheckVideoOpen(openTermId, openSrcId, BaseConfiguration.selectVideoType.shareOrVideoSmallType))) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(openTermId);
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.shareOrVideoSmallType);
                        termInfo.setCameraVideoId(openSrcId);
                        sendTermId.add(termInfo);
                    }
                } else {
                    if (!isSelectVideo(isCheckVideoOpen(openTermId, openSrcId, BaseConfiguration.selectVideoType.videoSmallType))) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(openTermId);
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.videoSmallType);
                        termInfo.setCameraVideoId(openSrcId);
                        sendTermId.add(termInfo);
                    }
                }
            }
        }
        //执行关闭其他选流
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList != null) {
            int length = selectVideoList.size();
            for (int i = 0; i < length; i++) {
                SelectVideo selectVideo = selectVideoList.get(i);
                if (openTermId == selectVideo.getTermId()) {
                    // A stream of the open terminal is closed only when openTermId is 0 and the
                    // src differs. Any non-zero open terminal keeps all of its cached streams.
                    if (openTermId == 0 && selectVideo.getCameraVideoId() != openSrcId) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selectVideo.getTermId());
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                        sendTermId.add(termInfo);
                    } else {
                        continue;
                    }
                } else if (closeTermId == selectVideo.getTermId()) {
                    // Every cached stream of the protected terminal is kept.
                    continue;
                } else {
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(selectVideo.getTermId());
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                    termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                    sendTermId.add(termInfo);
                }
            }
        }
        requestSelectVideo(sendTermId);
    }

    /**
     * Share-mode path that builds two lists. remoteTermId holds the small-stream open and the
     * closes, and sendTermId holds the share-stream open. Unlike the other paths it does not use
     * requestSelectVideo. It stores the video list only outside audio meetings, stores the share
     * list, then sends both merged in one request, even in an audio meeting. There is no protected
     * terminal: every cached stream of any other terminal is closed. Exceptions are printed and
     * swallowed.
     */
    @Override
    public void openLowRemoteAndShareVideoCloseOtherVideo(int termId, int srcid, int duoTermId) {
        try {
            PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....共享模式下选小流和共享流......termId:" + termId + "  srcid:" + srcid + "   duotermId:" + duoTermId);
            List<TermInfo> remoteTermId = new ArrayList<TermInfo>();
            List<TermInfo> sendTermId = new ArrayList<TermInfo>();
            //执行打开小流
            if (termId != meetVideoModel.getCurrentTermId() && termId != 0) {
                boolean isIscamera_on = meetVideoModel.getIsCamera_on(termId, srcid);
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....共享模式下选小流和共享流......termId:" + termId + "   srcid:" + srcid + "  isIscamera_on=" + isIscamera_on);
                if (isIscamera_on) {
                    if (!isSelectVideo(isCheckVideoOpen(termId, srcid, BaseConfiguration.selectVideoType.videoSmallType))) { //共享模式下打开小流
                        TermInfo termInfo1 = new TermInfo();
                        termInfo1.setTermid(termId);
                        termInfo1.setVideoType(BaseConfiguration.selectVideoType.videoSmallType);
                        termInfo1.setCameraVideoId(srcid);
                        remoteTermId.add(termInfo1);
                    } else {
                        PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....共享模式下已经选过小流和共享流了......termId:" + termId + "   srcid:" + srcid);
                    }
                }
            }
            //打开共享
            int currentTermId = meetVideoModel.getCurrentTermId();
            // The share of duoTermId is requested with camera id 0, unless that terminal is local
            // or 0, or the share cache already holds an entry of selectShareVideoType for it.
            if (duoTermId != currentTermId && duoTermId != 0) {
                if (!isCheckShareOpen(duoTermId, BaseConfiguration.selectVideoType.selectShareVideoType)) {
                    PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....选看共享流...duotermId:" + duoTermId);
                    TermInfo termInfo2 = new TermInfo();
                    termInfo2.setTermid(duoTermId);
                    termInfo2.setVideoType(BaseConfiguration.selectVideoType.selectShareVideoType);
                    termInfo2.setCameraVideoId(0);
                    sendTermId.add(termInfo2);
                } else {
                    PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....已经选看过了共享流...duotermId:" + duoTermId);
                }
            }
            //关闭其他选流
            List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
            if (selectVideoList != null) {
                int length = selectVideoList.size();
                for (int i = 0; i < length; i++) {
                    SelectVideo selectVideo = selectVideoList.get(i);
                    // The close rule is the same as in the big-stream path, but with no
                    // closeTermId exception. Only streams of termId whose src equals srcid are
                    // kept.
                    if (termId != selectVideo.getTermId()) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selectVideo.getTermId());
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                        PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo...关闭其他选流:不同TermId......getTermId:" + selectVideo.getTermId() + "    getCameraVideoId:" + selectVideo.getCameraVideoId());
                        remoteTermId.add(termInfo);
                    } else if (termId == selectVideo.getTermId() && selectVideo.getCameraVideoId() != srcid) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selectVideo.getTermId());
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                        PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo...关闭其他选流:不同srcid......getTermId:" + selectVideo.getTermId() + "   getCameraVideoId: " + selectVideo.getCameraVideoId());
                        remoteTermId.add(termInfo);
                    } else {
                        continue;
                    }
                }
            }
            if (!meetVideoModel.isAudioMeet() && remoteTermId.size() > 0) {
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo......准备选流...");
                // The caches are stored before the lists are merged, so the video cache gets only
                // video entries and the share cache only the share entry.
                meetVideoModel.setSelectVideoList(remoteTermId);
            }
            if (sendTermId.size() > 0) {
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo......准备选共享流...");
                meetVideoModel.setSelectShareList(sendTermId);
            }

            // The merged request is ordered as the small open, then the closes, then the share
            // open.
            remoteTermId.addAll(sendTermId);
            if (remoteTermId.size() > 0) {
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo......sdk选流.........."+System.currentTimeMillis()+"   size:" + remoteTermId.size()+"   termList:"+GsonUtil.gsonString(remoteTermId));
                meetVideoModel.requestSelectRemoteVideo(remoteTermId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 打开当前页的视频流，关闭其他页的选流
     *
     * @param data 成员列表
     * @param page 页码
     */
    @Override
    public void openGrallyVideoList(List<MemberInfo> data, int page) {
        try {
            log.E("openPageVideoList.............");
            if (data == null) {
                return;
            }
            List<TermInfo> termId = new ArrayList<>();
            int ssize = data.size();
            if (page <= 1) {
                return;
            }
            int startNum = (page - 2) * 3;
            int endNum = startNum + 3;
            int i;
            // On page 2 startNum is 0, so this leading close loop is skipped. The i < ssize check
            // stops it at the end of a short list.
            if (startNum != 0 && startNum > 0) {
                for (i = 0; i < startNum; i++) {
                    if (i < ssize) {
                        MemberInfo memberInfo = data.get(i);
                        if (memberInfo != null) {
                            SelectVideo selectVideo = isCheckSelectVideoOpen(memberInfo.getTermid(), memberInfo.getCameraVideoId());
                            if (selectVideo != null) {
                                log.E("openPageVideoList.....关闭流（之前页）........getTermid:" + memberInfo.getTermid() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                                TermInfo termInfo = new TermInfo();
                                termInfo.setTermid(memberInfo.getTermid());
                                termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                                termInfo.setCameraVideoId(memberInfo.getCameraVideoId());
                                termId.add(termInfo);
                            }
                        }
                    }
                }
            }
            // The window is clipped to the list size. A page that starts past the end opens
            // nothing but still closes every earlier member.
            for (i = startNum; i < ssize && i < endNum; i++) {
                MemberInfo memberInfo = data.get(i);
                // The local terminal is never opened, and null members are skipped.
                if (memberInfo != null && memberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {

                    // This camera check uses the member's device infos, not its term id as the
                    // other paths do.
                    boolean isIscamera_on = meetVideoModel.getIsCamera_on(memberInfo.getDevinfos(), memberInfo.getCameraVideoId());
                    log.E("openPageVideoList........打开流（当前页）......getTermid:" + memberInfo.getTermid() + "     getCameraVideoId:" + memberInfo.getCameraVideoId() + "     isIscamera_on:" + isIscamera_on);
                    if (isIscamera_on) {
                        SelectVideo selectVideoCheck = isCheckVideoOpen(memberInfo.getTermid(), memberInfo.getCameraVideoId(), BaseConfiguration.selectVideoType.videoSmallType);

                        if (!isSelectVideo(selectVideoCheck)) {
                            log.E("openPageVideoList.....打开流（当前页）........getTermid:" + memberInfo.getTermid() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                            TermInfo termInfo = new TermInfo();
                            termInfo.setTermid(memberInfo.getTermid());
                            termInfo.setVideoType(BaseConfiguration.selectVideoType.videoSmallType);
                            termInfo.setCameraVideoId(memberInfo.getCameraVideoId());
                            termId.add(termInfo);
                        }
                    }
                }
            }
            // This loop runs only when members exist past the window.
            if (endNum < ssize && ssize > endNum) {
                for (i = endNum; i < ssize; i++) {
                    MemberInfo memberInfo = data.get(i);
                    if (memberInfo != null) {
                        SelectVideo selectVideo = isCheckSelectVideoOpen(memberInfo.getTermid(), memberInfo.getCameraVideoId());
                        if (selectVideo != null) {
                            log.E("openPageVideoList.....关闭流（非最后一页）........getTermid:" + memberInfo.getTermid() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                            TermInfo termInfo = new TermInfo();
                            termInfo.setTermid(memberInfo.getTermid());
                            termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                            termInfo.setCameraVideoId(memberInfo.getCameraVideoId());
                            termId.add(termInfo);
                        }
                    }
                }
            }
            // All page opens and closes go out as one request.
            requestSelectVideo(termId);
            log.E("openPageVideoList.............end");
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***openPageVideoList***NullPointerException", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***openPageVideoList***IndexOutOfBoundsException", e);
        }
    }

    /**
     * Forwards the I-frame request when the model is set, and always returns 0.
     */
    @Override
    public int requestIframe(int requestTermId, int requestSrcId) {
        if (meetVideoModel != null) {
            meetVideoModel.requestIframe(requestTermId, requestSrcId);
        }
        return 0;
    }

    /**
     * closeType picks which cache is checked, and sendCloseType is the type written into the entry
     * that is sent. The closeType constant checks for any open or delayed video entry. The share
     * type checks the share cache and sends nothing for the local terminal. Any other value checks
     * for a video entry of exactly that type, or a delayed one. A term id of 0 is ignored.
     */
    @Override
    public void closeSelectVideo(int closeTermId, int closeSrcId, int closeType, int sendCloseType) {
        if (closeTermId == 0) {
            return;
        }
        log.E("closeSelectVideo....关闭流termId:" + closeTermId + "    srcid:" + closeSrcId+"  selectVideoType:"+closeType+"    closeVideoType:"+sendCloseType);
        if (closeType == BaseConfiguration.selectVideoType.closeType) {
            // This lookup matches big, small, share-small or delayed entries, so a single close
            // covers whichever of these is cached for the pair.
            SelectVideo selectVideo=isCheckSelectVideoOpen(closeTermId,closeSrcId) ;
            if(selectVideo!=null) {
                log.E("closeSelectVideo...关闭选流:" + closeTermId + "    srcid:" + closeSrcId);
                List<TermInfo> sendTermId = new ArrayList<TermInfo>();
                TermInfo termInfo1 = new TermInfo();
                termInfo1.setTermid(closeTermId);
                termInfo1.setVideoType(sendCloseType);
                termInfo1.setCameraVideoId(closeSrcId);
                sendTermId.add(termInfo1);
                requestSelectVideo(sendTermId);
            }
        }else if (closeType == BaseConfiguration.selectVideoType.selectShareVideoType) {
            //关闭分享流
            if(isCheckShareOpen(closeTermId,closeType)) {
                log.I("closeSelectVideo......关闭共享流..termId:" + closeTermId);
                // The share close entry carries only the term id and type. No camera id is set on
                // it.
                List<TermInfo> sendShareId = new ArrayList<TermInfo>();
                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(closeTermId);
                termInfo.setVideoType(sendCloseType);
                sendShareId.add(termInfo);
                if(closeTermId!=meetVideoModel.getCurrentTermId()) { //sdk主动关闭共享流时不通知
                    requestSelectShareVideo(sendShareId);
                }else{
                    log.E("closeSelectVideo....关闭共享流...sdk主动关闭");

                }
            }

        } else {
            // A delayed entry also matches here, whatever closeType is passed.
            SelectVideo selectVideo=isCheckVideoOpen(closeTermId,closeSrcId,closeType);
            if(selectVideo!=null) {
                log.E("closeSelectVideo...关闭流termId:" + closeTermId + "    srcid:" + closeSrcId);
                List<TermInfo> sendTermId = new ArrayList<TermInfo>();
                TermInfo termInfo1 = new TermInfo();
                termInfo1.setTermid(closeTermId);
                termInfo1.setVideoType(sendCloseType);
                termInfo1.setCameraVideoId(closeSrcId);
                sendTermId.add(termInfo1);
                requestSelectVideo(sendTermId);
            }
        }
    }

    /**
     * Closes all cached video streams, then all cached share streams. Share streams are closed
     * even when the video list is empty.
     */
    @Override
    public void closeSelectAll() {
        List<SelectVideo> selectVideos = meetVideoModel.getSelectVideoList();
        if (selectVideos != null && selectVideos.size() > 0) {
            int size = selectVideos.size();
            List<TermInfo> sendTermId = new ArrayList<TermInfo>();
            for (int i = 0; i < size; i++) {
                SelectVideo selectVideo = selectVideos.get(i);
                if (selectVideo != null) {
                    // Entries with term id 0 are skipped. If every entry is skipped, an empty list
                    // goes to requestSelectVideo and nothing is sent.
                    if (selectVideo.getTermId() != 0) {
                        TermInfo termInfo1 = new TermInfo();
                        termInfo1.setTermid(selectVideo.getTermId());
                        termInfo1.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo1.setCameraVideoId(selectVideo.getCameraVideoId());
                        sendTermId.add(termInfo1);
                    }
                }
            }

            requestSelectVideo(sendTermId);
        }

        // Share closes go through requestSelectShareVideo, which has no audio check, so in an
        // audio meeting the share streams are still closed while the video closes are dropped.
        List<TermInfo> selectShares = meetVideoModel.getSelectShareList();
        if (selectShares != null && selectShares.size() > 0) {
                int size2 = selectShares.size();
                List<TermInfo> sendTermId = new ArrayList<TermInfo>();
                for (int i = 0; i < size2; i++) {
                    // The cached share TermInfo objects themselves are switched to
                    // closeShareVideoType and sent. Their type changes in place before the list is
                    // stored again.
                    TermInfo selectShare = selectShares.get(i);
                    if (selectShare != null) {
                        if (selectShare.getTermid() != 0) {
                            selectShare.setTermid(selectShare.getTermid());
                            selectShare.setVideoType(BaseConfiguration.selectVideoType.closeShareVideoType);
                            sendTermId.add(selectShare);
                        }
                    }
                }
                requestSelectShareVideo(sendTermId);

        }
    }

    /**
     * Returns the first cached entry for the term and src whose type is big, small or share-small,
     * or whose delay type is 1. It returns null when the cache is null or nothing matches. Share
     * entries are not searched.
     */
    @Override
    public SelectVideo isCheckSelectVideoOpen(int termId, int srcid) {
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList == null) {
            return null;
        }
        for (SelectVideo video : selectVideoList) {
            if (video != null) {
                if (video.getTermId() == termId && video.getCameraVideoId() == srcid) {
                    if (video.getVideoType() == BaseConfiguration.selectVideoType.videoBigType ||
                            video.getVideoType() == BaseConfiguration.selectVideoType.videoSmallType ||
                            video.getVideoType() == BaseConfiguration.selectVideoType.shareOrVideoSmallType || video.getDelayType() == 1) {
                        return video;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matches the exact requested type, or any entry with delay type 1. For example, a cached
     * (5,1) of closeType with delay 1 matches a videoBigType lookup, but isSelectVideo then
     * returns false for it, so the open still goes ahead.
     */
    private SelectVideo isCheckVideoOpen(int termId, int srcid, int selectVideoType) {
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList == null) {
            return null;
        }
        for (SelectVideo video : selectVideoList) {
            if (video != null) {
                if (video.getTermId() == termId && video.getCameraVideoId() == srcid  && (video.getVideoType() == selectVideoType||video.getDelayType()==1)) {
                    return video;
                }
            }
        }
        return null;
    }

    /**
     * Treats any non-null entry as already selected, except one that is both closeType and delay
     * type 1. A null entry is not selected.
     */
    private boolean isSelectVideo(SelectVideo selectVideo) {
        boolean result = false;
        if (selectVideo == null) {
            return result;
        }
        return !(selectVideo.getVideoType() == BaseConfiguration.selectVideoType.closeType && (selectVideo.getDelayType() == 1));
    }

    /**
     * True only when the share cache holds an entry with both this term id and this type. A null
     * cache gives false.
     */
    private boolean isCheckShareOpen(int termId,int selectVideoType) {
        List<TermInfo> selectShares = meetVideoModel.getSelectShareList();
        if (selectShares == null) {
            return false;
        }
        boolean result = false;
        for (TermInfo video : selectShares) {
            if (video != null) {
                if (video.getTermid() == termId && video.getVideoType() == selectVideoType) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void openSelectVideo(int openTermId, int openSrcId, int openSelectVideoType) {
        if (openTermId == 0) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "openSelectVideo.....选看流...termId:" + openTermId+"   srcid:" + openSrcId+"  selectVideoType:"+openSelectVideoType);
        if (openSelectVideoType == BaseConfiguration.selectVideoType.selectShareVideoType) {   //选看共享流
            if (!isCheckShareOpen(openTermId,openSelectVideoType)) {
                PubLogUtil.writeToFile(TAG, "openSelectVideo.....选看共享流...termId:" + openTermId);
                List<TermInfo> sendTermId = new ArrayList<TermInfo>();
                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(openTermId);
                termInfo.setVideoType(openSelectVideoType);
                termInfo.setCameraVideoId(openSrcId);
                sendTermId.add(termInfo);
                requestSelectShareVideo(sendTermId);

            }

        } else {  //打开视频流
            boolean isIscamera_on = meetVideoModel.getIsCamera_on(openTermId, openSrcId);
            PubLogUtil.writeToFile(TAG, "openSelectVideo.....选看流...termId:" + openTermId + "   srcid:" + openSrcId + "  isIscamera_on:" + isIscamera_on);
            if (isIscamera_on) {

                if (!isSelectVideo(isCheckVideoOpen(openTermId, openSrcId, openSelectVideoType))) {
                    PubLogUtil.writeToFile(TAG, "openSelectVideo......打开选流termId:" + openTermId + "    srcid:" + openSrcId + "  相机的状态isIscamera_on:" + isIscamera_on);
                    List<TermInfo> sendTermId = new ArrayList<TermInfo>();
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(openTermId);
                    termInfo.setVideoType(openSelectVideoType);
                    termInfo.setCameraVideoId(openSrcId);
                    sendTermId.add(termInfo);
                    requestSelectVideo(sendTermId);
                }
            }
        }
    }

    /**
     * Sends the list and then stores it as the selected-video list. In an audio meeting it neither
     * sends nor stores, and a null or empty list is ignored.
     */
    private void requestSelectVideo(List<TermInfo> list) {
        // 如果是Audio模式就不要select了
        if (!meetVideoModel.isAudioMeet()) {
            if (list != null && list.size() > 0) {
                log.E("。。requestSelectRemoteVideo......准备选流" );
                meetVideoModel.requestSelectRemoteVideo(list);
                meetVideoModel.setSelectVideoList(list);
                log.E("。。requestSelectRemoteVideo......选流...end");

            }
        }
    }

    /**
     * Like requestSelectVideo but for the share cache, and it sends even in an audio meeting.
     */
    private void requestSelectShareVideo(List<TermInfo> list) {
        if (list != null && list.size() > 0) {
            log.E("。。requestSelectShareVideo......准备选共享流" );
            meetVideoModel.requestSelectRemoteVideo(list);
            meetVideoModel.setSelectShareList(list);
            log.E("。。requestSelectShareVideo......选共享流...end");
        }
    }

    /**
     * Drops the cached entries for one terminal's stream: the first open or delayed video entry
     * matching the term and srSourceInfo's src id, and the first selectShareVideoType share entry
     * for the term. After that, a later open of those streams is not seen as already selected.
     * Nothing is sent. A term of 0 or a null source returns at once.
     */
    @Override
    public void resetCurrentSelectVideo(int memberTermId, SRSourceInfo srSourceInfo) {
        if(memberTermId==0||srSourceInfo==null){
            return;
        }
        try{
            List<SelectVideo> selectIdList=meetVideoModel.getSelectVideoList();
            if(selectIdList!=null){
                for(SelectVideo selectVideo:selectIdList){
                    if (selectVideo != null && selectVideo.getTermId() == memberTermId&&selectVideo.getCameraVideoId()==srSourceInfo.getSrcid()
                            &&(selectVideo.getVideoType()==BaseConfiguration.selectVideoType.videoBigType
                             ||selectVideo.getVideoType()==BaseConfiguration.selectVideoType.videoSmallType
                             ||selectVideo.getVideoType()==BaseConfiguration.selectVideoType.shareOrVideoSmallType
                             ||selectVideo.getDelayType()==1)) {
                        log.E("selectVideo....同名终端....已经选过该视频流...getTermId:"+selectVideo.getTermId()+" termId: " + memberTermId);
                        // This removes from the list object the model returned. The break right
                        // after it stops the for-each, because going on iterating a standard
                        // java.util list after a structural change throws
                        // ConcurrentModificationException.
                        selectIdList.remove(selectVideo);
                        break;
                    }
                }
            }

            List<TermInfo> selectShareList=meetVideoModel.getSelectShareList();
            if(selectShareList!=null){
                for(TermInfo selectShare:selectShareList){
                    if (selectShare != null && selectShare.getTermid() == memberTermId &&selectShare.getVideoType()==BaseConfiguration.selectVideoType.selectShareVideoType) {
                        log.E("selectVideo....同名终端....已经选过该共享流...getTermId:"+selectShare.getTermid());
                        // The same rule holds here: one removal, then leave the loop.
                        selectShareList.remove(selectShare);
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
