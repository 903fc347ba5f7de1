/*
 * Routes real-time layout messages by their subject endpoint, turns each JSON payload into layout,
 * screen-binding or stream-selection entities, stores them through the layout DAO and then tells
 * an optional listener. init must run first so the DAO references are filled; before that,
 * handerMessage returns at once because the video DAO is null, and every getter returns null. On
 * the extend platform, messages are dropped unless the video DAO reports the meeting state, the
 * extender meeting flag and a finished UI. Layout data on that platform is also limited to the
 * local mode id.
 */
package org.fenratia.huijian.business.srvideo.layout.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.initialize.dao.impl.SRInitializeBusinessDaoImpl;
import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.srvideo.layout.dao.impl.SRLayoutDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideos;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.SRBindSelectsEntry;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.SRPaas;

/**
 * The route path is the string by which this service is looked up through the router, so changing
 * it changes how callers find the class.
 */
@Route(path = "/srbusiness/srvideo/video/service")
public class SRLayoutBusinessServiceImpl implements ISRLayoutBusinessService {

    /**
     * Used both as the SRLog tag and as the tag for the file logs written through PubLogUtil.
     */
    private String TAG = SRLayoutBusinessServiceImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * The three DAO references stay null until init fills them with their singletons; every method
     * checks one of them before use.
     */
    private ISRLayoutDao isrLayoutDao = null;
    private ISRInitializeBusinessDao isrInitializeBusinessDao = null;
    private ISRVideoDao isrVideoDao = null;

    /**
     * Holds at most one listener; null means parsed data is still stored but nobody is notified.
     */
    private ISRLayoutBusinessListener isrLayoutBusinessListener;
    /**
     * Overwritten by each non-extend selectvideos message; it becomes null when that payload does
     * not parse.
     */
    private RSelectStreamOptionVideos rSelectStreamOptionVideos = null;
    private List<RSelectOptionsExtender> selectList = null;

    // 绑定屏幕处理返回的数据
    private void bindLayout(String message) {
        RLayoutOptionsList bindOptionsList = null;
        String dataJson = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));
        bindOptionsList = GsonUtil.gsonToBean(dataJson, RLayoutOptionsList.class);
        // The same layout list is stored first and then handed to the listener, so the listener
        // can rely on the DAO already holding it.
        isrLayoutDao.setRLayoutOptionsList(bindOptionsList.getLayouts());
        if (isrLayoutBusinessListener != null) {
            isrLayoutBusinessListener.updateScreenBind(bindOptionsList.getLayouts());
        }
    }

    /**
     * Handles a combined message carrying both screen bindings and stream selections. Each part is
     * stored only when present, so a message with just one part leaves the other stored data
     * unchanged.
     */
    private void bindSelectLayout(String message) {
        String dataJson = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));
        // 绑定屏幕+选流的数据结构
        SRBindSelectsEntry selectsEntry = GsonUtil.gsonToBean(dataJson, SRBindSelectsEntry.class);
        if (selectsEntry != null) {
            List<RLayoutOptions> rLayoutOptionsList = null;
            List<RSelectStreamOptionVideo> selectStreamOptionVideoList = null;
            List rSurfaceViewShowList = null;
            RLayoutOptionsList rLayoutOptionsList1 = selectsEntry.getrLayoutOptionsList();
            RSelectStreamOptionVideos rSelectStreamOptionVideos1 = selectsEntry.getrSelectStreamOptionVideos();
            // RLayoutOptionsList保存到本地
            if (rLayoutOptionsList1 != null) {
                isrLayoutDao.setRLayoutOptionsList(rLayoutOptionsList1.getLayouts());
            }
            // RSelectStreamOptionVideos保存到本地
            if (rSelectStreamOptionVideos1 != null) {
                selectStreamOptionVideoList = rSelectStreamOptionVideos1.getSelectStreamOptionVideos();
                if (selectStreamOptionVideoList != null) {
                    // The selection must be stored before selectbyScreenVideos runs, because that
                    // query reads what was just stored; reversing the two calls would return the
                    // previous selection.
                    isrLayoutDao.setScreenRSelectStreamOptionVideo(selectStreamOptionVideoList);
                    rSurfaceViewShowList = isrLayoutDao.selectbyScreenVideos();
                    log.E("selectByScreenStreamList===选流处理后: " + rSurfaceViewShowList.toString());
                }
            }
            // rLayoutOptionsList stays null when the message has no binding part, and the listener
            // receives that null.
            if (rLayoutOptionsList1 != null) {
                rLayoutOptionsList = rLayoutOptionsList1.getLayouts();
            }
            // The listener is called whenever the entry parsed, even when both parts were missing,
            // in which case the tag comes with two null lists.
            if (isrLayoutBusinessListener != null) {
                isrLayoutBusinessListener.selectByScreenStreamList(selectsEntry.getTag(), rLayoutOptionsList, rSurfaceViewShowList);
            }
        }
    }

    /**
     * Sets every non-null entry of the given list to a closing video type and sends them to the
     * SDK: desktop-open entries become desktop-close and every other type becomes video-close. The
     * entries are changed in place, so the caller's objects see the new type even when isrVideoDao
     * is null and nothing is sent.
     */
    private void closeSelect(List<RSelectOptionsExtender> rSelectOptionsExtenders) {
        if (rSelectOptionsExtenders != null) {
            List<RSelectOptionsExtender> rSelectOptionsExtenderList = new ArrayList<>();
            for (RSelectOptionsExtender selectsExtender : rSelectOptionsExtenders) {
                if (selectsExtender != null && selectsExtender != null) {
                    if (selectsExtender.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue()) {
                        selectsExtender.setVideotype(SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                    } else {
                        selectsExtender.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                    }
                    rSelectOptionsExtenderList.add(selectsExtender);
                }
            }
            if (isrVideoDao != null) {
                log.E("20201125===退会了 closeSelect: " + rSelectOptionsExtenderList.toString());
                isrVideoDao.sendSdkSelect(rSelectOptionsExtenderList);
            }
        }
    }

    @Override
    public void exitClearLayoutAllData() {
        // Does nothing before init; afterwards the DAO clears its layout UI data.
        if (isrLayoutDao != null) {
            log.E("clearLayoutData....清除布局====退会了==exitClearLayoutUIData");
            isrLayoutDao.exitClearLayoutUIData();
        }
    }

    /**
     * The getters below each forward to the layout DAO and return null before init, so a null
     * result can mean either uninitialized or no data.
     */
    @Override
    public List<RLayoutOptions> getAllRLayoutOptionsList() {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getAllRLayoutOptionsList();
        }
        return null;
    }

    @Override
    public List<RLayoutOptions> getCacheRLayoutOption() {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getCacheRLayoutOption();
        }
        return null;
    }

    @Override
    public RLayout getRLayout(int addressId) {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getRLayout(addressId);
        }
        return null;
    }

    @Override
    public RLayoutOptions getRLayoutOptions(int addressId) {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getRLayoutOptions(addressId);
        }
        return null;
    }

    @Override
    public List<RSelectOptionsExtender> getSdkSelectStreams() {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getSdkSelectStreams();
        }
        return null;
    }

    @Override
    public List<RSelectOptionsExtender> getSelectStreams() {
        if (isrLayoutDao != null) {
            return isrLayoutDao.getSelectStreams();
        }
        return null;
    }

    /**
     * Entry point for layout messages. The subject is reduced to its endpoint by stripping the
     * rtcvideo layout namespace prefix, and the switch picks a handler from that endpoint. Null or
     * empty messages, a missing video DAO and an unrecognised prefix all end the call silently.
     */
    @Override
    public void handerMessage(String subject, String message) {
        try {
            if (message == null || message.equals("")) {
                return;
            }
            // isOurRun only becomes false on the extend platform, so on other platforms the three
            // state checks below never stop the message; on the extend platform any failing check
            // returns after writing a log line.
            boolean isOurRun = true;
            String endPoint = ToolsUtil.getNoNameSpaceEndPoint("sr:rmessage:endpoint:rtcvideo:layout:", subject);
            if (isrVideoDao == null || endPoint == null) {
                return;
            }
            if (!isrVideoDao.getUboxIsMeeting()) {
                if (PlatFormTypeUtil.isExtend()) {
                    isOurRun = false;
                    PubLogUtil.writeToFile(TAG, "getUboxIsMeeting==false");
                }
                if (!isOurRun) {
                    return;
                }
            }
            // The extender meeting flag must equal exactly 1; any other value, such as 0 or 2,
            // fails the check.
            if (isrVideoDao.getExtenderMeeting() != 1) {
                if (PlatFormTypeUtil.isExtend()) {
                    isOurRun = false;
                    PubLogUtil.writeToFile(TAG, "getExtenderMeeting不在会中==:" + isrVideoDao.getExtenderMeeting());
                }
                if (!isOurRun) {
                    return;
                }
            }
            if (!isrVideoDao.getFinishedUI()) {
                if (PlatFormTypeUtil.isExtend()) {
                    isOurRun = false;
                    PubLogUtil.writeToFile(TAG, "isrVideoDao.getFinishedUI()==false");
                }
                if (!isOurRun) {
                    return;
                }
            }
            String data = null;
            switch (endPoint) {
                // Full layout set. On the extend platform only layouts whose mode id equals the
                // local one are kept: with mode ids 1, 2, 1 and a local id of 1, two layouts are
                // stored. If none match, the stored layouts are left unchanged and the listener is
                // not called.
                case "layouts:rects":
                    data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));
                    if (!StringUtil.isEmptyOrNull(data)) {
                        RLayouts rLayouts = GsonUtil.gsonToBean(data, RLayouts.class);
                        if (rLayouts != null) {
                            List<RLayout> rLayoutList = rLayouts.getLayouts();
                            if (PlatFormTypeUtil.isExtend()) {
                                List<RLayout> extendList = new ArrayList<RLayout>();
                                if (rLayoutList != null) {
                                    for (RLayout rLayout : rLayoutList) {
                                        // A null initialize DAO makes every comparison fail, so
                                        // the filtered list stays empty.
                                        if (rLayout != null && (isrInitializeBusinessDao != null && (rLayout.getModeid() == isrInitializeBusinessDao.getModeid()))) {
                                            extendList.add(rLayout);
                                        }
                                    }
                                }
                                if (extendList.size() > 0) {
                                    isrLayoutDao.setRLayoutsList(extendList);
                                    if (isrLayoutBusinessListener != null) {
                                        isrLayoutBusinessListener.createOrUpdateScreenLayoutListener(null, null);
                                    }
                                }
                            } else {
                                // On other platforms the whole list replaces the stored layouts,
                                // and an empty or null list is ignored.
                                if (rLayoutList != null && rLayoutList.size() > 0) {
                                    isrLayoutDao.setRLayoutsList(rLayoutList);
                                    log.E("this.isrLayoutBusinessListener===newlayout:" + isrLayoutBusinessListener);
                                    if (isrLayoutBusinessListener != null) {
                                        // Both lookups run after setRLayoutsList, so they return
                                        // entries from the layouts just received.
                                        RLayout mainRLayout = isrLayoutDao.getRLayout(10001);
                                        RLayout auRLayout = isrLayoutDao.getRLayout(10002);
                                        isrLayoutBusinessListener.createOrUpdateScreenLayoutListener(mainRLayout, auRLayout);
                                    }
                                }
                            }

                        }
                    }
                    break;
                // Adds or updates a single layout, but only when its mode id matches the local
                // one; the listener is then called with null arguments.
                case "layouts:id:rects":
                    data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));
                    // The raw payload is written to the log file only in debug builds.
                    if (BaseAppConfigure.isDebug){
                        PubLogUtil.writeToFile(TAG, "获取的布局: "+data);
                    }
                    if (!StringUtil.isEmptyOrNull(data)) {
                        RLayout rLayout = GsonUtil.gsonToBean(data, RLayout.class);
                        if (rLayout != null) {
                            if (isrInitializeBusinessDao != null) {
                                if (rLayout.getModeid() == isrInitializeBusinessDao.getModeid()) {
                                    isrLayoutDao.addOrUpdateRLayout(rLayout);
                                    if (isrLayoutBusinessListener != null) {
                                        isrLayoutBusinessListener.createOrUpdateScreenLayoutListener(null, null);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Binding for one screen. The payload is parsed without the empty check used by
                // other cases.
                case "layouts:id:bingding":
                    // 获取当前屏幕绑定信息
                    data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));
                    RLayoutOptions rLayoutOptions = GsonUtil.gsonToBean(data, RLayoutOptions.class);
                    if (BaseAppConfigure.isOtherLog) {
                        PubLogUtil.writeToFile(TAG, "获取的布局--获取当前屏幕绑定信息: " + String.valueOf(rLayoutOptions));
                    }
                    if (rLayoutOptions != null) {
                        if (isrInitializeBusinessDao != null) {
                            if (rLayoutOptions.getModeid() == isrInitializeBusinessDao.getModeid()) {
                                // The local rect ids are stored before the options update, and
                                // this only happens when the mode id matches the local one.
                                isrLayoutDao.setLocalRectId(rLayoutOptions.getLocal_rectids());
                                isrLayoutDao.updateRLayoutOptions(rLayoutOptions);
                                // Only the extend platform is notified here, with a null list.
                                if (isrLayoutBusinessListener != null && PlatFormTypeUtil.isExtend()) {
                                    isrLayoutBusinessListener.updateScreenBind(null);
                                }
                            }
                        }

                    }
                    break;
                // layouts and layouts:bingdings share the same handler and payload shape.
                case "layouts":
                    bindLayout(message);
                    break;
                case "layouts:bingdings":
                    bindLayout(message);
                    break;
                case "layouts:id:layoutbindselects":
                    bindSelectLayout(message);
                    break;
                case "layouts:id:selectvideos":
                    // 获取当前屏幕视频通道绑定信息
                    try {
                        data = ToolsUtil.stringToJsonStr(EndPointUtil.getData(message));
                        // An empty payload returns from handerMessage entirely instead of breaking
                        // out of the switch; nothing follows the switch, so the effect is the
                        // same.
                        if (StringUtil.isEmptyOrNull(data)) {
                            return;
                        }
                        if (PlatFormTypeUtil.isExtend()) {
                            // On the extend platform the payload is stored as extender options and
                            // the listener receives the original JSON string unchanged.
                            RSelectStreamOptionsExtender sStreamOptionsExtender = GsonUtil.gsonToBean(data, RSelectStreamOptionsExtender.class);
                            if (sStreamOptionsExtender != null) {
                                isrLayoutDao.setSelectStreams(sStreamOptionsExtender);
                                if (isrLayoutBusinessListener != null) {
                                    isrLayoutBusinessListener.updateSelectStreams(data);
                                }
                            }
                        } else {
                            // On other platforms the video list is stored, selectVideos derives
                            // the extender list from it, and that list is serialised back to JSON
                            // for the listener. An empty derived list sends nothing.
                            rSelectStreamOptionVideos = GsonUtil.gsonToBean(data, RSelectStreamOptionVideos.class);
                            if (rSelectStreamOptionVideos != null) {
                                List<RSelectStreamOptionVideo> selectStreamOptionVideoList = rSelectStreamOptionVideos.getSelectStreamOptionVideos();
                                if (selectStreamOptionVideoList != null) {
                                    isrLayoutDao.setSelectStreamvideos(selectStreamOptionVideoList);
                                    List<RSelectOptionsExtender> selectList = isrLayoutDao.selectVideos();
                                    if (selectList != null) {
                                        if (selectList.size() > 0) {
                                            String json = GsonUtil.gsonString(selectList);
                                            log.E("requestSelectRemoteVideo===扩展器收到选流。。处理后：" + json);
                                            if (isrLayoutBusinessListener != null) {
                                                isrLayoutBusinessListener.updateSelectStreams(json);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each DAO is fetched only while its field is null, so repeated calls keep the existing
     * references. The context is not used.
     */
    @Override
    public void init(Context context) {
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
     * After removal, incoming messages are still parsed and stored; only the notifications stop.
     */
    @Override
    public void removeISRLayoutBusinessListener() {
        isrLayoutBusinessListener = null;
    }

    @Override
    public List<RSelectOptionsExtender> selectVideos() {
        if (isrLayoutDao != null) {
            return isrLayoutDao.selectVideos();
        }
        return null;
    }

    /**
     * Logs the current main and auxiliary stream selections and then asks the DAO to send I-frame
     * requests for the given list. iframeList is logged through toString before anything is sent,
     * so a null list throws at that point. Before init the method does nothing.
     */
    @Override
    public void sendRquestIframe(List<Iframe> iframeList) {
        if (isrLayoutDao != null) {
            log.E("共享流===setBindChildView==发送I帧sendRquestIframe===" + iframeList.toString());
            List<RSelectStreamOptionVideo> stream = isrLayoutDao.getSdkMainAuxSelectStream();
            if (stream != null) {
                for (RSelectStreamOptionVideo select : stream) {
                    log.E("共享流====select:" + select.toString());
                }
            }
            isrLayoutDao.sendIFrames(iframeList);
        }
    }

    /**
     * Stores the list that getCacheRLayoutOption later returns; before init the call is ignored.
     */
    @Override
    public void setCacheRLayoutOption(List<RLayoutOptions> rLayoutOptionsList) {
        if (isrLayoutDao != null) {
            isrLayoutDao.setCacheRLayoutOption(rLayoutOptionsList);
        }
    }

    /**
     * Replaces any earlier listener, since only one is held; passing null works the same as
     * removeISRLayoutBusinessListener.
     */
    @Override
    public void setISRLayoutBusinessListener(ISRLayoutBusinessListener isrLayoutBusinessListener) {
        this.isrLayoutBusinessListener = isrLayoutBusinessListener;
    }

}
