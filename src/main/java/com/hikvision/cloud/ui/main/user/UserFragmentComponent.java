/*
 * Declares the Hilt entry point in the fragment component through which a UserFragment instance
 * gets its fields injected.
 */
package com.hikvision.cloud.ui.main.user;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UserFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface UserFragmentComponent {
  void inject(UserFragment userFragment);
}
