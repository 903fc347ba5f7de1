/*
 * Keeps the client-side picture of one video meeting and answers queries about it: online, offline
 * and projection-terminal participants, chat history, sharing, subscribed streams, roll call and
 * join settings. A single instance registers as observer of SDKBackEvent and ControlEvent.
 * update() unpacks each callback and hands it to a private handler, which edits the shared lists
 * and fields and then notifies the UI through TermEvent, ChatEvent, ShareEvent and ControlEvent.
 * Public request methods forward to MeetingService when one exists. clearMeetVideoModeClear drops
 * the singleton and unregisters it, so the next getInstance call starts from empty state.
 */
package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.SourceBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.SelectVideo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.bean.TermListBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.model.bean.RunningBean;
import com.fenratia.srpaas.video.model.bean.TermBean;
import java.util.Map;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRMediaPInfo;
import org.fenratia.srpaas.entry.SameTermChangeVideoDeviceInfo;
import com.fenratia.srpaas.video.model.bean.Term;
import java.util.Comparator;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2;
import org.fenratia.srpaas.entry.VoiceActiveInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.entry.TermExitGroupInfo;
import org.fenratia.srpaas.entry.TermGroupInfo;
import android.text.TextUtils;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import com.fenratia.srpaas.video.model.entry.DualVideoShare;
import java.util.Observable;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;

/**
 * One shared instance serves all callers. Most fields are plain, unsynchronized state that SDK
 * callbacks and UI calls both read and write. Only getInstance, updateTermListActiveVoice and the
 * blocks inside newTermJoin and termLeave take a lock.
 */
public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private final static String TAG = MeetVideoModelImpl.class.getName();
    private final boolean isLog = true;
    /**
     * Share-type codes that setSelectShareList compares with TermInfo.getVideoType() to decide
     * whether an entry is removed or added.
     */
    private final int closeShareType = SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue();//关闭共享
    private final int openShareType = SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue();//打开共享
    /**
     * Created lazily by getInstance and set back to null by clearMeetVideoModeClear. getPtzControl
     * and setPtzControl go through this static reference rather than through this.
     */
    private static MeetVideoModelImpl instance;

    /**
     * Stays null when the SDK instance or its meeting service is missing at construction. Every
     * method that calls into it checks for null first and then either returns a default or does
     * nothing.
     */
    MeetingService meetingService;
    /**
     * Online participants, self included. The projection terminal is held apart in
     * specialTypeTermInfo while it carries the projection special type. The list is filled by
     * termList and newTermJoin and trimmed by termLeave and deleteOnlineMemberList.
     */
    List<MemberInfo> allMemberInfoList = null;
    /**
     * Scratch list rebuilt by getRemoveSelfMemberList with every online entry except the own term.
     * Its elements are the same objects as in allMemberInfoList.
     */
    List<MemberInfo> removeSelfList = null;
    /**
     * Participants known to the meeting but offline, matched in practice by suid. Entries are
     * appended by addNotOnlineMember and updateToLeaveMemberList and pruned when a term comes back
     * online.
     */
    List<MemberInfo> allNotOnlineMemberList = null;
    /**
     * Rebuilt on every getAllParticipantList call. Callers should not keep it across calls,
     * because the next call replaces its contents.
     */
    private List<MemberInfo> allParticipantsList = null;
    /**
     * Term id of the meeting master. 0 means no master, and termToMember and listSort then treat
     * nobody as master.
     */
    int master_id = 0;
    /**
     * Term id of the terminal currently sending the shared (dual) stream. 0 means nothing is being
     * shared.
     */
    int duo_term_id = 0;//双流termid
    /**
     * Holds this client's own term id. It is taken from JOIN_MEETING_SUCCESS,
     * JOIN_GROUP_MEETING_ROOM and TERM_LIST, and comparisons against it pick out the self entry
     * everywhere in this class.
     */
    int current_termId = 0;//当前正在广播的termid
    /**
     * Mirror of the own entry's raised-hand flag. termList, updateHandUp and updateAllHandUpState
     * update it together with that entry, and isHandUp reads it.
     */
    boolean isSelfHandUp = false;
    String confId = "";
    /**
     * Own display name. termList and renames of the own term set it, and outgoing chat messages
     * are stamped with it.
     */
    String currentNickName = "";
    /**
     * Points at the own entry. Several handlers re-point it to the object inside allMemberInfoList
     * after an edit, so both references refer to the same instance.
     */
    MemberInfo currentMemberInfo = null;//当前我的信息
    /**
     * The member chosen as active speaker by updateTermListActiveVoice, or null. It is cleared
     * when that term leaves or when clearActiveVoice runs.
     */
    private MemberInfo currentSpeakInfo;//当前正在发言的人
    /**
     * Join settings delivered by the ON_MEET_PORT callback. They are read for the conference id,
     * password, audio/video enables and the identity used when leaving the waiting room.
     */
    private MeetingInfo currentMeetInfo;
    /**
     * Locked term id used as a sort key by listSort. It is reset to 0 when that term leaves.
     */
    int current_lockId = 0;
    private boolean isTest = true;
    /**
     * Name of the master, kept in step with master_id by termList, updateTermListSetMaster and
     * termLeave.
     */
    private String masterName = "";
    /**
     * True while a share is active. It is set from TERM_LIST and OTHER_DUAL_VIDEO_OPEN, and
     * cleared on OTHER_DUAL_VIDEO_CLOSE or when the sharer leaves.
     */
    private boolean isSharing;//是否正在共享
    /**
     * Current remote-video subscriptions as maintained by setSelectVideoList. Created on first
     * use.
     */
    private List<SelectVideo> videoSelectList;
    /**
     * Desktop-share subscriptions maintained by setSelectShareList. Created on first use.
     */
    private List<TermInfo> shareList;
    private List<RenderCallback> renderCallbackList;
    /**
     * Last terminal found by requestShareData. resposeSendDualVideoProxy answers the share request
     * of this member.
     */
    private MemberInfo requestShareMemberInfo;//当前请求到的共享者
    /**
     * Token copied into every join and start request built by this class.
     */
    private String mToken = "";
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Meeting phase code. The values set in this class are 0 on reset and before a join or start,
     * 1 once joined or once the term list arrives, 5 when leaving, 7 for the waiting branch of
     * meetJoinOrWaiting, and 8 while exitMeetWaiting runs. Change it only through setMeetingState,
     * so that Configure and DataEvent see the change.
     */
    private int meetingState = 0;
    /**
     * Conference id stored through setUrlJoinConfWaitConfId for a link-based entry. clearModelData
     * resets it to an empty string.
     */
    private String urlJoinWaitConfId = "";//链接进入
    private boolean urlStartWait = false;//链接进入
    /**
     * 1 for an audio-only meeting and 2 otherwise, as derived in updateMeetType. isAudioMeet tests
     * for 1.
     */
    private int meetType;
    /**
     * Join-time camera and mic choices computed by updateMeetType. isMicState holds the mute
     * choice rather than an on/off state.
     */
    private boolean isCameraOn = false;
    private boolean isMicState = false;
    /**
     * Recording screens collected by updateMeetMPInfo. Created lazily; neither clearModelData nor
     * clearMeetVideoModeClear touches it.
     */
    private List<SRMediaPScreenInfo> srMediaPScreenInfoList;

    /**
     * Channel id of the last media-processor entry or screen map handled by updateMeetMPInfo.
     */
    private int channelid;
    /**
     * The projection terminal, kept outside allMemberInfoList while it carries the projection
     * special type. termToMember builds it, and it is reset when the terminal leaves or switches
     * type.
     */
    private MemberInfo specialTypeTermInfo;
    /**
     * Every chat message received or sent during this meeting, in arrival order.
     */
    private List<ChatModel> chatAllMessageList = null;//所有的消息
    /**
     * Filtered view returned by getChatMessageList, rebuilt on each call.
     */
    private List<ChatModel> chatMessageList = null;//选中的某个人聊天记录
    /**
     * Result list of getChatParticipantsList, rebuilt on each call.
     */
    private List<MemberInfo> chatParticipantsList = null;
    /**
     * Chat recipients that are online. updateChatParticipantsList puts a synthetic "all
     * participants" entry with term id -1 at index 0 whenever it finds the list empty.
     */
    private List<MemberInfo> chatOnlineParticipantsList;
    /**
     * Red-dot flags for the UI, set and read only through their setters and getters.
     */
    private boolean isMoreRedIcon = false;
    private boolean isChatRedIcon = false;
    private boolean isexist = false;
    /**
     * Buffers handed to the SDK in shared-memory mode. setReceiveByteBufferData allocates them
     * once, and they are reused for every frame afterwards.
     */
    ByteBuffer sendBufData = null;
    /**
     * Capacity in bytes of each of the three plane buffers allocated in setReceiveByteBufferData.
     */
    private int bufSize = 921600;
    ByteBuffer yByteData = null;
    ByteBuffer uByteData = null;
    ByteBuffer vByteData = null;
    /**
     * Wrapper passed to MeetingService.setReceiveByteBufferData holding the three plane buffers.
     */
    BufData bufData = null;
    /**
     * Latest received chat message. updateChatParticipantsList uses its sender suid to place that
     * sender right after the "all participants" entry.
     */
    private ChatModel newChatMessage;
    private boolean isRtcErrorMsg = false;
    /**
     * Becomes true on the first TERM_LIST. Until then newTermJoin ignores joins, because the full
     * list will contain them.
     */
    private boolean isTermListSuccess = false;
    /**
     * Capture size stored by setCameraClarity; both values are 0 until it is called.
     */
    private int mCaptureWidth = 0;
    private int mCaptureHeight = 0;
    /**
     * Result of getBrowseMemberList. It is kept so that getLeaveBrowseTermPosition can look up
     * indices in the last built list.
     */
    private List<MemberInfo> browseMemberList;
    /**
     * Locked (focus) video as a term id plus source id pair. null when nothing is locked.
     */
    private SrcidMemeber lockMemeber;
    /**
     * Result list of getGalleryMemberList, reused across calls.
     */
    private List<MemberInfo> galleryList;
    /**
     * Shared scratch reference. getChatMessageList uses it as its loop variable, and update()
     * stores the incoming or outgoing message in it.
     */
    private ChatModel chatModel;

    /**
     * Current share configuration from SDK callbacks. setCurShareState either replaces it or
     * resets some of its flags.
     */
    private SRConfigureDualVideo dualVideo;
    private int confMode = 0;
    private boolean isPtzControlStatus = false;
    /**
     * Camera model whose camera list is sent with every join and start request.
     */
    private ICameraModel cameraModel = null;
    /**
     * Roll-call state, reset together by clearRollCallData. While rollCall is true, the old layout
     * ignores voice-activity reports.
     */
    private SRRollCallTerInfo srRollCallTerInfo;
    private boolean rollCallBroadCast = false;
    private boolean rollCall = false;
    private int rollCallMainTermId = 0;
    /**
     * Subscriptions sent through requestSelectRemoteVideo that were opening requests. They are
     * kept so that closeExtendAllSelectRemoteVideo can close them all in one request.
     */
    private List<TermInfo> cacheSelectMeetInfos = null;
    int dataCount = 0;
    int bufCount = 0;

    /**
     * Private, so only getInstance creates it. When no meeting service is available it returns
     * before registering observers and before creating any list; such an instance gets no
     * callbacks and its list fields stay null. Otherwise it subscribes to both event sources,
     * creates the lists and seeds the chat recipient list.
     */
    private MeetVideoModelImpl() {
        if (SRPaasSDK.getInstance() != null)
            meetingService = SRPaasSDK.getInstance().getMeetingService();
        if (meetingService == null) return;
        SDKBackEvent.getInstance().addObserver(this);
        ControlEvent.getInstance().addObserver(this);
        allMemberInfoList = new ArrayList<>();
        removeSelfList = new ArrayList<>();
        allNotOnlineMemberList = new ArrayList<>();
        allParticipantsList = new ArrayList<>();
        chatAllMessageList = new ArrayList<>();
        chatMessageList = new ArrayList<>();
        chatParticipantsList = new ArrayList<>();
        browseMemberList = new ArrayList<>();
        galleryList = new ArrayList<>();
        // Passing null only runs the lazy setup of chatOnlineParticipantsList and its synthetic
        // entry. The null member makes the method return before adding anything or sending the
        // change event.
        updateChatParticipantsList(null, true);
        log.E("MeetVideoModelImpl....init()..." + "");
        // Captured once. Joins and starts read its camera list through SRUtil.getSRCameraInfoList.
        cameraModel = CameraModelImpl.getInstance();

    }

    /**
     * Returns true only when list and termInfo are both non-null and no entry of list has the same
     * term id and camera source id as termInfo. requestSelectRemoteVideo reads true as "not cached
     * yet". Example: a list holding (term 7, source 2) and termInfo (7, 3) gives true; termInfo
     * (7, 2) gives false. Any null argument gives false.
     */
    private boolean isSelectVideo(List<TermInfo> list, TermInfo termInfo) {
        if (list != null && termInfo != null) {
            for (TermInfo termInfo1 : list) {
                int termid = termInfo1.getTermid();
                int srcid = termInfo1.getCameraVideoId();
                if (termInfo1 != null && termid == termInfo.getTermid()
                        && srcid == termInfo.getCameraVideoId()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 返回最后一个设备的最后一个源
     */
    private SRSourceInfo getSourceInfo(List<SRDeviceInfo> srDeviceInfos) {
        SRSourceInfo sourceInfo = null;
        List<SRSourceInfo> sourceInfoList = null;
        if (srDeviceInfos == null) return null;
        try {
            for (int j = 0; j < srDeviceInfos.size(); j++) {
                SRDeviceInfo srDeviceInfo = srDeviceInfos.get(j);
                if (srDeviceInfo != null) {
                    sourceInfoList = srDeviceInfo.getSrSourceInfos();
                    if (sourceInfoList != null) {
                        for (int m = 0; m < sourceInfoList.size(); m++) {
                            sourceInfo = sourceInfoList.get(m);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sourceInfo;
    }

    /**
     * Returns the source list of the last non-null device, which may itself be null; earlier
     * devices are overwritten. Example: devices A [s1] and B [s2, s3] give [s2, s3].
     * updateCameraTermList, updateLocalCameraState and getIsCamera_on therefore only search the
     * last device's sources. An exception yields null.
     */
    private List<SRSourceInfo> getSourceList(List<SRDeviceInfo> srDeviceInfos) {
        List<SRSourceInfo> sourceInfoList = null;
        if (srDeviceInfos == null) return null;
        try {
            for (int j = 0; j < srDeviceInfos.size(); j++) {
                SRDeviceInfo srDeviceInfo = srDeviceInfos.get(j);
                if (srDeviceInfo != null) {
                    sourceInfoList = srDeviceInfo.getSrSourceInfos();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sourceInfoList;
    }

    /**
     * Appends an offline copy of infos1 built only from TermInfo fields; an online term is
     * ignored. There is no duplicate check here, so callers first search allNotOnlineMemberList by
     * suid.
     */
    private void addNotOnlineMember(MemberInfo memberInfo, TermInfo infos1) {

        if (infos1 != null && !infos1.isonline()) {
            MemberInfo notOnlineInfo = new MemberInfo();
            notOnlineInfo.setOnline(false);
            notOnlineInfo.setSuid(infos1.getSuid());
            notOnlineInfo.setTername(infos1.getTername());
            notOnlineInfo.setTermid(infos1.getTermid());
            notOnlineInfo.setUsertype(infos1.getUsertype());
            notOnlineInfo.setSpecialtype(infos1.getSpecialtype());
            notOnlineInfo.setDeviceType(infos1.getDevicetype());
            notOnlineInfo.setProducttype(infos1.getProducttype());
            allNotOnlineMemberList.add(notOnlineInfo);
        }
    }

    /**
     * Looks for an offline entry whose suid or term id equals termid and returns true on the first
     * hit. With isDelete false it is a pure membership test. Returning straight after the removal
     * keeps the index loop from walking over shifted elements. Example: entries with suids 11 and
     * 12, termid 12, isDelete true: the second entry is removed and true is returned.
     */
    private boolean deleteNotOnlineMemberList(int termid, boolean isDelete) {
        // Goes through the getter so a null list is replaced by an empty one before it is scanned.
        allNotOnlineMemberList = getAllNotOnlineMemberList();
        if (allNotOnlineMemberList == null || allNotOnlineMemberList.size() <= 0)
            return false;
        for (int i = 0; i < allNotOnlineMemberList.size(); i++) {
            MemberInfo memberInfo = allNotOnlineMemberList.get(i);
            if (memberInfo == null) continue;
            if (memberInfo.getSuid() == termid || memberInfo.getTermid() == termid) {
                if (isDelete) {
                    allNotOnlineMemberList.remove(memberInfo);
                }
                if (allNotOnlineMemberList != null) {
                    if (isLog)
                        PubLogUtil.writeToFile(TAG, "deleteNotOnlineMemberList...移出当前的投屏终端....memberInfo=" + GsonUtil.gsonString(memberInfo) +
                                "    size:" + allNotOnlineMemberList.size());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 删除在线列表
     *
     * @param termid
     */
    private MemberInfo deleteOnlineMemberList(int termid, boolean isDeleteHandle) {
        MemberInfo memberInfo = getOnlineMemberInfo(termid);
        if (memberInfo != null) {
            allMemberInfoList.remove(memberInfo);
            if (allMemberInfoList != null) {
                if (isLog)
                    PubLogUtil.writeToFile(TAG, "移出在线终端.termToMember...Suid=" + termid +
                            " Tername=" + memberInfo.getTername() + " leaveid:" + memberInfo.getTermid() + "  size:" + allMemberInfoList.size());
            }
            if (isDeleteHandle) {
                TermEvent.getInstance().onLeaveTermTips(memberInfo);
                TermEvent.getInstance().onTermLeaveRefresh(memberInfo.getTermid());
            }
        }
        return memberInfo;
    }

    /**
     * 获取在线的终端
     *
     * @param termid
     * @return
     */
    private MemberInfo getOnlineMemberInfo(int termid) {
        allMemberInfoList = getMemberInfoList();
        MemberInfo onlineMemberInfo = null;
        boolean isSure = false;
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0)
            return onlineMemberInfo;
        for (int i = 0; i < allMemberInfoList.size(); i++) {
            onlineMemberInfo = allMemberInfoList.get(i);
            if (onlineMemberInfo != null) {
                if (onlineMemberInfo.getTermid() == termid
                        || onlineMemberInfo.getSuid() == termid) {
                    isSure = true;
                    break;
                }
            }
        }
        if (isSure) {
            return onlineMemberInfo;
        } else {
            onlineMemberInfo = null;
            return onlineMemberInfo;
        }
    }

    /**
     * Synchronized lazy creation. After clearMeetVideoModeClear sets instance to null, the next
     * call builds a new object that registers its own observers. Callers still holding the old
     * object keep a cleared copy.
     */
    public static synchronized MeetVideoModelImpl getInstance() {
        if (instance == null)
            instance = new MeetVideoModelImpl();
        return instance;
    }

    /**
     * 复制成员信息，摄像头状态和视频源id取自指定的源
     */
    private MemberInfo getNewMemberInfo(MemberInfo memberInfo, SRSourceInfo sourceInfo) {
        if (memberInfo == null || sourceInfo == null)
            return memberInfo;
        MemberInfo newMemberInfo = new MemberInfo();
        newMemberInfo.setTermid(memberInfo.getTermid());
        newMemberInfo.setTername(memberInfo.getTername());
        newMemberInfo.setIsmuted(memberInfo.isIsmuted());
        newMemberInfo.setIscamera_on(sourceInfo.getIsOnLive());
        newMemberInfo.setIshandup(memberInfo.isIshandup());
        newMemberInfo.setPreside(memberInfo.isPreside());
        newMemberInfo.setSpeaking(memberInfo.isSpeaking());
        newMemberInfo.setShare(memberInfo.isShare());
        newMemberInfo.setState(memberInfo.getState());
        newMemberInfo.setAudioDeviceState(memberInfo.getAudioDeviceState());
        newMemberInfo.setSelf(memberInfo.isSelf());
        newMemberInfo.setOrder(memberInfo.getOrder());
        newMemberInfo.setSuid(memberInfo.getSuid());
        newMemberInfo.setOnline(memberInfo.isOnline());
        newMemberInfo.setUsertype(memberInfo.getUsertype());
        newMemberInfo.setSpecialtype(memberInfo.getSpecialtype());
        newMemberInfo.setRead(memberInfo.isRead());
        newMemberInfo.setChatTime(memberInfo.getChatTime());
        newMemberInfo.setDeviceType(memberInfo.getDeviceType());
        newMemberInfo.setTermType(memberInfo.getTermType());
        newMemberInfo.setDevinfos(memberInfo.getDevinfos());
        newMemberInfo.setCameraVideoId(sourceInfo.getSrcid());
        newMemberInfo.setCameraDevice(memberInfo.isCameraDevice());
        newMemberInfo.setProducttype(memberInfo.getProducttype());
        return newMemberInfo;
    }

    /**
     * 只保留类型为1的设备，并对其视频源排序
     */
    private List<SRDeviceInfo> getSortDeviceList(List<SRDeviceInfo> srDeviceInfos) {
        if (srDeviceInfos == null || srDeviceInfos.size() <= 0)
            return srDeviceInfos;
        List<SRDeviceInfo> sortDeviceList = new ArrayList<>();
        if (srDeviceInfos != null && srDeviceInfos.size() > 0) {
            for (int i = 0; i < srDeviceInfos.size(); i++) {
                SRDeviceInfo srDeviceInfo = srDeviceInfos.get(i);
                if (srDeviceInfo != null && srDeviceInfo.getType() == 1) {
                    srDeviceInfo.setSrSourceInfos(getSortSourceList(srDeviceInfo.getSrSourceInfos()));
                    sortDeviceList.add(srDeviceInfo);
                }
            }
        }
        return sortDeviceList;
    }

    /**
     * Sorts by SRSourceInfo's natural ordering, in place, and returns the same list object. Null
     * and empty lists pass through untouched.
     */
    private List<SRSourceInfo> getSortSourceList(List<SRSourceInfo> sourceInfos) {
        if (sourceInfos != null && sourceInfos.size() > 0) {
            Collections.sort(sourceInfos);
        }
        return sourceInfos;
    }

    /**
     * 生成测试用的设备列表
     */
    private ArrayList<SRDeviceInfo> getTestDevinfoList(int sourceCount) {
        ArrayList<SRDeviceInfo> deviceInfos = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SRDeviceInfo srDeviceInfo = new SRDeviceInfo();
            srDeviceInfo.setType(1);
            srDeviceInfo.setSrSourceInfos(getTestSourceList(sourceCount));
            deviceInfos.add(srDeviceInfo);
        }
        return deviceInfos;
    }

    /**
     * Source ids run from 0 to sourceCount - 1, each with priority 0 and marked live. A
     * sourceCount of 0 gives an empty list.
     */
    private ArrayList<SRSourceInfo> getTestSourceList(int sourceCount) {
        ArrayList<SRSourceInfo> sourceInfos = new ArrayList<>();
        for (int k = 0; k < sourceCount; k++) {
            SRSourceInfo srSourceInfo = new SRSourceInfo();
            srSourceInfo.setSrcid(k);
            srSourceInfo.setPriority(0);
            srSourceInfo.setName("相机k=" + k);
            srSourceInfo.setOnLive(true);
            sourceInfos.add(srSourceInfo);
        }
        return sourceInfos;
    }

    /**
     * Handles source renames and priority changes for one term, using only the member's first
     * device. Each of its sources whose srcid appears in the bean copies the bean's name, live
     * flag and priority. Afterwards the member's devices are filtered and sorted again, so a
     * changed priority moves the source. Only the first member with that term id changes, but the
     * list refresh fires even when none matched.
     */
    private void changeMemberListToChangeSource(SourceBean sourceBean) {
        if (sourceBean == null) return;
        if (sourceBean.getSourceList() == null) return;
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0)
            return;
        int sourceBeanSize = sourceBean.getSourceList().size();
        List<SRDeviceInfo> srDeviceInfos = null;
        for (int i = 0, size = allMemberInfoList.size(); i < size; i++) {
            MemberInfo memberInfo = allMemberInfoList.get(i);
            if (memberInfo != null) {
                if (memberInfo.getTermid() == sourceBean.getTermId()) {
                    srDeviceInfos = memberInfo.getDevinfos();
                    if (srDeviceInfos != null && srDeviceInfos.size() > 0) {
                        SRDeviceInfo srDeviceInfo = srDeviceInfos.get(0);
                        if (srDeviceInfo != null) {
                            List<SRSourceInfo> sourceInfos = srDeviceInfo.getSrSourceInfos();
                            if (sourceInfos != null && sourceInfos.size() > 0) {
                                for (int m = 0; m < sourceInfos.size(); m++) {
                                    SRSourceInfo srSourceInfo = sourceInfos.get(m);
                                    if (srSourceInfo != null) {
                                        for (int n = 0; n < sourceBeanSize; n++) {
                                            SRSourceInfo srSourceInfo1 = sourceBean.getSourceList().get(n);
                                            if (srSourceInfo1 != null && srSourceInfo.getSrcid() == srSourceInfo1.getSrcid()) {
                                                srSourceInfo.setName(srSourceInfo1.getName());
                                                srSourceInfo.setSrcid(srSourceInfo1.getSrcid());
                                                srSourceInfo.setOnLive(srSourceInfo1.getIsOnLive());
                                                srSourceInfo.setPriority(srSourceInfo1.getPriority());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() == sourceBean.getTermId()) {//刷当前对象
                        currentMemberInfo = memberInfo;
                    }
                    if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == sourceBean.getTermId()) {//刷当前正在发言的
                        currentSpeakInfo = memberInfo;
                    }
                    if (memberInfo != null) {
                        // Sorting again after priorities were copied is what makes a priority
                        // change visible in the order. It also drops non-type-1 devices from the
                        // member. A null device list stays null.
                        List<SRDeviceInfo> sortDeviceList = getSortDeviceList(srDeviceInfos);
                        memberInfo.setDevinfos(sortDeviceList);
                        TermEvent.getInstance().updateCameraSrcid(memberInfo);
                    }
                    break;
                }
            }
        }
        TermEvent.getInstance().termListRefresh();
    }


    /**
     * Empties the lists in place rather than replacing them, so any caller still holding one of
     * these list objects sees it empty. Buffers are only reset, not freed or zeroed.
     */
    private void clearList() {
        if (renderCallbackList != null)
            renderCallbackList.clear();
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
            log.E("MeetVideoModelImpl........clearList.....allMemberInfoList:" + allMemberInfoList.size());
        }
        if (removeSelfList != null)
            removeSelfList.clear();
        if (videoSelectList != null)
            videoSelectList.clear();
        if (shareList != null)
            shareList.clear();
        if (allNotOnlineMemberList != null)
            allNotOnlineMemberList.clear();
        if (allParticipantsList != null)
            allParticipantsList.clear();
        if (chatAllMessageList != null) {
            chatAllMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除所有的聊天记录.." + "");
        }
        if (chatMessageList != null) {
            chatMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除某个人的聊天记录.." + "");
        }
        if (chatParticipantsList != null)
            chatParticipantsList.clear();
        if (sendBufData != null)
            ((Buffer) sendBufData).clear();
        // The plane buffers exist only in shared-memory mode, matching the condition in
        // setReceiveByteBufferData.
        if (Configure.isShareMemory) {
            if (yByteData != null)
                ((Buffer) yByteData).clear();
            if (uByteData != null)
                ((Buffer) uByteData).clear();
            if (vByteData != null)
                ((Buffer) vByteData).clear();
        }
    }

    /**
     * m_gmrid为1时进入呼叫等待，否则直接加入会议
     */
    private void meetJoinOrWaiting(GroupMeetingRoomInfo roomInfo) {
        PubLogUtil.writeToFile(TAG, "meetJoinOrWaiting.....加入会议还是进入会议等待...info:" + GsonUtil.gsonString(roomInfo));
        if (roomInfo == null) return;
        PubLogUtil.writeToFile(TAG, "meetJoinOrWaiting.....加入会议还是进入会议等待  info.getM_gmrid()： " + roomInfo.getM_gmrid());
        if (roomInfo.getM_gmrid() != 1) {
            if (meetingState == 8) {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..当前正在离开等候区中.....不做任何的操作！！！");
                return;
            }
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..直接加入会议..meetingState:" + meetingState);
            TermEvent.getInstance().OnRspJoinConfSuccessPrester();
            setMeetingState(1);
            DataEvent.getInstance().addHistoryMeet(currentMeetInfo);
        } else {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..呼叫等待..meetingState:" + meetingState);
            TermEvent.getInstance().OnRspJoinConfWaitingPrester();
            setMeetingState(7);
        }
    }



    /**
     * Returns (termList - 1) / 3 + 1 above the threshold of the chosen branch and 1 otherwise.
     * Integer division rounds down. Examples: termList 4 gives 3 / 3 + 1 = 2, termList 7 gives 6 /
     * 3 + 1 = 3, and termList 1 or 0 gives 1. getTermPageNum passes its pagesize argument as
     * termList.
     */
    private int termPageNum(boolean isContainVideo, int termList) {
        int page = 0;
        if (duo_term_id != 0 &&  isContainVideo) {
            if (termList >= 4) {
                if (termList >= 4) {
                    page = (termList - 1) / 3;
                    page += 1;
                }
            } else {
                page = 1;
            }
        } else {
            if (termList > 1) {
                page = (termList - 1) / 3;
                page += 1;
            } else {
                page = 1;
            }
        }
        log.I("MeetVideoModelImpl...." + "termPageNum..当前page:" + page + "    termList:" + termList);
        return page;
    }

    /**
     * 更新不上线终端集合列表
     *
     * @param list
     */
    private void updateAddOrDelTermInfoList(List<TermInfo> list, boolean isInOrLeave) {
        if (list == null) {
            return;
        }
        int size = list.size();
        // The getter replaces a null list with an empty one before size() is read.
        allNotOnlineMemberList = getAllNotOnlineMemberList();

        int listsize = allNotOnlineMemberList.size();
        boolean isExists = false;
        MemberInfo memberInfo = null;
        for (int j = 0; j < size; j++) {
            TermInfo termInfo = list.get(j);
            if (termInfo == null) {
                continue;
            }
            // Reset for every batch entry, so a match found for one term does not suppress adding
            // the next one.
            isExists = false;
            for (int i = 0; i < allNotOnlineMemberList.size(); i++) {
                memberInfo = allNotOnlineMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getSuid() == termInfo.getSuid()) {
                    if (isInOrLeave) {
                        if (termInfo.isonline()) {
                            allNotOnlineMemberList.remove(memberInfo);
                        }
                    } else {
                        allNotOnlineMemberList.remove(memberInfo);
                    }
                    isExists = true;
                    break;
                }
            }
            if (isInOrLeave && !isExists) {
                addNotOnlineMember(memberInfo, termInfo);
            }
            if (!isInOrLeave && !termInfo.isonline()) {
                deleteOnlineMemberList(termInfo.getSuid(), true);
            }

            //投屏终端离开
            if (!isInOrLeave) {
                if (specialTypeTermInfo != null && specialTypeTermInfo.getSuid() == termInfo.getSuid()) {
                    specialTypeTermInfo = null;
                }
            }
        }
        //显示列表数量
        if (allNotOnlineMemberList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateAddOrDelTermInfoList" + "更新不在线终端....." + "size:" + allNotOnlineMemberList.size());
        }
        //刷新列表
        log.E("termListRefresh...chatMessage..55");
        TermEvent.getInstance().termListRefresh();
    }

    /**
     * 请求共享处理
     *
     * @param termId
     */
    private void requestShareData(int termId) {
        try {
            allMemberInfoList = getMemberInfoList();
            requestShareMemberInfo = null;
            if (termId != 0) {
                if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                    int listSize = allMemberInfoList.size();
                    MemberInfo info;
                    for (int i = 0; i < listSize; i++) {
                        info = allMemberInfoList.get(i);
                        if (info != null && info.getTermid() == termId) {
                            requestShareMemberInfo = info;
                            break;
                        }
                    }
                }
            }
            // The projection terminal is used only when no member matched and its term
            // id matches.
            if (requestShareMemberInfo == null) {
                if (specialTypeTermInfo != null) {
                    if (specialTypeTermInfo.getTermid() == termId) {
                        log.I("requestShareData.....投屏终端申请共享了......");
                        requestShareMemberInfo = specialTypeTermInfo;
                    }
                }
            }

            if (requestShareMemberInfo != null) {
                ShareEvent.getInstance().requestShare(requestShareMemberInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置麦克
     */
    private void mute(boolean isMute, int termId) {
        try {
            log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute().." + "..isMute:" + isMute + "  termId:" + termId);
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                MemberInfo info;
                int size = allMemberInfoList.size();
                log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute().." + "..size:" + size);
                for (int i = 0; i < size; i++) {
                    info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() == termId) {
                        if (termId == current_termId && currentMemberInfo != null) {
                            currentMemberInfo.setIsmuted(isMute);
                        }
                        log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute().." + "getTermid:" + info.getTermid() + "  getTername:" + info.getTername()
                                + "  isMute:" + isMute);
                        info.setIsmuted(isMute);
                        ControlEvent.getInstance().updateMemberInfo(info);
                        if (BaseAppConfigure.isNewLayout) {
                            if (termId == current_termId) {
                                //onLocalMute
                                TermEvent.getInstance().unOrLocalMute(isMute, termId);
                            }
                            break;
                        } else {
                            break;
                        }
                    }
                }
                //刷新列表
                log.E("mute...........termListRefresh");
                TermEvent.getInstance().termListRefresh();
            } else {
                log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute()..." + "allMemberInfoList is null!!!");
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 有新终端加入
     */

    private void newTermJoin(TermInfo termInfo) {
        if (allMemberInfoList == null) {
            allMemberInfoList = new ArrayList<>();
        }
        // Serializes edits on the list object, so newTermJoin and termLeave do not change it at
        // the same time. The reassignment inside stores the same object that getMemberInfoList
        // returns.
        synchronized (allMemberInfoList) {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                if (!isTermListSuccess) {
                    PubLogUtil.writeToFile(TAG, "newTermJoin.." + "........参会人列表空...." + "有新终端入会了...111.");
                    return;
                }
                //设置对象
                MemberInfo member = termToMember(termInfo, null);
                if (member == null) {
                    if (specialTypeTermInfo != null) {
                        log.E("newTermJoin.......投屏终端入会...." + "getTermid:" + specialTypeTermInfo.getTermid() + " getTername:" + specialTypeTermInfo.getTername());
                        TermEvent.getInstance().onNewTermTips(specialTypeTermInfo);
                    }
                } else {
                    //更新聊天在线列表用
                    updateChatParticipantsList(member, true);
                    if (allMemberInfoList != null) {
                        allMemberInfoList.add(member);
                        log.E("termToMember..." + "newTermJoin():" + member.getTername() + "  isIsmuted:" + member.isIsmuted());
                        //终端Tips
                        TermEvent.getInstance().onNewTermTips(member);
                    }
                }
                if (member != null) {
                    TermEvent.getInstance().onNewTermRefresh(member);
                }
            } else {
                PubLogUtil.writeToFile(TAG, "newTermJoin.." + "........参会人列表空...." + "有新终端入会了...000.");
                return;
            }
            //刷新列表
            TermEvent.getInstance().termListRefresh();
        }
        if (allMemberInfoList != null) {
            //显示列表数量
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...." + "新终端加入会议..." + "size:" + allMemberInfoList.size());
        }
    }

    /**
     * 聊天在线列表排序
     */

    private void sortChatParticipantsList(final ChatModel chatModel) {
        if (chatModel == null) {
            return;
        }
        if (chatOnlineParticipantsList == null || chatOnlineParticipantsList.size() <= 0) {
            return;
        }
        MemberInfo memberInfo = null;
        int size = chatOnlineParticipantsList.size();
        int num = 2;
        for (int i = 0; i < size; i++) {
            memberInfo = chatOnlineParticipantsList.get(i);
            if (memberInfo == null) {
                continue;
            }
            if (memberInfo.getTermid() == -1) {
                if (chatModel.getType() == 1) {
                    memberInfo.setChatTime(chatModel.getTime());
                }
                memberInfo.setOrder(0);
            } else {
                if (chatModel.getType() == 0) {
                    if (chatModel.getForm_suid() == memberInfo.getSuid()) {
                        memberInfo.setChatTime(chatModel.getTime());
                        memberInfo.setOrder(1);
                    } else {
                        memberInfo.setOrder(num);
                        num++;
                    }
                }
            }
        }
        Collections.sort(chatOnlineParticipantsList);
    }

    /**
     * 终端离开
     *
     * @param termLeave
     */
    private void termLeave(TermLeave termLeave) {
        if (termLeave == null) {
            return;
        }
        int leaveterId = termLeave.getLeaveterid();
        if (leaveterId == current_termId) {
            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_be_leave);
            ControlEvent.getInstance().removeTerm(termLeave);
            return;
        }
        if (allMemberInfoList == null) {
            allMemberInfoList = new ArrayList<>();
        }
        synchronized (allMemberInfoList) {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return;
            }

            boolean exist = false;
            int size = allMemberInfoList.size();
            MemberInfo info = null;
            for (int i = 0; i < size; i++) {
                info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getTermid() == leaveterId) {
                    // Flags are reset before the removal because updateToLeaveMemberList then
                    // stores this same object in the offline list.
                    info.setOnline(false);
                    info.setPreside(false);
                    info.setSelf(false);
                    info.setIshandup(false);
                    info.setSpeaking(false);
                    allMemberInfoList.remove(info);
                    exist = true;
                    HuiJianSDKEvent.getInstance().onTermLeaveCallBack(confId, info, termLeave.getSrError());
                    TermEvent.getInstance().onLeaveTermTips(info);
                    break;
                }
            }
            //未找到离开的终端
            if (!exist) {
                info = null;
            }

            // Passing exist as isOnline means a found member is added to the offline list unless
            // an entry with its suid is already there. When the member was not found, info is null
            // and the call returns at once.
            updateToLeaveMemberList(exist, leaveterId, info);
            //更新聊天在线列表
            updateChatParticipantsList(info, false);

            //离开的人是共享者
            if (leaveterId == duo_term_id) {
                log.E("MeetVideoModelImpl...." + "TERM_LEAVE." + "离开的人是共享者..");
                isSharing = false;
                updateTermListShareState(leaveterId);
                ShareEvent.getInstance().closeShare(leaveterId);
            }
            //离开的人是主持人
            if (leaveterId == master_id) {
                master_id = 0;
                masterName = "";
            }
            if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == leaveterId) {
                currentSpeakInfo = null;
            }
            // One remaining entry means only this client is left, so its own speaking flag is
            // turned off.
            if (allMemberInfoList.size() <= 1 && currentMemberInfo != null) {
                currentMemberInfo.setSpeaking(false);
            }

            if (current_lockId == leaveterId) {
                current_lockId = 0;
            }

            if (specialTypeTermInfo != null) {
                if (specialTypeTermInfo.getTermid() == leaveterId) {
                    specialTypeTermInfo = null;
                    log.E("MeetVideoModelImpl.....termLeave..投屏终端离开...");
                }
            }
            if (requestShareMemberInfo != null) {
                if (requestShareMemberInfo.getTermid() == leaveterId) {
                    requestShareMemberInfo = null;
                    log.E("MeetVideoModelImpl.....termLeave..上一个申请共享者离开..");
                }
            }
            log.E("MeetVideoModelImpl.....termLeave.." + "leaveterid:" + leaveterId + " isExist:" + exist);
            if (exist) {
                TermEvent.getInstance().onTermLeaveRefresh(leaveterId);
            }
            //刷新列表
            log.E("MeetVideoModelImpl..termListRefresh...chatMessage..00");
            TermEvent.getInstance().termListRefresh();
        }

        if (allMemberInfoList != null) {
            //显示列表数量
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...." + "参会人离开..." + "size:" + allMemberInfoList.size());
        }
    }

    /**
     * 初始化终端列表
     */

    private void termList(TermListBean termListBean) {
        log.E("MeetVideoModelImpl...入会成功返回参会人列表...." + "termList");
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
        }
        log.E("MeetVideoModelImpl...入会成功返回参会人列表...." + "termList:" + allMemberInfoList.size());
        if (allNotOnlineMemberList != null) {
            allNotOnlineMemberList.clear();
        }
        if (chatOnlineParticipantsList != null) {
            chatOnlineParticipantsList.clear();
        }

        // Converted members are collected here and appended at the end. termToMember removes
        // matching entries from allMemberInfoList, which is empty at this point.
        List<MemberInfo> list = new ArrayList<>();

        if (termListBean != null) {
            master_id = termListBean.getMaster_id();//主持人id

            duo_term_id = termListBean.getDuo_term_id();//当前共享id

            current_termId = termListBean.getTerm_id();//自己的id

            List<TermInfo> information = termListBean.getTermInfoList();
            if (information != null) {
                for (TermInfo termInfo : information) {
                    if (termInfo == null) {
                        continue;
                    }

                    //终端信息，每个终端新建对象
                    MemberInfo memberInfo = termToMember(termInfo, null);
                    if (memberInfo == null) {
                        continue;
                    }

                    if (memberInfo.getTermid() == current_termId) {
                        currentNickName = memberInfo.getTername();
                        currentMemberInfo = memberInfo;
                        isSelfHandUp = memberInfo.isIshandup();
                    }
                    if (memberInfo.getTermid() == master_id) {
                        masterName = memberInfo.getTername();
                    }
                    list.add(memberInfo);
                    //更新聊天在线列表用
                    updateChatParticipantsList(memberInfo, true);
                }
            }
            // Stored as text. update() has already overwritten the bean's conf id with the value
            // kept from the join result.
            confId = termListBean.getConf_id() + "";
            log.E("termList......." + "end.....confId:" + confId);
        }

        if (list.size() > 0) {
            log.E("MeetVideoModelImpl...入会成功返回参会人列表.." + "termList..size:" + list.size());
            if (allMemberInfoList != null) {
                allMemberInfoList.addAll(list);
            }
        }

        TermEvent.getInstance().onTermList(allMemberInfoList);

        if (BaseAppConfigure.isDebug) {
            if (allMemberInfoList != null) {
                //显示列表数量
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...入会成功返回参会人列表【end】.." + "termList..size:" + allMemberInfoList.size());
            } else {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...入会成功返回参会人列表【end】.." + "termList  is  null!!!");
            }
        }
    }

    /**
     * 终端信息转换为参会人信息，投屏终端单独保存并返回null，不在线终端返回null
     *
     * @param termInfo
     * @param memberInfo
     */
    private MemberInfo termToMember(TermInfo termInfo, MemberInfo memberInfo) {
        if (termInfo == null) {
            return null;
        }
        //投屏终端
        if (termInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE && termInfo.getTermid() != current_termId) {
            if (specialTypeTermInfo == null) {
                specialTypeTermInfo = new MemberInfo();
            }
            if (termInfo == null) {
                return specialTypeTermInfo;
            }
            specialTypeTermInfo.setTermid(termInfo.getTermid());
            specialTypeTermInfo.setTername(termInfo.getTername());
            specialTypeTermInfo.setIsmuted(termInfo.isIsmuted());
            specialTypeTermInfo.setIscamera_on(false);
            specialTypeTermInfo.setIshandup(termInfo.isIshandup());
            specialTypeTermInfo.setSuid(termInfo.getSuid());
            specialTypeTermInfo.setOnline(termInfo.isonline());
            specialTypeTermInfo.setUsertype(termInfo.getUsertype());
            specialTypeTermInfo.setSpecialtype(termInfo.getSpecialtype());
            specialTypeTermInfo.setDeviceType(termInfo.getDevicetype());
            specialTypeTermInfo.setShare(true);
            specialTypeTermInfo.setPreside(false);
            specialTypeTermInfo.setSelf(false);
            specialTypeTermInfo.setSpeaking(false);
            specialTypeTermInfo.setTermType(SRUtil.getUserTermType(termInfo.getTermtype(), termInfo.getStd_termtype()));
            specialTypeTermInfo.setDevinfos(getSortDeviceList(termInfo.getDevinfos()));
            specialTypeTermInfo.setCameraVideoId(termInfo.getCameraVideoId());
            specialTypeTermInfo.setCameraDevice(false);
            specialTypeTermInfo.setProducttype(termInfo.getProducttype());
            log.E("termToMember.....获取投屏终端...getSuid:" + specialTypeTermInfo.getTername()
                    + " getTermid:" + specialTypeTermInfo.getTermid());
            // Removing any offline entry with the same suid keeps the projection terminal from
            // being listed twice in getAllParticipantList.
            deleteNotOnlineMemberList(termInfo.getSuid(), true);
            return null;
        }
        // Runs for every non-projection term, online or not, and this is how termList fills the
        // offline list.
        updateToJoinMemberList(termInfo);
        if (!termInfo.isonline()) {
            return null;
        }
        // Matches by term id or suid and sends no events, so re-adding a term never leaves two
        // entries for it.
        deleteOnlineMemberList(termInfo.getTermid(), false);
        if (memberInfo == null) {
            memberInfo = new MemberInfo();
        }
        int termId = termInfo.getTermid();
        memberInfo.setTermid(termId);
        memberInfo.setTername(termInfo.getTername());
        memberInfo.setIsmuted(termInfo.isIsmuted());
        memberInfo.setIshandup(termInfo.isIshandup());
        memberInfo.setSuid(termInfo.getSuid());
        memberInfo.setOnline(termInfo.isonline());
        memberInfo.setUsertype(termInfo.getUsertype());
        memberInfo.setSpecialtype(termInfo.getSpecialtype());
        memberInfo.setDeviceType(termInfo.getDevicetype());
        memberInfo.setTermType(SRUtil.getUserTermType(termInfo.getTermtype(), termInfo.getStd_termtype()));
        memberInfo.setProducttype(termInfo.getProducttype());
        memberInfo.setDevinfos(getSortDeviceList(termInfo.getDevinfos()));
        //主摄像头
        SRSourceInfo mainCameraSource = getMainCameraSource(memberInfo.getDevinfos(), false);
        if (mainCameraSource == null) {
            memberInfo.setCameraDevice(false);
            memberInfo.setIscamera_on(false);
            memberInfo.setCameraVideoId(0);
        } else {
            memberInfo.setCameraDevice(true);
            memberInfo.setIscamera_on(mainCameraSource.getIsOnLive());
            memberInfo.setCameraVideoId(mainCameraSource.getSrcid());
        }
        // The non-zero checks make sure that a missing sharer or master never matches a term by
        // accident.
        if (duo_term_id == termId && duo_term_id != 0) {
            memberInfo.setShare(true);
        }
        if (master_id == termId && master_id != 0) {
            memberInfo.setPreside(true);
        }
        // The own entry never counts as a projection terminal, even if the server reported that
        // type.
        if (termId == current_termId) {
            memberInfo.setSelf(true);
            memberInfo.setSpecialtype(0);
        }
        if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == termId) {
            memberInfo.setSpeaking(true);
        }
        return memberInfo;
    }

    /**
     * 清除所有人的举手状态
     */
    private void updateAllHandUpState() {
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            MemberInfo memberInfo = null;
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.isIshandup()) {
                    memberInfo.setIshandup(false);
                }
                if (memberInfo.getTermid() == current_termId) {
                    if (currentMemberInfo != null) {
                        currentMemberInfo.setIshandup(false);
                    }
                    isSelfHandUp = false;
                }
            }
            TermEvent.getInstance().updateHandUpCount();
            //刷新列表
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * Debug-only dump of every online entry's mute and camera flags.
     */
    private void testLog() {
        if (BaseAppConfigure.isDebug) {
            if (allMemberInfoList != null) {
                for (MemberInfo info : allMemberInfoList) {
                    log.E("testLog===参会人列表===" + "getTermid: " + info.getTermid() + "  isIsmuted===" + info.isIsmuted()
                            + " isIscamera_on: " + info.isIscamera_on());
                }
            }
        }
    }

    /**
     * Sets the raised-hand flag on the first entry with termId and fires the hand-up count update.
     * For the own term the value is mirrored into currentMemberInfo and isSelfHandUp. The list
     * refresh fires for any non-empty list; exceptions are printed.
     */
    private void updateHandUp(boolean isHandUp, int termId) {
        try {
            List<MemberInfo> list = getMemberInfoList();
            allMemberInfoList = list;
            if (list == null || list.size() <= 0) {
                return;
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termId) {

                    if (termId == current_termId) {
                        if (currentMemberInfo != null) {
                            this.currentMemberInfo.setIshandup(isHandUp);
                        }
                        this.isSelfHandUp = isHandUp;
                    }
                    memberInfo.setIshandup(isHandUp);
                    TermEvent.getInstance().updateHandUpCount();
                    break;
                }
            }
            log.E("termListRefresh...chatMessage..1313...");
            TermEvent.getInstance().termListRefresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards the lock state to ControlEvent; no field in this class keeps it.
     */
    private void updateLockConfStatus(boolean isLocked) {
        ControlEvent.getInstance().updateLockConfState(isLocked);
    }

    /**
     * Adding accepts only other terms with usertype 1 that are not projection terminals. A member
     * who sent the latest received message goes to index 1, right after the synthetic entry;
     * anyone else goes to the end. Removing deletes every entry with the member's suid, stepping i
     * back so the element that shifted into slot i is checked too. A null member only performs the
     * lazy setup and skips the change event.
     */
    private void updateChatParticipantsList(MemberInfo memberInfo,boolean isAdd) { // 更新与会人员参会人员
        if (chatOnlineParticipantsList == null) {
            chatOnlineParticipantsList = new ArrayList<MemberInfo>();
        }

        int size = chatOnlineParticipantsList.size();
        // Seeding happens whenever the list is empty, so a cleared list gets the synthetic entry
        // back at index 0 on the next call.
        if (size <= 0) {// 第一次，初始化
            MemberInfo info = new MemberInfo();
            info.setOnline(true);
            info.setTermid(-1);
            info.setTername("所有参会人");
            chatOnlineParticipantsList.add(0, info);
        }

        if (memberInfo == null) {
            return;
        }

        if (isAdd) {
            if (memberInfo.getTermid() != current_termId && memberInfo.getUsertype() == 1 && (memberInfo.getSpecialtype()!= ConfigureModelImpl.Special.SPECIALTYPE)) {
                if (newChatMessage != null) {
                    if (newChatMessage.getForm_suid() == memberInfo.getSuid()) {
                        chatOnlineParticipantsList.add(1, memberInfo);
                    } else {
                        chatOnlineParticipantsList.add(memberInfo);
                    }
                } else {
                    chatOnlineParticipantsList.add(memberInfo);
                }
            }
        }else {
            for (int i = 0; i < chatOnlineParticipantsList.size(); i++) {
                MemberInfo chatmember = chatOnlineParticipantsList.get(i);
                if (chatmember != null) {
                    if (chatmember.getSuid() == memberInfo.getSuid()) {
                        chatOnlineParticipantsList.remove(chatmember);
                        i--;
                    }
                }
            }
        }
        ChatEvent.getInstance().updateChatParticipantList();
    }

    /**
     * Audio enable 1 with video enable 0 means audio-only (meetType 1); every other combination,
     * including both missing, gives 2. Example: audioenable "1" with videoenable null becomes 1
     * and 0, so audio-only. Audio-only always starts with the camera off. With
     * ConfigureModelImpl.mSetting set, the locally configured values win. Otherwise the server
     * fields apply, with camera defaulting to on and mute to off when a field is empty. A
     * non-numeric enable string is caught, and the previous values stay.
     */
    private void updateMeetType() {
        try {
            if (currentMeetInfo == null) {
                return;
            }
            int audioM;
            int videoM;
            if (currentMeetInfo.getAudioenable() == null) {
                audioM = 0;
            } else {
                audioM = Integer.parseInt(currentMeetInfo.getAudioenable());
            }
            if (currentMeetInfo.getVideoenable() == null) {
                videoM = 0;
            } else {
                videoM = Integer.parseInt(currentMeetInfo.getVideoenable());
            }
            log.E("加入会议成功...updateMeetType......audioM:" + audioM + " videoM:" + videoM);
            if (audioM == 1 && videoM == 0) {
                meetType = 1;
            } else {
                meetType = 2;
            }
            log.E("加入会议成功...updateMeetType....." + "camaraautoenable:"
                    + currentMeetInfo.getCamaraautoenable() + " micautoenable:"
                    + currentMeetInfo.getMicautoenable() + " meetType:" + meetType);

            if (meetType == 1) {
                isCameraOn = false;// 是否打开相机
            } else {
                if (ConfigureModelImpl.mSetting) {
                    isCameraOn = ConfigureModelImpl.isCameraOn;
                } else {
                    isCameraOn = StringUtil.isEmptyOrNull(currentMeetInfo.getCamaraautoenable()) ? true:StringUtil.StringToBoolean(currentMeetInfo.getCamaraautoenable());// 是否打开相机
                }
            }

            if (ConfigureModelImpl.mSetting) {
                isMicState = ConfigureModelImpl.isMute;// 是否静音
            }else {
                isMicState = StringUtil.isEmptyOrNull(currentMeetInfo.getMicautoenable()) ? false : StringUtil.StringToBoolean(currentMeetInfo.getMicautoenable());// 是否静音
            }
            PubLogUtil.writeToFile(TAG, "服务器入会成功....isCameraOn:" + isCameraOn
                    + "  isMicState:" + isMicState + "   meetType:" + (meetType));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects screens whose type is Configure.RECORD_SCREEN_TYPE from a full media-processor
     * list, a single screen map, or both. With an empty cache every matching screen is added.
     * Otherwise a screen is added only if its id is not among the entries present before this
     * call. channelid ends up as the last value seen. The map must hold Integer values under
     * channelid, screenid and screentype, because a missing key makes the unboxing cast throw.
     */
    private void updateMeetMPInfo(List<SRMediaPInfo> srMediaPInfoList,Map map) {
        int size;
        if (srMediaPScreenInfoList == null) {
            srMediaPScreenInfoList = new ArrayList<>();
        }
        size = srMediaPScreenInfoList.size();
        if(size <= 0){
            if (srMediaPInfoList != null) {
                int size1 = srMediaPInfoList.size();
                for (int i = 0; i < size1; i++) {
                    SRMediaPInfo srMediaPInfo = srMediaPInfoList.get(i);
                    if (srMediaPInfo != null) {
                        channelid = srMediaPInfo.getChannelid();
                        log.E("更新MP信息.00..channelid:" + channelid);
                        if (srMediaPInfo.getScreens() != null && srMediaPInfo.getScreens().size() > 0) {
                            int size2 = srMediaPInfo.getScreens().size();
                            for (int j = 0; j < size2; j++) {
                                SRMediaPScreenInfo srMediaPScreenInfo = srMediaPInfo.getScreens().get(j);
                                if (srMediaPScreenInfo != null) {
                                    if (srMediaPScreenInfo.getScreentype() == Configure.RECORD_SCREEN_TYPE) {
                                        srMediaPScreenInfoList.add(srMediaPScreenInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (map != null) {
                channelid = (int) map.get("channelid");
                int screenid = (int) map.get("screenid");
                int screentype = (int) map.get("screentype");
                if (screentype == Configure.RECORD_SCREEN_TYPE) {
                    log.E("更新MP信息.11..channelid:" + channelid + " screenid:" + screenid + " screentype:" + screentype);
                    SRMediaPScreenInfo srMediaPScreenInfo = new SRMediaPScreenInfo();
                    srMediaPScreenInfo.setScreenid(screenid);
                    srMediaPScreenInfo.setScreentype(screentype);
                    srMediaPScreenInfoList.add(srMediaPScreenInfo);
                }
            }
        }else {
            if (srMediaPInfoList != null) {
                int size1 = srMediaPInfoList.size();
                for (int i = 0; i < size1; i++) {
                    SRMediaPInfo srMediaPInfo = srMediaPInfoList.get(i);
                    if (srMediaPInfo != null) {
                        channelid = srMediaPInfo.getChannelid();
                        log.E("更新MP信息.22..channelid:" + channelid);
                        if (srMediaPInfo.getScreens() != null && srMediaPInfo.getScreens().size() > 0) {
                            int size2 = srMediaPInfo.getScreens().size();
                            for (int j = 0; j < size2; j++) {
                                SRMediaPScreenInfo srMediaPScreenInfo = srMediaPInfo.getScreens().get(j);
                                boolean isNew = true;
                                // size is the cache length read before this call, so screens
                                // appended during this call are not compared against.
                                for (int k = 0; k < size; k++) {
                                    SRMediaPScreenInfo srMediaPScreenInfo1 = srMediaPScreenInfoList.get(k);
                                    if (srMediaPScreenInfo != null && srMediaPScreenInfo1 != null) {
                                        if (srMediaPScreenInfo.getScreenid() == srMediaPScreenInfo1.getScreenid()) {
                                            isNew = false;
                                            break;
                                        }
                                    }
                                }
                                if (srMediaPScreenInfo != null && isNew) {
                                    if (srMediaPScreenInfo.getScreentype() == Configure.RECORD_SCREEN_TYPE) {
                                        srMediaPScreenInfoList.add(srMediaPScreenInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (map != null) {
                channelid = (int) map.get("channelid");
                int screenid = (int) map.get("screenid");
                int screentype = (int) map.get("screentype");
                boolean isNew = true;
                for (int k = 0; k < size; k++) {
                    SRMediaPScreenInfo srMediaPScreenInfo1 = srMediaPScreenInfoList.get(k);
                    if (srMediaPScreenInfo1 != null) {
                        if (screenid == srMediaPScreenInfo1.getScreenid()) {
                            isNew = false;
                            break;
                        }
                    }
                }

                if (isNew) {
                    if (screentype == Configure.RECORD_SCREEN_TYPE) {
                        log.E("更新MP信息.33..channelid:" + channelid + " screenid:" + screenid + " screentype:" + screentype);
                        SRMediaPScreenInfo srMediaPScreenInfo = new SRMediaPScreenInfo();
                        srMediaPScreenInfo.setScreenid(screenid);
                        srMediaPScreenInfo.setScreentype(screentype);
                        srMediaPScreenInfoList.add(srMediaPScreenInfo);
                    }
                }
            }
        }
    }

    /**
     * For the conference-state class, the sub-class value goes into the entry's state. For the
     * has-audio-device class it goes into audioDeviceState, with an extra event in the new layout.
     * The projection terminal, which is not in the online list, gets the same update. Other
     * classes are ignored, and nothing happens while the online list is empty.
     */
    private void updateAudioDeviceState(RunningBean bean) {
        if (bean == null) {
            return;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return;
        }

        int size = allMemberInfoList.size();
        if (bean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_ConferenceState.getState()) { // 会议状态更新
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if (info != null) {
                    if (info.getTermid() == bean.getStautsTermid()) {
                        info.setState(bean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息000).." + "getStaSubCls:" + bean.getStaSubCls());
                        TermEvent.getInstance().termListRefresh();
                        break;
                    }
                }
            }

            if(specialTypeTermInfo!= null && specialTypeTermInfo.getTermid() == bean.getStautsTermid()){
                specialTypeTermInfo.setState(bean.getStaSubCls());
                log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息111).." + "getStaSubCls:" + bean.getStaSubCls());
                TermEvent.getInstance().termListRefresh();
            }
        } else if (bean.getStaClass()
                == SRState.eSRSdkStateType.eSRSdkStateType_TerminalHasAudioDevice.getState()) {
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if (info != null) {
                    if (info.getTermid() == bean.getStautsTermid()) {
                        info.setAudioDeviceState(bean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息222).." + "getStaSubCls:" + bean.getStaSubCls());
                        TermEvent.getInstance().termListRefresh();
                        if(BaseAppConfigure.isNewLayout){
                            TermEvent.getInstance().updateTermAudioDevicesStatus(info);
                        }
                        break;
                    }
                }
            }
            if(specialTypeTermInfo!= null && specialTypeTermInfo.getTermid() == bean.getStautsTermid()){
                specialTypeTermInfo.setAudioDeviceState(bean.getStaSubCls());
                log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息333).." + "getStaSubCls:" + bean.getStaSubCls());
                TermEvent.getInstance().termListRefresh();
            }
        }
    }

    /**
     * Replaces the sources of the first type-1 device of the term named by getChangeid with the
     * new source list, sorted, and raises changeVideoDevice. Devices of other types are untouched,
     * and the scan continues past the matched member.
     */
    private void updateMemberListDeviceInfo(SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo) {
        if (sameTermChangeVideoDeviceInfo == null) {
            return;
        }

        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return;
        }

        int size = allMemberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo info = allMemberInfoList.get(i);
            if(info != null){
                if(info.getTermid() == sameTermChangeVideoDeviceInfo.getChangeid()){
                    if(info.getDevinfos()!= null){
                        for (int j = 0; j < info.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = info.getDevinfos().get(j);
                            if(srDeviceInfo != null){
                                if (srDeviceInfo.getType() == 1) { //视屏
                                    srDeviceInfo.setSrSourceInfos(getSortSourceList(sameTermChangeVideoDeviceInfo.getNewsrcinfos()));
                                    TermEvent.getInstance().changeVideoDevice(info);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a camera open or close to one term and its listed source ids. For the own term, the
     * entry's camera flag and every listed source are updated, and currentMemberInfo is re-pointed
     * to the list entry. For another term, only the first source found in srcids changes. Sources
     * come from getSourceList, so only the last device is searched. If the term is
     * currentMemberInfo, the local camera is opened or closed; otherwise TermEvent gets the camera
     * event and a refresh.
     */
    private void updateCameraTermList(TermBean termBean) {
        if(termBean == null){
            return;
        }
        int termid = termBean.getTermId();
        boolean isOpenCamera = termBean.isStatus();
        List<Integer> srcids = termBean.getSrcids();

        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return;
        }

        int size = allMemberInfoList.size();
        log.E("MeetVideoModelImpl.....通知更新 变更相机状态.....termBean:"+termBean.toString());
        for (int i = 0; i < size; i++) {
            MemberInfo info = allMemberInfoList.get(i);
            if (info != null) {
                if (termid == info.getTermid()) {
                    if (info.getTermid() == current_termId) { //本人
                        if(termid == info.getTermid()){
                            info.setIscamera_on(isOpenCamera);
                            List<SRSourceInfo> list = getSourceList(info.getDevinfos());
                            if(list != null){
                                for (int j = 0; j < list.size(); j++) {
                                    SRSourceInfo infq = list.get(j);
                                    if(infq != null && srcids != null){
                                        for (int k = 0; k < srcids.size(); k++) {
                                            if(infq.getSrcid() == srcids.get(k)){
                                                log.E("MeetVideoModelImpl..通知更新 变更相机状态...打开或者关闭(本人)...."
                                                        + "isOpenCamera:"+isOpenCamera+"    termId:"+termid
                                                        + "   getSrcid:"+infq.getSrcid());
                                                infq.setOnLive(isOpenCamera);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The list entry replaces currentMemberInfo so both references share
                            // the updated source flags.
                            if(currentMemberInfo!=null){
                                if(currentMemberInfo.getTermid() == current_termId && currentMemberInfo.getTermid() == termid){
                                    currentMemberInfo = info;
                                    currentMemberInfo.setIscamera_on(isOpenCamera);
                                    log.E("MeetVideoModelImpl.....打开或者关闭(本人).通知更新 变更相机状态...currentMemberInfo...isOpenCamera:"+isOpenCamera+"    termId:"+currentMemberInfo.getTermid() + "   getCameraVideoId:"+currentMemberInfo.getCameraVideoId());
                                }
                            }
                        }
                    } else {
                        if(termid == info.getTermid()){
                            List<SRSourceInfo> list = getSourceList(info.getDevinfos());
                            if(list != null){
                                // Set on the first matching source so the outer loop stops as
                                // well; for another term, at most one source changes per call.
                                boolean isQG = false;
                                for (int j = 0; j < list.size(); j++) {
                                    SRSourceInfo infq = list.get(j);
                                    if(infq != null && srcids != null){
                                        for (int k = 0; k < srcids.size(); k++) {
                                            if(infq.getSrcid() == srcids.get(k)){
                                                isQG = true;
                                                infq.setOnLive(isOpenCamera);
                                                log.E("MeetVideoModelImpl.....通知更新 变更相机状态.....info:"+infq.getIsOnLive());
                                                break;
                                            }
                                        }
                                        if(isQG){
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 只处理第一个匹配的终端
                    break;
                }
            }
        }

        // Reached only when the online list was non-empty; an empty list returns earlier without
        // any event.
        if(currentMemberInfo!=null && termid == currentMemberInfo.getTermid()){ // 本人
            if(isOpenCamera){
                CameraEvent.getInstance().openLocalCamera(true);
            }else {
                CameraEvent.getInstance().colseLocalCamera(true);
            }
        }else {//参会人
            if(isOpenCamera){//打开
                log.E("MeetVideoModelImpl.....打开或者关闭(参会人)....相机打开");
                TermEvent.getInstance().openCamera(termBean);
            }else {//关闭
                log.E("MeetVideoModelImpl.....打开或者关闭(参会人)....相机关闭");
                TermEvent.getInstance().closeCamera(termBean);
            }
            TermEvent.getInstance().termListRefresh();
        }
    }


    /**
     * Runs after sources were removed. If the locked video belongs to this member and its source
     * id is in srSourceInfoList, the lock moves to the first source of the member's first device.
     * Nothing happens when there is no lock, when the lock is on another term, or when the locked
     * source is not listed.
     */
    private void updateLockMember(MemberInfo memberInfo, List<SRSourceInfo> srSourceInfoList){
        if(memberInfo == null || srSourceInfoList == null){
            return;
        }
        if(lockMemeber == null || lockMemeber.getTermId() != memberInfo.getTermid()){
            return;
        }
        for (int i = 0; i < srSourceInfoList.size(); i++) {
            SRSourceInfo info = srSourceInfoList.get(i);
            if(info != null && lockMemeber.getSrcid() == info.getSrcid()){
                if(memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0){
                    SRDeviceInfo srDeviceInfo = memberInfo.getDevinfos().get(0);
                    if(srDeviceInfo != null && srDeviceInfo.getSrSourceInfos().size() > 0){
                        SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(0);
                        if(srSourceInfo != null){
                            TermEvent.getInstance().setLockVideo(new SrcidMemeber(memberInfo.getTermid(),srSourceInfo.getSrcid()));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 更新成员中摄像头信息，
     *
     * @param bean
     */
    private void updateMemberListToChangeSource(SourceBean bean) {
        if (bean == null) {
            return;
        }
        List<MemberInfo> removeSelfList = getMemberInfoList();
        allMemberInfoList = removeSelfList;
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            MemberInfo memberInfo;
            for (int i = 0; i < size; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == bean.getTermId()) {
                    if (memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0) {
                        List<SRSourceInfo> srSourceInfoList = getSortSourceList(bean.getAllSourceList());
                        memberInfo.getDevinfos().get(0).setSrSourceInfos(srSourceInfoList);
                        if (srSourceInfoList!=null&&srSourceInfoList.size()>0) {
                            memberInfo.setCameraDevice(true);
                            memberInfo.setCameraVideoId(srSourceInfoList.get(0).getSrcid());
                            memberInfo.setIscamera_on(srSourceInfoList.get(0).getIsOnLive());
                        }else {
                            memberInfo.setCameraDevice(false);
                            memberInfo.setCameraVideoId(0);
                            memberInfo.setIscamera_on(false);
                        }
                    } else {
                        if (bean.isUpdate()) {
                            List<SRDeviceInfo> srDeviceInfoList =  memberInfo.getDevinfos()!=null?memberInfo.getDevinfos():new ArrayList<SRDeviceInfo>();
                            srDeviceInfoList.clear();
                            SRDeviceInfo srDeviceInfo = new SRDeviceInfo();
                            srDeviceInfo.setType(1);
                            List<SRSourceInfo> srSourceInfoList = getSortSourceList(bean.getAllSourceList());
                            srDeviceInfo.setSrSourceInfos(srSourceInfoList);
                            srDeviceInfoList.add(srDeviceInfo);
                            if (srSourceInfoList!=null&&srSourceInfoList.size()>0) {
                                memberInfo.setCameraDevice(true);
                                memberInfo.setCameraVideoId(srSourceInfoList.get(0).getSrcid());
                                memberInfo.setIscamera_on(srSourceInfoList.get(0).getIsOnLive());
                            }else {
                                memberInfo.setCameraDevice(false);
                                memberInfo.setCameraVideoId(0);
                                memberInfo.setIscamera_on(false);
                            }
                        }else {
                            memberInfo.setCameraDevice(false);
                            memberInfo.setCameraVideoId(0);
                            memberInfo.setIscamera_on(false);
                        }
                        log.E("updateMemberListToChangeSource....无相机列表.........getTername:" + memberInfo.getTername() + "    getTermid:" + memberInfo.getTermid()+"    isCameraDevice:"+memberInfo.isCameraDevice());
                    }
                    // Re-pointing keeps currentMemberInfo and currentSpeakInfo on the same object
                    // the list holds, so later edits through either one reach both.
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() == bean.getTermId()) {
                        currentMemberInfo = memberInfo;
                    }
                    if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == bean.getTermId()) {
                        currentSpeakInfo = memberInfo;
                    }
                    if (bean.isUpdate()) {
                        log.E("updateMemberListToChangeSource(增加)........updateAddCameraSrcid");
                        TermEvent.getInstance().updateAddCameraSrcid(memberInfo);
                    } else {
                        log.E("updateMemberListToChangeSource(删除)........updateRemoveCameraSrcid");
                        TermEvent.getInstance().updateRemoveCameraSrcid(memberInfo);
                        updateLockMember(memberInfo, bean.getSourceList());
                    }
                    break;
                }
            }
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * 投屏终端处理
     *
     * @param memberInfo
     */
    private void updateSpecialMemberInfo(MemberInfo memberInfo, int specialtype, int termid) {
        if (memberInfo == null) {
            specialTypeTermInfo.setSpecialtype(specialtype);
            specialTypeTermInfo.setTermid(termid);
            specialTypeTermInfo.setShare(true);
            specialTypeTermInfo.setPreside(false);
            specialTypeTermInfo.setSelf(false);
            specialTypeTermInfo.setSpeaking(false);
        } else {
            memberInfo.setTermid(termid);
            memberInfo.setSpecialtype(specialtype);
            memberInfo.setShare(true);
            memberInfo.setPreside(false);
            memberInfo.setSelf(false);
            memberInfo.setSpeaking(false);
            specialTypeTermInfo = memberInfo;
        }
    }

    /**
     * 处理特殊类型终端
     *
     * @param map
     */
    private void updateTermInfoSpecialtypeTransfer(Map map) {
        if (map == null) {
            return;
        }
        int spcltype = (Integer) map.get(ConfigureModelImpl.Special.nspcltype);
        int termid = (Integer) map.get(ConfigureModelImpl.Special.nspclterid);

        // Created and stamped first, so the comparison below matches whenever nothing was tracked
        // before.
        if (specialTypeTermInfo == null) {
            specialTypeTermInfo = new MemberInfo();
            updateSpecialMemberInfo(null, spcltype, termid);
        }

        if (specialTypeTermInfo.getTermid() == termid) {
            MemberInfo memberInfo = getOnlineMemberInfo(termid);
            if (memberInfo == null) {
                if (spcltype != ConfigureModelImpl.Special.SPECIALTYPE && specialTypeTermInfo.isOnline()) {
                    specialTypeTermInfo.setSpecialtype(spcltype);
                    // The terminal switched away from the projection type and from now on counts
                    // as an ordinary online member.
                    allMemberInfoList.add(specialTypeTermInfo);
                    if (allMemberInfoList != null) {
                        PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...投屏终端....size:" + allMemberInfoList.size() + "   specialTypeTermInfo:" + GsonUtil.gsonString(specialTypeTermInfo));
                    }
                    TermEvent.getInstance().onNewTermRefresh(specialTypeTermInfo);
                    TermEvent.getInstance().termListRefresh();
                    specialTypeTermInfo = null;
                }
            } else {
                if (memberInfo.isOnline()) {
                    if (spcltype == ConfigureModelImpl.Special.SPECIALTYPE) {
                        // The terminal switched into the projection type. It is removed from the
                        // online list with leave events, then tracked as the projection terminal.
                        deleteOnlineMemberList(memberInfo.getTermid(), true);
                        updateSpecialMemberInfo(memberInfo, spcltype, termid);
                    }
                } else {
                    specialTypeTermInfo = null;
                }
            }
        } else {
            updateSpecialMemberInfo(null, spcltype, termid);
        }
    }

    /**
     * 更新发言人列表
     *
     * @param voiceActiveInfoList
     */
    private synchronized void updateTermListActiveVoice(List<VoiceActiveInfo> voiceActiveInfoList) {
        try {
            if (voiceActiveInfoList == null) {
                return;
            }
            if (voiceActiveInfoList.size() <= 0) {
                return;
            }
            // With one online entry or none, only this client is present, so there is no remote
            // speaker to show.
            if (allMemberInfoList == null || allMemberInfoList.size() <= 1) {
                currentSpeakInfo = null;
                return;
            }
            // Comparing o2 to o1 sorts by descending energy. Example: energies 30, 80, 50 sort to
            // 80, 50, 30, so the entry with 80 is taken.
            Collections.sort(voiceActiveInfoList, new Comparator<VoiceActiveInfo>() {
                @Override
                public int compare(VoiceActiveInfo o1, VoiceActiveInfo o2) {
                    Integer integer1 = o1.getEnergy();
                    return Integer.valueOf(o2.getEnergy()).compareTo(integer1);
                }
            });
            VoiceActiveInfo now = voiceActiveInfoList.get(0);
            if (now != null && now.getTalk_id() > 0 && now.getEnergy() > 0) {
                if (currentSpeakInfo != null && now.getTalk_id() == currentSpeakInfo.getTermid()) {
                    return;
                }
                int last = currentSpeakInfo != null ? currentSpeakInfo.getTermid() : -1;

                boolean isFinding = false;
                boolean isNowFinding = false;
                for (int i = 0; i < allMemberInfoList.size(); i++) {
                    MemberInfo memberInfo = allMemberInfoList.get(i);
                    if (memberInfo != null) {
                        if (last > 0) {
                            if (last == memberInfo.getTermid()) {
                                isFinding = true;
                                memberInfo.setSpeaking(false);
                            }
                        }
                        if (memberInfo.getTermid() == now.getTalk_id()) {
                            isNowFinding = true;
                            if (currentMemberInfo != null && memberInfo.getTermid() == currentMemberInfo.getTermid()) {
                                if (!currentMemberInfo.isIsmuted()) {
                                    currentMemberInfo.setSpeaking(true);
                                } else {
                                    currentMemberInfo.setSpeaking(false);
                                }
                            }
                            if (memberInfo.isIsmuted()) {
                                currentSpeakInfo = null;
                                memberInfo.setSpeaking(false);
                            } else {
                                memberInfo.setSpeaking(true);
                                List<SRDeviceInfo> srDeviceInfoList = memberInfo.getDevinfos();
                                if (srDeviceInfoList != null && srDeviceInfoList.size() > 0) {
                                    for (SRDeviceInfo srDeviceInfo : srDeviceInfoList) {
                                        if (srDeviceInfo.getSrSourceInfos() != null && srDeviceInfo.getSrSourceInfos().size() > 0) {
                                            SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(0);
                                            if (srSourceInfo != null) {
                                                memberInfo.setIscamera_on(srSourceInfo.isOnLive);
                                                break;
                                            }
                                        }
                                    }
                                }
                                currentSpeakInfo = memberInfo;
                            }
                        }
                        // Stops once both the old and the new speaker were seen. With no previous
                        // speaker, isFinding stays false and the whole list is scanned.
                        if (isFinding && isNowFinding) {
                            break;
                        }
                    }
                }

                if (!isNowFinding) {
                    currentSpeakInfo = null;
                    return;
                }
                // Events fire only for an unmuted new speaker; a muted one leaves currentSpeakInfo
                // null.
                if (currentSpeakInfo != null) {
                    ControlEvent.getInstance().onActiveVoice(currentSpeakInfo);
                    //刷新
                    TermEvent.getInstance().termListRefresh();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 更新终端名称
     *
     * @param termInfo
     */
    private void updateTermListChangeName(Term termInfo) {
        if (termInfo == null) {
            return;
        }
        List<MemberInfo> removeSelfList = getMemberInfoList();
        allMemberInfoList = removeSelfList;
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            MemberInfo memberInfo;
            for (int i = 0; i < size; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (termInfo.getTermId() == memberInfo.getTermid()) {
                    if (termInfo.getTermId() == current_termId) {
                        currentNickName = termInfo.getTermName();
                        if (currentMemberInfo != null) {
                            currentMemberInfo.setTername(currentNickName);
                        }
                    }
                    memberInfo.setTername(termInfo.getTermName());
                    ControlEvent.getInstance().updateMemberInfo(memberInfo);
                    if (BaseAppConfigure.isNewLayout) {
                        TermEvent.getInstance().onUpdateBindLayoutForTermChangeName(BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo));
                    }
                    break;
                }
            }
            log.E("MeetVideoModelImpl.....termListRefresh....修改名称");
            ChatEvent.getInstance().updateChatParticipantList();
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * 关闭共享
     *
     * @param termid
     */
    private void updateTermListCloseShare(int termid) {
        if (allMemberInfoList != null) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setShare(false);
                    break;
                }
            }
        }
    }

    /**
     * 开始共享
     *
     * @param termid
     */
    private void updateTermListOpenShare(int termid) {
        if (allMemberInfoList != null) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setShare(true);
                    break;
                }
            }
        }
    }

    /**
     * 设置主持人
     *
     * @param termid
     */
    private void updateTermListSetMaster(int termid) {
        if (master_id == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(false);
                masterName = "";
            }
        }
        if (termid == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(true);
                masterName = currentMemberInfo.getTername();
            }
        }

        master_id = termid;
        log.E("updateTermListSetMaster..设置主持人....master_id:" + master_id);
        List<MemberInfo> removeSelfList = getMemberInfoList();
        allMemberInfoList = removeSelfList;
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {

            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null) {
                    if (termid == memberInfo.getTermid()) {
                        memberInfo.setPreside(true);
                        masterName = memberInfo.getTername();
                    } else {
                        memberInfo.setPreside(false);
                    }
                }
            }
            ControlEvent.getInstance().setMaster();
            log.E("termListRefresh...chatMessage..设置主持人");
            TermEvent.getInstance().termListRefresh();
        } else {
            ControlEvent.getInstance().setMaster();
        }
    }

    /**
     * 重置终端的共享状态
     *
     * @param termid
     */
    private void updateTermListShareState(int termid) {
        List<MemberInfo> memberInfoList = getMemberInfoList();
        allMemberInfoList = memberInfoList;
        if (allMemberInfoList != null) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setState(0);
                    break;
                }
            }
        }
        if (currentMemberInfo != null && currentMemberInfo.getTermid() == termid) {
            currentMemberInfo.setState(0);
        }
        List<MemberInfo> removeSelfList2 = getRemoveSelfMemberList();
        removeSelfList = removeSelfList2;
        if (removeSelfList != null) {
            int size = removeSelfList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = removeSelfList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setState(0);
                    break;
                }
            }
        }
    }

    /**
     * 检查成员是否已在列表中
     *
     * @param termInfo
     */
    private void updateToJoinMemberList(TermInfo termInfo) {
        if (termInfo == null) {
            return;
        }
        // 只有在不在线列表中找到且仍不在线时才不添加
        boolean isNotOnline = false;
        MemberInfo memberInfo = null;
        List<MemberInfo> notOnlineMemberList = getAllNotOnlineMemberList();
        allNotOnlineMemberList = notOnlineMemberList;
        int size = allNotOnlineMemberList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                memberInfo = allNotOnlineMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (termInfo.getSuid() == memberInfo.getSuid()) {
                    if (termInfo.isonline()) {
                        log.E("UpdateNotOnlineMemberList" + "" + "...termToMember...新终端入会/参会人列表..移出getTername:" + termInfo.getTername() + " isOnline:" + memberInfo.isOnline());
                        allNotOnlineMemberList.remove(memberInfo);
                    } else {
                        isNotOnline = true;
                    }
                    break;
                }
            }
            if (!isNotOnline) {
                addNotOnlineMember(memberInfo, termInfo);
            }
        } else {
            addNotOnlineMember(null, termInfo);
        }
        if (allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateToJoinMemberList更新不在线终端...." + "" + "size:" + allNotOnlineMemberList.size());
        }
    }

    /**
     * 更新离开会议的终端
     *
     * @param isOnline
     * @param termid
     * @param removeMemberInfo
     */
    private void updateToLeaveMemberList(boolean isOnline, int termid, MemberInfo removeMemberInfo) {
        if (termid <= 0) {
            return;
        }
        if (removeMemberInfo == null) {
            return;
        }
        MemberInfo memberInfo = removeMemberInfo;
        if (memberInfo != null) {
            if (memberInfo.getTermid() != termid) {
                memberInfo = null;
            }
        }
        if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == termid) {
            specialTypeTermInfo.setOnline(false);
            updateSpecialMemberInfo(null, 0, termid);
            log.E("termToMember.....更新投屏终端...getTername:" + specialTypeTermInfo.getTername() + " getTermid:" + specialTypeTermInfo.getTermid() +
                    " getSpecialtype:" + specialTypeTermInfo.getSpecialtype() + " getUsertype:" + specialTypeTermInfo.getUsertype());
            boolean isNotOnlineMember = deleteNotOnlineMemberList(termid, false);
            if (!isNotOnlineMember) {
                log.E("termToMember...投屏终端加入不在线列表...getUsertype:" + specialTypeTermInfo.getUsertype() + " getSpecialtype:" + specialTypeTermInfo.getSpecialtype());
                allNotOnlineMemberList.add(specialTypeTermInfo);
            }
            TermEvent.getInstance().onLeaveTermTips(specialTypeTermInfo);
            specialTypeTermInfo = null;
        } else {
            if (memberInfo == null) {
                return;
            }
            log.E("updateToLeaveMemberList...termToMember...当前离开会议的终端...Termid:" + memberInfo.getTermid() +
                    " Tername:" + memberInfo.getTername());
            List<MemberInfo> notOnlineMemberList = getAllNotOnlineMemberList();
            allNotOnlineMemberList = notOnlineMemberList;
            int size = allNotOnlineMemberList.size();
            if (size <= 0) {
                if (isOnline) {
                    allNotOnlineMemberList.add(memberInfo);
                }
            } else {
                boolean isNotOnlineMember = deleteNotOnlineMemberList(memberInfo.getSuid(), !isOnline);
                if (isOnline && !isNotOnlineMember) {
                    allNotOnlineMemberList.add(memberInfo);
                }
            }
            if (allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateToLeaveMemberList更新不在线终端...." + "" + "size:" + allNotOnlineMemberList.size());
            }
        }
    }

    /**
     * 清除当前发言人状态
     */
    @Override
    public void clearActiveVoice() {
        if (currentSpeakInfo != null) {
            if (currentMemberInfo != null && currentMemberInfo.getTermid() == currentSpeakInfo.getTermid()) {
                currentMemberInfo.setSpeaking(false);
            }
            List<MemberInfo> removeSelfList = getMemberInfoList();
            allMemberInfoList = removeSelfList;
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                MemberInfo activeMember;
                for (int i = 0; i < size; i++) {
                    try {
                        activeMember = allMemberInfoList.get(i);
                        if (activeMember == null) {
                            continue;
                        }
                        if (activeMember.getTermid() == currentSpeakInfo.getTermid()) {
                            activeMember.setSpeaking(false);
                            break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
            currentSpeakInfo = null;
        }
    }

    @Override
    public void clear() {
        clearMeetVideoModeClear();
    }

    @Override
    public void clearMeetVideoModeClear() {
        log.E("20201125=====结束会议的时候清除数据clear()");
        instance= null;
        setMeetingState(0);
        deleteObserver();
        clearModelData();
        confId = "";
        currentMeetInfo = null;
        chatParticipantsList = null;
        chatMessageList = null;
        chatAllMessageList = null;
        allParticipantsList = null;
        allNotOnlineMemberList = null;
        shareList = null;
        videoSelectList = null;
        removeSelfList = null;
        allMemberInfoList = null;
        log.E("MeetVideoModelImpl............清除数据....allMemberInfoList  is null");
        renderCallbackList = null;
        sendBufData = null;
        dualVideo = null;
        if (Configure.isShareMemory) {
            bufData = null;
            vByteData = null;
            uByteData = null;
            yByteData = null;
        }
        PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....clear....end");
    }


    @Override
    public void clearModelData() {
        log.E("20201125====MeetVideoModelImpl.....clearModelData...");
        clearList();
        master_id = 0;
        duo_term_id = 0;
        current_termId = 0;
        urlJoinWaitConfId = "";
        urlStartWait = false;
        masterName = "";
        isSharing = false;
        specialTypeTermInfo = null;
        requestShareMemberInfo = null;
        currentSpeakInfo = null;
        newChatMessage = null;
        isTermListSuccess = false;
        isChatRedIcon = false;
        clearRollCallData();
    }

    @Override
    public void clearRollCallData() {
        rollCall = false;
        rollCallBroadCast = false;
        rollCallMainTermId = 0;
        srRollCallTerInfo = null;
    }

    @Override
    public void closeExtendAllSelectRemoteVideo() {
        List<TermInfo> list = new ArrayList<>();
        if (cacheSelectMeetInfos != null) {
            for (TermInfo info : cacheSelectMeetInfos) {
                TermInfo termInfo = new TermInfo();
                if (info.getVideoType() == SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue()) {
                    termInfo.setTermid(info.getTermid());
                    termInfo.setCameraVideoId(info.getCameraVideoId());
                    termInfo.setDelayflag(0);
                    termInfo.setVideoType(SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                    log.E("20201125===退会关闭选流===getTermid:" + info.getTermid() + "===16");
                } else {
                    termInfo.setTermid(info.getTermid());
                    termInfo.setCameraVideoId(info.getCameraVideoId());
                    termInfo.setDelayflag(0);
                    termInfo.setVideoType(SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                    log.E("20201125===退会关闭选流===getTermid:" + info.getTermid() + "===0" );
                }
                list.add(termInfo);
            }
            cacheSelectMeetInfos.clear();
            cacheSelectMeetInfos = null;
        }else {
            log.E("20201125====没有缓存数据===");
        }
        if (meetingService != null && list.size() > 0) {
            meetingService.requestSelectRemoteVideo(list);
        }
    }

    /**
     * Package-private; called from clearMeetVideoModeClear.
     */
    void deleteObserver() {
        SDKBackEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void endMeeting(boolean isEnd, String phrase) {
        log.E("endMeeting...MeetVideoModelImpl......isEnd：" + isEnd + "   meetingService:" + meetingService + "  Configure.meetingState:" + Configure.meetingState);
        if (isEnd) {
            if (meetingService == null) {
                return;
            }
            log.E("endMeeting...MeetVideoModelImpl......结束");
            meetingService.leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveEndMeeting, phrase);
        } else {
            if (meetingService == null) {
                return;
            }
            setMeetingState(5);
            log.E("endMeeting...MeetVideoModelImpl.......离开:" );
            //判断是否点击退出房间，不是被动下线
            PubShareUtil.setMeetLeaveMethod(EnContext.get(), true);
            meetingService.leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, phrase);
        }
    }

    @Override
    public void exitMeetWaiting(String companyId, String domain) {
        if (meetingService == null) {
            return;
        }
        try {
            setMeetingState(8);
            GroupMeetingRoomInfo meetingRoomInfo = new GroupMeetingRoomInfo();
            if (currentMeetInfo != null) {
                log.E("exitMeetWaiting...MeetVideoModelImpl.......退出等候区..userDomain:" + companyId + "   confDomain:" + domain + " ....getM_confId:" + currentMeetInfo.getM_confId());
                // Long.parseLong throws on a non-numeric conference id; the catch below then skips
                // the request.
                meetingRoomInfo.setM_confid(Long.parseLong(currentMeetInfo.getM_confId()));
            }
            meetingRoomInfo.setM_conf_domain(domain);
            meetingRoomInfo.setM_gmrid(1);
            meetingRoomInfo.setM_gmrtype(1);
            meetingRoomInfo.setM_gmrname("等候区");

            TermGroupInfo termInfo = new TermGroupInfo();
            if (currentMemberInfo != null) {
                termInfo.setM_usersuid(currentMemberInfo.getSuid());
                termInfo.setM_tername(currentMemberInfo.getTername());
            } else if (currentMeetInfo != null) {
                termInfo.setM_usersuid(Integer.parseInt(currentMeetInfo.getPaasUid()));
                termInfo.setM_tername(currentMeetInfo.getPaasNickname());
            } else {
                log.E("exitMeetWaiting...MeetVideoModelImpl.......uid  is null");
            }

            termInfo.setM_userDomain(companyId);
            termInfo.setM_userGroup(meetingRoomInfo);

            TermExitGroupInfo termExitGroupInfo = new TermExitGroupInfo();
            termExitGroupInfo.setExitreason("取消等候");
            termExitGroupInfo.setExitTerm(termInfo);

            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave_wait);
            meetingService.leaveGroupMeetingWithCmd(termExitGroupInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<ChatModel> getAllChatMessageList() {
        return chatAllMessageList;
    }

    @Override
    public List<MemberInfo> getAllNotOnlineMemberList() {
        if (allNotOnlineMemberList == null) {
            allNotOnlineMemberList = new ArrayList<>();
        }
        return allNotOnlineMemberList;
    }

    @Override
    public List<MemberInfo> getAllParticipantList() {
        if (allParticipantsList != null) {
            allParticipantsList.clear();
        }
        if (allMemberInfoList != null) {
            allParticipantsList.addAll(allMemberInfoList);
        }
        if (specialTypeTermInfo != null) {
            allParticipantsList.add(specialTypeTermInfo);
        }
        // Sorting happens before the offline entries are appended, so they always come last, in
        // their own order.
        listSort(allParticipantsList, master_id,current_lockId, current_termId);
        if (allNotOnlineMemberList != null) {
            allParticipantsList.addAll(allNotOnlineMemberList);
        }
        return allParticipantsList;
    }

    @Override
    public List<MemberInfo> getBrowseMemberList() {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return null;
        }
        if (browseMemberList == null) {
            browseMemberList = new ArrayList<>();
        } else {
            browseMemberList.clear();
        }
        int size = allMemberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo infoTerm = allMemberInfoList.get(i);
            if (infoTerm != null && infoTerm.getTermid() != current_termId) {

                if (infoTerm.isCameraDevice()) {
                    if(infoTerm.getDevinfos() != null){
                        for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = infoTerm.getDevinfos().get(j);
                            if (srDeviceInfo == null){
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                            if (srSourceInfoList == null){
                                continue;
                            }
                            for (int k = 0; k < srSourceInfoList.size(); k++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                if (srSourceInfo == null){
                                    continue;
                                }
                                //存储上线的视频
                                if (srSourceInfo.getIsOnLive()) {
                                    MemberInfo memberInfo = getNewMemberInfo(infoTerm, srSourceInfo);
                                    browseMemberList.add(memberInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        listSort(browseMemberList, master_id,current_lockId, current_termId);
        return browseMemberList;
    }

    @Override
    public int getBrowseMemberListSize() {
        int num = 0;
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return 0;
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo infoTerm = allMemberInfoList.get(i);
                if (infoTerm != null && infoTerm.getTermid() != current_termId) {
                    if (infoTerm.isCameraDevice()) {
                        if(infoTerm.getDevinfos() != null){
                            for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                                SRDeviceInfo srDeviceInfo = infoTerm.getDevinfos().get(j);
                                if (srDeviceInfo == null) {
                                    continue;
                                }
                                List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                                if (srSourceInfoList == null) {
                                    continue;
                                }
                                for (int k = 0; k < srSourceInfoList.size(); k++) {
                                    SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                    if (srSourceInfo == null) {
                                        continue;
                                    }
                                    //存储上线的视频
                                    if (srSourceInfo.getIsOnLive()) {
                                        num++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            PubLogUtil.writeToFile(TAG,"MeetVideoModelImpl.....getBrowseMemberListSize...Exception:"+e.getMessage());
            e.printStackTrace();
        }

        return num;
    }

    @Override
    public BufData getBufData() {
        return bufData;
    }

    @Override
    public int getCaptureHeight() {
        return mCaptureHeight;
    }

    @Override
    public int getCaptureWidth() {
        return mCaptureWidth;
    }

    @Override
    public int getChannelid() {
        return channelid;
    }

    @Override
    public List<ChatModel> getChatMessageList(int suid, boolean isRead) {
        if (chatModel != null) {
            chatModel = null;
        }
        if (chatAllMessageList == null || chatAllMessageList.size() <= 0) {
            return null;
        }
        int size = chatAllMessageList.size();
        if (chatMessageList != null) {
            chatMessageList.clear();
        } else {
            chatMessageList = new ArrayList<>();
        }
        if (suid == 0) {//群聊
            for (int i = 0; i < size; i++) {
                chatModel = chatAllMessageList.get(i);
                if (chatModel != null && chatModel.getType() == 1) {
                    chatModel.setRead(isRead);
                    chatMessageList.add(chatModel);
                }
            }
        } else {//私聊
            for (int i = 0; i < size; i++) {
                chatModel = chatAllMessageList.get(i);
                if (chatModel != null && chatModel.getType() == 0) {
                    if (chatModel.isSend()) {//发送消息
                        if (chatModel != null && suid == chatModel.getTo_suid()) {
                            chatModel.setRead(isRead);
                            chatMessageList.add(chatModel);
                        }
                    } else {//接收消息
                        if (chatModel != null && suid == chatModel.getForm_suid()) {
                            chatModel.setRead(isRead);
                            chatMessageList.add(chatModel);
                        }
                    }
                }
            }
        }
        return chatMessageList;
    }

    @Override
    public List<MemberInfo> getChatParticipantsList() {
        try {
            if (chatParticipantsList != null) {
                chatParticipantsList.clear();
            } else {
                chatParticipantsList = new ArrayList<>();
            }
            if (chatOnlineParticipantsList != null) {
                chatParticipantsList.addAll(chatOnlineParticipantsList);
            }
            if (allNotOnlineMemberList != null) {
                int size = allNotOnlineMemberList.size();
                for (int i = 0; i < size; i++) {
                    MemberInfo memberInfo = allNotOnlineMemberList.get(i);
                    if (memberInfo != null && memberInfo.getUsertype() == 1
                            && memberInfo.getSpecialtype()!= ConfigureModelImpl.Special.SPECIALTYPE) {
                        chatParticipantsList.add(memberInfo);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return chatParticipantsList;
    }

    @Override
    public String getConfCompanyID() {
        String setCompanyId = LoginSpUtil.getInstance().getCompanyID(EnContext.get());
        if (meetingService == null) {
            PubLogUtil.writeToFile(TAG,"getConfCompanyID..meetingService is null..setCompanyId:"+setCompanyId);
            return setCompanyId;
        }
        String companyId = meetingService.getCompanyID();
        PubLogUtil.writeToFile(TAG,"getConfCompanyID....setCompanyId:"+setCompanyId+"  companyId:"+companyId);
        if (!StringUtil.isEmptyOrNull(companyId)) {
            return companyId;
        }

        return setCompanyId;
    }

    @Override
    public String getConfId() {
        if (currentMeetInfo != null) {
            confId = SRUtil.getConfId(currentMeetInfo.getM_subject());
            currentMeetInfo.setM_subject(confId);
        }
        return confId;
    }

    @Override
    public void getConfInfoSates(boolean isRtcError) {
        if (meetingService != null) {
            meetingService.getConfInfoState();
        }
        isRtcErrorMsg = isRtcError;
    }

    @Override
    public int getConfMode() {
        return confMode;
    }

    @Override
    public String getConfPwd() {
        if (currentMeetInfo == null) {
            return null;
        }
        return currentMeetInfo.getConfPwd();
    }

    @Override
    public SRConfigureDualVideo getCurShareState() {
        return dualVideo;
    }

    @Override
    public MeetingInfo getCurrentMeetInfo() {
        if (currentMeetInfo == null) {
            log.E("MeetVideoModelImpl....currentMeetInfo is null!!!!!!!!");
        }
        return currentMeetInfo;
    }

    @Override
    public MemberInfo getCurrentMemberInfo() {
        return currentMemberInfo;
    }

    @Override
    public String getCurrentNickName() {
        return currentNickName;
    }

    @Override
    public MemberInfo getCurrentSpeakInfo() {
        return currentSpeakInfo;
    }

    @Override
    public int getCurrentTermId() {
        return current_termId;
    }

    @Override
    public int getCurrnetApplyCount(boolean isReduce) {
        if (!isReduce) {
            return 0;
        }
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return 0;
        }
        int count = 0;
        int size = allMemberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo memberInfo = allMemberInfoList.get(i);
            if (memberInfo != null && memberInfo.isIshandup()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String getDoMain() {
        if (meetingService == null) {
            return "";
        }
        return meetingService.getDoMain();
    }

    @Override
    public int getDuoTermId() {
        return duo_term_id;
    }

    @Override
    public List<MemberInfo> getGalleryMemberList() {
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return null;
            }
            if (galleryList == null) {
                galleryList = new ArrayList<>();
            } else {
                galleryList.clear();
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo infoTerm = allMemberInfoList.get(i);
                if (infoTerm != null && infoTerm.getTermid() != current_termId) {
                    if (infoTerm.isCameraDevice()) {
                        if (infoTerm.getDevinfos() == null) {
                            continue;
                        }
                        for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = infoTerm.getDevinfos().get(j);
                            if (srDeviceInfo == null) {
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                            if (srSourceInfoList == null) {
                                continue;
                            }
                            for (int k = 0; k < srSourceInfoList.size(); k++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                if (srSourceInfo == null) {
                                    continue;
                                }
                                MemberInfo memberInfo = getNewMemberInfo(infoTerm, srSourceInfo);
                                galleryList.add(memberInfo);
                            }
                        }
                    } else {
                        infoTerm.setIscamera_on(false);
                        galleryList.add(infoTerm);
                    }
                }
            }
            return galleryList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return galleryList;
    }

    @Override
    public int getGalleryMemberListSize() {
        int num = 0;
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return 0;
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo infoTerm = allMemberInfoList.get(i);
                if (infoTerm != null && infoTerm.getTermid() != current_termId) {
                    if (infoTerm.isCameraDevice()) {
                        if (infoTerm.getDevinfos() == null) {
                            continue;
                        }
                        for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = infoTerm.getDevinfos().get(j);
                            if (srDeviceInfo == null) {
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                            if (srSourceInfoList == null) {
                                continue;
                            }
                            for (int k = 0; k < srSourceInfoList.size(); k++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                if (srSourceInfo == null) {
                                    continue;
                                }
                                //有摄像设备，就有摄像设备的视频流
                                num++;
                            }
                        }

                    } else {
                        num++;
                    }
                }
            }
            return num;
        }catch (Exception e){
            PubLogUtil.writeToFile(TAG,"MeetVideoModelImpl.....getGalleryMemberListSize...Exception.."+e.getMessage());
            e.printStackTrace();
        }
        return num;
    }

    @Override
    public String getInviteUrl() {
        if (meetingService == null) return "";
        return meetingService.getInviteUrl();
    }

    @Override
    public boolean getIsCamera_on(int termid, int srcId) {
        allMemberInfoList = getMemberInfoList();
        boolean is_camera_on = false;
        try {
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                for (int i = 0; i < allMemberInfoList.size(); i++) {
                    MemberInfo memberInfo = allMemberInfoList.get(i);
                    if (memberInfo != null && termid == memberInfo.getTermid()) {
                        if (memberInfo.getDevinfos() != null) {
                            int cameraSzie = memberInfo.getDevinfos().size();
                            for (int j = 0; j < cameraSzie; j++) {
                                SRDeviceInfo SRDeviceInfo = memberInfo.getDevinfos().get(j);
                                if (SRDeviceInfo != null && SRDeviceInfo.getSrSourceInfos() != null) {
                                    int szie = SRDeviceInfo.getSrSourceInfos().size();
                                    for (int x = 0; x < szie; x++) {
                                        SRSourceInfo srSourceInfo = SRDeviceInfo.getSrSourceInfos().get(x);
                                        if (srSourceInfo != null && srSourceInfo.getSrcid() == srcId) {
                                            is_camera_on = srSourceInfo.getIsOnLive();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_camera_on;
    }

    @Override
    public int getLeaveBrowseTermPosition(int termId, int cameraVideoId) {
        int position = -1;
        if (browseMemberList != null && browseMemberList.size() > 0) {
            int size = browseMemberList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = browseMemberList.get(i);
                if (info != null && info.getTermid() == termId
                        && info.getCameraVideoId() == cameraVideoId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    @Override
    public List<Integer> getLeaveBrowseTermPositionList(int termId) {
        List<Integer> positions = null;
        if (browseMemberList != null && browseMemberList.size() > 0) {
            positions = new ArrayList<Integer>();
            int size = browseMemberList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = browseMemberList.get(i);
                if (info != null && info.getTermid() == termId) {
                    positions.add(i);
                }
            }
        }
        return positions;
    }

    @Override
    public SrcidMemeber getLockTerm() {
        return lockMemeber;
    }

    @Override
    public SRSourceInfo getMainCameraSource(List<SRDeviceInfo> devList, boolean need_sort_filter) {
        if (need_sort_filter) {
            devList = getSortDeviceList(devList);
        }
        SRSourceInfo srSourceInfo = null;
        if (devList != null && devList.size() > 0) {
            if (devList.get(0) == null) return srSourceInfo;
            List<SRSourceInfo> srSourceInfos = devList.get(0).getSrSourceInfos();
            if (srSourceInfos != null && srSourceInfos.size() > 0) {
                srSourceInfo = srSourceInfos.get(0);
            }
        }
        return srSourceInfo;
    }

    @Override
    public int getMasterId() {
        return master_id;
    }

    @Override
    public String getMasterName() {
        return masterName;
    }

    @Override
    public int getMeetingState() {
        return meetingState;
    }

    @Override
    public MemberInfo getMemberInfo(int termId) {
        if (termId == 0) return null;
        allMemberInfoList = getMemberInfoList();
        MemberInfo info = null;
        try {
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                for (int i = 0; i < size; i++) {
                    MemberInfo memberInfo = allMemberInfoList.get(i);
                    if (memberInfo != null && memberInfo.getTermid() == termId) {
                        info = memberInfo;
                        break;
                    }

                }
            } else {
                log.E("MeetVideoModelImpl...getMemberInfo()....is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...getMemberInfo...getMessage:" + e.getMessage() + "   termId:" + termId);
        }
        return info;
    }

    @Override
    public MemberInfo getMemberInfoBySuid(int suid) {
        if (suid == 0) return null;
        MemberInfo info = null;
        allParticipantsList = getAllParticipantList();
        if (allParticipantsList != null && allParticipantsList.size() > 0) {
            int size = allParticipantsList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allParticipantsList.get(i);
                if (memberInfo != null && memberInfo.getSuid() == suid) {
                    info = memberInfo;
                    break;
                }

            }
        }

        return info;
    }

    @Override
    public List<MemberInfo> getMemberInfoList() {
        return allMemberInfoList;
    }

    @Override
    public NetWorkStatus getNetWorkState() {
        if (meetingService == null) {
            return null;
        }
        PubLogUtil.deadTestLog("getNetWorkState.......");
        return meetingService.getNetWorkState();
    }

    @Override
    public List<RenderCallback> getOnRenderCallBackList() {
        return renderCallbackList;
    }

    @Override
    public String getProxyConfId() {
        String proxyConfId = confId;
        if (currentMeetInfo != null) {
            proxyConfId = currentMeetInfo.getM_subject();
        }
        log.E("getProxyConfId....重新加入会议.......confId:" + proxyConfId);
        if (!proxyConfId.contains("@") && !StringUtil.isEmptyOrNull(getConfCompanyID())) {
            proxyConfId = proxyConfId + "@" + getConfCompanyID();
        }
        log.E("getProxyConfId....222...重新加入会议.......confId:" + proxyConfId);
        return proxyConfId;
    }

    @Override
    public boolean getPtzControl() {
        return instance.isPtzControlStatus;
    }

    @Override
    public List<MemberInfo> getRemoveSelfMemberList() {
        try {
            if (removeSelfList == null) {
                removeSelfList = new ArrayList<MemberInfo>();
            }
            if (removeSelfList != null) {
                removeSelfList.clear();
            }
            if (allMemberInfoList == null || allMemberInfoList.size() == 0) {
                return removeSelfList;
            }
            for (MemberInfo memberInfo : allMemberInfoList) {
                if (memberInfo.getTermid() == current_termId) continue;
                removeSelfList.add(memberInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return removeSelfList;
    }

    @Override
    public boolean getRollCall() {
        return rollCall;
    }

    @Override
    public boolean getRollCallBroadCast() {
        return rollCallBroadCast;
    }

    @Override
    public int getRollCallMainTermId() {
        return rollCallMainTermId;
    }

    @Override
    public SRRollCallTerInfo getSRRollCallTerInfo() {
        return srRollCallTerInfo;
    }

    @Override
    public List<TermInfo> getSelectShareList() {
        return shareList;
    }

    @Override
    public List<SelectVideo> getSelectVideoList() {
        return videoSelectList;
    }

    @Override
    public MemberInfo getSpecialTypeMemberInfo() {
        return specialTypeTermInfo;
    }

    @Override
    public List<SRMediaPScreenInfo> getSrMediaPScreenInfoList() {
        return srMediaPScreenInfoList;
    }

    @Override
    public int getSuid() {
        if (meetingService == null) {
            return 0;
        }
        return meetingService.getSuid();
    }

    @Override
    public String getTermNameById(int termId) {
        if (termId == 0) return "";
        String memberName = "";
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termId) {
                    memberName = memberInfo.getTername();
                    if (TextUtils.isEmpty(memberName)) {
                        memberName = String.valueOf(termId);
                    }
                    break;
                }

            }
        }
        return memberName;
    }

    @Override
    public int getTermPageNum(int pagesize) {
        int duoTermid = 0;
        int termNumper = 0;
        if (!(duo_term_id == 0 || isSharing == false)) {
            duoTermid = 1;
        }
        termNumper = termPageNum(duoTermid == 1, pagesize);
        return termNumper;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getUrlJoinConfWaitConfId() {
        log.E("setUrlJoinConfWaitConfId..." + urlJoinWaitConfId);
        return urlJoinWaitConfId;
    }

    @Override
    public boolean isAudioMeet() {
        return meetType == 1;
    }

    @Override
    public boolean isChatRedIcon() {
        return isChatRedIcon;
    }

    @Override
    public boolean isExistChatView() {
        return isexist;
    }

    @Override
    public boolean isHandUp() {
        return isSelfHandUp;
    }

    @Override
    public boolean isMeetCameraOn() {
        return isCameraOn;
    }

    @Override
    public boolean isMeetMicState() {
        return isMicState;
    }

    @Override
    public boolean isMoreRedIcon() {
        return isMoreRedIcon;
    }

    @Override
    public boolean isRtcErrorMsg() {
        return isRtcErrorMsg;
    }

    @Override
    public boolean isStartConfWait() {
        return urlStartWait;
    }

    @Override
    public void joinMeeting(final String meetId, final String pwd, final String nickName, final SRConfProperty srConfProperty) {
        setMeetingState(0);
        new Thread() {
            @Override
            public void run() {
                MeetInfo meetInfo = new MeetInfo();
                if (!TextUtils.isEmpty(meetId)) {
                    meetInfo.setM_subject(meetId);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    meetInfo.setNickName(nickName);
                }
                if (!TextUtils.isEmpty(pwd)) {
                    meetInfo.setM_confPwd(pwd);
                }
                if (srConfProperty != null) {
                    meetInfo.setM_setting(srConfProperty.ismSetting());
                    meetInfo.setCameraOn(srConfProperty.isCameraOn());
                    meetInfo.setMute(srConfProperty.isMicOn());
                } else {
                    meetInfo.setM_setting(false);
                    meetInfo.setCameraOn(true);
                    meetInfo.setMute(false);
                }
                meetInfo.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                meetInfo.setToken(mToken);
                meetInfo.setTermtype(SRUtil.getTermType());
                meetInfo.setProducttype(SRUtil.getProducttype());
                if (meetingService == null) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                } else {
                    PubLogUtil.writeToFile(TAG, "joinMeeting....准备加入会议.....meetInfo:" + GsonUtil.gsonString(meetInfo));
                    meetingService.joinMeeting(meetInfo
                            , SRUtil.getSRCameraInfoList(cameraModel));
                }
            }
        }.start();
    }

    @Override
    public void listSort(List<MemberInfo> list, int masterId, int lockId, int currentId) {
        if (list == null) return;
        boolean isMaster = false;
        // Both ids must be non-zero, so a missing master never counts as self.
        if (masterId == currentId && masterId != 0 && currentId != 0) {
            isMaster = true;
        }
        int size = list.size();
        try {
            log.E("listSort.....masterId:" + masterId + "    lockId:" + lockId + "    currentId:" + currentId);
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = list.get(i);
                if (memberInfo != null) {
                    if (isMaster) {
                        if (currentId == lockId || lockId == 0) {
                            if (memberInfo.getTermid() == currentId) {
                                memberInfo.setOrder(0);
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                            } else {
                                if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                    memberInfo.setOrder(1);
                                    if (specialTypeTermInfo != null) {
                                        specialTypeTermInfo.setOrder(1);
                                    }
                                } else {
                                    memberInfo.setOrder(i + 2);
                                }
                            }
                        } else {
                            if (memberInfo.getTermid() == currentId) {
                                memberInfo.setOrder(0);
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                            } else {
                                if (memberInfo.getTermid() == lockId) {
                                    memberInfo.setOrder(1);
                                } else {
                                    if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                        memberInfo.setOrder(2);
                                        if (specialTypeTermInfo != null) {
                                            specialTypeTermInfo.setOrder(2);
                                        }
                                    } else {
                                        memberInfo.setOrder(i + 3);
                                    }
                                }
                            }
                        }
                    } else {
                        // Example: not master, self 5, master 3, no lock, list [A 7, M 3, S 5, P
                        // projection]: A gets 0 + 3 = 3, M 1, S 0, P 2.
                        if (currentId == lockId || lockId == 0) {
                            if (memberInfo.getTermid() == currentId) {
                                memberInfo.setOrder(0);
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                            } else {
                                if (memberInfo.getTermid() == masterId) {
                                    memberInfo.setOrder(1);
                                } else {
                                    if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                        memberInfo.setOrder(2);
                                        if (specialTypeTermInfo != null) {
                                            specialTypeTermInfo.setOrder(2);
                                        }
                                    } else {
                                        memberInfo.setOrder(i + 3);
                                    }
                                }
                            }
                        } else {
                            if (masterId == lockId || lockId == 0) {
                                if (memberInfo.getTermid() == currentId) {
                                    memberInfo.setOrder(0);
                                    if (currentMemberInfo != null) {
                                        currentMemberInfo.setOrder(0);
                                    }
                                } else {
                                    if (memberInfo.getTermid() == masterId) {
                                        memberInfo.setOrder(1);
                                    } else {
                                        if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                            memberInfo.setOrder(2);
                                            if (specialTypeTermInfo != null) {
                                                specialTypeTermInfo.setOrder(2);
                                            }
                                        } else {
                                            memberInfo.setOrder(i + 3);
                                        }
                                    }
                                }
                            } else {
                                if (memberInfo.getTermid() == currentId) {
                                    memberInfo.setOrder(0);
                                    if (currentMemberInfo != null) {
                                        currentMemberInfo.setOrder(0);
                                    }
                                } else {
                                    if (memberInfo.getTermid() == masterId) {
                                        memberInfo.setOrder(1);
                                    } else {
                                        if (memberInfo.getTermid() == lockId) {
                                            memberInfo.setOrder(2);
                                        } else {
                                            if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                                memberInfo.setOrder(3);
                                                if (specialTypeTermInfo != null) {
                                                    specialTypeTermInfo.setOrder(3);
                                                }
                                            } else {
                                                memberInfo.setOrder(i + 4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Collections.sort(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int requestIframe(int term, int scr) {
        if (meetingService != null) {
            log.E("共享流===setBindChildView===requestIframe==termId:" + term + " scrid: " + scr);
            return meetingService.SREngineRequestKeyFrame(term, scr);
        }
        return 0;
    }

    @Override
    public void requestSelectRemoteVideo(List<TermInfo> meetInfos) {
        if (BaseAppConfigure.isOtherLog && meetInfos != null) {
            try {
                for (TermInfo info : meetInfos) {
                    PubLogUtil.writeToFile(TAG, "20201121===....requestSelectRemoteVideo...选流getTermid: "
                            + info.getTermid() + "  getVideoType:" + info.getVideoType() + " currentId: " + current_termId+ " getDelayflag:" +  info.getDelayflag()+ " getReplaceterid:" +  info.getReplaceterid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (meetingService != null && meetInfos != null && meetInfos.size() > 0) {
            meetingService.requestSelectRemoteVideo(meetInfos);
            if (cacheSelectMeetInfos == null) {
                cacheSelectMeetInfos = new ArrayList<TermInfo>();
            }


            for (TermInfo info : meetInfos) {
                if (isSelectVideo(cacheSelectMeetInfos,info) && info != null
                        && info.getVideoType() != SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue()
                        && info.getVideoType() != SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue()) {
                    cacheSelectMeetInfos.add(info);
                }

            }
        }
    }

    @Override
    public void requestStartSendDualVideo() {
        PubLogUtil.deadTestLog("requestStartSendDualVideo.......");
        if (meetingService != null) {
            meetingService.requestStartSendDualVideo();
        }
    }

    @Override
    public void requestStopSendDualVideo() {
        log.E("requestStopSendDualVideo....停止共享(sdk)....current_termId:" + current_termId);
        if (meetingService != null) {
            meetingService.requestStopSendDualVideo();
        }
    }

    @Override
    public void requestTermList() {
        if (meetingService == null) return;
        log.E("MeetVideoModelImpl.......获取参会人列表....");
        meetingService.getRequestTerminalmList();
    }

    @Override
    public int resposeSendDualVideoProxy(boolean isAgree) {
        int code = -1;
        if (requestShareMemberInfo != null) {
            if (isAgree) {
                if (meetingService != null) {
                    code = meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), isAgree, "");
                }
                log.E("MeetVideoModelImpl..同意共享申请...Termid:" + requestShareMemberInfo.getTermid());
            } else {
                if (meetingService != null) {
                    code = meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), isAgree, "拒绝");
                }
                log.E("MeetVideoModelImpl..拒绝共享申请...Termid:" + requestShareMemberInfo.getTermid());
            }
        }
        return code;
    }

    @Override
    public void sendDataStreamData(int iframe_bflag, byte[] buffer, int buflen, int iframe_width, int iframe_height, boolean dual, int dataType) {
        if (meetingService == null) return;
        meetingService.sendDataStreamVideo(iframe_bflag, buffer,
                buflen, iframe_width, iframe_height, dual, dataType);
    }

    @Override
    public void sendDataStreamDataBuf(int iframe_bflag, ByteBuffer buffer, int buflen, int iframe_width, int iframe_height, boolean dual, int dataType) {
        PubLogUtil.deadTestLog("sendDataStreamDataBuf.......sendDataStream");
        if (meetingService == null) return;
        meetingService.sendDataStreamVideoBuf(iframe_bflag, buffer,
                buflen, iframe_width, iframe_height, dual, dataType);
    }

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
     * 摄像头的清晰度设置
     */
    @Override
    public void setCameraClarity(int captureWidth, int captureHeight) {
        // Only stored; getCaptureWidth and getCaptureHeight hand the values back.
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
            if (renderCallbackList.size() <= 0 && id == 0 && flag == 0)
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
                    shareSize = shareList.size();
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
                            break;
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
                // Returning here, rather than continuing, leaves the rest of the batch
                // unprocessed.
                if (termInfo == null || termInfo.getTermid() == 0) {
                    return;
                }
                if (closeType == termInfo.getVideoType()) {
                    // Delay flag 0 drops the subscription; any other delay flag keeps it listed
                    // with the close type.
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

    @Override
    public void updateLocalCameraState(boolean isOpenCamera, List<Integer> icameraid) {
        try {
            if (icameraid != null && icameraid.size() > 0) {
                allMemberInfoList = getMemberInfoList();
                if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                    for (int i = 0, size = allMemberInfoList.size(); i < size; i++) {
                        MemberInfo memberInfo = allMemberInfoList.get(i);
                        if (null == memberInfo) continue;
                        if (current_termId == memberInfo.getTermid()) {
                            List<SRSourceInfo> srSourceInfoList = getSourceList(memberInfo.getDevinfos());
                            if (srSourceInfoList != null) {
                                for (int k = 0; k < srSourceInfoList.size(); k++) {
                                    SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                    if (srSourceInfo != null) {
                                        for (int j = 0; j < icameraid.size(); j++) {
                                            if (srSourceInfo != null && srSourceInfo.getSrcid() == icameraid.get(j)) {
                                                log.E("updateLocalCameraState....本地相机.....isOpenCamera：" + isOpenCamera + "    getTermid:" + memberInfo.getTermid() + "    getSrcid:"
                                                        + srSourceInfo.getSrcid());
                                                srSourceInfo.setOnLive(isOpenCamera);
                                                memberInfo.setIscamera_on(isOpenCamera);
                                                break;
                                            }
                                        }
                                    }

                                }
                            }
                            currentMemberInfo = memberInfo;

                            if (null != currentSpeakInfo) {
                                //这里判断此终端是否是当前活动人
                                if (currentSpeakInfo.getTermid() == memberInfo.getTermid()) {
                                    currentSpeakInfo = memberInfo;
                                }
                            }
                            break;
                        }
                    }

                    TermEvent.getInstance().termListRefresh();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLocalMicState(boolean isOpenMic, int termId) {
        log.E("updateLocalMicState..........micState:" + isOpenMic + "  termId:" + termId);
        mute(isOpenMic, termId);

    }


    @Override
    public void updateOrderLeaveId(Integer order, List<MemberInfo> memberList) {
        try {
            removeSelfList = getRemoveSelfMemberList();
            if (null != removeSelfList && removeSelfList.size() > 0)
                /******获取离开列表******/
                for (int i = removeSelfList.size() - 1; i >= 0; i--) {
                    MemberInfo removeSelf = removeSelfList.get(i);
                    if (null != removeSelf) {
                        boolean hasFind = false;
                        if (null != memberList && memberList.size() > 0) {
                            for (int j = 0; j < memberList.size(); j++) {
                                MemberInfo comMemberInfo = memberList.get(j);
                                if (null != comMemberInfo) {
                                    if (comMemberInfo.getTermid() == removeSelf.getTermid()) {
                                        hasFind = true;
                                        break;
                                    }
                                }
                            }

                            if (!hasFind) {
                                log.E("updateOrderLeaveId...." + removeSelf.getTername() + " : " + removeSelf.getTermid());
                                removeSelf.setOrder(order);//重置离开的顺序Id
                                break;
                            }
                        } else {
                            log.E("updateOrderLeaveId...." + removeSelf.getTername() + " : " + removeSelf.getTermid());
                            removeSelf.setOrder(order);//重置离开的顺序Id
                            break;
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void updateTermListAllMute(boolean allMute) {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            log.E("MeetVideoModelImpl...updateTermListAllMute...allMute:" + allMute + "  master_id:" + master_id + " current_termId:" + current_termId);
            for (int i = 0, size = allMemberInfoList.size(); i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (null == memberInfo) continue;
                if (master_id != memberInfo.getTermid()) {
                    memberInfo.setIsmuted(allMute);
                    if (current_termId == memberInfo.getTermid()) {
                        currentMemberInfo = memberInfo;
                    }
                } else {
                    //主持人
                    if (!allMute) {
                        memberInfo.setIsmuted(false);
                        if (current_termId == memberInfo.getTermid()) {
                            currentMemberInfo = memberInfo;
                        }
                    }
                }
            }
            //通知刷新成员
            TermEvent.getInstance().termListAllOrMute(allMute);
            //通知刷新当前终端静音状态

            ControlEvent.getInstance().updateMemberMicState();
        }
    }

    @Override
    public boolean getIsCamera_on(List<SRDeviceInfo> camera, int srcid) {
        boolean flag = false;
        if (camera != null && camera.size() > 0) {
            List<SRSourceInfo> srSourceInfoList = getSourceList(camera);
            if (srSourceInfoList != null && srSourceInfoList.size() > 0) {
                for (int i = 0, size = srSourceInfoList.size(); i < size; i++) {
                    SRSourceInfo srSourceInfo = srSourceInfoList.get(i);
                    if (srSourceInfo != null) {
                        if (srSourceInfo.getSrcid() == srcid) {
                            flag = srSourceInfo.getIsOnLive();
                            break;
                        }
                    }
                }
            }
        }
        return flag;
    }


    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof SDKBackEvent) {
            if (data instanceof SDKBackEvent.NotifyCmd) {
                SDKBackEvent.NotifyCmd notifyCmd = (SDKBackEvent.NotifyCmd) data;

                switch (notifyCmd.type) {
                    case ON_MEET_PORT://加入会议后的状态回调
                        // Stored before updateMeetType, which reads it.
                        currentMeetInfo = (MeetingInfo) notifyCmd.data;
                        if(null != currentMeetInfo){
                            confId = currentMeetInfo.getM_subject();
                            PubLogUtil.writeToFile(TAG,"ON_MEET_PORT...加入会议成功....MeetInfo:"+ GsonUtil.gsonString(currentMeetInfo)+"  confId:"+confId);
                        }
                        updateMeetType();

                        // The exclusive conference id is forwarded only when this was not a join
                        // of an existing meeting.
                        if(null != currentMeetInfo && !currentMeetInfo.isJoinMeet()){
                            TermEvent.getInstance().updateExclusiveConfId(currentMeetInfo.getExclusiveConfId());
                        }else {
                            log.E("加入会议....不更新专属会议号");
                        }

                        break;
                    case JOIN_MEETING_SUCCESS://加入会议成功。。。。
                        log.E("model....加入会议成功。。。test20181025增加呼叫等待");

                        // The join result map must carry term_id as an Integer for the unboxing
                        // cast; confid is read as a String.
                        Map<String, Object> map = (Map<String, Object>) notifyCmd.data;
                        if (map == null) return;
                        confId = (String) map.get("confid");
                        current_termId = (int) map.get("term_id");
                        log.E("model....加入会议成功.....confId：" + confId +" current_termId: "+current_termId);
                        meetJoinOrWaiting((GroupMeetingRoomInfo) map.get("GroupMeetingRoomInfo"));
                        break;
                    case JOIN_GROUP_MEETING_ROOM://加入群组会议室成功

                        map = (Map<String, Object>) notifyCmd.data;
                        if (map == null) return;
                        current_termId = (int) map.get("term_id");
                        meetJoinOrWaiting((GroupMeetingRoomInfo) map.get("GroupMeetingRoomInfo"));
                        break;
                    case TERM_LIST://终端列表
                        // Set before termList runs, so that joins arriving from here on are
                        // accepted by newTermJoin.
                        isTermListSuccess = true;
                        setMeetingState(1);
                        TermListBean termListBean = (TermListBean) notifyCmd.data;
                        // isSharing follows whether the list reports a sharer.
                        if (termListBean != null && termListBean.getDuo_term_id() != 0) {
                            isSharing = true;
                        } else {
                            isSharing = false;
                        }
                        try {
                            // The bean's conference id and own term id are overwritten with the
                            // values kept from the join result.
                            termListBean.setConf_id(confId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        termListBean.setTerm_id(current_termId);

                        termList(termListBean);
                        HuiJianSDKEvent.getInstance().onMeetingState(confId, 10020, "入会成功");
                        break;
                    case RUNNING_STATUS_TERM:
                        updateAudioDeviceState((RunningBean) notifyCmd.data);
                        break;
                    case SEND_STREAM_INFO://发送流信息
                        ControlEvent.getInstance().getSendStreamInfo((List) notifyCmd.data);
                        break;
                    case RECV_STREAM_INFO://接收流信息
                        ControlEvent.getInstance().getRecvStreamInfo((List) notifyCmd.data);
                        break;
                    case NEW_TERM_JOIN://新增与会终端
                        TermInfo termInfo = (TermInfo) notifyCmd.data;
                        newTermJoin(termInfo);
                        break;
                    case TERM_LEAVE://与会终端离开
                        TermLeave termLeave = (TermLeave) notifyCmd.data;
                        termLeave(termLeave);
                        break;
                    case MUTE://本地终端被静音（当前终端执行）
                        // The payload is the term id that was muted.
                        int termid1 = (int) notifyCmd.data;
                        log.E("MeetVideoModelImpl....静音.." + termid1);
                        mute(true, termid1);
                        TermEvent.getInstance().unOrMute(true, termid1);
                        break;
                    case UN_MUTE://本地终端被取消静音（当前终端执行）
                        int type1 = (int) notifyCmd.data;
                        log.E("MeetVideoModelImpl....取消静音.." + type1);
                        mute(false, type1);
                        TermEvent.getInstance().unOrMute(false, type1);
                        break;
                    case TER_SUBTITLE_START://终端字幕开启
                        TerSubtitleBean terSubtitleBean = (TerSubtitleBean) notifyCmd.data;
                        startTerSubtitle(terSubtitleBean);
                        break;
                    case TER_SUBTITLE_STOP://与会终端终止字幕
                        stopTerSubtitle();
                        break;
                    case SCREEN_LAYOUT_CALLBACK://主席模式回调给所有终端
                        List mChairmanList = (List) notifyCmd.data;
                        //通知文档共享界面主席模式
                        ShareEvent.getInstance().setChairmanMode(mChairmanList);
                        break;
                    case ALL_MUTE_OR_UNMUTE://全体静音/取消静音
                        boolean mute = (boolean) notifyCmd.data;
                        updateTermListAllMute(mute);
                        break;
                    case CLOSE_CAMERA://关闭相机
                        TermBean termBean = (TermBean) notifyCmd.data;
                        updateCameraTermList(termBean);
                        break;
                    case OPEN_CAMERA://打开相机
                        TermBean term = (TermBean) notifyCmd.data;
                        updateCameraTermList(term);
                        break;
                    case REQUEST_SHARE://申请共享
                        int applyId = (int) notifyCmd.data;
                        requestShareData(applyId);
                        break;
                    case OTHER_DUAL_VIDEO_OPEN://其他开启共享（此终端成为共享接受者--除去自己本地的）
                        // Set even when the payload is null; the share details are applied only
                        // when a payload exists.
                        isSharing = true;
                        DualVideoShare dualvideoshare = (DualVideoShare) notifyCmd.data;
                        if (dualvideoshare != null) {
                            int otherTermId = dualvideoshare.getSendId();
                            setDuoTermId(otherTermId);
                            setCurShareState(dualvideoshare.getDualVideo());
                            updateTermListOpenShare(otherTermId);
                            log.E( "其他终端开启共享了..updateVideoModeSence...isNewJoin...false..终端共享..isSharing:" + isSharing);
                            ShareEvent.getInstance().acceptShare(otherTermId);
                        }
                        break;
                    case OTHER_DUAL_VIDEO_CLOSE://其他取消共享
                        // Skipped when no share is marked, for example when termLeave already
                        // closed it because the sharer left.
                        if (isSharing) {
                            int otherTermId = (int) notifyCmd.data;
                            isSharing = false;// 本地初始化状态值
                            setCurShareState(null);
                            updateTermListCloseShare(otherTermId);
                            updateTermListShareState(otherTermId);
                            ShareEvent.getInstance().closeShare(otherTermId);
                        } else {
                            log.E( "OTHER_DUAL_VIDEO_CLOSE..updateVideoModeSence...isNewJoin...false.终端已经关闭共享了（退会的人是共享者）");
                        }
                        break;
                    case CHANGE_TERM_NAME://修改成员名称
                        Term t = (Term) notifyCmd.data;
                        updateTermListChangeName(t);
                        break;
                    case HAND_UP://举手或者放下
                        t = (Term) notifyCmd.data;
                        // A null payload leaves update() entirely.
                        if (t == null) return;
                        log.E("MeetVideoModelImpl....SDKBackEvent......isHandUp:" + t.isHandUp() + "  getHandupterid:" + t.getHandupterid());
                        updateHandUp(t.isHandUp(), t.getHandupterid());

                        break;
                    case SET_MASTER://设置主持人
                        termid1 = (int) notifyCmd.data;
                        updateTermListSetMaster(termid1);
                        break;
                    case LOCK_CONF_STATUS://锁定会议状态
                        boolean isLock = (boolean) notifyCmd.data;
                        updateLockConfStatus(isLock);
                        break;
                    case LOCK_OR_UNLOCK://锁定或解锁
                        // Status true locks onto the first listed source id, and false removes the
                        // lock. Each listed id is compared with the member's last source from
                        // getSourceInfo, and a match becomes the member's camera video id.
                        TermBean locktermBean = (TermBean) notifyCmd.data;

                        if (locktermBean != null) {
                            if (locktermBean.isStatus()) {
                                int lockTermId = locktermBean.getTermId();
                                MemberInfo lockmemberInfo = getMemberInfo(lockTermId);
                                if (lockmemberInfo != null && locktermBean.getSrcids() != null) {
                                    for (int i = 0; i < locktermBean.getSrcids().size(); i++) {
                                        SRSourceInfo srSourceInfo = getSourceInfo(lockmemberInfo.getDevinfos());
                                        if (srSourceInfo != null) {
                                            if (locktermBean.getSrcids().get(i).intValue() == srSourceInfo.getSrcid()) {
                                                lockmemberInfo.setCameraVideoId(locktermBean.getSrcids().get(i));
                                                break;
                                            }
                                        }
                                    }

                                }
                                // getSrcids() must be non-empty here; element 0 becomes the locked
                                // source.
                                setLockTerm(lockTermId, locktermBean.getSrcids().get(0));
                            } else {
                                setLockTerm(0, 0);
                            }
                        }
                        break;
                    case ADD_VIDEO_SOURCE://run中终端增加视频源回调
                        SourceBean sourceBean = (SourceBean) notifyCmd.data;
                        // Additions and removals share one handler; SourceBean.isUpdate tells them
                        // apart.
                        updateMemberListToChangeSource(sourceBean);
                        break;
                    case REMOVE_VIDEO_SOURCE://run中终端减少视频源回调
                        SourceBean sourceBeanReduce = (SourceBean) notifyCmd.data;
                        updateMemberListToChangeSource(sourceBeanReduce);
                        break;
                    case CHANGE_VIDEO_SOURCE_NAME://run中终端改变视频源名称回调
                        SourceBean changeNameSourceBean = (SourceBean) notifyCmd.data;
                        changeMemberListToChangeSource(changeNameSourceBean);
                        break;
                    case CHANGE_VIDEO_SOURCE_PRIORITY://run中终端改变视频源优先级回调
                        SourceBean changeLevelSourceBeen = (SourceBean) notifyCmd.data;
                        changeMemberListToChangeSource(changeLevelSourceBeen);
                        break;
                    case SAMETERM_CHANGEVIDEO_DEVICEINFO://run中终端视频源信息改变
                        SameTermChangeVideoDeviceInfo changeVideoDeviceInfo = (SameTermChangeVideoDeviceInfo) notifyCmd.data;
                        updateMemberListDeviceInfo(changeVideoDeviceInfo);
                        break;
                    case UPDATE_ADD_PATICIPANTS://新增成员更新
                        //根据服务器返回数据，刷新成员
                        List addPatcipantsList = (List) notifyCmd.data;
                        // true selects additions and false removals in updateAddOrDelTermInfoList.
                        updateAddOrDelTermInfoList(addPatcipantsList, true);
                        break;
                    case UPDATA_DEL_PATICIPANTS://踢人更新
                        List delParticipantsList = (List) notifyCmd.data;
                        updateAddOrDelTermInfoList(delParticipantsList, false);
                        break;
                    case GET_ALL_MPINFO://获取所有MP信息
                        List shareMemberInfo = (List) notifyCmd.data;
                        updateMeetMPInfo(shareMemberInfo, null);
                        break;
                    case GET_MPSCREEN_INFO://获取MP屏幕信息
                        Map mapScreenInfo = (Map) notifyCmd.data;
                        updateMeetMPInfo(null, mapScreenInfo);
                        break;
                    case ON_ACTIVIE_VOICE://
                        // The new layout always processes voice activity; the old one skips it
                        // during a roll call.
                        if (BaseAppConfigure.isNewLayout) {
                            List voiceActiveInfos = (List) notifyCmd.data;
                            updateTermListActiveVoice(voiceActiveInfos);
                        } else {
                            //语音激励（点名过程中，不处理语音激励）
                            if (!rollCall) {
                                List voiceActiveInfos = (List) notifyCmd.data;
                                updateTermListActiveVoice(voiceActiveInfos);
                            } else {
                                log.E("MeetVideoModelImpl...点名过程中.....不处理语音激励....");
                            }
                        }
                        break;
                    case SPECIAL_TYPE_TRANSFER://终端类型切换
                        Map map2 = (Map) notifyCmd.data;
                        updateTermInfoSpecialtypeTransfer(map2);
                        break;
                    case RECVCONFMESSAGE_CALLBACK://接收聊天消息
                        try {
                            // Incoming chat is ignored before the member list exists and when the
                            // sender is this client. The name comes from the sender's term id, and
                            // the time is stamped locally. The refresh key matches
                            // getChatMessageList: 0 for a group message, the sender suid for a
                            // private one.
                            chatModel = (ChatModel) notifyCmd.data;
                            allMemberInfoList = getMemberInfoList();
                            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                                log.E("chatMessage..ChatMessageAdapter.未入会.收到消息...chatModel:" + GsonUtil.gsonString(chatModel));
                                return;
                            }
                            if (chatModel != null && current_termId != chatModel.getFrom_termid()) {
                                chatModel.setName(getTermNameById(chatModel.getFrom_termid()));
                                log.E("chatMessage..ChatMessageAdapter..入会成功..收到消息...chatModel:" + GsonUtil.gsonString(chatModel));
                                chatModel.setSend(false);
                                chatModel.setTime(SRUtil.getHourMinute());
                                /*************聊天消息***************/
                                chatAllMessageList.add(chatModel);
                                newChatMessage = chatModel;
                                sortChatParticipantsList(chatModel);
                                if (chatModel.getType() == 1) {
                                    ChatEvent.getInstance().onChatMessageRefresh(0);
                                } else {
                                    ChatEvent.getInstance().onChatMessageRefresh(chatModel.getForm_suid());
                                }

                                ChatEvent.getInstance().onConfMessageIcon();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ALL_HANDDOWN_CALLBACK:
                        //回调全员手放下
                        updateAllHandUpState();

                        break;
                    case WATCH_SCREEN_LABEL:
                        log.E("SDKBackEvent...OnScreenDrawLabelCallBack.....观看方添加标注.111...");
                        //文档标注
                        ScreenLableAttr mScreenLableAttr = (ScreenLableAttr) notifyCmd.data;
                        ShareEvent.getInstance().requestAddWatchLabel(mScreenLableAttr);
                        break;
                    case SHARE_STATUS_DUAL_INFO:
                        // Merges the pause and mark flags into the stored share state when one
                        // exists; otherwise the payload itself is stored.
                        SRConfigureDualVideo pauseDualVideo = (SRConfigureDualVideo) notifyCmd.data;
                        if (null != pauseDualVideo) {
                            if (null != dualVideo) {
                                dualVideo.setAllowMark(pauseDualVideo.isAllowMark());
                                dualVideo.setPauseSendDualVideo(pauseDualVideo.isPauseSendDualVideo());
                                setCurShareState(dualVideo);
                            } else {
                                setCurShareState(pauseDualVideo);
                            }
                        }
                        break;
                    case STOP_SHARE_TO_MASTER://主持人终止共享
                        ShareEvent.getInstance().masterStopShare();
                        break;

                    default:
                        break;
                }
            }
        } else if (observable instanceof ControlEvent) {
            // data is cast to ControlEvent.NotifyCmd without a type check, so this observable must
            // always deliver one.
            ControlEvent.NotifyCmd notifyCmd = (ControlEvent.NotifyCmd) data;
            switch (notifyCmd.type) {
                case CHANGE_TERM_NAME://修改名称
                    log.E("...修改名称");
                    Term t = (Term) notifyCmd.data;
                    updateTermListChangeName(t);
                    break;
                case UPDATE_SEND_MESSAGE: // 更新发送的消息
                    try {
                        // content arrives as JSON with message, to_suid and type fields, and the
                        // message text replaces it. For a private message (type 0) the first
                        // recipient's term id becomes to_termid; otherwise it is 0.
                        // currentMemberInfo must exist because its suid marks the sender; any
                        // failure is caught and the message is dropped.
                        chatModel = (ChatModel) notifyCmd.data;
                        if (null != chatModel) {
                            chatModel.setSend(true);
                            chatModel.setName(currentNickName);
                            chatModel.setFrom_termid(current_termId);
                            chatModel.setForm_suid(currentMemberInfo.getSuid());

                            String content = chatModel.getContent();
                            chatModel.setContent(ToolsUtil.getJsonValue(content, "message"));
                            int to_suid = ToolsUtil.getJsonIntValue(content, "to_suid");
                            chatModel.setTo_suid(to_suid);

                            // 消息类型
                            int messageType = ToolsUtil.getJsonIntValue(content, "type");
                            chatModel.setType(messageType);
                            if (chatModel.getToTermIdList() != null) {
                                if (messageType == 0 && chatModel.getToTermIdList().size() > 0) {
                                    int toTermId = chatModel.getToTermIdList().get(0).getTermId();
                                    chatModel.setTo_termid(toTermId);
                                } else {
                                    chatModel.setTo_termid(0);
                                }
                            }
                            log.E("chatMessage...更新发送的消息.......chatModel：" + GsonUtil.gsonString(chatModel));
                            if (null != chatAllMessageList) {
                                chatAllMessageList.add(chatModel);
                            }
                            ChatEvent.getInstance().onChatMessageRefresh(chatModel.getTo_suid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LOCAL_HAND_UP:
                    // A local hand raise or lower always applies to the own term id.
                    boolean ishandUp = (boolean) notifyCmd.data;
                    log.E("MeetVideoModelImpl......ControlEvent.........ishandUp:" + ishandUp);
                    updateHandUp(ishandUp, current_termId);
                    break;
                default:
                    break;
            }

        }
    }
}
