// Stands in for the unserved androidx.hilt:hilt-lifecycle-viewmodel library.
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Like the activity version, it lacks a Dagger factory's get, create and null check.
 */
public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
  private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
  }

  /** The fragment's arguments are the default arguments of every SavedStateHandle. */
  public static ViewModelProvider.Factory provideFactory(Fragment fragment,
      Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    return new HiltViewModelFactory(fragment, fragment.getArguments(),
        new SavedStateViewModelFactory(application, fragment, fragment.getArguments()),
        viewModelFactories);
  }
}
