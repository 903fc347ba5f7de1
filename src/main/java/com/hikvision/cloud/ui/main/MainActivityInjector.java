package com.hikvision.cloud.ui.main;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityInjector {
  // Hilt_MainActivity casts generatedComponent() to this type, so that object must implement it.
  void inject(MainActivity activity);
}
