// Stands in for the unserved androidx.hilt:hilt-lifecycle-viewmodel library.
package androidx.hilt.lifecycle;

/** The modules the components list; the factories are made by their ProvideFactoryFactory. */
public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }
}
