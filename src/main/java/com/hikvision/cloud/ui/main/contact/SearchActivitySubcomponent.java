package com.hikvision.cloud.ui.main.contact;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
public interface SearchActivitySubcomponent {
  // Hilt_SearchActivity casts generatedComponent() to this type before calling inject.
  void inject(SearchActivity activity);
}
