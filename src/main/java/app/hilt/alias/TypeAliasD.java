package app.hilt.alias;

import dagger.hilt.InstallIn;

/**
 * InstallIn.class is a class literal, so javac checks that it resolves.
 */
@e.l.h.i.a(InstallIn.class)
class TypeAliasD {
}
