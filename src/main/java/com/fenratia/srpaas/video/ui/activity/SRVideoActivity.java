package com.fenratia.srpaas.video.ui.activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.entry.RLayoutData;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.listener.onTouchEventListener;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.BufData;
import com.fenratia.srpaas.video.prestener.ILabelPrestener;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.prestener.impl.LabelPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.SharePicPrestenerImpl;
import com.fenratia.srpaas.video.screencap.ShareTimeFloatView;
import com.fenratia.srpaas.video.util.DownTimeUtils;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.ScrollTextView;
import com.fenratia.srpaas.video.widget.dialog.AudioDialogWholeForMeeting;
import com.fenratia.srpaas.video.widget.dialog.ConfirmDialog;
import com.fenratia.srpaas.video.widget.dialog.JoinUrlConfirmDialog;
import com.fenratia.srpaas.video.widget.dialog.MoreSetupPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.OtherSharingDialog;
import com.fenratia.srpaas.video.widget.dialog.SDKTestDialog;
import com.fenratia.srpaas.video.widget.dialog.ShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.TVShareMeetingPopupWindow;
import com.fenratia.srpaas.video.widget.dialog.TvErrorMsgDialog;
import com.fenratia.srpaas.video.widget.dialog.layout.TVSelectLayoutPopDialog;
import com.fenratia.srpaas.video.widget.dialog.stream.TVStreamInfosPopupWindow;
import com.fenratia.srpaas.video.widget.view.PageControlView;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.dialog.MyLoadingDialog;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.LabelEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.LayoutXmlUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.usbcamera.event.UsbCameraEvent;
import java.io.Serializable;
import org.greenrobot.eventbus.EventBus;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.hd.basemodule.callback.OnLayoutCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import android.view.MotionEvent;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.impl.SelectVideoMgrPrestenerImpl;
import com.fenratia.srpaas.video.util.ModuleServiceUtil;
import com.fenratia.srpaas.video.util.ScreenManage;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.video.srlayout.util.SRWatermarkUtil;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.SRVideoPubUntil;
import com.fenratia.srpaas.video.widget.dialog.participant.ParticipantListViewUtil;
import org.fenratia.huijian.hd.basemodule.util.AnimationUtil;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.floatview.FloatingView;
import com.fenratia.srpaas.video.listener.onRequestAudioListener;
import com.fenratia.srpaas.video.prestener.impl.VideoSceneMgrPrestenerImpl;
import com.fenratia.srpaas.video.ui.dialog.CameraPopupWindowUtil;
import com.fenratia.srpaas.video.widget.dialog.chat.ChatSetUtil;
import com.fenratia.srpaas.video.widget.dialog.onlive.LiveSetUtil;
import com.fenratia.srpaas.video.widget.dialog.stream.StreamInfoViewUtil;
import com.fenratia.srpaas.video.widget.view.ScenceControl;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.telephony.TelephonyManager;
import com.fenratia.srpaas.video.ui.dialog.UvcPtzPopWindowUtil;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.rom.FloatWindowManager;
import com.fenratia.srpaas.video.util.rom.MiuiUtils;
import com.fenratia.srpaas.video.util.rom.RomUtils;
import android.content.ActivityNotFoundException;
import android.media.projection.MediaProjectionManager;
import android.widget.Toast;
import com.srpaas.capture.constant.CameraEntry;
import com.fenratia.srpaas.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.HeadStatusReceiver;
import com.fenratia.srpaas.video.screencap.ScreenCaptureService;
import com.fenratia.srpaas.video.screencap.ShotScreenUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.srpaas.sdk.SRPaas;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.fenratia.srpaas.video.util.SRUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.entry.SRConferenceCmdStopShareDualVideo;
import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.base.util.receiver.NetUtils;
import com.fenratia.srpaas.video.listener.onTimeListener;
import com.fenratia.srpaas.video.widget.dialog.participant.ControlSecondSureDialogUtil;
import org.fenratia.srpaas.entry.SRSourceInfo;
import android.hardware.usb.UsbDevice;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.entry.CameraVideoEntry;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframes;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import android.view.KeyEvent;
import com.fenratia.srpaas.base.error.AppError;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutScreenData;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import app.camera.focus.CameraManager;
import com.fenratia.srpaas.video.third.ThirdEvent;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaasSDK;
import com.fenratia.srpaas.video.util.MessageUtil;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.Surface;
import androidx.annotation.NonNull;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.util.LiuhaiUtil;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import android.graphics.Color;
import android.util.DisplayMetrics;
import com.fenratia.srpaas.video.widget.dialog.AlbumPhotoListActivity;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.SRBindLayoutSelect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.listener.GetSRAvtivityListener;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.widget.dialog.ToastDialog;
import java.util.Observable;
import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraConfiger;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.widget.dialog.ResponseShareDialog;
import java.lang.ref.WeakReference;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.fenratia.srpaas.video.util.CpuUtils;
import com.fenratia.srpaas.video.util.FileWriteUtil;
import java.security.SecureRandom;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2;
import org.fenratia.huijian.hd.basemodule.util.TestData;
import org.fenratia.huijian.video.srlayout.util.ReadLayoutXmlUtil;
import org.fenratia.srpaas.jni.JniNative;

/**
 * 会议界面
 */
public class SRVideoActivity extends BaseActivity implements IVideoView, Observer,
        MyOrientationDetector.onOrientationChanged, RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener, ISRVideoRenderListener, onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    private static final int REQUEST_CODE = 1;
    private static final String TAG = SRVideoActivity.class.getName();

    private ImageButton btnMeetRecord, btnUnLockConf, btnBackSpeaker;
    private ImageButton btnApplySpeak, btnMeetOnlive, btnMeetNetwork;
    private FrameLayout footLayout, headLayout;
    private ImageView load_circle_img, meet_loading_img;
    private TextView load_txt, land_load_txt, toast_txt, confNameTv, confIdTv, land_confNameTv, land_confIdTv, dialog_prompt;
    private TextView m_toast_share;
    private TextView toast_share_time, tv_cpu_msg;
    private LinearLayout share_time_layout, load_layout, meetStateLayout;
    private RelativeLayout reconnect_layout, port_reconnect_layout, land_reconnect_layout;
    private RelativeLayout land_meet_waiting, port_meet_waiting, meet_waiting, meet_loading;
    private TvErrorMsgDialog tvErrorMsgDialog;
    private ScrollLayout mScrollLayout;
    private ScrollTextView tvSubtitle;
    private PageControlView pageControl;
    private MoreSetupPopupWindow moreSetupDialog;
    private OtherSharingDialog otherSharingDialog;
    private TVStreamInfosPopupWindow tvStreamInfosPopupWindow;
    private AudioDialogWholeForMeeting mAudioDialog;
    private ShareMeetingPopupWindow shareDialog;
    private TVShareMeetingPopupWindow tvshareDialog;
    private ShareTimeFloatView shareTimeFloatView;
    private ConfirmDialog cameraFailDialog = null;
    private MyLoadingDialog loadingDialog;
    private RelativeLayout viewo_main_window;
    private JoinUrlConfirmDialog joinUrlConfirmDialog;
    private DownTimeUtils downTimeUtils;
    /**
     * These are static, so they are shared by every instance of this activity. A new instance sees
     * the capture flag and thread left by the previous one.
     */
    private static Thread mFrameThread = null;
    private static boolean isCameraCapture = false; //采集双流线程
    private static int mfps = 25;
    private SRConfigureDualVideo dualVideo;
    private ISRMeetingVideoBusinessService isrMeetingVideoBusinessService;
    private ISRMeetHistoryBusinessService isrMeetHistoryBusinessService;
    private NetWorkStatus netWorkStatus;
    VideoControlScene mControlVideoScene;
    IVideoSceneMgrPrestener videoSceneMgrPrestener;
    private final int UPDATE_HIDE_VIEW = 100;
    private final int START_OR_JOIN_MEETING = 101;
    private final int UPDATE_SHOW_VIEW = 103;
    private final int LOADING_PROGRESS = 104;
    private final int DISMISS_PROGRESS = 105;
    private final int UPDATE_PRESIDE = 107;
    private final int LEAVE_MEETING_CLEAR_DATA = 108;
    private final int SHOW_MESSAGG = 109;
    private final int ON_BACK_PRESS = 112;
    private final int NET_CONNECT_NOTIF = 113;
    private final int NET_DISCONNRCT_NOTIF = 114;
    private final int ON_MEETING_SUCCESS = 115;
    private final int ONTERM_LIST_REFRESH = 116;
    private final int OPEN_RECONNECTMEET_DAILOG = 118;
    private final int NO_onRspSendDualVideoCallBack = 120;
    private final int STOP_CAMERA = 121;
    private final int LEAVE_MEETING_FINISH = 140;
    private final int HIDE_FOOT_VIEW = 141;
    private final int UPDATE_NET_WORK_STATE = 143;
    private final int MEET_LOADING_SUCCESS = 144;
    private final int UPDATE_STOP_RECORD_TIPS = 146;
    private final int SHOW_TIPS_TO_TOP = 147;
    private final int UPDATE_MEET_STATE_ICON = 150;
    private final int SHOW_HANDUP_MSG = 151;
    private final int TOAST_COMMOM_SHOW_MSG = 152;
    private final int START_SHARE_IMG = 153;
    private final int REQ_APPLY_SHARE = 154;
    private final int REFUSE_SHARE_APPLY = 155;
    private final int SCREEN_CHANGE_LAND = 156;
    private final int SCREEN_CHANGE_PORT = 157;
    private final int UPDATE_MORE_RED_ICON = 158;
    private final int SELECT_REMOTE_VIDEO = 159;
    private final int END_MEETING = 160;
    private final int UPDATE_SETUP_RED_ICON = 161;
    private final int INIT_VIDEO_SENCE = 162;
    private final int SEND_DATA_BUFFER = 164;
    private final int UPDATE_LIST_LIST_UI = 166;
    private final int ON_SEVER_ERROR = 167;
    private final int START_OPEN_SHARE = 168;
    private final int UPDATE_HANDUP_COUNT = 170;
    private final int CHANGE_BACK_SECOND_PAGE = 171;
    private final int MEET_WAITING_LAOD = 172;
    private final int CLEAR_ALL_MODEL_DATA = 173;
    private final int UPDATE_WAITING_DATA = 174;
    private final int CLOSE_ALL_DIALOG = 175;
    private final int CAMERA_HIDE_VIEW = 176;
    private final int CAMERA_SHOW_VIEW = 177;
    private final int UPDATE_RECONNECT_NUM = 178;
    private final int CHANGE_NETWORK_4G = 180;
    private final int CLOSE_SHARE_DIALOG = 181;
    private final int ON_KEY_DOWN_LEFT = 182;
    private final int ON_KEY_DOWN_RIGHT = 183;
    private final int CLOSE_MIC_TIPS = 184;
    private final int UPDATE_TOP_TOAST = 185;
    private final int CPU_MESSAGE = 186;
    private final int STOP_ACTIVITY = 187;
    private final int UPDATE_SHARE_DIALOG = 188;
    private final int CLOSE_TV_SHARE_DIALOG = 189;
    private final int MASTER_STOP_SHARE = 190;
    private final int CLOSE_SELECT_VIDEO_LAYOUT_DIALOG = 191;
    private final int WRITE_LOG = 192;
    private final int SEND_IFRAME = 193;
    private final int SHARE_TIME_LAYOUT_GONE = 194;
    private final int SHOW_SELECT_LAYOUT = 195;

    /**
     * The presenters get this during field initialisation. Fields declared below, such as mHandler
     * and the queues, are still null at that point, so the constructors must not touch them.
     */
    ISharePicPrestener sharePicPrestener = new SharePicPrestenerImpl(SRVideoActivity.this);
    IMeetVideoPrestener meetVideoPrestener = new MeetVideoPrestenerImpl(SRVideoActivity.this, SRVideoActivity.this);
    IMeetControlPrestener meetControlPrestener = new MeetControlPrestenerImpl();
    ILabelPrestener labelPrestener = new LabelPrestenerImpl();
    private WaterMarkEntry waterMarkEntry = null;
    String confId = "";
    String confPwd = "";
    String nickName = "";
    float density = 0, toy = 0, tox = 0;
    onTouchEventListener doubleClick = null;
    SDKTestDialog dialog = null;
    /**
     * The reconnect counter starts at 1, not 0.
     */
    private int reconnectTryNum = 1;
    private boolean isInitCamera = false;
    private boolean isVisibleShotScreen = false;
    private boolean isVisibleShotHeadScreen = false;
    private int joinType = 0;
    private int mScreenW;
    private int mScreenH;
    private int mheadH;
    private int mfootH;
    private boolean isStartObserver = false;
    private boolean isWillDestory = false;
    private MeetingInfo currentMeetInfo = null;

    /**
     * @Fields log : log日志
     */
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * currentSenceMode starts at 1. The network poll hides the icon only when it is 3.
     */
    private int currentSenceMode = 1;

    private boolean isShow = false;
    private String leaveJoinUrl = "";

    private boolean isStartWait = false;
    private boolean isOpenAlbum = false;
    private int currentVolume = 180;
    private boolean isVisibleLockConfIcon = false;
    private boolean isVisibleRecordMeetIcon = false;
    private boolean isRecordTips = false;
    private boolean isEndOrLeave = false;
    private MessageEvent mSpeakingDelayMsg = null;
    private String token = "";

    private boolean isVisibleLiveMeetIcon = false;
    private boolean isVisibleNetWorkIcon = false;
    private boolean isVisibleApplySpeakIcon = false;
    private int timeout = 15000;
    private MyOrientationDetector myOrientationDetector;

    BufData bufData = null;
    BufData sendBufData = null;
    private int m_OutFramerate = 16;
    private long m_OutFpsBaseTimeMs = 0, m_OutFpsTimeCounter = 0, m_StartTimeMillis = 0;
    int renderFps = 50;
    /**
     * This is computed once from renderFps: 1000 / 50 = 20 ms. Changing renderFps later does not
     * update it. The division is integer, so 60 fps would give 16, not 16.67.
     */
    private long renderFrameDelta = 1000 / renderFps;
    /**
     * The capacity equals renderFps, which is 50 entries. It is fixed at construction.
     */
    private BlockingQueue<Object> mRendList = new ArrayBlockingQueue<>(renderFps);
    private boolean renderFrameCallback = true;//是否通过回调获取Buffer

    private boolean isDestroy = false;
    private ISRErrorCodeService isrErrorCodeService = null;
    private SRConfProperty property = null;
    private ArrayList<String> tipList = new ArrayList<>();
    private boolean isReceiver = false;
    private ISelectVideoMgrPrestener iSelectVideoMgrPrestener = null;
    private int modId = 10001;
    private TVSelectLayoutPopDialog selectLayoutPopDialog = null;

    long onKeyDownTime_forPage = 0;
    /**
     * The 800 ms value is paired with onKeyDownTime_forPage, which starts at 0.
     */
    final long onKeyDownSpace_forPage = 800;
    RLayout mainLayout = null, auxiliaryLayout = null;
    List<RLayoutOptions> rLayoutOptionsList = null;
    RLayoutOptions mainRlayoutOption = null, auxRlayoutOption = null;
    private Object[] rendData = null;
    // Polls the network state every second while in a meeting and updates the network icon
    private Runnable runnable = new Runnable() {
        public void run() {
            try {
                if (SRVideoActivity.this.meetVideoPrestener.getMeetingState() == 1) {
                    netWorkStatus = null;
                    netWorkStatus = meetVideoPrestener.getNetWorkState();
                    // In scene mode 3 the network icon is hidden, but polling goes on.
                    if (currentSenceMode == 3) {
                        // Box platforms show the icon through the control scene instead of
                        // btnMeetNetwork.
                        if (PlatFormTypeUtil.isBox()) {
                            mControlVideoScene.setVisableMeetNetwork(false);

                        } else {
                            // Checking visibility first avoids a setVisibility call on every
                            // one-second tick.
                            if (btnMeetNetwork.getVisibility() != View.GONE)
                                btnMeetNetwork.setVisibility(View.GONE);
                        }
                    } else {
                        if (PlatFormTypeUtil.isBox()) {
                            mControlVideoScene.setVisableMeetNetwork(true);
                        } else {
                            if (btnMeetNetwork.getVisibility() != View.VISIBLE)
                                btnMeetNetwork.setVisibility(View.VISIBLE);
                        }
                    }
                    // A null netWorkStatus throws here and lands in the catch below. postDelayed
                    // is then never reached, so polling stops.
                    int netWorkDrawable = SRCommonUtil.getNetWorkDrawable(netWorkStatus.getNetwork_upload_status(), netWorkStatus.getNetwork_download_status());
                    updateCurrentSDKNetWork(netWorkDrawable);
                    // The poll reposts itself only while the meeting state is 1. Once that ends,
                    // the else branch hides the icon and does not repost, so something else has to
                    // post this runnable again.
                    mHandler.postDelayed(this, 1000);
                } else {
                    if (PlatFormTypeUtil.isBox()) {
                        mControlVideoScene.setVisableMeetNetwork(false);
                    } else {
                        if (btnMeetNetwork.getVisibility() != View.GONE)
                            btnMeetNetwork.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any exception in the body also ends the polling, since the repost sits inside
                // the try.
                e.printStackTrace();
            }
        }
    };
    /**
     * This is declared after runnable. That works because runnable reads mHandler only when it
     * runs, not when it is built.
     */
    private Handler mHandler = new VideoHandler(this);
    RenderEntry renderEntry = null;
    /**
     * The capacity is taken from mfps (25) when the activity is built. It does not follow later
     * changes to the static mfps, while the trim check above compares against the current mfps.
     */
    private BlockingQueue<Object> mFrameList = new ArrayBlockingQueue<Object>(mfps);
    Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Loops until the static isCameraCapture is cleared. An interrupt does not end it,
            // because the InterruptedException is caught and the loop carries on.
            while (isCameraCapture) {
                log.E("setBingChildView===frameRunnable===");
                onPreview();
                if (mFrameList != null) {
                    // keep only the oldest frame once the queue is full
                    if (mFrameList.size() >= mfps) {
                        // poll() takes the head, which is the oldest entry. After clear() and
                        // offer() the queue holds one item: 25 queued frames become 1, and the 24
                        // newer ones are dropped.
                        Object[] os = (Object[]) mFrameList.poll();
                        mFrameList.clear();
                        mFrameList.offer(os);
                    }
                }
                try {
                    // This paces the loop to about mfps passes per second: 1000 / 25 = 40 ms. mfps
                    // must stay above zero or this division throws.
                    Thread.sleep(1000 / mfps);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    Object[] previewObj = null;
    private boolean isToastNetWork = false;
    boolean isTestLayout = false, isUpdateLayouting = false;
    private RLayoutData layoutData = null;


    /**
     * Chooses between leaving, ending or closing the screen, based on the meeting state. In state
     * 1 it only calls endOrLeave, with isEnd picking end or leave, and does not finish here. In
     * any other state, when not finishing and not in state 0, it only leaves. All remaining cases
     * clear the data and close the screen. Any exception still calls finish(), so the screen never
     * stays open on an error.
     */
    private void EndOrLeaveMeetingClearData(boolean isEnd, boolean isFinish,
                                            final String exitReason) {
        try {
            writeToFile("EndOrLeaveMeetingClearData...当前会议状态:"
                    + meetVideoPrestener.getMeetingState() + "   exitReason: "
                            + exitReason + "    isEnd:" + isEnd + " isSDKBack:"
                            + isFinish);
            if (meetVideoPrestener.getMeetingState() != 1) {
                if (!isFinish && meetVideoPrestener.getMeetingState() != 0) {
                    endOrLeave(false, exitReason);
                } else {
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...离开会议....关闭界面....getUrlJoinConfWaitConfId:"
                            + meetVideoPrestener.getUrlJoinConfWaitConfId());
                    // The server is stopped only when there is neither a URL-join wait id nor a
                    // start wait. Otherwise exactly one of them is kept: the wait id wins, with
                    // isStartWait false. A start wait alone sets isStartWait with an empty
                    // leaveJoinUrl.
                    if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())
                            && !meetVideoPrestener.isStartConfWait()) {
                        leaveJoinUrl = "";
                        isStartWait = false;
                        writeToFile("SRVideoActivity.....EndOrLeaveMeetingClearData...stopServer..");
                        ThirdApi.getIntance(this)
                                .stopServer(SRVideoActivity.this);
                    } else {
                        if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                            leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                            isStartWait = false;
                        } else {
                            if (meetVideoPrestener.isStartConfWait()) {
                                isStartWait = true;
                                leaveJoinUrl = "";
                            }
                        }
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...........clear..exitReason:"
                            + exitReason);
                    // A null exitReason throws NullPointerException here. The catch below then
                    // finishes the screen without clear().
                    if (exitReason.equals("app ConfServer is destroy")) {
                        endOrLeave(false, exitReason);
                    }
                    clear();
                    // On a box in state 2, the exit is deferred by posting message 187 after 2000
                    // ms. clear() has already run by then.
                    if (PlatFormTypeUtil.isBox() && meetVideoPrestener.getMeetingState() == 2) {
                        PubLogUtil.writeToFile(TAG, " 2s 后 退出 会议界面 =======");
                        mHandler.sendEmptyMessageDelayed(187, 2 * 1000);
                    } else {
                        PubLogUtil.writeToFile(TAG, " d直接退出 会议界面=======");
                        // Only a box calls destroy_2() before finish(), on the immediate path.
                        if (PlatFormTypeUtil.isBox()) {
                            destroy_2();
                        }
                        finish();
                    }
                    writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData...finish");
                }
            } else if (isEnd) {
                endOrLeave(true, exitReason);
            } else {
                endOrLeave(false, exitReason);
            }
        } catch (NullPointerException e) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingClearData==" + e.toString());
            finish();
            e.printStackTrace();
        } catch (Exception e) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingClearData22==" + e.toString());
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Removes this activity from every observable it watches and destroys the scroll layout.
     * Unregistering from EventBus happens only if it is registered, so calling this twice is
     * harmless.
     */
    private void EventStop() {
        CameraEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        LabelEvent.getInstance().deleteObserver(this);
        ConfStateEvent.getInstance().deleteObserver(this);
        ChatEvent.getInstance().deleteObserver(this);
        UsbCameraEvent.getInstance().deleteObserver(this);
        if (mScrollLayout != null) {
            mScrollLayout.destroyScrollLayout();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any open loading dialog is closed first, so at most one is ever shown. A false argument only
     * closes it.
     */
    private void LoadmediumDialog(boolean isshow) {
        try {
            if (!isshow) {
                closeLoadingDialog();
            } else {
                closeLoadingDialog();
                String mLoad = getResources().getString(
                        R.string.sr_wait_for_share_term_is_agree);
                int anim = R.drawable.chat_chang_type_anim;
                loadingDialog = new MyLoadingDialog(SRVideoActivity.this,
                        R.style.sr_custom_dialog, R.layout.sr_load_dialog,
                        mLoad, "dialog_prompt", "dialog_load_img", true,
                        anim);
                loadingDialog.show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * TV 多分屏点名时，更新并绑定点名布局
     */
    private void TVRollCallLayout(final MemberInfo memberInfo) {
        if (isrMeetingVideoBusinessService != null) {
            log.E("tv多分屏点名:.........memberInfo:" + (memberInfo == null ? " is null !!!" : memberInfo.toString()));
            isrMeetingVideoBusinessService.updateRollCallMode(SRVideoActivity.this, new OnLayoutCallBack() {
                @Override
                public void onLayoutCallBackResult(Context context, Object... obj) {
                    RLayouts rLayouts = (RLayouts) obj[0];
                    final RLayouts layouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                    isrMeetingVideoBusinessService.bindRollCallRLayout(memberInfo, layouts);
                }
            });
        }
    }

    /**
     * Shows a toast and stops when proxy invite is not allowed for the conference company. The
     * same resource string serves as both action and class name; if it is empty, nothing starts.
     * Exceptions are swallowed, so a failed start gives no feedback.
     */
    private void ThirdInviteActivity() {
        try {
            if (!SRBusinessUtils.isProxyInivte(getApplicationContext(), meetVideoPrestener.getConfCompanyID())) {
                ToastCommom.getInstance().ToastShowCenter(this,
                        (ViewGroup) findViewById(R.id.success_tips_layout),
                        getResources().getString(R.string.sr_not_invite), 5);
                return;
            }
            String ns = getResources().getString(R.string.com_fenratia_huijian_meeting_invitnt);
            if (!StringUtil.isEmptyOrNull(ns)) {
                ComponentName comp = new ComponentName(getPackageName(), ns);
                Intent intent = new Intent(ns);
                intent.setComponent(comp);
                Bundle bundle = new Bundle();
                currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                String subJect = currentMeetInfo.getConfName();
                // If the conference name is empty, the subject falls back to the user name plus a
                // fixed suffix.
                if (StringUtil.isEmptyOrNull(subJect)) {
                    bundle.putString("extra_subject", currentMeetInfo.getUserName() + getResources().getString(R.string.sr_other_meeting));
                } else {
                    bundle.putString("extra_subject", subJect);
                }
                bundle.putString("extra_meeting_id", meetVideoPrestener.getProxyConfId());
                bundle.putString("extra_meeting_psw", meetVideoPrestener.getConfPwd());
                bundle.putSerializable("extra_participant_list", (Serializable) ThirdApi.getIntance(this).getJoinParticipantList(meetVideoPrestener.getMemberInfoList()));
                bundle.putString("extra_confid", currentMeetInfo.getM_confId());
                bundle.putInt("extra_termid", meetVideoPrestener.getCurrentTermId());
                bundle.putString("extra_username", meetVideoPrestener.getCurrentNickName());
                bundle.putString("extra_invite_url", SRBusinessUtils.getInviteURL(getApplicationContext()));
                bundle.putString("extra_proxy_invite_url", SRBusinessUtils.getProxyInviteURL(getApplicationContext()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a box the text is shown directly. Elsewhere it is posted as message 152 with the text in
     * obj, so it is shown when the handler processes it.
     */
    private void ToastCommomShow(String string) {
        log.E("ToastCommomShow======msg===" + string + " isBox: " + PlatFormTypeUtil.isBox());
        if (PlatFormTypeUtil.isBox()) {
            showMsg(string);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.obj = string;
            msg.what = 152;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Scene mode 3 hides head and foot whatever the meeting state. Outside mode 3, only state 1
     * changes the layouts; other states leave them as they are.
     */
    private void Visibility() {
        try {
            if (currentSenceMode == 3) {
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
                writeToFile("驾驶模式下，都不显示...");
                return;
            } else if (meetVideoPrestener.getMeetingState() == 1) {
                if (sharePicPrestener.isScreenShare()) {
                    writeToFile("本人屏幕共享..显示head和foot...");
                    isVisibileControlLayout(headLayout, true);
                    isVisibileControlLayout(footLayout, true);
                } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                    if (labelPrestener.isLabeling()) {
                        writeToFile("本人共享模式下...有标注都不显示.");
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    } else {
                        writeToFile("本人共享模式下...没有标注显示foot.");
                        isVisibileControlLayout(headLayout, true);
                        isVisibileControlLayout(footLayout, true);
                    }
                } else {
                    writeToFile("..显示head和foot...11111111");
                    isVisibileControlLayout(headLayout, true);
                    isVisibileControlLayout(footLayout, true);
                }
                updateLargeNameLayout();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * When measureY is greater than rawHeight, the window bar status is set to false and
     * updateHeadAndFootView gets true; otherwise the opposite. The scene is created once and
     * reused.
     */
    private void addControlView(int measureY,
                                int rawHeight) {
        try {


            if (mControlVideoScene == null) {
                mControlVideoScene = VideoControlScene.getInstance(this);
            }

            if (measureY > rawHeight) {
                setWindowBarStatus(false);
                mControlVideoScene.updateHeadAndFootView(true);
            } else {
                setWindowBarStatus(true);
                mControlVideoScene.updateHeadAndFootView(false);

            }

            // Each container is emptied before the scene view is added. A repeated call therefore
            // replaces the view instead of stacking it.
            if (headLayout != null) {
                headLayout.removeAllViews();
                headLayout.addView(mControlVideoScene.getHeadView());
            }
            if (footLayout != null) {
                footLayout.removeAllViews();
                footLayout.addView(mControlVideoScene.getFootView());
            }
            // Heights are read only after the views are rebuilt, so they match the current
            // orientation.
            mfootH = mControlVideoScene.getFootHeight();
            mheadH = mControlVideoScene.getHeadHeight();
            log.E("addControlView...当前蓝牙的状态:"
                    + meetControlPrestener.getBluetoothStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text is ignored. The list is created on first use, and getToastTxt() runs
     * after every add.
     */
    private void addTipList(String string) {
        if (!StringUtil.isEmptyOrNull(string)) {
            if (tipList == null) {
                tipList = new ArrayList<String>();
            }
            tipList.add(string);
            log.E("addTipList。。。。。000。。。。。size："
                    + tipList.size());
            getToastTxt();
        }
    }

    /**
     * Marks the cached camera state, turns the local camera off and updates the local video view
     * before the dialog is shown.
     */
    private void cameraFailer() {
        try {
            log.E("SRVideoActivity...相机打开失败....."
                    + "openCameraFailer.......");
            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, false));
            meetVideoPrestener.setMeetCameraOn(false);
            openOrCloseLocalCamera(false);
            if (mControlVideoScene != null)
                mControlVideoScene.updateLoacalVideo(true);

            int cameraCountList = CameraVideoUtil.getInstance().getCameraPrestener().getCameraCountList();
            log.E("NO_CAMERA_LIST===cameraCount:" + cameraCountList);
            String msg = getResources().getString(R.string.sr_camera_fail);
            // A camera count of zero or less switches to the no-camera message.
            if (cameraCountList <= 0) {
                msg = getResources().getString(R.string.sr_camera_fail_nocamera);
            }
            String yes = getResources().getString(R.string.sr_imknow);
            // The dialog is built once. Later calls reuse it with the message chosen on the first
            // call.
            if (cameraFailDialog == null) {
                cameraFailDialog = new ConfirmDialog(
                        SRVideoActivity.this, R.style.sr_custom_dialog, msg,
                        yes, false);
            }
            if (!cameraFailDialog.isShowing() && !PlatFormTypeUtil.isHuaWeiTV()) {
                cameraFailDialog.show();
            }

            // 关闭相机失败提示框
            cameraFailDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doSubmit() {
                    closeCameraErrorDialog();
                }

                @Override
                public void doCancel() {
                    closeCameraErrorDialog();
                }
            });
            // On a pad, message 100 is posted as well.
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(100);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cameraHideView(boolean isShow) {
        if (isShow) {
            mHandler.sendEmptyMessage(176);
        } else {
            mHandler.sendEmptyMessage(177);
        }
    }

    /**
     * Pending message 101 is removed first, so it cannot fire after clear() and finish().
     */
    private void cancelReconnect() {
        log.E("SRVideoActivity....取消重连.....getMeetingState:" + meetVideoPrestener.getMeetingState()
                + " .SRSdkJni... isEndOrLeave:" + isEndOrLeave);
        mHandler.removeMessages(101);
        // With the new layout, leaving is skipped only in state 6. Otherwise it happens only in
        // states 1 or 7, and only if isEndOrLeave is still false. Either way, the wait
        // bookkeeping, clear() and finish() always run.
        if (BaseAppConfigure.isNewLayout) {
            if (meetVideoPrestener.getMeetingState() != 6) {
                endOrLeave(false, "正常退出");
            }
        } else {
            if ((meetVideoPrestener.getMeetingState() == 1 || meetVideoPrestener.getMeetingState() == 7)
                    && !isEndOrLeave) {
                endOrLeave(false, "正常退出");
            }
        }
        log.E("SRVideoActivity...取消重连...离开会议....关闭界面.."
                + meetVideoPrestener.getUrlJoinConfWaitConfId());
        if (StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())
                && !meetVideoPrestener.isStartConfWait()) {
            leaveJoinUrl = "";
            isStartWait = false;
            writeToFile("SRVideoActivity.....reconnectExitClickListener...stopServer..");
            ThirdApi.getIntance(this)
                    .stopServer(SRVideoActivity.this);
        } else {
            if (!StringUtil.isEmptyOrNull(meetVideoPrestener.getUrlJoinConfWaitConfId())) {
                leaveJoinUrl = meetVideoPrestener.getUrlJoinConfWaitConfId();
                isStartWait = false;
            } else {
                if (meetVideoPrestener.isStartConfWait()) {
                    isStartWait = true;
                    leaveJoinUrl = "";
                }
            }
        }
        writeToFile("SRVideoActivity...取消重连...clear");
        clear();
        finish();
        writeToFile("SRVideoActivity...取消重连...finish");
    }

    private void changeJoinUrlDialog() {
        if (joinUrlConfirmDialog != null) {
            joinUrlConfirmDialog.onConfigurationChanged();
        }
    }

    /**
     * The popup is closed and opened again so it is rebuilt for the new configuration.
     */
    private void changeMoreSetupPopupWindow() {
        if (moreSetupDialog != null) {
            closeMoreDialog();
            openMoreSetupDialog();
            moreSetupDialog.onConfigurationChanged();
        }
    }

    private void changeOtherShareDialog() {
        if (otherSharingDialog != null) {
            otherSharingDialog.onConfigurationChanged();
        }
    }

    /**
     * The share popup is rebuilt by closing and reopening it. This happens only if it was created
     * before.
     */
    private void changeSharePicPopupWindow() {
        if (shareDialog != null) {
            closeShareDialog();
            sharePicPopupWindow();
        }
    }

    /**
     * Only NullPointerException is caught, so a null dependency at any step skips every step after
     * it.
     */
    private void clear() {
        try {
            writeToFile("SRVideoActivity------EndOrLeaveMeetingClearData--------clear清除数据...start==退会了");
            // Layout bindings are cleared while the business service and presenters are still
            // present, before clearPrestenerDate() nulls them.
            if (BaseAppConfigure.isNewLayout) {
                log.E("CLEAR_BIND_LAYOUT====清除绑定选流数据==退会了====1111");
                clearBindLayout(false);
            }
            mHandler.sendEmptyMessage(121);
            SDKBackEvent.getInstance().stopJoinMeeting();
            // Read here so the meeting info is captured before the presenters are stopped.
            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
            // The two platform checks are exclusive: non-box builds publish the meeting info as
            // JSON, and box builds drop the temporary conference id instead.
            if (!PlatFormTypeUtil.isBox()) {
                EventBusHander.getInstance().handMessageEvent("update_conf", GsonUtil.gsonString(currentMeetInfo));
            }
            if (PlatFormTypeUtil.isBox()) {
                DataEvent.getInstance().clearTempJoinConfid();
            }
            ViewEvent.getInstance().finishActivity();
            destroyOrientationListener();
            EventStop();
            unRegisterReceiver();
            RequestPermissionsUtil.getInstance().clearDate();
            isStartObserver = false;
            isOpenAlbum = false;
            writeToFile("SRVideoActivity-----EndOrLeaveMeetingClearData---clear清除数据...end");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the select presenter on demand, so selection can still be cleared after teardown has
     * nulled it or before it was first set.
     */
    private void clearAllSelect() {
        PubLogUtil.writeToFile("", "===clearAllSelect=====退会==清除选流==");
        if (iSelectVideoMgrPrestener == null) {
            iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
        }
        iSelectVideoMgrPrestener.closeExtendClearSelectStream();
    }

    /**
     * The flag only reaches the auxiliary screen and the log; every other step runs the same way
     * for both values.
     */
    private void clearBindLayout(boolean z) {
        if (isrMeetingVideoBusinessService != null) {
            isrMeetingVideoBusinessService.clearLayoutUIData();
            // Nulled here so clearPrestenerDate() does not clear the layout UI data a second time.
            isrMeetingVideoBusinessService = null;
        }
        PubLogUtil.writeToFile("", "===exitClearLayoutUIData=====退会了或断线重连==清除选流==" + z);
        clearAllSelect();
        // Each module service is fetched again and null-checked, because any of them may be
        // absent.
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null) {
            PubLogUtil.writeToFile("", "20201130==退会了===清除绑定====11");
            ModuleServiceUtil.getIsrVideoUILayoutService().clearUILayoutData(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, true);
        }
        if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
            ScreenManage.getInstance().getAuxiliaryScreenDisplay().exitConfClearDataAuxillary(z);
        }
        SRWatermarkUtil.getInstance().dismissShareWaterMark(null);
        if (ModuleServiceUtil.getIsrLayoutBusinessService() != null) {
            PubLogUtil.writeToFile("", "20201119=== 清除布局=====退会了");
            ModuleServiceUtil.getIsrLayoutBusinessService().exitClearLayoutAllData();
        }
        if (meetVideoPrestener != null) {
            meetVideoPrestener.clearRollCallData();
        }
    }

    /**
     * The thread reference is only dropped, not interrupted or joined.
     */
    private void clearDataCapture() {
        isCameraCapture = false;
        if (mFrameList != null) {
            mFrameList.clear();
        }
        mFrameThread = null;
        log.E("frameRunnable.. mFrameThread=nullnull...");
    }

    /**
     * Each presenter is stopped, then nulled, so a repeat call does nothing and later callers must
     * null-check.
     */
    private void clearPrestenerDate() {
        if (meetVideoPrestener != null) {
            log.E("SRVideoActivity......stop....注意啦===退会了");
            meetVideoPrestener.stop();
            meetVideoPrestener = null;
        }
        if (sharePicPrestener != null) {
            sharePicPrestener.stop();
            sharePicPrestener = null;
        }
        if (meetControlPrestener != null) {
            meetControlPrestener.clearData();
            meetControlPrestener = null;
        }
        // The camera presenter lives in a singleton, so it is also detached there; otherwise it
        // would outlive this activity.
        if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
            CameraVideoUtil.getInstance().getCameraPrestener().clearCameraData();
            CameraVideoUtil.getInstance().setCameraPrestener(null);
        }
        if (mControlVideoScene != null) {
            mControlVideoScene.clearData();
            mControlVideoScene = null;
        }
        if (videoSceneMgrPrestener != null) {
            videoSceneMgrPrestener.clearData();
            videoSceneMgrPrestener = null;
        }
        if (labelPrestener != null) {
            labelPrestener.clear();
            labelPrestener = null;
        }
        if (isrMeetingVideoBusinessService != null) {
            log.E("退会了====clearLayoutUIData====222");
            isrMeetingVideoBusinessService.clearLayoutUIData();
            isrMeetingVideoBusinessService = null;
        }
    }

    /**
     * Skipped on non-box tablets, which leave the detector running past this call.
     */
    private void destroyOrientationListener() {
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
            return;
        }
        if (myOrientationDetector == null) {
            return;
        }
        // disable() is called only when detection was possible; the static listener is removed in
        // either case.
        if (myOrientationDetector.canDetectOrientation()) {
            myOrientationDetector.disable();
        }
        MyOrientationDetector.removeOnOrientationChanged();
        myOrientationDetector = null;
    }

    /**
     * Each close method returns early on null, then dismisses and nulls its dialog so the next
     * open builds a new one; any exception from dismiss is swallowed.
     */
    private void closeMoreDialog() {
        try {
            if (moreSetupDialog == null) {
                return;
            }
            if (moreSetupDialog != null || moreSetupDialog.isShowing()) {
                moreSetupDialog.dismiss();
                moreSetupDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other close methods, this one dismisses without checking isShowing().
     */
    private void closeLoadingDialog() {
        try {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismiss();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeTVSelectLayoutDialog() {
        try {
            if (selectLayoutPopDialog == null) {
                return;
            }
            if (selectLayoutPopDialog != null || selectLayoutPopDialog.isShowing()) {
                selectLayoutPopDialog.dismiss();
                selectLayoutPopDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeTVShareDialog() {
        try {
            if (tvshareDialog == null) {
                return;
            }
            if (tvshareDialog != null || tvshareDialog.isShowing()) {
                tvshareDialog.dismiss();
                tvshareDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeTvErrorMsgDialog() {
        try {
            if (tvErrorMsgDialog == null) {
                return;
            }
            if (tvErrorMsgDialog != null || tvErrorMsgDialog.isShowing()) {
                tvErrorMsgDialog.dismiss();
                tvErrorMsgDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCameraErrorDialog() {
        try {
            if (cameraFailDialog == null) {
                return;
            }
            cameraFailDialog.dismiss();
            cameraFailDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeShareDialog() {
        try {
            if (shareDialog == null) {
                return;
            }
            if (shareDialog != null || shareDialog.isShowing()) {
                shareDialog.dismiss();
                shareDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        try {
            if (dialog == null) {
                return;
            }
            if (dialog != null || dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeOtherSharingDialog() {
        try {
            if (otherSharingDialog == null) {
                return;
            }
            if (otherSharingDialog != null || otherSharingDialog.isShowing()) {
                otherSharingDialog.dismiss();
                otherSharingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are caught for the whole body, so a failure midway skips the remaining teardown
     * while the end log is still written.
     */
    private void destroy_2() {
        try {
            PubLogUtil.writeToFile(TAG, "20201105====this.isDestroy====" + isDestroy);
            // teardown runs only once
            if (isDestroy) {
                writeToFile("SRVideoActivity...EndOrLeaveMeetingClearData........已经destroy了,return");
                SDKBackEvent.getInstance().clear();
                return;
            }
            isDestroy = true;
            writeToFile("SRVideoActivity---EndOrLeaveMeetingClearData---生命周期..destroy().SRSdkJni..isEndOrLeave:" + isEndOrLeave + "    getMeetingState:" + meetVideoPrestener.getMeetingState() + "   meetingState:" + Configure.meetingState);
            // Rendering callbacks are turned off before anything is released.
            setCurrentReconnectState(8);
            renderFrameCallback = false;
            // When the activity is destroyed without an explicit end or leave, the meeting is left
            // here with a normal-exit reason.
            if (!isEndOrLeave) {
                writeToFile("SRVideoActivity--EndOrLeaveMeetingClearData--生命周期..destroy()....没有主动掉退会接口....");
                mHandler.sendEmptyMessage(121);
                EndOrLeaveMeetingClearData(false, false, "正常退出");
            }
            onDestroyDialog();
            // Reset after dialogs close, so a later endOrLeave() starts with a fresh flag.
            isEndOrLeave = false;
            // Presenters are released only after the leave path above has used them.
            clearPrestenerDate();
            SDKBackEvent.getInstance().clear();
            // Clears every queued message, including the delayed one endOrLeave() posts for an
            // ended meeting.
            mHandler.removeCallbacksAndMessages(null);
            if (doubleClick != null) {
                doubleClick.clearTimer();
            }
            doubleClick = null;
            ConfigureModelImpl.isHeadsetSpeakerOn = false;
            mControlVideoScene = null;
            stopTimer(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        writeToFile("SRVideoActivity--------EndOrLeaveMeetingClearData-----destroy....end");
    }

    private void enableDClickReturn() {
        doubleClick = new onTouchEventListener(new onTouchEventListener.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(MotionEvent ev) {
                // In scene mode 4 a double click does nothing, while a single click still toggles
                // the controls.
                if (currentSenceMode == 4) {
                    return;
                }
                writeToFile("SRVideoActivity....onTouchEvent....onDoubleClick");
                setMobileControlVisibility(ev);
            }

            @Override
            public void onSingleClick(MotionEvent event) {
                writeToFile("SRVideoActivity....onTouchEvent....onSingleClick");
                setMobileControlVisibility(event);
            }

            @Override
            public void onMoveClick(MotionEvent event) {
                mHandler.sendEmptyMessage(100);
            }
        });
    }

    /**
     * Scene mode 3 hides both bars. Otherwise the bars change only when the meeting state is 1,
     * and in other states they stay as they are.
     */
    private void disVisibility() {
        try {
            if (currentSenceMode == 3) {
                writeToFile("驾驶模式下，都不显示...");
                isVisibileControlLayout(headLayout, false);
                isVisibileControlLayout(footLayout, false);
            } else {
                if (meetVideoPrestener.getMeetingState() == 1) {
                    // Screen sharing hides both bars. Sharing your own content shows them unless a
                    // label is active, and every other case hides them.
                    if (sharePicPrestener.isScreenShare()) {
                        writeToFile("手机屏幕共享可以显示隐藏foot");
                        isVisibileControlLayout(headLayout, false);
                        isVisibileControlLayout(footLayout, false);
                    } else {
                        if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                            if (labelPrestener.isLabeling()) {
                                writeToFile("本人共享模式下，有标注时隐藏foot...");
                                isVisibileControlLayout(headLayout, false);
                                isVisibileControlLayout(footLayout, false);
                            } else {
                                writeToFile("本人共享模式下，没有标注时显示foot...");
                                isVisibileControlLayout(headLayout, true);
                                isVisibileControlLayout(footLayout, true);
                            }
                        } else {
                            isVisibileControlLayout(headLayout, false);
                            isVisibileControlLayout(footLayout, false);
                        }
                    }
                    // Page controls are hidden only while this device is sending its own share. In
                    // both branches the large-name layout is refreshed afterwards.
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                        log.E("newlayout...updateLargeNameLayout.22.GONE");
                        setPageControlVisibility(View.GONE);
                        updateLargeNameLayout();
                    } else {
                        setPageControlVisibility(View.VISIBLE);
                        updateLargeNameLayout();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is true to end the meeting and false to leave it; the reason string is passed
     * through to the SDK.
     */
    private void endOrLeave(boolean z, String s) {
        log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..退会了isEnd:" + z);
        renderFrameCallback = false;
        // Set before the SDK call, so a destroy_2() that follows does not leave the meeting again.
        isEndOrLeave = true;
        try {
            mHandler.sendEmptyMessage(121);
            meetControlPrestener.handUp(false);
            if (!BaseAppConfigure.isNewLayout && videoSceneMgrPrestener != null) {
                videoSceneMgrPrestener.closeSelectAll();
            }
            // Our own share is stopped only when a reason is given and the exit is not a move to
            // the waiting room, where the share is kept.
            if (!StringUtil.isEmptyOrNull(s) && !s.equals("exit main room then to waiting room")) {
                log.E("SRVideoActivity.掉sdk退出接口..EndOrLeaveMeetingClearData..isBeingShare:" + sharePicPrestener.isBeingShare() + " isOwnSendShare:" + sharePicPrestener.isOwnSendShare());
                if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                    requestStopSendShare(false, false, true);
                }
            }
            if (z) {
                if (meetVideoPrestener != null) {
                    writeToFile("endOrLeave...结束会议(sdk)...exitReason:" + s);
                    // With the new layout, stream selection is cleared before the end request is
                    // sent.
                    if (BaseAppConfigure.isNewLayout) {
                        clearAllSelect();
                    }
                    meetVideoPrestener.endMeeting(true, s);
                    // 80 ms after the end request, message 160 is posted with the exit reason as
                    // its object.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(160, s), 80L);
                }
            } else if (meetVideoPrestener != null) {
                writeToFile("endOrLeave...离开会议(sdk)...exitReason:" + s);
                if (BaseAppConfigure.isNewLayout) {
                    clearAllSelect();
                }
                meetVideoPrestener.endMeeting(false, s);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the head of tipList without removing it. hideToastTxt removes it. With an empty or
     * null list the toast fades out instead.
     */
    private void getToastTxt() {
        try {
            if (tipList != null && tipList.size() > 0) {
                String message =  tipList.get(0);
                log.E("addTipList。。。。。11111。。。。。size：" +tipList.size()+"   message:"+message);
                if (toast_txt != null && toast_txt.getVisibility() != View.VISIBLE) {
                    // In scene mode 3 the toast is kept hidden, but the text is still set and the
                    // 2000 ms timer still posted below, so the queue keeps draining without being
                    // seen.
                    if(currentSenceMode!= 3){
                        AnimationUtil.fadeInAnimation(toast_txt);
                        toast_txt.setVisibility(View.VISIBLE);
                    }else{
                        toast_txt.setVisibility(View.GONE);
                    }
                }
                // Join and leave notices get a wider length filter on mobile (32 instead of 20 for
                // other tips). Non-mobile uses 100 for both.
                if(!TextUtils.isEmpty(message) &&(message.contains(getResources().getString(R.string.sr_leaveMeeting))|| message.contains(getResources().getString(R.string.sr_joinMeeting)))){
                    if (PlatFormTypeUtil.isMobile()) {
                        InputFilter[] filters={new InputLengthFilterUtil(32, true)};
                        toast_txt.setFilters(filters);
                    }else{
                        InputFilter[] filters={new InputLengthFilterUtil(100, true)};
                        toast_txt.setFilters(filters);
                    }
                }else{
                    if (PlatFormTypeUtil.isMobile()) {
                        InputFilter[] filters={new InputLengthFilterUtil(20, true)};
                        toast_txt.setFilters(filters);
                    }else{
                        InputFilter[] filters={new InputLengthFilterUtil(100, true)};
                        toast_txt.setFilters(filters);
                    }
                }
                writeToFile("getToastTxt.....提示........message:"+message);
                // The filters are set above, before this call, because TextView applies its
                // filters to the text passed to setText. Setting them afterwards would only affect
                // the next tip.
                toast_txt.setText(message);
                // Each tip stays up for about 2000 ms. Message 185 is the timer for the head of
                // tipList, and hideToastTxt removes any pending 185 before this posts a new one.
                mHandler.sendEmptyMessageDelayed(185,2000);
            } else {
                if (toast_txt != null && toast_txt.getVisibility() != View.GONE) {
                    AnimationUtil.fadeOutAnimation(toast_txt);
                    toast_txt.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * Pops the tip that was on screen, hides the view and then calls getToastTxt. That shows the
     * next tip or leaves the view hidden when none are left.
     */
    private void hideToastTxt(){
        try{
            if (tipList != null && tipList.size() > 0) {
                tipList.remove(0);
            }
            if (toast_txt != null) {
                if(toast_txt.getVisibility() != View.GONE) {
                    AnimationUtil.fadeOutAnimation(toast_txt);
                    toast_txt.setVisibility(View.GONE);
                }
            }
            // Clear the pending 185 before getToastTxt posts a fresh one, so two timers never run
            // for the queue at the same moment.
            mHandler.removeMessages(185);
            getToastTxt();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //魅族手机竖屏时返回SmartBar高度
    private int getFlymeBottom() {
        // Width greater than height is treated as landscape, where no SmartBar offset applies.
        // Non-Flyme devices always get 0.
        if (CommonUtils.isFlyme()) {
            if (mScreenW > mScreenH) {
                return 0;
            } else {

                return CommonUtils.getSmartBarHeight(this);
            }
        }
        return 0;
    }


    private void findview() {
        toast_txt = findViewById(R.id.toast_txt);
        headLayout = findViewById(R.id.headLayout);
        footLayout = findViewById(R.id.footLayout);
        mScrollLayout = findViewById(R.id.ScrollLayoutTest);
        mScrollLayout.setModId(10001);
        pageControl = findViewById(R.id.pageControl);

        viewo_main_window = findViewById(R.id.viewo_main_window);
        // sharePicPrestener must already exist when findview runs, because the top window view is
        // handed to it here.
        sharePicPrestener.setTopWindowView(viewo_main_window);

        meet_loading = findViewById(R.id.meet_loading);
        meet_loading_img = meet_loading.findViewById(R.id.load_img);
        load_layout = meet_loading.findViewById(R.id.load_layout);

        // These widgets are looked up only on box, so they stay null on every other platform.
        if (PlatFormTypeUtil.isBox()) {
            tvSubtitle = findViewById(R.id.tv_subtitle);
            load_circle_img = meet_loading.findViewById(R.id.load_circle_img);
            dialog_prompt = (TextView) meet_loading.findViewById(R.id.dialog_prompt);
            tv_cpu_msg = findViewById(R.id.tv_cpu_msg);
            // confId must be set before findview. A null or empty id falls back to the generic
            // loading text.
            if(StringUtil.isEmptyOrNull(confId)){
                dialog_prompt.setText(getResources().getString(R.string.sr_meet_enter_loading));
            }else {
                dialog_prompt.setText(getResources().getString(R.string.tv_now_enter)+confId+getResources().getString(R.string.tv_meet_room));
            }
        }

        // The loading overlay is shown and its animation started as soon as the views are found.
        if(meet_loading.getVisibility() != View.VISIBLE) {
            meet_loading.setVisibility(View.VISIBLE);
        }
        log.E("startLoadingAnimation...findview..");
        SRVideoPubUntil.getInstance().startLoadingAnimation(this, meet_loading_img);

        btnUnLockConf = findViewById(R.id.btnUnLockConf);

        btnMeetRecord = findViewById(R.id.btnMeetRecord);
        btnMeetOnlive = findViewById(R.id.btnMeetOnlive);
        btnMeetNetwork = findViewById(R.id.btnMeetNetwork);
        // layout切换开关
        mScrollLayout.setOnScroll(true);
        pageControl.setScroollLayout(mScrollLayout); // 于图片切换关联
        btnApplySpeak = findViewById(R.id.btnApplySpeak);
        btnApplySpeak.setVisibility(View.GONE);
        btnApplySpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示参会人列表
                ParticipantListViewUtil.getInstance().showParticipantListDialog(SRVideoActivity.this);
                // On a pad, handler message 100 is posted as well as opening the participant list.
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(100);
                }
            }
        });
        btnBackSpeaker = findViewById(R.id.btnBackSpeaker);
        btnBackSpeaker.setVisibility(View.GONE);
        btnBackSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSceneMgrPrestener.backLargeVideoScene();
                // The button hides itself once the large video scene is restored.
                btnBackSpeaker.setVisibility(View.GONE);
            }
        });


        meetStateLayout = findViewById(R.id.meetStateLayout);

        if(PlatFormTypeUtil.isBox()) {

            if(load_circle_img!=null && load_layout!=null) {
                int ordinal = MeetingSpUtil.getInstance().getMeetingBackGround(getApplicationContext());
                // Theme values 0 to 3 each pick an icon and background. Any other value keeps the
                // layout's defaults.
                switch (ordinal) {
                    case 0://Default
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon));
                        load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_default));
                        break;
                    case 1://THEME_ORIGINAL:
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon1));
                        load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_one));
                        break;
                    case 2://THEME_SECOND:
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon2));
                        load_layout.setBackgroundResource(R.drawable.tv_theme_bg_two);
                        break;
                    case 3://THEME_THIRD:
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon3));
                        load_layout.setBackgroundColor(getResources().getColor(R.color.tv_color_setting_bg_third));
                        break;
                }
            }
        }



        // The share-time views are looked up only off box and start hidden. On box these fields
        // stay null.
        if (!PlatFormTypeUtil.isBox()) {
            share_time_layout = (LinearLayout) findViewById(R.id.share_time_layout);
            m_toast_share = (TextView) findViewById(R.id.m_toast_share);
            toast_share_time = (TextView) findViewById(R.id.toast_share_time);
            share_time_layout.setVisibility(View.GONE);
        }
    }


    private void findMobileWaitView() {
        meet_waiting = (RelativeLayout) findViewById(R.id.meet_waiting);
        port_meet_waiting = findViewById(R.id.wait_port_layout);
        land_meet_waiting = findViewById(R.id.wait_land_layout);
        // The waiting screen starts hidden. It is shown later through setCurrentWaitState.
        setCurrentWaitState(View.GONE);

        // Portrait and landscape each have their own copy of the name, id and cancel widgets.
        // Anything written to one set must also go to the other.
        confNameTv = (TextView) port_meet_waiting
                .findViewById(R.id.confNameTv);
        confIdTv = (TextView) port_meet_waiting.findViewById(R.id.confIdTv);
        Button mCancelWait = (Button) port_meet_waiting
                .findViewById(R.id.mCancelWait);
        mCancelWait.requestFocus();
        mCancelWait.setOnClickListener(new waitExitClickListener());


        land_confNameTv = (TextView) land_meet_waiting
                .findViewById(R.id.confNameTv);
        land_confIdTv = (TextView) land_meet_waiting
                .findViewById(R.id.confIdTv);
        Button mCancelWait1 = (Button) land_meet_waiting
                .findViewById(R.id.mCancelWait);
        mCancelWait1.requestFocus();
        mCancelWait1.setOnClickListener(new waitExitClickListener());
    }

    private void findMobileReconnectView() {
        reconnect_layout = (RelativeLayout) findViewById(R.id.reconnect_meet);
        port_reconnect_layout = findViewById(R.id.port_layout);
        land_reconnect_layout = findViewById(R.id.land_layout);
        // The reconnect overlay starts hidden. Its spinners still start below, so they are already
        // running when it appears.
        setCurrentReconnectState(View.GONE);

        ImageView load_img = port_reconnect_layout.findViewById(R.id.reconnect_load_img);
        // load_txt belongs to the portrait copy and land_load_txt to the landscape copy. Text
        // updates need both.
        load_txt = port_reconnect_layout.findViewById(R.id.load_txt);
        Button mCancelWait = (Button) port_reconnect_layout
                .findViewById(R.id.onExit);
        mCancelWait.setOnClickListener(new reconnectExitClickListener());

        SRVideoPubUntil.getInstance().startLoadingAnimation(this, load_img);

        ImageView land_load_img = land_reconnect_layout.findViewById(R.id.reconnect_load_img);
        land_load_txt = land_reconnect_layout.findViewById(R.id.load_txt);
        Button mCancelWait1 = (Button) land_reconnect_layout
                .findViewById(R.id.onExit);
        mCancelWait1.setOnClickListener(new reconnectExitClickListener());

        SRVideoPubUntil.getInstance().startLoadingAnimation(this, land_load_img);

    }

    private void findTvWaitView() {
        meet_waiting = (RelativeLayout) findViewById(R.id.meet_waiting);
        confNameTv = (TextView) meet_waiting
                .findViewById(R.id.confNameTv);
        confIdTv = (TextView) meet_waiting.findViewById(R.id.confIdTv);
        Button mCancelWait = (Button) meet_waiting
                .findViewById(R.id.mCancelWait);
        mCancelWait.requestFocus();
        mCancelWait.setOnClickListener(new waitExitClickListener());
    }

    /**
     * TV has a single reconnect layout, so its widgets are found from the activity root, not from
     * a child layout.
     */
    private void findTvReconnectView() {
        reconnect_layout = (RelativeLayout) findViewById(R.id.reconnect_meet);
        ImageView load_img = findViewById(R.id.reconnect_load_img);
        load_txt = findViewById(R.id.load_txt);
        Button mCancelWait = (Button) findViewById(R.id.onExit);
        setCurrentReconnectState(View.GONE);
        log.E("startLoadingAnimation....findTvReconnectView");
        SRVideoPubUntil.getInstance().startLoadingAnimation(this, load_img);
        mCancelWait.setOnClickListener(new reconnectExitClickListener());
    }





    /**
     * Each widget is touched only if it is not already GONE. The head and foot bars go first.
     */
    private void hideMeetIcon() {
        try {
            if (footLayout.getVisibility() != View.GONE) {
                footLayout.setVisibility(View.GONE);
            }

            if (headLayout.getVisibility() != View.GONE) {
                headLayout.setVisibility(View.GONE);
            }



            // On box, visibility goes through mControlVideoScene. Other platforms set the button
            // directly.
            if (btnUnLockConf.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableUnLockConf(false);
                }else{
                    btnUnLockConf.setVisibility(View.GONE);
                }
            }

            if (btnMeetRecord.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetRecord(false);
                }else{
                    btnMeetRecord.setVisibility(View.GONE);
                }
            }

            if (btnMeetOnlive.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetOnlive(false);
                }else{
                    btnMeetOnlive.setVisibility(View.GONE);
                }
            }
            if (btnApplySpeak.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()&& mControlVideoScene !=null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                }else{
                    btnApplySpeak.setVisibility(View.GONE);
                }
            }

            // The back-to-speaker button is hidden directly on every platform.
            if (btnBackSpeaker.getVisibility() != View.GONE) {
                btnBackSpeaker.setVisibility(View.GONE);
            }

            if (btnMeetNetwork.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetNetwork(false);
                }else{
                    btnMeetNetwork.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 入会前获取会议属性：断线重连时记录当前扬声器、麦克风、摄像头状态
     */
    private SRConfProperty getBeforeReconnectState(){
        RelativeLayout wait_layout = reconnect_layout;
        // A visible reconnect overlay is what marks this join as a reconnect rather than a normal
        // entry.
        if (wait_layout != null && wait_layout.getVisibility() == View.VISIBLE) {

            int speaker = meetControlPrestener.getSpeakState();

            boolean mic =meetControlPrestener.getMicState();

            boolean camera= CameraVideoUtil.getInstance().getLocalCameraState();
            writeToFile("SRVideoActivity....断线重连准备入会...speakerState:"+speaker+"  micState:"+mic+"  cameraState:"+camera);
            if(property ==null){
                // Both states are stored inverted (!mic, !camera): they read true when off.
                // setmSetting is true on this path and false on the normal path, which is how the
                // two kinds of property differ.
                property = new SRConfProperty(speaker, !mic, !camera, true);
            }else {
                property.setSpeakerOn(speaker);
                property.setMicOn(!mic);
                property.setCameraOn(!camera);
                property.setmSetting(true);
            }


            // Only speaker state 1 counts as on. Any other value turns the shared speaker flag
            // off.
            if ( speaker== 1) {
                ConfigureModelImpl.isSpeakerOn =true;
            }else{
                ConfigureModelImpl.isSpeakerOn =false;
            }

            writeToFile("SRVideoActivity....断线重连准备入会...isSpeakerOn:"+ConfigureModelImpl.isSpeakerOn+"   property:"+ GsonUtil.gsonString(property));
            return property;
        }else{
            // On a normal join, the states captured at the last reconnect are kept, with
            // setmSetting(false). If none were ever captured, the speaker defaults to on and null
            // is returned.
            if(property!=null) {
                property.setmSetting(false);
                if(property.isSpeakerOn()==1){
                    ConfigureModelImpl.isSpeakerOn =true;
                }else{
                    ConfigureModelImpl.isSpeakerOn =false;
                }
            }else{
                ConfigureModelImpl.isSpeakerOn =true;
            }
        }
        writeToFile("SRVideoActivity....正常准备入会...isSpeakerOn:"+ConfigureModelImpl.isSpeakerOn+"   property:"+ GsonUtil.gsonString(property));
        return property;
    }


    private String getErrorMsg(String code) {
        // Without the error-code service the raw code itself is returned as the message.
        if (isrErrorCodeService == null) {
            return code;
        }
        return isrErrorCodeService.getErrorCodeMsg(this,true,code);
    }

    /**
     * 初始化进入会议视图
     *
     * @param initCamera
     */
    private void initMeetView(boolean initCamera) {
        try {
            // These Configure values are static and are rewritten on every call. An audio meeting
            // uses one other mode with pages 0, and a video meeting uses two other modes with
            // pages 1.
            if (meetVideoPrestener.isAudioMeet()) {
                log.E("SRVideoActivity...initMeetView....音频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus() + " isBeingShare:" + sharePicPrestener.isBeingShare());
                Configure.OTHER_MODE_NUM = 1;
                Configure.SencePage.SHARE_MODE_page = 0;
                Configure.SencePage.LARGE_MODE_page = 0;
                mControlVideoScene.updateView(initCamera, sharePicPrestener.isBeingShare());
            } else {
                log.E("SRVideoActivity...initMeetView....视频会议..isBluetoothState:" + meetControlPrestener.getBluetoothStatus());
                Configure.OTHER_MODE_NUM = 2;
                Configure.SencePage.SHARE_MODE_page = 1;
                Configure.SencePage.LARGE_MODE_page = 1;
                log.E("SRVideoActivity...initMeetView....视频会议..VideoControlScene:" + mControlVideoScene + "  :" + sharePicPrestener);
                mControlVideoScene.updateView(initCamera,
                        sharePicPrestener.isBeingShare());
            }
            log.E("SRVideoActivity...initMeetView......getSpeakState:" + meetControlPrestener.getSpeakState());
            mControlVideoScene.updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initOrientationListener() {
        try {
            // Pads are skipped unless the device is a box. The detector is created once and
            // enabled only if it can detect orientation.
            if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                return;
            }
            if (myOrientationDetector == null) {
                myOrientationDetector = new MyOrientationDetector(getApplicationContext());
            }
            MyOrientationDetector.addOnOrientationChanged(this);
            if (myOrientationDetector.canDetectOrientation()) {
                myOrientationDetector.enable();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    private void initSendDataParms() {
        if (PlatFormTypeUtil.is3c()) {
            m_OutFramerate = 18;
        }
        // m_OutFramerate must be non-zero when this runs, or the integer division throws. On 3c it
        // is 18, which gives 1000/18 = 55 ms per outgoing frame because the remainder is dropped.
        m_OutFpsBaseTimeMs = 1000 / m_OutFramerate;
        m_OutFpsTimeCounter = 0;
        m_StartTimeMillis = 0;
    }

    private void initStartMeeting(boolean initCamera) {
        try {
            log.E("startLoadingAnimation..SRVideoActivity...initStartMeeting..isInitCamera:" + isInitCamera + "  initCamera:" + initCamera);
            // The scene manager is created only on the first call. Camera and audio initialisation
            // run on every call.
            if (!isInitCamera) {
                isInitCamera = true;
                videoSceneMgrPrestener = new VideoSceneMgrPrestenerImpl(this, mScrollLayout, ScenceControl.getInstance(), mScreenW, mScreenH, this);
            }
            CameraVideoUtil.getInstance().initCamerastartMeeting(this, initCamera, mScreenW, mScreenH, meetVideoPrestener);

            meetControlPrestener.initAudio(this, new onRequestAudioListener() {

                @Override
                public void onAudioFocus() {
                    SRVideoActivity.this.registerReceiver();
                }
            });
            mHandler.sendEmptyMessage(162);
            mHandler.sendEmptyMessage(115);
            // The runnable is posted only on devices that are not boxes.
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.post(runnable);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * isAgree true turns marking off and false turns it on. One SRConfigureDualVideo is reused,
     * and its avtype, shared audio and pause flag are reset to 0/false on every call. The toast is
     * shown only when is is true.
     */
    private void isAgreeShare(boolean isAgree, boolean is) {
        if (dualVideo == null) {
            dualVideo = new SRConfigureDualVideo();
        }
        dualVideo.setAvtype(0);
        dualVideo.setSharedaudio(0);
        dualVideo.setPauseSendDualVideo(false);
        if (isAgree) {
            log.E("SRVideoActivity..........isAgreeShare.......禁止标注");
            meetControlPrestener.setAllowLabel(false);
            dualVideo.setAllowMark(false);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            if (is)
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_forbid_share_label));
        } else {
            log.E("SRVideoActivity..........isAgreeShare.......允许标注");
            meetControlPrestener.setAllowLabel(true);
            dualVideo.setAllowMark(true);
            meetControlPrestener.changeSendDualVideoStatus(dualVideo);
            if (is)
                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_allow_share_label));
        }
    }

    /**
     * Box devices, the current presider and a missing share state always allow sharing. Only
     * allow_share_actor == 1 blocks it.
     */
    private boolean isAllowShare() {
        if (PlatFormTypeUtil.isBox()) {
            return true;
        }
        if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
            return true;
        }

        SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
        if (srConfigureDualVideo == null) {
            return true;
        }
        if (srConfigureDualVideo.getAllow_share_actor() == 1) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isHaveDialog() {
        return ParticipantListViewUtil.getInstance().isPadParticipantDialogState() || StreamInfoViewUtil.getInstance().isShowPadStreamDialog() || LiveSetUtil.getInstance().isShowPadOnliveDialog() || ChatSetUtil.getInstance().isShowPadChatDialog();
    }

    private boolean isHaveFootDialog() {
        // A dialog counts as open whenever its field is non-null, whether or not it is currently
        // showing.
        return EndOrLeaveMeetingDialogUtil.getInstance().isShowEndOrLeaveDialog()
                || shareDialog != null
                || moreSetupDialog != null;
    }

    private boolean isShowMoreSetList() {
        // An empty or null option list also closes any open "more" dialog as a side effect.
        String[] moreList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
        if (moreList == null || moreList.length <= 0) {
            closeMoreDialog();
            return false;
        }
        return true;
    }

    private void isVisibileControlLayout(FrameLayout layout, boolean visibility) {
        try {
            // Hiding the controls shows the page control, and showing them hides it.
            if (visibility == false) {
                writeToFile("isVisibileControlLayout.....visibility.GONE...layout：" + layout);
                if (layout != null && layout.getVisibility() != View.GONE) {
                    layout.setVisibility(View.GONE);
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setHideFocus();
                    }

                }

                if (layout == headLayout && videoSceneMgrPrestener != null) {

                    writeToFile("isVisibileControlLayout.....visibility.GONE.......headLayout......");
                    // Only scene modes 1 and 4 have a small video that follows the head layout. It
                    // moves to offset 0 when the layout is hidden and down by the head height when
                    // it is shown.
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(0);
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(0);
                    }
                }
                // The main tag position is reset only in portrait, where the width is less than
                // the height.
                if (layout == headLayout && layout.getVisibility() == View.GONE
                        && mScreenW < mScreenH) {
                    resetMainTagViewPosition(true);
                }
                setPageControlVisibility(View.VISIBLE);
            } else {
                writeToFile("isVisibileControlLayout.....visibility.VISIBLE...layout：" + layout);
                if (layout != null && layout.getVisibility() != View.VISIBLE) {
                    // In scene mode 3, a request to show the layout still leaves it hidden, but
                    // focus is set as usual.
                    if (currentSenceMode == 3) {
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                    if (mControlVideoScene != null) {
                        mControlVideoScene.setFocus();
                    }

                }
                if (layout == headLayout && videoSceneMgrPrestener != null) {

                    writeToFile("isVisibileControlLayout.....visibility.VISIBLE.......headLayout....11..");
                    if (currentSenceMode == 1) {
                        videoSceneMgrPrestener.moveSmallVideo(getHeadHeight());
                    } else if (currentSenceMode == 4) {
                        videoSceneMgrPrestener.moveWacthSmallVideo(getHeadHeight());
                    }

                }
                if (!BaseAppConfigure.isNewLayout) {
                    writeToFile("newlayout...updateLargeNameLayout.333.GONE");
                    setPageControlVisibility(View.GONE);
                }
                if (layout == headLayout && layout.getVisibility() == View.VISIBLE
                        && mScreenW < mScreenH) {
                    resetMainTagViewPosition(false);
                }

                setPageControlVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isVisibleLeftLayout(boolean visibility) {
        try {
            if (visibility == false) {
                // Visibility is set only when it changes. A NullPointerException before the layout
                // is bound is caught and ignored.
                if (meetStateLayout.getVisibility() != View.GONE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....隐藏左边......");
                    meetStateLayout.setVisibility(View.GONE);
                }
            } else {
                if (meetStateLayout.getVisibility() != View.VISIBLE) {
                    log.E("SRVideoActivity.........isVisibleLeftLayout.....显示左边......");
                    meetStateLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void joinPromDailog() {
        final String tipMsg = getResources().getString(R.string.sr_join_url_propt_msg);
        final String leave = getResources().getString(R.string.sr_leaveMeeting);
        try {
            // Any existing dialog is closed first, so the field holds at most one instance.
            joinUrlConfirmCloseDialog();
            joinUrlConfirmDialog = new JoinUrlConfirmDialog(
                    SRVideoActivity.this, R.style.sr_custom_dialog,
                    tipMsg, leave);
            joinUrlConfirmDialog.setWindowType();
            joinUrlConfirmDialog.show();
            joinUrlConfirmDialog
                    .setClicklistener(new JoinUrlConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {

                            writeToFile("------取消连接入会-------");
                            // Cancelling clears the pending URL-join state both here and in the
                            // presenter, so a later join does not start a wait.
                            leaveJoinUrl = "";
                            isStartWait = false;
                            meetVideoPrestener.setUrlJoinConfWaitConfId("");

                            meetVideoPrestener.setStartConfWait(false);
                            joinUrlConfirmCloseDialog();
                        }

                        @Override
                        public void doSubmit() {

                            writeToFile("------加入会议离开-------");
                            mHandler.sendEmptyMessage(108);
                            joinUrlConfirmCloseDialog();
                        }

                        @Override
                        public void onDismiss() {
                            log.E("SRVideoActivity....JoinUrlConfirmDialog.......关闭弹框.");
                            joinUrlConfirmCloseDialog();

                        }
                    });
            if (CommonUtils.isPad(getApplicationContext())) {
                // On pads, this sends the same message that noActionHideFootView schedules after 5
                // seconds, but sends it immediately.
                mHandler.sendEmptyMessage(141);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calling this with no dialog does nothing. Otherwise it dismisses the dialog and clears the
     * field, so it can be called again from the dialog's own callbacks.
     */
    private void joinUrlConfirmCloseDialog() {
        try {
            if (joinUrlConfirmDialog == null) {
                return;
            } else if (joinUrlConfirmDialog != null || joinUrlConfirmDialog.isShowing()) {
                joinUrlConfirmDialog.dismiss();
                joinUrlConfirmDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Judging by the log text, totalType is the current page, page is the page count and nowPage
     * is the requested page. Only "autoMode" requests with nowPage no greater than page are sent
     * to the business service.
     */
    private void newChangeScreenPage(final int totalType, int page, final int nowPage, String isAutomode) {
        PubLogUtil.writeToFile("", "分页处理===curPage:" + totalType + " totalPage:" + page + " 翻页：" + nowPage + " mode: " + isAutomode);
        long pageTime = System.currentTimeMillis();
        PubLogUtil.writeToFile("", "pageTime: onKeyDownTime_forPage====:" + ((pageTime - onKeyDownTime_forPage) > 800));
        // Ignore page changes that arrive within 800 ms of the previous one
        if ((pageTime - onKeyDownTime_forPage) > 800) {
            // The timestamp is updated only for accepted changes, so the 800 ms window is measured
            // from the last accepted change and not from the last key press.
            onKeyDownTime_forPage = pageTime;
            if (StringUtil.isSameString(isAutomode, "autoMode")) {
                if (nowPage <= page) {
                    if (isrMeetingVideoBusinessService != null) {
                        isrMeetingVideoBusinessService.changeVideoSence(SRVideoActivity.this,
                                "autoMode", 0, nowPage, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... objects) {
                                        // The callback's first argument is expected to be an
                                        // RLayouts. It is mapped through the XML layout helper
                                        // before being bound.
                                        RLayouts rLayouts = (RLayouts) objects[0];
                                        RLayouts xmlrLayouts = LayoutXmlUtil.getInstance()
                                                .getXmlRlayouts(SRVideoActivity.this, rLayouts);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(xmlrLayouts);
                                    }
                                });
                    }
                }
            }
        } else {
            PubLogUtil.writeToFile("", "pageTime: onKeyDownTime_for稍后处理=====curPage:" + totalType + " page:" + nowPage);
            // When a change is throttled, the scroll layout is moved back to the current page so
            // that the view does not stay on a page that was never loaded.
            if (totalType != nowPage) {
                mScrollLayout.setToScreen(totalType);
            }
        }
    }

    /**
     * Runs only on box. Removing the pending message before posting restarts the 5 second timer on
     * every call, so only one hide is ever queued.
     */
    private void noActionHideFootView() {
        if (!PlatFormTypeUtil.isBox()) {
            return;
        }
        if (mHandler.hasMessages(141)) {
            mHandler.removeMessages(141);
        }
        mHandler.sendEmptyMessageDelayed(141, 5000L);
    }


    /**
     * Every dialog and floating view is closed before the "leave_meeting" event is posted, so
     * listeners of that event see no dialogs still open.
     */
    private void onDestroyDialog() {
        closeLoadingDialog();
        FloatingView.get().remove(null);
        ScreenShareEvent.getInstance().destroyShareFloat();
        dismissDialog();
        StreamInfoViewUtil.getInstance().closePadStreamInfoDialog();
        closeShareDialog();
        closeMoreDialog();
        closeTVShareDialog();
        closeTVSelectLayoutDialog();
        tvStreamCloseDialog();
        writeToFile("onDestroyDialog...closeAllDialog..离开会议");
        EndOrLeaveMeetingDialogUtil.getInstance().closeAllDialog();
        closeOtherSharingDialog();
        joinUrlConfirmCloseDialog();
        CameraPopupWindowUtil.getInstance().closeCameraPopupWindow();
        ChatSetUtil.getInstance().closePadChatDialog();
        closeCameraErrorDialog();
        writeToFile("onDestroyDialog.....关闭直播");
        LiveSetUtil.getInstance().closeLiveDialog();
        EventBusHander.getInstance().handMessageEvent("leave_meeting", "");
    }


    /**
     * Takes at most one queued frame per call and does nothing when the queue is empty. Each entry
     * is an Object array of the frame bytes, the width as an Integer and the height as an Integer.
     * The first width*height bytes are the luma plane, followed by interleaved chroma pairs.
     */
    private void onPreview() {
        try {
            previewObj = (Object[]) mFrameList.poll();
            if (previewObj != null) {
                byte[] frame = (byte[]) previewObj[0];
                if (frame == null) return;
                int m_ContentWidth = (Integer) previewObj[1];
                int m_ContentHeight = (Integer) previewObj[2];
                int frameLen = frame.length;
                // kickLen is the luma size and the start of the chroma bytes. For example, 640x480
                // gives 307200, and a full frame is 307200*3/2 = 460800 bytes. If the frame is
                // shorter than that, the luma size is taken as two thirds of the frame length
                // instead.
                int kickLen = m_ContentWidth * m_ContentHeight;
                if (frameLen < kickLen * 3 / 2) {
                    kickLen = frameLen * 2 / 3;
                }
                ByteBuffer.wrap(frame, 0, kickLen);
                // Each chroma buffer holds kickLen/4 bytes, which is 76800 for 640x480. A frame
                // with more than kickLen/2 bytes after the luma plane overflows these buffers. The
                // BufferOverflowException is caught below, so that frame is logged and dropped
                // without rendering.
                ByteBuffer bufferV = ByteBuffer.allocate(kickLen / 4);
                ByteBuffer bufferU = ByteBuffer.allocate(kickLen / 4);
                // Split the interleaved chroma bytes after the luma plane into two buffers
                for (int j = kickLen; j < frame.length; j = j + 2) {
                    bufferU.put(frame[j]);
                    bufferV.put(frame[j + 1]);
                }
                onRendLocalCallBackNewLayout(bufferU, bufferV, bufferU,
                        m_ContentWidth, m_ContentHeight);
            }
        } catch (BufferOverflowException e) {
            writeToFile("本地预览....onPreview...." + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs when the activity goes to the background. An active screen share with a nonzero time
     * limit keeps its countdown visible in a floating view. The local camera is closed unless this
     * is an audio meeting. Any exception is swallowed and skips the remaining steps.
     */
    private void onPuseCloseSelecet() {
        try {
            if (!PlatFormTypeUtil.isBox()) {
                if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isScreenShare()) {
                    SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                    if (srConfigureDualVideo != null && srConfigureDualVideo.getShareLimitTimes() != 0) {
                        if (shareTimeFloatView == null) {
                            shareTimeFloatView = new ShareTimeFloatView(this);
                        }
                        // The floating view copies the label text, the time text and the time
                        // colour from the in-activity toasts, so both show the same state.
                        shareTimeFloatView.updateShareTime(m_toast_share.getText().toString(), toast_share_time.getText().toString(), toast_share_time.getCurrentTextColor());
                        shareTimeFloatView.show();
                    }
                }
            }
            writeToFile("SRVideoActivity...后台..onConfigurationChanged..meet_loading=" + meet_loading.getVisibility());
            // The share float view above is still shown for audio meetings. Only the camera
            // handling is skipped, since there is no local video.
            if (meetVideoPrestener != null && meetVideoPrestener.isAudioMeet()) {
                return;
            }
            boolean isCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
            // getOpenOrCloseCamera() returning false means the camera is on. That is why false
            // leads to closing it here, and why openPtzUvc only opens PTZ control on false.
            if (!isCameraState) {
                writeToFile("SRVideoActivity...后台.onConfigurationChanged...关闭本地视频:");
                CameraEvent.getInstance().colseLocalCamera(true);
            } else {
                writeToFile("SRVideoActivity...后台..onConfigurationChanged..已经关闭本地视频:");
            }
            // This removal only happens on Huawei ROMs running API level 18 or lower.
            if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= 18) {
                videoSceneMgrPrestener.removeLargeSenceSamllView();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //本地预览画面的渲染回调
    private void onRendLocalCallBackNewLayout(ByteBuffer yBuf, ByteBuffer uBuf, ByteBuffer vBuf, int width, int height) {
        if (BaseAppConfigure.isNewLayout) {
            log.E("deadTest===setBingChildView==本地预览====");
            if (ModuleServiceUtil.getIsrVideoUILayoutService() != null) {
                ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutLocalPreviewRendeer(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, yBuf, uBuf, vBuf, width, height);
            }
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null)
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().onLayoutLocalPreviewRendeer(yBuf, uBuf, vBuf, width, height);
        } else {
            if (videoSceneMgrPrestener == null) return;
            videoSceneMgrPrestener.onRenderLocalCallBack(yBuf, uBuf, vBuf, width, height);
        }
    }

    /**
     * Permissions are checked in this order. First the MIUI background-start permission, and if it
     * is missing the method returns so the user can grant it. Then the float-window permission,
     * and only when that call returns true does the capture step proceed.
     */
    private void onRequestScreenShareFromThirdApp() {
        boolean hasBackgroundStartPermissionInMIUI = MiuiUtils.hasBackgroundStartPermissionInMIUI(this);
        // 1.检测是否是小米设备，是否开启后台显示界面权限，申请小米特殊权限
        if (RomUtils.checkIsMiuiRom() && !hasBackgroundStartPermissionInMIUI) {
            FloatWindowManager.getInstance().applyOrShowBackgroundStartPermission(this);
            return;
        }

        //2.申请悬浮窗权限
        if (FloatWindowManager.getInstance().applyOrShowFloatWindow(SRVideoActivity.this)) {
            //3.申请录屏权限
            if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                log.E("SRVideoActivity....申请共享屏幕");
                otherSharingDialog(2);
            } else {
                requestScreenShare();
            }
        }
    }


    /**
     * Runs on return to the foreground. It restores the camera from the cached pre-background
     * state, re-checks the Bluetooth route and refreshes share state. Exceptions are swallowed.
     */
    private void onResumeOpenRemoteSelect() {
        try {
            writeToFile("SRVideoActivity...前台onConfigurationChanged...需要更新下屏幕的方向，防止变形....");
            // Screen orientation is refreshed before the layout update, so views are measured with
            // the current orientation and don't stretch.
            ParamUtil.getScreenOrientation(SRVideoActivity.this);
            updateOnConfigurationChanged();
            writeToFile("SRVideoActivity...前台onConfigurationChanged...meet_loading=" + meet_loading.getVisibility() + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
            boolean isCameraState, isbeforeCameraState;
            // Camera restore only runs for video meetings in state 1, which means in a meeting.
            if (!meetVideoPrestener.isAudioMeet() && meetVideoPrestener.getMeetingState() == 1) {//在会议中
                isbeforeCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getCacheCameraState();
                isCameraState = CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera();
                // In driving mode the camera is never reopened on return. It is closed, with the
                // cache marked, whatever its state before backgrounding.
                if (currentSenceMode == 3) {

                    if (!isCameraState) {
                        writeToFile("SRVideoActivity...前台onConfigurationChanged(驾驶模式)....关闭本地视频:");
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                        CameraEvent.getInstance().colseLocalCamera(true);
                    }
                } else {
                    writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....isbeforeCameraState:" + isbeforeCameraState + " isCameraState:" + isCameraState);
                    // The cache flag is set to true before a close and to false before an open. So
                    // false here means the camera was on before going to the background, and a
                    // true current state means it is still off and must be reopened.
                    if (!isbeforeCameraState) {//关闭后台之前，摄像头是开的
                        if (isCameraState) {//状态是开
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....打开本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                            CameraEvent.getInstance().openLocalCamera(true);
                        }
                    } else {//关闭后台之前，摄像头是关的
                        // The camera was off before backgrounding but reads as on now, so it is
                        // closed again and the cache stays true.
                        if (!isCameraState) {//状态是关闭
                            writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....关闭本地视频:");
                            CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(true);
                            CameraEvent.getInstance().colseLocalCamera(true);
                        } else {//状态是打开
                            // Camera already off: only refresh the current view, and only when the
                            // scroll layout is on screen index 1.
                            if (mScrollLayout != null) {
                                int curPage = mScrollLayout.getCurScreen();
                                writeToFile("SRVideoActivity...前台onConfigurationChanged(非驾驶模式)....已经关闭本地视频了..curPage：" + curPage);
                                if (curPage == 1) {
                                    if (videoSceneMgrPrestener != null)
                                        videoSceneMgrPrestener.updateCurrentView(true);
                                }
                            }
                        }
                    }
                }
            }
            boolean isBluetoothEnable = meetControlPrestener.getBluetoothStatus();
            BluetoothAdapter adapter = meetControlPrestener.getBluetoothAdapter();
            boolean isBluetooth = meetControlPrestener.getSpeakerQueue(3);
            int speakerState = meetControlPrestener.getSpeakState();//获取当前音频输出设备
            int callState = meetControlPrestener.getCallPhone();
            writeToFile("SRVideoActivity.....返回前台时...onConfigurationChanged..蓝牙的状态..BluetoothStatusReceiver.....isBluetoothEnable:" + isBluetoothEnable + "  isBluetooth:" + isBluetooth + "   speakerState:" + speakerState + "   callState:" + callState);
            // Bluetooth is reset only when no phone call is active. During a call the audio route
            // is left alone.
            if (callState == TelephonyManager.CALL_STATE_IDLE) {
                // All three must hold: output is not in state 1, Bluetooth is enabled in the
                // presenter, and queue 3 reports true. The adapter must also exist and be switched
                // on.
                if (speakerState != 1 && isBluetoothEnable && isBluetooth) {
                    if (adapter != null && adapter.isEnabled()) {
                        log.E("SRVideoActivity...BluetoothStatusReceiver.onConfigurationChanged..返回前台...重置蓝牙....");
                        meetControlPrestener.resetBluetooth(true, true);//重置蓝牙状态和功能状态
                    }
                }
            } else {
                log.E("SRVideoActivity...BluetoothStatusReceiver..onConfigurationChanged.返回前台...此时正在通话中，不处理....");
            }
            // In scene mode 4 the share state is refreshed after returning.
            if (currentSenceMode == 4) {
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.updateCurShareState();
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToastTxt() {
        try {
            // Only driving mode hides the toast. Other modes leave its visibility unchanged.
            if (currentSenceMode == 3) {//驾驶模式
                toast_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the more-setup popup each time, so only one exists. A null or empty option list
     * closes any open popup and shows nothing. Only NullPointerException is caught.
     */
    private void openMoreSetupDialog() {
        try {
            String[] moreList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
            if (moreList == null || moreList.length <= 0) {
                closeMoreDialog();
                return;
            }
            closeMoreDialog();
            boolean isCanChange = false;
            // Camera switching is offered only when the scene allows it and a camera view exists.
            // It is false when there is no control scene.
            if (mControlVideoScene != null) {
                isCanChange = mControlVideoScene.getIsCanChangeCamera();
                if (isCanChange)
                    isCanChange = CameraVideoUtil.getInstance().isViewCamera();
            }

            log.E("MoreSetupPopupWindow......isCanChangeCamera:" + isCanChange +" isLive:"+meetControlPrestener.getOnliveConfState());
            moreSetupDialog = new MoreSetupPopupWindow(SRVideoActivity.this, moreList, meetControlPrestener.isLockConfState(),
                    meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), SRCommonUtil.getCurrentPreside(meetVideoPrestener), isCanChange, meetControlPrestener.isAllowLabel());
            moreSetupDialog.showPopupWindow(footLayout);
            moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
            // This listener and the one below both have onCancel and stopMeetLive. The one below
            // also refreshes the large name layout on cancel, and it stops the live broadcast
            // through LiveSetUtil.
            moreSetupDialog.setTVClicklistener(new MoreSetupPopupWindow.TVClickListenerInterface() {

                @Override
                public void onCancel() {
                    closeMoreDialog();
                }

                //停止会议直播
                @Override
                public void stopMeetLive() {
                    if (meetControlPrestener != null  && meetVideoPrestener != null){
                        // A null first argument to startOrStopOnlive is used here for stopping.
                        meetControlPrestener.startOrStopOnlive(null, meetVideoPrestener.getChannelid(),meetVideoPrestener.getSrMediaPScreenInfoList());
                    }else {
                        PubLogUtil.writeToFile("","LiveSetUtil...stopMeetLive==meetControlPrestener/meetVideoPrestener==null");
                    }
                }
            });
            moreSetupDialog.setClicklistener(new MoreSetupPopupWindow.ClickListenerInterface() {
                @Override
                public void onInvite() {
                    ThirdInviteActivity();
                }

                @Override
                public void openStreamInfos() {
                    log.E("显示统计信息的列表");
                    showStreamInfos();
                }

                @Override
                public void onChat() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        ChatSetUtil.getInstance().padOpenChat(SRVideoActivity.this);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                    } else {
                        ChatSetUtil.getInstance().mobileOpenChat(SRVideoActivity.this);
                    }
                    // The red chat icon is cleared only while the popup exists, then redrawn from
                    // the presenter's flag.
                    if (moreSetupDialog!= null){
                        meetVideoPrestener.setChatRedIcon(false);
                        moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
                    }
                }

                @Override
                public void openPtzUvc() {

                    if (!CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera()) {
                        UvcPtzPopWindowUtil.getInstance().openPtzControl(SRVideoActivity.this, footLayout, meetVideoPrestener);
                    } else {
                        ToastCommomShow(getResources().getString(R.string.sr_tv_camera_no_open));
                    }

                }

                @Override
                public void onCancel() {
                    closeMoreDialog();
                    updateLargeNameLayout();
                }

                @Override
                public void onLockOrUnlockConf(boolean isLock) {
                    meetControlPrestener.setlockOrUnLockConf(isLock);
                }

                //开启会议直播
                @Override
                public void startMeetLive() {
                    if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                        LiveSetUtil.getInstance().padStartMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                        if (CommonUtils.isPad(getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                    } else {
                        LiveSetUtil.getInstance().startMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener);
                    }
                }

                //停止会议直播
                @Override
                public void stopMeetLive() {
                    LiveSetUtil.getInstance().stopMeetLive(SRVideoActivity.this, meetControlPrestener, meetVideoPrestener, (ViewGroup) findViewById(R.id.success_tips_layout));
                    if (CommonUtils.isPad(getApplicationContext())) {
                        mHandler.sendEmptyMessage(100);
                    }
                }

                @Override
                public void onAllowLabel() {
                    boolean isWork = meetControlPrestener.isAllowLabel();
                    isAgreeShare(isWork, true);
                }

                @Override
                public void toChangeCamera() {
                    mControlVideoScene.changeCamera();
                }
            });
            if (CommonUtils.isPad(getApplicationContext())) {
                mHandler.sendEmptyMessage(141);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests outside meeting state 1 are ignored without feedback.
     */
    private void openOrCloseLocalCamera(final boolean isOpenOrClose) {
        try {
            if (meetVideoPrestener.getMeetingState() == 1) {
                log.E("SRVideoActivity....openOrCloseLocalCamera.....sdk的接口....isOpenOrClose： " + isOpenOrClose + " getCurrentTermId： " + meetVideoPrestener.getCurrentTermId() + " meetControlPrestener: " + meetControlPrestener);
                meetControlPrestener.openOrCloseLocalCamera(isOpenOrClose, meetVideoPrestener.getCurrentTermId(), CameraVideoUtil.getInstance().getCameraPrestener().getLocalCameraList());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The test dialog is created once and reused. Its listener is reassigned on every open.
     */
    private void openTestPopWindow() {
        try {
            if (dialog == null) {
                dialog = new SDKTestDialog(SRVideoActivity.this);
            }
            dialog.showPopupWindow();
            dialog.setClicklistener(new SDKTestDialog.ClickListenerInterface() {
                @Override
                public void onSdkTest(String[] cmdStringArray) {
                    meetControlPrestener.SetUserCmdToEngine(cmdStringArray);
                }

                @Override
                public void onVolume() {
                    // Toggles output volume. From 0 it goes to 180, and any nonzero value goes
                    // back to 0. So presses alternate 0 → 180 → 0.
                    if (currentVolume != 0) {
                        currentVolume = 0;
                        log.E("关闭音频流");
                    } else {
                        currentVolume = 180;
                        log.E("打开音频流");
                    }
                    meetControlPrestener.setOutputDeviceVolume(currentVolume);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 starts sending the selected pictures and marks the share as not a screen share. Type
     * 2 requests screen capture. Any other type only closes the dialog.
     */
    private void otherSharingDialog(final int type) {
        // The text is read outside the try, so a resource lookup failure is not caught here.
        String text = getResources().getString(R.string.sr_is_sure_share_projector);
        try {
            // Any earlier dialog is closed first so confirmations never stack.
            closeOtherSharingDialog();
            otherSharingDialog = new OtherSharingDialog(SRVideoActivity.this, R.style.sr_custom_dialog, text);
            otherSharingDialog.show();
            otherSharingDialog.setClicklistener(new OtherSharingDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    // Cancelling drops the picture selection along with the dialog.
                    sharePicPrestener.clearSelectPhoto();
                    closeOtherSharingDialog();
                }

                @Override
                public void onSure() {
                    // Message 104 is posted before either share request starts.
                    mHandler.sendEmptyMessage(104);
                    if (type == 1) {
                        requestStartSendShare(true);
                        sharePicPrestener.setScreenShare(false);
                    } else if (type == 2) {
                        requestScreenShare();
                    }
                    closeOtherSharingDialog();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Readers of mFrameList must unpack the array as data, width, height in that order. offer does
     * not block, so on a full bounded queue the frame is dropped and nothing reports it.
     */
    private void putVideoFrame(byte[] bytFrame, int width, int height) {
        synchronized (mFrameList) {
            Object[] objs = new Object[3];
            objs[0] = bytFrame;
            objs[1] = width;
            objs[2] = height;
            mFrameList.offer(objs);
        }
    }

    private void sendDataNative(byte[] data ,int width ,int height){
        // Frames that arrive before meeting state 1 are dropped, not buffered. They always go out
        // with rotation 0 and no mirroring.
        if(meetVideoPrestener!=null&&meetVideoPrestener.getMeetingState()==1){
            meetVideoPrestener.sendDataStreamData(SRPaas.SRVideoStreamType.kSRVideoStream.getValue(),
                    data,width,height,
                    0,
                    false,data.length);
        }

    }

    private void sendLocalData(byte[] data, ByteBuffer dataBuffer, int width,
                               int height, boolean isEnableCw180, int nRotate, boolean isFrontMirror) {
        // Frames are queued before the rate check below, so the queue gets every frame, throttled
        // or not.
        if (!PlatFormTypeUtil.isNativePreview()) { //根据用哪个图像库来区分
            putVideoFrame(data, width, height);
            if (isCameraCapture == false) {
                isCameraCapture = true;
            }
            // The thread and the capture flag are static, so one frame thread serves every
            // instance of this Activity and is started only while none exists.
            if (mFrameThread == null) {
                log.E("deadTest===onPreviewCallback..frameRunnable.ByteBuffer....启动.线程.2222===" + PlatFormTypeUtil.isNativePreview());
                mFrameThread = new Thread(frameRunnable);
                mFrameThread.start();
            }
        }

        // On this device model the caller's rotation and 180-degree flag are always overridden.
        if (Build.MODEL.equals("ZW02")) {
            isEnableCw180 = true;
            nRotate = 1;
        }


        // The first frame only records the start time and is always sent. After that a frame is
        // sent only while the counter is at or below the elapsed time, and each sent frame moves
        // the counter on by one base interval. For example, with a 66 ms base, frames at 10, 40
        // and 70 ms elapsed are sent, dropped and sent, and the counter goes 0, 66, 132. After a
        // long gap, frames pass back to back until the counter catches up. With a zero base,
        // nothing is ever dropped.
        long nCurrTime = System.currentTimeMillis();
        if (m_StartTimeMillis == 0)
            m_StartTimeMillis = nCurrTime;
        else {
            long millis = m_StartTimeMillis;
            if (m_OutFpsTimeCounter <= (nCurrTime - millis)) {
                m_OutFpsTimeCounter += m_OutFpsBaseTimeMs;
            } else {
                return;
            }
        }

        // One BufData is reused for every frame, so it only ever holds the latest frame's fields.
        if (bufData == null) {
            bufData = new BufData();
        }
        bufData.setData(data);
        bufData.setHeight(height);
        bufData.setWidth(width);
        bufData.setMirror(isFrontMirror);
        bufData.setRotation(nRotate);
        bufData.setRotation(isEnableCw180);

        // Unlike sendDataNative, this path sends whatever the meeting state.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.sendDataStreamData(SRPaas.SRVideoStreamType.kSRVideoStream.getValue(),
                    bufData.getData(),
                    bufData.getWidth(),
                    bufData.getHeight(),
                    bufData.getRotation(),
                    bufData.isMirror(),bufData.getData().length);
        }

    }

    private void registerReceiver() {
        // The flag makes repeated calls register the headset and Bluetooth receivers only once.
        // Box platforms never register them.
        if (!PlatFormTypeUtil.isBox() && !isReceiver) {
            isReceiver = true;
            log.E("SRVideoActivity........registerReceiver....蓝牙，耳机广播......");
            HeadStatusReceiver.registerHeadSetReceiver(this);
            BluetoothStatusReceiver.registerBluetoothSetReceiver(this);
        }
    }

    private void requestBackFront() {
        if (!BaseConfiguration.isCheckBack) {
            if (!PlatFormTypeUtil.is3288() || !PlatFormTypeUtil.is3c()) {
                log.E("SRVideoActivity..后台收到申请....返回前台....");
                Intent intent = new Intent(getApplicationContext(),
                        SRVideoActivity.class);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                // The application context is not an Activity, so NEW_TASK is required.
                // REORDER_TO_FRONT brings an existing instance forward instead of creating a
                // second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getApplicationContext().startActivity(intent);
            }
        }
    }

    private void requestScreenShare(){
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {//API 5.0以上，支持录屏分享
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                    getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            log.E("SRVideoActivity....开始共享屏幕");
            try{
                // The result comes back with REQUEST_CODE. The manager is handed to
                // ShotScreenUtil right after the request is made, before any result arrives.
                startActivityForResult(
                        mediaProjectionManager.createScreenCaptureIntent(),
                        REQUEST_CODE);
                ShotScreenUtil.getInstance().setMediaProjectionManager(mediaProjectionManager);
            }catch (ActivityNotFoundException ex) {
                // Pending message 104 is removed and 105 posted so the share UI is rolled back
                // when the system capture screen cannot start.
                mHandler.removeMessages(104);
                //如果系統界面不存在,则不允许发起共享
                mHandler.sendEmptyMessage(105);
                Toast.makeText(SRVideoActivity.this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
            }
        }else {
            //API 5.0以下，暂不支持录屏分享
            mHandler.removeMessages(104);
            mHandler.sendEmptyMessage(105);
            Toast.makeText(SRVideoActivity.this, getResources().getString(R.string.sr_no_support_share), Toast.LENGTH_SHORT).show();
        }
    }

    private void requestStartSendShare(boolean isRequest) {
        try {
            if (isRequest) {
                writeToFile("requestStartSendShare.....申请共享........");
                meetVideoPrestener.requestStartSendDualVideo();
            } else {
                writeToFile("requestStartSendShare.....开始共享........");
                mScrollLayout.setOnScroll(true);
                meetVideoPrestener.requestStartSendDualVideo();
                // Only a started share, not a request, enables scrolling and posts message 120 ten
                // seconds later.
                mHandler.sendEmptyMessageDelayed(120,10000);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    private void requestStopSendShare(boolean isUpdateView,
                                     boolean isRequestShare, boolean isRemoveView) {
        try {
            // Message 194 is posted and the timer stopped before the stop request, so both happen
            // even if a null presenter later ends the method.
            mHandler.sendEmptyMessage(194);
            stopTimer(true);
            writeToFile("requestStopSendShare....STOP_SHARE....本人停止共享了.testtesttest...isUpdateView:"+isUpdateView+"  isRequestShare:"+isRequestShare+"  isRemoveView:"+isRemoveView);
            //清除标注
           meetControlPrestener.setAllowLabel(false);
            meetVideoPrestener.requestStopSendDualVideo();
            if (sharePicPrestener.isScreenShare()) {
                // 本机停止共享
                writeToFile("requestStopSendShare....STOP_SHARE....本人停止桌面共享了..testtesttest..");
                if (!BaseAppConfigure.isNewLayout) {
                    videoSceneMgrPrestener.isShowOrHideSmallVideo(false);
                }
                // The capture service is stopped before the screen-share flag is cleared. Another
                // party's share is accepted only after our own share has stopped.
                stopService(new Intent(SRVideoActivity.this,
                        ScreenCaptureService.class));
                sharePicPrestener.setScreenShare(false);
                if (isRequestShare) {
                    writeToFile("requestStopSendShare...停止桌面共享后，同意别人的共享..testtesttest...end");
                    meetVideoPrestener.resposeSendDualVideoProxy(true);
                }
            } else {
                writeToFile("requestStopSendShare.....STOP_SHARE....本人停止图片共享了..testtesttest..");
                sharePicPrestener.stopShareCallBack();
                if (isRemoveView) {
                 videoSceneMgrPrestener.removeShareOwnSence(this,isRequestShare);
                }
            }
            // 103 and 100 are the show and hide requests for the head and foot bars, as the
            // toggles in setMobileControlVisibility use them.
            if (isUpdateView) {
                labelPrestener.setLabeling(false);
                mHandler.sendEmptyMessage(155);
                sharePicPrestener.clearShareData();
                mHandler.sendEmptyMessage(103);
                isVisibleLeftLayout(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void resetMainTagViewPosition(boolean isShowStatusBar) {
        // With a status bar, each view is pushed down by its height. Without one, only the
        // dimension offsets apply.
        if (isShowStatusBar) {
            setTitleMarginTop(meetStateLayout, SystemUtils.getStatusBarHeight(this));
            setTitleMarginTop(btnBackSpeaker, SystemUtils.getStatusBarHeight(this) + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_right_icon_space));
            setTitleMarginTop(share_time_layout, SystemUtils.getStatusBarHeight(this) + mContext.getResources().getDimensionPixelOffset(R.dimen.sr_share_toast_top));
            setTitleMarginTop(toast_txt, SystemUtils.getStatusBarHeight(this));

        } else {
            setTitleMarginTop(meetStateLayout, 0);
            setTitleMarginTop(btnBackSpeaker, mContext.getResources().getDimensionPixelOffset(R.dimen.sr_right_icon_space));
            setTitleMarginTop(share_time_layout,  mContext.getResources().getDimensionPixelOffset(R.dimen.sr_share_toast_top));
            setTitleMarginTop(toast_txt,0);
        }

    }

    private void saveCurrentMeetHistory(boolean isReplace, MeetingInfo meetingInfo) {
        // Nothing is saved for a null meeting or one never joined. The service is looked up once
        // and then kept.
        if (meetingInfo == null) {
            return;
        }
        if (!meetingInfo.isJoinMeet()) {
            //未进行与会不存历史
            return;
        }
        if (isrMeetHistoryBusinessService == null) {
            isrMeetHistoryBusinessService = ModuleUtil.getInstance().getSrMeetHistoryBusinessService(this);
        }
        // Replace overwrites the stored record. Otherwise a new entry is saved, stamped with the
        // current formatted time.
        if (isReplace) {
            isrMeetHistoryBusinessService.setMeetHistory(meetingInfo);
        } else {
            isrMeetHistoryBusinessService.saveJoinMeetHistory(meetingInfo, CommonUtils.getFormatTime(System.currentTimeMillis()));
        }
    }

    private void setCurrentReconnectState(int state) {
        try {
            if (reconnect_layout != null) {
                reconnect_layout.setVisibility(state);
            }
            // Width greater than height counts as landscape, so a square screen takes the portrait
            // layout. Both children are toggled even when hiding, and the parent's state decides
            // what is seen.
            if (DisplayUtil.getScreenWidthPixels(this) >
                    DisplayUtil.getScreenHeightPixels(this)) {
                if (land_reconnect_layout != null) {
                    land_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if (port_reconnect_layout != null) {
                    port_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............横屏");
            } else {
                if (port_reconnect_layout != null) {
                    port_reconnect_layout.setVisibility(View.VISIBLE);
                }
                if (land_reconnect_layout != null) {
                    land_reconnect_layout.setVisibility(View.GONE);
                }
                log.E("setCurrentReconnectState...............竖屏");
            }

            // Showing the reconnect view always hides the waiting view, so the two never show
            // together. The global reconnect flag follows the state given.
            if (state == View.GONE) {
                PubShareConfigure.isReconnecting = false;
            } else {
                PubShareConfigure.isReconnecting = true;
                setCurrentWaitState(View.GONE);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setCurrentWaitState(int state) {
        try {

            // Hiding the wait state also closes the waiting dialog.
            if (state == View.GONE) {
                EndOrLeaveMeetingDialogUtil.getInstance().closeWaitingDialog(false);

                meet_waiting.setVisibility(View.GONE);
            } else {
                meet_waiting.setVisibility(View.VISIBLE);
                if (DisplayUtil.getScreenWidthPixels(this) >
                        DisplayUtil.getScreenHeightPixels(this)) {
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentWaitState...............横屏");
                } else {
                    if (port_meet_waiting != null) {
                        port_meet_waiting.setVisibility(View.VISIBLE);
                    }
                    if (land_meet_waiting != null) {
                        land_meet_waiting.setVisibility(View.GONE);
                    }
                    log.E("setCurrentReconnectState...............竖屏");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMobileControlVisibility(MotionEvent event) {
        try {
            writeToFile("setMobileControlVisibility....测试当前相机的状态....isCode:"+((CameraEntry.b) null).b+"    isRender:"+((CameraEntry.b) null).a
                    +"     当前模式:"+currentSenceMode+"    footLayout:"+footLayout.getVisibility()+"    headLayout:"+headLayout.getVisibility());

            // Touches are ignored while loading, while waiting, or when the meeting state is not
            // 1. With a null presenter the state check is skipped.
            if(event==null){
                writeToFile("setMobileControlVisibility........会议加载中....event is null !!!,return.");
                return;
            }
            if (meet_loading != null && meet_loading.getVisibility() == View.VISIBLE) {
                writeToFile("setMobileControlVisibility........会议加载中....");
                return;
            }
            if (meet_waiting != null && meet_waiting.getVisibility() == View.VISIBLE) {
                //等候中
                writeToFile("setMobileControlVisibility........会议等候中....");
                return;
            }
            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() != 1) {
                //会议不成功
                writeToFile("setMobileControlVisibility......当前会议不成功......");
                return;
            }
            if (mControlVideoScene != null) {
                boolean isHeadFocusable = mControlVideoScene.getCurrentHeadFocusable(event);
                boolean isFootFocusable = mControlVideoScene.getCurrentFootFocusable(event);
                // A touch on the head or foot area on a pad with a foot dialog hides only the foot
                // (141). Other dialogs or labeling hide both bars (100). Otherwise both bars are
                // shown.
                if (isHeadFocusable || isFootFocusable) {
                    if (CommonUtils.isPad(getApplicationContext()) && isHaveFootDialog()) {
                        writeToFile("setMobileControlVisibility...onKeyDown.......pad弹框,隐藏foot...");
                        mHandler.sendEmptyMessage(141);
                    } else if (CommonUtils.isPad(getApplicationContext()) && isHaveDialog() && !PlatFormTypeUtil.isBox()) {
                        writeToFile("setMobileControlVisibility...onKeyDown......pad弹框,隐藏head和foot.......");
                        mHandler.sendEmptyMessage(100);
                    } else if (sharePicPrestener.isBeingShare() && labelPrestener.isLabeling()) {
                        writeToFile("setMobileControlVisibility...onKeyDown......正在标注,隐藏head和foot.......");
                        mHandler.sendEmptyMessage(100);
                    } else {
                        writeToFile("setMobileControlVisibility...onKeyDown..00....显示...isHaveFootDialog:" + isHaveFootDialog() + "   isHaveDialog:" + isHaveDialog());
                        mHandler.sendEmptyMessage(103);
                    }
                } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {

                    writeToFile("setMobileControlVisibility...正在共享.......isLabeling:" + labelPrestener.isLabeling() + "    isScreenShare:" + sharePicPrestener.isScreenShare());

                    // During our own share, labeling always hides the bars. Screen share toggles
                    // them, and picture share shows them.
                    if (sharePicPrestener.isScreenShare()) {
                        if (labelPrestener.isLabeling()) {
                            writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                            mHandler.sendEmptyMessage(100);
                        } else {
                            // This toggles the bars: if either one is hidden both are shown,
                            // otherwise both are hidden.
                            if ((footLayout!=null && footLayout.getVisibility() != View.VISIBLE)||(
                                    headLayout!=null&&headLayout.getVisibility() != View.VISIBLE)) {
                                writeToFile("setMobileControlVisibility...onKeyDown..111....显示");
                                mHandler.sendEmptyMessage(103);
                            } else {
                                writeToFile("setMobileControlVisibility...onKeyDown...1111...隐藏.....");
                                mHandler.sendEmptyMessage(100);
                            }
                        }
                    } else {
                        if (labelPrestener.isLabeling()) {
                            writeToFile("setMobileControlVisibility...onKeyDown..11....隐藏");
                            mHandler.sendEmptyMessage(100);
                        } else {
                            writeToFile("setMobileControlVisibility...onKeyDown..22....显示");
                            mHandler.sendEmptyMessage(103);
                        }
                    }
                } else if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                    // While another party shares, labeling hides the bars only in mode 4 on browse
                    // page 0.
                    if (currentSenceMode == 4 &&
                            videoSceneMgrPrestener.getBrowseCurrentPage() == 0 && labelPrestener.isLabeling()) {
                        writeToFile("setMobileControlVisibility...他人共享中,正在标注..33..隐藏....");
                        mHandler.sendEmptyMessage(100);
                    } else {
                        if ((footLayout!=null && footLayout.getVisibility() != View.VISIBLE)||(
                                headLayout!=null&&headLayout.getVisibility() != View.VISIBLE)) {
                            writeToFile("setMobileControlVisibility...onKeyDown..44....显示");
                            mHandler.sendEmptyMessage(103);
                        } else {
                            writeToFile("setMobileControlVisibility...onKeyDown...55...隐藏.....");
                            mHandler.sendEmptyMessage(100);
                        }
                    }
                } else {
                    if ((footLayout!=null && footLayout.getVisibility() != View.VISIBLE)||(
                            headLayout!=null&&headLayout.getVisibility() != View.VISIBLE)) {
                        writeToFile("setMobileControlVisibility...onKeyDown..66....显示");
                        mHandler.sendEmptyMessage(103);
                    } else {
                        writeToFile("setMobileControlVisibility...onKeyDown...77...隐藏.....");
                        mHandler.sendEmptyMessage(100);
                    }
                }
            }else{
                writeToFile("setMobileControlVisibility.....mControlVideoScene  is null!!!...");
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG,"....setMobileControlVisibility...Exception...",e);
        }
    }

    private void setPageControlVisibility(int visibility) {
        try {
            // The new layout has no page control to manage, so nothing is done.
            if (BaseAppConfigure.isNewLayout) {
                return;
            }
            if (null == videoSceneMgrPrestener || null == pageControl) {
                return;
            }
            if (visibility == View.VISIBLE) {
                // 当前开启了浏览模式
                if (SRUtil.isShowBrowseScene()) {
                    if (videoSceneMgrPrestener.getBrowseCurrentPage() == 0) {
                        pageControl.setVisibility(visibility);
                    } else {
                        pageControl.setVisibility(View.GONE);
                    }
                } else {
                    pageControl.setVisibility(visibility);
                }
            } else {
                pageControl.setVisibility(visibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTermMuteAudioState(List<MemberInfo> termMemberinfoList) {
        try {

            //如果自己是非主持人
            if (!SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                log.E("setTermMuteAudioState...自己是参会人...");
                if (meetControlPrestener.isForceMute()) {
                    log.E("setTermMuteAudioState...主持人设置强制静音了...111111");
                    showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                    meetControlPrestener.openOrCloseLocalMicAudio(true);//默认静音
                    return;
                }
            }

            //如果获取录音权限失败
            if (!RequestPermissionsUtil.getInstance().isAudioPermission()) {
                log.E("setTermMuteAudioState...获取音频权限失败时，麦克风设置为静音状态....");
                meetControlPrestener.openOrCloseLocalMicAudio(true);//默认静音
            } else {
                // Only the entry whose termid matches our own is used, and the loop stops at the
                // first match. The mic is only ever muted here, never reopened. A null or empty
                // list changes nothing.
                if (null != termMemberinfoList && termMemberinfoList.size() > 0) {
                    int size = termMemberinfoList.size();
                    for (int i = 0; i < size; i++) {
                        MemberInfo memberInfo = termMemberinfoList.get(i);
                        if (memberInfo != null) {
                            if (memberInfo.getTermid() == meetVideoPrestener.getCurrentTermId()) {
                                if (memberInfo.isIsmuted()) {
                                    log.E("setTermMuteAudioState...麦克风状态静音...");
                                    meetControlPrestener.openOrCloseLocalMicAudio(true);//默认静音
                                }
                                break;
                            }
                        }

                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setTitleMarginTop(View view, int marginTop) {
        if (null != view) {
            // This is a translation, not a layout margin, so no relayout happens. A null view is
            // ignored.
            view.setTranslationY(marginTop);
        }
    }

    private void setTvControlVisibility(float x, float y) {
        try {
            //加载的时候不再显示
            if (null != meet_loading && meet_loading.getVisibility() == View.VISIBLE) {
                return;
            }

            if (null != meet_waiting && meet_waiting.getVisibility() == View.VISIBLE) {
                return;
            }
            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() != 1) {
                return;
            }
            // The tap is kept in fields; the hit tests below read the fields, not the parameters.
            toy = y;
            tox = x;
            log.E("setTvControlVisibility...........videoSceneMgrPrestener：" + videoSceneMgrPrestener + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
            if (null != videoSceneMgrPrestener) {
                int smallX = videoSceneMgrPrestener.getWidthSmallVideo();
                int smallY = videoSceneMgrPrestener.getHeightSmallVideo();
                int smallTop = videoSceneMgrPrestener.getSmallVideoTop();
                // 底部软键区域的高度
                int flymeRealBootom = getFlymeBottom();
                int footWidth = mControlVideoScene.getFootWidth();
                log.E("setTvControlVisibility...onKeyDown....." +
                        "x:" + tox +
                        " y:" + toy +
                        " smallX:" + smallX +
                        " smallY:" + smallY +
                        " ..smallTop:" + smallTop +
                        "   footWidth:" + footWidth);
                //落在小视频的范围内时不做处理
                if (this.tox > mScreenW - smallX && this.tox < mScreenW && this.toy > smallTop && this.toy < smallY + smallTop) {

                } else {
                    // While the footer is hidden, any tap on screen only decides whether to show
                    // it or close an open dialog. The return below keeps the footer-band test for
                    // when the footer is visible.
                    if (null != footLayout && footLayout.getVisibility() != View.VISIBLE) {
                        log.E("setTvControlVisibility.onKeyDown....footLayout...已经隐藏了...");
                        if (this.tox > 0 && this.tox <= mScreenW) {
                            if (this.toy > 0 && this.toy <= mScreenH) {
                                if (null != shareDialog && shareDialog.isShowing()) {
                                    log.E("setTvControlVisibility.onKeyDown..点击了共享，隐藏foot..0000");
                                    mHandler.sendEmptyMessage(141);
                                } else if (null != moreSetupDialog && moreSetupDialog.isShowing()) {
                                    log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                                    mHandler.sendEmptyMessage(141);
                                } else {
                                    // On browse page 0, an open label panel wins: the footer stays
                                    // hidden (100) instead of being shown (103).
                                    if (videoSceneMgrPrestener.getBrowseCurrentPage() == 0) {
                                        if (labelPrestener.isLabeling()) {
                                            log.E("setTvControlVisibility..onKeyDown...标注展开时不显示foot..");
                                            mHandler.sendEmptyMessage(100);
                                            return;
                                        }
                                    }
                                    log.E("setTvControlVisibility..onKeyDown.显示foot..");
                                    mHandler.sendEmptyMessage(103);
                                }
                            }
                        }
                        return;
                    }

                    // Footer band, measured up from the soft-key area. With mScreenH=1080,
                    // flymeRealBootom=0 and mfootH=120, y must be in (960, 1080]. A tap here only
                    // closes an open share or more dialog, and a tap outside it hides the footer.
                    if (this.tox > mheadH && this.tox <= mScreenW
                            && this.toy > mScreenH - flymeRealBootom - mfootH && this.toy <= mScreenH - flymeRealBootom) {
                        log.E("setTvControlVisibility..onKeyDown.点击了控件");
                        if (null != shareDialog && shareDialog.isShowing()) {
                            log.E("setTvControlVisibility..onKeyDown.点击了共享，隐藏foot..0000");
                            mHandler.sendEmptyMessage(141);
                        } else if (null != moreSetupDialog && moreSetupDialog.isShowing()) {
                            log.E("setTvControlVisibility..onKeyDown.点击了更多，隐藏foot..0000");
                            mHandler.sendEmptyMessage(141);
                        }
                    } else {
                        log.E("setTvControlVisibility.onKeyDown..隐藏");
                        mHandler.sendEmptyMessage(100);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setWindowBarStatus(boolean hide) {
        if (hide) {
            // The window attributes are read, changed and written back so other flags are kept.
            // true clears FLAG_FULLSCREEN and false sets it.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
    }


    private void sharePicPopupWindow() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                tvshareDialog = new TVShareMeetingPopupWindow(this, meetVideoPrestener.getConfId());
                tvshareDialog.showPopupWindow(footLayout);
            } else {
                // The previous share dialog is closed before a new one replaces the field, so two
                // never stay open.
                closeShareDialog();
                shareDialog = new ShareMeetingPopupWindow(this, SRCommonUtil.getCurrentPreside(meetVideoPrestener)
                        , sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare(), meetVideoPrestener.getCurShareState());
                shareDialog.showPopupWindow(footLayout);
                shareDialog.setRollCall(meetVideoPrestener.getRollCall());
                shareDialog.setClicklistener(new ShareMeetingPopupWindow.ClickListenerInterface() {

                    @Override
                    public void onCancel() {
                        closeShareDialog();
                        updateLargeNameLayout();
                    }

                    @Override
                    public void onDesktopSharing(int index) {

                        switch (index) {
                            case 1://打开相册
                                // Set before the permission request so later code can tell the
                                // album path was taken. Request code 101 identifies this
                                // read-permission request.
                                isOpenAlbum = true;
                                RequestPermissionsUtil.getInstance().initReadPermission(SRVideoActivity.this, 101, new RequestPermissionsUtil.ReadPermissionsListener() {
                                    @Override
                                    public void onRead() {
                                        sharePicPrestener.achieveAllPicList(SRVideoActivity.this);
                                    }
                                });
                                break;
                            case 2://申请共享屏幕
                                // If another terminal is already sending a share, the user is
                                // asked first instead of starting the capture at once.
                                if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare()) {
                                    log.E("SRVideoActivity....申请共享屏幕");
                                    otherSharingDialog(2);
                                } else {
                                    requestScreenShare();
                                }


                                break;
                        }
                    }

                    @Override
                    public void onStopOtherShare() {
                        if (null != meetControlPrestener && null != meetVideoPrestener) {
                            SRConferenceCmdStopShareDualVideo info = new SRConferenceCmdStopShareDualVideo();
                            // Stops the other terminal's dual-video share, targeting the current
                            // dual-video term id.
                            info.setSponsortype(1);
                            info.setDuovideoterid(meetVideoPrestener.getDuoTermId());
                            meetControlPrestener.onCmdStopSendShareDualVideo(info);
                        }
                    }
                });

                // On pads the footer is also hidden (141) once the share dialog is open.
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(141);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAudioDialog() {
        mAudioDialog = new AudioDialogWholeForMeeting(this);
        mAudioDialog.show();
    }

    private void showCPUMessage() {
        // CPU message 186 is delivered one second later.
        Message message = Message.obtain();
        message.what = 186;
        mHandler.sendMessageDelayed(message, 1000);
    }

    private void showErrorAndLeave(String msg, boolean isShow) {
        // isWillDestory makes this run once: later calls neither show the message nor queue
        // another leave (108, after 1000 ms).
        if (!isWillDestory) {
            if (isShow) {
                showMsg(msg);
            }
            writeToFile("SRVideoActivity...收到主持人结束会议的回调.....退出会议....");
            mHandler.sendEmptyMessageDelayed(108, 1000);
            isWillDestory = true;
        }

    }

    private void showJoinAndLeave(String msg, boolean isShow) {
        if (isShow) {
            showToastMsgToTop(msg);
        }
    }

    private void showSelectLayout() {
        // Changing the layout is refused during roll call and when conference mode is 1.
        if (meetVideoPrestener.getRollCall()) {
            log.E("showSelectLayout():rollCall......如果是点名中，不可以切换布局");
            ToastCommomShow(getResources().getString(R.string.sr_roll_calling_please_waiting));
            return;
        }
        if (meetVideoPrestener.getConfMode() == 1) {
            ToastCommomShow(getResources().getString(R.string.sr_meeting_start_chairman_model));
            return;
        }
        if (BaseAppConfigure.isNewLayout) {
            // The layout dialog is created once and reused on later calls.
            if (null == selectLayoutPopDialog) {
                selectLayoutPopDialog = new TVSelectLayoutPopDialog(this, isrMeetingVideoBusinessService);
            }
            selectLayoutPopDialog.showPopupWindow(footLayout);
        } else {
            videoSceneMgrPrestener.changeScence();
        }
    }

    private void showStreamInfos() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                //开启流信息显示
                meetControlPrestener.getSendStreamInfo(2000);
                meetControlPrestener.getRecvStreamInfo(2000);

                if (null != tvStreamInfosPopupWindow && tvStreamInfosPopupWindow.isShowing()) {
                    return;
                }
                tvStreamInfosPopupWindow = new TVStreamInfosPopupWindow(this);
                tvStreamInfosPopupWindow.setTerminalInfo(meetVideoPrestener.getMemberInfo(meetVideoPrestener.getCurrentTermId()), meetVideoPrestener.getDoMain());
                tvStreamInfosPopupWindow.showPopupWindow(footLayout);
                tvStreamInfosPopupWindow.setClicklistener(new TVStreamInfosPopupWindow.ClickListenerInterface() {
                    @Override
                    public void onCancel() {
                        // The requests are switched off with 0 only when
                        // BaseConfiguration.isStreamInfo is set; the popup is closed either way.
                        if (BaseConfiguration.isStreamInfo) {
                            log.E("SRVideoActivity......关闭统计信息");
                            meetControlPrestener.getSendStreamInfo(0);
                            meetControlPrestener.getRecvStreamInfo(0);
                        }
                        tvStreamCloseDialog();
                    }
                });

            } else {
                StreamInfoViewUtil.getInstance().showStreamInfoView(this);
                // On pads the footer is hidden (100) once the stream view is shown.
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(100);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToastMsgToTop(String msg) {
        // The toast goes through mHandler as message 147 instead of being shown directly.
        Message message = mHandler.obtainMessage();
        message.obj = msg;

        message.what = 147;
        mHandler.sendMessage(message);
    }

    private void startLoadingAnimation(ImageView iv_loading) {
        if (null == iv_loading) {
            return;
        }
        // Box devices use the TV animation resource; other devices use the shared loader helper.
        if (PlatFormTypeUtil.isBox()) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tv_loading_animation);
            iv_loading.startAnimation(operatingAnim);
        } else {
            CommonUtils.startLoadImage(iv_loading);
        }
    }

    private void startMeetingPrestener() {
        try {
            boolean isLeaveMeetMethod = PubShareUtil.getMeetLeaveMethod(getApplicationContext());
            boolean isMeetExit = PubShareUtil.getMeetExit(getApplicationContext());
            writeToFile("startMeetingPrestener.........开始入会.......isLeaveMeetMethod:" + isLeaveMeetMethod + " isMeetExit:" + isMeetExit);
            //检查上一次退出会议的方式
            if (isLeaveMeetMethod) {
                if (!isMeetExit) {
                    // 还没有收到上一次退出会议的回调，延迟入会
                    writeToFile("startMeetingPrestener......没有收到上一次退出会议的sdk回调.....需要等待");
                    mHandler.sendEmptyMessageDelayed(101, 2000);
                } else {
                    mHandler.sendEmptyMessage(101);
                }
            } else {
                mHandler.sendEmptyMessage(101);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void startScreenShare() {
        try {
            int shareTermId = meetVideoPrestener.getCurrentTermId();
            log.E("SRVideoActivity....开始屏幕共享了...ScreenCaptureService....currentTermId:" + shareTermId);
            // Our own term id is used both as the share id and as the current term id for the
            // capture helper.
            ShotScreenUtil.getInstance().setShareId(shareTermId);
            ShotScreenUtil.getInstance().setCurrentTermId(shareTermId);
            // In the old layout the small video is switched on before the capture service starts.
            if (!BaseAppConfigure.isNewLayout) {
                videoSceneMgrPrestener.isShowOrHideSmallVideo(true);
            }
            Intent service = new Intent(SRVideoActivity.this, ScreenCaptureService.class);
            // The service learns the current share state through the "dualVideo" extra.
            service.putExtra("dualVideo", meetVideoPrestener.getCurShareState());
            startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any exception while setting up is printed and swallowed, so the countdown may silently not
     * start.
     */
    private void startTimer(final int limitTime) {
        try {
            log.E("SRVideoActivity....UPDATE_SHARE_LIMIT_TIME....startTimer....limitTime:" + limitTime);
            if (m_toast_share != null) {
                m_toast_share.setText(getResources().getString(R.string.sr_share_count_down));
            }
            // The time text is reset to white because an earlier countdown may have left it in the
            // timeout color.
            if (toast_share_time != null) {
                toast_share_time.setTextColor(getResources().getColor(R.color.sr_white));
            }
            // The field holds only the latest timer. stopTimer stops and clears that one.
            downTimeUtils = new DownTimeUtils(limitTime);
            downTimeUtils.addTimeListener(new onTimeListener() {

                @Override
                public void onTick(String hhmmss, boolean isTimeOut) {
                    // The countdown layout is made visible on the first tick rather than when the
                    // timer starts.
                    if (share_time_layout != null && share_time_layout.getVisibility() != View.VISIBLE) {
                        share_time_layout.setVisibility(View.VISIBLE);
                    }
                    if (toast_share_time != null) {
                        toast_share_time.setText(hhmmss);
                    }
                    // Spaces are stripped before comparing, so padded forms such as "00 : 00 : 01"
                    // also match. At the last second, while not timed out, the label switches to
                    // the timeout text and the time turns red.
                    if (hhmmss.replaceAll(" ", "").equals("00:00:01") && !isTimeOut) {
                        if (m_toast_share != null) {
                            m_toast_share.setText(getResources().getString(R.string.sr_share_timeout));
                        }
                        if (toast_share_time != null) {
                            toast_share_time.setTextColor(getResources().getColor(R.color.sr_color_FF5D68));
                        }
                    }
                    // The floating view mirrors the current label, time text and color, so it
                    // matches the in-activity countdown.
                    if (shareTimeFloatView != null) {
                        shareTimeFloatView.updateShareTime(m_toast_share.getText().toString(), toast_share_time.getText().toString(), toast_share_time.getCurrentTextColor());
                    }
                }
            });
            downTimeUtils.startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * A null image is ignored. On box platforms the loading animation is not stopped here.
     */
    private void stopLoadingAnimation(ImageView hintImage) {
        if (hintImage == null) {
            return;
        }
        if (!PlatFormTypeUtil.isBox()) {
            CommonUtils.stopLoadImage(hintImage);
        }
    }



    /**
     * The timer is always stopped and dropped. The floating share-time view is destroyed only when
     * isClosed is true; otherwise it is kept for the next countdown.
     */
    private void stopTimer(boolean isClosed) {
        if (downTimeUtils != null) {
            downTimeUtils.stopTimer();
            downTimeUtils = null;
        }
        if (isClosed) {
            if (shareTimeFloatView != null) {
                shareTimeFloatView.destroy();
            }
            shareTimeFloatView = null;
        }
    }





    /**
     * The reference is cleared after dismissing, so a later show has to create a new popup.
     * Exceptions are printed and swallowed.
     */
    private void tvStreamCloseDialog() {
        try {
            if (tvStreamInfosPopupWindow == null) {
                return;
            }
            if (tvStreamInfosPopupWindow != null || tvStreamInfosPopupWindow.isShowing()) {
                tvStreamInfosPopupWindow.dismiss();
                tvStreamInfosPopupWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前网络，非WiFi时通知更新
     */
    private void updateCurrentNetWork() {
        try {
            NetBean netBean = NetStateReceiver.getNetType();
            // Message 180 is posted only when the network type is known, is not WiFi, and the
            // platform is not a box. A null NetBean sends nothing.
            if (netBean != null && netBean.getType() != NetUtils.NetType.WIFI && !PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(180);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 更新会议加载界面
     */
    private void updateMeetLoadingView(boolean isEnd) {
        // Only NullPointerException is caught, so views that are not yet bound make the rest of
        // the update skip silently.
        try {

            // The reconnect overlay is hidden first. With the new layout on a box, the auxiliary
            // screen's reconnect layout is hidden as well.
            if (reconnect_layout.getVisibility() != View.GONE) {
                setCurrentReconnectState(View.GONE);
                if (BaseAppConfigure.isNewLayout) {
                    if (PlatFormTypeUtil.isBox()) {
                        if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                            ScreenManage.getInstance().getAuxiliaryScreenDisplay().reconnectLayout(View.GONE);
                        }
                    }
                }
            }
            // isEnd true means loading is over: the waiting view and back-to-speaker button are
            // hidden and scrolling is disabled. false shows the waiting view and hides the meeting
            // icons instead.
            if (isEnd) {
                writeToFile("SRVideoActivity...0....隐藏‘正在进入会议’转圈界面.....加载圈");
                btnBackSpeaker.setVisibility(View.GONE);
                log.E("隐藏‘正在进入会议’转圈界面.....加载圈");
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.GONE);
                mScrollLayout.setOnScroll(false);
            } else {
                writeToFile("SRVideoActivity...1....隐藏‘正在进入会议’转圈界面.....");
                meet_loading.setVisibility(View.GONE);
                stopLoadingAnimation(meet_loading_img);
                setCurrentWaitState(View.VISIBLE);
                hideMeetIcon();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新onConfigurationChanged
     */
    private synchronized void updateOnConfigurationChanged() {
        if (reconnect_layout != null) {
            setCurrentReconnectState(reconnect_layout.getVisibility());
        }
        if (meet_waiting != null) {
            setCurrentWaitState(meet_waiting.getVisibility());
        }
        if (!PlatFormTypeUtil.isBox()) {
            ConfigureModelImpl.getInstance().setRealPullViewSize(this);
        }
        //更新投屏弹窗
        changeSharePicPopupWindow();
        changeMoreSetupPopupWindow();
        EndOrLeaveMeetingDialogUtil.getInstance().onConfigurationChanged();
        LiveSetUtil.getInstance().onConfigurationChangedToStopLive();
        changeOtherShareDialog();
        changeJoinUrlDialog();
        CameraPopupWindowUtil.getInstance().changeCameraPopupWindow(this, footLayout, headLayout, mControlVideoScene);
        // Screen size and density are read again because they change with rotation, and the
        // control view is rebuilt from them.
        try {
            // The share screen is refreshed only while this side is both in screen share and
            // actually being shared.
            if (sharePicPrestener.isScreenShare() && sharePicPrestener.isBeingShare()) {
                ScreenShareEvent.getInstance().updateScreen();
            }
            mScreenW = DisplayUtil.getScreenWidthPixels(SRVideoActivity.this);
            mScreenH = DisplayUtil.getScreenHeightPixels(SRVideoActivity.this);
            density = DisplayUtil.getdensity(SRVideoActivity.this);
            addControlView(mScreenW, mScreenH);
            log.E("VideoCapture....onConfigurationChanged.......mScreenW: " + mScreenW + " mScreenH:" + mScreenH);
            // Width greater than height counts as landscape, so a square screen takes the portrait
            // branch.
            if (mScreenW > mScreenH) {
                //横屏
                resetMainTagViewPosition(false);
                writeToFile("onConfigurationChanged...setRequestedOrientation..横屏..");
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(true, mScreenW, mScreenH);
                }
                // The message is sent 100 ms after the scene manager has been told about the new
                // size.
                mHandler.sendEmptyMessageDelayed(156, 100);
            } else {
                //竖屏
                if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
                    resetMainTagViewPosition(false);
                } else if (headLayout != null && headLayout.getVisibility() == View.GONE) {
                    resetMainTagViewPosition(true);
                }
                writeToFile("onConfigurationChanged..setRequestedOrientation...竖屏..");
                if (videoSceneMgrPrestener != null) {
                    videoSceneMgrPrestener.onConfigurationChanged(false, mScreenW, mScreenH);
                }
                mHandler.sendEmptyMessageDelayed(157, 100);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新大窗口标题栏
     */
    private void updateLargeNameLayout() {
        try {
            // The new layout does not use this title bar, so nothing is done.
            if (BaseAppConfigure.isNewLayout) {
                return;
            }
            // Only modes 1 and 4 are handled. A visible footer hides the page control, and a
            // hidden footer shows it.
            if (currentSenceMode == 1) {
                if (footLayout.getVisibility() != View.GONE) {
                    // On a box the large name layout stays shown even while the footer is visible.
                    if (PlatFormTypeUtil.isBox()) {
                        videoSceneMgrPrestener.updateLargeNameLayout(true);
                    } else {
                        videoSceneMgrPrestener.updateLargeNameLayout(false);
                    }

                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateLargeNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            } else if (currentSenceMode == 4) {
                if (footLayout.getVisibility() != View.GONE) {
                    videoSceneMgrPrestener.updateWathShareNameLayout(false);
                    setPageControlVisibility(View.GONE);
                } else {
                    videoSceneMgrPrestener.updateWathShareNameLayout(true);
                    setPageControlVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



    /**
     * 更新举手时的人数
     */
    private void updateParticipantHandUpCount() {
        try {
            log.E("SRVideoActivity....updateParticipantHandUpCount....getMasterId:" + meetVideoPrestener.getMasterId() + "   getCurrentTermId:" + meetVideoPrestener.getCurrentTermId() + "   currentSenceMode:" + currentSenceMode);
            // The hand-up control is shown only to the master, meaning the master id equals the
            // current term id, and never in mode 3. It appears only when the apply count is above
            // zero.
            if (currentSenceMode != 3 && meetVideoPrestener.getMasterId() == meetVideoPrestener.getCurrentTermId()) {
                int handCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
                if (handCount > 0) {
                    // Box platforms show the hand-up state on the control scene, others on
                    // btnApplySpeak.
                    if (PlatFormTypeUtil.isBox()) {
                        mControlVideoScene.setVisableApplySpeak(true);
                    } else {
                        btnApplySpeak.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                        mControlVideoScene.setVisableApplySpeak(false);
                    } else {
                        btnApplySpeak.setVisibility(View.GONE);
                    }
                }

            } else {
                if (PlatFormTypeUtil.isBox() && mControlVideoScene != null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                } else {
                    btnApplySpeak.setVisibility(View.GONE);
                }
            }
            log.E("updateParticipantHandUpCount....updateImgMuteStatus....getMicState:" + meetControlPrestener.getMicState() + "   isForceMute:" + meetControlPrestener.isForceMute());
            // The mute icon is refreshed whichever branch ran.
            mControlVideoScene.updateImgMuteStatus();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新底部菜单
     *
     * @param isforceMute
     */
    private void updateParticipantListView(final boolean isforceMute) {
        // The mute icon is refreshed only when both objects exist. The force_mic_state event is
        // posted regardless so the participant list still updates.
        if (mControlVideoScene != null && meetControlPrestener != null) {
            log.E("底部菜单....updateImgMuteStatus....getMicState:" + meetControlPrestener.getMicState() + "   isforceMute:" + isforceMute);
            mControlVideoScene.updateImgMuteStatus();
        }
        //更新列表状态
        EventBusHander.getInstance().handMessageEvent("force_mic_state", isforceMute);
    }

    /**
     * 更新参会人列表UI
     *
     * @param showFlag
     */
    private void updateParticipantListViewUI(final boolean showFlag) {
        // The update goes through the handler as message 166, with showFlag boxed into obj, so it
        // runs on the handler's looper. It does nothing when the handler is null.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 166;
            msg.obj = showFlag;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 更新主持人
     */
    private void updatePresient() {
        // Views are updated with the new presiding state. When this side does not preside, every
        // host-only window (live, invite, record, second confirm, share) is closed. The end/leave
        // dialog is updated last in either case.
        try {
            boolean isPresiding = SRCommonUtil.getCurrentPreside(meetVideoPrestener);
            writeToFile("SRVideoActivity...更新主持人....getMeetingState:" + meetVideoPrestener.getMeetingState() + " isPreside:" + isPresiding);
            videoSceneMgrPrestener.updateMeetingStatus(meetVideoPrestener.getMeetingState(), isPresiding);
            writeToFile("updateImgMuteStatus...更新主持人....isForceMute:" + meetControlPrestener.isForceMute());
            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(), meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
            if (moreSetupDialog != null) {
                String[] moresetList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
                writeToFile("SRVideoActivity...更新主持人....moresetList:" + GsonUtil.gsonString(moresetList));
                moreSetupDialog.updateSetUpAdapter(moresetList, meetControlPrestener.isLockConfState(), meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), isPresiding);
            }
            mHandler.sendEmptyMessage(188);
            if (!isPresiding) {
                //关闭直播框
                ViewEvent.getInstance().finishOnliveActivity();
                //关闭邀请界面
                ViewEvent.getInstance().finishInviteActivity();
                //关闭录制框
                ViewEvent.getInstance().finishRecordDialog();
                writeToFile("SRVideoActivity...更新主持人.....关闭直播界面...");
                LiveSetUtil.getInstance().closeLiveDialog();
                //关闭二次确认框
                ControlSecondSureDialogUtil.getInstance().sureCloseDialog();
                //关闭共享弹窗
                closeShareDialog();

                ViewEvent.getInstance().finishShareSetActivity();
            }
            EndOrLeaveMeetingDialogUtil.getInstance().updateEndOrLeaveMeetingDialog(SRVideoActivity.this, isPresiding);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新点名视频
     *
     * @param tremId
     */
    private void viewRollCall(int tremId) {
        // A term id of 0 is ignored.
        if (tremId == 0) {
            return;
        }
        try {
            MemberInfo mainTerm = meetVideoPrestener.getMemberInfo(tremId);
            if (videoSceneMgrPrestener != null && mainTerm != null) {
                log.E("viewRollCall...点名人..........mainTerm:" + GsonUtil.gsonString(mainTerm));
                videoSceneMgrPrestener.onRollSelectVideoTerm(mainTerm.getTermid(), mainTerm.getCameraVideoId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新被点名人视频
     *
     * @param beRollCallInfo
     */
    private void viewBeRollCall(MemberInfo beRollCallInfo) {
        if (beRollCallInfo == null) {
            return;
        }
        try {
            SRSourceInfo DevInfo = meetVideoPrestener.getMainCameraSource(beRollCallInfo.getDevinfos(), true);
            // cameraId stays 0 when the member has no main camera source.
            int cameraId = 0;
            if (DevInfo != null) {
                cameraId = DevInfo.getSrcid();
            }
            if (videoSceneMgrPrestener != null) {
                log.E("viewBeRollCall...被点名人..........beRollCallInfo:" + GsonUtil.gsonString(beRollCallInfo));
                videoSceneMgrPrestener.onRollSelectVideoTerm(beRollCallInfo.getTermid(), cameraId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void unRegisterReceiver() {
        try {
            //注销广播
            if (!PlatFormTypeUtil.isBox() && SRUtil.isMeetConnecting() && isReceiver) {
                log.E("EndOrLeaveMeetingClearData.......注销广播...");
                isReceiver = false;
                HeadStatusReceiver.unRegisterHeadSetReceiver(this);
                BluetoothStatusReceiver.unRegisterBluetoothSetRReceiver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示当前SDK网络变化
     *
     * @param netValue 对应的网络值
     */
    private void updateCurrentSDKNetWork(int netValue) {
        // netValue is used as a drawable resource id for the network icon. 0 removes the
        // background and resets the toast flag, and any other value sets it.
        if (!PlatFormTypeUtil.isBox()) {
            if (BaseConfiguration.isCheckBack) {
                btnMeetNetwork.setBackgroundResource(netValue);
                if (netValue == 0) {
                    isToastNetWork = false;
                } else {
                    if (!isToastNetWork) {
                        isToastNetWork = true;
                    }
                }
            }
        }
    }


    /**
     * Lines are written to the log file under this class's name as tag.
     */
    private void writeToFile(String str) {
        PubLogUtil.writeToFile(TAG, str);
    }

    /**
     * Runs on the main thread, so dialogs and views can be touched directly. A null message is
     * ignored, and only events with handle "sr:huijian:event:message" are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        if (message == null) {
            return;
        }
        try {
            String handle = message.getHandle();
            String endpoint = message.getEndpoint();
            String msg = message.getMessage();
            boolean isCheck = message.isMessageBoolean();
            int i = message.getMessageInt();
            Object obj = message.getObject();
            PubLogUtil.deadTestLog("SRVideoActivity:Event===="
                    + "endpoint====" + endpoint + " handle: " + handle);
            // A null handle or endpoint makes the string switch throw. The catch at the end
            // swallows that, a null msg, or a failed cast of obj, so a malformed event is dropped
            // with only a stack trace.
            switch (handle) {
                case "sr:huijian:event:message":
                    switch (endpoint) {
                        case "end_or_leave_meeting":// 离开/结束会议
                            // EndMeeting is tested first, so a message containing both words
                            // counts as an end. In both branches the SDK meet state is set before
                            // the follow-up step runs.
                            if (msg.contains("EndMeeting")) {
                                writeToFile("-------结束会议-----..");
                                // 第一种情况：结束会议
                                HuiJianSDKEvent.getInstance()
                                        .setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_end);
                                EndOrLeaveMeetingClearData(true, false, "正常退出");
                            } else if (msg.contains("LeaveMeeting")) {
                                writeToFile("-------离开会议-----..");
                                // 第二种情况：离开会议
                                HuiJianSDKEvent
                                        .getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave);
                                mHandler.sendEmptyMessage(108);
                            } else {
                                writeToFile("-------离开/结束会议-----..message："
                                        + msg);
                            }
                            break;
                        case "change_screen_page":// 界面消息处理分页
                            int orienNum = mainLayout.getCurrentPage();
                            int maxPage = mainLayout.getPage();
                            String mode = mainLayout.getLayoutMode();
                            // The target page comes from the message's int. The current page, page
                            // count and layout mode are read from mainLayout at the moment the
                            // event arrives.
                            int currentPage = message.getMessageInt();
                            PubLogUtil.writeToFile("", "ScrollLayout==界面消息处理分页====" + "page:"
                                    + currentPage);
                            newChangeScreenPage(orienNum, maxPage,
                                    currentPage, mode);
                            break;
                        case "request_select_video_close":// 关闭选流
                            if (!StringUtil.isEmptyOrNull(msg)) {
                                TermInfo termInfo = GsonUtil
                                        .gsonToBean(msg, TermInfo.class);
                                if (termInfo != null) {

                                    // The local terminal's own stream is never closed here. Only
                                    // other terminals' term ids reach requestSendSelectSdk.
                                    if (termInfo.getTermid() == meetVideoPrestener
                                            .getCurrentTermId()) {
                                        log.E("20201121====本人不删除===" + termInfo.getTermid());
                                    }else {
                                        PubLogUtil.writeToFile("",
                                                "20201121=====...remove解码器====关闭选流==termId:"
                                                        + termInfo
                                                        .getTermid()
                                                        + " scrid: "
                                                        + termInfo
                                                        .getCameraVideoId()
                                                        + " getVideoType: "
                                                        + termInfo
                                                        .getVideoType());

                                        // The presenter is created on first use and then reused.
                                        // The I-frame handler shares the same instance.
                                        if (iSelectVideoMgrPrestener == null) {
                                            iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
                                        }
                                        iSelectVideoMgrPrestener.requestSendSelectSdk(
                                                termInfo);
                                    }
                                }
                            }
                            break;

                        case "request_iframe":// 请求i帧
                            if (!StringUtil.isEmptyOrNull(msg)) {
                                Iframes iframes = GsonUtil.gsonToBean(msg, Iframes.class);
                                if (iframes != null && iframes.getTerms() != null) {
                                    List<Iframe> iframeList = iframes.getTerms();

                                    // Null entries are skipped. Every other entry sends its own
                                    // I-frame request with its term id and video id.
                                    for (Iframe iframe : iframeList) {
                                        if (iframe != null) {
                                            if (iSelectVideoMgrPrestener == null) {
                                                iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
                                            }
                                            log.E(" 共享流===setBindChildView==SRSdkJni不是I帧==发送.."
                                                    + "消息 : i帧请求...iframes.... : " + iframe.toString());
                                            iSelectVideoMgrPrestener.requestIframe(iframe.getTermid(), iframe.getVideoid());
                                        }
                                    }
                                }
                            }
                            break;
                        case "initMeetView":// 初始化页面
                            initMeetView(isCheck);
                            break;
                        case "openOrCloseCamera":
                            if (obj != null) {
                                openOrCloseCamera((TermBean) obj);
                            }
                            break;
                        case "setMicState":
                            // The mute flag from ConfigureModelImpl is applied first. When muted,
                            // a second message follows 1000 ms later.
                            meetControlPrestener.setMicState(ConfigureModelImpl.isMute);
                            log.E("openOrCloseSpeaker...入会成功...isMicState:" + meetControlPrestener.getMicState());
                            if (ConfigureModelImpl.isMute) {
                                // 默认关闭麦克风
                                mHandler.sendEmptyMessageDelayed(184, 1000L);
                            }
                            break;
                        case "dis_camera_failer_dialog":
                            // Dismisses only a dialog that exists and is showing; otherwise the
                            // event does nothing.
                            if (cameraFailDialog != null && cameraFailDialog.isShowing()) {
                                log.E("isHaveHdmiCamera（）onHdmiCameraAttach  关闭打开失败弹框");
                                cameraFailDialog.dismiss();
                            }
                            break;
                        case "no_camera_list":
                            log.E("NO_CAMERA_LIST=====");
                            CameraVideoUtil.getInstance().getCameraPrestener().noCamera();
                            break;

                        case "refresh_camera_list":// 刷新相机列表
                            if (obj != null) {
                                log.E("onDeviceChangeCallback==usbCamera==刷新相机列表");
                                CameraVideoEntry cameraVideoEntry = (CameraVideoEntry) obj;
                                CameraPopupWindowUtil.getInstance().updateCameraUI(SRVideoActivity.this, cameraVideoEntry.getCameraType(), cameraVideoEntry.getCameraDeviceId(), cameraVideoEntry.getSrCameraDevice());
                            }
                            break;
                        case "updateCameraUI":// 重新采集并刷新相机列表
                            if (obj != null) {
                                log.E("usbCamera==刷新相机列表");
                                CameraVideoEntry cameraVideoEntry = (CameraVideoEntry) obj;
                                // Capture restarts with the current device type and the stored
                                // screen size before the camera list UI is refreshed.
                                CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this
                                        , CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                                CameraPopupWindowUtil.getInstance().updateCameraUI(SRVideoActivity.this, cameraVideoEntry.getCameraType(), cameraVideoEntry.getCameraDeviceId(), cameraVideoEntry.getSrCameraDevice());
                            }
                            break;
                        case "camer_hide_view":
                            cameraHideView(isCheck);
                            break;

                        case "Camera_Presiom":// USB 相机授权后重新采集
                            // Re-capture after USB permission runs only when capture is not done
                            // by the SDK. It also runs only if the permitted device id equals the
                            // selected camera's id, so permission for any other device changes
                            // nothing.
                            if(!BaseAppConfigure.cameraCaptureSdk) {
                                if (obj != null) {
                                    UsbDevice usbDevice = (UsbDevice) obj;
                                    if (usbDevice != null) {
                                        log.E("usbCamera== Camera_usb_Presiom： " + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " usbDevice.getDeviceId()： " + usbDevice.getDeviceId());
                                        if (CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() == usbDevice.getDeviceId()) {
                                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                                        }
                                    }
                                }
                            }
                            break;

                        case "reply_apply_sharing":// 申请共享回复
                            // "Agree" is tested before "Refused". Any other text is only logged,
                            // and a null msg throws and is caught below.
                            if (msg.contains("Agree")) {
                                writeToFile("-------同意其他终端共享了-----..");
                                requestStopSendShare(true, true, true);
                            } else if (msg.contains("Refused")) {
                                writeToFile("-------拒绝其他终端共享了-----..");
                                if (meetVideoPrestener != null) {
                                    meetVideoPrestener.resposeSendDualVideoProxy(false);
                                }
                            } else {
                                writeToFile("-------申请共享-----..message："
                                        + msg);
                            }
                            break;
                        case "onConfigurationChanged":// 实现界面横竖屏切换 重新布局
                            writeToFile("onConfigurationChanged-------其他界面横竖屏切换了...");
                            // The screen orientation is read before the layout is redone.
                            ParamUtil.getScreenOrientation(SRVideoActivity.this);
                            updateOnConfigurationChanged();
                            break;
                        case "isSpeakingDelay":// 语音激励延时
                            // The event is only stored and logged here, and a newer one replaces
                            // any earlier one. obj must be a MessageEvent whose object is a
                            // MemberInfo, or the cast fails and the catch drops the event.
                            mSpeakingDelayMsg = (MessageEvent) obj;
                            if(mSpeakingDelayMsg!=null){
                                MemberInfo memberInfo = (MemberInfo) mSpeakingDelayMsg.getObject();
                                if(memberInfo!=null){
                                    log.E("changedSpeakingTerm():语音激励 需要添加 delay:videoType:"+
                                            mSpeakingDelayMsg.getMessageInt()+"  "+memberInfo.toString());
                                }else {
                                    log.E("changedSpeakingTerm():语音激励 需要添加 delay:memberInfo is null:");
                                }
                            }else {
                                log.E("changedSpeakingTerm():语音激励 需要添加 delay:mSpeakingDelayMsg is null:");
                            }
                            break;
                        case "share_set_type":// 共享设置:1
                            if (meetVideoPrestener != null) {
                                SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                                // Only 1 maps to 1; any other value, including 0, maps to 2.
                                if (i == 1) {
                                    srConfigureDualVideo.setAllow_share_actor(1);
                                } else {
                                    srConfigureDualVideo.setAllow_share_actor(2);
                                }
                                if (meetControlPrestener != null) {
                                    // Each share setting sends its own flag (16, 32 or 64)
                                    // together with the whole share state object, which carries
                                    // the field just changed.
                                    meetControlPrestener.onChangeConfShareProperties(16, srConfigureDualVideo);
                                }
                            }
                            break;
                        case "share_set_time":// 共享设置:2
                            if (meetVideoPrestener != null) {
                                SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                                // An empty or null msg sets the limit to 0. Otherwise the text is
                                // converted by getSecondShareTime.
                                if (StringUtil.isEmptyOrNull(msg)) {
                                    srConfigureDualVideo.setShareLimitTimes(0);
                                } else {
                                    srConfigureDualVideo.setShareLimitTimes(SRCommonUtil.getSecondShareTime(SRVideoActivity.this.getApplicationContext(), msg));
                                }
                                if (meetControlPrestener != null) {
                                    meetControlPrestener.onChangeConfShareProperties(32, srConfigureDualVideo);
                                }
                            }
                            break;
                        case "share_set_watermark":// 是否显示水印
                            if (meetVideoPrestener != null) {
                                SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                                srConfigureDualVideo.setWaterMark(isCheck);
                                if (meetControlPrestener != null) {
                                    meetControlPrestener.onChangeConfShareProperties(64, srConfigureDualVideo);
                                }
                            }
                            break;
                        case "confserver_destroy"://会议服务器异常
                            writeToFile("EndOrLeaveMeetingClearData..........ConfServer异常onDestroy........");
                            // Data is cleared before finish(), with the first flag false. The
                            // end-meeting path passes true there.
                            EndOrLeaveMeetingClearData(false, false, "app ConfServer is destroy");
                            finish();
                            break;
                        case "AppForntOrBack"://前后台
                            writeToFile("SRVideoActivity....前后台操作了.......messageBoolean:" + isCheck);
                            if(isCheck){
                                onResumeOpenRemoteSelect();
                            }else {
                                onPuseCloseSelecet();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCameraChangeCallBack(int camera_type, SRCameraDevice srCameraDevice) {
        log.E("OnCameraChangeCallBack===相机插拔===i:" + camera_type);
        // Camera plug and unplug changes are handled entirely by CameraVideoUtil; this activity
        // only logs the type.
        CameraVideoUtil.getInstance().OnCameraChangeCallBack(camera_type, srCameraDevice);
    }

    @Override
    public void OnRecvDualVideoCloseCallBack(int termid) {
        try {
            writeToFile("-------其他终端关闭共享了---updateVideoModeSence...isNewJoin...false----OnRecvDualVideoCloseCallBack..termid:"
                    + termid + "   getDuoTermId:" + meetVideoPrestener.getDuoTermId());
            if (BaseAppConfigure.isNewLayout) {
                // The duo term id is reset to 0 before the rebuild, so updateShareVideoSence reads
                // 0 back from getDuoTermId().
                meetVideoPrestener.setDuoTermId(0);
                if (isrMeetingVideoBusinessService != null) {
                    isrMeetingVideoBusinessService.updateShareVideoSence(SRVideoActivity.this,
                            meetVideoPrestener.getDuoTermId(),
                            meetVideoPrestener.getMemberInfoList(), new OnLayoutCallBack() {
                                @Override
                                public void onLayoutCallBackResult(Context context, Object... objs) {
                                    // The callback must deliver an RLayouts as its first argument.
                                    // It is converted through LayoutXmlUtil before being bound.
                                    RLayouts rLayoutsOld = (RLayouts) objs[0];
                                    RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayoutsOld);
                                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                }
                            });
                }
            } else {
                videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, false, termid, -1,
                        meetVideoPrestener.getDuoTermId(), true);
                //底部view隐藏显示
                mHandler.sendEmptyMessage(188);
            }
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnRecvDualVideoOpenCallBack(int termid) {
        try {
            // With no handler, nothing in this callback runs, not even the layout update.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(181);
                mHandler.sendEmptyMessage(189);
                writeToFile("--SRVideoActivity----其他终端开启共享了----OnRecvDualVideoOpenCallBack----termid:" + termid);
                if (BaseAppConfigure.isNewLayout) {
                    // The new term id is stored first because setLayoutDuoTermId and
                    // updateShareVideoSence both read it back through getDuoTermId(). A value read
                    // earlier would still hold the previous sharer.
                    meetVideoPrestener.setDuoTermId(termid);
                    if (isrMeetingVideoBusinessService != null) {
                        List<MemberInfo> memberInfoList = meetVideoPrestener == null ? null : meetVideoPrestener.getMemberInfoList();
                        /*投屏终端*/
                        MemberInfo specialM = meetVideoPrestener == null ? null : meetVideoPrestener.getSpecialTypeMemberInfo();
                        int currDuoTermId = meetVideoPrestener == null ? 0 : meetVideoPrestener.getDuoTermId();
                        if (specialM != null) {
                            log.E("--SRVideoActivity----其他终端开启共享了----OnRecvDualVideoOpenCallBack: 投屏终端 specialM:" + specialM.toString());
                        }
                        isrMeetingVideoBusinessService.setLayoutDuoTermId(currDuoTermId, specialM);
                        isrMeetingVideoBusinessService.updateShareVideoSence(SRVideoActivity.this,
                                meetVideoPrestener.getDuoTermId(),
                                memberInfoList, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... objs) {
                                        // Same contract as the close callback: objs[0] must be an
                                        // RLayouts, and it is converted before binding.
                                        RLayouts rLayoutsOld = (RLayouts) objs[0];
                                        RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayoutsOld);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                    }
                                });
                    }
                } else {
                    // The legacy path posts the term id as the message object after a 60 ms delay
                    // instead of updating the scene here.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(168, Integer.valueOf(termid)), 60L);
                }
                //底部view隐藏显示
                mHandler.sendEmptyMessage(188);
                // Visibility() is called only when the current scene mode equals 4.
                if (currentSenceMode == 4) {
                    Visibility();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chairEndConfCallBack(SRError srError) {
        writeToFile("-----主持人结束会议---------chairEndConfCallBack......meetingState:"+Configure.meetingState);
        String msg =getResources().getString(R.string.sr_chair_exit_msg);
        if(srError!=null) {
            writeToFile("-----主持人结束会议---------chairEndConfCallBack......getBrief_reason="+srError.getBrief_reason());
            // The default text is the chair-exit string. With an error it is replaced by
            // getErrorMsg for cur_error, and if that yields empty or null the default is used
            // again.
            msg = getErrorMsg(srError.getCur_error(),1);
        }
        showErrorAndLeave(StringUtil.isEmptyOrNull(msg) ? getResources().getString(R.string.sr_chair_exit_msg)
                : msg,VideoPlugManage.getManager().isOpenMessage);
    }

    @Override
    public View getFootView() {
        if (mControlVideoScene != null) {
            return mControlVideoScene.getFootView();
        }
        return null;
    }

    @Override
    public int getFootHeight() {
        if (mControlVideoScene != null) {
            return mControlVideoScene.getFootHeight();
        }
        return 0;
    }

    @Override
    public void changeSenceMode(int mode, boolean isleave) {
        // Everything runs inside one try. If any step throws, the later handler messages and icon
        // refreshes are skipped silently.
        try {
            currentSenceMode = mode;
            log.E("SRVideoActivity...currentSenceMode:" + currentSenceMode);
            mControlVideoScene.changeSenceMode(mode);
            writeToFile("SRVideoActivity...currentSenceMode:" + currentSenceMode + "   mode:" + mode + "  isleave:" + isleave);
            mHandler.sendEmptyMessage(171);
            onToastTxt();
            // 100 is posted only off the box platform and only when the mode change is not part of
            // leaving.
            if (!PlatFormTypeUtil.isBox()) {
                if (!isleave) {
                    mHandler.sendEmptyMessage(100);
                }
            }

            mHandler.sendEmptyMessage(143);
            mHandler.sendEmptyMessage(170);
            // Lock, record and live icons are refreshed only when the control presenter exists.
            if(meetControlPrestener!=null){
                onLockConfIcon(meetControlPrestener.isLockConfState());
                onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                onMeetOnliveIcon(meetControlPrestener.getOnliveConfState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeToScence(int scence) {
        if (mControlVideoScene != null) {
            mControlVideoScene.changeToScence(scence);
        }
    }

    @Override
    public void changedPage(int page, boolean isAll) {
        // Under the new layout this only logs the page number; otherwise it does nothing.
        try {
            if(BaseAppConfigure.isNewLayout){
                log.E("SRVideoActivity.......changedPage()分页==tv多分屏业务....page"+page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideFoodHeadView(boolean isLand) {
        // isLand is not used; the same message 100 is posted either way.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(100);
        }
    }

    @Override
    public void hideLoading() {
        try {
            isToastNetWork = false;
            // The business service is fetched lazily, only under the new layout, and only while it
            // is still null.
            if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService == null) {
                isrMeetingVideoBusinessService = ModuleUtil.getInstance().getSrMeetingVideoBusinessService(this);
            }
            saveCurrentMeetHistory(true, meetVideoPrestener.getCurrentMeetInfo());
            writeToFile("hideLoading.....关闭正在加入会议界面加载圈....");
            updateCurrentNetWork();
            // Clearing isEndOrLeave here marks the meeting as joined again after any earlier end
            // or leave.
            isEndOrLeave = false;
            mHandler.sendEmptyMessage(144);
            mHandler.sendEmptyMessage(107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoadingToWaiting() {
        try {
            writeToFile("呼叫等待....hideLoadingToWaiting........");
            isEndOrLeave = false;
            requestBackFront();
            mHandler.sendEmptyMessage(105);
            mHandler.sendEmptyMessage(175);
            mHandler.sendEmptyMessage(172);
            mHandler.sendEmptyMessage(174);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getFootViewH() {
        // The height is returned as a magnitude, so a negative stored mfootH still reads as a
        // positive height.
        return Math.abs(mfootH);
    }

    @Override
    public int getHeadHeight() {
        // The head counts only while it is visible; a hidden head reports 0.
        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
            return mControlVideoScene != null ? mControlVideoScene.getHeadHeight() : 0;
        }
        return 0;
    }

    @Override
    public void hideOrShowPageNum(int size) {
        try {
            // Count 0 shows the page controls. In modes 1 and 4 the back-to-speaker button is then
            // hidden, and it is shown otherwise. Visibility is set only when it actually changes.
            if(SRUtil.isShowBrowseScene()){
                if(size==0) {
                    setPageControlVisibility(View.VISIBLE);
                    if(currentSenceMode==1||currentSenceMode==4) if(btnBackSpeaker.getVisibility()!=View.GONE) btnBackSpeaker.setVisibility(View.GONE);
                }else{
                    setPageControlVisibility(View.GONE);
                    if(currentSenceMode==1||currentSenceMode==4) if(btnBackSpeaker.getVisibility()!=View.VISIBLE) btnBackSpeaker.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getFootLayoutVisibile() {
        // Before footLayout is bound, this reports GONE.
        return footLayout == null ? View.GONE : footLayout.getVisibility();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (PlatFormTypeUtil.isBox()) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN://按下事件
                    mHandler.removeMessages(141);
                    break;
                case KeyEvent.ACTION_UP://释放事件
                    noActionHideFootView();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // The double-click listener sees every touch before the view hierarchy does.
            if (doubleClick != null) {
                doubleClick.dispatchTouchEvent(event);
            }
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void exitConfCallBack(String reasonDesc) {
        // The early returns below matter. While the meeting is still loading, or while a reconnect
        // retry is pending, reasonDesc is ignored and the activity does not leave.
        try {
            if(meetVideoPrestener.getMeetingState()==0){
                writeToFile("SRVideoActivity........会议正在加载中，收到退出会议后，开始入会.....");
                mHandler.sendEmptyMessage(101);
                return;
            }
            // Retries happen only while reconnectTryNum is below BaseConfiguration.reconnectNum
            // and the reconnect layout is on screen. After 178, the next 101 is delayed 5000 ms
            // under the new layout, otherwise by BaseConfiguration.reconnectTime.
            if (reconnect_layout.getVisibility() == View.VISIBLE) {
                writeToFile("SRVideoActivity.....断线重连入会==.a.....reconnectTime:" + BaseConfiguration.reconnectTime + "   reconnectTryNum:" + reconnectTryNum);
                if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                    mHandler.sendEmptyMessage(178);
                    if (BaseAppConfigure.isNewLayout) {
                        mHandler.sendEmptyMessageDelayed(101, 5000);
                    } else {
                        mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                    }
                    return;
                }
            }
            writeToFile("--------------exitConfCallBack....退出会议回调...reason:" + reasonDesc);
            // A null reasonDesc makes the string switch throw, and the catch below swallows it, so
            // no exit message is sent. Unknown reasons show the mapped error text before sending
            // 140.
            switch (reasonDesc) {
                case "exit main room then to waiting room":
                    log.E("SRVideoActivity.....离开主会场，加入等候区会议.....");
                    // Our own share is stopped before the mic is reopened and the waiting state is
                    // entered. 173 is sent on every branch.
                    if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {//共享
                        meetVideoPrestener.requestStopSendDualVideo();
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止桌面共享了....");
                            sharePicPrestener.setScreenShare(false);
                            stopService(new Intent(this, ScreenCaptureService.class));
                            mHandler.sendEmptyMessage(173);
                        } else {
                            log.E("SRVideoActivity...STOP_SHARE....本人停止图片共享了....");
                            sharePicPrestener.stopShareCallBack();
                            mHandler.sendEmptyMessage(173);
                        }
                    } else {
                        mHandler.sendEmptyMessage(173);
                    }
                    meetControlPrestener.openOrCloseLocalMicAudio(true);
                    hideLoadingToWaiting();
                    break;
                case "You really worried!":
                    isEndOrLeave = true;
                    log.E("isEndOrLeave..SRSdkJni.....exitConfCallBack.......888..");
                    mHandler.sendEmptyMessage(140);
                    break;
                case "正常退出":
                    mHandler.sendEmptyMessage(140);
                    break;
                default:
                    showMsg(getErrorMsg(reasonDesc));
                    mHandler.sendEmptyMessage(140);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // The meeting-activity flag is cleared only after super.finish() has run.
        super.finish();
        writeToFile("SRVideoActivity..生命周期..finish()...PubShareConfigure.isMeetingActivity===isFinishing:" + isFinishing() + "..." + PubShareConfigure.isMeetingActivity + "  false");
        PubShareConfigure.isMeetingActivity = false;
    }


    @Override
    public void isOpenAlbum(boolean isAlbum) {
        try {
            // The isOpenAlbum field gates this callback. The isAlbum argument is the permission
            // result that decides between loading pictures and showing the failure toast.
            if (isOpenAlbum) {
                log.E("RequestPermissionsUtil...相册是否要打开...isRead:" + isAlbum);
                if (isAlbum) {
                    sharePicPrestener.achieveAllPicList(this);
                } else {
                    ToastCommomShow(getResources().getString(R.string.sr_open_album_fail));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isRollCallTips(boolean isRollCall, SRError err) {
        // On mobile, toasts appear only when BaseConfiguration.isCheckBack is set. Other platforms
        // also update the layout service and the roll-call layout.
        if (PlatFormTypeUtil.isMobile()) {
            if (BaseConfiguration.isCheckBack) {
                if (isRollCall) {
                    ToastCommomShow(getResources().getString(R.string.sr_rollcall_is_begin));
                } else {
                    String showStr = getResources().getString(R.string.sr_rollcall_is_over);
                    if (err != null) {
                        // If no error is given, or the mapped text is empty, the default "roll
                        // call over" text is shown instead.
                        showStr = getErrorMsg(err.getCur_error(), 1);
                    }
                    showStr = StringUtil.isEmptyOrNull(showStr) ? getResources().getString(R.string.sr_rollcall_is_over) : showStr;
                    ToastCommomShow(showStr);
                }
            }
        } else {
            if (isRollCall) {//点名开始了
                ToastCommomShow(getResources().getString(R.string.sr_rollcall_is_begin));
                // Under the new layout, the service is switched into roll-call mode and 191 is
                // posted when roll call starts.
                if (BaseAppConfigure.isNewLayout){
                    if(isrMeetingVideoBusinessService!=null) isrMeetingVideoBusinessService.isRollCallMode(this,true);
                    log.E("..............点名开始关闭切换布局弹框");
                    mHandler.sendEmptyMessage(191);
                }

                TVRollCallLayout(meetVideoPrestener.getMemberInfo(meetVideoPrestener.getRollCallMainTermId()));
            } else {
                String showStr = getResources().getString(R.string.sr_rollcall_is_over);
                if (err != null) {
                    showStr = getErrorMsg(err.getCur_error(), 1);
                }
                showStr = StringUtil.isEmptyOrNull(showStr) ? getResources().getString(R.string.sr_rollcall_is_over) : showStr;
                ToastCommomShow(showStr);
                if (BaseAppConfigure.isNewLayout) {
                    if(isrMeetingVideoBusinessService!=null) isrMeetingVideoBusinessService.isRollCallMode(this,false);
                }

                log.E("点名结束.......是否有举手：" + meetControlPrestener.isHandUp());
                if (meetControlPrestener != null) {
                    meetControlPrestener.putAllHandDown();
                }
            }
        }
    }

    @Override
    public void createOrUpdateScreenLayoutListener(RLayout oldLayoutParam, RLayout newLayoutParam) {
        // The layout pair is handed over through the handler rather than applied inline, so it is
        // processed in message order with the other UI updates.
        Message message = Message.obtain();
        message.what = 202001;
        message.obj = new RLayoutScreenData(oldLayoutParam, newLayoutParam);
        mHandler.sendMessage(message);
        // In layout test mode, only the call that finds isTestLayout false schedules 2020011, ten
        // seconds later.
        if(BaseAppConfigure.TestData.isTestChangeLayout){
            if (!isTestLayout){
                isTestLayout = true;
                mHandler.sendEmptyMessageDelayed(2020011,10000);
            }

        }
    }

    @Override
    public void inviteTips(AppError err) {
        try {
            // Only error code 200 counts as success. For a null error or code 0, the default
            // failure text is kept.
            if (err != null && err.getErrCode() == 200) {
                showMsg(getResources().getString(R.string.sr_invite_success));
            } else {
                String inviteTips = getResources().getString(R.string.sr_invite_fail);
                if (err != null && err.getErrCode() != 0) {
                    inviteTips = getErrorMsg(err.getErrCode(), err.getPlatformType());
                }
                // If the mapped error text is empty, the default failure text is used instead.
                inviteTips = StringUtil.isEmptyOrNull(inviteTips) ? getResources().getString(R.string.sr_invite_fail) : inviteTips;
                showMsg(inviteTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void liveError(SRError err) {
        String liveErrTips = getResources().getString(R.string.start_live_fail);
        if (err != null) {
            // A non-null error replaces the default text; if the mapping comes back empty, the
            // default is restored below.
            liveErrTips = getErrorMsg(err.getCur_error(), 1);
        }
        liveErrTips = StringUtil.isEmptyOrNull(liveErrTips) ? getResources().getString(R.string.start_live_fail) : liveErrTips;
        showMsg(liveErrTips);
    }

    @Override
    public void changeDeviceInfo(MemberInfo termBean) {
        // A null member is ignored. Null device entries are skipped, and only devices of type 1
        // pass their sources to changeCamera.
        if (termBean == null) return;
        log.E("SRVideoActivity........changeDeviceInfo(同名终端入会)....getTermid:" + termBean.getTermid());
        List<SRDeviceInfo> devinfos = termBean.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            int num = devinfos.size();
            for (int i = 0; i < num; i++) {
                SRDeviceInfo deviceInfo = devinfos.get(i);
                if (deviceInfo == null) continue;
                if (deviceInfo.getType() == 1 && deviceInfo.getSrSourceInfos() != null) {
                    List<SRSourceInfo> srSourceInfos = deviceInfo.getSrSourceInfos();
                    if (srSourceInfos != null) {
                        for (int j = 0; j < srSourceInfos.size(); j++) {
                            SRSourceInfo sourceInfo = srSourceInfos.get(j);
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.changeCamera(termBean.getTermid(), sourceInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void newJoinOrLeaveCameraSrcid(boolean isJoin, MemberInfo memberInfo) {
        if (memberInfo == null) return;
        try {
            writeToFile("newJoinOrLeaveCameraSrcid...增加或者删除某个相机源.....isJoin:" + isJoin+"    getTermid:"+memberInfo.getTermid());
            // The new layout passes the current member list (null when there is no presenter) to
            // the business service. The old layout updates the scene manager directly. Both paths
            // post update_more_camera.
            if (BaseAppConfigure.isNewLayout) {
                if(isrMeetingVideoBusinessService!=null)
                    isrMeetingVideoBusinessService.addOrRemoveCameraDevices(isJoin, memberInfo, meetVideoPrestener==null?null:meetVideoPrestener.getMemberInfoList());
            } else {
                videoSceneMgrPrestener.updateVideoModeSence(this,isJoin, memberInfo.getTermid(),memberInfo.getCameraVideoId(), meetVideoPrestener.getDuoTermId(),false);
            }
            EventBusHander.getInstance().handMessageEvent("update_more_camera", memberInfo);
        } catch (NullPointerException e) {
            writeToFile("**********newJoinOrLeaveCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }

    @Override
    public void closeCameraSuccess() {
        try {
            log.E("updateLoacalVideoTest==SRVideoActivity...openOrCloseLocalCamera..关闭本地视频成功....."+"getOpenOrCloseCamera:"+CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
            // Local camera state is cleared first, then the camera view is rebuilt, and only then
            // is the local video refresh requested.
            openOrCloseLocalCamera(false);
            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(meetVideoPrestener.getCurrentTermId(),false));
            ControlEvent.getInstance().refreshLoalVideo(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地摄像头关闭失败
     */
    @Override
    public void closeCameraFailer() {
        writeToFile("SRVideoActivity.....相机关闭失败了或已经关闭相机了.....");
    }

    @Override
    public void getTermListError(SRError err) {
        String getTermListTips = getResources().getString(R.string.sr_get_par_error);
        if (null != err) {
            getTermListTips = getErrorMsg(err.getCur_error(), 1);
        }
        getTermListTips = StringUtil.isEmptyOrNull(getTermListTips) ? getResources().getString(R.string.sr_get_par_error) : getTermListTips;
        showMsg(getTermListTips);
    }

    @Override
    public void newTermJoin(MemberInfo termInfo) {
        try {
            writeToFile("**********新终端入会...getTername:" + termInfo.getTername() + " getTermid:" + termInfo.getTermid() + "   getCameraVideoId:" + termInfo.getCameraVideoId() + " isIscamera_on: " + termInfo.isIscamera_on() + " isIsmuted:" + termInfo.isIsmuted() + "*************");
            // In the new layout path the business service builds layouts and this callback
            // converts them to XML layouts, binds them with 1, then reports the join; the old path
            // updates the scene directly.
            if(BaseAppConfigure.isNewLayout){
                if(isrMeetingVideoBusinessService!=null) {
                    isrMeetingVideoBusinessService.updateMemberVideoSence(SRVideoActivity.this, true, termInfo, meetVideoPrestener.getMemberInfoList(), new OnLayoutCallBack() {
                        @Override
                        public void onLayoutCallBackResult(Context context, Object... objects) {
                            RLayouts rLayouts = (RLayouts) objects[0];
                            RLayouts xmlRLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                            isrMeetingVideoBusinessService.bindAndUpdateRLayout(1, xmlRLayouts);
                            isrMeetingVideoBusinessService.termJoinOrLeave(xmlRLayouts, true, termInfo);
                        }
                    });
                }
            }else {
                videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this,true,termInfo.getTermid(),-1,meetVideoPrestener.getDuoTermId(),false);
            }
            // Message 170 is sent on both layout paths.
            mHandler.sendEmptyMessage(170);
        }catch (NullPointerException e){
            writeToFile("**********新终端入会异常...getTername:NullPointerException");
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.E("SRVideoActivity..屏幕共享..onActivityResult....requestCode:" + requestCode + " ..resultCode:" + resultCode + " data:" + data);
        try {
            if (requestCode == REQUEST_CODE) {
                if (data != null && resultCode == RESULT_OK) {
                    // A granted capture is still dropped if sharing is not allowed or a roll call
                    // is running; in both cases the share flag and dual video request are left
                    // untouched.
                    if (!isAllowShare()) {
                        ToastCommomShow(getResources().getString(R.string.sr_forbid_par_share));
                        return;
                    }
                    if (meetVideoPrestener.getRollCall()) {
                        ToastCommomShow(getResources().getString(R.string.sr_roll_calling_please_waiting));
                        return;
                    }

                    sharePicPrestener.setScreenShare(true);
                    meetVideoPrestener.requestStartSendDualVideo();
                    // After a granted capture, message 120 is queued to run 10000 ms (10 s) later,
                    // and the capture result code and intent are handed to ShotScreenUtil for the
                    // capture to use.
                    mHandler.sendEmptyMessageDelayed(120, 10000);
                    ShotScreenUtil.getInstance().setResult(resultCode);
                    ShotScreenUtil.getInstance().setIntent(data);
                    ShotScreenUtil.getInstance().setVideoView(this);
                    log.E("SRVideoActivity....start service ScreenCaptureService...开始屏幕共享...");
                } else {
                    log.E("SRVideoActivity....获取权限失败...不能屏幕共享");
                    sharePicPrestener.setScreenShare(false);
                    // On a denied or empty result, any pending message 104 is cancelled before 105
                    // is sent, so the two are never both handled for this result.
                    mHandler.removeMessages(104);
                    mHandler.sendEmptyMessage(105);
                    Toast.makeText(this, getResources().getString(R.string.sr_screen_share_error), Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == Configure.REQUESTCODE_ALBUM) {
                // If data is null this throws a NullPointerException, which is caught below, so no
                // album selection is cleared.
                boolean isClear = data.getBooleanExtra(Configure.CLEAR_ALBUM, false);
                log.E("SRVideoActivity....清除相册的选择...isClear:" + isClear);
                if (isClear)
                    sharePicPrestener.clearSelectPhoto();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless the plugin dialog flag is set, and super is never called, so
        // the system back action never finishes this activity by itself.
        if (VideoPlugManage.getManager().isOpenDialog) {
            // On box builds, back is ignored while the reconnect layout is showing.
            if (PlatFormTypeUtil.isBox() && reconnect_layout.getVisibility() == View.VISIBLE) {
                return;
            }
            mHandler.sendEmptyMessage(112);
        }
    }

    /**
     * 蓝牙广播监听
     **/
    @Override
    protected void onBluetooth(int status) {
        log.E("SRVideoActivity......onBluetooth.......BluetoothStatusReceiver...蓝牙广播..status:" + status);
        // The bluetooth status is forwarded only once the control presenter exists; earlier
        // broadcasts are only logged.
        if (meetControlPrestener != null)
            meetControlPrestener.onBluetoothStatus(status);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        writeToFile("SRVideoActivity.....系统旋转消息.0000..onConfigurationChanged...orientation:" + newConfig.orientation);
        // super runs first; the screen orientation is then read again before
        // updateOnConfigurationChanged uses it.
        super.onConfigurationChanged(newConfig);
        writeToFile("SRVideoActivity.....系统旋转消息..1111.onConfigurationChanged...orientation:" + newConfig.orientation);
        ParamUtil.getScreenOrientation(this);
        writeToFile("SRVideoActivity.....系统旋转消息..22222.onConfigurationChanged...getRotation:" + CameraManager.getInstance().getRotation());

        updateOnConfigurationChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        writeToFile("SRVideoActivity..生命周期..onCreate()...PubShareConfigure.isMeetingActivity：" + this);
        PubShareConfigure.isMeetingActivity = true;
        final MeetingService meetingService = SRPaasSDK.getInstance().getMeetingService();
        writeToFile("SRVideoActivity....onCreate()....meetingService:" + getApplicationContext().getApplicationInfo().nativeLibraryDir);
        // Without a meeting service the activity clears and finishes before any view, permission
        // or presenter setup, and returns so nothing below runs.
        if (meetingService == null) {
            writeToFile("SRVideoActivity...onCreate....入会失败....");
            clear();
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RequestPermissionsUtil.getInstance().addPermissions(this);
        RequestPermissionsUtil.getInstance().initConfPermissions(this, 102);
        // File logging and the SDK user command are set up only when both read and write
        // permissions are already granted.
        boolean isRead = RequestPermissionsUtil.getInstance().isReadPermission();
        boolean isWrite = RequestPermissionsUtil.getInstance().isWritePermission();
        if (isRead && isWrite) {
            PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");
            SRCommonUtil.setSdkUserCmdToEngine(getApplicationContext(), meetControlPrestener);
        }
        setContentView(PlatFormTypeUtil.isBox() ?
                LayoutInflater.from(this).inflate(R.layout.tv_sr_video_main_layout, null) :
                LayoutInflater.from(this).inflate(R.layout.sr_video_main_layout, null));
        if(BaseAppConfigure.isNewLayout){
            // MaxLayout is replaced by the stored per-meeting value only when setVideoLayoutNum is
            // on; otherwise it keeps its current value.
            if(BaseAppConfigure.LayoutMode.setVideoLayoutNum){
                BaseAppConfigure.LayoutMode.MaxLayout = MeetingSpUtil.getInstance().getMeetingLayoutNum(this);
            }
            log.E("tv多分屏业务....MaxLayout："+BaseAppConfigure.LayoutMode.MaxLayout);
            // The 10001 passed here is the same value passed to the render callback in
            // onFrameYuvCallBack; the two must stay equal.
            ModuleServiceUtil.initModuleService(this,SRVideoActivity.this, SRVideoActivity.this,10001);
            ScreenManage.getInstance().onHdmiScreen(SRVideoActivity.this, SRVideoActivity.this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            confId = intent.getStringExtra("confid");
            confPwd = intent.getStringExtra("conf_pwd");
            nickName = intent.getStringExtra("nickName");
            joinType = intent.getIntExtra("join_type", 0);
            token = intent.getStringExtra("token");
            property = (SRConfProperty) intent.getSerializableExtra("SRConfProperty");
            // The serialized property read from the intent is immediately overwritten by
            // getBeforeReconnectState.
            property = getBeforeReconnectState();
            // The headset speaker flag starts out equal to the speaker flag.
            ConfigureModelImpl.isHeadsetSpeakerOn = ConfigureModelImpl.isSpeakerOn;
        }
        initSendDataParms();
        writeToFile("--------------onCreate()。。。。confId：" + confId + " nickName:  " + nickName + " joinType:" + joinType + "  token:" + token);

        findview();
        if (PlatFormTypeUtil.isBox()) {
            findTvWaitView();
            findTvReconnectView();
        } else {
            findMobileWaitView();
            findMobileReconnectView();
        }
        if (!PlatFormTypeUtil.isBox())
            ConfigureModelImpl.getInstance().setRealPullViewSize(this);

        // Screen width and height are measured before addControlView, which takes them as its
        // size.
        mScreenW = DisplayUtil.getScreenWidthPixels(this);
        mScreenH = DisplayUtil.getScreenHeightPixels(this);
        density = DisplayUtil.getdensity(this);
        int densityDpi = DisplayUtil.getdensityDpi(this);
        log.E("mScreenWidth=====" + mScreenW + " this.mScreenH:" + mScreenH);

        addControlView(mScreenW, mScreenH);
        CameraVideoUtil.getInstance().initCameraPrestener(this, mContext, this);

        CameraVideoUtil.getInstance().registerHdmi(this);
        startMeetingPrestener();
        writeToFile("SRVideoActivity...onCreate().....mScreenW:" + mScreenW + "  mScreenH:" + mScreenH + " density: " + density + "  densityDpi:" + densityDpi + "  is3c: " + PlatFormTypeUtil.is3c() + "  versionNum:" + PubShareConfigure.versionNum);
        isrErrorCodeService = ModuleUtil.getInstance().getISRErrorCodeService(this);

        // Only box builds hide the footer when there is no user action.
        if (PlatFormTypeUtil.isBox())
            noActionHideFootView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.E("SRUvcNative 关闭close..closeUvc.");
        PubLogUtil.writeToFile(TAG, "SRVideoActivity------EndOrLeaveMeetingClearData-------onDestroy()...leaveJoinUrl:" + leaveJoinUrl + "   isStartWait:" + isStartWait + "  isDestroy:" + isDestroy);
        writeToFile("20201108===SRVideoActivity..生命周期..onDestroy()..." + this + "------EndOrLeaveMeetingClearData-------onDestroy()...leaveJoinUrl:" + leaveJoinUrl + "   isStartWait:" + isStartWait + "  isDestroy:" + isDestroy);
        ThirdEvent.getInstance().isReconnectMeeting();
        // A non-empty leaveJoinUrl takes priority and is opened once this activity is being
        // destroyed; the isStartWait branch runs only when no such URL is set.
        if (!StringUtil.isEmptyOrNull(leaveJoinUrl)) {
            log.E("SRVideoActivity..EndOrLeaveMeetingClearData...setUrlJoinConfWaitConfId...已经关闭之前的会议，连接入会新的会议...");
            ConfStateEvent.getInstance().openJoinUrlConf(leaveJoinUrl);
        } else {
            if (isStartWait) {
                log.E("SRVideoActivity..EndOrLeaveMeetingClearData..setUrlJoinConfWaitConfId...开始新的会议...");
                ConfStateEvent.getInstance().openJoinUrlConf("");
            }
        }
        CameraVideoUtil.getInstance().unRegisterHdmi(this);
        if(BaseAppConfigure.isNewLayout)
            ScreenManage.getInstance().unRegisterHdmi(this);
        // destroy_2 runs only on non-box platforms; box builds skip it.
        if (!PlatFormTypeUtil.isBox()) {
            destroy_2();
        }

        writeToFile("SRVideoActivity..EndOrLeaveMeetingClearData...生命周期..onDestroy()......end");
        // The dialog is dismissed here so it does not stay attached to a window that is being
        // destroyed.
        if (tvErrorMsgDialog != null)
            tvErrorMsgDialog.dismiss();

    }


    @Override
    public void onForceMuteTips(int obj) {
        // Only codes 1 to 4 show a tip; other values are ignored. Codes 1 and 2 also refresh the
        // participant list.
        switch (obj) {
            case 1:
                log.E("onForceMuteTips...主持人已强制静音...2222");
                showToastMsgToTop(getResources().getString(R.string.sr_chair_force_mute));
                updateParticipantListViewUI(true);
                break;
            case 2:
                showToastMsgToTop(getResources().getString(R.string.sr_chair_cancel_force_mute));
                updateParticipantListViewUI(false);
                break;
            case 3:
                showToastMsgToTop(getResources().getString(R.string.sr_master_agree_apply_speak));
                break;
            case 4:
                showToastMsgToTop(getResources().getString(R.string.sr_master_refuse_apply_speak));
                break;
        }
    }

    @Override
    public void onFrameYuvCallBack(int format, int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, int ypitch, int upitch, int vpitch) {
        try {
            // Each decoded frame is rendered to the main layout, then to the auxiliary display
            // when one exists; any exception is printed and the frame is dropped.
            ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutRenderCallBack(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, format, width, height, 0, y, u, v, ypitch, upitch, vpitch);
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().onLayoutAuxillaryRenderCallBack(format, width, height, 0, y, u, v, ypitch, upitch, vpitch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHdmiScreenChange() {
        PubLogUtil.writeToFile("", "SRVideoActivity..onHdmiScreenChange()....屏幕插拔....");
        int screenNum = ScreenManage.getInstance().getDisplayScreen();

        // One screen or fewer means the HDMI screen was unplugged; the auxiliary decoder is
        // cleared before the second activity is started or destroyed.
        if (screenNum <= 1) {//拔出
            log.E("清除辅屏的解码器===========");
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null)
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().exitConfClearDataAuxillary(false);
        }
        ScreenManage.getInstance().startorDestorySecondActivity(SRVideoActivity.this);
        PubLogUtil.writeToFile("", "SRVideoActivity..onHdmiScreenChange()....屏幕插拔....屏幕个数......screenNum:" + screenNum);
        if(isrMeetingVideoBusinessService!=null) {
            // The display count is read again here instead of reusing screenNum; the resulting
            // layouts are bound with 2.
            isrMeetingVideoBusinessService.updateDisplayCount(SRVideoActivity.this, ScreenManage.getInstance().getDisplayScreen(), new OnLayoutCallBack() {
                @Override
                public void onLayoutCallBackResult(Context context, Object... objects) {
                    RLayouts rLayouts = (RLayouts) objects[0];
                    RLayouts xmlRLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(2,xmlRLayouts);
                }
            });
        }
    }


    /**
     * 广播监听 耳机状态
     **/
    @Override
    protected void onHeadsetStatus(boolean isHead) {
        log.E("SRVideoActivity....onHeadsetStatus...openOrCloseSpeaker...耳机广播..isHead:" + isHead + "    isHeadsetSpeakerOn:" + ConfigureModelImpl.isHeadsetSpeakerOn);
        // Both branches leave isHeadsetSpeakerOn true. The presenter is told the headset state
        // unless the headset is absent and the flag was false.
        if (isHead == false && ConfigureModelImpl.isHeadsetSpeakerOn == false)
            ConfigureModelImpl.isHeadsetSpeakerOn = true;
        else {
            ConfigureModelImpl.isHeadsetSpeakerOn = true;
            if (meetControlPrestener != null)
                meetControlPrestener.setHeadset(isHead);
        }
    }


    /**
     * Keys handled here still reach super.onKeyDown. Only F6, and DPAD_LEFT while the mute button
     * has focus, are consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Read once before the switch, so both DPAD_LEFT paging checks use the page that was
        // current when the key arrived.
        final int curScreen = mScrollLayout.getCurScreen();
        writeToFile("am10双屏...onKeyDown()...." + keyCode + " currentPage: " + curScreen + " getChildCount: " + mScrollLayout.getChildCount());
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENDCALL:
                if (PlatFormTypeUtil.isHikTV()) {
                    // The leave request (message 112) is only sent while the reconnect layout is
                    // gone.
                    if (reconnect_layout.getVisibility() == View.GONE) {
                        mHandler.sendEmptyMessage(112);
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU: {
                if (PlatFormTypeUtil.isHikTV()) {
                    setTvControlVisibility(10, 10);
                }
                break;
            }
            case KeyEvent.KEYCODE_DEL: { // 视频
                log.E("按3c遥控器视频键.....");
                if (PlatFormTypeUtil.is3c()) {
                    mHandler.sendEmptyMessage(103);
                    if (VideoControlScene.getInstance(this).getIsCanClickBtnVideo()) {
                        VideoControlScene.getInstance(this).changeVideoState();
                    }
                }
                break;
            }
            // On am10 the audio dialog is shown, and the key still goes on to the base handler.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (PlatFormTypeUtil.isAm10()) {
                    showAudioDialog();
                }
                break;
            case KeyEvent.KEYCODE_ALT_RIGHT:
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("按am10遥控器共享.....");
                    mHandler.sendEmptyMessage(103);
                    VideoControlScene.getInstance(this).changeShareState();
                }
                break;
            case KeyEvent.KEYCODE_PASTE:
                if (PlatFormTypeUtil.isHikTV()) {
                    mHandler.sendEmptyMessage(195);
                }
                break;
            // F1 and F2 make the same call, so on am10 both refresh the screen through
            // ScreenManage.
            case KeyEvent.KEYCODE_F1: // 前翻页功能
                if (PlatFormTypeUtil.isAm10()) {
                    ScreenManage.getInstance().updateAm10Screen(this);
                }
                break;
            case KeyEvent.KEYCODE_F2: // 后翻页功能
                if (PlatFormTypeUtil.isAm10()) {
                    ScreenManage.getInstance().updateAm10Screen(this);
                }
                break;
            case KeyEvent.KEYCODE_F3: // 视频功能
                log.E("按am10遥控器视频键.....");
                if (PlatFormTypeUtil.isAm10()) {
                    mHandler.sendEmptyMessage(103);
                    if (VideoControlScene.getInstance(this).getIsCanClickBtnVideo()) {
                        VideoControlScene.getInstance(this).changeVideoState();
                    }
                }
                break;
            case KeyEvent.KEYCODE_F4:// 调节布局键
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("按am10遥控器布局键.....");
                    mHandler.sendEmptyMessage(103);
                    ControlEvent.getInstance().changeScence();
                } else if (PlatFormTypeUtil.is3c()) {
                    mHandler.sendEmptyMessage(103);
                    log.E("按3c遥控器电脑键.....");
                    VideoControlScene.getInstance(this).changeShareState();
                }
                break;
            case KeyEvent.KEYCODE_F5:
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("按am10遥控器静音键.....");
                    mHandler.sendEmptyMessage(103);
                    VideoControlScene.getInstance(this).changeMuteState();
                } else if (PlatFormTypeUtil.is3c()) {
                    mHandler.sendEmptyMessage(103);
                    log.E("按3c遥控器画中画键.....");
                    ControlEvent.getInstance().changeScence();
                }
                break;
            // Returns true even on other platforms, so F6 never reaches the base handler.
            case KeyEvent.KEYCODE_F6:
                if (PlatFormTypeUtil.isAm10()) {
                    showStreamInfos();
                }
                return true;
            case KeyEvent.KEYCODE_F7:// 红色按钮 离开或结束会议
                if (PlatFormTypeUtil.isAm10()) {
                    log.E("SRVideoActivity...按红色按钮..离开或结束会议....");
                    // Same rule as ENDCALL: no leave request while the reconnect layout is
                    // visible.
                    if (reconnect_layout.getVisibility() == View.GONE) {
                        mHandler.sendEmptyMessage(112);
                    }
                }
                break;
            case KeyEvent.KEYCODE_F10:
            case KeyEvent.KEYCODE_F11:
                // Inverse of the volume-key case: F10 and F11 open the audio dialog on every
                // platform except am10.
                if (!PlatFormTypeUtil.isAm10()) {
                    showAudioDialog();
                }
                break;
            case KeyEvent.KEYCODE_F12: // 静音功能
                if (PlatFormTypeUtil.is3c()) {
                    log.E("按3c遥控器静音键.....");
                    mHandler.sendEmptyMessage(103);
                    VideoControlScene.getInstance(this).changeMuteState();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // With the menu bar hidden, left pages back or shows the TV controls. With it
                // visible, the key goes to menu focus.
                if (footLayout.getVisibility() != View.VISIBLE) {
                    if (BaseAppConfigure.isNewLayout) {
                        if (curScreen > 0) {
                            PubLogUtil.writeToFile("", "翻页翻页......ON_KEY_DOWN_LEFT::");
                            mHandler.sendEmptyMessage(182);
                        } else {
                            setTvControlVisibility(10, 10);
                        }
                    } else {
                        // The old layout only pages back when the current page index is above 2,
                        // and after a 500 ms delay. The new layout pages back from any page above
                        // 0, at once.
                        if (curScreen > 2) {
                            mHandler.sendEmptyMessageDelayed(182, 500);
                        } else {
                            setTvControlVisibility(10, 10);
                        }
                    }
                } else {//显示菜单栏
                    boolean focusId = mControlVideoScene.isMuteBtnFocus();
                    log.E("mControlVideoScene....focusId: " + focusId);
                    // Consuming the key keeps focus from moving off the mute button.
                    if (focusId) { //静音焦点时，左键 不做操作
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (footLayout.getVisibility() != View.VISIBLE) {
                    if (!BaseAppConfigure.isNewLayout) {
                        // The old layout pages forward after a 1000 ms delay. The new layout sends
                        // the same message at once.
                        mHandler.sendEmptyMessageDelayed(183, 1000);
                    } else {
                        PubLogUtil.writeToFile("", "翻页翻页......ON_KEY_DOWN_RIGHT::");
                        mHandler.sendEmptyMessage(183);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                setTvControlVisibility(10, 10);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                setTvControlVisibility(10, 10);
                break;
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_COPY:
                // 云台控制面板
                if (BaseAppConfigure.isControlPtz) {
                    if (meetVideoPrestener != null) {
                        log.E(" meetVideoPrestener.getPtzControlStatus()===" + (meetVideoPrestener.getPtzControlStatus()) + " : " + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
                        if (!meetVideoPrestener.getPtzControlStatus()) {
                            mHandler.sendEmptyMessage(141);
                            log.E("本地相机状态...getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera());
                            // The panel opens only when getOpenOrCloseCamera returns false. A true
                            // value shows the sr_tv_camera_no_open toast instead.
                            if (!CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera()) {
                                UvcPtzPopWindowUtil.getInstance().openPtzControl(SRVideoActivity.this, footLayout, meetVideoPrestener);
                            } else {
                                ToastCommomShow(getResources().getString(R.string.sr_tv_camera_no_open));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLiveTips(int status) {
        // Only status 0 counts as stopped. Any other value shows the start-success toast.
        if (status == 0) {
            ToastCommomShow(getResources().getString(R.string.sr_stop_onlive_success));
        } else {
            ToastCommomShow(getResources().getString(R.string.sr_start_onlive_success));
        }
        // 更新直播按钮
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (moreSetupDialog != null) {
                    String[] moresetList = SRCommonUtil.getMoreSetList(getApplicationContext(), meetVideoPrestener, sharePicPrestener);
                    writeToFile("SRVideoActivity...更新直播...moresetList:" + GsonUtil.gsonString(moresetList));
                    moreSetupDialog.updateSetUpAdapter(moresetList, meetControlPrestener.isLockConfState(),
                            meetControlPrestener.getMeetingRecord(), meetControlPrestener.getOnliveConfState(), SRCommonUtil
                                    .getCurrentPreside(meetVideoPrestener));
                }
            }
        });
    }

    /**
     * The three icon callbacks share message 150. arg1 carries the state, arg2 picks the button (1
     * lock, 2 record, 3 live) and obj is the button itself. With no handler yet, the update is
     * dropped.
     */
    @Override
    public void onLockConfIcon(boolean lockstate) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.arg1 = StringUtil.BooleanToInt(lockstate);
            msg.arg2 = 1;
            msg.obj = btnUnLockConf;
            msg.what = 150;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onMeetOnliveIcon(int status) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.arg1 = status;
            msg.arg2 = 3;
            msg.obj = btnMeetOnlive;
            msg.what = 150;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onMeetRecordIcon(int status) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.arg1 = status;
            msg.arg2 = 2;
            msg.obj = btnMeetRecord;
            msg.what = 150;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Code -100 ends the meeting at once, whatever the error's platform type and even while
     * reconnecting.
     */
    @Override
    public void onMeetingError(AppError error) {
        if (error != null && error.getCode() == -100) {
            writeToFile("SRVideoActivity...onMeetingError....sdk提示，上次入会成功了，但是没有退会...");
            isEndOrLeave = true;
            log.E("isEndOrLeave..SRSdkJni.....onMeetingError.......333..");
            showMsg(getResources().getString(R.string.sr_join_meet_failer));
            endOrLeave(false, "正常退出");
            return;
        }
        // While reconnecting, each failure uses one retry: message 178 now and message 101 after
        // reconnectTime. With reconnectNum 3, failures one to three retry, and the fourth falls
        // through to the error-and-leave path.
        if (reconnect_layout.getVisibility() == View.VISIBLE) {// 此时是在重连会议，入会失败
            writeToFile("SRVideoActivity...onMeetingError....重连会议，入会失败....reconnectTryNum=" + (reconnectTryNum)
                    + "   reconnectNum:" + BaseConfiguration.reconnectNum + "     error:" + GsonUtil.gsonString(error));
            if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                reconnectTryNum = reconnectTryNum + 1;
                mHandler.sendEmptyMessage(178);
                mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                return;
            }
        }

        // Fallback text, used when error is null or its platform type matches no case.
        String msg = getResources().getString(R.string.sr_join_meet_failer);
        if (error != null) {
            writeToFile("SRVideoActivity----------onMeetingError...:" + GsonUtil.gsonString(error));
            switch (error.getPlatformType()) {
                case 1:
                    msg = getErrorMsg(error.getErrCode(), error.getPlatformType());
                    // An empty code lookup falls back to the text built from the error reason.
                    if (StringUtil.isEmptyOrNull(msg)) {
                        msg = getErrorMsg(error.getErrReason());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......777..");
                    break;
                case 100:
                    // errCode 0 means the join message is chosen by getCode rather than by
                    // errCode.
                    if (error.getErrCode() == 0) {
                        msg = MessageUtil.getInstance().getJoinMeetMessage(getApplicationContext(), error.getCode());
                    } else {
                        msg = getErrorMsg(error.getErrCode(), error.getPlatformType());
                    }
                    isEndOrLeave = true;
                    log.E("isEndOrLeave....SRSdkJni...onMeetingError.......666..");
                    break;
                case 107:
                    msg = getErrorMsg(error.getErrCode(), error.getPlatformType());
                    isEndOrLeave = true;
                    log.E("isEndOrLeave.....SRSdkJni..onMeetingError.......555..");
                    break;
                // Uses the default join-failed text but still marks the meeting as ending.
                case 10000:
                    isEndOrLeave = true;
                    log.E("isEndOrLeave...SRSdkJni....onMeetingError.......444..");
                    break;
            }
        }
        writeToFile("SRVideoActivity...onMeetingError....离开会议...getVisibility:" +
                reconnect_layout.getVisibility() + "  reconnectTryNum:" + reconnectTryNum + "  reconnectNum:"
                + BaseConfiguration.reconnectNum + "   error:" + GsonUtil.gsonString(error));

        // Every error not handled above ends here, including platform types that leave
        // isEndOrLeave unchanged.
        showErrorAndLeave(msg, 140);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        log.E("SRVideoActivity.......onMultiWindowModeChanged....isInMultiWindowMode:" + isInMultiWindowMode + "   orientation:" + newConfig.orientation);
        if (isInMultiWindowMode) {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....进入分屏了....");
        } else {
            log.E("SRVideoActivity.......onMultiWindowModeChanged....退出分屏了....");
        }
    }

    @Override
    protected void onNetworkConnected(NetBean type) {
        // A null type only skips logging. The network refresh and the connect_ws event still
        // happen.
        if (type != null) {
            writeToFile("onNetworkConnected.....网络连接成功....getType=" + type.getType() + "  getNetType:" + type.getNetType());
        }
        updateCurrentNetWork();
        EventBusHander.getInstance().handMessageEvent("connect_ws", "");
    }

    @Override
    protected void onNetworkDisConnected() {
        writeToFile("onNetworkDisConnected....网络断开....");
    }

    /**
     * The local camera opens only when the meeting camera is on and permission gave isOpen true.
     * The cached camera state is cleared first.
     */
    @Override
    public void onOpenCamera(boolean isOpen) {
        try {
            writeToFile("RequestPermissionsUtil....是否打开相机..isCamera:" + isOpen + " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn());
            if (meetVideoPrestener.isMeetCameraOn()) {
                if (isOpen) {
                    CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(false);
                    CameraEvent.getInstance().openLocalCamera(true);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        writeToFile("SRVideoActivity..生命周期...onPause()....." + "isFinishing:" + isFinishing() + "..." + this);
        // On non-box platforms a finishing activity is torn down in onPause instead of waiting for
        // onDestroy.
        if (!PlatFormTypeUtil.isBox()) {
            if (isFinishing()) {
                destroy_2();
            }
        }
    }

    @Override
    public void onPreviewCallback(byte[] camdata, int width, int height, int ImageFormat) {
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }
    }

    @Override
    public void onRenderCallBackCallBack(int termId, int videoId, int videoType, int width, byte[] dataY, byte[] dataU, byte[] dataV, int linesizeY, int linesizeU, int linesizeV) {
        if (isEndOrLeave) {
            return;
        }
        if (!BaseConfiguration.isCheckBack && !PlatFormTypeUtil.isBox()) {
            log.E("newlayout...putRenderCallBack....后台不渲染....start");
            return;
        }
        if (BaseAppConfigure.isNewLayout) {
            //做延时处理，Speaking事件延时到render后处理
            if (mSpeakingDelayMsg != null) {
                MemberInfo info = (MemberInfo) mSpeakingDelayMsg.getObject();
                int cameraId = mSpeakingDelayMsg.getMessageInt();
                int qulity = 1;
                if (mSpeakingDelayMsg.isMessageBoolean() == true)
                    qulity = 2;
                if (info != null) {
                    int infoTermId = info.getTermid();
                    int infoVideoId = info.getCameraVideoId();
                    int eventQualiy = VideoSizeType.getTypeByHeight(qulity, linesizeU);
                    if (infoTermId == termId && infoVideoId == videoId && eventQualiy == cameraId) {
                        if (isrMeetingVideoBusinessService == null)
                            isrMeetingVideoBusinessService = ModuleUtil.getInstance().getSrMeetingVideoBusinessService(this);
                        isrMeetingVideoBusinessService.updateSpeakingDelay();
                    }
                }
            }
            // The same frame goes to the main layout service and then to the auxiliary screen when
            // one exists. The old layout path is used only when isNewLayout is false.
            if (ModuleServiceUtil.getIsrVideoUILayoutService() != null)
                ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutRenderCallBack(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), 10001, termId, videoId, videoType, width, dataY, dataU, dataV, linesizeY, linesizeU, linesizeV);
            if (ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                ScreenManage.getInstance().getAuxiliaryScreenDisplay().onLayoutAuxillaryRenderCallBack(termId, videoId, videoType, width, dataY, dataU, dataV, linesizeY, linesizeU, linesizeV);
            }

        } else if (videoSceneMgrPrestener != null)
            videoSceneMgrPrestener.onRenderCallBack(termId, videoId, videoType, width, dataY, dataU, dataV, linesizeY, linesizeU, linesizeV);
    }

    @Override
    public void onReqDualVideoProxyCallBack(MemberInfo memberInfo) {
        // memberInfo, sharePicPrestener and mHandler must be non-null. Labelling is turned off
        // during our own screen share before the app comes to the front. Message 154 carries the
        // requester's name, a newline and the prompt text.
        writeToFile("-------申请共享弹框-------onReqDualVideoProxyCallBack..termid:" + memberInfo.getTermid());
        if (sharePicPrestener.isBeingShare() && sharePicPrestener.isScreenShare())
            ScreenShareEvent.getInstance().isEnableLabel(false);
        requestBackFront();
        String message = (memberInfo.getTername() + "\n") + getResources().getString(R.string.sr_request_project_is_agree);
        Message mes1 = mHandler.obtainMessage();
        mes1.obj = message;
        mes1.what = 154;
        mHandler.sendMessage(mes1);
    }

    @Override
    public void onRequestPermissionsResult(int requstCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        log.E("RequestPermissionsUtil....onRequestPermissionsResult...requestCode:" + requstCode);
        // RequestPermissionsUtil must see the result before the read/write check below, which reads
        // the state it updates. User commands go to the engine only when both storage permissions
        // are granted.
        RequestPermissionsUtil.getInstance().onRequestPermissionsResult(requstCode, permissions, grantResults);
        super.onRequestPermissionsResult(requstCode, permissions, grantResults);
        if (RequestPermissionsUtil.getInstance().isReadPermission() && RequestPermissionsUtil.getInstance().isWritePermission()) {
            //表示获取到存储读写权限
            SRCommonUtil.setSdkUserCmdToEngine(getApplicationContext(), meetControlPrestener);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        writeToFile("SRVideoActivity.....生命周期..onRestart...");
        // On phones, the share timer float view is hidden when the activity returns during our own
        // screen share.
        if (!PlatFormTypeUtil.isBox() && null != sharePicPrestener && sharePicPrestener.isBeingShare() && sharePicPrestener.isScreenShare() && null != shareTimeFloatView) {
            shareTimeFloatView.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        writeToFile("SRVideoActivity..生命周期..onResume()...confId:" + confId + "  isFinishing:" + isFinishing() + "..." + this);
    }

    @Override
    public void onRollCallTerView() {
        //显示点名框
        try {
            MemberInfo memberInfo = meetVideoPrestener.getMemberInfo(meetVideoPrestener.getCurrentTermId());
            int preterid = meetVideoPrestener.getRollCallMainTermId();
            MemberInfo preMemberInfo = meetVideoPrestener.getMemberInfo(meetVideoPrestener.getSrRollCallTerInfo().getTerm().getTermid());
            boolean openRollCall = meetVideoPrestener.getRollCallBroadCast();
            MemberInfo mainMemberInfo = meetVideoPrestener.getMemberInfo(preterid);

            writeToFile("点名onRollCallTerView..onRollSelectVideoTerm..主会场Ter："+ preterid+ "\n...本人TerId:" + meetVideoPrestener.getCurrentTermId() + "\n...被点名人beRollCallInfo:" + GsonUtil.gsonString(preMemberInfo) + "\n...点名的广播是否开启" + openRollCall + "\n...getRollCall：" + meetVideoPrestener.getRollCall());
            if (memberInfo != null) {
                log.E("点名onRollCallTerView...onRollSelectVideoTerm....本人getTermid:" + memberInfo.getTermid() + "   getTername:" + memberInfo.getTername());
            }
            // There are three roles. The caller shows the called member. The called member is
            // matched by suid, not term id, and shows the caller. Anyone else shows the called
            // member when broadcast is on, and the caller otherwise.
            if (preterid == meetVideoPrestener.getCurrentTermId()) {
                //自己是点名方,显示被点名人
                if (preMemberInfo != null) {
                    if (BaseAppConfigure.isNewLayout) {
                        log.E("点名onRollCallTerView...我是点名方,显示被点名人...在线");
                        TVRollCallLayout(preMemberInfo);
                    } else {
                        writeToFile("点名onRollCallTerView...onRollSelectVideoTerm....我是点名方,显示被点名人...getTermid:" + preMemberInfo.getTermid() + "   getTername;" + preMemberInfo.getTername());
                        viewBeRollCall(preMemberInfo);
                    }
                }
            } else if (memberInfo != null && memberInfo.getSuid() == meetVideoPrestener.getSrRollCallTerInfo().getTerm().getSuid()) {
                //自己是被点名方,显示点名方
                if (BaseAppConfigure.isNewLayout) {
                    TVRollCallLayout(mainMemberInfo);
                } else {
                    writeToFile("点名onRollCallTerView...onRollSelectVideoTerm...我是被点名方,显示点名方");
                    viewRollCall(preterid);
                }
            } else if (openRollCall) {
                //广播开启，显示被点名人
                if (preMemberInfo != null) {
                    if (BaseAppConfigure.isNewLayout) {
                        log.E("点名onRollCallTerView...我是待点名方,显示被点名人...在线");
                        TVRollCallLayout(preMemberInfo);
                    } else {
                        writeToFile("点名onRollCallTerView...onRollSelectVideoTerm...我是待点名方...有广播，显示被点名方....getTermid:" + preMemberInfo.getTermid() + "   getTername;" + preMemberInfo.getTername());
                        viewBeRollCall(preMemberInfo);
                    }
                }
            } else {
                //显示点名方
                writeToFile("点名onRollCallTerView...onRollSelectVideoTerm...我是待点名方...无广播，显示点名方");
                if (BaseAppConfigure.isNewLayout) {
                    TVRollCallLayout(mainMemberInfo);
                } else {
                    viewRollCall(preterid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRspSendDualVideoCallBack() {
        try {
            // A share that arrives during a roll call is stopped at once. Both branches cancel a
            // pending 104 before posting 105. Only the success path also cancels 120.
            if (meetVideoPrestener.getRollCall()) {
                writeToFile("SRVideoActivity-------当前正在点名中,需要关闭共享.....testtesttest......");
                requestStopSendShare(true, false, false);
                mHandler.removeMessages(104);
                mHandler.sendEmptyMessage(105);
            } else {
                writeToFile("SRVideoActivity-------可以共享了.......testtesttest....");
                mHandler.sendEmptyMessage(171);
                mHandler.removeMessages(104);
                mHandler.sendEmptyMessage(105);
                mHandler.removeMessages(120);
                mHandler.sendEmptyMessage(153);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRspSendDualVideoFailerCallBack(SRError srError) {
        mHandler.removeMessages(120);
        mHandler.removeMessages(104);
        mHandler.sendEmptyMessage(105);
        mHandler.sendEmptyMessage(155);
        String msg = getResources().getString(R.string.sr_fail_reason);
        // msg keeps the generic reason unless srError is present, in which case it is replaced
        // with the mapped error text.
        if (null != srError) {
            writeToFile("SRVideoActivity...您的共享请求被拒绝...getCur_error:" + srError.getCur_error() + "     getBrief_reason:" + srError.getBrief_reason() + "      getDetail_reason:" + srError.getDetail_reason());
            msg = getErrorMsg(srError.getCur_error(), 1);
        } else {
            writeToFile("SRVideoActivity...您的共享请求被拒绝...");
        }
        // This literal server text is mapped to a localized message. An empty or null message
        // falls back to the generic failure reason.
        if (msg.equals("only chariman sendassistvideo")) {
            msg = getResources().getString(R.string.sr_forbid_par_share);
        }
        ToastCommomShow(StringUtil.isEmptyOrNull(msg)? getResources().getString(R.string.sr_fail_reason):msg);
    }

    /**
     * Box devices ignore rotation here. A 180° flip (90↔270 or 0↔180) keeps the screen in the same
     * portrait or landscape class, so updateOnConfigurationChanged is called directly for these
     * four pairs. Every other change is only logged in this first block.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onScreenChange(int oldRotation, int rotation) {
        if (PlatFormTypeUtil.isBox()) {
            return;
        }
        try {
            writeToFile("onScreenChange...onConfigurationChanged....oldRotation:" + oldRotation + "  rotation:" + rotation);
            if (oldRotation == Surface.ROTATION_270 && rotation == Surface.ROTATION_90) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的横屏直接切换成横屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_90);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_90 && rotation == Surface.ROTATION_270) {
                writeToFile("onConfigurationChanged...onScreenChange....从横屏直接切换成反向的横屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_270);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_0 && rotation == Surface.ROTATION_180) {
                writeToFile("onConfigurationChanged...onScreenChange....从竖屏直接切换成反向的竖屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_180);
                updateOnConfigurationChanged();
            } else if (oldRotation == Surface.ROTATION_180 && rotation == Surface.ROTATION_0) {
                writeToFile("onConfigurationChanged...onScreenChange....从反向的竖屏直接切换成竖屏...oldRotation:" + oldRotation + "  rotation:" + rotation);
                CameraManager.getInstance().setRotation(Surface.ROTATION_0);
                updateOnConfigurationChanged();
            } else {
                writeToFile("onConfigurationChanged...onScreenChange....不直接切换.........");
            }
            // This runs for every rotation, including the flips above. It sets the camera rotation
            // again and locks the requested orientation to match. Any value other than the four
            // Surface constants is only logged.
            if (rotation == Surface.ROTATION_0) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...竖屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_0);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (rotation == Surface.ROTATION_90) {
                writeToFile("VideoCapture......onScreenChange.........onConfigurationChanged...横屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_90);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (rotation == Surface.ROTATION_180) {
                writeToFile("VideoCapture.......onScreenChange........onConfigurationChanged...反向的竖屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_180);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (rotation == Surface.ROTATION_270) {
                writeToFile("VideoCapture.....onScreenChange..........onConfigurationChanged...反向的横屏");
                CameraManager.getInstance().setRotation(Surface.ROTATION_270);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                writeToFile("VideoCapture..onScreenChange..当前屏幕的方向异常了.........");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSensorEventChange(boolean isonSensorChanged) {
        log.E("onSensorEventChange....isonSensorChanged:" + isonSensorChanged);
        // The sensor change is forwarded only when the control presenter exists.
        if (meetControlPrestener!=null)meetControlPrestener.setSensorEventChange(isonSensorChanged);
    }

    @Override
    public void onServerError(int code) {
        PubLogUtil.writeToFile(TAG, "服务器返回错误码....SRSdkJni...onServerError:" + code);
        // Server errors are skipped when the handler is gone. Otherwise the code is carried in
        // arg1 of message 167.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 167;
            msg.arg1 = code;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
        writeToFile("SRVideoActivity....onStart..." + isStartObserver + "  getMeetingState: " + meetVideoPrestener.getMeetingState());
        initOrientationListener();//初始化重力感应
        // isStartObserver makes sure the observers and the EventBus are registered only once per
        // instance, even if onStart runs again. meetVideoPrestener, sharePicPrestener and
        // meetControlPrestener must be non-null here, because they are dereferenced before any
        // check.
        if (!isStartObserver) {
            sharePicPrestener.start();
            ControlEvent.getInstance().addObserver(this);
            CameraEvent.getInstance().addObserver(this);
            ShareEvent.getInstance().addObserver(this);
            LabelEvent.getInstance().addObserver(this);
            ConfStateEvent.getInstance().addObserver(this);
            ChatEvent.getInstance().addObserver(this);
            UsbCameraEvent.getInstance().addObserver(this);
            EventBus.getDefault().register(this);
            enableDClickReturn();
            isStartObserver = true;
        } else {
            writeToFile("--------------onStart...不正常:");
        }
        writeToFile("--------------onStart...end...getMicState:" + meetControlPrestener.getMicState());
        super.onStart();
        // The notch check runs only on phones; boxes and pads keep the stored value.
        if (!PlatFormTypeUtil.isBox() && !CommonUtils.isPad(getApplicationContext()))
            ConfigureModelImpl.isHasNotchScreen=LiuhaiUtil.hasNotchScreen(this);
        // This attach is paired with the detach in onStop.
        FloatingView.get().attach(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
        writeToFile("SRVideoActivity..生命周期..onStop()...isFinishing:" + isFinishing() + "..." + this);
    }

    @Override
    public void onStopRecordTips() {
        try {
            // A tip is sent only to the current presider, only when the meeting state is 1, and
            // only if isRecordTips is false. A null presenter or handler is caught and printed.
            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener) && meetVideoPrestener.getMeetingState() == 1 && !isRecordTips) {
                mHandler.sendEmptyMessage(146);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubtitleInfo(final ConfInfoStatus confInfoStatus) {
        // The work is posted to the UI thread, and confInfoStatus is null-checked inside the
        // runnable. A subtitle is only started here; a stop status does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (confInfoStatus != null && confInfoStatus.getSubtitle() != null) {
                    TerSubtitleBean bean = new TerSubtitleBean();
                    String msg = confInfoStatus.getSubtitlemsg();
                    bean.setSubtitleInfo(confInfoStatus.getSubtitle());
                    bean.setSubtitle(msg);
                    log.E("onSubtitleInfo:" + msg);
                    if (confInfoStatus.issubtitlestart()) {
                        startTerSubtitle(bean);
                    }
                }
            }
        });
    }

    @Override
    public void onTermListRefresh() {
        mHandler.sendEmptyMessage(116);
    }

    @Override
    public void onThirdCameraRotation() {
        log.E("SRVideoActivity....切换相机了....更新相机角度......");
        HuiJianSDKEvent.getInstance().onUpdateCameraRotation(1);
    }

    @Override
    public void onUpdateBindLayoutForAllTermMute(boolean isMute, int flag) {
        // Both the service and the presenter must be set, or the update is dropped.
        if (isrMeetingVideoBusinessService != null && meetVideoPrestener != null) {
            isrMeetingVideoBusinessService.updateAllTermMute(SRVideoActivity.this, isMute, flag, meetVideoPrestener.getMemberInfoList());
        }
    }

    @Override
    public void onUpdateBindLayoutForTermChangeName(MemberInfo memberInfo) {
        if (isrMeetingVideoBusinessService != null && meetVideoPrestener != null) {
            isrMeetingVideoBusinessService.updateTermName(SRVideoActivity.this, memberInfo, meetVideoPrestener.getMemberInfoList());
        }
    }

    @Override
    public void onUpdateTermAudioDevicesStatus(MemberInfo memberInfo) {
        if (isrMeetingVideoBusinessService != null && meetVideoPrestener != null) {
            isrMeetingVideoBusinessService.updateTermAudioDevicesStatus(memberInfo, meetVideoPrestener.getMemberInfoList());
        }
    }

    @Override
    public void onUsbAttach(UsbDevice device) {
        CameraVideoUtil.getInstance().onUsbAttach(device);
    }

    @Override
    public void onUsbCameraCaptureListener(boolean success, int errCode) {
        showToastMsgToTop("onUsbCameraCaptureFailListener..." + success + "  : " + errCode);
    }

    @Override
    public void onUsbDettach(UsbDevice device) {
        log.E("usbCamera==相机拔出");
        CameraVideoUtil.getInstance().onUsbDettach(device);
    }

    @Override
    public void openCameraFailer() {
        writeToFile("updateLoacalVideoTest==SRVideoActivity......openCameraFailer....isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);

        cameraFailer();
    }

    @Override
    public void openCameraSuccess() {
        try {
            log.E("updateLoacalVideoTest....openCameraSuccess......相机打开成功............." + "isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn() + "    isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);
            // The success callback can still come while the camera presenter reports failure; in
            // that case only a log is written.
            if (CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail()) {
                log.E("updateLoacalVideoTest==openCameraSuccess===failer");
            } else {
                log.E("updateLoacalVideoTest==openCameraSuccess===success");
                // The local camera follows the meeting's camera flag, and the layout is then
                // refreshed from getLocalCamera(currentTermId, true).
                openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                TermBean termBean = CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(meetVideoPrestener.getCurrentTermId(), true);
                openOrCloseCamera(termBean);
                ControlEvent.getInstance().refreshLoalVideo(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openImagesBucket() {
        try {
            // Earlier selections are cleared before the album opens. The bucket list is sent as a
            // Serializable extra; if it is not Serializable, the cast throws and the exception is
            // caught below.
            sharePicPrestener.clearSelectPhoto();
            Intent i = new Intent(SRVideoActivity.this, AlbumPhotoListActivity.class);
            i.putExtra(Configure.ALBUM, (Serializable) sharePicPrestener.getImagesBucketList());
            // The result comes back under Configure.REQUESTCODE_ALBUM.
            startActivityForResult(i, Configure.REQUESTCODE_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void openOrCloseCamera(TermBean termBean) {
        if (termBean == null)
            return;
        try {
            int termId = termBean.getTermId();
            boolean isOpen = termBean.isStatus();
            log.E("updateLoacalVideoTest....termId: " + termId + " isOpen: " + isOpen + " meetVideoPrestener.getMeetingState():" + meetVideoPrestener.getMeetingState() + " meetVideoPrestener.isAudioMeet(): " + meetVideoPrestener.isAudioMeet());
            // Cameras are changed only while getMeetingState() is 1, and never in an audio
            // meeting; any other state ignores the request.
            if (meetVideoPrestener.getMeetingState() == 1) {
                if (meetVideoPrestener.isAudioMeet())
                    return;
                // termId 0 and the current term id both count as the local camera. Its status is
                // forced to false when the camera has failed or the meeting camera is off, so a
                // request to open can come out closed.
                if (termId == 0 || termId == meetVideoPrestener.getCurrentTermId()) {
                    if (isOpen) {
                        log.E("updateLoacalVideoTest...openOrCloseCamera..............isCameraFail:" + CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail() + " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn() + "  isOpen:" + isOpen);
                        if (CameraVideoUtil.getInstance().getCameraPrestener().isCameraFail() || !meetVideoPrestener.isMeetCameraOn()) {
                            termBean.setStatus(false);
                        } else {
                            termBean.setStatus(true);
                        }
                    } else {
                        termBean.setStatus(false);
                    }
                }
                if (BaseAppConfigure.isNewLayout) {
                    if (isrMeetingVideoBusinessService != null) {//按照类型来控制
                        // meetType comes from isOpen as read before the adjustment above: 2 to
                        // open, 1 to close. termBean, with its adjusted status, goes only to the
                        // old-layout path.
                        int meetType = isOpen ? 2 : 1;
                        isrMeetingVideoBusinessService.openOrCloseCamera(this, termId, meetType, termBean.getSrcids(), meetVideoPrestener.getMemberInfoList());
                    }
                } else
                    videoSceneMgrPrestener.openOrCloseCamera(termBean);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openOrCloseMute(int termId, boolean isMute) {
        try {
            log.E("openOrCloseMute..通知更新 变更MIC状态..termId: " + termId + " isMute: " + isMute);
            if (BaseAppConfigure.isNewLayout) {
                if (isrMeetingVideoBusinessService != null) {//按照类型来控制
                    // The mapping runs opposite to openOrCloseCamera: muting sends 1 and unmuting
                    // sends 2. With the old layout nothing is updated.
                    int meetType = isMute ? 1 : 2;
                    isrMeetingVideoBusinessService.openOrCloseMute(this, termId, meetType, meetVideoPrestener.getMemberInfoList());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordError(String msg, SRError srError) {
        // A non-null srError takes priority over msg. An empty result falls back to
        // sr_not_have_record.
        String errorMsg = srError == null ? getErrorMsg(msg) : getErrorMsg(srError.getCur_error(), 1);
        showMsg(StringUtil.isEmptyOrNull(errorMsg) ? getResources().getString(R.string.sr_not_have_record) : errorMsg);
    }

    @Override
    public void resetAudioDevice(boolean isUseDefaultAudioMgr) {
        try {
            log.E("RequestPermissionsUtil...重置音频...isMicState:" + meetVideoPrestener.isMeetMicState() + "    isReset:" + isUseDefaultAudioMgr);
            // The device is always reset. The mic is reopened only when the meeting mic state is
            // off, the default audio manager is not used, the local mic is on, the meeting is not
            // audio-only and there is no forced mute.
            meetControlPrestener.resetAudioDevice();
            if (!meetVideoPrestener.isMeetMicState() && !isUseDefaultAudioMgr) {
                log.E("RequestPermissionsUtil...重置音频...getMicState:" + meetControlPrestener.getMicState() + " isAudioMeet:" + meetVideoPrestener.isAudioMeet() + "  isForceMute:" + meetControlPrestener.isForceMute());
                if (meetControlPrestener.getMicState() && !meetVideoPrestener.isAudioMeet() && !meetControlPrestener.isForceMute()) {//麦开启
                    meetControlPrestener.localMicAudio(this, 0);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectByScreenStreamList(int flag, List<RLayoutOptions> layoutBeanList, List<RSelectStreamOptionVideo> streamOptionVideos) {
        // The layout selection is sent to mHandler as message 2020009 rather than applied inside
        // this callback.
        Message msg = Message.obtain();
        msg.what = 2020009;
        msg.obj = new SRBindLayoutSelect(flag, layoutBeanList, streamOptionVideos, true);
        mHandler.sendMessage(msg);
    }

    @Override
    public void sendDataStreamRGB(int index, int num, int texwidth, int[] argb) {
        // Frames are dropped while meetVideoPrestener is null.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.sendDataStreamRGB(index, num, texwidth, argb);
        }
    }

    @Override
    public void setLockMember(SrcidMemeber srcidMemeber) {
        // A null member or presenter means no lock is set.
        if (srcidMemeber != null && meetControlPrestener != null) {
            log.E("SRVideoActivity.......setLockMember....getTermId:" + srcidMemeber.getTermId() + "    getSrcid:" + srcidMemeber.getSrcid());
            meetControlPrestener.setLockVideo(srcidMemeber.getTermId(), srcidMemeber.getSrcid());
        }
    }

    @Override
    public void setPageControl(int total, int cur) {
        if (pageControl != null) {
            pageControl.setPageControl(total, cur);
        }
        // total 0 and cur 0 together mean no pages. While this device is sending its own share,
        // the back-to-speaker button is then hidden.
        if (total == 0 && cur == 0) {
            if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                if (btnBackSpeaker != null) {
                    btnBackSpeaker.setVisibility(View.GONE);//当要返回到  当前活跃窗口
                }

            }
        }
    }

    @Override
    public void showJoinMeetError(String error) {
        if (reconnect_layout.getVisibility() == View.VISIBLE) {
            writeToFile("SRVideoActivity....showJoinMeetError....重连会议，入会失败....reconnectTryNum=" + reconnectTryNum);
            // Retries only while the reconnect layout is showing, at most
            // BaseConfiguration.reconnectNum times. With reconnectNum 3, failures one to three
            // post message 178 at once and message 101 after reconnectTime. The fourth failure
            // falls through and leaves. The counter is not reset here.
            if (reconnectTryNum < BaseConfiguration.reconnectNum) {
                reconnectTryNum++;
                mHandler.sendEmptyMessage(178);
                mHandler.sendEmptyMessageDelayed(101, BaseConfiguration.reconnectTime);
                return;
            }
        }

        writeToFile("SRVideoActivity----------showJoinMeetError....msg:" + error);
        // Set before showErrorAndLeave so the rest of the activity can tell this exit apart from a
        // normal one.
        isEndOrLeave = true;
        log.E("isEndOrLeave....SRSdkJni...showJoinMeetError.......222..");
        // error must be non-null here. Only the exact text "nickName is null" is swapped for the
        // localized string and passed true; any other text is shown as it is.
        if (error.equals("nickName is null")) {
            showErrorAndLeave(getResources().getString(R.string.sr_nickName_is_null), true);
        } else {
            showErrorAndLeave(error, false);
        }

    }

    @Override
    public void showJoinTips(MemberInfo memberInfo) {
        // Tips show only when both flags are on. Box platforms skip message 100.
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(100);
            }
            // When filtering changed the name, "..." is put after it to show it is not the full
            // name. memberInfo must be non-null.
            String name = SRUtil.getCurrentFilterStr(memberInfo.getTername());
            String msg;
            if (name.equals(memberInfo.getTername())) {
                msg = name + getResources().getString(R.string.sr_joinMeeting);
            } else {
                msg = name + "..." + getResources().getString(R.string.sr_joinMeeting);
            }
            writeToFile("showJoinTips.......加入会议...........msg:" + msg);

            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);
        }
    }

    @Override
    public void showLeaveTips(MemberInfo memberInfo) {
        if (BaseConfiguration.isCheckBack && BaseConfiguration.isJoinOrLeaveMeetingMsg) {
            if (!PlatFormTypeUtil.isBox()) {
                mHandler.sendEmptyMessage(100);
            }
            String name = SRUtil.getCurrentFilterStr(memberInfo.getTername());
            String msg;
            if (name.equals(memberInfo.getTername())) {
                msg = name + getResources().getString(R.string.sr_leaveMeeting);
            } else {
                msg = name + "..." + getResources().getString(R.string.sr_leaveMeeting);
            }
            writeToFile("showLeaveTips.......离开会议...........msg:" + msg);
            showJoinAndLeave(msg, VideoPlugManage.getManager().isOpenMessage);
        }
    }

    @Override
    public void showLoading() {
        try {
            writeToFile("showLoading....正在进入会议界面...");
            if (!BaseAppConfigure.isNewLayout && videoSceneMgrPrestener != null)
                videoSceneMgrPrestener.updateMeetingStatus(meetVideoPrestener.getMeetingState(), false);
            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(), meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
            mHandler.sendEmptyMessage(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMsg(int type) {
        String msg = "";
        try {
            // Types other than 1 to 5 leave msg empty, so nothing is shown. Type 3 says "you" when
            // the current user presides; otherwise it names the master.
            switch (type) {
                case 1:
                    msg = getResources().getString(R.string.sr_prestener_mute);
                    break;
                case 2:
                    msg = getResources().getString(R.string.sr_prestener_un_mute);
                    break;
                case 3:
                    if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                        msg = getResources().getString(R.string.sr_you) + getResources().getString(R.string.sr_prestener_set_master);
                    } else {
                        msg = meetVideoPrestener.getMasterName() + getResources().getString(R.string.sr_prestener_set_master);
                    }
                    break;
                case 4:
                    msg = getResources().getString(R.string.sr_prestener_all_mute);
                    break;
                case 5:
                    msg = getResources().getString(R.string.sr_prestener_all_un_mute);
                    break;
            }
            log.E("SRVideoActivity....showView......msgFlag:" + type + "  msg:" + msg);
            if (!StringUtil.isEmptyOrNull(msg) && BaseConfiguration.isCheckBack) {
                showToastMsgToTop(msg);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showNetStatus(boolean isNet) {
        log.E("网络状态...status:" + isNet);
    }

    public void startTerSubtitle(TerSubtitleBean subtitle) {
        if (tvSubtitle == null || subtitle == null || subtitle.getSubtitleInfo() == null) {
            return;
        }
        tvSubtitle.setVisibility(View.VISIBLE);
        if (subtitle == null) {
            return;
        }
        if (subtitle != null && subtitle.getSubtitleInfo() != null) {
            try {
                // Color.parseColor throws on a malformed color. The exception is caught below, but
                // the view has already been made visible by then.
                int colorid = Color.parseColor(subtitle.getSubtitleInfo().getMsgcolor());
                int bgColorId = Color.parseColor(subtitle.getSubtitleInfo().getMsgbgcolor());
                int msgfontsize = subtitle.getSubtitleInfo().getMsgfontsize();
                int time = subtitle.getSubtitleInfo().getDisplaytime();
                int speed = subtitle.getSubtitleInfo().getRollspeed();
                int msgpos = subtitle.getSubtitleInfo().getMsgpos();

                subtitle.getSubtitleInfo().isEnableMsgBg();
                boolean isEnableMsgRoll = subtitle.getSubtitleInfo().isEnablemsgroll();
                log.E("startTerSubtitle......启动弹幕控件：" + subtitle.getSubtitle() + " getMsgbgcolor:" + bgColorId + " getMsgcolor:" + colorid + " getDisplaytime:" + time + " getMsgfontsize:" + msgfontsize + " getRollspeed:" + speed + " getMsgpos:" + msgpos + " isEnableMsgRoll:" + isEnableMsgRoll);
                tvSubtitle.setTextColor(colorid);
                tvSubtitle.setBackgroundColor(bgColorId);
                // 1 gives 48, 2 gives 36, and any other value gives 24.
                if (msgfontsize == 1) {//大
                    tvSubtitle.setTextSize(48);
                } else if (msgfontsize == 2) {//中
                    tvSubtitle.setTextSize(36);
                } else {
                    tvSubtitle.setTextSize(24);
                }
                tvSubtitle.setContent(subtitle.getSubtitle());
                DisplayMetrics outMetrics = new DisplayMetrics();
                // getRealMetrics gives the full display size, including system bars.
                getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
                final int widthPixel = outMetrics.widthPixels;
                int heightPixel = outMetrics.heightPixels;
                log.E("startTerSubtitle......widthPixel = " + widthPixel + ", heightPixel = " + heightPixel);
                // 1 puts it at y 50, 2 at half the height, and anything else at 200 above the
                // bottom. On a 1080 pixel high screen that is 540 or 880.
                if (msgpos == 1) {
                    tvSubtitle.setY(50);
                } else if (msgpos == 2) {
                    tvSubtitle.setY(heightPixel / 2);
                } else {
                    tvSubtitle.setY(heightPixel - 200);
                }
                //滚动或暂停滚动
                if (isEnableMsgRoll) {
                    tvSubtitle.continueRoll();
                    log.E("startTerSubtitle......继续");
                } else {
                    // The pause is delayed 100 ms so the new content is set first. It uses the
                    // width read above.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvSubtitle.pauseRoll(widthPixel);
                            log.E("startTerSubtitle......暂停");
                        }
                    }, 100);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopTerSubtitle() {
        if (tvSubtitle == null)
            return;
        tvSubtitle.setVisibility(View.GONE);
        log.E("startTerSubtitle....隐藏弹幕控件");
    }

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


    /**
     * Observer callback. It works out which event object notified, casts data to that event's
     * NotifyCmd and switches on its type. A wrong data type or a null payload throws, and the
     * catch at the end turns that into a printed stack trace. A "return" inside any case ends the
     * whole callback, not just that case.
     */
    @Override
    public void update(Observable observable, Object data) {
        try {
            if (observable instanceof CameraEvent) {
                final CameraEvent.NotifyCmd cmd = (CameraEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...CameraEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case CAMERA_CHANGE:
                        // This inner try only covers the cast, the logging and the posting of the
                        // Runnable. An exception thrown later inside run() is not caught here.
                        try {
                            final CamerasEntry camerasEntry = (CamerasEntry) cmd.data;
                            log.E("usbCamera==" + "...切换相机...切换为：getCameraMode: " + camerasEntry.getCameraMode() + " getCameraType: " + camerasEntry.getCameraType() + " getCameraName: " + camerasEntry.getCameraName());
                            if (null == CameraVideoUtil.getInstance().getCameraPrestener()) {
                                log.E("usbCamera==" + "切换相机.....空指针异常了...请注意啦....");
                            }
                            // changeCamera is moved onto the UI thread. camerasEntry is final so
                            // the Runnable can capture it.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    log.E("usbCamera==" + "切换相机");
                                    CameraVideoUtil.getInstance().getCameraPrestener().changeCamera(SRVideoActivity.this, camerasEntry);
                                }
                            });
                            break;
                        } catch (final Exception e) {
                            e.printStackTrace();
                            log.E("切换相机出错了");
                            break;
                        }

                    case LOCAL_CAMERA_CLOSE:
                        // The payload is unboxed from Boolean, so a null payload throws before
                        // either branch runs.
                        boolean isCloseCamera = (Boolean) cmd.data;
                        writeToFile("关闭本地视频...isCloseCamera:" + isCloseCamera);
                        // The two outcomes take different paths. A requested close goes through
                        // the handler as message 121, while a false flag calls closeCameraSuccess
                        // directly on this thread.
                        if (isCloseCamera) {
                            mHandler.sendEmptyMessage(121);
                        } else {
                            closeCameraSuccess();
                        }
                        break;
                    case LOCAL_CAMERA_OPEN:
                        boolean isOpen = (Boolean) cmd.data;
                        writeToFile("SRVideoActivity.....打开本地视频....isOpen:" + isOpen + "  cameraPrestener:" + CameraVideoUtil.getInstance().getCameraPrestener());
                        // Capture only starts when opening was requested and a camera presenter
                        // exists. The meeting's camera flag is set first, and the capture size is
                        // the stored screen width and height.
                        if (isOpen && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                            log.E("updateLoacalVideoTest==usbCamera==SRVideoActivity..打开本地视频.LOCAL_CAMERA_OPEN..." + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                            meetVideoPrestener.setMeetCameraOn(true);
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                            // Only on a box is success reported right after startCapture. Other
                            // platforms get no openCameraSuccess call from this branch.
                            if (PlatFormTypeUtil.isBox()) {
                                log.E("updateLoacalVideoTest..usbcamera打开相机成功==openCameraSuccess==1");
                                openCameraSuccess();
                            }
                        } else {
                            log.E("updateLoacalVideoTest==usbcamera打开相机成功==openCameraSuccess===22");
                            openCameraSuccess();
                        }
                        break;
                    case PAUSE_CAMERA:
                        log.E("openOrCloseLocalCamera.........PAUSE_CAMERA...");
                        // Pausing always closes the local camera, whatever the meeting's camera
                        // flag says. Resuming below restores it from isMeetCameraOn().
                        openOrCloseLocalCamera(false);
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(false);
                        writeToFile("SRVideoActivity....关闭本地视频...isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);
                        break;
                    case RESUME_CAMERA:
                        log.E("openOrCloseLocalCamera.........RESUME_CAMERA...");
                        openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                        CameraVideoUtil.getInstance().getCameraPrestener().resetCameraRender(true);
                        writeToFile("SRVideoActivity....打开本地视频...isCode:" + CameraEntry.b.b + "    isRender:" + CameraEntry.b.a);
                        break;
                    case CAMERA_UVC_CONTROL:
                        if (CameraVideoUtil.getInstance().getCameraPrestener() == null) {
                            return;
                        }
                        PtzEntry ptzEntry = (PtzEntry) cmd.data;
                        if (ptzEntry != null) {
                            log.E("UvcPtzPopWindowUtil==" + "ptzEntry===开始控制..." + ptzEntry.toString());
                            // Type 0 only closes the PTZ popup, and the callback ends there. Any
                            // other type is passed to the camera only when the capture SDK is in
                            // use.
                            if (ptzEntry.getType() == 0) {//关闭弹框
                                UvcPtzPopWindowUtil.getInstance().dismissPtzControl(meetVideoPrestener);
                                return;
                            }
                            if (BaseAppConfigure.cameraCaptureSdk) {
                                CameraVideoUtil.getInstance().getCameraPrestener().ctrlUsbCameraPTZ(ptzEntry);
                            }
                        }
                        break;
                    case UPDATE_LOCAL_CAMERA_STATE:
                        boolean isCamera = (Boolean) cmd.data;
                        log.E("updateLoacalVideoTest==" + "主持人操作了我的相机.....isCamera:" + isCamera);
                        // Both the cached state and the current open/close state are set to the
                        // opposite of the payload. For example, a payload of true stores false in
                        // both.
                        CameraVideoUtil.getInstance().getCameraPrestener().setCacheCameraState(isCamera ? false : true);
                        CameraVideoUtil.getInstance().getCameraPrestener().setOpenOrCloseCamera(isCamera ? false : true);
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ControlEvent) {
                final ControlEvent.NotifyCmd cmd = (ControlEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ControlEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case CHANGE_CAMERA_EVENT:
                        CameraPopupWindowUtil.getInstance().openCameraPopupWindow(SRVideoActivity.this, footLayout, headLayout, mControlVideoScene);
                        break;
                    case PARTICIPANT_LIST:
                        //参会者列表
                        ParticipantListViewUtil.getInstance().showParticipantListDialog(SRVideoActivity.this);
                        // On a pad, message 100 is sent as well after the participant list opens.
                        if (CommonUtils.isPad(this.getApplicationContext())) {
                            mHandler.sendEmptyMessage(100);
                        }
                        break;
                    case END_OR_LEAVEMEETING:
                        writeToFile("SRVideoActivity...主动离开或结束会议.END_OR_LEAVEMEETING...");
                        mHandler.sendEmptyMessage(112);
                        break;
                    case REMOVE_TERM:
                        writeToFile("REMOVE_TERM------退会的人是自己-------");
                        // The toast dialog is hidden whenever it is showing, even when the leaving
                        // terminal turns out not to be this one.
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        final TermLeave termLeave = (TermLeave) cmd.data;
                        if (termLeave == null) {
                            return;
                        }
                        // Only handled when the leaving terminal is this one. An id of 0 never
                        // matches.
                        if (termLeave.getLeaveterid() != 0 && termLeave.getLeaveterid() == meetVideoPrestener.getCurrentTermId()) {
                            SRError error = termLeave.getSrError();
                            if (error != null) {
                                writeToFile("REMOVE_TERM------自己退会的原因-------getBrief_reason:" + error.getBrief_reason() + "    getDetail_reason:" + error.getDetail_reason());
                            }

                            // The reasons are matched by exact, case-sensitive string. A heartbeat
                            // stop does not leave the meeting. It only reconnects through message
                            // 118, and only while the meeting state is 1.
                            if (error != null && error.getBrief_reason() != null && error.getBrief_reason().equals("Ter HeartBeat Stopped")) {
                                try {
                                    writeToFile("REMOVE_TERM....自己退会的原因...提示心跳超时，重新连接....getMeetingState:" + meetVideoPrestener.getMeetingState());
                                    if (meetVideoPrestener.getMeetingState() == 1) {
                                        mHandler.sendEmptyMessage(118);
                                    }
                                } catch (final Exception e) {
                                    writeToFile("REMOVE_TERM-----Exception--------getMessage:" + e.getMessage());
                                    e.printStackTrace();
                                }
                            } else if (error != null && error.getBrief_reason() != null && error.getBrief_reason().equals("ter Join Conf twice")) {
                                writeToFile("REMOVE_TERM....自己被踢.....退出会议....reason:ter Join Conf twice");
                                EndOrLeaveMeetingClearData(false, false, error.getBrief_reason());
                            } else if (error != null && error.getBrief_reason() != null && error.getBrief_reason().equals("exit main room then to waiting room")) {
                                writeToFile("REMOVE_TERM....加入等候区....exit main room then to waiting room");
                                EndOrLeaveMeetingClearData(false, false, error.getBrief_reason());
                            } else if (error != null && error.getBrief_reason() != null) {
                                writeToFile("REMOVE_TERM.....自己被退出会议了....getBrief_reason:" + error.getBrief_reason());
                                EndOrLeaveMeetingClearData(false, false, error.getBrief_reason());
                            } else {
                                writeToFile("REMOVE_TERM.....自己被退出会议了....正常退出");
                                EndOrLeaveMeetingClearData(false, false, "正常退出");
                            }
                        }
                        break;
                    case GET_SEND_STREAM_INFO:
                        // On a box the stream list goes to the TV popup and is dropped when the
                        // popup is not open. Other platforms publish it on the event bus under the
                        // key "sendStreamInfo".
                        if (PlatFormTypeUtil.isBox()) {
                            //tv view 显示
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRSendStreamInfo((List) cmd.data);
                            }
                        } else {
                            EventBusHander.getInstance().handMessageEvent("sendStreamInfo", (List) cmd.data);
                        }
                        break;
                    case GET_RECV_STREAM_INFO:
                        // Same routing as the send list, but the event bus key here is
                        // "recvStreamInfo".
                        if (PlatFormTypeUtil.isBox()) {
                            //tv view 显示
                            if (tvStreamInfosPopupWindow != null) {
                                tvStreamInfosPopupWindow.updateSRRecvStreamInfo((List) cmd.data);
                            }
                        } else {
                            EventBusHander.getInstance().handMessageEvent("recvStreamInfo", (List) cmd.data);
                        }
                        break;
                    case ACTIVE_VOICE:
                        // isNewLayout picks which layout path gets the active speaker. The new
                        // path also needs the full member list.
                        if (BaseAppConfigure.isNewLayout) {
                            if (isrMeetingVideoBusinessService != null) {
                                isrMeetingVideoBusinessService.setActiveVoice(SRVideoActivity.this, (MemberInfo) cmd.data, meetVideoPrestener.getMemberInfoList());
                            }
                        } else {
                            if (videoSceneMgrPrestener != null) {
                                videoSceneMgrPrestener.setActiveVoice((MemberInfo) cmd.data);
                            }
                        }
                        break;
                    case UPDATE_MEMBERINFO:
                        // Only the old layout path updates the large view, and only for a
                        // MemberInfo payload.
                        if (!BaseAppConfigure.isNewLayout && cmd.data instanceof MemberInfo && videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.updateLargeVideoView((MemberInfo) cmd.data);
                        }
                        break;
                    case UPDATE_MEMBER_MIC_STATE:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.updateMemberMicState();
                        }
                        break;
                    case THIRD_INVITE:
                        ThirdInviteActivity();
                        break;
                    case CHANGE_LARGE_SAMLL:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.changeLarageSmall();
                        }
                        break;
                    case SET_POP_VIEW:
                        openTestPopWindow();
                        break;
                    case OPEN_MORE_SETUP:
                        // When the more-setup list is not allowed, the callback ends with no
                        // change.
                        if (!isShowMoreSetList()) {
                            return;
                        }
                        // The red dot is cleared before message 158 refreshes it. The foot bar is
                        // hidden before the dialog opens so the two do not overlap.
                        meetVideoPrestener.setMoreRedIcon(false);
                        mHandler.sendEmptyMessage(158);
                        log.E("isVisibileControlLayout...更多....隐藏footLayout");
                        isVisibileControlLayout(footLayout, false);
                        openMoreSetupDialog();
                        break;
                    case UPDATE_LOCK_CONF_STATE:
                        // The payload is cast to a primitive boolean, so a null payload throws
                        // here.
                        boolean isLock = (boolean) cmd.data;
                        onLockConfIcon(isLock);
                        if (isLock) {
                            ToastCommomShow(getResources().getString(R.string.sr_lock_meeting_tips));
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_unlock_meeting_tips));
                        }
                        break;
                    case START_OR_STOP_RECORDING:
                        log.E("SRVideoActivity....点击录制");
                        meetControlPrestener.setStartOrStopRecordingMeet(meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        break;
                    case UPDATE_MASTER:
                        log.E("UPDATE_MASTER....更新主持人...getMasterId:" + meetVideoPrestener.getMasterId() + "  getCurrentTermId:" + meetVideoPrestener.getCurrentTermId() + "  isHandUp:" + meetVideoPrestener.isHandUp());
                        // When someone else is master, this terminal drops its lock state and
                        // refreshes the record icon. When this terminal is master, it reloads the
                        // conference info and lowers its own raised hand.
                        if (meetVideoPrestener.getMasterId() != meetVideoPrestener.getCurrentTermId()) {
                            meetControlPrestener.setLockConfState(false);
                            onLockConfIcon(false);
                            onMeetRecordIcon(meetControlPrestener.getMeetingRecord());
                        } else {
                            meetVideoPrestener.getConfInfoSates(false);
                            if (meetVideoPrestener.isHandUp()) {
                                meetControlPrestener.handUp(false);
                            }
                        }
                        log.E("updateParticipantHandUpCount.........更新主持人...00....");
                        // Message 170 is sent before 107. showMsg(3) then runs directly on this
                        // thread.
                        mHandler.sendEmptyMessage(170);
                        mHandler.sendEmptyMessage(107);
                        showMsg(3);
                        if (null != videoSceneMgrPrestener) {
                            videoSceneMgrPrestener.setMaster();
                        }
                        break;
                    case INVITE_JOIN_MEETING:
                        final GetSRAvtivityListener getSRAvtivityListener = (GetSRAvtivityListener) cmd.data;
                        if (getSRAvtivityListener != null) {
                            getSRAvtivityListener.onActivity(this);
                        }
                        break;
                    case UPDATE_SUBTITLE_SHOW:
                        // cmd is final and captured, so the type check and the subtitle start both
                        // happen later on the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (cmd.data instanceof TerSubtitleBean) {
                                    final TerSubtitleBean terSubtitleBean = (TerSubtitleBean) cmd.data;
                                    startTerSubtitle(terSubtitleBean);
                                }
                            }
                        });
                        break;
                    case UPDATE_SUBTITLE_HIDE:
                        runOnUiThread(new Runnable() {
                            public void run() {
                                stopTerSubtitle();
                            }
                        });
                        break;
                    case CHANGE_SCENCE:
                        log.E("切换模式...CHANGE_SCENCE.");
                        mHandler.sendEmptyMessage(195);
                        break;
                    case UPDATE_CUR_SHARE_STATUS:
                        SRConfigureDualVideo srConfigureDualVideo = meetVideoPrestener.getCurShareState();
                        if (null != srConfigureDualVideo) {
                            // Labeling is switched off when marking is not allowed or when sending
                            // dual video is paused.
                            if (!srConfigureDualVideo.isAllowMark() || srConfigureDualVideo.isPauseSendDualVideo()) {//关闭标注按钮
                                labelPrestener.setLabeling(false);
                            }
                            if (srConfigureDualVideo.getAllow_share_actor() == 1) {
                                PubLogUtil.writeToFile(TAG, "UPDATE_CUR_SHARE_STATUS....getMasterId:" +meetVideoPrestener.getMasterId()+"  getCurrentTermId:"+meetVideoPrestener.getCurrentTermId());
                                // When participant sharing is restricted, only a non-master
                                // terminal stops its share, and only while a master id is set. A
                                // master id of 0 skips the stop, message 181 and finishing the
                                // share setup screen.
                                if (meetVideoPrestener.getMasterId() != 0 && meetVideoPrestener.getMasterId() != meetVideoPrestener.getCurrentTermId()) {
                                    ToastCommomShow(mContext.getResources().getString(R.string.sr_forbid_par_share));
                                    mHandler.sendEmptyMessage(181);
                                    ViewEvent.getInstance().finishShareSetActivity();
                                }
                            }
                        }
                        // The scene presenter gets the new share state in every case, including
                        // when the presenter returned no state.
                        if (null != videoSceneMgrPrestener) {
                            videoSceneMgrPrestener.updateCurShareState();
                        }
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ShareEvent) {
                final ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ShareEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case AGREE_REQUEST_SHARE:
                        if (meetVideoPrestener != null) {
                            meetVideoPrestener.resposeSendDualVideoProxy(true);
                        }
                        break;
                    case SURE_REQUEST_SHARE:
                        log.E("SRVideoActivity...申请共享");
                        otherSharingDialog(1);
                        break;
                    case MASTER_STOP_SHARE:
                        ToastCommomShow(getResources().getString(R.string.sr_master_stop_share));
                        mHandler.sendEmptyMessage(190);
                        break;
                    case RESET_CONFENCE_STATUS:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS.....currentSenceMode=" + currentSenceMode);
                        labelPrestener.setLabeling(false);
                        isVisibleLeftLayout(true);
                        // Scene mode 1 brings the bars back after a share reset, but not on a box.
                        if (currentSenceMode == 1) {
                            if (!PlatFormTypeUtil.isBox()) {
                                Visibility();
                            }
                        }
                        break;
                    case UPDATE_SHARE_LIMIT_TIME:
                        // Any running timer is stopped first, so two limits never count down
                        // together. A non-Integer payload therefore just stops the timer.
                        stopTimer(false);
                        if (cmd.data instanceof Integer) {
                            int limitTime = (int) cmd.data;
                            // A limit of 0 means unlimited. The countdown is hidden and cleared,
                            // and no timer is started.
                            if (limitTime == 0) {
                                log.E("SRVideoActivity...UPDATE_SHARE_LIMIT_TIME...不限制共享时长");
                                if (null != share_time_layout) {
                                    share_time_layout.setVisibility(View.GONE);
                                }
                                toast_share_time.setText("");
                                return;
                            }
                            startTimer(limitTime);
                        }
                        break;
                    case SET_CHAIRMAN_MODE:
                        final List chairVideo = (List) cmd.data;
                        if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                            // The layout callback expects objects[0] to be an RLayouts. The layout
                            // is passed through the XML layout util before it is bound, and it is
                            // used only on the new layout path when the service exists.
                            isrMeetingVideoBusinessService.setChairmanVideoSence(SRVideoActivity.this, chairVideo, new OnLayoutCallBack() {
                                @Override
                                public void onLayoutCallBackResult(Context context, Object... objects) {
                                    RLayouts rLayouts = (RLayouts) objects[0];
                                    rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                }
                            });
                        }
                        break;
                    case UPDATE_FOCUS:
                        final SrcidMemeber srcidMemeber = (SrcidMemeber) cmd.data;
                        if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                            log.E("获取到当前没有焦点.........SRVideoActivity..............UPDATE_FOCUS");
                            // Same callback contract as the chairman layout: objects[0] must be an
                            // RLayouts and is run through the XML util before binding.
                            isrMeetingVideoBusinessService.updateFocusVideoSence(SRVideoActivity.this, srcidMemeber, new OnLayoutCallBack() {
                                @Override
                                public void onLayoutCallBackResult(Context context, Object... objects) {
                                    RLayouts rLayouts = (RLayouts) objects[0];
                                    rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, rLayouts);
                                    isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                }
                            });
                        }
                        break;
                    case SHARE_PICTURE:
                        log.E("SRVideoActivity...共享图片弹框..isVisibileControlLayout...");
                        // A roll call in progress blocks picture sharing before the permission
                        // check runs.
                        if (meetVideoPrestener.getRollCall()) {
                            log.E("rollCall......如果是点名中，不可以共享");
                            ToastCommomShow(getResources().getString(R.string.sr_roll_calling_please_waiting));
                            return;
                        }
                        if (isAllowShare()) {
                            //直接关闭会控，显示图片列表框子
                            isVisibileControlLayout(footLayout, false);
                            sharePicPopupWindow();
                        } else {
                            ToastCommomShow(getResources().getString(R.string.sr_forbid_par_share));
                        }
                        break;
                    case START_SHARE:
                        requestStartSendShare(false);
                        break;
                    case STOP_SHARE:
                        log.E("SRVideoActivity...停止共享");
                        requestStopSendShare(true, false, true);
                        // The left layout is restored after the stop request.
                        isVisibleLeftLayout(true);
                        break;
                    case REQUEST_ADD_WATCH_LABEL:
                        // Incoming labels go to the screen-share path when a screen share is
                        // active. Otherwise they go to the picture-share scene.
                        if (sharePicPrestener.isScreenShare()) {
                            log.E("SRVideoActivity.....OnScreenDrawLabelCallBack....屏幕共享收到标注.......");
                            ScreenShareEvent.getInstance().acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        } else {
                            log.E("SRVideoActivity....OnScreenDrawLabelCallBack.....图片共享收到标注.......");
                            videoSceneMgrPrestener.acceptAddWatchLabel((ScreenLableAttr) cmd.data);
                        }
                        break;
                    case STOP_SHOT:
                        // Each item is shown again only if START_SHOT recorded it as showing and
                        // it is not already visible. On a box the icons are switched through the
                        // control scene instead of the button itself.
                        if (headLayout != null && headLayout.getVisibility() != View.VISIBLE && isVisibleShotHeadScreen) {
                            headLayout.setVisibility(View.VISIBLE);
                        }
                        if (footLayout != null && footLayout.getVisibility() != View.VISIBLE && isVisibleShotScreen) {
                            footLayout.setVisibility(View.VISIBLE);
                        }
                        if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.VISIBLE && isVisibleLockConfIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableUnLockConf(true);
                            } else {
                                btnUnLockConf.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.VISIBLE && isVisibleRecordMeetIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetRecord(true);
                            } else {
                                btnMeetRecord.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.VISIBLE && isVisibleLiveMeetIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetOnlive(true);
                            } else {
                                btnMeetOnlive.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.VISIBLE && isVisibleNetWorkIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(true);
                            } else {
                                btnMeetNetwork.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.VISIBLE && isVisibleApplySpeakIcon) {
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableApplySpeak(true);
                            } else {
                                btnApplySpeak.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case START_SHOT:
                        // The header and foot use "is VISIBLE" as their test, so an INVISIBLE bar
                        // is recorded as not showing. The icons below use "not GONE" as their
                        // test, so an INVISIBLE icon is recorded as showing and ends up GONE.
                        if (headLayout != null && headLayout.getVisibility() == View.VISIBLE) {
                            isVisibleShotHeadScreen = true;
                            headLayout.setVisibility(View.GONE);
                        } else {
                            isVisibleShotHeadScreen = false;
                        }
                        if (footLayout != null && footLayout.getVisibility() == View.VISIBLE) {
                            isVisibleShotScreen = true;
                            footLayout.setVisibility(View.GONE);
                        } else {
                            isVisibleShotScreen = false;
                        }
                        if (btnUnLockConf != null && btnUnLockConf.getVisibility() != View.GONE) {
                            isVisibleLockConfIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableUnLockConf(false);
                            } else {
                                btnUnLockConf.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleLockConfIcon = false;
                        }
                        if (btnMeetRecord != null && btnMeetRecord.getVisibility() != View.GONE) {
                            isVisibleRecordMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetRecord(false);
                            } else {
                                btnMeetRecord.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleRecordMeetIcon = false;
                        }
                        if (btnMeetOnlive != null && btnMeetOnlive.getVisibility() != View.GONE) {
                            isVisibleLiveMeetIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetOnlive(false);
                            } else {
                                btnMeetOnlive.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleLiveMeetIcon = false;
                        }
                        if (btnMeetNetwork != null && btnMeetNetwork.getVisibility() != View.GONE) {
                            isVisibleNetWorkIcon = true;
                            if (PlatFormTypeUtil.isBox()) {
                                mControlVideoScene.setVisableMeetNetwork(false);
                            } else {
                                btnMeetNetwork.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleNetWorkIcon = false;
                        }
                        if (btnApplySpeak != null && btnApplySpeak.getVisibility() != View.GONE) {
                            isVisibleApplySpeakIcon = true;
                            // Unlike the other icons, the apply-speak icon falls back to the
                            // button itself on a box when the control scene is null.
                            if (PlatFormTypeUtil.isBox() && null != mControlVideoScene) {
                                mControlVideoScene.setVisableApplySpeak(false);
                            } else {
                                btnApplySpeak.setVisibility(View.GONE);
                            }
                        } else {
                            isVisibleApplySpeakIcon = false;
                        }
                        break;
                    case START_SCREEN_SHARE:
                        onRequestScreenShareFromThirdApp();
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ChatEvent) {
                final ChatEvent.NotifyCmd cmd = (ChatEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ChatEvent.....cmd.type:" + cmd.type);
                switch (cmd.type) {
                    case SEND_CONF_MESSAGE:
                        ChatModel model = (ChatModel) cmd.data;
                        // The payload must be a non-null ChatModel.
                        meetControlPrestener.sendConfMessage(model.getToTermIdList(), model.getContent());
                        break;
                    case START_ONLIVE:
                        LiveSetting liveSetting = (LiveSetting) cmd.data;
                        if (liveSetting != null) {
                            // The current meeting info is cached in currentMeetInfo. It supplies
                            // the play and pull address prefixes. Without it the live setting is
                            // sent with whatever prefixes it already had.
                            MeetingInfo meetingInfo = meetVideoPrestener.getCurrentMeetInfo();
                            currentMeetInfo = meetingInfo;
                            if (currentMeetInfo != null) {
                                liveSetting.setPlayaddrprefix(currentMeetInfo.getPlayAddrPrefix());
                                liveSetting.setPulladdrprefix(currentMeetInfo.getPullAddrPrefix());
                                log.E("GET_CONFINFO_STATE_SUCCESS....开始直播....getPlayaddrprefix:" + liveSetting.getPlayaddrprefix() + "   getPulladdrprefix:" + liveSetting.getPulladdrprefix());
                            }
                            meetControlPrestener.startOrStopOnlive(liveSetting, meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                        }
                        break;
                    case ON_CONF_MESSAGE_ICON:
                        log.E("SRVideoActivity........收到消息了...是否聊天界面打开...isExistChatView=" + meetVideoPrestener.isExistChatView());
                        // With the chat view open, both red dots are cleared. Otherwise the chat
                        // dot is set, and the more dot is set only when the more-setup dialog is
                        // not open. Messages 158 and 161 then refresh both dots.
                        if (meetVideoPrestener.isExistChatView()) {
                            meetVideoPrestener.setChatRedIcon(false);
                            meetVideoPrestener.setMoreRedIcon(false);
                        } else {
                            if (moreSetupDialog != null) {
                                log.E("SRVideoActivity........收到消息了...更多界面打开了...");
                                meetVideoPrestener.setMoreRedIcon(false);
                            } else {
                                meetVideoPrestener.setMoreRedIcon(true);
                            }
                            meetVideoPrestener.setChatRedIcon(true);
                        }
                        mHandler.sendEmptyMessage(158);
                        mHandler.sendEmptyMessage(161);
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof LabelEvent) {
                final LabelEvent.NotifyCmd labelCmd = (LabelEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...LabelEvent.....labelCmd.type:" + labelCmd.type);
                switch (labelCmd.type) {
                    case SHOW_LABEL_SENCE:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...11..");
                        // Entering label mode hides the small share video and the bars, then hides
                        // the left layout.
                        ShareEvent.getInstance().hideOrShowSmallVideo(false);
                        labelPrestener.setLabeling(true);
                        disVisibility();
                        isVisibleLeftLayout(false);
                        break;
                    case STOP_LABEL_SENCE:
                        log.E("SRVideoActivity..............RESET_CONFENCE_STATUS...22....currentSenceMode：" + currentSenceMode);
                        // In scene mode 3 the bars stay hidden after labeling ends.
                        if (currentSenceMode == 3) {
                            labelPrestener.setLabeling(false);
                            disVisibility();
                            isVisibleLeftLayout(false);
                        } else {
                            // When this terminal is the one sharing, the bars and the left layout
                            // come back.
                            if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                                labelPrestener.setLabeling(false);
                                Visibility();
                                isVisibleLeftLayout(true);
                            } else {
                                SrcidMemeber mMinLiveVideo = videoSceneMgrPrestener.getWatchSmallTermId();
                                // The small share video is brought back only when a watched small
                                // terminal exists with a non-zero id.
                                if (mMinLiveVideo != null && (mMinLiveVideo == null || mMinLiveVideo.getTermId() != 0)) {
                                    //更新共享小视频
                                    ShareEvent.getInstance().hideOrShowSmallVideo(true);
                                    SceneModeEvent.getInstance().setWatchSmallVideo();
                                } else {
                                    log.E("SRVideoActivity..........不需要更新共享小视频........无小视频.....");
                                }
                                labelPrestener.setLabeling(false);
                                isVisibleLeftLayout(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof ConfStateEvent) {
                final ConfStateEvent.NotifyCmd confCmd = (ConfStateEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...ConfStateEvent.....confCmd.type:" + confCmd.type);
                switch (confCmd.type) {
                    case IM_END_CONF_VIDEO:
                        // The presider ends the meeting directly with true as the first argument.
                        // Anyone else goes through message 108.
                        if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                            EndOrLeaveMeetingClearData(true, false, "正常退出");
                        } else {
                            mHandler.sendEmptyMessage(108);
                        }
                        break;
                    case END_URL_CONF_VIDEO:
                        mHandler.sendEmptyMessage(112);
                        break;
                    case JOIN_URL_DIFFERENT_WAIT:
                        int reson = (int) confCmd.data;
                        // Reason 14 leaves the meeting at once. Every other reason shows the join
                        // prompt.
                        if (reson == 14) {
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                        } else {
                            joinPromDailog();
                        }
                        break;
                    case START_URL_DIFFERENT_WAIT:
                        joinPromDailog();
                        break;
                    case JOIN_OR_START_MEET_FAIL:
                        // The error code is only written to the log. The user sees a fixed failure
                        // text, and 140 is passed to showErrorAndLeave.
                        int errorCode = (int) confCmd.data;
                        writeToFile("----------JOIN_OR_START_MEET_FAIL....入会失败..." + errorCode);
                        showErrorAndLeave(getResources().getString(R.string.sr_join_meet_failer), 140);
                        break;
                    case ENTER_SAME_MEETING:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this, getResources().getString(R.string.sr_meeting_video));
                        break;
                    case HIDE_ACTION_BAR:
                        disVisibility();
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof UsbCameraEvent) {
                final UsbCameraEvent.NotifyCmd usbcmd = (UsbCameraEvent.NotifyCmd) data;
                writeToFile("SRVideoActivity...UsbCameraEvent.....cmd.type:" + usbcmd.type);
                switch (usbcmd.type) {
                    case USB_STOP_PREVIEW_FAILER:
                        log.E("usbCamera==" + "停止预览卡死了===mIsPreviewing");
                        // The camera is destroyed on a stuck preview only when the capture SDK is
                        // not in use.
                        if (!BaseAppConfigure.cameraCaptureSdk) {
                            CameraVideoUtil.getInstance().destoryCamera();
                        }
                        break;
                    case USB_CAMERA_OPEN_STATUS:
                        // With the capture SDK in use, the UVC open status is ignored and the
                        // callback ends.
                        if (BaseAppConfigure.cameraCaptureSdk) {
                            log.E("sdk usb相机不执行该代码====uvc相机打开状态");
                            return;
                        }
                        int openResult = (int) usbcmd.data;
                        // A failed open is reported only when the camera was meant to be open.
                        if (openResult == UsbCameraConfiger.UsbCameraStatus.CAMERA_OPEN_FAILER) {
                            log.E("mOnDeviceConnectListener..usb相机打开失败..." + "this.isOpenCamera: " + CameraVideoUtil.getInstance().isOpenCamera());
                            if (CameraVideoUtil.getInstance().isOpenCamera()) {
                                cameraFailer();
                            }
                        } else if (openResult == UsbCameraConfiger.UsbCameraStatus.CAMERA_OPEN_SUC) {
                            log.E("mOnDeviceConnectListener..相机打开成功2222: " + "isOpenCamera:" + CameraVideoUtil.getInstance().isOpenCamera() + " getOpenOrCloseCamera:" + CameraVideoUtil.getInstance().getCameraPrestener().getOpenOrCloseCamera() + " getCameraDeviceId:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId() + " getCameraMode:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraMode() + " getCameraType:" + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType() + " isCameraOn：" + ConfigureModelImpl.isCameraOn);
                            // After a successful open, the meeting camera flag is set to true.
                            // That state is then applied to the local camera, and local camera 0
                            // is opened.
                            if (CameraVideoUtil.getInstance().isOpenCamera() && CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                                log.E("打开本地视频.LOCAL_CAMERA_OPEN222..." + CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType());
                                meetVideoPrestener.setMeetCameraOn(true);
                                log.E("openOrCloseLocalCamera......00000...");
                                openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                                openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));
                            }
                        } else if (openResult == UsbCameraConfiger.UsbCameraStatus.CAMERA_OPEN_NEW_ATTCH) {
                            // A newly attached USB camera restarts capture at the screen size,
                            // whatever the open flag says. The meeting's existing camera state is
                            // then reapplied.
                            log.E("usbCamera==" + "新插入usb===之前打开的是usb");
                            CameraVideoUtil.getInstance().getCameraPrestener().startCapture(SRVideoActivity.this, CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType(), mScreenW, mScreenH);
                            log.E("openOrCloseLocalCamera......111111...");
                            openOrCloseLocalCamera(meetVideoPrestener.isMeetCameraOn());
                            openOrCloseCamera(CameraVideoUtil.getInstance().getCameraPrestener().getLocalCamera(0, true));

                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the meeting UI messages; does nothing once the activity is gone.
     * The activity is held weakly so queued messages do not keep a finished activity reachable.
     */
    @SuppressLint("HandlerLeak")
    private class VideoHandler extends Handler {
        /**
         * Held weakly so that queued or delayed messages do not keep a finished activity alive. If
         * this reference is never set, the handler drops every message.
         */
        private WeakReference<SRVideoActivity> activityWeakReference;

        public VideoHandler(SRVideoActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Every case runs on the handler's thread, and the cases send each other follow-up
         * messages. A sent message runs only after the current case has returned, never inside it.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // With no reference set, every message is dropped without being logged.
            if (null == activityWeakReference) {
                return;
            }
            SRVideoActivity activity = activityWeakReference.get();
            mContext = activity;
            if (activity == null) {
                return;
            }
            // Any exception thrown by a case is caught at the bottom and only printed. A failing
            // case therefore drops that one message and does not stop the looper.
            try {
                PubLogUtil.writeToFile("SRVideoActivity", "SRVideoActivity..mHandler=====handleMessage---===" + msg.what);
                switch (msg.what) {
                    case 100:
                        disVisibility();
                        break;
                    case 101://start or join the meeting according to joinType
                        if (meetVideoPrestener != null) {
                            // The periodic test layout change (2020011) is cancelled before
                            // joining, so it cannot change layouts while the join is in progress.
                            if (BaseAppConfigure.TestData.isTestChangeLayout) {
                                isTestLayout = false;
                                mHandler.removeMessages(2020011);
                            }
                            meetVideoPrestener.start();
                            // reconnect_layout is read here, so it must already be bound when this
                            // message arrives.
                            log.E("SRVideoActivity....准备入会....confId:" + confId + "    nickName:" + nickName + "  joinType:" + joinType + "    reconnect_layout:" + reconnect_layout.getVisibility());
                            // The meeting is joined with the mic and camera state saved before a
                            // reconnect, so a rejoin after a network error restores that state.
                            property = getBeforeReconnectState();
                            meetVideoPrestener.setToken(token);
                            // joinType 3 starts a video meeting, 2 joins one, and 4 starts an
                            // audio meeting. Any other value starts the presenter but makes no
                            // start or join call.
                            if (joinType == 3) {
                                writeToFile("开始视频会议....confId:" + confId + "    nickName:" + nickName);
                                isEndOrLeave = false;
                                meetVideoPrestener.startMeeting(nickName, confId, confPwd, property);
                            } else if (joinType == 2) {
                                writeToFile("加入会议....confId:" + confId + "    nickName:" + nickName + "  property:" + GsonUtil.gsonString(property));
                                isEndOrLeave = false;
                                meetVideoPrestener.joinMeeting(confId, confPwd, nickName, property);
                            } else if (joinType == 4) {
                                writeToFile("开始音频会议....confId:" + confId + "    nickName:" + nickName);
                                isEndOrLeave = false;
                                // An audio meeting always starts with the mic on and the camera
                                // off, whatever the saved state was.
                                property.setMicOn(true);
                                property.setCameraOn(false);
                                meetVideoPrestener.startAudioMeeting(nickName, confId, confPwd, property);
                            }
                        }
                        break;
                    case 103:
                        // While the camera selection dialog is open, the controls stay hidden so
                        // they do not appear over it.
                        if (CameraPopupWindowUtil.getInstance().isMoreCameraDialog()) {
                            log.E("camera..dialog显示中");
                            break;
                        }
                        Visibility();
                        break;
                    case 104:
                        LoadmediumDialog(true);
                        break;
                    case 105:
                        LoadmediumDialog(false);
                        break;
                    case 107:
                        updatePresient();
                        break;
                    case 108:
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        // The history entry is written before the meeting data is cleared. It uses
                        // the presenter's current meeting info, or null when there is no
                        // presenter.
                        saveCurrentMeetHistory(false, meetVideoPrestener != null ? meetVideoPrestener.getCurrentMeetInfo() : null);
                        EndOrLeaveMeetingClearData(false, false, "正常退出");
                        break;
                    case 109://show a message, as a dialog on box while loading
                        // On box, a message that arrives during loading is shown as a dialog,
                        // because a toast could be hidden behind the loading view. A previous
                        // dialog is closed first, so only one is ever open.
                        try {
                            if (PlatFormTypeUtil.isBox()) {
                                if (meet_loading.getVisibility() == View.VISIBLE) {
                                    closeTvErrorMsgDialog();
                                    tvErrorMsgDialog = new TvErrorMsgDialog(SRVideoActivity.this, (String) msg.obj);
                                    tvErrorMsgDialog.show();
                                } else {
                                    ToastCommom.getInstance().showCenterText(SRVideoActivity.this, (String) msg.obj);
                                }
                            } else {
                                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, (String) msg.obj);
                            }
                        } catch (Exception e) {
                            String showMessagg = (String) msg.obj;
                            log.E("SRVideoActivity.....SHOW_MESSAGG: " + showMessagg);
                            if (PlatFormTypeUtil.isBox() && meet_loading.getVisibility() == View.VISIBLE) {
                                closeTvErrorMsgDialog();
                                tvErrorMsgDialog = new TvErrorMsgDialog(SRVideoActivity.this, showMessagg);
                                tvErrorMsgDialog.show();
                            } else {
                                log.E("Toast...崩溃跟踪........SHOW_MESSAGG");
                                ToastCommom.getInstance().showCenterText(SRVideoActivity.this, showMessagg);
                            }
                        }
                        break;
                    case 112://back pressed: end or leave the meeting
                        // meetVideoPrestener is used here without a null check. If it is null, the
                        // outer catch drops the back press.
                        writeToFile("结束或离开会议......" + "isOpenDialog:" + VideoPlugManage.getManager().isOpenDialog + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
                        if (VideoPlugManage.getManager().isOpenDialog) {
                            // When dialogs are enabled, meeting state 7 gets the separate
                            // waiting-area leave dialog. All other states get the end-or-leave
                            // dialog.
                            if (meetVideoPrestener.getMeetingState() == 7) {
                                writeToFile("ON_BACK_PRESS....离开等候区....");
                                EndOrLeaveMeetingDialogUtil.getInstance().leaveMeetingWaitingDialog(SRVideoActivity.this, meetVideoPrestener);
                            } else {
                                writeToFile("ON_BACK_PRESS....离开会议....showEndOrLeaveMeetingDialog.....");
                                EndOrLeaveMeetingDialogUtil.getInstance().showEndOrLeaveMeetingDialog(SRVideoActivity.this, SRCommonUtil.getCurrentPreside(meetVideoPrestener));

                                // On a pad the controls are hidden (100) once the dialog is shown.
                                if (CommonUtils.isPad(getApplicationContext())) {
                                    mHandler.sendEmptyMessage(100);
                                }
                            }
                        } else {
                            // Without a dialog, the presider ends the meeting directly. Everyone
                            // else goes through 108, which also saves the meeting history.
                            if (SRCommonUtil.getCurrentPreside(meetVideoPrestener)) {
                                EndOrLeaveMeetingClearData(true, false, "正常退出");

                            } else {
                                mHandler.sendEmptyMessage(108);
                            }
                        }
                        break;
                    case 115://meeting started, request the member list
                        if (BaseAppConfigure.isNewLayout) {
                            // The business service is fetched the first time it is needed and then
                            // reused.
                            if (isrMeetingVideoBusinessService == null) {
                                isrMeetingVideoBusinessService = ModuleUtil.getInstance().getSrMeetingVideoBusinessService(SRVideoActivity.this);
                            }
                            isrMeetingVideoBusinessService.joinMeetingStatus(true);
                        }
                        // confId is replaced with the presenter's value once the meeting has
                        // started. All later logging and scene setup use this value.
                        confId = meetVideoPrestener.getConfId();
                        writeToFile("--------------会议启动成功...获取参会人列表...confId:" + confId);
                        NetBean netType = getNetType();
                        // The network type is reported to the native layer only when it is known.
                        if (netType != null) {
                            JniNative.SRSetUsrNotify(netType.getNetType());
                        }
                        meetVideoPrestener.getConfInfoSates(true);
                        meetVideoPrestener.requestTermList();
                        break;
                    case 116://member list refreshed
                        List<MemberInfo> list = meetVideoPrestener.getMemberInfoList();
                        // size counts the list plus one for the special-type member. For example,
                        // 5 members and a special member give 6. When the list is null, size stays
                        // 0 and the refresh event is still sent with 0.
                        int size = 0;
                        if (list != null) {
                            size = list.size();
                            MemberInfo specialMemberInfo = meetVideoPrestener.getSpecialTypeMemberInfo();
                            if (specialMemberInfo != null) {
                                size += 1;
                            }
                            PubLogUtil.writeToFile("", "刷新参会人列表...onTermListRefresh...memberInfoList:" + size + "  isCode:" + ((CameraEntry.b) null).b + "    isRender:" + ((CameraEntry.b) null).a + "   currentSenceMode:" + currentSenceMode);
                        }
                        if (mControlVideoScene != null && meetVideoPrestener != null) {
                            log.E("刷新参会人列表。。。。。updateImgMuteStatus。。。。isForceMute:" + meetControlPrestener.isForceMute());
                            mControlVideoScene.showConfId(meetVideoPrestener.getMeetingState(), meetVideoPrestener.getConfId(), meetVideoPrestener.getCurrentmMemberInfo());
                        }

                        // In scene mode 3 the local mic icon is refreshed with each member list
                        // refresh.
                        if (currentSenceMode == 3) {
                            ControlEvent.getInstance().updateLocalMicState();
                        }

                        updateLargeNameLayout();
                        SrcidMemeber srcidMemeber = meetVideoPrestener.getLockId();
                        // Without a lock id, the list is sorted with 0 in place of the locked
                        // terminal id.
                        if (srcidMemeber != null) {
                            meetVideoPrestener.listSort(meetVideoPrestener.getMemberInfoList(), meetVideoPrestener.getMasterId(), srcidMemeber.getTermId(), meetVideoPrestener.getCurrentTermId());
                        } else {
                            meetVideoPrestener.listSort(meetVideoPrestener.getMemberInfoList(), meetVideoPrestener.getMasterId(), 0, meetVideoPrestener.getCurrentTermId());
                        }
                        EventBusHander.getInstance().handMessageEvent("refresh_par_list", size);
                        log.E("刷新参会人列表......onTermListRefresh...end.....handMessageEvent..size:" + size);
                        break;
                    case 118://network error: leave and show the reconnect layout
                        if (BaseAppConfigure.TestData.isTestChangeLayout) {
                            isTestLayout = false;
                            mHandler.removeMessages(2020011);
                        }
                        requestBackFront();
                        if (mControlVideoScene != null && !PlatFormTypeUtil.isBox()) {
                            mControlVideoScene.updateBtnMoreIcon(false);
                        }
                        writeToFile("20201125===SRVideoActivity............网络异常，自动连接入会......" + BaseConfiguration.reconnectNum);
                        // A reconnectNum below 1 turns off automatic reconnect, so the meeting is
                        // left at once.
                        if (BaseConfiguration.reconnectNum < 1) {
                            log.E("20201125===SRVideoActivity......网络异常，不尝试自动重连.....直接退出会议");
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                            break;
                        }
                        // The reconnect sequence starts only when the reconnect layout is not
                        // already showing. Further network errors during a reconnect therefore do
                        // not restart it.
                        if (reconnect_layout.getVisibility() != View.VISIBLE) {
                            int call = meetControlPrestener.getCallPhone();
                            int currentSpeaker = meetControlPrestener.getSpeakState();
                            writeToFile("20201121===SRVideoActivity.....蓝牙广播.......网络异常，自动连接入会....UI..currentSpeaker:" + currentSpeaker + "  call:" + call);
                            // The current speaker state is cached before leaving so that it can be
                            // restored after the rejoin.
                            meetControlPrestener.setCacheLocalSpeak(currentSpeaker);
                            setCurrentReconnectState(0);

                            if (PlatFormTypeUtil.isBox() && ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                                ScreenManage.getInstance().getAuxiliaryScreenDisplay().reconnectLayout(0);
                            }
                            hideMeetIcon();
                            if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(getApplicationContext())) {
                                writeToFile("SRVideoActivity............网络异常，自动连接入会.....关闭直播，聊天界面....");
                                ChatSetUtil.getInstance().closePadChatDialog();
                                LiveSetUtil.getInstance().closeLiveDialog();
                            } else {
                                ViewEvent.getInstance().finishActivity();
                            }
                            // 121, 175 and 178 are only queued here. They run after this case
                            // returns, which is after EndOrLeaveMeetingClearData below.
                            mHandler.sendEmptyMessage(121);
                            mHandler.sendEmptyMessage(175);

                            // The try counter is reset to 1 before 178 shows it. With reconnectNum
                            // 3 the first label reads "(1/3)".
                            reconnectTryNum = 1;
                            mHandler.sendEmptyMessage(178);
                            EndOrLeaveMeetingClearData(false, false, "正常退出");
                            if (videoSceneMgrPrestener != null && !PlatFormTypeUtil.isBox()) {
                                videoSceneMgrPrestener.removeAllModeData();
                            }
                            if (BaseAppConfigure.isNewLayout) {
                                log.E("20201125===退会了-======清除CLEAR_BIND_LAYOUT");
                                clearBindLayout(true);
                            }
                        }
                        break;
                    case 120://share timed out
                        log.E("NO_onRspSendDualVideoCallBack...共享超时了");
                        // A pending 104 is removed so that the loading dialog cannot appear after
                        // the failure. 105 then hides it if it is already showing.
                        mHandler.removeMessages(104);
                        mHandler.sendEmptyMessage(105);
                        ToastCommomShow(getResources().getString(R.string.sr_share_failer));
                        mScrollLayout.setOnScroll(false);
                        sharePicPrestener.clearShareData();
                        break;
                    case 121://clear capture data and stop the camera
                        try {
                            clearDataCapture();

                            // The capture stop runs on its own thread, off the handler's thread.
                            // An exception thrown there is not caught by the catch around it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ICameraPrestener cameraPrestener = CameraVideoUtil.getInstance().getCameraPrestener();
                                    if (cameraPrestener != null) {
                                        log.E("===离开会议时==cameraStatus: 关闭相机");
                                        cameraPrestener.stopCapture();
                                    }
                                }
                            }).start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 140:
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        EndOrLeaveMeetingClearData(false, true, "正常退出");
                        break;
                    case 141:
                        writeToFile("SRVideoActivity.....foot被隐藏了隐藏.....");
                        isVisibileControlLayout(footLayout, false);
                        break;
                    case 143:
                        if (btnMeetNetwork != null) {
                            // Scene mode 3 hides the network button. On box this goes through the
                            // control scene instead of the button.
                            if (currentSenceMode == 3) {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetNetwork(false);
                                } else {
                                    btnMeetNetwork.setVisibility(View.GONE);
                                }
                            } else {
                                if (PlatFormTypeUtil.isBox()) {
                                    mControlVideoScene.setVisableMeetNetwork(true);
                                } else {
                                    btnMeetNetwork.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case 144:
                        writeToFile("SRVideoActivity....会议启动成功了..isAudioMeet:" + meetVideoPrestener.isAudioMeet());
                        updateMeetLoadingView(true);
                        // initStartMeeting receives true only for a video meeting.
                        initStartMeeting(meetVideoPrestener.isAudioMeet() ? false : true);
                        break;
                    case 146:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this,
                                getResources().getString(R.string.sr_stop_recording_tips));
                        break;
                    case 147:
                        addTipList((String) msg.obj);
                        break;
                    case 150://arg1: on/off state, arg2: 1 lock, 2 record, 3 live
                        // msg.obj must be the ImageButton to update. A null obj leaves everything
                        // unchanged, including the lock state.
                        ImageButton stateButton = (ImageButton) msg.obj;
                        if (stateButton == null) {
                            break;
                        }
                        int state = msg.arg1;
                        int stateType = msg.arg2;
                        // The lock state is stored before the scene-mode check, so it is also
                        // recorded in mode 3.
                        if (stateType == 1) {
                            boolean isLock = state == 1;
                            meetControlPrestener.setLockConfState(isLock);
                            if (moreSetupDialog != null) {
                                moreSetupDialog.updateLockConfStatus(isLock);
                            }
                        }
                        if (currentSenceMode == 3) {
                            stateButton.setVisibility(View.GONE);
                            break;
                        }
                        // arg1 1 means on and 0 means off. Any other value changes only the lock
                        // state above. On box, "on" always hides the small button and shows the
                        // matching item in the control scene instead. On box, "off" leaves the
                        // small button as it is.
                        if (state == 1) {
                            if (PlatFormTypeUtil.isBox()) {
                                stateButton.setVisibility(View.GONE);
                                if (stateType == 1) {
                                    mControlVideoScene.setVisableUnLockConf(true);
                                } else if (stateType == 2) {
                                    mControlVideoScene.setVisableMeetRecord(true);
                                } else if (stateType == 3) {
                                    mControlVideoScene.setVisableMeetOnlive(true);
                                }
                            } else {
                                stateButton.setVisibility(View.VISIBLE);
                            }
                        } else if (state == 0) {
                            if (PlatFormTypeUtil.isBox()) {
                                if (stateType == 1) {
                                    mControlVideoScene.setVisableUnLockConf(false);
                                } else if (stateType == 2) {
                                    mControlVideoScene.setVisableMeetRecord(false);
                                } else if (stateType == 3) {
                                    mControlVideoScene.setVisableMeetOnlive(false);
                                }
                            } else {
                                stateButton.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 151:
                        String showhandupMessagg = (String) msg.obj;
                        log.E("SHOW_HANDUP_MSG====");
                        ToastDialog.showToTop(SRVideoActivity.this, showhandupMessagg, 1000, false);
                        break;
                    case 152:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this, (String) msg.obj);
                        break;
                    case 153://own share started
                        // No share can start while a roll call is running. A picture share also
                        // closes every selected stream and reports the send to the share
                        // presenter. A screen share takes its own path.
                        if (!meetVideoPrestener.getRollCall()) {
                            if (!sharePicPrestener.isScreenShare()) {
                                writeToFile("SRVideoActivity...开始图片共享........testtesttest....");
                                videoSceneMgrPrestener.addShareOwnSence(SRVideoActivity.this);
                                videoSceneMgrPrestener.closeSelectAll();
                                sharePicPrestener.onRspSendDualVideoCallBack();
                            } else {
                                writeToFile("SRVideoActivity...开始屏幕共享........testtesttest....");
                                startScreenShare();
                            }
                            mControlVideoScene.updateShareIcons(true);
                            Visibility();
                        } else {
                            writeToFile("SRVideoActivity...点名中，不能共享........testtesttest....");
                        }
                        break;
                    case 154:
                        String otherMsg = (String) msg.obj;
                        ConfStateEvent.getInstance().reqApplyShare(otherMsg);
                        break;
                    case 155:
                        if (mControlVideoScene != null) {
                            mControlVideoScene.updateShareIcons(false);
                        }
                        break;
                    // 156 and 157 are handled the same way.
                    case 156:
                    case 157:
                        if (sharePicPrestener != null) {
                            sharePicPrestener.onConfigurationChanged();
                        }
                        break;
                    case 158:
                        if (mControlVideoScene != null && meetVideoPrestener != null) {
                            mControlVideoScene.updateBtnMoreIcon(meetVideoPrestener.isMoreRedIcon());
                        }
                        break;
                    case 159:
                        if (videoSceneMgrPrestener != null) {
                            log.E("selectModeRemoteVideo....termList...参会人列表回来后，选流...............");
                            videoSceneMgrPrestener.selectModeRemoteVideo();
                        }
                        break;
                    case 160:
                        String exitReason = (String) msg.obj;
                        log.E("SRVideoActivity....EndOrLeaveMeetingClearData....主持人直接离开会议..exitReason=" + exitReason);
                        meetVideoPrestener.endMeeting(false, exitReason);
                        break;
                    case 161:
                        if (moreSetupDialog != null && meetVideoPrestener != null) {
                            moreSetupDialog.updateChatIcon(meetVideoPrestener.isChatRedIcon());
                        }
                        break;
                    case 162://init the video scene
                        if (BaseAppConfigure.isNewLayout) {
                            // The auxiliary display is destroyed before the second-screen activity
                            // is started or destroyed. Only after that is the display count passed
                            // to the service.
                            ScreenManage.getInstance().destoryAuxiliaryScreenDisplay(false);
                            ScreenManage.getInstance().startorDestorySecondActivity(mContext);
                            if (isrMeetingVideoBusinessService != null) {
                                int displayScreen = ScreenManage.getInstance().getDisplayScreen();
                                PubLogUtil.writeToFile("", "SRVideoActivity.....INIT_VIDEO_SENCE.屏幕个数......screenNum:" + displayScreen);
                                isrMeetingVideoBusinessService.updateDisplayCount(SRVideoActivity.this, displayScreen, null);
                                // The scene starts with only the local member, marked as self, in
                                // it.
                                List<MemberInfo> memberInfos = new ArrayList<>();
                                MemberInfo memberInfo = new MemberInfo();
                                memberInfo.setTermid(meetVideoPrestener.getCurrentTermId());
                                memberInfo.setTername(nickName);
                                memberInfo.setSelf(true);
                                memberInfos.add(memberInfo);
                                log.E("tv多分屏初始化:........." + "nickName:" + nickName + ".......termId:" + meetVideoPrestener.getCurrentTermId());
                                isrMeetingVideoBusinessService.initVideoSence(SRVideoActivity.this, memberInfos, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... obj) {
                                        // The callback expects an RLayouts as its first argument.
                                        // Any other type fails the cast inside the callback.
                                        RLayouts result = (RLayouts) obj[0];
                                        RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, result);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                    }
                                });
                            }
                        } else {
                            if (videoSceneMgrPrestener != null)
                                videoSceneMgrPrestener.initVideoSence(activity, confId, nickName);
                        }

                        break;
                    case 164://send local preview data while in the meeting
                        // Preview frames are sent only in meeting state 1 and are dropped in every
                        // other state. The length comes from the data array, so getData() must not
                        // be null.
                        if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                            if (msg.obj != null) {
                                sendBufData = (BufData) msg.obj;
                                meetVideoPrestener.sendDataStreamData(SRPaas.SRVideoStreamType.kSRVideoStream.getValue(),
                                        sendBufData.getData(), sendBufData.getWidth(), sendBufData.getHeight(),
                                        sendBufData.getRotation(), sendBufData.isMirror(), sendBufData.getData().length);
                            }
                        } else {
                            PubLogUtil.writeToFile(TAG, "onPreviewCallback===本地预览=不返送");
                        }
                        break;
                    case 166:
                        // msg.obj must be a Boolean. A null obj fails the unboxing, and the outer
                        // catch drops the message.
                        boolean isRequsetIframe = (Boolean) msg.obj;

                        updateParticipantListView(isRequsetIframe);
                        break;
                    case 167://server error
                        int errorCode = msg.arg1;
                        writeToFile("ON_SEVER_ERROR..................errorCode:" + errorCode);
                        // Codes 51 and 102 start the reconnect path (118), but only in meeting
                        // state 1. Code 52 refreshes the member list. Code 50 is ignored. Any
                        // other code shows an error and leaves the meeting; code 60, for example,
                        // shows "服务器错误,错误码:60".
                        if (errorCode == 51 || errorCode == 102) {
                            try {
                                writeToFile("ON_SEVER_ERROR......当前会议状态.....errorCode:" + errorCode + "   getMeetingState:" + meetVideoPrestener.getMeetingState());
                                if (meetVideoPrestener.getMeetingState() == 1) {
                                    mHandler.sendEmptyMessage(118);
                                }
                            } catch (Exception e) {
                                writeToFile("ON_SEVER_ERROR....Exception...getMessage:" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else if (errorCode == 52) {
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                meetVideoPrestener.requestTermList();
                            }
                        } else if (errorCode != 50) {
                            String errorMsg = "服务器错误,错误码:" + errorCode;
                            showErrorAndLeave(errorMsg, false);
                        }
                        break;
                    case 168://another terminal started sharing
                        if (!meetVideoPrestener.getRollCall()) {
                            // msg.obj must be an Integer terminal id.
                            int duoTermId = (Integer) msg.obj;
                            writeToFile("START_OPEN_SHARE---testtesttest----其他终端开启共享了-------OnRecvDualVideoOpenCallBack..termid:" + duoTermId);
                            meetVideoPrestener.setDuoTermId(duoTermId);
                            videoSceneMgrPrestener.updateVideoModeSence(SRVideoActivity.this, true, duoTermId, -1, meetVideoPrestener.getDuoTermId(), true);
                            // In scene mode 4 the controls are shown again once another terminal
                            // starts sharing.
                            if (currentSenceMode == 4) {
                                Visibility();
                            }
                        } else {
                            writeToFile("START_OPEN_SHARE---testtesttest----其他终端开启共享了,点名中，不能共享-------");
                        }
                        break;
                    case 170:
                        updateParticipantHandUpCount();
                        break;
                    case 171://update the back button by the current page
                        if (!PlatFormTypeUtil.isBox()) {
                            if (currentSenceMode == 2) {
                                // While this terminal is sending its own share, the back button is
                                // always hidden in gallery mode.
                                if (sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                    break;
                                }
                                int currentPage = mScrollLayout.getCurScreen();
                                // In gallery mode, page index 4 or higher shows the back button
                                // and pages 0 to 3 hide it.
                                if (currentPage >= 4) {
                                    btnBackSpeaker.setVisibility(View.VISIBLE);
                                } else {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                }
                                writeToFile("CHANGE_BACK_SECOND_PAGE...当前画廊模式...." + "currentPage:" + currentPage + "   getVisibility:" + btnBackSpeaker.getVisibility());
                            } else if (currentSenceMode == 1 || currentSenceMode == 4) {
                                int browsePage = videoSceneMgrPrestener.getBrowseCurrentPage();
                                // In scene modes 1 and 4 the back button is shown on every browse
                                // page except the first.
                                if (browsePage == 0) {
                                    btnBackSpeaker.setVisibility(View.GONE);
                                } else {
                                    btnBackSpeaker.setVisibility(View.VISIBLE);
                                }
                                writeToFile("CHANGE_BACK_SECOND_PAGE...非画廊模式...." + "browsePage:" + browsePage + "   getVisibility:" + btnBackSpeaker.getVisibility());
                            } else {
                                btnBackSpeaker.setVisibility(View.GONE);
                            }
                        }

                        break;
                    case 172:
                        updateMeetLoadingView(false);
                        break;
                    case 173:
                        if (videoSceneMgrPrestener != null) {
                            videoSceneMgrPrestener.removeAllModeData();
                        }
                        break;
                    case 174://show the conference name and id
                        if (meetVideoPrestener != null) {
                            currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
                            if (currentMeetInfo != null) {
                                confNameTv.setText(currentMeetInfo.getConfName());
                                confIdTv.setText(getResources().getString(R.string.sr_current_confid) + currentMeetInfo.getM_subject());
                                if (land_confNameTv != null) {
                                    land_confNameTv.setText(currentMeetInfo.getConfName());
                                }

                                if (land_confIdTv != null) {
                                    land_confIdTv.setText(getResources().getString(R.string.sr_current_confid) + currentMeetInfo.getM_subject());
                                }
                            }
                        }
                        break;
                    case 175:
                        if (isShow) {
                            ToastDialog.handleHide();
                        }
                        onDestroyDialog();
                        ViewEvent.getInstance().finishActivity();
                        break;
                    case 176:
                        disVisibility();
                        isVisibleLeftLayout(false);
                        break;
                    case 177:
                        Visibility();
                        isVisibleLeftLayout(true);
                        break;
                    case 178://update the reconnect try count
                        if (load_txt != null) {
                            // The label shows tries as current/maximum, for example "(2/3)". The
                            // same count goes to the auxiliary screen on box.
                            load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                        }
                        if (land_load_txt != null) {
                            land_load_txt.setText(getResources().getString(R.string.sr_trying_meet) + "(" + reconnectTryNum + "/" + BaseConfiguration.reconnectNum + ")");
                        }
                        if (PlatFormTypeUtil.isBox() && ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
                            ScreenManage.getInstance().getAuxiliaryScreenDisplay().updateReconnectLayoutNum(reconnectTryNum);
                        }
                        break;
                    case 180:
                        if (!PlatFormTypeUtil.isBox()) {
                            addTipList(getResources().getString(R.string.sr_using_mobile));
                        }
                        break;
                    case 181:
                        closeShareDialog();
                        break;
                    case 182://previous page
                        if (BaseAppConfigure.isNewLayout && mainLayout != null) {
                            int currentPage = mainLayout.getCurrentPage();
                            int totalPage = mainLayout.getPage();
                            // Going back from page 0 gives -1 and is ignored, so the first page
                            // has no previous page.
                            int newPage = currentPage - 1;
                            String layoutMode = mainLayout.getLayoutMode();
                            log.E("分页处理===curPage:" + currentPage + " totalPage:" + totalPage + " 翻页：" + newPage);
                            if (newPage >= 0) {
                                newChangeScreenPage(currentPage, totalPage, newPage, layoutMode);
                            }
                        }
                        break;
                    case 183://next page
                        if (BaseAppConfigure.isNewLayout && mainLayout != null) {
                            int currentPage = mainLayout.getCurrentPage();
                            int totalPage = mainLayout.getPage();
                            String layoutMode = mainLayout.getLayoutMode();
                            // Nothing here checks currentPage + 1 against totalPage before it is
                            // passed on.
                            newChangeScreenPage(currentPage, totalPage, currentPage + 1, layoutMode);
                        }
                        break;
                    case 184:
                        ToastCommom.getInstance().showCenterText(SRVideoActivity.this,
                                getResources().getString(R.string.sr_close_mic));
                        break;
                    case 185:
                        hideToastTxt();
                        break;
                    case 186://refresh cpu info every 2 seconds
                        if (tv_cpu_msg != null) {
                            String cpuMsg = PlatFormTypeUtil.isBox()
                                    ? CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores()
                                    + CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this)
                                    : CpuUtils.getInstance().getCpuTemp() + CpuUtils.getInstance().getNumberOfCPUCores()
                                    + CpuUtils.getInstance().getTtemperature(SRVideoActivity.this)
                                    + CpuUtils.getInstance().getSystemBattery(SRVideoActivity.this);
                            tv_cpu_msg.setText(cpuMsg);
                        }
                        // Each 186 queues the next one 2000 ms later, so the refresh runs until
                        // 186 is removed from the queue. Sending 186 while a loop is already
                        // running starts a second loop.
                        Message cpuMessage = Message.obtain();
                        cpuMessage.what = 186;
                        mHandler.sendMessageDelayed(cpuMessage, 2000L);
                        break;
                    case 187:
                        // On box, the second screen is torn down before the activity finishes.
                        if (PlatFormTypeUtil.isBox()) {
                            destroy_2();
                        }
                        finish();
                        break;
                    case 188://update the share button state
                        // Without the share dialog, the other-share state is sent as an event
                        // instead, so that whichever view is showing can update itself.
                        if (shareDialog != null) {
                            shareDialog.updateShareDialog(SRCommonUtil.getCurrentPreside(meetVideoPrestener),
                                    sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare());
                        } else {
                            EventBusHander.getInstance().handMessageEvent("other_share_status", sharePicPrestener.isBeingShare() && sharePicPrestener.isOtherSendShare());
                        }
                        break;
                    case 189:
                        closeTVShareDialog();
                        break;
                    case 190:
                        log.E("MASTER_STOP_SHARE...收到停止共享");
                        ShareEvent.getInstance().stopShare();
                        break;
                    case 191:
                        log.E("CLOSE_SELECT_VIDEO_LAYOUT_DIALOG...点名中关闭切换布局弹框");
                        closeTVSelectLayoutDialog();
                        break;
                    case 192:
                        RenderEntry entry = (RenderEntry) msg.obj;
                        FileWriteUtil.getInstance().writeFile(entry, entry.getTermId(), entry.getY(), entry.getLength());
                        break;
                    case 193://request an I frame
                        // I-frame requests that arrive after leaving the meeting are dropped.
                        if (isEndOrLeave) {
                            PubLogUtil.writeToFile(TAG, "退会了SEND_IFRAME====");
                            break;
                        }
                        // The select-video presenter is created the first time an I-frame is
                        // requested, if it does not exist yet. It is then reused for later
                        // requests and bindings.
                        if (iSelectVideoMgrPrestener == null) {
                            iSelectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
                        }
                        log.E("20201028===....___sterm_id发送I帧：" + msg.arg1);
                        iSelectVideoMgrPrestener.requestIframe(msg.arg1, msg.arg2);
                        break;
                    case 194:
                        if (share_time_layout != null) {
                            share_time_layout.setVisibility(View.GONE);
                        }
                        break;
                    case 195:
                        showSelectLayout();
                        break;
                    case 202001://update the screen layout
                        // Layout updates are dropped after leaving and outside meeting state 1.
                        // mainLayout and auxiliaryLayout keep the last applied layout, which 182
                        // and 183 page through.
                        if (isEndOrLeave) {
                            PubLogUtil.writeToFile(TAG, "退会了不处理布局====");
                            break;
                        }
                        if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                            if (msg.obj != null) {
                                isUpdateLayouting = true;
                                RLayoutScreenData rLayoutScreenData = (RLayoutScreenData) msg.obj;
                                mainLayout = rLayoutScreenData.getMainLayout();
                                auxiliaryLayout = rLayoutScreenData.getAuxiliaryLayout();
                                ModuleServiceUtil.updateScreenLayout(SRVideoActivity.this, mScrollLayout, pageControl, modId, mainLayout, auxiliaryLayout);
                                isUpdateLayouting = false;
                            }
                        } else {
                            PubLogUtil.writeToFile(TAG, "20201105===当前不在会，不处理布局");
                        }
                        break;
                    case 202004://test layout with random values
                        log.E("ScrollLayout==newlayout....测试布局...TEST_LAYOUT");
                        int showMode = TestData.random(1, 9);
                        int totalPage = TestData.random(1, 9);
                        int currentPage = TestData.random(1, 9);
                        log.E("ScrollLayout==newlayout....测试布局...TEST_LAYOUT===分屏：" + showMode + " 总页数：" + totalPage + " 当前页:" + currentPage);
                        RLayout layoutFileXml = ReadLayoutXmlUtil.getLayoutFileXml(SRVideoActivity.this, 10001, "autoMode", showMode, totalPage, currentPage);
                        BindLayoutUtil2.getInstance().sendSRLayoutsToExtender(TestData.getRLayouts(layoutFileXml, null));
                        BindLayoutUtil2.getInstance().sendBindLayoutToExtender(TestData.getRLayoutOptionList(1, showMode, showMode, false));
                        mHandler.sendEmptyMessageDelayed(10000, 202004L);
                        break;
                    case 2020009://bind the selected streams to the layout
                        log.E("20201125=====绑定开始===start");
                        try {
                            // Returning here ends handleMessage, so the end log below is not
                            // written.
                            if (isEndOrLeave) {
                                PubLogUtil.writeToFile(TAG, "退会了不处理绑定====");
                                return;
                            }
                            if (meetVideoPrestener != null && meetVideoPrestener.getMeetingState() == 1) {
                                if (msg.obj != null) {
                                    PubLogUtil.deadTestLog("20201121===UPFATE_SELECT_STREAM_BIND===");
                                    SRBindLayoutSelect bindLayoutSelect = (SRBindLayoutSelect) msg.obj;
                                    if (bindLayoutSelect == null) {
                                        return;
                                    }
                                    // The watermark entry is built once, from the content and the
                                    // PaaS nickname, and then reused. Only its share-watermark
                                    // flag is refreshed on each bind.
                                    if (waterMarkEntry == null) {
                                        String waterMarkContent = ThirdApi.getIntance(mContext).getWaterMarkContent();
                                        String paasNickname = meetVideoPrestener.getCurrentMeetInfo().getPaasNickname();
                                        waterMarkEntry = new WaterMarkEntry(waterMarkContent, paasNickname);
                                    }
                                    SRConfigureDualVideo curShareState = meetVideoPrestener.getCurShareState();
                                    if (curShareState != null) {
                                        log.E("waterMarkEntry==dualVideo===isWaterMark：" + curShareState.isWaterMark);
                                        waterMarkEntry.setWaterMark(curShareState.isWaterMark);
                                    }
                                    log.E("waterMarkEntry===" + waterMarkEntry.toString());
                                    ModuleServiceUtil.updateBindSlelectLayouts(SRVideoActivity.this, waterMarkEntry,
                                            iSelectVideoMgrPrestener, bindLayoutSelect.getRSelectStreamOptionVideoList(),
                                            bindLayoutSelect.getTag(), mScrollLayout, bindLayoutSelect.getrLayoutOptions(),
                                            meetVideoPrestener, meetVideoPrestener.getCurrentTermId());
                                }
                            } else {
                                PubLogUtil.writeToFile(TAG, "20201121===当前不在会，不处理绑定");
                            }
                        } catch (Exception e) {
                            PubLogUtil.writeToFile(TAG, "绑定处理异常了===" + e.toString());
                            e.printStackTrace();
                        }
                        log.E("20201125=====绑定开始===end");
                        break;
                    case 2020011://test: change to a random layout periodically
                        // layoutIndex runs from 0 to 9. 0 selects autoMode, an index above
                        // MaxLayout selects lectureMode, and anything else selects fixedScreen
                        // with the index as its style. If MaxLayout were 6, 7 would give
                        // lectureMode and 3 would give fixedScreen with style 3.
                        int layoutIndex = new SecureRandom().nextInt(10);
                        if (layoutData == null) {
                            layoutData = new RLayoutData();
                        }
                        if (layoutIndex <= 0) {
                            layoutData.setLayoutMode("autoMode");
                            layoutData.setLayoutstyle(0);
                        } else if (layoutIndex > BaseAppConfigure.LayoutMode.MaxLayout) {
                            layoutData.setLayoutMode("lectureMode");
                            layoutData.setLayoutstyle(0);
                        } else {
                            layoutData.setLayoutMode("fixedScreen");
                            layoutData.setLayoutstyle(layoutIndex);
                        }
                        // isrMeetingVideoBusinessService must already be set (115 or 162). If it
                        // is not, the outer catch drops this run and no further run is scheduled.
                        isrMeetingVideoBusinessService.changeVideoSence(mContext, layoutData.getLayoutMode(),
                                layoutData.getLayoutstyle(), 0, new OnLayoutCallBack() {
                                    @Override
                                    public void onLayoutCallBackResult(Context context, Object... obj) {
                                        RLayouts result = (RLayouts) obj[0];
                                        RLayouts rLayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(mContext, result);
                                        isrMeetingVideoBusinessService.bindAndUpdateRLayout(rLayouts);
                                    }
                                });
                        // The change repeats every changeLayoutTime until 101 or 118 removes
                        // 2020011 from the queue.
                        mHandler.sendEmptyMessageDelayed(2020011, BaseAppConfigure.TestData.changeLayoutTime);
                        break;
                    default:
                        break;
                }
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateCameraSrcid(MemberInfo memberInfo) {
        // A null member is ignored and no event is posted.
        if (memberInfo == null) {
            return;
        }
        // Only NullPointerException is caught here. The event below is skipped if the priority
        // update throws one.
        try {
            writeToFile("updateCameraSrcid.....更新某个相机源.....getTermid:" + memberInfo.getTermid());
            if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                // Without a presenter the service receives a null member list.
                isrMeetingVideoBusinessService.updateTermVideoSourcePriority(memberInfo, meetVideoPrestener == null ? null : meetVideoPrestener.getMemberInfoList());
            }
            EventBusHander.getInstance().handMessageEvent("update_more_camera", memberInfo);
        } catch (NullPointerException e) {
            writeToFile("**********updateCameraSrcid...:NullPointerException");
            e.printStackTrace();
        }
    }

    @Override
    public void updateConfMode(int confmode, boolean isUpdateView) {
        try {
            log.E("SRVideoActivity.......会议模式......confmode:" + confmode + "  isUpdateView:" + isUpdateView);
            // The scene presenter handles mode changes only under the old layout. The new layout
            // goes through the business service below.
            if (videoSceneMgrPrestener != null && !BaseAppConfigure.isNewLayout) {
                videoSceneMgrPrestener.updateConfMode(confmode, isUpdateView);
            }
            if (confmode == 1) {// 主席模式
                String chairmanModeText = getResources().getString(R.string.sr_start_chairman_model);
                // With isUpdateView the chairman toast shows at once, but only when the member
                // list is non-empty. Otherwise the text rides on message 152, posted 2500 ms
                // later.
                if (isUpdateView) {
                    List<MemberInfo> listSize = meetVideoPrestener.getMemberInfoList();
                    if (listSize != null && listSize.size() > 0) {
                        log.E("SRVideoActivity.......会议模式...updateConfMode...1111111" + chairmanModeText);
                        ToastCommomShow(chairmanModeText);
                    }
                } else {
                    log.E("SRVideoActivity.......会议模式...updateConfMode...22222222" + chairmanModeText);
                    // 延时，避免太快
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(152, chairmanModeText), 2500);
                }
                if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                    isrMeetingVideoBusinessService.updateConfMode(SRVideoActivity.this, true, new OnLayoutCallBack() {
                        @Override
                        public void onLayoutCallBackResult(Context context, Object... objs) {
                            // The first callback argument is cast to RLayouts and mapped through
                            // the XML layout helper before it is bound.
                            RLayouts layouts = (RLayouts) objs[0];
                            RLayouts bindRlayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, layouts);
                            isrMeetingVideoBusinessService.bindAndUpdateRLayout(bindRlayouts);
                        }
                    });
                }

            } else {// 画廊模式
                if (BaseAppConfigure.isNewLayout && isrMeetingVideoBusinessService != null) {
                    isrMeetingVideoBusinessService.updateConfMode(SRVideoActivity.this, false, new OnLayoutCallBack() {
                        @Override
                        public void onLayoutCallBackResult(Context context, Object... objs) {
                            RLayouts layouts = (RLayouts) objs[0];
                            RLayouts bindRlayouts = LayoutXmlUtil.getInstance().getXmlRlayouts(SRVideoActivity.this, layouts);
                            isrMeetingVideoBusinessService.bindAndUpdateRLayout(bindRlayouts);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateExclusiveConfId(String mExclusiveConfId) {
        // The exclusive conference id is persisted through LoginSpUtil using the application
        // context.
        LoginSpUtil.getInstance().setExclusiveConf(getApplicationContext(), mExclusiveConfId);
    }

    @Override
    public void updateGalleryMasterBg(Object entry, MemberInfo memberInfo, SrcidMemeber mChairman) {
        try {

            // The chairman background is used only when both the terminal id and the source id
            // match the chairman. A member on another camera of the chairman's terminal gets the
            // normal background.
            if (entry instanceof com.fenratia.srpaas.video.model.entry.RenderEntry) {// 宫格视频
                if (memberInfo.getTermid() == mChairman.getTermId()
                        && memberInfo.getCameraVideoId() == mChairman.getSrcid()) {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getMasterBg().setBackgroundResource(R.drawable.m_vedio_bg);
                }

                // An empty terminal name makes substring(0, 1) throw. The background has already
                // been set by then, and the catch below takes the exception.
                if (PlatFormTypeUtil.isBox()) {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getNoImgName().setText("");
                } else {
                    ((com.fenratia.srpaas.video.model.entry.RenderEntry) entry).getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }

            } else if (entry instanceof LCameraEntry) {// 宫格多相机视频
                if (memberInfo.getTermid() == mChairman.getTermId()
                        && memberInfo.getCameraVideoId() == mChairman.getSrcid()) {
                    ((LCameraEntry) entry).getmLayout().setBackgroundResource(R.drawable.m_vedio_bk);
                } else {
                    ((LCameraEntry) entry).getmLayout().setBackgroundResource(R.drawable.m_vedio_bg);
                }
                if (PlatFormTypeUtil.isBox()) {
                    ((LCameraEntry) entry).getNoImgName().setText("");
                } else {
                    ((LCameraEntry) entry).getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no try block. The early null check and the name check are what keep it from
     * throwing on missing data.
     */
    @Override
    public void updateGalleryMicImg(Object entry, MemberInfo memberInfo) {
        if (entry == null || memberInfo == null) {
            return;
        }

        if (entry instanceof com.fenratia.srpaas.video.model.entry.RenderEntry) {// 宫格视频
            com.fenratia.srpaas.video.model.entry.RenderEntry mVideoImg = (com.fenratia.srpaas.video.model.entry.RenderEntry) entry;
            if (mVideoImg == null) {
                return;
            }
            // An absent audio device always shows the unmike icon. For the Exist state and any
            // other state, the mike icon is shown only while muted and hidden otherwise.
            if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                mVideoImg.getBtnMicAaudio().setVisibility(View.VISIBLE);
                mVideoImg.getBtnMicAaudio().setImageResource(R.drawable.m_name_unmike_icon);

            } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist
                    .getState()) {
                if (memberInfo.isIsmuted()) {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    mVideoImg.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);

                } else {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.GONE);
                }
            } else {
                if (memberInfo.isIsmuted()) {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.VISIBLE);
                    mVideoImg.getBtnMicAaudio().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    mVideoImg.getBtnMicAaudio().setVisibility(View.GONE);
                }
            }
            // The name initial is set only for a non-empty name, so substring(0, 1) here cannot
            // throw.
            if (mVideoImg.getNoImgName() != null && !TextUtils.isEmpty(memberInfo.getTername())) {
                if (PlatFormTypeUtil.isBox()) {
                    mVideoImg.getNoImgName().setText("");
                } else {
                    mVideoImg.getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        } else if (entry instanceof LCameraEntry) {// 宫格多相机视频
            LCameraEntry mCameraVideoImg = (LCameraEntry) entry;
            if (mCameraVideoImg == null) {
                return;
            }
            if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                mCameraVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                mCameraVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);

            } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist
                    .getState()) {
                if (memberInfo.isIsmuted()) {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mCameraVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);

                } else {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (memberInfo.isIsmuted()) {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mCameraVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    mCameraVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (mCameraVideoImg.getNoImgName() != null && !TextUtils.isEmpty(memberInfo.getTername())) {
                if (PlatFormTypeUtil.isBox()) {
                    mCameraVideoImg.getNoImgName().setText("");
                } else {
                    mCameraVideoImg.getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        } else if (entry instanceof UsbCameraEntry) {// USB相机
            UsbCameraEntry mUsbVideoImg = (UsbCameraEntry) entry;
            if (mUsbVideoImg == null) {
                return;
            }
            if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                mUsbVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                mUsbVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_unmike_icon);

            } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist
                    .getState()) {
                if (memberInfo.isIsmuted()) {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mUsbVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);

                } else {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            } else {
                if (memberInfo.isIsmuted()) {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.VISIBLE);
                    mUsbVideoImg.getMicAudioBtn().setImageResource(R.drawable.m_name_mike_icon);
                } else {
                    mUsbVideoImg.getMicAudioBtn().setVisibility(View.GONE);
                }
            }
            if (mUsbVideoImg.getNoImgName() != null && !TextUtils.isEmpty(memberInfo.getTername())) {
                if (PlatFormTypeUtil.isBox()) {
                    mUsbVideoImg.getNoImgName().setText("");
                } else {
                    mUsbVideoImg.getNoImgName().setText(memberInfo.getTername().substring(0, 1));
                }
            }
        }
    }



    @Override
    public void updateHandUpCount() {
        // Only message 170 is posted here.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(170);
        }
    }

    private class waitExitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Leaving from the waiting screen goes through the shared end-or-leave dialog helper
            // with the current presenter.
            EndOrLeaveMeetingDialogUtil.getInstance().exitMeetWaiting(SRVideoActivity.this, meetVideoPrestener);
        }
    }

    private class reconnectExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Exceptions from cancelReconnect are caught so the click cannot crash the activity.
            try {
                cancelReconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateRollControl(boolean isRollCall) {
        try {
            writeToFile("SRVideoActivity.........updateRollControl....testtesttest...isRollCall:" + isRollCall);
            // On box platforms the whole roll-call update is skipped, including share handling,
            // event posting and mode restore.
            if (PlatFormTypeUtil.isBox()) {

                return;
            }
            // Any queued 104 is dropped before 105 is posted, so an earlier 104 cannot run after
            // it.
            if (mHandler != null) {
                mHandler.removeMessages(104);
                mHandler.sendEmptyMessage(105);
            }
            // Share dialog gets the roll-call flag so it can reflect the current state.
            if (shareDialog != null && shareDialog != null) {
                shareDialog.setRollCall(isRollCall);
            }
            // Any open dialog about another member's share is closed when the roll-call state
            // changes.
            if (otherSharingDialog != null) {

                closeOtherSharingDialog();
            }
            EventBusHander.getInstance().handMessageEvent("roll_call_state", isRollCall);

            if (isRollCall) {
                // 关闭共享
                if (sharePicPrestener != null && sharePicPrestener.isBeingShare() && sharePicPrestener.isOwnSendShare()) {
                    // If the response dialog is finished or there is no presenter, sharing stops
                    // at once. Otherwise the pending dual-video request is rejected first, and
                    // sharing stops only when that returns 0. On a non-zero return the share keeps
                    // running.
                    if (ResponseShareDialog.isFinish() || meetVideoPrestener == null) {
                        writeToFile("SRVideoActivity-------共享----开启点名了，停止共享......testtesttest.");
                        requestStopSendShare(true, false, true);
                    } else {
                        writeToFile("SRVideoActivity....testtesttest..开启点名了，需要关闭共享,需要拒绝申请共享.......");
                        int ret = meetVideoPrestener.resposeSendDualVideoProxy(false);
                        if (ret == 0) {
                            writeToFile("SRVideoActivity-------共享----开启点名了，拒绝成功，停止共享....testtesttest...");
                            requestStopSendShare(true, false, true);
                        }
                    }
                }
                ViewEvent.getInstance().changeRollCall(isRollCall);
                // -1 is not 1, so this takes the gallery branch. No chairman toast or 152 message
                // is scheduled while a roll call is active.
                updateConfMode(-1, true);

                viewRollCall(meetVideoPrestener.getRollCallMainTermId());
            } else {

                ViewEvent.getInstance().changeRollCall(isRollCall);
                // When the roll call ends, the mode stored in the presenter is reapplied. The
                // focus lock is then set again from getLockId, if there is one.
                int confmode = meetVideoPrestener.getConfMode();
                // 点名结束后，需要恢复之前的模式
                writeToFile("SRVideoActivity......点名结束了，需要恢复之前的模式...testtesttest....confmode:" + confmode);
                updateConfMode(confmode, true);

                // 恢复之前的焦点画面
                SrcidMemeber lockMember = meetVideoPrestener.getLockId();
                writeToFile("SRVideoActivity......点名结束了，之前的焦点视频...testtesttest....lockMember:" + GsonUtil.gsonString(lockMember));
                if (lockMember != null) {
                    meetVideoPrestener.setLockTerm(lockMember.getTermId(), lockMember.getSrcid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            writeToFile("SRVideoActivity.........updateRollControl....发生异常了:" + e.getMessage());
        }
    }

    /**
     * Returns an empty string when the error-code service is absent, so callers always get
     * non-null text.
     */
    private String getErrorMsg(int errorCode, int moduleId) {
        String msg = "";
        if (isrErrorCodeService == null) {
            return msg;
        }

        msg = isrErrorCodeService.getErrorCodeMsg(this, true, moduleId, errorCode);
        return msg;
    }

    /**
     * Latch: only the first error shows its text and schedules message what after 1000 ms. Later
     * calls are ignored because isWillDestory stays true.
     */
    private void showErrorAndLeave(String msg, int what) {
        if (!isWillDestory) {
            // The message is shown before the delayed leave message is queued, so the text appears
            // first.
            showMsg(msg);
            mHandler.sendEmptyMessageDelayed(what, 1000);
            isWillDestory = true;
        }

    }

    @Override
    public void onPreviewCallback(byte[] data, int width, int height, boolean mirror, int orientation, boolean Isbargraph) {
        // The preview resolution is recorded before the audio-only check, so it stays current even
        // when no frames are sent.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }
        if (meetVideoPrestener == null) {
            PubLogUtil.writeToFile(TAG,"onPreviewCallback===本地预览=meetVideoPrestener=null");
            return;
        }
        // 是否是音频入会
        if (meetVideoPrestener.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG,"onPreviewCallback===audio本地预览");
            return;
        }
        // Only box platforms pass the bargraph flag through. Every other platform sends false.
        if (PlatFormTypeUtil.isBox()) {
            sendLocalData(data, null, width, height, mirror, orientation, Isbargraph);
        } else {
            sendLocalData(data, null, width, height, mirror, orientation, false);
        }
    }

    @Override
    public void onPreviewCallback(ByteBuffer buffer, int width, int height, boolean mirror, int orientation, boolean Isbargraph) {
        // Resolution is recorded even if the frame is later dropped for an audio-only meeting.
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }
        if (meetVideoPrestener == null) {
            return;
        }
        // 是否是音频入会
        if (meetVideoPrestener.isAudioMeet()) {
            return;
        }
        // buffer.get(byte[]) copies from the current position and needs remaining() to equal
        // capacity(), or it throws BufferUnderflowException. It also moves the position to the
        // end, so the buffer handed on below is no longer at position 0.
        byte[] data = new byte[buffer.capacity()];
        buffer.get(data);

        if (PlatFormTypeUtil.isBox()) {
            sendLocalData(data, buffer, width, height, mirror, orientation, Isbargraph);
        } else {
            sendLocalData(data, buffer, width, height, mirror, orientation, false);
        }
    }

    /**
     * Message 109 carries the text in obj. Nothing is sent when the handler is null.
     */
    private void showMsg(String msg) {
        if (mHandler != null) {
            Message msgTip = mHandler.obtainMessage();
            msgTip.what = 109;
            msgTip.obj = msg;
            mHandler.sendMessage(msgTip);
        }
    }

    @Override
    public void onPreviewCallback(ByteBuffer yuvBufferY, ByteBuffer yuvBufferV, ByteBuffer yuvBufferU, int width, int height) {
        log.E("setBingChildView===usbCamera==onPreviewCallback.....本地预览回调....22222");
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setCameraClarity(width, height);
        }

        // This overload checks neither for a missing presenter nor for an audio-only meeting.
        // Frames always go to the new-layout local renderer.
        onRendLocalCallBackNewLayout(yuvBufferY, yuvBufferV, yuvBufferU, width, height);
    }

    @Override
    protected boolean isSupportActionBar() {
        return true;
    }

    @Override
    public void onServerOk(int royalEventId) {

    }

    @Override
    public void updateSelectStreams(String screenGuid) {

    }

    @Override
    public void updateScreenBind(List<RLayoutOptions> rLayoutOptions) {

    }

    @Override
    public void updateScreenBindSelects(int current, List<RLayoutOptions> rLayoutOptionsFull, List<RSelectOptionsExtender> rLayoutOptions) {

    }
}
