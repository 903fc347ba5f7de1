package com.hikvision.cloud.ui.login;

@e.l.g.a(
    topLevelClass = ModifyPasswordActivity.class
)
@e.l.e_2(e.l.f.f.a.class)
@e.l.h.d_2
public interface ModifyPasswordActivityComponent {
  /**
   * Called from Hilt_ModifyPasswordActivity.injectActivity with the activity, before its
   * super.onCreate.
   */
  void injectModifyPasswordActivity(ModifyPasswordActivity modifyPasswordActivity);
}
