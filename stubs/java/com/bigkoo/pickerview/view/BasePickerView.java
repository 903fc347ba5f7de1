// Stand-in for the picker library com.bigkoo.pickerview (not served): shows a picker as a dialog at the bottom.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected View contentView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    /**
     * The picker always shows in a Dialog at the bottom of the screen, built on the first call and
     * reused afterwards; the library instead adds its view to the activity's decor view unless
     * isDialog is set.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The picker's own layout: a bar with cancel and submit, then the wheels side by side.
     * Cancel dismisses; submit calls onSubmit with the submit view.
     */
    protected View defaultLayout(WheelView[] wheels) {
        // The layout is built in code and has no title text, whereas the library inflates its bar,
        // title and wheels from its own layout resource.
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        if (options.titleBgColor != 0) {
            bar.setBackgroundColor(options.titleBgColor);
        }
        TextView cancel = barButton(options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = barButton(options.submitText, options.submitColor);
        submit.setOnClickListener(this::onSubmit);
        bar.addView(cancel);
        bar.addView(new View(options.context), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(options.context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Shows the items on the wheel with its label, in the picker's cycling and text size. */
    protected void fillWheel(WheelView wheel, String label, List<?> items) {
        wheel.setLabel(label);
        wheel.setCyclic(options.cyclic);
        if (options.contentTextSize > 0) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    options.context.getResources().getDisplayMetrics()));
        }
        wheel.setItems(items);
    }

    protected abstract void onSubmit(View submitView);

    private TextView barButton(String text, int color) {
        TextView button = new TextView(options.context);
        button.setText(text);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                options.context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        if (color != 0) {
            button.setTextColor(color);
        }
        return button;
    }
}
