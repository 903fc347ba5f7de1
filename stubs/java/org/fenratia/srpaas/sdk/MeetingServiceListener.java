// Part of the meeting-engine stand-in (org.fenratia.srpaas.sdk): the engine's meeting callbacks, as SDKBackEvent implements them.
package org.fenratia.srpaas.sdk;

import com.fenratia.srpaas.base.error.AppError;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfRollCallStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.SRLayoutInfo;
import org.fenratia.srpaas.entry.SRMediaPInfo;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRRollCallInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.SameTermChangeInfo;
import org.fenratia.srpaas.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.SubtitleInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.entry.VoiceActiveInfo;

/**
 * What the meeting engine reports during a meeting; the meeting library's SDKBackEvent turns each
 * callback into an Observable notification.
 */
public interface MeetingServiceListener {

    void onTermLeaveCallBack(int termId, SRError srError);

    void OnRspJoinConfSuccess(int termId, String confId, GroupMeetingRoomInfo roomInfo);

    void onTermChangeNameCallBack(int termId, String termname);

    void OnChangeConfModeCallBack(int newconfmode);

    void onTermHandUpCallBack(int handupterid, boolean ishandup);

    void OnExitConfCallBack(String exit_reason);

    void onTermAudioRecUnOrMuteCallBack(int audiomute_stermid, boolean enableaudio);

    void onInviteSuccess();

    void onInviteError(AppError appError);

    void onNewTermJoinCallBack(TermInfo termInfo);

    void onAllMPInfoCallBack(List<SRMediaPInfo> allMPInfo);

    void onMPScreenInfoCallback(int channelid, int screenid, int screentype, int addordel);

    void onRspConfTermList(boolean result, int masterId, int my_serial_id, List<TermInfo> termInfoList, SRError srError);

    void onCloseCameraCallBack(int close_id, List<Integer> srcids);

    void onOpenCameraCallBack(int open_id, List<Integer> srcids);

    void onChairEndConfCallBack(int endtermid, String end_term_name, SRError srError);

    void OnMeetPort(MeetingInfo meetingInfo, boolean isCameraOn, boolean isMute, boolean mSetting);

    void onMeetingError(AppError appError);

    void onRspSendDualVideoCallBack(boolean result, SRError srError);

    void OnReqAssistVideoProxyCallBack(int stermid);

    void OnRecvDualVideoOpenCallBack(int send_termid, SRConfigureDualVideo srConfigureDualVideo);

    void OnRecvDualVideoCloseCallBack(int close_term_id);

    void OnRecvDualVideoPauseCallBack(int pause_term_id);

    void OnRecvDualVideoResumeCallBack(int resumeTermId);

    void OnIndLiveSettingChangedCallBack(LiveSetting liveSetting);

    void OnIndTerCRSLiveStateCallBack(int livestate, String liveplayurl, LiveSetting livesetting, SRError srError);

    void onIndTerCRSRecStateCallBack(int recordstate, SRError srError);

    void OnRecvConfSharePropertiesChangeCallBack(int flag, SRConfigureDualVideo srConfigureDualVideo);

    void OnIndTerSpecialtypeTransferCallBack(int nspclterid, int nspcltype);

    void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo srConfigureDualVideo);

    void OnStackConnErrorCallBack(int type);

    void OnNetwrokNotify(int status);

    void onRenderCallBackCallBack(int id, int srcid, int flag, int type, byte[] y_plan_data, byte[] u_plan_data, byte[] v_plan_data, int width, int height, int extra);

    void SREngineRunningStatusNotifyCallBack(int stautsTermid, int staClass, int staSubCls, String staStr);

    void getJNIExcaption();

    void onConfForceMuteAllTermCallBack(boolean isForceMute);

    void OnLockConfCallBack(boolean lock_state);

    void onMasterTransferCallBack(int termId);

    void onRspConfInfoStatusCallBack(boolean result, ConfInfoStatus confInfoStatus, SRError srError);

    void onMuteAudioAllTermNotifyCallBack(boolean isMute);

    void onLockOrUnLockVideoCallBack(int unorcockstermid, List<Integer> lisLockVideo, boolean islockvideo);

    void onActiveVoiceCallBack(List<VoiceActiveInfo> info);

    void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> srSendStreamInfoList);

    void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> srRecvStreamInfoList);

    void onServerErrorCallBack(int iErrorCode);

    void onServerOkCallBack(int iErrorCode);

    void onUpdateAddPaticipantsCallback(List<TermInfo> addTermInfoList);

    void onUpdateDelPaticipantsCallback(List<TermInfo> delTermInfoList);

    void OnIndPermissionHandUpCallBack(boolean ispermission);

    void OnIndTerPutAllHandDownCallBack();

    void onScreenClearLabelCallBack(int srcid);

    void OnScreenDrawLabelCallBack(ScreenLableAttr srScreenLableAttr);

    void OnVideoSourceAddCallBack(int addstermid, List<SRSourceInfo> addVideoSourceList, List<SRSourceInfo> AllVideoSourceList);

    void OnVideoSourceNameChangeCallBack(int change_stermid, List<SRSourceInfo> changeVideoSourceList);

    void OnVideoSourcePriorityChangeCallBack(int prioritystermid, List<SRSourceInfo> priorityVideoSourceList);

    void OnVideoSourceRemoveCallBack(int removestermid, List<SRSourceInfo> removeVideoSourceList, List<SRSourceInfo> allVideoSourceList);

    void OnIndSameAccountIntoMeetingChangeInfoCallBack(SameTermChangeInfo sameTermChangeInfo);

    void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo);

    void OndIndTerJoinedGroupMeetingRoomCallBack(int termId, GroupMeetingRoomInfo roomInfo);

    void OnIndTerAddSubtitleCallBack(String message, SubtitleInfo subtitleInfo);

    void OnIndTerStopSubtitleCallBack();

    void OnRecvConfMessageCallBack(int terminalId, String message);

    void OnScreenSRLayoutInfoCallBack(ArrayList<SRLayoutInfo> srLayoutInfos);

    void onIndChairEndDataShareCallBack(int reason, String reasonstr);

    void OnIndStopSendShareDualVideoCallBack();

    void OnStopSendVideoCallBack();

    void OnIndTerConfRollCallStateCallBack(boolean isrollcall, boolean isbroadcast, int maintermid, SRError srError);

    void OnIndRollCallTerResultCallBack(SRRollCallTerInfo srRollCallTerInfo, boolean ispass);

    void OnIndRollCallTerCallBack(SRRollCallTerInfo srRollCallTerInfo);

    void OnIndTerRollCallBroadcastCallBack(boolean isrollcallbroadcast);

    void OnIndTerModifyConfRollCallListCallBack(int optype, SRRollCallInfo srRollCallInfo);

    void OnRspConfRollCallInfoStatusCallBack(SRConfRollCallStatus srConfRollCallStatus);
}
