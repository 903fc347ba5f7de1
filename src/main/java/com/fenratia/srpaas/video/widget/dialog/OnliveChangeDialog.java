/*
 * A bottom sheet with three actions: copy the address, stop, and cancel. onCreate inflates the
 * layout, routes all three buttons to this dialog's onClick, and then calls onConfigurationChanged
 * to size and dim the window. onClick turns each button id into one callback on the listener set
 * through setClicklistener. With no listener set, any tap only closes the sheet.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.srpaas.video.R;

/**
 * 直播中：复制直播地址、停止直播或取消。
 */
public class OnliveChangeDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept only to inflate the layout in onCreate.
     */
    private Context mContext;
    /**
     * Stays null until setClicklistener is called.
     */
    private ClickListenerInterface clickListener;

    public OnliveChangeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void onCancel();

        void onStop();

        void onCopyAddr();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so its root layout params are dropped; the
        // window attributes set in onConfigurationChanged decide the size instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_onlive_change_dialog, null);
        setContentView(view);
        view.findViewById(R.id.onlive_copy_addr).setOnClickListener(this);
        view.findViewById(R.id.onlive_stop).setOnClickListener(this);
        view.findViewById(R.id.onlive_cancel).setOnClickListener(this);
        // Runs after setContentView so the window exists. The method is public and can be run
        // again, for example after a rotation, to restore the full width and the bottom gravity.
        onConfigurationChanged();
    }

    /**
     * Full width at the bottom, dimming what is behind.
     */
    public void onConfigurationChanged() {
        Window window = getWindow();
        // getWindow may return null; in that case the window setup is skipped.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // dimAmount 0.3 darkens the content behind to 30%. It only takes effect because
        // FLAG_DIM_BEHIND is added below.
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Copy and stop close the sheet after telling the listener; cancel leaves closing to it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a listener, every button just dismisses the sheet, including cancel.
        if (clickListener == null) {
            dismiss();
            return;
        }
        if (id == R.id.onlive_copy_addr) {
            clickListener.onCopyAddr();
            dismiss();
        } else if (id == R.id.onlive_stop) {
            clickListener.onStop();
            dismiss();
        } else if (id == R.id.onlive_cancel) {
            clickListener.onCancel();
        }
    }
}
