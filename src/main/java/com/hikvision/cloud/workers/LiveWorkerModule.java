/*
 * Registers LiveWorker_AssistedFactory in the application-wide Hilt map of worker factories, so a
 * worker lookup by class name reaches it.
 */
package com.hikvision.cloud.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ApplicationComponent.class)
@OriginatingElement(
        topLevelClass = LiveWorker.class
)
public interface LiveWorkerModule {
  /**
   * The key string must equal LiveWorker's fully qualified class name; renaming or moving the
   * class without changing it leaves the worker with no factory.
   */
  @Binds
  @IntoMap
  @StringKey("com.hikvision.cloud.workers.LiveWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bindLiveWorkerFactory(
      LiveWorker_AssistedFactory factory);
}
