/*
 * Moxy view state for ProfileView that records each call as a command and forwards it to the
 * attached views. Each method follows the same order: register the command with beforeApply,
 * return early if no view is attached, call every attached view, then call afterApply. The
 * strategy class on each command decides whether views that attach later get it replayed.
 */
package app.settings.profile;

import java.util.Iterator;

import app.book.characters.ViewStateCommand;
import app.commands.RouterViewCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {
    @Override
    public void goBack() {
        // Under OneExecutionStateStrategy, back navigation runs once and is not replayed to views
        // that attach afterwards.
        ViewStateCommand viewStateCommand = new ViewStateCommand(3, OneExecutionStateStrategy.class, "onBackPressedPresenter");
        this.viewCommands.beforeApply(viewStateCommand);
        // With no view attached, the command stays in viewCommands for a later attach, and
        // afterApply is not called.
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileView> it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileView) it.next()).goBack();
        }
        this.viewCommands.afterApply(viewStateCommand);
    }

    @Override
    public void hideProgress() {
        // Shares PROGRESS_TAG with showProgress, so AddToEndSingleTagStrategy keeps only the most
        // recent of the two for replay.
        ViewStateCommand viewStateCommand = new ViewStateCommand(4, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(viewStateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileView> it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(viewStateCommand);
    }

    @Override
    public void showBook(FragmentScreen item) {
        // Inherited through PresenterView. The command wraps the screen with a code that differs
        // per method: 5 here and 6 in showBookCover.
        RouterViewCommand routerViewCommand = new RouterViewCommand(item, 5);
        this.viewCommands.beforeApply(routerViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileView> it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileView) it.next()).showBook(item);
        }
        this.viewCommands.afterApply(routerViewCommand);
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        RouterViewCommand routerViewCommand = new RouterViewCommand(item, 6);
        this.viewCommands.beforeApply(routerViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileView> it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileView) it.next()).showBookCover(item);
        }
        this.viewCommands.afterApply(routerViewCommand);
    }

    @Override
    public void showProgress() {
        // Registered before views are checked, so a view that attaches later still receives the
        // latest progress state.
        ViewStateCommand viewStateCommand = new ViewStateCommand(2, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(viewStateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileView> it = this.views.iterator();
        while (it.hasNext()) {
            ((ProfileView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(viewStateCommand);
    }
}
