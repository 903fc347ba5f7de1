package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;

public class BindLayout2 {

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);

    private MemberInfo mSpeakInfo;
    private boolean isDebug = true;

    private int mLocalRectId = -1; //本地预览分割块ID
    private int mLockRectId = -1;  //锁屏分割块ID
    private int mShareRectId = -1; //共享内容分割块ID
    private int mSpeakingRectId = -1; //发言人分割块ID

    private int mFocusTermID = -1;

    private String mLogStr = "";

    /**
     * 绑定固定模式下的布局
     *
     * @param keepSpeaker       是否保持发言人
     * @param changedLayout     是否布局发生了变化
     * @param pageSize          当前页要显示的参会人员个数
     * @param layout            布局消息
     * @param layoutMsg 　      布局消息
     * @param currLayoutOptions 当前显示的布局
     * @param cmdLayoutOptions  下发的布局
     */
    private RLayoutOptions bindFixedModeLayout(boolean keepSpeaker, boolean changedLayout, int pageSize, RLayout layout,
                                               LayoutMessage layoutMsg, RLayoutOptions currLayoutOptions,
                                               RLayoutOptions cmdLayoutOptions) {
        List<MemberInfo> memberList = null;
        // This returns null, unlike bindLocalMember, which falls back to style 0. Callers must
        // handle null.
        if (layout == null) {
            log.E("bindFixedModeLayout():layout is null");
            return null;
        }
        int style = layout.getLayoutstyle();
        int modeid = layout.getModeid();
        RLayoutOptions reDoRLayoutOptions = new RLayoutOptions();
        reDoRLayoutOptions.setSpeaker_rectid(-1);
        reDoRLayoutOptions.setShare_rectid(-1);
        reDoRLayoutOptions.setLock_rectid(-1);
        reDoRLayoutOptions.setModeid(modeid);
        reDoRLayoutOptions.setLayoutstyle(style);
        reDoRLayoutOptions.setToSet("1");
        // This runs before layoutMsg is checked, so the rects are bound even when layoutMsg is
        // null.
        List<RLayoutRectOptions> rectlist = bindTermToLayout(keepSpeaker, changedLayout, false, false, layout, layoutMsg, currLayoutOptions, cmdLayoutOptions);
        log.E("bindFixedModeLayout()布局是否变更 isChangedLayout" + changedLayout);
        // Stays false when layoutMsg is null and the layout is unchanged, because a null member
        // list never counts as fitting the page. With pageSize 4, four members force a rebind and
        // five do not.
        boolean forceRebind = false;
        boolean isGetAllMember = false;
        if (layoutMsg != null) {
            memberList = layoutMsg.getAllMemberList();
            isGetAllMember = layoutMsg.getIsGetAllMember();
            // mLogStr becomes empty when isDebug is false.
            mLogStr = (isDebug ? printDebugLog("bindFixedModeLayout():参会人个数:" + (memberList == null ? 0 : memberList.size()) + " isGetAllMember:" + isGetAllMember) : "");
        } else {
            printDebugLog("bindFixedModeLayout(): layoutMessage is null !!!");
        }

        //布局变更或参会人个数不超过pageSize时强制重新绑定
        if (changedLayout || (memberList != null && memberList.size() <= pageSize)) {
            forceRebind = true;
        }
        rectlist = compareBindLayout(forceRebind, modeid, rectlist, currLayoutOptions);
        mLogStr = (isDebug ? printDebugLog("bindFixedModeLayout(): 新的布局绑定完成 》》》： mShareRectId:" + mShareRectId + " mLockRectId:" + mLockRectId + " mSpeakingRectId:" + mSpeakingRectId + " mLocalRectId:" + mLocalRectId) : "");
        // The rects are checked for nulls before their ids are changed. The options then take the
        // list before setRectIdForRLayoutOptions runs, so the speaker, share and lock ids set to
        // -1 above get their final values last.
        rectlist = checkedNullRect(rectlist, layout);
        changedBindLayoutsRectId(rectlist, modeid);
        reDoRLayoutOptions.setRects(rectlist);
        setRectIdForRLayoutOptions(reDoRLayoutOptions);
        mLogStr = (isDebug ? printDebugLog("bindFixedModeLayout(): 新的布局绑定完成 》》》：" + reDoRLayoutOptions.toString()) : "");
        return reDoRLayoutOptions;
    }

    /**
     * 本地绑定信息
     *
     * @param layout                布局信息
     */
    private RLayoutOptions bindLocalMember(RLayout layout) {
        MemberInfo memberInfo = getCurrentMemberInfo();
        RLayoutOptions layoutOptions = new RLayoutOptions();
        List<Integer> locals = new ArrayList<>();
        // The local list only ever holds rect 0. Clearing and re-adding it for a self member
        // leaves the same content.
        locals.add(0);
        // The same mode id is passed to setPanelToTerm below, so keep the two in step.
        layoutOptions.setModeid(10001);
        layoutOptions.setLayoutstyle(layout == null ? 0 : layout.getLayoutstyle());
        layoutOptions.setToSet("1");
        layoutOptions.setLocal_rectids(locals);
        layoutOptions.setLock_rectid(-1);
        layoutOptions.setShare_rectid(-1);
        layoutOptions.setSpeaker_rectid(-1);
        RLayoutRectOptions blocalInfo = new RLayoutRectOptions();
        blocalInfo.setRectoption(3);
        blocalInfo.setRectid(0);
        blocalInfo.setIsR(0);
        // Without a current member, rect 0 is still returned with option 3 but no panel bound.
        if (memberInfo != null) {
            int type = BindLayoutUtil2.RectType.TERM.getType();
            // A self member that is also the focus term gets type LOCAL, but lock_rectid stays 0.
            if (memberInfo.getTermid() == mFocusTermID) {
                layoutOptions.setLock_rectid(0);
                type = BindLayoutUtil2.RectType.FOCUS.getType();
            }

            if (memberInfo.isSpeaking() == false) {
                if (mSpeakInfo != null) {
                    int termId = memberInfo.getTermid();
                    int speakId = mSpeakInfo.getTermid();

                }
            }
            if (memberInfo.isSelf()) {
                locals.clear();
                locals.add(0);
                type = BindLayoutUtil2.RectType.LOCAL.getType();
            }
            setPanelToTerm(10001, blocalInfo, type,memberInfo);
        }
        List<RLayoutRectOptions> rects = new ArrayList<>();
        rects.add(blocalInfo);
        layoutOptions.setRects(rects);
        return layoutOptions;
    }
}
