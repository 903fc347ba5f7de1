/*
 * Keeps one process-wide manager that decides whether a presentation appears on a second display,
 * and which one: the meeting presentation (SRvideoDifferentDisplay) while SRUtil reports a video
 * connection, otherwise the out-of-meeting presentation (TVAppAuxiliaryScreen). On the am10
 * platform it listens to MediaRouter live-video route events and counts screens from two sysfs
 * hot-plug files. On other platforms it uses the DisplayManager display list together with the
 * count reported by HdmiScreenUtil. The am10 paths read mMediaRouter, which only onHdmiScreen
 * sets, so registration must come first; unRegisterHdmi removes the callback again. The two public
 * presentation fields are shared state: showing the meeting presentation hides the other, and
 * ending a meeting can bring it back.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.display.DisplayManager;
import android.media.MediaRouter;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.ui.activity.SRvideoDifferentDisplay;
import com.fenratia.srpaas.video.ui.activity.TVAppAuxiliaryScreen;

import java.io.BufferedReader;
import java.io.FileReader;

import org.greenrobot.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.util.HdmiScreenUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

public class ScreenManage {
    /**
     * One logger shared by the singleton and its anonymous callbacks.
     */
    private static SRLog log = new SRLog(ScreenManage.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static ScreenManage instance = null;
    /**
     * Saved only on am10 registration; it is notified after each in-meeting screen update.
     */
    private onHdmiScreenListener mAm10HdmiScreenListener;
    private DisplayManager mDisplayManager = null;
    /**
     * Cached result of the last DisplayManager query; index 1 is taken as the second display
     * wherever a presentation is built from it.
     */
    private Display[] displays = null;
    /**
     * Assigned only in onHdmiScreen on am10, and read by every method that asks for the selected
     * live-video route.
     */
    private MediaRouter mMediaRouter;
    /**
     * Context stored by onHdmiScreen; the route callbacks use it to build presentations, because
     * they receive no context of their own.
     */
    private Context mContext;
    private int screenCount = 1;
    private int screenMain = 0;//主屏
    private int screenAux = 0;//辅屏
    //am10双屏开关
    private boolean isAm10Screen = true;

    //-公共变量--
    public static final int UPDATE_BIND = 202002;
    public static final int TEST_LAYOUT = 202004;
    public static final int ONRENDER_FRAME = 202005;
    //清空辅屏分享的数据
    public static final int CLEAR_DATA_AUXILLIARY = 202006;

    public static final int UPDATE_LAYOUT = 202001;
    public static final int UPFATE_SELECT_STREAMS = 202003;
    //清空用户订阅信息
    public static final int CLEAR_BIND_LAYOUT = 2020008;
    public static final int UPFATE_SELECT_STREAM_BIND = 202007;
    public static final int PAGE_LOAD_GONE = 2020010;

    public static final int UPFATE_SELECT_STREAM_BIND_BYSCREEN = 2020009;
    //页面自动切换
    public static final int AUTO_CHANGE_LAYOUT = 2020011;

    /**
     * Public and also cleared by mOnDismissListener, so null means no meeting presentation is
     * known to be showing.
     */
    public SRvideoDifferentDisplay auxiliaryScreenDisplay = null;//会议辅屏
    public TVAppAuxiliaryScreen tvAppAuxiliaryScreen = null;//不在会议，课中辅屏
    /**
     * Added, changed, removed, selected and unselected route events all re-evaluate the screens
     * with the route they carry; grouping, ungrouping and volume events only log.
     */
    private final MediaRouter.Callback mMediaRouterCallback = new MediaRouter.Callback() {

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
            log.E("am10双屏   onRouteAdded():info=" + info);
            updateAm10Screen(mContext,info);
        }


        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            log.E("am10双屏   onRouteChanged():info=" + info);
            updateAm10Screen(mContext,info);
        }

        @Override
        public void onRouteGrouped(MediaRouter router, MediaRouter.RouteInfo info, MediaRouter.RouteGroup group, int index) {
            log.E("mMediaRouterCallback===onRouteGrouped()");
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
            log.E("am10双屏   onRouteRemoved():info=" + info);
            updateAm10Screen(mContext,info);
        }

        @Override
        public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            log.E("am10双屏   onRouteSelected(): type=" + type + ", info=" + info);
            updateAm10Screen(mContext,info);
        }

        @Override
        public void onRouteUngrouped(MediaRouter router, MediaRouter.RouteInfo info, MediaRouter.RouteGroup group) {
            log.E("mMediaRouterCallback===onRouteUngrouped()");
        }

        @Override
        public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            log.E("am10双屏   onRouteUnselected(): type=" + type + ", info=" + info);
            updateAm10Screen(mContext,info);
        }

        @Override
        public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            log.E("mMediaRouterCallback===onRouteVolumeChanged()");
        }
    };

    /**
     * Logs the raw contents of the same two files that isHasAm10HDMI1 and isHasAm10HDMI2 test;
     * nothing is returned or stored.
     */
    private void getAm10HDMIState() {
        String path1 = "/sys/class/amhdmitx/amhdmitx0/hpd_state";
        String path1Str1 = readFile(path1);
        log.E("am10双屏...readFile(): path1Str1:" + path1Str1);


        String path2 = "/sys/class/mipi2hdmi_state/mipi2hdmi_state";
        String path1Str2 = readFile(path2);
        log.E("am10双屏...readFile(): path1Str2:" + path1Str2);
    }

    /**
     * 获取hdmi输出屏的状态
     */
    private void getHdmiOutScreen(Context context) {
        // Any exception from the utility is printed and swallowed, so a failed query leaves
        // earlier state unchanged.
        try {
            //提供获取屏幕的个数
            HdmiScreenUtil.getInstance().getHdmiScreenStatus(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that two threads calling for the first time still share one instance.
     */
    public static synchronized ScreenManage getInstance() {
        if (instance == null) {
            instance = new ScreenManage();
        }
        return instance;
    }

    /**
     * 获取am10双屏的HDMI个数
     */
    private int geteAm10ScreenCount() {
        int count = 1;
        boolean isHasAm10HDMI1 = isHasAm10HDMI1();
        boolean isHasAm10HDMI2 = isHasAm10HDMI2();
        log.E("am10双屏...geteAm10ScreenCount(): isHasAm10HDMI1:" + isHasAm10HDMI1 + "  isHasAm10HDMI2:" + isHasAm10HDMI2);
        if (isHasAm10HDMI1 && isHasAm10HDMI2) {
            count = 2;
        } else {
            count = 1;
        }
        log.E("am10双屏...geteAm10ScreenCount(): " + count);
        return count;
    }

    /**
     * 判断am10平台，是否有HDMI接口1
     */
    private boolean isHasAm10HDMI1() {
        String path1 = "/sys/class/amhdmitx/amhdmitx0/hpd_state";
        String response = readFile(path1);
        // Trimming lets a trailing newline such as "1\n" still match "1"; a null or empty read
        // becomes "" and counts as not connected.
        String path1Str = StringUtil.isEmptyOrNull(response) ? "" : response.trim();
        if (StringUtil.isSameString(path1Str, "1")) {
            return true;
        }
        return false;
    }

    /**
     * 判断am10平台，是否有HDMI接口2
     */
    private boolean isHasAm10HDMI2() {
        String path2 = "/sys/class/mipi2hdmi_state/mipi2hdmi_state";
        String responseDts2Id = readFile(path2);
        String path2Str = StringUtil.isEmptyOrNull(responseDts2Id) ? "" : responseDts2Id.trim();
        if (StringUtil.isSameString(path2Str, "1")) {
            return true;
        }
        return false;
    }

    /**
     * Reads the whole file in chunks of 8192 chars. Any exception, such as a missing file, is
     * logged and turns into "", which the callers treat as not connected.
     */
    private String readFile(String path) {
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader br = new BufferedReader(new FileReader(path));
            char[] charbuf = new char[8192];
            int count = 0;
            while ((count = br.read(charbuf)) != -1) {
                sb.append(String.valueOf(charbuf, 0, count));
            }
            br.close();
            return sb.toString();
        } catch (Exception e) {
            log.E("获取异常readFileNet  " + e.getLocalizedMessage());
        }
        return "";
    }


    /**
     * With true it hides the out-of-meeting presentation so the meeting one owns the second
     * display. With false it re-evaluates that presentation; on non-am10 it only shows or hides an
     * existing instance and never creates one.
     */
    private void updateIsViewTvAppAuxiliaryScreen(boolean isShow) {
        if (isShow) {//会议屏幕显示   会外的辅屏消失
            log.E("updateIsViewTvAppAuxiliaryScreen...会中并且屏幕个数大于1时，会外的辅屏先消失");
            if (tvAppAuxiliaryScreen != null) {
                log.E("updateIsViewTvAppAuxiliaryScreen...会中并且屏幕个数大于1时，会外的辅屏先消失");
                tvAppAuxiliaryScreen.dismiss();
            }
        } else {//退会 会外的辅屏显示
            log.E("am10双屏...updateIsViewTvAppAuxiliaryScreen()::退会，会外的辅屏显示");
            if (PlatFormTypeUtil.isAm10()) {
                // Uses the route that is selected now rather than the route from an event, so it
                // depends on onHdmiScreen having set mMediaRouter.
                MediaRouter.RouteInfo topRouteInfo = mMediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
                updateTVAppSecondScreen(mContext,topRouteInfo);
            } else {
                if (displays.length > 1 && HdmiScreenUtil.getInstance().getDisplayScreen() > 1) {
                    if (tvAppAuxiliaryScreen != null) {
                        tvAppAuxiliaryScreen.show();
                    }
                } else {
                    if (tvAppAuxiliaryScreen != null) {
                        tvAppAuxiliaryScreen.dismiss();
                    }
                }
            }
        }
    }

    /**
     * am10平台会外辅屏的显示与销毁
     */
    private  void  updateTVAppSecondScreen(Context context,MediaRouter.RouteInfo info){
        Display presentationDisplay = info != null ? info.getPresentationDisplay() : null;
        if (geteAm10ScreenCount() == 2) {
            if (tvAppAuxiliaryScreen == null && presentationDisplay != null) {
                log.E("am10双屏..." + "updateTVAppSecondScreen(): Showing : ");
                tvAppAuxiliaryScreen = new TVAppAuxiliaryScreen(context, presentationDisplay);
                // The dismiss listener clears this field whatever causes the dismissal, such as
                // the system removing the display.
                tvAppAuxiliaryScreen.setOnDismissListener(mOnDismissListener);
                try {
                    tvAppAuxiliaryScreen.show();
                } catch (WindowManager.InvalidDisplayException ex) {
                    log.E("am10双屏..." + "updateTVAppSecondScreen(): Couldn't show presentation!  Display was removed in the meantime.");
                    // The display went away between lookup and show; resetting the field lets the
                    // next route event try again.
                    tvAppAuxiliaryScreen = null;
                }
            }
        } else {
            if (tvAppAuxiliaryScreen != null) {
                log.E("am10双屏..." + "updateTVAppSecondScreen(): Dismissing ");
                tvAppAuxiliaryScreen.dismiss();
                tvAppAuxiliaryScreen = null;
            }
        }
    }

    /**
     * am10平台会议辅屏的显示与销毁
     * @param info
     */
    private  void  updateVideoSecondScreen(Context context ,MediaRouter.RouteInfo info){
        Display presentationDisplay = (info != null ? info.getPresentationDisplay() : null);
        log.E("am10双屏   。。。。。。。。。。");
        if (geteAm10ScreenCount() == 2) {
            if (auxiliaryScreenDisplay == null && presentationDisplay != null) {
                log.E("am10双屏..." + "updateVideoSecondScreen(): Showing ");
                auxiliaryScreenDisplay = new SRvideoDifferentDisplay(context, presentationDisplay);
                auxiliaryScreenDisplay.setOnDismissListener(mOnDismissListener);
                try {
                    auxiliaryScreenDisplay.show();
                    // Runs only after show() succeeds, so the out-of-meeting presentation is
                    // hidden only when the meeting one is really on screen.
                    updateIsViewTvAppAuxiliaryScreen(true);
                } catch (WindowManager.InvalidDisplayException ex) {
                    log.E("am10双屏..." + "updateVideoSecondScreen(): Couldn't show presentation!  Display was removed in the meantime.");
                    auxiliaryScreenDisplay = null;
                }
            }
        } else {
            if (auxiliaryScreenDisplay != null) {
                log.E("am10双屏..." + "updateVideoSecondScreen(): Dismissing ");
                auxiliaryScreenDisplay.dismiss();
                auxiliaryScreenDisplay = null;
            }
        }
    }

    /**
     * Compares by identity against both fields, so only the field that points at the dismissed
     * dialog is cleared.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialog == tvAppAuxiliaryScreen) {
                        log.E("am10双屏" + "   tvAppAuxiliaryScreen was dismissed.");
                        tvAppAuxiliaryScreen = null;
                    }
                    if (dialog == auxiliaryScreenDisplay) {
                        log.E("am10双屏" + "   auxiliaryScreenDisplay was dismissed.");
                        auxiliaryScreenDisplay = null;
                    }
                }
            };

    /**
     * Reuses an existing instance and otherwise builds one on the second entry of the display
     * list. No dismiss listener is attached here, so the false branch clears the field itself.
     */
    public void am10UpdateHDMI(Context context, boolean isShow) {
        if (isShow) {
            if (tvAppAuxiliaryScreen == null) {
                mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                displays = mDisplayManager.getDisplays();
                log.E("am10.......am10UpdateHDMI...." + "tvAppAuxiliaryScreen == null");
                Display presentationDisplay = displays[1];
                tvAppAuxiliaryScreen = new TVAppAuxiliaryScreen(context, presentationDisplay);
            }
            tvAppAuxiliaryScreen.show();
        } else {
            log.E("am10.......am10UpdateHDMI...");
            if (tvAppAuxiliaryScreen != null) {
                tvAppAuxiliaryScreen.dismiss();
            }
            tvAppAuxiliaryScreen = null;
        }
    }

    //会议辅屏显示
    public void am10UpdateMeetingHDMI(Context context, boolean isShow) {
        if (isShow) {
            if (auxiliaryScreenDisplay == null) {
                mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                displays = mDisplayManager.getDisplays();
                auxiliaryScreenDisplay = new SRvideoDifferentDisplay(context, displays[1]);
            }
            log.E("am10双屏......." + "am10UpdateMeetingHDMI...auxiliaryScreenDisplay.show()");
            auxiliaryScreenDisplay.show();
        } else {
            log.E("am10双屏......." + "am10UpdateMeetingHDMI...auxiliaryScreenDisplay.dismiss()");
            if (auxiliaryScreenDisplay != null) {
                auxiliaryScreenDisplay.dismiss();
            }
            auxiliaryScreenDisplay = null;
        }
    }

    //销毁辅屏
    public void destoryAuxiliaryScreenDisplay(boolean isEndMeeting) {
        if (auxiliaryScreenDisplay != null) {
            log.E("newlayout====auxiliaryScreenDisplay==dismiss===" + isEndMeeting);
            auxiliaryScreenDisplay.dismiss();
            if (isEndMeeting) {
                updateIsViewTvAppAuxiliaryScreen(false);
            }
        }
        auxiliaryScreenDisplay = null;
    }

    /**
     * 获取会议辅屏
     */
    public SRvideoDifferentDisplay getAuxiliaryScreenDisplay() {
        return auxiliaryScreenDisplay;
    }


    //--------注册HDMI广播的方法(注册两种方式)------START------------------------------------------------------------------
    public void onHdmiScreen(Context context, onHdmiScreenListener pubHdmiScreenListener) {
        mContext = context;
        log.E("deadTest===registerHdmi=action==" + "onHdmiScreen注册广播");
        if (PlatFormTypeUtil.is3c()) {//3C平台
            //提供的方法
            HdmiScreenUtil.getInstance().registerScreenHdmi(mContext, pubHdmiScreenListener);
        } else if (PlatFormTypeUtil.isAm10() && isAm10Screen) {//am10的平台
            mAm10HdmiScreenListener = pubHdmiScreenListener;
            mMediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
            mMediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mMediaRouterCallback);
        }
    }

    //屏幕发现变化 音视频调接口
    public void startorDestorySecondActivity(Context context) {
        if (PlatFormTypeUtil.isAm10()) {
            MediaRouter.RouteInfo topRouteInfo = mMediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
            updateVideoSecondScreen(context,topRouteInfo);
        } else {
            mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            //获取屏幕个数返回Display[]
            displays = mDisplayManager.getDisplays();
            if (displays != null) {
                PubLogUtil.writeToFile("","ScreenManage..newlayout...屏幕数组=222====" + displays.length+" getDisplayScreen():"+HdmiScreenUtil.getInstance().getDisplayScreen());
                // Both sources must report more than one screen. Example: DisplayManager lists 2
                // displays but HdmiScreenUtil reports 1, so the else branch tears the presentation
                // down.
                if (displays.length > 1 && HdmiScreenUtil.getInstance().getDisplayScreen() > 1) {
                    // On non-am10 an existing meeting presentation is dismissed and replaced on
                    // every call, not reused.
                    if (auxiliaryScreenDisplay != null) {
                        auxiliaryScreenDisplay.dismiss();
                    }
                    auxiliaryScreenDisplay = new SRvideoDifferentDisplay(context, displays[1]);
                    Window window = auxiliaryScreenDisplay.getWindow();
                    // Set before show(), since a window's type is taken when the window is added.
                    // This type needs the overlay permission. From Android 12 a presentation's
                    // window context has its own type and refuses another.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    auxiliaryScreenDisplay.show();
                    updateIsViewTvAppAuxiliaryScreen(true);
                } else {
                    PubLogUtil.writeToFile("","ScreenManage..newlayout...当前一分屏...");
                    // Passes false, so falling back to one screen does not bring back the
                    // out-of-meeting presentation.
                    destoryAuxiliaryScreenDisplay(false);
                }
            }
        }
    }
    //会外屏幕发现变化 会外辅屏主屏
    @RequiresApi(api = 19)
    public void startorDestoryTVAppSecondActivity(Context context) {
        try {
            if (PlatFormTypeUtil.isAm10()) {
                log.E("am10双屏..." + "startorDestoryTVAppSecondActivity(): ");
                MediaRouter.RouteInfo topRouteInfo = mMediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
                updateTVAppSecondScreen(context,topRouteInfo);
            } else {
                mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                //获取屏幕个数返回Display[]
                displays = mDisplayManager.getDisplays();
                if (displays != null) {
                    log.E("会前双屏......startorDestoryTVAppSecondActivity..." + "屏幕数组=222====" + displays.length + " getDisplayScreen():" + HdmiScreenUtil.getInstance().getDisplayScreen());
                    //不在会议中
                    if (displays.length > 1 && HdmiScreenUtil.getInstance().getDisplayScreen() > 1) {
                        if (tvAppAuxiliaryScreen == null) {
                            log.E("会前双屏......当前双屏..." + "tvAppAuxiliaryScreen == null");
                            tvAppAuxiliaryScreen = new TVAppAuxiliaryScreen(context, displays[1]);
                            Window window = tvAppAuxiliaryScreen.getWindow();
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        }
                        tvAppAuxiliaryScreen.show();
                    } else {
                        log.E("会前双屏......当前一分屏...");
                        if (tvAppAuxiliaryScreen != null) {
                            tvAppAuxiliaryScreen.dismiss();
                        }
                        tvAppAuxiliaryScreen = null;
                    }
                }
            }
        } catch (Exception e) {

            // Any exception in either branch only writes this log line, so callers get no sign of
            // failure.
            PubLogUtil.writeToFile(EventBus.TAG, "startorDestoryTVAppSecondActivity==异常了");
        }
    }

    //销毁广播
    public void unRegisterHdmi(Context context) {
        if (PlatFormTypeUtil.is3c()) {//3C平台
            HdmiScreenUtil.getInstance().unRegisterHdmi(context);
        } else if (PlatFormTypeUtil.isAm10() && isAm10Screen) {
            mMediaRouter.removeCallback(mMediaRouterCallback);
        }
    }

    //am10根据当前路由信息更新辅屏
    public void updateAm10Screen(Context context){
        MediaRouter.RouteInfo topRouteInfo = mMediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        updateAm10Screen(context,topRouteInfo);
    }
    /**
     * The choice between meeting and out-of-meeting presentation depends on the connection state
     * at call time. The listener is told only about in-meeting changes, after the screens have
     * been updated.
     */
    private  void  updateAm10Screen(Context context ,MediaRouter.RouteInfo info){
        if (SRUtil.isVideoConnecting()){//会中辅屏
            updateVideoSecondScreen(context,info);
            if (this.mAm10HdmiScreenListener!=null){
                mAm10HdmiScreenListener.onHdmiScreenChange();
            }
        }else {//会外辅屏
            updateTVAppSecondScreen(context,info);
        }
    }
    //--------注册HDMI广播的方法----------------------------------------------------------------------------------


    public int getScreenMain() {
        return HdmiScreenUtil.getInstance().getScreenMain();
    }

    public int getScreenAux() {
        return HdmiScreenUtil.getInstance().getScreenAux();
    }

    /**
     * On am10 the count comes from the sysfs files, so it can differ from the display list; other
     * platforms use HdmiScreenUtil.
     */
    public int getDisplayScreen() {
        int  screenCount=0;
        if (PlatFormTypeUtil.isAm10()) {
            screenCount= geteAm10ScreenCount();
        }else{
            screenCount= HdmiScreenUtil.getInstance().getDisplayScreen();
        }
        return screenCount;
    }
}
