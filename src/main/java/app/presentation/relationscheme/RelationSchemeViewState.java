/*
 * Moxy view-state proxy for the relation scheme screen. Each method wraps its arguments in a
 * command, registers it through beforeApply, forwards the call to every attached view, and then
 * calls afterApply. When no view is attached, the method returns right after beforeApply, so the
 * command's strategy decides whether a later view receives it.
 */
package app.presentation.relationscheme;

import java.util.Iterator;

import app.commands.RouterViewCommand;
import app.emailconfirm.DataViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.TextCommand;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import pictureedit.StateCommand;

public final class RelationSchemeViewState
extends MvpViewState
implements RelationSchemeView {

    @Override
    public void showBook(FragmentScreen item) {
        // The same RouterViewCommand class serves showBookCover, with 28 instead of 27 passed
        // alongside the screen.
        RouterViewCommand routerViewCommand = new RouterViewCommand(item, 27);
        this.viewCommands.beforeApply(routerViewCommand);
        // Returning here skips afterApply, so the command stays queued until a view attaches.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        // Every attached view receives the call, not only the most recent one.
        while (iterator.hasNext()) {
            RelationSchemeView view = (RelationSchemeView) iterator.next();
            view.showBook(item);
        }
        this.viewCommands.afterApply(routerViewCommand);
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        RouterViewCommand routerViewCommand = new RouterViewCommand(item, 28);
        this.viewCommands.beforeApply(routerViewCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            RelationSchemeView view = (RelationSchemeView) iterator.next();
            view.showBookCover(item);
        }
        this.viewCommands.afterApply(routerViewCommand);
    }

    @Override
    public void showEmptyState() {
        // Uses a one-shot strategy, so once applied the command is dropped from the queue and not
        // replayed.
        StateCommand stateCommand = new StateCommand(25, OneExecutionStateStrategy.class, "routerExit");
        this.viewCommands.beforeApply(stateCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            RelationSchemeView view = (RelationSchemeView) iterator.next();
            view.showEmptyState();
        }
        this.viewCommands.afterApply(stateCommand);
    }

    @Override
    public void showMessage(String string2) {
        // The message text travels inside the command so that it can be delivered later to a view
        // that was missing now.
        TextCommand textCommand = new TextCommand(string2, 16);
        this.viewCommands.beforeApply(textCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            RelationSchemeView view = (RelationSchemeView) iterator.next();
            view.showMessage(string2);
        }
        this.viewCommands.afterApply(textCommand);
    }

    @Override
    public void populateLegend() {
        // AddToEndSingleStrategy keeps a single populateLegend command in the queue and replaces
        // any earlier one, so a view that attaches later is still told to populate the legend.
        StateCommand stateCommand = new StateCommand(24, AddToEndSingleStrategy.class, "populateLegend");
        this.viewCommands.beforeApply(stateCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            RelationSchemeView view = (RelationSchemeView) iterator.next();
            view.populateLegend();
        }
        this.viewCommands.afterApply(stateCommand);
    }

    @Override
    public void showTitledMessage(String string2, String string3) {
        // Both strings go into one command and reach each view in the order given.
        DataViewCommand dataViewCommand = new DataViewCommand(string2, string3, 1);
        this.viewCommands.beforeApply(dataViewCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            RelationSchemeView view = (RelationSchemeView) iterator.next();
            view.showTitledMessage(string2, string3);
        }
        this.viewCommands.afterApply(dataViewCommand);
    }
}
