/*
 * Builds per-screen video layout descriptions for a conference TV and hands them to the caller
 * through OnLayoutCallBack. Each of the three public entry points (initial or refreshed scene,
 * active switch or chair mode, roll call) walks the screen count. It puts a main-screen RLayout
 * with mode id 10001 first and, when there are two or more displays, a fixed one-tile auxiliary
 * layout with id 10002 second; screens past the second get no entry. The main-screen choice
 * depends on the layout mode string and the sharing state, with free ("autoMode") layouts sized
 * and paged by getAutoModeLayout. Populated layouts come from getSendRlayout, and the finished
 * RLayouts is written to the file log before the callback fires.
 */
package org.fenratia.huijian.business.srmeeting.util;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.pub.PubLogUtil;

public class VideoSenceUtil {
    /**
     * Logger tagged with this class name; its level comes from the app configuration.
     */
    SRLog log = new SRLog(VideoSenceUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Lazily created shared instance; it is public, so code elsewhere can read or replace it
     * directly.
     */
    public static VideoSenceUtil instance;

    //单例模式
    public static VideoSenceUtil getInstance() {
        // Double-checked creation: the outer null test skips locking once the instance exists, and
        // the inner test under the class lock stops two threads that both saw null from each
        // building one.
        if (instance == null) {
            synchronized (VideoSenceUtil.class) {
                if (instance == null) {
                    instance = new VideoSenceUtil();
                }
            }
        }
        return instance;
    }

    public void initOrUpdateVideoSence(String fromFlag, Context context, int isShare, String layoutMode, int layoutStyle, int currentPage, List<MemberInfo> mMemberList, int display, OnLayoutCallBack callBack) {
        int memberSize = 0;
        // Nothing is built and the callback is not called when the member list is null or empty;
        // memberSize is the list size passed to the free layout.
        if (mMemberList != null && mMemberList.size() >= 1) {
            memberSize = mMemberList.size();
            log.E("tv多分屏业务......initOrUpdateVideoSence...........memberInfoList:" + mMemberList.size());
            PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务initOrUpdateVideoSence......tag:" + fromFlag + " duoTermId:"
                    + isShare + ".......layoutMode:" + layoutMode + "....layoutMode:" + layoutStyle + "....currentPage:" + currentPage);
            // With display 0 or less, only an error is logged and the callback is not invoked.
            if (display > 0) {
                List<RLayout> layouts = new ArrayList<RLayout>();
                RLayout layout = null;
                for (int i = 0; i < display; i++) {
                    if (i == 0) {    //主屏流程
                        log.E("tv多分屏业务.....updateMainScreenLayout...主屏");
                        layout = new RLayout();
                        // With sharing active (any non-zero isShare), a single display is forced
                        // into lecture mode with style 104 whatever layoutMode says, and two
                        // displays follow layoutMode. For three or more displays none of these
                        // branches runs, and the main entry stays the RLayout created above with
                        // no fields set.
                        if (isShare != 0) {    //有共享
                            log.E("tv多分屏业务.....initOrUpdateVideoSence......有共享");
                            if (display == 1) {  //主屏
                                layout = getSendRlayout(10001, "lectureMode",
                                        104, 0, 1);
                            } else if (display == 2) { //双屏
                                if (layoutMode.equals("fixedScreen")) {
                                    log.E("tv多分屏业务.....双屏主屏......固定分屏");
                                    layout = getSendRlayout(10001, "fixedScreen",
                                            layoutStyle, 0, 1);
                                } else if (layoutMode.equals("autoMode")) {
                                    log.E("tv多分屏业务.....双屏主屏......自由分屏模式");
                                    // Here autoMode uses currentPage as the page to show and keeps
                                    // paging enabled (isCallVideo false); the share flag makes the
                                    // shared content count as one extra tile.
                                    layout = getAutoModeLayout(isShare, memberSize, display, 10001,
                                            currentPage, false);
                                } else if (layoutMode.equals("lectureMode")) {
                                    log.E("tv多分屏业务.....双屏主屏......演讲者模式");
                                    layout = getSendRlayout(10001, "lectureMode",
                                            104, 0, 1);
                                }
                            }
                        } else {         //无共享
                            // Without sharing, the main layout follows layoutMode for any display
                            // count. A mode string other than the three known ones leaves the
                            // unset RLayout, and a null layoutMode throws NullPointerException
                            // from equals, which this method does not catch.
                            if (layoutMode.equals("fixedScreen")) {
                                log.E("tv多分屏业务.....initOrUpdateVideoSence......固定分屏");
                                layout = getSendRlayout(10001, "fixedScreen",
                                        layoutStyle, 0, 1);
                            } else if (layoutMode.equals("autoMode")) {
                                log.E("tv多分屏业务.....initOrUpdateVideoSence......自由分屏模式");
                                layout = getAutoModeLayout(isShare, memberSize, display, 10001,
                                        currentPage, false);
                            } else if (layoutMode.equals("lectureMode")) {
                                log.E("tv多分屏业务.....initOrUpdateVideoSence......演讲者模式");
                                layout = getSendRlayout(10001, "lectureMode",
                                        104, 0, 1);
                            }
                        }
                        // The main-screen entry is added even when no branch matched, so index 0
                        // of the list is always the main screen.
                        layouts.add(layout);
                    }
                    // The second display always gets the fixed one-tile layout; only indices 0 and
                    // 1 produce entries, so for display 3 the list still holds two layouts.
                    if (display > 1 && i == 1) {   //副屏指令
                        log.E("tv多分屏业务.....updateMainScreenLayout......AuxiliaryScreen。。。。。。。。。辅屏");
                        layout = new RLayout();
                        layout = getSendRlayout(10002, "fixedScreen", 1, 0, 1);
                        layouts.add(layout);
                    }
                }

                RLayouts rLayouts  = new RLayouts();
                rLayouts.setLayouts(layouts);
                PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务initOrUpdateVideoSence......通知video层去读取xml："+rLayouts.toString());
                // With a null callback the layouts are built and logged but not delivered.
                if (callBack != null) {
                    callBack.onLayoutCallBackResult(context, rLayouts);
                }
            } else {
                log.E("tv多分屏业务.....updateMainScreenLayout......display...is...null!");
            }
        }
    }

    /**
     *主动切或者主席模式
     * @param context
     * @param isShare
     * @param isShareStatus
     * @param layoutMode
     * @param layoutStyle
     * @param mCurUserInfoState
     * @param mMemberList
     * @param display
     * @param mCallBack
     */
    public void changeVideoSence(Context context, boolean isShare, int isShareStatus, String layoutMode, int layoutStyle, int mCurUserInfoState, List<MemberInfo> mMemberList, int display, OnLayoutCallBack mCallBack) {
        // Unlike initOrUpdateVideoSence, this runs even when the member list is null or empty
        // (memberSize stays 0), and any exception, such as one from a null layoutMode, is caught
        // and printed, so the callback is simply skipped.
        try {
            int memberSize = 0;
            if (mMemberList != null && mMemberList.size() >= 1) {
                memberSize = mMemberList.size();
                log.E("tv多分屏业务......主动切or主席模式changeVideoSence........memberInfoList:" + mMemberList.size());
            }
            if (display > 0) {
                List<RLayout> layouts = new ArrayList<RLayout>();
                RLayout layout = null;
                for (int i = 0; i < display; i++) {
                    if (i == 0) {    //主屏流程
                        layout = new RLayout();
                        // The fixed and lecture modes ignore sharing; only autoMode sees it,
                        // through isShareStatus adding a tile.
                        if (layoutMode.equals("fixedScreen")) {
                            log.E("tv多分屏业务......changeVideoSence....主屏....固定" + layoutStyle + "分屏");
                            layout = getSendRlayout(10001, "fixedScreen",
                                    layoutStyle, 0, 1);

                        } else if (layoutMode.equals("autoMode")) {
                            log.E("tv多分屏业务......changeVideoSence....主屏....自由分屏模式");
                            // mCurUserInfoState is passed as the page index, and the boolean
                            // isShare is passed as isCallVideo, so when it is true the free layout
                            // is held to one page of MaxLayout tiles instead of paging.
                            layout = getAutoModeLayout(isShareStatus, memberSize, display, 10001,
                                    mCurUserInfoState, isShare);

                        } else if (layoutMode.equals("lectureMode")) {
                            log.E("tv多分屏业务......changeVideoSence....主屏....演讲者模式");
                            layout = getSendRlayout(10001, "lectureMode",
                                    104, 0, 1);
                        }
                        layouts.add(layout);
                    }
                    if (display > 1 && i == 1) {   //副屏指令
                        log.E("tv多分屏业务......changeVideoSence...辅屏...固定一分屏");
                        layout = new RLayout();
                        layout = getSendRlayout(10002, "fixedScreen",
                                1, 0, 1);
                        layouts.add(layout);
                    }
                }

                RLayouts rLayouts  = new RLayouts();
                rLayouts.setLayouts(layouts);
                PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务changeVideoSence......通知video层去读取xml："+rLayouts.toString());
                if (mCallBack != null) {
                    mCallBack.onLayoutCallBackResult(context, rLayouts);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点名流程
     * @param context
     * @param layoutMode
     * @param layoutStyle
     * @param mCurUserInfoState
     * @param mMemberList
     * @param display
     * @param mCallBack
     */
    public void rollCallVideoSence(Context context, String layoutMode, int layoutStyle, int mCurUserInfoState, List<MemberInfo> mMemberList, int display, OnLayoutCallBack mCallBack) {
        // Same structure as changeVideoSence, with the member list optional and exceptions caught,
        // but sharing is never considered.
        try {
            int memberSize = 0;
            if (mMemberList != null && mMemberList.size() >= 1) {
                memberSize = mMemberList.size();
                log.E("tv多分屏业务......rollCallVideoSence........mMemberList:" + mMemberList.size());
            }
            if (display > 0) {
                List<RLayout> layouts = new ArrayList<RLayout>();
                RLayout layout = null;
                for (int i = 0; i < display; i++) {
                    if (i == 0) {
                        // When the rollCallFixOne configuration flag is set, the main screen is
                        // one tile whatever layoutMode says; otherwise a single display also gets
                        // one tile, and only two or more displays follow layoutMode.
                        if (BaseAppConfigure.LayoutMode.rollCallFixOne) {
                            //主屏流程
                            log.E("tv多分屏业务......rollCallVideoSence...主屏幕...固定一分屏");
                            layout = new RLayout();
                            layout = getSendRlayout(10001,
                                    "fixedScreen", 1, 0, 1);
                            layouts.add(layout);
                        } else {
                            if (display == 1) {
                                layout = new RLayout();
                                log.E("tv多分屏业务......rollCallVideoSence....主屏....固定1分屏");
                                layout = getSendRlayout(10001,
                                        "fixedScreen", 1, 0, 1);
                                layouts.add(layout);
                            } else {
                                layout = new RLayout();
                                if (layoutMode.equals("fixedScreen")) {
                                    log.E("tv多分屏业务......rollCallVideoSence....主屏....固定" + layoutStyle + "分屏");
                                    layout = getSendRlayout(10001, "fixedScreen",
                                            layoutStyle, 0, 1);
                                } else if (layoutMode.equals("autoMode")) {
                                    log.E("tv多分屏业务......rollCallVideoSence....主屏....自由模式");
                                    // Roll call passes a share flag of 0, so no extra tile is
                                    // added, and paging stays enabled with mCurUserInfoState as
                                    // the page index.
                                    layout = getAutoModeLayout(0, memberSize, display, 10001,
                                            mCurUserInfoState, false);
                                } else if (layoutMode.equals("lectureMode")) {
                                    log.E("tv多分屏业务......rollCallVideoSence....主屏....演讲者模式");
                                    layout = getSendRlayout(10001, "lectureMode",
                                            104, 0, 1);
                                }
                                layouts.add(layout);
                            }
                        }
                    }
                    if (display > 1 && i == 1) {   //副屏指令
                        log.E("tv多分屏业务......rollCallVideoSence...辅屏...固定一分屏");
                        layout = new RLayout();
                        layout = getSendRlayout(10002, "fixedScreen",
                                1, 0, 1);
                        layouts.add(layout);
                    }
                }
                RLayouts rLayouts  = new RLayouts();
                rLayouts.setLayouts(layouts);
                PubLogUtil.writeToFile("tv多分屏业务","tv多分屏业务rollCallVideoSence......通知video层去读取xml："+rLayouts.toString());
                if (mCallBack != null) {
                    mCallBack.onLayoutCallBackResult(context, rLayouts);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Computes the free-mode main-screen tile count and page. Sharing adds one tile. When more
     * than one tile exists, one participant per extra display is taken off the main screen, since
     * each auxiliary screen shows one. For 4 members with sharing on 2 displays this gives 4+1-1 =
     * 4 tiles. A count of 0 or 1 is not reduced.
     */
    private RLayout getAutoModeLayout(int isShare, int memberSize, int display, int uId, int mCurPage, boolean isCallVideo) {
        log.E("tv多分屏业务.....getAutoModeLayout。。。。currentPage:" + mCurPage);
        RLayout layout = null;
        if (isShare != 0) {
            memberSize = memberSize + 1;
        }
        //主屏需要显示的参会人个数
        int last_count_poor = 0;

        //默认多少多少分屏
        int defule = BaseAppConfigure.LayoutMode.MaxLayout;
        last_count_poor = memberSize;
        if (memberSize > 1) {
            last_count_poor = memberSize - (display - 1);
        }
        log.E("tv多分屏业务.....initOrUpdateVideoSence。。。。。。。。。。。。。。自由模式....." + last_count_poor + "个人");
        // If the count fits in MaxLayout, one page with exactly that many tiles is returned (page
        // index 0 of 1); a count of 0 still yields an autoMode layout with style 0.
        if (last_count_poor <= defule) {
            layout = getSendRlayout(uId, "autoMode", last_count_poor, 0, 1);

        } else {  //超过最大分屏数时分页显示
            // Paging: count is the number of full pages, last_count the tiles on a trailing
            // partial page, and page the total page count. Assuming MaxLayout 9 and 20 tiles:
            // count 2, last_count 2, page 3.
            if (!isCallVideo) {
                int count = last_count_poor / defule;//整除
                int last_count = last_count_poor % defule;//余数

                int page = 0;
                if (last_count == 0) {
                    page = count;
                } else {
                    page = count + 1;
                }
                // A requested page past the end is clamped to the last page; continuing the
                // example, page 5 becomes 2. A negative page is not clamped and matches neither
                // branch below, so null is returned.
                if (mCurPage >= page) {
                    mCurPage = page - 1;
                }
                log.E("tv多分屏业务.....initOrUpdateVideoSence...count:" + count + "......last_count:"
                        + last_count + "......page" + page + ".....currentPage:" + mCurPage);
                // The loop matches only when 0 <= mCurPage < count, giving MaxLayout tiles with
                // the zero-based page index and the total page count.
                for (int m = 0; m < count; m++) {
                    if (m == mCurPage) {
                        layout = getSendRlayout(uId, "autoMode",
                                BaseAppConfigure.LayoutMode.MaxLayout, mCurPage, page);
                        break;
                    }
                }
                //最后一个余数的分屏
                if (page == count + 1 && mCurPage == count) {
                    log.E("tv多分屏业务.....initOrUpdateVideoSence。。。最后一页参会人个数：" + last_count);
                    layout = getSendRlayout(uId, "autoMode", last_count, count, page);
                }
            } else {
                // With isCallVideo true the overflow is not paged: a single page of MaxLayout
                // tiles is described, at index 0 of 1.
                log.E("tv多分屏业务.....initOrUpdateVideoSence。。。自由分屏只显示一页");
                layout = getSendRlayout(uId, "autoMode",
                        BaseAppConfigure.LayoutMode.MaxLayout, 0, 1);
            }
        }
        return layout;
    }

    /**
     * 初始化video布局layout
     * @param uId : 10001 主屏
     *              10002 辅屏
     * @param layoutMode : fixedScreen  固定分屏
     *                     autoMode  自由分屏
     *                     lectureMode    演讲者模式
     * @param layoutstyle
     * @param mCurPage
     * @param page
     * @return
     */
    private RLayout getSendRlayout(int uId, String layoutMode, int layoutstyle, int mCurPage, int page) {
        // uId becomes the mode id (10001 main, 10002 auxiliary per the javadoc), layoutstyle the
        // tile count or style code, mCurPage the zero-based page shown and page the total page
        // count; unpaged call sites pass 0 and 1.
        RLayout layout = new RLayout();
        layout.setModeid(uId);
        layout.setPage(page);
        layout.setCurrentPage(mCurPage);
        layout.setLayoutstyle(layoutstyle);
        layout.setLayoutMode(layoutMode);
        return layout;
    }

}
