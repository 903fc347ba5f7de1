package com.fenratia.srpaas.video.model.impl;

import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.util.SRUtil;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaas;

public class MeetVideoModelImpl implements IMeetVideoModel, Observer {

    private static final String TAG = MeetVideoModelImpl.class.getName();

    private static MeetVideoModelImpl instance;

    private int confMode;//当前的会议模式

    private String mToken;

    private int meetingState;

    private boolean urlStartWait;
    private String urlJoinWaitConfId;

    private SRLog log;
    
	private final int openShareType;
    private final int closeShareType;

    //当前共享的终端id
    int duo_term_id;

    private List<SelectVideo> videoSelectList;//订阅视频终端列表

    private List<TermInfo> shareList;//订阅共享列表集合

    private ICameraModel cameraModel;

    private boolean isChatRedIcon;
    private boolean isMoreRedIcon;

    private List<RenderCallback> renderCallbackList;//给底层 SDK提供的画布

    /**
     * 是否是点名
     */
    private boolean rollCall;
    /**
     * 点名的发言人
     */
    private int rollCallMainTermId;

    /**
     * 开启摄像机
     */
    private boolean isCameraOn;

    /**
     * 当前锁定的焦点视频
     */
    private SrcidMemeber lockMemeber;

    //收取到发送共享状态
    private SRConfigureDualVideo dualVideo;

    private SRRollCallTerInfo srRollCallTerInfo;
    /**
     * 聊天界面是否存在
     */
    private boolean isexist;

    /**
     * 共享内存方式接收视频数据的缓冲区
     */
    private int bufSize;
    ByteBuffer yByteData;
    ByteBuffer uByteData;
    ByteBuffer vByteData;
    BufData bufData;

    /**
     * 当前的第三方接口对象
     */
    MeetingService meetingService;

    /**
     * 点名是否广播
     */
    private boolean rollCallBroadCast;

    @Override
    public void startMeeting(final String nickName, final String confId, final String confPwd, final SRConfProperty srConfProperty) {
        setMeetingState(0);
        new Thread(){
            @Override
            public void run() {
                MeetInfo minfo = new MeetInfo();
                /**
                 * 名称
                 */
                if (!TextUtils.isEmpty(confId))
                    minfo.setM_subject(confId);
                /**
                 * 昵称
                 */
                if (!TextUtils.isEmpty(nickName))
                    minfo.setNickName(nickName);
                if (!TextUtils.isEmpty(confPwd))
                    minfo.setM_confPwd(confPwd);
                if (srConfProperty != null) {
                    minfo.setM_setting(srConfProperty.ismSetting());
                    minfo.setCameraOn(srConfProperty.isCameraOn());
                    minfo.setMute(srConfProperty.isMicOn());

                } else {
                    minfo.setM_setting(false);
                    minfo.setCameraOn(true);
                    minfo.setMute(false);
                }
                minfo.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                minfo.setToken(mToken);
                minfo.setAudioenable("1");
                minfo.setVideoenable("1");

                minfo.setTermtype(SRUtil.getTermType());
                minfo.setProducttype(SRUtil.getProducttype());

                if (meetingService == null) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                    return;
                }
                PubLogUtil.writeToFile(TAG, "joinMeeting....准备开始会议....." + "meetInfo:" + GsonUtil.gsonString(minfo));
                meetingService.StartMeeting(minfo, SRUtil.getSRCameraInfoList(cameraModel));
            }
        }.start();

    }


    @Override
    public void startAudioMeeting(final String audioNickName, final String confId, final String confPwd, final SRConfProperty srConfProperty) {
        setMeetingState(0);
        new Thread(){
            @Override
            public void run() {
                MeetInfo minfo = new MeetInfo();
                /**
                 * 名称
                 */
                if (!TextUtils.isEmpty(confId))
                    minfo.setM_subject(confId);
                /**
                 * 昵称
                 */
                if (!TextUtils.isEmpty(audioNickName))
                    minfo.setNickName(audioNickName);
                if (!TextUtils.isEmpty(confPwd))
                    minfo.setM_confPwd(confPwd);
                if (srConfProperty != null) {
                    minfo.setM_setting(srConfProperty.ismSetting());
                    minfo.setCameraOn(srConfProperty.isCameraOn());
                    minfo.setMute(srConfProperty.isMicOn());

                } else {
                    minfo.setM_setting(false);
                    minfo.setCameraOn(true);
                    minfo.setMute(false);
                }
                minfo.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                minfo.setToken(mToken);
                minfo.setAudioenable("1");
                minfo.setVideoenable("0");
                minfo.setTermtype(SRUtil.getTermType());
                minfo.setProducttype(SRUtil.getProducttype());
                if (meetingService == null) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                    return;
                }

                PubLogUtil.writeToFile(TAG, "joinMeeting....准备开始音频会议....." + "meetInfo:" + GsonUtil.gsonString(minfo));
                meetingService.StartMeeting(minfo, SRUtil.getSRCameraInfoList(cameraModel));

            }
        }.start();

    }


    /**
     * 摄像头采集分辨率
     */
    private int mCaptureWidth, mCaptureHeight;


    /**
     * 摄像头的清晰度设置
     */
    @Override
    public void setCameraClarity(int captureWidth, int captureHeight) {
        this.mCaptureWidth = captureWidth;
        this.mCaptureHeight = captureHeight;
    }


    @Override
    public void setStartConfWait(boolean urlStartWait) {
        this.urlStartWait = urlStartWait;
    }

    @Override
    public void setUrlJoinConfWaitConfId(String urlJoinWaitConfId) {
        log.E("setUrlJoinConfWaitConfId..." + urlJoinWaitConfId);
        this.urlJoinWaitConfId = urlJoinWaitConfId;
    }

    /**
     * 设置当前的Token
     *
     * @param token
     */
    @Override
    public void setToken(String token) {
        this.mToken = token;
    }

    @Override
    public void setMeetCameraOn(boolean isCameraOn) {
        this.isCameraOn = isCameraOn;
    }

    @Override
    public void setChatRedIcon(boolean isChatRedIcon) {
        this.isChatRedIcon = isChatRedIcon;
    }

    @Override
    public void setMoreRedIcon(boolean isMoreRedIcon) {
        this.isMoreRedIcon = isMoreRedIcon;
    }



    @Override
    public void setOnRenderCallBack(int id, int flag) {
        try {
            if (renderCallbackList == null) {
                renderCallbackList = new ArrayList<>();
            }
            if (renderCallbackList.size() <= 0)
                return;
            RenderCallback mRenCallback;
            int renSize = renderCallbackList.size();
            if (id == 0 && flag == 0) {
                renderCallbackList.clear();
                return;
            }
            if (renSize == 0) {
                mRenCallback = new RenderCallback();
                mRenCallback.setId(id);
                mRenCallback.setFlag(flag);
                renderCallbackList.add(mRenCallback);
                return;
            }
            for (int j = 0; j < renSize; j++) {
                RenderCallback callback = renderCallbackList.get(j);
                if (callback != null) {
                    if (id == callback.getId() && callback.getFlag() == flag) {
                        return;
                    }
                    mRenCallback = new RenderCallback();
                    mRenCallback.setId(id);
                    mRenCallback.setFlag(flag);
                    renderCallbackList.add(mRenCallback);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPtzControl(boolean isPtzControlStatus) {
        instance.isPtzControlStatus = isPtzControlStatus;
    }

    @Override
    public void setReceiveByteBufferData() {
        if (meetingService != null && Configure.isShareMemory) {
            log.E("SRSdkJni..java.setReceiveByteBufferData....");
            if (yByteData == null) {
                yByteData = ByteBuffer.allocateDirect(bufSize);
            }
            if (uByteData == null) {
                uByteData = ByteBuffer.allocateDirect(bufSize);
            }
            if (vByteData == null) {
                vByteData = ByteBuffer.allocateDirect(bufSize);
            }
            if (bufData == null) {
                bufData = new BufData();
            }
            bufData.setyData(yByteData);
            bufData.setuData(uByteData);
            bufData.setvData(vByteData);
            meetingService.setReceiveByteBufferData(bufData);
            PubLogUtil.deadTestLog("SRSdkJni..java.setReceiveByteBufferData..end..");
        }
    }

    @Override
    public void setConfMode(int srConfMode) {
        this.confMode = srConfMode;
        log.E("setConfMode...当前会议模式....confmode:" + this.confMode);
    }

    @Override
    public void setDuoTermId(int duoTermId) {
        this.duo_term_id = duoTermId;
        log.E("设置当前的共享.updateVideoModeSence...isNewJoin...false...duo_term_id:" + this.duo_term_id);
    }

    @Override
    public void setLockTerm(int termId, int srcId) {
        if (termId == 0) {
            this.lockMemeber = null;
        } else if (this.lockMemeber == null) {
            this.lockMemeber = new SrcidMemeber(termId, srcId);
        } else {
            this.lockMemeber.setSrcidMemeber(termId, srcId);
        }
        log.E("MeetVideoModelImpl......setLockTerm.......更新焦点视频.....termId:" + termId + "  srcid:" + srcId);
        SceneModeEvent.getInstance().refreshLockVideo();
        TermEvent.getInstance().termListRefresh();
    }

    @Override
    public void setCurShareState(SRConfigureDualVideo dualVideo) {
        if (dualVideo != null) {
            this.dualVideo = dualVideo;
            ControlEvent.getInstance().updateShareStatus();
            ViewEvent.getInstance().changeSharePer(dualVideo.getAllow_share_actor());
        } else {
            if (this.dualVideo != null) {
                this.dualVideo.setPauseSendDualVideo(false);
                this.dualVideo.setAllowMark(false);
            }
        }
        PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl......重置当前共享状态...dualVideo:" + GsonUtil.gsonString(this.dualVideo));
    }

    @Override
    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
        Configure.meetingState = this.meetingState;
        DataEvent.getInstance().getMeetingState(this.meetingState);
        log.E("MeetVideoModelImpl.....setMeetingState....meetingState:" + this.meetingState + "   Configure.meetingState:" + Configure.meetingState);
    }

    @Override
    public void setRollCall(boolean isRollCall, int mainTermId) {
        this.rollCall = isRollCall;
        this.rollCallMainTermId = mainTermId;
        log.E("setRollCall...当前是否是点名....isRollCall:" + isRollCall + "  mainTermId:" + mainTermId);
    }

    @Override
    public void setSRRollCallTerInfo(SRRollCallTerInfo srRollCallTerInfo) {
        this.srRollCallTerInfo = srRollCallTerInfo;
    }

    @Override
    public void setSelectShareList(List<TermInfo> list) {
        if (list == null) {
            return;
        }
        try {
            if (shareList == null) {
                shareList = new ArrayList<>();
            }
            int shareSize = shareList.size();
            for (TermInfo termInfo : list) {
                if (termInfo.getVideoType() == closeShareType) {
                    //关闭共享，移除该终端
                    Iterator<TermInfo> iterator = shareList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getTermid() == termInfo.getTermid()) {
                            iterator.remove();
                        }
                    }
                    continue;
                }
                if (termInfo.getVideoType() == openShareType) {
                    if (shareSize == 0) {
                        TermInfo shareInfo = new TermInfo();
                        shareInfo.setTermid(termInfo.getTermid());
                        shareInfo.setVideoType(termInfo.getVideoType());
                        shareInfo.setDelayflag(termInfo.getDelayflag());
                        shareList.add(shareInfo);
                        continue;
                    }
                    for (int j = 0; j < shareSize; j++) {
                        TermInfo shareInfo = shareList.get(j);
                        if (shareInfo.getTermid() == termInfo.getTermid()) {
                            shareInfo.setTermid(termInfo.getTermid());
                            shareInfo.setVideoType(termInfo.getVideoType());
                            shareInfo.setDelayflag(termInfo.getDelayflag());
                        } else if (shareInfo.getTermid() != termInfo.getTermid() && j == shareSize - 1) {
                            shareList.add(termInfo);
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelectVideoList(List<TermInfo> list) {
        try {
            if (videoSelectList == null) {
                videoSelectList = new ArrayList<>();
            }
            if (list == null) {
                return;
            }
            int closeType = SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue();
            for (TermInfo termInfo : list) {
                if (termInfo == null || termInfo.getTermid() == 0) {
                    return;
                }
                if (closeType == termInfo.getVideoType()) {
                    if (termInfo.getDelayflag() == 0) {
                        //取消订阅，移除对应的视频
                        for (int j = 0; j < videoSelectList.size(); j++) {
                            SelectVideo video = videoSelectList.get(j);
                            if (video != null && video.getTermId() == termInfo.getTermid()
                                    && video.getCameraVideoId() == termInfo.getCameraVideoId()) {
                                videoSelectList.remove(video);
                            }
                        }
                        continue;
                    }
                    boolean found = false;
                    for (int j = 0; j < videoSelectList.size(); j++) {
                        SelectVideo video = videoSelectList.get(j);
                        if (video != null && video.getTermId() == termInfo.getTermid()
                                && video.getCameraVideoId() == termInfo.getCameraVideoId()) {
                            video.setTermId(termInfo.getTermid());
                            video.setVideoType(termInfo.getVideoType());
                            video.setDelayType(termInfo.getDelayflag());
                            video.setReplaceterid(termInfo.getReplaceterid());
                            video.setCameraVideoId(termInfo.getCameraVideoId());
                            found = true;
                        } else if (!found && j == videoSelectList.size() - 1) {
                            SelectVideo newVideo = new SelectVideo();
                            newVideo.setTermId(termInfo.getTermid());
                            newVideo.setVideoType(termInfo.getVideoType());
                            newVideo.setDelayType(termInfo.getDelayflag());
                            newVideo.setReplaceterid(termInfo.getReplaceterid());
                            newVideo.setCameraVideoId(termInfo.getCameraVideoId());
                            videoSelectList.add(newVideo);
                        }
                    }
                    continue;
                }
                if (videoSelectList.size() > 0) {
                    boolean found = false;
                    for (int j = 0; j < videoSelectList.size(); j++) {
                        SelectVideo video = videoSelectList.get(j);
                        if (video != null && video.getTermId() == termInfo.getTermid()
                                && video.getCameraVideoId() == termInfo.getCameraVideoId()) {
                            video.setTermId(termInfo.getTermid());
                            video.setVideoType(termInfo.getVideoType());
                            video.setDelayType(termInfo.getDelayflag());
                            video.setReplaceterid(termInfo.getReplaceterid());
                            video.setCameraVideoId(termInfo.getCameraVideoId());
                            found = true;
                        } else if (!found && j == videoSelectList.size() - 1) {
                            SelectVideo newVideo = new SelectVideo();
                            newVideo.setTermId(termInfo.getTermid());
                            newVideo.setVideoType(termInfo.getVideoType());
                            newVideo.setDelayType(termInfo.getDelayflag());
                            newVideo.setReplaceterid(termInfo.getReplaceterid());
                            newVideo.setCameraVideoId(termInfo.getCameraVideoId());
                            videoSelectList.add(newVideo);
                            break;
                        }
                    }
                    continue;
                }
                SelectVideo video = new SelectVideo();
                video.setTermId(termInfo.getTermid());
                video.setVideoType(termInfo.getVideoType());
                video.setDelayType(termInfo.getDelayflag());
                video.setReplaceterid(termInfo.getReplaceterid());
                video.setCameraVideoId(termInfo.getCameraVideoId());
                videoSelectList.add(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChatViewExist(boolean isexist) {
        this.isexist = isexist;
    }

    @Override
    public void setBroadCast(boolean rollCallBroadCast) {
        this.rollCallBroadCast = rollCallBroadCast;

    }

    @Override
    public int sendWatchScreenLabel(ScreenLableAttr screenLabel) {
        PubLogUtil.writeToFile(TAG, "updateShareLabelPosition............发送标注" + "....screenLabel:" + GsonUtil.gsonString(screenLabel));
        if (meetingService != null && screenLabel != null) {
            return meetingService.sendScreenLabel(screenLabel);
        }
        return -1;
    }

    @Override
    public void sendDataStreamYUV(int width, int height, int fps, byte[] yuv) {
        PubLogUtil.deadTestLog("sendDataStreamYUV.......sendDataStream");
        if (meetingService == null) {
            return;
        }
        meetingService.sendDataStreamYUV(width, height, fps, yuv);
    }


    @Override
    public void sendDataStreamRGB(int width, int height, int fps, int[] rgb) {
        if (meetingService != null) {
            PubLogUtil.deadTestLog("sendDataStreamRGB.......");
            meetingService.sendDataStreamRGB(width, height, fps, rgb);
        }
    }


    @Override
    public void startTerSubtitle(TerSubtitleBean terSubtitleBean) {
        log.E("startTerSubtitle...添加开启弹幕");
        ControlEvent.getInstance().updateSubtitle(terSubtitleBean);
    }

    @Override
    public void stopTerSubtitle() {
        log.E("stopTerSubtitle...弹幕停止播放");
        ControlEvent.getInstance().updateHideSubtitle();
    }
}
