package com.fenratia.srpaas.video.ui.activity;

import android.content.Context;
import android.os.Handler;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    IMeetVideoPrestener meetVideoPrestener;
    private SRLog log;
    private Handler mHandler;

    /**
     * 终端离开会议
     */
    @Override
    public void termLeave(int leaveId) {
        // Only NullPointerException is caught, so a missing presenter or roll-call record ends the
        // method silently; the leave event already posted above is not undone.
        try {
            EventBusHander.getInstance().handMessageEvent("term_leave", leaveId);
            writeToFile("***********************终端离开会议...leaveId：" + leaveId + " 本人: " + meetVideoPrestener.getCurrentTermId() + "*****************");
            // Layout is rebuilt only when another terminal leaves; for the own terminal the
            // hand-up refresh and roll-call handling below still run.
            if (leaveId != meetVideoPrestener.getCurrentTermId()) {
                if (BaseAppConfigure.isNewLayout) {
                    if (isrMeetingVideoBusinessService != null) {
                        final MemberInfo memberInfo = new MemberInfo();
                        memberInfo.setTermid(leaveId);
                        isrMeetingVideoBusinessService.updateMemberVideoSence(
                                this,
                                false, memberInfo, meetVideoPrestener.getMemberInfoList(), new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... data) {
                                        // The callback expects data[0] to be an RLayouts; an empty
                                        // array or another type throws here.
                                        RLayouts rlayouts = (RLayouts) data[0];
                                        RLayouts re = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rlayouts);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(1, re);
                                        // Runs after the layout is bound, so the join/leave
                                        // handling sees the updated layout with the leaver
                                        // removed.
                                        isrMeetingVideoBusinessService.termJoinOrLeave(re, false, memberInfo);
                                    }
                                });
                    }
                } else {
                    videoSceneMgrPrestener.updateVideoModeSence(this, false, leaveId, -1, meetVideoPrestener.getDuoTermId(), false);
                }
            }
            log.E("updateParticipantHandUpCount.........termLeave...44....");
            // 170 is the hand-up count refresh, the same code termList names
            // M_W_CUSTOM_VIEW_HANDLE_UP.
            mHandler.sendEmptyMessage(170);
            if (meetVideoPrestener.getRollCall()) {
                writeToFile("点名中......离开会议的人id：" + leaveId + "......正在被点名人：" + meetVideoPrestener.getSrRollCallTerInfo().getTerm().getTermid());
                // If the leaver is the terminal being called, the view falls back to the caller's
                // main terminal.
                if (meetVideoPrestener.getSrRollCallTerInfo().getTerm().getTermid() == leaveId) {
                    if (BaseAppConfigure.isNewLayout) {
                        TVRollCallLayout(meetVideoPrestener.getMemberInfo(meetVideoPrestener.getRollCallMainTermId()));
                    } else {
                        viewRollCall(meetVideoPrestener.getRollCallMainTermId());
                    }
                } else {
                    // With the new layout, the departure of anyone other than the called terminal
                    // leaves the roll-call view unchanged.
                    if (!BaseAppConfigure.isNewLayout) {
                        // When this terminal is the one being called, it keeps showing the caller.
                        if (meetVideoPrestener.getCurrentTermId() == meetVideoPrestener.getSrRollCallTerInfo().getTerm().getTermid()) {//被点名方，点名时
                            writeToFile("点名中...id：" + leaveId);
                            viewRollCall(meetVideoPrestener.getRollCallMainTermId());
                        } else {
                            // When this terminal is the caller, it keeps showing the called
                            // terminal, if that member is still in the list.
                            if (meetVideoPrestener.getCurrentTermId() == meetVideoPrestener.getRollCallMainTermId()) {//点名方，点名时
                                final MemberInfo beRollCallInfo = meetVideoPrestener.getMemberInfo(meetVideoPrestener.getSrRollCallTerInfo().getTerm().getTermid());
                                writeToFile("广播点名中...待点名人显示被点名方...离开会议的人id：" + leaveId + "   beRollCallInfo:" + GsonUtil.gsonString(beRollCallInfo));
                                if (beRollCallInfo != null) {
                                    viewBeRollCall(beRollCallInfo);
                                }
                            } else {
                                // For other terminals, a broadcast roll call shows the called
                                // terminal, and a non-broadcast one shows the caller.
                                if (meetVideoPrestener.getRollCallBroadCast()) {
                                    final MemberInfo beRollCallInfo = meetVideoPrestener.getMemberInfo(meetVideoPrestener.getSrRollCallTerInfo().getTerm().getTermid());
                                    writeToFile("广播点名中...待点名人显示被点名方...离开会议的人id：" + leaveId + "   beRollCallInfo:" + GsonUtil.gsonString(beRollCallInfo));
                                    if (beRollCallInfo != null) {
                                        viewBeRollCall(beRollCallInfo);
                                    }
                                } else {
                                    writeToFile("非广播点名中...待点名人显示点名方...离开会议的人id：" + leaveId);
                                    viewRollCall(meetVideoPrestener.getRollCallMainTermId());
                                }
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            writeToFile("***********************终端离开会议...leaveId：NullPointerException");
            e.printStackTrace();
        }
    }

    /**
     * 参会人列表
     */
    @Override
    public void termList(List<MemberInfo> termList) {
        // Message codes for mHandler, kept local to this method; they must match what the handler
        // acts on.
        final int M_W_CUSTOM_VIEW_HANDLE_UP = 170;
        final int W_PARTICIPANT_UPDATE = 103;
        final int W_SHOW_SRC = 107;
        final int W_VIDEOVIEW_LAYOUT = 159;
        try {
            // A null list is only logged here; it is still passed on to the mute-state update and
            // the scene setup below.
            if (null == termList) {
                writeToFile("SRVideoActivity********参会人列表.....为空！！！！.........");
            } else {
                writeToFile("SRVideoActivity********参会人列表..............size:" + termList.size());
            }
            // The participant, hand-up and source refreshes are queued before the layout work, so
            // they are sent even if the layout code throws.
            mHandler.sendEmptyMessage(W_PARTICIPANT_UPDATE);
            setTermMuteAudioState(termList);
            mHandler.sendEmptyMessage(M_W_CUSTOM_VIEW_HANDLE_UP);//更新参会人举手数量
            mHandler.sendEmptyMessage(W_SHOW_SRC);
            if (BaseAppConfigure.isNewLayout) {
                if (isrMeetingVideoBusinessService != null) {
                    MemberInfo specialM = null;
                    // Without a presenter there is no special member and the duo id stays 0.
                    if (null != meetVideoPrestener) specialM = meetVideoPrestener.getSpecialTypeMemberInfo();
                    int duoId = 0;
                    if (null != meetVideoPrestener) {
                        duoId = meetVideoPrestener.getDuoTermId();
                    }
                    if (null != specialM) {
                        log.E("--SRVideoActivity----参会人列表..: 投屏终端 specialM:" + specialM.toString());
                    }
                    // Set before initVideoSence so the new scene is built with the current duo
                    // terminal and special member.
                    isrMeetingVideoBusinessService.setLayoutDuoTermId(duoId, specialM);
                    isrMeetingVideoBusinessService.initVideoSence(this, termList, new OnLayoutCallBack() {
                        @Override
                        public void onLayoutCallBackResult(Context context, Object... data) {
                            RLayouts rlayouts = (RLayouts) data[0];
                            RLayouts re = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rlayouts);
                            isrMeetingVideoBusinessService.bindAndUpdateRLayout(re);
                        }
                    });
                }
            } else {
                videoSceneMgrPrestener.setVideoSence(this, termList);
                // The layout pass is queued 200 ms after the scene is set, not run at once.
                mHandler.sendEmptyMessageDelayed(W_VIDEOVIEW_LAYOUT, 200);
            }
            if (meetVideoPrestener.getRollCall()) {//正在点名
                log.E("SRVideoActivity********参会人列表.........正在点名中.........");
                // The called terminal is matched by suid, then its stored term id is refreshed
                // from the new list. The old-layout branch also copies the online state and
                // devices.
                final int rollCallSuid = meetVideoPrestener.getSrRollCallTerInfo().getTerm().getSuid();
                MemberInfo rollCallMemberInfo = meetVideoPrestener.getMemberInfoBySuid(rollCallSuid);
                if (rollCallMemberInfo != null) {
                    if (BaseAppConfigure.isNewLayout) {
                        log.E("点名.....具体点到了谁...TermId:" + rollCallMemberInfo.getTermid() + "  rollCallSuid:" + rollCallSuid);
                        meetVideoPrestener.getSrRollCallTerInfo().getTerm().setTermid(rollCallMemberInfo.getTermid());
                        onRollCallTerView();
                    } else {
                        writeToFile("点名.....具体点到了谁...TermId:" + rollCallMemberInfo.getTermid() + "  rollCallSuid:" + rollCallSuid);
                        meetVideoPrestener.getSrRollCallTerInfo().getTerm().setTermid(rollCallMemberInfo.getTermid());
                        meetVideoPrestener.getSrRollCallTerInfo().getTerm().setIsonline(rollCallMemberInfo.isOnline());
                        meetVideoPrestener.getSrRollCallTerInfo().getTerm().setDevinfos((ArrayList) rollCallMemberInfo.getDevinfos());
                        onRollCallTerView();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
