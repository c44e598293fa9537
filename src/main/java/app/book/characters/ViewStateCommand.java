/*
 * Replays a single no-argument view call, picked by an integer index, when Moxy applies the
 * command to a view. The index maps to one method on one of several view interfaces. That lets one
 * class serve MainView, ProfileView, CharacterView, DataView, AppearanceView, DeleteProfileView,
 * PictureView and PictureDialogView.
 */
package app.book.characters;

import app.appearance.AppearanceView;
import app.character.view.CharacterView;
import app.emailconfirm.DataView;
import app.settings.profile.ProfileView;
import delete.profile.coroutines.DeleteProfileView;
import pictureedit.PictureDialogView;
import pictureedit.PictureView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;

public final class ViewStateCommand extends ViewCommand {
    /**
     * Fixed at construction; selects the branch in apply.
     */
    public final int commandIndex;

    /**
     * In ViewCommand the string becomes the command's tag and the class its strategy; the index is
     * used only by apply.
     */
    public ViewStateCommand(int i, Class cls, String str) {
        super(str, cls);
        this.commandIndex = i;
    }

    @Override
    public final void apply(MvpView view) {
        // apply casts the view to the interface for the index, so the command must reach a view of
        // that type or it throws ClassCastException.
        switch (this.commandIndex) {
            // Indexes 0 and 1 are the ones MainViewState creates.
            case 0:
                ((MainView) view).showAdSchemeDialog();
                return;
            case 1:
                ((MainView) view).vibrate();
                return;
            case 2:
                ((ProfileView) view).showProgress();
                return;
            case 3:
                ((ProfileView) view).goBack();
                return;
            case 4:
                ((ProfileView) view).hideProgress();
                return;
            case 5:
                ((CharacterView) view).collapseMotionLayout();
                return;
            case 6:
                ((CharacterView) view).dismissDialog();
                return;
            case 7:
                ((CharacterView) view).forceNameInput();
                return;
            case 8:
                ((CharacterView) view).showProgress();
                return;
            case 9:
                ((CharacterView) view).onShowImagePicker();
                return;
            case 10:
                ((CharacterView) view).showEmptyState();
                return;
            case 11:
                ((CharacterView) view).showAdAvatarDialog();
                return;
            case 12:
                ((CharacterView) view).showAdSchemeDialog();
                return;
            case 13:
                ((CharacterView) view).showDialogNeedSubscribe();
                return;
            case 14:
                ((CharacterView) view).showImagePicker();
                return;
            case 15:
                ((CharacterView) view).showMakeCharacterUniqueDialog();
                return;
            case 16:
                ((CharacterView) view).tryAddCharacterPicture();
                return;
            case 17:
                ((CharacterView) view).vibrate();
                return;
            case 18:
                ((DataView) view).startTimer();
                return;
            case 19:
                ((AppearanceView) view).showProgress();
                return;
            case 20:
                ((AppearanceView) view).showEmptyState();
                return;
            case 21:
                ((AppearanceView) view).hideProgress();
                return;
            case 22:
                ((AppearanceView) view).vibrate();
                return;
            case 23:
                ((DeleteProfileView) view).showProgress();
                return;
            case 24:
                ((DeleteProfileView) view).hideProgress();
                return;
            case 25:
                ((DeleteProfileView) view).onProfileDeleted();
                return;
            case 26:
                ((PictureView) view).showProgress();
                return;
            case 27:
                ((PictureView) view).showEmptyState();
                return;
            case 28:
                ((PictureDialogView) view).showProgress();
                return;
            case 30:
                ((PictureDialogView) view).hideProgress();
                return;
            case 31:
                ((PictureView) view).hideProgress();
                return;
            // Every index not listed, including 29 and any negative or larger value, ends here and
            // calls showEmptyState on a PictureDialogView.
            default:
                ((PictureDialogView) view).showEmptyState();
                return;
        }
    }
}
