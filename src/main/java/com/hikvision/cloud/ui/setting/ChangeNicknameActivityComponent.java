package com.hikvision.cloud.ui.setting;

@e.l.g.a(
    topLevelClass = ChangeNicknameActivity.class
)
@e.l.e_2(e.l.f.f.a.class
)
@e.l.h.d_2
public interface ChangeNicknameActivityComponent {
  /**
   * Hilt_ChangeNicknameActivity casts to this type and calls inject in onCreate.
   */
  void inject(ChangeNicknameActivity activity);
}
