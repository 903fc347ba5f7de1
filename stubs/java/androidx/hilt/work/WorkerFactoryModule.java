// Stands in for the unserved androidx.hilt:hilt-work library.
package androidx.hilt.work;

/** The module the application component lists; the factory is made by its ProvideFactoryFactory. */
public abstract class WorkerFactoryModule {
  private WorkerFactoryModule() {
  }
}
