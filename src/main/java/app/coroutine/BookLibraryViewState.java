/*
 * Implements the library view as a Moxy view state that records each call as a command and relays
 * it to attached views. Every method builds a command, hands it to viewCommands.beforeApply and
 * returns early when no view is attached. Otherwise it calls the same method on each view in
 * views, then hands the command to afterApply. Commands stored by beforeApply are replayed,
 * according to each command's strategy, to views that attach later, so presenter calls made while
 * the screen is gone are not lost.
 */
package app.coroutine;

import app.coroutines.RouterCommand;
import app.coroutines.ShowDataCommand;
import app.rating.Entries;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.BookCommand;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.enums.LibraryAppearanceType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class BookLibraryViewState extends MvpViewState<BookLibraryView> implements BookLibraryView {
    @Override
    public final void showBooks(List book_slots, List slotGroups, LibraryAppearanceType bookLibraryAppearanceType, String string) {
        ShowBooksCommand command = new ShowBooksCommand(book_slots, slotGroups, bookLibraryAppearanceType, string);
        // This must run before the hasNotView check; otherwise a call made with no view attached
        // would never be stored for later replay.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply. The command stays queued and is applied when a view
        // attaches.
        if (this.hasNotView()) {
            return;
        }
        // With two attached views, both receive the same arguments, in the order views yields
        // them.
        for (BookLibraryView view: this.views) {
            view.showBooks(book_slots, slotGroups, bookLibraryAppearanceType, string);
        }
        // afterApply lets the command's strategy drop or keep the command once all views have run
        // it.
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void showEntries(Entries entries) {
        ShowDataCommand command = new ShowDataCommand(entries);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showEntries(entries);
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void showBookInfo(FragmentScreen booksRouter) {
        // This method comes from PresenterView, not BookLibraryView. Each FragmentScreen method
        // passes a different number to RouterCommand.
        RouterCommand command = new RouterCommand(booksRouter, 13);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showBookInfo(booksRouter);
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void showProgress() {
        // showProgress and hideProgress share PROGRESS_TAG under AddToEndSingleTagStrategy, which
        // keeps only the latest command with a given tag. After show then hide, only hide is
        // replayed to a new view.
        StartCommand command = new StartCommand(0, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void hideProgress() {
        StartCommand command = new StartCommand(3, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void vibrate() {
        // OneExecutionStateStrategy runs the command once: it is kept until a view receives it,
        // then dropped, so a view that attaches later does not vibrate again.
        StartCommand command = new StartCommand(4, OneExecutionStateStrategy.class, "vibrate");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.vibrate();
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void showBook(Book booksModel) {
        // The overload is picked by argument type: a Book comes here, while a FragmentScreen goes
        // to the showBook below.
        BookCommand command = new BookCommand(booksModel, 2);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showBook(booksModel);
        }
        this.viewCommands.afterApply(command);
    }
    // The library presenter's screens (new book, search, settings, groups) go through here; the
    // default of PresenterView would drop them.
    @Override
    public final void showBook(FragmentScreen booksRouter) {
        RouterCommand command = new RouterCommand(booksRouter, 20);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showBook(booksRouter);
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void showBookCover(FragmentScreen booksRouter) {
        RouterCommand command = new RouterCommand(booksRouter, 14);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showBookCover(booksRouter);
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void showNowInAppGallery() {
        // This command is also one-shot, so a recreated view is not sent showNowInAppGallery
        // again.
        StartCommand command = new StartCommand(2, OneExecutionStateStrategy.class, "showNowInAppGallery");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showNowInAppGallery();
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void showBookGroup(BookGroup iSlotGroup) {
        ShowBookGroupCommand command = new ShowBookGroupCommand(iSlotGroup, 0);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.showBookGroup(iSlotGroup);
        }
        this.viewCommands.afterApply(command);
    }
    @Override
    public final void onDataFirstLoaded() {
        // This command is one-shot as well, so a view that attaches after the first load is not
        // told about it again.
        StartCommand command = new StartCommand(1, OneExecutionStateStrategy.class, "onDataFirstLoaded");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BookLibraryView view : this.views) {
            view.onDataFirstLoaded();
        }
        this.viewCommands.afterApply(command);
    }
}
