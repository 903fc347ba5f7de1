/*
 * Hilt entry point on the application component. BaseInjectingReceiver casts the receiver's
 * generated component to this type and calls inject to fill a DownloadCompleteReceiver.
 */
package com.hikvision.cloud.broadcastreceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(dagger.hilt.android.components.ApplicationComponent.class)
@GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DownloadCompleteReceiver.class)
public interface ReceiverComponent {
  void inject(DownloadCompleteReceiver broadcastReceiver);
}
