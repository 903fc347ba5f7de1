/*
 * Registers ActivityComponent as a component class in Hilt's component definitions.
 */
package app.hilt.component;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(component = "dagger.hilt.android.components.ActivityComponent")
interface ActivityComponentMarker {
}
