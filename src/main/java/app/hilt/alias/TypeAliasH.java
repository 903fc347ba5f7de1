package app.hilt.alias;

@e.l.h.i.a(e.l.h.d_2.class)
class TypeAliasH {
}
