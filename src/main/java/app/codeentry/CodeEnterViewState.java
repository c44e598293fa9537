/*
 * Moxy view state for CodeEnterView. Each method wraps its call in a StartCommand with a kind
 * number, OneExecutionStateStrategy and the method name, and records it with beforeApply. It then
 * stops if no view is attached, or else calls the method on every attached view before afterApply.
 * Under the one-execution strategy, a command issued while no view is attached is kept and run
 * once on the next view, and afterApply drops it once it has run. showBookCover and showBookInfo
 * use RouterCommand instead.
 */
package app.codeentry;

import app.coroutines.RouterCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.coroutine.StartCommand;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class CodeEnterViewState extends MvpViewState<CodeEnterView> implements CodeEnterView {

    @Override
    public final void initTimer() {
        // If initTimer is called while the screen is detached, the command stays queued, starts
        // the timer once when a view reattaches, and is then removed.
        StartCommand startCommand = new StartCommand(19, OneExecutionStateStrategy.class, "initTimer");
        this.viewCommands.beforeApply(startCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterView) it.next()).initTimer();
        }
        this.viewCommands.afterApply(startCommand);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        // RouterCommand kind 25 here and kind 24 in showBookInfo differ from the 23 used by
        // CodeEnterMessageViewState.
        RouterCommand routerCommand = new RouterCommand(item, 25);
        this.viewCommands.beforeApply(routerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterView) it.next()).showBookCover(item);
        }
        this.viewCommands.afterApply(routerCommand);
    }

    @Override
    public final void showBookInfo(FragmentScreen item) {
        RouterCommand routerCommand = new RouterCommand(item, 24);
        this.viewCommands.beforeApply(routerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterView) it.next()).showBookInfo(item);
        }
        this.viewCommands.afterApply(routerCommand);
    }

    @Override
    public final void hideProgress() {
        StartCommand startCommand = new StartCommand(18, OneExecutionStateStrategy.class, "hideProgress");
        this.viewCommands.beforeApply(startCommand);
        // A hideProgress issued after showProgress while no view is attached leaves both queued,
        // so the reattached view shows progress and then hides it.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(startCommand);
    }

    @Override
    public final void showProgress() {
        StartCommand startCommand = new StartCommand(21, OneExecutionStateStrategy.class, "showProgress");
        this.viewCommands.beforeApply(startCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(startCommand);
    }

    @Override
    public final void startDownloadingData() {
        StartCommand startCommand = new StartCommand(22, OneExecutionStateStrategy.class, "startDownloadingData");
        this.viewCommands.beforeApply(startCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterView) it.next()).startDownloadingData();
        }
        this.viewCommands.afterApply(startCommand);
    }

    @Override
    public final void invalidCodeEntered() {
        // For instance, CodeEnterErrorHandler kind 0 calls this and then hideProgress; with no
        // view attached, both are queued and replay in that order when a view attaches.
        StartCommand startCommand = new StartCommand(20, OneExecutionStateStrategy.class, "invalidCodeEntered");
        this.viewCommands.beforeApply(startCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((CodeEnterView) it.next()).invalidCodeEntered();
        }
        this.viewCommands.afterApply(startCommand);
    }
}
