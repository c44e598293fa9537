/*
 * Moxy view state for RelationFeatureListView. Each call is wrapped in a ViewCommand and handed to
 * viewCommands.beforeApply, then forwarded to every attached view and passed to afterApply. When
 * no view is attached, the method returns before afterApply, so the queue keeps the command and
 * replays it through the command's apply once a view attaches. Each id or kind given to a command
 * must match the case in that command's apply that calls the same method on
 * RelationFeatureListView.
 */
package app.relation.view;

import com.qualeren.domain.model.RelationFeatureType;

import java.util.Iterator;
import java.util.List;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.coroutines.ListViewCommand;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RelationFeatureListViewState extends MvpViewState implements RelationFeatureListView {
    @Override
    public void vibrate() {
        // Id 3 replays as RelationFeatureListView.vibrate. The one-execution strategy means a
        // vibrate requested while detached fires once on the next attach.
        ViewCommand command = new IndexedViewCommand(
            3,
            OneExecutionStateStrategy.class,
            "vibrate"
        );

        viewCommands.beforeApply(command);
        // Skipping afterApply here is what leaves the command queued for a view that attaches
        // later.
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureListView view = (app.relation.view.RelationFeatureListView)iterator.next();
            view.vibrate();
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress share PROGRESS_TAG under AddToEndSingleTagStrategy, so
        // only the later of the two stays queued. After show and then hide, a newly attached view
        // gets just hideProgress.
        ViewCommand command = new IndexedViewCommand(
            1,
            AddToEndSingleTagStrategy.class,
            "PROGRESS_TAG"
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            RelationFeatureListView view = (RelationFeatureListView)iterator.next();
            view.showProgress();
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void hideProgress() {
        // Id 2 is the hideProgress case of IndexedViewCommand.
        ViewCommand command = new IndexedViewCommand(
            2,
            AddToEndSingleTagStrategy.class,
            "PROGRESS_TAG"
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureListView view = (app.relation.view.RelationFeatureListView)iterator.next();
            view.hideProgress();
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void showRelationTypes(List relationTypes) {
        // The list is carried in a ListViewCommand, whose own tag and strategy decide how it is
        // kept for later views.
        ListViewCommand command = new ListViewCommand(
            9,
            relationTypes
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            RelationFeatureListView view = (RelationFeatureListView)iterator.next();
            view.showRelationTypes(relationTypes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBook(FragmentScreen item) {
        // Kind 0 replays as showBook under the routerNavigateTo tag, and kind 1 below replays as
        // showBookCover under routerStartFlow; both are one-execution commands.
        RouterNavigationCommand command = new RouterNavigationCommand(
            item,
            0
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureListView view = (app.relation.view.RelationFeatureListView)iterator.next();
            view.showBook(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBookCover(FragmentScreen flow) {
        RouterNavigationCommand command = new RouterNavigationCommand(
            flow,
            1
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            app.relation.view.RelationFeatureListView view = (app.relation.view.RelationFeatureListView)iterator.next();
            view.showBookCover(flow);
        }

        viewCommands.afterApply(command);
        return;
    }

    @Override
    public void showRelationTypeDeleteDialog(RelationFeatureType relationType, int position) {
        // Kind 1 makes the command cast to RelationFeatureListView when it is replayed;
        // relationType and position are passed on unchanged.
        ShowRelationTypeDeleteDialogCommand command = new ShowRelationTypeDeleteDialogCommand(
            relationType,
            position,
            1
        );

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while(iterator.hasNext()) {
            RelationFeatureListView view = (RelationFeatureListView)iterator.next();
            view.showRelationTypeDeleteDialog(relationType, position);
        }

        viewCommands.afterApply(command);
        return;
    }
}
