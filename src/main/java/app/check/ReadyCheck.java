/*
 * Defines a single boolean check, isReady, that reports a ready state.
 */
package app.check;

/**
 * ready检查
 */
public interface ReadyCheck {
    boolean isReady();
}
