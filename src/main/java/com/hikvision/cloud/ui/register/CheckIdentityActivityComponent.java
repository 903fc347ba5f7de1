/*
 * Activity-level entry point whose inject method fills the injected members of a
 * CheckIdentityActivity; Hilt_CheckIdentityActivity calls it from onCreate.
 */
package com.hikvision.cloud.ui.register;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CheckIdentityActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CheckIdentityActivityComponent {
  void inject(CheckIdentityActivity activity);
}
