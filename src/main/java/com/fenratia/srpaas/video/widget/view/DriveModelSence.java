/*
 * Builds a meeting control panel from an inflated layout held in a field rather than drawing
 * itself; callers attach the tree returned by getView. Construction inflates the layout, creates a
 * control presenter, registers with the ControlEvent singleton and binds the portrait or landscape
 * container chosen from the screen size. Button taps call into the presenter or ControlEvent.
 * ControlEvent notifications arrive in update and are posted to mHandler, which redraws the speak
 * text and mic background from the presenter's current state. clearData or resetData unregisters
 * the observer and drops the presenter and handler when the panel goes away.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubShareConfigure;

public class DriveModelSence extends View implements View.OnClickListener, Observer {

    /**
     * Message codes for mHandler; UPDATE_LOCAL_MIC_STATE shares its name with a ControlEvent
     * notification type, but these are separate int values.
     */
    private static final int UPDATE_MUTE_ING = 1;
    private static final int UPDATE_SPEAK_ING = 2;
    private static final int UPDATE_LOCAL_MIC_STATE = 3;
    private Context mContext;
    private LinearLayout btn_layout;
    private TextView audio_btn_speak;
    private TextView audio_btn_end;
    private Button mic_btn_speaking;
    private View view;
    private LinearLayout center_layout;
    private int currentMemberid;
    private SRLog log = new SRLog(DriveModelSence.class.getName(),BaseAppConfigure.LOG_LEVE);
    private IMeetControlPrestener meetControlPrestener = null;
    private boolean isPreside = false;//判断是不是主持人
    private TextView drive_head_layout;
    private TextView drive_btn_end;
    private int headHeight;
    private LinearLayout port_layout;
    private LinearLayout land_layout;
    private int sw;
    private int sh;

    /**
     * Binds the widgets inside the given container, so each orientation switch points the fields
     * at the newly visible copy and attaches listeners to it. On a pad the separate end button is
     * shown, the button row is hidden and the center area loses its right margin to take that
     * space; elsewhere drive_btn_end stays null. It ends by syncing the speak text and mic
     * background with the presenter, so the presenter must exist before this runs.
     */
    private void findDriveView(View view) {
        center_layout = (LinearLayout) view.findViewById(R.id.center_layout);
        btn_layout = (LinearLayout) view.findViewById(R.id.btn_layout);
        audio_btn_speak = (TextView) view.findViewById(R.id.audio_btn_speak);
        audio_btn_end = (TextView) view.findViewById(R.id.audio_btn_end);
        mic_btn_speaking = (Button) view.findViewById(R.id.mic_btn_speaking);
        if (CommonUtils.isPad(mContext)) {
            drive_btn_end = (TextView) view.findViewById(R.id.drive_btn_end);
            drive_btn_end.setOnClickListener(this);
            drive_btn_end.setVisibility(VISIBLE);
            btn_layout.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) center_layout.getLayoutParams();
            layoutParams.rightMargin = 0;
            center_layout.setLayoutParams(layoutParams);
        } else {
            drive_btn_end = null;
        }
        audio_btn_speak.setOnClickListener(this);
        audio_btn_end.setOnClickListener(this);
        mic_btn_speaking.setOnClickListener(this);
        // A speak state of zero shows the closed text; any other value shows the open text.
        updateImgSpeak(meetControlPrestener.getSpeakState() != 0);
        updateImgMuteStatus(meetControlPrestener.getMicState());
        getHeadHeight();
    }

    /**
     * Measures the header with UNSPECIFIED specs to get its natural height before it is laid out;
     * nothing is stored when the header view is missing.
     */
    private void getHeadHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        if (drive_head_layout != null) {
            drive_head_layout.measure(w, h);
            headHeight = drive_head_layout.getMeasuredHeight();
        }
    }

    public DriveModelSence(Context context) {
        super(context);
        init(context);
    }

    public DriveModelSence(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DriveModelSence(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Only the application context is stored; the activity needed for the mic call in onClick
        // is taken from getContext() instead.
        this.mContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the tree stays unattached until the caller adds getView().
        view = inflater.inflate(R.layout.sr_activity_mute_layout, null);
        // Created before findView because findDriveView reads the presenter's speak and mic state.
        meetControlPrestener = new MeetControlPrestenerImpl();
        ControlEvent.getInstance().addObserver(this);
        findView();
    }

    private void findView() {
        drive_head_layout = (TextView) view.findViewById(R.id.drive_head_layout);
        port_layout = (LinearLayout) view.findViewById(R.id.port_layout);
        land_layout = (LinearLayout) view.findViewById(R.id.land_layout);
        driveSenceChangeScreen(DisplayUtil.getScreenWidthPixels(mContext), DisplayUtil.getScreenHeightPixels(mContext));
    }

    private void setTitleMarginTop(int topMargin) {
        if (drive_head_layout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) drive_head_layout.getLayoutParams();
            layoutParams.topMargin = topMargin;
            drive_head_layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * True selects the normal mic selector, false the play selector.
     */
    private void updateImgMuteStatus(boolean isMic) {
        log.E("DriveModelSence.....updateImgMuteStatus......isMic:"+isMic);
        if (isMic) {
            mic_btn_speaking.setBackgroundResource(R.drawable.drive_mic_normal_selector);
        } else {
            mic_btn_speaking.setBackgroundResource(R.drawable.drive_mic_play_selector);
        }
    }

    private void updateImgSpeak(boolean isSpeak) {
        if (isSpeak) {
            audio_btn_speak.setText(getResources().getString(R.string.sr_drive_speak_open));
        } else {
            audio_btn_speak.setText(getResources().getString(R.string.sr_drive_speak_close));
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * updates posted from update() run there. For UPDATE_SPEAK_ING the message payload is ignored
     * and the state is read again from the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            boolean Mute;
            switch (msg.what) {
                case UPDATE_MUTE_ING:
                    Mute = (Boolean) msg.obj;
                    updateImgMuteStatus(Mute);
                    break;
                case UPDATE_SPEAK_ING:
                    log.E("DriveModelSence.......UPDATE_SPEAK_ING.....getSpeakState:"+meetControlPrestener.getSpeakState());
                    updateImgSpeak(StringUtil.IntToBoolean(meetControlPrestener.getSpeakState()));
                    break;
                case UPDATE_LOCAL_MIC_STATE:
                    updateImgMuteStatus(meetControlPrestener.getMicState());
                    break;
                default:
            }
        }
    };
    /**
     * 界面要主动清除是调用此方法
     */
    public void clearData() {
        // Unregistering first stops update() from posting to the handler that is nulled below.
        ControlEvent.getInstance().deleteObserver(this);
        // While reconnecting, only this view is torn down and the presenter's data is kept, as the
        // log messages state.
        if (!PubShareConfigure.isReconnecting) {
            log.E("DriveModelSence......clearData....清除驾驶者模式");
            if (meetControlPrestener != null) {
                meetControlPrestener.clearData();
            }
        }else{
            log.E("DriveModelSence......clearData....移除驾驶者，但不清除逻辑层数据");
        }
        meetControlPrestener = null;
        if (mHandler != null) {
            // Dropping pending messages keeps queued updates from touching widgets after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    /**
     * Width greater than height selects landscape with no header top margin; equal or narrower
     * selects portrait with the header pushed below the status bar. Any exception is printed and
     * swallowed, which can leave the layouts partly switched.
     */
    public void driveSenceChangeScreen(int sw, int sh) {
        try {
            if (sw > sh) {
                setTitleMarginTop(0);
                port_layout.setVisibility(GONE);
                land_layout.setVisibility(VISIBLE);
                findDriveView(land_layout);
            } else {
                setTitleMarginTop(SystemUtils.getStatusBarHeight(mContext));
                port_layout.setVisibility(VISIBLE);
                land_layout.setVisibility(GONE);
                findDriveView(port_layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public View getView() {
        return view;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // On the box platform taps are ignored unless VideoControlScene reports its footer view as
        // shown.
        if (PlatFormTypeUtil.isBox()) {
            boolean isGetShowFootView = VideoControlScene.getInstance(mContext).isGetShowFootView();
            if (!isGetShowFootView) {
                return;
            }
        }
        if (viewId == R.id.audio_btn_end || viewId == R.id.drive_btn_end) {
            ControlEvent.getInstance().endOrLeaveMeeting();

        } else if (viewId == R.id.audio_btn_speak) {
            // The speak result comes back later as a LOACL_SPEAK_CALLBACK notification, not from
            // this call.
            meetControlPrestener.localSpeak();
        } else if (viewId == R.id.mic_btn_speaking) {
            // A result of 4 shows the sr_apply_speak_to_force toast; the mic background is then
            // refreshed from the presenter whatever the result.
            int result = meetControlPrestener.localMicAudio(DisplayUtil.getActivity(getContext()), 3);
            if (result == 4) {
                ToastCommom.getInstance().showCenterText(mContext, mContext.getResources().getString(R.string.sr_apply_speak_to_force));
            }
            updateImgMuteStatus(meetControlPrestener.getMicState());
        }
    }

    /**
     * Same teardown as clearData but never clears the presenter's data, whatever the reconnect
     * state.
     */
    public void resetData() {
        log.E("DriveModelSence......resetData...重置数据....");
        ControlEvent.getInstance().deleteObserver(this);
        meetControlPrestener = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    public void setCurrentMemberInfo(int termId) {
        currentMemberid = termId;
    }


    @Override
    public void update(Observable o, Object arg) {
        try {
            if (o instanceof ControlEvent) {
                ControlEvent.NotifyCmd nty = (ControlEvent.NotifyCmd) arg;
                switch (nty.type) {
                    case LOACL_SPEAK_CALLBACK:
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SPEAK_ING, nty.data));
                        break;
                    case UPDATE_LOCAL_MIC_STATE:
                        mHandler.sendEmptyMessage(UPDATE_LOCAL_MIC_STATE);
                        break;
                    case RESET_DRIVESENCE_MIC:
                        // A reset sends true, which forces the normal mic background.
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_MUTE_ING, true));
                        break;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 and 1 both set the leave text, and any other status leaves the label unchanged. The
     * host flag is stored even when the end button is not bound.
     */
    public void updateDriveMeetingStatus(int status, boolean isPreside) {
        this.isPreside = isPreside;
        if (status == 0) {
            if (audio_btn_end != null) {
                audio_btn_end.setText(getResources().getString(R.string.sr_tv_leave));
            }
        } else if (status == 1) {
            if (audio_btn_end != null) {
                audio_btn_end.setText(getResources().getString(R.string.sr_tv_leave));

            }
        }
    }
}
