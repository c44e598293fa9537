/*
 * Second startup ScenesEffect; ScenesStoreWrapper invokes it after FirstStartupEffect and before
 * ThirdStartupEffect.
 */
package app.book.scene;

public final class SecondStartupEffect implements ScenesEffect {
    public static final SecondStartupEffect INSTANCE = new SecondStartupEffect();

}
