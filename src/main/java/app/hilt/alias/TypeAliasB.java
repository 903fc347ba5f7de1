package app.hilt.alias;

@e.l.h.i.a(e.l.a.a_2.class)
class TypeAliasB {
}
