package com.hikvision.cloud.ui.main.contact;

import app.base.d_2;

@e.l.e_2({e.l.f.f.a.class})
@e.l.g.a(
    topLevelClass = SubRegionAddMemberActivity.class
)
@d_2
public interface SubRegionAddMemberActivitySubcomponent {
  // Hilt_SubRegionAddMemberActivity casts a() to this type before calling inject.
  void inject(SubRegionAddMemberActivity activity);
}
