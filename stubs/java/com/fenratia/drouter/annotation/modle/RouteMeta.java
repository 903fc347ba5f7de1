// Stand-in for the router's route entry (com.fenratia.drouter): what a path leads to.
package com.fenratia.drouter.annotation.modle;

public class RouteMeta {

    /** What kind of target a route names. */
    public enum Type {
        /** A service: one shared instance per class. */
        ISERVICE
    }

    private final Type type;
    private final Class<?> destination;
    private final String path;
    private final String group;

    private RouteMeta(Type type, Class<?> destination, String path, String group) {
        this.type = type;
        this.destination = destination;
        this.path = path;
        this.group = group;
    }

    public static RouteMeta build(Type type, Class<?> destination, String path, String group) {
        return new RouteMeta(type, destination, path, group);
    }

    public Type getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }
}
