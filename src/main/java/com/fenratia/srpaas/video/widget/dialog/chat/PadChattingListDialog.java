/*
 * Shows the chat participant list as a centered, pad-sized modal dialog. onCreate takes the shared
 * BaseChatViewImpl instance and registers this dialog as its click callback, then builds the UI.
 * That UI work inflates the layout, applies fullscreen where allowed, and lets the chat view
 * object fill the title bar and bind the search field and list adapter. The callback methods let
 * that object hide or show the keyboard through this dialog. Only the back area closes the dialog:
 * it clears the shared chat view data first, then hides the keyboard and dismisses.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

/**
 * @Description: 内部聊天点击， 分pad
 */
public class PadChattingListDialog extends Dialog implements
        OnClickChatCallBackListener {
    SRLog log = new SRLog(ChattingListActivity.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    private Activity mContext;
    private IBaseChatView baseChatViewImpl;

    public PadChattingListDialog(Activity context, int creatDialogTheme) {
        super(context, creatDialogTheme);
        mContext = context;

    }

    /**
     * Sets fullscreen only on a pad that is not a box and only on API 19 or later; every other
     * case keeps the window flags unchanged.
     */
    private void applyCompat() {
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(mContext)) {
            if (android.os.Build.VERSION.SDK_INT < 19) {
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Clears the shared chat view's data and drops the reference, so the null checks later in this
     * class skip any further calls.
     */
    private void clearData() {
        if (baseChatViewImpl != null) {
            baseChatViewImpl.clearData();
        }
        baseChatViewImpl = null;
    }

    private void findview(View view) {
        LinearLayout dialog_parent = (LinearLayout) view
                .findViewById(R.id.chat_view_layout);
        dialog_parent.setBackgroundResource(R.drawable.sr_server_bg);
        RelativeLayout title_layout = (RelativeLayout) view
                .findViewById(R.id.title_layout);
        title_layout.setBackgroundColor(mContext.getResources().getColor(
                R.color.sr_transparents));

        RelativeLayout title_rl = (RelativeLayout) view
                .findViewById(R.id.title_layout);
        LinearLayout backlayout = (LinearLayout) title_rl
                .findViewById(R.id.backLayout);

        ImageView btnBack = (ImageView) title_rl.findViewById(R.id.btnBack);

        TextView tvContent = (TextView) title_rl.findViewById(R.id.tvContent);

        TextView tvBtn = (TextView) title_rl.findViewById(R.id.tvBtn);

        TextView tvTxt = (TextView) title_rl.findViewById(R.id.tvTxt);
        // The chat view object decides what the back, middle and right title controls show.
        if (baseChatViewImpl != null) {
            baseChatViewImpl.setTitleLeftBtn(mContext, btnBack, tvTxt);
            baseChatViewImpl.setTitleMiddleBtn(mContext, tvContent);
            baseChatViewImpl.setTitleRightBtn(mContext, tvBtn);
        }

        ListView chat_participant_list = (ListView) view
                .findViewById(R.id.chat_participant_list);
        chat_participant_list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        TextView searchTxt = (TextView) view
                .findViewById(R.id.searchTxt);
        final SearchLeftView search = (SearchLeftView) view
                .findViewById(R.id.et_seach);
        if (baseChatViewImpl != null) {
            // Passes this dialog as the callback, so the list and search can call hideKeyboard and
            // showKeyboard here.
            baseChatViewImpl.setSearchAndChatAdapter(mContext, searchTxt, search, chat_participant_list, PadChattingListDialog.this);
        }


        // Clears data before dismissing so the shared chat view does not keep state for the next
        // time it is opened, and drops the search focus so the keyboard does not come back.
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearData();

                SystemUtils.hideKeyboard(mContext, PadChattingListDialog.this);
                if (search != null) {
                    search.focusable(false);
                }
                dismiss();
            }
        });
    }

    private void init() {
        View parent = LayoutInflater.from(mContext).inflate(
                R.layout.sr_chat_list_layout, null);
        // Applies the window flags before the content view is attached.
        applyCompat();
        setContentView(parent);
        findview(parent);
        onConfigurationChanged();
    }

    /**
     * A private helper, not the framework callback; it sizes the window from ToolsVideoUtil,
     * centers it and dims what is behind it by 0.6.
     */
    private void onConfigurationChanged() {// 更正对话框的显示位置和大小
        Window win = getWindow();

        WindowManager.LayoutParams wmLayoutParams = win.getAttributes();
        wmLayoutParams.width = ToolsVideoUtil.getPadDialogWidth(mContext);
        wmLayoutParams.height = ToolsVideoUtil.getPadDialogHeight(mContext);
        wmLayoutParams.gravity = Gravity.CENTER;
        wmLayoutParams.dimAmount = 0.6f;
        win.setAttributes(wmLayoutParams);
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With back-key cancel and outside-touch cancel turned off, the back area is the only way
        // this dialog closes itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, since findview passes views and this callback to the chat view
        // object it holds.
        baseChatViewImpl = BaseChatViewImpl.getInstance();
        if (baseChatViewImpl != null) {
            baseChatViewImpl.addClickChatCallBackListener(this);
        }
        init();
    }


    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(mContext, PadChattingListDialog.this);
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(mContext);
    }
}
