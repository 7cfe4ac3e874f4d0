/*
 * Mutable holder for a single enabled flag, false until set.
 */
package app.model.flag;

public final class FlagState {
    public boolean enabled;
}
