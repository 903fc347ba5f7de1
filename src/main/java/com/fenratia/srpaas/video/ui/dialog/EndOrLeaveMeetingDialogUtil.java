/*
 * Shows and tracks three meeting dialogs on one lazily created shared object: the end-or-leave
 * dialog, a roll-call second confirmation, and a leave-waiting confirmation.
 * showEndOrLeaveMeetingDialog builds an EndMeetingDialog whose end and leave callbacks check
 * roll-call state and the platform. They then either post an end_or_leave_meeting event through
 * EventBusHander at once or open a SecondSureDialog that posts it only on confirmation.
 * updateEndOrLeaveMeetingDialog relies on isOpen to refresh or reopen the dialog. The close
 * methods set the static instance back to null, so the next getInstance call starts with every
 * dialog field empty.
 */
package com.fenratia.srpaas.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.widget.dialog.EndMeetingDialog;
import com.fenratia.srpaas.video.widget.dialog.SecondSureDialog;

import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

public class EndOrLeaveMeetingDialogUtil {
    /**
     * The end/leave dialog last built by showEndOrLeaveMeetingDialog; null before the first show
     * and after closeDialog has dismissed it.
     */
    private EndMeetingDialog endDialog;
    /**
     * Set as soon as a show gets past the null-context check and cleared by closeEndOrLeaveDialog,
     * closeAllDialog and isShowEndOrLeaveDialog; updateEndOrLeaveMeetingDialog does nothing while
     * it is false.
     */
    private boolean isOpen = false;
    private SecondSureDialog secondSureDialog; //点名中结束/离开会议的二次确认弹框
    private SecondSureDialog leaveWaitingDialog; //退出呼叫等待框
    /**
     * Reset to null by closeEndOrLeaveDialog, closeWaitingDialog(true), closeAllDialog and
     * isShowEndOrLeaveDialog, after which getInstance hands out a new object whose dialog fields
     * are all null.
     */
    private static EndOrLeaveMeetingDialogUtil instance;

    private EndOrLeaveMeetingDialogUtil() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static EndOrLeaveMeetingDialogUtil getInstance() {
        if (instance == null) {
            synchronized (EndOrLeaveMeetingDialogUtil.class) {
                if (instance == null) {
                    instance = new EndOrLeaveMeetingDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 结束会议/离开会议弹框
     *
     * @param mContext  Activity
     * @param isVmrMeet 传给弹框的状态
     */
    public void showEndOrLeaveMeetingDialog(final Activity mContext, final boolean isVmrMeet) {
        try {
            // Any earlier end dialog is dismissed first, so at most one is referenced by this
            // field.
            closeDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..showChangeDialog==" + "mContext==null");
                return;
            }
            // Set before the dialog is built, so if construction or show throws, isOpen stays true
            // with endDialog null and a later update call tries the show again.
            isOpen = true;
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..showEndOrLeaveMeetingDialog====结束会议/离开会议弹框show");
            // The theme comes from DialogUtil.getDialStyle and isVmrMeet is passed to the dialog
            // unchanged.
            endDialog = new EndMeetingDialog(mContext, DialogUtil.getDialStyle(), isVmrMeet);
            endDialog.setWindowType();
            endDialog.show();
            if (endDialog != null) {
                // All three callbacks call closeEndOrLeaveDialog on every path, so any choice
                // closes this dialog and resets the shared instance.
                endDialog.setClicklistener(new EndMeetingDialog.ClickListenerInterface() {

                    @Override
                    public void onEndMeeting() {
                        //是否点名
                        IMeetVideoPrestener iMeetVideoPrestener = new MeetVideoPrestenerImpl();
                        // Three outcomes: a roll call on a box opens a second confirmation; a roll
                        // call on another platform, or no roll call, posts EndMeeting straight
                        // away.
                        if (iMeetVideoPrestener.getRollCall()) {
                            //点名中
                            if (PlatFormTypeUtil.isBox()) {//盒子有结束会议处理
                                // The end dialog is closed and the instance reset before the
                                // confirmation opens, and any earlier confirmation is dismissed.
                                // After this, secondSureDialog lives on this object although
                                // getInstance will no longer return it.
                                closeEndOrLeaveDialog();
                                closeRecordDialog();
                                String msg = mContext.getResources().getString(R.string.sr_rollcall_end_sure);
                                secondSureDialog = new SecondSureDialog(mContext, R.style.sr_custom_dialog, msg, "");
                                secondSureDialog.setWindowType();
                                secondSureDialog.show();
                                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......" + "点名中，确定结束会议？");
                                secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                                    @Override
                                    public void onCancel() {
                                        closeRecordDialog();
                                    }

                                    @Override
                                    public void onDismiss() {
                                        closeRecordDialog();
                                    }

                                    @Override
                                    public void onSure() {
                                        // Only confirming posts EndMeeting; cancel and dismiss
                                        // just close the confirmation, so nothing ends the
                                        // meeting.
                                        EventBusHander.getInstance().handMessageEvent(
                                                "end_or_leave_meeting", "EndMeeting");
                                        closeRecordDialog();
                                    }
                                });
                            } else {
                                EventBusHander.getInstance().handMessageEvent(
                                        "end_or_leave_meeting", "EndMeeting");
                                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onEndMeeting..." + "结束会议");
                                closeEndOrLeaveDialog();
                            }
                        } else {
                            EventBusHander.getInstance().handMessageEvent(
                                    "end_or_leave_meeting", "EndMeeting");
                            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onEndMeeting..." + "结束会议");
                            closeEndOrLeaveDialog();
                        }
                    }

                    @Override
                    public void onLeaveMeeting() {
                        IMeetVideoPrestener iMeetVideoPrestener = new MeetVideoPrestenerImpl();
                        PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......" + "本人termID：" + iMeetVideoPrestener.getCurrentTermId()
                                + ".....点名人ID:" + iMeetVideoPrestener.getRollCallMainTermId());
                        //点名中且本人是点名人时特殊处理
                        if (iMeetVideoPrestener.getRollCall()
                                && iMeetVideoPrestener.getCurrentTermId() == iMeetVideoPrestener.getRollCallMainTermId()) {
                            if (PlatFormTypeUtil.isBox()) {
                                closeEndOrLeaveDialog();
                                closeRecordDialog();
                                String msg = mContext.getResources().getString(R.string.sr_rollcall_leave_sure);
                                secondSureDialog = new SecondSureDialog(mContext, R.style.sr_custom_dialog, msg, "");
                                secondSureDialog.setWindowType();
                                secondSureDialog.show();
                                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......" + "点名中，确定离开？");
                                secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                                    @Override
                                    public void onCancel() {
                                        closeRecordDialog();
                                    }

                                    @Override
                                    public void onDismiss() {
                                        closeRecordDialog();
                                    }

                                    @Override
                                    public void onSure() {
                                        // Same pattern as ending: LeaveMeeting is posted only on
                                        // confirmation, and all three callbacks close the
                                        // confirmation.
                                        EventBusHander.getInstance().handMessageEvent(
                                                "end_or_leave_meeting", "LeaveMeeting");
                                        closeRecordDialog();
                                    }
                                });
                            } else {
                                EventBusHander.getInstance().handMessageEvent(
                                        "end_or_leave_meeting", "LeaveMeeting");
                                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onLeaveMeeting..." + "离开会议");
                                closeEndOrLeaveDialog();
                            }
                        } else {
                            EventBusHander.getInstance().handMessageEvent(
                                    "end_or_leave_meeting", "LeaveMeeting");
                            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onLeaveMeeting..." + "离开会议");
                            closeEndOrLeaveDialog();
                        }
                    }

                    @Override
                    public void onCancelMeeting() {
                        // Cancel posts no event; it only closes the dialog and resets the
                        // instance.
                        PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil......onCancelMeeting..." + "离开会议");
                        closeEndOrLeaveDialog();
                    }
                });

            }
        } catch (Exception e) {
            // An exception while building or showing is printed and logged with its message, then
            // swallowed; the caller gets no signal.
            e.printStackTrace();
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..showEndOrLeaveMeetingDialog====结束会议/离开会议弹框show...." + "getMessage:" + e.getMessage());
        }
    }

    /**
     * 更新弹框
     *
     * @param mContext  Activity
     * @param isVmrMeet 传给弹框的状态
     */
    public void updateEndOrLeaveMeetingDialog(final Activity mContext, final boolean isVmrMeet) {
        // Three cases while open: with no dialog object a new one is shown, a dialog on screen is
        // updated in place, and one that exists but is hidden is dropped and rebuilt.
        if (isOpen) {
            if (endDialog == null) {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog....." + "需要更新,重新打开弹框....." + "isEnd:" + isVmrMeet);
                // showEndOrLeaveMeetingDialog runs closeDialog itself, so nothing needs clearing
                // first.
                showEndOrLeaveMeetingDialog(mContext, isVmrMeet);
            } else if (endDialog != null && endDialog.isShowing()) {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog....." + "弹框正在显示，直接更新....." + "isEnd:" + isVmrMeet);
                endDialog.updateEndOrLeaveMeetingDialog(isVmrMeet);
            } else {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..updateEndOrLeaveMeetingDialog....." + "未显示弹框，且弹框未关闭....." + "isEnd:" + isVmrMeet);
                closeDialog();
                showEndOrLeaveMeetingDialog(mContext, isVmrMeet);
            }
        }
    }

    /**
     * Dismisses the end dialog and clears the field; if dismiss throws, the exception is printed
     * and the field keeps its old value.
     */
    private void closeDialog() {
        try {
            if (endDialog == null) return;
            if ((endDialog != null) || endDialog.isShowing()) {
                endDialog.dismiss();
                endDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses the roll-call confirmation and clears the field; a throwing dismiss leaves the
     * field set.
     */
    private void closeRecordDialog() {
        try {
            if (secondSureDialog == null) return;
            secondSureDialog.dismiss();
            secondSureDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as closeDialog but for the leave-waiting dialog.
     */
    private void closeWDialog() {
        try {
            if (leaveWaitingDialog == null) return;
            if ((leaveWaitingDialog != null) || leaveWaitingDialog.isShowing()) {
                leaveWaitingDialog.dismiss();
                leaveWaitingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //最后再关闭，把状态和instance设置为初始值
    public void closeEndOrLeaveDialog() {
        // Only the end dialog is dismissed here; a roll-call confirmation or waiting dialog stays
        // open.
        closeDialog();
        isOpen = false;
        // The next getInstance call returns a new object, while callbacks that captured this one
        // keep using it and its fields.
        instance = null;
    }

    //呼叫等待关闭区分两个逻辑
    public void closeWaitingDialog(boolean isClose) {
        // Both branches close the waiting dialog; true also drops the shared instance, and each
        // callback in leaveMeetingWaitingDialog passes true.
        if (!isClose) {
            closeWDialog();
        } else {
            closeWDialog();
            instance = null;
        }
    }

    //最后再关闭，把状态和instance设置为初始值
    public void closeAllDialog() {
        // Closes the waiting and end dialogs but not secondSureDialog, then resets isOpen and the
        // instance.
        closeWDialog();
        closeDialog();
        isOpen = false;
        instance = null;
    }

    //判断是否显示
    public boolean isShowEndOrLeaveDialog() {
        // Has side effects: with no end dialog it also clears isOpen and drops the instance. It
        // returns true whenever the object exists, even if it is not showing.
        if (endDialog == null) {
            isOpen = false;
            instance = null;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 离开会议等待框
     *
     * @param mContext           Activity
     * @param meetVideoPrestener 会议presenter
     */
    public void leaveMeetingWaitingDialog(final Activity mContext, final IMeetVideoPrestener meetVideoPrestener) {
        try {
            // A waiting dialog already open is dismissed first and replaced by the new one.
            closeWDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..leaveMeetingWaitingDialog==" + "mContext==null");
                return;
            }
            // Both texts come from string resources and fill the two text arguments of
            // SecondSureDialog, whereas the roll-call confirmations pass an empty second text.
            String msg = mContext.getResources().getString(R.string.sr_leave_meeting_waiting);
            String msgWaiting = mContext.getResources().getString(R.string.sr_sure_again);
            leaveWaitingDialog = new SecondSureDialog(mContext, R.style.sr_custom_dialog, msg, msgWaiting);
            leaveWaitingDialog.setWindowType();
            leaveWaitingDialog.show();
            leaveWaitingDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    closeWaitingDialog(true);
                }

                @Override
                public void onDismiss() {
                    closeWaitingDialog(true);
                }

                @Override
                public void onSure() {
                    // The exit request is sent before the dialog closes, and closing then also
                    // drops the shared instance.
                    exitMeetWaiting(mContext, meetVideoPrestener);
                    closeWaitingDialog(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 退出等待
     *
     * @param mContext           Context
     * @param meetVideoPrestener 会议presenter
     */
    public void exitMeetWaiting(final Context mContext, final IMeetVideoPrestener meetVideoPrestener) {
        // A null context or presenter is logged and no exit request is sent.
        if (mContext == null) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..exitMeetWaiting==" + "mContext==null");
            return;
        }
        if (meetVideoPrestener == null) {
            PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil..exitMeetWaiting==" + "meetVideoPrestener==null");
            return;
        }
        // The user's company ID read from stored login data and the conference's company ID from
        // the presenter are both passed to the presenter's exitMeetWaiting.
        String userDomain = LoginSpUtil.getInstance().getLoginCompanyID(mContext);
        String confDomain = meetVideoPrestener.getConfCompanyID();
        PubLogUtil.writeToFile("", "EndOrLeaveMeetingDialogUtil....exitMeetWaiting...."
                + "退出呼叫等待...." + "userDomain:" + userDomain + "   confDomain:" +confDomain);
        meetVideoPrestener.exitMeetWaiting(userDomain, confDomain);

    }

    /**
     * Passes a configuration change on to the end dialog and the waiting dialog if they exist;
     * secondSureDialog is not told.
     */
    public void onConfigurationChanged() {
        if (endDialog != null)
            endDialog.onConfigurationChanged();
        if (leaveWaitingDialog != null)
            leaveWaitingDialog.onConfigurationChanged();
    }
}
