/*
 * Moxy view state for WorldView. Every method except hideRefresh registers a command with
 * beforeApply, forwards the call to each attached view, then calls afterApply. With no view
 * attached only the registration happens, and the command's strategy governs replay. showProgress
 * and hideProgress share "PROGRESS_TAG", so the queue holds only the newer of the two, while
 * navigation and dialogs run once.
 */
package app.world.view;

import app.coroutines.ListViewCommand;
import app.coroutines.RouterCommand;
import app.coroutines.SimpleViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.TextCommand;
import com.qualeren.domain.model.world.WorldFeature;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommands;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState provides viewCommands, the attached views and hasNotView.
 */
public final class WorldViewState extends MvpViewState<WorldView> implements WorldView {
    @Override
    public final void showMessage(String str) {
        TextCommand textCommand = new TextCommand(str, 5);
        ViewCommands viewCommands = this.viewCommands;
        // Registered before the view check, so a message sent while no view is attached still
        // reaches the queue, where its strategy decides its fate.
        viewCommands.beforeApply(textCommand);
        // hasNotView is true when no view is attached; in that case neither the forward nor
        // afterApply happens.
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.showMessage(str);
            }
            // afterApply lets the strategy drop run-once commands now that the attached views have
            // run them.
            viewCommands.afterApply(textCommand);
        }
    }

    @Override
    public final void populateData(List<WorldFeature> list) {
        // populateData and addElementsToList both use ListViewCommand and pass the same list
        // object to the command and to the views; nothing here copies it.
        ListViewCommand listViewCommand = new ListViewCommand(2, list);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(listViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.populateData(list);
            }
            viewCommands.afterApply(listViewCommand);
        }
    }

    @Override
    public final void showEmptyState() {
        // Tag "routerExit", run once: a call made while no view is attached runs on the next
        // attach and then leaves the queue.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(24, OneExecutionStateStrategy.class, "routerExit");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.showEmptyState();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void requestPermissions() {
        // Runs once, so reattaching a view does not request permissions again.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(23, OneExecutionStateStrategy.class, "requestPermissions");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.requestPermissions();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void showProgress() {
        // If showProgress and then hideProgress are called while no view is attached, the hide
        // replaces the show, so an attaching view sees only the hide.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(22, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.showProgress();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void hideProgress() {
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(26, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.hideProgress();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    /**
     * Stops the pull-to-refresh spinner of the attached views; not replayed to a view that
     * attaches later.
     */
    @Override
    public final void hideRefresh() {
        for (WorldView worldFeatureView : this.views) {
            worldFeatureView.hideRefresh();
        }
    }

    @Override
    public final void vibrate() {
        // Runs once; a vibration requested while no view is attached fires on the next attach and
        // is then dropped.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(28, OneExecutionStateStrategy.class, "vibrate");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.vibrate();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void showWorldFeatureCreationDialog() {
        // Runs once under its own tag, so the creation dialog is not shown again when a view
        // reattaches.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(27, OneExecutionStateStrategy.class, "showWorldFeatureCreationDialog");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.showWorldFeatureCreationDialog();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void addElementsToList(List<WorldFeature> list) {
        // The same list reaches the command and every attached view.
        ListViewCommand listViewCommand = new ListViewCommand(1, list);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(listViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.addElementsToList(list);
            }
            viewCommands.afterApply(listViewCommand);
        }
    }

    @Override
    public final void showDialogNeedSubscribe() {
        // Runs once, like the other dialogs in this class.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(25, OneExecutionStateStrategy.class, "showDialogNeedSubscribe");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.showDialogNeedSubscribe();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterCommand routerCommand = new RouterCommand(item, 9);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(routerCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.showBookCover(item);
            }
            viewCommands.afterApply(routerCommand);
        }
    }

    @Override
    public final void showWorldFeatureDeletionDialog(WorldFeature worldFeature) {
        // Kind 3 runs once under "showWorldFeatureDeletionDialog"; when replayed, it calls
        // showWorldFeatureDeletionDialog on the WorldView.
        WorldFeatureDialogCommand worldFeatureDialogCommand = new WorldFeatureDialogCommand(worldFeature, 3);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(worldFeatureDialogCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.showWorldFeatureDeletionDialog(worldFeature);
            }
            viewCommands.afterApply(worldFeatureDialogCommand);
        }
    }

    @Override
    public final void navigateToWorldFeature(WorldFeature worldFeature, long j, String str, String str2) {
        // The feature constructor sets kind 0 and OneExecutionStateStrategy, so a navigation
        // requested while no view is attached happens once on the next attach.
        WorldFeatureNavigateCommand worldFeatureNavigateCommand = new WorldFeatureNavigateCommand(worldFeature, j, str, str2);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(worldFeatureNavigateCommand);
        if (!hasNotView()) {
            for (WorldView worldFeatureView : this.views) {
                worldFeatureView.navigateToWorldFeature(worldFeature, j, str, str2);
            }
            viewCommands.afterApply(worldFeatureNavigateCommand);
        }
    }
}
