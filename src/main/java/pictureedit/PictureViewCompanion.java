package pictureedit;

/**
 * Stateless singleton published as PictureView.Companion. It has no members.
 */
public final class PictureViewCompanion {
    public static final PictureViewCompanion INSTANCE = new PictureViewCompanion();

    private PictureViewCompanion() {
    }
}
