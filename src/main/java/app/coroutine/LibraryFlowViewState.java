package app.coroutine;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state of LibraryFlowView: the latest count of each kind is kept for views attached
 * later. LibraryFlowPresenter pushes both counts from two GlobalScope threads at once, so the two
 * methods are synchronized: the command list is not thread-safe, and a race lost a count.
 */
public final class LibraryFlowViewState extends MvpViewState<LibraryFlowView> implements LibraryFlowView {
    @Override
    public synchronized void showBooksCount(int count) {
        CountCommand command = new CountCommand("showBooksCount", count, true);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (LibraryFlowView view : this.views) {
            view.showBooksCount(count);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public synchronized void showGroupsCount(int count) {
        CountCommand command = new CountCommand("showGroupsCount", count, false);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (LibraryFlowView view : this.views) {
            view.showGroupsCount(count);
        }
        this.viewCommands.afterApply(command);
    }

    static final class CountCommand extends ViewCommand<LibraryFlowView> {
        final int count;
        final boolean books;

        CountCommand(String tag, int count, boolean books) {
            super(tag, AddToEndSingleStrategy.class);
            this.count = count;
            this.books = books;
        }

        @Override
        public void apply(LibraryFlowView view) {
            if (books) {
                view.showBooksCount(count);
            } else {
                view.showGroupsCount(count);
            }
        }
    }
}
