package app.hilt.alias;

@e.l.h.i.a(e.l.i.a.class)
class TypeAliasI {
}
