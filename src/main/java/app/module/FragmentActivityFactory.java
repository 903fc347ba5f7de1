/*
 * Turns the Activity from an injected provider into a FragmentActivity on each get, delegating the
 * cast to FragmentActivityModule and rejecting a null result.
 */
package app.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentActivityFactory implements Factory<FragmentActivity> {
    private final Provider<Activity> activityProvider;

    public FragmentActivityFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static FragmentActivityFactory create(Provider<Activity> activityProvider) {
        return new FragmentActivityFactory(activityProvider);
    }

    public static FragmentActivity provideFragmentActivity(Activity activity) {
        return Preconditions.checkNotNull(FragmentActivityModule.asFragmentActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FragmentActivity get() {
        // The activity is fetched from the provider at each call, not at construction, so the
        // factory holds only the provider.
        return provideFragmentActivity(activityProvider.get());
    }
}
