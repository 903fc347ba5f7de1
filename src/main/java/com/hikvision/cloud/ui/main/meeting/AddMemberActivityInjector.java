/*
 * Hilt entry point installed in the activity component; its inject method fills the injected
 * fields of an AddMemberActivity.
 */
package com.hikvision.cloud.ui.main.meeting;

/**
 * Injects the members of {@link AddMemberActivity}.
 */
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = AddMemberActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AddMemberActivityInjector {

    void inject(AddMemberActivity paramCore);

}
