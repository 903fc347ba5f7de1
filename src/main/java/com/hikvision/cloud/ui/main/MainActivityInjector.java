package com.hikvision.cloud.ui.main;

import app.base.d_2;

@e.l.e_2({e.l.f.f.a.class})
@e.l.g.a(
    topLevelClass = MainActivity.class
)
@d_2
public interface MainActivityInjector {
  // Hilt_MainActivity casts a() to this type, so that object must implement it.
  void inject(MainActivity activity);
}
