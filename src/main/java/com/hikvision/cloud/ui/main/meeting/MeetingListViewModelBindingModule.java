package com.hikvision.cloud.ui.main.meeting;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

/**
 * Binds the assisted factory of {@link MeetingListViewModel} into the map keyed by its class name.
 */
@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MeetingListViewModel.class)
public interface MeetingListViewModelBindingModule {

    /**
     * The key string is not checked against the class. Renaming or moving MeetingListViewModel
     * requires updating this literal too.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.hikvision.cloud.ui.main.meeting.MeetingListViewModel")
    ViewModelAssistedFactory<? extends ViewModel>
    bindFactory(MeetingListViewModel_AssistedFactory factory);

}
