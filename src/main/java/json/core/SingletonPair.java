/*
 * Two distinct shared instances with no fields, so equality is identity.
 */
package json.core;

public final class SingletonPair {
    public static final SingletonPair first = new SingletonPair();
    public static final SingletonPair second = new SingletonPair();
}
