/*
 * Moxy view state for the personality screen. Each method wraps its call in a command and hands it
 * to viewCommands.beforeApply, which records it by its strategy. If no view is attached, the
 * method returns there, and the stored commands can be replayed once a view attaches. Otherwise it
 * calls the same method on every attached view and then reports the command to afterApply. A
 * OneExecutionStateStrategy command runs once. AddToEndSingleTagStrategy commands that share a tag
 * keep only the newest.
 */
package app.personality;

import app.coroutines.ListViewCommand;

import com.qualeren.domain.model.PersonalityFeatureType;

import app.world.view.FeatureDialogCommand;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import pictureedit.StateCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.commands.RouterViewCommand;

public final class PersonalityFeatureViewState
        extends MvpViewState implements PersonalityView {

    @Override
    public final void showPersonalityFeature(PersonalityFeatureType type, int position) {
        // The command captures the type and position, so a replay reopens the same feature.
        FeatureDialogCommand command = new FeatureDialogCommand(type, position);
        viewCommands.beforeApply(command);
        // The command is recorded before this check, so nothing is lost while no view is attached.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call, in the order the views collection yields them.
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PersonalityView view = (PersonalityView) iterator.next();
            view.showPersonalityFeature(type, position);
        }

        // Runs only when the views were called, which lets the strategy drop one-shot commands.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyState() {
        // One-shot strategy: the empty state is shown once and not replayed on reattach.
        StateCommand command = new StateCommand(11, OneExecutionStateStrategy.class, "routerExit");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PersonalityView view = (PersonalityView) iterator.next();
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // Progress commands share PROGRESS_TAG, so a later hideProgress replaces this entry and a
        // reattached view sees only the latest progress state.
        StateCommand command = new StateCommand(10, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PersonalityView view = (PersonalityView) iterator.next();
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // Shares PROGRESS_TAG with showProgress, so if showProgress then hideProgress are called,
        // only the hide is replayed.
        StateCommand command = new StateCommand(12, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PersonalityView view = (PersonalityView) iterator.next();
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void vibrate() {
        // One-shot strategy, so a view that attaches later does not vibrate again.
        StateCommand command = new StateCommand(13, OneExecutionStateStrategy.class, "vibrate");
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PersonalityView view = (PersonalityView) iterator.next();
            view.vibrate();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showPersonalityFeatures(List items) {
        // The whole list is kept in the command, so a reattached view receives the same items
        // reference.
        ListViewCommand command = new ListViewCommand(7, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PersonalityView view = (PersonalityView) iterator.next();
            view.showPersonalityFeatures(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen data) {
        // Stores the screen to open, so a view that attaches later can receive it.
        RouterViewCommand command = new RouterViewCommand(data, 21);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PersonalityView view = (PersonalityView) iterator.next();
            view.showBookCover(data);
        }

        viewCommands.afterApply(command);
    }
}
