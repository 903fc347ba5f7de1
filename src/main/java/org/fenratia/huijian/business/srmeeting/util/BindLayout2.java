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

                        RSizeF sizeF = (RSizeF) panelSizeList.get(j);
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

}
