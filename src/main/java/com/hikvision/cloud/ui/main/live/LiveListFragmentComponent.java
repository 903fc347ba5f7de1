/*
 * Hilt entry point in the fragment component. Hilt_LiveListFragment casts its component to this
 * type to inject itself on attach.
 */
package com.hikvision.cloud.ui.main.live;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = LiveListFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface LiveListFragmentComponent {
  void inject(LiveListFragment liveListFragment);
}
