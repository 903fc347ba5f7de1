/*
 * Builds the in-meeting "more" menu as a popup window, in one of two layouts. On a box platform it
 * is a column of buttons (lock, record, live, camera, stream, PTZ); elsewhere it is a grid fed by
 * MoreSetListAdapter plus a cancel text. Meeting state (lock, recording, live, presider) arrives
 * through the superclass constructor and updateSetUpAdapter, and decides which entries show and
 * which label and icon each carries. Taps go to the host through ClickListenerInterface, whose
 * onCancel follows each action and every dismissal. Recording, and on the box the live button,
 * first open a SecondSureDialog confirmation owned by this popup.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.MoreSetListAdapter;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class MoreSetupPopupWindow extends BasePopupWindow {

    /**
     * Box-layout buttons, assigned only by findTview; they stay null when the grid layout is
     * inflated, so the box-only branches below depend on the box layout being in use.
     */
    private Button btnCamera, btnLock, btnRecord, btnLiving, btnStream, btn_ptz_control;
    /**
     * Receives the stop-live call and the menu-close request only on the live path (type 1) of
     * openRecordDialog; every other action goes through clickListener.
     */
    private TVClickListenerInterface tvClickListener;
    private ClickListenerInterface clickListener;
    /**
     * The confirmation currently open, or null; openRecordDialog replaces it and closeRecordDialog
     * clears it.
     */
    private SecondSureDialog secondSureDialog;
    /**
     * Grid adapter, created only by findview, so it stays null on the box.
     */
    private MoreSetListAdapter mAdapter;
    /**
     * Last drawable loaded by setChangeImageView; each call overwrites it.
     */
    private Drawable drawable;
    private GridView partivipant_control_list;
    private View view = null;
    private TextView txt_cancel;

    public MoreSetupPopupWindow(Activity context, String[] moreSetList, boolean isLock, int isRecord, int isOnlive, boolean isPreside, boolean isViewCamera, boolean isAllowLabel) {
        super(context, moreSetList, isLock, isRecord, isOnlive, isPreside, isViewCamera, isAllowLabel);
        log.E("更多....MoreSetupPopupWindow....isRecord:" + isRecord + "   isOnlive:" + isOnlive);
        // Every branch makes the popup focusable and closable by a touch outside it; only non-box
        // platforms get the ActionBottomDialogAnimation style.
        if (PlatFormTypeUtil.isBox()) {
            setFocusable(true);
            setOutsideTouchable(true);
        } else {
            if (CommonUtils.isPad(context)) {
                setFocusable(true);
                // 设置弹出窗体外部可点击
                setOutsideTouchable(true);
            } else {
                setFocusable(true);
                // 设置弹出窗体外部可点击
                setOutsideTouchable(true);
            }
            // 设置弹出窗体动画效果
            setAnimationStyle(R.style.ActionBottomDialogAnimation);
        }
        // Any dismissal reports onCancel to the host, including an outside touch or the toggle in
        // showPopupWindow, not only the explicit cancel actions.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                log.E("MoreSetupPopupWindow....Dismiss....");
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    @Override
    protected int initWidth() {
        // Box width is half the screen for a presider and 200 px less otherwise, so a 1920 px wide
        // screen gives 960 or 760. Pads and phones take their widths from ToolsVideoUtil.
        if (PlatFormTypeUtil.isBox()) {
            int width = DisplayUtil.getScreenWidthPixels(activity);
            if (isPreside) {
                return width/2;
            } else {
                return (width / 2) - 200;
            }
        } else {
            if (CommonUtils.isPad(activity)) {
                return ToolsVideoUtil.getPadSecondDialogWidth(activity);
            } else {
                return ToolsVideoUtil.getMobileDialogWidth(activity);
            }
        }
    }

    @Override
    protected int initHeight() {
        // On the box the height grows with the screen: a 1080 px high screen gives 100 + 1080 / 4
        // = 370 px. Pads and phones wrap the content.
        if (PlatFormTypeUtil.isBox()) {
            // 设置弹出窗体的高
            return 100 + DisplayUtil.getScreenHeightPixels(activity) / 4;
        } else {
            if (CommonUtils.isPad(activity)) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    /**
     * 封装的一个供外调用的方法
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while the popup is showing closes it instead, which also fires
        // onCancel through the dismiss listener. The box centres the menu over parent; other
        // platforms anchor it to the bottom.
        if (!this.isShowing()) {
            if (PlatFormTypeUtil.isBox()) {
                showAtLocation(parent, Gravity.CENTER, 0, 0);
            } else {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    protected View initContentView() {
        // The layout choice also decides which views exist: findTview fills the button fields,
        // findview builds the grid adapter, and the other set stays null.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(activity).inflate(R.layout.tv_sr_more_setup_dialog, null, false);
            findTview(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.sr_more_setup_dialog, null, false);
            findview(view);
        }
        // Measuring with UNSPECIFIED specs gives the inflated view its natural size before it is
        // returned, so its measured width and height can be read before the popup is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view;
    }

    private void findTview(View view) {
        btnCamera = (Button) view.findViewById(R.id.btnCamera);
        btnLock = (Button) view.findViewById(R.id.btnLock);
        btnRecord = (Button) view.findViewById(R.id.btnRecord);
        btnLiving = (Button) view.findViewById(R.id.btnLiving);
        btnStream = (Button) view.findViewById(R.id.btnStream);
        btn_ptz_control = (Button) view.findViewById(R.id.btn_ptz_control);
        // The PTZ button is only ever made visible here, never hidden, so when isControlPtz is
        // false its visibility is whatever the layout declares.
        if (BaseAppConfigure.isControlPtz) {
            btn_ptz_control.setVisibility(View.VISIBLE);
        }
        // The record visibility set here is overridden by the isRecord check below, so its final
        // state needs both BaseConfiguration.isRecord and isPreside.
        if (isPreside) {
            btnLock.setVisibility(View.VISIBLE);
            btnRecord.setVisibility(View.VISIBLE);
        } else {
            btnLock.setVisibility(View.GONE);
            btnRecord.setVisibility(View.GONE);
        }
        if (isViewCamera) {
            btnCamera.setVisibility(View.VISIBLE);
        } else {
            btnCamera.setVisibility(View.GONE);
        }
        if (BaseConfiguration.isRecord && isPreside) {
            btnRecord.setVisibility(View.VISIBLE);
        } else {
            btnRecord.setVisibility(View.GONE);
        }
        // The live button shows only while a stream is running and the user presides, so on the
        // box it can only stop a stream.
        if (isOnlive == 1 && isPreside) {
            btnLiving.setVisibility(View.VISIBLE);
        } else {
            btnLiving.setVisibility(View.GONE);
        }
        if (BaseConfiguration.isStreamInfo) {
            btnStream.setVisibility(View.VISIBLE);
        } else {
            btnStream.setVisibility(View.GONE);
        }
        // Lock and record labels and icons show the action a tap would perform. For example, a
        // locked meeting shows the cancel-lock text with the unlock icon.
        if (isLock) {
            btnLock.setText(activity.getResources().getString(R.string.sr_cancel_lock_meeting));
            setChangeImageView(btnLock, R.drawable.tv_unlock_selector);
        } else {
            btnLock.setText(activity.getResources().getString(R.string.sr_lock_meeting));
            setChangeImageView(btnLock, R.drawable.tv_lock_selector);
        }

        if (isRecord == 1) {
            btnRecord.setText(activity.getResources().getString(R.string.sr_stop_record_meeting));
            setChangeImageView(btnRecord, R.drawable.tv_stop_record_selector);
        } else {
            btnRecord.setText(activity.getResources().getString(R.string.sr_record_meeting));
            setChangeImageView(btnRecord, R.drawable.tv_start_record_selector);
        }
        // Only the running-live label is set; otherwise the layout's own text stays, and the
        // button is hidden anyway.
        if (isOnlive == 1) {
            btnLiving.setText(activity.getResources().getString(R.string.sr_stop_living));
            setChangeImageView(btnLiving, R.drawable.tv_stop_living_selector);
        }
        // The lock tap sends the negation of isLock as read at tap time, so updateLockConfStatus
        // and updateSetUpAdapter change what the next tap requests. Like each action here, it then
        // calls onCancel so the host can close the menu; with no listener set the tap does
        // nothing.
        btnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLockOrUnlockConf(!isLock);
                    clickListener.onCancel();
                }
            }
        });
        // Record and live taps open a confirmation first; type 0 is recording and type 1 is live.
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecordDialog(0);
            }
        });
        btnLiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecordDialog(1);
            }
        });
        btn_ptz_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.openPtzUvc();
                    clickListener.onCancel();
                }
            }
        });
        btnStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.openStreamInfos();
                    clickListener.onCancel();
                }
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.toChangeCamera();
                    clickListener.onCancel();
                }
            }
        });
    }

    private void findview(View view) {
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        partivipant_control_list = (GridView) view.findViewById(R.id.partivipant_control_list);
        // The adapter receives the state at construction; later changes reach it only through
        // updateSetUpAdapter and setMessageIcon.
        mAdapter = new MoreSetListAdapter(activity, moreSetList, isLock, isRecord, isOnlive, isAllowLabel);
        partivipant_control_list.setAdapter(mAdapter);
        mAdapter.setItemListener(new MoreSetListAdapter.onControlListener() {
            @Override
            public void onClickItem(String model) {
                log.E("setOnClickListener....." + "mAdapter....." + model);
                // Items are matched by the key string the adapter passes back; unknown keys fall
                // to default and do nothing. Except for record, each case acts at once through
                // clickListener, then calls onCancel, and does nothing when no listener is set.
                switch (model) {
                    case "lockmeet":// 锁定会议
                        if (clickListener != null) {
                            clickListener.onLockOrUnlockConf(!isLock);
                            clickListener.onCancel();
                        }
                        break;
                    case "invite":// 邀请
                        if (clickListener != null) {
                            clickListener.onInvite();
                            clickListener.onCancel();
                        }

                        break;
                    case "record":// 录制
                        openRecordDialog(0);
                        break;
                    // Unlike the box live button, this toggles without confirmation, choosing stop
                    // or start from the isOnlive value held at tap time.
                    case "live":// 直播
                        if (clickListener != null) {
                            if (isOnlive == 1) {
                                clickListener.stopMeetLive();
                            } else {
                                clickListener.startMeetLive();
                            }
                            clickListener.onCancel();
                        }
                        break;
                    case "statistics":// 统计
                        if (clickListener != null) {
                            clickListener.openStreamInfos();
                            clickListener.onCancel();
                        }
                        break;
                    case "chat":// 聊天
                        if (clickListener != null) {
                            clickListener.onChat();
                            clickListener.onCancel();
                        }
                        break;
                    case "allowlabel":// 标记
                        if (clickListener != null) {
                            clickListener.onAllowLabel();
                            clickListener.onCancel();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Cancel only notifies the host; this code does not dismiss the popup itself.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are first set to its
     * minimum size, and the icon goes above the button text. A null button or activity leaves the
     * button unchanged.
     */
    private void setChangeImageView(Button btn, int drawableId) {
        if (btn == null || activity == null) {
            return;
        }
        drawable = activity.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Shows a SecondSureDialog confirming a recording change (type 0) or a live change (type 1),
     * then asks the host to close the menu. The title follows current state: type 0 with isRecord
     * 1 asks to stop recording and with any other value to start; type 1 has a title only when
     * isOnlive is 1 and is otherwise empty.
     */
    private void openRecordDialog(final int type) {
        log.E("点击录制.....");
        String title = "";
        if (type == 0) {
            if (isRecord == 1) {
                title = activity.getResources().getString(R.string.sr_stop_recording);
            } else {
                title = activity.getResources().getString(R.string.sr_start_recording);
            }
        } else if (type == 1) {
            if (isOnlive == 1) {
                title = activity.getResources().getString(R.string.sr_stop_living_tips);
            }
        }
        // Closing any earlier dialog first keeps at most one confirmation open, so
        // secondSureDialog refers to the one on screen.
        closeRecordDialog();
        secondSureDialog = new SecondSureDialog(activity, R.style.sr_custom_dialog, title, "");
        secondSureDialog.setWindowType();
        secondSureDialog.show();
        log.E("点击录制.....show");
        // Every outcome, whether sure, cancel or dismiss, ends in closeRecordDialog.
        secondSureDialog.setClicklistener(new SecondSureDialog.ClickListenerInterface() {
            @Override
            public void onSure() {
                if (type == 0) {
                    // Whether recording starts or stops is decided inside ControlEvent; this code
                    // only confirms the request.
                    ControlEvent.getInstance().startOrStopRecordingMeet();
                    closeRecordDialog();
                } else if (type == 1) {
                    if (tvClickListener != null) {
                        tvClickListener.stopMeetLive();
                    }
                    closeRecordDialog();
                }
            }

            @Override
            public void onCancel() {
                closeRecordDialog();
            }

            @Override
            public void onDismiss() {
                closeRecordDialog();
            }
        });
        // The confirmation stays open while the menu is asked to close: the recording path does so
        // through clickListener, the live path through tvClickListener.
        if (type == 0) {
           if (clickListener != null) {
                clickListener.onCancel();
            }
        } else if (type == 1) {
            if (tvClickListener != null) {
                tvClickListener.onCancel();
            }
        }
    }

    /**
     * Repeated calls do nothing more: with no dialog it returns at once, and after dismissing it
     * clears the field so onConfigurationChanged and later calls skip it. Exceptions from dismiss
     * are printed and swallowed.
     */
    private void closeRecordDialog() {
        try {
            if (secondSureDialog == null) {
                return;
            }
            secondSureDialog.dismiss();
            secondSureDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored meeting state that later taps and openRecordDialog read, then refreshes
     * whichever layout is in use.
     */
    public void updateSetUpAdapter(String[] moreSetList, boolean isLock, int isRecord, int isOnlive, boolean isPreside) {
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
        this.moreSetList = moreSetList;
        this.isPreside = isPreside;
        // A user who no longer presides loses any pending recording or live confirmation.
        if (!isPreside) {
            closeRecordDialog();
        }
        // Null on the box, where only the button branch below applies.
        if (mAdapter != null) {
            mAdapter.updateAdapter(moreSetList, isLock, isRecord, isOnlive);
            mAdapter.notifyDataSetChanged();
        }
        // btnLiving, btnLock and btnRecord are assigned only in findTview, so this branch relies
        // on the box layout having been inflated. As in findTview, record visibility here depends
        // on BaseConfiguration.isRecord and isPreside, and camera and stream buttons are left as they are.
        if (PlatFormTypeUtil.isBox()) {
            if (isPreside && isOnlive == 1) {
                btnLiving.setVisibility(View.VISIBLE);
                btnLiving.setText(activity.getResources().getString(R.string.sr_stop_living));
                setChangeImageView(btnLiving, R.drawable.tv_stop_living_selector);
            } else {
                btnLiving.setVisibility(View.GONE);
            }
            if (isPreside) {
                btnLock.setVisibility(View.VISIBLE);
                if (isLock) {
                    btnLock.setText(activity.getResources().getString(R.string.sr_cancel_lock_meeting));
                    setChangeImageView(btnLock, R.drawable.tv_unlock_selector);
                } else {
                    btnLock.setText(activity.getResources().getString(R.string.sr_lock_meeting));
                    setChangeImageView(btnLock, R.drawable.tv_lock_selector);
                }
            } else {
                btnLock.setVisibility(View.GONE);
            }
            if (BaseConfiguration.isRecord && isPreside) {
                btnRecord.setVisibility(View.VISIBLE);
                if (isRecord == 1) {
                    btnRecord.setText(activity.getResources().getString(R.string.sr_stop_record_meeting));
                    setChangeImageView(btnRecord, R.drawable.tv_stop_record_selector);
                } else {
                    btnRecord.setText(activity.getResources().getString(R.string.sr_record_meeting));
                    setChangeImageView(btnRecord, R.drawable.tv_start_record_selector);
                }
            } else {
                btnRecord.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only the grid layout carries a chat item. A NullPointerException, as when the adapter was
     * never built, is printed and ignored.
     */
    public void updateChatIcon(boolean isMessage) {
        if (!PlatFormTypeUtil.isBox()) {
            try {
                mAdapter.setMessageIcon(isMessage);
                mAdapter.notifyDataSetChanged();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Box only: stores the flag so the next lock tap requests the opposite state, and swaps label
     * and icon. Visibility is left to findTview and updateSetUpAdapter.
     */
    public void updateLockConfStatus(boolean isLock) {
        if (PlatFormTypeUtil.isBox()) {
            this.isLock = isLock;
            if (isLock) {
                btnLock.setText(activity.getResources().getString(R.string.sr_cancel_lock_meeting));
                setChangeImageView(btnLock, R.drawable.tv_unlock_selector);
            } else {
                btnLock.setText(activity.getResources().getString(R.string.sr_lock_meeting));
                setChangeImageView(btnLock, R.drawable.tv_lock_selector);
            }
        }
    }

    /**
     * Host for every menu action and for dismiss notifications; without it only the confirmation
     * dialogs still open.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public void setTVClicklistener(TVClickListenerInterface clickListener) {
        this.tvClickListener = clickListener;
    }

    /**
     * Forwards to the open confirmation dialog, if any; the popup's own size is not recomputed
     * here.
     */
    public void onConfigurationChanged() {
        if (secondSureDialog != null){
            secondSureDialog.onConfigurationChanged();
        }
    }

    /**
     * Implemented by the host; onCancel is called after each completed action and on every
     * dismissal of the popup.
     */
    public interface ClickListenerInterface {

        void onChat();

        void onInvite();

        void stopMeetLive();

        void startMeetLive();

        void onCancel();

        void toChangeCamera();

        void onLockOrUnlockConf(boolean isLock);

        void openStreamInfos();

        void openPtzUvc();

        void onAllowLabel();
    }

    /**
     * Used only by the box live path of openRecordDialog.
     */
    public interface TVClickListenerInterface {

        void stopMeetLive();

        void onCancel();
    }
}
