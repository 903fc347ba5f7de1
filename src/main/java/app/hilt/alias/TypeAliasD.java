/*
 * Records InstallIn as an annotation whose data Hilt propagates as root input.
 */
package app.hilt.alias;

import dagger.hilt.InstallIn;

@dagger.hilt.internal.generatesrootinput.GeneratesRootInputPropagatedData(InstallIn.class)
class TypeAliasD {
}
