/*
 * Lets the user pick an hour and a minute on two scroll wheels in a bottom dialog and reports the
 * pair. The constructor loads each wheel's string array into SpinnerEntry items valued by index.
 * onCreate inflates the layout, labels the wheels with hour and minute units and scrolls each to
 * its starting title. Complete is refused with a toast when the other-share or roll-call flag is
 * set; otherwise both wheels are read, a pair with no non-zero index is rejected with an
 * invalid-time toast, and a valid pair goes to the listener. Dismissal nulls both lists and
 * notifies the listener.
 */
package com.fenratia.srpaas.video.widget.loopview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.SpinnerEntry;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class TimeLoopViewDialog extends Dialog implements View.OnClickListener {
    private Context context;
    SRLog log = new SRLog(TimeLoopViewDialog.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    /**
     * Filled by initHourData and initMinuteData in the constructor and nulled by clear() on
     * dismiss; each entry's value equals its index.
     */
    List<SpinnerEntry> hour_spinner_list = null;
    List<SpinnerEntry> minute_spinner_list = null;
    private ClickListenerInterface clickListener;
    // 选中的值
    private SpinnerEntry hourSpinnerEntry;
    private SpinnerEntry minuteSpinnerEntry;
    private LoopView hourLoopView;
    private LoopView minuteLoopView;
    /**
     * Starting titles, default "00", overwritten by the constructor and later by the confirmed
     * entries' titles.
     */
    private String curHourSelect = "00";
    private String curMinuteSelect = "00";
    private boolean isOtherShare = false;

    public TimeLoopViewDialog(Context context, int themeResId, String curHour, String curMinute, int curHourArrayId, int curMinuteArrayId) {
        super(context, themeResId);
        this.context = context;
        curHourSelect = curHour;
        curMinuteSelect = curMinute;
        initHourData(curHourArrayId);
        initMinuteData(curMinuteArrayId);
    }

    /**
     * Blocks confirmation with a wait toast; checked only when isOtherShare is false.
     */
    private boolean isRollCall = false;

    public void setRollCall(boolean rollCall) {
        isRollCall = rollCall;
    }


    /**
     * Empties and drops both lists once the dialog closes; later reads of the wheels then keep the
     * last recorded entries.
     */
    private void clear() {
        if (hour_spinner_list != null) {
            hour_spinner_list.clear();
        }
        hour_spinner_list = null;

        if (minute_spinner_list != null) {
            minute_spinner_list.clear();
        }
        minute_spinner_list = null;
    }

    /**
     * Returns the hour wheel index for a title. An empty title gives 0 and records the first
     * entry; a match returns the entry's value, its index; no match returns 0 and leaves
     * hourSpinnerEntry as it was. Example: for titles "00", "01", "02", "02" gives 2 and "xx"
     * gives 0.
     */
    private int getHourPosition(String select) {
        int position = 0;
        if (TextUtils.isEmpty(select)) {
            if (hour_spinner_list != null) {
                hourSpinnerEntry = hour_spinner_list.get(position);
            }
        } else {
            boolean isSameData = false;
            if (hour_spinner_list != null && hour_spinner_list.size() > 0) {
                for (int i = 0; i < hour_spinner_list.size(); i++) {
                    SpinnerEntry spinnerEntry = hour_spinner_list.get(i);
                    if (spinnerEntry != null && spinnerEntry.getTitle().equals(select)) {
                        isSameData = true;
                        position = spinnerEntry.getValue();
                        hourSpinnerEntry = spinnerEntry;
                        break;
                    }
                }
                if (!isSameData) {
                    position = 0;
                }
            } else {
                hourSpinnerEntry = null;
            }
        }
        return position;
    }

    /**
     * Reads the hour wheel's index into hourSpinnerEntry and curHourSelect; an exception such as
     * an out-of-range index is printed and the previous entry, possibly null, is returned.
     */
    private SpinnerEntry getHourSpinnerEntry() {
        try {
            int position = hourLoopView.getCurrentItem();
            if (hour_spinner_list != null && hour_spinner_list.size() > 0) {
                hourSpinnerEntry = hour_spinner_list.get(position);
                if (hourSpinnerEntry != null) {
                    curHourSelect = hourSpinnerEntry.getTitle();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hourSpinnerEntry;
    }

    /**
     * Same lookup as getHourPosition for the minute list, also falling back to 0 when no title
     * matches.
     */
    private int getMinutePosition(String select) {
        int position = 0;
        if (TextUtils.isEmpty(select)) {
            if (minute_spinner_list != null) {
                minuteSpinnerEntry = minute_spinner_list.get(position);
            }
        } else {
            boolean isSameData = false;
            if (minute_spinner_list != null && minute_spinner_list.size() > 0) {
                for (int i = 0; i < minute_spinner_list.size(); i++) {
                    SpinnerEntry spinnerEntry = minute_spinner_list.get(i);
                    if (spinnerEntry != null && spinnerEntry.getTitle().equals(select)) {
                        isSameData = true;
                        position = spinnerEntry.getValue();
                        minuteSpinnerEntry = spinnerEntry;
                        break;
                    }
                }
                if (!isSameData) {
                    position = 0;
                }
            } else {
                minuteSpinnerEntry = null;
            }
        }
        return position;
    }

    /**
     * Minute counterpart of getHourSpinnerEntry.
     */
    private SpinnerEntry getMinuteSpinnerEntry() {
        try {
            int position = minuteLoopView.getCurrentItem();
            if (minute_spinner_list != null && minute_spinner_list.size() > 0) {
                minuteSpinnerEntry = minute_spinner_list.get(position);
                if (minuteSpinnerEntry != null) {
                    curMinuteSelect = minuteSpinnerEntry.getTitle();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minuteSpinnerEntry;
    }

    /**
     * Runs from onCreate; the layout has to be installed before the three views are found.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View matchContent = layoutInflater.inflate(R.layout.sr_time_loop_view_layout, null);
        setContentView(matchContent);

        TextView btnMatchDateComplete = (TextView) findViewById(R.id.btnComplete);
        hourLoopView = (LoopView) findViewById(R.id.hour_loopView);
        minuteLoopView = (LoopView) findViewById(R.id.minute_loopView);

        btnMatchDateComplete.setOnClickListener(this);

        onConfigurationChanged();

        hourLoopView.setArrayList(hour_spinner_list);
        hourLoopView.setNotLoop();
        // Unit labels come from string resources and are drawn by each wheel.
        hourLoopView.setLoopUnit(context.getResources().getString(R.string.m_hour));
        hourLoopView.setAddWidth(false);
        // Each wheel is positioned only when its list has entries.
        if (hour_spinner_list != null && hour_spinner_list.size() > 0)
            hourLoopView.setCurrentItem(getHourPosition(curHourSelect));

        minuteLoopView.setArrayList(minute_spinner_list);
        minuteLoopView.setNotLoop();
        minuteLoopView.setLoopUnit(context.getResources().getString(R.string.m_minute));
        minuteLoopView.setAddWidth(false);
        if (minute_spinner_list != null && minute_spinner_list.size() > 0)
            minuteLoopView.setCurrentItem(getMinutePosition(curMinuteSelect));

        // Fires on every close, including the dismiss() calls in onClick and outside touches.
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                clear();
                if (clickListener != null)
                    clickListener.onDismiss();
            }
        });
    }

    /**
     * One entry per string, value equal to index; a null or empty array yields an empty list.
     */
    private void initHourData(int arrayId) {
        String[] sys_soures = context.getResources().getStringArray(arrayId);
        if (hour_spinner_list == null) {
            hour_spinner_list = new ArrayList<>();
        }

        if (sys_soures != null && sys_soures.length > 0) {
            int count = sys_soures.length;
            for (int i = 0; i < count; i++) {
                hour_spinner_list.add(new SpinnerEntry(sys_soures[i], i));
            }
        }

    }

    /**
     * Mirror of initHourData for the minute array.
     */
    private void initMinuteData(int arrayId) {
        String[] sys_soures = context.getResources().getStringArray(arrayId);
        if (minute_spinner_list == null) {
            minute_spinner_list = new ArrayList<>();
        }

        if (sys_soures != null && sys_soures.length > 0) {
            int count = sys_soures.length;
            for (int i = 0; i < count; i++) {
                minute_spinner_list.add(new SpinnerEntry(sys_soures[i], i));
            }
        }

    }

    private int getDialogHeight() {
        int dialogHeight = 0;
        int screenWidth = DisplayUtil.getScreenWidthPixels(context);
        int screenHeight = DisplayUtil.getScreenHeightPixels(context);
        // Landscape: height / 3 + 200; portrait: height / 3.14, truncated. Example: 1200 px high
        // in landscape gives 600; 1920 px high in portrait gives 611.
        if (screenWidth > screenHeight) {
            dialogHeight = screenHeight / 3 + 200;
        } else {
            dialogHeight = (int) (screenHeight / 3.14);
        }
        return dialogHeight;
    }

    /**
     * True when each entry is either null or at index 0, so no wheel holds a non-zero selection.
     * Examples: hour 0 and minute 0 give true; hour null and minute 0 give true; hour 0 and minute
     * 30 give false; hour 2 and minute null give false.
     */
    private boolean isToastInvalidTime() {
        if (hourSpinnerEntry == null && minuteSpinnerEntry == null) {
            return true;
        } else if (hourSpinnerEntry == null && (minuteSpinnerEntry != null && minuteSpinnerEntry.getValue() == 0)) {
            return true;
        } else if ((hourSpinnerEntry != null && hourSpinnerEntry.getValue() == 0) && minuteSpinnerEntry == null) {
            return true;
        }else if ((hourSpinnerEntry != null && hourSpinnerEntry.getValue() == 0) && (minuteSpinnerEntry != null && minuteSpinnerEntry.getValue() == 0)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnComplete) {
            // Other-share is checked first, then roll-call; both dismiss after the toast. With
            // neither set and no listener, the click does nothing.
            if (isOtherShare) {
                ToastCommom.getInstance().showCenterText(context, context.getResources().getString(R.string.sr_forbid_edit));
                dismiss();
            } else if (isRollCall) {
                ToastCommom.getInstance().showCenterText(context, context.getResources().getString(R.string.sr_roll_calling_please_waiting));
                dismiss();
            } else if (clickListener != null) {
                // Both wheels are read before validation, so the check sees the current positions
                // rather than the starting ones.
                hourSpinnerEntry = getHourSpinnerEntry();
                minuteSpinnerEntry = getMinuteSpinnerEntry();
                if (isToastInvalidTime()) {
                    // An invalid pair reports nothing and leaves the dialog open, so the wheels
                    // can be adjusted.
                    ToastCommom.getInstance().showCenterText(context, context.getResources().getString(R.string.sr_invalid_meeting_time));
                } else {
                    // A valid pair is reported and onDismiss is sent, but dismiss() is not called
                    // here.
                    clickListener.onItemSelected(hourSpinnerEntry, minuteSpinnerEntry);
                    clickListener.onDismiss();
                }
            }
        }
    }

    /**
     * 设置窗口显示在底部并使背景变暗
     *
     */
    public void onConfigurationChanged() {
        // Box platforms skip every window change.
        if (PlatFormTypeUtil.isBox())
            return;
        // The two branches differ only in dimAmount, 0.6 on pads and 0.3 elsewhere.
        if (CommonUtils.isPad(context)) {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            wl.dimAmount = 0.6f;
            window.setAttributes(wl);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 设置点击外围解散
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            wl.dimAmount = 0.3f;
            window.setAttributes(wl);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs here on first show, after the constructor has loaded both lists.
        init();
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public void setOtherShareState(boolean isOtherShare) {
        this.isOtherShare = isOtherShare;
    }


    /**
     * Receives the confirmed hour and minute entries, one of which can be null when never
     * recorded, plus close notices from onClick and the dismiss listener.
     */
    public interface ClickListenerInterface {

        public void onItemSelected(SpinnerEntry hourSpinnerEntry, SpinnerEntry minuteSpinnerEntry);

        public void onDismiss();
    }
}
