package com.hikvision.cloud.ui.register;

@e.l.g.a(
    topLevelClass = CheckIdentityActivity.class
)
@e.l.e_2(e.l.f.f.a.class
)
@e.l.h.d_2
public interface CheckIdentityActivityComponent {
  /**
   * Hilt_CheckIdentityActivity casts to this type and calls inject during onCreate.
   */
  void inject(CheckIdentityActivity activity);
}
