package com.hikvision.cloud.ui.main.live;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@e.h_2
@e.l.e_2(e.l.f.f.b.class)
@e.l.g.a(
    topLevelClass = LiveViewModel.class
)
public interface LiveViewModelModule {
  /**
   * The string is LiveViewModel's full class name and must be changed with it if the class is
   * renamed or moved.
   */
  @e.a
  @e.n.d_2
  @e.n.h_2("com.hikvision.cloud.ui.main.live.LiveViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindLiveViewModelFactory(
      LiveViewModel_AssistedFactory factory);
}
