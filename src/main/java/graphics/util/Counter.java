/*
 * Mutable int holder starting at zero, for passing a count by reference.
 */
package graphics.util;

public final class Counter {
    public int value;
}
