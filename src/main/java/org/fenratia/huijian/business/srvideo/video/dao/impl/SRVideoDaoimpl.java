/*
 * A single process-wide instance that starts the SRPaasSDK engine, forwards video stream
 * selections to its meeting service and keeps several meeting state flags in memory. initSdk
 * initializes the engine only if it is not already initialized, then reports success to the
 * caller. sendSdkSelect turns each selection into a TermInfo and sends the whole list in one
 * request. The flags have plain setters and getters; clearConfersnce resets the meeting-related
 * ones but leaves finishedUI and the render listener as they are.
 */
package org.fenratia.huijian.business.srvideo.video.dao.impl;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * The business layer's link to the meeting engine (SRPaasSDK) and the meeting states it keeps.
 */
public class SRVideoDaoimpl implements ISRVideoDao {
    private static volatile SRVideoDaoimpl instance;
    private SRLog log = new SRLog(SRVideoDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ISRVideoRenderListener videoRenderListener = null;
    private boolean meetingActivity = false;
    /**
     * Starts at 0, the same value that clearConfersnce sets.
     */
    private int extenderMeeting = 0;
    private boolean uboxIsMeeting = false;
    private boolean finishedUI = false;

    /**
     * Double-checked locking: the inner check stops two threads from each creating an instance.
     */
    public static SRVideoDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRVideoDaoimpl();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the engine once; callBack gets 200 and bindObj back.
     */
    @Override
    public void initSdk(Context context, Object bindObj, RouterCallBack callBack) {
        SRPaasSDK sdk = SRPaasSDK.getInstance();
        // A second call skips initialize, so the engine settings from BaseConfiguration are read
        // only on the first call.
        if (!sdk.isInitialized()) {
            sdk.initialize(BaseConfiguration.isSDKFile, BaseConfiguration.isH264, BaseConfiguration.platformType, true);
        }
        if (callBack != null) {
            // The callback gets status 200 whether the engine was just started or was already
            // running.
            callBack.onRouterCallBackResult(context, 200, bindObj);
        }
    }

    @Override
    public boolean isInitSdk() {
        return SRPaasSDK.getInstance().isInitialized();
    }

    @Override
    public void setSdkCallBackListener(ISRVideoRenderListener videoRenderListener) {
        this.videoRenderListener = videoRenderListener;
    }

    @Override
    public void removeSdkCallBackListener() {
        this.videoRenderListener = null;
    }

    /**
     * Asks the engine for these video streams (or to close them, by their video type).
     */
    @Override
    public void sendSdkSelect(List<RSelectOptionsExtender> selects) {
        MeetingService meetingService = SRPaasSDK.getInstance().getMeetingService();
        // With no selections or no meeting service, nothing is sent, not even an empty list.
        if (selects == null || meetingService == null) {
            return;
        }
        List<TermInfo> list = new ArrayList<>();
        for (RSelectOptionsExtender select : selects) {
            // Entries without a source terminal are skipped, so the request can hold fewer items
            // than given, and can even be empty.
            if (select == null || select.getTermsrcid() == null) {
                continue;
            }
            TermInfo termInfo = new TermInfo();
            termInfo.setTermid(select.getTermsrcid().getTermid());
            termInfo.setCameraVideoId(select.getTermsrcid().getVideoid());
            termInfo.setVideoType(select.getVideotype());
            // The delay flag is sent as 1 for true and 0 for false.
            termInfo.setDelayflag(select.isDelay() ? 1 : 0);
            // The replaced terminal is set only when a replacement is given.
            if (select.getReplaceid() != null) {
                termInfo.setReplaceterid(select.getReplaceid().getTermid());
            }
            list.add(termInfo);
        }
        log.E("sendSdkSelect: " + list.size());
        meetingService.requestSelectRemoteVideo(list);
    }

    @Override
    public boolean getMeetingActivity() {
        return meetingActivity;
    }

    @Override
    public void setMeetingActivity(boolean isActivity) {
        this.meetingActivity = isActivity;
    }

    @Override
    public int getExtenderMeeting() {
        return extenderMeeting;
    }

    @Override
    public void setExtenderMeeting(int status) {
        this.extenderMeeting = status;
    }

    @Override
    public boolean getUboxIsMeeting() {
        return uboxIsMeeting;
    }

    @Override
    public void setUboxIsMeeting(boolean isMeeting) {
        this.uboxIsMeeting = isMeeting;
    }

    @Override
    public boolean getFinishedUI() {
        return finishedUI;
    }

    @Override
    public void setFinishedUI(boolean isFinished) {
        this.finishedUI = isFinished;
    }

    /**
     * Drops the meeting's state: out of meeting, no screen shown.
     */
    @Override
    public void clearConfersnce() {
        uboxIsMeeting = false;
        extenderMeeting = 0;
        meetingActivity = false;
    }
}
