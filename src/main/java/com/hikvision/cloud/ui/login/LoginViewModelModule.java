package com.hikvision.cloud.ui.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@e.h_2
@e.l.g.a(
    topLevelClass = LoginViewModel.class
)
@e.l.e_2(e.l.f.f.b.class)
public interface LoginViewModelModule {
  /**
   * Exposes LoginViewModel_AssistedFactory as a ViewModel factory. The string must match
   * LoginViewModel's full class name.
   */
  @e.a
  @e.n.d_2
  @e.n.h_2("com.hikvision.cloud.ui.login.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindLoginViewModelFactory(
      LoginViewModel_AssistedFactory factory);
}
