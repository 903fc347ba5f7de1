package com.hikvision.cloud.ui.main.live;

@e.l.g.a(
    topLevelClass = LiveListFragment.class
)
@e.l.h.d_2
@e.l.e_2(e.l.f.f.d_2.class)
public interface LiveListFragmentComponent {
  /**
   * Hilt_LiveListFragment casts its component to this type to inject the fragment.
   */
  void inject(LiveListFragment liveListFragment);
}
