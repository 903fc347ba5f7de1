/*
 * Shows the meeting's participant list as a full-screen activity. onCreate reads the member list,
 * current member, force-mute, lock, apply-count and roll-call state from two presenters and passes
 * it to the shared participant view, which reports row taps back through onClickItem. EventBus
 * MessageEvents arrive on the main thread and either refresh the list or update dialog singletons
 * that are already open. Toolbar clicks go to the control presenter or open helper dialogs. finish
 * and onDestroy both run clearData, which unregisters from EventBus and nulls the view and
 * presenters, so later handlers find null fields.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;

/**
 * 参会人列表
 */
public class ParticipantListViewActivity extends BaseActivity implements View.OnClickListener, OnClickParCallBackListener {
private String TAG = ParticipantListViewActivity.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Comes from BaseParticipantViewImpl.getInstance() and may be null; clearData sets it back to
     * null, so most handlers check it before use.
     */
    private IBaseParticipantView participantViewImpl;
    private IMeetControlPrestener meetControlPrestener;
    private IMeetVideoPrestener meetVideoPrestener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PubLogUtil.writeToFile("","ParticipantListViewActivity......onCreate()......");
        // Paired with the unregister in clearData.
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sr_participant_list, null);
        setContentView(view);

        meetVideoPrestener = new MeetVideoPrestenerImpl();
        meetControlPrestener = new MeetControlPrestenerImpl();

        // The apply count depends on the force-mute state, so the control presenter's flag is
        // passed in here.
        int currnetApplyCount = meetVideoPrestener.getCurrnetApplyCount(meetControlPrestener.isForceMute());
        List<MemberInfo> allParticipantList = meetVideoPrestener.getAllParticipantList();
        MemberInfo hostMemberInfo = meetVideoPrestener.getCurrentmMemberInfo();
        boolean forceMute = meetControlPrestener.isForceMute();
        SrcidMemeber lockId = meetVideoPrestener.getLockId();
        boolean isRollCall = meetVideoPrestener.getRollCall();
        int rollCallMainTermId = meetVideoPrestener.getRollCallMainTermId();
        // If the shared view is null, the activity keeps only the inflated layout, with no data
        // bound, and the failure is logged.
        participantViewImpl = BaseParticipantViewImpl.getInstance();
        if (participantViewImpl != null) {
            // The activity is passed both as the context and as the last init argument, and is
            // then registered separately as the row-click callback listener.
            participantViewImpl.init(
                    this, allParticipantList, hostMemberInfo,
                    forceMute, lockId, currnetApplyCount, isRollCall, rollCallMainTermId, this);
            participantViewImpl.addClickParCallBackListener(this);
            // Title and list views are bound to the inflated layout after init has supplied the
            // data.
            participantViewImpl.findTitleview(view);
            participantViewImpl.findviewList(view);
        } else {
            PubLogUtil.writeToFile("","ParticipantListViewActivity......onCreate()......participantViewImpl  is null");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log.E("ParticipantListViewActivity.................onConfigurationChanged....");
        // Each open dialog singleton gets the configuration change so it can adjust its layout;
        // the filter dialog is skipped on box platforms.
        ParticipantControlDialogUtil.getInstance().onConfigurationChanged();
        if(!PlatFormTypeUtil.isBox()) {
            ParticipantFiltrateDialogUtil.getInstance().onConfigurationChanged();
        }
        MasterMoreControlDialogUtil.getInstance().onConfigurationChanged();
        ForceMuteDialogUtil.getInstance().onConfigurationChanged();
    }

    /**
     * Runs on the main thread for every MessageEvent posted while the activity is registered; only
     * the "sr:huijian:event:message" handle is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        try {
            // Events delivered while the activity is closing are dropped, because clearData may
            // already have nulled the presenters.
            if (isFinishing()) {
                log.E("ParticipantListViewActivity........已经finish了...........");
                return;
            }
            if (event == null) {
                return;
            }
            String handle = event.getHandle();
            String message = event.getEndpoint();
            boolean isOpen = event.isMessageBoolean();
            Object object = event.getObject();
            // If the handle or endpoint is null, the string switch throws NullPointerException,
            // which the catch below swallows.
            switch (handle) {
                case "sr:huijian:event:message":
                    switch (message) {
                        case "refresh_par_list":
                            // The event object may carry a terminal id as an Integer;
                            // updateParticipantList also uses it to refresh that member's control
                            // dialog.
                            updateParticipantList(object);
                            break;
                        case "leave_meeting":
                            finish();
                            break;
                        case "force_mic_state":
                            if (participantViewImpl != null) {
                                // isOpen carries the forced-mic state shown on the list.
                                participantViewImpl.updateParticipantListView(isOpen);
                            }
                            break;
                        case "term_leave":
                            if(object != null) {
                                // Unboxes the object, so any object that is not an Integer throws
                                // ClassCastException, which is caught below.
                                int termId = (int) object;
                                ParticipantControlDialogUtil.getInstance().updateChildDialog(termId);
                            }
                            break;
                        case "update_more_camera":
                            if(object != null) {
                                MemberInfo memberInfo = (MemberInfo) object;
                                MoreCameraSelectDialogUtil.getInstance().updateCameraSrcid(memberInfo);
                            }
                            break;
                        case "roll_call_state":
                            // Both confirmation dialogs keep their own roll-call flag, so each one
                            // is updated.
                            ForceMuteDialogUtil.getInstance().setRollCall(isOpen);
                            ControlSecondSureDialogUtil.getInstance().setRollCall(isOpen);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        PubLogUtil.writeToFile("","ParticipantListViewActivity.................onBackPressed....");
    }

    @Override
    public void finish() {
        // Resources are released as soon as closing starts rather than at onDestroy; after
        // super.finish, the logged isFinishing value is true.
        super.finish();
        clearData();
        PubLogUtil.writeToFile("","ParticipantListViewActivity.................finish...."+isFinishing());
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        PubLogUtil.writeToFile("","ParticipantListViewActivity.................onDestroy....");
    }

    @Override
    public void onStop() {
        super.onStop();
        PubLogUtil.writeToFile("","ParticipantListViewActivity.................onStop....");
    }

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    /**
     * Unregisters from EventBus, lets the shared view release its data, and drops every reference;
     * handlers that run afterwards see null fields and return or log.
     */
    private void clearData() {
        EventBus.getDefault().unregister(this);
        if(participantViewImpl != null) {
            participantViewImpl.clearData();
        }
        participantViewImpl = null;
        meetControlPrestener = null;
        meetVideoPrestener = null;
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(this);
    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // "All mute" sends a plain mute-all request; the force-mute flag is left untouched.
            if (v.getId() == R.id.all_mute) {
                if (null != meetControlPrestener) {
                    meetControlPrestener.allMuteOrUnAllMute(true);
                    PubLogUtil.writeToFile("","ParticipantListViewActivity....全部静音...");
                } else {
                    PubLogUtil.writeToFile("","ParticipantListViewActivity....全部静音...meetControlPrestener..is  null.");
                }
            } else if (v.getId() == R.id.un_all_mute) {
                if(participantViewImpl != null) {
                    // The list is first told that forced mic is off, even when the control
                    // presenter turns out to be null below.
                    participantViewImpl.updateParticipantListView(false);
                }
                if(meetControlPrestener == null) {
                    PubLogUtil.writeToFile("","ParticipantListViewActivity....unAllMute...meetControlPrestener..is  null.");
                    return;
                }
                // If force mute is active, the local flag is cleared before the un-force request
                // is sent; otherwise a plain unmute-all request is sent.
                if(meetControlPrestener.isForceMute()) {
                    meetControlPrestener.setForceMute(false);
                    meetControlPrestener.allMuteOrUnForceMute(false);
                } else {
                    meetControlPrestener.allMuteOrUnAllMute(false);
                }
            } else if(v.getId() == R.id.btn_force_id) {
                if(participantViewImpl == null) {
                    PubLogUtil.writeToFile("","ParticipantListViewActivity..取消强制静音..participantViewImpl..is  null.");
                    return;
                }
                // While a roll call is running, the force-mute dialog is not offered and a toast
                // asks the user to wait; meetVideoPrestener is not null-checked here, so a null
                // throws into the catch.
                if (meetVideoPrestener.getRollCall()) {
                    log.E("rollCall......如果是点名中，不可以关闭强制静音");
                    String rollcallStr = getResources().getString(R.string.sr_roll_calling_please_waiting);
                    ToastCommom.getInstance().showCenterText(this, rollcallStr);
                    return;
                }
                // The current force-mute state shown in the dialog is read from the view, not from
                // the control presenter.
                boolean isForceMute = participantViewImpl.isForceMute();
                ForceMuteDialogUtil.getInstance().showForceMuteDialog(this, meetControlPrestener, isForceMute);
            } else if (v.getId() == R.id.backLayout || v.getId() == R.id.tv_back_btn) {
                if(participantViewImpl != null) {
                    participantViewImpl.clearSearchFocus();
                }
                finish();
            } else if (v.getId() == R.id.rightLayout) {
                // isChange is true only on a pad with the soft keyboard showing; it is used only
                // in the log line.
                boolean isChange = false;
                if (CommonUtils.isPad(this) && SystemUtils.isSoftShowing(this)) {
                    isChange = true;
                }
                log.E("ParticipantListViewActivity..筛选...isChange:" + isChange);
                if(participantViewImpl != null) {
                    participantViewImpl.showParticipantFiltrateDialog(this);
                }
            } else if (v.getId() == R.id.invite_btn) {
                ControlEvent.getInstance().ThirdInvite();
            } else if (v.getId() == R.id.cancelApply_btn) {
                if(meetControlPrestener != null) {
                    meetControlPrestener.putAllHandDown();
                } else {
                    PubLogUtil.writeToFile("","ParticipantListViewActivity...putAllHandDown....meetControlPrestener..is  null.");
                }
            } else if (v.getId() == R.id.more_btn) {
                if(participantViewImpl == null) {
                    PubLogUtil.writeToFile("","ParticipantListViewActivity..更多....participantViewImpl..is  null.");
                    return;
                }
                // The "more" dialog opens only when the view returns a non-empty button-state
                // array; a null or empty array shows a "no more" toast instead.
                String[] inviteBtn = participantViewImpl.getInviteBtnState();
                if (null != inviteBtn && inviteBtn.length > 0) {
                    MasterMoreControlDialogUtil.getInstance().showControlDialog(this, inviteBtn, meetControlPrestener);
                } else {
                    ToastCommom.getInstance().showCenterText(this, getResources().getString(R.string.sr_no_more));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickItem(MemberInfo info, boolean micIsOnOff, boolean cameraIsOnOff) {
        try {
            // Opens the control dialog for the tapped member, passing both presenters and that
            // row's mic and camera on/off states.
            ParticipantControlDialogUtil.getInstance().showParticipantControlDialog(
                    this, meetVideoPrestener, meetControlPrestener,
                    info, micIsOnOff, cameraIsOnOff);
        } catch (Exception e) {
            PubLogUtil.writeToFile("","ParticipantListViewActivity...onClickItem..."+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Re-reads all state from the presenters and pushes it to the list; a null presenter or view
     * throws, and the catch only logs it.
     */
    public void updateParticipantList(Object value) {
        try {
            log.E("ParticipantListView...........更新参会人界面...........");
            boolean forceMute = meetControlPrestener.isForceMute();
            //当前申请人数
            int currnetApplyCount = meetVideoPrestener.getCurrnetApplyCount(forceMute);
            SrcidMemeber mCurrentLockedParty = meetVideoPrestener.getLockId();
            if(mCurrentLockedParty != null) {
                participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), mCurrentLockedParty, meetVideoPrestener.getCurrentmMemberInfo(), currnetApplyCount);
            } else {
                participantViewImpl.updateParticipantList(meetVideoPrestener.getAllParticipantList(), null, meetVideoPrestener.getCurrentmMemberInfo(), currnetApplyCount);
            }
            // An Integer value is treated as a terminal id; for example, 5 refreshes the open
            // control dialog for terminal 5, while null or any other type refreshes only the list.
            if (null != value && value instanceof Integer) {
                updateParControlDialog((Integer) value);
            }
        } catch (Exception e) {
            log.E("ParticipantListView...........meetVideoPrestener、meetControlPrestener为null...........");
            e.printStackTrace();
        }
    }

    private void updateParControlDialog(final int termId) {
        try {
            // The presider status of the current user is recomputed on each refresh, so the dialog
            // reflects role changes.
            boolean isPresider = SRCommonUtil.getCurrentPreside(meetVideoPrestener);
            ParticipantControlDialogUtil.getInstance().updateParControlDialog(meetVideoPrestener, meetControlPrestener, termId, isPresider);
        } catch (Exception e) {
            PubLogUtil.writeToFile("","ParticipantListViewActivity...Exception...."+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The base-activity hooks for network, Bluetooth, headset and proximity-sensor changes are
     * empty, so those events do nothing on this screen.
     */
    @Override
    protected void onNetworkConnected(NetBean netBean) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onBluetooth(int state) {

    }

    @Override
    protected void onHeadsetStatus(boolean isConnected) {

    }

    @Override
    protected void onSensorEventChange(boolean isNear) {

    }

}
