/*
 * Third startup ScenesEffect, invoked just before FourthStartupEffect.
 */
package app.book.scene;

public final class ThirdStartupEffect implements ScenesEffect {
    public static final ThirdStartupEffect INSTANCE = new ThirdStartupEffect();

}
