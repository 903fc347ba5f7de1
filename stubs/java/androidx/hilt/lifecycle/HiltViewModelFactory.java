// Stands in for the unserved androidx.hilt:hilt-lifecycle-viewmodel library.
package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the ViewModels named in the map through their assisted factory, each with its
 * SavedStateHandle, and hands every other class to the delegate.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
  private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories;

  private final AbstractSavedStateViewModelFactory assistedFactory;

  private final ViewModelProvider.Factory delegate;

  HiltViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs,
      @NonNull ViewModelProvider.Factory delegate,
      @NonNull Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
    this.factories = factories;
    this.delegate = delegate;
    this.assistedFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
      @NonNull
      @Override
      protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
          @NonNull SavedStateHandle handle) {
        @SuppressWarnings("unchecked")
        T model = (T) factories.get(modelClass.getName()).get().create(handle);
        return model;
      }
    };
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    if (factories.containsKey(modelClass.getName())) {
      return assistedFactory.create(modelClass);
    }
    return delegate.create(modelClass);
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass,
      @NonNull CreationExtras extras) {
    if (factories.containsKey(modelClass.getName())) {
      return assistedFactory.create(modelClass, extras);
    }
    return delegate.create(modelClass, extras);
  }
}
