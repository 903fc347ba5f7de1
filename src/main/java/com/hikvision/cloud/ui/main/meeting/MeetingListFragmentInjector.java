package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link MeetingListFragment}.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MeetingListFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MeetingListFragmentInjector {

    /**
     * Returns nothing, so any injection happens on the passed fragment itself.
     */
    void inject(MeetingListFragment paramCore);

}
