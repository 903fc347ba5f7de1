package com.hikvision.cloud.ui.main.user;

@e.l.e_2(e.l.f.f.a.class)
@e.l.g.a(
    topLevelClass = BindEmailAndPhoneActivity.class
)
@e.l.h.d_2
public interface BindEmailAndPhoneActivityComponent {
  /**
   * Hilt_BindEmailAndPhoneActivity.inject() calls this to populate injected fields.
   */
  void inject(BindEmailAndPhoneActivity bindEmailAndPhoneActivity);
}
