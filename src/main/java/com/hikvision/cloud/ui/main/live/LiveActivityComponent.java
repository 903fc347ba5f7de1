package com.hikvision.cloud.ui.main.live;

@e.l.g.a(
    topLevelClass = LiveActivity.class
)
@e.l.h.d_2
@e.l.e_2(e.l.f.f.a.class)
public interface LiveActivityComponent {
  /**
   * Hilt_LiveActivity casts its component to this type to inject the activity.
   */
  void inject(LiveActivity liveActivity);
}
