package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link AdvanceSettingActivity}.
 */
@e.l.e_2(e.l.f.f.a.class)
@e.l.g.a(topLevelClass = AdvanceSettingActivity.class)
@e.l.h.d_2
public interface AdvanceSettingActivityInjector {

    /**
     * Returns nothing, so any injection happens on the passed activity itself.
     */
    void inject(AdvanceSettingActivity paramCore);

}
