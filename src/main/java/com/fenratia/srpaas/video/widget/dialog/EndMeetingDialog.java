/*
 * Asks the user to end the meeting, leave it, or cancel, with one layout for box platforms and
 * another for other devices. isEnd decides whether the end button is visible; on non-box devices
 * the title also comes from the presenter's roll-call state. Button presses go to the registered
 * listener, and any dismissal also reports onCancelMeeting. The views exist only after onCreate
 * runs init, so updateEndOrLeaveMeetingDialog depends on that order for its view changes.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class EndMeetingDialog extends Dialog {

    private Context mContext;
    private IMeetVideoPrestener meetVideoPrestener;
    private ClickListenerInterface clickListener;

    private TextView btnTitle;
    private TextView btnEMeet;
    private TextView btnLMeet;
    private TextView btnCMeet;

    private boolean isEnd;

    public EndMeetingDialog(Context context, int theme, boolean isEnd) {
        super(context, theme);
        this.mContext = context.getApplicationContext();
        this.isEnd = isEnd;
        // Each dialog creates its own presenter, which init queries only for the title on non-box
        // devices.
        meetVideoPrestener = new MeetVideoPrestenerImpl();
    }

    private void init() {
        if (PlatFormTypeUtil.isBox()) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_end_meeting_layout_v2, null);
            this.setContentView(contentView);
            initTVLayout(contentView);
            int width = DisplayUtil.getScreenWidthPixels(mContext);
            int heght = DisplayUtil.getScreenHeightPixels(mContext);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Portrait screens get the full width less 80 px, landscape screens a third: 1080x1920
            // gives 1000, and 1920x1080 gives 640.
            if (width < heght) {
                lp.width = width - 80;
            } else {
                lp.width = width / 3;
            }
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);

        } else {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.sr_end_meeting_layout, null);
            this.setContentView(contentView);
            btnEMeet = (TextView) contentView.findViewById(R.id.btnEMeet);
            btnLMeet = (TextView) contentView.findViewById(R.id.btnLMeet);
            btnCMeet = (TextView) contentView.findViewById(R.id.btnCMeet);
            btnTitle = (TextView) contentView.findViewById(R.id.content);
            btnEMeet.setOnClickListener(new clickListener());
            btnLMeet.setOnClickListener(new clickListener());
            btnCMeet.setOnClickListener(new clickListener());
            if (isEnd) {
                // The roll-call text is shown when this terminal is the roll-call main terminal
                // and a roll call is active, in both the end and leave cases; only the end
                // button's visibility differs then.
                if (meetVideoPrestener != null && meetVideoPrestener.getCurrentTermId() == meetVideoPrestener.getRollCallMainTermId()
                        && meetVideoPrestener.getRollCall()) {
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_rollcall_leave_sure));
                } else {
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_endMeetingContent));
                }
                btnEMeet.setVisibility(View.VISIBLE);
            } else {
                if (meetVideoPrestener != null && meetVideoPrestener.getCurrentTermId() == meetVideoPrestener.getRollCallMainTermId()
                        && meetVideoPrestener.getRollCall()) {
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_rollcall_leave_sure));
                } else {
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_leaveMeetingContent));
                }
                btnEMeet.setVisibility(View.GONE);
            }
            // Box layouts size their window above, so only the non-box path goes through
            // onConfigurationChanged.
            onConfigurationChanged();
        }

        // Every dismissal, whatever its cause, reports onCancelMeeting, so a listener can receive
        // it after onEndMeeting, onLeaveMeeting or a cancel click.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Drops the presenter, and init does not run again to recreate it.
                meetVideoPrestener = null;
                if (clickListener != null) {
                    clickListener.onCancelMeeting();
                }
            }
        });
    }


    /**
     * The TV layout has no title view, so btnTitle stays null on box platforms and only the end
     * button's visibility depends on isEnd.
     */
    private void initTVLayout(View contentView) {
        btnLMeet = (TextView) contentView.findViewById(R.id.tv_leave_meeting_txt);
        btnEMeet = (TextView) contentView.findViewById(R.id.tv_end_meeting_txt);
        btnCMeet = (TextView) contentView.findViewById(R.id.tv_cancel_meeting_txt);
        btnLMeet.setOnClickListener(new clickListener());
        btnEMeet.setOnClickListener(new clickListener());
        btnCMeet.setOnClickListener(new clickListener());
        if (isEnd) {
            btnEMeet.setVisibility(View.VISIBLE);
        } else {
            btnEMeet.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the name dialog, this one sits at the bottom of the screen: pads use the second-level
     * dialog width with a 0.6 dim, phones the mobile dialog width with 0.3.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Each branch matches the ids from both layouts, because one listener class serves the
            // box and non-box views.
            if (id == R.id.btnEMeet || id == R.id.tv_end_meeting_txt) {
                if (clickListener != null) {
                    clickListener.onEndMeeting();
                }
            } else if (id == R.id.btnLMeet || id == R.id.tv_leave_meeting_txt) {
                if (clickListener != null) {
                    clickListener.onLeaveMeeting();
                }
            } else if (id == R.id.btnCMeet || id == R.id.tv_cancel_meeting_txt) {
                {
                    if (clickListener != null) {
                        clickListener.onCancelMeeting();
                    }
                }
            }
        }
    }

    public interface ClickListenerInterface {
        void onEndMeeting();

        void onLeaveMeeting();

        void onCancelMeeting();
    }

    /**
     * Changes the window type only when RomUtils reports a particular ROM and the API level is 19
     * or lower; on every other device the default window type stays.
     */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom()
                && Build.VERSION.SDK_INT <= 19) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    /**
     * isEnd is stored before anything else, so a call made before onCreate still affects init,
     * while the view updates fail on null fields and the catch swallows the exception.
     */
    public void updateEndOrLeaveMeetingDialog(boolean endMeeting) {
        this.isEnd = endMeeting;
        try {
            if (PlatFormTypeUtil.isBox()) {
                if (endMeeting) {
                    btnEMeet.setVisibility(View.VISIBLE);
                } else {
                    btnEMeet.setVisibility(View.GONE);
                }
            } else {
                if (endMeeting) {
                    // This sets the plain end or leave text without the roll-call check, so a
                    // roll-call title set in init is replaced.
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_endMeetingContent));
                    btnEMeet.setVisibility(View.VISIBLE);
                } else {
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_leaveMeetingContent));
                    btnEMeet.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
