/*
 * Runs as a started service that launches or returns to the meeting screen. It also passes
 * network, phone-call and signal-strength changes to the native engine, and shows a notification
 * while a meeting runs in the background. doCommand stores each start request in fields and posts
 * a message to mHandler. On the main thread, mHandler either starts a join on a worker thread
 * (initSrpaasSDK, then startOrJoinMeet) or brings SRVideoActivity back. ConfStateEvent
 * notifications reach update() and the phone observer reaches onPhoneChangeStatus, and both turn
 * events into handler messages. meetVideoPrestener is created and stopped under prestenerLock, and
 * prestenerReleased stops it being created again once onDestroy has run.
 */
package com.fenratia.srpaas.video.server;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.receiver.NetChangeObserver;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.base.util.receiver.NetUtils;
import com.fenratia.srpaas.base.util.receiver.PhoneChangeObserver;
import com.fenratia.srpaas.base.util.receiver.PhoneStateReceiver;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.model.bean.SRConfBean;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.ui.activity.SRVideoActivity;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.TokenUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.VideoNotificationUtil;
import com.fenratia.srpaas.video.widget.dialog.ResponseShareDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.service.ISRVideoUILayoutService;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.huijian.video.srlayout.util.FileUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.jni.JniNative;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * Registered as an Observer of ConfStateEvent from onCreate until unRegisterReceiver runs in
 * onDestroy. onBind returns null, so this service can only be started, not bound.
 */
public class ConfServer extends Service implements Observer {

    /**
     * 通知ID
     */
    public static final int NOTIFICATION_ID = 1000;

    private String TAG = ConfServer.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    private SharedPreferences sp;
    /**
     * confId, confPwd, nickName, property and joinType hold the last request read by doCommand.
     * Each start command overwrites them, and handler messages read whatever values are current
     * when they run, not the values from when they were posted.
     */
    private String confId = "";
    private String confPwd = "";
    private String nickName = "";
    private SRConfProperty property = null;
    private int joinType = 0;
    private boolean isNetConnect = false;
    /**
     * Set when the app goes to the background during a meeting. The next return to the foreground
     * clears it and can refresh the mic state one time.
     */
    private boolean isAppConfRunBack = false;
    /**
     * Tracks whether the conference notification is showing. runAppOnForeground checks it so the
     * notification is not rebuilt on every poll.
     */
    private boolean isShow = false;
    private boolean mIsInForeground = false;
    /**
     * Only the ringing callback sets this to true, and only idle sets it back to false. An
     * off-hook state seen while it is false therefore had no ringing before it, and only then does
     * the off-hook case save mic and speaker state.
     */
    private boolean isCalling = false;
    private SRPaasSDK srPassSdk;
    public TelephonyManager mTelephonyManager;
    public PhoneStatListener mListener;
    private ActivityManager activityManager;
    private ISRLayoutBusinessService isrLayoutBusinessService = null;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService = null;
    private ISRVideoUILayoutService isrVideoUILayoutService = null;

    private static final int RUNAPP_FPREGROUND = 100;//切换app到前台或后台

    public static final String RESULT_KEY = "remote_input";

    private static final int RETUNR_CORRENT_CONF_HANDLER = 102;//重新加入当前的会议
    private static final int OPEN_URL_JOIN_CONF_HANDLER = 103;//开启连接入会
    private static final int JOIN_URL_DIFFERENT_CONF_HANDLER = 104;//加入了当前不同的会议
    private static final int JOIN_START_CONF_HANDLER = 105;//开始或加入会议
    private static final int JOIN_URL_CONF_PRESTENER = 106;//连接入会
    private static final int CALL_STATE_IDLE_PHONE = 107;//电话挂断

    private static final int CALL_STATE_RINGING_PHONE = 108;//来电,响铃
    private static final int CALL_STATE_OFFHOOK_PHONE = 109;//接听

    private static final int START_URL_DIFFERENT_CONF_HANDLER = 110;//开始了当前不同的会议
    private final int JOIN_URL_CONF_ERROR_HANDLER = 101;//连接入会失败
    private static final int END_IM_MEETING_HANDLER = 111;//IM结束会议
    private final int END_URL_CONF_HANDLER = 120;//连接端结束会议

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the service, which for a Service is the main thread. Every case below runs there,
     * while initSdkAndJoinConfMeeting moves its work to a worker thread.
     */
    private Handler mHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PubLogUtil.deadTestLog("ConfServer===handleMessage:"+msg.what);
            switch (msg.what) {
                // Before the call takes the audio, saves the current state so
                // CALL_STATE_IDLE_PHONE can restore it. The mic state is cached, and a muted mic
                // is unmuted. The speaker state is cached. If Bluetooth is active and the speaker
                // state is not 1, only the Bluetooth flag is cached; otherwise a speaker state of
                // 1 is turned off with openOrCloseLocalSpeak(0).
                case CALL_STATE_RINGING_PHONE://来电,响铃
                    // Created here if missing, because a call can arrive before any meeting has
                    // created the presenter. A constructor never returns null, so the null check
                    // after this always passes.
                    if(meetControlPrestener==null) {
                        meetControlPrestener = new MeetControlPrestenerImpl();
                    }
                    if (meetControlPrestener != null) {
                        // 1。设置  来电,响铃状态
                        meetControlPrestener.setCallPhone(1);
                        //2.设置MIC
                        boolean currentMicState = meetControlPrestener.getMicState();
                        log.E("PhoneStateReceiver..来电，响铃..00..currentMicState："+currentMicState);
                        meetControlPrestener.setCacheLocalMic(currentMicState);
                        // For example, with the mic muted the cache holds false and the mic is
                        // opened. On hang-up the cached false closes the mic again.
                        if(!currentMicState){//静音
                            meetControlPrestener.openOrCloseLocalMicAudio(true);//设置解除静音
                        }
                        //3.设置蓝牙,听筒
                        boolean bluetooth = meetControlPrestener.getBluetoothStatus();
                        int currentSpeakState = meetControlPrestener.getSpeakState();
                        log.E("PhoneStateReceiver..来电，响铃..11..bluetooth:"+bluetooth +"    currentSpeakState:"+currentSpeakState);
                        meetControlPrestener.setCacheLocalSpeak(currentSpeakState);
                        if(bluetooth&&currentSpeakState!=1) {
                            meetControlPrestener.setCacheBluetooth(bluetooth);
                            //关闭蓝牙
                        } else{
                            log.E("PhoneStateReceiver..来电，响铃..22...currentSpeakState:"+currentSpeakState);
                            if(currentSpeakState==1) {
                                meetControlPrestener.openOrCloseLocalSpeak(0);
                            }
                        }
                    }
                    break;
                // Reached when an incoming call is answered or an outgoing call starts. With
                // isCalling false there was no ringing, so the same save as the ringing case runs
                // here with call mode 2. With isCalling true, the ringing case already saved the
                // state, so only the output volume is muted and the in-call status sent.
                case CALL_STATE_OFFHOOK_PHONE://接听
                    if(!isCalling) {
                        log.E("PhoneStateReceiver..自己正在打电话......isCalling:" + isCalling);
                        if (meetControlPrestener == null) {
                            meetControlPrestener = new MeetControlPrestenerImpl();
                        }

                        if (meetControlPrestener != null) {
                            meetControlPrestener.setCallPhone(2);
                            //2..设置MIC
                            boolean currentMicState = meetControlPrestener.getMicState();
                            log.E("PhoneStateReceiver..正在通话中..00..mMicState：" + currentMicState);
                            meetControlPrestener.setCacheLocalMic(currentMicState);
                            if (!currentMicState) {
                                meetControlPrestener.openOrCloseLocalMicAudio(true);
                            }
                            //3..设置蓝牙
                            boolean bluetooth = meetControlPrestener.getBluetoothStatus();
                            int currentSpeakState = meetControlPrestener.getSpeakState();
                            meetControlPrestener.setCacheLocalSpeak(currentSpeakState);
                            log.E("PhoneStateReceiver..正在通话中..11..bluetooth:" + bluetooth +"  mSpeakState:"+currentSpeakState);
                            if(bluetooth&&currentSpeakState!=1) {
                                meetControlPrestener.setCacheBluetooth(bluetooth);
                                //关闭蓝牙
                            }else{
                                log.E("PhoneStateReceiver..正在通话中..11..mSpeakState："+currentSpeakState);
                                if(currentSpeakState==1) {
                                    meetControlPrestener.openOrCloseLocalSpeak(0);
                                }
                            }
                            //4..静音扬声器
                            meetControlPrestener.setOutputDeviceVolume(0);
                            meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(), SRState.eSRSdkParticipantsState.eSRSdkParticipants_InCall.getState(), "isnull");
                        }
                    }else{
                        log.E("PhoneStateReceiver..来电正在通话中......isCalling:" + isCalling);
                        meetControlPrestener.setOutputDeviceVolume(0);
                        meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(), SRState.eSRSdkParticipantsState.eSRSdkParticipants_InCall.getState(), "isnull");
                    }
                    break;
                // Runs one second after the idle state, because the observer posts it with a
                // delay. Restores what ringing or off-hook cached. A cached false mic is closed
                // again, and a cached speaker state of 1 reopens the loudspeaker. Otherwise
                // Bluetooth is reset only if it was cached, the adapter is enabled and
                // getSpeakerQueue(3) is true.
                case CALL_STATE_IDLE_PHONE://电话挂断
                    if(meetControlPrestener==null) {
                        meetControlPrestener = new MeetControlPrestenerImpl();
                    }
                    if (meetControlPrestener != null) {
                        // 1。设置  电话没有状态
                        meetControlPrestener.setCallPhone(0);
                        // 2。打开Mic
                        boolean isMic = meetControlPrestener.getCacheLocalMic();
                        log.E("BluetoothStatusReceiver....PhoneStateReceiver..挂断电话.00..cacheMicState:"+isMic);
                        if(!isMic) {
                            meetControlPrestener.openOrCloseLocalMicAudio(false);
                            meetControlPrestener.setCacheLocalMic(false);
                        }
                        int speakState = meetControlPrestener.getCacheLocalSpeak();
                        if(speakState==1) {
                            log.E("BluetoothStatusReceiver...PhoneStateReceiver..挂断电话..22....打开扬声器....cacheSpeakState:" + speakState);
                            //3。打开扬声器
                            meetControlPrestener.openLocalSpeakMode(1, true);
                            meetControlPrestener.setCacheLocalSpeak(1);
                        }else{
                            log.E("BluetoothStatusReceiver....PhoneStateReceiver..挂断电话(听筒)...");
                            //4。打开蓝牙
                            boolean cacheBluetooth = meetControlPrestener.getCacheBluetooth();
                            BluetoothAdapter bluetoothAdapter = meetControlPrestener.getBluetoothAdapter();
                            boolean isBluetooth = meetControlPrestener.getSpeakerQueue(3);
                            // Defaults to true, so a null adapter does not block the Bluetooth
                            // reset by itself. The cached flag and getSpeakerQueue(3) must still
                            // both be true.
                            boolean bluetoothEnabled = true;
                            if (bluetoothAdapter != null) {
                                bluetoothEnabled = bluetoothAdapter.isEnabled();
                            }
                            log.E("BluetoothStatusReceiver..PhoneStateReceiver..挂断电话.11..cacheBluetooth:" + cacheBluetooth +"    bluetoothEnabled:"+bluetoothEnabled+"   isBluetooth:"+isBluetooth);
                            if (cacheBluetooth&&bluetoothEnabled&&isBluetooth) {
                                log.E("BluetoothStatusReceiver....PhoneStateReceiver...挂断电话.22....重置蓝牙...");
                                meetControlPrestener.resetBluetooth(cacheBluetooth, true);
                                meetControlPrestener.setCacheBluetooth(cacheBluetooth);
                            }
                        }
                        //5。恢复扬声器输出音量
                        meetControlPrestener.setOutputDeviceVolume(180);
                        //6。通知会议里面调整通话状态
                        meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(), SRState.eSRSdkParticipantsState.eSRSdkParticipants_Normal.getState(), "isnull");
                    }
                    break;
                // Only brings the running meeting's activity to the front; no SDK setup or join
                // happens here.
                case RETUNR_CORRENT_CONF_HANDLER:
                    backInMeeting();
                        break;
                // This case and the URL cases below first bring the meeting screen forward and
                // then report the follow-up state through ConfStateEvent, so observers hear about
                // it after the activity start is requested.
                case END_URL_CONF_HANDLER:
                        backInMeeting();
                        ConfStateEvent.getInstance().endUrlConfVideo();
                        break;
                case JOIN_URL_CONF_ERROR_HANDLER:
                        Toast.makeText(ConfServer.this,getResources().getString(R.string.sr_join_url_conf_failer),Toast.LENGTH_SHORT).show();
                        break;
                case START_URL_DIFFERENT_CONF_HANDLER:
                        // The wait flag is set only if a video presenter exists; if there is none,
                        // the screen is still brought forward.
                        if(meetVideoPrestener!=null){
                            meetVideoPrestener.setStartConfWait(true);
                        }
                        backInMeeting();
                        ConfStateEvent.getInstance().startUrlDifferentConfWait();
                        break;
                case JOIN_URL_DIFFERENT_CONF_HANDLER:
                    // msg.obj holds the conference id posted by sendMessage, and a null obj leaves
                    // it empty. The id is stored on the presenter as the URL join that is waiting.
                    String confid="";
                    if(msg.obj != null) {
                        confid = (String) msg.obj;
                    }
                        if(meetVideoPrestener!=null) {
                            log.E("ConfServer....加入了当前不同的会议:"+confid+"  : "+meetVideoPrestener.getMeetingState());
                            meetVideoPrestener.setUrlJoinConfWaitConfId(confid);
                        }
                        log.E("ConfServer...加入了当前不同的会议....joinType:"+joinType);
                                backInMeeting();
                                ConfStateEvent.getInstance().joinUrlDifferentConfWait(joinType);
                    break;
                // Uses the fields from the last doCommand, not data from the message.
                case JOIN_START_CONF_HANDLER:
                    strtJoinConf(confId, nickName, joinType);
                    break;
                case OPEN_URL_JOIN_CONF_HANDLER:
                    // The old presenter is stopped and dropped under prestenerLock, so a join
                    // worker thread inside initSrpaasSDK cannot create one at the same moment. The
                    // join started below makes a fresh presenter, unless the service has already
                    // been released.
                    synchronized (prestenerLock) {
                        if (meetVideoPrestener != null) {
                            meetVideoPrestener.stop();
                            log.E("OPEN_URL_JOIN_CONF_HANDLER...........meetVideoPrestener is null");
                            PubLogUtil.writeToFile(TAG,"OPEN_URL_JOIN_CONF_HANDLER...........meetVideoPrestener is null");
                            meetVideoPrestener = null;
                        }
                    }
                    String urlConfId = "";
                    if(msg.obj != null) {
                        urlConfId = (String) msg.obj;
                   }
                   log.E("ConfServer....开启连接入会:"+urlConfId);
                    // An empty conf id joins with source 3, and a non-empty one with source 2.
                    // joinUrlConfs joins the id from the message, or the confId field when that
                    // id is empty.
                    if (StringUtil.isEmptyOrNull(urlConfId)) {
                        joinUrlConfs("", 3);
                    } else {
                        joinUrlConfs(urlConfId, 2);
                    }
                    break;
                // Unlike the other join paths, this runs initSrpaasSDK on the main thread and then
                // joins with confId and joinType from doCommand. If prestenerReleased is set, no
                // presenter exists and no join happens.
                case JOIN_URL_CONF_PRESTENER:
                    initSrpaasSDK();
                    if (meetVideoPrestener != null) {
                        log.E("ConfServer....开启连接入会....getMeetingState:"+meetVideoPrestener.getMeetingState()+" confId:"+confId);
                        meetVideoPrestener.joinUrlConf(confId, joinType);
                    }
                    break;
                case END_IM_MEETING_HANDLER://IM结束会议
                    backInMeeting();
                    ConfStateEvent.getInstance().imEndConfVideo();
                    break;
            }
         }
    };
    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because a Service has no task of its own to start an
     * activity into. Android requires the flag when startActivity is called from a non-activity
     * context.
     */
    private void backInMeeting() {
        log.E("ConfServer...SRVideoActivity....返回当前的会议");
        /** 返回当前的会议*/
        Intent intent = new Intent(ConfServer.this, SRVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 连接电话监听
     */
    private PhoneChangeObserver mPhoneSetObserver=null;

    /**
     * Compared with RunningAppProcessInfo.pid in isAppOnForeground to find this process in the
     * running process list.
     */
    int pid = android.os.Process.myPid();//获得自己的pid
    /**
     * First posted 2000 ms after onCreate, then it reposts itself every 1000 ms on mHandler. It
     * stops only when onDestroy removes it from the handler.
     */
    private Runnable runnable =new Runnable() {
        @Override
        public void run() {
            PubLogUtil.deadTestLog("deadTest====PhoneChangeObserver==run");
            runAppOnForeground();
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * In the background with a meeting connecting, shows the notification once (isShow prevents
     * repeats) and sets isAppConfRunBack. In the background with no meeting, or in the foreground,
     * removes the notification. On the first foreground poll after a background meeting, clears
     * the flag and, if the call mode is not 0, asks ControlEvent to refresh the mic state.
     */
    private void runAppOnForeground() {
        boolean checkRunApp = isAppOnForeground();
            if (!checkRunApp) {
                if (SRUtil.isMeetConnecting()) {
                if (!isShow) {
                    showConfNotification();
                }
                if(!isAppConfRunBack){
                    isAppConfRunBack = true;
                }
            } else {
                removeConfNotification();
            }
        }else {
                removeConfNotification();
                if (isAppConfRunBack) {
                    if (SRUtil.isMeetConnecting()) {
                        isAppConfRunBack = false;
                        if(meetControlPrestener !=null){
                            int callPhoneMode = meetControlPrestener.getCallPhone();
                            if(callPhoneMode!= 0) {
                                ControlEvent.getInstance().onMicState();
                            }
                        }
                    }
                }
        }
    }

    /**
     * Carries the conference id as msg.obj so the handler case can read it; obtainMessage takes a
     * Message from the shared pool.
     */
    private void sendMessage(String iCnfID,int what){
        Message msg=mHandler.obtainMessage();
        msg.what=what;
        msg.obj=iCnfID;
        mHandler.sendMessage(msg);
    }


    protected NetChangeObserver mNetChangeObserver = null;

    /**
     * Builds the network observer and registers both the broadcast receiver and the observer.
     * unRegisterReceiver in onDestroy removes the observer.
     */
    protected void NetChangeRealization() {
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetBean type) {
                super.onNetConnected(type);
                // A null NetBean is ignored and leaves isNetConnect unchanged.
                if(type==null){
                    return;
                }
                PubLogUtil.writeToFile(TAG,"ConfServer。。。NetStateReceiver....网络连接成功...getNetType:"+type.getNetType()+" getType:"+type.getType());
                isNetConnect = true;
                if (isNetConnect) {
                    // During a video call, every connect event sends the new net type.
                    // SREngineNetworkChanged is sent only if more than 100 ms passed since the
                    // last event. For example, events at 1000 and 1050 ms send the change only for
                    // the first. duringTime still moves to 1050, so a third event at 1120 is also
                    // skipped.
                    if (SRUtil.isVideoConnecting()) {
                        JniNative.SRSetUsrNotify(type.getNetType());
                        PubLogUtil.writeToFile(TAG,"ConfServer...NetStateReceiver........切换网络...........");
                        if ((System.currentTimeMillis() - duringTime) > 100) {
                            if (SRUtil.isVideoConnecting()) {
                                PubLogUtil.writeToFile(TAG,"ConfServer...NetStateReceiver........切换网络.通知SDK..........");
                                JniNative.SREngineNetworkChanged();
                            }
                        }
                        duringTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                log.E("ConfServer。。。NetStateReceiver....网络断开");
                isNetConnect = false;
            }
        };
        NetStateReceiver.registerNetworkStateReceiver(this);
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * Time in ms of the last connect event seen during a video call. It starts at 0, so the first
     * such event always passes the 100 ms gap.
     */
    long duringTime = 0;

    /**
     * Created as needed by the phone cases and cleared in clearPrestenerData. It is not guarded by
     * prestenerLock; in this class it is used only from handler code and onDestroy, which run on
     * the main thread.
     */
    IMeetControlPrestener meetControlPrestener = null;
    /**
     * Used from the main thread and from the join worker thread. Creation, stopping and dropping
     * happen under prestenerLock, but the reads in the handler cases and joinUrlConfs do not take
     * the lock.
     */
    IMeetVideoPrestener meetVideoPrestener;
    private final Object prestenerLock = new Object();
    /**
     * Set once in clearPrestenerData and never reset. After that, initSrpaasSDK no longer creates
     * a presenter, even from a join thread that is still running.
     */
    private boolean prestenerReleased = false;

    /**
     * Uses the shared flag BaseConfiguration.isCheckBack as a cache, and returns true at once when
     * it is set. Otherwise it looks for this pid with importance IMPORTANCE_FOREGROUND, stores the
     * result in the flag and returns it. A null process list counts as background.
     */
    public boolean isAppOnForeground() {
        //得到ActivityManager
        //ActivityManager中保存着当前所有android进程
        boolean isCheckBack= BaseConfiguration.isCheckBack;
        if(!isCheckBack) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    activityManager.getRunningAppProcesses();
            // 遍历进程列表
            if (appProcesses == null) {
                BaseConfiguration.isCheckBack = false;
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid) {//得到每个进程
                    if (appProcess.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        /**
                         * BACKGROUND=400 EMPTY=500 FOREGROUND=100
                         * GONE=1000 PERCEPTIBLE=130 SERVICE=300 ISIBLE=200
                         */
                        BaseConfiguration.isCheckBack = true;
                        return true;
                    }
                }
            }
            BaseConfiguration.isCheckBack = false;
            return false;
        }else{
            return isCheckBack;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetChangeRealization();
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ConfStateEvent.getInstance().addObserver(ConfServer.this);
        if(!PlatFormTypeUtil.isBox()) {
            this.mHandler.postDelayed(runnable, 2000);
        }
        PubLogUtil.writeToFile(TAG,"ConfServer....onCreate().....SDKFile:"+BaseConfiguration.isSDKFile+" LOG_LEVE:"+ BaseAppConfigure.LOG_LEVE);
        if(!PlatFormTypeUtil.isBox()) {
            registerPhoneRegister();
        }
        // Here isShow and mIsInForeground are both false, so this call reaches
        // stopForeground(true) and removes any notification left from before.
        removeConfNotification();
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mListener = new PhoneStatListener();
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // EventBus and the module services are set up only when isNewLayout is on. onDestroy
        // checks the same flag before unregistering.
        if(BaseAppConfigure.isNewLayout) {
            EventBus.getDefault().register(this);
            initModeService();
            /** 模拟测试数据*/
            readFile264();
        }
    }

    /**
     * Does anything only when isTestLayoutData is set. Starts FileUtil's reader 4000 ms later with
     * the layout services, which initModeService has already fetched in onCreate.
     */
    private void readFile264() {
        if(BaseAppConfigure.isTestLayoutData) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FileUtil.getInstance().startReadFileThread(ConfServer.this, mHandler, isrLayoutBusinessService, isrVideoUILayoutService);
                }
            }, 4000);
        }
    }

    @Override
    public void onDestroy() {
        PubLogUtil.writeToFile(TAG, "ConfServer..EndOrLeaveMeetingClearData....onDestroy.....start");
        super.onDestroy();
        if (mTelephonyManager != null && mListener != null) {
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
        unRegisterReceiver();
        removeConfNotification();
        isAppConfRunBack = false;
        clearPrestenerData();
        if(mHandler != null) {
            if(!PlatFormTypeUtil.isBox()) {
                mHandler.removeCallbacks(runnable);
            }
            // Clears every pending message and runnable, including a delayed CALL_STATE_IDLE_PHONE
            // and the foreground poll.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            runnable = null;
        }
        // Sends the "confserver_destroy" event through EventBusHander so other modules learn the
        // service has ended.
        EventBusHander.getInstance().handMessageEvent("confserver_destroy", "");
        PubLogUtil.writeToFile(TAG,"ConfServer......onDestroy.....end");
        if(BaseAppConfigure.isNewLayout) {
            EventBus eventbus = EventBus.getDefault();
            if (eventbus.isRegistered(this)) {
                eventbus.unregister(this);
            }
            /** 模拟测试数据*/
            if(BaseAppConfigure.isTestLayoutData) {
                FileUtil.getInstance().stopReadFile();
            }
        }
        PubLogUtil.writeToFile(TAG,"ConfServer...EndOrLeaveMeetingClearData...onDestroy.....end");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PubLogUtil.writeToFile(TAG,"ConfServer....onStartCommand....flags:"+flags+"    startId:"+startId);
        doCommand(intent);
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PubLogUtil.writeToFile(TAG,"ConfServer...onTaskRemoved............");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * A serialized SRConfBean under "SRConfInfo" is used first. Otherwise the plain extras are
     * read and property is reset to null. Join types 13, 10, 11 and 14, the same set isLinkConf
     * checks, go to the URL join message. Any other type returns to the call if a video call is
     * active, or else starts a new join.
     */
    private void  doCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        SRConfBean bean= (SRConfBean) intent.getSerializableExtra("SRConfInfo");
        log.E("ConfServer....doCommand...........bean:"+bean);
        if(bean!=null){
            joinType = bean.getJoinType();
            confId = bean.getConfid();
            nickName = bean.getNickName();
            confPwd = bean.getPwd();
            property=bean.getProperty();
        }else {
            joinType = intent.getIntExtra("join_type", 0);
            confId = intent.getStringExtra("confid");
            nickName = intent.getStringExtra("nickName");
            confPwd = intent.getStringExtra("conf_pwd");
            property=null;
        }
        log.E("ConfServer....doCommand....joinType:"+joinType+" confId: "+confId+"  nickName:"+nickName+"   isMeetConnecting:"+ SRUtil.isVideoConnecting());
        PubLogUtil.writeToFile(TAG,"ConfServer....doCommand....joinType:"+joinType+" confId: "+confId+"  nickName:"+nickName+"   isMeetConnecting:"+ SRUtil.isVideoConnecting());
        if (joinType == 13 || joinType == 10 ||
                joinType == 11||joinType == 14) {
            mHandler.sendEmptyMessage(JOIN_URL_CONF_PRESTENER);
        }else {
            if (SRUtil.isVideoConnecting()) {
                mHandler.sendEmptyMessage(RETUNR_CORRENT_CONF_HANDLER);
            }else{
                mHandler.sendEmptyMessage(JOIN_START_CONF_HANDLER);
            }
        }
    }

    /**
     * Clears any URL-join id waiting on the presenter, then starts the join on a worker thread.
     * For example, with confId "A" from doCommand and message id "B", it joins "B" with source 2.
     */
    private void joinUrlConfs(String urlConfId,int joinConfFrom){
        log.E("joinUrlConfs...连接入会...setUrlJoinConfWaitConfId:"+confId+"  urlConfId："+urlConfId+"  joinType："+joinConfFrom);
        if(meetVideoPrestener!=null){
            meetVideoPrestener.setUrlJoinConfWaitConfId("");
        }
            /** 开始会议*/
        initSdkAndJoinConfMeeting(StringUtil.isEmptyOrNull(urlConfId) ? confId : urlConfId, nickName, joinConfFrom);
    }

    /**
     * prestenerReleased is set inside the lock before the presenter is stopped. A worker thread
     * that enters initSrpaasSDK after this sees the flag and does not create a new presenter.
     */
    private void clearPrestenerData(){
        /**清理通话状态的Prestener*/
        synchronized (prestenerLock) {
            prestenerReleased = true;
            if (meetVideoPrestener != null) {
                meetVideoPrestener.stop();
                meetVideoPrestener = null;
            }
        }
        if(meetControlPrestener != null){
            meetControlPrestener.clearData();
            meetControlPrestener = null;
        }
    }

    /**
     * Delivered on the main thread, and only the layout handle is acted on. A null handle makes
     * the string switch throw, and the catch logs the exception.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event == null) {
            return;
        }
        try {
            String handle = event.getHandle();
            String endpoint = event.getEndpoint();
            String message = event.getMessage();
            switch (handle) {
                case "sr:rmessage:endpoint:rtcvideo:layout:":
                    // The shortened endpoint is used only in the comparison; the layout service
                    // gets the full endpoint and message from the event.
                    String message_endpoint = ToolsUtil.getNoNameSpaceEndPoint("sr:rmessage:endpoint:rtcvideo:layout:", event.getEndpoint());
                    message = event.getMessage();
                    // 除 new:layouts:rects 以外的布局消息交给布局业务处理
                    if (!message_endpoint.equals("new:layouts:rects") && isrLayoutBusinessService != null) {
                        isrLayoutBusinessService.handerMessage(event.getEndpoint(), event.getMessage());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout and UI layout services are fetched together only while the layout service is
     * null. The meeting video service has its own null check.
     */
    private void initModeService(){
        /**
         * 获取视频服务
         */
        if(isrLayoutBusinessService==null) {
            isrLayoutBusinessService = ModuleUtil.getInstance().getSRLayoutBusinessService(ConfServer.this);
            isrVideoUILayoutService = ModuleUtil.getInstance().getISRVideoUILayoutService(ConfServer.this);
        }
        if(isrMeetingVideoBusinessService==null){
            isrMeetingVideoBusinessService=ModuleUtil.getInstance().getSrMeetingVideoBusinessService(ConfServer.this);
        }
    }
    /**
     * 启动会议界面
     */
    private void startOrJoinMeet(final String confId, final String nickName, final int joinType) {
        // Runs on the join worker thread. For link join types, the third-party token is used, with
        // the normal token as a fallback when it is empty or null. Other join types use the normal
        // token only. confPwd and property come from the fields, not from the parameters.
        PubLogUtil.writeToFile(TAG,"startOrJoinMeetIntent....confId:"+confId+" joinType: "+joinType+" nickName: "+nickName);
        Intent meetIntent = new Intent(ConfServer.this, SRVideoActivity.class);
        meetIntent.putExtra("nickName", nickName);
        meetIntent.putExtra("join_type", joinType);
        meetIntent.putExtra("confid",confId);
        meetIntent.putExtra("conf_pwd",confPwd);
        meetIntent.putExtra("SRConfProperty",property);
        String token =null;
        if(isLinkConf()){
            token=TokenUtil.getIntance().getThirdToken(getApplicationContext());
            if(StringUtil.isEmptyOrNull(token)){
                token=TokenUtil.getIntance().getToken(getApplicationContext());
            }
        }else{
            token=TokenUtil.getIntance().getToken(ConfServer.this);
        }
        meetIntent.putExtra("token",token);
        log.E("startOrJoinMeetIntent....confId: "+confId);
        meetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(meetIntent);
    }

    /**
     * Each call starts a new thread that sets up the SDK and then starts the activity. Nothing
     * waits for the thread or cancels it, so two quick start commands run two threads at once.
     */
    private void  initSdkAndJoinConfMeeting(final String confId, final String nickName, final int joinType) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initSrpaasSDK();
                    startOrJoinMeet(confId, nickName, joinType);
            }
        });
        thread.start();
    }

    private void unRegisterReceiver() {
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        ConfStateEvent.getInstance().deleteObserver(ConfServer.this);
        if(!PlatFormTypeUtil.isBox()) {
            removePhoneRegister();
        }
    }

    /**
     * Clears isShow first, so stopForeground() takes its stopForeground(true) branch. When
     * mIsInForeground is true, startForeground() sees isShow false and changes nothing.
     */
    private void removeConfNotification(){
        isShow=false;
        if(mIsInForeground){
            startForeground();
        }else{
             stopForeground() ;
        }
    }

    /**
     * isShow is set after the notification is posted, which is what stops the one-second poll from
     * posting it again.
     */
    private void showConfNotification(){
        VideoNotificationUtil.getInstance().showConfNotification(getApplicationContext(),
                ConfServer.this,
                SRVideoActivity.class,
                VideoNotificationUtil.getInstance().getNotificationIcon(),
                VideoNotificationUtil.getInstance().getNotificationLargeIcon(),
                getString(R.string.sr_click_back_projector)+VideoNotificationUtil.getInstance().getNotificationAppName(),
                getString(R.string.sr_show_notif_title), 4);
            isShow=true;
    }

    /**
     * This overload does not call the platform startForeground; it only records mIsInForeground
     * while a notification is showing.
     */
    protected void startForeground(){
        if(isShow) {
            mIsInForeground=true;
        }
    }

    /**
     * Calls the platform stopForeground(true) to remove the notification when none is marked as
     * showing; otherwise it shows the notification again. Either way, mIsInForeground ends up
     * false.
     */
    protected void stopForeground(){
        if(!isShow){
            stopForeground(true);
        }else{
            showConfNotification();
        }
        mIsInForeground=false;
    }

    /**
     * Uses the same join types that doCommand sends to the URL join path. It decides which
     * preference keys and which token apply.
     */
    private boolean isLinkConf(){
        return (joinType==13
                || joinType==10
                || joinType==11
                || joinType==14);
    }

    /**
     * Called from the join worker thread and, for URL joins, from the main thread. The native file
     * is opened only when the SDK reports it is initialized and isNativeFile is set. A video
     * presenter is created under the lock unless the service has been released.
     */
    private void initSrpaasSDK(){
        srPassSdk= ToolsVideoUtil.initSdk(ConfServer.this);
        if(srPassSdk.isInitialized()){
            if(BaseConfiguration.isNativeFile) {
                try {
                    boolean openfile = JniNative.openFile(BaseConfiguration.nativeFile);
                    log.E("ConfServer.........openFile:" + openfile + "  nativeFile: " + BaseConfiguration.nativeFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        synchronized (prestenerLock) {
            if(meetVideoPrestener==null && !prestenerReleased){
                meetVideoPrestener=new MeetVideoPrestenerImpl();
            }
        }
        String nickname="";
        String suid="";
        sp=getSharedPreferences("sharedPreferences", 0);
        String passUrl="";
        String appId="";
        String secretKey="";
        String domain="";
        // Link join types read the third_ keys from "sharedPreferences"; all other types read the
        // plain keys. A missing nickname or uid is taken from ThirdApi.
        if(isLinkConf()) {
            passUrl = sp.getString("third_pass_url_root","");
            appId = sp.getString("third_app_id","");
            secretKey = sp.getString("third_secretKey","");
            suid = sp.getString("third_uid", "");
            nickname = sp.getString("third_username", "");
            domain = sp.getString("third_domain","");
        }else{
            passUrl = sp.getString("pass_url_root","");
            appId = sp.getString("appId","");
            secretKey = sp.getString("secretKey","");
            suid = sp.getString("suid", "");
            nickname = sp.getString("nickname", "");
            domain = sp.getString("do_main","");
        }
        // orgInfoId and inviteUrl use the same keys for both kinds of join.
        String orgInfoId = sp.getString("third_company_id","");
        String inviteUrl = sp.getString("invite_url", "");
        log.E("ConfServer...doMain:"+domain+" inviteUrl: "+inviteUrl+"  pass_url_root:"+passUrl+" nickName:"+nickname+" uid:"+suid+" companyId:"+orgInfoId);
        String sdkNickName=nickname;
        if(TextUtils.isEmpty(nickname)){
            sdkNickName= ThirdApi.getIntance(ConfServer.this).getNickname();
        }
        if(StringUtil.isEmptyOrNull(suid)){
            suid= ThirdApi.getIntance(ConfServer.this).getUid();
        }
        srPassSdk.setDoMain(domain);
        srPassSdk.setInviteUrl(inviteUrl);
        srPassSdk.setPassUrl(passUrl);
        srPassSdk.setCompanyID(orgInfoId);
        // setAppKey receives the uid in both of its uid positions. Its last argument is 6 when
        // PlatFormTypeUtil.isBox() is true and 1 otherwise.
        if(PlatFormTypeUtil.isBox()){
            srPassSdk.setAppKey(appId,secretKey, suid, suid, "", "", sdkNickName, 6);
        }else {
            srPassSdk.setAppKey(appId,secretKey, suid, suid, "", "", sdkNickName, 1);
        }
    }
    /**
     * Resets isCalling, then turns call states into handler messages. Idle is posted with a 1000
     * ms delay; off-hook and ringing are posted at once.
     */
    protected void registerPhoneRegister(){
        isCalling = false;
        PhoneStateReceiver.registerPhoneSetReceiver(ConfServer.this);
        PhoneStateReceiver.registerObserver(mPhoneSetObserver=new PhoneChangeObserver() {
            @Override
            public void onPhoneChangeStatus(int callStatus) {
                PubLogUtil.deadTestLog("deadTest====registerPhoneRegister==run");
                switch (callStatus) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        log.E("PhoneStateReceiver---挂断");
                        isCalling = false;
                        mHandler.sendEmptyMessageDelayed(CALL_STATE_IDLE_PHONE,1000);
                        break;

                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        log.E("PhoneStateReceiver---接听");
                        mHandler.sendEmptyMessage(CALL_STATE_OFFHOOK_PHONE);
                        break;

                        case TelephonyManager.CALL_STATE_RINGING:
                            log.E("PhoneStateReceiver---来电,响铃");
                            isCalling = true;
                            mHandler.sendEmptyMessage(CALL_STATE_RINGING_PHONE);
                            break;
                        default:
                            break;
                    }
            }
        });
    }

    private void removePhoneRegister(){
        if(mPhoneSetObserver!=null){
            PhoneStateReceiver.unRegisterPhoneSetReceiver(ConfServer.this);
            PhoneStateReceiver.removeRegisterObserver(mPhoneSetObserver);
            mPhoneSetObserver=null;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        try {
            PubLogUtil.deadTestLog("ConfServer====update:"+data);
            if (observable instanceof ConfStateEvent) {
                ConfStateEvent.NotifyCmd cmd = (ConfStateEvent.NotifyCmd) data;
                switch (cmd.type){
                    case RETUNR_CORRENT_CONF:
                        mHandler.sendEmptyMessage(RETUNR_CORRENT_CONF_HANDLER);
                        // The return is only posted here, so sameMeetingMsg is reported before the
                        // handler starts the activity.
                        ConfStateEvent.getInstance().sameMeetingMsg();
                        break;
                    case OPEN_URL_JOIN_CONF:
                        String confId = "";
                        confId = cmd.data != null ? (String) cmd.data : "";
                        sendMessage(confId,OPEN_URL_JOIN_CONF_HANDLER);
                        break;
                    case JOIN_URL_DIFFERENT_CONF:
                        confId = "";
                        if(cmd.data != null) {
                            confId = (String) cmd.data;
                        }
                        sendMessage(confId,JOIN_URL_DIFFERENT_CONF_HANDLER);
                        break;
                    case START_URL_DIFFERENT_CONF:
                        mHandler.sendEmptyMessage(START_URL_DIFFERENT_CONF_HANDLER);
                        break;
                    case END_URL_CONF:
                        mHandler.sendEmptyMessage(END_URL_CONF_HANDLER);
                        break;
                    case JOIN_URL_CONF_ERROR:
                        mHandler.sendEmptyMessage(JOIN_URL_CONF_ERROR_HANDLER);
                        break;
                    case REQ_APPLY_SHARE:
                        String reqId = (String) cmd.data;
                        // REQ_APPLY_SHARE does not go through the handler; it opens the share
                        // response screen directly with the request id and the value 10.
                        ResponseShareDialog.startActivity(this,reqId,10);
                        break;
                    case END_IM_MEETING:
                        mHandler.sendEmptyMessage(END_IM_MEETING_HANDLER);
                        log.E("SRVideoActivity..Im结束会议");
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reports cellular signal only. It skips updates when the net type is unknown or Wi-Fi, or
     * when there is no SIM. Values reach the engine only when the SDK is initialized and a meeting
     * is connecting.
     */
    private class PhoneStatListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength ss) {
            super.onSignalStrengthsChanged(ss);
            PubLogUtil.deadTestLog("deadTest====onSignalStrengthsChanged==");
            NetBean type = NetStateReceiver.getNetType();
            if (type != null && type.getType() != NetUtils.NetType.WIFI) {
                if (SystemUtils.hasSimCard(mTelephonyManager)) {
                    if (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                        String[] lags = ss.toString().split(" ");
                        int ltedbm = 0;
                        try {
                            // The LTE level is taken from the tenth space-separated token of
                            // SignalStrength.toString(). If the array is too short or the token is
                            // not an integer, nothing is passed to the engine for this update.
                            ltedbm = Integer.parseInt(lags[9]);
                        } catch (Exception e) {
                            return;
                        }
                        log.E("getPhoneState....网络：LTE 信号强度....ltedbm:" + ltedbm);
                        if (srPassSdk != null && srPassSdk.isInitialized()) {
                            if (SRUtil.isMeetConnecting()) {
                                JniNative.SetPhoneInfoToEngine(ltedbm, 0);
                            }
                        }
                    } else if (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                            || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                            || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                            || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
                        // Converts ASU to dBm as asu*2-113; for example, an ASU of 20 gives -73
                        // dBm and 0 gives -113. Both the dBm and the raw ASU go to the engine.
                        int asu = ss.getGsmSignalStrength();
                        int gsmsingnaldbm = asu * 2 - 113;
                        log.E("getPhoneState....网络：WCDMA 信号值....dbm:" + gsmsingnaldbm + "  asu:" + asu);
                        if (srPassSdk != null && srPassSdk.isInitialized()) {
                            if (SRUtil.isMeetConnecting()) {
                                JniNative.SetPhoneInfoToEngine(gsmsingnaldbm, asu);
                            }
                        }
                    } else {
                        int asu = ss.getGsmSignalStrength();
                        int gsmsingnaldbm = asu * 2 - 113;
                        log.E("getPhoneState....网络：GSM 信号值...dbm:" + gsmsingnaldbm + "  asu:" + asu);
                        if (srPassSdk != null && srPassSdk.isInitialized()) {
                            if (SRUtil.isMeetConnecting()) {
                                JniNative.SetPhoneInfoToEngine(gsmsingnaldbm, asu);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始连接入会
     */
    private void strtJoinConf(String urlConfId,String nickName,int joinType) {
        // The urlConfId parameter is only logged. The join itself uses the confId field with the
        // given nickname and join type.
        log.E("joinUrlConfs...开始或加入会议...setUrlJoinConfWaitConfId:"+confId+"  urlConfId："+urlConfId+"  joinType："+joinType);
        PubLogUtil.writeToFile(TAG,"ConfServer....strtJoinConf.....urlConfId:"+urlConfId+"   confId:"+confId+"  nickName:"+nickName+"  joinType:"+joinType);
            /** 开始会议*/
            initSdkAndJoinConfMeeting(confId, nickName, joinType);
    }
}
