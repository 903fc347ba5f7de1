/*
 * Hilt entry point in the activity component through which an AdvanceSettingActivity receives its
 * injected members when inject is called.
 */
package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link AdvanceSettingActivity}.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = AdvanceSettingActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AdvanceSettingActivityInjector {

    void inject(AdvanceSettingActivity paramCore);

}
