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

}
