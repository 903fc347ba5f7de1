/*
 * Declares the Hilt entry point in the activity component through which an AboutActivity instance
 * gets its fields injected.
 */
package com.hikvision.cloud.ui.main.user;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AboutActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AboutActivityComponent {
  void inject(AboutActivity aboutActivity);
}
