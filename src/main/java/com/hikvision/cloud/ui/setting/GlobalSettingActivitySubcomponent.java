/*
 * Gives Hilt's activity component an inject method that fills the injected fields of a
 * GlobalSettingActivity instance.
 */
package com.hikvision.cloud.ui.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = GlobalSettingActivity.class
)
@GeneratedEntryPoint
public interface GlobalSettingActivitySubcomponent {
  void inject(GlobalSettingActivity instance);
}
