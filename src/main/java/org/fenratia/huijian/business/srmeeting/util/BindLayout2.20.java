package org.fenratia.huijian.business.srmeeting.util;

import android.content.Context;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class BindLayout2 {

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private boolean isDebug = true;

    private Context mContext;

    private MemberInfo mLocalInfo;
    private MemberInfo mSpeakInfo;
    private Handler mWorkHandler;

    private List<RLayoutOptions> mCurBindLayouts = null;
    private int mScreenSize = 0;
    private int mLocalRectId = -1;
    private int mLockRectId = -1;
    private int  mShareRectId = -1;
    private int  mSpeakingRectId = -1;

    private boolean isSDKSpeakLargeStream = false;

    private int mFocusTermID = -1;
    private String mLogStr = "";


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

}
