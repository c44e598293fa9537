package app.character.view;

/**
 * Stateless singleton published as CharacterView.Companion. It has no members.
 */
public final class CharacterViewCompanion {
    public static final CharacterViewCompanion INSTANCE = new CharacterViewCompanion();

    private CharacterViewCompanion() {
    }
}
