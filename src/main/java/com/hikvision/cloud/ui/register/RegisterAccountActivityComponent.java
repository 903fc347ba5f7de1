package com.hikvision.cloud.ui.register;

@e.l.g.a(
    topLevelClass = RegisterAccountActivity.class
)
@e.l.e_2(e.l.f.f.a.class
)
@e.l.h.d_2
public interface RegisterAccountActivityComponent {
  /**
   * Hilt_RegisterAccountActivity casts to this type and calls inject during onCreate.
   */
  void inject(RegisterAccountActivity activity);
}
