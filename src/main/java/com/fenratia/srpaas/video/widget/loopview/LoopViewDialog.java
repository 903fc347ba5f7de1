/*
 * Presents a single scroll wheel of strings in a bottom dialog and reports which entry the user
 * confirms. The constructor turns a string-array resource into SpinnerEntry items whose value is
 * their index. onCreate inflates the layout, styles the window and scrolls the wheel to the entry
 * whose title matches the starting selection. Complete either shows a toast and dismisses, when
 * the other-share or roll-call flag is set, or hands the entry under the wheel to the listener.
 * Dismissal empties and nulls the list and forwards onDismiss to the listener.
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

public class LoopViewDialog extends Dialog implements View.OnClickListener {
    private Context context;
    SRLog log = new SRLog(LoopViewDialog.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    /**
     * Built in the constructor, so it is filled before onCreate runs; clear() empties and nulls it
     * on dismiss, after which the lookups below leave the recorded selection untouched.
     */
    List<SpinnerEntry> spinner_list = null;
    private ClickListenerInterface clickListener;
    // 选中的值
    private SpinnerEntry selectEntry;
    private LoopView loopView;
    /**
     * Title to preselect when the dialog is created; replaced by the confirmed entry's title in
     * getSpinnerEntry.
     */
    private String curSelectType = "";
    private boolean isOtherShare = false;

    private boolean isAddWidth = false;

    public LoopViewDialog(Context context, int themeResId, String cur, int arrayId) {
        super(context, themeResId);
        this.context = context;
        curSelectType = cur;
        if (arrayId == R.array.shareType) {
            isAddWidth = true;
        } else {
            isAddWidth = false;
        }
        initData(arrayId);
    }

    private boolean isRollCall = false;

    public void setRollCall(boolean rollCall) {
        isRollCall = rollCall;
    }


    private void clear() {
        if (spinner_list != null) {
            spinner_list.clear();
        }
        spinner_list = null;
    }

    /**
     * Maps a title to a wheel index. An empty title gives index 0 and records the first entry. A
     * matching title returns its value, which equals its index because initData numbers entries in
     * order. An unmatched title returns the last index without changing selectEntry. Example: for
     * items A, B, C, "B" gives 1 and "Z" gives 2.
     */
    private int getPosition(String select) {
        int position = 0;
        if (TextUtils.isEmpty(select)) {
            if (spinner_list != null) {
                selectEntry = spinner_list.get(position);
            }
        } else {
            boolean isSameData = false;
            if (spinner_list != null && spinner_list.size() > 0) {
                for (int i = 0; i < spinner_list.size(); i++) {
                    SpinnerEntry spinnerEntry = spinner_list.get(i);
                    if (spinnerEntry != null && spinnerEntry.getTitle().equals(select)) {
                        isSameData = true;
                        position = spinnerEntry.getValue();
                        selectEntry = spinnerEntry;
                        break;
                    }
                }
                if (!isSameData) {
                    position = spinner_list.size() - 1;
                }
            } else {
                selectEntry = null;
            }
        }
        return position;
    }

    /**
     * Reads the wheel's current index and refreshes selectEntry and curSelectType from it. Any
     * exception, such as an index outside the list or a wheel not yet inflated, is printed, and
     * the previously held entry is returned, which may be null.
     */
    private SpinnerEntry getSpinnerEntry() {
        try {
            int position = loopView.getCurrentItem();
            if (spinner_list != null && spinner_list.size() > 0) {
                selectEntry = spinner_list.get(position);
                if (selectEntry != null) {
                    curSelectType = selectEntry.getTitle();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectEntry;
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View matchContent = layoutInflater.inflate(R.layout.sr_loop_view_layout, null);
        setContentView(matchContent);

        TextView btnMatchDateComplete = (TextView) findViewById(R.id.btnComplete);
        loopView = (LoopView) findViewById(R.id.loopView);

        btnMatchDateComplete.setOnClickListener(this);

        onConfigurationChanged();

        loopView.setArrayList(spinner_list);
        loopView.setNotLoop();
        loopView.setLoopUnit("");
        loopView.setAddWidth(isAddWidth);
        // An empty list leaves the wheel at its default item instead of looking up a position.
        if (spinner_list != null && spinner_list.size() > 0)
            loopView.setCurrentItem(getPosition(curSelectType));
        // Fires on every close, including outside touches and the dismiss() calls in onClick.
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
     * Appends one entry per string with the index as its value; a null or empty array leaves an
     * empty list. It is called only from the constructor, so each entry appears once.
     */
    private void initData(int arrayId) {
        String[] sys_soures = context.getResources().getStringArray(arrayId);
        if (spinner_list == null) {
            spinner_list = new ArrayList<>();
        }

        if (sys_soures != null && sys_soures.length > 0) {
            int count = sys_soures.length;
            for (int i = 0; i < count; i++) {
                spinner_list.add(new SpinnerEntry(sys_soures[i], i));
            }
        }

    }

    private int getDialogHeight() {
        int dialogHeight = 0;
        int screenWidth = DisplayUtil.getScreenWidthPixels(context);
        int screenHeight = DisplayUtil.getScreenHeightPixels(context);
        // Landscape gets a third of the height plus 200 px, portrait the height divided by 3.14
        // and truncated. Example: 1080 px high in landscape gives 560; 1920 px high in portrait
        // gives 611.
        if (screenWidth > screenHeight) {
            dialogHeight = screenHeight / 3 + 200;
        } else {
            dialogHeight = (int) (screenHeight / 3.14);
        }
        return dialogHeight;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnComplete) {
            // The other-share flag is checked before roll-call, and both blocked cases dismiss
            // after the toast; a normal confirmation only notifies the listener and does not call
            // dismiss() here.
            if (isOtherShare) {
                ToastCommom.getInstance().showCenterText(context, context.getResources().getString(R.string.sr_forbid_edit));
                dismiss();
            } else if (isRollCall) {
                ToastCommom.getInstance().showCenterText(context, context.getResources().getString(R.string.sr_roll_calling_please_waiting));
                dismiss();
            } else if (clickListener != null) {
                clickListener.onItemSelected(getSpinnerEntry());
                clickListener.onDismiss();
            }
        }
    }

    /**
     * 设置窗口显示在底部并使背景变暗
     *
     */
    public void onConfigurationChanged() {
        if (PlatFormTypeUtil.isBox())
            return;
        // Pads and other devices differ only in dim strength, 0.6 versus 0.3; both span the full
        // width at the bottom and close on an outside touch.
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
        init();
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public void setOtherShareState(boolean isOtherShare) {
        this.isOtherShare = isOtherShare;
    }

    public interface ClickListenerInterface {

        public void onItemSelected(SpinnerEntry selectEntry);

        public void onDismiss();
    }
}
