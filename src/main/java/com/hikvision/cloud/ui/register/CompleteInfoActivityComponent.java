package com.hikvision.cloud.ui.register;

@e.l.g.a(
    topLevelClass = CompleteInfoActivity.class
)
@e.l.e_2(e.l.f.f.a.class
)
@e.l.h.d_2
public interface CompleteInfoActivityComponent {
  /**
   * Hilt_CompleteInfoActivity casts to this type and calls inject during onCreate.
   */
  void inject(CompleteInfoActivity activity);
}
