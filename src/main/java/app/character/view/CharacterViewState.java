/*
 * Buffers presenter calls for a character screen so they survive views detaching and reattaching.
 * Every method follows one pattern: build a command that carries the call's arguments and a Moxy
 * strategy, and let viewCommands.beforeApply queue it under that strategy. If no view is attached
 * it stops there; otherwise it calls the same method on each attached view, then lets
 * viewCommands.afterApply apply the strategy's post-execution rule. Commands still queued are
 * replayed by MvpViewState when a view attaches.
 */
package app.character.view;

import app.book.characters.ViewStateCommand;
import app.commands.RouterViewCommand;
import app.coroutines.BooleanViewCommand;
import app.coroutines.ListViewCommand;
import app.search.SearchViewCommand;
import app.view.state.TextCommand;
import app.world.view.PrepareFileCommand;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookCharacter;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.RemoteFile;
import com.qualeren.domain.model.enums.PictureAppearance;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link CharacterView}: records each command and forwards it to the attached views.
 */
public final class CharacterViewState extends MvpViewState<CharacterView> implements CharacterView {

    /**
     * TextCommand also backs showError below, with 11 instead of 12 as its integer argument; that
     * value is the only difference between the two commands.
     */
    @Override
    public final void showMessage(String message) {
        TextCommand command = new TextCommand(message, 12);

        viewCommands.beforeApply(command);

        // Returning before afterApply leaves the command in the queue, so a call made while
        // nothing is attached is kept for the next view rather than dropped.
        if (hasNotView()) return;

        // views may hold more than one attached view, and each one receives the same call.
        for (CharacterView view: views) {
            view.showMessage(message);
        }

        // Reached only after every attached view has been called; for one-shot strategies this is
        // the step where the command leaves the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showCharacter(BookCharacter character, boolean avatar, boolean isMine, List pictures, PictureAppearance startAppearance) {
        // PopulateDataCommand holds all five arguments, so a replay after reattach gives the view
        // the same character, flags, picture list and starting appearance.
        PopulateDataCommand command = new PopulateDataCommand(character, avatar, isMine, pictures, startAppearance);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showCharacter(character, avatar, isMine, pictures, startAppearance);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showCharacters(List data) {
        // showCharacters and showPictureList both use ListViewCommand, told apart only by the
        // integer argument: 5 here and 4 there.
        ListViewCommand command = new ListViewCommand(5, data);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showCharacters(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showAppearance(PictureAppearance appearance) {
        // showAppearance and showPictureAppearance share PictureAppearanceCommand, with 1 here and
        // 0 there as the only difference.
        PictureAppearanceCommand command = new PictureAppearanceCommand(appearance, 1);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showAppearance(appearance);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void forceNameInput() {
        // OneExecutionStateStrategy runs the command once. Without an attached view it waits in
        // the queue, and once it has reached a view it is not replayed on later reattaches.
        ViewStateCommand command = new ViewStateCommand(7, OneExecutionStateStrategy.class, "forceNameInput");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.forceNameInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showAdAvatarDialog() {
        ViewStateCommand command = new ViewStateCommand(11, OneExecutionStateStrategy.class, "showAdAvatarDialog");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showAdAvatarDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyState() {
        // Queued as a one-shot command, so a recreated view is not sent the empty state a second
        // time.
        ViewStateCommand command = new ViewStateCommand(10, OneExecutionStateStrategy.class, "routerExit");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // AddToEndSingleTagStrategy keeps only the newest command tagged PROGRESS_TAG and replays
        // it on reattach, so the progress state survives view recreation. Any other command using
        // the same tag would replace this one.
        ViewStateCommand command = new ViewStateCommand(8, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void vibrate() {
        ViewStateCommand command = new ViewStateCommand(17, OneExecutionStateStrategy.class, "vibrate");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.vibrate();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void setLoading(boolean isLoading) {
        // The flag is captured when the command is built, so a view attached later receives the
        // value from the time of the call.
        BooleanViewCommand command = new BooleanViewCommand(isLoading, 11);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showDialogNeedSubscribe() {
        ViewStateCommand command = new ViewStateCommand(13, OneExecutionStateStrategy.class, "showDialogNeedSubscribe");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showDialogNeedSubscribe();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBook(FragmentScreen item) {
        // showBook and showBookCover both use RouterViewCommand, with 7 and 8 as the integer
        // argument; that is the only difference between them.
        RouterViewCommand command = new RouterViewCommand(item, 7);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showBook(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showRemoteFile(RemoteFile file) {
        // The RemoteFile is captured in the command, so a call made while detached still reaches a
        // view that attaches later.
        PrepareFileCommand command = new PrepareFileCommand(file, 1);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showRemoteFile(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void tryAddCharacterPicture() {
        ViewStateCommand command = new ViewStateCommand(16, OneExecutionStateStrategy.class, "tryAddCharacterPicture");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.tryAddCharacterPicture();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen current) {
        RouterViewCommand command = new RouterViewCommand(current, 8);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showBookCover(current);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void dismissDialog() {
        ViewStateCommand command = new ViewStateCommand(6, OneExecutionStateStrategy.class, "dismissDialog");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showNotification(String message, boolean success) {
        // SearchViewCommand is reused here to carry the message together with the success flag for
        // the notification.
        SearchViewCommand command = new SearchViewCommand(message, success, 1);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showNotification(message, success);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showAdSchemeDialog() {
        ViewStateCommand command = new ViewStateCommand(12, OneExecutionStateStrategy.class, "showAdSchemeDialog");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showAdSchemeDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showPictureList(List data) {
        ListViewCommand command = new ListViewCommand(4, data);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showPictureList(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showImagePicker() {
        // showImagePicker and onShowImagePicker are separate one-shot commands, each forwarded
        // only to its own view method.
        ViewStateCommand command = new ViewStateCommand(14, OneExecutionStateStrategy.class, "showImagePicker");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showImagePicker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void onShowImagePicker() {
        ViewStateCommand command = new ViewStateCommand(9, OneExecutionStateStrategy.class, "onShowImagePicker");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.onShowImagePicker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(String message) {
        TextCommand command = new TextCommand(message, 11);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showRelations(List<BookGroup> parents, List<Book> children, BookCharacter current) {
        // CharacterDialogCommand keeps both lists and the current character together, so the
        // relations are redelivered in one call.
        CharacterDialogCommand command = new CharacterDialogCommand(parents, children, current);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showRelations(parents, children, current);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showPictureAppearance(PictureAppearance appearance) {
        PictureAppearanceCommand command = new PictureAppearanceCommand(appearance, 0);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showPictureAppearance(appearance);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void collapseMotionLayout() {
        ViewStateCommand command = new ViewStateCommand(5, OneExecutionStateStrategy.class, "collapseMotionLayout");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.collapseMotionLayout();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showMakeCharacterUniqueDialog() {
        // Uses the same one-shot pattern as the other dialog triggers, so a dialog delivered once
        // is not reopened when the view is recreated.
        ViewStateCommand command = new ViewStateCommand(15, OneExecutionStateStrategy.class, "showMakeCharacterUniqueDialog");

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CharacterView view: views) {
            view.showMakeCharacterUniqueDialog();
        }

        viewCommands.afterApply(command);
    }
}
