package com.fenratia.srpaas.video.prestener;

import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

/**
 * 会议视频逻辑
 */
public interface IMeetVideoPrestener {

    /**
     * 开始会议，接口所需的会议id和密码是从别的页面传递过来，如果不是从别的页面传递过来，
     * 可通过该接口的后两个参数来判断是发起会议还是加入会议
     * 门户发起：creator:false 不是创建者 true 创建者
     * 用户名：参会名字 不能超过40个字符
     *
     * @param confId   会议id号
     * @param passWord 会议密码
     * @param nikeName 昵称
     * @param srConf   创建的时候，sconf 相关参数
     */
    void startMeeting(String confId, String passWord, String nikeName, SRConfProperty srConf);

    /**
     * 加入会议
     *
     * @param confId
     * @param passWord
     * @param nikeName 昵称
     * @param srConf
     */
    void joinMeeting(String confId, String passWord, String nikeName, SRConfProperty srConf);

    /**
     * 通过url链接加入会议
     *
     * @param nikeName    昵称
     * @param disposition
     */
    void joinUrlConf(final String nikeName, int disposition);

    /**
     * 结束会议
     */
    void endMeeting(boolean confSucess, String info);

    /**
     * 退出等待会议
     *
     * @param confId
     * @param passWord
     */
    void exitMeetWaiting(String confId, String passWord);

    /**
     * 开启语音会议
     */
    void startAudioMeeting(String confId, String passWord, String nikeName, SRConfProperty srConf);

    /**
     * 发送视频
     *
     * @param termId  终端id
     * @param isLock  视频是否锁定  1:--锁定，0:--解锁
     */
    void setLockTerm(int termId, int isLock);

    /**
     * Set/get pair with getDuoTermId below, both holding an int.
     */
    void setDuoTermId(int duoTermId);

    int getDuoTermId();

    /**
     * 获取会议模式，1:--自由模式，2:--演讲模式
     *
     * @return
     */
    int getConfMode();

    /**
     * Returns nothing despite its name. The only input is needUpdate.
     */
    void getConfInfoSates(boolean needUpdate);

    /**
     * 获取共享模式
     *
     * @return
     */
    SRConfigureDualVideo getCurShareState();

    /**
     * 锁定视频是否关闭自己的摄像头
     *
     * @param isOpen True:--开启视频，Fasle：--关闭视频
     */
    void setMeetCameraOn(boolean isOpen);

    /**
     * 获取会议状态
     *
     * @return 获取会议状态 ：int 0-停止 1-初始化完成,会议开始前 2-呼叫中 3-呼叫会议成功
     * （正在会议中,未开发源码中使用，正在连接会议中，连接会议成功，连接会议成功（在会议中），
     * 连接会议超时，连接会议忙，连接会议被拒绝，连接会议密码错误） 5-编码开启，会议中 6-账号过期 7-调用接口出错 （相关结果码为result）
     */
    int getMeetingState();

    /**
     * 是否是语音会议
     *
     * @return
     */
    boolean isAudioMeet();

    /**
     * 获取组织名称
     *
     * @return
     */
    String getDoMain();

    /**
     * 获取切换所属集团地址
     *
     * @return
     */
    String getConfCompanyID();

    /**
     * 摄像头是否打开
     *
     * @return
     */
    boolean isMeetCameraOn();

    /**
     * 请求视频编解码开关,摄像头是否可用的判断
     *
     * @return
     */
    boolean getPtzControlStatus();

    /**
     * 打开和关闭编解码开关接口返回
     *
     * @param openVideo
     */
    void setPtzControlStatus(boolean openVideo);

    /**
     * 当前的会议模式下的主持人或发言人信息
     *
     * @return
     */
    MemberInfo getCurrentSpeakInfo();

    /**
     * 当前的会议主持人
     *
     * @return
     */
    MemberInfo getCurrentmMemberInfo();

    /**
     * 获取麦克风录音状相
     *
     * @return
     */
    boolean isMeetMicState();

    /**
     * 是否举手
     *
     * @return
     */
    boolean isHandUp();

    /**
     * 获取举手人员的数量
     *
     * @param type
     * @return
     */
    int getCurrnetApplyCount(boolean type);

    /**
     * 获取主持人名称
     *
     * @return
     */
    String getMasterName();

    /**
     * 会议视频自由模式下所有的终端列表
     *
     * @return
     */
    List<MemberInfo> getMemberInfoList();

    /**
     * The lookup key here is termId, and getMemberInfoBySuid uses suid. A suid such as the value
     * getMasterId returns goes to that method, not this one.
     */
    MemberInfo getMemberInfo(int termId);

    MemberInfo getMemberInfoBySuid(int suid);

    /**
     * 根据ID获取分屏选看 界面的名字
     *
     * @param id
     * @return
     */
    String getTermNameById(int id);

    /**
     * Returns an SrcidMemeber, not a plain int id.
     */
    SrcidMemeber getLockId();

    /**
     * 初始化要加入的会议ID
     *
     * @param confId
     */
    void setUrlJoinConfWaitConfId(String confId);

    /**
     * 获取初始化要加入的会议ID
     *
     * @return
     */
    String getUrlJoinConfWaitConfId();

    /**
     * 设置是否可以加入会议的状态
     *
     * @param boo boo true loginConf 0
     *            false loginConf 非0
     */
    void setStartConfWait(boolean boo);

    /**
     * 返回是否可以加入会议的状态
     *
     * @return
     */
    boolean isStartConfWait();

    /**
     * 同步会议信息
     *
     * @return
     */
    MeetingInfo getCurrentMeetInfo();

    /**
     * 获取网络状态
     *
     * @return
     */
    NetWorkStatus getNetWorkState();

    /***
     * 进入留言室
     * @return
     */
    SRRollCallTerInfo getSrRollCallTerInfo();

    /**
     * 获取邀请链接
     *
     * @return
     */
    String getInviteUrl();

    /**
     * 点名模式
     *
     * @return true：开启， false:关闭
     */
    boolean getRollCall();

    /**
     * 每30s 获取与会人员
     *
     * @return true 主动获取 参会人员
     */
    boolean getRollCallBroadCast();

    int getRollCallMainTermId();

    void clearRollCallData();

    /**
     * 一般模式下的留言点名处理
     *
     * @return 主持人的昵称
     */
    String getCurrentNickName();

    void setToken(String token);

    /**
     * 远端摄像头码流不够的处理方式
     *
     * @param lockTerId
     * @param lockType
     */
    void setCameraClarity(int lockTerId, int lockType);

    int getCurrentTermId();

    /**
     * 获取会议主持人SUid
     *
     * @return
     */
    int getMasterId();

    MemberInfo getSpecialTypeMemberInfo();

    /**
     * 分组会议列表
     *
     * @return
     */
    List<MemberInfo> getAllParticipantList();

    /**
     * 聊天室的消息列表
     *
     * @return
     */
    List<ChatModel> getAllChatMessageList();

    /**
     * Unlike getAllChatMessageList, this narrows the result by termId and an isPrivate flag.
     */
    List<ChatModel> getChatMessageList(int termId, boolean isPrivate);

    void requestTermList();

    /**
     * stop and start take no arguments and return nothing.
     */
    void stop();

    void start();

    /**
     * 返回不是原始的入会会议密码
     *
     * @return
     */
    String getConfPwd();

    /**
     * 返回会议ID
     *
     * @return
     */
    String getConfId();

    void setISRVideoRenderModuleListener(ISRVideoRenderListener listener);
    /**
     * Takes no listener argument, so it cannot target one particular listener set by
     * setISRVideoRenderModuleListener.
     */
    void removeISRVideoRenderModuleListener();

    void startTerSubtitle(TerSubtitleBean subtitleBean);
    /**
     * Counterpart of startTerSubtitle, but it takes no subtitle bean.
     */
    void stopTerSubtitle();

    /**
     * 公用屏和共享屏打开关闭高低清状态
     */
    List<SRMediaPScreenInfo> getSrMediaPScreenInfoList();

    /**
     * 本地摄像数据上报
     *
     */
    void setReceiveByteBufferData();
    /**
     * Argument order differs from the ByteBuffer overload: here width and height come before
     * datalen. All of them are int, so swapping them still compiles.
     */
    void sendDataStreamData(int jni_camera, byte[] data, int width,
                            int height, int datalen, boolean isMainConf, int modeType);
    /**
     * Here datalen comes before width and height, and there is no modeType argument.
     */
    void sendDataStreamData(int jni_camera, ByteBuffer buffer, int datalen,
                            int width, int height, boolean isMainConf);
    void sendDataStreamYUV(int jni_camera, int width, int height,byte[] buffer);
    /**
     * RGB frames are passed as int[], while YUV frames use byte[]. Width comes before height in
     * both.
     */
    void sendDataStreamRGB(int jni_camera,int width, int height ,int[] buffer);

    /**
     * Void despite the get prefix, like the method of the same name in IMeetControlPrestener.
     */
    void getSendStreamInfo(int position);
    List<MemberInfo> getChatParticipantsList();

    void setChatViewExist(boolean isChatViewExist);
    boolean isExistChatView();
    /**
     * Returns nothing. The sort field, order and size are plain ints.
     */
    void listSort(List<MemberInfo> memberInfos, int field, int order, int size);
    void setChatRedIcon(boolean isGone);
    boolean isChatRedIcon();

    /**
     * 获取勾选放弃主持人终端
     *
     * @return
     */
    List<MemberInfo> getRemoveSelfMemberList();

    /**
     * Void despite the get prefix, so nothing is returned to the caller.
     */
    void getRecvStreamInfo(int i);

    /**
     * Set/get pair with isMoreRedIcon below.
     */
    void setMoreRedIcon(boolean isMore);

    boolean isMoreRedIcon();

    List<MemberInfo> getAllNotOnlineMemberList();

    /**
     * 强制静音
     */
    void setForceMuteAudio();
    int getChannelid();

    /**
     * Takes the device list and a video-conference flag, and returns one SRSourceInfo.
     */
    SRSourceInfo getMainCameraSource(List<SRDeviceInfo> deviceInfoList, boolean isVideoConf);

    /**
     * 请求开始发送共享
     */
    void requestStartSendDualVideo();

    /**
     * 请求停止发送共享
     */
    void requestStopSendDualVideo();

    /*
    共享视频通道申请
     */
    int resposeSendDualVideoProxy(boolean isAgree);

    String getProxyConfId();
}
