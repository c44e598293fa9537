/*
 * Moxy view state for the page list screen. Every method builds a command and records it with
 * viewCommands.beforeApply. It returns early when no view is attached, so the stored commands can
 * be replayed later. Otherwise it calls the same method on each attached view and then on
 * afterApply. Navigation-like commands use OneExecutionStateStrategy. The two progress commands
 * share PROGRESS_TAG under AddToEndSingleTagStrategy, so only the newer one is kept.
 */
package app.personality.list;

import app.coroutines.ListViewCommand;

import app.commands.RouterViewCommand;

import app.view.state.PopulateCommand;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import pictureedit.StateCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class PageListViewState
        extends MvpViewState implements PageListView {
    @Override
    public final void showEmptyState() {
        // One-shot: after it has run, the empty state is not replayed to a reattached view.
        StateCommand command = new StateCommand(15, OneExecutionStateStrategy.class, "routerExit");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PageListView view = (PageListView) iterator.next();
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void closeScreen() {
        // One-shot, so a view that reattaches after leaving is not told to close again.
        StateCommand command = new StateCommand(16, OneExecutionStateStrategy.class, "routerFinishFlow");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PageListView view = (PageListView) iterator.next();
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // Under PROGRESS_TAG this entry replaces any stored hideProgress, and the reverse holds as
        // well.
        StateCommand command = new StateCommand(14, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PageListView view = (PageListView) iterator.next();
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // If hide follows show, only this command remains for replay, so a reattached view does
        // not get stuck showing progress.
        StateCommand command = new StateCommand(17, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PageListView view = (PageListView) iterator.next();
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen data) {
        // Keeps the screen to open, so a view that attaches later can receive it.
        RouterViewCommand command = new RouterViewCommand(data, 22);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PageListView view = (PageListView) iterator.next();
            view.showBookCover(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showItems(List items) {
        // The list reference is held in the command and replayed unchanged, so changing it
        // afterwards also changes what replay shows.
        ListViewCommand command = new ListViewCommand(8, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PageListView view = (PageListView) iterator.next();
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showItemsWithChanges(List oldItems, List newItems) {
        // Both lists are kept together, so a replay applies the same old-to-new change.
        PopulateCommand command = new PopulateCommand(oldItems, newItems);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call. afterApply runs only after this loop, and not on the
        // early-return path.
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PageListView view = (PageListView) iterator.next();
            view.showItemsWithChanges(oldItems, newItems);
        }

        viewCommands.afterApply(command);
    }
}
