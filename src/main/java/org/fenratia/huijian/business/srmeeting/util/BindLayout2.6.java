package org.fenratia.huijian.business.srmeeting.util;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;
import org.fenratia.srpaas.entry.SRPaneInfo;

/**
 * Binds conference members to the rects of each screen's layout and keeps state between passes:
 * the last applied layouts and bindings, the rect ids in use, and paging for polling and auto
 * layouts.
 */
public class BindLayout2 {

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);

    private Handler mWorkHandler;

    private boolean isDebug = true;
    private MemberInfo mLocalInfo;
    private boolean isRollCallOneRect = true;
    private boolean isSpeakDelay = false;
    private int mPollingCurPage = 0;
    private int mPrePollingCurPage = 0;
    private int mAutoModeCurPage = -1;//当前页

    private RLayouts mPreLayouts = null;//上次的布局
    private List<RLayoutOptions> mCurBindLayouts = null;//当前的绑定
    private RLayouts mCurLayouts = null;//当前的布局
    private int mScreenSize = 0;
    private MemberInfo mSpeakInfo;
    private List<SRLayoutInfo> mCurSRLayuotList = null;
    private int mLocalRectId = -1;//本地显示窗口ID
    private int mLockRectId = -1;//焦点显示窗口ID
    private int mShareRectId = -1;//共享显示窗口ID
    private int mSpeakingRectId = -1;//发言人显示窗口ID
    private boolean isChairmanMode = false;
    private int mFocusTermID = -1;
    private boolean isAutoLayout = false;
    private boolean isChangeAutoLayoutPage2 = false;
    private String mLogStr = "";
    int curPage0NeedSize = -1;

    private void bindingLayoutData(String tag, boolean isRollCall, boolean isSpeaking, MemberInfo memberInfo, LayoutMessage layoutMessage) {
        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag);
        if (layoutMessage == null) {
            log.E("bindingLayoutData():*********layoutMessage is null，" + " so return");
            return;
        }
        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():*********memberInfo：" + (memberInfo ==null?"is null !!!":memberInfo.toString()));
        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():*********" + layoutMessage.toString());
        List<MemberInfo> curDataMemberInfoList = layoutMessage.getAllMemberList();//本地数据
        List<RLayoutOptions> layoutBindList = layoutMessage.getLayoutBindList();
        RLayouts curRLayouts = layoutMessage.getCurRLayout();
        RLayouts changeRLayout = layoutMessage.getChangeRLayout();
        boolean isChairmanMode = layoutMessage.isChairmanMode();
        boolean isCurChairmanMode = layoutMessage.isCurChairmanMode();
        // True when the incoming chairman mode differs from the current one. The term binders
        // receive it so they can rebind on a mode switch.
        boolean isChangeChairmanMode = false;
        if(isChairmanMode != isCurChairmanMode){
            isChangeChairmanMode = true;
        }
        List<SRLayoutInfo> layoutInfoList = layoutMessage.getSRLayoutInfoList();
        // Snapshot taken before any binding step. This copy, not layoutInfoList, is what gets
        // passed to changedLayoutMessage_forFinishBind at the end.
        List<SRLayoutInfo> mLayoutInfoList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(layoutInfoList);

        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag + " isRollCall:" + isRollCall + " isSpeaking:" + isSpeaking
                + " isChairmanMode:" + isChairmanMode + " isCurChairmanMode:" + isCurChairmanMode
                + " memberInfo:" + (memberInfo == null?" is null !!!":memberInfo.toString()));
        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag
                + " changeLayouts:" + (changeRLayout == null?" is null !!! ":changeRLayout.toString()));
        writeLogToFile("bindingLayoutData():通知更新 开始绑定 tag:" + tag
                + " layoutInfoList：" + (layoutInfoList != null?layoutInfoList.toString():" is null !!!"));
        //自由模式->清数据
        if (!isChairmanMode) {
            log.E("bindingLayoutData():自由模式: 布局绑定终端");
            // Leaving chairman mode drops the cached chairman layout list, so a later return to
            // chairman mode starts without stale panes.
            if (mCurSRLayuotList != null) {
                mCurSRLayuotList.clear();
                mCurSRLayuotList = null;
            }

        } else {
            log.E("bindingLayoutData():主席模式: 布局绑定终端");
        }
        // The local variable shadows the field. The field is only updated here, after the
        // free-mode cleanup.
        this.isChairmanMode = isChairmanMode;


        if(changeRLayout == null ){
            log.E("bindingLayoutData():changeLayouts is null,so return.");
            return;
        }
        List<RLayout> changeLayoutList  =  changeRLayout.getLayouts();
        if (changeLayoutList == null || changeLayoutList.size() <= 0) {
            log.E("bindingLayoutData():layoutList is null,so return.");
            return;
        }
        if(changeRLayout == null ){
            log.E("bindingLayoutData():changeLayouts is null,so return.");
            return;
        }
        List<RLayout> changeLayouts = changeRLayout.getLayouts();
        if(changeLayouts == null || changeLayouts.size() <= 0){
            log.E("bindingLayoutData():changeLayoutList is null or size <= 0,so return.");
            return;
        }
        // This counts every entry, including null layouts and layouts without rects that the loop
        // below skips. So screenSize 2 does not mean both changeLayout and changeLayout2 are set,
        // which is why later branches check them for null.
        int screenSize = changeLayouts.size();
        mScreenSize = screenSize;
         boolean isChangedLayout = false;
        boolean isChangedBindLayout  = false;
        List<RLayoutOptions> changeLayoutsOptionList = new ArrayList<RLayoutOptions>();


        // A different screen count from the current layouts forces a rebind. When curRLayouts is
        // null, neither flag is set here.
        if (curRLayouts == null) {
            log.E("bindingLayoutData(): curLayouts， curLayouts is null");
        } else {
            if (curRLayouts.getLayouts() != null) {
                if (curRLayouts.getLayouts().size() != mScreenSize) {
                    log.E("bindingLayoutData(): mCurLayouts， 屏幕个数发生变化");
                    isChangedLayout = true;
                    isChangedBindLayout  = true;
                }
            }
        }

        RLayout changeLayout = null;//主屏
        RLayout changeLayout2 = null;//辅屏
        //主\辅屏分开解析 changeLayoutList
        for (int i = 0; i < changeLayouts.size(); i++) {
            RLayout layout = changeLayouts.get(i);
            if (layout != null) {
                List<RLayoutRect> layoutRectList = layout.getRects();
                if (layoutRectList == null || layoutRectList.size() <= 0) {
                    log.E("bindingLayoutData():layoutRectList is null or size <= 0,so return.");
                    continue;
                }
                if (layout.getModeid() == 10002) {
                    changeLayout2 = layout;
                } else if(layout.getModeid() == 10001) {
                    changeLayout = layout;
                }
            }
        }

        // The naming is the reverse of changeLayout/changeLayout2: curBindLayout takes the
        // previous 10002 (auxiliary) binding and curBindLayout2 the previous 10001 (main) binding.
        // Each new option set must be compared against the matching one.
        List<RLayoutOptions> curBindLayout2s = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(layoutBindList);
        RLayoutOptions curBindLayout2 = null;
        RLayoutOptions curBindLayout = null;
        if (curBindLayout2s != null && curBindLayout2s.size()>0) {
            for (int i = 0; i < curBindLayout2s.size(); i++) {
                RLayoutOptions bindRects = curBindLayout2s.get(i);
                if (bindRects != null) {
                    if (bindRects.getModeid() == 10002) {
                        curBindLayout = bindRects;
                    } else if(bindRects.getModeid() == 10001) {
                        curBindLayout2 = bindRects;
                    }
                }
            }
        }
        RLayoutOptions changeLayoutOptions =null;
        RLayoutRectOptions curBindRect = null;
        //辅屏 绑定选通道的算法
        if (screenSize == 2 && changeLayout2 !=null && changeLayout2.getModeid() == 10002) {
            mLocalRectId = -1;
            mLockRectId = -1;
            mShareRectId = -1;
            mSpeakingRectId = -1;
            String layoutModeTmp = changeLayout2.getLayoutMode();
            int layoutStyleTmp = changeLayout2.getLayoutstyle();

            // Defaults: toSet "1", no local rect, and -1 for lock, share and speaker, meaning no
            // rect is assigned to that role.
            changeLayoutOptions = new RLayoutOptions();
             List<Integer> local_rectids = new ArrayList<Integer>();

            changeLayoutOptions.setModeid(10002);
            changeLayoutOptions.setLayoutstyle(changeLayout2.getLayoutstyle());
            changeLayoutOptions.setToSet("1");
            changeLayoutOptions.setLocal_rectids(local_rectids);
            changeLayoutOptions.setLock_rectid(-1);
            changeLayoutOptions.setShare_rectid(-1);
            changeLayoutOptions.setSpeaker_rectid(-1);
            List<RLayoutRectOptions> rects = new ArrayList<RLayoutRectOptions>();
            // Roll call puts the called member alone in rect 0 with rectoption 3. If memberInfo is
            // null, rect 0 is still added, unbound and with type 0.
            if(isRollCall){
                if (changeLayout2 !=null && changeLayout2.getModeid() == 10002) {
                        changeLayoutOptions = new RLayoutOptions();
                        changeLayoutOptions.setModeid(10002);
                        changeLayoutOptions.setLayoutstyle(changeLayout2.getLayoutstyle());
                        changeLayoutOptions.setToSet("1");
                        changeLayoutOptions.setLocal_rectids(local_rectids);
                        changeLayoutOptions.setLock_rectid(-1);
                        changeLayoutOptions.setShare_rectid(-1);
                        changeLayoutOptions.setSpeaker_rectid(-1);
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectoption(3);
                        rect.setRectid(0);
                        rect.setIsR(0);
                    // Later checks override earlier ones, so the precedence is TERM < FOCUS <
                    // SPEAKER < LOCAL. A self member who is speaking gets type LOCAL, but
                    // speaker_rectid is still set to 0.
                    int type = 0;
                        if(memberInfo != null){
                    type =     BindLayoutUtil2.RectType.TERM.getType();
                            if(memberInfo.getTermid() == mFocusTermID){
                                changeLayoutOptions.setLock_rectid(0);
                                type =     BindLayoutUtil2.RectType.FOCUS.getType();
                            }
                            if(memberInfo.isSpeaking() ||( mSpeakInfo != null && memberInfo.getTermid() == mSpeakInfo.getTermid())){
                                type =     BindLayoutUtil2.RectType.SPEAKER.getType();
                                changeLayoutOptions.setSpeaker_rectid(0);
                            }
                            if(memberInfo.isSelf()){
                                local_rectids.clear();
                                local_rectids.add(0);
                                type =     BindLayoutUtil2.RectType.LOCAL.getType();
                            }
                            setPanelToTerm(10002, rect,type,memberInfo);
                        }
                        rects.add(rect);
                    changeLayoutOptions.setRects(rects);

                    if(curBindLayout !=null){
                        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData(点名):双屏-辅屏：curBind_AuxiliaryScreen:"+curBindLayout.toString());
                    }
                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData(点名):双屏-辅屏：changeLayoutOptions:"+changeLayoutOptions.toString());
                    // Compared against curBindLayout, the previous auxiliary binding.
                    if(isChangedForBindLayout(curBindLayout,changeLayoutOptions)){
                        printDebugLog("bindingLayoutData(点名):双屏-辅屏：绑定窗口终端，检测选流：窗口数据有变更");
                        isChangedBindLayout = true;
                    }
                }


            }else   if (isChairmanMode) {//如果是在主席模式下
                printDebugLog("bindingLayoutData(): 主席模式辅屏 ");
                // Only the first SRLayoutInfo is read for the auxiliary screen.
                if (layoutInfoList != null && layoutInfoList.size() > 0) {
                    SRLayoutInfo srLayoutInfo = layoutInfoList.get(0);
                    if(srLayoutInfo == null){
                        printDebugLog("bindingLayoutData():: 主席模式辅屏:srLayoutInfo is null ");
                    }else{
                        ArrayList<SRPaneInfo> panes = srLayoutInfo.getPanes();
                        if(panes == null || panes.size()<= 0){
                            printDebugLog("bindingLayoutData():: 主席模式辅屏:panes is null ");
                            // With no panes and layoutmode 0, placeholder panes are generated, one
                            // per split of the main screen's layoutstyle. For example, layoutstyle
                            // 4 gives panes 0 to 3, each with optype 3, contenttype 0 and terid 0.
                            int laoutmode = srLayoutInfo.getLayoutmode();
                            if(laoutmode == 0){
                                if (panes == null) {
                                    panes = new ArrayList<SRPaneInfo>();
                                }
                                int  panelCount = changeLayout.getLayoutstyle();
                                for (int j = 0; j < panelCount; j++) {
                                    SRPaneInfo paneInfo = new SRPaneInfo();
                                    paneInfo.setOptype(3);
                                    paneInfo.setContenttype(0);
                                    paneInfo.setTerid(0);
                                    paneInfo.setPaneindex(j);
                                    paneInfo.setTername("");
                                    panes.add(paneInfo);
                                }
                                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():: 主席模式辅屏:panes : " + panes.toString());
                            }
                        }

                        // The auxiliary screen gets a single rect, id 0, chosen by flag: 3 local,
                        // 2 voice-activated speaker, 1 focus, 0 share. Any other value leaves
                        // rects empty.
                        int auxiliaryScreenBindFlag = getAuxiliaryBindFlag(panes);
                        printDebugLog("bindingLayoutData(): 辅屏主席模式辅屏 显示..auxiliaryScreenBindFlag："+auxiliaryScreenBindFlag);
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectid(0);
                        rect.setIsR(0);
                        if(auxiliaryScreenBindFlag ==  3){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..本地 "+auxiliaryScreenBindFlag);
                            setPanelToTerm(10002,rect,BindLayoutUtil2.RectType.LOCAL.getType(), mLocalInfo);
                            rects.add(rect);
                        }else if(auxiliaryScreenBindFlag ==  2){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..语音激励 "+auxiliaryScreenBindFlag);
                            setPanelToSpeaker(10002,rect);
                            rects.add(rect);
                        }else if(auxiliaryScreenBindFlag == 1){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..焦点 "+auxiliaryScreenBindFlag);
                            setPanelToFocus(10002, rect);
                            rects.add(rect);

                        }else if(auxiliaryScreenBindFlag == 0){
                            printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..共享 0 ");
                            setPanelToSharing(10002,rect);
                            rects.add(rect);

                        }
                        setRectIdForRLayoutOptions(changeLayoutOptions);
                    }
                } else {
                    printDebugLog("bindingLayoutData():: 主席模式辅屏:layoutInfoList is null or size <= 0");
                    // With no chairman layout info and only one member in the list, the auxiliary
                    // screen shows the local view. Otherwise members are bound normally.
                    if(curDataMemberInfoList != null && curDataMemberInfoList.size() == 1 ){
                        printDebugLog("bindingLayoutData(): 主席模式辅屏 显示..本地 "+3);
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectid(0);
                        rect.setIsR(0);
                        setPanelToTerm(10002,rect,BindLayoutUtil2.RectType.LOCAL.getType(),mLocalInfo);
                        rects.add(rect);
                    }else{
                        rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                        setRectIdForRLayoutOptions(changeLayoutOptions);
                        changeLayoutOptions.setRects(rects);
                    }
                    setRectIdForRLayoutOptions(changeLayoutOptions);
                }
                changeLayoutOptions.setRects(rects);
                if(isChangedForBindLayout(curBindLayout,changeLayoutOptions)){
                    log.E("bindingLayoutData():主席 双屏-辅屏 ，检测选流：窗口数据有变更");
                    isChangedBindLayout = true;
                }
            } else { //自由模式下
                if (layoutBindList != null && layoutBindList.size() > 0) {
                    printDebugLog("bindingLayoutData():双屏-辅屏 curBindRects is not null");
                    // In free mode, the auxiliary screen is rebound and compared only when the
                    // previous binding has the same split count. If there is no previous binding,
                    // the screen is bound and always marked as changed.
                    if (curBindLayout != null) {
                        if (curBindLayout.getLayoutstyle() == changeLayout2.getLayoutstyle()) {
                            printDebugLog("bindingLayoutData():双屏-辅屏 布局分屏数 未 变更");
                            rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                            setRectIdForRLayoutOptions(changeLayoutOptions);
                            changeLayoutOptions.setRects(rects);
                            if(isChangedForBindLayout(curBindLayout,changeLayoutOptions)){
                                log.E("bindingLayoutData():双屏-辅屏 绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                                isChangedBindLayout = true;
                            }
                        } else {
                            printDebugLog("bindingLayoutData():双屏-辅屏 布局分屏数 变更为：" + (changeLayout2.getLayoutstyle()));
                        }
                    } else {
                        printDebugLog("bindingLayoutData():双屏-辅屏 ,直接绑定 布局");
                        rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                        setRectIdForRLayoutOptions(changeLayoutOptions);
                        changeLayoutOptions.setRects(rects);
                        isChangedBindLayout = true;
                    }


                } else {
                    printDebugLog("bindingLayoutData():双屏-辅屏 curBindRects is null,直接绑定 布局");
                    rects = bindTermToLayout(isChangeChairmanMode,isChangedLayout,true,false,changeLayout2,layoutMessage,null,null);
                    setRectIdForRLayoutOptions(changeLayoutOptions);
                    changeLayoutOptions.setRects(rects);
                    isChangedBindLayout = true;
                }

            }
            changeLayoutOptions.setRects(rects);
            changeLayoutsOptionList.add(changeLayoutOptions);
            log.E("bindingLayoutData():双屏-辅屏 绑定终端数据：" + changeLayoutsOptionList.toString());
            // Keeps a copy of the auxiliary screen's first rect. bindChairModeLayout uses it when
            // binding the main screen.
            if (rects.size() > 0) {
                curBindRect = BindLayoutUtil2.getInstance().deepCopyByJson(rects.get(0));
            }
        }
        //辅屏的绑定数据
        RLayoutOptions auxScreenLayouts = changeLayoutOptions;

        //点名：只有一个主屏的处理
        if (isRollCall && screenSize == 1 && changeLayout !=null && changeLayout.getModeid() == 10001) {
            changeLayoutOptions = new RLayoutOptions();
            List<Integer> local_rectids = new ArrayList<Integer>();
            changeLayoutOptions.setModeid(10001);
            changeLayoutOptions.setLayoutstyle(changeLayout.getLayoutstyle());
            changeLayoutOptions.setToSet("1");
            changeLayoutOptions.setLocal_rectids(local_rectids);
            changeLayoutOptions.setLock_rectid(-1);
            changeLayoutOptions.setShare_rectid(-1);
            changeLayoutOptions.setSpeaker_rectid(-1);
            RLayoutRectOptions rect = new RLayoutRectOptions();
            rect.setRectoption(3);
            rect.setRectid(0);
            rect.setIsR(0);
            int type = 0;
            if(memberInfo != null){
                type =     BindLayoutUtil2.RectType.TERM.getType();
                if(memberInfo.getTermid() == mFocusTermID){
                    changeLayoutOptions.setLock_rectid(0);
                    type =     BindLayoutUtil2.RectType.FOCUS.getType();
                }
                if(memberInfo.isSpeaking() ||( mSpeakInfo != null && memberInfo.getTermid() == mSpeakInfo.getTermid())){
                    type =     BindLayoutUtil2.RectType.SPEAKER.getType();
                    changeLayoutOptions.setSpeaker_rectid(0);
                }
                if(memberInfo.isSelf()){
                    local_rectids.clear();
                    local_rectids.add(0);
                    type =     BindLayoutUtil2.RectType.LOCAL.getType();
                }
                setPanelToTerm(10001, rect,type,memberInfo);
            }
            List<RLayoutRectOptions> rects = new ArrayList<RLayoutRectOptions>();
            rects.add(rect);

            changeLayoutOptions.setRects(rects);

            if(curBindLayout2 !=null){
                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流mCurBindLayout2s:"+curBindLayout2.toString());
            }
            mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流:changeLayoutOptions:"+changeLayoutOptions.toString());
            if(isChangedForBindLayout(curBindLayout2,changeLayoutOptions)){
                log.E("bindingLayoutData():点名 主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                isChangedBindLayout = true;
            }
            changeLayoutsOptionList.add(changeLayoutOptions);
            mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名绑定完成 ::tag:"+changeLayoutOptions);
        }
        // Main-screen binding runs except for single-screen roll call, which was handled above.
        if (!isRollCall || (isRollCall && screenSize > 1)) {
            if (isRollCall && isRollCallOneRect && screenSize == 2 &&  changeLayout !=null && changeLayout.getModeid() == 10001) {
                //点名：双屏时主屏只绑定本地
                changeLayoutOptions = bindLocalMember(changeLayout);
                if(curBindLayout2 !=null){
                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 双屏-主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流mCurBindLayout2s:"+curBindLayout2.toString());
                }
                if(changeLayoutOptions != null){
                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 双屏-主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流:changeLayoutOptions:"+changeLayoutOptions.toString());
                }
                if(isChangedForBindLayout(curBindLayout2,changeLayoutOptions)){
                    log.E("bindingLayoutData():点名 双屏-主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                    isChangedBindLayout = true;
                }
                changeLayoutsOptionList.add(changeLayoutOptions);
                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():点名 双屏-主屏 绑定完成 ::tag:"+changeLayoutOptions);

            } else if (screenSize == 1 ||(screenSize == 2&&  changeLayout !=null && changeLayout.getModeid() == 10001)) {
                //主屏\单屏数据解析
                if (changeLayout == null) {
                    log.E("bindingLayoutData():主屏：:changeLayout is null：");
                    // This return also skips close-rect calculation, notification and the finish
                    // callback.
                    return;
                }
                boolean isAutoLayout = BindLayoutUtil2.getInstance().isAutoLayout(changeLayout);
                boolean isFixedLayout = BindLayoutUtil2.getInstance().isFixedLayout(changeLayout);
                boolean isSpeakerLayout = BindLayoutUtil2.getInstance().isSpeakerLayout(changeLayout);
                int layoutStyle = changeLayout.getLayoutstyle();
                int curPage = changeLayout.getCurrentPage();
                int page = changeLayout.getPage();
                this.isAutoLayout = isAutoLayout;
                // Only the first current layout is compared. A matching layoutMode takes the "mode
                // unchanged" path, and anything else is treated as a mode change.
                if (curRLayouts != null&& (curRLayouts.getLayouts() != null && curRLayouts.getLayouts().size() > 0)) {
                    RLayout curLayout = curRLayouts.getLayouts().get(0);
                    if (StringUtil.isSameString(changeLayout.getLayoutMode(), curLayout.getLayoutMode())) {
                        int changedLayoutStyle = curLayout.getLayoutstyle();
                        int changedLayoutStyle2 = changeLayout.getLayoutstyle();
                        boolean changedLayoutStyle3 = false;
                        // The split count counts as changed when the screen count changed or when
                        // layoutstyle differs. For example, going from 4 to 6 splits gives true.
                        if (isChangedLayout) {
                            changedLayoutStyle3 = true;
                        } else {
                            if (changedLayoutStyle != changeLayout.getLayoutstyle()) {
                                changedLayoutStyle3 = true;
                            } else {
                                changedLayoutStyle3 = false;
                            }
                        }

                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更, 分屏数是否变：" + changedLayoutStyle3 + "  isChangedBindLayout:" + isChangedBindLayout + "  curLayout.getLayoutstyle():"
                                + curLayout.getLayoutstyle() + "  changeLayout.getLayoutstyle():"
                                + changeLayout.getLayoutstyle());

                        //判断如果是在主席模式下的修改
                        changeLayoutOptions = bindChairModeLayout("111",changedLayoutStyle3, screenSize, changeLayout, curBindRect, curBindLayout2,layoutInfoList,curDataMemberInfoList);
                        if(changeLayoutOptions == null){
                            if (isFixedLayout) {

                                changeLayoutOptions = bindChairModeLayout("222",changedLayoutStyle3, screenSize, changeLayout, curBindRect,curBindLayout2,layoutInfoList,curDataMemberInfoList);
                                if(changeLayoutOptions == null){
                                    if (!changedLayoutStyle3) {
                                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏");
                                    } else {
                                        mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，切换分屏为 "
                                                + changeLayout.getLayoutstyle());
                                    }
                                    // Fixed layouts restart polling from scratch before binding.
                                    resetPollingData();
                                    changeLayoutOptions =  bindFixedModeLayout(isChangeChairmanMode,changedLayoutStyle3, screenSize, changeLayout,layoutMessage ,curBindLayout2, auxScreenLayouts);
                                }
                            } else if (isSpeakerLayout) {
                                printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....演讲者模式,重新检测 绑定的 共享，焦点，参会人");
                                // Speaker layout cancels pending message 100 on the work handler
                                // but keeps the polling state.
                                if (mWorkHandler != null) {
                                    mWorkHandler.removeMessages(100);
                                }
                                changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,changedLayoutStyle3, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                            } else if (isAutoLayout) {
                                // Auto layout ignores the screen-count flag and recomputes: the
                                // layout counts as changed when the split count or the current
                                // page differs.
                                changedLayoutStyle3 = false;
                                int curLayoutStyle = curLayout.getLayoutstyle();
                                int changeLayoutStyle = changeLayout.getLayoutstyle();
                                //分屏数或页码变化
                                if (curLayoutStyle != changeLayoutStyle) {
                                    changedLayoutStyle3 = true;
                                }else if(curLayout.getCurrentPage()!=changeLayout.getCurrentPage()){
                                    changedLayoutStyle3 = true;
                                }
                                if(!changedLayoutStyle3){
                                    if(mAutoModeCurPage != curPage){
                                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....自动模式，未切换分屏,切换页码到："+curPage);
                                    }else {
                                        printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....自动模式，未切换分屏，未切换页码");
                                    }
                                }else {
                                    mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....自动模式，切换分屏为 "
                                            + changeLayout.getLayoutstyle());
                                }
                                // Returning to page 0 clears curPage0NeedSize so it is recomputed.
                                if(curPage == 0){
                                    curPage0NeedSize = -1;
                                }
                                resetPollingData();
                                 changeLayoutOptions = bindAutoModeLayout(isChangeChairmanMode,changedLayoutStyle3, screenSize,
                                         changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                            }
                        }
                        printDebugLog("bindingLayoutData():主屏：检测选流：窗口数据有变更" +
                                "isChangedLayout:" + changedLayoutStyle3 + "  isChangedBindLayout:" + isChangedBindLayout);
                        // A changed split count or screen count marks the binding changed without
                        // a field-by-field comparison. Otherwise the new options are compared with
                        // the previous main binding.
                        if (changedLayoutStyle3 ||isChangedBindLayout) {
                            isChangedBindLayout = true;
                        }else {
                            if(curBindLayout2 !=null){
                              mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流mCurBindLayout2s:"+curBindLayout2.toString());
                            }
                            if(changeLayoutOptions!=null){
                                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流:changeLayoutOptions:"+changeLayoutOptions.toString());
                            }

                            if(isChangedForBindLayout(curBindLayout2,changeLayoutOptions)){
                                log.E("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 未 被变更....固定分屏，未切换分屏，检测选流：窗口数据有变更");
                                isChangedBindLayout = true;
                            }
                        }
                    } else {
                        log.E("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更");
                        // A mode change resets auto-layout paging (-1 means no page yet) before
                        // binding.
                        isChangeAutoLayoutPage2 = false;
                        mAutoModeCurPage = -1;
                        curPage0NeedSize = -1;
                        changeLayoutOptions = bindChairModeLayout("333",true, screenSize, changeLayout, curBindRect, curBindLayout2,layoutInfoList,curDataMemberInfoList);

                        if(changeLayoutOptions == null){
                            if (isFixedLayout) {
                                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更为...."
                                        + "固定 " + (layoutStyle) + " 分屏，默认轮训");
                                // When a previous layout is saved, pending message 100 is
                                // cancelled and the saved polling page is restored. The saved
                                // layout is cleared after binding so it is applied only once.
                                if (mPreLayouts != null) {
                                    if (mWorkHandler != null) {
                                        mWorkHandler.removeMessages(100);
                                    }
                                    mPollingCurPage = mPrePollingCurPage;
                                } else {
                                    resetPollingData();
                                }
                                changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);

                                if (mPreLayouts != null) {
                                  cleanPreLayout();
                                }
                            } else if (isSpeakerLayout) {
                                printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更为...."
                                        + "演讲者模式");
                                resetPollingData();
                                changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                            } else if (isAutoLayout) {
                                printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 已 被变更为...."
                                        + "自动模式");
                                if (mPreLayouts != null) {
                                    if (mWorkHandler != null) {
                                        mWorkHandler.removeMessages(100);
                                    }
                                    mPollingCurPage = mPrePollingCurPage;
                                } else {
                                    resetPollingData();
                                }

                                changeLayoutOptions = bindAutoModeLayout(isChangeChairmanMode,true,
                                        screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);

                                if (mPreLayouts != null) {
                                  cleanPreLayout();
                                }
                            }
                        }
                        // Any mode change always notifies.
                        isChangedBindLayout = true;
                    }
                } else {
                    printDebugLog("bindingLayoutData():主屏：mCurLyout is null or mCurLayouts.getLayouts().size() <=0"
                              +","+"绑定窗口终端，会议未设置布局");
                    changeLayoutOptions = bindChairModeLayout("000",true, screenSize, changeLayout, curBindRect, curBindLayout2,layoutInfoList,curDataMemberInfoList);
                    if(changeLayoutOptions == null){
                        if (isAutoLayout) {
                            printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 ...."
                                    + "自动布局,");
                            changeLayoutOptions = bindAutoModeLayout(isChangeChairmanMode,true, screenSize, changeLayout,layoutMessage, curBindLayout2, auxScreenLayouts);
                        } else if (isSpeakerLayout) {
                            printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 ...."
                                    + "演讲者模式,");
                            changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout, layoutMessage,curBindLayout2, auxScreenLayouts);
                        }
                        // This is not else-if: when a layout reports both auto and fixed, the
                        // fixed binding replaces the auto one.
                        if (isFixedLayout) {
                            printDebugLog("bindingLayoutData():主屏：绑定窗口终端，会议布局 模式 ...."
                                    + "固定分屏,");
                            changeLayoutOptions = bindFixedModeLayout(isChangeChairmanMode,true, screenSize, changeLayout, layoutMessage, curBindLayout2, auxScreenLayouts);
                        }
                    }


                    isChangedBindLayout = true;
                }
                // The options are added even when null. That happens when chairman binding returns
                // null and the layout is none of fixed, speaker or auto.
                changeLayoutsOptionList.add(changeLayoutOptions);
                mLogStr = !isDebug ? "" : printDebugLog("bindingLayoutData():绑定完成 8888 ****** isChangedBindLayout2:" + isChangedBindLayout);
            }
        }

        //计算需要关闭的窗口
        List<RLayoutOptions> curBindLayoutOption = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(changeLayoutsOptionList);
        List<RLayoutOptions> curBindLayoutOption2 = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(layoutBindList);
        List<RLayoutRectOptions> curlayoutRectList = closeRects("bindingLayout00",  curBindLayoutOption2,curBindLayoutOption);
        List<RLayoutOptions> curBindOptionList = closeRects1("bindingLayout00",curBindLayoutOption2,curBindLayoutOption);
        // With speaking and a delay, the stored layouts and bindings are left unchanged. A
        // notification is sent only when the speaker is not already in the largest panel, and its
        // close list is computed against mCurBindLayouts instead of the new list.
        if (isSpeaking && isSpeakDelay) {
            if(!isSpeakInLargestPanel( memberInfo, changeLayoutsOptionList, curlayoutRectList,curBindOptionList,  changeLayout, changeLayout2)){
                log.E("changedSpeakingTerm():调用内部 bindingLayout()");
                notifyUpdateBindLayout("bindingLayoutData",0,changeLayoutsOptionList,curlayoutRectList,closeRects1("handleMessage",layoutBindList, mCurBindLayouts));
            }

        } else {
            // The new layouts and bindings are stored before notifying, so the next pass compares
            // against them even when nothing changed.
            mCurLayouts = changeRLayout;
            mCurBindLayouts = changeLayoutsOptionList;
            if(isChangedBindLayout){
                notifyUpdateBindLayout("bindingLayoutData",0 ,changeLayoutsOptionList,curlayoutRectList,closeRects1("handleMessage",layoutBindList, changeLayoutsOptionList));
            }else{
                writeLogToFile("bindingLayoutData():绑定完成 ****** 绑定数据未变更，不通知更新");
            }
            printDebugLog("bindingLayoutData():绑定完成 ****** end 。。end");
        }
        // Runs on both branches with the stored fields. After the speaking-delay branch, these
        // still hold the previous pass's layouts and bindings.
        changedLayoutMessage_forFinishBind(mCurLayouts,mCurBindLayouts,mLayoutInfoList);
    }
}
