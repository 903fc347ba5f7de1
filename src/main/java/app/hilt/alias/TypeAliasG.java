package app.hilt.alias;

@e.l.h.i.a(e.l.h.a.class)
class TypeAliasG {
}
