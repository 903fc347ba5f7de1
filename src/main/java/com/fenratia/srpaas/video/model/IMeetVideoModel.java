/*
 * Sets out the meeting-room data contract. It covers starting, joining and ending meetings; member
 * lists and lookups; layout and roll-call state; chat; subtitles; dual-video sharing; and sending
 * and receiving raw media frames. Members are reached by termId or by suid through MemberInfo.
 * Frame data goes out through the sendDataStream family and comes back through render callbacks.
 */
package com.fenratia.srpaas.video.model;

import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.TermInfo;

/**
 * 会议室数据方法
 */

public interface IMeetVideoModel {
    void clearModelData();
    /**
     * Start, audio-only start and join all take the same user, password, conference id and
     * SRConfProperty.
     */
    void startMeeting(String userName, String password, String ConfId, SRConfProperty property);
    void startAudioMeeting(String userName, String password, String ConfId, SRConfProperty property);
    void joinMeeting(String userName, String password, String ConfId, SRConfProperty property);
    MeetingInfo getCurrentMeetInfo();
    int getCurrnetApplyCount(boolean isVideoMode);
    List<MemberInfo> getMemberInfoList();
    /**
     * The wait flag and the conference id stored for a URL join sit next to each other. They are
     * used while waiting before a meeting begins.
     */
    void setStartConfWait(boolean startConfWait);
    String getUrlJoinConfWaitConfId();
    void setUrlJoinConfWaitConfId(String confId);
    void setToken(String token);
    void setSelectVideoList(List<TermInfo> list);
    String getToken();
    boolean isStartConfWait();
    List<MemberInfo> getBrowseMemberList();
    List<MemberInfo> getGalleryMemberList();
    List<ChatModel> getAllChatMessageList();
    boolean isHandUp();
    List<MemberInfo> getRemoveSelfMemberList();
    int getTermPageNum(int termId);
    List<MemberInfo> getAllNotOnlineMemberList();
    List<MemberInfo> getAllParticipantList();
    List<MemberInfo> getChatParticipantsList();
    String getCurrentNickName();
    String getMasterName();
    String getConfId();
    String getProxyConfId();
    String getConfCompanyID();
    String getConfPwd();
    String getInviteUrl();
    String getDoMain();
    int getConfMode();
    int getMasterId();
    boolean isAudioMeet();
    boolean isMeetMicState();
    boolean isMeetCameraOn();
    void setMeetCameraOn(boolean meetCameraOn);
    void setBroadCast(boolean broadCast);
    /**
     * A single position for a terminal and a type, or all positions for that terminal.
     */
    int getLeaveBrowseTermPosition(int termId, int type);
    List<Integer> getLeaveBrowseTermPositionList(int termId);
    void setLockTerm(int termId, int position);
    SrcidMemeber getLockTerm();
    void setMeetingState(int state);
    int getMeetingState();
    /**
     * Takes a boxed Integer termId with the member list it should be applied to.
     */
    void updateOrderLeaveId(Integer termId, List<MemberInfo> memberInfoList);
    /**
     * Sorts the given list between start and end according to the type.
     */
    void listSort(List<MemberInfo> memberInfoList, int start, int end, int type);
    void setConfMode(int confMode);
    int getCurrentTermId();
    int getSuid();
    boolean getPtzControl();
    MemberInfo getMemberInfo(int termId);
    MemberInfo getMemberInfoBySuid(int suid);
    /**
     * Overloaded: one version decides from a list of SRDeviceInfo, the other from a type, and both
     * take a suid.
     */
    boolean getIsCamera_on(List<SRDeviceInfo> srDeviceInfo,int suid);
    NetWorkStatus getNetWorkState();
    boolean getIsCamera_on(int type,int suid);
    BufData getBufData();
    MemberInfo getCurrentMemberInfo();
    /**
     * The getSecond flag selects a second camera source instead of the main one.
     */
    SRSourceInfo getMainCameraSource(List<SRDeviceInfo> srDeviceInfo,boolean getSecond);
    int getCaptureWidth();
    int getCaptureHeight();
    List<RenderCallback> getOnRenderCallBackList();
    /**
     * Registers a render callback by id and type, and getOnRenderCallBackList returns it.
     */
    void setOnRenderCallBack(int id,int type);
    boolean getRollCall();
    /**
     * Roll call is switched on or off together with the id of the terminal it concerns.
     */
    void setRollCall(boolean rollCall,int id);
    boolean getRollCallBroadCast();
    SRRollCallTerInfo getSRRollCallTerInfo();
    void setSRRollCallTerInfo(SRRollCallTerInfo srRollCallTerInfo);
    int getRollCallMainTermId();
    MemberInfo getSpecialTypeMemberInfo();
    void clearRollCallData();
    MemberInfo getCurrentSpeakInfo();
    void clearActiveVoice();
    void getConfInfoSates(boolean isAll);
    int getBrowseMemberListSize();
    void setPtzControl(boolean PtzControl);
    int getGalleryMemberListSize();
    /**
     * Takes several local camera ids at once, as List<Integer>.
     */
    void updateLocalCameraState(boolean isOpen,List<Integer> localTermId);
    /**
     * Mic state comes with an int time parameter next to the open flag.
     */
    void updateLocalMicState(boolean open,int time);
    void exitMeetWaiting(String confId,String confPwd);
    void clear();
    void stopTerSubtitle();
    void startTerSubtitle( TerSubtitleBean terSubtitle);
    List<SelectVideo> getSelectVideoList();
    List<SRMediaPScreenInfo> getSrMediaPScreenInfoList();
    void updateTermListAllMute(boolean hostMute);
    SRConfigureDualVideo getCurShareState();
    void setCurShareState(SRConfigureDualVideo curShareState);
    boolean isExistChatView();
    void setChatViewExist(boolean existChatView);
    boolean isChatRedIcon();
    void setChatRedIcon(boolean chatRedIcon);
    void setReceiveByteBufferData();
    //接收的语言视频数据
    void sendDataStreamData(int channelid, byte[] data, int len, int width, int height, boolean video, int type);
    // 请求视频帧
    int requestIframe(int termId, int streamType);
    //发送视频流
    void sendDataStreamYUV(final int rotate, final int width, final int height, final byte[] _yuv);
    void sendDataStreamRGB(final int rotate, final int width, final int height, final int[] rgb);
    void sendDataStreamDataBuf(int channelid, ByteBuffer frame,int length, int width, int height, boolean video, int compress_type);
    /**
     * The channel id is the same kind of value that sendDataStreamData and sendDataStreamDataBuf
     * take first.
     */
    int getChannelid();
    int sendWatchScreenLabel( ScreenLableAttr screenLableAttr);
    /**
     * Start and stop requests for sending dual video are separate calls with no arguments.
     */
    void requestStartSendDualVideo();
    void requestStopSendDualVideo();
    void requestTermList();
    /**
     * Selects remote videos by TermInfo, and closeExtendAllSelectRemoteVideo drops the whole
     * selection at once.
     */
    void requestSelectRemoteVideo(List<TermInfo> TermInfos);
    void closeExtendAllSelectRemoteVideo( );
    List<TermInfo> getSelectShareList();
    void setSelectShareList(List<TermInfo> termInfoList);
    String getTermNameById(int termId);
    void setDuoTermId(int duoTermId);
    int getDuoTermId();
    /**
     * Ending takes a final flag and the notice text for the cancellation.
     */
    void endMeeting(boolean final1, String cancle_conference_notice);
    boolean isMoreRedIcon();
    void setMoreRedIcon(boolean moreRedIcon);
    void clearMeetVideoModeClear();
    //聊天
    List<ChatModel> getChatMessageList(int id, boolean isAll);

    void setCameraClarity(int termId,int capacity);

    /**
     * Responds to a proxy request to send dual video, with accept or decline given as a boolean.
     */
    int resposeSendDualVideoProxy(boolean isResponsePro);

    boolean isRtcErrorMsg();
}
