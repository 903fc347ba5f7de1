/*
 * Exposes the component's activity as a FragmentActivity and binds it as the qualified activity
 * context for the activity component.
 */
package app.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.qualifier.ActivityContext;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.Reusable;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@Module
@InstallIn(ActivityComponent.class)
abstract class FragmentActivityModule {

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private FragmentActivityModule() {
        // Intentional private empty constructor.
    }

    @Provides
    @Reusable
    static FragmentActivity asFragmentActivity(Activity activity) {
        try {
            // An activity that is not a FragmentActivity fails this cast, and the
            // ClassCastException is rethrown as an IllegalStateException naming the activity.
            return (FragmentActivity) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
        }
    }

    @Binds
    @ActivityContext
    abstract Context bindContext(Activity activity);
}
