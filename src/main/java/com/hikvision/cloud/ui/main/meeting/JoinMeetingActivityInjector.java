/*
 * Hilt entry point in the activity component whose inject method fills the injected fields of a
 * given JoinMeetingActivity.
 */
package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link JoinMeetingActivity}.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = JoinMeetingActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface JoinMeetingActivityInjector {

    void inject(JoinMeetingActivity paramCore) ;

}
