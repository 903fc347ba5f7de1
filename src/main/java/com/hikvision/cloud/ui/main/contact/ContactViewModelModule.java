package com.hikvision.cloud.ui.main.contact;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@e.h_2
@e.l.e_2({e.l.f.f.b.class})
@e.l.g.a(
    topLevelClass = ContactViewModel.class
)
public interface ContactViewModelModule {
  // The key string equals ContactViewModel's full name. Keep the two in step if the class moves or
  // is renamed.
  @e.a
  @e.n.d_2
  @e.n.h_2("com.hikvision.cloud.ui.main.contact.ContactViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindAssistedFactory(
      ContactViewModel_AssistedFactory factory);
}
