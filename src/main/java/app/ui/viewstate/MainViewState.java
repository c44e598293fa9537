/*
 * Moxy view state for ScreenView. Each method builds a command, lets viewCommands record it under
 * its strategy, forwards the call to every attached view, then calls afterApply. With no view
 * attached the command is only recorded, so it can be replayed to a view that attaches later.
 */
package app.ui.viewstate;

import app.view.state.PopulateCommand;
import app.ui.editbookcolor.EditBookColorData;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.relation.view.IndexedViewCommand;
import app.relation.view.RouterNavigationCommand;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/*
 * Replays ScreenView commands to every attached view.
 */
public final class MainViewState extends MvpViewState<ScreenView> implements ScreenView {
    @Override
    public final void showMessage(String message, EditBookColorData data) {

        PopulateCommand command = new PopulateCommand(message, data);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply as well as the view calls.
        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showMessage(message, data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showEmptyState() {

        // OneExecutionStateStrategy runs this command once, so it is not kept after it has run.
        IndexedViewCommand command = new IndexedViewCommand(10, OneExecutionStateStrategy.class, "routerExit");
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {

        // AddToEndSingleTagStrategy keeps only the latest command with this tag.
        IndexedViewCommand command = new IndexedViewCommand(11, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {

        RouterNavigationCommand command = new RouterNavigationCommand(item, 4);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showBookCover(item);
        }

        viewCommands.afterApply(command);
    }
}
