/*
 * Activity-level entry point whose inject method fills the injected members of a
 * CompleteInfoActivity; Hilt_CompleteInfoActivity calls it from onCreate.
 */
package com.hikvision.cloud.ui.register;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CompleteInfoActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CompleteInfoActivityComponent {
  void inject(CompleteInfoActivity activity);
}
