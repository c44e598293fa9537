/*
 * Carries one string to one of many view types chosen by kind. The constructor derives the Moxy
 * tag and strategy from that same kind, and apply casts the view and calls the matching method.
 * Several kinds share a tag such as showMessage or showText while targeting different views. Kinds
 * 6, 11, 14, 17, 19 and 20 use OneExecutionStateStrategy; the rest use AddToEndSingleStrategy.
 */
package app.view.state;

import app.book.characters.MainView;
import app.book.ui.BookView;
import app.character.view.CharacterView;
import app.commands.AppView;
import app.crop.ErrorView;
import app.presentation.EditBookView;
import app.presentation.relationscheme.RelationSchemeView;
import app.search.SearchView;
import app.world.view.WorldFeatureDialogView;
import app.world.view.WorldView;
import app.world.view.WorldFeatureView;

import auth2.ErrorDialogView;

import delete.profile.coroutines.DeleteProfileView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

import notes.RemoteFileSync;

import onboarding.NameView;

import pictureedit.PictureDialogView;

public final class TextCommand extends ViewCommand {
    public final String text2;
    public final int kind;

    @Override
    public final void apply(MvpView view) {
        // Kinds above 21 fall to the default and need a ui BookView. Kinds 1 to 3, 5, 10, 12, 16,
        // 17 and 21 show the same message, each on its own view type.
        switch (kind) {
            // Kind 0 is the only one aimed at StepsView.
            case 0:
                ((StepsView) view).updateSubtitle(text2);
                return;
            case 1:
                ((BookView) view).showMessage(text2);
                return;
            case 2:
                ((WorldFeatureDialogView) view).showMessage(text2);
                return;
            case 3:
                ((WorldFeatureView) view).showMessage(text2);
                return;
            // Kind 4 is a title update. Its own tag keeps it apart from messages on the same
            // WorldFeatureView.
            case 4:
                ((WorldFeatureView) view).showTitle(text2);
                return;
            case 5:
                ((WorldView) view).showMessage(text2);
                return;
            // Kind 6 runs once, so a view that attaches later does not reopen the error dialog.
            case 6:
                ((ErrorDialogView) view).showErrorDialog(text2);
                return;
            // Kinds 7, 8 and 13 fill fields and are kept, so a recreated view gets the latest text
            // replayed.
            case 7:
                ((NameView) view).populateName(text2);
                return;
            case 8:
                ((SearchView) view).populateNewNoteText(text2);
                return;
            case 9:
                ((AppView) view).showText(text2);
                return;
            case 10:
                ((MainView) view).showMessage(text2);
                return;
            case 11:
                ((CharacterView) view).showError(text2);
                return;
            case 12:
                ((CharacterView) view).showMessage(text2);
                return;
            case 13:
                ((DeleteProfileView) view).showEmail(text2);
                return;
            case 14:
                ((PictureDialogView) view).showText(text2);
                return;
            // The full name is needed because the imported MainView is the one in
            // app.book.characters, used by kind 10.
            case 15:
                ((app.view.main.MainView) view).showText(text2);
                return;
            case 16:
                ((RelationSchemeView) view).showMessage(text2);
                return;
            // Kind 17 shares the showMessage tag but, unlike the other message kinds, runs once.
            case 17:
                ((EditBookView) view).showMessage(text2);
                return;
            case 18:
                ((ErrorView) view).showText(text2);
                return;
            // Kinds 19 and 20 are one-shot file actions, while kind 21 on the same view type is
            // kept.
            case 19:
                ((RemoteFileSync) view).cancelUpload(text2);
                return;
            case 20:
                ((RemoteFileSync) view).downloadFile(text2);
                return;
            case 21:
                ((RemoteFileSync) view).showMessage(text2);
                return;
            // Negative kinds and kinds above 21 get the showMessage tag with
            // AddToEndSingleStrategy, the same as kind 1.
            default:
                ((BookView) view).showMessage(text2);
                return;
        }
    }

    public TextCommand(String str, int kind) {
        // The call to super must come first, so the tag and strategy come from static helpers that
        // use only the kind argument.
        super(tagFor(kind), strategyFor(kind));
        this.kind = kind;
        this.text2 = str;
    }

    // Command tag for each kind; it is the name of the view method the command replays.
    private static String tagFor(int kind) {
        String str2;
        // Example: kind 14 maps to showText, while kind 12, which has no case, falls to
        // showMessage.
        switch (kind) {
            case 0:
                str2 = "updateSubtitle";
                break;
            case 4:
                str2 = "showTitle";
                break;
            case 6:
                str2 = "showErrorDialog";
                break;
            case 7:
                str2 = "populateName";
                break;
            case 8:
                str2 = "populateNewNoteText";
                break;
            case 9:
            case 14:
            case 15:
            case 18:
                str2 = "showText";
                break;
            case 11:
                str2 = "showError";
                break;
            case 13:
                str2 = "showEmail";
                break;
            case 19:
                str2 = "cancelUpload";
                break;
            case 20:
                str2 = "downloadFile";
                break;
            default:
                str2 = "showMessage";
                break;
        }
        return str2;
    }

    // One-shot actions run once; everything else is kept as the latest state.
    private static Class<? extends StateStrategy> strategyFor(int kind) {
        boolean z;
        // Example: kind 11 yields OneExecutionStateStrategy, while kind 12 yields
        // AddToEndSingleStrategy.
        switch (kind) {
            case 6:
            case 11:
            case 14:
            case 17:
            case 19:
            case 20:
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z ? OneExecutionStateStrategy.class : AddToEndSingleStrategy.class;
    }
}
