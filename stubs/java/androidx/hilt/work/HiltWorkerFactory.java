// Stands in for the unserved androidx.hilt:hilt-work library.
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the workers named in the map through their assisted factory. For any other class it
 * returns null, so WorkManager falls back to its default factory.
 */
public final class HiltWorkerFactory extends WorkerFactory {
  private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories;

  HiltWorkerFactory(
      @NonNull Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories) {
    this.factories = factories;
  }

  @Nullable
  @Override
  public ListenableWorker createWorker(@NonNull Context appContext,
      @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
    Provider<WorkerAssistedFactory<? extends ListenableWorker>> factory =
        factories.get(workerClassName);
    if (factory == null) {
      return null;
    }
    return factory.get().create(appContext, workerParameters);
  }
}
