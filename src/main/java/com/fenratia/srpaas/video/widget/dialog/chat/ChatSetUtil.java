/*
 * Opens the meeting chat list. On a pad it keeps at most one list dialog: padOpenChat closes any
 * earlier dialog and shows a new one, whose dismiss listener clears the field only if that dialog
 * is still the current one. On a phone, mobileOpenChat starts ChattingListActivity.
 * closePadChatDialog releases the list's shared state, broadcasts a close to any open chat,
 * dismisses the dialog, and drops the singleton so the next getInstance builds a fresh one.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.pub.PubLogUtil;

/**
 * 打开会中聊天：平板为对话框，手机为单独界面。
 */
public class ChatSetUtil {
    private static ChatSetUtil instance = null;
    /**
     * Null whenever no pad list dialog is held.
     */
    private PadChattingListDialog padChatDialog;

    private ChatSetUtil() {
    }

    public static ChatSetUtil getInstance() {
        if (instance == null) {
            synchronized (ChatSetUtil.class) {
                if (instance == null) {
                    instance = new ChatSetUtil();
                }
            }
        }
        return instance;
    }

    public void padOpenChat(Activity activity) {
        try {
            if (activity == null || activity.isFinishing()) {
                PubLogUtil.writeToFile("", "ChatSetUtil...padOpenChat==activity==null");
                return;
            }
            // The previous dialog is closed first, so two lists never stack.
            closeDialog();
            padChatDialog = new PadChattingListDialog(activity, R.style.sr_custom_dialog);
            padChatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Compared with the dialog that was actually dismissed, so a late dismissal of
                    // an older dialog cannot clear the newer one.
                    if (padChatDialog == dialog) {
                        padChatDialog = null;
                    }
                }
            });
            padChatDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mobileOpenChat(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            PubLogUtil.writeToFile("", "ChatSetUtil...mobileOpenChat==activity==null");
            return;
        }
        activity.startActivity(new Intent(activity, ChattingListActivity.class));
    }

    public boolean isShowPadChatDialog() {
        return padChatDialog != null && padChatDialog.isShowing();
    }

    private void closeDialog() {
        try {
            if (padChatDialog == null) {
                return;
            }
            padChatDialog.dismiss();
            padChatDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the chat list and any chat opened from it, and releases the list's state.
     */
    public void closePadChatDialog() {
        // The state clear and the close broadcast happen only while a dialog is held.
        if (padChatDialog != null) {
            BaseChatViewImpl.getInstance().clearData();
            EventBusHander.getInstance().handMessageEvent("close_chat_message_view", "");
        }
        closeDialog();
        // The next getInstance builds a new object; references taken earlier still point to this
        // one.
        instance = null;
    }
}
