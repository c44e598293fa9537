/*
 * Moxy view state that sits between the presenter and its attached EditBookView instances. Each
 * method wraps its call in a ViewCommand and records it with viewCommands.beforeApply. It then
 * forwards the call to every attached view and calls afterApply. With no view attached, the
 * command is only recorded, and the queue's strategy decides whether it is replayed when a view
 * attaches. The two progress commands share PROGRESS_TAG under AddToEndSingleTagStrategy.
 * routerExit, the image picker, the subscription dialog, vibration and group selection use
 * OneExecutionStateStrategy.
 */
package app.presentation;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.RemoteFile;
import com.qualeren.domain.model.User;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.world.view.PrepareFileCommand;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.relation.view.IndexedViewCommand;
import app.relation.view.RouterNavigationCommand;

import app.commands.UserViewCommand;

import app.view.state.BookCommand;
import app.view.state.PopulateCommand;
import app.view.state.TextCommand;

public final class EditBookViewState extends MvpViewState<EditBookView> implements EditBookView {

    @Override
    public final void hideProgress() {
        // Sharing PROGRESS_TAG with showProgress means a queued hideProgress replaces a queued
        // showProgress, so a newly attached view gets only the latest progress state.
        IndexedViewCommand lambda = new IndexedViewCommand(7,
                AddToEndSingleTagStrategy.class,
                "PROGRESS_TAG");
        this.viewCommands.beforeApply(lambda);
        // With no view attached the method stops after recording and skips both forwarding and
        // afterApply, so the command stays queued for a view that attaches later.
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.hideProgress();
        }
        // afterApply runs only after every view has received the call; under a one-shot strategy
        // this is the step that drops the command from the queue.
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showBook(FragmentScreen item) {
        // Records a RouterNavigationCommand built from the screen, then forwards the screen to
        // each view's showBook.
        RouterNavigationCommand lambda = new RouterNavigationCommand(item, 2);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showBook(item);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showBook(Book book) {
        BookCommand lambda = new BookCommand(book, 3);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showBook(book);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        // Follows the same flow as the screen variant of showBook, with its own navigation command
        // type.
        RouterNavigationCommand lambda = new RouterNavigationCommand(item, 3);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showBookCover(item);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showBookInGroup(Book book, BookGroup bookGroup) {
        // PopulateCommand holds both the book and its group, so a replay restores them together.
        PopulateCommand lambda = new PopulateCommand(book, bookGroup);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showBookInGroup(book, bookGroup);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showBookGroupSelection(List shelfItems, Long shelfId) {
        // ShowBookDialogCommand with type 0 replays as showBookGroupSelection on an EditBookView.
        ShowBookDialogCommand lambda = new ShowBookDialogCommand(shelfItems, shelfId, 0);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showBookGroupSelection(shelfItems, shelfId);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void routerExit() {
        // OneExecutionStateStrategy delivers this once, so a view that attaches after delivery
        // will not receive it again.
        IndexedViewCommand lambda = new IndexedViewCommand(5,
                OneExecutionStateStrategy.class,
                "routerExit");
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.routerExit();
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showImagePicker() {
        IndexedViewCommand lambda = new IndexedViewCommand(6,
                OneExecutionStateStrategy.class,
                "showImagePicker");
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showImagePicker();
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showMessage(String string) {
        TextCommand lambda = new TextCommand(string, 17);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showMessage(string);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showProgress() {
        // Uses the same tag as hideProgress, so the two replace each other in the queue.
        IndexedViewCommand lambda = new IndexedViewCommand(4,
                AddToEndSingleTagStrategy.class,
                "PROGRESS_TAG");
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showRemoteFile(RemoteFile file) {
        PrepareFileCommand lambda = new PrepareFileCommand(file, 2);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showRemoteFile(file);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showSubscriptionContentDialog() {
        // One-shot like routerExit, so a dialog already shown is not opened again for a reattached
        // view.
        IndexedViewCommand lambda = new IndexedViewCommand(8,
                OneExecutionStateStrategy.class,
                "showSubscriptionContentDialog");
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showSubscriptionContentDialog();
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void showUser(User user) {
        UserViewCommand lambda = new UserViewCommand(user, 1);
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.showUser(user);
        }
        this.viewCommands.afterApply(lambda);
    }

    @Override
    public void vibrate() {
        // One-shot as well, so a replay never vibrates a second time.
        IndexedViewCommand lambda = new IndexedViewCommand(9,
                OneExecutionStateStrategy.class,
                "vibrate");
        this.viewCommands.beforeApply(lambda);
        if (this.hasNotView()) {
            return;
        }
        for (EditBookView view : this.views) {
            view.vibrate();
        }
        this.viewCommands.afterApply(lambda);
    }
}
