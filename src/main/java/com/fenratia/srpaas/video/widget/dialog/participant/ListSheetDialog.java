/*
 * Builds one sheet-style dialog from what the caller passes: a title if it is not null, a tappable
 * row for each label, a RecyclerView for an adapter, and a cancel button. Every choice goes back
 * through OnItemListener. A label row reports its index, while the cancel button, Back and an
 * outside tap report onCancel. The sheet does not dismiss itself on a row tap or on the cancel
 * button; the owning helper does that. onConfigurationChanged sets the window's size and place,
 * both at the end of onCreate and when owners call it after a configuration change.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.ui.dialog.DialogUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Bottom sheet of the participant controls: an optional title, action rows (a label each) or a
 * list adapter, and cancel. On a pad or box it is a centred box instead.
 */
class ListSheetDialog extends Dialog {
    private Activity mActivity;
    private String title;
    private String[] labels;
    private RecyclerView.Adapter<?> adapter;
    /**
     * May be null; every callback checks it before calling.
     */
    private OnItemListener listener;

    interface OnItemListener {
        void onItem(int index);

        void onCancel();
    }

    ListSheetDialog(Activity activity, String title, String[] labels, RecyclerView.Adapter<?> adapter, OnItemListener listener) {
        super(activity, DialogUtil.getDialStyle());
        this.mActivity = activity;
        this.title = title;
        this.labels = labels;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.sr_list_sheet_dialog, null);
        // On a box, the root view gets a solid background colour.
        if (PlatFormTypeUtil.isBox()) {
            view.setBackgroundColor(mActivity.getResources().getColor(R.color.sr_close_camera_color_tv));
        }
        setContentView(view);
        TextView titleView = (TextView) view.findViewById(R.id.sheet_title);
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        LinearLayout items = (LinearLayout) view.findViewById(R.id.sheet_items);
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                // Inflated against the items container without attaching it, so the row gets that
                // container's layout params before addView.
                View row = LayoutInflater.from(mActivity).inflate(R.layout.sr_control_item, items, false);
                ((TextView) row.findViewById(R.id.control_txt)).setText(labels[i]);
                // Copied into a final local so each row's click reports its own position. The
                // third label, for example, reports 2.
                final int index = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItem(index);
                        }
                    }
                });
                items.addView(row);
            }
        }
        // The list is shown only when an adapter is given. A sheet may carry labels, an adapter,
        // or both.
        if (adapter != null) {
            RecyclerView list = (RecyclerView) view.findViewById(R.id.sheet_list);
            list.setLayoutManager(new LinearLayoutManager(mActivity));
            list.setAdapter(adapter);
            list.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Back and an outside tap close the sheet the way cancel does.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        onConfigurationChanged();
    }

    void onConfigurationChanged() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Box and pad get a fixed width from ToolsVideoUtil and are centred. A phone gets the full
        // width at the bottom. Height always wraps the content, and the background behind is
        // dimmed to 0.3.
        if (PlatFormTypeUtil.isBox() || CommonUtils.isPad(mActivity)) {
            lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mActivity);
            lp.gravity = Gravity.CENTER;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }
}
