package com.hikvision.cloud.ui.main.meeting;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

/**
 * Binds the assisted factory of {@link ReserveMeetingViewModel} into the map keyed by its class name.
 */
@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ReserveMeetingViewModel.class)
public interface ReserveMeetingViewModelBindingModule {

    /**
     * The key string is not checked against the class. Renaming or moving ReserveMeetingViewModel
     * requires updating this literal too.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.hikvision.cloud.ui.main.meeting.ReserveMeetingViewModel")
    ViewModelAssistedFactory<? extends ViewModel>
    bindFactory(ReserveMeetingViewModel_AssistedFactory factory);

}
