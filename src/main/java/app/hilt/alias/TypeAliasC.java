package app.hilt.alias;

@e.l.h.i.a(e.l.b.class)
class TypeAliasC {
}
