package com.hikvision.cloud.ui.register;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@e.h_2
@e.l.g.a(
    topLevelClass = RegisterViewModel.class
)
@e.l.e_2(e.l.f.f.b.class
)
public interface RegisterViewModelModule {
  /**
   * The key is RegisterViewModel's qualified name as a string literal, so a class rename does not
   * update it.
   */
  @e.a
  @e.n.d_2
  @e.n.h_2("com.hikvision.cloud.ui.register.RegisterViewModel"
  )
  ViewModelAssistedFactory<? extends ViewModel> bindAssistedFactory(
      RegisterViewModel_AssistedFactory factory);
}
