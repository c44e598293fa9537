/*
 * Buffers and forwards every MainView call through Moxy's view state. Each method builds a command
 * and hands it to viewCommands.beforeApply, so it is recorded according to its strategy. Then,
 * only if views are attached, it calls the same method on each view and reports afterApply.
 * Recorded commands are replayed to views that attach later, which is why the command is built
 * even when no view is present. The commands come from several shared classes whose integer
 * arguments select the view method they later replay.
 */
package app.book.characters;

import app.coroutine.StartCommand;
import app.commands.RouterViewCommand;
import app.coroutines.BooleanViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.TextCommand;
import app.world.view.FeatureDialogCommand;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class MainViewState extends MvpViewState<MainView> implements MainView {
    @Override
    public final void showAdSchemeDialog() {
        // Index 0 in ViewStateCommand replays showAdSchemeDialog. With OneExecutionStateStrategy
        // the command is dropped once applied, so a reattached view does not see the dialog again.
        ViewStateCommand viewStateCommand = new ViewStateCommand(0, OneExecutionStateStrategy.class, "showAdSchemeDialog");
        this.viewCommands.beforeApply(viewStateCommand);
        // With no views attached, the loop and afterApply are skipped and the command stays
        // queued.
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.showAdSchemeDialog();
            }
            this.viewCommands.afterApply(viewStateCommand);
        }
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterViewCommand routerViewCommand = new RouterViewCommand(item, 4);
        this.viewCommands.beforeApply(routerViewCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.showBookCover(item);
            }
            this.viewCommands.afterApply(routerViewCommand);
        }
    }

    @Override
    public final void showItems(int i, List list) {
        FeatureDialogCommand featureDialogCommand = new FeatureDialogCommand(i, list);
        this.viewCommands.beforeApply(featureDialogCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.showItems(i, list);
            }
            this.viewCommands.afterApply(featureDialogCommand);
        }
    }

    @Override
    public final void showBook(FragmentScreen item) {
        RouterViewCommand routerViewCommand = new RouterViewCommand(item, 3);
        this.viewCommands.beforeApply(routerViewCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.showBook(item);
            }
            this.viewCommands.afterApply(routerViewCommand);
        }
    }

    @Override
    public final void vibrate() {
        // Index 1 replays vibrate, again only once.
        ViewStateCommand viewStateCommand = new ViewStateCommand(1, OneExecutionStateStrategy.class, "vibrate");
        this.viewCommands.beforeApply(viewStateCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.vibrate();
            }
            this.viewCommands.afterApply(viewStateCommand);
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        BooleanViewCommand booleanViewCommand = new BooleanViewCommand(z, 10);
        this.viewCommands.beforeApply(booleanViewCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.setEnabled(z);
            }
            this.viewCommands.afterApply(booleanViewCommand);
        }
    }

    @Override
    public final void showEmptyState() {
        // Built with index 29 and the tag routerExit; StartCommand decides what it replays.
        StartCommand startCommand = new StartCommand(29, OneExecutionStateStrategy.class, "routerExit");
        this.viewCommands.beforeApply(startCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.showEmptyState();
            }
            this.viewCommands.afterApply(startCommand);
        }
    }

    @Override
    public final void showMessage(String str) {
        TextCommand textCommand = new TextCommand(str, 10);
        this.viewCommands.beforeApply(textCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.showMessage(str);
            }
            this.viewCommands.afterApply(textCommand);
        }
    }

    @Override
    public final void showProgress() {
        // AddToEndSingleTagStrategy with the PROGRESS_TAG tag keeps only the latest command under
        // that tag, so repeated showProgress calls do not pile up for replay.
        StartCommand startCommand = new StartCommand(28, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(startCommand);
        if (!hasNotView()) {
            for (MainView mainView : this.views) {
                mainView.showProgress();
            }
            this.viewCommands.afterApply(startCommand);
        }
    }
}
