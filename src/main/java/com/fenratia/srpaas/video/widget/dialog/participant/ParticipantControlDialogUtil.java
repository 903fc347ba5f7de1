/*
 * Keeps at most one participant-control dialog for a chosen meeting member and routes each tapped
 * action tag to the right follow-up. The action list comes from SRCommonUtil.getPritipantControl.
 * A tag leads to a confirmation, camera-selection, rename or invite dialog, or goes straight to
 * the control presenter's meetControl. Showing a new dialog first dismisses the old one, and
 * closing also clears the static instance, so the next getInstance call builds a fresh object.
 * updateParControlDialog refreshes the open dialog from the presenters' current data, and
 * onConfigurationChanged passes layout rebuilds to this dialog and the child dialog utilities.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.ui.dialog.ChangeNameDialogUtil;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

public class ParticipantControlDialogUtil {
    /**
     * Logs under the dialog class's name rather than this utility's.
     */
    SRLog log = new SRLog(PartivipantControlDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static ParticipantControlDialogUtil instance = null;
    /**
     * The dialog currently shown, or null when none is open; the show, update and close paths all
     * treat null as closed.
     */
    private PartivipantControlDialog partivipantControlView;

    /**
     * Dismisses and forgets the open dialog, and does nothing when none is held. If dismiss
     * throws, the exception is only printed and the reference is kept.
     */
    private void closeDialog() {
        try {
            if (partivipantControlView == null) {
                return;
            }
            partivipantControlView.dismiss();
            partivipantControlView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ParticipantControlDialogUtil() {
        super();
    }

    /**
     * 单例
     *
     * @return
     */
    public static ParticipantControlDialogUtil getInstance() {
        // Lazy creation; the second check inside the lock stops two threads that both passed the
        // first check from each creating an instance.
        if (instance == null) {
            synchronized (ParticipantControlDialogUtil.class) {
                if (instance == null) {
                    instance = new ParticipantControlDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭用户控制窗口
     */
    public void closeParticipantControlDialog() {
        closeDialog();
        // After this, getInstance returns a new object with no dialog. A caller still holding the
        // old reference only sees its cleared dialog field.
        instance = null;
    }

    /**
     * 用户控制窗口是否打开
     *
     * @return
     */
    public boolean isShowParticipantControlDialog() {
        // Besides answering false when no dialog is held, this also drops the shared instance.
        if (partivipantControlView == null) {
            instance = null;
            return false;
        }
        return true;
    }

    /**
     * 重新构建窗口
     */
    public void onConfigurationChanged() {
        if (partivipantControlView != null) {
            partivipantControlView.onConfigurationChanged();
        }
        // The child dialogs are told to rebuild even when the control dialog itself is not open.
        ControlSecondSureDialogUtil.getInstance().onConfigurationChanged();

        MoreCameraSelectDialogUtil.getInstance().onConfigurationChanged();
        ChangeNameDialogUtil.getInstance().onConfigurationChanged();
        InviteMcuDialogUtil.getInstance().onConfigurationChanged();

    }

    public void showParticipantControlDialog(final Activity mActivity, final IMeetVideoPrestener meetVideoPrestener,
                                             final IMeetControlPrestener meetControlPrestener, MemberInfo memberInfo,
                                             final boolean isPrestener, boolean isMoreVideo) {

        try {
            if (mActivity == null) {
                PubLogUtil.writeToFile("", "showParticipantControlDialog==mActivity==null");
                return;
            }
            if (meetVideoPrestener == null || meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showParticipantControlDialog==meetVideoPrestener/meetControlPrestener==null");
                return;
            }
            // Any earlier control dialog is dismissed so only one is ever shown.
            closeDialog();
            List<MemberInfo> list = meetVideoPrestener.getMemberInfoList();
            // Member count passed to the dialog; 0 when the list is null or empty, otherwise its
            // size, e.g. 5 members give 5.
            int mCount = 0;
            if (list != null && list.size() > 0) {
                mCount = list.size();
            }
            String[] values = SRCommonUtil.getPritipantControl(memberInfo, isPrestener, meetVideoPrestener, meetControlPrestener);
            // A null action list means this member has no actions to offer, so the utility is
            // reset instead of showing an empty dialog.
            if (values == null) {
                closeParticipantControlDialog();
                return;
            }

            PubLogUtil.writeToFile("", "showParticipantControlDialog====mActivity：" + mActivity);
            // The dialog receives a snapshot of lock id, member count, forced-mute flag, master
            // id, current term and roll-call state; these only change later through
            // updateParControlDialog.
            partivipantControlView = new PartivipantControlDialog(mActivity, DialogUtil.getDialStyle(), values, memberInfo,
                    meetVideoPrestener.getLockId(), mCount, meetControlPrestener.isForceMute(), meetVideoPrestener.getMasterId(),
                    meetVideoPrestener.getCurrentTermId(), meetVideoPrestener.getRollCall(), meetVideoPrestener.getRollCallMainTermId()
            );
            partivipantControlView.setWindowType();
            partivipantControlView.show();
            // The click listener is attached after show, so it is in place before any item can be
            // handled on the UI thread.
            partivipantControlView.setOnClicklistener(new PartivipantControlDialog.onClickListenerInterface() {
                @Override
                public void onClickItem(String tag, MemberInfo memberInfo) {
                    // An "invite" for a member of device type 1, when not on a box platform, opens
                    // the invite dialog. Any other "invite" has no case below and reaches
                    // meetControl through default.
                    if (tag.equals("invite") && memberInfo.getDeviceType() == 1
                            && !PlatFormTypeUtil.isBox()) {
                        InviteMcuDialogUtil.getInstance().showInviteMcuDialog(mActivity, meetControlPrestener, tag, memberInfo, isPrestener);
                    } else {
                        switch (tag) {
                            case "cancel":
                                closeParticipantControlDialog();
                                break;
                            case "kick_out":
                                ControlSecondSureDialogUtil.getInstance().showSureDialog(mActivity, meetControlPrestener, tag, memberInfo, isPrestener);
                                break;
                            case "set_prestener":
                                // While a roll call is running, setting the presenter or the focus
                                // video is refused with a centered toast, and no confirmation
                                // opens.
                                if (meetVideoPrestener.getRollCall()) {
                                    log.E("rollCall......如果是点名中，不可以设置主持人");
                                    String rollCalling_please_waiting = mActivity.getResources().getString(R.string.sr_roll_calling_please_waiting);
                                    ToastCommom.getInstance().showCenterText(mActivity, rollCalling_please_waiting);
                                } else {
                                    ControlSecondSureDialogUtil.getInstance().showSureDialog(mActivity, meetControlPrestener, tag, memberInfo, isPrestener);
                                }
                                break;
                            case "set_locak_video":
                                PubLogUtil.writeToFile("", "SRVideoActivity...........onClickItem......设置焦点视频....isMoreVideo:" + isMoreVideo);
                                if (meetVideoPrestener.getRollCall()) {
                                    log.E("rollCall......如果是点名中，不可以设置焦点视频");
                                    String rollCalling_please_waiting = mActivity.getResources().getString(R.string.sr_roll_calling_please_waiting);
                                    ToastCommom.getInstance().showCenterText(mActivity, rollCalling_please_waiting);
                                } else {
                                    // With several videos the user first picks a camera; otherwise
                                    // the focus video is set at once with an empty extra argument.
                                    if (isMoreVideo) {
                                        MoreCameraSelectDialogUtil.getInstance().showMoreCameraSelectDialog(mActivity, meetVideoPrestener, meetControlPrestener, memberInfo);
                                    } else {
                                        meetControlPrestener.meetControl(mActivity, tag, memberInfo, isPrestener, "");
                                    }
                                }
                                break;
                            case "update_name":
                                ChangeNameDialogUtil.getInstance().showChangeDialog(mActivity, meetControlPrestener, memberInfo);
                                break;
                            default:
                                meetControlPrestener.meetControl(mActivity, tag, memberInfo, isPrestener, "");
                                break;
                        }
                    }
                    // Runs after every tag, including ones that just opened a child dialog, so
                    // this dialog always closes and the instance resets; for "cancel" this second
                    // close does nothing.
                    closeParticipantControlDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the type to the confirmation and camera-selection utilities; the control dialog
     * itself is left untouched.
     */
    public void updateChildDialog(int type) {
        ControlSecondSureDialogUtil.getInstance().isCloseDialog(type);
        MoreCameraSelectDialogUtil.getInstance().isCloseDialog(type);
    }


    /**
     * 更新用户控制窗口数据
     *
     * @param meetVideoPrestener
     * @param meetControlPrestener
     * @param mCount
     * @param isPrestener
     */
    public void updateParControlDialog(IMeetVideoPrestener meetVideoPrestener, IMeetControlPrestener meetControlPrestener, int mCount, boolean isPrestener) {
        // Unlike the show path, mCount here is supplied by the caller rather than read from the
        // member list.
        try {
            if (meetVideoPrestener == null || meetControlPrestener == null) {
                PubLogUtil.writeToFile("", "showParticipantControlDialog====updateParControlDialog.....meetVideoPrestener/meetControlPrestener is null");
                return;
            }
            // Does nothing when no dialog is open.
            if (partivipantControlView != null) {

                MemberInfo memberInfo = partivipantControlView.getMemberInfo();
                if (memberInfo != null) {
                    // Re-reads the member by suid from the presenter so the dialog shows current
                    // state; if that lookup gives null, the dialog is left unchanged rather than
                    // closed.
                    memberInfo = meetVideoPrestener.getMemberInfoBySuid(memberInfo.getSuid());
                }
                if (memberInfo == null) {
                    return;
                }
                String[] values = SRCommonUtil.getPritipantControl(memberInfo, isPrestener, meetVideoPrestener, meetControlPrestener);
                if (values != null) {
                    partivipantControlView.updateParticipantControl(memberInfo, values, meetVideoPrestener.getLockId()
                            , mCount, meetControlPrestener.isForceMute(), meetVideoPrestener.getMasterId(), meetVideoPrestener.getCurrentTermId(), meetVideoPrestener.getRollCall(),
                            meetVideoPrestener.getRollCallMainTermId());
                } else {
                    // The member no longer has any actions, so the dialog is closed and the
                    // instance reset.
                    closeParticipantControlDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
