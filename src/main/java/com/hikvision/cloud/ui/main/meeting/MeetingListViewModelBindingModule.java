package com.hikvision.cloud.ui.main.meeting;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

/**
 * Binds the assisted factory of {@link MeetingListViewModel} into the map keyed by its class name.
 */
@e.h_2
@e.l.e_2(e.l.f.f.b.class)
@e.l.g.a(topLevelClass = MeetingListViewModel.class)
public interface MeetingListViewModelBindingModule {

    /**
     * The key string is not checked against the class. Renaming or moving MeetingListViewModel
     * requires updating this literal too.
     */
    @e.a
    @e.n.d_2
    @e.n.h_2("com.hikvision.cloud.ui.main.meeting.MeetingListViewModel")
    ViewModelAssistedFactory<? extends ViewModel>
    bindFactory(MeetingListViewModel_AssistedFactory factory);

}
