package com.hikvision.cloud.ui.main.user;

@e.l.e_2(e.l.f.f.a.class)
@e.l.g.a(
    topLevelClass = AboutActivity.class
)
@e.l.h.d_2
public interface AboutActivityComponent {
  /**
   * Hilt_AboutActivity.inject() calls this to fill the activity's fields.
   */
  void inject(AboutActivity aboutActivity);
}
