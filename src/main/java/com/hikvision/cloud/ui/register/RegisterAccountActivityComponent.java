/*
 * Activity-level entry point whose inject method fills the injected members of a
 * RegisterAccountActivity; Hilt_RegisterAccountActivity calls it from onCreate.
 */
package com.hikvision.cloud.ui.register;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = RegisterAccountActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface RegisterAccountActivityComponent {
  void inject(RegisterAccountActivity activity);
}
