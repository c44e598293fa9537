package app.settings.profile;

/**
 * Stateless singleton published as ProfileView.Companion. It has no members.
 */
public final class ProfileViewCompanion {
    public static final ProfileViewCompanion INSTANCE = new ProfileViewCompanion();
}
