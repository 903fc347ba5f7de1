/*
 * Sets out what a participant list panel must provide, so the dialog and the activity can drive
 * the same panel. init hands over the starting state in one call, the find and background methods
 * bind it to the caller's views, and the update methods later replace the list, the counts and the
 * forced-mute display.
 */
package com.fenratia.srpaas.video.widget.dialog.participant;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;

/**
 * The participant list panel shared by the participant dialog (pad, box) and activity (phone).
 */
public interface IBaseParticipantView {
    /**
     * The parameters carry the members, the current member, forced mute, the locked member, the
     * pending request count, roll-call state with its main term id, and the click listener for the
     * panel's buttons.
     */
    void init(Context context, List<MemberInfo> memberInfoList, MemberInfo current, boolean isForceMute, SrcidMemeber lock,
              int applyCount, boolean isRollCall, int mainRollTermId, View.OnClickListener listener);

    void initBackground(View view);

    void addClickParCallBackListener(OnClickParCallBackListener callBackListener);

    void findTitleview(View view);

    void findviewList(View view);

    void setPadSize(int padWidth, int padHeight);

    boolean isForceMute();

    String[] getInviteBtnState();

    void showParticipantFiltrateDialog(Activity activity);

    void updateParticipantList(List<MemberInfo> list, SrcidMemeber lockMember, MemberInfo currentMember, int applyCount);

    void updateParticipantListView(boolean isForceMute);

    void clearSearchFocus();

    void clearData();
}
