/*
 * Hilt entry point installed in the fragment component; inject fills the injected fields of a
 * MeetingFragment instance.
 */
package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link MeetingFragment}.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MeetingFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MeetingFragmentInjector {

    void inject(MeetingFragment paramCore);

}
