/*
 * Registers FragmentComponentBuilder as a builder class in Hilt's component definitions.
 */
package app.hilt.component;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(
    builder = "dagger.hilt.android.internal.builders.FragmentComponentBuilder")
interface FragmentComponentBuilderMarker {
}
