/*
 * Relays SDK meeting, membership and camera events to one app-supplied MeetingListener, and tracks
 * whether the app is in the foreground. initActivityLifecycle counts started activities. On the
 * first start and on the last stop it records the state in BaseConfiguration and posts an
 * "AppForntOrBack" event. The meeting state stored through setSRMeetState is kept on the
 * singleton, and onMeetingState uses it to decide whether a reported code and message are
 * replaced. Join errors arrive as AppError and are turned into a code and text before going the
 * same way. Each listener callback is dropped when no listener is set.
 */
package com.fenratia.srpaas.video.passsdk.manages;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fenratia.drouter.core.ZRouter;
import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.SRState;

import app.camera.focus.CameraManager;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRError;

public class HuiJianSDKEvent extends Observable {
    SRLog log = new SRLog(HuiJianSDKEvent.class.getName(), BaseAppConfigure.LOG_LEVE);


    /**
     * Volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed object.
     */
    private static volatile HuiJianSDKEvent instance;

    //会议等回调
    private MeetingListener meetingListener;


    /**
     * 获取HuiJianSDKEvent对象
     *
     * @return HuiJianSDKEvent的单例对象
     */
    public static HuiJianSDKEvent getInstance() {
        if (instance == null) {
            synchronized (HuiJianSDKEvent.class) {
                if (instance == null) {
                    instance = new HuiJianSDKEvent();
                }
            }
        }
        return instance;
    }

    private HuiJianSDKEvent() {
    }

    /**
     * 进行初始化操作
     *
     * @param application
     */
    public void init(Application application) {
        //记录下来分享的环境
        BaseConfiguration.isShareSet=false;
        // Both flags are reset on every init call, before the router is set up.
        BaseConfiguration.isParticipantsInvite=false;
        if (application != null) {
            // A null application skips router set-up, but the two flags above are still reset.
            ZRouter.init(application);
        }
    }


    /**
     * Count of activities started and not yet stopped; 0 means every started activity has stopped,
     * which is read as the app being in the background.
     */
    public int srCount = 0;

    /**
     * 初始化Activity生命周期的监听-判断app是否在前后台
     */
    public void initActivityLifecycle(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStarted(Activity activity) {
                    // Only the step from 0 to 1 marks a return to the foreground. When activity A
                    // hands over to activity B, B starts (count 2) before A stops (count 1), so no
                    // background event fires between them.
                    if (srCount == 0) {
                        onSRFrontOrBackApp(true);
                    }
                    srCount++;
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Keeps the count from going below 0 when a stop arrives without a matching
                    // start, for example for an activity started before these callbacks were
                    // registered.
                    if (srCount != 0) {
                        srCount--;
                        // Only the step from 1 to 0 reports the background.
                        if (srCount == 0) {
                            onSRFrontOrBackApp(false);
                        }

                    } else {
                        //不应该出现在srCount=0的情况下
                        log.E("onActivityStopped........不能在减减了..srCount:" + srCount);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }


                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

            });
        }
    }

    /**
     * app前后台切换的回调
     */
    private void onSRFrontOrBackApp(boolean isfront) {
        // The flag is written before the event is posted, so event handlers read the new value.
        BaseConfiguration.isCheckBack = isfront;
        EventBusHander.getInstance().handMessageEvent("AppForntOrBack", isfront);
        log.E("HuiJianSDKEvent...MyApplication....onSRFrontOrBackApp...isfront:" + isfront);
    }


    /**
     * Starts at the default state, which onMeetingState passes through unchanged.
     */
    private int eMeetState=SRState.eSRSdkMeetState.eSRSdkMeetState_default.getValue();

    /**
     * Stores only the numeric value, which onMeetingState compares against each state's value.
     */
    public void setSRMeetState(SRState.eSRSdkMeetState state){
        eMeetState=state.getValue();
    }

    /**
     * 配置变化时通知
     *
     * @param configuration
     */
    public void onConfigurationChanged(final Configuration configuration) {
        // Forwards the configuration unchanged as an "onConfigurationChanged" event.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged", configuration);
    }

    /**
     * 会议，一些会议提示
     *
     * @param meetingState 枚举常量值
     * @param message      提示信息
     */
    public void onMeetingState(final String meetingId, int meetingState, String message) {
        // The states end, be_leave, be_end and leave_wait replace the caller's code and text with
        // fixed ones. For example, with the state set to end, a call carrying 10017 reaches the
        // listener as 10021 with "主持人结束会议". The states leave and default, like any other value,
        // pass the caller's values through.
        if(eMeetState!= SRState.eSRSdkMeetState.eSRSdkMeetState_leave.getValue()){
            if(eMeetState==SRState.eSRSdkMeetState.eSRSdkMeetState_end.getValue()){
                meetingState=10021;
                message="主持人结束会议";
            }else if(eMeetState==SRState.eSRSdkMeetState.eSRSdkMeetState_be_leave.getValue()){
                meetingState=10025;
                message="本人被踢离开会议";
            }
            else if(eMeetState==SRState.eSRSdkMeetState.eSRSdkMeetState_be_end.getValue()){
                meetingState=10026;
                message="被主持人结束会议";
            }
            else if(eMeetState==SRState.eSRSdkMeetState.eSRSdkMeetState_leave_wait.getValue()){
                meetingState=10027;
                message="退出等候区";
            }

        }
        // Without a listener the possibly adjusted state is discarded.
        if (meetingListener != null) {
            meetingListener.onMeetingState(meetingId, meetingState, message);
        }
    }

    /**
     * 会议，一些会议提示，入会返回
     */
    public void onMeetingState(AppError error) {

        // A null error, or a platform type other than 1, 100 or 107, reports nothing.
        if (error != null) {
            String message = "";
            // Every branch calls onMeetingState(String, int, String) with an empty meeting id, so
            // a stored meeting state can still override the code chosen here.
            switch (error.getPlatformType()) {
                case 1:
                    message = error.getErrReason();
                    // Only the exact errReason "chair first" maps to 10000. An empty, null or
                    // different reason gives the generic 10017.
                    if (!StringUtil.isEmptyOrNull(message) && message.equals("chair first")) {
                        onMeetingState("", 10000, "主持人未入会");
                    } else {
                        onMeetingState("", 10017, "入会失败");
                    }
                    break;
                case 100:
                    // The server code is passed on as it is, together with its text. For example,
                    // 10004 gets the password message, while an unlisted code such as 10030 keeps
                    // "入会失败".
                    onMeetingState("", error.getCode(), getJoinMeetMessage(error.getCode(), "入会失败"));
                    break;
                case 107:
                    // These two errCodes are reported as a network failure (10019), and any other
                    // errCode becomes 10017.
                    if (error.getErrCode() == 16089097 || error.getErrCode() == 16089107) {
                        onMeetingState( "", 10019, "网络异常，入会失败");
                    }else {
                        onMeetingState( "", 10017, "入会失败");
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * The text for a join answer code. Codes outside the listed cases, including 0 and
     * negatives, fall back to defaultMessage.
     */
    public static String getJoinMeetMessage(int code, String defaultMessage) {
        String message = "";
        switch (code) {
            case 10001:
                message = "会议不存在";
                break;
            case 10002:
                message = "会议已结束";
                break;
            case 10003:
                message = "会议已删除";
                break;
            case 10004:
                message = "参会密码不正确";
                break;
            case 10005:
                message = "临时账号资源紧张，请稍后再试";
                break;
            case 10006:
                message = "不是自己的会议";
                break;
            case 10007:
                message = "serviceid 为空";
                break;
            case 10008:
                message = "会议ID为空";
                break;
            case 10009:
                message = "thirdAudioId 必须是12位";
                break;
            case 10010:
                message = "用户重复加入会议";
                break;
            case 10011:
                message = "id3不存在";
                break;
            case 10012:
                message = "version3不存在";
                break;
            case 10013:
                message = "subject不存在";
                break;
            case 10014:
                message = "不允许匿名加入会";
                break;
            case 10015:
                message = "网关不存在";
                break;
            case 10016:
                message = "非法设备";
                break;
            case 10023:
                message = "服务器连接失败";
                break;
            default:
                message = defaultMessage;
                break;
        }
        return message;
    }

    /**
     * app用于会议的回调
     *
     * @param meetingListener 回调
     */
    public void addMeetingListener(MeetingListener meetingListener) {
        // Only one listener is held, and a new one replaces the old.
        this.meetingListener = meetingListener;
    }

    /**
     * 移除会议监听对象
     */
    public void removeMeetingListener(MeetingListener meetingListener) {
        // Clears the current listener without comparing it to the argument, so this call drops
        // whichever listener is set.
        this.meetingListener = null;
    }

    /**
     * 会议，有新的与终端加入房间时回调
     *
     * @param termName     终端的name 对应入参 termCallBackName
     * @param uid          入参termCallBackUid
     * @param meetingId    房间id
     */
    public void onNewTermJoinCallBack( String meetingId, int uid, String termName) {
        if (meetingListener == null) {
            return;
        }
        // The listener receives a TermInfo built from the uid and the name, not the two raw
        // arguments.
        TermInfo termInfo = new TermInfo(uid, termName);
        meetingListener.onNewTermJoinCallBack(meetingId, termInfo);
    }

    /**
     * 会议，有新的与终端离开房间时回调
     *
     * @param memberInfo   回调终端的信息
     * @param seError
     * @param meetingId    房间id
     */
    public void onTermLeaveCallBack( String meetingId, MemberInfo memberInfo, SRError seError) {
        if (meetingListener == null) {
            return;
        }
        // A leave without member data is still forwarded, with a null TermInfo.
        if (memberInfo == null) {
            meetingListener.onTermLeaveCallBack(meetingId,null,seError);
            return;
        }
        // Copies only the member's suid and tername into the TermInfo.
        TermInfo termInfo = new TermInfo(memberInfo.getSuid(), memberInfo.getTername());
        meetingListener.onTermLeaveCallBack(meetingId, termInfo,seError);
    }

    /**
     * 摄像头角度变化时回调
     *
     * @param cameraRotation 摄像头角度
     */
    public void onUpdateCameraRotation(int cameraRotation) {
        if (meetingListener == null) {
            return;
        }
        // The listener gets the rotation the CameraManager currently reports first and the passed
        // value second, so it can compare the two.
        int mCamerRotation = CameraManager.getInstance().getRotation();
        meetingListener.onCameraRotation(mCamerRotation, cameraRotation);
    }
}
