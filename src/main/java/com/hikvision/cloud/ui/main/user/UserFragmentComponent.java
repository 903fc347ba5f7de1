package com.hikvision.cloud.ui.main.user;

@e.l.e_2(e.l.f.f.d_2.class)
@e.l.g.a(
    topLevelClass = UserFragment.class
)
@e.l.h.d_2
public interface UserFragmentComponent {
  /**
   * Hilt_UserFragment.inject() calls this once the component context exists.
   */
  void inject(UserFragment userFragment);
}
