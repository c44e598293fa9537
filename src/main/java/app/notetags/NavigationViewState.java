/*
 * Moxy view state for NavigationView that records and relays each call. Every method builds a
 * command, passes it to viewCommands.beforeApply, and, if any view is attached, calls the same
 * method on each attached view and then passes the command to afterApply. With no view attached,
 * the method returns right after beforeApply, so the recorded command is what views attached later
 * receive, according to that command's strategy.
 */
package app.notetags;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.relation.view.IndexedViewCommand;
import app.relation.view.RouterNavigationCommand;

import app.presentation.ShowBookDialogCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class NavigationViewState extends MvpViewState<NavigationView> implements NavigationView {
    @Override // app.book.support.PresenterView
    public final void showEmptyState() {
        // The command is tagged "routerExit" under OneExecutionStateStrategy, so it is kept only
        // until one view has received it, not replayed on every reattach.
        IndexedViewCommand command = new IndexedViewCommand(18, OneExecutionStateStrategy.class, "routerExit");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            NavigationView next = (NavigationView)iterator.next();
            next.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override // app.notetags.NavigationView
    public final void showItems(List items, Long groupId) {
        // The list and the boxed groupId, which may be null, go to the command and to each view as
        // received, without checks.
        ShowBookDialogCommand command = new ShowBookDialogCommand(items, groupId, 1);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            NavigationView next = (NavigationView)iterator.next();
            next.showItems(items, groupId);
        }
        viewCommands.afterApply(command);
    }

    @Override // app.notetags.NavigationView
    public final void showProgress() {
        // showProgress and hideProgress share PROGRESS_TAG under AddToEndSingleTagStrategy, so
        // each new command replaces the earlier one with that tag, and a later view sees only the
        // last progress state.
        IndexedViewCommand command = new IndexedViewCommand(17, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            NavigationView next = (NavigationView)iterator.next();
            next.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override // app.notetags.NavigationView
    public final void hideProgress() {
        IndexedViewCommand command = new IndexedViewCommand(19, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            NavigationView next = (NavigationView)iterator.next();
            next.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override // app.book.support.PresenterView
    public final void showBookCover(FragmentScreen item) {
        // The screen is wrapped with the argument 8, and the same screen object is passed to each
        // attached view.
        RouterNavigationCommand command = new RouterNavigationCommand(item, 8);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            NavigationView next = (NavigationView)iterator.next();
            next.showBookCover(item);
        }
        viewCommands.afterApply(command);
    }
}
