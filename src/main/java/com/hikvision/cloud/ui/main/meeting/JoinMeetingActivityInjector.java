package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link JoinMeetingActivity}.
 */
@e.l.e_2(e.l.f.f.a.class)
@e.l.g.a(topLevelClass = JoinMeetingActivity.class)
@e.l.h.d_2
public interface JoinMeetingActivityInjector {

    /**
     * Returns nothing, so any injection happens on the passed activity itself.
     */
    void inject(JoinMeetingActivity paramCore) ;

}
