package com.hikvision.cloud;

@e.l.e_2(e.l.f.f.c.class)
@e.l.g.a(topLevelClass = App.class)
@e.l.h.d_2
public interface AppInjector {
  /**
   * HiltApplication.onCreate calls this to fill App's injected fields.
   */
  void inject(App app);
}
