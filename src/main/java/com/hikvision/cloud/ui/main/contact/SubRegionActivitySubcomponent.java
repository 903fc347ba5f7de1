package com.hikvision.cloud.ui.main.contact;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SubRegionActivity.class
)
@GeneratedEntryPoint
public interface SubRegionActivitySubcomponent {
  // Hilt_SubRegionActivity casts generatedComponent() to this type before calling inject.
  void inject(SubRegionActivity activity);
}
