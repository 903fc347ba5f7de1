/*
 * Shows the meeting's participant list in a dialog and keeps it in step with meeting events. The
 * constructor reads the roster, the current member, force-mute, lock and roll-call state from the
 * two presenters. It hands that data to the shared participant view helper, inflates a TV-box or
 * phone/pad layout and sizes the window. While open, the dialog listens on the default EventBus
 * and routes interface-message events to list refreshes, child dialogs or dismissal, while button
 * clicks drive mute, invite, filter and more-action dialogs. Dismissing it unregisters from the
 * bus, clears the helper and sets both presenters to null.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;

/**
 * A dialog that also serves as the helper's callback, receiving item taps and keyboard show and
 * hide requests through OnClickParCallBackListener.
 */
public class ParticipantListView extends Dialog implements View.OnClickListener, OnClickParCallBackListener {

    /**
     * Logger whose level comes from the app configuration.
     */
    SRLog log = new SRLog(ParticipantListView.class.getName(), BaseAppConfigure.LOG_LEVE);

    private Activity activity;

    private IMeetVideoPrestener meetVideoPrestener;
    private IMeetControlPrestener meetControlPrestener;

    /**
     * Set only when the device is not a box; the pad branch of onConfigurationChanged resizes this
     * container.
     */
    private RelativeLayout mPhoneView;//手机的布局
    /**
     * Pad dialog size, filled by onConfigurationChanged; it stays 0 on box devices, where that
     * branch never runs.
     */
    private int padWidth = 0;
    private int padHeight = 0;

    /**
     * Shared helper from a singleton getter that may return null, so every use below is
     * null-checked; it is set to null in unregister.
     */
    private IBaseParticipantView participantViewImpl;
    /**
     * The owner's callback, told about closing only from the dismiss listener.
     */
    private ParticipantListView.onClickListenerInterface clickListener;

    /**
     * The constructor order matters. Data is handed to the helper first, then the layout is
     * inflated and the helper finds its views, then the content is set, and only then is the
     * window styled.
     */
    public ParticipantListView(Activity context, int theme) {
        super(context, theme);
        this.activity = context;

        meetVideoPrestener = new MeetVideoPrestenerImpl();
        meetControlPrestener = new MeetControlPrestenerImpl();
        // Registered here and unregistered only in unregister, which runs from the dismiss
        // listener, so events arrive for as long as the dialog has not been dismissed.
        EventBus.getDefault().register(this);
        //--------------------初始化数据start-----------------------------------------------------------
        int applyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
        List<MemberInfo> allParList = meetVideoPrestener.getAllParticipantList();
        MemberInfo mMemberInfo = meetVideoPrestener.getCurrentmMemberInfo();
        boolean isForceMute = meetControlPrestener.isForceMute();
        SrcidMemeber lockId = meetVideoPrestener.getLockId();
        boolean isRollCall = meetVideoPrestener.getRollCall();
        int rollCallMainTermId = meetVideoPrestener.getRollCallMainTermId();
        // init receives this dialog as the click callback, so item taps come back to onClickItem.
        participantViewImpl = BaseParticipantViewImpl.getInstance();
        if (participantViewImpl != null) {
            participantViewImpl.init(context, allParList, mMemberInfo, isForceMute, lockId, applyCount, isRollCall, rollCallMainTermId,
                    ParticipantListView.this);
        }
        //--------------------初始化数据end-----------------------------------------------------------
        View view = null;
        // Box devices use the TV layout and let the helper set its background; other devices use
        // the phone layout and keep its container for sizing.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_participant_list, null);
            if (participantViewImpl != null)
                participantViewImpl.initBackground(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_participant_list, null);
            mPhoneView = view.findViewById(R.id.sr_participant_layout);

        }
        view.setLayerType(view.LAYER_TYPE_NONE, null);//不使用单独的绘制图层
        // The callback is registered and the title and list views are looked up inside the
        // inflated view before it becomes the content view.
        if (participantViewImpl != null) {
            participantViewImpl.addClickParCallBackListener(ParticipantListView.this);
            participantViewImpl.findTitleview(view);
            participantViewImpl.findviewList(view);
        }
        // Window flags are applied before the content is attached.
        applyCompat();
        setContentView(view);
        // Runs after mPhoneView has been found, because the non-box branch sets layout parameters
        // on it.
        onConfigurationChanged();//设置样式
        // Each dismissal, whether from the back button, an outside tap or the leave-meeting event,
        // goes through here: first the dialog unregisters and clears its state, then the owner is
        // told.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                log.E("ParticipantListView.............onDismiss....");
                unregister();
                if (clickListener != null)
                    clickListener.close();
            }
        });
    }

    /**
     * The flag is only set on pads that are not boxes and run API 19 or later; every other case
     * returns without touching the window.
     */
    private void applyCompat() {
        if (PlatFormTypeUtil.isBox() || !CommonUtils.isPad(activity)) {
            return;
        }//只有平板需要全屏

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            return;
        }
    }

    /**
     * Tears down what the constructor set up; after this, the presenter and helper fields are
     * null.
     */
    private void unregister() {
        log.E("ParticipantListView.............onDismiss....unregister");
        EventBus.getDefault().unregister(this);
        if (participantViewImpl != null)
            participantViewImpl.clearData();
        participantViewImpl = null;
        meetControlPrestener = null;
        meetVideoPrestener = null;
    }

    /**
     * Refreshes the member control dialog only when it is already showing, passing the recomputed
     * chair state. Any exception is written to the log file and does not reach the caller.
     */
    private void updateParControlDialog(int srcid) {
        try {
            // The open or closed state is read from the shared dialog singleton, not from this
            // instance.
            boolean isShow = ParticipantControlDialogUtil.getInstance().isShowParticipantControlDialog();
            boolean currentPreside;
            if (isShow) {
                //-----------获取当前主席-----------------
                currentPreside = SRCommonUtil.getCurrentPreside(meetVideoPrestener);
                log.E("ParticipantListView..........activity:" + activity);
                ParticipantControlDialogUtil.getInstance().updateParControlDialog(meetVideoPrestener, meetControlPrestener, srcid,
                        currentPreside);
            }
        } catch (Exception e) {
            PubLogUtil.writeToFile("", "ParticipantListView...Exception...." + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so view updates here are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(org.fenratia.huijian.hd.basemodule.event.MessageEvent event) {
        try {
            if (event == null) {
                PubLogUtil.writeToFile("", "ParticipantListView....messageEvent is null ,return.");
                return;
            }
            String name = event.getHandle();
            String srwsEndpoint = event.getEndpoint();
            String message = event.getMessage();
            boolean messageBoolean = event.isMessageBoolean();
            Object object = event.getObject();
            // Only the interface-message handle is handled and all other handles fall through. A
            // null handle makes the String switch throw, and the outer catch absorbs it.
            switch (name) {
                case "sr:huijian:event:message"://界面消息处理
                    PubLogUtil.writeToFile("", "ParticipantListView....MESSAGE_NAME_SPACE." +
                            "界面消息处理" + ".srwsEndpoint: " + srwsEndpoint + " messageBoolean: " + messageBoolean + " message: " + message + "  object:" + GsonUtil
                            .gsonString(object));
                    // The endpoint is mapped to an index in a first switch and acted on in a
                    // second. For example, "term_leave" gives 1, which updates the child dialog
                    // with the Integer carried in object. An unknown endpoint gives -1, which
                    // matches no case, so nothing happens.
                    int index = 0;
                    switch (srwsEndpoint) {
                        case "refresh_par_list"://更新参会人界面
                            index = 0;
                            break;
                        case "leave_meeting"://结束会议
                            index = 3;
                            break;
                        case "term_leave"://参会人离开
                            index = 1;
                            break;
                        case "force_mic_state":// 强制静音状态
                            index = 4;
                            break;
                        case "update_more_camera":// 更新更多摄像头
                            index = 2;
                            break;
                        case "roll_call_state": // 点名状态
                            index = 5;
                            break;
                        default:
                            index = -1;
                            break;
                    }
                    switch (index) {
                        case 0:
                            log.E("ParticipantListView..........更新参会人的界面..........");
                            updateParticipantList(object);
                            break;
                        case 1:
                            //参会人离开
                            if (object != null) {
                                log.E("ParticipantListView....参会人离开......activity:" + activity);
                                ParticipantControlDialogUtil.getInstance().updateChildDialog((Integer) object);
                            }
                            break;
                        case 2:
                            //更多摄像头
                            if (object != null) {
                                log.E("ParticipantListView....更新多摄像头......activity:" + activity);
                                MoreCameraSelectDialogUtil.getInstance().updateCameraSrcid((MemberInfo) object);
                            }
                            break;
                        case 3:
                            //结束会议
                            dismiss();
                            break;
                        case 4:
                            //更新解除静音的界面
                            if (participantViewImpl != null) {
                                participantViewImpl.updateParticipantListView(messageBoolean);
                            }
                            break;
                        case 5:
                            //点名状态
                            ForceMuteDialogUtil.getInstance().setRollCall(messageBoolean);
                            ControlSecondSureDialogUtil.getInstance().setRollCall(messageBoolean);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideKeyboard() {
        // Called by the helper; it uses the activity and this dialog to hide the keyboard.
        SystemUtils.hideKeyboard(activity, ParticipantListView.this);
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.backLayout || id == R.id.tv_back_btn) {//返回
                // The search focus is cleared and the keyboard hidden before dismissing, so no
                // input focus outlives the dialog.
                if (participantViewImpl != null) {
                    participantViewImpl.clearSearchFocus();
                }
                SystemUtils.hideKeyboard(activity, ParticipantListView.this);
                dismiss();
            } else if (id == R.id.rightLayout) {//筛选
                log.E("BaseParticipantViewImpl.......筛选................");
                SystemUtils.hideKeyboard(activity, ParticipantListView.this);
                if (participantViewImpl != null)
                    participantViewImpl.showParticipantFiltrateDialog(activity);
            } else if (id == R.id.invite_btn) {//邀请
                ControlEvent.getInstance().ThirdInvite();
            } else if (id == R.id.cancelApply_btn) {//取消全部发言
                if (meetControlPrestener != null) {
                    meetControlPrestener.putAllHandDown();
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListView...putAllHandDown....meetControlPrestener..is  null.");
                }
            } else if (id == R.id.more_btn) {
                //更多
                if (participantViewImpl != null) {
                    // The helper's list of available extra buttons. If it is null or empty, a "no
                    // more" toast is shown and the dialog is not opened.
                    String[] currentShowBtn = participantViewImpl.getInviteBtnState();
                    if (currentShowBtn == null || currentShowBtn.length <= 0) {
                        String toast = activity.getResources().getString(R.string.sr_no_more);
                        ToastCommom.getInstance().showCenterText(activity, toast);
                        return;
                    }
                    MasterMoreControlDialogUtil.getInstance().showControlDialog(activity, currentShowBtn, meetControlPrestener);
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListView....更多...participantViewImpl..is  null.");
                }
            } else if (id == R.id.all_mute) {
                // 全部静音
                if (meetControlPrestener != null) {
                    meetControlPrestener.allMuteOrUnAllMute(true);
                } else {
                    PubLogUtil.writeToFile("", "ParticipantListView....全部静音...meetControlPrestener..is  null.");
                }
            } else if (id == R.id.un_all_mute) {
                //解除全部静音
                if (participantViewImpl != null) {
                    participantViewImpl.updateParticipantListView(false);
                }
                if (meetControlPrestener == null) {
                    PubLogUtil.writeToFile("", "ParticipantListView....取消全部静音...meetControlPrestener..is  null.");
                    return;
                }
                boolean forceMute = meetControlPrestener.isForceMute();
                if (forceMute) {
                    meetControlPrestener.setForceMute(false);
                    meetControlPrestener.allMuteOrUnForceMute(false);
                } else {
                    meetControlPrestener.allMuteOrUnAllMute(false);
                }
            } else if (id == R.id.btn_force_id) {
                // 强制静音
                if (participantViewImpl == null) {
                    PubLogUtil.writeToFile("", "ParticipantListView....取消强制静音...participantViewImpl..is  null.");
                    return;
                }
                // While a roll call is in progress, the force-mute dialog is not offered; a
                // waiting toast is shown instead.
                if (meetVideoPrestener.getRollCall()) {
                    log.E("rollCall......如果是点名中，不可以关闭强制静音");
                    String toast = activity.getResources().getString(R.string.sr_roll_calling_please_waiting);
                    ToastCommom.getInstance().showCenterText(activity, toast);
                    return;
                }
                // The dialog receives the helper's view of the force-mute state along with the
                // control presenter.
                boolean isForce = participantViewImpl.isForceMute();
                ForceMuteDialogUtil.getInstance().showForceMuteDialog(activity, meetControlPrestener, isForce);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the window for the platform and then tells the open child dialogs to restyle. It is
     * public so the owner can call it again when the configuration changes.
     */
    public void onConfigurationChanged() {
        // Box: a full-screen window anchored at the bottom that the back key or an outside touch
        // can cancel.
        if (PlatFormTypeUtil.isBox()) {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            // Pad and phone: the window covers the real screen size and dims what lies behind it
            // by 0.6. The list container inside it is centered at the pad dialog size.
            padWidth = ToolsVideoUtil.getPadDialogWidth(activity);
            padHeight = ToolsVideoUtil.getPadDialogHeight(activity);
            //------------------------------------------------------------------------------------------------------------------
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            final WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // If no WindowManager is returned, the Point stays at 0,0, and the window width and
            // height become 0.
            Point screenResolution = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getRealSize(screenResolution);
            }
            params.width = screenResolution.x;
            params.height = screenResolution.y;
            params.gravity = Gravity.CENTER;
            // The window does not resize when the soft keyboard opens.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(padWidth, padHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);//在父布局中居中
            mPhoneView.setLayoutParams(layoutParams);
            // Back and outside touches do not close it here; only the back buttons in onClick
            // dismiss it.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // The helper gets the same pad size so its own layout can match the container.
            if (participantViewImpl != null)
                participantViewImpl.setPadSize(padWidth, padHeight);
        }
        log.E("ParticipantListView....onConfigurationChanged......activity:" + activity);
        ParticipantControlDialogUtil.getInstance().onConfigurationChanged();
        // The filter dialog is told about the change only on non-box devices.
        if (!PlatFormTypeUtil.isBox()) {
            ParticipantFiltrateDialogUtil.getInstance().onConfigurationChanged();
        }
        MasterMoreControlDialogUtil.getInstance().onConfigurationChanged();
        ForceMuteDialogUtil.getInstance().onConfigurationChanged();
    }

    @Override
    public void onClickItem(MemberInfo memberInfo, boolean isSelf, boolean isShowMore) {
        try {
            //弹出参会人控制界面
            ParticipantControlDialogUtil.getInstance().showParticipantControlDialog(activity, meetVideoPrestener, meetControlPrestener, memberInfo,
                    isSelf, isShowMore);
        } catch (Exception e) {
            PubLogUtil.writeToFile("", "ParticipantListView...onClickItem..." + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnClicklistener(ParticipantListView.onClickListenerInterface clicklistener) {
        clickListener = clicklistener;
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(activity);
    }

    public interface onClickListenerInterface {
        void close();
    }

    /**
     * Rebuilds the list from the presenters' current roster, lock member, current member and apply
     * count. When there is no lock member, null is passed.
     */
    public void updateParticipantList(Object object) {
        try {
            //更新参会人的界面
            int applyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
            PubLogUtil.writeToFile("", "ParticipantListView...........更新参会人界面...........applyCount:" + applyCount);
            SrcidMemeber curSpeakingMem = meetVideoPrestener.getLockId();
            if (curSpeakingMem != null) {
                if (participantViewImpl != null)
                    participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), curSpeakingMem, meetVideoPrestener
                            .getCurrentmMemberInfo(), applyCount);
            } else {
                if (participantViewImpl != null) {
                    participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), null, meetVideoPrestener
                            .getCurrentmMemberInfo(), applyCount);
                }
            }
            // An Integer payload is taken as a source id, and the member control dialog is
            // refreshed for it if that dialog is open.
            if (object != null && object instanceof Integer) {
                //更新参会人控制的界面
                updateParControlDialog((Integer) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
