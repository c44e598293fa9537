/*
 * Every method follows one pattern. It builds a command and hands it to viewCommands.beforeApply,
 * which applies the command's Moxy strategy to the queue. If views are attached, it calls the same
 * method on each, then calls afterApply. With no view attached it returns after beforeApply, and
 * the queued command is replayed on attach. Progress commands share a tag, so only the newest
 * survives; one-execution commands are removed after their first run.
 */
package delete.profile.coroutines;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.book.characters.ViewStateCommand;
import app.commands.RouterViewCommand;
import app.view.state.TextCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

/**
 * Moxy view state for DeleteProfileView: each call is recorded, then forwarded to every attached
 * view. The resend-code wait, which the screen asks for as its view is made (before it is attached),
 * runs once a view is there.
 */
public final class DeleteProfileViewState extends MvpViewState<DeleteProfileView> implements DeleteProfileView {

    @Override
    public final void showEmail(String email) {
        TextCommand command = new TextCommand(email, 13);
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return;
        for (Iterator<DeleteProfileView> iterator = this.views.iterator(); iterator.hasNext();) {
            iterator.next().showEmail(email);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // Show and hide share PROGRESS_TAG, so each replaces the other in the queue and a
        // reattached view sees only the latest progress state.
        ViewStateCommand command = new ViewStateCommand(23, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator<DeleteProfileView> iterator = this.views.iterator(); iterator.hasNext();) {
            iterator.next().showProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        ViewStateCommand command = new ViewStateCommand(24, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator<DeleteProfileView> iterator = this.views.iterator(); iterator.hasNext();) {
            iterator.next().hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showResendCode() {
        // An inline command that calls showResendCode on apply. Under OneExecutionStateStrategy it
        // waits in the queue until applied once, then afterApply drops it.
        ViewCommand<DeleteProfileView> command = new ViewCommand<DeleteProfileView>("showResendCode", OneExecutionStateStrategy.class) {
            @Override
            public void apply(DeleteProfileView view) {
                view.showResendCode();
            }
        };
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator<DeleteProfileView> iterator = this.views.iterator(); iterator.hasNext();) {
            iterator.next().showResendCode();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void onProfileDeleted() {
        ViewStateCommand command = new ViewStateCommand(25, OneExecutionStateStrategy.class, "onProfileDeleted");
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator<DeleteProfileView> iterator = this.views.iterator(); iterator.hasNext();) {
            iterator.next().onProfileDeleted();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * This method comes from the PresenterView parent. The screen is wrapped in a
     * RouterViewCommand and queued like the others.
     */
    @Override
    public final void showBookDetails(FragmentScreen screen) {
        RouterViewCommand command = new RouterViewCommand(screen, 14);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator<DeleteProfileView> iterator = this.views.iterator(); iterator.hasNext();) {
            iterator.next().showBookDetails(screen);
        }
        this.viewCommands.afterApply(command);
    }
}
