/*
 * Declares an empty final class whose private constructor prevents instantiation.
 */
package com.trello.rxlifecycle4.f;

public final class b {
    private b() {}
}
