package com.hikvision.cloud.ui.main.contact;

import app.base.d_2;

@e.l.e_2({e.l.f.f.d_2.class})
@e.l.g.a(
    topLevelClass = ContactFragment.class
)
@d_2
public interface ContactFragmentSubcomponent {
  // Hilt_ContactFragment casts a() to this type, so that object must implement it.
  void inject(ContactFragment fragment);
}
