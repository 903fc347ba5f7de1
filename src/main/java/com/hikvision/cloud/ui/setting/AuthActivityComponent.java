/*
 * Activity-level entry point; Hilt_AuthActivity casts its component to this type and calls inject
 * during onCreate.
 */
package com.hikvision.cloud.ui.setting;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AuthActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AuthActivityComponent {
  void inject(AuthActivity activity);
}
