package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link MeetingFragment}.
 */
@e.l.e_2(e.l.f.f.d_2.class)
@e.l.g.a(topLevelClass = MeetingFragment.class)
@e.l.h.d_2
public interface MeetingFragmentInjector {

    /**
     * Returns nothing, so any injection happens on the passed fragment itself.
     */
    void inject(MeetingFragment paramCore);

}
