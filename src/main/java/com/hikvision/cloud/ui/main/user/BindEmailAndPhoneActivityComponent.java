/*
 * Declares the Hilt entry point in the activity component; casting the component to this interface
 * lets BindEmailAndPhoneActivity be injected.
 */
package com.hikvision.cloud.ui.main.user;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BindEmailAndPhoneActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BindEmailAndPhoneActivityComponent {
  void inject(BindEmailAndPhoneActivity bindEmailAndPhoneActivity);
}
