/*
 * Records DefineComponent.Builder as an annotation Hilt propagates as root input.
 */
package app.hilt.alias;

@dagger.hilt.internal.generatesrootinput.GeneratesRootInputPropagatedData(dagger.hilt.DefineComponent.Builder.class)
class TypeAliasB {
}
