/*
 * Static helpers that connect a meeting's video layout data to two module services and to the
 * stream-selection presenter. initModuleService must run first: it stores the layout business
 * service and the video UI layout service in static fields, and the other methods read them
 * through the getters and skip the main-screen render update while the UI service is null. The
 * bind-update methods split layout options by mode id into main screen (10001) and auxiliary
 * screen (10002), then either refresh only the status overlay or rebind the layout fully.
 * updateBindSlelectLayouts also sends per-screen stream selections through updateSelectStream,
 * filtering the main screen's list against the auxiliary one with getSelectVideo.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.util.Log;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.impl.SelectVideoMgrPrestenerImpl;
import com.fenratia.srpaas.video.widget.view.PageControlView;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.SRBindLayoutSelect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.service.ISRVideoUILayoutService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.sdk.SRPaas;

public class ModuleServiceUtil {
    private static SRLog log = new SRLog(ModuleServiceUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Set only by initModuleService; null until it runs or when the module lookup returns null,
     * and replaced on every call.
     */
    private static ISRLayoutBusinessService isrLayoutBusinessService = null;
    /**
     * Same lifecycle as the business service: assigned on each initModuleService call, possibly
     * null.
     */
    private static ISRVideoUILayoutService isrVideoUILayoutService = null;

    public static ISRLayoutBusinessService getIsrLayoutBusinessService() {
        return isrLayoutBusinessService;
    }

    public static ISRVideoUILayoutService getIsrVideoUILayoutService() {
        return isrVideoUILayoutService;
    }

    /**
     * Filters videoList against selectVideo by matching terminal id and video id. A closed entry
     * in videoList is kept only when selectVideo has no open entry for the same source. An open
     * entry is dropped when selectVideo holds an open entry for the same source with a larger
     * video type value. Returns null when either list is null or nothing survives, never an empty
     * list.
     */
    public static List<RSelectOptionsExtender> getSelectVideo(List<RSelectOptionsExtender> selectVideo, List<RSelectOptionsExtender> videoList) {
        List<RSelectOptionsExtender> select_Video = null;
        if (selectVideo == null || videoList == null) {
            return null;
        }
        for (RSelectOptionsExtender vd : videoList) {//过滤选流
            if (vd == null) {
                continue;
            }

            int tid = vd.getTermsrcid().getTermid();
            int vid = vd.getTermsrcid().getVideoid();
            int type = vd.getVideotype();
            boolean is_select = true;
            // Closed camera or desktop source: any open entry for the same source in selectVideo
            // overrides it, and the first match ends the search.
            if (type == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue() || vd.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue()) {//被关闭的视频源
                for (RSelectOptionsExtender sel : selectVideo) {
                    int stid = sel.getTermsrcid().getTermid();
                    int svid = sel.getTermsrcid().getVideoid();
                    if (sel != null && stid == tid && svid == vid && sel.getVideotype() != SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue() &&
                            sel.getVideotype() != SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue()) {
                        is_select = false;
                        break;
                    }
                }
                if (is_select) {
                    if (select_Video == null) {
                        select_Video = new ArrayList<>();
                    }
                    select_Video.add(vd);
                }
                continue;
            }
            // Example, assuming neither value is a close type: vd for terminal 5, video 1 with
            // type 2 against a selectVideo entry for terminal 5, video 1 with type 3 drops vd,
            // while a selectVideo type of 2 or less keeps it. The loop has no break, but one match
            // is enough to drop.
            for (RSelectOptionsExtender sel : selectVideo) {
                int stid = sel.getTermsrcid().getTermid();
                int svid = sel.getTermsrcid().getVideoid();
                if (sel != null && stid == tid && svid == vid && sel.getVideotype() != SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue() && sel.getVideotype() != SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue() && sel.getVideotype() > vd.getVideotype()) {
                    is_select = false;
                }
            }
            if (is_select) {
                if (select_Video == null) {
                    select_Video = new ArrayList<>();
                }
                select_Video.add(vd);
            }
        }
        return select_Video;
    }

    /**
     * Returns the extension parameter list of the first non-null option whose mod id equals modid,
     * or null when the input is null or no option matches.
     */
    private static List<RSelectOptionsExtender> getSelectsByModid(List<RSelectStreamOptionVideo> streamOptionVideos, int modid) {
        if (streamOptionVideos == null) return null;
        for (RSelectStreamOptionVideo option : streamOptionVideos) {
            if (option == null) continue;
            if (option.getModid() == modid) {
                return option.getExt_params();
            }
        }
        return null;
    }

    /**
     * Looks up both services through ModuleUtil and overwrites the static fields, so a later call
     * replaces the services used by every other method here. The layout listener is attached only
     * when both service and listener are non-null; the render listener only while
     * BaseAppConfigure.isTestLayoutData is on. modid only appears in the log.
     */
    public static void initModuleService(Context context, ISRLayoutBusinessListener isrLayoutBusinessListener, ISRVideoRenderListener renderListener, int modid) {
        if ((isrLayoutBusinessService = ModuleUtil.getInstance().getSRLayoutBusinessService(context)) != null) {
            if (isrLayoutBusinessListener != null) {
                log.E("newlayout..modid: " + modid + " isrLayoutBusinessListener: " + isrLayoutBusinessListener);
                isrLayoutBusinessService.setISRLayoutBusinessListener(isrLayoutBusinessListener);
            }
        }
        isrVideoUILayoutService = ModuleUtil.getInstance().getISRVideoUILayoutService(context);
        if (isrVideoUILayoutService != null) {
            //测试新布局时使用
            if (BaseAppConfigure.isTestLayoutData && renderListener != null) {
                isrVideoUILayoutService.setISRVideoRenderListener(renderListener);
            }
        }

    }

    /**
     * True when closedVideoList has an entry marked closed (camera or desktop, compared through
     * VideoSizeType) for termId, with deviceId compared against the entry's video id. A null list
     * gives false; elements must be non-null.
     */
    public static boolean isCloseStream(int termId, int deviceId, List<RSelectOptionsExtender> closedVideoList) {
        if (closedVideoList != null) {
            for (RSelectOptionsExtender extender : closedVideoList) {
                if ((extender.getVideotype() == VideoSizeType.SR_CFG_VIDEO_CLOSE.getType() ||
                        extender.getVideotype() == VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType())
                        && extender.getTermsrcid().getTermid() == termId && extender.getTermsrcid().getVideoid() == deviceId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取选流数据中已关闭的视频
     */
    public static List<RSelectOptionsExtender> removeRender(ScrollLayout scrollLayout, SRBindLayoutSelect select, boolean issort) {
        log.E("");
        // Returns null for a null select, a null option list or no closed entries; otherwise a new
        // list of the closed entries in their original order.
        if (select == null) return null;
        List<RSelectOptionsExtender> newSelects = null;
        List<RSelectOptionsExtender> selects = select.getSelectOptionsExtenderList();
        if (selects == null) return null;
        for (RSelectOptionsExtender optionsExt : selects) {//过滤选流
            if (optionsExt == null) continue;
            if (optionsExt.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue() || optionsExt.getVideotype() == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue()) {
                if (newSelects == null) {
                    newSelects = new ArrayList<>();
                }
                newSelects.add(optionsExt);
            }
        }
        return newSelects;
    }

    /**
     * 混流布局改变时更新bindlayout的数据
     *
     * @param context               上下文对象
     * @param waterMarkEntry        水印数据
     * @param selectVideoMgrPrestener      选流数据管理器
     * @param streamSelectCfgVideo  新的选流
     * @param videoSizeType         视频尺寸
     * @param screenLayout          当前展示的布局
     * @param layoutMsgList         所有的bindlayout的数据
     * @param meetVideoPrestener    会议中数据管理者
     */
    public static boolean updateBindLayouts(Context context, WaterMarkEntry waterMarkEntry, ISelectVideoMgrPrestener selectVideoMgrPrestener, List<RSelectOptionsExtender> streamSelectCfgVideo, int videoSizeType, ScrollLayout screenLayout, List<RLayoutOptions> layoutMsgList, IMeetVideoPrestener meetVideoPrestener) {
        // Returns true only after a full rebind; a status-only refresh and every skipped case
        // return false.
        if (layoutMsgList != null) {
            SRConfigureDualVideo curDualState = null;
            RLayoutOptions layoutMsgExt = null;
            RLayoutOptions layoutAuxMsgExt = null;
            // Picks the main (10001) and auxiliary (10002) layout options; if several share a mode
            // id, the last one wins.
            for (RLayoutOptions lout : layoutMsgList) {
                if (lout == null) continue;
                if (lout.getModeid() == 10001) {//主屏数据
                    layoutMsgExt = lout;
                } else if (lout.getModeid() == 10002) {//辅屏数据
                    layoutAuxMsgExt = lout;
                }
            }
            if (getIsrVideoUILayoutService() != null && layoutMsgExt != null) {//更新数据渲染
                if (meetVideoPrestener != null) {
                    curDualState = meetVideoPrestener.getCurShareState();
                }
                // Size types 103 and 109 refresh only the status overlay on both screens and fall
                // through to return false; any other value rebinds with the current dual-share
                // state.
                if (videoSizeType == 103 || videoSizeType == 109) {//需要更新麦克风状态和昵称
                    log.E("20201105=====更新bind=start==更新麦克风或name===tag:" + videoSizeType);
                    getIsrVideoUILayoutService().updateScreenLayoutBindStatus(context, 10001, screenLayout, layoutMsgExt);
                    // The auxiliary screen is touched only when its display exists and an
                    // auxiliary layout option was found.
                    if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null && layoutAuxMsgExt != null) {
                        ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateAuxillaryBindLayoutStatus(layoutAuxMsgExt);
                    }
                } else {
                    getIsrVideoUILayoutService().updateScreenLayoutBind(context, waterMarkEntry, 10001, screenLayout, getIsrLayoutBusinessService(), null, curDualState, layoutMsgExt);
                    if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null && layoutAuxMsgExt != null) {
                        ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateAuxillaryBindLayout(layoutAuxMsgExt, waterMarkEntry);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static void updateBindLayoutsStatus(Context context, WaterMarkEntry waterMarkEntry, ScrollLayout screenLayout, SRBindLayoutSelect sRBindLayoutSelect, IMeetVideoPrestener meetVideoPrestener) {
        // sRBindLayoutSelect must be non-null. Unlike updateBindLayouts, this always does the full
        // rebind with no size-type check, and the end log line is written even when nothing was
        // updated.
        List<RLayoutOptions> layoutMsgList = sRBindLayoutSelect.getrLayoutOptions();
        if (layoutMsgList != null) {
            SRConfigureDualVideo curDualState = null;
            RLayoutOptions layoutMsgExt = null;
            RLayoutOptions layoutAuxMsgExt = null;
            for (RLayoutOptions lout : layoutMsgList) {
                if (lout == null) continue;
                if (lout.getModeid() == 10001) {//主屏数据
                    layoutMsgExt = lout;
                } else if (lout.getModeid() == 10002) {//辅屏数据
                    layoutAuxMsgExt = lout;
                }
            }
            if (getIsrVideoUILayoutService() != null && layoutMsgExt != null) {//更新数据渲染
                if (meetVideoPrestener != null) {
                    curDualState = meetVideoPrestener.getCurShareState();
                }
                getIsrVideoUILayoutService().updateScreenLayoutBind(context, waterMarkEntry, 10001, screenLayout, getIsrLayoutBusinessService(), null, curDualState, layoutMsgExt);
                if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null && layoutAuxMsgExt != null) {
                    ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateAuxillaryBindLayout(layoutAuxMsgExt, waterMarkEntry);
                }
            }
        }
        log.E("20201028==update  绑定==end==");
    }

    /**
     * Both screens' selections are taken from streamSelectCfgVideo by mode id; the auxiliary
     * layout is rebound and its streams selected before the main layout is rebound, then the main
     * selections are filtered against the auxiliary ones and sent. Returns true only on that path;
     * size types 103, 109 and 110 do a status-only refresh and return false, as do a null list, a
     * missing UI service or a missing main layout. meetVideoPrestener must be non-null whenever a
     * selection list is sent, since its current terminal id is read.
     */
    public static boolean updateBindSlelectLayouts(Context context, WaterMarkEntry waterMarkEntry, ISelectVideoMgrPrestener selectVideoMgrPrestener, List<RSelectStreamOptionVideo> streamSelectCfgVideo, int videoSizeType, ScrollLayout scrollLayout, List<RLayoutOptions> layoutMsgList, IMeetVideoPrestener meetVideoPrestener, int modid) {
        if (layoutMsgList != null) {
            List<RSelectOptionsExtender> mainselects = getSelectsByModid(streamSelectCfgVideo, 10001);
            List<RSelectOptionsExtender> viceselects = getSelectsByModid(streamSelectCfgVideo, 10002);
            log.E("20201121====updateBindSlelectLayouts开始处理绑定业务:");
            SRConfigureDualVideo curDualState = null;
            RLayoutOptions layoutMsgExt = null;
            RLayoutOptions layoutAuxMsgExt = null;
            for (RLayoutOptions lout : layoutMsgList) {
                if (lout == null) continue;
                if (lout.getModeid() == 10001) {//主屏数据
                    layoutMsgExt = lout;
                } else if (lout.getModeid() == 10002) {//辅屏数据
                    layoutAuxMsgExt = lout;
                }
            }
            if (getIsrVideoUILayoutService() != null && layoutMsgExt != null) {//更新数据渲染
                if (meetVideoPrestener != null) {
                    curDualState = meetVideoPrestener.getCurShareState();
                }
                if (videoSizeType == 103 || videoSizeType == 109 || videoSizeType == 110) {//需要更新麦克风状态和昵称
                    log.E("20201121==mic或者name===tag:" + videoSizeType);
                    getIsrVideoUILayoutService().updateScreenLayoutBindStatus(context, 10001, scrollLayout, layoutMsgExt);
                    if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null && layoutAuxMsgExt != null) {
                        ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateAuxillaryBindLayoutStatus(layoutAuxMsgExt);
                    }
                    return false;
                } else {
                    log.E("20201121==开始绑定选流业务=======tag:" + videoSizeType);
                    if (mainselects != null) {
                        log.E("20201121===主屏选流: " + mainselects.toString());
                    }
                    if (viceselects != null) {
                        log.E("20201121===辅屏选流: " + viceselects.toString());
                    }
                    if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null && layoutAuxMsgExt != null) {
                        ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateAuxillaryBindLayout(layoutAuxMsgExt, waterMarkEntry);
                    }
                    log.E("20201121===辅屏选流====开始辅屏选流: ");
                    if (viceselects != null) {
                        log.E("20201121===辅屏选流: " + viceselects.toString());
                        // The auxiliary selection goes out first and unfiltered; the main list is
                        // trimmed against it afterwards.
                        updateSelectStream(selectVideoMgrPrestener, viceselects, meetVideoPrestener.getCurrentTermId());//选流
                    }
                    getIsrVideoUILayoutService().updateScreenLayoutBind(context, waterMarkEntry, 10001, scrollLayout, getIsrLayoutBusinessService(), null, curDualState, layoutMsgExt);
                    // Example: if the auxiliary list has an open entry for terminal 5, video 1
                    // with a larger video type value than the main entry for that source, the main
                    // entry is dropped. If every main entry is dropped, getSelectVideo returns
                    // null and no main selection is sent.
                    if (viceselects !=null &&mainselects!=null) {
                        mainselects = getSelectVideo(viceselects, mainselects);
                    }
                    if (mainselects != null) {
                        log.E("20201121=====主屏选流===" + mainselects.toString());
                        updateSelectStream(selectVideoMgrPrestener, mainselects, meetVideoPrestener.getCurrentTermId());//选流
                    }
                    return true;
                }
            } else {
                log.E("20201121==update  绑定==出错了==");
            }
        }
        return false;
    }

    /**
     * 当新布局更新时做相应的处理
     */
    public static void updateScreenLayout(Context context, ScrollLayout screenLayout, PageControlView pageControlView, int savedModuleId, RLayout screenLayoutMsg, RLayout auxillaryScreenLayout) {
        // Child count and current page are captured before the update so the page indicator is
        // refreshed only when either changed. With no screenLayoutMsg every layout is created or
        // refreshed from the business service; otherwise the given layout is applied at the
        // current page.
        if (screenLayout != null) {
            int childCount = screenLayout.getChildCount();
            int curScreen = screenLayout.getCurScreen();
            if (getIsrVideoUILayoutService() != null) {
                if (screenLayoutMsg == null) {//初始化所有布局中的数据
                    getIsrVideoUILayoutService().createOrUpdateScreenLayout(context, screenLayout, getIsrLayoutBusinessService(), null, savedModuleId, screenLayout.getCurScreen());
                } else {
                    getIsrVideoUILayoutService().createOrUpdateLayout(context, screenLayout, screenLayoutMsg, savedModuleId, screenLayout.getCurScreen());
                }
            }
            if (pageControlView != null && screenLayout != null && (screenLayout.getChildCount() != childCount || screenLayout.getCurScreen() != curScreen)) {
                pageControlView.setPageControl(screenLayout.getChildCount(), screenLayout.getCurScreen());
            }
        }
        // The auxiliary display is updated even when screenLayout is null, and
        // auxillaryScreenLayout is passed as given, null included.
        if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null)
            ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateAuxillaryScreenLayout(auxillaryScreenLayout);
    }

    /**
     * 选流
     */
    public static void updateSelectStream(ISelectVideoMgrPrestener selectVideoMgrPrestener, List<RSelectOptionsExtender> selectVideo, int myCurrentTermId) {
        // Null entries and entries for the local terminal are skipped; every other entry, closed
        // ones included, goes into sendVideo.
        List<RSelectOptionsExtender> sendVideo = null, closevideoList = null;
        try {
            if (selectVideo != null) {
                //过滤
                for (RSelectOptionsExtender ext : selectVideo) {
                    if (ext == null) continue;
                    // Example: selections for terminals 7, 8 and 9 with myCurrentTermId 7 send
                    // only 8 and 9.
                    if (myCurrentTermId == ext.getTermsrcid().getTermid()) {
                        log.E("是本人不用选流");
                        continue;
                    }
                    if (ext.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue() || ext.getVideotype() == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue()) {//是否关闭
                        if (closevideoList == null) {
                            closevideoList = new ArrayList<>();
                        }
                        closevideoList.add(ext);
                    }
                    if (sendVideo == null)
                        sendVideo = new ArrayList<>();
                    sendVideo.add(ext);
                }
            }
            //进行选流
            if (sendVideo != null && sendVideo.size() > 0) {
                // Falls back to a new SelectVideoMgrPrestenerImpl when no presenter is given;
                // nothing is sent when the filtered list is empty.
                ISelectVideoMgrPrestener videoMgrPrestener = null;
                if (selectVideoMgrPrestener != null) {
                    videoMgrPrestener = selectVideoMgrPrestener;
                } else {
                    videoMgrPrestener = new SelectVideoMgrPrestenerImpl();
                }
                videoMgrPrestener.extendSendSelectToSdk(sendVideo);
            }
        } catch (Exception e) {
            // Any exception during filtering or sending is written to the log file and the log and
            // then swallowed, so callers never see the failure.
            PubLogUtil.writeToFile("", "扩展器处理选流的时候异常了====" + Log.getStackTraceString(e));
            log.E("扩展器处理选流的时候异常了====" + Log.getStackTraceString(e));
        }
    }

}
