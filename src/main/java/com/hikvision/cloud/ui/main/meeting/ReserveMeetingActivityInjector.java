/*
 * Hilt entry point in the activity component through which a ReserveMeetingActivity receives its
 * injected fields when inject is called.
 */
package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link ReserveMeetingActivity}.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ReserveMeetingActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ReserveMeetingActivityInjector {

    void inject(ReserveMeetingActivity paramCore);

}
