/*
 * Declares the meeting's video and view-layout service, which is reached through
 * BaseProviderService. Callers hand it a Context, the member list (viewListTemp, list, views or
 * lstMemberInfo) and layout sets (RLayouts), and the methods that rebuild a scene report back
 * through an OnLayoutCallBack. Member-state methods (name, audio device, video priority, camera,
 * mute) take the changed MemberInfo together with the list it belongs to.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service;

import android.content.Context;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.srpaas.entry.SRLayoutInfo;

/**
 * Describe: 视频和view布局
 */
public interface ISRMeetingVideoBusinessService extends BaseProviderService {

    /**
     * isJoin tells a join from a leave for info, against the given rLayouts set.
     */
    void termJoinOrLeave(RLayouts rLayouts, boolean isJoin, MemberInfo info);

    void updateTermName(Context context, MemberInfo info, List<MemberInfo> list);

    void updateTermAudioDevicesStatus(MemberInfo info, List<MemberInfo> list);

    void updateTermVideoSourcePriority(MemberInfo info, List<MemberInfo> list);

    void updateSpeakingDelay();

    void changeVideoSence(Context context, String lastConfId, int RotateNum, int mixHeight, OnLayoutCallBack callBack);

    /**
     * Looks up one screen's layout by index; ISRLayoutBusinessService declares the same lookup.
     */
    RLayout getRLayout(int screenIndex);

    void bindAndUpdateRLayout(RLayouts rLayouts);

    /**
     * Overload of the one above that takes an extra count alongside the layout set.
     */
    void bindAndUpdateRLayout(int count, RLayouts rLayouts);

    void bindRollCallRLayout(MemberInfo info, RLayouts rLayouts);
    /**
     * 初始化视频数据
     */
    void initVideoSence(Context context, List<MemberInfo> viewListTemp, OnLayoutCallBack callBack);

    /**
     * The sharing terminal and the casting (special-type) member that later layout requests use.
     */
    void setLayoutDuoTermId(int duoTermId, MemberInfo memberInfo);
    /**
     * Takes no callback, unlike updateFocusVideoSence below, which takes the speaker as a
     * SrcidMemeber.
     */
    void setActiveVoice(Context context, MemberInfo activeVoiceSpeaker, List<MemberInfo> viewListTemp);

    void updateFocusVideoSence(Context context, SrcidMemeber activeVoiceSpeaker, OnLayoutCallBack callBack);

    void updateMemberVideoSence(Context context, boolean isJoin, MemberInfo info, List<MemberInfo> viewListTemp, OnLayoutCallBack callBack);

    void updateDisplayCount(Context context, int count, OnLayoutCallBack callBack);

    void updateConfMode(Context context, boolean isChairTer, OnLayoutCallBack callBack);
    /**
     * Unlike updateConfMode, takes no flag and relies only on the callback.
     */
    void updateRollCallMode(Context context, OnLayoutCallBack callBack);

    void updateShareVideoSence(Context context, int flag, List<MemberInfo> memberInfos, OnLayoutCallBack callBack);// 共享时，窗口下移


    void addOrRemoveCameraDevices(boolean isOpenCamera, MemberInfo info, List<MemberInfo> views);

    void updateAllTermMute(Context context, boolean mute, int type, List<MemberInfo> views);

    /**
     * screenIndex is a list, so one call can name several screens for the same videoIndex.
     */
    void openOrCloseCamera(Context context, int opflag, int videoIndex, List<Integer> screenIndex, List<MemberInfo> lstMemberInfo);// 自己开关视频

    void openOrCloseMute(Context context, int opflag, int videoIndex, List<MemberInfo> lstMemberInfo);// 控制与会者开关静音

    /**
     * Takes the roll-call state as an argument and returns nothing.
     */
    void isRollCallMode(Context context, boolean isRollCall);

    void setChairmanVideoSence(Context context, List<SRLayoutInfo> lstChairManData, OnLayoutCallBack callBack);

    void reConnectMeeting(Context context);

    void clearLayoutUIData();

    void joinMeetingStatus(boolean joinMeeting);

    void testBindLayout(int value);
}
