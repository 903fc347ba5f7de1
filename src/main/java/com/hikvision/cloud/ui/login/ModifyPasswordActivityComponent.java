/*
 * Activity-scope Hilt entry point. Hilt_ModifyPasswordActivity casts generatedComponent() to this
 * interface and calls injectModifyPasswordActivity before the parent onCreate runs.
 */
package com.hikvision.cloud.ui.login;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ModifyPasswordActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ModifyPasswordActivityComponent {
  void injectModifyPasswordActivity(ModifyPasswordActivity modifyPasswordActivity);
}
