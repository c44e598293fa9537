/*
 * First of the four ScenesEffect singletons that ScenesStoreWrapper feeds to the action consumer
 * at startup.
 */
package app.book.scene;

public final class FirstStartupEffect implements ScenesEffect {
    public static final FirstStartupEffect INSTANCE = new FirstStartupEffect();

}
