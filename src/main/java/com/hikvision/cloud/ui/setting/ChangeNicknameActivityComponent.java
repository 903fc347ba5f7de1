/*
 * Activity-level entry point whose inject method fills the injected members of a
 * ChangeNicknameActivity; Hilt_ChangeNicknameActivity calls it from onCreate.
 */
package com.hikvision.cloud.ui.setting;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ChangeNicknameActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ChangeNicknameActivityComponent {
  void inject(ChangeNicknameActivity activity);
}
