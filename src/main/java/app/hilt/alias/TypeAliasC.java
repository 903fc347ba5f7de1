/*
 * Records EntryPoint as an annotation whose data Hilt propagates as root input.
 */
package app.hilt.alias;

@dagger.hilt.internal.generatesrootinput.GeneratesRootInputPropagatedData(dagger.hilt.EntryPoint.class)
class TypeAliasC {
}
