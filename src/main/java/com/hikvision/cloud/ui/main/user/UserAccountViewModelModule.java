package com.hikvision.cloud.ui.main.user;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@e.h_2
@e.l.e_2(e.l.f.f.b.class)
@e.l.g.a(
    topLevelClass = UserAccountViewModel.class
)
public interface UserAccountViewModelModule {
  @e.a
  @e.n.d_2
  @e.n.h_2("com.hikvision.cloud.ui.main.user.UserAccountViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindViewModelAssistedFactory(
      UserAccountViewModel_AssistedFactory factory);
}
