package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.srpaas.entry.MeetingInfo;

/**
 * The meetings this terminal has joined.
 */
public interface ISRMeetHistoryBusinessService extends BaseProviderService {

    /**
     * Replaces the stored record of this meeting.
     */
    void setMeetHistory(MeetingInfo meetingInfo);

    /**
     * Adds the meeting as joined at joinTime.
     */
    void saveJoinMeetHistory(MeetingInfo meetingInfo, String joinTime);
}
