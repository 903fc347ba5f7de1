package com.hikvision.cloud.ui.main.contact;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.InstallIn({dagger.hilt.android.components.FragmentComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ContactFragment.class
)
@GeneratedEntryPoint
public interface ContactFragmentSubcomponent {
  // Hilt_ContactFragment casts generatedComponent() to this type, so that object must implement it.
  void inject(ContactFragment fragment);
}
