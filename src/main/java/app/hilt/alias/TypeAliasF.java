/*
 * Records HiltAndroidApp as an annotation Hilt propagates as root input.
 */
package app.hilt.alias;

@dagger.hilt.internal.generatesrootinput.GeneratesRootInputPropagatedData(dagger.hilt.android.HiltAndroidApp.class)
class TypeAliasF {
}
