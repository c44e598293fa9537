/*
 * Holds no state; its single instance is exposed as WorldFeatureDialogView.Companion.
 */
package app.world.view;

public final class WorldFeatureDialogViewCompanion {
    public static final WorldFeatureDialogViewCompanion instance = new WorldFeatureDialogViewCompanion();
}
