package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link AddMemberActivity}.
 */
@e.l.e_2(e.l.f.f.a.class)
@e.l.g.a(topLevelClass = AddMemberActivity.class)
@e.l.h.d_2
public interface AddMemberActivityInjector {

    /**
     * Returns nothing, so any injection happens on the passed activity itself.
     */
    void inject(AddMemberActivity paramCore);

}
