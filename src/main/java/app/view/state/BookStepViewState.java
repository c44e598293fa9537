/*
 * Moxy view state for a book step screen. Each call wraps its arguments in a command, hands it to
 * the command queue, then forwards the call to every attached view. Views that attach later
 * receive the queued commands that their strategy keeps.
 */
package app.view.state;

import com.qualeren.domain.model.enums.BookStepType;

import app.coroutines.RouterCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.viewstate.MvpViewState;

public final class BookStepViewState extends MvpViewState implements BookStepView {

    @Override
    public final void populateData(BookStepType stepType) {
        BookStepCommand command = new BookStepCommand(stepType, 0);
        // The queue sees the command first, so it is stored even when no view is attached and the
        // method returns early.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Object view : views) {
            ((BookStepView) view).populateData(stepType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void updateToolbar(BookStepType stepType) {
        BookStepCommand command = new BookStepCommand(stepType, 1);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Object view : views) {
            ((BookStepView) view).updateToolbar(stepType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Of the navigation defaults, only showBookCover is forwarded here; the rest stay no-ops.
     */
    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterCommand command = new RouterCommand(item, 3);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Object view : views) {
            ((BookStepView) view).showBookCover(item);
        }
        viewCommands.afterApply(command);
    }
}
