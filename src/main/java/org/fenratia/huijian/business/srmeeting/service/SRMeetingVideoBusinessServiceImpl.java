/*
 * Keeps the layout state of a multi-screen video meeting and turns meeting events into layout
 * requests and terminal bindings. The state covers layout mode, style, page, sharing terminal,
 * focus, roll-call and chairman flags, and the member list. Member, share, display-count and mode
 * events call VideoSenceUtil (initOrUpdateVideoSence, changeVideoSence or rollCallVideoSence) with
 * that state and the caller's callback. Finished RLayouts come back through bindAndUpdateRLayout
 * or bindRollCallRLayout, which store them in the meeting video DAO, send them through
 * BindLayoutUtil2 when the main-screen layout differs, and have BindLayout2 bind terminals.
 * Per-member events (mic, camera, name, voice activity) sync the member list to BindLayoutUtil2
 * and forward to a lazily created BindLayout2. Those two bind methods read isrMeetingVideoDao
 * without a null check, so init must run first; clearLayoutUIData returns the free-layout state to
 * its defaults.
 */
package org.fenratia.huijian.business.srmeeting.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.initialize.dao.impl.SRInitializeBusinessDaoImpl;
import org.fenratia.huijian.business.srmeeting.dao.ISRMeetingVideoDao;
import org.fenratia.huijian.business.srmeeting.dao.impl.SRMeetingVideoDaoimpl;
import org.fenratia.huijian.business.srmeeting.util.BindLayout2;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2;
import org.fenratia.huijian.business.srmeeting.util.VideoSenceUtil;
import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.srvideo.layout.dao.impl.SRLayoutDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;

@Route(path = "/srbusiness/srmeeting/video/service")
public class SRMeetingVideoBusinessServiceImpl implements ISRMeetingVideoBusinessService {

    SRLog log = new SRLog(SRMeetingVideoBusinessServiceImpl.class
            .getName(), 5);

    private Context mContext;
    /**
     * Set only by updateConfMode; while true, changeVideoSence refuses user layout changes and
     * chairman layout data drives the requests instead.
     */
    private boolean mIsChairmanMode;

    private ISRMeetingVideoDao isrMeetingVideoDao = null;
    private ISRLayoutDao isrLayoutDao = null;
    private ISRInitializeBusinessDao isrInitializeBusinessDao = null;
    private ISRVideoDao isrVideoDao = null;
    private VideoSenceUtil mVideoSenceUtil;

    /**
     * Latest member list used for every layout request. Most callers replace it with their own
     * list, but initVideoSence stores a deep copy. clearLayoutUIData sets it to null, and several
     * methods return early while it is null or empty.
     */
    private List<MemberInfo> mMemberList;
    private ISRLayoutBusinessListener isrLayoutBusinessListener;

    /**
     * Terminal id of the current share, where 0 means no share. It is set by updateShareVideoSence
     * and setLayoutDuoTermId, and reset to 0 when the sharing terminal leaves or the UI data is
     * cleared.
     */
    private int mDuoTermId = 0;
    /**
     * Number of screens, set by updateDisplayCount. With a share active and only one screen, a
     * manual layout change turns off the automatic lecture layout.
     */
    private int displayCount = 1;

    /**
     * Chairman layout list, saved only when its first entry has layout type 0. initVideoSence
     * replays it in chairman mode, chairman-mode binding receives it, and leaving chairman mode
     * clears it.
     */
    private List<SRLayoutInfo> mSrLayoutInfoList;

    /**
     * The free layout chosen through changeVideoSence: mode, style and page. clearLayoutUIData
     * restores these defaults ("autoMode", 1, 0).
     */
    private String layoutMode = "autoMode";
    private int layoutStyle = 1;
    private int currentPage = 0;
    /**
     * Term id of the focused source, or 0 when focus is cancelled; this class only logs it.
     */
    private int currentLockId = 0;

    private SrcidMemeber srcidMemeber;
    private MemberInfo mSpecialTypeTerm;

    /**
     * While true, share and member changes let the scene helper pick a layout using the share id.
     * changeVideoSence sets it false when a share is active on a single screen. A share ending or
     * clearLayoutUIData sets it true again.
     */
    private boolean isUpdateLetureLayout = true;
    /**
     * Chairman layout number and mode name, derived in setChairmanVideoSence and reused for later
     * chairman-mode requests.
     */
    private int chairmanLayoutNum;
    private String chairmanMode;

    private boolean mIsRollCall = false; //是否点名单屏模式

    /**
     * Nothing in this class assigns it again, so every check for 2 below passes.
     */
    private int useBindType = 2; //绑定布局方式，2 使用 BindLayout2

    /**
     * Created on first use from mContext, and set to null by cleanBindLayoutData so the next use
     * builds a fresh one.
     */
    private BindLayout2 mBindLayout2;

    @Override
    public void handerMessage(String common, String eventBusStr) {

    }

    @Override
    public void testBindLayout(int type) {

    }

    /**
     * Stores the context and fetches the singleton DAOs and scene helper only where a field is
     * still null, so repeat calls keep the existing instances but replace mContext. Later lazy
     * BindLayout2 creations use that mContext.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(context);
            }
        }
        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }
        if (isrMeetingVideoDao == null) {
            isrMeetingVideoDao = SRMeetingVideoDaoimpl.getInstance();
        }
        if (isrLayoutDao == null) {
            isrLayoutDao = SRLayoutDaoImpl.getInstance();
        }
        if (isrInitializeBusinessDao == null) {
            isrInitializeBusinessDao = SRInitializeBusinessDaoImpl.getInstance();
        }
        if (isrVideoDao == null) {
            isrVideoDao = SRVideoDaoimpl.getInstance();
        }

    }

    /**
     * 开启视频会议后，申请布局
     *
     * @param context
     * @param memberList
     * @param rLayoutCallBack
     */
    @Override
    public void initVideoSence(Context context, List<MemberInfo> memberList, OnLayoutCallBack rLayoutCallBack) {
        // Called once the video meeting starts to request the first layout, or to request it
        // again.
        PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务SRMeetingVideoBusinessServiceImpl........initVideoSence()");
        if (memberList == null) {
            return;
        }
        // Works on a JSON deep copy, so later edits to the caller's list do not reach mMemberList.
        // A null or empty copy stops here, before any state changes.
        List<MemberInfo> memberListTemp = BindLayoutUtil2.getInstance().deepCopyByJson(memberList);
        if (memberListTemp == null || memberListTemp.size() < 1) {
            return;
        }
        log.E("initVideoSence()，BindLayout " + "参会人列表个数： "+memberListTemp.size());
        mMemberList = memberListTemp;
        setMemberInfoList("initVideoSence",memberListTemp);
        mMemberList.size();


        log.E("tv多分屏业务.."+"initVideoSence..mIsRollCall:" + mIsRollCall);



        // In roll-call mode the member list is still stored and synced, but no layout is requested
        // here; roll-call layouts come from updateRollCallMode.
        if (mIsRollCall== true) {
            return;
        } else {
            // In chairman mode a saved chairman layout list takes priority, and
            // setChairmanVideoSence is replayed with it instead of the free layout.
            if (mIsChairmanMode) {
                //当本地有保存的布局list 布局优先
                if (mSrLayoutInfoList != null) {
                    setChairmanVideoSence(context,mSrLayoutInfoList,rLayoutCallBack);
                    return;
                }
            }



            if (mVideoSenceUtil == null) {
                mVideoSenceUtil = VideoSenceUtil.getInstance();
            }
            // Otherwise it requests the free layout from the stored mode, style, page, share id
            // and display count.
            mVideoSenceUtil.initOrUpdateVideoSence("initVideoSence",
                    context,
                    mDuoTermId,
                    layoutMode,
                    layoutStyle,
                    currentPage,
                    mMemberList,
                    displayCount,
                    rLayoutCallBack
            );


        }
    }

    @Override
    public void updateConfMode(Context context, boolean isChairmanMode, OnLayoutCallBack rLayoutCallBack) {
        // The flag is stored before the member check, so the mode is remembered even when no
        // members are known yet.
        this.mIsChairmanMode = isChairmanMode;
        if (mMemberList == null || mMemberList.size() < 1) {
            return;
        }
        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }

        PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务...如果主席模式关闭，还切回原来布局样式...isChairmanMode："+isChairmanMode+"...mIsRollCall"+mIsRollCall);

        // Leaving chairman mode outside roll call restores the free layout kept in layoutMode,
        // layoutStyle and currentPage. Entering chairman mode requests nothing here and waits for
        // setChairmanVideoSence.
        if (!isChairmanMode && !mIsRollCall) {
                mVideoSenceUtil.initOrUpdateVideoSence("updateConfMode",
                        context,
                        mDuoTermId,
                        layoutMode,
                        layoutStyle,
                        currentPage,
                        mMemberList,
                        displayCount,
                        rLayoutCallBack
                );
            // Clearing the saved chairman list keeps initVideoSence from replaying it once
            // chairman mode is off.
            if (mSrLayoutInfoList != null) {
                mSrLayoutInfoList.clear();
            }
        }
    }

    /**
     * 终端入会或者退会
     *
     * @param context
     * @param isjoinOrleave
     * @param memberInfo
     * @param memberList
     * @param rLayoutCallBack
     */
    @Override
    public void updateMemberVideoSence(Context context, boolean isjoinOrleave, MemberInfo memberInfo, List<MemberInfo> memberList, OnLayoutCallBack rLayoutCallBack) {
        PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务SRMeetingVideoBusinessServiceImpl.......updateMemberVideoSence:通知更新 终端入退会：" + "isNewJoin："+isjoinOrleave);
        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }
        // A null memberInfo stops the method before the member list or page is touched.
        if (memberInfo == null) {
            return;
        }
        log.E("tv多分屏业务...."+"updateMemberVideoSence():通知更新 终端入退会：" + "isNewJoin："+isjoinOrleave + "  "+ memberInfo.toString());


        if (mMemberList == null) {
            mMemberList = new ArrayList<>();
        }
        // A caller's list replaces the stored one; without one, the previous list is kept, or an
        // empty list if there was none.
        if (memberList != null) {
            mMemberList = memberList;
        }

        log.E("tv多分屏业务......updateMemberVideoSence。。。。。。。isNewJoin:" + isjoinOrleave + "......memberInfo.getTermid():" + memberInfo.getTermid());

        setMemberInfoList("updateMemberVideoSence",mMemberList);

        // Page count is the member count divided by the page size, rounded up. For example, 10
        // members with a page size of 9 give page 1 plus 1 = 2, and a currentPage of 2 drops to 1.
        // An empty list gives page 0, so currentPage becomes -1.
        if (mMemberList != null) {
            int size = mMemberList.size();
            int pageSize = BaseAppConfigure.LayoutMode.MaxLayout;
            int page = size / pageSize;
            if (size % pageSize != 0) {
                page += 1;
            }
            //currentPage超过最大页时退回到最后一页
            if (currentPage >= page) {
                currentPage = page - 1;
                log.E("如果currentPage >= page 那么退回到倒数第一页...." + "currentPage:" + currentPage);
            }
        }

        // In chairman or roll-call mode the layout is kept. Only the binding learns of the join or
        // leave, through termJoinOrLeave with no layouts.
        if (mIsChairmanMode || mIsRollCall) {
            log.E("tv多分屏业务......updateMemberVideoSence......当前为主席模式或者点名模式（1个外接屏幕)，不切换布局");
            termJoinOrLeave(null, isjoinOrleave, memberInfo);
        } else {
            // Without a share, the free layout is simply requested again for the new member list.
            if (mDuoTermId == 0) {
                log.E("======从这走的33333");
                mVideoSenceUtil.initOrUpdateVideoSence("updateMemberVideoSence33333",
                        context,
                        mDuoTermId,
                        layoutMode,
                        layoutStyle,
                        currentPage,
                        mMemberList,
                        displayCount,
                        rLayoutCallBack
                );
            } else {
                // While the lecture-layout update is allowed, a leave by the sharing terminal
                // clears mDuoTermId so the request is made as if nothing is shared.
                if (isUpdateLetureLayout) {
                    if (!isjoinOrleave) {
                        if (memberInfo.getTermid() == mDuoTermId) {
                            mDuoTermId = 0;
                            log.E("======从这走的444444444444");
                            //通知更新
                            mVideoSenceUtil.initOrUpdateVideoSence("updateMemberVideoSence44444",
                                    context,
                                    mDuoTermId,
                                    layoutMode,
                                    layoutStyle,
                                    currentPage,
                                    mMemberList,
                                    displayCount,
                                    rLayoutCallBack
                            );
                        } else {
                            if (mDuoTermId == 0) {
                                log.E("======从这走的6555555555555");
                                //通知更新
                                mVideoSenceUtil.initOrUpdateVideoSence("updateMemberVideoSence555555",
                                        context,
                                        mDuoTermId,
                                        layoutMode,
                                        layoutStyle,
                                        currentPage,
                                        mMemberList,
                                        displayCount,
                                        rLayoutCallBack
                                );
                            } else {
                                log.E("======从这走的6666666666");
                                //通知更新 当前 layoutMode
                                mVideoSenceUtil.initOrUpdateVideoSence("updateMemberVideoSence66666",
                                        context,
                                        mDuoTermId,
                                        layoutMode,
                                        layoutStyle,
                                        currentPage,
                                        mMemberList,
                                        displayCount,
                                        rLayoutCallBack
                                );
                            }
                        }
                    } else {
                        // A join keeps the current share id, so the request still accounts for the
                        // share.
                        log.E("======从这走的777777777777");
                        //通知更新
                        mVideoSenceUtil.initOrUpdateVideoSence("updateMemberVideoSence77777",
                                context,
                                mDuoTermId,
                                layoutMode,
                                layoutStyle,
                                currentPage,
                                mMemberList,
                                displayCount,
                                rLayoutCallBack
                        );
                    }
                } else {
                    // The user changed layout during the share, so share id 0 is passed to keep
                    // the user's layout instead of switching to a share-driven one.
                    log.E("======从这走的88888888888");
                    log.E("tv多分屏业务....有共享情况下切换布局后，参会人再入退会，不切到演讲者模式");
                    //已经切换布局了
                    //通知更新
                    mVideoSenceUtil.initOrUpdateVideoSence("updateMemberVideoSence88888",
                            context,
                            0,
                            layoutMode,
                            layoutStyle,
                            currentPage,
                            mMemberList,
                            displayCount,
                            rLayoutCallBack
                    );
                }
            }
        }
    }


    /**
     * 更新当前共享状态
     *
     * @param context
     * @param duotermId
     * @param rLayoutCallBack
     */
    @Override
    public void updateShareVideoSence(Context context, int duotermId, List<MemberInfo> memberList, OnLayoutCallBack rLayoutCallBack) {
        // Reports a share change: stores the share id, updates the share binding and, unless roll
        // call is on, requests a layout.
        PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务SRMeetingVideoBusinessServiceImpl.......updateShareVideoSence....通知更新 变更共享：" + "duotermId："+duotermId);

        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }

        // The member list is replaced and synced only when the caller gives a non-empty one.
        if (memberList != null && memberList.size() > 0) {
            mMemberList = memberList;
            setMemberInfoList("updateShareVideoSence", mMemberList);
            log.E("tv多分屏业务....."+"BindLayout" + ".共享......duotermId："+duotermId + " 参会人size："+memberList.size());
        }

        // changedShare runs before mDuoTermId is updated. It receives the terminal saved by
        // setLayoutDuoTermId and drops it when its id differs from the new share id.
        changedShare(duotermId,mSpecialTypeTerm);

        mDuoTermId = duotermId;


        // In roll-call mode the share id and binding are updated, but no layout is requested.
        if (mIsRollCall) {  //点名模式
            return;
        }

        // The stored main-screen layout (mode id 10001) decides whether a chairman-mode request is
        // needed.
        RLayout mRLayout = getRLayout(10001);

        log.E("tv多分屏业务......updateShareVideoSence......rLayout.getLayoutMode："+(mRLayout == null ? null : mRLayout.getLayoutMode()));

        log.E("tv多分屏业务......updateShareVideoSence.......isUpdateLetureLayout:"+isUpdateLetureLayout);

        // In chairman mode a new request is made only when the stored main layout is autoMode and
        // a chairman mode is known. Otherwise nothing is requested.
        if(mIsChairmanMode){
            //主席模式 如果当前是自动分屏模式 开关共享并更新布局界面
            if (mRLayout != null && "autoMode".equals(mRLayout.getLayoutMode())) {

                if (!StringUtil.isEmptyOrNull(chairmanMode)) {
                    log.E("tv多分屏业务......updateShareVideoSence......主席模式下...自动分屏...开关共享...需要更新布局");
                    mVideoSenceUtil.changeVideoSence(context,
                            true,
                            mDuoTermId,
                            chairmanMode,
                            chairmanLayoutNum,
                            0,
                            mMemberList,
                            displayCount,
                            rLayoutCallBack
                    );
                    return;
                }
            }


        }else{
            log.E("tv多分屏业务...updateShareVideoSence............duotermId:"+duotermId);
            // When the share ends after a manual change, the lecture-layout update is allowed
            // again for the next share.
            if(duotermId == 0 && !isUpdateLetureLayout){
                log.E("tv多分屏业务......updateShareVideoSence......如果关闭共享  那么下次来共享要更换演讲者布局");
                isUpdateLetureLayout = true;
            }

            mVideoSenceUtil.initOrUpdateVideoSence("updateShareVideoSence",
                    context,
                    mDuoTermId,
                    layoutMode,
                    layoutStyle,
                    currentPage,
                    mMemberList,
                    displayCount,
                    rLayoutCallBack
            );


        }

    }

    /**
     * 设置主席模式布局，主席来的时候更新布局使用
     *
     * @param context
     * @param list
     */
    @Override
    public void setChairmanVideoSence(Context context, List<SRLayoutInfo> list, OnLayoutCallBack rLayoutCallBack) {
        // A null list is rejected before anything is saved.
        if (list == null) {
            log.E("tv多分屏业务..."+"setChairmanVideoSence22222222222......list is null !!!...");
            return;
        }

        // Only a list whose first entry has layout type 0 is saved; any other list keeps the
        // previously saved one.
        if (!list.isEmpty() && list.get(0).getLayouttype() == 0) {
            //保存主席来的时候的布局数据
            mSrLayoutInfoList = list;
        }else {
            log.E("tv多分屏业务..."+"setChairmanVideoSence3333333333......不是转发布局不用处理.");
        }

        // The list is saved even when no members are known, so initVideoSence can replay it once
        // members arrive.
        if (mMemberList == null || mMemberList.size() <= 0) {
            log.E("tv多分屏业务..."+"setChairmanVideoSence44444444444444......mMemberList is null !!!...");
            return;
        }

        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }

        if(list.size()< 1){
            return;
        }

        if (list.get(0).getLayouttype() == 0) {

            log.E("tv多分屏业务......setChairmanVideoSence.........list不为null");

            // Layout number 0 maps to autoMode and 16 to lectureMode. Any other number becomes
            // fixedScreen, capped at MaxLayout, so layoutmode 4 gives fixedScreen with 4 screens.
            chairmanLayoutNum = list.get(0).getLayoutmode();
            if (chairmanLayoutNum == 0) {
                //自动分屏模式
                log.E("tv多分屏业务..."+"........setChairmanVideoSence........."+"自动分屏模式");
                chairmanMode = "autoMode";

            } else if (chairmanLayoutNum == 16) { //演讲者模式
                log.E("tv多分屏业务..."+"........setChairmanVideoSence........."+"演讲者模式");
                chairmanMode = "lectureMode";

            } else {

                if (chairmanLayoutNum > BaseAppConfigure.LayoutMode.MaxLayout) {
                    log.E("tv多分屏业务..."+"........setChairmanVideoSence........."+"如果设置的分屏大于最大分屏数，设置为最大");
                    chairmanMode = "fixedScreen";
                    chairmanLayoutNum = BaseAppConfigure.LayoutMode.MaxLayout;
                } else {
                    log.E("tv多分屏业务..."+"........setChairmanVideoSence........."+"固定分屏模式" + chairmanLayoutNum);
                    chairmanMode = "fixedScreen";

                }
            }

            if (mMemberList != null && mMemberList.size() > 0) {
                log.E("tv多分屏业务..."+"........setChairmanVideoSence........."+"memberList != null主席模式下列表个数" + mMemberList.size());
                // Chairman requests pass true and always start at page 0.
                mVideoSenceUtil.changeVideoSence(context,
                        true,
                        mDuoTermId,
                        chairmanMode,
                        chairmanLayoutNum,
                        0,
                        mMemberList,
                        displayCount,
                        rLayoutCallBack
                );
            } else {
                log.E("tv多分屏业务..."+"........setChairmanVideoSence........."+"memberList == null!!!!!!");
            }
        } else {
            log.E("tv多分屏业务..."+"........setChairmanVideoSence........."+"混屏布局!!!!!!");
        }
    }

    /***
     * 点名单屏模式
     * @param context
     * @param memberInfo
     */
    @Override
    public void isRollCallMode(Context context,boolean memberInfo) {
        // The boolean memberInfo is the roll-call flag; it is stored and forwarded to BindLayout2,
        // but no layout is requested here.
        log.E("tv多分屏业务SRMeetingVideoBusinessServiceImpl....isRollCallMode......isRollCall："+memberInfo);
        mIsRollCall = memberInfo;

        isRollCallMode(mIsRollCall);
    }

    private void isRollCallMode(boolean isRollCall) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            mBindLayout2.isRollCallMode(isRollCall);
        }
    }



    @Override
    public void updateRollCallMode(Context context, OnLayoutCallBack rLayoutCallBack) {
        PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务SRMeetingVideoBusinessServiceImpl....updateRollCallMode......");

        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }


        // Requests the roll-call layout from the stored free layout state without the share id.
        // mMemberList is passed even if it is null.
        mVideoSenceUtil.rollCallVideoSence(context,
                layoutMode,
                layoutStyle,
                currentPage,
                mMemberList,
                displayCount,
                rLayoutCallBack
        );
    }

    /**
     * 设置选中看
     * @param context
     * @param srcidMemeber
     * @param rLayoutCallBack
     */
    @Override
    public void updateFocusVideoSence(Context context, SrcidMemeber srcidMemeber, OnLayoutCallBack rLayoutCallBack) {

        // A given source sets the lock id to its term id, and null resets it to 0. changedFocus
        // maps null to -1 for BindLayoutUtil2. No layout is requested, and the callback is not
        // used.
        if (srcidMemeber != null) {
            currentLockId = srcidMemeber.getTermId();//焦点屏的终端id
            PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务SRMeetingVideoBusinessServiceImpl.......updateFocusVideoSence():通知更新 变更焦点：：currentLockId:" + currentLockId);
        }else {
            currentLockId = 0;
            log.E("tv多分屏业务SRMeetingVideoBusinessServiceImpl......updateFocusVideoSence():通知更新 取消焦点");
        }


        changedFocus(srcidMemeber);

        this.srcidMemeber = srcidMemeber;

    }

    @Override
    public void updateDisplayCount(Context context, int display, OnLayoutCallBack rLayoutCallBack) {
        // The count is stored before the member check, so it applies to later requests even when
        // this one returns early.
        displayCount = display;

        PubLogUtil.writeToFile("","tv多分屏业务SRMeetingVideoBusinessServiceImpl......屏幕个数。。。。。。。"+display);

        if (mMemberList == null || mMemberList.size() < 1) {
            PubLogUtil.writeToFile("","tv多分屏业务SRMeetingVideoBusinessServiceImpl......屏幕个数。。。。。。。"+display + "  mMemberList is  null or size <= 0,return.");
            return;
        }
        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }

        // Roll call is handled first and takes priority over both chairman and free mode.
        if (mIsRollCall) {
            updateRollCallMode(context,rLayoutCallBack);
            return;
        }


        if (!mIsChairmanMode) {
            mVideoSenceUtil.initOrUpdateVideoSence("updateDisplayCount",
                    context,
                    mDuoTermId,
                    layoutMode,
                    layoutStyle,
                    currentPage,
                    mMemberList,
                    displayCount,
                    rLayoutCallBack
            );
        } else {
            // Unlike setChairmanVideoSence, this chairman request passes the stored currentPage
            // rather than 0.
            if (!StringUtil.isEmptyOrNull(chairmanMode)) {
                mVideoSenceUtil.changeVideoSence(context,
                        true,
                        mDuoTermId,
                        chairmanMode,
                        chairmanLayoutNum,
                        currentPage,
                        mMemberList,
                        displayCount,
                        rLayoutCallBack
                );
            } else {
                log.E("tv多分屏业务SRMeetingVideoBusinessServiceImpl..updateDisplayCount...chairmanMode is null!!!");
            }
        }
    }

    @Override
    public void updateSpeakingDelay() {
        // Forwards a delayed speaking update to BindLayout2, creating it from mContext if needed.
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            mBindLayout2.updateSpeakingDelay(true);
        }


    }

    /**
     * 这个接口提供对外使用
     *
     * @param context
     * @param layoutMode
     * @param layoutStyle
     * @param currentPage
     * @param rLayoutCallBack
     */
    @Override
    public void changeVideoSence(Context context, String layoutMode, int layoutStyle, int currentPage, OnLayoutCallBack rLayoutCallBack) {
        // Public entry for a manual layout change.
        PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务SRMeetingVideoBusinessServiceImpl.......changeVideoSence.....mIsChairmanMode:" + mIsChairmanMode+" currentpage："+currentPage);
        if (mVideoSenceUtil == null) {
            mVideoSenceUtil = VideoSenceUtil.getInstance();
        }

        //主席模式和点名单个屏幕模式不让更改布局
        if (!BaseAppConfigure.TestData.isTestChangeLayout && (mIsChairmanMode || (mIsRollCall && displayCount==1))) {
            log.E("tv多分屏业务......changeVideoSence....当前为主席模式/点名单屏模式，不主动变更布局");
            return;
        }

        this.layoutMode = layoutMode;
        this.layoutStyle = layoutStyle;
        this.currentPage = currentPage;

        log.E("tv多分屏业务.....切换布局的时候，共享duoTermId:" + mDuoTermId + ".....currentLockId:" + currentLockId + ".......currentPage:" + this.currentPage);

        // For example, with terminal 5 sharing on one screen, isUpdateLetureLayout becomes false,
        // so later joins and leaves request with share id 0 and keep this layout.
        if (mDuoTermId != 0 && displayCount == 1) {
            isUpdateLetureLayout = false;
        } else {
            isUpdateLetureLayout = true;
        }


        mVideoSenceUtil.changeVideoSence(context,
                false,
                mDuoTermId,
                this.layoutMode,
                this.layoutStyle,
                currentPage,
                mMemberList,
                displayCount,
                rLayoutCallBack
        );
    }

    /**
     * 摄像头开关
     *
     * @param context
     * @param isopen
     * @param sourceIds
     */
    @Override
    public void openOrCloseCamera(Context context, int username, int isopen, List<Integer> sourceIds, List<MemberInfo> memberList) {
        // sourceIds is logged through toString, so it must not be null.
        log.E("openOrCloseCamera():tv多布局得到的member通知更新 变更相机状态：" + username+" isOpen : "+isopen +" srcids:"+sourceIds.toString());

        // The list is stored and synced only when non-empty; the camera change is forwarded
        // regardless.
        if (memberList != null && memberList.size() > 0) {
            mMemberList = memberList;
            setMemberInfoList("openOrCloseCamera", memberList);
        }
        changedCameraStatus(username,sourceIds,isopen);

    }

    @Override
    public void addOrRemoveCameraDevices(boolean isAdd, MemberInfo memberInfo, List<MemberInfo> memberList) {
        // BindLayout2 is created here whatever useBindType is. The device change is forwarded only
        // with a non-empty list, and mMemberList is not replaced.
        if (mBindLayout2 == null) {
            mBindLayout2 = new BindLayout2(mContext);
        }
        if (memberList != null && memberList.size() > 0) {
            setMemberInfoList("addOrRemoveCameraDevices", memberList);
            mBindLayout2.addOrRemoveCameraDevices(isAdd,memberInfo);
        }
    }

    @Override
    public void updateTermVideoSourcePriority(MemberInfo memberInfo, List<MemberInfo> memberList) {
        if (mBindLayout2 == null) {
            mBindLayout2 = new BindLayout2(mContext);
        }
        // The priority change is forwarded only after a non-empty list has been synced to
        // BindLayoutUtil2.
        if (memberList != null && memberList.size() > 0) {
            setMemberInfoList("updateTermVideoSourcePriority", memberList);
            mBindLayout2.updateTermVideoSourcePriority(memberInfo);
        }

    }

    /**
     * 麦克风开关
     *
     * @param context
     * @param srcid
     * @param isOpen
     */
    @Override
    public void openOrCloseMute(Context context, int srcid, int isOpen, List<MemberInfo> memberList) {

        log.E("openOrCloseMute():tv多布局得到的member通知更新 变更MIC状态：" + "termId："+ srcid + " isMute:"+isOpen);

        // As with the camera, the list is taken only when non-empty, and the mic change is always
        // forwarded.
        if (memberList != null && memberList.size() > 0) {
            mMemberList = memberList;
            setMemberInfoList("openOrCloseMute",memberList);
        }

        changedMicStatus(srcid, isOpen);

    }

    /**
     * 更改名字
     *
     * @param context
     * @param memberInfo
     */
    @Override
    public void updateTermName(Context context, MemberInfo memberInfo, List<MemberInfo> memberList) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            // The new name reaches BindLayout2 only together with a non-empty member list.
            if (memberList != null && memberList.size() > 0) {
                setMemberInfoList("updateTermName", memberList);
                mBindLayout2.updateTermName(memberInfo);
            }
        }

    }

    /**
     * 音频设备状态
     *
     * @param memberInfo
     */
    @Override
    public void updateTermAudioDevicesStatus(MemberInfo memberInfo, List<MemberInfo> memberList) {
        if (mBindLayout2 == null) {
            mBindLayout2 = new BindLayout2(mContext);
        }
        // Audio-device changes are forwarded only with a non-empty list, and mMemberList is left
        // unchanged.
        if (memberList != null && memberList.size() > 0) {
            setMemberInfoList("updateTermName", memberList);
            mBindLayout2.updateTermAudioDevicesStatus(memberInfo);
        }
    }

    /**
     * 语音激励
     *
     * @param memberInfo
     */
    @Override
    public void setActiveVoice(Context context, MemberInfo memberInfo, List<MemberInfo> memberList) {
        if (memberInfo != null) {
            log.E("setActiveVoice():changedSpeakingTerm:"+"tv多布局得到的member " + "变更语音激励:"+memberInfo.toString());

            // The speaking member is deep-copied before it is passed on; nothing happens without a
            // non-empty list.
            if (memberList != null && memberList.size() > 0) {
                mMemberList = memberList;
                changedSpeakingTerm(memberList,BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo));
            }
        }else {
            log.E("setActiveVoice():changedSpeakingTerm:"+"通知更新 变更语音激励:"+"memberInfo is null");
        }

    }

    /**
     * 全体静音状态更新
     *
     * @param context
     */
    @Override
    public void updateAllTermMute(Context context, boolean isMute, int srcid, List<MemberInfo> memberList) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            // Full-mute state goes to BindLayout2 only after a non-empty list is synced.
            if (memberList != null && memberList.size() > 0) {
                setMemberInfoList("updateAllTermMute",memberList);
                mBindLayout2.updateAllTermMute(isMute, srcid);
            }
        }
    }


    /**
     * 加入会议状态
     * @param joinMeetingSuccess
     */
    @Override
    public void joinMeetingStatus(boolean joinMeetingSuccess) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            // Passes the join result to BindLayout2, creating it from mContext if needed.
            mBindLayout2.joinMeetingStatus(joinMeetingSuccess);
        }
    }

    /**
     * 自动分屏模式布局
     * @param rLayouts
     */
    @Override
    public void bindAndUpdateRLayout(RLayouts rLayouts) {
        // Type -1 matches none of 1, 2 or 3, so layouts are sent only when the main layout
        // changed, and binding always happens.
        bindAndUpdateRLayout(-1,BindLayoutUtil2.getInstance().deepCopyByJson(rLayouts));
    }

    /**
     * 点名布局
     * @param rLayouts
     */
    @Override
    public void bindRollCallRLayout(MemberInfo memberInfo,RLayouts rLayouts) {
        // memberInfo is read for logging before any check, so it must not be null.
        PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务....bindRollCallRLayout....memberInfo："+memberInfo.getTermid());

        if (rLayouts == null) {
            return;
        }

        if (rLayouts != null && rLayouts.getLayouts() != null) {
            //更换了布局再传递给项目 更新  主屏幕的布局
            RLayout oldMainRLayout = isrMeetingVideoDao.getRLayout(10001);
            //对比布局是否改变
            boolean isLayoutChange = isLayoutChange(oldMainRLayout, rLayouts);
            //是否通知变更布局
            if (isLayoutChange) {
                isrMeetingVideoDao.setRlayouts(rLayouts);
                BindLayoutUtil2.getInstance().sendSRLayoutsToExtender(rLayouts);
            }else {
                log.E("tv多分屏业务...bindRollCallRLayout..两次布局一样  不去通知变更布局.....");
            }
            memberInfo = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
            bindingRollCallLayout(memberInfo,rLayouts);
        }else {
            log.E("tv多分屏业务....bindRollCallRLayout....rLayouts.getLayouts()==null");
        }



    }

    @Override
    public void bindAndUpdateRLayout(int type,RLayouts rLayouts) {

        log.E("tv多分屏业务.....bindAndUpdateRLayout...type:"+type);

        if (rLayouts == null) {
            return;
        }


        // With test layout data enabled, incoming layouts are ignored entirely.
        if(BaseAppConfigure.isTestLayoutData){
            return;
        }



        // Works on a deep copy, so the stored and bound layouts are independent of the caller's
        // object.
        rLayouts = BindLayoutUtil2.getInstance().deepCopyByJson(rLayouts);
        if (rLayouts != null && rLayouts.getLayouts() != null) {

            //更换了布局再传递给项目
            RLayout oldMainRLayout = isrMeetingVideoDao.getRLayout(10001);
            //对比布局是否含有改变
            boolean isLayoutChange = isLayoutChange(oldMainRLayout, rLayouts);

            // Types 2 and 3 force storing and sending even when the main layout is unchanged;
            // other types send only on change.
            if (!isLayoutChange && type != 2 && type != 3) {
                //没有变化的布局  不用通知变更布局
                log.E("  不去通知变更布局.....");
            }else {
                isrMeetingVideoDao.setRlayouts(rLayouts);
                log.E("eventbus...endpoint问题....bindAndUpdateRLayout.....通知更新布局:" + rLayouts);
                BindLayoutUtil2.getInstance().sendSRLayoutsToExtender(rLayouts);
                 log.E("tv多分屏业务--------------------------布局业务到此结束-------------------------------------------------------------");
            }
            // Chairman mode binds with the saved chairman layout list. In free mode, type 1 skips
            // binding.
            if (mIsChairmanMode) {
                log.E("bindAndUpdateRLayout():BindLayout："+"主席模式:通知更新 布局绑定终端");
                bindingLayout("ChairmanMode_layout_change",rLayouts, mIsChairmanMode,mSrLayoutInfoList);

            } else {
                log.E("bindAndUpdateRLayout():BindLayout："+"自由模式:通知更新 布局绑定终端");
                //type 1 不绑定布局
                if (type != 1) {
                    bindingLayout("autoMode_layout_change", rLayouts, mIsChairmanMode);
                }



            }
        }else {
            log.E("tv多分屏业务....newLayout.bindAndUpdateRLayout....rLayouts.getLayouts()==null");
        }
    }


    /**
     * 自动布局模式 当前page的相关参数 给项目
     */
    @Override
    public RLayout getRLayout(int mode) {
        // Returns null before init has set the DAO.
        if (isrMeetingVideoDao != null) {
            return isrMeetingVideoDao.getRLayout(mode);
        }
        return null;
    }

    /**
     * 终端加入和退会
     *
     * @param changeLayouts
     * @param isNewJoin
     */
    @Override
    public void termJoinOrLeave(RLayouts changeLayouts, boolean isNewJoin,MemberInfo memberInfo) {
        // Passes the join or leave to BindLayout2 with the given layouts, which are null when
        // updateMemberVideoSence calls it.
        log.E("termJoinOrLeave():BindLayout:"+"参会人入退会：isNewJoin："+isNewJoin+",changeLayouts:"+(changeLayouts==null?"":changeLayouts.toString()));
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            mBindLayout2.termJoinOrLeave(changeLayouts,isNewJoin,memberInfo);
        }
    }

    /**
     * 取主屏幕的布局
     *
     * @param rLayouts
     */
    private RLayout getScreenMainLayout(RLayouts rLayouts) {
        // Returns the first layout with mode id 10001, or null when there is none or rLayouts is
        // null. The layout list itself is read unchecked, but both callers ensure it is not null.
        if (rLayouts != null) {
            for (RLayout rLayout : rLayouts.getLayouts()) {
                if (rLayout != null && rLayout.getModeid() == 10001) {
                    return rLayout;
                }
            }
        }
        return null;
    }

    /**
     * 对比主屏幕布局是否改变
     *
     * @param oldMainRLayout
     * @param rLayouts
     */
    private boolean isLayoutChange(RLayout oldMainRLayout, RLayouts rLayouts) {
        // The layout counts as changed when there is no old layout or its mode is null, or when
        // the mode, current page, style or page count differs. newMainRLayout is read unchecked,
        // so a mode-10001 entry must exist whenever an old layout does.
        RLayout newMainRLayout = getScreenMainLayout(rLayouts);
        return oldMainRLayout == null || oldMainRLayout.getLayoutMode() == null
                || !oldMainRLayout.getLayoutMode().equals(newMainRLayout.getLayoutMode())
                || oldMainRLayout.getCurrentPage() != newMainRLayout.getCurrentPage()
                || oldMainRLayout.getLayoutstyle() != newMainRLayout.getLayoutstyle()
                || oldMainRLayout.getPage() != newMainRLayout.getPage();
    }

    /**
     * 更新绑定布局
     *
     * @param bindingWhat
     * @param rLayouts
     */
    private void bindingLayout(String bindingWhat, RLayouts rLayouts, boolean mIsChairmanMode) {
        // Free-mode binding passes no chairman layout list.
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            mBindLayout2.bindingLayout(bindingWhat,rLayouts, mIsChairmanMode,null);
        }
    }

    private void bindingRollCallLayout(MemberInfo memberInfo, RLayouts rLayouts) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            mBindLayout2.bindingRollCallLayout(memberInfo,rLayouts);
        }
    }

    /**
     * 更新绑定布局
     *
     * @param bindingWhat
     * @param rLayouts
     */
    private void bindingLayout(String bindingWhat, RLayouts rLayouts, boolean mIsChairmanMode,List<SRLayoutInfo> layoutInfoList) {
        // Chairman-mode binding logs both inputs, then forwards the saved layout list with the
        // layouts.
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            PubLogUtil.writeToFile("bindingLayout","bindingLayout 通知更新，主席模式布局：changeLayouts:"+(rLayouts==null ? " is null !!!" :rLayouts.toString()));
            PubLogUtil.writeToFile("bindingLayout","bindingLayout 通知更新，主席模式布局：layoutInfoList:"+(layoutInfoList==null ? " is null !!!" :layoutInfoList.toString()));
            mBindLayout2.bindingLayout(bindingWhat,rLayouts, mIsChairmanMode,layoutInfoList);
        }
    }


    private void changeLayoutTerm( int sharingTermId,MemberInfo specialTypeTerm) {
    }

    /**
     * 同步参会人列表给布局工具
     * @param list
     */
    private void setMemberInfoList(String mfunName, List<MemberInfo> list) {
        // Pushes the list to the BindLayoutUtil2 singleton. The name argument only labels the
        // caller.
        if (useBindType == 2) {
            BindLayoutUtil2.getInstance().setMemberInfoList(mfunName,list);
        }
    }

    /**
     * 清除绑定布局的数据
     */
    private void cleanBindLayoutData() {
        // Cleans BindLayout2 and drops it, so the next use builds a new one with the current
        // mContext.
        if (useBindType == 2) {
            if (mBindLayout2 != null) {
                mBindLayout2.cleanBindLayoutData();
                mBindLayout2 = null;
            }
        }
    }

    /**
     * 设置共享终端和投屏终端，之后的布局请求（initVideoSence、updateShareVideoSence）使用它们
     */
    @Override
    public void setLayoutDuoTermId(int duoTermId, MemberInfo specialTypeTerm) {
        // The terminal stored here is what updateShareVideoSence passes to changedShare.
        mDuoTermId = duoTermId;
        mSpecialTypeTerm = specialTypeTerm;
    }

    /**
     * 断线重连：清除布局绑定数据，重新入会后重新申请布局
     */
    @Override
    public void reConnectMeeting(Context context) {
        // Handles a reconnect by clearing the layout UI data, so layouts are requested again after
        // rejoining; the context is not used.
        PubLogUtil.writeToFile("", "reConnectMeeting()..断线重连，清除布局绑定数据");
        clearLayoutUIData();
    }

    @Override
    public void clearLayoutUIData() {
        // Resets the free layout, share, focus and roll-call state to the field defaults. Chairman
        // mode, display count, chairman mode name and number, and the stored source are kept.
        PubLogUtil.writeToFile("","clearLayoutUIData()..tv多分屏业务SRMeetingVideoBusinessServiceImpl 清除 布局绑定 数据");

        if (isrMeetingVideoDao != null) {
            //缓存的布局数据清除
            PubLogUtil.writeToFile("","tv多分屏业务....."+"clearLayoutData" + "....清除布局==退会了");
            // Clears the cached layouts in the DAO, so the next bind compares against no old
            // layout and always sends.
            isrMeetingVideoDao.clearLayoutData();
        }
        if (mSrLayoutInfoList != null) {
            mSrLayoutInfoList.clear();
        }

        layoutMode = "autoMode";
        mDuoTermId = 0;
        currentLockId = 0;
        currentPage = 0;
        layoutStyle = 1;

        mMemberList = null;
        isUpdateLetureLayout = true;
        mIsRollCall = false;

        mSpecialTypeTerm = null;

        // BindLayout2 is discarded last, after the rest of the state has been reset.
        cleanBindLayoutData();

    }


    /**
     * 更新绑定布局
     *
     * @param sharingTermId
     * @param specialTypeTerm
     */
    private void changedShare( int sharingTermId,MemberInfo specialTypeTerm) {


        log.E("changedShare():BindLayout "+"共享：sharingTermId:"+sharingTermId+"specialTypeTerm："+(specialTypeTerm==null ? " is null !!!" : specialTypeTerm.getTermid()+", "+ specialTypeTerm.getTername()));

        // The terminal is deep-copied and kept only when its term id equals the sharing id. For
        // example, terminal 7 with sharing id 0 is dropped to null.
        mSpecialTypeTerm = BindLayoutUtil2.getInstance().deepCopyByJson(specialTypeTerm);

        if (mSpecialTypeTerm != null) {
            if (sharingTermId != mSpecialTypeTerm.getTermid()) {
                mSpecialTypeTerm = null;
            }
        }

        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            // BindLayoutUtil2 and BindLayout2 receive the same share id and terminal.
            BindLayoutUtil2.getInstance().changedShare(sharingTermId, mSpecialTypeTerm);
            mBindLayout2.changedShare(sharingTermId, mSpecialTypeTerm);
        }
    }

    /**
     * 更新麦克风状态
     */
    private void changedMicStatus(int srcid, int isOpen) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            mBindLayout2.changedMicStatus(srcid, isOpen);
        }
    }
    /**
     * A null source is passed on as focus id -1, and any other as its term id, before BindLayout2
     * handles it.
     */
    private void changedFocus(SrcidMemeber srcidMemeber) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }

            if (srcidMemeber == null) {
                BindLayoutUtil2.getInstance().setFcousTermId(-1);
            }else {
                BindLayoutUtil2.getInstance().setFcousTermId(srcidMemeber.getTermId());
            }
            mBindLayout2.changedFocus(srcidMemeber);
        }
    }



    private void changedSpeakingTerm(List<MemberInfo> memberList, MemberInfo memberInfo) {
        // Returns without any update when the member is null, such as when its deep copy returned
        // null.
        if(memberInfo == null){
            log.E("changedSpeakingTerm()11:"+"memberInfo is null");
            return;
        }
        log.E("changedSpeakingTerm()::"+memberInfo.toString());

        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            // The member list is synced first; the speaking term then goes to BindLayoutUtil2 and
            // BindLayout2.
            setMemberInfoList("changedSpeakingTerm",memberList);
            BindLayoutUtil2.getInstance().changedSpeakingTerm(memberInfo);
            mBindLayout2.changedSpeakingTerm(memberList,memberInfo);

        }
    }

    /**
     * The first argument carries the username value from openOrCloseCamera, alongside its source
     * id list and open state.
     */
    private void changedCameraStatus(int srcid, List<Integer> srcids, int isOpen) {
        if (useBindType == 2) {
            if (mBindLayout2 == null) {
                mBindLayout2 = new BindLayout2(mContext);
            }
            mBindLayout2.changedCameraStatus(srcid, srcids,isOpen);
        }
    }

}
