/*
 * Defines a supplier of type T whose get method takes no arguments.
 */
package app.base;

/**
 * 功能型接口，只有get方法，没有参数的get
 */
public interface Supplier<T> {
    T get();
}
