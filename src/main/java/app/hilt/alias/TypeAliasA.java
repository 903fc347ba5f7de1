/*
 * Records DefineComponent as an annotation whose data Hilt propagates as root input.
 */
package app.hilt.alias;

@dagger.hilt.internal.generatesrootinput.GeneratesRootInputPropagatedData(dagger.hilt.DefineComponent.class)
class TypeAliasA {
}
