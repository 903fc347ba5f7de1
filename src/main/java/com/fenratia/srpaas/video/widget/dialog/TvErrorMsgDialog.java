/*
 * A one-message dialog. The constructor stores the text, and onCreate shows it and wires the
 * confirm button to dismiss.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;

/**
 * 盒子入会加载中的提示：一条消息和确认按钮。
 */
public class TvErrorMsgDialog extends Dialog {
    private Context mContext;
    /**
     * Set only in the constructor and shown once in onCreate.
     */
    private String msg;

    public TvErrorMsgDialog(Context context, String msg) {
        super(context, R.style.sr_custom_dialog);
        this.mContext = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_tv_error_msg_dialog, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_error_msg)).setText(msg);
        View sure = view.findViewById(R.id.tv_error_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Initial focus on confirm, so a key press closes the dialog directly.
        sure.requestFocus();
        // The back key can close it as well.
        setCancelable(true);
    }
}
