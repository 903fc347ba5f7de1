package app.hilt.alias;

/**
 * The annotation's argument is a class literal, so it must resolve at compile time.
 */
@e.l.h.i.a(e.l.a.class)
class TypeAliasA {
}
