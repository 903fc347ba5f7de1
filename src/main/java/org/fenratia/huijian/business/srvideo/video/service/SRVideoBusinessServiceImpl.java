/*
 * Passes video-conference calls through to a video DAO and a layout DAO that init fetches, and
 * turns incoming conference endpoint messages into meeting-state changes and event-bus events.
 * Meeting state lives in the video DAO as two values, a joined flag and an integer status, and the
 * message cases and the clear method set both together. Every public method checks the video DAO
 * for null first, so calls made before init do nothing, and the getters return false or 0. The
 * reconnect case and exitClearDataConference both re-send the current stream selections with
 * closed video types before the layout UI data is cleared.
 */
package org.fenratia.huijian.business.srvideo.video.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.srvideo.layout.dao.impl.SRLayoutDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.SRPaas;

/**
 * Everything is held in instance fields, so each instance that is created needs its own init call
 * before any other method does real work.
 */
@Route(path = "/srbusiness/srvideo/layout/service")
public class SRVideoBusinessServiceImpl implements ISRVideoBusinessService {
    /**
     * Used as the tag for the lines this class writes to the log file through PubLogUtil.
     */
    private String TAG = SRVideoBusinessServiceImpl.class.getSimpleName();
    private SRLog log = new SRLog(SRVideoBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    Context mContext = null;
    /**
     * Video DAO singleton, which stays null until init runs and holds both the joined flag and the
     * integer meeting status.
     */
    ISRVideoDao srVideoDao = null;
    /**
     * Layout DAO, used here only to read the current SDK stream selections and to clear layout UI
     * data.
     */
    ISRLayoutDao isrLayoutDao = null;

    public SRVideoBusinessServiceImpl() {
    }

    @Override
    public void init(Context context) {
        // The context is replaced on every call, but the null checks below keep DAOs fetched by an
        // earlier init.
        mContext = context;
        if (srVideoDao == null)
            srVideoDao = SRVideoDaoimpl.getInstance();
        if (isrLayoutDao == null)
            isrLayoutDao = SRLayoutDaoImpl.getInstance();
    }

    @Override
    public void initSdk(Context context, Object bindObj, RouterCallBack mRouterCallBack) {

        // The DAO reference is logged before the null check, so a null in this line shows that
        // init has not run yet.
        log.E("initSdk。。。。 sdk初始化 " + srVideoDao);
        if (srVideoDao != null) {

            srVideoDao.initSdk(context, bindObj, mRouterCallBack);
        }
    }

    @Override
    public void removeSdkCallBackListener() {
        if (srVideoDao != null) {

            srVideoDao.removeSdkCallBackListener();
        }
    }

    @Override
    public boolean isInitSdk() {
        if (srVideoDao != null) {
            // Returns false before init, which cannot be told apart from an SDK that was never
            // initialised.
            return srVideoDao.isInitSdk();
        }
        return false;
    }

    @Override
    public void setSdkCallBackListener(ISRVideoRenderListener isrVideoRenderListener) {
        if (srVideoDao != null) {
            srVideoDao.setSdkCallBackListener(isrVideoRenderListener);
        }
    }

    @Override
    public void sendSdkSelect(List<RSelectOptionsExtender> selets) {
        if (srVideoDao != null) {
            // A null list is still passed to the DAO; only the size log is skipped.
            if (selets != null)
                log.E("sendSdkSelect: selets 发送给sdk size===" + selets.size());
            srVideoDao.sendSdkSelect(selets);
        }
    }

    @Override
    public boolean getMeetingActivity() {
        boolean isMeetingActivity = false;
        if (srVideoDao != null) {
            isMeetingActivity = srVideoDao.getMeetingActivity();
        }
        return isMeetingActivity;
    }

    @Override
    public void setMeetingActivity(boolean isActivity) {
        if (srVideoDao != null) {
            srVideoDao.setMeetingActivity(isActivity);
        }
    }


    @Override
    public int getExtenderMeetingStatus() {
        // Returns 0 before init, the same value as the not-in-meeting status.
        int status = 0;
        if (srVideoDao != null) {
            status = srVideoDao.getExtenderMeeting();
        }
        return status;

    }

    @Override
    public void setExtenderMeetingStatus(int status) {
        //            0:未进会，1：已进会，2. 呼叫 或者 等待，3：断线，重连
        if (srVideoDao != null) {
            // The status is written to the log file only when the DAO exists, so a call made
            // before init leaves no trace.
            PubLogUtil.writeToFile(TAG, "setExtenderMeetingStatus： " + status  );
            srVideoDao.setExtenderMeeting(status);
        }
    }

    @Override
    public void handerMessage(String endPoint, String str) {
        try {
            // Null and empty payloads are ignored, and any exception thrown by parsing or by a
            // handler is caught below, so a bad message never reaches the caller.
            if (str != null && !str.equals("")) {

                // The switch uses the endpoint after the conference namespace is removed; any name
                // the switch does not list is ignored.
                String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("action:conference:",
                        endPoint);
                log.E("srvideo业务功能 handerMessage : " + endPoint + " noNameSpaceEndpoint: " + noNameSpaceEndpoint);
                switch (noNameSpaceEndpoint) {
                    case "enter":
                        // Only result codes 100 and 200 count as a successful join; any other
                        // code, or a payload that parses to null, sends no event and leaves the
                        // state as it was.
                        ResultEntry resultEntry = GsonUtil.gsonToBean(EndPointUtil.getData(str), ResultEntry.class);
                        if (resultEntry != null && (resultEntry.getCode() == 100
                                || resultEntry.getCode() == 200)) {
                            if (srVideoDao != null) {
                                PubLogUtil.writeToFile(TAG, "7a转发入会.conference_enter..成功");
                                srVideoDao.setUboxIsMeeting(true);
                                srVideoDao.setExtenderMeeting(1);
                            }
                            EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait", "");
                        }
                        break;
                    // This endpoint is handled as leaving the meeting: the joined flag is set to
                    // false, the status to 0, and a conference_leave event carries the payload as
                    // JSON.
                    case "id":
                        String json = ToolsUtil.stringToJsonStr(EndPointUtil.getData(str));
                        PubLogUtil.writeToFile(TAG, "7a转发..退会 leave: " + json);
                        if (srVideoDao != null) {
                            srVideoDao.setUboxIsMeeting(false);
                            srVideoDao.setExtenderMeeting(0);
                        }
                        EventBusHander.getInstance().handMessageEvent("conference_leave", json);

                        break;
                    // Reconnect sets status 3 and closes every current stream selection in the SDK
                    // before the layout UI data is cleared.
                    case "state:change":

                        String jsonstate = ToolsUtil.stringToJsonStr(EndPointUtil.getData(str));
                        PubLogUtil.writeToFile(TAG, "7a转发。。断线重连...:" + jsonstate);

                        if (srVideoDao != null) {
                            srVideoDao.setUboxIsMeeting(false);
                            srVideoDao.setExtenderMeeting(3);
                            if (isrLayoutDao != null) {
                                PubLogUtil.writeToFile(TAG, "断线重连--清除选流----clearSelect");
                                List<RSelectOptionsExtender> sdkSelects = isrLayoutDao.getSdkSelectStreams();
                                if (sdkSelects != null) {


                                    List<RSelectOptionsExtender> sendSdkSelets = new ArrayList<>();


                                    // Null entries are skipped; the other entries are the same
                                    // objects held in the list that getSdkSelectStreams returned,
                                    // so their video type changes there as well.
                                    for (RSelectOptionsExtender extender : sdkSelects) {

                                        if (extender != null) {
                                            RSelectOptionsExtender selectOptionsExtender = extender;

                                            // An open desktop entry becomes desktop-closed, and
                                            // every other entry, whatever its type, becomes
                                            // video-closed; for example, an open desktop entry and
                                            // an open camera entry are sent as one desktop-close
                                            // and one video-close.
                                            if (selectOptionsExtender.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue()) {
                                                selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                                            } else {
                                                selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                                            }
                                            sendSdkSelets.add(selectOptionsExtender);
                                        }
                                    }

                                    // The layout UI data is cleared only after the closed
                                    // selections have been sent.
                                    if (srVideoDao != null) {
                                        srVideoDao.sendSdkSelect(sendSdkSelets);
                                        isrLayoutDao.exitClearLayoutUIData();
                                    }

                                }
                            }
                        }
                        // This event is sent even when the DAOs are missing; enter and enterwait
                        // use the same event name, so listeners tell the cases apart by the
                        // payload.
                        EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait",
                                jsonstate);
                        break;
                    // Call or wait sets status 2 with the joined flag false, because the meeting
                    // has not been joined yet.
                    case "enterwait":
                        String conferenceStr = ToolsUtil.stringToJsonStr(EndPointUtil.getData(str));
                        PubLogUtil.writeToFile(TAG, "7a转发呼叫等待 :" + conferenceStr);

                        if (srVideoDao != null) {
                            srVideoDao.setUboxIsMeeting(false);
                            srVideoDao.setExtenderMeeting(2);
                        }
                        EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait",
                                conferenceStr);

                        break;
                }


            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed message can leave the state partly
            // updated.
            e.printStackTrace();
        }
    }

    @Override
    public boolean getMeetingStatus() {
        // Reads the joined flag, not the integer status, and returns false before init.
        boolean status = false;
        if (srVideoDao != null) {
            status = srVideoDao.getUboxIsMeeting();
        }
        return status;
    }



    /**
     * 清除会议中的数据
     */
    @Override
    public void exitClearDataConference(boolean isCloseDevice) {

        // Meeting state is reset only when isCloseDevice is true, while the selections and layout
        // UI are cleared either way whenever the layout DAO exists.
        if (srVideoDao != null && isCloseDevice) {
            PubLogUtil.writeToFile(TAG, "...clearConference getUboxIsMeeting:" + srVideoDao.getUboxIsMeeting());
            srVideoDao.setUboxIsMeeting(false);
            srVideoDao.setExtenderMeeting(0);
            srVideoDao.clearConfersnce();
        }
        if (isrLayoutDao != null) {
            List<RSelectOptionsExtender> sdkSelects = isrLayoutDao.getSdkSelectStreams();
            if (sdkSelects != null) {


                List<RSelectOptionsExtender> sendSdkSelets = new ArrayList<>();


                // Same closing rule as the reconnect case: open desktop entries become
                // desktop-closed, all other entries become video-closed, and null entries are
                // dropped.
                for (RSelectOptionsExtender extender : sdkSelects) {

                    if (extender != null) {
                        RSelectOptionsExtender selectOptionsExtender = extender;

                        if (selectOptionsExtender.getVideotype() == SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue()) {
                            selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                        } else {
                            selectOptionsExtender.setVideotype(SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                        }
                        sendSdkSelets.add(selectOptionsExtender);
                    }
                }

                // Without a video DAO nothing is sent, but the layout UI data below is still
                // cleared.
                if (srVideoDao != null) {
                    srVideoDao.sendSdkSelect(sendSdkSelets);
                }

            }
            log.E(" clearLayoutData 清除会中的数据: ");
            if (isrLayoutDao != null)
                isrLayoutDao.exitClearLayoutUIData();
        }
    }

    @Override
    public void setFinishedUI(boolean isFinished) {
        if (srVideoDao != null) {
            srVideoDao.setFinishedUI(isFinished);
        }

    }


}
