/*
 * Activity-level entry point; Hilt_ChangePhoneNumberActivity casts its component to this type and
 * calls inject during onCreate.
 */
package com.hikvision.cloud.ui.setting;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ChangePhoneNumberActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ChangePhoneNumberActivityComponent {
  void inject(ChangePhoneNumberActivity activity);
}
