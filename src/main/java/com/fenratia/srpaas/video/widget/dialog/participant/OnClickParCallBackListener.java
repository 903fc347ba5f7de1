package com.fenratia.srpaas.video.widget.dialog.participant;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;

/**
 * Implemented by the participant list screens (dialog and activity): row taps and the search
 * field's keyboard.
 */
public interface OnClickParCallBackListener {
    void hideKeyboard();

    void showKeyboard();

    /**
     * A participant row was tapped.
     *
     * @param isPrestener whether this terminal is the host
     * @param isMoreVideo whether the member has its camera on (several sources to pick from)
     */
    void onClickItem(MemberInfo memberInfo, boolean isPrestener, boolean isMoreVideo);
}
