package org.fenratia.huijian.business.srmeeting.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideos;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RTermVideoOptionsExtender;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.SRPaneInfo;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RectF;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2.RectType;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2.TermType;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import android.os.Message;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;

public class BindLayout2 {

    public static final int NOTIFY_DEFAULT = 0;			    // 默认不通知 更新布局
    public static final int POLLING_RECT = 100;             // 轮询的布局
    public static final int BIND_RECT = 101;                // 主动请求的布局
    public static final int CHANGE_SPEAK_TERM = 102;		// 发言人改变
    public static final int CHANGE_MIC_STATUS = 103;		// 改变麦克风状态
    public static final int CHANGE_CAMERA_STATUS = 104;     // 相机状态改变
    public static final int CHANGE_FOCUS_STATUS = 105;		// 焦点窗口改变
    public static final int TERM_JOIN_OR_LEAVE = 106;		// 与会人加入退出
    public static final int CHANGE_SHARE = 107;		        // 共享改变
    public static final int UPDATE_ALL_TERM_MUTE = 108;		// 全场声音状态改变
    public static final int UPDATE_TERM_NAME = 109;		    // 更新 名称
    public static final int UPDATE_TERM_AUDIO_DEVICES_STATUS = 110;	//  更新音频设备状态

    public static final int ADD_OR_REMOVE_CAMERA_DEVICES = 111;	//  相机插拔
    public static final int UPDATE_TERM_VIDEO_SOURCE_PRIORITY = 112;	//  视频源优先级改变
    public static final int FINISH_ROllCALL_FOR_FOCUS_NOTIFY = 113;	//  结束点名 下 焦点被取消锁定
    public static final int CANCLED_FOCUS = 114;	                    //  取消焦点
    public static final int CHANGE_SPEAK_RECT_ID = 115;	                //  发言人窗口id改变

    public static final int BIND_ROLL_CALL_RECT = 120;         // 绑定点名的布局

    public static final int POLLING_TIME = 15000;
    public static final int SHARING_RECT_VIDEO_ID = 31;
    public static final int SHARING_RECT_VIDEO_STATUS = 2;
    public static final int SPEAK_DELAY_TIME = 1500;
    private static String TAG = "BindLayout2";
    private static final int mSpeakHistoryCount = 1;

    private MemberInfo mFocusInfo;
    private LayoutMessage mLayoutMessage;
    private MemberInfo mLocalInfo;
    private MemberInfo mRollCallInfo;
    private MemberInfo mSharingInfo;
    private MemberInfo mSpeakInfo;
    private MemberInfo mSpecialTypeTerm;

    // 当前 轮询的布局
    private int mPollingCurPage = 0;
    // 之前轮询的 布局
    private int mPrePollingCurPage = 0;

    // 自动模式的布局 当前页
    private int mAutoModeCurPage = -1;

    // 之前 主动请求的 布局
    private List<RLayoutOptions> mPreBindLayouts = null;
    // 之前的布局信息
    private RLayouts mPreLayouts = null;

    private List<RLayoutOptions> mCurBindLayouts = null;    // 当前 主动请求的 布局
    private RLayouts mCurLayouts = null;                    // 查询到当前布局布局的信息
    private RSelectStreamOptionVideos mCurStreams = null;   // 当前选择视频流信息

    private int mScreenSize = 0;
    private List<SRLayoutInfo> mCurSRLayuotList = null;
    private List<RLayoutOptions> mNewSpeakBindLayouts = null;
    private List<RList> mRList = null;
    private int mLocalRectId = -1;
    private int mLockRectId = -1;
    private int mShareRectId = -1;
    private int mSpeakingRectId = -1;
    private int mCurSpeakingTermId = -1;
    private boolean isChairmanMode = false;
    private boolean isSDKSpeakLargeStream = false;
    private boolean isInMeeting = false;
    private boolean ismRollCall = false;
    private boolean isRollCallBroadcast = false;
    private List<MemberInfo> mAllMemberList = null;
    private int mFocusTermID = -1;
    private int mSelfTermID = -1;
    private List<RLayoutRectOptions> mAppointMemberList = null;
    private List<RLayoutRectOptions> mRTermList = null;
    private List<MemberInfo> mSpeakHistoryList = null;
    private List<MemberInfo> mMemberInfoList = null;
    private List<MemberInfo> mAutomemberInfoList = null;
    private List<MemberInfo> mPollingMemberList = null;
    private boolean isAutoLayout = false;
    private int mChairmode = 1;
    private boolean isChangeAutoLayoutPage1 = false;
    private boolean isChangeAutoLayoutPage2 = false;

    private Handler mWorkHandler;
    private HandlerThread mWorkThread = new HandlerThread
            (BindLayout2.class.getName() + " work thread");

    private boolean isTest = false;

    private boolean isDebug = true;			        // debug
    private boolean isLogToFile = true;				// 写log 到文件
    private boolean isRollCallOneRect = true;
    private boolean isSpeakDelay = false;
    private boolean isCloseRect = true;

    private String mLogStr = "";

    private Context mContext;

    SRLog log = new SRLog(BindLayout2.class.getName(),
            5);

    /**
     * The field initializer always creates a new, unstarted thread, so the isAlive check here is
     * always false and startWorkThread runs once per instance.
     */
    public BindLayout2(Context context) {
        mContext = context;
        log.E("deadTest=====BindLayout2==new==" + mWorkThread.isAlive());
        if (!mWorkThread.isAlive()) {
            log.E("deadTest=====BindLayout2==startWorkThread");
            startWorkThread();
        }

        mRList = RListUtil.getInstance().getRList(mContext);

    }

    /**
     * 选择视频流
     */
    private RSelectStreamOptionVideos BindLayoutStream(List<RLayoutOptions> streamLayouts,
                                                       List<RLayoutRectOptions> streamRects,
                                                       List<RLayoutOptions> streamRLayoutOptions){
        RLayout mainLayout = null;
        RLayout viceLayout = null;

        // A null or empty layout list returns null without building streams or touching
        // mCurStreams.
        if (streamLayouts == null || streamLayouts.size() <= 0) {
            log.E("BindLayout2Stream():layoutList is null,so return.");
            return  null;
        }

        RSelectStreamOptionVideos streamOptionVideos = new RSelectStreamOptionVideos();
        List<RSelectStreamOptionVideo> streamVideos = new ArrayList<>();

        int mScrWidth = DisplayUtil.getScreenMetrics(mContext).x;
        int mScrHeight = DisplayUtil.getScreenMetrics(mContext).y;

        // With no queried layouts there are no panel sizes to size streams by, so this also
        // returns null and mCurStreams keeps its old value.
        if (mCurLayouts != null && mCurLayouts.getLayouts() != null
                && mCurLayouts.getLayouts().size() > 0) {

            for (int i = 0; i < mCurLayouts.getLayouts().size(); i++) {
                RLayout layout1 = mCurLayouts.getLayouts().get(i);
                if (layout1 == null) {
                    continue;
                }
                List<RLayoutRect> layoutRectList = layout1.getRects();
                if (layoutRectList == null || layoutRectList.size() <= 0) {
                    log.E("isSpeakToLargestPanel():layoutRectList is null or size <= 0,so return.");
                    continue;
                }
                // Layouts without rects are never chosen. If several layouts share a modeid, the
                // last one wins: 10001 fills the main screen and 10002 the vice screen.
                if (layout1.getModeid() == 10002) {
                    viceLayout = layout1;
                } else if (layout1.getModeid() == 10001) {
                    mainLayout = layout1;
                }
            }
            RSelectStreamOptionVideo streamOptionVideo;
            for (int i = 0; i < streamLayouts.size(); i++) {

                RLayoutOptions layoutOptions = streamLayouts.get(i);
                if (layoutOptions == null) {
                    continue;
                }

                List<RSelectOptionsExtender> selectOptionsList = new ArrayList<>();
                streamOptionVideo = new RSelectStreamOptionVideo();
                streamOptionVideo.setModid(layoutOptions.getModeid());

                List<RLayoutRectOptions> rectOptionsList = layoutOptions.getRects();

                if (rectOptionsList == null || rectOptionsList.size() <= 0) {
                    continue;
                }
                // 先关闭所有mode 指定的流
                closeStream(streamVideos, streamOptionVideo, selectOptionsList,
                        streamLayouts.size(), layoutOptions.getModeid(),
                        streamRects, streamRLayoutOptions
                );

                log.E("BindLayout2Stream():选择视频流 closeStream：  layoutStreams:"+streamVideos.toString());

                List<RSizeF> panelSizeList = null;
                // Any modeid other than 10001 takes its panel sizes from the vice layout, which
                // may be null if only a main layout was queried.
                if (layoutOptions.getModeid() == 10001) {
                    panelSizeList = getPanelSizeList(mainLayout);
                    log.E("BindLayout2Stream():通知更新 布局 。。。主屏：");
                } else {
                    panelSizeList = getPanelSizeList(viceLayout);
                    log.E("BindLayout2Stream():通知更新 布局 。。。辅屏：");
                }
                if (panelSizeList == null || panelSizeList.size() <= 0) {
                    log.E("BindLayout2Stream():通知更新 布局 。。。panelSizeList is null, return.");
                    continue;
                }
                int rectSize = rectOptionsList.size();
                // 窗口数多于面板数时，记录发言人所在窗口的位置
                int delayRectId = -1;
                // Overflow case: there are more bound rects than panels. The rect whose rectid
                // equals the last index gets no panel of its own.
                if (rectOptionsList.size() > panelSizeList.size()) {
                    // This loop only logs the overflow rect; nothing below depends on it.
                    for (int j = 0; j < rectOptionsList.size(); j++) {
                        RLayoutRectOptions addRect = rectOptionsList.get(j);
                        if (addRect != null && addRect.getRectid() == rectOptionsList.size() - 1) {
                            log.E("BindLayout2Stream():选择视频流：  addRect：" + addRect.toString());
                            break;
                        }
                    }
                    // delayRectId is the list index j of the current speaker's rect, not its
                    // rectid, and is later used as a panel index. The overflow rect itself is
                    // excluded. Example: 5 rects and 4 panels with the speaker at index 1 gives
                    // delayRectId 1.
                    for (int j = 0; j < rectOptionsList.size(); j++) {
                        RLayoutRectOptions speakRect = rectOptionsList.get(j);
                        if (speakRect != null && speakRect.getTermid() == mCurSpeakingTermId
                                && speakRect.getRectid() != rectOptionsList.size() - 1) {
                            delayRectId = j;
                            break;
                        }
                    }
                }
                for (int j = 0; j < rectSize; j++) {
                    RLayoutRectOptions layoutRectOption = rectOptionsList.get(j);
                    //focus/speaker在local的不放到矩形列表中
                    if(layoutRectOption.getRecttype() == BindLayoutUtil2.RectType.LOCAL.getType() ||
                            (layoutRectOption.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType() &&
                                    isSelf(layoutRectOption.getTermid())) ||
                            ((layoutRectOption.getRecttype() == BindLayoutUtil2.RectType.SPEAKER.getType() &&
                                    isSelf(layoutRectOption.getTermid())))){
                        List<MemberInfo> termInfo = mLayoutMessage == null ? null : mLayoutMessage.getAllMemberList();
                        if (termInfo != null && termInfo.size() == 1){
                            MemberInfo localInfo = termInfo.get(0);
                            if (localInfo != null && localInfo.isSelf()) {
                                HandlerMsg handlerMsg = getCameraStatus(localInfo);
                                layoutRectOption.setVideo_option(handlerMsg.getMsgInt1());
                            }
                        }
                        continue;
                    }
                    // Unassigned rects (termid 0 or below) are skipped. Rects with video_option 1
                    // are also skipped, except sharing rects.
                    if (layoutRectOption.getTermid() <= 0 || (layoutRectOption.getVideo_option() == 1
                            && layoutRectOption.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()
                            )
                            ) {
                        continue;
                    }
                    RSelectOptionsExtender selectOptionsExtender = new RSelectOptionsExtender();

                    RTermVideoOptionsExtender selectVideoOption = new RTermVideoOptionsExtender();
                    selectVideoOption.setTermid(layoutRectOption.getTermid());
                    selectVideoOption.setVideoid(layoutRectOption.getVideoid());
                    selectOptionsExtender.setTermsrcid(selectVideoOption);
                    // The overflow rect borrows its video type from the speaker's panel. If no
                    // speaker rect was found, no video type is set. The rect is still added, and
                    // no delay flag is set.
                    if (rectOptionsList.size() > panelSizeList.size() &&
                            layoutRectOption.getRectid() == (rectOptionsList.size() -1)) {
                        if(delayRectId != -1 && panelSizeList.size() > delayRectId){
                            RSizeF sizeF = panelSizeList.get(delayRectId);
                            // The panel value is multiplied by the screen height to get pixels.
                            // For example, 0.25 on a 1080-pixel screen gives 270.
                            selectOptionsExtender.setVideotype(VideoSizeType.getTypeByHeight(mScreenSize,
                                    sizeF.getW() * mScrHeight));
                        }
                    }else {
                        // In all other cases, rects past the last panel are dropped rather than
                        // sized.
                        if (j >= panelSizeList.size()) {
                            log.E("BindLayout2Stream(): j >= panelSizeList.size(): j:"+j+" panelSizeList.size():"+panelSizeList.size());
                            continue;
                        }
                        // The speaker's own rect is marked delayed only in the overflow case, and
                        // only when a speaker rect was found.
                        if (layoutRectOption.getTermid() == mCurSpeakingTermId && delayRectId != -1 && rectOptionsList.size() > panelSizeList.size()) {
                            selectOptionsExtender.setDelay(true);
                        }else{
                            selectOptionsExtender.setDelay(false);
                        }

                        RSizeF sizeF = panelSizeList.get(j);
                        selectOptionsExtender.setVideotype(
                                layoutRectOption.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType() ?
                                        VideoSizeType.SR_CFG_DESKTOP_OPEN.getType()
                                : VideoSizeType.getTypeByHeight(mScreenSize, sizeF.getH() * mScrHeight)
                        );
                    }

                    selectOptionsExtender.setReplaceid(null);

                    selectOptionsList.add(selectOptionsExtender);
                }
            }

            streamOptionVideos.setSelectStreamOptionVideos(streamVideos);
        }else {
            return null;
        }

        // Only a successful build replaces the stored stream selection.
        mCurStreams = streamOptionVideos;

        return streamOptionVideos;
    }

    private void addOrRemoveCameraDevices1(final boolean isAdd, final MemberInfo term) {

        printDebugLog("addOrRemoveCameraDevices1()1:相机插拔：" + isAdd);

        // Invalid terms return before either list is updated.
        if (term == null || term.getTermid() <= 0) {
            log.E("addOrRemoveCameraDevices1()1:相机插拔：term is null !!!");
            return;
        }
        writeLogToFile("addOrRemoveCameraDevices1()1:通知更新 相机插拔：isAdd:"+isAdd+" term："+
                (term == null ? " is null !!!": term.toString()));
        final int changerTermId = term.getTermid();

        // 去更新 终端列表
        BindLayoutUtil2.getInstance().changedCameraDevices(term);

        // 更新 与会人列表
        changedMemList_FromCameraDevices(isAdd, term);

        //当termID不在当前布局中，不改变布局
        if (!isTermExistInBindLayout2(changerTermId)){
            log.E("addOrRemoveCameraDevices1():相机插拔:参会人不在当前布局");
            return;
        }

        // Java evaluates only the chosen branch, so the log string is built only when isDebug is
        // set.
        mLogStr = isDebug ? printDebugLog("addOrRemoveCameraDevices1():term："+ (term == null ?
                " is null !!!": term.toString())) :  "";

        if (mCurBindLayouts == null) {
            return;
        }

        log.E("addOrRemoveCameraDevices1():mCurBindLayout2s is not null");

        List<RLayoutRectOptions> rLayoutRectOptionsList = new ArrayList<>();
        List<RLayoutOptions> rLayoutOptionsList = new ArrayList<>();
        int size = mCurBindLayouts.size();
        for (int i = 0; i < size; i++) {
            RLayoutOptions curLayoutOptions = mCurBindLayouts.get(i);
            if (curLayoutOptions == null) {
                continue;
            }
            int modeid = curLayoutOptions.getModeid();

            List<RLayoutRectOptions> curLayoutOptionsList = curLayoutOptions
                    .getRects();
            curLayoutOptions.getLayoutstyle();
            if (curLayoutOptionsList == null ||
                    curLayoutOptionsList.size() <= 0)
                continue;

            RLayoutOptions rLayoutOptions = new RLayoutOptions();
            rLayoutOptions.setModeid(modeid);
            for (int j = 0; j < curLayoutOptionsList.size(); j++) {
                RLayoutRectOptions layoutRectOption = curLayoutOptionsList.get(j);
                if (layoutRectOption == null
                        || layoutRectOption.getTermid() != changerTermId) {
                    continue;
                }
                // Camera status is read from a deep copy of the term, not from the caller's
                // object.
                HandlerMsg changeVideoOption = getCameraStatus(
                        BindLayoutUtil2.getInstance().deepCopyByJson(term));

                int opentype = changeVideoOption.getMsgInt1();
                // Sharing rects keep their video option and videoid. Only camera rects take the
                // new status.
                if (layoutRectOption
                        .getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                    // These rects are the objects held in mCurBindLayouts, so the stored layout
                    // changes in place before the notification.
                    layoutRectOption
                            .setVideo_option(opentype);
                    layoutRectOption
                            .setVideoid(changeVideoOption.getMsgInt2());
                }
                // Only non-local, non-sharing rects whose new option is 1 are collected. If
                // mLocalInfo is null, nothing is collected.
                if(opentype == 1 &&
                        mLocalInfo != null && layoutRectOption.getTermid() != mLocalInfo.getTermid()
                        && layoutRectOption.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()){
                    mLogStr = isDebug ? printDebugLog("addOrRemoveCameraDevices1():curLayoutOptions：rect："+ layoutRectOption) : "";
                    // One list collects rects from every mode, and each mode that matches points
                    // at that same list. A mode with no match never has setRects called.
                    rLayoutRectOptionsList.add(layoutRectOption);
                    rLayoutOptions.setRects(rLayoutRectOptionsList);
                }
            }

           // Every mode with rects is added, even if it collected nothing.
           rLayoutOptionsList.add(rLayoutOptions);
        }
        // The notification gets both the in-place updated mCurBindLayouts and the collected
        // changes.
        notifyUpdateBindLayout("addOrRemoveCameraDevices1",ADD_OR_REMOVE_CAMERA_DEVICES,
                mCurBindLayouts,rLayoutRectOptionsList,rLayoutOptionsList
        );
    }
    int curPage0NeedSize = -1;

    private RLayoutOptions bindAutoModeLayout(boolean isFirst,boolean isChangePage, int screenCount,
                                              RLayout curLayout,
                                              LayoutMessage layoutMessage,
                                              RLayoutOptions mCurBindMainScreen, RLayoutOptions mCurBindViceScreen
                                              ) {
        mLogStr = isDebug ? printDebugLog("bindAutoModeLayout()::isChangedLayout :"+isChangePage) : "";

        if (curLayout == null) {
            printDebugLog("bindAutoModeLayout():layout is null ");
            return null;
        }

        int modeid = curLayout.getModeid();
        int currentPage = curLayout.getCurrentPage();

        int layoutstyle = 0;

        // 只绑定单屏或双屏中的主屏
        if (screenCount != 1 && (screenCount != 2 || modeid != 10001)) {
            return null;
        }

        RLayoutOptions rLayoutOptions = new RLayoutOptions();
        // Speaker, share and lock rect ids start at -1 until setRectIdForRLayoutOptions runs
        // below.
        rLayoutOptions.setSpeaker_rectid(-1);
        rLayoutOptions.setShare_rectid(-1);
        rLayoutOptions.setLock_rectid(-1);
        rLayoutOptions.setModeid(modeid);
        rLayoutOptions.setLayoutstyle(layoutstyle);
        rLayoutOptions.setToSet("1");

        List<RLayoutRectOptions> mTmpLayoutRects = new ArrayList<>();

        List<RLayoutRectOptions> allLayoutRects = bindTermToLayout(
                isFirst,
                isChangePage,
                false, true,
                curLayout,layoutMessage,
                mCurBindMainScreen,
                mCurBindViceScreen);

        List<MemberInfo> allMemberList = null;
        boolean isGetAllMember = false;
        if(layoutMessage != null){
            allMemberList = layoutMessage.getAllMemberList();
            isGetAllMember = layoutMessage.getIsGetAllMember();

            mLogStr = isDebug ? printDebugLog("bindAutoModeLayout():参会人个数:"+(allMemberList == null ? 0 : allMemberList.size())+" isGetAllMember:"+isGetAllMember) : "";
        }else{

            printDebugLog("bindAutoModeLayout(): layoutMessage is null !!!");
        }

        // The first argument is true when the page changed or when the members fit the screens,
        // e.g. 1 member with screenCount 1.
        mTmpLayoutRects = compareBindLayout(
                (isChangePage || (allMemberList != null && allMemberList.size() <= screenCount)),
                modeid, allLayoutRects, mCurBindMainScreen);

        mLogStr = isDebug ?
                printDebugLog("bindAutoModeLayout(): 新的布局绑定完成 》》》：" +
                        " mShareRectId:" + mShareRectId + " mLockRectId:" + mLockRectId + " mSpeakingRectId:" + mSpeakingRectId
                        + " mLocalRectId:" + mLocalRectId
                ) : "";
        rLayoutOptions.setRects(mTmpLayoutRects);

        setRectIdForRLayoutOptions(rLayoutOptions);

        // The page is recorded only after a layout was built. The early returns leave
        // mAutoModeCurPage unchanged.
        mAutoModeCurPage = currentPage;

        return rLayoutOptions;
    }

    /**
     * 主席模式 重新设置布局绑定
     *
     * @param layoutInfoLists 布局信息列表
     */
    private RLayoutOptions bindChairModeLayout(String TAG,boolean isFirst,int screenCount,RLayout curLayout,RLayoutRectOptions keySpaceRect,
                                              RLayoutOptions curBindPanel,
                                              List<SRLayoutInfo> layoutInfoLists,
                                              List<MemberInfo> layoutMessage
    ) {

        writeLogToFile("bindChairModeLayout(): 主席模式布局绑定 tag:"+TAG+"  layoutInfoLists:"+
                ((layoutInfoLists == null) ? " is null !!!": layoutInfoLists.toString()));

        // Returns null when no chair-mode layout could be built for this panel.
        RLayoutOptions layoutOptions = bindChairModeLayout1(
        screenCount,curLayout,keySpaceRect,layoutInfoLists,layoutMessage,
        curBindPanel);
        if (layoutOptions == null){
            log.E("bindChairModeLayout(): 主席模式布局 》》》layoutOptions is null !!!");
            return null;
        }

        mLogStr = isDebug ?
                printDebugLog("bindChairModeLayout(): 主席模式布局 》》》curBindMainScreen："+ (curBindPanel != null? curBindPanel.toString() :"")):"";

        mLogStr = isDebug ?
                printDebugLog("bindChairModeLayout(): 主席模式布局 》》》layoutOptions："+
                        (layoutOptions != null? layoutOptions.toString() :"")):"";

        List<RLayoutRectOptions> allLayoutRects = layoutOptions.getRects();
        int modeid = layoutOptions.getModeid();

        // Same rule as auto mode, except that isFirst stands in for the page change.
        List<RLayoutRectOptions> mTmpLayoutRects =  compareBindLayout(
                (isFirst ||(layoutMessage != null && layoutMessage.size() <= screenCount)),
                modeid, allLayoutRects, curBindPanel);

        mLogStr = isDebug ? printDebugLog("bindChairModeLayout(): 主席模式布局绑定完成 》》》："+
                " mShareRectId:"+mShareRectId+
                " mLockRectId:"+mLockRectId+
                " mSpeakingRectId:"+mSpeakingRectId+
                " mLocalRectId:"+mLocalRectId
        ) :  "";

        // Null rects are checked against curLayout and rect ids are adjusted before the rects are
        // stored. setRectIdForRLayoutOptions then runs on the final list.
        mTmpLayoutRects = checkedNullRect(mTmpLayoutRects,curLayout);
        changedBindLayoutsRectId(mTmpLayoutRects,modeid);

        layoutOptions.setRects(mTmpLayoutRects);

        setRectIdForRLayoutOptions(layoutOptions);

        mLogStr = isDebug ? printDebugLog("bindChairModeLayout(): 主席模式布局绑定完成 》》》："+ layoutOptions.toString()
        ) :  "";

        return layoutOptions;
    }


    /**
     * Binds members to the rects of layout from the server layout info and the current binding,
     * and returns the options to apply. It returns null in roll-call mode, when layout is null,
     * when chairman mode is off, and when there is no layout info and the member count is not
     * exactly one.
     */
    private RLayoutOptions bindChairModeLayout1(int layoutType, RLayout layout, RLayoutRectOptions rectOptions
        , List<SRLayoutInfo> layoutInfoList, List<MemberInfo> memberInfoList, RLayoutOptions curBindOptions) {
        mLogStr = isDebug ? printDebugLog("bindChairModeLayout()::  ") : "";
        // In roll-call mode, this method always returns null; the layout check only changes what
        // is logged.
        if (ismRollCall) {
            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():") : "";
            if (layout == null || layout.getRects() == null || layout.getRects().size() <= 0) {
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():layout is null or layout.getRects" + " is null or size of layout.getRects is null") : "";
                return null;
            } else {
                return null;
            }
        }
        int termId = -1;
        // Panes are sorted, trimmed and padded on the list returned here, not on layoutInfoList
        // itself.
        List<SRLayoutInfo> srLayoutInfoCopyList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(layoutInfoList);
        resetPollingData();
        if (layout == null) {
            mLogStr = isDebug ? printDebugLog("bindChairModeLayout(layoutInfoList):layout is null") : "";
            return null;
        }

        // Each pass starts with no local, lock, share or speaker rect, so ids from the previous
        // binding do not carry over.
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;

        RLayoutOptions layoutOptions = new RLayoutOptions();
        int layoutMode = layout.getModeid();
        layoutOptions.setModeid(layoutMode);
        // The layoutType argument is overwritten here. From this point it is always the style of
        // layout, including in the getLayoutModeRect calls below.
        layoutType = layout.getLayoutstyle();
        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: layoutType： " + layoutType) : "";
        layoutOptions.setLayoutstyle(layoutType);
        // Every result starts with lock, share and speaker rect set to -1 (none).
        layoutOptions.setToSet("1");
        layoutOptions.setLock_rectid(-1);
        layoutOptions.setShare_rectid(-1);
        layoutOptions.setSpeaker_rectid(-1);
        List<RLayoutRectOptions> rLayoutRectOptionsList = new ArrayList<>();

        if (srLayoutInfoCopyList != null && srLayoutInfoCopyList.size() > 0) {

            SRLayoutInfo srLayoutInfo = srLayoutInfoCopyList.get(0);
            if (srLayoutInfo == null) {
                printDebugLog("bindChairModeLayout():: :srLayoutInfo is null ");
            } else {
                List<SRPaneInfo> panes = srLayoutInfo.getPanes();
                int changeLayoutType = srLayoutInfo.getLayoutmode();
                // Mode 16 is treated as layout type 104. Modes at or above MaxLayout are trimmed
                // to the layout's rect count and then compared as the layout's own style.
                if (changeLayoutType == 16) {
                    changeLayoutType = 104;
                } else if (changeLayoutType >= BaseAppConfigure.LayoutMode.MaxLayout) {
                    // Panes are ordered by paneindex before trimming, so the trim keeps the lowest
                    // indices whatever order the server sent them in.
                    Collections.sort(panes, new Comparator<SRPaneInfo>() {

                        @Override
                        public int compare(SRPaneInfo left, SRPaneInfo right) {
                            return Integer.valueOf(left.getPaneindex()).compareTo(Integer.valueOf(right.getPaneindex()));
                        }
                    });
                    writeLogToFile("bindChairModeLayout():: 主席模式:changeLayoutType:" + changeLayoutType + " layoutType:"
                            + layoutType + " 布局 panes 排序: " + panes.toString());
                    try {
                        // subList throws when there are fewer panes than the layout has rects. The
                        // exception is caught, and all sorted panes are kept. Otherwise panes
                        // becomes a view on the first N entries, so the padding adds further down
                        // go into the list returned by deepCopySRLayoutByJson. Example: 6 panes
                        // and a 4-rect layout keep panes 0 to 3.
                        panes = panes.subList(0, getLayoutModeRect(layoutType));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    changeLayoutType = layoutType;
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局 取出当前布局个数的changeLayoutType：" + layoutType + "  panes: " + panes.toString()) : "";
                }

                // curLayoutType stays -1 when mCurLayouts has no layout with modeid 10001, and
                // then isLayoutChange is true for any type.
                int curLayoutType = -1;
                if (mCurLayouts != null) {
                    List<RLayout> rLayoutList = mCurLayouts.getLayouts();
                    if (rLayoutList != null && rLayoutList.size() > 0) {
                        for (int i = 0; i < rLayoutList.size(); i++) {
                            RLayout rLayout = rLayoutList.get(i);
                            if (rLayout != null && rLayout.getModeid() == 10001) {
                                curLayoutType = rLayout.getLayoutstyle();
                                break;
                            }
                        }
                    }
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局curLayoutType: " + curLayoutType + "  changeLayoutType:" +
                        changeLayoutType) : "";


                boolean isLayoutChange = false;
                if (curLayoutType != changeLayoutType) {
                    isLayoutChange = true;
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局是否改变：： " + isLayoutChange) : "";


                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:srLayoutInfo " + srLayoutInfo.toString()) : "";

                // pollingList is empty when the server sent no poll list. The auto-layout branch
                // below may then fill it from the member list.
                List<Integer> pollingList = srLayoutInfo.getConfpollTeridlist();
                if (pollingList != null && pollingList.size() > 0) {
                    pollingList = getLinePollingList(pollingList);
                } else {
                    pollingList = new ArrayList<>();
                    int memberSize = (memberInfoList == null ? 0 : memberInfoList.size());
                    if (isDebug) {
                        printDebugLog("bindChairModeLayout():: 主席模式:布局是否改变：：" +
                                "pollingList is null   memberInfoList.size:" + memberSize);
                    }
                }

                if (panes != null && panes.size() > 0) {
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:panes 111: " + panes.toString()) : "";
                    //当布局窗口数量大于panes窗口数量时，补齐
                    if (layout != null) {
                        List<RLayoutRect> layoutRects = layout.getRects();
                        if (layoutRects != null && layoutRects.size() > 0) {
                            int originCount = panes.size();
                            int renewCount = layoutRects.size();
                            // Missing panes are padded with empty panes, using optype 3, terid 0
                            // and paneindex equal to the position. Example: 2 panes and 4 rects
                            // add panes 2 and 3. This relies on the existing panes holding indices
                            // 0 to originCount - 1.
                            if (originCount < renewCount) {
                                for (int i = 0; i < renewCount; i++) {
                                    if (i >= originCount) {
                                        SRPaneInfo srPaneInfo = new SRPaneInfo();
                                        srPaneInfo.setOptype(3);
                                        srPaneInfo.setContenttype(0);
                                        srPaneInfo.setTerid(0);
                                        srPaneInfo.setPaneindex(i);
                                        srPaneInfo.setTername("");
                                        panes.add(srPaneInfo);
                                    }
                                }
                            }
                        }
                    }
                    writeLogToFile("bindChairModeLayout():: 主席模式:panes 补222: " + panes.toString());
                } else {
                    printDebugLog("bindChairModeLayout():: 主席模式:panes is null ");
                    // When no panes are given and the type is auto (0), placeholder panes are
                    // built. Any other type goes on with no panes.
                    if (changeLayoutType == 0) {
                        panes = new ArrayList<>();
                        int layoutWinSize = pollingList == null ? 0 : pollingList.size();
                        // The window count is the polling list size, or the rect count of
                        // layoutType when that list is empty. It gets one more while sharing and
                        // is capped at MaxLayout. Example: no polling list, 4 rects and sharing
                        // give 5 panes.
                        layoutWinSize = (layoutWinSize == 0 ? getLayoutModeRect(layoutType) : layoutWinSize);
                        if (isHasSharing()) {
                            layoutWinSize++;
                        }
                        if (layoutWinSize >= BaseAppConfigure.LayoutMode.MaxLayout) {
                            layoutWinSize = BaseAppConfigure.LayoutMode.MaxLayout;
                        }
                        if (pollingList == null || pollingList.size() <= 0) {
                            printDebugLog("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist ");
                            if (pollingList == null)
                                pollingList = new ArrayList<>();
                            List<MemberInfo> memberInfoCopyList = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfoList);
                            if (memberInfoCopyList != null && memberInfoCopyList.size() > 0) {
                                for (int i = 0; i < memberInfoCopyList.size(); i++) {

                                    // The size check runs before each add, so at most
                                    // layoutWinSize + 6 ids are taken. With 4 windows the loop
                                    // stops at 10 ids.
                                    if (pollingList.size() > layoutWinSize + 5) {
                                        log.E("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist,break;;;; ");
                                        break;
                                    }
                                    MemberInfo memberInfo = memberInfoCopyList.get(i);
                                    if (memberInfo != null) {
                                        pollingList.add(memberInfo.getTermid());
                                    }
                                }
                            } else {
                                printDebugLog("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist,memberlist is null !!!: ");
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist,pollingList: " + (pollingList == null ? " is null !!!" : pollingList.toString())) : "";
                        }
                        for (int i = 0; i < layoutWinSize; i++) {
                            SRPaneInfo srPaneInfo = new SRPaneInfo();
                            srPaneInfo.setOptype(3);
                            srPaneInfo.setContenttype(0);
                            srPaneInfo.setTerid(0);
                            srPaneInfo.setPaneindex(i);
                            srPaneInfo.setTername("");
                            panes.add(srPaneInfo);
                        }
                        writeLogToFile("bindChairModeLayout():: 主席模式:panes : " + panes.toString());
                    }
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:绑定参会人 " + srLayoutInfoCopyList.toString()) : "";
                if (curBindOptions == null) {
                    printDebugLog("bindChairModeLayout():: 主席模式.....:mCurBindLayout2s is null ");
                } else {
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  curBindMainScreen：" + curBindOptions.toString()) : "";
                }

                // Every later change to curBindOptions or its rects applies to the value returned
                // by deepCopyByJson.
                curBindOptions = BindLayoutUtil2.getInstance().deepCopyByJson(curBindOptions);
                boolean isHasSharing = isHasSharing();

                if (curBindOptions == null) {
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式.....:curBindLayout2s is null ") : "";
                }
                List<RLayoutRectOptions> rectList = null;
                // rectList holds the rects currently bound to the main screen. It stays null when
                // there is no current binding, and every later step then builds rects from panes
                // instead.
                if (curBindOptions != null && curBindOptions != null) {
                    printDebugLog("bindChairModeLayout():: 主席模式:主屏：： ");
                    rectList = curBindOptions.getRects();
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:主屏.. 当前布局绑定：rectList:" + rectList.toString()) : "";
                }
                // From here on, panesInfo replaces panes as the source for every binding step.
                List<SRPaneInfo> panesInfo = bindPollingChairMain(false, layout, rectOptions
                        , BindLayoutUtil2.getInstance().deepCopyByJson(curBindOptions), panes, BindLayoutUtil2.getInstance().deepCopyByJson(memberInfoList));

                // This branch runs when the only member is the local one. Each pane becomes either
                // the local view or a default panel, and the method returns early. If panesInfo is
                // empty, this branch is skipped and the general path handles it.
                if (memberInfoList != null && memberInfoList.size() == 1) {
                    if (panesInfo.size() > 0) {
                        printDebugLog("bindChairModeLayout():: 主席模式:" + " " +
                                " 参会人 " + "只有本地一人");
                        List<RLayoutRect> rectList2 = layout.getRects();
                        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人:panes.size()" + panesInfo.size()) : "";
                        SRPaneInfo paneInfo = null;
                        boolean isSpecialLocal = false;
                        boolean isSpecialLocalPage = false;
                        int specialLocalPage = -1;
                        // Local counts as designated only when a pane with optype 1 already
                        // carries the local term id. That pane's index is then the only place
                        // local is drawn.
                        for (int i = 0; i < panesInfo.size(); i++) {
                            paneInfo = panesInfo.get(i);
                            if (paneInfo != null && paneInfo.getOptype() == 1 && mLocalInfo != null && paneInfo.getTerid() == mLocalInfo.getTermid()) {
                                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人:指定了本地.") : "";
                                isSpecialLocalPage = true;
                                specialLocalPage = paneInfo.getPaneindex();
                                isSpecialLocal = true;
                                break;
                            }
                        }
                        int numTmp = 0;
                        RLayoutRect rect = null;
                        // numTmp counts how often the local term has been placed, so local is
                        // bound to at most one pane. When panes outnumber layout rects, rect keeps
                        // the last one found, and the extra panes reuse its size level.
                        for (int i = 0; i < panesInfo.size(); i++) {
                            paneInfo = panesInfo.get(i);
                            if (rectList2 != null && i < rectList2.size()) {
                                rect = rectList2.get(i);
                            }
                            int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                            if (paneInfo != null) {
                                RLayoutRectOptions rlayoutRectOptions = new RLayoutRectOptions();

                                if (paneInfo.getOptype() == 6) {
                                    rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                    rlayoutRectOptions.setRectoption(6);
                                    rlayoutRectOptions.setSizeLevel(maxRectNum);
                                    setPanelToDefault(rlayoutRectOptions);
                                    rLayoutRectOptionsList.add(rlayoutRectOptions);
                                } else if (paneInfo.getOptype() == 1) {
                                    if (isSpecialLocal) {//指定了本地
                                        if (isSpecialLocalPage && specialLocalPage == paneInfo.getPaneindex() && numTmp == 0) {//本地指定窗口

                                            printDebugLog("bindChairModeLayout():: 主席模式:" +
                                                    " " + " 参会人 " + "只有本地一人，1111111，指定窗口填充 本地");
                                            rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                            rlayoutRectOptions.setIsR(0);
                                            rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                            setPanelToTerm(10002, rlayoutRectOptions
                                                    , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                            rLayoutRectOptionsList.add(rlayoutRectOptions);
                                            numTmp++;
                                        } else {
                                            rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                            rlayoutRectOptions.setRectoption(1);
                                            rlayoutRectOptions.setSizeLevel(maxRectNum);
                                            setPanelToDefault(rlayoutRectOptions);
                                            rLayoutRectOptionsList.add(rlayoutRectOptions);
                                        }
                                    } else {
                                        rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                        rlayoutRectOptions.setRectoption(1);
                                        rlayoutRectOptions.setSizeLevel(maxRectNum);
                                        setPanelToDefault(rlayoutRectOptions);
                                        rLayoutRectOptionsList.add(rlayoutRectOptions);
                                    }
                                } else {
                                    if (paneInfo.getTerid() <= 0) {
                                        if (isSpecialLocal) {
                                            //指定本地
                                            if (isSpecialLocalPage && specialLocalPage == paneInfo.getPaneindex()
                                                    && numTmp == 0) {//本地指定窗口
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，22222222，指定窗口填充 本地");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setIsR(0);
                                                rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                                setPanelToTerm(10002, rlayoutRectOptions
                                                        , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                                numTmp++;
                                            } else {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，3333333");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setRectoption(3);
                                                rlayoutRectOptions.setSizeLevel(maxRectNum);
                                                setPanelToDefault(rlayoutRectOptions);
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                            }
                                        } else {//没有指定本地，将第一个窗口填充本地
                                            if (numTmp == 0) {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，2222222200000，指定窗口填充 本地");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setIsR(0);
                                                rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                                setPanelToTerm(10002, rlayoutRectOptions
                                                        , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                                numTmp++;
                                            } else {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，3333333");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setRectoption(3);
                                                rlayoutRectOptions.setSizeLevel(maxRectNum);
                                                setPanelToDefault(rlayoutRectOptions);
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                            }
                                        }
                                    } else {
                                        //判断是不是本地窗口
                                        if (paneInfo.getTerid() != mLocalInfo.getTermid()) {
                                            //不是 本地会场,填充为默认界面
                                            printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，555555");
                                            rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                            rlayoutRectOptions.setRectoption(3);
                                            rlayoutRectOptions.setSizeLevel(maxRectNum);
                                            setPanelToDefault(rlayoutRectOptions);
                                            rLayoutRectOptionsList.add(rlayoutRectOptions);
                                        } else {
                                            // A pane that holds the local term adds nothing once
                                            // local is already bound, so the result can have fewer
                                            // rects than panes.
                                            if (numTmp == 0) {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，44444444");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setIsR(0);
                                                rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                                setPanelToTerm(10002, rlayoutRectOptions
                                                        , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                                numTmp++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        layoutOptions.setRects(rLayoutRectOptionsList);
                        setRectIdForRLayoutOptions(layoutOptions);
                        writeLogToFile("bindChairModeLayout():: 主席模式:layoutOptions: " + layoutOptions.toString());
                        // This return does not check isChairmanMode, unlike the other exits.
                        return layoutOptions;
                    }
                }

                // Both maps are used as sets, with key equal to value. A pane with a term and an
                // optype other than 6 counts as designated. Every pane with a term counts as
                // bound, except share-content panes, which count only while mSharingInfo has
                // specialtype 1. Panes without a term are counted as open polling slots.
                Map<Integer, Integer> alreadyBindTermList = new HashMap<>();
                Map<Integer, Integer> alreadySpecialTermList = new HashMap<>();
                int noBindingNum = 0;
                for (int p = 0; p < panesInfo.size(); p++) {
                    SRPaneInfo info = panesInfo.get(p);
                    if (info != null) {
                        if (info.getTerid() > 0) {
                            if (info.getOptype() != 6) { //被指定的参会人
                                alreadySpecialTermList.put(info.getTerid(), info.getTerid());
                            }
                            //共享内容窗口，仅特定共享类型时记为已绑定
                            if (info.getContenttype() == 3) {
                                if (mSharingInfo != null && mSharingInfo.getSpecialtype() == 1) {
                                    alreadyBindTermList.put(info.getTerid(), info.getTerid());
                                }
                            } else {
                                alreadyBindTermList.put(info.getTerid(), info.getTerid());
                            }
                        } else {
                            noBindingNum++;
                        }
                    }
                }

                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  被指定的参会人：alreadySpecialTermList：" + alreadySpecialTermList.toString()) : "";
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  已绑定的窗口个数：alreadyBindTermList：" + alreadyBindTermList.toString()) : "";
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  已绑定的窗口个数：未绑定轮询的个数：noBindingCount：" + noBindingNum) : "";

                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:changeLayoutType:" + changeLayoutType + "  pollingList : " + (pollingList == null ? " is null !!!" : pollingList.toString())) : "";
                writeLogToFile("bindChairModeLayout():: 主席模式:  changeLayoutType:" + changeLayoutType + "  pollingList : " + (pollingList == null ? " is null !!!" : pollingList.toString())
                        + " 被指定的参会人：alreadySpecialTermList：" + alreadySpecialTermList.toString() + " " + "已绑定的窗口个数：alreadyBindTermList：" + alreadyBindTermList.toString());

                // Every pane already has a term, so only those panes become rects. No polling list
                // is consulted.
                if (noBindingNum <= 0) { //当前布局窗口均被指定绑定参会人
                    printDebugLog("bindChairModeLayout():: 主席模式:主屏：： 当前布局无轮询窗口");
                    RLayoutRectOptions layOutRectOptions = null;
                    List<RLayoutRectOptions> rectOptionsList = new ArrayList<>();
                    List<RLayoutRect> layoutRects = layout.getRects();
                    RLayoutRect rect = null;
                    for (int m = 0; m < panesInfo.size(); m++) {
                        SRPaneInfo onePane = panesInfo.get(m);
                        layOutRectOptions = new RLayoutRectOptions();
                        if (onePane != null && onePane.getTerid() > 0) {
                            if (layoutRects != null && layoutRects.size() > m) {
                                rect = layoutRects.get(m);
                            }
                            int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                            layOutRectOptions = getRect(layout.getModeid(), onePane, BindLayoutUtil2.RectType.TERM.getType(), maxRectNum);
                            rectOptionsList.add(layOutRectOptions);
                        }
                    }
                    layoutOptions.setRects(rectOptionsList);
                    setRectIdForRLayoutOptions(layoutOptions);
                    writeLogToFile("bindChairModeLayout():: 主席模式: 当前布局无轮询窗口,绑定完成 layoutOptions: " + layoutOptions.toString());
                    return isChairmanMode ? layoutOptions : null;
                } else if (pollingList == null || pollingList.size() <= 0) {//轮询列表不足或者无轮询列表
                    if (changeLayoutType == 0) {
                        log.E("自动布局 && pollingList ==0,return 已绑定布局");
                        layoutOptions.setRects(rectList);
                        setRectIdForRLayoutOptions(layoutOptions);
                        return layoutOptions;
                    }
                }
                boolean isMatch;
                if (rectList != null) {
                    for (int p = 0; p < rectList.size(); p++) {//去除重复绑定的参会人
                        RLayoutRectOptions rectOptions1 = rectList.get(p);
                        if (rectOptions1 != null && rectOptions1.getTermid() > 0) {
                            // Taken together, this clears the term when it is designated in a pane
                            // or when the rect is of TERM type. The rect then becomes a POLLING
                            // rect.
                            if (alreadySpecialTermList.containsValue(rectOptions1.getTermid()) || (rectOptions1.getRecttype() == BindLayoutUtil2.RectType.TERM.getType()
                                    && !alreadySpecialTermList.containsValue(rectOptions1.getTermid()))) {
                                rectOptions1.setTermid(-1);//已经被绑定过，需要移除
                                rectOptions1.setRecttype(BindLayoutUtil2.RectType.POLLING.getType());
                            }
                            if (alreadySpecialTermList.size() <= 0 && rectOptions1.getRecttype() == BindLayoutUtil2.RectType.TERM.getType()) {
                                rectOptions1.setTermid(-1);//已经被绑定过，需要移除
                                rectOptions1.setRecttype(BindLayoutUtil2.RectType.POLLING.getType());
                            }
                        }
                    }
                    // The rect type is recomputed for every term still bound. POLLING is the
                    // default, and the later checks override the earlier ones, so local beats
                    // focus and focus beats speaker.
                    for (int p = 0; p < rectList.size(); p++) {
                        RLayoutRectOptions rectOptions1 = rectList.get(p);
                        if (rectOptions1 != null && rectOptions1.getTermid() > 0) {
                            termId = rectOptions1.getTermid();
                            if (termId > 0) {
                                int recordType = BindLayoutUtil2.RectType.POLLING.getType();
                                MemberInfo memberInfo = getMemberInfo(termId);
                                if (memberInfo != null) {
                                    int memberTermId = memberInfo.getTermid();
                                    if (mSpeakInfo != null && memberTermId == mSpeakInfo.getTermid()) {
                                        recordType = BindLayoutUtil2.RectType.SPEAKER.getType();
                                    }
                                    //焦点模式
                                    if (mFocusInfo != null && memberTermId == mFocusInfo.getTermid()) {
                                        recordType = BindLayoutUtil2.RectType.FOCUS.getType();
                                    }
                                    //本地占位
                                    if (mLocalInfo != null && memberTermId == mLocalInfo.getTermid()) {
                                        recordType = BindLayoutUtil2.RectType.LOCAL.getType();
                                    }
                                }
                                rectOptions1.setRecttype(recordType);//类型统一在这里赋值
                            }
                        }
                    }
                    writeLogToFile("bindChairModeLayout():: 主席模式: .. 移除与指定的参会人重复的参会人后：rectList:" + rectList.toString());
                    // Each bound rect takes the optype of the pane with the same index. Later
                    // steps read this value, and rectoption 6 marks a polling rect.
                    int size = (rectList == null ? 0 : rectList.size());
                    for (int q = 0; q < size; q++) {//把窗口的操作类型同步到绑定窗口
                        RLayoutRectOptions option = rectList.get(q);
                        if (option != null) {
                            for (int p = 0; p < panesInfo.size(); p++) {
                                SRPaneInfo paneInfo = panesInfo.get(p);
                                if (paneInfo != null) {
                                    isMatch = (option.getRectid() == paneInfo.getPaneindex());
                                    if (isMatch) {
                                        int optionType = paneInfo.getOptype();
                                        option.setRectoption(optionType);
                                    }
                                }
                            }
                        }
                    }

                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: .... 设置pans 的rectOption 到rectList：rectList:" + rectList.toString()) : "";

                }
                // A term already bound by a pane is cleared from the current rects, so the same
                // term is not shown twice.
                if (rectList != null) {
                    for (int p = 0; p < rectList.size(); p++) {//主屏去除与高优先级的参会人重复的参会人
                        RLayoutRectOptions rectOptions1 = rectList.get(p);
                        if (rectOptions1 != null && rectOptions1.getTermid() > 0) {
                            if (alreadyBindTermList.containsValue(rectOptions1.getTermid())) {//去除重复绑定的参会人
                                rectOptions1.setTermid(-1);//已经被绑定过，需要移除
                            }
                        }
                    }
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: . 移除与高优先级的参会人重复的参会人后：rectList:" + rectList.toString()) : "";
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: .. 轮询列表：pollingList:" + (pollingList == null ? " is null !!!" : pollingList.toString())) : "";
                // The term of rectOptions is removed from the polling list unless that rect is a
                // SHARING rect. Integer is unboxed here, so the ids are compared by value.
                if (rectOptions != null) {
                    int speakAutoBind = rectOptions.getTermid();
                    for (int m = 0; m < pollingList.size(); m++) {
                        if (pollingList.get(m) == speakAutoBind && rectOptions.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                            pollingList.remove(m);
                        }
                    }
                }
                //移除已经绑定的参会人
                for (int p = 0; p < pollingList.size() && p >= 0; p++) {
                    int speakId = pollingList.get(p);
                    if (alreadyBindTermList.containsValue(speakId)) {
                        pollingList.remove(p);
                        p = p - 1;
                    }
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: .. sdk轮询列表去除已绑定的参会人：pollingList:" + pollingList.toString()) : "";
                // Nothing is left to poll. Every pane becomes a POLLING rect taken straight from
                // panesInfo.
                if (pollingList == null || pollingList.size() <= 0) {
                    RLayoutRect rect = null;
                    for (int m = 0; m < panesInfo.size(); m++) {
                        SRPaneInfo onePane = panesInfo.get(m);
                        if (onePane != null) {
                            int recType = BindLayoutUtil2.RectType.POLLING.getType();
                            List<RLayoutRect> layoutRects = layout.getRects();
                            if (layoutRects != null && m < layoutRects.size()) {
                                rect = layoutRects.get(m);
                            }
                            int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                            RLayoutRectOptions option = getRect(layout.getModeid(), onePane, recType, maxRectNum);
                            rLayoutRectOptionsList.add(option);
                        }
                    }
                    removeRepeatInMainScreen(rectOptions, panesInfo, rLayoutRectOptionsList);
                    layoutOptions.setRects(rLayoutRectOptionsList);
                    setRectIdForRLayoutOptions(layoutOptions);
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:移除已绑定参会人，无窗口需要绑定； 绑定完成 layoutOptions: "
                            + layoutOptions.toString()) : "";
                    return isChairmanMode ? layoutOptions : null;
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局是否改变：： " + isLayoutChange + "  isHasSharing:" + isHasSharing) : "";
                // The layout is unchanged and a binding exists, so the current rects are kept.
                // Only rects whose pane has a term, and the polling rects, are refreshed.
                if (!isLayoutChange && curBindOptions != null) {
                    if (rectList != null) {
                        printDebugLog("bindChairModeLayout():: 主席模式:主屏：： ");
                        List<RLayoutRectOptions> rectsCopy = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(rectList);
                        if (rectsCopy != null && rectsCopy.size() > 0) {
                            if (isDebug) {
                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 新的绑定优先级赋值到当前布局绑定：rectListcopy:" + rectsCopy.toString());
                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 新的绑定优先级赋值到当前布局绑定：panes:" + (panesInfo == null ? "is null !!!" : panesInfo.toString()));
                            }
                            // rectsCopy is only iterated; each replacement goes into rectList at
                            // the same index and keeps the old size level.
                            for (int m = 0; m < rectsCopy.size(); m++) {
                                RLayoutRectOptions option = rectsCopy.get(m);
                                if (option != null) {
                                    for (int p = 0; p < panesInfo.size(); p++) {
                                        SRPaneInfo paneInfo = panesInfo.get(p);
                                        if (paneInfo != null) {
                                            isMatch = (option.getRectid() == paneInfo.getPaneindex() && paneInfo.getTerid() > 0);
                                            if (isMatch) {
                                                int recType = BindLayoutUtil2.RectType.POLLING.getType();

                                                RLayoutRectOptions rOption = getRect(10001,
                                                        paneInfo, recType, option.getSizeLevel());
                                                rectList.set(m, rOption);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 新的绑定优先级赋值到当前布局绑定：rectList:" + rectList.toString()) : "";
                            removeRepeatInMainScreen(rectOptions, panesInfo, rectList);

                            List<Integer> historySpeaker = new ArrayList<>();
                            if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
                                for (int m = 0; m < mSpeakHistoryList.size(); m++) {
                                    MemberInfo memberInfo = mSpeakHistoryList.get(m);
                                    if (memberInfo != null) {
                                        historySpeaker.add(memberInfo.getTermid());
                                    }
                                }
                            }
                            List<RLayoutRectOptions> pollRectList = new ArrayList<>();
                            for (int p = 0; p < rectList.size(); p++) {//获得需要轮询的窗口
                                RLayoutRectOptions rectOptions1 = rectList.get(p);
                                if (rectOptions1 != null) {
                                    if (rectOptions1.getRectoption() == 6) {
                                        pollRectList.add(rectOptions1);
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 需要轮询的窗口：pollRectList:" + pollRectList.toString()) : "";
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 可以轮询的参会人：pollingList:" + pollingList.toString()) : "";
                            int listSize = 0;
                            if (pollRectList.size() > 0) {
                                listSize = pollRectList.size();
                            }
                            // pollingList2 is a subList view of pollingList, so every remove on it
                            // below also removes that id from pollingList. Example: pollingList
                            // [8, 9, 7, 12] with three polling rects gives pollingList2 [8, 9, 7].
                            List<Integer> pollingList2 = pollingList.subList(0, (pollingList.size() >= listSize ? listSize : pollingList.size()));

                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 取出需要轮询的参会人：pollingList:" + pollingList2.toString()) : "";

                            //判断 需要轮询的窗口 是否 < 轮询列表
                            if (pollingList2.size() < listSize) {//需要轮询的窗口太多
                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 需要轮询的窗口：pollRectList > pollingList");
                                for (int p = 0; p < pollRectList.size(); p++) {
                                    RLayoutRectOptions option = pollRectList.get(p);
                                    if (option != null && option.getTermid() > 0) {
                                        option.setTermid(-1);
                                    }
                                }
                            } else {
                                // Polling rects that already show an id from pollingList2 keep
                                // that term. The rect and the id are both dropped from the work
                                // lists, and p and m step back one so the next element is not
                                // skipped. Example: rects on terms 7, 8 and none, with
                                // pollingList2 [8, 9, 7], leave only the empty rect and [9].
                                for (int p = 0; p < pollRectList.size() && p >= 0; p++) {//移除已经绑定了轮询参会人的窗口
                                    RLayoutRectOptions option = pollRectList.get(p);
                                    if (option != null && option.getTermid() > 0) {
                                        if (pollingList2.size() <= 0) {
                                            break;
                                        }
                                        for (int m = 0; m < pollingList2.size() && m >= 0; m++) {
                                            int pollingTemid = pollingList2.get(m);
                                            if (option.getTermid() == pollingTemid) {
                                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.." +
                                                        "pollingList 移除轮询temid :" + pollingTemid);
                                                pollRectList.remove(p);
                                                p = p - 1;
                                                pollingList2.remove(m);
                                                m = m - 1;
                                            }
                                        }
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. pollingList 的参会人：pollingList:" +
                                    pollingList2.toString()) : "";

                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. ：pollRectList:" +
                                    pollRectList.toString()) : "";
                            // Rect p takes the p-th remaining id, and rects past the end of
                            // pollingList2 get termid -1. If getMemberInfo finds no member for the
                            // id, the rect is left as it is. The checks run speaker, then focus,
                            // then local, so a later match wins: local over focus, focus over
                            // speaker.
                            for (int p = 0; p < pollRectList.size(); p++) {//给需要轮询的窗口绑定参会人
                                RLayoutRectOptions option = pollRectList.get(p);
                                if (option != null) {
                                    int recType = BindLayoutUtil2.RectType.POLLING.getType();
                                    if (pollingList2.size() > 0 && p < pollingList2.size()) {
                                        MemberInfo rectMemberInfo = getMemberInfo(pollingList2.get(p));
                                        if (rectMemberInfo != null) {
                                            int temid = rectMemberInfo.getTermid();
                                            if (mSpeakInfo != null && temid == mSpeakInfo.getTermid()) {
                                                recType = BindLayoutUtil2.RectType.SPEAKER.getType();
                                            }
                                            //焦点模式
                                            if (mFocusInfo != null && temid == mFocusInfo.getTermid()) {
                                                recType = BindLayoutUtil2.RectType.FOCUS.getType();
                                            }
                                            //本地占位
                                            if (mLocalInfo != null && temid == mLocalInfo.getTermid()) {
                                                recType = BindLayoutUtil2.RectType.LOCAL.getType();
                                            }
                                            setPanelToTerm(10001, option, recType, rectMemberInfo);
                                        }
                                    } else {
                                        option.setTermid(-1);
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. pollingList 的参会人：pollRectList:" +
                                    pollRectList.toString()) : "";
                            writeLogToFile("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 绑定完成：rectList:" + rectList.toString());
                        } else {
                            printDebugLog("bindChairModeLayout():: 主席模式:主屏：： rectListcopy is null or size 《=0");
                        }
                    } else {
                        printDebugLog("bindChairModeLayout():: 主席模式:主屏：： main_LayoutOptions is null");
                        // rLayoutRectOptionsList is always still empty at this point, so the
                        // layout gets no rects.
                        rectList = rLayoutRectOptionsList;
                    }
                } else {
                    //有共享时，用参会人列表重建轮询列表
                    if (isHasSharing && pollingList != null && pollingList.size() > 0 && pollingList.size() < panesInfo.size()) {
                        if (memberInfoList != null) {
                            pollingList.clear();
                            for (int p1 = 0; p1 < memberInfoList.size(); p1++) {
                                MemberInfo memberInfo1 = memberInfoList.get(p1);
                                if (memberInfo1 != null) {
                                    pollingList.add(memberInfo1.getTermid());
                                }
                            }
                        } else {
                            printDebugLog("bindChairModeLayout():: 主席模式:memberList is null ");
                        }
                    }

                    List<RLayoutRect> layoutRects = layout.getRects();

                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:：panes: " + panesInfo.toString()) : "";
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:：layoutRects: " + layoutRects.toString()) : "";
                    SRPaneInfo onePane = null;
                    RLayoutRect rect = null;
                    int recType = BindLayoutUtil2.RectType.POLLING.getType();
                    // Share-content panes (contenttype 3) are skipped. A pane that already has a
                    // term removes that term from the polling list. An empty pane takes the first
                    // polling id, and its terid is written into panesInfo. Example: panes [5,
                    // empty, empty] with polling [5, 6, 7, 8] end as 5, 6, 7, and [8] is left.
                    for (int m = 0; m < panesInfo.size(); m++) {
                        onePane = panesInfo.get(m);
                        if (onePane != null && onePane.getContenttype() != 3
                                && pollingList != null && pollingList.size() > 0) {
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:pollingList: " + pollingList + ">>>>>>>") : "";
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:alreadyBindTermList: " + alreadyBindTermList + ">>>>>>>") : "";
                            for (int p = 0; p < pollingList.size() && p >= 0; p++) {
                                int terId = pollingList.get(p);
                                if (onePane.getTerid() > 0) {
                                    if (onePane.getTerid() == terId) {
                                        pollingList.remove(p);//已经被绑定过，需要移除
                                        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:11111 remove terId: " + terId) : "";
                                        break;
                                    }
                                } else {
                                    onePane.setTerid(terId);
                                    pollingList.remove(p);//已经被绑定过，需要移除
                                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:22222 remove terId: " + terId) : "";
                                    break;
                                }
                            }
                        }
                        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:窗口【 " + m + "】  " + onePane.toString()) : "";
                        if (layoutRects != null && layoutRects.size() > m) {
                            rect = layoutRects.get(m);
                        }
                        int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                        RLayoutRectOptions option = getRect(layout.getModeid(), onePane, recType, maxRectNum);
                        rLayoutRectOptionsList.add(option);
                    }
                    rectList = rLayoutRectOptionsList;
                    removeRepeatInMainScreen(rectOptions, panesInfo, rectList);
                }

                // The rects are set before the rect ids are assigned, and changedBindLayoutsRectId
                // receives the same list.
                layoutOptions.setRects(rectList);
                changedBindLayoutsRectId(rectList, layoutMode);
                setRectIdForRLayoutOptions(layoutOptions);
                writeLogToFile("bindChairModeLayout():: 主席模式: 绑定完成 layoutOptions: " + layoutOptions.toString());
            }
        } else {
            // Without layout info, a layout is built only when exactly one member is present. That
            // layout shows local in rect 0 and default panels in the rest, and only rect 0 is
            // given an explicit rect id.
            printDebugLog("bindChairModeLayout():::layoutInfoList is null or size <=0");
            if (memberInfoList == null || memberInfoList.size() != 1) {
                return null;
            }
            int num = getLayoutModeRect(layoutType);
            for (int m = 0; m < num; m++) {
                if (m == 0) {
                    printDebugLog("bindChairModeLayout(): 主屏 显示..本地 3");
                    RLayoutRectOptions option = new RLayoutRectOptions();
                    option.setRectid(0);
                    option.setIsR(0);
                    setPanelToTerm(10002, option
                            , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                    rLayoutRectOptionsList.add(option);
                } else {
                    RLayoutRectOptions option = new RLayoutRectOptions();
                    setPanelToDefault(option);
                    rLayoutRectOptionsList.add(option);
                }
            }
            layoutOptions.setRects(rLayoutRectOptionsList);
            setRectIdForRLayoutOptions(layoutOptions);
        }
        // The built layout is handed out only in chairman mode; otherwise the caller gets null.
        return isChairmanMode ? layoutOptions : null;
    }

    /**
     * 绑定固定模式下的布局
     *
     * @param keepSpeaker       是否保持发言人
     * @param changedLayout     是否布局发生了变化
     * @param pageSize          当前页要显示的参会人员个数
     * @param layout            布局消息
     * @param layoutMsg 　      布局消息
     * @param currLayoutOptions 当前显示的布局
     * @param cmdLayoutOptions  下发的布局
     */
    private RLayoutOptions bindFixedModeLayout(boolean keepSpeaker, boolean changedLayout, int pageSize, RLayout layout,
                                               LayoutMessage layoutMsg, RLayoutOptions currLayoutOptions,
                                               RLayoutOptions cmdLayoutOptions) {
        List<MemberInfo> memberList = null;
        // This returns null, unlike bindLocalMember, which falls back to style 0. Callers must
        // handle null.
        if (layout == null) {
            log.E("bindFixedModeLayout():layout is null");
            return null;
        }
        int style = layout.getLayoutstyle();
        int modeid = layout.getModeid();
        RLayoutOptions reDoRLayoutOptions = new RLayoutOptions();
        reDoRLayoutOptions.setSpeaker_rectid(-1);
        reDoRLayoutOptions.setShare_rectid(-1);
        reDoRLayoutOptions.setLock_rectid(-1);
        reDoRLayoutOptions.setModeid(modeid);
        reDoRLayoutOptions.setLayoutstyle(style);
        reDoRLayoutOptions.setToSet("1");
        // This runs before layoutMsg is checked, so the rects are bound even when layoutMsg is
        // null.
        List<RLayoutRectOptions> rectlist = bindTermToLayout(keepSpeaker, changedLayout, false, false, layout, layoutMsg, currLayoutOptions, cmdLayoutOptions);
        log.E("bindFixedModeLayout()布局是否变更 isChangedLayout" + changedLayout);
        // Stays false when layoutMsg is null and the layout is unchanged, because a null member
        // list never counts as fitting the page. With pageSize 4, four members force a rebind and
        // five do not.
        boolean forceRebind = false;
        boolean isGetAllMember = false;
        if (layoutMsg != null) {
            memberList = layoutMsg.getAllMemberList();
            isGetAllMember = layoutMsg.getIsGetAllMember();
            // mLogStr becomes empty when isDebug is false.
            mLogStr = (isDebug ? printDebugLog("bindFixedModeLayout():参会人个数:" + (memberList == null ? 0 : memberList.size()) + " isGetAllMember:" + isGetAllMember) : "");
        } else {
            printDebugLog("bindFixedModeLayout(): layoutMessage is null !!!");
        }

        //布局变更或参会人个数不超过pageSize时强制重新绑定
        if (changedLayout || (memberList != null && memberList.size() <= pageSize)) {
            forceRebind = true;
        }
        rectlist = compareBindLayout(forceRebind, modeid, rectlist, currLayoutOptions);
        mLogStr = (isDebug ? printDebugLog("bindFixedModeLayout(): 新的布局绑定完成 》》》： mShareRectId:" + mShareRectId + " mLockRectId:" + mLockRectId + " mSpeakingRectId:" + mSpeakingRectId + " mLocalRectId:" + mLocalRectId) : "");
        // The rects are checked for nulls before their ids are changed. The options then take the
        // list before setRectIdForRLayoutOptions runs, so the speaker, share and lock ids set to
        // -1 above get their final values last.
        rectlist = checkedNullRect(rectlist, layout);
        changedBindLayoutsRectId(rectlist, modeid);
        reDoRLayoutOptions.setRects(rectlist);
        setRectIdForRLayoutOptions(reDoRLayoutOptions);
        mLogStr = (isDebug ? printDebugLog("bindFixedModeLayout(): 新的布局绑定完成 》》》：" + reDoRLayoutOptions.toString()) : "");
        return reDoRLayoutOptions;
    }

    /**
     * 本地绑定信息
     *
     * @param layout                布局信息
     */
    private RLayoutOptions bindLocalMember(RLayout layout) {
        MemberInfo memberInfo = getCurrentMemberInfo();
        RLayoutOptions layoutOptions = new RLayoutOptions();
        List<Integer> locals = new ArrayList<>();
        // The local list only ever holds rect 0. Clearing and re-adding it for a self member
        // leaves the same content.
        locals.add(0);
        // The same mode id is passed to setPanelToTerm below, so keep the two in step.
        layoutOptions.setModeid(10001);
        layoutOptions.setLayoutstyle(layout == null ? 0 : layout.getLayoutstyle());
        layoutOptions.setToSet("1");
        layoutOptions.setLocal_rectids(locals);
        layoutOptions.setLock_rectid(-1);
        layoutOptions.setShare_rectid(-1);
        layoutOptions.setSpeaker_rectid(-1);
        RLayoutRectOptions blocalInfo = new RLayoutRectOptions();
        blocalInfo.setRectoption(3);
        blocalInfo.setRectid(0);
        blocalInfo.setIsR(0);
        // Without a current member, rect 0 is still returned with option 3 but no panel bound.
        if (memberInfo != null) {
            int type = BindLayoutUtil2.RectType.TERM.getType();
            // A self member that is also the focus term gets type LOCAL, but lock_rectid stays 0.
            if (memberInfo.getTermid() == mFocusTermID) {
                layoutOptions.setLock_rectid(0);
                type = BindLayoutUtil2.RectType.FOCUS.getType();
            }

            if (memberInfo.isSpeaking() == false) {
                if (mSpeakInfo != null) {
                    int termId = memberInfo.getTermid();
                    int speakId = mSpeakInfo.getTermid();

                }
            }
            if (memberInfo.isSelf()) {
                locals.clear();
                locals.add(0);
                type = BindLayoutUtil2.RectType.LOCAL.getType();
            }
            setPanelToTerm(10001, blocalInfo, type,memberInfo);
        }
        List<RLayoutRectOptions> rects = new ArrayList<>();
        rects.add(blocalInfo);
        layoutOptions.setRects(rects);
        return layoutOptions;
    }

    /**
     * Chair mode binding of panes to terminals. It runs in three passes: the priority list, then
     * speech history, then automatic members. panes is changed in place and returned. It returns
     * null only when changeLayout is null. panes is read without a null check.
     */
    private List<SRPaneInfo> bindPollingChairMain(boolean isPollingAllAutoRect, RLayout changeLayout, RLayoutRectOptions auxiliaryScreenM,
                                                  RLayoutOptions curBindLayout2, List<SRPaneInfo> panes, List<MemberInfo> memberList) {// 主席模式
        printDebugLog("bindPollingChairMain(): 主席模式 绑定终端");
        if (changeLayout == null) {
            log.E("bindPollingChairMain(): 主席模式: changeLayout is null");
            return null;
        }
        int changelayoutType = changeLayout.getLayoutstyle();

        boolean isAlreadySetSharing = false;// 标识共享窗口是否已执行了绑定操作
        boolean isAlreadySetFocus = false;// 标识焦点窗口是否已执行了绑定操作
        boolean isAlreadySetSpeaking = false;// 标识语音激励窗口是否已执行了绑定操作
        List<RLayoutRectOptions> RList = new ArrayList<>();// 已绑定的窗口
        boolean isHasSharing = isHasSharing();// 是否有共享
        boolean isHasFocus = isHasFocus();// 是否有焦点
        boolean isHasSpeaking = isHasSpeaking();// 是否有语音激励窗口
        mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" +
                "isHasSharing:" + isHasSharing + " isHasFocus:" + isHasFocus + " isHasSpeaking:" + isHasSpeaking) : "";

        int largestRectId = getLargestPanel(changeLayout);// 尺寸最大的窗口
        boolean isAlreadySetLargestRect = false;// 标识尺寸最大的窗口是否已执行了绑定操作
        boolean isBindSelf = false;// 是否绑定了本地通道
        List<RLayoutRectOptions> termlist = new ArrayList<>();// 包含各种终端的窗口列表
        List<MemberInfo> speakHistoryList = BindLayoutUtil2.getInstance().deepCopyByJson(mSpeakHistoryList);// 语音激励历史记录
        List<Integer> appointTermidList = null;// 被指定窗口终端id
        int appointlistSize = 0;// 被指定窗口数量
        // Rect id for panes bound from here on. It starts at 10001 and becomes 10002 when the
        // local channel sits on the auxiliary screen. Sharing, focus and speaker binds always use
        // 10001.
        int rectId = 10001;// 辅屏绑定窗口所用id
        if (speakHistoryList != null && speakHistoryList.size() > 0) {
            int size = speakHistoryList.size();
        }
        int POLLING = BindLayoutUtil2.RectType.POLLING.getType();// 轮询窗口
        int TYPE_unknow = BindLayoutUtil2.TermType.TYPE_unknow.getType();// 未知
        if (isDebug) {
            printDebugLog("bindPollingChairMain(): 主席模式:" +
                    "panes:" + (panes == null ? " is null " : panes.toString()));
        }
        int paneSize = panes.size();
        int autoRectCount = 0;// 轮询窗口数量
        // First pass: read what the panes already show and set the "already shown" flags, so each
        // kind of content is bound at most once. autoRectCount counts panes free for polling.
        // These are optype 1 or 2 panes with no live member, plus every optype 3 pane.
        for (int i = 0; i < paneSize; i++) {
            SRPaneInfo paneInfo = panes.get(i);
            if (paneInfo == null) {
                continue;
            }
            int optype = paneInfo.getOptype();
            int contenttype = paneInfo.getContenttype();
            int tually_termid = paneInfo.getTerid();// 实际绑定到终端的终端id
            MemberInfo memberInfo = getMemberInfo(tually_termid);
            String value = "";
            if (isDebug) {
                value = memberInfo == null ? " is null !!!" : memberInfo.toString();
                value = printDebugLog("bindPollingChairMain(): 主席模式:" +
                        "memberInfo:" + value);
            } else {
                value = "";
            }
            mLogStr = value;
            // Sharing is checked before the focus and terminal branches, so a sharing pane is
            // never counted as a free polling pane.
            if (contenttype == 3 && optype == 1) {// 正在共享
                isAlreadySetSharing = true;
            } else if (optype == 2) {// 显示焦点
                if (tually_termid <= 0 || (memberInfo == null)) {
                    autoRectCount++;
                }
                if (memberInfo != null) {
                    if (memberInfo.isSelf()) {//当前通道为本地
                        isBindSelf = true;// 本地通道已被绑定
                    }
                    if (memberInfo.getTermid() == getFocusTermId()) {
                        isAlreadySetFocus = true;
                    }
                }
                // Any focus pane, even an empty one, marks the speaker as shown.
                isAlreadySetSpeaking = true;
            } else if (optype == 1) {//真实终端,不一定在线
                if (tually_termid <= 0 || (memberInfo == null)) {
                    autoRectCount++;
                }
                if (largestRectId == i) {
                    isAlreadySetLargestRect = true;// 最大尺寸的的窗口位置
                }
                if (memberInfo != null) {// 如果有人员对应的显示，则更新是否为语音激励
                    if (memberInfo.isSelf()) {//当前通道为本地
                        isBindSelf = true;// 本地通道已被绑定
                    }
                    // The speaker counts as shown if the bound member is speaking now, or matches
                    // the last voice-activated speaker in mSpeakInfo.
                    if (!memberInfo.isSpeaking()) {
                        if (mSpeakInfo != null && mSpeakInfo.getTermid() == memberInfo.getTermid()) {
                            isAlreadySetSpeaking = true;
                        }
                    } else {
                        isAlreadySetSpeaking = true;
                    }
                    if (memberInfo.getTermid() == getFocusTermId()) {
                        isAlreadySetFocus = true;
                    }
                }
            } else if (optype == 6 || optype == 3) {//特殊窗口
                mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" +
                        "轮询窗口:" + autoRectCount) : "";
                if (optype == 3) {//轮询窗口
                    autoRectCount++;
                }
                // Special and polling panes are cleared here (terid -1, contenttype 0), so the
                // later passes treat them as empty.
                if (tually_termid > 0) {//解绑窗口上的终端
                    paneInfo.setTerid(-1);
                    paneInfo.setContenttype(0);
                }
            }
        }
        mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" +
                "autoRectCount:" + autoRectCount) : "";
        writeLogToFile("bindPollingChairMain(): 主席模式:" +
                "isAlreadySetSharing:" + isAlreadySetSharing + " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf + "  isLargestPanelAlreadySet:" + isAlreadySetLargestRect);
        // Auxiliary screen handling applies only when mScreenSize is 2. Content already on the
        // auxiliary screen is flagged so the main screen does not repeat it. auxiliaryScreenM goes
        // into termlist even when no member is found for it.
        if (mScreenSize == 2 && auxiliaryScreenM != null && auxiliaryScreenM != null) {//辅屏窗口特殊绑定
            MemberInfo mainM = null;
            if (mSpecialTypeTerm != null && mSpecialTypeTerm.getTermid() == auxiliaryScreenM.getTermid()) {
                mainM = mSpecialTypeTerm;
            } else {
                mainM = getMemberInfo(auxiliaryScreenM.getTermid());
            }
            if (mainM != null) {
                mLogStr = isDebug ? printDebugLog("bindPollingChairMain():auxiliaryScreenM:" + mainM.toString()) : "";
                //判断当前通道类型
                int main2type = auxiliaryScreenM.getRecttype();
                if (main2type == BindLayoutUtil2.RectType.SHARING.getType()) {//共享窗口
                    isAlreadySetSharing = true;//标识共享窗口已经绑定
                    rectId = 10001;// 辅屏绑定窗口所用id
                } else {
                    if (main2type == BindLayoutUtil2.RectType.LOCAL.getType()) {//本地窗口
                        rectId = 10002;// 辅屏绑定窗口所用id
                        isBindSelf = true;
                    } else {
                        rectId = 10001;// 辅屏绑定窗口所用id
                    }
                    if (main2type == BindLayoutUtil2.RectType.SPEAKER.getType()) {//语音激励窗口
                        isAlreadySetSpeaking = true;
                    }
                    if (main2type == BindLayoutUtil2.RectType.FOCUS.getType()) {//焦点窗口
                        isAlreadySetFocus = true;
                    }
                }
                // A sharing channel on the auxiliary screen leaves the self, speaker and focus
                // flags as they were.
                if (!mainM.isShare()) {//辅屏通道不是共享通道
                    if (mainM.isSelf()) {//辅屏通道为本地通道
                        rectId = 10002;// 辅屏绑定窗口所用id
                        isBindSelf = true;
                    }
                    if (mainM.isSpeaking()) {//辅屏通道为语音激励通道
                        isAlreadySetSpeaking = (main2type == BindLayoutUtil2.RectType.SHARING.getType()) ? false : true;
                    }
                    if (mSpeakInfo != null && mainM.getTermid() == mSpeakInfo.getTermid()) {//辅屏通道为语音激励通道
                        isAlreadySetSpeaking = (main2type == BindLayoutUtil2.RectType.SHARING.getType()) ? false : true;
                    }
                    if (mainM.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {//辅屏通道为焦点
                        isAlreadySetFocus = true;
                    }
                }
            } else {
                printDebugLog("bindPollingChairMain():auxiliaryScreenM is null!!!");
            }
            termlist.add(auxiliaryScreenM);
        }
        writeLogToFile("bindPollingChairMain(): 主席模式:" +
                "111:isAlreadySetSharing:" + isAlreadySetSharing + " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf);
        //与当前窗口比较，如果不一样就要重新绑定窗口了。
        appointTermidList = new ArrayList<>();
        // && binds tighter than ||, so this reads as "no current layout, or its style differs". In
        // either case the count from the scan above is discarded. The polling pane count then
        // comes from the new layout mode, and rect ids are reset.
        if (curBindLayout2 == null ||
                curBindLayout2 != null && curBindLayout2.getLayoutstyle()
                        != changelayoutType) {//分屏被变更
            mLogStr = isDebug ? printDebugLog("bindPollingChairMain():curBindLayout2 is null or 分屏被变更:changelayoutType:" +
                    changelayoutType + "" + "  curlayouttype" + (curBindLayout2 == null ? -1 : curBindLayout2.getLayoutstyle())) : "";
            autoRectCount = getLayoutModeRect(changeLayout.getLayoutstyle());
            resetRectId();
        }
        writeLogToFile("bindPollingChairMain(): 2222 主席模式:" +
                "panes:" + (panes == null ? " is null " : panes.toString()));
        // Appointed terminals are optype 1 panes whose member is in the meeting. The history pass
        // skips them, and the auto selection receives them.
        for (int i = 0; i < panes.size(); i++) {
            SRPaneInfo pane = panes.get(i);
            if (pane == null) {
                continue;
            }
            if (pane.getOptype() == 1) {
                if (pane.getOptype() == 1) {
                    int termId = pane.getTerid();
                    MemberInfo termIdInfo = getMemberInfo(termId);
                    if (termIdInfo == null) {
                        writeLogToFile("bindPollingChairMain(）：参会人：" + pane.getTername() + " temrId:" + termId + "  不在会中");
                    } else {
                        appointTermidList.add(pane.getTerid());
                    }
                }
            }
        }
        if (isDebug) {
            printDebugLog("bindPollingChairMain(111):被指定窗口appointTermIdList:" + appointTermidList.toString());
        }
        //得到被完全指定窗口
        appointlistSize = getRInRectCount(false, null);

        // The priority list is loaded on first use and cached in mRList. Only the levels of its
        // first entry are used.
        if (mRList == null) {
            mRList = RListUtil.getInstance().getRList(mContext);
        }
        mLogStr = isDebug ? printDebugLog("bindPollingChairMain():优先级类型：:" + mRList.toString()) : "";
        List<RLevel> mRListLevel = null;
        RList rList = null;

        //得到优先级列表
        if (mRList != null && mRList.size() > 0) {
            rList = mRList.get(0);
            if (rList != null) {
                mRListLevel = rList.getRList();
            }
        }
        // Rects are sorted by size level, and pane i is paired with sorted rect i. When there are
        // fewer rects than panes, layoutRect keeps the last assigned rect, because it is declared
        // outside the loops.
        List<RLayoutRect> changeLayoutRects = sortLayoutForSizeLevel(changeLayout.getRects());
        if (changeLayoutRects == null) {
            printDebugLog("bindTermToLayout(): changeLayoutRects is null");
        }
        // All three passes run only in chair mode (mChairmode 1). Otherwise panes are returned
        // with only the first pass's clears applied.
        if (mChairmode == 1) {
            boolean uselocal = false;
            int RRectBindCount = 0;//已绑定的窗口数量
            int RTermCount = 0;//终端数量（R类型）
            // levelIndex carries across panes, so the next polling pane resumes the priority scan
            // where the previous one stopped instead of starting again at level 0.
            int levelIndex = 0;//优先级循环的起始位置，沿用上一个窗口停下的位置
            RLayoutRectOptions rr = null;
            RLayoutRect layoutRect = null;
            for (int i = 0; i < panes.size(); i++) {//窗口循环
                printDebugLog("bindPollingChairMain():******* 窗口【" + i + "】");
                SRPaneInfo pane = panes.get(i);
                if (pane == null) {
                    continue;
                }
                mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" + "paneInfo:" +
                        pane.toString()) : "";
                if ((pane.getOptype() == 3)) {//轮询窗口
                    if (changeLayoutRects != null) {
                        if (changeLayoutRects.size() > i)
                            layoutRect = changeLayoutRects.get(i);//窗口大小
                    }
                    rr = new RLayoutRectOptions();
                    rr.setRectid(pane.getPaneindex());
                    pane.setTerid(-1);
                    pane.setContenttype(0);
                    if (layoutRect != null) {
                        rr.setSizeLevel(layoutRect.getSizeLevel());
                    }
                    rr.setIsR(0);//不是优先级窗口
                    rr.setRectoption(pane.getOptype());//轮询窗口
                    int ri = 0;
                    // ri is always 0 here, so RInRectCount equals appointlistSize.
                    int RInRectCount = appointlistSize + ri;
                    log.E("bindPollingChairMain():RInRectCount:" + appointlistSize + " RRectBindCount" + RRectBindCount + " appointRRectCount:" + ri + "  otherRInRectCount:" + RInRectCount);
                    writeLogToFile("bindPollingChairMain(): 主席模式:" + "222:isAlreadySetSharing:" + isAlreadySetSharing +
                            " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf);
                    //按定制的优先级方式绑定
                    if ((isPollingAllAutoRect) || (memberList != null && memberList.size() == 1) || (RRectBindCount < RInRectCount && mRListLevel != null && mRListLevel.size() > 0 && i < mRListLevel.size())) {
                        int size = mRListLevel.size();
                        log.E("bindPollingChairMain():RRectBindCount:" + RRectBindCount + " autoRectCount:" + autoRectCount + " otherRInRectCount:" + RInRectCount);
                        int j = levelIndex;
                        while (true) {//优先级循环
                            if (j >= size) {
                                j = levelIndex;
                                break;
                            }
                            RLevel rrLevel = mRListLevel.get(j);
                            if (rrLevel != null) {
                                log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】");
                                int type = rrLevel.getType();
                                // Level types follow the branch comments: 0 sharing, 1 focus, 2
                                // speaker, 3 local. A level whose content is absent or already
                                // shown is passed over, and the scan moves to the next level.
                                if (type == 0 && isHasSharing) {//共享窗口
                                    if (!isAlreadySetSharing) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...有共享，显示..共享");
                                            setPanelToSharing(10001, rr);//绑定到渲染中的中画面
                                            setPaneInfoToSharing(10001, pane);//绑定到绘制模型
                                            RList.add(rr);
                                            RRectBindCount++;
                                            isAlreadySetSharing = true;
                                        }
                                        // A matching level always ends the scan for this pane,
                                        // even when the RRectBindCount < autoRectCount limit
                                        // blocked the bind. The pane is then left for the later
                                        // passes.
                                        break;
                                    }
                                } else if (type == 1 && isHasFocus) {//焦点窗口
                                    if (!isAlreadySetFocus) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...有焦点，显示..焦点");
                                            setPanelToFocus(10001, rr);//显示焦点
                                            boolean isFocusSelf = setPaneInfoToFocus(10001, pane);//设置绑定的信息为 焦点
                                            //焦点和语音激励相同时，显示完焦点相当显示了语音激励
                                            if (isEquleFocusAndSpeaker()) {
                                                isAlreadySetSpeaking = isEquleFocusAndSpeaker();
                                            }
                                            if (!isBindSelf) {
                                                isBindSelf = isFocusSelf;
                                            }
                                            RList.add(rr);
                                            RRectBindCount++;//已绑定窗口数量
                                            isAlreadySetFocus = true;
                                        }
                                        // Focus, speaker and local panes are added to termlist and
                                        // counted in RTermCount even when the limit stopped the
                                        // bind. termlist is later handed to the auto member
                                        // selection.
                                        termlist.add(rr);
                                        RTermCount++;//终端数量
                                        break;//跳出优先级循环
                                    }
                                } else if (type == 2 && isHasSpeaking) {//语音激励窗口
                                    if (!isAlreadySetSpeaking) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...有语音激励，显示..语音激励 ");
                                            setPanelToSpeaker(10001, rr);//语音激励
                                            boolean isSpeakerSelf = setPaneInfoToSpeaker(10001, pane);
                                            if (!isBindSelf) {
                                                isBindSelf = isSpeakerSelf;
                                            }
                                            RList.add(rr);
                                            RRectBindCount++;
                                            isAlreadySetSpeaking = true;
                                        }
                                        termlist.add(rr);
                                        RTermCount++;
                                        break;
                                    }
                                } else if (type == 3) {//本地窗口
                                    if (!isBindSelf) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...，显示..本地 ");
                                            setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//显示默认通道
                                            setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//设置到绘制模型
                                            RList.add(rr);
                                            RRectBindCount++;
                                            isBindSelf = true;
                                        }
                                        termlist.add(rr);// R终端窗口列表
                                        RTermCount++;
                                        break;
                                    }
                                    //辅屏已绑定本地且参会人只有自己时，主屏同时显示本地
                                    if (rectId == 10002 && !uselocal) {
                                        log.E("bindPollingChairMain():辅屏已绑定本地 & 参会人只有自己时，主屏同时显示本地：");
                                        if (memberList != null && memberList.size() == 1) {
                                            if (RRectBindCount < autoRectCount) {
                                                setPanelToTerm(10001, rr, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//显示默认通道
                                                setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//设置到绘制模型
                                                RList.add(rr);// 添加到已绑定列表中
                                                RRectBindCount++;
                                                uselocal = true;
                                            }
                                            termlist.add(rr);
                                            RTermCount++;
                                            break;
                                        }
                                    }
                                }
                            }
                            levelIndex = j;
                            j++;
                        }
                        log.E("bindPollingChairMain():RTermList:" + termlist.toString());
                        log.E("bindPollingChairMain():RRectBindCount:" + RRectBindCount + " autoRectCount:" + autoRectCount + " RTermCount:" + RTermCount + "  otherRInRectCount:" + RInRectCount);
                        // The field is replaced by this call's list. It also holds the auxiliary
                        // screen entry when there is one.
                        mRTermList = termlist;
                        if (RRectBindCount > RInRectCount && RRectBindCount >= autoRectCount) {// R 已绑定使用窗口 >= 可以使用窗口
                            log.E("bindPollingChairMain(): R 已绑定使用窗口 》=可以使用窗口 RList 绑定完成");
                        }
                        levelIndex = j;
                    } else {
                        continue;
                    }
                }
            }
            writeLogToFile("bindPollingChairMain(): 主席模式 绑定优先级高的参会人:：panes:" + panes.toString());
            boolean isAlreadySetSpeakHistory = false;
            int lastHistoryIndex = 0;
            //语音激励历史记录方案
            for (int i = 0; i < panes.size(); i++) {
                log.E("bindPollingChairMain():speakHistoryList....窗口【" + i + "】");
                SRPaneInfo pane = panes.get(i);
                if (pane == null) {
                    continue;
                }
                log.E("bindPollingChairMain():speakHistoryList....主席模式:" + "paneInfo:" +
                        pane.toString());
                if (pane.getOptype() != 3 || pane.getTerid() > 0) {//只处理未绑定终端的轮询窗口
                    continue;
                }
                if (changeLayoutRects != null) {
                    if (changeLayoutRects.size() > i)
                        layoutRect = changeLayoutRects.get(i);//窗口大小
                }
                rr = new RLayoutRectOptions();
                rr.setRectid(pane.getPaneindex());
                // The pane is reset before the single-member check, so with one member every
                // unbound polling pane ends up cleared.
                pane.setTerid(-1);
                pane.setContenttype(0);
                if (layoutRect != null) {
                    rr.setSizeLevel(layoutRect.getSizeLevel());
                }
                rr.setIsR(0);//不是优先级窗口
                rr.setRectoption(pane.getOptype());
                if (memberList != null && memberList.size() == 1) {
                    log.E("bindPollingChairMain(): 只有本地一个人");
                    continue;//只有一个人不走历史记录
                }
                boolean isLastWindow = false;
                log.E("bindPollingChairMain():isAlreadySetSpeakHistory:" + isAlreadySetSpeakHistory + " speakHistoryList:" + (speakHistoryList == null ? "" : speakHistoryList.toString()));
                if (speakHistoryList != null && speakHistoryList.size() > 0 && !isAlreadySetSpeakHistory) {

                    // The inner loop binds rr and pane to every eligible history entry in turn, so
                    // the last eligible entry wins. Focus and appointed terminals are skipped. A
                    // null entry is still bound, with a null member.
                    for (int j = 0; j < speakHistoryList.size(); j++) {
                        lastHistoryIndex = j;
                        MemberInfo memberInfo = speakHistoryList.get(j);
                        if (memberInfo != null) {
                            if (memberInfo.getTermid() == mFocusTermID) {
                                log.E("bindPollingChairMain:: 语音激励历史记录时焦点，continue");
                                if (speakHistoryList.size() == 1 || j == speakHistoryList.size() - 1) {
                                    isLastWindow = true;
                                }
                                continue;
                            } else if (appointTermidList.contains(memberInfo.getTermid())) {//判断有没有被指定
                                log.E("bindPollingChairMain:: 语音激励历史记录 已被 指定，continue");
                                if (speakHistoryList.size() == 1 || j == speakHistoryList.size() - 1) {
                                    isLastWindow = true;
                                }
                                continue;
                            }
                            setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//显示默认通道
                            setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//设置到绘制模型
                            RList.add(rr);
                        } else {
                            setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//显示默认通道
                            setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//设置到绘制模型
                            RList.add(rr);
                        }
                    }
                    // The loop has no break, so lastHistoryIndex always ends at size - 1. History
                    // therefore runs for the first pane that reaches it, and later panes only get
                    // reset.
                    if (lastHistoryIndex == speakHistoryList.size() - 1) {
                        isAlreadySetSpeakHistory = true;// 历史记录只执行一次
                    }
                    if (isLastWindow) {
                        log.E("bindPollingChairMain::语音激励历史记录时焦点，执行绑定 自动终端");
                    }
                } else {
                    log.E("bindPollingChairMain()::speakHistoryList is null !!!");
                }
            }
            writeLogToFile("bindPollingChairMain(): 主席模式 绑定语音激励历史记录:：panes:" + panes.toString());

            // Third pass: fill the remaining unbound polling panes from the auto member list. It
            // does not run with a single member.
            if (memberList != null && memberList.size() == 1) {
                log.E("bindPollingChairMain(): 只有本地一个人");
            } else {
                //绑定自动窗口
                List<RLayoutRectOptions> appointTermIdList = new ArrayList<>();// 被指定窗口终端id
                // Appointed ids are wrapped in RLayoutRectOptions so they are passed in the same
                // element type as termlist.
                if(appointTermidList.size()>0){
                    for (int i = 0; i < appointTermidList.size(); i++) {
                        int tempTermId = appointTermidList.get(i);
                        RLayoutRectOptions tempInfo = new RLayoutRectOptions();
                        tempInfo.setTermid(tempTermId);
                        appointTermIdList.add(tempInfo);
                    }
                }
                // Only priority binds reduce the count; history binds do not. Example: 6 polling
                // rects with 2 priority binds asks for 4 auto members.
                autoRectCount = autoRectCount - RRectBindCount;//剩余可自动轮询的窗口数量
                log.E("BindMemberlist..bindPollingChairMain()11111111:autoList:autoRectCount::" + RRectBindCount);
                List<MemberInfo> autoList = getChairmainAutoMemberList(memberList, autoRectCount, appointTermIdList, termlist, speakHistoryList);//获取下一次的自动轮询窗口
                if (autoList != null && autoList.size() > 0) {
                    if (isDebug && autoList != null) {
                        for (int k = 0; k < autoList.size(); k++) {
                            log.E("BindMemberlist..bindPollingChairMain()11111111:autoList:【" + k + " 】" + autoList.get(k).getTername() + " " + autoList.get(k).getTermid());
                        }
                    }

                    int curShowAutoIndex = 0;
                    for (int i = 0; i < panes.size(); i++) {
                        log.E("bindPollingChairMain():auto....窗口【" + i + "】");
                        // The loop stops when the auto list runs out. curShowAutoIndex moves only
                        // when a pane is actually bound, so skipped panes use no members.
                        if (curShowAutoIndex >= panes.size() || curShowAutoIndex >= autoList.size()) {
                            writeLogToFile("bindPollingChairMain():autoIndex > panes.size() || autoIndex > autoList.size();;break;;;  autoIndex:" + curShowAutoIndex);
                            break;
                        }
                        SRPaneInfo pane = panes.get(i);
                        if (pane == null) {
                            continue;
                        }
                        log.E("bindPollingChairMain():auto....主席模式:" + "paneInfo:" +
                                pane.toString());
                        if (pane.getOptype() != 3 || pane.getTerid() > 0) {//只处理未绑定终端的轮询窗口
                            continue;
                        }
                        if (changeLayoutRects != null) {
                            if (changeLayoutRects.size() > i)
                                layoutRect = changeLayoutRects.get(i);//窗口大小
                        }
                        rr = new RLayoutRectOptions();
                        rr.setRectid(pane.getPaneindex());
                        pane.setTerid(-1);
                        pane.setContenttype(0);
                        if (layoutRect != null) {
                            rr.setSizeLevel(layoutRect.getSizeLevel());
                        }
                        rr.setIsR(0);//不是优先级窗口
                        rr.setRectoption(pane.getOptype());
                        MemberInfo autoMemberInfo = autoList.get(curShowAutoIndex++);
                        setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.TERM.getType(), autoMemberInfo);//显示默认通道
                        setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.TERM.getType(), autoMemberInfo);//设置到绘制模型
                        RList.add(rr);
                    }
                }
            }
            writeLogToFile("bindPollingChairMain(): 主席模式 绑定 自动:：panes:" + panes.toString());
            // The appointed list is cleared before returning and is rebuilt on every call.
            appointTermidList.clear();
        }
        writeLogToFile("bindPollingChairMain(): 主席模式 优先级高的窗口绑定完成::panes:" + panes.toString());
        return panes;
    }

    /**
     * 计算布局各窗口的绑定
     * @param isChangedChairMode 主席模式是否被变更
     * @param isForceLayoutChange 是否强制按布局变更处理
     * @param isAuxiliaryScreen 本地是否是辅屏
     * @param isAutoLayout 是否自动布局
     * @param changeLayout 变更后的布局
     * @param layoutMessage 布局消息
     * @param bindLayout2 当前绑定布局
     * @param auxBindLayout2 辅屏绑定布局
     * @return 绑定后的窗口列表
     */
    private List<RLayoutRectOptions> bindTermToLayout(boolean isChangedChairMode,boolean isForceLayoutChange,boolean isAuxiliaryScreen,boolean isAutoLayout,RLayout changeLayout, LayoutMessage layoutMessage, RLayoutOptions bindLayout2, RLayoutOptions auxBindLayout2) {

        // Returns null when changeLayout or its sorted rects are null. The loop adds no entry for
        // a window whose rect is null.
        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():isChangedChairMode:" + isChangedChairMode +
                " isAuxiliaryScreen:" + isAuxiliaryScreen + " isAutoLayout:" + isAutoLayout);


        if (changeLayout == null) {
            log.E("bindTermToLayout(): changeLayout is null");
            return null;
        }

        // changePage stays -1 outside auto layout, so every changePage == 0 test is paired with
        // !isAutoLayout.
        int changePage = -1;
        if(isAutoLayout){
            changePage = changeLayout.getCurrentPage();
        }
        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():changePage:" + changePage +
                " mAutoModeCurPage:" + mAutoModeCurPage);


        boolean isrollCall = false;
        boolean isGetAllMember = false;
        MemberInfo rollCallInfo = null;

        List<MemberInfo> allMemberList = null;

        if (layoutMessage != null) {
            allMemberList = layoutMessage.getAllMemberList();
            isGetAllMember = layoutMessage.getIsGetAllMember();

            isrollCall = layoutMessage.isIsRollCall();
            rollCallInfo = layoutMessage.getRollCallInfo();
            writeLogToFile("bindTermToLayout():参会人个数:" + (allMemberList == null ? 0 : allMemberList.size()) + "  isrollCall:" + isrollCall + "  rocallInfo:" + rollCallInfo + " isGetAllMember:" + isGetAllMember);


        } else {
            printDebugLog("bindTermToLayout(): layoutMessage is null !!!");
        }

        int layoutType = changeLayout.getLayoutstyle();
        int modeId = changeLayout.getModeid();

        List<RLayoutRect> changeLayoutRects = changeLayout.getRects();
        // Windows are ordered by size level, and curBindRects is sorted the same way, so the same
        // rectIndex points at matching windows in both lists. changeLayoutRects must hold at least
        // layoutType entries, because it is indexed up to layoutType - 1.
        changeLayoutRects = sortLayoutForSizeLevel(changeLayoutRects);
        if (changeLayoutRects == null) {
            log.E("bindTermToLayout(): changeLayoutRects is null");
            return null;
        }

        // 优先级列表
        if (this.mRList == null) {
            // The priority list is loaded once and cached. Only the levels of the first entry are
            // used, and rList stays null when the list is empty.
            this.mRList = RListUtil.getInstance().getRList(mContext);
        }
        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():优先级类型：:" + mRList.toString());

        List<RLevel> rList = null;
        if (mRList != null && mRList.size() > 0 && mRList.get(0) != null) {
            rList = mRList.get(0).getRList();
        }


        List<RLayoutRectOptions> changeRects = new ArrayList<RLayoutRectOptions>();//输出
        int RInRectCount = 0;//R占窗口个数
        ////////////////////////////////////////////////////////////////////////

        // 是否有共享、焦点、语音激励
        boolean isHasSharing = isHasSharing();
        boolean isHasFocus = isHasFocus();
        boolean isHasSpeaking = isHasSpeaking();


        writeLogToFile("bindTermToLayout():isHasSharing:" + isHasSharing + " isHasFocus:" + isHasFocus + " isHasSpeaking:" + isHasSpeaking);


        List<RLayoutRectOptions> RTermList = new ArrayList<RLayoutRectOptions>();
        List<MemberInfo> speakHistoryOptions = BindLayoutUtil2.getInstance().deepCopyByJson(mSpeakHistoryList);

        int speakHistoryCount = (speakHistoryOptions == null || speakHistoryOptions.size() <= 0) ? 0 : speakHistoryOptions.size();

        //记录被指定绑定的窗口
        List<RLayoutRectOptions> appointMemberList = new ArrayList<RLayoutRectOptions>();

        ///////////*******************优先级类型：检测 辅屏绑定 ***********************/////
        boolean isAlreadySeSharing = false;
        boolean isAlreadySetFocus = false;
        boolean isAlreadySetSpeaking = false;
        boolean isBindSelf = false;//是否绑定本地

        printDebugLog("bindTermToLayout():优先级类型：检测 辅屏绑定");

        //处理一下 副屏的 情况
        int bindPanelType = 10001;
        // With two screens, the first rect of the auxiliary binding is checked first. Whatever it
        // shows (sharing, local, speaker, focus) is marked as already set, so the priority pass
        // will not show it again on this screen. The rect is also kept in RTermList, which is
        // passed on to getFirstAutoMemberList.
        if (mScreenSize == 2 && auxBindLayout2 != null) {
            final List<RLayoutRectOptions> auxBindRects = auxBindLayout2.getRects();
            if (auxBindRects != null && auxBindRects.size() > 0) {
                RLayoutRectOptions auxiliaryScreenRect = auxBindRects.get(0);

                mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():auxiliaryScreenRect:" + auxiliaryScreenRect.toString());
                if (auxiliaryScreenRect != null) {
                    MemberInfo auxiliaryScreenM = null;
                    // mSpecialTypeTerm is used instead of the member lookup when its term id
                    // matches.
                    if (mSpecialTypeTerm != null && mSpecialTypeTerm.getTermid() == auxiliaryScreenRect.getTermid()) {
                        auxiliaryScreenM = mSpecialTypeTerm;
                    } else {
                        auxiliaryScreenM = getMemberInfo(auxiliaryScreenRect.getTermid());
                    }

                    if (auxiliaryScreenM != null) {
                        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():auxiliaryScreenM:" + auxiliaryScreenM.toString());
                        //绑定辅屏
                        int recttype = auxiliaryScreenRect.getRecttype();

                        if (recttype == BindLayoutUtil2.RectType.SHARING.getType()) {
                            isAlreadySeSharing = true;
                            bindPanelType = 10001;
                        } else {
                            if (recttype == BindLayoutUtil2.RectType.LOCAL.getType()) {
                                isBindSelf = true;
                                bindPanelType = 10002;
                            }

                            if (recttype == BindLayoutUtil2.RectType.SPEAKER.getType()) {
                                isAlreadySetSpeaking = true;
                            }

                            if (recttype == BindLayoutUtil2.RectType.FOCUS.getType()) {
                                isAlreadySetFocus = true;
                            }
                        }


                        // A shared member never marks local, speaker or focus, and a sharing rect
                        // does not mark the speaker.
                        if (!auxiliaryScreenM.isShare()) {
                            if (auxiliaryScreenM.isSelf()) {
                                isBindSelf = true;
                                bindPanelType = 10002;
                            }

                            if (mSpeakInfo != null && auxiliaryScreenM.getTermid() == mSpeakInfo.getTermid()) {
                                if (recttype != BindLayoutUtil2.RectType.SHARING.getType())
                                    isAlreadySetSpeaking = true;
                            }

                            if (auxiliaryScreenM.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {
                                isAlreadySetFocus = true;
                            }
                        }

                    } else {
                        printDebugLog("bindTermToLayout():auxiliaryScreenM is null!!!");
                    }


                    RTermList.add(auxiliaryScreenRect);
                }


            }

        }

        writeLogToFile("bindTermToLayout():isAlreadySeSharing:" + isAlreadySeSharing + " isAlreadySetFocus:" + isAlreadySetFocus
                + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf);


        //通过 本地是不是 辅屏判断绑定
        int localPanelType = isAuxiliaryScreen ? 10002 : 10001;

        //获取当前 是否 固定分屏数布局
        RLayoutOptions curBindLayout = null;
        // The saved binding is read from the binding of whichever screen this is.
        if (isAuxiliaryScreen) {
            //本地是辅屏，取 辅屏的绑定分屏
            curBindLayout = BindLayoutUtil2.getInstance().deepCopyByJson(auxBindLayout2);
        } else {
            curBindLayout = BindLayoutUtil2.getInstance().deepCopyByJson(bindLayout2);
        }


        ////////////////////////////////////////////////////////////////////////


        /*
         *  计算 窗口 类型数值
         * */
        int otherRInRectCount = 0;
        int autoRectCount = 0; //自动终端窗口个数
        int pollingRectCount = 0; //轮询终端窗口个数
        int appointRectCount = 0; //指定终端窗口个数
        ///////////**********计算 窗口 类型数值 指定终端列表——固定分屏*** *****////
        if (curBindLayout != null && curBindLayout.getLayoutstyle() == layoutType) {
            layoutType = getLayoutModeRect(changeLayout.getLayoutstyle());


            writeLogToFile("bindTermToLayout():固定分屏数 未 被变更，检测被指定的窗口数量，isChairmanMode:" + isChairmanMode + " isChangedChairMode:" + isChangedChairMode);

            List<RLayoutRectOptions> curBindLayoutRects = curBindLayout.getRects();

            if (curBindLayoutRects != null && curBindLayoutRects.size() > 0) {
                //从窗口列表中 取出指定的
                for (int j = 0; j < curBindLayoutRects.size(); j++) {
                    RLayoutRectOptions curRect = curBindLayoutRects.get(j);
                    if (curRect == null) {
                        log.E("bindTermToLayout():窗口curRect 【" + j + "】 is null");
                        continue;
                    }

                    int option = curRect.getRectoption();

                    //有主席时，指定的主席绑定窗口  在 卸任后 情况下
                    if (!isChairmanMode && isChangedChairMode) {
                        if (option == 6 || option == 3 || option == 1) {
                            curRect.setRectoption(3);
                            autoRectCount++;
                        }
                        continue;
                    }


                    if (option == 1) {//指定原有的数据
                        //此窗口被指定窗口
                        appointRectCount++;
                        appointMemberList.add(curRect);

                        continue;
                    }
                    if (option == 6) {
                        pollingRectCount++;
                        continue;
                    }
                    if (option == 3) {
                        autoRectCount++;
                        continue;
                    }

                }

            } else {
                printDebugLog("bindTermToLayout():固定分屏数 未 被变更，布局窗口个数为0");
            }

            // This is set only when the saved layout style matches, so a style change leaves the
            // previous value in place.
            mAppointMemberList = appointMemberList;
        } else {

            writeLogToFile("bindTermToLayout():curBindLayout2 is null or 分屏被变更");
            layoutType = getLayoutModeRect(changeLayout.getLayoutstyle());
            // With no usable saved binding, every window counts as an auto window.
            autoRectCount = layoutType;//自动终端窗口个数
            resetRectId();
        }

        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():窗口类型数据：layoutType:" + layoutType + " autoRectCount:" + autoRectCount + " pollingRectCount:" + pollingRectCount + " appointRectCount:" + appointRectCount + " speakHistoryCount:" + speakHistoryCount);


        ////////////////////////////////////////////////////////////////////////
        //检测分屏是否被改变
        List<RLayoutRectOptions> curBindRects = curBindLayout != null ?  curBindLayout.getRects() : null;
        curBindRects = sortBindRectsForSizeLevel(curBindRects);

        boolean  isLayoutChange = true;

        int rectIndex = 0; //当前窗口角标号
        int RRectBindCount = 0;//R绑定窗口个数
        int appointRRectCount = 0;//指定窗口中R的个数

        int RTermCount = 0;//R总人数


        List<MemberInfo> autoMemberList = null;

        // 如果布局发生改变，不使用 之前固定分屏的 绑定
        if(bindLayout2 == null || bindLayout2.getLayoutstyle() != layoutType || isForceLayoutChange){
            isLayoutChange = true;
        }else{
            isLayoutChange = false;
        }

        //// 窗口优先级绑定
        //计算 R占窗口个数
        RInRectCount = getRInRectCount(isrollCall, rollCallInfo);

        writeLogToFile("bindTermToLayout():优先级类型：获取R占窗口个数 RInRectCount：" + RInRectCount + "  changePage:" + changePage + " layoutType:" + layoutType + " isLayoutChange:" + isLayoutChange);
        writeLogToFile("bindTermToLayout():当前窗口绑定 curBindRects：" + (curBindRects == null ? " is null " : curBindRects.toString()));
        //优先级占窗口绑定
        int RTermCr = 0;
        boolean isFirstShowSpeakHistory = false;
        boolean isBindLocal = false;
        int autoBindIndex = 0;
        // Each window takes at most one priority level. RTermCr records the level where the scan
        // stopped, and the next window resumes there. A level already shown is then skipped
        // through its isAlreadySet flag, so sharing, focus, speaker and local each appear at most
        // once.
        for (rectIndex = 0; rectIndex < layoutType; rectIndex++) {

            RLayoutRectOptions curRect = new RLayoutRectOptions();

            printDebugLog("bindTermToLayout():******* 窗口【" + rectIndex + "】");

            // A fresh window takes the rect id and size level from changeLayout and starts as an
            // auto window.
            if(isLayoutChange || (curBindRects == null || curBindRects.size() <= 0)){
                printDebugLog("bindTermToLayout():布局变更 || 当前无绑定数据");

                curRect = new RLayoutRectOptions();
                RLayoutRect rLayoutRect = changeLayoutRects.get(rectIndex);

                if(rLayoutRect == null){
                    log.E("bindTermToLayout():窗口 rLayoutRect 【" + rectIndex + "】 is null");
                    continue;
                }

                curRect.setRectid(rLayoutRect.getRectid());
                curRect.setSizeLevel(rLayoutRect.getSizeLevel());
                //当前无绑定数据，设为自动窗口
                curRect.setRectoption(3);
            }else{
                printDebugLog("bindTermToLayout():布局未变更 || 当前有绑定数据");

                // Beyond the saved rects, the empty options object created at the top of this
                // iteration is used.
                if(rectIndex < curBindRects.size()){
                    curRect = curBindRects.get(rectIndex);
                }

                if(curRect == null){
                    log.E("bindTermToLayout():窗口curRect 【" + rectIndex + "】 is null");
                    continue;
                }

                int rectOption = curRect.getRectoption();

                // An appointed window is not rebound. Its type counts against the priority share
                // and is marked as already shown.
                if(rectOption == 1){
                    printDebugLog("bindTermToLayout():窗口 是 指定窗口 【" + rectIndex + "】");
                    //此窗口被指定窗口
                    if (curRect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                        appointRRectCount += 1;
                        isAlreadySeSharing = true;
                    } else if (curRect.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()) {
                        appointRRectCount += 1;
                        isAlreadySetFocus = true;
                    }

                    if (curRect.getRecttype() == BindLayoutUtil2.RectType.SPEAKER.getType()) {
                        appointRRectCount += 1;
                        isAlreadySetSpeaking = true;

                    }

                    if (curRect.getRecttype() == BindLayoutUtil2.RectType.LOCAL.getType()) {
                        appointRRectCount += 1;
                        isBindSelf = true;
                    }

                    continue;
                }else if(rectOption == 6){
                    printDebugLog("bindTermToLayout():窗口 是 轮询窗口 【" + rectIndex + "】");
                }
            }

            curRect.setIsR(0);

            // This is recomputed on every window, because appointRRectCount grows as appointed
            // windows holding priority types are met. For example, 3 priority windows with 1
            // appointed sharing window leaves 2 for the priority pass.
            otherRInRectCount = RInRectCount - appointRRectCount;

            writeLogToFile("bindTermToLayout():111 RInRectCount:" + RInRectCount + " appointRRectCount:" + appointRRectCount + " " +
                    " otherRInRectCount:" + otherRInRectCount);

            writeLogToFile("bindTermToLayout():111 allMemberList.size:" + (allMemberList == null ? 0 : allMemberList.size()));



            // Priority types may take a window on the auxiliary screen, when only one participant
            // exists, or while fewer than otherRInRectCount are bound and rList covers this index.
            // In auto layout they appear only on page 0.
            boolean canShowR = false;
            if (isAuxiliaryScreen) {
                //辅屏
                canShowR = true;
            }else if(allMemberList != null && allMemberList.size() == 1){
                //只有一个人
                canShowR = true;
            }else if(RRectBindCount < otherRInRectCount &&  rList != null && rList.size() > 0 &&
                    rectIndex < rList.size() && (!isAutoLayout || (isAutoLayout && changePage == 0))){//开启R
                canShowR = true;
            }
            if (canShowR) {

                int  RListSize = rList.size();
                mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():RRectBindCount:" + RRectBindCount +" autoRectCount:" +autoRectCount+
                        " otherRInRectCount:" + otherRInRectCount);

                //获取优先绑定列表，每个窗口最多处理一个优先级
                for (int i = RTermCr; i < RListSize; i++) {
                    RLevel rLevel = rList.get(i);
                    if (rLevel != null) {

                        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】");

                        int rLevelType = rLevel.getType();
                        //通过判断绑定的类型顺序、是否已被绑定，来判断是否绑定

                        if (rLevelType == 0 && isHasSharing) {
                            // 共享
                            if(isAlreadySeSharing){
                                RTermCr = i;
                                continue;
                            }

                            if (RRectBindCount < autoRectCount) {
                                writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...有共享，显示..共享");

                                //显示共享
                                setPanelToSharing(localPanelType, curRect);

                                changeRects.add(curRect);

                                RRectBindCount += 1;
                                isAlreadySeSharing = true;
                            }

                            RTermCr = i;
                            break;
                        } else if (rLevelType == 1 && isHasFocus) {
                            // 焦点
                            if(isAlreadySetFocus){
                                RTermCr = i;
                                continue;
                            }

                            if (RRectBindCount < autoRectCount) {
                                writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...有焦点，显示..焦点");

                                //设置焦点到窗口
                                boolean isFocusSelf = setPanelToFocus(localPanelType, curRect);
                                // When focus and speaker are the same terminal, showing the focus
                                // also counts as showing the speaker.
                                isAlreadySetSpeaking = isEquleFocusAndSpeaker() ? isEquleFocusAndSpeaker() : isAlreadySetSpeaking;
                                isBindSelf = isBindSelf ? isBindSelf : isFocusSelf;
                                changeRects.add(curRect);

                                RRectBindCount += 1;
                                isAlreadySetFocus = true;
                            }

                            // Focus and speaker enter RTermList and RTermCount even when no window
                            // was left for them.
                            RTermList.add(curRect);

                            RTermCount++;

                            RTermCr = i;
                            break;
                        } else if (rLevelType == 2 && isHasSpeaking) {
                            // 语音激励
                            if(isAlreadySetSpeaking){
                                RTermCr = i;
                                continue;
                            }

                            if (RRectBindCount < autoRectCount) {
                                writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...有语音激励，显示..语音激励 ");
                                //设置语音激励到窗口
                                boolean isSpeakerSelf = setPanelToSpeaker(localPanelType, curRect);
                                isBindSelf = isBindSelf ? isBindSelf : isSpeakerSelf;

                                changeRects.add(curRect);

                                RRectBindCount += 1;

                                isAlreadySetSpeaking = true;
                            }

                            RTermList.add(curRect);

                            RTermCount++;

                            RTermCr = i;
                            break;

                        } else if (rLevelType == 3) {
                            log.E("bindTermToLayout():isBindSelf:" + isBindSelf);
                            //本地
                            if(!isBindSelf){
                                if (RRectBindCount < autoRectCount) {
                                    writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...，显示..本地 mSelfTermID:" + mSelfTermID);
                                    //绑定本地
                                    mLocalInfo = getMemberInfo(mSelfTermID);

                                    // bindPanelType becomes 10002 when the auxiliary rect holds
                                    // local or the local member.
                                    setPanelToTerm(bindPanelType, curRect, BindLayoutUtil2.RectType.LOCAL.getType(), mLocalInfo);
                                    changeRects.add(curRect);

                                    RRectBindCount += 1;
                                    isBindSelf = true;
                                    isBindLocal = true;
                                }

                                RTermList.add(curRect);
                            }else{
                                // Local is normally skipped once it is bound. The exception is
                                // when the auxiliary screen already holds local and the only
                                // participant is the local one: the main screen then shows local
                                // too, at most once.
                                if(bindPanelType != 10002 || isBindLocal || allMemberList == null || allMemberList.size() != 1){
                                    RTermCr = i;
                                    continue;
                                }
                                writeLogToFile("bindTermToLayout():辅屏已绑定本地 & 参会人只有自己时，主屏同时显示本地：mSelfTermID:" + mSelfTermID);
                                if (RRectBindCount < autoRectCount) {
                                    //绑定本地
                                    mLocalInfo = getMemberInfo(mSelfTermID);

                                    setPanelToTerm(10001, curRect, BindLayoutUtil2.RectType.LOCAL.getType(), mLocalInfo);
                                    changeRects.add(curRect);

                                    RRectBindCount += 1;
                                    isBindLocal = true;
                                }
                            }

                            RTermCount++;

                            RTermCr = i;
                            break;
                        } else {
                            RTermCr = i;
                            continue;

                        }
                    } else {
                        RTermCr = i;
                    }

                }

                writeLogToFile("bindTermToLayout():RTermList:" + RTermList.toString());

                writeLogToFile("bindTermToLayout():RRectBindCount:" + RRectBindCount + " autoRectCount:" + autoRectCount + " RTermCount:" + RTermCount + "  otherRInRectCount:" + otherRInRectCount);

                mRTermList = RTermList;

                // When only one participant exists, the first window ends after the priority pass.
                if(allMemberList != null && allMemberList.size() == 1 && rectIndex == 0){
                    writeLogToFile("bindTermToLayout(): 只有本地一个人!!!");
                    continue;
                }

                // A window goes on to the member fill below only when more priority windows are
                // bound than the reserved share and fewer than autoRectCount. Otherwise this
                // iteration ends here.
                if (RRectBindCount <= otherRInRectCount) {
                    writeLogToFile("bindTermToLayout(): RRectBindCount <= otherRInRectCount !!!");
                    continue;
                }
                if (RRectBindCount >= autoRectCount) {
                    writeLogToFile("bindTermToLayout(): R 已绑定使用窗口 》=可以使用窗口 RList 绑定完成");
                    continue;
                }
            }

            // 参会人只有一个
            if(allMemberList != null && allMemberList.size() == 1){
                writeLogToFile("bindTermToLayout(): 只有本地一个人");

                setPanelToDefault(curRect);
                changeRects.add(curRect);
                continue;
            }



            writeLogToFile("bindTermToLayout(): speakHistoryList:" + (speakHistoryOptions == null ? "" : speakHistoryOptions.toString()));


            // 语音激励历史记录
            if ((!isAutoLayout || (isAutoLayout && changePage == 0)) && speakHistoryOptions != null && speakHistoryOptions.size() > 0 && !isFirstShowSpeakHistory) {
                boolean isLastSpeakIsFocus = false;

                for (int q = 0; q < speakHistoryOptions.size(); q++) {
                    MemberInfo memberInfo = speakHistoryOptions.get(q);

                    if (memberInfo != null && (memberInfo.getTermid() == mFocusTermID || (mRollCallInfo != null && mRollCallInfo.getTermid() == memberInfo.getTermid()))) {
                        log.E("语音激励历史记录 是焦点 || 是被点名人，continue");

                        //如果最后一个是焦点，则 成员列表 中 需要减一
                        if (speakHistoryOptions.size() == 1 || q == speakHistoryOptions.size() - 1) {//上次发言人是焦点
                            isLastSpeakIsFocus = true;
                            speakHistoryCount--;
                        }
                    } else {
                        //设置到窗口
                        setPanelToTerm(bindPanelType, curRect, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);
                        changeRects.add(curRect);
                    }

                    if(q == speakHistoryOptions.size() - 1){
                        isFirstShowSpeakHistory = true;
                    }

                }
                if (!isLastSpeakIsFocus) {
                    continue;
                }
                log.E("语音激励历史记录时焦点，执行绑定 自动终端");

            } else {
                log.E("bindTermToLayout()::speakHistoryList is null !!!");
            }


            // On later auto pages the speak history reserves no windows.
            if (isAutoLayout && changePage > 0) {
                speakHistoryCount = 0;
            }
            // Windows left for auto members equal the window count minus the higher-priority ones.
            // For example, 9 windows with 1 appointed, 2 priority and 3 history leave 6 high-level
            // windows and 3 auto windows.
            int highLevelCount = appointRectCount + RRectBindCount + speakHistoryCount;

            writeLogToFile("bindTermToLayout():highLevelCount:" + highLevelCount + " layoutType:" + layoutType
                    + " appointRectCount:" + appointRectCount + " RRectBindCount:" + RRectBindCount + " speakHistoryCount:" + speakHistoryCount
                    + " pollingRectCount:" + pollingRectCount);


            //自动终端个数
            int otherAutoRectCount = layoutType - highLevelCount;

            int curLayoutType = 0;

            RLayouts curLayouts = mCurLayouts;


            // curLayoutType comes from the last layout with mode id 10001 that has rects. It stays
            // 0 when there is none, which makes the layout-style test in the rebuild rule true.
            if(curLayouts != null && isAutoLayout){
                List<RLayout> layoutList = curLayouts.getLayouts();
                RLayout curLayout = null;

                if (layoutList != null) {
                    for (int n = 0; n < layoutList.size(); n++) {
                        final RLayout curLayout2 = layoutList.get(n);

                        if (curLayout2 == null) {
                            continue;
                        }

                        List<RLayoutRect> layoutRectList = curLayout2.getRects();
                        if (layoutRectList == null || layoutRectList.size() <= 0) {
                            log.E("bindTermToLayout():layoutRectList is null or size <= 0,so return.");
                            continue;
                        }

                        int moduleId = curLayout2.getModeid();
                        if (moduleId == 10001) {
                            curLayout = curLayout2;
                        }
                    }
                }

                if(curLayout != null){
                    curLayoutType = curLayout.getLayoutstyle();
                }
            }


            writeLogToFile("bindTermToLayout(): isrollCall:" + isrollCall + "  isGetAllMember:" + isGetAllMember + "  isAutoLayout:" + isAutoLayout +
                    "  changePage:" + changePage + "  mAutoModeCurPage:" + mAutoModeCurPage + "  curLayoutType:" + curLayoutType + "  layoutType:" + layoutType +"" +
                    "  curBindRects== null:" + (curBindRects == null || curBindRects.size() <= 0) + "  isLayoutChange:" + isLayoutChange + "  pollingRectCount:" + pollingRectCount + "" +
                    "  mAutomemberInfoList:" + (mAutomemberInfoList == null ? " is null !!! " : mAutomemberInfoList.size()));

            // 需要重新构建自动列表
            boolean isRebuildAutoList = (isrollCall && changePage == 0) || isGetAllMember
                    || (isAutoLayout && changePage == 0 && (mAutoModeCurPage == -1 || curLayoutType != layoutType));

            // The saved auto members are reused only when saved rects exist. For a fixed layout,
            // the layout must also be unchanged, and the case with no polling windows and more
            // free auto windows than saved auto members is excluded.
            if (!isRebuildAutoList && curBindRects != null && curBindRects.size() > 0 && (isAutoLayout || !isLayoutChange && !(pollingRectCount == 0 && mAutomemberInfoList != null && otherAutoRectCount > mAutomemberInfoList.size()))) {
                //固定分屏

                writeLogToFile("bindTermToLayout():分屏 未 被变更，mMemberInfoList:" + (mMemberInfoList == null ? 0 : mMemberInfoList.size()));

                if (isDebug && mMemberInfoList != null) {
                    for (int l = 0; l < mMemberInfoList.size(); l++) {
                        printDebugLog("BindMemberlist..bindTermToLayout()222222:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                    }
                }

                if (isDebug && mAutomemberInfoList != null) {
                    for (int l = 0; l < mAutomemberInfoList.size(); l++) {
                        printDebugLog("BindMemberlist..bindTermToLayout()222222:mAutomemberInfoList:【" + l + " 】" + mAutomemberInfoList.get(l).getTername() + " " + mAutomemberInfoList.get(l).getTermid());
                    }
                }

                // The member list is built once per call and reused for later windows, with
                // autoBindIndex walking it in window order.
                if (autoMemberList == null) {
                    //获取除高优先级外的参会人列表

                    if (!isAutoLayout) {
                        // Polling windows are not filled from the saved list, so they are
                        // subtracted first. For example, 5 free windows with 2 polling leaves 3;
                        // with 2 saved members, both are taken.
                        int tempOtherAutoRectCount = otherAutoRectCount - pollingRectCount;

                        int mAutomemberInfoListSize = mAutomemberInfoList == null ? 0 : mAutomemberInfoList.size();

                        writeLogToFile("bindTermToLayout(): otherAutoRectCount：" + tempOtherAutoRectCount + " autoMemberSize:" + mAutomemberInfoListSize);

                        if (mAutomemberInfoList != null) {

                            if (tempOtherAutoRectCount <= mAutomemberInfoListSize) {
                                autoMemberList = mAutomemberInfoList.subList(0, tempOtherAutoRectCount);
                            } else {
                                autoMemberList = mAutomemberInfoList.subList(0, mAutomemberInfoListSize);
                            }

                            autoMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(autoMemberList);
                        } else {
                            writeLogToFile("bindTermToLayout():分屏 未 被变更，获取除高优先级外的参会人列表");

                            autoMemberList = getFirstAutoMemberList(isAutoLayout, mAutoModeCurPage, curLayoutType, changePage, allMemberList, layoutType, highLevelCount, appointMemberList, RTermList, speakHistoryOptions);

                            if (isDebug && autoMemberList != null) {
                                for (int l = 0; l < autoMemberList.size(); l++) {
                                    log.E("bindTermToLayout()333333:autoMemberList:【" + l + " 】" + autoMemberList.get(l).getTername() + " " + autoMemberList.get(l).getTermid());
                                }
                            }

                            if (isDebug && mMemberInfoList != null) {
                                for (int l = 0; l < mMemberInfoList.size(); l++) {
                                    log.E("BindMemberlist..bindTermToLayout()3333333:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                                }
                            }
                        }
                    } else {

                        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout(): 自动布局第【" + changePage + "】 页 mAutoModeCurPage:" + mAutoModeCurPage);

                        autoMemberList = getBindMemberListToAutoLayout(false, mAutoModeCurPage, curLayoutType, changePage, layoutType, otherAutoRectCount);

                    }


                }

                if (isDebug && autoMemberList != null) {
                    for (int l = 0; l < autoMemberList.size(); l++) {
                        printDebugLog("bindTermToLayout()222222:autoMemberList:【" + l + " 】" + autoMemberList.get(l).getTername() + " " + autoMemberList.get(l).getTermid());
                    }
                }

                if (isDebug && mMemberInfoList != null) {
                    for (int l = 0; l < mMemberInfoList.size(); l++) {
                        printDebugLog("bindTermToLayout()33333:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                    }
                }


                int type = curRect.getRectoption();
                log.E("bindTermToLayout():窗口 是 自动窗口 【" + rectIndex + "】,rectOption:" + type + " autoBindIndex:" + autoBindIndex);

                // Only auto windows take the next member. Polling windows are left as they are and
                // are not added to the output here.
                if (type == 3) {

                    if (autoMemberList != null && autoMemberList.size() > 0) {
                        // Once the members run out, the remaining auto windows show the default
                        // panel.
                        if (autoBindIndex >= autoMemberList.size()) {
                            setPanelToDefault(curRect);
                            changeRects.add(curRect);
                            continue;
                        }

                        MemberInfo autoMemberObj = autoMemberList.get(autoBindIndex);
                        autoBindIndex++;
                        if (autoMemberObj != null) {
                            setPanelToTerm(localPanelType, curRect, BindLayoutUtil2.RectType.TERM.getType(), autoMemberObj);
                        } else {
                            setPanelToDefault(curRect);
                            changeRects.add(curRect);
                            continue;
                        }

                    } else {
                        setPanelToDefault(curRect);
                    }

                    mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】 ,显示..自动： " + curRect.getNickname());

                    changeRects.add(curRect);
                } else if (type == 6) {
                    mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():窗口 是 轮询窗口 【" + rectIndex + "】");

                }


            }else{//取第一页，放入新的窗口中

                if (autoMemberList == null || autoMemberList.size() <= 0) {
                    writeLogToFile("bindTermToLayout():获取除高优先级外的参会人列表");

                    autoMemberList = getFirstAutoMemberList(isAutoLayout, mAutoModeCurPage, curLayoutType, changePage, allMemberList, layoutType, highLevelCount, appointMemberList, RTermList, speakHistoryOptions);

                    if (isDebug && autoMemberList != null) {
                        for (int l = 0; l < autoMemberList.size(); l++) {
                            log.E("BindMemberlist..bindTermToLayout()11111111:autoMemberList:【" + l + " 】" + autoMemberList.get(l).getTername() + " " + autoMemberList.get(l).getTermid());
                        }
                    }

                    if (isDebug && mMemberInfoList != null) {
                        for (int l = 0; l < mMemberInfoList.size(); l++) {
                            log.E("BindMemberlist..bindTermToLayout()11111111:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                        }
                    }
                }

                // When no auto windows are left, this window is not added. The padding at the end
                // may fill the gap.
                if (otherAutoRectCount != 0) {
                    if (autoMemberList != null && autoMemberList.size() > 0) {
                        if (autoBindIndex >= autoMemberList.size()) {
                            setPanelToDefault(curRect);
                            changeRects.add(curRect);
                            continue;
                        }

                        MemberInfo autoMemberObj = autoMemberList.get(autoBindIndex);
                        autoBindIndex++;
                        if (autoMemberObj != null) {

                            mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】 ,显示..自动： " + autoMemberObj.getTername());

                            setPanelToTerm(localPanelType, curRect, BindLayoutUtil2.RectType.TERM.getType(), autoMemberObj);
                        }else {
                            setPanelToDefault(curRect);
                        }
                    }else {
                        setPanelToDefault(curRect);
                    }
                    changeRects.add(curRect);
                }
            }
        }

        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout()::>>> rects:" + changeRects.toString());

        if (changeRects.size() > 0) {
            //参会人个数 《 窗口 存数据
            if (layoutType > changeRects.size()) {
                //窗口大于参会人
                for (int x = 0; x < layoutType; x++) {
                    if (x >= changeRects.size()) {
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectid(x);

                        RLayoutRect rLayoutRect = changeLayoutRects.get(x);

                        if(rLayoutRect == null){
                            log.E("bindTermToLayout():>>> 参会人 《 窗口,rLayoutRect is null");
                            continue;
                        }

                        rect.setRectid(rLayoutRect.getRectid());
                        rect.setSizeLevel(rLayoutRect.getSizeLevel());

                        setPanelToDefault(rect);
                        changeRects.add(rect);
                    }

                }
                printDebugLog("bindTermToLayout()::>>> 参会人 《 窗口");
            }
        }

        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout()::>>>end rects:" + changeRects.toString());

        // Rect ids are adjusted for modeId only after padding, so the padded windows are included.
        changedBindLayoutsRectId(changeRects, modeId);

        writeLogToFile("bindTermToLayout():::>>>  rects:" + changeRects.toString());

        return changeRects;
    }

    private void bindingLayoutData(String tag, boolean isRollCall, boolean isSpeaking, MemberInfo memberInfo, LayoutMessage layoutMessage) {
        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag);
        if (layoutMessage == null) {
            log.E("bindingLayoutData():*********layoutMessage is null，" + " so return");
            return;
        }
        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():*********memberInfo：" + (memberInfo ==null?"is null !!!":memberInfo.toString()));
        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():*********" + layoutMessage.toString());
        List<MemberInfo> curDataMemberInfoList = layoutMessage.getAllMemberList();//本地数据
        List<RLayoutOptions> layoutBindList = layoutMessage.getLayoutBindList();
        RLayouts curRLayouts = layoutMessage.getCurRLayout();
        RLayouts changeRLayout = layoutMessage.getChangeRLayout();
        boolean isChairmanMode = layoutMessage.isChairmanMode();
        boolean isCurChairmanMode = layoutMessage.isCurChairmanMode();
        // True when the incoming chairman mode differs from the current one. The term binders
        // receive it so they can rebind on a mode switch.
        boolean isChangeChairmanMode = false;
        if(isChairmanMode != isCurChairmanMode){
            isChangeChairmanMode = true;
        }
        List<SRLayoutInfo> layoutInfoList = layoutMessage.getSRLayoutInfoList();
        // Snapshot taken before any binding step. This copy, not layoutInfoList, is what gets
        // passed to changedLayoutMessage_forFinishBind at the end.
        List<SRLayoutInfo> mLayoutInfoList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(layoutInfoList);

        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag + " isRollCall:" + isRollCall + " isSpeaking:" + isSpeaking
                + " isChairmanMode:" + isChairmanMode + " isCurChairmanMode:" + isCurChairmanMode
                + " memberInfo:" + (memberInfo == null?" is null !!!":memberInfo.toString()));
        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag
                + " changeLayouts:" + (changeRLayout == null?" is null !!! ":changeRLayout.toString()));
        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag
                + " layoutInfoList：" + (layoutInfoList != null?layoutInfoList.toString():" is null !!!"));
        //自由模式->清数据
        if (!isChairmanMode) {
            log.E("bindingLayoutData():自由模式: 布局绑定终端");
            // Leaving chairman mode drops the cached chairman layout list, so a later return to
            // chairman mode starts without stale panes.
            if (mCurSRLayuotList != null) {
                mCurSRLayuotList.clear();
                mCurSRLayuotList = null;
            }

        } else {
            log.E("bindingLayoutData():主席模式: 布局绑定终端");
        }
        // The local variable shadows the field. The field is only updated here, after the
        // free-mode cleanup.
        this.isChairmanMode = isChairmanMode;


        if(changeRLayout == null ){
            log.E("bindingLayoutData():changeLayouts is null,so return.");
            return;
        }
        List<RLayout> changeLayoutList  =  changeRLayout.getLayouts();
        if (changeLayoutList == null || changeLayoutList.size() <= 0) {
            log.E("bindingLayoutData():layoutList is null,so return.");
            return;
        }
        if(changeRLayout == null ){
            log.E("bindingLayoutData():changeLayouts is null,so return.");
            return;
        }
        List<RLayout> changeLayouts = changeRLayout.getLayouts();
        if(changeLayouts == null || changeLayouts.size() <= 0){
            log.E("bindingLayoutData():changeLayoutList is null or size <= 0,so return.");
            return;
        }
        // This counts every entry, including null layouts and layouts without rects that the loop
        // below skips. So screenSize 2 does not mean both changeLayout and changeLayout2 are set,
        // which is why later branches check them for null.
        int screenSize = changeLayouts.size();
        mScreenSize = screenSize;
         boolean isChangedLayout = false;
        boolean isChangedBindLayout  = false;
        List<RLayoutOptions> changeLayoutsOptionList = new ArrayList<RLayoutOptions>();


        // A different screen count from the current layouts forces a rebind. When curRLayouts is
        // null, neither flag is set here.
        if (curRLayouts == null) {
            log.E("bindingLayoutData(): curLayouts， curLayouts is null");
        } else {
            if (curRLayouts.getLayouts() != null) {
                if (curRLayouts.getLayouts().size() != mScreenSize) {
                    log.E("bindingLayoutData(): mCurLayouts， 屏幕个数发生变化");
                    isChangedLayout = true;
                    isChangedBindLayout  = true;
                }
            }
        }

        RLayout changeLayout = null;//主屏
        RLayout changeLayout2 = null;//辅屏
        //主\辅屏分开解析 changeLayoutList
        for (int i = 0; i < changeLayouts.size(); i++) {
            RLayout layout = changeLayouts.get(i);
            if (layout != null) {
                List<RLayoutRect> layoutRectList = layout.getRects();
                if (layoutRectList == null || layoutRectList.size() <= 0) {
                    log.E("bindingLayoutData():layoutRectList is null or size <= 0,so return.");
                    continue;
                }
                if (layout.getModeid() == 10002) {
                    changeLayout2 = layout;
                } else if(layout.getModeid() == 10001) {
                    changeLayout = layout;
                }
            }
        }

        // The naming is the reverse of changeLayout/changeLayout2: curBindLayout takes the
        // previous 10002 (auxiliary) binding and curBindLayout2 the previous 10001 (main) binding.
        // Each new option set must be compared against the matching one.
        List<RLayoutOptions> curBindLayout2s = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(layoutBindList);
        RLayoutOptions curBindLayout2 = null;
        RLayoutOptions curBindLayout = null;
        if (curBindLayout2s != null && curBindLayout2s.size()>0) {
            for (int i = 0; i < curBindLayout2s.size(); i++) {
                RLayoutOptions bindRects = curBindLayout2s.get(i);
                if (bindRects != null) {
                    if (bindRects.getModeid() == 10002) {
                        curBindLayout = bindRects;
                    } else if(bindRects.getModeid() == 10001) {
                        curBindLayout2 = bindRects;
                    }
                }
            }
        }
        RLayoutOptions changeLayoutOptions =null;
        RLayoutRectOptions curBindRect = null;
        //辅屏 绑定选通道的算法
        if (screenSize == 2 && changeLayout2 !=null && changeLayout2.getModeid() == 10002) {
            mLocalRectId = -1;
            mLockRectId = -1;
            mShareRectId = -1;
            mSpeakingRectId = -1;
            String layoutModeTmp = changeLayout2.getLayoutMode();
            int layoutStyleTmp = changeLayout2.getLayoutstyle();

            // Defaults: toSet "1", no local rect, and -1 for lock, share and speaker, meaning no
            // rect is assigned to that role.
            changeLayoutOptions = new RLayoutOptions();
             List<Integer> local_rectids = new ArrayList<Integer>();

            changeLayoutOptions.setModeid(10002);
            changeLayoutOptions.setLayoutstyle(changeLayout2.getLayoutstyle());
            changeLayoutOptions.setToSet("1");
            changeLayoutOptions.setLocal_rectids(local_rectids);
            changeLayoutOptions.setLock_rectid(-1);
            changeLayoutOptions.setShare_rectid(-1);
            changeLayoutOptions.setSpeaker_rectid(-1);
            List<RLayoutRectOptions> rects = new ArrayList<RLayoutRectOptions>();
            // Roll call puts the called member alone in rect 0 with rectoption 3. If memberInfo is
            // null, rect 0 is still added, unbound and with type 0.
            if(isRollCall){
                if (changeLayout2 !=null && changeLayout2.getModeid() == 10002) {
                        changeLayoutOptions = new RLayoutOptions();
                        changeLayoutOptions.setModeid(10002);
                        changeLayoutOptions.setLayoutstyle(changeLayout2.getLayoutstyle());
                        changeLayoutOptions.setToSet("1");
                        changeLayoutOptions.setLocal_rectids(local_rectids);
                        changeLayoutOptions.setLock_rectid(-1);
                        changeLayoutOptions.setShare_rectid(-1);
                        changeLayoutOptions.setSpeaker_rectid(-1);
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectoption(3);
                        rect.setRectid(0);
                        rect.setIsR(0);
                    // Later checks override earlier ones, so the precedence is TERM < FOCUS <
                    // SPEAKER < LOCAL. A self member who is speaking gets type LOCAL, but
                    // speaker_rectid is still set to 0.
                    int type = 0;
                        if(memberInfo != null){
                    type =     BindLayoutUtil2.RectType.TERM.getType();
                            if(memberInfo.getTermid() == mFocusTermID){
                                changeLayoutOptions.setLock_rectid(0);
                                type =     BindLayoutUtil2.RectType.FOCUS.getType();
                            }
                            if(memberInfo.isSpeaking() ||( mSpeakInfo != null && memberInfo.getTermid() == mSpeakInfo.getTermid())){
                                type =     BindLayoutUtil2.RectType.SPEAKER.getType();
                                changeLayoutOptions.setSpeaker_rectid(0);
                            }
                            if(memberInfo.isSelf()){
                                local_rectids.clear();
                                local_rectids.add(0);
                                type =     BindLayoutUtil2.RectType.LOCAL.getType();
                            }
                            setPanelToTerm(10002, rect,type,memberInfo);
                        }
                        rects.add(rect);
                    changeLayoutOptions.setRects(rects);

                    if(curBindLayout !=null){
                        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData(点名):双屏-辅屏：curBind_AuxiliaryScreen:"+curBindLayout.toString());
                    }
                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData(点名):双屏-辅屏：changeLayoutOptions:"+changeLayoutOptions.toString());
                    // Compared against curBindLayout, the previous auxiliary binding.
                    if(isChangedForBindLayout(curBindLayout,changeLayoutOptions)){
                        printDebugLog("bindingLayoutData(点名):双屏-辅屏：绑定窗口终端，检测选流：窗口数据有变更");
                        isChangedBindLayout = true;
                    }
                }


            }else   if (isChairmanMode) {//如果是在主席模式下
                printDebugLog("bindingLayoutData(): 主席模式辅屏 ");
                // Only the first SRLayoutInfo is read for the auxiliary screen.
                if (layoutInfoList != null && layoutInfoList.size() > 0) {
                    SRLayoutInfo srLayoutInfo = layoutInfoList.get(0);
                    if(srLayoutInfo == null){
                        printDebugLog("bindingLayoutData():: 主席模式辅屏:srLayoutInfo is null ");
                    }else{
                        ArrayList<SRPaneInfo> panes = srLayoutInfo.getPanes();
                        if(panes == null || panes.size()<= 0){
                            printDebugLog("bindingLayoutData():: 主席模式辅屏:panes is null ");
                            // With no panes and layoutmode 0, placeholder panes are generated, one
                            // per split of the main screen's layoutstyle. For example, layoutstyle
                            // 4 gives panes 0 to 3, each with optype 3, contenttype 0 and terid 0.
                            int laoutmode = srLayoutInfo.getLayoutmode();
                            if(laoutmode == 0){
                                if (panes == null) {
                                    panes = new ArrayList<SRPaneInfo>();
                                }
                                int  panelCount = changeLayout.getLayoutstyle();
                                for (int j = 0; j < panelCount; j++) {
                                    SRPaneInfo paneInfo = new SRPaneInfo();
                                    paneInfo.setOptype(3);
                                    paneInfo.setContenttype(0);
                                    paneInfo.setTerid(0);
                                    paneInfo.setPaneindex(j);
                                    paneInfo.setTername("");
                                    panes.add(paneInfo);
                                }
                                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():: 主席模式辅屏:panes : " + panes.toString());
                            }
                        }

                        // The auxiliary screen gets a single rect, id 0, chosen by flag: 3 local,
                        // 2 voice-activated speaker, 1 focus, 0 share. Any other value leaves
                        // rects empty.
                        int auxiliaryScreenBindFlag = getAuxiliaryBindFlag(panes);
                        printDebugLog("bindingLayoutData(): 辅屏主席模式辅屏 显示..auxiliaryScreenBindFlag："+auxiliaryScreenBindFlag);
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectid(0);
                        rect.setIsR(0);
                        if(auxiliaryScreenBindFlag ==  3){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..本地 "+auxiliaryScreenBindFlag);
                            setPanelToTerm(10002,rect,BindLayoutUtil2.RectType.LOCAL.getType(), mLocalInfo);
                            rects.add(rect);
                        }else if(auxiliaryScreenBindFlag ==  2){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..语音激励 "+auxiliaryScreenBindFlag);
                            setPanelToSpeaker(10002,rect);
                            rects.add(rect);
                        }else if(auxiliaryScreenBindFlag == 1){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..焦点 "+auxiliaryScreenBindFlag);
                            setPanelToFocus(10002, rect);
                            rects.add(rect);

                        }else if(auxiliaryScreenBindFlag == 0){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..共享 0 ");
                            setPanelToSharing(10002,rect);
                            rects.add(rect);

                        }
                        setRectIdForRLayoutOptions(changeLayoutOptions);
                    }
                } else {
                    printDebugLog("bindingLayoutData():: 主席模式辅屏:layoutInfoList is null or size <= 0");
                    // With no chairman layout info and only one member in the list, the auxiliary
                    // screen shows the local view. Otherwise members are bound normally.
                    if(curDataMemberInfoList != null && curDataMemberInfoList.size() == 1 ){
                        printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..本地 "+3);
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectid(0);
                        rect.setIsR(0);
                        setPanelToTerm(10002,rect,BindLayoutUtil2.RectType.LOCAL.getType(),mLocalInfo);
                        rects.add(rect);
                    }else{
                        rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                        setRectIdForRLayoutOptions(changeLayoutOptions);
                        changeLayoutOptions.setRects(rects);
                    }
                    setRectIdForRLayoutOptions(changeLayoutOptions);
                }
                changeLayoutOptions.setRects(rects);
                if(isChangedForBindLayout(curBindLayout,changeLayoutOptions)){
                    log.E("bindingLayoutData():主席 双屏-辅屏 ，检测选流：窗口数据有变更");
                    isChangedBindLayout = true;
                }
            } else { //自由模式下
                if (layoutBindList != null && layoutBindList.size() > 0) {
                    printDebugLog("bindingLayoutData():双屏-辅屏 curBindRects is not null");
                    // In free mode, the auxiliary screen is rebound and compared only when the
                    // previous binding has the same split count. If there is no previous binding,
                    // the screen is bound and always marked as changed.
                    if (curBindLayout != null) {
                        if (curBindLayout.getLayoutstyle() == changeLayout2.getLayoutstyle()) {
                            printDebugLog("bindingLayoutData():双屏-辅屏 布局分屏数 未 变更");
                            rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                            setRectIdForRLayoutOptions(changeLayoutOptions);
                            changeLayoutOptions.setRects(rects);
                            if(isChangedForBindLayout(curBindLayout,changeLayoutOptions)){
                                log.E("bindingLayoutData():双屏-辅屏 绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                                isChangedBindLayout = true;
                            }
                        } else {
                            printDebugLog("bindingLayoutData():双屏-辅屏 布局分屏数 变更为：" + (changeLayout2.getLayoutstyle()));
                        }
                    } else {
                        printDebugLog("bindingLayoutData():双屏-辅屏 ,直接绑定 布局");
                        rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                        setRectIdForRLayoutOptions(changeLayoutOptions);
                        changeLayoutOptions.setRects(rects);
                        isChangedBindLayout = true;
                    }


                } else {
                    printDebugLog("bindingLayoutData():双屏-辅屏 curBindRects is null,直接绑定 布局");
                    rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                    setRectIdForRLayoutOptions(changeLayoutOptions);
                    changeLayoutOptions.setRects(rects);
                    isChangedBindLayout = true;
                }

            }
            changeLayoutOptions.setRects(rects);
            changeLayoutsOptionList.add(changeLayoutOptions);
            log.E("bindingLayoutData():双屏-辅屏 绑定终端数据：" + changeLayoutsOptionList.toString());
            // Keeps a copy of the auxiliary screen's first rect. bindChairModeLayout uses it when
            // binding the main screen.
            if (rects.size() > 0) {
                curBindRect = BindLayoutUtil2.getInstance().deepCopyByJson(rects.get(0));
            }
        }
        //辅屏的绑定数据
        RLayoutOptions auxScreenLayouts = changeLayoutOptions;

        //点名：只有一个主屏的处理
        if (isRollCall && screenSize == 1 && changeLayout !=null && changeLayout.getModeid() == 10001) {
            changeLayoutOptions = new RLayoutOptions();
            List<Integer> local_rectids = new ArrayList<Integer>();
            changeLayoutOptions.setModeid(10001);
            changeLayoutOptions.setLayoutstyle(changeLayout.getLayoutstyle());
            changeLayoutOptions.setToSet("1");
            changeLayoutOptions.setLocal_rectids(local_rectids);
            changeLayoutOptions.setLock_rectid(-1);
            changeLayoutOptions.setShare_rectid(-1);
            changeLayoutOptions.setSpeaker_rectid(-1);
            RLayoutRectOptions rect = new RLayoutRectOptions();
            rect.setRectoption(3);
            rect.setRectid(0);
            rect.setIsR(0);
            int type = 0;
            if(memberInfo != null){
                type =     BindLayoutUtil2.RectType.TERM.getType();
                if(memberInfo.getTermid() == mFocusTermID){
                    changeLayoutOptions.setLock_rectid(0);
                    type =     BindLayoutUtil2.RectType.FOCUS.getType();
                }
                if(memberInfo.isSpeaking() ||( mSpeakInfo != null && memberInfo.getTermid() == mSpeakInfo.getTermid())){
                    type =     BindLayoutUtil2.RectType.SPEAKER.getType();
                    changeLayoutOptions.setSpeaker_rectid(0);
                }
                if(memberInfo.isSelf()){
                    local_rectids.clear();
                    local_rectids.add(0);
                    type =     BindLayoutUtil2.RectType.LOCAL.getType();
                }
                setPanelToTerm(10001, rect,type,memberInfo);
            }
            List<RLayoutRectOptions> rects = new ArrayList<RLayoutRectOptions>();
            rects.add(rect);

            changeLayoutOptions.setRects(rects);

            if(curBindLayout2 !=null){
                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流mCurBindLayout2s:"+curBindLayout2.toString());
            }
            mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流:changeLayoutOptions:"+changeLayoutOptions.toString());
            if(isChangedForBindLayout(curBindLayout2,changeLayoutOptions)){
                log.E("bindingLayoutData():点名 主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                isChangedBindLayout = true;
            }
            changeLayoutsOptionList.add(changeLayoutOptions);
            mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名绑定完成 ::tag:"+changeLayoutOptions);
        }
        // Main-screen binding runs except for single-screen roll call, which was handled above.
        if (!isRollCall || (isRollCall && screenSize > 1)) {
            if (isRollCall && isRollCallOneRect && screenSize == 2 &&  changeLayout !=null && changeLayout.getModeid() == 10001) {
                //点名：双屏时主屏只绑定本地
                changeLayoutOptions = bindLocalMember(changeLayout);
                if(curBindLayout2 !=null){
                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 双屏-主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流mCurBindLayout2s:"+curBindLayout2.toString());
                }
                if(changeLayoutOptions != null){
                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 双屏-主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流:changeLayoutOptions:"+changeLayoutOptions.toString());
                }
                if(isChangedForBindLayout(curBindLayout2,changeLayoutOptions)){
                    log.E("bindingLayoutData():点名 双屏-主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                    isChangedBindLayout = true;
                }
                changeLayoutsOptionList.add(changeLayoutOptions);
                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 双屏-主屏 绑定完成 ::tag:"+changeLayoutOptions);

            } else if (screenSize == 1 ||(screenSize == 2&&  changeLayout !=null && changeLayout.getModeid() == 10001)) {
                //主屏\单屏数据解析
                if (changeLayout == null) {
                    log.E("bindingLayoutData():主屏：:changeLayout is null：");
                    // This return also skips close-rect calculation, notification and the finish
                    // callback.
                    return;
                }
                boolean isAutoLayout = BindLayoutUtil2.getInstance().isAutoLayout(changeLayout);
                boolean isFixedLayout = BindLayoutUtil2.getInstance().isFixedLayout(changeLayout);
                boolean isSpeakerLayout = BindLayoutUtil2.getInstance().isSpeakerLayout(changeLayout);
                int layoutStyle = changeLayout.getLayoutstyle();
                int curPage = changeLayout.getCurrentPage();
                int page = changeLayout.getPage();
                this.isAutoLayout = isAutoLayout;
                // Only the first current layout is compared. A matching layoutMode takes the "mode
                // unchanged" path, and anything else is treated as a mode change.
                if (curRLayouts != null&& (curRLayouts.getLayouts() != null && curRLayouts.getLayouts().size() > 0)) {
                    RLayout curLayout = curRLayouts.getLayouts().get(0);
                    if (StringUtil.isSameString(changeLayout.getLayoutMode(), curLayout.getLayoutMode())) {
                        int changedLayoutStyle = curLayout.getLayoutstyle();
                        int changedLayoutStyle2 = changeLayout.getLayoutstyle();
                        boolean changedLayoutStyle3 = false;
                        // The split count counts as changed when the screen count changed or when
                        // layoutstyle differs. For example, going from 4 to 6 splits gives true.
                        if (isChangedLayout) {
                            changedLayoutStyle3 = true;
                        } else {
                            if (changedLayoutStyle != changeLayout.getLayoutstyle()) {
                                changedLayoutStyle3 = true;
                            } else {
                                changedLayoutStyle3 = false;
                            }
                        }

                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更, 分屏数是否变：" + changedLayoutStyle3 + "  isChangedBindLayout:" + isChangedBindLayout + "  curLayout.getLayoutstyle():"
                                + curLayout.getLayoutstyle() + "  changeLayout.getLayoutstyle():"
                                + changeLayout.getLayoutstyle());

                        //判断如果是在主席模式下的修改
                        changeLayoutOptions = bindChairModeLayout("111",changedLayoutStyle3, screenSize, changeLayout, curBindRect, curBindLayout2,layoutInfoList,curDataMemberInfoList);
                        if(changeLayoutOptions == null){
                            if (isFixedLayout) {

                                changeLayoutOptions = bindChairModeLayout("222",changedLayoutStyle3, screenSize, changeLayout, curBindRect,curBindLayout2,layoutInfoList,curDataMemberInfoList);
                                if(changeLayoutOptions == null){
                                    if (!changedLayoutStyle3) {
                                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏");
                                    } else {
                                        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，切换分屏为 "
                                                + changeLayout.getLayoutstyle());
                                    }
                                    // Fixed layouts restart polling from scratch before binding.
                                    resetPollingData();
                                    changeLayoutOptions =  bindFixedModeLayout(isChangeChairmanMode,changedLayoutStyle3, screenSize, changeLayout,layoutMessage ,curBindLayout2, auxScreenLayouts);
                                }
                            } else if (isSpeakerLayout) {
                                printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....演讲者模式,重新检测 绑定的 共享，焦点，参会人");
                                // Speaker layout cancels pending message 100 on the work handler
                                // but keeps the polling state.
                                if (mWorkHandler != null) {
                                    mWorkHandler.removeMessages(100);
                                }
                                changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,changedLayoutStyle3, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                            } else if (isAutoLayout) {
                                // Auto layout ignores the screen-count flag and recomputes: the
                                // layout counts as changed when the split count or the current
                                // page differs.
                                changedLayoutStyle3 = false;
                                int curLayoutStyle = curLayout.getLayoutstyle();
                                int changeLayoutStyle = changeLayout.getLayoutstyle();
                                //分屏数或页码变化
                                if (curLayoutStyle != changeLayoutStyle) {
                                    changedLayoutStyle3 = true;
                                }else if(curLayout.getCurrentPage()!=changeLayout.getCurrentPage()){
                                    changedLayoutStyle3 = true;
                                }
                                if(!changedLayoutStyle3){
                                    if(mAutoModeCurPage != curPage){
                                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....自动模式，未切换分屏,切换页码到："+curPage);
                                    }else {
                                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....自动模式，未切换分屏，未切换页码");
                                    }
                                }else {
                                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....自动模式，切换分屏为 "
                                            + changeLayout.getLayoutstyle());
                                }
                                // Returning to page 0 clears curPage0NeedSize so it is recomputed.
                                if(curPage == 0){
                                    curPage0NeedSize = -1;
                                }
                                resetPollingData();
                                 changeLayoutOptions = bindAutoModeLayout(isChangeChairmanMode,changedLayoutStyle3, screenSize,
                                         changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                            }
                        }
                        printDebugLog("bindingLayoutData():主屏：检测选流：窗口数据有变更" +
                                "isChangedLayout:" + changedLayoutStyle3 + "  isChangedBindLayout:" + isChangedBindLayout);
                        // A changed split count or screen count marks the binding changed without
                        // a field-by-field comparison. Otherwise the new options are compared with
                        // the previous main binding.
                        if (changedLayoutStyle3 ||isChangedBindLayout) {
                            isChangedBindLayout = true;
                        }else {
                            if(curBindLayout2 !=null){
                              mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流mCurBindLayout2s:"+curBindLayout2.toString());
                            }
                            if(changeLayoutOptions!=null){
                                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流:changeLayoutOptions:"+changeLayoutOptions.toString());
                            }

                            if(isChangedForBindLayout(curBindLayout2,changeLayoutOptions)){
                                log.E("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                                isChangedBindLayout = true;
                            }
                        }
                    } else {
                        log.E("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更");
                        // A mode change resets auto-layout paging (-1 means no page yet) before
                        // binding.
                        isChangeAutoLayoutPage2 = false;
                        mAutoModeCurPage = -1;
                        curPage0NeedSize = -1;
                        changeLayoutOptions = bindChairModeLayout("333",true, screenSize, changeLayout, curBindRect, curBindLayout2,layoutInfoList,curDataMemberInfoList);

                        if(changeLayoutOptions == null){
                            if (isFixedLayout) {
                                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更为...."
                                        + "固定 " + (layoutStyle) + " 分屏，默认轮训");
                                // When a previous layout is saved, pending message 100 is
                                // cancelled and the saved polling page is restored. The saved
                                // layout is cleared after binding so it is applied only once.
                                if (mPreLayouts != null) {
                                    if (mWorkHandler != null) {
                                        mWorkHandler.removeMessages(100);
                                    }
                                    mPollingCurPage = mPrePollingCurPage;
                                } else {
                                    resetPollingData();
                                }
                                changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);

                                if (mPreLayouts != null) {
                                  cleanPreLayout();
                                }
                            } else if (isSpeakerLayout) {
                                printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更为...."
                                        + "演讲者模式");
                                resetPollingData();
                                changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                            } else if (isAutoLayout) {
                                printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更为...."
                                        + "自动模式");
                                if (mPreLayouts != null) {
                                    if (mWorkHandler != null) {
                                        mWorkHandler.removeMessages(100);
                                    }
                                    mPollingCurPage = mPrePollingCurPage;
                                } else {
                                    resetPollingData();
                                }

                                changeLayoutOptions = bindAutoModeLayout(isChangeChairmanMode,true,
                                        screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);

                                if (mPreLayouts != null) {
                                  cleanPreLayout();
                                }
                            }
                        }
                        // Any mode change always notifies.
                        isChangedBindLayout = true;
                    }
                } else {
                    printDebugLog("bindingLayoutData():主屏：mCurLyout is null or mCurLayouts.getLayouts().size() <=0"
                              +","+"绑定窗口终端，会议未设置布局");
                    changeLayoutOptions = bindChairModeLayout("000",true, screenSize, changeLayout, curBindRect, curBindLayout2,layoutInfoList,curDataMemberInfoList);
                    if(changeLayoutOptions == null){
                        if (isAutoLayout) {
                            printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 ...."
                                    + "自动布局,");
                            changeLayoutOptions = bindAutoModeLayout(isChangeChairmanMode,true, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                        } else if (isSpeakerLayout) {
                            printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 ...."
                                    + "演讲者模式,");
                            changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout, layoutMessage,curBindLayout2, auxScreenLayouts);
                        }
                        // This is not else-if: when a layout reports both auto and fixed, the
                        // fixed binding replaces the auto one.
                        if (isFixedLayout) {
                            printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 ...."
                                    + "固定分屏,");
                            changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout, layoutMessage, curBindLayout2, auxScreenLayouts);
                        }
                    }


                    isChangedBindLayout = true;
                }
                // The options are added even when null. That happens when chairman binding returns
                // null and the layout is none of fixed, speaker or auto.
                changeLayoutsOptionList.add(changeLayoutOptions);
                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():绑定完成 8888 ****** isChangedBindLayout2:" + isChangedBindLayout);
            }
        }

        //计算需要关闭的窗口
        List<RLayoutOptions> curBindLayoutOption = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(changeLayoutsOptionList);
        List<RLayoutOptions> curBindLayoutOption2 = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(layoutBindList);
        List<RLayoutRectOptions> curlayoutRectList = closeRects("bindingLayout00",  curBindLayoutOption2,curBindLayoutOption);
        List<RLayoutOptions> curBindOptionList = closeRects1("bindingLayout00",curBindLayoutOption2,curBindLayoutOption);
        // With speaking and a delay, the stored layouts and bindings are left unchanged. A
        // notification is sent only when the speaker is not already in the largest panel, and its
        // close list is computed against mCurBindLayouts instead of the new list.
        if (isSpeaking && isSpeakDelay) {
            if(!isSpeakInLargestPanel( memberInfo, changeLayoutsOptionList, curlayoutRectList,curBindOptionList,  changeLayout, changeLayout2)){
                log.E("changedSpeakingTerm():调用内部 bindingLayout()");
                notifyUpdateBindLayout("bindingLayoutData",0,changeLayoutsOptionList,curlayoutRectList,closeRects1("handleMessage",layoutBindList, mCurBindLayouts));
            }

        } else {
            // The new layouts and bindings are stored before notifying, so the next pass compares
            // against them even when nothing changed.
            mCurLayouts = changeRLayout;
            mCurBindLayouts = changeLayoutsOptionList;
            if(isChangedBindLayout){
                notifyUpdateBindLayout("bindingLayoutData",0 ,changeLayoutsOptionList,curlayoutRectList,closeRects1("handleMessage",layoutBindList, changeLayoutsOptionList));
            }else{
                writeLogToFile("bindingLayoutData():绑定完成 ****** 绑定数据未变更，不通知更新");
            }
            printDebugLog("bindingLayoutData():绑定完成 ****** end 。。end");
        }
        // Runs on both branches with the stored fields. After the speaking-delay branch, these
        // still hold the previous pass's layouts and bindings.
        changedLayoutMessage_forFinishBind(mCurLayouts,mCurBindLayouts,mLayoutInfoList);
    }

	/**
	 * Roll-call mode rebinds from the stored mLayoutMessage without recomputing it; the normal
	 * path recomputes it first, so ismRollCall is always false there and no roll-call member is
	 * passed.
	 */
	private void bindingLayout_forWithIn(RLayouts mNewCureing, List<SRLayoutInfo> srLayoutInfos) {
		if (ismRollCall) {// 点名模式
			bindingLayoutData("bindingLayout_forWithIn(111)::内部调用", ismRollCall,  false,
					ismRollCall ? mRollCallInfo : null, mLayoutMessage);
		} else { // 正常绑定布局的模式
			boolean isNewChairmanMode = isChairmanMode;
			// Layout infos are passed only in chairman mode; otherwise null.
			getLayoutMessage("bindingLayout_forWithIn(222)::内部调用", ismRollCall, mNewCureing,isNewChairmanMode,
					isNewChairmanMode ? srLayoutInfos : null);
			bindingLayoutData("bindingLayout_forWithIn(222)::内部调用", ismRollCall,  false, ismRollCall ? mRollCallInfo : null, mLayoutMessage);
		}
	}

	/**取消焦点
	 * @param autoLayout 是否自动排版
	 * @param curBindLayout2s
	 * @param cureingInfo 取消焦点的参会人
	 */
	private void cancledFocus(boolean autoLayout, List<RLayoutOptions> curBindLayout2s, MemberInfo cureingInfo) {
		// Only members with termid > 0 who are not appointed, not in the speak history, not
		// speaking and not self go back into a queue. Auto layout uses mMemberInfoList, otherwise
		// mAutomemberInfoList, with no duplicate check.
		writeLogToFile("cancledFocus()1:通知更新 取消焦点 curFocusInfo： term："+(cureingInfo == null ? " is null !!!" : cureingInfo.toString()));


		// 把取消焦点的参会人 放进自动排版队列 或者 放进轮询队列中
		if (cureingInfo != null) {
			int cureTerid = cureingInfo.getTermid();
			if(cureTerid > 0) {
				boolean isAppint = isInAppintMemberList(cureTerid);
				boolean isInSpeakHistory = isInSpeakHistoryList(cureTerid);

				if (!isAppint && !isInSpeakHistory && !cureingInfo.isSpeaking() && !cureingInfo.isSelf()) {
					if (autoLayout) { // 自动排版
						if (mMemberInfoList == null) {
							mMemberInfoList = new ArrayList<>();
						}
						mMemberInfoList.add(cureingInfo);

					} else { // 轮询
						if(mAutomemberInfoList == null){
							mAutomemberInfoList = new ArrayList<>();
						}
						mAutomemberInfoList.add(cureingInfo);

					}

				}

			}
		}

		// 判断是否需要再绑定布局
		boolean isRebind = false;

		RLayoutOptions curBindLayout3s = null;
		RLayoutOptions curBindLayout4s = null;



		if (curBindLayout2s != null && curBindLayout2s.size() > 0) {
			mLogStr = !isDebug ? "" : printDebugLog("cancledFocus():curBindLayout2s:" + curBindLayout2s.toString());

			// If several options share a mode id, the last one in the list is kept.
			for (int i = 0; i < curBindLayout2s.size(); i++) {
				RLayoutOptions layoutOption = curBindLayout2s.get(i);
				if (layoutOption != null) {
					if (layoutOption.getModeid() == 10001) {
						curBindLayout3s = layoutOption;
					}
					if (layoutOption.getModeid() == 10002) {
						curBindLayout4s = layoutOption;
					}
				}
			}
		}


		if (curBindLayout3s != null) {
			// The lock is cleared on both options whether or not a focus rect is found.
			curBindLayout3s.setLock_rectid(-1);
			// 具体分屏的参会人数据
			List<RLayoutRectOptions> curMainRects = curBindLayout3s.getRects();
			if (curMainRects != null && curMainRects.size() > 0) {
				for (int i = 0; i < curMainRects.size(); i++) {
					RLayoutRectOptions rectOption3 = curMainRects.get(i);
					// Only the first FOCUS rect is changed; every branch below ends the loop.
					if (rectOption3 != null && rectOption3.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()) {
						// In auto layout the rect becomes SPEAKER if the member is still speaking,
						// otherwise TERM, and no rebind is asked for here.
						if (autoLayout) { // 自动分屏

							if(cureingInfo != null && cureingInfo.isSpeaking()){
								rectOption3.setRecttype(BindLayoutUtil2.RectType.SPEAKER.getType());
								mSpeakingRectId = rectOption3.getRectid();
								curBindLayout3s.setSpeaker_rectid(mSpeakingRectId);
							}else {
								rectOption3.setRecttype(BindLayoutUtil2.RectType.TERM.getType());
							}

						} else { // 主席手动分屏
							if(curBindLayout3s.getLayoutstyle() == 7)
							{
								// 风琴豆逻辑
								if (!isHasSharing()
										&& (mSpeakHistoryList == null || mSpeakHistoryList.size() == 0)) { // 进入风琴豆
									if(cureingInfo != null && cureingInfo.isSpeaking()){
										rectOption3.setRecttype(BindLayoutUtil2.RectType.SPEAKER.getType());
										mSpeakingRectId = rectOption3.getRectid();
										curBindLayout3s.setSpeaker_rectid(mSpeakingRectId);
									}else {
										rectOption3.setRecttype(BindLayoutUtil2.RectType.TERM.getType());
									}
									break;
								}
							}
							else if(rectOption3.getSizeLevel() != 0 ){
								break;
							}
							isRebind = true;
						}
						break;
					}
				}
				
			}
		}
		if (curBindLayout4s != null) {
			curBindLayout4s.setLock_rectid(-1);
			// 具体分屏的参会人数据
			List<RLayoutRectOptions> curSubRects = curBindLayout4s.getRects();
			if (curSubRects != null && curSubRects.size() > 0) {
				for (int i = 0; i < curSubRects.size(); i++) {
					RLayoutRectOptions rectOption4 = curSubRects.get(i);
					// Any FOCUS rect in the 10002 option always forces a rebind.
					if (rectOption4 != null && rectOption4.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()) {
						isRebind = true;
						break;
					}
				}

			}
		}

		// A rebind recomputes the binding from mLayoutMessage; otherwise the edited options are
		// only sent back with code 114.
		if(isRebind){
            bindingLayoutData("cancledFocus", false, false, null, mLayoutMessage);

        }else {
		    // 只回调
            notifyUpdateBindLayout("cancledFocus", 114, curBindLayout2s, null, null);

        }
		

	}

	/**对有参会人的本地、说话人、焦点、共享分屏设置rectId
	 * @param curRects
	 * @param curIndex
	 */
	private void changedBindLayoutsRectId(List<RLayoutRectOptions> curRects, int curIndex){
		log.E("changedBindLayoutsRectId(): ");
		if (curRects != null && curRects.size() > 0) {
			for (int j = 0; j < curRects.size(); j++) {
				RLayoutRectOptions rectOptions = curRects.get(j);
				if (rectOptions != null ) {
					int termid= rectOptions.getTermid();
					if(termid > 0){
						// Only rects holding a member (termid > 0) of these four types get a new
						// rect id.
						if(rectOptions.getRecttype() == BindLayoutUtil2.RectType.LOCAL.getType()
								|| rectOptions.getRecttype() == BindLayoutUtil2.RectType.SPEAKER.getType()
								|| rectOptions.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()
								|| rectOptions.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()){
							setRectId( rectOptions);
						}
					}

				}
			}
		}
	}


	/**绑定完成后更新布局数据
	 * @param mCureingRLayouts
	 * @param curBindLayout2s
	 * @param srLayoutInfos
	 */
	private void changedLayoutMessage_forFinishBind(RLayouts mCureingRLayouts, List<RLayoutOptions> curBindLayout2s, List<SRLayoutInfo> srLayoutInfos) {
		// 对分屏的位置参会人数据进行更新
		List<RLayoutOptions> rLayoutOptionsList = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(curBindLayout2s);
		// The message keeps the results of the deep-copy helpers, not the caller's objects. If
		// mLayoutMessage is null those copies are dropped.
		RLayouts mLayouts = deepCopyByJson(mCureingRLayouts);
		List<SRLayoutInfo> sSRLayoutInfoList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(srLayoutInfos);
		if(mLayoutMessage != null){
			mLayoutMessage.setCurRLayout(mLayouts);
			mLayoutMessage.setLayoutBindList(rLayoutOptionsList);
			mLayoutMessage.setIsChairmanMode(isChairmanMode);
			mLayoutMessage.setSRLayoutInfoList(sSRLayoutInfoList);
		}else {
			log.E("changedLayoutMessage()::mLayoutMessage is null");
		}
		mLogStr = !isDebug ? "" : printDebugLog("changedLayoutMessage():绑定完成更新布局数据****** mLayoutMessage:"
				+ (mLayoutMessage == null ? " is null !!!" : mLayoutMessage.toString()) );
	}

	/** 参会人入退会参会人变化
	 * @param curRLayouts
	 * @param isAdd
	 * @param memberInfo
	 */
	private void changedMemData_FromTermJoinOrLeave(RLayouts curRLayouts, boolean isAdd, MemberInfo memberInfo) {
		writeLogToFile("changedMemData_FromTermJoinOrLeave()::通知更新 参会人入退会：isNewJoin："+isAdd+",changeLayouts:"+(curRLayouts == null ? " is null !!!" : curRLayouts.toString()));

		// This runs before the null check, so it also receives a null member.
		BindLayoutUtil2.getInstance().termJoinOrLeave(isAdd, memberInfo);

		if (memberInfo != null) {
			boolean autoLayout = isAutoLayout(curRLayouts);

			mLogStr = !isDebug ? ""
					: printDebugLog("changedMemData_FromTermJoinOrLeave():termJoinOrLeave::参会人：" + memberInfo.toString());

			int nMemberTermID = memberInfo.getTermid();
			if (!isAdd) {
				if(mSpeakInfo != null && mSpeakInfo.getTermid() == memberInfo.getTermid()){
					mSpeakInfo = null;
				}
				// 焦点离开更新焦点人
				if (nMemberTermID == mFocusTermID) {
					mFocusTermID = -1;
					mFocusInfo = null;
				}
				if(mSharingInfo != null && mSharingInfo.getTermid() == memberInfo.getTermid()){
					mSharingInfo = null;
				}
			}else{
				if(memberInfo.isSpeaking()){
					mSpeakInfo = memberInfo;
				}
				// 入会的参会人是焦点人时更新焦点人
				if (nMemberTermID == mFocusTermID) {
					mFocusTermID = nMemberTermID;
					mFocusInfo = memberInfo;
				}
				if(memberInfo.isShare()){
					mSharingInfo = memberInfo;
				}
			}
			if (!isAdd) {// 清除列表中对象
				changedMemList_FromLeave(autoLayout, memberInfo);
			} else {// 添加列表对象
				changedMemList_FromAdd(autoLayout, curRLayouts, geteLayoutType(curRLayouts), memberInfo);
			}
		}
	}

	/** 参会人入会时 更新参会人列表中的数据
	 * @param autoLayout
	 * @param currentRLayout
	 * @param layoutType
	 * @param termInfo
	 */
	private void changedMemList_FromAdd(boolean autoLayout, RLayouts currentRLayout, int layoutType,
										MemberInfo termInfo) {

		try {
			if(termInfo == null || termInfo.getTermid() <= 0){
				log.E("changedMemList_FromAdd()::memberInfo is null !!!");
			}else{
				if (isDebug) {
					printDebugLog("changedMemList_FromAdd()::memberInfo:" + termInfo.toString());
					printDebugLog("changedMemList_FromAdd()::mFocusTermID:" + mFocusTermID);
				}
				// Self, speaking and focus members are not queued and are not added to
				// mAllMemberList either.
				if(termInfo.isSelf() || termInfo.isSpeaking() || termInfo.getTermid() == mFocusTermID ){
					log.E("changedMemList_FromAdd()::memberInfo is isSelf || isSpeaking || focus !!!");
				}else {

					if (mMemberInfoList == null) {
						mMemberInfoList = new ArrayList<MemberInfo>();
					}
					if (autoLayout) {
						if (getMemberInfo(mMemberInfoList, termInfo.getTermid()) == null) {

							int curPage = -1;
							int curCount = -1;
							if (currentRLayout != null && currentRLayout.getLayouts() != null
									&& currentRLayout.getLayouts().size() > 0) {
								log.E("isLastPageFromAutoLayout():layouts is null");
								List<RLayout> layouts = currentRLayout.getLayouts();
								int size = layouts.size();
								// With one layout it is used only if auto; with two, only the
								// first one with mode 10001 is read. Pages count from 0, so the
								// last page is curCount - 1.
								if (size == 1) {
									RLayout rLayout = null;
									if (layouts != null && layouts.size() >= 0) {
										rLayout = layouts.get(0);
									}
									boolean isAuto = BindLayoutUtil2.getInstance().isAutoLayout(rLayout);
									if (rLayout != null && isAuto) {
										curPage = rLayout.getCurrentPage();
										curCount = rLayout.getPage();
									}
								} else if (size == 2) {
									for (int i = 0; i < layouts.size(); i++) {
										RLayout rLayout = layouts.get(i);
										if (rLayout != null && rLayout.getModeid() == 10001) {
											boolean isAuto = BindLayoutUtil2.getInstance().isAutoLayout(rLayout);
											if (rLayout != null && isAuto) {
												curPage = rLayout.getCurrentPage();
												curCount = rLayout.getPage();
											}
											break;
										}
									}
								}
							}

							log.E("changedMemList_FromAdd()参会人入退会curPage" + curPage + ", countPage:" + curCount);
							// With no auto page data both stay -1, neither page test matches, and
							// the else branch inserts at index memSize.
							if (curPage == curCount - 1) {// 是最后一页..
								printDebugLog("BindMemberlist..changedMemList_FromAdd()参会人入退会..........:mMemberInfoList last");
								if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
									mMemberInfoList.add(termInfo);
								}
							} else {// 不是最后一页..
								if (curPage == curCount - 2 ){// 倒数第二页

									int memSize = 0;
									if (mAllMemberList != null) {
										memSize = mAllMemberList.size();
									}
									int addIndex = 0;
									// On the second-to-last page, a member is inserted only in
									// MaxLayout mode; other modes add nothing here.
									if (layoutType == BaseAppConfigure.LayoutMode.MaxLayout) {//当前最大分屏的模式
										// With two screens one member is left out of the count.
										// For example, 13 members give 12, and on page 1 the index
										// is 12 - 2 × MaxLayout.
										if(mScreenSize == 2){
											if (memSize > 0) {
												memSize = memSize - 1;
											}else{
												memSize = 0;
											}
										}
										if (memSize > 0) {
											addIndex = memSize - (curPage + 1) * BaseAppConfigure.LayoutMode.MaxLayout;
										}
										log.E("BindMemberlist..changedMemList_FromAdd()::mMemberInfoList............"
												+ "参会人入退会 000000000:index:" + addIndex);

										if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
											mMemberInfoList.add(addIndex, termInfo);
										}
									}

								} else {
									int memSize = 0;
									if (mAllMemberList != null) {
										memSize = mAllMemberList.size();
									}
									int addIndex = 0;
									if(mScreenSize == 2){
										if (memSize > 0) {
											memSize = memSize - 1;
										}else{
											memSize = 0;
										}
									}

									if(memSize > 0) {
										addIndex = memSize - (curPage + 1) * BaseAppConfigure.LayoutMode.MaxLayout;
									}

									log.E("BindMemberlist..changedMemList_FromAdd()::mMemberInfoList............"
											+ "参会人入退会 11111111:index:"+addIndex);
									if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
										mMemberInfoList.add(addIndex, termInfo);
									}
								}

							}

						}

					} else { // 轮询

						printDebugLog("BindMemberlist..changedMemList_FromAdd() 固定分屏");

						if(!isInMemList(termInfo.getTermid(), mMemberInfoList)) {
							mMemberInfoList.add(termInfo);
						}

						// 放进轮询列表
						int memSize = 0;
						if (mAllMemberList != null) {
							memSize = mAllMemberList.size();
						}
						// When the layout type exceeds the member count, the member goes to
						// mAutomemberInfoList; otherwise it joins the end of the polling list.
						if(layoutType > memSize){ // 放置到 mAutomemberInfoList
							if(mAutomemberInfoList == null){
								mAutomemberInfoList = new ArrayList<>();
							}

							if (getMemberInfo(mAutomemberInfoList, termInfo.getTermid()) == null) {
								// 放置到 mAutomemberInfoList

								if(!isInMemList(termInfo.getTermid(), mAutomemberInfoList)) {
									mAutomemberInfoList.add(termInfo);
								}
							}
						}else {
							// 放置到 mPollingMemberList
							if (mPollingMemberList == null) {
								mPollingMemberList = new ArrayList<MemberInfo>();
							}
							if (getMemberInfo(mPollingMemberList, termInfo.getTermid()) == null) {
								if(!isInMemList(termInfo.getTermid(), mPollingMemberList)) {
									mPollingMemberList.add(termInfo); // 放到末尾
								}
							}
						}

					}

					if (mAllMemberList == null) {
						mAllMemberList = new ArrayList<MemberInfo>();
					}
					if (getMemberInfo(mAllMemberList, termInfo.getTermid()) == null) {
						// 放置到 mAllMemberList
						if(!isInMemList(termInfo.getTermid(), mAllMemberList)) {
							mAllMemberList.add(termInfo); // 放到末尾
						}
					}


				}
			}


		} catch (Exception e) {
			e.printStackTrace();
			PubLogUtil.writeToFile("", "changedMemList_FromAdd"+"==出错了.." + e.getMessage());
		}




	}

    /**
     * @param mShareinfo 成员信息对象
     * @desc  用成员信息替换相同termid的缓存成员，并更新布局中的摄像头状态
     */
    private void changedMemList_FromCameraDevices(boolean cameraAction, MemberInfo mShareinfo){

        // A null member, or a termid of zero or below, leaves every cache untouched.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // The slot is replaced by reference rather than updated in place. It then shares
                // the caller's object, so later changes to mShareinfo show through every slot
                // replaced here.
                mSharingInfo = mShareinfo;
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo = mShareinfo;
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo = mShareinfo;
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo = mShareinfo;
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo = mShareinfo;
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                       break;
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // getCameraStatus packs the camera state into a HandlerMsg: msgInt2
                        // becomes the videoid and msgInt1 the video_option. Only the first rect
                        // with this termid is updated.
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Same mapping as the appoint list. A termid present in both lists is
                        // updated in each.
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // The history entry is swapped for the deepCopyByJson result, not for
                        // mShareinfo itself. Anything still holding the old entry keeps seeing the
                        // old object.
                        mSpeakHistoryList.set(i,BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
        }

    }

    /**
     * @param mShareinfo 成员信息对象
     * @desc  用成员信息替换相同termid的缓存成员，并更新布局中的摄像头状态
     */
    private void changedMemList_FromCameraPriority( MemberInfo mShareinfo){

        // Same guard as for device changes: a null member or a termid of zero or below changes
        // nothing.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // As with device changes, the slot takes mShareinfo itself, so it shares the
                // caller's object.
                mSharingInfo = mShareinfo;
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo = mShareinfo;
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo = mShareinfo;
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo = mShareinfo;
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo = mShareinfo;
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Same videoid and video_option mapping as for device changes, and again
                        // only the first matching rect.
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        HandlerMsg mHandlerMsg = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideoid(mHandlerMsg.getMsgInt2());
                        mMember.setVideo_option(mHandlerMsg.getMsgInt1());
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        break;
                    }
                }
            }

        }
    }

    /**
     * @param mShareinfo 成员信息对象
     * @desc  把成员的设备信息同步到相同termid的缓存成员，并更新布局中的摄像头状态
     */
    private void changedMemList_FromCameraStatus(MemberInfo mShareinfo){

        // Unlike the two methods above, cached members are updated in place here. Only devinfos is
        // taken from mShareinfo and all other fields of the cached member are kept, so every
        // holder of that member sees the change.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // deepCopyByJson is called separately for each matching slot, so each slot gets
                // the devinfos of its own call rather than one shared result.
                mSharingInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Only the first entry with this termid gets the new devinfos.
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Only video_option is refreshed here and videoid keeps its earlier value,
                        // whereas the device and priority paths set both.
                        HandlerMsg type = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideo_option(type.getMsgInt1());
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        HandlerMsg type = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo));
                        mMember.setVideo_option(type.getMsgInt1());
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // The history entry is kept and only its devinfos change, unlike the
                        // device path, which swaps the whole entry.
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setDevinfos( BindLayoutUtil2.getInstance().deepCopyByJson(mShareinfo).getDevinfos());
                        break;
                    }

                }
            }
        }
    }


    /**
     * @desc 改变成员的声音状态（静音或者还原）
     */
    private void changedMemList_FromChangedTermAudioStatus(MemberInfo mShareinfo){

        // A null member, or a termid of zero or below, leaves every cache untouched.
        if(mShareinfo != null && mShareinfo.getTermid() > 0){
            int termid = mShareinfo.getTermid();
            // Read once, so every slot and list below gets the same value.
            int audioDeviceState = mShareinfo.getAudioDeviceState();
            if(mSharingInfo != null && mSharingInfo.getTermid() == termid){
                // Only the audio state is written. The cached member keeps all its other fields
                // and is not replaced.
                mSharingInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mFocusInfo != null && mFocusInfo.getTermid() == termid){
                mFocusInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mSpeakInfo != null && mSpeakInfo.getTermid() == termid){
                mSpeakInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mLocalInfo != null && mLocalInfo.getTermid() == termid){
                mLocalInfo.setAudioDeviceState(audioDeviceState);
            }
            if(mRollCallInfo != null && mRollCallInfo.getTermid() == termid){
                mRollCallInfo.setAudioDeviceState(audioDeviceState);
            }

            if(mAllMemberList != null && mAllMemberList.size() > 0){
                for(int i=0; i<mAllMemberList.size();i++){
                    MemberInfo mMember = mAllMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // This loop has no break, so every entry in mAllMemberList with this
                        // termid is updated. The other lists stop at their first match.
                        mMember.setAudioDeviceState(audioDeviceState);
                    }
                }
            }

            if(mAppointMemberList != null && mAppointMemberList.size() > 0){
                for(int i=0; i<mAppointMemberList.size();i++){
                    RLayoutRectOptions mMember = mAppointMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Layout rects take the value getAudioStatus computes from the whole
                        // member, not the raw audioDeviceState written to the members.
                        mMember.setAudio_option( getAudioStatus(mShareinfo));
                        break;
                    }
                }
            }

            if(mRTermList != null && mRTermList.size() > 0){
                for(int i=0; i<mRTermList.size();i++){
                    RLayoutRectOptions mMember = mRTermList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        // Same rule as the appoint list. A termid present in both rect lists is
                        // updated in each.
                        mMember.setAudio_option( getAudioStatus(mShareinfo));
                        break;
                    }
                }
            }
            if(mSpeakHistoryList != null && mSpeakHistoryList.size() > 0){
                for(int i=0; i<mSpeakHistoryList.size();i++){
                    MemberInfo mMember = mSpeakHistoryList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
            if(mMemberInfoList != null && mMemberInfoList.size() > 0){
                for(int i=0; i<mMemberInfoList.size();i++){
                    MemberInfo mMember = mMemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
            if(mAutomemberInfoList != null && mAutomemberInfoList.size() > 0){
                for(int i=0; i<mAutomemberInfoList.size();i++){
                    MemberInfo mMember = mAutomemberInfoList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
            if(mPollingMemberList != null && mPollingMemberList.size() > 0){
                for(int i=0; i<mPollingMemberList.size();i++){
                    MemberInfo mMember = mPollingMemberList.get(i);
                    if(mMember == null){
                        continue;
                    }

                    if(mMember.getTermid() == termid){
                        mMember.setAudioDeviceState(audioDeviceState);
                        break;
                    }
                }
            }
        }
    }

    /*终端改名称，更改成员列表中成员名称*/
    private void changedMemList_FromChangedTermName(MemberInfo termInfo) {
        // A null member or a termid of 0 or less cannot be matched, so nothing is renamed. The
        // name is copied as-is, even when null.
        if (termInfo == null || termInfo.getTermid() <= 0) {
            return;
        }

        int termid = termInfo.getTermid();
        String name = termInfo.getTername();

        //共享人发生更改
        if (mSharingInfo != null && mSharingInfo.getTermid() == termid) {
            mSharingInfo.setTername(name);
        }

        //点焦人员发生更改
        if (mFocusInfo != null && mFocusInfo.getTermid() == termid) {
            mFocusInfo.setTername(name);
        }

        //主讲人发生变更
        if (mSpeakInfo != null && mSpeakInfo.getTermid() == termid) {
            mSpeakInfo.setTername(name);
        }

        //自己发生变更
        if (mLocalInfo != null && mLocalInfo.getTermid() == termid) {
            mLocalInfo.setTername(name);
        }

        //点名人员发生更改
        if (mRollCallInfo != null && mRollCallInfo.getTermid() == termid) {
            mRollCallInfo.setTername(name);
        }

        //所有与会人员
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            // Each list loop stops at the first match, so a termid listed twice has only its first
            // entry renamed; the same holds in the mic status update.
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo memberInfo = mAllMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termid) {
                    memberInfo.setTername(name);
                    break;
                }
            }
        }
        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                RLayoutRectOptions tempAppointMemberInfo = mAppointMemberList.get(i);
                if (tempAppointMemberInfo == null) {
                    continue;
                }
                if (tempAppointMemberInfo.getTermid() == termid) {
                    // Rect entries keep the name as a nickname, not as a tername.
                    tempAppointMemberInfo.setNickname(name);
                    break;
                }
            }
        }
        if (mRTermList != null && mRTermList.size() > 0) {
            for (int i = 0; i < mRTermList.size(); i++) {
                RLayoutRectOptions rOptions = mRTermList.get(i);
                if (rOptions == null) {
                    continue;
                }
                if (rOptions.getTermid() == termid) {
                    rOptions.setNickname(name);
                    break;
                }
            }
        }
        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                MemberInfo speakMemberInfo = mSpeakHistoryList.get(i);
                if (speakMemberInfo == null) {
                    continue;
                }
                if (speakMemberInfo.getTermid() == termid) {
                    speakMemberInfo.setTername(name);
                    break;
                }
            }
        }

        if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                MemberInfo tempMemberInfo = mMemberInfoList.get(i);
                if (tempMemberInfo == null) {
                    continue;
                }
                if (tempMemberInfo.getTermid() == termid) {
                    tempMemberInfo.setTername(name);
                    break;
                }
            }
        }

        if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
            for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                MemberInfo tempAutoMemberInfo = mAutomemberInfoList.get(i);
                if (tempAutoMemberInfo == null) {
                    continue;
                }
                if (tempAutoMemberInfo.getTermid() == termid) {
                    tempAutoMemberInfo.setTername(name);
                    break;
                }
            }
        }
        if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
            for (int i = 0; i < mPollingMemberList.size(); i++) {
                MemberInfo memberInfo = mPollingMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termid) {
                    memberInfo.setTername(name);
                    break;
                }
            }
        }
    }

    /*状态共享obs,点焦obs,选看obs,发生变化时需要修改与会者列表的相关信息*/
    private boolean changedMemList_FromFocus(boolean focusType, List<RLayoutOptions> mCurBindLayout2s, MemberInfo curMemInfo, MemberInfo memberInfo) {
        // Step 1 removes the new focus member from its old list; step 2 returns the previous
        // member, curMemInfo, to the list it belongs to. A null member or a termid of 0 or less
        // returns false with no change.
        if (memberInfo == null || memberInfo.getTermid() <= 0) {
            log.E("changedMemList_FromFocus():: memberInfo is null !!!");
            return false;
        }

        int termid = memberInfo.getTermid();

        boolean isAppoint = isInAppintMemberList(termid);  //是否在指定列表中
        boolean isInSpeak = isInSpeakHistoryList(termid);  //是否在最近发言人列表中
        boolean isRTerm = isInRTermList(termid);  //是否在大开列表中

        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::curMemInfo:" + (curMemInfo == null ? " is null !!!" : curMemInfo.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::memberInfo:" + (memberInfo == null ? " is null !!!" : memberInfo.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::mMemberInfoList:" + (mMemberInfoList == null ? " is null !!!" : mMemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::mAutomemberInfoList:" + (mAutomemberInfoList == null ? " is null !!!" : mAutomemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus() :::mSpeakHistoryList:" + (mSpeakHistoryList == null ? "" : mSpeakHistoryList.toString())) : "";

        /**
         * 1、当前终端从原列表中移除
         */
        if (focusType) { //点焦改变，从指定加入人员列表中移除
            // The focus type decides the list: true means the appoint-join list, false means the
            // auto list or the polling list.
            removeTerm_FromMemberList(termid);
        } else { //选看
            // For a select-view change the polling list is tried only when the auto list did not
            // hold the termid.
            if (!removeTerm_FromAutoMemberList("changedMemList_FromFocus", termid)) {
                removeTerm_FromPollingMemberList(termid);
            }
        }
        /**
         * 2、上一个终端重新回到原列表中
         */
        boolean isFullView = false;
        RLayoutOptions fullView = null, lockView = null;
        if (mCurBindLayout2s != null && mCurBindLayout2s.size() > 0) {
            mLogStr = isDebug ? printDebugLog("changedMemList_FromFocus():mCurBindLayout2s:" + mCurBindLayout2s.toString()) : "";
            for (int i = 0; i < mCurBindLayout2s.size(); i++) {
                RLayoutOptions rLayoutOption = mCurBindLayout2s.get(i);
                if (rLayoutOption == null) {
                    continue;
                }
                // The last layout with mode id 10001 wins if several share it; the same holds for
                // 10002 below.
                if (rLayoutOption.getModeid() == 10001) {
                    fullView = rLayoutOption;
                }
                if (rLayoutOption.getModeid() == 10002) {
                    lockView = rLayoutOption;
                }
            }
        }
        if (fullView != null) {
            List<RLayoutRectOptions> rectOptionsList = fullView.getRects();
            if (rectOptionsList != null && rectOptionsList.size() > 0) {
                for (int i = 0; i < rectOptionsList.size(); i++) {
                    RLayoutRectOptions rRectOption = rectOptionsList.get(i);
                    if (rRectOption == null) {
                        continue;
                    }
                    if (rRectOption.getTermid() == memberInfo.getTermid()) {
                        isFullView = true;
                        break;
                    }
                }
            }
        }
        // The member counts as shown if its termid is in any rect of the 10001 layout, or failing
        // that of the 10002 layout; the return value means only this, not that the member was
        // added anywhere.
        if (!isFullView && lockView != null) {
            List<RLayoutRectOptions> rectOptionsList = lockView.getRects();
            if (rectOptionsList != null && rectOptionsList.size() > 0) {
                for (int i = 0; i < rectOptionsList.size(); i++) {
                    RLayoutRectOptions rRectOption = rectOptionsList.get(i);
                    if (rRectOption == null) {
                        continue;
                    }
                    if (rRectOption.getTermid() == memberInfo.getTermid()) {
                        isFullView = true;
                        break;
                    }
                }
            }
        }
        if (curMemInfo != null && curMemInfo.getTermid() > 0) {
            int oldTermId = curMemInfo.getTermid();
            // isAppoint and isInSpeak are reused here for the previous member, so the values
            // computed above for memberInfo are overwritten.
            isAppoint = isInAppintMemberList(oldTermId);  //是否在指定列表中
            isInSpeak = isInSpeakHistoryList(oldTermId);  //是否在最近发言人列表中

            // The previous member goes back only if it is in neither the appoint list nor the
            // speak history, is not speaking and is not self. It is appended without a duplicate
            // check, so repeated focus changes can add the same termid more than once.
            if (!isAppoint && !isInSpeak && !curMemInfo.isSpeaking() && !curMemInfo.isSelf()) {
                if (mMemberInfoList == null) {
                    mMemberInfoList = new ArrayList<MemberInfo>();
                }

                if (focusType) {
                    mMemberInfoList.add(curMemInfo);
                } else {
                    if (mAutomemberInfoList == null) {
                        mAutomemberInfoList = new ArrayList<MemberInfo>();
                    }
                    mAutomemberInfoList.add(curMemInfo);
                }
            }
        }
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus()::end:mMemberInfoList:" + (mMemberInfoList == null ? " is null !!!" : mMemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus()::end:mAutomemberInfoList:" + (mAutomemberInfoList == null ? " is null !!!" : mAutomemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus()::end:mSpeakHistoryList:" + (mSpeakHistoryList == null ? "" : mSpeakHistoryList.toString())) : "";
        return isFullView;
    }

    /*与会者离开会议后，移除所有与此终端id有关的其他列表信息*/
    private void changedMemList_FromLeave(boolean isCurFocusTerm, MemberInfo term) {
        // A null member or a termid of 0 or less is ignored.
        if (term == null || term.getTermid() <= 0) {
            return;
        }

        int termId = term.getTermid();

        //所有与会者
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo memberInfo = mAllMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termId) {
                    // Removing inside the loop is fine only because of the break that follows;
                    // without it, the element after index i would be skipped. Only the first entry
                    // with this termid is removed.
                    mAllMemberList.remove(i);
                    break;
                }
            }
        }
        //所有动态绑定列表中移除此与会者
        removeTerm_FromMemberList(termId);
        removeTerm_FromAppointMemberList(termId);
        removeTerm_FromRTermList(termId);
        removeTerm_FromSpeakHistoryList(termId);
        removeTerm_FromAutoMemberList("changedMemList_FromLeave", termId);
        removeTerm_FromPollingMemberList(termId);
    }

    /*终端麦克风改变状态，更改与会者列表中的相应状态*/
    private void changedMemList_FromMicStatus(int termId, int audioOption) {
        // A termid of 0 or less, or one with no known member, leaves everything unchanged.
        if (termId <= 0) {
            return;
        }

        MemberInfo memberInfo = getMemberInfo(termId);

        if (null == memberInfo) {
            return;
        }

        int audioDeviceState = memberInfo.getAudioDeviceState();
        if (audioDeviceState == BindLayoutUtil2.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
            // A missing audio device is only logged; the mute state is still applied to every
            // list.
            writeLogToFile("changedMemList_FromMicStatus()," + "termId：" + memberInfo.getTermid() + " name: "+ memberInfo.getTername() +
                    "  AudioDeviceState：" + memberInfo.getAudioDeviceState() + "  无麦克风");
        }

        //判断这路麦克风的状态,1为mute
        boolean mute = false;
        if (audioOption == 0) {
            mute = false;
        } else {
            // Only 1 means muted: 0 gives false, 1 gives true, and any other value such as 2 also
            // gives false.
            mute = (audioOption == 1) ? true : false;
        }

        mLogStr = isDebug ? printDebugLog("changedMemList_FromMicStatus:变更麦克风状态：" +
                "audioDeviceState:" + audioDeviceState + " isAudioMute:" + mute) : "";

        //改变设备音频状态，更改观察者列表memberinfo
        BindLayoutUtil2.getInstance().changedMicStatus(termId, mute);

        //共享人发生更改
        if (mSharingInfo != null && mSharingInfo.getTermid() == termId) {
            mSharingInfo.setIsmuted(mute);
        }

        //点焦人员发生更改
        if (mFocusInfo != null && mFocusInfo.getTermid() == termId) {
            mFocusInfo.setIsmuted(mute);
        }

        //主讲人发生变更
        if (mSpeakInfo != null && mSpeakInfo.getTermid() == termId) {
            mSpeakInfo.setIsmuted(mute);
        }

        //自己发生变更
        if (mLocalInfo != null && mLocalInfo.getTermid() == termId) {
            mLocalInfo.setIsmuted(mute);
        }

        //点名人员发生更改
        if (mRollCallInfo != null && mRollCallInfo.getTermid() == termId) {
            mRollCallInfo.setIsmuted(mute);
        }

        //所有与会人员
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo tempAllMemberInfo = mAllMemberList.get(i);
                if (tempAllMemberInfo == null) {
                    continue;
                }
                if (tempAllMemberInfo.getTermid() == termId) {
                    tempAllMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }

        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                RLayoutRectOptions rLayoutRect = mAppointMemberList.get(i);
                if (rLayoutRect == null) {
                    continue;
                }
                if (rLayoutRect.getTermid() == termId) {
                    // Rect entries store the raw audioOption, while MemberInfo entries store the
                    // derived boolean, so an option of 2 keeps 2 here but becomes unmuted below.
                    rLayoutRect.setAudio_option(audioOption);
                    break;
                }
            }
        }
        if (mRTermList != null && mRTermList.size() > 0) {
            for (int i = 0; i < mRTermList.size(); i++) {
                RLayoutRectOptions rTerm = mRTermList.get(i);
                if (rTerm == null) {
                    continue;
                }
                if (rTerm.getTermid() == termId) {
                    rTerm.setAudio_option(audioOption);
                    break;
                }
            }
        }
        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                MemberInfo speakMemberInfo = mSpeakHistoryList.get(i);
                if (speakMemberInfo == null) {
                    continue;
                }
                if (speakMemberInfo.getTermid() == termId) {
                    speakMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }
        if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                MemberInfo tempMemberInfo = mMemberInfoList.get(i);
                if (tempMemberInfo == null) {
                    continue;
                }
                if (tempMemberInfo.getTermid() == termId) {
                    tempMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }
        if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
            for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                MemberInfo tempAutoMemberInfo = mAutomemberInfoList.get(i);
                if (tempAutoMemberInfo == null) {
                    continue;
                }
                if (tempAutoMemberInfo.getTermid() == termId) {
                    tempAutoMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }
        if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
            for (int i = 0; i < mPollingMemberList.size(); i++) {
                MemberInfo memberInfo3 = mPollingMemberList.get(i);
                if (memberInfo3 == null) {
                    continue;
                }
                if (memberInfo3.getTermid() == termId) {
                    memberInfo3.setIsmuted(mute);
                    break;
                }
            }
        }
    }

    /*点名被改变时，当前与动态加入成员变化(点焦显示或者自动布局显示)*/
    private void changedMemList_FromRollCall(boolean isRollCall, MemberInfo memberInfo, List<RLayoutOptions> mCurBindLayout2s) {

        // In single-screen mode members are only added, so roll-call changes leave the lists
        // untouched.
        if (mScreenSize == 1) { //单屏状态时终端的列表都是添加
            return;
        }

        if (memberInfo == null) { //全部终止点名
            return;
        }

        // Starting a roll call does nothing here; only ending one for a member changes the lists.
        if (isRollCall) { //终端点名操作不处理

        } else { //有点名终端被终止点名

            //负责大开的终端
            RLayoutOptions rTerm = null;
            if (mCurBindLayout2s != null && mCurBindLayout2s.size() > 0) {
                mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromRollCall():curBindLayout:" + mCurBindLayout2s.toString()) : "";
                for (int i = 0; i < mCurBindLayout2s.size(); i++) {
                    RLayoutOptions rLayoutOption = mCurBindLayout2s.get(i);
                    if (rLayoutOption == null) {
                        continue;
                    }
                    if (rLayoutOption.getModeid() == 10002) {
                        rTerm = rLayoutOption;
                    }
                }
            }

            MemberInfo rTermInfo = null;
            if (rTerm != null) {
                // The lock rect id is set to -1 before the first rect is read; only rects.get(0)
                // is used to find the member.
                rTerm.setLock_rectid(-1);
                List<RLayoutRectOptions> rectsList = rTerm.getRects();
                if (rectsList != null && rectsList.size() > 0) {
                    RLayoutRectOptions rectOption = rectsList.get(0);
                    if (rectOption != null) {
                        rTermInfo = getMemberInfo(rectOption.getTermid());
                    }
                }
            }

            //负责大开
            if (rTermInfo != null) {
                boolean isSelf = rTermInfo.isSelf();
                boolean isSpeak = rTermInfo.isSpeaking();
                // focus is true when no speaker is set, or when the first-rect member is the
                // speaker.
                boolean focus = (mSpeakInfo == null || rTermInfo.getTermid() == mSpeakInfo.getTermid()) ? true : false;
                int termId = rTermInfo.getTermid();
                int focusId = getFocusTermId();

                //点名被终止，负责大开的终端可以满足条件显示添加
                if (isSelf && isSpeak && focus && termId == focusId) {
                    if (mAutomemberInfoList == null) {
                        mAutomemberInfoList = new ArrayList<MemberInfo>();
                    }
                    mAutomemberInfoList.add(rTermInfo);
                } else {
                    log.E("changedMemList_FromRollCall():aAuxiliaryMember：isSelf || isSpeaking || focus");
                }
            }

            // The member whose roll call ended is always taken out of the auto list, whether or
            // not anything was added above.
            removeTerm_FromAutoMemberList("changedMemList_FromRollCall", memberInfo.getTermid());
        }
    }

	/**
	 * 1，分享成员 状态
	 * 
	 * @param shareTermId <= 0 时，代表停止分享
	 */
	private void changedMemList_FromShared(int currTermId, int shareTermId) {
		//修改mAllMemberList
		boolean isShare = shareTermId > 0;

		// A term id of 0 or below means no current term was given, so the share term id is matched
		// instead. For example, (0, 5) marks member 5 as sharing, and (5, 0) marks member 5 as not
		// sharing. Only the first match in each list changes because of the break.
		if (mAllMemberList != null && mAllMemberList.size() > 0) {
			for (int i = 0; i < mAllMemberList.size(); i++) {
				MemberInfo allMember = mAllMemberList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}

				}
			}
		}
		//修改mSpeakHistoryList
		if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
			for (int i = 0; i < mSpeakHistoryList.size(); i++) {
				MemberInfo allMember = mSpeakHistoryList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
		if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
			for (int i = 0; i < mMemberInfoList.size(); i++) {
				MemberInfo allMember = mMemberInfoList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
		if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
			for (int i = 0; i < mAutomemberInfoList.size(); i++) {
				MemberInfo allMember = mAutomemberInfoList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
		if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
			for (int i = 0; i < mPollingMemberList.size(); i++) {
				MemberInfo allMember = mPollingMemberList.get(i);
				if (allMember != null) {
					if(currTermId <= 0){
						int allTermId = allMember.getTermid();
						if (allTermId == shareTermId) {
							allMember.setShare(isShare);
							break;
						}
					}else{
						int allTermId = allMember.getTermid();
						if (allTermId == currTermId) {
							allMember.setShare(isShare);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 2，语音激励变更时，更新各成员列表及语音激励状态
	 */
	private void changedMemList_FromSpeaking(boolean isAutoLayout, MemberInfo oldSpeakingMember, MemberInfo newSpeakingMember) {
		mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():::isAutoLayout:"+isAutoLayout);
		mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():::curInfo:"+(oldSpeakingMember == null?"":oldSpeakingMember.toString()));
		mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():::newInfo:"+(newSpeakingMember == null?"":newSpeakingMember.toString()));
		// When no old speaker is passed, a local member that is still flagged as speaking is
		// treated as the old one so that its flag is cleared later.
		if(oldSpeakingMember == null && mLocalInfo != null && mLocalInfo.isSpeaking())
			oldSpeakingMember = mLocalInfo;

		if(newSpeakingMember != null){
			//修改成员的语音激励状态
			int newFocusTermId = newSpeakingMember.getTermid();
			if(mSharingInfo != null && mSharingInfo.getTermid() == newFocusTermId){
				mSharingInfo.setSpeaking(true);
			}
			if(mFocusInfo != null && mFocusInfo.getTermid() == newFocusTermId){
				mFocusInfo.setSpeaking(true);
			}
			if(mSpeakInfo != null && mSpeakInfo.getTermid() == newFocusTermId){
				mSpeakInfo.setSpeaking(true);
			}
			if(mLocalInfo != null && mLocalInfo.getTermid() ==  newFocusTermId){
				mLocalInfo.setSpeaking(true);
			}
			// The roll-call member's speaking flag always follows the new speaker, unlike the
			// other single members, whose flags are only ever set here.
			if(mRollCallInfo != null ){
				if(mRollCallInfo.getTermid() ==  newFocusTermId){
					mRollCallInfo.setSpeaking(true);
				}else {
					mRollCallInfo.setSpeaking(false);
				}
			}
		}

		if (mSpeakHistoryList == null) {
			mSpeakHistoryList = new ArrayList<MemberInfo>();
		}
		if (mAutomemberInfoList == null) {
			mAutomemberInfoList = new ArrayList<MemberInfo>();
		}
		if (mMemberInfoList == null) {
			mMemberInfoList = new ArrayList<MemberInfo>();
		}

		// Only the head of the history is checked, and the list is cleared after it, so this
		// method leaves at most one entry in it: the old speaker.
		boolean isInLastSpeakHistoryList = false;
		if (mSpeakHistoryList.size() > 0) {
			MemberInfo lastSpeaking = mSpeakHistoryList.get(0);
			if(lastSpeaking != null && newSpeakingMember != null && lastSpeaking.getTermid() == newSpeakingMember.getTermid()){
				isInLastSpeakHistoryList = true;
				mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::新的语音激励  是 语音激励历史记录:");
			}
			// The previous head goes back into the auto and member lists unless it is the focused
			// term or the new speaker again. The isInMemList checks stop duplicates.
			if(!isInLastSpeakHistoryList && lastSpeaking != null && lastSpeaking.getTermid() != mFocusTermID) {//将旧的激励加入新的未激励的列表中
				mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::mAutomemberInfoList.add:" + lastSpeaking);
				if (!isInMemList(lastSpeaking.getTermid(), mAutomemberInfoList)) {
					mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::mAutomemberInfoList.add:");
					mAutomemberInfoList.add(lastSpeaking);
				}
				if (!isInMemList(lastSpeaking.getTermid(), mMemberInfoList)) {
					mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():111::mMemberInfoList.add:");
					mMemberInfoList.add(lastSpeaking);
				}
			}
			mSpeakHistoryList.clear();
		}
		//将当前激励加入到 语音激励历史列表
		if (oldSpeakingMember != null && !oldSpeakingMember.isSelf()) {
			oldSpeakingMember.setSpeaking(false);
			mSpeakHistoryList.add(0, oldSpeakingMember);
			removeTerm_FromMemberList(oldSpeakingMember.getTermid());
		}

		if(newSpeakingMember != null ){
			int newFocusTermId = newSpeakingMember.getTermid();
			boolean isInAppointList = isInAppintMemberList(newFocusTermId);
			boolean isInRTermList = isInRTermList(newFocusTermId);
			boolean isInSpeakHistoryList = isInSpeakHistoryList(newFocusTermId);
			mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..changedMemList_FromSpeaking():newFocusTermId isInAppointList："+isInAppointList
					+" isInRTermList："+isInRTermList
					+" isInSpeakHistoryList:"+isInSpeakHistoryList);
			// This only logs; a new speaker that is already in the appoint, R-term or history
			// lists still goes through the removals below.
			if(!newSpeakingMember.isShare() && (isInAppointList || isInRTermList || isInSpeakHistoryList))
				log.E("BindMemberlist..changedMemList_FromSpeaking():newFocusTermId isInAppointList isInAppointList || isInRTermList || isInSpeakHistoryList:");

			if (isAutoLayout) {
				mLogStr = (!isDebug)? "":printDebugLog("BindMemberlist..BindMemberlist..changedMemList_FromSpeaking():自动");
				removeTerm_FromMemberList(newFocusTermId);//将该激励成员从 会场列表中移除
			} else {
				mLogStr = (!isDebug)? "":printDebugLog("changedMemList_FromSpeaking():new 固定:");
				removeTerm_FromMemberList(newFocusTermId);
				boolean result = removeTerm_FromAutoMemberList("changedMemList_FromSpeaking", newFocusTermId);
				result = result || removeTerm_FromPollingMemberList(newFocusTermId);
			}

			// First every flag is cleared and then only the new speaker's is set, so at most one
			// member in mAllMemberList stays marked as speaking.
			if(mAllMemberList != null && mAllMemberList.size()>0){
				for(int i=0; i< mAllMemberList.size();i++){
					MemberInfo allMember = mAllMemberList.get(i);
					if(allMember != null){
						if(allMember.isSpeaking() && allMember.isSpeaking()){
							log.E("changedMemList_FromSpeaking():mAllMemberList: 当前语音激励置为 false；getTermid:"+allMember.getTermid());
							allMember.setSpeaking(false);
						}
					}
				}
				for(int i=0; i< mAllMemberList.size();i++){
					MemberInfo allMember = mAllMemberList.get(i);
					if(allMember != null ){
						if(allMember.getTermid() == newFocusTermId){
							log.E("changedMemList_FromSpeaking():mAllMemberList: 新的语音激励置为 true；");
							allMember.setSpeaking(true);
							break;
						}
					}
				}
			}
		}

	}

	/**
	 * 3，麦克风状态
	 */
	private void changedMicStatus1(int termId, int audioOption){
		writeLogToFile("changedMicStatus()1:通知更新 麦克风开关 termId："+termId+" isMute:"+audioOption);

		//1：更改成员的 麦克风开关选项
		changedMemList_FromMicStatus(termId, audioOption);
		if (mCurBindLayouts != null) {
			int screenNum = mCurBindLayouts.size();
			for (int j = 0; j < mCurBindLayouts.size(); j++) {
				RLayoutOptions rLayoutOptions = mCurBindLayouts.get(j);
				if(rLayoutOptions != null){
					List<RLayoutRectOptions> rLayoutRectOptions = rLayoutOptions.getRects();
					int layoutStyle = rLayoutOptions.getLayoutstyle();
					if (rLayoutRectOptions != null && rLayoutRectOptions.size() > 0) {
						for(int k=0; k< rLayoutRectOptions.size(); k++){
							RLayoutRectOptions rectOptions = rLayoutRectOptions.get(k);
							if(rectOptions != null){
								//区域终端为 termId 时更新麦克风选项
								int currTermId = rectOptions.getTermid();
								// Only a positive audio option is overwritten. The notify runs
								// once for each matching rect whose option differs, and it always
								// sends the full layout list.
								if(currTermId == termId && rectOptions.getAudio_option() != audioOption){
										if(rectOptions.getAudio_option() > 0)
										rectOptions.setAudio_option(audioOption);
									notifyUpdateBindLayout("changedMicStatus", 103,  mCurBindLayouts, null,null);
								}
							}
						}
					}
				}
			}


		}
	}


	//变更语音激励后更新绑定布局
	private void changedSpeakingTerm1(boolean isAutoLayout, MemberInfo oldSpeakingMember, MemberInfo newSpeakingMember, LayoutMessage layoutMessage) {
		// mCurSpeakingTermId comes from the old member that is passed in, not from the previously
		// stored value.
		isSDKSpeakLargeStream = false;
		mCurSpeakingTermId = (oldSpeakingMember ==null)? -1: oldSpeakingMember.getTermid();
		writeLogToFile("changedSpeakingTerm()1:通知更新 变更语音激励:当前 mCurSpeakingTermId:"+mCurSpeakingTermId);
		if (newSpeakingMember == null) {
			log.E("changedSpeakingTerm():memberInfo is null");
			return;
		}

		// When the speaker has not changed, nothing is updated, including the member lists.
		if(mCurSpeakingTermId == newSpeakingMember.getTermid()){
			writeLogToFile("changedSpeakingTerm():通知更新 变更语音激励: 新的语音激励为当前语音激励，不更新");
			return;
		}
		writeLogToFile("changedSpeakingTerm():通知更新 新的语音激励 Termid："+newSpeakingMember.getTermid()
		+", name:"+newSpeakingMember.getTername()
				+", isSpeaking:"+newSpeakingMember.isSpeaking());

		// The local member is never made the speaker; mSpeakInfo and all lists stay as they were.
		if(newSpeakingMember.isSelf()){
			log.E("changedSpeakingTerm():通知更新 变更语音激励: 新的语音激励 为 本地，不更新:");
			return;
		}else {
			mSpeakInfo = newSpeakingMember;
			writeLogToFile("changedSpeakingTerm():通知更新 变更语音激励: 新语音激励Info:"+mSpeakInfo.toString());
		}

		// The member lists have to be updated before the layouts are rebound, because the binding
		// reads them.
		changedMemList_FromSpeaking(isAutoLayout, oldSpeakingMember, newSpeakingMember);

		// The test path always rebinds, and it uses the stored mLayoutMessage rather than the
		// argument.
		if(isTest){
			bindingLayoutData("changedSpeakingTerm444", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, mLayoutMessage);
		}else{
			if(mCurBindLayouts != null && mCurBindLayouts.size() > 0){
				mLogStr = (!isDebug)? "":printDebugLog("changedSpeakingTerm():mCurBindLayout2s："+mCurBindLayouts.toString());
				int screenNum = mCurBindLayouts.size();
				List<MemberInfo> cpyAllMemberList =  (layoutMessage == null)? null :layoutMessage.getAllMemberList();
				if(cpyAllMemberList != null && cpyAllMemberList.size() > 0){
					//将当前绑定的布局深拷贝出来
					List<RLayoutOptions> copyCurBindLayout = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
					RLayoutOptions sfoption1 = null;
					RLayoutOptions sfoption2 = null;
					//获取 modeid 10001、10002 的绑定布局
					for(int m=0; m<copyCurBindLayout.size(); m++){
						RLayoutOptions rLayoutOptions = copyCurBindLayout.get(m);
						if(rLayoutOptions != null){
							if( rLayoutOptions.getModeid() == 10001){
								sfoption1 = rLayoutOptions;
							}else if( rLayoutOptions.getModeid() == 10002){
								sfoption2 = rLayoutOptions;
							}
						}
					}

					boolean isHasShare = isHasSharing();
					// Two participants, one screen and no share: only the speaker rect id in the
					// 10001 layout moves.
					if( cpyAllMemberList.size() == 2 && screenNum == 1 && !isHasShare) {//会场为2，单屏
						printDebugLog("changedSpeakingTerm():新的语音激励在当前布局中: 当前参会人数量==2，screenNum == 1，变更语音激励区域id");
						if(sfoption1 != null){
							List<RLayoutRectOptions> rectOptionsList = sfoption1.getRects();
							if(rectOptionsList != null && rectOptionsList.size() > 0){
								for(int k=0; k<rectOptionsList.size(); k++){
									RLayoutRectOptions rectOptions = rectOptionsList.get(k);
									if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
										int muneIndex = rectOptions.getRectid();
										sfoption1.setSpeaker_rectid(muneIndex);
										break;
									}
								}
							}else{
								// An empty rect list ends the update without any notify or rebind.
								return;
							}
						}
						notifyUpdateBindLayout("changedSpeakingTerm11", 115,  copyCurBindLayout, null,null);
						return;
					}else if(( cpyAllMemberList.size() == screenNum)
							&&  !isHasShare
							){
						printDebugLog("changedSpeakingTerm1():新的语音激励在当前布局中: 当前参会人数量 == screenNum，变更语音激励区域id");

						if(sfoption2 != null){
							List<RLayoutRectOptions> rectOptionsList = sfoption2.getRects();
							if(rectOptionsList != null && rectOptionsList.size() > 0){
								for(int k=0; k<rectOptionsList.size(); k++){
									RLayoutRectOptions rectOptions = rectOptionsList.get(k);
									if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
										int muneIndex = rectOptions.getRectid();
										sfoption2.setSpeaker_rectid(muneIndex);
										break;
									}
								}
							}else{
								return;
							}
						}
						if(sfoption1 != null){
							List<RLayoutRectOptions> rectOptionsList = sfoption1.getRects();
							if(rectOptionsList != null && rectOptionsList.size() > 0){
								for(int k=0; k<rectOptionsList.size(); k++){
									RLayoutRectOptions rectOptions = rectOptionsList.get(k);
									if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
										int muneIndex = rectOptions.getRectid();
										sfoption1.setSpeaker_rectid(muneIndex);
										break;
									}
								}
							}else{
								return;
							}
						}

						notifyUpdateBindLayout("changedSpeakingTerm22", 115,copyCurBindLayout, null, null);
						return;
					}else{
						// In auto layout the speaker rect is set in whichever layout holds the new
						// speaker, and the other layout's rect is reset to -1. If both hold the
						// speaker, 10001 keeps it because it is checked last.
						if(isAutoLayout){
							boolean isExist = false;
							if(sfoption2 != null){
								List<RLayoutRectOptions> rectOptionsList = sfoption2.getRects();
								if(rectOptionsList != null && rectOptionsList.size() > 0){
									for(int k=0; k<rectOptionsList.size(); k++){
										RLayoutRectOptions rectOptions = rectOptionsList.get(k);
										if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
											isExist = true;//匹配成功
											if(sfoption1 != null && sfoption1.getSpeaker_rectid() >= 0){
												sfoption1.setSpeaker_rectid(-1);
											}
											int muneIndex = rectOptions.getRectid();
											sfoption2.setSpeaker_rectid(muneIndex);
											break;
										}
									}
								}else{
									return;
								}
							}
							if(sfoption1 != null){
								List<RLayoutRectOptions> rectOptionsList = sfoption1.getRects();
								if(rectOptionsList != null && rectOptionsList.size() > 0){
									for(int k=0; k<rectOptionsList.size(); k++){
										RLayoutRectOptions rectOptions = rectOptionsList.get(k);
										if(rectOptionsList != null && rectOptions.getTermid() == newSpeakingMember.getTermid()){
											isExist = true;//匹配成功
											if(sfoption2 != null && sfoption2.getSpeaker_rectid() >= 0){
												sfoption2.setSpeaker_rectid(-1);
											}
											int muneIndex = rectOptions.getRectid();
											sfoption1.setSpeaker_rectid(muneIndex);
											break;
										}
									}
								}else{
									return;
								}
							}

							mLogStr = (!isDebug)? "":printDebugLog("changedSpeakingTerm1():：isExist：："+isExist);
							if(isExist){
								RLayouts curRLayout = layoutMessage != null ? layoutMessage.getCurRLayout() : null;
								// The edited copy is sent only on a single screen, or on two
								// screens while sharing or focus is active, and only when the
								// layout type is not 7. Every other case rebinds.
								boolean isNotType7 = geteLayoutType(curRLayout) != 7;
								if((mScreenSize == 1 && isNotType7)
										|| (mScreenSize == 2 &&
										(isHasSharing() || isHasFocus())
											   && isNotType7)
												){
									notifyUpdateBindLayout("changedSpeakingTerm333", 115, copyCurBindLayout, null, null);
								}else{
									// During roll call the rebind centres on the roll-call member
									// instead of the new speaker.
									bindingLayoutData("changedSpeakingTerm444", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, layoutMessage);
								}
							}else{
								bindingLayoutData("changedSpeakingTerm555", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, layoutMessage);
							}

						}else{
							// A fixed layout always rebinds in this case, without looking for the
							// speaker's rect.
							bindingLayoutData("changedSpeakingTerm1", ismRollCall, true, ismRollCall?mRollCallInfo:newSpeakingMember, layoutMessage);
						}
						return;
					}
				}else{
					log.E("changedSpeakingTerm():：allMenberList is null");
				}

			}else{
				log.E("changedSpeakingTerm():mCurBindLayout2s：mCurBindLayout2s is null");
			}

		}
	}

    /**
     * 重新分配非指定窗口：非指定窗口先置为-2，再依次填入非指定的成员，剩余空窗口置为-1
     */
    private List<RLayoutRectOptions> checkedNullRect(List<RLayoutRectOptions> changeBind, RLayout curRLayout) {
        List<RLayoutRectOptions> copyOptionsRects = null;
        // Sorting by rect id comes first because the fill loop below uses the list index as the
        // new rect id and as the index into the current layout's rects.
        changeBind = sortBindRectsForRectId(changeBind);
        List<RLayoutRect> rlayoutRect = null;
        // Null or empty input returns null, not an empty list.
        if (changeBind == null || changeBind.size() <= 0) {
            log.E("checkedNullRect()::changeBind is null !!!");
            return null;
        }
        if(isDebug) {
            log.E("checkedNullRect():changeBind:" + changeBind.toString());
        }
        List<RLayoutRectOptions> sharingRects = new ArrayList<RLayoutRectOptions>();
        List<RLayoutRectOptions> fairRects = new ArrayList<RLayoutRectOptions>();
        List<RLayoutRectOptions> noAppointList = new ArrayList<RLayoutRectOptions>();
        // These copies are taken before the -2 marking below, so noAppointList keeps each member's
        // original termid and other fields.
        copyOptionsRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(changeBind);
        List<RLayoutRectOptions> copyChangeBind2 = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(changeBind);
        if(copyOptionsRects != null) {
            int len = -1;
            for (int i = 0, count = copyOptionsRects.size(); i < count; i++) {
                len++;
                if(len < 0){
                    break;
                }
                RLayoutRectOptions rLayoutRectOptions = copyOptionsRects.get(i);
                // Empty windows (termid <= 0) are not collected, so they only ever receive a moved
                // member or -1.
                if(rLayoutRectOptions == null || rLayoutRectOptions.getTermid() <= 0){
                    continue;
                }
                // rectoption 为 1 或 6 的是指定窗口
                if(rLayoutRectOptions.getRectoption() == 1){
                    sharingRects.add(rLayoutRectOptions);
                }
                else if(rLayoutRectOptions.getRectoption() == 6){
                    fairRects.add(rLayoutRectOptions);
                }
                else{
                    noAppointList.add(rLayoutRectOptions);
                }
            }
            for (int i = 0, count = changeBind.size(); i < count; i++) {
                RLayoutRectOptions rLayoutRectOptions = changeBind.get(i);
                if(rLayoutRectOptions == null || rLayoutRectOptions.getTermid() <= 0 ||
                        (rLayoutRectOptions.getRectoption() == 1
                        || rLayoutRectOptions.getRectoption() == 6)){

                }
                else{
                    // This marks the slot as free in changeBind itself. Appointed windows (1 or 6)
                    // and empty windows keep their termid.
                    rLayoutRectOptions.setTermid(-2);
                }
            }
            int appRectSize = noAppointList.size();

            mLogStr = !isDebug ? "":printDebugLog("checkedNullRect()：非指定窗口设置为-2，changeBind,:"
                    +(changeBind == null ? "":changeBind.toString()));
            mLogStr = !isDebug ? "":printDebugLog("checkedNullRect()：非指定窗口设置为-2，copyChangeBind2,:"
                    +(copyChangeBind2 == null ? "":copyChangeBind2.toString()));
            mLogStr = !isDebug ? "":printDebugLog("checkedNullRect()：非指定窗口设置为-2，noAppointList,"+
                    ":"+noAppointList.toString());

            if(curRLayout != null){
                rlayoutRect = sortLayoutForRectId(curRLayout.getRects());
            }
            int noAppIdx = 0;
            // Free slots are filled in ascending rect order with the non-appointed members in
            // their original order, so those members move into the lowest free windows. Example:
            // termids [5 appointed, 7, 0, 9] become [5, -2, 0, -2], then [5, 7, 9, -2], and
            // finally [5, 7, 9, -1].
            for (int i = 0, count = changeBind.size(); i < count; i++) {
                RLayoutRectOptions rLayoutRectOptions = changeBind.get(i);
                if(rLayoutRectOptions == null){
                    continue;
                }
                if(rLayoutRectOptions.getRectoption() == 1
                        || rLayoutRectOptions.getRectoption() == 6
                        || rLayoutRectOptions.getTermid() > 0) {

                }
                else{
                    if(noAppIdx < appRectSize) {
                        RLayoutRectOptions noApp = noAppointList.get(noAppIdx);
                        // The member takes the slot's rect id and, when the current layout has a
                        // rect at that index, that rect's size level. Otherwise it keeps its own
                        // size level.
                        noApp.setRectid(i);
                        if(rlayoutRect != null){
                            if(i < rlayoutRect.size() && rlayoutRect.get(i) != null) {
                                noApp.setSizeLevel(rlayoutRect.get(i).getSizeLevel());
                            }
                        }

                        noAppIdx++;
                        // setRect gets a deep copy, so the value it receives is never an element
                        // of noAppointList.
                        setRect(changeBind.get(i), BindLayoutUtil2.getInstance().deepCopyByJson(noApp));
                    }
                }
            }
            // Any slot still holding -2 or 0 becomes -1, the empty-window marker. Appointed slots
            // with a non-positive termid are reset to -1 as well.
            for (int i = 0, count = changeBind.size(); i < count; i++) {
                RLayoutRectOptions rLayoutRectOptions = changeBind.get(i);
                if(rLayoutRectOptions != null &&
                        (rLayoutRectOptions.getTermid() <= 0 &&
                                rLayoutRectOptions.getTermid() != -1)){
                    rLayoutRectOptions.setTermid(-1);
                }
            }
        }
        // This log is written to file whatever isDebug is set to.
        writeLogToFile("checkedNullRect()：完成，changeBind,:"+(changeBind != null ?changeBind.toString():""));
        return changeBind;
    }

	/**
	 * 清除上一次的布局切换记录
	 */
	private void cleanPreLayout() {
		// Puts the previous-switch fields back to the values they start with.
		mPrePollingCurPage = 0;
		mPreLayouts = null;
		mPreBindLayouts = null;
		mCurSRLayuotList = null;
	}

	/**
     * 获取需要关闭的视频窗口
     *
     * @param type 码流类型，仅用于日志
     */
    private List<RLayoutRectOptions> closeRects(String type, List<RLayoutOptions> curBindRects,
                                                List<RLayoutOptions> changeBindRects) {
        // This logs whatever isDebug is set to. The detailed dumps below are logged only in debug
        // mode.
        printDebugLog("closeRects(): 需要关闭数据流: type:" + type);
        if (isDebug) {
            if (curBindRects == null) {
                printDebugLog("closeRects(): 需要关闭数据流: curBindRects is null");
            }else{
                mLogStr = !isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: curBindRects:" + curBindRects.toString());
            }
            if (changeBindRects == null) {
                printDebugLog("closeRects(): 需要关闭数据流: changeBindRects is null");
            }else{
                mLogStr = !isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: changeBindRects:" + changeBindRects.toString());
            }
        }
        // The result starts empty and is never null, even when both inputs are null.
        List<RLayoutRectOptions> closeRects = new ArrayList<RLayoutRectOptions>();
        RLayoutOptions curOptionsBig = null;
        RLayoutOptions curOptionsSmall = null;
        // A null entry ends the scan, and later entries are ignored. If two entries share a
        // modeid, the last one wins.
        if (curBindRects != null && curBindRects.size() > 0) {
            for (int i = 0, count = curBindRects.size(); i < count; i++) {
                RLayoutOptions rLayoutOptions = curBindRects.get(i);
                if (rLayoutOptions == null) {
                    break;
                }
                if (rLayoutOptions.getModeid() == 10002) {
                    curOptionsSmall = rLayoutOptions;
                } else if (rLayoutOptions.getModeid() == 10001) {
                    curOptionsBig = rLayoutOptions;
                }
            }
        }

        RLayoutOptions changeBindBig = null;
        RLayoutOptions changeBindSmall = null;
        if (changeBindRects != null && changeBindRects.size() > 0) {
            for (int i = 0, count = changeBindRects.size(); i < count; i++) {
                RLayoutOptions rLayoutOptions = changeBindRects.get(i);
                if (rLayoutOptions == null) {
                    break;
                }
                if (rLayoutOptions.getModeid() == 10002) {
                    changeBindSmall = rLayoutOptions;
                } else if (rLayoutOptions.getModeid() == 10001) {
                    changeBindBig = rLayoutOptions;
                }
            }
        }
        // Removals below go through the lists returned by getRects(). The result is built from
        // deep copies of what remains.
        List<RLayoutRectOptions> curOptionsBigRect = curOptionsBig == null ? null : curOptionsBig.getRects();
        List<RLayoutRectOptions> curOptionsSmallRect = curOptionsSmall == null ? null : curOptionsSmall.getRects();
        List<RLayoutRectOptions> changeBindBigRect = changeBindBig == null ? null : changeBindBig.getRects();
        List<RLayoutRectOptions> changeBindSmallRect = changeBindSmall == null ? null : changeBindSmall.getRects();
        /**
         * 当前小码流窗口：去掉自己和新绑定中仍存在的成员
         */
        if (curOptionsSmallRect != null && curOptionsSmallRect.size() > 0) {
            for (int i = 0, count = curOptionsSmallRect.size(); i < count; i++) {
                if(i<0){
                    break;
                }
                RLayoutRectOptions curOptionsSmallRect_ = curOptionsSmallRect.get(i);
                if(isSelf(curOptionsSmallRect_.getTermid())){
                    // Removing at i shifts the next element into i, so count and i are both
                    // decremented to visit it without skipping.
                    curOptionsSmallRect.remove(i);
                    count--;
                    i--;
                    continue;
                }
                if (changeBindBigRect != null && changeBindBigRect.size() > 0) {
                    int countBig = changeBindBigRect.size();
                    for (int j = 0; j < countBig; j++) {
                        RLayoutRectOptions changeBindBigRect_ = changeBindBigRect.get(j);
                        if (changeBindBigRect_ == null) {
                            continue;
                        }
                        // A current sharing window counts as still present only if the new big
                        // stream shows that member as sharing too. If the new window for that
                        // member is not sharing, the scan stops and the old window stays in the
                        // close list.
                        if (changeBindBigRect_.getTermid() == curOptionsSmallRect_.getTermid()
                                && curOptionsSmallRect_.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                            if (changeBindBigRect_.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                break;
                            }
                            mLogStr = !isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:11111111111111:" + changeBindBigRect_.getNickname());
                            curOptionsSmallRect.remove(i);
                            count--;
                            i--;
                            break;
                        } else if (changeBindBigRect_.getTermid() == curOptionsSmallRect_.getTermid()) {
                            mLogStr = !isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:22222222222:" + changeBindBigRect_.getNickname());
                            curOptionsSmallRect.remove(i);
                            count--;
                            i--;
                            break;
                        }
                    }
                }
            }
            // This second pass checks the remaining small-stream windows against the new small
            // stream. A window drops out if the member still appears in either new stream.
            for (int i = 0, count = curOptionsSmallRect.size(); i < count; i++) {
                if (i < 0) {
                    break;
                }
                RLayoutRectOptions curOptionsSmallRect_ = curOptionsSmallRect.get(i);
                if (isSelf(curOptionsSmallRect_.getTermid())) {
                    curOptionsSmallRect.remove(i);
                    count--;
                    i--;
                    continue;
                }
                if (changeBindSmallRect != null && changeBindSmallRect.size() > 0) {
                    int countSmall = changeBindSmallRect.size();
                    for (int j = 0; j < countSmall; j++) {
                        RLayoutRectOptions changeBindSmallRect_ = changeBindSmallRect.get(j);
                        if (changeBindSmallRect_ == null) {
                            continue;
                        }
                        if (changeBindSmallRect_.getTermid() == curOptionsSmallRect_.getTermid()
                                && curOptionsSmallRect_.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                            if (changeBindSmallRect_.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                break;
                            }
                            mLogStr =!isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:33333333333:" + changeBindSmallRect_.getNickname());
                            curOptionsSmallRect.remove(i);
                            count--;
                            i--;
                            break;
                        } else if (changeBindSmallRect_.getTermid() == curOptionsSmallRect_.getTermid()) {
                            mLogStr =!isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:4444444444444:" + changeBindSmallRect_.getNickname());
                            curOptionsSmallRect.remove(i);
                            count--;
                            i--;
                            break;
                        }
                    }
                }
            }
            if (curOptionsSmallRect != null && curOptionsSmallRect.size() > 0) {
                // Leftover small-stream windows fill the result first. Big-stream leftovers are
                // appended after them.
                closeRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curOptionsSmallRect);
            }
        }
        /**
         * 当前大码流窗口：去掉自己和新绑定中仍存在的成员
         */
        if(curOptionsBigRect != null && curOptionsBigRect.size() > 0) {
            // Big-stream windows get the same filtering: first against the new big stream, then
            // against the new small stream.
            for (int i = 0, count = curOptionsBigRect.size(); i < count; i++) {
                if (i < 0) {
                    break;
                }
                RLayoutRectOptions curOptionsBigRect_ = curOptionsBigRect.get(i);
                if(isSelf(curOptionsBigRect_.getTermid())){
                    mLogStr =!isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:555555555555:" + curOptionsBigRect_.getNickname());
                    curOptionsBigRect.remove(i);
                    count--;
                    i--;
                    continue;
                }
                if(i < 0){
                    break;
                }
                if (changeBindBigRect != null && changeBindBigRect.size() > 0) {
                    int countBig = changeBindBigRect.size();
                    for (int j = 0; j < countBig && i >= 0 ; j++) {
                        RLayoutRectOptions changeBindBigRect_ = changeBindBigRect.get(j);
                        if (changeBindBigRect_ == null) {
                            continue;
                        }
                        if (changeBindBigRect_.getTermid() == curOptionsBigRect_.getTermid()
                                && curOptionsBigRect_.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                            if (changeBindBigRect_.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                                mLogStr = !isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:6666666666:" + changeBindBigRect_.getNickname());
                                curOptionsBigRect.remove(i);
                                count--;
                                i--;
                                continue;
                            } else {
                                continue;
                            }
                        } else if (changeBindBigRect_.getTermid() == curOptionsBigRect_.getTermid()) {
                            mLogStr =!isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:777777777777:" + changeBindBigRect_.getNickname());
                            curOptionsBigRect.remove(i);
                            count--;
                            i--;
                            break;
                        }
                    }
                }
            }

            for (int i = 0, count = curOptionsBigRect.size(); i < count; i++) {
                if (i < 0) {
                    break;
                }
                RLayoutRectOptions curOptionsBigRect_ = curOptionsBigRect.get(i);
                if(isSelf(curOptionsBigRect_.getTermid())){
                    mLogStr =!isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:88888888888:" + curOptionsBigRect_.getNickname());
                    curOptionsBigRect.remove(i);
                    count--;
                    i--;
                    continue;
                }

                if(changeBindSmallRect != null && changeBindSmallRect.size() > 0){
                    int countSmall = changeBindSmallRect.size();
                    for(int j=0;j<countSmall;j++){
                        RLayoutRectOptions changeBindSmallRect_ = changeBindSmallRect.get(j);
                        if (changeBindSmallRect_ == null) {
                            continue;
                        }
                        if(changeBindSmallRect_.getTermid() == curOptionsBigRect_.getTermid() &&
                        curOptionsBigRect_.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType() ){
                            if(changeBindSmallRect_.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()){
                                mLogStr = !isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:999999999999:" + changeBindSmallRect_.getNickname());
                                curOptionsBigRect.remove(i);
                                count--;
                                i--;
                            }
                            continue;
                        }
                        else if(changeBindSmallRect_.getTermid() == curOptionsBigRect_.getTermid() &&
                                changeBindSmallRect_.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()){
                            if(curOptionsBigRect_.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()){
                                break;
                            }
                            printDebugLog("closeRects(): 需要关闭数据流: closeRects:1010101010:" + changeBindSmallRect_.getNickname());
                            curOptionsBigRect.remove(i);
                            count--;
                            i--;
                            break;
                        }
                        else if(changeBindSmallRect_.getTermid() == curOptionsBigRect_.getTermid()){
                            mLogStr = !isDebug ? "":printDebugLog("closeRects(): 需要关闭数据流: closeRects:AAAAAAAAAAAAAA:" + changeBindSmallRect_.getNickname());
                            curOptionsBigRect.remove(i);
                            count--;
                            i--;
                            break;
                        }

                    }
                }
            }
            // This deep copy replaces the local reference only. The result gets copies appended
            // after the small-stream entries.
            if (curOptionsBigRect != null && curOptionsBigRect.size() > 0) {
                curOptionsBigRect = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curOptionsBigRect);
                closeRects.addAll(curOptionsBigRect);
            }
        }
        log.E("closeRects(): 需要关闭数据流: closeRects:" + closeRects.toString());
        return closeRects;
    }

    /**
     * Removes from the current layouts every rect that stays open in the changed layouts
     * (own rects included); what is left in the current layouts is to be closed.
     */
    private List<RLayoutOptions> closeRects1(String type, List<RLayoutOptions> curBindRects, List<RLayoutOptions> changeBindRects) {
        printDebugLog("closeRects(): 需要关闭数据流: type:" + type);
        if (isDebug) {
            if (curBindRects == null) {
                printDebugLog("closeRects(): 需要关闭数据流: curBindRects is null");
            } else {
                mLogStr = printDebugLog("closeRects(): 需要关闭数据流: curBindRects:" + curBindRects.toString());
            }
            if (changeBindRects == null) {
                printDebugLog("closeRects(): 需要关闭数据流: changeBindRects is null");
            } else {
                mLogStr = isDebug ? printDebugLog("closeRects(): 需要关闭数据流: changeBindRects:" + changeBindRects.toString()) : "";
            }
        }
        List<RLayoutRectOptions> closeRects = new ArrayList<>();
        RLayoutOptions curLayout = null;//主屏布局
        RLayoutOptions curShareLayout = null;//辅屏布局
        if (curBindRects != null && curBindRects.size() > 0) {
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions layout = curBindRects.get(i);
                // A null entry ends the scan, so layouts after it are ignored. If a mode id
                // appears twice, the later layout wins.
                if (layout == null) {
                    break;
                }
                // 10002 is the secondary screen and 10001 the main screen, as the inline notes
                // say. Layouts with other mode ids are skipped.
                if (layout.getModeid() == 10002) {//辅屏
                    curShareLayout = layout;
                } else if (layout.getModeid() == 10001) {//主屏
                    curLayout = layout;
                }
            }
        }
        RLayoutOptions changeLayout = null;
        RLayoutOptions changeShareLayout = null;
        if (changeBindRects != null && changeBindRects.size() > 0) {
            for (int i = 0; i < changeBindRects.size(); i++) {
                RLayoutOptions layout = changeBindRects.get(i);
                if (layout == null) {
                    break;
                }
                if (layout.getModeid() == 10002) {//辅屏
                    changeShareLayout = layout;
                } else if (layout.getModeid() == 10001) {//主屏
                    changeLayout = layout;
                }
            }
        }
        List<RLayoutRectOptions> curRects = curLayout == null ? null : curLayout.getRects();
        List<RLayoutRectOptions> curShareRects = curShareLayout == null ? null : curShareLayout.getRects();
        List<RLayoutRectOptions> changeRects = changeLayout == null ? null : changeLayout.getRects();
        List<RLayoutRectOptions> changeShareRects = changeShareLayout == null ? null : changeShareLayout.getRects();

        if (curShareRects != null && curShareRects.size() > 0) {
            // After each remove the index is decremented, so the next pass reads the element that
            // slid into slot i. The i >= 0 test keeps the loop from starting with a negative
            // index.
            for (int i = 0; i < curShareRects.size() && i >= 0; i++) {
                RLayoutRectOptions rect = curShareRects.get(i);
                if (isSelf(rect.getTermid())) {
                    curShareRects.remove(i);
                    i--;
                } else if (changeShareRects != null && changeShareRects.size() > 0) {
                    for (int j = 0; j < changeShareRects.size(); j++) {
                        RLayoutRectOptions changeRect = changeShareRects.get(j);
                        if (changeRect != null) {
                            // A sharing rect stays open only if the changed layout shows the same
                            // terminal as sharing too. If the changed rect is of another type, the
                            // break leaves the rect in the list, so it gets closed.
                            if (changeRect.getTermid() == rect.getTermid()
                                    && rect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                                if (changeRect.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                    break;
                                }
                                mLogStr = isDebug ? printDebugLog("closeRects(): 辅屏 不需要关闭数据流: closeRects:33333333333:" + changeRect.getNickname()) : "";
                                curShareRects.remove(i);
                            } else {
                                if (changeRect.getTermid() != rect.getTermid()) {
                                    continue;
                                }
                                mLogStr = isDebug ? printDebugLog("closeRects(): 辅屏 不需要关闭数据流: closeRects:4444444444444:" + changeRect.getNickname()) : "";
                                curShareRects.remove(i);
                            }
                            // This runs for either removal branch, and the break stops comparing a
                            // rect that has already left the list.
                            i--;
                            break;
                        }
                    }
                }
            }
            if (curShareRects != null && curShareRects.size() > 0) {
                closeRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curShareRects);
                mLogStr = isDebug ? printDebugLog("closeRects(): 辅屏 需要关闭数据流: closeRects:4444444444444:" + (closeRects == null ? "" : closeRects.toString())) : "";
            }
        }

        if (curRects != null && curRects.size() > 0) {
            for (int i = 0; i < curRects.size() && i >= 0; i++) {
                RLayoutRectOptions rect = curRects.get(i);
                if (isSelf(rect.getTermid())) {
                    mLogStr = isDebug ? printDebugLog("closeRects(): 主屏 不需要关闭数据流: closeRects:555555555555:" + rect.getNickname()) : "";
                    curRects.remove(i);
                    i--;
                } else {
                    if (i < 0) {
                        break;
                    }
                    if (changeRects != null && changeRects.size() > 0) {
                        // The i >= 0 test ends the scan once removing the first rect has pushed i
                        // to -1. In the sharing case there is no break, so the scan goes on with
                        // the same rect.
                        for (int j = 0; j < changeRects.size() && i >= 0; j++) {
                            RLayoutRectOptions changeRect = changeRects.get(j);
                            if (changeRect != null) {
                                if (changeRect.getTermid() == rect.getTermid()
                                        && rect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                                    // A sharing rect whose terminal shows a non-sharing rect in
                                    // the changed layout is kept, which marks it to be closed.
                                    if (changeRect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                                        mLogStr = isDebug ? printDebugLog("closeRects():  主屏 不需要关闭数据流: closeRects:6666666666:" + changeRect.getNickname()) : "";
                                        curRects.remove(i);
                                        i--;
                                    }
                                } else if (changeRect.getTermid() == rect.getTermid()) {
                                    mLogStr = isDebug ? printDebugLog("closeRects():  主屏 不需要关闭数据流: closeRects:777777777777:" + changeRect.getNickname()) : "";
                                    curRects.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (curRects != null && curRects.size() > 0) {
                mLogStr = isDebug ? printDebugLog("closeRects(): 主屏 需要关闭数据流: closeRects:9999999999:" + curRects.toString()) : "";
                closeRects.addAll(BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curRects));
            }
        }
        log.E("closeRects(): 需要关闭数据流: closeRects:" + closeRects.toString());
        log.E("closeRects(): 需要关闭数据流: >>>>>>:" + (curBindRects == null ? "  is null" : curBindRects.toString()));
        return BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(curBindRects);
    }

    /**
     * Appends close requests for every rect with a real terminal id (-1 is skipped) to extParams
     * and adds stream to streamList. Both lists belong to the caller and are changed.
     */
    private void closeStream(List<RSelectStreamOptionVideo> streamList, RSelectStreamOptionVideo stream, List<RSelectOptionsExtender> extParams, int n,
                             int c, List<RLayoutRectOptions> closeRects, List<RLayoutOptions> reLayouts) {

        // isCloseRect is set only at its declaration here, so this class always builds the close
        // set from reLayouts and not from closeRects.
        if (isCloseRect) {
            if (reLayouts != null) {
                log.E("BindLayout2Stream():通知更新 布局 选择视频流：  需要关闭的数据流：closeRects.size：" + reLayouts.size() + ",需要关闭的数据流:" + reLayouts.toString());
                RLayoutOptions curLayoutTemp = null;//主屏布局(大屏布局)
                RLayoutOptions curShareLayoutTemp = null; //辅屏布局(小屏布局)
                if (reLayouts != null && reLayouts.size() > 0) {
                    for (int i = 0; i < reLayouts.size(); i++) {
                        RLayoutOptions layout = reLayouts.get(i);
                        if (layout == null) {
                            break;
                        }
                        if (layout.getModeid() == 10002) {//辅屏
                            curShareLayoutTemp = layout;
                        } else if (layout.getModeid() == 10001) {//主屏
                            curLayoutTemp = layout;
                        }
                    }
                }
                List<RLayoutRectOptions> closeRectsTemp = null;
                List<RLayoutRectOptions> closeRectsTempShare = null;
                if (curLayoutTemp != null) {
                    closeRectsTemp = curLayoutTemp.getRects();//主屏布局大屏数据流布局信息
                }
                if (curShareLayoutTemp != null) {
                    closeRectsTempShare = curShareLayoutTemp.getRects();//辅屏布局小屏数据流布局信息
                }

                // c picks which screen's rects go into the caller's stream. If c is neither 10001
                // nor 10002, that stream is not added at all in this branch.
                if (c == 10001) { //主屏 关闭大屏数据流布局信息
                    List<RLayoutRectOptions> recttemp = closeRectsTemp;
                    if (recttemp != null) {
                        for (int i = 0; i < recttemp.size(); i++) {
                            RLayoutRectOptions layout = recttemp.get(i);
                            if (layout != null && layout.getTermid() != -1) {
                                RSelectOptionsExtender extender = new RSelectOptionsExtender();
                                RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                                termVideoOptionsExtender.setTermid(layout.getTermid());
                                termVideoOptionsExtender.setVideoid(layout.getVideoid());
                                extender.setTermsrcid(termVideoOptionsExtender);
                                // Video id 31 gets the desktop close type, and every other id gets
                                // the video close type.
                                if (layout.getVideoid() == 31) {
                                    extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                                } else {
                                    extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                                }
                                extParams.add(extender);
                            }
                        }
                    }
                    stream.setExt_params(extParams);
                    streamList.add(stream);
                }
                if (c == 10002) {//辅屏 关闭小屏数据流布局信息
                    List<RLayoutRectOptions> recttemp2 = closeRectsTempShare;
                    if (recttemp2 != null) {
                        for (int i = 0; i < recttemp2.size(); i++) {
                            RLayoutRectOptions layout = recttemp2.get(i);
                            if (layout != null && layout.getTermid() != -1) {
                                RSelectOptionsExtender extender = new RSelectOptionsExtender();
                                RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                                termVideoOptionsExtender.setTermid(layout.getTermid());
                                termVideoOptionsExtender.setVideoid(layout.getVideoid());
                                extender.setTermsrcid(termVideoOptionsExtender);
                                if (layout.getVideoid() == 31) {
                                    extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                                } else {
                                    extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                                }
                                extParams.add(extender);
                            }
                        }
                    }
                    stream.setExt_params(extParams);
                    streamList.add(stream);
                }
                // This check is separate from c. With n == 1 the secondary rects are also sent on
                // a new stream with mode id 10002. If c is also 10002, the same rects get close
                // entries on both streams.
                if (n == 1) {
                    //关闭辅屏码流数据
                    List<RSelectOptionsExtender> extParamsTemp = new ArrayList<>();
                    RSelectStreamOptionVideo streamTemp = new RSelectStreamOptionVideo();
                    streamTemp.setModid(10002);
                    List<RLayoutRectOptions> recttemp2 = closeRectsTempShare;
                    if (recttemp2 != null) {
                        for (int i = 0; i < recttemp2.size(); i++) {
                            RLayoutRectOptions layout = recttemp2.get(i);
                            if (layout != null && layout.getTermid() != -1) {
                                RSelectOptionsExtender extender = new RSelectOptionsExtender();
                                RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                                termVideoOptionsExtender.setTermid(layout.getTermid());
                                termVideoOptionsExtender.setVideoid(layout.getVideoid());
                                extender.setTermsrcid(termVideoOptionsExtender);
                                if (layout.getVideoid() == 31) {
                                    extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                                } else {
                                    extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                                }
                                extParamsTemp.add(extender);
                            }
                        }
                    }
                    streamTemp.setExt_params(extParamsTemp);
                    streamList.add(streamTemp);
                }
            } else {
                log.E("BindLayout2Stream():closeRects1 is null !!! ");
                stream.setExt_params(extParams);
                streamList.add(stream);
            }
        } else {

            // closeRects is read only for the main screen. For any other c the stream is sent with
            // extParams as given.
            if (c == 10001 && closeRects != null) {//主屏 关闭大屏数据流布局信息
                log.E("BindLayout2Stream():选择视频流：  需要关闭的数据流：closeRects.size：" + closeRects.size() + ",需要关闭的数据流:" + closeRects.toString());

                for (int i = 0; i < closeRects.size(); i++) {
                    RLayoutRectOptions layout = closeRects.get(i);
                    if (layout != null && layout.getTermid() != -1) {
                        RSelectOptionsExtender extender = new RSelectOptionsExtender();
                        RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                        termVideoOptionsExtender.setTermid(layout.getTermid());
                        termVideoOptionsExtender.setVideoid(layout.getVideoid());
                        extender.setTermsrcid(termVideoOptionsExtender);
                        if (layout.getVideoid() == 31) {
                            extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                        } else {
                            extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                        }
                        extParams.add(extender);
                    }
                }
            }
            stream.setExt_params(extParams);
            streamList.add(stream);
        }
    }

    /**
     * 绑定布局：比较当前布局和新布局，得出需要变更的窗口
     * @param isRefresh 为true时不比较，直接使用新布局
     * @param layoutId 布局id
     * @param changBindLayoutInfo 新布局信息
     * @param CurBindLayoutsInfo 当前布局信息
     * @return 绑定后的窗口列表
     */
    private List<RLayoutRectOptions> compareBindLayout(boolean isRefresh, int  layoutId, List<RLayoutRectOptions> changBindLayoutInfo, RLayoutOptions CurBindLayoutsInfo) {

        writeLogToFile( "compareBindLayout():新旧比较:\n" + "changeBind:" +  (changBindLayoutInfo == null ?" is null !!!":changBindLayoutInfo.toString()) +
                "\ncurBind_MainScreen:" + (CurBindLayoutsInfo == null ? " is null !!!":CurBindLayoutsInfo.toString()));

        boolean isBindSizeEqule = false;
        // Any null input leaves isBindSizeEqule false, so the check below returns the new layout
        // unchanged.
        if(changBindLayoutInfo == null || CurBindLayoutsInfo == null || CurBindLayoutsInfo.getRects() == null){

        } else {
            if (changBindLayoutInfo.size() == CurBindLayoutsInfo.getRects().size()) {
                isBindSizeEqule = true;
            }
        }
        log.E("compareBindLayout():新旧比较:isBindSizeEqule:" + isBindSizeEqule);
        // A refresh or a change in window count skips matching entirely, so the new layout is
        // returned as it came in.
        if(isRefresh || !isBindSizeEqule){
            changedBindLayoutsRectId(changBindLayoutInfo, layoutId);
            writeLogToFile( "setPanelToTerm():setRectId :mShareRectId:" + mShareRectId + ",：" + mLockRectId + "，mSpeakingRectId：" + mSpeakingRectId + "，mLocalRectId：" + mLocalRectId);

            writeLogToFile( "compareBindLayout(）：新旧比较完成绑定 changeBind："
                    + (changBindLayoutInfo == null ? " is null !!!!" : changBindLayoutInfo.toString()));

            return changBindLayoutInfo;
        }

        if(CurBindLayoutsInfo == null){
            changedBindLayoutsRectId(changBindLayoutInfo, layoutId);
            mLogStr = isDebug ?printDebugLog( "setPanelToTerm():setRectId :mShareRectId:" + mShareRectId + ",：" + mLockRectId + "，mSpeakingRectId：" + mSpeakingRectId + "，mLocalRectId：" + mLocalRectId) : "";

            mLogStr = isDebug ?printDebugLog( "compareBindLayout(）：新旧 绑定 不比较， changeBind：" + (changBindLayoutInfo != null ? changBindLayoutInfo.toString() : " is null !!!!")) : "";

            return changBindLayoutInfo;
        }

        log.E("compareBindLayout()新旧比较::");

            //存放 当前布局 的深度克隆一份
            List<RLayoutRectOptions> curBindRecs = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(CurBindLayoutsInfo.getRects());
            //不在会中的参会人，终端id标记为 -5
            if(curBindRecs != null && curBindRecs.size() >  0) {
                // Only positive termids are looked up. Blank and marker entries are left as they
                // are.
                for(int i = 0; i < curBindRecs.size(); i++){
                    RLayoutRectOptions rectOptions = curBindRecs.get(i);
                    if(rectOptions == null || rectOptions.getTermid() <= 0){
                        continue;
                    }
                    if(getMemberInfo(rectOptions.getTermid()) == null){
                        // Because this runs before resultBindRects is cloned, a departed member's
                        // window that nothing rebinds reaches the result with termid -5.
                        curBindRecs.get(i).setTermid(-5);
                        writeLogToFile( "compareBindLayout(）：参会人：" +  rectOptions.getNickname()+" temrId:" + rectOptions.getTermid() + "  不在会中");
                    }
                }
            }
            //存放不需要变更的窗口rectid
            List<Integer> unChangeLayouts = new ArrayList<>();
            //存放 新布局 深度克隆一份
            List<RLayoutRectOptions> changeBindRecs = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(changBindLayoutInfo);
            //存放 新布局 深度克隆一份，用于标记已比较的窗口
            List<RLayoutRectOptions> copyChangeBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(changBindLayoutInfo);
            //存放 新布局 深度克隆一份，窗口全部变更时使用
            List<RLayoutRectOptions> originalCurBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(changBindLayoutInfo);
            //存放 当前布局 深度克隆一份
            List<RLayoutRectOptions> copyCurBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curBindRecs);
            // Index j must mean the same window in curBindRecs, copyCurBindRects and
            // resultBindRects, and index i the same window in copyChangeBindRects, changeBindRecs
            // and originalCurBindRects. Every copy therefore has to keep the order and size of its
            // source list.
            List<RLayoutRectOptions> resultBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curBindRecs);

            if(curBindRecs != null && curBindRecs.size() >  0) {
                if(copyChangeBindRects != null && copyChangeBindRects.size() >  0) {
                    //存放 rectoption 不同且新布局为指定类窗口的 rectid
                    List<Integer> alreadyBindlists = new ArrayList<>();
                    // Pass 1 compares windows at the same rectid and size level. A pair counts as
                    // unchanged if both are blank, or if rectoption, termid and recttype all
                    // match.
                    for (int i = 0; i < copyChangeBindRects.size(); i++) {
                        //新布局
                        RLayoutRectOptions changeBindRect = copyChangeBindRects.get(i);
                        // A -3 entry was matched by an earlier inner loop and must not be matched
                        // again.
                        if(changeBindRect == null ||changeBindRect.getTermid() == -3){
                            continue;
                        }

                        if(curBindRecs != null && curBindRecs.size() > 0) {

                            for (int j = 0; j < curBindRecs.size(); j++) {
                                //原布局
                                RLayoutRectOptions curBindRect = curBindRecs.get(j);
                                // A -2 entry is already taken by another new-layout entry.
                                if(curBindRect == null || curBindRect.getTermid() == -2){
                                    continue;
                                }
                                int changeTermId = changeBindRect.getTermid();
                                int curTermId = curBindRect.getTermid();
                                int changeRectOption = changeBindRect.getRectoption();
                                int curRectOption = curBindRect.getRectoption();
                                int changeBindRectId = changeBindRect.getRectid();
                                int curBindRectId = curBindRect.getRectid();
                                int changSizeLeve = changeBindRect.getSizeLevel();
                                int curSizeLeve = curBindRect.getSizeLevel();
                                int changRectType = changeBindRect.getRecttype();
                                int curRectType = curBindRect.getRecttype();

                                if(changSizeLeve == curSizeLeve && changeBindRectId == curBindRectId){
                                    if (changeTermId == -1 && curTermId == -1) {
                                        //新窗口和旧窗口 终端id 和 SizeLevel, rectid 都相同的（空白）， 不需要发指令修改
                                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(窗口rectid 相同的）：1111 不需要变更数据的窗口id："+"curBindRectId："+curBindRectId+" i:"+ i +" j:"+ j) : "";
                                        //不变的index

                                        copyChangeBindRects.get(i).setTermid(-3);
                                        curBindRecs.get(j).setTermid(-2);
                                        unChangeLayouts.add(curBindRectId);
                                        break;
                                    }else{
                                        if (curRectOption != changeRectOption) {
                                            // The current window's rectid is recorded so that pass
                                            // 2 will not move other content into it.
                                            if(changeRectOption == 1 || changeRectOption == 6 || changeRectOption == 3){
                                                alreadyBindlists.add(curBindRectId);
                                            }
                                            continue;
                                        }

                                        if (changeTermId == curTermId && changRectType == curRectType) {
                                            mLogStr = isDebug ?printDebugLog( "compareBindLayout(窗口rectid option相同的）：222 不需要变更数据的窗口id："+"curBindRectId："+curBindRectId+" i:"+ i +" j:"+ j) : "";
                                            //不变的index
                                            copyChangeBindRects.get(i).setTermid(-3);
                                            curBindRecs.get(j).setTermid(-2);
                                            unChangeLayouts.add(curBindRectId);
                                            break;
                                        }
                                    }
                                }

                            }
                        }

                    }

                    mLogStr = isDebug ?printDebugLog( "compareBindLayout(): copyChangeBindRects **：" +  copyChangeBindRects.toString()) : "";
                    mLogStr = isDebug ?printDebugLog( "compareBindLayout(): curBindRecs **："+ curBindRecs.toString()) : "";
                    // Pass 2 lets content stay where it is even when the new layout gives it a
                    // different rectid. Size level, rectoption and termid must match, and the
                    // current window's rectoption must not be 1.
                    for (int i = 0; i < copyChangeBindRects.size(); i++) {
                        //新布局
                        RLayoutRectOptions changeBindRect = copyChangeBindRects.get(i);
                        if(changeBindRect == null || changeBindRect.getTermid() == -3){
                            continue;
                        }
                        if(curBindRecs == null || curBindRecs.size() <= 0){
                            break;
                        }

                        for (int j = 0; j < curBindRecs.size(); j++) {
                            //原布局
                            RLayoutRectOptions curBindRect = curBindRecs.get(j);

                            if(curBindRect == null || curBindRect.getTermid() == -2){
                                continue;
                            }
                            //绑定过的不需要要再绑定
                            if(alreadyBindlists.contains(curBindRect.getRectid())){
                                continue;
                            }
                            int changeTermId = changeBindRect.getTermid();
                            int curTermId = curBindRect.getTermid();
                            int changeRectOption = changeBindRect.getRectoption();
                            int curRectOption = curBindRect.getRectoption();
                            int changeBindRectId = changeBindRect.getRectid();
                            int curBindRectId = curBindRect.getRectid();
                            int changSizeLeve = changeBindRect.getSizeLevel();
                            int curSizeLeve = curBindRect.getSizeLevel();
                            int changRectType = changeBindRect.getRecttype();
                            int curRectType = curBindRect.getRecttype();
                            // Windows whose current rectoption is 1 are excluded here. They are
                            // bound only by rectid, in the rebuild below.
                            if(curRectOption != 1 && changSizeLeve == curSizeLeve && curRectOption == changeRectOption && changeTermId == curTermId) {
                                if (changRectType == curRectType) {
                                    mLogStr = isDebug ? printDebugLog("compareBindLayout(窗口rectid 不 相同的）：444 不需要变更数据的窗口id：" + "curBindRectId：" + curBindRectId + " i:" + i + " j:" + j) : "";
                                    //不变的index
                                    copyChangeBindRects.get(i).setTermid(-3);
                                    curBindRecs.get(j).setTermid(-2);
                                    unChangeLayouts.add(curBindRectId);
                                } else {
                                    // When only recttype differs, the windows still count as
                                    // unchanged if videoid matches. The current window is kept and
                                    // only its recttype is updated.
                                    if (changeBindRect.getVideoid() == curBindRect.getVideoid()) {
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout(窗口rectid 不 相同的）：555 不需要变更数据的窗口id：" + "curBindRectId：" + curBindRectId + " i:" + i + " j:" + j) : "";
                                        //不变的index
                                        copyChangeBindRects.get(i).setTermid(-3);
                                        curBindRecs.get(j).setTermid(-2);
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout(）：555变更rectType：" + curBindRectId) : "";
                                        //变更rectType
                                        resultBindRects.get(j).setRecttype(changeBindRect.getRecttype());
                                        unChangeLayouts.add(curBindRectId);
                                    }
                                }
                                // The pass stops at the first candidate with the same size level,
                                // option and termid, even if the videoid differs. An unmatched new
                                // entry is left for the rebuild passes.
                                break;

                            }
                        }

                    }

                }

                writeLogToFile( "compareBindLayout(）：00000不需要变更数据的窗口id：" + unChangeLayouts.toString());
                // Rebuilding happens only on a partial match. Example with 3 windows each: 2
                // unchanged leads to a rebuild; 3 unchanged keeps the current list; 0 unchanged
                // takes the new list as is.
                if(unChangeLayouts.size() > 0 &&  curBindRecs != null && unChangeLayouts.size() != curBindRecs.size()) {
                    mLogStr = isDebug ?printDebugLog( "compareBindLayout(）：不需要变更数据的窗口id："+ unChangeLayouts.toString()) : "";
                    if(isDebug) {
                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(): copyCurBindLayout2：" + resultBindRects.toString()) : "";
                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(): copyChangeBindRects **：" +  copyChangeBindRects.toString()) : "";
                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(): copyCurBindLayout **："+ curBindRecs.toString()) : "";
                    }

                    if(unChangeLayouts.size() > 0){
                        unChangeLayouts.clear();
                    }
                    if (copyChangeBindRects != null && copyChangeBindRects.size() > 0) {
                        //存放已绑定的当前布局窗口下标
                        List<Integer> alreadyBindlists = new ArrayList<>();
                        // Pass 3 binds new entries with rectoption 1 only to the current window
                        // with the same rectid.
                        for (int i = 0; i < copyChangeBindRects.size(); i++) {
                            RLayoutRectOptions changeBindRect = copyChangeBindRects.get(i);
                            if(changeBindRect == null || changeBindRect.getTermid() == -3 || changeBindRect.getRectoption() != 1){
                                continue;
                            }
                            if(curBindRecs == null || curBindRecs.size() <= 0){
                                break;
                            }
                            for (int j = 0; j < curBindRecs.size(); j++) {
                                RLayoutRectOptions curBindRect = curBindRecs.get(j);

                                if(curBindRecs == null || curBindRect.getTermid() == -2){
                                    continue;
                                }
                                int changeBindRectId = changeBindRect.getRectid();

                                if(changeBindRectId == curBindRect.getRectid()){

                                    //指定窗口(rectoption == 1)按 rectid 绑定
                                    mLogStr = isDebug ? printDebugLog("compareBindLayout():指定 新的布局绑定：curBindRect:i:" + i + " j:" + j + curBindRect.toString()) : "";
                                    mLogStr = isDebug ? printDebugLog("compareBindLayout():指定 >>>新的布局绑定：changeBindRect:" + changeBindRect.toString()) : "";
                                    RLayoutRectOptions rectOptions = BindLayoutUtil2.getInstance().deepCopyByJson(changeBindRect);
                                    copyChangeBindRects.get(i).setTermid(-3);
                                    curBindRecs.get(j).setTermid(-2);
                                    // Only the content fields are copied. The result entry keeps
                                    // the current window's rectid and size level.
                                    resultBindRects.get(j).setRectoption(rectOptions.getRectoption());
                                    resultBindRects.get(j).setRecttype(rectOptions.getRecttype());
                                    resultBindRects.get(j).setContenttype(rectOptions.getContenttype());
                                    resultBindRects.get(j).setNickname(rectOptions.getNickname());
                                    resultBindRects.get(j).setAudio_option(rectOptions.getAudio_option());
                                    resultBindRects.get(j).setVideo_option(rectOptions.getVideo_option());
                                    resultBindRects.get(j).setTermid(rectOptions.getTermid());
                                    resultBindRects.get(j).setVideoid(rectOptions.getVideoid());
                                    // This runs after all fields are copied, so it sees the new
                                    // termid and recttype.
                                    setRectId(resultBindRects.get(j));
                                    break;
                                }

                            }
                        }

                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(): 指定 copyChangeBindRects **：" +  copyChangeBindRects.toString()) : "";
                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(): 指定 copyCurBindLayout2 **："+ resultBindRects.toString()) : "";


                        // Pass 4 binds the remaining new entries to a free current window with the
                        // same size level and the same rectid.
                        for (int i = 0; i < copyChangeBindRects.size(); i++) {
                            //新布局
                            RLayoutRectOptions changeBindRect = copyChangeBindRects.get(i);
                            if(changeBindRect == null || changeBindRect.getTermid() == -3){
                                continue;
                            }
                            if(curBindRecs == null || curBindRecs.size() <= 0){
                                break;
                            }
                            for (int j = 0; j < curBindRecs.size(); j++) {
                                //原布局
                                RLayoutRectOptions curBindRect = curBindRecs.get(j);

                                if(curBindRecs == null || curBindRect.getTermid() == -2){
                                    continue;
                                }
                                int curTermId = curBindRect.getTermid();
                                int changSizeLeve = changeBindRect.getSizeLevel();
                                int curSizeLeve = curBindRect.getSizeLevel();
                                int changeRectOption = changeBindRect.getRectoption();
                                int curRectOption = curBindRect.getRectoption();
                                int changeBindRectId = changeBindRect.getRectid();
                                int curBindRectId = curBindRect.getRectid();
                                mLogStr = isDebug ?printDebugLog( "compareBindLayout():111 ：curBindRect:i:"+ i +" j:"+ j + curBindRect.toString()) : "";
                                mLogStr = isDebug ?printDebugLog( "compareBindLayout():111 ：changeBindRect::" + changeBindRect.toString()) : "";
                                mLogStr = isDebug ?printDebugLog( "compareBindLayout():111 ：alreadyBindList.contains(j)....:" + alreadyBindlists.contains(j)) : "";

                                if (changSizeLeve == curSizeLeve) {
                                    //当后面的绑定和前面的绑定的排序有些相同时。会出现当前这地方绑定过了，下次又进入进行绑定了
                                    if(!alreadyBindlists.contains(j)) {
                                        // A free slot with a different rectid is left for pass 5.
                                        if (curBindRectId != changeBindRectId) {
                                            continue;
                                        }
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout():1111111 新的布局绑定：curBindRect:i:" + i + " j:" + j + curBindRect.toString()) : "";
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout():1111111 新的布局绑定：>>changeBindRect:" + changeBindRect.toString()) : "";
                                        RLayoutRectOptions rectOptions = BindLayoutUtil2.getInstance().deepCopyByJson(changeBindRect);
                                        copyChangeBindRects.get(i).setTermid(-3);
                                        curBindRecs.get(j).setTermid(-2);
                                        resultBindRects.get(j).setRectoption(rectOptions.getRectoption());
                                        resultBindRects.get(j).setRecttype(rectOptions.getRecttype());
                                        resultBindRects.get(j).setContenttype(rectOptions.getContenttype());
                                        resultBindRects.get(j).setNickname(rectOptions.getNickname());
                                        resultBindRects.get(j).setAudio_option(rectOptions.getAudio_option());
                                        resultBindRects.get(j).setVideo_option(rectOptions.getVideo_option());
                                        resultBindRects.get(j).setTermid(rectOptions.getTermid());
                                        resultBindRects.get(j).setVideoid(rectOptions.getVideoid());

                                        setRectId(resultBindRects.get(j));
                                        alreadyBindlists.add(j);
                                        curBindRecs.get(j).setTermid(-2);
                                        break;
                                    }
                                }
                            }
                        }

                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(): 新轮询 copyChangeBindRects **：" +  copyChangeBindRects.toString()) : "";
                        mLogStr = isDebug ?printDebugLog( "compareBindLayout(): 新轮询 copyCurBindLayout2 **："+ resultBindRects.toString()) : "";

                        // Pass 5 takes the first free current window with the same size level,
                        // whatever its rectid. A new entry with no free slot of its size level
                        // stays unbound, and that window keeps its current content.
                        for (int i = 0; i < copyChangeBindRects.size(); i++) {
                            //新布局
                            RLayoutRectOptions changeBindRect = copyChangeBindRects.get(i);
                            if(changeBindRect == null || changeBindRect.getTermid() == -3){
                                continue;
                            }
                            if(curBindRecs == null || curBindRecs.size() <= 0){
                                break;
                            }
                            for (int j = 0; j < curBindRecs.size(); j++) {
                                //原布局
                                RLayoutRectOptions curBindRect = curBindRecs.get(j);
                                // Unlike the earlier passes, this one marks nothing with -2 or -3.
                                // Only the alreadyBindlists check and the break stop a slot or an
                                // entry from being bound twice.
                                if(curBindRecs == null || curBindRect.getTermid() == -2){
                                    continue;
                                }
                                int curTermId = curBindRect.getTermid();
                                int changSizeLeve = changeBindRect.getSizeLevel();
                                int curSizeLeve = curBindRect.getSizeLevel();
                                int changeRectOption = changeBindRect.getRectoption();
                                int curRectOption = curBindRect.getRectoption();
                                if (changSizeLeve == curSizeLeve ) {
                                    //当后面的绑定和前面的绑定的排序有些相同时。会出现当前这地方绑定过了，下次又进入进行绑定了
                                    if(!alreadyBindlists.contains(j)) {
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout(): 新的布局绑定：curBindRect:i:" + i + " j:" + j + curBindRect.toString()) : "";
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout(): 新的布局绑定：>>changeBindRect:" + changeBindRect.toString()) : "";
                                        RLayoutRectOptions rectOptions = changeBindRect;
                                        resultBindRects.get(j).setRectoption(rectOptions.getRectoption());
                                        resultBindRects.get(j).setRecttype(rectOptions.getRecttype());
                                        resultBindRects.get(j).setContenttype(rectOptions.getContenttype());
                                        resultBindRects.get(j).setNickname(rectOptions.getNickname());
                                        resultBindRects.get(j).setAudio_option(rectOptions.getAudio_option());
                                        resultBindRects.get(j).setVideo_option(rectOptions.getVideo_option());
                                        resultBindRects.get(j).setTermid(rectOptions.getTermid());
                                        resultBindRects.get(j).setVideoid(rectOptions.getVideoid());

                                        setRectId(resultBindRects.get(j));
                                        alreadyBindlists.add(j);
                                        break;
                                    }

                                }
                            }
                        }

                        alreadyBindlists.clear();
                    }else{
                        printDebugLog( "compareBindLayout(）：copyChangeBindRects is null：");
                    }

                    printDebugLog( "compareBindLayout()新旧比较.......... end::");
                }else{
                    // If everything matched, the current binding is kept with its recttype
                    // updates. Otherwise, including when nothing matched, the whole new layout
                    // copy is used.
                    if(curBindRecs != null && unChangeLayouts.size() == curBindRecs.size()) {
                        if (changBindLayoutInfo == null ||  changBindLayoutInfo.size() != curBindRecs.size()){
                            printDebugLog( "compareBindLayout(）：窗口全部变更：");
                            resultBindRects = originalCurBindRects;
                        }else {
                            printDebugLog( "compareBindLayout(）：窗口全部 不 变更：：");
                        }

                    }else{
                        printDebugLog( "compareBindLayout(）：窗口全部变更：");
                        resultBindRects = originalCurBindRects;
                    }
                }

                // The audio and video option values are refreshed from the new layout for every
                // bound window, whichever path chose the list.
                if (resultBindRects != null && resultBindRects.size() > 0) {
                    mLogStr = isDebug ?printDebugLog( "compareBindLayout(): changeBind："+( resultBindRects == null ?"is null !!!":resultBindRects.toString())) : "";
                    mLogStr = isDebug ?printDebugLog( "compareBindLayout(): changeBindRects **："+( changeBindRecs != null ? changeBindRecs.toString() : "is null !!!")) : "";

                    //更新最新音频强度 和 视频状态数值，
                    for(int j = 0; j < resultBindRects.size(); j++){
                        RLayoutRectOptions resultbindRects = resultBindRects.get(j);
                        // Blank, departed and marker entries have no positive termid and are never
                        // refreshed.
                        if(resultbindRects == null || resultbindRects.getTermid() <= 0){
                            continue;
                        }
                        if(changeBindRecs != null && changeBindRecs.size() > 0){
                            for(int i = 0; i < changeBindRecs.size(); i++){
                                RLayoutRectOptions changeRectOptions = changeBindRecs.get(i);
                                if(changeRectOptions == null || changeRectOptions.getTermid() <= 0){
                                    continue;
                                }
                                // Both termid and videoid must match, so two windows of the same
                                // terminal with different videoid are refreshed separately.
                                if(resultbindRects.getTermid() == changeRectOptions.getTermid() && resultbindRects.getVideoid() == changeRectOptions.getVideoid()){
                                    if(resultbindRects.getVideo_option() != changeRectOptions.getVideo_option()){
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout(）：新旧比较............ video changeBind：" + resultbindRects.toString() + " \n" + changeRectOptions.toString()) : "";
                                        resultBindRects.get(j).setVideo_option(changeRectOptions.getVideo_option());
                                    }
                                    if(resultbindRects.getAudio_option() != changeRectOptions.getAudio_option()){
                                        mLogStr = isDebug ? printDebugLog("compareBindLayout(）：新旧比较............ audio changeBind：" + resultbindRects.toString() + " \n" + changeRectOptions.toString()) : "";
                                        resultBindRects.get(j).setAudio_option(changeRectOptions.getAudio_option());

                                    }
                                    // The entry is marked -5 in this separate copy so that it
                                    // feeds at most one result window.
                                    changeBindRecs.get(i).setTermid(-5);
                                    break;
                                }
                            }
                        }

                    }
                }

            }else{
                printDebugLog( "compareBindLayout():当前布局绑定为空");
                // With no current windows, the caller's new list object itself is returned.
                resultBindRects = changBindLayoutInfo;
            }

        // The log below prints the four window-id fields after this call.
        changedBindLayoutsRectId(resultBindRects, layoutId);
        writeLogToFile( "setPanelToTerm():setRectId :mShareRectId:" + mShareRectId + ",：" + mLockRectId + "，mSpeakingRectId：" + mSpeakingRectId + "，mLocalRectId：" + mLocalRectId);

        writeLogToFile( "compareBindLayout(）：新旧比较完成绑定 changeBind："
                + (resultBindRects == null ? " is null !!!!" : resultBindRects.toString()));

       return  resultBindRects;
    }


    private RLayouts deepCopyByJson(RLayouts obj) {
        return  BindLayoutUtil2.getInstance().deepCopyByJson(obj);
    }

    private List<MemberInfo> getAllCommonMemberList(List<MemberInfo> allList,
                                            List<RLayoutRectOptions> appointedTermList, List<RLayoutRectOptions> rTermList, List<MemberInfo> SpeakHistoryList){
        // The input is copied first, so removals never touch the caller's list.
        List<MemberInfo> allMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(allList);
        List<MemberInfo> copyAllMemberList = null;
        if(allMemberList != null && allMemberList.size()>0) {
            if (appointedTermList != null && appointedTermList.size() > 0) {
                // Each appointed entry removes at most one member with the same termid, the first
                // found.
                for (int i = 0; i < appointedTermList.size(); i++) {
                    RLayoutRectOptions info = appointedTermList.get(i);
                    if (info != null) {
                        for (int j = 0; j < allMemberList.size(); j++) {
                            MemberInfo member = allMemberList.get(j);
                            if (member != null && member.getTermid() == info.getTermid()) {
                                mLogStr = isDebug?printDebugLog("getAllCommonMemberList()" +
                                                ":appointedTermList：remove allMembers中index：【" + j + " 】" + member.getTername() + "， "
                                        + member.getTermid()) : "";
                                allMemberList.remove(j);
                                break;
                            }
                        }
                    }
                }
            }
            if (rTermList != null && rTermList.size() > 0) {
                for (int i = 0; i < rTermList.size(); i++) {
                    RLayoutRectOptions info = rTermList.get(i);

                    if (info != null) {
                        for (int j = 0; j < allMemberList.size(); j++) {
                            MemberInfo member = allMemberList.get(j);
                            if (member != null && member.getTermid() == info.getTermid()) {
                                // Members in rTermList are removed unless that entry's videoid is
                                // 31; those stay in the common list.
                                if (info.getVideoid() != 31) {
                                    mLogStr = isDebug?printDebugLog("getAllCommonMemberList()" +
                                            ":RTermList：remove allMembers中index：【" + j + " 】" + member.getTername() + "， "
                                            + member.getTermid()):"";
                                    allMemberList.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            //去掉绑定的已发言的人
            if (SpeakHistoryList != null && SpeakHistoryList.size() > 0) {
                for (int i = 0; i < SpeakHistoryList.size(); i++) {
                    MemberInfo info = SpeakHistoryList.get(i);
                    if (info != null) {
                        for (int j = 0; j < allMemberList.size(); j++) {
                            MemberInfo member = allMemberList.get(j);
                            if (member != null && member.getTermid() == info.getTermid()) {
                                mLogStr = isDebug?printDebugLog("getAllCommonMemberList()" +
                                        ":speakHistoryList：remove allMembers中index：【" + j + " 】" + member.getTername() + "， "
                                        + member.getTermid()):"";
                                allMemberList.remove(j);
                            }
                        }
                    }
                }
            }
            // Returns null, not an empty list, when allList is null or empty.
            copyAllMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(allMemberList);
            log.E("getAllCommonMemberList():获取除高优先级外的参会人列表 allList:" + copyAllMemberList.size());
        }
        return copyAllMemberList;
    }

    /*****
     * 获取绑定到自动布局的成员列表
     *
     * @param isFirst 是否第一次
     * @param curPage 当前页
     * @param curLayoutType 当前屏数
     * @param changePage 改变后到的页
     * @param changeLayoutType 改变后的屏数
     */
    private List<MemberInfo> getBindMemberListToAutoLayout(boolean isFirst, int curPage, int curLayoutType, int changePage, int changeLayoutType, int curPage0NeedSize){
        // Returns null when mMemberInfoList is null or changePage is negative. The
        // curPage0NeedSize parameter shadows the field of the same name, so the field is written
        // only through this.
        mLogStr =  isDebug?printDebugLog("getBindMemberListToAutoLayout():自动布局当前页::isFirst"
                            + isFirst + " curPage:" + curPage + " curlayoutType:" + curLayoutType+ "  changePage:" + changePage+ " changelayoutType:" + changeLayoutType+ " isChangeAutoLayoutPage2:" +isChangeAutoLayoutPage2):"";
        List<MemberInfo> copyList = null;

        if (this.mMemberInfoList != null) {
            // The requested count is capped at the list size so the subList calls below stay
            // within range.
            int curPageNeedSize = curPage0NeedSize;
            if(curPage0NeedSize > this.mMemberInfoList.size()){
                 curPageNeedSize = this.mMemberInfoList.size();
            }
            // The page-0 count is remembered in the field so a later forward move can tell whether
            // page 0 was ever bound.
            if(changePage == 0){
                this.curPage0NeedSize = curPageNeedSize;
            }
            int needsize = curPageNeedSize;
            int memberListSize = this.mMemberInfoList.size();
            int start = 0;
            if (changePage >= 0) {
                if (changePage == curPage) {//选择的是当前页，
                    mLogStr =  isDebug?printDebugLog("getBindMemberListToAutoLayout():== memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize):"";
                    if(isFirst) {
                        // The front needsize members are copied, then removed and appended, so the
                        // list rotates and the next call takes the following members. Example:
                        // [A,B,C,D,E] with needsize 2 returns [A,B] and leaves [C,D,E,A,B]. The
                        // copy must come before clear(), because subList is a view of the same
                        // list.
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, needsize));
                        this.mMemberInfoList.subList(start, needsize).clear();
                        this.mMemberInfoList.addAll(this.mMemberInfoList.size(), copyList);
                    }else{
                        // On a repeat call for the same page the tail holds the members bound last
                        // time. With [C,D,E,A,B] and needsize 2, start is 3, so [A,B] is returned
                        // again and the list is unchanged.
                        start = memberListSize - needsize;
                        mLogStr = isDebug?printDebugLog("getBindMemberListToAutoLayout():== memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize):"";
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, memberListSize));
                    }

                } else if (changePage > curPage) {
                    printDebugLog("getBindMemberListToAutoLayout():>>> memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize + " curPage0NeedSize:" + this.curPage0NeedSize);
                    // The first forward move, when no page-0 count was recorded, reuses the tail
                    // without rotating. The flag makes this happen only once, until a backward
                    // move clears it.
                    if(changePage >= 1 && this.curPage0NeedSize<0 && !isChangeAutoLayoutPage2){
                        printDebugLog("getBindMemberListToAutoLayout():>>> 取对尾:");
                        start = memberListSize - needsize;
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, memberListSize));
                        isChangeAutoLayoutPage2 = true;
                    } else{
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, needsize));
                        this.mMemberInfoList.subList(start, needsize).clear();
                        this.mMemberInfoList.addAll(this.mMemberInfoList.size(), copyList);
                    }
                } else {
                    mLogStr =  isDebug?printDebugLog("getBindMemberListToAutoLayout():<<< memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize):"";
                    isChangeAutoLayoutPage2 = false;
                    // For a backward move the last curLayoutType members, capped at MaxLayout,
                    // move back to the front. The tail needsize members are then returned.
                    // Example: with 5 members, curLayoutType 2 and needsize 2, [C,D,E,A,B] becomes
                    // [A,B,C,D,E] and [D,E] is returned.
                    curLayoutType =  curLayoutType >= BaseAppConfigure.LayoutMode.MaxLayout?BaseAppConfigure.LayoutMode.MaxLayout:curLayoutType;
                    start = memberListSize - (curLayoutType);
                    List<MemberInfo> curList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, memberListSize));
                    this.mMemberInfoList.subList(start, memberListSize).clear();
                    this.mMemberInfoList.addAll(0, curList);
                    //调整到最高优先级首选展示
                    copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(memberListSize-needsize, memberListSize));
                }
            }
        }else {
            printDebugLog("getBindMemberListToAutoLayout():"+ "mMemberInfoList is null !!! ");
        }
        if(isDebug && copyList != null) {
            for (int i = 0; i < copyList.size(); i++) {
                printDebugLog("getBindMemberListToAutoLayout()" +
                        ":自动布局绑定的参会人 ：autoMemberList:【" + i + " 】" + copyList.get(i).getTername() + " " + copyList.get(i).getTermid());
            }
        }

        return copyList;
    }

    /****
     * 主席模式获取绑定到自动布局的成员列表
     */
    private List<MemberInfo> getChairmainAutoMemberList(List<MemberInfo> memberList, int needsize,
                                                        List<RLayoutRectOptions> appointedTermList, List<RLayoutRectOptions> rTermList, List<MemberInfo> SpeakHistoryList){
        List<MemberInfo> copyList = null;
        List<MemberInfo> copyAllMemberList = getAllCommonMemberList(memberList,appointedTermList,rTermList,SpeakHistoryList);
        if(copyAllMemberList != null && copyAllMemberList.size()>0) {
            List<MemberInfo> mMemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(copyAllMemberList);
            log.E("getChairmainAutoMemberList():获取除高优先级外的参会人列表 allList:" + mMemberInfoList.size());

            if (isDebug) for (int i = 0; i < mMemberInfoList.size(); i++) {
                printDebugLog("getChairmainAutoMemberList()" +
                        ":mMemberInfoList:【" + i + " 】" + mMemberInfoList.get(i).getTername() + " " + mMemberInfoList.get(i).getTermid());
            }
            int memberListSize = mMemberInfoList.size();
            int start = 0;
            if(needsize <= memberListSize) {
                copyList = BindLayoutUtil2.getInstance().deepCopyByJson(mMemberInfoList.subList(start, needsize));
            }else{
                copyList = BindLayoutUtil2.getInstance().deepCopyByJson(mMemberInfoList.subList(start, memberListSize));
            }
            if (isDebug && copyList != null) for (int i = 0; i < copyList.size(); i++) {
                printDebugLog("getChairmainAutoMemberList()" +
                        ":autoMemberList:【" + i + " 】" + copyList.get(i).getTername() + " " + copyList.get(i).getTermid());
            }
        }




        return copyList;
    }

    private MemberInfo getCurrentMemberInfo(){
        return  BindLayoutUtil2.getInstance().getCurrentMemberInfo( false);
    }


    /**
     * msgInt1 is 0 when there is no member or no camera, 1 when a camera exists, and 2 when its
     * priority-0 source is live. msgInt2 is the srcid of the first priority-0 source of the first
     * device, or 0 if there is none.
     */
    private HandlerMsg getCameraStatus(MemberInfo member){
        HandlerMsg msg = new HandlerMsg();
        msg.setMsgInt1(0);
        msg.setMsgInt2(0);
        if(member == null){
            log.E("getCameraStatus():member is null,return 无设备");
            msg.setMsgInt1(0);
            return msg;
        }else{
            if (member.isCameraDevice()) {
                msg.setMsgInt1(1);
                List<SRDeviceInfo> infos = member.getDevinfos();
                int srcid = 0;
                if (infos != null && infos.size() > 0) {
                    SRDeviceInfo deviceInfo = infos.get(0);
                    if (deviceInfo != null && deviceInfo.getSrSourceInfos() != null && deviceInfo.getSrSourceInfos().size() > 0) {
                        for (int j = 0; j < deviceInfo.getSrSourceInfos().size(); j++) {
                            SRSourceInfo info = deviceInfo.getSrSourceInfos().get(j);
                            if (info != null && info.getPriority() == 0) {
                                msg.setMsgInt1(info.getIsOnLive() ? 2 : 1);
                                srcid = info.getSrcid();
                                break;
                            }
                        }
                    }
                }
                msg.setMsgInt2(srcid);
            }
            return msg;
        }
    }

    private int getAudioStatus(MemberInfo member){
        int mAudioState = 0;//无音频 0，静音 1，未静音 2
        if(member == null){
            log.E("getAudioStatus():member is null,return 无设备");
            return mAudioState;
        }else{
            // Any audio device state other than UnExist counts as having audio, so the mute flag
            // is read only then.
            boolean isAudio = member.getAudioDeviceState() !=  BindLayoutUtil2.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState();
            if (isAudio) {
                mAudioState = member.isIsmuted()?1:2;
            }
            return mAudioState;
        }
    }

    /*****
     *
     * @param listPane 数据源
     * @return -1:表示无指定，单屏, 0 共享， 1 焦点，2 语音激励，3本地
     */
    private int getAuxiliaryBindFlag(List<SRPaneInfo> listPane){
        int flag = -1;
        boolean isAlreadySetSharing = false;
        boolean isAlreadySetFocus = false;
        boolean isAlreadySetSpeaking = false;
        boolean isBindSelf = false;

        if(listPane == null || listPane.size() <=0){
            return flag;
        }
        if (mScreenSize >= 2) {
            printDebugLog("getAuxiliaryBindFlag():双屏-辅屏 ");
        } else {
            return flag;//单屏
        }
        boolean isHasSharing = isHasSharing();
        boolean isHasFocus = isHasFocus();
        boolean isHasSpeaking = isHasSpeaking();
        mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 主席模式:isHasSharing:"+isHasSharing+" isHasFocus:"+isHasFocus+" isHasSpeaking:"+isHasSpeaking):"";
        mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag():双屏-辅屏 " + "panes:"+listPane.toString()):"";
        if(listPane != null && listPane.size()>0){
            for (int i = 0; i < listPane.size(); i++) {
                SRPaneInfo pane = listPane.get(i);
                if(pane == null){
                    continue;
                }
                int type = pane.getOptype();
                int contenttype = pane.getContenttype();
                int terid = pane.getTerid();

                MemberInfo member = BindLayoutUtil2.getInstance().getMemberInfo(terid);
                if(member == null){
                    // Panes whose terid has no known member are ignored and set no flag.
                    continue;
                }
                //指定焦点和共享流，及语言激励
                if (type == 1) {
                    if (contenttype == 3) {
                        isAlreadySetSharing = true;
                    }
                    if(member.isSelf()){
                        isBindSelf = true;
                    }
                    if ( member.isSpeaking()) {
                        isAlreadySetSpeaking = true;
                    }

                    if (member.getTermid() ==  BindLayoutUtil2.getInstance().getFocusTermId()) {
                        isAlreadySetFocus = true;
                    }
                }
                //docker
                if (type == 2) {
                    if(member.isSelf()){
                        isBindSelf = true;
                    }

                    if (member.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {
                        isAlreadySetFocus = true;
                        isAlreadySetSpeaking = true;//默认指定焦点也是指定语音激励
                    }else{
                        isAlreadySetSpeaking = true;
                    }
                }
            }
            mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 主席模式 辅屏:" + "isAlreadySetSharing:" + isAlreadySetSharing +
                    " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking
                + " isBindSelf:"+isBindSelf):"";
            // The checks run from lowest to highest priority and each later match overwrites, so
            // sharing beats focus, focus beats speaking, and speaking beats local. The first pass
            // picks content that exists but is not yet on any pane.
            int autoflag = -1;
            if(!isBindSelf) {
                mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 辅屏 显示..本地 3"):"";
                autoflag = 3;//本地
            }
            if (isHasSpeaking && !isAlreadySetSpeaking) {
                printDebugLog("getAuxiliaryBindFlag(): 辅屏 显示..语音激励 2");
                autoflag = 2;//语音激励
            }
            if (isHasFocus && !isAlreadySetFocus) {
                printDebugLog("getAuxiliaryBindFlag(): 辅屏 显示..焦点 1");
                autoflag = 1;//焦点
            }
            if (isHasSharing && !isAlreadySetSharing) {
                log.E("getAuxiliaryBindFlag(): 辅屏 显示..共享 0 ");
                autoflag = 0;//共享
            }
            // autoflag stays -1 only when self is already bound, so this fallback always yields at
            // least 3. It then chooses, by the same priority, among the contents that are already
            // shown.
            if(autoflag == -1) {
                printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定");
                if(isBindSelf){
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..本地 3");
                    flag = 3;//本地
                }
                if (isHasSpeaking && isAlreadySetSpeaking) {
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..语音激励 2");
                    flag = 2;//语音激励
                }
                if (isHasFocus && isAlreadySetFocus) {
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..焦点 1");
                    flag = 1;//焦点
                }
                if (isHasSharing && isAlreadySetSharing) {
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..共享 0 ");
                    flag = 0;//共享
                }
            }else{
                flag = autoflag;
            }
            mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 屏 显示..flag :"+flag):"";
        }
        return  flag;
    }


    /***
     * 获取可布局的参会人
     * @param firstHightLast 高优先级绑定的参会人
     * @param memberInfos 所有参会人
     * @return 第一页自动布局的参会人列表
     */
    private List<MemberInfo> getFirstAutoMemberList(boolean isL2LLayout,int onePageMax,int onePageNum,int roomID,List<MemberInfo> memberInfos,int maxSize,int firstHightLast,List<RLayoutRectOptions> curOptionslist ,List<RLayoutRectOptions> wholeBindList ,List<MemberInfo> bindTermList){
        List<MemberInfo> firstPageAllMemberList = null;

        // Automatic slots left after the high-priority entries. Example: maxSize 9 and
        // firstHightLast 2 leave 7.
        int otherOnPageAutoSize =   maxSize - firstHightLast;
        mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList(): otherAutoRectCount:" + otherOnPageAutoSize);
        List<MemberInfo> infoList =   getAllCommonMemberList(memberInfos, curOptionslist,wholeBindList,bindTermList);
        // Returns null, not an empty list, when no member is available.
        if (infoList == null || infoList.size()<=0){
            return firstPageAllMemberList;
        }
        // Deep copy so the cached list does not share objects with the caller's list.
        mMemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(infoList);
        log.E("getFirstAutoMemberList():布局变更 || 当前无绑定数据，获取除高优先级外的参会人列表 " +
                "mMemberInfoList:" + mMemberInfoList.size());
        if(isDebug) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                printDebugLog("getFirstAutoMemberList():mMemberInfoList:" +"【"+i+" 】"+
                        mMemberInfoList.get(i).getTername()+" "+mMemberInfoList.get(i).getTermid());
            }
        }
        int size = mMemberInfoList.size();
        // The L2L branch fills the page through getBindMemberListToAutoLayout and does not touch
        // mAutomemberInfoList or mPollingMemberList.
        if(isL2LLayout) {//自动布局 && 第0页 往自动布局窗口里面设置人
            printDebugLog("getFirstAutoMemberList():自动布局第 0页，非高优先级绑定终端 ");
            firstPageAllMemberList = getBindMemberListToAutoLayout(true, onePageMax, onePageNum,
                    roomID, maxSize, otherOnPageAutoSize);
        }else {

            // Takes the first otherOnPageAutoSize members, or all of them when fewer exist.
            // Example: 7 slots and 5 members take all 5.
            if(otherOnPageAutoSize <= size) {
                //获取除高优先级外的参会人列表
                mAutomemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(
                        mMemberInfoList.subList(0, otherOnPageAutoSize));
            } else {
                mAutomemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(
                        mMemberInfoList.subList(0, size));
            }
            mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList():布局变更 " +
                    "|| 当前无绑定数据 || 布局未变更，参会人入会,自动窗口 > mAutoMemberList，获取除高优先级外" +
                    "的参会人列表 mAutomemberInfoList:"+
                    (mAutomemberInfoList == null ? 0 :mAutomemberInfoList.size()));
            mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList():布局变更 " +
                    "|| 当前无绑定数据 || 布局未变更，参会人入会,自动窗口 > mAutoMemberList，获取除高优先级外" +
                    "的参会人列表 mMemberInfoList:"+
                    (mMemberInfoList == null ? 0 :mMemberInfoList.size()));
            if(isDebug&&mAutomemberInfoList!=null) {
                for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                    printDebugLog("bindTermToLayout():mAutomemberInfoList:" +"【"+i+" 】"+
                            mAutomemberInfoList.get(i).getTername()+" "+mAutomemberInfoList.get(i).getTermid());
                }
            }
            this.mPollingMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(mMemberInfoList);
            this.mPollingMemberList.subList(0, size).clear();
            mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList():布局变更 || 当前无绑定数据，" +
                    "获取除高优先级外的参会人列表 mPollingMemberList:"+
                    (mPollingMemberList == null ? 0 :mPollingMemberList.size()));

            // Returns a copy, so caller changes do not reach mAutomemberInfoList.
            firstPageAllMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(mAutomemberInfoList);
        }

        return firstPageAllMemberList;
    }

    /*
     * 根据当前布局获取最大的面板窗口
     */
    private int getLargestPanel(RLayout CurRLayout) {
        if(CurRLayout == null){
            return -1;
        }
        List<RLayoutRect> curRects = CurRLayout.getRects();
        if(curRects==null || curRects.size()<=0){
            return  -1;
        }
        List<RSizeF> sizeFs = new ArrayList<RSizeF>();
        RSizeF curRSizeF = new RSizeF();
        for(int i=0;i<curRects.size();i++){
            RLayoutRect curRLayoutRect = curRects.get(i);
            if(curRLayoutRect == null){
                // A null rect reuses curRSizeF, which is the previous rect's size, or an empty
                // RSizeF if none came before, so sizeFs stays index-aligned with curRects.
                sizeFs.add(curRSizeF);
                continue;
            }
            RectF curRectF = curRLayoutRect.getRectF();
            if(curRectF == null){
                sizeFs.add(curRSizeF);
                continue;
            }
            curRSizeF = curRectF.getSize();
            sizeFs.add(curRSizeF);
        }

        Collections.sort(sizeFs, new Comparator<RSizeF>() {
            @Override
            public int compare(RSizeF o1, RSizeF o2) {
                // Sorts by width, widest first; the difference is scaled by 100 and truncated, so
                // widths closer than 0.01 compare equal and keep their rect order. Example: widths
                // 0.5 and 0.25 give (0.25 - 0.5) * 100 = -25, so 0.5 sorts first.
                return (int) ((o2.getW() - o1.getW())*100f);
            }
        });
        int index  = -1;
        if(sizeFs.size()>0){
            index = 0;
        }
        // Safe to read index 0: curRects was checked non-empty and every rect adds one entry.
        RSizeF maxRSizeF = sizeFs.get(0);
        for(int i=0;i<curRects.size();i++){
            RLayoutRect curRLayoutRect = curRects.get(i);
            if(curRLayoutRect == null){
                continue;
            }
            RectF curRectF = curRLayoutRect.getRectF();
            if(curRectF == null){
                continue;
            }
            RSizeF curRSF = curRectF.getSize();
            // The largest panel is the first rect whose width and height both equal the widest
            // entry; if none matches, index stays 0.
            if(curRSF.getW() != maxRSizeF.getW() || curRSF.getH() != maxRSizeF.getH() ){
                continue;
            }
            //找到最大窗口
            index = i;
            break;
        }

        mLogStr = !isDebug ? "" : printDebugLog("getLargestPanel()::: 大窗口 largestIndex :"+index);
        return index;
    }

    /**
     * 获取布局信息（如果布局没有变更不会重新获取布局成员）
     * @param tag 标记
     */
    private void getLayoutMessage(String tag, boolean isL2LLayout, RLayouts changeLayout ,boolean isManagerMode,List<SRLayoutInfo> srLayoutInfos){
        printDebugLog("getLayoutMessage()::XXXXX 000000:tag:" + tag);
        boolean isChangeLayout = true;//布局是否变更
        RLayouts curRLayouts = changeLayout;
        int changeRLayoutSize = 0;//变更布局个数
        RLayout changeRLayout  = null;
        // The last non-null layout with mode id 10001 wins; any other mode id is skipped.
        if(curRLayouts != null && curRLayouts.getLayouts() != null && curRLayouts.getLayouts().size() > 0) {
            changeRLayoutSize = curRLayouts.getLayouts().size();
            for (int i = 0; i < changeRLayoutSize; i++) {
                RLayout rLayout = curRLayouts.getLayouts().get(i);
                if(rLayout== null){
                    continue;
                }
                if(rLayout.getModeid() == 10002 ){
                    continue;
                }
                if(rLayout.getModeid() != 10001){
                    continue;
                }
                changeRLayout = rLayout;
            }
        }
        int oldRLayoutSize = 0;//原布局个数
        RLayout oldRLayout  = null;
        if(mCurLayouts != null && mCurLayouts.getLayouts() != null && mCurLayouts.getLayouts().size() > 0) {
            oldRLayoutSize = mCurLayouts.getLayouts().size();
            for (int i = 0; i < oldRLayoutSize; i++) {
                RLayout rLayout = mCurLayouts.getLayouts().get(i);
                if(rLayout== null){
                    continue;
                }
                if(rLayout.getModeid() == 10002 ){
                    continue;
                }
                if(rLayout.getModeid() != 10001){
                    continue;
                }
                oldRLayout = rLayout;
            }
        }
        String oldLayoutMode = "",changeLayoutMode = "";
        int oldLayoutStyle = 0,changeLayoutStyle = 0;
        int changeLayoutCurPage = 0,oldLayoutCurPage = 0;
        if(oldRLayout != null){
            oldLayoutMode = oldRLayout.getLayoutMode();
            oldLayoutStyle = oldRLayout.getLayoutstyle();
            oldLayoutCurPage = oldRLayout.getCurrentPage();
        }
        if(changeRLayout != null){
            changeLayoutStyle = changeRLayout.getLayoutstyle();
            changeLayoutMode = changeRLayout.getLayoutMode();
            changeLayoutCurPage = changeRLayout.getCurrentPage();
        }

        // A layout counts as unchanged only when layout count, layout mode and layout style all
        // match; a page change alone is not a layout change.
        if(changeRLayoutSize == oldRLayoutSize
                && StringUtil.isSameString(oldLayoutMode,changeLayoutMode)){
            if(StringUtil.isSameString(oldLayoutMode,changeLayoutMode)){
                if(changeLayoutStyle == oldLayoutStyle){
                    isChangeLayout = false;
                }
            }
        }
        MemberInfo memberInfo = BindLayoutUtil2.getInstance().getCurrentMemberInfo(false);
        mSelfTermID = memberInfo==null ? -1 : memberInfo.getTermid();

        writeLogToFile("getLayoutMessage():tag:"+tag+" isChangeLayout:"+isChangeLayout+
                " isChairmanMode:" + isChairmanMode+
                " ischairmanMode:" + isManagerMode+" isRollCall:" + isL2LLayout+"  changePage:" + changeLayoutCurPage +
                " mSelfTermID:" + mSelfTermID);
        // Rebuild the cached message when the mode differs from the cached one, in manager mode,
        // on page 0 of an L2L layout, on a layout change, when there are fewer known members than
        // layouts, or when only one member was known.
        if(isChairmanMode != isManagerMode || isManagerMode || (isL2LLayout&& changeLayoutCurPage == 0)
                || isChangeLayout
                || (mAllMemberList!= null && mAllMemberList.size() < changeRLayoutSize)
                || (mAllMemberList!= null && mAllMemberList.size() == 1)){
            writeLogToFile("getLayoutMessage()::数据重新获取:");
            log.E("getLayoutMessage()::数据重新获取:");
            // Cached member lists are dropped only when leaving manager mode into a layout that is
            // not automatic.
            if(isChairmanMode != isManagerMode ){
                if( !isManagerMode){//不是主持人模式下
                    if(!BindLayoutUtil2.getInstance().isAutoLayout(changeRLayout)) {
                        log.E("getLayoutMessage()::清除当前使用缓存数据:");
                        if (mMemberInfoList != null) {
                            mMemberInfoList.clear();
                            mMemberInfoList = null;
                        }

                        if (mAutomemberInfoList != null) {
                            mAutomemberInfoList.clear();
                            mAutomemberInfoList = null;
                        }
                        if (mPollingMemberList != null) {
                            mPollingMemberList.clear();
                            mPollingMemberList = null;
                        }
                    }
                }
            }
            // This local shadows the field; the field still holds the previous list until it is
            // reassigned below.
            List<MemberInfo> mAllMemberList  = BindLayoutUtil2.getInstance().getMemberInfoList();
            boolean isOneMemberDelay = false;
            // Flags the case where the previous list held exactly one member and the new list is
            // larger, so the message asks for the full member list.
            if(this.mAllMemberList !=  null&& this.mAllMemberList.size() == 1
                    && (mAllMemberList!= null && mAllMemberList.size() > this.mAllMemberList.size())){
                isOneMemberDelay =true;
            }
                // Must run after the comparison above, which needs the old field value.
                this.mAllMemberList = mAllMemberList;
                mSharingInfo = BindLayoutUtil2.getInstance().getSharingMemberInfo();//当前共享人信息
                mFocusTermID= BindLayoutUtil2.getInstance().getFocusTermId();//单窗口聚焦人 ID
                mFocusInfo = BindLayoutUtil2.getInstance().getFocusMemberInfo();//当前焦点人Info
                MemberInfo speakInfo = BindLayoutUtil2.getInstance().getCurrentSpeakInfo();//当前说话人
                // A null speaker or the local terminal speaking leaves the previous mSpeakInfo in
                // place.
                if(speakInfo != null && !speakInfo.isSelf()) {
                    mSpeakInfo = speakInfo;
                }
                mLocalInfo = BindLayoutUtil2.getInstance().getCurrentMemberInfo(false);
                writeLogToFile("getLayoutMessage()::mLocalInfo:"+(mLocalInfo != null ? mLocalInfo.toString() :""));
                writeLogToFile("getLayoutMessage()::mSpeakInfo:"+(mSpeakInfo != null ? mSpeakInfo.toString() :""));
                writeLogToFile("getLayoutMessage()::mSharingInfo:"+(mSharingInfo != null ? mSharingInfo.toString() :""));
                writeLogToFile("getLayoutMessage()::mFocusInfo:"+(mFocusInfo));

            //拿到当前布局绑定信息
            List<RLayoutOptions> lostList = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
            RLayouts oldLayout = deepCopyByJson(mCurLayouts);
            RLayouts curRLayout = deepCopyByJson(changeLayout);
            List<SRLayoutInfo> srLayoutInfo = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(srLayoutInfos);
            LayoutMessage layoutMessage = new LayoutMessage();
            // The previous layouts go in as the current layout and the incoming ones as the change
            // layout.
            layoutMessage.setCurRLayout(oldLayout);
            layoutMessage.setChangeRLayout(curRLayout);
            layoutMessage.setLayoutBindList(lostList);
            layoutMessage.setIsChairmanMode(isManagerMode);
            layoutMessage.setIsCurChairmanMode(isChairmanMode);
            layoutMessage.setSRLayoutInfoList(srLayoutInfo);
            layoutMessage.setAllMemberList(mAllMemberList);
            layoutMessage.setIsGetAllMember(isOneMemberDelay);
            layoutMessage.setIsRollCall(isL2LLayout);
            layoutMessage.setRollCallInfo(mRollCallInfo);
            mLayoutMessage = layoutMessage;
        }else{
            // No rebuild: reuse the cached message, or start an empty one if none exists yet.
            if(mLayoutMessage == null){
                mLayoutMessage = new LayoutMessage();
            }
            mLayoutMessage.setIsGetAllMember(false);
            // Only a page change within the same mode and style refreshes the change layout;
            // otherwise the cached one stays.
            if(StringUtil.isSameString(oldLayoutMode,changeLayoutMode)
                    && changeLayoutStyle == oldLayoutStyle
                    && oldLayoutCurPage  != changeLayoutCurPage){
                RLayouts curRLayout = deepCopyByJson(changeLayout);
                mLayoutMessage.setChangeRLayout(curRLayout);
            }
        }
        mLogStr = !isDebug ? "" : printDebugLog("getLayoutMessage()::mLayoutMessage:"+mLayoutMessage.toString());


    }

    /**
     *
     * 获取只网页对应窗口绑定 轮询过滤的人
     * @param lostIDs  轮询列表(可能整除一页多窗口 为空 )
     */
    private List<Integer> getLinePollingList(List<Integer> lostIDs){
        // Null or empty input returns null rather than an empty list.
        if (lostIDs == null || lostIDs.size()<= 0)
            return null;
        // Removes entries from the caller's list in place; each removal steps i back so the
        // shifted next element is still visited.
        for (int i  = 0; i < lostIDs.size() && i >= 0; i++) {
            int termID = lostIDs.get(i);
            if (termID <= 0){//黑板
                lostIDs.remove(i);
                --i;
                continue;
            }
            // IDs with no matching member are removed as well.
            MemberInfo memberInfo = getMemberInfo(termID);
            if(memberInfo == null){
                lostIDs.remove(i);
                --i;
                continue;
            }

        }
        return  lostIDs;
    }

    /**
     *
     * 获取布局中各窗口大小
     * @param curRLayout  布局
     */
    private List<RSizeF> getPanelSizeList(RLayout curRLayout){
        // Always returns a list, empty for a null layout or no rects, never null.
        List<RSizeF> sizeFs = new ArrayList<RSizeF>();
        if(curRLayout == null){
            return sizeFs;
        }
        List<RLayoutRect> curRects = curRLayout.getRects();
        if(curRects==null || curRects.size()<=0){
            return sizeFs;
        }
        RSizeF curRSizeF = new RSizeF();
        for(int i=0;i<curRects.size();i++){
            RLayoutRect curRLayoutRect = curRects.get(i);
            if(curRLayoutRect == null){
                // Null rects repeat the previous size so each index matches its rect.
                sizeFs.add(curRSizeF);
                continue;
            }
            RectF curRectF = curRLayoutRect.getRectF();
            if(curRectF == null){
                sizeFs.add(curRSizeF);
                continue;
            }
            curRSizeF = curRectF.getSize();
            sizeFs.add(curRSizeF);
        }

        return sizeFs;
    }

    private List<MemberInfo> getSpeakHistoryList() {
        return mSpeakHistoryList;
    }

    /**
     * Works out the rect count for the current sharing, focus and speaker state.
     * @param rollcallflag  whether a roll call is active
     * @param rocallInfo  the member being called
     * @return the rect count
     */
    private int getRInRectCount(boolean rollcallflag,MemberInfo rocallInfo) {
        // The count is the number of distinct rects among sharing, focus, speaker and self. A role
        // held by the local terminal, or a focus that is also the speaker, shares one rect.
        // Example: sharing plus a focus that is not self gives 3.
        boolean isHasSharing = isHasSharing();
        boolean isHasFocus = isHasFocus();
        boolean isHasSpeaking = isHasSpeaking();
        mLogStr = isDebug ? printDebugLog("getRInRectCount():isrollCall\uff1a" + rollcallflag + " isHasSharing:" + isHasSharing + " isHasFocus:" + isHasFocus + " isHasSpeaking:" + isHasSpeaking) : "";
        MemberInfo focusMember = mFocusInfo;
        MemberInfo speakMember = mSpeakInfo;
        if (focusMember != null) {
            mLogStr = isDebug ? printDebugLog("getRInRectCount():\u7126\u70b9 focusMember:" + focusMember.toString()) : "";
        }
        if (speakMember != null) {
            mLogStr = isDebug ? printDebugLog("getRInRectCount():speakMember:" + speakMember.toString()) : "";
        }
        // Starts at 4, the case where all four rects are distinct.
        int flag = 4;
        if (isHasSharing && isHasFocus && isHasSpeaking) {
            // All three are active but a member record is null, so terminal ids cannot be compared
            // and the four rects are counted as distinct.
            if (focusMember == null || speakMember == null) {
                flag = 4;
                printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c -4");
            } else if (focusMember.getTermid() == speakMember.getTermid()) {
                if (isSelf(focusMember.getTermid())) {
                    // focus, speaker and self are the same terminal
                    flag = 2;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else {
                    // focus and speaker are the same terminal
                    flag = 3;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -3");
                }
            } else {
                if (isSelf(focusMember.getTermid())) {
                    flag = 3;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -3");
                } else if (isSelf(speakMember.getTermid())) {
                    flag = 3;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -3");
                } else {
                    flag = 4;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c -4");
                }
            }
        } else if (isHasSharing && isHasFocus || isHasSpeaking && isHasSharing) {
            // Reached only with sharing plus exactly one of focus or speaker, because all three
            // were handled above. The result is 2 if that member is self, else 3.
            if (isHasFocus && focusMember != null && isSelf(focusMember.getTermid())) { // focus is self
                flag = 2;
                printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9\uff0c\u7126\u70b9 \u662f\u81ea\u5df1\uff0c -2");
            } else if (isHasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {// speaker is self
                flag = 2;
                printDebugLog("getRInRectCount():\u5171\u4eab + \u8bed\u97f3\u6fc0\u52b1\uff0c\u8bed\u97f3\u6fc0\u52b1 \u662f\u81ea\u5df1\uff0c-2");
            } else {
                flag = 3;
                printDebugLog("getRInRectCount():\u5171\u4eab + \uff08\u8bed\u97f3\u6fc0\u52b1\u6216\u8005 \u7126\u70b9\uff09 + \u81ea\u5df1\uff0c-3");
            }
        } else if (!isHasSharing && isHasFocus && isHasSpeaking) {
            // Focus and speaker are counted as separate rects when either record is null or their
            // terminal ids differ.
            if (focusMember == null || speakMember == null || !(focusMember.getTermid() == speakMember.getTermid())) {
                if (focusMember != null && isSelf(focusMember.getTermid())) {// focus is self
                    flag = 2;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else if (speakMember != null && isSelf(speakMember.getTermid())) {// speaker is self
                    flag = 2;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else {
                    flag = 3;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1+ \u81ea\u5df1\uff0c -3");
                }
            } else {
                // Both records are non-null here, since the null cases took the branch above.
                if (!isSelf(focusMember.getTermid())) {// focus and speaker are the same terminal, not self
                    flag = 2;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else {// all self
                    flag = 1;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -1");
                }
            }
        } else if (isHasSharing && !isHasFocus && !isHasSpeaking ||
                isHasFocus && !isHasSharing && !isHasSpeaking ||
                isHasSpeaking && !isHasFocus && !isHasSharing) {
            // only one of sharing, speaker or focus
            printDebugLog("getRInRectCount():\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
            // Sharing alone falls to the last else here and gives 2, the sharing rect plus self.
            if (isHasFocus && focusMember != null && isSelf(focusMember.getTermid())) {// focus is self
                flag = 1;
                printDebugLog("getRInRectCount():\u7126\u70b9 + \u81ea\u5df1\uff0c \u7126\u70b9 \u662f\u81ea\u5df1\uff0c-1");
            } else if (isHasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {// speaker is self
                flag = 1;
                printDebugLog("getRInRectCount():\u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c \u8bed\u97f3\u6fc0\u52b1 \u662f\u81ea\u5df1\uff0c-1");
            } else {
                flag = 2;
                printDebugLog("getRInRectCount():\uff08\u8bed\u97f3\u6fc0\u52b1 || \u7126\u70b9\uff09 + \u81ea\u5df1\uff0c -2");
            }
        } else {
            // Nothing is active, so only the local rect remains.
            flag = 1;
            printDebugLog("getRInRectCount():\u81ea\u5df1\uff0c -1");
        }
        // On two screens one rect is dropped from the count. During a roll call it is dropped only
        // when the called member already holds a counted role. A count of 1 becomes 0 here.
        if (mScreenSize == 2) {
            if (rollcallflag) {
                printDebugLog("getRInRectCount():\u70b9\u540d flag\uff1a" + flag);

                if(rocallInfo != null){
                    printDebugLog("getRInRectCount():\u70b9\u540d rocallInfo\uff1a" + rocallInfo.toString());
                    if(isHasFocus && isHasSpeaking){

                        // Focus and speaker are one terminal, so one is subtracted only if the
                        // called member is that terminal.
                        if(speakMember != null && focusMember != null && speakMember.getTermid() == focusMember.getTermid()){

                            if(rocallInfo.getTermid() != speakMember.getTermid()){
                                printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cspeaker == focus  -0");
                            }else{
                                printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cspeaker == focus ==  rocall -1");
                                flag -= 1;
                            }

                        }else{
                            if(speakMember != null && focusMember != null){
                                // Focus and speaker differ, so the called member can match at most
                                // one of them and at most one is subtracted.
                                if(focusMember.getTermid() == rocallInfo.getTermid()){
                                    printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cfocus  ==  rocall -0");
                                    flag -= 1;
                                }else if(speakMember.getTermid() == rocallInfo.getTermid()){
                                    printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cspeaker  ==  rocall -0");
                                    flag -= 1;
                                }
                            }
                        }


                    }else if(isHasFocus && !isHasSpeaking){

                        if(focusMember != null && focusMember.getTermid() == rocallInfo.getTermid() ){
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u7126\u70b9\uff0cfocus  ==  rocall -1");
                            flag -= 1;
                        }else{
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u7126\u70b9\uff0cfocus  !=  rocall -0");
                        }

                    }else if(!isHasFocus && isHasSpeaking){
                        if(speakMember != null && speakMember.getTermid() == rocallInfo.getTermid() ){
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1\uff0cspeaker  ==  rocall -1");
                            flag -= 1;
                        }else{
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1\uff0cspeaker  !=  rocall -0");
                        }

                    }else if(!isHasFocus && !isHasSpeaking){
                        // the called member is the local one
                        if(mLocalInfo != null && rocallInfo.getTermid() == mLocalInfo.getTermid()){

                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u65e0\u7126\u70b9,\u65e0\u8bed\u97f3\u6fc0\u52b1\uff0c\u70b9\u540d\u4eba\u4e3a\u672c\u5730 -1");
                            flag -= 1;
                        }else{
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u65e0\u7126\u70b9,\u65e0\u8bed\u97f3\u6fc0\u52b1\uff0c\u70b9\u540d\u4eba\u4e0d\u4e3a\u672c\u5730 -0");
                        }

                    }
                }else{
                    // With a roll call but no called member record, one is subtracted, as it is
                    // without a roll call.
                    printDebugLog("getRInRectCount():\u70b9\u540d \uff0c -1");
                    flag = flag - 1;
                }

                printDebugLog("getRInRectCount():\u70b9\u540d \uff0c-- flag:" + flag);
            }else{
                flag -= 1;
            }

        }
        return flag;
    }

    private RLayoutRectOptions getRect(int paneIndex, SRPaneInfo paneInfo,int recttype,int sizeLevel) {
        // Callers get null for a missing pane and must handle it.
        if (paneInfo == null) {
            log.E("getRect():paneInfo is null");
            return null;
        }
        mLogStr = isDebug ? printDebugLog("getRect():paneInfo \u7a97\u53e3\u3010" + paneInfo.getPaneindex() + " \u3011\uff0c" + paneInfo.toString()):"";
        int tid = paneInfo.getTerid();
        int paneindex = paneInfo.getPaneindex();
        MemberInfo memberInfo = null;
        // The sharing record is used only when its terminal id matches and its special type is 1.
        // Otherwise the member is looked up by terminal id.
        if (mSharingInfo != null && tid == mSharingInfo.getTermid() && mSharingInfo.getSpecialtype() == 1) {
            memberInfo = mSharingInfo;
        } else {
            memberInfo = getMemberInfo(tid);
        }
        // For an unknown member the rect gets the pane index, size level and option, then panel
        // defaults. No rect type or content type is set.
        if (memberInfo == null) {
            log.E("getRect():memberInfo is null");
            RLayoutRectOptions vRectAttrNode = new RLayoutRectOptions();
            vRectAttrNode.setRectid(paneindex);
            vRectAttrNode.setSizeLevel(sizeLevel);
            int optype = paneInfo.getOptype();
            int rectopt = getRectOption(optype);
            vRectAttrNode.setRectoption(rectopt);
            setPanelToDefault(vRectAttrNode);
            return vRectAttrNode;
        }

        int focusTermId = getFocusTermId();
        mLogStr = isDebug ? printDebugLog("getRect():\u7a97\u53e3\u3010" + paneindex + " \u3011\uff0cfocusTermId:" + focusTermId + ",memberInfo\uff1a" + memberInfo.toString()):"";

        int contentType = TermType.TYPE_unknow.getType();
        int videoId = -1;
        int contenttype = paneInfo.getContenttype();
        // Content type 3 marks the sharing pane. Its content type stays unknown, and videoId 31
        // flags it so SHARING is restored after the overrides below.
        if (contenttype == 3) { // sharing pane
            contentType = TermType.TYPE_unknow.getType();
            recttype = RectType.SHARING.getType();
            videoId = 31;
        } else {
            int optype = paneInfo.getOptype();
            // The types set from optype are provisional. Speaker, focus and self are applied again
            // below, and the recttype argument survives only for other optypes, or when none of
            // these apply.
            if (optype == 2) {
                recttype = RectType.SPEAKER.getType();
                if (memberInfo.getTermid() == getFocusTermId()) {// focus
                    recttype = RectType.FOCUS.getType();
                }
                if (memberInfo.isSelf()) {// self
                    recttype = RectType.LOCAL.getType();
                }
            } else if (optype == 1) {
                recttype = RectType.TERM.getType();
                if (memberInfo.getTermid() == getFocusTermId()) {// focus
                    recttype = RectType.FOCUS.getType();
                }
                if (memberInfo.isSelf()) {// self
                    recttype = RectType.LOCAL.getType();
                }
            } else if (optype == 6) { // polling
                recttype = RectType.POLLING.getType();
                if (memberInfo.isSpeaking()) {// speaking
                    recttype = RectType.SPEAKER.getType();
                }
                if (memberInfo.getTermid() == getFocusTermId()) {// focus
                    recttype = RectType.FOCUS.getType();
                }

                if (memberInfo.isSelf()) {// self
                    recttype = RectType.LOCAL.getType();
                }
            }
            // Non-sharing panes take the content type from the member's terminal type.
            contentType = memberInfo.getTermType();
        }


        // Fixed precedence, each later rule winning: speaking or the current speaker gives
        // SPEAKER, then focus gives FOCUS, then self gives LOCAL. These also overwrite SHARING on
        // a sharing pane, which is why it is set again below.
        if (!memberInfo.isSpeaking()) {
            // the member is the current voice-activated speaker
            if (mSpeakInfo != null && mSpeakInfo.getTermid() == memberInfo.getTermid()) {
                recttype = RectType.SPEAKER.getType();
            }
        } else {
            recttype = RectType.SPEAKER.getType();
        }

        if (memberInfo.getTermid() == getFocusTermId()) {
            recttype = RectType.FOCUS.getType();
        }
        if (memberInfo.isSelf()) {
            recttype = RectType.LOCAL.getType();
        }
        RLayoutRectOptions vRectAttrNode = new RLayoutRectOptions();
        vRectAttrNode.setRectid(paneindex);
        vRectAttrNode.setSizeLevel(sizeLevel);
        int optype = paneInfo.getOptype();
        int rectopt = getRectOption(optype);
        vRectAttrNode.setRectoption(rectopt);
        vRectAttrNode.setRecttype(recttype);
        vRectAttrNode.setContenttype(contentType);
        setPanelCommonInfo(vRectAttrNode, memberInfo);

        int polltime = paneInfo.getPolltime();
        vRectAttrNode.setPolltime(polltime);
        // The sharing pane always ends as SHARING, whatever speaker, focus or self rules set
        // above.
        if (videoId == 31) {
            vRectAttrNode.setVideoid(videoId);
            vRectAttrNode.setRecttype(RectType.SHARING.getType());
        }
        vRectAttrNode.setIsR(0);
        setRectId(vRectAttrNode);
        mLogStr = isDebug ? printDebugLog("getRect():\u7a97\u53e3\u3010" + paneindex + " \u3011\uff0c" + vRectAttrNode.toString()) : "";
        return vRectAttrNode;
    }


    /**
     * 根据 共享、焦点、语音激励 以及是否是自己，计算轮询的小画面个数
     */
    private int getSpeakingPollingCount(int layoutMode) {
        int mode = 0;
        int rectCount = 1;
        mode = getLayoutModeRect(layoutMode);
        boolean hasSharing = isHasSharing();//是否共享 共享
        boolean hasFocus =  isHasFocus();//焦点有
        boolean hasSpeaking = isHasSpeaking();//语音激励
        mLogStr = !isDebug ? "" : printDebugLog("getSpeakingPollingCount():isHasSharing:"+hasSharing
                +" isHasFocus:"+hasFocus+" isHasSpeaking:"+hasSpeaking);

        // Members are read from BindLayoutUtil2, not from mFocusInfo/mSpeakInfo. The has* flags
        // and these members can therefore disagree, which is why each branch still null-checks
        // them.
        MemberInfo focusMember = BindLayoutUtil2.getInstance().getFocusMemberInfo();
        MemberInfo speakMember = BindLayoutUtil2.getInstance().getCurrentSpeakInfo();

        if(focusMember == null) {
            mLogStr = !isDebug ? "" : printDebugLog("getSpeakingPollingCount():focusMember is null");
        } else {
            mLogStr = !isDebug ? "" : printDebugLog("getSpeakingPollingCount():focusMember:"+focusMember.toString());
        }
        if(speakMember == null) {
            mLogStr = isDebug ? printDebugLog("getSpeakingPollingCount():speakMember is null") : "";
        } else {
            mLogStr = isDebug ? printDebugLog("getSpeakingPollingCount():speakMember:"+speakMember.toString()) : "";
        }

        // All three of sharing, focus and voice activation are present. The base count is one rect
        // each for the share, focus, speaker and self, minus those that collapse onto the same
        // terminal. For example, if focus and speaker are the same other terminal, the count is
        // share + that terminal + self = 3.
        if (hasSharing && hasFocus && hasSpeaking) {//共享 + 焦点  + 语音激励 + 自己
            if (focusMember != null && speakMember != null) {
                if (focusMember.getTermid() == speakMember.getTermid()) {//焦点-语音激励 是 同一个终端
                    if (isSelf(focusMember.getTermid())) {
                        rectCount = 2;
                        printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，焦点-语音激励-自己 是 同一个终端，"+" -"+rectCount);
                        rectCount = pollingRectCount(mode, rectCount);
                    } else {
                        rectCount = 3;
                        printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，焦点-语音激励 是 同一个终端，"+" -"+rectCount);
                        rectCount = pollingRectCount(mode, rectCount);
                    }
                } else if (isSelf(focusMember.getTermid())) {//焦点 是 自己
                    rectCount = 3;
                    printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，焦点-自己 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                } else if (isSelf(speakMember.getTermid())) {//语音激励 是 自己
                    rectCount = 3;
                    printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，语音激励-自己 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                } else {
                    rectCount = 4;
                    printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                }
            } else {
                rectCount = 4;
                printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
        } else if ((!hasSpeaking && hasSharing && hasFocus) || (!hasFocus && hasSharing && hasSpeaking)) {//共享 + 焦点 + 自己
            //共享 + 语音激励 + 自己
            if(hasFocus && focusMember != null && isSelf(focusMember.getTermid())) {
                rectCount = 2;//焦点有 并且 是自己
                printDebugLog("getSpeakingPollingCount():共享 + 焦点"+"，"+"焦点 是自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else if(hasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {
                rectCount = 2;//语音激励有 并且 是自己
                printDebugLog("getSpeakingPollingCount():共享 + 语音激励"+"，"+"语音激励 是自己，"+"-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
            else{
                rectCount = 3;//语音激励or焦点 有 自己
                printDebugLog("getSpeakingPollingCount():共享 + （语音激励或者 焦点） + 自己，" + "-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }

        } else if ((!hasSharing && hasFocus && hasSpeaking)) { //焦点  + 语音激励 + 自己
            if (focusMember != null && speakMember != null && focusMember.getTermid() == speakMember.getTermid()) {
                if (isSelf(focusMember.getTermid())) { //焦点-语音激励 是 同一个终端
                    rectCount = 1;
                    printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，焦点-语音激励-自己 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                } else {
                    rectCount = 2;
                    printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，焦点-语音激励 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                }
            } else if (focusMember != null && isSelf(focusMember.getTermid())) {//焦点 是 自己
                rectCount = 2;
                printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，焦点-自己 是 同一个终端，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else if (speakMember != null && isSelf(speakMember.getTermid())) {//语音激励 是 自己
                rectCount = 2;
                printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，语音激励-自己 是 同一个终端，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else {
                rectCount = 3;
                printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
        } else if (hasSharing && !hasFocus && !hasSpeaking || (hasFocus && !hasSharing && !hasSpeaking) || (hasSpeaking && !hasFocus && !hasSharing)) {//共享、焦点、语音激励 只有其一
            if (hasFocus && focusMember != null && isSelf(focusMember.getTermid())) {
                rectCount = 1;
                printDebugLog("getSpeakingPollingCount():焦点 + 自己"+"，"+" 焦点 是自己，"+"-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else if(hasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {
                rectCount = 1;//语音激励有 并且 是自己
                printDebugLog("getSpeakingPollingCount():语音激励 + 自己"+"，"+" 语音激励 是自己，"+"-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
            else{
                rectCount = 2;//语音激励or焦点有 自己
                printDebugLog("getSpeakingPollingCount():（语音激励 || 焦点） + 自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
        } else {//只有自己
            rectCount = 1;
            printDebugLog("getSpeakingPollingCount():自己，"+" -"+rectCount);
            rectCount = pollingRectCount(mode, rectCount);
        }
        // Each branch's base count is passed through pollingRectCount with the layout mode before
        // it is returned.
        return rectCount;
    }


    /**
     * 获取主布局（modeid 10001）的布局样式，没有则返回 -1
     */
    private int geteLayoutType(RLayouts layouts) {
        if (layouts == null || layouts.getLayouts() == null || layouts.getLayouts().size() <= 0) {
            return -1;
        }

        RLayout rLayout = null;
        int size = layouts.getLayouts().size();
        for (int i = 0; i < size; i++) {
            rLayout = layouts.getLayouts().get(i);
            // Only the first non-null layout with modeid 10001 counts; any later ones are ignored.
            if (rLayout != null && rLayout.getModeid() != 10002 && rLayout.getModeid() == 10001) {
                return rLayout.getLayoutstyle();
            }
        }

        return -1;
    }


    /**
     * 是否是 自动窗口设置类型
     */
    private boolean isAutoLayout(RLayouts layouts) {

        if (layouts == null) {
            log.E("isAutoLayout():layouts is null");
            return false;
        }
        boolean isAutoLayout = false;
        List<RLayout> layoutList = layouts.getLayouts();
        if (layoutList == null || layoutList.size() <= 0) {
            log.E("isAutoLayout():layoutList is null or size <= 0");
            return false;
        }

        // Only lists of one or two layouts are examined; three or more give false. With one
        // layout, it is used whatever its modeid. With two, only the first with modeid 10001
        // decides, and none gives false.
        int size = layoutList.size();
        if(size == 1) {
            RLayout mRLayout = null;
            if (layoutList != null && layoutList.size() >= 0) {
                mRLayout = layoutList.get(0);
            }
            isAutoLayout = BindLayoutUtil2.getInstance().isAutoLayout(mRLayout);
        } else if(size == 2) {
            RLayout mRLayout;
            for (int i = 0; i < layoutList.size(); i++) {
                mRLayout = layoutList.get(i);
                if(mRLayout != null) {
                    if(mRLayout.getModeid() == 10001) {
                        isAutoLayout = BindLayoutUtil2.getInstance().isAutoLayout(mRLayout);
                        break;
                    }
                }
            }
        }
        return isAutoLayout;
    }

    /**
     * 辅屏终端在主屏 panes 中第一次出现时，optype 不是 6 即为特殊绑定
     */
    private boolean isAuxiliaryBindInMainSpecial(List<SRPaneInfo> panes, int terId){
        boolean isSpecial = false;
        if(panes == null || panes.size() <= 0 || terId <= 0) {
            return isSpecial;
        }
        int opType;
        int contentType;

        mLogStr = !isDebug ? "" : printDebugLog("isAuxiliaryBindInMainSpecial():双屏-辅屏terId: "+terId);
        boolean isSharing = isHasSharing();//是否共享 共享
        boolean isFocus =  isHasFocus();//焦点有
        boolean isSpeak = isHasSpeaking();//语音激励
        mLogStr = !isDebug ? "" : printDebugLog("isAuxiliaryBindInMainSpecial(): 主席模式:isHasSharing:"+isSharing
                +" isHasFocus:"+isFocus+" isHasSpeaking:"+isSpeak);

        mLogStr = !isDebug ? "" : printDebugLog("isAuxiliaryBindInMainSpecial():双屏-主屏 panes:"+panes.toString());
        // The first pane whose terid matches decides the result. Optype 6 means not special, any
        // other optype means special. With no matching pane the result is false. The
        // sharing/focus/speaking flags above only feed the log.
        if(panes != null && panes.size() > 0) {
            SRPaneInfo sRPaneInfo = null;
            for(int i=0; i<panes.size(); i++) {
                sRPaneInfo = panes.get(i);
                if(sRPaneInfo != null) {
                    opType =  sRPaneInfo.getOptype();
                    contentType = sRPaneInfo.getContenttype();
                    if(sRPaneInfo.getTerid() == terId) {//当前绑定的流
                        if(opType == 6) {
                            isSpecial = false;
                            break;
                        }
                        isSpecial = true;
                        break;
                    }
                }
            }

            mLogStr = isDebug ? printDebugLog("isAuxiliaryBindInMainSpecial():.isSpecial :"+isSpecial) : "";
        }

        return isSpecial;
    }


    private boolean isChangedForBindLayout(RLayoutOptions old, RLayoutOptions newResult) {
        boolean isChanged = false;
        // A new result with no old one counts as a change, but a missing new result never does.
        if (old == null && newResult != null) {
            return true;
        }

        if (old == null || newResult == null) {
            return false;
        }

        List<RLayoutRectOptions> oldRects = old.getRects();
        List<RLayoutRectOptions> newRects = newResult.getRects();

        if (oldRects == null || newRects == null) {
            return false;
        }

        isChanged = false;
        RLayoutRectOptions oldOptions = null;
        RLayoutRectOptions newOptions = null;
        boolean isEquleRect = true;
        // Only rects whose rectid appears in both lists are compared. A rect that is added or
        // removed without changing a shared rectid is not seen here. The first differing pair
        // stops both loops.
        for (int i = 0; i < oldRects.size(); i++) {
            oldOptions = oldRects.get(i);
            for (int j = 0; j < newRects.size(); j++) {
                newOptions = newRects.get(j);
                if (oldOptions != null && newOptions != null) {
                    if (oldOptions.getRectid() == newOptions.getRectid()) {
                        isEquleRect = isEquleForRLayoutRectOptions(oldOptions, newOptions);
                        if (!isEquleRect) {
                            isChanged = true;
                            break;
                        }
                    }
                }
            }
            if(!isEquleRect) {
                break;
            }
        }

        List<Integer> oldLocals = old.getLocal_rectids();
        List<Integer> newLocals = newResult.getLocal_rectids();

        // Null and empty local lists are treated alike, so null versus [] is no change, but null
        // versus a non-empty list is.
        if ((oldLocals != null && oldLocals.size() > 0 && newLocals == null) || (oldLocals == null && newLocals != null&& newLocals.size() > 0)) {
            isChanged = true;
            return isChanged;
        } else {
            if (oldLocals != null && newLocals != null) {
                if(oldLocals.size() != newLocals.size()) {
                    isChanged = true;
                    return isChanged;
                } else if(oldLocals.size() != 0 && oldLocals.size() == newLocals.size() && oldLocals.get(0).intValue() != newLocals.get(0).intValue()) {//本地小窗口 布局 类型
                    isChanged = true;
                    return isChanged;
                }
            }
        }

        // Even when no rect or local change was found, moving the speaker, lock or share rect id
        // is a change.
        if (old.getSpeaker_rectid() != newResult.getSpeaker_rectid() || old.getLock_rectid() != newResult.getLock_rectid() || old.getShare_rectid() != newResult.getShare_rectid()) {
            isChanged = true;
            printDebugLog("isChangedForBindLayout()："+"local_rectids || Speaker_rectid || Share_rectid 变更 33333");
        }

        return isChanged;
    }

    /**
     * 焦点和语音激励是否是同一个终端
     */
    private boolean isEquleFocusAndSpeaker() {
        MemberInfo focusMember = mFocusInfo;
        MemberInfo speakMember = mSpeakInfo;
        if(focusMember != null) {
            mLogStr = !isDebug ? "" : printDebugLog("isEquleFocusAndSpeaker():焦点 focusMember:"+focusMember.toString());
        }
        if( speakMember != null)
            mLogStr = isDebug ? printDebugLog("isEquleFocusAndSpeaker():speakMember:"+speakMember.toString()) : "";
        // Reads the cached fields, not BindLayoutUtil2. If either member is null, the answer is
        // false.
        if(focusMember != null && speakMember != null && focusMember.getTermid() == speakMember.getTermid()) {
            return true;
        }
        return false;
    }

    /**
     * Both arguments must be non-null. If the rectids differ, nothing is compared and true is
     * returned, so callers must pair rects by rectid first.
     */
    private boolean isEquleForRLayoutRectOptions(RLayoutRectOptions oldRLayoutRectOptions, RLayoutRectOptions newRLayoutRectOptions) {
        if (oldRLayoutRectOptions.getRectid() == newRLayoutRectOptions.getRectid()) {
            // Fields are checked in order and only the first difference is logged.
            if (newRLayoutRectOptions.getRecttype() != oldRLayoutRectOptions.getRecttype()) {
                log.E("isEquleForRLayoutRectOptions():getRecttype getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getContenttype() != oldRLayoutRectOptions.getContenttype()) {
                log.E("isEquleForRLayoutRectOptions():getContenttype getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getTermid() != oldRLayoutRectOptions.getTermid()) {
                log.E("isEquleForRLayoutRectOptions():getTermid getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getAudio_option() != oldRLayoutRectOptions.getAudio_option()) {
                log.E("isEquleForRLayoutRectOptions():getAudio_option getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getVideoid() != oldRLayoutRectOptions.getVideoid()) {
                log.E("isEquleForRLayoutRectOptions():getVideoid getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getVideo_option() != oldRLayoutRectOptions.getVideo_option()) {
                log.E("isEquleForRLayoutRectOptions():getVideo_option getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            // Nicknames are compared through StringUtil.isSameString rather than by reference.
            if (!StringUtil.isSameString(newRLayoutRectOptions.getNickname(), oldRLayoutRectOptions.getNickname())) {
                log.E("isEquleForRLayoutRectOptions():getNickname getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }
            if(newRLayoutRectOptions.getRectoption() != oldRLayoutRectOptions.getRectoption()) {
                log.E("isEquleForRLayoutRectOptions():getRectoption getRectoption: "+newRLayoutRectOptions.getRectoption());
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是 固定窗口设置类型
     */
    private boolean isFixedLayout(RLayouts layouts) {
        if (layouts == null) {
            log.E("isSpeakLayout():layouts is null");
            return false;
        }
        boolean isFixedLayout = false;
        List<RLayout> layoutList = layouts.getLayouts();
        if (layoutList == null || layoutList.size() <= 0) {
            log.E("isSpeakLayout():layoutList is null or size <= 0");
            return false;
        }

        // Same selection rule as isAutoLayout: a single layout is used whatever its modeid, with
        // two the first 10001 decides, and any other size gives false.
        int size = layoutList.size();
        if(size == 1) {
            // A null entry is passed on as is.
            RLayout mRLayout = layoutList.get(0);
            isFixedLayout = BindLayoutUtil2.getInstance().isFixedLayout(mRLayout);
        } else if(size == 2) {
            RLayout mRLayout;
            for (int i = 0; i < layoutList.size(); i++) {
                mRLayout = layoutList.get(i);
                if(mRLayout != null) {
                    if(mRLayout.getModeid() == 10001) {
                        isFixedLayout = BindLayoutUtil2.getInstance().isFixedLayout(mRLayout);
                        break;
                    }
                }
            }
        }
        return isFixedLayout;
    }

    /**
     * 判断当前终端是否 在指定成员列表中
     */
    private boolean isInAppintMemberList(int termId) {
        // Linear scan by termid; null entries are skipped and a null or empty list gives false.
        boolean isIn = false;
        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            mLogStr = !isDebug ? "" : printDebugLog("isInAppintMemberList():"+mAppointMemberList.toString());
            RLayoutRectOptions info = null;
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                info = mAppointMemberList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }

    /**
     * 是否在 集合中
     */
    private boolean isInMemList(int termId, List<MemberInfo> memList) {
        // Same matching rule as the other lookups: the first entry with equal termid wins, and
        // null entries are skipped.
        boolean isIn = false;
        if (memList != null && memList.size() > 0) {
            MemberInfo info = null;
            for (int i = 0; i < memList.size(); i++) {
                info = memList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }


    /**
     * Same rule, applied to mRTermList.
     */
    private boolean isInRTermList(int termId) {
        boolean isIn = false;
        if (mRTermList != null && mRTermList.size() > 0) {
            mLogStr = !isDebug ? "" : printDebugLog("isInRTermList():"+mRTermList.toString());
            RLayoutRectOptions info = null;
            for (int i = 0; i < mRTermList.size(); i++) {
                info = mRTermList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }

    /**
     * Same rule, applied to the speaker history list.
     */
    private boolean isInSpeakHistoryList(int termId) {
        boolean isIn = false;
        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            mLogStr = !isDebug ? "" : printDebugLog("mSpeakHistoryList():"+mSpeakHistoryList.toString());
            MemberInfo info = null;
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                info = mSpeakHistoryList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }

    /**
     * This returns true only when the selected layout is an auto layout showing its last page.
     * With one layout, that layout is checked; with two, only the first one with modeid 10001 is
     * checked. Any other count, or a 10001 layout that is not auto, gives false.
     */
    private boolean isLastPageFromAutoLayout(RLayouts mLayouts) {
        if (mLayouts == null) {
            log.E("isLastPageFromAutoLayout():layouts is null");
            return false;
        }

        List<RLayout> layouts = mLayouts.getLayouts();
        if (layouts == null || layouts.size() <= 0) {
            log.E("isLastPageFromAutoLayout():layoutList is null or size <= 0");
            return false;
        }
        int size = layouts.size();
        if (size == 1) {
            RLayout layout = null;
            if (layouts != null && layouts.size() >= 0) {
                layout = layouts.get(0);
            }
            boolean result = BindLayoutUtil2.getInstance()
                    .isAutoLayout(layout);
            if (layout != null && result) {
                int currentPage = layout.getCurrentPage();
                // Pages are zero-based: with getPage() == 3, the last page is currentPage == 2.
                if (currentPage == (layout.getPage() - 1)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else if (size == 2) {
            for (int i = 0; i < layouts.size(); i++) {
                RLayout layout = layouts.get(i);
                if (layout == null) {
                    continue;
                }
                int modeid = layout.getModeid();
                if (modeid == 10001) {
                    boolean result = BindLayoutUtil2.getInstance()
                            .isAutoLayout(layout);
                    if (layout != null && result) {
                        int currentPage = layout.getCurrentPage();
                        if (currentPage == (layout.getPage() - 1)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    break;
                }
            }
        }
        return false;
    }

    private boolean isSelf(int termId) {
        return termId == mSelfTermID ?
                true : false;
    }

    /**
     * 判断大窗口是否发言人
     */
    private boolean isSpeakInLargestPanel(MemberInfo memberInfo, List<RLayoutOptions> mNewSpeakBindLayouts, List<RLayoutRectOptions> closeRects,
                                          List<RLayoutOptions> layoutOptionsList, RLayout layout, RLayout layoutS) {
        // The auto-layout check below reads this copy instead of mCurLayouts, while the fixed- and
        // speaker-layout checks read the field.
        RLayouts mLayouts = deepCopyByJson(mCurLayouts);
        if (mNewSpeakBindLayouts == null) {
            log.E("isSpeakToLargestPanel():绑定完成 ****** curBindLayout2s，curBindLayout2s is null");
        } else {
            log.E("isSpeakToLargestPanel():绑定完成 ****** curBindLayout2s，curBindLayout2s:" + mNewSpeakBindLayouts.toString());
        }
        if (mCurBindLayouts == null) {
            log.E("isSpeakToLargestPanel():绑定完成 ****** mCurBindLayouts，mCurBindLayouts is null");
        } else {
            log.E("isSpeakToLargestPanel():绑定完成 ****** mCurBindLayouts，mCurBindLayouts:" + mCurBindLayouts.toString());
        }
        // The parameter shadows the field, so the later assignments to mNewSpeakBindLayouts in
        // this method change only the parameter; the field keeps the list stored here.
        this.mNewSpeakBindLayouts = mNewSpeakBindLayouts;
        int newSpeakRectLayoutMode = -1;
        /**
         * 本次语音激励窗口的大小级别
         */
        int newSpeakRectSizeLevel = -1;
        /**
         * 本次语音激励窗口ID
         */
        int speakRectId = -1;
        // The new list must not be null; a null list is only logged above. For a 10001 entry the
        // size level ends as that of its last non-null rect, while a 10002 entry forces level 0.
        // If both modes appear, the last entry in list order sets the mode and rect id.
        for (int i = 0; i < mNewSpeakBindLayouts.size(); i++) {
            RLayoutOptions layoutOptions = mNewSpeakBindLayouts.get(i);
            if (layoutOptions != null) {
                if (layoutOptions.getModeid() == 10001) {
                    speakRectId = layoutOptions.getSpeaker_rectid();
                    List<RLayoutRectOptions> rectOptionsList = layoutOptions.getRects();
                    if (rectOptionsList != null && rectOptionsList.size() > 0) {
                        for (int j = 0; j < rectOptionsList.size(); j++) {
                            RLayoutRectOptions rLayoutRectOptions = rectOptionsList.get(j);
                            if (rLayoutRectOptions != null) {
                                newSpeakRectSizeLevel = rLayoutRectOptions.getSizeLevel();
                            }
                        }
                    }
                    newSpeakRectLayoutMode = 10001;
                } else if (layoutOptions.getModeid() == 10002) {
                    speakRectId = layoutOptions.getSpeaker_rectid();
                    newSpeakRectSizeLevel = 0;
                    newSpeakRectLayoutMode = 10002;
                }
            }
        }

        // If several current entries share a mode, the last one wins.
        RLayoutOptions curSpeUserLayout = null;
        RLayoutOptions curSpeShareLayout = null;
        if (mCurBindLayouts != null) {
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        curSpeUserLayout = layoutOptions;
                    } else if (layoutOptions.getModeid() == 10002) {
                        curSpeShareLayout = layoutOptions;
                    }
                }
            }
        }
        // 判断本次语音激励在辅屏
        if (newSpeakRectLayoutMode == 10002) {
            // This returns true only when the current secondary binding has a first rect whose
            // term is a known member; otherwise it falls through to false.
            printDebugLog("isSpeakToLargestPanel(): 新语音激励在辅屏:");
            List<RLayoutRectOptions> curSpeShareLayoutRectList = null;
            if (curSpeShareLayout != null) {
                curSpeShareLayoutRectList = curSpeShareLayout.getRects();
            }
            if (curSpeShareLayoutRectList != null && curSpeShareLayoutRectList.size() > 0) {
                RLayoutRectOptions rectOptions = curSpeShareLayoutRectList.get(0);
                if (rectOptions == null) {
                    return false;
                }
                int rectTermId = curSpeShareLayoutRectList.get(0).getTermid();
                MemberInfo memInfo = getMemberInfo(rectTermId);
                if (memInfo == null) {
                    return false;
                }
                if (memInfo.isSelf() && memberInfo.isSelf()) {
                    // curSpeShareLayout is an element of mCurBindLayouts, so this reset is part of
                    // the list sent immediately below.
                    curSpeShareLayout.setSpeaker_rectid(0);
                    notifyUpdateBindLayout("isSpeakToLargestPanel 11 ", 0, mCurBindLayouts,
                            closeRects, layoutOptionsList);
                } else {
                    // 辅屏成员与发言人不同时为本机，延时处理发言人
                    speakDelay(memberInfo, mCurBindLayouts, curSpeShareLayout, layoutS, closeRects, layoutOptionsList);
                }
                return true;
            }
        } else if (newSpeakRectLayoutMode == 10001) {
            // layout must be non-null on the main-screen path.
            int layoutstyle = layout.getLayoutstyle();

            // For an auto layout the new binding is sent as it is, apart from the dual-screen
            // two-member case. mCurBindLayouts is assigned inside the argument, so it changes
            // before notifyUpdateBindLayout runs, even if that call then returns early.
            if (isAutoLayout(mLayouts)) {
                // This applies only with two screens, exactly two members and layoutstyle 1. In
                // that case each member stays on the screen they already occupy.
                if (mScreenSize == 2
                        && mAllMemberList != null && mAllMemberList.size() == 2 && layoutstyle == 1) {
                    mLogStr = (isDebug) ? printDebugLog(
                            "notifyUpdateBindLayout2()1:通知更新 双屏语音激励 1111  layoutOptionsList:" + mNewSpeakBindLayouts.toString()) : "";
                    mLogStr = (isDebug) ? printDebugLog(
                            "notifyUpdateBindLayout2()1:通知更新 双屏语音激励 1111  mCurBindLayouts:" + mCurBindLayouts.toString()) : "";
                    mNewSpeakBindLayouts = noChangeBindScreen_DoubleScreenDoubleMem(
                            BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts), mNewSpeakBindLayouts);
                }
                // 通知更新布局及绑定
                notifyUpdateBindLayout("isSpeakToLargestPanel 22 ", 0,
                        mCurBindLayouts = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mNewSpeakBindLayouts),
                        closeRects, layoutOptionsList);
                mNewSpeakBindLayouts = null;
                return true;
            }
            // Only fixed layouts with style 1, 5, 6 or 8, or speaker layouts, qualify, and only
            // when the new speaker rect has size level 0. Every other main-screen case returns
            // false.
            if (((isFixedLayout(mCurLayouts) && (layoutstyle == 1
                    || layoutstyle == 5 || layoutstyle == 6 || layoutstyle == 8))
                    || isSpeakerLayout(mCurLayouts))
                    && newSpeakRectSizeLevel == 0) {
                mLogStr = (isDebug) ? printDebugLog("isSpeakToLargestPanel(): 新语音激励在主屏 大窗口:" + speakRectId +
                        " newSpeakRectSizeLevel:" + newSpeakRectSizeLevel) : "";
                // The previous speaker (mCurSpeakingTermId) is removed in place from the caller's
                // closeRects and from the main-screen (10001) rects of layoutOptionsList before
                // both go to speakDelay. A 10001 entry with no rects stops the scan of the
                // remaining entries.
                if (closeRects != null && closeRects.size() > 0) {
                    for (int j = 0; j < closeRects.size(); j++) {
                        if (closeRects.get(j).getTermid() == mCurSpeakingTermId) {
                            closeRects.remove(j);
                        }
                    }
                    if (layoutOptionsList != null && layoutOptionsList.size() > 0) {
                        for (int j = 0; j < layoutOptionsList.size(); j++) {
                            RLayoutOptions layoutOptions = layoutOptionsList.get(j);
                            if (layoutOptions == null) {
                                continue;
                            }
                            int modeid = layoutOptions.getModeid();
                            if (modeid == 10001) {
                                List<RLayoutRectOptions> closeOpenRectOptions = layoutOptions.getRects();
                                if (closeOpenRectOptions == null || closeOpenRectOptions.size() <= 0) {
                                    break;
                                }
                                for (int n = 0; n < closeOpenRectOptions.size(); n++) {
                                    RLayoutRectOptions rLayoutRectOptions = closeOpenRectOptions.get(n);
                                    if (rLayoutRectOptions.getTermid() == mCurSpeakingTermId) {
                                        closeOpenRectOptions.remove(n);
                                    }
                                }
                            }
                        }
                    }
                }

                mLogStr = (isDebug) ? printDebugLog("isSpeakToLargestPanel(): 新语音激励在主屏 大窗口  mCurBindLayouts::" +
                        mCurBindLayouts.toString()) : "";
                // The speaker update for the main screen is deferred through speakDelay, using the
                // current main-screen binding.
                speakDelay(memberInfo, mCurBindLayouts, curSpeUserLayout, layout, closeRects, layoutOptionsList);
                return true;
            }
        }
        return false;
    }


    /**
     * 判断当前布局是否是语音激励布局
     */
    private boolean isSpeakerLayout(RLayouts layouts) {
        // The layout is chosen as in isLastPageFromAutoLayout: with one layout, that one; with
        // two, the first with modeid 10001. If none matches, or the count is not one or two, the
        // result is false.
        if (layouts == null) {
            log.E("isSpeakLayout():layouts is null");
            return false;
        }

        List<RLayout> layoutList = layouts.getLayouts();
        if (layoutList == null || layoutList.size() <= 0) {
            log.E("isSpeakLayout():layoutList is null or size <= 0");
            return false;
        }
        int size = layoutList.size();
        boolean result = false;
        if (size == 1) {
            RLayout layout = layoutList.get(0);
            result = BindLayoutUtil2.getInstance().isSpeakerLayout(layout);
        } else if (size == 2) {
            for (int i = 0; i < layoutList.size(); i++) {
                RLayout layout = layoutList.get(i);
                if (layout == null) {
                    continue;
                }
                int modeid = layout.getModeid();
                if (modeid == 10001) {
                    return BindLayoutUtil2.getInstance().isSpeakerLayout(layout);
                }
            }
        }
        return result;
    }

    /**
     * 终端是否在当前绑定列表中
     */
    private boolean isTermExistInBindLayout2(int termId) {
        // Term IDs of zero or below, including the default -1, are never reported as bound. Only
        // the last 10001 entry and the last 10002 entry of mCurBindLayouts are searched.
        boolean result = false;
        if (termId <= 0) {
            return false;
        }
        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
            RLayoutOptions curSpeUserLayout = null;
            RLayoutOptions curSpeShareLayout = null;
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        curSpeUserLayout = layoutOptions;
                    }
                    if (layoutOptions.getModeid() == 10002) {
                        curSpeShareLayout = layoutOptions;
                    }
                }
            }
            if (curSpeUserLayout != null) {
                List<RLayoutRectOptions> curSpeUserLayoutRectList = curSpeUserLayout.getRects();
                if (curSpeUserLayoutRectList != null && curSpeUserLayoutRectList.size() > 0) {
                    for (int i = 0; i < curSpeUserLayoutRectList.size(); i++) {
                        RLayoutRectOptions rectOptions = curSpeUserLayoutRectList.get(i);
                        if (rectOptions == null) {
                            continue;
                        }
                        int rectTermId = rectOptions.getTermid();

                        if (rectTermId == termId) {
                            result = true;
                            break;
                        }
                    }
                }

            }
            if (curSpeShareLayout != null) {
                List<RLayoutRectOptions> curSpeShareLayoutRectList = curSpeShareLayout.getRects();
                if (curSpeShareLayoutRectList != null && curSpeShareLayoutRectList.size() > 0) {
                    for (int i = 0; i < curSpeShareLayoutRectList.size(); i++) {
                        RLayoutRectOptions rectOptions = curSpeShareLayoutRectList.get(i);
                        if (rectOptions == null) {
                            continue;
                        }
                        int rectTermId = rectOptions.getTermid();

                        if (rectTermId == termId) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 双屏双成员时，若新语音激励主屏成员与当前主屏成员不同，
     * 将新绑定的主、辅屏信息互换写入当前绑定的副本，保持成员所在屏幕不变
     * @param mCurBindLayouts 本机当前绑定列表
     * @param mNewSpeakBindLayouts 新语音激励绑定列表
     */
    private List<RLayoutOptions> noChangeBindScreen_DoubleScreenDoubleMem(List<RLayoutOptions> mCurBindLayouts, List<RLayoutOptions> mNewSpeakBindLayouts) {
        // All edits go to this copy and it is returned; the mCurBindLayouts parameter is only
        // read.
        List<RLayoutOptions> copyCurBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        RLayoutOptions copyCurSpeUserLayout = null;
        RLayoutOptions copyCurSpeShareLayout = null;
        if (copyCurBindRects != null && copyCurBindRects.size() > 0) {
            mLogStr = (isDebug) ? printDebugLog(
                    "noChangeBindScreen_DoubleScreenDoubleMem():copyCurBindRects:" + copyCurBindRects.toString()) : "";
            for (int i = 0; i < copyCurBindRects.size(); i++) {
                RLayoutOptions layoutOptions = copyCurBindRects.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        copyCurSpeUserLayout = layoutOptions;
                    }
                    if (layoutOptions.getModeid() == 10002) {
                        copyCurSpeShareLayout = layoutOptions;
                    }
                }
            }
        }

        RLayoutOptions curSpeUserLayout = null;
        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
            mLogStr = (isDebug) ? printDebugLog(
                    "noChangeBindScreen_DoubleScreenDoubleMem():curBindRects:" + mCurBindLayouts.toString()) : "";
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        curSpeUserLayout = layoutOptions;
                    }
                }
            }
        }
        RLayoutOptions newSpeUserLayout = null;
        RLayoutOptions newSpeShareLayout = null;
        if (mNewSpeakBindLayouts != null && mNewSpeakBindLayouts.size() > 0) {
            mLogStr = (isDebug) ? printDebugLog(
                    "noChangeBindScreen_DoubleScreenDoubleMem():curBindRects:" + mCurBindLayouts.toString()) : "";
            for (int i = 0; i < mNewSpeakBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mNewSpeakBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        newSpeUserLayout = layoutOptions;
                    }
                    if (layoutOptions.getModeid() == 10002) {
                        newSpeShareLayout = layoutOptions;
                    }
                }
            }
        }
        // The swap runs only when the first main-screen rect of the current binding and of the new
        // binding hold different terms. For example, if the current main rect holds term 5 and the
        // new binding puts 7 on the main screen and 5 on the secondary, the copy's main entry
        // takes the new secondary entry's ids and rect, and the copy's secondary entry takes the
        // new main entry's. Both current entries must exist and have a rect at index 0 when this
        // runs.
        if (newSpeUserLayout != null) {
            List<RLayoutRectOptions> curSpeUserLayoutRectList = newSpeUserLayout.getRects(); // 新成员绑定列表
            List<RLayoutRectOptions> newBindOneIdRects = curSpeUserLayout.getRects(); // 当前绑定流 列表
            if (newBindOneIdRects != null && newBindOneIdRects.size() > 0) {
                List<RLayoutRectOptions> shareRects = null;
                RLayoutRectOptions newBindOneIdRect = newBindOneIdRects.get(0);
                if (curSpeUserLayoutRectList != null && curSpeUserLayoutRectList.size() > 0) {
                    RLayoutRectOptions rectOptions = curSpeUserLayoutRectList.get(0);
                    if (newBindOneIdRect != null && rectOptions != null
                            && newBindOneIdRect.getTermid() != rectOptions.getTermid()) {
                        if (newSpeShareLayout != null) {
                            shareRects = newSpeShareLayout.getRects();
                        }
                        if (newSpeShareLayout != null) {
                            copyCurSpeUserLayout.setSpeaker_rectid(newSpeShareLayout.getSpeaker_rectid());
                            copyCurSpeUserLayout.setLock_rectid(newSpeShareLayout.getLock_rectid());
                            copyCurSpeUserLayout.setLocal_rectids(newSpeShareLayout.getLocal_rectids());
                            copyCurSpeUserLayout.setShare_rectid(newSpeShareLayout.getShare_rectid());
                            setRect(copyCurSpeUserLayout.getRects().get(0), (shareRects != null && shareRects.size() > 0 ? shareRects.get(0) : null));
                        }
                        copyCurSpeShareLayout.setSpeaker_rectid(newSpeUserLayout.getSpeaker_rectid());
                        copyCurSpeShareLayout.setLock_rectid(newSpeUserLayout.getLock_rectid());
                        copyCurSpeShareLayout.setLocal_rectids(newSpeUserLayout.getLocal_rectids());
                        copyCurSpeShareLayout.setShare_rectid(newSpeUserLayout.getShare_rectid());
                        setRect(copyCurSpeShareLayout.getRects().get(0), ((curSpeUserLayoutRectList != null && curSpeUserLayoutRectList.size() > 0) ? curSpeUserLayoutRectList.get(0) : null));
                    }
                }
            }
        }
        writeLogToFile("noChangeBindScreen_DoubleScreenDoubleMem():通知更新 copyCurBindRects:"
                + (copyCurBindRects == null ? " is null !!!" : copyCurBindRects.toString()));
        return copyCurBindRects;
    }

    /**
     * 通知更新布局及绑定
     * @param layoutOptionsList 要通知的绑定列表
     */
    private void notifyUpdateBindLayout(String tag, int option, List<RLayoutOptions> layoutOptionsList, List<RLayoutRectOptions> closeRects,
                                        List<RLayoutOptions> layoutMemberLists) {
        // After leaving the meeting nothing is sent, and this method leaves mCurBindLayouts
        // unchanged.
        if (!isInMeeting) {
            writeLogToFile("notifyUpdateBindLayout2():POLLING_RECT:***：通知更新布局刷新, 离开会议了，不用通知绑定了");
            return;
        }
        // An empty closeRects is only logged; sending still goes ahead.
        if (closeRects == null || closeRects.size() <= 0) {
            printDebugLog("notifyUpdateBindLayout2():"
                    + "POLLING_RECT:***：通知更新布局刷新,tag:"
                    + tag + ",closeRects is null");
        }
        // An empty or null list sends nothing and stores nothing. Otherwise mCurBindLayouts and
        // the LayoutMessage bind list each keep their own result of deepCopyRLayoutOptionsByJson
        // instead of holding the argument itself.
        if (layoutOptionsList != null && layoutOptionsList.size() > 0) {
            mCurBindLayouts = BindLayoutUtil2.getInstance()
                    .deepCopyRLayoutOptionsByJson(layoutOptionsList);
            if (mLayoutMessage == null) {
                mLayoutMessage = new LayoutMessage();
            }
            mLayoutMessage.setLayoutBindList(BindLayoutUtil2.getInstance()
                    .deepCopyRLayoutOptionsByJson(layoutOptionsList));

            // Stream selection is built from the same list, so the bind list and the stream list
            // sent together always match.
            RSelectStreamOptionVideos layoutStreamList = BindLayoutStream(layoutOptionsList, closeRects,layoutMemberLists);
            RLayoutOptionsList layoutListStr = new RLayoutOptionsList();
            layoutListStr.setLayouts(layoutOptionsList);

            writeLogToFile("notifyUpdateLayout(): write requestSelectRemoteVideo "
                    + "通知更新 布局绑定 ****** tag:" + tag + " option:" + option + ",layoutListStr:" + layoutListStr);

            writeLogToFile("notifyUpdateLayout(): write requestSelectRemoteVideo "
                    + "通知更新 布局选流 ****** tag:" + tag + " option:" + option + ",layoutStreamStr:" + layoutStreamList);

            BindLayoutUtil2.getInstance()
                    .sendBindSelectsToExtender(option, layoutStreamList, layoutListStr);
        } else {
            writeLogToFile("notifyUpdateBindLayout2():POLLING_RECT:***：通知更新布局刷新,tag:"
                    + tag + ",layoutOptionsList is null，不用通知绑定了");
        }

    }

    /**
     * 计算剩余轮询数，双屏时少算一个
     */
    private int pollingRectCount(int size, int curSize) {
        // The result is size minus curSize, with curSize lowered by one on dual screen. For
        // example, size 9 and curSize 4 give 5 on a single screen and 6 on a dual screen.
        int totalPolling = size;
        if (mScreenSize == 1) {
        } else if (mScreenSize == 2) {
            curSize = curSize - 1;
        }
        totalPolling = totalPolling - curSize;
        return totalPolling;
    }

    /**
     * This logs at error level only when isDebug is set; the return value never carries the
     * message.
     */
    private String printDebugLog(String logStr) {
        String log = "";
        if (isDebug) {
            log = log + logStr;
            this.log.E(log);
        }
        return "";
    }





    /*
     * 作用：去掉在主屏中广播说话人的辅屏数据
     *
     * @param paneInfo
     *
     * @param panelInfo
     * @param rectList
     */
    private void removeRepeatInMainScreen(RLayoutRectOptions paneInfo, List<SRPaneInfo> panelInfo,
                                          List<RLayoutRectOptions> rectList) {
        if (paneInfo != null) {
            int termid = paneInfo.getTermid();
            boolean isContains = isAuxiliaryBindInMainSpecial(panelInfo, termid);
            if (rectList != null) {
                mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():: 主席模式: 布局分屏未变更,主屏:"
                        + rectList.toString()) : "";
                for (int i = 0; i < rectList.size(); i++) {
                    RLayoutRectOptions mRLayoutRectOptions = rectList.get(i);
                    if (mRLayoutRectOptions != null && termid == mRLayoutRectOptions.getTermid()) {
                        // Only a non-sharing pane whose term is not already bound in the main
                        // special area clears the matching main-screen rect. A sharing pane never
                        // clears one.
                        if (paneInfo.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType() && !isContains) {
                            mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():: 主席模式: 布局分屏未变更..删除主屏中辅屏的term:"
                                    + termid) : "";
                            // The rect is emptied by setting termid to -1. Each role id that
                            // pointed at this member is reset so none refers to the cleared rect.
                            rectList.get(i).setTermid(-1);
                            MemberInfo memberInfo = BindLayoutUtil2.
                                    getInstance().getMemberInfo(termid);
                            if (memberInfo != null) {
                                if (memberInfo.isSelf()) {
                                    mLocalRectId = -1;
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId :mLocalRectId:" + mLocalRectId) : "";
                                }
                                if (memberInfo.isSpeaking() && !memberInfo.isSelf()) {
                                    mSpeakingRectId = -1;
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId:mSpeakingRectId:" + mSpeakingRectId) : "";
                                }
                                if (memberInfo.isShare()) {
                                    mShareRectId = -1;
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId:mShareRectId:" + mShareRectId) : "";
                                }
                                if (memberInfo.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {
                                    mLockRectId = -1;
                                    if (memberInfo.isShare()) {
                                        mLockRectId = -1;
                                    }
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId:mLockRectId:" + mLockRectId) : "";
                                }
                            }
                            // Only the first rect with this term is cleared. A duplicate later in
                            // the list keeps its termid.
                            break;
                        }
                    }
                }
            }
        }
        log.E("removeRepeatInMainScreen():: 主席模式: 布局分屏未变更.. 删除主屏中辅屏的term：rectList:"
                + rectList);
    }


    /**
     * 作用：从定制列表中移除该userId
     *
     * @param userId
     * @return
     */
    private boolean removeTerm_FromAppointMemberList(int userId) {
        // Ids of zero or below are never stored, so they are rejected without scanning.
        if (userId <= 0) {
            return false;
        }

        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                RLayoutRectOptions member = mAppointMemberList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromAppointMemberList():从列表移除 :termName:" + member.getNickname() +
                            " termId:" + member.getTermid());
                    // Removing inside the loop is fine because the method returns at once. Only
                    // the first entry with this id is removed.
                    mAppointMemberList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 作用：从自动广播列表中移除该userId
     *
     * @param tag
     * @param userId
     * @return
     */
    private boolean removeTerm_FromAutoMemberList(String tag, int userId) {
        // The log is written before validation, so rejected ids are logged too.
        log.E("removeTerm_FromAutoMemberList():tag:" + tag + " 从列表移除 :termId:" + userId);
        if (userId <= 0) {
            return false;
        }

        if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
            for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                MemberInfo member = mAutomemberInfoList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromAutoMemberList():从列表移除 :termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    if (mAutomemberInfoList != null) {
                        mAutomemberInfoList.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * 作用：从参会中的term移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromMemberList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                MemberInfo member = mMemberInfoList.get(i);
                if (member != null && member.getTermid() == userId) {

                    log.E("removeTerm_FromMemberList():从mMemberList移除 :termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    if (mMemberInfoList != null) {
                        mMemberInfoList.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * 作用：从轮询列表中移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromPollingMemberList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
            for (int i = 0; i < mPollingMemberList.size(); i++) {
                MemberInfo member = mPollingMemberList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromPollingMemberList():从mPollingMemberList列表移除" + ":termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    if (mPollingMemberList != null) {
                        mPollingMemberList.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * 作用：从RTerm列表中移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromRTermList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mRTermList != null && mRTermList.size() > 0) {
            for (int i = 0; i < mRTermList.size(); i++) {
                RLayoutRectOptions member = mRTermList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromRTermList():从列表移除 :termName:" + member.getNickname() +
                            " termId:" + member.getTermid());
                    mRTermList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * 作用：从说话历史列表中移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromSpeakHistoryList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                MemberInfo member = mSpeakHistoryList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromSpeakHistoryList():从列表移除 :termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    mSpeakHistoryList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重置轮询数据
     */
    private void resetPollingData() {
        if (mWorkHandler != null) {
            // Messages with code 100 are dropped first, so none already queued runs after the page
            // and rect ids are reset.
            mWorkHandler.removeMessages(100);
        }
        mPollingCurPage = 0;
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;
    }




    /**
     * 作用：重置RectId,-1无效
     */
    private void resetRectId() {
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;
    }

    /**
     * 保留布局信息
     */
    private void savePreLayout() {
        mPrePollingCurPage = mPollingCurPage;
        // The bind list is shared by reference while the layouts are deep copied. Later changes to
        // items in mCurBindLayouts also show up in mPreBindLayouts.
        mPreBindLayouts = mCurBindLayouts;
        mPreLayouts = deepCopyByJson(mCurLayouts);
        log.E("savePreLayout():mPreLayouts:" + mPreLayouts.toString());
        log.E("savePreLayout():mPreBindLayout2s:" + mPreBindLayouts.toString());
    }

    /**
     * 作用：设置摄像头状态
     * isOnlive: 为1时摄像头置为离线，否则置为在线
     */
    private MemberInfo setCameraStatus(int termId, int srcId, int isOnlive) {

        // Null is returned when the term is unknown, so callers must check before use.
        MemberInfo memberInfo = getMemberInfo(termId);
        if (memberInfo == null) {
            log.E("setCameraStatus():member is null,return 无设备");
            return null;
        }

        List<SRDeviceInfo> devinfos = memberInfo.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            // Only the first device is searched. Every source on it with a matching srcId is
            // updated, not just the first.
            SRDeviceInfo srDeviceInfo = devinfos.get(0);
            if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null && srDeviceInfo.getSrSourceInfos().size() > 0) {
                for (int i = 0; i < srDeviceInfo.getSrSourceInfos().size(); i++) {

                    SRSourceInfo srCameraInfo = srDeviceInfo.getSrSourceInfos().get(i);
                    if (srCameraInfo != null) {
                        if (srCameraInfo.getSrcid() == srcId) {
                            boolean isCameraOnLive = true;
                            // The flag is inverted: 1 marks the camera offline, and any other
                            // value, 0 included, marks it online.
                            if (isOnlive == 1) {
                                isCameraOnLive = false;
                            }
                            srCameraInfo.setOnLive(isCameraOnLive);
                        }
                    }
                }
            }
        }
        // Sources are changed on the looked-up member, but the value returned is a copy made by
        // deepCopyByJson.
        return BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
    }




    /**
     * 作用：outRect[keyId] = FOCUS
     *
     * @param keyId
     * @param outRect
     * @return
     */
    private boolean setPaneInfoToFocus(int keyId, SRPaneInfo outRect) {
        // When no focus member is set the pane is left untouched and false is returned.
        MemberInfo member = this.mFocusInfo;
        if (member == null) {
            log.E("setPaneInfoToFocus():memberInfo is null,return");
            return false;
        }
        if (isDebug)
            printDebugLog("setPaneInfoToFocus():Rectid:【" + outRect.getPaneindex() + "】，memberInfo" + member.toString());
        outRect.setTerid(member.getTermid());
        // The optype is replaced by getRectOption's mapping of its current value, so calling this
        // twice maps it twice.
        outRect.setOptype(getRectOption(outRect.getOptype()));
        if (member.isSelf()) {
            return true;
        }
        return false;

    }

    /**
     * 作用：outRect[keyId] = SHARE
     *
     * @param keyId
     * @param outRect
     */
    private void setPaneInfoToSharing(int keyId, SRPaneInfo outRect) {
        MemberInfo member = this.mSharingInfo;
        if (member == null) {
            log.E("setPaneInfoToSharing():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPaneInfoToSharing():Rectid:【" + outRect.getPaneindex() + "】，memberInfo" + member.toString());
        outRect.setTerid(member.getTermid());
        // Only the term and contenttype 3 are set here. Unlike focus and speaker, optype is left
        // unchanged.
        outRect.setContenttype(3);
    }

    /**
     * 作用：outRect[keyId] = SPEAKER
     *
     * @param keyId
     * @param outRect
     */
    private boolean setPaneInfoToSpeaker(int keyId, SRPaneInfo outRect) {
        MemberInfo member = this.mSpeakInfo;
        if (member == null) {
            log.E("setPaneInfoToSpeaker():memberInfo is null,return");
            return false;
        }

        mLogStr = (isDebug) ? printDebugLog("setPaneInfoToSpeaker():Rectid:【" + outRect.getPaneindex()
                + "】，memberInfo" + member.toString()) : "";

        outRect.setTerid(member.getTermid());
        outRect.setOptype(getRectOption(outRect.getOptype()));
        mLogStr = (isDebug) ? printDebugLog("setPaneInfoToSpeaker():setRectId :mSpeakingRectId:" + mSpeakingRectId) : "";
        // Returns true only when the speaker is the local user. The pane is filled either way.
        if (member.isSelf()) {
            return true;
        }
        return false;

    }

    /**
     * 作用：设置显示面板参数:TERM 显示指定的成员
     *
     * @param keyId
     * @param outRect
     * @param type
     * @param memberInfo
     */
    private void setPaneInfoToTerm(int keyId, SRPaneInfo outRect, int type, MemberInfo memberInfo) {
        if (memberInfo == null) {
            log.E("setPanelToTerm():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPaneInfoToTerm():screenMoid:" + keyId + "Rectid:【" + outRect.getPaneindex() + "】，memberInfo：" + memberInfo.toString());
        outRect.setTerid(memberInfo.getTermid());
        outRect.setOptype(getRectOption(outRect.getOptype()));
    }

    /**
     * 作用：设置显示面板数据常用数据
     *
     * @param rect
     * @param memberInfo
     */
    private void setPanelCommonInfo(RLayoutRectOptions rect, MemberInfo memberInfo) {
        // memberInfo must be non-null. Video option comes from msgInt1 and video id from msgInt2
        // of the camera status.
        HandlerMsg handlerMsg = getCameraStatus(memberInfo);

        rect.setNickname(memberInfo.getTername());
        rect.setAudio_option(getAudioStatus(memberInfo));
        rect.setVideo_option(handlerMsg.getMsgInt1());
        rect.setTermid(memberInfo.getTermid());
        rect.setVideoid(handlerMsg.getMsgInt2());
    }

    /**
     * 作用：重置 RLayoutRectOptions 为默认值
     *
     * @param rect
     */
    private void setPanelToDefault(RLayoutRectOptions rect) {
        // Rect options set by the chairman are kept. Otherwise they fall back to 3.
        rect.setRectoption(isChairmanMode ? rect.getRectoption() : 3);
        rect.setSizeLevel(rect.getSizeLevel());
        rect.setRecttype(5);
        rect.setIsR(0);
        rect.setContenttype(BindLayoutUtil2.TermType.TYPE_unknow.getType());
        rect.setNickname("");
        rect.setAudio_option(0);
        rect.setVideo_option(0);
        // termid and videoid of -1 mark the rect as empty, matching the -1 used for unset rect
        // ids.
        rect.setTermid(-1);
        rect.setVideoid(-1);
    }

    /**
     * 作用：rect[keyId] = FOCUS
     *
     * @param keyId
     * @param rect
     */
    private boolean setPanelToFocus(int keyId, RLayoutRectOptions rect) {
        MemberInfo member = this.mFocusInfo;
        if (member == null) {
            log.E("setPanelToFocus():memberInfo is null,return");
            return false;
        }

        if (isDebug)
            printDebugLog("setPanelToFocus():Rectid:【" + rect.getRectid() + "】，memberInfo" + member.toString());
        rect.setRecttype(BindLayoutUtil2.RectType.FOCUS.getType());
        rect.setContenttype(member.getTermType());
        setPanelCommonInfo(rect, member);
        setRectId(rect);
        mLogStr = (isDebug) ? printDebugLog("setPanelToFocus():setRectId :mLockRectId:" + mLockRectId) : "";
        // True means the focused member is the local user and the rect now shows as LOCAL instead
        // of FOCUS.
        if (member.isSelf()) {
            rect.setRecttype(BindLayoutUtil2.RectType.LOCAL.getType());
            // setRectId runs again after the type switches to LOCAL, so the id is recorded under
            // the type the rect ends with.
            setRectId(rect);
            return true;
        }
        return false;
    }

    /**
     * 作用：rect[keyId] = SHARE
     *
     * @param keyId
     * @param rect
     */
    private void setPanelToSharing(int keyId, RLayoutRectOptions rect) {
        MemberInfo member = this.mSharingInfo;
        if (member == null) {
            log.E("setPanelToSharing():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPanelToSharing():Rectid:【" + rect.getRectid() + "】，memberInfo" + member.toString());
        rect.setRecttype(BindLayoutUtil2.RectType.SHARING.getType());
        rect.setContenttype(0);
        rect.setNickname(member.getTername());

        rect.setAudio_option(getAudioStatus(member));
        // Sharing rects use a fixed video option 2 and video id 31 instead of the member's camera
        // status that the other setters read.
        rect.setVideo_option(2);
        rect.setTermid(member.getTermid());
        rect.setVideoid(31);

        setRectId(rect);
        log.E("setPanelToSharing():setRectId :mShareRectId:" + mShareRectId);
    }

    /**
     * 作用：rect[keyId] = SPEAKER
     *
     * @param keyId
     * @param rect
     */
    private boolean setPanelToSpeaker(int keyId, RLayoutRectOptions rect) {
        MemberInfo member = this.mSpeakInfo;
        if (member == null) {
            log.E("setPanelToSpeaker():memberInfo is null,return");
            return false;
        }

        mLogStr = (isDebug) ? printDebugLog("setPanelToSpeaker():Rectid:【" + rect.getRectid()
                + "】，memberInfo" + member.toString()) : "";

        rect.setRecttype(BindLayoutUtil2.RectType.SPEAKER.getType());
        rect.setContenttype(member.getTermType());
        setPanelCommonInfo(rect, member);
        setRectId(rect);
        mLogStr = (isDebug) ? printDebugLog("setPanelToSpeaker():setRectId :mSpeakingRectId:" + mSpeakingRectId) : "";
        // Same as focus: a self speaker turns the rect LOCAL and returns true, so callers can tell
        // it holds the local view.
        if (member.isSelf()) {
            rect.setRecttype(BindLayoutUtil2.RectType.LOCAL.getType());
            setRectId(rect);
            return true;
        }
        return false;
    }

    private void setRect(RLayoutRectOptions old, RLayoutRectOptions newRect) {
        // When either side is null nothing is copied.
        if (old == null || newRect == null) return;

        // Copies every display field except isR and polltime, which keep their old values.
        old.setRectid(newRect.getRectid());
        old.setSizeLevel(newRect.getSizeLevel());
        old.setRectoption(newRect.getRectoption());
        old.setRecttype(newRect.getRecttype());
        old.setContenttype(newRect.getContenttype());
        old.setNickname(newRect.getNickname());
        old.setAudio_option(newRect.getAudio_option());
        old.setVideo_option(newRect.getVideo_option());
        old.setTermid(newRect.getTermid());
        old.setVideoid(newRect.getVideoid());
    }


    /**
     * 作用：设置显示面板参数:TERM 显示指定的成员
     *
     * @param keyId
     * @param rect
     * @param type
     * @param memberInfo
     */
    private void setPanelToTerm(int keyId, RLayoutRectOptions rect, int type, MemberInfo memberInfo) {
        if (memberInfo == null) {
            log.E("setPanelToTerm():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPanelToTerm():screenMoid:" + keyId + "Rectid:【" + rect.getRectid() + "】，memberInfo：" + memberInfo.toString());
        rect.setSizeLevel(rect.getSizeLevel());
        // The type must be set before setRectId below, which records the id by the rect's type.
        rect.setRecttype(type);
        rect.setIsR(0);
        rect.setContenttype(memberInfo.getTermType());
        setPanelCommonInfo(rect, memberInfo);
        setRectId(rect);
        // Only polling rects get a poll time of 15000. Other types keep whatever polltime they
        // already had.
        if (type == BindLayoutUtil2.RectType.POLLING.getType()) {
            rect.setPolltime(15000);
        }
    }


    private void setRectId(RLayoutRectOptions rectOptions) {
        // Rects with a term id of 0 or less leave every tracked rect id unchanged.
        if (rectOptions != null && rectOptions.getTermid() > 0) {
            int  curRectId = rectOptions.getRectid();
            if (rectOptions.getRecttype() == BindLayoutUtil2.RectType.LOCAL.getType()) {
                mLocalRectId = curRectId;
                mLogStr = !isDebug ? "" : printDebugLog("setRectId :mLocalRectId:" + (mLocalRectId));

                // A local rect showing the focused terminal also becomes the lock rect.
                if (mFocusTermID == rectOptions.getTermid()) {
                    mLockRectId = curRectId;
                    mLogStr = !isDebug ? "" : printDebugLog("setRectId :mLockRectId:" + (mLockRectId));
                }
            }

            if (rectOptions.getRecttype() == BindLayoutUtil2.RectType.SPEAKER.getType()) {
                mSpeakingRectId = curRectId;
                mLogStr = !isDebug ? "" : printDebugLog("setRectId:mSpeakingRectId:" + (mSpeakingRectId));
            }

            if(rectOptions.getVideoid() == 31){
                mShareRectId = curRectId;
                mLogStr = !isDebug ? "" : printDebugLog("setRectId:mShareRectId:" + (mShareRectId));
            }

            if (rectOptions.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()) {
                mLockRectId = curRectId;
                mLogStr = !isDebug ? "" : printDebugLog("setRectId:mLockRectId:" + (mLockRectId));
            }

            // This runs after the rect-type checks, so when the speaker is the local member the
            // speaker rect id is reset to -1, even if it was set above in this same call.
            if (mSpeakInfo != null && mLocalInfo != null) {
                if (mSpeakInfo.getTermid() == mLocalInfo.getTermid()) {
                    mSpeakingRectId = -1;
                    mLogStr = !isDebug ? "" : printDebugLog("setRectId:mSpeakingRectId = -1,语音激励为本地");
                }
            }
        }
    }


    private void setRectIdForRLayoutOptions(RLayoutOptions layoutOptions) {
        mLogStr = !isDebug ? "" : printDebugLog("setRectIdForRLayoutOptions(): mShareRectId:" + mShareRectId + " mLockRectId:" + mLockRectId
                + "  mSpeakingRectId:" + mSpeakingRectId  + " mLocalRectId:" + mLocalRectId);
        if (layoutOptions == null) {
            log.E("setRectIdForRLayoutOptions(): layoutOptions is null,so return.");
            return;
        }

        // -1 means unset. Only ids that are set are written, so a slot left at -1 keeps whatever
        // value layoutOptions already had.
        if (mShareRectId != -1) {
            layoutOptions.setShare_rectid(mShareRectId);
        }
        if (mLockRectId != -1) {
            layoutOptions.setLock_rectid(mLockRectId);
        }
        if (mSpeakingRectId != -1) {
            layoutOptions.setSpeaker_rectid(mSpeakingRectId);
        }

        // The local rect id is sent as a one-element list, replacing any list set before.
        if (mLocalRectId != -1) {
            List<Integer> localIds = new ArrayList<>();
            localIds.add(mLocalRectId);
            layoutOptions.setLocal_rectids(localIds);
        }
    }

    /**
     * 按照对应的rectid对bind进行排序
     */
    private List<RLayoutRectOptions> sortBindRectsForRectId(List<RLayoutRectOptions> sortOldList) {

        if (sortOldList == null ) {
            return null;
        }

        // Sorts in place and returns the same list, so the caller's list is reordered too. The
        // sort is stable, so rects with equal ids keep their order.
        Collections.sort(sortOldList, new Comparator<RLayoutRectOptions>() {
            @Override
            public int compare(RLayoutRectOptions lhs, RLayoutRectOptions rhs) {
                return Integer.valueOf(lhs.getRectid()).compareTo(rhs.getRectid());
            }
        });

        return sortOldList;
    }

    /**
     * 按照对应的sizeLevel对bind进行排序
     */

    private List<RLayoutRectOptions> sortBindRectsForSizeLevel(List<RLayoutRectOptions> sortOldList) {

        if (sortOldList == null) {
            return null;
        }

        // Same in-place, stable sort as above, keyed on size level instead of rect id.
        Collections.sort(sortOldList, new Comparator<RLayoutRectOptions>() {
            @Override
            public int compare(RLayoutRectOptions lhs, RLayoutRectOptions rhs) {
                return Integer.valueOf(lhs.getSizeLevel()).compareTo(rhs.getSizeLevel());
            }
        });
        return sortOldList;
    }

    /**
     * 按照对应的rectid对layout进行排序
     */
    private List<RLayoutRect> sortLayoutForRectId(List<RLayoutRect> sortOldList) {

        if (sortOldList == null) {
            return null;
        }

        Collections.sort(sortOldList, new Comparator<RLayoutRect>() {
            @Override
            public int compare(RLayoutRect lhs, RLayoutRect rhs) {
                return Integer.valueOf(lhs.getRectid()).compareTo(rhs.getRectid());
            }
        });

        return sortOldList;
    }


    /**
     * 按照对应的sizeLevel对layout进行排序
     */
    private List<RLayoutRect> sortLayoutForSizeLevel(List<RLayoutRect> sortOldList) {
        if (sortOldList == null) {
            return null;
        }
        Collections.sort(sortOldList, new Comparator<RLayoutRect>() {
            @Override
            public int compare(RLayoutRect lhs, RLayoutRect rhs) {
                return Integer.valueOf(lhs.getSizeLevel()).compareTo(rhs.getSizeLevel());
            }
        });

        return sortOldList;
    }


    /**
     * 语音激励延迟更新布局
     */
    private void speakDelay(final MemberInfo memberInfo, final List<RLayoutOptions> curBindLayout2s, RLayoutOptions rLayoutOptions,
                            RLayout rLayout, final List<RLayoutRectOptions> rLayoutRectOptionsList, List<RLayoutOptions> bindLayout2s) {
        // Any missing or empty input returns before the delay rect is added, so neither the layout
        // nor the timeout is touched.
        if (memberInfo == null) {
            log.E("speakDelay(): memberInfo is null");
            return;
        }
        if (curBindLayout2s == null || curBindLayout2s.size() <= 0) {
            log.E("speakDelay(): curBindLayout2s is null");
            return;
        }
        mLogStr = !isDebug ? "" : printDebugLog("changedSpeakingTerm():speakDelay 0000:curBindLayout2s:" + curBindLayout2s.toString());
        if (rLayoutOptions == null || rLayoutOptions.getRects() == null || rLayoutOptions.getRects().size() <= 0) {
            log.E("speakDelay(): rLayoutOptions is null");
            return;
        }
        if (rLayout == null || rLayout.getRects() == null || rLayout.getRects().size() <= 0) {
            log.E("speakDelay(): rLayout is null");
            return;
        }

        // 添加 延迟 的视频框
        List<RLayoutRectOptions> rLayoutRectOptionsList2 = rLayoutOptions.getRects();
        final RLayoutRectOptions delayRLayoutRectOptions = new RLayoutRectOptions();
        // The new rect's id is the list size before the add, e.g. with 4 rects it gets id 4.
        delayRLayoutRectOptions.setRectid(rLayoutRectOptionsList2.size());
        rLayoutRectOptionsList2.add(delayRLayoutRectOptions);

        // A self member gets the LOCAL type, so setRectId records it as the local rect rather than
        // the speaker rect.
        if (memberInfo.isSelf()) {
            delayRLayoutRectOptions.setRecttype(BindLayoutUtil2.RectType.LOCAL.getType());
        } else {
            delayRLayoutRectOptions.setRecttype(BindLayoutUtil2.RectType.SPEAKER.getType());
        }

        int termType = memberInfo.getTermType();
        delayRLayoutRectOptions.setContenttype(termType);
        setPanelCommonInfo(delayRLayoutRectOptions, memberInfo);


        mLogStr = !isDebug ? "" : printDebugLog("changedSpeakingTerm():updateLayout 需要添加 delay:curBindLayout2s:" + curBindLayout2s.toString());
        mLogStr = !isDebug ? "" : printDebugLog("changedSpeakingTerm():updateLayout 需要添加 delay:mCurBindLayouts:" + mCurBindLayouts.toString());

        List<RSizeF> rSizeFList = getPanelSizeList(rLayout);
        // Only the first panel size picks the stream type. Its width is multiplied by the screen
        // height in pixels, e.g. 0.5 × 1080 = 540 is passed to getTypeByHeight.
        RSizeF rSizeF = rSizeFList.get(0);
        int totalHight = DisplayUtil.getScreenMetrics(mContext).y;
        int stremType = VideoSizeType.getTypeByHeight(mScreenSize, rSizeF.getW() * totalHight);
        boolean isLarge = false;
        // Every screen size except 1 asks for the large stream.
        if (mScreenSize != 1) {
            isLarge = true;
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setObject(memberInfo);
        messageEvent.setMessageInt(stremType);
        messageEvent.setMessageBoolean(isLarge);
        // The delay event is posted before the rect ids are applied and the bind update is sent.
        EventBusHander.getInstance().handMessageEvent("isSpeakingDelay", messageEvent);

        setRectIdForRLayoutOptions(rLayoutOptions);

        notifyUpdateBindLayout("speakDelay", 0, curBindLayout2s, rLayoutRectOptionsList, bindLayout2s);
        // Without a work handler no timeout is scheduled, so the delay is never ended from here.
        if (mWorkHandler != null) {
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 1500 ms the delay is ended with updateSpeakingDelay(false), unless the
                    // SDK has reported the large speaker stream by then.
                    if (isSDKSpeakLargeStream) {
                        return;
                    }
                    log.E("changedSpeakingTerm():updateLayout 语音激励 delay 超时::");
                    updateSpeakingDelay(false);
                }
            }, 1500L);
        }
    }


    /**
     * Calling this twice throws IllegalThreadStateException because a thread can be started only
     * once. getLooper() waits until the work thread has prepared its looper, so the handler is
     * always bound to a live looper.
     */
    private void startWorkThread() {
        mWorkThread.start();

        log.E("deadTest=====BindLayout2==startWorkThreadstartWorkThreadstartWorkThreadstartWorkThread");
        // All messages run in order on the single work thread, so one case finishes before the
        // next message is handled.
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // This deep copy is taken before the switch, so every case sees the layout list as
                // it was when the message arrived. Cases 105, 107 and 113 rebind from this
                // snapshot, and case 101 replacing mCurSRLayuotList does not change it.
                List<SRLayoutInfo> srLayoutInfos = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(mCurSRLayuotList);
                log.E("deadTest=====BindLayout2==startWorkThread==" + msg.what);
                writeLogToFile("handleMessage()::......msg.what:" + msg.what);
                switch (msg.what) {
                    case 101://BIND_RECT
                        HandlerMsg bindMsgFrom = (HandlerMsg) msg.obj;
                        String bindMsgFrom1 = bindMsgFrom.getStr1();
                        RLayouts msgRLayouts = (RLayouts) bindMsgFrom.getObject1();
                        List<SRLayoutInfo> mSRLayouts = (List<SRLayoutInfo>) bindMsgFrom.getObject2();
                        boolean bindChairman = bindMsgFrom.getMsgBoolean1();

                        mCurSRLayuotList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(mSRLayouts);
                        getLayoutMessage(bindMsgFrom1 + ":BIND_RECT", ismRollCall, msgRLayouts, bindChairman, mSRLayouts);
                        bindingLayoutData(bindMsgFrom1 + ":BIND_RECT", ismRollCall, false, mRollCallInfo, mLayoutMessage);
                        break;
                    case 120://BIND_ROLL_CALL_RECT
                        HandlerMsg bindRollCall = (HandlerMsg) msg.obj;
                        RLayouts msgRollCallRLayouts = (RLayouts) bindRollCall.getObject1();
                        MemberInfo rollCallInfo = (MemberInfo) bindRollCall.getObject2();
                        // The roll-call member is stored even when null, and the member list is
                        // adjusted before the layout message is rebuilt.
                        mRollCallInfo = rollCallInfo;
                        if (rollCallInfo != null) {
                            writeLogToFile("BIND_ROLL_CALL_RECT()::isRollCall:" + ismRollCall + "  memberInfo:" + rollCallInfo.toString());
                        }
                        changedMemList_FromRollCall(isAutoLayout, rollCallInfo, mLayoutMessage == null ? null : mLayoutMessage.getLayoutBindList());
                        getLayoutMessage("BIND_ROLL_CALL_RECT", ismRollCall, msgRollCallRLayouts, false, null);
                        bindingLayoutData("BIND_ROLL_CALL_RECT", ismRollCall, false, rollCallInfo, mLayoutMessage);
                        break;
                    case 100://POLLING_RECT
                        // In chairman mode the queued rounds are dropped and no new round is
                        // posted, so polling stops until a new message 100 is sent.
                        if (isChairmanMode) {
                            log.E("handleMessage():POLLING_RECT:主席模式不轮训");
                            removeMessages(100);
                            return;
                        }
                        // This snapshot of the bound layouts is taken before any change in this
                        // round. Both close lists below are computed against it.
                        List<RLayoutOptions> rLayoutOptions = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
                        printDebugLog("handleMessage():POLLING_RECT:*************：15000ms 轮询一次");
                        int pollingRectCount = msg.arg1;
                        int layoutType = msg.arg2;
                        RLayout pollingRLayouts = (RLayout) msg.obj;
                        printDebugLog("handleMessage():POLLING_RECT:*************：15000ms 轮询一次   pollingRectCount:" + pollingRectCount);
                        RLayouts rLayoutsPOLLING_RECT = deepCopyByJson(mCurLayouts);
                        // The incoming list is stored as a deep copy. The caller's list itself is
                        // passed to getLayoutMessage.
                        if (isSpeakerLayout(rLayoutsPOLLING_RECT)) {
                            pollingRectCount = getSpeakingPollingCount(layoutType);
                            printDebugLog("handleMessage():POLLING_RECT:*************：演讲者布局，pollingRectCount" + pollingRectCount);
                        } else if (isFixedLayout(rLayoutsPOLLING_RECT)) {
                            pollingRectCount = getSpeakingPollingCount(layoutType);
                            printDebugLog("handleMessage():POLLING_RECT:*************：固定分屏，pollingRectCount" + pollingRectCount);
                        }

                        List<RLayoutRectOptions> tempPollingRects = new ArrayList<>();
                        RLayoutOptions rLayoutOptions1 = null;
                        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
                            int curBindLayoutOptionsSize = mCurBindLayouts.size();
                            // After this loop, rLayoutOptions1 holds the first non-null entry when
                            // the list has one entry, or the first entry with modeid 10001 when it
                            // has two. Otherwise it holds the last entry, which may be null, so it
                            // is null-checked below.
                            for (int i = 0; i < curBindLayoutOptionsSize; i++) {
                                rLayoutOptions1 = mCurBindLayouts.get(i);
                                if (null == rLayoutOptions1) {
                                    continue;
                                }
                                int modeid = rLayoutOptions1.getModeid();
                                if (curBindLayoutOptionsSize == 1 || (curBindLayoutOptionsSize == 2 && modeid == 10001)) {
                                    break;
                                }
                            }

                            // Windows are counted only when this entry's layoutstyle still equals
                            // the layoutType carried by the message, that is, when the split count
                            // has not changed since polling was scheduled.
                            if (rLayoutOptions1 != null && rLayoutOptions1.getLayoutstyle() == layoutType) {
                                mLogStr = !isDebug ? "" : printDebugLog("handleMessage():POLLING_RECT:分屏数 未 被变更，检测需要轮训的窗口数量:rLayoutOptions:" + rLayoutOptions1.toString());
                                List<RLayoutRectOptions> rects = rLayoutOptions1.getRects();
                                if (rects != null && rects.size() > 0) {
                                    for (int j = 0; j < rects.size(); j++) {
                                        RLayoutRectOptions curRect = rects.get(j);
                                        if (null == curRect) {
                                            log.E("handleMessage():POLLING_RECT:窗口curRect 【" + j + "】 is null");
                                            continue;
                                        }
                                        int rectType = curRect.getRecttype();
                                        // Each TERM window is one slot that is not polled. For
                                        // example, layoutType 9 with a count of 9 and two TERM
                                        // windows leaves 7 polling windows, so the start index
                                        // below is 9 - 7 = 2.
                                        if (rectType == BindLayoutUtil2.RectType.TERM.getType()) {
                                            mLogStr = !isDebug ? "" : printDebugLog("handleMessage():POLLING_RECT:窗口curRect:" + curRect.toString());
                                            pollingRectCount = pollingRectCount - 1;
                                            tempPollingRects.add(curRect);
                                        }
                                    }
                                } else {
                                    printDebugLog("handleMessage():POLLING_RECT:分屏数 未 被变更，布局窗口个数为0");

                                }
                            } else {
                                printDebugLog("handleMessage():POLLING_RECT:rLayoutOptions is null or 分屏被变更");
                            }
                        } else {
                            log.E("bindSpeakerModeLayout():mCurBindLayout2s is null or size <=0");
                        }

                        printDebugLog("handleMessage():POLLING_RECT: 检测需要轮训的参会人::pollingRectCount:" + pollingRectCount);
                        List<MemberInfo> mAllPollingMemberList = null;
                        // With no free polling window, no member list is fetched and the page does
                        // not advance. The next round is still scheduled.
                        if (pollingRectCount > 0) {
                            int pollingRectStartIndex = layoutType - pollingRectCount;
                            mAllPollingMemberList = BindLayoutUtil2.getInstance().getAllPollingMemberListForLayout(false, tempPollingRects, pollingRectStartIndex);
                        }

                        printDebugLog("handleMessage():POLLING_RECT:轮询窗口 pollingRectCount：" + pollingRectCount);
                        if (mAllPollingMemberList != null && mAllPollingMemberList.size() > 0 && pollingRectCount > 0) {
                            // Paging happens only when there are more candidates than windows.
                            // With equal or fewer members, everyone is already visible.
                            if (mAllPollingMemberList.size() > pollingRectCount) {//手动轮询，人数要比窗口多才轮询
                                mPollingCurPage++;
                                printDebugLog("handleMessage():POLLING_RECT:轮询的参会人数量：" + mAllPollingMemberList.size() + " > 轮询窗口 ：" + pollingRectCount + ", layoutType:" + layoutType + " mPollingCurPage:" + mPollingCurPage);
                                if (mScreenSize == 2 && mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
                                    RLayoutOptions layoutOptions = null;
                                    RLayoutRectOptions layoutRectOptions = null;
                                    for (int j = 0; j < mCurBindLayouts.size(); j++) {
                                        layoutOptions = mCurBindLayouts.get(j);
                                        if (layoutOptions == null || layoutOptions.getRects() == null || layoutOptions.getRects().size() <= 0) {
                                            continue;
                                        }
                                        if (layoutOptions.getModeid() == 10002) {
                                            layoutRectOptions = layoutOptions.getRects().get(0);
                                            break;
                                        }
                                    }
                                }
                                List<RLayoutOptions> rLayoutBingList = mCurBindLayouts;
                                List<RLayoutRectOptions> closeRects = closeRects("handleMessage", rLayoutOptions, mCurBindLayouts);
                                List<RLayoutOptions> closeRects1 = closeRects1("handleMessage", rLayoutOptions, mCurBindLayouts);
                                notifyUpdateBindLayout("handleMessage():POLLING_RECT", 0, rLayoutBingList, closeRects, closeRects1);
                            } else {
                                log.E("handleMessage():POLLING_RECT: 参会人数量：" + mAllPollingMemberList.size() + " < 轮询窗口 ：" + pollingRectCount + ", 不轮训");
                            }
                        } else {
                            log.E("handleMessage():POLLING_RECT: 参会人为 0 or pollingRectCount <= 0,不轮训");
                        }
                        // Any pending polling message is removed before a new one is posted, so at
                        // most one polling round is queued at a time. Without this, each extra
                        // trigger would start another 15000 ms chain.
                        removeMessages(100);
                        Message msgPolling = new Message();
                        msgPolling.what = 100;
                        // The next round starts from the count reached in this round, after the
                        // TERM-window subtraction. Only the speaker and fixed layouts recompute it
                        // from layoutType.
                        msgPolling.arg1 = pollingRectCount;
                        msgPolling.arg2 = layoutType;
                        msgPolling.obj = pollingRLayouts;
                        sendMessageDelayed(msgPolling, 15000L);
                        break;
                    case 102://CHANGE_SPEAKING
                        HandlerMsg handlerMsg = (HandlerMsg) msg.obj;
                        List<RLayoutOptions> rLayoutOptions3 = (List<RLayoutOptions>) handlerMsg.object1;
                        MemberInfo popupTermInfo = (MemberInfo) handlerMsg.object2;
                        changedSpeakingTerm1(isAutoLayout, mSpeakInfo, popupTermInfo, mLayoutMessage);
                        break;

                    case 103://CHANGE_MUTE
                        int muteType = msg.arg1;
                        int mutedTermId = msg.arg2;
                        changedMicStatus1(muteType, mutedTermId);
                        break;
                    case 104://CHANGE_CAMERA_STATUS
                        List<Integer> camera = (List<Integer>) msg.obj;
                        int termId = msg.arg1;
                        int runType = msg.arg2;
                        changedCameraStatus1(termId, camera, runType);
                        break;
                    case 105://CHANGE_FOCUS_STATUS
                        SrcidMemeber srcidmemeber = (SrcidMemeber) msg.obj;
                        // The previous focus is deep-copied so it still describes the old focus
                        // after mFocusInfo is replaced or cleared. Both the duplicate check and
                        // the cancel or change calls use this copy.
                        MemberInfo oldData = BindLayoutUtil2.getInstance().deepCopyByJson(mFocusInfo);
                        boolean isHasFocus = false;
                        if (oldData != null && oldData.getTermid() > 0) {
                            isHasFocus = true;
                        }
                        int temID = -1;
                        if (srcidmemeber != null && srcidmemeber.getTermId() > 0) {
                            if (srcidmemeber != null && srcidmemeber.getTermId() > 0) {
                                printDebugLog("changedFocus()焦点变更:" + "temID:" + srcidmemeber.getTermId());
                            }
                            temID = (srcidmemeber == null) ? -1 : srcidmemeber.getTermId();
                            // A repeated notice for the current focus returns at once, with no
                            // rebind.
                            if (isHasFocus) {
                                if (oldData != null && oldData.getTermid() == temID) {
                                    log.E("changedFocus():.变更的焦点 为当前 焦点，不处理");
                                    return;
                                }
                            }
                        } else {
                            printDebugLog("changedFocus():焦点变更，srcidmemeber is null ，or termid 《=0");
                            mLockRectId = -1;
                        }
                        MemberInfo newFocusInfo = getMemberInfo(temID);
                        LayoutMessage layoutMessageFocus = mLayoutMessage;
                        List<RLayoutOptions> layoutOptionsFocus = (layoutMessageFocus == null) ? null : layoutMessageFocus.getLayoutBindList();
                        if (newFocusInfo == null) {
                            mFocusInfo = null;
                            mFocusTermID = -1;
                            cancledFocus(isAutoLayout, layoutOptionsFocus, oldData);
                        } else {
                            writeLogToFile("通知更新：焦点变更 newFocusInfo：" + newFocusInfo.toString());
                            // In chairman mode the focus fields are not updated here. The whole
                            // layout is rebuilt from the current layouts and the snapshot taken at
                            // the start.
                            if (isChairmanMode) {
                                printDebugLog("CHANGE_FOCUS_STATUS():焦点变更:主席模式：调用内部 重新绑定" + (mCurSRLayuotList == null ? "mCurSRLayuotList is null !!!" : mCurSRLayuotList.toString()));
                                getLayoutMessage(":CHANGE_FOCUS_STATUS 主席模式", ismRollCall, mCurLayouts, isChairmanMode, srLayoutInfos);
                                bindingLayoutData(":CHANGE_FOCUS_STATUS 主席模式", ismRollCall, false, mRollCallInfo, mLayoutMessage);
                            } else {
                                mFocusInfo = newFocusInfo;
                                mFocusTermID = temID;
                                changedMemList_FromFocus(isAutoLayout, layoutOptionsFocus, oldData, newFocusInfo);
                                removeTerm_FromAutoMemberList("CHANGE_FOCUS_STATUS", newFocusInfo.getTermid());
                                bindingLayoutData("CHANGE_FOCUS_STATUS", ismRollCall, false, mRollCallInfo, layoutMessageFocus);
                            }
                        }
                        break;
                    case 106://UPDATE_TERM
                        HandlerMsg handlerMsg2 = (HandlerMsg) msg.obj;
                        RLayouts rLayouts = (RLayouts) handlerMsg2.getObject1();
                        boolean isJoin = handlerMsg2.getMsgBoolean1();
                        MemberInfo member = (MemberInfo) handlerMsg2.getObject2();
                        // Membership is updated first, so the layout message receives a copy of
                        // the member list that already includes the join or leave.
                        changedMemData_FromTermJoinOrLeave(rLayouts, isJoin, member);
                        if (mLayoutMessage != null) {
                            mLayoutMessage.setChangeRLayout(rLayouts);
                            mLayoutMessage.setAllMemberList(BindLayoutUtil2.getInstance().deepCopyByJson(mAllMemberList));
                        }
                        termJoinOrLeave1(rLayouts, isJoin, member, mLayoutMessage);
                        break;
                    case 108://KEYDOWN_MUTE_ALL
                        Boolean isMute = (Boolean) msg.obj;
                        int operTermid = msg.arg1;
                        updateAllTermMute1(isMute, operTermid);
                        break;
                    case 107://CHANGE_SHARE
                        int sharingTermID = msg.arg1;
                        MemberInfo sharingTermMember = (MemberInfo) msg.obj;
                        // The member sent with the message is kept. It is used directly as the
                        // sharing term when its id matches sharingTermID; otherwise the term is
                        // looked up by id.
                        mSpecialTypeTerm = sharingTermMember;
                        // This receives the previous sharing term id, or 0 when there was none,
                        // before mSharingInfo is replaced below.
                        changedMemList_FromShared(mSharingInfo == null ? 0 : mSharingInfo.getTermid(), sharingTermID);
                        if (mSpecialTypeTerm != null && mSpecialTypeTerm.getTermid() == sharingTermID) {
                            mSharingInfo = mSpecialTypeTerm;
                        } else {
                            mSharingInfo = getMemberInfo(sharingTermID);
                        }
                        writeLogToFile("通知更新:CHANGE_SHARE：共享 mSharingInfo:" + (mSharingInfo == null ? " is null !!!" : mSharingInfo.toString()));
                        mLogStr = !isDebug ? "" : printDebugLog("CHANGE_SHARE：共享:" + (mSharingInfo != null ? mSharingInfo.toString() : " is null !!!"));

                        //记录是否有共享
                        if (sharingTermID <= 0) {
                            mShareRectId = -1;
                            if (mSharingInfo != null) {
                                mSharingInfo.setShare(false);
                            }
                            if (mFocusInfo != null && mFocusInfo.isShare()) {
                                mFocusInfo.setShare(false);
                            }

                            if (mSpeakInfo != null && mSpeakInfo.isShare()) {
                                mSpeakInfo.setShare(false);
                            }

                        } else {

                            if (mSharingInfo != null) {
                                mSharingInfo.setShare(true);
                            }
                            if (mFocusInfo != null && mFocusInfo.getTermid() == sharingTermID) {
                                mFocusInfo.setShare(true);
                            }

                            if (mSpeakInfo != null && mSpeakInfo.getTermid() == sharingTermID) {
                                mSpeakInfo.setShare(true);
                            }
                        }


                        if (isChairmanMode) {
                            getLayoutMessage(":changedShare", ismRollCall, mCurLayouts, isChairmanMode, srLayoutInfos);
                            bindingLayoutData(":changedShare", false, false, null, mLayoutMessage);
                        } else {
                            // Outside chairman mode only the end of sharing triggers a rebind
                            // here, and on a two-screen setup even that is skipped.
                            if (mScreenSize == 2 && sharingTermID <= 0) {
                                return;
                            }
                            if (sharingTermID <= 0) {
                                bindingLayoutData("CHANGE_SHARE", false, false, null, mLayoutMessage);
                            }
                        }
                        break;
                    case 113://FINISH_ROllCALL_FOR_FOCUS_NOTIFY
                        writeLogToFile("BindMemberlist..通知更新：点名结束");

                        if (mLayoutMessage != null) {
                            mLayoutMessage.setIsRollCall(false);
                            mLayoutMessage.setRollCallInfo(null);
                        }
                        // The roll-call member is added back to the member list when it is not the
                        // focus term, or when a speaker exists and it is not the speaker.
                        if(mRollCallInfo!= null){
                            if(mRollCallInfo.getTermid() != mFocusTermID || (mSpeakInfo!= null && mRollCallInfo.getTermid() != mSpeakInfo.getTermid())){
                                RLayouts mRLayout2 = BindLayoutUtil2.getInstance().deepCopyByJson(mCurLayouts);
                                boolean curIsAutoLayout = isAutoLayout(mRLayout2);
                                changedMemList_FromAdd(curIsAutoLayout, mRLayout2, getLayoutModeRect(geteLayoutType(mCurLayouts)), mRollCallInfo)  ;
                            }
                        }
                        // This is cleared before the rebind, so the binding below runs without a
                        // roll-call member.
                        mRollCallInfo = null;
                        getLayoutMessage(":点名 FINISH_ROllCALL_FOR_FOCUS_NOTIFY", ismRollCall, mCurLayouts, isChairmanMode, srLayoutInfos);
                        bindingLayoutData("点名 FINISH_ROllCALL_FOR_FOCUS_NOTIFY", ismRollCall, false, mRollCallInfo, mLayoutMessage);
                        break;
                    case 109://UPDATE_TERM_NAME
                        MemberInfo member2 = (MemberInfo) msg.obj;
                        updateTermName1(member2);
                        break;
                    case 110://CHANGE_AUDIODEVICES_STATUS
                        MemberInfo changeAudioDevices = (MemberInfo) msg.obj;
                        updateTermAudioDevicesStatus1(changeAudioDevices);
                        break;
                    case 111://CHANGE_CAMERADEVICES_STATUS
                        MemberInfo changeCameraDevices = (MemberInfo) msg.obj;
                        int cameraStatus = msg.arg1;
                        boolean isCameraJoin = false;
                        // Only status 1 means the camera device joined. Any other value removes
                        // it.
                        if (cameraStatus == 1) {
                            isCameraJoin = true;
                        }
                        addOrRemoveCameraDevices1(isCameraJoin, changeCameraDevices);
                        break;
                    case 112://CHANGE_TERM_VIDEOSOURCEPRIORITY_STATUS
                        MemberInfo changeTermVideoSource = (MemberInfo) msg.obj;
                        updateTermVideoSourcePriority1(changeTermVideoSource);
                        break;
                }
            }

        };
    }

    /**
     * Rebinds the layout when a member joins or leaves. Outside chairman mode it rebinds if the
     * 10001 layout style changed, on the last auto-layout page, when someone joins while an empty
     * rect exists, or when a shown member leaves. In chairman mode only a shown member leaving
     * triggers a rebind, after that member is cleared from the first SRLayoutInfo.
     */
    private void termJoinOrLeave1(RLayouts layouts, boolean isNewJoin, MemberInfo memberInfo, LayoutMessage msg2) {
        if (memberInfo == null) {
            log.E("termJoinOrLeave():参会人入退会：memberInfo is null");
            return;
        }

        writeLogToFile("termJoinOrLeave()::通知更新 参会人入退会：isNewJoin：" + isNewJoin + "," + memberInfo.getTername() + ", " + memberInfo.getTermid());
        RLayoutOptions mainBindLayout2 = null;
        RLayoutOptions secondBindLayout2 = null;
        boolean isExist = false;
        RLayouts curRLayout = null;
        List<SRLayoutInfo> layoutInfoList = null;
        int termid = memberInfo.getTermid();
        List<RLayoutOptions> mCurBindLayout2s = null;
        if (msg2 != null) {
            mCurBindLayout2s = msg2.getLayoutBindList();
            curRLayout = msg2.getCurRLayout();
        }
        mLogStr = isDebug ? printDebugLog("termJoinOrLeave():memberInfo:" + memberInfo.toString()) : "";
        int curLayoutType = 0;
        int layoutType = 0;
        if (mCurBindLayout2s != null && mCurBindLayout2s.size() > 0) {
            mLogStr = isDebug ? printDebugLog("termJoinOrLeave():mCurBindLayout2s:" + mCurBindLayout2s.toString()) : "";
            // There is no break here, so if several options share a modeid, the last one in the
            // list wins. The loop at 70 takes the first 10001 layout instead.
            for (int i = 0; i < mCurBindLayout2s.size(); i++) {
                RLayoutOptions rLayoutOptions = mCurBindLayout2s.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainBindLayout2 = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondBindLayout2 = rLayoutOptions;
                    }
                }
            }
        }
        if (!isChairmanMode) {//不是主席模式
            RLayout mRLayout = null;
            RLayout curRLayout2 = null;
            boolean lastPage = false;
            if (layouts != null && layouts.getLayouts() != null && layouts.getLayouts().size() > 0) {
                for (int i = 0; i < layouts.getLayouts().size(); i++) {
                    RLayout tmpLayout = layouts.getLayouts().get(i);
                    if (tmpLayout != null && tmpLayout.getModeid() == 10001) {
                        mRLayout = tmpLayout;
                        break;
                    }
                }
            } else {
                log.E("termJoinOrLeave():layouts is null");
            }
            if (curRLayout != null && curRLayout.getLayouts() != null && curRLayout.getLayouts().size() > 0) {
                for (int i = 0; i < curRLayout.getLayouts().size(); i++) {
                    RLayout tmpLayout2 = curRLayout.getLayouts().get(i);
                    if (tmpLayout2 != null && tmpLayout2.getModeid() == 10001) {
                        int page = tmpLayout2.getPage();
                        if (tmpLayout2.getCurrentPage() == (page - 1)) {
                            curRLayout2 = tmpLayout2;
                            lastPage = true;
                        }
                        break;
                    }
                }
            }
            if (mRLayout != null) {
                layoutType = mRLayout.getLayoutstyle();
            }
            if (curRLayout2 != null) {
                curLayoutType = curRLayout2.getLayoutstyle();
            }
            mLogStr = isDebug ? printDebugLog("termJoinOrLeave():layouts:changeLayoutType：" + layoutType + " curLayoutType:" + curLayoutType) : "";
            // The two styles only match when the current view is on its last page and both sides
            // have a 10001 layout. Otherwise the whole incoming layouts object is rebound and the
            // rect checks below are skipped.
            if (layoutType != curLayoutType) {
                printDebugLog("termJoinOrLeave():布局变更");
                bindingLayout_forWithIn(layouts, null);
            } else {
                boolean isHasNoBindRect = false;
                if (mainBindLayout2 != null) {
                    List<RLayoutRectOptions> mainRects = mainBindLayout2.getRects();
                    if (mainRects != null && mainRects.size() > 0) {
                        for (int i = 0; i < mainRects.size(); i++) {
                            RLayoutRectOptions rectOptions = mainRects.get(i);
                            if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    if (mainRects != null && mainRects.size() > 0) {
                        for (int i = 0; i < mainRects.size(); i++) {
                            RLayoutRectOptions rectOptions = mainRects.get(i);
                            // A rect with termid 0 or below counts as unbound. Only the 10001
                            // rects are checked for free slots; the 10002 rects only count toward
                            // isExist.
                            if (rectOptions != null && rectOptions.getTermid() <= 0) {
                                isHasNoBindRect = true;
                                break;
                            }
                        }
                    }
                }

                if (secondBindLayout2 != null) {
                    List<RLayoutRectOptions> secondRects = secondBindLayout2.getRects();

                    if (secondRects != null && secondRects.size() > 0) {
                        for (int i = 0; i < secondRects.size(); i++) {
                            RLayoutRectOptions rectOptions = secondRects.get(i);
                            if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                }

                // This local shadows the isAutoLayout field, which is not read in this method.
                boolean isAutoLayout = isAutoLayout(curRLayout);
                printDebugLog("termJoinOrLeave():isAutoLayout:::" + isAutoLayout + "  isLastPage:" + lastPage + "  isNewJoin:" + isNewJoin + "  isExist:" + isExist
                        + "  isHasNoBindRect:" + isHasNoBindRect);

                // On the last auto-layout page every join or leave rebinds curRLayout, whether or
                // not the member is shown.
                if (isAutoLayout && lastPage) {
                    if (lastPage) {
                        printDebugLog("termJoinOrLeave():自动布局最后一页");
                        bindingLayout_forWithIn(curRLayout, null);
                    }
                } else {
                    if (isNewJoin && isHasNoBindRect) {
                        printDebugLog("termJoinOrLeave():加入，有未绑定窗口");
                        bindingLayout_forWithIn(curRLayout, null);
                    }
                    if (!isNewJoin && isExist) {
                        printDebugLog("termJoinOrLeave():退出，在当前窗口");
                        bindingLayout_forWithIn(curRLayout, null);
                    }
                }
            }
        } else {//主席模式
            printDebugLog("termJoinOrLeave():主席模式:");
            if (mainBindLayout2 != null) {
                mLogStr = isDebug ? printDebugLog("termJoinOrLeave():主席模式:  mainBindLayout2:" + mainBindLayout2.toString()) : "";
                List<RLayoutRectOptions> mainRects = mainBindLayout2.getRects();
                if (mainRects != null && mainRects.size() > 0) {
                    for (int i = 0; i < mainRects.size(); i++) {
                        RLayoutRectOptions rectOptions = mainRects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                            isExist = true;
                            break;
                        }
                    }
                }
            }

            if (secondBindLayout2 != null) {
                List<RLayoutRectOptions> secondRects = secondBindLayout2.getRects();
                if (secondRects != null && secondRects.size() > 0) {
                    for (int i = 0; i < secondRects.size(); i++) {
                        RLayoutRectOptions rectOptions = secondRects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                            isExist = true;
                            break;
                        }
                    }
                }
            }
            printDebugLog("termJoinOrLeave():主席模式:isNewJoin：" + isNewJoin + " isExist:" + isExist);
            // The lists from msg2 are edited in place before being passed on. If msg2 is null,
            // layoutInfoList stays null and only curRLayout is rebound.
            if (!isNewJoin && isExist) {
                if (msg2 != null) {
                    layoutInfoList = msg2.getSRLayoutInfoList();
                    if (layoutInfoList != null && layoutInfoList.size() > 0) {
                        SRLayoutInfo mLayoutInfo = layoutInfoList.get(0);
                        if (mLayoutInfo != null) {
                            ArrayList<Integer> teridlist = mLayoutInfo.getConfpollTeridlist();
                            ArrayList<SRPaneInfo> panes = mLayoutInfo.getPanes();
                            if (teridlist != null && teridlist.size() > 0) {
                                for (int i = 0; i < teridlist.size(); i++) {
                                    int curTerid = teridlist.get(i);
                                    if (curTerid == termid) {
                                        // teridlist.remove(i) takes an int index, so it removes
                                        // the entry at position i, not the value equal to i. The
                                        // break right after keeps the index valid, so only the
                                        // first occurrence of termid leaves the list.
                                        teridlist.remove(i);
                                        break;
                                    }
                                }
                            }
                            if (panes != null && panes.size() > 0) {
                                // Every pane holding the leaving termid is reset: terid -1, optype
                                // 3, contenttype 0. Panes are not removed, so the pane count and
                                // order stay the same.
                                for (int i = 0; i < panes.size(); i++) {
                                    SRPaneInfo paneInfo = panes.get(i);
                                    if (paneInfo != null && paneInfo.getTerid() == termid) {
                                        paneInfo.setTerid(-1);
                                        paneInfo.setOptype(3);
                                        paneInfo.setContenttype(0);
                                    }
                                }
                            }
                        }
                    }
                }
                bindingLayout_forWithIn(curRLayout, layoutInfoList);
            }
        }
    }

    private void updateAllTermMute1(boolean isMute, int term_operator) {
        writeLogToFile("updateAllTermMute1()::通知更新 全部静音：");
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo member = mAllMemberList.get(i);
                if (member != null) {

                    int termid = member.getTermid();
                    if (termid == term_operator) {
                        // The operator's own entry is only changed when unmuting (mic 2). A
                        // mute-all leaves the operator's mic status as it was. Muted maps to 1,
                        // unmuted to 2.
                        int mic = isMute ? 1 : 2;
                        if (mic == 2) {
                            changedMemList_FromMicStatus(termid, mic);
                        }
                    } else {
                        int mic = isMute ? 1 : 2;
                        changedMemList_FromMicStatus(member.getTermid(), mic);
                    }
                }
            }
        }
        // Edits go into the list returned by deepCopyRLayoutOptionsByJson, which is what gets
        // notified; mCurBindLayouts is not written here. A null or empty result is still sent with
        // code 108.
        List<RLayoutOptions> curBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        if (curBindRects != null && curBindRects.size() > 0) {
            mLogStr = isDebug ? printDebugLog("updateAllTermMute1():curBindRects:" + curBindRects.toString()) : "";
            RLayoutOptions mainRects = null;
            RLayoutOptions secondRects = null;
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions rLayoutOptions = curBindRects.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainRects = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondRects = rLayoutOptions;
                    }
                }
            }

            if (mainRects != null) {
                List<RLayoutRectOptions> mainRect = mainRects.getRects();
                if (mainRect != null && mainRect.size() > 0) {
                    for (int i = 0; i < mainRect.size(); i++) {
                        RLayoutRectOptions rectOptions = mainRect.get(i);
                        // Rects with termid 0 or below or audio_option 0 are skipped. Of the rest,
                        // only those with a positive audio_option are overwritten, so negative
                        // values are kept.
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getAudio_option() != 0) {
                            if (rectOptions.getTermid() == term_operator) {
                                int mic = isMute ? 1 : 2;
                                if (mic == 2 && rectOptions.getAudio_option() > 0) {
                                    rectOptions.setAudio_option(mic);
                                }
                            } else {
                                if (rectOptions.getAudio_option() > 0) {
                                    int mic = isMute ? 1 : 2;
                                    rectOptions.setAudio_option(mic);
                                }
                            }
                        }
                    }
                }
            }
            if (secondRects != null) {
                List<RLayoutRectOptions> mainRect = secondRects.getRects();
                if (mainRect != null && mainRect.size() > 0) {
                    for (int i = 0; i < mainRect.size(); i++) {
                        RLayoutRectOptions rectOptions = mainRect.get(i);
                        // Same rule as for the 10001 rects: unbound or zero-audio rects are
                        // skipped, and the operator is only ever unmuted.
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getAudio_option() != 0) {
                            if (rectOptions.getTermid() == term_operator) {
                                int mic = isMute ? 1 : 2;
                                if (mic == 2 && rectOptions.getAudio_option() > 0) {
                                    rectOptions.setAudio_option(mic);
                                }
                            } else {
                                if (rectOptions.getAudio_option() > 0) {
                                    int mic = isMute ? 1 : 2;
                                    rectOptions.setAudio_option(mic);
                                }
                            }
                        }
                    }
                }
            }
        }

        notifyUpdateBindLayout("updateAllTermMute1", 108, curBindRects, null, null);
    }

    /**
     * Pushes a member's new audio device state into the shared util, the member list and the bound
     * rects, then notifies with code 110.
     */
    private void updateTermAudioDevicesStatus1(MemberInfo term) {
        writeLogToFile("updateTermAudioDevicesStatus1()::通知更新 音频设备：term："
                + (term == null ? " is null !!!" : term.toString()));
        BindLayoutUtil2.getInstance().updateTermAudioDevicesStatus(term);
        changedMemList_FromChangedTermAudioStatus(term);
        List<RLayoutOptions> curBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        writeLogToFile("updateTermAudioDevicesStatus1()::通知更新 音频设备：curBindRects："
                + (curBindRects == null ? " is null !!!" : curBindRects.toString()));
        if (curBindRects != null && curBindRects.size() > 0) {
            RLayoutOptions mainRects = null;
            RLayoutOptions secondRects = null;
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions rLayoutOptions = curBindRects.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainRects = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondRects = rLayoutOptions;
                    }
                }
            }

            if (mainRects != null) {
                List<RLayoutRectOptions> rects = mainRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        // Only the first rect with this termid in each list is updated, because of
                        // the break.
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setAudio_option(getAudioStatus(term));
                            break;
                        }
                    }
                }
            }

            if (secondRects != null) {
                List<RLayoutRectOptions> rects = secondRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setAudio_option(getAudioStatus(term));
                            break;
                        }
                    }
                }
            }
        }

        notifyUpdateBindLayout("updateTermAudioDevicesStatus1", 110, curBindRects, null, null);
    }

    /**
     * Ignores a null term or a termid of 0 or below before anything is changed. The new name is
     * set on the first matching rect in each of the 10001 and 10002 lists.
     */
    private void updateTermName1(MemberInfo term) {
        if (term == null || term.getTermid() <= 0) {
            return;
        }
        writeLogToFile("updateAllTermMute1()::通知更新 修改昵称：term："
                + term.toString());
        BindLayoutUtil2.getInstance().changedTermName(term);
        changedMemList_FromChangedTermName(term);
        List<RLayoutOptions> curBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        if (curBindRects != null && curBindRects.size() > 0) {
            mLogStr = isDebug ? printDebugLog("updateTermName1():curBindRects:" + curBindRects.toString()) : "";
            RLayoutOptions mainRects = null;
            RLayoutOptions secondRects = null;
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions rLayoutOptions = curBindRects.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainRects = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondRects = rLayoutOptions;
                    }
                }
            }

            if (mainRects != null) {
                List<RLayoutRectOptions> rects = mainRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setNickname(term.getTername());
                            break;
                        }
                    }
                }
            }

            if (secondRects != null) {
                List<RLayoutRectOptions> rects = secondRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setNickname(term.getTername());
                            break;
                        }
                    }
                }
            }
        }

        notifyUpdateBindLayout("updateTermName1", 109, curBindRects, null, null);
    }

    /**
     * Updates the camera priority for a member. The util and member list are always updated; the
     * rects only if the member is bound. Unlike the audio and name updates, this writes into
     * mCurBindLayouts itself and passes it with code 112.
     */
    private void updateTermVideoSourcePriority1(MemberInfo term) {
        printDebugLog("updateTermVideoSourcePriority1()1:变更相机优先级：");
        if (term == null || term.getTermid() <= 0) {
            log.E("updateTermVideoSourcePriority1()1:变更相机优先级：term is null !!!");
            return;
        }
        writeLogToFile("updateTermVideoSourcePriority1()1:通知更新 变更相机优先级：term："
                + (term == null ? " is null !!!" : term.toString()));
        int termid = term.getTermid();
        BindLayoutUtil2.getInstance().changedCameraPriority(term);
        changedMemList_FromCameraPriority(term);
        // Returns after the util and member list are updated, so an unbound member still gets the
        // new priority stored there.
        boolean b = isTermExistInBindLayout2(termid);
        if (!b) {
            log.E("updateTermVideoSourcePriority1():变更相机优先级:参会人不在当前布局");
            return;
        }
        if (mCurBindLayouts != null) {
            printDebugLog("updateTermVideoSourcePriority1():mCurBindLayout2s is not null");
            List<RLayoutRectOptions> layoutRectOptionses = new ArrayList<RLayoutRectOptions>();
            int size = mCurBindLayouts.size();
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions curLayoutOptions = mCurBindLayouts.get(i);
                if (curLayoutOptions != null) {
                    List<RLayoutRectOptions> rects = curLayoutOptions.getRects();
                    int layoutstyle = curLayoutOptions.getLayoutstyle();
                    if (rects != null && rects.size() > 0) {
                        // No break here, so every rect with this termid in every option is
                        // updated. getCameraStatus is evaluated again for each match.
                        for (int j = 0; j < rects.size(); j++) {
                            RLayoutRectOptions rectOptions = rects.get(j);
                            if (rectOptions != null && rectOptions.getTermid() == termid) {
                                HandlerMsg cameraStatus = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(term));
                                int msgInt1 = cameraStatus.getMsgInt1(); //视频设备是否可用
                                // Sharing rects keep their video fields. Only non-sharing rects
                                // whose camera status reports msgInt1 == 1 go into the list sent
                                // with the notification.
                                if (rectOptions.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                    rectOptions.setVideo_option(msgInt1);//视频设备是否可用
                                    rectOptions.setVideoid(cameraStatus.getMsgInt2()); //相机显示优先级
                                }
                                if (msgInt1 == 1 && rectOptions.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                    mLogStr = isDebug ? printDebugLog("updateTermVideoSourcePriority1():curLayoutOptions：rect：" + rectOptions) : "";
                                    layoutRectOptionses.add(rectOptions);
                                }
                            }
                        }
                    }
                }
            }

            notifyUpdateBindLayout("updateTermVideoSourcePriority1", 112, mCurBindLayouts, layoutRectOptionses, null);
        }
    }

    /**
     * Writes only while isLogToFile is set, prefixing each line with the class's simple name.
     */
    private void writeLogToFile(String s) {
        if (isLogToFile) {
            PubLogUtil.writeToFile(TAG, TAG + "." + s);
        }
    }

    /**
     * Posts message 111 to the work handler. arg1 is 1 for add and 2 for remove. obj is what
     * deepCopyByJson returns, not term itself. When mWorkHandler is null the message is dropped
     * without notice.
     */
    public void addOrRemoveCameraDevices(boolean isAdd, MemberInfo term) {
        Message message = new Message();
        message.what = 111;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(term);
        message.arg1 = isAdd ? 1 : 2;
        if (mWorkHandler != null) {
            mWorkHandler.sendMessage(message);
        }
    }


    /**
     * 设置布局
     *
     * @param from          tag 标识
     */
    public void bindingLayout(String from, RLayouts changeLayouts, boolean isForceUpdatePdf, List<SRLayoutInfo> layoutList) {
        if (layoutList != null && layoutList.size() > 0) {
            mLogStr = isDebug ? printDebugLog("bindingLayout()::*****SRLayoutInfo..from :" + from + "，" + layoutList.toString()) : "";
        } else {
            printDebugLog("bindingLayout()::*****SRLayoutInfo..from :" + from + "， layoutInfoList is null");
        }
        mLogStr = isDebug ? "bindingLayout()::通知更新 布局绑定开始:" + "tag:" + from + " changeLayouts:" + ((changeLayouts != null && changeLayouts.getLayouts() != null && changeLayouts.getLayouts().size() > 0) ? changeLayouts.toString() : " is null !!!") : "";
        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setStr1(from);
        // The worker receives the results of deepCopyByJson, not the caller's objects, since they
        // are read later on another thread.
        handlerMsg.setObject1(BindLayoutUtil2.getInstance().deepCopyByJson(changeLayouts));
        handlerMsg.setObject2(BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(layoutList));
        handlerMsg.setMsgBoolean1(isForceUpdatePdf);
        Message message = new Message();
        message.what = 101;
        message.obj = handlerMsg;
        // When no worker handler exists, the message is silently dropped; callers get no error.
        // The number in what selects the handler branch and must match it.
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
        log.E("bindingLayout()::*****布局绑定开始:changeLayouts:" + "tag:" + from);
    }

    public void bindingRollCallLayout(MemberInfo memberInfo, RLayouts layouts) {
        printDebugLog("bindingRollCallLayout(点名)::");
        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setObject1(layouts);
        handlerMsg.setObject2(memberInfo);

        Message message = new Message();
        message.what = 120;
        message.obj = handlerMsg;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 相机开关
     */
    public void changedCameraStatus(int termId, List<Integer> srcids, int isOpen) {
        log.E("changedCameraStatus():相机开关termId：" + termId + " camStatus:" + isOpen);
        Message message = new Message();
        message.what = 104;
        message.arg1 = termId;
        // The camera state travels in arg2. The source id list is carried as obj.
        message.arg2 = isOpen;
        message.obj = BindLayoutUtil2.getInstance().deepCopyListInteger(srcids);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 相机开关
     */
    public void changedCameraStatus1(int termId, List<Integer> srcids, int camStatus) {
        printDebugLog("changedCameraStatus()1:相机开关termId：" + termId);
        // An empty or null source list stops here with no member or layout change. Only the first
        // source id is used.
        if (srcids == null || srcids.size() <= 0) {
            log.E("changedCameraStatus():srcids is null or size <= 0");
            return;
        }
        int videoId = srcids.get(0);
        writeLogToFile("changedCameraStatus1()1:通知更新 相机开关 termId：" + termId + " videoId:" + videoId + " camStatus" + camStatus);

        // Member state is updated before the layout check below, so a terminal that is not on
        // screen still gets its camera status recorded.
        MemberInfo mv = setCameraStatus(termId, videoId, camStatus);
        BindLayoutUtil2.getInstance().changedCameraStatus(mv);
        changedMemList_FromCameraStatus(mv);
        // A terminal missing from the current layout stops here after its member state is updated.
        if (!isTermExistInBindLayout2(termId)) {
            writeLogToFile("changedCameraStatus():相机开关:参会人不在当前布局");
            return;
        }

        mLogStr = isDebug ? printDebugLog("changedCameraStatus():termId：" + termId + " videoId:" + videoId + " camStatus" + camStatus) : "";

        // With no current layout, nothing is notified for the camera change.
        if (mCurBindLayouts != null) {
            printDebugLog("changedCameraStatus():mCurBindLayout2s is not null");
            List<RLayoutRectOptions> rectList = new ArrayList<>();
            List<RLayoutOptions> layoutOptionse = new ArrayList<>();
            int len = mCurBindLayouts.size();
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    List<RLayoutRectOptions> rects = layoutOptions.getRects();
                    int modeId = layoutOptions.getModeid();
                    int layoutstyle = layoutOptions.getLayoutstyle();
                    if (rects == null) continue;
                    RLayoutOptions curLayoutOptions = new RLayoutOptions();
                    curLayoutOptions.setModeid(modeId);
                    for (int j = 0; j < rects.size(); j++) {
                        RLayoutRectOptions rect = rects.get(j);
                        if (rect != null && rect.getTermid() == termId) {
                            // 共享画面（videoid 31）保留原videoid
                            if (!(BindLayoutUtil2.RectType.SHARING.getType() == rect.getRecttype() && rect.getVideoid() == 31)) {
                                rect.setVideoid(videoId);
                            }
                            rect.setVideo_option(camStatus);
                            if (camStatus == 1 && mLocalInfo != null && rect.getTermid() != mLocalInfo.getTermid()) {
                                if (BindLayoutUtil2.RectType.SHARING.getType() == rect.getRecttype() && rect.getVideoid() == 31)
                                    continue;
                                mLogStr = isDebug ? printDebugLog("changedCameraStatus():curLayoutOptions：rect：" + rect) : "";
                                // Only remote terminals whose camera turned on (camStatus 1) are
                                // collected; the local terminal and 31-sharing rects get their
                                // option updated but are not listed. The same rectList instance is
                                // set on every layout entry, so it ends up holding matches from
                                // all layouts.
                                rectList.add(rect);
                                curLayoutOptions.setRects(rectList);
                            }
                        }
                    }
                    // An entry carrying only the mode id is added for every non-null layout with a
                    // non-null rect list, even when none of its rects matched.
                    layoutOptionse.add(curLayoutOptions);
                }
            }
            notifyUpdateBindLayout("changedCameraStatus", 104, mCurBindLayouts, rectList, layoutOptionse);
        }
    }


    /**
     * 变更全体静音状态
     */
    public void updateAllTermMute(boolean isAllMute,int type) {
        Message message = new Message();
        message.what = 108;
        // The type goes in arg1 and the mute flag is boxed in obj.
        message.arg1 = type;
        message.obj = Boolean.valueOf(isAllMute);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }


    /**
     * 焦点脸变更
     */
    public void changedFocus(SrcidMemeber memeber) {
        mLogStr = isDebug ? printDebugLog("changedFocus():焦点变更") : "";
        SrcidMemeber newMember = new SrcidMemeber();
        if (memeber != null) {
            newMember.setSrcid(memeber.getSrcid());
            newMember.setTermId(memeber.getTermId());
        } else {
            newMember = null;
        }
        Message message = new Message();
        message.what = 105;
        // Only srcid and termId are carried over. A null member posts a message whose obj is null,
        // which the handler must accept.
        message.obj = newMember;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 发言变更
     */
    public void changedSpeakingTerm(List<MemberInfo> mems,MemberInfo memberInfo) {
        mLogStr = isDebug ? printDebugLog("changedSpeakingTerm():通知更新 变更语音激励::" + (memberInfo != null ? memberInfo.toString() : "")) : "";

        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setObject1(BindLayoutUtil2.getInstance().deepCopyByJson(mems));
        handlerMsg.setObject2(BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo));
        Message message = new Message();
        message.what = 102;
        message.obj = handlerMsg;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 共享变更
     */
    public void changedShare(int shareTermId, MemberInfo memberInfo) {
        mLogStr = isDebug ? printDebugLog("changedShare():共享: sharingTermId:" + shareTermId) : "";
        Message message = new Message();
        message.what = 107;
        message.arg1 = shareTermId;
        message.obj = memberInfo;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 参会人变更 1、有人进入 2、有人离开
     *
     * @param isJoin          进入或者离开标志，true：进入，false：离开
     * @param layouts         更新布局
     * @param joinOrLeaveTerm 进入或者离开的终端
     */
    public void termJoinOrLeave(RLayouts layouts, boolean isJoin, MemberInfo joinOrLeaveTerm) {
        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setObject1(BindLayoutUtil2.getInstance().deepCopyByJson(layouts));
        handlerMsg.setObject2(BindLayoutUtil2.getInstance().deepCopyByJson(joinOrLeaveTerm));
        handlerMsg.setMsgBoolean1(isJoin);
        Message message = new Message();
        message.what = 106;
        message.obj = handlerMsg;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }


    /**
     * 麦克风状态变更
     */
    public void changedMicStatus(int termId, int isMute) {
        mLogStr = isDebug ? printDebugLog("changedMicStatus():termId：" + termId + " isMute:" + isMute) : "";
        Message message = new Message();
        message.what = 103;
        message.arg1 = termId;
        // Mute state travels in arg2. No obj is attached.
        message.arg2 = isMute;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 语音激励延迟处理
     *
     * @param isSDKSpeakLargeStream true 语音激励大流、false 语音激励超时
     */
    public void updateSpeakingDelay(boolean isSDKSpeakLargeStream) {
        log.E("updateSpeakingDelay()::" + (isSDKSpeakLargeStream ? " 语音激励大流" : " 语音激励超时"));
        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
            mLogStr = isDebug ? printDebugLog("updateSpeakingDelay():mCurBindLayout2s：" + mCurBindLayouts.toString()) : "";
        } else {
            log.E("updateSpeakingDelay():mCurBindLayout2s：mCurBindLayout2s is null");
        }
        if (mNewSpeakBindLayouts != null && mNewSpeakBindLayouts.size() > 0) {
            mLogStr = isDebug ? printDebugLog("mNewSpeakBindLayouts():mNewSpeakBindLayouts：" + mNewSpeakBindLayouts.toString()) : "";
        } else {
            log.E("updateSpeakingDelay():mCurBindLayout2s：mNewSpeakBindLayouts is null");
        }
        this.isSDKSpeakLargeStream = isSDKSpeakLargeStream;
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setObject(null);
        messageEvent.setMessageInt(0);
        // True for any screen count other than 1, including the initial 0.
        messageEvent.setMessageBoolean(mScreenSize != 1);
        EventBusHander.getInstance().handMessageEvent("isSpeakingDelay", messageEvent);
        List<RLayoutOptions> preLayoutOptions = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        List<RLayoutOptions> changeLayoutOptions = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mNewSpeakBindLayouts);
        // 关闭掉的画面
        List<RLayoutRectOptions> closeList = closeRects("updateSpeakingDelay", preLayoutOptions, changeLayoutOptions);
        mCurBindLayouts = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mNewSpeakBindLayouts);
        // 新增的画面
        List<RLayoutOptions> adeRects1 = closeRects1("updateSpeakingDelay", preLayoutOptions, changeLayoutOptions);
        notifyUpdateBindLayout("updateSpeakingDelay", 0, mCurBindLayouts, closeList, adeRects1);
        // The pending speaking layout is consumed once. A second call without a new layout applies
        // null.
        mNewSpeakBindLayouts = null;
    }

    /**
     * 麦克风设备状态变更
     */
    public void updateTermAudioDevicesStatus(MemberInfo memberInfo) {
        Message message = new Message();
        message.what = 110;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 姓名变更
     */
    public void updateTermName(MemberInfo memberInfo) {
        Message message = new Message();
        message.what = 109;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 视频源优先级变更
     */
    public void updateTermVideoSourcePriority(MemberInfo memberInfo) {
        Message message = new Message();
        message.what = 112;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 清除加入会议数据
     */
    public void cleanBindLayoutData() {
        PubLogUtil.writeToFile("","cleanBindLayoutData()..BindLayout2....清除 布局绑定 数据");
        isInMeeting = false;
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;
        mPollingCurPage = 0;
        mPrePollingCurPage = 0;
        // Reset to 0 here, while the field starts at -1.
        mAutoModeCurPage = 0;
        mPreBindLayouts = null;
        mPreLayouts = null;
        mCurBindLayouts = null;
        mCurStreams = null;
        mCurLayouts = null;
        mScreenSize = 0;
        if (mAllMemberList != null) {
            mAllMemberList.clear();
            mAllMemberList = null;
        }
        if (mMemberInfoList != null) {
            mMemberInfoList.clear();
            mMemberInfoList = null;
        }
        if (mAppointMemberList != null) {
            mAppointMemberList.clear();
            mAppointMemberList = null;
        }
        if (mRTermList != null) {
            mRTermList.clear();
            mRTermList = null;
        }
        if (mAutomemberInfoList != null) {
            mAutomemberInfoList.clear();
            mAutomemberInfoList = null;
        }
        if (mPollingMemberList != null) {
            mPollingMemberList.clear();
            mPollingMemberList = null;
        }
        mLayoutMessage = null;

        mSharingInfo = null;
        mFocusTermID = -1;
        mFocusInfo = null;
        mSpeakInfo = null;
        mLocalInfo = null;
        mSelfTermID = -1;
        ismRollCall = false;
        mRollCallInfo = null;
        resetPollingData();
        BindLayoutUtil2.getInstance().cleanData();
        // After quit, mWorkHandler is null, so every posting method drops its message until a
        // handler is assigned again.
        mWorkThread.quit();
        mWorkHandler = null;
        isChangeAutoLayoutPage2 = false;
        mSpecialTypeTerm = null;
        mLogStr = null;
    }

    public void joinMeetingStatus(boolean isInMeeting) {
        log.E("joinMeetingStatus()：：加入会议状态：" + isInMeeting);
        this.isInMeeting = isInMeeting;
    }

    public void isRollCallMode(boolean isRollCall) {
        ismRollCall = isRollCall;
        mLogStr = isDebug ? " is null !!! " : printDebugLog("isRollCallMode(点名):isRollCall:" + isRollCall);
        // Only leaving roll call posts work (code 113). Entering just sets the flag.
        if (!isRollCall) {
            Message message = new Message();
            message.what = 113;
            if (mWorkHandler != null) mWorkHandler.sendMessage(message);
        }
    }

    public int getFocusTermId() {
        if (mFocusInfo == null) return -1;
        return mFocusInfo.getTermid();
    }

    public boolean isHasSpeaking() {
        // A speaking member that is no longer speaking does not count.
        if (mSpeakInfo != null && mSpeakInfo.isSpeaking()) {
            return true;
        }
        return false;
    }

    public boolean isHasFocus() {
        // A focus member counts only with a positive termid. Termid 0 or -1 means no focus.
        if (mFocusInfo != null && mFocusInfo.getTermid() > 0) {
            return true;
        }
        return false;
    }

    public boolean isHasSharing() {
        if (mSharingInfo != null && mSharingInfo.isShare()) {
            return true;
        }
        return false;
    }

    public MemberInfo getMemberInfo(List<MemberInfo> memberInfos, int termId) {
        MemberInfo memberInfo = null;
        // A non-positive termId or an empty list gives null without searching. The first matching
        // entry wins. With no match, null is passed to deepCopyByJson.
        if (memberInfos != null && memberInfos.size() > 0 && termId > 0) {
            for (int i = 0; i < memberInfos.size(); i++) {
                MemberInfo info = memberInfos.get(i);
                if (info != null && info.getTermid() == termId) {
                    memberInfo = info;
                    break;
                }
            }
            return BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        }
        log.E("getMemberInfo(,):list is null");
        return null;
    }

    /**
     * Searches mAllMemberList with no termId range check, so any id, including -1, is compared.
     * The first match wins.
     */
    public MemberInfo getMemberInfo(int termId) {
        MemberInfo memberInfo = null;
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo info = mAllMemberList.get(i);
                if (info != null && info.getTermid() == termId) {
                    memberInfo = info;
                    break;
                }
            }
            return BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        }
        log.E("getMemberInfo():list is null");
        return null;
    }


    /**
     * Only layout styles 1, 3 and 6 map to themselves. Any other style, e.g. 4, gives 0.
     */
    private int getRectOption(int layoutStyle) {
        int rectOption = 0;
        if (layoutStyle == 1) {
            rectOption = 1;
        } else if (layoutStyle == 3) {
            rectOption = 3;
        } else if (layoutStyle == 6) {
            rectOption = 6;
        }
        return rectOption;
    }

    /**
     * Modes above 100 drop the 100 offset, e.g. 105 gives 5. 100 and below pass unchanged, so 100
     * stays 100.
     */
    private int getLayoutModeRect(int layoutMode) {
        int rectModeId = 0;
        if (layoutMode > 100) {
            rectModeId = layoutMode - 100;
        } else {
            rectModeId = layoutMode;
        }
        return rectModeId;
    }

    /**
     * Tags which view a layout belongs to. Static final ints are allowed in this inner class only
     * because they are compile-time constants. The four values must stay distinct.
     */
    private class RType {
        private static final int SHARING = 0;//分享画面的
        private static final int FOCUS = 1;//focus的layout
        private static final int SPEAK = 2;//发言人的layout
        private static final int LOCAL = 3;//本地画面的layout
    }

    /**
     * Generic payload with two booleans, two ints, two objects and one string. Unset slots stay
     * false, 0 or null, so a reader cannot tell an unset slot from a real false or zero.
     */
    public class HandlerMsg {
        private boolean msgBoolean1;
        private boolean msgBoolean2;
        private int msgInt1;
        private int msgInt2;
        private Object object1;
        private Object object2;
        private String str1;

        public boolean getMsgBoolean1() {
            return msgBoolean1;
        }

        public boolean getMsgBoolean2() {
            return msgBoolean2;
        }

        public int getMsgInt1() {
            return msgInt1;
        }

        public int getMsgInt2() {
            return msgInt2;
        }

        public Object getObject1() {
            return object1;
        }

        public Object getObject2() {
            return object2;
        }

        public String getStr1() {
            return str1;
        }

        public void setMsgBoolean1(boolean msgBoolean1) {
            this.msgBoolean1 = msgBoolean1;
        }

        public void setMsgBoolean2(boolean msgBoolean2) {
            this.msgBoolean2 = msgBoolean2;
        }

        public void setMsgInt1(int msgInt1) {
            this.msgInt1 = msgInt1;
        }

        public void setMsgInt2(int msgInt2) {
            this.msgInt2 = msgInt2;
        }

        public void setObject1(Object object1) {
            this.object1 = object1;
        }

        public void setObject2(Object object2) {
            this.object2 = object2;
        }

        public void setStr1(String str1) {
            this.str1 = str1;
        }
    }

    /**
     * Carries one layout change: the current and changed layouts, the bind results and the layout
     * configuration used. Setters keep the passed objects by reference, so later changes by the
     * caller show through.
     */
    public class LayoutMessage {

        private boolean isCurChairmanMode;
        /**
         * Separate from isCurChairmanMode. Each has its own setter, and neither setter updates the
         * other.
         */
        private boolean isChairmanMode;//是否是主持人模式
        MemberInfo rocallInfo;//-点名信息
        boolean IsGetAllMember = false;
        boolean isRollCall = false;
        List<MemberInfo> allMemberList;// - 所有人员
        private RLayouts curLayouts;//- 当前layout信息
        private RLayouts changeLayouts;//- 修改后的layout信息
        private List<RLayoutOptions> layoutBindList;//- 存Bind 后的layout
        private List<SRLayoutInfo> layoutInfoList;//- 使用的Layout配置

        public List<MemberInfo> getAllMemberList() {
            return allMemberList;
        }

        public RLayouts getChangeRLayout() {
            return changeLayouts;
        }

        public RLayouts getCurRLayout() {
            return curLayouts;
        }

        public boolean getIsGetAllMember() {
            return IsGetAllMember;
        }

        public List<RLayoutOptions> getLayoutBindList() {
            return layoutBindList;
        }

        public MemberInfo getRollCallInfo() {
            return rocallInfo;
        }

        public List<SRLayoutInfo> getSRLayoutInfoList() {
            return layoutInfoList;
        }

        public boolean isChairmanMode() {
            return isChairmanMode;
        }

        public boolean isCurChairmanMode() {
            return isCurChairmanMode;
        }

        public boolean isIsRollCall() {
            return isRollCall;
        }

        public void setAllMemberList(List<MemberInfo> allMemberList) {
            this.allMemberList = allMemberList;
        }

        public void setChangeRLayout(RLayouts changeLayouts) {
            this.changeLayouts = changeLayouts;
        }

        public void setCurRLayout(RLayouts curLayouts) {
            this.curLayouts = curLayouts;
        }

        public void setIsChairmanMode(boolean isChairmanMode) {
            this.isChairmanMode = isChairmanMode;
        }

        public void setIsCurChairmanMode(boolean isCurChairmanMode) {
            this.isCurChairmanMode = isCurChairmanMode;
        }

        public void setIsGetAllMember(boolean isGetAllMember) {
            IsGetAllMember = isGetAllMember;
        }

        public void setIsRollCall(boolean isRollCall) {
            this.isRollCall = isRollCall;
        }

        public void setLayoutBindList(List<RLayoutOptions> layoutBindList) {
            this.layoutBindList = layoutBindList;
        }

        public void setRollCallInfo(MemberInfo rocallInfo) {
            this.rocallInfo = rocallInfo;
        }

        public void setSRLayoutInfoList(List<SRLayoutInfo> layoutInfoList) {
            this.layoutInfoList = layoutInfoList;
        }

        @Override
        public String toString() {
            // The member list prints only its size, and 0 when it is null. The other lists and
            // layouts print in full through their own toString.
            return "LayoutMessage:{  " +
                    "isChairmanMode :" + isChairmanMode +
                    " isCurChairmanMode :" + isCurChairmanMode +
                    " isRollCall :" + isRollCall +
                    " rocallInfo:" + rocallInfo +
                    "】,\n" +
                    "allMemberList :【" + (null == allMemberList ? 0 : allMemberList.size()) + "】,\n" +
                    "curLayouts :【" + curLayouts + "】,\n" +
                    "changeLayouts :【" + changeLayouts + "】,\n" +
                    "layoutBindList v【" + layoutBindList + "】,\n" +
                    "layoutInfoList :【" + layoutInfoList + "】}";
        }
    }
}
