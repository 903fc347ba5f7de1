package com.hikvision.cloud.broadcastreceiver;

import e.l.e_2;
import app.base.d_2;

@e_2(e.l.f.f.c.class)
@d_2
@e.l.g.a(topLevelClass = DownloadCompleteReceiver.class)
public interface ReceiverComponent {
  /**
   * Called from BaseInjectingReceiver.inject at most once per receiver instance.
   */
  void inject(DownloadCompleteReceiver broadcastReceiver);
}
