/*
 * Moxy view state for the group screen: each method wraps its call in a command, records it with
 * beforeApply, forwards the call to every attached view, then calls afterApply. With no view
 * attached a method returns after beforeApply, so the command's strategy decides what happens
 * next: OneExecutionStateStrategy commands run once on the next attach, while the
 * AddToEndSingleTagStrategy progress commands keep only the latest one under their tag. Several
 * calls share StartCommand and are told apart by an integer code and a tag.
 */
package library.groups;

import app.coroutine.StartCommand;
import app.coroutine.ShowBookGroupCommand;
import app.coroutines.ListViewCommand;
import app.coroutines.RouterCommand;

import com.qualeren.domain.model.BookGroup;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ManageGroupsViewState extends MvpViewState implements ManageGroupsView {

    @Override
    public final void showGroups(List<BookGroup> groups) {
        // Code 3 marks the command; groups is handed to the command as well as to each view.
        ListViewCommand command = new ListViewCommand(3, groups);
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued for views that attach
        // later.
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ManageGroupsView view = (ManageGroupsView) iterator.next();
            view.showGroups(groups);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // hideProgress and showProgress share PROGRESS_TAG, so under AddToEndSingleTagStrategy
        // each replaces the other in the queue and a reattached view gets only the latest progress
        // state.
        StartCommand command = new StartCommand(7, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ManageGroupsView view = (ManageGroupsView) iterator.next();
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showGroup(BookGroup group) {
        // Built with code 1 and the group, which each attached view also receives directly.
        ShowBookGroupCommand command = new ShowBookGroupCommand(group, 1);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ManageGroupsView view = (ManageGroupsView) iterator.next();
            view.showGroup(group);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void vibrate() {
        // One-shot: a reattached view vibrates at most once for this call and not again on later
        // attaches.
        StartCommand command = new StartCommand(8, OneExecutionStateStrategy.class, "vibrate");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ManageGroupsView view = (ManageGroupsView) iterator.next();
            view.vibrate();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        // No strategy class is passed here, unlike the StartCommand calls; the screen goes with
        // code 15.
        RouterCommand command = new RouterCommand(item, 15);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ManageGroupsView view = (ManageGroupsView) iterator.next();
            view.showBookCover(item);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyState() {
        // The back arrow (ManageGroupsPresenter.back): the screen leaves its flow once.
        StartCommand command = new StartCommand(24, OneExecutionStateStrategy.class, "showEmptyState");
        // With no view attached the command is still recorded, so the next view to attach receives
        // it once.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ManageGroupsView view = (ManageGroupsView) iterator.next();
            view.showEmptyState();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // Code 6 pairs with code 7 in hideProgress under the same tag.
        StartCommand command = new StartCommand(6, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ManageGroupsView view = (ManageGroupsView) iterator.next();
            view.showProgress();
        }
        this.viewCommands.afterApply(command);
    }
}
