/*
 * ScenesEffect singleton, the last of the four startup effects ScenesStoreWrapper invokes in
 * order.
 */
package app.book.scene;

public final class FourthStartupEffect implements ScenesEffect {
    public static final FourthStartupEffect INSTANCE = new FourthStartupEffect();

}
