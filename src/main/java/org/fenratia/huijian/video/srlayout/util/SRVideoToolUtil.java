/*
 * A singleton helper that keeps the child views of a video layout view in step with the server's
 * per-rectangle layout options. For each option entry of an SRLayoutBindView, showNewLayout or
 * showBindLayoutYuv finds the RLayoutRectOptions with the same rect id. It then either binds the
 * child (setBindChildView, then updateChilderStatus for mic icon, video-off overlay, background,
 * watermark and name) or clears it (removeNewBindLayout or removeBind). Other methods push decoded
 * YUV frames to a child's renderer, mirror local-camera rects, release decoders, and locate pages
 * and bind views inside a ScrollLayout. All instance methods share the lazily created instance and
 * its iframes field.
 */
package org.fenratia.huijian.video.srlayout.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service.ISRInitializebusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.PageLayout;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.video.srlayout.SRLayoutBindChildView;
import org.fenratia.huijian.video.srlayout.entry.BindLayout;
import org.fenratia.huijian.video.srlayout.entry.SRLayoutEntry;
import org.fenratia.huijian.video.srlayout.entry.SRLayoutOptionEntry;
import org.fenratia.huijian.video.srlayout.view.SRLayoutBindView;
import org.fenratia.pub.PubLogUtil;

/**
 * Non-static fields belong to the single instance from getInstance. removeBind is static and
 * reaches only the static logger.
 */
public class SRVideoToolUtil {

    /**
     * Static so that static removeBind and the instance methods log through the same logger.
     */
    private static SRLog log = new SRLog(SRVideoToolUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Created on first getInstance call; stays null until then.
     */
    private static SRVideoToolUtil instance = null;
    /**
     * Starts at -1 before any style is recorded. The lastLayoutstyle parameter of isRemoveSurface
     * shadows this field inside that method.
     */
    private static int lastLayoutstyle = -1;
    /**
     * showNewLayout clears this list and sets it to null on every entry. showLayout returns its
     * current value when showNewLayout throws.
     */
    private List<Iframe> iframes = null;
    /**
     * The shareModId parameters of setBindChildView, updateChilderStatus, setBackBg and
     * updateMicStatus shadow this field inside those methods.
     */
    private int shareModId = 0;
    private int shareRectId = 0;

    /**
     * 是否需要更新
     *
     * @param srLayoutBindView
     * @return
     */
    public boolean isUpdateBindLayout(SRLayoutBindView srLayoutBindView) {
        // Returns true as soon as one bound child (termId not -1) has a bindRecId that
        // isHideLayout reports as hidden. Example: a child with termId 12 bound to rect 3, where
        // the layout entry's child showing rect 3 has termId -1, gives true. A null view, null
        // list or empty list gives false.
        log.E("布局切换，更新绑定布局....");
        boolean isUpdate = false;
        if (srLayoutBindView == null) {
            return false;
        }
        List<SRLayoutOptionEntry> srLayoutOptionEntryList = srLayoutBindView.getSRLayoutOptionEntryList();
        if (srLayoutOptionEntryList == null || srLayoutOptionEntryList.size() <= 0) {
            return false;
        }
        for (SRLayoutOptionEntry option : srLayoutOptionEntryList) {
            if (option != null) {
                SRLayoutBindChildView childBindView = option.getChildView();
                // termId -1 marks a child with nobody bound, so such children can never force an
                // update.
                if (childBindView != null && childBindView.getTermId() != -1) {
                    if (isHideLayout(childBindView.getBindRecId(), srLayoutBindView)) {

                        isUpdate = true;
                        log.E("更新绑定布局====当前的人绑在了隐藏布局上了==" + childBindView.getBindRecId() + " getTermId： " + childBindView.getTermId());


                        // One hidden binding is enough to require an update, so the scan stops at
                        // the first match.
                        break;
                    }
                }
            }
        }
        return isUpdate;
    }

    /**
     * 初始化分页布局
     *
     * @param pageArray
     * @return
     */
    public List<PageLayout> pageLayoutList(int pageArray) {
        // Builds pages laid out in a single row of 1x1 cells. Example: pageArray 3 gives recIds 0,
        // 1, 2 at x 0, 1, 2, each with y 0. Zero or a negative count returns an empty list.
        List<PageLayout> pageLayoutList = new ArrayList<>();
        for (int i = 0; i < pageArray; i++) {
            PageLayout pageLayout = new PageLayout();
            pageLayout.setRecId(i);
            pageLayout.setX(i);
            pageLayout.setY(0);
            pageLayout.setWidth(1);
            pageLayout.setHeight(1);
            pageLayoutList.add(pageLayout);
        }
        return pageLayoutList;
    }

    /**
     * 是否是本地区域
     *
     * @param localRectList
     * @param rectid
     * @return
     */
    public boolean isLocalRect(List<Integer> localRectList, int rectid) {
        // Linear scan for rectid. A null list and an empty list both give false. Each element is
        // unboxed for the == comparison, so a null element throws NullPointerException.
        boolean isLocal = false;
        if (localRectList == null) {
            return false;
        }
        for (Integer rect : localRectList) {
            if (rectid == rect) {
                isLocal = true;
                break;
            }
        }
        return isLocal;
    }

    /**
     * 现在是隐藏的布局
     *
     * @param recId
     * @param srLayoutBindView
     * @return
     */
    private boolean isHideLayout(int recId, SRLayoutBindView srLayoutBindView) {
        // Looks through the layout entry's option entries for a child whose current rect id
        // (getRecId) equals recId. Returns true if that first such child has termId -1. A null
        // layout entry, or no child with that rect id, gives false.
        boolean isHide = false;
        SRLayoutEntry srLayoutEntry = srLayoutBindView.getSRLayoutEntry();
        if (srLayoutEntry != null) {
            List<SRLayoutOptionEntry> srLayoutOptionEntries = srLayoutEntry.getSrLayoutOptionEntries();
            if (srLayoutOptionEntries != null && srLayoutOptionEntries.size() > 0) {
                for (SRLayoutOptionEntry srLayoutOptionEntry : srLayoutOptionEntries) {
                    if (srLayoutOptionEntry != null) {
                        SRLayoutBindChildView srLayoutBindChildView = srLayoutOptionEntry.getChildView();
                        if (srLayoutBindChildView != null) {
                            int currentRecId = srLayoutBindChildView.getRecId(); //当前显示的最新的布局区域
                            int bindRectId = recId; //之前绑定ID
                            // Compares the child's current rect id with the id a member was bound
                            // to earlier. A match with termId -1 means that rect is now empty.
                            if (currentRecId == bindRectId) {
                                int termId = srLayoutBindChildView.getTermId(); //当前
                                if (termId == -1) {
                                    isHide = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isHide;
    }

    /**
     * Returns true when the child is a video layout with an item-view entry, and its termId and
     * videoId equal videoo_type and videoid. The frame is pushed to the YUV renderer only on a USB
     * camera without native preview. In other cases the match still returns true without
     * rendering. Any exception is printed and false is returned, because isOk is set only after
     * the push.
     */
    public boolean getChildLocalRender(SRLayoutBindChildView srLayoutBindChildView, int videoo_type, int videoid, ByteBuffer y, ByteBuffer u, ByteBuffer v, int server_width, int server_height) {
        boolean isOk = false;
        try {
            if (srLayoutBindChildView != null) {
                if (srLayoutBindChildView.isVideoLayout()) {
                    if (srLayoutBindChildView != null && srLayoutBindChildView.getSrLayoutItemViewEntry() != null) {
                        if (srLayoutBindChildView.getTermId() == videoo_type && srLayoutBindChildView.getVideoId() == videoid) {
                            log.E("setBingChildView===getChildLocalRender===setBingChildView===" + PlatFormTypeUtil.isUsbCamera() + " == " + PlatFormTypeUtil.isNativePreview() + " width: " + server_width + " height: " + server_height);
                            if (PlatFormTypeUtil.isUsbCamera() && !PlatFormTypeUtil.isNativePreview()) {
                                if (srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer() != null) {
                                    // The frame size is passed before the planes, the same order
                                    // both render overloads use.
                                    srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer().update(server_width, server_height, false);
                                    srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer().updateBuf(y, u, v);
                                }
                            }
                            isOk = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * 是否是全局的视频布局版本
     *
     * @param layoutstyle
     * @return
     */
    private boolean isSetOverLayout(int layoutstyle) {
        // Extended platform: any style except 0 and 1 returns true. Otherwise only styles 104 and
        // 5 return true. Example: style 2 returns true when extended and false otherwise; style 5
        // returns true on both.
        if (PlatFormTypeUtil.isExtend()) {
            if (layoutstyle == 1
                    || layoutstyle == 0) {
                return false;
            }
            return true;
        } else {
            if (layoutstyle == 104
                    || layoutstyle == 5) {
                return true;
            }
            return false;
        }
    }

    /**
     * Double-checked creation: the unsynchronized check avoids locking once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static SRVideoToolUtil getInstance() {
        if (instance == null) {
            synchronized (SRVideoToolUtil.class) {
                if (instance == null) {
                    instance = new SRVideoToolUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 需要移除surface
     *
     * @param isHard
     * @param lastLayoutstyle
     * @param layoutstyle
     * @return
     */
    private boolean isRemoveSurface(boolean isHard, int lastLayoutstyle, int layoutstyle) {
        // A change of style where either side is 0 always returns true. Otherwise, if the last
        // style is 0 (so the new one is 0 too), the result is isHard. In every other case it is
        // !isHard. Example: 2 to 3 with isHard true gives false; 0 to 0 with isHard false gives
        // false; 0 to 4 gives true.
        if (layoutstyle != lastLayoutstyle && (lastLayoutstyle == 0 || layoutstyle == 0)) {
            return true;
        }
        if (lastLayoutstyle == 0) {
            if (isHard) {
                return true;
            }
            return false;
        }
        return !isHard;
    }

    /**
     * 当前layout人员以终端唯一id来绑定
     */
    @SuppressLint("NewApi")
    public List<Iframe> showLayout(Context context, WaterMarkEntry waterMarkEntry, SRLayoutBindView srLayoutBindView, RLayoutOptions rayoutOptions, boolean isSendingDual, int modid) {
        // Any exception from the binding pass is printed, and the current iframes value is
        // returned instead of being thrown.
        try {
            return showNewLayout(context, waterMarkEntry, srLayoutBindView, rayoutOptions, isSendingDual, modid);
        } catch (Exception e) {
            e.printStackTrace();
            return iframes;
        }
    }

    /**
     * 当前layout人员以终端唯一id来绑定
     */
    public void showBindLayoutYuv(Context context, WaterMarkEntry waterMarkEntry, SRLayoutBindView srLayoutBindView, RLayoutOptions rayoutOptions, boolean isSendingDual, int modid) {
        // Each guard logs and returns with nothing changed. Unlike showNewLayout, this pass binds
        // only rects whose termid is greater than 0. It skips null entries, does not release a
        // previous decoder before rebinding, and clears through the static removeBind.
        if (context == null) {
            log.E("20201105==setBindChildView布局=====  showLayout:mContext==null ");
            return;
        }
        if (rayoutOptions == null) {
            log.E("20201105==setBindChildView布局=====  showLayout:rayoutOptions==null ");
            return;
        }
        if (srLayoutBindView == null) {
            log.E("20201105==setBindChildView布局=======srLayoutBindView==null");
            return;
        }
        SRLayoutEntry srLayoutEntry = srLayoutBindView.getSRLayoutEntry();
        if (srLayoutEntry == null) {
            log.E("20201105==setBindChildView布局=srLayoutEntry==null");
            return;
        }
        List<RLayoutRectOptions> optionList = rayoutOptions.getRects();
        if (optionList == null) {
            log.E("20201105==setBindChildView布局=====  showLayout:optionList==null ");
            return;
        }
        int layoutstyle = rayoutOptions.getLayoutstyle();
        int lock_rectid = rayoutOptions.getLock_rectid();
        int share_rectid = rayoutOptions.getShare_rectid();
        int speaker_rectid = rayoutOptions.getSpeaker_rectid();
        List<Integer> local_rectids = rayoutOptions.getLocal_rectids();
        // Option entries come from the layout entry, not from getSRLayoutOptionEntryList on the
        // view.
        List<SRLayoutOptionEntry> srLayoutOptionEntryList = srLayoutEntry.getSrLayoutOptionEntries();
        if (srLayoutOptionEntryList == null) {
            log.E("20201105==setBindChildView布局==srLayoutEntryList==null");
            return;
        }
        for (SRLayoutOptionEntry srLayoutEntryOption : srLayoutOptionEntryList) {
            if (srLayoutEntryOption != null) {
                int rectId = srLayoutEntryOption.getRecId();
                RLayoutRectOptions rLayoutRectOptions = getRectIdBindMember(optionList, rectId);
                // termid 0 counts as unbound here and is cleared, while showNewLayout binds every
                // termid except -1. Example: termid 0 on rect 2 is removed by this method but
                // bound by showNewLayout.
                if (rLayoutRectOptions != null && rLayoutRectOptions.getTermid() > 0) {
                    log.E("20201105==有绑定=layoutEntry: rectId:" + rectId + " getTermid：" + rLayoutRectOptions.getTermid());
                    setBindChildView(context, waterMarkEntry, lock_rectid, share_rectid, speaker_rectid, isSendingDual, modid, local_rectids, srLayoutEntryOption.getChildView(), rLayoutRectOptions, layoutstyle);
                } else {
                    if (rLayoutRectOptions != null) {
                        log.E("20201105===removeBind===当前区域没有绑定人:" + rLayoutRectOptions.getTermid() + "  getRectid: " + rLayoutRectOptions.getRectid() + "  rectId:" + rectId);
                    }
                    // The option entry is passed so that removeBind can zero its geometry in H264
                    // mode. When no rect option matches, the child is still cleared.
                    removeBind(context, srLayoutEntryOption.getChildView(), srLayoutEntryOption, modid);
                }
            }
        }

    }

    /**
     * 当前layout人员以终端唯一id来绑定
     */
    private List<Iframe> showNewLayout(Context context, WaterMarkEntry waterMarkEntry, SRLayoutBindView srLayoutBindView, RLayoutOptions rayoutOptions, boolean isSendingDual, int modid) {
        // Dropping the previous result on entry means every early return below yields null.
        if (iframes != null) {
            iframes.clear();
            iframes = null;
        }
        if (context == null) {
            // Guard failures go to PubLogUtil's file log instead of the in-memory logger used by
            // showBindLayoutYuv.
            PubLogUtil.writeToFile("", "setBindChildView布局=====  showLayout:mContext==null ");
            return iframes;
        }
        if (rayoutOptions == null) {
            PubLogUtil.writeToFile("", "setBindChildView布局=====  showLayout:rayoutOptions==null ");
            return iframes;
        }
        List<RLayoutRectOptions> optionList = rayoutOptions.getRects();
        if (optionList == null) {
            PubLogUtil.writeToFile("", "setBindChildView布局=====  showLayout:optionList==null ");
            return iframes;
        }
        int layoutstyle = rayoutOptions.getLayoutstyle();
        int lock_rectid = rayoutOptions.getLock_rectid();
        int share_rectid = rayoutOptions.getShare_rectid();
        int speaker_rectid = rayoutOptions.getSpeaker_rectid();
        List<Integer> local_rectids = rayoutOptions.getLocal_rectids();
        if (srLayoutBindView == null) {
            PubLogUtil.writeToFile("", "setBindChildView布局=======srLayoutBindView==null");
            return iframes;
        }
        SRLayoutEntry srLayoutEntry = srLayoutBindView.getSRLayoutEntry();
        if (srLayoutEntry == null) {
            PubLogUtil.writeToFile("", "setBindChildView布局=srLayoutEntry==null");
            return iframes;
        }
        List<SRLayoutOptionEntry> srLayoutEntryList = srLayoutEntry.getSrLayoutOptionEntries();
        if (srLayoutEntryList == null) {
            PubLogUtil.writeToFile("", "setBindChildView布局==srLayoutEntryList==null");
            return iframes;
        }
        // Entries are dereferenced without a null check. A null entry throws, showLayout catches
        // it, and the remaining rects are left as they were.
        for (SRLayoutOptionEntry layoutEntry : srLayoutEntryList) {
            SRLayoutBindChildView srLayoutBindChildView = layoutEntry.getChildView();
            int rectId = layoutEntry.getRecId();
            double height = layoutEntry.getHeight();
            log.E("rectId==:" + rectId + "  height:" + height);
            // First rect option with this rect id, or null. Null and termid -1 both lead to
            // removal.
            RLayoutRectOptions rLayoutRectOptions = getRLayoutRectOptions(rayoutOptions, rectId); //当前区域的人员的配置
            if (rLayoutRectOptions != null && rLayoutRectOptions.getTermid() != -1) {
                if (srLayoutBindChildView != null) { //存在
                    // The old decoder is released only when the child was bound (termId not -1)
                    // and now gets a different terminal or stream. Example: child at termId 7,
                    // videoId 0 receiving termid 7, videoid 1 is released and rebound. Receiving
                    // the same pair keeps its decoder.
                    if (srLayoutBindChildView.getTermId() != rLayoutRectOptions.getTermid() || srLayoutBindChildView.getVideoId() != rLayoutRectOptions.getVideoid()) {
                        if (srLayoutBindChildView.getTermId() != -1) {
                            // 之前的小窗解码销毁
                            srLayoutBindChildView.clearReleaseMedic();
                        }
                    }
                }

                //绑定某个区域
                setBindChildView(context, waterMarkEntry, lock_rectid, share_rectid, speaker_rectid, isSendingDual, modid, local_rectids, srLayoutBindChildView, rLayoutRectOptions, layoutstyle);
            } else {
                // No rect option, or termid -1, means this rect is empty.
                removeNewBindLayout(srLayoutBindChildView, modid);
            }
        }

        return iframes;
    }


    /**
     * 根据区域id获取人员配置
     *
     * @param recId
     * @return
     */
    private RLayoutRectOptions getRLayoutRectOptions(RLayoutOptions rayoutOptions, int recId) {
        // Returns the first rect option whose rect id matches, or null. Unlike getRectIdBindMember
        // it does not skip null elements, so a null element throws.
        RLayoutRectOptions bindOptions = null;
        if (rayoutOptions != null) {
            List<RLayoutRectOptions> rectOptionsList = rayoutOptions.getRects(); //当前刷新的人员
            if (rectOptionsList != null) {
                for (RLayoutRectOptions options : rectOptionsList) {
                    if (options.getRectid() == recId) {
                        bindOptions = options;
                        break;
                    }
                }
            }
        }
        return bindOptions;
    }

    /**
     * 根据区域id获取绑定人员
     *
     * @param recId
     * @return
     */
    private RLayoutRectOptions getRectIdBindMember(List<RLayoutRectOptions> rectOptionsList, int recId) {
        // Same lookup as getRLayoutRectOptions, but over a given list and skipping null elements.
        // An empty or null list gives null.
        RLayoutRectOptions bindOptions = null;
        if (rectOptionsList != null && rectOptionsList.size() > 0) {
            for (RLayoutRectOptions options : rectOptionsList) {
                if (options != null) {
                    if (options.getRectid() == recId) {
                        bindOptions = options;
                        break;
                    }
                }
            }
        }
        return bindOptions;
    }

    /**
     * 获取绑定人员
     *
     * @param optionsList
     * @param termid
     * @return
     */
    private RLayoutRectOptions getByBindViewTermId(List<RLayoutRectOptions> optionsList, int termid, int videoid) {
        // Both termid and videoid must match, so one terminal with several streams maps to the
        // option of that exact stream.
        RLayoutRectOptions bindOptions = null;
        if (optionsList != null) {
            for (RLayoutRectOptions options : optionsList) {
                if (options != null) {
                    if (options.getTermid() == termid && options.getVideoid() == videoid) {
                        bindOptions = options;
                        break;
                    }
                }
            }
        }
        return bindOptions;
    }

    /**
     * 获取子控件
     *
     * @param srLayoutOptionEntries
     * @param termId
     * @return
     */
    private SRLayoutBindChildView getSRLayoutOptionChildView(List<SRLayoutOptionEntry> srLayoutOptionEntries, int termId, int videoId) {
        SRLayoutBindChildView srLayoutBindChildView = null;
        // The pair (-1, -1) is the unbound marker and returns null at once. If only one of the two
        // is -1, the search still runs.
        if (srLayoutOptionEntries == null || (termId == -1 && videoId == -1)) {
            return srLayoutBindChildView;
        }
        for (SRLayoutOptionEntry entry : srLayoutOptionEntries) {
            if (entry != null) {
                SRLayoutBindChildView childView = entry.getChildView();
                if (childView != null) {
                    if (childView.getTermId() == termId && childView.getVideoId() == videoId) {
                        srLayoutBindChildView = childView;
                        break;
                    }
                }
            }
        }
        return srLayoutBindChildView;
    }

    /**
     * 获取绑定布局所在的Option
     *
     * @param srLayoutOptionEntries
     * @param termId
     * @return
     */
    private SRLayoutOptionEntry getSRLayoutOptionEntry(List<SRLayoutOptionEntry> srLayoutOptionEntries, int termId) {
        // Matches on termId alone, so for a terminal shown in several rects the first entry in
        // list order wins.
        SRLayoutOptionEntry bindOption = null;
        if (srLayoutOptionEntries == null || srLayoutOptionEntries.size() == 0) {
            return bindOption;
        }
        for (SRLayoutOptionEntry entry : srLayoutOptionEntries) {
            if (entry != null) {
                SRLayoutBindChildView childView = entry.getChildView();
                if (childView != null) {
                    if (childView.getTermId() == termId) {
                        bindOption = entry;
                        break;
                    }
                }
            }
        }

        return bindOption;
    }

    /**
     * Sorts the caller's list in place by BindLayout's natural ordering, then binds each item
     * using that item's own lock, share, speaker and local-rect ids. It is synchronized on the
     * instance, the same monitor as setBindChildView, which it re-enters.
     */
    private synchronized void setBindChildViewList(Context context, WaterMarkEntry waterMarkEntry, List<BindLayout> bindLayoutList, int layoutstyle, int modid) {
        if (bindLayoutList == null || bindLayoutList.size() <= 0) {
            return;
        }
        Collections.sort(bindLayoutList);
        for (BindLayout bindLayout : bindLayoutList) {
            if (bindLayout != null && bindLayout.getSrLayoutBindChildView() != null) {
                log.E("开始绑定: setBindChildView====" + layoutstyle + " bindLayout: " + bindLayout.getSrLayoutBindChildView().getTermId() + " getTermid: " + bindLayout.getOptions().getTermid() + " modid:" + modid);
                setBindChildView(context, waterMarkEntry, bindLayout.getLockId(), bindLayout.getShareId(), bindLayout.getSpeakerId()
                        , bindLayout.isPauseSendDualVideo(), modid, bindLayout.getLocalRects(), bindLayout.getSrLayoutBindChildView()
                        , bindLayout.getOptions(), layoutstyle);
            }
        }
    }

    /**
     * Callers pass their modid into the parameter named shareModId, and that value is forwarded to
     * setTermVideoRectId and updateChilderStatus. The method does nothing when the child or the
     * options are null.
     */
    private synchronized void setBindChildView(Context context, WaterMarkEntry waterMarkEntry, int lockId, int shareId, int speakerId, boolean pauseSendDualVideo, int shareModId, List<Integer> localRectids, SRLayoutBindChildView srLayoutBindChildView, RLayoutRectOptions options, int layoutstyle) {
        if (srLayoutBindChildView == null || options == null) {
            return;
        }
        try {
            // The previous bind id must be read before setTermVideoRectId, which receives it as an
            // argument along with the new rect id.
            int recId = srLayoutBindChildView.getBindRecId();
            int rectRecId = srLayoutBindChildView.getRecId();
            int modid = srLayoutBindChildView.getModid();
            //用于绑定不同区域
            srLayoutBindChildView.setTermVideoRectId(options.getTermid(), options.getVideoid(), options.getRectid(), recId, shareModId, localRectids);
            if (srLayoutBindChildView != null) {
                log.E("20201202===srLayoutBindChildView==View.VISIBLE:" + options.getTermid() + " getRectid: " + options.getRectid());
                // The child, its video layout and the layout's first child are all made visible
                // again, undoing the hiding done by removeNewBindLayout.
                srLayoutBindChildView.setVisibility(View.VISIBLE);
                if (srLayoutBindChildView.getVideoLayout().getChildAt(0) != null) {
                    if (srLayoutBindChildView.getVideoLayout() != null) {
                        srLayoutBindChildView.getVideoLayout().getChildAt(0).setVisibility(View.VISIBLE);
                        srLayoutBindChildView.getVideoLayout().setVisibility(View.VISIBLE);
                    }
                }
            }
            // The video layout is attached only after the visibility changes, and status updates
            // run last so they act on a visible view.
            srLayoutBindChildView.addVideoLayout(context);
            if (srLayoutBindChildView.getView() != null) {
                srLayoutBindChildView.getView().setVisibility(View.VISIBLE);
            }
            updateChilderStatus(context, waterMarkEntry, shareModId, layoutstyle, lockId, shareId, speakerId, pauseSendDualVideo, srLayoutBindChildView, options);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure partway through can leave the
            // child bound but not fully styled.
            e.printStackTrace();
        }
    }

    /**
     * Applies status in a fixed order: mic icon, video-off overlay, background with watermark,
     * then name. Only the child is null-checked; options and the child's item-view entry must be
     * non-null.
     */
    public void updateChilderStatus(Context context, WaterMarkEntry waterMarkEntry, int shareModId, int layoutstyle, int lockId, int shareId, int speakerId, boolean pauseSendDualVideo, SRLayoutBindChildView srLayoutBindChildView, RLayoutRectOptions options) {
        if (srLayoutBindChildView == null) {
            return;
        }
        updateMicStatus(context, shareModId, srLayoutBindChildView, options);
        // The video-off overlay is hidden when video_option is 2 or when this child holds the
        // share rect. Every other value shows it. Example: video_option 0 or 1 on a non-share rect
        // shows the overlay.
        if (options.getVideo_option() == 2 || srLayoutBindChildView.getBindRecId() == shareId) { //02视频关闭, 01本地未打开摄像头，0摄像头没有设备
            srLayoutBindChildView.getSrLayoutItemViewEntry().getVideo_no_layout().setVisibility(View.GONE);
        } else {
            if (options.getVideo_option() == 1) {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getVideo_no_layout().setVisibility(View.VISIBLE);
            } else {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getVideo_no_layout().setVisibility(View.VISIBLE);
            }
        }
        // Background priority is share, then lock, then speaker, then the default. A negative id
        // disables its branch. Example: bindRecId 3 with shareId 3 and lockId 3 gets the share
        // background. Only the share branch passes shard true and forwards pauseSendDualVideo.
        if (shareId >= 0 && srLayoutBindChildView != null && srLayoutBindChildView.getBindRecId() == shareId && srLayoutBindChildView.getView() != null) {
            //设置分享的背景
            setBackBg(context, shareModId, srLayoutBindChildView, true, pauseSendDualVideo, context.getResources().getDrawable(R.drawable.sharebg), waterMarkEntry, layoutstyle);
        } else if (lockId >= 0 && srLayoutBindChildView.getBindRecId() == lockId && srLayoutBindChildView.getView() != null) {
            //设置锁定的背景
            setBackBg(context, shareModId, srLayoutBindChildView, false, false, context.getResources().getDrawable(R.drawable.yellow), waterMarkEntry, layoutstyle);
        } else if (speakerId >= 0 && srLayoutBindChildView.getBindRecId() == speakerId && srLayoutBindChildView.getView() != null) {
            //设置主席的背景
            setBackBg(context, shareModId, srLayoutBindChildView, false, false, context.getResources().getDrawable(R.drawable.green), waterMarkEntry, layoutstyle);
        } else {
            // Also reached when the child's view is null; setBackBg then changes nothing.
            setBackBg(context, shareModId, srLayoutBindChildView, false, false, context.getResources().getDrawable(R.drawable.blue), waterMarkEntry, layoutstyle);
        }
        // The name runs after setBackBg so that it can be brought to front over the background and
        // watermark.
        updateName(context, srLayoutBindChildView, options);
    }

    /**
     * 移除新布局
     *
     * @param srLayoutBindChildView
     * @param modid
     */
    private void removeNewBindLayout(SRLayoutBindChildView srLayoutBindChildView, int modid) {
        //当前区域没有人
        if (srLayoutBindChildView.getModid() == modid) {
            srLayoutBindChildView.clearReleaseMedic();
            srLayoutBindChildView.setTermVideoRectId(-1, -1, srLayoutBindChildView.getBindRecId(), srLayoutBindChildView.getRecId(), modid, BaseAppConfigure.defaultLocalRects);
        }
        try {
            if (srLayoutBindChildView.getView() != null) {
                if (BaseAppConfigure.isDebug) {
                    srLayoutBindChildView.getView().setVisibility(View.VISIBLE);
                } else {
                    srLayoutBindChildView.getView().setVisibility(View.GONE);
                    // Besides the view, the video layout and its first child are set INVISIBLE, so
                    // they keep their size, while the outer view goes GONE.
                    if (srLayoutBindChildView.getVideoLayout().getChildAt(0) != null) {
                        if (srLayoutBindChildView.getVideoLayout() != null) {
                            srLayoutBindChildView.getVideoLayout().getChildAt(0).setVisibility(View.INVISIBLE);
                            srLayoutBindChildView.getVideoLayout().setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay, the name and the share flag are cleared whether or not the child belonged
        // to modid.
        if (srLayoutBindChildView.getSrLayoutItemViewEntry().getVideo_no_layout() != null) {
            srLayoutBindChildView.getSrLayoutItemViewEntry().getVideo_no_layout().setVisibility(View.GONE);
        }
        if (srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout() != null) {
            srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout().setVisibility(View.GONE);
        }
        srLayoutBindChildView.setShardScreen(false);
    }

    /**
     * Three paths. On an extended platform the decoder is only released. In H264 mode the decoder
     * is released and the ids reset to -1 with rect ids 100 and 100, but only for a child whose
     * modid matches. Otherwise the ids are reset with rect ids kept, and the decoder is released
     * afterwards. A null child or null context does nothing.
     */
    public static void removeBind(Context context, SRLayoutBindChildView srLayoutBindChildView, SRLayoutOptionEntry layoutEntry, int modid) {

        if (srLayoutBindChildView == null || context == null) {
            return;
        }
        if (PlatFormTypeUtil.isExtend()) {
            srLayoutBindChildView.clearReleaseMedic();
        } else {
            log.E("20201130==removeBind====删除没有绑定的=" + srLayoutBindChildView.getTermId() + " getRecId: " + srLayoutBindChildView.getRecId() + " : " + srLayoutBindChildView.getModid() + " modId:" + modid);
            if (BaseConfiguration.isH264) {
                if (srLayoutBindChildView.getModid() == modid) {
                    log.E("20201130====清除=" + modid + " termid==" + srLayoutBindChildView.getTermId());
                    srLayoutBindChildView.clearReleaseMedic();
                    // In this branch the rect ids are overwritten with 100 rather than kept as in
                    // the other branch.
                    srLayoutBindChildView.setTermVideoRectId(-1, -1, 100, 100, modid, BaseAppConfigure.defaultLocalRects);
                }
            } else {
                int recId = srLayoutBindChildView.getRecId();
                //当前区域没有人
                srLayoutBindChildView.setTermVideoRectId(-1, -1, srLayoutBindChildView.getBindRecId(), recId, modid, BaseAppConfigure.defaultLocalRects);
                srLayoutBindChildView.clearReleaseMedic();
            }
        }
        try {
            if (srLayoutBindChildView.getView() != null) {
                if (BaseAppConfigure.isDebug) {
                    srLayoutBindChildView.getView().setVisibility(View.VISIBLE);
                } else {
                    log.E("删除框===getRecId:" + srLayoutBindChildView.getRecId() + " getBindRecId: " + srLayoutBindChildView.getBindRecId() + " getTermId: " + srLayoutBindChildView.getTermId());
                    srLayoutBindChildView.getView().setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (srLayoutBindChildView.getSrLayoutItemViewEntry().getVideo_no_layout() != null) {
            srLayoutBindChildView.getSrLayoutItemViewEntry().getVideo_no_layout().setVisibility(View.GONE);
        }
        if (srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout() != null) {
            srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout().setVisibility(View.GONE);
        }
        srLayoutBindChildView.setShardScreen(false);
        // In H264 mode the option entry's geometry is zeroed, so the removed rect occupies no
        // area.
        if (BaseConfiguration.isH264) {
            if (layoutEntry != null) {
                layoutEntry.setX(0);
                layoutEntry.setY(0);
                layoutEntry.setWidth(0);
                layoutEntry.setHeight(0);
            }
        }
    }

    /**
     * Shrinks a bitmap drawable by dividing each intrinsic size by density and rounding, without
     * filtering. Example: 48x48 at density 2.0 becomes 24x24, and at 1.5 becomes 32x32. Non-bitmap
     * and null drawables are returned unchanged.
     */
    private Drawable scaleImage(Context context, Drawable drawable, float density) {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Bitmap bitmapOrg = Bitmap.createScaledBitmap(bitmap,
                    Math.round(drawable.getIntrinsicWidth() / density),
                    Math.round(drawable.getIntrinsicHeight() / density),
                    false);
            return new BitmapDrawable(context.getResources(), bitmapOrg);
        }
        return drawable;
    }

    /**
     * Does nothing when the child has no view. The share flag and background are set on every
     * platform. The watermark and share overlay are handled only off the extended platform, and
     * only when the item-view entry exists.
     */
    private void setBackBg(Context context, int shareModId, SRLayoutBindChildView srLayoutBindChildView, boolean shard, boolean pauseSendDualVideo, Drawable drawable, WaterMarkEntry waterMarkEntry, int layoutstyle) {
        if (srLayoutBindChildView.getView() != null) {
            srLayoutBindChildView.setShardScreen(shard);
            log.E("setBackBg===" + shard + "===isPauseShare:" + pauseSendDualVideo);
            if (!PlatFormTypeUtil.isExtend()) {
                if (srLayoutBindChildView.getSrLayoutItemViewEntry() != null) {
                    log.E("WaterMarkBackground==waterMarkEntry===显示水印===" + shard);
                    if (shard) {
                        float fontsize = context.getResources().getDimension(R.dimen.sr_tv_default_warter_size);
                        log.E("showShareWaterMark==waterMarkEntry===fontsize===" + fontsize);
                        //小窗的水印
                        boolean isSmall = false;
                        // With shareModId 10002 on a 3c platform the font size is divided by
                        // density squared. Example: 24 px at density 2 gives 6 px. In that mode
                        // isSmall stays false.
                        if (shareModId == 10002) {
                            if (PlatFormTypeUtil.is3c()) {
                                float density = context.getResources().getDisplayMetrics().density;
                                fontsize = fontsize / (density * density);
                            }
                            isSmall = false;
                        } else {
                            // For styles 104 and 5, any child not bound to rect 0 uses the small
                            // watermark size and isSmall true.
                            if (layoutstyle == 104
                                    || layoutstyle == 5) {
                                if (srLayoutBindChildView.getBindRecId() != 0) {
                                    isSmall = true;
                                    fontsize = context.getResources().getDimension(R.dimen.sr_tv_small_warter_size);
                                    log.E("showShareWaterMark===fontsize===isSmall===" + fontsize);
                                }
                            }

                        }
                        log.E("showShareWaterMark===modeid:" + shareModId + "   fontsize===" + fontsize + " getBindRecId:" + srLayoutBindChildView.getBindRecId() + " layoutstyle: " + layoutstyle + " isSmall:" + isSmall);
                        SRWatermarkUtil.getInstance().showShareWaterMark(context, srLayoutBindChildView.getSrLayoutItemViewEntry().getWatermarkLayout(), waterMarkEntry, fontsize, isSmall);
                    } else {
                        SRWatermarkUtil.getInstance().dismissShareWaterMark(srLayoutBindChildView.getSrLayoutItemViewEntry().getWatermarkLayout());
                    }
                    // The share overlay shows only when this child is shared, sending is paused,
                    // and the H264 renderer is absent or not rendering. In every other case it is
                    // hidden.
                    if (shard && pauseSendDualVideo) {
                        if (srLayoutBindChildView.getSrLayoutItemViewEntry().getGlFrameH264Render() != null
                                && srLayoutBindChildView.getSrLayoutItemViewEntry().getGlFrameH264Render().isRendering) {
                            srLayoutBindChildView.getSrLayoutItemViewEntry().getShareLayout().setVisibility(View.GONE);
                        } else {
                            srLayoutBindChildView.getSrLayoutItemViewEntry().getShareLayout().setVisibility(View.VISIBLE);
                        }

                    } else {
                        srLayoutBindChildView.getSrLayoutItemViewEntry().getShareLayout().setVisibility(View.GONE);
                    }
                }
            }
            srLayoutBindChildView.getView().setBackground(drawable);
        }
    }

    /**
     * 设置本地区域的镜像
     *
     * @param srLayoutBindView
     * @param isMirror
     * @param localRects
     */
    public void setLocalCameraMirror(SRLayoutBindView srLayoutBindView, boolean isMirror, List<Integer> localRects) {
        // Sets mirroring on the H264 renderer of each child whose bindRecId is in localRects,
        // leaving other children unchanged. Null localRects does nothing. Exceptions are printed
        // and swallowed.
        log.E("setMirror....setLocalCameraMirror:" + isMirror);
        try {
            if (srLayoutBindView != null) {
                List<SRLayoutOptionEntry> srLayoutOptionEntryList = srLayoutBindView.getSRLayoutOptionEntryList();
                if (srLayoutOptionEntryList != null) {
                    for (int i = 0; i < srLayoutOptionEntryList.size(); i++) {
                        SRLayoutOptionEntry srLayoutOptionEntry = srLayoutOptionEntryList.get(i);
                        if (srLayoutOptionEntry != null) {
                            SRLayoutBindChildView srLayoutBindChildView = srLayoutOptionEntry.getChildView();
                            if (localRects != null && srLayoutBindChildView != null) {
                                for (int rectId : localRects) {
                                    if (rectId == srLayoutBindChildView.getBindRecId()) {
                                        //镜像摄像头
                                        if (srLayoutBindChildView.getSrLayoutItemViewEntry() != null) {
                                            if (srLayoutBindChildView.getSrLayoutItemViewEntry().getGlFrameH264Render() != null) {
                                                srLayoutBindChildView.getSrLayoutItemViewEntry().getGlFrameH264Render().setMirror(isMirror);
                                            }
                                        }
                                        // Once the child is matched, the rest of localRects is
                                        // skipped for it.
                                        break;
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
     * Calls releaseMediaCode(true) on each child, while leaving the views in place. Option entries
     * must be non-null; null children are skipped.
     */
    public void releaseMediaRender(SRLayoutBindView srLayoutBindView) {
        PubLogUtil.writeToFile("", "20201128====。。退会了。开始清除解码器...");
        if (srLayoutBindView != null) {
            List<SRLayoutOptionEntry> srLayoutOptionEntryList = srLayoutBindView.getSRLayoutOptionEntryList();
            if (srLayoutOptionEntryList != null) {
                for (SRLayoutOptionEntry srLayoutOptionEntry : srLayoutOptionEntryList) {
                    SRLayoutBindChildView srLayoutBindChildView = srLayoutOptionEntry.getChildView();
                    if (srLayoutBindChildView != null) {
                        srLayoutBindChildView.releaseMediaCode(true);
                    }
                }
            }
        } else {
            PubLogUtil.writeToFile("", "====releaseMediaRender。。。开始清除解码器...绑定是null");
        }

    }

    /**
     * Returns 0 when no service is given, otherwise the service's mod id.
     */
    public int getModid(ISRInitializebusinessService mInitializebusinessService) {
        int modid = 0;
        if (mInitializebusinessService != null) {
            modid = mInitializebusinessService.getModId();
        }
        return modid;
    }

    /**
     * If the item has an H264 renderer, only the y plane goes to its onFrame, and that result is
     * returned. Otherwise the YUV renderer, if present, gets the size and then all three planes,
     * and false is returned. False is also returned when there is no child or no renderer.
     */
    public boolean render(SRLayoutBindChildView srLayoutBindChildView, int termid, int videoid, int frameNo, byte[] y, byte[] u, byte[] v, int videoRotation, int server_width, int server_height, int termid1) {
        if (srLayoutBindChildView != null) {
            if (srLayoutBindChildView.getSrLayoutItemViewEntry() != null && srLayoutBindChildView.getSrLayoutItemViewEntry().getGlFrameH264Render() != null) {
                return srLayoutBindChildView.getSrLayoutItemViewEntry().getGlFrameH264Render().onFrame(termid, videoid, y, 0, videoRotation, server_width, server_height, termid1);
            }
            if (srLayoutBindChildView.getSrLayoutItemViewEntry() != null && srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer() != null) {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer().update(server_width, server_height, false);
                srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer().update(y, u, v);
            }
        }
        return false;


    }

    /**
     * Only the YUV renderer path exists here, and the result is false whether or not a frame was
     * pushed.
     */
    public boolean render(SRLayoutBindChildView srLayoutBindChildView, int termid, int videoid, int frameNo, ByteBuffer y, ByteBuffer u, ByteBuffer v, int videoRotation, int server_width, int server_height, int termid1) {
        if (srLayoutBindChildView != null && srLayoutBindChildView.getSrLayoutItemViewEntry() != null && srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer() != null) {
            srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer().update(server_width, server_height, false);
            srLayoutBindChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer().updateBuf(y, u, v);
        }
        return false;


    }

    /**
     * Takes the first child of the page's root frame and casts it. If that child is not an
     * SRLayoutBindView, the ClassCastException is caught and null is returned, as for a missing
     * root or an empty root.
     */
    public SRLayoutBindView getSRLayoutBindView(ScrollLayout viewPager, int positionView) {
        try {
            FrameLayout rootChildView = getRootChildView(viewPager, positionView);
            if (rootChildView != null) {
                if (rootChildView.getChildCount() > 0) {
                    View view = rootChildView.getChildAt(0);
                    if (view != null) {
                        return (SRLayoutBindView) view;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On an extended platform the name always shows. Otherwise the saved nickname preference
     * decides. In debug builds the text also carries term and rect ids, e.g. "nick_12_3". The
     * nickname background is applied only off the extended platform.
     */
    public void updateName(Context context, SRLayoutBindChildView srLayoutBindChildView, RLayoutRectOptions options) {
        //显示名字
        boolean isCanShow = false;
        boolean isShowName = MeetingSpUtil.getInstance().getViewMeetingNickName(context);
        if (PlatFormTypeUtil.isExtend()) {
            isCanShow = true;
        } else {
            isCanShow = isShowName;
        }

        if (isCanShow) {
            if (srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout() != null) {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout().setVisibility(View.VISIBLE);
                if (!PlatFormTypeUtil.isExtend()) {
                    //显示背景
                    LayoutViewUtil.setNickNameBg(context, srLayoutBindChildView.getSrLayoutItemViewEntry().getTermName(), srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout());
                }
                // Brought to front so that the name stays above the background and watermark just
                // set.
                srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout().bringToFront();
                if (BaseAppConfigure.isDebug) {
                    srLayoutBindChildView.getSrLayoutItemViewEntry().getTermName().setText(options.getNickname() + "_" + options.getTermid() + "_" + options.getRectid());
                } else {
                    srLayoutBindChildView.getSrLayoutItemViewEntry().getTermName().setText(options.getNickname());
                }
            }
        } else {
            if (srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout() != null) {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getNameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * audio_option 0 shows the no-device icon, 2 hides the icon, and any other value shows the off
     * icon. On a 3c platform with shareModId 10002 the off icon is first shrunk by scaleImage by
     * the screen density. A missing button leaves everything unchanged.
     */
    public void updateMicStatus(Context context, int shareModId, SRLayoutBindChildView srLayoutBindChildView, RLayoutRectOptions options) {
        //麦克风显示
        if (options.getAudio_option() == 0) {
            if (srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn() != null) {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn().setVisibility(View.VISIBLE);
                //设置没有检测到设置设备
                srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn().setImageDrawable(context.getResources().getDrawable(R.drawable.sr_video_audio_no_device));
            }
        } else if (options.getAudio_option() == 2) {
            //音频没有按
            if (srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn() != null) {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn().setVisibility(View.GONE);
            }
        } else {
            if (srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn() != null) {
                srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn().setVisibility(View.VISIBLE);
                if (PlatFormTypeUtil.is3c()) {
                    if (shareModId == 10002) {
                        float density = context.getResources().getDisplayMetrics().density;
                        Drawable drawable = context.getResources().getDrawable(R.drawable.sr_video_audio_off);
                        srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn().setImageDrawable(scaleImage(context, drawable, density));
                    } else {
                        srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn().setImageDrawable(context.getResources().getDrawable(R.drawable.sr_video_audio_off));
                    }
                } else {
                    srLayoutBindChildView.getSrLayoutItemViewEntry().getMic_audio_item_btn().setImageDrawable(context.getResources().getDrawable(R.drawable.sr_video_audio_off));
                }
            }
        }
    }

    /**
     * First page with a matching recId, or null for no match or a null list.
     */
    public PageLayout getScreenPage(List<PageLayout> pageLayoutList, int recId) {
        PageLayout page = null;
        if (pageLayoutList != null) {
            for (PageLayout pageLayout : pageLayoutList) {
                if (pageLayout != null) {
                    if (pageLayout.getRecId() == recId) {
                        page = pageLayout;
                        break;
                    }
                }
            }
        }
        return page;
    }

    /**
     * Looks up the split-screen root frame inside the ScrollLayout child at positionView. An index
     * at or past the child count, or a null list, returns null. A negative index makes getChildAt
     * return null, which is logged. A failed cast is caught and also returns null.
     */
    public FrameLayout getRootChildView(ScrollLayout viewPager, int positionView) {
        FrameLayout rootView = null;
        if (viewPager != null) {
            try {
                if (viewPager.getChildCount() > positionView) {
                    //第一层
                    View childView = viewPager.getChildAt(positionView);
                    if (childView != null) {
                        rootView = (FrameLayout) childView.findViewById(R.id.sr_screen_splite_screen_mode_child_view);
                    } else {
                        log.E("newlayout====getRootChildView===rootView==null");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }
}
