/*
 * Moxy view state for MainView: each method queues a command through beforeApply, forwards the
 * call to every attached view and finishes with afterApply. With no view attached it returns
 * early, so the command is only queued. The command type and its strategy decide what a view
 * receives when it attaches later.
 */
package app.view.main;

import java.util.Iterator;

import app.commands.RouterViewCommand;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import pictureedit.StateCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.view.state.TextCommand;

public final class MainViewState extends MvpViewState implements MainView {
    @Override
    public final void showEmptyState() {
        // OneExecutionStateStrategy runs this command once, so a view attaching afterwards does
        // not get it again.
        StateCommand command = new StateCommand(7, OneExecutionStateStrategy.class, "routerExit");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((MainView) iterator.next()).showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        final RouterViewCommand command = new RouterViewCommand(item, 19);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((MainView) iterator.next()).showBookCover(item);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showText(String text) {
        final TextCommand command = new TextCommand(text, 15);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((MainView) iterator.next()).showText(text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showConfirm(String title, String subtitle, String message) {
        // Variant 0 makes the command call MainView.showConfirm on replay; any other variant would
        // cast the view to ErrorView instead.
        final PopulateDataCommand command = new PopulateDataCommand(title, subtitle, message, 0);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((MainView) iterator.next()).showConfirm(title, subtitle, message);
        }
        viewCommands.afterApply(command);
    }
}
