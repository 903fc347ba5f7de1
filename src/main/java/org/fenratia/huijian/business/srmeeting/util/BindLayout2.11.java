package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.srpaas.entry.SRLayoutInfo;

/**
 * Works out window bindings for a layout change. It keeps the previous layout, bindings and
 * polling page so a later switch can be compared against them.
 */
public class BindLayout2 {

    SRLog log = new SRLog(BindLayout2.class.getName(),
            5);
    private boolean isDebug = true;
    private int mPrePollingCurPage = 0;
    private List<RLayoutOptions> mPreBindLayouts = null;
    private RLayouts mPreLayouts = null;
	private List<SRLayoutInfo> mCurSRLayuotList = null;
	/**
	 * Holds the text of the last debug log, or "" when isDebug is false.
	 */
	private String mLogStr = "";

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
}
