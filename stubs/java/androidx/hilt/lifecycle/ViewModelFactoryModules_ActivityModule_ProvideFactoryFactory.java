// Stands in for the unserved androidx.hilt:hilt-lifecycle-viewmodel library.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Unlike a Dagger-generated factory, this class has no get, create or null check; only the static
 * provideFactory is kept.
 */
public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
  private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
  }

  /** The activity's intent extras are the default arguments of every SavedStateHandle. */
  public static ViewModelProvider.Factory provideFactory(Activity activity,
      Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    ComponentActivity owner = (ComponentActivity) activity;
    Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
    return new HiltViewModelFactory(owner, defaultArgs,
        new SavedStateViewModelFactory(application, owner, defaultArgs), viewModelFactories);
  }
}
