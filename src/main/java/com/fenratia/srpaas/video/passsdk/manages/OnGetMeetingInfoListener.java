package com.fenratia.srpaas.video.passsdk.manages;

/**
 * Answers HuiJianSdk.getMeetingInfo with the current meeting (null outside a meeting).
 */
public interface OnGetMeetingInfoListener {
    void onGetMeetingInfo(ConferenceInfo conferenceInfo);
}
