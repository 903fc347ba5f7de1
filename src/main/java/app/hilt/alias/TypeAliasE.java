package app.hilt.alias;

@e.l.h.i.a(e.l.f.a.class)
class TypeAliasE {
}
