/*
 * Mutable holder pairing an int count with a visible flag.
 */
package app.model.flag;

public final class CountedFlags {
    public int count;
    public boolean visible;
}
