package com.hikvision.cloud.ui.login;

@e.l.g.a(
    topLevelClass = LoginActivity.class
)
@e.l.e_2(e.l.f.f.a.class)
@e.l.h.d_2
public interface LoginActivityComponent {
  /**
   * Called from Hilt_LoginActivity.injectActivity with the activity, before its super.onCreate.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
