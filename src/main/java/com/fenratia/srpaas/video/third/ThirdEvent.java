package com.fenratia.srpaas.video.third;

import com.fenratia.srpaas.video.contant.Configure;

import org.fenratia.pub.PubShareConfigure;

/**
 * Meeting state for the hosting app.
 */
public class ThirdEvent {
    private static volatile ThirdEvent instance;

    public static ThirdEvent getInstance() {
        if (instance == null) {
            synchronized (ThirdEvent.class) {
                if (instance == null) {
                    instance = new ThirdEvent();
                }
            }
        }
        return instance;
    }

    private ThirdEvent() {
    }

    /**
     * True while the meeting screen is open but not (or no longer) in the meeting, i.e. it is
     * joining or reconnecting.
     */
    public boolean isReconnectMeeting() {
        return PubShareConfigure.isMeetingActivity && Configure.meetingState != 1;
    }
}
