/*
 * Declares the single inject entry point for SubRegionAddMemberActivity, installed in
 * ActivityComponent; OriginatingElement ties it to that activity class.
 */
package com.hikvision.cloud.ui.main.contact;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SubRegionAddMemberActivity.class
)
@GeneratedEntryPoint
public interface SubRegionAddMemberActivitySubcomponent {
  // Hilt_SubRegionAddMemberActivity casts generatedComponent() to this type before calling inject.
  void inject(SubRegionAddMemberActivity activity);
}
