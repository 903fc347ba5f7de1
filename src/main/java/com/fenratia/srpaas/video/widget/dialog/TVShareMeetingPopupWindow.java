/*
 * A popup built entirely in its constructor. It inflates the tip layout at wrap-content size,
 * makes itself focusable and closable by an outside touch, gives itself a transparent background,
 * and fills the tip text with the conference id (empty when that id is null). The close button
 * dismisses it. showPopupWindow toggles it: a call while it is showing closes it.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;

/**
 * 盒子上的共享：盒子不采集自己的屏幕，提示在其他设备上加入本会议后共享。
 */
public class TVShareMeetingPopupWindow extends PopupWindow {

    public TVShareMeetingPopupWindow(Activity activity, String confId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_tv_share_meeting_dialog, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Color 0 is fully transparent, so only the layout's own background is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) view.findViewById(R.id.tv_share_tips)).setText(
                activity.getResources().getString(R.string.sr_tv_share_tips, confId == null ? "" : confId));
        View close = view.findViewById(R.id.tv_share_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Gives the close button initial focus, so a confirm key press acts on it without first
        // moving focus.
        close.requestFocus();
    }

    /**
     * Shows the window in the middle of the anchor's screen; a second call closes it.
     */
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else if (parent != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
