package app.relation2;

/**
 * Stateless singleton published as EditRelationView.Companion. It has no members.
 */
public final class EditRelationViewCompanion {
    public static final EditRelationViewCompanion INSTANCE = new EditRelationViewCompanion();

    private EditRelationViewCompanion() {
    }
}
