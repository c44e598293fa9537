/*
 * Moxy view state for RelationFeatureView, following the same pattern as the list view state. Each
 * call builds a command, passes it to beforeApply, forwards the call to attached views and then
 * calls afterApply. It returns early when no view is attached, so the command stays queued. The
 * commands come from several classes: StateCommand ids 27, 29 and 28 for showProgress,
 * hideProgress and showEmptyState, IndexedViewCommand id 0 for vibrate, RouterViewCommand for the
 * book cover, ShowRelationTypeDeleteDialogCommand kind 0, and ShowDataCommand.
 */
package app.relation.view;

import com.qualeren.domain.model.RelationFeatureType;

import java.util.Iterator;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.commands.RouterViewCommand;
import app.coroutines.ShowDataCommand;
import pictureedit.StateCommand;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RelationFeatureViewState extends MvpViewState implements RelationFeatureView {
    @Override
    public void showProgress() {
        // Sharing PROGRESS_TAG with hideProgress under AddToEndSingleTagStrategy keeps only the
        // latest progress state queued for a view that attaches later.
        ViewCommand command = new StateCommand(
            27,
            AddToEndSingleTagStrategy.class,
            "PROGRESS_TAG"
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureView view = (app.relation.view.RelationFeatureView)iterator.next();
            view.showProgress();
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void hideProgress() {
        // StateCommand reads this 29; the 29 given to RouterViewCommand below is read by that
        // separate class.
        ViewCommand command =  new StateCommand(
            29,
            AddToEndSingleTagStrategy.class,
            "PROGRESS_TAG"
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureView view = (app.relation.view.RelationFeatureView)iterator.next();
            view.hideProgress();
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void vibrate() {
        // Id 0 replays as RelationFeatureView.vibrate. It runs once, so a vibrate requested while
        // detached fires once on the next attach.
        ViewCommand command = new IndexedViewCommand(
            0,
            OneExecutionStateStrategy.class,
            "vibrate"
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            RelationFeatureView view = (RelationFeatureView)iterator.next();
            view.vibrate();
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void showEmptyState() {
        // Tagged routerExit and run once, so an exit requested while detached reaches the next
        // attached view and is then dropped.
        ViewCommand command = new StateCommand(
            28,
            OneExecutionStateStrategy.class,
            "routerExit"
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureView view = (app.relation.view.RelationFeatureView)iterator.next();
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        RouterViewCommand command = new RouterViewCommand(
            item,
            29
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureView view = (app.relation.view.RelationFeatureView)iterator.next();
            view.showBookCover(item);
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void showRelationTypeDeleteDialog(RelationFeatureType relationType, int position) {
        // Kind 0 makes the command cast to RelationFeatureView when it is replayed; the list view
        // state uses kind 1 for the same dialog.
        ShowRelationTypeDeleteDialogCommand command = new ShowRelationTypeDeleteDialogCommand(
            relationType,
            position,
            0
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            RelationFeatureView view = (RelationFeatureView)iterator.next();
            view.showRelationTypeDeleteDialog(relationType, position);
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void showRelationType(RelationFeatureType relationType) {
        // Only the relation type goes into ShowDataCommand, so that class sets its own tag and
        // strategy.
        ShowDataCommand command = new ShowDataCommand(
            relationType
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureView view = (app.relation.view.RelationFeatureView)iterator.next();
            view.showRelationType(relationType);
        }

        viewCommands.afterApply(command);
        return;
    }
}
