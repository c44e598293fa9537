package app.ui.viewstate;

/**
 * Stateless singleton published as ScreenView.Companion. It has no members.
 */
public final class ScreenViewCompanion {
    public static final ScreenViewCompanion instance = new ScreenViewCompanion();
}
