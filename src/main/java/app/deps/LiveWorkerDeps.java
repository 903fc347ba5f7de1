/*
 * Installs the LiveWorker Hilt module into the application component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "com.hikvision.cloud.workers.LiveWorker_HiltModule"
)
class LiveWorkerDeps {
}
