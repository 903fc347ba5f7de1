/*
 * Records GeneratedEntryPoint as an annotation Hilt propagates as root input.
 */
package app.hilt.alias;

@dagger.hilt.internal.generatesrootinput.GeneratesRootInputPropagatedData(dagger.hilt.internal.GeneratedEntryPoint.class)
class TypeAliasH {
}
