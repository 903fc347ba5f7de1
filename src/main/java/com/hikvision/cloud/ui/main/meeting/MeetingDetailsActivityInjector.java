/*
 * Hilt entry point in the activity component; calling inject with a MeetingDetailsActivity
 * populates that activity's injected fields.
 */
package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link MeetingDetailsActivity}.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MeetingDetailsActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MeetingDetailsActivityInjector {

    void inject(MeetingDetailsActivity paramCore);

}
