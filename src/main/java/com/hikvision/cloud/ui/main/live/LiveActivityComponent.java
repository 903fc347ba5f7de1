/*
 * Hilt entry point in the activity component. Hilt_LiveActivity casts its component to this type
 * and calls inject during onCreate.
 */
package com.hikvision.cloud.ui.main.live;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = LiveActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface LiveActivityComponent {
  void inject(LiveActivity liveActivity);
}
