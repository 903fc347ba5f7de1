/*
 * Activity-scope Hilt entry point. Hilt_LoginActivity casts generatedComponent() to this interface
 * and calls injectLoginActivity from onCreate.
 */
package com.hikvision.cloud.ui.login;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = LoginActivity.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface LoginActivityComponent {
  void injectLoginActivity(LoginActivity loginActivity);
}
