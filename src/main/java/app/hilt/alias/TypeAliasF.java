package app.hilt.alias;

@e.l.h.i.a(e.l.f.c.class)
class TypeAliasF {
}
