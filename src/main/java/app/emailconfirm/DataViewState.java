/*
 * Moxy view state for DataView. Each method wraps its call in a command and registers it through
 * beforeApply. It then forwards the call to every attached view and calls afterApply. When no view
 * is attached it returns straight after beforeApply and skips afterApply, so the command's
 * strategy still holds it when a view attaches.
 */
package app.emailconfirm;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.book.characters.ViewStateCommand;
import app.commands.RouterViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class DataViewState extends MvpViewState implements DataView {

    @Override
    public final void showBookGroup(FragmentScreen itemData) {
        // showBookGroup and showBookCover both use RouterViewCommand and differ only in the int
        // they pass, 11 and 12.
        RouterViewCommand command = new RouterViewCommand(itemData, 11);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
            DataView dataView = (DataView) iterator.next();
            dataView.showBookGroup(itemData);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void startTimer() {
        // Uses a one-execution strategy, so a timer start issued while no view is attached runs
        // once when a view attaches.
        ViewStateCommand command = new ViewStateCommand(18, OneExecutionStateStrategy.class, "startTimer");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
            DataView dataView = (DataView) iterator.next();
            dataView.startTimer();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen position) {
        RouterViewCommand command = new RouterViewCommand(position, 12);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
            DataView dataView = (DataView) iterator.next();
            dataView.showBookCover(position);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void populateData(String letters, String errorLetters) {
        // Type 0 gives this command AddToEndSingleStrategy, so only the newest pair of letters is
        // kept for replay.
        DataViewCommand command = new DataViewCommand(letters, errorLetters, 0);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext();) {
            DataView view = (DataView) iterator.next();
            view.populateData(letters, errorLetters);
        }
        this.viewCommands.afterApply(command);
    }
}
