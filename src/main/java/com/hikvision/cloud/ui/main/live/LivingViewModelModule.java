package com.hikvision.cloud.ui.main.live;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@e.h_2
@e.l.e_2(e.l.f.f.b.class)
@e.l.g.a(
    topLevelClass = LivingViewModel.class
)
public interface LivingViewModelModule {
  /**
   * The string is LivingViewModel's full class name and must be updated if that class is renamed
   * or moved.
   */
  @e.a
  @e.n.d_2
  @e.n.h_2("com.hikvision.cloud.ui.main.live.LivingViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindLivingViewModelFactory(
      LivingViewModel_AssistedFactory factory);
}
