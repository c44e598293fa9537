/*
 * Moxy view state for WorldFeatureDialogView. Each method wraps its call in a command, registers
 * it through beforeApply, forwards the call to every attached view, then reports it through
 * afterApply. When no view is attached, the forward and afterApply are skipped, so the queued
 * command's strategy alone decides whether a later view receives it. showProgress and hideProgress
 * share one tag, so the queue keeps only the newer of the two.
 */
package app.world.view;

import app.coroutines.RouterCommand;
import app.coroutines.SimpleViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.TextCommand;
import com.qualeren.domain.model.world.WorldFeature;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommands;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the viewCommands queue, the set of attached views and hasNotView, which
 * every method here relies on.
 */
public final class WorldFeatureDialogViewState extends MvpViewState<WorldFeatureDialogView> implements WorldFeatureDialogView {
    @Override
    public final void showMessage(String str) {
        TextCommand textCommand = new TextCommand(str, 2);
        ViewCommands viewCommands = this.viewCommands;
        // beforeApply runs before the view check, even with no view attached, so the command
        // always reaches the queue, where its strategy decides what happens to it.
        viewCommands.beforeApply(textCommand);
        // hasNotView is true when no view is attached; in that case both the loop and afterApply
        // are skipped.
        if (!hasNotView()) {
            for (WorldFeatureDialogView worldFeatureDialogView : this.views) {
                worldFeatureDialogView.showMessage(str);
            }
            // afterApply runs only after every attached view has run the call. A run-once command
            // is removed from the queue here.
            viewCommands.afterApply(textCommand);
        }
    }

    @Override
    public final void showEmptyState() {
        // Tag "routerExit" with OneExecutionStateStrategy: if no view is attached, the command
        // waits in the queue, runs on the next attach and is then dropped.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(13, OneExecutionStateStrategy.class, "routerExit");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldFeatureDialogView worldFeatureDialogView : this.views) {
                worldFeatureDialogView.showEmptyState();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void showProgress() {
        // showProgress and hideProgress both use "PROGRESS_TAG" with AddToEndSingleTagStrategy, so
        // queuing either one removes any queued command with that tag. For example, if
        // showProgress and then hideProgress are called while no view is attached, an attaching
        // view receives only the hide.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(12, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldFeatureDialogView worldFeatureDialogView : this.views) {
                worldFeatureDialogView.showProgress();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void hideProgress() {
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(14, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldFeatureDialogView worldFeatureDialogView : this.views) {
                worldFeatureDialogView.hideProgress();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void vibrate() {
        // Runs once, so a vibration is not repeated each time a view reattaches.
        SimpleViewCommand simpleViewCommand = new SimpleViewCommand(15, OneExecutionStateStrategy.class, "vibrate");
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(simpleViewCommand);
        if (!hasNotView()) {
            for (WorldFeatureDialogView worldFeatureDialogView : this.views) {
                worldFeatureDialogView.vibrate();
            }
            viewCommands.afterApply(simpleViewCommand);
        }
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterCommand routerCommand = new RouterCommand(item, 6);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(routerCommand);
        if (!hasNotView()) {
            for (WorldFeatureDialogView worldFeatureDialogView : this.views) {
                worldFeatureDialogView.showBookCover(item);
            }
            viewCommands.afterApply(routerCommand);
        }
    }

    @Override
    public final void showWorldFeature(WorldFeature worldFeature) {
        // Kind 0 queues under "populateData" with AddToEndSingleStrategy, so the feature stays in
        // the queue and is shown again to views that attach later.
        WorldFeatureDialogCommand worldFeatureDialogCommand = new WorldFeatureDialogCommand(worldFeature, 0);
        ViewCommands viewCommands = this.viewCommands;
        viewCommands.beforeApply(worldFeatureDialogCommand);
        if (!hasNotView()) {
            for (WorldFeatureDialogView worldFeatureDialogView : this.views) {
                worldFeatureDialogView.showWorldFeature(worldFeature);
            }
            viewCommands.afterApply(worldFeatureDialogCommand);
        }
    }
}
