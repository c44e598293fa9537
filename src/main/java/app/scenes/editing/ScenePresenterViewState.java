/*
 * Follows the same pattern as the container's view state, for the scene editor. Each
 * RelationTypeListView call becomes a command that the private apply records in viewCommands,
 * delivers to every attached view and then reports back to the queue. The strategy given to each
 * command decides what a view attaching later receives.
 */
package app.scenes.editing;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.book.mvp.PopulateDataCommand;
import app.coroutines.ShowDataCommand;
import app.presentation.ShowBookDialogCommand;
import app.relation.view.IndexedViewCommand;
import app.relation.view.RouterNavigationCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.qualeren.domain.model.Scene;

/**
 * Moxy view state of the scene editor (EditScenePresenter's view): each call is recorded as the
 * shared command that replays it (IndexedViewCommand 22-25, PopulateDataCommand's scene form,
 * ShowDataCommand 7, ShowBookDialogCommand 2, RouterNavigationCommand's RelationTypeListView kind).
 */
public final class ScenePresenterViewState extends MvpViewState<RelationTypeListView> implements RelationTypeListView {

    @SuppressWarnings("unchecked")
    private void apply(ViewCommand command) {
        viewCommands.beforeApply(command);
        // With no view attached the command stays only in the queue, and it reaches views when
        // they attach.
        if (hasNotView()) return;
        for (RelationTypeListView view : views) command.apply(view);
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress both use AddToEndSingleTagStrategy with the tag
        // "PROGRESS_TAG", so each replaces the other in the queue. After a show and then a hide, a
        // newly attached view replays only the hide.
        apply(new IndexedViewCommand(22, AddToEndSingleTagStrategy.class, "PROGRESS_TAG"));
    }

    @Override
    public void hideProgress() {
        apply(new IndexedViewCommand(24, AddToEndSingleTagStrategy.class, "PROGRESS_TAG"));
    }

    @Override
    public void showEmptyState() {
        apply(new IndexedViewCommand(23, OneExecutionStateStrategy.class, "routerExit"));
    }

    @Override
    public void vibrate() {
        // A one-execution command, so a view that attaches later does not vibrate again.
        apply(new IndexedViewCommand(25, OneExecutionStateStrategy.class, "vibrate"));
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        apply(new RouterNavigationCommand(item, 11));
    }

    @Override
    public void showDeleteSceneDialog(Scene scene) {
        apply(new ShowDataCommand(scene));
    }

    @Override
    public void showSceneTagSelectionDialog(List items, Long groupId) {
        apply(new ShowBookDialogCommand(items, groupId, 2));
    }

    @Override
    public void populateData(Scene scene, String text, boolean flag, EditSceneState state) {
        apply(new PopulateDataCommand(scene, text, flag, state));
    }
}
