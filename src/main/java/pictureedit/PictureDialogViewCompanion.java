package pictureedit;

/**
 * Stateless singleton published as PictureDialogView.Companion. It has no members.
 */
public final class PictureDialogViewCompanion {
    public static final PictureDialogViewCompanion INSTANCE = new PictureDialogViewCompanion();

    private PictureDialogViewCompanion() {
    }
}
