/*
 * Hosts drive it in order: set the keyboard callback, style the three title controls, bind the
 * search field and list with setSearchAndChatAdapter, and call clearData when the screen closes.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.video.widget.view.SearchLeftView;

/**
 * The chat partner list shared by the pad dialog and the phone activity.
 */
public interface IBaseChatView {
    void addClickChatCallBackListener(OnClickChatCallBackListener listener);

    void setTitleLeftBtn(Activity activity, ImageView btnBack, TextView tvTxt);

    void setTitleMiddleBtn(Activity activity, TextView tvContent);

    void setTitleRightBtn(Activity activity, TextView tvBtn);

    void setSearchAndChatAdapter(Activity activity, TextView searchTxt, SearchLeftView search, ListView list,
                                 OnClickChatCallBackListener listener);

    /**
     * Undoes setSearchAndChatAdapter; BaseChatViewImpl also releases its singleton here.
     */
    void clearData();
}
