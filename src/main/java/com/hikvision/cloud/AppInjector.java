/*
 * Entry point that lets the application component inject fields into the App instance.
 */
package com.hikvision.cloud;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ApplicationComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = App.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AppInjector {
  void inject(App app);
}
