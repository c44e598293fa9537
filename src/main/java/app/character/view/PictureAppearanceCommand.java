/*
 * Defers one picture-appearance view call using Moxy's OneExecutionStateStrategy, so it runs once
 * and is not replayed. Kind 1 is tagged showPictureAppearanceSelectionDialog and any other kind
 * changePictureAppearance.
 */
package app.character.view;

import com.qualeren.domain.model.enums.PictureAppearance;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PictureAppearanceCommand extends ViewCommand {
    public final PictureAppearance appearance;
    public final int kind;

    public PictureAppearanceCommand(PictureAppearance pictureAppearance, int i) {
        super(i == 1 ? "showPictureAppearanceSelectionDialog" : "changePictureAppearance", OneExecutionStateStrategy.class);
        this.kind = i;
        this.appearance = pictureAppearance;
    }

    @Override
    public final void apply(MvpView mvpView) {
        switch (this.kind) {
            // Kind 0 calls showPictureAppearance; every other kind, including 1, calls
            // showAppearance with the same value.
            case 0:
                ((CharacterView) mvpView).showPictureAppearance(this.appearance);
                break;
            default:
                ((CharacterView) mvpView).showAppearance(this.appearance);
                break;
        }
    }
}
