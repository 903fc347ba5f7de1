/*
 * Declares the Hilt entry point in the activity component; casting the component to this interface
 * lets MeetingHistoryActivity be injected.
 */
package com.hikvision.cloud.ui.main.user;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MeetingHistoryActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MeetingHistoryActivityComponent {
  void inject(MeetingHistoryActivity meetingHistoryActivity);
}
