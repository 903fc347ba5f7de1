/*
 * A debug dialog with one command field and three buttons. onCreate inflates the layout, keeps the
 * EditText and routes the buttons to onClick. Send trims the text, splits it on runs of whitespace
 * and passes the tokens to the listener. Volume only forwards the tap, and close dismisses the
 * dialog. If no listener is set, send and volume do nothing.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenratia.srpaas.video.R;

/**
 * 隐藏的引擎调试窗口：发送一行引擎命令，切换输出音量。
 */
public class SDKTestDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Assigned in onCreate and read in onClick; the buttons only exist after onCreate.
     */
    private EditText cmdEdit;
    private ClickListenerInterface clickListener;

    public SDKTestDialog(Context context) {
        super(context, R.style.sr_custom_dialog);
        this.mContext = context;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        /**
         * The command line split at spaces.
         */
        void onSdkTest(String[] cmdStringArray);

        void onVolume();
    }

    /**
     * Guards against calling show again while the dialog is already visible.
     */
    public void showPopupWindow() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_sdk_test_dialog, null);
        setContentView(view);
        cmdEdit = (EditText) view.findViewById(R.id.sdk_test_cmd);
        view.findViewById(R.id.sdk_test_send).setOnClickListener(this);
        view.findViewById(R.id.sdk_test_volume).setOnClickListener(this);
        view.findViewById(R.id.sdk_test_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sdk_test_send) {
            // The text is trimmed before splitting so no empty first token appears. For example, "
            // a" would split into ["", "a"].
            String cmd = cmdEdit.getText().toString().trim();
            // Blank input sends nothing.
            if (cmd.length() > 0 && clickListener != null) {
                // For example, "setvol   3" splits into ["setvol", "3"].
                clickListener.onSdkTest(cmd.split("\\s+"));
            }
        } else if (id == R.id.sdk_test_volume) {
            if (clickListener != null) {
                clickListener.onVolume();
            }
        } else if (id == R.id.sdk_test_close) {
            dismiss();
        }
    }
}
