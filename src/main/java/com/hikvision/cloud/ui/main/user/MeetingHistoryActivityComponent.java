package com.hikvision.cloud.ui.main.user;

@e.l.e_2(e.l.f.f.a.class)
@e.l.g.a(
    topLevelClass = MeetingHistoryActivity.class
)
@e.l.h.d_2
public interface MeetingHistoryActivityComponent {
  /**
   * Hilt_MeetingHistoryActivity.inject() calls this to populate the activity's fields.
   */
  void inject(MeetingHistoryActivity meetingHistoryActivity);
}
