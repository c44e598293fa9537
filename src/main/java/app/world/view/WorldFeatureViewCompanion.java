package app.world.view;

/**
 * Holds no state; its single instance backs WorldView.Companion.
 */
public final class WorldFeatureViewCompanion {
    public static final WorldFeatureViewCompanion instance = new WorldFeatureViewCompanion();
}
