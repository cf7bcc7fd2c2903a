/*
 * Declares a single callback, execute, that takes nothing and returns nothing.
 */
package app.audio;

public interface VoidAction {
    void execute();
}
