/*
 * Keeps one shared set of layout and stream-selection state: known layouts per mode id, rect
 * bindings per mode, and stream selections both as last received and as last sent to the SDK.
 * Incoming selections are stored by setSelectStreams, setSelectStreamvideos or
 * setScreenRSelectStreamOptionVideo. After that, selectVideos or selectbyScreenVideos compares
 * them with the sent caches and returns only new or changed entries, updating the caches as it
 * goes. Video-close and desktop-close entries are pruned from the sent caches, so a later reopen
 * counts as a change. exitClearLayoutUIData empties most of this state on leaving.
 */
package org.fenratia.huijian.business.srvideo.layout.dao.impl;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.util.BusinessUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframes;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.SRPaas;

/**
 * Most lists start as null and are created on first use. Several getters hand out the internal
 * lists themselves rather than copies, and only setRLayoutOptionsList is synchronized.
 */
public class SRLayoutDaoImpl implements ISRLayoutDao {
    private final String TAG = SRLayoutDaoImpl.class.getName();
    /**
     * Logger tagged with the class name and filtered by the app-wide log level.
     */
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private static volatile SRLayoutDaoImpl instance;
    /**
     * setSelectStreams replaces this list wholesale and setSelectStreamvideos rebuilds it;
     * selectVideos compares it against sendSdkSelectVideoList.
     */
    private List<RSelectOptionsExtender> selectStreamOptionsList = null;//返回给jar的选流
    /**
     * Known layouts; addOrUpdateRLayout keeps at most one per mode id.
     */
    private List<RLayout> layoutsList = null;
    /**
     * Rect bindings per mode id; setRLayoutOptionsList pads them with placeholder bindings for
     * rects that have none.
     */
    private List<RLayoutOptions> rLayoutOptionsList = null;
    /**
     * Snapshot written by setCacheRLayoutOption, holding only non-null entries.
     */
    private List<RLayoutOptions> cacheRLayoutOptionsList = null;
    //上次本地窗口
    private List<Integer> localRects = null;
    private List<Iframe> iframes = null;
    //保存 发送给sdk 的 选流（传递给sdk或者主讲传递给辅讲的选流)
    private List<RSelectOptionsExtender> sendSdkSelectVideoList = null;
    /**
     * Incoming screen-based selections grouped by mode id, filled by
     * setScreenRSelectStreamOptionVideo and compared by selectbyScreenVideos.
     */
    private List<RSelectStreamOptionVideo> rSelectStreamOptionVideoList = null;
    /**
     * Per-mode selections last sent, rebuilt at the end of each selectbyScreenVideos call and used
     * as the next call's baseline.
     */
    private List<RSelectStreamOptionVideo> sendSdkSelectScreenVideoList = null;

    /**
     * Removes video-close and desktop-close entries from the given list in place. After each
     * removal j is set to -1, so the increment restarts the scan at index 0, because removal
     * shifts later items left; a list of [close, open, close] ends as [open]. A null list is
     * ignored and any exception is only printed.
     */
    private void deleteCacheByScreenCloseSelect(List<RSelectOptionsExtender> select) {
        if (select != null) {
            try {
                for (int j = 0; j < select.size(); j++) {
                    RSelectOptionsExtender deviceExt_params = select.get(j);
                    if (deviceExt_params != null && (deviceExt_params.getVideotype() == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue() || deviceExt_params.
                            getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue())) {
                        if (select != null) {
                            select.remove(j);
                        }
                        j = -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same in-place pruning as deleteCacheByScreenCloseSelect, applied to sendSdkSelectVideoList.
     * Once a closed entry is removed, the next selectVideos finds no match for that stream and
     * reports it again as new.
     */
    private void deleteCacheCloseSelect() {
        try {
            if (sendSdkSelectVideoList != null) {
                for (int j = 0; j < sendSdkSelectVideoList.size(); j++) {
                    RSelectOptionsExtender deviceExt_params = sendSdkSelectVideoList.get(j);
                    if (deviceExt_params != null && (deviceExt_params.getVideotype() == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue() || deviceExt_params.
                            getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue())) {
                        if (sendSdkSelectVideoList != null) {
                            sendSdkSelectVideoList.remove(j);
                        }
                        j = -1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lazy singleton with double-checked locking; the volatile field makes the fully built
     * instance visible to other threads once it is set.
     */
    public static SRLayoutDaoImpl getInstance() {
        if (instance == null) {
            synchronized (SRLayoutDaoImpl.class) {
                if (instance == null) {
                    instance = new SRLayoutDaoImpl();
                }
            }
        }
        return instance;
    }

    /*
   更新or添加RLayout
    */
    @Override
    public void addOrUpdateRLayout(RLayout rLayout) {
        // Replaces the layout that has the same mode id, or appends it if the scan reaches the
        // last index without a match. A null layout changes nothing, but the speak-mode refresh
        // below still runs.
        log.E("addOrUpdateRLayout..====切换布局的时候清除上次缓存的绑定");
        if (rLayout != null) {
            if (layoutsList != null && layoutsList.size() > 0) {
                int modeCount = layoutsList.size();
                for (int i = 0; i < modeCount; i++) {
                    RLayout layoutItem = layoutsList.get(i);
                    if (layoutItem != null && layoutItem.getModeid() == rLayout.getModeid()) {
                        layoutsList.set(i, rLayout);
                        break;
                    } else if (i == modeCount - 1) {
                        layoutsList.add(rLayout);
                        break;
                    }
                }
            } else {
                layoutsList = new ArrayList<>();
                layoutsList.add(rLayout);
            }
        }
        // In speak mode the whole current layout list is passed to BusinessUtil after every call.
        if (BaseAppConfigure.isSpeakMode) {
            BusinessUtil.getInstance().setHidLayout(layoutsList);
        }
    }

    /**
     * 退会清除所有的跟布局相关的数据
     */
    @Override
    public void exitClearLayoutUIData() {
        // Each list is cleared before its reference is dropped, so a caller still holding a list
        // returned by a getter sees it emptied.
        PubLogUtil.writeToFile("", "清除布局的数据===退会了");
        try {
            if (rLayoutOptionsList != null) {
                rLayoutOptionsList.clear();
                rLayoutOptionsList = null;
            }
            if (layoutsList != null) {
                layoutsList.clear();
                layoutsList = null;
            }
            if (sendSdkSelectVideoList != null) {
                sendSdkSelectVideoList.clear();
                sendSdkSelectVideoList = null;
            }
            if (selectStreamOptionsList != null) {
                selectStreamOptionsList.clear();
                selectStreamOptionsList = null;
            }
            if (sendSdkSelectScreenVideoList != null) {
                sendSdkSelectScreenVideoList.clear();
                sendSdkSelectScreenVideoList = null;
            }
            if (rSelectStreamOptionVideoList != null) {
                rSelectStreamOptionVideoList.clear();
                rSelectStreamOptionVideoList = null;
            }
            if (localRects != null) {
                localRects.clear();
                localRects = null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list holding the non-null bindings, or null rather than an empty list when
     * there are none.
     */
    @Override
    public List<RLayoutOptions> getAllRLayoutOptionsList() {
        List<RLayoutOptions> layoutOptionsList = null;
        if (rLayoutOptionsList != null) {
            for (RLayoutOptions rLayoutOptions : rLayoutOptionsList) {
                if (rLayoutOptions != null) {
                    if (layoutOptionsList == null) {
                        layoutOptionsList = new ArrayList<>();
                    }
                    layoutOptionsList.add(rLayoutOptions);
                }
            }
        }
        return layoutOptionsList;
    }

    /**
     * Same filtering as getAllRLayoutOptionsList, applied to the snapshot stored by
     * setCacheRLayoutOption; returns null when that snapshot holds nothing.
     */
    @Override
    public List<RLayoutOptions> getCacheRLayoutOption() {
        List<RLayoutOptions> rLayoutOptions = null;
        if (cacheRLayoutOptionsList != null) {
            for (RLayoutOptions layoutOptions : cacheRLayoutOptionsList) {
                if (layoutOptions != null) {
                    if (rLayoutOptions == null) {
                        rLayoutOptions = new ArrayList<>();
                    }
                    rLayoutOptions.add(layoutOptions);
                }
            }
        }
        return rLayoutOptions;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    @Override
    public List<Integer> getLocalRectId() {
        return localRects;
    }

    /**
     * Linear search by mode id: the first match wins, and null is returned when the list is null
     * or nothing matches.
     */
    @Override
    public RLayout getRLayout(int modeId) {
        try {
            if (layoutsList != null) {
                for (int j = 0; j < layoutsList.size(); j++) {
                    RLayout rLayout = layoutsList.get(j);
                    if (rLayout != null && rLayout.getModeid() == modeId) {
                        return rLayout;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first binding with the given mode id, or null.
     */
    @Override
    public RLayoutOptions getRLayoutOptions(int modeId) {
        if (rLayoutOptionsList != null) {
            for (RLayoutOptions rLayoutOption : rLayoutOptionsList) {
                if (rLayoutOption != null && rLayoutOption.getModeid() == modeId) {
                    return rLayoutOption;
                }
            }
        }
        return null;
    }

    /**
     * Prunes close-type entries from each cached group's ext_params in place before returning the
     * internal list, so the returned groups hold no closed stream.
     */
    @Override
    public List<RSelectStreamOptionVideo> getSdkMainAuxSelectStream() {
        if (sendSdkSelectScreenVideoList != null) {
            log.E("20201125====this.sendSdkSelectScreenVideoList: " + sendSdkSelectScreenVideoList.toString());
            for (RSelectStreamOptionVideo streamOptionVideo : sendSdkSelectScreenVideoList) {
                if (streamOptionVideo != null) {
                    List<RSelectOptionsExtender> select = streamOptionVideo.getExt_params();
                    deleteCacheByScreenCloseSelect(select);
                }
            }
        }
        return sendSdkSelectScreenVideoList;
    }

    /**
     * Prunes close-type entries first, then returns the internal sent cache itself.
     */
    @Override
    public List<RSelectOptionsExtender> getSdkSelectStreams() {
        deleteCacheCloseSelect();
        return sendSdkSelectVideoList;
    }

    /**
     * Returns the raw incoming selection without any comparison.
     */
    @Override
    public List<RSelectOptionsExtender> getSelectStreams() {
        return selectStreamOptionsList;
    }

    /**
     * Builds the camera selections to send by matching each incoming entry to the sent cache on
     * term id and video id. Example on a non-extend platform, with the cache holding (term 5,
     * video 0, type A): incoming (5,0,type B) differs, so it is returned and replaces the cache
     * entry. Incoming (5,0,type A) is not returned. Incoming (7,1) reaches the last index
     * unmatched, so it is returned and appended.
     */
    @Override
    public List<RSelectOptionsExtender> selectVideos() {
        // Null here means nothing has been stored yet; an empty returned list means nothing
        // changed.
        if (selectStreamOptionsList == null) {
            log.E("selectVideos  =====>selectStreamOptionsList===null");
            return null;
        }
        List<RSelectOptionsExtender> select = new ArrayList<>();
        try {
            RSelectOptionsExtender deviceExt_params;
            for (int i = 0; i < selectStreamOptionsList.size(); i++) {
                deviceExt_params = selectStreamOptionsList.get(i);
                if (deviceExt_params != null) {
                    int termId = deviceExt_params.getTermsrcid().getTermid();
                    int videoId = deviceExt_params.getTermsrcid().getVideoid();
                    int videoType = deviceExt_params.getVideotype();
                    // Entries with a negative term id are skipped and never cached.
                    if (termId > -1) {//选流
                        if (sendSdkSelectVideoList != null && sendSdkSelectVideoList.size() > 0) {
                            for (int j = 0; j < sendSdkSelectVideoList.size(); j++) {
                                RSelectOptionsExtender deviceExt_params1 = sendSdkSelectVideoList.get(j);
                                if (deviceExt_params1 != null && deviceExt_params1.getTermsrcid().getTermid() == termId &&
                                        deviceExt_params1.getTermsrcid().getVideoid() == videoId) {
                                    // On an extend platform, a matched stream is sent again only
                                    // when it is being closed, not on every type change.
                                    if (PlatFormTypeUtil.isExtend()) {
                                        if (videoType == SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue() || videoType == SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue()) {
                                            select.add(deviceExt_params);
                                        }
                                    } else {
                                        if (videoType != deviceExt_params1.getVideotype()) {
                                            select.add(deviceExt_params);
                                        }
                                    }
                                    // The cache always takes the incoming entry, even when that
                                    // entry is not returned.
                                    sendSdkSelectVideoList.set(j, deviceExt_params);
                                    break;
                                } else if (j == sendSdkSelectVideoList.size() - 1) {
                                    select.add(deviceExt_params);
                                    sendSdkSelectVideoList.add(deviceExt_params);
                                    break;
                                }
                            }
                        } else {
                            // Covers both a null cache and an existing empty one, so every
                            // selectable entry is sent.
                            if (sendSdkSelectVideoList == null) {
                                sendSdkSelectVideoList = new ArrayList<>();
                            }
                            select.add(deviceExt_params);
                            sendSdkSelectVideoList.add(deviceExt_params);
                        }
                    }
                }
            }
            // Closed entries are dropped from the cache after the comparison, so reopening the
            // same stream later is treated as new.
            deleteCacheCloseSelect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception occurs, the entries collected so far are still returned.
        return select;
    }

    /**
     * Screen-based counterpart of selectVideos. For each mode id group, it compares the incoming
     * devices with that mode's previously sent devices, fetched through
     * BusinessUtil.getByScreenSelect, and returns one group per mode holding only new or changed
     * devices. Groups whose ext_params is null are skipped and so drop out of the cache rebuilt at
     * the end.
     */
    @Override
    public List<RSelectStreamOptionVideo> selectbyScreenVideos() {
        if (rSelectStreamOptionVideoList == null) {
            return null;
        }
        List<RSelectStreamOptionVideo> rSelectScreenStreamOptionVideoList = new ArrayList<>();//发给jar

        // Stays null until a group is processed; collects the per-mode caches for the next call.
        List<RSelectStreamOptionVideo> screenRSelectStreamOptionVideoList = null;//缓存
        try {
            for (RSelectStreamOptionVideo rSelectStreamOptionVideo : rSelectStreamOptionVideoList) {
                if (rSelectStreamOptionVideo != null) {
                    int modId = rSelectStreamOptionVideo.getModid();
                    List<RSelectOptionsExtender> deviceExt_params = rSelectStreamOptionVideo.getExt_params();
                    //获取没有清除的
                    List<RSelectOptionsExtender> sdkSelectScreenVideo = BusinessUtil.getInstance().getByScreenSelect(modId, sendSdkSelectScreenVideoList);
                    if (deviceExt_params == null) {
                        continue;
                    }

                    List<RSelectOptionsExtender> ScreenExt_params = new ArrayList<>();
                    for (RSelectOptionsExtender device : deviceExt_params) {
                        if (device != null) {
                            int termId = device.getTermsrcid().getTermid();
                            int videoId = device.getTermsrcid().getVideoid();
                            int videoType = device.getVideotype();
                            if (termId > -1) {//选流
                                if (sdkSelectScreenVideo != null && sdkSelectScreenVideo.size() > 0) {
                                    for (int j = 0; j < sdkSelectScreenVideo.size(); j++) {
                                        RSelectOptionsExtender deviceExt_params1 = sdkSelectScreenVideo.get(j);
                                        if (deviceExt_params1 != null && deviceExt_params1.getTermsrcid().getTermid() == termId &&
                                                deviceExt_params1.getTermsrcid().getVideoid() == videoId) {
                                            if (videoType != deviceExt_params1.getVideotype()) {//视频选流改变了
                                                ScreenExt_params.add(device);
                                            }
                                            // The cached device is always replaced by the incoming
                                            // one, so the next comparison uses the newest type.
                                            sdkSelectScreenVideo.set(j, device);
                                            log.E("20201121===select===缓存==update=modid: " + modId + " termId: " + termId + " videoType: " + videoType);
                                            break;
                                        } else if (j == sdkSelectScreenVideo.size() - 1) {
                                            sdkSelectScreenVideo.add(device);
                                            ScreenExt_params.add(device);
                                            break;
                                        }
                                    }
                                } else {
                                    if (sdkSelectScreenVideo == null) {
                                        sdkSelectScreenVideo = new ArrayList<>();
                                    }
                                    sdkSelectScreenVideo.add(device);
                                    ScreenExt_params.add(device);
                                }
                            }
                        }
                    }
                    // Closed devices are removed from this mode's cache before it is stored, so a
                    // later reopen counts as new.
                    deleteCacheByScreenCloseSelect(sdkSelectScreenVideo);

                    if (screenRSelectStreamOptionVideoList == null) {
                        screenRSelectStreamOptionVideoList = new ArrayList<>();
                    }
                    //下次比较缓存的东西
                    RSelectStreamOptionVideo rSelectStreamOptionVideoNew = new RSelectStreamOptionVideo();
                    rSelectStreamOptionVideoNew.setModid(modId);
                    rSelectStreamOptionVideoNew.setExt_params(sdkSelectScreenVideo);
                    screenRSelectStreamOptionVideoList.add(rSelectStreamOptionVideoNew);

                    //此次传给jar的东西
                    RSelectStreamOptionVideo selectStreamOptionVideo = new RSelectStreamOptionVideo();
                    selectStreamOptionVideo.setModid(modId);
                    selectStreamOptionVideo.setExt_params(ScreenExt_params);
                    // A group is returned even when its list of changed devices is empty.
                    rSelectScreenStreamOptionVideoList.add(selectStreamOptionVideo);
                } else {
                    log.E("20201121===RSelectStreamOptionVideo===数据缓存出错了");
                }
            }
            // The old baseline is cleared only after the loop, because getByScreenSelect reads it
            // while each mode is compared. If an exception is thrown before this point, the old
            // baseline stays.
            if (sendSdkSelectScreenVideoList != null) {
                sendSdkSelectScreenVideoList.clear();
            } else {
                sendSdkSelectScreenVideoList = new ArrayList<>();
            }

            if (screenRSelectStreamOptionVideoList != null && sendSdkSelectScreenVideoList != null) {
                for (RSelectStreamOptionVideo selectStreamOption : screenRSelectStreamOptionVideoList) {
                    sendSdkSelectScreenVideoList.add(selectStreamOption);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty list when every group was null or skipped.
        return rSelectScreenStreamOptionVideoList;
    }

    //发送关键帧住的接口
    @Override
    public void sendIFrames(List<Iframe> iframes) {
        // Collects the non-null frame requests into a new list.
        List<Iframe> iframes1 = new ArrayList<>();
        // Both getters are called only for their side effect of pruning closed streams from the
        // sent caches; their results are discarded.
        getSdkSelectStreams();
        getSdkMainAuxSelectStream();
        if (iframes != null && iframes.size() > 0) {
            for (int i = 0; i < iframes.size(); i++) {
                Iframe iframe1 = iframes.get(i);
                if (iframe1 != null) {
                    iframes1.add(iframe1);
                }
            }
        }
        // The request_iframe event, carrying the JSON of an Iframes wrapper, is posted only when
        // at least one non-null entry exists.
        if (iframes1.size() > 0) {
            Iframes iframes2 = new Iframes();
            iframes2.setTerms(iframes1);
            EventBusHander.getInstance().handMessageEvent("request_iframe", GsonUtil.gsonString(iframes2));
        }
    }

    //缓存修改布局之前的矩形绑定
    @Override
    public void setCacheRLayoutOption(List<RLayoutOptions> rLayoutOptions) {
        // Copies the non-null entries into the cache list, which is reused after clearing. A null
        // argument leaves an empty cache, so getCacheRLayoutOption then returns null.
        if (cacheRLayoutOptionsList != null) {
            cacheRLayoutOptionsList.clear();
        } else {
            cacheRLayoutOptionsList = new ArrayList<>();
        }
        if (rLayoutOptions != null) {
            for (RLayoutOptions layoutOptions : rLayoutOptions) {
                if (layoutOptions != null) {
                    cacheRLayoutOptionsList.add(layoutOptions);
                }
            }
        }
    }

    @Override
    public void setLocalRectId(List<Integer> localRectId) {
        // The old list is cleared unless it is the same object passed in, since clearing it would
        // then empty the new value. The caller's list is stored without copying.
        if (localRects != null && localRects != localRectId) {
            localRects.clear();
        }
        localRects = localRectId;
    }

    /**
     * Synchronized on the instance, so two calls never run it at once. For each binding whose mode
     * has a known layout, every layout rect without a binding gets a placeholder
     * RLayoutRectOptions(rectId, -1, -1) added to the caller's own rects list. For example, layout
     * rects 1, 2 and 3 with bindings for 1 and 3 gain a placeholder for 2. Layouts must be stored
     * first, otherwise getRLayout finds nothing and no padding happens.
     */
    @Override
    public synchronized void setRLayoutOptionsList(List<RLayoutOptions> rLayoutOptionsList) {
        if (rLayoutOptionsList != null && rLayoutOptionsList.size() > 0) {
            for (int i = 0, size = rLayoutOptionsList.size(); i < size; i++) {
                RLayoutOptions rLayoutOptions = rLayoutOptionsList.get(i);
                if (rLayoutOptions != null) {
                    RLayout rLayout = getRLayout(rLayoutOptions.getModeid());
                    List<RLayoutRectOptions> rectsOptions = rLayoutOptions.getRects();
                    if (rLayout != null) {
                        List<RLayoutRect> rLayoutRectList = rLayout.getRects();
                        if (rLayoutRectList != null && rLayoutRectList.size() > 0) {
                            for (RLayoutRect rLayoutRect : rLayoutRectList) {
                                if (rLayoutRect != null) {
                                    RLayoutRectOptions rLayoutRectOptions =
                                            BusinessUtil.getInstance().getRLayoutRectOptions(rectsOptions, rLayoutRect.getRectid());
                                    if (rLayoutRectOptions == null) {
                                        RLayoutRectOptions RlayoutOption = new RLayoutRectOptions(rLayoutRect.getRectid(), -1, -1);
                                        rectsOptions.add(RlayoutOption);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Stores the caller's list itself, even when it is null or empty.
        this.rLayoutOptionsList = rLayoutOptionsList;
    }

    @Override
    public void setRLayoutsList(List<RLayout> rLayoutsList) {
        // The previous list is emptied before being replaced by the caller's list, which is stored
        // without copying.
        if (this.layoutsList != null) {
            this.layoutsList.clear();
        }
        this.layoutsList = rLayoutsList;
        if (BaseAppConfigure.isSpeakMode) {
            BusinessUtil.getInstance().setHidLayout(this.layoutsList);
        }
        // The new layouts are always passed to BusinessUtil.setInitMaxCodec, in any mode.
        BusinessUtil.getInstance().setInitMaxCodec(layoutsList);
        log.E("this.layoutsList: " + this.layoutsList.toString());
    }


    /**
     * Rebuilds the incoming screen-based cache. Each non-null device is passed to
     * BusinessUtil.findByScreenAndUpdateSelect with its mode id, and when that reports no match,
     * the whole incoming group object is appended.
     */
    @Override
    public void setScreenRSelectStreamOptionVideo(List<RSelectStreamOptionVideo> selectStreamOptions) {
        try {
            // The cache list is reused after clearing rather than replaced.
            if (rSelectStreamOptionVideoList == null) {
                rSelectStreamOptionVideoList = new ArrayList<>();
            } else {
                rSelectStreamOptionVideoList.clear();
            }
            if (selectStreamOptions != null) {
                for (int i = 0; i < selectStreamOptions.size(); i++) {
                    RSelectStreamOptionVideo rSelectStreamOptionVideo = selectStreamOptions.get(i);
                    if (rSelectStreamOptionVideo != null) {
                        int modId = rSelectStreamOptionVideo.getModid();
                        List<RSelectOptionsExtender> deviceExt_params = selectStreamOptions.get(i).getExt_params();

                        if (deviceExt_params != null) {
                            for (int j = 0; j < deviceExt_params.size(); j++) {
                                RSelectOptionsExtender device = deviceExt_params.get(j);
                                if (device != null) {
                                    boolean isFind = BusinessUtil.getInstance().findByScreenAndUpdateSelect(rSelectStreamOptionVideoList, device, modId);
                                    if (!isFind) {
                                        rSelectStreamOptionVideoList.add(rSelectStreamOptionVideo);//缓存数据
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the previous list, then stores the extender's ext_params list itself. With a null
     * extender the field keeps an empty list.
     */
    @Override
    public void setSelectStreams(RSelectStreamOptionsExtender selectStreams) {
        log.E("***************setSelectStreams*********************************************************************************************\n");
        if (selectStreamOptionsList != null) {
            selectStreamOptionsList.clear();
        } else {
            selectStreamOptionsList = new ArrayList<>();
        }
        if (selectStreams != null) {
            selectStreamOptionsList = selectStreams.getExt_params();
        } else {
            log.E("setSelectStreams...7a传递的选流...null");
        }
    }

    /**
     * Flattens the mode groups into one selection list without their mode ids. Each non-null
     * device is merged through BusinessUtil.findAndUpdateSelect and appended only when that
     * reports no match.
     */
    @Override
    public void setSelectStreamvideos(List<RSelectStreamOptionVideo> select) {
        try {
            if (selectStreamOptionsList == null) {
                selectStreamOptionsList = new ArrayList<>();
            } else {
                selectStreamOptionsList.clear();
            }
            if (select != null) {
                for (int i = 0; i < select.size(); i++) {
                    RSelectStreamOptionVideo rSelectStreamOptionVideo = select.get(i);
                    if (rSelectStreamOptionVideo != null) {
                        List<RSelectOptionsExtender> deviceExt_params = select.get(i).getExt_params();
                        if (deviceExt_params != null) {
                            for (int j = 0; j < deviceExt_params.size(); j++) {
                                RSelectOptionsExtender device = deviceExt_params.get(j);
                                if (device != null) {
                                    boolean isFind = BusinessUtil.getInstance().findAndUpdateSelect(selectStreamOptionsList, device);
                                    if (!isFind) {
                                        selectStreamOptionsList.add(device);//缓存数据
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Debug builds log the term id and video type of each merged selection.
            if (BaseAppConfigure.isDebug) {
                for (RSelectOptionsExtender deviceExt_params : selectStreamOptionsList) {
                    int termId = deviceExt_params.getTermsrcid().getTermid();
                    int videoType = deviceExt_params.getVideotype();
                    log.E("setSelectStreamvideos扩展器 处理后的选流：ca: termId: " + termId + " videoType:" + videoType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the binding with the same mode id, or appends it once the last index is checked
     * without a match. A null list is created on first use, and a null argument is ignored.
     */
    @Override
    public void updateRLayoutOptions(RLayoutOptions rLayoutOptions) {
        if (rLayoutOptions != null) {
            try {
                if (rLayoutOptionsList != null) {
                    int modeCount = rLayoutOptionsList.size();
                    for (int i = 0; i < modeCount; i++) {
                        RLayoutOptions layoutOptionsItem = rLayoutOptionsList.get(i);
                        if (layoutOptionsItem != null && layoutOptionsItem.getModeid() == rLayoutOptions.getModeid()) {
                            rLayoutOptionsList.set(i, rLayoutOptions);
                            break;
                        } else if (i == modeCount - 1) {
                            rLayoutOptionsList.add(rLayoutOptions);
                            break;
                        }
                    }
                } else {
                    rLayoutOptionsList = new ArrayList<>();
                    rLayoutOptionsList.add(rLayoutOptions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
