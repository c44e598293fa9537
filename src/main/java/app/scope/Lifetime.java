/*
 * Names three lifetimes, Singleton, Factory and Scoped, with no fields or methods.
 */
package app.scope;

public enum Lifetime {
    Singleton,
    Factory,
    Scoped
}
