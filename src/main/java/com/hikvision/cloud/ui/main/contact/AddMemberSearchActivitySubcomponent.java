package com.hikvision.cloud.ui.main.contact;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AddMemberSearchActivity.class
)
@GeneratedEntryPoint
public interface AddMemberSearchActivitySubcomponent {
  // Hilt_AddMemberSearchActivity casts generatedComponent() to this type before calling inject.
  void inject(AddMemberSearchActivity activity);
}
