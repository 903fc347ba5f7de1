package com.fenratia.srpaas.video.passsdk.manages;

import java.util.List;

/**
 * Answers HuiJianSdk.getParticipantInfoList with the terminals of the current meeting.
 */
public interface OnGetParticipantInfoListener {
    void onGetParticipantInfo(List<Participant> participants);
}
