/*
 * Keeps one lazily created holder that opens and closes the live-stream screens of a meeting: a
 * pad settings dialog, a settings activity launched by intent, and a stop-live dialog. Each open
 * call first dismisses any dialog of the same kind already held, so each field holds at most one
 * dialog. Closing through the public or listener paths, or launching the activity, sets the static
 * instance to null. Callers should therefore fetch the holder through getInstance() each time
 * rather than keep a reference. Dialog callbacks read meeting state from the presenters passed to
 * the open call that built them.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.OnliveChangeDialog;

import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetingInfo;

public class LiveSetUtil {
    private PadOnliveMeetSetDialog padOnliveMeetSetDialog;
    private OnliveChangeDialog onliveChangeDialog;
    /**
     * Reset to null in several places; a later getInstance() then builds a new holder with both
     * dialog fields empty.
     */
    private static LiveSetUtil instance;

    private LiveSetUtil () {

    }

    /**
     * Creates the holder lazily and checks again under the class lock, so a thread that waited on
     * the lock does not build a second object.
     */
    public static LiveSetUtil getInstance() {
        if (instance == null) {
            synchronized (LiveSetUtil.class) {
                if (instance == null) {
                    instance = new LiveSetUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards a configuration change only to the stop-live dialog; the pad dialog is not touched,
     * and nothing happens when no stop-live dialog is held.
     */
    public void onConfigurationChangedToStopLive() {
        if (onliveChangeDialog != null) {
            onliveChangeDialog.onConfigurationChanged();
        }
    }

    /**
     * Reports true only while a pad settings dialog is held; a held stop-live dialog does not make
     * the result true.
     */
    public boolean isShowPadOnliveDialog() {
        boolean flag = true;
        if (padOnliveMeetSetDialog == null) {
            // Side effect: when neither dialog is held, the singleton is dropped, so the next
            // getInstance() builds a fresh object.
            if (onliveChangeDialog == null) {
                instance = null;
            }
            flag = false;
        }
        return flag;
    }

    /**
     * Dismisses both dialogs before dropping the singleton, so the next getInstance() starts with
     * nothing held.
     */
    public void closeLiveDialog() {
        closeDialog();
        closePadDialog();
        instance = null;
        PubLogUtil.writeToFile("", "LiveSetUtil............closeLiveDialog....关闭直播相关界面.end.");
    }

    /**
     * Called from the stop-live dialog's cancel callback; unlike closeLiveDialog it leaves a held
     * pad dialog open, though the reset singleton no longer references it.
     */
    private void closeOnliveChangeDialog() {
        PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive.........closeOnliveChangeDialog......");
        closeDialog();
        instance = null;
    }

    /**
     * The field is cleared after dismiss(), so a repeated call finds null and returns at once;
     * exceptions from dismiss are printed, not rethrown.
     */
    private void closeDialog() {
        try {
            if (onliveChangeDialog == null) {
                return;
            }
            onliveChangeDialog.dismiss();
            onliveChangeDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from the pad dialog's dismiss listener, after the shared view state has been cleared.
     */
    private void closePadOnliveDialog() {
        PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive.........padOnliveMeetSetDialog......");
        closePadDialog();
        instance = null;
    }

    private void closePadDialog() {
        try {
            if (padOnliveMeetSetDialog == null) {
                return;
            }
            padOnliveMeetSetDialog.dismiss();
            padOnliveMeetSetDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pad开启直播设置
     */
    public void padStartMeetLive(Activity activity, IMeetControlPrestener meetControlPrestener, IMeetVideoPrestener meetVideoPrestener) {
        try {
            // Dismisses any earlier pad dialog first so two settings dialogs never stack; this
            // happens even when the checks below then return early.
            closePadDialog();
            if (activity == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==activity==null");
                return;
            } else if (meetControlPrestener == null || meetVideoPrestener == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==meetControlPrestener/meetVideoPrestener==null");
                return;
            }
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive=init=padOnliveMeetSetDialog:" + padOnliveMeetSetDialog + "  activity:" + activity);
            // Meeting info, master name and record state are read once here; the dialog's
            // constructor passes them into the shared BaseOnliveViewImpl.
            padOnliveMeetSetDialog = new PadOnliveMeetSetDialog(activity, R.style.sr_custom_dialog, meetVideoPrestener.getCurrentMeetInfo(), meetVideoPrestener.getMasterName(), meetControlPrestener.getMeetingRecord());
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive=init11111111=padOnliveMeetSetDialog:" + padOnliveMeetSetDialog);
            padOnliveMeetSetDialog.show();
            padOnliveMeetSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Returns early only when the held field refers to a different dialog, so a
                    // late dismiss from an older dialog does not tear down a newer one. When the
                    // field is null or matches, the shared view is cleared and the holder reset.
                    if (padOnliveMeetSetDialog != null && dialog != padOnliveMeetSetDialog) {
                        return;
                    }
                    BaseOnliveViewImpl.getInstance().clear();
                    closePadOnliveDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile("", "LiveSetUtil...padStartMeetLive==Exception==" + e.getMessage());
        }
    }

    /**
     * 手机/平板开启直播设置
     */
    public void startMeetLive(Activity activity, IMeetControlPrestener meetControlPrestener, IMeetVideoPrestener meetVideoPrestener) {
        try {
            if (activity == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...startMeetLive==mContext==null");
                return;
            } else if (meetControlPrestener == null || meetVideoPrestener == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...startMeetLive==meetControlPrestener/meetVideoPrestener==null");
                return;
            }
            // These bundle keys must match the ones OnliveMeetSetActivity.onCreate reads. Subject
            // and userName are added only when meeting info exists; otherwise the activity reads
            // them back as null.
            Intent intent = new Intent(activity, OnliveMeetSetActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("masterName", meetVideoPrestener.getMasterName());
            bundle.putInt("recordState", meetControlPrestener.getMeetingRecord());
            MeetingInfo currentMeetInfo = meetVideoPrestener.getCurrentMeetInfo();
            if (currentMeetInfo != null) {
                bundle.putString("subject", currentMeetInfo.getConfName());
                bundle.putString("userName", currentMeetInfo.getUserName());
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // No dialog is held on the activity path, so the singleton is dropped right after
            // launch.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止会议直播
     */
    public void stopMeetLive(final Activity mContext, final IMeetControlPrestener meetControlPrestener, final IMeetVideoPrestener meetVideoPrestener, final ViewGroup root) {
        try {
            // Dismisses any earlier stop-live dialog before building a new one, keeping at most
            // one.
            closeDialog();
            if (mContext == null) {
                PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==mContext==null");
                return;
            }
            onliveChangeDialog = new OnliveChangeDialog(mContext, DialogUtil.getDialStyle());
            onliveChangeDialog.show();
            onliveChangeDialog.setClicklistener(new OnliveChangeDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    closeOnliveChangeDialog();
                }

                @Override
                public void onStop() {
                    if (meetControlPrestener != null && meetVideoPrestener != null) {
                        // Passes null as the first argument along with the channel id and screen
                        // list; the dialog is not closed here.
                        meetControlPrestener.startOrStopOnlive(null, meetVideoPrestener.getChannelid(), meetVideoPrestener.getSrMediaPScreenInfoList());
                    } else {
                        PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==meetControlPrestener/meetVideoPrestener==null");
                    }
                }

                @Override
                public void onCopyAddr() {
                    if (meetControlPrestener != null && meetVideoPrestener != null) {
                        String doMain = meetVideoPrestener.getDoMain();
                        // Takes the text starting three characters past the first "//" and ending
                        // before the last character, and tests it as an IPv6 address.
                        String ip = doMain.substring(doMain.indexOf("//") + 3, doMain.length() - 1);
                        String getLivePalyUrl = meetControlPrestener.getLivePalyUrl();
                        String livePalyUrl = ToolsVideoUtil.isIPv6Address(ip) ? getLivePalyUrl.replace(getLivePalyUrl.substring(0, getLivePalyUrl.indexOf("live") - 1), doMain) : meetControlPrestener.getLivePalyUrl();
                        PubLogUtil.writeToFile("", "LiveSetUtil.......复制直播地址....getLivePalyUrl=" + livePalyUrl + "  doMain:" + doMain);
                        // Copies the chosen address to the clipboard, passing root and the
                        // copy-address string resource along with it.
                        SRCommonUtil.onTxtClipboardManager(mContext, root, mContext.getResources().getString(R.string.sr_copy_livepaly_address), livePalyUrl);
                    } else {
                        PubLogUtil.writeToFile("", "LiveSetUtil...stopMeetLive==meetControlPrestener/meetVideoPrestener==null");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
