/*
 * Installs the WorkerFactoryModule into Hilt's application component for aggregation.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "androidx.hilt.work.WorkerFactoryModule"
)
class WorkerFactoryDeps {
}
