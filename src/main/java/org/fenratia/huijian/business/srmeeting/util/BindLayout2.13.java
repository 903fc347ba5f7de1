package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;

/**
 * Reconciles a new window-binding layout with the current one so that windows whose content is
 * unchanged keep their binding. Inside compareBindLayout, termid -5 marks a participant not in the
 * meeting, -3 marks a new-layout entry already matched, -2 marks a current entry already matched,
 * and -1 on both sides counts as a matching blank window.
 */
public class BindLayout2 {
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    //是否打印详细日志
    private  boolean isDebug = true;
    /**
     * 本人头像（视频）的窗口id
     */
    private int mLocalRectId = -1;
    /**
     * 锁定的窗口Id
     */
    private int mLockRectId = -1;
    /**
     * 共享窗口Id
     */
    private int mShareRectId = -1;
    /**
     * 语音激励窗口Id
     */
    private int mSpeakingRectId = -1;

    /**
     * Holds the return value of the most recent printDebugLog call; it is written on every debug
     * print.
     */
    private String mLogStr = "";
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
}
