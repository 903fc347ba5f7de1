package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link ReserveMeetingActivity}.
 */
@e.l.e_2(e.l.f.f.a.class)
@e.l.g.a(topLevelClass = ReserveMeetingActivity.class)
@e.l.h.d_2
public interface ReserveMeetingActivityInjector {

    /**
     * Returns nothing, so any injection happens on the passed activity itself.
     */
    void inject(ReserveMeetingActivity paramCore);

}
