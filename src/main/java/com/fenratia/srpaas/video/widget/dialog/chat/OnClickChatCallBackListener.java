package com.fenratia.srpaas.video.widget.dialog.chat;

/**
 * Implemented by the chat partner list screens (dialog and activity) for the search field's
 * keyboard.
 */
public interface OnClickChatCallBackListener {
    void hideKeyboard();

    void showKeyboard();
}
